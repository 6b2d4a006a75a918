/*
 * An Android screen that shows a recommended portfolio for the consultation and tendency chosen in
 * two combo boxes, fetched page by page through a text-list controller and then kept current with
 * realtime packets. setupView builds the detail popup, combos, scroll table and controller.
 * onViewMove and combo selection call requestPortfolio, which resets the table and sends the first
 * query. OnReceivePacket hands query replies to fillTable, which appends rows and then either asks
 * for the next page or, on a short page, sets pendingRefresh; only after that are realtime packets
 * passed to updateRealtime, which matches rows by key and recalculates columns 2 and 3. The table,
 * packetFields, rowCount and lastIndex/lastPacket fields are state shared by these callbacks.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIKDJongmokSangse;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIButton;
import privovik.lui.LLUIScrollTable;
import privovik.popup.LUINotiPopup;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIPopup;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.ObjectList;
import unnamed.RealDataTimer;
import unnamed.NumberFormatter;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.TableData;
import unnamed.TextListController;
import unnamed.FontFactory;

/*
 * 추천 포트폴리오
 */

public class RecommandPortfolio extends BaseActivity
	implements HLUIComboButton.OnComboListener, RealDataTimer.RealDataListener
{
	/**
	 * Overwritten by fillTable with the record count from packetFields[1] of each reply;
	 * OnReceivePacket compares it with 30 after every page to decide whether to request more.
	 */
	public int			rowCount = 30;		// 조회 레코드 개수 (30 건 미만이면 마지막 페이지)
	/**
	 * Running sum of rowCount over received pages; onSelected and onPause reset it to 0, but a
	 * requestPortfolio reached through onViewMove does not.
	 */
	public int			totalCount = 0;		// 전체 데이터 카운트
	
	/**
	 * Replaced by a new TableData in requestPortfolio, appended to by fillTable page after page,
	 * and read by row clicks and by the realtime update methods.
	 */
	public TableData   		table;						// 스크롤 테이블 데이터
	/**
	 * Holds the latest reply array: index 1 is the record count, index 2 is sent back as the last
	 * argument to fetch the next page, and record j occupies the 13 slots 4+13j through 16+13j.
	 */
	public String[] 			packetFields;				// 패킷데이터
	public GlobalData			globalData;					// 글로벌 데이터
	
	public LinearLayout 		consultLayout; 				// 상담명 테이블
	public SUIComboButton 		consultCombo;				// 상담명 콤보 박스	
	public SUIComboButton		tendCombo;					// 성향 콤보 박스
	/**
	 * Filled from mJoinConsultInfo in initConsultCombo and shown as the consultation combo's
	 * items.
	 */
	public ObjectList<String>	consultNames;  				// 상담명 리스트
	/**
	 * Refreshed on every requestPortfolio; the consultation combo's selected index is used
	 * directly as an index into this list.
	 */
	public ObjectList<String>	consultNos;   				// 상담번호 리스트
	
	public SUIScrollTable		scrollTable;				// 스크롤 테이블				
	/**
	 * tendType, accountCode and selectedConsultNo are kept from requestPortfolio so follow-up page
	 * requests in OnReceivePacket resend the same arguments.
	 */
	public String				tendType;					// 성향번호
	public String				accountCode;				// 계좌번호
	public String				selectedConsultNo; 			// 구독한 상담번호
	
	/**
	 * Popup opened by row clicks; its button callbacks are wired in initJongmokSangse.
	 */
	public HLUIKDJongmokSangse	jongmokSangse;			// 종목 상세 팝업
	/**
	 * Created by initDataController; its m_ioName is what OnReceivePacket and fillTable test to
	 * recognise replies to this query.
	 */
	public TextListController 	dataController;
	/**
	 * Timer configured in initViews with this activity as listener, so each tick lands in onTick.
	 */
	public RealDataTimer		requester;
	/**
	 * Row index of the most recent key match in updateRealtime; stays 0 until a match occurs.
	 */
	public int					lastIndex;
	/**
	 * Set false whenever a new query starts and true when a page shorter than 30 rows ends paging,
	 * so realtime packets never edit a table that is still being filled.
	 */
	public boolean 			pendingRefresh; 			// 조회가 끝난 뒤에만 실시간 데이터 반영
	/**
	 * Packet that last matched a row; null until updateRealtime finds its first match.
	 */
	public MTSRealtimePacket 	lastPacket;
	
	// 마지막으로 받은 실시간 패킷으로 행 갱신
	@Override
	public void onTick() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException 
	{
		// Re-applies the stored packet to its row; updateRealtimeRow returns without change while
		// paused or when the packet's GIDC is not 66.
		updateRealtimeRow(lastPacket, lastIndex);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewMove(int aType)
	{
		// 포트폴리오 조회 요청
		requestPortfolio();
	}
	
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException 
	{
		// Order matters: requestPortfolio dereferences tendCombo, consultCombo, dataController and
		// scrollTable, so every init step must finish before onViewMove or a combo selection can
		// fire.
		setContentView(R.layout.v_tujainfo_portfolio_recommandportfolio);
		initJongmokSangse();
		initViews();
		initScrollTable();
		initDataController();
		
		super.setupView();
	}
	
	// 종목 상세 팝업 세팅
	private void initJongmokSangse() 
	{
		jongmokSangse = new HLUIKDJongmokSangse(this);
		// Kinds 1 and 2 run the same two-way test on the code and differ only in their target,
		// kinds 3 and 4 both notify with one first argument but a different third argument, and
		// any other kind does nothing.
		jongmokSangse.setOnKDJongmokSangseListener(new HLUIKDJongmokSangse.OnKDJongmokSangseListener() {
			@Override
			public void onClickBtn(int kind, String _code) {
				try
				{
					switch (kind) {
					case 1 :
						// Two reflected calls on the code string: a no-argument method whose
						// Integer result must exceed 7, and a method taking index 0 whose
						// Character result must not be '_'; both must hold for the notify branch.
						if(((Integer) _code.getClass().getMethod(StringDecoder.decode(-1645621228, 1238443441, -805823018, -311032982, new byte[]{})).invoke(_code)) > 7
								&& ((Character) _code.getClass().getMethod(StringDecoder.decode(283379721, -1506383343, 725899700, 1933050919, new byte[]{}), int.class).invoke(_code, 0)) != '_') {
							App.getInstance().notifyAppChanged(StringDecoder.decode(247085328, new byte[]{}, -1124126392, 2094697673, 1920531316), _code, null);
						}
						else {
							// Otherwise the screen navigates within the current second-level menu
							// first and only then records the code as the selected item.
							App.getInstance().getMainActivity().checkDoGoingToMyMenuAndGotoView(StringDecoder.decode(new byte[]{}, 1890265760, -1492549019, -1609358450), App.getInstance().getMainActivity().getMenu2lvId());
							App.getInstance().getSelectedjongmokManager().setSelectedJongmok(_code);
						}
						break;
					case 2 :
						if(((Integer) _code.getClass().getMethod(StringDecoder.decode(-1645621228, 1238443441, -805823018, -311032982, new byte[]{})).invoke(_code)) > 7
								&& ((Character) _code.getClass().getMethod(StringDecoder.decode(283379721, -1506383343, 725899700, 1933050919, new byte[]{}), int.class).invoke(_code, 0)) != '_') {
							App.getInstance().notifyAppChanged(StringDecoder.decode(-1022729225, 99407077, -884345665, new byte[]{}, -1604899765), _code, null);
						}
						else {
							App.getInstance().getMainActivity().checkDoGoingToMyMenuAndGotoView(StringDecoder.decode(-82076867, 1864712332, -631299643, new byte[]{}), App.getInstance().getMainActivity().getMenu2lvId());
							App.getInstance().getSelectedjongmokManager().setSelectedJongmok(_code);
						}
						break;
					case 3 :
						App.getInstance().notifyAppChanged(StringDecoder.decode(new byte[]{}, 1944522739, -514025882), _code, StringDecoder.decode(1571384500, -1564847646, new byte[]{22}));
						break;
					case 4 :
						App.getInstance().notifyAppChanged(StringDecoder.decode(new byte[]{}, 1944522739, -514025882), _code, StringDecoder.decode(new byte[]{}, -1221487798, 447355044, 347008314));
						break;
					}
				}
				catch (Throwable e)
				{
					// Reflection failures and any other Throwable leave the click handler
					// unchecked through rethrow.
					throw rethrow(e);
				}
			}
		});
	}
	
	// 화면 컨포넌트 초기화
	private void initViews() 
	{
		consultLayout = (LinearLayout) findViewById(R.id.consult_linearLayout2);
		consultCombo = (SUIComboButton) findViewById(R.id.recommandPortfolio_consult_list);
		tendCombo = (SUIComboButton) findViewById(R.id.recommandPortfolio_tend_list);
		// Must be assigned before initConsultCombo below, which reads globalData.mJoinConsultInfo.
		globalData = App.getInstance().getGlobalData();
		
		// 가입 종목 정보 세팅
		packetFields = new String[8];	
		consultNames = new ObjectList<String>();
		consultNos = new ObjectList<String>();
		
		// 상담명 콤보 박스 세팅
		this.initConsultCombo(consultCombo);
		// 성향 콤보 박스 세팅
		this.initTendCombo(tendCombo);
		
		requester = new RealDataTimer();
		requester.setListener(this);
		// Interval 2 is the tick spacing given to RealDataTimer; ticks call onTick, which replays
		// lastPacket.
		requester.setInterval(2);
		lastIndex = 0;
		pendingRefresh = false;
	}
	
	// 상담명 콤보 박스 세팅
	private void initConsultCombo(SUIComboButton aConsultCombo)
	{
		// 콤보 init value 설정 param
		HLUIComboParam params = new HLUIComboParam();
		
		params.m_iImageComboTitle = R.drawable.c_combo_bg ;		//ComboTiTle 이미지
		// The title text sits at the left edge and is centred vertically.
		params.m_iComboTitleAlign =  Gravity.LEFT | Gravity.CENTER_VERTICAL;
		
		// List width / Height
		params.m_iListWidth = 0;
		params.m_iListHeight = 400;	//List 높이
		params.m_iCellHeight = 50;	//Cell 높이
		params.m_iMaxList	= 0;
		
		// 콤보 font 설정
		params.m_uifFntTitle = FontFactory.createFont(15.0f);
		// List font is created with size 0, unlike the 15.0 title font above.
		params.m_uifFntList  = FontFactory.createFont(0);
		
		params.m_iBottomBlankHeight = 0;
		params.m_luibBlankButton = null;
		params.m_coverView = null;
		
		aConsultCombo.setInitValue(params);
		
		// 상담명 리스트 호출
		consultNames = globalData.mJoinConsultInfo.getRegularConsultnameList();
		
		// 콤보박스에 데이터 세팅
		aConsultCombo.setArrList(consultNames);
		// Selecting an item calls onSelected, which restarts the query.
		aConsultCombo.setListener(this);
	}
	
	// 성향 콤보 박스 세팅
	private void initTendCombo(SUIComboButton aTendCombo)
	{
		// 콤보 init value 설정 param
		HLUIComboParam params = new HLUIComboParam();
		
		params.m_iImageComboTitle = R.drawable.c_combo_bg ;		//ComboTiTle 이미지
		params.m_iComboTitleAlign =  Gravity.LEFT | Gravity.CENTER_VERTICAL;
		
		// List width / Height
		params.m_iListWidth = 0;
		params.m_iListHeight = 400;	//List 높이
		params.m_iCellHeight = 50;	//Cell 높이
		params.m_iMaxList	= 0;
		
		// 콤보 font 설정
		params.m_uifFntTitle = FontFactory.createFont(15.0f);
		params.m_uifFntList  = FontFactory.createFont(0);
		
		params.m_iBottomBlankHeight = 0;
		params.m_luibBlankButton = null;
		params.m_coverView = null;
		
		aTendCombo.setInitValue(params);
		
		// 콤보박스 데이터 세팅
		ObjectList<String> tendNames = new ObjectList<String>();
		
		// 콤보박스에 성향명 데이터 세팅
		String[] arrStr = new String[]{};
		tendNames.addItems(arrStr);
		aTendCombo.setArrList(tendNames);	
		aTendCombo.setListener(this);
	}

	
	@Override
	public void onSelected(HLUIComboButton _combo, LLUIButton _button, int _index) 
	{
		// Either combo resets the running count before the table is rebuilt from the first page.
		totalCount = 0;
		// 포트폴리오 조회 요청
		requestPortfolio();
	}
	
	private void requestPortfolio()
	{
		try
		{
			// JoinConsultInfo 에서 상담 번호 리스트 가져오는 부분
			consultNos = globalData.mJoinConsultInfo.getRegularConsultnoList();
			
			// 가입된 상품이 없으면 알림 팝업을 띄우고 다른 화면으로 이동
			if(consultNos.size() <= 0) 
			{		
				new LUINotiPopup(App.getInstance().getMainActivity(),
						StringDecoder.decode(1129688144, new byte[]{}, 1295123822),
						StringDecoder.decode(1093380032, 1456469552, new byte[]{}, -930980245),
						StringDecoder.decode(713608589, new byte[]{}, -1839700934)).showDialog();
				App.getInstance().getMainActivity().gotoView(StringDecoder.decode(new byte[]{}, 889663674, 1502674677, 1786970336), false,null, true);
				return;
			}
			// Cleared before sending so realtime packets arriving during the new paging are
			// ignored.
			pendingRefresh = false;
			// 지난 번 조회한 테이터 리무브
			table = new TableData();
			
			int selectTendIdx = tendCombo.getSelectIndex();
			// The selected tendency index is turned into a String by a static method resolved by
			// reflection, then passed as the first query argument.
			tendType = (String) Class.forName(StringDecoder.decode(new byte[]{}, -1932638550, 1527498675, 144500423, -1329708530))
					.getMethod(StringDecoder.decode(598766913, -1237404118, -1423597920, -1489951042, new byte[]{}), int.class)
					.invoke(null, selectTendIdx);
			
			// When that String equals one decoded value, a second decoded value is sent in its
			// place.
			if((Boolean) tendType.getClass()
					.getMethod(StringDecoder.decode(new byte[]{}, 1649208531, 1611311038), Object.class)
					.invoke(tendType, StringDecoder.decode(-1421810496, -1630582595, new byte[]{}, 2091382601))) {
				tendType = StringDecoder.decode(2019275732, new byte[]{}, -933853974, 719786663);
			}
			
			// 조회 요청 - 성향, 계좌번호, 상담번호
			accountCode = JongmokUtil.fitLength(App.getInstance().getAccountInfo().accountNo, 8);
			selectedConsultNo = JongmokUtil.fitLength(consultNos.get(consultCombo.getSelectIndex()) , 10);
			// The fourth argument is a fixed decoded value for the first page; later pages send
			// packetFields[2] from the previous reply instead.
			dataController.sendFormatted(tendType, accountCode, selectedConsultNo, StringDecoder.decode(-132671699, -700795068, 667336380, new byte[]{}));
			
			// 스크롤 테이블 클리어
			scrollTable.clearTable();
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	// 스크롤테이블 헤더 스트링 세팅
	private void initScrollTable() {
		scrollTable = (SUIScrollTable) findViewById(R.id.tujainfo_scrollTable);
		scrollTable.setOnLUITableListener(new LLUIScrollTable.OnScrollTableListener() {
			
			@Override
			public void onScrollEnd() {
			}
			
			@Override
			public void onHeaderCheckedChanged(LLUICheckButton checkbtn, boolean isChecked,
					int index) {
			}
			
			@Override
			public void onItemClick(AdapterView<?> parent, View rowView, int index, long id,
					View view) {
				try
				{
					// The clicked position indexes table directly, so it relies on the view rows
					// matching table order.
					String[] row = table.get(index);
					// Column 0 is turned into parts by a reflected String method taking a decoded
					// argument; part 3 is given to the popup as the item code.
					String[] codeParts = (String[]) row[0].getClass()
							.getMethod(StringDecoder.decode(-2090541823, -560360575, new byte[]{}, 1992440500), String.class)
							.invoke(row[0], StringDecoder.decode(new byte[]{-113}, -2095076100, 1800299718, -1477283638, -2021430596));
					jongmokSangse.onShow(parent, rowView, index, codeParts[3], row);
				}
				catch (Throwable e)
				{
					throw rethrow(e);
				}
			}
		});
		
		SUIScrollTableParam params = new SUIScrollTableParam();
		
		int [] w = new int [] {};
		
		// Ten header entries match the ten cells fillTable builds per row; the last two entries
		// are the same decoded value.
		Object[] arrHeader = new Object[] {
				StringDecoder.decode(-1231552090, new byte[]{}, -646822894, -1051379098, -1511133191),
				StringDecoder.decode(1964194682, 1301929752, new byte[]{}, 354841500),
				StringDecoder.decode(2050892672, new byte[]{}, -184149710, 398511756),
				StringDecoder.decode(1430783428, -2063865296, 176530586, -745845721, new byte[]{}),
				StringDecoder.decode(new byte[]{}, 165904348, -512362608),
				StringDecoder.decode(-980509255, -656849713, new byte[]{}, 1533986659, -1635640201),
				StringDecoder.decode(-15862472, -580255319, new byte[]{}, 58123802),
				StringDecoder.decode(-57885733, new byte[]{}, 781874248, 1361655187),
				StringDecoder.decode(-1999135908, new byte[0], -1203259536),
				StringDecoder.decode(-1999135908, new byte[0], -1203259536)
		};
		FontFactory arrFont = FontFactory.createFont(14.0f);
		// Columns 0 to 7 use size 14, while columns 8 and 9 get 0, as does their header gravity
		// below.
		int[] fontArr = new int[]{14 ,14 ,14 ,14 ,14 ,14 ,14 , 14 , 0 , 0};
		params.m_iHeaderTypes = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		params.m_iHeaderWidths = w;
		params.m_obHeaderTitle = arrHeader;
		params.m_uifHeaderFont = arrFont ;
		params.m_iHeaderFontSize = fontArr ;
		params.m_iHeaderGravity = new int[] {Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, 0, 0};
		
		// Header cell rectangles use m_iHeaderHeight as it stands on this new param object, since
		// this method does not assign it.
		Rect[] rtCell = this.createRects(w, params.m_iHeaderHeight);
				
		// 경계선
		params.m_iHeaderLine = null;
		params.m_rtHeaderCell = rtCell;
		
		// ROW Setting
		params.m_iRowTypes = new int[] {9, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		
		params.m_iRowHeight = 60;
		params.m_iRowWidths = w;
		params.m_uifRowFont = arrFont ;
		params.m_iRowFontSize = fontArr;	
		params.m_iRowGravity = new int[] {};
		params.m_iRowFIDs = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		params.m_iRowLabelType = new int[] {};
		params.m_iRowFormats = new int[] {};
		params.m_iRowLine = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		
		rtCell = this.createRects(w, params.m_iRowHeight);
		params.m_rtRowCell = rtCell;  //RowCell 위치 / Width 배열
		
		params.m_iFixCount = 1;
		params.m_iStyle = 0;
		params.m_iRealtimeType = 0;
		
		// The table is configured before any data arrives; fillTable later binds rows with
		// setTableData.
		scrollTable.setInitValue(params);
	}
	
	public Rect[] createRects(int[] widths, int height)
	{
		// Lays cells side by side from x = 0: widths {100, 80} with height 60 give (0,0,100,60)
		// and (100,0,180,60). An empty widths array gives an empty result.
		Rect[] rt = new Rect[widths.length];
		int left = 0;

		for(int i = 0; i < widths.length; i++)
		{
			rt[i] = new Rect(left, 0, left + widths[i], height);
			left += widths[i];
		}
		
		return rt;
	}

	@Override
	public void onHandleMessage(Message msg)
	{
	}
	
	@Override
	public int OnReceivePacket(int aType, Object aData, Object aUserData)
	{
		try
		{
			// While paused, packets go straight to the base class without touching the table.
			if(lifecycleState == statePaused) return super.OnReceivePacket(aType, aData, aUserData);
			// Type 69 carries a query reply with the issuing controller as user data; type 82,
			// below, is realtime.
			if (aType == 69)
			{
				TextListController aController = (TextListController) aUserData;
				String ioName = aController.m_ioName;
				
				// The controller's m_ioName is compared with the same decoded name passed to
				// createController in initDataController.
				if((Boolean) ioName.getClass()
						.getMethod(StringDecoder.decode(new byte[]{}, 1649208531, 1611311038), Object.class)
						.invoke(ioName, StringDecoder.decode(341122880, new byte[]{}, 671883239, -2023069033)))
				{
					fillTable(aData, aController);
					// A full page of 30 rows triggers a request for the next page with
					// packetFields[2]; a page of, say, 12 rows ends paging, enables realtime
					// updates and shows the popup.
					if (rowCount <  30)
					{
						// 페이징 데이터가 30 건보다 작으면 추가 없음.
						pendingRefresh = true;
						totalCount += rowCount;
						
						SUIPopup p = new SUIPopup(App.getInstance().getBaseContext());
						p.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
						p.setTitle(StringDecoder.decode(1947792857, new byte[]{}, -427171479));
						p.show();
					}
					else
					{
						// 다음 페이지 request
						dataController.sendFormatted(tendType, accountCode, selectedConsultNo, packetFields[2]);
						totalCount += rowCount;
					}
				}
			}
			// Realtime packets are processed only once paging has finished, as signalled by
			// pendingRefresh.
			if (aType == 82 && pendingRefresh)
			{
				// 조회가 끝난 뒤에만 실시간 데이터 처리
				updateRealtime((MTSRealtimePacket)aData);
			}
			
			// Every path that does not throw also passes the packet on to the base class.
			return super.OnReceivePacket(aType, aData, aUserData);
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}
	
	// 전문에서 받은 데이터 바인딩
	private void fillTable(Object aData, TextListController aController) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		String ioName = aController.m_ioName;
		
		if ((Boolean) ioName.getClass()
				.getMethod(StringDecoder.decode(new byte[]{}, 1649208531, 1611311038), Object.class)
				.invoke(ioName, StringDecoder.decode(341122880, new byte[]{}, 671883239, -2023069033)))
		{
			// 패킷파라미터 세팅 - 반복 ROW Key(REPEAT_CNT)는 2번째 요소
			packetFields = (String[]) aData;
			// 조회 레코드 개수 세팅
			Integer recordCount = JongmokUtil.toInteger(packetFields[1]);
			// The count read from packetFields[1] is converted to an int through a reflected
			// no-argument method on the Integer.
			rowCount = (Integer) recordCount.getClass()
					.getMethod(StringDecoder.decode(-2024390599, new byte[]{}, -1538298162, -1428764491, 1416356382))
					.invoke(recordCount);

			// 종목 개수만큼 반복문 시작 (한 종목당 13 개 필드)
			for(int j = 0; j < rowCount; j++)
			{
					// 해당컬럼에 들어갈 데이터 리스트 초기화
					String [] cellItems = new String[10];
					
					// 13, 4, 6, 5 번째 필드를 구분자로 이어 첫 컬럼 구성
					StringBuilder builder = new StringBuilder();
					// Each reflected call on the builder takes one String and returns the builder;
					// the same decoded separator is placed between the four parts.
					builder = (StringBuilder) builder.getClass()
							.getMethod(StringDecoder.decode(-1137419848, 1206715929, new byte[]{}, 1771710491, -2102792769), String.class)
							.invoke(builder, packetFields[13 + (j * 13)]);
					builder = (StringBuilder) builder.getClass()
							.getMethod(StringDecoder.decode(-1137419848, 1206715929, new byte[]{}, 1771710491, -2102792769), String.class)
							.invoke(builder, StringDecoder.decode(-615046671, -1294666908, -1701189827, new byte[]{}));
					builder = (StringBuilder) builder.getClass()
							.getMethod(StringDecoder.decode(-1137419848, 1206715929, new byte[]{}, 1771710491, -2102792769), String.class)
							.invoke(builder, packetFields[4 + (j * 13)]);
					builder = (StringBuilder) builder.getClass()
							.getMethod(StringDecoder.decode(-1137419848, 1206715929, new byte[]{}, 1771710491, -2102792769), String.class)
							.invoke(builder, StringDecoder.decode(-615046671, -1294666908, -1701189827, new byte[]{}));
					builder = (StringBuilder) builder.getClass()
							.getMethod(StringDecoder.decode(-1137419848, 1206715929, new byte[]{}, 1771710491, -2102792769), String.class)
							.invoke(builder, packetFields[6 + (j * 13)]);
					builder = (StringBuilder) builder.getClass()
							.getMethod(StringDecoder.decode(-1137419848, 1206715929, new byte[]{}, 1771710491, -2102792769), String.class)
							.invoke(builder, StringDecoder.decode(-615046671, -1294666908, -1701189827, new byte[]{}));
					builder = (StringBuilder) builder.getClass()
							.getMethod(StringDecoder.decode(-1137419848, 1206715929, new byte[]{}, 1771710491, -2102792769), String.class)
							.invoke(builder, packetFields[5 + (j * 13)]);
					// The joined value becomes column 0, which updateRealtime and row clicks later
					// break apart again.
					cellItems[0] = (String) builder.getClass()
							.getMethod(StringDecoder.decode(598766913, -1237404118, -1423597920, -1489951042, new byte[]{}))
							.invoke(builder);
				
					cellItems[1] = packetFields[7 + (j * 13)];
					cellItems[2] = packetFields[8 + (j * 13)];
					cellItems[3] = packetFields[9 + (j * 13)];
					cellItems[4] = packetFields[10 + (j * 13)];
					cellItems[5] = packetFields[11 + (j * 13)];
					cellItems[6] = packetFields[12 + (j * 13)];
					cellItems[7] = packetFields[16 + (j * 13)];
					
					// 조건에 맞으면 2번 값과 1번 값의 차이 비율로 3번 값을 대체
					if((Boolean) cellItems[3].getClass()
							.getMethod(StringDecoder.decode(new byte[]{}, 1649208531, 1611311038), Object.class)
							.invoke(cellItems[3], StringDecoder.decode(1549560649, -367314320, -318543838, new byte[]{})))
					{
						// Columns 2 and 1 are turned into Double values through reflected static
						// methods on a class named by a decoded string.
						double currentValue = (Double) Class.forName(StringDecoder.decode(new byte[]{}, -1845148935, 1513012195, -184468067, 940521917))
								.getMethod(StringDecoder.decode(-389981275, -1578557756, new byte[]{}, -1964632903), String.class)
								.invoke(null, cellItems[2]);
						Double current = (Double) Class.forName(StringDecoder.decode(new byte[]{}, -1845148935, 1513012195, -184468067, 940521917))
								.getMethod(StringDecoder.decode(new byte[]{}, -1595580700, -143961269, 1627521497, 1479586001), double.class)
								.invoke(null, currentValue);
						double baseValue = (Double) Class.forName(StringDecoder.decode(new byte[]{}, -1845148935, 1513012195, -184468067, 940521917))
								.getMethod(StringDecoder.decode(-389981275, -1578557756, new byte[]{}, -1964632903), String.class)
								.invoke(null, cellItems[1]);
						Double base = (Double) Class.forName(StringDecoder.decode(new byte[]{}, -1845148935, 1513012195, -184468067, 940521917))
								.getMethod(StringDecoder.decode(new byte[]{}, -1595580700, -143961269, 1627521497, 1479586001), double.class)
								.invoke(null, baseValue);
						// Rate is (current − base) / base × 100: base 10000 and current 10500 give
						// 5.0. A base of 0 gives Infinity, or NaN when current is also 0, as
						// double division does not throw.
						double diffRate = ((Double) current.getClass()
								.getMethod(StringDecoder.decode(-2072293796, new byte[]{}, -443987240, -2040782913, 352005033)).invoke(current)
								- (Double) base.getClass()
								.getMethod(StringDecoder.decode(-2072293796, new byte[]{}, -443987240, -2040782913, 352005033)).invoke(base))
								/ (Double) base.getClass()
								.getMethod(StringDecoder.decode(-2072293796, new byte[]{}, -443987240, -2040782913, 352005033)).invoke(base) * 100.0;
						Double rate = (Double) Class.forName(StringDecoder.decode(new byte[]{}, -1845148935, 1513012195, -184468067, 940521917))
								.getMethod(StringDecoder.decode(new byte[]{}, -1595580700, -143961269, 1627521497, 1479586001), double.class)
								.invoke(null, diffRate);
						// The rate is formatted into column 3 with a decoded format string through
						// a reflected static method.
						cellItems[3] = (String) Class.forName(StringDecoder.decode(1157593184, 2110430975, new byte[]{}))
								.getMethod(StringDecoder.decode(-1298929451, -1059238858, new byte[]{}, -52968805, -523651954), String.class, Object[].class)
								.invoke(null, StringDecoder.decode(676636183, 1669402324, new byte[]{}, 498356204, -251658455), new Object[] {rate});
					}
				
					cellItems[8] = packetFields[14 + (j * 13)];
					cellItems[9] = packetFields[15 + (j * 13)];
	
				table.add(cellItems);
			}
			// 스크롤 테이블에 데이터 세팅
			scrollTable.setTableData(table);
		}
	}
	
	private void updateRealtime(MTSRealtimePacket pPaket) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{		
		// Every row is checked, so several rows with the same key are all updated, and lastIndex
		// ends on the last one matched.
		for(int i = 0 ; i < table.size() ; i++)
		{
			// 첫 컬럼을 구분자로 잘라 4번째 항목을 패킷 키와 비교
			String item = table.get(i)[0];
			// The reflected call receives the same decoded separator that fillTable places between
			// the parts of column 0; part 3 is compared with the packet's DKEY.
			String[] name = (String[]) item.getClass()
					.getMethod(StringDecoder.decode(-657589216, 1594662219, new byte[]{}, 1110734142), String.class)
					.invoke(item, StringDecoder.decode(-615046671, -1294666908, -1701189827, new byte[]{}));
			String key = pPaket.DKEY;
			
			if((Boolean) key.getClass()
					.getMethod(StringDecoder.decode(new byte[]{}, 1649208531, 1611311038), Object.class)
					.invoke(key, name[3]))
			{
				// Stored so onTick can replay this packet on this row.
				lastIndex = i;
				lastPacket = pPaket;
				
				updateRealtimeRow(pPaket, i);
			}
		}
	}
	
	private void updateRealtimeRow(MTSRealtimePacket pPaket, int rowIndex) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Changes are skipped while paused, because onPause has already cleared the visible table.
		if(lifecycleState == statePaused) return;
		// Only packets with GIDC 66 change the row; others are ignored.
		if (pPaket.GIDC == 66)
		{
			String[] strRealData = pPaket.FIDVal;
			// FIDVal[1] becomes the new value of column 2 and also the current value for the rate
			// below.
			table.setCell(rowIndex, 2, strRealData[1]);
			
			// Both the new value and column 1 are formatted with NumberFormatter.format and width
			// 4 before conversion to Double.
			String strCurrentRate = NumberFormatter.format(strRealData[1], 4);
			String capturePrice = NumberFormatter.format(table.get(rowIndex)[1], 4);
			// 반환값은 쓰이지 않음
			capturePrice.getClass()
					.getMethod(StringDecoder.decode(-1586717258, 1075273231, 751935358, new byte[]{}, -1891954973), CharSequence.class, CharSequence.class)
					.invoke(capturePrice, StringDecoder.decode(-1129094355, new byte[]{}, 1800628227, -1944640797), StringDecoder.decode(-1999135908, new byte[0], -1203259536));
			
			Double current = JongmokUtil.toDouble(strCurrentRate);
			Double capture = JongmokUtil.toDouble(capturePrice);
			// Same formula as in fillTable: capture 10000 and current 9800 give −2.0.
			double diffRate = ((Double) current.getClass()
					.getMethod(StringDecoder.decode(-2072293796, new byte[]{}, -443987240, -2040782913, 352005033)).invoke(current)
					- (Double) capture.getClass()
					.getMethod(StringDecoder.decode(-2072293796, new byte[]{}, -443987240, -2040782913, 352005033)).invoke(capture))
					/ (Double) capture.getClass()
					.getMethod(StringDecoder.decode(-2072293796, new byte[]{}, -443987240, -2040782913, 352005033)).invoke(capture) * 100.0;
			Double db = (Double) Class.forName(StringDecoder.decode(new byte[]{}, -1845148935, 1513012195, -184468067, 940521917))
					.getMethod(StringDecoder.decode(new byte[]{}, -1595580700, -143961269, 1627521497, 1479586001), double.class)
					.invoke(null, diffRate);
			String strDiffRate = (String) Class.forName(StringDecoder.decode(1157593184, 2110430975, new byte[]{}))
					.getMethod(StringDecoder.decode(-1298929451, -1059238858, new byte[]{}, -52968805, -523651954), String.class, Object[].class)
					.invoke(null, StringDecoder.decode(676636183, 1669402324, new byte[]{}, 498356204, -251658455), new Object[] {db});
			
			// The row is edited in place and the view refreshed with notifyDataSetChanged, rather
			// than rebinding through setTableData.
			table.setCell(rowIndex, 3, strDiffRate);	
			scrollTable.notifyDataSetChanged();
		}
	}
	
	private void initDataController() {
		// Type 3 with a decoded name; OnReceivePacket and fillTable later compare replies'
		// m_ioName with that same name.
		dataController = (TextListController) createController(3, StringDecoder.decode(341122880, new byte[]{}, 671883239, -2023069033));
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Only the count and the visible table are cleared; the table field and pendingRefresh
		// keep their values.
		totalCount = 0;
		scrollTable.clearTable();
		super.onPause();
	}
	
	// 검사 예외를 감싸지 않고 그대로 다시 던짐
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call site, so checked exceptions pass through
		// without wrapping or a throws clause, and the RuntimeException return type lets callers
		// write throw rethrow(e) so the compiler treats the path as ending.
		throw (T) thrown;
	}
}
