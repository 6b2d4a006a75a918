/*
 * Shows a market-index screen for six American-region indices: a quote header of labels, a chart
 * with four period buttons, and a table that can replace the chart. setupView builds the views and
 * the shared CommonJisuDataManager in initJisuAmerica, creates the three data controllers in
 * setDC, then configures the table; later steps use objects the earlier ones create, so that order
 * matters. Index and period clicks update JONGMOK_PARTS and chartIiljaGubun, and setRefresh sends
 * label, table and chart requests for that pair. Responses and real-time packets return through
 * OnReceivePacket, which hands them to the data manager; table paging is gated by the mbEnd flag.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.jisu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIScrollTable;
import privovik.sui.SUIButton;
import privovik.sui.SUICustomChartView;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;
import privovik.sui.SUIToggleButton;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.DataController;
import unnamed.DisplayScale;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.MarketRealtimeAdapter;
import unnamed.PreferenceStore;
import unnamed.TableData;

/**
 * Acts as its own listener for clicks, scroll-table events and the chart/table toggle, so each
 * handler below first checks which view fired before acting.
 */
public class JisuAmerica extends BaseActivity implements View.OnClickListener, LLUIScrollTable.OnScrollTableListener, CompoundButton.OnCheckedChangeListener{
	public static final int LCOLOR_NUMBER_UP = Color.argb(255, 237, 0, 124);
	public static final int LCOLOR_NUMBER_DOWN = Color.argb(255, 29, 79, 222);
	public static final int LCOLOR_NUMBER_NORMAL = Color.argb(255, 44, 44, 44);
	public static final String KEY_PREF_SNF_JISU_AMERICA_CHART_INDEX = "KEY_PREF_SNF_JISU_AMERICA_CHART_INDEX";
	/**
	 * Static, so the selected period index is shared by every instance of this class;
	 * initJisuAmerica loads it from the saved preference with a default of 1, and each period
	 * change keeps it equal to chartIiljaGubun.
	 */
	public static int m_iCurSelectChart = 1; // 0: 분차트, 1: 일차트, 2: 주차트, 3: 월차트
	
	/**
	 * Holds the preference group read in initJisuAmerica; setChart writes the period index back
	 * here on every chart query, so the last period is restored the next time the screen is built.
	 */
	public PreferenceStore 		m_SharedPreference;
	
    //상수
    public static int QUERY_COUNT = 150;
    public static final int TYPE_ID_JUSIK 		= 0;
	public static final int TYPE_ID_SEONMUL 		= 1;
	public static final int TYPE_ID_UPJONG 		= 2;
	public static final int TYPE_ID_FOREIGN 		= 3;
	public static final int TYPE_ID_FUTURE 		= 0;
	public static final int TYPE_ID_KOSDAQ 		= 1;
	public static final int TYPE_ID_KOSPI200 		= 2;
	public static final int TYPE_ID_KOSPI 		= 3;
	
	/**
	 * These index ids are the values JONGMOK_PARTS holds; setJongmokCode turns one into the
	 * request code, and setJyyeonSiseLabel splits them into two groups: SNP500 and NASDAQ show a
	 * delay notice and allow minute charts, while the other four do not.
	 */
	public final int DAWJONES						= 15;//다우존스
	public final int SNP500							= 16;//S&P500
	public final int NASDAQ						= 17;//NASDAQ
	public final int MEXICO						= 18;//멕시코
	public final int CANADA						= 19;//캐나다
	public final int BRAZIL						= 20;//브라질
	
    // 변수
	public boolean								mbEnd;
	/**
	 * Currently selected index; the label, table and chart requests and the real-time label update
	 * all read it at call time, so it must be set before setRefresh runs.
	 */
	public int										JONGMOK_PARTS	= DAWJONES;
	/**
	 * Period index of the chart now shown (0 minute through 3 month); every setChart call receives
	 * either this or m_iCurSelectChart, and changeBtn sets it before restyling the period buttons.
	 */
	public int										chartIiljaGubun;
	
    // 멤버 변수
	public MarketRealtimeAdapter 	mMarketRtAdt;
   
    //데이터 컨트롤러
	public DataController 					mNDCJongmokNormalLabel;
	/**
	 * The label and table controllers are created in setDC under the two io names that
	 * OnReceivePacket compares against; that comparison is how a type 84 response is routed to the
	 * label or to the table.
	 */
	public DataController					mNDCJongmokNormalTable; 
	/**
	 * Created in setDC and also handed to the chart view there; the type 67 branch of
	 * OnReceivePacket casts the incoming controller to this type.
	 */
	public TTSNetDataController			mNDCJongmokNormalChart; 
	
    //그리드
	public FidTable NormalLabelGridData = new FidTable();
	public FidTable NormalTableGridData = new FidTable();
	
	//화면 Members
	public LinearLayout		m_LayoutMarketJisooFluctuation;
	public SUIButton 		JisuAmerica_Dowjones_BTN;
	public SUIButton 		JisuAmerica_SP500_BTN;
	public SUIButton 		JisuAmerica_Nasdaq_BTN;
	public SUIButton 		JisuAmerica_Mexico_BTN;
	public SUIButton 		JisuAmerica_Canada_BTN;
	public SUIButton 		JisuAmerica_Brazil_BTN;
	
	/**
	 * Runs its own queries through Query; OnReceivePacket passes it to the data manager so chart
	 * responses and real-time ticks are applied to it.
	 */
	public SUICustomChartView m_ChartJisooFluctuation;
	/**
	 * Visible only in table mode; its rows come from m_listJisuData through updateJisooTable, and
	 * its scroll-end callback drives paging.
	 */
	public SUIScrollTable	m_SctblJisooList;
	/**
	 * Checked means chart mode and unchecked means table mode; it starts checked.
	 */
	public SUIToggleButton m_TgbtnMarketJisooFluctuationChartTable;
			
