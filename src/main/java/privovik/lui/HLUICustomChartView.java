/*
 * Wraps an MTSChartView, two zoom buttons and a progress bar in one inflated layout, and forwards
 * data, settings and queries to that chart. setChartControl hands the chart its data controller
 * and initialises it, and Query records the item code, builds the request key and passes the grid
 * id for the type and period. Packets then arrive through OnReceivePacket, where real-time ones
 * are filtered by the queried item code. When the chart reports a height change the buttons are
 * repositioned, and when it reports a zoom their visibility follows the chart's zoom limits.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartView;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.DisplayScale;

public class HLUICustomChartView extends RelativeLayout {

	/**
	 * Item-type ids accepted by Query; TYPE_ID_NIGHT_FOREIGN also gets its own key format there.
	 */
	public static final int TYPE_ID_JUSIK		= 0;
	public static final int TYPE_ID_SEONMUL		= 1;
	public static final int TYPE_ID_UPJONG		= 2;
	public static final int TYPE_ID_FOREIGN		= 3;
	public static final int TYPE_ID_OPTION		= 4;
	public static final int TYPE_ID_SEONMUL_NIGHT = 5;
	public static final int TYPE_ID_NIGHT_FOREIGN = 6;



	/**
	 * Per-type tables that Query indexes by period to get the grid id for SetChartParam; nGRIDIDJ
	 * serves TYPE_ID_JUSIK, and the others follow the same order as the type constants.
	 */
	public static final int nGRIDIDJ[] = {};

	public static final int nGRIDIDS[] = {};

	public static final int nGRIDIDU[] = {};

	public static final int nGRIDIDF[] = {};

	public static final int nGRIDIDO[] = {};

	public static final int nGRIDIDF_N[] = {};

	public static final int nGRIDIDF_N_F[] = {};

	public MTSChartView m_chartView;
	public ProgressBar  mProgressBar;
	public Button		 mChartZoomMinus;
	public Button   	 mChartZoomPlus;
	public int mResolutionType ;
	/**
	 * Item code from the last Query; real-time packets whose DKEY differs are dropped, and all of
	 * them are dropped while it is null.
	 */
	public String m_strJongmokCode;
	/**
	 * Chart height last read in moveZoomButtons, used to place the minus button.
	 */
	public int mContentHeight;
	/**
	 * Set by setZoomButton and false by default; while false, showZoomButtons leaves button
	 * visibility alone.
	 */
	public boolean m_bIsShowZommBtn;

	public HLUICustomChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HLUICustomChartView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the layout and looks up the chart, progress bar and buttons;
	 * the other two leave those fields null.
	 */
	public HLUICustomChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		String inService = StringDecoder.decode(287973585, new byte[]{}, -333567787, -1979380525);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(inService);
		inflater.inflate(R.layout.c_hluicustomchartview, this, true);

		m_chartView  = (MTSChartView)findViewById( R.id.chartview );
		m_chartView.SetServiceObject(App.getInstance().getService());

		mProgressBar = (ProgressBar)findViewById(R.id.c_progress_small);
		m_chartView.SetProgressBar(mProgressBar);

		m_chartView.setOnHeightChangedListener(new MTSChartView.OnHeightChangedListener() {
			@Override
			public boolean onHeightChanged() {
				// The main chart area is set to three quarters of the height using integer steps,
				// so a height of 401 gives 401/4 = 100, times 3 = 300. The buttons move afterwards
				// so the minus button follows the new chart height.
				m_chartView.SetSize(m_chartView.getWidth(),m_chartView.getHeight(), m_chartView.getHeight()/4*3);
				moveZoomButtons();
				return true;
			}
		});

		m_chartView.setOnZoomListener(new MTSChartView.OnZoomListener() {
			@Override
			public void onZoom() {
				// Each zoom change checks again which buttons stay visible against the chart's min
				// and max zoom.
				showZoomButtons();
			}
		});

		///////////////////
		// 줌(확대/축소) 버튼
		///////////////////
		mChartZoomMinus = (Button) findViewById(R.id.chart_zoom_minus);
		mChartZoomMinus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps one zoom level out; the plus button steps one level in.
				m_chartView.IncreaseZoomLevel(-1);
			}

		});

		mChartZoomPlus = (Button) findViewById(R.id.chart_zoom_plus);
		mChartZoomPlus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_chartView.IncreaseZoomLevel(1);
			}
		});


		// Resolution type 0 gets 52 by 52 pixel buttons and type 2 gets 40 by 40; any other value
		// keeps the sizes from the layout. The params objects are edited in place.
		mResolutionType = JongmokUtil.getResolutionType();
		LayoutParams myParams = (LayoutParams)mChartZoomMinus.getLayoutParams();
		if (mResolutionType == 0) {
			myParams.height = 52;
			myParams.width = 52;
		} else if (mResolutionType == 2){
			myParams.height = 40;
			myParams.width = 40;
		}

		LayoutParams myParams2 = (LayoutParams)mChartZoomPlus.getLayoutParams();
		if (mResolutionType == 0) {
			myParams2.height = 52;
			myParams2.width = 52;
		} else if (mResolutionType == 2){
			myParams2.height = 40;
			myParams2.width = 40;
		}
	}
	private void setZoomBtnVisibility(int _visibility){
		mChartZoomMinus.setVisibility(_visibility);
		mChartZoomPlus.setVisibility(_visibility);
	}
	public void OnReceivePacket(int nCMD, Object pPaket)
	{
		// Command 67 carries past data and goes straight to the chart, 82 is real time, and any
		// other command is ignored.
		if (nCMD == 67) // 과거데이터 관련
			m_chartView.OnReceivePacket(pPaket);
		else if (nCMD == 82) // realtime
		{
			MTSRealtimePacket rtPacket = (MTSRealtimePacket)pPaket;

			// Only packets for the item from the last Query reach the chart, so updates for an
			// earlier item are dropped.
			if (m_strJongmokCode != null && m_strJongmokCode.equals(rtPacket.DKEY))
				m_chartView.OnRealtimePacket(pPaket);
		}
	}

	public void OnReconnect()
	{
		m_chartView.OnReconnect();
	}

	// Builds the query key from the item code, period and time, then requests the chart with the grid id of the type
	public void Query(int _nType, String _jongmokCode, int _iPeriod, String _iTime)
	{
		// Stored first so that OnReceivePacket filters real-time packets by the new code.
		m_strJongmokCode = _jongmokCode;

		int nGRIDID = 0;

		String strKey = null;

		// Night foreign items use just the prefix and code for periods 1 to 3, and add a suffix
		// and the time for 0 and 4. Other types always append a suffix and the time, with a
		// different suffix for 1 to 3 than for 0 and 4. A period outside 0 to 4 leaves strKey
		// null.
		if (_nType == TYPE_ID_NIGHT_FOREIGN){

			switch (_iPeriod)
			{

				case 1:
				case 2:
				case 3:
					strKey = StringDecoder.decode(new byte[]{}, -1754383397, 1797910661, 43798056)+m_strJongmokCode;
					break;
				case 0:
				case 4:
					strKey = StringDecoder.decode(new byte[]{}, -1754383397, 1797910661, 43798056)+m_strJongmokCode+StringDecoder.decode(196710250, 1020174834, 1736942287, new byte[]{}, -1890996876)+_iTime;
					break;
			}

		}else{

			switch (_iPeriod)
			{

				case 1:
				case 2:
				case 3:
					strKey = StringDecoder.decode(new byte[]{}, -1754383397, 1797910661, 43798056)+m_strJongmokCode+StringDecoder.decode(new byte[]{}, -1065670626, -504731293, -1634997599, -682540100)+_iTime;
					break;
				case 0:
				case 4:
					strKey = StringDecoder.decode(new byte[]{}, -1754383397, 1797910661, 43798056)+m_strJongmokCode+StringDecoder.decode(new byte[]{}, 380759969, -1154062185, -1190866634, -741800721)+_iTime;
					break;
			}
		}

		// The type picks the grid-id table and the period indexes it; an unknown type skips
		// SetChartParam entirely.
		switch (_nType)
		{

			case TYPE_ID_JUSIK:			nGRIDID = nGRIDIDJ[_iPeriod];	m_chartView.SetChartParam(_iPeriod, nGRIDID, strKey);		break;
			case TYPE_ID_SEONMUL:		nGRIDID = nGRIDIDS[_iPeriod];	m_chartView.SetChartParam(_iPeriod, nGRIDID, strKey);		break;
			case TYPE_ID_UPJONG:		nGRIDID = nGRIDIDU[_iPeriod];	m_chartView.SetChartParam(_iPeriod, nGRIDID, strKey);		break;
			case TYPE_ID_FOREIGN:		nGRIDID = nGRIDIDF[_iPeriod];	m_chartView.SetChartParam(_iPeriod, nGRIDID, strKey);		break;
			case TYPE_ID_OPTION:		nGRIDID = nGRIDIDO[_iPeriod];	m_chartView.SetChartParam(_iPeriod, nGRIDID, strKey);		break;
			case TYPE_ID_SEONMUL_NIGHT:	nGRIDID = nGRIDIDF_N[_iPeriod];	m_chartView.SetChartParam(_iPeriod, nGRIDID, strKey);		break;
			case TYPE_ID_NIGHT_FOREIGN:	nGRIDID = nGRIDIDF_N_F[_iPeriod];	m_chartView.SetChartParam(_iPeriod, nGRIDID, strKey);		break;
		}
	}

	public void SetConfig(MTSChartConfig pConfig)
	{
		m_chartView.SetConfig(pConfig);
	}

	// 지표 유형
	public void SetIndicator(int nIndicator)
	{
		m_chartView.SetIndicator(nIndicator);
	}

	// 오버레이 차트
	public void SetOverlayIndicator(int _nOverlayIndicator)
	{
		m_chartView.SetOverlayIndicator(_nOverlayIndicator);
	}

	public MTSChartView getChartView() {
		return m_chartView;
	}

	public void moveZoomButtons(){
		// The chart height is read first because the minus button is placed relative to it.
		mContentHeight =m_chartView.GetChartHeight();
		LayoutParams myParams = (LayoutParams)mChartZoomPlus.getLayoutParams();

		// The plus button sits 27 dp from the top, or 20 dp on resolution type 1, converted to
		// pixels.
		int topMargin =27;

		if (mResolutionType == 1){
			topMargin= 20;
		}


		myParams.topMargin = DisplayScale.dpToPixel(topMargin);
		mChartZoomPlus.setLayoutParams(myParams);


		int topMargin2 =51;

		if (mResolutionType == 1){
			topMargin2= 81;
		}
		LayoutParams myParams2 = (LayoutParams)mChartZoomMinus.getLayoutParams();

		// The minus button sits a fixed distance above the chart's bottom: with a chart height of
		// 600 px and dpToPixel(51) returning 102, its top margin is 498.
		myParams2.topMargin = mContentHeight-DisplayScale.dpToPixel(topMargin2);

		mChartZoomMinus.setLayoutParams(myParams2);

	}
	public void setChartControl(TTSNetDataController _pDC, String _ionm)
	{
		m_chartView.SetDC(_pDC);
		m_chartView.InitChart(_ionm, 0, 0, 1, 1, 1, 1, 1, 1);
	}
	public void setEnableChartTextSize(boolean _enable){
		m_chartView.setEnableChartTextSizeChange(_enable);
	}

	public void setFOChart(boolean bFOChart) {
		m_chartView.SetFOChart(bFOChart);
	}
	public void setZoomButton(boolean _on){
		m_bIsShowZommBtn = _on;
		// INVISIBLE rather than GONE keeps the buttons' layout space while they are hidden.
		setZoomBtnVisibility(_on ? View.VISIBLE : View.INVISIBLE);
	}
	public void showZoomButtons(){
		if (m_bIsShowZommBtn == false)
			return;
		// Minus shows only above the minimum zoom and plus only below the maximum, so at the
		// minimum just plus is visible.
		int zoomLevel = m_chartView.GetZoomSize();
		if (zoomLevel > m_chartView.GetMinZoomSize()) {mChartZoomMinus.setVisibility(View.VISIBLE);
		}else{
			mChartZoomMinus.setVisibility(View.INVISIBLE);
		}

		if (zoomLevel < m_chartView.GetMaxZoomSize())
			mChartZoomPlus.setVisibility(View.VISIBLE);
		else
			mChartZoomPlus.setVisibility(View.INVISIBLE);

	}
}
