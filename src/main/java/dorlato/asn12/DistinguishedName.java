package dorlato.asn12;

import dorlato.asn1.Asn1PrintableString;
import dorlato.asn1.StringNode;
import com.stealien.const_;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides a simple wrapper for a DistinguishedName. Provides support for standard
 * types. Subclass this for more attribute support.
 */
public class DistinguishedName
{
    // DN strings
    static final String COUNTRY = "C";
    /**
     * These constants are not read by the methods here, which use const_ strings instead.
     */
    static final String COMMON_NAME = "CN";
    static final String STATE = "ST";
    static final String ORGANIZATION = "O";
    static final String LOCALITY = "L";
    static final String ORG_UNIT = "OU";

    // Internal structure
    String country;
    String commonName;
    String state;
    String organization;
    String locality;
    /**
     * parse() sizes these arrays to the number of tokens in the DN string.
     */
    String[] orgUnits;
    String[] commonNames;

    /**
     * ASN.1 structure that holds the DN attributes
     */
    Shade distinguishedName;

    public DistinguishedName()
    {
        this(const_.S1(576));
    }

    public DistinguishedName(String name)
    {
        // Every attribute added later is appended to this one structure.
        distinguishedName = new Shade(name);
    }

    /**
     * Converts a DistinguisedName to a String starting with the top of the tree.
     *
     * @param ja the DistinguishedName as an ASN.1 structure
     * @return the formed String
     */
    public static String toDnString(Shade ja)
    {
        // toDnString always asks for the first prefix style.
        return format(ja, true);
    }

    private static Vector collectParts(Shade ja, boolean upperCase)
    {
        // Each element must be a RelativeDistinguishedName holding AttributeTypeAndValue2 entries,
        // or the casts fail.
        Vector rdns = (Vector)ja.getValue();
        Vector parts = new Vector();

        for( int i=0; i<rdns.size(); i++)
        {
            RelativeDistinguishedName rdn = (RelativeDistinguishedName)rdns.elementAt(i);
            Vector attrs = (Vector)rdn.getValue();

            for(int j=0; j<attrs.size(); j++)
            {
                AttributeTypeAndValue2 attr = (AttributeTypeAndValue2)attrs.elementAt(j);

                String oid = (String)attr.getType().getValue();
                byte[] value = (byte[])attr.getValue4().getValue();

                StringNode str = new StringNode(const_.S1(577));
                // The attribute's value bytes are decoded as a StringNode before quoting.
                str.decode((byte[])attr.getValue4().getValue());

                String valueStr = (String)str.getValue();
                valueStr = quote(valueStr);

                String part;
                // Only six attribute ids are recognised. Others are skipped and add no part.
                if (oid.equalsIgnoreCase(const_.S1(578)))
                {
                    // upperCase picks between two prefix forms for the same attribute.
                    part = (upperCase ? new StringBuilder(const_.S1(579)) : new StringBuilder(const_.S1(580))).append(valueStr).toString();
                }
                else if (oid.equalsIgnoreCase(const_.S1(581)))
                {
                    part = (upperCase ? new StringBuilder(const_.S1(582)) : new StringBuilder(const_.S1(583))).append(valueStr).toString();
                }
                else if (oid.equalsIgnoreCase(const_.S1(584)))
                {
                    part = (upperCase ? new StringBuilder(const_.S1(585)) : new StringBuilder(const_.S1(586))).append(valueStr).toString();
                }
                else if (oid.equalsIgnoreCase(const_.S1(587)))
                {
                    part = (upperCase ? new StringBuilder(const_.S1(588)) : new StringBuilder(const_.S1(589))).append(valueStr).toString();
                }
                else if (oid.equalsIgnoreCase(const_.S1(590)))
                {
                    part = (upperCase ? new StringBuilder(const_.S1(591)) : new StringBuilder(const_.S1(592))).append(valueStr).toString();
                }
                else if (oid.equalsIgnoreCase(const_.S1(593)))
                {
                    part = (upperCase ? new StringBuilder(const_.S1(594)) : new StringBuilder(const_.S1(595))).append(valueStr).toString();
                }
                else
                    continue;

                parts.addElement(part);
            }
        }

        return parts;
    }

