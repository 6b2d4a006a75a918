/*
 * Shows a set of European stock indices on one screen: a summary label block, a price chart and a
 * paged data table for the index chosen with five buttons. setupView builds the views, creates the
 * three data controllers and configures the table, in that order. After that, onViewMove with
 * state 0 or 1, any button click and the chart/table toggle send requests through those
 * controllers, using the code that CommonJisuDataManager derives from JONGMOK_PARTS. Replies come
 * back through OnReceivePacket, which hands each packet to the data manager along with the labels,
 * chart or table it should fill. The chosen chart period is held in chartIiljaGubun and the static
 * m_iCurSelectChart, and it is saved to a preference store each time a chart query is sent.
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
 * Registers itself as the listener for table scrolling, for the chart/table toggle and for every
 * button click, so all user input comes back to methods of this activity.
 */
public class JisuEU extends BaseActivity implements
		LLUIScrollTable.OnScrollTableListener,
		CompoundButton.OnCheckedChangeListener,
		View.OnClickListener {
    /**
     * Preference key, inside the store named "CONF_JISU_CHART_SETTING", that holds the last chart
     * period index (0 to 3) written by setChart.
     */
    public static final String KEY_PREF_SNF_JISU_EU_CHART_INDEX =
            "KEY_PREF_SNF_JISU_EU_CHART_INDEX";

	public static final int TYPE_ID_JUSIK    =0;        //주식
	public static final int TYPE_ID_SEONMUL  =1;        //선물
	public static final int TYPE_ID_UPJONG   =2;        //업종
	public static final int TYPE_ID_KOSPI    =3;        //코스피
	public static final int TYPE_ID_KOSDAQ   =1;        //코스닥
	public static final int TYPE_ID_KOSPI200 =2;        //코스피200
	public static final int TYPE_ID_FOREIGN  =3;			//해외지수
	public static final int TYPE_ID_FUTURE  =0;			//선물

	/**
	 * Index values that onClick stores in JONGMOK_PARTS and that
	 * CommonJisuDataManager.setJongmokCode turns into the request code for the label, table and
	 * chart queries.
	 */
	public final int ENG = 0;
	public final int GER = 1;
	public final int FRA = 2;
	public final int SWI = 3;
	public final int RUS = 4;
	public final int EU50 = 27;

	/**
	 * Index of the index currently shown. It starts at 27, the same value as EU50, and initJisu
	 * sets it to EU50 again, so every setup starts on the button that initJisu highlights.
	 */
	public int JONGMOK_PARTS = 27;

	/**
	 * Number of rows asked for by each table request and by each next-page request. It is static
	 * and not final, so a change here affects every instance.
	 */
	public static int QUERY_COUNT = 150;

	public final static int LCOLOR_NUMBER_UP     = Color.argb(255, 237, 0, 124);
	public final static int LCOLOR_NUMBER_DOWN   = Color.argb(255, 29, 79, 222);
	public final static int LCOLOR_NUMBER_NORMAL = Color.argb(255, 44, 44, 44);

	//DataController
	public DataController mNDCJongmokNormalLabel;
	/**
	 * Table controller: setTable sends the first page through it, and NextQuery pages further
	 * through requestNext.
	 */
	public DataController mNDCJongmokNormalTable;
	/**
	 * Chart controller, created with kind 4 instead of 1. setDC also registers it with the chart
	 * view under the same I/O name.
	 */
	public TTSNetDataController mNDCJongmokNormalChart;

	public MarketRealtimeAdapter mMarketRtAdt;
	public LinearLayout m_LayoutMarketJisooFluctuation;
	public LinearLayout m_LayoutRadio;
	public CommonJisuDataManager m_JisuDataManager;

	public SUICustomChartView m_ChartJisooFluctuation;
	public SUIImage m_ImgJisooFluctuationSignBackgroundImage;
	public SUIImage m_ImgJisooFluctuationYesterdayRateSign;

	public MTSChartConfig m_mtsChartConfig; //chart

	public SUIScrollTable m_SctblJisooList;
	public SUIButton JisuEU_EU50_BTN;
	public SUIButton JisuEU_Germany_BTN;
	public SUIButton JisuEU_France_BTN;
	public SUIButton JisuEU_Swiss_BTN;
	public SUIButton JisuEU_Russia_BTN;
	public SUIButton m_JisuMinBtn;
	public SUIButton m_JisuDayBtn;
	public SUIButton m_JisuWeekBtn;
	public SUIButton m_JisuMonthBtn;
	public SUILabel m_JiyeonSise;
	public SUILabel m_LabCurrentCoast;
	public SUILabel m_LabYesterdayRate;
	public LinearLayout m_LayoutDate;
	public SUILabel m_LayoutJiyeonDate;
	public SUILabel m_LabDate;
	public SUILabel m_LabTime;
	public SUILabel m_LabFluctuation;
	public SUILabel m_SigaLabel;
	public SUILabel m_GogaLabel;
	public SUILabel m_JeogaLabel;
	public SUILabel m_GeoraryangLabel;

	public SUILabel m_LabSiga;
	public SUILabel m_LabGoga;
	public SUILabel m_LabJeoga;
	public SUILabel m_LabDealVolume;

	public SUIToggleButton m_TgbtnMarketJisooFluctuationChartTable;
	public SUILabel m_LabJisooFluctuationDealVolume_cheonju;
	public LinearLayout paramsdealVolumeLayout;
	public LinearLayout paramsdealVolumeCheonjuLayout;
	public View m_cheonjuBlankView;

	public HashMap<String, String> m_mapForeignJisu;
	public TableData m_listJisuData;
	/**
	 * Ten labels in a fixed order that is passed as one array to updateJisooLabel and
	 * processReatTime, so a slot's position decides which value lands in which label.
	 */
	public SUILabel[] m_arrLabel;

	/**
	 * Chart period index in use (0 minute, 1 day, 2 week, 3 month, matching the buttons in
	 * changeBtn). setRefresh, the toggle and the reconnect message reuse it for chart queries.
	 */
	public int chartIiljaGubun;

	/**
	 * Static, so the last chosen period is shared by all instances of this screen. initJisu still
	 * reloads it from preferences on each setup.
	 */
	public static int m_iCurSelectChart = 0;
	public PreferenceStore m_SharedPreference;

	public FidTable NormalLabelGridData = new FidTable();
	public FidTable NormalTableGridData = new FidTable();

	/**
	 * Paging gate: set when a reply of kind 84 arrives or the view is moved in, and cleared when a
	 * next-page request is sent.
	 */
	public boolean mbEnd;
	public View tableview;

    /**
     * Asks the table controller for QUERY_COUNT more rows after those already received. It is only
     * reached through onScrollEnd while mbEnd is set.
     */
    private void NextQuery() {
        mNDCJongmokNormalTable.requestNext(QUERY_COUNT);
    }

	/**
	 * Highlights the one period button that matches _index and dims the other three. It also
	 * stores _index in chartIiljaGubun. A value outside 0 to 3 still updates chartIiljaGubun but
	 * changes no button.
	 */
	private void changeBtn(int _index) {
		chartIiljaGubun = _index;
		switch(_index) {
		case 0:
			m_JisuMinBtn.setBackgroundResource(R.drawable.v_jisu_btn);
			m_JisuDayBtn.setBackgroundResource(0);
			m_JisuWeekBtn.setBackgroundResource(0);
			m_JisuMonthBtn.setBackgroundResource(0);
			m_JisuMinBtn.setTextColorID(R.color.white);
			m_JisuDayBtn.setTextColorID(R.color.black);
			m_JisuWeekBtn.setTextColorID(R.color.black);
			m_JisuMonthBtn.setTextColorID(R.color.black);
			break;
		case 1:
			m_JisuMinBtn.setBackgroundResource(0);
			m_JisuDayBtn.setBackgroundResource(R.drawable.v_jisu_btn);
			m_JisuWeekBtn.setBackgroundResource(0);
			m_JisuMonthBtn.setBackgroundResource(0);
			m_JisuMinBtn.setTextColorID(R.color.black);
			m_JisuDayBtn.setTextColorID(R.color.white);
			m_JisuWeekBtn.setTextColorID(R.color.black);
			m_JisuMonthBtn.setTextColorID(R.color.black);
			break;
		case 2:
			m_JisuMinBtn.setBackgroundResource(0);
			m_JisuDayBtn.setBackgroundResource(0);
			m_JisuWeekBtn.setBackgroundResource(R.drawable.v_jisu_btn);
			m_JisuMonthBtn.setBackgroundResource(0);
			m_JisuMinBtn.setTextColorID(R.color.black);
			m_JisuDayBtn.setTextColorID(R.color.black);
			m_JisuWeekBtn.setTextColorID(R.color.white);
			m_JisuMonthBtn.setTextColorID(R.color.black);
			break;
		case 3:
			m_JisuMinBtn.setBackgroundResource(0);
			m_JisuDayBtn.setBackgroundResource(0);
			m_JisuWeekBtn.setBackgroundResource(0);
			m_JisuMonthBtn.setBackgroundResource(R.drawable.v_jisu_btn);
			m_JisuMinBtn.setTextColorID(R.color.black);
			m_JisuDayBtn.setTextColorID(R.color.black);
			m_JisuWeekBtn.setTextColorID(R.color.black);
			m_JisuMonthBtn.setTextColorID(R.color.white);
			break;
		}
	}


	private void deleteObj(Object _obj) {
		_obj = null;
	}

	private void initArrayLabel() {

		// Must run after initJisu has looked up every label. A slot filled before its field is
		// assigned would hold null, because the array copies the reference at this moment.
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
	 * Restores the saved period, wires the five index buttons, inflates the fluctuation layout and
	 * configures its labels, toggle, period buttons and chart. It ends by creating the data
	 * manager. Statements here that run before the data manager is created must not use it.
	 */
	private void initJisu() {

        // 이전에 선택한 주기를 가져온다.
        m_SharedPreference = viewPrefs.getViewSharedPreference("CONF_JISU_CHART_SETTING");
        // With no saved value the default is 1 (day). A stored 0 (minute) is also turned into 1,
        // since the minute button is hidden below. For example, a saved 0 leads to chartIiljaGubun
        // 1 and the day button highlighted.
        m_iCurSelectChart = m_SharedPreference.getIntOrDefault(KEY_PREF_SNF_JISU_EU_CHART_INDEX, 1);
        if (m_iCurSelectChart == 0)
            m_iCurSelectChart = 1;

		chartIiljaGubun = m_iCurSelectChart;
		m_LayoutMarketJisooFluctuation = (LinearLayout) findViewById(R.id.Market_Jisoo_FluctuationLayout);
		JisuEU_EU50_BTN = (SUIButton)findViewById(R.id.JisuEU_EU50_BTN);
		JisuEU_Germany_BTN = (SUIButton)findViewById(R.id.JisuEU_Germany_BTN);
		JisuEU_France_BTN = (SUIButton)findViewById(R.id.JisuEU_France_BTN);
		JisuEU_Swiss_BTN = (SUIButton)findViewById(R.id.JisuEU_Swiss_BTN);
		JisuEU_Russia_BTN = (SUIButton)findViewById(R.id.JisuEU_Russia_BTN);
		JisuEU_EU50_BTN.setOnClickListener(this);
		JisuEU_Germany_BTN.setOnClickListener(this);
		JisuEU_France_BTN.setOnClickListener(this);
		JisuEU_Swiss_BTN.setOnClickListener(this);
		JisuEU_Russia_BTN.setOnClickListener(this);
		// EU50 starts highlighted to match JONGMOK_PARTS = EU50 at the end of this method.
		JisuEU_EU50_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
		JisuEU_Germany_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuEU_France_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuEU_Swiss_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuEU_Russia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuEU_EU50_BTN.setTextColor(Color.BLACK);
		JisuEU_Germany_BTN.setTextColor(Color.GRAY);
		JisuEU_France_BTN.setTextColor(Color.GRAY);
		JisuEU_Swiss_BTN.setTextColor(Color.GRAY);
		JisuEU_Russia_BTN.setTextColor(Color.GRAY);

		View layout = null;

		// Inflated with no parent and then added to the container by hand. Every later
		// layout.findViewById works on this subtree, not on the activity root.
		layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.v_market_jisoo_fluctuation, null);
		m_LayoutMarketJisooFluctuation.addView(layout);
		m_JiyeonSise = (SUILabel)layout.findViewById(R.id.LabJisooFluctuation_JiyeonSise);
		m_JiyeonSise.setTextColor(Color.rgb(180, 180, 180));
		m_JiyeonSise.setFont(FontFactory.getFont(15.0F));
		m_JiyeonSise.setText("");

		m_SctblJisooList = (SUIScrollTable)layout.findViewById(R.id.SctblJisooList);
		m_LabCurrentCoast = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationCurrentCoast);
		m_LabYesterdayRate = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationYesterdayRate);
		m_LabFluctuation = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationFluctuation);
		m_LayoutDate = (LinearLayout)layout.findViewById(R.id.LabJisooFluctuationDateLayout);
		// The date row is hidden and the single date label is shown instead. Both stay in
		// m_arrLabel (slots 7 and 9), so updates still reach the hidden one.
		m_LayoutDate.setVisibility(View.GONE);
		m_LayoutJiyeonDate = (SUILabel)layout.findViewById(R.id.LabJisooFluctuationJiyeonDateLayout);
		m_LayoutJiyeonDate.setVisibility(View.VISIBLE);

		m_LayoutJiyeonDate.setFont(FontFactory.getFont(13.0F));
		m_LayoutJiyeonDate.setTextColor(Color.rgb(70, 88, 135));
		m_LayoutJiyeonDate.setGravity(Gravity.CENTER);
		m_LayoutJiyeonDate.setFormatter(8192) ;

		m_LabDate = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationDate);
		m_LabDate.setFont(FontFactory.getFont(13.0F));
		m_LabDate.setTextColor(Color.rgb(70, 88, 135));
		m_LabDate.setGravity(Gravity.CENTER);
		m_LabTime = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationTime);
		m_LabTime.setFont(FontFactory.getFont(13.0F));
		m_LabTime.setTextColor(Color.rgb(70, 88, 135));
		m_LabSiga = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationSiga);
		m_LabGoga = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationGoga);
		m_LabJeoga = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationJeoga);
		m_LabDealVolume = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationDealVolume);

		m_LabCurrentCoast.setFont(FontFactory.getFont(25.0F));
		m_LabCurrentCoast.setBold();
		m_LabYesterdayRate.setFont(FontFactory.getFont(18.0F));
		m_LabFluctuation.setFont(FontFactory.getFont(18.0F));

		int iReds = Color.rgb(255, 255, 255);

		m_SigaLabel = (SUILabel) layout.findViewById(R.id.sijang_jisu_siga_label);
		m_GogaLabel = (SUILabel) layout.findViewById(R.id.sijang_jisu_goga_label);
		m_JeogaLabel = (SUILabel) layout.findViewById(R.id.sijang_jisu_jeoga_label);
		m_GeoraryangLabel = (SUILabel) layout.findViewById(R.id.sijang_jisu_georaryang_label);
		m_SigaLabel.setTextColor(iReds);
		m_GogaLabel.setTextColor(iReds);
		m_JeogaLabel.setTextColor(iReds);
		m_GeoraryangLabel.setTextColor(iReds);

		m_SigaLabel.setFont(FontFactory.getFont(15.0F));
		m_GogaLabel.setFont(FontFactory.getFont(15.0F));
		m_JeogaLabel.setFont(FontFactory.getFont(15.0F));
		m_GeoraryangLabel.setFont(FontFactory.getFont(15.0F));

		// Formatter codes tell each SUILabel how to render its value. The current value, open,
		// high and low share code 5, so they are displayed alike.
		m_LabCurrentCoast.setFormatter(5) ;
		m_LabYesterdayRate.setFormatter(4);
		m_LabFluctuation.setFormatter(20);
		m_LabDate.setFormatter(8192);
		m_LabSiga.setFormatter(5);
		m_LabGoga.setFormatter(5);
		m_LabJeoga.setFormatter(5);
		m_LabDealVolume.setFormatter(1029); // 거래량

		m_TgbtnMarketJisooFluctuationChartTable = (SUIToggleButton) layout.findViewById(R.id.ToBtnJisooFluctuationChartTable);
		m_TgbtnMarketJisooFluctuationChartTable.setImage(R.drawable.v_toggle_chart2, R.drawable.v_toggle_hoga2);
		// The toggle is checked before this activity registers as its listener, so this initial
		// state does not reach onCheckedChanged. Checked means chart mode, which matches the
		// visibility set further down.
		m_TgbtnMarketJisooFluctuationChartTable.setChecked(true);
		m_TgbtnMarketJisooFluctuationChartTable.setOnCheckedChangeListener(this);

		// Looked up from the activity root, not from the inflated layout, and hidden so that chart
		// mode is what shows first.
		tableview = findViewById(R.id.tableview);
		tableview.setVisibility(View.GONE);

		m_LabJisooFluctuationDealVolume_cheonju = (SUILabel) layout.findViewById(R.id.LabJisooFluctuationDealVolume_cheonju);;
		m_LabJisooFluctuationDealVolume_cheonju.setVisibility(View.GONE);
		paramsdealVolumeLayout = (LinearLayout)findViewById(R.id.dealVolumeLayout);
		paramsdealVolumeCheonjuLayout = (LinearLayout)findViewById(R.id.dealVolumeCheonjuLayout);

		LinearLayout.LayoutParams dealVolumeLayoutParams = (LinearLayout.LayoutParams)paramsdealVolumeLayout.getLayoutParams();
		LinearLayout.LayoutParams dealVolumeCheonjuLayoutParams = (LinearLayout.LayoutParams)paramsdealVolumeCheonjuLayout.getLayoutParams();
		// Gives the whole row to the volume layout and none to the second volume layout, whose
		// label was hidden just above.
		dealVolumeLayoutParams.weight = 157;
		dealVolumeCheonjuLayoutParams.weight = 0;
		paramsdealVolumeLayout.setLayoutParams(dealVolumeLayoutParams);
		paramsdealVolumeCheonjuLayout.setLayoutParams(dealVolumeCheonjuLayoutParams);

		//radio btn
		int paddingLeft = DisplayScale.scaleXPixel(10);
		int paddingRight = DisplayScale.scaleXPixel(9);

		m_LayoutRadio = (LinearLayout)findViewById(R.id.jisoo_radio_layout);
		m_LayoutRadio.setPadding(paddingLeft, 0, paddingRight, 0);
		m_LayoutRadio.setBackgroundResource(R.drawable.v_jisu_list_bg2);

		m_JisuMinBtn = (SUIButton)findViewById(R.id.jisoo_min_btn);
		m_JisuMinBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuMinBtn.setOnClickListener(this);
		// The minute button stays wired but is hidden, which is why initJisu never restores period
		// 0.
		m_JisuMinBtn.setVisibility(View.GONE);

		m_JisuDayBtn = (SUIButton)findViewById(R.id.jisoo_day_btn);
		m_JisuDayBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuDayBtn.setOnClickListener(this);

		m_JisuWeekBtn = (SUIButton)findViewById(R.id.jisoo_week_btn);
		m_JisuWeekBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuWeekBtn.setOnClickListener(this);

		m_JisuMonthBtn = (SUIButton)findViewById(R.id.jisoo_month_btn);
		m_JisuMonthBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuMonthBtn.setOnClickListener(this);

		// Called only after all four period buttons are found, because changeBtn touches each of
		// them. Running it earlier would dereference null fields.
		changeBtn(m_iCurSelectChart);


		m_ImgJisooFluctuationSignBackgroundImage = (SUIImage) findViewById(R.id.ImgJisooFluctuationSignBackgroundImage);
		m_ImgJisooFluctuationYesterdayRateSign = (SUIImage) findViewById(R.id.ImgJisooFluctuationYesterdayRateSign);

		//차트 설정
		m_ChartJisooFluctuation = (SUICustomChartView) layout.findViewById(R.id.ChartJisooFluctuation);

		m_ChartJisooFluctuation.setEnableChartTextSize(false);
		m_ChartJisooFluctuation.setZoomButton(false);

		m_mtsChartConfig = new MTSChartConfig();

		// Needs both the chart view and the new MTSChartConfig in place, because it writes into
		// the config and hands it to the chart.
		setChartConfig();

		//labels
		m_LayoutMarketJisooFluctuation.setVisibility(View.VISIBLE);
		m_ChartJisooFluctuation.setVisibility(View.VISIBLE);
		m_LayoutRadio.setVisibility(View.VISIBLE);
		// Initial visibility is chart mode, matching the toggle checked above. The table becomes
		// visible only when the toggle is unchecked.
		m_SctblJisooList.setVisibility(View.GONE);

		//리스트
		m_mapForeignJisu = new HashMap<String, String>();

		//그리드
		m_listJisuData = new TableData();

		// Placed after every label lookup, as initArrayLabel requires.
		initArrayLabel();

		m_JisuDataManager = new CommonJisuDataManager(this, 0);

		// Resets the selected index so each setup begins on EU50, whatever was chosen before.
		JONGMOK_PARTS = EU50;
	}

	/**
	 * Depends on initJisu having created m_JisuDataManager and found m_SctblJisooList. The manager
	 * fills the table parameters, and this activity then becomes the table's listener, which is
	 * what lets onScrollEnd drive paging.
	 */
	private void initSctblNormal() {
		SUIScrollTableParam para = new SUIScrollTableParam();
		m_JisuDataManager.initSctblParam(para);
		m_SctblJisooList.setInitValue(para);
		m_SctblJisooList.setOnLUITableListener(this);
	}

	/**
	 * Saves the period first, so the next initJisu restores it, and then asks the chart to query.
	 * The code, date and interval all come from the data manager, for the current JONGMOK_PARTS
	 * and the given period.
	 */
	private void setChart(int _iPeriodIndex) {
        m_SharedPreference.putInt(KEY_PREF_SNF_JISU_EU_CHART_INDEX, _iPeriodIndex);
        m_SharedPreference.commit();

        m_ChartJisooFluctuation.Query(3, m_JisuDataManager
				.setJongmokCode(JONGMOK_PARTS), m_JisuDataManager
				.getChartDate(_iPeriodIndex), m_JisuDataManager
				.getChartInterval(_iPeriodIndex));
	}

	private void setChartConfig() {

		// Moving-average periods for the chart, applied through SetConfig in one step after every
		// field is set.
		m_mtsChartConfig.MA1_Period = 5;
		m_mtsChartConfig.MA2_Period = 10; // MA2PeriodChange
		m_mtsChartConfig.MA3_Period = 20; // MA3PeriodChange
		m_mtsChartConfig.MA4_Period = 60; // MA4PeriodChange
		m_mtsChartConfig.MA5_Period = 120; // MA5PeriodChange
		m_mtsChartConfig.MA6_Period = 0; // 0 이하일 경우 자동으로 0으로 셋팅한다.

		m_ChartJisooFluctuation.SetConfig(m_mtsChartConfig);
	}

	/**
	 * Creates the label, table and chart controllers. OnReceivePacket tells replies apart by
	 * comparing m_ioName with these same strings, so a name changed here must be changed there
	 * too.
	 */
	private void setDC() {
		mNDCJongmokNormalLabel = (DataController)createController(1, "M 0203 00100000");
		mNDCJongmokNormalTable = (DataController)createController(1, "M 0204 00100000");
		mNDCJongmokNormalChart = createController(4, "C 0205 00100000");

		m_ChartJisooFluctuation.setChartControl(mNDCJongmokNormalChart, "C 0205 00100000");
	}

	/**
	 * Sends a one-row label request, then the table request, then the chart query, all for the
	 * same code. For example, after the France button sets JONGMOK_PARTS to 2, every request uses
	 * setJongmokCode(2).
	 */
	private void setRefresh() {

		FidTable gridFidTable = new FidTable();
		String code = "";
		String formatLabel = "";
		code = m_JisuDataManager.setJongmokCode(JONGMOK_PARTS);
		formatLabel = gridFidTable.formatRow(1);
		mNDCJongmokNormalLabel.requestData(code, formatLabel, code);

		setTable();
		setChart(chartIiljaGubun);

	}

	/**
	 * Requests the first QUERY_COUNT rows for the current index. Later pages are fetched by
	 * NextQuery through the same controller.
	 */
	private void setTable() {
		// 거래 리스트 요청
		FidTable gridFidTable = new FidTable();
		String code = "";
		String formatLabel = "";
		code = m_JisuDataManager.setJongmokCode(JONGMOK_PARTS);
		formatLabel = gridFidTable.formatRow(QUERY_COUNT);
		mNDCJongmokNormalTable.requestData(code, formatLabel, null);
	}


	/**
	 * Ignores updates while paused but still forwards every packet to the base class. Kind 67
	 * fills the chart from a query reply. Kind 82 updates both the chart and the labels from a
	 * realtime packet. Kind 84 is routed by controller name.
	 */
	@Override
	public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
		// 패킷 수신 처리
		if (lifecycleState == statePaused)
			return super.OnReceivePacket(nKind, pPacket, pDataController);
		switch (nKind) {
			case 67:
				m_JisuDataManager.updateChartTR(nKind, pPacket, (TTSNetDataController) pDataController,
						m_ChartJisooFluctuation);
				break;
			case 82:
				m_JisuDataManager.updateChartRT(nKind, (MTSRealtimePacket) pPacket, m_ChartJisooFluctuation);
				m_JisuDataManager.processReatTime((MTSRealtimePacket) pPacket, JONGMOK_PARTS, m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage, m_ImgJisooFluctuationYesterdayRateSign);
				break;
			case 84:
				DataController dc = (DataController) pDataController;
				// Label and table replies share kind 84 and are told apart only by the name given
				// in setDC.
				if (dc.m_ioName.equals("M 0203 00100000")) {
					m_JisuDataManager.updateJisooLabel(dc, m_JisuDataManager
									.setJongmokCode(JONGMOK_PARTS), m_arrLabel,
							m_ImgJisooFluctuationSignBackgroundImage,
							m_ImgJisooFluctuationYesterdayRateSign);
				} else if (dc.m_ioName.equals("M 0204 00100000")) {
					m_JisuDataManager.updateJisooTable(dc, m_JisuDataManager
							.setJongmokCode(JONGMOK_PARTS), m_listJisuData,
							m_SctblJisooList);
				}
				// Any kind 84 reply reopens the paging gate, so the next scroll to the end may
				// request another page.
				mbEnd = true;
				break;
		}
		return super.OnReceivePacket(nKind, pPacket, pDataController);
	}

	/**
	 * States 0 and 1 reload labels, table and chart. The paging gate is opened for any state,
	 * before the switch.
	 */
	@Override
	public void onViewMove(int _state) {
		mbEnd = true;
		switch (_state) {
			case 0:
			case 1: {
				setRefresh();
				break;
			}
		}
	}

	/**
	 * Message 1022 reconnects the chart and re-sends the chart query for the current period. It is
	 * skipped while paused.
	 */
	@Override
	public void onHandleMessage(Message _msg) {
		if (lifecycleState == statePaused)
			return;
		switch (_msg.what) {
			case 1022: {
				m_ChartJisooFluctuation.OnReconnect();
				setChart(chartIiljaGubun);
				break;
			}
		}
		return;
	}


	/**
	 * The order matters: initJisu creates the views and the data manager, setDC needs the chart
	 * view, and initSctblNormal needs both the table view and the manager.
	 */
	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super.setupView();
		setContentView(R.layout.v_market_jisoo_europe);

		initJisu();
		setDC();
		initSctblNormal();
	}

	/**
	 * Empties the containers it owns before clearing their fields, and calls the base release
	 * last.
	 */
	@Override
	public void releaseView() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {

		deleteObj(tableview);
		mMarketRtAdt = null;

		mNDCJongmokNormalLabel = null;
		mNDCJongmokNormalTable = null;
		mNDCJongmokNormalChart = null;

		if (m_LayoutRadio != null)  m_LayoutRadio.removeAllViews();
		m_LayoutRadio = null;
		deleteObj(m_ImgJisooFluctuationSignBackgroundImage);
		deleteObj(m_ImgJisooFluctuationYesterdayRateSign);
		if (m_LayoutMarketJisooFluctuation != null) {
			m_LayoutMarketJisooFluctuation.removeAllViews();
		}
		m_LayoutMarketJisooFluctuation = null;
		deleteObj(m_SctblJisooList);
		deleteObj(m_TgbtnMarketJisooFluctuationChartTable);
		deleteObj(JisuEU_EU50_BTN);
		deleteObj(JisuEU_Germany_BTN);
		deleteObj(JisuEU_France_BTN);
		deleteObj(JisuEU_Swiss_BTN);
		deleteObj(JisuEU_Russia_BTN);

		deleteObj(m_JisuMinBtn);
		deleteObj(m_JisuDayBtn);
		deleteObj(m_JisuWeekBtn);
		deleteObj(m_JisuMonthBtn);
		deleteObj(m_LabCurrentCoast);
		deleteObj(m_LabYesterdayRate);
		deleteObj(m_LabDate);
		deleteObj(m_LabTime);
		deleteObj(m_LabFluctuation);
		deleteObj(m_LabSiga);
		deleteObj(m_LabGoga);
		deleteObj(m_LabJeoga);
		deleteObj(m_LabDealVolume);
		deleteObj(m_SigaLabel);
		deleteObj(m_GogaLabel);
		deleteObj(m_JeogaLabel);
		deleteObj(m_GeoraryangLabel);
		deleteObj(m_LabJisooFluctuationDealVolume_cheonju);
		deleteObj(m_cheonjuBlankView);
		deleteObj(m_ChartJisooFluctuation);
		//해외지수 목록 지우기
		if (m_mapForeignJisu != null) {
			m_mapForeignJisu.clear();
		}
		m_mapForeignJisu = null;
		deleteObj(m_listJisuData);
		if (m_arrLabel != null) {
			for (int i = 0; i < m_arrLabel.length; i++) {
				m_arrLabel[i] = null;
			}
			m_arrLabel = null;
		}
		deleteObj(m_JisuDataManager);
		if (paramsdealVolumeLayout != null) paramsdealVolumeLayout.removeAllViews();
		paramsdealVolumeLayout = null;
		if (paramsdealVolumeCheonjuLayout != null) paramsdealVolumeCheonjuLayout.removeAllViews();
		paramsdealVolumeCheonjuLayout = null;

		super.releaseView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Requests at most one page per reply. For example, two scroll-end events before a kind 84
	 * reply send one requestNext, because the first clears mbEnd and the second finds it false.
	 */
	@Override
	public void onScrollEnd() {
		if (mbEnd) {
			NextQuery();
			mbEnd = false;
		}
	}

	/**
	 * Checked shows the chart and period buttons and re-queries the chart. Unchecked shows the
	 * table and re-requests its first page. Each switch fetches fresh data instead of reusing what
	 * was shown before.
	 */
	@Override
	public void onCheckedChanged(CompoundButton _toggButton,
								 boolean isChecked) {
		if (_toggButton.equals(m_TgbtnMarketJisooFluctuationChartTable)) {
			if (isChecked) {
				//차트
				m_ChartJisooFluctuation.setVisibility(View.VISIBLE);
				m_LayoutRadio.setVisibility(View.VISIBLE);
				m_SctblJisooList.setVisibility(View.GONE);
				tableview.setVisibility(View.GONE);
				setChart(chartIiljaGubun);
			} else {
				//table
				m_ChartJisooFluctuation.setVisibility(View.GONE);
				m_LayoutRadio.setVisibility(View.GONE);
				m_SctblJisooList.setVisibility(View.VISIBLE);
				tableview.setVisibility(View.VISIBLE);
				setTable();
			}
		}

	}

	@Override
	public void onHeaderCheckedChanged(LLUICheckButton arg0, boolean arg1, int arg2) {

	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int Position,
							long arg3, View arg4) {

	}

	/**
	 * The index buttons set JONGMOK_PARTS and move the highlight. The period buttons set and save
	 * the period. Every click, of either kind, ends in a full setRefresh for the current index.
	 */
	@Override
	public void onClick(View v) {

		if (v.equals(JisuEU_Swiss_BTN)) {
			JONGMOK_PARTS = SWI;
			JisuEU_EU50_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Germany_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_France_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Swiss_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuEU_Russia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_EU50_BTN.setTextColor(Color.GRAY);
			JisuEU_Germany_BTN.setTextColor(Color.GRAY);
			JisuEU_France_BTN.setTextColor(Color.GRAY);
			JisuEU_Swiss_BTN.setTextColor(Color.BLACK);
			JisuEU_Russia_BTN.setTextColor(Color.GRAY);
		}else if (v.equals(JisuEU_Russia_BTN)) {
			JONGMOK_PARTS = RUS;
			JisuEU_EU50_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Germany_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_France_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Swiss_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Russia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuEU_EU50_BTN.setTextColor(Color.GRAY);
			JisuEU_Germany_BTN.setTextColor(Color.GRAY);
			JisuEU_France_BTN.setTextColor(Color.GRAY);
			JisuEU_Swiss_BTN.setTextColor(Color.GRAY);
			JisuEU_Russia_BTN.setTextColor(Color.BLACK);
		}else if (v.equals(JisuEU_Germany_BTN)) {
			JONGMOK_PARTS = GER;
			JisuEU_EU50_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Germany_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuEU_France_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Swiss_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Russia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_EU50_BTN.setTextColor(Color.GRAY);
			JisuEU_Germany_BTN.setTextColor(Color.BLACK);
			JisuEU_France_BTN.setTextColor(Color.GRAY);
			JisuEU_Swiss_BTN.setTextColor(Color.GRAY);
			JisuEU_Russia_BTN.setTextColor(Color.GRAY);
		}else if (v.equals(JisuEU_France_BTN)) {
			JONGMOK_PARTS = FRA;
			JisuEU_EU50_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Germany_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_France_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuEU_Swiss_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Russia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_EU50_BTN.setTextColor(Color.GRAY);
			JisuEU_Germany_BTN.setTextColor(Color.GRAY);
			JisuEU_France_BTN.setTextColor(Color.BLACK);
			JisuEU_Swiss_BTN.setTextColor(Color.GRAY);
			JisuEU_Russia_BTN.setTextColor(Color.GRAY);
		}else if (v.equals(JisuEU_EU50_BTN)) {
			JONGMOK_PARTS = EU50;
			JisuEU_EU50_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuEU_Germany_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_France_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Swiss_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_Russia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuEU_EU50_BTN.setTextColor(Color.BLACK);
			JisuEU_Germany_BTN.setTextColor(Color.GRAY);
			JisuEU_France_BTN.setTextColor(Color.GRAY);
			JisuEU_Swiss_BTN.setTextColor(Color.GRAY);
			JisuEU_Russia_BTN.setTextColor(Color.GRAY);
		}



		// Runs for every click, including period-button clicks that do not change the index.
		m_JisuDataManager.setChangeJongmok(true);

		//btn
		if (v.equals(m_JisuMinBtn)) {
			m_iCurSelectChart = 0;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);

		} else if (v.equals(m_JisuDayBtn)) {
			m_iCurSelectChart = 1;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);

		} else if (v.equals(m_JisuWeekBtn)) {
			m_iCurSelectChart = 2;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);

		} else if (v.equals(m_JisuMonthBtn)) {
			m_iCurSelectChart = 3;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);
		}

		//초기화 및 Refresh()
		setRefresh();

	}

	/**
	 * Reconnects the chart before handing control to the base pause handling.
	 */
	@Override
	public void onPause() {
		m_ChartJisooFluctuation.OnReconnect();
		super.onPause();
	}

}
