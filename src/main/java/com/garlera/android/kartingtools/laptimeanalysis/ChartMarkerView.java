/*
 * Chart pop-up that shows the value of the touched point as a formatted time, drawn centred above
 * that point.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.util.TimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

public class ChartMarkerView extends MarkerView {
    @BindView(R.id.chartMarkerTextView)
    TextView chartMarkerTextView;

    public ChartMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        // Binds chartMarkerTextView from the inflated marker layout; refreshContent needs this
        // binding in place.
        ButterKnife.bind(this);
    }

    @Override
    public int getXOffset() {
        // Shifts the marker left by half its width so it is centred on the point; a 120 px wide
        // marker gives -60.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // Shifts the marker up by its full height so its bottom edge sits on the point.
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // The float value is cast to long, so any fractional part is dropped before formatting.
        chartMarkerTextView.setText(TimeUtil.getFormattedTime((long) e.getVal(), false, false));
    }
}
