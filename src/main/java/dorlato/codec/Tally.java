package dorlato.codec;

import com.stealien.StringTable;

/**
 * Sequence-of whose elements follow a StringNode template.
 */
public class Tally extends dorlato.asn1.Asn1SequenceOf {
	public Tally(String name) {
		super(name, new dorlato.asn1.StringNode(StringTable.S1(975)));
	}
}
