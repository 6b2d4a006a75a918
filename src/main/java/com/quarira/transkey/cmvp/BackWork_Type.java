/*
 * Abstract background step and UI step that CMVPWork delegates to.
 */
package com.quarira.transkey.cmvp;

public abstract class BackWork_Type implements Work {

	abstract public void doWork();

	abstract public void updateGUI();
}
