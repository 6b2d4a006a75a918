package zenvetia.core.provider.oid;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of algorithms and of name attributes to their object identifiers, and back. Names are
 * matched ignoring case; the first name given for an OID is the one getAlgName returns.
 */
public class OID {
	private static final Map<String, String> NAME_TO_OID = new HashMap<String, String>();
	private static final Map<String, String> OID_TO_NAME = new HashMap<String, String>();

	static {
		String[][] table = {
				{ "MD5", "1.2.840.113549.2.5" }, { "SHA1", "1.3.14.3.2.26" }, { "SHA-1", "1.3.14.3.2.26" },
				{ "SHA224", "2.16.840.1.101.3.4.2.4" }, { "SHA256", "2.16.840.1.101.3.4.2.1" },
				{ "SHA384", "2.16.840.1.101.3.4.2.2" }, { "SHA512", "2.16.840.1.101.3.4.2.3" },
				{ "HAS160", "1.2.410.200004.1.2" },
				{ "RSA", "1.2.840.113549.1.1.1" }, { "MD5withRSA", "1.2.840.113549.1.1.4" },
				{ "SHA1withRSA", "1.2.840.113549.1.1.5" }, { "SHA256withRSA", "1.2.840.113549.1.1.11" },
				{ "SHA384withRSA", "1.2.840.113549.1.1.12" }, { "SHA512withRSA", "1.2.840.113549.1.1.13" },
				{ "SHA224withRSA", "1.2.840.113549.1.1.14" }, { "RSASSA-PSS", "1.2.840.113549.1.1.10" },
				{ "HmacMD5", "1.3.6.1.5.5.8.1.1" }, { "HmacSHA1", "1.2.840.113549.2.7" },
				{ "HmacSHA224", "1.2.840.113549.2.8" }, { "HmacSHA256", "1.2.840.113549.2.9" },
				{ "HmacSHA384", "1.2.840.113549.2.10" }, { "HmacSHA512", "1.2.840.113549.2.11" },
				{ "SEED", "1.2.410.200004.1.4" }, { "PBEwithSHA1andSEED-CBC", "1.2.410.200004.1.15" },
				{ "DES", "1.3.14.3.2.7" }, { "DESede", "1.2.840.113549.3.7" },
				{ "AES128", "2.16.840.1.101.3.4.1.2" }, { "AES192", "2.16.840.1.101.3.4.1.22" },
				{ "AES256", "2.16.840.1.101.3.4.1.42" },
				{ "PBEwithMD5andDES-CBC", "1.2.840.113549.1.5.3" },
				{ "PBEwithSHAandDESede-CBC", "1.2.840.113549.1.12.1.3" },
				{ "PBKDF2", "1.2.840.113549.1.5.12" }, { "PBES2", "1.2.840.113549.1.5.13" },
				{ "CN", "2.5.4.3" }, { "SERIALNUMBER", "2.5.4.5" }, { "C", "2.5.4.6" }, { "L", "2.5.4.7" },
				{ "ST", "2.5.4.8" }, { "STREET", "2.5.4.9" }, { "O", "2.5.4.10" }, { "OU", "2.5.4.11" },
				{ "T", "2.5.4.12" }, { "E", "1.2.840.113549.1.9.1" }, { "EMAILADDRESS", "1.2.840.113549.1.9.1" },
				{ "DC", "0.9.2342.19200300.100.1.25" }, { "UID", "0.9.2342.19200300.100.1.1" } };
		for (String[] row : table) {
			// Names are stored upper-cased, so "sha256" and "SHA256" find the same OID.
			NAME_TO_OID.put(row[0].toUpperCase(), row[1]);
			// The first name listed wins: "1.3.14.3.2.26" gives "SHA1", not "SHA-1", and the email
			// OID gives "E", not "EMAILADDRESS".
			if (!OID_TO_NAME.containsKey(row[1])) {
				OID_TO_NAME.put(row[1], row[0]);
			}
		}
	}

	/** The name of oid, or null when it has none here. */
	public static String getAlgName(String oid) {
		// The lookup uses the exact dotted string.
		return OID_TO_NAME.get(oid);
	}

	/** The OID of the name, or null when it has none here. */
	public static String getAlgOid(String name) {
		// A null name gives null. Hyphens are kept, so "SHA-256" has no entry and callers must
		// strip the hyphen.
		return name == null ? null : NAME_TO_OID.get(name.toUpperCase());
	}
}
