/*
 * Drives the single stopwatch through its buttons and the volume keys, with time moved forward on
 * the shadowed clock. Each check reads back the labels, the times, the lap table rows and the
 * toolbar menu. The share tests follow the storage permission request through denial, permanent
 * denial and grant, and unpack the SEND intent from its chooser. Other tests pin the manager's
 * rules: of two equal laps the later one is best, a pause is left out of the times, and a reset
 * numbers laps from one again.
 */
package com.garlera.android.kartingtools.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Vibrator;
import android.view.*;

import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

import static com.garlera.android.kartingtools.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The single stopwatch (and the share's storage permission), and the rules of its StopwatchManager. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchActivityTest {

    private StopwatchActivity a;

    @Before
    public void open() {
        // The advanced stopwatch is not owned, which keeps Chart out of the menu.
        TestSupport.bindBilling(new UnpaidBillingStandIn());
        a = Screens.open(StopwatchActivity.class, null);
    }

    @After
    public void stopTheRefreshTimer() {
        // The refresh timer keeps running after a test, so it is cancelled after each one.
        a.getFirstStopwatchManager().cancelTimer();
    }

    private String s(int id) {
        return a.getString(id);
    }

    @Test
    public void timesLapsWithTheButtonsAndTheVolumeKeys() throws Exception {
        assertEquals(Collections.singletonList(s(R.string.all_info)), menu(a)); // nothing to share yet
        click(a.startAndLapButton);
        assertEquals(s(R.string.stopwatch_lap) + "/" + s(R.string.stopwatch_stop), a.startAndLapButton.getText() + "/" + a.resetAndStopButton.getText());
        // Starting gives a 50 ms vibration.
        assertEquals(50, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        pass(62_340);
        // The display only changes when the refresh timer ticks, so this waits for it.
        assertEquals("01:02.34", shown(a.currentTime, "01:02.34"));
        click(a.startAndLapButton);
        pass(61_000);
        // Volume down laps as soon as it is pressed: lap 2 is 61.00.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        pass(63_500);
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // acts on release
        // The volume-up press is consumed, but no third lap exists until the key is released.
        assertEquals(2, a.lapTable.getChildCount());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        pass(1_200);
        assertEquals("01.20", shown(a.currentLapTime, "01.20"));
        // The total is 62.34 + 61.00 + 63.50 + 1.20 = 188.04 s, shown as 03:08.04.
        assertEquals("03:08.04", text(a.currentTime));
        assertEquals("01:01.00", text(a.bestLap));
        // Newest lap first; each difference is taken against the lap before it: 63.50 − 61.00 =
        // +02.50 and 61.00 − 62.34 = −01.34. The first lap has no difference, and the best lap is
        // in the accent colour.
        assertEquals(Arrays.asList("3|+02.50|01:03.50", "2|-01.34|01:01.00*", "1||01:02.34"), rows(a.lapTable));
        // no Chart without the advanced stopwatch
        assertEquals(Arrays.asList(s(R.string.stopwatch_share), s(R.string.all_info)), menu(a));
        click(a.resetAndStopButton);
        // Stopping swaps the labels back to Start and Reset.
        assertEquals(s(R.string.stopwatch_start) + "/" + s(R.string.stopwatch_reset), a.startAndLapButton.getText() + "/" + a.resetAndStopButton.getText());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onOptionsItemSelected(menuItem(a, R.string.all_info));
        assertEquals(s(R.string.stopwatch_info_standard), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    @Test
    public void shareAsksForTheStoragePermission() throws Exception {
        click(a.startAndLapButton);
        pass(50_000);
        click(a.startAndLapButton);
        click(a.resetAndStopButton);
        MenuItem share = menuItem(a, R.string.stopwatch_share);
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        a.onOptionsItemSelected(share);
        assertArrayEquals(new String[]{write}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        // When Android would still show a rationale, the refusal gets the "denied" toast.
        answer(a, false);
        assertEquals(s(R.string.all_permission_write_storage_denied), ShadowToast.getTextOfLatestToast());
        a.onOptionsItemSelected(share);
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(write, false);
        // With no rationale left, the app treats the refusal as permanent and says so.
        answer(a, false);
        assertEquals(s(R.string.all_permission_write_storage_never_ask), ShadowToast.getTextOfLatestToast());
        // The next recorded start is the permission request itself and not a share chooser, so
        // nothing was shared.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction()); // no share

        a.onOptionsItemSelected(share);
        answer(a, true);
        // After the grant, the share goes out as a SEND intent wrapped in a chooser, which sent
        // digs out.
        Intent send = sent(a);
        String subject = send.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject.startsWith(s(R.string.stopwatch_share_session) + " "));
        // In the text, the first lap's difference reads +00.00, whereas the table leaves it blank.
        assertEquals(subject + "\n\n50.00      " + s(R.string.stopwatch_best_lap) + "\n50.00      " + s(R.string.stopwatch_lap)
                + " 1          (+00.00)\n\n" + s(R.string.website_url), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithoutItsFolderStillSendsTheLaps() throws Exception {
        // A plain file takes the folder's name, so the folder cannot be created there.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "KartingTools").createNewFile()); // no folder can be made there
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.startAndLapButton);
        pass(50_000);
        click(a.startAndLapButton);
        a.onOptionsItemSelected(menuItem(a, R.string.stopwatch_share));
        Intent send = sent(a);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("50.00      " + s(R.string.stopwatch_best_lap)));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM)); // no workbook could be written
    }

    @Test
    public void ofEqualLapsTheLaterIsTheBest() {
        click(a.startAndLapButton);
        for (long lap : new long[]{61_000, 60_000, 60_000}) {
            pass(lap);
            click(a.startAndLapButton);
        }
        // Two equal 60 s laps: the best mark goes to the later lap 3, whose difference is +00.00.
        assertEquals(Arrays.asList("3|+00.00|01:00.00*", "2|-01.00|01:00.00", "1||01:01.00"), rows(a.lapTable));
    }

    @Test
    public void startAfterStopLeavesThePauseOut() throws Exception {
        click(a.startAndLapButton);
        pass(20_000);
        click(a.startAndLapButton);
        pass(5_000);
        click(a.resetAndStopButton);
        pass(100_000);
        click(a.startAndLapButton);
        pass(7_000);
        // Of the 125 s since the start, the 100 s stopped is left out: 20 + 5 + 7 = 32 s in total,
        // and 5 + 7 = 12 s for the current lap.
        assertEquals("32.00", shown(a.currentTime, "32.00"));
        assertEquals("12.00", text(a.currentLapTime));
        click(a.startAndLapButton);
        // Lap 2 is 12 s against lap 1's 20 s, giving −08.00, and it is the new best.
        assertEquals("2|-08.00|12.00*", rows(a.lapTable).get(0));
    }

    @Test
    public void resetClearsTheSessionAndLapsCountFromOneAgain() {
        click(a.startAndLapButton);
        pass(30_000);
        click(a.startAndLapButton);
        click(a.resetAndStopButton); // running: it only stops
        assertEquals(1, a.lapTable.getChildCount());
        // The second press, now stopped, resets: the best lap shows "-", the times go to zero, the
        // table empties and Share leaves the menu.
        click(a.resetAndStopButton);
        assertEquals("-|00:00.00|00:00.00", a.bestLap.getText() + "|" + a.currentTime.getText() + "|" + a.currentLapTime.getText());
        assertEquals(0, a.lapTable.getChildCount());
        assertEquals(View.INVISIBLE, a.bestLapTable.getVisibility());
        assertEquals(Collections.singletonList(s(R.string.all_info)), menu(a));
        click(a.startAndLapButton);
        pass(40_000);
        click(a.startAndLapButton);
        // After the reset the first lap is numbered 1 again, has no difference, and is the best.
        assertEquals(Collections.singletonList("1||40.00*"), rows(a.lapTable));
        assertEquals("40.00", text(a.bestLap));
    }
}
