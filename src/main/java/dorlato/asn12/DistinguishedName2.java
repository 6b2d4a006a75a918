/*
 * Builds and reads the RDN sequence of a distinguished name held in a Shade. parseDn splits a text
 * DN and stores the common name, organisation, country and units in fields. It then appends one
 * RelativeDistinguishedName per part through addAttributeRaw. addAttribute appends a single pair.
 * The two static methods turn a Shade back into text: they decode each value as a StringNode and
 * use prefixes and separators from the string table, toDnString in reverse order and toLdapString
 * in forward order.
 */
package dorlato.asn12;

import com.stealien.const_;

/**
 * Container class to help parsing and creating the RDNs
 */
public class DistinguishedName2
{

    static final String COUNTRY_CODE = "c";
    static final String COMMON_NAME = "cn";
    String country;
    String commonName;
    String organization;
    /**
     * Sized and filled by parseDn. Only the leading slots, one per unit part found, hold values.
     */
    String[] orgUnits;
    static final String COMMON_NAME_UPPER = "CN";
    static final String ORG_UPPER = "O";
    static final String ORG_LOWER = "o";
    static final String ORG_UNIT_UPPER = "OU";
    static final String ORG_UNIT_LOWER = "ou";
    static final String COUNTRY_UPPER = "C";
    /**
     * The RDN sequence that addAttribute and addAttributeRaw append to. Nothing here clears it, so
     * parsing twice appends the parts twice, and fields set by an earlier parse stay set.
     */
    dorlato.asn12.Shade attributes;





    public DistinguishedName2()
    {
        this(const_.S1(794));
    }


    public DistinguishedName2(final String defaultPr)
    {
        this.attributes = new Shade(defaultPr);
    }


