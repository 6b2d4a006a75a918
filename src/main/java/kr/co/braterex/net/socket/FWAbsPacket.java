/*
 * Holds a packet as a growable byte buffer that is built by appending fixed-width fields and
 * parsed by reading fields at a cursor. The add methods append at the end and ignore the cursor.
 * Most get methods read at offset and then move it past the bytes they consumed, so fields must be
 * read in the order they were laid out. The table helpers move the cursor to the start or end of a
 * region described by an FWAbsPacketTable.
 */
package kr.co.braterex.net.socket;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import kr.co.braterex.data.ByteUtil;
import kr.co.braterex.data.FWBytes;
import kr.co.braterex.data.FWData;
import kr.co.braterex.data.FWMutableData;

public class FWAbsPacket {
	protected FWAbsPacketAgent< ? extends FWAbsPacket> ownerAgent;
	protected Object tagObject;
	final int sizeOfShortInt = 2;
	final int sizeOfInt = 4;
	final int sizeOfDouble = 8;
	final int sizeofFloat = 4;
	protected FWMutableData dataBuffer;
	/**
	 * Read cursor into dataBuffer; appending never moves it.
	 */
	protected int offset;	
		
	public FWAbsPacket()
	{
		dataBuffer = new FWMutableData();
		offset = 0;
	}
	
	public FWAbsPacket(byte[] data)
	{
		dataBuffer = new FWMutableData(data);
		offset = 0;
	}	
	
	public FWAbsPacket(FWData data)
	{
		dataBuffer = new FWMutableData(data);
		offset = 0;
	}
	
	public void addBuffer(FWBytes bytes)
	{
		dataBuffer.appendBytes(bytes);
	}
	
	public void addBuffer(byte[] bytes, int length)
	{
		dataBuffer.appendBytes(bytes, length);
	}
	
	public void addBytes(byte[] bytes, int length)
	{
		dataBuffer.appendBytes(bytes, length);		
	}
	
	public void addChar(char value)
	{
		dataBuffer.appendBytes(String.valueOf(value).getBytes(), 1);
	}
	
	public void addData(FWData data)
	{
		dataBuffer.appendData(data);
	}
	
	public void addDataBuffer(FWData data)
	{
		dataBuffer.appendData(data);
	}
	
	/**
	 * Writes exactly size bytes, with the input left-aligned and spaces after it, so "AB" with
	 * bytesLength 2 and size 5 gives "AB   ". A byte copied to index size is dropped, and a
	 * bytesLength above size+1 makes arraycopy throw.
	 */
	public void addDataOnSpaceAlignLeft(byte[] bytes, int bytesLength, int size)
	{
		byte[] temp = new byte[size + 1];
		Arrays.fill(temp, 0, size, (byte)' ');					
		System.arraycopy(bytes, 0, temp, 0, bytesLength);
		dataBuffer.appendBytes(temp, size);		
	}
	
	/**
	 * Writes the low byte first, so 0x01020304 gives 04 03 02 01. Indexes 0 to 3 are always
	 * written, so size must be at least 4; any further bytes stay zero.
	 */
	public void addInteager(int value, int size)
	{
		byte[] data = new byte[size];
		data[0] = (byte)(value & 0xFF);
		data[1] = (byte)((value >>> 8) & 0xFF);
		data[2] = (byte)((value >>> 16) & 0xFF);
		data[3] = (byte)((value >>> 24) & 0xFF);		
		dataBuffer.appendBytes(data, size);
	}
	
	public void addPadding(byte value, int fieldSize)
	{
		byte[] temp = new byte[fieldSize + 1];
		Arrays.fill(temp, value);
		dataBuffer.appendBytes(temp, fieldSize);	
	}
	
