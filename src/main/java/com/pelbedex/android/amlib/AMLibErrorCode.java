/*
 * The controller's handler forwards only 1000 and 1001 to onError; 1002 is ignored there.
 */
package com.pelbedex.android.amlib;

public class AMLibErrorCode {
	public static final int AM_ERROR_OPEN_FAILED = 1000;
	public static final int AM_ERROR_PREPARE_FAILED = 1001;
	public static final int AM_ERROR_PLAYBACK_FAILED = 1002;
}
