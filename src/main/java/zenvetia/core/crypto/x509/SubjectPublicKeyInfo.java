/*
 * Holds an X.509 SubjectPublicKeyInfo: an algorithm identifier followed by the key as a BIT
 * STRING. It is either decoded from an existing Sequence or DER bytes, or built from an
 * AlgorithmId and raw key bytes. Both readers expect the algorithm at index 0 and the bit string
 * at index 1.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.Sequence;

// Referenced classes of package zenvetia.core.crypto.x509:
//            AlgorithmId

public class SubjectPublicKeyInfo extends Sequence
{

    private AlgorithmId algoId;
    private byte encodedKey[];

    public SubjectPublicKeyInfo(Object obj)
        throws Asn1Exception
    {
        if(!(obj instanceof Sequence))
            throw new Asn1Exception(const_.S5(13585));
        Sequence sequence = (Sequence)obj;
        doDecode(sequence.encode());
        // After decoding, components is replaced by the given sequence's own element list rather
        // than the freshly decoded one.
        components = sequence.getComponents();
        algoId = new AlgorithmId(components.elementAt(0));
        BitString bitstring = (BitString)components.elementAt(1);
        encodedKey = bitstring.getBytes();
    }

    public SubjectPublicKeyInfo(AlgorithmId algorithmid, byte key[])
    {
        algoId = algorithmid;
        addComponent(algoId);
        encodedKey = key;
        addComponent(new BitString(encodedKey));
    }

    public SubjectPublicKeyInfo(byte encoded[])
        throws Asn1Exception
    {
        // Any failure here, including a wrong element type or a missing element, surfaces only as
        // an Asn1Exception with a fixed message.
        try
        {
            doDecode(encoded);
            Sequence sequence = (Sequence)components.elementAt(0);
            algoId = new AlgorithmId(sequence.encode());
            BitString bitstring = (BitString)components.elementAt(1);
            encodedKey = bitstring.getBytes();
        }
        catch(Exception exception)
        {
            throw new Asn1Exception(const_.S5(13586));
        }
    }

    public AlgorithmId getAlgorithmId()
    {
        return algoId;
    }

    public byte[] getEncodedKey()
    {
        return encodedKey;
    }
}
