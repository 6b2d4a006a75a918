package com.sg.welleza.api.cmp2.cmd;

import com.sg.welleza.api.cmp.CMPEventListener;
import com.sg.welleza.api.cmp.CMPException;

import java.util.ArrayList;

/**
 * CMP Command Parent
 * 
 */
abstract class Command {

	/**
	 * Listeners are kept in registration order and are never removed; registering the same
	 * listener twice notifies it twice.
	 */
	private ArrayList listeners = new ArrayList();

	/**
	 * Notifies every registered listener of a successful result.
	 * 
	 * @param result
	 * @throws CMPException
	 */
	public void eventOnSuccess(Object result) throws CMPException {
		// A listener that throws stops the loop, so later listeners are not notified and the
		// exception reaches the caller.
		for (int i = 0; i < this.listeners.size(); i++) {
			((CMPEventListener) this.listeners.get(i)).onSuccess(result);
		}
	}

	/**
	 * Registers an additional listener.
	 * 
	 * @param listener
	 */
	public void setListener(CMPEventListener listener) {
		this.listeners.add(listener);
	}
}
