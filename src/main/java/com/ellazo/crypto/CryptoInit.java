/*
 * Performs one-time startup for the crypto library. The static block initialises SGAPI when the
 * class loads; init then loads the XML configuration, configures logging from it, logs a header,
 * sets up the key store through KMInit and logs a tailer. Because init is synchronized and checks
 * the initialized flag, calls after the first success return at once. An exception before the flag
 * is set leaves it false, so a later call runs the steps again. The logger must be configured and
 * log assigned before either banner method runs, since both dereference log.
 */
package com.ellazo.crypto;

import com.ellazo.crypto.config.ConfigException;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.crypto.config.GlobalProperties;
import com.ellazo.km.KMInit;
import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.exception.SGException;

import java.io.File;
import java.io.IOException;

import static com.stealien.StringTable.S2;


public class CryptoInit
{
	static
	{
		SGAPI.init();		// 제품 라이브러리 초기화
	}
	static String productName = S2(4956);
	private static boolean initialized = false;
	private static Logger log = null;

	/**
	 * A system property whose key embeds productName wins. Otherwise a second property is
	 * required, and a missing one throws IllegalStateException. A subfolder and productName are
	 * then appended to that second property's value.
	 */
	private static String getUserHomeDir()
	{
		String dir = System.getProperties().getProperty( S2(4957) + productName + S2(4958));
		if ( dir != null )
			return dir;

		dir = System.getProperties().getProperty( S2(4959));

		if ( dir == null )
			throw new IllegalStateException( S2(4961) );

		return dir + File.separator + S2(4960) + File.separator + productName;
	}

	/**
	 * Defaults the file name to conf/<productName>-config.xml, relative to confPath.
	 */
	public static synchronized void init( String confPath ) throws IOException, ConfigException, SGException
	{
		init( confPath, "conf" + File.separator + productName + "-config.xml" );

	}

	public static synchronized void init( String confPath, String confFile ) throws IOException, ConfigException, SGException
	{
		if ( initialized )
			return;
		CryptoConfig conf = loadConfigure( confPath, confFile );
		LoggerFactory.getInstance().init( conf.getLoggerInfo().getLoggerConfig() );
		log = LoggerFactory.getInstance().getLogger( CryptoInit.class );
		printProductInfoHeader();

		// initialized is set only after KMInit.initStore returns, so an exception from key store
		// setup lets a later init call try again.
		KMInit.initStore( conf );
		initialized = true;
		printProductInfoTailer();
	}

	private static CryptoConfig loadConfigure( String confPath, String confFile ) throws IOException
	{
		try
		{
			// A null or empty confPath falls back to getUserHomeDir. The chosen directory is
			// published as the home.dir global variable before CryptoConfig parses the file.
			if ( confPath == null || confPath.length() < 1 )
				confPath = getUserHomeDir();

			GlobalProperties.getInstance().setVariable( "home.dir", confPath );

			System.out.println( "=== CryptoConfig.path: " + confPath + File.separator + confFile );
			return CryptoConfig.getInstance( confPath + File.separator + confFile );


		}
		catch( Exception e)
		{
			// Every failure, including ConfigException, is printed and rethrown as an IOException
			// that carries only the original exception's toString text.
			e.printStackTrace();
			throw new IOException( e.toString() );
		}
	}

	private static void printProductInfoHeader()
	{
		StringBuffer sb = new StringBuffer( S2(4962) )
				.append( S2(4963) )
				.append( S2(4964) )
				.append( S2(4965) );


		log.info( sb.toString() );
	}

	private static void printProductInfoTailer()
	{
		String frame = S2(4966);
		String separator = S2(4967);

		// The tailer places the SGAPI version and update date between the frame and separator
		// strings.
		StringBuffer sb = new StringBuffer( frame )
		.append( separator )
		.append( S2(4968) + SGAPI.getVersion() + S2(4969) + SGAPI.getUpdateDate() + frame )
		.append( separator );


		log.info( sb.toString() );
	}


	
	
}
