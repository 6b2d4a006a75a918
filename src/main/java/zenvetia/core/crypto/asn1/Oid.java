package zenvetia.core.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/** OBJECT IDENTIFIER, given and read in its dotted form. */
public class Oid extends Primitive {

	public Oid() {
		super();
		tagNum = 6;
	}

	public Oid(String oid) {
		this();
		String[] arcs = oid.split("\\.");
		if (arcs.length < 2) {
			throw new IllegalArgumentException("not an OID: " + oid);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The first two arcs share one subidentifier: "1.2" gives 1 * 40 + 2 = 42.
		writeArc(out, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
		for (int i = 2; i < arcs.length; i++) {
			writeArc(out, new BigInteger(arcs[i]));
		}
		contents = out.toByteArray();
	}

	private static void writeArc(ByteArrayOutputStream out, BigInteger arc) {
		if (arc.signum() < 0) {
			throw new IllegalArgumentException("negative arc " + arc);
		}
		// Seven bits per octet, and zero still takes one octet. For example, 840 becomes 0x86
		// 0x48.
		int groups = Math.max(1, (arc.bitLength() + 6) / 7);
		for (int i = groups - 1; i >= 0; i--) {
			int b = arc.shiftRight(7 * i).intValue() & 0x7f;
			// The high bit is set on every octet of an arc except the last.
			out.write(i > 0 ? b | 0x80 : b);
		}
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		Oid data = new Oid();
		data.doDecode(encoded, bookmark);
		// Empty contents are rejected, as is a last octet that does not close an arc (high bit
		// set).
		if (data.contents == null || data.contents.length == 0 || (data.contents[data.contents.length - 1] & 0x80) != 0) {
			throw new Asn1Exception("bad OBJECT IDENTIFIER");
		}
		return data;
	}

	/** The dotted form, such as "1.2.840.113549.1.1.1". */
	public String getOid() {
		StringBuilder sb = new StringBuilder();
		BigInteger arc = BigInteger.ZERO;
		boolean first = true;
		for (byte b : contents) {
			arc = arc.shiftLeft(7).or(BigInteger.valueOf(b & 0x7f));
			if ((b & 0x80) == 0) {
				if (first) {
					// A first subidentifier of 80 or more always means top arc 2, and the rest
					// goes to the second arc. 42 gives "1.2" and 88 gives "2.8".
					int top = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
					sb.append(top).append('.').append(arc.subtract(BigInteger.valueOf(40L * top)));
					first = false;
				} else {
					sb.append('.').append(arc);
				}
				// Starts the next arc from zero.
				arc = BigInteger.ZERO;
			}
		}
		return sb.toString();
	}
}
