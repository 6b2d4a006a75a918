package zenvetia.core.crypto.pkcs7;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;

/**
 * Implement a class for a type of content being signed
 */
public final class ContentInfo extends Sequence {

	// the content type encoded object 
	private Oid contentType;
	
	// the content for encoding
	private Asn1 content = null;
	
	/**
	 * contentType is an OID string. A null content gives a ContentInfo holding only the type.
	 */
	public ContentInfo(String contentType, Asn1 content) {
		
		this.contentType = new Oid(contentType);
		addComponent(this.contentType);
		
		if (content != null) {
			Explicit o = null;
			this.content = content; 
			// The content sits inside an explicit context-specific [0] tag, where 0x80 sets the
			// context-specific class bits.
			o = new Explicit((byte) 0x80, 0);
			o.addComponent(content);
			addComponent(o);
		}
	}
	
	public ContentInfo(byte[] o) throws Asn1Exception {
		
		// decode the given data
		doDecode(o);
		
		// Component 0 is always the OID. A second component, if present, must be the explicit [0]
		// wrapper.
		contentType = (Oid)components.elementAt(0);
		
		// return if no content;
		if (1 == components.size()) {
			return;
		}
		
		content = ((Explicit)components.elementAt(1)).getComponent();
	}
	
	public Asn1 getContent() {
		return content;
	}
	
	public String getContentType() {
		return contentType.getOid();
	}
}
