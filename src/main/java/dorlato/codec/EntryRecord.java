package dorlato.codec;

import dorlato.asn1.Asn1Integer;

/**
 * A status number (INTEGER).
 */
public class EntryRecord extends Asn1Integer {
    /**
     * Encodes exactly as Asn1Integer; no range is set here.
     */
    public EntryRecord(String name) {
        super(name);
    }
}
