/*
 * A sequence-of Attribute2 elements whose encoding can be replaced with ready-made bytes.
 */
package dorlato.asn12;

import com.stealien.const_;

public class BitStringValue extends dorlato.asn1.Asn1SequenceOf
{

    /**
     * Bytes from setBits, returned as is by encode. Null, the default, means the elements are
     * encoded.
     */
    byte[] cachedEncoding;


    /**
     * Constructor
     */
    public BitStringValue(final String label)
    {
        super(label, new Attribute2(const_.S1(758)));
    }


    public void setBits(final byte[] bits)
    {
        this.cachedEncoding = bits;
    }


    @Override
    public byte[] encode()
    {
        // A non-null cache set through setBits wins over the elements.
        if (this.cachedEncoding != null) {
            return this.cachedEncoding;
        }
        return super.encode();
    }

}
