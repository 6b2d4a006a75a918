/*
 * Callback contract for log output, receiving the controller, a level and the message text.
 */
package com.pelbedex.android.amlib;

interface AMLibLog {
	/* Callback */
	void onLog(AMLibController player, int level, String msg);
}
