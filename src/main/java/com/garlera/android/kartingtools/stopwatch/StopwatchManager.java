/*
 * Runs one lap stopwatch and keeps its views in step with it. startLapButton and resetStopButton
 * act as two-state buttons: start, then lap, then stop, then resume or reset. Times come from
 * SystemClock.elapsedRealtime; a Timer runs CurrentTimeRefreshTask to store the current time in
 * stopwatchContainer and message the Handler, and updateCurrentAndLapTime turns that stored time
 * into text. Laps, best lap and last lap are kept here and pushed to LapTableLayout by
 * updateLapsDisplay. In advanced mode an AdvancedStopwatchActivity, id and driver name are set,
 * and each action also marks this stopwatch as selected; laps can be exported as share text or a
 * spreadsheet.
 */
package com.garlera.android.kartingtools.stopwatch;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.AdvancedStopwatchActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.constants.ShareConstants;
import com.garlera.android.kartingtools.util.StringUtil;
import com.garlera.android.kartingtools.util.TimeUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableHyperlink;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

public class StopwatchManager {

	/**
	 * Text shown before the stopwatch starts and after a reset.
	 */
	private final static String ZERO_TIME = "00:00.00";
	/**
	 * Refresh period of the display timer, giving up to 20 updates per second.
	 */
	private final static int REFRESH_TIME_IN_MILIS = 50;

	private Context context;
	private AdvancedStopwatchActivity advancedStopwatchActivity;
    private boolean isRunning = false;
    /**
     * Clock value the total time is counted from; zero means not started since the last reset,
     * which startButton and updateCurrentAndLapTime both test.
     */
    private long startTimeInMilis = 0;
    /**
     * Clock value at which the current lap began; moved forward at each lap and shifted on resume
     * like startTimeInMilis.
     */
    private long startLapTimeInMilis = 0;
    /**
     * Fastest lap so far; on a tie the later lap wins.
     */
    private Lap bestLap;
    /**
     * Previous lap, used to compute each new lap's difference.
     */
    private Lap lastLap;
    /**
     * Number of recorded laps, used as the next lap's id, so ids run 1, 2, 3 in recording order.
     */
    private int currentLapCount = 0;

    /**
     * Clock value at the last stop; startButton subtracts it to carry elapsed time over a pause.
     */
    private long stopTimeInMilisToResume = 0;
    private List<Lap> laps = new ArrayList<>();
    /**
     * Replaced on every start, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer refreshTimer = new Timer();

    /**
     * Written by the Timer thread through CurrentTimeRefreshTask and read by
     * updateCurrentAndLapTime.
     */
    private CurrentTimeContainer stopwatchContainer = new CurrentTimeContainer();
    private Handler stopwatchHandler;
    // Advanced mode only
    private Integer stopwatchMultiId;
    /**
     * Driver label used in share text and spreadsheet output.
     */
    private String driverName;

    // UI
    private TextView currentTimeTextView;
    private TextView currentLapTimeTextView;
    private TextView bestLapTextView;
    private Button startAndLapButton;
    private Button resetAndStopButton;
    private TableLayout bestLapTable;
    private LapTableLayout lapTable;

    // Advanced UI
    private TableLayout minMaxTable;
    private TextView minMaxRpm;
    private TextView minMaxT1;

    public StopwatchManager(Context context,
                            TextView bestLapTextView,
                            TextView currentTimeTextView,
                            TextView currentLapTimeTextView,
                            Button startAndLapButton,
                            Button resetAndStopButton,
                            TableLayout lapBestTable,
                            LapTableLayout lapTable,
                            Handler stopwatchHandler) {

        // Standard mode: no activity, id or driver name, so share text and sheet naming omit the
        // driver, and setSelectedStopwatchIfMulti does nothing.
        this(context, bestLapTextView, currentTimeTextView, currentLapTimeTextView, startAndLapButton,
                resetAndStopButton, lapBestTable, lapTable, stopwatchHandler, null, null, null);
    }

    public StopwatchManager(Context context,
                            TextView bestLapTextView,
                            TextView currentTimeTextView,
                            TextView currentLapTimeTextView,
                            Button startAndLapButton,
                            Button resetAndStopButton,
                            TableLayout lapBestTable,
                            LapTableLayout lapTable,
                            Handler stopwatchHandler,
                            AdvancedStopwatchActivity advancedStopwatchActivity,
                            Integer id,
                            String driverName) {
        this.context = context;
        this.bestLapTextView = bestLapTextView;
        this.currentTimeTextView = currentTimeTextView;
        this.currentLapTimeTextView = currentLapTimeTextView;
        this.startAndLapButton = startAndLapButton;
        this.resetAndStopButton = resetAndStopButton;
        this.bestLapTable = lapBestTable;
        this.lapTable = lapTable;
        this.stopwatchHandler = stopwatchHandler;
        this.stopwatchMultiId = id;
        this.driverName = driverName;
        this.advancedStopwatchActivity = advancedStopwatchActivity;

        // Initiate time display
        currentTimeTextView.setText(ZERO_TIME);
        currentLapTimeTextView.setText(ZERO_TIME);
    }

