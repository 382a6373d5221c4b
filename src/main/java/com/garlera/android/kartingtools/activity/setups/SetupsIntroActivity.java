/*
 * Shows five intro slides for the setups feature and offers either a one-time purchase or a
 * monthly subscription. init binds to the Play Store in-app billing service, and the connection
 * callbacks hold inAppBillingService only while that service is connected. buy and subscribe log
 * the button press. They then hand the service to BillingManager, or show a toast when billing is
 * not supported. A successful purchase result opens SetupsActivity, and onDestroy unbinds the
 * service.
 */
package com.garlera.android.kartingtools.activity.setups;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.inappbilling.BillingManager;
import com.garlera.android.kartingtools.intro.SetupsIntro1Fragment;
import com.garlera.android.kartingtools.intro.SetupsIntro2Fragment;
import com.garlera.android.kartingtools.intro.SetupsIntro3Fragment;
import com.garlera.android.kartingtools.intro.SetupsIntro4Fragment;
import com.garlera.android.kartingtools.intro.SetupsIntro5Fragment;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;
import com.github.paolorotolo.appintro.AppIntro;

public class SetupsIntroActivity extends AppIntro {

    /**
     * Null until onServiceConnected runs and again after a disconnect; buy and subscribe pass it
     * on to BillingManager as it is.
     */
    IInAppBillingService inAppBillingService;

    ServiceConnection inAppBillingServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            inAppBillingService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppBillingService = null;
        }

    };

    @Override
    public void init(Bundle savedInstanceState) {

        // Bind view via Butter Knife
        ButterKnife.bind(this);

        // Init in-app billing service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit and limits the bind to the Play Store app,
        // since Android requires an explicit intent to bind a service.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, inAppBillingServiceConnection, Context.BIND_AUTO_CREATE);

        addSlide(new SetupsIntro1Fragment());
        addSlide(new SetupsIntro2Fragment());
        addSlide(new SetupsIntro3Fragment());
        addSlide(new SetupsIntro4Fragment());
        addSlide(new SetupsIntro5Fragment());

        setSeparatorColor(ContextCompat.getColor(this, R.color.accent));
        setBarColor(ContextCompat.getColor(this, R.color.accent));
        // Both slide buttons are hidden here, and their handlers below do nothing.
        showSkipButton(false);
        showDoneButton(false);
    }

    @Override
    public void onSkipPressed() {

    }

    @Override
    public void onDonePressed() {

    }

    /**
     * Starts the one-time purchase of the setups feature; subscribe below follows the same steps
     * for the monthly subscription.
     */
    public void buy() {

        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "setups_try_buy");

        if (!BillingManager.getInstance().isBillingSupported(this, inAppBillingService)) {
            Toast.makeText(this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            BillingManager.getInstance().buy(this, inAppBillingService, BillingFeature.SETUPS);
        }

    }

    public void subscribe() {

        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "setups_try_subscribe");

        if (!BillingManager.getInstance().isBillingSupported(this, inAppBillingService)) {
            Toast.makeText(this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            BillingManager.getInstance().buy(this, inAppBillingService, BillingFeature.SETUPS_MONTHLY_SUBSCRIPTION_1_99);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1001 is the billing purchase request code
        if (requestCode == 1001) {
            // Only a successful result opens the setups list; a cancelled or failed purchase
            // leaves the intro showing.
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, getString(R.string.billing_thank_you), Toast.LENGTH_LONG).show();
                startActivity(new Intent(SetupsIntroActivity.this, SetupsActivity.class));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (inAppBillingServiceConnection != null) {
            unbindService(inAppBillingServiceConnection);
        }

    }

}
