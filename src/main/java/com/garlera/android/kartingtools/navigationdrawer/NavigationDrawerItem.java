/*
 * Holds the label, icon and analytics label common to all drawer entries; the subclass
 * constructors set these protected fields, and the adapter reads them through the getters.
 */
package com.garlera.android.kartingtools.navigationdrawer;

import android.graphics.drawable.Drawable;

public abstract class NavigationDrawerItem {
    protected String name;
    protected Drawable drawable;
    protected String googleAnalyticsLabel;

    public Drawable getDrawable() {
        return drawable;
    }

    public String getGoogleAnalyticsLabel() {
        return googleAnalyticsLabel;
    }

    public String getName() {
        return name;
    }

}
