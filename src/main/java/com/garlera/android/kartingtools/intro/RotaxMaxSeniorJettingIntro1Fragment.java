/*
 * A static page whose onCreateView only inflates its layout, passing false so that the container,
 * not this code, attaches the view.
 */
package com.garlera.android.kartingtools.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlera.android.kartingtools.activity.R;

public class RotaxMaxSeniorJettingIntro1Fragment extends Fragment {

    /**
     * Kept public and empty because the framework recreates fragments reflectively through this
     * constructor.
     */
    public RotaxMaxSeniorJettingIntro1Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rotax_max_senior_jetting_intro_1_fragment, container, false);
        return rootView;
    }
}
