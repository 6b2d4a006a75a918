package dorlato.asn1;

import com.stealien.const_;

public class Asn1Null extends Asn1Value {

	public Asn1Null() {
		super();
		//set the encoding form
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_NULL);
		setLength(TAG_NULL);		
	}
	
	public Asn1Null(String name) {
		super(name);
		//set the encoding form
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_NULL);
		setLength(TAG_NULL);		
	}	
	
	public Asn1Null(String name, Object value) {
		super(name);
		//set the encoding form
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_NULL);
		setLength(TAG_NULL);		
	}
	
	@Override
	public void setValue(Object value) {
		log(const_.S1(382));
	}
	
	@Override
	public void decode(byte[] in) {
		; //it does nothing because it is null
	}
	
	
	@Override
	public Object getValue() {		
		return null;
	}
	
	/**
	 * Encode the null as the two bytes tag 05 and length 00.
	 * @return the total data
	 */
	@Override
	public byte[] encode() {
		byte[] data = new byte[2];
		data[0] = 5;
		data[1] = 0x00;
		return data;
	}
	
	public byte[] emptyContent() {
		return new byte[] {0x00};
	}
	
	@Override
	public String toString() {
		String temp = const_.S1(383);
		return (new String(temp));
	}
}
