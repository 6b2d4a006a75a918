/*
 * Shows quotes for one index at a time, picked from twelve index buttons, in a label panel, a
 * period chart and a paged scrollable table. setupView inflates the layout, looks up every view,
 * creates three data controllers and configures the table. Each click on an index or period button
 * sets JONGMOK_PARTS or the period index, restyles the buttons, picks a delay notice, and calls
 * setRefresh to request label, table and chart data. Replies come back through OnReceivePacket and
 * are handed to CommonJisuDataManager together with the target views. The chosen period is stored
 * in preferences and read back when the screen is built, and mbEnd lets only one next-page request
 * go out per table reply.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.jisu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.lui.LLUIArrowHScrollView;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIScrollTable;
import privovik.sui.SUIArrowHScrollView;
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
 * One activity holds all of the screen's state. It is its own click listener for the index and
 * period buttons, its own listener for the chart/table toggle, and its own listener for table
 * events, and BaseActivity delivers network packets and handler messages to it through overrides.
 */
public class JisuAsia extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener, LLUIScrollTable.OnScrollTableListener {

	/**
	 * Preference key for the last chart period index (0 to 3). setChart writes it under it on
	 * every query, and initJisuAsia reads it back, so the period survives across screen instances.
	 */
	public static final String KEY_PREF_SNF_JISU_ASIA_CHART_INDEX = "KEY_PREF_SNF_JISU_ASIA_CHART_INDEX";

	//기본등록할 차트 선택값
	public   PreferenceStore m_SharedPreference;
	/**
	 * Period index for the current chart: 0 minute, 1 day, 2 week, 3 month, as mapped by changeBtn
	 * and the period-button branches of onClick. setRefresh, the toggle handler and the reconnect
	 * message all query with this value.
	 */
	public   int chartIiljaGubun;
	/**
	 * Static, so it is shared by every instance of this screen, and it mirrors chartIiljaGubun
	 * wherever a period is picked. setJeonIlJongga checks it to move away from the minute period.
	 */
	public   static int m_iCurSelectChart = 0;
	/******************************************/

	public  static int QUERY_COUNT = 150;

	/**
	 * Each of the paired constants shares a value with its neighbour, for example TYPE_ID_FUTURE
	 * equals TYPE_ID_JUSIK equals 0, so the two names cannot be told apart by value.
	 */
	public static final int TYPE_ID_JUSIK = 0;
	public static final int TYPE_ID_FUTURE = TYPE_ID_JUSIK;
	public static final int TYPE_ID_KOSDAQ = 1;
	public static final int TYPE_ID_SEONMUL = TYPE_ID_KOSDAQ;
	public static final int TYPE_ID_KOSPI200 = 2;
	public static final int TYPE_ID_UPJONG = TYPE_ID_KOSPI200;
	public static final int TYPE_ID_KOSPI = 3;
	public static final int TYPE_ID_FOREIGN = TYPE_ID_KOSPI;

	// 색에 대한 정의
	public static final int LCOLOR_NUMBER_UP = Color.argb(255, 237, 0, 124);
	public static final int LCOLOR_NUMBER_DOWN = Color.argb(255, 29, 79, 222);
	public static final int LCOLOR_NUMBER_NORMAL = Color.argb(255, 44, 44, 44); // 2c2c2c
	/**
	 * Only ever set to null, in releaseView.
	 */
	public MarketRealtimeAdapter mMarketRtAdt;
	
	/**
	 * A label, despite its layout-style name. It is visible only in the previous-close mode set by
	 * setJeonIlJongga, and it also fills slot 9 of m_arrLabel, so data updates reach it.
	 */
	public SUILabel m_LayoutJiyeonDate;
	
	public SUIButton JisuAsia_Nikei_BTN;
	public SUIButton JisuAsia_Hangseng_BTN;
	public SUIButton JisuAsia_HangsengH_BTN;
	public SUIButton JisuAsia_Taiwan_BTN;
	public SUIButton JisuAsia_SimcheonJonghap_BTN; // 심천 종합
	public SUIButton JisuAsia_SanghaeJonghap_BTN; // 상해 종합
	public SUIButton JisuAsia_SanghaeB_BTN; //상해 B
	public SUIButton JisuAsia_SimchunB_BTN; //심천 B
	public SUIButton JisuAsia_India_BTN;
	public SUIButton JisuAsia_Austrailia_BTN;
	public SUIButton JisuAsia_CSI300_BTN;
	public SUIButton JisuAsia_SanghaeA_BTN;

	/**
	 * The four period buttons, for minute, day, week and month. changeBtn highlights one of them
	 * by giving it the v_jisu_btn background and white text.
	 */
	public SUIButton m_JisuMinBtn; //차트용 버튼
	public SUIButton m_JisuDayBtn; //차트용 버튼
	public SUIButton m_JisuWeekBtn;  //차트용 버튼
	public SUIButton m_JisuMonthBtn;  //차트용 버튼

	/**
	 * Index codes for the twelve index buttons. onClick stores one of them in JONGMOK_PARTS,
	 * setJongmokCode turns it into the request code, and setJyyeonSiseLabel switches on it to pick
	 * the delay notice.
	 */
	public final int NIKEI = 5;
	public final int HANGSENG = 6;
	public final int HANGSENGH = 7;
	public final int TAIWAN = 8;
	public final int SIMCHEON = 9;
	public final int SANGHAE = 10;
	public final int SANGHAEB = 11;
	public final int SIMCHUNB = 12;
	public final int INDIA = 13;
	public final int AUS = 14;
	/**
	 * The values jump from 14 to 28 and 29, so code that loops over these codes cannot assume a
	 * contiguous range.
	 */
	public final int CSI = 28;
	public final int SANGHAEA = 29;

	public SUILabel m_LabCurrentCoast;
	public SUILabel m_LabYesterdayRate;
	public SUILabel m_LabFluctuation;

	public SUILabel m_LabDate;

	public SUILabel m_LabTime;

	public SUILabel m_LabSiga;

	public SUILabel m_LabGoga;

	public SUILabel m_LabJeoga;

	public SUILabel m_LabDealVolume;
	public SUILabel m_LabJisooFluctuationDealVolume_cheonju;

	public SUIImage m_ImgJisooFluctuationSignBackgroundImage;
	public SUIImage m_ImgJisooFluctuationYesterdayRateSign;

	public LinearLayout m_LayoutDate;

	public SUICustomChartView m_ChartJisooFluctuation;
	public View m_cheonjuBlankView;
	public View m_MchartMarketJisooChart;

