/*
 * Ties the setup's idle jet number to an IntField: the parent gets the view id and hide-preference
 * key, and Integer values are read from and written to the setup unchanged.
 */
package com.garlera.android.kartingtools.setups.fields.engine;

import android.app.Activity;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.validator.Validator;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.fields.IntField;

import java.util.ArrayList;
import java.util.List;

public class IdleJetField extends IntField {
    public IdleJetField(Setup setup, Activity activity) {
        super(setup, activity);
    }

    @Override
    public int getTextViewId() {
        return R.id.setupFieldIdleJet;
    }

    @Override
    protected String getHideFieldPreferenceKey() {
        return "hideSetupFieldIdleJet";
    }

    /**
     * An empty list is created on each call, so no range check applies to the jet size here.
     */
    @Override
    public List<Validator<Integer>> getValidators() {
        return new ArrayList<>();
    }

    @Override
    public Integer getValue() {
        return setup.getIdleJet();
    }

    @Override
    public void setValue(Integer value) {
        setup.setIdleJet(value);
    }
}
