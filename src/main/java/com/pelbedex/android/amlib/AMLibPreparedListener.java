/*
 * Empty AMLibPrepared implementation; override onPrepared to react to preparation.
 */
package com.pelbedex.android.amlib;

public class AMLibPreparedListener implements AMLibPrepared {
	@Override
	public void onPrepared(AMLibController player, boolean isLive) {

	}
}
