/*
 * Describes a 33-byte member-exit notice: two integers, a 21-byte string and a final integer. They
 * are registered in that order and indexed by FD_ROOMNO through FD_DW_FLAG.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_ExitMember extends FWAbsPacketTable {
	/**
	 * 4 + 4 + 21 + 4 = 33.
	 */
	public static final int LENGTH = 33;
	public static final int TRCODE = 2012;
	private static PT_RP_ExitMember instance = new PT_RP_ExitMember(
			PT_Header.instance);

	public final static int FD_ROOMNO = 0;
	public final static int FD_B_DOWN = 1;
	public final static int FD_MASTER = 2;
	public final static int FD_DW_FLAG = 3;

	public PT_RP_ExitMember() {

	}

	public PT_RP_ExitMember(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RP_ExitMember getInstance() {
		return instance;
	}

	@Override
	protected void initResponseTableSchema() {
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // RoomNo
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // DownNo
		// This string sits at index 2, the position FD_MASTER names.
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1); // nickname
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
	}
}
