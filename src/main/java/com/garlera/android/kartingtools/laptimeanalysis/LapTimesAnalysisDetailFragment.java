/*
 * Shows one driver session's best, worst and average lap times and a regularity score. newInstance
 * places the session in the arguments, onCreate reads it back, and onCreateView binds the text
 * views before filling them. With no laps, the views keep whatever text the layout gives them.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.stopwatch.DriverSession;
import com.garlera.android.kartingtools.stopwatch.Lap;
import com.garlera.android.kartingtools.util.TimeUtil;
import com.garlera.android.kartingtools.util.UnitFormatter;

import java.util.List;

public class LapTimesAnalysisDetailFragment extends Fragment {
    @BindView(R.id.lapTimesAnalysisBestLap) TextView bestLapTextView;
    @BindView(R.id.lapTimesAnalysisWorstLap) TextView worstLapTextView;
    @BindView(R.id.lapTimesAnalysisAverageLap) TextView averageLapTextView;
    @BindView(R.id.lapTimesAnalysisRegularity) TextView regularityTextView;

    private static final String DRIVER_SESSION_PARAM = "DRIVER_SESSION_PARAM";
    private DriverSession driverSession;

    public static LapTimesAnalysisDetailFragment newInstance(DriverSession driverSession) {
        LapTimesAnalysisDetailFragment fragment = new LapTimesAnalysisDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DRIVER_SESSION_PARAM, driverSession);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the text views bound, so it runs only after ButterKnife.bind in onCreateView.
     */
    private void setData(List<Lap> laps) {
        if (!laps.isEmpty()) {
            // Sentinel starting values, so the first lap always replaces both the best and the
            // worst.
            long bestLap = Long.MAX_VALUE;
            long worstLap = Long.MIN_VALUE;
            long average = 0L;

            long totalTime = 0L;
            for (Lap lap : laps) {
                long lapTime = lap.getTime();
                bestLap = lapTime < bestLap ? lapTime : bestLap;
                worstLap = lapTime > worstLap ? lapTime : worstLap;
                totalTime += lapTime;
            }

            // Integer division truncates the result: laps of 61000 and 62001 give a total of
            // 123001 and an average of 61500.
            average = totalTime / laps.size();

            // The deviation below is measured from the truncated average, so it can be slightly
            // off for uneven totals.
            double totalError = 0;
            for (Lap lap : laps) {
                totalError += Math.pow((lap.getTime() - average), 2.0);
            }

            // 100% minus ten points per second of standard deviation, floored at 0
            double regularity = 100 - (Math.sqrt(totalError / laps.size())) / 1000 * 10;
            // Laps of 60000 and 62000 give an average of 61000, squared errors adding to 2000000,
            // a deviation of 1000 and a regularity of 90.
            regularity = regularity < 0 ? 0 : regularity;

            bestLapTextView.setText(TimeUtil.getFormattedTime(bestLap, false, false));
            worstLapTextView.setText(TimeUtil.getFormattedTime(worstLap, false, false));
            averageLapTextView.setText(TimeUtil.getFormattedTime(average, false, false));
            // UnitFormatter formats the number before the percent sign is appended.
            regularityTextView.setText(UnitFormatter.format(regularity, true) + "%");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is taken from the arguments, so it survives fragment recreation.
        driverSession = (DriverSession) getArguments().getSerializable(DRIVER_SESSION_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lap_times_analysis_detail_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Runs after binding, because setData writes straight to the bound text views.
        setData(driverSession.getLaps());
        return rootView;
    }
}
