/*
 * Sends form-encoded POST requests over HTTPS through one lazily created shared instance. Each
 * public request calls init, which checks the URL prefix, opens and configures the connection and
 * clears the parameter list. It then adds its named fields with setData, writes them as a
 * url-encoded body in connect, reads the reply with receive, and disconnects in finally. Because
 * connection and data are fields of the shared object, one request must finish before the next
 * begins. receive yields the body text for status 200 and null for any other status.
 */
package com.ellazo.android.util.certcopy;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.message.BasicNameValuePair;

public class HTTPSRequest {
	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static HTTPSRequest instance;
	private HttpsURLConnection connection = null;
	/**
	 * Emptied by init, so each request sends only the fields added after its own init.
	 */
	private List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
	
	public static HTTPSRequest getInstance() {
		if(instance == null) {
			instance = new HTTPSRequest();
		}
		return instance;
	}
	/*
	 * 파라미터가 있으면 POST 로 전송한 뒤 연결한다.
	 */
	private void connect(List<BasicNameValuePair> data) throws ResponseException {
		// With data null no body is written, as in reqRelayAuthCode; otherwise the query is
		// written as UTF-8 and the stream is closed before connect. Any exception becomes a
		// ResponseException that wraps the cause's message between fixed texts.
		try {			
			if(data != null) {
				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
	    		writer.write(getURLQuery(data));
	    		writer.flush();
	    		writer.close();
	    		os.close();
			}
			connection.connect();	         		
		}
		catch(Exception ex) {
			throw new ResponseException(const_.S2(4936) + ex.getMessage() + const_.S2(4937));
		}
	}
	
	private void disconnect() throws ResponseException {
		if(connection != null) {
			connection.disconnect();
		}
	}
	
	/**
	 * Appends "\n" after every line read, so non-empty output always ends in a newline. Any
	 * exception yields null instead of throwing.
	 */
	private static String getResponse(InputStream is) {
		
		BufferedReader br = null;
		String response = null;

		try {
	    	StringBuffer sb = new StringBuffer(10240); 
	    	br = new BufferedReader(new InputStreamReader(is)); 
	    	  
	    	while(true) { 
	    		String strLine = br.readLine(); 
	    		if(strLine == null) break; 
	    		sb.append(strLine + "\n"); 
	    	} 	    	  
	    	br.close();
	    	response = sb.toString();
		} catch(Exception ex) {
			response = null;
		} finally {
			if(br != null) {
				try {
					br.close();
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
			}
		}
		return response;
	}
	
    /**
     * Joins pairs as name=value with a fixed separator between pairs but none before the first.
     * Names and values are URL-encoded, so a pair a="x y" becomes a=x+y.
     */
    private String getURLQuery(List<BasicNameValuePair> params) { 
        StringBuilder query = new StringBuilder(); 
        boolean hasParam = false;
 
        for( BasicNameValuePair para : params) 
        { 
            if( hasParam == false ) 
            	hasParam = true;
            else
                query.append(const_.S2(4939)); 
 
            try
            { 
            	query.append( URLEncoder.encode( para.getName(), const_.S2(4938)) ); 
            	query.append( "=" ); 
            	query.append( URLEncoder.encode( para.getValue(), const_.S2(4938)) ); 
            } 
            catch (UnsupportedEncodingException e) 
            { 
            	e.printStackTrace(); 
            } 
        } 
        return query.toString(); 
    }
    
	private void init(String urlparam) throws ResponseException {
		// Rejects a URL without the expected prefix before any connection is opened, and puts the
		// URL in the message.
		if(!urlparam.startsWith(const_.S2(4940))) {
			throw new ResponseException(const_.S2(4941) + urlparam);
   		}
		
		URL url = null;
		
		try {
			url = new URL(urlparam);
		} catch (MalformedURLException e) {
			throw new ResponseException(e.getMessage());
		}
		
		try {
			// The cast requires the URL to open an HTTPS connection.
			connection = (HttpsURLConnection) url.openConnection();
   		    
		} catch (IOException e) {
			throw new ResponseException(e.getMessage());
		}
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setDoInput(true);
       	 	connection.setUseCaches (false);
       	 	connection.setDefaultUseCaches (false);
       	 	connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
       	    connection.setRequestProperty("charset","UTF-8");
       	    // Both timeouts are 10000 ms, so connecting and each read may wait up to ten seconds.
       	    connection.setConnectTimeout(10000);
       	    connection.setReadTimeout(10000);
		} catch (ProtocolException e) {
			throw new ResponseException(e.getMessage());
		}
		// Must run before setData, which is why every public request calls init first.
		data.clear();
	}
	
	/**
	 * getResponseCode sends the request if it has not gone out yet. Only status 200 reads the
	 * body, appending "\n" to each line; I/O errors become ResponseException.
	 */
	private String receive() throws ResponseException {
		if(connection == null) {
			throw new ResponseException(const_.S2(4942));
		}
		StringBuilder sb = null;
		    	   
   		try {
			sb = new StringBuilder();
   		    if (connection.getResponseCode() == 200) {
   		    	BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
   		    	while (true) {
   		    		String strLine = br.readLine();
   		    		if (strLine == null) break;
   		    		sb.append(strLine + "\n");
   		    	}
   		    	br.close();
   		    } else {
   		    	return null;
   		    }
		} catch (UnsupportedEncodingException e) {
			throw new ResponseException(e.getMessage());
		} catch (IOException e) {
			throw new ResponseException(e.getMessage());
		}
   		return (sb != null) ? sb.toString() : null;
	}

	private void setData(String key,String data) {
		this.data.add(new BasicNameValuePair(key,data));
	}
	
	/**
	 * Sends three fields. The reply body is read but discarded, so only failures reach the caller.
	 */
	public void connect(String requestURL,String uuid,String clientReqID,String authCreq)
		throws ResponseException {
		init(requestURL);
		setData(const_.S2(4943),uuid);
		setData(const_.S2(4944),clientReqID);
		setData(const_.S2(4945),authCreq);
		try {
			connect(data);
			receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			// Releases the connection even when connect or receive throws.
			disconnect();
		}		
	}
	
	/**
	 * Writes no body and returns whatever receive yields, including null for a non-200 status.
	 */
	public String reqRelayAuthCode(String requestURL)
			throws ResponseException {
		init(requestURL);
		try {
			connect(null);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}		
	}
	
	/**
	 * Sends the single field certurl and returns the reply body.
	 */
	public String reqRelayCert(String requestURL,String certurl)
			throws ResponseException {
		init(requestURL);
		setData(const_.S2(4946),certurl);
		try {
			connect(data);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}		
	}
	
	/**
	 * Sends site, certurl, encerturl and resultMsg in that order and returns the reply body.
	 */
	public String sendRelayCert(String requestURL,String site,String certurl,String encerturl,String resultMsg)
			throws ResponseException {
		init(requestURL);
		setData(const_.S2(4947),site);
		setData(const_.S2(4948),certurl);
		setData(const_.S2(4949),encerturl);
		setData(const_.S2(4950),resultMsg);
		
		try {
			connect(data);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}		
	}
	
	/**
	 * Sends certurl under its own field name and returns the reply body.
	 */
	public String sendRelayCertOk(String requestURL,String certurl)
			throws ResponseException {
		init(requestURL);
		setData(const_.S2(4951),certurl);
		try {
			connect(data);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}		
	}
}
