/*
 * An Android screen that shows course pages in a web view, with one combo box listing consultant
 * names and one listing periods. setupView builds the web view, then initViews fills the combos
 * from global data, then loadWebView loads the first page. initViews must run before loadWebView
 * because loadWebView reads globalData, which initConsultLists assigns. Picking an entry in either
 * combo rebuilds the page URL in onSelected from both current indices. Page script calls back
 * through JsBridge to load data, open an expert introduction view or store preferences and
 * navigate. onViewMove takes a pending expert code and name from the main activity, selects that
 * expert and loads that expert's page two seconds later.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.education;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * Both combos register this activity as their listener, so every selection, from either combo,
 * arrives in onSelected.
 */
public class SpecializedEduCourse extends BaseActivity implements HLUIComboButton.OnComboListener{

	/**
	 * View-scoped preference store assigned in setupView; the four-argument JsBridge.onClickItem
	 * writes to it and commits.
	 */
	public PreferenceStore			prefs;

	public SUIComboButton			rightCombo, leftCombo;
	public LinearLayout			consultLayout;
	
	public SUIWebView				webView;
	
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it posts to
	 * that thread's looper; JsBridge.onReceiveJs uses it.
	 */
	public final Handler 			handler	 = new Handler();
	public String 					name; //클릭한 이미지의 상담 번호
	
	public ObjectList<String>		periodList, consultNames;
	/**
	 * Replaced by loadExpertSelection and read by its delayed runnable when that runnable runs,
	 * not when it is scheduled.
	 */
	public String 					expCode = StringDecoder.decode(-343356022, 858946964, 1797449974, new byte[0]);
	
	public GlobalData			 	globalData;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		setContentView(R.layout.v_tujainfo_education_specializededucourse);
		LinearLayout webLayout = (LinearLayout) findViewById(R.id.WebEducation_specializedEduCourse_layout);
		webView = new SUIWebView(App.getInstance().getMainActivity(), false);
		// Calls a one-View-argument method of the layout, found by a decoded name, with the web
		// view; the cast and writes below need the web view to have LinearLayout params by then,
		// so this call must come first.
		webLayout.getClass().getMethod(StringDecoder.decode(918104768, new byte[]{}, 1865675379), View.class).invoke(webLayout, webView);
		LinearLayout.LayoutParams webViewParams = (LinearLayout.LayoutParams) (webView.getLayoutParams());
		webViewParams.width = LinearLayout.LayoutParams.FILL_PARENT;
		webViewParams.height = LinearLayout.LayoutParams.FILL_PARENT;
		webView.setBackgroundColor(Color.WHITE);
		
		// The store returned here is held for the whole screen and is used later from the JS
		// bridge on the UI thread.
		prefs = viewPrefs.getViewSharedPreference(StringDecoder.decode(-582054763, 433997016, 533948481, new byte[]{}, -561741165));
		
		initDefaults();

		initViews();

		loadWebView();
		
