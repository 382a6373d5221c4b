package com.garlera.android.kartingtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.*;
import android.widget.*;

import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the stopwatch tests share: the screen, taps, the clock, the toolbar menu and the lap table. */
final class Screens {

    /** Robolectric's time per frame, which lets animations end. */
    private static final Duration FRAME = ShadowChoreographer.getFrameDelay();

    private Screens() {
    }

    /** A stopwatch screen: drawing a frame takes no time on the clock the stopwatch reads. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A screen that animates (tabs, pages): frames take their time again. */
    static <T extends Activity> T openAnimated(Class<T> type, Intent intent) {
        ShadowChoreographer.setFrameDelay(FRAME);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables taps so). */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** {@code millis} pass on the clock the stopwatch reads. */
    static void pass(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /** Lets the refresh timer tick until {@code view} shows {@code expected} (5 s at most). */
    static String shown(TextView view, String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.contentEquals(view.getText()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    /** The titles of the toolbar's menu, in order. */
    static List<String> menu(AbstractSubActivity activity) {
        shadowOf(getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        Menu menu = activity.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** The toolbar's item titled {@code title}. */
    static MenuItem menuItem(AbstractSubActivity activity, int title) {
        return activity.toolbar.getMenu().getItem(menu(activity).indexOf(activity.getString(title)));
    }

    /** The lap table's rows, top first: "number|difference|time", "*" if the time is in the accent colour. */
    static List<String> rows(TableLayout table) {
        List<String> rows = new ArrayList<>();
        int accent = ContextCompat.getColor(table.getContext(), R.color.accent);
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            TextView time = (TextView) row.getChildAt(2);
            rows.add(text(row.getChildAt(0)) + "|" + text(row.getChildAt(1)) + "|" + time.getText() + (time.getCurrentTextColor() == accent ? "*" : ""));
        }
        return rows;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The SEND intent in the chooser that the activity started last. */
    static Intent sent(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT) : sent(activity);
    }

    /** The platform answers the last permission request: granted (or denied), then the result delivered. */
    static void answer(Activity activity, boolean granted) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.getAction())) {
            answer(activity, granted);
            return;
        }
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }
}