	/**
	 * Encodes as EUC-KR, keeps at most fieldSize bytes and zero-fills the rest, so "AB" with
	 * fieldSize 4 gives 41 42 00 00. If encoding fails, an all-zero field is still appended, so
	 * later offsets stay aligned.
	 */
	public void addString(String data, int fieldSize)
	{
		byte[] temp = new byte[fieldSize + 1];
		Arrays.fill(temp, (byte) 0);
		try {
			byte[] bytes = data.getBytes("EUC-KR");
			int dataSize = bytes.length;
			int copySize = dataSize > fieldSize ? fieldSize : dataSize;
			System.arraycopy(bytes, 0, temp, 0, copySize);		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		dataBuffer.appendBytes(temp, fieldSize);		
	}
	
	/**
	 * Uses the platform default charset and pads with paddingValue, which must be non-null because
	 * it is unboxed for Arrays.fill.
	 */
	public void addStringOnPaddingValue(String string, Byte paddingValue, int fieldSize)
	{
		byte[] temp = new byte[fieldSize + 1];
		Arrays.fill(temp, paddingValue);
		byte[] bytes = string.getBytes();
		int copySize = bytes.length > fieldSize ? fieldSize : bytes.length;
		if (copySize > 0) {
			System.arraycopy(bytes, 0, temp, 0, copySize);
		}
		dataBuffer.appendBytes(temp, fieldSize);		
	}
	
	/**
	 * Replaces the buffer and resets the cursor; setData does not reset it.
	 */
	public void assignData(FWMutableData data)
	{
		dataBuffer = data;
		offset = 0;
	}
	
	public byte[] getBytes()
	{
		return dataBuffer.bytes();
	}
	
	/**
	 * Copies length bytes from the cursor without advancing it, unlike getData(int).
	 */
	public byte[] getBytes(int length)
	{
		byte[] bytes = new byte[length];		
		System.arraycopy(dataBuffer.bytes(),
				offset, bytes, 0, bytes.length);
		return bytes;
	}
	
	/**
	 * Moves the cursor to the first byte past the table's region.
	 */
	public FWBytes getBytesAfterTable(FWAbsPacketTable table)
	{
		offset = table.offset + table.size;
		return new FWBytes(dataBuffer.bytes(), offset);
	}
	
	public FWBytes getBytesOfTable(FWAbsPacketTable table)
	{
		offset = table.offset;
		return new FWBytes(dataBuffer.bytes(), offset);
	}
	
	/**
	 * The cast sign-extends the byte, so bytes 0x80 and above become chars U+FF80 to U+FFFF.
	 */
	public char getChar()
	{
		char value = (char)dataBuffer.bytes()[offset];
		offset++;
		return value;
	}
	
	public FWBytes getCurrentBytesOfOffset()
	{
		return new FWBytes(dataBuffer.bytes(), offset);
	}
	
	public FWData getData()
	{
		return dataBuffer;
	}
	
	public FWData getData(int length)
	{
		FWData data = new FWData(dataBuffer.bytes(), offset, length);
		
		offset += length;
		
		return data;
	}
	
	public FWData getDataBuffer()
	{
		return dataBuffer;
	}
	

	/**
	 * Each fixed-width reader copies its size from the cursor and advances the cursor. ByteUtil
	 * then decodes the value and decides the byte order.
	 */
	public double getDouble()
	{
	     byte data[] = new byte[sizeOfDouble];
	     System.arraycopy(dataBuffer.bytes(), offset, data, 0, sizeOfDouble);
	     offset = offset + sizeOfDouble;
	     return ByteUtil.getdouble(data, 0);			
	}
	
	/**
	 * Double.valueOf trims leading and trailing characters up to space, zero bytes included, so a
	 * padded field such as " 1.5" still parses.
	 */
	public double getDoubleStirng(int sizeOfField) {
		byte data[] = new byte[ sizeOfField ];
        System.arraycopy(dataBuffer.bytes(), offset, data, 0, sizeOfField );
        offset = offset + sizeOfField;

        String strTemp = null;
        try {
            strTemp = new String(data, "euc-kr");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Double.valueOf(strTemp);
	}
	
	public float getFloat()
	{
	     byte data[] = new byte[sizeofFloat];
	     System.arraycopy(dataBuffer.bytes(), offset, data, 0, sizeofFloat);
	     offset = offset + sizeofFloat;
	     return ByteUtil.getfloat(data, 0);				
	}
	
	public int getInteger()
	{
	     byte data[] = new byte[sizeOfInt];
	     System.arraycopy(dataBuffer.bytes(), offset, data, 0, sizeOfInt);
	     offset = offset + sizeOfInt;
	     return ByteUtil.getint(data, 0);			
	}
	
	/**
	 * Integer.valueOf does not trim, so any space or zero padding in the field throws
	 * NumberFormatException.
	 */
	public int getIntegerStirng(int sizeOfField) {
		byte data[] = new byte[ sizeOfField ];
        System.arraycopy(dataBuffer.bytes(), offset, data, 0, sizeOfField );
        offset = offset + sizeOfField;

        String strTemp = null;
        try {
            strTemp = new String(data, "euc-kr");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Integer.valueOf(strTemp);
    }

	public int getIntegerSwap() {
		byte data[] = new byte[sizeOfInt];
	    System.arraycopy(dataBuffer.bytes(), offset, data, 0, sizeOfInt);
	    offset = offset + sizeOfInt;
	    return ByteUtil.getintSwap(data, 0);
	}

	public FWData getLeftData()
	{
		FWData data = new FWData(dataBuffer.bytes(), offset, dataBuffer.length() - offset);
		offset = dataBuffer.length();            
		return data;
	}

	public int getLength()
	{
		return dataBuffer.length();
	}    
	
	/**
	 * Bytes remaining past the table: a length of 100 with a table offset of 10 and size of 30
	 * gives 60.
	 */
	public int getLengthAfterTable(FWAbsPacketTable table) {
		return dataBuffer.length() - table.offset - table.size;
	}

	public int getOffset()
	{
		return offset;
	}
	
	public FWAbsPacketAgent<? extends FWAbsPacket> getOwnerAgent()
	{
		return ownerAgent;
	}
	
	public short getShort()
	{
		byte data[] = new byte[sizeOfShortInt];
		System.arraycopy(dataBuffer.bytes(), offset, data, 0, sizeOfShortInt);
		offset = offset + sizeOfShortInt;
		return ByteUtil.getshort(data, 0);			
	}	

	/**
	 * The cursor advances by size even when decoding fails, which returns "", so the fields that
	 * follow still line up.
	 */
	public String getString(int size) {
		String str = null;
		try {
			 str = new String(dataBuffer.bytes(), offset, size, "euc-kr");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		offset += size;
		if(str == null)
			return "";
		else
			return str;
	}
	
	public Object getTagObject()
	{
		return tagObject;
	}
	
	public void increaseOffset(int value)
	{
		offset += value;
	} 
	
	/**
	 * location comes before newBytes here, but the two are passed to replaceDataOfRange in the
	 * opposite order.
	 */
	public void replaceBytesOfRange(int location, byte[] newBytes, int length)
	{
		dataBuffer.replaceDataOfRange(newBytes, location, length);
	}
	
	/**
	 * The cast throws ClassCastException unless data is an FWMutableData. The cursor keeps its old
	 * value.
	 */
	public void setData( FWData data)
	{

		if( dataBuffer != null)	{
			dataBuffer = null;
		}
		
		dataBuffer = (FWMutableData)data; 
	}
	
	public int setOffset(int value)
	{			
		offset = value;
		return offset;
	}
	
	public void setOwnerAgent(FWAbsPacketAgent<? extends FWAbsPacket> ownerAgent)
	{
		this.ownerAgent = ownerAgent;
	}
	
	public void setTagObject(Object tagObject)
	{
		this.tagObject = tagObject;
	}
}
