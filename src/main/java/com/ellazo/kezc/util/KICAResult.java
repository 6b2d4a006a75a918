/*
 * Defines numeric result codes grouped by operation, the Korean user-facing messages that go with
 * them, and a small value object that holds one code and one message and turns them into JSON.
 * Callers pick a CODE_ constant and a MESSAGE_ constant, build an instance or change one through
 * the setters, then call toJSON to get the text they return. The constants are static, so Gson
 * leaves them out and the JSON carries only the instance's code and message. Nothing here checks
 * that the code and message a caller pairs belong together.
 */
package com.ellazo.kezc.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.stealien.const_;

public class KICAResult {

    /**
     * This is the only success value. Each failure code below is a four-digit number whose first
     * digit names the operation: 1 network, 2 certificate issuance, 3 authentication and method
     * registration, 4 signing, 5 certificate listing, 6 deregistration, 7 import, export and auth
     * code.
     */
    public static int CODE_SUCCESS = 1;

    /**
     * Network failures. In each group a value ending in 99 is the catch-all for an error that was
     * not classified, as 1999 is here.
     */
    public static int CODE_NETWORK_ERROR = 1001;
    public static int CODE_NETWORK_UNKOWN_ERROR = 1999;

    /**
     * Issuance failures are numbered by step from 2001 upward, with 2999 as the catch-all for
     * anything else.
     */
    public static int CODE_ISSUE_INVALID_PARAMETER = 2001;
    public static int CODE_ISSUE_INVALID_KEYPAIR = 2002;
    public static int CODE_ISSUE_CERTIFICATE_FAIL = 2003;
    public static int CODE_ISSUE_CERTPWD_NULL = 2004;
    public static int CODE_ISSUE_P12_FAIL = 2005;
    public static int CODE_ISSUE_PIN_CANCEL = 2006;
    public static int CODE_ISSUE_P12CERT_FAIL = 2007;
    public static int CODE_ISSUE_P12KEY_FAIL = 2008;
    public static int CODE_ISSUE_P8GEN_FAIL = 2009;
    public static int CODE_ISSUE_CERTGEN_FAIL = 2010;
    public static int CODE_ISSUE_STORE_FAIL = 2011;
    public static int CODE_ISSUE_UNKOWN_ERROR = 2999;

    /**
     * The repeated-failure codes 3011 to 3013 follow the same PIN, pattern, biometric order as the
     * single-failure codes 3001 to 3003. The last digit therefore names the method in both sets.
     */
    public static int CODE_AUTH_PIN_COUNT_FAIL = 3011;//인증연속실패 5회
    public static int CODE_AUTH_PTN_COUNT_FAIL = 3012;//인증연속실패 5회
    public static int CODE_AUTH_BIO_COUNT_FAIL = 3013;//인증연속실패 5회
    public static int CODE_AUTH_PIN_FAIL = 3001;
    public static int CODE_AUTH_PTN_FAIL = 3002;
    public static int CODE_AUTH_BIO_FAIL = 3003;
    public static int CODE_AUTH_PIN_CANCEL = 3004;
    public static int CODE_AUTH_PATTERN_CANCEL = 3005;
    public static int CODE_AUTH_BIO_CANCEL = 3006;
    public static int CODE_AUTH_NONE_CERT_LIST = 3007;
    /**
     * The unknown codes 3197, 3198 and 3199 close the authentication group in the same PIN,
     * pattern, biometric order.
     */
    public static int CODE_AUTH_PIN_UNKOWN = 3197;
    public static int CODE_AUTH_PTN_UNKOWN = 3198;
    public static int CODE_AUTH_BIO_UNKOWN = 3199;

    /**
     * Registration codes are split by method: 31xx for pattern and 32xx for biometric. Codes 3205
     * to 3208 cover biometric states on the device: not enrolled, unsupported, cancelled by the
     * system, and locked.
     */
    public static int CODE_REG_PTN_FAIL = 3101;
    public static int CODE_REG_PTN_CANCEL = 3102;
    public static int CODE_REG_READKEY_PTFAIL = 3103;
    public static int CODE_REG_PTENC_FAIL = 3104;
    public static int CODE_REG_BIO_FAIL = 3201;
    public static int CODE_REG_BIO_CANCEL = 3202;
    public static int CODE_REG_READKEY_BIOFAIL = 3203;
    public static int CODE_REG_BIOENC_FAIL = 3204;
    public static int CODE_NOT_DEVICEREG_BIO = 3205;
    public static int CODE_NOT_SUPPORT_BIO = 3206;
    public static int CODE_CANCEL_SYSTEM_BIO = 3207;
    public static int CODE_LOCK_SYSTEM_BIO = 3208;
    public static int CODE_REG_PTN_UNKOWN = 3199;
    public static int CODE_REG_BIO_UNKOWN = 3299;


