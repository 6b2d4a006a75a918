package dorlato.cert.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/** An OBJECT IDENTIFIER, given and read in dotted form. */
public class AlgorithmSpec extends ASN1Element
{
    /**
     * The first two arcs share one subidentifier: the first arc times forty plus the second.
     */
    private static final BigInteger FORTY = BigInteger.valueOf(40);
    private final String id;

    public AlgorithmSpec(String id)
    {
        super(0x06, encode(id));
        this.id = id;
    } // construct

    public String getId()
    {
        return id;
    } // getId

    private static byte[] encode(String id)
    {
        // An arc that is not a decimal number makes BigInteger throw NumberFormatException.
        String arcs[] = id.split("\\.");
        if(arcs.length < 2)
            throw new IllegalArgumentException("object identifier " + id);
        BigInteger first = new BigInteger(arcs[0]), second = new BigInteger(arcs[1]);
        // The first arc is 0, 1 or 2, and under 0 or 1 the second stays below 40, so the combined
        // value decodes back to one pair.
        if(first.signum() < 0 || first.intValue() > 2 || second.signum() < 0
           || (first.intValue() < 2 && second.compareTo(FORTY) >= 0))
            throw new IllegalArgumentException("object identifier " + id);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: 1.2.840 gives 42 and then 840, encoded 2A 86 48.
        writeArc(out, first.multiply(FORTY).add(second));
        for(int i = 2; i < arcs.length; i++)
        {
            BigInteger arc = new BigInteger(arcs[i]);
            if(arc.signum() < 0)
                throw new IllegalArgumentException("object identifier " + id);
            writeArc(out, arc);
        } // for
        return out.toByteArray();
    } // encode

    // base 128, most significant group first, the high bit set on all groups but the last
    private static void writeArc(ByteArrayOutputStream out, BigInteger arc)
    {
        // A zero arc still takes one group; 840 has 10 bits, so (10 + 6) / 7 = 2 groups, 86 48.
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for(int i = groups - 1; i >= 0; i--)
            out.write(arc.shiftRight(7 * i).intValue() & 0x7f | (i > 0 ? 0x80 : 0));
    } // writeArc

    static String decode(byte c[]) throws IOException
    {
        // Empty content is refused, and the last octet must end an arc, so its high bit must be
        // clear.
        if(c.length == 0 || (c[c.length - 1] & 0x80) != 0)
            throw new IOException("bad OBJECT IDENTIFIER");
        StringBuilder id = new StringBuilder();
        BigInteger arc = BigInteger.ZERO;
        for(int i = 0; i < c.length; i++)
        {
            arc = arc.shiftLeft(7).or(BigInteger.valueOf(c[i] & 0x7f));
            if((c[i] & 0x80) != 0)
                continue;
            if(id.length() == 0)
            {
                // Any value of 80 or more belongs under arc 2, whose second arc has no bound: 1079
                // reads as 2.999.
                int first = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
                id.append(first).append('.').append(arc.subtract(BigInteger.valueOf(40L * first)));
            } // if
            else
                id.append('.').append(arc);
            arc = BigInteger.ZERO;
        } // for
        return id.toString();
    } // decode
} // AlgorithmSpec
