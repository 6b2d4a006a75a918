/*
 * Field descriptor that also holds the table it refers to.
 */
package kr.co.braterex.net.socket;

public class FWPacketSubTableField extends FWPacketField {

    public FWAbsPacketTable table;
}
