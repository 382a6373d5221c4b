/*
 * Computes how much oil to add to a fuel quantity from either an oil percentage or an oil ratio. A
 * boolean preference decides which of the two the first field holds, and a stored string
 * preference supplies that field's starting value. Each edit reparses both fields, passing null
 * for unparseable text. The presenter answers with either a quantity or an error on one field
 * through the View callbacks.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.presenter.FuelOilMixPresenter;
import com.garlera.android.kartingtools.mvp.validation.ValidationErrorFormatter;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.viewpresenter.FuelOilMixVP;
import com.garlera.android.kartingtools.util.UnitFormatter;

public class FuelOilMixActivity extends AbstractSubActivity implements FuelOilMixVP.View {

    @BindView(R.id.percentageOrRatio)
    EditText percentageOrRatio;
    @BindView(R.id.fuelQuantity)
    EditText fuelQuantity;
    @BindView(R.id.oilQuantity)
    TextView oilQuantity;

    private FuelOilMixVP.Presenter presenter = new FuelOilMixPresenter(this);

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            compute();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Reads the stored default as text and accepts a comma as the decimal separator, so "2,5"
     * becomes 2.5; a missing or unparseable value returns null, and onCreate then uses its
     * built-in fallback.
     */
    private Double getDefaultOilPercentageRatio(Context context) {
        Double result = null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String percentageOrRatioRaw = preferences.getString("fueloilmixpercentageratio", null);
        if (percentageOrRatioRaw != null) {
            try {
                result = Double.parseDouble(percentageOrRatioRaw.replace(",", "."));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    private void setNoResult() {
        oilQuantity.setText(" -");
    }

    /**
     * Read fresh on each call; it is false when the preference has never been set.
     */
    private boolean useOilRatioInsteadOfPercentage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("useoilratio", false);
    }

    void compute() {

        Double percentageOrRatioValue = null; // percentage or ratio
        Double fuelQuantityValue = null;

        // Unlike the stored default, field text is parsed without replacing commas, so "2,5" typed
        // here yields null.
        try {
            percentageOrRatioValue = Double.parseDouble(percentageOrRatio.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        try {
            fuelQuantityValue = Double.parseDouble(fuelQuantity.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        // The current mode flag is sent along with both values on every computation.
        presenter.computeOilQuantity(percentageOrRatioValue, fuelQuantityValue, useOilRatioInsteadOfPercentage(this));
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuel_oil_mix_ratio_activity);
        initToolbar();
        ButterKnife.bind(this);

        Double defaultRatio = getDefaultOilPercentageRatio(this);
        // The hint and fallback follow the mode: percentage mode falls back to 4.0 and ratio mode
        // to 25. A stored default overrides either one and is shown through Double.toString, so 25
        // appears as 25.0.
        if (!useOilRatioInsteadOfPercentage(this)) {
            percentageOrRatio.setHint(R.string.fueloilmixratio_percentage);
            if (defaultRatio == null) {
                percentageOrRatio.setText("4.0");
            } else {
                percentageOrRatio.setText(defaultRatio.toString());
            }
        } else {
            percentageOrRatio.setHint(R.string.fueloilmixratio_ratio);
            if (defaultRatio == null) {
                percentageOrRatio.setText("25");
            } else {
                percentageOrRatio.setText(defaultRatio.toString());
            }
        }

        // The first result is computed before the listeners are attached, so the setText calls
        // above do not fire the watcher.
        compute();
        percentageOrRatio.addTextChangedListener(textWatcher);
        fuelQuantity.addTextChangedListener(textWatcher);

        enableAppIndexing(R.string.activity_fuel_oil_mix_ratio, R.string.activity_description_fuel_oil_mix_ratio, getClass().getSimpleName());
    }

    @Override
    public void setFuelQuantityError(ValidationException ex) {
        // An error clears the shown quantity before the message is set on the offending field.
        setNoResult();
        fuelQuantity.setError(ValidationErrorFormatter.format(ex, this));
    }

    @Override
    public void setOilQuantityResult(double oilQuantityValue) {
        oilQuantity.setText(" " + UnitFormatter.formatQuantity(oilQuantityValue));
    }

    @Override
    public void setPercentageOrRatioError(ValidationException ex) {
        setNoResult();
        percentageOrRatio.setError(ValidationErrorFormatter.format(ex, this));
    }
}