	public LinearLayout m_LayoutMarketJisooFluctuation;

	/**
	 * The toggle between chart mode (checked) and table mode (unchecked). It starts checked in
	 * initJisuAsia, which matches the chart being visible and the table hidden at startup.
	 */
	public SUIToggleButton m_TgbtnMarketJisooFluctuationChartTable;

	public LinearLayout paramsdealVolumeLayout;
	public LinearLayout paramsdealVolumeCheonjuLayout;

	public LinearLayout m_LayoutRadio;

	/**
	 * The chart controller is kept as a TTSNetDataController and bound to the chart view. The
	 * label and table controllers are DataControllers whose m_ioName OnReceivePacket uses to tell
	 * their replies apart.
	 */
	public TTSNetDataController mNDCJongmokNormalChart = null;
	public DataController mNDCJongmokNormalTable = null;

	public DataController mNDCJongmokNormalLabel = null;

	public MTSChartConfig m_mtsChartConfig;

	/**
	 * Created empty in initJisuAsia and cleared in releaseView. No other method here reads it or
	 * writes to it.
	 */
	public HashMap<String, String> m_mapForeignJisu = null;

	public TableData m_listJisuData = null;

	/**
	 * Ten labels in a fixed slot order, filled by initArrayLabel. The data manager writes label
	 * and realtime values into them by position, so the order is part of the contract with
	 * CommonJisuDataManager.
	 */
	public SUILabel[] m_arrLabel = null;

	public View tableview;

	public SUIScrollTable m_SctblJisooList;
	public SUILabel m_JiyeonSise;

	public SUILabel m_SigaLabel;
	public SUILabel m_GogaLabel;
	public SUILabel m_JeogaLabel;
	public SUILabel m_GeoraryangLabel;

	/**
	 * Paging gate. It is set true when a label or table reply arrives (message 84) and in
	 * onViewMove, and onScrollEnd sends a next-page request only while it is true, then clears it.
	 * One scroll-to-end therefore produces at most one requestMore until the next reply.
	 */
	public boolean mbEnd;

	/**
	 * Neither of these tables is read in this class. setRefresh and setTable build a fresh
	 * FidTable on each call instead.
	 */
	public FidTable NormalTableGridData = new FidTable();
	public FidTable NormalLabelGridData = new FidTable();
	/**
	 * The index code currently on screen, one of the constants above, and NIKEI until a button is
	 * clicked. Every request and every reply handler passes it through
	 * m_JisuDataManager.setJongmokCode, so changing it redirects all three data streams.
	 */
	public int JONGMOK_PARTS = NIKEI;
	/**
	 * Created in initJisuAsia before initSctblNormal and before any request. It holds the logic
	 * for request codes, chart periods, table setup and reply parsing that this screen delegates
	 * to.
	 */
	public CommonJisuDataManager m_JisuDataManager;

	public ImageView m_ImgHLeftArrow;
	public ImageView m_ImgHRightArrow;
	/**
	 * The upper horizontal scroller for the index buttons, with its two arrow images. The lower
	 * scroller and its arrows follow below.
	 */
	public SUIArrowHScrollView  m_HScrollArrow;

	//하단 스크롤바
	public ImageView m_ImgDLeftArrow;
	public ImageView m_ImgDRightArrow;
	public SUIArrowHScrollView  m_DScrollArrow;
	

	/*======================================================================== 
	* >>>  Etc Function                                                                                 
	*========================================================================*/


	private void setDC() 
	{
		// The io names passed here must match the strings OnReceivePacket compares against
		// m_ioName, or label and table replies will not be routed. The label and table controllers
		// are created with 1, the chart controller with 4.
		mNDCJongmokNormalLabel = (DataController) createController(1, "M 0203 00100000");	// 라벨
		mNDCJongmokNormalTable = (DataController) createController(1, "M 0204 00100000");	// 테이블
		mNDCJongmokNormalChart = createController(4,
		"C 0205 00100000");    // 차트데이터	

		// This binds the chart view to its controller under the same io name. It needs
		// m_ChartJisooFluctuation, so setDC must run after initJisuAsia has looked the chart up.
		m_ChartJisooFluctuation.setChartControl(mNDCJongmokNormalChart,"C 0205 00100000" );
	}

