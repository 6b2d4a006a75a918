/*
 * Holds the integer codes that the connection manager and its jobs share: connection and login
 * modes, procedure (PROC_*) and job (JOB_*) IDs, logon packet types, error codes and manager-state
 * codes. procList is indexed by a PROC_* value and gives the ordered JOB_* IDs that procedure
 * runs, so a procedure is simply a row of job IDs. jobClassNames holds one const_.S5 string per
 * job ID. The jobs read these values to choose which logon packet to send, which manager state to
 * set and which login mode to pass to the service.
 */
package rentebex.connectionmanager;

import com.stealien.const_;

public interface ConnectionManagerInterface {
    public static final int CONNMODE_NORMAL = 0;
    public static final int CONNMODE_SIMULATION = 1;

    public static final int LOGINSERVERMODE_NORMAL = 0;

    /**
     * Each PROC_* value is a row index into procList, so the rows must stay in this order. For
     * example, PROC_REALLOGIN_SISE is 3, and row 3 lists jobs 4, 5, 6 and 7: connect for real
     * login, key exchange, begin real login, then the emergency-message check. procList has 15
     * rows, one for each value from 0 to 14.
     */
    public static final int PROC_PRELOGIN = 0;
    public static final int PROC_PRELOGIN_RECONNECT = 1;
    public static final int PROC_REALLOGIN_CERT = 2;
    public static final int PROC_REALLOGIN_SISE = 3;
    public static final int PROC_REALLOGIN_SIMUL = 4;
    public static final int PROC_REALLOGIN_RECONNECT_SISE = 5;
    public static final int PROC_REALLOGIN_RECONNECT_CERT = 6;
    public static final int PROC_AFTER_REALLOGIN = 7;
    public static final int PROC_SIMPLE_RECONNECT_SISE = 8;
    public static final int PROC_SIMPLE_RECONNECT_CERT = 9;
    public static final int PROC_CERT_INAPP = 10;
    public static final int PROC_APPLINK_REALLOGIN_SISE = 11;
    public static final int PROC_APPLINK_REALLOGIN_CERT = 12;     // 공인인증 로그인(APP)
    public static final int PROC_AFTER_REALLOGIN_RECONNECT = 13;
    public static final int PROC_NON_MEMBER_LOGON = 14;          // 비회원 로그인
    /**
     * procList holds 15 rows, fewer than this value, so a PROC_* value of 15 or more has no row to
     * index.
     */
    public static final int MAX_PROC_SIZE = 20;

    /**
     * JobBeginPreLogin sends MTSLOGON_TYPE_PRE. JobBeginRealLogin sends REAL_SIMPLE_SISE for
     * PROC_SIMPLE_RECONNECT_SISE, REAL_SIMPLE_CERT for PROC_SIMPLE_RECONNECT_CERT, and REAL for
     * every other procedure.
     */
    public static final int MTSLOGON_TYPE_PRE = 0;
    public static final int MTSLOGON_TYPE_REAL = 1;
    public static final int MTSLOGON_TYPE_REAL_SIMPLE_SISE = 2;
    public static final int MTSLOGON_TYPE_REAL_SIMPLE_CERT = 3;

    public static final int LOGON_PARAM_START = 0;
    public static final int LOGON_PARAM_PRELOGON = 1;
    public static final int LOGON_PARAM_DEVICE = 2;
    public static final int LOGON_PARAM_PASSWD = 3;
    public static final int LOGON_PARAM_CERT = 4;


    /**
     * Job IDs are split over two blocks and are not listed in numeric order. Together the blocks
     * cover each value from 0 to 19 exactly once, and a duplicated value would make two jobs
     * indistinguishable inside procList.
     */
    public static final int JOB_CONNECT_PRELOGIN = 0;			// TR 서버 Connect, Prelogin 수행
    public static final int JOB_MASTER_DOWNLOAD = 2;			// 마스터 다운로드 진행
    public static final int JOB_CONNECT_REALLOGIN = 4;			// TR 서버 Connect, Realogin 수행
    public static final int JOB_KEY_EXCHANGE = 5;				// 키교환작업 수행
    public static final int JOB_CHECK_EMERGENCY = 7;			// 긴급메시지 확인
    public static final int JOB_CHECK_CERT7_ERROR = 12;
    public static final int JOB_SHOW_INFOPOPUP = 13;
    public static final int JOB_SHOW_CERTSELECT = 14;
    public static final int JOB_MASTER_DOWNLOAD_ELW = 15;


    public static final int JOB_PIIOMTSC = 1;                  // 간편_시세조회 로그인(TR:PIIOMTSC)
    public static final int JOB_BEGIN_PRELOGIN = 3;
    public static final int JOB_BEGIN_REALLOGIN = 6;           // 정식로그인 시작
    public static final int JOB_GET_CONSULTINFO = 16;
    public static final int JOB_GET_JOINCONSULTINFO = 17;
    public static final int JOB_GET_PERSONALINFO = 18;
    public static final int JOB_PIIO1607 = 8;                  // 공인인증서 정보조회(TR:PIIO1607)
    public static final int JOB_PIBOENCA = 9;                  // 공인인증서 로그인(TR:PIBOENCA)
    public static final int JOB_PIHOLSTC = 10;                 // 간편_계좌정보 조회(TR:PIHOLSTC)
    public static final int JOB_PIHOMCBK = 19;                  // 로그인세션 재연결
    public static final int JOB_PIBOINTJ = 11;                 // 간편_앱연동 로그인(TR:PIBOINTJ)

