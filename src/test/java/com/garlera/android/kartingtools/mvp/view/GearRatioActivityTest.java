/*
 * Drives the gear ratio screen through its buttons. shown() folds front teeth, rear teeth, ratio
 * and the editable rows into one string, so each step is one assertion. The fixed row has its
 * buttons disabled and holds its value while the others follow, with ratio = rear / front.
 * Reopening keeps the last teeth, and a ratio extra opens the screen with the ratio row fixed.
 */
package com.garlera.android.kartingtools.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GearRatioActivityTest {

    private GearRatioActivity a;

    private void open(Intent intent) {
        a = Robolectric.buildActivity(GearRatioActivity.class, intent).setup().get();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
    }

    /** front teeth / rear teeth / ratio as shown, then which rows (F, R, G) can be changed. */
    private String shown() {
        return a.frontCount.getText() + "/" + a.rearCount.getText() + "/" + a.gearRatio.getText() + " "
                + row(R.id.frontButtonLock, R.id.frontButtonMinus, R.id.frontButtonPlus, "F")
                + row(R.id.rearButtonLock, R.id.rearButtonMinus, R.id.rearButtonPlus, "R")
                + row(R.id.gearRatioButtonLock, R.id.gearRatioButtonMinus, R.id.gearRatioButtonPlus, "G");
    }

    /**
     * Gives name when lock, minus and plus are all enabled, a dash when all are disabled, and ?
     * when they disagree, which no assertion expects.
     */
    private String row(int lock, int minus, int plus, String name) {
        boolean lockOn = a.findViewById(lock).isEnabled();
        boolean same = lockOn == a.findViewById(minus).isEnabled() && lockOn == a.findViewById(plus).isEnabled();
        return !same ? "?" : lockOn ? name : "-";
    }

    @Test
    public void eachRowsButtonsAndTheTeethRemembered() {
        open(null);
        // 80 / 12 = 6.67, and the front row's buttons start disabled, so the front is the fixed
        // one.
        assertEquals("12/80/6.67 -RG", shown());
        click(R.id.rearButtonPlus);
        assertEquals("12/81/6.75 -RG", shown());
        click(R.id.rearButtonMinus);
        assertEquals("12/80/6.67 -RG", shown());

        click(R.id.rearButtonLock);
        assertEquals("12/80/6.67 F-G", shown());
        click(R.id.gearRatioButtonPlus); // 6.72: the locked rear stays, the front is 80 / 6.72 = 11.9
        assertEquals("12/80/6.72 F-G", shown());
        click(R.id.gearRatioButtonMinus);
        assertEquals("12/80/6.67 F-G", shown());
        click(R.id.frontButtonPlus);
        // With the rear fixed at 80, a 13-tooth front gives 80 / 13 = 6.15.
        assertEquals("13/80/6.15 F-G", shown());
        click(R.id.frontButtonMinus);
        assertEquals("12/80/6.67 F-G", shown());

        click(R.id.gearRatioButtonLock);
        assertEquals("12/80/6.67 FR-", shown());
        click(R.id.frontButtonPlus);
        // With the ratio fixed near 6.67, 13 front teeth take the rear to 87.
        assertEquals("13/87/6.67 FR-", shown());
        click(R.id.frontButtonLock);
        assertEquals("13/87/6.67 -RG", shown());

        open(null);
        // Reopened, the teeth stay 13 and 87, but the ratio is recomputed from them as 87 / 13 =
        // 6.69, and the front row is fixed again.
        assertEquals("13/87/6.69 -RG", shown());
    }

    @Test
    public void openedFromATrackRatioWithTheRatioLocked() {
        open(TestSupport.parcel(new Intent(RuntimeEnvironment.getApplication(), GearRatioActivity.class).putExtra("ratio", "11x82")));
        // 82 / 11 = 7.45; one more front tooth moves the rear to 89 while the fixed ratio still
        // shows 7.45.
        assertEquals("11/82/7.45 FR-", shown());
        click(R.id.frontButtonPlus);
        assertEquals("12/89/7.45 FR-", shown());
    }
}
