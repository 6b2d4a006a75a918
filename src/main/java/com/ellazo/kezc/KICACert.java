/*
 * Manages locally stored certificate key files behind PIN, pattern and fingerprint input screens.
 * Each input screen from KICASIGN returns a value that is turned into a secret, and that secret
 * decrypts or re-encrypts a private key file. Results reach a KICACertCallback as JSON strings
 * built from result objects. Issue and relay import fetch a PKCS#12 from the server, re-encrypt
 * its key under the PIN-derived secret and save signCert and signPriN under CertPath.certpath.
 * Pattern and fingerprint registration copy that key into signPriP and signPriB. Signing and
 * verification read those files synchronously, while failure counts, the storage root and the
 * allowAccount flag are shared static state.
 */
package com.ellazo.kezc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ellazo.kezc.cert.CertList;
import com.ellazo.kezc.cert.util.CMPUtil;
import com.ellazo.kezc.cert.util.CertSet;
import com.ellazo.kezc.cert.util.CertinfoList;
import com.ellazo.kezc.cert.util.CommonUtil;
import com.ellazo.kezc.cert.vo.CertPath;
import com.ellazo.kezc.connection.ConnectProperties;
import com.ellazo.kezc.connection.KICAConnection;
import com.ellazo.kezc.connection.KICAConnectionCallback;
import com.ellazo.kezc.jsonobject.AuthCodeRes;
import com.ellazo.kezc.jsonobject.AuthRes;
import com.ellazo.kezc.jsonobject.CertInfoRes;
import com.ellazo.kezc.jsonobject.CertRelayRes;
import com.ellazo.kezc.jsonobject.ErrorRes;
import com.ellazo.kezc.jsonobject.IssueRes;
import com.ellazo.kezc.jsonobject.RegisterRes;
import com.ellazo.kezc.sign.common.util.FileUtil;
import com.ellazo.kezc.sign.service.KICASIGN;
import com.ellazo.kezc.util.KICACertUtil;
import com.ellazo.kezc.util.KICAResult;
import com.ellazo.kezc.util.KicaDefine;
import com.ellazo.kezc.util.KicaLog;
import com.ellazo.kezc.util.KicaUtil;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.pkcs12.SGPKCS12;
import com.sg.welleza.api.pkcs12.SGPKCS12Exception;
import com.sg.welleza.api.pkcs7.SGSignedDataGenerator;
import com.sg.welleza.api.util.Hex;
import com.stealien.const_;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import zenvetia.core.provider.rsa.RSAPublicKey;

/**
 * @brief
 * >개인키 접근 권한 획득 method<br>
 * 인증토큰 전송 / 인증수단 등록/해제 / 인증서 정보 조회, 인증서 목록 조회 / 인증서 서명 /  인증서 검증 / 인증서 발급 / 릴레이 인증서 가져오기 / 릴레이 인증서 내보내기 method 가 포함 되어 있습니다.
 */

public class KICACert {

    /**
     * Activity given to the constructor. It hosts the KICASIGN input screens, the Toasts posted
     * with runOnUiThread and the CertList dialog. It also supplies the package name that names the
     * shared preferences file.
     */
    private Activity mActivity;
    /**
     * Derived PIN secret captured in issueCertWithPin when the PIN screen returns a non-null
     * value. It is read later, inside the issue server response, to encrypt the new private key,
     * and it is returned there as authPassword. It is only written in that flow and is never
     * cleared.
     */
    private String pwData = "";
    /**
     * Static, so each constructor call replaces the preferences and editor seen by every instance.
     * They hold the PIN and pattern failure counts, keyed by the string form of
     * KicaDefine.TYPE_PIN and KicaDefine.TYPE_PATTERN, in a private file named after the app
     * package. The fail-count methods assume a constructor has already run.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * Static URLs, written through the instance setters and read through the static getters, so
     * the last value set by any instance wins. Both stay null until set. The requests in this
     * class take their URLs from ConnectProperties or KICAConnection.
     */
    private static String issueCertUrl, relayCertUrl;

    /**
     * Set to true by issueCertWithPin and registerPattern before they open an input screen, and
     * passed to KICASIGN.issueCert on every screen call. callPin also checks it to decide whether
     * an empty PIN shows a Toast. Every input callback sets it back to false after handling its
     * result.
     */
    private boolean issuePage = false;

    /**
     * Static flag written from outside through setAllowAccount. When doAuth's fingerprint step
     * gets a null result, the flag chooses the count-failure error over the cancel error and is
     * then reset to false. One true setting therefore changes the outcome of a single null
     * fingerprint result only.
     */
    private static boolean allowAccount = false;

