package dorlato.codec;

import dorlato.asn1.Asn1SequenceOf;

/**
 * Sequence-of RouteRequest (request messages).
 */
public class AlarmRequest extends Asn1SequenceOf {
    public AlarmRequest(String name) {
        // Each element is decoded with RouteRequest, given as a class, as its template.
        super(name, RouteRequest.class);
    }
}
