/*
 * A BitString2 subtype whose two constructors pass straight to the parent. It also carries two
 * public constant tables: a four-byte array and nine names from the string table.
 */
package dorlato.asn12;

import com.stealien.const_;

public class Asn1Defaults extends dorlato.asn1.BitString2
{

    public static final byte[] TAG_BYTES = { 3, 2, 5, 32 };
    public static final String[] NAMES = new String[] { const_.S1(735), const_.S1(736), const_.S1(737), const_.S1(738), const_.S1(739), const_.S1(740), const_.S1(741), const_.S1(742), const_.S1(743) };


    /**
     * Constructor
     */
    public Asn1Defaults()
    {
    }


    /**
     * Constructor
     */
    public Asn1Defaults(final String label)
    {
        super(label);
    }

}
