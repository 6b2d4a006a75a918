/*
 * Reads PEM-style text and returns the Base64-decoded body of the first block found. readBytes
 * scans lines until one contains a known begin marker. decodePEM then gathers trimmed lines up to
 * the matching end marker and decodes them with SGBase64. decodeBase64 is a separate private
 * helper that pushes a line and the rest of the stream through a Base64OutputStream.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.stream.standard.Base64OutputStream;
import com.stealien.const_;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public class SGPEMReader extends BufferedReader {
	public SGPEMReader(Reader reader) {
		super(reader);
	}

	public SGPEMReader(String text) {
		this(new StringReader(text));
	}

	public static byte[] decode(String text) throws IOException {
		// Returns null when text contains no begin marker.
		return new SGPEMReader(text).readBytes();
	}

	private String decodeBase64(String line) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		Base64OutputStream base64Output = new Base64OutputStream(output, true);
		base64Output.write(line.getBytes());
		int ch;
		// This loop consumes every remaining character of the underlying reader, so the reader is
		// at end of stream afterwards.
		while ((ch = read()) != -1) {
			base64Output.write(ch);
		}
		base64Output.flush();
		return new String(output.toByteArray());
	}

	private byte[] decodePEM(String endMarker) throws IOException {
		StringBuffer buffer = new StringBuffer();
		String line;
		// Lines are trimmed and joined with no separator, so " AB" and "CD " become "ABCD". The
		// line holding the end marker is consumed but not appended.
		while (((line = readLine()) != null) && (line.indexOf(endMarker) == -1)) {
			buffer.append(line.trim());
		}
		// Input that ends before the end marker throws IOException whose message begins with that
		// marker.
		if (line == null)
			throw new IOException(endMarker + const_.S4(10135));
		return SGBase64.decode(buffer.toString());
	}

	public byte[] readBytes() throws IOException {
		String line;
		while ((line = readLine()) != null) {
			// Markers match as substrings anywhere in a line. Checks run in order, and the first
			// match picks which end marker decodePEM waits for.
			if (line.indexOf(const_.S4(10136)) != -1)
				return decodePEM(const_.S4(10137));
			if (line.indexOf(const_.S4(10138)) != -1)
				return decodePEM(const_.S4(10139));
			if (line.indexOf(const_.S4(10140)) != -1)
				return decodePEM(const_.S4(10141));
			if (line.indexOf(const_.S4(10142)) != -1)
				return decodePEM(const_.S4(10143));
			if (line.indexOf(const_.S4(10144)) != -1)
				return decodePEM(const_.S4(10145));
			if (line.indexOf(const_.S4(10146)) != -1)
				return decodePEM(const_.S4(10147));
			if (line.indexOf(const_.S4(10148)) != -1)
				return decodePEM(const_.S4(10149));
			if (line.indexOf(const_.S4(10150)) != -1)
				return decodePEM(const_.S4(10151));
			if (line.indexOf(const_.S4(10144)) != -1)
				return decodePEM(const_.S4(10145));
			// Any other line before a begin marker is skipped.
		}
		// Reached only when the stream ends before any begin marker.
		return null;
	}
}
