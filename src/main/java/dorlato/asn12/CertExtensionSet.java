/*
 * A SequenceNode built with four string-typed children: IA5, visible, BMP and a generic
 * StringNode, each named from the string table. addEntries adds them in that fixed order. This
 * class has no setters, so the children made in the constructor are the ones added.
 */
package dorlato.asn12;

import com.stealien.const_;

public class CertExtensionSet extends dorlato.asn1.SequenceNode
{

    private dorlato.asn1.IA5String2 ia5String;

    private dorlato.asn1.Asn1VisibleString visibleString;
    private dorlato.asn1.Asn1BmpString bmpString;
    private dorlato.asn1.StringNode stringNode;

    public CertExtensionSet(final String defaultPr)
    {
        super(defaultPr);
        this.ia5String = new dorlato.asn1.IA5String2(const_.S1(753));
        this.visibleString = new dorlato.asn1.Asn1VisibleString(const_.S1(754));
        this.bmpString = new dorlato.asn1.Asn1BmpString(const_.S1(755));
        this.stringNode = new dorlato.asn1.StringNode(const_.S1(756));

        addEntries();
    }

    protected void addEntries()
    {
        super.addChild(ia5String);
        super.addChild(visibleString);
        super.addChild(bmpString);
        super.addChild(stringNode);
    }
}
