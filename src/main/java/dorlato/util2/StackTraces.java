package dorlato.util2;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraces
{
	/**
	 * 예외의 스택 트레이스를 문자열로 반환한다.
	 * 
	 * @param t 예외
	 * @return 스택 트레이스 문자열
	 */
	public static String stackTraceToString( Throwable t )
	{
		// The writer only collects text in memory, so nothing needs closing; flushing hands the
		// printed trace over before it is read.
		StringWriter sw = new StringWriter() ;
		PrintWriter p = new PrintWriter( sw ) ;
		t.printStackTrace( p ) ;
		p.flush() ;
		return ( sw.toString() ) ;
	}
}
