/*
 * Plain holder for one news entry: ten public string fields, left null by the no-argument
 * constructor or filled by the other constructor in its parameter order.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

public class NewsInfo
{
	public String date;
	public String time;
	public String title;
	public String Gbja;
	
	public String gubun;
	public String Sour;
	public String Seqn;
	public String Wtyp;
	public String Cod2;
	public String Hname;
	
	public NewsInfo()
	{
		
	}
	
	public NewsInfo( String _date, String _time, String _title, String _Gbja, String _gubun, String _Sour, String _Seqn, String _Wtyp, String _Cod2, String _Hname)
	{
		date = _date;
		time = _time;
		title = _title;
		Gbja = _Gbja;
		
		gubun = _gubun;
		Sour = _Sour;
		Seqn = _Seqn;
		Wtyp = _Wtyp;
		Cod2 = _Cod2;
		Hname = _Hname;
	}
}
