package dorlato.ui;

import dorlato.asn1.ObjectIdentifier;

/**
 *  AlgorithmOid ::= OBJECT IDENTIFIER (a content type or an algorithm)
 */
public class AlgorithmOid extends ObjectIdentifier {

    /**
     * The name is handed to ObjectIdentifier unchanged.
     */
    public AlgorithmOid(String name) {
        super(name);
    }

    public AlgorithmOid(String name, Object value) {
        super(name, value);
    }
}
