/*
 * Runs a stock-education screen that hosts a web page in an SUIWebView and offers two combo
 * buttons, filled from global grade and consultant lists, whose selections rebuild the page URL. A
 * JavascriptBridge registered on the WebView receives calls from the page; some calls open an
 * expert view, and one checks a consultant's grade against the user's joined-consultant records
 * before saving preference values and switching views. onViewMove consumes an expert code and name
 * left on the main frame, selects the matching consultant and, two seconds later, loads a URL
 * built from that code. Setup order matters: initViews fills globalData before loadWebPage reads
 * it.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.education;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.ExpertIntroduce_PopupView;
import kr.co.prilevio.kiwoomherosd.view.other.JavascriptCallback;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.popup.LUINotiPopup;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIWebView;

import rentebex.base.BaseActivity;

import unnamed.FontFactory;
import unnamed.ObjectList;
import unnamed.PreferenceStore;
import unnamed.StringDecoder;

/**
 * Listens to both combo buttons through onSelected; the fields below carry state between setup,
 * combo callbacks, page callbacks and delayed runnables.
 */
public class StockEdu extends BaseActivity implements HLUIComboButton.OnComboListener {
	public SUIWebView webView;
	public LinearLayout consultLayout;
	public GlobalData globalData;
	public PreferenceStore viewSharedPref;
	
	/**
	 * Both lists come from globalData; consultNames feeds the right combo, so its indexes are the
	 * ones used in onSelected and selectExpert.
	 */
	public ObjectList<String> gradeList;
	public ObjectList<String> consultNames;

	public SUIComboButton leftComboButton;
	public SUIComboButton rightComboButton;
	/**
	 * Created when the activity is constructed, so it posts to the looper of the thread that built
	 * the activity.
	 */
	public final Handler handler = new Handler();
	/**
	 * Starts as the same decoded value that onViewMove writes back to the main frame; selectExpert
	 * overwrites it and the delayed runnable reads it when it runs, not when it is scheduled.
	 */
	public String expCode = StringDecoder.decodeC(1941932606, 1783931229, new byte[] {});
	/**
	 * Written by onClickImg on the bridge's thread and read later inside the UI-thread runnable
	 * that opens the expert view.
	 */
	public String selectedExpertId;

	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		setContentView(R.layout.v_tujainfo_education_stockedu);

		// WEB
		LinearLayout layout = (LinearLayout) findViewById(R.id.WebEducation_stockEdu_layout);
		// The web view wrapper is built against the main frame rather than this activity.
		webView = new SUIWebView(App.getInstance().getMainFrame(), false);
		// Hands webView to the layout through a method, named by a decoded string, that takes a
		// View.
		layout.getClass().getMethod(StringDecoder.decodeG(new byte[] {}, -154266706, -801197616, -462747844, -296220383), View.class).invoke(layout, webView);
		// The cast relies on the preceding call having given webView LinearLayout params; a null
		// here would fail on the next line.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)webView.getLayoutParams();
		param.width = LinearLayout.LayoutParams.MATCH_PARENT;
		param.height = LinearLayout.LayoutParams.MATCH_PARENT;
		
		webView.setBackgroundColor(Color.WHITE);

		viewSharedPref = viewPrefs.getViewSharedPreference(StringDecoder.decodeD(new byte[] {}, 1299244722, -1003628136, -334364400));

		// initViews must run before loadWebPage, because loadConsultData is what assigns
		// globalData and loadWebPage reads it.
		initStub();
		initViews();
		loadWebPage();

