/*
 * Computes average speed from a track length and a lap time. Each edit in either field reparses
 * both fields and hands the results to the presenter, passing null where parsing fails. The
 * presenter answers through the View callbacks with either a formatted speed or an error on one
 * field. Views are bound before the first computation, and the listeners are attached only after
 * the sample values are in place.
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
import com.garlera.android.kartingtools.mvp.presenter.AverageSpeedPresenter;
import com.garlera.android.kartingtools.mvp.validation.ValidationErrorFormatter;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.viewpresenter.AverageSpeedVP;
import com.garlera.android.kartingtools.util.UnitFormatter;

public class AverageSpeedActivity extends AbstractSubActivity implements AverageSpeedVP.View {

    @BindView(R.id.averageSpeedResult)
    TextView averageSpeedResult;
    @BindView(R.id.trackLength)
    EditText trackLength;
    @BindView(R.id.lapTime)
    EditText lapTime;

    /**
     * Created together with the activity instance; it reports back to this activity through the
     * View interface.
     */
    private AverageSpeedVP.Presenter presenter = new AverageSpeedPresenter(this);

    /**
     * Shared by both fields; only onTextChanged acts, so each keystroke triggers a full recompute.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onValueUpdated();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Empty or unparseable text leaves a value null, so the presenter gets null instead of a
     * NumberFormatException.
     */
    private void onValueUpdated() {
        Integer trackLengthValue = null;
        Double lapTimeValue = null;

        try {
            // Track length is parsed as a whole number, so "1200.5" fails here and is passed on as
            // null.
            trackLengthValue = Integer.parseInt(trackLength.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        try {
            lapTimeValue = Double.parseDouble(lapTime.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        presenter.computeAverageSpeed(trackLengthValue, lapTimeValue);
    }

    private void setNoResult() {
        averageSpeedResult.setText(" -");
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.average_speed_activity);
        initToolbar();
        ButterKnife.bind(this);

        // The sample values are set before the watcher is attached, so they do not fire it; the
        // explicit call computes the first result once.
        trackLength.setText("1200");
        lapTime.setText("55.43");
        onValueUpdated();
        trackLength.addTextChangedListener(textWatcher);
        lapTime.addTextChangedListener(textWatcher);

        enableAppIndexing(R.string.activity_average_speed, R.string.activity_description_average_speed, getClass().getSimpleName());
    }

    @Override
    public void setAverageSpeedResultInKmh(double averageSpeedKmh) {
        averageSpeedResult.setText(" " + UnitFormatter.formatSpeed(averageSpeedKmh, this, true));
    }

    @Override
    public void setLapTimeError(ValidationException ex) {
        // The result is cleared first so that a stale speed is not shown beside an error.
        setNoResult();
        lapTime.setError(ValidationErrorFormatter.format(ex, this));
    }

    @Override
    public void setTrackLengthError(ValidationException ex) {
        setNoResult();
        trackLength.setError(ValidationErrorFormatter.format(ex, this));
    }
}
