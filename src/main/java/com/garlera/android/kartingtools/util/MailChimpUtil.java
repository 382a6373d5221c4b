/*
 * Chooses a newsletter list id from the SIM country and keeps a subscribed flag in the default
 * shared preferences.
 */
package com.garlera.android.kartingtools.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import timber.log.Timber;

public class MailChimpUtil {

    public static String getListIdFromSimCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // With no telephony service, or on any exception, the default list id below is
            // returned.
            if (tm != null) {
                String simCountryIso = tm.getSimCountryIso();
                // The comparison ignores case, so "FR" also matches, and a null country code does
                // not match.
                if ("fr".equalsIgnoreCase(simCountryIso)) {
                    return "<mailchimp-list-id-fr>";
                }
            }
        } catch (Exception e) {
            Timber.w(e, "Get sim country");
        }
        return "<mailchimp-list-id-default>";
    }

    public static boolean isNewsletterSubscribed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("newsletterSubscribed", false);
    }

    public static void setNewsletterSubscribed(Context context) {
        // The flag is only ever set to true, and commit writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("newsletterSubscribed", true).commit();
    }
}
