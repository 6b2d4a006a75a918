package dorlato.message;

import dorlato.asn1.RawNode;

/**
 * A value of any type, kept as its encoding.
 */
public class Marker extends RawNode {

    /**
     * The tag is handed to RawNode unchanged.
     */
    public Marker(String tag) {
        super(tag);
    }
}
