/*
 * Holds an IA5 string as a Java String and converts it to and from encoded bytes. decode parses
 * the header at offset zero with the inherited decodeHeader, copies its class, form and tag number
 * into the inherited fields, and builds the string from the content bytes. encodeContent returns
 * the string's bytes, which the inherited encode wraps in tag and length.
 */
package dorlato.asn1;

import com.stealien.const_;

public class IA5String2 extends Asn1Value {
		
	private String value;
	
	public IA5String2(String name) {
		super(name);
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_IA5_STRING);
		setLength(TAG_IA5_STRING);		
	}
	
	public IA5String2(String name, Object value) {
		super(name);
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_IA5_STRING);
		setLength(TAG_IA5_STRING);
		this.setValue( value );
	}
	
	@Override
	public void setValue(Object value) {
		// Values of any other type are ignored, so the previous string stays in place.
		if ( value instanceof String ) {
			this.value = (String)value;
		}
	}
	
	@Override
	public void decode(byte[] in) {
		Asn1Header header = decodeHeader( in, 0 );
		
		setTag( header.tag );
		setHeaderOffset( header.tagClass );
		setLength(header.tagNumber);
		
		// in explicit form the tag number is the universal one
		if( this.form == 2 ) {
			// setLength stores the tag number, so the context tag number read from the outer
			// header is replaced here.
			setLength( TAG_IA5_STRING );
		}			
		
		// Content bytes become characters through the platform default charset.
		value = new String( in, header.contentOffset, header.length );
	}
	
	@Override
	public Object getValue() {		
		return value;
	}
	
	@Override
	protected byte[] encodeContent() {
		return value.getBytes();
	} 
	
	/**
	 * Display the content of this class.
	 * @return
	 */
	@Override
	public String toString() {
		if (value != null) {			
			return value;
		} else {
			return new String( super.toString());
		}
	}
	
	public static void demo (String[] args) {
				
		IA5String2 string = new IA5String2( const_.S1(334), const_.S1(335) );
		System.out.println( string.toString() );		
		
		byte[] test = string.encode();
		
		for (int l = 0; l < test.length; l++) {
			System.out.println( Integer.toString( test[l] & 0xff, 16 ) );
		}
	}
}
