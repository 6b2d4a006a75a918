/*
 * Defines a 4-byte notice whose only field is an integer at FD_B_EXIT. The shared instance is
 * public, and getInstance also returns it.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_DuplicatedNickName extends FWAbsPacketTable {
	/**
	 * One 4-byte integer field, so the fixed part is 4 bytes.
	 */
	public static final int LENGTH = 4;
	public static final int TRCODE = 1013;
	public static PT_RP_DuplicatedNickName instance = new PT_RP_DuplicatedNickName(
			PT_Header.instance);

	public final static int FD_B_EXIT = 0;

	public PT_RP_DuplicatedNickName() {

	}

	public PT_RP_DuplicatedNickName(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RP_DuplicatedNickName getInstance() {
		return instance;
	}

	@Override
	protected void initResponseTableSchema() {
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // Exit
	}

}
