/*
 * Keeps a newest-first array of price bars and draws it in a horizontally scrolling Android view.
 * Index 0 of m_pChartData is the latest bar and higher indices are older. OnReceivePacket appends
 * older history that SendRequest asked for. OnRealtimePacket either puts a new bar in front or
 * updates bar 0. Each onDraw turns the scroll position into m_nCurStartOffset and
 * m_nChartStartPos, then calls SetIndicatorValues to fill overlay and indicator values and the
 * visible ranges, then draws candles or a line, overlays, the indicator pane, axis labels, legends
 * and the crosshair tooltip. Nothing is drawn past the background until
 * setEnableChartTextSizeChange has created m_pPaint.
 */
package privovik.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSNetDataController;
import unnamed.DisplayScale;
import android.graphics.RectF;
import unnamed.StringDecoder;
import java.text.NumberFormat;
import java.math.BigDecimal;
import android.graphics.Color;
import android.os.Message;
import android.widget.LinearLayout;
import java.util.Calendar;
import java.util.GregorianCalendar;
import raltavio.datamanager.MTSRealtimePacket;
import unnamed.JongmokUtil;
import android.view.MotionEvent;

/**
 * 사용자 Chart 뷰
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView {

	/**
	 * Called by SetZoomLevel and SetZoomSize, only after the bar size has really changed.
	 */
	public interface OnZoomListener {
		void onZoom();
	}

	/**
	 * Called from onSizeChanged before the chart layout is rebuilt; its return value is ignored.
	 */
	public interface OnHeightChangedListener {
		boolean onHeightChanged();
	}

	/**
	 * An index into s_nZoomLevel, not a pixel size; index 3 gives 7 pixels per bar.
	 * GetDefZoomLevel returns the same literal.
	 */
	public static final int _CHART_DEF_ZOOM_LEVEL = 3;


	/**
	 * IIndicator View 크기 바 사이즈
	 */
	public static final int _CHART_SIZE_BORDER_WIDTH = 0;			//BORDER 넓이
	/**
	 * Layout sizes in pixels. They are instance fields, not constants, because
	 * ConversionToTextSize overwrites them with display-scaled values from InitChart, picking one
	 * of two sets by m_bEnableChangeTextSize.
	 */
	public int _CHART_SIZE_CHART_TOP_BAR_HEIGHT = 20;		//기준치 상단 바 높이
	public int _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = 20;	//기준치  하단 바 높이
	public int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = 20;	//보조지표 상단 바 높이
	/**
	 * Height of the coloured box behind the current-price label on the right axis, and behind the
	 * volume label in the indicator pane.
	 */
	public int _CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT =  20;//현재가 표시선 높이
	public int _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT = 0;	//보조지표 하단 바 높이
	public int _CHART_SIZE_SEP_HEIGHT = 1;					//각 IIndicator View간 구분선 높이

	/**
	 * Width of the price axis strip on the right. Chart width is the view width minus this value,
	 * both in onDraw and in SetBarSize when it counts how many bars fit on screen.
	 */
	public int _CHART_SIZE_RIGHT_BAR_WIDTH = 74;			//가격 표시선 크기(Right)

	/**
	 * Default bar spacing and widths. ConversionToTextSize rescales them; the spacing actually
	 * used comes from the zoom size in SetBarSize.
	 */
	public int _CHART_DEF_BAR_SPACE = 7;
	public int _CHART_DEF_BAR_WIDTH = 5;
	public int _CHART_DEF_TAIL_WIDTH = 1;

	public static final int _CHART_MIN_VOLUME_SIZE = 0;
	public static final int _CHART_TEXT_ALIGN_TOP = 0x00;	//최상단위치
	/**
	 * Vertical alignment flags sit in the high nibble. ChartDrawTextAtPoint tests only the
	 * horizontal bits, so text is always positioned from its top coordinate.
	 */
	public static final int _CHART_TEXT_ALIGN_MIDDLE = 0x10;//중간 위치
	public static final int _CHART_TEXT_ALIGN_BOTTOM = 0x20;	//위치
	/**
	 * Horizontal alignment uses the low bits. CENTER is tested before RIGHT, and LEFT is the
	 * fallback when neither bit is set.
	 */
	public static final int _CHART_TEXT_ALIGN_LEFT = 0x00;	//좌측에서 위치
	public static final int _CHART_TEXT_ALIGN_CENTER = 0x01;//중간 위치
	public static final int _CHART_TEXT_ALIGN_RIGHT = 0x02;	//우측

	/**
	 * Pixels per bar slot for each of the 13 zoom levels, index 0 to 12. SetBarSizeLevel clamps
	 * any index into this range before it reads the table.
	 */
	public static final int s_nZoomLevel[] = new int[] {3, 4, 5, 7, 8, 10, 12, 16, 20, 24, 28, 32, 36};	//Chart 줌레벨
	/**
	 * On-off pattern of one pixel each. initWithContext wraps it in m_pDashPath, which onDraw uses
	 * for the dashed grid lines.
	 */
	public static final float s_pDashedLine[]={1,1};															//점선 패턴
	/**
	 * Minimum row count that SendRequest asks for, indexed by m_nPeriodKind. Its seven entries
	 * cover the PERIOD_ values 0 to 6.
	 */
	public static final int[] s_nRows = {144, 144, 144, 144, 144, 144, 144};

	/**
	 * 차트 리소스 컬러 구분 설정
	 */
	public static final int CHART_COLOR_WHITE = 0;
	/**
	 * Number of colour sets. initWithContext builds s_pChartColor with exactly one entry, so
	 * m_nColorSet must stay 0.
	 */
	public static final int CHART_COLOR_MAX = 1;

	/**
	 * 차트 구분(Candle, Line)
	 */
	public static final int CHART_GRAPH_CANDLE = 0;
	/**
	 * onDraw draws in this mode whatever m_nGraphView says when the period is a single tick.
	 */
	public static final int CHART_GRAPH_LINE = 1;
	public static final int CHART_GRAPH_MAX = 2;

	/**
	 * 중첩지표 선택
	 */
	public static final int CHART_OVERLAY_MA = (1 << 0);
	/**
	 * Overlay choices are single bits. SetOverlayIndicator masks the value with 0x3F and keeps at
	 * most two set bits, lowest first. onDraw compares the stored bits with the literals 1, 2, 4,
	 * 8 and 32.
	 */
	public static final int CHART_OVERLAY_BOLLINGER_BAND = (1 << 1);
	public static final int CHART_OVERLAY_ENVELOPE = (1 << 2);
	public static final int CHART_OVERLAY_ICHMOKU = (1 << 3);
	public static final int CHART_OVERLAY_PRICE_VOLUME = (1 << 4);
	public static final int CHART_OVERLAY_PIVOT = (1 << 5);
	public static final int CHART_OVERLAY_ALL = ((1 << 6) - 1);
	public static final int CHART_OVERLAY_MAX = (1 << 6);

	/**
	 * 보조지표의 종류
	 */
	public static final int CHART_INDICATOR_NONE = 0;
	/**
	 * Sub-indicator ids 0 to 7. InitChart and SetIndicator turn 6 (basis) and 7 (open interest)
	 * into 0 unless m_bFOChart is set, and turn anything outside 0 to 7 into 0.
	 */
	public static final int CHART_INDICATOR_TRADING_VOLUME = 1;
	public static final int CHART_INDICATOR_MACD = 2;
	public static final int CHART_INDICATOR_STOCHASTICS_SLOW = 3;
	public static final int CHART_INDICATOR_RSI = 4;
	public static final int CHART_INDICATOR_ESTRANGEMENT_RATIO = 5;
	public static final int CHART_INDICATOR_BASIS  = 6;
	public static final int CHART_INDICATOR_OPEN_INTEREST = 7;
	public static final int CHART_INDICATOR_MAX = 8;

	/**
	 * 차트 주기(Tick, Sec, Minute, Hour, Day, Week, Month)
	 */
	public static final int PERIOD_TICK = 0;
	/**
	 * Period kinds are not numbered in time order. The value is sent as the period field by
	 * SendRequest and indexes s_nRows. Tick, second, minute and hour bars carry a time in nTime;
	 * day, week and month bars carry only nDate.
	 */
	public static final int PERIOD_SEC = 6;
	public static final int PERIOD_MINUTE = 4;
	public static final int PERIOD_HOUR = 5;

	public static final int PERIOD_WEEK = 2;
	public static final int PERIOD_MONTH = 1;
	public static final int PERIOD_DAY = 3;

	/**
	 * 색상
	 */
	public Paint m_pPaint;
	/**
	 * Dash effect built from s_pDashedLine. It is set on the shared m_pPaint only while the grid
	 * is drawn and cleared with setPathEffect(null) afterwards.
	 */
	public DashPathEffect m_pDashPath;
	/**
	 * Palette array indexed by m_nColorSet, built by initWithContext with
	 * ChartColorInfo.GetColorInfo.
	 */
	public ChartColorInfo[] s_pChartColor;

	//보조지표별(이평선, 볼린저밴드, 엔벨롭,일목균형표, table1,2,3) 지표 그리기 선언 여부(중첩지표)
	public boolean m_bDrawOverlayMA;
	/**
	 * One flag per overlay kind; SetOverlayIndicator sets them together with
	 * m_nOverlayIndicatorSet. The pivot overlay has no flag here, although it still takes a slot
	 * in m_nOverlayIndicatorSet.
	 */
	public boolean m_bDrawOverlayBollingerBand;
	public boolean m_bDrawOverlayEnvelope;
	public boolean m_bDrawOverlayIchmoku;
	public boolean m_bDrawOverlayPriceVolume;

	//중첩지표 설정
	public int m_nOverlayIndicator;
	/**
	 * Holds the selected overlay bits, at most two. Position k in this array is also the first
	 * index of ChartData.fOverlayVal, so both SetIndicatorValues and onDraw read overlay k's
	 * values from fOverlayVal[k].
	 */
	public int[] m_nOverlayIndicatorSet = new int[2];
	public int m_nCntOverlayIndicator;

	/**
	 * With this flag set, each history bar carries 8 fields instead of 6. It also picks the future
	 * and option field tables in OnRealtimePacket, and allows indicators 6 and 7.
	 */
	public boolean m_bFOChart;

	//연결된 chartinfo
    public ChartData[] m_pChartData;

    //조회 데이터 수
    public int m_nCntDataTotal;
    /**
     * Number of bar slots across the chart width. SetBarSize computes it as the chart width
     * divided by the zoom size. Loops walk from m_nChartStartPos down through this many bars.
     */
    public int m_nCntDataScrn;				//실제 필요 데이터
    /**
     * Empty slots kept to the right of the newest bar so that the ichimoku leading spans can run
     * ahead of it. SetCntDataOverlay sets it to m_nCntDataOverlaySet or to 0.
     */
    public int m_nCntDataOverlayCur;
    public int m_nCntDataOverlaySet;
    /**
     * Number of slot positions the scroll range covers, including bars held back and overlay
     * slots. SetScrollSize turns it into the content width.
     */
    public int m_nCntDataScroll;			//스크롤 진행 데이터 수
    /**
     * Bars from index 0 up to this count may be drawn. SetScrollSize lowers it while more history
     * can still arrive, so the held-back oldest bars are never shown.
     */
    public int m_nCntDataDraw;			//화면에 그림
    
    //zoom 관련
    public int m_nZoomSize;		//차트 줌 사이즈
	/**
	 * Last point used by the drawing loops. Each polyline takes it as the start of its next
	 * segment. Other code also writes it after drawing lines, so its value between draws carries
	 * no meaning.
	 */
	public float m_fLinePosX;		//십자선 X좌표
	public float m_fLinePosY;		//십자선 y좌표
	public boolean m_bCrossLine;	//십자선 표시 여부
	/**
	 * SetBarSize derives these from the zoom size: bar width is the spacing minus 2 but at least
	 * 2, and the wick (tail) is 2 pixels wide when the bar is 6 or more, otherwise 1.
	 */
	public float m_fBarWidth;
	public float m_fBarSpace;
	public float m_fTailWidth;
	/**
	 * Width last given to SetContentSize. GetContentSizeWidth returns it, and onDraw uses it to
	 * clamp the scroll translation.
	 */
	public float m_fContentWidth;
	public float m_fContentOffset;

	//현재 차트 종류 확인 변수
	public int m_nPeriodKind;			//현재 차트 기간단위 구분 값
	/**
	 * Multiplier of the period, for example 5 for 5-minute bars. SetChartParam reads it from the
	 * parameter string for tick, minute, hour and second charts.
	 */
	public int m_nPeriodVal;			//현재 차트 기간값
	public int m_nGraphView;	//캔들 종류 (Candle, Line)
	public int m_nColorSet;	//차트 컬러 값(Basic, Gray)
	/**
	 * When true, prices are kept as plain integers. Otherwise they are stored multiplied by
	 * m_nPriceDecimalPlacesVal and shown as integer part plus m_strPriceStrFormat applied to the
	 * remainder.
	 */
	public boolean m_bIntPrice;			//가격 단위
	/**
	 * Ten to the power of the decimal count. A first price of 123.45 makes it 100, so that price
	 * is stored as 12345. InitData resets it to 1 so that the next history packet sets it again.
	 */
	public int m_nPriceDecimalPlacesVal;	//소수점 자리수
	public String m_strPriceStrFormat;		//소수점 가격 포맷

	public int m_nIndicatorView;			//보조지표 종류
	/**
	 * Volume range of the bars on screen, including volume moving averages when they are drawn.
	 * SetIndicatorValues resets it before every draw and forces the minimum to 0 for the volume
	 * view.
	 */
	public int m_nMaxTradingVolume;		//보조지표 거래량    Data중 화면에서 가장 큰 값
	public int m_nMinTradingVolume;		//보조지표 거래량 Data중 화면에서 가장 작은 값
	public float[] m_fMaxIndicatorVal;
	public float[] m_fMinIndicatorVal;
	public int m_nIndicatorHeight;

	/**
	 * Vertical range of the main pane. SetIndicatorValues widens it with the visible overlay
	 * values and pads it when it is flat, so bars and overlays always fit between the top and
	 * bottom grid lines.
	 */
	public int m_nHighestPrice;				//기준지표 최고가격 Data중 화면에서 가장 큰 값
	public int m_nLowestPrice;				//기준지표 최저가격 Data중 화면에서 가장 작은 값
	/**
	 * Only gates long-press scheduling in touchesBegan. A crosshair that is already shown stays up
	 * until the touch ends.
	 */
	public boolean m_bEnableCrossLine;			//십자선 사용 여부
	public boolean m_bScroll;
	public boolean m_bDrawEnabled;
	/**
	 * Status from the server. Bit 0x02 set means older history can still be requested;
	 * SendRequest, SetScrollSize and onDraw all test it. It starts at 0xFF, and AllDataReceived
	 * reports when the bit is clear.
	 */
	public int m_nSTAT;
	public boolean m_bEnableChangeTextSize;
	/**
	 * Count of moving-average periods above zero, set by OnConfigChanged. The tooltip uses it to
	 * reserve one line per active average.
	 */
	public int m_nCntActMA;
	
	/**
	 * A child view whose width is set to the content width so the HorizontalScrollView has
	 * something to scroll. initWithContext must create it before any SetContentSize call.
	 */
	public MTSChartScrollSizeView m_pScrollSizeView;
	/**
	 * Element 0 is the close of the newest bar at or right of the visible area. Element 1 is the
	 * signed move from the nearest earlier bar with a different close; onDraw colours the
	 * current-price box red for a move of 0 or more and blue for a negative one.
	 */
	public int[] m_nCurPriceInfo;	//현재가 표시관련 (Data값, color, y좌표)

	//Multi Touch 관련
	public int m_PreZoomLv = 0;
	/**
	 * Finger distance and zoom size captured at the first two-finger move. Later moves zoom
	 * relative to these values.
	 */
	public float m_PreXYDistance = 0;
	public PointF m_ptPrevTouch;
	public PointF m_ptTouch;
	public boolean m_bMultiTouched = false;
	public boolean m_bWaitLongPress;
	/**
	 * Index of the bar at the right edge of the chart. A negative value means empty ichimoku slots
	 * are on screen. OnRealtimePacket shifts both offsets by one when a new bar arrives while the
	 * user is scrolled back.
	 */
	public int m_nPrevStartOffset;
	public int m_nCurStartOffset;
	/**
	 * X of the left edge of the leftmost slot's bar, computed at the start of onDraw. Every
	 * series, the tooltip and the time labels take their positions from it.
	 */
	public float m_xpOrg;
	/**
	 * Longest lookback needed by the selected overlays. SendRequest asks for that many extra rows
	 * on the first query, and SetScrollSize holds back bars that lack a full lookback.
	 */
	public int m_nMaxMAPeriod;
	/**
	 * Set when a history reply arrives. If the reply contained no bars, onDraw then shows a
	 * message box instead of an empty chart.
	 */
	public boolean m_bDataReceived;
	public int m_nIndicatorTotalHeight;
	/**
	 * Size of the indicator pane: a positive value is a height in pixels, a negative value is a
	 * percentage of the view height, and 0 means no pane. The initial -33 gives a pane a third of
	 * the view high.
	 */
	public int m_nIndicatorSize;	//중첩지표 그래프 그리기 위해 필요한 변수
	public int m_nHighestPriceVal;
	public int m_nLowestPriceVal;
	
	/**
	 * Pixels per price unit in the main pane. A price p is drawn at y = (m_nHighestPrice - p) *
	 * m_fVertUnit + top bar height.
	 */
	public float m_fVertUnit;	//차트기준선 그림 단위 크기
	/**
	 * Height of the main pane, which is the view height minus the indicator pane; the indicator
	 * pane starts at this y.
	 */
	public int m_nChartHeight;	//기준선 그릴 영역 전체 크기
	/**
	 * Index of the leftmost bar on screen, equal to m_nCurStartOffset + m_nCntDataScrn - 1.
	 * Drawing loops visit m_nChartStartPos - n for n = 0, 1, ... while moving x to the right.
	 */
	public int m_nChartStartPos;

	/**
	 * Sent in each request. SetChartParam also treats values 3001 to 3005 as integer-priced
	 * series.
	 */
	public int m_nGID;
	/**
	 * 차트 조회 값 설정
	 */
	public int m_nSend;
	/**
	 * Passed unchanged to SendRequestChart as the request name.
	 */
	public String m_strIOName;
	public String m_strParam;
	/**
	 * Continuation field taken from field 5 of each reply and sent back with the next additional
	 * request. It is cleared on a first query and whenever a reply arrives.
	 */
	public String m_strSave;

	/**
	 * Up to six moving-average periods from the config; a value of 0 or less disables that line
	 * everywhere.
	 */
	public int[] m_nMAPeriod;		//이동 평균선 기간 값 설정
	public int[] m_nEstrangementRatioPeriod;		//이격도 기간 값 설정
	
	//계산된 중첩지표 값 (MA, Bollinger band, Envelope참조)
	public float[][] m_fOverlayVal;

	/**
	 * Optional; ShowActivityIndicator toggles its visibility while a request is in flight.
	 */
	public ProgressBar m_pProgressBar;

	public TTSNetDataController m_pDC;
	public MTSService m_pService;

	//Handler
	public Handler m_ChartMsgHandler;

	/**
	 * Per-price-block volume totals for the volume-by-price overlay. SetIndicatorValues resets it
	 * with InitPrice, fills it with AddVolume and then calls SetPercent.
	 */
	public MTSChartVolumePriceInfo m_pVolumePriceInfo;

	/**
	 * touchesBegan posts the long-press message for the down time plus both timeouts, so a finger
	 * held about 300 ms without moving more than 10 px turns on the crosshair.
	 */
	public int m_nTapTimeout;
	public int m_nLongPressTimeout;

	/**
	 * 옵션 변수
	 */
	public int m_nCntMA;
	/**
	 * Both counts are fixed by OnConfigChanged, at 6 averages and 3 estrangement periods, matching
	 * the array sizes allocated in initWithContext.
	 */
	public int m_nCntEstrangementRatio;
	public MTSChartLineConfig m_pLineConfig;
	public MTSChartConfig m_pConfig;

	/**
	 * Both listeners are optional and null-checked before use.
	 */
	public OnHeightChangedListener m_HeightChangedListener;

	public OnZoomListener m_ZoomListener;

    /**
     * Height to use while getHeight() still returns 0. InitChart, SetSize and onSizeChanged keep
     * it current.
     */
    public int m_nInitViewHeight;
	public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;
	/**
	 * Ticks already merged into bar 0 of a multi-tick chart. OnRealtimePacket starts a new bar
	 * once it reaches m_nPeriodVal.
	 */
	public int m_nLastTickCount;

	/**
	 * Highest and lowest close of the drawn bars on screen. They bound the volume-by-price blocks,
	 * and a lowest value of 0 means none found yet.
	 */
	public int m_nHighestClosingPrice;
	public int m_nLowestClosingPrice;


	/**
	 * All three constructors only differ in how the superclass is built; initWithContext then sets
	 * every default the same way.
	 */
	public MTSChartView(Context context) {
		super(context);
		initWithContext(context);
	}
	
	public MTSChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public MTSChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	/**
	 * Treats yp as the top of the text. The baseline is moved down by the scaled font size, 13 or
	 * 12, before drawing. Alignment is written onto the paint passed in and stays there after the
	 * call. The return value is the measured width rounded to whole pixels; legend code adds it
	 * plus a gap to move the next item right.
	 */
	private int ChartDrawTextAtPoint(Canvas canvas, Paint pPaint, float xp, float yp, String strText, int nAlign) {
		//텍스트 기준 좌표 셋팅 조정 해야함
		float txTextPos = xp;

		float tyTextPos = yp + DisplayScale.scaleFontLarge(m_bEnableChangeTextSize ? 13.0f : 12.0f);

		//캔버스 안에 폰트 길이 안에 들어온 데이터 값 추출 (반올림)
		int textLen = (int)(pPaint.measureText(strText) + 0.5f);

		//텍스트 위치 정렬 방법에 따라 액션 처리를 결정한다.
		if ((nAlign & _CHART_TEXT_ALIGN_CENTER) != 0) {
			//중앙 align 처리
			pPaint.setTextAlign(Paint.Align.CENTER);
		}
		else if ((nAlign & _CHART_TEXT_ALIGN_RIGHT) != 0) {
			//오른쪽 align 처리
			pPaint.setTextAlign(Paint.Align.RIGHT);
		}
		else {
			//왼쪽 align 처리 즉 초기 값(Default 값)
			pPaint.setTextAlign(Paint.Align.LEFT);
		}

		//텍스트 그리기
		canvas.drawText(strText, txTextPos, tyTextPos, pPaint);	
		return textLen;
	}
	
	//텍스트 사이즈 변환 적용
	 private void ConversionToTextSize() {
	    	// Chooses one of two display-scaled size sets, the larger when m_bEnableChangeTextSize
	    	// is on. InitChart calls it first, so later layout maths such as SetBarSize uses the
	    	// updated axis width. The tail width is scaled from 1 in both modes.
	    	if(m_bEnableChangeTextSize) {
				//chartview 내부
				_CHART_SIZE_CHART_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(13);
				_CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(20);
				_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(20);
				_CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT = DisplayScale.scaleYPixel(15);
				_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(0);
				_CHART_SIZE_SEP_HEIGHT = DisplayScale.scaleYPixel(1);

				_CHART_SIZE_RIGHT_BAR_WIDTH = DisplayScale.scaleXPixel(74);

				_CHART_DEF_BAR_SPACE = DisplayScale.scaleYPixel(7);
				_CHART_DEF_BAR_WIDTH = DisplayScale.scaleXPixel(5);
			}
		else {
			_CHART_SIZE_CHART_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(12);
			_CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(15);
			_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(12);
			_CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT = DisplayScale.scaleYPixel(13);
			_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(0);
			_CHART_SIZE_SEP_HEIGHT = DisplayScale.scaleYPixel(1);

			_CHART_SIZE_RIGHT_BAR_WIDTH = DisplayScale.scaleXPixel(70);

			_CHART_DEF_BAR_SPACE = DisplayScale.scaleYPixel(5);
			_CHART_DEF_BAR_WIDTH = DisplayScale.scaleXPixel(3);
		}
		_CHART_DEF_TAIL_WIDTH = DisplayScale.scaleXPixel(1);
	 }

	/**
	 * Draws the crosshair at the touch point and a box of values for the bar under it. The
	 * vertical line follows the finger's x, the bar index comes from x, and the horizontal line
	 * snaps to that bar's close. The box lists date and time, open, high, low and close with their
	 * change against the previous bar's close, volume relative to the previous bar, the close
	 * against the visible price range, and each active moving average.
	 */
	private void DrawCrossLineToolTip(Canvas canvas, RectF rcClnt, int nChartWidth, int nChartTopBarHeight)
	{
		RectF rcBox = new RectF();
		if(!m_bCrossLine) return;
		// Left edge of slot 0, which is the first bar's left side minus half the gap between bars.
		// With m_xpOrg 10, spacing 7 and bar width 5, fTemp is 9, and a touch at x 30 gives slot
		// (30 - 9) / 7 = 3.
		float fTemp = m_xpOrg - (int)(m_fBarSpace-m_fBarWidth)/2;
		int nIdx = (int)m_ptTouch.x;
		// A touch in the price axis strip, or left of the chart, draws nothing.
		if(nIdx < 0 || nIdx >= 0+nChartWidth) return;
		m_pPaint.setStrokeWidth(1.0f);
		m_pPaint.setPathEffect(null);
		m_pPaint.setStyle(Paint.Style.STROKE);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);

		// The half pixel centres a 1-pixel line on a pixel column.
		float xp = (float)(nIdx)+0.5f;
		m_fLinePosX = xp;m_fLinePosY = 0;
		canvas.drawLine(xp, 0, xp, rcClnt.height()-0, m_pPaint);
		m_fLinePosX = xp;m_fLinePosY = rcClnt.height()-0;
		int i = -1;
		// Slots count from the left, so the bar index is m_nChartStartPos - i. The vertical line
		// stays but no box is drawn for a touch left of slot 0, on an empty ichimoku slot (index
		// below m_nCurStartOffset), or on a held-back bar.
		if(m_ptTouch.x >= fTemp) i = (int)((m_ptTouch.x-fTemp)/m_fBarSpace);
		if(i < 0 ||  m_nChartStartPos-i < 0 || m_nChartStartPos-i < m_nCurStartOffset || m_nChartStartPos-i >= m_nCntDataDraw) return;
		ChartData pSrcData = m_pChartData[m_nChartStartPos-i];

		// Uses the same price-to-y mapping as the candles, so the horizontal line passes through
		// the bar's close.
		float fChartYPos = (int)(((float)m_nHighestPrice-pSrcData.nClosingPrice) * m_fVertUnit) + 0 + nChartTopBarHeight + 0.5f;
		m_fLinePosX = 0;m_fLinePosY = fChartYPos;
		canvas.drawLine(0, fChartYPos, 0+nChartWidth, fChartYPos, m_pPaint);
		m_fLinePosX = 0+nChartWidth;m_fLinePosY = fChartYPos;

		// Header height, box width, base height, column gap and text line height, in two sizes
		// that follow the text-size mode.
		int nBoxHeight,nBoxWidth,nStt,nTxtHeight,nHeight, nGap;
		if(m_bEnableChangeTextSize) {
			nStt = DisplayScale.scaleYPixel(18);nBoxWidth = DisplayScale.scaleXPixel(230);nHeight = DisplayScale.scaleYPixel(79); nGap = DisplayScale.scaleXPixel(7); DisplayScale.scaleXPixel(5); nTxtHeight = 17;
		} else {
			nStt = DisplayScale.scaleYPixel(15);nBoxWidth = DisplayScale.scaleXPixel(195);nHeight = DisplayScale.scaleYPixel(60); nGap = DisplayScale.scaleXPixel(4); DisplayScale.scaleXPixel(3); nTxtHeight = 13;
		}
		int nLineHeight = DisplayScale.scaleYPixel(nTxtHeight);
		// Base height plus three text lines. One more line per active moving average, and a small
		// spacer, is added only when the moving-average overlay is shown.
		nBoxHeight = nHeight + nLineHeight * 3;
		if(m_bDrawOverlayMA && m_nCntActMA > 0) {
			if(m_bEnableChangeTextSize) {
				nBoxHeight += (nLineHeight * m_nCntActMA + DisplayScale.scaleYPixel(9));
			} else {
				nBoxHeight += (nLineHeight * m_nCntActMA + DisplayScale.scaleYPixel(5));
			}
		}

		// The tooltip goes left of the vertical line, or right of it when there is no room on the left
		int ipBox;
		// Preferred place is left of the line. With line x 300.5, box width 195 and a 5 px margin,
		// the box starts at 100.
		int ipBoxY;
		double dxp = (double)(xp);
		if(m_bEnableChangeTextSize) {
			ipBox = (int)(dxp-0.5) - nBoxWidth - DisplayScale.scaleXPixel(10);
			ipBoxY = DisplayScale.scaleYPixel(3) + 0;
		} else {
			ipBox = (int)(dxp-0.5) - nBoxWidth - DisplayScale.scaleXPixel(5);
			ipBoxY = DisplayScale.scaleYPixel(2) + 0;
		}
		// With no room on the left the box moves right of the line. If it would then run past the
		// view, it is pinned to x 0.
		if(ipBox < 0){
			if(m_bEnableChangeTextSize) {
				ipBox = nIdx + DisplayScale.scaleXPixel(10);
			} else {
				ipBox = nIdx + DisplayScale.scaleXPixel(6);
			}
			if(ipBox > (0+rcClnt.width()-nBoxWidth)) ipBox = 0;
		}
		// Column widths measured from label strings obtained from StringDecoder. The rate column
		// is sized by the wider of two such strings.
		float fWidPt = m_pPaint.measureText(StringDecoder.decode(887457954, 180254545, -865642629, new byte[]{}));
		float fWidOvW = m_pPaint.measureText(StringDecoder.decode(new byte[]{}, -291311507, -2125900729));
		float fWidPtW = m_pPaint.measureText(StringDecoder.decode(new byte[]{}, -737721641, 2019862116));
		float fWidW = fWidOvW < fWidPtW ? fWidPtW : fWidOvW;
		// Right-aligned columns: rate, marker, value
		float fLeftRate = (float)ipBox		+ (nBoxWidth-nGap-1);
		// Columns are laid out leftward from the box's right edge: the rate is right-aligned at
		// fLeftRate, a marker string ends one width before it, and the value ends fPt before that.
		float fLeftPt = fLeftRate - fWidW;
		float fLeft = fLeftPt - fWidPt;

		// Header band in the tooltip-top colour, then the body in the background colour, then a
		// 1-pixel border offset by half a pixel so it lands on pixel centres.
		rcBox.set(ipBox, ipBoxY, ipBox+nBoxWidth, ipBoxY+nStt);
		m_pPaint.setStyle(Paint.Style.FILL);

		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipTop);
		canvas.drawRect(rcBox,m_pPaint);
		rcBox.set(ipBox, ipBoxY+nStt, ipBox+nBoxWidth,ipBoxY+nStt+nBoxHeight-nStt);
		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
		canvas.drawRect(rcBox,m_pPaint);

		rcBox.set(ipBox+0.5f, ipBoxY+0.5f, ipBox+nBoxWidth-1+0.5f, ipBoxY+nBoxHeight-1+0.5f);
		m_pPaint.setStyle(Paint.Style.STROKE);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
		canvas.drawRect(rcBox, m_pPaint);

		int xp1 = ipBox + nGap;

		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);

		// nDate packs year*10000 + month*100 + day and nTime packs hour*10000 + minute*100 +
		// second, so a time of 93015 splits into 9, 30 and 15. Intraday period kinds show both;
		// the others show only the date.
		String strText;
		// Period kinds 0, 4, 5 and 6 show the time as well as the date
		if(m_nPeriodKind == PERIOD_TICK || m_nPeriodKind == PERIOD_MINUTE || m_nPeriodKind == PERIOD_HOUR || m_nPeriodKind == PERIOD_SEC)
			strText = String.format(StringDecoder.decode(1353473237, new byte[]{}, -246462575),
					pSrcData.nDate / 10000, (pSrcData.nDate / 100) % 100, pSrcData.nDate % 100, pSrcData.nTime / 10000, (pSrcData.nTime / 100) % 100, pSrcData.nTime % 100);
		else
			strText = String.format(StringDecoder.decode(-2039194332, -770068623, -70523536, new byte[]{}),
					pSrcData.nDate / 10000, (pSrcData.nDate / 100) % 100, pSrcData.nDate % 100);

		// First text row sits just below the top of the box; each later row moves down by one
		// scaled line height.
		float yp1 = ipBoxY + DisplayScale.scaleYFloat(m_bEnableChangeTextSize ? 4.0f : 2.0f);
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1, yp1,strText,_CHART_TEXT_ALIGN_LEFT);

		int nSrcPrice;
		ChartData pSrcData2 = null;
		yp1 += DisplayScale.scaleYFloat(m_bEnableChangeTextSize ? 22.0f : 15.0f);
		// The previous bar is the next older one at index + 1. For the oldest loaded bar there is
		// none, and every change column is left out.
		if(m_nChartStartPos-i+1 < m_nCntDataTotal) {
			pSrcData2 = m_pChartData[m_nChartStartPos-i+1];
			nSrcPrice = pSrcData2.nClosingPrice;
		} else {
			nSrcPrice = 0;
		}
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(-1351774357, new byte[]{}, 1620589925, 1822088941, 762607480),_CHART_TEXT_ALIGN_LEFT);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nOpeningPrice);
		else
			strText = GetNumberString3((pSrcData.nOpeningPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nOpeningPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),_CHART_TEXT_ALIGN_RIGHT);
			// Change in percent against the previous close: an open of 10,500 after a close of
			// 10,000 gives 5.0.
			double dRate = ((double)(pSrcData.nOpeningPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(1434706726, 1485657912, new byte[]{}),_CHART_TEXT_ALIGN_LEFT);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nHighestPrice);
		else
			strText = GetNumberString3((pSrcData.nHighestPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nHighestPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),_CHART_TEXT_ALIGN_RIGHT);
			double dRate = ((double)(pSrcData.nHighestPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(489151821, 1563201305, new byte[]{}, -1070386937, 691173958),_CHART_TEXT_ALIGN_LEFT);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nLowestPrice);
		else
			strText = GetNumberString3((pSrcData.nLowestPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nLowestPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),_CHART_TEXT_ALIGN_RIGHT);
			double dRate = ((double)(pSrcData.nLowestPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(new byte[]{}, 30941024, -116286300, 1562642781),_CHART_TEXT_ALIGN_LEFT);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nClosingPrice);
		else
			strText = GetNumberString3((pSrcData.nClosingPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nClosingPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),_CHART_TEXT_ALIGN_RIGHT);
			double dRate = ((double)(pSrcData.nClosingPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(-1791970984, new byte[]{}, -1891404332),_CHART_TEXT_ALIGN_LEFT);
		strText = GetNumberString3(pSrcData.nTradingVolume);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),_CHART_TEXT_ALIGN_RIGHT);
			// Unlike the price rows, volume shows a ratio rather than a change: 1,500 after 1,000
			// gives 150.
			double dRate = ((double)(pSrcData.nTradingVolume)) / ((double)pSrcData2.nTradingVolume) * 100.0;
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
		}
		// Position of this close against the lowest low and the highest high among the drawn bars,
		// in percent. A close of 11,000 with a low of 10,000 and a high of 12,000 gives 10 and
		// about -8.33.
		float ff1 = 1.0f*pSrcData.nClosingPrice/m_nLowestPriceVal - 1.0f;
		float ff2 = 1.0f*pSrcData.nClosingPrice/m_nHighestPriceVal - 1.0f;
		ff1 *= 100;
		ff2 *= 100;
		yp1 += nLineHeight;
		strText = String.format(StringDecoder.decode(new byte[]{}, -1043391472, 571739544, -1329159547),ff1,ff2);
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,strText,_CHART_TEXT_ALIGN_LEFT);

		// Moving-average rows need the index of the MA slot in fOverlayVal. If MA is not among the
		// selected overlays, the method stops here with the box already drawn.
		if(m_bDrawOverlayMA && m_nCntActMA > 0) {
			int nMAOverlay;
			double dNowPrice = (double)pSrcData.nClosingPrice;
			int idx, j, k;
			for(idx = 0; idx < m_nCntOverlayIndicator; idx++) {
				if(m_nOverlayIndicatorSet[idx] == CHART_OVERLAY_MA) break;
			}
			if(idx >= m_nCntOverlayIndicator) return;
			nMAOverlay = idx;
			if(m_bEnableChangeTextSize) {
				yp1 += DisplayScale.scaleYFloat(9.0f);
			} else {
				yp1 += 9.0f;
			}
			// Disabled periods are skipped without a line, so the rows match the m_nCntActMA lines
			// reserved in the box height.
			for( idx = 0; idx < m_nCntMA; idx++) {
				j = m_nMAPeriod[idx];
				if(j <= 0) continue;
				yp1 += nLineHeight;
				strText = String.format(StringDecoder.decode(new byte[]{}, 1196795286, 1551153018, 1240483327, 467652300), j);
				ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,strText,_CHART_TEXT_ALIGN_LEFT);
				k = m_nChartStartPos - i;
				// A value is printed only where the bar has a full lookback of j bars inside the
				// loaded data; otherwise the row shows only its period label.
				if(k < m_nCntDataDraw) {
					if((k+j-1) < m_nCntDataTotal) {
						double dMAVal = pSrcData.fOverlayVal[nMAOverlay][idx];
						long nVal;
						long nDiv;
						// Integer-priced series show the average with three fractional digits:
						// 10,123.4567 becomes 10123457, printed as 10,123 plus the remainder 457.
						// Scaled series round to the stored unit and split by
						// m_nPriceDecimalPlacesVal.
						if(m_bIntPrice) {
							nVal = (long)(1000.0 * dMAVal + 0.5);
							nDiv = 1000L;
						} else {
							nVal = (long)(dMAVal +0.5);
							nDiv = m_nPriceDecimalPlacesVal;
						}
						// Change of the average against the bar's close, in percent.
						double dRate = (dMAVal - dNowPrice) * 100.0 / dNowPrice;
						strText = GetNumberString3(nVal / nDiv);
						if(m_bIntPrice) {
							k = (int)(nVal % 1000L);
							strText += String.format(StringDecoder.decode(448655578, 18117465, -445640639, new byte[]{}), k);
						} else  {
							k = (int)(nVal % m_nPriceDecimalPlacesVal);
							strText += String.format(m_strPriceStrFormat, k);
						}
						ChartDrawTextAtPoint(canvas, m_pPaint, fLeft,yp1,strText,_CHART_TEXT_ALIGN_RIGHT);
						ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),_CHART_TEXT_ALIGN_RIGHT);
						strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
						ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,_CHART_TEXT_ALIGN_RIGHT);
					}
				}
			}
		}
	}                // 보조지표의 최소값

	/**
	 * Draws the selected sub-indicator in the pane under the main chart, after SetIndicatorValues
	 * has filled the values and m_fMin/MaxIndicatorVal. Each value v maps to y = pane top + sep +
	 * (inner bottom - (v - min) * inner height / (max - min)). Reference lines are drawn only when
	 * their level lies in the range. Each series is a polyline across the visible slots that skips
	 * bars without a value.
	 */
	private void DrawIndicatorArea(Canvas canvas, int nChartWidth)
	{
		RectF rect = new RectF();
		float ix, fy;
		boolean bInit;

		// Also returns when there is no pane, since m_nIndicatorTotalHeight is 0 then.
		if (m_pChartData == null || m_nIndicatorTotalHeight <= 0)
			return;

		int m_nIndicatorView = this.m_nIndicatorView;
		int nWindow = 0;
		// Top of the pane; nWindow is always 0, so this equals the main pane height.
		float fHeightOffset = m_nChartHeight + nWindow;
		float xp_Offset = m_xpOrg;

		// Other Indicator Initialize
		m_pPaint.setStrokeWidth(1);
		m_pPaint.setPathEffect(null);

		// Volume bars and the MACD histogram start at the bar's left edge. Line indicators start
		// at the bar's centre, half a bar width to the right.
		ix = xp_Offset + (m_nIndicatorView != CHART_INDICATOR_TRADING_VOLUME && m_nIndicatorView != CHART_INDICATOR_MACD ? (int)(m_fBarWidth / 2.0f) : 0f);

		if (m_nIndicatorView == CHART_INDICATOR_TRADING_VOLUME)
		{
			int direction = 0;		// Mark : - Value는 거래량이 작음울의미고 + Value는 거래량이 큼을의미함.
			int lastValue = 0;
			int lastDirection = 1;
			// 시작 위치 Data와 거래량이 다른 다음 Data로 초기 방향을 구함
			if (m_nChartStartPos >= 0 && m_nChartStartPos < m_nCntDataTotal)
			{
				// Seeds the colour direction from the leftmost bar against the next older bar
				// whose volume differs: higher volume gives 1 (red), lower gives -1 (blue).
				int sdIndex = m_nChartStartPos;
				ChartData sd=m_pChartData[sdIndex];
				for (int i=1; m_nChartStartPos+i<m_nCntDataTotal; i++)
				{

					ChartData sdpN = m_pChartData[m_nChartStartPos+i];
					if (sd.nTradingVolume != sdpN.nTradingVolume)
					{
						lastValue = sdpN.nTradingVolume;
						direction = sd.nTradingVolume > sdpN.nTradingVolume ? 1 : -1;
						break;
					}
				}
			}

			// n walks slots left to right while the bar index m_nChartStartPos - n walks toward
			// newer bars; the loop ends before negative (empty ichimoku) indices.
			for (int n = 0; n < m_nCntDataScrn && m_nChartStartPos - n >= 0; n++, ix += m_fBarSpace)
			{
				// 데이터 없는 부분 처리
				if( m_nChartStartPos-n >= m_nCntDataTotal )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];

				// Colour type 1 follows the candle: close minus open, then the change against
				// older closes or their own candles, and finally the last direction used. The
				// other type follows whether volume rose or fell against the previous bar in this
				// scan.
				if( m_pConfig.TradingVolume_ColorType == 1 )
				{
					direction = pData.nClosingPrice - pData.nOpeningPrice;
					if( direction == 0 )
					{
						for (int i=1; m_nChartStartPos-n+i<m_nCntDataTotal; i++)
						{
							ChartData sdpN = m_pChartData[m_nChartStartPos-n+i];

							direction = pData.nClosingPrice-sdpN.nClosingPrice;
							if( direction==0 ) {
								direction = sdpN.nClosingPrice - sdpN.nOpeningPrice;
							}
							if( direction!=0 ) {
								break;
							}
						}
					}
					if( direction == 0 ) direction = lastDirection;
					lastDirection = direction;
				}
				else						// Mark : 거래량 값으로 Color설정할시..
				{
					if (pData.nTradingVolume != lastValue)
					{
						direction = pData.nTradingVolume > lastValue ? 1 : -1;
						lastValue = pData.nTradingVolume;
					}
				}

				// The direction is updated before this skip, so held-back bars still feed the
				// colour sequence even though they are not drawn.
				if (m_nChartStartPos-n >= m_nCntDataDraw )
					continue;

				m_pPaint.setStyle(Paint.Style.FILL);
				m_pPaint.setColor(direction >= 0 ?s_pChartColor[m_nColorSet].s_crRed:s_pChartColor[m_nColorSet].s_crBlue);

				int value = pData.nTradingVolume;
				// Bar height is the share of the inner pane height above the minimum. With min 0,
				// max 2,000,000 and an inner height of 100 px, a volume of 500,000 gives 25 px.
				// The product is taken in long so a large volume times pixels does not overflow
				// int.
				int Max = m_nMaxTradingVolume-m_nMinTradingVolume;
				int nHeight = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT;
				long numerator = (long)(value-m_nMinTradingVolume) * (long)((nHeight-0));
				double dCurrentY = (double)(numerator)/(double)(Max);

				fy = (float) (0+dCurrentY);
				if (fy > 0)
				{
					float nTop = (fHeightOffset + _CHART_SIZE_SEP_HEIGHT);
					// Bars grow upward from the bottom of the pane.
					float fTop = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT - fy + nTop;
					rect.set(ix, fTop, ix+m_fBarWidth, fTop+fy);
					canvas.drawRect(rect, m_pPaint);
				}
			}
		}
		else if (m_nIndicatorView == CHART_INDICATOR_MACD)
		{
			float nMaxTemp, nMinTemp;               // MACD 변수
			int aMaxTemp[] = { 0, 25, -25 };               // MACD 변수
			float fCurrentY;

			// Picks a round level for the outer reference lines from the larger of |min| and max.
			// Below 10,000 it takes the first ladder value not above it, so 1,234 becomes 1,000.
			// From 10,000 up it rounds down to a multiple of 10,000, so 23,456 becomes 20,000. A
			// result of 0 keeps the defaults of ±25.
			nMaxTemp = m_fMinIndicatorVal[0];
			if( nMaxTemp < 0.0 ) nMaxTemp *= -1;
			if( nMaxTemp < m_fMaxIndicatorVal[0] ) nMaxTemp = m_fMaxIndicatorVal[0];
			int nMaxValue = (int)nMaxTemp;
			if( nMaxValue < 10000 )
			{
				int aMaxTemp1[] = { 5000, 3000, 2000, 1500, 1000,  500, 300, 200, 100, 50, 25, 0, -1 };

				for( int i = 0; aMaxTemp1[i] >= 0; i++ )
				{
					if( nMaxValue >= aMaxTemp1[i] )
					{
						nMaxValue = aMaxTemp1[i];
						break;
					}
				}
			}
			else
			{
				nMaxValue -= (nMaxValue%10000);
			}

			if( nMaxValue > 0 )
			{
				aMaxTemp[1] = nMaxValue;
				aMaxTemp[2] = nMaxValue * -1;
			}

			fCurrentY = 0;
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
			// Lines are drawn at 0 and at ± the chosen level, each only when it lies within the
			// indicator range.
			for (int i=0; i < 3; i++)
			{
				if( m_fMaxIndicatorVal[0] < aMaxTemp[i] || m_fMinIndicatorVal[0] > aMaxTemp[i] ) continue;

				nMaxTemp = aMaxTemp[i] - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				// Same value-to-y mapping as the series, with one pixel less height, rounded to a
				// whole pixel and then offset by half a pixel.
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (float)((int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5));
				// Keeps the y of the zero line, because the histogram bars are drawn from it.
				if( aMaxTemp[i] == 0 ) fCurrentY = fy;
				fy += 0.5f;
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			// fCurrentY : 0 값 기준선의 위치 (Oscillator 막대의 기준)

			for (int i=0; i < 3; i++)
			{
				// i = 0 is the histogram from fIndicatorVal[0][0], i = 1 the MACD line from
				// [0][1], and i = 2 the signal line from [0][2]. Both lines are offset to the bar
				// centre.
				ix = xp_Offset;
				if( i > 0 ) ix += (int)(m_fBarWidth / 2.0f);
				if( i == 1 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLine_MACD_MACD);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLine_MACD_MACD);
				}
				else if( i == 2 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLine_MACD_Signal);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLine_MACD_Signal);
				}

				bInit = false;

				for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
				{
					// Skips bars without enough older data. The MACD line needs MACD_Long_Period
					// bars; the histogram and signal need MACD_Signal - 1 more.
					if( m_nChartStartPos-n >= m_nCntDataDraw ||
							m_nChartStartPos-n+m_pConfig.MACD_Long_Period-1 >= m_nCntDataTotal ||
							(i != 1 && m_nChartStartPos-n+m_pConfig.MACD_Long_Period+m_pConfig.MACD_Signal-2 >= m_nCntDataTotal) )
						continue;

					int sdIndex = m_nChartStartPos - n;
					ChartData pData=m_pChartData[sdIndex];

					// The MACD line needs a computed short average (not -1). The histogram and
					// signal need nIndicatorFlag, which SetIndicatorValues sets once the signal
					// exists.
					if( (i == 1 && pData.fIndicatorVal[0][3]<0.0) ||
							(i != 1 && pData.nIndicatorFlag==0) ) continue;

					nMinTemp = pData.fIndicatorVal[0][i] - m_fMinIndicatorVal[0];
					fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

					if( i == 0)
					{
						// A negative bar runs from the zero line down to its value; a positive bar
						// runs from its value down to one pixel below the zero line. Empty
						// rectangles are skipped.
						if( pData.fIndicatorVal[0][i] < 0 )
						{
							m_pPaint.setStyle(Paint.Style.FILL);
							m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsDn);
							rect.set(ix, fCurrentY, ix+m_fBarWidth, fy+fCurrentY-fCurrentY);
						}
						else
						{
							m_pPaint.setStyle(Paint.Style.FILL);
							m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsUp);
							rect.set(ix, fy, ix+m_fBarWidth, fy+fCurrentY+1.0f-fy);
						}
						if( rect.bottom > rect.top )
						{
							canvas.drawRect(rect, m_pPaint);
						}
					}
					else
					{
						// The first valid point only records a start position, and each later
						// point draws a segment from the previous one.
						if (!bInit)
						{
							m_fLinePosX = ix;
							m_fLinePosY = fy;
							bInit = true;
						}
						else
						{
							canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
							m_fLinePosX = ix;
							m_fLinePosY = fy;
						}
					}
				}
			}
		}
		else if (m_nIndicatorView == CHART_INDICATOR_RSI)
		{
			float nMaxTemp, nMinTemp;               // RSI 변수
			// Reference levels at 30, 50 and 70.
			int aMaxTemp[] = { 30, 50, 70 };               // RSI 변수
			bInit = false;

			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
			
			for (int i=0; i < 3; i++)
			{
				if( m_fMaxIndicatorVal[0] < aMaxTemp[i] || m_fMinIndicatorVal[0] > aMaxTemp[i] ) continue;
				nMaxTemp = aMaxTemp[i] - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineRSI);
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(m_pLineColors.s_crLineRSI);

			// RSI needs RSI_Period + 1 bars, one more than its period, because it compares each
			// close with the one before.
			for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
			{
				if( m_nChartStartPos-n >= m_nCntDataDraw ||
						m_nChartStartPos-n+m_pConfig.RSI_Period >= m_nCntDataTotal )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];
				// -1 marks a bar where no RSI was computed.
				if( pData.fIndicatorVal[0][0] < 0.0 ) continue;

				nMinTemp = pData.fIndicatorVal[0][0] - m_fMinIndicatorVal[0];
				fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

				if (!bInit)
				{
					m_fLinePosX = ix;
					m_fLinePosY = fy;
					bInit = true;
				}
				else
				{
					canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
					m_fLinePosX = ix;
					m_fLinePosY = fy;
				}
			}
		}
		else if (m_nIndicatorView == CHART_INDICATOR_ESTRANGEMENT_RATIO)
		{
			float nMaxTemp, nMinTemp;               // 이격도 변수

			// The 100 line is drawn only when the range includes 100.
			if( m_fMaxIndicatorVal[0] >= 100 && m_fMinIndicatorVal[0] <= 100 )
			{
				nMaxTemp = 100 - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;
				m_pPaint.setStyle(Paint.Style.STROKE);
				m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			// One line per configured period, read from fIndicatorVal[0][p]. The paint is set
			// before the disabled-period check.
			for( int p = 0; p < m_nCntEstrangementRatio; p++ )
			{
				bInit = false;

				m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEstrangementRatio[p]);
				m_pPaint.setStyle(Paint.Style.STROKE);
				m_pPaint.setColor(m_pLineColors.s_crLineEstrangementRatio[p]);
				if( m_nEstrangementRatioPeriod[p] <= 0 ) continue;

				ix = xp_Offset + (int)(m_fBarWidth / 2.0f);
				for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
				{
					if( m_nChartStartPos-n >= m_nCntDataDraw ||
							m_nChartStartPos-n+m_nEstrangementRatioPeriod[p] >= m_nCntDataTotal )
						continue;

					int sdIndex = m_nChartStartPos -n;
					ChartData pData=m_pChartData[sdIndex];

					if( pData.fIndicatorVal[0][p] < 0.0 ) continue;

					nMinTemp = pData.fIndicatorVal[0][p] - m_fMinIndicatorVal[0];
					fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

					if (!bInit)
					{
						m_fLinePosX = ix;
						m_fLinePosY = fy;
						bInit = true;
					}
					else
					{
						canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
						m_fLinePosX = ix;
						m_fLinePosY = fy;
					}
				}
			}
		}
		else if (m_nIndicatorView == CHART_INDICATOR_STOCHASTICS_SLOW)
		{
			float nMaxTemp, nMinTemp;               // 스토캐스탁스 변수
			// Reference levels at 20 and 80; %K comes from [0][0] and %D from [0][1].
			int aMaxTemp[] = { 20, 80 };               // 스토캐스탁스 변수

			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

			for (int i=0; i < 2; i++)
			{
				if( m_fMaxIndicatorVal[0] < aMaxTemp[i] || m_fMinIndicatorVal[0] > aMaxTemp[i] ) continue;

				nMaxTemp = aMaxTemp[i] - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;

				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			for (int i=0; i < 2; i++)
			{
				ix = xp_Offset + (int)(m_fBarWidth / 2.0f);
				bInit = false;
				if( i == 0 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineStochasticsSlowK);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowK);
				}
				else if( i == 1 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineStochasticsSlowD);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowD);
				}

				for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
				{
					// Needs F_Period + K_Period - 1 bars of history for a %K value.
					if( m_nChartStartPos-n >= m_nCntDataDraw ||
							m_nChartStartPos-n+m_pConfig.StochasticsSlow_F_Period+m_pConfig.StochasticsSlow_K_Period-2 >= m_nCntDataTotal )
						continue;

					int sdIndex = m_nChartStartPos - n;
					ChartData pData=m_pChartData[sdIndex];

					if( pData.fIndicatorVal[0][i] < 0.0 ) continue;

					nMinTemp = pData.fIndicatorVal[0][i] - m_fMinIndicatorVal[0];
					fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

					if (!bInit)
					{
						m_fLinePosX = ix;
						m_fLinePosY = fy;
						bInit = true;
					}
					else
					{
						canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
						m_fLinePosX = ix;
						m_fLinePosY = fy;
					}
				}
			}
		}
		else if (m_nIndicatorView == CHART_INDICATOR_BASIS)
		{
			float nMaxTemp, nMinTemp;               // 베이시스 변수

			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

			// Zero line, drawn only when the basis range crosses 0.
			if( m_fMaxIndicatorVal[0] >= 0 && m_fMinIndicatorVal[0] <= 0 )
			{
				nMaxTemp = 0 - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBasis);
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(m_pLineColors.s_crLineBasis);
			bInit = false;

			for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
			{
				// Basis and open interest are raw fields with no lookback, so every drawn bar on
				// screen contributes a point.
				if( m_nChartStartPos-n >= m_nCntDataDraw )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];

				nMinTemp = pData.fBasis - m_fMinIndicatorVal[0];
				fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

				if (!bInit)
				{
					m_fLinePosX = ix;
					m_fLinePosY = fy;
					bInit = true;
				}
				else
				{
					canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
					m_fLinePosX = ix;
					m_fLinePosY = fy;
				}
			}
		}
		else if (m_nIndicatorView == CHART_INDICATOR_OPEN_INTEREST)
		{
			float nMinTemp;               // 미결제 약정 변수

			m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineOpenInterest);
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(m_pLineColors.s_crLineOpenInterest);
			bInit = false;

			for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
			{
				if( m_nChartStartPos-n >= m_nCntDataDraw )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];

				nMinTemp = pData.fOpenInterest - m_fMinIndicatorVal[0];
				fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

				if (!bInit)
				{
					m_fLinePosX = ix;
					m_fLinePosY = fy;
					bInit = true;
				}
				else
				{
					canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
					m_fLinePosX = ix;
					m_fLinePosY = fy;
				}
			}
		}
		// The indicator branches may leave a wider stroke on the shared paint; later drawing
		// expects width 1.
		m_pPaint.setStrokeWidth(1);
	}

	/**
	 * Index of the default zoom level, which selects 7 px per bar.
	 */
	public static int GetDefZoomLevel() {
		return 3;
	}
	
	/**
	 * Highest valid index into s_nZoomLevel, currently 12.
	 */
	public static int GetMaxZoomLevel() {
		return s_nZoomLevel.length - 1;
	}

	/**
	 * Pixel size at the default level, index 3, currently 7.
	 */
	public static int GetDefZoomSize() {
		return s_nZoomLevel[3];
	}
	
	/**
	 * Largest bar spacing, 36 px; SetZoomSize clamps to it.
	 */
	public static int GetMaxZoomSize() {
		return s_nZoomLevel[s_nZoomLevel.length - 1];
	}

	/**
	 * Smallest bar spacing, 3 px; SetZoomSize clamps to it.
	 */
	public static int GetMinZoomSize() {
		return s_nZoomLevel[0];
	}
	
	/**
	 * Ends the real-time feed through the data controller. SetChartParam calls it before every new
	 * query, and Close calls it too, so m_pDC must be set before either.
	 */
	private void EndRealtimePacket() {
		m_pDC.SendRtimeCls();
	}

	/**
	 * Formats the value, then cuts trailing '0' characters and then a trailing '.', so 2.50
	 * becomes 2.5 and 3.00 becomes 3. The legends use it for the Bollinger rate and the envelope
	 * percent.
	 */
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

	/**
	 * Groups thousands according to the default locale, for example 1234567 becomes 1,234,567 in
	 * an English locale.
	 */
	private String GetNumberString3(long nVal) {
		NumberFormat fm = NumberFormat.getInstance();
		return fm.format(nVal);
	}
	
	/**
	 * Counts the digits after the first '.', and returns ten to that power with a format string
	 * for the fractional part. The string "123.45" gives 100, while a value without a point gives
	 * 1. One or fewer decimals use a fixed format; more decimals build one from the count.
	 */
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
		// 12.34 with a multiplier of 100 gives 1234.49 after adding 0.5, which truncates to 1234.
		// Text that does not parse counts as 0.
		double dVal = 0;
		try {
			dVal = Double.parseDouble(strVal);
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
		// An additional request goes out only when none is pending (m_nSend 0) and the server has
		// reported more history (STAT bit 0x02). The first query skips both checks and also drops
		// the continuation field. The row count is half the screen's bars, plus the longest
		// lookback minus one on the first query, and at least s_nRows: 100 slots and a lookback of
		// 120 give 50 + 119 = 169. The fields are joined with a separator from StringDecoder, and
		// m_nSend is set before sending.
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
    
	/**
	 * Sets spacing, bar width and wick width from one size. The screen bar count is the chart
	 * width divided by the size: a 1080 px view with a 74 px axis at size 7 fits 1006 / 7 = 143
	 * bars. At construction the width is still 0; onSizeChanged later posts a reset that runs this
	 * again. SetScrollSize then rebuilds the scroll range around the current offset.
	 */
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

	
	/**
	 * Clamps the level into 0 to 12 before reading the table.
	 */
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
		// Turns on the empty ichimoku slots only when ichimoku is drawn and the data can fill
		// them, that is when Mid - 1 + max(Short, Mid) - 1 is less than the bar count. With 9 and
		// 26 that needs at least 52 bars; otherwise the count is 0.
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
	}		// [현재 챠트데이터들의 거래량 중 (최대/최소)거래량]

    //=============================================================================================
    //====== 현재 Scroll의 위치에 따라 데이터를 업데이트 한다. 지표범위는 Screen에 보여지는 데이터에 한해서만 갱신 =====================================
    //=============================================================================================
    private void SetIndicatorValues() {
        // Recomputes, for the current scroll position, every value that onDraw needs: the price
        // step of the newest visible bar, the visible price and close ranges, each selected
        // overlay, the sub-indicator, and their ranges. Bars are visited oldest first, from
        // m_nCurStartOffset + nCntMinDataSet down to m_nCurStartOffset. Recursive averages (MACD,
        // RSI, slow %D) therefore read the older neighbour at index + 1 that this same pass has
        // just filled. Only the first m_nCntDataScrn bars widen the ranges.
        m_nHighestClosingPrice=0;  m_nLowestClosingPrice=0;  m_nHighestPriceVal = 0;  m_nLowestPriceVal = 0;
        // With no data every range becomes 0 and the step becomes 1, so the price box uses its
        // rising colour.
        if( m_pChartData == null ) {
            m_nHighestPrice = m_nLowestPrice = 0;  m_nCurPriceInfo[0] = 0;  m_nCurPriceInfo[1] = 1;  m_nMaxTradingVolume = 0;  m_nMinTradingVolume = 0;		return;
        }
        m_nHighestPrice = m_nLowestPrice = 0;  m_nMaxTradingVolume = 0;  m_nMinTradingVolume = 0;

        // ### 현재 기준점의 크기(가격변화량)를 구한다...
        int n = (m_nCurStartOffset > 0 ? m_nCurStartOffset : 0);
        // Walks older from the newest non-negative index until a close differs, so closes of 100,
        // 100, 98 give a step of +2. A series that never changes gets a step of 1.
        int nClosingPrice = m_pChartData[n].nClosingPrice, nStep=0;
        while( nStep==0 && n < (m_nCntDataTotal-1) ) {
            nStep = nClosingPrice - m_pChartData[++n].nClosingPrice;
        }
        if( nStep == 0 ) nStep = 1;
        m_nCurPriceInfo[0] = nClosingPrice;
        m_nCurPriceInfo[1] = nStep;


        // ### 현재 기준부분의 화면에 보일 데이터들만 고려해서 가격범위를 구한다..
        for(int i=0; i<m_nCntDataScrn; i++ ) {
            if( 0 > m_nChartStartPos-i ) break;
            if( 0 <= m_nChartStartPos-i && m_nChartStartPos-i < m_nCntDataDraw ) {
                ChartData pData = m_pChartData[m_nChartStartPos-i];

                // ### 스크롤이 멈춰있는 상태에서 거래량가격선 분석을 위한 준비
                if( m_nHighestClosingPrice < pData.nClosingPrice )		// [최고가 변경]
                    m_nHighestClosingPrice = pData.nClosingPrice;
                if( m_nLowestClosingPrice == 0 || m_nLowestClosingPrice > pData.nClosingPrice )	// [최저가 변경]
                    m_nLowestClosingPrice = pData.nClosingPrice;

                // ### 오른쪽 Chart에 표시하기 위한 가격대 구하기 작업 ###
                if( m_nHighestPriceVal < pData.nHighestPrice )		// [최고가 변경]
                    m_nHighestPriceVal = pData.nHighestPrice;
                if( m_nLowestPriceVal == 0 || m_nLowestPriceVal > pData.nLowestPrice )	// [최저가 변경]
                    m_nLowestPriceVal = pData.nLowestPrice;
            }
        }
        // The volume-by-price blocks span exactly the visible close range and mark the block
        // holding the current close.
        if( m_bDrawOverlayPriceVolume )
            m_pVolumePriceInfo.InitPrice(m_nHighestClosingPrice, m_nLowestClosingPrice, m_nCurPriceInfo[0]);


        // ### 현재지표에 따른 범위를 초기화
        m_fMaxIndicatorVal[0] = 0;  m_fMinIndicatorVal[0] = -1;

        // ### Screen에 표시될 데이터와, 이동평균선 데이터를 구하기 위한 루틴...
        int nStartOffset, nHighest,nLowest;
        // nLast26 is the index where the MACD averages were seeded; nCalcCnt counts the bars
        // computed so far in this pass.
        int nLast26 = -1;	// [장기이평의 마지막 위치]
        int nCalcCnt = 0;	// [지표값을 구한 횟수]
        // MACD, slow stochastics and RSI start 200 bars older than the screen so their recursive
        // values have settled by the time the visible bars are reached.
        int nCntMinDataSet = m_nCntDataScrn-1;
        if( m_nIndicatorView==CHART_INDICATOR_MACD ||
                m_nIndicatorView==CHART_INDICATOR_STOCHASTICS_SLOW ||
                m_nIndicatorView==CHART_INDICATOR_RSI )
            nCntMinDataSet += 200;	// [MACD/Stochastics/RSI]는 이전 데이터 200개를 더 계산한다

        // Seeds the indicator range with each indicator's usual levels, so reference lines stay
        // inside the range. MACD starts at 0 and 0.
        switch( m_nIndicatorView ) {
            case CHART_INDICATOR_TRADING_VOLUME: 				// [거래량]
                m_fMinIndicatorVal[0] = 0; m_fMaxIndicatorVal[0] = 100; break;
            case CHART_INDICATOR_MACD:					// [MACD]
                m_fMaxIndicatorVal[0] = m_fMinIndicatorVal[0] = 0; break;
            case CHART_INDICATOR_STOCHASTICS_SLOW:			// [Stochastics]
                m_fMaxIndicatorVal[0] = 80; m_fMinIndicatorVal[0] = 20; break;
            case CHART_INDICATOR_RSI:		// [RSI]
                m_fMaxIndicatorVal[0] = 70; m_fMinIndicatorVal[0] = 30; break;
            case CHART_INDICATOR_ESTRANGEMENT_RATIO: 	        		// [이격도]
                m_fMaxIndicatorVal[0] = 100; m_fMinIndicatorVal[0] = 100; break;
            case CHART_INDICATOR_BASIS:					// [베이시스]
                m_fMinIndicatorVal[0] = 0; m_fMaxIndicatorVal[0] = 0; break;
            case CHART_INDICATOR_OPEN_INTEREST: 		        // [미결제약정]
                m_fMinIndicatorVal[0] = 0; m_fMaxIndicatorVal[0] = 0; break;
        }
        // ### 시작 Offset이 음수일 때 계산범위를 보정...
        if( m_nCurStartOffset<0 && m_nCurStartOffset+nCntMinDataSet<0 )
            nCntMinDataSet = m_nCurStartOffset*(-1);
        // Runs oldest to newest. When the start offset is negative (empty slots), the range was
        // stretched just above so the loop still reaches index 0 instead of stopping early.
        for(int i=nCntMinDataSet; i>=0; i-- ) {
            nStartOffset = m_nCurStartOffset+i;
            if( 0 > nStartOffset ) break;
            if( nStartOffset < m_nCntDataTotal  ) {
                ChartData pData = m_pChartData[nStartOffset];

                // ### 오른쪽 Chart에 표시하기 위한 가격대 구하기 작업 ###
                if( i < m_nCntDataScrn ) {
                    // Only on-screen bars set the price range.
                    if( m_nHighestPrice < pData.nHighestPrice ) 		m_nHighestPrice = pData.nHighestPrice;
                    if( m_nLowestPrice == 0 || m_nLowestPrice > pData.nLowestPrice ) 	m_nLowestPrice = pData.nLowestPrice;
                }

                // #########################################################################
                // ### ★ Main Chart 오버레이 계산 ★
                // #########################################################################
                for(int k=0; k<m_nCntOverlayIndicator; k++ ) {
                    // Each overlay writes into fOverlayVal[k] of the bar, where k is its position
                    // in m_nOverlayIndicatorSet, with -1 meaning no value.
                    if( m_nOverlayIndicatorSet[k] == CHART_OVERLAY_MA ) {		// [일반이동평균선]
                        for(int kk=0; kk<m_nCntMA; kk++ ) {
                            pData.fOverlayVal[k][kk] = -1;
                            // A value is computed only when the bar has a full lookback of older
                            // bars in the data.
                            if( m_nMAPeriod[kk]>0 && m_nCurStartOffset+i+m_nMAPeriod[kk]-1 < m_nCntDataTotal ) {
                                long lMAdata=0,lWeightSum=0;
                                int lIndex=0;
                                // Weighted type gives the newest bar weight N down to 1 for the
                                // oldest. With N 3 and closes 30, 20, 10 (newest first) the result
                                // is (90 + 40 + 10) / 6 = 23.33; the simple average would be 20.
                                if( m_pConfig.MA_Type==1 ) {	// [가중이동평균: 최근 데이터일수록 가중치가 크다]
                                    while( lIndex < m_nMAPeriod[kk] ) {
                                        long lWeight = m_nMAPeriod[kk] - lIndex;
                                        lMAdata += m_pChartData[m_nCurStartOffset+i+lIndex++].nClosingPrice * lWeight;
                                        lWeightSum += lWeight;
                                    }
                                }
                                else {
                                    lWeightSum = m_nMAPeriod[kk];
                                    while( lIndex < m_nMAPeriod[kk] ) {
                                        lMAdata += (long)m_pChartData[m_nCurStartOffset+i+lIndex++].nClosingPrice;
                                    }
                                }
                                pData.fOverlayVal[k][kk] = (float)((double)lMAdata/(double)lWeightSum);
                                if( i<m_nCntDataScrn ) { // ### 화면에 보여지는 데이터에 한해서만 Max값을 구함...
                                    // The range grows outward by rounding up for the high and down
                                    // for the low, so the line is never clipped.
                                    int nHigh = (int)(pData.fOverlayVal[k][kk] + 0.5);
                                    int nLow = (int)(pData.fOverlayVal[k][kk] - 0.5);
                                    if( m_nHighestPrice < nHigh ) m_nHighestPrice = nHigh;	// [최고가 변경]
                                    if( m_nLowestPrice > nLow ) m_nLowestPrice = nLow;		// [최저가 변경]
                                }
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == CHART_OVERLAY_BOLLINGER_BAND ) {	// [볼린저밴드]
                        // Middle band is the mean of the typical price (high + low + close) / 3
                        // over the period. The bands sit BollingerBand_Rate population standard
                        // deviations above and below it.
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = -1;
                        // ### 중심선 : (고+저+종)/3의 N일 평균 & 상한선:중심선 + (N일표준편차 * 배수) & 하한선:중심선 - (N일표준편차 * 배수)
                        if( m_nCurStartOffset+i+m_pConfig.BollingerBand_Period-1 < m_nCntDataTotal  ) {
                            ChartData pTmp;
                            long lSum=0;
                            double dSum=0.0, dMA=0.0, dVar=0.0, dStddev=0.0, dDiff;
                            for(int j=0; j<m_pConfig.BollingerBand_Period; j++ ) {
                                pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                lSum = pTmp.nHighestPrice + pTmp.nLowestPrice + pTmp.nClosingPrice;
                                dSum += lSum / 3.0;
                            }
                            dMA = dSum / (double)m_pConfig.BollingerBand_Period;	// [중심선]
                            for(int j=0; j<m_pConfig.BollingerBand_Period; j++ ) {	// 표준편차분산을 구한다.
                                pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                lSum = pTmp.nHighestPrice + pTmp.nLowestPrice + pTmp.nClosingPrice;
                                dDiff = lSum / 3.0 - dMA;
                                dVar += dDiff * dDiff;
                            }
                            dStddev = Math.sqrt( dVar / (double)m_pConfig.BollingerBand_Period );	// [표준편차]
                            float f = (float)(dStddev * (double)m_pConfig.BollingerBand_Rate);
                            pData.fOverlayVal[k][0] = (float)dMA;
                            pData.fOverlayVal[k][1] = pData.fOverlayVal[k][0] + f;	// [상한선]
                            pData.fOverlayVal[k][2] = pData.fOverlayVal[k][0] - f;	// [하한선]
                            if( i<m_nCntDataScrn ) {
                                int nHigh = (int)(pData.fOverlayVal[k][1] + 0.5);
                                int nLow = (int)(pData.fOverlayVal[k][2] - 0.5);
                                if( m_nHighestPrice < nHigh ) m_nHighestPrice = nHigh;	// [최고가 변경]
                                if( m_nLowestPrice > nLow ) m_nLowestPrice = nLow;		// [최저가 변경]
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == CHART_OVERLAY_ENVELOPE ) {	// [엔벨라프]
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = -1;
                        // Middle line is the simple average of closes. The bands scale it up and
                        // down by Envelope_Percent: an average of 10,000 at 5 gives 10,500 and
                        // 9,500.
                        int Period = m_pConfig.Envelope_Period;
                        if(	m_nCurStartOffset+i+Period-1 < m_nCntDataTotal ) {
                            // [중심선]
                            float fEvpBase;
                            long lEvpTmp=0;
                            for(int j=0; j<Period; j++ ) {
                                lEvpTmp += (long)m_pChartData[m_nCurStartOffset+i+j].nClosingPrice;
                            }
                            fEvpBase = (float)((double)lEvpTmp / (double)Period);

                            // [상.하한선]
                            float l_fEvpPer = m_pConfig.Envelope_Percent / 100.0f;
                            pData.fOverlayVal[k][0] = fEvpBase;
                            pData.fOverlayVal[k][1] = (l_fEvpPer+1) * fEvpBase;	// [상한선]
                            pData.fOverlayVal[k][2] = fEvpBase * (1-l_fEvpPer);	// [하한선]
                            if( i < m_nCntDataScrn ) {
                                int nHigh = (int)(pData.fOverlayVal[k][1] + 0.5);
                                int nLow = (int)(pData.fOverlayVal[k][2] - 0.5);
                                if( m_nHighestPrice < nHigh ) m_nHighestPrice = nHigh;	// [최고가 변경]
                                if( m_nLowestPrice > nLow ) m_nLowestPrice = nLow;		// [최저가 변경]
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == CHART_OVERLAY_ICHMOKU ) {	// [일목균형표]
                        // 기본 : 기준선 - 26일간 (고점+저점) 합 / 2, 전환선 - 9일간 (고점+저점) 합 / 2
                        // 선행스팬1 - "기준선과 전환선을 더해서 2로 나눈 값"을 26일 앞에 그리기
                        // 선행스팬2 - "52일간 (고점+저점)/2"을 26일앞에 그리기
                        // 후행스팬 - 당일 종가를 26일 뒤에 그리기(과거값을 표시하게 되므로 최근 26 Index값은 표시안함~`
                        int Period1,Period2,Period3;
                        // Slots 0 to 4 of fOverlayVal[k] are the conversion line, base line,
                        // lagging span, leading span 1 and leading span 2.
                        int nBarOffset;
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = pData.fOverlayVal[k][3] = pData.fOverlayVal[k][4] = -1;
                        // If the leftmost position is negative at this point, both positions are
                        // reset, the start to 1 and the offset to 0, before the values are
                        // computed.
                        if( m_bDrawOverlayIchmoku && m_nChartStartPos < 0 ) {	// [★★★ 일목균형표전용변수 ★★★]
                            m_nChartStartPos = 1; m_nCurStartOffset = 0;
                        }
                        Period1 = m_pConfig.Ichmoku_Short_Period;
                        Period2 = m_pConfig.Ichmoku_Mid_Period;
                        Period3 = m_pConfig.Ichmoku_Long_Period;
                        nHighest = pData.nHighestPrice;  nLowest = pData.nLowestPrice;

                        // ★ 전환선 ★
                        if( m_nCurStartOffset+i+Period1-1 < m_nCntDataTotal ) {
                            // Conversion line is the midpoint of the highest high and lowest low
                            // over Period1 bars ending at this bar.
                            for(int j=1; j<Period1; j++ ) {
                                ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                if( nHighest < pTmp.nHighestPrice ) nHighest = pTmp.nHighestPrice;
                                if( nLowest > pTmp.nLowestPrice ) nLowest = pTmp.nLowestPrice;
                            }
                            pData.fOverlayVal[k][0] = (float)(nHighest+nLowest) / 2.0f;
                        }

                        // ★ 기준선 ★
                        if( m_nCurStartOffset+i+Period2-1 < m_nCntDataTotal ) {
                            // Base line is the same midpoint over Period2 bars. When Period1 is
                            // not longer, the extremes found above are reused and the scan
                            // continues from bar Period1.
                            int j;
                            if( Period1 > Period2 ) {
                                nHighest = pData.nHighestPrice;  nLowest = pData.nLowestPrice;  j=1;
                            }
                            else j=Period1;
                            for( ; j<Period2; j++ ) {
                                ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                if( nHighest < pTmp.nHighestPrice ) nHighest = pTmp.nHighestPrice;
                                if( nLowest > pTmp.nLowestPrice ) nLowest = pTmp.nLowestPrice;
                            }
                            pData.fOverlayVal[k][1] = (float)(nHighest+nLowest) / 2.0f;

                            // ★ 선행스팬1 ★
                            int nShift = Period2-1;	// [선행스팬을 앞으로 옮기는 거리]
                            // nShift is Period2 - 1. The leading spans shown on a bar come from
                            // the bar nShift positions older, so each value is plotted that many
                            // bars ahead of its source.
                            int nHigh, nLow;
                            int nStartIdx = 0;
                            // At the newest bar (index 0) the loop also fills the empty slots
                            // ahead of it: pass j writes row j - 1 of m_fOverlayVal, using source
                            // bar nShift - j.
                            if( m_nCurStartOffset+i == 0 ) nStartIdx = m_nCntDataOverlayCur+1;
                            else nStartIdx = 1;

                            for( j=0; j<nStartIdx; j++ ) {
                                if( j > 0 ) {
                                    m_fOverlayVal[j-1][0] = m_fOverlayVal[j-1][1] = -1;
                                }

                                // nHigh here first holds the longer of the two lookbacks. The source bar needs
                                // that many older bars for both lines.
                                nHigh = (Period1>Period2)?Period1-1:Period2-1;
                                // The source bar needs the longer lookback of the two lines within
                                // the loaded data.
                                if( m_nCurStartOffset+i-j+nShift+nHigh < m_nCntDataTotal ) {
                                    ChartData pTmp = m_pChartData[m_nCurStartOffset+i-j+nShift];

                                    // A source bar older than where this pass began has no
                                    // conversion or base line from this pass, so both are rebuilt
                                    // for it here first.
                                    if( i-j+nShift > nCntMinDataSet ) { // [계산범위를 넘어선 데이터는 전환선/기준선을 다시 구한다]
                                        nHighest = pTmp.nHighestPrice;  nLowest = pTmp.nLowestPrice;
                                        for( nBarOffset=1; nBarOffset<Period1; nBarOffset++ ) {
                                            ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i-j+nShift+nBarOffset];
                                            if( nHighest < pTmp2.nHighestPrice ) nHighest = pTmp2.nHighestPrice;
                                            if( nLowest > pTmp2.nLowestPrice ) nLowest = pTmp2.nLowestPrice;
                                        }
                                        pTmp.fOverlayVal[k][0] = (float)(nHighest+nLowest) / 2.0f;

                                        if( Period1 > Period2 ) { // [기준선]
                                            nHighest = pTmp.nHighestPrice;  nLowest = pTmp.nLowestPrice;
                                            nBarOffset = 1;
                                        }
                                        else nBarOffset = Period1;
                                        for( ; nBarOffset<Period2; nBarOffset++ ) {
                                            ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i-j+nShift+nBarOffset];
                                            if( nHighest < pTmp2.nHighestPrice ) nHighest = pTmp2.nHighestPrice;
                                            if( nLowest > pTmp2.nLowestPrice ) nLowest = pTmp2.nLowestPrice;
                                        }
                                        pTmp.fOverlayVal[k][1] = (float)(nHighest+nLowest) / 2.0f;
                                    }

                                    // ### 정상적인 처리
                                    float midbase = (pTmp.fOverlayVal[k][0] + pTmp.fOverlayVal[k][1]) / 2.0f;
                                    // Leading span 1 is the average of the source bar's conversion
                                    // and base lines. The real bar takes it at j = 0; the empty
                                    // slots take it in m_fOverlayVal.
                                    if( j == 0 ) pData.fOverlayVal[k][3] = midbase;
                                    else m_fOverlayVal[j-1][0] = midbase;
                                    nHigh = (int)(midbase + 0.5);
                                    nLow = (int)(midbase - 0.5);
                                    if( i < m_nCntDataScrn ) {
                                        if( m_nHighestPrice < nHigh ) m_nHighestPrice = nHigh;	// [최고가 변경]
                                        if( m_nLowestPrice > nLow ) m_nLowestPrice = nLow;		// [최저가 변경]
                                    }
                                }


                                // ★ 선행스팬2 ★
                                if( m_nCurStartOffset+i-j+(Period3-1)+nShift < m_nCntDataTotal ) {
                                    // Leading span 2 is the midpoint of the highest high and
                                    // lowest low over Period3 bars ending at the source bar.
                                    ChartData pTmp = m_pChartData[m_nCurStartOffset+i-j+nShift];
                                    nHighest = pTmp.nHighestPrice;  nLowest = pTmp.nLowestPrice;
                                    for( nBarOffset=1; nBarOffset<Period3; nBarOffset++ ) {
                                        ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i-j+nShift+nBarOffset];
                                        if( nHighest < pTmp2.nHighestPrice ) nHighest = pTmp2.nHighestPrice;
                                        if( nLowest > pTmp2.nLowestPrice ) nLowest = pTmp2.nLowestPrice;
                                    }
                                    float midbase = (float)(nHighest+nLowest) / 2.0f;
                                    if( j == 0 ) pData.fOverlayVal[k][4] = midbase;
                                    else m_fOverlayVal[j-1][1] = midbase;
                                    nHigh = (int)(midbase + 0.5);
                                    nLow = (int)(midbase - 0.5);
                                    if( i < m_nCntDataScrn ) {
                                        if( m_nHighestPrice < nHigh ) m_nHighestPrice = nHigh;	// [최고가 변경]
                                        if( m_nLowestPrice > nLow ) m_nLowestPrice = nLow;		// [최저가 변경]
                                    }
                                }
                            }
                        }


                        // ★ 후행스팬 ★
                        if( m_nCurStartOffset+i >= (Period2-1) ) {
                            // The lagging span on a bar is the close of the bar Period2 - 1
                            // positions newer, so closes appear shifted back in time. The newest
                            // Period2 - 1 bars have none.
                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i-(Period2-1)];
                            pData.fOverlayVal[k][2] = pTmp.nClosingPrice;
                        }

                        // ★ 가격범위 반영 ★
                        if( i < m_nCntDataScrn ) {
                            // Widens the price range with every one of the five lines that has a
                            // value.
                            for( int j=0; j<5; j++ ) {
                                if( pData.fOverlayVal[k][j] < 0 ) continue;
                                int nHigh = (int)(pData.fOverlayVal[k][j] + 0.5);
                                int nLow = (int)(pData.fOverlayVal[k][j] - 0.5);
                                if( m_nHighestPrice < nHigh ) m_nHighestPrice = nHigh;	// [최고가 변경]
                                if( m_nLowestPrice > nLow ) m_nLowestPrice = nLow;		// [최저가 변경]
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == CHART_OVERLAY_PRICE_VOLUME ) {	// [가격거래량분석]
                        // Adds only on-screen bars that are drawn, so the blocks reflect exactly
                        // what is visible.
                        if( (m_nCurStartOffset+i) <= m_nChartStartPos ) {
                            if( (m_nCurStartOffset+i) < m_nCntDataDraw ) {
                                m_pVolumePriceInfo.AddVolume( pData.nClosingPrice, pData.nTradingVolume, pData.nLowestPrice );
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == CHART_OVERLAY_PIVOT ) {	// [피봇]
                        // Pivot levels come from the previous, older bar. High 110, low 90 and
                        // close 100 give PP 100, R1 110, S1 90, R2 120 and S2 80.
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = pData.fOverlayVal[k][3] = pData.fOverlayVal[k][4] = -1;
                        int nPivotTmp;
                        // ★★★ [1. 일일피봇] : PP(피벗포인트)=(전고가+전저가+전종가)/3
                        // ★★★ [2. 펀드멘탈] : R2=PP+(전고가-전저가), R1=(2*PP)-전저가,S1=(2*PP)-전고가, S2=PP-(전고가-전저가),PP는 중심선
                        if(	m_nCurStartOffset+i+1 < m_nCntDataTotal ) {
                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i+1];
                            nPivotTmp = (pTmp.nHighestPrice + pTmp.nLowestPrice + pTmp.nClosingPrice);
                            float fpt = (float)(nPivotTmp / 3.0);  // [일일피봇의 PP중심값]
                            pData.fOverlayVal[k][0] = pTmp.nHighestPrice + fpt - pTmp.nLowestPrice;	// [R2 = PP+(전고가-전저가)]
                            float f = 2.0f * fpt;
                            pData.fOverlayVal[k][1] = f - pTmp.nLowestPrice;			// [R1 = (2*PP)-전저가]
                            pData.fOverlayVal[k][2] = fpt;								// PP
                            pData.fOverlayVal[k][3] = f - pTmp.nHighestPrice;			// [S1 = (2*PP)-전고가]
                            pData.fOverlayVal[k][4] = fpt - pTmp.nHighestPrice + pTmp.nLowestPrice;		// [S2 = PP-(전고가-전저가)]
                            if( i < m_nCntDataScrn ) {
                                for( int kk=0; kk<5; kk++ ) {
                                    int nHigh = (int)(pData.fOverlayVal[k][kk] + 0.5);
                                    int nLow = (int)(pData.fOverlayVal[k][kk] - 0.5);
                                    if( m_nHighestPrice < nHigh ) m_nHighestPrice = nHigh;	// [최고가 변경]
                                    if( m_nLowestPrice > nLow ) m_nLowestPrice = nLow;		// [최저가 변경]
                                }
                            }
                        }
                    }
                } // for(k)

                // Sub-indicator values are computed only when a pane will be drawn.
                if( m_nIndicatorTotalHeight>0 ) // ### 지표그리기가 허용일 때에만...
                {
                    switch( m_nIndicatorView )
                    {
                        case CHART_INDICATOR_TRADING_VOLUME: // [거래량]
                        {
                            // The volume range tracks both the float range used by the generic
                            // scale and the int range the volume bars use.
                            if( i < m_nCntDataScrn ) {
                                if( m_fMaxIndicatorVal[0] < pData.nTradingVolume )	// [최고값 변경]
                                    m_fMaxIndicatorVal[0] = pData.nTradingVolume;
                                if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.nTradingVolume )
                                    m_fMinIndicatorVal[0] = pData.nTradingVolume;	// [최저값 변경]
                                if( m_nMaxTradingVolume < pData.nTradingVolume )	// [거래량최고값 변경]
                                    m_nMaxTradingVolume = pData.nTradingVolume;
                                if( m_nMinTradingVolume < 0 || m_nMinTradingVolume > pData.nTradingVolume )
                                    m_nMinTradingVolume = pData.nTradingVolume;	// [거래량최저값 변경]
                            }

                            // ### 거래량이동평균선
                            if( m_bDrawOverlayMA ) {
                                // Volume moving averages use the same simple or weighted formula
                                // as the price averages, on volume, stored in
                                // fIndicatorVal[0][kk]. They widen the volume range so the average
                                // lines fit the bar scale.
                                for(int kk=0; kk<m_nCntMA; kk++ ) {
                                    pData.fIndicatorVal[0][kk] = -1;
                                    if( m_nMAPeriod[kk]>0 && m_nCurStartOffset+i+m_nMAPeriod[kk]-1 < m_nCntDataTotal ) {
                                        long lMAdata=0,lWeightSum=0;
                                        int lIndex=0;
                                        if( m_pConfig.MA_Type==1 ) {	// [가중이동평균: 최근 데이터일수록 가중치가 크다]
                                            while( lIndex < m_nMAPeriod[kk] ) {
                                                long lWeight = m_nMAPeriod[kk] - lIndex;
                                                ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+lIndex++];
                                                lMAdata += pTmpChart.nTradingVolume * lWeight;
                                                lWeightSum += lWeight;
                                            }
                                        }
                                        else {
                                            lWeightSum = m_nMAPeriod[kk];
                                            while( lIndex < m_nMAPeriod[kk] ) {
                                                ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+lIndex++];
                                                lMAdata += (long)pTmpChart.nTradingVolume;
                                            }
                                        }

                                        pData.fIndicatorVal[0][kk] = (float)((double)lMAdata/(double)lWeightSum);
                                        if( i < m_nCntDataScrn ) {
                                            if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][kk] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최고값 변경]
                                            if( m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][kk] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최저값 변경]

                                            int nHigh = (int)(0.5f + pData.fIndicatorVal[0][kk]); int nLow = (int)pData.fIndicatorVal[0][kk];
                                            if( m_nMaxTradingVolume < nHigh ) m_nMaxTradingVolume = nHigh;	// [거래량최고값 변경]
                                            if( m_nMinTradingVolume < 0 || m_nMinTradingVolume > nLow ) m_nMinTradingVolume = nLow;	// [거래량최저값 변경]
                                        }
                                    }
                                }
                            }

                            break;
                        }
                        case CHART_INDICATOR_MACD: // [MACD]
                        {
                            // MACD needs MACD_Long_Period bars ending here. pPrevClose starts as
                            // the older neighbour, which the recursion reads.
                            if( m_nCurStartOffset+i+m_pConfig.MACD_Long_Period-1 < m_nCntDataTotal ) {
                                ChartData pPrevClose = m_pChartData[m_nCurStartOffset+i+1];
                                // The first bar of the pass seeds both exponential averages by
                                // running them across its Long_Period lookback from oldest to
                                // newest. The run restarts from the close when it reaches the
                                // oldest loaded bar. The decay factors are 1 - 2 / (N + 1) rounded
                                // to five places: a short period of 12 gives 0.84615.
                                if( nCalcCnt==0 ) {
                                    BigDecimal big1 = new BigDecimal(1.0);		// 1
                                    BigDecimal big2 = new BigDecimal(2.0);		// 2
                                    BigDecimal bigLong = new BigDecimal(m_pConfig.MACD_Long_Period+1);	// 장기이평
                                    BigDecimal bigShort = new BigDecimal(m_pConfig.MACD_Short_Period+1);	// 단기이평
                                    BigDecimal bigLongTmp =	big1.subtract(big2.divide(bigLong, 5, BigDecimal.ROUND_HALF_UP));	// 1 - (2/장기기간+1)
                                    BigDecimal bigShortTmp = big1.subtract(big2.divide(bigShort, 5, BigDecimal.ROUND_HALF_UP));	// 1 - (2/단기기간+1)
                                    float fShort=0, fLong=0;
                                    for( int j=m_pConfig.MACD_Long_Period-1; j>=0; j-- ) {
                                        pPrevClose = m_pChartData[m_nCurStartOffset+i+j];
                                        if( m_nCurStartOffset+i+j == m_pChartData.length-1	) {	// [제일 처음데이터일 경우엔 시작점을 잡아준다]
                                            fShort = pPrevClose.nClosingPrice;
                                            fLong  = pPrevClose.nClosingPrice;
                                        }
                                        else {
                                            fShort = (pPrevClose.nClosingPrice * 2 / (m_pConfig.MACD_Short_Period+1)) + (fShort * bigShortTmp.floatValue());
                                            fLong = (pPrevClose.nClosingPrice * 2 / (m_pConfig.MACD_Long_Period+1)) + (fLong * bigLongTmp.floatValue());
                                        }
                                    }
                                    // Slot 3 holds the short average and slot 4 the long; nLast26
                                    // remembers the seeded bar.
                                    pData.fIndicatorVal[0][3] = fShort;
                                    pData.fIndicatorVal[0][4] = fLong;
                                    nLast26 = m_nCurStartOffset+i; 	// [장기이평의 마지막 위치를 기억]
                                }
                                else {
                                    // Later bars use the usual update, previous + (close -
                                    // previous) * 2 / (N + 1), on the older neighbour's values
                                    // from this pass.
                                    pData.fIndicatorVal[0][3] = (pData.nClosingPrice - pPrevClose.fIndicatorVal[0][3]) / (float)(m_pConfig.MACD_Short_Period+1) * 2 + pPrevClose.fIndicatorVal[0][3];
                                    pData.fIndicatorVal[0][4] = (pData.nClosingPrice - pPrevClose.fIndicatorVal[0][4]) / (float)(m_pConfig.MACD_Long_Period+1) * 2 + pPrevClose.fIndicatorVal[0][4];
                                }
                                // The MACD line in slot 1 is the short average minus the long. The
                                // first computed bar also resets the visible minimum.
                                pData.fIndicatorVal[0][1] = pData.fIndicatorVal[0][3] - pData.fIndicatorVal[0][4];
                                nCalcCnt++;
                                if( i < m_nCntDataScrn ) {
                                    if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][1] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][1];	// [최고값 변경]
                                    if( nCalcCnt == 1 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][1] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][1];	// [최저값 변경]
                                }

                                // ### Signal 구해주기...
                                if( nLast26 < 0 || m_nCurStartOffset+i+m_pConfig.MACD_Signal-1 > nLast26 ) {
                                    // A signal exists only once MACD_Signal MACD values, counted
                                    // back from the seeded bar, are available; until then slots 0
                                    // and 2 are -1 and the flag is 0.
                                    pData.fIndicatorVal[0][0] = -1;
                                    pData.fIndicatorVal[0][2] = -1;
                                    pData.nIndicatorFlag = 0;
                                }
                                else {
                                    // The first signal is the plain mean of the last MACD_Signal
                                    // MACD values. Later ones use the exponential update with 2 /
                                    // (Signal + 1).
                                    if( m_nCurStartOffset+i+m_pConfig.MACD_Signal-1 == nLast26 ) {
                                        float fSignal=0;
                                        for( int j=0; j<m_pConfig.MACD_Signal; j++ ) {
                                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                            fSignal += pTmp.fIndicatorVal[0][1];
                                        }
                                        pData.fIndicatorVal[0][2] = fSignal / m_pConfig.MACD_Signal;	// [Signal의 첫 기준을 마련]
                                    }
                                    else {
                                        pData.fIndicatorVal[0][2] = (pData.fIndicatorVal[0][1] - pPrevClose.fIndicatorVal[0][2]) / (float)(m_pConfig.MACD_Signal+1) * 2 + pPrevClose.fIndicatorVal[0][2];
                                    }
                                    // Histogram in slot 0 is MACD minus signal; the flag tells
                                    // DrawIndicatorArea that slots 0 and 2 are valid.
                                    pData.fIndicatorVal[0][0] = pData.fIndicatorVal[0][1] - pData.fIndicatorVal[0][2];
                                    pData.nIndicatorFlag = 1;
                                    if( i < m_nCntDataScrn ) {
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][0] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][0];	// [최고값 변경]
                                        if( m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][0] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][0];	// [최저값 변경]
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][2] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][2];	// [최고값 변경]
                                        if( m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][2] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][2];	// [최저값 변경]
                                    }
                                }
                            }
                            else {
                                // Bars without enough history are marked -1 in every slot.
                                pData.fIndicatorVal[0][0] = pData.fIndicatorVal[0][2] = -1;
                                pData.fIndicatorVal[0][1] = -1;
                                pData.fIndicatorVal[0][3] = pData.fIndicatorVal[0][4] = -1;
                                pData.nIndicatorFlag = 0;
                            }

                            break;
                        }
                        case CHART_INDICATOR_STOCHASTICS_SLOW: // [Stochastics]
                        {
                            // Slow %K sums, over K_Period bars, the close minus the F_Period
                            // lowest low and the F_Period high-low span, then takes the ratio
                            // times 100. A span sum of 0 gives 0.
                            if( m_nCurStartOffset+i+m_pConfig.StochasticsSlow_F_Period+m_pConfig.StochasticsSlow_K_Period-2 < m_nCntDataTotal ) {
                                float fStochasticsK=0; int nMaxTmp=0, nMinTmp=0, nSumChuka=0, nSumPyungka=0;
                                for( int j=0; j<m_pConfig.StochasticsSlow_K_Period; j++ ) {
                                    ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                    nMaxTmp = pTmp.nHighestPrice; nMinTmp = pTmp.nLowestPrice;
                                    for( int l=1; l<m_pConfig.StochasticsSlow_F_Period; l++ ) {
                                        ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i+j+l];
                                        if( nMaxTmp < pTmp2.nHighestPrice ) nMaxTmp = pTmp2.nHighestPrice;
                                        if( nMinTmp > pTmp2.nLowestPrice ) nMinTmp = pTmp2.nLowestPrice;
                                    }
                                    nSumChuka += ( pTmp.nClosingPrice - nMinTmp );
                                    nSumPyungka += ( nMaxTmp - nMinTmp );
                                }
                                if( nSumPyungka == 0 ) {
                                    pData.fIndicatorVal[0][0] = 0;
                                }
                                else {
                                    fStochasticsK = (float)nSumChuka/(float)nSumPyungka * 100;		// [Stochastics %K]
                                    pData.fIndicatorVal[0][0] = fStochasticsK;
                                }
                                if( i < m_nCntDataScrn ) {
                                    if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][0] )		// [최고값 변경]
                                        m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                    if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][0] )	// [최저값 변경]
                                        m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                }
                                nCalcCnt++;
                            }
                            else
                                pData.fIndicatorVal[0][0] = -1;

                            // %D needs D_Period - 1 more bars than %K.
                            if( m_nCurStartOffset+i+m_pConfig.StochasticsSlow_F_Period+m_pConfig.StochasticsSlow_K_Period-2+m_pConfig.StochasticsSlow_D_Period-1 < m_nCntDataTotal )
                            {
                                if( nCalcCnt<m_pConfig.StochasticsSlow_D_Period )
                                    pData.fIndicatorVal[0][1] = -1;	// [Stochastics %D]
                                else {
                                    // The first %D is the plain mean of D_Period %K values. After
                                    // that it follows the exponential update with 2 / (D + 1) from
                                    // the older bar.
                                    if( nCalcCnt==m_pConfig.StochasticsSlow_D_Period ) {
                                        float fStochasticsD=0;
                                        for( int j=0; j<m_pConfig.StochasticsSlow_D_Period; j++ ) {
                                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                            fStochasticsD += pTmp.fIndicatorVal[0][0];
                                        }
                                        pData.fIndicatorVal[0][1] = fStochasticsD / m_pConfig.StochasticsSlow_D_Period;	// [Stochastics %D]
                                    }
                                    else {	// ### Slow Stochastics
                                        ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+1];
                                        pData.fIndicatorVal[0][1] = (pData.fIndicatorVal[0][0] - pTmpChart.fIndicatorVal[0][1]) / (float)(m_pConfig.StochasticsSlow_D_Period+1) * 2 + pTmpChart.fIndicatorVal[0][1];
                                    }
                                    if( i < m_nCntDataScrn ) {
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][1] )	// [최고값 변경]
                                            m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][1];
                                        if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][1] )	// [최저값 변경]
                                            m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][1];
                                    }
                                }
                            }
                            else
                                pData.fIndicatorVal[0][1] = -1;
                            break;
                        }
                        case CHART_INDICATOR_RSI: // [RSI]
                        {
                            // RSI needs RSI_Period + 1 closes. The first bar sums gains and losses
                            // over RSI_Period changes. Later bars scale the older bar's average
                            // gain and loss by N - 1 and add today's change, a Wilder-style
                            // smoothing.
                            if( m_nCurStartOffset+i+m_pConfig.RSI_Period < m_nCntDataTotal ) {
                                ChartData pPrev = null;  float lChuka=0, lPyung=0;
                                if( nCalcCnt == 0 ) {
                                    float fUpCnt=0, fDownCnt=0;
                                    for( int j=0; j<m_pConfig.RSI_Period; j++ ) {
                                        ChartData pTmp1 = m_pChartData[m_nCurStartOffset+i+j];
                                        ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i+j+1];
                                        if( pTmp1.nClosingPrice > pTmp2.nClosingPrice )
                                            fUpCnt += (float)(pTmp1.nClosingPrice - pTmp2.nClosingPrice);
                                        else
                                            fDownCnt += (float)(pTmp2.nClosingPrice - pTmp1.nClosingPrice);
                                    }
                                    lChuka = fUpCnt;
                                    lPyung = fDownCnt;
                                }
                                else {
                                    pPrev = m_pChartData[m_nCurStartOffset+i+1];
                                    lChuka = pPrev.fIndicatorVal[0][1] * (m_pConfig.RSI_Period-1);
                                    lPyung = pPrev.fIndicatorVal[0][2] * (m_pConfig.RSI_Period-1);
                                    if( pData.nClosingPrice > pPrev.nClosingPrice )
                                        lChuka += pData.nClosingPrice - pPrev.nClosingPrice;
                                    else
                                        lPyung += pPrev.nClosingPrice - pData.nClosingPrice;
                                }
                                // RSI is gain / (gain + loss) * 100, so average gain 2 and average
                                // loss 1 give 66.7. No movement at all gives 0.
                                if( lChuka + lPyung == 0 )
                                    pData.fIndicatorVal[0][0] = 0;
                                else
                                    pData.fIndicatorVal[0][0] = lChuka/(lChuka + lPyung) * 100;
                                // Slots 1 and 2 keep the averaged gain and loss for the next,
                                // newer bar.
                                pData.fIndicatorVal[0][1] = lChuka / m_pConfig.RSI_Period;
                                pData.fIndicatorVal[0][2] = lPyung / m_pConfig.RSI_Period;
                                nCalcCnt++;
                                if( i < m_nCntDataScrn ) {
                                    if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][0] )	// [최고값 변경]
                                        m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                    if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][0] )	// [최저값 변경]
                                        m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                }
                            }
                            else
                                pData.fIndicatorVal[0][0] = -1;
                            break;
                        }
                        case CHART_INDICATOR_ESTRANGEMENT_RATIO: 		// [이격도]
                        {
                            // Estrangement ratio is the close over the simple average of closes
                            // times 100, so 10,500 against an average of 10,000 gives 105.
                            for(int kk=0; kk<m_nCntEstrangementRatio; kk++ ) {
                                pData.fIndicatorVal[0][kk] = -1;
                                if( m_nEstrangementRatioPeriod[kk]>0 && m_nCurStartOffset+i+m_nEstrangementRatioPeriod[kk]-1 < m_nCntDataTotal ) {
                                    long lMAdata=0;
                                    int lIndex=0;
                                    while( lIndex < m_nEstrangementRatioPeriod[kk] ) {
                                        ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+lIndex++];
                                        lMAdata += (long)pTmpChart.nClosingPrice;
                                    }

                                    // ### 이격도 = (종가/N일이평)*100;
                                    float fEstrangement = ((float)pData.nClosingPrice / (float)((double)lMAdata/(double)m_nEstrangementRatioPeriod[kk])) * 100;
                                    pData.fIndicatorVal[0][kk] = fEstrangement;
                                    if( i < m_nCntDataScrn ) {
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][kk] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최고값 변경]
                                        if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][kk] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최저값 변경]
                                    }
                                }
                            }
                            break;
                        }
                        case CHART_INDICATOR_BASIS:		// [베이시스]
                        {
                            // Basis and open interest take the first visible value as the start of
                            // the range, then widen it.
                            if( i < m_nCntDataScrn ) {
                                if( nCalcCnt==0 || m_fMaxIndicatorVal[0] < pData.fBasis ) m_fMaxIndicatorVal[0] = pData.fBasis;
                                if( nCalcCnt==0 || m_fMinIndicatorVal[0] > pData.fBasis ) m_fMinIndicatorVal[0] = pData.fBasis;
                                nCalcCnt++;
                            }
                            break;
                        }
                        case CHART_INDICATOR_OPEN_INTEREST: 		// [미결제약정]
                        {
                            if( i < m_nCntDataScrn ) {
                                if( nCalcCnt==0 || m_fMaxIndicatorVal[0] < pData.fOpenInterest ) m_fMaxIndicatorVal[0] = pData.fOpenInterest;
                                if( nCalcCnt==0 || m_fMinIndicatorVal[0] > pData.fOpenInterest ) m_fMinIndicatorVal[0] = pData.fOpenInterest;
                                nCalcCnt++;
                            }
                            break;
                        }
                    }
                }
            }
        } // for(i)

        // Final range adjustments. Volume always starts at 0. MACD always includes 0 and widens
        // outward through int truncation: -3.2 becomes -4 and 5.3 becomes 6. Stochastics and RSI
        // always include their reference bands.
        switch( m_nIndicatorView ) {
            case CHART_INDICATOR_TRADING_VOLUME: 		// ★★★ [거래량]
                m_fMinIndicatorVal[0] = 0; m_nMinTradingVolume = 0; break;
            case CHART_INDICATOR_MACD: // ★★★ [MACD]
                if( m_fMinIndicatorVal[0] > 0 ) m_fMinIndicatorVal[0] = 0;
                else if( m_fMinIndicatorVal[0] < 0 ) m_fMinIndicatorVal[0] = (int)(m_fMinIndicatorVal[0] - 1); // [여분을 조금 남겨두자]
                if( m_fMaxIndicatorVal[0] < 0 ) m_fMaxIndicatorVal[0] = 0;
                else if( m_fMaxIndicatorVal[0] > 0 ) m_fMaxIndicatorVal[0] = (int)(m_fMaxIndicatorVal[0] + 1); // [위쪽 여분을 조금 남겨두자]
                break;
            case CHART_INDICATOR_STOCHASTICS_SLOW: // ★★★ [Stochastics]
                if( m_fMinIndicatorVal[0] > 20 ) m_fMinIndicatorVal[0] = 20;
                if( m_fMaxIndicatorVal[0] < 80 ) m_fMaxIndicatorVal[0] = 80;
                break;
            case CHART_INDICATOR_RSI: // ★★★ [RSI]
                if( m_fMinIndicatorVal[0] > 30 ) m_fMinIndicatorVal[0] = 30;
                if( m_fMaxIndicatorVal[0] < 70 ) m_fMaxIndicatorVal[0] = 70;
                break;
            case CHART_INDICATOR_ESTRANGEMENT_RATIO: // ★★★ [이격도]
            {
                // The estrangement range always includes 100. When it lies entirely below 100 it
                // is capped at 100 and kept at 0 or above.
                if( m_fMinIndicatorVal[0] > 100 ) m_fMinIndicatorVal[0] = 100;
                else if( m_fMaxIndicatorVal[0] < 100 ) {	// [100을 제일 위쪽에 표시하게 해준다]
                    m_fMaxIndicatorVal[0] = 100;
                    if( m_fMinIndicatorVal[0] < 0 ) m_fMinIndicatorVal[0] = 0;		// [이격도는 "0"은 더 밑으로 내려가면 안됨]
                }
                break;
            }
        }

        // A flat indicator range would divide by zero in the y mapping, so it is opened up: by 100
        // for volume, by 1 each way for the others.
        if( m_fMinIndicatorVal[0] == m_fMaxIndicatorVal[0] ) {
            if( m_nIndicatorView == CHART_INDICATOR_TRADING_VOLUME )
                m_fMaxIndicatorVal[0] += 100;
            else {
                m_fMinIndicatorVal[0] -= 1;
                m_fMaxIndicatorVal[0] += 1;
            }
        }
        // A flat price range is padded by 15 % rounded down to a price-dependent unit. At 10,000
        // the unit is 100 and the padding 1,500, giving 8,500 to 11,500.
        if( m_nHighestPrice == m_nLowestPrice ) // ### [가격범위 조절-시/종가가 일치하는 경우!] ###
        {
            int nUnit = (m_nHighestPrice<5000)?5:(m_nHighestPrice<10000)?10:(m_nHighestPrice
                    <50000)?50:(m_nHighestPrice<100000)?100:(m_nHighestPrice<500000)?500:1000;
            int nPadding = m_nHighestPrice*15/100;
            nPadding -= (nPadding%nUnit);
            // Padding of at least 1 keeps m_fVertUnit finite even at tiny prices.
            if( nPadding < 1 ) nPadding=1;
            if( m_nLowestPrice > nPadding ) m_nLowestPrice -= nPadding;
            else m_nLowestPrice = 0;
            m_nHighestPrice += nPadding;
        }

        // Turns the accumulated block volumes into shares once all visible bars have been added.
        if( m_bDrawOverlayPriceVolume )
            m_pVolumePriceInfo.SetPercent();
    }

	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that built the view. That thread delivers both the long-press timer and the layout reset
	 * after a size change.
	 */
	public class ChartMsgHandler extends Handler
	{
		private ChartMsgHandler() { }

		/**
		 * A reset reruns SetBarSize because the screen bar count depends on the new width, then
		 * draws again. Drawing stays off from onSizeChanged until this message runs.
		 */
		@Override
	    public void handleMessage(Message msg)
        {
			// 1: long press, 2: refresh the chart
			if(msg.what == MSG_LONG_PRESSED) OnLongPress();
			else if (msg.what == MSG_RESET_CHART_VIEW)
			{
				SetBarSize(m_nZoomSize);
				m_bDrawEnabled = true;
				invalidate();
			}
        }
    };

	/**
	 * Longest lookback of the selected overlays: the longest MA period, the envelope or Bollinger
	 * period, 2 for pivot, and for ichimoku the longest of its three periods plus Mid - 1. Periods
	 * 9, 26 and 52 give 52 + 25 = 77.
	 */
	private void SetMaxMAPeriod()
	{
		m_nMaxMAPeriod = 0;
		for(int i = 0; i < m_nCntOverlayIndicator; i++)
		{
			switch(m_nOverlayIndicatorSet[i])
			{
			case CHART_OVERLAY_MA: // moving average
				for(int j = 0; j < m_nCntMA; j++) if(m_nMaxMAPeriod < m_nMAPeriod[j]) m_nMaxMAPeriod = m_nMAPeriod[j];
				break;

			case CHART_OVERLAY_ENVELOPE: // envelope
				if (m_nMaxMAPeriod < m_pConfig.Envelope_Period) m_nMaxMAPeriod = m_pConfig.Envelope_Period;
				break;

			case CHART_OVERLAY_BOLLINGER_BAND: // bollinger band
				if (m_nMaxMAPeriod < m_pConfig.BollingerBand_Period) m_nMaxMAPeriod = m_pConfig.BollingerBand_Period;
				break;

			case CHART_OVERLAY_ICHMOKU: // ichimoku
				{
					int nMaxPeriod = m_pConfig.Ichmoku_Long_Period;
					if(nMaxPeriod < m_pConfig.Ichmoku_Mid_Period) nMaxPeriod = m_pConfig.Ichmoku_Mid_Period;
					if(nMaxPeriod < m_pConfig.Ichmoku_Short_Period) nMaxPeriod = m_pConfig.Ichmoku_Short_Period;

					nMaxPeriod += m_pConfig.Ichmoku_Mid_Period - 1;
					if (m_nMaxMAPeriod < nMaxPeriod) m_nMaxMAPeriod = nMaxPeriod;
				}

				break;

			case CHART_OVERLAY_PIVOT:
				if (m_nMaxMAPeriod < 2) m_nMaxMAPeriod = 2;
				break;
			}

		}
	}

	private void SetMAVal(int nOffset)
	{
	}

	/**
	 * Sets the content width and scroll position for the current data. nPrevDiff is the bar offset
	 * that should end up at the right edge, usually m_nCurStartOffset. onDraw turns the scroll x
	 * back into the same offset with the inverse formula.
	 */
	private void SetScrollSize(int nPrevDiff)
	{
		RectF rectContents = new RectF(0, 0, getWidth(), getHeight());
		int nNewStart = 0;
		int nCntVisible = 0;
		m_nCntDataDraw = m_nCntDataTotal;
		m_nCntDataScroll = m_nCntDataTotal;
		// While more history is pending, about a quarter screen of the oldest bars is held back
		// and not drawn. Scrolling to the oldest drawable bar then triggers SendRequest while bars
		// are still left. With a 1080 px view, a 74 px axis and spacing 7, that is 35 bars.
		if((m_nSTAT & 2) != 0)
		{
			nCntVisible = (int)(((rectContents.width()-nNewStart-_CHART_SIZE_RIGHT_BAR_WIDTH)/4)/m_fBarSpace);
			m_nCntDataDraw = m_nCntDataTotal - nCntVisible;
			// A short series still keeps enough drawable bars to fill the screen minus the
			// held-back part, but never more than loaded.
			if(m_nCntDataDraw < (m_nCntDataScrn-nCntVisible))
			{
				m_nCntDataDraw = m_nCntDataScrn-nCntVisible;
				if(m_nCntDataDraw > m_nCntDataTotal) m_nCntDataDraw = m_nCntDataTotal;
			}

			// When the held-back part is shorter than the lookback, more bars are held back so
			// every drawn bar has a full lookback.
			if(m_nMaxMAPeriod > 0 && nCntVisible < (m_nMaxMAPeriod-1))
			{
				int nMA = m_nMaxMAPeriod-1;
				int nLimit = m_nCntDataTotal-nMA;
				if(nLimit > 0 && m_nCntDataDraw > nLimit) m_nCntDataDraw = nLimit;
			}
			m_nCntDataScroll = m_nCntDataDraw + nCntVisible;
		}
		// Empty ichimoku slots add scroll positions to the right of the newest bar.
		m_nCntDataScroll += m_nCntDataOverlayCur;
		// Content width is one view width plus one slot per extra position. With 300 positions and
		// 143 on screen at spacing 7 that is 157 * 7 + 1080 = 2179.
		float fWidth = (m_nCntDataScroll - m_nCntDataScrn) * m_fBarSpace;
		fWidth += rectContents.width();
		if(fWidth < rectContents.width()) fWidth = rectContents.width();
		// Converts the wanted right-edge offset into a left scroll position. With 300 positions,
		// 143 slots and offset 0 that is 157 slots, 1099 px, which is the far right end of 2179 -
		// 1080.
		int nDraw = m_nCntDataScroll - m_nCntDataScrn - m_nCntDataOverlayCur - nPrevDiff;
		if(nDraw < 0) nDraw = 0;

		// With no bars the scroll child collapses to 0 by 0 and the view scrolls back to 0.
		if(m_nCntDataTotal > 0)
		{
			SetContentSize(fWidth, rectContents.height());
			SetContentOffset(nDraw*m_fBarSpace, 0, false);
		}
		else
		{
			SetContentSize(0, 0);
			SetContentOffset(0, 0, false);
		}
	}
	private void ShowActivityIndicator(boolean bShow)
	{
		if(m_pProgressBar != null)
		{
			// INVISIBLE keeps the bar's layout space while hidden.
			m_pProgressBar.setVisibility(bShow ? VISIBLE : INVISIBLE);
		}
	}
	static
	{
		s_pDashedLine[0] = (float)1;
		s_pDashedLine[1] = (float)1;
	}

	/**
	 * Sets every default in an order the calls depend on. The scroll child must exist before
	 * SetBarSizeLevel, because that reaches SetContentSize. The MA and estrangement arrays must
	 * exist before SetConfig, because OnConfigChanged fills them. SetConfig and SetLineConfig with
	 * null install default configs. The paint is not created here.
	 */
	private void initWithContext(Context context)
	{
		int i;
		// Only one colour set is built, which is why m_nColorSet stays 0.
		s_pChartColor = new ChartColorInfo[1];
		for(i=0 ; i < 1 ; i++)
			s_pChartColor[i] = ChartColorInfo.GetColorInfo(i);

		m_fMaxIndicatorVal = new float[1];
		m_fMinIndicatorVal = new float[1];

		m_pChartData = null;
		m_nCntDataTotal = 0;
		m_nCntDataDraw = 0;
		m_nCntDataScroll = 0;

		m_nLastTickCount = 0;
		m_bDataReceived = false;

		m_nGraphView = CHART_GRAPH_CANDLE;
		m_nIndicatorView = CHART_INDICATOR_NONE;
		// -33 is read as 33 % of the view height for the indicator pane.
		m_nIndicatorSize = 0-(11*3);
		m_bEnableCrossLine = true;

		m_nOverlayIndicator = 0;
		m_nCntOverlayIndicator = 0;
		m_bDrawOverlayMA = false;
		m_bDrawOverlayBollingerBand = false;
		m_bDrawOverlayEnvelope = false;
		m_bDrawOverlayIchmoku = false;
		m_bDrawOverlayPriceVolume = false;

		m_nCntDataOverlaySet = 0;
		m_nCntDataOverlayCur = 0;

		m_nMaxMAPeriod = 0;
		m_fOverlayVal = null;
		// Volume-by-price state is allocated once and only resized by SetCount.
		m_pVolumePriceInfo = new MTSChartVolumePriceInfo();

		m_bIntPrice = false;
		m_nPeriodKind = 0;
		m_nPeriodVal = 0;
		m_nCurPriceInfo = new int[2];

		m_pProgressBar = null;
		m_nInitViewHeight = 0;

		m_bDrawEnabled = true;
		m_ptTouch = new PointF(0, 0);
		m_ptPrevTouch = new PointF(0, 0);
		m_bWaitLongPress = false;
		// Long press fires 300 ms after touch down; the tap timeout adds nothing.
		m_nLongPressTimeout = 300;
		m_nTapTimeout = 0;
		m_ChartMsgHandler = new ChartMsgHandler();
		m_bCrossLine = false;
		m_bScroll = false;

		m_nCurStartOffset = 0;
		m_nPrevStartOffset = 0;

		m_pDC = null;
		m_pService = null;
		m_strIOName = null;
		m_strParam = null;
		m_nGID = 0;
		m_strSave = null;
		// All status bits start set, so more history is assumed until the server says otherwise.
		m_nSTAT = 0xFF;
		m_nSend = 0;
		m_pDashPath = new DashPathEffect(s_pDashedLine, 0);
		m_fContentWidth = 0;
		// -1 marks that no offset has been applied yet.
		m_fContentOffset = -1;

    	// Scroll-view settings: a horizontal bar drawn over the content that fades out, no fading
    	// edges, and setWillNotDraw(false) so onDraw is called for this container.
    	setHorizontalFadingEdgeEnabled(false);
    	setWillNotDraw(false);
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		setHorizontalScrollBarEnabled(true);
    	setScrollbarFadingEnabled(true);
    	setVerticalScrollBarEnabled(false);
		setSmoothScrollingEnabled(true);

		// The scroll view holds a single LinearLayout whose only child is the 1 by 0 sizing view;
		// SetContentSize later widens that child to the content width.
		final LinearLayout pOuter = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(pOuter, lp);

		m_pScrollSizeView = new MTSChartScrollSizeView(context);
		m_pScrollSizeView.m_pView = this;
		pOuter.addView(m_pScrollSizeView, new LinearLayout.LayoutParams(1, 0));

		// Both set to the default of 7 px per bar; SetBarSizeLevel also sets m_nZoomSize itself.
		m_nZoomSize = GetDefZoomSize();
		SetBarSizeLevel(3);

		setBackgroundColor(Color.WHITE);
        SetContentSize(0, 0);

		// Six moving-average slots and three estrangement slots, matching the counts
		// OnConfigChanged uses.
		m_nMAPeriod = new int[6];
		m_nEstrangementRatioPeriod = new int[3];

		m_nColorSet = 0;
		m_pConfig = null;
		SetConfig(null);

		m_pLineConfig = null;
		m_pLineColors = null;
		m_pLineWidth = null;
		SetLineConfig(null);
		m_bFOChart = false;
	}

	/**
	 * Records the down point, which touchesMoved measures drift from, and clears crosshair and
	 * scroll state. With data loaded and crosshair allowed, it replaces any pending long-press
	 * message with one at the MotionEvent down time plus the timeouts; both use the uptime clock.
	 */
	private void touchesBegan(float x, float y, long nDownTime)
	{
		m_ptTouch.set(x, y);
		m_ptPrevTouch.set(m_ptTouch);

		m_bCrossLine = false;
		m_bScroll = false;

		if(m_pChartData == null) return;
		if(m_bEnableCrossLine)
		{
			m_bWaitLongPress = true;
	        m_ChartMsgHandler.removeMessages(MSG_LONG_PRESSED);
			m_ChartMsgHandler.sendEmptyMessageAtTime(MSG_LONG_PRESSED, nDownTime + m_nTapTimeout + m_nLongPressTimeout);
		}
	}

	/**
	 * Cancels a pending long press and leaves crosshair mode. It redraws only if a crosshair was
	 * showing, so a plain tap causes no extra draw.
	 */
	private void touchesEnded()
	{
		boolean bInvalidate = m_bCrossLine;
		m_bWaitLongPress = false;
        m_ChartMsgHandler.removeMessages(MSG_LONG_PRESSED);
		m_bCrossLine = false;
		m_bScroll = false;

		if(m_pChartData == null) return;
		if(bInvalidate)
		{
			invalidate();
		}
	}

	/**
	 * In crosshair mode the touch point follows the finger and the view redraws. Otherwise a move
	 * of more than 10 px in any direction cancels the long press. Returning true makes
	 * onTouchEvent consume the move, so the view does not scroll while a long press is pending or
	 * the crosshair is up.
	 */
	private boolean touchesMoved(float x, float y)
	{
		boolean bInvalidate = false;		
		if(m_bCrossLine)
		{
			bInvalidate = true;
			m_ptTouch.set(x, y);
		}
		else
		{
			if(y < m_ptPrevTouch.y-10 || y > m_ptPrevTouch.y+10 || x < m_ptPrevTouch.x-10 || x > m_ptPrevTouch.x+10)
			{
				m_bWaitLongPress = false;
		        m_ChartMsgHandler.removeMessages(MSG_LONG_PRESSED);
			}
			m_ptTouch.set(x, y);
			
		}

		if(bInvalidate && m_pChartData != null) invalidate();
		return m_bWaitLongPress || m_bCrossLine;
	}

	/**
	 * Main pane height using the same split rules as onDraw, falling back to m_nInitViewHeight
	 * before layout. A 600 px view with size -33 has a 198 px pane, leaving 402.
	 */
	public int GetChartHeight()
	{
		int nHeight = getHeight();
		if(nHeight == 0) nHeight = m_nInitViewHeight;
		int nIndicatorHeight = 0;
		if(m_nIndicatorView > 0)
		{
			// a negative indicator size is a percentage of the view height
			if(m_nIndicatorSize > 0 && m_nIndicatorSize < nHeight) nIndicatorHeight = m_nIndicatorSize;
			else if(m_nIndicatorSize < 0) nIndicatorHeight = (int)(((float)nHeight * -m_nIndicatorSize) / 100.0);
		}
		return nHeight - nIndicatorHeight;
	}

	@Override
	public float GetScrollOffsetX()
	{
		return getScrollX();
	}

	@Override
	public float GetContentSizeWidth()
	{
		return m_fContentWidth;
	}

	/**
	 * Finds the current size in the table. A size between two entries stops at the larger one, and
	 * zooming in then steps back one first. Size 6 therefore goes to 7 with +1 and to 5 with -1.
	 * SetZoomLevel clamps the result.
	 */
	public int IncreaseZoomLevel(int nZoom)
	{
		if(nZoom == 0) return 0;
		int i;
		for(i=0; i<s_nZoomLevel.length; i++) if(m_nZoomSize == s_nZoomLevel[i]) break;
		else if(m_nZoomSize < s_nZoomLevel[i]) { if(nZoom > 0) i--; break; }
		return SetZoomLevel(i+nZoom);
	}

	public int GetZoomSize()
	{
		return m_nZoomSize;
	}

	/**
	 * True once the server has reported that no more history remains.
	 */
	public boolean AllDataReceived()
	{
		return (m_nSTAT & 2) == 0;
	}

	public void Close()
	{
		EndRealtimePacket();
	}

	/**
	 * One-shot setup. It rescales the layout sizes, validates the indicator, and turns a chart
	 * height into an indicator pane of view height minus chart height, with 0 meaning no pane. Any
	 * nonzero nDrawMA makes the MA overlay the only one. The zoom returns to level 3.
	 */
	public void InitChart(String strIOName, int nChartGraph, int nIndicator, int nWidth, int nViewHeight, int nChartHeight, int nDrawMA, int nCrossLine, int nIntPrice)
	{
		ConversionToTextSize();

		m_nInitViewHeight = nViewHeight;
		if(m_strIOName != null) m_strIOName = null;
		if(nIndicator<0 || nIndicator >= 8 || (m_bFOChart == false && (nIndicator == 6 || nIndicator == 7)))
			nIndicator = 0;
		if(nChartHeight < 0 || nChartHeight > nViewHeight) nChartHeight = 0;

		m_strIOName = strIOName;

		m_nGraphView = nChartGraph;
		m_nIndicatorView = nIndicator;
		if(nChartHeight == 0) m_nIndicatorSize = 0;
		else m_nIndicatorSize = nViewHeight - nChartHeight;

		if(nDrawMA != 0)
		{
			m_bDrawOverlayMA = true;
			m_nOverlayIndicatorSet[0] = 1;
			m_nCntOverlayIndicator = 1;
		}
		else
		{
			m_bDrawOverlayMA = false;
			m_nCntOverlayIndicator = 0;
		}

		m_bEnableCrossLine = nCrossLine == 0 ? false : true;

		m_bIntPrice = nIntPrice == 0 ? false : true;
		if(m_bDrawOverlayMA) m_nOverlayIndicator = m_nOverlayIndicatorSet[0];

		SetBarSizeLevel(3);
	}

    /**
     * Drops all bars and resets the counters to an empty chart. The price scale goes back to 1 so
     * the next history packet reads it from its first price. STAT goes back to 255 so more history
     * is assumed again. SetBarSize rebuilds the empty scroll range.
     */
    public void InitData() {
        ShowActivityIndicator(false);

        m_bWaitLongPress = false;
        m_ChartMsgHandler.removeMessages(MSG_LONG_PRESSED);

        // 차트 데이터 삭제
        if (m_pChartData != null) {
            for (int i = 0; i < m_nCntDataTotal; i++)
                m_pChartData[i] = null;

            m_pChartData = null;
        }

        m_nCntDataTotal = 0;
        m_nCntDataDraw = 0;
        m_nCntDataScroll = 0;
        m_nLastTickCount = 0;

        m_nPriceDecimalPlacesVal = 1;

        SetCntDataOverlay();
        if (m_strSave != null) {
            m_strSave = null;
        }

        m_nSTAT = 255;

        m_nCurStartOffset = 0;
        m_bCrossLine = false;

        m_bScroll = false;

        SetBarSize(m_nZoomSize);
    }

    /**
     * Applies the config. It copies the six MA periods and three estrangement periods, recounts
     * active averages, recomputes the longest lookback and resizes the volume-by-price blocks. For
     * ichimoku it also rebuilds the empty-slot buffer when the mid period changed. Always returns
     * 0.
     */
    public int OnConfigChanged() {
        int nResult = 0;

        // 차트 설정 - 이동평균선
        if (m_pConfig == null) {
            return nResult;
        }

        m_nCntMA = 6;
        m_nMAPeriod[0] = m_pConfig.MA1_Period;
        m_nMAPeriod[1] = m_pConfig.MA2_Period;
        m_nMAPeriod[2] = m_pConfig.MA3_Period;
        m_nMAPeriod[3] = m_pConfig.MA4_Period;
        m_nMAPeriod[4] = m_pConfig.MA5_Period;
        m_nMAPeriod[5] = m_pConfig.MA6_Period;
        m_nCntActMA = 0;
        for (int i = 0; i < m_nCntMA; i++) {
            if (m_nMAPeriod[i] > 0) {
                m_nCntActMA++;
            }
        }

        m_nCntEstrangementRatio = 3;
        m_nEstrangementRatioPeriod[0] = m_pConfig.EstrangementRatio1_Period;
        m_nEstrangementRatioPeriod[1] = m_pConfig.EstrangementRatio2_Period;
        m_nEstrangementRatioPeriod[2] = m_pConfig.EstrangementRatio3_Period;

        SetMaxMAPeriod();

        // 차트 설정 - 가격 거래량 Config
        m_pVolumePriceInfo.SetCount(m_bDrawOverlayPriceVolume ? m_pConfig.PriceVolume_BlockCount : 0);

        // 차트 설정 - 일목균형표 Config
        if (m_bDrawOverlayIchmoku && m_nCntDataOverlaySet != m_pConfig.Ichmoku_Mid_Period-1) {
            // The empty-slot count follows Mid - 1. The offset is raised to at least minus that
            // count so the empty slots exist at the right edge, and m_fOverlayVal gets one row per
            // slot.
            m_nCntDataOverlaySet = m_pConfig.Ichmoku_Mid_Period-1;
            SetCntDataOverlay();
            if (m_nCurStartOffset < m_nCntDataOverlayCur * -1) {
                m_nCurStartOffset = m_nCntDataOverlayCur * -1;
            }

            if (m_fOverlayVal != null) {
                m_fOverlayVal = null;
            }

            if (m_nCntDataOverlaySet > 0) {
                m_fOverlayVal = new float[m_nCntDataOverlaySet][2];
            }
        }

        SetScrollSize(m_nCurStartOffset);
        SetMAVal(0);

        invalidate();

        return nResult;
    }

    // 롱프레스 시 해당 이벤트 호출
    public void OnLongPress() {
        // Runs from the handler when the long-press message was not cancelled. It does not turn on
        // the crosshair while the view is scrolling.
        m_bWaitLongPress = false;
        if (!m_bCrossLine && !m_bScroll) {
            m_bCrossLine = true;
            invalidate();
        }
    }

    // 서버에서 들어오는 실시간 데이터( 캔들, 거래량 ) 처리
    public void OnRealtimePacket(Object pPacket) {
        // Merges one real-time packet into bar 0 or starts a new bar in front of it. Each field's
        // position comes from m_pService.GetRtDataIndex. Times are snapped to the chart period.
        // The period kind then decides whether the tick starts a new bar. Packets without a
        // positive price are dropped.
        int nGIDC, nCnt;
        String[] strSrcVal = null;

        MTSRealtimePacket realData = (MTSRealtimePacket) pPacket;
        nGIDC = realData.GIDC;
        nCnt = realData.Count;
        strSrcVal = realData.FIDVal;

        // The group id arrives as a signed byte; adding 256 restores values above 127.
        if (nGIDC < 0) {
            nGIDC += 256;
        }

        if (nCnt <= 0 || strSrcVal == null) {
            return;
        }

        // Real-time data is ignored until history has arrived, because the new bar needs the last
        // bar's date and an array to join.
        if (m_pChartData == null) {
            return;
        }

        ChartData chartData = new ChartData();

        // Field ids per market: 10 price, 20 time, 15 volume, 195 open interest, 183 basis.
        // Futures add open interest, options add basis too, and foreign series take only price and
        // time.
        int[][] rtIdx = {
                { 10, 20, 15 },								// Domestic
                { 10, 20, 15, 195 },						// Future
                { 10, 20, 15, 195, 183 },					// Option
                { 10, 20 }									// Foreign
        };
        // Group 75 selects the future table and 79 the option table for an FO chart; 82 selects
        // the foreign table otherwise; anything else uses the domestic table.
        int nIdx = 0;
        if (m_bFOChart) {
            if (nGIDC == 75) {
                // Future
                nIdx = 1;
            } else if (nGIDC == 79) {
                // Option
                nIdx = 2;
            }
        } else {
            if (nGIDC == 82) {
                // Foreign
                nIdx = 3;
            }
        }

        for (int i = 0; i < rtIdx[nIdx].length; i++) {
            short sFid = (short) rtIdx[nIdx][i];
            String strVal;

            nCnt = m_pService.GetRtDataIndex(rtIdx[nIdx][i], (byte) nGIDC);

            // A missing or out-of-range field drops the whole packet, so a bar is never built from
            // partial data.
            if (nCnt < 0 || nCnt >= realData.Count) {
                return;
            }

            strVal = strSrcVal[nCnt].trim();

            // 부호 제거 ( 미결제약정, 베이시스는 음수 부호 유지 )
            if (strVal.length() > 0) {
                // A leading '+' is always removed. A '-' is removed except for open interest and
                // basis, which may be negative.
                if (strVal.charAt(0) == '+'
                        || (strVal.charAt(0) == '-' && (sFid != 195 && sFid != 183))) {
                    strVal = strVal.substring(1);
                }
            }

            // 현재가, 거래량, 일자, 시간, etc ...
            switch (sFid) {
                case 10:	// 현재가
                    chartData.nClosingPrice = (int) (m_bIntPrice ? ParseLongStr(strVal) : ParseDoubleStrToLong(strVal, m_nPriceDecimalPlacesVal));
                    break;
                case 15:	// 거래량
                    chartData.nTradingVolume = (int) ParseLongStr(strVal);
                    break;
                case 20:	// 체결시간
                    // Values of 100000000 or more carry the date too, as date * 1000000 + hhmmss.
                    // Anything smaller is only a time, and the date then comes from the last bar.
                    long nDateTime = ParseLongStr(strVal);
                    if (nDateTime >= 100000000) {
                        chartData.nDate = (int) (nDateTime / 1000000);
                        nDateTime = (nDateTime % 1000000);
                    } else
                        chartData.nDate = 0;

                    chartData.nTime = (int) nDateTime;
                    break;
                case 183:	// 베이시스
                    try {
                        chartData.fBasis = (float) Double.parseDouble(strVal);
                    } catch (NumberFormatException e) {
                    }
                    break;
                case 195:	// 미결제약정
                    try {
                        chartData.fOpenInterest = (float) Double.parseDouble(strVal);
                    } catch (NumberFormatException e) {
                    }
                    break;
            }
        }

        // 현재가 정보 없음
        if (chartData.nClosingPrice == 0) {
            // A price of 0 means no usable price, so nothing changes.
            return;
        }

        ChartData pLastCd = null;

        if (m_pChartData != null) {
            pLastCd = m_pChartData[0];
        }

        // 수신 데이터에 date 없는 경우 마지막 데이터의 date 사용
        if (chartData.nDate == 0) {
            // A packet without a date takes the date of the current newest bar.
            chartData.nDate = pLastCd.nDate;
        }

        // Day, week and month bars carry no time.
        if (m_nPeriodKind == PERIOD_MONTH || m_nPeriodKind == PERIOD_WEEK || m_nPeriodKind == PERIOD_DAY) {
            chartData.nTime = 0;
        } else if (m_nPeriodKind == PERIOD_HOUR) {	// 시
            // Hour bars keep only the hour and snap it down to the period when the period divides
            // 24: 13 with a 4-hour period becomes 12, stored as 120000.
            chartData.nTime = (chartData.nTime / 10000);

            if (m_nPeriodVal > 1 && m_nPeriodVal <= 24 && (24 % m_nPeriodVal == 0)) {
                chartData.nTime = (chartData.nTime - (chartData.nTime % m_nPeriodVal));
            }

            chartData.nTime *= 10000;
        } else if (m_nPeriodKind == PERIOD_MINUTE) {	// 분
            // Minute bars drop seconds and snap the minute down when the period divides 60: 9:37
            // with 5 minutes becomes 93500.
            int nHour = (chartData.nTime / 10000);
            int nMinute = (chartData.nTime / 100) % 100;

            if (m_nPeriodVal > 1 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0) {
                nMinute = (nMinute - (nMinute % m_nPeriodVal));
            }

            chartData.nTime = (nHour * 10000) + (nMinute * 100);
        } else if (m_nPeriodKind == PERIOD_SEC) {	// 초
            // Here nTime is split into hhmm and seconds; the seconds snap down when the period
            // divides 60, so 37 with a 10-second period becomes 30.
            int nHour = (chartData.nTime / 100);
            int nSecond = (chartData.nTime % 100);

            if (m_nPeriodVal > 1 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0) {
                nSecond = (nSecond - (nSecond % m_nPeriodVal));
            }

            chartData.nTime = (nHour * 100) + nSecond;
        }

        // With no last bar every tick would start a new bar.
        boolean bNewData = true;

        if (pLastCd != null) {
            if (m_nPeriodKind == PERIOD_MONTH) {
                // A month bar is new when year and month differ.
                bNewData = ((pLastCd.nDate / 100) != (chartData.nDate / 100));
            } else if (m_nPeriodKind == PERIOD_WEEK) {
                // Week bars are never started by real-time data; every tick updates the current
                // bar.
                bNewData = false;
            } else if (m_nPeriodKind == PERIOD_DAY) {
                bNewData = (pLastCd.nDate != chartData.nDate);
            } else if (m_nPeriodKind == PERIOD_HOUR || m_nPeriodKind == PERIOD_MINUTE || m_nPeriodKind == PERIOD_SEC) {
                // When the period divides the hour or day evenly, the snapped time already names
                // the slot, so a new bar starts whenever date or time differ.
                if ((m_nPeriodKind == PERIOD_HOUR && m_nPeriodVal <= 24 && (24 % m_nPeriodVal == 0))
                        || (m_nPeriodKind == PERIOD_MINUTE && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0)
                        || (m_nPeriodKind == PERIOD_SEC && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0)) {
                    bNewData = ((pLastCd.nDate != chartData.nDate) || (pLastCd.nTime != chartData.nTime));
                } else {
                    // Uneven periods step forward from the last bar's start in whole periods until
                    // the next boundary lies past the tick. Every step whose start is at or before
                    // the tick moves the slot on.
                    int y, m, d, h, s, t, nNext, nNextTime, nNextDate, nSlotTime = 0;
                    long lCur, lNext, lNextTime = 0;
                    GregorianCalendar gc;
                    y = pLastCd.nDate / 10000;
                    // Calendar 의 월은 0 부터 시작
                    m = (pLastCd.nDate / 100) % 100 - 1;
                    d = pLastCd.nDate % 100;
                    h = pLastCd.nTime / 10000;
                    s = (pLastCd.nTime / 100) % 100;
                    t = pLastCd.nTime % 100;
                    // Calendar months start at 0, hence the minus one when the last bar's date is
                    // unpacked.
                    gc = new GregorianCalendar(y, m, d, h, s, t);

                    nNextDate = pLastCd.nDate;
                    lCur = gc.getTimeInMillis();
                    lNext = lCur;

                    if (m_nPeriodKind == PERIOD_HOUR) {
                        lNextTime = (long) m_nPeriodVal * 3600;
                    } else if (m_nPeriodKind == PERIOD_MINUTE) {
                        lNextTime = (long) m_nPeriodVal * 60;
                    } else if (m_nPeriodKind == PERIOD_SEC) {
                        lNextTime = m_nPeriodVal;
                    }
                    // Step length in milliseconds: hours * 3,600,000, minutes * 60,000 or seconds
                    // * 1,000.
                    lNextTime *= 1000;

                    // 마지막 봉 이후 주기 단위로 이동하며 수신 시각이 속한 구간을 찾음
                    bNewData = false;
                    // Worked case with 7-minute bars, the last bar at 9:00:00 and a tick at
                    // 9:15:10: the steps 9:07 and 9:14 are passed and 9:21 stops the loop, so a
                    // new bar starts at 91400. A tick at 9:03 stops at 9:07 on the first step and
                    // only updates the current bar.
                    do {
                        lNext += lNextTime;
                        gc.setTimeInMillis(lNext);
                        nNext = gc.get(Calendar.YEAR) * 10000 + (gc.get(Calendar.MONTH) + 1) * 100 + gc.get(Calendar.DAY_OF_MONTH);
                        if (nNext != nNextDate) {
                            // 날짜가 바뀌면 09:00:00 부터 다시 계산
                            gc.set(Calendar.HOUR_OF_DAY, 9);
                            // Once a step crosses into a new date, counting restarts at 9:00:00 of
                            // that date.
                            gc.set(Calendar.MINUTE, 0);
                            gc.set(Calendar.SECOND, 0);
                            lNext = gc.getTimeInMillis();
                        }
                        nNextTime = gc.get(Calendar.HOUR_OF_DAY) * 10000 + gc.get(Calendar.MINUTE) * 100 + gc.get(Calendar.SECOND);
                        if (chartData.nDate < nNext || (chartData.nDate == nNext && chartData.nTime < nNextTime)) {
                            break;
                        }
                        nSlotTime = nNextTime;
                        nNextDate = nNext;
                        bNewData = true;
                    } while (true);

                    // A new bar takes the slot start as its date and time rather than the raw tick
                    // time.
                    if (bNewData) {
                        chartData.nDate = nNextDate;
                        chartData.nTime = nSlotTime;
                    }
                }
            } else if (m_nPeriodKind == PERIOD_TICK) {	// 틱
                // Multi-tick bars start a new bar after m_nPeriodVal ticks; a period of 1 or less
                // starts one for every tick.
                if (m_nPeriodVal <= 1 || m_nLastTickCount >= m_nPeriodVal)
                    bNewData = true;
                else
                    bNewData = false;
            } else {
                bNewData = true;
            }
        }

        // A new bar opens, highs and lows at its first price.
        if (bNewData) {
            chartData.nOpeningPrice = chartData.nClosingPrice;
            chartData.nHighestPrice = chartData.nClosingPrice;
            chartData.nLowestPrice = chartData.nClosingPrice;

            // The array grows by one and every bar moves one index older, keeping index 0 as the
            // newest.
            ChartData[] CdTemp = new ChartData[m_nCntDataTotal + 1];
            if (m_pChartData != null) {
                for (int i = 0; i < m_nCntDataTotal; i++) {
                    CdTemp[i + 1] = m_pChartData[i];
                }

                m_pChartData = null;
            }

            m_pChartData = CdTemp;
            m_nCntDataTotal++;
            m_nCntDataDraw = m_nCntDataTotal;
            m_nCntDataScroll = m_nCntDataTotal;
            m_nLastTickCount = 1;

            m_pChartData[0] = chartData;

            // Keeps the empty-slot count from before SetCntDataOverlay, which may enable the slots
            // now that there is one more bar.
            nCnt = m_nCntDataOverlayCur;
            SetCntDataOverlay();

            // When scrolled back, the offset moves by one so the same bars stay on screen. When
            // sitting at the newest position, the offset follows any change in the empty-slot
            // count.
            if (m_nCurStartOffset > 0) {
                // 새 데이터가 추가된 만큼 startOffset 을 1 칸 밀어줌
                m_nCurStartOffset += 1;
                if (m_bScroll) {
                    m_nPrevStartOffset += 1;
                }
            } else if (m_nCurStartOffset == nCnt * -1) {
                // 최신 위치에 있던 경우 현재 일목 데이터 수에 맞춤
                m_nCurStartOffset = m_nCntDataOverlayCur * -1;
                if (m_bScroll) {
                    m_nPrevStartOffset = m_nCntDataOverlayCur * -1;
                }
            }

            SetScrollSize(m_nCurStartOffset);
        } else {
            // 기존데이터 처리
            pLastCd.nClosingPrice = chartData.nClosingPrice;
            // Updates the current bar: the close becomes the new price, high and low extend,
            // volume accumulates, and basis and open interest are overwritten.
            if (pLastCd.nHighestPrice < chartData.nClosingPrice) {
                pLastCd.nHighestPrice = chartData.nClosingPrice;
            }
            if (pLastCd.nLowestPrice > chartData.nClosingPrice) {
                pLastCd.nLowestPrice = chartData.nClosingPrice;
            }
            pLastCd.nTradingVolume += chartData.nTradingVolume;
            pLastCd.fBasis = chartData.fBasis;
            pLastCd.fOpenInterest = chartData.fOpenInterest;

            m_nLastTickCount++;
        }

        invalidate();
    }	// 점선

        
	public void OnReceivePacket(Object pPacket)
	{
		// Clears the pending flag first so later additional requests can go out, even when this
		// reply holds no bars.
		m_nSend = 0;
		
		if(m_strSave != null)
		{
			m_strSave = null;
		}
		m_bDataReceived = true;
		
		// Fields are tab separated. Field 3 is the query type, 0 meaning a first query. Field 4 is
		// the status. Field 5 is the continuation value for the next additional request. Bars
		// follow from field 6.
		String strRecv = (String) pPacket;
		String[] aRecvs = JongmokUtil.split(strRecv, (char) 9);
		
		int nPacketCount = aRecvs.length;
		// A reply with fewer than 6 fields changes nothing except that the view redraws.
		if(nPacketCount < 6)	// 최소 6개필드 필요
		{
			invalidate();
			return;
		}
		
		// A first-query reply clears old bars before adding the new ones.
		int nSType = Integer.parseInt(aRecvs[3]);
		if(nSType == 0)
		{
			InitData();
		}
		
		m_nSTAT = Integer.parseInt(aRecvs[4]);	// STAT 필드 체크
		m_strSave = aRecvs[5];
		
		// Each bar takes 6 fields (close, open, high, low, date/time, volume), or 8 on an FO chart
		// with open interest and basis added. Leftover fields after the last full bar are read as
		// extras.
		int nCntPerPeriod = m_bFOChart ? 8 : 6;
		int nCntData = (nPacketCount - 6) / nCntPerPeriod;
		int nCntRemain = (nPacketCount - 6) % nCntPerPeriod;
		int i, j;
		
		int nCntDataTotalSave = m_nCntDataTotal;
		if(nCntData > 0)
		{
			// 그리기용 Data구조체 멤버변수 할당
			int nCntDataDst = nCntData + m_nCntDataTotal;
			// New bars are older than any existing ones, so they are placed after the existing
			// bars in a larger array.
			ChartData[] pChartDFWD = new ChartData[nCntDataDst];
			if(m_pChartData != null)
			{
				if(m_nCntDataTotal > 0) System.arraycopy(m_pChartData, 0, pChartDFWD, 0, m_nCntDataTotal);
				m_pChartData = null;
			}
			m_pChartData = pChartDFWD;
			m_nCntDataTotal = nCntDataDst;
			m_nCntDataDraw = m_nCntDataTotal;
			m_nCntDataScroll = m_nCntDataTotal;
			m_nLastTickCount = 0;
			
			int idxRecv = 6;
			for(i = 0; i < nCntData; i++)
			{
				ChartData pData = new ChartData();
				
				long nValue = 0;
				double dValue=0;
				for(j = 0; j < nCntPerPeriod; j++)
				{
					String str = aRecvs[idxRecv++].trim();
					// A leading '+' is removed from every field and a '-' only from the first six,
					// so open interest and basis keep their sign.
					if(str.length()>0 && ( str.charAt(0) == '+' || (str.charAt(0) == '-' && j <6) ) ) str = str.substring(1);
					// For scaled prices the first price field seen after InitData fixes the
					// decimal scale. 123.45 gives a multiplier of 100 and is stored as 12345.
					if(!m_bIntPrice && j <= 3)
					{
						if(m_nPriceDecimalPlacesVal == 1)
						{
							Object[] objValPriceFormat = GetPriceValFormat(str);
							m_nPriceDecimalPlacesVal = (Integer) objValPriceFormat[0];
							m_strPriceStrFormat = (String) objValPriceFormat[1];
						}
						
						dValue = Double.parseDouble(str);
						nValue = (long) (m_nPriceDecimalPlacesVal * dValue + 0.5);
					} else {
						// Fields 6 and 7 are kept as floats, with an empty field read as 0.
						// Integer-priced series parse prices as longs directly.
						if(j>=6) {
							if(str.length()>0) {
								dValue = Double.parseDouble(str);
							} else dValue=0;
						}
						else nValue = Long.parseLong(str);
					}
					
					switch(j)
					{
					case 0:	pData.nClosingPrice = (int) nValue; break;
					case 1: pData.nOpeningPrice = (int) nValue; break;
					case 2:	pData.nHighestPrice = (int) nValue; break;
					case 3: pData.nLowestPrice = (int) nValue; break;
					// Like the real-time time field: values from 100000000 up split into date and
					// hhmmss; smaller values are a date with time 0.
					case 4:	if(nValue >= 100000000)
							{
								pData.nDate = (int) (nValue / 1000000L);
								pData.nTime = (int) (nValue % 1000000L);
							}
							else
							{
								pData.nDate = (int) nValue; 
								pData.nTime = 0;
							}
							break;
					case 5: pData.nTradingVolume = (int) nValue; break;
					case 6: pData.fOpenInterest = (float) dValue; break;	// 미결제약정
					case 7: pData.fBasis = (float) dValue; break;			//  베이시스
					}
				}

				m_pChartData[nCntDataTotalSave + i] = pData;
			}
			
			// 마지막 봉의 틱 개수 계산
			if(m_nPeriodKind == PERIOD_TICK && m_nPeriodVal > 1)
			{
				// For multi-tick periods the extra field after the bars says how many ticks the
				// newest bar already holds. A count above the period wraps, 23 with 10 giving 3
				// and 20 giving 10. A count below 1 becomes 1.
				m_nLastTickCount = 0;
				if(nCntRemain > 0)
				{
					String str = aRecvs[idxRecv++].trim();
					if(str.length()>0 && ( str.charAt(0) == '+' || str.charAt(0) == '-')) str = str.substring(1);
					m_nLastTickCount = Integer.parseInt(str);					
				}
				if(m_nLastTickCount > m_nPeriodVal)
				{
					m_nLastTickCount = m_nLastTickCount % m_nPeriodVal;
					if(m_nLastTickCount == 0)
						m_nLastTickCount = m_nPeriodVal;
				}
				else m_nLastTickCount = m_nLastTickCount < 1 ? 1 : m_nLastTickCount;
			}
		}
		
		// If the view was sitting at the newest position, it moves to the new empty-slot count so
		// the empty slots stay in view after more bars arrived.
		int nOldOverlayCnt = m_nCntDataOverlayCur;
		SetCntDataOverlay();
		if (m_nCurStartOffset == nOldOverlayCnt * -1) {
			int nNewOverlayCnt = m_nCntDataOverlayCur;
			if (nOldOverlayCnt != nNewOverlayCnt) {
				m_nCurStartOffset = nNewOverlayCnt * -1;
			}
		}
		SetMAVal(nCntDataTotalSave);
		// Rebuilds the scroll range around the unchanged offset, which keeps the same bars on
		// screen while older history is appended.
		SetScrollSize(m_nCurStartOffset);
		ShowActivityIndicator(false);
		invalidate();
	}
	
    /**
     * Clears the pending flag after a reconnect so the next scroll can request again.
     */
    public void OnReconnect() { m_nSend = 0; }
    
    /**
     * Starts a new query for a series. Integer prices are assumed for ids 3001 to 3005. For tick,
     * minute, hour and second charts the period value is parsed from the parameter text that
     * follows a marker string, six characters past it and up to the next comma; a marker at the
     * very start is not used. The chart is then cleared, the real-time feed ended and a first
     * request sent, unless a request is still pending.
     */
    public void SetChartParam(int nPeriod, int nGID, String strParam)
	{	
		if(m_strParam != null) m_strParam = null;
		m_strParam = strParam;

		m_nGID = nGID;
		m_bIntPrice = (nGID >= 3001 && nGID <= 3005);

		m_nPeriodKind = nPeriod;
		m_nPeriodVal = 0;
		if((nPeriod == 0) ||
			   (nPeriod == 4) ||
			   (nPeriod == 5) ||
			   (nPeriod == 6))
			{
				int idx = strParam.indexOf(StringDecoder.decode(1996344397, new byte[]{84, 60, 24, -45, 79, 41}, -1220639794));
				if(idx > 0)
				{
					strParam = strParam.substring(idx + 6);
					int idx2 = strParam.indexOf(',');
					String str = (idx2 > 0) ? strParam.substring(0, idx2) : strParam;
					m_nPeriodVal = Integer.parseInt(str);
				}
			}
		
		InitData();
		EndRealtimePacket();
		
		if(m_nSend != 0) return;
		
		SendRequest(true);
		invalidate();
	}
	
	/**
	 * null installs a default config, and OnConfigChanged then applies it to the periods, overlays
	 * and scroll range.
	 */
	public void SetConfig(MTSChartConfig pConfig)
	{
		m_pConfig = pConfig;
		if(m_pConfig == null)
		{
			m_pConfig = new MTSChartConfig();
		}
		
		OnConfigChanged();
	}

	/**
	 * Only the horizontal offset applies; y and animation are ignored and the jump is immediate.
	 */
	@Override
	public void SetContentOffset(float offsetX, float offsetY, boolean animated)
	{
		m_fContentOffset = offsetX;
		scrollTo((int)offsetX, 0);
	}
    
	/**
	 * Width of the scroll child, and therefore the scroll range, follows the content width.
	 */
	@Override
	public void SetContentSize(float width, float height) {
        m_fContentWidth = width;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)width, (int)height);
		m_pScrollSizeView.setLayoutParams(params);		
	}
	
	public void SetCrossLine(boolean _on) { 
    	m_bEnableCrossLine = _on; 
    }

    public void SetDC(TTSNetDataController pDC) { m_pDC = pDC; }

    public void SetFOChart(boolean _o) { m_bFOChart = _o; }
        	
	/**
	 * Same validation as InitChart. A change redraws only when a pane exists, since
	 * m_nIndicatorSize 0 draws no indicator.
	 */
	public void SetIndicator(int nIndicator)
	{
		if(nIndicator < 0 || nIndicator >= 8)
			nIndicator = 0;
		else if(!m_bFOChart)
		{
			if(nIndicator == 6 || nIndicator == 7)
				nIndicator = 0;
		}

		if(m_nIndicatorView == nIndicator) return;
		m_nIndicatorView = nIndicator;
		
		if(m_nIndicatorSize == 0) return;
		invalidate();
	}

	/**
	 * null installs default line settings. Colours and widths are cached from it because every
	 * draw reads them.
	 */
	public void SetLineConfig(MTSChartLineConfig pLineConfig)
	{
		m_pLineConfig = pLineConfig;
		if(m_pLineConfig == null)
		{
			m_pLineConfig = new MTSChartLineConfig();
		}
		
		m_pLineColors = m_pLineConfig.GetColor();
		m_pLineWidth = m_pLineConfig.GetLineWidth();
		
		invalidate();
	}

    /**
     * Sets the pane size directly in the m_nIndicatorSize encoding: pixels when positive, percent
     * when negative, none at 0.
     */
    public void SetOption(int nGraphView, int nIndicatorSize)
    {
    	m_nGraphView = nGraphView;
    	m_nIndicatorSize = nIndicatorSize;
    	
    	invalidate();
    }
	
	/**
	 * Keeps the two lowest set bits of the mask. 0x2D (MA, envelope, ichimoku, pivot) keeps only
	 * MA and envelope. Pivot takes a slot but has no draw flag.
	 */
	public void SetOverlayIndicator(int nOverlayIndicator)
	{
		nOverlayIndicator = nOverlayIndicator & 0x003F;
		if(m_nOverlayIndicator == nOverlayIndicator) return;
		m_nOverlayIndicator = nOverlayIndicator;
		m_nCntOverlayIndicator = 0;
		
		boolean  bDrawOverlayIchmokuOld = m_bDrawOverlayIchmoku;
		m_bDrawOverlayMA = 
		m_bDrawOverlayBollingerBand = 
		m_bDrawOverlayEnvelope = 
		m_bDrawOverlayIchmoku = 
		m_bDrawOverlayPriceVolume = false;
		
		int nTemp;
		for(nTemp = 1;
		    nTemp != 0x0040 && m_nCntOverlayIndicator < 2;
		    nTemp = nTemp << 1)
		{
			if((nOverlayIndicator & nTemp) != 0)
			{
				// 중복 처리 없다고 가정
				m_nOverlayIndicatorSet[m_nCntOverlayIndicator++] = nTemp;
				
				switch(nTemp)	// nTemp인 비트값의 변수 중 하나만 1임
				{
					case CHART_OVERLAY_MA:		m_bDrawOverlayMA = true;
								break;
					case CHART_OVERLAY_BOLLINGER_BAND:		m_bDrawOverlayBollingerBand = true;
								break;
					case CHART_OVERLAY_ENVELOPE:		m_bDrawOverlayEnvelope = true;
								break;
					case CHART_OVERLAY_ICHMOKU:		m_bDrawOverlayIchmoku = true; 
								break;
					case CHART_OVERLAY_PRICE_VOLUME:	m_bDrawOverlayPriceVolume = true;
								break;
				}
			}
		}

		// 이평 기간중 최장기간 설정 
		SetMaxMAPeriod();
		
		// The volume-by-price block count drops to 0 whenever that overlay is not selected.
		m_pVolumePriceInfo.SetCount(m_bDrawOverlayPriceVolume ? m_pConfig.PriceVolume_BlockCount : 0);

		// 일목균형표는 스크롤 조정 필요
		if(bDrawOverlayIchmokuOld != m_bDrawOverlayIchmoku)
		{
			// Turning ichimoku on creates its empty slots and, when the view is at the newest bar,
			// moves the offset negative so the slots appear on the right. Turning it off removes
			// the slots and brings a negative offset back to 0.
			if(bDrawOverlayIchmokuOld == false)
			{
				// 해당 Overlay를 그릴 수 있을만큼의 수신데이터가 충분한게 하기 위해 m_nCurStartOffset을 필요시 수정한다.
				m_nCntDataOverlaySet = m_pConfig.Ichmoku_Mid_Period - 1;
				SetCntDataOverlay();
				if(m_nCurStartOffset == 0)
				{
					m_nCurStartOffset -= m_nCntDataOverlayCur;
				}
			}
			else
			{	// m_nCurStartOffset, m_nCntDataOverlaySet 초기화
				m_nCntDataOverlaySet = 0;
				m_nCntDataOverlayCur = 0;
				if(m_nCurStartOffset < 0)
				{
					m_nCurStartOffset = 0;
				}
				
			}
			
			if(m_fOverlayVal != null)
			{
				m_fOverlayVal = null;
			}
			
			// One row per empty slot, holding leading span 1 and leading span 2.
			if(m_nCntDataOverlaySet > 0)
			{
				m_fOverlayVal = new float[m_nCntDataOverlaySet][2];
			}
		}

		SetScrollSize(m_nCurStartOffset);
		invalidate();
	}

	/**
	 * Only records the period; no data is reloaded, unlike SetChartParam.
	 */
	public void SetPeriod(int nPeriod, int nVal)
	{
		m_nPeriodKind = nPeriod;
		m_nPeriodVal = nVal;
	}

	public void SetProgressBar(ProgressBar pProgressBar)
	{
		m_pProgressBar = pProgressBar;
	}
	
	public void SetServiceObject(MTSService pService)
	{
		m_pService = pService;
	}

	/**
	 * The third value is used like InitChart's chart height: the pane becomes h minus it. A 600 px
	 * view with 400 gives a 200 px pane; 0 or an out-of-range value removes the pane.
	 */
	public void SetSize(int w, int h, int nIndicatorSize)
	{		
		m_nInitViewHeight = h;
		if(nIndicatorSize < 0 || nIndicatorSize > h)
			nIndicatorSize = 0;
		if(nIndicatorSize == 0)
			m_nIndicatorSize = 0;
		else
			m_nIndicatorSize = h - nIndicatorSize;		
	}
	
	/**
	 * Clamps the level. If that size is already active nothing happens and the listener is not
	 * called. Returns the level used.
	 */
	public int SetZoomLevel(int nLevel)
	{
		if(nLevel < 0)
			nLevel = 0;
		else if(nLevel >= s_nZoomLevel.length)
			nLevel = s_nZoomLevel.length - 1;
		
		if(s_nZoomLevel[nLevel] == m_nZoomSize) return nLevel;

		SetBarSizeLevel(nLevel);
		invalidate();
		if(m_ZoomListener != null) m_ZoomListener.onZoom();
		
		return nLevel;
	}
	
	/**
	 * Clamps to 3 to 36 px, which allows sizes between table entries; pinch zoom relies on that.
	 * Returns the size in effect.
	 */
	public int SetZoomSize(int nSize)
	{
		if(nSize < GetMinZoomSize()) nSize = GetMinZoomSize();
		else if(nSize > GetMaxZoomSize()) nSize = GetMaxZoomSize();
		if(nSize == m_nZoomSize) return m_nZoomSize;
		SetBarSize(nSize);
		invalidate();	
		if(m_ZoomListener != null) m_ZoomListener.onZoom();
		return m_nZoomSize;
	}
    
    /**
     * Drops references to the bars and helpers so their memory can go, then runs the superclass
     * finaliser with any throwable swallowed.
     */
    @Override
	public void finalize()
	{
		// 클래스 멤버변수 DeAlloc
    	m_bWaitLongPress = false;
    	if(m_pChartData != null)
		{
    		for(int i = 0; i < m_nCntDataTotal; i++)
    		{
    			m_pChartData[i] = null;
    		}
			m_pChartData = null;
		}
    	m_nCntDataTotal = 0;
		m_nCntDataDraw = 0;
		m_nCntDataScroll = 0;
		m_nLastTickCount = 0;
    	if(m_strIOName != null) 
    	{
    		m_strIOName = null;
    	}
    	if(m_strParam != null)
    	{
    		m_strParam = null;
    	}
    	if(m_strSave != null)
    	{
    		m_strSave = null;
    	}
    	if(m_pPaint != null)
    	{
    		m_pPaint = null;
    	}
    	if(m_pDashPath != null)
    	{
    		m_pDashPath = null;
    	}
    	if(m_fOverlayVal != null)
    	{
    		m_fOverlayVal = null;
    	}
    	if(m_pVolumePriceInfo != null)
    	{
    		m_pVolumePriceInfo = null;
    	}
		
		try {
			super.finalize();
		}
		catch (Throwable e) {
		}

	}

    /**
     * Draws one frame. It fixes the bar origin, turns the scroll x into the visible offset, asks
     * for more history when the oldest drawable bar is on screen, splits the height into main pane
     * and indicator pane, and recomputes values. It then draws grid, day dividers, volume profile,
     * cloud, overlays, bars, the indicator pane, labels, legends, the crosshair and an empty-data
     * message, in that order, so later items paint over earlier ones.
     */
    @Override
    public void onDraw(Canvas canvas) {
        RectF rcClnt = new RectF();
        rcClnt.set(0.0F, 0.0F, getWidth(), getHeight());
        canvas.drawColor(s_pChartColor[m_nColorSet].s_crBG);

        // After a size change only the background is drawn until the reset message has recomputed
        // the bar layout.
        if (!m_bDrawEnabled)
            return;
        RectF rcCell = new RectF();
        RectF rcDraw = new RectF();

        int xSize = (int) rcClnt.width();
        int ySize = (int) rcClnt.height();
        int nChartWidth = xSize - _CHART_SIZE_RIGHT_BAR_WIDTH;
        // a one-tick period is always drawn as a line chart
        int nGraphView = (m_nPeriodKind == PERIOD_TICK && m_nPeriodVal == 1) ? CHART_GRAPH_LINE : m_nGraphView;
        // The main pane's top bar grows one row per selected overlay, with at least one, so each
        // overlay has a legend line.
        int nChartTopBarHeight = _CHART_SIZE_CHART_TOP_BAR_HEIGHT * (m_nCntOverlayIndicator <= 0 ? 1 : m_nCntOverlayIndicator);
        float yChartTop = nChartTopBarHeight;
        float xp, yp;
        String strText;

        // Places the newest slot flush with the axis strip: a 1006 px chart with 143 slots of 7 px
        // starts at 5. With a gap of 2 or more the bar is centred in its slot, giving 6. When bar
        // width minus tail is odd the origin moves half a pixel so the wick lands on a pixel
        // centre.
        m_xpOrg = nChartWidth - (int) (m_nCntDataScrn * m_fBarSpace);
        if (m_fBarSpace - m_fBarWidth >= 2)
            m_xpOrg += (int) ((m_fBarSpace - m_fBarWidth) / 2);
        if ((int) (m_fBarWidth - m_fTailWidth) % 2 != 0)
            m_xpOrg -= 0.5f;

        //Scroll offset start position
        xp = GetScrollOffsetX();
        // The inverse of SetScrollSize. Each slot of scroll to the left adds one to the offset:
        // 157 slots of 7 px scrolled with 300 positions and 143 slots gives 300 - 143 - 157 = 0.
        m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn - (int) ((xp < 0 ? 0 : xp) / m_fBarSpace + 0.5f);
        float fTranslateX = 0;
        // The view's canvas arrives already shifted by the scroll, so it is translated back and
        // everything is drawn in fixed view coordinates. The shift is undone at the end.
        if (xp > 0) {
            float fContentWidth = GetContentSizeWidth();
            if (xp > fContentWidth - rcClnt.width())
                xp = fContentWidth - rcClnt.width();
            canvas.translate(xp, 0);
            fTranslateX = xp;
        }

        // Clamped to the valid range before the empty slots are subtracted, so the offset is
        // negative only while empty slots are on screen.
        if (m_nCurStartOffset > m_nCntDataScroll - m_nCntDataScrn)
            m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn;
        if (m_nCurStartOffset < 0)
            m_nCurStartOffset = 0;

        //Data offset
        m_nCurStartOffset -= m_nCntDataOverlayCur;

        //Request more data when scrolled past the loaded data
        if (m_pChartData != null && m_nCurStartOffset > m_nCntDataDraw - m_nCntDataScrn && (m_nSTAT & 2) != 0) {
            // Asks for more history when the oldest drawable bar is on screen and the server has
            // more. SendRequest itself skips the call while a request is pending.
            SendRequest(false);
        }
        // Index of the leftmost slot's bar; from here on the drawing loops count down from it.
        m_nChartStartPos = m_nCurStartOffset + m_nCntDataScrn - 1;

        m_nIndicatorTotalHeight = 0;
        m_nIndicatorHeight = 0;
        // A positive size is pixels, and is used only when smaller than the view; a negative size
        // is a percentage of the view height.
        if (m_nIndicatorView > 0) {
            if (m_nIndicatorSize > 0 && m_nIndicatorSize < ySize) //Pixel units
                m_nIndicatorTotalHeight = m_nIndicatorSize;
            else if (m_nIndicatorSize < 0) //Percentage units
                m_nIndicatorTotalHeight = (int) ((float) ySize * (m_nIndicatorSize * -1) / 100.0);
            if (m_nIndicatorTotalHeight > 0)
                m_nIndicatorHeight = m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT;
        }
        m_nChartHeight = ySize - m_nIndicatorTotalHeight;

        // Must run after the offsets and pane heights are set, because the ranges depend on both.
        SetIndicatorValues();
        // A 400 px pane with top bar 12 and bottom bar 15 leaves 372 px; over a price range of
        // 1,000 that is 0.372 px per unit.
        m_fVertUnit = (float) (m_nChartHeight - nChartTopBarHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1) / (m_nHighestPrice - m_nLowestPrice);
        // Three vertical grid lines in the larger text mode when each quarter of the chart is at
        // least 85 px, otherwise two; the time labels follow the same count.
        int nCntXLine = (nChartWidth / 4 >= 85 && m_bEnableChangeTextSize) ? 3 : 2;
        // Values and layout are already updated at this point, but nothing further is drawn until
        // a paint exists.
        if (m_pPaint == null)
            return;

        m_pPaint.setStrokeWidth(1);
        m_pPaint.setStrokeCap(Paint.Cap.BUTT);
        m_pPaint.setStrokeJoin(Paint.Join.MITER);
        m_pPaint.setPathEffect(m_pDashPath);
        m_pPaint.setStyle(Paint.Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);
        // Dashed vertical grid lines at even fractions of the chart width, through both panes but
        // not their bottom bars.
        for (int i = 0; i < nCntXLine; i++) {
            xp = (int) ((float) nChartWidth / (nCntXLine + 1) * (i + 1) + 0.5f) + 0.5f;
            m_fLinePosX = xp;
            m_fLinePosY = 0;
            canvas.drawLine(xp, 0, xp, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT, m_pPaint);
            m_fLinePosX = xp;
            m_fLinePosY = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;
            if (m_nIndicatorTotalHeight > 0) {
                m_fLinePosX = xp;
                m_fLinePosY = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT;
                canvas.drawLine(xp, m_fLinePosY, xp, m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT, m_pPaint);
                m_fLinePosX = xp;
                m_fLinePosY = m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT;
            }
        }
        // Dashed horizontal lines at the top and bottom of the price area and at its three quarter
        // points; the price labels use the same positions.
        yp = yChartTop + 0.5f;
        m_fLinePosX = 0;
        m_fLinePosY = yp;
        canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
        m_fLinePosX = nChartWidth;
        m_fLinePosY = yp;
        yp = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1 + 0.5f;
        m_fLinePosX = 0;
        m_fLinePosY = yp;
        canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
        m_fLinePosX = nChartWidth;
        m_fLinePosY = yp;
        for (int i = 0; i < 3; i++) {
            yp = (int) ((m_nChartHeight - nChartTopBarHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1) / 4.0f * (i + 1) + 0.5f) + yChartTop + 0.5f;
            m_fLinePosX = 0;
            m_fLinePosY = yp;
            canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
            m_fLinePosX = nChartWidth;
            m_fLinePosY = yp;
        }

        if (m_nIndicatorTotalHeight > 0) {
            m_pPaint.setStyle(Paint.Style.STROKE);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);
            yp = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + 0.5f;
            m_fLinePosX = 0;
            m_fLinePosY = yp;
            canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
            m_fLinePosX = nChartWidth;
            m_fLinePosY = yp;
        }

        //Draw line between days
        if (m_pChartData != null && m_nCntDataDraw > 1 && m_nChartStartPos > 0
                && (m_nPeriodKind == PERIOD_TICK || m_nPeriodKind == PERIOD_SEC || m_nPeriodKind == PERIOD_MINUTE || m_nPeriodKind == PERIOD_HOUR)) {
            // Day dividers for intraday charts. Dates are compared across the visible drawn bars,
            // and if first and last differ a line goes at each bar whose older neighbour has
            // another date.
            int nStartOffsetSrc = m_nCurStartOffset;
            int nStartPosSrc = m_nChartStartPos;

            if (nStartPosSrc > m_nCntDataDraw - 1)
                nStartPosSrc = m_nCntDataDraw - 1;
            if (nStartOffsetSrc < 0)
                nStartOffsetSrc = 0;
            if (m_pChartData[nStartPosSrc].nDate != m_pChartData[nStartOffsetSrc].nDate) {
                float xBase;
                // The base x matches the half-pixel rules used for m_xpOrg, so the divider falls
                // in the gap before the bar.
                if ((int) (m_fBarWidth - m_fTailWidth) % 2 == 0)
                    xBase = m_xpOrg - 0.5f;
                else if (m_fBarSpace - m_fBarWidth >= 2)
                    xBase = m_xpOrg - 1.0f;
                else
                    xBase = m_xpOrg;
                m_pPaint.setPathEffect(null);
                m_pPaint.setStyle(Paint.Style.STROKE);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crDayDivVertLine);
                for (int day = nStartPosSrc - 1; day >= nStartOffsetSrc; day--) {
                    if (m_pChartData[day + 1].nDate != m_pChartData[day].nDate) {
                        // Left edge of the slot holding bar day.
                        xp = xBase + m_fBarSpace * (m_nChartStartPos - day);
                        m_fLinePosX = xp;
                        m_fLinePosY = 0;
                        canvas.drawLine(xp, 0, xp, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT, m_pPaint);
                        m_fLinePosX = xp;
                        m_fLinePosY = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;
                        if (m_nIndicatorTotalHeight > 0) {
                            m_fLinePosX = xp;
                            m_fLinePosY = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT;
                            canvas.drawLine(xp, m_fLinePosY, xp, m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT, m_pPaint);
                            m_fLinePosX = xp;
                            m_fLinePosY = m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT;
                        }
                    }
                }
            }
        }

        // Filled separator strip between the main pane and the indicator pane, across the whole
        // view including the axis.
        if (m_nIndicatorTotalHeight > 0) {
            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crSepBar);
            yp = m_nChartHeight;
            rcDraw.set(0, yp, xSize, _CHART_SIZE_SEP_HEIGHT + yp);
            canvas.drawRect(rcDraw, m_pPaint);
        }
        // From here lines use round caps and joins without dashes.
        m_pPaint.setPathEffect(null);
        m_pPaint.setStrokeCap(Paint.Cap.ROUND);
        m_pPaint.setStrokeJoin(Paint.Join.ROUND);

        if (m_pChartData != null) {
            //draw accumulated trading volume per price block
            if (m_bDrawOverlayPriceVolume && m_pVolumePriceInfo.IsValid()) {
                // Volume-by-price blocks stack from the highest visible close down to the lowest.
                // Each block is as tall as an even share of that height, with 1 px gaps.
                int nTotalCount = m_pVolumePriceInfo.m_nCount;
                int nTop = (int) ((m_nHighestPrice - m_nHighestClosingPrice) * m_fVertUnit) + 1 + nChartTopBarHeight;
                int nTotalHeight = (int) ((m_nHighestPrice - m_nLowestClosingPrice) * m_fVertUnit) + nChartTopBarHeight - nTop;
                // Block height after the gaps. With 200 px and 10 blocks that is 19, which is over
                // 15, so it becomes 18 with 2 px gaps. That uses 198 px, and the stack moves down
                // 1 px to centre it.
                int nBarHeight = (nTotalHeight - (nTotalCount - 1)) / nTotalCount;
                if (nBarHeight >= 1) {
                    int nBlockGap = 1;
                    if (nBarHeight > 15) {
                        nBarHeight--;
                        nBlockGap = 2;
                    }
                    nTop += (nTotalHeight - (nBarHeight * nTotalCount + (nTotalCount - 1) * nBlockGap)) / 2;

                    int nIndexCurPrice = m_pVolumePriceInfo.m_nCurrentPriceIndex;
                    int nMaxVolPercentIndex = m_pVolumePriceInfo.m_nMaxVolumePriceIndex;
                    ChartVolumePriceData[] pData = m_pVolumePriceInfo.m_pData;
                    yp = nTop;
                    if (m_bEnableChangeTextSize)
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(13.0f));
                    else
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(10.0f));
                    m_pPaint.setFakeBoldText(false);
                    // Blocks are drawn top to bottom from the last index, so the last block sits
                    // at the top.
                    for (int nCount = 0; nCount < nTotalCount; nCount++) {
                        int nAccum = nTotalCount - nCount - 1; //Blocks are drawn from the last index downwards
                        // Bar length is the block's share relative to the largest block, scaled to
                        // the chart width minus 7 px.
                        int nBarWidth = (int) (pData[nAccum].fPercent / pData[nMaxVolPercentIndex].fPercent * (nChartWidth - 7));
                        if (nBarWidth > 0) {
                            int nFillHeight = nBarHeight;
                            float yFill = yp;
                            // The block holding the current close gets a full-size frame first,
                            // then a bar 1 px narrower and 2 px shorter inside it.
                            if (nAccum == nIndexCurPrice) { //Draw current price frame
                                m_pPaint.setStyle(Paint.Style.FILL);
                                m_pPaint.setColor(m_pLineColors.s_crPriceVolumeFrame);
                                rcDraw.set(0f, yp, nBarWidth, nBarHeight + yp);
                                canvas.drawRect(rcDraw, m_pPaint);

                                nBarWidth--;
                                nFillHeight = nBarHeight - 2;
                                yFill = yp + 1;
                            }
                            if (nFillHeight > 0 && nBarWidth > 0) {
                                m_pPaint.setStyle(Paint.Style.FILL);
                                m_pPaint.setColor(m_pLineColors.s_crPriceVolumeBar);
                                rcDraw.set(0f, yFill, nBarWidth, nFillHeight + yFill);
                                canvas.drawRect(rcDraw, m_pPaint);
                            }
                        }
                        // Labels need at least 4 px of block height. The largest block also shows
                        // its price bounds. Text that does not fit inside the bar starts at the
                        // left edge instead.
                        if (nBarHeight >= 4) {
                            strText = GetNumberString3(pData[nAccum].lVolume)
                                    + String.format(StringDecoder.decodeIntIntBytes(-1443082541, -2094817063, new byte[]{}),
                                    pData[nAccum].fPercent * 100.0f);
                            if (nAccum == nMaxVolPercentIndex)
                                strText += String.format(StringDecoder.decodeBytesFourInts(new byte[]{}, -232147539, 1426898005, 522870205, 330169481),
                                        pData[nAccum].fPriceMax, pData[nAccum].fPriceMin);
                            int nAlign;
                            if (m_pPaint.measureText(strText) > nBarWidth - 10) {
                                xp = 7.0f;
                                nAlign = _CHART_TEXT_ALIGN_LEFT;
                            } else {
                                xp = nBarWidth - 1 - 3;
                                nAlign = _CHART_TEXT_ALIGN_RIGHT;
                            }
                            float yText = (nBarHeight - 7) / 2 + yp - 5.0f;
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crPriceVolumeText);
                            ChartDrawTextAtPoint(canvas, m_pPaint, xp, yText, strText, nAlign);
                        }
                        yp += nBarHeight + nBlockGap;
                    }

                    // Restores the normal text size and bold style that later labels expect.
                    if (m_bEnableChangeTextSize)
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(15.0f));
                    else
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(13.0f));
                    m_pPaint.setFakeBoldText(true);
                }
            }

            if (m_bDrawOverlayIchmoku) {
                //Draw ichmoku cloud between the leading spans
                int nLine = 0;
                // The cloud reads the ichimoku overlay's slot, or slot 0 if ichimoku is not among
                // the selected overlays.
                for (int iOverlay = 0; iOverlay < m_nCntOverlayIndicator; iOverlay++) {
                    if (m_nOverlayIndicatorSet[iOverlay] == CHART_OVERLAY_ICHMOKU) {
                        nLine = iOverlay;
                        break;
                    }
                }
                canvas.save();
                rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                canvas.clipRect(rcCell);

                m_pPaint.setStrokeWidth(1);
                m_pPaint.setPathEffect(null);
                // One vertical line per slot between the two leading spans, clipped to the price
                // area. It is coloured by whichever span is higher, and equal or missing spans
                // draw nothing.
                xp = (int) (m_xpOrg + (int) (m_fBarWidth / 2.0f) + 0.5f);

                // The loop may run Mid - 1 slots past the newest bar, into the empty slots on the
                // right.
                for (int pos = 0; pos < m_nCntDataScrn && m_nChartStartPos - pos + (m_pConfig.Ichmoku_Mid_Period - 1) >= 0; pos++, xp += m_fBarSpace) {
                    float fSpan1, fSpan2;
                    if (m_nChartStartPos - pos < m_nCntDataDraw) {
                        if (m_nChartStartPos - pos >= 0) {
                            ChartData chartData = m_pChartData[m_nChartStartPos - pos];
                            fSpan1 = chartData.fOverlayVal[nLine][3];
                            fSpan2 = chartData.fOverlayVal[nLine][4];
                        } else {
                            // A negative bar index is an empty slot: index -1 reads row 0 of
                            // m_fOverlayVal, which is one slot ahead of the newest bar.
                            fSpan1 = m_fOverlayVal[pos - m_nChartStartPos - 1][0];
                            fSpan2 = m_fOverlayVal[pos - m_nChartStartPos - 1][1];
                        }
                    } else {
                        fSpan1 = -1;
                        fSpan2 = -1;
                    }
                    if (fSpan1 >= 0 && fSpan2 >= 0 && fSpan1 != fSpan2) {
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(fSpan1 > fSpan2 ? m_pLineColors.s_crLineIchmokuLeadingSpan1 : m_pLineColors.s_crLineIchmokuLeadingSpan2);
                        yp = (m_nHighestPrice - fSpan1) * m_fVertUnit + yChartTop;
                        m_fLinePosX = xp;
                        m_fLinePosY = yp;
                        float yp2 = (m_nHighestPrice - fSpan2) * m_fVertUnit + yChartTop;
                        canvas.drawLine(xp, yp, xp, yp2, m_pPaint);
                        m_fLinePosX = xp;
                        m_fLinePosY = yp2;
                    }
                }
                canvas.restore();
            }

            // Draws each selected overlay as polylines clipped to the price area. A value that is
            // missing is skipped, and the line resumes from the last valid point.
            for (int iOverlay = 0; iOverlay < m_nCntOverlayIndicator; iOverlay++) {
                int nOverlayKind = m_nOverlayIndicatorSet[iOverlay];
                if (nOverlayKind == 1) { //Moving average
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);
                    m_pPaint.setPathEffect(null);
                    for (int k = 0; k < m_nCntMA; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineMA[k]);
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(m_pLineColors.s_crLineMA[k]);
                        int nPeriod = m_nMAPeriod[k];
                        if (nPeriod <= 0)
                            continue;
                        int nInd = 0;
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - m < 0)
                                break;
                            float fVal;
                            // An MA value is drawn only where it was computable, that is on a
                            // drawn bar with a full lookback.
                            if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal)
                                fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                            else
                                fVal = -1;
                            if (fVal >= 0) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 2) { //Bollinger band
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setPathEffect(null);
                    // Bollinger and envelope lines are drawn where the period's lookback exists; k
                    // 0, 1 and 2 are the middle, upper and lower lines.
                    int nPeriod = m_pConfig.BollingerBand_Period;
                    for (int k = 0; k < 3; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBollingerBandMiddle);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandMiddle);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBollingerBandUpper);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandUpper);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBollingerBandLower);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandLower);
                        }
                        int nInd = 0;
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - m < 0)
                                break;
                            float fVal;
                            boolean bValid;
                            if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal) {
                                fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                                bValid = true;
                            } else {
                                fVal = -1;
                                bValid = false;
                            }
                            if (bValid) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 4) { //Envelope
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setPathEffect(null);
                    int nPeriod = m_pConfig.Envelope_Period;
                    for (int k = 0; k < 3; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEnvelopeMA);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeMA);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEnvelopeUpper);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeUpper);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEnvelopeLower);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeLower);
                        }
                        int nInd = 0;
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - m < 0)
                                break;
                            float fVal;
                            boolean bValid;
                            if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal) {
                                fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                                bValid = true;
                            } else {
                                fVal = -1;
                                bValid = false;
                            }
                            if (bValid) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 8) { //Ichmoku
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setStrokeWidth(1);
                    m_pPaint.setPathEffect(null);
                    // Ichimoku draws its five lines in the order of the fOverlayVal slots:
                    // conversion, base, lagging, leading 1, leading 2.
                    for (int k = 0; k < 5; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuConversionLine);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuConversionLine);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuBaseLine);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuBaseLine);
                        } else if (k == 2) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuLaggingSpan);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLaggingSpan);
                        } else if (k == 3) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuLeadingSpan1);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan1);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuLeadingSpan2);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan2);
                        }
                        int nInd = 0;
                        // Only the leading spans (k of 3 or more) continue into the empty slots on
                        // the right; the other lines stop at the newest bar.
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            // the leading spans reach ahead of the first bar
                            if (k < 3 ? m_nChartStartPos - m < 0 : m_nChartStartPos - m + (m_pConfig.Ichmoku_Mid_Period - 1) < 0)
                                break;
                            float fVal = -1;
                            if (m_nChartStartPos - m < m_nCntDataDraw) {
                                if (m_nChartStartPos - m >= 0) {
                                    fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                                } else if (k >= 3) {
                                    // Empty slots hold only the two leading spans, at row m -
                                    // m_nChartStartPos - 1.
                                    fVal = m_fOverlayVal[m - m_nChartStartPos - 1][k - 3];
                                }
                            }
                            if (fVal >= 0) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 32) { //Pivot
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setPathEffect(null);
                    for (int k = 0; k < 5; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotSecondResistance);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondResistance);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotFirstResistance);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstResistance);
                        } else if (k == 2) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotPoint);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotPoint);
                        } else if (k == 3) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotFirstSupport);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstSupport);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotSecondSupport);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondSupport);
                        }
                        int nInd = 0;
                        for (int pos = 0; pos < m_nCntDataScrn; pos++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - pos < 0)
                                break;
                            float fVal;
                            boolean bValid;
                            // A pivot needs an older bar to be computed from.
                            if (m_nChartStartPos - pos < m_nCntDataDraw && m_nChartStartPos - pos + 1 < m_nCntDataTotal) {
                                fVal = m_pChartData[m_nChartStartPos - pos].fOverlayVal[iOverlay][k];
                                bValid = true;
                            } else {
                                fVal = -1;
                                bValid = false;
                            }
                            if (bValid) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                }
            }
            m_pPaint.setStrokeWidth(1);
        }

        if (m_pChartData != null) {
            //Display candle or line chart
            if (nGraphView == CHART_GRAPH_LINE) {
                // Line mode draws closes at the bar centre with a 2 px stroke.
                m_pPaint.setStrokeWidth(2);
                m_pPaint.setPathEffect(null);
            }
            xp = m_xpOrg;
            if (nGraphView == CHART_GRAPH_LINE) {
                xp += (int) (m_fBarWidth / 2);
                m_pPaint.setStyle(Paint.Style.STROKE);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crLineChart);
            }
            int nPrev = 0;
            int nSign = 1;
            // Slots left to right. Negative indices (empty slots) end the loop, and held-back bars
            // are skipped.
            for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                if (m_nChartStartPos - m < 0)
                    break;
                if (m_nChartStartPos - m >= m_nCntDataDraw)
                    continue;
                ChartData chartData = m_pChartData[m_nChartStartPos - m];
                if (nGraphView == CHART_GRAPH_CANDLE) {
                    // an unchanged candle takes the colour of the last price move found
                    int nDiff = chartData.nClosingPrice - chartData.nOpeningPrice;
                    // A doji takes its colour from the change against the nearest older differing
                    // close, else from that older bar's own candle, else from the last colour used
                    // in this loop, which starts red.
                    if (nDiff == 0) {
                        for (int k = 1; m_nChartStartPos - m + k < m_nCntDataTotal; k++) {
                            ChartData prevData = m_pChartData[m_nChartStartPos - m + k];
                            nDiff = chartData.nClosingPrice - prevData.nClosingPrice;
                            if (nDiff == 0)
                                nDiff = prevData.nClosingPrice - prevData.nOpeningPrice;
                            if (nDiff != 0)
                                break;
                        }
                    }
                    if (nDiff != 0)
                        nSign = nDiff;
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(nSign > 0 ? s_pChartColor[m_nColorSet].s_crRed : s_pChartColor[m_nColorSet].s_crBlue);
                    // Body spans open to close with at least 1 px of height.
                    int nBody = chartData.nClosingPrice - chartData.nOpeningPrice;
                    if (nBody < 0)
                        nBody *= -1;
                    yp = (float) m_nHighestPrice - (chartData.nClosingPrice > chartData.nOpeningPrice ? chartData.nClosingPrice : chartData.nOpeningPrice);
                    float fHeight = nBody * m_fVertUnit;
                    if (fHeight < 1)
                        fHeight = 1;
                    yp = yp * m_fVertUnit + yChartTop;
                    rcDraw.set(xp, yp, m_fBarWidth + xp, fHeight + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                    // Wick spans high to low with the tail width, centred in the bar. With open
                    // 100, close 105, high 110, low 98, top price 120 and 2 px per unit, the body
                    // starts 30 px down and is 10 px tall, and the wick starts 20 px down and is
                    // 24 px tall.
                    int nRange = chartData.nHighestPrice - chartData.nLowestPrice;
                    yp = (m_nHighestPrice - chartData.nHighestPrice) * m_fVertUnit + yChartTop;
                    fHeight = m_fVertUnit * nRange;
                    if (fHeight < 1)
                        fHeight = 1;
                    rcDraw.set((m_fBarWidth - m_fTailWidth) / 2 + xp, yp, (m_fBarWidth - m_fTailWidth) / 2 + xp + m_fTailWidth, fHeight + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                } else if (nGraphView == CHART_GRAPH_LINE) {
                    yp = ((float) m_nHighestPrice - chartData.nClosingPrice) * m_fVertUnit + yChartTop;
                    if (nPrev == 0) {
                        m_fLinePosX = xp;
                        m_fLinePosY = yp;
                    } else {
                        canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                        m_fLinePosX = xp;
                        m_fLinePosY = yp;
                    }
                    nPrev++;
                }
            }
        }
        // Drawn after the bars so the pane content sits on top of the grid.
        DrawIndicatorArea(canvas, nChartWidth);

        if (m_pChartData != null && m_bDrawOverlayMA && m_nIndicatorTotalHeight > 0) {
            // Volume moving averages go only over the volume pane and use the bar scale from
            // m_nMin/MaxTradingVolume, so the lines match the bars.
            if (m_nIndicatorView == CHART_INDICATOR_TRADING_VOLUME) {
                //Moving averages over the volume indicator
                float yIndicator = m_nChartHeight;
                canvas.save();
                rcCell.set(0, _CHART_SIZE_SEP_HEIGHT + yIndicator + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT, nChartWidth,
                        _CHART_SIZE_SEP_HEIGHT + yIndicator + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + m_nIndicatorHeight
                                - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - _CHART_SIZE_SEP_HEIGHT);
                canvas.clipRect(rcCell);

                m_pPaint.setPathEffect(null);
                for (int k = 0; k < m_nCntMA; k++) {
                    xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                    m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineMA[k]);
                    m_pPaint.setStyle(Paint.Style.STROKE);
                    m_pPaint.setColor(m_pLineColors.s_crLineMA[k]);
                    int nPeriod = m_nMAPeriod[k];
                    if (nPeriod <= 0)
                        continue;
                    int nInd = 0;
                    for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                        if (m_nChartStartPos - m < 0)
                            break;
                        double d;
                        if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal)
                            d = m_pChartData[m_nChartStartPos - m].fIndicatorVal[0][k];
                        else
                            d = -1;
                        if (d >= 0) {
                            int nMinVolume = m_nMinTradingVolume;
                            double dHeight = m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - _CHART_SIZE_SEP_HEIGHT;
                            double dRange = m_nMaxTradingVolume - nMinVolume;
                            yp = m_nIndicatorHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - _CHART_SIZE_SEP_HEIGHT
                                    - (float) ((d - nMinVolume) * dHeight / dRange) + (_CHART_SIZE_SEP_HEIGHT + yIndicator);
                            if (nInd == 0) {
                                m_fLinePosX = xp;
                                m_fLinePosY = yp;
                            } else {
                                canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                m_fLinePosX = xp;
                                m_fLinePosY = yp;
                            }
                            nInd++;
                        }
                    }
                }
                canvas.restore();
            }
            m_pPaint.setStrokeWidth(1);
        }

        //Display price
        m_pPaint.setStyle(Paint.Style.FILL);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
        if (m_pChartData != null) {
            //Draw time string
            for (int i = 0; i < nCntXLine; i++) {
                // Time labels go under the vertical grid lines. The bar under each line is found
                // like the tooltip slot, and the format depends on the period kind and on whether
                // three lines fit. x positions without a drawn bar get the strEmpty text.
                xp = (int) ((float) nChartWidth / (nCntXLine + 1) * (i + 1) + 0.5f);
                int nBar = (int) ((xp - (m_xpOrg - (int) (m_fBarSpace - m_fBarWidth) / 2)) / m_fBarSpace);
                String strEmpty = StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                if (m_nChartStartPos >= nBar && m_nChartStartPos - nBar < m_nCntDataDraw) {
                    ChartData chartData = m_pChartData[m_nChartStartPos - nBar];
                    if (m_nPeriodKind == PERIOD_TICK || m_nPeriodKind == PERIOD_SEC) {
                        if (nCntXLine >= 3)
                            strText = String.format(StringDecoder.decodeBytesThreeInts(new byte[]{}, -207908829, 448893566, 681730143),
                                    chartData.nTime / 10000, chartData.nTime / 100 % 100, chartData.nTime % 100);
                        else
                            strText = String.format(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1095327004, -1251023530, 1380435670),
                                    chartData.nTime / 10000, chartData.nTime / 100 % 100);
                    } else if (m_nPeriodKind == PERIOD_MINUTE || m_nPeriodKind == PERIOD_HOUR) {
                        if (nCntXLine >= 3)
                            strText = String.format(StringDecoder.decodeIntIntBytesIntInt(839943397, -1759176564, new byte[]{}, -396123094, -265204101),
                                    chartData.nDate / 100 % 100, chartData.nDate % 100, chartData.nTime / 10000, chartData.nTime / 100 % 100);
                        else
                            strText = String.format(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1095327004, -1251023530, 1380435670),
                                    chartData.nTime / 10000, chartData.nTime / 100 % 100);
                    } else {
                        if (nCntXLine >= 3)
                            strText = String.format(StringDecoder.decodeThreeIntsBytes(-2039194332, -770068623, -70523536, new byte[]{}),
                                    chartData.nDate / 10000, chartData.nDate / 100 % 100, chartData.nDate % 100);
                        else
                            strText = String.format(StringDecoder.decodeBytesIntInt(new byte[]{}, 1880552022, -1495032446),
                                    chartData.nDate / 100 % 100, chartData.nDate % 100);
                    }
                } else {
                    strText = strEmpty;
                }
                ChartDrawTextAtPoint(canvas, m_pPaint, xp, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT + 2, strText, _CHART_TEXT_ALIGN_CENTER);
            }

            //Draw price string
            float xPrice = xSize - 3 - 1;
            // Price labels are right-aligned to the view edge and raised 7 px so they sit above
            // their grid lines.
            float fTextOffsetY = -7;
            strText = m_bIntPrice ?
                    GetNumberString3(m_nHighestPrice) :
                    (GetNumberString3(m_nHighestPrice / m_nPriceDecimalPlacesVal) +
                            String.format(m_strPriceStrFormat, m_nHighestPrice % m_nPriceDecimalPlacesVal));
            ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yChartTop + fTextOffsetY, strText, _CHART_TEXT_ALIGN_RIGHT);
            yp = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1;
            strText = m_bIntPrice ?
                    GetNumberString3(m_nLowestPrice) :
                    (GetNumberString3(m_nLowestPrice / m_nPriceDecimalPlacesVal) +
                            String.format(m_strPriceStrFormat, m_nLowestPrice % m_nPriceDecimalPlacesVal));
            ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp + fTextOffsetY, strText, _CHART_TEXT_ALIGN_RIGHT);

            // Middle labels are the prices at the quarter lines. With a step under 3 a label is
            // shown only when the price is whole: a range of 10,000 to 10,010 gives a step of 2.5,
            // so 10,007.5 is skipped and 10,005 is shown.
            for (int i = 0; i < 3; i++) {
                yp = (int) ((m_nChartHeight - nChartTopBarHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1) / 4.0f * (i + 1) + 0.5f) + yChartTop;
                float fStep = (m_nHighestPrice - m_nLowestPrice) / 4.0f;
                float fPrice = (3 - i) * fStep + m_nLowestPrice;
                int nPrice = (int) (fPrice + 0.5f);
                float fDiff = nPrice - fPrice;
                if (fDiff < 0)
                    fDiff *= -1.0f;
                // small steps only get a label where the price is a whole number
                if (fStep >= 3.0f || fDiff < 0.01f) {
                    strText = m_bIntPrice ?
                            GetNumberString3(nPrice) :
                            (GetNumberString3(nPrice / m_nPriceDecimalPlacesVal) +
                                    String.format(m_strPriceStrFormat, nPrice % m_nPriceDecimalPlacesVal));
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp + fTextOffsetY, strText, _CHART_TEXT_ALIGN_RIGHT);
                }
            }

            // The current price box appears only when that price lies inside the visible range.
            if (m_nCurPriceInfo[0] > 0) {
                int nCurPrice = m_nCurPriceInfo[0];
                int nDiff = m_nCurPriceInfo[1];
                if (nCurPrice >= m_nLowestPrice && nCurPrice <= m_nHighestPrice) {
                    yp = (int) ((m_nHighestPrice - nCurPrice) * m_fVertUnit + 0.5f) + yChartTop;
                    if (nDiff >= 0) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crRed);
                    } else {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlue);
                    }
                    yp += fTextOffsetY;
                    rcDraw.set(xSize - _CHART_SIZE_RIGHT_BAR_WIDTH, yp - 3.0f, xSize - _CHART_SIZE_RIGHT_BAR_WIDTH + _CHART_SIZE_RIGHT_BAR_WIDTH,
                            _CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBG);
                    strText = m_bIntPrice ?
                            GetNumberString3(nCurPrice) :
                            (GetNumberString3(nCurPrice / m_nPriceDecimalPlacesVal) +
                                    String.format(m_strPriceStrFormat, nCurPrice % m_nPriceDecimalPlacesVal));
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp, strText, _CHART_TEXT_ALIGN_RIGHT);
                }
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
            }

            if (m_nIndicatorTotalHeight > 0) {
                int nIndicatorView = m_nIndicatorView;
                yp = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT;

                if (nIndicatorView == 1) { //Draw volume
                    // From 10,000,000 up, volume is shown in thousands with a unit suffix.
                    if (m_nMaxTradingVolume >= 10000000)
                        strText = GetNumberString3(m_nMaxTradingVolume / 1000) + StringDecoder.decodeBytesIntInt(new byte[]{}, 1864971172, -544052078);
                    else
                        strText = GetNumberString3(m_nMaxTradingVolume);
                } else if (nIndicatorView == 2) {
                    strText = GetNumberString3((int) m_fMaxIndicatorVal[0]);
                } else if (nIndicatorView == 6 || nIndicatorView == 7) {
                    float fVal = m_fMaxIndicatorVal[0];
                    String strSign;
                    if (fVal >= 0) {
                        strSign = StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                    } else {
                        fVal *= -1.0f;
                        strSign = StringDecoder.decodeFourIntsBytes(408080294, -352657340, -336074556, -1834418799, new byte[]{});
                    }
                    // Basis and open interest show a sign and two decimals: 12.345 becomes 1235,
                    // printed as 12 and 35.
                    long l = (long) ((double) (fVal * 100.0f) + 0.5);
                    strText = strSign + GetNumberString3(l / 100L)
                            + String.format(StringDecoder.decodeIntIntBytesIntInt(-2107110469, -1352814632, new byte[]{}, -969674612, 1720242702), (int) (l % 100L));
                } else {
                    strText = String.format(StringDecoder.decodeIntIntBytesIntInt(-799994240, 693630451, new byte[]{}, 1230416961, -584680681), m_fMaxIndicatorVal[0]);
                }
                ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp + fTextOffsetY, strText, _CHART_TEXT_ALIGN_RIGHT);

                yp = m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - DisplayScale.scaleYPixel(15);
                if (nIndicatorView == 1) { //Draw volume
                    // No minimum label for volume when its minimum is not positive.
                    if (m_nMinTradingVolume <= 0)
                        strText = null;
                    else
                        strText = GetNumberString3(m_nMinTradingVolume);
                } else if (nIndicatorView == 2) {
                    strText = GetNumberString3((int) m_fMinIndicatorVal[0]);
                } else if (nIndicatorView == 6 || nIndicatorView == 7) {
                    float fVal = m_fMinIndicatorVal[0];
                    String strSign;
                    if (fVal >= 0) {
                        strSign = StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                    } else {
                        fVal *= -1.0f;
                        strSign = StringDecoder.decodeFourIntsBytes(408080294, -352657340, -336074556, -1834418799, new byte[]{});
                    }
                    long l = (long) ((double) (fVal * 100.0f) + 0.5);
                    strText = strSign + GetNumberString3(l / 100L)
                            + String.format(StringDecoder.decodeIntIntBytesIntInt(-2107110469, -1352814632, new byte[]{}, -969674612, 1720242702), (int) (l % 100L));
                } else {
                    strText = String.format(StringDecoder.decodeIntIntBytesIntInt(-799994240, 693630451, new byte[]{}, 1230416961, -584680681), m_fMinIndicatorVal[0]);
                }
                if (strText != null)
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp, strText, _CHART_TEXT_ALIGN_RIGHT);

                if (nIndicatorView == 1) {
                    //Volume of the first bar on screen
                    yp = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT
                            + (m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT) / 2;
                    // The volume shown is that of the bar at the right edge of the screen, or of
                    // the newest bar while empty slots are in view.
                    int pos = m_nCurStartOffset <= 0 ? 0 : m_nCurStartOffset;
                    int nVolume = m_pChartData[pos].nTradingVolume;
                    if (nVolume >= 10000000)
                        strText = GetNumberString3(nVolume / 1000) + StringDecoder.decodeBytesIntInt(new byte[]{}, 1864971172, -544052078);
                    else
                        strText = GetNumberString3(nVolume);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
                    yp += fTextOffsetY;
                    rcDraw.set(xSize - _CHART_SIZE_RIGHT_BAR_WIDTH, yp - 3.0f, xSize - _CHART_SIZE_RIGHT_BAR_WIDTH + _CHART_SIZE_RIGHT_BAR_WIDTH,
                            _CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBG);
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp, strText, _CHART_TEXT_ALIGN_RIGHT);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
                }
            }
        }

        //Overlay indicator legends
        if (m_nOverlayIndicator != 0) {
            // Overlay legends sit in the main top bar, one row per overlay. Each is a title
            // followed by a colour square and a label per line, each item moving right by its
            // measured width plus 7 px.
            float fSize = DisplayScale.scaleXPixel(12);
            float fColorSize;
            if (m_bEnableChangeTextSize)
                fColorSize = DisplayScale.scaleXPixel(8);
            else
                fColorSize = 8.0f;
            float fPadNow;

            // The volume-by-price title takes the first row, pushing the other legends down one
            // row.
            if (m_bDrawOverlayPriceVolume) {
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                strText = String.format(StringDecoder.decodeIntIntBytes(-31225115, 1788532471, new byte[]{}), m_pConfig.PriceVolume_BlockCount);
                ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, 3.0f, strText, _CHART_TEXT_ALIGN_LEFT);
                fPadNow = _CHART_SIZE_CHART_TOP_BAR_HEIGHT + 3.0f;
            } else {
                fPadNow = 3.0f;
            }
            for (int iOverlay = 0; iOverlay < m_nCntOverlayIndicator; iOverlay++) {
                int nOverlayKind = m_nOverlayIndicatorSet[iOverlay];
                if (nOverlayKind == 1) {
                    if (m_pConfig.MA_Type == 1)
                        strText = StringDecoder.decodeBytesFourInts(new byte[]{}, -1308511110, 183391032, 1370307969, 1865879370);
                    else
                        strText = StringDecoder.decodeBytesThreeInts(new byte[]{}, -1702328915, -207964967, -1970587064);
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7);
                    for (int i = 0; i < m_nCntMA; i++) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineMA[i]);
                        int nPeriod = m_nMAPeriod[i];
                        if (nPeriod <= 0)
                            continue;
                        strText = Integer.toString(nPeriod);
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7;
                    }
                } else if (nOverlayKind == 2) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeIntIntBytes(-579311771, -1104362486, new byte[]{}),
                            m_pConfig.BollingerBand_Period, GetFloatString(m_pConfig.BollingerBand_Rate));
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7);
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandMiddle);
                            strText = StringDecoder.decodeIntBytesIntInt(-1559641035, new byte[]{}, 1406110356, 603655886);
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandUpper);
                            strText = StringDecoder.decodeIntBytesThreeInts(-476960969, new byte[]{}, 1770570867, -262781320, -1906986530);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandLower);
                            strText = StringDecoder.decodeBytesIntInt(new byte[]{}, 1761283707, 1819723028);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7;
                    }
                } else if (nOverlayKind == 4) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeIntIntBytes(-1504295507, 385664719, new byte[]{}),
                            m_pConfig.Envelope_Period, GetFloatString(m_pConfig.Envelope_Percent));
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7);
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeMA);
                            strText = StringDecoder.decodeIntBytesIntInt(-1559641035, new byte[]{}, 1406110356, 603655886);
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeUpper);
                            strText = StringDecoder.decodeThreeIntsBytesInt(-275481529, -1311723826, 638977017, new byte[]{}, 1699083660);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeLower);
                            strText = StringDecoder.decodeIntBytesIntInt(-934354748, new byte[]{}, -1730678823, 398326505);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7;
                    }
                } else if (nOverlayKind == 8) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeThreeIntsBytes(-1201244745, -1034265127, 1271041086, new byte[]{}),
                            m_pConfig.Ichmoku_Short_Period, m_pConfig.Ichmoku_Mid_Period, m_pConfig.Ichmoku_Long_Period);
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7);
                    for (int i = 0; i < 5; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuConversionLine);
                            strText = StringDecoder.decodeIntIntBytes(-949877695, -432009115, new byte[]{});
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuBaseLine);
                            strText = StringDecoder.decodeIntBytesIntInt(1403561022, new byte[]{}, 1945832056, 1253400986);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLaggingSpan);
                            strText = StringDecoder.decodeIntIntBytesIntInt(-2023188828, -1550252757, new byte[]{}, -1780202691, 226786436);
                        } else if (i == 3) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan1);
                            strText = StringDecoder.decodeIntIntBytes(-1462487190, 2022951406, new byte[]{});
                        } else if (i == 4) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan2);
                            strText = StringDecoder.decodeIntBytesThreeInts(646215029, new byte[]{}, -522262965, 1347991452, -480086593);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7;
                    }
                } else if (nOverlayKind == 32) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = StringDecoder.decodeThreeIntsBytesInt(-1772090133, -1474315973, -528311165, new byte[]{}, 329077270);
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7);
                    for (int i = 0; i < 5; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondResistance);
                            strText = StringDecoder.decodeIntIntBytesIntInt(1429294004, 1674165051, new byte[]{}, -58700512, -95543844);
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstResistance);
                            strText = StringDecoder.decodeThreeIntsBytesInt(1760256167, -910843340, 471630900, new byte[]{}, -35326167);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotPoint);
                            strText = StringDecoder.decodeIntIntBytesInt(527414237, 1642318881, new byte[]{}, 1656495074);
                        } else if (i == 3) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstSupport);
                            strText = StringDecoder.decodeFourIntsBytes(1164069197, -184478746, -1060895339, -1916959425, new byte[]{});
                        } else if (i == 4) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondSupport);
                            strText = StringDecoder.decodeBytesThreeInts(new byte[]{}, -1881299675, 1933754636, 343583783);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, _CHART_TEXT_ALIGN_LEFT) + 7;
                    }
                }
                // Each overlay takes one top-bar row, which is why the top bar height was
                // multiplied by the overlay count.
                fPadNow += _CHART_SIZE_CHART_TOP_BAR_HEIGHT;
            }
        }

        //Indicator legend
        if (m_nIndicatorTotalHeight > 0) {
            int nIndicatorView = m_nIndicatorView;
            // The indicator legend sits at the top of the pane, just under the separator.
            float yLegend = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + 3;
            float fSize = DisplayScale.scaleXPixel(12);
            float fColorSize;
            if (m_bEnableChangeTextSize)
                fColorSize = DisplayScale.scaleXPixel(8);
            else
                fColorSize = 8.0f;
            float fY = (fSize - fColorSize) / 2.0f + yLegend;
            rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
            float fPad;
            // Volume shows a legend only when the moving-average lines are drawn on it. MACD,
            // stochastics and estrangement show a title and swatches. RSI, basis and open interest
            // show a single coloured title.
            switch (nIndicatorView) {
                case 1: //volume
                    if (m_bDrawOverlayMA) {
                        if (m_pConfig.MA_Type == 1)
                            strText = StringDecoder.decodeBytesFourInts(new byte[]{}, -1308511110, 183391032, 1370307969, 1865879370);
                        else
                            strText = StringDecoder.decodeBytesThreeInts(new byte[]{}, -1702328915, -207964967, -1970587064);
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                        fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, _CHART_TEXT_ALIGN_LEFT) + 7 + 4.0f;
                        for (int i = 0; i < m_nCntMA; i++) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineMA[i]);
                            int nPeriod = m_nMAPeriod[i];
                            if (nPeriod <= 0)
                                continue;
                            strText = Integer.toString(nPeriod);
                            rcDraw.offsetTo(fPad, rcDraw.top);
                            canvas.drawRect(rcDraw, m_pPaint);
                            fPad += fColorSize + 2.0f;
                            fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, _CHART_TEXT_ALIGN_LEFT) + 7;
                        }
                    }
                    break;
                case 2: //MACD
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeBytesFourInts(new byte[]{}, 85287588, 1972052226, 425203875, -545328833),
                            m_pConfig.MACD_Short_Period, m_pConfig.MACD_Long_Period, m_pConfig.MACD_Signal);
                    fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, _CHART_TEXT_ALIGN_LEFT) + 7 + 4.0f;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLine_MACD_MACD);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend,
                            StringDecoder.decodeIntIntBytesIntInt(488367571, 565111780, new byte[]{}, -1781463402, 861203341), _CHART_TEXT_ALIGN_LEFT) + 7;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLine_MACD_Signal);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    strText = StringDecoder.decodeIntBytesInt(-128739583, new byte[]{}, -1597364526);
                    ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, _CHART_TEXT_ALIGN_LEFT);
                    break;
                case 3: //Stochastics slow
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend,
                            StringDecoder.decodeBytesThreeInts(new byte[]{}, 1800493216, 1262766875, 831402856), _CHART_TEXT_ALIGN_LEFT) + 7 + 4.0f;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowK);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    strText = String.format(StringDecoder.decodeThreeIntsBytesInt(925757019, -502544447, -885800898, new byte[]{}, 791648762),
                            m_pConfig.StochasticsSlow_F_Period, m_pConfig.StochasticsSlow_K_Period);
                    fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, _CHART_TEXT_ALIGN_LEFT) + 7;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowD);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    strText = String.format(StringDecoder.decodeIntIntBytesInt(-635950186, -2107752067, new byte[]{}, -2046220111),
                            m_pConfig.StochasticsSlow_D_Period);
                    ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, _CHART_TEXT_ALIGN_LEFT);
                    break;
                case 4: //RSI
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineRSI);
                    strText = String.format(StringDecoder.decodeIntBytesInt(-132404431, new byte[]{}, -638795093), m_pConfig.RSI_Period);
                    ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, _CHART_TEXT_ALIGN_LEFT);
                    break;
                case 5: //Estrangement ratio
                    StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend,
                            StringDecoder.decodeIntBytesThreeInts(1358874111, new byte[]{}, 1585926724, 66353912, 452129023), _CHART_TEXT_ALIGN_LEFT) + 7 + 4.0f;
                    for (int i = 0; i < m_nCntEstrangementRatio; i++) {
                        int nColor = m_pLineColors.s_crLineEstrangementRatio[i];
                        int nPeriod = m_nEstrangementRatioPeriod[i];
                        if (nPeriod <= 0)
                            continue;
                        strText = Integer.toString(nPeriod);
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(nColor);
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, _CHART_TEXT_ALIGN_LEFT) + 7;
                    }
                    break;
                case 6: //Basis
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineBasis);
                    strText = StringDecoder.decodeBytesIntInt(new byte[]{}, 663630591, -1176513833);
                    ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, _CHART_TEXT_ALIGN_LEFT);
                    break;
                case 7: //Open interest
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineOpenInterest);
                    strText = StringDecoder.decodeFourIntsBytes(2783464, 1864476598, -620777776, -1406667620, new byte[]{});
                    ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, _CHART_TEXT_ALIGN_LEFT);
                    break;
                default:
                    break;
            }
        }

        // Drawn last so the crosshair and its box cover everything else.
        if (m_bCrossLine)
            DrawCrossLineToolTip(canvas, rcClnt, nChartWidth, nChartTopBarHeight);

        //Message box while no chart data has arrived
        if (m_bDataReceived && m_pChartData == null) {
            // Shown when a reply has arrived but no bars were loaded: a 232 by 29 box, centred
            // across and a third of the way down.
            m_pPaint.setStrokeWidth(1);
            m_pPaint.setPathEffect(null);

            float xBox = ((int) rcClnt.width() - 232) / 2;
            float yBox = ((int) rcClnt.height() - 29) / 3;
            RectF rcMsgBox = new RectF();
            rcMsgBox.set(xBox, yBox, xBox + 232, yBox + 29);
            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
            canvas.drawRect(rcMsgBox, m_pPaint);
            rcMsgBox.set(xBox + 0.5f, yBox + 0.5f, 232 + (xBox + 0.5f) - 1.0f, 29 + (yBox + 0.5f) - 1.0f);
            m_pPaint.setStyle(Paint.Style.STROKE);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
            canvas.drawRect(rcMsgBox, m_pPaint);
            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
            ChartDrawTextAtPoint(canvas, m_pPaint, xBox + 116, yBox + 8.0f,
                    StringDecoder.decodeThreeIntsBytes(490572480, 1197872020, -1548712763, new byte[]{}), _CHART_TEXT_ALIGN_CENTER);
        }

        // Undoes the earlier translation so the canvas is left as it was received.
        if (fTranslateX != 0)
            canvas.translate(fTranslateX * -1.0f, 0);
    }

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 스크롤 변화가 있는 경우
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Notifies the listener, stops drawing and posts the reset message. The bar count is rebuilt
	 * from the new width on the next handler pass rather than inside this callback.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		m_nInitViewHeight = h;

		if (m_HeightChangedListener != null)
			m_HeightChangedListener.onHeightChanged();

		m_bDrawEnabled = false;
		m_ChartMsgHandler.sendEmptyMessage(MSG_RESET_CHART_VIEW);
	}

	// 주가차트 터치 이벤트 처리

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// The action is not masked, so only plain down, up, cancel and move events take the
		// branches below. Every event still reaches the scroll view afterwards unless a
		// single-finger move is consumed.
		int nAction = me.getAction();
		int nPcount = me.getPointerCount();

		float x = me.getX();
		float y = me.getY();

		switch (nAction) {
		case MotionEvent.ACTION_DOWN:
			touchesBegan(x, y, me.getDownTime());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchesEnded();
			m_bMultiTouched = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// One finger: when touchesMoved reports a pending long press or an active crosshair,
			// the event is consumed before the scroll view sees it, so the chart does not scroll.
			if (nPcount == 1) {
				if (touchesMoved(x, y) == true)
					return true;
			}else if (nPcount == 2) {
				// Two fingers: the distance between them drives zoom.
				float pinchX = (me.getX(0) - me.getX(1));
				float pinchY = (me.getY(0) - me.getY(1));

				float fDiff = 0;

				fDiff = (float) Math.sqrt((pinchX * pinchX)
						+ (pinchY * pinchY));

				// The first two-finger move stores the start distance and zoom size and ends any
				// crosshair. Later moves add 1 px of bar size per 20 px of spread: 7 px with the
				// distance going from 200 to 300 gives 12.
				if (m_bMultiTouched == false) {
					m_PreZoomLv = m_nZoomSize;
					m_PreXYDistance = fDiff;
					touchesEnded();
					m_bMultiTouched = true;
				} else {
					int ZoomLvTemp = (int) ((fDiff - m_PreXYDistance) / 20);
					SetZoomSize(m_PreZoomLv+ZoomLvTemp);
				}

			}
			break;
		}

		super.onTouchEvent(me);

		return true;
	}

	/**
	 * What the handler receives: 1 runs OnLongPress and 2 rebuilds the layout after a size change.
	 */
	private static final int MSG_LONG_PRESSED = 1;
	protected static final int MSG_RESET_CHART_VIEW = 2;

	/**
	 * Creates the shared paint, so nothing beyond the background is drawn until this has been
	 * called. It also sets the text mode read by ConversionToTextSize and the drawing code, and
	 * the default text is bold, anti-aliased and black at a scaled size of 15 or 13.
	 */
	public void setEnableChartTextSizeChange(boolean _enable) {

		m_bEnableChangeTextSize = _enable;

		m_pPaint = new Paint();
		m_pPaint.setTextSize(DisplayScale.scaleFontLarge(m_bEnableChangeTextSize ? 15f : 13f));
		m_pPaint.setFakeBoldText(true);
		m_pPaint.setAntiAlias(true);
		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setSubpixelText(true);
		m_pPaint.setARGB(255, 0, 0, 0);


	}

	public void setOnHeightChangedListener(OnHeightChangedListener onListener)
	{
		m_HeightChangedListener = onListener;
	}

	public void setOnZoomListener(OnZoomListener onListener)
	{
		m_ZoomListener = onListener;
	}}
