package com.garlera.android.kartingtools.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxMiniJettingActivity;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityMiniSubscriptionTest {

    @Test
    public void theMiniMonthlySubscriptionOpensMiniJettingFromTheDrawer() {
        TestSupport.acceptEula();
        TestSupport.bindBilling(TestSupport.paid(BillingFeature.ROTAX_MAX_MINI_JETTING_MONTHLY_SUBSCRIPTION_1_49));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // only what the Mini row starts is looked at
        }

        ListView drawer = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        String mini = home.getString(R.string.home_rotax_max_mini_jetting);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            TextView row = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.drawerItemName);
            if (mini.contentEquals(row.getText())) {
                ((android.view.View) row.getParent()).performClick();
            }
        }

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RotaxMaxMiniJettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
