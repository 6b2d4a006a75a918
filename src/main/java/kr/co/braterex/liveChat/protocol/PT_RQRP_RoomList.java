package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.Player.LivePlayerParent;
import kr.co.braterex.liveChat.net.ChatPacketAgent;
import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

/**
 * 모든 방의 정보를 요청한다.
 */
public class PT_RQRP_RoomList extends FWAbsPacketTable {
    /** 전문 식별자*/
    public static final int TRCODE = 2016;

    /** 요구전문크기 */
    public static final int RQ_LENGTH = 0;

    /** 응답전문크기 */
    public static final int RS_LENGTH = 137;

    /** 방번호 */
    public static final int FD_ROOMNO = 0;

    /** 방타입 */
    public static final int FD_TYPE  = 1;

    /** 최대 허용 인원 */
    public static final int FD_MAX   = 2;

    /** 현재 참여중인 인원 */
    public static final int FD_PERS  = 3;

    /** 방장 이름 */
    public static final int FD_MASTER = 4;

    /** 방장 아이피 */
    public static final int FD_MASTER_IP = 5;

    /** 방장 아이피 포트*/
    public static final int FD_PORT = 6;

    /** 방제목 */
    public static final int FD_TITLE = 7;

    public PT_RQRP_RoomList(){
        super();
    }

    public PT_RQRP_RoomList(FWAbsPacketTable parent) {
        super(parent);
    }

    /**
     * {@link PT_RQRP_RoomList}을 구성하는 요소
     */
    private static PT_RQRP_RoomList instance = new PT_RQRP_RoomList(PT_Header.instance);

    /**
     * {@link PT_RQRP_RoomList}을 구성하는 요소를 가져온다.
     * @return {@link PT_RQRP_RoomList} 인스턴스
     */
    public static PT_RQRP_RoomList getInstance() {
        return instance;
    }

    /**
     * 주어진 정보를 이용해 {@link ChatPacketAgent} 객체를 반환한다.
     * @param player 동영상 재생 모듈
     * @param nickname 로그인 사용자 닉네임
     * @return {@link ChatPacketAgent}
     */
    public static ChatPacketAgent makeRQPacket(LivePlayerParent player, String nickname){
        // The body length is 0, so the request is only the header carrying TRCODE and the
        // nickname.
        ChatPacketAgent packet = new ChatPacketAgent(player.getContext(), 1,
                TRCODE, nickname, RQ_LENGTH);

        // No response is awaited; room data arriving later is read through getInstance with the
        // schema below.
        packet.requestNotResponse();
        return packet;
    }

    /**
     * Each room record is 4+1+2+2+21+4+2+101 = 137 bytes, which equals RS_LENGTH.
     */
    @Override
    protected void initResponseTableSchema() {
        // The field order must match FD_ROOMNO through FD_TITLE.
        addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // 방번호
        addFieldWithType(FWPacketField.FT_CHAR, 1); // 방타입
        addFieldWithType(FWPacketField.FT_SHORT_INTEGER, 2); // 최대 허용 인원
        addFieldWithType(FWPacketField.FT_SHORT_INTEGER, 2); // 현재 참여중인 인원
        addFieldWithType(FWPacketField.FT_STRING, 21); // 방장 이름
        addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // 방장 아이피
        addFieldWithType(FWPacketField.FT_SHORT_INTEGER, 2); // 방장 아이피 포트
        addFieldWithType(FWPacketField.FT_STRING, 101); // 방제목
    }
}
