package zenvetia.core.crypto.asn1;

/** A constructed context-specific (or application) tag and the values under it. */
public class Explicit extends Constructed {

	public Explicit() {
		super();
	}

	/**
	 * The constructed bit is added by doTag; pass (byte) 0x80 for context-specific.
	 */
	public Explicit(byte classType, int tagNum) {
		super();
		this.classType = classType;
		this.tagNum = tagNum;
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		Explicit data = new Explicit();
		data.doDecode(encoded, bookmark);
		return data;
	}

	/** The first value under the tag. */
	public Asn1 getComponent() {
		// Throws when no value was added or decoded.
		return (Asn1) components.elementAt(0);
	}
}