	public SUIImage	m_ImgJisooFluctuationSignBackgroundImage;			// 대비 부호 배경 이미지
	public SUIImage	m_ImgJisooFluctuationYesterdayRateSign;				// 전일비율 부호 이미지
	public View		m_MchartMarketJisooChart;			// 차트
	
	public SUILabel	m_JiyeonSise;						// 지연시세
	public SUILabel m_LabCurrentCoast;			//현재가
	public SUILabel m_LabYesterdayRate;			//전일비율
	public SUILabel m_LabFluctuation;			//등락
	public LinearLayout m_LayoutDate;				//날짜 레이아웃
	public SUILabel m_LabDate;						//날짜 1
	public SUILabel m_LayoutJiyeonDate; 			//날짜 1
	public SUILabel m_LabTime;						//날짜 2
	public SUILabel m_LabSiga;						//시가
	public SUILabel m_LabGoga;						//고가
	public SUILabel m_LabJeoga;						//저가
	public SUILabel m_LabDealVolume;				// 거래량
	public SUILabel m_SigaLabel;							//시가라벨
	public SUILabel m_GogaLabel;							//고가라벨
	public SUILabel m_JeogaLabel;							//저가라벨
	public SUILabel m_GeoraryangLabel;						//거래량라벨
	public SUILabel m_LabJisooFluctuationDealVolume_cheonju;				// 거래량 천주미만
	public MTSChartConfig	m_mtsChartConfig;	// 차트 환경설정
	
		
	public HashMap<String, String> m_mapForeignJisu = null;
	/**
	 * Backing rows for the table, passed to updateJisooTable with every table response.
	 */
	public TableData m_listJisuData;
	/**
	 * Turns an index id into a code, supplies chart dates and intervals, fills the table
	 * parameters and applies every chart, real-time, label and table response; it must exist
	 * before setDC, initSctblNormal or any request runs.
	 */
	public CommonJisuDataManager	m_JisuDataManager;
	public LinearLayout m_LayoutRadio;						// 지수 주기 라디오
	/**
	 * Ten display labels in the fixed slot order set by initArrayLabel.
	 */
	public SUILabel[] m_arrLabel;							// 시세 표시 라벨
	public SUIButton m_JisuMinBtn;
	public SUIButton m_JisuDayBtn;
	public SUIButton m_JisuWeekBtn;
	public SUIButton m_JisuMonthBtn;
	public View m_cheonjuBlankView;						// 천주 미만 Padding
	public View tableview;
 
	public LinearLayout paramsdealVolumeLayout;
	public LinearLayout paramsdealVolumeCheonjuLayout;
	
	/**
	 * Packs the labels in this order: m_LabCurrentCoast, m_LabFluctuation, m_LabYesterdayRate,
	 * m_LabSiga, m_LabGoga, m_LabJeoga, m_LabDealVolume, m_LabDate, m_LabTime, m_LayoutJiyeonDate.
	 * Only this array, not the individual fields, goes to the data manager's label and real-time
	 * updates, so the slot order must stay in step with that manager. It has to run after the
	 * labels are looked up, or the slots hold null; initJisuAmerica calls it after every lookup.
	 */
	private void initArrayLabel() {
		m_arrLabel = new SUILabel[10];
		m_arrLabel[0] = m_LabCurrentCoast;
		m_arrLabel[1] = m_LabFluctuation;
		m_arrLabel[2] = m_LabYesterdayRate;
		m_arrLabel[3] = m_LabSiga;
		m_arrLabel[4] = m_LabGoga;
		m_arrLabel[5] = m_LabJeoga;
		m_arrLabel[6] = m_LabDealVolume;
		m_arrLabel[7] = m_LabDate;
		m_arrLabel[8] = m_LabTime;
		m_arrLabel[9] = m_LayoutJiyeonDate;
	}
	
	/**
	 * The order is required: initJisuAmerica creates the chart view and m_JisuDataManager, setDC
	 * binds controllers to that chart, and initSctblNormal needs both the table view and the
	 * manager. Label and table requests start later, in onViewMove or a click; a chart query can
	 * happen here only through setJeonIlJongga when the saved period is minute.
	 */
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		super.setupView();
		setContentView(R.layout.v_market_jisoo_america);
		
