/*
 * Checks the three linked gear values, front teeth, rear teeth and the ratio rear over front,
 * where the LockType names the value derived from the other two and disabled. A fake View keeps
 * the last values shown, counts value setter calls and records the enable states, and each test
 * calls init before any plus or minus step.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import static com.garlera.android.kartingtools.mvp.viewpresenter.GearRatioVP.Presenter.LockType.FRONT;
import static com.garlera.android.kartingtools.mvp.viewpresenter.GearRatioVP.Presenter.LockType.GEAR_RATIO;
import static com.garlera.android.kartingtools.mvp.viewpresenter.GearRatioVP.Presenter.LockType.REAR;
import static org.junit.Assert.assertEquals;

import com.garlera.android.kartingtools.mvp.viewpresenter.GearRatioVP;

import org.junit.Test;

public class GearRatioPresenterTest {

    /**
     * Last values the presenter showed.
     */
    private int front;
    private int rear;
    private double ratio;
    /**
     * setFrontEnable resets this and the other two append, so it reads front, rear, ratio when set
     * in that order; a letter means enabled, "-" disabled.
     */
    private String enabled = "";
    /**
     * Counts value setter calls; reset after init so a step that changes nothing leaves 0.
     */
    private int valueCalls;
    private final GearRatioPresenter presenter = new GearRatioPresenter(new GearRatioVP.View() {
        public void setFrontValue(int v) { front = v; valueCalls++; }
        public void setRearValue(int v) { rear = v; valueCalls++; }
        public void setGearRatioValue(double v) { ratio = v; valueCalls++; }
        public void setFrontEnable(boolean e) { enabled = (e ? "F" : "-"); }
        public void setRearEnable(boolean e) { enabled += (e ? "R" : "-"); }
        public void setGearRatioEnable(boolean e) { enabled += (e ? "G" : "-"); }
    });

    private void assertShown(int expectedFront, int expectedRear, double expectedRatio) {
        assertEquals("front", expectedFront, front);
        assertEquals("rear", expectedRear, rear);
        // Ratios such as 80 / 12.0 are not exact in binary, hence the tolerance.
        assertEquals("ratio", expectedRatio, ratio, 1e-9);
    }

    @Test
    public void initDerivesAndDisablesTheLockedValue() {
        // With GEAR_RATIO locked the ratio is derived, 78 / 12 = 6.5; with FRONT locked the front
        // comes from 80 / (80 / 12.0) = 12; with REAR locked 13 × 6.5 = 84.5.
        presenter.init(GEAR_RATIO, 12, 78, null);
        assertShown(12, 78, 6.5);
        assertEquals("FR-", enabled);
        presenter.init(FRONT, null, 80, 80 / 12.0);
        assertShown(12, 80, 80 / 12.0);
        assertEquals("-RG", enabled);
        presenter.init(REAR, 13, null, 6.5);
        assertShown(13, 85, 6.5); // 84.5 rounds half up
        assertEquals("F-G", enabled);
    }

    @Test
    public void frontChangeRecomputesTheValueNeitherLockedNorEdited() {
        // REAR locked: front 13 makes the ratio 78 / 13 = 6.0. GEAR_RATIO locked: the rear
        // follows, 13 × 6.5 = 84.5, shown as 85. FRONT locked: only the front moves, to 11, while
        // rear and ratio keep 78 and 6.5.
        presenter.init(REAR, 12, 78, 6.5);
        presenter.frontPlus();
        assertShown(13, 78, 6.0);
        presenter.init(GEAR_RATIO, 12, 78, null);
        presenter.frontPlus();
        assertShown(13, 85, 6.5);
        presenter.init(FRONT, 12, 78, 6.5);
        presenter.frontMinus();
        assertShown(11, 78, 6.5);
    }

    @Test
    public void rearChangeRecomputesTheValueNeitherLockedNorEdited() {
        // FRONT locked: rear 79 makes the ratio 79 / 12. GEAR_RATIO locked at 1.0: the front
        // follows the rear to 21. REAR locked: only the rear moves, to 77.
        presenter.init(FRONT, 12, 78, 6.5);
        presenter.rearPlus();
        assertShown(12, 79, 79 / 12.0);
        presenter.init(GEAR_RATIO, 20, 20, null);
        presenter.rearPlus();
        assertShown(21, 21, 1.0);
        presenter.init(REAR, 12, 78, 6.5);
        presenter.rearMinus();
        assertShown(12, 77, 6.5);
    }

    @Test
    public void ratioChangeRecomputesTheSprocketThatIsNotLocked() {
        // The front is derived as 20 / 1.0 = 20; one step up to 1.05 moves the rear to 20 × 1.05 =
        // 21. With REAR locked the front becomes 20 / 1.05 ≈ 19.05, shown as 19.
        presenter.init(FRONT, null, 20, 1.0);
        presenter.gearRatioPlus();
        assertShown(20, 21, 1.05);
        presenter.init(REAR, 20, null, 1.0);
        presenter.gearRatioPlus();
        assertShown(19, 20, 1.05);
    }

    @Test
    public void sprocketCountsStayWithin9To32And20To100() {
        // Front at its maximum 32 and rear at 100: neither plus step calls any value setter.
        presenter.init(GEAR_RATIO, 32, 100, null);
        valueCalls = 0;
        presenter.frontPlus();
        presenter.rearPlus();
        assertEquals(0, valueCalls);
        // At the minima 9 and 20 the minus steps call none either.
        presenter.init(GEAR_RATIO, 9, 20, null);
        valueCalls = 0;
        presenter.frontMinus();
        presenter.rearMinus();
        assertEquals(0, valueCalls);
    }

    @Test
    public void gearRatioStaysWithin005To150() {
        // A ratio of 150 cannot step up, and 0.05 cannot step down.
        presenter.init(FRONT, null, 100, 150.0);
        valueCalls = 0;
        presenter.gearRatioPlus();
        assertEquals(0, valueCalls);
        presenter.init(FRONT, null, 20, 0.05);
        valueCalls = 0;
        presenter.gearRatioMinus();
        assertEquals(0, valueCalls);
    }
}
