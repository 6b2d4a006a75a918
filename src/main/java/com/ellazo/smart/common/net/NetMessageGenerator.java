package com.ellazo.smart.common.net;

import com.ellazo.smart.common.net.data.DataMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a NetMessage together: its type and fields.
 */
public class NetMessageGenerator {
	/**
	 * Stays 0 unless setType is called.
	 */
	private int type;
	private final List dataMessages = new ArrayList();

	public void addDataMessage(DataMessage dataMessage) {
		dataMessages.add(dataMessage);
	}

	public NetMessage generate() {
		// Copies the list, so later additions do not change messages already generated.
		return new NetMessage(type, new ArrayList(dataMessages));
	}

	public void setType(int type) {
		this.type = type;
	}
}
