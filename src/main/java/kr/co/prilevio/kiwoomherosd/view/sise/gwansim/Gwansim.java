/*
 * Runs the watch-list screen: it shows the codes of one interest group as a normal or detailed
 * list, or as four mini charts paged four at a time, and any one of those charts can be enlarged
 * on its own. App.flagY picks where the codes come from: the list saved in preferences (mChogiList
 * with mChogiMarkgetGBList) or the GwansimManager's current group, copied into mJongmokInfoList.
 * setupView builds everything in a fixed order. Query then sends the comma-joined codes through
 * mJongDC, and OnReceivePacket passes the reply to UpdateScreen, which rebuilds m_GwansimList,
 * redraws the visible adapter and re-queries any charts on screen. Real-time packets patch
 * m_GwansimList entries in place, and the RealDataTimer's onTick redraws them. Combo picks, paging
 * arrows, expand/reduce buttons and swipe gestures change mDate, mTime, mCurPageIndex,
 * mCurItemIndex or mGroupIndex and then re-query.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.TickerManager;

import privovik.lui.HLUIComboButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIImage;
import privovik.sui.SUIJongmokSangse;
import privovik.sui.SUILabel;
import privovik.sui.SUIMiniChart;
import privovik.sui.SUIMiniDailyChartView;
import privovik.sui.SUIPageMove;
import privovik.sui.SUIToggleButton;

import rentebex.base.BaseActivity;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.ObjectList;
import unnamed.PreferenceStore;
import unnamed.RealDataTimer;
import unnamed.FidTable;
import unnamed.DataController;
import raltavio.datamanager.MTSRealtimePacket;
import android.view.Gravity;
import java.util.Calendar;
import java.util.GregorianCalendar;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.view.sise.chart.JonghapChartConfig;
import privovik.lui.HLUIComboParam;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import android.text.TextUtils;
import unnamed.ColorPalette;
import android.gesture.GestureLibraries;
import android.os.Message;
import java.lang.reflect.InvocationTargetException;
import android.gesture.Gesture;
import android.gesture.Prediction;
import android.os.Bundle;
import privovik.sui.SUIPopup;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import privovik.lui.LLUIButton;
import unnamed.RemoteLogger;
import android.view.ViewGroup;

/**
 * The activity registers itself as the listener on its own buttons, combos, list views, page
 * mover, mini charts, balloons, gesture overlays and RealDataTimer. Every callback below therefore
 * runs on this one object and reads and writes the shared fields declared next.
 */
