/*
 * Lays out a 29-byte forced-exit notice: a room number, a 21-byte nickname and an integer, indexed
 * by the FD_ constants. The shared instance is public and also returned by getInstance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_ForceExit extends FWAbsPacketTable {
	/**
	 * 4 + 21 + 4 = 29.
	 */
	public static final int LENGTH = 29;
	public static final int TRCODE = 2010;
	public static PT_RP_ForceExit instance = new PT_RP_ForceExit(
			PT_Header.instance);

	public final static int FD_ROOMNO = 0;
	public final static int FD_NICKNAME = 1;
	public final static int FD_B_DUMB = 2;

	public PT_RP_ForceExit() {

	}

	public PT_RP_ForceExit(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RP_ForceExit getInstance() {
		return instance;
	}

	@Override
	protected void initResponseTableSchema() {
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // RoomNo
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1); // NickName
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // DumbNo
	}
}
