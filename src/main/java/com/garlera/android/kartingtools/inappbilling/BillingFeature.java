/*
 * Lists each purchasable item as a constant pairing its store SKU with whether it is sold as a
 * subscription. BillingManager uses the flag to pick the purchase type and compares these SKUs
 * against the owned lists that the billing service returns.
 */
package com.garlera.android.kartingtools.inappbilling;

public enum BillingFeature {

    // Old SKUs
    @Deprecated MULTIPLE_STOPWATCH_AND_LOCAL_WEATHER_ROTAX_MAX_JETTING("multiple_stopwatch_and_local_weather_rotax_max_jetting", false),
    @Deprecated JETTING_MONTHLY_SUBSCRIPTION_0_99("jetting_monthly_subscription_0_99", true),

    /**
     * BillingManager also adds these one-time SKUs to the owned list when a matching subscription
     * or deprecated SKU is owned, so ownership checks can target them alone.
     */
    ROTAX_MAX_SENIOR_JETTING("local_weather_rotax_max_jetting", false),
    ROTAX_MAX_JUNIOR_JETTING("rotax_max_junior_jetting", false),
    ROTAX_MAX_MINI_JETTING("rotax_max_mini_jetting", false),
    ADVANCED_STOPWATCH("multiple_stopwatch", false),
    SETUPS("setups", false),
    ALFANO_IMPORT("alfano_import", false),

    // SKUs
    ROTAX_MAX_SENIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49("rotax_max_jetting_monthly_subscription_1_49", true),
    ROTAX_MAX_JUNIOR_JETTING_MONTHLY_SUBSCRIPTION_1_49("rotax_max_junior_jetting_monthly_subscription_1_49", true),
    ROTAX_MAX_MINI_JETTING_MONTHLY_SUBSCRIPTION_1_49("rotax_max_mini_jetting_monthly_subscription_1_49", true),
    ADVANCED_STOPWATCH_MONTHLY_SUBSCRIPTION_0_99("advanced_stopwatch_monthly_subscription_0_99", true),
    SETUPS_MONTHLY_SUBSCRIPTION_1_99("setups_monthly_subscription_1_99", true),
    ALFANO_IMPORT_MONTHLY_SUBSCRIPTION_1_49("alfano_import_monthly_subscription_1_49", true),

    @Deprecated TEST_PURCHASED("android.test.purchased", false),
    @Deprecated TEST_CANCELED("android.test.canceled", false),
    @Deprecated TEST_REFUND("android.test.refunded", false),
    @Deprecated TEST_UNAVAILABLE("android.test.item_unavailable", false);

    private String sku;
    /**
     * True sends purchase requests as "subs", false as "inapp".
     */
    private boolean isSubscription;

    BillingFeature(String sku, boolean isSubscription) {
        this.sku = sku;
        this.isSubscription = isSubscription;
    }

    public String getSku() {
        return sku;
    }

    public boolean isSubscription() {
        return isSubscription;
    }

    @Override
    public String toString() {
        return sku;
    }
}
