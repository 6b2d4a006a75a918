package com.selvetra.ks;

/**
 * A distinguished name split into the attributes the store shows: CN, the OUs in stored order,
 * O, C, and the first two other attributes (optional, additional). Missing ones are null.
 */
public class CertName {
	public byte[] commonName;
	/**
	 * At most 8 OUs are kept; any after that are dropped.
	 */
	public byte[][] organizationalUnits = new byte[8][];
	public int unitCount;
	public byte[] organization;
	public byte[] country;
	public byte[] optionalAttribute;
	public byte[] additionalAttribute;

	/** The name's CN: a root CA certificate is stored under it. */
	public byte[] getIdBytes() {
		return commonName;
	}

	/** The name's O: the CA folder that a user certificate is stored under. */
	public byte[] getUserIdBytes() {
		return organization;
	}

	/**
	 * DER content bytes, the form matchPolicy compares against.
	 */
	private static final byte[] CN = Asn1Util.encodeOid("2.5.4.3");
	private static final byte[] OU = Asn1Util.encodeOid("2.5.4.11");
	private static final byte[] O = Asn1Util.encodeOid("2.5.4.10");
	private static final byte[] C = Asn1Util.encodeOid("2.5.4.6");

	/**
	 * CN, O and C keep the last value seen. Other attributes fill optional, then additional, and
	 * any after those are dropped.
	 */
	void add(byte[] oid, byte[] value) {
		if (Asn1Util.matchPolicy(oid, CN) == 0) {
			commonName = value;
		} else if (Asn1Util.matchPolicy(oid, OU) == 0) {
			if (unitCount < organizationalUnits.length) {
				organizationalUnits[unitCount++] = value;
			}
		} else if (Asn1Util.matchPolicy(oid, O) == 0) {
			organization = value;
		} else if (Asn1Util.matchPolicy(oid, C) == 0) {
			country = value;
		} else if (optionalAttribute == null) {
			optionalAttribute = value;
		} else if (additionalAttribute == null) {
			additionalAttribute = value;
		}
	}
}
