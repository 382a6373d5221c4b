/*
 * A drawer entry holding a URL that the adapter parses into a Uri and opens with an ACTION_VIEW
 * intent.
 */
package com.garlera.android.kartingtools.navigationdrawer;

import android.graphics.drawable.Drawable;

public class NavigationDrawerItemLink extends NavigationDrawerItem {
    private final String url;

    public NavigationDrawerItemLink(String name, Drawable drawable, String googleAnalyticsLabel, String url) {
        this.name = name;
        this.drawable = drawable;
        this.googleAnalyticsLabel = googleAnalyticsLabel;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
