/*
 * Supplies the data side of an index quote screen. It maps a selector index to a market code,
 * fills a fixed array of labels and two arrow images from query rows or realtime packets, and
 * colours labels by the sign of their value. It also builds the rows of a five-column daily table
 * by pricing each row against the row after it. updateJisooLabel records the last shown code in
 * m_sPrevJongmokCode and sets m_bChangeJongmok, which the two table builders then read. The static
 * mbEnd flag, while true, makes a table builder append the final row without change figures and
 * then clears it.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.jisu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;

import java.util.Calendar;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUICustomChartView;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.TableData;
import unnamed.NumberFormatter;
import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DataController;

public class CommonJisuDataManager {
	/**
	 * Selector indices passed as iChartSelect or Jongmok; setJongmokCode turns each into a market
	 * code, so a new entry needs a matching case there.
	 */
	public final int ENG 	= 0;		// 영국 FTSE100 0
	public final int	GER 	= 1;		// 독일	DAX 30 1
	public final int	FRA 	= 2;		// 프랑스 CAC40 2
	public final int	SWI 	= 3;		// 스위스 SMI 3
	public final int	RUS 	= 4;		// 러시아	RTS INDEX 4
	public final int	NIKEI 	= 5;		// 일본	니케이 225	5
	public final int	HANGSENG = 6;		// 홍콩	항셍중국기업 6
	public final int 	HANGSENGH = 7;	// 홍콩	항셍 7
	public final int	TAIWAN 	= 8;		// 대만	TAIWAN 8
	public final int	SIMCHEON = 9;	// 중국	심천 9
	public final int	SANGHAE = 10;		// 중국	상해 10
	public final int	SANGHAEB = 11;	// 중국	상해B 11
	public final int	SIMCHUNB = 12;	// 중국	심천B 12
	public final int	INDIA 	= 13;		// 인도	SENSEX 13
	public final int	AUS 	= 14;		// 호주	호주 14
	public final int	DAWJONES = 15;	// 미국	다우존스 15
	public final int	SNP500 	= 16;		// 미국	S&P500 16
	public final int	NASDAQ 	= 17;		// 미국	나스닥 17
	public final int	MEXICO = 18;		// 멕시코	IPC 18
	public final int	CANADA 	= 19;		// 캐나다	CANADA 19
	public final int	BRAZIL 	= 20;		// 브라질	BOVESPAO 20
	public final int	KOSPI 		= 21;		// 코스피  21
	public final int	KOSDAQ 	= 22;			// 코스닥  22
	public final int	KOSPI200 = 23;	// 코스피200 23
	public final int	SUNMOOL = 24;	// 선물 24
	public final int KOSPIUPJONG = 25; 	// 코스피 업종별시세
	public final int KOSDAQUPJONG = 26;	// 코스닥 업종별시세
	public final int EU50 = 27;			// 유로연합50
	public final int CSI300 = 28;			// 상해 CSI300
	public final int SANGHAEA = 29;		// 중국 상해A
	
	// 한국거래소, jisugubun에 따라서 type이 달라지는 코드 정의....
	public static final int TYPE_ID_JUSIK = 0;
	/**
	 * Several of these type ids share a value (JUSIK and FUTURE are 0, SEONMUL and KOSDAQ are 1,
	 * KOSPI200 and UPJONG are 2, KOSPI and FOREIGN are 3), so comparing GuBun against one id also
	 * matches its twins.
	 */
	public static final int TYPE_ID_SEONMUL = 1;
	public static final int TYPE_ID_KOSPI200 = 2;
	public static final int TYPE_ID_KOSPI = 3;
	public static final int TYPE_ID_KOSDAQ = 1;
	public static final int TYPE_ID_UPJONG = 2;
	public static final int TYPE_ID_FUTURE = 0;
	public static final int TYPE_ID_FOREIGN = 3;
	
	/**
	 * Set by updateJisooLabel when row 0 carries a code different from m_sPrevJongmokCode; the
	 * table builders skip re-pricing the kept last row while it is true.
	 */
	public boolean m_bChangeJongmok;	
	public Context m_Context;
	/**
	 * Used only as a set of known index keys: IsJisuDKEY tests for a non-null lookup, and each key
	 * maps to itself.
	 */
	public HashMap<String, String>    m_mapForeignJisu;
	public int	GuBun;
	/**
	 * Starts empty, so the first updateJisooLabel call marks a change unless row 0's code is
	 * itself empty.
	 */
	public String m_sPrevJongmokCode;
	/**
	 * GuBun takes JisuType unchanged and later picks the price scaling in calcSignRate.
	 */
	public CommonJisuDataManager(Context _context, int JisuType)
	{		
		m_bChangeJongmok = false;
		initMapForeignJisu();
		GuBun = JisuType;
		m_Context = _context;
		m_sPrevJongmokCode = new String();
	}
	
	// 오늘날짜 
	private String getTodayDate()
	{
		// Builds a year, month, day digit string for getChartInterval.
		StringBuffer strToday = new StringBuffer();
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1; month 3 and day 5 are padded to "03" and
		// "05", so a four-digit year gives eight digits.
		int month = today.get(Calendar.MONTH) + 1;
		int date = today.get(Calendar.DATE);

		strToday.append(year);
		if (month < 10) strToday.append("0");
		strToday.append(month);
		if (date < 10) strToday.append("0");
		strToday.append(date);
		return strToday.toString();
	}
	
	/**
	 * Holds foreign index keys plus the domestic codes "001", "201" and "101", so realtime chart
	 * updates pass for those keys as well.
	 */
	private void initMapForeignJisu()
	{
		m_mapForeignJisu = new HashMap<String, String>();

		m_mapForeignJisu.put("_.DJI", "_.DJI");       			// 다우존스산업
		m_mapForeignJisu.put("_SPX", "_SPX");       			// S&P 500
		m_mapForeignJisu.put("_COMP", "_COMP");      			// Nasdaq
		m_mapForeignJisu.put("_RUT", "_RUT");       			// Russell
		m_mapForeignJisu.put("_CAN#COM", "_CAN#COM");       	// S&P/TSX Composite
		m_mapForeignJisu.put("_NXH1", "_NXH1");       			// Nikkei Futures
		m_mapForeignJisu.put("_ENXH", "_ENXH");       			// 엔화표시 NIKKEI 225
		m_mapForeignJisu.put("_SX5E", "_SX5E");    			// Euro Stoxx 50
		m_mapForeignJisu.put("_GB#FTSE", "_GB#FTSE");  		// FTSE100
		m_mapForeignJisu.put("_GR#DAX", "_GR#DAX");      		// DAX 30
		m_mapForeignJisu.put("_FR#CAC", "_FR#CAC");       		// CAC 40
		m_mapForeignJisu.put("_SW#SM", "_SW#SM");           	// SMI 51PRICE
		m_mapForeignJisu.put("_RU#RTS", "_RU#RTS");         	// RTS
		m_mapForeignJisu.put("_JP#NI225", "_JP#NI225");      	// Nikkei 225
		m_mapForeignJisu.put("_CH#SHB", "_CH#SHB");         	// 상해 B주 지수
		m_mapForeignJisu.put("_CH#SZB", "_CH#SZB");       		// 심천 B주 지수
		m_mapForeignJisu.put("_SHANG", "_SHANG");       		// 상해 종합 지수,中國
		m_mapForeignJisu.put("_HK#HS", "_HK#HS");    			// 홍콩 H-지수,HONG KONG
		m_mapForeignJisu.put("_HK#HIDX", "_HK#HIDX");    		// 항셍중국기업지수 HO
		m_mapForeignJisu.put("_TW#WT", "_TW#WT");    			// TAIWAN 가권지수
		m_mapForeignJisu.put("_CH#SZC", "_CH#SZC");			// 심천주자지수
		m_mapForeignJisu.put("_IN#BOMBAY", "_IN#BOMBAY");    	// INDIA SENSEX INDEX
		m_mapForeignJisu.put("_AUD#XAO", "_AUD#XAO");    		// 호주 ALL ORD INDEX
		m_mapForeignJisu.put("_PH#MANILA", "_PH#MANILA");    	// PHILIPPINE SE INDEX
		m_mapForeignJisu.put("_ID#JK", "_ID#JK");            	// lnsdonesia Jakarta composite
		m_mapForeignJisu.put("_MY#KLSE", "_MY#KLSE");         	// Kuala Lumpur Composite
		m_mapForeignJisu.put("_TH#BANG", "_TH#BANG");         // 태국BAN GKOK Multi Sec
		m_mapForeignJisu.put("_MX#IPC", "_MX#IPC");           // 멕시코직접투자
		m_mapForeignJisu.put("_BR#BOVE", "_BR#BOVE");         // BOVESPA 지수
		m_mapForeignJisu.put("001",	"001");						// 코스피
		m_mapForeignJisu.put("201",	"201");						// 코스피200
		m_mapForeignJisu.put("101",	"101");						// 코스닥
		m_mapForeignJisu.put("_CH#SHA", "_CH#SHA");         // QFII 차이나
		m_mapForeignJisu.put("_CH#000300", "_CH#000300");   // 상해CSI 300
	}
	
	private String makeRemoveCommaString(String tmp)
	{
    	// Drops one leading '+' or '-' and passes the rest to NumberFormatter.stripDots, so
    	// futures closes parse as magnitudes; an empty string comes back unchanged before
    	// stripDots.
    	String sEtc = new String();
    	
    	if (tmp.startsWith("+") || tmp.startsWith("-"))
    		sEtc = tmp.substring(1);
    	else 
    		sEtc = tmp;

    	sEtc = NumberFormatter.stripDots(sEtc);
    	
    	return sEtc;
	}
		
	public boolean IsChangeJongmok() {
		return m_bChangeJongmok;
	}
	
	public boolean IsJisuDKEY(String sDKEY)
	{
		// The futures code is not in the map, so it is checked separately against
		// JongmokUtil.getFuturesCode().
		if (m_mapForeignJisu.get(sDKEY) != null)
			return true;
		else if(sDKEY.equals(JongmokUtil.getFuturesCode()))
			return true;
		return false;
	}
	
	/**
	 * Fills arrayData[1] with the signed close, [2] with the sign code, [3] with the change and
	 * [4] with the signed rate; arrayData needs at least five slots. Entry [0] is left as is.
	 */
	public void calcSignRate(float iTodayPrice, float iYesterdayPrice, String[] arrayData)
	{
		float iDaebi = iTodayPrice - iYesterdayPrice;
		// The rate is always taken on the unscaled prices; a yesterday price of 0 makes this float
		// division give Infinity or NaN rather than throw.
		float fDerakRate = (iDaebi* 100) / iYesterdayPrice;
    	float fDaebiRate = 0;
    
		// The ×0.01 scaling applies only in the KOSDAQ-valued branch: with GuBun 1, a raw 250000
		// shows as "2500.00".
		fDaebiRate = (float)((double)iTodayPrice * 0.01);

		// GuBun equal to 1 also covers TYPE_ID_SEONMUL, since both ids share that value.
		if(GuBun == TYPE_ID_KOSDAQ)
		{
			String sChangePrice = String.format("%.2f", (float)((double)iDaebi * 0.01));
			String sSign = String.format("%.2f", fDaebiRate);
			// A flat price gets no prefix, while a lower price is shown as "-" plus the price, so
			// the close column carries direction.
			if( iTodayPrice > iYesterdayPrice )
				sSign = "+" + sSign;
			else if( iTodayPrice == iYesterdayPrice )
				;
			else
				sSign = "-" + sSign;
			arrayData[1] = sSign;
			arrayData[3] = sChangePrice;
		}
		else
    	{	
    		String sChangePrice = String.format("%.2f", iDaebi);
    		String sSign = String.format("%.2f", iTodayPrice);
    		if( iTodayPrice > iYesterdayPrice )
    			sSign = "+" + sSign;
    		else if( iTodayPrice == iYesterdayPrice )
    			;
    		else
    			sSign = "-" + sSign;
    		arrayData[1] = sSign;
    		arrayData[3] = sChangePrice;
    	}

    	// 2: 상승, 3: 보합, 5: 하락
    	if ( iDaebi > 0 ) 
    		arrayData[2] = String.valueOf(2);
		else if ( iDaebi == 0 )
    		arrayData[2]  = String.valueOf(3);
		else if ( iDaebi < 0 ) 
			arrayData[2]  = String.valueOf(5);
    	
		// Example: today 2500, yesterday 2450 gives change 50 and rate 50*100/2450 = 2.0408,
		// formatted "2.04" and stored as "+2.04" with sign code "2".
		String rChangeRate = String.format("%.2f", fDerakRate);
		
    	// Any rate not starting with '-' gets '+', so an unchanged price shows "+0.00".
    	if( !(rChangeRate.substring(0,1)).equals("-") )
    		rChangeRate = "+" + rChangeRate;
    		
    	arrayData[4] = rChangeRate;			
	}
	
	/**
	 * Maps units 0–3 to 4, 3, 2, 1; any other unit keeps the default 4.
	 */
	public int getChartDate(int	iUnit)
	{
		int iDate = 4;
		
		switch (iUnit)
		{
		case 0:
			iDate = 4;
			break;
		case 1:
			iDate = 3;
			break;
		case 2:
			iDate = 2;
			break;
		case 3:
			iDate = 1;
			break;
		}
		return iDate;
	}
	
	/**
	 * Unit 0 yields "1"; every other unit yields today's date from getTodayDate.
	 */
	public String getChartInterval(int iUnit)
	{
		String sDate = new String();
		
		if (iUnit == 0)
			sDate = "1";
		else {
			sDate = getTodayDate();
		}
		
		return sDate;
	}
	
	public String getPrevJongmokCode(){
		return m_sPrevJongmokCode;
	}

	/**
	 * Sets up five columns: date, close, an untitled column with zero header width, change and
	 * rate. The header and body cells both span 0 to 477 across.
	 */
	public void initSctblParam(SUIScrollTableParam _param){
		//Table Header Data Input
		Object[]	TitleCode = new Object[]{"일자","종가", "", "대비","등락률"};
		FontFactory			Header_Font	=	FontFactory.getFont(14);
		int[]				Title_Font_Size = new int[]{14, 14, 0, 14, 14};
		int[]				Align_Title	=	new int[]{Gravity.CENTER_VERTICAL  | Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL  | Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL  | Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL  | Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL  | Gravity.CENTER_HORIZONTAL};
		int[]				TileHeader_Line	= new int[]{0, 0, 1, 0, 0};
		int[]				Header_T_Width	=	new int[]{110, 110, 0, 147, 110};
		// Header rectangles run edge to edge at 50 high; the third one is zero-width to match its
		// 0 header width.
		Rect[]			Rt_t = { new Rect(0, 0, 110, 50), new Rect(110, 0, 250, 50), new Rect(250, 0, 250, 50), new Rect(250, 0, 367, 50), new Rect(367, 0, 477, 50)};
		
		//Table Content Data Input
		FontFactory			Content_Font =	FontFactory.getFont(14);

		Rect[]				Rt_body ={new Rect(0, 0, 110, 55), new Rect(110, 0, 250, 55), new Rect(250, 0, 260, 55), new Rect(260, 0, 367, 55), new Rect(367, 0, 477, 55)};
		int[]				Header_C_Number	= 	new int[]{0,0,0,0,0};
		int[]				Cell_Type			= new int[]{0,0,2,0,0}; 	//Cell Type Each Column Managed Value
		int[]				Cell_Format		= new int[]{16384, 5, 0, 4, 16};
		int					Cell_Height 	= 	55;									//Cell Height Size			
		// Column widths 110+110+40+107+110 add up to 477, the same total as the header widths
		// 110+110+0+147+110.
		int[]				Table_Width		= 	new int[]{110, 110, 40, 107, 110}; //Table Width Size 
		int[]				Align_Content	=	new int[]{Gravity.CENTER_VERTICAL, Gravity.CENTER_VERTICAL  | Gravity.RIGHT, Gravity.CENTER_VERTICAL, Gravity.CENTER_VERTICAL  | Gravity.RIGHT, Gravity.CENTER_VERTICAL  | Gravity.RIGHT};
		int[]				Label_Type		= new int[]{-1, 3, 1, 3, 3};
		int[]				TileBody_Line	= new int[]{0, 0, 1, 0, 0};

		int[]				Header_Type	= new int[]{0, 0, 0, 0, 0};
		int 					Slide						= 0;
		int 					FiX							= 0;								// FIX Value

		_param.m_iHeaderTypes = Header_Type;
		_param.m_iHeaderWidths = Header_T_Width;
		_param.m_obHeaderTitle = TitleCode;
		_param.m_uifHeaderFont = Header_Font;
		_param.m_iHeaderFontSize = Title_Font_Size;
		_param.m_iHeaderGravity = Align_Title;
		_param.m_iHeaderLine = TileHeader_Line;
		_param.m_rtHeaderCell = Rt_t;
		_param.m_iRowFormats = Cell_Format;
		_param.m_iRowTypes = Cell_Type;
		_param.m_iRowHeight = Cell_Height;
		_param.m_iRowWidths = Table_Width;
		_param.m_uifRowFont = Content_Font;
		// The row font sizes reuse the header size array, so the third column's row size is also
		// 0.
		_param.m_iRowFontSize = Title_Font_Size;
		_param.m_iRowGravity = Align_Content;
		_param.m_iRowFIDs = Header_C_Number;
		_param.m_iRowLabelType = Label_Type;
		_param.m_iRowLine = TileBody_Line;
		_param.m_rtRowCell = Rt_body;
		_param.m_iFixCount = FiX;
		_param.m_iStyle = Slide;
		_param.m_iRealtimeType = 0;
	}
	
	/**
	 * Applies a realtime packet only when GIDC is 82 and DKEY equals the selected code. An unknown
	 * selector gives a null code, so equals fails and nothing is updated.
	 */
	public void processReatTime(MTSRealtimePacket orgRealPacket, int iChartSelect, SUILabel[] myJisoolabel, 
			SUIImage signimage, SUIImage SmallImage)
	{
		// The FIDVal positions used below are fixed: 8 is the sign code, 9 is the date-time, and
		// the rest feed labels 0–6. myJisoolabel needs ten entries.
		if(orgRealPacket.GIDC == 82)
		{
			if(orgRealPacket.DKEY.equals(setJongmokCode(iChartSelect)))
			{
				String tempdata = orgRealPacket.FIDVal[8];
				signimage.setText(tempdata);	
				setBackImageUpDown(signimage, tempdata, SmallImage);

				myJisoolabel[0].setText(orgRealPacket.FIDVal[1]);
				setLabelTextColorBySign(myJisoolabel[0], orgRealPacket.FIDVal[1]);
				myJisoolabel[1].setText(orgRealPacket.FIDVal[3]);
				setLabelTextColorBySign(myJisoolabel[1], orgRealPacket.FIDVal[3]);	
				// An empty value in slot 2 is shown as "0.00"; its colour still comes from the
				// original empty string.
				if(orgRealPacket.FIDVal[2].equals(""))
					myJisoolabel[2].setText("0.00");
				else
					myJisoolabel[2].setText(orgRealPacket.FIDVal[2]);
				setLabelTextColorBySign(myJisoolabel[2], orgRealPacket.FIDVal[2]);
				myJisoolabel[3].setText(orgRealPacket.FIDVal[5]);
				setLabelTextColorBySign(myJisoolabel[3], orgRealPacket.FIDVal[5]);
				myJisoolabel[4].setText(orgRealPacket.FIDVal[6]);
				setLabelTextColorBySign(myJisoolabel[4], orgRealPacket.FIDVal[6]);
				myJisoolabel[5].setText(orgRealPacket.FIDVal[7]);
				setLabelTextColorBySign(myJisoolabel[5], orgRealPacket.FIDVal[7]);
				// A "0" in slot 4 blanks label 6 instead of showing zero.
				if(orgRealPacket.FIDVal[4].equals("0"))
					myJisoolabel[6].setText("");
				else
					myJisoolabel[6].setText(orgRealPacket.FIDVal[4]);
				setJisuDate(orgRealPacket.FIDVal[9], myJisoolabel[7], myJisoolabel[8], myJisoolabel[9]);
			}
		}
	}
	
	/**
	 * Domestic variant: it does not check GIDC, and it looks up field positions by name in
	 * m_JisuFidTable. A missing name gives a null Integer, which throws on unboxing.
	 */
	public void processReatTimeKorea(MTSRealtimePacket orgRealPacket, int iChartSelect, SUILabel[] myJisoolabel, 
			SUIImage signimage, HashMap<String, Integer> m_JisuFidTable, SUIImage SmallImage){

		if(orgRealPacket.DKEY.equals(setJongmokCode(iChartSelect)))
		{
			
			// The sign text is put on signimage before setBackImageUpDown parses it, so a
			// non-numeric code still shows but then throws NumberFormatException.
			int val = m_JisuFidTable.get("전일대비기호");
			String tempdata = orgRealPacket.FIDVal[val];
			signimage.setText(tempdata);	
			setBackImageUpDown(signimage, tempdata, SmallImage);

			myJisoolabel[0].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
			myJisoolabel[0].setText(orgRealPacket.FIDVal[m_JisuFidTable.get("현재가")]);
			myJisoolabel[2].setText(orgRealPacket.FIDVal[m_JisuFidTable.get("전일대비")]);
			setLabelTextColorBySign(myJisoolabel[2], orgRealPacket.FIDVal[m_JisuFidTable.get("전일대비")]);
			myJisoolabel[1].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);

			if(orgRealPacket.FIDVal[m_JisuFidTable.get("등락률")].equals(""))
				myJisoolabel[1].setText("0.00");
			else
				myJisoolabel[1].setText(orgRealPacket.FIDVal[m_JisuFidTable.get("등락률")]);
			
			myJisoolabel[3].setText(orgRealPacket.FIDVal[m_JisuFidTable.get("시가")]);
			setLabelTextColorBySign(myJisoolabel[3], orgRealPacket.FIDVal[m_JisuFidTable.get("시가")]);
			myJisoolabel[4].setText(orgRealPacket.FIDVal[m_JisuFidTable.get("고가")]);
			setLabelTextColorBySign(myJisoolabel[4], orgRealPacket.FIDVal[m_JisuFidTable.get("고가")]);
			myJisoolabel[5].setText(orgRealPacket.FIDVal[m_JisuFidTable.get("저가")]);
			setLabelTextColorBySign(myJisoolabel[5], orgRealPacket.FIDVal[m_JisuFidTable.get("저가")]);
			if(orgRealPacket.FIDVal[m_JisuFidTable.get("거래량")].equals("0"))
				myJisoolabel[6].setText("");
			else
				myJisoolabel[6].setText(orgRealPacket.FIDVal[m_JisuFidTable.get("거래량")]);
			// FIDVal[0] goes to setRealTimeJisuDate, which touches only the date and time labels,
			// so label 9 is not used here.
			setRealTimeJisuDate(orgRealPacket.FIDVal[0], myJisoolabel[7], myJisoolabel[8]);
		}
	}
	
	/**
	 * Up and down codes load the large and small arrow drawables, and flat clears both; any other
	 * code leaves the images as they were.
	 */
	public void setBackImageUpDown(SUIImage signimage, String tempdata, SUIImage SmallImage)
	{
		int dbData = Integer.parseInt(tempdata);
		switch(dbData)
		{
			case JongmokUtil.SIGN_UP:  //상승기호
				signimage.setBackgroundDrawable(m_Context.getResources().getDrawable(R.drawable.v_jisu_up_arrow));
				SmallImage.setBackgroundDrawable(m_Context.getResources().getDrawable(R.drawable.v_jisu_up_arrow_small));
				break;
			case JongmokUtil.SIGN_DOWN:  //하락  기호
				signimage.setBackgroundDrawable(m_Context.getResources().getDrawable(R.drawable.v_jisu_down_arrow));
				SmallImage.setBackgroundDrawable(m_Context.getResources().getDrawable(R.drawable.v_jisu_down_arrow_small));
				break;
			case JongmokUtil.SIGN_FLAT:  // 보합기호
				signimage.setBackgroundDrawable(null);
				SmallImage.setBackgroundDrawable(null);
				break;
		default:
			break;
		}
			
	}
	
	
	public void setChangeJongmok(boolean _b) {
		m_bChangeJongmok = _b;
	}
	
	/**
	 * Shorter than 8 characters updates nothing. Otherwise the first 8 go to both LabDate and
	 * LabJiyeonDate.
	 */
	public void setJisuDate(String Data, SUILabel LabDate, SUILabel LabTime, SUILabel LabJiyeonDate)
	{
		if(Data.length() < 8 )
			return;
		LabDate.setText(Data.substring(0,8));
		LabJiyeonDate.setText(Data.substring(0,8));
		// Past 8 characters, positions 8–9 are read as the hour and 10–11 as the minute, so the
		// string must then hold at least 12 characters. For example, a suffix "1430" shows "14 :
		// 30", while "99" or "88" in the hour slot shows 종료.
		if(Data.length() >= 9)
		{
			if(Data.substring(8, 10).equals("99")||Data.substring(8, 10).equals("88"))
				LabTime.setText("종료");
			else
				LabTime.setText(Data.substring(8, 10) + " : " + Data.substring(10, 12));
		}
	}
	
	/**
	 * Returns null for an unlisted selector.
	 */
	public String setJongmokCode(int Jongmok)
	{
		String JongmokCode = null;
		switch (Jongmok) 
		{
		case ENG:
			JongmokCode = "_GB#FTSE";
			break;
		case GER:
			JongmokCode = "_GR#DAX";
			break;
		case FRA:
			JongmokCode = "_FR#CAC";
			break;
		case SWI:
			JongmokCode = "_SW#SM";
			break;
		case RUS:
			JongmokCode = "_RU#RTS";
			break;
		case NIKEI:
			JongmokCode = "_JP#NI225";
			break;
		case HANGSENG:
			JongmokCode = "_HK#HS";
			break;
		case HANGSENGH:
			JongmokCode = "_HK#HIDX";
			break;
		case TAIWAN:
			JongmokCode = "_TW#WT";
			break;
		case SIMCHEON:
			JongmokCode = "_CH#SZC";
			break;
		case SANGHAE:
			JongmokCode = "_SHANG";
			break;
		case SANGHAEB:
			JongmokCode = "_CH#SHB";
			break;
		case SIMCHUNB:
			JongmokCode = "_CH#SZB";
			break;
		case INDIA:
			JongmokCode = "_IN#BOMBAY";
			break;
		case AUS:
			JongmokCode = "_AUD#XAO";
			break;
		case DAWJONES:
			JongmokCode = "_.DJI";
			break;
		case SNP500:
			JongmokCode = "_SPX";
			break;
		case NASDAQ:
			JongmokCode = "_COMP";
			break;
		case MEXICO:
			JongmokCode = "_MX#IPC";
			break;
		case CANADA:
			JongmokCode = "_CAN#COM";
			break;
		case BRAZIL:
			JongmokCode = "_BR#BOVE";
			break;
		case KOSPI:
			JongmokCode = "001";
			break;
		case KOSDAQ:
			JongmokCode = "101";
			break;		
		case KOSPI200:
			JongmokCode = "201";
			break;
		case SUNMOOL:
			JongmokCode = JongmokUtil.getFuturesCode();
			break;
		// The sector-quote selectors reuse the KOSPI and KOSDAQ codes, so packets for either pair
		// match the same key.
		case KOSPIUPJONG:
			JongmokCode = "001";
			break;
		case KOSDAQUPJONG:
			JongmokCode = "101";
			break;
		case EU50:
			JongmokCode = "_SX5E";
			break;
		case CSI300:
			JongmokCode = "_CH#000300";
			break;
		case SANGHAEA:
			JongmokCode = "_CH#SHA";
			break;
		default:
			break;
		}
		return JongmokCode;
	}
	
	/**
	 * Uses one fixed colour for a positive value, one for a negative value and a third for zero.
	 */
	public void setLabelTextColorBySign(SUILabel _label, String _source)
	{
		float	fSign = JongmokUtil.toFloat(_source);

		if (fSign > 0.f) _label.setTextColor(Color.parseColor("#ED007C"));
		else if(fSign<0.f ) _label.setTextColor(Color.parseColor("#1D4FDE"));
		else 				_label.setTextColor(Color.parseColor("#2C2C2C"));
	}
	
	public void setPrevJongmokCode(String JongmokCode){
		m_sPrevJongmokCode = JongmokCode;
	}

	/**
	 * Handles only lengths 6 and 14. A 6-character value is a time whose first two characters are
	 * the hour and next two the minute, and it leaves LabDate unchanged; any other length changes
	 * nothing.
	 */
	public void setRealTimeJisuDate(String Data, SUILabel LabDate, SUILabel LabTime)
	{
		if(Data.length() == 6)
		{			
			if(Data.substring(0, 2).equals("99")||Data.substring(0, 2).equals("88"))
				LabTime.setText("종료");
			else
				LabTime.setText(Data.substring(0, 2) + " : " + Data.substring(2, 4));
		}
		else if(Data.length() == 14)
		{			
			// In the 14-character form the first 8 characters are the date, and positions 8–11
			// follow the same hour and minute rule as the 6-character form.
			LabDate.setText(Data.substring(0,8));
			if(Data.length() < 9 )
				return;
			if(Data.substring(8, 10).equals("99")||Data.substring(8, 10).equals("88"))
				LabTime.setText("종료");
			else
				LabTime.setText(Data.substring(8, 10) + " : " + Data.substring(10, 12));
		}
		
	}
	
	/**
	 * Forwards a realtime packet to the chart only for keys known to IsJisuDKEY.
	 */
	public void updateChartRT(int iChartSelect, MTSRealtimePacket orgRealPacket, SUICustomChartView chartView){
		if(IsJisuDKEY(orgRealPacket.DKEY)) 
			chartView.OnReceivePacket(iChartSelect, orgRealPacket);	
	}
	
	/**
	 * Forwards query results only for the five listed I/O names; all other responses leave the
	 * chart untouched.
	 */
	public void updateChartTR(int iChartSelect, Object orgRealPacket, TTSNetDataController netData, SUICustomChartView chartView){
		if(netData.m_ioName.equals("C 0205 00100000")
				|| netData.m_ioName.equals("C 0209 00100000")
				|| netData.m_ioName.equals("C 0212 00100000")
				|| netData.m_ioName.equals("C 0210 00100000")
				|| netData.m_ioName.equals("C 0211 00100000"))
			chartView.OnReceivePacket(iChartSelect, orgRealPacket);
	}
	
	/**
	 * Works only on a non-empty FidTable and reads row 0 only. Column 0 is the code, 10 the sign,
	 * 11 the date-time, and 2–6, 8 and 9 feed the labels.
	 */
	public void updateJisooLabel(DataController receivedData, String str, SUILabel[] myJisoolabel, SUIImage signimage, SUIImage SmallImage){
		if(receivedData.getFidTable().rowCount > 0 && receivedData.getFidTable().columnCount > 0 )
		{
			FidTable table = receivedData.getFidTable();
			// The comparison must happen before the overwrite below, or a code change could never
			// be detected.
			if(m_sPrevJongmokCode.equals(table.get(0)[0]))
				m_bChangeJongmok = false;
			else
				m_bChangeJongmok = true;
			m_sPrevJongmokCode = table.get(0)[0];

			String tempdata = table.get(0)[10];
			signimage.setText(tempdata);	
			setBackImageUpDown(signimage, tempdata, SmallImage);

			myJisoolabel[0].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
			myJisoolabel[0].setText(table.get(0)[8]);
			myJisoolabel[1].setText(table.get(0)[9]);
			setLabelTextColorBySign(myJisoolabel[1], table.get(0)[9]);
			myJisoolabel[2].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
			// Column 5 goes to label 2, with an empty value shown as "0.00", and keeps the fixed
			// CC2 colour type instead of a sign colour.
			if(table.get(0)[5].equals(""))
				myJisoolabel[2].setText("0.00");
			else
				myJisoolabel[2].setText(table.get(0)[5]);
			myJisoolabel[3].setText(table.get(0)[2]);
			setLabelTextColorBySign(myJisoolabel[3], table.get(0)[2]);
			myJisoolabel[4].setText(table.get(0)[3]);
			setLabelTextColorBySign(myJisoolabel[4], table.get(0)[3]);
			myJisoolabel[5].setText(table.get(0)[4]);
			setLabelTextColorBySign(myJisoolabel[5], table.get(0)[4]);
			
			// A "0" in column 6 blanks label 6.
			if(table.get(0)[6].equals("0"))
				myJisoolabel[6].setText("");
			else
				myJisoolabel[6].setText(table.get(0)[6]);
			// setJisuDate writes labels 7–9, so the array needs ten entries.
			setJisuDate(table.get(0)[11], myJisoolabel[7], myJisoolabel[8], myJisoolabel[9]);
		}		
	}
	
	/**
	 * Rows are treated as newest first: each row is priced against the row after it as the
	 * previous close. The table is then handed to _array and refreshed.
	 */
	public void updateJisooTable(DataController receivedData, String str, TableData listJisuData, SUIScrollTable _array){
		if(receivedData.getFidTable().rowCount > 0 && receivedData.getFidTable().columnCount > 0 )
		{
			listJisuData.clear();
			_array.notifyDataSetChanged();
			FidTable table = receivedData.getFidTable();
			String[] temp = null;
			// Re-pricing the kept last row against the new first row happens only when the code is
			// unchanged and listJisuData still holds rows at this point.
			if(!m_bChangeJongmok)
			{
				if(listJisuData.size() > 0)
				{
					temp = listJisuData.get(listJisuData.size()-1);
					calcSignRate(Math.abs(JongmokUtil.toFloat(temp[1])), Math.abs(JongmokUtil.toFloat(table.get(0)[1])), temp);
					listJisuData.set(listJisuData.size()-1, temp);
				}
			}
			
			// Stops at rowCount-1 because the last row has no following row to price against.
			// Starting from size() means only rows beyond those already kept are appended.
			for(int j = listJisuData.size(); j < table.rowCount -1 ; j++)
			{
				String[] dataList = new String[5];
				dataList[0] = table.get(j)[0];
				dataList[1] = table.get(j)[1];
				// Math.abs drops the sign from both parsed closes, so only magnitudes are
				// compared; calcSignRate then replaces dataList[1] with the signed close.
				calcSignRate(Math.abs(JongmokUtil.toFloat(table.get(j)[1])), Math.abs(JongmokUtil.toFloat(table.get(j+1)[1])), dataList);
				listJisuData.add(dataList);
			}
			// The final row, when added, carries only date and close; slots 2–4 stay null.
			if(mbEnd)
			{
				String[] dataList = new String[5];
				dataList[0] = table.get(table.rowCount -1)[0];
				dataList[1] = table.get(table.rowCount -1)[1];
				listJisuData.add(dataList);
				mbEnd = false;
			}
			_array.setTableData(listJisuData);
			_array.notifyDataSetChanged();
		}
	}
	
	/**
	 * Static, so the flag is shared by every instance and is cleared by whichever table builder
	 * consumes it first.
	 */
	public static boolean mbEnd;

	/**
	 * Same flow as updateJisooTable, but every close first goes through makeRemoveCommaString
	 * before it is parsed or stored.
	 */
	public void updateJisooTableSunmool(DataController receivedData, String str, TableData listJisuData, SUIScrollTable _array){
		if(receivedData.getFidTable().rowCount > 0 && receivedData.getFidTable().columnCount > 0 )
		{
			listJisuData.clear();
			_array.notifyDataSetChanged();
			FidTable table = receivedData.getFidTable();
			
			String[] temp = null;
			if(!m_bChangeJongmok)
			{
				if(listJisuData.size() > 0){
					temp = listJisuData.get(listJisuData.size()-1);
					// The incoming first close is cleaned so it parses the same way as the stored
					// magnitude in temp[1].
					calcSignRate(Math.abs(JongmokUtil.toFloat(temp[1])), Math.abs(JongmokUtil.toFloat(makeRemoveCommaString(table.get(0)[1]))), temp);
					listJisuData.set(listJisuData.size()-1, temp);
				}
			}
			
			for(int j = listJisuData.size(); j < table.rowCount -1 ; j++)
			{
				String[] dataList = new String[5];
				dataList[0] = table.get(j)[0];					//시간
				// The cleaned close is stored and also parsed here. calcSignRate then overwrites
				// it with the signed, formatted close.
				dataList[1] = makeRemoveCommaString(table.get(j)[1]);
				calcSignRate(Math.abs(JongmokUtil.toFloat(dataList[1])), Math.abs(JongmokUtil.toFloat(makeRemoveCommaString(table.get(j+1)[1]))), dataList);
				listJisuData.add(dataList);
			}
			if(mbEnd)
			{
				String[] dataList = new String[5];
				dataList[0] = table.get(table.rowCount -1)[0];				//시간
				dataList[1] = makeRemoveCommaString(table.get(table.rowCount -1)[1]);
				listJisuData.add(dataList);
				mbEnd = false;
			}
			_array.setTableData(listJisuData);
			_array.notifyDataSetChanged();
		}
	}
}
