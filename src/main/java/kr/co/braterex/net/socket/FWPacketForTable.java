/*
 * Reads and replaces values in a packet buffer using field and table descriptors that carry an
 * offset and a size. Most getters first move the inherited offset cursor to the descriptor's start
 * and then delegate to a reader from the parent packet class. The cursor stays moved after the
 * call, so later relative reads continue from that position.
 */
package kr.co.braterex.net.socket;

import kr.co.braterex.data.FWBytes;
import kr.co.braterex.data.FWData;

public class FWPacketForTable extends FWAbsPacket {

    /*
     * Constructor
     */
    public FWPacketForTable() {
    }

    public FWPacketForTable(byte[] data) {
        super(data);
    }

    public FWPacketForTable(FWData buffer) {
        super(buffer);
    }

    /*
     * Field data get functions used with specific offset in field
     */
    // Data by offset of field
    public FWData getDataByField(FWPacketField pf) {

        // Moving the cursor first is what makes the zero-size case return everything from the
        // field start onward rather than from wherever an earlier read stopped.
        this.offset = pf.offset;
        // 0 is for from the current offset to end of data
        if(pf.size == 0)
            return getLeftData();
        else
            return super.getData(pf.size);
    }

    /**
     * Reads a string at the field's offset but with the caller's length instead of pf.size, for
     * text whose length differs from the stored field size.
     */
    public String getStringByFieldWithSize(FWPacketField pf, int str_length) {

        String buf;
        offset = pf.offset;

        buf = super.getString(str_length);
        return buf;
    }

    public String getStringByField(FWPacketField pf) {

        String buf;
        offset = pf.offset;

        buf = super.getString(pf.size);
        return buf;
    }

    public int getIntegerSwapByField(FWPacketField pf) {
        this.offset = pf.offset;
        return super.getIntegerSwap();
    }

    public char getCharByField(FWPacketField pf) {

        char buf;
        this.offset = pf.offset;

        buf = super.getChar();
        return buf;
    }

    /**
     * Reads a number written as text across pf.size bytes, unlike getDoubleByField, which calls
     * the binary reader and ignores pf.size.
     */
    public double getDoubleStringByField(FWPacketField pf) {

        double buf;
        offset = pf.offset;

        buf = super.getDoubleStirng(pf.size);
        return buf;
    }

    public double getDoubleByField(FWPacketField pf) {

        double buf;
        offset = pf.offset;

        buf = super.getDouble();
        return buf;
    }


    public int getIntegerByField(FWPacketField pf) {

        int buf;
        offset = pf.offset;

        buf = super.getInteger();
        return buf;
    }

    /**
     * Text-encoded counterpart of getIntegerByField; the field size sets how many bytes the
     * inherited reader consumes.
     */
    public int getIntegerStringByField(FWPacketField pf) {

        int buf;
        offset = pf.offset;

        buf = super.getIntegerStirng(pf.size);
        return buf;
    }

    /*
     * Field data get functions used with table offset of specific field
     */

    @Override
    public FWBytes getBytesAfterTable(FWAbsPacketTable pt) {

        // The data after a table starts right past its last byte: a table at offset 10 with size
        // 20 gives 30. The FWBytes is built from the full buffer array plus that position.
        offset = pt.offset + pt.size;
        byte[] bytes = this.dataBuffer.bytes();

        return new FWBytes(bytes, offset);
    }

    @Override
    public int getLengthAfterTable(FWAbsPacketTable pt) {
        // Leaves the cursor untouched. With a 100-byte buffer and that same table the result is
        // 70, and it turns negative if the table extends past the buffer.
        return this.dataBuffer.length() - pt.offset - pt.size;
    }

    // 필드 offset을 기준으로 남은 데이터의 길이.
    public int getLengthAfterField(FWPacketField pf) {
        return this.dataBuffer.length() - pf.offset;
    }
    // Byte array of table
    @Override
    public FWBytes getBytesOfTable(FWAbsPacketTable pt) {
        // As with the bytes after a table, the FWBytes gets the whole array and the start
        // position, not a trimmed copy.
        offset = pt.offset;  // set offset of packet class

        byte[] bytes = this.dataBuffer.bytes();
        return new FWBytes(bytes, offset);
    }

    /*
     * Data replace functions
     */
    public void replaceBytesOfRangeByField(FWPacketField f, byte[] bytes) {

        // Writes by the field's own offset and size without touching the read cursor.
        this.dataBuffer.replaceDataOfRange(bytes, f.offset, f.size);
    }


    /*
     *  Data get functions from field
     */
    public byte[] getBytesOfField(FWPacketField pf) {

        // Copies from the field start to the end of the buffer and ignores pf.size: a 50-byte
        // buffer and offset 8 yield 42 bytes. An offset past the buffer length makes the array
        // size negative and throws NegativeArraySizeException.
        offset = pf.offset;
        byte[] buf = new byte[this.dataBuffer.length() - pf.offset];
        System.arraycopy(this.dataBuffer.bytes(), pf.offset, buf, 0, this.dataBuffer.length() - pf.offset);

        return buf;
    }

    // 나머지 패킷데이터가 필요한 경우 사용.
    public FWData getDataAfterField(FWPacketField pf) {
        // Same result as getDataByField with a zero-size field.
        offset = pf.offset;

        return getLeftData();
    }
}
