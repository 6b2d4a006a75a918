package com.sg.welleza.api.util;

import com.sg.welleza.api.stream.PEMOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * PEM text of DER bytes between the given header and footer lines.
 */
public class PEMUtil {

	public static String toPEM(byte[] der, String header, String footer) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PEMOutputStream pem = new PEMOutputStream(out, header, footer);
		pem.write(der);
		// The flush writes the whole PEM; without it out stays empty.
		pem.flush();
		return out.toString();
	}
}