		super.setupView();
	}
	
	private void initViews() 
	{
		consultLayout		= (LinearLayout) findViewById(R.id.consult_linearLayout2);
		
		rightCombo	= (SUIComboButton) findViewById(R.id.specializedEduCourse_consult_right_list);
		rightCombo.setListener(this);
		
		leftCombo	= (SUIComboButton) findViewById(R.id.specializedEduCourse_consult_left_list);
		leftCombo.setListener(this);
		
		initConsultLists();
	}
	
	private void initConsultLists()
	{
		
		globalData	= App.getInstance().getGlobalData();
		
		consultNames = new ObjectList<String>();
		// The names here fill the right combo; onSelected and onClickImg read
		// globalData.mConsultInfo.getConsultNoList() with the same indices, so these two lists are
		// expected to line up entry for entry.
		consultNames = globalData.mConsultInfo.getConsultNameList();	//전문가 조회
		// Display parameters are given to both combos before their item lists are set.
		initComboParams();
		rightCombo.setArrList(consultNames);
		
		//주기 조회
		periodList = new ObjectList<String>();
		periodList = globalData.mKdreamDivision.getKdreamperiodList();
		leftCombo.setArrList(periodList);
		
	}
	
	private void initComboParams()
	{
		HLUIComboParam rightParam = new HLUIComboParam();
		HLUIComboParam leftParam = new HLUIComboParam();
		
		rightParam.m_iImageComboTitle 	= R.drawable.c_combo_bg;
		rightParam.m_iComboTitleAlign 	= 19;
		
		rightParam.m_iListWidth			= 0;
		// A list height of 400 with rows of 50 gives room for 8 rows at a time.
		rightParam.m_iListHeight		= 400;
		rightParam.m_iCellHeight		= 50;
		
		rightParam.m_iMaxList			= 0;
		rightParam.m_uifFntTitle		= FontFactory.fontOfSize(15);
		rightParam.m_uifFntList 		= FontFactory.fontOfStyle(Typeface.NORMAL);
		
		rightParam.m_iBottomBlankHeight	= 0;
		rightParam.m_luibBlankButton	= null;
		rightParam.m_coverView			= null;
		
		leftParam.m_iImageComboTitle 	= R.drawable.c_combo_bg;
		leftParam.m_iComboTitleAlign 	= 19;
		
		leftParam.m_iListWidth		= 0;
		leftParam.m_iListHeight		= 400;
		leftParam.m_iCellHeight		= 50;
		
		leftParam.m_iMaxList			= 0;
		leftParam.m_uifFntTitle		= FontFactory.fontOfSize(15);
		leftParam.m_uifFntList 		= FontFactory.fontOfStyle(Typeface.NORMAL);
		
		leftParam.m_iBottomBlankHeight	= 0;
		leftParam.m_luibBlankButton	= null;
		leftParam.m_coverView			= null;
		
		rightCombo.setInitValue(rightParam);
		leftCombo.setInitValue(leftParam);
	}
	
	
	/**
	 * Finds the first entry in consultNames for which a one-Object String method, looked up by
	 * decoded name, returns true for _expName, selects that index in the right combo and stops;
	 * with no match the selection is left alone.
	 */
	private void loadExpertSelection(String _expCode, String _expName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		//전달받은 정보로 전문가 선택하고 리프레쉬하기
		int i, size = 0;
		size = consultNames.size();
		for(i = 0; i < size; i++)
		{
			String list = consultNames.get(i);
			if((Boolean) list.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1089696993, 511030273, -92673954, 601806677), Object.class).invoke(list, _expName))
			{
				rightCombo.setComboSelectIndex(i);
				break;
			}
		}
		
		// Stored in the field so the runnable below builds its URL from the newest code, even if
		// another call comes in before it fires.
		expCode = _expCode;
		
		// A Handler built with no arguments needs a Looper on the calling thread; this one is
		// local and separate from the field handler.
		Handler 	handler 		= new Handler();
		Runnable 	runnable 		= new Runnable() 
		{
			
			public void run() 
			{
				try {
					StringBuilder builder = new StringBuilder();
					// Builds the URL as decoded prefix, then expCode, then decoded suffix, through
					// three calls to one String-argument StringBuilder method and one no-argument
					// call that returns the String.
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(-75484536, -132158926, 1332281064, 473871330, new byte[]{}), String.class).invoke(builder, StringDecoder.decode(1971901561, -1817584618, new byte[]{}));
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(-75484536, -132158926, 1332281064, 473871330, new byte[]{}), String.class).invoke(builder, expCode);
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(-75484536, -132158926, 1332281064, 473871330, new byte[]{}), String.class).invoke(builder, StringDecoder.decode(new byte[]{},1653512644, 1827629071));
					webView.setURL((String) builder.getClass().getMethod(StringDecoder.decode(-1481338166, -208969669, new byte[]{}, -2144126661)).invoke(builder));
				} catch (Throwable t) {
					throw sneakyThrow(t);
				}
			}
		};
		// Passes the runnable and 2000L to a Handler method with parameters (Runnable, long),
		// looked up by decoded name.
		handler.getClass().getMethod(StringDecoder.decode(436313839, -1910770366, new byte[]{}, -92897884, -839802871), Runnable.class, long.class).invoke(handler, runnable, 2000L);
	}
	
	private void initDefaults() 
	{
		
	}
	
	
	
	private void loadWebView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		WebView innerWebView = webView.getWebview();
		// Registers a new JsBridge on the inner WebView under a decoded name, so page script can
		// reach the @JavascriptInterface methods below.
		innerWebView.getClass().getMethod(StringDecoder.decode(538053044, -2122398875, -162776852, 698377579, new byte[]{}), Object.class, String.class).invoke(innerWebView, new JsBridge(), StringDecoder.decode(-51215786, -1934744979, new byte[]{}, -932246575,-265036092));
		if( globalData.getChangeTestAndReal() )
			webView.setURL(StringDecoder.decode(-1686606482, 436989295, 662158136, -1572521174, new byte[]{}));
		else
			webView.setURL(StringDecoder.decode(-1686606482, 436989295, 662158136, -1572521174, new byte[]{}));
	}

	//리플렉션에서 생긴 checked 예외를 감싸지 않고 그대로 던짐
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast to T is erased, so the throwable is rethrown unchanged; the
		// RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
		// sees every path end.
		throw (T) thrown;
	}

	/**
	 * Its only instance is made in loadWebView. Its methods run on the thread that delivers
	 * JavaScript calls, as the comment in showNotiPopup notes, so UI work is posted onward.
	 */
	public class JsBridge implements JavascriptCallback
	{
		 private JsBridge()
		{
		}
	

		@JavascriptInterface
		public void onReceiveJs(final String arg) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
			handler.getClass().getMethod(StringDecoder.decode(new byte[]{}, 292138369, 1242111067, 839352834), Runnable.class).invoke(handler, new Runnable() {
				@Override
				public void run() {
					
				}
			});
		}

		@Override@JavascriptInterface
		public void onClickItem(String name) {
		}
		@Override@JavascriptInterface
		public void onClickItem(String pCode, String pName) {
		}
		@Override@JavascriptInterface
		public void onClickItem(String pCode, String pName, String index) {
		}
		
		@Override@JavascriptInterface
		public void onClickItem(String consultno, String opengb, String itemCode, String useyn) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
			// opengb is turned into an int by a static String-argument method of a class found by
			// decoded name; an exception from that method ends the call before anything else
			// happens.
			int openyn = (Integer) Class.forName(StringDecoder.decode(1378660097, new byte[]{}, -1276221993, 455637820)).getMethod(StringDecoder.decode(new byte[]{}, -1966537425, 178048404, -1124471479, -1271075111), String.class).invoke(null, opengb);
			if((Boolean) useyn.getClass().getMethod(StringDecoder.decode(-721160719, -2009000030, -1600119851, 1301284260, new byte[]{}), Object.class).invoke(useyn, StringDecoder.decode(new byte[]{},-1580759808, 872529782)))
			{
				// The new thread only posts back to the UI thread, where the preference writes and
				// the navigation run in order.
				Thread thread = new Thread(new Runnable() {
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								prefs.putBoolean(StringDecoder.decode(475558337, -95411703, new byte[]{}, 1163328067), true);
								prefs.putString(StringDecoder.decode(new byte[]{},-404301205, 1942983328), StringDecoder.decode(-474823530, new byte[]{},1118469111));
								prefs.putString(StringDecoder.decode(-1308998088, -1407465782, -1684829618, -1737701799, new byte[]{}), itemCode);
								// The values are committed before gotoView, so they are saved by
								// the time the target view opens.
								prefs.commit();
								
								App.getInstance().getMainActivity().gotoView(StringDecoder.decode(258735097, -1590988581, new byte[]{}), true, null, true);
							}
						});
					}
				});
				thread.getClass().getMethod(StringDecoder.decode(1565347330, -1302997654, 763469436, new byte[]{})).invoke(thread);
			}
			else
			{
				// With a nonzero openyn the first notice is shown, and with zero the second; for
				// example, if opengb yields 1 the first notice appears.
				if(openyn != 0)
					showNotiPopup(StringDecoder.decode(1835191791, new byte[]{},201195726, 1098890530));
				else
					showNotiPopup(StringDecoder.decode(1986476267, new byte[]{},-1022979597));
			}	
		}
		
		@Override
		@JavascriptInterface
		public void loadData()  throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
			// A null openCode fails at getClass below, before any URL is built.
			String opencode = App.getInstance().getUserInfo().openCode;	
			if((boolean) opencode.getClass().getMethod(StringDecoder.decode(-721160719, -2009000030, -1600119851, 1301284260, new byte[]{}), Object.class).invoke(opencode, StringDecoder.decode(1994183080, new byte[]{},2003244112))){
				opencode = StringDecoder.decode(-1134237695, -1985033658, 60316784, new byte[]{});
			}
			
			// Copied into a final local so the runnable can capture it; the swap above may have
			// replaced the value.
			final String value = opencode;
			// Posted because this method runs off the UI thread and setURL touches the view.
			webView.post(new Runnable() {
				@Override
				public void run(){
					try {
						StringBuilder builder = new StringBuilder();
						builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1285945229, new byte[]{}, 1190513523), String.class).invoke(builder, StringDecoder.decode(new byte[]{},1677754314, -1071160462));
						builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1285945229, new byte[]{}, 1190513523), String.class).invoke(builder, value);
						builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1285945229, new byte[]{}, 1190513523), String.class).invoke(builder, StringDecoder.decode(1944900707, -1890882069, 2009680924, new byte[]{}));
						webView.setURL((String) builder.getClass().getMethod(StringDecoder.decode(-1238803524, new byte[]{}, -919661681, 1446691984)).invoke(builder));
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}
				}
			});
		}
		
		@Override
		@JavascriptInterface
		public void onClickImg(String consultNo) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
		{	
			ObjectList<String> consultNos = globalData.mConsultInfo.getConsultNoList();
			// Saved in the outer field even when no consult number matches; the runnable below
			// reads the field when it runs, so a later click made in between changes the target.
			name = consultNo;   //클릭한 값 저장
			
			// Linear search; only the first matching consult number opens the view, and with no
			// match nothing else happens.
			for(int i = 0; i < consultNos.size(); i++)
			{
				if((Boolean) name.getClass().getMethod(StringDecoder.decode(-721160719, -2009000030, -1600119851, 1301284260, new byte[]{}), Object.class).invoke(name, consultNos.get(i)))
				{
					Thread thread = new Thread(new Runnable() {
						
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Set first, so the static value is in place before gotoView,
									// which is also passed the same value.
									ExpertIntroduce_PopupView.consultNo = name;
									App.getInstance().getMainActivity().gotoView(StringDecoder.decode(-1558074054, 1771783384, -919041968, new byte[]{}, -625803044), true, ExpertIntroduce_PopupView.consultNo, true);
								}
							});
						}
					});
					thread.getClass().getMethod(StringDecoder.decode(1565347330, -1302997654, 763469436, new byte[]{})).invoke(thread);
					break;
				}

			}
		}
	}

	@Override
	public void onHandleMessage(Message _msg)
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController)
	{
		// Passes every packet straight to the base class; this screen adds no handling of its own.
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

	@Override
	public void onViewMove(int viewId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		String expCode = App.getInstance().getMainActivity().mExpCode;
		String expName = App.getInstance().getMainActivity().mExpName;
		
		// Both values must be non-null and return more than zero from a no-argument int method
		// found by decoded name; if either check fails, nothing is selected and the pair is left
		// as it was.
		if(expCode != null && (Integer) expCode.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1571432885, 1141555120)).invoke(expCode) > 0)
		{
			if(expName != null && (Integer) expName.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1571432885, 1141555120)).invoke(expName) > 0)
			{
				loadExpertSelection(expCode, expName);
				// Overwrites the pending pair with the decoded value the expCode field starts
				// with, once the selection has been handed to loadExpertSelection.
				App.getInstance().getMainActivity().mExpCode = StringDecoder.decode(-343356022, 858946964, 1797449974, new byte[0]);
				App.getInstance().getMainActivity().mExpName = StringDecoder.decode(-343356022, 858946964, 1797449974, new byte[0]);
			}
		}
	}
	
	private void showNotiPopup(final String _noti) 
	{
		runOnUiThread(new Runnable() { // UI thread: the JS bridge calls arrive on a background thread
			@Override
			public void run() {
				// The popup is built around the given notice text, with a decoded string before it
				// and another after it.
				LUINotiPopup notiPopup = new LUINotiPopup(App.getInstance().getMainActivity(), StringDecoder.decode(956364779, -1277223333, 7285590, new byte[]{}), _noti, StringDecoder.decode(new byte[]{}, 1057410504, -1414496791, 1669885213));
				notiPopup.showDialog();
			}
		});
	}

	@Override
	public void onSelected(HLUIComboButton _combo, LLUIButton _comboButton, int _index)
	{
		try {
			// Reads both combos' current indices and ignores _combo and _index, so the URL is the
			// same whichever combo fired; the consult number comes from the number list at the
			// right combo's index.
			String kdream_consultno = globalData.mConsultInfo.getConsultNoList().get(rightCombo.getSelectIndex());
			
			if(leftCombo.getSelectIndex() == 0)
			{
				// Period index 0 appends the decoded temp string where the other branch appends a
				// period number.
				String temp = StringDecoder.decode(-343356022, 858946964, 1797449974, new byte[0]);
				StringBuilder builder = new StringBuilder();
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, StringDecoder.decode(-299713018, -795584384, -1079427840, new byte[]{}, 1552414491));
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, kdream_consultno);
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, StringDecoder.decode(-425214863, -951263030, new byte[]{}));
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, temp);
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, StringDecoder.decode(-126780192, -2114600575, -1905228008, new byte[]{}));
				webView.setURL((String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 2077656821, 1162071199, 791550736, -766180933)).invoke(builder));
			}
			else
			{
				int index = leftCombo.getSelectIndex();
				StringBuilder builder = new StringBuilder();
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, StringDecoder.decode(-299713018, -795584384, -1079427840, new byte[]{}, 1552414491));
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, kdream_consultno);
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, StringDecoder.decode(-425214863, -951263030, new byte[]{}));
				// Uses the int-argument overload; a left index of 3 appends 2, so period numbers
				// count from 0 starting at the second entry.
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), int.class).invoke(builder, index - 1);
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(1051361139, new byte[]{}, -1125114375, 1026394562, 175271536), String.class).invoke(builder, StringDecoder.decode(-126780192, -2114600575, -1905228008, new byte[]{}));
				webView.setURL((String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 2077656821, 1162071199, 791550736, -766180933)).invoke(builder));
			}
			
		} catch (Throwable t) {
			// onSelected declares no checked exceptions, so failures of the reflective calls are
			// rethrown unchanged through sneakyThrow.
			throw sneakyThrow(t);
		}
		
	}
}
