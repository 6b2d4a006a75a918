package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERGeneralizedTime;
import com.ellazo.security.asn1.DERUTCTime;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/** Time ::= CHOICE { utcTime UTCTime, generalTime GeneralizedTime }: UTCTime for 1950 to 2049. */
public class Time extends ASN1Encodable {
	private final ASN1Object time;

	public Time(Date date) {
		// The year is judged in UTC, the zone both encodings use, so the local zone cannot move a
		// date across the 1950 or 2049 bound.
		Calendar c = Calendar.getInstance(new SimpleTimeZone(0, "Z"));
		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		this.time = year < 1950 || year > 2049 ? new DERGeneralizedTime(date) : new DERUTCTime(date);
	}

	public ASN1Object toASN1Object() {
		return time;
	}
}
