package kr.co.prilevio.kiwoomherosd.rentebex.manager;

/**
 * Option identifiers are grouped into bands: 100s for deposit entry, 200s for history views, 300s
 * for order-possible popups and 400s for input mode. Values must stay unique across groups.
 */
public class WingConstVariables {

    //예수금 진입 구분 옵션
    public static final int WING_YESU_GUBUN_CHUJUNG = 100;         // 과거화면(추정예탁자산) 유지
    public static final int WING_YESU_GUBUN_NORMAL = 101;          // 신규화면(유가예탁자산) 유지
    public static final int WING_YESU_PASSINPUT_NORMAL = 102;      // 전화번호를 물어보지 않고 '0000' 'send'
    public static final int WING_YESU_PASSINPUT_PHONE = 103;       // load 시마다 전화번호를 물어 본다.

    //내역 구분 옵션
    public static final int WING_NAEYUK_QUERY_JUMUN = 200;          // 조회 시작시 주문내역 조회
    public static final int WING_NAEYUK_QUERY_REVERSE = 201;       // 조회 시작시 역순보기 상태
    public static final int WING_NAEYUK_QUERY_MICHE = 202;         // 조회 시작시 미체결만 보기 상태
    public static final int WING_NAEYUK_QUERY_CHE = 203;           // 조회 시작시 체결만 보기 상태

    //그룹, 이름 갯수 표시 옵션
    public static final int WING_NAEYUK_GUBUN_BOTH = 204;          // 분류이름 + 상세이름 모두 표시
    public static final int WING_NAEYUK_GUBUN_JUSIK = 205;         // 주식 거래 내역만 표시
    public static final int WING_NAEYUK_GUBUN_CHAEGUAN = 206;      // 채권 거래 내역만 표시

    //행위별 미체결 표시 옵션
    public static final int WING_NAEYUK_ACTION_BOTH = 207;         // 매수, 매도 모두 표시
    public static final int WING_NAEYUK_ACTION_MAEDO = 208;        // 매도 거래 내역만 표시
    public static final int WING_NAEYUK_ACTION_MAESU = 209;        // 매수 거래 내역만 표시

    //입력모드 옵션
    public static final int WING_ONLINE_INPUT_KEYPAD = 400;        // Keypad 모드 진입
    public static final int WING_ONLINE_INPUT_DIAL = 401;          // Dial-key 모드 진입

    //주문 가능정보 팝업 보여주기 옵션
    public static final int WING_JUMUN_QUERYPOSSIBLE_MAEDO = 300;  // 조회순환중 - 매도가능만 보여주기(미수없음만 조회)
    public static final int WING_JUMUN_QUERYPOSSIBLE_MAESU = 301;  // 조회순환중 - 매수가능만 보여주기(미수없음만 조회)
    public static final int WING_JUMUN_QUERYPOSSIBLE_MISUON = 302;  // 조회순환중 - 매수, 매도가능 모두 보여주기(미수포함)
    public static final int WING_JUMUN_QUERYPOSSIBLE_MISUOFF = 303;  // 조회 순환 중지

    /**
     * This is a count of items, not an option identifier. It sits outside every option band.
     */
    public static final int WING_OPTION_COUNT = 500;                // Wing optional item counts.
}
