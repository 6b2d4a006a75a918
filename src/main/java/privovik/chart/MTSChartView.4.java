package privovik.chart;

import android.widget.HorizontalScrollView;
import java.text.NumberFormat;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.StringDecoder;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView {
	public int _CHART_SIZE_RIGHT_BAR_WIDTH = 74;
	
	public int		m_nCurStartOffset = 0;

	public String			m_strIOName;
	public String			m_strParam;
	public String			m_strSave;

	public int	m_nGID;
	public int m_nPeriodKind;		// 차트 기간 종류
	
	public int m_nSTAT;			// [0x02] 조회 모드
	
	public int m_nSend;			// 요청 전송 중 여부
	
	public int		m_nZoomSize;	// 현재 봉의 크기
	public int		m_nCntDataScrn;	// 화면 크기에 따른 적정 table 개수
	public int		m_nCntDataTotal;// 전체 자료 개수

	public int		m_nCntDataOverlaySet;	// 중첩 그래프 자료의 개수(현재 설정 값)
 	public int		m_nCntDataOverlayCur;	// 중첩 그래프 자료의 개수(현재 적용 값)
 	
	public	int		m_nMaxMAPeriod;			// 화면에 보이는 이평의 최대 기간

	public float	m_fBarWidth;	// 바 너비
	public float	m_fBarSpace;	// 바간의 간격
	public float	m_fTailWidth;	// 꼬리 굵기

	public boolean	m_bDrawOverlayIchmoku;	// 일목균형표 표시 여부
	
	public boolean	m_bDataReceived = false;	// 자료 수신 여부

	public TTSNetDataController	m_pDC = null;
	public MTSChartConfig	m_pConfig = null;

	public static final int[] s_nZoomLevel = {};
	public static final int[] s_nRows	= { 144, 144, 144, 144, 144, 144 };

	public static int GetDefZoomLevel() {
		return 3;
	}
	
	public static int GetMaxZoomLevel() {
		return s_nZoomLevel.length - 1;
	}

	public static int GetDefZoomSize() {
		return s_nZoomLevel[3];
	}
	
	public static int GetMaxZoomSize() {
		return s_nZoomLevel[s_nZoomLevel.length - 1];
	}

	public static int GetMinZoomSize() {
		return s_nZoomLevel[0];
	}
	
	private void EndRealtimePacket() {
		m_pDC.SendRtimeCls();
	}

	private String GetFloatString(float val) {
		String str = String.format(StringDecoder.decrypt(-799994240, 693630451, new byte[]{}, 1230416961, -584680681), val);

		int len = str.length();
		while(len > 0 && str.charAt(len-1) == '0') // 끝에 붙어있는 '0' 제거
			len--;
		
		if (len >0 && str.charAt(len-1) == '.') // '.' 제거
			len--;
		
		if (len < str.length())
			return str.substring(0, len);			
		
		return str;
	}

	private String GetNumberString3(long nVal) {
		NumberFormat fm = NumberFormat.getInstance();
		return fm.format(nVal);
	}
	
	private Object[] GetPriceValFormat(String strVal) {
		int nDigits =1, n = 0, nDecimalPlaces = 0;
		String strFormat = null;

		n = strVal.indexOf('.');
		if (n >= 0)
			nDecimalPlaces = strVal.length() - n - 1;
		n = nDecimalPlaces;
		while (n-- > 0)
			nDigits *= 10;
		if (nDecimalPlaces <=1)
			strFormat = StringDecoder.decode(1285235002, -985946868, new byte[]{}, -1246991136);
		else
			strFormat = String.format(StringDecoder.decode(2086812940, 1382408218, new byte[]{}, -358931721), nDecimalPlaces);
		return new Object[] {new Integer(nDigits), strFormat};
	}

	/**
	 * 실수형태의 스트링을 실수형태로 변경한 후 소수 자리수만큼의 배수를 곱한 후 반올림연산을 한 값을 
	 * 	long형으로 반환한다.
	 * @param strVal	변경시킬 실수 표현의 String object
	 * @param nDecimalPlacesVal	소수 자리수에 해당하는 배수(10의 거듭제곱)
	 * @return	변환된 long 값 (변환할 수 없으면 0 기준)
	 */
	private long ParseDoubleStrToLong(String strVal, int nDecimalPlacesVal) {
		double dVal = 0;
		try {
			dVal = (double)Double.parseDouble(strVal);
		} catch(NumberFormatException e) {
		}
		return (long)(dVal * nDecimalPlacesVal + 0.5);
	}
		
	/**
	 * 정수 형태의 스트링을 long형으로 변환한다.
	 * @param strVal	변경시킬 정수 표현의 String object
	 * @return	변환된 long 값 (변환할 수 없으면 0)
	 */
	private long ParseLongStr(String strVal) {
		long dVal = 0;
		try {
			dVal = Long.parseLong(strVal);
		} catch(NumberFormatException e) {
		}		
		return dVal ;
	}
	
	/**
	 * 차트 정보요청정보를 서버에 전송한다.
	 * @param bInitial	최초 조회 여부. 최초 조회가 아니면 전송 중이 아니고
	 * 			STAT에 [0x02(조회 모드)]가 된 상태에서만 요청이 이루어진다.
	 */
	private void SendRequest(boolean bInitial) {
		if (!bInitial) {
			if(m_nSend != 0)
				return;
			if ((m_nSTAT & 0x02) == 0)
				return;
		}

		m_bDataReceived = false;
		ShowActivityIndicator(true);

		if (bInitial && m_strSave != null)
			m_strSave = null;

		int nReqCntInt = m_nCntDataScrn / 2;

		if (bInitial)	// 이평 기간만큼 자료를 더 요청
			if (m_nMaxMAPeriod > 0)
				nReqCntInt = nReqCntInt + m_nMaxMAPeriod -1;
		
		int nTemp = s_nRows[m_nPeriodKind];

		if (nTemp < nReqCntInt)
			nTemp = nReqCntInt;

		String str = StringDecoder.deobfuscate(1150137885, -1076751571, -186865458, -1812358125, new byte[]{})
			+ Integer.toString(m_nPeriodKind) + StringDecoder.unscramble(575336590, -1423957936, 1079402981, new byte[]{-44})
			+ m_strParam + StringDecoder.unscramble(575336590, -1423957936, 1079402981, new byte[]{-44})
			+ Integer.toString(m_nGID) + StringDecoder.unscramble(575336590, -1423957936, 1079402981, new byte[]{-44})
			+ Integer.toString(nTemp) + StringDecoder.unscramble(575336590, -1423957936, 1079402981, new byte[]{-44})
			+ Integer.toString((bInitial) ? 0 : 2) + StringDecoder.unscramble(575336590, -1423957936, 1079402981, new byte[]{-44})// 최초 조회는 0, 추가 조회는 2
			+ ((m_strSave == null) ? StringDecoder.deobfuscate(-1920689077, 859313019, -1770365327, -8256007, new byte[0]) : m_strSave);

		m_nSend = 1;
		m_pDC.SendRequestChart(m_strIOName, str);
	}
    
	private void SetBarSize(int i) { // Zoom
		final int _RIGHT_BLANK = 0;
		int size = this.getWidth() + _RIGHT_BLANK - this._CHART_SIZE_RIGHT_BAR_WIDTH;

		m_fBarSpace = (float)i;
		if ((m_fBarWidth = (float)i - 2) < 2)	// BAR 너비가 2 이하인 경우 0 이나 음수가 되지 않도록 2 로 준다.
			m_fBarWidth = 2;
		m_fTailWidth = (m_fBarWidth >= 6) ? 2 : 1;

		m_nZoomSize = i;
		m_nCntDataScrn = size / i;
		SetScrollSize(m_nCurStartOffset);
	}

	
	private void SetBarSizeLevel(int i) { // Zoom
		if (i < 0)
			i = 0;
		else if (i >= s_nZoomLevel.length)
			i = s_nZoomLevel.length - 1;
		SetBarSize(s_nZoomLevel[i]);	// 봉의 크기
	}
	
	/**
	 *  중첩 그래프를 확장하여 보여줄 것인지를 결정한다.
	 *  일목균형표를 그리고 자료 개수가 충분한 경우에만 현재 설정 값을 적용하고,
	 *  그 외에는 0 으로 둔다.
	 */
	private void SetCntDataOverlay() {
		int n1 = m_pConfig.Ichmoku_Short_Period;
		int n2 = m_pConfig.Ichmoku_Mid_Period;
		int n = (n2 > n1) ? n2 : n1;

		if (m_bDrawOverlayIchmoku) {
			if (n2-1 + n-1 < m_nCntDataTotal) {
				n = m_nCntDataOverlaySet;
			} else
				n = 0;
		} else
			n =0;
		m_nCntDataOverlayCur = n;
	}
}
