/*
 * Screen for picking a sprocket combination: it shows front and rear tooth counts and their ratio,
 * each with minus, plus and lock buttons. Each button only forwards to the presenter, which holds
 * the state and calls back through the View methods to set the counts, the ratio text and which
 * button groups are enabled. The starting state comes from saved instance state if present,
 * otherwise from a "ratio" intent extra, otherwise from the last stored sprocket counts. Front and
 * rear counts are written to shared preferences whenever they are shown, and those stored counts
 * seed the next fresh launch.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.presenter.GearRatioPresenter;
import com.garlera.android.kartingtools.mvp.viewpresenter.GearRatioVP;

import java.text.DecimalFormat;

public class GearRatioActivity extends AbstractSubActivity implements GearRatioVP.View {

    /**
     * Bundle keys for rebuilding presenter state after recreation; onSaveInstanceState and
     * onCreate must use the same keys.
     */
    private static final String RESTORE_STATE_LOCK_TYPE = "RESTORE_STATE_LOCK_TYPE";
    private static final String RESTORE_STATE_FRONT = "RESTORE_STATE_FRONT";
    private static final String RESTORE_STATE_REAR = "RESTORE_STATE_REAR";
    private static final String RESTORE_STATE_GEAR_RATIO = "RESTORE_STATE_GEAR_RATIO";

    @BindView(R.id.frontCount)
    TextView frontCount;
    @BindView(R.id.rearCount)
    TextView rearCount;
    @BindView(R.id.gearRatio)
    TextView gearRatio;
    @BindView(R.id.rearButtonLock)
    Button rearButtonLock;
    @BindView(R.id.rearButtonMinus)
    Button rearButtonMinus;
    @BindView(R.id.rearButtonPlus)
    Button rearButtonPlus;
    @BindView(R.id.frontButtonLock)
    Button frontButtonLock;
    @BindView(R.id.frontButtonMinus)
    Button frontButtonMinus;
    @BindView(R.id.frontButtonPlus)
    Button frontButtonPlus;
    @BindView(R.id.gearRatioButtonLock)
    Button gearRatioButtonLock;
    @BindView(R.id.gearRatioButtonMinus)
    Button gearRatioButtonMinus;
    @BindView(R.id.gearRatioButtonPlus)
    Button gearRatioButtonPlus;

    private GearRatioVP.Presenter presenter = new GearRatioPresenter(this);

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gear_ratio_activity);
        initToolbar();
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getString(R.string.gearratio_tip));

        // On recreation the presenter is restored with the values that were saved, lock type
        // included.
        if (savedInstanceState != null) {
            presenter.init((GearRatioVP.Presenter.LockType) savedInstanceState.getSerializable(RESTORE_STATE_LOCK_TYPE),
                    savedInstanceState.getInt(RESTORE_STATE_FRONT),
                    savedInstanceState.getInt(RESTORE_STATE_REAR),
                    savedInstanceState.getDouble(RESTORE_STATE_GEAR_RATIO));
        } else {
            // An extra such as "14x85" is split on the letter x into front 14 and rear 85, and the
            // screen opens with the gear ratio locked and no ratio given.
            String ratio = getIntent().getStringExtra("ratio");
            if (ratio != null) {
                String[] split = ratio.split("x");
                presenter.init(GearRatioVP.Presenter.LockType.GEAR_RATIO, Integer.parseInt(split[0]), Integer.parseInt(split[1]), null);
            } else {
                // Without an extra, the last stored counts are used, defaulting to 12 and 80. The
                // front count is passed as null and the ratio rear/front is passed instead, with
                // the front side locked; with the defaults that is 80/12, about 6.67.
                Integer front = PreferenceManager.getDefaultSharedPreferences(this).getInt("currentFrontSprocket", 12);
                Integer rear = PreferenceManager.getDefaultSharedPreferences(this).getInt("currentRearSprocket", 80);
                presenter.init(GearRatioVP.Presenter.LockType.FRONT, null, rear, (double) rear / (double) front);
            }
        }

        enableAppIndexing(R.string.activity_gear_ratio, R.string.activity_description_gear_ratio, getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(RESTORE_STATE_LOCK_TYPE, presenter.getLockType());
        outState.putInt(RESTORE_STATE_FRONT, presenter.getFrontValue());
        outState.putInt(RESTORE_STATE_REAR, presenter.getRearValue());
        outState.putDouble(RESTORE_STATE_GEAR_RATIO, presenter.getGearRatioValue());
    }

    @OnClick(R.id.frontButtonLock)
    void frontLock() {
        presenter.frontLock();
    }

    @OnClick(R.id.frontButtonMinus)
    void frontMinus() {
        presenter.frontMinus();
    }

    @OnClick(R.id.frontButtonPlus)
    void frontPlus() {
        presenter.frontPlus();
    }

    @OnClick(R.id.gearRatioButtonLock)
    void gearRatioLock() {
        presenter.gearRatioLock();
    }

    @OnClick(R.id.gearRatioButtonMinus)
    void gearRatioMinus() {
        presenter.gearRatioMinus();
    }

    @OnClick(R.id.gearRatioButtonPlus)
    void gearRatioPlus() {
        presenter.gearRatioPlus();
    }

    @OnClick(R.id.rearButtonLock)
    void rearLock() {
        presenter.rearLock();
    }

    @OnClick(R.id.rearButtonMinus)
    void rearMinus() {
        presenter.rearMinus();
    }

    @OnClick(R.id.rearButtonPlus)
    void rearPlus() {
        presenter.rearPlus();
    }

    /**
     * Enables or disables the whole front group together, lock included.
     */
    @Override
    public void setFrontEnable(boolean enabled) {
        frontButtonMinus.setEnabled(enabled);
        frontButtonPlus.setEnabled(enabled);
        frontButtonLock.setEnabled(enabled);
    }

    @Override
    public void setFrontValue(int front) {
        frontCount.setText(String.valueOf(front));
        // commit writes synchronously, so the stored count is current even if the activity is
        // killed right after.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("currentFrontSprocket", front).commit();
    }

    @Override
    public void setGearRatioEnable(boolean enabled) {
        gearRatioButtonMinus.setEnabled(enabled);
        gearRatioButtonPlus.setEnabled(enabled);
        gearRatioButtonLock.setEnabled(enabled);
    }

    @Override
    public void setGearRatioValue(double gearRatioValue) {
        // Always shows two decimals and no grouping: 6.666… displays as 6.67 and 10 as 10.00; the
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setDecimalSeparatorAlwaysShown(true);
        df.setGroupingUsed(false);
        String gearRatioComputed = df.format(gearRatioValue);
        gearRatio.setText(gearRatioComputed);
    }

    @Override
    public void setRearEnable(boolean enabled) {
        rearButtonMinus.setEnabled(enabled);
        rearButtonPlus.setEnabled(enabled);
        rearButtonLock.setEnabled(enabled);
    }

    @Override
    public void setRearValue(int rear) {
        rearCount.setText(String.valueOf(rear));
        // Mirrors setFrontValue: the rear count is persisted so that a fresh launch without an
        // extra resumes from it.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("currentRearSprocket", rear).commit();
    }

}
