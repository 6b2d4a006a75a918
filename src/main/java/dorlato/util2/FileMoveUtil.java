package dorlato.util2;

import com.stealien.const_;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileMoveUtil
{
	/**
	 * 날짜형식 패턴을 파일 이름에서 찾을 정규식 패턴으로 변경한다.
	 *
	 * @param orgPattern 날짜형식 패턴
	 * @return 패턴
	 */
	public static String normalizeDatePattern( String orgPattern )
	{
		String s ;
		// Each date token is replaced only at its first occurrence; a second copy in the pattern
		// stays as it is.
		int i = orgPattern.indexOf( const_.S1(186) ) ;
		// The length removed, 4 here and 2 below, must match the length of the token looked up, or
		// the wrong characters are cut.
		if( i >= 0 ) { orgPattern = orgPattern.substring(0,i) + const_.S1(187) + orgPattern.substring(i+4) ;}
		i = orgPattern.indexOf( const_.S1(188) ) ;
		s = const_.S1(189) ;
		if( i >= 0 ) { orgPattern = orgPattern.substring(0,i) + s + orgPattern.substring(i+2) ;}
		i = orgPattern.indexOf( const_.S1(190) ) ;
		if( i >= 0 ) { orgPattern = orgPattern.substring(0,i) + s + orgPattern.substring(i+2) ;}
		return orgPattern ;
	}

	/**
	 * 파일을 dest 디렉토리로 이동한다. 파일 이름에 날짜가 있으면 그 날짜의 하위 폴더로 이동한다.
	 * @param f 이동할 파일
	 * @param dest 이동경로
	 * @param datePattern 날짜형식
	 * @param log 로거
	 * @param logPrefix 로그 메시지의 선행문자열
	 */
	public static void moveFileByFormat( File f, File dest, SimpleDateFormat datePattern, Object log, String logPrefix )
	{
		moveFile( f, dest,
				datePattern != null ? Pattern.compile( normalizeDatePattern(datePattern.toPattern()) ) : null,
				log, logPrefix ) ;
	}

	/**
	 * 파일을 dest 디렉토리로 이동한다.
	 *
	 * @param f 이동할 파일
	 * @param dest 이동경로
	 * @param pattern file에서 찾을 날짜의 패턴. 해당 날짜에 해당하는 dest서브 폴더를 고려한다.
	 * @param log 로거
	 * @param logPrefix 로그 메시지의 선행문자열
	 */
	public static void moveFile( File f, File dest, Pattern pattern, Object log, String logPrefix )
	{
		String fName = f.getName() ;
		String maskedDate = null ;
		File destFile = null ;
		if( pattern != null )
		{
			Matcher matcher = pattern.matcher( fName ) ;
			if( matcher.find() )
			{
				// Only the first match in the name is used, and it becomes the subfolder name as
				// written.
				maskedDate = matcher.group(0) ;
			}

			if( maskedDate != null )
			{
				File dateDestFolder = new File( dest, maskedDate ) ;
				if( !dateDestFolder.exists() ) { dateDestFolder.mkdirs() ; }
				destFile = new File( dateDestFolder, fName ) ;
			}
		}
		if( destFile == null )
		{
			destFile = new File( dest, fName ) ;
		}
		// The result of renameTo is checked, so a failed move is logged as not moved.
		boolean moved = f.renameTo( destFile ) ;

		if( log != null )
		{
			try
			{
				String msg = logPrefix + "'" + fName + ( moved ? "' moved : " : "' not moved : " ) + destFile.getPath() ;
				// The logger is called by reflection on a public info(Object) method, so any
				// logger with that method fits and no logging library is needed.
				log.getClass().getMethod("info", new Class[]{ Object.class }  ) .invoke( log, new Object[]{ msg } ) ;
			}
			catch( Exception e )
			{
				throw new RuntimeException( const_.S1(191) + e ) ;
			}
		}
	}

	/**
	 * Move matching files to dest directory by pattern
	 * @param src 소스 폴더
	 * @param prefix 대상 파일 프리픽스
	 * @param dest 이동경로
	 * @param datePattern 날짜형식
	 * @param log 로거
	 * @param logPrefix 로그 메시지의 선행문자열
	 */
	public static void moveMatchingFiles( File src,
										  String prefix,
										  File dest,
										  SimpleDateFormat datePattern,
										  Object log, String logPrefix )
	{
		Pattern pattern = datePattern != null ? Pattern.compile( normalizeDatePattern(datePattern.toPattern()) ) : null ;

		// list returns null when src is not a readable directory, and sorting then throws.
		String[] list = src.list() ;
		File tmp = null ;
		// Sorting by name makes the moves happen in a fixed order.
		Arrays.sort( list ) ;
		for( int i = 0 ; i < list.length ; i ++ )
		{
			if( list[i].startsWith(prefix) == false ) { continue ; }
			tmp = new File( src, list[i] ) ;
			if( tmp.isDirectory() ) { continue ; }
			moveFile( tmp, dest, pattern , log, logPrefix ) ;
		}
	}

	/**
	 * 만료된 파일 제거
	 * @param dest 대상 폴더
	 * @param datePattern 파일 이름의 날짜형식
	 * @param expiredDays 보관 일수 (음수이면 아무것도 하지 않는다)
	 * @param log 로거
	 * @param logPrefix 로그 메시지의 선행문자열
	 */
	public static void deleteExpired( File dest,
											   SimpleDateFormat datePattern, int expiredDays,
											   Object log, String logPrefix )
	{
		String errorPrefix = const_.S1(192) ;
		// Zero keeps one day back from now: the cutoff is expiredDays+1 days before the current
		// time.
		if( expiredDays < 0 ) return ;

		Calendar expireDate = Calendar.getInstance() ;
		expireDate.add( Calendar.DATE, (expiredDays+1)*-1 ) ;

		String[] list = dest.list() ;
		File tmp = null ;
		Arrays.sort( list ) ;
		for( int i = 0 ; i < list.length ; i ++ )
		{
			tmp = new File( dest, list[i] ) ;
			if( tmp.isDirectory() ) { continue ; }
			// The pattern is compiled again for every file, and datePattern must not be null here.
			Matcher matcher = Pattern.compile( normalizeDatePattern(datePattern.toPattern()) ).matcher( list[i] ) ;
			String origin = null ;
			if( matcher.find() )
			{
				origin = matcher.group(0) ;
			}
			if( origin == null ) { continue ; }
			Calendar fileDate = Calendar.getInstance() ;
			try
			{
				// A parse failure leaves fileDate at the current time, which is never before the
				// cutoff, so that file is kept.
				fileDate.setTime( datePattern.parse(origin) ) ;
			}
			catch (ParseException e)
			{
				if( log != null )
				{
					try
					{
						String msg = logPrefix + e + ", in FileMoveUtil.expire()" ;
						log.getClass().getMethod("error", new Class[]{ Object.class }  ) .invoke( log, new Object[]{ msg } ) ;
					}
					catch( Exception e2 )
					{
						throw new RuntimeException( errorPrefix + e2 ) ;
					}
				}
			}
			if( fileDate.before(expireDate) )
			{
				String fName = tmp.getPath() ;
				// The delete result is ignored, and the message is logged even if the file
				// remains.
				tmp.delete() ;
				if( log != null )
				{
					try
					{
						String msg = logPrefix + "expired-file deleted : " + fName ;
						log.getClass().getMethod("info", new Class[]{ Object.class }  ) .invoke( log, new Object[]{ msg } ) ;
					}
					catch( Exception e )
					{
						throw new RuntimeException( errorPrefix + e ) ;
					}
				}
			}
		}
	}
}
