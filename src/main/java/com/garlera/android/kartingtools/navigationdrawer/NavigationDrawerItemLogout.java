/*
 * A drawer entry with no extra data; the adapter logs out and starts HomeActivity when it is
 * tapped.
 */
package com.garlera.android.kartingtools.navigationdrawer;

import android.graphics.drawable.Drawable;

public class NavigationDrawerItemLogout extends NavigationDrawerItem {
    public NavigationDrawerItemLogout(String name, Drawable drawable, String googleAnalyticsLabel) {
        this.name = name;
        this.drawable = drawable;
        this.googleAnalyticsLabel = googleAnalyticsLabel;
    }
}
