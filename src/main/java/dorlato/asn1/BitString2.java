package dorlato.asn1;

import com.stealien.const_;

import java.math.BigInteger;

/**
 * ASN.1 BIT STRING value.
 */
public class BitString2 extends Asn1Value {
	
	protected byte[] bits;
	protected int unusedBits = 0;

	public BitString2() {
		super();
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_BIT_STRING);
		setLength(TAG_BIT_STRING);		
	}
	
	public BitString2(String name) {
		super(name);
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_BIT_STRING);
		setLength(TAG_BIT_STRING);		
	}
	
	public BitString2(String name, Object value) {
		super(name);
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_BIT_STRING);
		setLength(TAG_BIT_STRING);
		if ( value instanceof byte[] ) {
			this.setValue( (byte[])value );
		}
	}
	
	/**
	 * Set the value; it must be a byte array.
	 * @param newValue
	 */
	@Override
	public void setValue( Object newValue ) {
		bits = (byte[])newValue;
	}
	
	public static byte[] encodeBits( boolean[] in ) {		
		BigInteger tmp = new BigInteger( const_.S1(336) );
		
		for(int i = 0; i < in.length; i++) {
			if (in[i] == true) {
				tmp = tmp.setBit( in.length - i );
			}
		}
		
		// drop the trailing zero bits
		int firstBitIndex = tmp.getLowestSetBit();
		tmp = tmp.shiftRight( firstBitIndex );
		
		// get the number of unused bits in the last byte
		int lastByteUnsedBitsNo = 8 - ((in.length - (firstBitIndex - 1)) % 8);
		if ( lastByteUnsedBitsNo == 8 ) {
			lastByteUnsedBitsNo = 0;
		}
		tmp = tmp.shiftLeft( lastByteUnsedBitsNo );
		
		byte[] result = tmp.toByteArray();
		if ( result[0] == 0 ) {
			byte[] trimmed = new byte[ result.length - 1 ];
			System.arraycopy( result, 1, trimmed, 0, result.length - 1 );
			result = trimmed;
		}
		
		//have tag, length, unused bits, bits itself
		byte[] ret = new byte[result.length + 3];
		
		//make the tag
		ret[0] = 3;
		
		//set the length to the bit array length + 1 for unused bits
		ret[1] = (byte)(result.length + 1);
		
		//the first content byte is the number of unused bits in last byte
		ret[2] = (byte)lastByteUnsedBitsNo;
		
		//copy the bits itself.
		System.arraycopy( result, 0, ret, 3, result.length );
		
		return ret;
	}
	
	public static void demo( String[] args ) {
		
		byte[] mydata = new byte[8];
		
		mydata[0] = 4;
		
		mydata[1] = 6;
		mydata[2] = 0x64;
		mydata[3] = 0x61;
		mydata[4] = 0x74;
		mydata[5] = 0x69;
		mydata[6] = 0x64;
		
		BitString2 test = new BitString2( const_.S1(337) );
		
		test.decode(mydata);
		
		System.out.println( test.toString() );
		byte[] result = test.encode();
		
		for( int i = 0; i < result.length; i++ ) {
			System.out.println( Integer.toString( result[i] & 0xff, 16 ) );
		}
		
	}
	
	@Override
	public void decode(byte[] in) {
		Asn1Header header = decodeHeader( in, 0 );
		
		setTag( header.tag );
		setHeaderOffset( header.tagClass );
		setLength(header.tagNumber);
			
		this.unusedBits = in[ header.contentOffset ] & 0xff;
		bits = new byte[ header.length - 1 ];
		System.arraycopy( in, header.contentOffset + 1, this.bits, 0, header.length - 1 );
	}
	
	
	/**
	 * Get the encoded value.
	 * @return
	 */
	@Override
	public Object getValue() {
		return this.bits;
	}
	
	@Override
	protected byte[] encodeContent() {		
		if ( this.bits == null ) {
			log( const_.S1(338) + this.getName2() + const_.S1(339) );
			return null;
		}
	
		//need to add an extra byte to the bit string for the number of unused bits
		byte[] result = new byte[ this.bits.length + 1 ];
		
		//the number of unused bits in the last byte, as decoded
		result[0] = (byte)this.unusedBits;
		System.arraycopy( this.bits, 0, result, 1, this.bits.length );

		log(const_.S1(338)+ this.getName2() + const_.S1(340) + result.length + const_.S1(341));
		return result;
	}
	
	public boolean[] decodeBits() {
		byte singleByte;
		int currentBit = 0;
		int iteratorBit;
		int bitNo = this.bits.length * 8 - unusedBits;
		int byteNo = (bitNo + 7) / 8;
		
		boolean[] result = new boolean[ bitNo ];
		
		for ( int i = 0; i < byteNo; i++ ) {
			singleByte = this.bits[i];

			for ( iteratorBit = 0; iteratorBit < 8 && currentBit < bitNo; iteratorBit++, currentBit++ ) {
				int test = 1 << ((8 - 1) - iteratorBit);
				if ( (singleByte & test) != 0 ) {					
					result[currentBit] = true;					
				} else {
					result[currentBit] = false;
				}
			}			
		}
		
		return result;
	}
	
	/**
	 * Display the content of this class.
	 * @return
	 */
	@Override
	public String toString() {
		if (bits != null) {			
			return new String(super.toString() + const_.S1(342) + this.bits.length );
		} else {
			return new String(super.toString());
		}
	}
}
