/*
 * A screen that shows a paged table of investor-type trading rows for the stock code currently
 * held by the stock info widget. setupView inflates the layout, creates the data controller, wires
 * the widget, toggle, label and search button, and configures the nine-column scroll table. Every
 * query goes through refreshTable, which sends today's date, the stock code and the toggle value,
 * then clears the table. Replies of kind 84 reach OnReceivePacket, fill the table through
 * updateTable and set mbEnd. onScrollEnd uses mbEnd so only one next-page request is sent per
 * reply. m_curToggle is static and therefore shared across instances.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;

import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIScrollTable;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;
import privovik.sui.SUIToggleButton;

import rentebex.base.BaseActivity;

import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DataController;

/** 현재가 > 투자별동향 */
public class TujajaByeol extends BaseActivity {
	// 테이블.
	public SUIScrollTable m_tableNormal;

	// 색상.
	public static final int TEXT_COLOR_BLUE = Color.rgb(65, 67, 146);

	// 상품정보.
	public SUIJongmokInfo m_JmInfo;

	// DC.
	public DataController m_NDCTujajaByeol;

	// 토글버튼.
	public SUIToggleButton m_ToBtn;

	// 텍스트.
	public SUILabel m_LabText;

	// 검색 버튼.
	public SUIButton m_BtnSearch;

	/**
	 * Set true after a reply fills the table and false after each request; onScrollEnd only pages
	 * while it is true.
	 */
	public boolean mbEnd;
	
	/**
	 * Rows per page, used both for the first request's field list and for each requestNextPage
	 * call.
	 */
	public final int m_RowCnt = 30;
	
	public LinearLayout m_Layout1;
	public LinearLayout m_Layout2;
	
	// 체크버튼 이전 값 저장.
	public static int m_curToggle = 2;

