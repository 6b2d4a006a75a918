/*
 * Sequence of an AttributeList key, an Amount and an optional Pixel marker; Cell, Group and
 * Sequence2 each use it as a component.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.Amount;
import dorlato.asn12.AttributeList;
import dorlato.asn12.Pixel;

import com.stealien.const_;

public class Tagged extends Asn1Sequence {
    private AttributeList key = new AttributeList(const_.S1(1084));
    private Amount amount = new Amount(const_.S1(1085));
    private Pixel marker = new Pixel(const_.S1(1086));
    
    public Tagged(String tag) {
        super(tag);
        initFields();
    }

    public void setKey(AttributeList key) {
        this.key = key;
    }

    @Override
    public byte[] encode() {
        // Clearing before initFields keeps each of the three fields registered once per encode.
        // The current objects, including replacements from setters, are the ones encoded.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setMarker(Pixel marker) {
        this.marker = marker;
    }
    
    public Amount getAmount() {
        return amount;
    }
    
    public AttributeList getKey() {
        return key;
    }
    
    public Pixel getMarker() {
        return marker;
    }
    
    protected void initFields() {
        super.addComponent(key);
        super.addComponent(amount);
        super.addComponent(marker);
        marker.setOptional(true);
    }
}