public class Gwansim extends BaseActivity implements LLUICheckButton.OnCheckButtonListener, View.OnClickListener,
            AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, HLUIMiniChart.OnLUIMiniChartListener,
            HLUIComboButton.OnComboListener, HLUIJongmokSangse.OnJongmokSangseListener,
            LLUIPageMove.OnLUIPageMoveViewListener, GestureOverlayView.OnGesturePerformedListener,
								RealDataTimer.RealDataListener, AbsListView.OnScrollListener, LLUIPageMove.OnLUIButtonStatusListener {
public static Context mContext;
	public PreferenceStore			mSharedPreference;
	public final int								PERIOD_TICK = 0;										// 기간선택 tick
	public final int								PERIOD_MONTH = 1;										// 기간선택 mon
	public final int								PERIOD_WEEK = 2;									// 기간선택 week
	public final int								PERIOD_DAY = 3;										// 기간선택 day
	public final int								PERIOD_MINUTE = 4;										// 기간선택 minute

	public final int							PAGE_TYPE_DOT = 0;									// 페이징
	public final int							PAGE_TYPE_NUM = 1;								// 페이징


	/**
	 * Field ids requested for each list row. UpdateScreen passes this array to setFidList, so the
	 * id at position n arrives as value[n] and feeds the matching GwansimFieldInfo argument: 9001
	 * first becomes JongmokCode, 302 becomes JongmokName, and the last, 354, becomes
	 * ForeignerRate. Reordering or resizing it shifts every index UpdateScreen reads, from
	 * value[0] to value[21].
	 */
	public int[] 								mJongFidList = { 9001, 302, 10, 25, 11, 12, 13, 291, 293, 294, 295, 292, 337, 311, 307,
																			305, 306, 16, 17, 18, 228, 354 };

	/**
	 * Maps the period combo index mDate, whose entries follow DATE_VALUE, to a PERIOD_ code: index
	 * 0 gives 3 (PERIOD_DAY), 1 gives 2 (PERIOD_WEEK), 2 gives 1 (PERIOD_MONTH), 3 gives 4
	 * (PERIOD_MINUTE) and 4 gives 0 (PERIOD_TICK). So mDate above 2 means minute or tick, the only
	 * periods that use the second combo and mTime.
	 */
	public int[]										GRID_PARAM = { 3, 2, 1, 4, 0 };					// 기간 변경시 차트에 사용되는 grid 값
	/**
	 * Indexed by mTime when GRID_PARAM[mDate] is PERIOD_MINUTE; TICK_VALUE below plays the same
	 * role for PERIOD_TICK. Both hold eight entries, so one mTime range of 0..7 fits either table.
	 */
	public String[] 							MINUTE_VALUE = { "1","3","5","10","15","30","45","60" };	// 분봉 테이블
	public String[] 							TICK_VALUE   = { "1","3","5","10","15","30","45","80" };	// 틱 테이블
	public String[]        				DATE_VALUE 	= {"일","주","월","분","틱"};						//기간 버튼 명

	// ===================================================================================
	// 차트
	// ===================================================================================
	public	HLUIMiniChart					mCurBigChart;	// 차트
	/**
	 * Page of four mini charts currently shown; item i sits on page i / 4, so item 9 is on page 2.
	 */
	public	int							mCurPageIndex;														// 차트 현재 페이지
	/**
	 * Position in the code list of the chart shown when enlarged; this is the index passed to
	 * QueryBigChart or QueryBigChartChogi.
	 */
	public	int							mCurItemIndex;														// 현재 클릭된 리스트 아이템
	/**
	 * Index into MINUTE_VALUE or TICK_VALUE. It is saved and loaded under a separate preference
	 * key for each of the two periods.
	 */
	public int						mTime;	// 시간
	/**
	 * Index into DATE_VALUE and GRID_PARAM, chosen in the first combo and saved as GWANSIM_DATE.
	 */
	public int							mDate;								// 날짜 index 일,주,월
	/**
	 * Replies from mJongDC carry io name "M 0042 10100000", which OnReceivePacket routes to
	 * UpdateScreen; mJongInfoDC is handed to all four mini charts in initChartControls.
	 */
	public DataController			mJongDC, mJongInfoDC;	// mJongDC : 자신의 리스트  조회용    mJongInfoDC : 마지막 종목 정보 조회용
	/**
	 * One controller per mini chart, each created in initDC with its own io name; OnReceivePacket
	 * matches that name to send a reply to the chart that owns it.
	 */
	public TTSNetDataController	mMini1DC, mMini2DC, mMini3DC, mMini4DC;	// 미니차트용 DC
	/**
	 * Loaded from GWANSIM_DEUNGRAK and flipped when either column title is tapped; it selects
	 * which of the paired value columns the rows show.
	 */
	public boolean bIsDeungrak;															//등락률 바차트 토글 체크 여부
	/**
	 * Read from global settings in onViewMove. When true, GwansimListAdt shows the two-value
	 * change layouts in a 40dp row; otherwise it shows the single-value layouts in a 37dp row.
	 */
	public boolean bIsDeungrakDaebi;													// 등락률차트 클릭시 변동에 따른 value 값 체크
	/**
	 * True while one chart is enlarged. Paging then counts items instead of pages of four, and
	 * chart-mode real-time packets go to mCurBigChart instead of the four minis.
	 */
	public boolean bIsExtend;															// 빅차트
/**
 * Set by initConversoin: false when the screen width is 480 or its height is 800, true otherwise;
 * the detail adapter uses it to choose fonts and margins.
 */
public boolean bHighResolution;

	/**
	 * Outputs of setFONameInfo. Each call overwrites all three, and the adapters read them
	 * immediately after calling it.
	 */
	public String mFOHaeng, mFOBase, mFOName;
	public GestureLibrary		mGesture;
	/**
	 * Overlays for the normal and detail lists. They are looked up only when App.useChogiData is
	 * false, and in that mode they are shown or hidden instead of the list views.
	 */
	public GestureOverlayView mListGesture;
	public GestureOverlayView mListSangseGesture;

	// ==================================================================================================
	// 내관심 리스트 - 부분
	// ==================================================================================================
	public class GwansimListInfo {
		/**
		 * One code and its one-character market kind, copied from the manager's group entries by
		 * getCurrentJongmokInfoList.
		 */
		public String JongmokCode;
		public char MarketGB;
		
		public GwansimListInfo(String _JongmokCode, char _MargetGB) {
			JongmokCode = _JongmokCode;
			MarketGB = _MargetGB;
		}
	}

	public GwansimManager			mGwanMngr;
	public TickerManager			mTickerMngr;
	/**
	 * Throttles list redraws: OnReceivePacket restarts it on every real-time packet in list mode,
	 * and its onTick callback notifies the visible adapter.
	 */
	public RealDataTimer			m_RealDataTimer;
	public SelectedjongmokManager	m_JongmokManager;
	/**
	 * Rows shown by both adapters. UpdateScreen rebuilds them in order, so row i matches entry i
	 * of mJongmokInfoList or mChogiList; real-time packets update entries in place.
	 */
	public ArrayList<GwansimFieldInfo>	m_GwansimList;
	/**
	 * A reused instance: getCurrentJongmokInfoList clears and refills this same list and returns
	 * it, so assigning its result back here keeps the same object.
	 */
	public ArrayList<GwansimListInfo>	mJongmokInfoList;
	public GwansimListAdt			m_GwansimListAdt;
	public GwansimListSangseAdt	m_GwansimListSangseAdt;
	public JongmokMemoManager		mMemoMngr;

	public ListView				m_GwansimListView;
	public ListView				m_GwansimListSangseView;

	// 내관심 그룹리스트 및 인덱스 저장
	public ArrayList<String>		mChogiList;
	/**
	 * Market kind strings saved alongside mChogiList. UpdateScreen takes the first character of
	 * entry i as row i's MarketGB and adds no rows beyond this list's size. It is created as an
	 * ObjectList in initValue.
	 */
	public ArrayList<String>		mChogiMarkgetGBList;
	/**
	 * The saved GWANSIM_CHOGI_COUNT: how many codes initValue reads back, and the item count
	 * setPageIndex uses when App.flagY is set.
	 */
	public int						mChogiJongmokCnt;

	// 내관심 그룹명 및 그룹 저장 인덱스
	public String					mChogiGroupName;
	/**
	 * Index of the group on screen, mirrored into the manager through setCurrentGroupIndex. It is
	 * changed by initData, onViewMove, swipe gestures and messages 1018 and 1028.
	 */
	public int						mGroupIndex;
	
	/**
	 * Position in the code table used by the runnable that onStartTimer schedules.
	 */
	public int						mIndex;
	/**
	 * Holds the item count rather than a last index: setPageIndex sets it to the number of codes,
	 * and onChangeArrow compares mCurItemIndex with it minus 1.
	 */
	public int						mMaxItemIndex;

	/**
	 * Number of pages of four. It is at least 1 once setPageIndex has run, even with no codes.
	 */
	public int						mMaxPageIndex;
	/**
	 * Handler and runnable created by onStartTimer for its repeating packet feed.
	 */
	public Handler					handler;
	public Runnable 				mRunnable;

	// ===================================================================================//Left Part
	// ===================================================================================
	public LinearLayout			m_LinearLayoutDeurak;						// 등락 Layout
	/**
	 * Like the other row-level label, image and layout fields in this block, it is reassigned by
	 * GwansimListAdt.createRow for every row drawn. It therefore points at the last row bound and
	 * is only meaningful inside a getView call.
	 */
	public LinearLayout			m_LinearLayoutDaebi1;			
	public LinearLayout			m_LinearLayoutDaebi2;			
	public LinearLayout			m_LinearLayoutDaebi;						// 대비 Layout

	// left part - list view 타이틀
	public LinearLayout			mListTitle;									// 상단 타이틀 Layout
	public LinearLayout			mListrowHeight;	// 타이틀 행 높이.
	public RelativeLayout			m_TitleDaebi;	// 대비 타이틀
	public RelativeLayout			m_TitleDeungrak;	// 등락 타이틀

	public SUILabel					m_LblTitlePrice;	// 현재가 타이틀
	public SUILabel					m_LblTitleAmount;	// 거래량 타이틀
	public SUILabel					m_LblListDaebi1;		// 대비
	public SUILabel					m_LblListDaebi0;		// 등락률
	public SUIImage			m_ImgListDaebiSign0;							// ▽
	public SUIImage			m_ImgListDaebiSign1;							// ▽
	public SUIImage			m_ImgListDaebiSign2;							// ▽
	public SUILabel					m_LblListDaebi2;
	public SUILabel					m_LblListDeungrak0;					// 등락률
	public SUILabel					m_LblListDeungrak1;	
	public SUILabel					m_LblListDeungrak2;
	public SUIImage            m_ImgListIcon1;
	public SUIImage            m_ImgListIcon2;
	public LinearLayout 			m_LayoutJongmokName1;		// 레이아웃 1
	public LinearLayout 			m_LayoutJongmokName2;			// 레이아웃 2
	public SUILabel			m_LblListJongmokName1;										// 종목명
	public SUILabel				m_LblListJongmokName21;						// 종목명 2단_상단
	public SUILabel				m_LblListJongmokName22;						// 종목명 2단_하단
	public SUILabel				m_LblListPrice;						// 현재가
	public SUILabel				m_LblListGeoraeryang;			// 거래량
	public SUIMiniDailyChartView 	m_LblListIlbong;								// 일봉
	public SUILabel 				mListTitleName;                // 종목명
	public SUILabel 				mListTitleHyeon;		// 현재가
	public SUILabel 				mListTitleGeorae;          // 거래량
	public SUILabel 				mListTitleDaebi;          // 대비
	public SUILabel 				mListTitleDeung;          // 등락률
	public SUILabel 				mListTitleBong;                // 일봉


	// ===================================================================================
	// 리스트뷰 관심종목 리스트 세팅 하단 View 클릭시 Visible(sangse part)
	// ===================================================================================
	public SUILabel					m_LblListSangsePrice;					// 현재가
	/**
	 * The detail-row fields in this block are rebound by GwansimListSangseAdt.createRow on every
	 * getView, so they always refer to the row being drawn at that moment.
	 */
	public SUILabel					m_LblListSangseDaebi;							// 대비.
	public SUILabel					m_LblListSangseDeungrak;		// 등락률
	public SUILabel					m_LblListSangseChegyeolGangdo;			// 체결강도
	public SUIMiniDailyChartView 	m_LblListSangseIlbong;					// 일봉 [MiniChart]
	public SUILabel					m_LblListSangseGeoraeryang;		// 거래량
	public SUILabel                 m_LblListSangseForeignerRate;			//외국인보유주수
	public SUILabel                 m_LblListSangseForeignerText;				// 외국인보유주수텍스트
	public SUILabel                 m_LblListSangseChegyeolText;				// 체결강도텍스트
	public SUILabel					m_LblListSangseJongmokMemo;					// 종목메모
	public SUIImage            m_ImgListSangseIcon1;			//관심종목 그룹아이콘
	public SUIImage            m_ImgListSangseIcon2;			//관심종목 종목 아이콘

	public SUIImage            m_ImgListSangseDaebiSign;								// 대비부호
	public SUILabel                 	m_LblListSangseJongmokName;					// 종목명
	public SUILabel			m_LblListSangseJongmokCode;						// 종목코드명
	public SUILabel	            m_LblListSangseJongmokBase;						//기초지수명
	public SUILabel                 m_ChBtnSangseLabel;		//관심종목 상세 체크버튼라벨
	public SUILabel				 m_ChBtnYesangLabel;		//관심종목 예상 체크버튼라벨


	// 왼쪽 그룹버튼, chart select 버튼
	public SUIButton				m_BtnGwansimGroup;					// 관심종목 그룹 콤보	
	/**
	 * Checked means chart mode. Its state decides where real-time packets go, which popups
	 * setHideControl closes and whether onTick redraws the list.
	 */
	public	SUIToggleButton				m_ToBtnListChart;					// 상세보기
	// 오른쪽 종목수정, 이전, 다음, 마지막 버튼 
	public	SUIButton							m_BtnJongmokEdit;					// 종목수정 버튼
	public SUIButton           mArrowLeft, mArrowRight;
	// 관심종목 체크 버튼
	public SUICheckButton           	m_ChBtnSangse;		//관심종목 상세 체크버튼
	/**
	 * Checked makes both adapters show the Yesang fields instead of the current ones, and in the
	 * normal list it also renames the price and volume titles.
	 */
	public SUICheckButton           	m_ChBtnYesang;		//관심종목 예상 체크버튼

	/**
	 * Page mover below the charts. Its counts and current index come from setPageMoveType, and its
	 * callbacks arrive in onChangedButton and onChangedPage.
	 */
	public	SUIPageMove						m_PageMove;								// 페이지 

	// ===================================================================================
	// Right Part
	// ===================================================================================
	public RelativeLayout			m_ChartAreaALL;										// 기간선택, 파라미터 Layout						
	public LinearLayout			m_ChartSetTitle;									// 차트 종류( 일,주,월,분,틱)
	public View					m_VListUnderLine;	//리스트 종목명 체결강도 사이 라인뷰
	/**
	 * Laid out as a 2x2 grid and filled with slots 0..3 of the current page; the one whose expand
	 * button is pressed becomes mCurBigChart.
	 */
	public SUIMiniChart			m_MiniCart_01, m_MiniCart_02, m_MiniCart_03, m_MiniCart_04;	// 미니차트
	// ===================================================================================
	// 파라미터 선택부분
	// ===================================================================================
	public	SUIComboButton				m_CoBtnChartSetting1;						// 기간선택 전체, 분봉
	public	SUIComboButton				m_CoBtnChartSetting2;						// 분봉, 일,주,월
	/**
	 * Holds DATE_VALUE, the five period names offered by the first combo.
	 */
	public ObjectList<String>		m_arrCombo1;									// 분봉주기(1.3.5 ...)
	/**
	 * Holds the interval values for the second combo; changeComboSetting swaps them between
	 * TICK_VALUE and MINUTE_VALUE.
	 */
	public ObjectList<String>		m_arrCombo2;						// 전체 (분봉,일,주,월,틱)

	// ===================================================================================
	// Ballon - Popup part
	// ===================================================================================
	public	SUIJongmokSangse			m_ListBallon;									// 상세정보 화살표
	/**
	 * Balloon opened over a mini chart by onClickBallon; setHideControl closes it when in chart
	 * mode.
	 */
	public	SUIJongmokSangse			m_ChartBallon;				// 차트 Popup

	/**
	 * Sends the enlarged chart a query for item _ItemIndex of the saved code list. The code's
	 * first character and length choose the market type: a code starting with 'J' gets type 0 and
	 * its name from m_GwansimList at the same index. A code longer than 7 characters not starting
	 * with '_' gets 1 or 5 for '1'/'4' (depending on IsFOBaseJisu), 4 for '2'/'3', otherwise 0. A
	 * leading '_' gives 3, one to three characters give 2, and anything else 0, so a six-character
	 * code starting with a digit ends as type 0 and is named by getJongmokName. _ItemIndex must be
	 * below the list size, and for 'J' codes also below m_GwansimList's size.
	 */
	private void QueryBigChartChogi(int _ItemIndex) {
		String jongmokcode;
		String jongmokname;
		int nType;

		// With nothing saved, the chart is still queried, with an empty code and name, and both
		// combos are disabled.
		if (mChogiList.size() == 0) {
			jongmokcode = "";
			jongmokname = "";
			nType = 0;
		} else {
			jongmokcode = mChogiList.get(_ItemIndex);
			char nTemp = jongmokcode.charAt(0);
			if (nTemp != 'J') {
				if ((jongmokcode.length() > 7) && nTemp != '_') {// 지수
					if (nTemp == '1' || nTemp == '4') {
						if (mGwanMngr.IsFOBaseJisu(jongmokcode)) {
							nType = 1;
						} else {
							nType = 5;
						}
					} else if (nTemp == '2' || nTemp == '3') {// 상품
						nType = 4;
					} else {
						nType = 0;
					}
				} else if ((jongmokcode.length() > 0) && nTemp == '_') { // 주식 선물
					nType = 3;
				} else if(jongmokcode.length() > 0 && jongmokcode.length() <= 3){// 업종
					nType = 2;
				}else {
					nType = 0;
				}
				jongmokname = getJongmokName(nType, jongmokcode);
			} else {
				//경제지표
				jongmokname = m_GwansimList.get(_ItemIndex).JongmokName;
				nType = 0;
			}
		}

		// A non-empty code re-enables the first combo. The second one is switched on only for
		// minute or tick periods (mDate > 2) and otherwise keeps whatever state it already had.
		if (jongmokcode.equals("")) {
			m_CoBtnChartSetting1.setEnable(false); 
			m_CoBtnChartSetting2.setEnable(false);
		
		} else {
			m_CoBtnChartSetting1.setEnable(true); 
			if(mDate > 2){
				m_CoBtnChartSetting2.setEnable(true);
			}
		}

		// Day, week and month charts are queried up to today's date from getTodayDate; tick and
		// minute charts take the interval string selected by mTime instead.
		switch (GRID_PARAM[mDate]) {
			case PERIOD_MONTH:{// 월봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case PERIOD_DAY:{// 일봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case PERIOD_WEEK:{ // 주봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case PERIOD_TICK:{ // 틱 차트
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], TICK_VALUE[mTime]);
				break;}
			case PERIOD_MINUTE: { // 분봉 차트
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
				break; }
		}
	}

	/**
	 * Same steps as QueryBigChartChogi, but the code comes from mJongmokInfoList, the manager's
	 * current group, which is the source when App.flagY is false. 'J' codes still take their name
	 * from m_GwansimList at the same index.
	 */
	private	void QueryBigChart( int _ItemIndex ) {
		String jongmokcode;
		String jongmokname;
		int nType;

		if (mJongmokInfoList.size() == 0) {
			jongmokcode = "";
			jongmokname = "";
			nType = 0;
		} else {
			jongmokcode = mJongmokInfoList.get(_ItemIndex).JongmokCode;
			char nTemp = jongmokcode.charAt(0);
			if (nTemp != 'J') {
				if ((jongmokcode.length() > 7) && nTemp != '_') {// 지수
					if (nTemp == '1' || nTemp == '4') {
						if (mGwanMngr.IsFOBaseJisu(jongmokcode)) {
							nType = 1;
						} else {
							nType = 5;
						}
					} else if (nTemp == '2' || nTemp == '3') {// 상품
						nType = 4;
					} else {
						nType = 0;
					}
				} else if ((jongmokcode.length() > 0)
						&& nTemp == '_') { // 주식 선물
					nType = 3;
				} else if(jongmokcode.length() > 0 && jongmokcode.length() <= 3){// 업종
					nType = 2;
				}else {
					nType = 0;
				}
				jongmokname = getJongmokName(nType, jongmokcode);
			} else {
				//경제지표
				jongmokname = m_GwansimList.get(_ItemIndex).JongmokName;
				nType = 0;
			}
		}

		if (jongmokcode.equals("")) {
			m_CoBtnChartSetting1.setEnable(false); 
			m_CoBtnChartSetting2.setEnable(false);
		
		} else {
			m_CoBtnChartSetting1.setEnable(true); 
			if(mDate > 2){
				m_CoBtnChartSetting2.setEnable(true);
			}
		}

		switch (GRID_PARAM[mDate]) {
			case PERIOD_MONTH:{// 월봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case PERIOD_DAY:{// 일봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case PERIOD_WEEK:{ // 주봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case PERIOD_TICK:{ // 틱 차트
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], TICK_VALUE[mTime]);
				break;}
			case PERIOD_MINUTE: { // 분봉 차트
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
				break; }
		}
	}

	// 기간 변경시에 선택되어 있는 화면에 대한 Query
	private	void QueryForChartAfterRevList() {
if (App.flagY){
		// 리얼 데이타 갱신후 차트가 보여지고 있다면 차트도 다시 갱신해준다.
		if( m_ToBtnListChart.isChecked() == true ) {
			if( bIsExtend == true ) QueryBigChartChogi(mCurItemIndex);
			else QueryMiniChartChogi(mCurPageIndex);
		}
}else {
		// 리얼 데이타 갱신후 차트가 보여지고 있다면 차트도 다시 갱신해준다.
		if( m_ToBtnListChart.isChecked() == true ) {
			if( bIsExtend == true ) QueryBigChart(mCurItemIndex);
			else QueryMiniChart(mCurPageIndex);
		}
}
	}


	/**
	 * Starts a list query from the source chosen by App.flagY. In the manager path, when the group
	 * has no codes, the rows are cleared and the visible adapter is redrawn so the screen empties
	 * right away. Otherwise the group button gets the current group name.
	 */
	private void Query() {
if (App.flagY){
		QueryListChogi();

		if( mChogiList.size() > 0 ) {
			QueryListChogi();
		}
}else {
		QueryList();

		// 그룹 콤보 및 리스트 조회
		if( mJongmokInfoList.size() > 0 ) {
			// 그룹 콤보

			m_BtnGwansimGroup.setText(getCurrentGroupName());
			QueryList();
			// Memos are downloaded only in list mode and only with the memo setting on.
			if( App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit == true && m_ToBtnListChart.isChecked() == false)
				QueryMemoList();
		} else {						
			m_GwansimList.clear();
			if( m_ChBtnSangse.isCheck() == true ) {
				m_GwansimListSangseAdt.notifyDataSetChanged();
			} else {
				m_GwansimListAdt.notifyDataSetChanged();
			}
		}
}
	} 

	/**
	 * Joins every code with commas, so codes A, B and C become "A,B,C", and asks mJongDC for that
	 * many rows. The reply comes back through OnReceivePacket to UpdateScreen. With no codes the
	 * joined string stays null and the row count is 0.
	 */
	private void QueryList() {
		FidTable fidTable = new FidTable();
		String szJongList = null;
		for (int i = 0; i < mJongmokInfoList.size(); i++) {			
			if(i == 0) {
				szJongList = mJongmokInfoList.get(i).JongmokCode;
			}else {
				szJongList += "," + mJongmokInfoList.get(i).JongmokCode;
			}
		}

		mJongDC.query(fidTable.formatRow(mJongmokInfoList.size()), szJongList);
	}

	/**
	 * Same request as QueryList, built from the saved codes in mChogiList.
	 */
	private void QueryListChogi() {
		FidTable fidTable = new FidTable();
		String szJongList = null;
		for (int i = 0; i < mChogiList.size(); i++) {
			if (i == 0) {
				szJongList = mChogiList.get(i);
			} else {
				szJongList += "," + mChogiList.get(i);
			}
		}
		mJongDC.query(fidTable.formatRow(mChogiList.size()), szJongList);
	}


	/**
	 * Asks the memo manager for the memos of every code in the current group, in list order; the
	 * adapters and onItemClick later read them with getGwansimMemoInfo.
	 */
	private void QueryMemoList() {
		// 종목 메모 리스트 업데이트
		String[]		arrCode = new		 String[mJongmokInfoList.size()];
		for(int i=0 ; i<mJongmokInfoList.size() ;i++) {
			arrCode[i] = mJongmokInfoList.get(i).JongmokCode;
		}

		mMemoMngr.QueryDownload(arrCode);

	}

   
    /**
     * Prepares the second combo for GRID_PARAM[mDate]. Tick and minute reload it with TICK_VALUE
     * or MINUTE_VALUE and select mTime; day, week and month disable and blank it, since those
     * chart queries take today's date instead of an interval.
     */
    private void changeComboSetting() {
        switch (GRID_PARAM[mDate]) {
            case PERIOD_TICK:
                m_arrCombo2.clear();
                m_arrCombo2.addItems(TICK_VALUE);
                m_CoBtnChartSetting2.setArrList(m_arrCombo2);
                m_CoBtnChartSetting2.setEnable(true);
                m_CoBtnChartSetting2.setComboSelectIndex(mTime);
                break;
            case PERIOD_MINUTE:
                m_arrCombo2.clear();
                m_arrCombo2.addItems(MINUTE_VALUE);
                m_CoBtnChartSetting2.setArrList(m_arrCombo2);
                m_CoBtnChartSetting2.setEnable(true);
                m_CoBtnChartSetting2.setComboSelectIndex(mTime);
                break;

            case PERIOD_MONTH:
            case PERIOD_WEEK:
            case PERIOD_DAY:
                m_CoBtnChartSetting2.setEnable(false);
                m_CoBtnChartSetting2.onclearText();
                break;
        }
    }

    //미니차트 묻고 답하기 후
    private void QueryMiniChart(int _PageIndex) {
        String[] JongmokCode;
        String[] JongmokName;
        int[] _MarketGB;

        JongmokCode = new String[4];
        JongmokName = new String[4];
        _MarketGB = new int[4];
        for (int i = 0; i < JongmokCode.length; i++) {
            JongmokCode[i] = "";
            JongmokName[i] = "";
            _MarketGB[i] = 0;
        }

        int j = mJongmokInfoList.size() % 4;
        int k = mJongmokInfoList.size() / 4;
        if (mJongmokInfoList.size() == 0) {
            // 종목이 0일 경우 콤보 비활성화
            m_CoBtnChartSetting1.setEnable(false);
            m_CoBtnChartSetting2.setEnable(false);
        } else {
            // Only a partial last page takes this branch; when the size is a multiple of 4, the
            // last page is full and goes through the else branch.
            if (_PageIndex == k && j > 0) {
                for (int slot = 0; slot < 4; slot++) {
                    if (slot < j) {
                        JongmokCode[slot] = mJongmokInfoList.get((_PageIndex * 4) + slot).JongmokCode;

                        // 'J' codes keep type 0 and take the name of the row with the same code in
                        // m_GwansimList, or "" when no row matches.
                        if (JongmokCode[slot].substring(0, 1).equals("J") == true) {
                            _MarketGB[slot] = 0;
                            JongmokName[slot] = getJongmokNameForChartUpjongName(JongmokCode[slot]);  //업종코드의 경우는 업종명으로 다시 검색한다.
                        } else {
                            // A long code whose first character is not '1' to '4' keeps the 0 set
                            // when the arrays were initialised.
                            if (JongmokCode[slot].length() > 7
                                    && JongmokCode[slot].charAt(0) != '_') {
                                if (JongmokCode[slot].charAt(0) == '1'
                                        || JongmokCode[slot].charAt(0) == '4') {

                                    if (mGwanMngr.IsFOBaseJisu(JongmokCode[slot])) {
                                        _MarketGB[slot] = 1;
                                    } else {
                                        _MarketGB[slot] = 5;
                                    }
                                } else if (JongmokCode[slot].charAt(0) == '2'
                                        || JongmokCode[slot].charAt(0) == '3') {
                                    _MarketGB[slot] = 4;
                                }
                            } else if (JongmokCode[slot].length() > 0
                                    && JongmokCode[slot].charAt(0) == '_') {
                                _MarketGB[slot] = 3;
                            } else if (JongmokCode[slot].length() > 0
                                    && JongmokCode[slot].length() <= 3) {
                                _MarketGB[slot] = 2;
                            } else {
                                _MarketGB[slot] = 0;
                            }

                            JongmokName[slot] = getJongmokName(_MarketGB[slot],
                                    JongmokCode[slot]);
                        }
                    }
                }
            } else {
                for (int slot = 0; slot < 4; slot++) {
                    JongmokCode[slot] = mJongmokInfoList.get((_PageIndex * 4) + slot).JongmokCode;

                    if (JongmokCode[slot].substring(0, 1).equals("J") == true) {
                        _MarketGB[slot] = 0;
                        JongmokName[slot] = getJongmokNameForChartUpjongName(JongmokCode[slot]);  //업종코드의 경우는 업종명으로 다시 검색한다.
                    } else {
                        if (JongmokCode[slot].length() > 7
                                && JongmokCode[slot].charAt(0) != '_') {
                            if (JongmokCode[slot].charAt(0) == '1'
                                    || JongmokCode[slot].charAt(0) == '4') {

                                if (mGwanMngr.IsFOBaseJisu(JongmokCode[slot])) {
                                    _MarketGB[slot] = 1;
                                } else {
                                    _MarketGB[slot] = 5;
                                }
                            } else if (JongmokCode[slot].charAt(0) == '2'
                                    || JongmokCode[slot].charAt(0) == '3') {
                                _MarketGB[slot] = 4;
                            }
                        } else if (JongmokCode[slot].length() > 0
                                && JongmokCode[slot].charAt(0) == '_') {
                            _MarketGB[slot] = 3;
                        } else if (JongmokCode[slot].length() > 0
                                && JongmokCode[slot].length() <= 3) {
                            _MarketGB[slot] = 2;
                        } else {
                            _MarketGB[slot] = 0;
                        }

                        JongmokName[slot] = getJongmokName(_MarketGB[slot],
                                JongmokCode[slot]);
                    }
                }
            }
            m_CoBtnChartSetting1.setEnable(true);
            if (mDate > 2)
                m_CoBtnChartSetting2.setEnable(true);
        }

        // All four slots are queried, including the empty-code slots of a partial page, with the
        // same period and interval or date.
        switch (GRID_PARAM[mDate]) {
            case PERIOD_TICK:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                break;
            case PERIOD_MINUTE:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                break;
            case PERIOD_MONTH:
            case PERIOD_WEEK:
            case PERIOD_DAY:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2],  GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3],  GRID_PARAM[mDate], getTodayDate());
                break;
        }
    }

    //미니차트 초기
    private void QueryMiniChartChogi(int _PageIndex) {
        String[] JongmokCode;
        String[] JongmokName;
        int[] _MarketGB;

        JongmokCode = new String[4];
        JongmokName = new String[4];
        _MarketGB = new int[4];
        for (int i = 0; i < JongmokCode.length; i++) {
            JongmokCode[i] = "";
            JongmokName[i] = "";
            _MarketGB[i] = 0;
        }

        int j = mChogiList.size() % 4;
        int k = mChogiList.size() / 4;
        if (mChogiList.size() == 0) {
            // 초기가 0일 경우 콤보 비활성화
            m_CoBtnChartSetting1.setEnable(false);
            m_CoBtnChartSetting2.setEnable(false);
        } else {
            if (_PageIndex == k && j > 0) {
                for (int slot = 0; slot < 4; slot++) {
                    if (slot < j) {
                        JongmokCode[slot] = mChogiList.get((_PageIndex * 4) + slot);

                        if (JongmokCode[slot].substring(0, 1).equals("J") == true) {
                            _MarketGB[slot] = 0;
                            JongmokName[slot] = m_GwansimList.get((_PageIndex * 4) + slot).JongmokName;  //업종코드의 경우는 목록의 종목명을 그대로 쓴다.
                        } else {
                            if (JongmokCode[slot].length() > 7
                                    && JongmokCode[slot].charAt(0) != '_') {
                                if (JongmokCode[slot].charAt(0) == '1'
                                        || JongmokCode[slot].charAt(0) == '4') {

                                    if (mGwanMngr.IsFOBaseJisu(JongmokCode[slot])) {
                                        _MarketGB[slot] = 1;
                                    } else {
                                        _MarketGB[slot] = 5;
                                    }
                                } else if (JongmokCode[slot].charAt(0) == '2'
                                        || JongmokCode[slot].charAt(0) == '3') {
                                    _MarketGB[slot] = 4;
                                }
                            } else if (JongmokCode[slot].length() > 0
                                    && JongmokCode[slot].charAt(0) == '_') {
                                _MarketGB[slot] = 3;
                            } else if (JongmokCode[slot].length() > 0
                                    && JongmokCode[slot].length() <= 3) {
                                _MarketGB[slot] = 2;
                            } else {
                                _MarketGB[slot] = 0;
                            }

                            JongmokName[slot] = getJongmokName(_MarketGB[slot],
                                    JongmokCode[slot]);

                        }
                    }
                }
            } else {
                for (int slot = 0; slot < 4; slot++) {
                    JongmokCode[slot] = mChogiList.get((_PageIndex * 4) + slot);

                    if (JongmokCode[slot].substring(0, 1).equals("J") == true) {
                        _MarketGB[slot] = 0;
                        JongmokName[slot] = m_GwansimList.get((_PageIndex * 4) + slot).JongmokName;  //업종코드의 경우는 목록의 종목명을 그대로 쓴다.
                    } else {
                        if (JongmokCode[slot].length() > 7
                                && JongmokCode[slot].charAt(0) != '_') {
                            if (JongmokCode[slot].charAt(0) == '1'
                                    || JongmokCode[slot].charAt(0) == '4') {

                                if (mGwanMngr.IsFOBaseJisu(JongmokCode[slot])) {
                                    _MarketGB[slot] = 1;
                                } else {
                                    _MarketGB[slot] = 5;
                                }
                            } else if (JongmokCode[slot].charAt(0) == '2'
                                    || JongmokCode[slot].charAt(0) == '3') {
                                _MarketGB[slot] = 4;
                            }
                        } else if (JongmokCode[slot].length() > 0
                                && JongmokCode[slot].charAt(0) == '_') {
                            _MarketGB[slot] = 3;
                        } else if (JongmokCode[slot].length() > 0
                                && JongmokCode[slot].length() <= 3) {
                            _MarketGB[slot] = 2;
                        } else {
                            _MarketGB[slot] = 0;
                        }

                        JongmokName[slot] = getJongmokName(_MarketGB[slot],
                                JongmokCode[slot]);

                    }
                }
            }
            m_CoBtnChartSetting1.setEnable(true);
            if (mDate > 2)
                m_CoBtnChartSetting2.setEnable(true);
        }

        switch (GRID_PARAM[mDate]) {
            case PERIOD_TICK:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                break;
            case PERIOD_MINUTE:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                break;
            case PERIOD_MONTH:
            case PERIOD_WEEK:
            case PERIOD_DAY:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1],  GRID_PARAM[mDate],  getTodayDate());
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2],  GRID_PARAM[mDate],  getTodayDate());
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3],  GRID_PARAM[mDate],  getTodayDate());
                break;
        }
    }

    /**
     * Rebuilds m_GwansimList from a list reply. setFidList lays the columns out in mJongFidList
     * order, so value[n] is the n-th field of that array. value[2] goes through
     * getStringByRemoveSign to become Hyunjaega, and value[14] to value[19] become the ints
     * Gijunga through Jeoga through getIntegerByRemoveSign. Rows beyond the code list are ignored.
     * After the rebuild the visible adapter is redrawn and, in chart mode, the charts are queried
     * again.
     */
    private void UpdateScreen(DataController pDataController) {

        m_GwansimList.clear();
        FidTable pFidTable = pDataController.getFidTable();
        pFidTable.setFidList(mJongFidList, mJongFidList.length);

        // Saved-list path: a row is blank when its fid 9001 field, the same one that supplies
        // JongmokCode, is empty. The market kind always comes from the saved list rather than from
        // the reply.
        if (App.flagY)
        {
            for (int i = 0; i < pFidTable.rowCount; i++) {
                if (i < mChogiMarkgetGBList.size()) {
                    String[] value = pFidTable.get(i);

                    Boolean bBlankData;
                    if(mJongDC.getFieldData(i ,9001).equals(""))
                        bBlankData = true;
                    else
                        bBlankData = false;

                    GwansimFieldInfo temp = new GwansimFieldInfo(value[0], null, null,
                            value[1], getStringByRemoveSign(value[2]), value[3], value[4], value[5],
                            value[6], value[7], value[8], value[9], value[10], value[11], value[12], value[13],
                            getIntegerByRemoveSign(value[14]), getIntegerByRemoveSign(value[15]), getIntegerByRemoveSign(value[16]),
                            getIntegerByRemoveSign(value[17]), getIntegerByRemoveSign(value[18]), getIntegerByRemoveSign(value[19]),
                            value[20], value[21], mChogiMarkgetGBList.get(i).charAt(0), bBlankData); //블랭크 데이터가 오면 마켓구분자는 이미 알고 있어 그것으로 그대로 돌려준다.
                    m_GwansimList.add(temp);
                }
            }
        } else {
            boolean bBlankData = false;
            // Manager path: when the group table is missing, nothing is added and the list stays
            // empty.
            GwansimManager.GSGroupTable groupTable = mGwanMngr.getGroupTableInfo(mGroupIndex);
            if (groupTable != null) {
                ArrayList<GwansimManager.GSJongmok> jongList = mGwanMngr.getGroupInfo(groupTable.getGroupCode())
                        .getJongmokInfo();

                for (int i = 0; i < pFidTable.rowCount; i++) {

                    if (i < mJongmokInfoList.size()) {
                        String[] value = pFidTable.get(i);

                        // A row is blank when fid 9001 is empty or reads "BLANK".
                        if(!mJongDC.getFieldData(i ,9001).equals("") && !mJongDC.getFieldData(i ,9001).equals("BLANK"))
                            bBlankData = false;
                        else
                            bBlankData = true;

                        GwansimFieldInfo temp = null;
                        if(!bBlankData) {
                            temp = new GwansimFieldInfo(value[0], null, null,
                                    value[1], getStringByRemoveSign(value[2]), value[3], value[4], value[5],
                                    value[6], value[7], value[8], value[9], value[10], value[11], value[12], value[13],
                                    getIntegerByRemoveSign(value[14]), getIntegerByRemoveSign(value[15]), getIntegerByRemoveSign(value[16]),
                                    getIntegerByRemoveSign(value[17]), getIntegerByRemoveSign(value[18]), getIntegerByRemoveSign(value[19]),
                                    value[20], value[21], mJongmokInfoList.get(i).MarketGB, bBlankData);
                        }else{
                            temp = new GwansimFieldInfo(mJongmokInfoList.get(i).JongmokCode, null, null,
                                    "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", 0, 0, 0,
                                    0, 0, 0, "", "", mJongmokInfoList.get(i).MarketGB, bBlankData);  //데이터가 아직 수신되지 않았을 때는 알고 있는 종목코드와 마켓구분자로 빈 항목을 만든다.
                        }

                        m_GwansimList.add(temp);
                        // Copies the received name back into the manager's group entry at the same
                        // index, which relies on that entry list being in the same order as
                        // mJongmokInfoList. Blank rows copy value[1] as well.
                        jongList.get(i).setName(value[1]);
                    }
                }
            }
        }

        // Only the adapter that is on screen is notified here.
        if (m_ChBtnSangse.isCheck() == true) {
            m_GwansimListSangseAdt.notifyDataSetChanged();
        } else {
            m_GwansimListAdt.notifyDataSetChanged();
        }

        QueryForChartAfterRevList();
    }

    /**
     * Applies one real-time packet to every row whose code equals the packet's DKEY, so a code
     * listed twice is updated twice. GIDC decides which FIDVal positions fill which fields. 66
     * updates price, sign, change, rate, volume and ChegyeolGangdo; 68 updates only the Yesang
     * fields. 79 and 75 update the current fields, each with its own sign position, and clear
     * ChegyeolGangdo; any other GIDC changes nothing. Nothing is redrawn here; onTick does that.
     */
    private void UpdateScreenRealtimeList(Object pPacket) {
        MTSRealtimePacket mPacket = (MTSRealtimePacket) pPacket;
        String[] pFIDValue = mPacket.FIDVal;
        ArrayList<Integer> indexList = getIndexArrayByDkey(mPacket.DKEY);
        if (indexList.size() > 0) {
            for (int i = 0; i < indexList.size(); i++) {
                int idx = indexList.get(i);
                if (mPacket.GIDC == 66) {
                    m_GwansimList.get(idx).Hyunjaega = pFIDValue[1];
                    m_GwansimList.get(idx).DaebiSign = pFIDValue[12];
                    m_GwansimList.get(idx).Daebi = pFIDValue[2];
                    m_GwansimList.get(idx).Deungrak = pFIDValue[3];
                    m_GwansimList.get(idx).NujeokGeoraeryang = pFIDValue[7];
                    m_GwansimList.get(idx).ChegyeolGangdo = pFIDValue[18];
                } else if (mPacket.GIDC == 68) {
                    m_GwansimList.get(idx).YesangChegyeolga = pFIDValue[74];
                    m_GwansimList.get(idx).YesangChegyeolRyang = pFIDValue[75];
                    m_GwansimList.get(idx).YesangDaebiSign = pFIDValue[76];
                    m_GwansimList.get(idx).YesangDaebi = pFIDValue[77];
                    m_GwansimList.get(idx).YesangDeungrak = pFIDValue[78];
                } else if (mPacket.GIDC == 79) {
                    // When the second character is a sign, the first one is dropped, so " +1500"
                    // becomes "+1500". The value needs at least two characters, and the shortened
                    // string is also written back into the packet's FIDVal array.
                    if (pFIDValue[1].charAt(1) == '+' || pFIDValue[1].charAt(1) == '-') {
                        pFIDValue[1] = pFIDValue[1].substring(1);
                    }
                    m_GwansimList.get(idx).Hyunjaega = pFIDValue[1];
                    m_GwansimList.get(idx).DaebiSign = pFIDValue[21];
                    m_GwansimList.get(idx).Daebi = pFIDValue[2];
                    m_GwansimList.get(idx).Deungrak = pFIDValue[3];
                    m_GwansimList.get(idx).NujeokGeoraeryang = pFIDValue[7];
                    m_GwansimList.get(idx).ChegyeolGangdo = "";
                } else if (mPacket.GIDC == 75) {
                    if (pFIDValue[1].charAt(1) == '+' || pFIDValue[1].charAt(1) == '-') {
                        pFIDValue[1] = pFIDValue[1].substring(1);
                    }
                    m_GwansimList.get(idx).Hyunjaega = pFIDValue[1];
                    m_GwansimList.get(idx).DaebiSign = pFIDValue[19];
                    m_GwansimList.get(idx).Daebi = pFIDValue[2];
                    m_GwansimList.get(idx).Deungrak = pFIDValue[3];
                    m_GwansimList.get(idx).NujeokGeoraeryang = pFIDValue[7];
                    m_GwansimList.get(idx).ChegyeolGangdo = "";
                }
            }
        }
    }

	/**
	 * Group count as the manager reports it; initData, onViewMove and the swipe handler check
	 * mGroupIndex against it.
	 */
	private int getCurrentGroupCount() {
		return mGwanMngr.getGGroupCount();
	}

	/**
	 * Builds an eight-digit yyyyMMdd string for the chart queries. Calendar.MONTH counts from 0,
	 * hence the +1, and %02d pads month and day to two digits.
	 */
	private String getTodayDate() {
		Calendar currentDate = new GregorianCalendar();
		return String.format("%04d%02d%02d", // yyyyMMdd
				currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1,
				currentDate.get(Calendar.DATE));
	}


	/**
	 * The group index selected in the manager; initData, onViewMove and messages 1018 and 1028
	 * read it back into mGroupIndex.
	 */
	private int getCurrentGroupIndex() {
		return mGwanMngr.mCurrentSelectedGwansimGroup;
	}

	/**
	 * Returns "" for a negative index or a missing group, so the group button simply shows no
	 * text.
	 */
	private String getCurrentGroupName() {
		if (mGroupIndex < 0)
			return "";

		GwansimManager.GSGroupTable group = mGwanMngr.getGroupTableInfo(mGroupIndex);
		if (group == null)
			return "";

		return group.getGroupName();
	}

	/**
	 * Passes mGroupIndex directly to getGroupInfo; its result decides whether the chart area is
	 * shown and how many items setPageIndex counts.
	 */
	private int getCurrentJongmokCount() {
		return mGwanMngr.getGroupInfo(mGroupIndex).getJongmokCount();
	}

	/**
	 * Clears and refills the shared mJongmokInfoList with the code and market of each entry in the
	 * selected group. It returns the empty list when the index is negative, the group table is
	 * missing or the group has no info.
	 */
	private ArrayList<GwansimListInfo> getCurrentJongmokInfoList() {
		mJongmokInfoList.clear();

		if (mGroupIndex < 0)
			return mJongmokInfoList;

		GwansimManager.GSGroupTable group = mGwanMngr.getGroupTableInfo(mGroupIndex);
		if (group == null)
			return mJongmokInfoList;

		GwansimManager.GSGroup gsGroup = mGwanMngr.getGroupInfo(group.getGroupCode());
		if (gsGroup == null)
			return mJongmokInfoList;

		ArrayList<GwansimManager.GSJongmok> gsJongmokInfo = gsGroup.getJongmokInfo();

		for (int i = 0; i < gsJongmokInfo.size(); i++) {

			// Three exact codes are rewritten inside the manager's own entries before copying, so
			// the longer form is both queried and kept in the manager.
			if ((gsJongmokInfo.get(i).getCode()).equals("_JP#NI22")) {
				gsJongmokInfo.get(i).setCode("_JP#NI225");
			} else if ((gsJongmokInfo.get(i).getCode()).equals("_IN#BOMB")) {
				gsJongmokInfo.get(i).setCode("_IN#BOMBAY");
			} else if ((gsJongmokInfo.get(i).getCode()).equals("_PH#MANI")) {
				gsJongmokInfo.get(i).setCode("_PH#MANILA");
			}

			GwansimListInfo info = new GwansimListInfo(gsJongmokInfo.get(i).getCode(),
					gsJongmokInfo.get(i).getMarket());

			mJongmokInfoList.add(info);
		}
		return mJongmokInfoList;
	}

	private boolean getHasReceivedError() {
		return mGwanMngr.hasReceivedError();

	}

	/**
	 * Creates the list controller, the chart-info controller and one controller per mini chart.
	 * The io names given here are the ones OnReceivePacket compares to route each reply, so they
	 * must match there.
	 */
	private void initDC() {
		mJongDC = (DataController) createController(1, "M 0042 10100000");

		mJongInfoDC = (DataController) createController(1, "M 0051 10100000");
		mMini1DC = createController(4, "C 0046 00100000");
		mMini2DC = createController(4, "C 0047 00100000");
		mMini3DC = createController(4, "C 0048 00100000");
		mMini4DC = createController(4, "C 0049 00100000");
	}



	/**
	 * Must run after initDC and initValue: the mini charts receive the controllers, and the combos
	 * are set from the loaded mDate and mTime. initComboSetting creates both combos before they
	 * are selected and adjusted here, and initConversoin needs the mini charts found below.
	 */
	private void initChartControls() {
		m_ChartSetTitle = (LinearLayout) findViewById(R.id.gwansim_chart_title);
		m_ChartSetTitle.setVisibility(View.VISIBLE);

		initComboSetting();

		m_CoBtnChartSetting1.setComboSelectIndex(mDate);

		changeComboSetting();

		m_MiniCart_01 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini1);
		m_MiniCart_02 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini2);
		m_MiniCart_03 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini3);
		m_MiniCart_04 = (SUIMiniChart) findViewById(R.id.gwansim_list_chart_mini4);

		m_MiniCart_01.setEnableChartTextSize(false);
		m_MiniCart_02.setEnableChartTextSize(false);
		m_MiniCart_03.setEnableChartTextSize(false);
		m_MiniCart_04.setEnableChartTextSize(false);

		m_MiniCart_01.setChartControl(mMini1DC, mJongInfoDC, "C 0046 00100000");
		m_MiniCart_02.setChartControl(mMini2DC, mJongInfoDC, "C 0047 00100000");
		m_MiniCart_03.setChartControl(mMini3DC, mJongInfoDC, "C 0048 00100000");
		m_MiniCart_04.setChartControl(mMini4DC, mJongInfoDC, "C 0049 00100000");

		m_MiniCart_01.setOnLUIMiniChartListener(this);
		m_MiniCart_02.setOnLUIMiniChartListener(this);
		m_MiniCart_03.setOnLUIMiniChartListener(this);
		m_MiniCart_04.setOnLUIMiniChartListener(this);

		m_MiniCart_01.SetOverlayIndicator(0);
		m_MiniCart_02.SetOverlayIndicator(0);
		m_MiniCart_03.SetOverlayIndicator(0);
		m_MiniCart_04.SetOverlayIndicator(0);

		m_PageMove = (SUIPageMove) findViewById(R.id.gwansim_list_page);
		m_PageMove.setOnLUIButtonStatusListener(this);
		m_PageMove.setOnLUIPageMoveViewListener(this);
		m_PageMove.setVisibility(View.GONE);

		m_ChartAreaALL = (RelativeLayout) findViewById(R.id.gwansim_chart_layout);

		mArrowLeft = (SUIButton) findViewById(R.id.gwansim_chart_page_left);
		mArrowLeft.setVisibility(View.GONE);
		mArrowLeft.setOnClickListener(this);
		// Both arrow buttons get a 50 by 50 square scaled by DisplayScale.scaleXPixel on each
		// side, so they stay square on any screen.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mArrowLeft.getLayoutParams();
		params.height = DisplayScale.scaleXPixel(50);
		params.width = DisplayScale.scaleXPixel(50);

		mArrowLeft.setLayoutParams(params);
		mArrowRight = (SUIButton) findViewById(R.id.gwansim_chart_page_right);
		mArrowRight.setVisibility(View.GONE);
		mArrowRight.setOnClickListener(this);
		params = (RelativeLayout.LayoutParams) mArrowRight.getLayoutParams();
		params.height = DisplayScale.scaleXPixel(50);
		params.width = DisplayScale.scaleXPixel(50);
		mArrowRight.setLayoutParams(params);

		m_ChartBallon = new SUIJongmokSangse(this);
		m_ChartBallon.setOnJongmokSangseListener(this);

		initConversoin();
	}

	/**
	 * Sets one height for all four mini charts. Starting from H = scaleYPixel(464) and T =
	 * scaleYPixel(21), a 480-wide or 800-high screen uses H, plus T when the ticker is hidden. Any
	 * other screen uses H + 7, plus T + 1 when the ticker is hidden. It also records
	 * bHighResolution and turns zoom off on every mini chart.
	 */
	private void initConversoin() {

		int width = JongmokUtil.getScreenWidth();
		int height = JongmokUtil.getScreenHeight();

		mTickerMngr = App.getInstance().getTickerManager();

		int defaultChartHeight = DisplayScale.scaleYPixel(464);
		int tickerHeight = DisplayScale.scaleYPixel(21);

		if (width == 480 || height == 800) {
			if (mTickerMngr.getTickerShow() == false) {
				defaultChartHeight += tickerHeight;
			}
			bHighResolution = false;
		} else {
			defaultChartHeight += 7;
			if (mTickerMngr.getTickerShow() == false) {
				defaultChartHeight += tickerHeight + 1;
			}
			bHighResolution = true;
		}

		m_MiniCart_01.setChartHeight(defaultChartHeight);
		m_MiniCart_02.setChartHeight(defaultChartHeight);
		m_MiniCart_03.setChartHeight(defaultChartHeight);
		m_MiniCart_04.setChartHeight(defaultChartHeight);

		m_MiniCart_01.setZoom(false);
		m_MiniCart_02.setZoom(false);
		m_MiniCart_03.setZoom(false);
		m_MiniCart_04.setZoom(false);
	}

	private void initComboSetting() {
		m_CoBtnChartSetting1 = (SUIComboButton) findViewById(R.id.gwansim_chart_title_combo_01);

		HLUIComboParam inputParams = new HLUIComboParam();
		inputParams.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		inputParams.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		inputParams.m_iListWidth = 0;
		// The list height leaves room for one more row than there are entries: 45 * (5 + 1) = 270
		// for the five periods here, and 45 * (8 + 1) = 405 for the eight intervals below.
		inputParams.m_iListHeight = 45 * (DATE_VALUE.length + 1);
		inputParams.m_iCellHeight = 45;
		inputParams.m_iMaxList = 0;

		inputParams.m_uifFntTitle = FontFactory.getFont(0);
		inputParams.m_uifFntList = FontFactory.getFont(2);

		inputParams.m_iBottomBlankHeight = 0;
		inputParams.m_luibBlankButton = null;

		inputParams.m_coverView = null;
		m_CoBtnChartSetting1.setInitValue(inputParams);

		m_arrCombo1 = new ObjectList<String>();
		m_arrCombo1.addItems(DATE_VALUE);
		m_CoBtnChartSetting1.setArrList(m_arrCombo1);
		m_CoBtnChartSetting1.setComboListSelect(2);

		m_CoBtnChartSetting2 = (SUIComboButton) findViewById(R.id.gwansim_chart_title_combo_02);

		inputParams = new HLUIComboParam();
		inputParams.m_iImageComboTitle = R.drawable.c_combo_arrow_down_chart_bg_enable;
		inputParams.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		inputParams.m_iListWidth = 0;
		inputParams.m_iListHeight = 45 * (TICK_VALUE.length + 1);
		inputParams.m_iCellHeight = 45;
		inputParams.m_iMaxList = 0;

		inputParams.m_uifFntTitle = FontFactory.getFont(0);
		inputParams.m_uifFntList = FontFactory.getFont(2);

		inputParams.m_iBottomBlankHeight = 0;
		inputParams.m_luibBlankButton = null;

		inputParams.m_coverView = null;

		m_CoBtnChartSetting2.setInitValue(inputParams);
		m_arrCombo2 = new ObjectList<String>();
		// Starting entries only: changeComboSetting, called next from initChartControls, replaces
		// them with the tick or minute table or disables the combo.
		m_arrCombo2.addItems(JonghapChartConfig.MINUTE_DEFAULT_VALUE);
		m_CoBtnChartSetting2.setArrList(m_arrCombo2);
		m_CoBtnChartSetting2.setComboListSelect(0);

		m_CoBtnChartSetting1.setListener(this);
		m_CoBtnChartSetting2.setListener(this);

	}

	/**
	 * Looks up seven fields of a code from the service, in the order of the request string, and
	 * builds an ordered list of badge drawables from their values and bit flags. Callers show the
	 * first one or two entries. It returns null when the service gives nothing.
	 */
	private ArrayList<Integer> getJongmokInfoRes(String _JongmokCode) {
		ArrayList<Integer> arrIdx = new ArrayList<Integer>();

		String[] tempValue = App.getInstance().getService()
				.GetJongmokInfo(_JongmokCode, "6,8,9,10,11,23,21");
		if (null == tempValue) {
			return null;
		}

		// A first field equal to 3 adds one icon chosen from the extra ELW info and bit 1 of
		// tempValue[3]; a null ELW reply returns null at once.
		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 3) {

			String[] tempValue2 = App.getInstance().getService()
					.GetExElwInfo("J" + _JongmokCode, "2");

			if (null == tempValue2) {
				return null;
			}

			// The first two tests compare the ELW reply with fixed one-character strings; any
			// other reply is parsed as a number and compared with 5 and 6.
			if (tempValue2[0].equals("\uCF5C") /* Call */) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col3));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col2));
				}
			} else if (tempValue2[0].equals("\uD48B") /* Put */) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put3));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put2));
				}
			} else if (JongmokUtil.parseInteger(tempValue2[0]).intValue() == 5) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col4));
				} else if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0040) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col1));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_col0));
				}
			} else if (JongmokUtil.parseInteger(tempValue2[0]).intValue() == 6) {
				if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 1) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put4));
				} else if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0040) > 0) {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put1));
				} else {
					arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_put0));
				}
			}
		}

		// Each bit test from here appends one icon in this fixed order, and callers use only the
		// first one or two, so the order decides what appears. For example, tempValue[0] = 0,
		// tempValue[1] = 0x40 and tempValue[3] = 0x01, with tempValue[5] not 49 and tempValue[4]
		// not "D", give jung, joo, then ger. The detail row shows jung and joo, the normal row
		// only jung.
		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0040) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_jung));
		}

		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0010) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_gwa));
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0020) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_kwan));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0008) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_hwan));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0004) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_we));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0002) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_kyung));
		}
		if ((JongmokUtil.parseInteger(tempValue[3]).intValue() & 0x0001) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_joo));
		}

		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 8) {
			if (JongmokUtil.parseInteger(tempValue[6]).intValue() == 1) {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_pun0));
			} else {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_pun1));
			}
		}

		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 0x3C) {
			if (JongmokUtil.parseInteger(tempValue[6]).intValue() == 1) {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_etn0));
			} else {
				arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_etn1));
			}
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0008) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_too));
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0080) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_jeung));
		}

		if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0002) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_aeck));
		}

		// At most one of these three icons is added: 49 in tempValue[5] wins over "D" in
		// tempValue[4], which wins over bit 0x01 of tempValue[1].
		if (JongmokUtil.parseInteger(tempValue[5]).intValue() == 49) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_sin0));

		} else if ((tempValue[4]).equals("D")) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_sin2));

		} else if ((JongmokUtil.parseInteger(tempValue[1]).intValue() & 0x0001) > 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_sin1));

		}

		// The first field finally chooses at most one more icon, for 0, for 0x0a to 0x14
		// inclusive, or for 0x1E; any other value adds none.
		if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 0) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_ger));
		} else if (JongmokUtil.parseInteger(tempValue[0]).intValue() >= 0x0a
				&& JongmokUtil.parseInteger(tempValue[0]).intValue() <= 0x14) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_ko));
		} else if (JongmokUtil.parseInteger(tempValue[0]).intValue() == 0x1E) {
			arrIdx.add(Integer.valueOf(R.drawable.c_jongmok_devide_peu));
		} else {
			return arrIdx;
		}

		return arrIdx;
	}

	/**
	 * Collects every position whose code equals _Dkey, so duplicate codes are all returned; an
	 * unknown key gives an empty list.
	 */
	private ArrayList<Integer> getIndexArrayByDkey(String _Dkey) {
		int i;
		ArrayList<Integer> ArrIdx = new ArrayList<Integer>();
		for (i = 0; i < m_GwansimList.size(); i++) {
			if (m_GwansimList.get(i).JongmokCode.equals(_Dkey)) {
				ArrIdx.add(Integer.valueOf(i));
			}
		}

		return ArrIdx;
	}

	/**
	 * Removes one leading character only when both the first and the second characters are a space
	 * or a sign, then parses the rest. "+-150" becomes "-150" and gives -150. " 150" is left for
	 * parseDecimal as it is, since its second character is a digit, and "" becomes "0" and gives
	 * 0.
	 */
	private int getIntegerByRemoveSign(String _value) {
		String value = _value;

		if (value.length() > 0) {
			if (value.charAt(0) == ' ' || value.charAt(0) == '+' || value.charAt(0) == '-') {
				if (value.length() > 1) {
					if (value.charAt(1) == ' ' || value.charAt(1) == '+'
							|| value.charAt(1) == '-') {
						value = value.substring(1);
					}
				}
			}
		} else {
			value = "0";
		}

		return JongmokUtil.parseDecimal(value).intValue();
	}

	/**
	 * Applies the same one-character trim as getIntegerByRemoveSign but returns the text; an empty
	 * field becomes "0".
	 */
	private String getStringByRemoveSign(String _value) {
		String value = _value;
		if (value.length() > 0) {
			if (value.charAt(0) == ' ' || value.charAt(0) == '+' || value.charAt(0) == '-') {
				if (value.length() > 1) {
					if (value.charAt(1) == ' ' || value.charAt(1) == '+'
							|| value.charAt(1) == '-') {
						value = value.substring(1);
					}
				}
			}
		} else {
			value = "0";
		}

		return value;
	}

	/**
	 * Resolves a display name by market type. Types 1, 4 and 5 ask the manager for a
	 * futures/options name, 2 and 3 ask for an index name, and any other type asks the service.
	 * Whenever that gives null or "", the name of the row with the same code in m_GwansimList is
	 * used, and that can still be "".
	 */
	private String getJongmokName(int _type, String _code) {
		String name = "";

		if (_type == 1 || _type == 5 || _type == 4) {
			if (mGwanMngr.IsFOBaseJisu(_code)) {
				name = mGwanMngr.getFOJongmokName(_code);
			} else {
				name = mGwanMngr.getJusikFOJongmokNameForChart(_code);
			}
		} else if (_type == 3 || _type == 2) {
			name = mGwanMngr.getJisuName(_code);
			if ("".equals(name))

				name = getJongmokNameForChartUpjongName(_code);

		} else {
			name = App.getInstance().getService().GetJongmokName(_code);
			if (null == name) {

				name = getJongmokNameForChartUpjongName(_code);
			}
		}

		if ("".equals(name))
			name = getJongmokNameForChartUpjongName(_code);

		return name;
	}

	/**
	 * Linear search of the current rows by code; it returns the first match's name or "" when the
	 * code is not listed.
	 */
	private String getJongmokNameForChartUpjongName(String _code) {
		int i;
		for (i = 0; i < m_GwansimList.size(); i++) {

			if (m_GwansimList.get(i).JongmokCode.equals(_code)) {

				return m_GwansimList.get(i).JongmokName;
			}
		}

		return "";
	}
	
	/**
	 * Needs mSharedPreference from initManager. Both branches start the RealDataTimer with this
	 * activity as listener and create mJongmokInfoList. Only the App.useChogiData branch creates
	 * mChogiList and mChogiMarkgetGBList and reads the saved count, group name and codes.
	 */
	private void initValue()
	{
		 
			if(App.useChogiData){
				// --------------------------------------------------
				// 타이머
				// --------------------------------------------------
				m_RealDataTimer = new RealDataTimer();
				m_RealDataTimer.setTimerListener(this);
				m_RealDataTimer.startTimer(0);
				
				mJongmokInfoList  = new ArrayList<GwansimListInfo>();
				mChogiList = new ArrayList<String>();
				mChogiMarkgetGBList = new ObjectList<String>();
				
				mChogiJongmokCnt		 = mSharedPreference.getIntOrDefault("GWANSIM_CHOGI_COUNT" , 0);
				
				mChogiGroupName =  mSharedPreference.getStringOrDefault("GWANSIM_CHOGI_GROUPNAME" , "");
				
				
				// Entries are read back by index under GWANSIM_CHOGI_JONGMOK_i and
				// GWANSIM_CHOGI_JONGMOKGB_i, the keys saveCurrentGroupData writes; a missing key
				// gives "" for that slot.
				for(int i = 0 ; i < mChogiJongmokCnt; i++){
					mChogiList.add(mSharedPreference.getStringOrDefault("GWANSIM_CHOGI_JONGMOK_"+i , ""));
					mChogiMarkgetGBList.add(mSharedPreference.getStringOrDefault("GWANSIM_CHOGI_JONGMOKGB_"+i , ""));
				}
			}
			else{
				// --------------------------------------------------
				// 타이머
				// --------------------------------------------------
				m_RealDataTimer = new RealDataTimer();
				m_RealDataTimer.setTimerListener(this);
				m_RealDataTimer.startTimer(0);
				
				mJongmokInfoList  = new ArrayList<GwansimListInfo>();	
			}
		
		// Created in both cases before initListControls, which hands this same list to both
		// adapters.
		m_GwansimList = new ArrayList<GwansimFieldInfo>();
		
		// 확장상태 정의
		bIsExtend = false;
		
		// 테이블 칼럼 정의
		bIsDeungrak = mSharedPreference.getBooleanOrDefault("GWANSIM_DEUNGRAK", false);
		
		// Loads mDate and mTime before initChartControls uses them to select the combo entries.
		readChartDateTimeToFile();
		
		mMaxItemIndex 	= 0;
		mCurItemIndex 	= 0;
		mMaxPageIndex		= 0; 
		mCurPageIndex 	= 0;

	}
	
	/**
	 * Runs first in setupView: every later init step reads these managers or mSharedPreference.
	 */
	private void initManager(){
		m_JongmokManager= App.getInstance().getSelectedjongmokManager();
		mGwanMngr 		= App.getInstance().getGwansimManager();
		mMemoMngr 		= App.getInstance().getJongmokMemoManager();
		globalData		= App.getInstance().getGlobalData();
		mSharedPreference	= viewPrefs.getViewSharedPreference("CONF_GWANSIM_CHOGI");
	}
	
	/**
	 * Looks up the title, toggle, check buttons, group and edit buttons, and both list views, and
	 * registers this activity as their listener. The toggle starts unchecked and both checks start
	 * off, so the screen opens in normal list mode.
	 */
	private void initListControls()
	{		
		// 타이틀					
		mListTitle = (LinearLayout)findViewById(R.id.gwansim_list_title);
		mListTitleName = (SUILabel)findViewById(R.id.gwansim_list_title_jongmok);
		mListTitleName.setTextColor(ColorPalette.white);
		
		mListTitleHyeon = (SUILabel)findViewById(R.id.gwansim_list_title_price);
		mListTitleHyeon.setTextColor(ColorPalette.white);
		mListTitleDaebi = (SUILabel)findViewById(R.id.gwansim_list_title_daebi);
		mListTitleDaebi.setTextColor(ColorPalette.white);
		
		// 등락
		mListTitleDeung   = (SUILabel)findViewById(R.id.gwansim_list_title_deungrak);
		mListTitleDeung.setTextColor(ColorPalette.white);
		// 거래량
		mListTitleGeorae = (SUILabel)findViewById(R.id.gwansim_list_title_amount);
		mListTitleGeorae.setTextColor(ColorPalette.white);
		// 일봉
		mListTitleBong  = (SUILabel)findViewById(R.id.gwansim_list_title_ilbong);
		mListTitleBong.setTextColor(ColorPalette.white);
		
		if(!App.useChogiData){
			mListGesture = (GestureOverlayView) findViewById(R.id.gestures_list);
			mListSangseGesture = (GestureOverlayView) findViewById(R.id.gestures_list_sangse);
		}
		// 토글버튼
		m_ToBtnListChart = (SUIToggleButton)findViewById(R.id.gwansim_title_btn_togle);
		m_ToBtnListChart.setImage(R.drawable.c_toggle_chart, R.drawable.c_toggle_hoga);
		m_ToBtnListChart.setChecked(false);
		m_ToBtnListChart.setOnCheckedChangeListener(this);			
		m_ToBtnListChart.getLayoutParams().width = DisplayScale.scaleXPixel(60);
		
		// 상세버튼
		m_ChBtnSangse = (SUICheckButton)findViewById(R.id.gwansim_title_checkbutton_sangse);
		m_ChBtnSangse.setCheck(false);
		m_ChBtnSangse.setListener(this);
			
		m_ChBtnSangseLabel = (SUILabel) findViewById(R.id.gwansim_title_checkbutton_sangse_label);
		m_ChBtnSangseLabel.setOnClickListener(this);
		m_ChBtnSangseLabel.setTextColor(ColorPalette.charcoalDeep);
		m_ChBtnSangseLabel.setText("상세");
		m_ChBtnSangseLabel.setBold();
		m_ChBtnSangseLabel.setFont(FontFactory.createFont(12.0F));
		
		// 관심그룹 버튼
		m_BtnGwansimGroup = (SUIButton)findViewById(R.id.gwansim_title_btn_gogroupedit);
		m_BtnGwansimGroup.setSingleLine();
		m_BtnGwansimGroup.setEllipsize(TextUtils.TruncateAt.END);
		m_BtnGwansimGroup.setOnClickListener(this);
		
		
		// 예상버튼
		m_ChBtnYesang = (SUICheckButton)findViewById(R.id.gwansim_title_checkbutton_yesang);
		m_ChBtnYesang.setCheck(false);
		m_ChBtnYesang.setListener(this);
		m_ChBtnYesangLabel = (SUILabel) findViewById(R.id.gwansim_title_checkbutton_yesang_label);
		m_ChBtnYesangLabel.setOnClickListener(this);
		
		m_ChBtnYesangLabel.setTextColor(ColorPalette.charcoalDeep);
		m_ChBtnYesangLabel.setText("예상");
		m_ChBtnYesangLabel.setBold();
		m_ChBtnYesangLabel.setFont(FontFactory.createFont(12.0F));
		
		// 종목편집버튼
		m_BtnJongmokEdit = (SUIButton)findViewById(R.id.gwansim_title_btn_gojongmokedit);
		m_BtnJongmokEdit.setText("종목\n편집");
		m_BtnJongmokEdit.setFont(FontFactory.createFont(10.0F));
		m_BtnJongmokEdit.setTextColor(ColorPalette.white);
		m_BtnJongmokEdit.setOnClickListener(this);
		
		// 가격
		m_LblTitlePrice  = (SUILabel)findViewById(R.id.gwansim_list_title_price);
		// 거래대금
		m_LblTitleAmount = (SUILabel)findViewById(R.id.gwansim_list_title_amount);
		// 대비 / 등락
		m_TitleDaebi 	= (RelativeLayout)findViewById(R.id.gwansim_list_title_daebi_layer);
		m_TitleDaebi.setOnClickListener(this);
		
		m_TitleDeungrak = (RelativeLayout)findViewById(R.id.gwansim_list_title_deungrak_layer);
		m_TitleDeungrak.setOnClickListener(this);
				
		// bIsDeungrak was loaded in initValue, which runs first, so the visible title matches the
		// saved column choice.
		if ( bIsDeungrak ) {
			m_TitleDaebi.setVisibility(View.GONE);
			m_TitleDeungrak.setVisibility(View.VISIBLE);
		} else {
			m_TitleDaebi.setVisibility(View.VISIBLE);
			m_TitleDeungrak.setVisibility(View.GONE);
		}
		
		// 종목
		m_GwansimListView = (ListView)findViewById(R.id.gwansim_list_listview);
		m_GwansimListView.setSelector(R.color.translate);
		m_GwansimListView.setScrollingCacheEnabled(false);
		m_GwansimListView.setDividerHeight(0);
		// Both adapters wrap the same m_GwansimList; only one of the two list views is visible at
		// a time.
		m_GwansimListAdt = new GwansimListAdt(this, R.layout.v_jusikelw_gwansim_listrow, m_GwansimList);
		m_GwansimListView.setAdapter(m_GwansimListAdt);
		m_GwansimListView.setOnItemClickListener(this);
		m_GwansimListView.setOnScrollListener(this);
		
		// 종목 (상세)
		m_GwansimListSangseView = (ListView)findViewById(R.id.gwansim_list_sangse_listview);
		m_GwansimListSangseView.setSelector(R.color.translate);
		m_GwansimListSangseView.setScrollingCacheEnabled(false);
		m_GwansimListSangseView.setDividerHeight(0);
		m_GwansimListSangseAdt = new GwansimListSangseAdt(this, R.layout.v_jusikelw_gwansim_listrow_sangse, m_GwansimList);
		m_GwansimListSangseView.setAdapter(m_GwansimListSangseAdt);
		m_GwansimListSangseView.setOnItemClickListener(this);
		m_GwansimListSangseView.setOnScrollListener(this);
		
		// 종목말풍선
		m_ListBallon = new SUIJongmokSangse(this, true);
		m_ListBallon.setOnJongmokSangseListener(this);
	}
	
	/**
	 * Shows the left and right arrows for the current position, by item when enlarged and by page
	 * otherwise. With 3 pages: page 0 shows only right, page 1 shows both, and page 2 shows left
	 * and falls through to hide right. With a count of 0 or 1, both are hidden.
	 */
	private void onChangeArrow()
	{
		// extend mode
		if (bIsExtend)  {
			if (mMaxItemIndex == 0 || mMaxItemIndex == 1) {
				mArrowLeft.setVisibility(View.GONE);
			} else {
				if (mCurItemIndex == 0) {
					mArrowLeft.setVisibility(View.GONE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				if (mCurItemIndex < mMaxItemIndex - 1) {
					mArrowLeft.setVisibility(View.VISIBLE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				mArrowLeft.setVisibility(View.VISIBLE);
			}
		}
		// page mode
		else  {
			if (mMaxPageIndex == 0 || mMaxPageIndex == 1) {
				mArrowLeft.setVisibility(View.GONE);
			} else {
				if (mCurPageIndex == 0) {
					mArrowLeft.setVisibility(View.GONE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				if (mCurPageIndex < mMaxPageIndex - 1) {
					mArrowLeft.setVisibility(View.VISIBLE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				mArrowLeft.setVisibility(View.VISIBLE);
			}
		}
		
		// no next item or page
		mArrowRight.setVisibility(View.GONE);
	}
	
	
	/**
	 * 토글에 따라 UI 보여줌
	 */
	private void onChangeLayoutListOrChart(boolean bIsChart)
	{
		// In chart mode it hides the check buttons, the list title and the lists, and shows the
		// chart title and area only when there are codes. In list mode it hides the chart area and
		// arrows and lets onChangeListNormalOrSangse pick the normal or detail list.
		if(bIsChart){
			m_ChBtnSangse.setVisibility(View.GONE);
			m_ChBtnSangseLabel.setVisibility(View.GONE);
			m_ChBtnYesang.setVisibility(View.GONE);
			m_ChBtnYesangLabel.setVisibility(View.GONE);
			mListTitle.setVisibility(View.GONE);
			// With no codes the chart area is set INVISIBLE rather than GONE, so it keeps its
			// place in the layout.
			if(App.useChogiData){
				if(mChogiList.size() > 0){
					m_ChartSetTitle.setVisibility(View.VISIBLE);
					m_ChartAreaALL.setVisibility(View.VISIBLE);
				}
				else{
					m_ChartSetTitle.setVisibility(View.INVISIBLE);
					m_ChartAreaALL.setVisibility(View.INVISIBLE);
				}
				m_GwansimListView.setVisibility(View.GONE); 
				m_GwansimListSangseView.setVisibility(View.GONE); 
			}
			else{
				if(getCurrentJongmokCount() >0){
					m_ChartSetTitle.setVisibility(View.VISIBLE);
					m_ChartAreaALL.setVisibility(View.VISIBLE);
				}
				else{
					m_ChartSetTitle.setVisibility(View.INVISIBLE);
					m_ChartAreaALL.setVisibility(View.INVISIBLE);
				}
					mListGesture.setVisibility(View.GONE); 
					mListSangseGesture.setVisibility(View.GONE); 
			}
		}
		else{
			m_ChBtnSangse.setVisibility(View.VISIBLE);
			m_ChBtnSangseLabel.setVisibility(View.VISIBLE);
			m_ChBtnYesang.setVisibility(View.VISIBLE);
			m_ChBtnYesangLabel.setVisibility(View.VISIBLE);
			mListTitle.setVisibility(View.VISIBLE);
			m_ChartSetTitle.setVisibility(View.GONE);
			m_ChartAreaALL.setVisibility(View.GONE);
			
			mArrowLeft.setVisibility(View.GONE);
			mArrowRight.setVisibility(View.GONE);
			
			onChangeListNormalOrSangse(m_ChBtnSangse.isCheck());
		}
	}
	
	/**
	 * 상세 유무에 따라서 일반 리스트 또는 상세 리스트 보여줌 
	 */
	private void onChangeListNormalOrSangse(boolean bIsSangse){
		// In the saved-list path the two list views are switched; otherwise the two gesture
		// overlays are switched instead. The list title is shown only for the normal list.
		if(bIsSangse){
			mListTitle.setVisibility(View.GONE);
			if(App.useChogiData){
				m_GwansimListView.setVisibility(View.GONE); 
				m_GwansimListSangseView.setVisibility(View.VISIBLE);
				
			}
			else{
				mListGesture.setVisibility(View.GONE); 
				mListSangseGesture.setVisibility(View.VISIBLE);
			}
		}
		//보통 보여지게
		else{
			mListTitle.setVisibility(View.VISIBLE);
			if(App.useChogiData){
				m_GwansimListView.setVisibility(View.VISIBLE);
				m_GwansimListSangseView.setVisibility(View.GONE);
			}
			else{
				mListGesture.setVisibility(View.VISIBLE); 
				mListSangseGesture.setVisibility(View.GONE);
			}
		}
			
	}

	
	
	/**
	 * -------------------------------------------------------
	 * 값 초기화
	 * -------------------------------------------------------
	 */
	private void initData()
	{
		// With saved data and no saved codes, the toggle and check buttons are disabled. In the
		// manager path, a group error disables and hides the controls and returns early. Otherwise
		// it settles the group index, shows the group name and sets up dot-style paging.
		if(App.useChogiData){
				if(mChogiJongmokCnt == 0){
					m_ToBtnListChart.setEnable(false);
					m_ChBtnSangse.setEnable(false);
					m_ChBtnYesang.setEnable(false);
				}
		}
		else{
			
				// 관심그룹 에러 확인
				if (getHasReceivedError()) {
		
					mGroupIndex = 0;
					
					// 토글버튼
					m_ToBtnListChart.setEnable(false);
					
					// 관심그룹 버튼
					m_BtnGwansimGroup.setText("");
					m_BtnGwansimGroup.setEnable(false);
					
					// 관심그룹 편집버튼
					m_BtnJongmokEdit.setEnable(false);
		
					m_ChBtnSangse.setVisibility(View.GONE);
					m_ChBtnSangseLabel.setVisibility(View.GONE);
					m_ChBtnYesang.setVisibility(View.GONE);
					m_ChBtnYesangLabel.setVisibility(View.GONE);
					
					return;
				}
				// 관심그룹 값 검색
			
				else{
					// 그룹 인덱스 결정
					mGroupIndex = getCurrentGroupIndex();
					// A stored index at or beyond the group count falls back to the first group,
					// and that choice is written back to the manager.
					if (mGroupIndex >= getCurrentGroupCount()) {
						mGroupIndex = 0;
					}
					setCurrentGroupIndex(mGroupIndex);
					boolean bIsUsed = false;
					
					m_BtnGwansimGroup.setVisibility(View.VISIBLE);
					
					if (getCurrentGroupCount() > 0) {
						m_BtnGwansimGroup.setText(getCurrentGroupName());
						setPageIndex();
						setPageMoveType(false);
						bIsUsed = true;
					} else
						m_BtnGwansimGroup.setText("");
		
					// 토글버튼
					m_ToBtnListChart.setEnable(bIsUsed);
					// 관심그룹 편집버튼
					m_BtnJongmokEdit.setEnable(bIsUsed);
				}
		}
	}
	
	/**
	 * 현재 관심그룹의 종목을 초기 데이터로 저장
	 */
	private void saveCurrentGroupData()
	{
		// Saves the current group's codes as the startup list under the same keys initValue reads,
		// and does nothing when there are no groups. Entries with higher indexes from an earlier,
		// longer save stay in the store, but the new count keeps initValue from reading them.
		if (getCurrentGroupCount() > 0) {
			mSharedPreference.putInt("GWANSIM_CHOGI_COUNT", mJongmokInfoList.size());
			mSharedPreference.putString("GWANSIM_CHOGI_GROUPNAME", mGwanMngr.getGGroupName());
			for (int i = 0; i < mJongmokInfoList.size(); i++) {
				mSharedPreference.putString("GWANSIM_CHOGI_JONGMOK_" + i, mJongmokInfoList.get(i).JongmokCode);
				mSharedPreference.putString("GWANSIM_CHOGI_JONGMOKGB_" + i, String.valueOf(mJongmokInfoList.get(i).MarketGB));
			}
			mSharedPreference.commit();
		}
	}
	
	private void setCurrentGroupIndex(int index)
	{
		mGwanMngr.setCurrentSelectedIndex(index);
	}

	/**
	 * Loads the gesture library from the raw resource and finishes the activity if it fails to
	 * load. It then registers this activity on both list overlays for onGesturePerformed.
	 */
	private void setGesture()
	{
		mGesture = GestureLibraries.fromRawResource(this, R.raw.gestures);

		if (!mGesture.load())
		{
			finish();
		}
		GestureOverlayView gestureOverlayView = (GestureOverlayView)findViewById(R.id.gestures_list);
		gestureOverlayView.addOnGesturePerformedListener(this);

		GestureOverlayView gestureOverlayView2 = (GestureOverlayView)findViewById(R.id.gestures_list_sangse);
		gestureOverlayView2.addOnGesturePerformedListener(this);
	}

	/**
	 * Derives the futures/options label pieces from the code's characters at indexes 3 and 4 (year
	 * and month through the manager) and its first character. The code must have at least five
	 * characters. A first character other than '1' to '4' leaves mFOHaeng and mFOName as the
	 * previous call set them.
	 */
	private void setFONameInfo(String _strJCode, String _strJName)
	{
		mFOBase = mGwanMngr.getFOBaseName(_strJCode, _strJName);
		String strYear = mGwanMngr.getFOYear(_strJCode.charAt(3));
		String strMonth = mGwanMngr.getFOMonth(_strJCode.charAt(4));
		switch(_strJCode.charAt(0))
		{
			case '1':
				mFOHaeng = "";
				if(m_ChBtnSangse.isCheck())	
				{
					mFOName = strYear+"년 "+strMonth+"월";
				}
				else
				{
					mFOName = strYear+strMonth;
				}
				break;
			case '2':	//CALL
				if(mGwanMngr.IsFOBaseJisu(_strJCode))
				{
					// For base-index options, mFOHaeng is the name from index 9 on with "0"
					// appended, so the name must have at least nine characters.
					mFOHaeng = _strJName.substring(9)+"0";
				}
				else
				{
					// Otherwise mFOHaeng is the text after the second space that follows "C ", so
					// "NAME C AA 123" gives "123". Any missing piece leaves it "", and the PUT
					// branch below does the same with "P ".
					int nPos = _strJName.indexOf("C ");
					if(nPos!=-1)
					{
						String strTemp = _strJName.substring(nPos).trim();
						int nPos1 = strTemp.indexOf(' ');
						if(nPos1!=-1)
						{
							strTemp = strTemp.substring(nPos1).trim();
							nPos = strTemp.indexOf(' ');
							if(nPos!=-1)
							{
								mFOHaeng = strTemp.substring(nPos).trim();
							}
							else
								mFOHaeng = "";
						}
						else
							mFOHaeng = "";
					}
					else
						mFOHaeng = "";
				}
				
				// Detail rows show month and mFOHaeng; normal rows put strYear from its third
				// character on before the month.
				if(m_ChBtnSangse.isCheck())
				{
					mFOName = strMonth+"월  "+mFOHaeng;
				}
				else
					mFOName = strYear.substring(2)+strMonth+"  "+mFOHaeng;
				break;
			case '3':	//PUT
				if(mGwanMngr.IsFOBaseJisu(_strJCode))
				{
					mFOHaeng = _strJName.substring(9)+"0";
				}
				else
				{
					int nPos = _strJName.indexOf("P ");
					if(nPos!=-1)
					{
						String strTemp = _strJName.substring(nPos).trim();
						int nPos1 = strTemp.indexOf(' ');
						if(nPos1!=-1)
						{
							strTemp = strTemp.substring(nPos1).trim();
							nPos = strTemp.indexOf(' ');
							if(nPos!=-1)
							{
								mFOHaeng = strTemp.substring(nPos).trim();
							}
							else
								mFOHaeng = "";
						}
						else
							mFOHaeng = "";
					}
					else
						mFOHaeng = "";
				}
				if(m_ChBtnSangse.isCheck())
				{
					mFOName = strMonth+"월  "+mFOHaeng;
				}
				else
					mFOName = strYear.substring(2)+strMonth+"  "+mFOHaeng;
				break;
			case '4':
				mFOHaeng = "";
				// Spreads use the name after its first space, trimmed.
				int nPos = _strJName.indexOf(' ');
				mFOName = _strJName.substring(nPos).trim();
				break;
		}
	}
	
	/**
	 * Closes whatever popups belong to the current mode: the chart balloon and both combo lists in
	 * chart mode, or the list balloon in list mode.
	 */
	private void setHideControl()
	{
		if(m_ToBtnListChart.isChecked())
		{
			if(m_ChartBallon!=null) 
				m_ChartBallon.close();
			
			if (m_CoBtnChartSetting1 != null)
			{
				m_CoBtnChartSetting1.setComboListClose();
			}

			if (m_CoBtnChartSetting2 != null)
			{
				m_CoBtnChartSetting2.setComboListClose();
			}
		}
		else
		{
			if(m_ListBallon!=null) 
				m_ListBallon.close();
		}
	}
	

	
	/**
	 * 수신된 패킷, 데이터 처리 
	 * 
	 * @param 	nKind		: 수신된 패킷의 종류
	 * 			pPaket		: 수신된 패킷
	 * 			pDataController : 패킷에서 파싱된 데이터
	 */
	@Override
	public int OnReceivePacket(int nKind , Object pPaket, Object pDataController)
	{
		// While paused nothing is routed, but the base class still receives the packet. In every
		// other state each handled packet also ends in super.OnReceivePacket.
		if(lifecycleState == statePaused)
			return super.OnReceivePacket(nKind, pPaket, pDataController);
		switch(nKind)
		{

            // Kind 84 replies are told apart by io name: the list reply rebuilds the rows, and the
            // chart-info reply goes to the enlarged chart.
            case 84:
                {
                    DataController pController = (DataController)pDataController;
                    if(pController.m_ioName.equals("M 0042 10100000")) // 관심그룹
                    {
                        UpdateScreen(pController);
                    }
                    else if(pController.m_ioName.equals("M 0051 10100000")) // 큰차트
                    {
                        mCurBigChart.OnReceivePacket(nKind, pPaket);	
                    }
                }
                break;
            // Kind 67 replies go to the chart whose controller carries the matching io name, as
            // assigned in initDC and initChartControls.
            case 67:
                {
                    TTSNetDataController pController = (TTSNetDataController)pDataController;
                    if(pController.m_ioName.equals("C 0050 00100000")) // 큰차트
                    {
                        mCurBigChart.OnReceivePacket(nKind, pPaket);	
                    }
                    else if(pController.m_ioName.equals("C 0046 00100000")) // 미니차트 1
                    {
                        m_MiniCart_01.OnReceivePacket(nKind, pPaket);
                    }
                    else if(pController.m_ioName.equals("C 0047 00100000")) // 미니차트 2
                    {
                        m_MiniCart_02.OnReceivePacket(nKind, pPaket);
                    }
                    else if(pController.m_ioName.equals("C 0048 00100000")) // 미니차트 3
                    {
                        m_MiniCart_03.OnReceivePacket(nKind, pPaket);
                    }
                    else if(pController.m_ioName.equals("C 0049 00100000")) // 미니차트 4
                    {
                        m_MiniCart_04.OnReceivePacket(nKind, pPaket);
                    }
                }
                break;
            // Kind 82 is real-time data. In list mode the timer is restarted first and the rows
            // are then patched, with the redraw left to onTick. In chart mode the packet goes to
            // the enlarged chart or to all four minis.
            case 82:
                {
                    if (!m_ToBtnListChart.isChecked()) // 리스트 상태
                    {
                        m_RealDataTimer.restart(0);	

                        UpdateScreenRealtimeList(pPaket);
                    }
                    else  // 차트 상태 
                    {
                        if (bIsExtend) // HLUIMiniChart
                        {
                            mCurBigChart.OnReceivePacket(nKind, pPaket);
                        }
                        else  // 미니 차트  x 4 개를 리스트에 표시되는 순서대로 넘겨 줌
                        {
                            m_MiniCart_01.OnReceivePacket(nKind, pPaket);
                            m_MiniCart_02.OnReceivePacket(nKind, pPaket);
                            m_MiniCart_03.OnReceivePacket(nKind, pPaket);
                            m_MiniCart_04.OnReceivePacket(nKind, pPaket);
                        }
                    }
                }
                break;
            default:
                break;
		}
		
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

	/**
	 * Redraws only in list mode, and only the adapter that is visible; in chart mode, real-time
	 * data goes straight to the charts.
	 */
	@Override
	public void onTick()
	{
		if (!m_ToBtnListChart.isChecked())
		{
			if (m_ChBtnSangse.isCheck())
			{
				m_GwansimListSangseAdt.notifyDataSetChanged();
			}
			else
			{
				m_GwansimListAdt.notifyDataSetChanged();
			}
		}
	}


	/**
	 * Runs when the screen is entered. _tr and the previous view id decide how much of the paging
	 * state to reset. It also clears the edit flag, drops memos when the memo setting is off, and
	 * reloads the change-layout setting into bIsDeungrakDaebi. In the manager path it then
	 * refreshes the group, saves it as startup data, lays out the current mode and asks the
	 * manager to verify the groups.
	 */
	@Override
	public void onViewMove(int _tr)
	{
		mGwanMngr.mGotoJongmokEdit = false;
		m_JongmokManager.setType(0);
		if (!App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit)
		{
			mMemoMngr.clearAll();
		}

		m_ListBallon.showHideMemo();
		bIsDeungrakDaebi = App.getInstance().getGlobalData().getLookAtGwansimDaebiFluctuation();

		if (!App.flagY)
		{
			// A group error or the view controller's load state blanks the screen and disables its
			// controls, and the method returns here.
			if (getHasReceivedError() || App.getInstance().getViewController().getGwansimLoadState())
			{
				m_BtnGwansimGroup.setText("");
				m_ToBtnListChart.setEnable(false);
				m_BtnJongmokEdit.setEnable(false);
				m_GwansimList.clear();
				m_GwansimListAdt.notifyDataSetChanged();
				m_GwansimListSangseAdt.notifyDataSetChanged();
				mListGesture.setVisibility(View.VISIBLE);
				mListSangseGesture.setVisibility(View.GONE);
				m_ChartSetTitle.setVisibility(View.GONE);
				m_ChartAreaALL.setVisibility(View.GONE);
				mArrowLeft.setVisibility(View.GONE);
				mArrowRight.setVisibility(View.GONE);
				m_ChBtnSangse.setVisibility(View.GONE);
				m_ChBtnSangseLabel.setVisibility(View.GONE);
				m_ChBtnYesang.setVisibility(View.GONE);
				m_ChBtnYesangLabel.setVisibility(View.GONE);
				m_BtnGwansimGroup.setEnable(false);
				return;
			}
			else
			{
				// With no groups the screen is blanked the same way, but the check buttons keep
				// their visibility and the group button stays enabled.
				if (getCurrentGroupCount() <= 0)
				{
					m_BtnGwansimGroup.setText("");
					m_ToBtnListChart.setEnable(false);
					m_BtnJongmokEdit.setEnable(false);
					m_GwansimList.clear();
					m_GwansimListAdt.notifyDataSetChanged();
					m_GwansimListSangseAdt.notifyDataSetChanged();
					mListGesture.setVisibility(View.VISIBLE);
					mListSangseGesture.setVisibility(View.GONE);
					m_ChartSetTitle.setVisibility(View.GONE);
					m_ChartAreaALL.setVisibility(View.GONE);
					mArrowLeft.setVisibility(View.GONE);
					mArrowRight.setVisibility(View.GONE);
					return;
				}
				else
				{
					m_ToBtnListChart.setEnable(true);
					m_BtnJongmokEdit.setEnable(true);
				}
			}
		}

		String strOldViewIndex = App.getInstance().getViewController().getSendInfo().getOldViewId();

		if (App.flagY)
		{
			onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
			m_BtnGwansimGroup.setText(mChogiGroupName);
			if (mChogiList.size() > 0)
			{
				Query();
			}
			else
			{
				m_BtnGwansimGroup.setText("");
				m_ToBtnListChart.setEnable(false);
				m_BtnJongmokEdit.setEnable(false);
				m_GwansimList.clear();
				m_GwansimListAdt.notifyDataSetChanged();
				m_GwansimListSangseAdt.notifyDataSetChanged();
				m_ChartSetTitle.setVisibility(View.GONE);
				m_ChartAreaALL.setVisibility(View.GONE);
				mArrowLeft.setVisibility(View.GONE);
				mArrowRight.setVisibility(View.GONE);
				m_ChBtnSangse.setVisibility(View.GONE);
				m_ChBtnSangseLabel.setVisibility(View.GONE);
				m_ChBtnYesang.setVisibility(View.GONE);
				m_ChBtnYesangLabel.setVisibility(View.GONE);
				m_BtnGwansimGroup.setEnable(false);
			}
		}
		else
		{
			// Coming back from the group view that m_BtnGwansimGroup opens ("00001"), the
			// selection is read again and clamped to the last group when it is past the count.
			if (strOldViewIndex.compareTo("00001") == 0)
			{
				mGroupIndex = getCurrentGroupIndex();
				if (mGwanMngr.mCurrentSelectedGwansimGroup >= mGwanMngr.getGGroupCount())
				{
					mGwanMngr.setCurrentSelectedIndex(mGwanMngr.getGGroupCount() - 1);
					mGroupIndex = getCurrentGroupIndex();
				}
				m_BtnGwansimGroup.setText(getCurrentGroupName());
			}
			// The refreshed code list is also saved as startup data for the saved-list path.
			mJongmokInfoList = getCurrentJongmokInfoList();

			saveCurrentGroupData();

			// _tr 0 resets paging only after the group view, and only when both indexes are still
			// 0; otherwise it just updates the arrows. _tr 2 resets paging and scrolls both lists
			// to the top after the group or edit view. _tr 1 keeps the current state.
			switch (_tr)
			{
			case 0:
				{
					if (strOldViewIndex.compareTo("00001") == 0)
					{
						if ((mCurItemIndex == 0) && (mCurPageIndex == 0))
						{
							setPageIndex();
						}
						else
						{
							onChangeArrow();
						}
						setPageMoveType(bIsExtend);
					}
				}
				break;
			case 1:
				break;
			case 2:
				{
					if ((strOldViewIndex.compareTo("00001") == 0) || (strOldViewIndex.compareTo("00002") == 0))
					{
						setPageIndex();
						setPageMoveType(bIsExtend);
						m_GwansimListView.setSelection(0);
						m_GwansimListSangseView.setSelection(0);
					}
				}
				break;
			}

			onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
			mGwanMngr.QueryGwansimVerify();
		}
	}

	/**
	 * Handles messages by number. 1016 and 1017 reconnect the minis and redraw the visible list.
	 * 1022 reconnects and queries again. 1018 and 1028 reload the selected group and query; 1028
	 * also opens view "00002" when the edit button set mGotoJongmokEdit.
	 */
	@Override
	public void onHandleMessage(Message _msg)
	{
		switch(_msg.what)
		{

            case 1016:
            {
                m_MiniCart_01.setOnReconnect();
                m_MiniCart_02.setOnReconnect();
                m_MiniCart_03.setOnReconnect();
                m_MiniCart_04.setOnReconnect();

                if (m_ChBtnSangse.isCheck())
                {
                    m_GwansimListSangseAdt.notifyDataSetChanged();
                }
                else
                {
                    m_GwansimListAdt.notifyDataSetChanged();
                }
            }
            return;

            case 1017:
            {
                m_MiniCart_01.setOnReconnect();
                m_MiniCart_02.setOnReconnect();
                m_MiniCart_03.setOnReconnect();
                m_MiniCart_04.setOnReconnect();

                if (m_ChBtnSangse.isCheck())
                {
                    m_GwansimListSangseAdt.notifyDataSetChanged();
                }
                else
                {
                    m_GwansimListAdt.notifyDataSetChanged();
                }
            }
            return;

            case 1018:
                mGroupIndex = getCurrentGroupIndex();
                m_BtnGwansimGroup.setText(getCurrentGroupName());
                mJongmokInfoList = getCurrentJongmokInfoList();
                Query();
                break;

            case 1022:
                m_MiniCart_01.setOnReconnect();
                m_MiniCart_02.setOnReconnect();
                m_MiniCart_03.setOnReconnect();
                m_MiniCart_04.setOnReconnect();
                Query();
                return;

            case 1028:
                mGroupIndex = getCurrentGroupIndex();
                m_BtnGwansimGroup.setText(getCurrentGroupName());
                mJongmokInfoList = getCurrentJongmokInfoList();
                Query();

                if (mGwanMngr.mGotoJongmokEdit)
                {
                    App.getInstance().getViewController().gotoView("00002", true, this, true);
                }
                break;

            default:
                return;
		}

		// Reached only from 1018 and 1028. Every other case returns before this point and leaves
		// the edit flag as it was.
		mGwanMngr.mGotoJongmokEdit = false;

	}

    /**
     * Chooses the layout by App.flagY, then initialises in an order each step depends on. Managers
     * and preferences come first for initValue, and the controllers come before the charts that
     * receive them. The row list must exist before the adapters are built, and initData runs last
     * because it configures controls that were just found.
     */
    @Override
    public void setupView()
        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        super.setupView();
        setContentView(App.flagY ? R.layout.v_jusikelw_gwansim_chogi : R.layout.v_jusikelw_gwansim_gwansim);
        
        initManager();
        initDC();
        initValue();
        initListControls();
        initChartControls();
        initData();
    }

	/**
	 * _type 0 is the left arrow and any other value the right one; each shows or hides its arrow
	 * button to match.
	 */
	@Override
	public void onChangedButton(int _type, boolean _bChecked)
	{
		if (_type == 0)		//left
		{
			if (_bChecked)
			{
				mArrowLeft.setVisibility(View.VISIBLE);
			}
			else
			{
				mArrowLeft.setVisibility(View.GONE);
			}
		}
		else
		{
			if (_bChecked)
			{
				mArrowRight.setVisibility(View.VISIBLE);
			}
			else
			{
				mArrowRight.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * _type 0 is a page change in normal chart mode and _type 1 an item change in enlarged mode.
	 * Either one re-queries from the source chosen by App.flagY and updates the arrows.
	 */
	@Override
	public void onChangedPage(int _type, int _index)
	{
		if (_type == 0)
		{
			mCurPageIndex = _index;

			if (App.flagY)
			{
				QueryMiniChartChogi(mCurPageIndex);
			}
			else
			{
				QueryMiniChart(mCurPageIndex);
			}
		}
		else if (_type == 1)
		{
			mCurItemIndex = _index;

			if (App.flagY)
			{
				QueryBigChartChogi(mCurItemIndex);
			}
			else
			{
				QueryBigChart(mCurItemIndex);
			}
		}

		onChangeArrow();
	}

	/**
	 * The detail check swaps the normal and detail lists without redrawing them. The
	 * expected-value check redraws whichever list is shown and renames the price and volume titles
	 * in the normal list only.
	 */
	@Override
	public void onCheck(LLUICheckButton _checkbutton, boolean _flag)
	{
		if(_checkbutton.equals(m_ChBtnSangse))
		{
			if(m_ChBtnSangse.isCheck())
			{
				mListTitle.setVisibility(View.GONE);
				if (App.flagY) {
					m_GwansimListView.setVisibility(View.GONE);
					m_GwansimListSangseView.setVisibility(View.VISIBLE);
				}
				else {
					mListGesture.setVisibility(View.GONE);
					mListSangseGesture.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				mListTitle.setVisibility(View.VISIBLE);
				if (App.flagY) {
					m_GwansimListView.setVisibility(View.VISIBLE);
					m_GwansimListSangseView.setVisibility(View.GONE);
				}
				else {
					mListGesture.setVisibility(View.VISIBLE);
					mListSangseGesture.setVisibility(View.GONE);
				}
			}
		}
		else if(_checkbutton.equals(m_ChBtnYesang))
		{
			if(m_ChBtnYesang.isCheck())
			{
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					m_LblTitlePrice.setText("체결가");
					m_LblTitleAmount.setText("체결수량");
					m_GwansimListAdt.notifyDataSetChanged();
				}
			}
			else
			{
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					m_LblTitlePrice.setText("현재가");
					m_LblTitleAmount.setText("거래량");
					m_GwansimListAdt.notifyDataSetChanged();
				}
			}
		
		}
	}
	
	/**
	 * Switching the toggle asks the manager to verify the groups, then lays out the new mode.
	 * Entering chart mode sets the timer's real-data type to 1, resets paging only when both
	 * indexes are 0, and shows the page mover; leaving it hides the page mover.
	 */
	@Override
	public void onCheckedChanged(CompoundButton _compoundbutton, boolean _flag)
	{
		if(_compoundbutton.equals(m_ToBtnListChart))
		{
			mGwanMngr.QueryGwansimVerify();
			if (m_ToBtnListChart.isChecked()){				
				m_RealDataTimer.setRealDataType(1);
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				if(mCurItemIndex == 0 && mCurPageIndex == 0){
					setPageIndex();					
				}else{
					onChangeArrow();
				}
				m_PageMove.setVisibility(View.VISIBLE);
				// Posted so the refresh runs on a later pass of the UI thread, after the page
				// mover has been made visible.
				m_PageMove.post(new Runnable() { 
					@Override
					public void run() { 
						m_PageMove.setRefresh();
					}
				});					

				// The list controller is released before paging is set up. Query at the end
				// requests the list again in either mode, and in chart mode its reply re-queries
				// the charts through UpdateScreen.
				mJongDC.release();
				setPageMoveType(bIsExtend);

			} else{
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				m_PageMove.setVisibility(View.GONE);

			}

						
			Query();
		}
	}
	
	/**
	 * Dispatches taps by view. The group button leaves for view "00001" in the manager path only.
	 * The edit button prepares the name list and sets mGotoJongmokEdit. The title, label and arrow
	 * taps toggle settings or forward to the page mover.
	 */
	@Override
	public void onClick(View _view)
	{
		if(_view.equals(m_BtnGwansimGroup))
		{
			if(!App.flagY)
			{
				mJongDC.release();
				mGwanMngr.QueryGwansimVerify();
				App.getInstance().getViewManager().gotoView("00001", true,this, true);
				
			}
		}		
		else if(_view.equals(m_BtnJongmokEdit))
		{
			String GG_JongmokName ="";

			// Row names are joined with tab characters and handed to the edit view as global
			// interface data. The view change itself happens in onHandleMessage when message 1028
			// arrives with mGotoJongmokEdit set.
			for (int i=0 ; i< m_GwansimList.size() ; i++)
			{
					if(i==0)
						GG_JongmokName +=m_GwansimList.get(i).JongmokName;
					else
						GG_JongmokName = GG_JongmokName +'\t'+m_GwansimList.get(i).JongmokName;					
			}

			globalData.setInterfaceData("0129", "GwansimJongmokNames", GG_JongmokName);
			mJongDC.release();
			mGwanMngr.QueryGwansimVerify();
			mGwanMngr.mGotoJongmokEdit=true;

		}
		else if(_view.equals(m_TitleDaebi) || _view.equals(m_TitleDeungrak))
		{
			// Flips between the change and rate columns, saves the choice at once, and redraws
			// only the normal list.
			bIsDeungrak = !bIsDeungrak;
			mSharedPreference.putBoolean("GWANSIM_DEUNGRAK", bIsDeungrak);
			mSharedPreference.commit();
			if(bIsDeungrak)
			{
				m_TitleDaebi.setVisibility(View.GONE);
				m_TitleDeungrak.setVisibility(View.VISIBLE);
			}
			else
			{
				m_TitleDaebi.setVisibility(View.VISIBLE);
				m_TitleDeungrak.setVisibility(View.GONE);
			}
			m_GwansimListAdt.notifyDataSetChanged();
		}
		else if(_view.equals(m_ChBtnSangseLabel))
		{
			// A tap on the label mirrors the check box: the check is flipped, the layout is redone
			// through onChangeLayoutListOrChart, and the adapter that will be shown is redrawn.
			if(!m_ChBtnSangse.isCheck())
			{
				m_ChBtnSangse.setCheck(true);
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				m_GwansimListSangseAdt.notifyDataSetChanged();
			}
			else
			{
				m_ChBtnSangse.setCheck(false);
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				m_GwansimListAdt.notifyDataSetChanged();
			}
		}
		else if(_view.equals(m_ChBtnYesangLabel))
		{
			// Unchecking restores the current-price titles and checking swaps in the Yesang
			// titles; the titles change only while the normal list is shown.
			if(m_ChBtnYesang.isCheck())
			{
				m_ChBtnYesang.setCheck(false);
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					m_LblTitlePrice.setText("현재가");
					m_LblTitleAmount.setText("거래량");
					m_GwansimListAdt.notifyDataSetChanged();
				}

			}
			else
			{
				m_ChBtnYesang.setCheck(true);
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					m_LblTitlePrice.setText("체결가");
					m_LblTitleAmount.setText("체결수량");
					m_GwansimListAdt.notifyDataSetChanged();
				}
			}
		}
		else if(_view.equals(mArrowLeft))
		{
			// Arrows only forward to the page mover: 0 for left and 1 for right.
			m_PageMove.onClickArrow(0);
		}
		else if(_view.equals(mArrowRight))
		{
			m_PageMove.onClickArrow(1);
		}
	}
	
	/**
	 * A long code not starting with '_', whose chart code is not a base index, gets an unsupported
	 * notice. A code the service can name opens the chart balloon over the tapped chart, or over
	 * the whole enlarged chart when _is2Line is set. Any other code gets the same notice.
	 */
	@Override
	public void onClickBallon(HLUIMiniChart _minichart, String _code,
			boolean _is2Line)
	{
		SUIPopup alertDialog ;
		
		if(_code.length() > 7 && _code.charAt(0) != '_' && !mGwanMngr.IsFOBaseJisu(_minichart.getJongmokCode()))
		{
			alertDialog = new SUIPopup(this);
		}
		else if(App.getInstance()
				.getService()
				.GetJongmokName(_code) != null)
		{
			m_ChartBallon.setType(2);
			int loc[] = new int[2];
			// Positions come from chart 1's on-screen location: charts 1 and 2 share its row,
			// charts 3 and 4 sit one chart height lower, and charts 2 and 4 start one chart width
			// to the right.
			JongmokUtil.getViewLocation(loc, m_MiniCart_01);
			if(_is2Line)
			{
				m_ChartBallon.onShowForChartType(loc[1], 0, _minichart.getWidth(), loc[1] + _minichart.getHeight(), 
						_minichart.getJongmokCode(), _minichart.getJongmokName(), true);
			}
			else
			{
				if(_minichart.equals(m_MiniCart_01))
				{	
					m_ChartBallon.onShowForChartType(loc[1], 0, m_MiniCart_01.getWidth(), loc[1] + m_MiniCart_01.getHeight(),
							m_MiniCart_01.getJongmokCode(),m_MiniCart_01.getJongmokName());
				}
				else if(_minichart.equals(m_MiniCart_02))
				{
					m_ChartBallon.onShowForChartType(loc[1], m_MiniCart_01.getWidth(), m_MiniCart_02.getWidth() + m_MiniCart_01.getWidth(),
							loc[1] + m_MiniCart_02.getHeight(), m_MiniCart_02.getJongmokCode(), m_MiniCart_02.getJongmokName());
				}
				else if(_minichart.equals(m_MiniCart_03))
				{
					m_ChartBallon.onShowForChartType(loc[1] + m_MiniCart_03.getHeight(), 0, m_MiniCart_03.getWidth(), loc[1] + m_MiniCart_01.getHeight() + m_MiniCart_03.getHeight(),
							m_MiniCart_03.getJongmokCode(),m_MiniCart_03.getJongmokName());
				}
				else if(_minichart.equals(m_MiniCart_04))
				{
					m_ChartBallon.onShowForChartType(loc[1] + m_MiniCart_04.getHeight(), m_MiniCart_03.getWidth(), m_MiniCart_03.getWidth() + m_MiniCart_04.getWidth(),
							loc[1] + m_MiniCart_02.getHeight() +m_MiniCart_04.getHeight(), m_MiniCart_04.getJongmokCode(), m_MiniCart_04.getJongmokName());
				}
				else
				{
					return;
				}
			}
			return;
		}
		else
		{
			alertDialog = new SUIPopup(this);
		}
		// Both unsupported cases reach here to show the same fixed-size notice.
		alertDialog.setFrame(336, 200);				
		
		alertDialog.setTitle("알림");
		alertDialog.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
		alertDialog.setText("미지원 종목입니다.");
		alertDialog.setLocationBelowStatusBarForDefine(false);
		alertDialog.show();
	}
	
	/**
	 * Balloon buttons 1 and 2 release the list controller and open another screen for the code; 3
	 * and 4 send the code to the order screen with "0" or "1".
	 */
	@Override
	public void onClickBtn(int _statBtn, String _code)
	{
		switch(_statBtn)
		{
		case 1:
			mJongDC.release();
			// Codes longer than 7 characters that don't start with '_' go to another screen
			// through notifyAppChanged. Other codes change the menu view and set the selected
			// code: case 1 changes the view before setting the code, case 2 sets the code first.
			if(_code.length() > 7 && _code.charAt(0) != '_')
			{
				App.getInstance().notifyAppChanged("S0130", _code, null);
				break;
			}
			App.getInstance().getViewManager().checkDoGoingToMyMenuAndGotoView("0130", App.getInstance().getViewManager().getMenu2lvId());
			App.getInstance().getSelectedjongmokManager().setSelectedJongmok(_code);
			break;
		case 2:
			mJongDC.release();
			if(_code.length() > 7 && _code.charAt(0) != '_')
			{
				App.getInstance().notifyAppChanged("S0082", _code, null);
				break;
			}
			App.getInstance().getSelectedjongmokManager().setSelectedJongmok(_code);
			App.getInstance().getViewManager().checkDoGoingToMyMenuAndGotoView("0142", App.getInstance().getViewManager().getMenu2lvId());
			break;
		case 3:
			App.getInstance().notifyAppChanged("JID_Menu3_ObvatroJumun", _code, "0");
			break;
		case 4:
			App.getInstance().notifyAppChanged("JID_Menu3_ObvatroJumun", _code, "1");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Enlarges the tapped chart: the other three are hidden, zoom and cross line turn on, and its
	 * item index becomes page*4 + slot, so slot 3 on page 2 gives item 11. Paging then switches to
	 * numbered items before the single chart is queried.
	 */
	@Override
	public void onClickExpandButton(HLUIMiniChart _minichart) {
		mCurBigChart = _minichart;
		_minichart.setEnableChartTextSize(true);
		if(!mCurBigChart.equals(m_MiniCart_01))
			m_MiniCart_01.setVisibility(View.GONE);
		if(!mCurBigChart.equals(m_MiniCart_02))
			m_MiniCart_02.setVisibility(View.GONE);
		if(!mCurBigChart.equals(m_MiniCart_03))
			m_MiniCart_03.setVisibility(View.GONE);
		if(!mCurBigChart.equals(m_MiniCart_04))
			m_MiniCart_04.setVisibility(View.GONE);
		
		mCurBigChart.setZoom(true);
		mCurBigChart.SetCrossLine(true);
		if(_minichart.equals(m_MiniCart_01)){
			mCurItemIndex=mCurPageIndex*4;
		}else if(_minichart.equals(m_MiniCart_02)){
			mCurItemIndex=mCurPageIndex*4+1;
		}else if(_minichart.equals(m_MiniCart_03)){
			mCurItemIndex=mCurPageIndex*4+2;
		}else if(_minichart.equals(m_MiniCart_04)){
			mCurItemIndex=mCurPageIndex*4+3;
		}
		bIsExtend=true;
		setPageMoveType(true);
		if(App.flagY)
			QueryBigChartChogi(mCurItemIndex);
		else
			QueryBigChart(mCurItemIndex);
		onChangeArrow();
	}
	
	/**
	 * Shows all four minis again with zoom and cross line off, and returns to the page holding the
	 * enlarged item: item 11 gives (11 - 3) / 4 = page 2.
	 */
	@Override
	public void onClickReduceButton(HLUIMiniChart _minichart) {

		m_MiniCart_01.setVisibility(View.VISIBLE);
		m_MiniCart_02.setVisibility(View.VISIBLE);
		m_MiniCart_03.setVisibility(View.VISIBLE);
		m_MiniCart_04.setVisibility(View.VISIBLE);
		m_MiniCart_01.setEnableChartTextSize(false);
		m_MiniCart_02.setEnableChartTextSize(false);
		m_MiniCart_03.setEnableChartTextSize(false);
		m_MiniCart_04.setEnableChartTextSize(false);
		mCurBigChart=_minichart;
		
		mCurBigChart.setZoom(false);
		mCurBigChart.SetCrossLine(false);
		bIsExtend=false;
		
		// page that holds the enlarged item (4 charts per page)
		mCurPageIndex=(mCurItemIndex-mCurItemIndex%4)/4;
		setPageMoveType(false);
		if(App.flagY)
			QueryMiniChartChogi(mCurPageIndex);
		else
			QueryMiniChart(mCurPageIndex);
		onChangeArrow();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Sets the timer's real-data type to 1, releases the list controller and closes the open
	 * popups before the base class is destroyed.
	 */
	@Override
	public void onDestroy()
	{
		m_RealDataTimer.setRealDataType(1);
		mJongDC.release();
		
		setHideControl();
		
		super.onDestroy();
	}

	/**
	 * Swipes cycle through the groups with wrap-around when the top prediction scores above 1.0.
	 * With 3 groups, "Right" from group 0 goes to 2 and "Left" from group 2 goes to 0. The new
	 * group is saved as startup data and queried, together with its memos when the memo setting is
	 * on.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay,
	        Gesture gesture) {
	    if (getCurrentGroupCount() <= 0) return;

	    ArrayList<Prediction> predictions = mGesture.recognize(gesture);
	    if (predictions.size() > 0) {
	        Prediction prediction = predictions.get(0);
	        if (prediction.score > 1.0) {
	            // swipes cycle through the interest groups
	            if ("Right".equals(prediction.name)) {
	            	mGroupIndex = (mGroupIndex == 0) ? mGwanMngr.getGGroupCount() - 1 : mGroupIndex - 1;
	            } else if ("Left".equals(prediction.name)) {
	                if (mGroupIndex == mGwanMngr.getGGroupCount() - 1) mGroupIndex = 0;
	                else mGroupIndex++;
	            }
	            
	            setCurrentGroupIndex(mGroupIndex);
	            mJongmokInfoList = getCurrentJongmokInfoList();
				m_BtnGwansimGroup.setText(getCurrentGroupName());
				saveCurrentGroupData();
				QueryList();
				if (App.getInstance().
						getGlobalData().
						m_bAppSettingJongmokMemoUnit)
					QueryMemoList();
	        }
	    }
	}
	
	/**
	 * Ignored on the saved-list path and for blank rows. 'J' codes get an unsupported notice. Long
	 * codes not starting with '_' open the balloon with their name and memo. Any other code needs
	 * a name from the service before the balloon opens with its memo.
	 */
	@Override
	public void onItemClick(AdapterView<?> _adapterview, View _view,
			int _position, long _id)
	{
		if(App.flagY)return;
		if(m_GwansimList.get(_position).IsBlank)
			return;
		String memo ="";
		JongmokMemoManager.MemoDataInfo dataInfo = mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(_position).JongmokCode);
		if(dataInfo!=null && dataInfo.getMemoSize()>0)
			memo = dataInfo.getMemo();
		
		
		BaseActivity activity = this;
		SUIPopup alertDialog ;
	
		if(m_GwansimList.get(_position).JongmokCode.substring(0, 1).equals("J")) {
			alertDialog = new SUIPopup(activity);
			alertDialog.setFrame(336, 200);
			alertDialog.setTitle("알림");
			alertDialog.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
			alertDialog.setText("미지원 종목입니다.");
			alertDialog.setLocationBelowStatusBarForDefine(false);
			alertDialog.show();
			return;
		}
		
		// Long codes not starting with '_' open the balloon and also pass the row name; 'J' codes
		// already returned above.
		if(m_GwansimList.get(_position).JongmokCode.length() > 7 && m_GwansimList.get(_position).JongmokCode.charAt(0) != '_' ||
				m_GwansimList.get(_position).JongmokCode.substring(0, 1).equals("J"))
		{			
	        m_ListBallon.onShow(_adapterview, _view, _position, m_GwansimList.get(_position).JongmokCode, m_GwansimList.get(_position).JongmokName, memo);
	        return;
		}
		
		// Other codes need a name from the service; without one the notice is shown instead.
		if(App.getInstance()
				.getService()
				.GetJongmokName(m_GwansimList.get(_position).JongmokCode) == null)
		{
			alertDialog = new SUIPopup(activity);
			alertDialog.setFrame(336, 200);
			alertDialog.setTitle("알림");
			alertDialog.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
			alertDialog.setText("미지원 종목입니다.");
			alertDialog.setLocationBelowStatusBarForDefine(false);
			alertDialog.show();
			return;
		}
		
		m_ListBallon.onShow(_adapterview, _view, _position, m_GwansimList.get(_position).JongmokCode, memo);


	}

	/**
	 * One list row. The string fields keep the received text for display, sign characters
	 * included, and the int fields feed the daily chart. IsBlank marks a row with no data yet,
	 * which both adapters draw empty and onItemClick ignores. UpdateScreen passes null for Icon_1
	 * and Icon_2.
	 */
	public class GwansimFieldInfo
	{
		public int Jongga;
		public String JongmokCode;
		public String Icon_1;			// 종목아이콘_1
		public String Icon_2;			// 종목아이콘_2
		public String JongmokName;
		public String Hyunjaega;		// 현재가
		public String DaebiSign;		// 대비신호
		public String Daebi;			// 대비
		public String Deungrak;		// 등락/율
		public String NujeokGeoraeryang;// 누적거래량
		public String YesangChegyeolga;// 예상체결가
		public String YesangDaebiSign;	// 예상대비신호
		public String YesangDaebi;		// 예상대비
		public String YesangDeungrak;	// 예상등락
		public String YesangChegyeolRyang;// 예상체결량
		public String Georaeso;
		public String ChongSiga;
		public int Gijunga;			// 기준가
		public int SangHanga;			// 상한가
		public int Hahanga;			// 하한가
		public int Siga;				// 시가
		public int Goga;				// 고가
		public int Jeoga;				// 저가
		public String ChegyeolGangdo;	// 체결강도
		public String ForeignerRate;	// 외국인 비율
		public char MarketGB;
		public Boolean IsBlank;

		public GwansimFieldInfo(String _JongmokCode, 
							String _Icon_1, 
							String _Icon_2, 
							String _JongmokName,
							String _Hyunjaega,
							String _DaebiSign,
							String _Daebi,
							String _Deungrak,
							String _NujeokGeoraeryang,
							String _YesangChegyeolga,
							String _YesangDaebiSign,
							String _YesangDaebi,
							String _YesangDeungrak,
							String _YesangChegyeolRyang,
							String _Georaeso,
							String _ChongSiga,
							int _Gijunga,
							int _SangHanga,
							int _Hahanga,
							int _Siga,
							int _Goga,
							int _Jeoga,
							String _ChegyeolGangdo,
							String _ForeignerRate,
							char _MarketGB,
							Boolean _IsIsBlank ) 
		{
			JongmokCode = _JongmokCode;
			Icon_1		= _Icon_1;
			Icon_2		= _Icon_2;
			JongmokName	= _JongmokName;
			Hyunjaega	= _Hyunjaega;
			DaebiSign	= _DaebiSign;
			Daebi 		= _Daebi;
			Deungrak	= _Deungrak;
			NujeokGeoraeryang	= _NujeokGeoraeryang;
			YesangChegyeolga	= _YesangChegyeolga;
	     	YesangDaebiSign		= _YesangDaebiSign;
	     	YesangDaebi			= _YesangDaebi;
	     	YesangDeungrak		= _YesangDeungrak;
	     	YesangChegyeolRyang	= _YesangChegyeolRyang;
	     	Georaeso		= _Georaeso;
	     	ChongSiga		= _ChongSiga;
	     	Gijunga			= _Gijunga;
	     	SangHanga		= _SangHanga;
	     	Hahanga			= _Hahanga;
	     	Siga			= _Siga;
	     	Goga			= _Goga;
	     	Jeoga			= _Jeoga;
	     	ChegyeolGangdo	= _ChegyeolGangdo;
	     	ForeignerRate	= _ForeignerRate;
	     	MarketGB		= _MarketGB;
			IsBlank			= _IsIsBlank;
		}
	}

	/**
	 * Reconnects the minis, sets the timer state to 1, releases the list controller and closes
	 * popups before the base class pauses.
	 */
	@Override
	public void onPause() {
		m_MiniCart_01.setOnReconnect();
		m_MiniCart_02.setOnReconnect();
		m_MiniCart_03.setOnReconnect();
		m_MiniCart_04.setOnReconnect();

		m_RealDataTimer.setState(1);
		mJongDC.release();
		setHideControl();
		
		super.onPause();
	}
	
	/**
	 * The timer state follows list scrolling: 3 when scrolling stops, and 2 while it is touched or
	 * flinging. Both list views report here.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
	        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	        	m_RealDataTimer.setState(3);
	        	break;
	        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
	        	m_RealDataTimer.setState(2);
	        	break;
        }

     }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * The first combo sets mDate and the second sets mTime; both save the choice, and then the
	 * enlarged chart or the current page is queried again.
	 */
	@Override
	public void onSelected(HLUIComboButton _combo, LLUIButton button, int _index) {
		if(_combo.equals(m_CoBtnChartSetting1)) {
			
			mDate=_index;
			// The stored interval for the new period is read before writeChartDateToFile saves.
			// Switching from minute with mTime 5 to tick with a saved tick value of 2 thus stores
			// 2 under the tick key; in the other order, 5 would overwrite it.
			readChartTimeToFile();
			writeChartDateToFile();
			changeComboSetting();

			
		}else if(_combo.equals(m_CoBtnChartSetting2)) {
			mTime=_index;
			writeChartTimeToFile();
		}

		if( bIsExtend ) {
			if(App.flagY) {
				QueryBigChartChogi(mCurItemIndex);
			}else {
				QueryBigChart(mCurItemIndex);
			}
		}else {
			if(App.flagY) {
				QueryMiniChartChogi(mCurPageIndex);
			}else {
				QueryMiniChart(mCurPageIndex);
			}
		}
	}
	
	// 테스트용 실시간 패킷을 주기적으로 주입
	public void onStartTimer() {
	 	// Starts a repeating feed of real-time packets built from a fixed table of 40 codes and
	 	// one value array, each passed to OnReceivePacket and logged remotely.
	 	mIndex = 0;
		
		handler = new Handler();
		mRunnable = new Runnable() {
			String[] _code = {
				"069110","060310","900010","038120","054620",
				"004560","004565","048550","001460","001465",
				"032040","001040","079160","130960","011150",
				"011155","035760","001045","097950","097955",
				"051500","023460","065770","000590","050470",
				"056340","069790","069790","009730","017940",
				"037370","080220","079190","007700","114090",
				"078930","083450","006360","001250","078935"};
		
			String[] _str = {
					"125440",
					"+346025190","+5.51","+3640","+3635","+830",
					"630670","2246","+3540","+3640","+3480",
					"2","-495653","-1615202660","-55.99","1.56",
					"13","113.40","1474","2","0",
					};
			@Override
			public void run() {
				// mIndex advances before use, so the first packet uses _code[1]. On reaching 40 it
				// wraps to 0, so later rounds include _code[0].
				mIndex++;
				if(mIndex>=40) mIndex=0;
				
				// make  packet
				MTSRealtimePacket m_crp 	 	= new MTSRealtimePacket( (byte)'B', _code[mIndex] , 21, _str );
				
				// Passed as kind 82 with no controller, so it takes the real-time path in
				// OnReceivePacket; every code gets the same 21-value array.
				OnReceivePacket(82, m_crp,null);

				String l_SubTag = "DEVLOG";
				String l_Msg	= "RealTime!!!Code["+ mIndex + "] = [" + _code[mIndex] + "]";
				RemoteLogger.pushToRemote( true , l_SubTag , l_Msg );
				
				// Re-posts itself every 5 ms; the first run waits 5000 ms.
				handler.postDelayed( mRunnable ,5);
			}
		};
		
		handler.removeCallbacks(mRunnable);
		handler.postDelayed(mRunnable ,5000);		
		
	}
	
	/**
	 * Saves mDate and, for minute or tick, mTime under that period's own key, so each of the two
	 * periods remembers its interval separately.
	 */
	public void writeChartDateToFile() {
		mSharedPreference.putInt("GWANSIM_DATE", mDate);
		if(GRID_PARAM[mDate] == PERIOD_MINUTE) {
			mSharedPreference.putInt("GWANSIM_TIME_MINUTE", mTime);
		}else if(GRID_PARAM[mDate] == PERIOD_TICK) {
			mSharedPreference.putInt("GWANSIM_TIME_TICK", mTime);
		}
		mSharedPreference.commit();
	}
	
	/**
	 * Saves mTime under the key of the current period; for day, week and month only the commit
	 * runs.
	 */
	public void writeChartTimeToFile() {
		if(GRID_PARAM[mDate] == PERIOD_MINUTE) {
			mSharedPreference.putInt("GWANSIM_TIME_MINUTE", mTime);
		}else if(GRID_PARAM[mDate] == PERIOD_TICK) {
			mSharedPreference.putInt("GWANSIM_TIME_TICK", mTime);
		}
		mSharedPreference.commit();
	}
	
	public void readChartDateTimeToFile() {
		mDate = mSharedPreference.getIntOrDefault("GWANSIM_DATE", 0);
		// mDate indexes GRID_PARAM. A stored value outside 0..4 would throw
		// ArrayIndexOutOfBoundsException here. For periods other than minute or tick, mTime keeps
		// its previous value.
		if(GRID_PARAM[mDate] == PERIOD_MINUTE) {
			mTime = mSharedPreference.getIntOrDefault("GWANSIM_TIME_MINUTE", 0);
		}else if(GRID_PARAM[mDate] == PERIOD_TICK) {
			mTime = mSharedPreference.getIntOrDefault("GWANSIM_TIME_TICK", 0);
		}
	}
	
	/**
	 * For day, week and month no key is read and mTime keeps its value.
	 */
	public void readChartTimeToFile() {
		if(GRID_PARAM[mDate] == PERIOD_MINUTE) {
			mTime = mSharedPreference.getIntOrDefault("GWANSIM_TIME_MINUTE", 0);
		}else if(GRID_PARAM[mDate] == PERIOD_TICK) {
			mTime = mSharedPreference.getIntOrDefault("GWANSIM_TIME_TICK", 0);
		}
	}
	
	/**
	 * Resets both indexes to 0 and computes the page count as the item count divided by 4, rounded
	 * up: 10 items give 3 pages and 8 give 2. 0 items still give 1 page, so the page mover always
	 * has one. The item count comes from the saved count or from the current group, depending on
	 * App.flagY.
	 */
	public void setPageIndex() {
		
		
		if(App.flagY) {
			mMaxItemIndex = mChogiJongmokCnt;
			mCurItemIndex = 0;
			if ((mChogiJongmokCnt % 4) == 0) {
				mMaxPageIndex = mChogiJongmokCnt / 4;
				if(mMaxPageIndex == 0) mMaxPageIndex = 1;
			} else {
				mMaxPageIndex = (mChogiJongmokCnt / 4) + 1;
			}
		}else {
			mMaxItemIndex = getCurrentJongmokCount();
			mCurItemIndex = 0;

			if ((mMaxItemIndex % 4) > 0) {
				mMaxPageIndex = (mMaxItemIndex / 4) + 1;
			} else {
				mMaxPageIndex = (mMaxItemIndex / 4);
				if(mMaxPageIndex == 0) mMaxPageIndex = 1;
			}
		}

		mCurPageIndex = 0;
		onChangeArrow();
	}
	
	public void setPageMoveType(boolean _extend) {
		// In the extended view each item is its own page. In the normal view paging goes by groups
		// of 4.
		if (_extend) {
			m_PageMove.setPageIndex(mMaxItemIndex, mCurItemIndex);
			m_PageMove.setMaxPage(mMaxItemIndex);
			m_PageMove.setCurrentPage(mCurItemIndex);
			m_PageMove.setStyle(SUIPageMove.STYLE_PAGEMOVE_GWANSIM_NUM);
		} else {
			m_PageMove.setPageIndex(mMaxPageIndex, mCurPageIndex);
			m_PageMove.setMaxPage(mMaxPageIndex);
			m_PageMove.setCurrentPage(mCurPageIndex);
			m_PageMove.setStyle(SUIPageMove.STYLE_PAGEMOVE_GWANSIM_DOT);
		}
	}
		
	/**
	 * Detail-row adapter. getCount reads the activity's m_GwansimList, and getView fills the
	 * activity's shared detail fields for each row, so the two must be used together on the UI
	 * thread.
	 */
	public class GwansimListSangseAdt extends ArrayAdapter<GwansimFieldInfo> {
		public int rowlayout;
		public LayoutInflater vi;
		public Gwansim mContext;

		@Override
		public int getCount() {
			// The row count comes straight from the activity's list, because the constructor gives
			// ArrayAdapter no items.
			return mContext.m_GwansimList.size();
		}

		/**
		 * The list argument is not passed on: rows are read from the outer m_GwansimList, and
		 * mContext is the outer activity.
		 */
		public GwansimListSangseAdt(Context context, int textViewResourceId, ArrayList<GwansimFieldInfo> GwansimJongmokList) {
			super(context, textViewResourceId);
			this.rowlayout = textViewResourceId;
			this.vi = LayoutInflater.from(context);
			mContext = (Gwansim) context;
		}

		/**
		 * Rebinds the activity's detail-row fields to this row's views and restyles them. It runs
		 * on every getView, recycled rows included, because those fields are shared.
		 */
		private void createRow(View row) {
			m_ImgListSangseIcon1 = (SUIImage) row.findViewById(R.id.gwansim_listrow_sangse_image_1);
			m_ImgListSangseIcon2 = (SUIImage) row.findViewById(R.id.gwansim_listrow_sangse_image_2);

			m_LblListSangseJongmokBase = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_jongmokbase);
			m_LblListSangseJongmokBase.setFont(FontFactory.getFont(12.0F));
			m_LblListSangseJongmokBase.setTextColor(ColorPalette.mediumGray);

			m_LblListSangseJongmokName = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_jongmokname);
			m_LblListSangseJongmokCode = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_jongmokcode);
			m_LblListSangseJongmokCode.setFont(FontFactory.getFont(11.0F));
			m_LblListSangseJongmokCode.setTextColor(ColorPalette.mediumGray);

			m_LblListSangsePrice = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_price);
			m_LblListSangsePrice.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
			m_LblListSangsePrice.setFont(FontFactory.getFont(18.0F));
			m_LblListSangsePrice.setFormatter(69);

			m_ImgListSangseDaebiSign = (SUIImage) row.findViewById(R.id.gwansim_listrow_sangse_daebi_img);
			m_ImgListSangseDaebiSign.setType(1);

			m_LblListSangseDaebi = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_daebi_deabi);
			m_LblListSangseDaebi.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
			m_LblListSangseDaebi.setFormatter(69);
			
			// Both resolutions use a 14-point font and differ only in the right margin: 25 scaled
			// units on high resolution and 15 otherwise.
			if (bHighResolution) { 
				m_LblListSangseDaebi.setFont(FontFactory.getFont(14.0F));
				RelativeLayout.LayoutParams l_parmas = (RelativeLayout.LayoutParams) m_LblListSangseDaebi.getLayoutParams();
				l_parmas.setMargins(0, 0, DisplayScale.scaleXPixel(25), 0);
				m_LblListSangseDaebi.setLayoutParams(l_parmas);
			} else {
				m_LblListSangseDaebi.setFont(FontFactory.getFont(14.0F));
				RelativeLayout.LayoutParams l_parmas = (RelativeLayout.LayoutParams) m_LblListSangseDaebi.getLayoutParams();
				l_parmas.setMargins(0, 0, DisplayScale.scaleXPixel(15), 0);
				m_LblListSangseDaebi.setLayoutParams(l_parmas);
			}

			m_LblListSangseDeungrak = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_daebi_deungrak);
			m_LblListSangseDeungrak.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
			m_LblListSangseDeungrak.setFormatter(84);
			m_LblListSangseDeungrak.setFont(FontFactory.getFont(14.0F));

			m_LblListSangseGeoraeryang = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_georaeryang);
			m_LblListSangseGeoraeryang.setFormatter(1);
			m_LblListSangseGeoraeryang.setFont(FontFactory.getFont(14.0F));

			m_LblListSangseChegyeolText = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_chegyeolgangdo_text);
			m_LblListSangseChegyeolText.setText("체결강도");
			m_LblListSangseChegyeolText.setFont(FontFactory.getFont(11.0F));
			m_LblListSangseChegyeolText.setTextColor(ColorPalette.mediumGray);

			m_LblListSangseChegyeolGangdo = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_chegyeolgangdo);
			m_LblListSangseChegyeolGangdo.setTextColor(ColorPalette.charcoalDeep);
			m_LblListSangseChegyeolGangdo.setFormatter(20);
			m_LblListSangseChegyeolGangdo.setFont(FontFactory.getFont(11.0F));

			m_LblListSangseForeignerText = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_foreigner_rate_text);
			m_LblListSangseForeignerText.setText("외국인비율");
			m_LblListSangseForeignerText.setFont(FontFactory.getFont(11.0F));
			m_LblListSangseForeignerText.setTextColor(ColorPalette.mediumGray);

			m_LblListSangseForeignerRate = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_foreigner_rate);
			m_LblListSangseForeignerRate.setTextColor(ColorPalette.charcoalDeep);
			m_LblListSangseForeignerRate.setFormatter(20);
			m_LblListSangseForeignerRate.setFont(FontFactory.getFont(11.0F));

			m_LblListSangseJongmokMemo = (SUILabel) row.findViewById(R.id.gwansim_listrow_sangse_memo);
			m_LblListSangseJongmokMemo.setTextColor( ColorPalette.mediumSilver );
			m_LblListSangseJongmokMemo.setFont(FontFactory.getFont(10.0F));
			m_LblListSangseJongmokMemo.setTrucate( false );
			
			m_LblListSangseIlbong = (SUIMiniDailyChartView) row.findViewById(R.id.gwansim_listrow_sangse_ilbong);
		}

        /**
         * Fills one detail row in three cases: a blank row is emptied, expected-value mode shows
         * the Yesang fields without a daily chart, and otherwise the current fields and the daily
         * chart are shown. Icons, name font and background are then set from the code's form.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;

            if (row == null) {
                row = vi.inflate(rowlayout, parent, false);
            }

            createRow(row);

            // A blank row clears every label and draws an empty daily chart, so no text from a
            // recycled row is left behind.
            if (m_GwansimList.get(position).IsBlank) {
                m_LblListSangseJongmokName.setText("");
                m_LblListSangseJongmokCode.setText("");
                m_LblListSangsePrice.setText("");
                m_ImgListSangseDaebiSign.setText("0");
                m_LblListSangseDaebi.setText("");
                m_LblListSangseDeungrak.setText("");
                m_LblListSangseGeoraeryang.setText("");
                m_LblListSangseChegyeolGangdo.setText("");
                m_LblListSangseForeignerRate.setText("");
                m_LblListSangseJongmokMemo.setText("");
                m_LblListSangseIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
            } else if (mContext.m_ChBtnYesang.isCheck()) {
                // Expected-value mode has no daily chart, ChegyeolGangdo or foreign ratio, so
                // these are cleared first.
                m_LblListSangseIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
                m_LblListSangseChegyeolGangdo.setText("");
                m_LblListSangseForeignerRate.setText("");

                m_LblListSangseJongmokName.setText(m_GwansimList.get(position).JongmokName);
                m_LblListSangseJongmokCode.setText(m_GwansimList.get(position).JongmokCode);
                m_LblListSangsePrice.setText(m_GwansimList.get(position).YesangChegyeolga);

                // An expected price that is empty or zero in any of the forms "0", "+0", "-0" or "
                // 0" shows an empty label, replacing the text set just above.
                if (m_GwansimList.get(position).YesangChegyeolga.length() > 0 &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals("0") &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals("+0") &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals("-0") &&
                        !m_GwansimList.get(position).YesangChegyeolga.equals(" 0")) {
                    m_LblListSangsePrice.setText(m_GwansimList.get(position).YesangChegyeolga);
                } else {
                    m_LblListSangsePrice.setText("");
                }

                m_ImgListSangseDaebiSign.setText(m_GwansimList.get(position).YesangDaebiSign);
                m_LblListSangseDaebi.setText(m_GwansimList.get(position).YesangDaebi);
                m_LblListSangseDeungrak.setText(m_GwansimList.get(position).YesangDeungrak);

                // A volume of exactly "0" is hidden.
                if (m_GwansimList.get(position).YesangChegyeolRyang.equals("0")) {
                    m_LblListSangseGeoraeryang.setText("");
                } else {
                    m_LblListSangseGeoraeryang.setText(m_GwansimList.get(position).YesangChegyeolRyang);
                }


                // In this branch the memo shows only with the memo setting on; the current-price
                // branch below shows any memo regardless of that setting.
                if (!App.flagY) {
                    JongmokMemoManager.MemoDataInfo info = mContext.mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(position).JongmokCode);
                    if (info != null) {
                        if (info.getMemoSize() > 0 && App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit) {
                            m_LblListSangseJongmokMemo.setText(info.getMemo());
                        } else {
                            m_LblListSangseJongmokMemo.setText("");
                        }
                    } else {
                        m_LblListSangseJongmokMemo.setText("");
                    }
                }

            } else {
                m_LblListSangseJongmokName.setText(m_GwansimList.get(position).JongmokName);
                m_LblListSangseJongmokCode.setText(m_GwansimList.get(position).JongmokCode);
                m_LblListSangsePrice.setText(m_GwansimList.get(position).Hyunjaega);
                m_ImgListSangseDaebiSign.setText(m_GwansimList.get(position).DaebiSign);
                m_LblListSangseDaebi.setText(m_GwansimList.get(position).Daebi);
                m_LblListSangseDeungrak.setText(m_GwansimList.get(position).Deungrak);
                m_LblListSangseGeoraeryang.setText(m_GwansimList.get(position).NujeokGeoraeryang);
                m_LblListSangseChegyeolGangdo.setText(m_GwansimList.get(position).ChegyeolGangdo);
                m_LblListSangseForeignerRate.setText(m_GwansimList.get(position).ForeignerRate);

                if (!App.flagY) {
                    JongmokMemoManager.MemoDataInfo info = mContext.mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(position).JongmokCode);
                    if (info != null) {
                        if (info.getMemoSize() > 0) {
                            m_LblListSangseJongmokMemo.setText(info.getMemo());
                        } else {
                            m_LblListSangseJongmokMemo.setText("");
                        }
                    } else {
                        m_LblListSangseJongmokMemo.setText("");
                    }
                }

                // The daily chart gets absolute values, because the received ints and price text
                // can carry a minus sign; the price string is parsed with parsePrice.
                m_LblListSangseIlbong.SetInitPrice(
                        Math.abs(m_GwansimList.get(position).Gijunga),
                        Math.abs(m_GwansimList.get(position).SangHanga),
                        Math.abs(m_GwansimList.get(position).Hahanga),
                        Math.abs(m_GwansimList.get(position).Goga),
                        Math.abs(m_GwansimList.get(position).Jeoga),
                        Math.abs(m_GwansimList.get(position).Siga),
                        Math.abs(JongmokUtil.parsePrice(m_GwansimList.get(position).Hyunjaega).intValue()));
            }

            // Icons and the base label are reset first, since the row view may be recycled from
            // another code.
            m_ImgListSangseIcon1.setVisibility(View.INVISIBLE);
            m_ImgListSangseIcon2.setVisibility(View.INVISIBLE);
            m_LblListSangseJongmokBase.setVisibility(View.GONE);

            if (!m_GwansimList.get(position).IsBlank) {
                if (m_GwansimList.get(position).JongmokCode.substring(0, 1).equals("J")) {
                    m_LblListSangseJongmokBase.setVisibility(View.GONE);
                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                    m_LblListSangseJongmokName.setTextAutoFit(true);
                    m_LblListSangseJongmokName.setSingleLine(true);
                } else if (m_GwansimList.get(position).JongmokCode.length() > 7 && m_GwansimList.get(position).JongmokCode.charAt(0) != '_') {
                    mContext.setFONameInfo(m_GwansimList.get(position).JongmokCode, m_GwansimList.get(position).JongmokName);
                    m_LblListSangseJongmokBase.setText(mContext.mFOBase);
                    m_LblListSangseJongmokBase.setVisibility(View.VISIBLE);
                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(14.0F));
                    m_LblListSangseJongmokName.setTextAutoFit(true);
                    m_LblListSangseJongmokName.setText(mContext.mFOName);
                    m_ImgListSangseIcon1.setVisibility(View.VISIBLE);

                    if (m_GwansimList.get(position).JongmokCode.charAt(0) == '1') {
                        //선물
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_fu);
                    } else if (m_GwansimList.get(position).JongmokCode.charAt(0) == '2') {
                        //옵션 콜
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_call);
                    } else if (m_GwansimList.get(position).JongmokCode.charAt(0) == '3') {
                        //옵션 풋
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_put);
                    } else if (m_GwansimList.get(position).JongmokCode.charAt(0) == '4') {
                        //스프레드
                        m_ImgListSangseIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_sp);
                    }
                    m_ImgListSangseIcon2.setVisibility(View.GONE);
                } else {
                    if (m_GwansimList.get(position).JongmokCode.charAt(0) != '_'
                            && m_GwansimList.get(position).JongmokCode.length() > 3) {
                        String str[] = App.getInstance().getService().GetMarketGubun(m_GwansimList.get(position).JongmokCode);

                        if (str != null) {
                            // Market kinds "3" and "60" get a smaller font and may wrap to two
                            // lines; other kinds stay on one auto-fitted line.
                            if (str[0].equals("3") || str[0].equals("60")) {
                                if (bHighResolution) {
                                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(10.0F));
                                } else {
                                    m_LblListSangseJongmokName.setFont(FontFactory.getFont(11.0F));
                                }
                                m_LblListSangseJongmokName.setTextAutoFit(false);
                                m_LblListSangseJongmokName.setSingleLine(false);
                            } else {
                                m_LblListSangseJongmokBase.setVisibility(View.GONE);
                                m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                                m_LblListSangseJongmokName.setTextAutoFit(true);
                                m_LblListSangseJongmokName.setSingleLine(true);
                            }
                        } else {
                            m_LblListSangseJongmokBase.setVisibility(View.GONE);
                            m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                            m_LblListSangseJongmokName.setTextAutoFit(true);
                            m_LblListSangseJongmokName.setSingleLine(true);
                        }

                        // Up to two icons from getJongmokInfoRes are shown, in list order.
                        ArrayList<Integer> resIDs = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);
                        if (resIDs != null) {
                            if (resIDs.size() > 0) {
                                m_ImgListSangseIcon1.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon1.setBackgroundResource(resIDs.get(0));
                            }

                            if (resIDs.size() > 1) {
                                m_ImgListSangseIcon2.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon2.setBackgroundResource(resIDs.get(1));
                            }
                        }
                    } else {
                        m_LblListSangseJongmokBase.setVisibility(View.GONE);
                        m_LblListSangseJongmokName.setFont(FontFactory.getFont(15.0F));
                        m_LblListSangseJongmokName.setTextAutoFit(true);

                        ArrayList<Integer> resIDs = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);

                        if (resIDs != null) {
                            if (resIDs.size() > 0) {
                                m_ImgListSangseIcon1.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon1.setBackgroundResource(resIDs.get(0));
                            }

                            if (resIDs.size() > 1) {
                                m_ImgListSangseIcon2.setVisibility(View.VISIBLE);
                                m_ImgListSangseIcon2.setBackgroundResource(resIDs.get(1));
                            }
                        }
                    }
                }
            }

            // Even and odd positions alternate background colours.
            if (position % 2 == 0) {
                row.setBackgroundColor(ColorPalette.whiteEight);
            } else {
                row.setBackgroundColor(ColorPalette.frostGrayAlt);
            }

            return row;
        }
	}

    /**
     * Normal-row adapter. It works like the detail adapter, but its rows can show three different
     * change layouts, chosen by bIsDeungrakDaebi and bIsDeungrak.
     */
    public class GwansimListAdt extends ArrayAdapter<GwansimFieldInfo> {
        public int rowlayout;
        public Gwansim mContext;
        public LayoutInflater vi;

        /**
         * Constructor taking a plain Context; the list is not handed to ArrayAdapter, and rows are
         * read from the outer m_GwansimList.
         */
        public GwansimListAdt(Context context, int textViewResourceId, ArrayList<GwansimFieldInfo> list) {
            super(context, textViewResourceId);

            vi = LayoutInflater.from(context);
            rowlayout = textViewResourceId;
            mContext = (Gwansim) context;
        }

        @Override
        public int getCount() {
            return mContext.m_GwansimList.size();
        }

        // Binds the views of one list row and sets their fonts, colors and formats
        private void createRow(View view) {
            //Icon images
            m_ImgListIcon1 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_image_1);
            m_ImgListIcon2 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_image_2);

            m_LayoutJongmokName1 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_jongmokname1_layout);
            m_LayoutJongmokName2 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_jongmokname2_layout);

            //Jongmok Name
            m_LblListJongmokName1 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_jongmokname1);
            m_LblListJongmokName1.setTextColor(ColorPalette.charcoalDeep);
            m_LblListJongmokName21 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_jongmokname21);
            m_LblListJongmokName21.setSingleLine();
            m_LblListJongmokName21.setTextColor(ColorPalette.mediumGray);
            m_LblListJongmokName21.setFont(FontFactory.getFont(11.0F));
            m_LblListJongmokName22 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_jongmokname22);
            m_LblListJongmokName22.setFont(FontFactory.getFont(14.0F));
            m_LblListJongmokName22.setTextColor(ColorPalette.charcoalDeep);

            //Price
            m_LblListPrice = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_price);
            m_LblListPrice.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LblListPrice.setFormatter(69);
            m_LblListPrice.setFont(FontFactory.getFont(13.0F));


            //m_LinearLayoutDaebi
            m_LinearLayoutDaebi = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_daebi_only_layout);

            //m_ImgListDaebiSign0
            m_ImgListDaebiSign0 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_daebi_only_img);
            m_ImgListDaebiSign0.setType(1);

            //m_LblListDaebi0
            m_LblListDaebi0 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_only_deabi);
            m_LblListDaebi0.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LblListDaebi0.setFormatter(69);
            m_LblListDaebi0.setFont(FontFactory.getFont(13.0F));

            m_LinearLayoutDeurak = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_deungrak_only_layout);
            m_LblListDeungrak0 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebideungrak_only_deungrak);
            m_LblListDeungrak0.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LblListDeungrak0.setFormatter(84);
            m_LblListDeungrak0.setFont(FontFactory.getFont(13.0F));

            //LinearLayout
            m_LinearLayoutDaebi1 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_daebi_layout1);
            m_ImgListDaebiSign1 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_daebi_img1);
            m_ImgListDaebiSign1.setType(1);
            m_LblListDaebi1 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deabi1);
            m_LblListDaebi1.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LblListDaebi1.setFormatter(69);
            m_LblListDaebi1.setFont(FontFactory.getFont(12.0F));
            m_LblListDeungrak1 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deungrak1);
            m_LblListDeungrak1.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2_LIGHT);
            m_LblListDeungrak1.setFormatter(84);
            m_LblListDeungrak1.setFont(FontFactory.getFont(11.0F));

            //LinearLayout
            m_LinearLayoutDaebi2 = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_daebi_layout2);
            m_ImgListDaebiSign2 = (SUIImage) view.findViewById(R.id.gwansim_listrow_normal_daebi_img2);
            m_ImgListDaebiSign2.setType(2);
            m_LblListDaebi2 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deabi2);
            m_LblListDaebi2.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2_LIGHT);
            m_LblListDaebi2.setFormatter(69);
            m_LblListDaebi2.setFont(FontFactory.getFont(11.0F));

            m_LblListDeungrak2 = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_daebi_deungrak2);
            m_LblListDeungrak2.setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC2);
            m_LblListDeungrak2.setFormatter(84);
            m_LblListDeungrak2.setFont(FontFactory.getFont(12.0F));

            //m_LblListGeoraeryang
            m_LblListGeoraeryang = (SUILabel) view.findViewById(R.id.gwansim_listrow_normal_amount);
            m_LblListGeoraeryang.setFormatter(1);
            m_LblListGeoraeryang.setFont(FontFactory.getFont(13.0F));

            //ilbong chart
            m_LblListIlbong = (SUIMiniDailyChartView) view.findViewById(R.id.gwansim_listrow_normal_ilbong);
            //Bottom line
            m_VListUnderLine = view.findViewById(R.id.gwansim_listrow_bottom_line);

            //Row layout
            mListrowHeight = (LinearLayout) view.findViewById(R.id.gwansim_listrow_normal_layout);
        }

				
		/**
		 * This overload is the one initListControls uses: it passes a Gwansim, and Java picks the
		 * more specific constructor. It also hands the list to ArrayAdapter, though getCount still
		 * reads m_GwansimList.
		 */
		public GwansimListAdt(Gwansim context, int resource, ArrayList<GwansimFieldInfo> pointlist){
			super(context,resource,pointlist); 
			
			rowlayout = resource;
			mContext = context;
			vi = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Fills one normal row: a blank row is emptied, expected-value mode shows the Yesang
		 * fields, and otherwise the current fields and the daily chart are shown. Name layout,
		 * icons and the memo mark come next, then the change layout, row height and background,
		 * and the underline on the last row only.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View v = convertView;
			
			if (v == null ){
				v = vi.inflate(rowlayout, parent,false); 
				createRow(v);
			}
			else
			{
				createRow(v); 
			}
			// The underline is hidden first; only the last row turns it back on at the end.
			m_VListUnderLine.setVisibility(View.GONE);
			

			if(m_GwansimList.get(position).IsBlank)
			{
				m_LblListJongmokName1.setText("");
				m_LblListJongmokName21.setText("");
				m_LblListJongmokName22.setText("");

				m_LblListPrice.setText("");

				m_ImgListDaebiSign0.setText("0");			
				m_LblListDaebi0.setText("");		
				m_LblListDeungrak0.setText("");
				m_ImgListDaebiSign1.setText("0");		
				m_LblListDaebi1.setText("");	
				m_LblListDeungrak1.setText("");
				m_ImgListDaebiSign2.setText("0");			
				m_LblListDaebi2.setText("");	
				m_LblListDeungrak2.setText("");
				m_LblListGeoraeryang.setText("");
				
				m_LblListIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
			}
			else if(mContext.m_ChBtnYesang.isCheck())
			{				
				// All three change layouts are filled with the Yesang fields, so whichever one the
				// layout step below makes visible shows the right values.
				m_LblListIlbong.SetInitPrice(0, 0, 0, 0, 0, 0, 0);
				m_LblListJongmokName1.setText(m_GwansimList.get(position).JongmokName);
				if (m_GwansimList.get(position).YesangChegyeolga.length() > 0 &&
					!m_GwansimList.get(position).YesangChegyeolga.equals("0")&&
					!m_GwansimList.get(position).YesangChegyeolga.equals("+0")&&
					!m_GwansimList.get(position).YesangChegyeolga.equals("-0")&&
					!m_GwansimList.get(position).YesangChegyeolga.equals(" 0")) {
					m_LblListPrice.setText(m_GwansimList.get(position).YesangChegyeolga);
				} else{
					m_LblListPrice.setText("");
				}

				m_ImgListDaebiSign0.setText(m_GwansimList.get(position).YesangDaebiSign);
				m_LblListDaebi0.setText(m_GwansimList.get(position).YesangDaebi);
				m_LblListDeungrak0.setText(m_GwansimList.get(position).YesangDeungrak);
				
				m_ImgListDaebiSign1.setText(m_GwansimList.get(position).YesangDaebiSign);
				m_LblListDaebi1.setText(m_GwansimList.get(position).YesangDaebi);
				m_LblListDeungrak1.setText(m_GwansimList.get(position).YesangDeungrak);
				
				m_ImgListDaebiSign2.setText(m_GwansimList.get(position).YesangDaebiSign);
				m_LblListDaebi2.setText(m_GwansimList.get(position).YesangDaebi);
				m_LblListDeungrak2.setText(m_GwansimList.get(position).YesangDeungrak);
				
				if(m_GwansimList.get(position).YesangChegyeolRyang.equals("0")){
					m_LblListGeoraeryang.setText("");
				} else{
					m_LblListGeoraeryang.setText(m_GwansimList.get(position).YesangChegyeolRyang);
				}								
			}
			else
			{
				// All three change layouts get the same current values; visibility is decided
				// further down.
				m_LblListJongmokName1.setText(m_GwansimList.get(position).JongmokName);
				m_LblListPrice.setText(m_GwansimList.get(position).Hyunjaega);
				
				m_ImgListDaebiSign0.setText(m_GwansimList.get(position).DaebiSign);
				m_LblListDaebi0.setText(m_GwansimList.get(position).Daebi);
				m_LblListDeungrak0.setText(m_GwansimList.get(position).Deungrak);
				m_ImgListDaebiSign1.setText(m_GwansimList.get(position).DaebiSign);
				m_LblListDaebi1.setText(m_GwansimList.get(position).Daebi);
				m_LblListDeungrak1.setText(m_GwansimList.get(position).Deungrak);
				m_ImgListDaebiSign2.setText(m_GwansimList.get(position).DaebiSign);
				m_LblListDaebi2.setText(m_GwansimList.get(position).Daebi);
				m_LblListDeungrak2.setText(m_GwansimList.get(position).Deungrak);
				m_LblListGeoraeryang.setText(m_GwansimList.get(position).NujeokGeoraeryang);
				
				// The price text is parsed with parseNumber here, while the detail adapter uses
				// parsePrice.
				m_LblListIlbong.SetInitPrice(Math.abs(m_GwansimList.get(position).Gijunga), 
						Math.abs(m_GwansimList.get(position).SangHanga), 
						Math.abs(m_GwansimList.get(position).Hahanga),
						Math.abs(m_GwansimList.get(position).Goga), 
						Math.abs(m_GwansimList.get(position).Jeoga), 
						Math.abs(m_GwansimList.get(position).Siga), 
						Math.abs(JongmokUtil.parseNumber(m_GwansimList.get(position).Hyunjaega).intValue()));
			}
			m_ImgListIcon1.setVisibility(View.INVISIBLE);
			m_ImgListIcon2.setVisibility(View.INVISIBLE);
			m_LayoutJongmokName1.setVisibility(View.VISIBLE);
			m_LayoutJongmokName2.setVisibility(View.GONE);
			if(!m_GwansimList.get(position).IsBlank)
			{
				// 'J' codes use one auto-fitted line at 13 points.
				if(m_GwansimList.get(position).JongmokCode.substring(0, 1).equals("J"))
				{
					m_LblListJongmokName1.setTextAutoFit(true);
					m_LblListJongmokName1.setSingleLine(true);
					m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));
				}
				else
				{
					// Long codes not starting with '_' switch to the two-line layout, with mFOBase
					// above mFOName, and the first character picks the icon.
					if(m_GwansimList.get(position).JongmokCode.length() > 7 &&
							m_GwansimList.get(position).JongmokCode.charAt(0) != '_')
					{
						mContext.setFONameInfo(m_GwansimList.get(position).JongmokCode, m_GwansimList.get(position).JongmokName);
						m_LblListJongmokName21.setText(mContext.mFOBase);
						m_LblListJongmokName22.setText(mContext.mFOName);

						m_LayoutJongmokName1.setVisibility(View.GONE);
						m_LayoutJongmokName2.setVisibility(View.VISIBLE);
						
						m_LblListJongmokName1.setTextAutoFit(false);

						m_ImgListIcon1.setVisibility(View.VISIBLE);
						if(m_GwansimList.get(position).JongmokCode.charAt(0) == '1'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_fu);
						}else if(m_GwansimList.get(position).JongmokCode.charAt(0) == '2'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_call);
						}else if(m_GwansimList.get(position).JongmokCode.charAt(0) == '3'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_put);
						}else if(m_GwansimList.get(position).JongmokCode.charAt(0) == '4'){
							m_ImgListIcon1.setBackgroundResource(R.drawable.c_jongmok_devide_sp);
						}
					} else {
						if(m_GwansimList.get(position).JongmokCode.charAt(0) != '_' &&
								m_GwansimList.get(position).JongmokCode.length() > 3)
						{
							// Market kinds "3" and "60" get an 11-point font that may wrap; others
							// use one auto-fitted 13-point line.
							String[] data = App.getInstance().getService().GetMarketGubun(m_GwansimList.get(position).JongmokCode);
							m_LayoutJongmokName1.setVisibility(View.VISIBLE);
							m_LayoutJongmokName2.setVisibility(View.GONE);
							m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));
							if(data != null &&
									(data[0].equals("3") || data[0].equals("60")))
							{
								m_LblListJongmokName1.setTextAutoFit(false);
								m_LblListJongmokName1.setSingleLine(false);
								m_LblListJongmokName1.setFont(FontFactory.getFont(11.0f));
							}
							else
							{
								m_LblListJongmokName1.setTextAutoFit(true);
								m_LblListJongmokName1.setSingleLine(true);
								m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));
							}

							ArrayList<Integer> iconList = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);
							if (iconList != null && iconList.size() > 0){
								m_ImgListIcon1.setVisibility(View.VISIBLE);
								// Only the first resource in iconList is used.
								m_ImgListIcon1.setBackgroundResource(iconList.get(0));
							}

						} else {
							m_LayoutJongmokName1.setVisibility(View.VISIBLE);
							m_LayoutJongmokName2.setVisibility(View.GONE);
							m_LblListJongmokName1.setTextAutoFit(false);
							m_LblListJongmokName1.setFont(FontFactory.getFont(13.0f));

							ArrayList<Integer> iconList = getJongmokInfoRes(m_GwansimList.get(position).JongmokCode);
							if (iconList != null && iconList.size() > 0){
								m_ImgListIcon1.setVisibility(View.VISIBLE);
								m_ImgListIcon1.setBackgroundResource(iconList.get(0));
							}
						}
					}
				}

				// The memo icon appears only in the manager path, when a memo exists and the memo
				// setting is on.
				if (!App.flagY) {
					JongmokMemoManager.MemoDataInfo mMemoDataInfo = mContext.mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(position).JongmokCode);
					if (mMemoDataInfo != null && mMemoDataInfo.getMemoSize() > 0 && App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit) {
						m_ImgListIcon2.setVisibility(View.VISIBLE);
					}
				}
			}	
			
			// bIsDeungrakDaebi picks the two-value layouts, a 40dp row and a 6dp icon margin;
			// otherwise it is the single-value layouts, a 37dp row and a 3dp margin. bIsDeungrak
			// then picks which layout of the pair is visible, giving four possible row looks.
			if(bIsDeungrakDaebi)
			{
				m_LinearLayoutDaebi.setVisibility(View.GONE);
				m_LinearLayoutDeurak.setVisibility(View.GONE);
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(mListrowHeight.getLayoutParams().width, DisplayScale.dpToPixel(40));
				mListrowHeight.setLayoutParams(rowParams);
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(m_ImgListIcon2.getLayoutParams());
				iconParams.topMargin = DisplayScale.dpToPixel(6);
				m_ImgListIcon2.setLayoutParams(iconParams);
				if(!bIsDeungrak)
				{
					m_LinearLayoutDaebi1.setVisibility(View.VISIBLE);
					m_LinearLayoutDaebi2.setVisibility(View.GONE);
				}
				else
				{
					m_LinearLayoutDaebi1.setVisibility(View.GONE);
					m_LinearLayoutDaebi2 .setVisibility(View.VISIBLE);
				}
			}
			else
			{
				m_LinearLayoutDaebi1.setVisibility(View.GONE);
				m_LinearLayoutDaebi2.setVisibility(View.GONE);
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(mListrowHeight.getLayoutParams().width, DisplayScale.dpToPixel(37));
				mListrowHeight.setLayoutParams(rowParams);
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(m_ImgListIcon2.getLayoutParams());
				iconParams.topMargin = DisplayScale.dpToPixel(3);
				m_ImgListIcon2.setLayoutParams(iconParams);
				if(!bIsDeungrak)
				{
					m_LinearLayoutDaebi.setVisibility(View.VISIBLE);
					m_LinearLayoutDeurak.setVisibility(View.GONE);
				}
				else
				{
					m_LinearLayoutDaebi.setVisibility(View.GONE);
					m_LinearLayoutDeurak.setVisibility(View.VISIBLE);
				}
			}
			
			// Even and odd positions alternate row and daily-chart backgrounds so the two stay
			// matched.
			if(position%2 == 0){
				v.setBackgroundColor(ColorPalette.whiteEight);
				m_LblListIlbong.setBGColorType(0);
			} else{
				v.setBackgroundColor(ColorPalette.frostGrayAlt);
				m_LblListIlbong.setBGColorType(1);
			}
			
			// Only the last row shows the bottom line.
			if(position == m_GwansimList.size()-1)
			{
				m_VListUnderLine.setVisibility(View.VISIBLE);
			}

			return v;
		}
    }
}
