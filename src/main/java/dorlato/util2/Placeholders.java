package dorlato.util2;

import com.stealien.const_;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 시스템 프로퍼티를 기반으로 변수를 치환한다.
 */
public class Placeholders
{
	public static String VAR_END = "}" ;
	public static String VAR_START = "${" ;


	/**
	 * Substitute system properties
	 * <p/>
	 * 값이 없는 변수는 그대로 남는다.
	 * 
	 * @param target 변수(${name})를 포함하고 있는 문장.
	 * @return 변수가 치환된 문장. 
	 */
	public static String substitute( String target )
	{
		return( substituteWith( target , System.getProperties() )) ;
	}

	public static String substituteWith( String target , Properties props )
	{
		String targetStr = null ;
		String var = null ;
		String value = null ;
		int startAt = 0 ;
		int endAt = 0 ;

		int seek = 0 ;

		while( true )
		{
			// Text before seek is never searched again, so a substituted value containing "${" is
			// not expanded a second time.
			startAt = target.indexOf( VAR_START , seek ) ;

			if( startAt < 0 ) break ;

			endAt = target.indexOf( VAR_END , startAt +
					VAR_START.length() ) ;

			// An opening "${" without a later "}" rejects the whole string, even after earlier
			// variables were replaced.
			if( endAt < 0 )
			{
				throw new IllegalArgumentException( const_.S1(184) +
						target ) ;
			}

			var = target.substring( startAt + VAR_START.length() , endAt ) ;

			value = props.getProperty( var ) ;

			// An unknown variable is put back unchanged and skipped, so it stays in the result.
			if( value == null )
				value = VAR_START + var + VAR_END ;

			int suffixStart = endAt + VAR_END.length() ;
			targetStr = target.substring( 0 , startAt ) + value +
				target.substring( suffixStart ) ;

			// 치환된 값 바로 뒤부터 다시 찾는다.
			seek = suffixStart + value.length() - ( var.length() +
					VAR_START.length() + VAR_END.length() ) ;
			target    = targetStr ;
		}

		return target ;
	}

	/**
	 * Returns the multiplied value of the string tokens.
	 * 
	 * @param target 숫자로된 string토큰
	 */
	public static long multiplyTokens( String target )
	{
		StringTokenizer st = new StringTokenizer( target , const_.S1(185) ) ;
		long result = 1 ;
		
		while( st.hasMoreTokens() )
		{
			// A non-numeric token throws NumberFormatException; overflow wraps silently, and an
			// input without tokens returns 1.
			result *= Long.parseLong( st.nextToken() ) ;
		}

		return result ;
	}

}
