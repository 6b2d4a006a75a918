package com.ellazo.smart.common.net;

import com.ellazo.smart.common.net.data.DataMessageFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads NetMessages off a stream.
 */
public class NetMessageFactory {
	private static final NetMessageFactory instance = new NetMessageFactory();
	private static final int MAX_FIELDS = 64;

	public static NetMessageFactory getInstance() {
		return instance;
	}

	public NetMessage getNetMessage(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		// Any int is accepted as the type; callers decide whether they know it.
		int type = in.readInt();
		int count = in.readInt();
		// Negative and over-64 counts are rejected before any field is read, so a corrupt header
		// cannot start a huge loop.
		if (count < 0 || count > MAX_FIELDS) throw new IOException("bad field count " + count);
		List fields = new ArrayList();
		// A stream that ends before all fields are read throws EOFException.
		for (int i = 0; i < count; i++) fields.add(DataMessageFactory.getInstance().getDataMessage(in));
		return new NetMessage(type, fields);
	}
}
