/*
 * Lays out a 26-byte block notice holding a room number, a one-byte position and a 21-byte id
 * string. The schema registers them in that order, and the FD_ constants index them. getInstance
 * hands out the shared table built from PT_Header.instance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_BlockMeNormal_for_ChannelK extends FWAbsPacketTable {
	/**
	 * 4 + 1 + 21 = 26, the three fields registered below.
	 */
	public static final int LENGTH = 26;
	public static final int TRCODE = 2033;
	private static PT_RP_BlockMeNormal_for_ChannelK instance = new PT_RP_BlockMeNormal_for_ChannelK(
			PT_Header.instance);

	public final static int FD_ROOMNO = 0;
	public final static int FD_BT_POS = 1;
	public final static int FD_C_ID = 2;

	public PT_RP_BlockMeNormal_for_ChannelK() {

	}

	public PT_RP_BlockMeNormal_for_ChannelK(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RP_BlockMeNormal_for_ChannelK getInstance() {
		return instance;
	}

	@Override
	protected void initResponseTableSchema() {
		// The room number here uses FT_INTEGER, not the FT_INTEGER_SWAP used by the other tables.
		addFieldWithType(FWPacketField.FT_INTEGER, 4); // RoomNo
		addFieldWithType(FWPacketField.FT_CHAR, 1); // Pos
		// Read through FD_C_ID; 20 + 1 bytes, the same width as the id and nickname fields in the
		// other tables.
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1);
	}
}
