/*
 * Holds two custom permission name strings, each prefixed with this package name, as shared
 * constants.
 */
package com.garlera.android.kartingtools.activity;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.garlera.android.kartingtools.activity.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.garlera.android.kartingtools.activity.permission.MAPS_RECEIVE";
  }
}
