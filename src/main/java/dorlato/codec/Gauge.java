package dorlato.codec;

import com.stealien.StringTable;

/**
 * Sequence-of whose elements follow a GaugeEntry template.
 */
public class Gauge extends dorlato.asn1.Asn1SequenceOf {
	public Gauge(String name) {
		super(name, new GaugeEntry(StringTable.S1(1002)));
	}
}
