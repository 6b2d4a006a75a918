/*
 * Fetches a URL's body as EUC-KR text and splits it into two trimmed strings at a delimiter.
 */
package com.ellazo.kezc.cert.util;

import com.stealien.const_;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;

public class HTTPSUtil
{
	public static void main(String[] args) throws IOException
	{
	}

	// 응답 문자열을 구분자로 나누어 두 값을 반환한다.
	public String[] getAuthAndRef(String urlStr)
	{
		URL httpsClient = null;
		InputStreamReader isr;
		StringBuffer buf = null;
		
		String auth = "";

		try
		{
			
			httpsClient = new URL(urlStr);
			// Reads one character at a time until end of stream and decodes the bytes as EUC-KR.
			isr = new InputStreamReader(httpsClient.openStream(), "EUC-KR");
			buf = new StringBuffer();

			int ch;
			while ((ch = isr.read()) != -1) {
				char c = (char)ch;
	            
				buf.append(c);
			}
			isr.close();
			auth = buf.toString();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			if(buf != null){
				buf.setLength( 0 );
			}
			System.out.println(const_.S2(5347) + ex);
			// Any failure while opening or reading returns null instead of an array.
			return null;
		}
		
		String delimiter = const_.S2(5345);
		StringTokenizer tokens = new StringTokenizer(auth, delimiter);
		String[] result = new String[2];
		
		// StringTokenizer treats each character of the delimiter as a separator and skips empty
		// tokens. A body that contains the delimiter but yields fewer than two tokens makes
		// nextElement throw. Without the delimiter, the first slot gets the fixed value
		// const_.S2(5346) and the whole body goes in the second.
		if(auth.indexOf(delimiter) > -1) {
			result[0] = ((String)tokens.nextElement()).trim();
			result[1] = ((String)tokens.nextElement()).trim();
		}else {
			result[0] = const_.S2(5346);
			result[1] = auth.trim();
		}
		
		return result;
	}
}
