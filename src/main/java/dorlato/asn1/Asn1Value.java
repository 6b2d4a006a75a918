package dorlato.asn1;

import com.stealien.const_;

import java.math.BigInteger;

public abstract class Asn1Value implements Asn1Type {
	
	private static final boolean DEBUG = false;
	
	/**
	 * Class bits of the tag (bits 7 and 8 of the identifier octet).
	 */
	protected byte tagClass = 0;
	
	/**
	 * Tagging form: 0 undefined, 1 tagged, 2 explicit.
	 */
	protected int form = 0;
	
	/**
	 * Number of the tag.
	 */
	protected int tagNumber = -1;
	
	/**
	 * Universal tag number of the type.
	 */
	protected int universalTag = -1;
	
	/**
	 * Is the TLV primitive(no) or constructed (has a set or sequence) 
	 */
	protected boolean constructed = false;
	
	/**
	 * Whether the value is optional.
	 */
	protected boolean required = false;
	
	/**
	 * Usually a description of the value
	 */
	private String name;
	
	/**
	 * Set by decodeHeaderStrict when the explicit tag's length does not match its content.
	 */
	protected boolean malformed;
	
	public Asn1Value() {}
	
	public Asn1Value( String name ) {		
		this.name = name;
	}
	
	public Asn1Value( String name, Object value ) {
		this.name = name;
		this.setValue( value );
	}
	
	/**
	 * Logging hook; does nothing.
	 * @param msg
	 */
	protected static void log ( String msg ) {
	}
	
	protected Asn1Header decodeHeader( byte[] in, int offset ) {
		
		Asn1Header ret = new Asn1Header();
		ret.start = offset;
		ret.tag = (byte)( in[ offset ] & 0xc0 );
		ret.tagNumber = in[ offset ] & 0x1f;
		
		switch( ret.tag ) {
			case CLASS_APPLICATION_B:
				log( const_.S1(353) );
				break;
			case CLASS_PRIVATE_B:
				log( const_.S1(354) );
				break;
			case CLASS_CONTEXT_B:
				log( const_.S1(355) );
				break;
		}
		
		//primitive or constructed?
		if ( (in[ offset ] & 0x20 ) != 0x00 ) {			
			//constructed
			byte b = in[offset];
			
			if ( ret.tag != CLASS_UNIVERSAL_B ) {
				//explicit tagging: skip the outer tag and length
				ret.tagClass = 2;
				offset++;
				//get the length and use it to compute the offset
				if ((in[offset] & 0x80) != 0x00) {
					offset += (in[offset] & 0x7f);
				}
				offset++;				
			}
		} else {
			//primitive
			if ( ret.tag != CLASS_UNIVERSAL_B ) {
				//must be tagged form (implicit)
				ret.tagClass = 1;
			}
		}
				
		//tag number of the (inner) tag
		if ( ret.tagClass != 1 ) {
			ret.headerLength = in[ offset ] & 0x1f;
		}
		
		switch ( ret.tagClass ) {
			case 1:
				log( const_.S1(356) + ret.tagNumber);
			case 2:
				log( const_.S1(357) + ret.tagNumber); 
		}
				
		//the length follows the tag
		offset++;
		//might be explicit or implicit
		if ( ( in[ offset ] & (byte)0x80 )!= 0 ) {
			ret.length = 0;
			offset++;
			int lengthBytes = in[ offset - 1 ] & 0x7f;
			
			for (int b = 0; b < lengthBytes; b++) {
				ret.length = (ret.length << 8) | (in[offset] & 0xff);								
				offset++;
			}
		} else {
			ret.length = in[ offset ] & 0x7f;			
			offset++;
		}
		
		//set the starting point of the content
		ret.contentOffset = offset;
		
		return ret;
	}
	
	@Override
	public void setTag(byte newTag) {
		tagClass = newTag;
	}
	
	@Override
	public void setLength(int newLength) {
		this.tagNumber = newLength;
	}
	
	@Override
	public void decode(byte[] in) {
		;
	}
	
	@Override
	public void setStringValue( String newName ) {
		name = newName;
	}
	
	@Override
	public void setOptional(boolean isOptional) {
		required = isOptional;
	}

	
	@Override
	public void setDecodedValue(Object obj) {
		;		
	}
		

