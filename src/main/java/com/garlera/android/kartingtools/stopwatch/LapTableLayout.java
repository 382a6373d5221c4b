package com.garlera.android.kartingtools.stopwatch;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

import java.util.List;

/**
 * Display the laps of a Stopwatch
 */
public class LapTableLayout extends TableLayout {

    public LapTableLayout(Context context) {
        super(context);
    }

    public LapTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reset all the views to add it over and over
     *
     * @param laps List of laps to be displayed
     * @param bestLap to display the best lap in a different color.
     * @param context context used to create the views
     */
    public void generateLapsDisplay(List<Lap> laps, Lap bestLap, Context context) {
        // Rows are rebuilt from scratch each call, so the table always mirrors the list with no
        // leftovers.
        removeAllViews();
        for (Lap lap : laps) {
            TableRow row = new TableRow(context);
            TextView lapNumber = new TextView(context);
            lapNumber.setGravity(Gravity.LEFT);
            lapNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            lapNumber.setTypeface(null, Typeface.BOLD);
            lapNumber.setText(String.valueOf(lap.getId()));

            TextView lapDifference = new TextView(context);
            lapDifference.setGravity(Gravity.RIGHT);
            lapDifference.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            lapDifference.setText(lap.getFormattedDifference());
            // Right padding keeps the difference column clear of the lap time column.
            lapDifference.setPadding(0, 0, 70, 0);
            lapDifference.setTextColor(ContextCompat.getColor(context, R.color.grey_semi_light));

            TextView lapTime = new TextView(context);
            lapTime.setGravity(Gravity.RIGHT);
            lapTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            lapTime.setTypeface(null, Typeface.BOLD);
            lapTime.setText(lap.getFormattedTime());
            // bestLap may be null, and Lap.equals throws on a null argument.
            if (bestLap != null && lap.equals(bestLap)) {
                lapTime.setTextColor(ContextCompat.getColor(context, R.color.accent));
            }

            row.addView(lapNumber);
            row.addView(lapDifference);
            row.addView(lapTime);
            // Inserting at index 0 puts the newest lap on top.
            addView(row, 0);
        }
    }



}
