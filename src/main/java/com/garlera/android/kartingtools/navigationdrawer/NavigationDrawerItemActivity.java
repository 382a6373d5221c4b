/*
 * A drawer entry that starts an activity when tapped; the adapter builds an explicit Intent from
 * activityClass. Setting a paid feature's intro activity here sends the user to that intro screen
 * instead.
 */
package com.garlera.android.kartingtools.navigationdrawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class NavigationDrawerItemActivity extends NavigationDrawerItem {
    private final Class<? extends Activity> activityClass;

    public NavigationDrawerItemActivity(String name, Drawable drawable, String googleAnalyticsLabel, Class<? extends Activity> activityClass) {
        this.name = name;
        this.drawable = drawable;
        this.googleAnalyticsLabel = googleAnalyticsLabel;
        this.activityClass = activityClass;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }
}