    /**
     * Display-only setup for a stored session: sets the min/max views that setLapsAndUpdateUI
     * fills, and leaves the running-time views, buttons and advanced activity unset.
     */
    public StopwatchManager(Context context,
                            TextView lapBestText,
                            TableLayout lapBestTable,
                            LapTableLayout lapTable,
                            TextView minMaxRpm,
                            TextView minMaxT1,
                            TableLayout minMaxTable,
                            Handler stopwatchHandler) {
        this.context = context;
        this.bestLapTextView = lapBestText;
        this.bestLapTable = lapBestTable;
        this.lapTable = lapTable;
        this.minMaxRpm = minMaxRpm;
        this.minMaxT1 = minMaxT1;
        this.minMaxTable = minMaxTable;
        this.stopwatchHandler = stopwatchHandler;
    }

    /**
     * Closes the current lap at the moment of the press: its time is now minus startLapTimeInMilis
     * and its difference is measured against lastLap. Example: lap start 10000, press at 52500
     * gives 42500 ms; with a previous lap of 43000 the difference is -500.
     */
    private void lapButton() {
        long lapEndTimeInMilis = SystemClock.elapsedRealtime();
        Lap newLap = new Lap();
        laps.add(newLap);
        currentLapCount++;
        newLap.setId(currentLapCount);
        newLap.setTime(lapEndTimeInMilis - startLapTimeInMilis);
        // The first lap after a reset has no previous lap, so its difference stays 0 and its
        // formatted difference stays unset.
        if (lastLap != null) {
            newLap.setDifference(newLap.getTime() - lastLap.getTime());
        }

        // Initiate best lap or Update is needed
        if (bestLap == null ||
            newLap.getTime() <= bestLap.getTime()) {
            bestLap = newLap;
        }
        updateLapsDisplay();

        setSelectedStopwatchIfMulti();

        // The next lap starts at this lap's end time, so lap times add up to the total with no
        // gap.
        startLapTimeInMilis = lapEndTimeInMilis;
        lastLap = newLap;
    }

    /**
     * Advanced mode only - marks this stopwatch as the selected one in the activity
     */
    private void setSelectedStopwatchIfMulti() {
        // Only in advanced mode; it redraws the laps and tells the activity this stopwatch is the
        // selected one before refreshing its selector colour and the start/stop-all button.
        if (advancedStopwatchActivity != null) {
            updateLapsDisplay();
            advancedStopwatchActivity.setSelectedStopwatch(stopwatchMultiId);
            advancedStopwatchActivity.setSelectorButtonColorIfSelected();
            advancedStopwatchActivity.updateStartStopAllButton();
        }
    }

    private void showBestLapAndLapsIfNeeded() {
        // Both tables are hidden while there are no laps, so an empty stopwatch shows no empty
        // tables.
        if (laps.isEmpty()) {
            bestLapTable.setVisibility(View.INVISIBLE);
            lapTable.setVisibility(View.INVISIBLE);
        } else {
            bestLapTable.setVisibility(View.VISIBLE);
            lapTable.setVisibility(View.VISIBLE);
        }
    }

    public void cancelTimer() {
        // Stops the refresh timer; the laps and timing state are kept.
        refreshTimer.cancel();
    }

    /**
     * Generate the String to be used to share the stopwatch (with the best lap and the laps)
     *
     * @return the String to fill the "body" of mail or text
     */
    public String generateShareBody() {
        // bestLap is null exactly when there are no laps, so nothing is shared.
        if (bestLap == null) {
            return "";
        }
        StringBuilder shareBody = new StringBuilder();

        // Driver name
        if (stopwatchMultiId != null) {
            shareBody.append(context.getString(R.string.stopwatch_share_driver));
            shareBody.append(" \"");
            shareBody.append(driverName);
            shareBody.append("\"");
            shareBody.append("\n");
        }

        // Best lap
        shareBody.append(StringUtil.padEnd(TimeUtil.getFormattedTime(bestLap.getTime(), false, false), ShareConstants.SHARE_PAD_SIZE, ' '));
        shareBody.append(context.getString(R.string.stopwatch_best_lap));
        shareBody.append("\n");

        // Laps
        int id = 1;
        for (Lap lap : laps) {
            shareBody.append(StringUtil.padEnd(TimeUtil.getFormattedTime(lap.getTime(), false, false), ShareConstants.SHARE_PAD_SIZE, ' '));
            shareBody.append(context.getString(R.string.stopwatch_lap));
            shareBody.append(" ");
            shareBody.append(StringUtil.padEnd(String.valueOf(id), ShareConstants.SHARE_PAD_SIZE, ' '));
            shareBody.append("(");
            shareBody.append(TimeUtil.getFormattedTime(lap.getDifference(), true, false));
            shareBody.append(")");
            // A newline goes between laps but not after the last one, so the body ends on the last
            // lap.
            if (id < laps.size()) {
                shareBody.append("\n");
            }
            id++;
        }
        return shareBody.toString();
    }

