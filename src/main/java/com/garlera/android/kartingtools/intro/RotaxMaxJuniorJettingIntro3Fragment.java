/*
 * Displays a static junior jetting intro page with no listeners or state. The view is not attached
 * here because the fragment manager adds it to the container.
 */
package com.garlera.android.kartingtools.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlera.android.kartingtools.activity.R;

public class RotaxMaxJuniorJettingIntro3Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rotax_max_junior_jetting_intro_3_fragment, container, false);
    }

}
