/*
 * Describes one 203-byte member entry of a room member list. It holds a room number, id and name
 * strings, a server-address string, a rights byte, a flag integer, a unique-id string and a URL
 * string. The eight fields are registered in the order the FD_ indexes give.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_RoomMemberList extends FWAbsPacketTable {
	public static final int TRCODE = 2040;
	/**
	 * 4 + 21 + 21 + 30 + 1 + 4 + 21 + 101 = 203.
	 */
	public static final int LENGTH = 203;
	private static PT_RP_RoomMemberList instance = new PT_RP_RoomMemberList(
			PT_Header.instance);

	public final static int FD_ROOMNO = 0;
	public final static int FD_USER_ID = 1;
	public final static int FD_USER_NAME = 2;
	public final static int FD_SVRIP = 3; // SvrIp(30 byte)
	public final static int FD_RIGHT = 4 ;
	public final static int FD_DW_FLAG = 5 ;
	public final static int FD_UNIQ_ID = 6;
	public final static int FD_RTMP_URL = 7;
	public PT_RP_RoomMemberList() {

	}

	public PT_RP_RoomMemberList(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RP_RoomMemberList getInstance() {
		return instance;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void initResponseTableSchema() {
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // RoomNo
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1); // UserId
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1); // UserName
		// 30 bytes with no + 1, unlike the 64 + 1 server address in the add-member table. LENGTH
		// counts exactly 30.
		addFieldWithType(FWPacketField.FT_STRING, 30); // SvrIP
		addFieldWithType(FWPacketField.FT_CHAR, 1); // RIGHT
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // DOWN
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1); // UNIQ_ID
		// 101 bytes; together with the 30-byte address above, it must stay in step with LENGTH.
		addFieldWithType(FWPacketField.FT_STRING, 101); // URL
	}
}
