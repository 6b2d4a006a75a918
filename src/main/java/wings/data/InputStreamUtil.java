package wings.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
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
	 * The stream is read in 4096-byte chunks and all bytes are decoded together, so multi-byte
	 * characters split across two reads are decoded correctly.
	 */
	public static String inputStreamToString(InputStream iStream, Charset charset) throws Exception
	{
    	final StringBuffer strbuff = new StringBuffer();
    	final byte[] readbuff = new byte[4096];
    	final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    	int realsize = 0;

    	while((realsize = iStream.read(readbuff)) != -1)
    	{
    		bytes.write(readbuff, 0, realsize);
    	}
    	strbuff.append(new String(bytes.toByteArray(), charset));
    	return strbuff.toString();
    }
}
