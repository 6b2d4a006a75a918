/*
 * Sends form-encoded POST requests over HTTPS and returns the response body. Each public request
 * method calls init, which checks the URL prefix, opens a new connection and clears the parameter
 * list. It then adds fields with setData, writes them in connect and reads them back in receive,
 * and disconnects in a finally block once init has succeeded. The connection and parameter list
 * are instance fields reused by every call, and getInstance hands out one shared object, so calls
 * on it must not overlap.
 */
package com.ellazo.kezc.cert.util.certcopy;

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

/**
 * HTTPS POST 요청으로 Relay 서버와 통신하는 클래스.
 */
public class HTTPSRequest
{
	/** HTTPS connection 처리를 위한 Class **/
	private HttpsURLConnection	connection	= null;
	/** 요청으로 보낼 파라미터 목록 **/
	private List<BasicNameValuePair> data 	= new ArrayList<BasicNameValuePair>();
	/**
	 * Created lazily by getInstance on the first call and returned on every later call.
	 */
	private static HTTPSRequest instance;
	
	/**
	 * 파라미터 이름과 값을 data 에 추가한다.
	 */
	private void setData(String parameter,String value)
	{
		// Pairs keep insertion order, which becomes the field order in the request body.
		data.add(new BasicNameValuePair(parameter,value));
	}
	
	/**
	 * Rejects a URL that does not start with const_.S2(5358) before opening anything. The cast to
	 * HttpsURLConnection requires an https URL.
	 */
	private void init(String furl) throws ResponseException
	{
		if(!furl.startsWith(const_.S2(5358)))
		{
			throw new ResponseException(const_.S2(5359)+furl);
		}
		
		URL url = null;
		
		// URL getting
		try
		{
			url = new URL(furl);
		}
		catch (MalformedURLException e)
		{
			throw new ResponseException(e.getMessage());
		}
		
		// URLlink connection 생성
		try
		{
			this.connection = (HttpsURLConnection) url.openConnection();
		}
		catch (IOException e1)
		{
			throw new ResponseException(e1.getMessage());
		}
		
		// Request 설정
		try
		{
			this.connection.setRequestMethod("POST");
			this.connection.setDoOutput(true);
			this.connection.setDoInput(true);
			this.connection.setUseCaches(false);
			this.connection.setDefaultUseCaches(false);
			this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			this.connection.setRequestProperty("charset", "UTF-8"); 
			// Connect and read each give up after 10000 ms.
			this.connection.setConnectTimeout(10000);
			this.connection.setReadTimeout(10000);
		}
		catch (ProtocolException e)
		{
			throw new ResponseException(e.getMessage());
		}
		
		// Clearing comes last, so setData must run after init, and no field from an earlier
		// request is sent again.
		data.clear();
	}
	
	/**
	 * A null list skips writing a body, which is how reqRelayAuthCode posts with no fields. Any
	 * failure is wrapped in a ResponseException whose message is framed by const_.S2(5354) and
	 * const_.S2(5355).
	 */
	private void connect(List<BasicNameValuePair> data) throws ResponseException
	{
		try
		{
			if(data != null)
			{
				OutputStream o_stream = connection.getOutputStream();
				BufferedWriter o_buffer = new BufferedWriter(new OutputStreamWriter(o_stream, "UTF-8"));
				o_buffer.write(getURLQuery(data));
				o_buffer.flush();
				o_buffer.close();
				o_stream.close();
			}
			
			connection.connect();
		}catch(Exception e)
		{
			throw new ResponseException(const_.S2(5354)+e.getMessage()+const_.S2(5355));
		}
		
	}
	