    /**
     * Failures while checking which authentication methods are registered, with 3399 as the
     * catch-all.
     */
    public static int CODE_CHECK_AUTH_FAIL = 3301;
    public static int CODE_CHECK_AUTH_UNKOWN = 3399;

    /**
     * Brief signing is 4002 and full signing is 4001, but the unknown values run the other way,
     * with 4999 for brief and 4998 for full. Match these codes by name, not by order.
     */
    public static int CODE_SIGN_BRIEF_FAIL = 4002;
    public static int CODE_SIGN_FULL_FAIL = 4001;
    public static int CODE_SIGN_READCERT_FAIL = 4003;
    public static int CODE_SIGN_READKEY_FAIL = 4004;
    public static int CODE_SIGN_LOADCERT_FAIL = 4005;
    public static int CODE_SIGN_LOADKEY_FAIL = 4006;
    public static int CODE_SIGN_INIT_FAIL = 4007;
    public static int CODE_SIGN_ADDCERT_FAIL = 4008;
    public static int CODE_SIGN_UPDATE_FAIL = 4009;
    public static int CODE_SIGN_BRIEF_UNKOWN = 4999;
    public static int CODE_SIGN_FULL_UNKOWN = 4998;

    /**
     * Certificate list failures, with 5999 as the catch-all.
     */
    public static int CODE_CERT_LOAD_FAIL = 5001;
    public static int CODE_CERT_LIST_FAIL = 5002;
    public static int CODE_CERT_LIST_UNKOWN = 5999;

    /**
     * Deregistration failures. 6002 covers the case where PIN authentication cannot be removed,
     * and 6004 covers a password that does not match.
     */
    public static int CODE_DEREGISTER_FAIL = 6001;
    public static int CODE_DEREGISTER_PIN_ERROR = 6002;
    public static int CODE_DEREGISTER_NONE_CERT_LIST = 6003;
    public static int CODE_DEREGISTER_PW_DISCORD = 6004;
    public static int CODE_DEREGISTER_UNKOWN = 6999;

    /**
     * Import codes run from 7101 to 7112 with 7199 as the catch-all. Export uses 7201 onward with
     * 7299.
     */
    public static int CODE_IMPORT_CERT_FAIL = 7101;
    public static int CODE_IMPORT_CERT_PIN_CANCEL = 7102;
    public static int CODE_IMPORT_TRANSFER_FAIL = 7103;
    public static int CODE_IMPORT_ALGORITHM_FAIL = 7104;
    public static int CODE_IMPORT_PW_DISCORD = 7105;
    public static int CODE_IMPORT_GET_CERT_FAIL = 7106;
    public static int CODE_IMPORT_GET_CERTPWD_FAIL = 7107;
    public static int CODE_IMPORT_GET_CERTAUTHPWD_FAIL = 7108;
    public static int CODE_IMPORT_GET_CERTJSON_FAIL = 7109;
    public static int CODE_IMPORT_GET_KEYENC_FAIL = 7110;
    public static int CODE_IMPORT_GET_DRAWCERT_FAIL = 7111;
    public static int CODE_IMPORT_GET_WRITECERT_FAIL = 7112;
    public static int CODE_IMPORT_UNKOWN = 7199;

    public static int CODE_EXPORT_CERT_FAIL = 7201;
    public static int CODE_EXPORT_CERT_PIN_CANCEL = 7202;
    public static int CODE_EXPORT_CERT_PIN_FAIL = 7203;
    public static int CODE_EXPORT_NONE_CERT_LIST = 7204;
    public static int CODE_EXPORT_VALIDATION_FAIL = 7205;
    public static int CODE_EXPORT_GET_CERTPWD_FAIL = 7206;
    public static int CODE_EXPORT_GET_CERTAUTHPWD_FAIL = 7207;
    public static int CODE_EXPORT_GET_CERTJSON_FAIL = 7208;
    public static int CODE_EXPORT_UNKOWN = 7299;

