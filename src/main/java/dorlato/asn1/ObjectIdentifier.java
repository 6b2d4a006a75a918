/*
 * Holds an object identifier as a separator-joined string of arcs and converts it to and from
 * content bytes. decode turns the first subidentifier into the first two arcs and each later
 * base-128 run into one more arc, then joins them into the string. encodeContent splits the
 * string, packs the first two arcs into one byte and writes each further arc as one to four
 * base-128 bytes with the high bit set on all but the last. The static weights table serves both
 * directions.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.util.StringTokenizer;
import java.util.Vector;

public class ObjectIdentifier extends Asn1Value {

	/**
	 * Place values 16384 and 2097152; with 1 and 128 they form the weights table, indexed by a
	 * byte's position counted from the end of its run.
	 */
	private static int twoByteWeight = (int) Math.pow(128, 2);
	private static int threeByteWeight = (int) Math.pow(128, 3);
	
	/**
	 * weight of each one byte, two bytes and three bytes in the OID.
	 */
	private static int[] weights = { 1, 128, twoByteWeight, threeByteWeight };
	
	private String oidValue;
	
	public ObjectIdentifier() {
		super("");
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_OBJECT_IDENTIFIER);
		setLength(TAG_OBJECT_IDENTIFIER);
	}
	
	public ObjectIdentifier(String name) {
		super(name);
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_OBJECT_IDENTIFIER);
		setLength(TAG_OBJECT_IDENTIFIER);
	}
	
	public ObjectIdentifier(String name, Object value) {
		super(name);
		setTag(CLASS_UNIVERSAL_B);
		setHeaderOffset(0);
		setUniversalTag(TAG_OBJECT_IDENTIFIER);
		setLength(TAG_OBJECT_IDENTIFIER);
		if ( value instanceof String ) {
			this.oidValue = (String)value;
		}
	}
	
	
	@Override
	public void decode(byte[] in) {
		
		Asn1Header header = decodeHeader( in, 0 );
		
		setTag( header.tag );
		setHeaderOffset( header.tagClass );
		setLength(header.tagNumber);
		
		byte[] content = new byte[ header.length ];
		System.arraycopy( in, header.contentOffset, content, 0, header.length );

		Vector<Integer> result = new Vector<Integer>();
		
		// The first subidentifier may span several bytes: seven bits come from each byte until one
		// has its high bit clear, leaving start on the byte after it.
		int firstByte = 0, start = 0;
		do {
			firstByte = (firstByte << 7) | (content[start] & 0x7f);
		} while ((content[start++] & 0x80) != 0);
		// Below 80 the split is first = value / 40, so 42 gives arcs 1 and 2; from 80 up the first
		// arc is 2 and the rest goes to the second, so 85 gives 2 and 5.
		int first = firstByte < 80 ? firstByte / 40 : 2;
		int second = firstByte - first * 40;
		
		result.addElement(new Integer(first));
		result.addElement(new Integer(second));
		
		int key;
		int keySize;
		
		// Each later arc is a run ending at a byte with its high bit clear; keySize counts the run
		// and the arc sums each byte's low seven bits times its weight, so 0x86 0x48 gives 6 * 128
		// + 72 = 840.
		for( int i = start; i < content.length; i+=keySize ) {
			if ( (content[i] & 0x80) != 0x00 ) {
				keySize = 1;
				do {
					key = content[i + keySize] & 0x80;
					keySize++;
				} while (key != 0x00);				
			} else {
				keySize = 1;
			}
			
			key = 0;
			
			for( int x = 0; x < keySize; x++ ) {
				key += ObjectIdentifier.weights[keySize - x - 1] * (content[ i + x ] & 0x7f);
			}
			
			result.addElement( new Integer(key));
		}
		
		this.oidValue = new String(result.elementAt(0).toString());
		
		for( int j = 1; j < result.size(); j++ ) {
			this.oidValue = this.oidValue.concat( const_.S1(348) );
			this.oidValue = this.oidValue.concat( result.elementAt(j).toString() );
		}
	}
	
	@Override
	public Object getValue() {
		return oidValue;
	}
	
	@Override
	protected byte[] encodeContent() {
		
		// Temporary variables
		Vector<String> values = new Vector<String>();
		Vector<byte[]> result = new Vector<byte[]>();
		int key;
		int size;
		int contentSize = 0;
		
		// Null content makes the inherited encode consult the optional flag.
		if ( oidValue == null ) {
			log( const_.S1(349) + this.getName2() + const_.S1(350) );
			return null;
		}
		
		// tokenize the string to process it
		StringTokenizer parser = new StringTokenizer(oidValue, const_.S1(351), false);
		// get a vector of values
		while ( parser.hasMoreElements() ) {
			values.addElement( (String)parser.nextElement() );
		}
		
		// the first two arcs share one byte
		int o1 = 40 * Integer.parseInt( values.elementAt( 0 ) );
		int o2 = Integer.parseInt( values.elementAt( 1 ) );
		byte[] firstResult = new byte[1];
		firstResult[0] = (byte)( o1 + o2 );
		result.add( firstResult );
		
		contentSize++;		
		byte[] partialResult = null;
		
		for( int i = 2; i < values.size(); i++ ) {
			key = Integer.parseInt( values.elementAt(i) );
			
			// Size is the count of base-128 digits: 840 / 128 is 6 but 840 / 16384 is 0, so it
			// takes two bytes.
			if ( key / weights[3] > 0 )
				size = 4;
			else
				if ( key / weights[2] > 0 )
					size = 3;
				else
					if ( key / weights[1] > 0 )
						size = 2;
					else
						size = 1;
			
			partialResult = new byte[size];
			
			// Bytes go from the most significant group down; each group is subtracted before its
			// high bit is set, since the set bit would make the byte negative and spoil the
			// remainder. 840 gives 0x86 then 0x48.
			for( int x = 0; x < size; x++ ) {
				partialResult[x] = (byte)( key / weights[size - x - 1] );
				key -= partialResult[x] * weights[size - x - 1];
				if (x < size - 1)
					partialResult[x] |= 0x80;
			}
			
			
			result.add(partialResult);
			contentSize += size;			
		}

		byte[] content = new byte[ contentSize ];
		int currentIndex = 0;
		
		for( int j = 0; j < result.size(); j++ ) {
			partialResult = result.elementAt(j);
			System.arraycopy(partialResult, 0, content, currentIndex, partialResult.length);
			currentIndex += partialResult.length;
		}
		
		return content;		 
	} 
	
	public static void demo (String[] args) {

		ObjectIdentifier test1 = new ObjectIdentifier( const_.S1(343) );
		test1.decode( new byte[] {} );
		System.out.println( test1.toString() );
		byte[] test1Bytes = test1.encode();

		for( int i = 0; i < test1Bytes.length; i++ ) {
			System.out.println( Integer.toString(test1Bytes[i] & 0xff, 16) );
		}
		
		ObjectIdentifier test2 = new ObjectIdentifier( const_.S1(344) );
		test2.decode( new byte[] {} );
		System.out.println( test2.toString() );
		byte[] test2Bytes = test2.encode();

		for( int i = 0; i < test2Bytes.length; i++ ) {
			System.out.println( Integer.toString(test2Bytes[i] & 0xff, 16) );
		}
		
		ObjectIdentifier test3 = new ObjectIdentifier( const_.S1(345) );
		test3.decode( new byte[] {} );
		System.out.println( test3.toString() );
		byte[] test3Bytes = test3.encode();

		for( int i = 0; i < test3Bytes.length; i++ ) {
			System.out.println( Integer.toString(test3Bytes[i] & 0xff, 16) );
		}

	}
	

	/**
	 * Set the value of the oid, either as a string or copied from another ObjectIdentifier.
	 */
	@Override
	public void setValue(Object value) {
		// Takes a String or copies another ObjectIdentifier's string; any other value leaves the
		// stored one unchanged.
		if ( value instanceof String ) {
			this.oidValue = (String)value;
		}
		
		if ( value instanceof ObjectIdentifier) {
			ObjectIdentifier tmp = (ObjectIdentifier)value;
			this.oidValue = (String)tmp.getValue();
		}
		
		log( const_.S1(346) + this.getName2() + const_.S1(347) + value );
	}
	
	/**
	 * Display the content of this class.
	 * @return
	 */
	@Override
	public String toString() {
		if (oidValue != null) {			
			return new String(super.toString() + const_.S1(352) + oidValue.toString());
		} else {
			return new String(super.toString());
		}
	}
	
	@Override
	public boolean equals( Object obj ) {
		// An unset value equals nothing; another ObjectIdentifier is compared by its string, and
		// anything but a String is unequal.
		if( this.oidValue == null )
			return false;
		
		if ( obj instanceof ObjectIdentifier ) {
			obj = (String)((ObjectIdentifier)obj).getValue();
		}
		
		if ( obj instanceof String ) {
			return this.oidValue.equals( (String)obj );
		} else {
			return false;
		}
	}
}
