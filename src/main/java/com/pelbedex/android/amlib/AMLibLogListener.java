/*
 * No-op AMLibLog implementation that ignores every log callback unless overridden.
 */
package com.pelbedex.android.amlib;

public  class AMLibLogListener implements AMLibLog {
	@Override
	public void onLog(AMLibController player, int level, String msg) {

	}
}
