/*
 * Covers the KT timer import: a KtTimer sends sector times over the RFCOMM socket of the address
 * stored in settings, and the screen asks how many magnetic strips a lap has before summing every
 * that many times into one lap. answerStrips waits for that dialog, checks its title, the 1 to 4
 * range and the preset taken from settings, picks a count and confirms. Tests cover reaching the
 * screen from the free drawer row with Bluetooth off, a leftover of times short of a lap, an empty
 * or too-short list, and no Bluetooth.
 */
package com.garlera.android.kartingtools.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.KTApplication;
import com.garlera.android.kartingtools.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import devices.KtTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KTImportActivityTest {

    /**
     * The same default preferences the screen reads, used to seed and check settings.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void settings() {
        // Every test connects to this address, which the timer's socket stands for.
        preferences.edit().putString("ktImportMacAddress", "0011aabbccdd").commit();
    }

    /**
     * The timer must be attached before the screen opens, as the screen connects while it starts.
     */
    private static void attach(KtTimer timer) throws Exception {
        ShadowBluetoothSocket socket = DeviceLink.socketOf("00:11:AA:BB:CC:DD");
        timer.attach(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
    }

    private static KTImportActivity openWithBluetoothOn(KtTimer timer) throws Exception {
        // With Bluetooth already on, the screen connects right away without waiting for a state
        // broadcast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        attach(timer);
        return Robolectric.buildActivity(KTImportActivity.class).setup().get();
    }

    /**
     * Depth-first search for the first NumberPicker; returns null when the tree has none.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The loop condition also stops at views that are not groups, which have no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the strips dialog, checks its title and preset value, picks {@code strips}, OK. */
    private static void answerStrips(KTImportActivity activity, int preset, int strips) throws Exception {
        // The dialog is shown from the import's thread, so the wait lasts until a dialog with a
        // picker has appeared.
        DeviceLink.await(() -> ShadowDialog.getLatestDialog() != null && picker(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alfano_import_magnetic_strips), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        NumberPicker picker = picker(dialog.getWindow().getDecorView());
        // Strip counts run from 1 to 4; the preset is the last saved count, 1 when none was saved.
        assertEquals(1, picker.getMinValue());
        assertEquals(4, picker.getMaxValue());
        assertEquals(preset, picker.getValue());
        picker.setValue(strips);
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freeDrawerRowImportsSectorTimesSummedIntoLaps() throws Exception {
        TestSupport.bindBilling(new UnpaidBillingStandIn());
        TestSupport.acceptEula();
        // With 2 strips: 30000+31000 = 01:01.00, 29000+30500 = 59.50, 29500+30250 = 59.75.
        attach(new KtTimer(30000, 31000, 29000, 30500, 29500, 30250));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView drawer = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // Clicks only the row whose label is the KT import entry; it is a free row, so it opens
        // the screen itself, not an intro.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (home.getString(R.string.home_kt_import).equals(((TextView) row.findViewById(R.id.drawerItemName)).getText().toString())) {
                row.performClick();
            }
        }
        // Opening the row records an analytics hit of category button_pressed and action
        // kt_import.
        Map<String, String> hit = ((KTApplication) home.getApplication()).getGaTracker().getLastHit();
        assertEquals("button_pressed", hit.get("&ec"));
        assertEquals("kt_import", hit.get("&ea"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(KTImportActivity.class.getName(), next.getComponent().getClassName());
        KTImportActivity activity = Robolectric.buildActivity(KTImportActivity.class, next).setup().get();

        // Bluetooth was off: the screen turns it on and connects once the system reports it on.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The screen waits for this state change before connecting.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        answerStrips(activity, 1, 2);

        // Newest lap first; the best is the 59.50 lap, and the chosen count is saved for next
        // time.
        assertEquals("59.75 59.50 01:01.00", DeviceLink.laps(activity.lapTable));
        assertEquals("59.50", activity.bestLap.getText().toString());
        assertEquals(2, preferences.getInt("currentMagneticStrips", 0));
    }

    @Test
    public void lapClosesAfterEachStripCountAndLeftoverTimesAreDropped() throws Exception {
        preferences.edit().putInt("currentMagneticStrips", 3).commit();
        // With 3 strips: 10000+11000+12000 = 33000 and 10500+10000+11500 = 32000; the last 9000
        // cannot fill a lap and is dropped.
        KTImportActivity activity = openWithBluetoothOn(new KtTimer(10000, 11000, 12000, 10500, 10000, 11500, 9000));
        answerStrips(activity, 3, 3);

        assertEquals("32.00 33.00", DeviceLink.laps(activity.lapTable));
    }

    @Test
    public void timesShortOfOneLapGiveAnEmptyTable() throws Exception {
        // One time against 2 strips makes no lap, so the table stays empty and best shows "-".
        KTImportActivity activity = openWithBluetoothOn(new KtTimer(30000));
        answerStrips(activity, 1, 2);

        assertEquals(0, activity.lapTable.getChildCount());
        assertEquals("-", activity.bestLap.getText().toString());
    }

    @Test
    public void noBluetoothClosesTheScreenWithItsMessage() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        KTImportActivity activity = Robolectric.buildActivity(KTImportActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.alfano_import_bluetooth_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyLapListShowsNoLapMessage() throws Exception {
        // No times at all shows the no-lap toast, and the screen stays open.
        KTImportActivity activity = openWithBluetoothOn(new KtTimer());
        answerStrips(activity, 1, 1);

        assertEquals(activity.getString(R.string.alfano_import_no_lap), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.lapTable.getChildCount());
        assertFalse(activity.isFinishing());
    }
}
