/*
 * A page with buy and subscribe buttons. onCreateView inflates the layout and has ButterKnife bind
 * the two annotated handlers, and each handler passes the tap on to the hosting activity.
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
import com.garlera.android.kartingtools.activity.setups.SetupsIntroActivity;

public class SetupsIntro5Fragment extends Fragment {

    /**
     * The fragment must be attached to a SetupsIntroActivity. Any other host makes this cast fail,
     * and so does the subscribe handler's.
     */
    @OnClick(R.id.setupsBuy) void onBuyClick() {
        SetupsIntroActivity activity = (SetupsIntroActivity) getActivity();
        activity.buy();
    }

    @OnClick(R.id.setupsSubscribe) void onSubscribeButtonClick() {
        SetupsIntroActivity activity = (SetupsIntroActivity) getActivity();
        activity.subscribe();
    }


    public SetupsIntro5Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setups_intro_5_fragment, container, false);

        // This has to run after inflation, because binding looks up setupsBuy and setupsSubscribe
        // inside rootView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
