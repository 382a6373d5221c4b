// Stand-in for the Play Store's billing service: a Stub answering "unpaid" (billing supported, nothing owned, no purchase possible).
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Answers as the Play Store would for a user who bought nothing:
 * <ul>
 * <li>isBillingSupported: 0 (supported) for "inapp" and "subs", 3 (billing unavailable) for other types;</li>
 * <li>getPurchases: RESPONSE_CODE 0 and INAPP_PURCHASE_ITEM_LIST from {@link #ownedSkus(String)}
 * (empty here);</li>
 * <li>getBuyIntent: RESPONSE_CODE 3 (billing unavailable) and no BUY_INTENT.</li>
 * </ul>
 * Tests answer "paid" by subclassing and overriding {@link #ownedSkus(String)} (and, if they need
 * a purchase flow, {@link #getBuyIntent}).
 */
public class UnpaidBillingStandIn extends IInAppBillingService.Stub {

    public static final String TYPE_INAPP = "inapp";
    public static final String TYPE_SUBS = "subs";

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String BUY_INTENT = "BUY_INTENT";

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * The SKUs owned for {@code type} ("inapp" or "subs"); none here. Override to answer paid.
     */
    protected ArrayList<String> ownedSkus(String type) {
        return new ArrayList<String>();
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return TYPE_INAPP.equals(type) || TYPE_SUBS.equals(type)
                ? BILLING_RESPONSE_RESULT_OK
                : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                               String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        bundle.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, ownedSkus(type));
        return bundle;
    }
}
