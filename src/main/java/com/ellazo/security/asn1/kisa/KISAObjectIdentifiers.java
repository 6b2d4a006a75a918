package com.ellazo.security.asn1.kisa;

import com.ellazo.security.asn1.DERObjectIdentifier;

/** Object identifiers under KISA's arc 1.2.410.200004. */
public interface KISAObjectIdentifiers {
	/**
	 * Interface fields are implicitly public static final, so these are shared constants.
	 */
	DERObjectIdentifier id_seedCBC = new DERObjectIdentifier("1.2.410.200004.1.4");
	DERObjectIdentifier id_seedCBCWithSHA1 = new DERObjectIdentifier("1.2.410.200004.1.15");

	/**
	 * id_VID and id_randomNum extend this arc by one more component. A prefix test on
	 * id_kisa_identifyData therefore matches both.
	 */
	DERObjectIdentifier id_kisa_identifyData = new DERObjectIdentifier("1.2.410.200004.10.1.1");
	DERObjectIdentifier id_VID = new DERObjectIdentifier("1.2.410.200004.10.1.1.1");
	DERObjectIdentifier id_randomNum = new DERObjectIdentifier("1.2.410.200004.10.1.1.3");
	/** Marks a key generated and kept in a hardware security module. */
	DERObjectIdentifier id_kisa_HSM = new DERObjectIdentifier("1.2.410.200004.10.1.2");

	/*
	 * Key encryption under a biometric or PIN check: PKCS8Util.decrypt takes any OID under
	 * 1.2.410.200004.1.101; the last arc is BioInfoPrivateKey's use type.
	 */
	DERObjectIdentifier id_FingerPrint = new DERObjectIdentifier("1.2.410.200004.1.101.2");
	/**
	 * These continue the arc at 3 to 9 after id_FingerPrint at 2, so the last component alone
	 * tells the check types apart.
	 */
	DERObjectIdentifier id_FacePrint = new DERObjectIdentifier("1.2.410.200004.1.101.3");
	DERObjectIdentifier id_VoicePrint = new DERObjectIdentifier("1.2.410.200004.1.101.4");
	DERObjectIdentifier id_EyePrint = new DERObjectIdentifier("1.2.410.200004.1.101.5");
	DERObjectIdentifier id_IrisPrint = new DERObjectIdentifier("1.2.410.200004.1.101.6");
	DERObjectIdentifier id_HandPrint = new DERObjectIdentifier("1.2.410.200004.1.101.7");
	DERObjectIdentifier id_ActofSign = new DERObjectIdentifier("1.2.410.200004.1.101.8");
	DERObjectIdentifier id_PIN = new DERObjectIdentifier("1.2.410.200004.1.101.9");
}
