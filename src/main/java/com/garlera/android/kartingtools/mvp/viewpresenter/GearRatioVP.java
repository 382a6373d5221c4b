/*
 * Defines the contract for the gear-ratio screen, which handles a front value, a rear value and a
 * gear ratio. Each value has its own lock, plus and minus action, a view setter and an enable flag
 * on the view. init takes a LockType and boxed starting values, which the language lets callers
 * pass as null.
 */
package com.garlera.android.kartingtools.mvp.viewpresenter;

public interface GearRatioVP {
    interface View {
        // Setter
        void setFrontValue(int newFrontValue);
        void setRearValue(int newRearValue);
        void setGearRatioValue(double newGearRatioValue);

        void setFrontEnable(boolean enable);
        void setRearEnable(boolean enable);
        void setGearRatioEnable(boolean enable);
    }

    interface Presenter {
        enum LockType {
            FRONT,
            REAR,
            GEAR_RATIO
        }

        // Init
        void init(LockType lockType, Integer newFrontValue, Integer newRearValue, Double newGearRatioValue);

        // Getter
        LockType getLockType();

        int getFrontValue();
        int getRearValue();
        double getGearRatioValue();

        // Lock / Plus / Minus buttons
        void frontLock();
        void frontPlus();
        void frontMinus();

        void rearLock();
        void rearPlus();
        void rearMinus();

        void gearRatioLock();
        void gearRatioPlus();
        void gearRatioMinus();
    }
}