    /**
     * Formats the distinguisedName. Translates to the specified String order.
     *
     * @param ja the Distinguished Name.
     * @param topToBottom selects the attribute prefixes used
     * @return the formatted String
     */
    public static String format(Shade ja, boolean topToBottom)
    {
        // topToBottom picks the prefix style, and the first part decides the output order.
        Vector parts = collectParts(ja, topToBottom);

        // At least one recognised attribute is needed. With none, elementAt(0) throws.
        String dn = ((String)parts.elementAt(0)).toLowerCase();

        StringBuffer sb = new StringBuffer();

        int i = parts.size()-1;

        // Parts are kept in stored order when the first part starts with this prefix. Otherwise
        // they are reversed.
        if (dn.startsWith(const_.S1(596)))
        {
            // stop is size minus 1. The parts before it are written with separators, then the
            // last part.
            int stop = i;
            for(i=0; i<stop; i++)
            {
                sb.append((String)parts.elementAt(i));
                sb.append(const_.S1(597));
            }
            sb.append((String)parts.elementAt(stop));
        }
        else
        {
            // Reverse order. With 3 parts the output is part 2, part 1, part 0, each joined by the
            // separator.
            for(; i>0; i--)
            {
                sb.append((String)parts.elementAt(i));
                sb.append(const_.S1(597));
            }

            sb.append((String)parts.elementAt(0));
        }

        return sb.toString();
    }

    private static String quote(String str)
    {
        // If the value contains any of these characters, the whole value is wrapped in the quote
        // string.
        if((str.indexOf(const_.S1(598)) != -1) ||
            (str.indexOf(const_.S1(599)) != -1) ||
            (str.indexOf(const_.S1(600)) != -1) ||
            (str.indexOf(const_.S1(601)) != -1) ||
            (str.indexOf(const_.S1(602)) != -1) ||
            (str.indexOf(const_.S1(603)) != -1) ||
            (str.indexOf(const_.S1(604)) != -1) ||
            (str.indexOf(const_.S1(605)) != -1) ||
            (str.indexOf(const_.S1(606)) != -1))
        {
            String quote = const_.S1(607);
            str = new StringBuilder(quote).append(str).append(quote).toString();
        }

        return str;
    }


    /**
     * Get the common name field, as set by setAttribute.
     *
     * @return the common name
     */
    public String getCommonName()
    {
        return commonName;
    }

