// Replacement for the com.vi SwipeNumberPicker value listener.
package com.vi.swipenumberpicker;

public interface OnValueChangeListener {

    /**
     * Called before the picker takes {@code newValue}.
     *
     * @return true to accept the new value, false to keep {@code oldValue}
     */
    boolean onValueChange(SwipeNumberPicker view, int oldValue, int newValue);
}