    /**
     * Walks every pair of every RDN and keeps only pairs whose type matches one of six
     * string-table keys. Each kept pair becomes a piece: a prefix, the decoded value and, for five
     * of the six types, a trailing separator. Pieces are joined last to first, so collected pieces
     * p0, p1 give p1 then p0, and a separator-less piece collected first ends up at the very end.
     */
    public static String toDnString(Shade ja)
    {
        StringBuffer buff = new StringBuffer();
        // The casts assume a Vector of RelativeDistinguishedName, each holding
        // AttributeTypeAndValue2 pairs. Any other element throws ClassCastException.
        java.util.Vector nodes = (java.util.Vector)ja.getValue();
        java.util.Vector strings = new java.util.Vector();

        for (int i=0; i<nodes.size(); i++) {
            RelativeDistinguishedName rdn = (RelativeDistinguishedName)nodes.elementAt(i);
            java.util.Vector rdnValues = (java.util.Vector)rdn.getValue();

            for (int j=0; j<rdnValues.size(); j++) {
                AttributeTypeAndValue2 pair = (AttributeTypeAndValue2)rdnValues.elementAt(j);
                String oid = (String)pair.getType().getValue();
                dorlato.asn1.StringNode child = new dorlato.asn1.StringNode(const_.S1(795));

                // Values are held as raw bytes. Decoding them into a fresh StringNode gives the
                // text appended below.
                child.decode((byte [])pair.getValue4().getValue());
                if (oid.equalsIgnoreCase(const_.S1(796))) {
                    StringBuilder sb = new StringBuilder(const_.S1(798));
                    sb.append((String)child.getValue()).append(const_.S1(797));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(799))) {
                    StringBuilder sb = new StringBuilder(const_.S1(800));
                    sb.append((String)child.getValue()).append(const_.S1(797));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(801))) {
                    StringBuilder sb = new StringBuilder(const_.S1(802));
                    sb.append((String)child.getValue()).append(const_.S1(797));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(803))) {
                    StringBuilder sb = new StringBuilder(const_.S1(804));
                    sb.append((String)child.getValue()).append(const_.S1(797));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(805))) {
                    StringBuilder sb = new StringBuilder(const_.S1(806));
                    sb.append((String)child.getValue()).append(const_.S1(797));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(807))) {
                    // The only branch that adds no trailing separator.
                    StringBuilder sb = new StringBuilder(const_.S1(808));
                    sb.append((String)child.getValue());
                    strings.addElement(sb.toString());
                }
            }
        }

        // entries are emitted in reverse order
        for (int i=strings.size()-1; i>=0; i--) {
            buff.append((String)strings.elementAt(i));
        }
        return buff.toString();
    }


    /**
     * Same walk, matching and piece building as toDnString, with its own string-table keys. Here
     * pieces are joined in collection order, so p0, p1 gives p0 then p1.
     */
    public static String toLdapString(Shade ja)
    {
        StringBuffer buff = new StringBuffer();
        java.util.Vector nodes = (java.util.Vector)ja.getValue();
        java.util.Vector strings = new java.util.Vector();

        for (int i=0; i<nodes.size(); i++) {
            RelativeDistinguishedName rdn = (RelativeDistinguishedName)nodes.elementAt(i);
            java.util.Vector rdnValues = (java.util.Vector)rdn.getValue();

            for (int j=0; j<rdnValues.size(); j++) {
                AttributeTypeAndValue2 pair = (AttributeTypeAndValue2)rdnValues.elementAt(j);
                String oid = (String)pair.getType().getValue();
                dorlato.asn1.StringNode child = new dorlato.asn1.StringNode(const_.S1(809));

                child.decode((byte [])pair.getValue4().getValue());
                if (oid.equalsIgnoreCase(const_.S1(810))) {
                    StringBuilder sb = new StringBuilder(const_.S1(812));
                    sb.append((String)child.getValue()).append(const_.S1(811));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(813))) {
                    StringBuilder sb = new StringBuilder(const_.S1(814));
                    sb.append((String)child.getValue()).append(const_.S1(811));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(815))) {
                    StringBuilder sb = new StringBuilder(const_.S1(816));
                    sb.append((String)child.getValue()).append(const_.S1(811));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(817))) {
                    StringBuilder sb = new StringBuilder(const_.S1(818));
                    sb.append((String)child.getValue()).append(const_.S1(811));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(819))) {
                    StringBuilder sb = new StringBuilder(const_.S1(820));
                    sb.append((String)child.getValue()).append(const_.S1(811));
                    strings.addElement(sb.toString());
                } else if (oid.equalsIgnoreCase(const_.S1(821))) {
                    StringBuilder sb = new StringBuilder(const_.S1(822));
                    sb.append((String)child.getValue());
                    strings.addElement(sb.toString());
                }
            }
        }

        // size is the last index, so i runs from 0 to size inclusive. With no pieces, size is -1
        // and the result is empty.
        for (int i=0, size=strings.size()-1; i<=size; i++) {
            buff.append((String)strings.elementAt(i));
        }
        return buff.toString();
    }


    /**
     * Null until parseDn finds a matching part or addAttribute receives the matching OID.
     */
    public String getCommonName()
    {
        return this.commonName;
    }


    /**
     * parse a DN string and add its parts as RDNs
     */
    public void parseDn(final String dn)
    {
        // Splits the DN on the separator from the string table and sorts each part by the key it
        // contains.
        // Separators come back as tokens, so an escaped one can be put back into its value.
        java.util.StringTokenizer tok = new java.util.StringTokenizer(dn, const_.S1(823), true);
        // Sized to the token count, which bounds the number of organisational units.
        this.orgUnits = new String[tok.countTokens()];
        // Number of unit parts stored so far, which is also the next free slot in orgUnits.
        int nextOrg = 0;
        while (tok.hasMoreTokens()) {
            String s = tok.nextToken();
            // an escaped separator joins this part, the separator and the next part
            while (s.endsWith("\\") && tok.hasMoreTokens()) {
                // The tokens a-backslash, separator, b become a, separator, b: the backslash is
                // dropped and all three are joined. If the joined text again ends with a
                // backslash, the loop repeats.
                s = s.substring(0, s.length() - 1) + tok.nextToken();
                if (tok.hasMoreTokens()) {
                    s += tok.nextToken();
                }
            }
            // A separator or a part without the key/value separator gives -1 here and is skipped.
            int ind = s.indexOf(const_.S1(828));
            if (ind == -1) {
                continue;
            }
            // Only the first key/value separator splits the part, so the value may contain the
            // same character.
            String key = s.substring(0, ind);
            String value = s.substring(ind + 1);

            // The lower-cased key is tested for containing each fragment in turn. A key containing
            // two fragments goes to the first branch that matches; a key matching none is dropped.
            String lc = key.toLowerCase();
            if (lc.indexOf(const_.S1(829)) != -1) {
                // A repeated part replaces the earlier value, as it does for country and
                // organisation.
                this.commonName = value;
            } else if (lc.indexOf(const_.S1(830)) != -1) {
                // Stays in bounds, because each unit part uses at least one token and the array
                // has one slot per token.
                this.orgUnits[nextOrg++] = value;
            } else if (lc.indexOf(const_.S1(831)) != -1) {
                this.country = value;
            } else if (lc.indexOf(const_.S1(832)) != -1) {
                this.organization = value;
            }
        }
        // RDNs are added in a fixed order: organisation, country, units in reverse, then common
        // name. A missing part is left out.
        if (this.organization != null) {
            addAttributeRaw(const_.S1(824), this.organization);
        }
        if (this.country != null) {
            addAttributeRaw(const_.S1(825), this.country);
        }
        // Counting down reverses the units, so parts u1, u2, u3 are added as u3, u2, u1.
        for (int i=nextOrg - 1; i>=0; --i) {
            addAttributeRaw(const_.S1(827), this.orgUnits[i]);
        }
        if (this.commonName != null) {
            addAttributeRaw(const_.S1(826), this.commonName);
        }
    }





    /**
     * Wraps value as a PrintableString inside a value set, pairs it with oid in one RDN and
     * appends that RDN to attributes. The common-name check uses case-sensitive equals, unlike the
     * readers' case-insensitive matching. A null oid throws NullPointerException there.
     */
    public void addAttribute(final String oid, final String value)
    {
        if (oid.equals(const_.S1(833))) {
            this.commonName = value;
        }
        AttributeTypeValue type = new AttributeTypeValue(const_.S1(834));

        type.setValue(oid);
        AttributeValueSet v = new AttributeValueSet(const_.S1(835));
        dorlato.asn1.Asn1PrintableString pval = new dorlato.asn1.Asn1PrintableString(const_.S1(836));

        pval.setValue(value);
        v.addComponent(pval);
        AttributeTypeAndValue2 pair = new AttributeTypeAndValue2(const_.S1(837));

        pair.setType(type);
        pair.setValue(v);
        RelativeDistinguishedName r = new RelativeDistinguishedName(const_.S1(838));

        r.addComponent(pair);

        this.attributes.addComponent(r);
    }


    /**
     * Returns the field itself, so RDNs added later show up in the returned Shade.
     */
    public Shade getAttributes()
    {
        return this.attributes;
    }





    /**
     * Builds and appends an RDN the same way as addAttribute but leaves commonName alone. parseDn
     * calls it after setting the fields itself.
     */
    public void addAttributeRaw(final String oid, final String value)
    {
        AttributeTypeValue type = new AttributeTypeValue(const_.S1(839));

        type.setValue(oid);
        AttributeValueSet v = new AttributeValueSet(const_.S1(840));
        dorlato.asn1.Asn1PrintableString pval = new dorlato.asn1.Asn1PrintableString(const_.S1(841));

        pval.setValue(value);
        v.addComponent(pval);
        AttributeTypeAndValue2 pair = new AttributeTypeAndValue2(const_.S1(842));

        pair.setType(type);
        pair.setValue(v);
        RelativeDistinguishedName r = new RelativeDistinguishedName(const_.S1(843));

        r.addComponent(pair);

        this.attributes.addComponent(r);
    }

}
