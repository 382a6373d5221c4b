// Stand-in for the Play Store's billing Service: onBind hands out an UnpaidBillingStandIn.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service a start binds in the Play Store's place for the intent
 * "com.android.vending.billing.InAppBillingService.BIND" of package "com.android.vending" (with
 * Robolectric: {@code shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
 * componentName, new UnpaidBillingStandIn())}, or this service's binder). Override
 * {@link #createBinder()} to answer otherwise.
 */
public class BillingServiceStandIn extends Service {

    private IInAppBillingService.Stub binder;

    /** The binder this service hands out; an {@link UnpaidBillingStandIn} here. */
    protected IInAppBillingService.Stub createBinder() {
        return new UnpaidBillingStandIn();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = createBinder();
        }
        return binder;
    }
}
