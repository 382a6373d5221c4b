package com.garlera.android.kartingtools;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.util.KinveyUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the billing binding in the Play Store's place (unpaid, or paid by test
 * code), intents parceled as the platform hands them on, and the EULA already accepted.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Binds {@code billing} for the intent that the app binds the Play billing service with. */
    public static void bindBilling(IInAppBillingService.Stub billing) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.android.vending", "InAppBillingService"), billing);
    }

    /** A billing answer, written among the tests only, that owns the SKUs given. */
    public static IInAppBillingService.Stub paid(final String... skus) {
        return new UnpaidBillingStandIn() {
            @Override
            protected ArrayList<String> ownedSkus(String type) {
                return new ArrayList<>(Arrays.asList(skus));
            }
        };
    }

    /** A billing answer owning {@code features}. */
    public static IInAppBillingService.Stub paid(BillingFeature... features) {
        String[] skus = new String[features.length];
        for (int i = 0; i < features.length; i++) {
            skus[i] = features[i].getSku();
        }
        return paid(skus);
    }

    /** The intent as the next screen gets it on a device: written to a Parcel and read back. */
    public static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Drops the app's KinveyUtil singleton: each test has its own files folder, hence its own
     * store, and the singleton would keep the client of an earlier test's folder.
     */
    public static void freshKinveyClient() throws Exception {
        Field instance = KinveyUtil.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The user accepted the licence on an earlier start. */
    public static void acceptEula() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("eulaAccepted", true).commit();
    }
}
