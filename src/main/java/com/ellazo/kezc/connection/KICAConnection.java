/*
 * Runs the certificate network exchanges, each on a newly started thread, and reports the outcomes
 * through a KICAConnectionCallback. send posts a request body to a given URL with
 * HttpURLConnection and hands back the parsed JSON. certAuthCode, importCert and exportCert call
 * HTTPSRequest against relay URLs from ConnectProperties, pull key/value pairs out of the reply
 * with a shared regex, and re-encode the wanted fields as JSON with Gson. certConfirm sends a
 * relay confirmation and only logs the result. Every method returns before any result arrives, and
 * callbacks run on the worker thread, not the caller's.
 */
package com.ellazo.kezc.connection;

import com.google.gson.Gson;
import com.ellazo.kezc.cert.util.certcopy.HTTPSRequest;
import com.ellazo.kezc.cert.util.certcopy.ResponseException;
import com.ellazo.kezc.util.KICAResult;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class KICAConnection {
    // regular expressions matcher
    private static final Pattern pattern = Pattern.compile(const_.S2(5433));

    /**
     * Each failure stage reports through onError with CODE_NETWORK_ERROR and ends the thread, and
     * a 200 reply with a JSON object body goes to onResponse. A null query throws at getBytes
     * inside the thread, so no callback runs in that case.
     */
    public static void send(final String sUrl, final String cookie, final String query, final KICAConnectionCallback connectionCallback) {
        new Thread() {
            public void run() {
                // Appended to the error messages of the connection stages and to the non-200 log
                // line, but not to the JSON-parse error or to the non-200 callback message.
                String msgSuffix = const_.S2(5391);
                URL url = null;
                HttpURLConnection conn = null;
                try {
                    url = new URL(sUrl);
                    // openConnection does not contact the server yet; the connection is made when
                    // the output stream is requested below.
                    conn = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5407) + e.getMessage() + msgSuffix );
                    return;
                }

                try {
                    // The method must be set before the output stream is opened, or the connection
                    // refuses the change.
                    conn.setRequestMethod("POST");
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5406) + e.getMessage() + msgSuffix );
                    return;
                }

                conn.setRequestProperty(const_.S2(5392) , const_.S2(5393) );
                conn.setRequestProperty(const_.S2(5394) , const_.S2(5395) );
                conn.setRequestProperty(const_.S2(5396) , const_.S2(5397) );
                // A null cookie skips this header, while any non-null value, even an empty one, is
                // sent.
                if (cookie != null)
                    conn.setRequestProperty(const_.S2(5398) , cookie);

                // Without doOutput, getOutputStream would refuse to provide a body stream.
                conn.setDoOutput(true);
                conn.setDoInput(true);

                try {
                    OutputStream os = conn.getOutputStream();
                    // The body is encoded with the same charset name that is sent as a header
                    // value above, so the body and that header agree.
                    byte[] inBytes = query.getBytes(const_.S2(5397) );
                    os.write(inBytes);
                    // Flushing pushes the body out, and getResponseCode below then completes the
                    // exchange and waits for the status.
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5399) + e.getMessage() + msgSuffix );
                    return;
                }

                // If reading the status fails, the error is reported once and the thread ends
                // without reaching the non-200 branch.
                int responseCode = 0;
                try {
                    responseCode = conn.getResponseCode();
                } catch (IOException e) {
                    e.printStackTrace();
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5400) + e.getMessage() + msgSuffix );
                    return;
                }

                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the error branch.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Each read returns at most 1024 bytes, and the loop stops when read returns
                    // -1. For example, a 2500-byte body may arrive as reads of 1024, 1024 and 452
                    // bytes.
                    byte[] data = new byte[1024];
                    byte[] responseBytes = null;
                    InputStream is = null;
                    try {
                        is = conn.getInputStream();
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                        int bytesRead = -1;
                        while ((bytesRead = is.read(data, 0, data.length)) != -1) {
                            byteBuffer.write(data, 0, bytesRead);
                        }
                        responseBytes = byteBuffer.toByteArray();
                    } catch (IOException e) {
                        e.printStackTrace();
                        connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5401) + e.getMessage() + msgSuffix );
                        return;
                    }

                    // This decodes with the platform default charset, not the one named in the
                    // request.
                    String response = new String(responseBytes);

                    JSONObject jsonObject = null;
                    try {
                        // The body must be a JSON object; an array or plain text throws here and
                        // is reported with a fixed message.
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5402));
                        return;
                    }
                    KicaLog.d(const_.S2(5403) + jsonObject.toString());
                    // The callback gets the JSON as re-serialised by JSONObject, so key order and
                    // spacing may differ from the raw body.
                    connectionCallback.onResponse(jsonObject.toString());
                } else {
                    KicaLog.e(const_.S2(5404) + String.valueOf(responseCode) + msgSuffix );
                    // For example, a 404 reply logs the code and reports 404 appended to a fixed
                    // prefix.
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5405) + String.valueOf(responseCode));
                }
            };
        }.start();
    }

    /**
     * Requests an auth code from the relay. On the success result code, the callback gets a JSON
     * object holding the code and its timeout; on any other code it gets the server's message.
     */
    public static void certAuthCode(final KICAConnectionCallback connectionCallback) {
        new Thread() {
            public void run() {

                String response_text = null;
                String result_msg = "" ;
                String result_code = "" ;
                String authCode = "" ;
                // Stays at -1 if the reply carries no timeout pair, and that -1 is then what the
                // success JSON reports.
                int timeout = -1 ;
                try {
                    // The URL comes from ConnectProperties on every run, so it reflects the
                    // current relay base and mode.
                    response_text = HTTPSRequest.getInstance().reqRelayAuthCode(ConnectProperties.getURL_authCodeURL());
                } catch (ResponseException re) {
                    re.printStackTrace();
                    result_msg = const_.S2(5408) + re.getMessage();
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, result_msg);
                    return;
                }

                if(response_text != null){
                    Matcher m = pattern.matcher(response_text);
                    // Every match is scanned, so if a key repeats, the last value wins.
                    while (m.find()) {
                        String key = m.group(1);
                        String value = m.group(2);
                        if(key.equals(const_.S2(5411) )){
                            result_code = value;
                        }else if(key.equals(const_.S2(5412) )){
                            result_msg = value;
                        }else if(key.equals(const_.S2(5410) )){
                            authCode = value;
                        }else if(key.equals(const_.S2(5413) )){
                            // parseInt throws NumberFormatException on a non-numeric value. It is
                            // not caught here, so the thread ends without any callback.
                            timeout = Integer.parseInt(value);
                        }
                    }

                    KicaLog.d(const_.S2(5414) + authCode + const_.S2(5415) + timeout + const_.S2(5416) + result_code );

                    // If no code pair matched, result_code is still the empty string, so the reply
                    // is reported as an error with whatever message was captured, possibly empty.
                    if(result_code != null && result_code.equals(const_.S2(5417) )){
                        // 정상 응답
                        // 응답 메세지를 JSON 형태로 변환
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(const_.S2(5410) ,authCode);
                        // The timeout goes out as a JSON string; for example, 180 becomes "180".
                        map.put(const_.S2(5418) , String.valueOf(timeout));
                        Gson gson = new Gson();
                        String result = gson.toJson(map);
                        connectionCallback.onResponse(result);
                    }else if(result_code != null && !result_code.equals(const_.S2(5417) )){
                        connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, result_msg);
                    }
                }else{
                    result_msg = const_.S2(5409) ;
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, result_msg);
                }
            }
        }.start();
    }

    /**
     * Sends authCode to the relay download URL. On the success code, the callback gets the result
     * code, signed value and signed certificate as one JSON object.
     */
    public static void importCert(final String authCode, final KICAConnectionCallback connectionCallback) {
        new Thread() {
            public void run() {

                String response_text = null;
                // The same preset message is used both when the request throws and when it returns
                // null.
                String result_msg = const_.S2(5419) ;
                String result_code = "" ;
                String signed_val = "" ;
                String signed_cert = "" ;
                try {
                    response_text = HTTPSRequest.getInstance().reqRelayCert(ConnectProperties.getURL_certDownURL(), authCode);
                } catch (ResponseException re) {
                    re.printStackTrace();
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, result_msg);
                    return;
                }

                if(response_text != null){
                    Matcher m = pattern.matcher(response_text);
                    while (m.find()) {
                        String key = m.group(1);
                        String value = m.group(2);
                        if(key.equals(const_.S2(5420) )){
                            result_code = value;
                        }else if(key.equals(const_.S2(5421) )){
                            signed_val = value;
                        }else if(key.equals(const_.S2(5422) )){
                            signed_cert = value;
                        }
                    }

                    if(result_code != null && result_code.equals(const_.S2(5423) )){
                        // 정상 응답
                        // 응답 메세지를 JSON 형태로 변환
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(const_.S2(5420), result_code);
                        map.put(const_.S2(5424), signed_val);
                        map.put(const_.S2(5425), signed_cert);
                        Gson gson = new Gson();
                        String result = gson.toJson(map);
                        connectionCallback.onResponse(result);
                    }else if(result_code != null && !result_code.equals(const_.S2(5423) )){
                        // When the code pair is present but is not the success value, the text
                        // captured under the signed-value key becomes the error message.
                        connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, signed_val);
                    }else{
                        // Reached only if result_code is null.
                        connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5426));
                    }
                }else{
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, result_msg);
                }
            }
        }.start();
    }

    /**
     * Takes no callback, so the caller learns nothing of the outcome: a reply is only logged and a
     * failure is only printed. The URL is used exactly as given, not taken from ConnectProperties.
     */
    public static void certConfirm(final String url, final String hex) {
        new Thread() {
            public void run() {

                String response_text = null;
                try {
                    response_text = HTTPSRequest.getInstance().sendRelayCertOk(url,hex);
                    if(response_text != null){
                        KicaLog.d("response - " + response_text);
                    }
                } catch (ResponseException re) {
                    re.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Uploads the given hex, signed, encrypted and certificate values to the relay upload URL. On
     * the success code, the callback gets the result code and message as JSON.
     */
    public static void exportCert(final String hex, final String signed_val, final String enc_val, final String signed_cert, final KICAConnectionCallback connectionCallback) {

        new Thread() {
            public void run() {

                String response_text = null;
                // Used when the request throws or when result_code is null, while a null reply
                // gets a separate preset message.
                String error_msg = const_.S2(5427) ;
                String result_msg = "" ;
                String result_code = "" ;

                try {
                    response_text = HTTPSRequest.getInstance().sendRelayCert(ConnectProperties.getURL_certUpURL(), hex,signed_val,enc_val,signed_cert);
                } catch (ResponseException re) {
                    re.printStackTrace();
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, error_msg);
                    return;
                }

                if(response_text != null){
                    Matcher m = pattern.matcher(response_text);
                    while (m.find()) {
                        String key = m.group(1);
                        String value = m.group(2);
                        if(key.equals(const_.S2(5429))){
                            result_code = value;
                        }else if(key.equals(const_.S2(5430) )){
                            result_msg = value;
                        }
                    }
                    // A reply with no code pair leaves result_code empty, which fails this check
                    // and falls into the next branch.
                    if(result_code != null && result_code.equals(const_.S2(5431) )){
                        // 정상 응답
                        // 응답 메세지를 JSON 형태로 변환
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(const_.S2(5429) , result_code);
                        map.put(const_.S2(5432) , result_msg);
                        Gson gson = new Gson();
                        String result = gson.toJson(map);
                        connectionCallback.onResponse(result);
                    }else if(result_code != null && !result_code.equals(const_.S2(5431) )){
                        // A non-success code reports the server's message, which is empty if the
                        // reply had no message pair.
                        connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, result_msg);
                    }else{
                        connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, error_msg);
                    }
                }else{
                    connectionCallback.onError(KICAResult.CODE_NETWORK_ERROR, const_.S2(5428));
                }
            }
        }.start();
    }
}
