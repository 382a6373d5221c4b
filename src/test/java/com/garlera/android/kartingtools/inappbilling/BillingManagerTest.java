/*
 * Checks how the billing manager turns billing service answers into feature ownership, and which
 * two-digit error toast each failure path shows. Purchases come from fake services built by
 * TestSupport.paid or by UnpaidBillingStandIn subclasses, while UNREACHABLE throws RemoteException
 * from every method it overrides. Each failure assertion reads only the latest toast, so every
 * check must follow its own call directly.
 */
package com.garlera.android.kartingtools.inappbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.EnumSet;
import java.util.Set;

import static com.garlera.android.kartingtools.inappbilling.BillingFeature.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the drawer and the intros rest on: ownership from purchases, and the billing error paths. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * Application context used for the ownership calls, the toasts and the error string.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Obtained through getInstance rather than constructed; all tests call it with their own fake
     * services.
     */
    private final BillingManager billing = BillingManager.getInstance();

    /** Every call fails in transit. */
    private static final IInAppBillingService UNREACHABLE = new IInAppBillingService.Stub() {
        // Each override throws RemoteException, the failure of a remote call, so the manager's
        // error paths run instead of any answer.
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
            throw new RemoteException();
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) throws RemoteException {
            throw new RemoteException();
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) throws RemoteException {
            throw new RemoteException();
        }
    };

    /**
     * Feeds the given purchases to a fake service, asks isOwnerOf about each feature in the range,
     * and returns the set it answered yes for.
     */
    private Set<BillingFeature> owned(BillingFeature... purchases) {
        IInAppBillingService service = TestSupport.paid(purchases);
        Set<BillingFeature> owned = EnumSet.noneOf(BillingFeature.class);
        // EnumSet.range is inclusive and follows declaration order, so features declared outside
        // these two bounds are never asked about.
        for (BillingFeature feature : EnumSet.range(ROTAX_MAX_SENIOR_JETTING, ALFANO_IMPORT)) {
            if (billing.isOwnerOf(context, service, feature)) {
                owned.add(feature);
            }
        }
        return owned;
    }

    @Test
    public void purchasesOldSkusAndSubscriptionsOwnTheirFeatures() {
        // No purchase gives no feature at all.
        assertEquals(EnumSet.noneOf(BillingFeature.class), owned());
        assertEquals(EnumSet.of(ALFANO_IMPORT), owned(ALFANO_IMPORT));
        // One old combined SKU unlocks two features, senior jetting and the advanced stopwatch.
        assertEquals(EnumSet.of(ROTAX_MAX_SENIOR_JETTING, ADVANCED_STOPWATCH), owned(MULTIPLE_STOPWATCH_AND_LOCAL_WEATHER_ROTAX_MAX_JETTING));
        // Each subscription gives the single feature it covers; the 0.99 jetting subscription
        // counts as senior jetting.
        assertEquals(EnumSet.of(ROTAX_MAX_SENIOR_JETTING), owned(JETTING_MONTHLY_SUBSCRIPTION_0_99));
        assertEquals(EnumSet.of(ROTAX_MAX_SENIOR_JETTING), owned(ROTAX_MAX_SENIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49));
        assertEquals(EnumSet.of(ROTAX_MAX_JUNIOR_JETTING), owned(ROTAX_MAX_JUNIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49));
        assertEquals(EnumSet.of(ROTAX_MAX_MINI_JETTING), owned(ROTAX_MAX_MINI_JETTING_MONTHLY_SUBSCRIPTION_1_49));
        assertEquals(EnumSet.of(ADVANCED_STOPWATCH), owned(ADVANCED_STOPWATCH_MONTHLY_SUBSCRIPTION_0_99));
        assertEquals(EnumSet.of(SETUPS), owned(SETUPS_MONTHLY_SUBSCRIPTION_1_99));
        assertEquals(EnumSet.of(ALFANO_IMPORT), owned(ALFANO_IMPORT_MONTHLY_SUBSCRIPTION_1_49));
    }

    /**
     * Formats the billing_error message with a code, the same text the toast shows.
     */
    private String error(String code) {
        return context.getString(R.string.billing_error, code);
    }

    @Test
    public void failuresAnswerNoAndShowTheirErrorCode() {
        // For isOwnerOf a null service gives 06, a failed call 07, and a purchase answer carrying
        // response code 6 gives 08; all three answer false.
        assertFalse(billing.isOwnerOf(context, null, SETUPS));
        assertEquals(error("06"), ShadowToast.getTextOfLatestToast());
        assertFalse(billing.isOwnerOf(context, UNREACHABLE, SETUPS));
        assertEquals(error("07"), ShadowToast.getTextOfLatestToast());
        // Overrides only getPurchases, returning a bundle that holds nothing but response code 6.
        assertFalse(billing.isOwnerOf(context, new UnpaidBillingStandIn() {
            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
                Bundle answer = new Bundle();
                answer.putInt(RESPONSE_CODE, 6);
                return answer;
            }
        }, SETUPS));
        assertEquals(error("08"), ShadowToast.getTextOfLatestToast());
        // isBillingSupported has its own codes: 04 for a null service, 05 for a failed call.
        assertFalse(billing.isBillingSupported(context, null));
        assertEquals(error("04"), ShadowToast.getTextOfLatestToast());
        assertFalse(billing.isBillingSupported(context, UNREACHABLE));
        assertEquals(error("05"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyStartsThePlayPurchaseForResultOrShowsItsErrorCode() {
        // A plain Activity is enough here, since its shadow records intent sender requests.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // FLAG_IMMUTABLE is given because recent Android releases refuse a PendingIntent without a
        // mutability flag.
        final PendingIntent purchase = PendingIntent.getActivity(context, 0, new Intent("purchase"), PendingIntent.FLAG_IMMUTABLE);
        UnpaidBillingStandIn sells = new UnpaidBillingStandIn() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                Bundle answer = super.getBuyIntent(apiVersion, packageName, sku, type, payload);
                answer.putParcelable(BUY_INTENT, purchase);
                return answer;
            }
        };
        // On success buy starts that intent sender for a result with ARBITRARY_BUY_REQUEST_CODE,
        // which the shadow records.
        billing.buy(activity, sells, SETUPS);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(BillingManager.ARBITRARY_BUY_REQUEST_CODE, request.requestCode);
        assertEquals(purchase.getIntentSender(), request.intentSender);

        // From here the shadow throws when an intent sender is started, which gives 03; the flag
        // stays set, but UNREACHABLE already throws from getBuyIntent and gives 02.
        shadowOf(activity).setThrowIntentSenderException(true);
        billing.buy(activity, sells, SETUPS);
        assertEquals(error("03"), ShadowToast.getTextOfLatestToast());
        billing.buy(activity, UNREACHABLE, SETUPS);
        assertEquals(error("02"), ShadowToast.getTextOfLatestToast());
    }
}
