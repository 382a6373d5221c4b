// Stand-in for the Google Analytics Tracker: keeps the screen name and writes each hit to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    /** Measurement Protocol key of the screen name. */
    static final String KEY_SCREEN_NAME = "&cd";

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<String, String>();
    private Map<String, String> lastHit = Collections.emptyMap();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    /** The screen name sent with the following hits. */
    public void setScreenName(String screenName) {
        synchronized (params) {
            if (screenName == null) {
                params.remove(KEY_SCREEN_NAME);
            } else {
                params.put(KEY_SCREEN_NAME, screenName);
            }
        }
    }

    /** Writes the hit, with the tracker's screen name, to the log. */
    public void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<String, String>();
        synchronized (params) {
            all.putAll(params);
        }
        if (hit != null) {
            all.putAll(hit);
        }
        lastHit = Collections.unmodifiableMap(all);
        Log.i(GoogleAnalytics.TAG, "hit" + (analytics.isDryRunEnabled() ? " (dry run)" : "") + ": " + all);
    }

    /** The last hit sent, with the screen name (for checks). */
    public Map<String, String> getLastHit() {
        return lastHit;
    }
}
