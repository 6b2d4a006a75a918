package zenvetia.core.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/** A constructed value: the values of its components, in order. */
public class Constructed extends Asn1 {
	protected Vector components = new Vector();

	public Constructed() {
		super();
	}

	public void addComponent(Asn1 component) {
		components.addElement(component);
		encoded = null;
	}

	public Vector getComponents() {
		return components;
	}

	@Override
	protected void doDecode(byte[] data, int[] bookmark) throws Asn1Exception {
		// Past the end, start is -1, so decodeLengthOctets is never asked to read outside data.
		int start = data.length > bookmark[0] ? bookmark[0] : -1;
		int off = start < 0 ? -1 : decodeLengthOctets(data, bookmark);
		if (off < 0) {
			throw new Asn1Exception("bad length");
		}
		// Rejects a primitive tag when this class is used to decode one directly.
		if ((data[start] & 0x20) == 0) {
			throw new Asn1Exception("constructed value expected, tag " + (data[start] & 0xff));
		}
		classType = (byte) (data[start] & 0xc0);
		tagNum = data[start] & 0x1f;
		int end = bookmark[1];
		components = new Vector();
		// Cutting the data at this value's end makes a component that claims to run past it fail
		// its length check instead of reading the next value's octets.
		byte[] scope = data.length == end ? data : java.util.Arrays.copyOf(data, end);
		int[] inner = { off, end };
		// Components are read until they fill the contents exactly.
		while (inner[0] < end) {
			components.addElement(Asn1.decode(scope, inner));
		}
		bookmark[0] = end;
		bookmark[1] = end;
	}

	@Override
	protected byte[] doContents() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < components.size(); i++) {
			// Each component's own encode is used, so decoded components keep their original
			// octets.
			byte[] c = ((Asn1) components.elementAt(i)).encode();
			out.write(c, 0, c.length);
		}
		return out.toByteArray();
	}

	@Override
	protected void doTag(byte[] encoded) {
		// tagNum must stay below 31. Larger numbers would spill into the constructed and class
		// bits.
		encoded[0] = (byte) (classType | 0x20 | tagNum);
	}

	@Override
	public void info(int indent) {
		super.info(indent);
		for (int i = 0; i < components.size(); i++) {
			((Asn1) components.elementAt(i)).info(depth);
		}
	}
}