    /**
     * Fills the static storage root only while it is null, so the first activity to construct an
     * instance fixes the path for the rest of the process. Each construction rebinds the activity
     * and re-reads the preferences and editor from it.
     */
    public KICACert(Activity activity) {
        super();

        if(CertPath.certpath == null)
            CertPath.certpath = getCertpath(activity);

        mActivity = activity;

        sharedPreferences = mActivity.getSharedPreferences(mActivity.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    /**
     * @brief
     * 인증 실패 횟수를 1 증가시켜 저장한다.
     * 증가한 값이 5 이상이면 횟수를 0으로 되돌리고 true 를 반환한다.
     * @param failCount 저장되어 있던 실패 횟수
     * @param authType 인증수단타입
     * @return 실패 횟수 초과 여부
     */
    private boolean authFailCount(int failCount, int authType) {
        // Worked trace: callers read the stored count with a default of -1, so a first failure
        // with nothing stored yields 0, not 1. Counts then go 1, 2, 3, 4, and the failure that
        // lifts 4 to 5 returns true and stores 0. From an empty store that is the sixth straight
        // failure; after a reset to 0 it is the fifth.
        boolean countFail = true;
        int newCount = failCount + 1;
        if(newCount >= 5) {
            newCount = 0;
        } else {
            countFail = false;
        }

        // Only PIN and pattern counts are written. For any other authType the over-limit result is
        // still computed and returned, but nothing is stored and commit saves no change.
        if(authType == KicaDefine.TYPE_PIN) {
            editor.putInt(String.valueOf(KicaDefine.TYPE_PIN), newCount);
        } else if(authType == KicaDefine.TYPE_PATTERN) {
            editor.putInt(String.valueOf(KicaDefine.TYPE_PATTERN), newCount);
        }
        // commit writes synchronously, so the new count is on disk before the next attempt reads
        // it back with getInt.
        editor.commit();
        return countFail;
    }


    /**
     * @brief
     * - 키보드보안 입력창을 호출하여 원본 pw value 값을 전달 받는 method 입니다.
     * @param deviceId 입력 값(Device ID)
     * @param certKHCallback 원본 value 값 리턴
     */
    private void callPinIncludeOriginalValue(final String deviceId, final KICACertCallback certKHCallback) {

        // Unlike callPin, hands back the raw PIN text rather than a derived secret. exportAuth and
        // importRelayCert need the raw text because they derive both the device-bound PIN secret
        // and the relay password from it. The callback fires only when the result-code extra is
        // present and equals -1 or 0. An empty PIN and code 0 both give null, and any other code
        // or a missing extra leaves the callback uncalled.
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.PIN
                , deviceId
                , isIssuePage()
                , new KICASIGN.Callback() {
                    @Override
                    public void onReceived(Intent intent) {

                        String ercd = const_.S2(5125);
                        if(intent.hasExtra(ercd)) {
                            if(intent.getIntExtra(ercd, 0) == -1) {
                                String data, value;
                                data = const_.S2(5126);
                                value = const_.S2(5127);
                                KicaLog.d(data);

                                if(intent.getStringExtra(value).equals("")) {
                                    certKHCallback.onResult(null);
                                } else {
                                    certKHCallback.onResult(intent.getStringExtra(value));
                                }

                            } else if(intent.getIntExtra(ercd, 0) == 0) {
                                certKHCallback.onResult(null);

                            }
                        }

                        // Runs after the result branches whether or not the callback fired, so the
                        // issue flag is cleared after every result from this screen.
                        setIssuePage(false);
                    }
                });
    }


    /**
     * @brief 인증서 공개키의 modulus 값과 public-exponent 값을 raw 인코딩 후 base64로 반환해주는 메소드
     * @param path 인증서 파일 경로
     * @return base64 String
     */
    private String getB64RawPubKey(String path)
    {
        // Reads the DER certificate file and asks the JDK KeyFactory for an RSAPublicKeySpec to
        // obtain the modulus and public exponent. It rebuilds these as a zenvetia RSAPublicKey and
        // Base64-encodes that key's raw encoding. Any of the four caught exceptions returns null,
        // which doAuth passes on unchanged as publicKey in its success reply.
        try {
            //Get Certificate Variable
            byte[] derByte;
            SGCertificate cert;
            java.security.cert.X509Certificate certp;
            //Get Key Variable
            KeyFactory kf;
            RSAPublicKeySpec rks;
            //Get modulus & exponent
            BigInteger modulus;
            BigInteger exponent;

            derByte = SGFile.readBytes(path);
            cert = SGCertificateFactory.getInstance().generateCertificate(derByte);

            certp = cert.getX509Certificate();
            kf = KeyFactory.getInstance("RSA");
            // getKeySpec with RSAPublicKeySpec.class reads n and e from the generic PublicKey
            // returned by the X509Certificate without casting it to an RSA type.
            rks = kf.getKeySpec(certp.getPublicKey(), RSAPublicKeySpec.class);

            modulus = rks.getModulus();
            exponent = rks.getPublicExponent();

            RSAPublicKey key = new RSAPublicKey(modulus, exponent);
            KicaLog.e("bPublicKey size: " + key.getRawEncoded().length);

            return SGBase64.encode(key.getRawEncoded());
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (SGCryptoException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }


    public static String getIssueCertUrl() {
        return issueCertUrl;
    }


    /**
     * @brief
     * pfx 인증서 base64 값 추출 함수
     * @param p12String p12 json data
     * @return certificate p12 base64 data
     * @throws JSONException json exception
     */
    private String getParseCertificate(String p12String) throws JSONException {

        // Both JSON steps log and rethrow. A caller therefore gets a JSONException when the
        // response is not a JSON object and also when it lacks the KicaDefine.KEY_CERTIFICATE
        // field. issueCertWithPin maps either case to CODE_ISSUE_CERTIFICATE_FAIL.
        JSONObject jsonObject = null;
        String certificate = null;

        try {
            jsonObject = new JSONObject(p12String);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

        try {
            certificate = jsonObject.getString(KicaDefine.KEY_CERTIFICATE);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

        return certificate;
    }


    public static String getRelayCertUrl() {
        return relayCertUrl;
    }

    /**
     * @brief
     * 패턴 실패 횟수 초기화
     */
    private void patternFailCountReset() {
        // Called after a successful pattern authentication in doAuth, so failures must be
        // consecutive to reach the limit. After this reset to 0 the fifth straight failure returns
        // the count-failure error.
        editor.putInt(String.valueOf(KicaDefine.TYPE_PATTERN), 0);
        editor.commit();
    }


    /**
     * @brief
     * 키보드 보안 실패 횟수 초기화
     */
    private void pinFailCountReset() {
        // Called after successful PIN authentication in doAuth and exportAuth. Only the PIN
        // counter is cleared; the pattern counter keeps its value.
        editor.putInt(String.valueOf(KicaDefine.TYPE_PIN), 0);
        editor.commit();
    }


    /**
     * @brief
     * 인증서 다운로드 완료 확인
     * 받은 데이터의 SHA-256 값을 hex 로 전달한다.
     */
    private void sendConfirm(byte[] certByte) {

        // importRelayCert passes the whole PKCS#12 exactly as received from the server. Its
        // SHA-256 digest of 32 bytes is sent as 64 hex characters to the download-confirm URL. A
        // null input sends nothing. Any exception, including one from the connection call, is
        // printed and swallowed, so the import reply that follows does not depend on the
        // confirmation.
        byte[] digestingCert = null;

        if (certByte != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                digestingCert = messageDigest.digest(certByte);

                if(digestingCert != null) {
                    KICAConnection.certConfirm(ConnectProperties.getURL_certDownConfirmURL(), Hex.encode(digestingCert));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes the static flag, so it affects every instance. doAuth reads and clears it on the next
     * fingerprint result that comes back null.
     */
    public static void setAllowAccount(boolean allowAccount) {
        KICACert.allowAccount = allowAccount;
    }


    /**
     * @brief
     * 지정한 경로가 인증서 저장 폴더 아래에 있는지 확인한다.
     * @param path 확인할 경로
     * @return 인증서 저장 폴더 하위 여부
     */
    private static boolean isUnderCertDir(String path) {
        // Compares canonical paths, so .. segments and symbolic links are resolved before the
        // prefix test. Appending a separator to the base stops sibling names from matching: with
        // base /d/certs, /d/certs2/x fails while /d/certs/u/ passes. The base itself fails because
        // its canonical form has no trailing separator. An IOException during canonicalisation
        // counts as outside.
        try {
            String base = new File(CertPath.certpath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * @brief
     * 지문 입력창을 호출하는 method 입니다.
     * @param deviceId 입력 값(Device ID)
     * @param certKHCallback 결과 콜백
     */
    public void callBio(final String deviceId, final KICACertCallback certKHCallback) {

        // On result code -1 the returned secret comes from KicaUtil.getBioSecuValue(deviceId), not
        // from data carried in the intent. It is null if that derivation throws either caught
        // exception. Code 0 returns null. Code 5 passes a message string from the intent, which
        // doAuth and registerBiometric compare against the KICAResult fingerprint messages. Any
        // other code, or a missing extra, leaves the callback uncalled.
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.FINGER
                , deviceId
                , isIssuePage()
                , new KICASIGN.Callback() {
                    @Override
                    public void onReceived(Intent intent) {

                        String ercd = const_.S2(5118);

                        if(intent.hasExtra(ercd)) {
                            if(intent.getIntExtra(ercd, 0) == -1) {

                                String encodSecuVAL = null;
                                KicaLog.d(const_.S2(5119) + intent.getStringExtra(const_.S2(5120)));

                                try {
                                    encodSecuVAL = KicaUtil.getBioSecuValue(deviceId);
                                } catch (SGCryptoException e) {
                                    KicaLog.e(const_.S2(5122));
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    KicaLog.e(const_.S2(5121));
                                    e.printStackTrace();
                                }

                                certKHCallback.onResult(encodSecuVAL);

                            } else if(intent.getIntExtra(ercd, 0) == 0) {

                                KicaLog.d(const_.S2(5123));
                                certKHCallback.onResult(null);

                            } else if(intent.getIntExtra(ercd, 0) == 5) {

                                certKHCallback.onResult(intent.getStringExtra(const_.S2(5124)));
                            }
                        }

                        setIssuePage(false);
                    }
                });
    }


    /**
     * @brief
     * 패턴 입력창을 호출하는 method 입니다.
     * @param deviceId 입력 값(Device ID)
     * @param certKHCallback 결과 콜백
     */
    public void callPattern(final String deviceId, final KICACertCallback certKHCallback) {

        // On code -1, an empty pattern shows a Toast whether or not issuePage is set, then returns
        // null. Otherwise the pattern text and device ID go through KicaUtil.getPTSecuValue, and
        // that derived secret is returned, or null if derivation throws. Code 0 returns null, and
        // other codes or a missing extra call nothing. signPriP is encrypted and decrypted with
        // this derived value.
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.PATTERN
                , deviceId
                , isIssuePage()
                , new KICASIGN.Callback() {
                    @Override
                    public void onReceived(Intent intent) {

                        String data, ercd, value = null;

                        ercd = const_.S2(5113);
                        if(intent.hasExtra(ercd)) {
                            if(intent.getIntExtra(ercd, 0) == -1) {

                                data = const_.S2(5114);
                                value = const_.S2(5115);
                                KicaLog.d(data);

                                String encodSecuVAL = null;
                                if(intent.getStringExtra(value).equals("")) {
                                    // runOnUiThread makes the Toast run on the UI thread whichever
                                    // thread delivers this KICASIGN callback.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mActivity, const_.S2(5112), Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    certKHCallback.onResult(null);

                                } else {
                                    try {
                                        encodSecuVAL = KicaUtil.getPTSecuValue(intent.getStringExtra(value), deviceId);
                                    } catch (SGCryptoException e) {
                                        KicaLog.e(const_.S2(5116));
                                        e.printStackTrace();
                                    }
                                    KicaLog.d(const_.S2(5117));

                                    certKHCallback.onResult(encodSecuVAL);
                                }
                            } else if(intent.getIntExtra(ercd, 0) == 0) {
                                certKHCallback.onResult(null);
                            }
                        }

                        setIssuePage(false);
                    }
                });
    }


    /**
     * @brief
     * 키보드보안 input 화면을 호출하는 method 입니다.
     * @param deviceId 입력 값(Device ID)
     * @param certKHCallback 결과 콜백
     */
    public void callPin(final String deviceId, final KICACertCallback certKHCallback) {

        //키보드보안 화면 호출하고 입력값으로 보안값을 만들어 돌려준다.
        KICASIGN.issueCert(mActivity, KICASIGN.CERT.PIN
                , deviceId
                , isIssuePage()
                , new KICASIGN.Callback() {
                    @Override
                    public void onReceived(Intent intent) {

                        // Uses the same result-code handling as callPattern. The empty-PIN Toast
                        // appears only while issuePage is true, and the secret comes from
                        // KicaUtil.getPINSecuValue(pin, deviceId). issueCertWithPin encrypts
                        // signPriN with this value, and importRelayCert calls the same function,
                        // so doAuth can later decrypt that file with the value returned here.
                        String ercd = const_.S2(5107);

                        if(intent.hasExtra(ercd)) {

                            if(intent.getIntExtra(ercd, 0) == -1) {

                                String data, value = null;
                                data = const_.S2(5108);
                                value = const_.S2(5109);
                                KicaLog.d(data);

                                String encodSecuVAL = null;

                                if(intent.getStringExtra(value).equals("")) {

                                    // issuePage is still true here during issue, because callPin
                                    // clears it only after this branch and the callback have run.
                                    if(issuePage) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mActivity, const_.S2(5106), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    certKHCallback.onResult(null);

                                } else {

                                    try {
                                        encodSecuVAL = KicaUtil.getPINSecuValue(intent.getStringExtra(value), deviceId);
                                    } catch (SGCryptoException e) {
                                        KicaLog.e(const_.S2(5110));
                                        e.printStackTrace();
                                    }
                                    KicaLog.d(const_.S2(5111));

                                    certKHCallback.onResult(encodSecuVAL);
                                }

                            } else if(intent.getIntExtra(ercd, 0) == 0) {
                                certKHCallback.onResult(null);
                            }
                        }

                        setIssuePage(false);
                    }
                });
    }


    /**
     * @brief
     * 인증토큰 전송시 사용하는 method 입니다.
     * @param jsonObject 입력 값(JSON)
     * @param listener 결과 콜백
     */
    public void certToken(final String jsonObject, final KICACertCallback listener) {

        // Posts the caller's JSON text unchanged to the token URL and passes the raw server reply
        // straight to the listener.
        KicaLog.d(const_.S2(5152) + ConnectProperties.getURL_tokenRequest());

        KICAConnection.send(ConnectProperties.getURL_tokenRequest(), null, jsonObject, new KICAConnectionCallback() {
            @Override
            public void onResponse(String response) {
                listener.onResult(response);
            }

            @Override
            public void onError(int code, String message) {
                String returnMessage;
                // Errors are not wrapped in an ErrorRes. The listener gets the connection message
                // with the numeric code placed between two strings, so it must tell success from
                // failure by the content of the text.
                returnMessage = message + const_.S2(5128) + String.valueOf(code) + const_.S2(5129);
                listener.onResult(returnMessage);
            }
        });
    }


    /**
     * @brief
     * 인증수단 등록 확인시 사용하는 method 입니다.
     * @param certPath 인증서 경로
     * @return result
     */
    public String checkRegisterAuthAllType(String certPath) {

        // Checks the three key files that the issue and registration methods write: signPriN for
        // PIN, signPriP for pattern and signPriB for fingerprint. Each file gives one of two flag
        // strings depending on whether it exists. File names are appended directly to certPath, so
        // the path must already end with a separator, as the paths these methods return do. Any
        // exception replaces the whole result with the CHECK_AUTH_FAIL JSON.
        String resultJsonString = null;

        try  {
            boolean isPin, isPattern, isBio;
            String typePIN, typePTN, typeBIO;

            isPin = FileUtil.isFileExist(certPath + "signPriN");
            typePIN = isPin ? const_.S2(5153) : const_.S2(5154);

            isPattern = FileUtil.isFileExist(certPath + "signPriP");
            typePTN = isPattern ? const_.S2(5153) : const_.S2(5154);

            isBio = FileUtil.isFileExist(certPath + "signPriB");
            typeBIO = isBio ? const_.S2(5153) : const_.S2(5154);

            RegisterRes rr = new RegisterRes();
            rr.setResultCode(KICAResult.CODE_SUCCESS);
            rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
            rr.setTypePIN(typePIN);
            rr.setTypePTN(typePTN);
            rr.setTypeBIO(typeBIO);

            resultJsonString = rr.toJSON();

        } catch (Exception e) {
            ErrorRes er = new ErrorRes(KICAResult.CODE_CHECK_AUTH_FAIL, KICAResult.MESSAGE_CHECK_AUTH_FAIL);
            resultJsonString = er.toJSON();
        }

        return resultJsonString;
    }


    /**
     * @brief
     * 인증수단 등록 확인시 사용하는 method 입니다.
     * @param certPath 인증서경로
     * @param authType 인증수단타입
     * @return result
     */
    public String checkRegisteredAuthType(String certPath, String authType) {

        // Returns a preset string when the key file for the requested type exists. It returns null
        // for a missing file and also for an authType that matches none of the three types.
        // authType must not be null, because equals is called on it.
        String resultJsonString = null;

        if(authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {

            if(FileUtil.isFileExist(certPath + const_.S2(5155))) {
                resultJsonString = const_.S2(5156);
            }

        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {

            if(FileUtil.isFileExist(certPath + const_.S2(5157))) {
                resultJsonString = const_.S2(5158);
            }

        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {

            if(FileUtil.isFileExist(certPath + const_.S2(5159))) {
                resultJsonString = const_.S2(5160);
            }
        }

        return  resultJsonString;
    }


    /**
     * @brief
     * 개인키 등록 해제 method 입니다.
     * @param activity Activity
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void deregisterAuth(Context activity, HashMap<String, String> hashMap, KICACertCallback certKHCallback) {

        // PIN is refused with DEREGISTER_PIN_ERROR and its file is kept; registerPattern and
        // registerBiometric read signPriN as their source key. Pattern and fingerprint each delete
        // only their own key file. An authType matching none of the three branches calls no
        // callback at all.
        String certPath, deviceId, authType, authpw;

        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID);

        certPath = hashMap.get(KicaDefine.KEY_CERTPATH)   ;
        authType = hashMap.get(KicaDefine.KEY_AUTHTYPE)   ;
        authpw = hashMap.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S2(5161) + certPath +
                const_.S2(5162) + deviceId + const_.S2(5163) + authType);

        new KICACertUtil();

        //키보드보안은 해제할 수 없고, 패턴/지문은 해당 개인키 파일을 삭제한다.
        if(authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {

            certKHCallback.onResult(new ErrorRes(KICAResult.CODE_DEREGISTER_PIN_ERROR, KICAResult.MESSAGE_DEREGISTER_PIN_ERROR).toJSON());

        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {

            certPath = certPath + const_.S2(5164);
            ErrorRes rr = new ErrorRes();

            // Results: SUCCESS when deletion works, DEREGISTER_FAIL when the file exists but
            // deleteFile returns false, and DEREGISTER_NONE_CERT_LIST when the file is absent.
            if(FileUtil.isFileExist(certPath)) {

                if(FileUtil.deleteFile(certPath)) {
                    rr.setResultCode(KICAResult.CODE_SUCCESS);
                    rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                } else {
                    rr.setResultCode(KICAResult.CODE_DEREGISTER_FAIL);
                    rr.setResultMsg(KICAResult.MESSAGE_DEREGISTER_FAIL);
                }
            } else {
                rr.setResultCode(KICAResult.CODE_DEREGISTER_NONE_CERT_LIST);
                rr.setResultMsg(KICAResult.MESSAGE_DEREGISTER_NONE_CERT_LIST);
            }

            certKHCallback.onResult(rr.toJSON());

        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {

            certPath = certPath + const_.S2(5165);
            ErrorRes rr = new ErrorRes();

            if(FileUtil.isFileExist(certPath)) {

                if(FileUtil.deleteFile(certPath)) {
                    rr.setResultCode(KICAResult.CODE_SUCCESS);
                    rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                } else {
                    rr.setResultCode(KICAResult.CODE_DEREGISTER_FAIL);
                    rr.setResultMsg(KICAResult.MESSAGE_DEREGISTER_FAIL);
                }
            } else {
                rr.setResultCode(KICAResult.CODE_DEREGISTER_NONE_CERT_LIST);
                rr.setResultMsg(KICAResult.MESSAGE_DEREGISTER_NONE_CERT_LIST);
            }

            certKHCallback.onResult(rr.toJSON());
        }
    }


    /**
     * @brief
     * [등록수단]-인증수단으로 입력모듈 시작하는 method 입니다.<br>
     * @param context Activity
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void doAuth(Context context, HashMap<String, String> hashMap, final KICACertCallback certKHCallback) {

        // Each branch opens its input screen, reads the stored key file for that method and tries
        // to decrypt it with the returned secret. A non-null key counts as success, and the reply
        // carries the secret as authPassword plus the Base64 raw public key, which may be null.
        // The PIN branch's authPassword is the value that registerPattern, registerBiometric and
        // the sign methods need to open signPriN.
        final String certPath, deviceId, authType;

        certPath = hashMap.get(KicaDefine.KEY_CERTPATH)    ;
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID)    ;
        authType = hashMap.get(KicaDefine.KEY_AUTHTYPE)    ;

        KicaLog.d(const_.S2(5166) + certPath +
                const_.S2(5167) + deviceId + const_.S2(5168) + authType);

        final KICACertUtil certUtil = new KICACertUtil();

        //입력받은 인증수단 값으로 개인키를 복호화해서 복호화된 값이 null인지 아닌지를 판단한다.
        if(authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {

            callPin(deviceId, new KICACertCallback() {
                @Override
                public void onResult(String pin) {

                    // A null value means the PIN screen returned code 0 or an empty PIN, and maps
                    // to AUTH_PIN_CANCEL.
                    if(pin != null) {

                        KicaLog.d(const_.S2(5130));
                        String certName = certPath + const_.S2(5131);
                        String certInfoName = certPath + const_.S2(5132);

                        if(FileUtil.isFileExist(certName)) {
                            byte[] key;
                            String b64_pbkey = null;

                            try {
                                key = SGFile.readBytes(certName);
                                // The public key is read from the certificate file beside the key.
                                // A failure there yields null instead of throwing, so it does not
                                // stop authentication.
                                b64_pbkey = getB64RawPubKey(certInfoName);

                                SGPrivateKey pkcsKey = certUtil.decryptKey(key, pin);

                                // A null key counts as a wrong PIN. Only this path advances the
                                // PIN failure counter.
                                if(pkcsKey != null) {
                                    AuthRes ar = new AuthRes();
                                    ar.setResultCode(KICAResult.CODE_SUCCESS);
                                    ar.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                    ar.setAuthType(String.valueOf(KicaDefine.TYPE_PIN));
                                    ar.setCertPath(certPath);
                                    ar.setAuthPassword(pin);
                                    ar.setPublicKey(b64_pbkey);

                                    // The callback runs before the counter reset, so both happen
                                    // on every success and a later failure counts from 0 again.
                                    certKHCallback.onResult(ar.toJSON());
                                    pinFailCountReset();

                                } else {

                                    // With nothing stored, the default -1 makes the first failure
                                    // store 0. The count-failure error therefore comes on the
                                    // sixth straight failure from an empty store, and on the fifth
                                    // once a count exists.
                                    int failCount = sharedPreferences.getInt(String.valueOf(KicaDefine.TYPE_PIN), -1);
                                    boolean countFail = authFailCount(failCount, KicaDefine.TYPE_PIN);

                                    ErrorRes er;
                                    if(countFail) {
                                        er = new ErrorRes(KICAResult.CODE_AUTH_PIN_COUNT_FAIL, KICAResult.MESSAGE_AUTH_PIN_COUNT_FAIL);
                                    } else {
                                        er = new ErrorRes(KICAResult.CODE_AUTH_PIN_FAIL, KICAResult.MESSAGE_AUTH_PIN_FAIL);
                                    }
                                    certKHCallback.onResult(er.toJSON());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                KicaLog.e(e.getMessage());
                                ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_PIN_UNKOWN, KICAResult.MESSAGE_AUTH_PIN_UNKOWN);
                                certKHCallback.onResult(er.toJSON());
                            }

                        } else {
                            // The key file for this method is missing under certPath, so nothing
                            // was decrypted and no counter changes.
                            ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_NONE_CERT_LIST, KICAResult.MESSAGE_AUTH_NONE_CERT_LIST);
                            certKHCallback.onResult(er.toJSON());
                        }

                    } else {

                        ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_PIN_CANCEL, KICAResult.MESSAGE_AUTH_PIN_CANCEL);
                        certKHCallback.onResult(er.toJSON());
                    }
                }
            });

        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {

            callPattern(deviceId, new KICACertCallback() {
                @Override
                public void onResult(String pattern) {

                    // Mirrors the PIN branch with the pattern key file and the pattern counter. A
                    // wrong pattern advances only the pattern counter, and a success clears only
                    // that counter.
                    if(pattern != null) {

                        KicaLog.d(const_.S2(5133));
                        String certName = certPath + const_.S2(5134);
                        String certInfoName = certPath + const_.S2(5135);

                        if(FileUtil.isFileExist(certName)) {
                            byte[] key;
                            String b64_pbkey = null;

                            try {
                                key = SGFile.readBytes(certName);
                                b64_pbkey = getB64RawPubKey(certInfoName);
                                SGPrivateKey pkcsKey = certUtil.decryptKey(key, pattern);

                                if(pkcsKey != null) {

                                    AuthRes ar = new AuthRes();
                                    ar.setResultCode(KICAResult.CODE_SUCCESS);
                                    ar.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                    ar.setAuthType(String.valueOf(KicaDefine.TYPE_PATTERN));
                                    ar.setCertPath(certPath);
                                    ar.setAuthPassword(pattern);
                                    ar.setPublicKey(b64_pbkey);

                                    certKHCallback.onResult(ar.toJSON());
                                    patternFailCountReset();

                                } else {

                                    ErrorRes er;
                                    // Uses the same -1 default as the PIN branch, so the sixth
                                    // straight failure from an empty store gives
                                    // AUTH_PTN_COUNT_FAIL.
                                    int failCount = sharedPreferences.getInt(String.valueOf(KicaDefine.TYPE_PATTERN), -1);
                                    boolean countFail = authFailCount(failCount, KicaDefine.TYPE_PATTERN);

                                    if(countFail) {
                                        er = new ErrorRes(KICAResult.CODE_AUTH_PTN_COUNT_FAIL, KICAResult.MESSAGE_AUTH_PATTERN_COUNT_FAIL);
                                    } else {
                                        er = new ErrorRes(KICAResult.CODE_AUTH_PTN_FAIL, KICAResult.MESSAGE_AUTH_PTN_FAIL);
                                    }
                                    certKHCallback.onResult(er.toJSON());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                KicaLog.e(e.getMessage());
                                ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_PTN_UNKOWN, KICAResult.MESSAGE_AUTH_PTN_UNKOWN);
                                certKHCallback.onResult(er.toJSON());
                            }

                        } else {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_NONE_CERT_LIST, KICAResult.MESSAGE_AUTH_NONE_CERT_LIST);
                            certKHCallback.onResult(er.toJSON());
                        }

                    } else {
                        ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_PATTERN_CANCEL, KICAResult.MESSAGE_AUTH_PATTERN_CANCEL);
                        certKHCallback.onResult(er.toJSON());
                    }
                }
            });

        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {

            callBio(deviceId, new KICACertCallback() {
                @Override
                public void onResult(String bio) {

                    if(bio != null) {

                        // callBio's code 5 delivers one of these status messages instead of a
                        // secret. They are matched first so that a status text is never tried as a
                        // decryption password.
                        if(bio.equals(KICAResult.MESSAGE_NOT_SUPPORT_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_NOT_SUPPORT_BIO, KICAResult.MESSAGE_NOT_SUPPORT_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        } else if(bio.equals(KICAResult.MESSAGE_NOT_DEVICEREG_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_NOT_DEVICEREG_BIO, KICAResult.MESSAGE_NOT_DEVICEREG_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        } else if(bio.equals(KICAResult.MESSAGE_CANCEL_SYSTEM_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_CANCEL_SYSTEM_BIO, KICAResult.MESSAGE_CANCEL_SYSTEM_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        } else if(bio.equals(KICAResult.MESSAGE_LOCK_SYSTEM_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_LOCK_SYSTEM_BIO, KICAResult.MESSAGE_LOCK_SYSTEM_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }

                        KicaLog.d(const_.S2(5136));
                        String certName = certPath + const_.S2(5137);
                        String certInfoName = certPath + const_.S2(5138);

                        if(FileUtil.isFileExist(certName)) {
                            byte[] key;
                            String b64_pbkey = null;

                            try {
                                key = SGFile.readBytes(certName);
                                b64_pbkey = getB64RawPubKey(certInfoName);
                                SGPrivateKey pkcsKey = certUtil.decryptKey(key, bio);

                                // Fingerprint keeps no stored failure counter, so a key that does
                                // not decrypt gives AUTH_BIO_FAIL every time.
                                if(pkcsKey != null) {

                                    AuthRes ar = new AuthRes();
                                    ar.setResultCode(KICAResult.CODE_SUCCESS);
                                    ar.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                    ar.setAuthType(String.valueOf(KicaDefine.TYPE_BIO));
                                    ar.setCertPath(certPath);
                                    ar.setAuthPassword(bio);
                                    ar.setPublicKey(b64_pbkey);

                                    certKHCallback.onResult(ar.toJSON());

                                } else {

                                    ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_BIO_FAIL, KICAResult.MESSAGE_AUTH_BIO_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                KicaLog.e(e.getMessage());
                                ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_BIO_UNKOWN, KICAResult.MESSAGE_AUTH_BIO_UNKOWN);
                                certKHCallback.onResult(er.toJSON());
                            }

                        } else {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_NONE_CERT_LIST, KICAResult.MESSAGE_AUTH_NONE_CERT_LIST);
                            certKHCallback.onResult(er.toJSON());
                        }
                    } else {

                        ErrorRes er;

                        // A null fingerprint result normally means cancel. When the static
                        // allowAccount flag is set, it is reported as the count-failure error
                        // instead, and the flag is cleared so only this one result is affected.
                        if(allowAccount) {
                            er = new ErrorRes(KICAResult.CODE_AUTH_BIO_COUNT_FAIL, KICAResult.MESSAGE_AUTH_BIO_COUNT_FAIL);
                            allowAccount = false;
                        } else {
                            er = new ErrorRes(KICAResult.CODE_AUTH_BIO_CANCEL, KICAResult.MESSAGE_AUTH_BIO_CANCEL);
                        }
                        certKHCallback.onResult(er.toJSON());
                    }
                }
            });
        }
    }


    /**
     * @brief
     * 요약서명 method 입니다.
     * @param hashMap Key-Value
     * @param src 원문데이터
     * @return 서명값
     * @throws Exception Exception
     */
    public byte[] doBriefSign(HashMap<String, String> hashMap, byte[] src) throws Exception {

        // Runs synchronously on the caller's thread and reports every failure by throwing a plain
        // Exception. Its message is the KICAResult code, a separator string and the message, so
        // callers can split it to recover the code. deviceId is read from the map only for the log
        // line.
        String error, separator, certPath, deviceId, certName;
        String authPass, authType;
        error = const_.S2(5169);
        separator = const_.S2(5170);
        certName = "";

        certPath = hashMap.get(KicaDefine.KEY_CERTPATH)   ;
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID)   ;
        authPass = hashMap.get(KicaDefine.KEY_AUTHPASS)   ;
        authType = hashMap.get(KicaDefine.KEY_AUTHTYPE)   ;

        KicaLog.d(const_.S2(5171) + certPath +
                const_.S2(5172) + deviceId + const_.S2(5174) + authType);

        //openws api.jar 초기화
        SGAPI.init();

        //인증수단에 따라 개인키 파일 경로를 정한다.
        if(authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {

            // The key file is picked by authType; when authType matches none of the three,
            // certName keeps its initial value.
            certName = certPath + const_.S2(5175);
        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {

            certName = certPath + const_.S2(5176);

        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {

            certName = certPath + const_.S2(5177);
        }

        KicaLog.d(const_.S2(5178) + certName);

        byte[] priKey = null;
        try {
            priKey = SGFile.readBytes(certName);
        } catch (IOException e) {
            e.printStackTrace();
            KicaLog.e(error + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_READKEY_FAIL + separator + KICAResult.MESSAGE_SIGN_READKEY_FAIL;
            throw new Exception(errMsg);
        }


        //최종적으로 개인키값을 복호화하여 privateKey에 담는다.

        SGPrivateKey privateKey = null;
        try {
            // authPass must be the secret the chosen key file was encrypted with, as returned in
            // doAuth's authPassword. That is the derived PIN secret for the PIN file, the pattern
            // secret for signPriP and the fingerprint secret for signPriB. An SGCryptoException
            // here becomes SIGN_LOADKEY_FAIL.
            privateKey = SGKeyFactory.getInstance().generatePrivate(priKey, authPass);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(error + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_LOADKEY_FAIL + separator + KICAResult.MESSAGE_SIGN_LOADKEY_FAIL;
            throw new Exception(errMsg);
        }

        // The signer is built from a fixed algorithm string. init, update and sign must run in
        // this order, and each failure is mapped to its own code: INIT, UPDATE or BRIEF.
        SGSigner signer = new SGSigner(const_.S2(5179));

        try {
            signer.init(privateKey);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5182) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_INIT_FAIL + separator + KICAResult.MESSAGE_SIGN_INIT_FAIL;
            throw new Exception(errMsg);
        }

        try {
            signer.update(src); // 원문추가
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5181) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_UPDATE_FAIL + separator + KICAResult.MESSAGE_SIGN_UPDATE_FAIL;
            throw new Exception(errMsg);
        }

        try {
           // Returns the bare signature bytes with no certificate attached. doVerifyBriefSign
           // checks them against the stored certificate.
           return signer.sign(); // 서명수행
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5180) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_BRIEF_FAIL + separator + KICAResult.MESSAGE_SIGN_BRIEF_FAIL;
            throw new Exception(errMsg);
        }
    }


    /**
     * @brief
     * 전자서명 method 입니다.
     * @param hashMap Key-Value
     * @param src 원문데이터
     * @return 서명값
     * @throws Exception zenvetiaException
     */
    public byte[] doFullSign(HashMap<String, String> hashMap, byte[] src) throws Exception {

        // Works like doBriefSign but produces a PKCS#7 signed-data encoding from
        // SGSignedDataGenerator. The generator needs the signer certificate as well as the private
        // key, so the certificate file is read and parsed before the key is loaded. Each failing
        // step throws its own code and message, joined by the separator.
        String error, separator, certPath, deviceId, certName;
        String authPass, authType;
        error = const_.S2(5183);
        separator = const_.S2(5184);
        certName = "";

        certPath = hashMap.get(KicaDefine.KEY_CERTPATH)   ;
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID)   ;
        authPass = hashMap.get(KicaDefine.KEY_AUTHPASS)   ;
        authType = hashMap.get(KicaDefine.KEY_AUTHTYPE)   ;

        KicaLog.d(const_.S2(5185) + certPath +
                const_.S2(5186) + deviceId + const_.S2(5188) + authType);

        //openws api.jar 초기화
        SGAPI.init();

        //인증서 경로를 지정한다.
        String signCertPath = certPath + const_.S2(5189);
        //인증수단에 따라 개인키 파일 경로를 정한다.
        if(authType.equals(String.valueOf(KicaDefine.TYPE_PIN))) {
            certName = certPath + const_.S2(5190);
        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_PATTERN))) {
            certName = certPath + const_.S2(5191);
        } else if(authType.equals(String.valueOf(KicaDefine.TYPE_BIO))) {
            certName = certPath + const_.S2(5192);
        }
        KicaLog.d(const_.S2(5193) + signCertPath + const_.S2(5194) + certName);

        //서명생성위해 저장된 인증서 파일을 읽는 기능을 수행한다.
        byte[] signCert = null;
        try {
            // The certificate file name is fixed and appended to certPath. A read failure becomes
            // SIGN_READCERT_FAIL and a parse failure becomes SIGN_LOADCERT_FAIL.
            signCert = SGFile.readBytes(signCertPath);
        } catch (IOException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5201) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_READCERT_FAIL + separator + KICAResult.MESSAGE_SIGN_READCERT_FAIL;
            throw new Exception(errMsg);
        }

        //signCert SGCertificate 객체로 생성한다.
        SGCertificate cert;
        try {
            cert = SGCertificateFactory.getInstance().generateCertificate(signCert);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5200) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_LOADCERT_FAIL + separator + KICAResult.MESSAGE_SIGN_LOADCERT_FAIL;
            throw new Exception(errMsg);
        }

        byte[] priKey = null;
        try {
            priKey = SGFile.readBytes(certName);
        } catch (IOException e) {
            e.printStackTrace();
            KicaLog.e(error + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_READKEY_FAIL + separator + KICAResult.MESSAGE_SIGN_READKEY_FAIL;
            throw new Exception(errMsg);
        }


        SGPrivateKey privateKey = null;
        try {
            privateKey = SGKeyFactory.getInstance().generatePrivate(priKey, authPass);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(error + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_LOADKEY_FAIL + separator + KICAResult.MESSAGE_SIGN_LOADKEY_FAIL;
            throw new Exception(errMsg);
        }

        SGSignedDataGenerator generator = new SGSignedDataGenerator(const_.S2(5195));

        // The exception type decides the code: an SGPkcs7Exception from init or
        // addSignerCertificate becomes SIGN_INIT_FAIL, and an SGCryptoException becomes
        // SIGN_ADDCERT_FAIL.
        try {
            generator.init(0);
            generator.addSignerCertificate(cert, privateKey);

        } catch(SGPkcs7Exception e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5199) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_INIT_FAIL + separator + KICAResult.MESSAGE_SIGN_INIT_FAIL;
            throw new Exception(errMsg);
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5198) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_ADDCERT_FAIL + separator + KICAResult.MESSAGE_SIGN_ADDCERT_FAIL;
            throw new Exception(errMsg);
        }

        try {
            generator.update(src);
        } catch (SGPkcs7Exception e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5197) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_UPDATE_FAIL + separator + KICAResult.MESSAGE_SIGN_UPDATE_FAIL;
            throw new Exception(errMsg);
        }

        try {
            // The encoded structure is returned directly. A failure at this last step becomes
            // SIGN_FULL_FAIL.
            return generator.getEncoded();
        } catch (SGPkcs7Exception e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5196) + e.getMessage());
            String errMsg = KICAResult.CODE_SIGN_FULL_FAIL + separator + KICAResult.MESSAGE_SIGN_FULL_FAIL;
            throw new Exception(errMsg);
        }
    }


    /**
     * @brief
     * 전자서명 검증 method 입니다.
     * @param certpath 인증서 경로
     * @param src    원문데이터
     * @param signed 서명 데이터
     * @return 검증 결과 (true, false)
     * @throws Exception Exception
     */
    public boolean doVerifyBriefSign(String certpath, byte[] src, byte[] signed) throws Exception {

        //openws api.jar 초기화
        SGAPI.init();

        //검증을 위해 저장된 인증서 파일을 읽는 기능을 수행한다.
        byte[] signCert = null;
        SGCertificate cert = null;
        // Every failure, from reading and parsing the certificate through verify, returns false
        // instead of throwing. A false result therefore covers both a bad signature and unusable
        // input, and only an exception from SGAPI.init can escape.
        String fpath = certpath + const_.S2(5202);
        try {
            signCert = SGFile.readBytes(fpath);
            cert = SGCertificateFactory.getInstance().generateCertificate(signCert);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(const_.S2(5208));
            return false;
        }

        // The verifier uses the certificate's own signature algorithm name. A brief signature
        // verifies here only if it was made with that same algorithm.
        String signAlgorithm = cert.getSigAlgName();
        SGSignVerifier verifier = new SGSignVerifier(signAlgorithm);

        try {
            verifier.init(cert);     //검증시 필요한 서명 사용자 인증서 (서명자 인증서)
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5207));
            return false;
        } catch (SGException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5206));
            return false;
        }

        try {
            verifier.update(src);    //원문추가
        } catch (SGCryptoException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5205));
            return false;
        } catch (SGException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5204));
            return false;
        }

        boolean result = false;
        try {
            result = verifier.verify(signed);
        } catch (SGException e) {
            e.printStackTrace();
            KicaLog.e(const_.S2(5203));
            return false;
        }

        return result;
    }


    /**
     * @brief
     * 인증서 내보내기 전 키보드보안으로 인증하는 method 입니다.
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void exportAuth(final HashMap<String, String> hashMap, final KICACertCallback certKHCallback) {

        // Authenticates with the raw PIN from callPinIncludeOriginalValue. It derives the
        // device-bound secret itself and decrypts the PIN key file to prove the PIN. On success,
        // authPassword holds the raw PIN hex-encoded and then Base64-encoded. exportRelayCert
        // expects exactly this value under KEY_AUTHPASS. Example: PIN 1234 gives bytes 31 32 33
        // 34, hex text 31323334, and that text is Base64-encoded.
        final String certPath, deviceId, authType;

        certPath = hashMap.get(KicaDefine.KEY_CERTPATH)    ;
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID)    ;
        authType = hashMap.get(KicaDefine.KEY_AUTHTYPE)    ;

        KicaLog.d(const_.S2(5209) + certPath +
                const_.S2(5210) + deviceId + const_.S2(5211) + authType);

        final KICACertUtil certUtil = new KICACertUtil();

        //키보드보안 인증수단으로 개인키를 복호화해서 복호화된 값이 null인지 아닌지를 판단한다.
        callPinIncludeOriginalValue(deviceId, new KICACertCallback() {
            @Override
            public void onResult(String pinValue) {

                if(pinValue != null) {

                    KicaLog.d(const_.S2(5149));
                    String certName = certPath + const_.S2(5150);
                    String pinSecuValue = null;
                    try {
                        // The same derivation as callPin, so the result matches the secret that
                        // signPriN was encrypted with during issue or import. A derivation failure
                        // ends the flow with EXPORT_GET_CERTAUTHPWD_FAIL.
                        pinSecuValue = KicaUtil.getPINSecuValue(pinValue, deviceId);
                    } catch (SGCryptoException e) {
                        KicaLog.e(const_.S2(5151));
                        e.printStackTrace();

                        ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_GET_CERTAUTHPWD_FAIL, KICAResult.MESSAGE_EXPORT_GET_CERTAUTHPWD_FAIL);
                        certKHCallback.onResult(er.toJSON());
                        return;
                    }

                    if(FileUtil.isFileExist(certName)) {
                        byte[] key;

                        try {
                            key = SGFile.readBytes(certName);

                            SGPrivateKey pkcsKey = certUtil.decryptKey(key, pinSecuValue);

                            if(pkcsKey != null) {

                                AuthRes ar = new AuthRes();
                                ar.setResultCode(KICAResult.CODE_SUCCESS);
                                ar.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                // Only the result code, message and this encoded PIN are set. No
                                // certificate path or auth type is returned.
                                ar.setAuthPassword(SGBase64.encode(Hex.encode(pinValue.getBytes()).getBytes()));

                                certKHCallback.onResult(ar.toJSON());
                                pinFailCountReset();

                            } else {
                                // Shares the PIN counter with doAuth, so failed export attempts
                                // and failed PIN logins add up toward the same limit.
                                int failCount = sharedPreferences.getInt(String.valueOf(KicaDefine.TYPE_PIN), -1);
                                boolean countFail = authFailCount(failCount, KicaDefine.TYPE_PIN);

                                ErrorRes er;
                                if(countFail) {
                                    er = new ErrorRes(KICAResult.CODE_AUTH_PIN_COUNT_FAIL, KICAResult.MESSAGE_AUTH_PIN_COUNT_FAIL);
                                } else {
                                    er = new ErrorRes(KICAResult.CODE_AUTH_PIN_FAIL, KICAResult.MESSAGE_AUTH_PIN_FAIL);
                                }
                                certKHCallback.onResult(er.toJSON());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            KicaLog.e(e.getMessage());
                            ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_PIN_UNKOWN, KICAResult.MESSAGE_AUTH_PIN_UNKOWN);
                            certKHCallback.onResult(er.toJSON());
                        }

                    } else {
                        ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_NONE_CERT_LIST, KICAResult.MESSAGE_AUTH_NONE_CERT_LIST);
                        certKHCallback.onResult(er.toJSON());
                    }

                } else {

                    ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_PIN_CANCEL, KICAResult.MESSAGE_AUTH_PIN_CANCEL);
                    certKHCallback.onResult(er.toJSON());
                }
            }
        });
    }


    /**
     * @brief
     * 릴레이 인증서내보내기 method 입니다.
     * @param context Activity
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void exportRelayCert(Context context, HashMap<String, String> hashMap, final KICACertCallback certKHCallback) {

        // Meant to run after exportAuth. authPW is decoded back to the raw PIN, which gives the
        // device-bound secret used to decrypt the key and build the PKCS#12. Combined with the
        // import code, the same PIN also gives the relay password that protects the exported
        // PKCS#12. A null authPW is reported as the export PIN-cancel result without touching any
        // file.
        final String P12_CERT = const_.S2(5212);
        String certPath, insertPW, deviceId, authPW;

        certPath = hashMap.get(KicaDefine.KEY_CERTPATH);
        insertPW = hashMap.get(KicaDefine.KEY_IMPORTCODE);
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID);
        authPW = hashMap.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S2(5213) + certPath +
                const_.S2(5214) + insertPW + const_.S2(5215) + deviceId);

        KICACertUtil certUtil = new KICACertUtil();

        //certAuthPwd 를 복호화 한다.
        if(authPW != null) {

            // Base64 decode followed by hex decode reverses exportAuth; for example, the hex text
            // 31323334 becomes the PIN text 1234.
            byte[] baseDecVal = SGBase64.decode(authPW);
            byte[] hexDecVal = Hex.decode(new String(baseDecVal));
            String pinValue = new String(hexDecVal);

            KicaLog.d(const_.S2(5216));
            String keyFileName = const_.S2(5217);
            String certName = certPath + keyFileName;

            String pinSecuValue = null;
            try {
                pinSecuValue = KicaUtil.getPINSecuValue(pinValue, deviceId);
            } catch (SGCryptoException e) {
                KicaLog.e(const_.S2(5220));
                e.printStackTrace();

                ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_GET_CERTAUTHPWD_FAIL, KICAResult.MESSAGE_EXPORT_GET_CERTAUTHPWD_FAIL);
                certKHCallback.onResult(er.toJSON());
                return;
            }

            KicaLog.d(const_.S2(5219) + certName);

            byte[] CAuthPW = null;
            if(FileUtil.isFileExist(certName)) {
                try {
                    CAuthPW = SGFile.readBytes(certName);
                    // Decrypting the stored key checks the PIN again before anything is sent. A
                    // null key gives EXPORT_CERT_PIN_FAIL.
                    SGPrivateKey pkcsKey = certUtil.decryptKey(CAuthPW, pinSecuValue);

                    if(pkcsKey != null) {
                        //인증서 내보내기를 위한 릴레이 인증서 비밀번호를 만든다.
                        String P12_RELAY_CERT = "";
                        try {
                            // The relay password must be derived the same way on import:
                            // importRelayCert calls getRelaySecuValue with the PIN and the
                            // authorisation code the user enters there.
                            P12_RELAY_CERT = KicaUtil.getRelaySecuValue(pinValue, insertPW);
                        } catch (SGCryptoException e) {
                            e.printStackTrace();

                            ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_GET_CERTPWD_FAIL, KICAResult.MESSAGE_EXPORT_GET_CERTPWD_FAIL);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }
                        byte[] PFXFile, CAuthPW_result;
                        // The certificate file is read inside the IOException try. A missing
                        // certificate file therefore gives EXPORT_UNKOWN rather than a
                        // file-missing code.
                        byte[] certFile = SGFile.readBytes(certPath + P12_CERT);

                        //p12 byte 생성 및 서명
                        CAuthPW_result = CommonUtil.getP12Bytes(certPath, pinSecuValue, P12_RELAY_CERT);
                        // The PKCS#12 bytes are built from the files under certPath using the
                        // device-bound secret and the relay password. CMPUtil.signData then
                        // produces a signed form from the import code, the certificate and key
                        // files, the same secret and those bytes. The signed form, the certificate
                        // and the PKCS#12 are each Base64-encoded for the server.
                        PFXFile = CMPUtil.signData(insertPW, certPath + P12_CERT, certPath + keyFileName, pinSecuValue, CAuthPW_result);

                        if(CAuthPW_result != null) {
                            KICAConnection.exportCert(insertPW,
                                    SGBase64.encode(PFXFile, false),
                                    SGBase64.encode(certFile, false),
                                    SGBase64.encode(CAuthPW_result, false),
                                    new KICAConnectionCallback() {
                                        @Override
                                        public void onResponse(String response) {
                                            // Both fields are only logged. Any reply that has both
                                            // keys is reported as success with the original
                                            // certPath, whatever resultCode holds. A reply missing
                                            // either key gives EXPORT_GET_CERTJSON_FAIL.
                                            JSONObject jsonObject = null;
                                            String resultCode = null;
                                            String resultMessage = null;

                                            try {
                                                jsonObject = new JSONObject(response);
                                                resultCode = jsonObject.getString("resultCode");
                                                resultMessage = jsonObject.getString("result_message");
                                                KicaLog.d("resultCode - " + resultCode + " result_message - " + resultMessage);
                                            } catch (JSONException e) {

                                                ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_GET_CERTJSON_FAIL, KICAResult.MESSAGE_EXPORT_GET_CERTJSON_FAIL);
                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            CertRelayRes rr = new CertRelayRes();
                                            rr.setResultCode(KICAResult.CODE_SUCCESS);
                                            rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                            rr.setCertPath(certPath);

                                            certKHCallback.onResult(rr.toJSON());
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            // The connection's own message is passed through under
                                            // EXPORT_CERT_FAIL.
                                            ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_CERT_FAIL, message);
                                            certKHCallback.onResult(er.toJSON());
                                        }
                                    });
                        } else {

                            ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_VALIDATION_FAIL, KICAResult.MESSAGE_EXPORT_VALIDATION_FAIL);
                            certKHCallback.onResult(er.toJSON());
                        }

                    } else {

                        ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_CERT_PIN_FAIL, KICAResult.MESSAGE_EXPORT_CERT_PIN_FAIL);
                        certKHCallback.onResult(er.toJSON());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    KicaLog.e(e.getMessage());
                    ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_UNKOWN, KICAResult.MESSAGE_EXPORT_UNKOWN);
                    certKHCallback.onResult(er.toJSON());
                }
            } else {
                ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_NONE_CERT_LIST, KICAResult.MESSAGE_EXPORT_NONE_CERT_LIST);
                certKHCallback.onResult(er.toJSON());
            }
        } else {
            ErrorRes er = new ErrorRes(KICAResult.CODE_EXPORT_CERT_PIN_CANCEL, KICAResult.MESSAGE_EXPORT_CERT_PIN_CANCEL);
            certKHCallback.onResult(er.toJSON());
        }
    }


    /**
     * @brief
     * 인증서 정보를 조회하는 method 입니다.
     * @param certPath 인증서 경로
     * @param certKHCallback 결과 콜백
     */
    public void getCertInfo(String certPath, final KICACertCallback certKHCallback) {

        // A null or empty path, a read failure and a parse failure all reply with
        // CODE_ISSUE_UNKOWN_ERROR paired with the network-unknown message. Callers therefore
        // cannot tell these three cases apart by the result.
        KicaLog.d(const_.S2(5221) + certPath);

        if(certPath == null || certPath.equals("")) {
            //error
            ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_UNKOWN_ERROR, KICAResult.MESSAGE_NETWORK_UNKOWN_ERROR);
            certKHCallback.onResult(er.toJSON());

        } else {
            String fpath = certPath + const_.S2(5222);
            byte[] signCert = null;
            SGCertificate cert = null;
            try {
                signCert = SGFile.readBytes(fpath);
            } catch (IOException e) {
                e.printStackTrace();
                KicaLog.e(const_.S2(5223) + e.getMessage());
                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_UNKOWN_ERROR, KICAResult.MESSAGE_NETWORK_UNKOWN_ERROR);
                certKHCallback.onResult(er.toJSON());
                return;
            }

            try {
                //signCert SGCertificate 객체로 생성한다.
                cert = SGCertificateFactory.getInstance().generateCertificate(signCert);
            } catch (SGCryptoException e) {
                e.printStackTrace();
                KicaLog.e(const_.S2(5224) + e.getMessage());
                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_UNKOWN_ERROR, KICAResult.MESSAGE_NETWORK_UNKOWN_ERROR);
                certKHCallback.onResult(er.toJSON());
                return;
            }

            // All fields are strings formatted by the SGCertificate accessors. The policy OID
            // comes from the certificate's extension.
            String subjectDn = cert.getSubjectDN();
            String issuerDN = cert.getIssuerDN();
            String startDate = cert.getStartDate();
            String endDate = cert.getEndDate();
            String serialNumber = cert.getSerialNumber();
            String policyoid = cert.getExtension().getPolicyOid();

            CertInfoRes rr = new CertInfoRes();
            rr.setResultCode(KICAResult.CODE_SUCCESS);
            rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
            rr.setSubjectDN(subjectDn);
            rr.setIssuerDN(issuerDN);
            rr.setStartDate(startDate);
            rr.setEndDate(endDate);
            rr.setSerialNumber(serialNumber);
            rr.setCertOid(policyoid);

            String maskedName = CommonUtil.getObvatroMaskedName(subjectDn);
            // Keeps the text after the last separator in the masked subject name. If the separator
            // sits at index 7, the id starts at index 8. If it is absent, lastIndexOf returns -1,
            // the start becomes 0 and the whole masked name is kept.
            rr.setMaskedUserId(maskedName.substring(maskedName.lastIndexOf(const_.S2(5225)) + 1, maskedName.length()));

            certKHCallback.onResult(rr.toJSON());
        }
    }


    /**
     * @brief
     * 인증서 목록을 조회 하는 method 입니다.
     * @return {@code ArrayList<CertSet>} certset 배열
     */
    public ArrayList<CertSet> getCertInfoList() {

        // CertinfoList loads the stored certificates filtered by an allowed-OID pattern. The
        // returned list is whatever getCertSetList holds after load and can be null, which
        // getCertificateCount checks for.
        String allowOidPattern = const_.S2(5226);
        CertinfoList certList = new CertinfoList();
        certList.setAllowOidPattern(allowOidPattern);

        certList.load();
        return certList.getCertSetList();
    }


    /**
     * @brief
     * 빈 문자열을 반환하는 method 입니다.
     * @return 빈 문자열
     */
    public String getCertPath() {

        return "";
    }


    /**
     * @brief
     * 인증서의 개수를 조회 하기 위해 사용하는 method 입니다.
     * @return 등록된 인증서 개수
     * @throws Exception 인증서정보없음
     */
    public int getCertificateCount() throws Exception {

        // Builds a filtered list in the same way, with its own pattern value, and throws when the
        // list is null. An empty list returns 0 without throwing.
        String allowOidPattern = const_.S2(5227);
        CertinfoList certList = new CertinfoList();
        certList.setAllowOidPattern(allowOidPattern);
        certList.load();

        if (certList.getCertSetList() == null) {
            throw new Exception(const_.S2(5228));
        }
        return certList.getCertSetList().size();
    }


    /**
     * @brief
     * 인증서 경로를 반환하는 method 입니다.
     * @param activity Activity
     * @return 인증서 경로
     */
    public String getCertpath(Activity activity) {

        // API levels above 29 keep certificates under the app's private data directory, the parent
        // of getFilesDir. Lower levels use the external storage root. The same sub path is
        // appended in both cases. The constructor stores the result in the static
        // CertPath.certpath only when it is unset.
        String path = null;
        KicaLog.d(const_.S2(5229) + Build.VERSION.SDK_INT);
        String subPath = const_.S2(5230);
        if(Build.VERSION.SDK_INT > 29) {
            path = activity.getFilesDir().getParent() + subPath;
        } else {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = sdcardPath + subPath;
        }
        KicaLog.d(const_.S2(5231) + path);

        return path;
    }


    /**
     * @brief
     * 릴레이 인증번호를 받는 method 입니다.
     * @param certKHCallback 결과 콜백
     */
    public void getRelayAuthCode(final KICACertCallback certKHCallback) {

        // Requests a relay authorisation code and returns it together with its validity time. The
        // code comes from the authcode field, and counttime arrives as a string that is parsed to
        // int.
        try {
            KICAConnection.certAuthCode(new KICAConnectionCallback() {
                @Override
                public void onResponse(String response) {
                    //서버 응답으로 받은 json 형태의 response 를 분해한다.
                    KicaLog.d(const_.S2(5141) + response);

                    JSONObject jsonObject = null;
                    String authCode, authCountTime;
                    authCode = "authcode";
                    authCountTime = "counttime";

                    try {
                        jsonObject = new JSONObject(response);

                        AuthCodeRes rr = new AuthCodeRes();
                        rr.setResultCode(KICAResult.CODE_SUCCESS);
                        rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                        rr.setAuthCode(jsonObject.getString(authCode));
                        rr.setValidTime(Integer.parseInt(jsonObject.getString(authCountTime)));

                        certKHCallback.onResult(rr.toJSON());

                    } catch (JSONException e) {
                        // Either field missing, or a reply that is not a JSON object, gives
                        // AUTH_CODJSON_FAIL. A connection error instead passes the server message
                        // with AUTH_COD_FAIL.
                        ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_CODJSON_FAIL, KICAResult.MESSAGE_AUTH_CODJSON_FAIL);
                        certKHCallback.onResult(er.toJSON());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_COD_FAIL, message);
                    certKHCallback.onResult(er.toJSON());
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while the request is being started, not ones raised later
            // inside the callbacks.
            e.printStackTrace();
            ErrorRes er = new ErrorRes(KICAResult.CODE_AUTH_CODE_UNKOWN, KICAResult.MESSAGE_AUTH_CODE_UNKOWN);
            certKHCallback.onResult(er.toJSON());
        }
    }


    /**
     * @brief
     * 릴레이 인증서가져오기 method 입니다.
     * @param context Activity
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void importRelayCert(Context context, HashMap<String, String> hashMap, final KICACertCallback certKHCallback) {

        // Imports a relay PKCS#12 using the authorisation code and the raw PIN. The relay
        // password, derived from PIN and code, opens the downloaded PKCS#12. Its first key is then
        // re-encrypted with the device-bound PIN secret and saved as signPriN beside the
        // certificate. The reply carries the save path and that secret, which doAuth, the sign
        // methods and the register methods later expect.
        final String authCode, deviceId;

        authCode = hashMap.get(KicaDefine.KEY_IMPORTCODE);
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID);

        KicaLog.d(const_.S2(5232) + authCode +
                const_.S2(5233) + deviceId);

        final KICACertUtil certUtil = new KICACertUtil();

        //키보드보안 입력값을 받아온다.
        callPinIncludeOriginalValue(deviceId, new KICACertCallback() {
            @Override
            public void onResult(final String pinValue) {

                if(pinValue != null) {
                    KicaLog.d(const_.S2(5148));

                    try {
                        //인증번호로 릴레이 인증서 다운로드 요청
                        KICAConnection.importCert(authCode, new KICAConnectionCallback() {
                            @Override
                            public void onResponse(String response) {

                                //인증번호와 키보드보안 입력값으로 인증서 비밀번호를 생성하여 사용한다.
                                String UseCrtPw = null;
                                String p12ResultPw = null;

                                try {
                                    // Must be derived exactly as exportRelayCert derived it from
                                    // the same PIN and code; otherwise p12.load below fails with
                                    // the password-mismatch result.
                                    UseCrtPw = KicaUtil.getRelaySecuValue(pinValue, authCode);
                                } catch (SGCryptoException e) {
                                    e.printStackTrace();

                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_CERTPWD_FAIL, KICAResult.MESSAGE_IMPORT_GET_CERTPWD_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                try {
                                    // This is the same value callPin returns for this PIN. The
                                    // saved signPriN can therefore be opened by doAuth, exportAuth
                                    // and the sign methods.
                                    p12ResultPw = KicaUtil.getPINSecuValue(pinValue, deviceId);
                                } catch (SGCryptoException e) {
                                    e.printStackTrace();

                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_CERTAUTHPWD_FAIL, KICAResult.MESSAGE_IMPORT_GET_CERTAUTHPWD_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                //서버 응답에서 인증서를 꺼낸다.
                                byte[] byteCert = null;
                                JSONObject jsonObject = null;
                                String resultCode = null;
                                String errorMsg = null;
                                try {
                                    jsonObject = new JSONObject(response);
                                    resultCode = jsonObject.getString("resultCode");
                                    errorMsg = jsonObject.getString("errorMsg");
                                    // pkcs12byte holds the Base64 PKCS#12. errorMsg must be
                                    // present too, because a missing key makes getString throw and
                                    // the JSON error is returned even when the certificate is
                                    // there.
                                    byteCert = SGBase64.decode(jsonObject.getString("pkcs12byte"));  //String → byte 변환값
                                    KicaLog.d("resultCode - " + resultCode + " errorMsg - " + errorMsg);
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_CERTJSON_FAIL, KICAResult.MESSAGE_IMPORT_GET_CERTJSON_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                //인증서 byte배열이 아닐시 에러처리
                                if(byteCert == null) {
                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_TRANSFER_FAIL, KICAResult.MESSAGE_IMPORT_TRANSFER_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                //pkcs12의 인증서와 개인키를 가져오기 위해 openws api.jar 를 적용시킨다.
                                SGPKCS12 p12 = null;
                                try {
                                    p12 = new SGPKCS12();
                                } catch (SGCryptoException e) {
                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_ALGORITHM_FAIL, KICAResult.MESSAGE_IMPORT_ALGORITHM_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                try {
                                    //pkcs12 인증서를 비밀번호와 함께 불러온다.
                                    p12.load(byteCert, UseCrtPw);
                                } catch (IOException e) {
                                    // An IOException on load is treated as a password mismatch,
                                    // which covers a wrong PIN or a wrong authorisation code.
                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_PW_DISCORD, KICAResult.MESSAGE_IMPORT_PW_DISCORD);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                //p12 개인키를 꺼내 인증수단 값으로 다시 암호화한다.
                                byte[] byteKey;
                                byte[] encKeyVal = null;
                                try {

                                    // Entry 0 is taken as the user's key, and entry 0 of the
                                    // certificates below as its certificate.
                                    byteKey = p12.getPrivateKeyBytes(0, UseCrtPw);

                                    SGPrivateKey keyValue = SGKeyFactory.getInstance().generatePrivate(byteKey, UseCrtPw);

                                    // The key, decrypted with the relay password, is re-encrypted
                                    // with the device-bound PIN secret, so the saved file no
                                    // longer depends on the authorisation code.
                                    encKeyVal = certUtil.encryptKey(keyValue, p12ResultPw);

                                    KicaLog.d("암호화한 개인키 : " + SGBase64.encode(encKeyVal));

                                } catch (SGCryptoException e) {
                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_KEYENC_FAIL, KICAResult.MESSAGE_IMPORT_GET_KEYENC_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                //p12데이터에서 인증서 추출작업을 진행한다.
                                SGCertificate cert;
                                try {
                                    cert = p12.getCertificate(0);   //가져온 인증서
                                } catch (SGCertificateException e) {
                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_DRAWCERT_FAIL, KICAResult.MESSAGE_IMPORT_GET_DRAWCERT_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                } catch (SGPKCS12Exception e) {
                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_DRAWCERT_FAIL, KICAResult.MESSAGE_IMPORT_GET_DRAWCERT_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                //인증서로부터 DN값(사용자 구분 id 값)을 추출하는 작업을 한다.
                                String userId = cert.getSubjectDN();    //SubjectDN값얻기

                                // The save directory is built from the certificate's subject DN.
                                // isUnderCertDir rejects a DN whose resolved path would leave the
                                // certificate root, so no file is written outside it.
                                String relativePath = CertPath.certpath + const_.S2(5144) + userId + const_.S2(5145);
                                KicaLog.d(const_.S2(5146) + userId + const_.S2(5147) + relativePath);

                                if(!isUnderCertDir(relativePath)) {
                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_WRITECERT_FAIL, KICAResult.MESSAGE_IMPORT_GET_WRITECERT_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                //저장 경로가 존재하지 않을경우 생성한다.
                                File file = new File(relativePath);
                                if(!file.exists()) {
                                    file.mkdirs();
                                }

                                //인증서와 암호화한 개인키를 파일로 저장한다.
                                try {
                                    // These fixed names are the ones checkRegisterAuthAllType,
                                    // doFullSign and registerPattern or registerBiometric read
                                    // back. The certificate is written in its encoded form.
                                    SGFile.writeBytes(cert.getEncoded(), relativePath + "signCert"); //인증서
                                    SGFile.writeBytes(encKeyVal, relativePath + "signPriN");         //개인키
                                    KicaLog.d("=== Save Certificate ===");
                                } catch (IOException e) {
                                    e.printStackTrace();

                                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_GET_WRITECERT_FAIL, KICAResult.MESSAGE_IMPORT_GET_WRITECERT_FAIL);
                                    certKHCallback.onResult(er.toJSON());
                                    return;
                                }

                                // Confirmation is sent only after both files are saved, and its
                                // result does not change the reply below.
                                sendConfirm(byteCert);

                                CertRelayRes rr = new CertRelayRes();
                                rr.setResultCode(KICAResult.CODE_SUCCESS);
                                rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                rr.setCertPath(relativePath);
                                // authPassword is the device-bound PIN secret, which is the value
                                // to pass later as KEY_AUTHPASS.
                                rr.setAuthPassword(p12ResultPw);

                                certKHCallback.onResult(rr.toJSON());
                            }

                            @Override
                            public void onError(int code, String message) {
                                ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_CERT_FAIL, message);
                                certKHCallback.onResult(er.toJSON());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_UNKOWN, KICAResult.MESSAGE_IMPORT_UNKOWN);
                        certKHCallback.onResult(er.toJSON());
                    }
                } else {

                    ErrorRes er = new ErrorRes(KICAResult.CODE_IMPORT_CERT_PIN_CANCEL, KICAResult.MESSAGE_IMPORT_CERT_PIN_CANCEL);
                    certKHCallback.onResult(er.toJSON());
                }
            }
        });
    }


    /**
     * Read by each input method and passed to KICASIGN.issueCert. It is true only between
     * setIssuePage(true) and the next input callback.
     */
    public boolean isIssuePage() {
        return issuePage;
    }


    /**
     * @brief
     * 인증서생성 : 인증수단 키보드보안  method 입니다.
     * @param context Activity
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void issueCertWithPin(Context context, HashMap<String, String> hashMap, final KICACertCallback certKHCallback) {

        // Issues a new certificate protected by the PIN. The PIN screen opens first, and only a
        // non-null secret with refNo, authCd and deviceId present leads to a server request. The
        // server reply holds a PKCS#12 whose password is derived from those three values. Its key
        // is re-encrypted with the PIN secret and saved with the certificate under a folder named
        // after the subject DN, replacing any earlier content there.
        final String refNo, authCd, deviceId, certTxId;

        refNo = hashMap.get(KicaDefine.KEY_REFNUMBER)  ;
        authCd = hashMap.get(KicaDefine.KEY_AUTHCODE)     ;
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID)    ;
        certTxId = hashMap.get(KicaDefine.KEY_CERTTXID)    ;
        KicaLog.d(const_.S2(5234) + refNo +
                const_.S2(5235) + authCd + const_.S2(5236) + deviceId + const_.S2(5237) + certTxId);

        final KICACertUtil certUtil = new KICACertUtil();

        // Set before callPin so that an empty PIN shows the Toast and KICASIGN receives true for
        // this screen.
        setIssuePage(true);

        callPin(deviceId, new KICACertCallback() {
            @Override
            public void onResult(String authpw) {

                if(authpw != null) { //키보드보안 입력이 취소되지 않았는지 확인한다.

                    KicaLog.d(const_.S2(5099));

                    // Kept in the field because the network callback below runs later and encrypts
                    // the key with it.
                    pwData = authpw;

                    //refNumber, authCode, deviceId 가 넘어왔을때만 로직을 처리한다.
                    if(refNo != null && authCd != null && deviceId != null) {

                        HashMap<String, String> map = new HashMap<>();
                        map.put(const_.S2(5100), refNo);
                        map.put(const_.S2(5101), authCd);
                        map.put(const_.S2(5102), certTxId);

                        Gson gson = new Gson();
                        String param = gson.toJson(map);
                        KicaLog.d(const_.S2(5103) + param);
                        KicaLog.d(const_.S2(5104) + issueCertUrl);
                        KicaLog.d(const_.S2(5105) + ConnectProperties.getURL_IssueRequest());

                        try {
                            //서버에 인증서 발급을 요청한다.
                            KICAConnection.send(ConnectProperties.getURL_IssueRequest()
                                    , ""
                                    , param
                                    , new KICAConnectionCallback() {
                                        @Override
                                        public void onResponse(String response) {

                                            String p12ErrorLog = const_.S2(5080);
                                            String digest = "SHA-256";
                                            String type = "SHA1";

                                            KicaLog.d(const_.S2(5081) + ConnectProperties.getURL_IssueRequest());
                                            KicaLog.d(const_.S2(5082) + response);

                                            // The three values are joined with no separator, so
                                            // refNo R1, authCd A2 and deviceId D3 give the bytes
                                            // of R1A2D3. The length check can only fail when all
                                            // three are empty strings.
                                            byte[] basevalue = (refNo + authCd + deviceId).getBytes();
                                            String separator = const_.S2(5083);

                                            if(basevalue == null || basevalue.length == 0) {

                                                KicaLog.e(const_.S2(5098) + refNo + separator + authCd + separator + deviceId);
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_CERTPWD_NULL, KICAResult.MESSAGE_ISSUE_CERTPWD_NULL);
                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            //세 값을 SHA-256 후 SHA1 로 해싱하여 p12 비밀번호로 사용한다.
                                            SGMessageDigest md;
                                            String encodeSecuVAL = null;
                                            byte[] digestingSecuVAL = null;
                                            try {
                                                // SHA-256 of the joined bytes gives 32 bytes. Those
                                                // are hashed again with SHA1 into 20 bytes, and
                                                // their Base64 form is the PKCS#12 password. The
                                                // order, algorithms and joining must match what
                                                // protected the server's PKCS#12, or pkcs12.load
                                                // fails.
                                                md = new SGMessageDigest(digest);
                                                md.update(basevalue);
                                                digestingSecuVAL = md.digest();

                                                md.doFinal();
                                                md = new SGMessageDigest(type);
                                                md.update(digestingSecuVAL);
                                                digestingSecuVAL = md.digest();

                                            } catch (SGCryptoException e) {
                                                e.printStackTrace();

                                                KicaLog.e(const_.S2(5096));
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_UNKOWN_ERROR, KICAResult.MESSAGE_ISSUE_UNKOWN_ERROR + const_.S2(5097));
                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            encodeSecuVAL = SGBase64.encode(digestingSecuVAL);
                                            KicaLog.d(const_.S2(5084));

                                            String p12String = null;
                                            SGPKCS12 pkcs12 = null;
                                            try {
                                                pkcs12 = new SGPKCS12();

                                                // The Base64 PKCS#12 is taken from the response's
                                                // certificate field. Any parsing failure gives
                                                // ISSUE_CERTIFICATE_FAIL.
                                                p12String = getParseCertificate(response);
                                                KicaLog.d("p12String - " + p12String);
                                            } catch (Exception e) {
                                                //실패시
                                                KicaLog.e(const_.S2(5095) + p12String);
                                                KICAResult kr = new KICAResult(KICAResult.CODE_ISSUE_CERTIFICATE_FAIL, KICAResult.MESSAGE_ISSUE_CERTIFICATE_FAIL);

                                                certKHCallback.onResult(kr.toJSON());
                                                return;
                                            }

                                            try {
                                                pkcs12.load(SGBase64.decode(p12String), encodeSecuVAL);
                                            } catch (Exception e) {
                                                //실패시
                                                e.printStackTrace();
                                                KICAResult kr = new KICAResult(KICAResult.CODE_ISSUE_P12_FAIL, KICAResult.MESSAGE_ISSUE_P12_FAIL);

                                                certKHCallback.onResult(kr.toJSON());
                                                return;
                                            }
                                            byte[] derCertificate;
                                            byte[] priKey;
                                            try {

                                                // Entry 0 supplies both the certificate and the
                                                // private key.
                                                derCertificate = pkcs12.getCertificateBytes(0);    //사용자 인증서 생성용 byte값
                                                priKey = pkcs12.getPrivateKeyBytes(0, encodeSecuVAL);

                                            } catch (SGPKCS12Exception e) {
                                                e.printStackTrace();

                                                KicaLog.e(p12ErrorLog);
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_P12CERT_FAIL, KICAResult.MESSAGE_ISSUE_P12CERT_FAIL);

                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            } catch (SGCertificateException e) {
                                                e.printStackTrace();

                                                KicaLog.e(p12ErrorLog);
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_P12CERT_FAIL, KICAResult.MESSAGE_ISSUE_P12CERT_FAIL);

                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            } catch (SGCryptoException e) {
                                                e.printStackTrace();

                                                KicaLog.e(const_.S2(5094));
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_P12KEY_FAIL, KICAResult.MESSAGE_ISSUE_P12KEY_FAIL);

                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            byte[] Encrypted_P8 = null;

                                            //priKey 값을 openws 가 해석할 수 있는 형태로 해석한다.
                                            try {
                                                // The key is opened with the derived PKCS#12
                                                // password and re-encrypted with pwData, the PIN
                                                // secret from callPin, so doAuth can later open
                                                // signPriN with the same PIN.
                                                SGPrivateKey key = SGKeyFactory.getInstance().generatePrivate(priKey, encodeSecuVAL);

                                                //추출한 개인키를 키보드보안으로 받은 값(pwData)으로 암호화한다.
                                                Encrypted_P8 = certUtil.encryptKey(key, pwData);
                                                KicaLog.d("Encrypted P8 : " + SGBase64.encode(Encrypted_P8));

                                            } catch (SGCryptoException e) {
                                                e.printStackTrace();

                                                KicaLog.e(const_.S2(5093));
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_P8GEN_FAIL, KICAResult.MESSAGE_ISSUE_P8GEN_FAIL);

                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            SGCertificate x509Cert;

                                            //저장 경로를 만들기 위해 인증서로부터 DN 값(사용자 구분 id 값)을 추출한다.
                                            String certName, saveCertPath;
                                            try {
                                                x509Cert = SGCertificateFactory.getInstance().generateCertificate(derCertificate);

                                                certName = x509Cert.getSubjectDN();
                                            } catch (SGCryptoException e) {
                                                e.printStackTrace();

                                                KicaLog.e(const_.S2(5092));
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_CERTGEN_FAIL, KICAResult.MESSAGE_ISSUE_CERTGEN_FAIL);

                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            // Derived from the subject DN only for the log line
                                            // below.
                                            String marketKey = CommonUtil.getOrgName(certName);

                                            // The folder path starts at the certificate root,
                                            // includes the subject DN and ends with the separator
                                            // string, so file names can be appended directly.
                                            // isUnderCertDir then rejects a DN that would resolve
                                            // outside the root.
                                            saveCertPath = CertPath.certpath + const_.S2(5085) + certName + separator;
                                            KicaLog.d(const_.S2(5086) + certName + const_.S2(5087) + marketKey + const_.S2(5088) + saveCertPath);

                                            if(!isUnderCertDir(saveCertPath)) {
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_CERTGEN_FAIL, KICAResult.MESSAGE_ISSUE_CERTGEN_FAIL);
                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            //같은 경로에 있는 기존 인증서를 삭제한다.
                                            try {
                                                // Existing content at the save path is removed
                                                // first. removeCert catches its own exceptions, so
                                                // the flow usually continues even when removal does
                                                // not succeed.
                                                removeCert(saveCertPath);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                KicaLog.e(const_.S2(5091));

                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_CERTGEN_FAIL, KICAResult.MESSAGE_ISSUE_CERTGEN_FAIL);
                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            //저장 경로가 존재하지 않을경우 생성한다.
                                            File file = new File(saveCertPath);
                                            if(!file.exists()) {
                                                file.mkdirs();
                                            }

                                            //인증서와 암호화한 개인키를 파일로 저장한다.
                                            try {
                                                // The certificate and the re-encrypted key use the
                                                // same fixed names as importRelayCert. A write
                                                // failure gives ISSUE_STORE_FAIL.
                                                SGFile.writeBytes(derCertificate, saveCertPath + "signCert");
                                                SGFile.writeBytes(Encrypted_P8, saveCertPath + "signPriN");
                                            } catch (IOException e) {

                                                e.printStackTrace();

                                                KicaLog.e(const_.S2(5090));
                                                ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_STORE_FAIL, KICAResult.MESSAGE_ISSUE_STORE_FAIL);

                                                certKHCallback.onResult(er.toJSON());
                                                return;
                                            }

                                            KicaLog.d(const_.S2(5089));

                                            IssueRes rr = new IssueRes();
                                            rr.setResultCode(KICAResult.CODE_SUCCESS);
                                            rr.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                                            // The reply carries the serial number, the end date,
                                            // the PIN secret as authPassword, PIN as the auth type
                                            // and the folder path to use as KEY_CERTPATH later.
                                            rr.setCertSerialNo(x509Cert.getSerialNumber());
                                            rr.setCertEndDttm(x509Cert.getEndDate());
                                            rr.setAuthPassword(pwData);
                                            rr.setAuthType(String.valueOf(KicaDefine.TYPE_PIN));
                                            rr.setCertPath(saveCertPath);

                                            certKHCallback.onResult(rr.toJSON());
                                        }

                                        @Override
                                        public void onError(int code, String message) {

                                            // The server's own code and message are passed through
                                            // unchanged, unlike the other issue errors, which use
                                            // KICAResult codes.
                                            ErrorRes er = new ErrorRes(code, message);
                                            certKHCallback.onResult(er.toJSON());
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Covers exceptions thrown while starting the request, reported as a
                            // network error with the exception text.
                            ErrorRes er = new ErrorRes(KICAResult.CODE_NETWORK_ERROR, e.getMessage());
                            certKHCallback.onResult(er.toJSON());
                        }
                    } else {
                        ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_INVALID_PARAMETER, KICAResult.MESSAGE_ISSUE_INVALID_PARAMETER);
                        certKHCallback.onResult(er.toJSON());
                    }

                } else {    //키보드보안 입력이 취소되었으면 발급하지 않는다.
                    ErrorRes er = new ErrorRes(KICAResult.CODE_ISSUE_PIN_CANCEL, KICAResult.MESSAGE_ISSUE_PIN_CANCEL);
                    certKHCallback.onResult(er.toJSON());
                }

                // Cleared here, and again by callPin after this callback returns.
                setIssuePage(false);
            }
        });
    }


    /**
     * @brief
     * 인증수단등록 : 지문
     * @param context Activity
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void registerBiometric(Context context, HashMap<String, String> hashMap, final KICACertCallback certKHCallback) {

        // Re-encrypts the PIN-protected private key under the fingerprint secret. authpw must be
        // the secret that opens signPriN, meaning the PIN authPassword from issue, import or
        // doAuth. The new copy is written as signPriB in the same folder, and doAuth's fingerprint
        // branch decrypts it later.
        final String certPath, deviceId, authpw;

        certPath = hashMap.get(KicaDefine.KEY_CERTPATH)   ;
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID)   ;
        authpw = hashMap.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S2(5238) + certPath +
                const_.S2(5239) + deviceId);

        final KICACertUtil certUtil = new KICACertUtil();

        //지문으로 사용자 구분값을 받아온다.
        callBio(deviceId, new KICACertCallback() {
            @Override
            public void onResult(String bioValue) {

                if(bioValue != null) {
                    KicaLog.d(const_.S2(5140));

                    try {

                        // callBio status messages arrive instead of a secret and are reported as
                        // their own codes before any file is touched.
                        if(bioValue.equals(KICAResult.MESSAGE_NOT_SUPPORT_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_NOT_SUPPORT_BIO, KICAResult.MESSAGE_NOT_SUPPORT_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        } else if(bioValue.equals(KICAResult.MESSAGE_NOT_DEVICEREG_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_NOT_DEVICEREG_BIO, KICAResult.MESSAGE_NOT_DEVICEREG_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        } else if(bioValue.equals(KICAResult.MESSAGE_CANCEL_SYSTEM_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_CANCEL_SYSTEM_BIO, KICAResult.MESSAGE_CANCEL_SYSTEM_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        } else if(bioValue.equals(KICAResult.MESSAGE_LOCK_SYSTEM_BIO)) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_LOCK_SYSTEM_BIO, KICAResult.MESSAGE_LOCK_SYSTEM_BIO);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }

                        //저장된 키보드보안용 개인키 파일을 읽는다.
                        String certName = certPath + "signPriN";
                        byte[] rawKey;

                        try {
                            rawKey = SGFile.readBytes(certName);
                        } catch (IOException e) {

                            e.printStackTrace();

                            ErrorRes er = new ErrorRes(KICAResult.CODE_REG_READKEY_BIOFAIL, KICAResult.MESSAGE_REG_READKEY_BIOFAIL);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }


                        //입력받은 비밀번호로 개인키를 복호화한다.
                        SGPrivateKey keyValue;
                        try {
                            // A wrong authpw surfaces as SGCryptoException and gives REG_BIO_FAIL.
                            // The PIN failure counter is not changed.
                            keyValue = SGKeyFactory.getInstance().generatePrivate(rawKey, authpw);
                        } catch (SGCryptoException e) {
                            e.printStackTrace();

                            ErrorRes er = new ErrorRes(KICAResult.CODE_REG_BIO_FAIL, KICAResult.MESSAGE_REG_BIO_FAIL);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }

                        //복호화된 개인키를 지문 인증값으로 다시 암호화한다.
                        byte[] encKeyVal = certUtil.encryptKey(keyValue, bioValue);

                        // A null result from encryptKey stops the flow before anything is written.
                        if(encKeyVal == null) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_REG_BIOENC_FAIL, KICAResult.MESSAGE_REG_BIOENC_FAIL);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }

                        KicaLog.d("암호화한 개인키 : " + SGBase64.encode(encKeyVal));

                        //암호화한 값을 지정된 경로에 파일로 쓴다.
                        SGFile.writeBytes(encKeyVal, certPath + "signPriB");

                        // The reply returns the fingerprint secret, which doBriefSign and
                        // doFullSign accept as KEY_AUTHPASS together with the fingerprint auth
                        // type.
                        AuthRes ar = new AuthRes();
                        ar.setResultCode(KICAResult.CODE_SUCCESS);
                        ar.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                        ar.setAuthType(String.valueOf(KicaDefine.TYPE_BIO));
                        ar.setCertPath(certPath);
                        ar.setAuthPassword(bioValue);

                        certKHCallback.onResult(ar.toJSON());

                    } catch (Exception e) {
                        // Catches everything else in this branch, including a failed write of
                        // signPriB, and reports REG_BIO_UNKOWN.
                        e.printStackTrace();
                        ErrorRes er = new ErrorRes(KICAResult.CODE_REG_BIO_UNKOWN, KICAResult.MESSAGE_REG_BIO_UNKOWN);
                        certKHCallback.onResult(er.toJSON());
                    }
                } else {

                    ErrorRes er = new ErrorRes(KICAResult.CODE_REG_BIO_CANCEL, KICAResult.MESSAGE_REG_BIO_CANCEL);
                    certKHCallback.onResult(er.toJSON());
                }
            }
        });
    }


    /**
     * @brief
     * 인증수단등록: 패턴
     * @param context Activity
     * @param hashMap Key-Value
     * @param certKHCallback 결과 콜백
     */
    public void registerPattern(Context context, HashMap<String, String> hashMap, final KICACertCallback certKHCallback) {

        // Works like registerBiometric but with the pattern screen and the file signPriP. It sets
        // issuePage first, which KICASIGN receives for this screen, and clears it after the
        // result.
        final String certPath, deviceId, authpw;
        certPath = hashMap.get(KicaDefine.KEY_CERTPATH)   ;
        deviceId = hashMap.get(KicaDefine.KEY_DEVICEID)   ;
        authpw = hashMap.get(KicaDefine.KEY_AUTHPASS);

        KicaLog.d(const_.S2(5241) + certPath +
                const_.S2(5242) + deviceId);

        final KICACertUtil certUtil = new KICACertUtil();

        setIssuePage(true);

        //사용자로 하여금 직접 pattern 을 입력받게 하고 해당 patternValue 값을 가져옵니다.
        callPattern(deviceId, new KICACertCallback() {
            @Override
            public void onResult(String pattern) {

                if(pattern != null) {
                    KicaLog.d(const_.S2(5139));

                    try {
                        //저장된 키보드보안용 개인키 파일을 읽는다.
                        String certName = certPath + "signPriN";
                        byte[] rawKey;

                        try {

                            rawKey = SGFile.readBytes(certName);
                        } catch (IOException e) {
                            e.printStackTrace();

                            ErrorRes er = new ErrorRes(KICAResult.CODE_REG_READKEY_PTFAIL, KICAResult.MESSAGE_REG_READKEY_PTFAIL);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }

                        //입력받은 비밀번호로 개인키를 복호화한다.
                        SGPrivateKey keyValue;
                        try {
                            // authpw has to be the PIN secret. A wrong value gives REG_PTN_FAIL
                            // without touching the pattern counter.
                            keyValue = SGKeyFactory.getInstance().generatePrivate(rawKey, authpw);
                        } catch (SGCryptoException e) {
                            e.printStackTrace();

                            ErrorRes er = new ErrorRes(KICAResult.CODE_REG_PTN_FAIL, KICAResult.MESSAGE_REG_PTN_FAIL);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }

                        //복호화된 개인키를 패턴 인증값으로 다시 암호화한다.
                        byte[] encKeyVal = certUtil.encryptKey(keyValue, pattern);

                        // A null result from encryptKey is reported as REG_PTENC_FAIL before any
                        // file is written.
                        if(encKeyVal == null) {
                            ErrorRes er = new ErrorRes(KICAResult.CODE_REG_PTENC_FAIL, KICAResult.MESSAGE_REG_PTENC_FAIL);
                            certKHCallback.onResult(er.toJSON());
                            return;
                        }

                        KicaLog.d("암호화한 개인키 : " + SGBase64.encode(encKeyVal));

                        //암호화한 값을 지정된 경로에 파일로 쓴다.
                        SGFile.writeBytes(encKeyVal, certPath + "signPriP");

                        AuthRes ar = new AuthRes();
                        ar.setResultCode(KICAResult.CODE_SUCCESS);
                        ar.setResultMsg(KICAResult.MESSAGE_SUCCESS);
                        ar.setAuthType(String.valueOf(KicaDefine.TYPE_PATTERN));
                        ar.setCertPath(certPath);
                        // The pattern secret returned here is the one doAuth's pattern branch
                        // produces again from the same pattern.
                        ar.setAuthPassword(pattern);

                        certKHCallback.onResult(ar.toJSON());

                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorRes er = new ErrorRes(KICAResult.CODE_REG_PTN_UNKOWN, KICAResult.MESSAGE_REG_PTN_UNKOWN);
                        certKHCallback.onResult(er.toJSON());
                    }
                } else {

                    ErrorRes er = new ErrorRes(KICAResult.CODE_REG_PTN_CANCEL, KICAResult.MESSAGE_REG_PTN_CANCEL);
                    certKHCallback.onResult(er.toJSON());
                }

                setIssuePage(false);
            }
        });
    }


    /**
     * @brief
     * 인증서삭제 method 입니다.
     * @param path 인증서경로
     */
    public void removeCert(String path) {

        // Removes the directory at path only when it exists. Exceptions are printed and not
        // rethrown, so callers continue even when deletion fails.
        File delPath;
        delPath = new File(path);

        try {
            if(delPath.exists()) {
                FileUtil.removeDir(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @brief
     * 인증서를 선택하여 리턴 하는 method 입니다.
     * @param context Activity
     * @param certKHCallback 결과 콜백
     */
    public void selectCertList(Context context, KICACertCallback certKHCallback) {

        // The list dialog is built on the Activity given to the constructor, and CertList delivers
        // the selection through the same callback.
        CertList certList = new CertList(mActivity, certKHCallback);
        certList.show();
    }


    /**
     * Sets the static URL for all instances; the static getIssueCertUrl reads it back.
     */
    public void setIssueCertUrl(String issueCertUrl) {
        KICACert.issueCertUrl = issueCertUrl;
    }


    /**
     * Set to true before an input screen and back to false by each input callback.
     */
    public void setIssuePage(boolean issuePage) {
        this.issuePage = issuePage;
    }


    /**
     * Sets the static URL for all instances; the static getRelayCertUrl reads it back.
     */
    public void setRelayCertUrl(String relayCertUrl) {
        KICACert.relayCertUrl = relayCertUrl;
    }
}
