/*
 * A page with buy and subscribe buttons. onCreateView inflates the layout and has ButterKnife bind
 * the two annotated handlers to the buttons, and each handler passes the tap on to the hosting
 * activity.
 */
package com.garlera.android.kartingtools.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingIntroActivity;

public class RotaxMaxSeniorJettingIntro5Fragment extends Fragment {

    /**
     * The fragment must be attached to a RotaxMaxSeniorJettingIntroActivity. Any other host makes
     * this cast fail, and so does the subscribe handler's.
     */
    @OnClick(R.id.jettingBuy) void onBuyClick() {
        RotaxMaxSeniorJettingIntroActivity activity = (RotaxMaxSeniorJettingIntroActivity) getActivity();
        activity.buy();
    }

    @OnClick(R.id.jettingSubscribe) void onSubscribeButtonClick() {
        RotaxMaxSeniorJettingIntroActivity activity = (RotaxMaxSeniorJettingIntroActivity) getActivity();
        activity.subscribe();
    }

    public RotaxMaxSeniorJettingIntro5Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rotax_max_senior_jetting_intro_5_fragment, container, false);

        // This has to run after inflation, because binding looks up the jettingBuy and
        // jettingSubscribe views inside rootView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