    /**
     * Auth code results use 7001, 7002 and 7099, inside the 7xxx block that import and export also
     * use.
     */
    public static int CODE_AUTH_CODE_UNKOWN = 7099;
    public static int CODE_AUTH_COD_FAIL = 7001;
    public static int CODE_AUTH_CODJSON_FAIL = 7002;







    /**
     * Messages are Korean text shown to the user, each named after the code it goes with. Many
     * failure codes in one group share a single sentence, so only the code carries the detail.
     */
    public static String MESSAGE_SUCCESS = "성공";

    public static String MESSAGE_NETWORK_ERROR = "네트워크 통신 에러 입니다.";
    public static String MESSAGE_NETWORK_UNKOWN_ERROR = "네트워크 통신 중 알 수 없는 오류가 발생하였습니다.";

    /**
     * Issuance codes 2001 to 2005 all map to one generic issuance-failure sentence. Codes 2007 to
     * 2011 share another, about storing the certificate on the device after issuance. A caller
     * cannot tell these codes apart from the message alone.
     */
    public static String MESSAGE_ISSUE_INVALID_PARAMETER = "인증서 발급 중 문제가 발생하였습니다.";
    public static String MESSAGE_ISSUE_INVALID_KEYPAIR = "인증서 발급 중 문제가 발생하였습니다.";
    public static String MESSAGE_ISSUE_CERTIFICATE_FAIL = "인증서 발급 중 문제가 발생하였습니다.";
    public static String MESSAGE_ISSUE_CERTPWD_NULL = "인증서 발급 중 문제가 발생하였습니다.";
    public static String MESSAGE_ISSUE_P12_FAIL ="인증서 발급 중 문제가 발생하였습니다.";
    public static String MESSAGE_ISSUE_PIN_CANCEL ="PIN 입력화면이 취소되었습니다.";
    public static String MESSAGE_ISSUE_P12CERT_FAIL = "인증서 발급 후 단말 내 인증서 저장에 실패하였습니다.";
    public static String MESSAGE_ISSUE_P12KEY_FAIL ="인증서 발급 후 단말 내 인증서 저장에 실패하였습니다.";
    public static String MESSAGE_ISSUE_P8GEN_FAIL ="인증서 발급 후 단말 내 인증서 저장에 실패하였습니다.";
    public static String MESSAGE_ISSUE_CERTGEN_FAIL = "인증서 발급 후 단말 내 인증서 저장에 실패하였습니다.";
    public static String MESSAGE_ISSUE_STORE_FAIL ="인증서 발급 후 단말 내 인증서 저장에 실패하였습니다.";
    public static String MESSAGE_ISSUE_UNKOWN_ERROR = "인증서 발급 시 알 수 없는 에러가 발생하였습니다.";

    public static String MESSAGE_AUTH_PIN_FAIL = "PIN 인증에 실패하였습니다.";
    public static String MESSAGE_AUTH_PTN_FAIL = "패턴 인증에 실패하였습니다.";
    public static String MESSAGE_AUTH_BIO_FAIL = "생체 인증에 실패하였습니다.";
    public static String MESSAGE_AUTH_PIN_CANCEL = "PIN 입력화면이 취소되었습니다.";
    public static String MESSAGE_AUTH_PATTERN_CANCEL = "패턴 입력화면이 취소되었습니다.";
    public static String MESSAGE_AUTH_BIO_CANCEL = "생체 입력화면이 취소되었습니다.";
    public static String MESSAGE_AUTH_NONE_CERT_LIST = "인증서가 존재하지 않습니다.";
    /**
     * The pattern count message is named PATTERN while its code is CODE_AUTH_PTN_COUNT_FAIL. Pair
     * them by meaning, not by exact name.
     */
    public static String MESSAGE_AUTH_PIN_COUNT_FAIL = "PIN 인증에 5회 실패하였습니다.";
    public static String MESSAGE_AUTH_PATTERN_COUNT_FAIL = "패턴 인증에 5회 실패하였습니다.";
    public static String MESSAGE_AUTH_BIO_COUNT_FAIL = "생체 인증에 5회 실패하였습니다.";
    public static String MESSAGE_AUTH_PIN_UNKOWN = "PIN인증 등록 중 알 수 없는 오류가 발생하였습니다.";
    public static String MESSAGE_AUTH_PTN_UNKOWN = "패턴인증 등록 중 알 수 없는 오류가 발생하였습니다.";
    public static String MESSAGE_AUTH_BIO_UNKOWN = "생체인증 등록 중 알 수 없는 오류가 발생하였습니다.";


