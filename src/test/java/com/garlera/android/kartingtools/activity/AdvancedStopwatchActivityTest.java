/*
 * Drives the advanced stopwatch screen under Robolectric: drivers are renamed in a long-press
 * dialog, their stopwatches are started and lapped by buttons and volume keys while time is moved
 * on with pass, and every driver's laps are shared as text plus a workbook read back with jxl.
 * Each test gets a newly opened screen from open(). The helpers join the three selector labels, or
 * the first three cells of a sheet row, with '|', so one assertion can check a whole state.
 */
package com.garlera.android.kartingtools.activity;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

import jxl.*;

import static com.garlera.android.kartingtools.activity.Screens.*;
import static org.junit.Assert.*;

/** The advanced stopwatch and its share, opened directly (a try, behind the purchase check). */
@RunWith(RobolectricTestRunner.class)
public class AdvancedStopwatchActivityTest {

    /**
     * The screen under test, reassigned when a test reopens it to check what was saved.
     */
    private AdvancedStopwatchActivity a;

    @Before
    public void open() {
        a = Screens.open(AdvancedStopwatchActivity.class, null);
    }

    private String s(int id) {
        return a.getString(id);
    }

    /**
     * Selector labels in order 1, 2, 3, joined by '|'; unnamed drivers show their number, so a
     * fresh screen reads "1|2|3".
     */
    private String names() {
        return a.selectorButton1.getText() + "|" + a.selectorButton2.getText() + "|" + a.selectorButton3.getText();
    }

