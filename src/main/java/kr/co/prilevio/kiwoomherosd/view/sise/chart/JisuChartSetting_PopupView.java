/*
 * Builds and runs a three-tab chart settings popup. The period tab edits moving-average or
 * minute/tick periods. The sub-indicator tab shows one to three parameter rows that change with
 * the chosen indicator. The line tab edits each indicator line's color and width and shows a live
 * preview. setupView inflates the layout, and initView wires the controls into maps keyed by row
 * index and creates the JisuChartConfig that holds every value. Each combo selection first writes
 * the on-screen rows of the previously shown item back into that config, tracked by the m_prev*
 * indices and the first-loading and init-mode flags, and then loads the new item. The title save
 * handler flushes each populated tab the same way, saves the config and runs the back-key action.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUITabBar;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUILabel;
import privovik.sui.SUINumberInput;
import privovik.sui.SUITabBar;
import privovik.sui.SUITabBarParam;

import rentebex.base.PopupActivity;

import unnamed.ObjectList;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

/**
 * Listens to its own tab bar, combos, period check buttons, color and width area clicks, and the
 * two line popups. The handlers keep nothing locally between callbacks, so all popup state lives
 * in the public fields below and is shared by every handler.
 */
public class JisuChartSetting_PopupView extends PopupActivity implements
		LLUITabBar.OnTabBarListener, HLUIComboButton.OnComboListener, View.OnClickListener,
		LLUICheckButton.OnCheckButtonListener,
		JonghapChartSetting_PopupView_LineSettingColorPopup.OnLineSettingColorPopup,
		JonghapChartSetting_PopupView_LineSettingWidth.OnLineSettingWidth {

	// View Object
	public LinearLayout m_LayCheckChartConfig_period;
	/**
	 * Container of the sub-indicator tab; onSelected for the tab bar makes it visible only while
	 * tab 1 is selected and hides it otherwise.
	 */
	public LinearLayout m_LayCheckChartConfig_SubIndicator;
	public LinearLayout m_LayCheckChartConfig_period_0;// 분차트, 틱차트일 경우
	public LinearLayout m_LayCheckChartConfig_period_1;// 이평선일 경우
	public LinearLayout m_LayCheckChartConfig_linesetting; // 라인설정
	
	/**
	 * Tab bar built in initTabBar with three buttons. Its selected index (0 period, 1 indicator, 2
	 * line) also decides which group of defaults setInitConfig resets, whichever reset button was
	 * pressed.
	 */
	public SUITabBar m_TabBar;
	public SUIComboButton m_ComPeriod; // 기간단위 콤보
	public SUIComboButton m_ComSubIndicator; // 보조지표 콤보
	public SUIComboButton m_ComLineSetting; // 지표라인설정
	
	public View view;

	/**
	 * Side labels next to the eight minute/tick rows and the six MA rows. setPeriodLabel writes a
	 * numbered title into each one, and the stripe painters color each label to match its row.
	 */
	public SUILabel m_LabPeriodEmpty[]; // 기간설정시 빈영역
	public SUILabel m_LabPeriodMAEmpty[]; // 이평선 설정시 빈영역
	
	// 공통 ==================================================================
	public static final int PERIOD_MA = 0;
	/**
	 * These values match the item order of arrPeriod, so a period combo index compares directly
	 * with them. PERIOD_MA selects the six-row MA map. Any other value uses the eight-row
	 * minute/tick map.
	 */
	public static final int PERIOD_MINUTE = 1;
	public static final int PERIOD_TICK = 2;

	// 콤보박스의 항목 설정.
	public static String[] arrPeriod = { "이동평균선", "분차트 단위", "틱차트 단위" };
	/**
	 * The item order in these arrays defines the combo indices passed to onSelected. It must stay
	 * aligned with the INDICATOR_* and LINE_* constants below, just as arrPeriod matches PERIOD_*.
	 */
	public static String[] arrSubIndicator = { "볼린져밴드", "매물대차트", "일목균형표",
			"Envelope", "MACD", "Stochastic Slow", "RSI", "이격도" };
	public static String[] arrLineSetting = { "이동평균선", "볼린져밴드", "일목균형표",
			"Envelope" };
	
	/**
	 * Last selected tab and combo indices. setRefresh re-selects the stored index of the current
	 * tab, and the tab handler reloads them when the indicator or line tab is revisited. The combo
	 * handler assigns them after the load call returns.
	 */
	public int m_icurTabIndex = 0;
	public int m_icurComPeriodIndex = 0;
	public int m_icurComSubIndicator = 0;
	public int m_icurComLineSettingIndex = 0;
	/**
	 * Index of the combo item whose values are on screen now. The save routines switch on these to
	 * pick which config fields receive the row values, so each one is updated only after that save
	 * has run. The indicator index starts at -1, which matches no case, so a save at that point
	 * only syncs.
	 */
	public int m_prevComPeriod = 0;
	public int m_prevComSubIndicator = -1;
	public int m_prevComLineSetting = 0;
	
	public boolean	m_bFirstLoadingPeriod = true; // 기간단위 최초로딩인지
	public boolean	m_bFirstLoadingIndicator = true; // 보조지표 최초로딩인지
	public boolean	m_bFirstLoadingLineSetting = true; // 지표라인설정 최초로딩인지
	/**
	 * Set once the indicator tab or the line tab has been filled at least once. onUserTitleClick
	 * saves a tab only when its flag is set, and onViewMove clears both flags each time the popup
	 * is shown.
	 */
	public boolean m_bFirstComIndicator = false;
	public boolean m_bFirstComLineSetting = false;
	/**
	 * Set by the matching reset button just before setInitConfig runs. The next setXControl call
	 * reads it, skips writing the old on-screen values over the freshly reset config, and then
	 * clears it. Without it, the reset defaults would be overwritten at once by the stale rows.
	 */
	public boolean m_bPeriodInitMode = false;
	public boolean m_bIndicatorInitMode = false;
	public boolean m_bLineSettingInitMode = false;

	// Chart Config ==========================================================
	public SUIButton m_BtnPeriodInit; // 기본값 초기화 버튼
	public SUIButton m_BtnIndicatorInit; // 기본값 초기화 버튼
	public SUIButton m_BtnLineSettingInit;// 기본값 초기화 버튼
	/**
	 * Holds every editable value: the period check and value arrays, plus the parameter object and
	 * the line color and width objects that setupView and setRefresh fetch from it. It is created
	 * at the end of initView, so nothing before that point may use it.
	 */
	public JisuChartConfig m_ChartConfig;
	/**
	 * Parameter object that setIndicatorControl and setPeriodMAValue read and that the save
	 * routines write. It is fetched again in setupView, setRefresh and setInitConfig, so
	 * references taken earlier can go stale after those calls.
	 */
	public MTSChartConfig m_curMTsChartConfig;
	public MTSChartLineConfig.MTSChartIndicatorColor mChartLineColorConfig;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mChartLineWidthConfig;
	/**
	 * Line config. It is created in initView only when none exists. On a line-tab reset it is
	 * replaced by the config's current line config, and its colors and widths are set back to
	 * default.
	 */
	public MTSChartLineConfig m_pLineConfig;
	public LinearLayout m_LayJonghapChartConfig; // 변경되는 layout
	public LinearLayout[] m_LayPeriod; // 변경되어야 되는 Period Layout
	public LinearLayout[] m_LayMA; // 변경되어야 되는 MA Layout
	public LinearLayout[] m_LayIndicator; // 변경되어야 되는 Indicator Layout
	public LinearLayout[] m_LayLineSetting; // 변경되어야 되는 LineSetting Layout
	public LinearLayout m_LayoutChartConfig_ComboPeriod; // ComBoBox가 있는 레이아웃
	public LinearLayout m_LayoutChartConfig_SubIndicator; // ComBoBox가 있는 레이아웃
	public LinearLayout m_LayoutChartConfig_LineSetting; // ComBoBox가 있는 레이아웃
	public LinearLayout m_LayoutBtnIndicatorInit;
	public LinearLayout m_LayoutBtnPeriodInit;
	public LinearLayout m_LayoutBtnLineSettingInit;


	public SUILabel[] m_arrLabChartConfig_SubIndicator_empty_left;
	public SUILabel[] m_arrLabChartConfig_SubIndicator_empty_right;

	/**
	 * Row controls keyed from 0: eight minute/tick rows, six MA rows, three indicator rows and six
	 * line rows. In both period maps row 0 holds a plain label instead of a check button, so that
	 * row cannot be switched off.
	 */
	public HashMap<Integer , PairControlInfo> m_mapPeriodControl;
	public HashMap<Integer , PairControlInfo> m_mapPeriodControl_MA;
	public HashMap<Integer , PairControlInfo> m_mapSubIndicatorControl;
	public HashMap<Integer , LineSettingControlInfo> m_mapLineSettingControl;

	/**
	 * Combo indices of arrSubIndicator. setIndicatorControl and saveSubIndicatorPrevSettingData
	 * both switch on these, so a new indicator needs a case in both plus an array entry at the
	 * same position.
	 */
	public static final int INDICATOR_BOLLENGER=0; 
	public static final int INDICATOR_SELLBAND=1; 
	public static final int INDICATOR_ICHMOKU=2; 
	public static final int INDICATOR_ENVELOPE=3; 
	public static final int INDICATOR_MACD=4; 
	public static final int INDICATOR_STOCHASTIC=5; 
	public static final int INDICATOR_RSI=6; 
	public static final int INDICATOR_RATIO=7; 
	/**
	 * Combo indices of arrLineSetting. LINE_PERIOD_MA, which is 0, also serves as the row-0 test
	 * in initPeriod.
	 */
	public static final int LINE_PERIOD_MA= 0; 
	public static final int LINE_BOLLENGER= 1; 
	public static final int LINE_ICHMOKU=2; 
	public static final int LINE_ENVELOPE =3; 

	/**
	 * For each of the six line rows there is a clickable color area and the swatch inside it, and
	 * the same pair for width. Only the areas get this class as click listener. The color popup is
	 * handed the swatch, and color results are matched against the swatch.
	 */
	public LinearLayout []mColorBtnAera ; 		//색상선택영역
	public LinearLayout []mColorBtn ; 			// 색상선택영역
	public JonghapChartSetting_PopupView_LineSettingColorPopup mPopupLineSetting ; //색상선택홀더
	/**
	 * Indexed by setWidth_layout. Widths 3, 5 and 7 pick entries 1, 2 and 3. Any other stored
	 * width, such as 1, 1.5 or 2, falls back to entry 0.
	 */
	public static final int[] LINE_WIDTH_DRAWABLE = new int[]{
			R.drawable.v_chart_linesetting_width_01,	// 1
			R.drawable.v_chart_linesetting_width_02,	// 3
			R.drawable.v_chart_linesetting_width_03,	// 5
			R.drawable.v_chart_linesetting_width_04 	// 7
		};
	public LinearLayout []mWidthBtnAera ;	// 굵기선택영역
	public LinearLayout []mWidthBtn ;		// 굵기 선택영역
	public JonghapChartSetting_PopupView_LineSettingWidth mPopupWidthSetting ; //굵기선택홀더
	public JonghapChartSetting_PopupView_LinePreView mChartLingSettingPreView; //지표 line 볼수 있는 미리보기
	public String []mLineColorPopupTitle; //색상 선택 팝업 제목
	/**
	 * Scratch array refilled from m_mapLineSettingControl at the start of every handler that needs
	 * all six line rows, so its entries always point at the same six row records.
	 */
	public LineSettingControlInfo []LineControl ; //라인별 색상, 굵기 컨트롤
	//==========================================================================================
	
	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		
		// Packets are not handled here; the call and its result go straight to the base class.
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

    /**
     * Runs when the popup is shown. The first-com flags are always cleared, so a save right after
     * showing skips the indicator and line tabs until they are filled again. If the previous view
     * id equals either of the two ids below, the init modes are also cleared and first loading is
     * restarted, so the next selection loads without saving old rows. Orders 0 and 1 then redraw
     * through setRefresh; any other order only resets flags.
     */
    @Override
    public void onViewMove(int order) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
       
        //이전 뷰의 viewId를 가져온다
        String viewId = App.getInstance().box().getSendInfo().getOldViewId();
        
        m_bFirstComIndicator = false;  
    	m_bFirstComLineSetting = false;
        // compareTo returning 0 means the strings are equal, so this branch runs only for those
        // two exact previous view ids.
        if(viewId.compareTo("0044") == 0  
        		|| viewId.compareTo("0143") == 0
        		)
    	{  // 데이터 최초 로드를 위해 활성화
        	m_bPeriodInitMode = false;
        	m_bIndicatorInitMode = false;
        	m_bLineSettingInitMode = false;
        	m_bFirstLoadingPeriod = true; // 기간단위 최초로딩인지
        	m_bFirstLoadingIndicator = true; // 보조지표 최초로딩인지
        	m_bFirstLoadingLineSetting = true; // 지표라인설정 최초로딩인지
    	}

        switch (order) {
            case 0:
            case 1:
            {
            	setRefresh();
                break;
            }
            default:
                break;
        }
    }

	/**
	 * 메시지 핸들러
	 * @param _msg
	 */
	@Override
	public void onHandleMessage(Message _msg) {

	}

	/**
	 * Order matters here. The layout must be set as the popup content before initView looks
	 * controls up by id. The three config reads must follow initView, because m_ChartConfig is
	 * created at its end.
	 */
	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super.setupView();
		LayoutInflater vi = (LayoutInflater) App.getInstance().box().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = vi.inflate(R.layout.v_chart_jonghapchart_setting_popup, null);
		
		// The title gets two buttons whose labels read close and save.
		initTitle(2, null, "닫기", "저장", false);
		setPopupContents(view);
		initView();
		setDC();

		m_curMTsChartConfig = m_ChartConfig.getChartConfig();
		mChartLineColorConfig = m_ChartConfig.getChartLineColorConfig();
		mChartLineWidthConfig = m_ChartConfig.getChartLineWidthConfig();
	}

	/**
	 * 화면 초기 설정
	 */
	private void initView() {
		// Resets every index and flag, so running setup again starts from the first-loading state:
		// the first combo selection on each tab loads without saving.
		m_icurTabIndex = 0;
		m_icurComPeriodIndex = 0;
		m_icurComSubIndicator = 0;
		m_icurComLineSettingIndex = 0;
		m_bPeriodInitMode = false;
		m_bIndicatorInitMode = false;
		m_bLineSettingInitMode = false;
		m_bFirstComIndicator = false;
		m_bFirstComLineSetting = false;
		m_bFirstLoadingPeriod = true; // 기간단위 최초로딩인지
		m_bFirstLoadingIndicator = true; // 보조지표 최초로딩인지
		m_bFirstLoadingLineSetting = true; // 지표라인설정 최초로딩인지
        m_TabBar = (SUITabBar) findViewById(R.id.TabChartConfig_Type); // 차트설정구분 카테고리 탭
        m_LayCheckChartConfig_period = (LinearLayout) findViewById(R.id.LayCheckChartConfig_period);
        m_LayCheckChartConfig_SubIndicator = (LinearLayout) findViewById(R.id.LayCheckChartConfig_SubIndicator);        
        m_LayCheckChartConfig_period_0 = (LinearLayout) findViewById(R.id.LayCheckChartConfig_period_0);
        m_LayCheckChartConfig_period_1 = (LinearLayout) findViewById(R.id.LayCheckChartConfig_period_1);
        m_LayCheckChartConfig_linesetting = (LinearLayout) findViewById(R.id.LayCheckChartConfig_linesetting);

		m_ComPeriod = (SUIComboButton) findViewById(R.id.ComChartConfig_Period); // 기간단위 콤보
		m_ComSubIndicator = (SUIComboButton) findViewById(R.id.ComChartConfig_SubIndicator ); // 보조지표 표시
		m_ComLineSetting = (SUIComboButton) findViewById(R.id.ComChartConfig_LineSeeting)	; // 지표라인설정		
		mChartLingSettingPreView = (JonghapChartSetting_PopupView_LinePreView) findViewById(R.id.fxchart_linesetting_preview); //Graph View Test
		
		// These maps must exist before the initPeriod, initIndicator and initLineSetting calls
		// below fill them; those helpers put entries into them by key.
		m_mapPeriodControl = new HashMap<Integer, PairControlInfo>();
		m_mapPeriodControl_MA = new HashMap<Integer, PairControlInfo>();
		m_mapSubIndicatorControl = new HashMap<Integer, PairControlInfo>();
		m_mapLineSettingControl = new HashMap<Integer, LineSettingControlInfo>();
		
		initTabBar();
		// Row 0 is keyed with LINE_PERIOD_MA, which equals 0, and its id names a label. initPeriod
		// therefore styles it as a fixed label, while rows 1 to 7 get check-button ids and are
		// treated as check buttons.
		initPeriod(LINE_PERIOD_MA,"기간1",findViewById(R.id.LabChartConfig_period_0),findViewById(R.id.NumChartConfig_Period_0),m_mapPeriodControl);
		initPeriod(1,"기간2",findViewById(R.id.CheckChartConfig_period_1),findViewById(R.id.NumChartConfig_Period_1),m_mapPeriodControl);
		initPeriod(2,"기간3",findViewById(R.id.CheckChartConfig_period_2),findViewById(R.id.NumChartConfig_Period_2),m_mapPeriodControl);
		initPeriod(3,"기간4",findViewById(R.id.CheckChartConfig_period_3),findViewById(R.id.NumChartConfig_Period_3),m_mapPeriodControl);
		initPeriod(4,"기간5",findViewById(R.id.CheckChartConfig_period_4),findViewById(R.id.NumChartConfig_Period_4),m_mapPeriodControl);
		initPeriod(5,"기간6",findViewById(R.id.CheckChartConfig_period_5),findViewById(R.id.NumChartConfig_Period_5),m_mapPeriodControl);
		initPeriod(6,"기간7",findViewById(R.id.CheckChartConfig_period_6),findViewById(R.id.NumChartConfig_Period_6),m_mapPeriodControl);
		initPeriod(7,"기간8",findViewById(R.id.CheckChartConfig_period_7),findViewById(R.id.NumChartConfig_Period_7),m_mapPeriodControl);

		// The MA rows reuse keys 0 to 5 in their own map, with the same label for row 0 and check
		// buttons for the rest.
		initPeriod(0,"기간1",findViewById(R.id.LabChartConfig_period_ma_0),findViewById(R.id.NumChartConfig_Period_ma_0),m_mapPeriodControl_MA);
		initPeriod(1,"기간2",findViewById(R.id.CheckChartConfig_period_ma_1),findViewById(R.id.NumChartConfig_Period_ma_1),m_mapPeriodControl_MA);
		initPeriod(2,"기간3",findViewById(R.id.CheckChartConfig_period_ma_2),findViewById(R.id.NumChartConfig_Period_ma_2),m_mapPeriodControl_MA);
		initPeriod(3,"기간4",findViewById(R.id.CheckChartConfig_period_ma_3),findViewById(R.id.NumChartConfig_Period_ma_3),m_mapPeriodControl_MA);
		initPeriod(4,"기간5",findViewById(R.id.CheckChartConfig_period_ma_4),findViewById(R.id.NumChartConfig_Period_ma_4),m_mapPeriodControl_MA);
		initPeriod(5,"기간6",findViewById(R.id.CheckChartConfig_period_ma_5),findViewById(R.id.NumChartConfig_Period_ma_5),m_mapPeriodControl_MA);
		
		// Three parameter rows shared by all eight indicators. setIndicatorControl shows one, two
		// or three of them and relabels them for the selected indicator.
		initIndicator(0,findViewById(R.id.LabChartConfig_SubIndicator_0),findViewById(R.id.NumChartConfig_SubIndicator_0));
		initIndicator(1,findViewById(R.id.LabChartConfig_SubIndicator_1),findViewById(R.id.NumChartConfig_SubIndicator_1));
		initIndicator(2,findViewById(R.id.LabChartConfig_SubIndicator_2),findViewById(R.id.NumChartConfig_SubIndicator_2));
		
		// Six line rows, each built from a title, a color area, a color swatch, a width area and a
		// width swatch. The map key is the row index used by the popup handlers.
		initLineSetting(0,findViewById(R.id.fxchart_line_tilte_0),findViewById(R.id.fxchart_mColorBtn_Area0),findViewById(R.id.fxchart_mColor_0),findViewById(R.id.fxchart_mWidthBtn_Area0),findViewById(R.id.fxchart_mWidth_0));
		initLineSetting(1,findViewById(R.id.fxchart_line_tilte_1),findViewById(R.id.fxchart_mColorBtn_Area1),findViewById(R.id.fxchart_mColor_1),findViewById(R.id.fxchart_mWidthBtn_Area1),findViewById(R.id.fxchart_mWidth_1));
		initLineSetting(2,findViewById(R.id.fxchart_line_tilte_2),findViewById(R.id.fxchart_mColorBtn_Area2),findViewById(R.id.fxchart_mColor_2),findViewById(R.id.fxchart_mWidthBtn_Area2),findViewById(R.id.fxchart_mWidth_2));
		initLineSetting(3,findViewById(R.id.fxchart_line_tilte_3),findViewById(R.id.fxchart_mColorBtn_Area3),findViewById(R.id.fxchart_mColor_3),findViewById(R.id.fxchart_mWidthBtn_Area3),findViewById(R.id.fxchart_mWidth_3));
		initLineSetting(4,findViewById(R.id.fxchart_line_tilte_4),findViewById(R.id.fxchart_mColorBtn_Area4),findViewById(R.id.fxchart_mColor_4),findViewById(R.id.fxchart_mWidthBtn_Area4),findViewById(R.id.fxchart_mWidth_4));
		initLineSetting(5,findViewById(R.id.fxchart_line_tilte_5),findViewById(R.id.fxchart_mColorBtn_Area5),findViewById(R.id.fxchart_mColor_5),findViewById(R.id.fxchart_mWidthBtn_Area5),findViewById(R.id.fxchart_mWidth_5));		
				
		m_LabPeriodEmpty = new SUILabel[8];
		m_LabPeriodMAEmpty = new SUILabel[6];
		m_LabPeriodEmpty[0] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_0);
		m_LabPeriodEmpty[1] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_1);
		m_LabPeriodEmpty[2] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_2);
		m_LabPeriodEmpty[3] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_3);
		m_LabPeriodEmpty[4] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_4);
		m_LabPeriodEmpty[5] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_5);
		m_LabPeriodEmpty[6] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_6);
		m_LabPeriodEmpty[7] = (SUILabel)findViewById(R.id.LabChartConfig_period_empty_7);
		m_LabPeriodMAEmpty[0] = (SUILabel)findViewById(R.id.LabChartConfig_period_ma_empty_0);
		m_LabPeriodMAEmpty[1] = (SUILabel)findViewById(R.id.LabChartConfig_period_ma_empty_1);
		m_LabPeriodMAEmpty[2] = (SUILabel)findViewById(R.id.LabChartConfig_period_ma_empty_2);
		m_LabPeriodMAEmpty[3] = (SUILabel)findViewById(R.id.LabChartConfig_period_ma_empty_3);
		m_LabPeriodMAEmpty[4] = (SUILabel)findViewById(R.id.LabChartConfig_period_ma_empty_4);
		m_LabPeriodMAEmpty[5] = (SUILabel)findViewById(R.id.LabChartConfig_period_ma_empty_5);
		m_arrLabChartConfig_SubIndicator_empty_left = new SUILabel[3];
		m_arrLabChartConfig_SubIndicator_empty_right = new SUILabel[3];
		// All six-element arrays here match the six line rows created above, and the handlers
		// index them with the same row numbers.
		mColorBtnAera = new LinearLayout[6];
		mColorBtn = new LinearLayout[6];
		mWidthBtnAera = new LinearLayout[6];
		mWidthBtn = new LinearLayout[6];
		mLineColorPopupTitle = new String[6];
		LineControl = new LineSettingControlInfo[6];
		m_arrLabChartConfig_SubIndicator_empty_left[0] = (SUILabel)findViewById(R.id.LabChartConfig_SubIndicator_empty_left_0);
		m_arrLabChartConfig_SubIndicator_empty_left[1] = (SUILabel)findViewById(R.id.LabChartConfig_SubIndicator_empty_left_1);
		m_arrLabChartConfig_SubIndicator_empty_left[2] = (SUILabel)findViewById(R.id.LabChartConfig_SubIndicator_empty_left_2);
		m_arrLabChartConfig_SubIndicator_empty_right[0] = (SUILabel)findViewById(R.id.LabChartConfig_SubIndicator_empty_right_0);
		m_arrLabChartConfig_SubIndicator_empty_right[1] = (SUILabel)findViewById(R.id.LabChartConfig_SubIndicator_empty_right_1);
		m_arrLabChartConfig_SubIndicator_empty_right[2] = (SUILabel)findViewById(R.id.LabChartConfig_SubIndicator_empty_right_2);
		mColorBtnAera[0] =(LinearLayout)findViewById(R.id.fxchart_mColorBtn_Area0);
		mColorBtnAera[1] =(LinearLayout)findViewById(R.id.fxchart_mColorBtn_Area1);
		mColorBtnAera[2] =(LinearLayout)findViewById(R.id.fxchart_mColorBtn_Area2);
		mColorBtnAera[3] =(LinearLayout)findViewById(R.id.fxchart_mColorBtn_Area3);
		mColorBtnAera[4] =(LinearLayout)findViewById(R.id.fxchart_mColorBtn_Area4);
		mColorBtnAera[5] =(LinearLayout)findViewById(R.id.fxchart_mColorBtn_Area5);
		mColorBtn[0] =(LinearLayout)findViewById(R.id.fxchart_mColor_0);
		mColorBtn[1] =(LinearLayout)findViewById(R.id.fxchart_mColor_1);
		mColorBtn[2] =(LinearLayout)findViewById(R.id.fxchart_mColor_2);
		mColorBtn[3] =(LinearLayout)findViewById(R.id.fxchart_mColor_3);
		mColorBtn[4] =(LinearLayout)findViewById(R.id.fxchart_mColor_4);
		mColorBtn[5] =(LinearLayout)findViewById(R.id.fxchart_mColor_5);
		mWidthBtnAera[0] =(LinearLayout)findViewById(R.id.fxchart_mWidthBtn_Area0);
		mWidthBtnAera[1] =(LinearLayout)findViewById(R.id.fxchart_mWidthBtn_Area1);
		mWidthBtnAera[2] =(LinearLayout)findViewById(R.id.fxchart_mWidthBtn_Area2);
		mWidthBtnAera[3] =(LinearLayout)findViewById(R.id.fxchart_mWidthBtn_Area3);
		mWidthBtnAera[4] =(LinearLayout)findViewById(R.id.fxchart_mWidthBtn_Area4);
		mWidthBtnAera[5] =(LinearLayout)findViewById(R.id.fxchart_mWidthBtn_Area5);
		mWidthBtn[0] =(LinearLayout)findViewById(R.id.fxchart_mWidth_0);
		mWidthBtn[1] =(LinearLayout)findViewById(R.id.fxchart_mWidth_1);
		mWidthBtn[2] =(LinearLayout)findViewById(R.id.fxchart_mWidth_2);
		mWidthBtn[3] =(LinearLayout)findViewById(R.id.fxchart_mWidth_3);
		mWidthBtn[4] =(LinearLayout)findViewById(R.id.fxchart_mWidth_4);
		mWidthBtn[5] =(LinearLayout)findViewById(R.id.fxchart_mWidth_5);
		
		// onClick finds the row by comparing the clicked view with these arrays, so only the
		// areas, not the swatches, register this class.
		for(int i=0 ; i < 6 ; i++){
			mColorBtnAera[i].setOnClickListener(this); // 색상
			mWidthBtnAera[i].setOnClickListener(this); // 굵기
		}
		
		m_LayoutChartConfig_ComboPeriod = (LinearLayout) findViewById(R.id.LayoutChartConfig_ComboPeriod);
		// The combo strips and reset-button strips share one grey (209,209,209), which differs
		// from the row stripe grey (245,245,245).
		m_LayoutChartConfig_ComboPeriod.setBackgroundColor(Color.argb(255,209,209,209));
		m_LayoutChartConfig_SubIndicator = (LinearLayout) findViewById(R.id.LayoutChartConfig_SubIndicator); 
		m_LayoutChartConfig_SubIndicator.setBackgroundColor(Color.argb(255,209,209,209));
		m_LayoutChartConfig_LineSetting = (LinearLayout) findViewById(R.id.LayoutChartConfig_ComboLineSetting); 
		m_LayoutChartConfig_LineSetting.setBackgroundColor(Color.argb(255,209,209,209));
		m_LayoutBtnPeriodInit =(LinearLayout) findViewById(R.id.LayoutBtnPeriodInit);
		m_LayoutBtnPeriodInit.setBackgroundColor(Color.argb(255,209,209,209));
		m_LayoutBtnIndicatorInit = (LinearLayout)findViewById(R.id.LayoutBtnIndicatorInit);
		m_LayoutBtnIndicatorInit.setBackgroundColor(Color.argb(255,209,209,209));
		m_LayoutBtnLineSettingInit = (LinearLayout)findViewById(R.id.LayoutBtnLineSettingInit);
		m_LayoutBtnLineSettingInit.setBackgroundColor(Color.argb(255,209,209,209));
	    
 	    m_BtnIndicatorInit = (SUIButton) findViewById(R.id.BtnIndicatorInit);
 	    m_BtnIndicatorInit.setTextColor(ColorPalette.white);
 	    m_BtnIndicatorInit.setBold();
 	    // Each reset button sets only its own init-mode flag. setInitConfig still picks what to
 	    // reset from the selected tab, which is the tab holding that button.
 	    m_BtnIndicatorInit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_bIndicatorInitMode = true;
				setInitConfig(); // 초기화			
			}
		});
 	    m_BtnPeriodInit = (SUIButton) findViewById(R.id.BtnPeriodInit);
 	    m_BtnPeriodInit.setTextColor(ColorPalette.white);
 	    m_BtnPeriodInit.setBold();
 	    m_BtnPeriodInit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_bPeriodInitMode = true;
				setInitConfig(); // 초기화
			}
		});
 	    m_BtnLineSettingInit = (SUIButton) findViewById(R.id.BtnLineSettingInit);
 	    m_BtnLineSettingInit.setTextColor(ColorPalette.white);
 	    m_BtnLineSettingInit.setBold();
 	    m_BtnLineSettingInit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_bLineSettingInitMode = true;
				setInitConfig();// 초기화
			}
		});
 	    
		// 콤보버튼 set
		initCombo(m_ComPeriod,arrPeriod,m_LayCheckChartConfig_period.getWidth(),180);
		// The list width for all three combos is read from the period container at setup time. The
		// list heights of 180, 430 and 240 differ to fit the 3, 8 and 4 items.
		initCombo(m_ComSubIndicator,arrSubIndicator,m_LayCheckChartConfig_period.getWidth(),430);
		initCombo(m_ComLineSetting,arrLineSetting,m_LayCheckChartConfig_period.getWidth(),240);

		// Array sizes 8, 6, 3 and 6 match the row containers looked up in initLayout*. The stripe
		// and padding loops run over these lengths and index the maps and label arrays with the
		// same i.
		m_LayPeriod = new LinearLayout[8];
		m_LayMA = new LinearLayout[6];
		m_LayIndicator = new LinearLayout[3];
		m_LayLineSetting = new LinearLayout[6];
		initLayoutPeriod();
		initLayoutMA();
		initLayoutIndicator();
		initLayoutLineSetting();
		
		// Stripe painting reads the maps and the side-label arrays filled earlier in this method,
		// so these calls must stay after them.
		setColorLayoutPeriod();
		setColorLayoutMA();
		setColorLayoutLineSetting();
		setPeriodLabel();
		changePaddingLayoutPeriod();
		
		// The config is created last, and the line config only when missing. setupView then reads
		// the config objects from this instance.
		m_ChartConfig = new JisuChartConfig(this,2);
		if(null == m_pLineConfig)
			m_pLineConfig = new MTSChartLineConfig();
		m_LayJonghapChartConfig = (LinearLayout) findViewById(R.id.LayJonghapChartConfig);
	}
		
	/*
	 *  @Brief : 차트 초기설정으로 이동
	 */
	private void setInitConfig(){
		
		// 0 resets period values, 1 indicator parameters, 2 line colors and widths. After the
		// reset and sync, the current parameter object is fetched again so that the next load
		// reads the defaults rather than the old object.
		int iType = m_TabBar.getSelectButtonIndex();
		m_ChartConfig.setDefaultchartConfig(iType, 0); //초기화
		m_ChartConfig.setSyncChartConfigValue(); // Chart Option 값 동기화
		m_curMTsChartConfig = m_ChartConfig.getCurrentConfig();

		// Each branch re-selects the combo's own current index for the tab being reset. Because
		// the init-mode flag is already set, the setXControl call for that tab skips saving the
		// old on-screen values.
		if(iType == 0){
			m_ComPeriod.setComboListSelect( m_ComPeriod.getSelectIndex());
		}else if(iType == 1){
			m_ComSubIndicator.setComboListSelect( m_ComSubIndicator.getSelectIndex());
		}else if(iType == 2){
			// For lines, the defaults are applied to the freshly fetched current line config
			// before the combo is re-selected.
			m_pLineConfig = m_ChartConfig.getCurrentLineConfig();
			m_pLineConfig.SetColorToDefault();
			m_pLineConfig.SetLineWidthToDefault();
			m_ComLineSetting.setComboListSelect( m_ComLineSetting.getSelectIndex());
		}
	}
	
	private void changePadding_Ex(SUICheckButton Check){
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if(width== 480 && height==800 ){
			Check.setPadding(80, 0, 0, 0);
		}else{
			Check.setPadding(DisplayScale.scaleXPixel(80)  ,0, 0, 0);
		}
	}
	private void changePadding(SUILabel Labl){
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if(width== 480 && height==800 ){
			Labl.setPadding(0, 10, 8, 0);
		}else{
			Labl.setPadding(0, DisplayScale.scaleXPixel(10), DisplayScale.scaleXPixel(8), 0);
		}
	}
	
	/**
	 * Sets the settings container height to 685. On a display of exactly 480x800 this is raw
	 * pixels; otherwise the value goes through DisplayScale.scaleYPixel. setRefresh calls this
	 * each time the popup is redrawn.
	 */
	private void changeHeight(){
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
			
		LinearLayout.LayoutParams m_LayoutParameter = (LinearLayout.LayoutParams) m_LayJonghapChartConfig.getLayoutParams();
		if(width== 480 && height==800 )
			m_LayoutParameter.height = 685;
		else
			m_LayoutParameter.height = DisplayScale.scaleYPixel(685);
		
		m_LayJonghapChartConfig.setLayoutParams(m_LayoutParameter);
	}
	
	/**
	 * Uses the same 480x800 rule for the padding of the six MA rows and the eight minute/tick
	 * rows: 80 left, 7 top and bottom, 96 right, scaled on other displays.
	 */
	private void changePaddingLayoutPeriod(){
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		for(int i=0 ; i <  m_LayMA.length ; i++ ){
			if(width== 480 && height==800 ){
				m_LayMA[i].setPadding(80, 7, 96, 7);
			}else{
				m_LayMA[i].setPadding(DisplayScale.scaleXPixel(80), DisplayScale.scaleYPixel(7), DisplayScale.scaleXPixel(96), DisplayScale.scaleYPixel(7));
			}
		}
		for(int j=0 ; j <  m_LayPeriod.length ; j++ ){
			if(width== 480 && height==800 ){
				m_LayPeriod[j].setPadding(80, 7, 96, 7);
			}else{
				m_LayPeriod[j].setPadding(DisplayScale.scaleXPixel(80), DisplayScale.scaleYPixel(7), DisplayScale.scaleXPixel(96), DisplayScale.scaleYPixel(7));
			}
		}
	}
	
	private void deleteArray(Object[] arrObj){
		for(int i=0 ; i < arrObj.length ; i++){
			deleteObj(arrObj[i]);
		}
	}
	
	private void deleteObj(Object obj){
	}
	
	/** 
	 * 보조지표 Layout 초기화
	 */
	private void initLayoutIndicator(){
		// Row containers of the three indicator rows. setLayoutColorIndicator stripes them, and
		// releaseView empties them.
		m_LayIndicator[0] = (LinearLayout) findViewById(R.id.LayChartConfig_SubIndicator_0);
		m_LayIndicator[1] = (LinearLayout) findViewById(R.id.LayChartConfig_SubIndicator_1);
		m_LayIndicator[2] = (LinearLayout) findViewById(R.id.LayChartConfig_SubIndicator_2);
		
	}
	
	/**
	 * 지표라인설정 Layout 초기화
	 */
	private void initLayoutLineSetting(){
		// Row containers of the six line rows, used for the alternating stripe colors and emptied
		// in releaseView.
		m_LayLineSetting[0] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_0);
		m_LayLineSetting[1] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_1);
		m_LayLineSetting[2] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_2);
		m_LayLineSetting[3] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_3);
		m_LayLineSetting[4] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_4);
		m_LayLineSetting[5] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_5);
	}
	private void initLayoutMA(){
		m_LayMA[0] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_0);
		m_LayMA[1] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_1);
		m_LayMA[2] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_2);
		m_LayMA[3] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_3);
		m_LayMA[4] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_4);
		m_LayMA[5] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_5);
	}
	private void initLayoutPeriod(){
		m_LayPeriod[0] = (LinearLayout) findViewById(R.id.LayChartConfig_period_0);
		m_LayPeriod[1] = (LinearLayout) findViewById(R.id.LayChartConfig_period_1);
		m_LayPeriod[2] = (LinearLayout) findViewById(R.id.LayChartConfig_period_2);
		m_LayPeriod[3] = (LinearLayout) findViewById(R.id.LayChartConfig_period_3);
		m_LayPeriod[4] = (LinearLayout) findViewById(R.id.LayChartConfig_period_4);
		m_LayPeriod[5] = (LinearLayout) findViewById(R.id.LayChartConfig_period_5);
		m_LayPeriod[6] = (LinearLayout) findViewById(R.id.LayChartConfig_period_6);
		m_LayPeriod[7] = (LinearLayout) findViewById(R.id.LayChartConfig_period_7);
	}
	
	/**
	 * 지표 라언설정
	 * @param indexkey 인덱스
	 * @param m_LayLineSetting layout
	 * @param mColor color
	 * @param mWidth width
	 */
	private void initLineSetting(Integer indexkey,Object Title,Object m_LayLineSetting,Object mColor,Object mWidthArea,Object mWidth){
		((SUILabel)Title).setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		// Wraps the five views of one line row in a record. The key is the row index the popup
		// handlers use to match rows with mColorBtn and mWidthBtnAera.
		LineSettingControlInfo value = new LineSettingControlInfo();
		value.mTitle = Title;	
		value.mColorLayout = m_LayLineSetting;	
		value.mColor = mColor;
		value.mWidthLayout = mWidthArea;
		value.mWidth = mWidth;
		m_mapLineSettingControl.put(indexkey, value);
	}
	/**
	 * 지표 indexInfo 저장
	 * @param indexkey 인덱스
	 * @param m_LabSubIndicator 지표 평선명	
	 * @param m_LabSubIndicatoValue 지표 평선명에 따른 value
	 */
	private void initIndicator(Integer indexkey,Object m_LabSubIndicator,Object m_LabSubIndicatoValue){
		((SUILabel)m_LabSubIndicator).setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);// 가로, 세로 센터정렬
		// The label is the key and the number input the value, both centered. setIndicatorControl
		// later changes the label text and fills the value for each indicator.
		PairControlInfo value = new PairControlInfo();
		value.key = m_LabSubIndicator;		
		value.value =m_LabSubIndicatoValue;
		value.setValueAlignment(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);// 가로, 세로 센터정렬
		m_mapSubIndicatorControl.put(indexkey, value);
	}
	
	/** 
	 * 기간 정보 control 저장
	 * @param indexKey 인덱스
	 * @param lable label  
	 * @param labelSubValue 값에 들어가는 Edittext
	 * @param m_mapPeriodControl_value Hashmap 저장
	 */
	private void initPeriod(Integer indexKey,String lable,Object labelVal,Object labelSubValue,HashMap<Integer , PairControlInfo> m_mapPeriodControl_value){
		PairControlInfo value;
		// indexKey is unboxed and compared with 0. Row 0 is a fixed 14pt label and always counts
		// as checked. Other rows are check buttons whose toggles reach onCheck through this class.
		if(indexKey == LINE_PERIOD_MA){
			((SUILabel)labelVal).setFont(FontFactory.getFontSized(14.0f));
			((SUILabel)labelVal).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			value = new PairControlInfo();
		}else{
			((SUICheckButton)labelVal).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			((SUICheckButton)labelVal).setListener(this);
			value = new PairControlInfo();
		}
		
		value.key = labelVal;	
		value.value = labelSubValue;
		value.setValueAlignment(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);// 가로, 세로 센터정렬
		m_mapPeriodControl_value.put(indexKey, value);	
	}
	
	/**
	 * m_TabBar 초기화
	 */
	private void initTabBar() {
		
		// Button ids, titles and images are parallel three-element arrays in tab order. Selecting
		// the "period" id at the end makes tab 0 the starting tab.
		m_TabBar.setListener(this);
		SUITabBarParam param = new SUITabBarParam();

		String[] narrBtnID = {"period", "indicator", "linesetting"};
		String[] narrBtnTitle = {"기간단위", "보조지표", "지표라인설정"};
		Integer[] arrBtnNormalImageID = {R.drawable.c_jisoo_btn_disable, R.drawable.c_jisoo_btn_disable, R.drawable.c_jisoo_btn_disable};
		Integer[] arrBtnSelectedImageID = {R.drawable.c_jisoo_btn_enable, R.drawable.c_jisoo_btn_enable, R.drawable.c_jisoo_btn_enable };

		param.m_iShowingBtnCnt = 3;
		param.m_uifFont = FontFactory.getFont(1);
		param.m_narrBtnID.addItems(narrBtnID);
		param.m_narrBtnTitle.addItems(narrBtnTitle);
		param.m_arrBtnNormalImageID.addItems(arrBtnNormalImageID);
		param.m_arrBtnSelectedImageID.addItems(arrBtnSelectedImageID);
		param.m_iTextColor = R.color.GRAY;
		param.m_iSelectedTextColor = R.color.BLACK;
		param.m_iMarginWidth = 2;

		m_TabBar.setInitValue(param);
		m_TabBar.setSelectButtonID("period");
	}
	
	/**
	 * 콤보박스 생성
	 * @param combo 콤보클래스
	 * @param itemArray 콤보박스의 메뉴 항목들
	 */
	private void initCombo(SUIComboButton combo, String []itemArray,int iListWidth,int iListHeight) {
		// All combos get the same background, alignment, 50 cell height and fonts; only list width
		// and height vary. The item strings become the list, so the index delivered to onSelected
		// is the item's position in itemArray.
		HLUIComboParam comboParam = new HLUIComboParam();
		comboParam.m_iImageComboTitle = R.drawable.c_combo_bg;
		comboParam.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		comboParam.m_iListWidth = iListWidth;
		comboParam.m_iListHeight = iListHeight;
		comboParam.m_iCellHeight = 50;
		comboParam.m_iMaxList = 0;
		comboParam.m_uifFntTitle = FontFactory.getFont(1);
		comboParam.m_uifFntList = FontFactory.getFont(2);
		comboParam.m_iBottomBlankHeight = 0;// 간격 하단 비움
		comboParam.m_luibBlankButton = null;
		comboParam.m_coverView = null;

		combo.setInitValue(comboParam); 
		ObjectList<String> arrID = new ObjectList<>();
		arrID.addItems(itemArray);
		combo.setArrList(arrID);

		combo.setListener(this);
	}
	
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		
		// Empties each container and drops its reference. Maps are cleared and set to null, and
		// super.releaseView runs last, after this class's views are gone.
		if(m_LayCheckChartConfig_period != null) m_LayCheckChartConfig_period.removeAllViews();
		m_LayCheckChartConfig_period = null;
		if(m_LayCheckChartConfig_SubIndicator != null) m_LayCheckChartConfig_SubIndicator.removeAllViews();
		m_LayCheckChartConfig_SubIndicator = null;
		if(m_LayCheckChartConfig_period_0 != null) m_LayCheckChartConfig_period_0.removeAllViews();
		m_LayCheckChartConfig_period_0 = null;
		if(m_LayCheckChartConfig_period_1 != null) m_LayCheckChartConfig_period_1.removeAllViews();
		m_LayCheckChartConfig_period_1 = null;
		if(m_LayCheckChartConfig_linesetting != null) m_LayCheckChartConfig_linesetting.removeAllViews();
		m_LayCheckChartConfig_linesetting = null;
		view = null;
		deleteObj(m_TabBar);
		deleteObj(m_ComPeriod );
		deleteObj(m_ComSubIndicator ); 
		deleteObj(m_ComLineSetting);
		
		if( m_mapPeriodControl != null)m_mapPeriodControl.clear();
		m_mapPeriodControl = null;
		if( m_mapPeriodControl_MA != null)m_mapPeriodControl_MA.clear();
		m_mapPeriodControl_MA = null;
		
		deleteArray(m_LabPeriodEmpty);
		deleteArray(m_LabPeriodMAEmpty);
	
		if( m_mapSubIndicatorControl != null)m_mapSubIndicatorControl.clear();
		m_mapSubIndicatorControl = null;
		if( m_mapLineSettingControl != null)m_mapLineSettingControl.clear();
		m_mapLineSettingControl = null;
		deleteObj(m_ChartConfig);
		deleteObj(m_curMTsChartConfig);
		deleteObj(m_pLineConfig);
		deleteObj(mChartLineColorConfig);
		deleteObj(mChartLineWidthConfig);
		
		if(m_LayCheckChartConfig_period_1!= null)
		for(int i=0 ; i< m_LayPeriod.length ; i++){
			m_LayPeriod[i].removeAllViews();
			m_LayPeriod[i]=null;
		}
		if(m_LayMA!= null)
		for(int i=0 ; i< m_LayMA.length ; i++){
			m_LayMA[i].removeAllViews();
			m_LayMA[i]=null;
		}
		if(m_LayIndicator!= null)
		for(int i=0 ; i< m_LayIndicator.length ; i++){
			m_LayIndicator[i].removeAllViews();
			m_LayIndicator[i]=null;
		}
		if(m_LayLineSetting!= null)
		for(int i=0 ; i< m_LayLineSetting.length ; i++){
			m_LayLineSetting[i].removeAllViews();
			m_LayLineSetting[i]=null;
		}
		deleteObj(m_BtnPeriodInit );
		deleteObj(m_BtnIndicatorInit );
		deleteObj(m_BtnLineSettingInit );
		if(m_LayJonghapChartConfig != null) m_LayJonghapChartConfig.removeAllViews();
		m_LayJonghapChartConfig = null;
		if(m_LayoutChartConfig_ComboPeriod != null) m_LayoutChartConfig_ComboPeriod.removeAllViews();
		m_LayoutChartConfig_ComboPeriod = null;
		if(m_LayoutChartConfig_SubIndicator != null) m_LayoutChartConfig_SubIndicator.removeAllViews();
		m_LayoutChartConfig_SubIndicator = null;
		if(m_LayoutChartConfig_LineSetting != null) m_LayoutChartConfig_LineSetting.removeAllViews();
		m_LayoutChartConfig_LineSetting = null;
		if(m_LayoutBtnPeriodInit != null) m_LayoutBtnPeriodInit.removeAllViews();
		m_LayoutBtnPeriodInit = null;
		if(m_LayoutBtnIndicatorInit != null) m_LayoutBtnIndicatorInit.removeAllViews();
		m_LayoutBtnIndicatorInit = null;
		if(m_LayoutBtnLineSettingInit != null) m_LayoutBtnLineSettingInit.removeAllViews();
		m_LayoutBtnLineSettingInit = null;

		// The two line popups exist only if a color or width area was clicked at least once, hence
		// the null checks before emptying them.
		if(mPopupLineSetting != null) mPopupLineSetting.removeAllViews();
		mPopupLineSetting = null;
		if(mPopupWidthSetting != null) mPopupWidthSetting.removeAllViews();
		mPopupWidthSetting = null;
		
		deleteArray(m_arrLabChartConfig_SubIndicator_empty_left);
		deleteArray(m_arrLabChartConfig_SubIndicator_empty_right);
		if(mColorBtnAera != null)
		for(int i=0 ; i< mColorBtnAera.length ; i++){
			mColorBtnAera[i].removeAllViews();
			mColorBtnAera[i]=null;
		}
		if(mColorBtn != null)
		for(int i=0 ; i< mColorBtn.length ; i++){
			mColorBtn[i].removeAllViews();
			mColorBtn[i]=null;
		}
		if(mWidthBtnAera != null)
		for(int i=0 ; i< mWidthBtnAera.length ; i++){
			mWidthBtnAera[i].removeAllViews();
			mWidthBtnAera[i]=null;
		}
		if(mWidthBtn != null)
		for(int i=0 ; i< mWidthBtn.length ; i++){
			mWidthBtn[i].removeAllViews();
			mWidthBtn[i]=null;
		}		
		super.releaseView();
	}
	@Override
	public void onUserTitleClick() {
	
		// Save path. The period tab is always saved from its current rows. The indicator and line
		// tabs are saved only if they were filled since the last view move. Each save writes into
		// the config and syncs. saveChartConfigValue is then called, and runBackkeyAction is
		// invoked with 1.
		PairControlInfo Indic1= null, Indic2= null, Indic3= null;

		Indic1 = m_mapSubIndicatorControl.get(0);
		Indic2= m_mapSubIndicatorControl.get(1);
		Indic3= m_mapSubIndicatorControl.get(2);
		// LineControl is refilled here because the line handlers may never have run since setup.
		// Its entries come straight from the row map.
		for(int i=0 ; i< 6 ; i++)
			LineControl[i] = m_mapLineSettingControl.get(i);
		//기간단위 
		savePeriodPrevSettingData();
		
		//보조지표 
		if(m_bFirstComIndicator) // 보조지표를 한번이라도 실행했는지
			saveSubIndicatorPrevSettingData(Indic1,Indic2,Indic3);
		
		//라인설정 
		if(m_bFirstComLineSetting) // 지표라인설정을 한번이라도 실행했는지
			saveLineSettingPrevSettingData(LineControl[0],LineControl[1],LineControl[2],LineControl[3],LineControl[4],LineControl[5]);
		 
		
		m_ChartConfig.saveChartConfigValue();
		
		App.getInstance().box().runBackkeyAction(1);
	}
	
	/**
	 * Side labels get numbered period titles, 1 to 6 for MA and 1 to 8 for minute/tick, each in a
	 * 14pt font and centered both ways.
	 */
	private void setPeriodLabel(){
		//MA
		m_LabPeriodMAEmpty[0].setText("기간1");
		m_LabPeriodMAEmpty[1].setText("기간2");
		m_LabPeriodMAEmpty[2].setText("기간3");
		m_LabPeriodMAEmpty[3].setText("기간4");
		m_LabPeriodMAEmpty[4].setText("기간5");
		m_LabPeriodMAEmpty[5].setText("기간6");
		for(int i=0 ; i< m_LabPeriodMAEmpty.length ; i++){
			m_LabPeriodMAEmpty[i].setFont(FontFactory.getFontSized(14.0f));
			m_LabPeriodMAEmpty[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);// 가로, 세로 센터정렬
		}
			
		//Minute
		m_LabPeriodEmpty[0].setText("기간1");
		m_LabPeriodEmpty[1].setText("기간2");
		m_LabPeriodEmpty[2].setText("기간3");
		m_LabPeriodEmpty[3].setText("기간4");
		m_LabPeriodEmpty[4].setText("기간5");
		m_LabPeriodEmpty[5].setText("기간6");
		m_LabPeriodEmpty[6].setText("기간7");
		m_LabPeriodEmpty[7].setText("기간8");
		for(int i=0 ; i< m_LabPeriodEmpty.length ; i++){
			m_LabPeriodEmpty[i].setFont(FontFactory.getFontSized(14.0f));
			m_LabPeriodEmpty[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);// 가로, 세로 센터정렬
		}
	}
	/**
	 * Maps a check-button id to its row and enables or disables that row's number input to match
	 * the check. Row 0 has no case because it is a label without a check button. An id with no
	 * case does nothing.
	 */
	private void setCheckRightButton(LLUICheckButton controlID, boolean _bCheck){
		controlID.getId();
		switch (controlID.getId()) {  
		case R.id.CheckChartConfig_period_1:  
			m_mapPeriodControl.get(1).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_2:  
			m_mapPeriodControl.get(2).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_3:  
			m_mapPeriodControl.get(3).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_4:  
			m_mapPeriodControl.get(4).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_5:  
			m_mapPeriodControl.get(5).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_6:  
			m_mapPeriodControl.get(6).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_7:  
			m_mapPeriodControl.get(7).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_ma_1:  
			m_mapPeriodControl_MA.get(1).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_ma_2:  
			m_mapPeriodControl_MA.get(2).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_ma_3:  
			m_mapPeriodControl_MA.get(3).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_ma_4:  
			m_mapPeriodControl_MA.get(4).setValueEnable(_bCheck);
			break;
		case R.id.CheckChartConfig_period_ma_5:  
			m_mapPeriodControl_MA.get(5).setValueEnable(_bCheck);
			break;
		}		
	}
	/**
	 * Fetches the three config objects again, then re-selects the remembered combo index of the
	 * current tab: 0 period, 1 indicator, any other value line. For example, tab 1 with index 4
	 * stored re-selects MACD.
	 */
	private void setRefresh() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		changeHeight();
		m_curMTsChartConfig = m_ChartConfig.getChartConfig();
		mChartLineColorConfig = m_ChartConfig.getChartLineColorConfig();
		mChartLineWidthConfig = m_ChartConfig.getChartLineWidthConfig();

		SUIComboButton mCachdata = null;
		int mindex = 0; 
		if (m_icurTabIndex == 0) {
			mCachdata=m_ComPeriod;
			mindex=m_icurComPeriodIndex;
		} else {
			if (m_icurTabIndex == 1) {
				mCachdata= m_ComSubIndicator;
				mindex=m_icurComSubIndicator;
			} else {
				mCachdata= m_ComLineSetting;
				mindex=m_icurComLineSettingIndex;
			}
		}

		mCachdata.setComboListSelect(mindex);
	}
	
    @Override
	public void onPause() {
		super.onPause();
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
	/**
	 * Saves the previous indicator's rows unless this is the first load or a reset, then marks the
	 * tab as filled. Each case shows the rows it needs, relabels them, fills them from
	 * m_curMTsChartConfig and stripes the visible rows. One-value indicators use only the middle
	 * row, so the layout stays centered.
	 */
	private void setIndicatorControl(int index) {
		PairControlInfo Indic1 = m_mapSubIndicatorControl.get(0);
		PairControlInfo Indic2 = m_mapSubIndicatorControl.get(1);
		PairControlInfo Indic3 = m_mapSubIndicatorControl.get(2);

		// The save must come before the load below and before the m_prevComSubIndicator update at
		// the end. Otherwise the previous indicator's input would be lost or written to the new
		// indicator's fields.
		if (!m_bFirstLoadingIndicator && !m_bIndicatorInitMode)
			saveSubIndicatorPrevSettingData(Indic1, Indic2, Indic3);// prev 저장

		m_bIndicatorInitMode = false;	// 기본값초기화 여부
		m_bFirstLoadingIndicator = false; // 보조지표 최초로딩인지
		m_bFirstComIndicator = true; // 보조지표 한번이라도 실행한적이 있는지

		switch (index) {
		case INDICATOR_BOLLENGER: //볼린져 밴드
			Indic1.setVisibility(View.VISIBLE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.GONE);
			Indic1.setTitle_Label("Period");
			Indic2.setTitle_Label("D1");
			Indic1.setValue_Input(m_curMTsChartConfig.BollingerBand_Period);
			// The rate is shown with no decimals through setValue_Input_Float; for example, a rate
			// of 2.0 appears as 2.
			Indic2.setValue_Input_Float(m_curMTsChartConfig.BollingerBand_Rate);
			setLayoutColorIndicator(2);
			break;
		case INDICATOR_SELLBAND: //매물대 차트
			Indic1.setVisibility(View.GONE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.GONE);
			Indic2.setTitle_Label("매물대수");
			Indic2.setValue_Input(m_curMTsChartConfig.PriceVolume_BlockCount);
			setLayoutColorIndicator(1);
			break;
		case INDICATOR_ICHMOKU: //일목균형표
			Indic1.setVisibility(View.VISIBLE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.VISIBLE);
			Indic1.setTitle_Label("Short Period");
			Indic2.setTitle_Label("Mid Period");
			Indic3.setTitle_Label("Long Period");
			Indic1.setValue_Input(m_curMTsChartConfig.Ichmoku_Short_Period);
			Indic2.setValue_Input(m_curMTsChartConfig.Ichmoku_Mid_Period);
			Indic3.setValue_Input(m_curMTsChartConfig.Ichmoku_Long_Period);
			setLayoutColorIndicator(3);
			break;
		case INDICATOR_ENVELOPE:  //Envelope
			Indic1.setVisibility(View.VISIBLE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.GONE);
			Indic1.setTitle_Label("Period");
			Indic2.setTitle_Label("Percent");
			Indic1.setValue_Input(m_curMTsChartConfig.Envelope_Period);
			Indic2.setValue_Input_Float(m_curMTsChartConfig.Envelope_Percent);
			setLayoutColorIndicator(2);
			break;
		case INDICATOR_MACD: //MACD
			Indic1.setVisibility(View.VISIBLE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.VISIBLE);
			Indic1.setTitle_Label("Short");
			Indic2.setTitle_Label("Long");
			Indic3.setTitle_Label("Signal");
			Indic1.setValue_Input(m_curMTsChartConfig.MACD_Short_Period);
			Indic2.setValue_Input(m_curMTsChartConfig.MACD_Long_Period);
			Indic3.setValue_Input(m_curMTsChartConfig.MACD_Signal);
			setLayoutColorIndicator(3);
			break;
		case INDICATOR_STOCHASTIC: //Stochastic
			Indic1.setVisibility(View.VISIBLE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.VISIBLE);
			Indic1.setTitle_Label("Sto1");
			Indic2.setTitle_Label("Sto2");
			Indic3.setTitle_Label("Sto3");
			Indic1.setValue_Input(m_curMTsChartConfig.StochasticsSlow_F_Period);
			Indic2.setValue_Input(m_curMTsChartConfig.StochasticsSlow_K_Period);
			Indic3.setValue_Input(m_curMTsChartConfig.StochasticsSlow_D_Period);
			setLayoutColorIndicator(3);
			break;
		case INDICATOR_RSI: //RSI
			Indic1.setVisibility(View.GONE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.GONE);
			Indic2.setTitle_Label("Period");
			Indic2.setValue_Input(m_curMTsChartConfig.RSI_Period);
			setLayoutColorIndicator(1);
			break;
		case INDICATOR_RATIO: //이격도
			Indic1.setVisibility(View.VISIBLE);
			Indic2.setVisibility(View.VISIBLE);
			Indic3.setVisibility(View.VISIBLE);			
			Indic1.setTitle_Label("Period1");
			Indic2.setTitle_Label("Period2");
			Indic3.setTitle_Label("Period3");
			Indic1.setValue_Input(m_curMTsChartConfig.EstrangementRatio1_Period);
			Indic2.setValue_Input(m_curMTsChartConfig.EstrangementRatio2_Period);
			Indic3.setValue_Input(m_curMTsChartConfig.EstrangementRatio3_Period);
			setLayoutColorIndicator(3);
			break;

		}
		
		m_prevComSubIndicator = index;
		
	}
	
	 /**
     * @param iType 보조지표 rows,
     */
	private void setLayoutColorIndicator(int iType){
		// Stripes the three rows so that the visible rows alternate grey (245) and white, starting
		// with grey. Type 1 uses only row 1, so row 1 is grey. Type 2 uses rows 0 and 1, giving
		// grey then white. Type 3 gives grey, white, grey. Key controls and both side labels
		// follow their row; any other value changes nothing.
		if(iType  == 1){   // 1 row 보조지표
			m_LayIndicator[0].setBackgroundColor(Color.WHITE);
			m_LayIndicator[1].setBackgroundColor(Color.argb(255,245,245,245));
			m_LayIndicator[2].setBackgroundColor(Color.WHITE);
			m_mapSubIndicatorControl.get(0).setBackColor(Color.WHITE);
			m_mapSubIndicatorControl.get(1).setBackColor(Color.argb(255,245,245,245));
			m_mapSubIndicatorControl.get(2).setBackColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_left[0].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_left[1].setBackgroundColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_left[2].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_right[0].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_right[1].setBackgroundColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_right[2].setBackgroundColor(Color.WHITE);
			
		}else if(iType == 2){    // 2 row 보조지표
			m_LayIndicator[0].setBackgroundColor(Color.argb(255,245,245,245));
			m_LayIndicator[1].setBackgroundColor(Color.WHITE);
			m_LayIndicator[2].setBackgroundColor(Color.WHITE);
			m_mapSubIndicatorControl.get(0).setBackColor(Color.argb(255,245,245,245));
			m_mapSubIndicatorControl.get(1).setBackColor(Color.WHITE);
			m_mapSubIndicatorControl.get(2).setBackColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_left[0].setBackgroundColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_left[1].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_left[2].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_right[0].setBackgroundColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_right[1].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_right[2].setBackgroundColor(Color.WHITE);

			
		}else if(iType == 3){    // 3 row 보조지표
			m_LayIndicator[0].setBackgroundColor(Color.argb(255,245,245,245));
			m_LayIndicator[1].setBackgroundColor(Color.WHITE);
			m_LayIndicator[2].setBackgroundColor(Color.argb(255,245,245,245));
			m_mapSubIndicatorControl.get(0).setBackColor(Color.argb(255,245,245,245));
			m_mapSubIndicatorControl.get(1).setBackColor(Color.WHITE);
			m_mapSubIndicatorControl.get(2).setBackColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_left[0].setBackgroundColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_left[1].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_left[2].setBackgroundColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_right[0].setBackgroundColor(Color.argb(255,245,245,245));
			m_arrLabChartConfig_SubIndicator_empty_right[1].setBackgroundColor(Color.WHITE);
			m_arrLabChartConfig_SubIndicator_empty_right[2].setBackgroundColor(Color.argb(255,245,245,245));

		}
	}
	private void setColorLayoutPeriod(){
		//Minute
		for(int i=0 ; i< m_LayPeriod.length ; i++){
			
			// Even rows are grey (245) and odd rows white, applied to the row, its key control and
			// its side label. For example, row 0 is grey and row 3 is white.
			if((i % 2) > 0){
				m_LayPeriod[i].setBackgroundColor(Color.WHITE);
				m_mapPeriodControl.get(i).setBackColor(Color.WHITE);
				m_LabPeriodEmpty[i].setBackgroundColor(Color.WHITE);
			}else{
				m_LayPeriod[i].setBackgroundColor(Color.argb(255,245,245,245));
				m_mapPeriodControl.get(i).setBackColor(Color.argb(255,245,245,245));
				m_LabPeriodEmpty[i].setBackgroundColor(Color.argb(255,245,245,245));
			}
		}
	}
	
	private void setColorLayoutMA(){
		for(int i=0 ; i< m_LayMA.length ; i++){
			// Same even-grey, odd-white rule for the six MA rows and their keys and side labels.
			if((i % 2) ==0){
				m_LayMA[i].setBackgroundColor(Color.argb(255,245,245,245));
				m_mapPeriodControl_MA.get(i).setBackColor(Color.argb(255,245,245,245));
				m_LabPeriodMAEmpty[i].setBackgroundColor(Color.argb(255,245,245,245));
			}else{
				m_LayMA[i].setBackgroundColor(Color.WHITE);
				m_mapPeriodControl_MA.get(i).setBackColor(Color.WHITE);
				m_LabPeriodMAEmpty[i].setBackgroundColor(Color.WHITE);
			}
			
		}
	}

	private void setColorLayoutLineSetting(){
		for(int i=0 ; i< m_LayLineSetting.length ; i++){
			// Line rows follow the same stripe rule, applied to the row containers only.
			if((i % 2) ==0)
				m_LayLineSetting[i].setBackgroundColor(Color.argb(255,245,245,245));
			else
				m_LayLineSetting[i].setBackgroundColor(Color.WHITE);
			
		}
	}
	/**
	 * Copies MAn_Period for row n (0 to 5) into that row's input. Any other index returns without
	 * touching the input.
	 */
	private void setPeriodMAValue(int _index,PairControlInfo value){
		int iData = 0;
		switch (_index) {
		case 0:
			iData = m_curMTsChartConfig.MA1_Period;
			break;
		case 1:
			iData = m_curMTsChartConfig.MA2_Period;
			break;
		case 2:
			iData = m_curMTsChartConfig.MA3_Period;
			break;
		case 3:
			iData = m_curMTsChartConfig.MA4_Period;
			break;
		case 4:
			iData = m_curMTsChartConfig.MA5_Period;
			break;
		case 5:
			iData = m_curMTsChartConfig.MA6_Period;
			break;
		default:
			return;
		}
		value.setValue_Input(iData);
	}

	private void savePeriodMAValueSetting(int _index,PairControlInfo value){
		// This is the reverse of setPeriodMAValue. The input is parsed as an int, and an empty
		// field arrives as "0" through getValue_Input, so a cleared row stores period 0.
		int iData = Integer.parseInt(value.getValue_Input());
		switch (_index) {
		case 0:
			m_curMTsChartConfig.MA1_Period = iData;
			break;
		case 1:
			m_curMTsChartConfig.MA2_Period = iData;
			break;
		case 2:
			m_curMTsChartConfig.MA3_Period = iData;
			break;
		case 3:
			m_curMTsChartConfig.MA4_Period = iData;
			break;
		case 4:
			m_curMTsChartConfig.MA5_Period = iData;
			break;
		case 5:
			m_curMTsChartConfig.MA6_Period = iData;
			break;
		default:
			break;
		}
	}
	/**
	 * Follows the same save-then-load pattern as the indicator tab, keyed by m_prevComLineSetting.
	 * Each case shows the rows of its line type, titles them, loads colors and widths from the
	 * line config objects and builds the color-popup titles. It then sends the preview the line
	 * count, six colors and six widths, with zeros in unused slots.
	 */
	private void setLineSettingControl(int index){
		for(int i=0;i< 6 ; i++)
			LineControl[i] = m_mapLineSettingControl.get(i);

		if (!m_bFirstLoadingLineSetting && !m_bLineSettingInitMode	)
			saveLineSettingPrevSettingData(LineControl[0],LineControl[1],LineControl[2],LineControl[3],LineControl[4],LineControl[5]);// prev 저장

		 m_bLineSettingInitMode  = false;	// 기본값초기화 여부
		 m_bFirstLoadingLineSetting = false; // 지표라인설정 최초로딩인지
		 m_bFirstComLineSetting = true; // 지표라인설정 한번이라도 실행한적이 있는지
		
		float iWidthArea3 = 0.0f;
		float iWidthArea4 = 0.0f;
		float iWidthArea5 = 0.0f;
		int [] ma =  new int []{m_curMTsChartConfig.MA1_Period
				,m_curMTsChartConfig.MA2_Period
				,m_curMTsChartConfig.MA3_Period
				,m_curMTsChartConfig.MA4_Period
				,m_curMTsChartConfig.MA5_Period
				,m_curMTsChartConfig.MA6_Period
				};
		switch (index) {
		case LINE_PERIOD_MA:
		{
			for(int i=0 ; i < 6 ; i++)
			{
				// Typed values win over saved ones when the period combo is on MA, has been loaded
				// and is not being reset. For example, a row showing 20 gives the title "20일선" and
				// the popup title " 이동평균선 - 20일선".
				if (!m_bFirstLoadingPeriod && !m_bPeriodInitMode	&& m_ComPeriod.getSelectIndex() == PERIOD_MA) // 기간설정이 이평선이면 입력중인 값을 사용
					ma[i] = Integer.parseInt(m_mapPeriodControl_MA.get(i).getValue_Input());
				
				LineControl[i].setVisibility(View.VISIBLE);
				LineControl[i].setTitle_Label(ma[i]+"일선");
				LineControl[i].setColor_layout(mChartLineColorConfig.s_crLineMA[i]);
				LineControl[i].setWidth_layout(mChartLineWidthConfig.s_fLineMA[i]);
				mLineColorPopupTitle[i]= " 이동평균선 - "+ma[i]+"일선";
			}
			
			mChartLingSettingPreView.setChartLineSetting(6, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , LineControl[3].getColor_layout(), LineControl[4].getColor_layout(), 
					LineControl[5].getColor_layout(), 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , LineControl[3].getWidth_layout(), LineControl[4].getWidth_layout(), 
					LineControl[5].getWidth_layout());
		}
			break;
		case LINE_BOLLENGER:
		{		
			String []Title = {"중심선","상한선","하한선"};
			for(int i=0 ; i < 3 ; i++)
			{
				LineControl[i].setVisibility(View.VISIBLE);
				LineControl[i].setTitle_Label(Title[i]);
				mLineColorPopupTitle[i]= " 볼린져밴드 - "+Title[i];
			}
			// Rows 3 to 5 are hidden for three-line types. Their old colors stay in the row
			// records, but the preview receives 0 for those slots.
			LineControl[3].setVisibility(View.GONE);
			LineControl[4].setVisibility(View.GONE);
			LineControl[5].setVisibility(View.GONE);
			LineControl[0].setColor_layout(mChartLineColorConfig.s_crLineBollingerBandMiddle);
			LineControl[1].setColor_layout(mChartLineColorConfig.s_crLineBollingerBandUpper);
			LineControl[2].setColor_layout(mChartLineColorConfig.s_crLineBollingerBandLower);
			LineControl[0].setWidth_layout(mChartLineWidthConfig.s_fLineBollingerBandMiddle);
			LineControl[1].setWidth_layout(mChartLineWidthConfig.s_fLineBollingerBandUpper);
			LineControl[2].setWidth_layout(mChartLineWidthConfig.s_fLineBollingerBandLower);
			
			mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , 0, 0, 0, 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , 0.0f, 0.0f, 0.0f);
			
		}
			break;
		case LINE_ICHMOKU:
		{
			String []Title = {"전환선","기준선","후행선","선행선1","선행선2"};
			for(int i=0 ; i < 5 ; i++)
			{
				
				LineControl[i].setVisibility(View.VISIBLE);
				LineControl[i].setTitle_Label(Title[i]);
				mLineColorPopupTitle[i]= " 일목균형표 - "+Title[i];
			}
			// Ichimoku uses five rows, so only row 5 is hidden and the preview count is 5.
			LineControl[5].setVisibility(View.GONE);
			LineControl[0].setColor_layout(mChartLineColorConfig.s_crLineIchmokuConversionLine);
			LineControl[1].setColor_layout(mChartLineColorConfig.s_crLineIchmokuBaseLine);
			LineControl[2].setColor_layout(mChartLineColorConfig.s_crLineIchmokuLaggingSpan);
			LineControl[3].setColor_layout(mChartLineColorConfig.s_crLineIchmokuLeadingSpan1);
			LineControl[4].setColor_layout(mChartLineColorConfig.s_crLineIchmokuLeadingSpan2);
			LineControl[0].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuConversionLine);
			LineControl[1].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuBaseLine);
			LineControl[2].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuLaggingSpan);
			LineControl[3].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuLeadingSpan1);
			LineControl[4].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuLeadingSpan2);

			mChartLingSettingPreView.setChartLineSetting(5, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , LineControl[3].getColor_layout() , LineControl[4].getColor_layout() , 0, 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , LineControl[3].getWidth_layout() , LineControl[4].getWidth_layout() , 0.0f);

		}
			break;
		case LINE_ENVELOPE:
		{
			//Setting
			String []Title = {"중심선","저항선","지지선"};
			for(int i=0 ; i < 3 ; i++)
			{
				LineControl[i].setVisibility(View.VISIBLE);
				LineControl[i].setTitle_Label(Title[i]);
				mLineColorPopupTitle[i]= " Envelope - "+Title[i];
			}
			LineControl[3].setVisibility(View.GONE);
			LineControl[4].setVisibility(View.GONE);
			LineControl[5].setVisibility(View.GONE);
			LineControl[0].setColor_layout(mChartLineColorConfig.s_crLineEnvelopeMA);
			LineControl[1].setColor_layout(mChartLineColorConfig.s_crLineEnvelopeUpper);
			LineControl[2].setColor_layout(mChartLineColorConfig.s_crLineEnvelopeLower);
			LineControl[0].setWidth_layout(mChartLineWidthConfig.s_fLineEnvelopeMA);
			LineControl[1].setWidth_layout(mChartLineWidthConfig.s_fLineEnvelopeUpper);
			LineControl[2].setWidth_layout(mChartLineWidthConfig.s_fLineEnvelopeLower);

			// iWidthArea3 to iWidthArea5 are all 0.0f, the same zero widths the other three-line
			// cases pass as literals.
			mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(), 
					LineControl[2].getColor_layout()  , 0, 0, 0, LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(), 
					LineControl[2].getWidth_layout() , iWidthArea3, iWidthArea4, iWidthArea5);

		}
			break;
		default:
			break;
		}
		
		m_prevComLineSetting = index;	
	}
	
	private void setPeriodControl(int index) 
	{
		
		// Saves the previous period type's rows unless this is the first load or a reset. The
		// chosen type is then loaded, and m_prevComPeriod is updated last so the next save targets
		// it.
		if (!m_bFirstLoadingPeriod && !m_bPeriodInitMode) // 기본값초기화 버튼을 눌르지 않은 상태이고
			savePeriodPrevSettingData();  //prev 저장

		m_bPeriodInitMode = false;  //기본값초기화 버튼 클릭 여부
		m_bFirstLoadingPeriod = false; // 기간단위 최초로딩인지

		if (index == PERIOD_MA ) { 
			for (Integer integer : m_mapPeriodControl_MA.keySet()) {
				PairControlInfo pInfo = m_mapPeriodControl_MA.get(integer);
				// setKey_Check also enables the input for check-button rows only. For row 0 the
				// label key is left alone and its input keeps its current state.
				pInfo.setKey_Check(m_ChartConfig.MA_CURRENT_CHECK[integer]);
				setPeriodMAValue(integer, pInfo);
				pInfo.setValue_NonZero(false);
			}			
		} else {
			for (Integer integer : m_mapPeriodControl.keySet()) {
				PairControlInfo pInfo = m_mapPeriodControl.get(integer);

				String data;
				// Any index other than PERIOD_MA or PERIOD_MINUTE takes the tick arrays.
				if (index == PERIOD_MINUTE) {
					pInfo.setKey_Check(m_ChartConfig.MINUTE_CURRENT_CHECK[integer]);
					data = m_ChartConfig.MINUTE_CURRENT_VALUE[integer];
				} else {
					pInfo.setKey_Check(m_ChartConfig.TICK_CURRENT_CHECK[integer]);
					data = m_ChartConfig.TICK_CURRENT_VALUE[integer];
				}

				// Minute and tick values are stored as strings, so each stored value must be an
				// integer string for this parse. The NonZero flag is set to true here and false
				// for MA rows.
				pInfo.setValue_Input(Integer.parseInt(data));
				pInfo.setValue_NonZero(true);
			}						
		}
		m_prevComPeriod = index;
	}
	
	/**
	 * Writes row colors and widths back into the fields of the line type whose rows are shown,
	 * then syncs. Only as many rows as that type uses are read: 6 for MA, 3 for Bollinger and
	 * Envelope, 5 for Ichimoku. The values come from the records' stored m_iColor and m_iWidth.
	 */
	private void saveLineSettingPrevSettingData(LineSettingControlInfo MAControl1, LineSettingControlInfo MAControl2, LineSettingControlInfo MAControl3,LineSettingControlInfo MAControl4, LineSettingControlInfo MAControl5, LineSettingControlInfo MAControl6){
		switch (m_prevComLineSetting) {
			case LINE_PERIOD_MA:
			{
				mChartLineColorConfig.s_crLineMA[0] = MAControl1.getColor_layout();
				mChartLineColorConfig.s_crLineMA[1] = MAControl2.getColor_layout();
				mChartLineColorConfig.s_crLineMA[2] = MAControl3.getColor_layout();
				mChartLineColorConfig.s_crLineMA[3] = MAControl4.getColor_layout();
				mChartLineColorConfig.s_crLineMA[4] = MAControl5.getColor_layout();
				mChartLineColorConfig.s_crLineMA[5] = MAControl6.getColor_layout();
				mChartLineWidthConfig.s_fLineMA[0] = MAControl1.getWidth_layout();
				mChartLineWidthConfig.s_fLineMA[1] = MAControl2.getWidth_layout();
				mChartLineWidthConfig.s_fLineMA[2] = MAControl3.getWidth_layout();
				mChartLineWidthConfig.s_fLineMA[3] = MAControl4.getWidth_layout();
				mChartLineWidthConfig.s_fLineMA[4] = MAControl5.getWidth_layout();
				mChartLineWidthConfig.s_fLineMA[5] = MAControl6.getWidth_layout();
			}
				break;
			case LINE_BOLLENGER:
			{
				mChartLineColorConfig.s_crLineBollingerBandMiddle = MAControl1.getColor_layout();
				mChartLineColorConfig.s_crLineBollingerBandUpper =MAControl2.getColor_layout();
				mChartLineColorConfig.s_crLineBollingerBandLower = MAControl3.getColor_layout();
				mChartLineWidthConfig.s_fLineBollingerBandMiddle = MAControl1.getWidth_layout();
				mChartLineWidthConfig.s_fLineBollingerBandUpper = MAControl2.getWidth_layout();
				mChartLineWidthConfig.s_fLineBollingerBandLower = MAControl3.getWidth_layout();
			}
				break;
			case LINE_ICHMOKU:
			{
				mChartLineColorConfig.s_crLineIchmokuConversionLine = MAControl1.getColor_layout();
				mChartLineColorConfig.s_crLineIchmokuBaseLine = MAControl2.getColor_layout();
				mChartLineColorConfig.s_crLineIchmokuLaggingSpan = MAControl3.getColor_layout();
				mChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = MAControl4.getColor_layout();
				mChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = MAControl5.getColor_layout();
				mChartLineWidthConfig.s_fLineIchmokuConversionLine = MAControl1.getWidth_layout();
				mChartLineWidthConfig.s_fLineIchmokuBaseLine = MAControl2.getWidth_layout();
				mChartLineWidthConfig.s_fLineIchmokuLaggingSpan = MAControl3.getWidth_layout();
				mChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = MAControl4.getWidth_layout();
				mChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = MAControl5.getWidth_layout();
			}
				break;
			case LINE_ENVELOPE:{
				mChartLineColorConfig.s_crLineEnvelopeMA = MAControl1.getColor_layout();
				mChartLineColorConfig.s_crLineEnvelopeUpper = MAControl2.getColor_layout();
				mChartLineColorConfig.s_crLineEnvelopeLower= MAControl3.getColor_layout();
				mChartLineWidthConfig.s_fLineEnvelopeMA= MAControl1.getWidth_layout();
				mChartLineWidthConfig.s_fLineEnvelopeUpper= MAControl2.getWidth_layout();
				mChartLineWidthConfig.s_fLineEnvelopeLower= MAControl3.getWidth_layout();
			}
				break;
			default:
				break;
			}
		m_ChartConfig.setSyncChartConfigValue();
	}
	/**
	 * Reads the rows of the indicator recorded in m_prevComSubIndicator and raises values below
	 * each minimum, writing the corrected number back into the row. It then stores the values in
	 * m_curMTsChartConfig and syncs. The minimum is 1, except MACD long (2) and Stochastic first
	 * (3). For example, MACD rows 12, 1 and 0 become 12, 2 and 1.
	 */
	private void saveSubIndicatorPrevSettingData(PairControlInfo Indic1, PairControlInfo Indic2, PairControlInfo Indic3){
		// The input type is set on all three rows before reading, whether they are visible or not.
		Indic1.setValue_Input_Type(15);
		Indic2.setValue_Input_Type(15);
		Indic3.setValue_Input_Type(15);
		int Data1 = 0; 
		int Data2 = 0;
		int Data3 = 0;
		float fData1 = 0.0f;
		// 허용되지 않는 값은 최소값으로 보정하고 입력란에도 반영
		switch (m_prevComSubIndicator) {
			case INDICATOR_BOLLENGER: // 볼린져
				Data1 = Integer.parseInt( Indic1.getValue_Input());
				// An empty field reads as "0" through getValue_Input, so clearing a field yields
				// that parameter's minimum instead of a parse of an empty string.
				if (Data1 == 0) { Indic1.setValue_Input(1); Data1 = 1; }
				m_curMTsChartConfig.BollingerBand_Period = Data1;
				fData1 = Float.parseFloat( Indic2.getValue_Input());
				if (fData1 == 0) { Indic2.setValue_Input_Float(1.0f); fData1 = 1.0f; }
				m_curMTsChartConfig.BollingerBand_Rate = fData1;
				break;
				
			case INDICATOR_SELLBAND: //매물대 차트
				Data1 = Integer.parseInt( Indic2.getValue_Input());
				if (Data1 == 0) { Indic2.setValue_Input(1); Data1 = 1; }
				Indic2.setTitle_Label("매물대수");				
				m_curMTsChartConfig.PriceVolume_BlockCount = Data1;
				break;
				
			case INDICATOR_ICHMOKU: //일목균형표
				Data1 = Integer.parseInt( Indic1.getValue_Input());
				if (Data1 == 0) { Indic1.setValue_Input(1); Data1 = 1; }
				Data2 = Integer.parseInt( Indic2.getValue_Input());
				if (Data2 == 0) { Indic2.setValue_Input(1); Data2 = 1; }
				Data3 = Integer.parseInt( Indic3.getValue_Input());
				if (Data3 == 0) { Indic3.setValue_Input(1); Data3 = 1; }
				Indic1.setTitle_Label("Short Period");
				Indic2.setTitle_Label("Mid Period");
				Indic3.setTitle_Label("Long Period");
				m_curMTsChartConfig.Ichmoku_Short_Period = Data1;
				m_curMTsChartConfig.Ichmoku_Mid_Period = Data2;
				m_curMTsChartConfig.Ichmoku_Long_Period = Data3;
				break;
		
			case INDICATOR_ENVELOPE: // Envelope
				Data1 = Integer.parseInt( Indic1.getValue_Input());
				if (Data1 == 0) { Indic1.setValue_Input(1); Data1 = 1; }
				Indic2.setTitle_Label("Period");
				Indic3.setTitle_Label("Percent");
				m_curMTsChartConfig.Envelope_Period = Data1;
				fData1 = Float.parseFloat( Indic2.getValue_Input());
				if (fData1 == 0) { Indic2.setValue_Input_Float(1.0f); fData1 = 1.0f; }
				m_curMTsChartConfig.Envelope_Percent = fData1;
				break;
				
			case INDICATOR_MACD: // MACD
				Data1 = Integer.parseInt( Indic1.getValue_Input());
				Data2 = Integer.parseInt( Indic2.getValue_Input());
				Data3 = Integer.parseInt( Indic3.getValue_Input());
				Indic1.setTitle_Label("Short");
				Indic2.setTitle_Label("Long");
				Indic3.setTitle_Label("Signal");
				if (Data1 == 0) { Indic1.setValue_Input(1); Data1 = 1; }
				// 0 and 1 both become 2 here, unlike the equality tests against 0 used for the
				// other parameters.
				if (Data2 < 2) { Indic2.setValue_Input(2); Data2 = 2; }
				if (Data3 == 0) { Indic3.setValue_Input(1); Data3 = 1; }
				m_curMTsChartConfig.MACD_Short_Period = Data1;
				m_curMTsChartConfig.MACD_Long_Period = Data2;
				m_curMTsChartConfig.MACD_Signal = Data3;
				break;
				
			case INDICATOR_STOCHASTIC: //Stochastics Slow
				Data1 = Integer.parseInt( Indic1.getValue_Input());
				Data2 = Integer.parseInt( Indic2.getValue_Input());
				Data3 = Integer.parseInt( Indic3.getValue_Input());
				Indic1.setTitle_Label("Sto1");
				Indic2.setTitle_Label("Sto2");
				Indic3.setTitle_Label("Sto3");
				// Stochastic's first period is raised to 3 when below it; for example, an entry of
				// 2 becomes 3.
				if (Data1 < 3) { Indic1.setValue_Input(3); Data1 = 3; }
				if (Data2 == 0) { Indic2.setValue_Input(1); Data2 = 1; }
				if (Data3 == 0) { Indic3.setValue_Input(1); Data3 = 1; }
				m_curMTsChartConfig.StochasticsSlow_F_Period = Data1;
				m_curMTsChartConfig.StochasticsSlow_K_Period = Data2;
				m_curMTsChartConfig.StochasticsSlow_D_Period = Data3;
				break;
				
			case INDICATOR_RSI: // RSI
				Data2 = Integer.parseInt( Indic2.getValue_Input());
				Indic2.setTitle_Label("Period");
				if (Data2 == 0) { Indic2.setValue_Input(1); Data2 = 1; }
				m_curMTsChartConfig.RSI_Period = Data2;
				break;
	
			case INDICATOR_RATIO:{ //이격도
				Data1 = Integer.parseInt( Indic1.getValue_Input());
				Data2 = Integer.parseInt( Indic2.getValue_Input());
				Data3 = Integer.parseInt( Indic3.getValue_Input());
				Indic1.setTitle_Label("Period1");
				Indic2.setTitle_Label("Period2");
				Indic3.setTitle_Label("Period3");
				if (Data1 == 0) { Indic1.setValue_Input(1); Data1 = 1; }
				if (Data2 == 0) { Indic2.setValue_Input(1); Data2 = 1; }
				if (Data3 == 0) { Indic3.setValue_Input(1); Data3 = 1; }
				m_curMTsChartConfig.EstrangementRatio1_Period = Data1;
				m_curMTsChartConfig.EstrangementRatio2_Period = Data2;
				m_curMTsChartConfig.EstrangementRatio3_Period = Data3;
			}
				break;
		}
		m_ChartConfig.setSyncChartConfigValue();
	}
	
	/**
	 * Writes rows back for the type in m_prevComPeriod. For MA, checks go to MA_CURRENT_CHECK and
	 * periods to the MAn_Period fields. For minute and tick, checks and raw input strings go to
	 * their own arrays. The label in row 0 always reports checked.
	 */
	private void savePeriodPrevSettingData(){
		switch (m_prevComPeriod) {
		case PERIOD_MA:
			for (Integer integer : m_mapPeriodControl_MA.keySet()) {
				PairControlInfo pInfo = m_mapPeriodControl_MA.get(integer);
				m_ChartConfig.MA_CURRENT_CHECK[integer] = pInfo.getKey_Check();
				savePeriodMAValueSetting(integer, pInfo);
			}
			break;
		case PERIOD_MINUTE:
			for (Integer integer : m_mapPeriodControl.keySet()) {
				PairControlInfo pInfo = m_mapPeriodControl.get(integer);
				m_ChartConfig.MINUTE_CURRENT_CHECK[integer] = pInfo.getKey_Check();
				m_ChartConfig.MINUTE_CURRENT_VALUE[integer] = pInfo.getValue_Input();				
			}
			break;
		case PERIOD_TICK:
			for (Integer integer : m_mapPeriodControl.keySet()) {
				PairControlInfo pInfo = m_mapPeriodControl.get(integer);
				m_ChartConfig.TICK_CURRENT_CHECK[integer] = pInfo.getKey_Check();
				m_ChartConfig.TICK_CURRENT_VALUE[integer] = pInfo.getValue_Input();				
			}
			break;
		default:
			break;
		}		
		m_ChartConfig.setSyncChartConfigValue();
	}
	
	private void setDC() {
	}
	
	
	@Override
	public void onSelected(LLUITabBar TabBtn, LLUIButton clickView, int selIdx) {
		// Shows only the chosen tab's panel. On a revisit, the indicator and line tabs reload the
		// remembered item, which first saves its on-screen rows back. The first visit selects
		// combo item 0 instead. The period tab is not reloaded on revisit.
		if (selIdx == 0) { // 기간단위 탭 버튼
			m_LayCheckChartConfig_period.setVisibility(View.VISIBLE);
			m_LayCheckChartConfig_SubIndicator.setVisibility(View.GONE);
			m_LayCheckChartConfig_linesetting.setVisibility(View.GONE);			
		} else if (selIdx == 1) { // 보조지표 탭 버튼
			m_LayCheckChartConfig_period.setVisibility(View.GONE);
			m_LayCheckChartConfig_SubIndicator.setVisibility(View.VISIBLE);
			m_LayCheckChartConfig_linesetting.setVisibility(View.GONE);
			if(!m_bFirstLoadingIndicator)
				setIndicatorControl(m_icurComSubIndicator); // 콤보리스트 선택 인덱스
			else
				m_ComSubIndicator.setComboListSelect(0); // Default는 볼린져밴드 

		} else {  // 라인설정 탭버튼
			m_LayCheckChartConfig_period.setVisibility(View.GONE);
			m_LayCheckChartConfig_SubIndicator.setVisibility(View.GONE);
			m_LayCheckChartConfig_linesetting.setVisibility(View.VISIBLE);
			if(!m_bFirstLoadingLineSetting)
				setLineSettingControl(m_icurComLineSettingIndex); // 콤보리스트 선택 인덱스
			else
				m_ComLineSetting.setComboListSelect(0);
		}		

		m_icurTabIndex = selIdx;
	}

	@Override
	public void onSelected(HLUIComboButton combo, LLUIButton clickButton,
			int selIdx) {
		// Handlers are routed by combo view id. Each stores the new index only after its control
		// call, so the save inside that call still sees the previous item through m_prev*.
		int controLID = combo.getId();
		switch (controLID) {  
		case R.id.ComChartConfig_SubIndicator:  
			setIndicatorControl(selIdx);
			m_icurComSubIndicator = selIdx; 
			break;
		case R.id.ComChartConfig_LineSeeting:  
			setLineSettingControl(selIdx); 
			m_icurComLineSettingIndex = selIdx;
			break;
		case R.id.ComChartConfig_Period:  
			// Index 0 (MA) shows the six-row MA panel; any other index shows the minute/tick
			// panel.
			if(selIdx == 0){
				m_LayCheckChartConfig_period_1.setVisibility(View.VISIBLE);
				m_LayCheckChartConfig_period_0.setVisibility(View.GONE);
				
			}
			else{				
				m_LayCheckChartConfig_period_1.setVisibility(View.GONE);
				m_LayCheckChartConfig_period_0.setVisibility(View.VISIBLE);
			}
			setPeriodControl(selIdx); 
			m_icurComPeriodIndex = selIdx;
			break;
		}		

	}

	@Override
	public void onCheck(LLUICheckButton checkID, boolean _bCheck) {
		// A toggle only enables or disables the row's input. The checked state itself is read back
		// by the period save routine.
		setCheckRightButton(checkID,_bCheck);
	}
	
	/**
	 * The click is matched against the six color areas and then the six width areas. Each popup is
	 * created on first use with this class as its listener. The color popup gets the row's swatch
	 * and title and opens at the button's window y for rows 0 and 1, or 165 scaled pixels higher
	 * for rows 2 to 5.
	 */
	@Override
	public void onClick(View v) {
		// 색상을 선택해주자.
		for(int i=0 ; i < 6 ; i++)
		{	if (v.equals(mColorBtnAera[i])) {
				if(mPopupLineSetting == null){
					mPopupLineSetting = new JonghapChartSetting_PopupView_LineSettingColorPopup(this, null);
					mPopupLineSetting.setOnLineSettingColorPopup(this);
				}
				int []mBtnPosition = new int[2];				
				v.getLocationInWindow(mBtnPosition);				
				int []mScreenPosition = new int[2];
				if(i == 0 || i == 1){					
					mColorBtnAera[i].getLocationInWindow(mScreenPosition);
					mPopupLineSetting.setPopupValue(mColorBtn[i],mLineColorPopupTitle[i]);
					mPopupLineSetting.onShow(mBtnPosition[1],mScreenPosition[1]);
				}else{
					mColorBtnAera[i].getLocationInWindow(mScreenPosition);
					mPopupLineSetting.setPopupValue(mColorBtn[i],mLineColorPopupTitle[i]);
					mPopupLineSetting.onShow(mBtnPosition[1]  - DisplayScale.scaleYPixel(165),mScreenPosition[1]);
				}
			}
		}
		
		// 굵기를 설정해주자.
		for(int i=0 ; i < 6 ; i++)
		{	
			if (v.equals(mWidthBtnAera[i])) {
				if(mPopupWidthSetting == null){
					mPopupWidthSetting = new JonghapChartSetting_PopupView_LineSettingWidth(this, null);
					mPopupWidthSetting.setOnLineSettingWidth(this);
				}
				int []mBtnPosition = new int[2];				
				v.getLocationInWindow(mBtnPosition);				
				int []mScreenPosition = new int[2];

				// The width popup gets the clicked area, the button's window y and x, and the row
				// index. Rows 0 to 2 pass the button's height, and rows 3 to 5 pass a scaled -200.
				mPopupWidthSetting.setPopupValue(mWidthBtnAera[i]);
				if(i < 3){
					mPopupWidthSetting.onShow(mBtnPosition[1],mScreenPosition[1] , mBtnPosition[0] , v.getHeight(), i);
				}else{
					mPopupWidthSetting.onShow(mBtnPosition[1],mScreenPosition[1] , mBtnPosition[0], DisplayScale.scaleYPixel(-200), i);
				}
			}
		}
	} 

	@Override
	public void onClickPopupBtn(LinearLayout _layoutPopup ,int _color) {
		
		// Applies the chosen color to the row whose swatch equals the returned layout, searching
		// only the rows the current line type uses. It then redraws the preview. The color stays
		// in the row record until a save routine copies it into the line config.
		for(int i=0;i< 6 ; i++)
			LineControl[i] = m_mapLineSettingControl.get(i);

		switch (m_icurComLineSettingIndex) {
		case LINE_PERIOD_MA:
		{
			for(int i=0 ; i < 6 ; i++)
			{		
				if(_layoutPopup.equals(mColorBtn[i]) )
					LineControl[i].setColor_layout(_color);
			}
			mChartLingSettingPreView.setChartLineSetting(6, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , LineControl[3].getColor_layout() , LineControl[4].getColor_layout() , 
					LineControl[5].getColor_layout() , 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , LineControl[3].getWidth_layout() , LineControl[4].getWidth_layout() , 
					LineControl[5].getWidth_layout() );
		}
			break; 
		case LINE_BOLLENGER:
		{		
			for(int i=0 ; i < 3 ; i++)
			{	if(_layoutPopup.equals(mColorBtn[i]) )
					LineControl[i].setColor_layout(_color);

			}
			mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , 0 , 0, 0, 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , 0.0f , 0.0f, 0.0f);

		}
			break;
		case LINE_ICHMOKU:
		{
			for(int i=0 ; i < 5 ; i++)
			{		
				if(_layoutPopup.equals(mColorBtn[i]) )
					LineControl[i].setColor_layout(_color);

			}
			mChartLingSettingPreView.setChartLineSetting(5, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , LineControl[3].getColor_layout() , LineControl[4].getColor_layout() ,0, 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , LineControl[3].getWidth_layout() , LineControl[4].getWidth_layout() ,0.0f);

		}
		
			break;
		case LINE_ENVELOPE:
		{
			
			for(int i=0 ; i < 3 ; i++){
				if( _layoutPopup.equals(mColorBtn[i]) )
					LineControl[i].setColor_layout(_color);
			}
			mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(), 
					LineControl[2].getColor_layout(), 0 , 0 , 0 ,
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(), 
					LineControl[2].getWidth_layout() , 0.0f , 0.0f , 0.0f);
		}
		
			break;

		default:
			break;
		}
	}

	@Override
	public void onClickPopupBtn(LinearLayout _layoutBtn, int iWidth, int _mWidthIndex) {
		// Maps the width choice to a stored width for each line type. Choice 1 stores 1 for MA,
		// 1.5 for Bollinger and Envelope, and for Ichimoku 1 on rows 0 and 2 but 2 on rows 1, 3
		// and 4. Choices 2 to 4 store 3, 5 and 7 everywhere. A choice with no match leaves the row
		// unchanged.
		for(int i=0;i< 6 ; i++)
			LineControl[i] = m_mapLineSettingControl.get(i);
		
		switch (m_icurComLineSettingIndex) {
		case LINE_PERIOD_MA:
		{
			for(int i=0 ; i < 6 ; i++)
			{	
				// Rows are matched by comparing the returned layout with the width areas, the same
				// views handed to the popup in onClick.
				if(_layoutBtn.equals(mWidthBtnAera[i]) ){
					if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01)	LineControl[i].setWidth_layout(1);			
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02) LineControl[i].setWidth_layout(3);
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03) LineControl[i].setWidth_layout(5);			
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04)LineControl[i].setWidth_layout(7);	
				}
			}
			mChartLingSettingPreView.setChartLineSetting(6, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , LineControl[3].getColor_layout() , LineControl[4].getColor_layout() ,
					LineControl[5].getColor_layout(), 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , LineControl[3].getWidth_layout() , LineControl[4].getWidth_layout() ,LineControl[5].getWidth_layout());
		}
			break;
		case LINE_BOLLENGER:
		{		
			for(int i=0 ; i < 3 ; i++)
			{		
				if(_layoutBtn.equals(mWidthBtnAera[i]) ){
					if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01)	LineControl[i].setWidth_layout(1.5f);			
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02) LineControl[i].setWidth_layout(3);
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03) LineControl[i].setWidth_layout(5);			
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04)LineControl[i].setWidth_layout(7);	
				}
			}
			mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , 0 , 0 , 0 ,
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , 0.0f , 0.0f, 0.0f);

		}
			break;
		case LINE_ICHMOKU:
		{
			for(int i=0 ; i < 5 ; i++){	
				if(_layoutBtn.equals(mWidthBtnAera[i]) ){
					if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01)	// 1
					{
						if(i == 0 || i== 2)					
							LineControl[i].setWidth_layout(1);
						else
							LineControl[i].setWidth_layout(2);
												
					}
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02)	LineControl[i].setWidth_layout(3);
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03)	LineControl[i].setWidth_layout(5);
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04)	LineControl[i].setWidth_layout(7);	
				}
			}
			mChartLingSettingPreView.setChartLineSetting(5, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(),
					LineControl[2].getColor_layout() , LineControl[3].getColor_layout() , LineControl[4].getColor_layout() , 0 , 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
					LineControl[2].getWidth_layout() , LineControl[3].getWidth_layout() , LineControl[4].getWidth_layout() , 0.0f);

		}
		
			break;
		case LINE_ENVELOPE:
		{			
			for(int i=0 ; i < 3 ; i++){
				if( _layoutBtn.equals(mWidthBtnAera[i]) ){
					if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01)LineControl[i].setWidth_layout(1.5f);			
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02) LineControl[i].setWidth_layout(3);
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03) LineControl[i].setWidth_layout(5);			
					else if(iWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04)LineControl[i].setWidth_layout(7);			
				}
			}
			mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(), LineControl[1].getColor_layout(), 
					LineControl[2].getColor_layout() , 0 , 0, 0, 
					LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(), 
					LineControl[2].getWidth_layout() , 0.0f , 0, 0);
		
		}
			break;
			default:
				break;
		}	
	}
	
	/**
	 * 선의 색상,굵기를 담는 LineSetting Class
	 **/
	public class LineSettingControlInfo {
		/**
		 * View references typed as Object and cast when used. These placeholders are replaced in
		 * initLineSetting, and the setters depend on that replacement having been done.
		 */
		public Object mTitle = new Object();
		public Object mColorLayout = new Object();
		public Object mColor = new Object();
		public Object mWidthLayout = new Object();
		public Object mWidth = new Object();		
		/**
		 * Last color and width passed to the setters. The getters return these stored values
		 * rather than reading anything from the views.
		 */
		public int m_iColor=0;
		public float m_iWidth=0;
		
		public void setTitle_Label(String _Text) {
			((SUILabel)mTitle).setText(_Text);
		}
		public void setVisibility(int _Visible) {
			((View)mTitle).setVisibility(_Visible);
			((View)mColorLayout).setVisibility(_Visible);
			((View)mWidthLayout).setVisibility(_Visible);
		}		
		public void setColor_layout(int _color) {
			((LinearLayout)mColor).setBackgroundColor(_color);
			m_iColor  = _color;
		}
		
		public int getColor_layout() {
			return m_iColor;
		}
		/**
		 * Float widths are compared exactly against 3, 5 and 7. For example, 1.5 fails all three
		 * tests, so it shows drawable 0 but is still stored as 1.5.
		 */
		public void setWidth_layout(float _width) {
			int drawableResId;
			if(_width == 3){
				drawableResId = LINE_WIDTH_DRAWABLE[1];
			}else if(_width == 5){
				drawableResId = LINE_WIDTH_DRAWABLE[2];
			}else if(_width == 7){
				drawableResId = LINE_WIDTH_DRAWABLE[3];
			}else{
				drawableResId = LINE_WIDTH_DRAWABLE[0];
			}
			((LinearLayout)mWidth).setBackgroundResource(drawableResId);
			m_iWidth = _width;
		}
		
		public float getWidth_layout() {
			return m_iWidth;
		}
	}
	
	/**
	 * key와 value(Edittext) 데이터를 담는 PairControlInfo Class
	 **/
	public class PairControlInfo {
		/**
		 * key is a label or a check button, and value a number input. The methods branch on the
		 * key's exact runtime class name.
		 */
		public Object key = new Object();
		public Object value = new Object();
		public int m_iVisible;

		public void setTitle_Label(String _Text) {
			((SUILabel)key).setText(_Text);
		}
		
		/**
		 * Only check-button keys are updated; for them the input is enabled exactly when the row
		 * is checked. Label keys are left unchanged.
		 */
		public void setKey_Check(boolean _bChecked) {
			if(key.getClass().getName().equals("privovik.sui.SUICheckButton")){
				((SUICheckButton)key).setCheck(_bChecked);
				((SUINumberInput)value).setEnable(_bChecked);
			}
		}
		
		/**
		 * Label rows always count as checked, so period row 0 is always saved as on.
		 */
		public boolean getKey_Check() {
			if(key.getClass().getName().equals("privovik.sui.SUILabel")){
				return true;
			}else{
				return ((SUICheckButton)key).isCheck();
			}
			
		}
		
		public void setValue_Input_Type(int _type) {
			((SUINumberInput)value).setType(_type);
		}

		
		public void setValue_Input(int _Value) {
			// Input type 15 is set before every value is written, as the float setter below also
			// does.
			setValue_Input_Type(15);
			((SUINumberInput)value).setText(String.valueOf(_Value));
		}
		public void setValue_Input_Float(float _Value) {
			String sFloatValue = new String();
			// Formats with no decimal places, so 2.0f becomes "2" and the input holds a whole
			// number.
			sFloatValue = String.format("%.0f", _Value);
			setValue_Input_Type(15);
			((SUINumberInput)value).setText(sFloatValue);
		}
		public String getValue_Input() {
			String sValue = ((SUINumberInput)value).getText().toString();
			// An empty field is reported as "0". This lets the save routines turn a cleared field
			// into its minimum instead of parsing an empty string, which Integer.parseInt rejects.
			if(sValue.equals(""))
				return "0";
			
			return ((SUINumberInput)value).getText().toString();
		}

		public void setValueEnable(boolean _enable) {
			((SUINumberInput)value).setEnable(_enable);
		}
		
		public void setValueAlignment(int _align) {
			((SUINumberInput)value).setGravity(_align);
		}
		
		/**
		 * Passes the flag straight to the input: true for minute and tick rows, false for MA rows.
		 */
		public void setValue_NonZero(boolean _bZero) {
			((SUINumberInput)value).setNonZero(_bZero);
		}
		
		public void setBackColor(int _iColor) {
			if(key.getClass().getName().equals("privovik.sui.SUILabel")){
				((SUILabel)key).setBackgroundColor(_iColor);
			}else{
				((SUICheckButton)key).setBackgroundColor(_iColor);
			}
		}
		public void setVisibility(int _Visible) {
			((View)key).setVisibility(_Visible);
			((View)value).setVisibility(_Visible);
			// Records the value so that getVisibility can return it without querying either view.
			m_iVisible = _Visible;
		}
		
		public int getVisibility() {
			return m_iVisible;
		}
		
	}
}