    /**
     * The registration failure and encryption or key-read failures for each method share one
     * sentence per method. The cancel messages reuse the authentication cancel text.
     */
    public static String MESSAGE_REG_PTN_FAIL = "패턴인증 등록에 실패하였습니다.";
    public static String MESSAGE_REG_PTN_CANCEL = "패턴 입력화면이 취소되었습니다.";
    public static String MESSAGE_REG_PTN_UNKOWN = "패턴인증 등록 중 알 수 없는 오류가 발생하였습니다.";
    public static String MESSAGE_REG_BIO_FAIL = "생체인증 등록에 실패하였습니다.";
    public static String MESSAGE_REG_BIO_CANCEL = "생체 입력화면이 취소되었습니다.";
    public static String MESSAGE_REG_BIO_UNKOWN = "생체인증 등록 중 알 수 없는 오류가 발생하였습니다.";
    public static String MESSAGE_NOT_DEVICEREG_BIO = "생체인증이 등록되어 있지 않습니다. 등록 후, 이용해주세요.";
    public static String MESSAGE_NOT_SUPPORT_BIO = "생체인증을 지원하지 않는 단말입니다.";
    public static String MESSAGE_CANCEL_SYSTEM_BIO = "시스템에서 생체인증을 취소 했습니다.";
    public static String MESSAGE_LOCK_SYSTEM_BIO = "생체인증 잠금상태입니다.잠시 후, 다시시도해주세요.";
    public static String MESSAGE_REG_PTENC_FAIL = "패턴인증 등록에 실패하였습니다.";
    public static String MESSAGE_REG_READKEY_PTFAIL = "패턴인증 등록에 실패하였습니다.";
    public static String MESSAGE_REG_BIOENC_FAIL = "생체인증 등록에 실패하였습니다.";
    public static String MESSAGE_REG_READKEY_BIOFAIL = "생체인증 등록에 실패하였습니다.";

    public static String MESSAGE_CHECK_AUTH_FAIL = "등록된 인증수단 확인 중 오류가 발생하였습니다.";
    public static String MESSAGE_CHECK_AUTH_UNKOWN = "등록된 인증수단 확인 중 알 수 없는 오류가 발생하였습니다.";

    /**
     * 서명
     */
    public static String MESSAGE_SIGN_BRIEF_FAIL ="전자서명 생성에 실패하였습니다.";
    /**
     * Every signing failure message except the two unknown ones has the same sentence, so the
     * signing code is the only way to tell which step failed.
     */
    public static String MESSAGE_SIGN_FULL_FAIL = "전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_LOADCERT_FAIL = "전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_LOADKEY_FAIL = "전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_READCERT_FAIL ="전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_READKEY_FAIL = "전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_INIT_FAIL ="전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_ADDCERT_FAIL ="전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_UPDATE_FAIL ="전자서명 생성에 실패하였습니다.";
    public static String MESSAGE_SIGN_BRIEF_UNKOWN = "전자서명 생성 시 알 수 없는 오류가 발생하였습니다.";
    public static String MESSAGE_SIGN_FULL_UNKOWN = "전자서명 생성 시 알 수 없는 오류가 발생하였습니다.";




    /**
     * 인증서 리스트
     */
    public static String MESSAGE_CERT_LOAD_FAIL ="인증서 리스트 생성에 실패하였습니다.";
    /**
     * Both list failure codes, 5001 and 5002, produce the same sentence.
     */
    public static String MESSAGE_CERT_LIST_FAIL = "인증서 리스트 생성에 실패하였습니다.";
    public static String MESSAGE_CERT_LIST_UNKOWN = "인증서 리스트 생성 중 알 수 없는 오류가 발생하였습니다.";

