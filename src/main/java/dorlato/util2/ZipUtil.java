package dorlato.util2;

import com.stealien.const_;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil
{
	public static final String SEPARATOR = "/";

	public static int outputBufferSize = 1024;
	public static int inputBufferSize = 1024;
	public static int copyBufferSize = 1024;

	public static final char SEPARATOR_CHAR = '/';

	/**
	 * 파일 하나에서 엔트리들을 읽어온다.
	 * 
	 * @param zipfile zip파일
	 * @return 모든 엔트리들의 리스트.
	 */
	public static List readEntries( File zipfile ) throws IOException
	{
		// The whole archive is held in memory, one byte array per entry, so large files cost their
		// full size.
		ZipInputStream zinput = new ZipInputStream(
				new BufferedInputStream(
						new FileInputStream( zipfile ) , inputBufferSize ) ) ;

		List entries = new ArrayList() ;
		byte[] buf = new byte[ copyBufferSize ] ;
		int n = -1 ;
		long tot = 0 ;

		while( true )
		{
			ZipEntry entry = zinput.getNextEntry() ;
			if( entry == null ) break ;

			ByteArrayOutputStream baos = new ByteArrayOutputStream() ;

			tot = 0 ;
			while( true )
			{
				n = zinput.read( buf ) ;
				if( n < 0 ) break ;

				tot += n ;
				baos.write( buf , 0 , n ) ;
			}

			// A reported size of -1 means unknown, so this check only fires when the header gave a
			// size and fewer bytes arrived.
			if( tot < entry.getSize() )
			{
				throw new EOFException( const_.S1(163) +
						entry.getName() + const_.S1(164) + tot + const_.S1(165) ) ;
			}
			baos.flush() ;
			baos.close() ;

			// Directory entries are kept too, with an empty data array.
			entries.add( new ZipItem( entry.getName() ,
					entry.isDirectory() ,
					baos.toByteArray() ) ) ;
		}

		zinput.close() ;

		return entries ;
	}

	/**
	 * 파일시스템의 파일 또는 디렉토리를 zip파일로 저장한다
	 * 
	 * @param src - 파일 or 디렉토리
	 * @param dst - destination zip file
	 * @exception IOException read error or write error
	 */
	public static void zipFile( File src , File dst ) throws IOException
	{
		// The zip stream closes the buffered stream and, through it, this file stream, so the
		// later flush and close come after that.
		FileOutputStream output = new FileOutputStream( dst ) ;
		zipFileToStream( src ,
				new BufferedOutputStream( output , outputBufferSize ) ) ;
		output.flush() ;
		output.close() ;
	}

	/**
	 * 파일시스템의 파일 또는 디렉토리를 스트림으로 zip파일을 만들어 저장한다.
	 * 
	 * @param src 파일 or 디렉토리
	 * @param output - 출력부분
	 * @exception IOException read or write error
	 */
	public static void zipFileToStream( File src ,
			OutputStream output ) throws IOException
			{
		ZipOutputStream zout = new ZipOutputStream( output ) ;
		addToZip( src , zout ) ;
		zout.flush() ;
		zout.close() ;
			}

	/**
	 * 파일 또는 디렉토리를 zip에 엔트리로 추가한다.
	 * 
	 * @param src 저장시킬 파일 또는 디렉토리
	 * @param prefix 추가할 엔트리의 부모디렉토리
	 * @param ename 디렉토리일 때 쓸 엔트리의 이름 (null이면 디렉토리 이름)
	 * @param zout 엔트리가 추가될 zip 스트림.
	 * @exception IOException
	 */
	private static void addToZip( File src , String prefix ,
			String ename , ZipOutputStream zout ) throws IOException
			{
		// Directory names always get a trailing separator, so the name becomes the prefix of every
		// child entry.
		String entryName = null ;

		if( src.isDirectory() )
		{
			if( ename == null )
				ename = src.getName() ;

			String separator = const_.S1(166) ;
			if( !ename.endsWith( separator ) )
				ename += separator ;

			entryName = prefix + ename ;
		}
		else
		{
			ename = src.getName() ;
			entryName = prefix + ename ;
		}

		ZipEntry fileentry = new ZipEntry( entryName ) ;

		fileentry.setTime( src.lastModified() ) ;
		// A directory entry is written before its children, so an archive lists parents first.
		zout.putNextEntry( fileentry ) ;

		if( src.isDirectory() )
		{
			// go deep!
			File[] files = src.listFiles() ;
			// listFiles returns null when the directory cannot be read, which would throw here.
			for( int i = 0 ; i < files.length ; i++ )
			{
				// The child's prefix is this directory's entry name, which already ends with the
				// separator.
				addToZip( files[i] , entryName , zout ) ;
			}
		}
		else
		{
			BufferedInputStream input =
				new BufferedInputStream(
						new FileInputStream( src ) ,
						inputBufferSize ) ;

			byte[] buf = new byte[ copyBufferSize ] ;
			int n = -1 ;

			long tot = 0 ;
			// The copy stops at the length seen at loop start; a file that grows meanwhile is cut
			// there, and one that shrinks raises EOFException.
			while( tot < src.length() )
			{
				n = input.read( buf ) ;
				if( n < 0 )
				{
					throw new EOFException( const_.S1(167) +
							src.getName() + const_.S1(168) + tot + const_.S1(169) ) ;
				}

				tot += n ;
				zout.write( buf , 0 , n ) ;
			}

			input.close() ;
		}
			}

	/**
	 * 파일 또는 디렉토리를 zip에 엔트리로 추가한다.
	 * 
	 * @param src 저장시킬 파일 또는 디렉토리
	 * @param prefix 추가할 엔트리의 부모디렉토리
	 * @param zout 엔트리가 추가될 zip 스트림.
	 * @exception IOException
	 */
	private static void addToZip( File src , String prefix ,
			ZipOutputStream zout ) throws IOException
			{
		addToZip( src , prefix , null , zout ) ;
			}

	/**
	 * zip 파일에서 맵의 키와 이름이 같은 엔트리만 읽어
	 * 그 내용을 맵의 값으로 넣는다.
	 * 
	 * @param zipfile zip 파일
	 * @param entries key엔트리의 이름과 contents를 보유한다.
	 */
	public static void loadEntries( File zipfile , Map entries ) throws IOException
			{
		ZipInputStream zinput = new ZipInputStream(
				new BufferedInputStream(
						new FileInputStream( zipfile ) ,
						inputBufferSize ) ) ;

		byte[] buf = new byte[ copyBufferSize ] ;
		int n = -1 ;
		long tot = 0 ;

		while( true )
		{
			ZipEntry entry = zinput.getNextEntry() ;
			if( entry == null ) break ;

			// goto next candidate.
			if( !entries.containsKey( entry.getName() ) ) continue ;

			ByteArrayOutputStream baos = new ByteArrayOutputStream() ;

			tot = 0 ;
			while( true )
			{
				n = zinput.read( buf ) ;
				if( n < 0 ) break ;

				tot += n ;
				baos.write( buf , 0 , n ) ;
			}

			if( tot < entry.getSize() )
			{
				throw new EOFException( const_.S1(170) +
						entry.getName() + const_.S1(171) + tot + const_.S1(172) ) ;
			}
			baos.flush() ;
			baos.close() ;

			// putting the match.
			entries.put( entry.getName() ,
					baos.toByteArray() ) ;
		}

		zinput.close() ;
			}

	/**
	 * 파일 또는 디렉토리 하나를 zip에 추가한다.
	 * 
	 * @param src 읽어올 파일
	 * @param zout 엔트리가 추가될 zip 스트림
	 */
	private static void addToZip( File src , ZipOutputStream zout ) throws IOException
	{
		addToZip( src , "" , zout ) ;
	}

	/**
	 * Entries are written in list order; a directory item writes no data, and its name should end
	 * with the separator.
	 */
	public static void writeEntries( List entries , File zipfile ) throws IOException
	{
		ZipOutputStream zout = new ZipOutputStream(
				new BufferedOutputStream(
						new FileOutputStream( zipfile ) ,
						outputBufferSize ) ) ;

		ZipItem entry = null ;

		for( int i = 0 ; i < entries.size() ; i++ )
		{
			entry = (ZipItem)entries.get(i) ;
			zout.putNextEntry( new ZipEntry( entry.name ) ) ;

			if( entry.directory == false )
			{
				zout.write( entry.data , 0 , entry.data.length ) ;
			}
		}

		zout.flush() ;
		zout.close() ;
	}

	/**
	 * 맵의 엔트리들과 파일을 묶어 zip파일로 만들어 저장한다.
	 * 
	 * @param entries 엔트리 맵.
	 * @param src 파일
	 * @param rootDirname src가 디렉토리일 때 쓸 엔트리 이름.
	 * @param drop 저장될 파일 이름
	 */
	public static void writeMapAndFile( Map entries , File src ,
			String rootDirname , File drop ) throws IOException
			{
		ZipOutputStream zout = new ZipOutputStream(
				new BufferedOutputStream(
						new FileOutputStream( drop ) ,
						outputBufferSize ) ) ;

		Set keySet = entries.keySet() ;
		Iterator iter = keySet.iterator() ;
		String key = null ;
		byte[] contentBytes = null ;

		while( iter.hasNext() )
		{
			key = (String)iter.next() ;
			contentBytes = (byte[])entries.get( key ) ;

			zout.putNextEntry( new ZipEntry( key ) ) ;

			// A null value makes an empty entry, which lets a key stand for a directory or an
			// empty file.
			if( contentBytes != null )
				zout.write( contentBytes , 0 , contentBytes.length ) ;
		}

		// The file or directory is appended after the map entries; a name that repeats a map key
		// makes putNextEntry throw.
		addToZip( src , "" , rootDirname , zout ) ;

		zout.flush() ;
		zout.close() ;
			}

	private static void extractTo( ZipInputStream zinput , File outputDir ) throws IOException
			{
		BufferedOutputStream boutput = null ;
		long total = 0 ;
		int n = -1 ;

		byte[] buf = new byte[ copyBufferSize ] ;
		File dest = null ;

		// Canonical paths resolve ".." and links, so an entry like "../x" resolves outside and is
		// rejected below.
		String outputPath = outputDir.getCanonicalPath() ;
		String outputPrefix = outputPath.endsWith( File.separator ) ?
				outputPath : outputPath + File.separator ;

		while( true )
		{
			ZipEntry entry = zinput.getNextEntry() ;
			if( entry == null ) break ;

			dest = new File( outputDir ,
					entry.getName().replace(
					'/' , File.separatorChar ) ) ;

			// 출력 디렉토리 밖을 가리키는 엔트리는 풀지 않는다.
			String destPath = dest.getCanonicalPath() ;
			// Comparing against the prefix with its separator stops a sibling such as "out2" from
			// passing as inside "out".
			if( !destPath.equals( outputPath ) && !destPath.startsWith( outputPrefix ) )
				throw new IOException( "Zip entry outside of output directory: " +
						entry.getName() ) ;

			if( entry.isDirectory() )
			{
				if( !dest.exists() )
					dest.mkdirs() ;
			}
			else
			{
				total = 0 ;

				// Parent directories are created here, so a file entry listed before its
				// directory entry still opens.
				File parent = dest.getParentFile() ;
				if( parent != null && !parent.exists() )
					parent.mkdirs() ;
				boutput = new BufferedOutputStream(
						new FileOutputStream( dest ) ) ;

				while( true )
				{
					n = zinput.read( buf ) ;

					if( n < 0 ) break ;

					total += n ;
					boutput.write( buf , 0 , n ) ;
				}

				// Output streams opened before a thrown exception stay open.
				if( total < entry.getSize() )
					throw new EOFException( const_.S1(173) +
							entry.getName() + const_.S1(174) + total + const_.S1(175) ) ;

				boutput.flush() ;
				boutput.close() ;
			}
		}
			}

	public static void zipFiles( File[] src , File dst ) throws IOException
			{
		// Like zipFile, the zip stream has already closed this file stream by the time these calls
		// run.
		FileOutputStream output = new FileOutputStream( dst ) ;
		zipFilesToStream( src ,
				new BufferedOutputStream( output , outputBufferSize ) ) ;
		output.flush() ;
		output.close() ;
			}

	/**
	 * Multiple Zipping
	 * 
	 * @param srcs 원본 파일들의 묶음
	 * @param output 출력 스트림
	 */
	public static void zipFilesToStream( File[] srcs , OutputStream output ) throws IOException
			{
		ZipOutputStream zout = new ZipOutputStream( output ) ;

		for( int i = 0 ; i < srcs.length ; i++ )
			addToZip( srcs[i] , zout ) ;

		zout.flush() ;
		zout.close() ;
			}

	/**
	 * 맵 엔트리와 파일을 묶어 zip파일을 만드는 예제.
	 */
	public static void main( String[] args ) throws Exception
	{
		Map entries = new HashMap() ;
		// The values are single bytes from 49 to 53.
		entries.put( const_.S1(176) , new byte[]{ 49 } ) ;
		entries.put( const_.S1(177) , new byte[]{ 50 } ) ;
		entries.put( const_.S1(178) , new byte[]{ 51 } ) ;
		entries.put( const_.S1(179) , new byte[]{ 52 } ) ;
		entries.put( const_.S1(180) , new byte[]{ 53 } ) ;
		File src = new File( const_.S1(181) ) ;
		File drop = new File( const_.S1(182) ) ;
		writeMapAndFile( entries , src , const_.S1(183) , drop ) ;
	}

	/**
	 * 파일 안의 내용물을 모두 풀어준다.
	 * 
	 * @param zipfile 압축을 풀 대상 zip파일.
	 * @param outputDir 풀어헤쳐진 내용물들이 들어가게 될 디렉토리
	 */
	public static void unzip( File zipfile , File outputDir ) throws IOException
	{
		ZipInputStream zinput = new ZipInputStream(
				new BufferedInputStream(
						new FileInputStream( zipfile ) ,
						inputBufferSize ) ) ;
		extractTo( zinput , outputDir ) ;
		zinput.close() ;
	}

	public static class ZipItem
	{
		public boolean directory = false ;
		public String name ;
		public byte[] data ;

		public ZipItem( String name , boolean directory , byte[] data )
		{
			this.name = name ;
			this.directory = directory ;
			this.data = data ;
		}
	}// ZipItem
}
