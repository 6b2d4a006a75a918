package com.ellazo.smart.common.net.data;

/**
 * Makes the field that carries some bytes.
 */
public class DataMessageGenerator {

	public static DataMessage generate(byte[] content) {
		// null becomes an empty field. Other input is copied, so later changes by the caller do
		// not alter the field.
		return new DataMessage(content == null ? new byte[0] : content.clone());
	}
}