    /**
     * Parse a certificate DN into components.
     *
     * @param dn the DN to be parsed
     */
    public void parse(String dn)
    {
        StringTokenizer st = new StringTokenizer(dn, const_.S1(608));

        // Sized to the token count, which bounds the number of attributes.
        commonNames = new String[st.countTokens()];
        orgUnits = new String[st.countTokens()];

        // Tokens are gathered here until one does not end in a backslash.
        String collected = "";
        int nCommonNames = 0;
        int nOrgUnits = 0;

        while(st.hasMoreTokens())
        {
            // A token is appended to whatever an escaped separator carried over.
            collected = new StringBuilder(String.valueOf(collected)).append(st.nextToken()).toString();

            // an escaped separator joins this token with the next one
            if(collected.charAt(collected.length() -1) == '\\')
            {
                // The separator that the tokenizer dropped is put back, and parsing waits for the
                // next token.
                collected = new StringBuilder(String.valueOf(collected)).append(const_.S1(608)).toString();
                continue;
            }

            // A token with no '=' gives eqPos -1, and substring then throws.
            int eqPos = collected.indexOf(const_.S1(615));

            String key = collected.substring(0, eqPos);
            // Escaped separators in the value are turned back into plain separators.
            String value = collected.substring(eqPos + 1).replaceAll(const_.S1(616), const_.S1(608));
            key = key.toUpperCase();

            // Keys are checked with indexOf in this order, so a key containing an earlier key's
            // text is taken as that one.
            if(key.indexOf(const_.S1(617)) != -1)
            {
                orgUnits[nOrgUnits++] = value;
            }
            else if(key.indexOf(const_.S1(618)) != -1)
            {
                commonNames[nCommonNames++] = value;
            }
            else if(key.indexOf(const_.S1(619)) != -1)
            {
                state = value;
            }
            else if(key.indexOf(const_.S1(620)) != -1)
            {
                locality = value;
            }
            else if(key.indexOf(const_.S1(621)) != -1)
            {
                country = value;
            }
            else if(key.indexOf(const_.S1(622)) != -1)
            {
                organization = value;
            }

            // Cleared so the next attribute starts fresh. A trailing escaped token at the end of
            // input is dropped.
            collected = "";
        }

        // Organization and country are added only when parse found them.
        if(organization != null)
        {
            addAttribute(const_.S1(609), organization);
        }

        if(country != null)
        {
            addAttribute(const_.S1(610), country);
        }
        if(locality != null)
        {
            addAttribute(const_.S1(611), locality);
        }
        if(state != null)
        {
            addAttribute(const_.S1(612), state);
        }

        // Common names are added in reverse order of appearance, and only after O, C, L and ST.
        for(int i=nCommonNames - 1; i>=0; --i)
        {
            addAttribute(const_.S1(614),
                commonNames[i]);
        }
        for(int i=nOrgUnits - 1; i>=0; --i)
        {
            // Org units go through setAttribute, so they get a StringNode value, not a printable
            // string.
            setAttribute(const_.S1(613),
                orgUnits[i]);
        }
    }

    /**
     * Add a component to the DistinguishedName with a printable string value.
     *
     * @param type the attribute type
     * @param value the value
     */
    public void addAttribute(String type, String value)
    {
        // Each call adds a new single-attribute RDN, and duplicates are kept.
        AttributeTypeValue atv = new AttributeTypeValue(const_.S1(623));
        atv.setValue(type);

        AttributeValue av = new AttributeValue(const_.S1(624));
        Asn1PrintableString psn = new Asn1PrintableString(const_.S1(625));
        psn.setValue(value);
        av.setValue(psn);

        AttributeTypeAndValue2 atav = new AttributeTypeAndValue2(
            const_.S1(626));
        atav.setType(atv);
        atav.setValue(av);

        RelativeDistinguishedName rdn = new RelativeDistinguishedName(
            const_.S1(627));
        rdn.addComponent(atav);

        distinguishedName.addComponent(rdn);
    }

    /**
     * Get the ASN.1 structure.
     *
     * @return the distinguished name as an ASN.1 structure
     */
    public Shade getDistinguishedName()
    {
        return distinguishedName;
    }

    /**
     * Set a component in the DistinguishedName with a string value.
     *
     * @param key the attribute type
     * @param value the value
     */
    public void setAttribute(String key, String value)
    {
        // Only this key updates commonName. Other keys are only appended.
        if(key.equals(const_.S1(628)))
        {
            commonName = value;
        }
        AttributeTypeValue atv = new AttributeTypeValue(const_.S1(629));
        atv.setValue(key);

        AttributeValue av = new AttributeValue(const_.S1(630));
        // Stored as a StringNode value, where addAttribute uses a printable string.
        StringNode sn = new StringNode(const_.S1(631));
        sn.setValue(value);
        av.setValue(sn);

        AttributeTypeAndValue2 atav = new AttributeTypeAndValue2(
            const_.S1(632));

        atav.setType(atv);
        atav.setValue(av);

        RelativeDistinguishedName rdn = new RelativeDistinguishedName(
            const_.S1(633));
        rdn.addComponent(atav);

        distinguishedName.addComponent(rdn);
    }
}