    /**
     * 인증서 해지
     */
    public static String MESSAGE_DEREGISTER_FAIL = "인증서 삭제에 실패하였습니다.";
    public static String MESSAGE_DEREGISTER_PIN_ERROR = "PIN 인증을 삭제 할 수 없습니다.";
    public static String MESSAGE_DEREGISTER_NONE_CERT_LIST = "인증서가 존재하지 않습니다.";
    public static String MESSAGE_DEREGISTER_PW_DISCORD = "패스워드가 맞지 않습니다.";
    public static String MESSAGE_DEREGISTER_UNKOWN = "인증수단 해지 중 알 수 없는 오류가 발생하였습니다.";

    /**
     * 가져오기
     */
    public static String MESSAGE_IMPORT_CERT_PIN_CANCEL ="PIN 입력 화면이 취소 되었습니다.";
    /**
     * All import failure messages from transfer through writing the certificate share one
     * sentence. Only the PIN-cancel and unknown cases read differently.
     */
    public static String MESSAGE_IMPORT_TRANSFER_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_ALGORITHM_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_PW_DISCORD ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_GET_CERT_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_GET_CERTPWD_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_GET_CERTAUTHPWD_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_GET_CERTJSON_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_GET_KEYENC_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_GET_DRAWCERT_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_GET_WRITECERT_FAIL ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_IMPORT_UNKOWN = "인증서 가져오기 중 알 수 없는 오류가 발생하였습니다.";

    /**
     * 내보내기
     */
    public static String MESSAGE_EXPORT_CERT_PIN_CANCEL ="PIN 입력 화면이 취소되었습니다.";
    public static String MESSAGE_EXPORT_CERT_PIN_FAIL ="PIN 인증에 실패하엿습니다.";
    public static String MESSAGE_EXPORT_NONE_CERT_LIST = "인증서가 존재하지 않습니다.";
    /**
     * Export failure messages share one sentence, apart from the PIN-cancel, PIN-fail,
     * no-certificate and unknown cases.
     */
    public static String MESSAGE_EXPORT_VALIDATION_FAIL ="인증서 내보내기에 실패하였습니다.";
    public static String MESSAGE_EXPORT_GET_CERTPWD_FAIL ="인증서 내보내기에 실패하였습니다.";
    public static String MESSAGE_EXPORT_GET_CERTAUTHPWD_FAIL ="인증서 내보내기에 실패하였습니다.";
    public static String MESSAGE_EXPORT_GET_CERTJSON_FAIL ="인증서 내보내기에 실패하였습니다.";
    public static String MESSAGE_EXPORT_UNKOWN = "인증서 내보내기 중 알 수 없는 오류가 발생하였습니다.";

    /**
     * Both auth code messages reuse the same sentence as the import failures.
     */
    public static String MESSAGE_AUTH_CODE_UNKOWN ="인증서 가져오기에 실패하였습니다.";
    public static String MESSAGE_AUTH_CODJSON_FAIL ="인증서 가져오기에 실패하였습니다.";




    /**
     * These are the only instance fields, so they are the only fields Gson writes. No getter
     * exists, so toJSON is the only way they are read.
     */
    private int resultCode;
    private String resultMsg;

    /**
     * Stores both values exactly as given, with no checks. A null message is allowed, and Gson
     * then leaves it out of the JSON because it skips null fields by default.
     */
    public KICAResult(int code, String resultMsg){
        this.resultCode = code;
        this.resultMsg = resultMsg;
    }
    /**
     * The two setters are independent: changing the code does not update the message, so a reused
     * instance can end up with a mismatched pair unless both are set.
     */
    public void setResultCode(int code){
        resultCode = code;
    }
    public void setResultMsg(String msg){
        resultMsg = msg;
    }

    /**
     * Builds a new Gson on every call. For an instance made with CODE_SUCCESS and MESSAGE_SUCCESS,
     * it yields an indented object with resultCode 1 and resultMsg set to the success sentence,
     * and no static constants.
     */
    public String toJSON(){
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
        String jsonStr = gson.toJson(this);
        // Logs the finished JSON through KicaLog's debug method, after a prefix taken from
        // const_.S2, then returns the same string unchanged.
        KicaLog.d(const_.S2(5608) + jsonStr);
        return jsonStr;
    }

}
