package dorlato.util2;

import com.stealien.const_;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * File loader utility
 * 
 * <p> 
 * URL 또는 클래스패스에서 리소스를 찾아 연다. </p>
 */
public final class ResourceUtil
{
	private ResourceUtil()
	{
	}

	/**
	 * Load properties from a resource.
	 * @param res	resource name or URL
	 */
	public static final Properties loadProperties( String res ) throws java.io.IOException  
	{
		Properties target = new Properties() ;
		// The stream passed to load is not closed here.
		target.load( openStream( res ) ) ;
		return target ;
	}

	/**
	 * Returns URL object corresponding the given res argument.
	 * If it can't find the resource from local system or somesort
	 * of location, it will simply return null.
	 * @param res	resource name
	 */
	public static final URL resolveUrl( String res )
	{
		URL u = null ;
		
		try
		{
			// Any string that parses as a URL is returned without checking that it exists; only
			// strings without a valid scheme go to the classpath.
			u = new URL( res ) ;
		}
		catch( MalformedURLException e )
		{
			// URL 형식이 아니면 클래스패스에서 찾는다.
			u = findResource( res ) ;
		}
		
		return u ;
	}

	/**
	 * Opens a reader on the contents of the resource.
	 * @param res	resource name or URL
	 * @return	reader object
	 */
	public static final Reader openReader( String res ) throws java.io.IOException
	{
		// The reader uses the platform default charset.
		return new InputStreamReader( openStream( res ) ) ;
	}

	/**
	 * Finds the resource with the context class loader, this class's
	 * class loader and the system class loader, in that order.
	 *
	 * @param res	the resource name
	 * @return	URL object, or null if not found
	 */
	public static final URL findResource( String res )
	{
		ClassLoader cl = Thread.currentThread().getContextClassLoader() ;
		URL url = null ;

		// A thread may have no context class loader; it is then skipped and the search goes on.
		if( cl != null )
		{
			url = cl.getResource( res ) ;
		}
		else
		{
			url = null ; // null loader, skip!
		}

		if( url != null ) return url ;

		// getClassLoader may return null for classes on the bootstrap path, and getResource would
		// then throw.
		cl = ResourceUtil.class.getClassLoader() ;

		url = cl.getResource( res ) ;

		if( url != null ) return url ;

		cl = ClassLoader.getSystemClassLoader() ;

		return cl.getResource( res ) ;
	}

	/**
	 * Opens a stream on the contents of the resource.
	 *
	 * @param res	the resource name
	 * @return	the contents of the specified resource res.
	 */
	public static final InputStream openStream( String res ) throws java.io.IOException
	{
		URL url = resolveUrl( res ) ;
		// findResource returns null when no loader knows the name, which becomes an IOException
		// here.
		if( url == null )
			throw new java.io.IOException( const_.S1(193) + res ) ;

		return url.openStream() ;
	}
}
