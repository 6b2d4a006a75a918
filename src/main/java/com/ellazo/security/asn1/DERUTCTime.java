package com.ellazo.security.asn1;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

/** UTCTime: "YYMMDDhhmmssZ" in DER; read also with a "+hhmm" or "-hhmm" offset. */
public class DERUTCTime extends ASN1Object {
	private final String time;

	public DERUTCTime(Date time) {
		SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
		// UTC with two-digit year, so the trailing Z holds.
		f.setTimeZone(new SimpleTimeZone(0, "Z"));
		this.time = f.format(time);
	}

	DERUTCTime(byte[] contents) {
		// Decoded text kept as read, offset included, so it encodes back unchanged.
		this.time = new String(contents, StandardCharsets.ISO_8859_1);
	}

	public static DERUTCTime getInstance(Object obj) {
		if (obj == null || obj instanceof DERUTCTime) {
			return (DERUTCTime) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
	}

	/** The time as written, "YYMMDDhhmmssZ". */
	public String getTime() {
		return time;
	}

	/** The time as a Date; years 50-99 are 19xx, 00-49 are 20xx. */
	public Date getDate() throws ParseException {
		// Z becomes +0000 so the Z pattern letter parses it.
		String t = time.endsWith("Z") ? time.substring(0, time.length() - 1) + "+0000" : time;
		if (t.length() == 15) {
			// Fifteen characters means no seconds: "0101011200+0000" becomes "010101120000+0000".
			t = t.substring(0, 10) + "00" + t.substring(10);
		}
		SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmssZ");
		// Two-digit years start at 1950: 50 reads as 1950, 49 as 2049.
		f.set2DigitYearStart(new SimpleDateFormat("yyyy").parse("1950"));
		return f.parse(t);
	}

	void encode(DEROutputStream out) {
		out.writeEncoded(0, 0x17, time.getBytes(StandardCharsets.ISO_8859_1));
	}

	public String toString() {
		return time;
	}
}
