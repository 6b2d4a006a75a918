/*
 * Builds an attribute of one fixed type whose value is the given content-type OID.
 */
package zenvetia.core.crypto.pkcs7;

import com.stealien.const_;

import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.x509.Attribute;

public final class ContentType extends Attribute {
	
	public ContentType(String contentType) {
		super(const_.S5(13407), new Oid(contentType));
	}
}
