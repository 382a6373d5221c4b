/*
 * A drawer entry that opens an email draft when tapped; the adapter sends the stored address as
 * EXTRA_EMAIL with an ACTION_SEND intent.
 */
package com.garlera.android.kartingtools.navigationdrawer;

import android.graphics.drawable.Drawable;

public class NavigationDrawerItemContact extends NavigationDrawerItem {
    private final String email;

    public NavigationDrawerItemContact(String name, Drawable drawable, String googleAnalyticsLabel, String email) {
        this.name = name;
        this.drawable = drawable;
        this.googleAnalyticsLabel = googleAnalyticsLabel;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