    // Error 코드
    public static final int ERROR_RECONNECT = 0;
    public static final int ERROR_EXIT = 1;
    public static final int ERROR_LOGON = 2;
    public static final int ERROR_ETC = 3;

    // State 코드
    public static final int CONNMNGR_STATE_NONE = -1;
    /**
     * JobConnectPreLogin sets CONNMNGR_STATE_PRELOGIN, and JobConnectRealLogin sets
     * CONNMNGR_STATE_REALLOGIN, before each opens its connection; CONNMNGR_STATE_NONE (-1) sits
     * below this range.
     */
    public static final int CONNMNGR_STATE_PRELOGIN = 0;
    public static final int CONNMNGR_STATE_PRELOGINCOMPLETE = 1;
    public static final int CONNMNGR_STATE_REALLOGIN = 2;
    public static final int CONNMNGR_STATE_REALLOGINCOPLETE = 3;

    //로그인 모드 코드
    public static final int LOGINMODE_DEVICE = 2;
    /**
     * These values reach the service directly: JobConnectRealLogin passes the current login mode
     * as the last ConnectRealLogon argument, and on the device path it passes the literal 2, which
     * equals LOGINMODE_DEVICE, so renumbering them changes what the service receives.
     */
    public static final int LOGINMODE_PW = 3;
    public static final int LOGINMODE_CERT = 4;
    public static final int LOINMODE_NOTMEMBER = 5;   // 비회원 모드

    //전자 서명방식
    public static final int ENCA_DALRONIA = 1;
    public static final int ENCA_ETC = 2;
    public static final int MAX_AUTO_RECONNECT_COUNT_MAIN = 1;
    public static final int MAX_AUTO_RECONNECT_COUNT_SUB = 2;

    public static final int KWLOGON_TYPE_PRE = 0;
    public static final int KWLOGON_TYPE_REAL_1607 = 1;
    public static final int KWLOGON_TYPE_REAL_MTL2 = 2;
    public static final int KWLOGON_TYPE_REAL = 3;

    public static final int MTSL_INPUT = 1;
    public static final int MTSL_CHECK = 2;

    // PROC_* 별로 수행할 JOB_* 목록
    public static final int[][] procList = {
            {JOB_CONNECT_PRELOGIN, JOB_PIIOMTSC, JOB_MASTER_DOWNLOAD, JOB_KEY_EXCHANGE, JOB_BEGIN_PRELOGIN},           // 프리로그인
            {JOB_CONNECT_PRELOGIN, JOB_PIIOMTSC, JOB_MASTER_DOWNLOAD, JOB_KEY_EXCHANGE, JOB_BEGIN_PRELOGIN},           // 프리로그인 재접속
            {JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN, JOB_CHECK_EMERGENCY, JOB_CHECK_CERT7_ERROR, JOB_SHOW_CERTSELECT, JOB_PIBOENCA, JOB_PIHOMCBK},  // 정식로그인_공인인증서
            {JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN, JOB_CHECK_EMERGENCY},                    // 정식로그인_시세조회
            {JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN},                                          // 정식로그인_모의투자
            {JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN},                                          // 재접속로그인_시세조회
            {JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN, JOB_CHECK_CERT7_ERROR, JOB_PIBOENCA, JOB_PIHOMCBK}, // 재접속로그인_공인인증서
            {JOB_GET_CONSULTINFO, JOB_GET_JOINCONSULTINFO, JOB_GET_PERSONALINFO, JOB_PIHOLSTC, JOB_PIBOINTJ},
            {JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN},                                          // 재접속로그인_시세조회(마스터다운 x)
            {JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN, JOB_PIHOMCBK},
            {JOB_CHECK_CERT7_ERROR, JOB_SHOW_CERTSELECT, JOB_PIBOENCA, JOB_PIHOMCBK},
            {JOB_CONNECT_PRELOGIN, JOB_PIIOMTSC, JOB_MASTER_DOWNLOAD, JOB_BEGIN_PRELOGIN, JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN, JOB_CHECK_EMERGENCY},
            {JOB_CONNECT_PRELOGIN, JOB_PIIOMTSC, JOB_MASTER_DOWNLOAD, JOB_BEGIN_PRELOGIN, JOB_CONNECT_REALLOGIN, JOB_KEY_EXCHANGE, JOB_BEGIN_REALLOGIN, JOB_CHECK_EMERGENCY, JOB_PIBOENCA},
            {JOB_PIHOLSTC},
            {JOB_GET_CONSULTINFO, JOB_GET_PERSONALINFO}  // 비회원 모드로 진입 후 처리
    };

    /**
     * Its 20 entries line up one-to-one with the JOB_* values 0 to 19, so a position here
     * corresponds to a job ID; a JOB_* value of 20 or more has no entry.
     */
    public static final String[] jobClassNames = {
            const_.S5(12713),
            const_.S5(12714),
            const_.S5(12715),
            const_.S5(12716),
            const_.S5(12717),
            const_.S5(12718),
            const_.S5(12719),
            const_.S5(12720),
            const_.S5(12721),
            const_.S5(12722),
            const_.S5(12723),
            const_.S5(12724),
            const_.S5(12725),
            const_.S5(12726),
            const_.S5(12727),
            const_.S5(12728),
            const_.S5(12729),
            const_.S5(12730),
            const_.S5(12731),
            const_.S5(12732),
    };


}