	protected Asn1Header decodeHeaderStrict( byte[] in, int offset ) {
		
		Asn1Header ret = new Asn1Header();
		ret.start = offset;
		ret.tag = (byte)( in[ offset ] & 0xc0 );
		ret.tagNumber = in[ offset ] & 0x1f;
		
		//constructed with a non-universal class: explicit tagging
		if ( (in[ offset ] & 0x20 ) != 0x00 && ret.tag != CLASS_UNIVERSAL_B ) {
			ret.tagClass = 2;
			
			int outerLengthOffset = offset + 1;
			//skip the outer length to reach the inner length
			int innerLengthOffset = ((in[outerLengthOffset] & 0x80) == 0 ? outerLengthOffset + 1 : (in[outerLengthOffset] & 0x7f) + outerLengthOffset + 1) + 1;
			int contentOffset;
			
			//inner (encoded value) length
			if ((in[innerLengthOffset] & 0x80) != 0x00) {
				ret.length = 0;
				contentOffset = innerLengthOffset + 1;
				int lengthBytes = in[innerLengthOffset] & 0x7f;
				for( int i = 0; i < lengthBytes; i++ ) {
					ret.length = (ret.length << 8) | (in[contentOffset] & 0xff);
					contentOffset++;
				}
			} else {
				contentOffset = innerLengthOffset + 1;
				ret.length = in[innerLengthOffset] & 0x7f;
			}
			
			//outer (explicit tag) length
			int innerTagOffset;
			int outerLength;
			if ((in[outerLengthOffset] & 0x80) != 0x00) {
				innerTagOffset = outerLengthOffset + 1;
				int lengthBytes = in[outerLengthOffset] & 0x7f;
				outerLength = 0;
				for( int i = 0; i < lengthBytes; i++ ) {
					outerLength = (outerLength << 8) | (in[innerTagOffset] & 0xff);
					innerTagOffset++;
				}
			} else {
				innerTagOffset = outerLengthOffset + 1;
				outerLength = in[outerLengthOffset] & 0x7f;
			}
			
			//the outer length must cover the inner header and the content
			if ((outerLength - ret.length) != (contentOffset - innerTagOffset)) {
				//treat the malformed value as a sequence
				in[ret.start] = (byte)0x30;
				this.malformed = true;
			} else {
				this.malformed = false;
			}
		}
			
		return this.decodeHeader(in, ret.start);
	}
	
	@Override
	public void setHeaderOffset(int offset) {
		this.form = offset;
	}
	
	@Override
	public void setConstructed(boolean isConstructed) {
		this.constructed = isConstructed;
	}

	protected byte[] encodeLength(byte[] content) {
		byte[] temp = null;
		
		if ( content == null ) {
			return (content = new byte[] { 0x00 });			
		}

		int input = content.length;
		
		if ( input < 128 ) {
			temp = new byte[] { (byte)input };
						
		} else {
			String decimal = Integer.toString(input);
			BigInteger test = new BigInteger( decimal );	
			byte[] lengthBytes = test.toByteArray(); 

			//strip the 00 off the encoded number
			if (lengthBytes[0] == 0x00) {
				byte[] trimmed = new byte[lengthBytes.length - 1];
				System.arraycopy(lengthBytes, 1, trimmed, 0, lengthBytes.length - 1);
				lengthBytes = trimmed;
			}
			temp = new byte[ lengthBytes.length + 1 ];
			temp[0] = (byte)( 0x80 | ( (byte)lengthBytes.length & 0xff ) );
			System.arraycopy(lengthBytes, 0, temp, 1, lengthBytes.length);			
		}		
		
		return temp;		
	}
	
	@Override
	public void setUniversalTag(int UniversalTag) {
		this.universalTag = UniversalTag;
	}
	
	protected void dump(byte[] array) {
		for (int i = 0; i < array.length; i++) {
			
			int q = array[i] & 0xff;
			String ow = const_.S1(358);
			
			if( q < 0x10 )
				System.out.print( const_.S1(359) + Integer.toString(q, 0x10) + ow);
			else 
				System.out.print( Integer.toString(q, 0x10) + ow);
			if ((i + 1) % 0x8 == 0)
				System.out.print(ow);
			if ((i + 1) % 0x10 == 0) {
				System.out.println("");
			}
		}
		System.out.println("");
	}	
	
	@Override
	public boolean isTagged() {
		return ( this.form == 1 );		
	}
	
	@Override
	public boolean isExplicit() {
		return ( this.form == 2 );		
	}
	
