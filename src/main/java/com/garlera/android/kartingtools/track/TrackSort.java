/*
 * The sort orders the track list can request.
 */
package com.garlera.android.kartingtools.track;

public enum TrackSort {
    NAME, ZIP_CODE, CITY
}
