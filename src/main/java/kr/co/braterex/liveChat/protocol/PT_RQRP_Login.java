/*
 * Builds and sends the login request (TR 1009) and describes the five-field reply. makeRQPacket
 * writes the body fields into a ChatPacketAgent in a fixed order. It then hands the agent the
 * shared instance, a table whose parent is PT_Header.instance and whose reply fields
 * initResponseTableSchema lists. The FD_ indexes follow that field order.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.data.ByteUtil;
import kr.co.braterex.liveChat.Player.LivePlayerParent;
import kr.co.braterex.liveChat.net.ChatOnFinishedListener;
import kr.co.braterex.liveChat.net.ChatPacketAgent;
import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.liveChat.service.Common;
import kr.co.braterex.liveChat.service.LoginType;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

/**
 * 송신:
 *      로그인처리(tr:1009)
 */

public class PT_RQRP_Login extends FWAbsPacketTable {
    public static final int TRCODE = 1009;

    /**
     * With 4-byte integers, the fields makeRQPacket writes add up to this: 21 + 4 + 1 + 4 + 4 + 4
     * + 65 + 1025 = 1128.
     */
    public static final int RQ_LENGTH = 1128;
    public static final int LEN_RQ_MASTER_TYPE = 1;
    public static final int LEN_RQ_NICKNAME = 21;
    public static final int LEN_RQ_CONMEDIA_TYPE = 4;
    public static final int LEN_RQ_VENDER_NO = 4;
    public static final int LEN_RQ_DEVICE_ID = 65;
    public static final int LEN_RQ_OTHERS_INFO = 1025;
    public static final int LEN_RQ_APP_NAME = 4;
    public static final int LEN_RQ_COMPANY_NAME = 4;

    public static final int FD_RLT                   = 0;
    public static final int FD_RIGHT                 = 1;
    public static final int FD_DW_FLAG               = 2;
    public static final int FD_NAME                  = 3;
    public static final int FD_B_SAMEID              = 4;

    public PT_RQRP_Login() {
        super();
    }

    public PT_RQRP_Login(FWAbsPacketTable parent) {
        super(parent);
    }

    /**
     * {@link PT_RQRP_Login}을 구성하는 인스턴스
     */
    private static PT_RQRP_Login instance = new PT_RQRP_Login(PT_Header.instance);

    public static ChatPacketAgent makeRQPacket(LivePlayerParent player, ChatOnFinishedListener listener, String nickname, String otherInfo){
        int[] mediaInfo = LoginType.getMediaInfo(Common.MEDIA_TYPE);

        // Gives 11 only when the global media type is channel K and the player's delegate reports
        // no login; every other case gives 10.
        int MASTER_TYPE = (Common.MEDIA_TYPE == Common.MediaTypeList.MEDIA_CHANNEL_K && !player.getDelegate().isLogin())
                ? 11 // 본사에 채널K 접속
                :10; // 회원사 및 단독 접속


        ChatPacketAgent packet = new ChatPacketAgent(player.getContext(), 1, TRCODE, nickname, RQ_LENGTH);
        packet.addString(nickname, LEN_RQ_NICKNAME);
        packet.addInteger(40);
        // Only LEN_RQ_MASTER_TYPE bytes, one byte, of the converted value go into the body.
        packet.addBytes(ByteUtil.int2byte(MASTER_TYPE), LEN_RQ_MASTER_TYPE);
        packet.addInteger(mediaInfo[0]);
        packet.addInteger(mediaInfo[1]);
        packet.addInteger(mediaInfo[2]);
        packet.addNull(LEN_RQ_DEVICE_ID);

        // A null otherInfo still fills all 1025 bytes with spaces (32), so the body stays at
        // RQ_LENGTH either way.
        if(otherInfo == null){
            packet.addPadding((byte) 32, LEN_RQ_OTHERS_INFO);
        }else{
            packet.addString(otherInfo, LEN_RQ_OTHERS_INFO);
        }

        packet.setCustomErrorProcess(true);
        packet.requestWithOnFinished(player.getHandler(), listener, instance);

        return packet;

    }

    @Override
    protected void initResponseTableSchema() {
        // The reply is read in this order: result, right, the 4-byte flag, the 21-byte name and
        // the duplicate check, which makes 1 + 1 + 4 + 21 + 4 = 31 bytes.
        addFieldWithType(FWPacketField.FT_CHAR, 1); // 처리결과
        addFieldWithType(FWPacketField.FT_CHAR, 1); // 권한
        addFieldWithType(FWPacketField.FT_INTEGER, 4); // 구분
        addFieldWithType(FWPacketField.FT_STRING, LEN_RQ_NICKNAME); // 접속 유저명
        addFieldWithType(FWPacketField.FT_INTEGER, 4); // 접속 유저 중복 확인
    }
}