	@Override
	public byte[] encode() {
		
		byte[] data = encodeContent();
		
		if ( data == null ) {
			//since data is null, do the optional check.
			if ( this.isOptional() ) {
				//optional so return null
				log( const_.S1(360) + this.getName2() + const_.S1(361) );
				return null;
			}
		}
				
		byte[] length = this.encodeLength( data );
		
		int dataLength = data.length;
		int lengthLength = length.length;
		
		int totalByteCount = 1 + lengthLength + dataLength;
		
		byte[] returns = new byte[ totalByteCount ];	
		
		//in undefined form the tag number is the universal tag
		if ( this.form == 0 ) {
			tagNumber = this.universalTag;
		}

		if ( this.form == 2 ) {
			returns[0] = (byte) this.universalTag;
		} else {
			returns[0] =(byte)( tagClass | tagNumber ); 
		}
		
		if (this.constructed) {
			//set the constructed bit
			returns[0] |= 0x20;	
		}

		System.arraycopy( length, 0, returns, 1, lengthLength );
		System.arraycopy( data, 0, returns, 1 + lengthLength, dataLength );
		
		//in explicit form a new layer must be added
		if ( this.form == 2 ) {
			
			length = this.encodeLength( returns );
			byte[] tag = new byte[ 1 + length.length + returns.length ];
			
			tag[0] =(byte)( this.tagClass | 0x20 | this.tagNumber );
			
			System.arraycopy(length, 0, tag, 1, length.length);
			System.arraycopy(returns, 0, tag, 1 + length.length, returns.length);
			
			returns = tag;
		}
		
		//return the wire format ready
		return returns;
	}
	
	/**
	 * Returns the decoded value; by default the same as getValue().
	 */
	@Override
	public Object getDecodedValue() {
		return getValue();
	}
	
	@Override
	public String getName2() {
		return this.name;
	}
	
	@Override
	public byte getTag() {
		return this.tagClass;
	}
	
	@Override
	public int getLength() {
		return this.form;
	}
	
	@Override
	public boolean isOptional() {
		return this.required;
	}
	
	@Override
	public int getTagClass() {
		return this.universalTag;
	}
	
	@Override
	public int getUniversalTag() {
		return this.universalTag;
	}
	
	@Override
	public int getTagNumber() {
		return this.tagNumber;
		
	}
	
	@Override
	public boolean isConstructed() {
		return this.constructed;
	}
	
	protected byte[] encodeContent() {
		return null;
	}

	/**
	 * Whether the type has a default value; false by default.
	 * @return
	 */
	@Override
	public boolean hasDefaultValue() {
		return false;
	}	
	
	@Override
	public String toString() {
		String tagClassString = new String( const_.S1(362) );
		
		switch( tagClass ) {
			case CLASS_CONTEXT_B:
				tagClassString += const_.S1(366);
				break;
			case CLASS_PRIVATE_B:
				tagClassString += const_.S1(365);
				break;
			case CLASS_APPLICATION_B:
				tagClassString += const_.S1(364);
				break;				
			default :
				tagClassString += const_.S1(363);
		}
		
		switch( this.form ) {
			case 1:
				tagClassString += const_.S1(368);
				break;
			case 2:
				tagClassString += const_.S1(367);
				break;
		}
		
		//universal class: the tag number selects the label
		String tagType = "";
		if ( this.tagClass == CLASS_UNIVERSAL_B ) {
			switch( tagNumber ) {
			case TAG_INTEGER:
				tagType = const_.S1(379);
				break;
			case TAG_BIT_STRING:
				tagType = const_.S1(378);
				break;
			case TAG_OCTET_STRING:
				tagType = const_.S1(377);
				break;
			case TAG_NULL:
				tagType = const_.S1(376);
				break;				
			case TAG_OBJECT_IDENTIFIER:
				tagType = const_.S1(375);
				break;
			case TAG_SEQUENCE:
				tagType = const_.S1(374);
				break;
			case TAG_SET:
				tagType = const_.S1(373);
				break;				
			case TAG_PRINTABLE_STRING:
				tagType = const_.S1(372);
				break;
			case TAG_T61_STRING:
				tagType = const_.S1(371);
				break;				
			case TAG_IA5_STRING:
				tagType = const_.S1(370);
				break;	
			case TAG_UTC_TIME:
				tagType = const_.S1(369);
				break;	
			}			
		} else {
			tagType = new String( Integer.toString(tagNumber));
		}
		
		return tagClassString + tagType + const_.S1(380) + getName2() + const_.S1(381);
	}
	
}
