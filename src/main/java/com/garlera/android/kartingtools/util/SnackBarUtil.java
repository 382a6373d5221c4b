package com.garlera.android.kartingtools.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

public class SnackBarUtil {

    public static void displaySimpleSnackbar(View coordinatorLayout, Context context, int messageResId) {

        // Duration 0 is used as the display length.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, context.getString(messageResId), 0);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.accent));
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));

        snackbar.show();
    }
}
