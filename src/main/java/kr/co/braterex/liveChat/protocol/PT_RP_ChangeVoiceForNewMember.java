/*
 * Lays out a 27-byte voice-change notice for a new member. Its field order matches the
 * existing-member table, but index 1 is named FD_TO_ID. getInstance returns one shared table built
 * from PT_Header.instance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_ChangeVoiceForNewMember extends FWAbsPacketTable {
	public static final int TRCODE = 2019;
	/**
	 * 4 + 21 + 1 + 1 = 27, as in the existing-member table.
	 */
	public static final int LENGTH = 27;
	private static PT_RP_ChangeVoiceForNewMember instance = new PT_RP_ChangeVoiceForNewMember(
			PT_Header.instance);

	public static final int FD_ROOMNO = 0;
	public static final int FD_TO_ID = 1;
	public static final int FD_TYPE = 2;
	public static final int FD_OP = 3;

	public PT_RP_ChangeVoiceForNewMember() {

	}

	public PT_RP_ChangeVoiceForNewMember(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RP_ChangeVoiceForNewMember getInstance() {
		return instance;
	}

	@Override
	protected void initResponseTableSchema() {
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1);
		addFieldWithType(FWPacketField.FT_CHAR, 1);
		addFieldWithType(FWPacketField.FT_CHAR, 1);
	}
}
