/*
 * Shows the last import intro page, whose two buttons forward clicks to the hosting activity's buy
 * and subscribe flows.
 */
package com.garlera.android.kartingtools.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.AlfanoImportIntroActivity;
import com.garlera.android.kartingtools.activity.R;

public class AlfanoImportIntro5Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alfano_import_intro_5_fragment, container, false);
        // Binding after inflation wires both button listeners through the generated view binding;
        // without it the buttons do nothing.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.alfanoImportBuy)
    void onBuyClick() {
        ((AlfanoImportIntroActivity) getActivity()).buy();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.alfanoImportSubscribe)
    void onSubscribeButtonClick() {
        ((AlfanoImportIntroActivity) getActivity()).subscribe();
    }
}
