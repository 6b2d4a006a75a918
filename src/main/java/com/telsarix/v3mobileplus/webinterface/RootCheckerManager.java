/*
 * Decrypts and checks server responses for the device-ID, rooting and threat-app items, and
 * returns each as a JSON string. The three public getters all call getDataResult with a different
 * item key. It rejects an unreadable or stale request time, parses the API JSON and echoes known
 * status codes. Otherwise it decrypts the status and the item through decItemAndCheckTime, then
 * maps the status through getVerifyResult. Keys sit in a version-indexed map that is filled once
 * when the single lazily created instance is built, and getEncString uses the same map to encrypt
 * outgoing text.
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

public class RootCheckerManager {
    //Singleton 패턴 설정
    private RootCheckerManager() {
         //암호화 key값을 등록합니다.
         mKeySetMap.put(1, const_.S2(4605));
    }

    /**
     * The JVM initialises the holder class once, on the first call, even under concurrent calls,
     * so the instance and its key map are built a single time without locking.
     */
    public static RootCheckerManager getInstance() {
        return LazyHolder.INSTANCE;
    }
    
    /**
     * Returns epoch milliseconds in the default time zone, or 0 on any failure, including null
     * input, and callers treat 0 as no time. Seconds are dropped, so a computed age can exceed the
     * real one by up to a minute.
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
     * The S2(4614) and S2(4616) constants both become S2(4618), and S2(4617) and strV both become
     * strV. Any other text, such as a "-5" or "-7" from decryption, is returned unchanged.
     */
    private String getVerifyResult(String strResult) {
    	String retValue = strResult;
    	
    	String strV = const_.S2(4615);
    	if(const_.S2(4614).equals(strResult)){
    		retValue = const_.S2(4618);
    	} else if(const_.S2(4616).equals(strResult)){
    		retValue = const_.S2(4618);
        } else if(const_.S2(4617).equals(strResult)) {
        	retValue = strV;
        } else if(strV.equals(strResult)) {
        	retValue = strV;
        }
        return retValue;
    }

    /**
     * Decrypts one Base64 item with the key for the given version and returns the part before the
     * single ';'. Returns "-5" when the version is unknown or decryption fails, and "-7" when
     * there are not exactly two parts or the time after the ';' is unreadable or older than
     * nValidTime ms, so it never returns null on these paths.
     */
    private String decItemAndCheckTime(String strItem, int crytoKeyVer, int nValidTime) {
        String strStringDec = null;
        
        try{
            String strKeyValue = mKeySetMap.get(crytoKeyVer);
            
            if (strKeyValue != null) {
                // The stored key is Base64 text, where flag 2 is NO_WRAP, and it decodes to the
                // key string given to the cipher, read in the platform default charset.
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
                // split drops trailing empty parts, so "a;" and "a;;" give one part and "-7",
                // while ";b" gives two parts and, if the time is recent, an empty result.
                if (strStringDec.split(";").length == 2) {     //데이터가 세미콜론으로 연결된 두 부분의 구조가 맞는지 확인합니다.
                    String[] mList = strStringDec.split(";");
                    // An unreadable time parses as 0, which is always older than the window.
                    strResult = (System.currentTimeMillis() - getTimeStampFromDateString(mList[1]) > nValidTime) ? "-7" : mList[0];
                } else {
                    strResult = "-7";
                }
            } else {
                strResult = "-5";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here returns this constant rather than "-5" or "-7".
            strResult = const_.S2(4606);
        }
        return strResult;
    }
    
    /**
     * This matches the only version the constructor registers, so encrypting with it always finds
     * a key.
     */
    public int getCryptoKeyVersion() {
        return 1;
    }

    /**
     * Follows the same flow as the other two getters; only the key naming the field in both the
     * input and the output JSON differs.
     */
    public String getDeviceId(String strApiResult, String strDate, int nExpireTime) {
        return getDataResult(const_.S2(4619), strApiResult, strDate, nExpireTime);
    }

    /**
     * Encrypts the default-charset bytes of strString and returns NO_WRAP Base64 text. An unknown
     * version gives "-1", and any exception, including a null strString, gives a fixed constant.
     */
    public String getEncString(String strString, int crytoKeyVer) {
        String encString = "";

        try {
            String strKeyValue = mKeySetMap.get(crytoKeyVer);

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
            encString = const_.S2(4620);
        }

        return encString;
    }

    private String getDataResult(String strItem,  String strApiResult, String strDate, int nExpireTime)
    {
        String resultValue = const_.S2(4607);
        String eValue = const_.S2(4608);
        String undefinedValue = const_.S2(4609);
        String errorValue = const_.S2(4610);
        String noResultValue = const_.S2(4611);
        String strVersionKey = const_.S2(4612);    //키 버전을 저장하는 key

        String strScopeKey = const_.S2(4613);          //인터페이스의 리턴 Value를 저장하는 값 scope key
        try {
            long lTimeStamp = getTimeStampFromDateString(strDate);  //실제 요청시간 YYYY-MM-DD-HH:MM 가져오지 못해서 도출되는 0값 판단하는 루틴입니다.
   
            // Each early exit writes the same status into both the scope field and the item field,
            // with version -1.
            if (lTimeStamp == 0) {
	        JSONObject resultObject = new JSONObject();

	        resultObject.put(strScopeKey, errorValue);
	        resultObject.put(strItem, errorValue);
	        resultObject.put(strVersionKey, -1);
	                
	        return resultObject.toString();
	    }

            // For example, 5 gives 300000 ms and 1440 gives 86400000, which still fits in an int;
            // 0 or 1441 gives 3600000.
            int nValidTime = (nExpireTime < 1 || nExpireTime > 24 * 60) ? 60 * 60 * 1000 : nExpireTime * 60 * 1000;   //예상응답시간 값이 이상한값이면 1시간값을 넣어 반환한다.
            // A request time in the future gives a negative gap and passes this check.
            if (System.currentTimeMillis() - lTimeStamp > nValidTime) {
                JSONObject resultObject = new JSONObject();

                resultObject.put(strScopeKey, undefinedValue);
                resultObject.put(strItem, undefinedValue);
                resultObject.put(strVersionKey, -1);

                return resultObject.toString();
            }

            //서버 리턴값을 API 경로를 통해서 각각의 값을 취득합니다.(문자열)
            JSONObject apiObject = new JSONObject(strApiResult.trim());
            // Any throw while parsing or reading these three fields, including from a null
            // strApiResult, goes to the catch below and yields the no-result object.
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
                // Matching statuses skip decryption and the second time check, and the parsed
                // input is serialised again with the version it carried.
                return apiObject.toString();
            }

            // Both fields use the version the server sent, not getCryptoKeyVersion, so an unknown
            // version makes both results "-5", and those still go into the output.
            String strCheckStringDec = decItemAndCheckTime(strCheckResult, nDecVer, nValidTime);
            if (strCheckStringDec != null) {    //구조규격이 맞으면 각 API 결과의 문자를 보도록 합니다.
                strEncStringResult = decItemAndCheckTime(strEncStringResult, nDecVer, nValidTime);
                if (strEncStringResult != null) {
                    JSONObject resultObject = new JSONObject();

                    // Only the status is mapped; the item is returned as decrypted.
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
        // This is reached when a decrypted value is null or when building the fallback object
        // itself throws.
        return null;
    }

    public String getRootCheckerResult(String strApiResult, String strDate, int nExpireTime) {
        return getDataResult(const_.S2(4621), strApiResult, strDate, nExpireTime);
    }

    public String getThreatAppResult(String strApiResult, String strDate, int nExpireTime) {
        return getDataResult(const_.S2(4622), strApiResult, strDate, nExpireTime);
    }

    private static class LazyHolder {
        private static final RootCheckerManager INSTANCE = new RootCheckerManager();
    }
    
    private final String ITEM_VR = const_.S2(4600);
    private final String ITEM_RC = const_.S2(4601);
    private final String ITEM_TI = const_.S2(4602);
    private final String ITEM_DI = const_.S2(4603);
    private final String ITEM_CV = const_.S2(4604);
    /**
     * This runs before the constructor body, because field initialisers execute first even though
     * they are declared last, so the constructor's put finds a ready map.
     */
    private ConcurrentHashMap<Integer, String> mKeySetMap = new ConcurrentHashMap<Integer, String>();        //암호화/복호화Key값 정리
}