	/*======================================================================== 
	* >>>  Call Back                                                                                
	*========================================================================*/
	@Override
		public int OnReceivePacket(
				int nMessageCode, Object pParamA, Object pParamB)
		{
			// While paused, packets are passed to the base class without touching any view, so
			// labels, table and chart are not updated in the background.
			if (statePaused == lifecycleState)
			{
				return super.OnReceivePacket(nMessageCode, pParamA, pParamB);
			}

			// Only three message codes are handled here. Every other code, and every handled code
			// after its case runs, goes on to super.OnReceivePacket.
			switch (nMessageCode)
			{
			/////////////////////////////////////////////////////////////////////////
			case 67 :		{//TR 이 들어왔을때.
				// Chart TR data is applied to the chart by the data manager, and pParamB is cast
				// to the chart controller type.
				m_JisuDataManager.updateChartTR(nMessageCode, pParamA, (TTSNetDataController)pParamB, m_ChartJisooFluctuation);
			}break;
			/////////////////////////////////////////////////////////////////////////
			case 82:	{//rt 리얼타임 받는다.
				// One realtime packet feeds two places: first the chart, then the label slots and
				// the two sign images for the index currently in JONGMOK_PARTS.
				m_JisuDataManager.updateChartRT(nMessageCode,(MTSRealtimePacket) pParamA, m_ChartJisooFluctuation);
				m_JisuDataManager.processReatTime((MTSRealtimePacket)pParamA, JONGMOK_PARTS, m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage, m_ImgJisooFluctuationYesterdayRateSign);

			}break;
			/////////////////////////////////////////////////////////////////////////
			case 84:	{
				// The controller that finished a request. Its io name decides whether the reply
				// fills the label panel or the table.
				DataController dc = ((DataController) pParamB);
				// The request code is rebuilt from JONGMOK_PARTS and passed along, so the reply is
				// applied for the index selected now rather than the one selected when the request
				// was sent.
				if (dc.m_ioName.equals("M 0203 00100000")) // 라벨
				{

					m_JisuDataManager.updateJisooLabel(dc, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_arrLabel, m_ImgJisooFluctuationSignBackgroundImage,m_ImgJisooFluctuationYesterdayRateSign);
				}
				else if (dc.m_ioName.equals("M 0204 00100000")) // 테이블
				{

					m_JisuDataManager.updateJisooTable(dc, m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), m_listJisuData, m_SctblJisooList);
				}
				// This runs after either reply, and even when m_ioName matches neither string. It
				// reopens the paging gate so the next scroll-to-end may ask for more rows.
				mbEnd = true;
			}break;
			//////////////////////////////////////////////////////////////////////////
				}				
			// Handled codes fall through to the base class as well, so base-class processing of
			// 67, 82 and 84 still happens.
			return super.OnReceivePacket(nMessageCode, pParamA, pParamB);		
		}

	/*======================================================================== 
	* >>>  Init & Other                                                                                 
	*======================================================================== */

	private void setChartConfig()
	{
		// Moving-average periods for the chart: five lines at 5, 10, 20, 60 and 120, and a sixth
		// set to 0.
		m_mtsChartConfig.MA1_Period = 5 ;
		m_mtsChartConfig.MA2_Period = 10 ;
		m_mtsChartConfig.MA3_Period = 20 ;
		m_mtsChartConfig.MA4_Period = 60 ;
		m_mtsChartConfig.MA5_Period = 120 ;
		m_mtsChartConfig.MA6_Period = 0  ;
		// The config is only applied to the chart here, so later changes to m_mtsChartConfig
		// fields have no effect until SetConfig is called again.
		m_ChartJisooFluctuation.SetConfig(m_mtsChartConfig);
	}


	/**
	 * Mode used for NIKEI and TAIWAN. It shows the 20-minute delay notice and the date/time row,
	 * keeps the minute-period button available, hides the previous-close label, and uses the first
	 * radio background.
	 */
	private void setJiyeonSise() {
		m_JiyeonSise.setText(" * 20분 지연시세");
		m_LayoutDate.setVisibility(LinearLayout.VISIBLE);
		m_JisuMinBtn.setVisibility(View.VISIBLE);
		m_LayoutJiyeonDate.setVisibility(LinearLayout.GONE);
		m_LayoutRadio.setBackgroundResource(R.drawable.v_jisu_list_bg);
	}
	/**
	 * The same layout as setJiyeonSise, with only the notice text changed to the 15-minute one.
	 */
	private void set15JiyeonSise() {
		m_JiyeonSise.setText(" * 15분 지연시세");
		m_LayoutDate.setVisibility(LinearLayout.VISIBLE);
		m_JisuMinBtn.setVisibility(View.VISIBLE);
		m_LayoutJiyeonDate.setVisibility(LinearLayout.GONE);
		m_LayoutRadio.setBackgroundResource(R.drawable.v_jisu_list_bg);
	}
	/**
	 * Mode used for SIMCHUNB, INDIA and AUS. It clears the notice, swaps the date/time row for the
	 * previous-close label, hides the minute button and uses the second radio background.
	 */
	private void setJeonIlJongga() {
		m_JiyeonSise.setText("");
		m_LayoutDate.setVisibility(LinearLayout.GONE);
		m_LayoutJiyeonDate.setVisibility(LinearLayout.VISIBLE);
		m_JisuMinBtn.setVisibility(View.GONE);
		m_LayoutRadio.setBackgroundResource(R.drawable.v_jisu_list_bg2);

		// The minute period cannot be chosen in this mode, so a saved or current minute selection
		// (0) is moved to day (1). The new value is persisted and queried through setChart, then
		// mirrored into chartIiljaGubun and the button styles. For example, INDIA clicked while on
		// minute becomes day; while on week it stays week.
		if(m_iCurSelectChart == 0) {
			m_iCurSelectChart = 1;
			setChart(m_iCurSelectChart);
			chartIiljaGubun = m_iCurSelectChart;
			changeBtn(chartIiljaGubun);
		}
	}


	/**
	 * Chooses the delay notice and layout for an index code. Codes not listed fall to default and
	 * leave the current notice and layout unchanged.
	 */
	private void setJyyeonSiseLabel(int _jongmokCode)
	{
		switch(_jongmokCode)
		{
		case NIKEI:
		case TAIWAN: {
			setJiyeonSise();
		} break;

		// Example: AUS (14) falls in this group, so setJeonIlJongga runs and, if the period was 0,
		// it becomes 1.
		case SIMCHUNB:
		case INDIA:
		case AUS: {
			setJeonIlJongga();
		} break;
		// This case and the next group both end in set15JiyeonSise, so CSI, SANGHAEA, HANGSENG,
		// HANGSENGH, SIMCHEON, SANGHAE and SANGHAEB all show the 15-minute notice.
		case CSI:
		case SANGHAEA:
		{
			set15JiyeonSise();
		}break;
		case HANGSENG:
		case HANGSENGH:
		case SIMCHEON:
		case SANGHAE:
		case SANGHAEB:
		{
			set15JiyeonSise();
		}break;
		default:
			break;
		}
	}
	/**
	 * Sets both upper arrow images to a 38 dp height, then shows or hides each one whenever the
	 * upper scroller reports a change of arrow state.
	 */
	private void setArrowImg() {
		
		// The height is written into the view's existing LayoutParams, and setLayoutParams is
		// called so the new height is applied.
		ViewGroup.LayoutParams lpLeft = m_ImgHLeftArrow.getLayoutParams();
		lpLeft.height = DisplayScale.dpToPixel(38);
		m_ImgHLeftArrow.setLayoutParams(lpLeft);
		
		ViewGroup.LayoutParams lpRight = m_ImgHRightArrow.getLayoutParams();
		lpRight.height = DisplayScale.dpToPixel(38);
		m_ImgHRightArrow.setLayoutParams(lpRight);
		

		// Each of the four reported states maps to a visibility for the left and right arrows.
		// INVISIBLE keeps each arrow's space, so the scroller does not shift as arrows appear or
		// disappear. Unknown states leave both arrows as they are.
		m_HScrollArrow.setListener(new LLUIArrowHScrollView.OnChangeArrowListener() {
			@Override
			public boolean onChangeArrow(int iKind) {

				switch (iKind) {
				case LLUIArrowHScrollView.ARROW_L_ON_R_OFF: {
					// left arrow
					m_ImgHLeftArrow.setVisibility(ImageView.VISIBLE);
					m_ImgHRightArrow.setVisibility(ImageView.INVISIBLE);
				}
				break;
				case LLUIArrowHScrollView.ARROW_L_OFF_R_ON: {
					// right arrow
					m_ImgHLeftArrow.setVisibility(ImageView.INVISIBLE);
					m_ImgHRightArrow.setVisibility(ImageView.VISIBLE);
				}
				break;
				case LLUIArrowHScrollView.ARROW_L_ON_R_ON: {
					m_ImgHLeftArrow.setVisibility(ImageView.VISIBLE);
					m_ImgHRightArrow.setVisibility(ImageView.VISIBLE);
				}
				break;
				case LLUIArrowHScrollView.ARROW_L_OFF_R_OFF: {
					m_ImgHLeftArrow.setVisibility(ImageView.INVISIBLE);
					m_ImgHRightArrow.setVisibility(ImageView.INVISIBLE);
				}
				break;
				default: {

				}
				break;
				}
				// Returns true for every state, including states it does not recognise.
				return true;
			}
		});
	}	
	/**
	 * The same wiring as setArrowImg, for the lower scroller and its own pair of arrow images.
	 */
	private void setDownArrowImg() {
		
		ViewGroup.LayoutParams lpLeft = m_ImgDLeftArrow.getLayoutParams();
		lpLeft.height = DisplayScale.dpToPixel(38);
		m_ImgDLeftArrow.setLayoutParams(lpLeft);
		
		ViewGroup.LayoutParams lpRight = m_ImgDRightArrow.getLayoutParams();
		lpRight.height = DisplayScale.dpToPixel(38);
		m_ImgDRightArrow.setLayoutParams(lpRight);
		
		

		// The lower scroller's state changes affect only the D-prefixed arrows, so the two
		// scrollers never change each other's arrows.
		m_DScrollArrow.setListener(new LLUIArrowHScrollView.OnChangeArrowListener() {
			@Override
			public boolean onChangeArrow(int iKind) {

				switch (iKind) {
				case LLUIArrowHScrollView.ARROW_L_ON_R_OFF: {
					// left arrow
					m_ImgDLeftArrow.setVisibility(ImageView.VISIBLE);
					m_ImgDRightArrow.setVisibility(ImageView.INVISIBLE);
				}
				break;
				case LLUIArrowHScrollView.ARROW_L_OFF_R_ON: {
					// right arrow
					m_ImgDLeftArrow.setVisibility(ImageView.INVISIBLE);
					m_ImgDRightArrow.setVisibility(ImageView.VISIBLE);
				}
				break;
				case LLUIArrowHScrollView.ARROW_L_ON_R_ON: {
					m_ImgDLeftArrow.setVisibility(ImageView.VISIBLE);
					m_ImgDRightArrow.setVisibility(ImageView.VISIBLE);
				}
				break;
				case LLUIArrowHScrollView.ARROW_L_OFF_R_OFF: {
					m_ImgDLeftArrow.setVisibility(ImageView.INVISIBLE);
					m_ImgDRightArrow.setVisibility(ImageView.INVISIBLE);
				}
				break;
				default: {

				}
				break;
				}
				return true;
			}
		});
	}
	/**
	 * Fills the ten label slots in the order the data manager reads them: price, change, rate,
	 * open, high, low, volume, date, time, and previous-close date. Moving an entry here changes
	 * which view receives which value.
	 */
	private void initArrayLabel()
	{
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
		// Slot 9 is m_LayoutJiyeonDate, which is shown only in previous-close mode but is written
		// to in every mode.
		m_arrLabel[9] = m_LayoutJiyeonDate;
	}



	/**
	 * Configures the table from parameters filled in by the data manager and registers this
	 * activity for its scroll events. It needs m_JisuDataManager and m_SctblJisooList, so it runs
	 * after initJisuAsia in setupView.
	 */
	private void initSctblNormal()
	{
		SUIScrollTableParam param = new SUIScrollTableParam();
		
		// The data manager fills the parameter object before it is handed to the table, so the
		// column layout comes from CommonJisuDataManager.
		m_JisuDataManager.initSctblParam(param);
		m_SctblJisooList.setInitValue(param);
		m_SctblJisooList.setOnLUITableListener(this);

	}
	/**
	 * Persists the period index, then queries the chart for the current index, with the date and
	 * interval derived from that period. Example: index 2 is stored under
	 * KEY_PREF_SNF_JISU_ASIA_CHART_INDEX, and the next initJisuAsia starts on the week period.
	 */
	private void setChart(int iPeriodIndex)
	{
		// Saved before the query, so the chosen period is remembered even if the query itself
		// fails.
		m_SharedPreference.putInt(KEY_PREF_SNF_JISU_ASIA_CHART_INDEX, iPeriodIndex);
		m_SharedPreference.commit();
		
		// The code comes from JONGMOK_PARTS as it is at call time, so set JONGMOK_PARTS first when
		// switching index and period together.
		m_ChartJisooFluctuation.Query(
				3,
				m_JisuDataManager.setJongmokCode(JONGMOK_PARTS),
				m_JisuDataManager.getChartDate(iPeriodIndex),
				m_JisuDataManager.getChartInterval(iPeriodIndex));
	}
	/*======================================================================== 
	* >>>  Event For Callback                                                                                  
	*========================================================================*/

	private void changeBtn(int btnselect)
	{
		// Stores the selection, then gives the selected period button the v_jisu_btn background
		// and white text and clears the others. Values outside 0 to 3 change only chartIiljaGubun.
		chartIiljaGubun = btnselect;
		switch(btnselect)
		{
		// Cases 0 to 2 do not set the month button's text colour inside the case; they break to
		// the shared line after the switch, which sets it to black.
		case 0:

			m_JisuMinBtn.setBackgroundResource(R.drawable.v_jisu_btn);
			m_JisuDayBtn.setBackgroundResource(0);
			m_JisuWeekBtn.setBackgroundResource(0);
			m_JisuMonthBtn.setBackgroundResource(0);

			m_JisuMinBtn.setTextColorID(R.color.white);
			m_JisuDayBtn.setTextColorID(R.color.black);
			m_JisuWeekBtn.setTextColorID(R.color.black);

			break;
		case 1:

			m_JisuMinBtn.setBackgroundResource(0);
			m_JisuDayBtn.setBackgroundResource(R.drawable.v_jisu_btn);
			m_JisuWeekBtn.setBackgroundResource(0);
			m_JisuMonthBtn.setBackgroundResource(0);

			m_JisuMinBtn.setTextColorID(R.color.black);
			m_JisuDayBtn.setTextColorID(R.color.white);
			m_JisuWeekBtn.setTextColorID(R.color.black);

			break;
		case 2:

			m_JisuMinBtn.setBackgroundResource(0);
			m_JisuDayBtn.setBackgroundResource(0);
			m_JisuWeekBtn.setBackgroundResource(R.drawable.v_jisu_btn);
			m_JisuMonthBtn.setBackgroundResource(0);

			m_JisuMinBtn.setTextColorID(R.color.black);
			m_JisuDayBtn.setTextColorID(R.color.black);
			m_JisuWeekBtn.setTextColorID(R.color.white);

			break;
		// Case 3 sets the month text to white and returns before the shared black line, so the
		// month button keeps its highlight colour.
		case 3:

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
	 * Called for many fields in releaseView, with an empty body.
	 */
	private void deleteObj(Object obj){}

	// 요청 갯수 초과 조회
	private void NextQuery(){
		// Asks the table controller for the next QUERY_COUNT rows. It is reached only through
		// onScrollEnd while mbEnd is true.
		mNDCJongmokNormalTable.requestMore(QUERY_COUNT);
	}

	/**
	 * Re-requests everything for the current index: the label row, a full first table page, and
	 * the chart for the current period. Each controller's reply comes back through
	 * OnReceivePacket.
	 */
	private void setRefresh( )
	{
		FidTable f = new FidTable();

		// The code is computed once and used both as the request key and as the third argument,
		// which ties the label reply to this index.
		String tmpJongmok = m_JisuDataManager.setJongmokCode(JONGMOK_PARTS);

		// One row is enough for the label panel.
		mNDCJongmokNormalLabel.requestData(tmpJongmok, f.formatRow(1), tmpJongmok);

		setTable();
		// The chart uses chartIiljaGubun, the stored period, so an index switch keeps the period
		// that was already chosen.
		setChart(chartIiljaGubun);
	}

	private void setTable()
	{
		FidTable f = new FidTable();
		// Starts a fresh table of QUERY_COUNT rows, 150 by default. Further pages come from
		// NextQuery.
		mNDCJongmokNormalTable.requestData( m_JisuDataManager.setJongmokCode(JONGMOK_PARTS), f.formatRow(QUERY_COUNT), null);
	}


	/*======================================================================== 
	* >>>  Super Event Call Function                                                                                
	*========================================================================*/


	/**
	 * 요청정보를 정리하는 메소드
	 */
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// The base class runs its setup first, then the layout is set so that the findViewById
		// calls in initJisuAsia can find their views.
		super.setupView(); // super 먼저
		setContentView(R.layout.v_market_jisoo_asia);
		initJisuAsia();
		// Controllers are created after initJisuAsia because setDC binds the chart view that
		// initJisuAsia looks up.
		setDC();
		// The data manager and the table exist by now, and both are needed to build the table
		// parameters.
		initSctblNormal();
	}

	/**
	 * 해제할 뷰 객체 해제
	 * @throws InvocationTargetException 
	 * @throws NoSuchMethodException 
	 * @throws IllegalAccessException 
	 */
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Drops the controllers and the views this screen holds before the base class releases its
		// own resources. Each removeAllViews runs only when the layout is non-null, and each field
		// is set to null either way.
		mMarketRtAdt = null;

		mNDCJongmokNormalLabel = null;
		mNDCJongmokNormalTable = null;
		mNDCJongmokNormalChart = null;
		
		{ if (m_LayoutRadio != null) m_LayoutRadio.removeAllViews();m_LayoutRadio = null; }
		deleteObj(m_ImgJisooFluctuationSignBackgroundImage);
		deleteObj(m_ImgJisooFluctuationYesterdayRateSign);
		
		deleteObj(m_MchartMarketJisooChart);
		// The null assignment sits outside the if, as in the other one-line release statements.
		if (m_LayoutMarketJisooFluctuation != null) m_LayoutMarketJisooFluctuation.removeAllViews(); m_LayoutMarketJisooFluctuation = null;

		deleteObj(m_SctblJisooList);
		deleteObj(m_TgbtnMarketJisooFluctuationChartTable);
		
		deleteObj(JisuAsia_Nikei_BTN);
		deleteObj(JisuAsia_Hangseng_BTN);
		deleteObj(JisuAsia_CSI300_BTN);
		deleteObj(JisuAsia_SanghaeA_BTN);
		deleteObj(JisuAsia_HangsengH_BTN);
		deleteObj(JisuAsia_Taiwan_BTN);
		deleteObj(JisuAsia_SimcheonJonghap_BTN);
		deleteObj(JisuAsia_SanghaeJonghap_BTN);
		deleteObj(JisuAsia_SanghaeB_BTN);
		deleteObj(JisuAsia_SimchunB_BTN);
		deleteObj(JisuAsia_India_BTN);
		deleteObj(JisuAsia_Austrailia_BTN);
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
		
		// The map is cleared before the reference is dropped, and only if initJisuAsia ever
		// created it.
		if (m_mapForeignJisu != null)
		{
			m_mapForeignJisu.clear();
			m_mapForeignJisu = null;
		}

		deleteObj(m_listJisuData);
		
		// Each slot is set to null before the array itself is dropped, so other holders of the
		// array see empty slots.
		if (m_arrLabel != null)
		{
			for (int i = 0; i < m_arrLabel.length; i++)
				m_arrLabel[i] = null;
		}
		m_arrLabel = null;
		
		deleteObj(m_JisuDataManager);

		deleteObj(tableview);
		// The two volume layouts are emptied and set to null here, in the same pattern as the
		// radio layout.
		if (null != paramsdealVolumeLayout) paramsdealVolumeLayout.removeAllViews(); paramsdealVolumeLayout = null; 
		if (null != paramsdealVolumeCheonjuLayout) paramsdealVolumeCheonjuLayout.removeAllViews(); paramsdealVolumeCheonjuLayout = null; 
		// The base-class release runs last, after this screen's fields are dropped.
		super.releaseView();
	}

	@Override
	public void onCheckedChanged(CompoundButton toggButton, boolean isChecked) {
		// Only the chart/table toggle is handled; other compound buttons do nothing here.
		if (toggButton.equals(m_TgbtnMarketJisooFluctuationChartTable)) {
			// Chart mode shows the chart and the period buttons, hides the table and its
			// container, and queries the chart again for the stored period.
			if (isChecked) {
				m_ChartJisooFluctuation.setVisibility(SUICustomChartView.VISIBLE);
				m_LayoutRadio.setVisibility(LinearLayout.VISIBLE);
				m_SctblJisooList.setVisibility(SUIScrollTable.GONE);

				tableview.setVisibility(View.GONE);
				// Re-querying on every switch to chart mode makes the chart show the current index
				// even if the index changed while the table was visible.
				setChart(chartIiljaGubun);
				
			} else {
				m_ChartJisooFluctuation.setVisibility(SUICustomChartView.GONE);
				m_LayoutRadio.setVisibility(LinearLayout.GONE);
				m_SctblJisooList.setVisibility(SUIScrollTable.VISIBLE);

				tableview.setVisibility(View.VISIBLE);
				// Table mode starts from a fresh first page for the current index. Further pages
				// come through onScrollEnd.
				setTable();
			}	
		}

	}

	private void initJisuAsia()
	{

		// Opens this screen's chart-setting preferences. The stored period index becomes both
		// m_iCurSelectChart and chartIiljaGubun before changeBtn styles the buttons from it.
		m_SharedPreference = viewPrefs.getViewSharedPreference("CONF_JISU_CHART_SETTING");
		// getInt is called without a default value, so what it returns for a missing key depends
		// on PreferenceStore.
		m_iCurSelectChart = m_SharedPreference.getInt(KEY_PREF_SNF_JISU_ASIA_CHART_INDEX);
		chartIiljaGubun = m_iCurSelectChart;

		//findViews
		////////////////////////////////////////////////////////////////////////////////////////////////////////
		m_LayoutMarketJisooFluctuation = (LinearLayout) findViewById(R.id.Market_Jisoo_FluctuationLayout);

		// Each index button is looked up from the main layout set in setupView, not from the
		// inflated fluctuation layout.
		JisuAsia_Nikei_BTN = (SUIButton) findViewById(R.id.JisuAsia_Nikei_BTN);
		JisuAsia_Hangseng_BTN = (SUIButton) findViewById(R.id.JisuAsia_Hangseng_BTN);
		JisuAsia_HangsengH_BTN = (SUIButton) findViewById(R.id.JisuAsia_HangsengH_BTN);
		JisuAsia_Taiwan_BTN = (SUIButton) findViewById(R.id.JisuAsia_Taiwan_BTN);
		JisuAsia_SimcheonJonghap_BTN = (SUIButton) findViewById(R.id.JisuAsia_SimcheonJonghap_BTN);
		JisuAsia_SanghaeJonghap_BTN = (SUIButton) findViewById(R.id.JisuAsia_SanghaeJonghap_BTN);
		JisuAsia_SanghaeB_BTN = (SUIButton) findViewById(R.id.JisuAsia_SanghaeB_BTN);
		JisuAsia_SimchunB_BTN = (SUIButton) findViewById(R.id.JisuAsia_SimchunB_BTN);
		JisuAsia_India_BTN = (SUIButton) findViewById(R.id.JisuAsia_India_BTN);
		JisuAsia_Austrailia_BTN = (SUIButton) findViewById(R.id.JisuAsia_Austrailia_BTN);
		JisuAsia_CSI300_BTN = (SUIButton) findViewById(R.id.JisuAsia_CSI300_BTN);
		JisuAsia_SanghaeA_BTN = (SUIButton) findViewById(R.id.JisuAsia_SanghaeA_BTN);

		//setListener
		/////////////////////////////////////////////////////////////////////////////////////////////////////
		JisuAsia_Nikei_BTN.setOnClickListener(this);
		// The same listener (this) serves all twelve buttons, and onClick tells them apart by
		// equals.
		JisuAsia_Hangseng_BTN.setOnClickListener(this);
		JisuAsia_HangsengH_BTN.setOnClickListener(this);
		JisuAsia_Taiwan_BTN.setOnClickListener(this);
		JisuAsia_SimcheonJonghap_BTN.setOnClickListener(this);
		JisuAsia_SanghaeJonghap_BTN.setOnClickListener(this);
		JisuAsia_SanghaeB_BTN.setOnClickListener(this);
		JisuAsia_SimchunB_BTN.setOnClickListener(this);
		JisuAsia_India_BTN.setOnClickListener(this);
		JisuAsia_Austrailia_BTN.setOnClickListener(this);
		JisuAsia_CSI300_BTN.setOnClickListener(this);
		JisuAsia_SanghaeA_BTN.setOnClickListener(this);

		// Start state matches JONGMOK_PARTS = NIKEI set further down: the NIKEI button has the
		// enable background and black text, and the rest have the disable background and gray
		// text.
		JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
		JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
		JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

		JisuAsia_Nikei_BTN.setTextColor(Color.BLACK);
		JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
		JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
		JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
		JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
		JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
		JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
		JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
		JisuAsia_India_BTN.setTextColor(Color.GRAY);
		JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
		JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
		JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		// Three buttons get explicit text sizes of 13, 13 and 14, while the others keep the size
		// from the layout.
		JisuAsia_SimcheonJonghap_BTN.setTextSize(13);
		JisuAsia_SanghaeJonghap_BTN.setTextSize(13);
		JisuAsia_CSI300_BTN.setTextSize(14);
		

		// init
		/////////////////////////////////////////////////////////////////////////////////////////////////////
		
		// 지연시세 및 해외지수 종목명 
		final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The quote panel is inflated from its own layout and added to
		// Market_Jisoo_FluctuationLayout. The labels, table, toggle and chart below are looked up
		// inside this inflated view.
		View jisooFluctuationLayout = mInflater.inflate(
				R.layout.v_market_jisoo_fluctuation, null);
		// The panel must be added before the findViewById calls that follow on the activity, such
		// as tableview, because those search the whole window.
		m_LayoutMarketJisooFluctuation.addView(jisooFluctuationLayout);

		m_JiyeonSise = ((SUILabel) jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuation_JiyeonSise));
		m_JiyeonSise.setTextColor(Color.rgb(180, 180, 180));
		m_JiyeonSise.setFont(FontFactory.createFont(15));

		m_SctblJisooList = (SUIScrollTable) jisooFluctuationLayout
				.findViewById(R.id.SctblJisooList);

		// 라벨
		m_LabCurrentCoast = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationCurrentCoast);
		m_LabYesterdayRate = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationYesterdayRate);
		m_LabFluctuation = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationFluctuation);
		
		m_LayoutDate = (LinearLayout) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationDateLayout);
		m_LayoutJiyeonDate = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationJiyeonDateLayout);
		m_LayoutJiyeonDate.setFont(FontFactory.createFont(13));
		m_LayoutJiyeonDate.setTextColor(Color.rgb(70, 88, 135));
		m_LayoutJiyeonDate.setGravity(Gravity.CENTER);
		// setFormatter is given plain integer codes here and below, each chosen per label.
		m_LayoutJiyeonDate.setFormatter(8192);
		
		m_LabDate = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationDate);
		m_LabDate.setFont(FontFactory.createFont(13));
		m_LabDate.setTextColor(Color.rgb(70, 88, 135));
		m_LabDate.setGravity(Gravity.CENTER);
		m_LabDate.setFormatter(32768);
		
		m_LabTime = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationTime);
		m_LabTime.setFont(FontFactory.createFont(13));
		m_LabTime.setTextColor(Color.rgb(70, 88, 135));
		
		m_LabSiga = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationSiga);
		m_LabGoga = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationGoga);
		m_LabJeoga = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationJeoga);
		m_LabDealVolume = (SUILabel) jisooFluctuationLayout
				.findViewById(R.id.LabJisooFluctuationDealVolume);
		// The current value uses the largest font (25, bold), the rate and change use 18, and the
		// captions below use 15.
		m_LabCurrentCoast.setFont(FontFactory.createFont(25));
		m_LabCurrentCoast.setBold();
		m_LabYesterdayRate.setFont(FontFactory.createFont(18));
		m_LabFluctuation.setFont(FontFactory.createFont(18));
		//fid에 따라 미리 색상 지정
		int labelColor=Color.rgb(255, 255, 255);
		m_SigaLabel = (SUILabel) jisooFluctuationLayout.findViewById(R.id.sijang_jisu_siga_label);
		m_GogaLabel = (SUILabel) jisooFluctuationLayout.findViewById(R.id.sijang_jisu_goga_label);
		m_JeogaLabel = (SUILabel) jisooFluctuationLayout.findViewById(R.id.sijang_jisu_jeoga_label);
		m_GeoraryangLabel = (SUILabel) jisooFluctuationLayout.findViewById(R.id.sijang_jisu_georaryang_label);
		m_SigaLabel.setTextColor(labelColor);
		m_GogaLabel.setTextColor(labelColor);
		m_JeogaLabel.setTextColor(labelColor);
		m_GeoraryangLabel.setTextColor(labelColor);

		m_SigaLabel.setFont(FontFactory.createFont(15));
		m_GogaLabel.setFont(FontFactory.createFont(15));
		m_JeogaLabel.setFont(FontFactory.createFont(15));
		m_GeoraryangLabel.setFont(FontFactory.createFont(15));
		
		m_LabCurrentCoast.setFormatter(5);
		m_LabYesterdayRate.setFormatter(4);
		m_LabFluctuation.setFormatter(20);
		m_LabSiga.setFormatter(5);
		m_LabGoga.setFormatter(5);
		m_LabJeoga.setFormatter(5);
		m_LabDealVolume
				.setFormatter(1029);

		// 토글
		m_TgbtnMarketJisooFluctuationChartTable = (SUIToggleButton) jisooFluctuationLayout
				.findViewById(R.id.ToBtnJisooFluctuationChartTable);
		// Two images are given for the toggle's two states.
		m_TgbtnMarketJisooFluctuationChartTable.setImage(
				R.drawable.v_toggle_chart2, R.drawable.v_toggle_hoga2);
		// The toggle starts checked, in chart mode, and the listener is attached after this call.
		m_TgbtnMarketJisooFluctuationChartTable.setChecked(true);
		m_TgbtnMarketJisooFluctuationChartTable
				.setOnCheckedChangeListener(this);

		// The table container starts hidden to match chart mode. onCheckedChanged shows it again
		// when the toggle is unchecked.
		tableview = findViewById(R.id.tableview);
		tableview.setVisibility(View.GONE);
		m_LabJisooFluctuationDealVolume_cheonju = (SUILabel) jisooFluctuationLayout.findViewById(R.id.LabJisooFluctuationDealVolume_cheonju);
		m_LabJisooFluctuationDealVolume_cheonju.setVisibility(LinearLayout.GONE);
		
		paramsdealVolumeLayout = (LinearLayout) findViewById(R.id.dealVolumeLayout);
		paramsdealVolumeCheonjuLayout = (LinearLayout) findViewById(R.id.dealVolumeCheonjuLayout);
		// The existing LayoutParams are cast to LinearLayout.LayoutParams to reach weight, which
		// assumes both layouts sit inside a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)paramsdealVolumeLayout.getLayoutParams();
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)paramsdealVolumeCheonjuLayout.getLayoutParams();
		// With weights of 157 and 0, the normal volume layout takes the shared space and the
		// second volume layout gets none of it.
		params.weight = 157.0f;
		params2.weight = 0.0f;
		
		paramsdealVolumeLayout.setLayoutParams(params);
		paramsdealVolumeCheonjuLayout.setLayoutParams(params2);
		

		// The padding is scaled for the display and is slightly uneven, with 10 on the left and 9
		// on the right.
		int leftMargine= DisplayScale.scaleXPixel(10);
		int rightMargine= DisplayScale.scaleXPixel(9);

		// This layout holds the period buttons. It is shown and hidden with the chart, and its
		// background changes between delay modes.
		m_LayoutRadio = (LinearLayout) findViewById(R.id.jisoo_radio_layout);
		m_LayoutRadio.setPadding(leftMargine, 0, rightMargine, 0);

		// Every period button first gets the highlight background, and changeBtn below then clears
		// all but the stored selection.
		m_JisuMinBtn = (SUIButton) findViewById(R.id.jisoo_min_btn);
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
		// Applies the period read from preferences, so the screen reopens on the last chosen
		// period.
		changeBtn(m_iCurSelectChart);


		// 이미지
		m_ImgJisooFluctuationSignBackgroundImage = (SUIImage) findViewById(R.id.ImgJisooFluctuationSignBackgroundImage);
		m_ImgJisooFluctuationYesterdayRateSign = (SUIImage) findViewById(R.id.ImgJisooFluctuationYesterdayRateSign);

		// 차트
		m_ChartJisooFluctuation = (SUICustomChartView) jisooFluctuationLayout
				.findViewById(R.id.ChartJisooFluctuation);
		// Chart text-size scaling and the zoom buttons are both turned off before the config is
		// applied.
		m_ChartJisooFluctuation.setEnableChartTextSize(false);


		// 초기 설정
		m_ChartJisooFluctuation.setZoomButton(false);
		m_LayoutMarketJisooFluctuation.setVisibility(LinearLayout.VISIBLE);
		m_ChartJisooFluctuation.setVisibility(SUICustomChartView.VISIBLE);
		// The config object must exist before setChartConfig, which writes into it and applies it
		// to the chart.
		m_mtsChartConfig = new MTSChartConfig();
		setChartConfig();

		m_LayoutRadio.setVisibility(LinearLayout.VISIBLE);
		m_SctblJisooList.setVisibility(SUIScrollTable.GONE);

		// Fresh containers for this screen: the map, and the table data that updateJisooTable
		// fills.
		m_mapForeignJisu = new HashMap<String, String>();
		m_listJisuData = new TableData();

		// The labels are looked up above, so the slot array can be filled now.
		initArrayLabel();
		//////////데이터 매니저 초기화
		m_JisuDataManager = new CommonJisuDataManager(this, 0);
		// 초기 종목 설정
		JONGMOK_PARTS = NIKEI;
		// The data manager is created before this call because setJeonIlJongga, reached for some
		// codes, queries the chart through it. NIKEI leads to setJiyeonSise, which queries
		// nothing.
		setJyyeonSiseLabel(NIKEI);
		
		// The arrow views are looked up before setArrowImg and setDownArrowImg, which use them
		// right away.
		m_HScrollArrow = (SUIArrowHScrollView) findViewById(R.id.jisu_hscroll);
		m_ImgHLeftArrow = (ImageView) findViewById(R.id.arrow_left);
		m_ImgHRightArrow = (ImageView) findViewById(R.id.arrow_right);
		
		//하단 스크롤바
		m_DScrollArrow = (SUIArrowHScrollView) findViewById(R.id.jisu_downscroll);
		m_ImgDLeftArrow = (ImageView)findViewById(R.id.down_arrow_left);
		m_ImgDRightArrow = (ImageView)findViewById(R.id.down_arrow_right);

		setArrowImg();
		setDownArrowImg();
	}

	/*======================================================================== 
	* >>>  Override                                                                                 
	*========================================================================*/


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause()
	{
		// The chart's reconnect routine runs before the activity is paused. onHandleMessage
		// repeats it and re-queries when message 1022 arrives.
		m_ChartJisooFluctuation.OnReconnect();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onViewMove(int iKind)
	{
		// The paging gate is reopened on every move, even when the kind is neither 0 nor 1 and no
		// refresh follows.
		mbEnd = true;
		// Only kinds 0 and 1 trigger a full refresh of label, table and chart for the current
		// index.
		if (iKind == 0
				|| iKind == 1) {
			setRefresh();
		}
		
	}
	
	/**
	 * 처리할 메시지 정의
	 */
	@Override
	public void onHandleMessage(Message _msg)
	{
		// Messages that arrive while paused are dropped, not queued.
		if (statePaused == lifecycleState)
		{
			return;
		}		
		
		// 재접속 요청
		if (_msg.what == 1022)
		{
			m_ChartJisooFluctuation.OnReconnect();
			// After a reconnect the chart is queried again for the stored period so it shows data
			// for the current index.
			setChart(chartIiljaGubun);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3, View _selView) {

	}

	@Override
	public void onHeaderCheckedChanged(LLUICheckButton checkBox, boolean bIsChecked, int iColumn) {

	}

	@Override
	public void onScrollEnd() {
		// The first scroll-to-end after a reply asks for more rows and closes the gate. Later
		// scroll-ends do nothing until message 84 or onViewMove reopens it.
		if (mbEnd) {
			NextQuery();
			mbEnd = false;
		}
	}

	@Override
	public void onClick(View v) {
		//종목변경
		if (v.equals(JisuAsia_Nikei_BTN)) {
			// Each index branch sets the code, then gives the clicked button the enable background
			// and black text and every other index button the disable background and gray text.
			JONGMOK_PARTS = NIKEI;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.BLACK);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_Hangseng_BTN)) {
			JONGMOK_PARTS = HANGSENG;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.BLACK);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);
			
		} else if (v.equals(JisuAsia_HangsengH_BTN)) {
			JONGMOK_PARTS = HANGSENGH;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.BLACK);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_Taiwan_BTN)) {
			JONGMOK_PARTS = TAIWAN;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.BLACK);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_SimcheonJonghap_BTN)) {
			JONGMOK_PARTS = SIMCHEON;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.BLACK);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_SanghaeJonghap_BTN)) {
			JONGMOK_PARTS = SANGHAE;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.BLACK);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_SanghaeB_BTN)) {
			JONGMOK_PARTS = SANGHAEB;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.BLACK);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_SimchunB_BTN)) {
			JONGMOK_PARTS = SIMCHUNB;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.BLACK);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_India_BTN)) {
			JONGMOK_PARTS = INDIA;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.BLACK);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_Austrailia_BTN)) {
			JONGMOK_PARTS = AUS;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.BLACK);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_CSI300_BTN)) {
			JONGMOK_PARTS = CSI;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.BLACK);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.GRAY);

		} else if (v.equals(JisuAsia_SanghaeA_BTN)) {
			JONGMOK_PARTS = SANGHAEA;
			
			JisuAsia_Nikei_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Hangseng_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_HangsengH_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Taiwan_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimcheonJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeJonghap_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SimchunB_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_India_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_Austrailia_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_CSI300_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_disable);
			JisuAsia_SanghaeA_BTN.setBackgroundResource(R.drawable.c_jisoo_btn_enable);

			JisuAsia_Nikei_BTN.setTextColor(Color.GRAY);
			JisuAsia_Hangseng_BTN.setTextColor(Color.GRAY);
			JisuAsia_HangsengH_BTN.setTextColor(Color.GRAY);
			JisuAsia_Taiwan_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimcheonJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeJonghap_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeB_BTN.setTextColor(Color.GRAY);
			JisuAsia_SimchunB_BTN.setTextColor(Color.GRAY);
			JisuAsia_India_BTN.setTextColor(Color.GRAY);
			JisuAsia_Austrailia_BTN.setTextColor(Color.GRAY);
			JisuAsia_CSI300_BTN.setTextColor(Color.GRAY);
			JisuAsia_SanghaeA_BTN.setTextColor(Color.BLACK);
		}
		// This, the delay-notice update and the final setRefresh run for every clicked view,
		// including the four period buttons.
		m_JisuDataManager.setChangeJongmok(true);		// 종목 바뀌었으므로 디폴트 종목 코드 설정을 위해
		// Re-evaluated on every click. Example: clicking INDIA runs setJeonIlJongga, which moves a
		// minute period (0) to day (1) and queries the chart before the period branches below.
		setJyyeonSiseLabel(JONGMOK_PARTS);

		// Each period button sets the shared static period, persists it and queries the chart
		// through setChart, mirrors it into chartIiljaGubun and restyles the four buttons.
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

		// The refresh uses the JONGMOK_PARTS and chartIiljaGubun just set above, so label, table
		// and chart are all requested for the final selection.
		setRefresh( );

	}
	}
