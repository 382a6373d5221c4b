/*
 * Intro slides for the Rotax Max Junior jetting feature, with purchase and subscription actions.
 * init binds the in-app billing service, adds five slides, colours the bar and hides both Skip and
 * Done, so leaving is through the slides' own actions. buy and subscribe log the button press,
 * then start a purchase through BillingManager with the service the binding delivered, or show a
 * toast when billing is not supported. A successful purchase result thanks the user and opens the
 * junior jetting screen; onDestroy unbinds the service.
 */
package com.garlera.android.kartingtools.activity.jetting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.garlera.android.kartingtools.activity.AbstractAppIntroActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.inappbilling.BillingManager;
import com.garlera.android.kartingtools.intro.RotaxMaxJuniorJettingIntro1Fragment;
import com.garlera.android.kartingtools.intro.RotaxMaxJuniorJettingIntro2Fragment;
import com.garlera.android.kartingtools.intro.RotaxMaxJuniorJettingIntro3Fragment;
import com.garlera.android.kartingtools.intro.RotaxMaxJuniorJettingIntro4Fragment;
import com.garlera.android.kartingtools.intro.RotaxMaxJuniorJettingIntro5Fragment;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;

public class RotaxMaxJuniorJettingIntroActivity extends AbstractAppIntroActivity {

    /**
     * Null until onServiceConnected runs and again after a disconnect; buy and subscribe pass
     * whatever it holds at that moment.
     */
    IInAppBillingService inAppBillingService;
    ServiceConnection inAppBillingServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppBillingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            inAppBillingService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * Left empty because init hides the Skip button; onDonePressed is empty for the same reason.
     */
    @Override
    public void onSkipPressed() {
    }

    @Override
    public void onDonePressed() {
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Binds this activity's annotated views before the slides are added.
        ButterKnife.bind(this);

        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the bind intent explicit, aimed at that one app.
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through the
        // connection's onServiceConnected.
        bindService(serviceIntent, inAppBillingServiceConnection, BIND_AUTO_CREATE);

        // Custom Fragments
        addSlide(new RotaxMaxJuniorJettingIntro1Fragment());
        addSlide(new RotaxMaxJuniorJettingIntro2Fragment());
        addSlide(new RotaxMaxJuniorJettingIntro3Fragment());
        addSlide(new RotaxMaxJuniorJettingIntro4Fragment());
        addSlide(new RotaxMaxJuniorJettingIntro5Fragment());

        setSeparatorColor(ContextCompat.getColor(this, R.color.accent));
        setBarColor(ContextCompat.getColor(this, R.color.accent));

        // Hide Skip/Done button.
        showSkipButton(false);
        showDoneButton(false);
    }

    public void buy() {

        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "rotax_max_junior_jetting_try_buy");

        // The same support check guards subscribe; the two methods differ only in the analytics
        // label and the BillingFeature bought.
        if (!BillingManager.getInstance().isBillingSupported(this, inAppBillingService)) {
            Toast.makeText(this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            BillingManager.getInstance().buy(this, inAppBillingService, BillingFeature.ROTAX_MAX_JUNIOR_JETTING);
        }
    }

    public void subscribe() {

        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "rotax_max_junior_jetting_try_subscribe");

        if (!BillingManager.getInstance().isBillingSupported(this, inAppBillingService)) {
            Toast.makeText(this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            // The subscription is sold as its own BillingFeature, separate from the one-off
            // ROTAX_MAX_JUNIOR_JETTING purchase.
            BillingManager.getInstance().buy(this, inAppBillingService, BillingFeature.ROTAX_MAX_JUNIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 with RESULT_OK is handled; a cancelled or failed purchase leaves
        // the user on the slides with no message.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, getString(R.string.billing_thank_you), Toast.LENGTH_LONG).show();
            // This activity stays open beneath the jetting screen, so Back returns to the slides.
            startActivity(new Intent(this, RotaxMaxJuniorJettingActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in init.
        if (inAppBillingServiceConnection != null) {
            unbindService(inAppBillingServiceConnection);
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
