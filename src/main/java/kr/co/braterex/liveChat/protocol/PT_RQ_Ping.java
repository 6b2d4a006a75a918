/*
 * Sends the TR 2003 check for a room as a type 3 packet, the header's HeartBeat type, using
 * requestNotResponse. Its reply schema has no fields.
 */
package kr.co.braterex.liveChat.protocol;

import android.content.Context;

import kr.co.braterex.liveChat.net.ChatPacketAgent;
import kr.co.braterex.net.socket.FWAbsPacketTable;

/**
 * 송신:
 *      • 접속/방장 아이피 일치/
 *        채팅방번호 일치여부 확인(tr:2003)
 */
public class PT_RQ_Ping extends FWAbsPacketTable {
    public static final int TRCODE = 2003;

    // 접속 RQ
    public static final int RQ_LENGTH = 12;
    public static final int LEN_RQ_ROOMNO = 4;
    public static final int LEN_RQ_IP = 4;
    public static final int LEN_RQ_PORT = 2;
    public static final int LEN_RQ_PERS = 2;

    public static final int FD_RLT                   = 0;
    public static final int FD_RIGHT                 = 1;
    public static final int FD_DW_FLAG               = 2;
    public static final int FD_NAME                  = 3;
    public static final int FD_B_SAMEID              = 4;

    public PT_RQ_Ping() {
        super();
    }

    public PT_RQ_Ping(FWAbsPacketTable parent) {
        super(parent);
    }

    /**
     * 채팅 서버와의 최초 접속을 위해 마스터의 정보를 피드백 한다.
     * @param roomNo 방번호
     * @return 전송한 {@link ChatPacketAgent}
     */
    public static ChatPacketAgent makeRQPacket(Context context,String nickname, int roomNo){
        // Unlike login, this agent also gets roomNo, along with the type, TR code, nickname and
        // 12-byte length.
        ChatPacketAgent packet = new ChatPacketAgent(context, 3, roomNo, TRCODE, nickname, RQ_LENGTH);

        // The body is int, short, int, short: 4 + 2 + 4 + 2 = 12 bytes, which matches RQ_LENGTH.
        packet.addInteger(roomNo);
        packet.addShort((short) 100);
        packet.addInteger(0);
        packet.addShort((short) 0);

        packet.requestNotResponse();

        return packet;
    }

    @Override
    protected void initResponseTableSchema() {

    }
}
