package com.sg.welleza.api.stream;

import com.sg.welleza.api.stream.standard.Base64OutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes what it is given as PEM: the header line, the Base64 body and the footer line, on flush.
 */
public class PEMOutputStream extends Base64OutputStream {
	private final String header;
	private final String footer;
	private boolean written;

	public PEMOutputStream(OutputStream out, String header, String footer) {
		super(out, false);
		this.header = header;
		this.footer = footer;
	}

	@Override
	public void write(int b) {
		written = false;
		super.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		written = false;
		super.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		if (!written) {
			written = true;
			out.write((header + "\n").getBytes());
			super.flush();
			out.write((footer + "\n").getBytes());
		}
		out.flush();
	}
}
