/*
 * Keeps the front sprocket, the rear sprocket and the gear ratio (rear teeth divided by front
 * teeth) consistent while one of the three is locked. init stores the starting values and the
 * lock, and each plus or minus call then changes one value and recomputes whichever unlocked value
 * depends on it, pushing every change to the view. The four fields are the state shared by all
 * compute methods. Plus and minus calls switch on lockType, so init or a lock call must come
 * first, since a switch on a null enum throws NullPointerException.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import com.garlera.android.kartingtools.mvp.viewpresenter.GearRatioVP;

public class GearRatioPresenter implements GearRatioVP.Presenter {

    private GearRatioVP.View view;

    private LockType lockType;
    private double gearRatioValue;
    private int frontValue;
    private int rearValue;

    public static final int FRONT_SPROCKET_MIN = 9;
    public static final int FRONT_SPROCKET_MAX = 32;
    /**
     * Bounds are tested before each 0.05 step, so the ratio can end slightly past them, for
     * example 149.98 + 0.05 = 150.03; repeated double steps also build up rounding error.
     */
    private static final double GEAR_RATIO_MIN = 0.05;
    private static final double GEAR_RATIO_MAX = 150.0;
    private static final int REAR_SPROCKET_MIN = 20;
    private static final int REAR_SPROCKET_MAX = 100;

    public GearRatioPresenter(GearRatioVP.View view) {
        this.view = view;
    }


    /**
     * Derives front teeth from rear teeth and the ratio, rounded to a whole tooth: 80 rear at
     * ratio 7.5 gives 10.67, stored and shown as 11.
     */
    private void computeFrontValue(int rearTeeth, double gearRatio) {
        double front = (double) rearTeeth / gearRatio;
        frontValue = doubleToRoundedInt(front);
        view.setFrontValue(frontValue);
    }

    private void computeGearRatio(int rearTeeth, int frontTeeth) {
        // Example: 80 rear and 10 front give 8.0; a front of 0 gives Infinity from the double
        // division.
        gearRatioValue = (double) rearTeeth / (double) frontTeeth;
        view.setGearRatioValue(gearRatioValue);
    }

    private void computeRearValue(int frontTeeth, double gearRatio) {
        double rear = (double) frontTeeth * gearRatio;
        rearValue = doubleToRoundedInt(rear);
        view.setRearValue(rearValue);
    }

    /**
     * Math.round rounds halves up (10.5 to 11, -10.5 to -10) and returns a long, which is then
     * narrowed to int.
     */
    private int doubleToRoundedInt(double aDouble) {
        return Long.valueOf(Math.round(aDouble)).intValue();
    }

    /**
     * With the rear locked the ratio follows the new front, and with the ratio locked the rear
     * follows it; with the front locked nothing changes, since frontLock disables the front
     * control.
     */
    private void onFrontCountUpdate() {
        switch (lockType) {
            case FRONT:
                // do nothing
                break;
            case REAR:
                computeGearRatio(rearValue, frontValue);
                break;
            case GEAR_RATIO:
                computeRearValue(frontValue, gearRatioValue);
                break;
        }
    }

    /**
     * With the front locked the ratio follows the new rear, and with the ratio locked the front
     * follows it.
     */
    private void onRearCountUpdate() {
        switch (lockType) {
            case FRONT:
                computeGearRatio(rearValue, frontValue);
                break;
            case REAR:
                // do nothing
                break;
            case GEAR_RATIO:
                computeFrontValue(rearValue, gearRatioValue);
                break;
        }
    }

    /**
     * The gear ratio changed, so recompute the sprocket that is not locked.
     */
    private void onGearRatioUpdate() {
        switch (lockType) {
            case FRONT:
                computeRearValue(frontValue, gearRatioValue);
                break;
            case REAR:
                computeFrontValue(rearValue, gearRatioValue);
                break;
            case GEAR_RATIO:
                // do nothing
                break;
        }
    }

    /**
     * Applies the stored lock to the view, then recomputes the locked value itself from the other
     * two, so the starting state is consistent whatever was passed for that value.
     */
    private void onUpdate() {
        switch (lockType) {
            case FRONT:
                frontLock();
                computeFrontValue(rearValue, gearRatioValue);
                break;
            case REAR:
                rearLock();
                computeRearValue(frontValue, gearRatioValue);
                break;
            case GEAR_RATIO:
                gearRatioLock();
                computeGearRatio(rearValue, frontValue);
                break;
        }
    }

    @Override
    public void frontLock() {
        lockType = LockType.FRONT;
        view.setFrontEnable(false);
        view.setRearEnable(true);
        view.setGearRatioEnable(true);
    }

    @Override
    public void frontMinus() {
        if (frontValue > FRONT_SPROCKET_MIN) {
            --frontValue;
            view.setFrontValue(frontValue);

            onFrontCountUpdate();
        }
    }

    @Override
    public void frontPlus() {
        if (frontValue < FRONT_SPROCKET_MAX) {
            ++frontValue;
            view.setFrontValue(frontValue);

            onFrontCountUpdate();
        }
    }


    @Override
    public void gearRatioLock() {
        lockType = LockType.GEAR_RATIO;
        view.setFrontEnable(true);
        view.setRearEnable(true);
        view.setGearRatioEnable(false);
    }

    @Override
    public void gearRatioMinus() {
        if (gearRatioValue > GEAR_RATIO_MIN) {
            gearRatioValue -= 0.05;
            view.setGearRatioValue(gearRatioValue);

            onGearRatioUpdate();
        }
    }

    @Override
    public void gearRatioPlus() {
        if (gearRatioValue < GEAR_RATIO_MAX) {
            gearRatioValue += 0.05;
            view.setGearRatioValue(gearRatioValue);

            onGearRatioUpdate();
        }
    }

    @Override
    public int getFrontValue() {
        return frontValue;
    }

    @Override
    public double getGearRatioValue() {
        return gearRatioValue;
    }

    @Override
    public LockType getLockType() {
        return lockType;
    }

    @Override
    public int getRearValue() {
        return rearValue;
    }

    @Override
    public void init(LockType lockedType, Integer frontValue, Integer rearValue, Double gearRatioValue) {

        this.lockType = lockedType;
        // Null arguments fall back to zero in the fields but are not pushed to the view; onUpdate
        // then computes the locked value from these fields.
        this.frontValue = frontValue == null ? 0 : frontValue;
        this.rearValue = rearValue == null ? 0 : rearValue;
        this.gearRatioValue = gearRatioValue == null ? 0.0 : gearRatioValue;

        if (frontValue != null) {
            view.setFrontValue(frontValue);
        }
        if (rearValue != null) {
            view.setRearValue(rearValue);
        }
        if (gearRatioValue != null) {
            view.setGearRatioValue(gearRatioValue);
        }

        onUpdate();
    }

    @Override
    public void rearLock() {
        lockType = LockType.REAR;
        view.setFrontEnable(true);
        view.setRearEnable(false);
        view.setGearRatioEnable(true);
    }

    @Override
    public void rearMinus() {
        if (rearValue > REAR_SPROCKET_MIN) {
            --rearValue;
            view.setRearValue(rearValue);

            onRearCountUpdate();
        }
    }

    @Override
    public void rearPlus() {
        if (rearValue < REAR_SPROCKET_MAX) {
            ++rearValue;
            view.setRearValue(rearValue);

            onRearCountUpdate();
        }
    }


}
