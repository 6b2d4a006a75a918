package wings.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class InputStreamUtil
{
	/**
	 * Closes the caller's stream after decoding, so the stream cannot be read again after this
	 * call; a null bitmap is returned when the data cannot be decoded.
	 */
	public static Bitmap inputStreamToBitmap(InputStream iStream) throws Exception
	{
		final BufferedInputStream bis = new BufferedInputStream(iStream);
    	final Bitmap bitmap = BitmapFactory.decodeStream(bis);
    	bis.close();
    	return bitmap;
	}

	/**
	 * Each 4096-byte chunk is decoded on its own, so a multi-byte character split across two reads
	 * is decoded wrongly.
	 */
	public static String inputStreamToString(InputStream iStream, Charset charset) throws Exception
	{
    	final StringBuffer strbuff = new StringBuffer();
    	final byte[] readbuff = new byte[4096];
    	int realsize = 0;

    	while((realsize = iStream.read(readbuff)) != -1)
    	{
    		strbuff.append(new String(readbuff, 0, realsize, charset));
    	}
    	return strbuff.toString();
    }
}
