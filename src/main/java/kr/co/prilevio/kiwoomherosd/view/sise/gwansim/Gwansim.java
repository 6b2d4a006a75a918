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
	 * Field IDs requested for each watch-list row. The row format sent in QueryList and
	 * QueryListChogi comes from FidTable, so any change to this list must stay consistent with how
	 * the results are parsed.
	 */
	public int[] 								mJongFidList = { 9001, 302, 10, 25, 11, 12, 13, 291, 293, 294, 295, 292, 337, 311, 307,
																			305, 306, 16, 17, 18, 228, 354 };

	/**
	 * This is indexed by mDate in the order of DATE_VALUE: day→3, week→2, month→1, minute→4,
	 * tick→0. For example, mDate 3 (분) gives grid 4, which selects the minute chart, and its
	 * period is then read from MINUTE_VALUE[mTime].
	 */
	public int[]										GRID_PARAM = { 3, 2, 1, 4, 0 };					// 기간 변경시 차트에 사용되는 grid 값
	/**
	 * mTime indexes this table or TICK_VALUE, so it must stay within 0..7. Both tables must keep
	 * the same length.
	 */
	public String[] 							MINUTE_VALUE = { "1","3","5","10","15","30","45","60" };	// 분봉 테이블
	public String[] 							TICK_VALUE   = { "1","3","5","10","15","30","45","80" };	// 틱 테이블
	/**
	 * Only indices 3 and 4 (분, 틱) have a period, which is why the period combo is enabled only
	 * when mDate > 2.
	 */
	public String[]        				DATE_VALUE 	= {"일","주","월","분","틱"};						//기간 버튼 명

	// ===================================================================================
	// 차트
	// ===================================================================================
	public	HLUIMiniChart					mCurBigChart;	// 차트
	public	int							mCurPageIndex;														// 차트 현재 페이지
	public	int							mCurItemIndex;														// 현재 클릭된 리스트 아이템
	public int						mTime;	// 시간
	public int							mDate;								// 날짜 index 일,주,월
	public DataController			mJongDC, mJongInfoDC;	// mJongDC : 자신의 리스트  조회용    mJongInfoDC : 마지막 종목 정보 조회용
	public TTSNetDataController	mMini1DC, mMini2DC, mMini3DC, mMini4DC;	// 미니차트용 DC
	public boolean bIsDeungrak;															//등락률 바차트 토글 체크 여부
	public boolean bIsDeungrakDaebi;													// 등락률차트 클릭시 변동에 따른 value 값 체크
	public boolean bIsExtend;															// 빅차트
