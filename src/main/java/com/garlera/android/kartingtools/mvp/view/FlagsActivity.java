/*
 * Static screen with no presenter or inputs: it inflates the flags layout, sets up the toolbar and
 * registers app indexing, reporting its class name as the screen name.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.os.Bundle;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;

public class FlagsActivity extends AbstractSubActivity {

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flags_activity);
        initToolbar();
        enableAppIndexing(R.string.activity_flags, R.string.activity_description_flags, getClass().getSimpleName());
    }

}