		initJisuAmerica();
		setDC();
		initSctblNormal();
	}
	
	/**
	 * Sets fields to null and empties the radio layout, the fluctuation layout and the
	 * foreign-index map; super.releaseView runs last, after this class has released its own
	 * fields.
	 */
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException 
	{
		mMarketRtAdt = null;
		
		mNDCJongmokNormalLabel = null;
		mNDCJongmokNormalTable = null;
		mNDCJongmokNormalChart = null;
		
	     deleteObj(NormalLabelGridData);
	     deleteObj(NormalLabelGridData);
		if(m_LayoutRadio != null)
			m_LayoutRadio.removeAllViews();
		m_LayoutRadio = null;
		m_ImgJisooFluctuationSignBackgroundImage = null;
		m_ImgJisooFluctuationYesterdayRateSign = null;
		m_MchartMarketJisooChart = null;
		
		if(m_LayoutMarketJisooFluctuation != null)
			m_LayoutMarketJisooFluctuation.removeAllViews();
		m_LayoutMarketJisooFluctuation = null;
		
		deleteObj(m_SctblJisooList);
		deleteObj(m_TgbtnMarketJisooFluctuationChartTable);
		
		deleteObj(JisuAmerica_Dowjones_BTN);
		deleteObj(JisuAmerica_SP500_BTN);
		deleteObj(JisuAmerica_Nasdaq_BTN); 
		deleteObj(JisuAmerica_Mexico_BTN);
		deleteObj(JisuAmerica_Canada_BTN);
		deleteObj(JisuAmerica_Brazil_BTN); 

		deleteObj(m_JisuMinBtn);
		deleteObj(m_JisuDayBtn);
		deleteObj(m_JisuWeekBtn);
		deleteObj(m_JisuMonthBtn);
		
		m_LabCurrentCoast = null;
		m_LabYesterdayRate = null;
		m_LabDate = null;
		m_LabTime = null;
		m_LabSiga = null;
		m_LabGoga = null;
		m_LabJeoga = null;
		m_LabDealVolume = null;
		m_SigaLabel = null;
		m_GogaLabel = null;
		m_JeogaLabel = null;
		m_GeoraryangLabel = null;	
		m_LabJisooFluctuationDealVolume_cheonju = null;
		deleteObj(m_cheonjuBlankView);
		deleteObj(m_ChartJisooFluctuation);
		deleteObj(m_mtsChartConfig);
		
		if(m_mapForeignJisu != null)
			m_mapForeignJisu.clear();
		m_mapForeignJisu = null;
		deleteObj(m_listJisuData);
		if(m_arrLabel != null)
		{
			for(int i = 0; i < m_arrLabel.length; ++i)
				m_arrLabel[i] = null;
		}
		m_arrLabel = null;
		
		// 지수 데이터 매니저
		deleteObj(m_JisuDataManager);
		
        deleteObj(tableview);
        deleteObj(paramsdealVolumeLayout);
        deleteObj(paramsdealVolumeCheonjuLayout);
		super.releaseView();
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}	  
	
	/**
	 * Calls the chart view's OnReconnect before the base pause; message 1022 in onHandleMessage
	 * does the same and then re-queries, but this path sends no query.
	 */
	@Override
	public void onPause()
	{
		m_ChartJisooFluctuation.OnReconnect();
		
		super.onPause();
	}
	
	/**
	 * Any move re-arms mbEnd so the next scroll end may page; only directions 0 and 1 also reload
	 * the label, table and chart through setRefresh.
	 */
	@Override
	public void onViewMove(int direction) 
	{
		mbEnd = true;
		if( direction == 0 || direction == 1 )
			setRefresh();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
    
    /**
     * Ignored while paused. Message 1022 reconnects the chart and re-queries it for the current
     * period without changing the period; setChart also saves that period again.
     */
    @Override
    public void onHandleMessage(Message _msg)
    {
    	if(lifecycleState == statePaused)
    		return;
    	
    	switch(_msg.what)
    	{
    	case 1022:
    		// 차트 재연결
    		m_ChartJisooFluctuation.OnReconnect();
    		
    		setChart(chartIiljaGubun);
    		break;
    	}
    }
    
    /**
     * While paused, every local update is skipped, but the packet still reaches the base class, as
     * handled packets do.
     */
    @Override
    public int OnReceivePacket(int type, Object packet, Object dataController)
    {
    	if(lifecycleState == statePaused)
    		return super.OnReceivePacket(type, packet, dataController);
    	
    	switch(type)
    	{
    	// Only the chart is updated in this branch; the labels, the table and mbEnd are left as
    	// they are.
    	case 67:
    		// 차트 조회 응답
    		m_JisuDataManager.updateChartTR(type, packet, (TTSNetDataController)dataController, m_ChartJisooFluctuation);
    		
    		break;
    	// A real-time packet feeds both the chart and the header; processReatTime receives the
    	// current JONGMOK_PARTS together with the label array and both sign images.
    	case 82:
    		// 실시간 시세
    		m_JisuDataManager.updateChartRT(type, (MTSRealtimePacket)packet, m_ChartJisooFluctuation);
			m_JisuDataManager.processReatTime((MTSRealtimePacket)packet, JONGMOK_PARTS, m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage, m_ImgJisooFluctuationYesterdayRateSign);
			
			break;
		case 84:	
			// 라벨/테이블 조회 응답
			DataController dc = (DataController)dataController;
			
			// Routed by the controller's io name, which must match the names given in setDC; a
			// controller with any other name updates nothing here but still sets mbEnd.
			if (dc.m_ioName.equals("M 0203 00100000"))
				m_JisuDataManager.updateJisooLabel(dc, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage, m_ImgJisooFluctuationYesterdayRateSign);
			else if(dc.m_ioName.equals("M 0204 00100000"))
				m_JisuDataManager.updateJisooTable(dc, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_listJisuData, m_SctblJisooList);

			// Re-arms paging after any label or table response, so onScrollEnd may request one
			// more page; a chart response does not re-arm it.
			mbEnd = true;
			break;
    	}
    	
    	return super.OnReceivePacket(type, packet, dataController);
    }
    
    private void deleteObj(Object _obj)
    {
    	if(_obj != null)
    		_obj = null;
    }
    
    /**
     * The manager fills in the table parameters, which are applied before this activity is
     * registered as the table's listener, so onScrollEnd calls arrive in this class.
     */
    private void initSctblNormal()
    {
    	SUIScrollTableParam param = new SUIScrollTableParam();
    	m_JisuDataManager.initSctblParam(param);
		m_SctblJisooList.setInitValue(param);
		m_SctblJisooList.setOnLUITableListener(this);
    }
    /**
     * Builds the whole screen and must run before setDC. The saved period index is read first,
     * defaulting to 1 when none is stored, and copied into chartIiljaGubun. The quote block is
     * inflated from a second layout into the fluctuation container, so its labels are looked up on
     * that inflated view, while buttons, images and the radio layout are looked up on the
     * activity. Dow Jones starts selected, and the screen opens in chart mode.
     */
    private void initJisuAmerica() {
    	// 차트 설정 쉐어드 인스턴스 생성
		m_SharedPreference = viewPrefs.getViewSharedPreference("CONF_JISU_CHART_SETTING");
		m_iCurSelectChart = m_SharedPreference.getIntOrDefault(KEY_PREF_SNF_JISU_AMERICA_CHART_INDEX, 1);
		chartIiljaGubun = m_iCurSelectChart;
		m_LayoutMarketJisooFluctuation = (LinearLayout)findViewById(R.id.Market_Jisoo_FluctuationLayout);
		
		JisuAmerica_Dowjones_BTN		= (SUIButton)findViewById(R.id.JisuAmerica_Dowjones_BTN);
        JisuAmerica_SP500_BTN			= (SUIButton)findViewById(R.id.JisuAmerica_SP500_BTN);
        JisuAmerica_Nasdaq_BTN			= (SUIButton)findViewById(R.id.JisuAmerica_Nasdaq_BTN);
        JisuAmerica_Mexico_BTN 			= (SUIButton)findViewById(R.id.JisuAmerica_Mexico_BTN);
        JisuAmerica_Canada_BTN			= (SUIButton)findViewById(R.id.JisuAmerica_Canada_BTN);
        JisuAmerica_Brazil_BTN  		= (SUIButton)findViewById(R.id.JisuAmerica_Brazil_BTN);

        JisuAmerica_Dowjones_BTN.setOnClickListener(this);
        JisuAmerica_SP500_BTN.setOnClickListener(this);
        JisuAmerica_Nasdaq_BTN.setOnClickListener(this);
        JisuAmerica_Mexico_BTN.setOnClickListener(this);
        JisuAmerica_Canada_BTN.setOnClickListener(this);
        JisuAmerica_Brazil_BTN.setOnClickListener(this);
        
        // Dow Jones is styled as selected here to match JONGMOK_PARTS being set to DAWJONES at the
        // end of this method; onClick restyles all six buttons in the same way.
        JisuAmerica_Dowjones_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
        JisuAmerica_SP500_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
        JisuAmerica_Nasdaq_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
        JisuAmerica_Mexico_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
        JisuAmerica_Canada_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
        JisuAmerica_Brazil_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
        
        JisuAmerica_SP500_BTN.setTitleText("S&P500");
        JisuAmerica_Dowjones_BTN.setTextColor(Color.BLACK);
        JisuAmerica_SP500_BTN.setTextColor(Color.GRAY);
        JisuAmerica_Nasdaq_BTN.setTextColor(Color.GRAY);
        JisuAmerica_Mexico_BTN.setTextColor(Color.GRAY);
        JisuAmerica_Canada_BTN.setTextColor(Color.GRAY);
        JisuAmerica_Brazil_BTN.setTextColor(Color.GRAY);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// Inflated with a null parent and then added, so the root's XML layout attributes are
		// ignored and the container's default layout params apply.
		View jisooFluctuationLayout = inflater.inflate(R.layout.v_market_jisoo_fluctuation, null);
		m_LayoutMarketJisooFluctuation.addView(jisooFluctuationLayout);
		
		m_JiyeonSise = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuation_JiyeonSise);         
		m_JiyeonSise.setTextColor(Color.rgb(180, 180, 180));
		m_JiyeonSise.setFont(FontFactory.createFont(15f));
		
		m_SctblJisooList = (SUIScrollTable)jisooFluctuationLayout.findViewById(R.id.SctblJisooList);
		m_LabCurrentCoast = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationCurrentCoast);
		m_LabYesterdayRate = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationYesterdayRate);
		m_LabFluctuation = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationFluctuation);

		// 날짜
		m_LayoutDate = (LinearLayout)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationDateLayout);
		m_LayoutJiyeonDate = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationJiyeonDateLayout);
		m_LayoutJiyeonDate.setFont(FontFactory.createFont(13f));
		m_LayoutJiyeonDate.setTextColor(Color.rgb(70, 88, 135));
		m_LayoutJiyeonDate.setGravity(Gravity.CENTER);
		// Formatter codes are passed through as given; the two date labels use different codes,
		// and setJyyeonSiseLabel decides which of them is visible.
		m_LayoutJiyeonDate.setFormatter(8192);
		
		m_LabDate = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationDate);
		m_LabDate.setFont(FontFactory.createFont(13f));
		m_LabDate.setTextColor(Color.rgb(70, 88, 135));
		m_LabDate.setGravity(Gravity.CENTER);
		m_LabDate.setFormatter(32768);
		
		m_LabTime = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationTime);
		m_LabTime.setFont(FontFactory.createFont(13f));
		m_LabTime.setTextColor(Color.rgb(70, 88, 135));
		
		
		m_LabSiga = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationSiga);
		m_LabGoga = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationGoga);
		m_LabJeoga = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationJeoga);
		m_LabDealVolume = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationDealVolume);
		m_LabCurrentCoast.setFont(FontFactory.createFont(25f));
		m_LabCurrentCoast.setBold();
		m_LabYesterdayRate.setFont(FontFactory.createFont(18f));
		m_LabFluctuation.setFont(FontFactory.createFont(18f));
		
		int jisoo_blue_white_color = Color.rgb(255,255,255);// 지수일 때
		m_SigaLabel = (SUILabel)jisooFluctuationLayout.findViewById(R.id.sijang_jisu_siga_label);
		m_GogaLabel = (SUILabel)jisooFluctuationLayout.findViewById(R.id.sijang_jisu_goga_label);
		m_JeogaLabel = (SUILabel)jisooFluctuationLayout.findViewById(R.id.sijang_jisu_jeoga_label);
		m_GeoraryangLabel = (SUILabel)jisooFluctuationLayout.findViewById(R.id.sijang_jisu_georaryang_label);
		m_SigaLabel.setTextColor(jisoo_blue_white_color);
		m_GogaLabel.setTextColor(jisoo_blue_white_color);
		m_JeogaLabel.setTextColor(jisoo_blue_white_color);
		m_GeoraryangLabel.setTextColor(jisoo_blue_white_color);
		
		m_SigaLabel.setFont(FontFactory.createFont(15f));
		m_GogaLabel.setFont(FontFactory.createFont(15f));
		m_JeogaLabel.setFont(FontFactory.createFont(15f));
		m_GeoraryangLabel.setFont(FontFactory.createFont(15f));
		// 소수점 설정
		m_LabCurrentCoast.setFormatter(5);
		m_LabYesterdayRate.setFormatter(4);
		m_LabFluctuation.setFormatter(20);
		m_LabSiga.setFormatter(5);
		m_LabGoga.setFormatter(5);
		m_LabJeoga.setFormatter(5);
		m_LabDealVolume.setFormatter(1029);

		m_TgbtnMarketJisooFluctuationChartTable = (SUIToggleButton)jisooFluctuationLayout.findViewById(R.id.ToBtnJisooFluctuationChartTable);
		m_TgbtnMarketJisooFluctuationChartTable.setImage(R.drawable.v_toggle_chart2, R.drawable.v_toggle_hoga2);
		// Set checked before the listener is attached at the next step, so this initial state does
		// not call onCheckedChanged and sends no query.
		m_TgbtnMarketJisooFluctuationChartTable.setChecked(true);
		m_TgbtnMarketJisooFluctuationChartTable.setOnCheckedChangeListener(this);
		
		// Hidden to match the initial chart mode; onCheckedChanged shows and hides it together
		// with the table.
		tableview = findViewById(R.id.tableview);
		tableview.setVisibility(View.GONE);
		
		// 천주 미만 가리기
		m_LabJisooFluctuationDealVolume_cheonju = (SUILabel)jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationDealVolume_cheonju);
		m_LabJisooFluctuationDealVolume_cheonju.setVisibility(View.GONE);
		paramsdealVolumeLayout = (LinearLayout)findViewById(R.id.dealVolumeLayout);
		paramsdealVolumeCheonjuLayout = (LinearLayout)findViewById(R.id.dealVolumeCheonjuLayout);
		
		LinearLayout.LayoutParams paramsretDealVolumeLayout = (LinearLayout.LayoutParams)paramsdealVolumeLayout.getLayoutParams();
		LinearLayout.LayoutParams paramsretDealVolumeCheonjuLayout =(LinearLayout.LayoutParams) paramsdealVolumeCheonjuLayout.getLayoutParams();
		
		// All of the shared weight goes to the volume layout and none to the cheonju layout, which
		// together with the hidden cheonju label leaves that column no extra space.
		paramsretDealVolumeLayout.weight = 157;
		paramsretDealVolumeCheonjuLayout.weight = 0;
		
		paramsdealVolumeLayout.setLayoutParams(paramsretDealVolumeLayout);
		paramsdealVolumeCheonjuLayout.setLayoutParams(paramsretDealVolumeCheonjuLayout);
		
		int leftPadding = DisplayScale.scaleXPixel(10);
		int rightPadding = DisplayScale.scaleXPixel(9);
		// 라디오 버튼
		m_LayoutRadio = (LinearLayout)findViewById(R.id.jisoo_radio_layout);
		m_LayoutRadio.setPadding(leftPadding , 0 , rightPadding, 0);
		
		
		// All four period buttons get the same background here; changeBtn then clears it from the
		// three that are not selected.
		m_JisuMinBtn = (SUIButton)findViewById(R.id.jisoo_min_btn);
		m_JisuMinBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuMinBtn.setOnClickListener(this);

		m_JisuDayBtn = (SUIButton)findViewById(R.id.jisoo_day_btn);
		m_JisuDayBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuDayBtn.setOnClickListener(this);
		
		m_JisuWeekBtn = (SUIButton)findViewById(R.id.jisoo_week_btn);
		m_JisuWeekBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuWeekBtn.setOnClickListener(this);
		
		m_JisuMonthBtn = (SUIButton)findViewById(R.id.jisoo_month_btn);
		m_JisuMonthBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuMonthBtn.setOnClickListener(this);
		
		// Restores the saved period's styling; this also sets chartIiljaGubun to the same value
		// again.
		changeBtn(m_iCurSelectChart);
		
		
		m_ImgJisooFluctuationSignBackgroundImage = (SUIImage)findViewById(R.id.ImgJisooFluctuationSignBackgroundImage);
		m_ImgJisooFluctuationYesterdayRateSign = (SUIImage)findViewById(R.id.ImgJisooFluctuationYesterdayRateSign);
		m_ImgJisooFluctuationSignBackgroundImage = (SUIImage)findViewById(R.id.ImgJisooFluctuationSignBackgroundImage);
		m_ImgJisooFluctuationYesterdayRateSign = (SUIImage)findViewById(R.id.ImgJisooFluctuationYesterdayRateSign);
		
		m_ChartJisooFluctuation = (SUICustomChartView)jisooFluctuationLayout.findViewById(R.id.ChartJisooFluctuation);
		m_ChartJisooFluctuation.setEnableChartTextSize(false);
		m_ChartJisooFluctuation.setZoomButton(false);
		// A fresh config gets its moving-average periods in setChartConfig and is then handed to
		// the chart view.
		m_mtsChartConfig = new MTSChartConfig();
		setChartConfig();
		
		
		// 라벨과 차트 보여줌
		m_LayoutMarketJisooFluctuation.setVisibility(View.VISIBLE);
		m_ChartJisooFluctuation.setVisibility(View.VISIBLE);
		m_LayoutRadio.setVisibility(View.VISIBLE);
		m_SctblJisooList.setVisibility(View.GONE);
		
		m_mapForeignJisu = new HashMap<String, String>();
		m_listJisuData = new TableData();
		
		initArrayLabel();
		
		// 지수 데이터 매니저 생성
		m_JisuDataManager = new CommonJisuDataManager(this, 0);
		
		// Comes last because setJyyeonSiseLabel needs the labels, radio layout and minute button
		// found above; for Dow Jones it goes through setJeonIlJongga, which hides the minute
		// button and moves a saved minute period to day.
		JONGMOK_PARTS = DAWJONES;
		setJyyeonSiseLabel(JONGMOK_PARTS);
	}
    
	
	/**
	 * Creates the label and table controllers with first argument 1 and the chart controller with
	 * 4, under three io names; OnReceivePacket compares against the first two names to route
	 * responses, and the chart name is also given to the chart view. Needs m_ChartJisooFluctuation
	 * from initJisuAmerica.
	 */
	private void setDC()
	{
		mNDCJongmokNormalLabel = (DataController)createController(1, "M 0203 00100000");
		mNDCJongmokNormalTable = (DataController)createController(1, "M 0204 00100000");
		mNDCJongmokNormalChart = createController(4, "C 0205 00100000");
		
		// 차트 별도 이름 설정
		m_ChartJisooFluctuation.setChartControl(mNDCJongmokNormalChart, "C 0205 00100000");
	}

	// 지수 라벨, 테이블, 차트 Refresh 
	private void setRefresh() {

		// 조회값 초기화
		FidTable rq = new FidTable();
		// Sends three requests for the current JONGMOK_PARTS: the label row, the first table page
		// and the chart for chartIiljaGubun. The table is requested whether chart or table mode is
		// showing.
		String packet = new String();

		// 지수명, 현재가
		// 지수 업종
		packet = m_JisuDataManager.setJongmokCode(JONGMOK_PARTS);
		// The same code string is passed as the request key and as the third argument, while the
		// table request in setTable passes null there.
		mNDCJongmokNormalLabel.requestData(packet, rq.formatRow(1), packet);
		// 테이블값
		setTable();

		setChart(chartIiljaGubun);
	}

	

	/**
	 * Sets chartIiljaGubun and restyles the four period buttons: the selected one keeps the
	 * v_jisu_btn background and white text, the others get no background and black text. Cases 0
	 * to 2 leave the switch, so the month text turns black after it; case 3 colours month white
	 * and returns before that line. A code outside 0 to 3 still updates chartIiljaGubun but leaves
	 * every button as it was. Example: code 2 clears the min, day and month backgrounds, whitens
	 * week, then blackens month.
	 */
	private void changeBtn(int code) {
		chartIiljaGubun = code;
		switch(code)
		{
			// 분
			case 0 :
				m_JisuMinBtn.setBackgroundResource(R.drawable.v_jisu_btn);
				m_JisuDayBtn.setBackgroundResource(0);
				m_JisuWeekBtn.setBackgroundResource(0);
				m_JisuMonthBtn.setBackgroundResource(0);

				m_JisuMinBtn.setTextColorID(R.color.white);
				m_JisuDayBtn.setTextColorID(R.color.black);
				m_JisuWeekBtn.setTextColorID(R.color.black);
				
				break;
				// 일
			case 1 :
				m_JisuMinBtn.setBackgroundResource(0);
				m_JisuDayBtn.setBackgroundResource(R.drawable.v_jisu_btn);
				m_JisuWeekBtn.setBackgroundResource(0);
				m_JisuMonthBtn.setBackgroundResource(0);
				
				m_JisuMinBtn.setTextColorID(R.color.black);
				m_JisuDayBtn.setTextColorID(R.color.white);
				m_JisuWeekBtn.setTextColorID(R.color.black);
				
				break;
				
				// 주
			case 2 :
				m_JisuMinBtn.setBackgroundResource(0);
				m_JisuDayBtn.setBackgroundResource(0);
				m_JisuWeekBtn.setBackgroundResource(R.drawable.v_jisu_btn);
				m_JisuMonthBtn.setBackgroundResource(0);
				
				m_JisuMinBtn.setTextColorID(R.color.black);
				m_JisuDayBtn.setTextColorID(R.color.black);
				m_JisuWeekBtn.setTextColorID(R.color.white);
				break;
				// 월
			case 3 : 
				m_JisuMinBtn.setBackgroundResource(0);
				m_JisuDayBtn.setBackgroundResource(0);
				m_JisuWeekBtn.setBackgroundResource(0);
				m_JisuMonthBtn.setBackgroundResource(R.drawable.v_jisu_btn);
				
				m_JisuMinBtn.setTextColorID(R.color.black);
				m_JisuDayBtn.setTextColorID(R.color.black);
				m_JisuWeekBtn.setTextColorID(R.color.black);
				m_JisuMonthBtn.setTextColorID(R.color.white);
				return;
			default :
				return;
		}
		// Reached only from cases 0, 1 and 2.
		m_JisuMonthBtn.setTextColorID(R.color.black);
	}

	// 시장지수 지연시세 적용
	private void setJyyeonSiseLabel(int type) { 
		// Dow Jones, Mexico, Canada and Brazil take the setJeonIlJongga layout; S&P 500 and NASDAQ
		// show the delay text, the date layout and the minute button and use the v_jisu_list_bg
		// radio background. Any other id changes nothing.
		switch(type)
		{
			case DAWJONES :
			case MEXICO : 
			case CANADA :
			case BRAZIL :
			{
				setJeonIlJongga();
			}
			break;
			case SNP500 :
			{
				m_JiyeonSise.setText(" * 15분 지연시세"); 
				m_LayoutDate.setVisibility(View.VISIBLE);
				m_JisuMinBtn.setVisibility(View.VISIBLE);
				m_LayoutJiyeonDate.setVisibility(View.GONE);
				m_LayoutRadio.setBackgroundResource(R.drawable.v_jisu_list_bg);
				
			}
			break;
			case NASDAQ :
			{
				m_JiyeonSise.setText(" * 15분 지연시세"); 
				m_LayoutDate.setVisibility(View.VISIBLE);
				m_JisuMinBtn.setVisibility(View.VISIBLE);
				m_LayoutJiyeonDate.setVisibility(View.GONE);
				m_LayoutRadio.setBackgroundResource(R.drawable.v_jisu_list_bg);		
			}
			break;
		}
	}
	
	// 시장지수 지연시세 적용
	// 전일종가일경우
	private void setJeonIlJongga()
	{
		// Clears the delay text, shows the single delayed-date label in place of the date layout,
		// hides the minute button and switches the radio background.
		m_JiyeonSise.setText(""); 
		m_LayoutDate.setVisibility(View.GONE);
		m_LayoutJiyeonDate.setVisibility(View.VISIBLE);
		m_JisuMinBtn.setVisibility(View.GONE);
		m_LayoutRadio.setBackgroundResource(R.drawable.v_jisu_list_bg2);
		
		// With the minute button hidden, a minute period cannot stay selected: index 0 becomes 1,
		// the day chart is queried and saved, and the day button is styled. Example: the saved
		// index is 0 and the user taps Canada, so the chart is queried with type 1 and the
		// preference stores 1. Indices 1 to 3 are left alone.
		if(m_iCurSelectChart == 0)
		{
			m_iCurSelectChart = 1;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);
		}
	}
	
	
	// 지수 차트 설정
	private void setChart(int type)
	{
		// Saves the period before querying, so the stored index matches the last chart requested
		// even if no response comes. The query uses the current JONGMOK_PARTS code and the date
		// and interval the manager derives from the period.
		m_SharedPreference.putInt(KEY_PREF_SNF_JISU_AMERICA_CHART_INDEX, type);
		m_SharedPreference.commit();
		m_ChartJisooFluctuation.Query(3, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_JisuDataManager.getChartDate(type), m_JisuDataManager.getChartInterval(type));
	}
	
	// 지수 Table 쿼리문 조회
	private void setTable() {
		// 조회값 초기화
		FidTable rq = new FidTable();
				
		// Requests the first QUERY_COUNT rows (150 unless changed elsewhere) for the current
		// index; later pages come from NextQuery.
		mNDCJongmokNormalTable.requestData(m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), rq.formatRow(QUERY_COUNT), null);
	}
	
	   /**
	    * Moving-average periods 5, 10, 20, 60 and 120 for the first five lines and 0 for the
	    * sixth, applied to the chart view at the end.
	    */
	   private void setChartConfig() {
	    	m_mtsChartConfig.MA1_Period = 5;
	    	m_mtsChartConfig.MA2_Period = 10;
	    	m_mtsChartConfig.MA3_Period = 20;
	    	m_mtsChartConfig.MA4_Period = 60;
	    	m_mtsChartConfig.MA5_Period = 120;
	    	m_mtsChartConfig.MA6_Period = 0;
	    	m_ChartJisooFluctuation.SetConfig(m_mtsChartConfig);
	    }
	   
    /**
     * Fetches at most one page per response: mbEnd becomes true only after a label or table
     * response or a view move, and is cleared right after the request, so repeated scroll ends
     * before the next response do nothing.
     */
    @Override
    public void onScrollEnd() {
		if(mbEnd) {
			NextQuery();
			mbEnd = false;
		}
	}
    
    /**
     * Asks the table controller for the next QUERY_COUNT rows, continuing the request that
     * setTable started.
     */
    private void NextQuery()
	{
		mNDCJongmokNormalTable.queryNext(QUERY_COUNT);
	}
	
	/**
	 * Row taps and header checks on the table are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3,
			View arg4) {
		
	}

	@Override
	public void onHeaderCheckedChanged(LLUICheckButton arg0, boolean arg1,
			int arg2) {
		
	}

	/**
	 * Only the chart/table toggle is handled. Checked shows the chart and the period radio, hides
	 * the table and re-queries the chart for chartIiljaGubun; unchecked does the reverse and
	 * requests the first table page. Each switch sends a fresh request instead of reusing earlier
	 * data.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.equals(m_TgbtnMarketJisooFluctuationChartTable))
		{
			if(isChecked)
			{
				// 차트 보여줌
				m_ChartJisooFluctuation.setVisibility(View.VISIBLE);
				m_LayoutRadio.setVisibility(View.VISIBLE);
				m_SctblJisooList.setVisibility(View.GONE);
				// 테이블 가리기
				tableview.setVisibility(View.GONE);
				
				setChart(chartIiljaGubun);
				
			}
			else
			{
				// 라벨과 테이블 보여줌
				m_ChartJisooFluctuation.setVisibility(View.GONE);
				m_LayoutRadio.setVisibility(View.GONE);
				m_SctblJisooList.setVisibility(View.VISIBLE);
				
				// 테이블 보여주기
				tableview.setVisibility(View.VISIBLE);
				
				// mbEnd is not set here; it becomes true again when a label or table response
				// arrives.
				setTable();
			}
		}
	}
	
	//버튼 클릭 이벤트
	@Override
	public void onClick(View v)
	{
        // One handler serves both the six index buttons and the four period buttons. An index
        // button sets JONGMOK_PARTS and restyles all six, putting the chosen one on the enable
        // background with black text and the rest on disable with gray. The code after this chain
        // runs for every click, period buttons included.
        if(v.equals(JisuAmerica_Dowjones_BTN))
        {
    		JONGMOK_PARTS	= DAWJONES;
    		JisuAmerica_Dowjones_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
    		JisuAmerica_SP500_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Nasdaq_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Mexico_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Canada_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Brazil_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Dowjones_BTN.setTextColor(Color.BLACK);
            JisuAmerica_SP500_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Nasdaq_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Mexico_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Canada_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Brazil_BTN.setTextColor(Color.GRAY);      
        }
        else if(v.equals(JisuAmerica_SP500_BTN))
        {
        	JONGMOK_PARTS	= SNP500;
    		JisuAmerica_Dowjones_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_SP500_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
    		JisuAmerica_Nasdaq_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Mexico_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Canada_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Brazil_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Dowjones_BTN.setTextColor(Color.GRAY);
            JisuAmerica_SP500_BTN.setTextColor(Color.BLACK);
            JisuAmerica_Nasdaq_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Mexico_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Canada_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Brazil_BTN.setTextColor(Color.GRAY);
        }
        else if(v.equals(JisuAmerica_Nasdaq_BTN))
        {
        	JONGMOK_PARTS	= NASDAQ;
    		JisuAmerica_Dowjones_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_SP500_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Nasdaq_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
    		JisuAmerica_Mexico_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Canada_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Brazil_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Dowjones_BTN.setTextColor(Color.GRAY);
            JisuAmerica_SP500_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Nasdaq_BTN.setTextColor(Color.BLACK);
            JisuAmerica_Mexico_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Canada_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Brazil_BTN.setTextColor(Color.GRAY);
        }
        else if(v.equals(JisuAmerica_Mexico_BTN))
        {
        	JONGMOK_PARTS	= MEXICO;
    		JisuAmerica_Dowjones_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_SP500_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Nasdaq_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Mexico_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
    		JisuAmerica_Canada_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Brazil_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Dowjones_BTN.setTextColor(Color.GRAY);
            JisuAmerica_SP500_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Nasdaq_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Mexico_BTN.setTextColor(Color.BLACK);
            JisuAmerica_Canada_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Brazil_BTN.setTextColor(Color.GRAY);
        }
        else if(v.equals(JisuAmerica_Canada_BTN))
        {
        	JONGMOK_PARTS	= CANADA;
    		JisuAmerica_Dowjones_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_SP500_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Nasdaq_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Mexico_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Canada_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
    		JisuAmerica_Brazil_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Dowjones_BTN.setTextColor(Color.GRAY);
            JisuAmerica_SP500_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Nasdaq_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Mexico_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Canada_BTN.setTextColor(Color.BLACK);
            JisuAmerica_Brazil_BTN.setTextColor(Color.GRAY);
        }
        else if(v.equals(JisuAmerica_Brazil_BTN))
        {
        	JONGMOK_PARTS	= BRAZIL;
    		JisuAmerica_Dowjones_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_SP500_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Nasdaq_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Mexico_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Canada_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
    		JisuAmerica_Brazil_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
    		JisuAmerica_Dowjones_BTN.setTextColor(Color.GRAY);
            JisuAmerica_SP500_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Nasdaq_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Mexico_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Canada_BTN.setTextColor(Color.GRAY);
            JisuAmerica_Brazil_BTN.setTextColor(Color.BLACK);
        }
		
        // 지수 변경 표시
        m_JisuDataManager.setChangeJongmok(true);
        
        // 지수 종류별 지연시세 LABEL 변경
        setJyyeonSiseLabel(JONGMOK_PARTS);
		// Index clicks match none of these, so the period stays as it was; a period button sets
		// both period fields, saves and queries that chart, then restyles through changeBtn.
		if(v.equals(m_JisuMinBtn))
		{
			m_iCurSelectChart = 0;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);
		}
		else if(v.equals(m_JisuDayBtn))
		{
			m_iCurSelectChart = 1;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);
		}
		else if(v.equals(m_JisuWeekBtn))
		{
			m_iCurSelectChart = 2;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);
		}
		else if(v.equals(m_JisuMonthBtn))
		{
			m_iCurSelectChart = 3;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);
		}
		// Every click, index or period, ends by requesting the label, table and chart again for
		// the current JONGMOK_PARTS and chartIiljaGubun. Example: tapping NASDAQ with the week
		// period set sends NASDAQ label and first-page table requests and a chart query with type
		// 2.
		setRefresh();

	}
	
}
