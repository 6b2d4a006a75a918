/*
 * Init-complete callback with an empty body, still letting the controller mark itself initialized.
 */
package com.pelbedex.android.amlib;

public class AMLibInitCompleteListener implements AMLibInitComplete {
	@Override
	public void onInitComplete(AMLibController controller) {
		// Nothing to do
	}

}
