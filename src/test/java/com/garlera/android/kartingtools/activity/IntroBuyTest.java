/*
 * Buying and subscribing from slide 5 of each paid intro: the unpaid billing is wrapped to record
 * every SKU and type a buy intent is asked for, each intro is paged to slide 5, and both buttons
 * are pressed. The unpaid billing answers each with an error toast, after which a successful
 * purchase result is fed back to the intro, which thanks the user and opens the bought screen. One
 * table row per intro gives its class, button ids and the two features.
 */
package com.garlera.android.kartingtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxJuniorJettingIntroActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxMiniJettingIntroActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingIntroActivity;
import com.garlera.android.kartingtools.activity.setups.SetupsIntroActivity;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garlera.android.kartingtools.inappbilling.BillingFeature.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Slide 5 of every intro buys and subscribes through BillingManager.buy; a purchase opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroBuyTest {

    /** The unpaid stand-in, noting each SKU a purchase is asked for. */
    private final List<String> asked = new ArrayList<>();

    /**
     * Delegates to UnpaidBillingStandIn, so the buy still fails with its error after the request
     * is noted.
     */
    private final UnpaidBillingStandIn billing = new UnpaidBillingStandIn() {
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            // Recorded as "sku/type", so the inapp then subs order can be checked.
            asked.add(sku + "/" + type);
            return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slideFiveBuyAndSubscribeReachBillingAndAPurchaseOpensTheScreen() {
        TestSupport.bindBilling(billing);
        Object[][] intros = {
                {SetupsIntroActivity.class, R.id.setupsBuy, R.id.setupsSubscribe, SETUPS, SETUPS_MONTHLY_SUBSCRIPTION_1_99},
                {AdvancedStopwatchIntroActivity.class, R.id.advancedStopwatchBuy, R.id.advancedStopwatchSubscribe, ADVANCED_STOPWATCH, ADVANCED_STOPWATCH_MONTHLY_SUBSCRIPTION_0_99},
                {AlfanoImportIntroActivity.class, R.id.alfanoImportBuy, R.id.alfanoImportSubscribe, ALFANO_IMPORT, ALFANO_IMPORT_MONTHLY_SUBSCRIPTION_1_49},
                {RotaxMaxSeniorJettingIntroActivity.class, R.id.jettingBuy, R.id.jettingSubscribe, ROTAX_MAX_SENIOR_JETTING, ROTAX_MAX_SENIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49},
                {RotaxMaxJuniorJettingIntroActivity.class, R.id.jettingBuy, R.id.jettingSubscribe, ROTAX_MAX_JUNIOR_JETTING, ROTAX_MAX_JUNIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49},
                {RotaxMaxMiniJettingIntroActivity.class, R.id.jettingBuy, R.id.jettingSubscribe, ROTAX_MAX_MINI_JETTING, ROTAX_MAX_MINI_JETTING_MONTHLY_SUBSCRIPTION_1_49},
        };
        for (Object[] intro : intros) {
            @SuppressWarnings("unchecked")
            FragmentActivity activity = Robolectric.buildActivity((Class<FragmentActivity>) intro[0]).setup().get();
            idle();
            // Four taps on next move from slide 1 to slide 5, where the buy buttons are.
            for (int slide = 1; slide < 5; slide++) {
                activity.findViewById(R.id.next).performClick();
                idle();
            }
            // Clears anything recorded while the intro was set up, so only the two taps are
            // compared.
            asked.clear();
            // The error text formatted with "01", the same for both buttons.
            String error = activity.getString(R.string.billing_error, "01");
            activity.findViewById((Integer) intro[1]).performClick();
            idle();
            assertEquals(error, ShadowToast.getTextOfLatestToast());
            // Without this, the second assertion could pass on the first tap's toast.
            ShadowToast.reset();
            activity.findViewById((Integer) intro[2]).performClick();
            idle();
            assertEquals(error, ShadowToast.getTextOfLatestToast());
            // Buy asks for the one-off product as "inapp", Subscribe the monthly one as "subs".
            assertEquals(Arrays.asList(((BillingFeature) intro[3]).getSku() + "/inapp", ((BillingFeature) intro[4]).getSku() + "/subs"), asked);

            // Request code 1001 with RESULT_OK is taken as a finished purchase.
            shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, new Intent());
            assertEquals(activity.getString(R.string.billing_thank_you), ShadowToast.getTextOfLatestToast());
            // The bought screen: the intro's name without "Intro".
            assertEquals(((Class<?>) intro[0]).getName().replace("Intro", ""), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
