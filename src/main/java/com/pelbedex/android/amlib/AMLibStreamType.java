/*
 * Integer codes for the stream kind: none, on-demand or live; getStreamType falls back to 0, which
 * is none.
 */
package com.pelbedex.android.amlib;

class AMLibStreamType {
	public static final int AM_STREAM_NONE               = 0;
	public static final int AM_STREAM_VOD                = 1;
	public static final int AM_STREAM_LIVE               = 2;
}
