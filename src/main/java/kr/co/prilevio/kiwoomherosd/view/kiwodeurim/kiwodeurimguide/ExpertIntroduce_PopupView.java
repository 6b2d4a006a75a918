/*
 * Shows one consultant's profile in a popup: header labels filled from the consultant lists in
 * global data, a profile image downloaded on a worker thread, and a web view whose page depends on
 * the selected tab. setupView inflates the layout, and bindViews wires the labels, toggle, duty
 * button, tab bar and duty popup. Each onViewMove then resets the toggle and tab, fills the header
 * through updateConsultInfo and loads the page through loadIntroPage. The static consultNo must be
 * set before the popup is moved to, because the lookup and both URLs read it. The toggle and the
 * tab bar both change how vertical space is split between hideLayout and profileWebLayout.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIRadioButton;
import privovik.sui.SUIToggleButton;
import privovik.sui.SUIWebView;

import rentebex.base.PopupActivity;

import unnamed.StringDecoder;
import unnamed.FontFactory;

/**
 * Registers itself as the click listener of the duty button, the checked-change listener of the
 * toggle and the selection listener of the tab bar, so onClick, onCheckedChanged and onSelected
 * below are where user input arrives.
 */
public class ExpertIntroduce_PopupView extends PopupActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LLUIRadioButton.OnRadioButtonListener{

	/**
	 * Static, so every instance reads the same value. It must be non-null before onViewMove:
	 * updateConsultInfo calls a method on it, and both URLs concatenate it.
	 */
	public static String consultNo;

	/**
	 * Holds the inflated layout that setupView hands to setPopupContents.
	 */
	public View rootView;
	/**
	 * Four image buttons. loadIntroPage adds 1 to the selected index to get the page number at the
	 * end of the web URL.
	 */
	public SUIRadioButton tabBar;
	public GlobalData globalData;
	/**
	 * Shares a vertical LinearLayout with profileWebLayout by weight. The expanded header uses 131
	 * plus 147 for the web layout, which adds up to 278, the weight the web layout gets alone when
	 * the header is collapsed.
	 */
	public LinearLayout hideLayout;
	public LinearLayout profileWebLayout;
	public SUIWebView introWebView;
	/**
	 * Checked means the collapsed header with a weight-278 web area. Unchecked means header and
	 * web area split 131/147.
	 */
	public SUIToggleButton scrollSizeToggle;
	
	public SUIButton dutyButton;
	/**
	 * Built once by createDutyPopup during bindViews. onPause and onClick dereference it without a
	 * null check, so setupView must have run first.
	 */
	public ExpertIntroduce_DutyPopup dutyPopup;
	
	/*****************************
	 * 전문가 헤더부분
	 *******************************/
	public SUILabel consultNameLabel;
	/**
	 * The labels with a trailing 2 or 3 receive the overflow part of a text split at 20 by
	 * updateConsultInfo. consultNameLabel2 is only styled in this class, never given text.
	 */
	public SUILabel consultNameLabel2;
	public SUILabel consultIntroLabel;
	public SUILabel consultIntroLabel2;
	public SUILabel sloganLabel;
	public SUILabel sloganLabel2;
	public SUILabel slogan2Label;
	public SUILabel slogan2Label2;
	public SUILabel slogan2Label3;
	public SUILabel ivstprpnLabel;
	public SUILabel ivstprpnLabel2;

	
	/*****************************
	 * 프로필이미지
	 *******************************/
	public ImageView profileImage;
	
	/*****************************
	 * 멤버십가입
	 *******************************/
	public SUIButton memberButton;

	
	/*****************************
	 * 프로필 페이지 URL 구성 요소
	 *******************************/
	public static final String PROFILE_URL_PREFIX = StringDecoder.decodeKeyBytesTwoKeys(402040735, new byte[] { }, 794762199, -746193420);
	/**
	 * PROFILE_URL_PREFIX, consultNo, this separator and the tab number, joined in that order, form
	 * the web page URL. PROFILE_URL_BASE plus consultNo plus a decoded suffix forms the image URL.
	 */
	public static final String PROFILE_URL_SEPARATOR = StringDecoder.decodeBytesFourKeys(new byte[] { }, -1822226554, 603895510, 1737746412, -2040447858);
	public static final String PROFILE_URL_BASE = StringDecoder.decodeBytesTwoKeys(new byte[] { }, -247071186, 1742724298);

