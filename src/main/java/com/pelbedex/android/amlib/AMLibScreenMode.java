/*
 * Integer codes for setScreenMode: normal, full screen ignoring aspect ratio, or full screen
 * keeping it.
 */
package com.pelbedex.android.amlib;

public class AMLibScreenMode {

    public static final int AM_SCREEN_NORMAL            = 0;
    public static final int AM_SCREEN_NOASPECTRATIO_FULL     = 1;
    public static final int AM_SCREEN_ASPECTRATIO_FULL       = 2;
		
}