		// The base setupView runs last, after the views, combos and page are in place.
		super.setupView();
	}

	private void initStub() {

	}

	private void initViews() {
		consultLayout = (LinearLayout) findViewById(R.id.consult_linearLayout2);
		leftComboButton = (SUIComboButton) findViewById(R.id.stockEdu_consult_left_list);
		leftComboButton.setListener(this);
		rightComboButton = (SUIComboButton) findViewById(R.id.stockEdu_consult_right_list);
		rightComboButton.setListener(this);

		// Runs only after both combos have listeners, so any selection made while the lists load
		// is reported to onSelected.
		loadConsultData();
	}

	private void loadConsultData() {

		globalData = App.getInstance().getGlobalData();
		gradeList = new ObjectList<String>();
		// The list assigned here replaces the empty one created on the line above.
		gradeList = globalData.mKdreamDivision.getKdreamMemberGradeList();

		setupComboButtons();

		leftComboButton.setArrList(gradeList);

		consultNames = new ObjectList<String>();
		consultNames = globalData.mConsultInfo.getConsultNameList();
		rightComboButton.setArrList(consultNames);
	}

	/**
	 * Both combos get the same settings in separate param objects; this runs before either list is
	 * set.
	 */
	private void setupComboButtons() {
		HLUIComboParam leftParam = new HLUIComboParam();
		HLUIComboParam rightParam = new HLUIComboParam();

		leftParam.m_iImageComboTitle = R.drawable.c_combo_bg;
		leftParam.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		leftParam.m_iListWidth = 0;
		leftParam.m_iListHeight = 400;
		leftParam.m_iCellHeight = 50;
		leftParam.m_iMaxList = 0;
		leftParam.m_uifFntTitle = FontFactory.createFontSize(15.0f);
		leftParam.m_uifFntList = FontFactory.createFontStyle(Typeface.NORMAL);
		leftParam.m_iBottomBlankHeight = 0;
		leftParam.m_luibBlankButton = null;
		leftParam.m_coverView = null;

		rightParam.m_iImageComboTitle = R.drawable.c_combo_bg;
		rightParam.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		rightParam.m_iListWidth = 0;
		rightParam.m_iListHeight = 400;
		rightParam.m_iCellHeight = 50;
		rightParam.m_iMaxList = 0;
		rightParam.m_uifFntTitle = FontFactory.createFontSize(15.0f);
		rightParam.m_uifFntList = FontFactory.createFontStyle(Typeface.NORMAL);
		rightParam.m_iBottomBlankHeight = 0;
		rightParam.m_luibBlankButton = null;
		rightParam.m_coverView = null;
		
		leftComboButton.setInitValue(leftParam);
		rightComboButton.setInitValue(rightParam);
	}

	private void loadWebPage() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		WebView webview = webView.getWebview();
		// Registers a new JavascriptBridge on the inner WebView through a reflective method taking
		// an Object and a String, both decoded.
		webview.getClass().getMethod(StringDecoder.decodeE(97817259, -1308562727, new byte[] {}, 570306138), Object.class, String.class).invoke(webview, new JavascriptBridge(), StringDecoder.decodeI(-970514371, -374594828, 1221745385, new byte[] {}, 1742846597));

		// In either branch setURL receives the same decoded argument.
		if (globalData.getChangeTestAndReal()) {
			webView.setURL(StringDecoder.decodeB(-1196201656, new byte[] {}, -2008941360));
		} else {
			webView.setURL(StringDecoder.decodeB(-1196201656, new byte[] {}, -2008941360));
		}
	}

	@Override
	public void onViewMove(int _flag) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// This local expCode shadows the field of the same name.
		String expCode = App.getInstance().getMainFrame().mExpCode;
		String expName = App.getInstance().getMainFrame().mExpName;
		// Proceeds only if both strings are non-null and a no-argument method, named by a decoded
		// string, returns an Integer above zero for each of them.
		if (expCode != null && ((Integer) expCode.getClass().getMethod(StringDecoder.decodeG(new byte[] {}, 89064291, 1732621532, 340140876, 685833203)).invoke(expCode)) > 0
				&& expName != null && ((Integer) expName.getClass().getMethod(StringDecoder.decodeG(new byte[] {}, 89064291, 1732621532, 340140876, 685833203)).invoke(expName)) > 0) {
			selectExpert(expCode, expName);
			// Writing the decoded value back means a later onViewMove will not repeat the same
			// selection.
			App.getInstance().getMainFrame().mExpCode = StringDecoder.decodeC(1941932606, 1783931229, new byte[] {});
			App.getInstance().getMainFrame().mExpName = StringDecoder.decodeC(1941932606, 1783931229, new byte[] {});
		}
	}

	/**
	 * Matching goes by expName against consultNames, while the delayed URL uses expCode.
	 */
	private void selectExpert(String expCode, String expName) throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {

		// The first name that the decoded Boolean method accepts sets the right combo's index and
		// ends the loop; if none matches, the combo keeps its current selection.
		for (int i = 0; i < consultNames.size(); i++) {
			String name = consultNames.get(i);
			if ((Boolean) name.getClass().getMethod(StringDecoder.decodeG(new byte[] {}, -539818656, 951211540, 321561735, -2034254125), Object.class).invoke(name, expName)) {
				rightComboButton.setComboSelectIndex(i);
				break;
			}
		}

		this.expCode = expCode; // 멤버 변수로 expCode 저장

		// 2초 지연 후 웹뷰 URL 설정
		Handler h = new Handler();
		// Constructing Handler with no argument binds it to the calling thread's looper, so that
		// thread must have one.
		h.getClass().getMethod(StringDecoder.decodeE(41949679, 1989904836, new byte[] {}, 2077459693), Runnable.class, long.class).invoke(h, new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder builder = new StringBuilder();
					// Three reflective calls taking a String build the text: a decoded prefix, the
					// current expCode field, then a decoded suffix.
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeH(698926331, new byte[] {}, -847236969, -1236551170, 1393720774), String.class).invoke(builder, StringDecoder.decodeB(-1266752442, new byte[] {}, -1276748924));
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeH(698926331, new byte[] {}, -847236969, -1236551170, 1393720774), String.class).invoke(builder, StockEdu.this.expCode);
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeH(698926331, new byte[] {}, -847236969, -1236551170, 1393720774), String.class).invoke(builder, StringDecoder.decodeH(946153532, new byte[] {}, 927812296, 435448597, -50827382));
					webView.setURL((String) builder.getClass().getMethod(StringDecoder.decodeK(-1983161230, -1640994507, 1284737155, -1650909126, new byte[] {})).invoke(builder));
				} catch (Throwable thrown) {
					// rethrow passes any failure out of run unchanged, including reflection
					// exceptions such as InvocationTargetException.
					throw rethrow(thrown);
				}
			}
		}, 2000L);
	}

	/**
	 * Only methods marked with JavascriptInterface are exposed to the page; the page calls them on
	 * a thread other than the UI thread, which is why the navigating methods hop to it with
	 * runOnUiThread.
	 */
	public class JavascriptBridge implements JavascriptCallback {
		/**
		 * The private constructor leaves StockEdu, in loadWebPage, as the only place that creates
		 * the bridge.
		 */
		private JavascriptBridge() {
		}

		@Override
		@JavascriptInterface
		public void onClickItem(String consultNo) {

		}

		@Override
		@JavascriptInterface
		public void onClickItem(String first, String second) {

		}

		@Override
		@JavascriptInterface
		public void onClickItem(String kind, String idx, String boardNo, String section) {

		}

		@Override
		@JavascriptInterface
		public void onClickImg(String expertId) throws IllegalAccessException, NoSuchMethodException,
				InvocationTargetException {
			//화면 파라미터입히기
			ObjectList<String> consultNoList = globalData.mConsultInfo.getConsultNoList();
			
			// Stored in the outer field so that the UI runnable below can read it when it runs.
			selectedExpertId = expertId;
			// There is no break, so each matching entry in consultNoList starts its own thread and
			// its own gotoView call.
			for (int i = 0; i < consultNoList.size(); i++) {
				String currentId = selectedExpertId;
				Object consultNo = consultNoList.get(i);
				if ((Boolean) currentId.getClass().getMethod(StringDecoder.decodeC(905650494, -1157882406, new byte[] {}), Object.class).invoke(currentId, consultNo)) {
					// The new thread only posts back to the UI thread, where the popup's static
					// consultNo is set before gotoView receives it.
					Thread mThread =new Thread(new Runnable() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ExpertIntroduce_PopupView.consultNo = selectedExpertId;
									App.getInstance().getMainFrame().gotoView(StringDecoder.decodeB(-361374147, new byte[] {}, 2058876377), true, ExpertIntroduce_PopupView.consultNo, true);
								}
							});
						}
					});
					mThread.getClass().getMethod(StringDecoder.decodeC(-1772852263, 1310000105, new byte[] {})).invoke(mThread);
				}
			}
		}

		/**
		 * centerGubun is final because the UI runnable below captures it and writes it to
		 * preferences.
		 */
		@Override
		@JavascriptInterface
		public void onClickItem(String consultNo, String consultGrade, final String centerGubun) throws ClassNotFoundException,
				IllegalAccessException, NoSuchMethodException, InvocationTargetException {
			boolean isValidCenterGubun = true;
			
			// Stays empty when mJoinConsultInfo is null, so cases 1, 3 and 4 then never find a
			// match and show their popup.
			ObjectList<String> joinConsultNoList = new ObjectList<String>();
			String gradeMarker = StringDecoder.decodeI(22662830, 470332052, 2114863026, new byte[] {}, 108539206);
			// A consultGrade equal to the decoded marker maps to 0; any other value goes through a
			// static String method of a decoded class, which must return an Integer.
			int intCenterGubun = ((Boolean) consultGrade.getClass().getMethod(StringDecoder.decodeC(905650494, -1157882406, new byte[] {}), Object.class).invoke(consultGrade, gradeMarker))
					? 0
					: (Integer) Class.forName(StringDecoder.decodeL(new byte[] {}, -379555601, -476019905)).getMethod(StringDecoder.decodeH(740842785, new byte[] {}, 2073825704, -205031164, -1754490848), String.class).invoke(null, consultGrade);
			if(globalData.mJoinConsultInfo != null) {
				joinConsultNoList = globalData.mJoinConsultInfo.getJoinConsultNoList();
			}
			
			// Case 2 passes without checks, case 0 always shows a popup, and the default case
			// rejects without a popup.
			switch (intCenterGubun) {
			case 0:
				showNotiPopup(StringDecoder.decodeF(-458183529, -614945067, -1970661895, new byte[]{}));
				isValidCenterGubun = false;
				break;
			case 1:
				isValidCenterGubun = false;
				// The join number and customer-code lists are read as parallel lists: the code at
				// index i belongs to the consult number at index i. The inner break leaves only
				// the loop, not the switch.
				for (int i = 0; i < joinConsultNoList.size(); i++) {
					String joinConsultNo = joinConsultNoList.get(i);
					if((Boolean) joinConsultNo.getClass().getMethod(StringDecoder.decodeC(905650494, -1157882406, new byte[] {}), Object.class).invoke(joinConsultNo, consultNo)){
						String mGubun = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
						int mIntGubun = (Integer) Class.forName(StringDecoder.decodeL(new byte[] {}, -379555601, -476019905)).getMethod(StringDecoder.decodeH(740842785, new byte[] {}, 2073825704, -205031164, -1754490848), String.class).invoke(null, mGubun);

						// For grade 1 the user's code must be 1, 6, 7, 8, 9 or 11; for example, a
						// matching entry with code 7 is accepted here but rejected by the set for
						// grade 3 below.
						if(mIntGubun == 1 || mIntGubun == 6 || mIntGubun == 7 || mIntGubun == 8 || mIntGubun == 9 || mIntGubun == 11) {
							isValidCenterGubun = true;
							break;
						}
					}
				}
				
				if(!isValidCenterGubun) {
					showNotiPopup(StringDecoder.decodeG(new byte[]{}, -1278995877, -512105796, 1314448105, -893329843));
				}
				break;
			case 2:
				break;
			case 3:
				isValidCenterGubun = false;
				for (int i = 0; i < joinConsultNoList.size(); i++) {
					String joinConsultNo = joinConsultNoList.get(i);
					if((Boolean) joinConsultNo.getClass().getMethod(StringDecoder.decodeC(905650494, -1157882406, new byte[] {}), Object.class).invoke(joinConsultNo, consultNo)){
						String mGubun = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
						int mIntGubun = (Integer) Class.forName(StringDecoder.decodeL(new byte[] {}, -379555601, -476019905)).getMethod(StringDecoder.decodeH(740842785, new byte[] {}, 2073825704, -205031164, -1754490848), String.class).invoke(null, mGubun);

						// Grade 3 accepts codes 1, 8, 9 or 11; grade 4 accepts the same codes plus
						// 6.
						if(mIntGubun == 1 || mIntGubun == 8 || mIntGubun == 9 || mIntGubun == 11) {
							isValidCenterGubun = true;
							break;
						}
					}
				}
				
				if(!isValidCenterGubun) {
					showNotiPopup(StringDecoder.decodeI(-1737570036, -1449272759, -1186165269, new byte[]{}, 1209508403));
				}
				break;
			case 4:
				isValidCenterGubun = false;
				for (int i = 0; i < joinConsultNoList.size(); i++) {
					String joinConsultNo = joinConsultNoList.get(i);
					if((Boolean) joinConsultNo.getClass().getMethod(StringDecoder.decodeC(905650494, -1157882406, new byte[] {}), Object.class).invoke(joinConsultNo, consultNo)){
						String mGubun = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
						int mIntGubun = (Integer) Class.forName(StringDecoder.decodeL(new byte[] {}, -379555601, -476019905)).getMethod(StringDecoder.decodeH(740842785, new byte[] {}, 2073825704, -205031164, -1754490848), String.class).invoke(null, mGubun);
						if(mIntGubun == 1 || mIntGubun == 6 || mIntGubun == 8 || mIntGubun == 9 || mIntGubun == 11) {
							isValidCenterGubun = true;
							break;
						}
					}
				}
				
				if(!isValidCenterGubun) {
					showNotiPopup(StringDecoder.decodeD(new byte[]{}, 1782036196, -1471657861, -2077703792));
				}
				break;
			default:
				isValidCenterGubun = false;
				break;
			}
			
			// Only an accepted case reaches navigation; a rejected one has already shown its
			// popup, except in the default case.
			if(isValidCenterGubun) {
				Thread mThread = new Thread(new Runnable() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Stores one Boolean flag, a decoded string and centerGubun, then
								// commits, all before gotoView is called.
								viewSharedPref.putBoolean(StringDecoder.decodeC(1037185561, -819208188, new byte[]{}), true);
								viewSharedPref.putString(StringDecoder.decodeD(new byte[]{}, 754688906, -1028760081, -803509699), StringDecoder.decodeK(1924174436, -1890829652, 1826390970, -296398514, new byte[]{}));
								viewSharedPref.putString(StringDecoder.decodeK(1318051904, -887301809, 1580174939, 1686709350, new byte[]{}), centerGubun);
								viewSharedPref.commit();
								
								App.getInstance().getMainFrame().gotoView(StringDecoder.decodeJ(-858504563, -236181103, new byte[]{}, -755564672, 1110577637), true, null, true);
							}
						});
					}
				});
				mThread.getClass().getMethod(StringDecoder.decodeC(-1772852263, 1310000105, new byte[] {})).invoke(mThread);
			}
		}

		@Override
		@JavascriptInterface
		public void loadData() {

		}

		/**
		 * Passes a Runnable with an empty body to a decoded Runnable-taking method of the
		 * activity's handler.
		 */
		@JavascriptInterface
		public void onPageLoaded(final String method) throws IllegalAccessException, NoSuchMethodException,
				InvocationTargetException {
			handler.getClass().getMethod(StringDecoder.decodeE(-792752507, -2129888604, new byte[] {}, 1923393879), Runnable.class).invoke(handler, new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHandleMessage(Message _msg) {

	}

	/**
	 * Fires for either combo; it ignores _combo and _index and reads both current indexes instead.
	 */
	@Override
	public void onSelected(HLUIComboButton _combo, LLUIButton _button, int _index) {
		try {
			int nGradeId = leftComboButton.getSelectIndex();
			int nConsultId = rightComboButton.getSelectIndex();
			// The right combo's index is used on getConsultNoList, so that list must line up with
			// getConsultNameList; an out-of-range index fails here and goes through rethrow.
			String strConsultNo = globalData.mConsultInfo.getConsultNoList().get(nConsultId);
			StringBuilder builder = new StringBuilder();
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeF(-1987909773, -382879905, -1021706181, new byte[] {}), String.class).invoke(builder, StringDecoder.decodeK(-233758855, 1839471955, -305352203, 1266024127, new byte[] {}));
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeF(-1987909773, -382879905, -1021706181, new byte[] {}), String.class).invoke(builder, strConsultNo);
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeF(-1987909773, -382879905, -1021706181, new byte[] {}), String.class).invoke(builder, StringDecoder.decodeG(new byte[] {}, 26549545, -1129208126, 258125664, -1589581805));
			// For example, left index 1 and right index 2 give element 2 of the consult number
			// list, then a decoded separator, and 1 passed to the int-taking overload before the
			// decoded suffix.
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeF(-1987909773, -382879905, -1021706181, new byte[] {}), int.class).invoke(builder, nGradeId);
			builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeF(-1987909773, -382879905, -1021706181, new byte[] {}), String.class).invoke(builder, StringDecoder.decodeB(1061885803, new byte[] {}, -554561549));
			webView.setURL((String) builder.getClass().getMethod(StringDecoder.decodeD(new byte[] {}, 1184047837, 789415620, 2005814806)).invoke(builder));
		} catch (Throwable thrown) {
			// The caught Throwable leaves onSelected unwrapped, even though the listener method
			// declares no checked exceptions.
			throw rethrow(thrown);
		}
	}

	@Override
	public int OnReceivePacket(int _kind, Object _packet, Object _dataController) {
		return super.OnReceivePacket(_kind, _packet, _dataController);
	}

	/**
	 * The popup uses the main frame as its owner, with _title between two decoded strings.
	 */
	private void showNotiPopup(String _title) {
		LUINotiPopup mPopup = new LUINotiPopup(App.getInstance().getMainFrame(), StringDecoder.decodeJ(1781573642, 898888698, new byte[]{}, 2027379492, 1719404056), _title, StringDecoder.decodeH(1120080352, new byte[]{}, -1342635071, 1729759190, 1106480602));
		mPopup.showDialog();
	}

	// 검사 예외를 감싸지 않고 그대로 다시 던진다
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// After erasure the cast does nothing, so the original Throwable is thrown as it is; T is
		// inferred as RuntimeException at call sites, and the return type lets callers write throw
		// rethrow(...) to end a path.
		throw (T) thrown;
	}
}
