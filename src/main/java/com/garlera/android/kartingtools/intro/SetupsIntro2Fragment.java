/*
 * A static page whose onCreateView only inflates its layout, passing false so the container
 * attaches the view.
 */
package com.garlera.android.kartingtools.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlera.android.kartingtools.activity.R;

public class SetupsIntro2Fragment extends Fragment {

    /**
     * Kept public and empty because the framework recreates fragments reflectively through this
     * constructor.
     */
    public SetupsIntro2Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setups_intro_2_fragment, container, false);
        return rootView;
    }
}
