package dorlato.util2;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ZipTextReader
{
	/**
	 * This is read once when the class loads, so later changes to the property have no effect.
	 */
	public static final String LINE_SEPARATOR =
		System.getProperty( const_.S1(194) ) ;
	public static String ENTRY_NAME = const_.S1(195) ;
	public static String DEFAULT_NAME = const_.S1(196) ;

	/**
	 * Returns the text of the ENTRY_NAME entry in the zip file.
	 * Lines are trimmed and reading stops at the first empty line.
	 *
	 * @param fname zip file name
	 * @return text, or null if there is no such entry
	 */
	public static String readText( String fname ) throws IOException
	{
		return readText( fname , true ) ;
	}

	/**
	 * Returns the text of the ENTRY_NAME entry in the zip file.
	 * If trim is set, lines are trimmed and reading stops at the first empty line.
	 *
	 * @param fname	zip file name
	 * @param trim flag
	 * @return zip text, or null if there is no such entry
	 */
	public static String readText( String fname , boolean trim ) throws java.io.IOException
	{
		File zipFile = new File( fname ) ;
		Map entries = new HashMap() ;
		// A null value marks the entry as wanted; loadEntries fills it in only if that name is in
		// the archive.
		entries.put( ENTRY_NAME, null ) ;

		ZipUtil.loadEntries( zipFile , entries ) ;

		byte[] data = (byte[]) entries.get( ENTRY_NAME ) ;

		// Null means the entry was not found, which differs from an empty entry giving an empty
		// string.
		if( data == null ) return null ;

		// Bytes are decoded with the platform default charset.
		BufferedReader r = new BufferedReader(
				new InputStreamReader(
				new ByteArrayInputStream( data ) ) ) ;

		String line = null ;
		StringBuffer buf = new StringBuffer() ;

		while( ( line = r.readLine() ) != null )
		{
			if( trim )
			{
				line = line.trim() ;
				// In trim mode the first blank line ends the text, so anything after it is
				// dropped.
				if( line.length() != 0 )
				{
					buf.append( line ) ;
					// Every kept line ends with the line separator, the last one included.
					buf.append( LINE_SEPARATOR ) ;
				}
				else
					break ;// 빈줄을 만났을 경우 중지한다!
			}
			else
			{
				buf.append( line ) ;
				buf.append( LINE_SEPARATOR ) ;
			}
		}

		r.close() ;
		return buf.toString() ;
	}

	public static void main( String[] args ) throws Exception
	{
		if( args.length == 0 )
		{
			System.out.println( const_.S1(197) ) ;
			System.out.println( const_.S1(198) ) ;
			System.exit( 0 ) ;
		}

		System.out.println( const_.S1(199) + ENTRY_NAME + const_.S1(200) ) ;

		// print rather than println, since the text already ends with a line separator; a missing
		// entry prints "null".
		System.out.print( ZipTextReader.readText( args[0] ) ) ;

		System.out.println( const_.S1(201) ) ;
	}
}
