package dorlato.codec;

import dorlato.asn1.BitString2;

/**
 * The protection bits of a message (BIT STRING).
 */
public class SignerInfos extends BitString2 {
    /**
     * Encodes as a plain BitString2 under the given name.
     */
    public SignerInfos(String name) {
        super(name);
    }
}
