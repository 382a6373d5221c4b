/*
 * Shows a five-slide introduction to the Alfano import feature and lets the user buy it outright
 * or take it as a monthly subscription through the Play billing service. init binds the billing
 * service asynchronously, so inAppBillingService stays null until onServiceConnected runs. buy and
 * subscribe pass whatever value the field holds at that moment to BillingManager. A successful
 * purchase comes back through onActivityResult, which opens AlfanoImportActivity, and onDestroy
 * releases the service binding made in init.
 */
package com.garlera.android.kartingtools.activity;

import android.app.Activity;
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
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.inappbilling.BillingManager;
import com.garlera.android.kartingtools.intro.AlfanoImportIntro1Fragment;
import com.garlera.android.kartingtools.intro.AlfanoImportIntro2Fragment;
import com.garlera.android.kartingtools.intro.AlfanoImportIntro3Fragment;
import com.garlera.android.kartingtools.intro.AlfanoImportIntro4Fragment;
import com.garlera.android.kartingtools.intro.AlfanoImportIntro5Fragment;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;

/**
 * Activity for Alfano Import intro
 */
public class AlfanoImportIntroActivity extends AbstractAppIntroActivity {

    /**
     * Set only by the connection callbacks below; it is null before the bind completes and after
     * the service disconnects.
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

    /**
     * Sends the analytics event first, then either shows a not-supported toast or starts the
     * one-time purchase of the Alfano import feature.
     */
    public void buy() {
        // Send tracker
        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "alfano_import_try_buy");
        if (!BillingManager.getInstance().isBillingSupported(this, inAppBillingService)) {
            Toast.makeText(this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            BillingManager.getInstance().buy(this, inAppBillingService, BillingFeature.ALFANO_IMPORT);
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Init connexion to billing service
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Restricting the intent to the Play Store package makes it explicit, which Android
        // requires for bindService on newer releases.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, inAppBillingServiceConnection, Context.BIND_AUTO_CREATE);

        // Add slides
        addSlide(new AlfanoImportIntro1Fragment());
        addSlide(new AlfanoImportIntro2Fragment());
        addSlide(new AlfanoImportIntro3Fragment());
        addSlide(new AlfanoImportIntro4Fragment());
        addSlide(new AlfanoImportIntro5Fragment());

        setSeparatorColor(ContextCompat.getColor(this, R.color.accent));
        setBarColor(ContextCompat.getColor(this, R.color.accent));

        // Hide Skip/Done button.
        showSkipButton(false);
        showDoneButton(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Purchase flow result
        if (requestCode == 1001) {
            // Only RESULT_OK opens the import screen. A cancelled or failed purchase leaves the
            // user on the intro with no message, and other request codes are ignored.
            if (resultCode == Activity.RESULT_OK) {
                // Show message
                Toast.makeText(this, getString(R.string.billing_thank_you), Toast.LENGTH_LONG).show();
                // Call next activity
                Intent intent = new Intent(this, AlfanoImportActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in init so the connection is not leaked when the
        // activity is destroyed.
        if (inAppBillingServiceConnection != null) {
            unbindService(inAppBillingServiceConnection);
        }
    }

    @Override
    public void onDonePressed() {

    }

    @Override
    public void onSkipPressed() {

    }

    /**
     * Same flow as buy, but with a different analytics label and the monthly subscription feature.
     */
    public void subscribe() {
        // Send tracker
        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "alfano_import_try_subscribe");
        if (!BillingManager.getInstance().isBillingSupported(this, inAppBillingService)) {
            Toast.makeText(this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            BillingManager.getInstance().buy(this, inAppBillingService, BillingFeature.ALFANO_IMPORT_MONTHLY_SUBSCRIPTION_1_49);
        }
    }
}
