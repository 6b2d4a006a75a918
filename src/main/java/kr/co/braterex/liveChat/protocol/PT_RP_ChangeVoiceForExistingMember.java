/*
 * Lays out a 27-byte voice-change notice for a member already in the room: a room number, a
 * 21-byte user id and two one-byte values. Fields are registered in that order and indexed by the
 * FD_ constants, and getInstance returns the shared table.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_ChangeVoiceForExistingMember extends FWAbsPacketTable {
	public static final int TRCODE = 2020;
	/**
	 * 4 + 21 + 1 + 1 = 27.
	 */
	public static final int LENGTH = 27;
	private static PT_RP_ChangeVoiceForExistingMember instance = new PT_RP_ChangeVoiceForExistingMember(
			PT_Header.instance);

	public static final int FD_ROOMNO = 0;
	public static final int FD_USER_ID = 1;
	public static final int FD_TYPE = 2;
	public static final int FD_OP = 3;

	public PT_RP_ChangeVoiceForExistingMember() {

	}

	public PT_RP_ChangeVoiceForExistingMember(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RP_ChangeVoiceForExistingMember getInstance() {
		return instance;
	}

	@Override
	protected void initResponseTableSchema() {
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1);
		addFieldWithType(FWPacketField.FT_CHAR, 1);
		// Index 3 (FD_OP); the byte before it is FD_TYPE.
		addFieldWithType(FWPacketField.FT_CHAR, 1);
	}
}