	/**
	 * Weights for the two layouts come from whether the ticker is shown and whether the market
	 * type is 2 to 5. For example, ticker on with type 3 gives 100/440, while ticker off with type
	 * 1 gives 67/499.
	 */
	private void changeWeight() {
		boolean tickerShow = App.getInstance().getTickerManager().getTickerShow();
		// 레이아웃 위치 조절.
		int type = JongmokUtil.getMarketType(m_JmInfo.getCurrentJongmokCode());
		// Market types 2 to 5 give the top layout 100 instead of 67. With the ticker shown, the
		// sum is 540; without it, the sum is 566.
		boolean useMarketAdvantage = (type == 2) || type == 3
				|| type == 4 || type == 5;

		// 틱커 + 마켓어드바이저
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) m_Layout1.getLayoutParams();
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) m_Layout2.getLayoutParams();
		
		
		if (useMarketAdvantage && tickerShow) {
			params1.weight = 100.0f;
			params2.weight = 440.0f;			
		} else if (tickerShow) {
			params1.weight = 67.0f;
			params2.weight = 473.0f;			
		} else if(useMarketAdvantage){
			params1.weight = 100.0f;
			params2.weight = 466.0f;			
		} else {
			// 틱커OFF + 마켓어드바이저OFF
			params1.weight = 67.0f;
			params2.weight = 499.0f;			
		}
		
		// The modified params are set back so that the new weights take effect in the next layout
		// pass.
		m_Layout1.setLayoutParams(params1);
		m_Layout2.setLayoutParams(params2);
		
	}
	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 뷰 생성. */
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super.setupView();

		// The content view must come first, because both init methods look up their views with
		// findViewById.
		setContentView(R.layout.v_jusikelw_gieopinfo_tujajabyeol);

		// The controller is created before any listener can call refreshTable, which uses it.
		setDC();
		// 초기화 및 요청.
		initTujajaByeol();
		initTable();
	}

	/** 데이터컨트롤러 생성. */
	private void setDC() {
		// 투자별동향.
		m_NDCTujajaByeol = (DataController) createController(1, "M 0061 00100000");
	}

	/** 초기화. */
	private void initTujajaByeol() {
		// 종목정보.
		m_JmInfo = (SUIJongmokInfo) findViewById(R.id.tujajabyeol_jongmokinfo);
		m_JmInfo.setStyle(1);
		m_JmInfo.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
			@Override
			public void onJongmokSearchButton() {
				App.getInstance().getScreenController().gotoView("00037",true, 2, true);
			}
		});

		// 토글버튼.
		m_ToBtn = (SUIToggleButton) findViewById(R.id.tujajabyeol_toggle);
		m_ToBtn.setImage(R.drawable.c_jumun_toggle_01, R.drawable.c_jumun_toggle_00);
		m_ToBtn.setFont(FontFactory.createFont(15.18f));
		m_ToBtn.setTextColorID(R.color.black);
		m_ToBtn.setChecked(false);
		// Resets the shared static value to 2 so it matches the unchecked toggle, because an
		// earlier instance may have left it at 1.
		m_curToggle = 2;
		m_ToBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _obView, boolean _bChecked) {
				// Checked maps to 1 and unchecked to 2. The value is sent as the third field of
				// the request string.
				m_curToggle = (_bChecked ? 1 : 2);
				refreshTable(m_curToggle);
			}
		});

		// 텍스트뷰.
		m_LabText = (SUILabel) findViewById(R.id.tujajabyeol_label);
		m_LabText.setFont(FontFactory.createFont(13f));
		m_LabText.setTextColor(TEXT_COLOR_BLUE);
		m_LabText.setBold();

		// 검색버튼.
		m_BtnSearch = (SUIButton) findViewById(R.id.tujajabyeol_search_btn);
		m_BtnSearch.setFont(FontFactory.createFont(15.18f));
		m_BtnSearch.setTextColorID(R.color.white);
		m_BtnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeats the query with the current toggle value and leaves the toggle unchanged.
				refreshTable(m_curToggle);
			}
		});

		// Blocks paging until the first reply arrives.
		mbEnd = false;
		
		m_Layout1 = (LinearLayout)findViewById(R.id.tujajabyeol_layout_bg);
		m_Layout2 = (LinearLayout)findViewById(R.id.tujajabyeol_layout_table);
	}

	/** 테이블 초기화. */
	private void initTable() {
		m_tableNormal = (SUIScrollTable) findViewById(R.id.company_investor);
		m_tableNormal.setOnLUITableListener(new LLUIScrollTable.OnScrollTableListener() {
			@Override
			public void onScrollEnd() {
				// 다음 페이지 조회.
				if (mbEnd == true) {
					// Clearing the flag makes any further scroll-end events wait until
					// OnReceivePacket sets it again after the page arrives.
					m_NDCTujajaByeol.requestNextPage(m_RowCnt);
					mbEnd = false;
				}
			}

			@Override
			public void onHeaderCheckedChanged(LLUICheckButton _buttonView, boolean _bVisibility, int col) {	}
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id, View _v) {	}
		});

		SUIScrollTableParam _param = new SUIScrollTableParam();

		// 헤더------------------------
		// 헤더 기본 정보 
		int[] nHeaderWidths = {125, 115, 120, 117, 125, 120, 100, 133};
		Object[] obHeaderTitle = { "\uc77c\uc790", "\uac1c\uc778",
				"\uc678\uad6d\uc778", "\uae30\uad00\uacc4", "\uc885\uac00",
				"\uc804\uc77c\ube44", "\ub4f1\ub77d\ub960", "\uac70\ub798\ub7c9" };

		// 헤더폰트 설정
		FontFactory uifHeader = FontFactory.createFont(14f);
		Rect[] rtHeaderCell = _param.getCellRect(nHeaderWidths, _param.m_iHeaderHeight);

		// 컬럼 기본 정보. 
		int[] nRowWidths = {125, 115, 120, 117, 125, 30, 90, 100, 133}; // 헤더와 컬럼간에 열의 개수가 다를 경우(예:데이터만 들어가는 컬럼들) 넣어주도록 한다.
		FontFactory uifRow = FontFactory.createFont(14f);

		// The height 55 must match m_iRowHeight below.
		Rect[] rtRowCell = _param.getCellRect(nRowWidths, 55);

		// Header 기본 정보 
		_param.m_iHeaderTypes = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
		_param.m_iHeaderWidths = nHeaderWidths;
		_param.m_obHeaderTitle = obHeaderTitle;
		_param.m_uifHeaderFont = uifHeader; // 헤더폰트 설정.
		_param.m_iHeaderFontSize = new int[]{14, 14, 14, 14, 14, 14, 14, 14};
		_param.m_iHeaderGravity = new int[] {Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER,
				Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER};
		_param.m_iHeaderLine = null;
		_param.m_rtHeaderCell = rtHeaderCell; // 비율로 Rect 설정.

		// 컬럼 기본 정보.
		_param.m_iRowTypes = new int[]{0, 0, 0, 0, 0, 2, 0, 0, 0};
		_param.m_iRowHeight = 55;
		_param.m_iRowWidths = nRowWidths;

		// Row 폰트 설정
		_param.m_uifRowFont = uifRow; // row font
		_param.m_iRowFontSize = new int[]{14, 14, 14, 14, 14, 14, 14, 14, 14};

		_param.m_iRowGravity = new int[] {Gravity.CENTER, Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
				Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.CENTER, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
				Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.RIGHT};
		// There are nine FIDs, one for each row column, in the same order as nFidList in
		// updateTable. The two lists must change together.
		_param.m_iRowFIDs = new int[]{22, 8000, 9000, 9999, 10, 25, 11, 12, 14};
		_param.m_iRowLabelType = new int[]{-1, 3, 3, 3, 3, 3, 3, 3, -1};
		_param.m_iRowFormats = new int[]{8192, 69, 69, 69, 5, 0, 69, 20, 65};
		_param.m_iRowLine = new int[]{0, 0, 0, 0, 0, 1, 0, 0, 0};

		// Cell 기본값
		_param.m_rtRowCell = rtRowCell; // 비율로 Rect 설정.

		// 고정 컬럼 수 및 스타일.
		_param.m_iFixCount = 1;
		_param.m_iStyle = 0;
		_param.m_iRealtimeType = 0;

		m_tableNormal.setInitValue(_param);
	}

	/** 뷰 해제. */
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		deleteObj(m_NDCTujajaByeol);
		deleteObj(m_JmInfo);
		deleteObj(m_tableNormal);
		deleteObj(m_ToBtn);
		deleteObj(m_LabText);
		deleteObj(m_BtnSearch);
		
		// Removes the child views before dropping the references. The null checks keep repeated
		// releases harmless.
		if(m_Layout1 != null){
			m_Layout1.removeAllViews();
		}
		m_Layout1 = null;
		
		if(m_Layout2 != null){
			m_Layout2.removeAllViews();
		}
		m_Layout2 = null;
		
		super.releaseView();
	}

	private void deleteObj(Object obj) {}

	/**
	 * 데이터를 갱신한다.
	 * @param _isCheck 토글버튼의 상태. 체크 시 1, 해제 시 2
	 */
	private void refreshTable(int _isCheck) {
		// field ID.
		FidTable _tempTable = new FidTable();
		// The requested field list is sized for m_RowCnt (30) rows.
		String strSendFiled = _tempTable.formatRow(m_RowCnt);
		
		String todayDate = getTodayDate();
		// The request string joins the date, the stock code, the toggle value (1 or 2) and a
		// trailing 1, separated by commas.
		m_NDCTujajaByeol.requestData(todayDate + "," + m_JmInfo.getCurrentJongmokCode() + "," + _isCheck + ",1", strSendFiled,
				null);
		// Stops onScrollEnd from paging the previous query before the new reply arrives.
		mbEnd = false;
		
		// Clears the old rows right after sending; the new rows come back through OnReceivePacket
		// and updateTable.
		m_tableNormal.clearTable();
	}

	private void updateTable(int _nKind, DataController _obDataController) {
		// Only replies of kind 84 from this screen's controller, matched by its io name, fill the
		// table.
		if (84 == _nKind) {

			if (_obDataController.m_ioName.equals("M 0061 00100000")) {
				// FID.
				int[] nFidList = {22, 8000, 9000, 9999, 10, 25, 11, 12, 14};

				FidTable _fidTable = _obDataController.getFidTable();
				// Maps the reply columns in the same order as m_iRowFIDs, so the values land in
				// the matching table columns.
				_fidTable.setFidList(nFidList, 0);
				// The refresh is skipped when the table's mode is 2.
				if ((_fidTable.mode != 2)) {
					_fidTable.refresh();
				}
				
				m_tableNormal.setTableData(_fidTable);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public int OnReceivePacket(int _nKind, Object _obParam, Object _obExParam) {
		// While paused, the table is not updated and mbEnd is left unchanged; the packet only goes
		// to the base class.
		if(lifecycleState == statePaused){
			return super.OnReceivePacket(_nKind, _obParam, _obExParam);
		}
		
		if (84 == _nKind) {
			updateTable(_nKind, (DataController) _obExParam);
			// Set only after the table is filled, which allows the next scroll end to request
			// another page.
			mbEnd = true;
		}
		return super.OnReceivePacket(_nKind, _obParam, _obExParam);
	}

	@Override
	public void onViewMove(int arg) {
		m_JmInfo.showHideMemo();
		m_JmInfo.onChangedCurJongmok();
		m_JmInfo.onChangeJongmokMemo();

		App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmInfo);
		
		// 레이아웃 위치 조절.
		changeWeight();
		
		mbEnd = true;
		// Re-queries with the saved toggle value after the widget is updated and the layout is
		// re-weighted.
		refreshTable(m_curToggle);
	}

	@Override
	public void onPause() {
		m_JmInfo.setListClose();
		// The table is emptied on pause; rows reappear through onViewMove or a 1001/1021 message.
		m_tableNormal.clearTable();
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	public void onHandleMessage(Message _msg) {
		// All messages are dropped while paused.
		if(lifecycleState == statePaused){
			return;
		}
		
		// Both codes follow the same path: update the widget, re-weight the layout, then re-query.
		if (_msg.what == 1001 || _msg.what == 1021) {
			m_JmInfo.onChangedCurJongmok();
			m_JmInfo.onChangeJongmokMemo();

			changeWeight();
			
			refreshTable(m_curToggle);
		}

		if (_msg.what == 1016) {
			m_JmInfo.onChangeJongmokMemo();
		}

		if (_msg.what == 1024) {
			m_JmInfo.onChangeManagementJongmok();
		}
		
		// 관심그룹 추가및 등록.
		if(_msg.what == 1018 || _msg.what == 1028){
			m_JmInfo.setJongmokInfoGwansimGroupList();
		}		
	}
	
	/**
	 * Builds an eight-digit yyyyMMdd string from the local calendar. For example, month 3 and day
	 * 7 are padded to "03" and "07".
	 */
	private String getTodayDate(){
		Calendar c = Calendar.getInstance();
		StringBuffer dates = new StringBuffer();
		
		int nYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added.
		int nMonth = c.get(Calendar.MONTH) + 1;
		int nDay = c.get(Calendar.DATE);
		
		dates.append(nYear);
		
		if(nMonth < 10){
			dates.append("0");
		}
		dates.append(nMonth);
		
		if(nDay < 10){
			dates.append("0");
		}
		dates.append(nDay);
		
		return dates.toString();
	}
	
}
