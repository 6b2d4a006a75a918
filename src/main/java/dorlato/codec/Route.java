package dorlato.codec;

import com.stealien.StringTable;

/**
 * Plain two-part sequence: item, then session; both are required.
 */
public class Route extends dorlato.asn1.Asn1Sequence {
	private RouteItem item = new RouteItem(StringTable.S1(976));
	private dorlato.asn12.RevokedCertificates session = new dorlato.asn12.RevokedCertificates(StringTable.S1(977));

    public Route(String name) {
        super(name);
        this.initFields();
    }

    public void setItem(RouteItem value) {
    	this.item = value;
    }

    public void setSession(dorlato.asn12.RevokedCertificates value) {
        this.session = value;
    }


    @Override
    public byte[] encode() {
        // The component list is rebuilt so that setItem and setSession take effect.
        super.clearComponents();

        this.initFields();

        return super.encode();
    }


    public dorlato.asn12.RevokedCertificates getSession() {
        return this.session;
    }

    protected void initFields() {
    	super.addComponent(this.item);
	    super.addComponent(this.session);
    }

    public RouteItem getItem() {
    	return this.item;
    }
}
