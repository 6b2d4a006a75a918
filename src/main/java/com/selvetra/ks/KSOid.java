package com.selvetra.ks;

/**
 * Encoded (DER content) OIDs that the store compares certificates with. A policy whose OID is
 * not known here is left empty, and Asn1Util.matchPolicy matches nothing against it.
 */
public interface KSOid {
	/**
	 * Empty, and matchPolicy returns -1 for an empty OID, so none of the empty entries ever
	 * matches a certificate.
	 */
	byte[] PolicyCrossCertLimitedBank = new byte[0];
	byte[] PolicyCrossCertLimitedBiz = new byte[0];
	byte[] PolicyCrossCertLimitedClaim = new byte[0];
	byte[] PolicyCrossCertLimitedPerson = new byte[0];
	byte[] PolicyCrossCertLimitedStock = new byte[0];
	/**
	 * Built when the interface is initialized: this one starts 2A 83 1A 8C 9A 44. The arrays are
	 * shared, so callers must not write into them.
	 */
	byte[] PolicyCrossCertPubBiz = Asn1Util.encodeOid("1.2.410.200004.5.4.1.2");
	byte[] PolicyCrossCertPubPerson = Asn1Util.encodeOid("1.2.410.200004.5.4.1.1");
	byte[] PolicyCrossCertPubServer = new byte[0];
	byte[] PolicyDalroniaBankInsur = new byte[0];
	byte[] PolicyDalroniaCreditCard = new byte[0];
	byte[] PolicyDalroniaPubBiz = new byte[0];
	byte[] PolicyDalroniaPubPerson = new byte[0];
	byte[] PolicyDalroniaSilverPerson = new byte[0];
	byte[] PolicyDalroniaSpecialPerson = new byte[0];
	byte[] PolicyGpki = new byte[0];
	byte[] PolicyInipassLimitedBiz = new byte[0];
	byte[] PolicyInipassLimitedPerson = new byte[0];
	byte[] PolicyInipassLimitedTax = new byte[0];
	byte[] PolicyInipassPubBiz = new byte[0];
	byte[] PolicyInipassPubPerson = new byte[0];
	byte[] PolicyTradeSignLimitedBank = new byte[0];
	byte[] PolicyTradeSignLimitedCreditCard = new byte[0];
	byte[] PolicyTradeSignLimitedStock = new byte[0];
	byte[] PolicyTradeSignLimitedTradeBiz = new byte[0];
	byte[] PolicyTradeSignLimitedTradePerson = new byte[0];
	byte[] PolicyTradeSignLimitedTradeServer = new byte[0];
	byte[] PolicyTradeSignPubBiz = Asn1Util.encodeOid("1.2.410.200012.1.1.3");
	byte[] PolicyTradeSignPubPerson = Asn1Util.encodeOid("1.2.410.200012.1.1.1");
	byte[] PolicyTradeSignPubServer = new byte[0];
	byte[] PolicyTradeSignSpecialBiz = new byte[0];
	byte[] PolicyTradeSignSpecialPerson = new byte[0];
	byte[] PolicyTradeSignSpecialServer = new byte[0];
	byte[] PolicyYessignBankBiz = Asn1Util.encodeOid("1.2.410.200005.1.1.5");
	byte[] PolicyYessignBankInsur = Asn1Util.encodeOid("1.2.410.200005.1.1.4");
	byte[] PolicyYessignCreditCard = new byte[0];
	byte[] PolicyYessignLimitedUsage = new byte[0];
	byte[] PolicyYessignPersonal = Asn1Util.encodeOid("1.2.410.200005.1.1.1");
	byte[] PolicyZenvetiaBankLow = new byte[0];
	byte[] PolicyZenvetiaBankPerson = new byte[0];
	byte[] PolicyZenvetiaCreditCard = new byte[0];
	byte[] PolicyZenvetiaPubBiz = new byte[0];
	byte[] PolicyZenvetiaPubPerson = new byte[0];
	byte[] publickeyIDKCDSA = Asn1Util.encodeOid("1.2.410.200004.1.1");
}
