/*
 * Shows a long snackbar for a string resource, with the accent background and toolbar text color
 * applied before it is displayed.
 */
package com.garlera.android.kartingtools.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

public class SnackBarUtil {

    public static void displaySimpleSnackbar(View view, Context context, int messageResId) {

        Snackbar snackbar = Snackbar.make(view, context.getString(messageResId), Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.accent));
        // The message view is found by the design library's snackbar_text id so its color can be
        // changed.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.toolbar_text));

        snackbar.show();
    }
}
