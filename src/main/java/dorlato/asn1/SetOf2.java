/*
 * Implements a SET OF tagged with TAG_SET, whose elements must all be of one exact class.
 * addComponent and decode fill the element vector. decode builds each child as a fresh instance of
 * the component class and hands it that child's full tag, length and value bytes. encodeContent
 * encodes every element and orders the results by unsigned byte comparison, with a shorter prefix
 * first, using this class's own compare as the Comparator.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class SetOf2 extends Asn1Value implements Comparator {
    private Vector elements = new Vector();
    /**
     * Stays null with the one-argument constructor, and then addComponent accepts no element.
     */
    private Class componentClass;

    public SetOf2(String name){
	super(name);
	setTag(CLASS_UNIVERSAL_B);

	setHeaderOffset( 0);
	setUniversalTag(TAG_SET);
	setLength(TAG_SET);
	setConstructed( true);
    }

    public SetOf2(String name, Object defaultValue){
	super(name);
	setTag(CLASS_UNIVERSAL_B);
	setHeaderOffset( 0);
	setUniversalTag(TAG_SET);
	setLength(TAG_SET);
	setConstructed(true);
	// A Class argument is used as it is; any other object supplies its runtime class, and a null
	// argument throws NullPointerException.
	if (defaultValue instanceof Class) {
	    this.componentClass = ((Class) defaultValue);
	}
	else {
	    this.componentClass = defaultValue.getClass();
	}
    }

    public static void main(String args[]) {
      try {
	log("SetOf.main: creating a new SetOf");
	SetOf2 setOf2 = new SetOf2( "setOf", Class.forName("dorlato.asn1.Asn1Integer"));
	log("SetOf.main: adding integers");
	setOf2.addComponent( new Asn1Integer("", "9"));
	setOf2.addComponent( new Asn1Integer("", "4"));
	log("SetOf.main: decoding");

	byte bytes[] = setOf2.encode();
	for (int i =0; i < bytes.length; i++)
	    System.out.print(Integer.toString(bytes[i] & 255, 16) +" ");
	System.out.println("");
      }
      catch (Exception e) {
	e.printStackTrace();
      }
    }

    public void addComponent(Asn1Type asn1) {
	// The match is on the exact class, so instances of a subclass are dropped without any error.
	if (asn1.getClass().equals(this.componentClass))
	    this.elements.addElement(asn1);
    }

    @Override
    public void setValue(Object val){
	if ((val instanceof Vector))
	    this.elements = ((Vector) val);
    }

    @Override
    public void decode(byte bytes[]) {
	Asn1Header header = decodeHeader( bytes, 0);
	setTag( header.tag);
	setHeaderOffset( header.tagClass);
	setLength( header.tagNumber);
	log(const_.S1(272) + toString());
	log(const_.S1(273) +header.toString() +const_.S1(274));
	// Children are appended to any elements already held, because the vector is not emptied first.
	int i = header.contentOffset;
	int componentCount = 1;

	while (i < header.contentOffset +header.length) {
	    Asn1Header h2 = decodeHeader( bytes, i);
	    log(const_.S1(275) + this.getName2() +const_.S1(276) + h2.toString());
	    try {
		// The component class needs an accessible no-argument constructor; the checked exceptions
		// from newInstance are rethrown wrapped in IllegalStateException.
		Asn1Type asn1 = (Asn1Type) this.componentClass.newInstance();
		asn1.setStringValue( getName2() +"." +componentCount++);
		log("SequenceOf.decode: added component " +asn1.getName2());
		addComponent( asn1);
		// The copy includes the child's header as well as its content. A child starting at offset
		// 2 with content at 4 and length 1 gives newOffset 2 and newLength 3, so bytes 2 through 4
		// are passed on.
		int newOffset = h2.contentOffset -h2.start;
		int newLength = h2.length + newOffset;
		byte newBytes[] = new byte[newLength];
		System.arraycopy(bytes, h2.start, newBytes, 0, newLength);
		asn1.decode( newBytes);
		log("SequenceOf.decode: done: " +asn1.toString());
	    }
	    catch (Exception e) {
		e.printStackTrace();
		throw e instanceof RuntimeException ? (RuntimeException)e : new IllegalStateException(e);
	    }
	    i = h2.contentOffset +h2.length;
	}
    }

    @Override
    public Object getValue() {
	return this.elements;
    }

    public Asn1Type findComponentByName(String name){
	Asn1Type component = null;
	String compName;
	for (int i = 0; i < this.elements.size(); i++) {
	    component = (Asn1Type) this.elements.elementAt(i);
	    compName = component.getName2();
	    // The first element whose name matches, ignoring case, is returned; if none matches, the
	    // result is null.
	    if (compName != null && compName.equalsIgnoreCase(name))
		return component;
	}
	return null;
    }


    @Override
    protected byte[] encodeContent() {
	Vector encodedElements = new Vector( this.elements.size());
	int length = 0;
	byte bytes[];
	for (int i = 0; i < this.elements.size(); i++) {
	    byte newBytes[] = ((Asn1Type) this.elements.elementAt(i)).encode();
	    boolean didThis = false;
	    // insert before the first already encoded element that sorts after this one
	    for (int j = 0; !didThis&&(j < i); j++) {
		bytes = (byte[]) encodedElements.elementAt(j);
		// Bytes are compared as unsigned values. For 02 01 09 followed by 02 01 04, the third byte
		// 04 is below 09, so the second encoding is inserted at index 0.
		int leastLength = newBytes.length < bytes.length ? newBytes.length : bytes.length;
		boolean greater = false;
		for (int k = 0; !didThis&&!greater&&(k < leastLength); k++) {
		    if ((newBytes[k] & 255) < (bytes[k] & 255)) {
			encodedElements.insertElementAt( newBytes, j);
			didThis = true;
		    }
		    else if ((newBytes[k] & 255) > (bytes[k] & 255))
			greater = true;
		}
		// When one encoding is a prefix of the other, the shorter one sorts first.
		if (!didThis && !greater && (newBytes.length < bytes.length)) {
		    encodedElements.insertElementAt( newBytes, j);
		    didThis = true;
		}
	    }
	    if (!didThis) {
		encodedElements.addElement( newBytes);
	    }
	    length += newBytes.length;
	}

	byte contents[]= new byte[length];
	Collections.sort( encodedElements, this);
	int i = 0;
	for (int k = 0; k < encodedElements.size(); k++) {
	    bytes = (byte[]) encodedElements.elementAt(k);
	    System.arraycopy( bytes, 0, contents, i, bytes.length);
	    i += bytes.length;
	}
	return contents;
    }

    @Override
    public int compare(Object val1, Object val2) {
	byte bytes1[] = (byte[]) val1;
	byte bytes2[] = (byte[]) val2;
	int length = bytes1.length < bytes2.length ? bytes1.length : bytes2.length;
	// Masking each byte to the range 0 to 255 puts 0x80 after 0x7F, where a signed comparison
	// would put it first.
	for (int i = 0; i < length; i++)
	    if ((bytes1[i] & 255) < (bytes2[i] & 255)) return -1;
	    else if ((bytes1[i] & 255) > (bytes2[i] & 255)) return 1;

	if (bytes1.length < bytes2.length) return -1;
	if (bytes1.length > bytes2.length) return 1;
	return 0;
    }

    @Override
    public boolean equals(Object obj) {
	// Returns true for any SetNode instance, whatever its contents, and false for everything else.
	if ((obj instanceof SetNode))
	    return true;
	return false;
    }

    @Override
    public String toString() {
	return new String( super.toString());
    }
}
