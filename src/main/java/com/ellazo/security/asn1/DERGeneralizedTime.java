package com.ellazo.security.asn1;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

/** GeneralizedTime: "YYYYMMDDhhmmssZ" in DER. */
public class DERGeneralizedTime extends ASN1Object {
	private final String time;

	public DERGeneralizedTime(Date time) {
		// Whole seconds, no fraction.
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
		// UTC, so the trailing Z holds whatever the default time zone.
		f.setTimeZone(new SimpleTimeZone(0, "Z"));
		this.time = f.format(time);
	}

	DERGeneralizedTime(byte[] contents) {
		// Decoded text kept as read, in whatever form, so it encodes back to the same octets.
		this.time = new String(contents, StandardCharsets.ISO_8859_1);
	}

	public static DERGeneralizedTime getInstance(Object obj) {
		if (obj == null || obj instanceof DERGeneralizedTime) {
			return (DERGeneralizedTime) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
	}

	/** The time as written. */
	public String getTime() {
		return time;
	}

	void encode(DEROutputStream out) {
		out.writeEncoded(0, 0x18, time.getBytes(StandardCharsets.ISO_8859_1));
	}

	public String toString() {
		return time;
	}
}