public boolean bHighResolution;

	public String mFOHaeng, mFOBase, mFOName;
	public GestureLibrary		mGesture;
	public GestureOverlayView mListGesture;
	public GestureOverlayView mListSangseGesture;

	// ==================================================================================================
	// 내관심 리스트 - 부분
	// ==================================================================================================
	public class GwansimListInfo {
		public String JongmokCode;
		public char MarketGB;
		
		public GwansimListInfo(String _JongmokCode, char _MargetGB) {
			JongmokCode = _JongmokCode;
			MarketGB = _MargetGB;
		}
	}

	public GwansimManager			mGwanMngr;
	public TickerManager			mTickerMngr;
	public RealDataTimer			m_RealDataTimer;
	public SelectedjongmokManager	m_JongmokManager;
	public ArrayList<GwansimFieldInfo>	m_GwansimList;
	public ArrayList<GwansimListInfo>	mJongmokInfoList;
	public GwansimListAdt			m_GwansimListAdt;
	public GwansimListSangseAdt	m_GwansimListSangseAdt;
	public JongmokMemoManager		mMemoMngr;

	public ListView				m_GwansimListView;
	public ListView				m_GwansimListSangseView;

	// 내관심 그룹리스트 및 인덱스 저장
	public ArrayList<String>		mChogiList;
	public ArrayList<String>		mChogiMarkgetGBList;
	public int						mChogiJongmokCnt;

	// 내관심 그룹명 및 그룹 저장 인덱스
	public String					mChogiGroupName;
	public int						mGroupIndex;
	
	public int						mIndex;
	public int						mMaxItemIndex;

	public int						mMaxPageIndex;
	public Handler					handler;
	public Runnable 				mRunnable;

	// ===================================================================================//Left Part
	// ===================================================================================
	public LinearLayout			m_LinearLayoutDeurak;						// 등락 Layout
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
	public	SUIToggleButton				m_ToBtnListChart;					// 상세보기
	// 오른쪽 종목수정, 이전, 다음, 마지막 버튼 
	public	SUIButton							m_BtnJongmokEdit;					// 종목수정 버튼
	public SUIButton           mArrowLeft, mArrowRight;
	// 관심종목 체크 버튼
	public SUICheckButton           	m_ChBtnSangse;		//관심종목 상세 체크버튼
	public SUICheckButton           	m_ChBtnYesang;		//관심종목 예상 체크버튼

	public	SUIPageMove						m_PageMove;								// 페이지 

	// ===================================================================================
	// Right Part
	// ===================================================================================
	public RelativeLayout			m_ChartAreaALL;										// 기간선택, 파라미터 Layout						
	public LinearLayout			m_ChartSetTitle;									// 차트 종류( 일,주,월,분,틱)
	public View					m_VListUnderLine;	//리스트 종목명 체결강도 사이 라인뷰
	public SUIMiniChart			m_MiniCart_01, m_MiniCart_02, m_MiniCart_03, m_MiniCart_04;	// 미니차트
	// ===================================================================================
	// 파라미터 선택부분
	// ===================================================================================
	public	SUIComboButton				m_CoBtnChartSetting1;						// 기간선택 전체, 분봉
	public	SUIComboButton				m_CoBtnChartSetting2;						// 분봉, 일,주,월
	public ObjectList<String>		m_arrCombo1;									// 분봉주기(1.3.5 ...)
	public ObjectList<String>		m_arrCombo2;						// 전체 (분봉,일,주,월,틱)

	// ===================================================================================
	// Ballon - Popup part
	// ===================================================================================
	public	SUIJongmokSangse			m_ListBallon;									// 상세정보 화살표
	public	SUIJongmokSangse			m_ChartBallon;				// 차트 Popup

	/**
	 * Builds the big-chart request from mChogiList[_ItemIndex]. _ItemIndex must be a valid index
	 * whenever the list is non-empty. If the list is empty, the query is still sent with an empty
	 * code and type 0, and the period combos are disabled.
	 */
	private void QueryBigChartChogi(int _ItemIndex) {
		String jongmokcode;
		String jongmokname;
		int nType;

		if (mChogiList.size() == 0) {
			jongmokcode = "";
			jongmokname = "";
			nType = 0;
		} else {
			jongmokcode = mChogiList.get(_ItemIndex);
			// charAt(0) requires a non-empty code. Codes starting with 'J' take their name from
			// m_GwansimList at the same index, so both lists must stay index-aligned.
			char nTemp = jongmokcode.charAt(0);
			if (nTemp != 'J') {
				// Type is chosen by the first character and length. A code longer than 7
				// characters that does not start with '_' is an index: '1' or '4' gives 1 or 5
				// depending on IsFOBaseJisu, and '2' or '3' gives 4. A code starting with '_'
				// gives 3, a code of 1 to 3 characters gives 2, and anything else gives 0.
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

		if (jongmokcode.equals("")) {
			m_CoBtnChartSetting1.setEnable(false); 
			m_CoBtnChartSetting2.setEnable(false);
		
		} else {
			m_CoBtnChartSetting1.setEnable(true); 
			// The period combo only applies to minute and tick charts (mDate 3 or 4). This branch
			// enables it but never disables it.
			if(mDate > 2){
				m_CoBtnChartSetting2.setEnable(true);
			}
		}

		// Day, week and month charts pass today's date. Tick and minute charts pass the period
		// string instead, for example mDate 4 with mTime 2 sends grid 0 with "5".
		switch (GRID_PARAM[mDate]) {
			case 1:{// 월봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case 3:{// 일봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case 2:{ // 주봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case 0:{ // 틱 차트
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], TICK_VALUE[mTime]);
				break;}
			case 4: { // 분봉 차트
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
				break; }
		}
	}

	/**
	 * This is the same classification and query as QueryBigChartChogi, but the codes come from
	 * mJongmokInfoList. The two methods must change together so that both modes chart the same
	 * way.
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
			case 1:{// 월봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case 3:{// 일봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case 2:{ // 주봉
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], getTodayDate());
				break;}
			case 0:{ // 틱 차트
						mCurBigChart.Query(nType, jongmokcode, jongmokname, GRID_PARAM[mDate], TICK_VALUE[mTime]);
				break;}
			case 4: { // 분봉 차트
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
	 * App.flagY decides which list is queried. In both modes the list query is issued before the
	 * size check.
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
			// Memos are downloaded only when the memo setting is on and the list is shown instead
			// of the chart.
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
	 * Sends one request for all codes, joined with commas in list order, for example "A,B,C". With
	 * an empty list the code string stays null, and formatRow receives a row count of 0.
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

		// The row count passed to formatRow must equal the number of codes in szJongList.
		mJongDC.query(fidTable.formatRow(mJongmokInfoList.size()), szJongList);
	}

	/**
	 * This is the same comma-joined request as QueryList, but built from the plain code strings in
	 * mChogiList.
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
	 * Memo codes are passed in the same order as mJongmokInfoList. An empty list passes an empty
	 * array.
	 */
	private void QueryMemoList() {
		// 종목 메모 리스트 업데이트
		String[]		arrCode = new		 String[mJongmokInfoList.size()];
		for(int i=0 ; i<mJongmokInfoList.size() ;i++) {
			arrCode[i] = mJongmokInfoList.get(i).JongmokCode;
		}

		mMemoMngr.QueryDownload(arrCode);

	}
	

}
