package dorlato.cert.asn1;

/** A BIT STRING: a signature, or the key bits of a public key info. */
public class SignatureValue extends ASN1Element
{
    public SignatureValue(byte signature[])
    {
        // Signatures are whole octets, so no bits of the last octet are unused.
        this(0, signature);
    } // construct

    SignatureValue(int unusedBits, byte bits[])
    {
        super(0x03, withUnusedBits(unusedBits, bits));
    } // construct

    private static byte[] withUnusedBits(int unusedBits, byte bits[])
    {
        // The first content octet counts the unused bits of the last octet: {AB} becomes 00 AB.
        byte content[] = new byte[bits.length + 1];
        content[0] = (byte) unusedBits;
        System.arraycopy(bits, 0, content, 1, bits.length);
        return content;
    } // withUnusedBits

    /** The bit octets, without the count of unused bits. */
    public byte[] getBytes()
    {
        // Drops the unused-bits octet without checking its value.
        byte content[] = getContent();
        byte bits[] = new byte[content.length - 1];
        System.arraycopy(content, 1, bits, 0, bits.length);
        return bits;
    } // getBytes
} // SignatureValue
