/*
 * Max speed calculator screen: it reads engine RPM, front and rear sprocket teeth counts and rear
 * wheel diameter from four text fields, and asks a presenter to compute the top speed whenever any
 * field changes. Each field is parsed leniently, and unparsable text is passed on as null. The
 * wheel diameter always reaches the presenter in centimetres, whatever unit the user types. The
 * presenter answers through the view methods, either with a speed to format or with a validation
 * error attached to one field, which also blanks the result.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.presenter.MaxSpeedPresenter;
import com.garlera.android.kartingtools.mvp.validation.ValidationErrorFormatter;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.viewpresenter.MaxSpeedVP;
import com.garlera.android.kartingtools.util.UnitConversionUtil;
import com.garlera.android.kartingtools.util.UnitFormatter;

public class MaxSpeedActivity extends AbstractSubActivity implements MaxSpeedVP.View {

    @BindView(R.id.maxSpeedResult)
    TextView maxSpeedResult;

    @BindView(R.id.frontSprocketTeethCount)
    EditText frontSprocketTeethCount;
    @BindView(R.id.sprocketTeethCount)
    EditText sprocketTeethCount;
    @BindView(R.id.wheelDiameter)
    EditText wheelDiameter;
    @BindView(R.id.maxEngineRpm)
    EditText maxEngineRpm;
    /**
     * Created with the activity instance itself before onCreate, so it can call back into the view
     * methods once computation begins.
     */
    private MaxSpeedVP.Presenter presenter = new MaxSpeedPresenter(this);

    @Override
    protected String getScreenName() {
        // Yields "MaxSpeedActivity", the same string passed below as the app indexing key.
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.max_speed_activity);
        initToolbar();

        // Must follow setContentView, because the bound fields are found in the inflated layout
        // and stay null until this call.
        ButterKnife.bind(this);

        // Defaults are filled in before the watchers are attached, so these setText calls do not
        // each trigger a computation; the single onValueUpdated call then shows the result for the
        // defaults.
        maxEngineRpm.setText("14000");
        frontSprocketTeethCount.setText("10");
        sprocketTeethCount.setText("74");
        // With inch units the hint and the default value switch to inches; onValueUpdated converts
        // the typed value back to centimetres.
        if (UnitConversionUtil.useInch(this)) {
            wheelDiameter.setHint(getString(R.string.maxspeed_rear_wheel_diameter_inch));
            wheelDiameter.setText("10.6");
        } else {
            wheelDiameter.setText("27.3");
        }
        onValueUpdated();

        maxEngineRpm.addTextChangedListener(textWatcher);
        frontSprocketTeethCount.addTextChangedListener(textWatcher);
        sprocketTeethCount.addTextChangedListener(textWatcher);
        wheelDiameter.addTextChangedListener(textWatcher);

        enableAppIndexing(R.string.activity_max_speed,
                R.string.activity_description_max_speed,
                getClass().getSimpleName());
    }

    /**
     * Only onTextChanged acts, recomputing on every edit of any of the four fields, keystroke by
     * keystroke.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onValueUpdated();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // do nothing
        }
    };

    /**
     * Each failed parse leaves its value null, for example for an empty field or "12a". The
     * presenter receives all four values in one call either way.
     */
    private void onValueUpdated() {
        Integer engineRpm = null;
        Integer frontSprocketTeethCount = null;
        Integer sprocketTeethCount = null;
        Double wheelDiameter = null;

        try {
            engineRpm = Integer.parseInt(this.maxEngineRpm.getText().toString());
        } catch (NumberFormatException e) {
            // leave it empty
        }

        try {
            frontSprocketTeethCount = Integer.parseInt(this.frontSprocketTeethCount.getText().toString());
        } catch (NumberFormatException e) {
            // leave it empty
        }

        try {
            sprocketTeethCount = Integer.parseInt(this.sprocketTeethCount.getText().toString());
        } catch (NumberFormatException e) {
            // leave it empty
        }


        try {
            wheelDiameter = Double.parseDouble(this.wheelDiameter.getText().toString());
            // Conversion runs only when parsing succeeded, so an inch value such as "10.6" is
            // turned into centimetres while an unparsable field stays null.
            wheelDiameter = UnitConversionUtil.convertInchToCmIfNecessary(wheelDiameter, MaxSpeedActivity.this); // always provide cm
        } catch (NumberFormatException e) {
            // leave it empty
        }

        presenter.computeMaxSpeed(engineRpm, frontSprocketTeethCount, sprocketTeethCount, wheelDiameter);
    }

    @Override
    public void setMaxSpeedResultInKmh(double maxSpeedkmh) {
        // The leading space matches the " -" shown by setNoResult.
        maxSpeedResult.setText(" " +
                UnitFormatter.formatSpeed(maxSpeedkmh, this, true));
    }

    @Override
    public void setFrontSprocketTeethCountIntError(ValidationException exception) {
        // Blanking the result first means a stale speed never sits beside a field marked invalid.
        setNoResult();
        frontSprocketTeethCount.setError(ValidationErrorFormatter.format(exception, this));
    }

    @Override
    public void setSprocketTeethCountIntError(ValidationException exception) {
        setNoResult();
        sprocketTeethCount.setError(ValidationErrorFormatter.format(exception, this));
    }

    @Override
    public void setWheelDiameterCmError(ValidationException exception) {
        setNoResult();
        wheelDiameter.setError(ValidationErrorFormatter.format(exception, this));
    }

    @Override
    public void setMaxEngineRPMError(ValidationException exception) {
        setNoResult();
        maxEngineRpm.setError(ValidationErrorFormatter.format(exception, this));
    }

    private void setNoResult() {
        maxSpeedResult.setText(" -");
    }
}
