package com.garlera.android.kartingtools.components;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Filter;
import android.widget.Filterable;

/**
 * Text field with a suggestion list. The whole list drops down as soon as the field gains focus or
 * is tapped, even when the text is empty; typing then filters it, and picking a suggestion fills
 * the text.
 *
 * No focus listener is set here, so callers stay free to use setOnFocusChangeListener.
 */
public class SuggestionEditText extends AppCompatAutoCompleteTextView {

    public SuggestionEditText(Context context) {
        super(context);
    }

    public SuggestionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuggestionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always enough: a threshold of 0, so even an empty text filters (an empty text keeps every
     * suggestion).
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            showAllSuggestions();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showAllSuggestions();
        }
        return handled;
    }

    /**
     * Resets the filter to the whole list, then drops the list down once the filter is done.
     */
    private void showAllSuggestions() {
        if (getAdapter() == null) {
            // No suggestions yet
            return;
        }

        ((Filterable) getAdapter()).getFilter().filter("", new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                // The list is shown only while the view is attached to a window and has suggestions
                if (getWindowToken() != null && count > 0) {
                    showDropDown();
                }
            }
        });
    }
}
