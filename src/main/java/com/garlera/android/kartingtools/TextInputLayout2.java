package com.garlera.android.kartingtools;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * <p>This is a workaround for the missing addition to TextInputLayout.
 * It lets you position the hint before input has been started.</p>
 *
 * Currently it works only for TextInputLayouts having one EditText.
 */
public class TextInputLayout2 extends TextInputLayout {

    /**
     * Hint taken from the EditText when it is added, then applied to this layout on the first
     * draw.
     */
    private CharSequence mHint;
    private boolean mIsHintSet;

    public TextInputLayout2(final Context context) {
        super(context);
    }

    public TextInputLayout2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only an EditText child donates its hint; with more than one, the last one added wins.
     */
    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            mHint = ((EditText) child).getHint();
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Runs once, on the first draw after the view is laid out; mIsHintSet keeps later draws
        // from running it again.
        if (!mIsHintSet && ViewCompat.isLaidOut(TextInputLayout2.this)) {
            // Temporarily set the hint to null so that it doesn't resize the EditText
            setHint(null);

            // now, retrieve the current EditText hint from that
            final CharSequence currentHint = getEditText().getHint();
            // and see whether someone else already set our super class hint to something not null
            if (currentHint != null && currentHint.length() > 0) {
                mHint = currentHint;
            }

            // now set the hint on our super class so that all that jazz happens properly
            setHint(mHint);

            // Guard flag, so the hint is set only once and redrawing never loops back into
            // setHint.
            mIsHintSet = true;
        }
    }
}
