package kr.co.braterex.net.socket;

/**
 * Describes one field of a packet table: where it starts in the whole buffer, how many bytes it
 * spans and how its bytes are decoded.
 */
public class FWPacketField {

    // field type.
    public static final int FT_STRING  = 0;
    public static final int FT_STR_INTEGER = 1;	// integer type but string
    public static final int FT_STR_FLOAT = 2;	// float type but string
    public static final int FT_STR_DOUBLE = 3;
    public static final int FT_INTEGER = 4;
    public static final int FT_DOUBLE  = 5;
    public static final int FT_FLOAT  = 6;
    public static final int FT_HEXSTR = 7;
    public static final int FT_DATA = 8;
    public static final int FT_CHAR = 9;
    public static final int FT_STRINTFORSUBTABLE = 10;
    public static final int FT_INTFORSUBTABLE = 11;
    public static final int FT_SUBTABLE = 12;
    public static final int FT_SUBTABLEWITHCOUNT = 13;
    public static final int FT_FILLER = 14;
    public static final int FT_SHORT_INTEGER = 15;
    public static final int FT_INTEGER_SWAP = 16;
    public static final int FT_NONE = 17;


    /*
     * variables
     */
    public int offset;	// offset of this field in the whole buffer
    /**
     * For FT_SUBTABLEWITHCOUNT this holds the number of repetitions, not a byte length. A size of
     * 0 makes getDataByField read to the end of the buffer.
     */
    public int size;		// size of this field
    public int type;		// type of this field


    /*
     * Get/Set methods
     */
    public int getSize() { return size; }
    public int getType() { return type; }
    public int getoffset() { return offset; }

    public void setSize(int sz) { size = sz;}
    public void setOffset(int offset) { this.offset = offset; }
    public void setType(int type) { this.type = type; }
}
