/*
 * Loads the library's XML configuration into a lazily created singleton and exposes its sections.
 * getInstance with a path builds the instance once; construction opens the file, parses it to a
 * DOM and fills the sections in a fixed order. Global variables come first, then the crypto and
 * logger sections, then the optional certificate, validation and OCSP sections. Later getInstance
 * calls ignore their path and return the first instance, and refresh re-reads the stored file path
 * into that same object.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import static com.stealien.StringTable.S2;

public class CryptoConfig
{

	private static CryptoConfig instance = null;

	private String configFile;

	private CryptoConfig()
	{
		configFile = S2(5016);
	}

	/**
	 * The initial configFile value is replaced as soon as init calls setConfigFile with confPath.
	 */
	private CryptoConfig( String confPath ) throws ConfigException
	{
		configFile = S2(5017);
		init( confPath );
	}


	public static synchronized CryptoConfig getInstance()
	{
		return instance;
	}

	/**
	 * Only the first successful call builds the instance. If construction fails, instance stays
	 * null and a later call retries. Any exception is wrapped in a ConfigException that names the
	 * path.
	 */
	public static synchronized CryptoConfig getInstance( String confPath ) throws ConfigException
	{
		try
		{
			if ( instance == null )
				instance = new CryptoConfig( confPath );
		}
		catch ( Exception e )
		{
			System.err.println( "Configuration class's getInstance() error. Error on loading Configuration Instance." );
			throw new ConfigException( "Check the " + confPath + " file location", e );
		}
		return instance;
	}

	/**
	 * Turns off external general and parameter entities when the parser supports those features.
	 * If it does not, the exception is ignored and parsing goes ahead.
	 */
	static Document loadDocument( InputStream is ) throws ConfigException, IOException
	{
		DocumentBuilder builder=null;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try
			{
				factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
				factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			}
			catch( ParserConfigurationException ignored )
			{
				// parser does not support these features
			}
			builder = factory.newDocumentBuilder();
		}
		catch( ParserConfigurationException e )
		{
			throw new ConfigException( e );

		}
		try
		{
			// Parse errors, and the IllegalArgumentException that DocumentBuilder.parse throws for
			// a null stream, both surface as ConfigException.
			return builder.parse( is );
		}
		catch( SAXException e )
		{
			throw new ConfigException( e );
		}
		catch( IllegalArgumentException e )
		{
			throw new ConfigException( e );
		}
	}

	private CertValidation certValidation = null;
	private CertificateInfo certInfo = null;
	private CryptoInfo crypto = null;
	private LoggerInfo loggers = null;
	private OcspValidation ocspValidation = null;

	public CertValidation getCertValidation()
	{
		return certValidation;
	}

	public CertificateInfo getCertificateInfo()
	{
		return certInfo;
	}

	public String getConfigFile()
	{
		return configFile;
	}

	public CryptoInfo getCryptoInfo()
	{
		return crypto;
	}

	public LoggerInfo getLoggerInfo()
	{
		return loggers;
	}

	public OcspValidation getOcspValidation()
	{
		return ocspValidation;
	}

	public String getProperty( String name )
	{
		return GlobalProperties.getInstance().getVariable( name );
	}

	public void init( InputStream is ) throws IOException, ConfigException
	{
		Document doc = loadDocument( is );
		Element root = doc.getDocumentElement();
		Element globalVariable = XmlUtils.getFirstChildElement( root, S2(5018) );

		// Global variables are loaded before any section is built, because later sections resolve
		// values through GlobalProperties.getGlobalValue.
		if ( globalVariable != null )
			GlobalProperties.getInstance().init( globalVariable );
		// Unlike the later sections, the crypto and logger elements are not null-checked, so the
		// file must contain them.
		crypto = new CryptoInfo( XmlUtils.getFirstChildElement( root, S2(5019) ) );	
		loggers = new LoggerInfo( XmlUtils.getFirstChildElement( root, S2(5020) ) );	
		Element certElem = XmlUtils.getFirstChildElement( root, S2(5021) );	
		// A missing optional section leaves its field as it was: null on the first load, or the
		// earlier object after refresh.
		if ( certElem != null )
			certInfo = new CertificateInfo( certElem );

		Element certValElem = XmlUtils.getFirstChildElement( root, S2(5022) );	
		if ( certValElem != null )
			certValidation = new CertValidation( certValElem );

		Element ocspValElem = XmlUtils.getFirstChildElement( root, S2(5023) );	
		if ( ocspValElem != null )
			ocspValidation = new OcspValidation( ocspValElem );
	}

	/**
	 * Records confPath before opening it, so refresh can re-read the same file. The stream is
	 * closed in finally, and close errors are ignored.
	 */
	public void init( String confPath ) throws ConfigException
	{
		FileInputStream fis = null;

		try
		{
			setConfigFile( confPath );

			fis = new FileInputStream( confPath );
			init( fis );
		}
		catch ( IOException e )
		{
			System.out.println( "Configuration class's init() error. Error on loading file." );
			throw new ConfigException( e );
		}
		
		finally
		{
			if ( fis != null )
				try { fis.close(); } catch ( IOException e2 ) {/* ignore */}
		}

	}

	/**
	 * Re-parses the stored file into this same instance. A failure partway can leave some sections
	 * updated and others unchanged.
	 */
	public synchronized void refresh() throws Exception
	{
		try
		{
			init( getConfigFile() );
		}
		catch ( Exception e )
		{
			System.out.println( "Configuration class's refresh() error. Error on refreshing Configuration Instance." );
			throw e;
		}

	}

	public void setConfigFile( String configFile )
	{
		this.configFile = configFile;
	}


}
