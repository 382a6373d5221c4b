/*
 * Gives the stopwatch a short haptic tick of 50 ms through the system Vibrator service, and does
 * nothing on devices that report no vibrator.
 */
package com.garlera.android.kartingtools.stopwatch;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

public class StopwatchVibrator {

	private final Vibrator vibrator;
	private static final int VIBRATION_TIME_MS = 50;

	public StopwatchVibrator(final Context context) {
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Vibrate the device for [VIBRATION_TIME_MS]
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void vibrate() {
		// hasVibrator exists only from API 11 (Honeycomb), so the version check must run first;
		// older devices never vibrate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.vibrator.hasVibrator()) {
			this.vibrator.vibrate(VIBRATION_TIME_MS);
		}
	}

}
