/*
 * Describes the header that comes before each chat packet: a one-byte type, the command code, a
 * 21-byte nickname, the data length and two playback-position integers. PT_RQRP_Login and
 * PT_RQRP_RoomList pass the shared instance to their constructors as the parent table. The FD_
 * indexes follow the order of the fields in initResponseTableSchema.
 */
package kr.co.braterex.liveChat.protocol.header;

import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_Header extends FWAbsPacketTable {

    /**
     * This is the sum of the LEN_ sizes: 1 + 4 + 21 + 4 + 4 + 4 = 38.
     */
    public static final int LENGTH = 38;

    public static final int LEN_TYPE = 1;
    public static final int LEN_CMD = 4;
    public static final int LEN_NICKNAME = 21;
    public static final int LEN_SIZE = 4;
    public static final int LEN_DELAYTIME = 4;
    public static final int LEN_VORIGPOS = 4;

    public static final int FD_TYPE      = 0;
    public static final int FD_CMD       = 1;
    public static final int FD_NICKNAME  = 2;
    public static final int FD_SIZE      = 3;
    public static final int FD_DELAYTIME = 4;
    public static final int FD_VORIGPOS  = 5;

    /** 요청 */
    public static final int TYPE_RQ                      = 1;

    /** 응답 */
    public static final int TYPE_RP                      = 2;

    /** HeartBeat */
    public static final int TYPE_EX                      = 3;

    public PT_Header() {
        super();
    }

    /**
     * {@link PT_Header}을 구성하는 요소
     */
    public static PT_Header instance = new PT_Header();

    /**
     * 요청 데이터 전송 완료 후 호출되는 리스너
     */
    public static interface ChatOnSendOKListener {
        /**
         * Receives the result of sending the request data; true means the send succeeded.
         */
        public void onSendOKListen(boolean blnSendOk);
    }

    @Override
    protected void initResponseTableSchema() {
        addFieldWithType(FWPacketField.FT_CHAR, LEN_TYPE);// 데이터 타입(1요청, 2응답, 3HeartBeat)
        addFieldWithType(FWPacketField.FT_INTEGER, LEN_CMD);// 명령 코드
        addFieldWithType(FWPacketField.FT_STRING, LEN_NICKNAME);// 닉네임
        addFieldWithType(FWPacketField.FT_INTEGER, LEN_SIZE);//데이터 길이
        addFieldWithType(FWPacketField.FT_INTEGER, LEN_DELAYTIME);//동영상 재생구간
        addFieldWithType(FWPacketField.FT_INTEGER, LEN_VORIGPOS);//플레이어 보기 구간
    }
}
