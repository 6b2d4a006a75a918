/*
 * Integer command identifiers passed first to the controller's native command call; AM_SET values
 * change player state and AM_GET values query it.
 */
package com.pelbedex.android.amlib;

public class AMLibCommandId {
	public final static int AM_SET_OPEN = 1;
	public final static int AM_SET_PLAY = 2;
	public final static int AM_SET_PAUSE = 3;
	public final static int AM_SET_STOP = 4;
	public final static int AM_SET_SEEK = 5;
	
	public final static int AM_GET_STREAMINFO = 6;
	public final static int AM_SET_FINISH = 7;
	public final static int AM_SET_SCREENMODE = 8;
	public final static int AM_SET_SPEED = 9;
	
	/**
	 * Numbering skips 10; 11 and 12 are sent from the controller's onPause and onResume.
	 */
	public final static int AM_SET_BGTASK = 11;
	public final static int AM_SET_TOPTASK = 12;
	public final static int AM_GET_DURATION  = 13;
	public final static int AM_GET_CURRENTPOS  = 14;
	public final static int AM_GET_PLAYBACKSTATUS  = 15;
	public final static int AM_GET_MEDIATYPE = 16;
	public final static int AM_GET_STREAMTYPE = 17;
	public final static int AM_GET_BUFFERMAX = 18;
	public final static int AM_GET_BUFFERSIZE = 19;
	public final static int AM_GET_BUFFERPOS = 20;
	public final static int AM_GET_SPEED = 21;
	
	/**
	 * Sent with 1 to disable system logging, 0 to enable.
	 */
	public final static int AM_SET_SYSTEMLOG = 99;
	public final static int AM_GET_STATUS = 100;
}
