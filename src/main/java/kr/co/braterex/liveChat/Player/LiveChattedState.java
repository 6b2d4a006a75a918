package kr.co.braterex.liveChat.Player;

/**
 * 채팅 상태
 */
public enum LiveChattedState {
    /** 서버 접속 시작 */
    CONNECT,
    /** 서버와 접속 종료 */
    DISCONNECT,
    /** 로그인 완료 */
    LOGINED,
    /** 로그인 실패 */
    LOGIN_FAIL,
    /** 회원 강제 퇴장 */
    FORCE_EXIT,
    /** 회원 상담요청 응답 */
    CONSULT_RESPONSE,
    /** 회원 상담요청 */
    CONSULT_REQUEST,
    /** 카페 회원 제한  */
    DISABLE_CHAT_ON_CAFE,
    /** 카페 회원 제한 해제 */
    ENABLE_CHAT_ON_CAFE,
    /** 카페 채팅 제한 */
    DISABLE_CHAT_ON_ALL_CAFE,
    /** 카페 채팅 제한 해제 */
    ENABLE_CHAT_ON_ALL_CAFE,
    /** 채팅 제한 */
    DISABLE_CHAT,
    /** 채팅 제한 해제 */
    ENABLE_CHAT,
    /** 전체 채팅 제한 */
    DISABLE_CHAT_ALL,
    /** 전체 채팅 제한 해제 */
    ENABLE_CHAT_ALL,
    /** 아이디 중복 접속 */
    DUPLICATE_USER_NAME,
    /** 서버 접속 실패  */
    CONNECT_FAIL,
    /** 네트워크 사용불가  */
    NOT_AVAILABLE_NETWORK,
    /** 잘못된 URL  */
    WRONG_URL,
    /** 접속용 정보 받기 실패  */
    GET_CONNECT_INFO_FAIL,
    /** 챗팅방 입장  */
    ENTERED_CHATROOM,
    /** 존재하지 않는 챗팅방  */
    HAS_NOT_CHATROOM,
    /** 챗팅방 입장 실패 ( 정원 마감 )  */
    FULL_MEMBER,
    /** 챗팅방 입장 보고 실패  */
    ENTER_FAIL,
    /** 방송 정보 변경 */
    CHANGE_VIDEO_URL,
    /** 채팅 금지어 존재  */
    EXIST_BAN_WORD,
    /** 라이브 VOD 정보 받기 실패 */
    VOD_INFO_ERROR,
    /** 로그인 필요  */
    REQUIRE_LOGIN,
    /** 채팅 종료 */
    CHATTING_CLOSE
}
