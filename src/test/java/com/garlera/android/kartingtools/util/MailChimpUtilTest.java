/*
 * Checks that a French SIM gets a newsletter list id of its own and other countries a shared
 * default. The SIM country is set on Robolectric's shadow TelephonyManager.
 */
package com.garlera.android.kartingtools.util;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The newsletter list is chosen from the SIM country. */
@RunWith(RobolectricTestRunner.class)
public class MailChimpUtilTest {

    @Test
    public void aFrenchSimChoosesTheFrenchListAnyOtherTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A non-French country gives the reference value for the default list.
        shadowOf(telephony).setSimCountryIso("be");
        String other = MailChimpUtil.getListIdFromSimCountry(app);
        // Given in upper case, FR must still give a list id different from Belgium's.
        shadowOf(telephony).setSimCountryIso("FR");
        String french = MailChimpUtil.getListIdFromSimCountry(app);
        assertNotEquals(other, french);
        // An empty country falls back to the same default as Belgium.
        shadowOf(telephony).setSimCountryIso("");
        assertEquals(other, MailChimpUtil.getListIdFromSimCountry(app));
    }
}
