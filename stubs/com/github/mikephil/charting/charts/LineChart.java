// Replacement for MPAndroidChart 2.x LineChart: a view drawing each LineDataSet as a polyline in its colour and width.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set of its {@link LineData}, in list order (the last on top), as a polyline:
 * x is the entry's x index spread over the width, y its value scaled to the height between the
 * smallest and largest value of all sets (zero included when the left axis starts at zero). Lines
 * use the set's colour and width (dp); circles of the set's circle size (dp, 0 for none) mark
 * the points. Borders are drawn when enabled; axes, grid, legend, marker and animation settings
 * are kept and not drawn.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    private boolean pinchZoom = false;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float pad = 8f * density;
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (right <= left || bottom <= top) {
            return;
        }

        if (drawBorders) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth * density);
            canvas.drawRect(left, top, right, bottom, borderPaint);
        }

        LineData data = getData();
        if (data == null) {
            return;
        }

        int xCount = data.getXValCount();
        boolean any = false;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                any = true;
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
                xCount = Math.max(xCount, e.getXIndex() + 1);
            }
        }
        if (!any) {
            return;
        }
        if (axisLeft.isStartAtZeroEnabled()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        if (yMax == yMin) {
            yMax += 1f;
            yMin -= 1f;
        }
        float xRange = Math.max(1, xCount - 1);
        float yRange = yMax - yMin;

        for (LineDataSet set : data.getDataSets()) {
            if (set.getYVals().isEmpty()) {
                continue;
            }
            path.reset();
            boolean first = true;
            for (Entry e : set.getYVals()) {
                float x = left + (right - left) * e.getXIndex() / xRange;
                float y = bottom - (bottom - top) * (e.getVal() - yMin) / yRange;
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);

            if (set.getCircleSize() > 0f) {
                circlePaint.setColor(set.getCircleColor());
                float radius = set.getCircleSize() * density;
                for (Entry e : set.getYVals()) {
                    float x = left + (right - left) * e.getXIndex() / xRange;
                    float y = bottom - (bottom - top) * (e.getVal() - yMin) / yRange;
                    canvas.drawCircle(x, y, radius, circlePaint);
                }
            }
        }
    }
}
