/*
 * Shows the last advanced stopwatch intro page, whose two buttons forward clicks to the hosting
 * activity's buy and subscribe flows.
 */
package com.garlera.android.kartingtools.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.AdvancedStopwatchIntroActivity;
import com.garlera.android.kartingtools.activity.R;

public class AdvancedStopwatchIntro5Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advanced_stopwatch_intro_5_fragment, container, false);
        // Binding after inflation wires both button listeners through the generated view binding;
        // without it the clicks reach nothing.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.advancedStopwatchBuy)
    void onBuyClick() {
        ((AdvancedStopwatchIntroActivity) getActivity()).buy();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.advancedStopwatchSubscribe)
    void onSubscribeButtonClick() {
        ((AdvancedStopwatchIntroActivity) getActivity()).subscribe();
    }
}
