package com.sg.welleza.api.stream.standard;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64-decodes (decode true) or encodes (decode false) what is written to it; flush writes out
 * the whole result, in 64-character lines when encoding.
 */
public class Base64OutputStream extends FilterOutputStream {
	private final boolean decode;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public Base64OutputStream(OutputStream out, boolean decode) {
		super(out);
		this.decode = decode;
	}

	@Override
	public void write(int b) {
		// Nothing reaches the underlying stream before flush; all input is buffered.
		buffer.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		buffer.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		byte[] data = buffer.toByteArray();
		// Reset so a second flush writes only what came after the first.
		buffer.reset();
		if (decode) {
			out.write(java.util.Base64.getMimeDecoder().decode(data));
		} else {
			out.write(java.util.Base64.getMimeEncoder(64, new byte[] { '\n' }).encode(data));
			// Ends the last line; empty input writes nothing at all.
			if (data.length > 0) out.write('\n');
		}
		out.flush();
	}
}