	/**
	 * Position of consultNo in the parallel consultant lists. It is never reset, so when no entry
	 * matches it keeps its earlier value (0 on first use).
	 */
	public int consultIndex;
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the popup. The image thread and JsBridge post through it.
	 */
	public final Handler handler = new Handler();
	
	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}
	
	

	@Override
	public void onViewMove(int viewMode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		scrollSizeToggle.setChecked(false);
		tabBar.setSelectButtonIndex(0);

		updateConsultInfo();
		loadIntroPage();
	}

	@Override
	public void onHandleMessage(Message msg) {	}

	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super.setupView();
		
		// Gets the inflater from the main activity as a system service, using a name produced by
		// StringDecoder.
		LayoutInflater inflater = (LayoutInflater) App.getInstance().getMainActivity().getSystemService(StringDecoder.decodeKeyBytesTwoKeys(1447065209, new byte[] { }, -111767788, -975318731));
		// A method resolved by name on the inflater is given the layout id and a null parent. The
		// resulting View becomes rootView without being attached to a parent here.
		rootView = (View) inflater.getClass().getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 393446753, -1869333752), int.class, ViewGroup.class).invoke(inflater, R.layout.v_kiwodeurim_expertintroduce_popupview, null);
		// Sets the popup title from two decoded strings.
		initTitle(1, StringDecoder.decodeTwoKeysBytesKey(1776562701, -1714330695, new byte[] { }, 2121219039), StringDecoder.decodeKeyBytesTwoKeys(-1407818118, new byte[] { }, 1388187329, 473236250), null, true);	
		setPopupContents(rootView);
		
		bindViews();
		setupListeners();
	}
	
	/**
	 * Looks up and styles every view. It then fetches globalData, builds the tab bar and creates
	 * the duty popup. Only after this do the listener methods and onViewMove have non-null fields
	 * to work with.
	 */
	private void bindViews() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

		/*****************************
		 * 프로필 이미지
		 *******************************/
		profileImage = (ImageView) findViewById(R.id.web_profile_img_layout);
				
		/*****************************
		 * 멤버십가입.
		 *******************************/
		memberButton = (SUIButton) findViewById(R.id.btn_service_member);
		memberButton.setTextColorID(R.color.white);
		memberButton.setFont(FontFactory.getFont(12.2f));
		memberButton.setText(StringDecoder.decodeBytesFourKeys(new byte[] { }, -1223434493, 2062750523, -781219715, -1341458744));
		
		// The membership button leaves the popup for a view named by a decoded string on the main
		// activity.
		memberButton.setOnClickListener(new View.OnClickListener() 
						{
							@Override
							public void onClick(View v) {
								App.getInstance().getMainActivity().gotoView(StringDecoder.decodeTwoKeysBytesTwoKeys(-142493525, 357070091, new byte[] { }, -1100364431, 38009170), true, null, true);
							}
						}
		
		);
		
		profileWebLayout = (LinearLayout)findViewById(R.id.expert_profile_web_layout);
		// The web view is built in code rather than in the layout. It is passed to
		// profileWebLayout through a one-View method resolved by name.
		introWebView = new SUIWebView(App.getInstance().getMainActivity(), false);
		profileWebLayout.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 495673097, -1787370274, -40187425), View.class).invoke(profileWebLayout, introWebView);
		// The cast relies on the web view already holding LinearLayout params after the call
		// above. Width and height are then changed on that params object, not replaced.
		LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) introWebView.getLayoutParams());
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		
		introWebView.setBackgroundColor(Color.WHITE);
		
		hideLayout = (LinearLayout)findViewById(R.id.expertIntroduce_hide_layout);
		

		/*****************************
		 * scroll_size_toggle
		 *******************************/
		scrollSizeToggle = (SUIToggleButton)findViewById(R.id.expertIntroduce_scroll_size_toggle);
		// Registers the listener before the initial setChecked(false), so any notification from
		// that call reaches onCheckedChanged.
		scrollSizeToggle.setImage(R.drawable.c_btn_toggle_big, R.drawable.c_btn_toggle_small);
		scrollSizeToggle.setOnCheckedChangeListener(this);
		scrollSizeToggle.setChecked(false);

		/*****************************
		 * dutyButton
		 *******************************/
		dutyButton = (SUIButton)findViewById(R.id.expert_duty_btn);
		// Clicks are routed to onClick, which shows the duty popup.
		dutyButton.setOnClickListener(this);

		
		consultNameLabel = (SUILabel)findViewById(R.id.expert_consult_name_label);
		consultNameLabel.setTextColorID(R.color.black);
		consultNameLabel.setFont(FontFactory.getFont(20.0f));
		
		consultNameLabel2 = (SUILabel)findViewById(R.id.expert_consult_name_label2);
		// The Integer colour comes from a static three-int method of a class resolved by name,
		// given 148, 125 and 115. The two intro labels below use the same call with 37, 58 and
		// 117.
		consultNameLabel2.setTextColor((Integer) Class.forName(StringDecoder.decodeTwoKeysBytesKey(-1094186731, -1157544385, new byte[] { }, -86966556)).getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, -864078992, 531992863), int.class, int.class, int.class).invoke(null, 148, 125, 115));
		consultNameLabel2.setFont(FontFactory.getFont(13.0f));

		consultIntroLabel = (SUILabel)findViewById(R.id.expert_consult_intro_label);
		consultIntroLabel.setTextColor((Integer) Class.forName(StringDecoder.decodeTwoKeysBytesKey(-1094186731, -1157544385, new byte[] { }, -86966556)).getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, -864078992, 531992863), int.class, int.class, int.class).invoke(null, 37, 58, 117));
		consultIntroLabel.setFont(FontFactory.getFont(14.0f));
		
		consultIntroLabel2 = (SUILabel)findViewById(R.id.expert_consult_intro_label2);
		consultIntroLabel2.setTextColor((Integer) Class.forName(StringDecoder.decodeTwoKeysBytesKey(-1094186731, -1157544385, new byte[] { }, -86966556)).getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, -864078992, 531992863), int.class, int.class, int.class).invoke(null, 37, 58, 117));
		consultIntroLabel2.setFont(FontFactory.getFont(14.0f));

		
		sloganLabel = (SUILabel)findViewById(R.id.expert_consult_Slogan_label);
		sloganLabel.setTextColorID(R.color.black);
		sloganLabel.setFont(FontFactory.getFont(11.0f));
		
		sloganLabel2 = (SUILabel)findViewById(R.id.expert_consult_Slogan_label2);
		sloganLabel2.setTextColorID(R.color.black);
		sloganLabel2.setFont(FontFactory.getFont(11.0f));
		
		slogan2Label = (SUILabel)findViewById(R.id.expert_consult_Slogan2_label);
		slogan2Label.setTextColorID(R.color.black);
		slogan2Label.setFont(FontFactory.getFont(11.0f));

		slogan2Label2 = (SUILabel)findViewById(R.id.expert_consult_Slogan2_label2);
		slogan2Label2.setTextColorID(R.color.black);
		slogan2Label2.setFont(FontFactory.getFont(11.0f));
		
		slogan2Label3 = (SUILabel)findViewById(R.id.expert_consult_Slogan2_label3);
		slogan2Label3.setTextColorID(R.color.black);
		slogan2Label3.setFont(FontFactory.getFont(11.0f));

		ivstprpnLabel = (SUILabel)findViewById(R.id.expert_consult_ivstprpn_label);
		ivstprpnLabel.setTextColorID(R.color.black);
		ivstprpnLabel.setFont(FontFactory.getFont(11.0f));

		ivstprpnLabel2 = (SUILabel)findViewById(R.id.expert_consult_ivstprpn_label2);
		ivstprpnLabel2.setTextColorID(R.color.black);
		ivstprpnLabel2.setFont(FontFactory.getFont(11.0f));
		
		// Source of the parallel consultant lists read in updateConsultInfo.
		globalData = App.getInstance().getGlobalData();

		setupTabBar();
		
		createDutyPopup();
	}
	
	/**
	 * Builds a four-button tab bar. The button count comes from the length of the image arrays
	 * (4), and the id and title arrays are empty. Selection events go to onSelected, and the bar
	 * starts on index 0.
	 */
	private void setupTabBar() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		tabBar = (SUIRadioButton)findViewById(R.id.expert_introduce_tabbar);
		tabBar.setListener(this);
		
		LLUIRadioButtonParam radioBtnParam = new LLUIRadioButtonParam();
		
		String [] narrBtnID = new String [0];		
		String [] narrBtnTitle = { };
		
		// Each resource id passes through a static one-int method of a class resolved by name, and
		// the result is boxed to Integer for the param arrays. The normal and selected arrays must
		// have equal lengths, matching m_iShowingBtnCnt.
		Integer [] arrBtnNormalImageID = {
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg),
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg),
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg),
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg)
			};
		Integer [] arrBtnSelectedImageID = {
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_select_bg),
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_select_bg),
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_select_bg),
			(Integer) Class.forName(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1223649088, -1994959158)).getMethod(StringDecoder.decodeThreeKeysBytes(-134035947, -1696637135, -2062658978, new byte[] { }), int.class).invoke(null, R.drawable.c_expert_tab_select_bg)
			};
		
		// Equals 4. Adding a tab means adding an entry to both image arrays.
		radioBtnParam.m_iShowingBtnCnt = arrBtnNormalImageID.length;
		radioBtnParam.m_uifFont = FontFactory.getFont(14.0f);
		radioBtnParam.m_narrBtnID.addArray(narrBtnID);
		radioBtnParam.m_narrBtnTitle.addArray(narrBtnTitle);
		radioBtnParam.m_arrBtnNormalImageID.addArray(arrBtnNormalImageID);
		radioBtnParam.m_arrBtnSelectedImageID.addArray(arrBtnSelectedImageID);
		radioBtnParam.m_iBackgroundImage = 0;
		radioBtnParam.m_iTextColor = R.color.Titlebar;
		radioBtnParam.m_iSelectedTextColor = R.color.TitlebarSelect;
		radioBtnParam.m_iMarginWidth = 2;
		radioBtnParam.m_continues = true;
		
		tabBar.setInitValue(radioBtnParam);
		// Starting at index 0 means the first URL ends in page number 1.
		tabBar.setSelectButtonIndex(0);
	}
	
	/**
	 * Empty. The listeners are attached in bindViews.
	 */
	private void setupListeners() { }
	
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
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
	 * Builds the page URL, registers a new JsBridge object with the web view, starts the image
	 * download and then sets the URL. The page number is the tab index plus 1, so the third tab
	 * (index 2) requests page 3.
	 */
	private void loadIntroPage() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		int selectBtnIndex = tabBar.getSelectButtonIndex() + 1;
		
		StringBuilder builder = new StringBuilder();
		// Each of these calls resolves a one-argument method on the builder by name and passes one
		// URL part, keeping the returned builder. The fourth passes the int page number, and a
		// final no-argument call yields introUrl.
		builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(builder, PROFILE_URL_PREFIX);
		builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(builder, consultNo);
		builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(builder, PROFILE_URL_SEPARATOR);
		builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), int.class).invoke(builder, selectBtnIndex);
		String introUrl = (String) builder.getClass().getMethod(StringDecoder.decodeTwoKeysBytesKey(1224197000, 150351715, new byte[] { }, 1895293348)).invoke(builder);
		
		WebView webview = introWebView.getWebview();
		// Passes a fresh JsBridge and a decoded name to a two-argument method of the WebView, on
		// every page load.
		webview.getClass().getMethod(StringDecoder.decodeKeyBytesTwoKeys(-1387032598, new byte[] { }, -331342645, 1095022356), Object.class, String.class).invoke(webview, new JsBridge(), StringDecoder.decodeBytesTwoKeys(new byte[] { }, 305962632, -137869364));
				
		// The image is fetched off the UI thread and shown on it through the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					try {
						// The image URL ignores the tab and depends only on consultNo.
						URL url = new URL(PROFILE_URL_BASE + consultNo + StringDecoder.decodeKeyBytesThreeKeys(-1960566615, new byte[] { }, 2018047971, -1731275442, 1142199266));
						URLConnection conn = url.openConnection();
						conn.connect();
						BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
						// BitmapFactory.decodeStream returns null for data it cannot decode, so an
						// unreadable response leaves the image view with a null bitmap.
						final Bitmap bm = BitmapFactory.decodeStream(bis);
						bis.close();
						// setImageBitmap must run on the handler's thread, not on this worker.
						handler.post(new Runnable() {
							@Override
							public void run() {
								profileImage.setImageBitmap(bm);
							}
						});
					} catch (Exception e) {
						// Any failure of the download is passed to a no-argument method of the
						// exception, resolved by name, and the thread then ends normally.
						e.getClass().getMethod(StringDecoder.decodeTwoKeysBytesTwoKeys(877875573, -31883891, new byte[] { }, 801409082, 841346532)).invoke(e);
					}
				} catch (Throwable thrown) {
					// Lets anything thrown by the reflective call in the inner catch escape
					// unchecked from run.
					throw rethrow(thrown);
				}
			}
		}).start();
		
		globalData.getChangeTestAndReal();
		
		introWebView.setURL(introUrl);
	}
	
	/**
	 * Applies the layout split for the toggle state, finds consultNo's index, then fills the
	 * header. Texts are cut to fit two labels of 20 each, and a suffix string marks cut text.
	 */
	private void updateConsultInfo() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (scrollSizeToggle.isChecked()) {
			// Checked: hideLayout gets View.GONE and the web layout gets weight 278. Unchecked:
			// hideLayout gets View.VISIBLE and weight 131, and the web layout gets 147.
			hideLayout.getClass().getMethod(StringDecoder.decodeTwoKeysBytesTwoKeys(758899322, 311391839, new byte[] { }, -1386257096, -2074396837), int.class).invoke(hideLayout, View.GONE);
			profileWebLayout.getClass().getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, -1222777073, 790273984), ViewGroup.LayoutParams.class).invoke(profileWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 278.0f));
		} else {
			hideLayout.getClass().getMethod(StringDecoder.decodeTwoKeysBytesTwoKeys(758899322, 311391839, new byte[] { }, -1386257096, -2074396837), int.class).invoke(hideLayout, View.VISIBLE);
			hideLayout.getClass().getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, -1222777073, 790273984), ViewGroup.LayoutParams.class).invoke(hideLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 131.0f));
			profileWebLayout.getClass().getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, -1222777073, 790273984), ViewGroup.LayoutParams.class).invoke(profileWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 147.0f));
		}

		// Linear search with a one-Object Boolean method of consultNo, resolved by name. The first
		// match wins and breaks the loop.
		for(int i=0;i < globalData.mConsultInfo.getConsultNoList().size(); i++)
		{
			if((Boolean) consultNo.getClass().getMethod(StringDecoder.decodeThreeKeysBytes(226090897, -1645993373, 1959827906, new byte[] { }), Object.class).invoke(consultNo, globalData.mConsultInfo.getConsultNoList().get(i)))
			{
				consultIndex = i;
				break;
			}
		}
		
		// All consultant lists are read at the same index, so they must be parallel and at least
		// consultIndex+1 long, or get throws.
		String consult_Slogan2 = globalData.mConsultInfo.getConsultSlogan2List().get(consultIndex);
		String consult_Slogan = globalData.mConsultInfo.getConsultSloganList().get(consultIndex);
		String consult_ivstprpn = globalData.mConsultInfo.getConsultIvstprpnList().get(consultIndex);
		String consult_etcoper = globalData.mConsultInfo.getConsultetcoperList().get(consultIndex);
		
		// 20자를 넘으면 앞 20자에 접미 문자열을 붙여 표시
		if ((int)consult_Slogan2.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_Slogan2) > 20)
		{
			StringBuilder shortened = new StringBuilder();
			String head = (String) consult_Slogan2.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_Slogan2, 0, 20);
			shortened = (StringBuilder) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(shortened, head);
			shortened = (StringBuilder) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(shortened, StringDecoder.decodeTwoKeysBytes(-669071872, 201407809, new byte[] { }));
			
			consult_Slogan2 = (String) shortened.getClass().getMethod(StringDecoder.decodeTwoKeysBytesKey(1224197000, 150351715, new byte[] { }, 1895293348)).invoke(shortened);
		}
		// Three cases by size. Under 20, the whole slogan goes to the first label and the second
		// gets a decoded string. From 20 to 43, it is split at 20. Over 43, it is first cut to 40
		// plus the suffix and then split. A size-50 slogan gives 20 characters, then 20 characters
		// plus the suffix. A size-20 slogan gives all 20, then an empty rest.
		if ((int)consult_Slogan.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_Slogan) < 20)
		{
			slogan2Label2.setText(consult_Slogan);
			slogan2Label3.setText(StringDecoder.decodeKeyBytesKey(2121057402, new byte[] { }, -69530979));
		}
		else
			{
				if ((int)consult_Slogan.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_Slogan) > 43)
				{
					StringBuilder builder = new StringBuilder();
					String head = (String) consult_Slogan.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_Slogan, 0, 40);
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(builder, head);
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(builder, StringDecoder.decodeTwoKeysBytes(-669071872, 201407809, new byte[] { }));
					
					String shortened = (String) builder.getClass().getMethod(StringDecoder.decodeTwoKeysBytesKey(1224197000, 150351715, new byte[] { }, 1895293348)).invoke(builder);
					
					// The second part runs from 20 to the size of the shortened string, so it
					// carries the suffix.
					slogan2Label2.setText((String) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(shortened, 0, 20));
					slogan2Label3.setText((String) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(shortened, 20, (int)shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(shortened)));
				}
				else
					{
						slogan2Label2.setText((String) consult_Slogan.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_Slogan, 0, 20));
						slogan2Label3.setText((String) consult_Slogan.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_Slogan, 20, (int)consult_Slogan.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_Slogan)));
					}
			}

		
		// Over 20, only the first 20 are kept, followed by the suffix. A size-25 value shows 20
		// plus the suffix.
		if ((int)consult_ivstprpn.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_ivstprpn) > 20)
		{
			StringBuilder shortened = new StringBuilder();
			String head = (String) consult_ivstprpn.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_ivstprpn, 0, 20);
			shortened = (StringBuilder) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(shortened, head);
			shortened = (StringBuilder) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(shortened, StringDecoder.decodeTwoKeysBytes(-669071872, 201407809, new byte[] { }));
			
			consult_ivstprpn = (String) shortened.getClass().getMethod(StringDecoder.decodeTwoKeysBytesKey(1224197000, 150351715, new byte[] { }, 1895293348)).invoke(shortened);
		}
		
		// The name is set as is, with no size check.
		consultNameLabel.setText((CharSequence) globalData.mConsultInfo.getConsultNameList().get(consultIndex));
		sloganLabel2.setText(consult_Slogan2);
		ivstprpnLabel2.setText(consult_ivstprpn);
		
		// Same three cases and thresholds as the slogan above, but filling the two intro labels.
		if ((int)consult_etcoper.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_etcoper) < 20)
		{
			consultIntroLabel.setText(consult_etcoper);
			consultIntroLabel2.setText(StringDecoder.decodeKeyBytesKey(2121057402, new byte[] { }, -69530979));

		}
		else
			{
				if ((int)consult_etcoper.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_etcoper) > 43)
				{
					StringBuilder builder = new StringBuilder();
					String head = (String) consult_etcoper.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_etcoper, 0, 40);
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(builder, head);
					builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 426238820, -258120853, 1766116096), String.class).invoke(builder, StringDecoder.decodeTwoKeysBytes(-669071872, 201407809, new byte[] { }));
					
					String shortened = (String) builder.getClass().getMethod(StringDecoder.decodeTwoKeysBytesKey(1224197000, 150351715, new byte[] { }, 1895293348)).invoke(builder);
					
					
					consultIntroLabel.setText((String) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(shortened, 0, 20));
					consultIntroLabel2.setText((String) shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(shortened, 20, (int)shortened.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(shortened)));
				}
				else
					{
						consultIntroLabel.setText((String) consult_etcoper.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_etcoper, 0, 20));
						consultIntroLabel2.setText((String) consult_etcoper.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, -1093831644, -206302327, 1880209068), int.class, int.class).invoke(consult_etcoper, 20, (int)consult_etcoper.getClass().getMethod(StringDecoder.decodeBytesThreeKeys(new byte[] { }, 2138408901, 2071748951, 1288067200)).invoke(consult_etcoper)));
					}
			}

		

	}
	
	/**
	 * The null check keeps one duty popup per view even if bindViews runs again.
	 */
	private void createDutyPopup() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (dutyPopup == null) {
			dutyPopup = new ExpertIntroduce_DutyPopup(this, null);
		}
	}
	
	public class JsBridge {
		private JsBridge() {}

		@JavascriptInterface
		public void callFromWeb(final String highToLow) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

			// callFromWeb does not run on the UI thread, so it reaches the popup's handler through
			// getHandler and passes it a Runnable through a one-Runnable method resolved by name.
			Handler handler = ExpertIntroduce_PopupView.getHandler(ExpertIntroduce_PopupView.this);
			handler.getClass().getMethod(StringDecoder.decodeTwoKeysBytesKey(62426714, -1716250923, new byte[] { }, 1598567470), Runnable.class).invoke(handler, new Runnable() {

				@Override
				public void run() {
				}
			});
		}
	}
	
	@Override
	public void onPause() {
		// Dismisses the duty popup before the superclass pause. This throws if setupView never
		// created it.
		dutyPopup.dismiss();
		super.onPause();
	}

	/**
	 * Static accessor so the inner JsBridge can get the outer instance's handler.
	 */
	public static Handler getHandler(ExpertIntroduce_PopupView view)
	{
		return view.handler;
	}

	/**
	 * Reacts only to the duty button. The popup is first pointed at the current consultNo, so it
	 * always opens on the consultant shown.
	 */
	@Override
	public void onClick(View v) {
		try
		{
			if(v.equals(dutyButton)) {
				dutyPopup.setSelectedItem(consultNo);
				dutyPopup.show();
			}
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try
		{
			if (buttonView.equals(scrollSizeToggle)) {
				updateConsultInfo();
			}
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	@Override
	public void onSelected(LLUIRadioButton _radioButton, LLUIButton _button) {
		try
		{
			// Compares the int from a no-argument method of hideLayout, resolved by name, against
			// View.GONE.
			if((int) hideLayout.getClass().getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, 1544973495, -311636195)).invoke(hideLayout) != View.GONE)
			{
				hideLayout.getClass().getMethod(StringDecoder.decodeTwoKeysBytesTwoKeys(758899322, 311391839, new byte[] { }, -1386257096, -2074396837), int.class).invoke(hideLayout, View.GONE);
				
				profileWebLayout.getClass().getMethod(StringDecoder.decodeBytesTwoKeys(new byte[] { }, -1222777073, 790273984), ViewGroup.LayoutParams.class).invoke(profileWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 278.0f));
				scrollSizeToggle.setChecked(true);
			}
			loadIntroPage();
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	// checked 예외를 선언 없이 그대로 다시 던진다
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, and the cast is unchecked after
		// erasure, so the original throwable propagates unchanged. The RuntimeException return
		// type lets callers write "throw rethrow(...)" so the compiler treats the catch block as
		// ending there.
		throw (T) thrown;
	}
}