    public String getDriverName() {
        return driverName;
    }

    public List<Lap> getLaps() {
        return laps;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Clears all lap state and timing origins; the zero start time makes the next startButton
     * begin a fresh run instead of resuming.
     */
    public void resetButton() {
        bestLap = null;
        lastLap = null;
        laps.clear();
        currentLapCount = 0;
        startTimeInMilis = 0;
        stopTimeInMilisToResume = 0;
        startLapTimeInMilis = 0;
        resetLapDisplay();
        setSelectedStopwatchIfMulti();
    }

    /**
     * This does not reset the lap objects, only the UI
     */
    public void resetLapDisplay() {
        // These views are unset under the display-only constructor, hence the null checks.
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(ZERO_TIME);
        }
        if (currentLapTimeTextView != null) {
            currentLapTimeTextView.setText(ZERO_TIME);
        }
        bestLapTextView.setText("-");
        lapTable.removeAllViews();
        bestLapTable.setVisibility(View.INVISIBLE);
        lapTable.setVisibility(View.INVISIBLE);
    }

    public void resetStopButton() {
        // While running, the second button stops; once stopped, it resets.
        if (isRunning) {
            stopButton();
        } else {
            resetButton();
        }
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    // Advanced mode only - create stopwatch from DriverSession instance
    public void setLapsAndUpdateUI(DriverSession driverSession) {
        // Reset first so lap and time state from any earlier session is cleared before the new
        // list is taken over.
        resetButton();
        // Takes the session's list itself, so laps added here later go into the session's list.
        this.laps = driverSession.getLaps();
        // Lap count follows the list size, so a lap added afterwards gets id size + 1.
        this.currentLapCount = laps.size();
        // An empty laps list leaves no last lap.
        this.lastLap = laps.isEmpty() ? null : this.laps.get(laps.size() - 1);
        // Reset best lap but check from driverSession
        for (Lap lap : this.laps) {
            // Same rule as lapButton: with equal times the later lap becomes best.
            if (bestLap == null ||
                    lap.getTime() <= bestLap.getTime()) {
                bestLap = lap;
            }
        }
        updateLapsDisplay();
        // Shows the range as "min/max", with "-" for a missing bound; for example min 9000 and no
        // max gives "9000/-".
        StringBuffer displayRpm = new StringBuffer()
                .append(driverSession.getMinRpm() == null ? "-" : driverSession.getMinRpm())
                .append("/")
                .append(driverSession.getMaxRpm() == null ? "-" : driverSession.getMaxRpm());
        this.minMaxRpm.setText(displayRpm.toString());
        // T1 gets a degrees Celsius suffix, for example "40/-°C" when only the minimum is known.
        StringBuffer displayT1 = new StringBuffer()
                .append(driverSession.getMinT1() == null ? "-" : driverSession.getMinT1())
                .append("/")
                .append(driverSession.getMaxT1() == null ? "-" : driverSession.getMaxT1())
                .append("\u00B0C");
        this.minMaxT1.setText(displayT1.toString());
        this.minMaxTable.setVisibility(View.VISIBLE);
    }

    public void startButton() {
        // Start refresh UI task
        isRunning = true;
        startAndLapButton.setText(context.getString(R.string.stopwatch_lap));
        resetAndStopButton.setText(context.getString(R.string.stopwatch_stop));
        // A non-zero start means a resume: both origins move forward by the paused time. Example:
        // started at 1000, stopped at 5000, resumed at 9000, start becomes 9000 - (5000 - 1000) =
        // 5000, so the total continues from 4000 ms.
        if (startTimeInMilis != 0) {
            // Compute resume time starting that the stopwatch has already been started and stopped
            startTimeInMilis = SystemClock.elapsedRealtime() - (stopTimeInMilisToResume - startTimeInMilis);
            startLapTimeInMilis = SystemClock.elapsedRealtime() - (stopTimeInMilisToResume - startLapTimeInMilis);
        } else {
            startTimeInMilis = SystemClock.elapsedRealtime();
            startLapTimeInMilis = startTimeInMilis;
        }

        // Cancel any earlier timer before replacing it, so two refresh tasks never run at once.
        refreshTimer.cancel();
        refreshTimer = new Timer();
        // First run immediately, then every REFRESH_TIME_IN_MILIS.
        refreshTimer.schedule(new CurrentTimeRefreshTask(stopwatchContainer, stopwatchHandler), 0, REFRESH_TIME_IN_MILIS);
        setSelectedStopwatchIfMulti();
    }

    public void startLapButton() {
        if (!isRunning) {
            // Start the stopwatch
           startButton();
        } else {
            // Start a new lap record
            lapButton();
        }
    }

    public void stopButton() {
        // Stop refresh UI thread
        isRunning = false;
        startAndLapButton.setText(context.getString(R.string.stopwatch_start));
        resetAndStopButton.setText(context.getString(R.string.stopwatch_reset));
        refreshTimer.cancel();
        // Recording the stop time lets startButton resume from the same elapsed time.
        stopTimeInMilisToResume = SystemClock.elapsedRealtime();
        setSelectedStopwatchIfMulti();
    }

    public void updateCurrentAndLapTime() {
        // Skipped before the first start, when the origins are zero; values are the last sampled
        // time minus each origin, so they stay fixed once the timer stops sampling.
        if (startTimeInMilis > 0) {
            currentTimeTextView.setText(TimeUtil.getFormattedTime(stopwatchContainer.getCurrentTimeInMilis() - startTimeInMilis, false, false));
        }
        if (startLapTimeInMilis > 0) {
            currentLapTimeTextView.setText(TimeUtil.getFormattedTime(stopwatchContainer.getCurrentTimeInMilis() - startLapTimeInMilis, false, false));
        }
    }

    public void updateLapsDisplay() {
        // With no best lap the text is left as is, so reset's "-" remains.
        if (bestLap != null) {
            bestLapTextView.setText(bestLap.getFormattedTime());
        }
        lapTable.generateLapsDisplay(laps, bestLap, context);
        showBestLapAndLapsIfNeeded();
    }

    /**
     * Fills one sheet: subject at row 0 column 0 and the website link at column 2, then, if any
     * laps exist, driver at row 2, best lap at row 4, headers at row 6 and one lap per row from
     * row 7. Throws MalformedURLException if the website string resource is not a valid URL.
     */
    public void writeExcelSheet(WritableSheet sheet, String subject) throws MalformedURLException, WriteException {
        // Driver name
        if (stopwatchMultiId != null) {
            // The stopwatch number keeps the sheet names apart when two drivers share a name.
            sheet.setName(context.getString(R.string.stopwatch_share_driver) + " " + stopwatchMultiId + " \"" + driverName + "\"");
        }

        // Header text and website URL
        sheet.addCell(new Label(0, 0, subject));
        WritableHyperlink shareURL;
        shareURL = new WritableHyperlink(2, 0, new URL(context.getString(R.string.website_url)));
        sheet.addHyperlink(shareURL);

        // A stopwatch without laps gets only the subject and link.
        if (bestLap != null) {
            // Cells format
            WritableFont cellFont = new WritableFont(WritableFont.ARIAL);
            cellFont.setBoldStyle(WritableFont.BOLD);
            // One bold Arial format on a grey background is shared by every label cell.
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setFont(cellFont);
            cellFormat.setBackground(Colour.GREY_25_PERCENT);

            // Driver name
            Label driver = new Label(0, 2, context.getString(R.string.stopwatch_driver_name));
            driver.setCellFormat(cellFormat);
            sheet.addCell(driver);
            sheet.addCell(new Label(1, 2, driverName));

            // Best lap
            Label lapText = new Label(0, 4, context.getString(R.string.stopwatch_best_lap));
            lapText.setCellFormat(cellFormat);
            sheet.addCell(lapText);
            sheet.addCell(new Label(1, 4, TimeUtil.getFormattedTime(bestLap.getTime(), false, false)));

            // Laps
            Label lapNumber = new Label(0, 6, context.getString(R.string.stopwatch_lap));
            lapNumber.setCellFormat(cellFormat);
            sheet.addCell(lapNumber);
            Label lapTime = new Label(1, 6, context.getString(R.string.stopwatch_share_time_header));
            lapTime.setCellFormat(cellFormat);
            sheet.addCell(lapTime);
            Label difference = new Label(2, 6, context.getString(R.string.stopwatch_share_difference_header));
            difference.setCellFormat(cellFormat);
            sheet.addCell(difference);

            // Laps are numbered from 1 by list position; lap n goes to row 6 + n.
            int id = 1;
            int rowId = 7;
            for (Lap lap : laps) {
                sheet.addCell(new Label(0, rowId, String.valueOf(id)));
                sheet.addCell(new Label(1, rowId, TimeUtil.getFormattedTime(lap.getTime(), false, false)));
                sheet.addCell(new Label(2, rowId, TimeUtil.getFormattedTime(lap.getDifference(), true, false)));
                rowId++;
                id++;
            }
        }
    }
}
