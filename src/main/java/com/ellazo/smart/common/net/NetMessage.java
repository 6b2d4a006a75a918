package com.ellazo.smart.common.net;

import com.ellazo.smart.common.net.data.DataMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A message of the certificate copy protocol: a header (type and field count, 4 bytes each,
 * big-endian) and its fields.
 */
public class NetMessage {

	/** The header: what the message asks or answers. */
	public static class NetHeader {
		private final int type;

		NetHeader(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	private final NetHeader header;
	private final List dataMessages;

	NetMessage(int type, List dataMessages) {
		this.header = new NetHeader(type);
		// A read-only view. NetMessageGenerator passes a fresh copy, so later additions there do
		// not show up here.
		this.dataMessages = Collections.unmodifiableList(dataMessages);
	}

	public byte[] encode() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(header.getType());
		// The field count comes first, then each field as its length and bytes, matching
		// NetMessageFactory. For example, one 3-byte field encodes to 4+4+4+3 = 15 bytes.
		out.writeInt(dataMessages.size());
		for (int i = 0; i < dataMessages.size(); i++) {
			// Every element must be a DataMessage, or a ClassCastException is thrown.
			byte[] content = ((DataMessage) dataMessages.get(i)).getContentBytes();
			out.writeInt(content.length);
			out.write(content);
		}
		return bytes.toByteArray();
	}

	/** The fields (DataMessage), in order. */
	public List getDataMessage() {
		return dataMessages;
	}

	public NetHeader getNetHeader() {
		return header;
	}
}
