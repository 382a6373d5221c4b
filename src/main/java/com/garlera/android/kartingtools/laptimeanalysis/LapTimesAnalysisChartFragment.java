/*
 * Draws each driver session's lap times as one line on a LineChart, with lap numbers along the x
 * axis and formatted times on the y axis. newInstance stores the sessions and a highlighted driver
 * index in the fragment arguments, and onCreate reads them back. onCreateView then binds the
 * chart, configures it and builds its data, in that order. highlight() stores a new index and
 * rebuilds the data, which gives the chosen driver a strong, thick, circled line drawn on top of
 * the others.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.stopwatch.DriverSession;
import com.garlera.android.kartingtools.stopwatch.DriverSessions;
import com.garlera.android.kartingtools.stopwatch.Lap;
import com.garlera.android.kartingtools.util.TimeUtil;
import com.github.mikephil.charting.animation.AnimationEasing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LapTimesAnalysisChartFragment extends Fragment {
    @BindView(R.id.chart) LineChart chart;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String DRIVERS_LAPS_PARAM = "DRIVERS_LAPS_PARAM";
    private static final String HIGHLIGHTED_DRIVER_ID_PARAM = "HIGHLIGHTED_DRIVER_ID_PARAM";

    private DriverSessions driverSessions;
    private int highlightedDriverId;
    /**
     * Used both for the left axis labels and for the line data, so axis ticks and values are
     * formatted the same way; fractions are truncated by the long cast.
     */
    private ValueFormatter valueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return TimeUtil.getFormattedTime((long)value, false, false);
        }
    };

    /**
     * Needs the chart bound and the fragment attached, because it reads colours through getContext
     * and builds the marker from getActivity.
     */
    private void configureChart() {
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(true);
        chart.setBorderColor(ContextCompat.getColor(getContext(), R.color.grey_light));
        chart.setBorderWidth(0.5f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.grey_light));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.grey_light));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setValueFormatter(valueFormatter);
        leftAxis.setDrawAxisLine(false);
        // Lets the y axis fit the range of the lap times instead of stretching down to zero.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is shown, so times appear once.
        rightAxis.setEnabled(false);

        chart.setHighlightIndicatorEnabled(false);
        chart.setPinchZoom(false);

        chart.getLegend().setEnabled(false);

        // Touching a point shows its formatted time through ChartMarkerView.
        chart.setMarkerView(new ChartMarkerView(getActivity()));

        // Animates the lines along the x axis over 1500 ms.
        chart.animateX(1500, AnimationEasing.EasingOption.EaseInOutQuart);
    }

    /**
     * Returns the largest lap count across sessions, or 0 when there are no sessions; counts of 5,
     * 8 and 3 give 8.
     */
    private int getMaxLapCount(DriverSessions driverSessions) {
        int maxNumberOfLaps = 0;
        for (DriverSession driverSession : driverSessions.getDriverSessions()) {
            int driverNumberOfLaps = driverSession.getLaps().size();
            maxNumberOfLaps = driverNumberOfLaps > maxNumberOfLaps ? driverNumberOfLaps : maxNumberOfLaps;
        }
        return maxNumberOfLaps;
    }

    public static LapTimesAnalysisChartFragment newInstance(DriverSessions driverSessions, int highlightedDriverId) {
        LapTimesAnalysisChartFragment fragment = new LapTimesAnalysisChartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DRIVERS_LAPS_PARAM, driverSessions);
        // The int is boxed to an Integer here, and onCreate reads it back with getInt.
        bundle.putSerializable(HIGHLIGHTED_DRIVER_ID_PARAM, highlightedDriverId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Counts the sessions that have at least one lap and returns true only when more than one
     * does; lap counts of 4, 0 and 2 give 2, so true.
     */
    private boolean shouldEnableLegend(DriverSessions driverSessions) {
        int driversWithSessions = 0;
        for (DriverSession driverSession : driverSessions.getDriverSessions()) {
            driversWithSessions = !driverSession.getLaps().isEmpty() ? ++driversWithSessions : driversWithSessions;
        }

        return driversWithSessions > 1;
    }

    /**
     * The view must already exist, because setData writes to the bound chart; invalidate then
     * redraws the chart with the new styling.
     */
    public void highlight(int driverId) {
        this.highlightedDriverId = driverId;
        setData(driverSessions, highlightedDriverId);
        chart.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring from the arguments lets the fragment rebuild the same state when the system
        // recreates it.
        driverSessions = (DriverSessions) getArguments().getSerializable(DRIVERS_LAPS_PARAM);
        highlightedDriverId = getArguments().getInt(HIGHLIGHTED_DRIVER_ID_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lap_times_analysis_chart_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Configuration comes before setData, so the axis formatter and marker are in place when
        // the data is attached.
        configureChart();
        setData(driverSessions, highlightedDriverId);
        return rootView;
    }

    /**
     * highlightedDriverId must be a valid index into the session list, because it is used as a
     * list position when the highlighted set is moved to the end. Each call builds a new LineData
     * and replaces the chart's current data.
     */
    public void setData(DriverSessions driverSessions, int highlightedDriverId) {
        ArrayList<String> xVals = new ArrayList<>();
        // The loop condition calls getMaxLapCount on every pass. The labels run from "1" up to the
        // longest session's lap count, so a maximum of 3 gives "1", "2" and "3".
        for (int i = 1; i <= getMaxLapCount(driverSessions); i++) {
            xVals.add(String.valueOf(i));
        }

        ArrayList<LineDataSet> driversLapSetList = new ArrayList<>();

        // Indices 0 to 2 hold the full line colours and 3 to 5 their light versions, in the same
        // order.
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getContext(), R.color.chart_line_1));
        colors.add(ContextCompat.getColor(getContext(), R.color.chart_line_2));
        colors.add(ContextCompat.getColor(getContext(), R.color.chart_line_3));
        colors.add(ContextCompat.getColor(getContext(), R.color.chart_line_1_light));
        colors.add(ContextCompat.getColor(getContext(), R.color.chart_line_2_light));
        colors.add(ContextCompat.getColor(getContext(), R.color.chart_line_3_light));

        // driverId is the session's position in the list. It is compared with highlightedDriverId,
        // and its 1-based form is added after the label string.
        int driverId = 0;
        for (DriverSession driverSession : driverSessions.getDriverSessions()) {
            boolean highlight = driverId == highlightedDriverId;

            ArrayList<Entry> yVals = new ArrayList<>();
            int x = 0;
            for (Lap lap : driverSession.getLaps()) {
                // Entry x values start at 0, so a driver's first lap sits under the label "1".
                yVals.add(new Entry(lap.getTime(), x++));
            }

            LineDataSet driverLapSet = new LineDataSet(yVals, getString(R.string.lap_times_analysis_driver) + " " + (driverId + 1));
            // Highlighted driver uses the full color, others the light variant three entries further
            Integer color = colors.get(highlight ? driverId : driverId + 3);
            driverLapSet.setColor(color);
            driverLapSet.setCircleColor(color);
            driverLapSet.setLineWidth(highlight ? 4f : 2f);
            // A circle size of 0 hides the point circles on lines that are not highlighted.
            driverLapSet.setCircleSize(highlight ? 4f : 0f);
            // Per-point labels are hidden; the marker view shows a value on touch instead.
            driverLapSet.setDrawValues(false);
            driversLapSetList.add(driverLapSet);

            driverId++;
        }

        // Move the highlighted set to the end so it is drawn on top
        LineDataSet highLightedDriverLapSet = driversLapSetList.get(highlightedDriverId);
        // The set is removed by object rather than by index, so the list shifts and the set is
        // then added as the last entry.
        driversLapSetList.remove(highLightedDriverLapSet);
        driversLapSetList.add(highLightedDriverLapSet);

        LineData lineData = new LineData(xVals, driversLapSetList);
        lineData.setValueFormatter(valueFormatter);
        chart.setData(lineData);
    }
}
