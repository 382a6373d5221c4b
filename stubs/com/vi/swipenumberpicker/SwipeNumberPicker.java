// Replacement for the com.vi SwipeNumberPicker: a TextView showing its value; a tap on the upper half adds one, on the lower half takes one.
package com.vi.swipenumberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

/**
 * Shows its value as text. A tap on its upper half steps the value up by one, on its lower half
 * down by one, staying within min..max; the listener is asked first (its true answer accepts the
 * change) and the value and text change after it answers. XML attributes (stubs/res/values/attrs.xml):
 * {@code snp_min} (default 0), {@code snp_max} (default 100), {@code snp_value} (default min,
 * clamped into min..max).
 */
public class SwipeNumberPicker extends TextView {

    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 100;

    private int minValue = DEFAULT_MIN;
    private int maxValue = DEFAULT_MAX;
    private int value = DEFAULT_MIN;
    private OnValueChangeListener onValueChangeListener;
    private float downY = -1f;

    public SwipeNumberPicker(Context context) {
        super(context);
        init(null, 0);
    }

    public SwipeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SwipeNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        int min = DEFAULT_MIN;
        int max = DEFAULT_MAX;
        Integer initial = null;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SwipeNumberPicker, defStyleAttr, 0);
            try {
                min = a.getInt(R.styleable.SwipeNumberPicker_snp_min, DEFAULT_MIN);
                max = a.getInt(R.styleable.SwipeNumberPicker_snp_max, DEFAULT_MAX);
                if (a.hasValue(R.styleable.SwipeNumberPicker_snp_value)) {
                    initial = a.getInt(R.styleable.SwipeNumberPicker_snp_value, min);
                }
            } finally {
                a.recycle();
            }
        }
        if (max < min) {
            max = min;
        }
        minValue = min;
        maxValue = max;
        value = clamp(initial == null ? min : initial);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setText(Integer.toString(value));
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    /**
     * Sets the value, clamped into min..max. With {@code notify} the listener is asked first and
     * a false answer keeps the old value; without it the value is set silently.
     */
    public void setValue(int value, boolean notify) {
        changeValue(clamp(value), notify);
    }

    private void changeValue(int newValue, boolean notify) {
        int oldValue = this.value;
        if (notify && onValueChangeListener != null && newValue != oldValue) {
            if (!onValueChangeListener.onValueChange(this, oldValue, newValue)) {
                return;
            }
        }
        this.value = newValue;
        setText(Integer.toString(newValue));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float y = downY >= 0f ? downY : event.getY();
                downY = -1f;
                step(y < getHeight() / 2f ? 1 : -1);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1f;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void step(int delta) {
        int newValue = clamp(value + delta);
        if (newValue != value) {
            changeValue(newValue, true);
        }
    }
}
