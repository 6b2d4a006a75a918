package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERPrintableString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.DERUTF8String;
import com.ellazo.security.asn1.DERUnknownTag;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

/**
 * Name ::= SEQUENCE OF RelativeDistinguishedName; RDN ::= SET OF AttributeTypeAndValue. Each
 * RDN's values are kept with the encoded value as it came, so a decoded name encodes back the
 * same.
 */
public class X509Name extends ASN1Encodable implements Principal {
	/** Attribute type OIDs to the names toString writes. */
	public static final Hashtable DefaultSymbols = new Hashtable();

	static {
		// Each dotted OID is mapped to the short name toString prints for it.
		String[][] symbols = { { "2.5.4.6", "C" }, { "2.5.4.10", "O" }, { "2.5.4.11", "OU" }, { "2.5.4.3", "CN" },
				{ "2.5.4.7", "L" }, { "2.5.4.8", "ST" }, { "2.5.4.5", "SERIALNUMBER" }, { "2.5.4.9", "STREET" },
				{ "2.5.4.12", "T" }, { "1.2.840.113549.1.9.1", "E" }, { "0.9.2342.19200300.100.1.25", "DC" },
				{ "0.9.2342.19200300.100.1.1", "UID" } };
		for (String[] s : symbols) {
			DefaultSymbols.put(new DERObjectIdentifier(s[0]), s[1]);
		}
	}

	/** The RDNs in encoding order, each a list of {oid, value}. */
	private final Vector<Vector<DEREncodable[]>> rdns = new Vector<Vector<DEREncodable[]>>();

	/**
	 * Each RDN is a SET of SEQUENCE {type, value}. The value object is kept as decoded, so its
	 * string type survives re-encoding.
	 */
	public X509Name(ASN1Sequence seq) {
		for (int i = 0; i < seq.size(); i++) {
			ASN1Set set = ASN1Set.getInstance(seq.getObjectAt(i));
			Vector<DEREncodable[]> rdn = new Vector<DEREncodable[]>();
			for (int j = 0; j < set.size(); j++) {
				ASN1Sequence atv = ASN1Sequence.getInstance(set.getObjectAt(j));
				rdn.add(new DEREncodable[] { DERObjectIdentifier.getInstance(atv.getObjectAt(0)), atv.getObjectAt(1) });
			}
			rdns.add(rdn);
		}
	}

	/** A name written as in RFC 2253 ("CN=..., O=..., C=..."). */
	public X509Name(String dirName) {
		// X500Principal parses the text and throws IllegalArgumentException for a malformed name;
		// its DER form is then decoded.
		this(parse(new X500Principal(dirName)));
	}

	/** A name written as in RFC 2253; reverse: the RDNs in the opposite order. */
	public X509Name(boolean reverse, String dirName) {
		this(dirName);
		// Reversal happens after parsing, so the first RDN in the text becomes the last one
		// encoded.
		if (reverse) {
			java.util.Collections.reverse(rdns);
		}
	}


	private static ASN1Sequence parse(X500Principal p) {
		try {
			// getEncoded yields the Name's DER. A read failure becomes IllegalArgumentException.
			return ASN1Sequence.getInstance(ASN1Object.fromByteArray(p.getEncoded()));
		} catch (IOException e) {
			throw new IllegalArgumentException("badly formed DN: " + e.getMessage());
		}
	}

	public static X509Name getInstance(Object obj) {
		if (obj == null || obj instanceof X509Name) {
			return (X509Name) obj;
		}
		return new X509Name(ASN1Sequence.getInstance(obj));
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector seq = new ASN1EncodableVector();
		for (Vector<DEREncodable[]> rdn : rdns) {
			ASN1EncodableVector set = new ASN1EncodableVector();
			for (DEREncodable[] atv : rdn) {
				ASN1EncodableVector v = new ASN1EncodableVector();
				v.add(atv[0]);
				v.add(atv[1]);
				set.add(new DERSequence(v));
			}
			// A one-attribute RDN is built from its single element; a multi-valued RDN is built
			// from the whole vector.
			seq.add(rdn.size() == 1 ? new DERSet(set.get(0)) : new DERSet(set));
		}
		return new DERSequence(seq);
	}

	/**
	 * "type=value" for each attribute, RDNs joined by ",", values of one RDN by "+"; types found
	 * in oidSymbols by name, others by OID; reverse: the last RDN first.
	 */
	public String toString(boolean reverse, Hashtable oidSymbols) {
		// For RDNs C=DE, O=Org, CN=x this gives "C=DE,O=Org,CN=x", and with reverse
		// "CN=x,O=Org,C=DE".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rdns.size(); i++) {
			// With reverse set, the index counts down from the last RDN.
			Vector<DEREncodable[]> rdn = rdns.get(reverse ? rdns.size() - 1 - i : i);
			if (i > 0) {
				sb.append(',');
			}
			for (int j = 0; j < rdn.size(); j++) {
				if (j > 0) {
					sb.append('+');
				}
				// Types missing from oidSymbols are printed as the dotted OID.
				Object sym = oidSymbols.get(rdn.get(j)[0]);
				sb.append(sym != null ? sym : ((DERObjectIdentifier) rdn.get(j)[0]).getId()).append('=');
				escape(sb, valueString(rdn.get(j)[1].getDERObject()));
			}
		}
		return sb.toString();
	}

	private static String valueString(ASN1Object v) {
		if (v instanceof DERPrintableString) {
			return ((DERPrintableString) v).getString();
		}
		if (v instanceof DERUTF8String) {
			return ((DERUTF8String) v).getString();
		}
		if (v instanceof DERUnknownTag) {
			DERUnknownTag t = (DERUnknownTag) v;
			// Tag 0x1e (BMPString) is read as UTF-16BE and 0x1c (UniversalString) as UTF-32BE. Any
			// other tag is read byte for byte as ISO-8859-1.
			Charset cs = t.getTag() == 0x1e ? StandardCharsets.UTF_16BE
					: t.getTag() == 0x1c ? Charset.forName("UTF-32BE") : StandardCharsets.ISO_8859_1;
			return new String(t.getData(), cs);
		}
		// Unhandled types become '#' plus the lower-case hex of their full DER encoding; for
		// example, bytes 13 02 give "#1302".
		StringBuilder hex = new StringBuilder("#");
		for (byte b : v.getDEREncoded()) {
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}

	/**
	 * Each of , + = " \ < > ; gets a backslash before it, so a,b becomes a\,b.
	 */
	private static void escape(StringBuilder sb, String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (",+=\"\\<>;".indexOf(c) >= 0) {
				sb.append('\\');
			}
			sb.append(c);
		}
	}

	public String toString(boolean reverse) {
		return toString(reverse, DefaultSymbols);
	}

	/**
	 * The Principal name is the non-reversed form using DefaultSymbols.
	 */
	public String getName() {
		return toString();
	}

	public String toString() {
		return toString(false, DefaultSymbols);
	}
}
