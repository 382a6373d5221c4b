/*
 * Runs an introduction to the advanced stopwatch and offers a one-off purchase or a monthly
 * subscription through the in-app billing service. init binds that service and adds five slides;
 * the connection callbacks set and clear inAppBillingService, which buy and subscribe hand to
 * BillingManager, and onDestroy unbinds it. A successful purchase result opens the stopwatch
 * activity.
 */
package com.garlera.android.kartingtools.activity;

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
import com.garlera.android.kartingtools.intro.AdvancedStopwatchIntro1Fragment;
import com.garlera.android.kartingtools.intro.AdvancedStopwatchIntro2Fragment;
import com.garlera.android.kartingtools.intro.AdvancedStopwatchIntro3Fragment;
import com.garlera.android.kartingtools.intro.AdvancedStopwatchIntro4Fragment;
import com.garlera.android.kartingtools.intro.AdvancedStopwatchIntro5Fragment;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;

public class AdvancedStopwatchIntroActivity extends AbstractAppIntroActivity {
    /**
     * Stays null until onServiceConnected runs, and again after a disconnect, so buy or subscribe
     * may pass null to BillingManager if pressed early.
     */
    IInAppBillingService inAppBillingService;
    ServiceConnection inAppBillingServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw binder into the typed billing interface, using a proxy
            // when the service lives in another process.
            inAppBillingService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppBillingService = null;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the billing purchase request code
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Toast.makeText(this, getString(R.string.billing_thank_you), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, AdvancedStopwatchActivity.class));
        }
    }

    public void buy() {
        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "advanced_stopwatch_try_buy");

        if (!BillingManager.getInstance().isBillingSupported(AdvancedStopwatchIntroActivity.this, inAppBillingService)) {
            Toast.makeText(AdvancedStopwatchIntroActivity.this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            BillingManager.getInstance().buy(AdvancedStopwatchIntroActivity.this, inAppBillingService, BillingFeature.ADVANCED_STOPWATCH);
        }
    }

    /**
     * Same flow as buy, differing only in the analytics label and in selling the monthly
     * subscription feature instead of the one-off purchase.
     */
    public void subscribe() {
        GoogleAnalyticsTrackerUtil.send(getApplication(), "button_pressed", "advanced_stopwatch_try_subscribe");

        if (!BillingManager.getInstance().isBillingSupported(AdvancedStopwatchIntroActivity.this, inAppBillingService)) {
            Toast.makeText(AdvancedStopwatchIntroActivity.this, R.string.billing_not_supported, Toast.LENGTH_LONG).show();
        } else {
            BillingManager.getInstance().buy(AdvancedStopwatchIntroActivity.this, inAppBillingService, BillingFeature.ADVANCED_STOPWATCH_MONTHLY_SUBSCRIPTION_0_99);
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Left empty; init hides both the done and skip buttons.
     */
    @Override
    public void onDonePressed() {

    }

    @Override
    public void onSkipPressed() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // Android requires an explicit package on a service bind intent from API 21, so setPackage
        // is what lets this bind be accepted; BIND_AUTO_CREATE starts the service if needed.
        bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                inAppBillingServiceConnection, Context.BIND_AUTO_CREATE);

        // add slides (fragments) one by one
        addSlide(new AdvancedStopwatchIntro1Fragment());
        addSlide(new AdvancedStopwatchIntro2Fragment());
        addSlide(new AdvancedStopwatchIntro3Fragment());
        addSlide(new AdvancedStopwatchIntro4Fragment());
        addSlide(new AdvancedStopwatchIntro5Fragment());

        setSeparatorColor(ContextCompat.getColor(this, R.color.accent));
        setBarColor(ContextCompat.getColor(this, R.color.accent));

        showSkipButton(false);
        showDoneButton(false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in init; leaving the connection bound would leak it when
        // the activity is destroyed.
        super.onDestroy();

        if (inAppBillingServiceConnection != null) {
            unbindService(inAppBillingServiceConnection);
        }
    }
}
