/*
 * Decodes a response packet into a list of values by walking a packet table's field list and
 * reading each field from the packet in order. A parser is bound to one packet through newParser;
 * parse first moves the packet offset to the table's own offset, while parseAtCurrentOffset
 * continues from wherever the packet already stands. Count fields queue their value in a list kept
 * across calls, and each later FT_SUBTABLE takes the oldest queued count as its number of nested
 * rows, recursing into the same loop.
 */
package kr.co.braterex.net.socket;

import java.util.ArrayList;

public class PacketParser {

    private FWAbsPacket packet;
    private FWAbsPacketTable packetTable;

    /**
     * Queue of row counts. FT_STRINTFORSUBTABLE and FT_INTFORSUBTABLE append to it, and
     * FT_SUBTABLE removes from the front. Each count field must therefore be read before the
     * subtable it sizes. An empty queue at FT_SUBTABLE makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private ArrayList<Integer> tableCountArray = new ArrayList<Integer>();

    /**
     * Construction goes through newParser so a parser always has its packet set.
     */
    private PacketParser() {
    }

    public static PacketParser newParser(FWAbsPacket responsePacket) {
        PacketParser parser = new PacketParser();

        parser.packet = responsePacket;

        return parser;
    }

    public ArrayList<Object> parse(FWAbsPacketTable packetTable) {

        this.packetTable = packetTable;
        ArrayList<Object> dataPacketArrayList = new ArrayList<Object>();

        // 데이터 테이블이 패킷 포지션을 특정위치에 매핑함.
        mappingTableToResponseData(this.packetTable);

        parseDataPacketOnLoop(dataPacketArrayList, this.packetTable.getFields());
        return dataPacketArrayList;
    }

    /**
     * Because the offset is left alone, repeated calls on one parser read consecutive blocks of
     * the same packet.
     */
    public ArrayList<Object> parseAtCurrentOffset(FWAbsPacketTable packetTable) {

        this.packetTable = packetTable;
        ArrayList<Object> dataPacketArrayList = new ArrayList<Object>();

        // 패킷의 OFFSET을 변경하지 않고 데이터를 파싱하는 경우 해당 매서드를 호출함.
        mappingTableByCurrentOffsetToResponseData(this.packetTable);

        parseDataPacketOnLoop(dataPacketArrayList, this.packetTable.getFields());
        return dataPacketArrayList;
    }

    private void mappingTableToResponseData(FWAbsPacketTable packetTable) {
        this.packetTable = packetTable;
        packet.setOffset(this.packetTable.getOffset());
    }

    private void mappingTableByCurrentOffsetToResponseData(FWAbsPacketTable packetTable) {
        this.packetTable = packetTable;
    }

    /**
     * Appends exactly one entry per field, so result index i matches field i; nested tables
     * contribute one list of row lists.
     */
    private void parseDataPacketOnLoop(ArrayList<Object> objectArrayList, ArrayList<FWPacketField> fieldArray) {

        for(FWPacketField pf : fieldArray) {

            switch (pf.getType()) {
                case FWPacketField.FT_STRING:
                    objectArrayList.add(packet.getString(pf.getSize()));
                    break;
                case FWPacketField.FT_DATA:
                    objectArrayList.add(packet.getData(pf.getSize()));
                    break;
                case FWPacketField.FT_CHAR:
                    // The single char is stored as a one-character String.
                    char c = packet.getChar();
                    objectArrayList.add(String.valueOf(c));
                    break;

                case FWPacketField.FT_STR_INTEGER:
                    objectArrayList.add(new Integer(packet.getIntegerStirng(pf.getSize())));
                    break;
                case FWPacketField.FT_STR_FLOAT:
                    // Float(String) throws NumberFormatException when the text is not a valid
                    // number.
                    objectArrayList.add(new Float(packet.getString(pf.getSize())));
                    break;
                case FWPacketField.FT_STR_DOUBLE:
                    objectArrayList.add(new Double(packet.getDoubleStirng(pf.getSize())));
                    break;
                case FWPacketField.FT_HEXSTR:
                    objectArrayList.add(packet.getString(pf.getSize()));
                    break;
                case FWPacketField.FT_INTEGER:
                    objectArrayList.add(new Integer(packet.getInteger()));
                    break;
                case FWPacketField.FT_DOUBLE:
                    objectArrayList.add(new Double(packet.getDouble()));
                    break;
                case FWPacketField.FT_FLOAT:
                    objectArrayList.add(new Float(packet.getFloat()));
                    break;
                case FWPacketField.FT_SHORT_INTEGER :
                    objectArrayList.add(new Short(packet.getShort()));
                    break;
                case FWPacketField.FT_INTEGER_SWAP :
                    objectArrayList.add(new Integer(packet.getIntegerSwap()));
                    break;

                // Skips size bytes without reading them, e.g. offset 10 with size 4 becomes 14. A
                // placeholder Object keeps later result indexes aligned with their fields.
                case FWPacketField.FT_FILLER :
                    packet.setOffset(packet.getOffset() + pf.getSize());
                    objectArrayList.add(new Object());
                    break;

                case FWPacketField.FT_SUBTABLE :
                    // For example, an earlier count field that read 3 queued 3, so three rows of
                    // the nested table are read here. Removing the entry lets the next subtable
                    // use the next count.
                    int cnt = tableCountArray.get(0).intValue();
                    tableCountArray.remove(0);

                    ArrayList<ArrayList<Object>> subArrays = new ArrayList<ArrayList<Object>>();
                    objectArrayList.add(subArrays);

                    for(int i=0; i<cnt; i++) {
                        ArrayList<Object> subArray = new ArrayList<Object>();
                        subArrays.add(subArray);
                        // The cast requires subtable fields to be FWPacketSubTableField; any other
                        // class throws ClassCastException.
                        this.parseDataPacketOnLoop(subArray, ((FWPacketSubTableField)pf).table.getFields());
                    }
                    break;
                case FWPacketField.FT_SUBTABLEWITHCOUNT :
                    // Here the row count is fixed by the field's size instead of read from the
                    // packet, so the count queue is neither read nor changed.
                    int subCount = pf.getSize();
                    ArrayList<ArrayList<Object>> newSubArrays = new ArrayList<ArrayList<Object>>();
                    objectArrayList.add(newSubArrays);

                    for(int i=0; i<subCount; i++) {
                        ArrayList<Object> subArray = new ArrayList<Object>();
                        newSubArrays.add(subArray);
                        this.parseDataPacketOnLoop(subArray, ((FWPacketSubTableField)pf).table.getFields());
                    }
                    break;
                case FWPacketField.FT_STRINTFORSUBTABLE:
                    // The count is both returned as a value and queued for the next FT_SUBTABLE.
                    Integer intCount = new Integer(packet.getIntegerStirng(pf.getSize()));
                    objectArrayList.add(intCount);
                    tableCountArray.add(intCount);
                    break;

                case FWPacketField.FT_INTFORSUBTABLE:
                    // Same as the string count above, but the count is read as a binary integer.
                    Integer intFieldCount = new Integer(packet.getInteger());
                    objectArrayList.add(intFieldCount);
                    tableCountArray.add(intFieldCount);
                    break;
            }
        }
    }

}
