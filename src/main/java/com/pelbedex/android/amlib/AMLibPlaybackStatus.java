/*
 * Integer codes for playback states, from stopped through preparing, prepared, playing and paused,
 * plus buffering and completion; the player wrappers' getStatus falls back to 0, which is
 * AM_STATUS_STOP.
 */
package com.pelbedex.android.amlib;

public class AMLibPlaybackStatus {

    public static final int  AM_STATUS_STOP             = 0;
    public static final int  AM_STATUS_PREPARING        = 1;
    public static final int  AM_STATUS_PREPARED         = 2;
    public static final int  AM_STATUS_PLAY             = 3;
    public static final int  AM_STATUS_PAUSE            = 4;

	public static final int  AM_STATUS_BUFFERING        = 5;
	public static final int  AM_STATUS_PBCOMPLETE       = 6;

}
