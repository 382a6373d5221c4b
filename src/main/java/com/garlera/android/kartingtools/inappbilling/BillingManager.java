/*
 * Decides whether the user owns a feature, and starts purchases, through an in-app billing service
 * that the caller binds and passes into each method. isOwnerOf first honours a stored promo code;
 * otherwise it merges one-time and subscription purchases from getItems and expands them with
 * manageOldSkus before a membership check. Handled failures show a toast carrying a two-digit code
 * and fall back to false or an empty list instead of throwing.
 */
package com.garlera.android.kartingtools.inappbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.util.StringUtil;

import java.util.ArrayList;

public class BillingManager {

    private static final int API_VERSION = 3;
    /**
     * Public so the calling activity can match the purchase result, which Android delivers to its
     * onActivityResult with this request code.
     */
    public static final int ARBITRARY_BUY_REQUEST_CODE = 1001;
    private static final String PURCHASE_TYPE_ONE_SHOT = "inapp";
    private static final String PURCHASE_TYPE_SUBSCRIPTION = "subs";

    private static BillingManager instance;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }

        return instance;
    }

    /**
     * Returns the SKUs reported as owned for one purchase type. A remote failure or a non-zero
     * RESPONSE_CODE gives an empty list after a toast, so callers see the same result as owning
     * nothing.
     */
    private ArrayList<String> getItems(final Context context, final IInAppBillingService service, final boolean subscriptions) {
        final ArrayList<String> items = new ArrayList<>();
        Bundle ownedItems = null;

        try {
            ownedItems = service.getPurchases(API_VERSION, context.getPackageName(), subscriptions ? PURCHASE_TYPE_SUBSCRIPTION : PURCHASE_TYPE_ONE_SHOT, (String) null);
        } catch (RemoteException e) {
            Toast.makeText(context, context.getString(R.string.billing_error, "07"), Toast.LENGTH_LONG).show();
            return items;
        }
        if (ownedItems == null || ownedItems.getInt("RESPONSE_CODE") != 0) {
            Toast.makeText(context, context.getString(R.string.billing_error, "08"), Toast.LENGTH_LONG).show();
        } else {
            items.addAll(ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
        }

        return items;
    }

    /**
     * Mutates the list in place, adding a base feature SKU whenever a matching subscription or
     * deprecated SKU is present, so isOwnerOf only needs to test the base SKU. For example, owning
     * "setups_monthly_subscription_1_99" adds "setups", which makes SETUPS owned. The first
     * deprecated SKU unlocks two features, senior jetting and the advanced stopwatch. A base SKU
     * may be added twice, which the contains check tolerates.
     */
    private void manageOldSkus(final ArrayList<String> items) {
        // Rotax Max Senior Jetting
        if (items.contains(BillingFeature.MULTIPLE_STOPWATCH_AND_LOCAL_WEATHER_ROTAX_MAX_JETTING.getSku()) ||
                items.contains(BillingFeature.JETTING_MONTHLY_SUBSCRIPTION_0_99.getSku()) ||
                items.contains(BillingFeature.ROTAX_MAX_SENIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49.getSku())) {
            items.add(BillingFeature.ROTAX_MAX_SENIOR_JETTING.getSku());
        }

        // Rotax Max Junior Jetting
        if (items.contains(BillingFeature.ROTAX_MAX_JUNIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49.getSku())) {
            items.add(BillingFeature.ROTAX_MAX_JUNIOR_JETTING.getSku());
        }

        // Rotax Max Mini Jetting
        if (items.contains(BillingFeature.ROTAX_MAX_MINI_JETTING_MONTHLY_SUBSCRIPTION_1_49.getSku())) {
            items.add(BillingFeature.ROTAX_MAX_MINI_JETTING.getSku());
        }

        // Advanced Stopwatch
        if (items.contains(BillingFeature.MULTIPLE_STOPWATCH_AND_LOCAL_WEATHER_ROTAX_MAX_JETTING.getSku()) ||
                items.contains(BillingFeature.ADVANCED_STOPWATCH_MONTHLY_SUBSCRIPTION_0_99.getSku())) {
            items.add(BillingFeature.ADVANCED_STOPWATCH.getSku());
        }

        // Setups
        if (items.contains(BillingFeature.SETUPS_MONTHLY_SUBSCRIPTION_1_99.getSku())) {
            items.add(BillingFeature.SETUPS.getSku());
        }

        // Alfano Import
        if (items.contains(BillingFeature.ALFANO_IMPORT_MONTHLY_SUBSCRIPTION_1_49.getSku())) {
            items.add(BillingFeature.ALFANO_IMPORT.getSku());
        }
    }

    /**
     * Requests a buy intent of the feature's purchase type and launches it. The store's outcome
     * arrives later in the activity's onActivityResult under ARBITRARY_BUY_REQUEST_CODE, not here.
     */
    public void buy(final Activity activity, final IInAppBillingService service, BillingFeature feature) {
        try {
            final Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, activity.getPackageName(), feature.getSku(), feature.isSubscription() ? PURCHASE_TYPE_SUBSCRIPTION : PURCHASE_TYPE_ONE_SHOT, null);
            final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

            if (pendingIntent == null) {
                Toast.makeText(activity, activity.getString(R.string.billing_error, "01"), Toast.LENGTH_LONG).show();
            } else {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), ARBITRARY_BUY_REQUEST_CODE, new Intent(), 0, 0, 0);
            }
        } catch (RemoteException e) {
            Toast.makeText(activity, activity.getString(R.string.billing_error, "02"), Toast.LENGTH_LONG).show();
        } catch (IntentSender.SendIntentException e) {
            Toast.makeText(activity, activity.getString(R.string.billing_error, "03"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires support for both purchase types. A null service or a remote failure reports false
     * after a toast.
     */
    public boolean isBillingSupported(Context context, IInAppBillingService service) {
        boolean billingSupported = false;

        if (service == null) {
            Toast.makeText(context, context.getString(R.string.billing_error, "04"), Toast.LENGTH_LONG).show();
        } else {
            try {
                // Both response codes are added and only a total of 0 counts as supported, e.g. 0
                // + 0 = 0 passes while 0 + 3 = 3 fails.
                int responseParcelable = service.isBillingSupported(API_VERSION, context.getPackageName(), PURCHASE_TYPE_ONE_SHOT) +
                        service.isBillingSupported(API_VERSION, context.getPackageName(), PURCHASE_TYPE_SUBSCRIPTION);
                billingSupported = responseParcelable == 0;
            } catch (RemoteException e) {
                Toast.makeText(context, context.getString(R.string.billing_error, "05"), Toast.LENGTH_LONG).show();
            }
        }

        return billingSupported;
    }

    /**
     * A stored promo code equal to either of two fixed values grants every feature without
     * contacting the service. Otherwise a null service returns false after a toast.
     */
    public boolean isOwnerOf(final Context context, final IInAppBillingService service, final BillingFeature feature) {
        boolean ownerOf = false;

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String promoCode = sharedPreferences.getString("promoCode", null);

        if (!StringUtil.isEmptyOrNull(promoCode) && (promoCode.equals("PROMO_CODE_PLACEHOLDER_1") || promoCode.equals("PROMO_CODE_PLACEHOLDER_2"))) {
            ownerOf = true;
        } else {
            if (service == null) {
                Toast.makeText(context, context.getString(R.string.billing_error, "06"), Toast.LENGTH_LONG).show();
            } else {
                final ArrayList<String> items = new ArrayList<>();
                items.addAll(getItems(context, service, false));
                items.addAll(getItems(context, service, true));

                // Check for compatibility with old SKUs
                manageOldSkus(items);

                ownerOf = items.contains(feature.getSku());
            }
        }

        return ownerOf;
    }
}
