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
 * {@code snp_min} (default 0), {@code snp_max} (default 100), {@code snp_value} (default min).
 */
public class SwipeNumberPicker extends TextView {

    private final int minValue;
    private final int maxValue;
    private int value;
    private OnValueChangeListener onValueChangeListener;

    public SwipeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeNumberPicker);
        minValue = a.getInt(R.styleable.SwipeNumberPicker_snp_min, 0);
        maxValue = a.getInt(R.styleable.SwipeNumberPicker_snp_max, 100);
        value = a.getInt(R.styleable.SwipeNumberPicker_snp_value, minValue);
        a.recycle();
        setGravity(Gravity.CENTER);
        setText(Integer.toString(value));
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
     * Sets the value. With {@code notify} the listener is asked first and a false answer keeps the
     * old value; without it the value is set silently.
     */
    public void setValue(int value, boolean notify) {
        if (notify && !onValueChangeListener.onValueChange(this, this.value, value)) {
            return;
        }
        this.value = value;
        setText(Integer.toString(value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int newValue = Math.max(minValue, Math.min(maxValue, value + (event.getY() < getHeight() / 2f ? 1 : -1)));
            if (newValue != value) {
                setValue(newValue, true);
            }
        }
        return true;
    }
}
