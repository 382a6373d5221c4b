/*
 * Runs the app's start as one Robolectric test. It binds an unpaid billing answer, launches
 * HomeActivity through the package's launcher intent and drains the main looper. It then renders
 * the window into a PNG file and prints each navigation drawer row's name. No assertions are made,
 * so the test fails only when a step throws.
 */
package com.garlera.android.kartingtools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.activity.HomeActivity;
import com.garlera.android.kartingtools.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android (Robolectric, the host) creates KTApplication and the manifest's launcher
 * HomeActivity, with the billing stand-in bound in the Play Store's place. Writes
 * target/home.png and prints the drawer's rows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.bindBilling(new UnpaidBillingStandIn());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // Runs main-thread work posted during setup before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View window = home.getWindow().getDecorView();
        // The qualifiers give a 720 by 1280 pixel screen: 360dp and 640dp times xhdpi's factor of
        // 2.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target folder is missing there.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The drawer fragment's root view must be a ListView, or this cast throws.
        ListView drawer = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for each position.
            View row = drawer.getAdapter().getView(i, null, drawer);
            System.out.println("Drawer row: " + ((TextView) row.findViewById(R.id.drawerItemName)).getText());
        }
    }
}
