package com.sg.welleza.api.cmp2.impl;

import com.sg.welleza.api.cmp.CMPException;

/**
 * One CMP exchange with the CA (issue, update, recover, revoke, general message, confirm).
 */
public interface CMPCommand {

	/**
	 * Throws CMPException on any transport, protection or content failure.
	 */
	void execute() throws CMPException;
}