    /**
     * The rename dialog's text field, taken as the first child of the dialog's custom view
     * container.
     */
    private static EditText name(AlertDialog dialog) {
        return (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
    }

    /**
     * Long-pressing a selector opens the rename dialog; the name is typed but not confirmed, so
     * callers choose OK or Cancel.
     */
    private AlertDialog rename(View selector, String name) {
        selector.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        name(dialog).setText(name);
        return dialog;
    }

    /**
     * Columns 0 to 2 of one sheet row, joined by '|'; an empty cell leaves an empty slot, as in
     * "name|1|".
     */
    private static String row(Sheet sheet, int row) {
        return sheet.getCell(0, row).getContents() + "|" + sheet.getCell(1, row).getContents() + "|" + sheet.getCell(2, row).getContents();
    }

    @Test
    public void timesThreeDriversStartedTogether() throws Exception {
        assertEquals("1|2|3", names());
        click(rename(a.selectorButton2, "Ann").getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1|Ann|3", names());
        // Starting driver 3 alone already switches the shared button to Stop all, and Stop all
        // stops that one stopwatch, so it is reset before everyone starts together.
        click(a.startAndLapButton3); // one started alone: Stop all
        assertEquals(s(R.string.stopwatch_stop_all), text(a.startStopAllButton));
        click(a.startStopAllButton);
        assertEquals(s(R.string.stopwatch_start) + "|" + s(R.string.stopwatch_start_all), a.startAndLapButton3.getText() + "|" + a.startStopAllButton.getText());
        click(a.resetAndStopButton3);
        click(a.startStopAllButton);
        assertEquals(s(R.string.stopwatch_stop_all) + "|" + s(R.string.stopwatch_lap), a.startStopAllButton.getText() + "|" + a.startAndLapButton3.getText());
        // Everyone started at 0 s. Driver 1 laps at 60 s, volume-down laps driver 2 at 62 s, and
        // volume-up laps driver 1 at 119 s, so driver 1's second lap is 119 - 60 = 59 s, 1 s
        // faster than the first.
        pass(60_000);
        click(a.startAndLapButton1);
        pass(2_000);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)); // stopwatch 2
        pass(57_000);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)); // stopwatch 1
        // The table shows the selected driver (driver 1), newest lap first, with its gap to the
        // lap before; the star is on the row that equals the best lap.
        assertEquals(Arrays.asList("2|-01.00|59.00*", "1||01:00.00"), rows(a.lapTable));
        assertEquals("59.00", text(a.bestLap));
        assertEquals(View.INVISIBLE, a.stopwatch2HorizontalSeparator.getVisibility());

        click(a.selectorButton2);
        assertEquals(Collections.singletonList("1||01:02.00*"), rows(a.lapTable));
        // Driver 2's only lap ended at 62 s, so its running lap at 119 s is 57.00 and its best is
        // that single 01:02.00 lap.
        assertEquals("01:59.00", shown(a.currentTime, "01:59.00"));
        assertEquals("57.00|01:02.00", a.currentLapTime.getText() + "|" + a.bestLap.getText());
        assertEquals(View.VISIBLE, a.stopwatch2HorizontalSeparator.getVisibility());
        click(a.selectorButton3);
        // Driver 3 never lapped, so best lap shows "-" and the table is empty.
        assertEquals("-|0", a.bestLap.getText() + "|" + a.lapTable.getChildCount());

        // Stop all returns every row to Reset and the shared button to Start all.
        click(a.startStopAllButton);
        assertEquals(s(R.string.stopwatch_start_all), text(a.startStopAllButton));
        for (View button : new View[]{a.resetAndStopButton1, a.resetAndStopButton2, a.resetAndStopButton3}) {
            assertEquals(s(R.string.stopwatch_reset), text(button));
        }
        // Reopening reads the names back, so "Ann" was stored when OK was pressed.
        a = Screens.open(AdvancedStopwatchActivity.class, null); // the name was saved
        assertEquals("1|Ann|3", names());
    }

    @Test
    public void anEmptyDriverNameCannotBeSaved() {
        // With an empty name, OK is disabled, and typing a name enables it again; Cancel then
        // leaves both the labels and the stored preference untouched.
        AlertDialog dialog = rename(a.selectorButton1, "");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        name(dialog).setText("Bo");
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("1|2|3", names());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains("driver1name"));
    }

    @Test
    public void shareSendsEveryDriversLapsAndAWorkbook() throws Exception {
        // Driver 3 gets the name "1", the same label driver 1 shows, so the share has to keep the
        // two apart.
        click(rename(a.selectorButton3, "1").getButton(AlertDialog.BUTTON_POSITIVE)); // two drivers named alike
        click(a.startAndLapButton1);
        click(a.startAndLapButton2);
        // Drivers 1 and 2 start together; driver 1 laps at 61 s and 121 s (01:01.00, then
        // 01:00.00, -01.00), and driver 2 laps once at 62 s.
        pass(61_000);
        click(a.startAndLapButton1);
        pass(1_000);
        click(a.startAndLapButton2);
        pass(59_000);
        click(a.startAndLapButton1);
        click(a.startStopAllButton);
        a.onOptionsItemSelected(menuItem(a, R.string.stopwatch_share));
        // The first share is denied with "never ask again" and only shows a toast; the second is
        // granted and sends.
        answer(a, false); // never ask again
        assertEquals(s(R.string.all_permission_write_storage_never_ask), ShadowToast.getTextOfLatestToast());
        a.onOptionsItemSelected(menuItem(a, R.string.stopwatch_share));
        answer(a, true);

        Intent send = sent(a);
        String subject = send.getStringExtra(Intent.EXTRA_SUBJECT);
        String driver = s(R.string.stopwatch_share_driver);
        String best = s(R.string.stopwatch_best_lap);
        String lap = s(R.string.stopwatch_lap);
        // Text lists the drivers with laps, each with its best and then its laps oldest first with
        // gaps to the previous lap; driver 3 has no laps and does not appear.
        assertEquals(subject + "\n\n"
                + driver + " \"1\"\n01:00.00   " + best + "\n01:01.00   " + lap + " 1          (+00.00)\n01:00.00   " + lap + " 2          (-01.00)\n\n"
                + driver + " \"2\"\n01:02.00   " + best + "\n01:02.00   " + lap + " 1          (+00.00)\n\n"
                + s(R.string.website_url), send.getStringExtra(Intent.EXTRA_TEXT));

        Workbook book = Workbook.getWorkbook(new File(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()));
        assertEquals(3, book.getNumberOfSheets());
        Sheet first = book.getSheet(0);
        // Sheet names carry the driver's number before the quoted name, so drivers 1 and 3, both
        // named "1", still get distinct sheets.
        assertEquals(driver + " 1 \"1\"", first.getName());
        assertEquals(subject, first.getCell(0, 0).getContents());
        assertEquals(s(R.string.stopwatch_driver_name) + "|1|", row(first, 2));
        assertEquals(best + "|01:00.00|", row(first, 4));
        // Laps start at row 7, oldest first; two laps end the sheet at 9 rows.
        assertEquals(Arrays.asList("1|01:01.00|+00.00", "2|01:00.00|-01.00"), Arrays.asList(row(first, 7), row(first, 8)));
        assertEquals(9, first.getRows());
        assertEquals("1|01:02.00|+00.00", row(book.getSheet(1), 7));
        // The lapless driver 3 still gets a sheet, holding only its first row.
        assertEquals(driver + " 3 \"1\"|1", book.getSheet(2).getName() + "|" + book.getSheet(2).getRows());
    }
}
