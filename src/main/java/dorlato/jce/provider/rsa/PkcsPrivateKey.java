/*
 * Reads an RSA private key from an encoded container. It keeps only the modulus, the private
 * exponent, the raw input bytes and an optional subjectKeyId. parse decodes the outer container,
 * then decodes its third element as a set whose second and fourth entries supply the modulus and
 * the private exponent. It then scans the entries of the flag element for one whose header string
 * matches a fixed value, and decodes that entry's first body value as a bit string.
 */
package dorlato.jce.provider.rsa;

import dorlato.asn12.ContainerSequence;
import dorlato.cert.structs.SignatureBlock;
import dorlato.B.cert.container.Container;
import dorlato.cert.names.ExtensionSet;
import dorlato.asn1.BitString2;
import dorlato.asn1.RawNode;
import dorlato.util.ByteArrays;

import static com.stealien.StringTable.S2;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;
import java.util.Vector;

public final class PkcsPrivateKey implements RSAPrivateKey {

    private static final long VERSION = 0x3E9l;
    /**
     * Holds the caller's array as given to parse, not a copy, and getEncoded returns it unchanged.
     * It is null when the key is built from two BigIntegers.
     */
    private byte[] encoded;
    private BigInteger modulus;
    private BigInteger privateExponent;
    /**
     * Stays null unless the flag element holds a matching entry.
     */
    private byte[] subjectKeyId;

    /**
     * Reads the whole stream. An IOException becomes a RuntimeException with the exception's text
     * appended.
     */
    public PkcsPrivateKey(InputStream inputStream) {

        byte[] keyData;
        try {
            keyData = ByteArrays.readAll(inputStream);
        } catch (IOException e) {
            throw new RuntimeException(S2(3342) + e.toString());
        }
        parse(keyData);
    }

    /**
     * Builds a key with no encoding and no subjectKeyId, so getEncoded and getSubjectKeyId return
     * null.
     */
    public PkcsPrivateKey(BigInteger modulus, BigInteger privateExponent) {
        this.modulus = modulus;
        this.privateExponent = privateExponent;
    }

    public PkcsPrivateKey(byte[] keyData) {
        parse(keyData);
    }

    private void parse(byte[] keyData) {
        Container keyContainer = new Container(S2(3343));
        keyContainer.decode(keyData);

        byte[] extensionData = (byte[]) keyContainer.getThirdElement().getValue();
        ExtensionSet extensionSet = new ExtensionSet(S2(3344));
        extensionSet.decode(extensionData);

        // All eight values are cast, so an element that is not a BigInteger fails here even though
        // only params[0] and params[2] are kept.
        BigInteger[] params = new BigInteger[8];

        params[0] = (BigInteger) extensionSet.getValue2().getValue();
        params[1] = (BigInteger) extensionSet.getValue3().getValue();
        params[2] = (BigInteger) extensionSet.getValue4().getValue();
        params[3] = (BigInteger) extensionSet.getValue5().getValue();
        params[4] = (BigInteger) extensionSet.getValue6().getValue();
        params[5] = (BigInteger) extensionSet.getValue7().getValue();
        params[6] = (BigInteger) extensionSet.getValue8().getValue();
        params[7] = (BigInteger) extensionSet.getValue9().getValue();
        modulus = params[0];
        privateExponent = params[2];

        // The flag element is optional; without it subjectKeyId stays null.
        byte[] flagFieldData = (byte[]) keyContainer.getFlagElement().getValue();

        if (flagFieldData != null) {
            // Copied so that the tag rewrite below does not change the caller's array, which is
            // also kept as the encoding.
            byte[] fixedFieldData = new byte[flagFieldData.length];
            System.arraycopy(flagFieldData, 0, fixedFieldData, 0, flagFieldData.length);
            // replace the leading tag with a SEQUENCE tag (0x30)
            fixedFieldData[0] = 48;

            SignatureBlock signatureBlock = new SignatureBlock(S2(3345));
            signatureBlock.decode(fixedFieldData);
            @SuppressWarnings("unchecked")
			Vector<ContainerSequence> table = (Vector<ContainerSequence>) signatureBlock.getValue();

            // Entries are scanned in order, and the first one whose header matches ends the loop.
            // Every entry scanned must have at least one body element, since element 0 is read
            // before the header test; in the matching entry it is cast to RawNode.
            for (int i = 0; i < table.size(); i++) {
                ContainerSequence sequence = table.elementAt(i);

                String oid = (String) sequence.getHeader().getValue();
                @SuppressWarnings("unchecked")
				Vector<Object> list = (Vector<Object>) sequence.getBody().getValue();

                Object paramObject = list.elementAt(0);

                if (oid.equals(S2(3346))) {
                    BitString2 bitString = new BitString2(S2(3347));
                    bitString.decode((byte[]) ((RawNode) paramObject).getValue());
                    subjectKeyId = (byte[]) bitString.getValue();
                    break;
                }
            }
        }
        encoded = keyData;
    }

    public byte[] getSubjectKeyId() {
        return subjectKeyId;
    }

    @Override
    public String getAlgorithm() {
        return S2(3348);
    }

    @Override
    public byte[] getEncoded() {
        return encoded;
    }

    @Override
    public String getFormat() {
        return S2(3349);
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public BigInteger getPrivateExponent() {
        return privateExponent;
    }
}
