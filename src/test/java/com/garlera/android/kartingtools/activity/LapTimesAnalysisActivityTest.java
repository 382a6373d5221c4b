/*
 * Drives the lap analysis screen through two routes and checks what it shows. In the first, a
 * stopwatch records laps on the shadowed clock, its Chart menu item starts the analysis, and the
 * started intent is reopened as that screen. In the second, a DriverSessions object is put into
 * the intent under "drivers_laps". The helpers turn the screen into strings: page reads one pager
 * page's four statistics, lines reads the chart's data sets, and tabs reads the tab strip. Page 0
 * belongs to the first driver, and selecting a page moves that driver's line to the top of the
 * chart.
 */
package com.garlera.android.kartingtools.activity;

import android.Manifest;
import android.content.Intent;
import android.view.*;

import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.stopwatch.*;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import static android.os.Looper.getMainLooper;
import static com.garlera.android.kartingtools.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Chart menu of the stopwatches opens the lap analysis; its statistics. */
@RunWith(RobolectricTestRunner.class)
public class LapTimesAnalysisActivityTest {

    /** The analysis that the Chart item of {@code stopwatch} opens. */
    private static LapTimesAnalysisActivity chart(AbstractStopwatchActivity stopwatch) {
        // Granting storage up front means the next started activity is expected to be the analysis
        // itself and not a permission request, which the class name check below confirms.
        shadowOf(stopwatch.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        stopwatch.onOptionsItemSelected(menuItem(stopwatch, R.string.stopwatch_chart));
        Intent next = shadowOf(stopwatch).getNextStartedActivity();
        assertEquals(LapTimesAnalysisActivity.class.getName(), next.getComponent().getClassName());
        return Screens.openAnimated(LapTimesAnalysisActivity.class, TestSupport.parcel(next));
    }

    /** Page {@code position}: "best|worst|average|regularity". */
    private static String page(LapTimesAnalysisActivity a, int position) {
        a.lapTimesAnalysisPager.setCurrentItem(position);
        // Switching pages posts work to the main looper, so it is run before the page fragment is
        // looked up, otherwise the fragment may not exist yet.
        shadowOf(getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
        // this finds the fragment of the chosen page.
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.lapTimesAnalysisPager + ":" + position).getView();
        String shown = "";
        for (int id : new int[]{R.id.lapTimesAnalysisBestLap, R.id.lapTimesAnalysisWorstLap, R.id.lapTimesAnalysisAverageLap, R.id.lapTimesAnalysisRegularity}) {
            shown += "|" + text(page.findViewById(id));
        }
        // Every field is prefixed with "|", so dropping the first character leaves "a|b|c|d".
        return shown.substring(1);
    }

    /** The chart's lines, the highlighted (top) one last: "label:width:values". */
    private static List<String> lines(LapTimesAnalysisActivity a) {
        List<String> lines = new ArrayList<>();
        for (LineDataSet set : ((LineChart) a.findViewById(R.id.chart)).getData().getDataSets()) {
            // The width is truncated to an int, and values are read back as whole milliseconds, so
            // 61000.0 prints as 61000.
            StringBuilder line = new StringBuilder(set.getLabel() + ":" + (int) set.getLineWidth());
            for (Entry entry : set.getYVals()) {
                line.append(":").append((long) entry.getVal());
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private static String tabs(LapTimesAnalysisActivity a) {
        // Each tab adds "|" and its text; one tab with empty text gives "hidden|" and no tabs
        // would give just "hidden".
        StringBuilder tabs = new StringBuilder(a.tabs.getVisibility() == View.VISIBLE ? "shown" : "hidden");
        for (int i = 0; i < a.tabs.getTabCount(); i++) {
            tabs.append("|").append(a.tabs.getTabAt(i).getText());
        }
        return tabs.toString();
    }

    @Test
    public void chartsAndComparesTheDriversOfTheAdvancedStopwatch() {
        AdvancedStopwatchActivity stopwatch = Screens.open(AdvancedStopwatchActivity.class, null);
        // Timeline from the start at 0 s: driver 1 laps at 60 s and driver 2 at 61 s; both lap at
        // 122 s, giving 62000 and 61000; driver 1 laps again at 180 s, giving 58000; the third
        // stopwatch never laps.
        click(stopwatch.startStopAllButton);
        pass(60_000);
        click(stopwatch.startAndLapButton1);
        pass(1_000);
        click(stopwatch.startAndLapButton2);
        pass(61_000);
        click(stopwatch.startAndLapButton1);
        click(stopwatch.startAndLapButton2);
        pass(58_000);
        click(stopwatch.startAndLapButton1);
        click(stopwatch.startStopAllButton);

        LapTimesAnalysisActivity a = chart(stopwatch); // stopwatch 3 has no lap: two drivers
        String driver = a.getString(R.string.lap_times_analysis_driver);
        // Driver 1, on page 0, is drawn last and at width 4; the other driver comes first at width
        // 2.
        assertEquals(Arrays.asList(driver + " 2:2:61000:61000", driver + " 1:4:60000:62000:58000"), lines(a));
        assertEquals("shown|1|2", tabs(a));
        // Driver 1's laps are 60, 62 and 58 s around a mean of 60 s, a spread of sqrt(8/3) ≈ 1.633
        // s, so 100 − 16.33 = 83.67%.
        assertEquals("58.00|01:02.00|01:00.00|83.67%", page(a, 0));
        assertEquals("01:01.00|01:01.00|01:01.00|100%", page(a, 1));
        // After page 1 is shown, driver 2 becomes the wide line at the end and driver 1 drops to
        // width 2 at the front.
        assertEquals(Arrays.asList(driver + " 1:2:60000:62000:58000", driver + " 2:4:61000:61000"), lines(a));
    }

    @Test
    public void oneDriverOfTheOwnedSingleStopwatchHasNoTabs() {
        // Owning the advanced stopwatch feature is what puts Chart into the single stopwatch's
        // menu.
        TestSupport.bindBilling(TestSupport.paid(BillingFeature.ADVANCED_STOPWATCH));
        StopwatchActivity stopwatch = Screens.open(StopwatchActivity.class, null);
        click(stopwatch.startAndLapButton);
        pass(45_000);
        click(stopwatch.startAndLapButton);
        pass(47_000);
        click(stopwatch.startAndLapButton);

        LapTimesAnalysisActivity a = chart(stopwatch);
        assertEquals("hidden|", tabs(a));
        // Laps of 45 and 47 s average 46 s and each is 1 s off the mean, so 100 − 10 = 90%.
        assertEquals("45.00|47.00|46.00|90%", page(a, 0));
    }

    private static Lap lap(long time) {
        Lap lap = new Lap();
        lap.setTime(time);
        return lap;
    }

    /** Best, worst, average of laps in any order; regularity: 100% less 10 points a second of deviation, not below 0%. */
    @Test
    public void statisticsOfChosenLaps() {
        // The sessions go straight into the intent with no stopwatch, and driver A's laps are
        // deliberately out of order.
        DriverSessions sessions = new DriverSessions();
        sessions.addDriverSession("A", Arrays.asList(lap(45_000), lap(30_000), lap(60_000)));
        sessions.addDriverSession("B", Arrays.asList(lap(72_500)));
        LapTimesAnalysisActivity a = Screens.openAnimated(LapTimesAnalysisActivity.class,
                TestSupport.parcel(new Intent().putExtra("drivers_laps", sessions)));
        // Driver A's laps of 30, 45 and 60 s spread about sqrt(150) ≈ 12.25 s, which would give
        // 100 − 122.5, so the result is held at 0%.
        assertEquals("30.00|01:00.00|45.00|0%", page(a, 0));
        assertEquals("01:12.50|01:12.50|01:12.50|100%", page(a, 1));
    }
}
