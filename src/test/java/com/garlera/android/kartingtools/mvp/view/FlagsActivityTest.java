/*
 * Opens the flags screen and checks every flag title and its matching text are on screen. The
 * pairs are found by reflection over the generated string resources.
 */
package com.garlera.android.kartingtools.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagsActivityTest {

    /**
     * Collects, depth first, the text of every shown TextView under view; TextViews that are not
     * shown add nothing, and only ViewGroups are searched further.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsEachFlagWithItsMeaning() throws Exception {
        FlagsActivity a = Robolectric.buildActivity(FlagsActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        texts(a.getWindow().getDecorView(), shown);
        int flags = 0;
        for (Field f : R.string.class.getFields()) {
            if (f.getName().startsWith("layout_flag_") && f.getName().endsWith("_title")) {
                flags++;
                assertTrue(f.getName(), shown.contains(a.getString(f.getInt(null))));
                // Each layout_flag_..._title resource needs a ..._text partner; getField throws
                // NoSuchFieldException when one is missing, failing the test.
                int meaning = R.string.class.getField(f.getName().replace("_title", "_text")).getInt(null);
                assertTrue(f.getName(), shown.contains(a.getString(meaning)));
            }
        }
        // Counts the title resources found, so adding or removing a flag string means changing 10
        // here.
        assertEquals(10, flags);
    }
}
