/*
 * Has the same contract as RootCheckerManager but with its own key and constant set. Device-ID,
 * rooting and threat-app responses go through getDataResult, which checks the request time against
 * a window and echoes listed status codes. Other responses have their status and item decrypted
 * and time-checked by decItemAndCheckTime, and the status is mapped by getVerifyResult. Here
 * decItemAndCheckTime splits at the last ';' and reports malformed or stale data with a constant
 * instead of "-7". The single instance registers one key under version 1, which getEncString also
 * uses.
 */
package com.telsarix.v3mobileplus.webinterface;

import android.util.Base64;
import com.telsarix.v3mobileplus.interfaces.parser.json.JSONObject;
import com.stealien.const_;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class V3MobileManager {
    //Singleton 패턴 설정
    private V3MobileManager() {
    //암호화 key 값을 등록합니다.
    mKeySetMap.put(1, const_.S2(4628));
    }

    /**
     * The holder class is initialised on the first call only, so the key registration in the
     * constructor runs exactly once.
     */
    public static V3MobileManager getInstance() {
        return LazyHolder.INSTANCE;
    }
    
    /**
     * Returns epoch milliseconds for minute-precision text in the default zone, or 0 when parsing
     * throws, including on null. getDataResult and decItemAndCheckTime both read 0 as an unusable
     * time.
     */
    private long getTimeStampFromDateString(String strDate) {
        try {
        String strDateFormatStr = "yyyy-MM-dd-HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormatStr, Locale.KOREA);
        
    	Date date = sdf.parse(strDate);

    	    Timestamp ts = new Timestamp(date.getTime());
    	 
    	    return ts.getTime();
        } catch (Exception e) {
        e.printStackTrace();
        }
    	return 0;
    }
    
    /**
     * S2(4638) and S2(4640) collapse to S2(4642), and S2(4641) and strV become strV. Text outside
     * these four, including "-5" or a fallback constant from decryption, is returned as it came.
     */
    private String getVerifyResult(String strResult) {
        String retValue = strResult;

        String strV = const_.S2(4639);
        if(const_.S2(4638).equals(strResult)) {
        retValue = const_.S2(4642);
        } else if(const_.S2(4640).equals(strResult)) {
        retValue = const_.S2(4642);
        } else if(const_.S2(4641).equals(strResult)) {
        retValue = strV;
        } else if(strV.equals(strResult)) {
        retValue = strV;
        }
        return retValue;
    }    
    
    /**
     * Unlike RootCheckerManager, this splits at the last ';' and takes everything before it, so
     * "a;b;c" yields "a;b". If there is no separator, the front is empty or the time after it is
     * unreadable or older than nValidTime ms, it returns a fixed constant instead. Decryption
     * failure still gives "-5".
     */
    private String decItemAndCheckTime(String strItem, int crytoKeyVer, int nValidTime) {
        String strStringDec = null;
        
        try{
        Integer nKeyVer = crytoKeyVer;
        String strKeyValue = mKeySetMap.get(nKeyVer);
        
        if (strKeyValue != null) {
    	    // The map holds the key as NO_WRAP Base64 (flag 2), and it is decoded into the string
    	    // the cipher is built from.
    	    TelsaRixSecuritySeed telsaRixSecureSeed = new TelsaRixSecuritySeed(new String(Base64.decode(strKeyValue, 2)));
    	    byte[] byteString = telsaRixSecureSeed.decrypt(Base64.decode(strItem, 2));
    	    strStringDec = new String(byteString).trim();
        }
        } catch (Exception e) {
        e.printStackTrace();
        }
        
        String strResult = null;

        try {	
        if (strStringDec != null) {     //복호화된 데이터가 정상적으로 가져와졌는지 확인합니다.
            //마지막 세미콜론 앞뒤가 모두 비어 있지 않으면 앞부분을 사용합니다.
            int nSeparator = strStringDec.lastIndexOf(';');
            // Preset so that a missing separator, or a failed check below, leaves this constant as
            // the result.
            strResult = const_.S2(4629);
            if (nSeparator != -1) {
                String strFront = strStringDec.substring(0, nSeparator);
                String strBack = strStringDec.substring(nSeparator + 1);
                // Both sides must be non-empty and the time recent; "a;" and ";b" fall back to the
                // constant, and an unreadable time parses as 0, always older than the window.
                if (!strFront.isEmpty() && !strBack.isEmpty() && System.currentTimeMillis() - getTimeStampFromDateString(strBack) <= nValidTime) {
                    strResult = strFront;
                }
            }
        } else {
            strResult = "-5";
        }
        } catch (Exception e) {
        e.printStackTrace();
        // Only an exception in the split and time check reaches this; decryption errors were
        // already caught and left strStringDec null.
        strResult = const_.S2(4630);
        }
        return strResult;
    }
    
    /**
     * Version 1 is the only key the constructor stores, so getEncString with this value always has
     * a key.
     */
    public int getCryptoKeyVersion() {
        return 1;
    }

    /**
     * The item key passed here names both the encrypted field read from the API JSON and the field
     * written back.
     */
    public String getDeviceId(String strApiResult, String strDate, int nExpireTime) {
        return getDataResult(const_.S2(4643), strApiResult, strDate, nExpireTime);
    }

    /**
     * Encrypts default-charset bytes and returns NO_WRAP Base64 text. An unregistered version
     * returns "-1", and an exception, for example a null strString, returns a constant.
     */
    public String getEncString(String strString, int crytoKeyVer) {
        String encString = "";

        try {
        Integer nKeyVer = crytoKeyVer;
        String strKeyValue = mKeySetMap.get(nKeyVer);

        if (strKeyValue != null) {
            TelsaRixSecuritySeed telsaRixSecureSeed = new TelsaRixSecuritySeed(new String(Base64.decode(strKeyValue, 2)));
            byte[] byteString = telsaRixSecureSeed.encrypt(strString.getBytes());
            byte[] b64String = Base64.encode(byteString, 2);

            encString = new String(b64String).trim();
      } else {
          encString = "-1";
      }
        } catch (Exception e) {
          e.printStackTrace();
          encString = const_.S2(4644);
        }

        return encString;
    }

    private String getDataResult(String strItem,  String strApiResult, String strDate, int nExpireTime) {
        String resultValue = const_.S2(4631);
        String eValue = const_.S2(4632);
        String undefinedValue = const_.S2(4633);
        String errorValue = const_.S2(4634);
        String noResultValue = const_.S2(4635);
        String strVersionKey = const_.S2(4636);    //키 버전을 저장하는 key

        String strScopeKey = const_.S2(4637);          //인터페이스의 리턴 Value를 저장하는 값 scope key

        try {
            long lTimeStamp = getTimeStampFromDateString(strDate);  //실제 요청시간 YYYY-MM-DD-HH:MM 가져오지 못해서 도출되는 0값 판단하는 루틴입니다.

            // Each early exit writes one status into both the scope field and the item field and
            // sets the version to -1.
            if (lTimeStamp == 0) {
        JSONObject resultObject = new JSONObject();

        resultObject.put(strScopeKey, errorValue);
        resultObject.put(strItem, errorValue);
        resultObject.put(strVersionKey, -1);

        return resultObject.toString();
    }

            // A value of 10 gives 600000 ms, 1440 gives 86400000 without int overflow, and -1 or
            // 1441 gives 3600000.
            int nValidTime = (nExpireTime < 1 || nExpireTime > 24 * 60) ? 60 * 60 * 1000 : nExpireTime * 60 * 1000;   //예상응답시간 값이 이상한값이면 1시간값을 넣어 반환한다.
            // Age is now minus the parsed minute, so a future time has a negative age and is
            // accepted.
            if (System.currentTimeMillis() - lTimeStamp > nValidTime) {
                JSONObject resultObject = new JSONObject();

                resultObject.put(strScopeKey, undefinedValue);
                resultObject.put(strItem, undefinedValue);
                resultObject.put(strVersionKey, -1);

                return resultObject.toString();
            }

        //서버 리턴값을 API 경로를 통해서 각각의 값을 취득합니다.(문자열)
        JSONObject apiObject = new JSONObject(strApiResult.trim());
        // Parsing and field reads that throw, including from a null strApiResult, are handled by
        // the catch below, which returns the no-result object.
        String strCheckResult = apiObject.getString(strScopeKey);
        String strEncStringResult = apiObject.getString(strItem);
        int nDecVer = apiObject.getInt(strVersionKey);

        if (strCheckResult == null || strCheckResult.isEmpty() || strEncStringResult == null || strEncStringResult.isEmpty()) {
        JSONObject resultObject = new JSONObject();

        resultObject.put(strScopeKey, noResultValue);
        resultObject.put(strItem, noResultValue);
        resultObject.put(strVersionKey, -1);

        return resultObject.toString();
        }

        //현재 API 결과문자에 따라 해당 API의 문자를 그대로 리턴합니다.
        if (strCheckResult.contentEquals(eValue) || strCheckResult.contentEquals(resultValue) || strCheckResult.contentEquals("-2010") ||
            strCheckResult.contentEquals(eValue) || strCheckResult.contentEquals(resultValue) || strCheckResult.contentEquals("-3") ||
            strCheckResult.contentEquals("-9") || strCheckResult.contentEquals("-10") || strCheckResult.contentEquals("-11") || strCheckResult.contentEquals("-12") || strCheckResult.contentEquals("-13")) {
                // For these statuses the item is not decrypted or time-checked, and the input
                // object is serialised back with its own version.
                return apiObject.toString();
            }

        // The version comes from the server JSON, so an unregistered version makes both calls
        // return "-5", and those values are written out as the result.
        String strCheckStringDec = decItemAndCheckTime(strCheckResult, nDecVer, nValidTime);
        if (strCheckStringDec != null) {    //구조규격이 맞으면 각 API 결과의 문자를 보도록 합니다.
            strEncStringResult = decItemAndCheckTime(strEncStringResult, nDecVer, nValidTime);
            if (strEncStringResult != null) {
                JSONObject resultObject = new JSONObject();

                // The status is mapped, while the item keeps whatever decItemAndCheckTime
                // returned, including its fallback constant.
                resultObject.put(strScopeKey, getVerifyResult(strCheckStringDec));
                resultObject.put(strItem, strEncStringResult);
                resultObject.put(strVersionKey, nDecVer);

        return resultObject.toString();
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
        
            try {
        JSONObject resultObject = new JSONObject();
        resultObject.put(strScopeKey, noResultValue);
        resultObject.put(strItem, noResultValue);
        resultObject.put(strVersionKey, -1);

        return resultObject.toString();

    } catch (Exception ex) {
        ex.printStackTrace();
    }
        }
        // This is reached if a decrypted value is null, or if building the fallback object in the
        // catch throws.
        return null;
    }

    public String getRootCheckerResult(String strApiResult, String strDate, int nExpireTime) {
        return getDataResult(const_.S2(4645), strApiResult, strDate, nExpireTime);
    }

    public String getThreatAppResult(String strApiResult, String strDate, int nExpireTime) {
        return getDataResult(const_.S2(4646), strApiResult, strDate, nExpireTime);
    }

    private static class LazyHolder {
        private static final V3MobileManager INSTANCE = new V3MobileManager();
    }
    
    private final String ITEM_VR = const_.S2(4623);
    private final String ITEM_RC = const_.S2(4624);
    private final String ITEM_TI = const_.S2(4625);
    private final String ITEM_DI = const_.S2(4626);
    private final String ITEM_CV = const_.S2(4627);
    /**
     * Initialised before the constructor body despite its position, so the put in the constructor
     * sees a ready map.
     */
    private ConcurrentHashMap<Integer, String> mKeySetMap = new ConcurrentHashMap<Integer, String>();        //암호화/복호화Key값 정리
}