	private String receive() throws ResponseException
	{
		if(this.connection == null)
		{
			throw new ResponseException(const_.S2(5360));
		}
		
		try
		{
			StringBuilder sb = new StringBuilder();
			// A status other than 200 returns null instead of throwing, so callers must check for
			// null.
			if(connection.getResponseCode() == 200)
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				
				String line;
				while((line = in.readLine()) != null)
				{
					// Lines are rejoined with "\n", so the result always ends in a newline when
					// non-empty. The stream is decoded with the platform default charset.
					sb.append(line + "\n");
				}
				
				in.close();
			}
			else
			{
				return null;
			}
			
			return sb.toString();
		}
		catch (UnsupportedEncodingException e)
		{
			throw new ResponseException(e.getMessage());
		}
		catch (IOException e)
		{
			throw new ResponseException(e.getMessage());
		}
	}
	
	private void disconnect() throws ResponseException
	{
		if(this.connection != null)
		{
			this.connection.disconnect();
		}
	}
	
	/**
	 * Sends three fields and discards the response body. receive is still called so the exchange
	 * completes before disconnect.
	 */
	public void connect(String furl, String authCode, String sn, String data) throws ResponseException
	{
		this.init(furl);
		this.setData(const_.S2(5361), authCode);
		this.setData(const_.S2(5362), sn);
		this.setData(const_.S2(5363), data);
		
		try
		{
			this.connect(this.data);
			this.receive();
		}catch (ResponseException e) {
			throw e;
		}finally
		{
			this.disconnect();
		}
	}
	
	// Relay 인증코드 요청 메소드
	public String reqRelayAuthCode(String furl) throws ResponseException
	{
		this.init(furl);
		
		try {
			this.connect(null);
			return this.receive();
		}catch (ResponseException e)
		{
			throw e;
		}finally
		{
			this.disconnect();
		}
	}
	
	// Relay를 이용한 인증서 가져오기 메소드
	public String reqRelayCert(String furl, String authcode) throws ResponseException
	{
		this.init(furl);
		this.setData(const_.S2(5364), authcode);
		
		try {
			this.connect(this.data);
			return this.receive();
		}catch (ResponseException e) 
		{
			throw e;
		} finally
		{
			this.disconnect();
		}
	}
	
	//Relay를 이용한 인증서 올리기 메소드
	public String sendRelayCert(String furl, String authcode, String certurl, String endtype, String cert) throws ResponseException
	{
		this.init(furl);
		this.setData(const_.S2(5365), authcode);
		this.setData(const_.S2(5366), certurl);
		this.setData(const_.S2(5367), endtype);
		this.setData(const_.S2(5368), cert);
		
		try
		{
			this.connect(this.data);
			return this.receive();
		}catch (ResponseException e)
		{
			throw e;
		}finally
		{
			this.disconnect();
		}
	}
	
	// Relay를 이용한 확인 요청 메소드
	public String sendRelayCertOk(String furl, String authcode) throws ResponseException
	{
		this.init(furl);
		this.setData(const_.S2(5369), authcode);
		
		try
		{
			this.connect(this.data);
			return this.receive();
		}catch (ResponseException e)
		{
			throw e;
		}finally
		{
			this.disconnect();
		}
	}

	public static HTTPSRequest getInstance()
	{
		if(instance == null)
		{
			instance = new HTTPSRequest();
		}
		return instance;
	}
	
	/**
	 * Reads the stream into text, adding "\n" after each line, and returns null on any read error.
	 * The finally block closes the reader a second time, which has no further effect on a
	 * BufferedReader.
	 */
	private static String getResponse(InputStream response)
	{
		BufferedReader rd = null;
		
	    try
		{
	    	StringBuffer result = new StringBuffer(10*1024);
	    	String line;
	    	rd = new BufferedReader(new InputStreamReader(response));
	    	while ((line = rd.readLine()) != null) 
	    	{
	    		result.append(line + "\n");
	    	}
	    	
	    	rd.close();
	    	return result.toString();
		}
		catch (Exception e)
		{
			return null;
		}finally
		{
			try
			{
				if(rd != null)
				{
					rd.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Joins name=value pairs with const_.S2(5357), URL-encoding both sides with the charset
	 * const_.S2(5356). Example: (a, "x y") and (b, "1") give "a=x+y", the separator, then "b=1". A
	 * pair whose encoding fails is left partly written.
	 */
	private String getURLQuery(List<BasicNameValuePair> params)
	{
		String charset = const_.S2(5356);
		
		boolean first = true;
		StringBuilder result = new StringBuilder();
		for(BasicNameValuePair pair : params)
		{
			if(first)
			{
				first = false;
			}else
			{
				result.append(const_.S2(5357));
			}
			
			try
			{
				result.append(URLEncoder.encode(pair.getName(), charset));
				result.append("=");
				result.append(URLEncoder.encode(pair.getValue(), charset));
			}catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		
		return result.toString();
	}
}
