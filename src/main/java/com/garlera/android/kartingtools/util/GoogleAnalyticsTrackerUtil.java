/*
 * Sends a Google Analytics event hit built from a category, an action and an optional label,
 * through the tracker held by the application object.
 */
package com.garlera.android.kartingtools.util;

import android.app.Application;

import com.garlera.android.kartingtools.KTApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsTrackerUtil {

	public static void send(Application app, String category, String action) {
		send(app, category, action, null);
	}

	public static void send(Application app, String category, String action, String label) {
		// The Application must be a KTApplication, otherwise this cast throws ClassCastException.
		Tracker tracker = ((KTApplication) app).getGaTracker();
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(category).setAction(action);
		if (label != null) {
			eventBuilder.setLabel(label);
		}
		tracker.send(eventBuilder.build());
	}
}
