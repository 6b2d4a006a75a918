/*
 * Integer codes for what a media item holds: unknown, video only, audio only, or both.
 */
package com.pelbedex.android.amlib;

public class AMLibMediaType {

    public static final int AM_MEDIA_UNKNOWN    = 0;
    public static final int AM_MEDIA_VIDONLY    = 1;
    public static final int AM_MEDIA_AUDONLY    = 2;
    public static final int AM_MEDIA_AVBOTH     = 3;
		
}
