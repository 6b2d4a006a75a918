/*
 * Shows Korean market index data on one screen with six tabs: three index views, a futures view,
 * and two sector tables whose rows carry a computed weight column. A tab click stores the tab id
 * in JONGMOK_PARTS, and every request builder and packet handler branches on it. The click then
 * asks for label, table and chart data through controllers that setDC creates once. Replies return
 * through OnReceivePacket, routed by packet kind, controller name, realtime group id and key, and
 * CommonJisuDataManager formats most of them. The chart interval lives in chartIiljaGubun and a
 * preference, and mbEnd gates paging on scroll.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.jisu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartView;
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
import unnamed.JongmokUtil;
import unnamed.MarketRealtimeAdapter;
import unnamed.PreferenceStore;
import unnamed.TableData;

/**
 * Acts as its own click, toggle and table-scroll listener, so each handler below compares the
 * source view against the stored fields to find out what was touched.
 */
public class JisuKorea extends BaseActivity implements View.OnClickListener, LLUIScrollTable.OnScrollTableListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * The offsets give JUSIK 0, SEONMUL 1 and UPJONG 2. FUTURE is also 0 and FOREIGN resolves to 3
	 * + 0 = 3, so each of those two shares a value with JUSIK or KOSPI.
	 */
	public static final int TYPE_ID_JUSIK = 0x0000;
	public static final int TYPE_ID_SEONMUL = TYPE_ID_JUSIK + 0x0001;
	public static final int TYPE_ID_UPJONG = TYPE_ID_JUSIK + 0x0002;
	public static final int TYPE_ID_FUTURE = 0x0000;
	public static final int TYPE_ID_KOSPI = 0x0003;
	public static final int TYPE_ID_FOREIGN = TYPE_ID_KOSPI + 0x0000;

	/**
	 * setChart saves the interval index 0–3 under this key, and initJisuKorea reads it back at
	 * startup.
	 */
	public static final String KEY_PREF_SNF_JISU_KOREA_CHART_INDEX = "KEY_PREF_SNF_JISU_KOREA_CHART_INDEX";

	/**
	 * isEqualToCurJisu compares these index codes with a realtime packet's DKEY. Only the code for
	 * the current tab lets a packet update the daily table.
	 */
	public static final String UPJONGCODE_KOSPI = "001";
	public static final String UPJONGCODE_KOSDAQ = "101";
	public static final String UPJONGCODE_KOSPI200 = "201";
	/**
	 * This instance field is filled from JongmokUtil when the object is built. isEqualToCurJisu
	 * uses it as the futures tab's key.
	 */
	public final String UPJONGCODE_SUNMOOL = JongmokUtil.getFutureCode();

	public SUIImage m_shadowImg;
	/**
	 * Static, so every instance of this screen shares the last chosen interval index: 0 minute, 1
	 * day, 2 week, 3 month, as in changeBtn.
	 */
	public static int m_iCurSelectChart = 0;

	/**
	 * Tab ids run 21 to 26 in the order KOSPI, KOSDAQ, KOSPI200, SUNMOOL, KOSPIUPJONG,
	 * KOSDAQUPJONG. Because they are final with constant initializers they count as constants,
	 * which the switch labels in isEqualToCurJisu and setChart need.
	 */
	public final int KOSPI = 21;
	public final int KOSDAQ = 22;
	public final int KOSPI200 = KOSDAQ + 1;
	public final int SUNMOOL = KOSPI200 + 1;
	public final int KOSPIUPJONG = SUNMOOL + 1;
	public final int KOSDAQUPJONG = KOSPIUPJONG + 1;

	/**
	 * Holds the selected tab. It starts as KOSPI and is set to KOSPI again in initJisuKorea, only
	 * onClick changes it, and every request and realtime branch reads it.
	 */
	public int JONGMOK_PARTS = KOSPI;

	public static final int TYPE_ID_KOSDAQ = 0x0001;

	public static final int TYPE_ID_KOSPI200 = 0x0002;

	public PreferenceStore m_SharedPreference;
	public MTSChartView mChartView;

	public SUILabel m_LabCurrentCoast;
	public SUILabel m_LabFluctuation;
	public SUILabel m_LabYesterdayRate;
	public SUILabel m_LabDate;
	public SUILabel m_LabTime;
	public SUILabel m_LabSiga;
	public SUILabel m_LabGoga;
	public SUILabel m_LabJeoga;
	public SUILabel m_LabDealVolume;
	public SUILabel m_LayoutJiyeonDate;
	public LinearLayout m_LayoutDate;
	public View tableview;

	public SUIImage m_ImgJisooFluctuationSignBackgroundImage;
	public SUIImage m_ImgJisooFluctuationYesterdayRateSign;
	public SUILabel m_JiyeonSise;
	public SUIScrollTable m_SctblJisooList;

	public SUICustomChartView m_ChartJisooFluctuation;
	public SUIButton m_JisuMinBtn;// 1분
	public SUIButton m_JisuDayBtn;// 일
	public SUIButton m_JisuWeekBtn;// 주
	public SUIButton m_JisuMonthBtn;// 월

	public SUIToggleButton m_TgbtnMarketJisooFluctuationChartTable;
	public View m_MchartMarketJisooChart;
	public SUIScrollTable m_SctblMarketJisooFluctuationTable;
	public SUIScrollTable m_SctblMarketJisooUpjongTable; 

	public LinearLayout m_LayoutMarketJisooFluctuation;
	public LinearLayout m_LayoutMarketJisooUpjongTable;

	public SUIButton JisuKorea_KOSPI_BTN;
	public SUIButton JisuKorea_KOSDAQ_BTN;
	public SUIButton JisuKorea_KOSPI200_BTN;
	public SUIButton JisuKorea_Sunmool_BTN;
	public SUIButton JisuKorea_KOSPIUP_BTN;
	public SUIButton JisuKorea_KOSDAQUP_BTN;

	/**
	 * Ten labels in the fixed order set by initArrayLabel, handed as one array to the data manager
	 * for TR and realtime label updates.
	 */
	public SUILabel[] m_arrLabel;
	/**
	 * Backing rows passed together with m_SctblJisooList to the data manager's table update
	 * methods.
	 */
	public TableData m_listJisuData;

	/**
	 * One chart controller per chart-capable tab. setChart picks one by JONGMOK_PARTS and binds it
	 * to the chart together with the matching io name.
	 */
	public TTSNetDataController m_NDCJisuChart_Kospi;
	public TTSNetDataController m_NDCJisuChart_Seonmool;
	public TTSNetDataController m_NDCJisuChart_Kosdaq;
	public TTSNetDataController m_NDCJisuChart_Kospi200;

	// ## LABEL COLOR TABLE
	public final static int LCOLOR_NUMBER_UP = Color.argb(255, 237, 0, 124);
	public final static int LCOLOR_NUMBER_DOWN = Color.rgb(29, 79, 222);
	public final static int LCOLOR_NUMBER_NORMAL = Color.rgb(44, 44, 44);

	public SUILabel m_SigaLabel;
	public SUILabel m_GogaLabel;
	public SUILabel m_JeogaLabel;
	public SUILabel m_GeoraryangLabel;

	public DataController mNDCJongmokNormalLabel;
	public DataController mNDCJongmokNormalTable;
	public DataController mNDCJongmokSunmoolLabel;
	public DataController mNDCJongmokSunmoolTable;

	public DataController mNDCJongmokUpjongTable;

	public LinearLayout m_LayoutRadio;
	public SUILabel m_LabJisooFluctuationDealVolume_cheonju;
	public View m_cheonjuBlankView;

	/**
	 * Paging gate. A grid TR reply or a view move sets it true, and onScrollEnd clears it after
	 * sending one next-page request, so repeated scroll-end events cannot stack requests before a
	 * reply arrives.
	 */
	public boolean mbEnd = false;
	public FidTable NormalLabelGridData = new FidTable();
	public FidTable NormalTableGridData = new FidTable();
	public FidTable SunmoolLabelGridData = new FidTable();
	public FidTable SunmoolTableGridData = new FidTable();

	public MarketRealtimeAdapter mMarketRtAdt;
	public MTSChartConfig m_mtsChartConfig;
	public HashMap<String, String> m_mapForeignJisu;

	/**
	 * Realtime field positions keyed by Korean field name. Stock and futures packets lay out their
	 * fields differently, so each tab group gets its own map.
	 */
	public HashMap<String, Integer> m_mapRealIndex_KStock;
	public HashMap<String, Integer> m_mapRealIndex_KFuture;

	/**
	 * Active chart interval index, kept equal to m_iCurSelectChart. setRefresh, the toggle and
	 * reconnect handling re-query the chart with it.
	 */
	public int chartIiljaGubun;
	public CommonJisuDataManager m_JisuDataManager;

	/**
	 * Rows per grid request: 20 per page for the index and futures tables, and 100 in a single
	 * request for the sector tables, which have no next-page path.
	 */
	public static int QUERY_COUNT = 20;
	public static int QUERY_COUNT_UPJONG = 100;

	/**
	 * Requests the next 20 rows for whichever table is on screen. On the sector tabs neither
	 * branch matches, so nothing is sent.
	 */
	private void NextQuery() {
		if (JONGMOK_PARTS == KOSPI || JONGMOK_PARTS == KOSDAQ || JONGMOK_PARTS == KOSPI200) {
			mNDCJongmokNormalTable.requestNext(QUERY_COUNT);
		} else if (JONGMOK_PARTS == SUNMOOL) {
			mNDCJongmokSunmoolTable.requestNext(QUERY_COUNT);
		}
	}

	/**
	 * 그리드 데이터 (WEIGHT 비중 %)을 계산한다.
	 */
	private void calcUpjongWeight() {
		// Each sector row's weight is its column 5 value as a share of row 0's column 5. The loop
		// includes row 0: with a total of 2000, a row holding 500 gets "25.00" and row 0 is
		// recomputed to "100.00".
		TableData table = m_SctblMarketJisooUpjongTable.getTableData();

		// Row 0 holds the total that every other row is divided by, so an empty table throws here.
		// If row 0's column 5 parses to zero, the loop below writes "0.00" for every row.
		Float totWeight = JongmokUtil.toFloat(table.get(0)[5]);
		// The loop's first pass overwrites this preset with the same "100.00", unless the total is
		// zero.
		table.setCell(0, 6, "100.00"); // 비중

		for (int i = 0; i < table.size(); i++) {

			String[] row = table.get(i);
			Float val = JongmokUtil.toFloat(row[5]);

			// Column 6 is the weight column defined in initSctblUpjong; "%.2f" rounds to two
			// places, so a one-third share shows as 33.33.
			table.setCell(i, 6, totWeight == 0 ? "0.00" : String.format("%.2f", val * 100 / totWeight)); // 비중
		}
	}

	/**
	 * Stores the interval index first, even for values outside 0–3. It then gives the chosen
	 * button the selected background and white text and the others black text. Cases 0 to 2 break
	 * to the final line, which turns the month text black. Case 3 returns early so the month text
	 * stays white, and default returns without touching the buttons.
	 */
	private void changeBtn(int gubun) {
		chartIiljaGubun = gubun;

		switch (gubun) {
			case 0:
				// 1분
				m_JisuMinBtn.setBackgroundResource(R.drawable.v_jisu_btn);
				m_JisuDayBtn.setBackgroundResource(0);
				m_JisuWeekBtn.setBackgroundResource(0);
				m_JisuMonthBtn.setBackgroundResource(0);

				m_JisuMinBtn.setTextColorID(R.color.white);
				m_JisuDayBtn.setTextColorID(R.color.black);
				m_JisuWeekBtn.setTextColorID(R.color.black);

				break;
			case 1:
				// 일
				m_JisuMinBtn.setBackgroundResource(0);
				m_JisuDayBtn.setBackgroundResource(R.drawable.v_jisu_btn);
				m_JisuWeekBtn.setBackgroundResource(0);
				m_JisuMonthBtn.setBackgroundResource(0);

				m_JisuMinBtn.setTextColorID(R.color.black);
				m_JisuDayBtn.setTextColorID(R.color.white);
				m_JisuWeekBtn.setTextColorID(R.color.black);

				break;
			case 2:
				// 주
				m_JisuMinBtn.setBackgroundResource(0);
				m_JisuDayBtn.setBackgroundResource(0);
				m_JisuWeekBtn.setBackgroundResource(R.drawable.v_jisu_btn);
				m_JisuMonthBtn.setBackgroundResource(0);

				m_JisuMinBtn.setTextColorID(R.color.black);
				m_JisuDayBtn.setTextColorID(R.color.black);
				m_JisuWeekBtn.setTextColorID(R.color.white);

				break;
			case 3:
				// 월
				m_JisuMinBtn.setBackgroundResource(0);
				m_JisuDayBtn.setBackgroundResource(0);
				m_JisuWeekBtn.setBackgroundResource(0);
				m_JisuMonthBtn.setBackgroundResource(R.drawable.v_jisu_btn);

				m_JisuMinBtn.setTextColorID(R.color.black);
				
				m_JisuDayBtn.setTextColorID(R.color.black);
				m_JisuWeekBtn.setTextColorID(R.color.black);
				m_JisuMonthBtn.setTextColorID(R.color.white);

				return;
			default:
				return;
		}
		m_JisuMonthBtn.setTextColorID(R.color.black);
	}

	/**
	 * The body is empty, so the calls in releaseView leave their arguments as they are. Only the
	 * explicit null assignments and clears there drop references.
	 */
	private void deleteObj(Object obj) {

	}

	/**
	 * Copies the label references that initJisuKorea looks up, so it must run after those lookups;
	 * called earlier, it would store nulls. Slot 9 is m_LayoutJiyeonDate, which is set GONE at
	 * startup.
	 */
	private void initArrayLabel() {

		m_arrLabel = new SUILabel[10];
		m_arrLabel[0] = m_LabCurrentCoast; // 현재가
		m_arrLabel[1] = m_LabFluctuation; // 등락률
		m_arrLabel[2] = m_LabYesterdayRate; // 등락
		m_arrLabel[3] = m_LabSiga; // 시가

		m_arrLabel[4] = m_LabGoga; // 고가
		m_arrLabel[5] = m_LabJeoga; // 저가
		m_arrLabel[6] = m_LabDealVolume; // 거래량 천주 단위
		m_arrLabel[7] = m_LabDate;

		m_arrLabel[8] = m_LabTime;
		m_arrLabel[9] = m_LayoutJiyeonDate;

	}

	/**
	 * Reads the saved interval and styles the tab buttons with KOSPI shown as selected. It
	 * inflates the fluctuation panel into its container, finds its labels, and sets up the
	 * interval buttons and the chart. Last it builds the label array and the data manager. It
	 * sends no requests, because setupView creates the controllers only after this returns.
	 */
	private void initJisuKorea() {

		m_SharedPreference = viewPrefs.getViewSharedPreference("CONF_JISU_CHART_SETTING");

		// This stored index drives both the button highlight below and the first chart query.
		m_iCurSelectChart = m_SharedPreference.getInt(KEY_PREF_SNF_JISU_KOREA_CHART_INDEX);
		chartIiljaGubun = m_iCurSelectChart;

		m_LayoutMarketJisooFluctuation = (LinearLayout) findViewById(R.id.Market_Jisoo_FluctuationLayout);
		m_LayoutMarketJisooUpjongTable = (LinearLayout) findViewById(R.id.Market_Jisoo_UpjongTableLayout);

		m_SctblMarketJisooUpjongTable = (SUIScrollTable) findViewById(R.id.SctblJisooKoreaUpjong);

		JisuKorea_KOSPI_BTN = (SUIButton) findViewById(R.id.JisuKorea_KOSPI_BTN);
		JisuKorea_KOSDAQ_BTN = (SUIButton) findViewById(R.id.JisuKorea_KOSDAQ_BTN);
		JisuKorea_KOSPI200_BTN = (SUIButton) findViewById(R.id.JisuKorea_KOSPI200_BTN);
		JisuKorea_Sunmool_BTN = (SUIButton) findViewById(R.id.JisuKorea_Sunmool_BTN);
		JisuKorea_KOSPIUP_BTN = (SUIButton) findViewById(R.id.JisuKorea_KOSPIUP_BTN);
		JisuKorea_KOSDAQUP_BTN = (SUIButton) findViewById(R.id.JisuKorea_KOSDAQUP_BTN);

		JisuKorea_KOSPI_BTN.setOnClickListener(this);
		JisuKorea_KOSDAQ_BTN.setOnClickListener(this);
		JisuKorea_KOSPI200_BTN.setOnClickListener(this);
		JisuKorea_Sunmool_BTN.setOnClickListener(this);
		JisuKorea_KOSPIUP_BTN.setOnClickListener(this);
		JisuKorea_KOSDAQUP_BTN.setOnClickListener(this);

		JisuKorea_KOSPI_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
		JisuKorea_KOSDAQ_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuKorea_KOSPI200_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuKorea_Sunmool_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

		JisuKorea_KOSPIUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuKorea_KOSDAQUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

		JisuKorea_KOSPI_BTN.setTextColor(Color.BLACK);
		JisuKorea_KOSDAQ_BTN.setTextColor(Color.GRAY);
		JisuKorea_KOSPI200_BTN.setTextColor(Color.GRAY);
		JisuKorea_KOSPI200_BTN.setTextSize(15);

		JisuKorea_Sunmool_BTN.setTextColor(Color.GRAY);
		JisuKorea_KOSPIUP_BTN.setTextColor(Color.GRAY);
		JisuKorea_KOSDAQUP_BTN.setTextColor(Color.GRAY);

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added, so the labels and chart below are found through
		// View0 rather than through the activity.
		View View0 = mInflater.inflate(R.layout.v_market_jisoo_fluctuation, null);
		m_LayoutMarketJisooFluctuation.addView(View0);

		m_JiyeonSise = (SUILabel) View0.findViewById(R.id.LabJisooFluctuation_JiyeonSise);
		m_JiyeonSise.setVisibility(View.INVISIBLE);

		m_SctblJisooList = (SUIScrollTable) View0.findViewById(R.id.SctblJisooList);
		m_LabCurrentCoast = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationCurrentCoast);
		m_LabYesterdayRate = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationYesterdayRate);
		m_LabFluctuation = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationFluctuation);
		m_LayoutDate = (LinearLayout) View0.findViewById(R.id.LabJisooFluctuationDateLayout);
		m_LayoutDate.setVisibility(View.VISIBLE);

		m_LayoutJiyeonDate = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationJiyeonDateLayout);
		m_LayoutJiyeonDate.setVisibility(View.GONE);

		m_LabDate = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationDate);
		m_LabDate.setFont(FontFactory.getFont(13));
		m_LabDate.setTextColor(Color.rgb(70, 88, 135));
		m_LabDate.setFormatter(32768);

		m_LabTime = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationTime);
		m_LabTime.setFont(FontFactory.getFont(13));
		m_LabTime.setTextColor(Color.rgb(70, 88, 135));

		m_LabSiga = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationSiga);
		m_LabGoga = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationGoga);
		m_LabJeoga = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationJeoga);
		m_LabDealVolume = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationDealVolume);
		m_LabJisooFluctuationDealVolume_cheonju = (SUILabel) View0.findViewById(R.id.LabJisooFluctuationDealVolume_cheonju);
		m_LabJisooFluctuationDealVolume_cheonju.setFont(FontFactory.getFont(13));
		m_LabJisooFluctuationDealVolume_cheonju.setVisibility(View.VISIBLE);
		m_LabJisooFluctuationDealVolume_cheonju.setBold();

		m_LabCurrentCoast.setFormatter(5); // SUI_LABLE_FMT_CURRENT_COST
		m_LabYesterdayRate.setFormatter(4); // SUI_LABLE_FMT_FLUCTUATION_RATE
		m_LabFluctuation.setFormatter(20); // SUI_LABLE_FMT_YESTERDAY_RATE
		m_LabSiga.setFormatter(5); // SUI_LABLE_FMT_CURRENT_COST
		m_LabGoga.setFormatter(5); // SUI_LABLE_FMT_CURRENT_COST
		m_LabJeoga.setFormatter(5); // SUI_LABLE_FMT_CURRENT_COST
		m_LabDealVolume.setFormatter(1029); // 거래량

		m_MchartMarketJisooChart = (SUICustomChartView) View0.findViewById(R.id.ChartJisooFluctuation);

		m_TgbtnMarketJisooFluctuationChartTable = (SUIToggleButton) View0.findViewById(R.id.ToBtnJisooFluctuationChartTable);
		m_TgbtnMarketJisooFluctuationChartTable.setImage(R.drawable.v_toggle_chart2, R.drawable.v_toggle_hoga2);
		// The checked state is set before the listener is attached, so onCheckedChanged does not
		// run here. That handler calls setChart, which would run before setDC has created the
		// chart controllers.
		m_TgbtnMarketJisooFluctuationChartTable.setChecked(true);
		m_TgbtnMarketJisooFluctuationChartTable.setOnCheckedChangeListener(this);

		// The table container starts hidden because the toggle starts on the chart side.
		tableview = findViewById(R.id.tableview);
		tableview.setVisibility(View.GONE);

		// 지수에서 사용할 사이즈 변경 -> 고정
		m_LabCurrentCoast.setFont(FontFactory.getFont(25));
		m_LabCurrentCoast.setBold();
		m_LabYesterdayRate.setFont(FontFactory.getFont(18));
		m_LabFluctuation.setFont(FontFactory.getFont(18));

		int nColor = Color.rgb(255, 255, 255);
		m_SigaLabel = (SUILabel) View0.findViewById(R.id.sijang_jisu_siga_label);
		m_GogaLabel = (SUILabel) View0.findViewById(R.id.sijang_jisu_goga_label);
		m_JeogaLabel = (SUILabel) View0.findViewById(R.id.sijang_jisu_jeoga_label);
		m_GeoraryangLabel = (SUILabel) View0.findViewById(R.id.sijang_jisu_georaryang_label);

		m_SigaLabel.setTextColor(nColor);
		m_GogaLabel.setTextColor(nColor);
		m_JeogaLabel.setTextColor(nColor);
		m_GeoraryangLabel.setTextColor(nColor);

		m_SigaLabel.setFont(FontFactory.getFont(15));
		m_GogaLabel.setFont(FontFactory.getFont(15));
		m_JeogaLabel.setFont(FontFactory.getFont(15));
		m_GeoraryangLabel.setFont(FontFactory.getFont(15));

		// Scaled padding of 10 on the left and 9 on the right for the interval button row.
		int _btnpadding = 10;
		int nPadding = DisplayScale.scaleXPixel(_btnpadding);
		int rPadding = DisplayScale.scaleXPixel(_btnpadding - 1);

		// 1분 일 주 월
		m_LayoutRadio = (LinearLayout) findViewById(R.id.jisoo_radio_layout);

		m_LayoutRadio.setPadding(nPadding, 0, rPadding, 0);

		m_JisuMinBtn = (SUIButton) findViewById(R.id.jisoo_min_btn);
		// All four buttons get the selected background here; changeBtn below clears it from every
		// button except the stored interval.
		m_JisuMinBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuMinBtn.setOnClickListener(this);

		m_JisuDayBtn = (SUIButton) findViewById(R.id.jisoo_day_btn);
		m_JisuDayBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuDayBtn.setOnClickListener(this);

		m_JisuWeekBtn = (SUIButton) findViewById(R.id.jisoo_week_btn);
		m_JisuWeekBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuWeekBtn.setOnClickListener(this);

		m_JisuMonthBtn = (SUIButton) findViewById(R.id.jisoo_month_btn);
		m_JisuMonthBtn.setBackgroundResource(R.drawable.v_jisu_btn);
		m_JisuMonthBtn.setOnClickListener(this);

		changeBtn(m_iCurSelectChart);

		m_ImgJisooFluctuationSignBackgroundImage = (SUIImage) findViewById(R.id.ImgJisooFluctuationSignBackgroundImage);
		m_ImgJisooFluctuationYesterdayRateSign = (SUIImage) findViewById(R.id.ImgJisooFluctuationYesterdayRateSign);

		// Same view id as m_MchartMarketJisooChart, looked up again with the chart type.
		// setChartConfig below needs this field and the config created next to be set first.
		m_ChartJisooFluctuation = (SUICustomChartView) View0.findViewById(R.id.ChartJisooFluctuation);

		m_ChartJisooFluctuation.setEnableChartTextSize(false);
		m_ChartJisooFluctuation.setZoomButton(false);

		m_mtsChartConfig = new MTSChartConfig();
		setChartConfig();

		m_LayoutMarketJisooFluctuation.setVisibility(View.VISIBLE);
		
		m_ChartJisooFluctuation.setVisibility(View.VISIBLE);
		m_LayoutRadio.setVisibility(View.VISIBLE);
		
		// The daily table stays hidden while the chart side is shown; onCheckedChanged swaps the
		// two.
		m_SctblJisooList.setVisibility(View.GONE);

		m_mapForeignJisu = new HashMap<String, String>();
		m_listJisuData = new TableData();
		initArrayLabel();

		// Created after the labels exist. initSctblNormal and every request path use it, so this
		// must run before them in setupView.
		m_JisuDataManager = new CommonJisuDataManager(JisuKorea.this, 1);

		// Matches the KOSPI button styled as selected above.
		JONGMOK_PARTS = KOSPI;

	};

	/**
	 * Fills name-to-position maps for realtime FIDVal arrays. The futures layout puts volume at 7
	 * and the sign at 19, against 5 and 10 for stocks. processRealDataStockPerDaily and
	 * processRealDataFuturePerDaily hard-code the same sign positions, 10 and 19.
	 */
	private void initMapRealIndex() {

		m_mapRealIndex_KStock = new HashMap<String, Integer>();

		m_mapRealIndex_KFuture = new HashMap<String, Integer>();

		m_mapRealIndex_KStock.put("현재가", 1); // 현재가
		m_mapRealIndex_KStock.put("전일대비", 2); // 전일대비
		m_mapRealIndex_KStock.put("등락률", 3); // 등락률
		m_mapRealIndex_KStock.put("거래량", 5); // 거래량

		m_mapRealIndex_KStock.put("시가", 7); // 시가
		m_mapRealIndex_KStock.put("고가", 8); // 고가
		m_mapRealIndex_KStock.put("저가", 9); // 저가
		m_mapRealIndex_KStock.put("전일대비기호", 10); // 전일대비기호

		m_mapRealIndex_KFuture.put("현재가", 1); // 현재가
		m_mapRealIndex_KFuture.put("전일대비", 2); // 전일대비
		m_mapRealIndex_KFuture.put("등락률", 3); // 등락률
		m_mapRealIndex_KFuture.put("거래량", 7); // 거래량

		m_mapRealIndex_KFuture.put("시가", 9); // 시가
		m_mapRealIndex_KFuture.put("고가", 10); // 고가
		m_mapRealIndex_KFuture.put("저가", 11); // 저가
		m_mapRealIndex_KFuture.put("전일대비기호", 19); // 전일대비기호

	};

	/**
	 * 코스피, 코스닥, 코스피200, 선물 table을 초기화한다.
	 */
	private void initSctblNormal() {
		// The data manager supplies the column layout. Registering this activity as the table
		// listener is what delivers onScrollEnd for paging.
		SUIScrollTableParam param = new SUIScrollTableParam();
		m_JisuDataManager.initSctblParam(param);
		m_SctblJisooList.setInitValue(param);
		m_SctblJisooList.setOnLUITableListener(this);
	}

	private void initSctblUpjong() {
		// Builds the 15-column sector table: name, price, a sign separator, change, rate, volume,
		// weight, amount, five breadth counts, listed count, and a zero-width column 14. Column 14
		// holds the sector code that realtime updates search for.
		SUIScrollTableParam param = new SUIScrollTableParam();

		Object[] headerTitle = { "업종명", "현재가", "", "대비", "등락률", "거래량", "비중", "거래대금", "상한", "상승", "보합", "하락", "하한", "상장종목수", "업종코드" };

		FontFactory fontHeader = FontFactory.getFont(14.0F);
		// The zero sizes and widths hide column 2's header and all of column 14; HeaderLine marks
		// the same two columns.
		int[] HeaderSize = { 14, 14, 0, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 0 };
		int[] HeaderLine = { 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };

		// Header cell 2 has zero width and header cell 3 spans 260 to 380. So one 120-wide "대비"
		// header covers row columns 2 and 3, which are 40 and 80 wide (260–300 and 300–380).
		Rect[] HeaderCell = { new Rect(0, 0, 120, 50), new Rect(120, 0, 260, 50), new Rect(260, 0, 260, 50), new Rect(260, 0, 380, 50), new Rect(380, 0, 480, 50), new Rect(480, 0, 580, 50), new Rect(580, 0, 680, 50),
				new Rect(680, 0, 830, 50), new Rect(830, 0, 930, 50), new Rect(930, 0, 1030, 50), new Rect(1030, 0, 1130, 50), new Rect(1130, 0, 1230, 50), new Rect(1230, 0, 1330, 50), new Rect(1330, 0, 1430, 50),
				new Rect(1430, 0, 1430, 50) };

		FontFactory fontRow = FontFactory.getFont(14.0F);

		Rect[] aryRowCell = { new Rect(0, 0, 120, 55), new Rect(120, 0, 260, 55), new Rect(260, 0, 300, 55), new Rect(300, 0, 380, 55), new Rect(380, 0, 480, 55), new Rect(480, 0, 580, 55), new Rect(580, 0, 680, 55),
				new Rect(680, 0, 830, 55), new Rect(830, 0, 930, 55), new Rect(930, 0, 1030, 55), new Rect(1030, 0, 1130, 55), new Rect(1130, 0, 1230, 55), new Rect(1230, 0, 1330, 55), new Rect(1330, 0, 1430, 55),
				new Rect(1430, 0, 1430, 55) };

		param.m_iHeaderTypes = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

		param.m_iHeaderWidths = new int[] { 120, 140, 0, 120, 100, 100, 100, 150, 100, 100, 100, 100, 100, 100, 0 };
		param.m_obHeaderTitle = headerTitle;
		param.m_uifHeaderFont = fontHeader;
		param.m_iHeaderFontSize = HeaderSize;
		param.m_iHeaderGravity = new int[] { Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER,
				Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER };
		param.m_iHeaderLine = HeaderLine;
		param.m_rtHeaderCell = HeaderCell;

		// 세 번째 열은 구분선
		param.m_iRowTypes = new int[] { 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

		param.m_iRowHeight = 55;

		param.m_iRowWidths = new int[] { 120, 140, 40, 80, 100, 100, 100, 150, 100, 100, 100, 100, 100, 100, 0 };
		param.m_uifRowFont = fontRow;
		// Row font sizes reuse the header size array, so columns 2 and 14 have size 0 in rows too.
		param.m_iRowFontSize = HeaderSize;

		param.m_iRowGravity = new int[] { Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER, Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER, Gravity.CENTER | Gravity.CENTER,
				Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER,
				Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER };

		param.m_iRowFIDs = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		param.m_iRowLabelType = new int[] { -1, 4, 1, 4, 4, 0, 0, 0, 3, 3, 0, 3, 3, 0, 0 };

		param.m_iRowFormats = new int[] { 0, 5, 0, 4, 16, 69, 69, 69, 69, 69, 69, 69, 69, 69, 0 };

		param.m_iRowLine = HeaderLine;
		param.m_rtRowCell = aryRowCell;
		param.m_iFixCount = 1; // 고정된 개수
		param.m_iStyle = 0;

		param.m_iRealtimeType = 0;

		m_SctblMarketJisooUpjongTable.setInitValue(param);
	}

	// 실시간 코드가 현재 선택된 지수의 코드인지 확인한다.
	private boolean isEqualToCurJisu(String dkey) {

		// The sector tabs, and any other tab value, fall through and return false.
		boolean isJisuCode = false;
		switch (JONGMOK_PARTS) {
			case KOSPI: {
				if (dkey.equals(UPJONGCODE_KOSPI)) {
					isJisuCode = true;
				}
			}
				break;
			case KOSDAQ: {
				if (dkey.equals(UPJONGCODE_KOSDAQ)) {
					isJisuCode = true;
				}
			}
				break;
			case KOSPI200:
				if (dkey.equals(UPJONGCODE_KOSPI200)) {
					isJisuCode = true;
				}
				break;
			case SUNMOOL:
				if (dkey.equals(UPJONGCODE_SUNMOOL)) {
					isJisuCode = true;
				}
				break;

			case KOSPIUPJONG:
			case KOSDAQUPJONG:
				break;
		}
		return isJisuCode;
	}

	/**
	 * Writes a futures tick into row 0 of the daily table, taking the sign from position 19 as in
	 * the futures layout. An empty table, or a packet for another code, changes nothing.
	 */
	private void processRealDataFuturePerDaily( MTSRealtimePacket _rpi ) {

		if ( !isEqualToCurJisu(_rpi.DKEY) ) {
			return;
		}

		String[] Fid = _rpi.FIDVal;
		TableData table = m_SctblJisooList.getTableData();
		if (table == null)
			return;

		if (table.size() > 0) {
			table.setCell(0, 1, Fid[1]); // 현재가
			table.setCell(0, 2, Fid[19]); // 전일대비기호
			table.setCell(0, 3, Fid[2]); // 전일대비
			table.setCell(0, 4, Fid[3]); // 등락률
			m_SctblJisooList.notifyDataSetChanged();
		}
	}

	/**
	 * The stock-index version: same columns, with the sign taken from position 10. Only row 0 is
	 * updated; the earlier days' rows stay as received.
	 */
	private void processRealDataStockPerDaily( MTSRealtimePacket _rpi ) {

		if ( !isEqualToCurJisu(_rpi.DKEY) ) {
			return;
		}
		String[] Fid = _rpi.FIDVal;
		TableData table = m_SctblJisooList.getTableData();
		if (table == null)
			return;

		if (table.size() > 0) {
			table.setCell(0, 1, Fid[1]);
			table.setCell(0, 2, Fid[10]);
			table.setCell(0, 3, Fid[2]);
			table.setCell(0, 4, Fid[3]);
			m_SctblJisooList.notifyDataSetChanged();
		}
	}

	/**
	 * Saves the interval before checking the tab, so on sector tabs the choice is stored even
	 * though the switch returns without a query. Index tabs use chart type 2, and futures uses
	 * type 1 with the futures flag set. The controller and io name are bound to the chart before
	 * Query, which takes the code, start and interval that the data manager derives from the tab
	 * and interval index.
	 */
	private void setChart(int gubun) {
		m_SharedPreference.putInt(KEY_PREF_SNF_JISU_KOREA_CHART_INDEX, gubun);
		m_SharedPreference.commit();

		TTSNetDataController NDCJisuChart;
		String Name;
		int chartType = 2;
		switch ( JONGMOK_PARTS ) {

			case KOSPI: {

				NDCJisuChart = m_NDCJisuChart_Kospi;
				Name = "C 0209 00100000";

				m_ChartJisooFluctuation.setFOChart(false);
			}
				break;
			case KOSDAQ: {

				NDCJisuChart = m_NDCJisuChart_Kosdaq;
				Name = "C 0210 00100000";
				m_ChartJisooFluctuation.setFOChart(false);
			}
				break;
			case KOSPI200: {

				NDCJisuChart = m_NDCJisuChart_Kospi200;
				Name = "C 0211 00100000";
				m_ChartJisooFluctuation.setFOChart(false);
			}
				break;
			case SUNMOOL: {
				chartType = 1;
				NDCJisuChart = m_NDCJisuChart_Seonmool;
				Name = "C 0212 00100000";

				m_ChartJisooFluctuation.setFOChart(true);
			}
				break;

			default:
				return;
		}

		m_ChartJisooFluctuation.setChartControl(NDCJisuChart, Name);
		m_ChartJisooFluctuation.Query(chartType, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_JisuDataManager.getChartDate(gubun), m_JisuDataManager.getChartInterval(gubun));

	}

	/**
	 * Moving-average periods 5, 10, 20, 60 and 120. The config is applied to the chart at once, so
	 * the chart view must already be assigned.
	 */
	private void setChartConfig() {

		m_mtsChartConfig.MA1_Period = 5;
		m_mtsChartConfig.MA2_Period = 10;
		m_mtsChartConfig.MA3_Period = 20;
		m_mtsChartConfig.MA4_Period = 60;
		m_mtsChartConfig.MA5_Period = 120;
		m_mtsChartConfig.MA6_Period = 0; // 이평선 안 쓰는 라인
		m_ChartJisooFluctuation.SetConfig(m_mtsChartConfig);
	}

	/**
	 * Creates every controller once. The io name strings must match the ones OnReceivePacket
	 * compares to route kind 84 replies, and the ones setChart passes with each chart controller.
	 * Grid controllers use type 1 and are cast to DataController; chart controllers use type 4.
	 */
	private void setDC() {
		mNDCJongmokNormalLabel = (DataController) createController(1, "M 0194 00100000");
		mNDCJongmokNormalTable = (DataController) createController(1, "M 0195 00100000");

		// 선물
		mNDCJongmokSunmoolLabel = (DataController) createController(1, "M 0197 00100000");
		mNDCJongmokSunmoolTable = (DataController) createController(1, "M 0199 00100000");

		// 업종
		mNDCJongmokUpjongTable = (DataController) createController(1, "M 0201 00100000");

		m_NDCJisuChart_Kospi = createController(4, "C 0209 00100000");
		m_NDCJisuChart_Seonmool = createController(4, "C 0212 00100000");
		m_NDCJisuChart_Kosdaq = createController(4, "C 0210 00100000");
		m_NDCJisuChart_Kospi200 = createController(4, "C 0211 00100000");
	}

	/**
	 * Requests one label row. The futures request also passes the code as its first argument, the
	 * index request passes null there, and the sector tabs request no label.
	 */
	private void setLabel() {
		FidTable FT = new FidTable();

		if (JONGMOK_PARTS == SUNMOOL) {

			mNDCJongmokSunmoolLabel.requestData(m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), FT.formatRow(1), m_JisuDataManager.setJongmokCode(JONGMOK_PARTS));
		} else if (JONGMOK_PARTS == KOSPI || JONGMOK_PARTS == KOSDAQ || JONGMOK_PARTS == KOSPI200) {

			mNDCJongmokNormalLabel.requestData(null, FT.formatRow(1), m_JisuDataManager.setJongmokCode(JONGMOK_PARTS));
		}

	}

	/**
	 * Sends label, table and chart requests in that order; used by the four tabs that show the
	 * fluctuation panel.
	 */
	private void setRefresh() {
		setLabel();
		setTable();
		setChart(chartIiljaGubun);
	}

	/**
	 * First-page request: 20 rows for index and futures, 100 for the sector tabs. Replies come
	 * back to OnReceivePacket as kind 84.
	 */
	private void setTable() {
		FidTable FT = new FidTable();

		if (JONGMOK_PARTS == KOSPI || JONGMOK_PARTS == KOSDAQ || JONGMOK_PARTS == KOSPI200) {
			mNDCJongmokNormalTable.requestData(m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), FT.formatRow(QUERY_COUNT), null);
		} else if (JONGMOK_PARTS == SUNMOOL) {

			mNDCJongmokSunmoolTable.requestData(m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), FT.formatRow(QUERY_COUNT), null);

		} else if ( JONGMOK_PARTS == KOSPIUPJONG || JONGMOK_PARTS == KOSDAQUPJONG ) {
			mNDCJongmokUpjongTable.requestData(m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), FT.formatRow(QUERY_COUNT_UPJONG), null);
		}

	}

	/**
	 * Rebuilds the sector grid from a full TR reply. Breadth counts get a "+" or "-" prefix, so a
	 * rise count of 12 becomes "+12". Column 6 stays null until calcUpjongWeight fills it, and
	 * that call needs at least one row.
	 */
	private void updateJisooUpjongTable(DataController _receivedData, String Jongmok_code) {
	
		TableData table = new TableData();

		m_SctblMarketJisooUpjongTable.clearTable();

		FidTable FT_tc = _receivedData.getReceivedTable();

		for (int i = 0; i < FT_tc.rowCount; i++) {

			String[] row = new String[15];
			// Source columns 1–6 go to grid columns 0–5, and 7–13 keep their positions, which
			// skips grid column 6. Source column 0, the sector code, goes to hidden column 14.
			row[0] = FT_tc.get(i)[1]; // 업종명 - TBL
			row[1] = FT_tc.get(i)[2]; // 현재가 - TBL
			row[2] = FT_tc.get(i)[3]; // 전일대비 기호 - TBL
			row[3] = FT_tc.get(i)[4]; // 전일대비 - TBL
			row[4] = FT_tc.get(i)[5]; // 등락률 - TBL
			row[5] = FT_tc.get(i)[6]; // 거래량 - TBL
			row[7] = FT_tc.get(i)[7]; // 거래대금
			
			row[8] = "+" + FT_tc.get(i)[8]; // 상한 - TBL
			row[9] = "+" + FT_tc.get(i)[9]; // 상승 - TBL
			row[10] = FT_tc.get(i)[10]; // 보합 - TBL
			row[11] = "-" + FT_tc.get(i)[11]; // 하락 - TBL
			row[12] = "-" + FT_tc.get(i)[12]; // 하한 - TBL
			row[13] = FT_tc.get(i)[13]; // 상장종목수 - TBL
			row[14] = FT_tc.get(i)[0]; // 업종코드 - TBL
			
			table.add(row);
		}
		m_SctblMarketJisooUpjongTable.setTableData(table);
		m_SctblMarketJisooUpjongTable.notifyDataSetChanged();
		
		// 비중 계산을 한다.
		calcUpjongWeight();
	}


	/*******************************************************************************
	 * DESCRIPTION : REAL DATA TBD
	 *******************************************************************************/
	private void updateRtUpjongScrTable(MTSRealtimePacket _rtPacket) {

		// The FID for each of the 15 grid columns. Column 6 has 0 because its weight is computed
		// below rather than read.
		int[] FidCol = { 302, 10, 25, 11, 12, 13, 0, 14, 251, 252, 253, 255, 254, 1065, 9001 };

		int gridRow = 0;
		TableData curTable = m_SctblMarketJisooUpjongTable.getTableData();
		if (curTable == null || curTable.size() <= 0)
			return;

		// Finds the row whose hidden column 14 matches the packet key; if none matches, the table
		// is only redrawn.
		for (gridRow = 0; gridRow < curTable.size(); gridRow++) {
			if (curTable.get(gridRow)[14].equals(_rtPacket.DKEY))
				break;
		}

		if (gridRow >= curTable.size()) {
			m_SctblMarketJisooUpjongTable.notifyDataSetChanged();
			return;
		}

		String[] curRow = curTable.get(gridRow);

		// ## 비중 적용 A1 + A2 + ... AN = 100;
		Float totWeight = JongmokUtil.toFloat(curTable.get(0)[5] );

		// When the row being updated is row 0 (the total), the new total comes from the packet
		// instead of the older grid value.
		if (gridRow == 0)
			totWeight = JongmokUtil.toFloat(_rtPacket.FIDVal[App.getInstance().getService().GetRtDataIndex(13, _rtPacket.GIDC)]);

		for (int c = 0; c < curRow.length; c++) {
			// A negative index means the packet lacks that FID, and the cell keeps its old value.
			int Fidindex = App.getInstance().getService().GetRtDataIndex(FidCol[c], _rtPacket.GIDC);
			if (Fidindex >= 0) {
				if (251 == FidCol[c] || 252 == FidCol[c]) {
					curRow[c] = "+" + _rtPacket.FIDVal[Fidindex];
				} else if (255 == FidCol[c] || 254 == FidCol[c]) {
					curRow[c] = "-" + _rtPacket.FIDVal[Fidindex];
				} else if (11 == FidCol[c]) {
					if (_rtPacket.FIDVal[Fidindex].equals("")) {
						curRow[c] = "0.00";
					} else {
						curRow[c] = _rtPacket.FIDVal[Fidindex];
					}
				}else{
					curRow[c] = _rtPacket.FIDVal[Fidindex];
				}
			}

			// 비중 열
			if (c == 6) {
				
				// Weight is the packet's FID 13 value × 100 / total, so 300 against 2000 gives
				// "15.00". A zero total writes "0.00", and a zero value leaves the previous
				// weight.
				int volumeIndex = App.getInstance().getService().GetRtDataIndex(13, _rtPacket.GIDC);

				Float val1 = 0f;
				if (totWeight == 0) {
					curRow[c] = "0.00";
				} else if (JongmokUtil.toFloat(_rtPacket.FIDVal[volumeIndex]) == 0) {

				} else {
					val1 = JongmokUtil.toFloat(_rtPacket.FIDVal[volumeIndex]) * 100 / totWeight;
					curRow[c] = String.format("%.2f", val1);
				}

			}
		}

		curTable.setRow(gridRow, curRow);

		m_SctblMarketJisooUpjongTable.notifyDataSetChanged();

	}

	/**
	 * Central dispatcher. While paused, nothing is processed and the packet goes straight to the
	 * base class. Kind 84 carries grid and label replies, routed by controller io name; kind 67
	 * carries chart TR data; kind 82 carries realtime packets. Every path ends in the base class
	 * handler.
	 */
	@Override
	public int OnReceivePacket(int kind, Object dataPacket, Object receiver) {
		if (lifecycleState == statePaused) {
			return super.OnReceivePacket(kind, dataPacket, receiver);
		}
		switch (kind) {
			case 84: // TR 데이터 수신시
				DataController _dataCtrl = (DataController) receiver; // 그리드 데이터 컨트롤러

				// Routing depends on the exact io names set in setDC.
				String name = _dataCtrl.m_ioName;
				if (name.equals("M 0194 00100000") || name.equals("M 0197 00100000")) {

					m_JisuDataManager.updateJisooLabel(_dataCtrl, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage, m_ImgJisooFluctuationYesterdayRateSign);

				} else if (name.equals("M 0195 00100000")) {

					m_JisuDataManager.updateJisooTable(_dataCtrl, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_listJisuData, m_SctblJisooList);

				} else if (name.equals("M 0199 00100000")) {

					m_JisuDataManager.updateJisooTableSunmool(_dataCtrl, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_listJisuData, m_SctblJisooList);

					// Only the futures table and sector table replies clear the change flag that
					// onClick sets; the index table reply leaves it set.
					m_JisuDataManager.setChangeJongmok(false);

				} 
				// 업종
				else if (name.equals("M 0201 00100000")) {
					
					updateJisooUpjongTable(_dataCtrl, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS));
					m_JisuDataManager.setChangeJongmok(false);

				} 

				// Any kind 84 reply reopens paging for onScrollEnd, whichever controller sent it.
				mbEnd = true;

				break;

			case 67: // 차트 TR 데이터 수신시

				m_JisuDataManager.updateChartTR(kind, dataPacket, (TTSNetDataController) receiver, m_ChartJisooFluctuation);
				break;

			case 82: // REAL 데이터 수신시

				MTSRealtimePacket _rpi = (MTSRealtimePacket) dataPacket;
				// Every realtime packet goes to the chart first, whatever the tab.
				m_JisuDataManager.updateChartRT(kind, _rpi, m_ChartJisooFluctuation);

				if (JONGMOK_PARTS == KOSPIUPJONG || JONGMOK_PARTS == KOSDAQUPJONG) {
					// On the sector tabs, group 74 updates price, sign, change, rate and volume in
					// the row whose hidden code matches. It uses the stock field positions 1, 10,
					// 2, 3 and 5, changes only the first match, and does not recompute weights.
					if ( _rpi.GIDC == 74 ) { // 종목
						 String dkey = _rpi.DKEY; 
						
						TableData table = m_SctblMarketJisooUpjongTable.getTableData(); 
						if(table == null )
							return super.OnReceivePacket(kind, dataPacket, receiver);
						
						if(table.size() > 0) { 
							for ( int row = 0; row < table.size(); row ++ ) {
								if ( table.get(row)[14].equals(dkey) ) {
									String[] fid = _rpi.FIDVal;
									table.setCell( row, 1, fid[1] ); // 현재가
									table.setCell( row, 2, fid[10] ); // 전일대비기호
									table.setCell( row, 3, fid[2] ); // 전일대비
									table.setCell( row, 4, fid[3] ); // 등락률
									table.setCell( row, 5, fid[5] ); // 거래량	
									m_SctblMarketJisooUpjongTable.notifyDataSetChanged(); 
									break; 
								} 
							} 
						} 
					}

					// Real (업종: 그리드업데이트)
					if ( _rpi.GIDC == 85 ) { // 업종지수
						 // Group 85 fills the amount and the five breadth counts with their signs,
						 // then recomputes every weight from column 5.
						 String dkey = _rpi.DKEY; 
						TableData table = m_SctblMarketJisooUpjongTable.getTableData(); 
						if(table == null)
							return super.OnReceivePacket(kind, dataPacket, receiver); 
						if(table.size() > 0) { 
							for ( int row = 0; row < table.size(); row ++ ) { 
								if ( table.get(row)[14].equals(dkey) ) { 
									String[] fid = _rpi.FIDVal; 
									table.setCell( row, 7, fid[7] );//거래대금 
									table.setCell( row, 8, "+" + fid[2] ); // 상한
									table.setCell( row, 9, "+" + fid[1] ); // 상승 
									table.setCell( row, 10, fid[3] ); // 보합
									table.setCell( row, 11, "-" + fid[4] ); // 하락	
									table.setCell( row, 12, "-" + fid[5] );//하한 
									m_SctblMarketJisooUpjongTable.notifyDataSetChanged();
									//비중재계산
									calcUpjongWeight();
									break; 
								} 
							} 
						} 
					}


				} else if (JONGMOK_PARTS == KOSPI || JONGMOK_PARTS == KOSDAQ || JONGMOK_PARTS == KOSPI200) {

					// The index tabs act only on group 74: the labels are updated through the
					// stock map, then row 0 of the daily table.
					if (_rpi.GIDC == 74) {
						m_JisuDataManager.processReatTimeKorea(_rpi, JONGMOK_PARTS, m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage, m_mapRealIndex_KStock,
								m_ImgJisooFluctuationYesterdayRateSign);
						processRealDataStockPerDaily(_rpi);
					}

				} else if (_rpi.GIDC == 75) {
					// 선물
					m_JisuDataManager.processReatTimeKorea(_rpi, JONGMOK_PARTS, m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage, m_mapRealIndex_KFuture,
							m_ImgJisooFluctuationYesterdayRateSign);
					// Reached only for group 75 packets on a tab that is neither a sector nor an
					// index tab; of the values onClick sets, that is only the futures tab. The
					// labels are updated through the futures map.
					processRealDataFuturePerDaily(_rpi);
				}

		}
		return super.OnReceivePacket(kind, dataPacket, receiver);
	}
	
	/**
	 * Reopens paging and, for view types 0 and 1, reloads the label, table and chart for the
	 * current tab.
	 */
	@Override
	public void onViewMove(int _viewtype) {
		
		mbEnd = true;
		
		if ( _viewtype == 0 || _viewtype == 1 ) {
			setRefresh();
		}
	}

	/**
	 * Ignored while paused. Message 1022 resets the chart connection and re-queries the chart with
	 * the current interval.
	 */
	@Override
	public void onHandleMessage(Message _msg) {

		if (lifecycleState == statePaused) {
			return;
		}

		switch (_msg.what) {
			case 1022: // 재접속
				m_ChartJisooFluctuation.OnReconnect();
				setChart(chartIiljaGubun);
				break;
		}
	}

	/**
	 * Order matters. The layout must be set before views are found, initJisuKorea creates the data
	 * manager that initSctblNormal uses, and setDC creates the controllers before any click or
	 * toggle can send a request.
	 */
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super.setupView();
		
		setContentView(R.layout.v_market_jisoo_korea);
		
		initJisuKorea();
		setDC();
		
		initSctblNormal();
		initSctblUpjong();
		initMapRealIndex();

	}

	/**
	 * Drops the controller references, empties the radio row and both panel containers, and clears
	 * the maps. The base class release runs last.
	 */
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		mMarketRtAdt = null;

		mNDCJongmokNormalLabel = null;
		mNDCJongmokNormalTable = null;
		m_NDCJisuChart_Kospi = null;
		m_NDCJisuChart_Kosdaq = null;
		m_NDCJisuChart_Kospi200 = null;

		mNDCJongmokSunmoolLabel = null;
		mNDCJongmokSunmoolTable = null;
		m_NDCJisuChart_Seonmool = null;

		mNDCJongmokUpjongTable = null;

		deleteObj(m_shadowImg);
		deleteObj(mChartView);

		if (m_LayoutRadio != null) 
			m_LayoutRadio.removeAllViews();

		m_LayoutRadio = null;
		deleteObj(m_ImgJisooFluctuationSignBackgroundImage);
		deleteObj(m_ImgJisooFluctuationYesterdayRateSign);
		deleteObj(m_MchartMarketJisooChart);

		if (m_LayoutMarketJisooFluctuation != null) 
			m_LayoutMarketJisooFluctuation.removeAllViews();

		m_LayoutMarketJisooFluctuation = null;
		if (m_LayoutMarketJisooUpjongTable != null)
			m_LayoutMarketJisooUpjongTable.removeAllViews();
		
		m_LayoutMarketJisooUpjongTable = null;

		deleteObj(m_SctblMarketJisooFluctuationTable);
		deleteObj(m_SctblMarketJisooUpjongTable);

		deleteObj(m_SctblJisooList);
		deleteObj(m_TgbtnMarketJisooFluctuationChartTable);

		deleteObj(JisuKorea_KOSPI_BTN);
		deleteObj(JisuKorea_KOSDAQ_BTN);
		deleteObj(JisuKorea_KOSPI200_BTN);
		deleteObj(JisuKorea_Sunmool_BTN);
		deleteObj(JisuKorea_KOSPIUP_BTN);
		deleteObj(JisuKorea_KOSDAQUP_BTN);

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
		deleteObj(m_mtsChartConfig);

		if (m_mapForeignJisu != null) 
			m_mapForeignJisu.clear();
		
		m_mapForeignJisu = null;

		deleteObj(m_listJisuData);

		if (m_arrLabel != null) {
			for (int i = 0; i < m_arrLabel.length; i++) {
				m_arrLabel[i] = null;
			}
		}

		m_arrLabel = null;
		deleteObj(m_JisuDataManager);

		if (m_mapRealIndex_KStock != null) m_mapRealIndex_KStock.clear();
		m_mapRealIndex_KStock = null;
		
		if (m_mapRealIndex_KFuture != null) m_mapRealIndex_KFuture.clear();
		m_mapRealIndex_KFuture = null;

		deleteObj(tableview);

		super.releaseView();
	}

	@Override
	public void onCheckedChanged(CompoundButton _toggButton, boolean _isChecked) {
		// Checked shows the chart and the interval row and re-queries the chart. Unchecked shows
		// the daily table and re-requests its first page.
		if (_toggButton.equals(m_TgbtnMarketJisooFluctuationChartTable)) {
			if (_isChecked) { // checked - chart
				m_ChartJisooFluctuation.setVisibility(View.VISIBLE);
				m_LayoutRadio.setVisibility(View.VISIBLE);
				m_SctblJisooList.setVisibility(View.GONE);
				tableview.setVisibility(View.GONE);
				setChart(chartIiljaGubun);
			} else {
				// unChecked - table
				m_ChartJisooFluctuation.setVisibility(View.GONE);
				m_LayoutRadio.setVisibility(View.GONE);
				m_SctblJisooList.setVisibility(View.VISIBLE);
				tableview.setVisibility(View.VISIBLE);

				setTable();

			}
		}
	}

	/**
	 * The first chain handles tab buttons. Sector tabs hide the fluctuation panel and request only
	 * the sector grid; other tabs show the panel and call setRefresh. Every tab branch restyles
	 * all six buttons so the chosen one is enabled with black text. The change flag is then set
	 * for every click. The second chain handles the interval buttons, saving and querying the
	 * chart before updating the highlight; any other view returns before changeBtn.
	 */
	@Override
	public void onClick(View v) {

		if (v.equals(JisuKorea_KOSPIUP_BTN)) {
			JONGMOK_PARTS = KOSPIUPJONG;
			m_LayoutMarketJisooFluctuation.setVisibility(View.GONE);
			m_LayoutMarketJisooUpjongTable.setVisibility(View.VISIBLE);

			setTable();
			
			JisuKorea_KOSPI_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQ_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPI200_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_Sunmool_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPIUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuKorea_KOSDAQUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuKorea_KOSPI_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQ_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPI200_BTN.setTextColor(Color.GRAY);
			JisuKorea_Sunmool_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPIUP_BTN.setTextColor(Color.BLACK);
			JisuKorea_KOSDAQUP_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuKorea_KOSDAQUP_BTN)) {
			JONGMOK_PARTS = KOSDAQUPJONG;
			m_LayoutMarketJisooFluctuation.setVisibility(View.GONE);
			m_LayoutMarketJisooUpjongTable.setVisibility(View.VISIBLE);

			setTable();

			JisuKorea_KOSPI_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQ_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPI200_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_Sunmool_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPIUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);

			JisuKorea_KOSPI_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQ_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPI200_BTN.setTextColor(Color.GRAY);
			JisuKorea_Sunmool_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPIUP_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQUP_BTN.setTextColor(Color.BLACK);

		} else if (v.equals(JisuKorea_KOSPI_BTN)) {
			JONGMOK_PARTS = KOSPI;
			m_LayoutMarketJisooFluctuation.setVisibility(View.VISIBLE);
			m_LayoutMarketJisooUpjongTable.setVisibility(View.GONE);

			setRefresh();

			JisuKorea_KOSPI_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuKorea_KOSDAQ_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPI200_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_Sunmool_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPIUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuKorea_KOSPI_BTN.setTextColor(Color.BLACK);
			JisuKorea_KOSDAQ_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPI200_BTN.setTextColor(Color.GRAY);
			JisuKorea_Sunmool_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPIUP_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQUP_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuKorea_KOSDAQ_BTN)) {
			JONGMOK_PARTS = KOSDAQ;
			m_LayoutMarketJisooFluctuation.setVisibility(View.VISIBLE);
			m_LayoutMarketJisooUpjongTable.setVisibility(View.GONE);

			setRefresh();

			JisuKorea_KOSPI_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQ_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuKorea_KOSPI200_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_Sunmool_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPIUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuKorea_KOSPI_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQ_BTN.setTextColor(Color.BLACK);
			JisuKorea_KOSPI200_BTN.setTextColor(Color.GRAY);
			JisuKorea_Sunmool_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPIUP_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQUP_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuKorea_KOSPI200_BTN)) {
			JONGMOK_PARTS = KOSPI200;
			m_LayoutMarketJisooFluctuation.setVisibility(View.VISIBLE);
			m_LayoutMarketJisooUpjongTable.setVisibility(View.GONE);

			setRefresh();

			JisuKorea_KOSPI_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQ_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPI200_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuKorea_Sunmool_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPIUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuKorea_KOSPI_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQ_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPI200_BTN.setTextColor(Color.BLACK);
			JisuKorea_Sunmool_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPIUP_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQUP_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuKorea_Sunmool_BTN)) {
			JONGMOK_PARTS = SUNMOOL;
			m_LayoutMarketJisooFluctuation.setVisibility(View.VISIBLE);
			m_LayoutMarketJisooUpjongTable.setVisibility(View.GONE);

			setRefresh();

			JisuKorea_KOSPI_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQ_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSPI200_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_Sunmool_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuKorea_KOSPIUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuKorea_KOSDAQUP_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuKorea_KOSPI_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQ_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSPI200_BTN.setTextColor(Color.GRAY);
			JisuKorea_Sunmool_BTN.setTextColor(Color.BLACK);
			JisuKorea_KOSPIUP_BTN.setTextColor(Color.GRAY);
			JisuKorea_KOSDAQUP_BTN.setTextColor(Color.GRAY);
			

		}

		// Runs for interval clicks too, not only for tab changes.
		m_JisuDataManager.setChangeJongmok(true);

		if (v.equals(m_JisuMinBtn)) {
			m_iCurSelectChart = 0; 
			setChart(m_iCurSelectChart);

		} else if (v.equals(m_JisuDayBtn)) {
			m_iCurSelectChart = 1;
			setChart(m_iCurSelectChart);
		} else if (v.equals(m_JisuWeekBtn)) {
			m_iCurSelectChart = 2;
			setChart(m_iCurSelectChart);
		} else if (v.equals(m_JisuMonthBtn)) {
			m_iCurSelectChart = 3; 
			setChart(m_iCurSelectChart);
		} else {
			return;
		}

		// After this line both interval fields hold the same value, and changeBtn restyles the
		// four buttons.
		chartIiljaGubun = m_iCurSelectChart;
		changeBtn(chartIiljaGubun);

	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Resets the chart connection before the base pause runs; onHandleMessage makes the same call
	 * for message 1022.
	 */
	@Override
	public void onPause() {
		m_ChartJisooFluctuation.OnReconnect();
		super.onPause();
	}

	@Override
	public void onScrollEnd() {

		// Allows one next-page request per TR reply: the flag is cleared after the request and set
		// again by OnReceivePacket on kind 84.
		if (mbEnd) {

			NextQuery();

			// CommonJisuDataManager에서 사용할 변수 설정
			CommonJisuDataManager.mbEnd = mbEnd;

			mbEnd = false;
		}
	}

	/**
	 * Row taps are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3, View columnView) {
	}
	
	/**
	 * Header check changes are ignored.
	 */
	@Override
	public void onHeaderCheckedChanged(LLUICheckButton headerCheckButton, boolean isChecked, int column) {
	}

}
