/*
 * Shows a stock's detail popup, either anchored to a list row or next to a chart cell, and passes
 * the user's button choice back to the caller. The list path runs through onShow: the code is
 * classified into a style, then setScreendata measures the tapped row on screen, setData fills the
 * labels from the app's MTSService, and setScreenPosition places the background above or below the
 * row before the popup is shown. The chart path, onShowForChartType, sizes four spacer views
 * around the cell and places a smaller popup beside or over it. Button clicks are turned into a
 * link type and handed to the listener together with the current code. State shared between these
 * steps is the current code, style, popup type and an optional title.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import raltavio.datamanager.MTSService;

import unnamed.NumberFormatter;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;

/**
 * A LinearLayout that inflates its own layout, wraps itself in a transparent user-defined SUIPopup
 * and is its own click listener for every button it wires up, plus the back layout.
 */
public class HLUIJongmokSangse extends LinearLayout implements View.OnClickListener {

	/**
	 * Callback through which the popup reports which link button was pressed.
	 */
	public interface OnJongmokSangseListener {
		/**
		 * _style is one of the LINK_TYPE_* values, or -1 when the back layout was tapped;
		 * _jongmokCode is the code the popup was last shown for.
		 */
		void onClickBtn(int _style, String _jongmokCode);
	}

	/**
	 * Popup variants stored in m_iType; setScreenPosition uses it to pick the background height
	 * and setType uses it to toggle the memo or chart views.
	 */
	public static final int TYPE_POPUP_JONGMOK = 0;
	public static final int TYPE_POPUP_GWANSIM = 1;
	public static final int TYPE_POPUP_CHART = 2;
	
	/**
	 * Values passed as the first argument of onClickBtn; the main buttons and the chart-layout
	 * buttons map to the same four non-memo values.
	 */
	public static final int LINK_TYPE_MEMO = 0;// 메모보기
	public static final int LINK_TYPE_HOGA = 1;// 호가창
	public static final int LINK_TYPE_CHART = 2;// 차트
	public static final int LINK_TYPE_MAESU = 3;// 매수
	public static final int LINK_TYPE_MAEDO = 4;// 매도

	/**
	 * Values for m_iJongmokStyle, which select both the branch in setData and the background
	 * drawable in setScreenPosition; onShow maps getJongmokType results 0 to 5 onto them, with 4
	 * and 5 both becoming STYLE_ETN.
	 */
	public static final int STYLE_KOSPI = 0;// 코스피 일반주식
	public static final int STYLE_KOSDAQ = 1;// 코스닥 일반주식
	public static final int STYLE_ELW = 2;// ELW
	public static final int STYLE_ETF = 3;// ETF
	public static final int STYLE_FO = 4;// FO
	public static final int STYLE_ETN = 5;// ETN

	/**
	 * Unscaled background heights; each is passed through DisplayScale.scaleYPixel before use, and
	 * HEIGHT_JONGMOK also sizes the back layout in initConversion.
	 */
	public static final int HEIGHT_JONGMOK = 279;
	public static final int HEIGHT_GWANSIM = 239;
	public static final int HEIGHT_FO = 199;

	/**
	 * Optional; when null, onClick still runs but neither notifies anyone nor closes the popup.
	 */
	public OnJongmokSangseListener m_Listener;
	/**
	 * Created once in initControls with this view as its content, so show and close on it show and
	 * hide the whole component.
	 */
	public SUIPopup m_PopupWindow;

	/**
	 * Container for the list-row popup; onShowForChartType and setType with TYPE_POPUP_CHART hide
	 * it in favour of m_LayoutChart.
	 */
	public RelativeLayout m_LayoutMain;
	/**
	 * Spacer whose height is set to the row's top coordinate so the content below it starts at the
	 * row.
	 */
	public View m_ViewFocusTop;
	/**
	 * Area covering the tapped row; its top margin and height are the clipped row position and
	 * height from setScreendata.
	 */
	public View m_ViewFocus;
	/**
	 * Detail panel background; its height, top margin and drawable are chosen in
	 * setScreenPosition, and tapping it reaches onClick with style -1.
	 */
	public LinearLayout m_LayoutBack;
	public View m_ViewTopMargin;
	public View m_ViewBottomMargin;
	public LinearLayout m_LayoutTitle;
	public LinearLayout m_LayoutText1;
	public LinearLayout m_LayoutText2;
	public LinearLayout m_LayoutMemo;
	public LinearLayout m_LayoutBtn;

	public SUILabel m_Title;
	public SUIButton m_BtnMemo;
	public SUILabel m_TextView1;
	public SUILabel m_TextView2;
	public SUILabel m_TextView3;
	public SUILabel m_TextView4;
	public SUILabel m_TextView5;
	public SUILabel m_TextView6;
	public SUILabel m_TextView7;
	public SUILabel m_TextView8;
	public SUILabel m_TextViewMemo;
	public SUIButton m_BtnHoga;
	public SUIButton m_BtnChart;
	public SUIButton m_BtnMaesu;
	public SUIButton m_BtnMaedo;

	/**
	 * Code of the stock currently shown; set by each onShow variant before any layout or data
	 * work, and sent back through the listener.
	 */
	public String m_JongmokCode;
	/**
	 * Title text used only by the STYLE_FO branch of setData.
	 */
	public String m_strTitle;
	/**
	 * Starts at -1, which matches no branch in setData, until an onShow variant assigns a style.
	 */
	public int m_iJongmokStyle;
	/**
	 * Chosen in initControls from the constructor flag and replaceable through setType.
	 */
	public int m_iType;

	/**
	 * Container for the chart-cell variant; hidden in initControls and shown by
	 * onShowForChartType.
	 */
	public RelativeLayout m_LayoutChart;
	public View m_ViewChartFocus;
	public View m_ViewChartTop;
	public View m_ViewChartLeft;
	public View m_ViewChartRight;
	public View m_ViewChartBottom;
	public LinearLayout m_LayoutChartPopup;

	public SUILabel m_ChartTitle;
	public SUIButton m_BtnChartHoga;
	public SUIButton m_BtnChartChart;
	public SUIButton m_BtnChartMaesu;
	public SUIButton m_BtnChartMaedo;

	/**
	 * Created lazily on the first memo-button tap and reused afterwards.
	 */
	public HLUIJongmokMemo m_JongmokMemo;

	/**
	 * Inflates the shared layout into this view and initialises it with the non-gwansim flag.
	 */
	public HLUIJongmokSangse(Context context)
	{
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(1832334574, -1784733374, new byte[]{}));
		inflater.inflate(R.layout.c_hluijongmoksangse, this);
		initControls(false);
	}

	/**
	 * Inflation constructor; behaves like the single-argument one, with the memo views hidden.
	 */
	public HLUIJongmokSangse(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(1832334574, -1784733374, new byte[]{}));
		inflater.inflate(R.layout.c_hluijongmoksangse, this);
		initControls(false);
	}

	/**
	 * Lets the caller choose the memo behaviour at construction time through _isGwansim.
	 */
	public HLUIJongmokSangse(Context context, boolean _isGwansim)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(1832334574, -1784733374, new byte[]{}));
		inflater.inflate(R.layout.c_hluijongmoksangse, this);
		initControls(_isGwansim);
	}

	/**
	 * Looks up every child view, wires click listeners and fonts, sets the initial type and memo
	 * visibility, builds the popup and finally applies screen scaling; all later methods rely on
	 * these references being non-null.
	 */
	private void initControls(boolean _isGwansim)
	{
		m_LayoutMain = (RelativeLayout)findViewById(R.id.jongmoksangse_main_layout);
		m_ViewFocusTop = findViewById(R.id.jongmoksangse_focustop);
		m_ViewFocus = findViewById(R.id.jongmoksangse_focus);

		m_LayoutBack = (LinearLayout)findViewById(R.id.jongmoksangse_back_layout);
		// The back layout is wired to onClick so a tap on it reaches the listener with style -1.
		m_LayoutBack.setOnClickListener(this);

		m_ViewTopMargin = findViewById(R.id.jongmoksangse_topmargin_view);
		m_ViewBottomMargin = findViewById(R.id.jongmoksangse_bottommargin_view);

		m_LayoutTitle = (LinearLayout)findViewById(R.id.jongmoksangse_title_layout);
		m_LayoutText1 = (LinearLayout)findViewById(R.id.jongmoksangse_text_layout1);
		// Both info rows get the same light grey-blue background; the memo row below is set to
		// white.
		m_LayoutText1.setBackgroundColor(Color.rgb(0xed, 0xf1, 0xf2));
		m_LayoutText2 = (LinearLayout)findViewById(R.id.jongmoksangse_text_layout2);
		m_LayoutText2.setBackgroundColor(Color.rgb(0xed, 0xf1, 0xf2));

		m_LayoutMemo = (LinearLayout)findViewById(R.id.jongmoksangse_memo_layout);
		m_LayoutMemo.setBackgroundColor(Color.WHITE);

		m_LayoutBtn = (LinearLayout)findViewById(R.id.jongmoksangse_btn_layout);

		m_Title = (SUILabel)findViewById(R.id.jongmoksangse_title);
		m_Title.setTextColorID(R.color.white);

		m_BtnMemo = (SUIButton)findViewById(R.id.jongmoksangse_memo_btn);
		m_BtnMemo.setOnClickListener(this);
		m_BtnMemo.setFont(FontFactory.createFont(12));

		// When the flag is set, memo visibility follows the app setting through showHideMemo;
		// otherwise the memo button and row are hidden outright.
		if (_isGwansim)
		{
			m_iType = TYPE_POPUP_JONGMOK;
			showHideMemo();
		}
		else
		{
			m_iType = TYPE_POPUP_GWANSIM;
			// 메모관련 뷰를 안보여준다.
			m_BtnMemo.setVisibility(View.GONE);
			m_LayoutMemo.setVisibility(View.GONE);
		}

		m_TextView1 = (SUILabel)findViewById(R.id.jongmoksangse_text1);
		m_TextView2 = (SUILabel)findViewById(R.id.jongmoksangse_text2);
		m_TextView3 = (SUILabel)findViewById(R.id.jongmoksangse_text3);
		m_TextView4 = (SUILabel)findViewById(R.id.jongmoksangse_text4);
		m_TextView5 = (SUILabel)findViewById(R.id.jongmoksangse_text5);
		m_TextView6 = (SUILabel)findViewById(R.id.jongmoksangse_text6);
		m_TextView7 = (SUILabel)findViewById(R.id.jongmoksangse_text7);
		m_TextView8 = (SUILabel)findViewById(R.id.jongmoksangse_text8);
		m_TextViewMemo = (SUILabel)findViewById(R.id.jongmoksangse_memo_text);
		m_TextViewMemo.setTrucate(false);// 메모를 자르지 않고 전체 보여준다

		m_BtnHoga = (SUIButton)findViewById(R.id.jongmoksangse_hoga_btn);
		m_BtnHoga.setOnClickListener(this);
		m_BtnChart = (SUIButton)findViewById(R.id.jongmoksangse_chart_btn);
		m_BtnChart.setOnClickListener(this);
		m_BtnMaesu = (SUIButton)findViewById(R.id.jongmoksangse_maesu_btn);
		m_BtnMaesu.setOnClickListener(this);
		m_BtnMaedo = (SUIButton)findViewById(R.id.jongmoksangse_maedo_btn);
		m_BtnMaedo.setOnClickListener(this);

		// The code starts as the same decoded constant that onShow compares against to reject a
		// code.
		m_JongmokCode = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
		m_iJongmokStyle = -1;
		// 차트
		m_LayoutChart = (RelativeLayout)findViewById(R.id.jongmoksangse_chart_layout);
		// The chart layout stays hidden until onShowForChartType makes it visible.
		m_LayoutChart.setVisibility(View.GONE);
		m_ViewChartFocus = findViewById(R.id.jongmoksangse_chart_back_focus);
		m_ViewChartTop = findViewById(R.id.jongmoksangse_chart_back_top);
		m_ViewChartLeft = findViewById(R.id.jongmoksangse_chart_back_left);
		m_ViewChartRight = findViewById(R.id.jongmoksangse_chart_back_right);
		m_ViewChartBottom = findViewById(R.id.jongmoksangse_chart_back_bottom);
		m_LayoutChartPopup = (LinearLayout)findViewById(R.id.jongmoksangse_chart_popup_layout);

		m_ChartTitle = (SUILabel)findViewById(R.id.jongmoksangse_chart_title);
		m_ChartTitle.setTextColorID(R.color.white);
		m_BtnChartHoga = (SUIButton)findViewById(R.id.jongmoksangse_chart_hoga_btn);
		m_BtnChartHoga.setOnClickListener(this);
		m_BtnChartChart = (SUIButton)findViewById(R.id.jongmoksangse_chart_chart_btn);
		m_BtnChartChart.setOnClickListener(this);
		m_BtnChartMaesu = (SUIButton)findViewById(R.id.jongmoksangse_chart_maesu_btn);
		m_BtnChartMaesu.setOnClickListener(this);
		m_BtnChartMaedo = (SUIButton)findViewById(R.id.jongmoksangse_chart_maedo_btn);
		m_BtnChartMaedo.setOnClickListener(this);

		// The popup is user-defined, has a fully transparent background (alpha 0) and is not moved
		// below the status bar, so placement depends only on the margins computed by this class.
		m_PopupWindow = new SUIPopup(getContext());
		m_PopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
		m_PopupWindow.setView(this);
		m_PopupWindow.setBackgroundColor(Color.argb(0, 0, 0, 0));
		m_PopupWindow.setLocationBelowStatusBarForDefine(false);

		// Scaling runs last because it needs m_LayoutBack, m_LayoutChartPopup, m_LayoutTitle and
		// m_LayoutBtn to be already looked up.
		initConversion();
	}

	/**
	 * Resizes the back panel and chart popup, and pads the title and button rows, using
	 * DisplayScale.
	 */
	private void initConversion()
	{
		int Width = JongmokUtil.getScreenWidth();
		int Height = JongmokUtil.getScreenHeight();

		// Fixed sizes are applied only when the width is not 480 and the height is not 800; the
		// title and button padding below are applied in every case.
		if (Width != 480 && Height != 800)
		{
			int scaleRight = DisplayScale.scaleXPixel(24);
			int scaleLeft = DisplayScale.scaleXPixel(15);

			ViewGroup.LayoutParams vpLayoutBack = m_LayoutBack.getLayoutParams();
			vpLayoutBack.width = DisplayScale.scaleXPixel(366);
			vpLayoutBack.height = DisplayScale.scaleYPixel(HEIGHT_JONGMOK);

			// Padding is 24 scaled pixels on the left and 15 on the right, despite the variable
			// names.
			m_LayoutBack.setPadding(scaleRight, 0, scaleLeft, 0);

			ViewGroup.LayoutParams vpChartPopup = m_LayoutChartPopup.getLayoutParams();
			vpChartPopup.width = DisplayScale.scaleXPixel(250);
			vpChartPopup.height = DisplayScale.scaleYPixel(204);
		}

		// Five scaled pixels of bottom padding go under the title; seven go above and below the
		// button row.
		int ScaleY = DisplayScale.scaleYPixel(5);
		int ScaleY2 = DisplayScale.scaleYPixel(7);

		m_LayoutTitle.setPadding(0, 0, 0, ScaleY);
		m_LayoutBtn.setPadding(0, ScaleY2, 0, ScaleY2);
	}

	/**
	 * Fills the title and the eight labels for the current m_JongmokCode according to
	 * m_iJongmokStyle. It is called from setScreendata before positioning, so the style and code
	 * must already be set.
	 */
	private void setData()
	{
		App MTSApp = App.getInstance();
		MTSService MTSService = MTSApp.getService();
		// The name is looked up once and reused as the title text in every branch except STYLE_FO.
		String JongmokName = MTSService.GetJongmokName(m_JongmokCode);

		// Both rows are made visible first, because an earlier STYLE_FO call hides them.
		m_LayoutText1.setVisibility(View.VISIBLE);
		m_LayoutText2.setVisibility(View.VISIBLE);

		// The KOSPI/KOSDAQ, ETF and ETN branches share the same pattern: a title of name plus
		// code, field 20 in label 2, field 21 or a market label in label 3, fields 11 and 13
		// combined in label 5, and field 17 in label 8.
		if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_KOSPI || m_iJongmokStyle == HLUIJongmokSangse.STYLE_KOSDAQ)
		{
			// The title is the name followed by the code, placed between two decoded separators.
			m_Title.setText(JongmokName + StringDecoder.decode(new byte[]{}, -1735170183, -625419297, 1126220363, -379512144) + m_JongmokCode + StringDecoder.decode(new byte[]{}, 841830221, 460137463, 488184201, 630144752));
			m_TextView1.setText(StringDecoder.decode(new byte[]{}, -365385332, 1324324590, 1277303292, -1953692611));
			m_TextView1.setFont(FontFactory.createFont(13));

			// GetJongmokInfo takes the field index as a string; only element 0 of the returned
			// array is read.
			String ItemArray[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(20));
			m_TextView2.setText(NumberFormatter.format(ItemArray[0], 16));
			m_TextView2.setFont(FontFactory.createFont(13));

			// Label 3 receives a decoded market text that depends on whether the style is KOSPI or
			// KOSDAQ.
			if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_KOSPI)
				m_TextView3.setText(StringDecoder.decode(new byte[]{}, -16793682, -1839107225, -2104464954));
			else if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_KOSDAQ)
				m_TextView3.setText(StringDecoder.decode(309881950, -556828819, -114384115, 1021729481, new byte[]{}));

			m_TextView3.setFont(FontFactory.createFont(13));

			// Labels 4 and 6 are hidden for these styles and shown only in the ELW branch.
			m_TextView4.setVisibility(View.GONE);

			// Change collects field 11 and then field 13. A blank field, or one equal to either of
			// the two decoded comparison strings, contributes only the default constant.
			String Change = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			String ItemArray3[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(11));

			// If field 11 is empty or equals one of the two comparison strings, nothing is wrapped
			// and label 5's font is left unchanged.
			if (ItemArray3[0].length() <= 0 || ItemArray3[0].equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)) || ItemArray3[0].equals(StringDecoder.decode(692531338, -1531806305, new byte[]{})))
			{
				Change = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			}
			else
			{
				m_TextView5.setFont(FontFactory.createFont(13));
				// A non-blank field 11 is placed between a decoded prefix and suffix.
				Change = StringDecoder.decode(-260103719, -162912760, 2010442658, new byte[]{}, 1917262695) +ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
			}

			// The same array variable is reused for field 13.
			ItemArray3 = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(13));

			if (ItemArray3[0].length() <= 0 || ItemArray3[0].equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)) || ItemArray3[0].equals(StringDecoder.decode(692531338, -1531806305, new byte[]{})))
			{
				Change += StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			}
			else
			{
				// The separator placed before field 13 depends on whether label 5 is currently
				// visible.
				if (m_TextView5.getVisibility() == View.VISIBLE)
					Change += StringDecoder.decode(-1613433575, new byte[]{}, 340652966, -1664644763, 487035675) + ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
				else
					Change += StringDecoder.decode(-142459097, 1176845582, 1369458008, new byte[]{}) + ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
			}

			m_TextView5.setText(Change);
			m_TextView6.setVisibility(View.GONE);
			m_TextView7.setText(StringDecoder.decode(-2118208587, new byte[]{}, 986415043, 1719124507, 1507561821));
			m_TextView7.setFont(FontFactory.createFont(13));

			String ItemArray4[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(17));
			// The last eight characters of field 17 are removed before formatting, so the value
			// must be at least eight characters long.
			ItemArray4[0] = ItemArray4[0].substring(0, ItemArray4[0].length() - 8);
			String Temp = NumberFormatter.format(ItemArray4[0], 1025);

			m_TextView8.setText(Temp + StringDecoder.decode(-943585633, 44520730, new byte[]{}));

			// Formatted values longer than eight characters drop to an 11.5 font so they fit the
			// label; for example, a nine-character result gets 11.5 and an eight-character one
			// gets 13.
			if (Temp.length() > 8)
				m_TextView8.setFont(FontFactory.createFont(11.5f));
			else
				m_TextView8.setFont(FontFactory.createFont(13));
		}
		else if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_ELW)
		{
			// ELW rows use a 12 font throughout, show only the name as title, and read three
			// fields from GetExElwInfo, which is keyed by the code with a decoded prefix.
			m_Title.setText(JongmokName);
			m_TextView1.setText(StringDecoder.decode(new byte[]{}, -342123201, -1045800435));
			m_TextView1.setFont(FontFactory.createFont(12));

			// ELW field 4 is shown in label 2 as returned, without formatting.
			String ItemArray[] = MTSService.GetExElwInfo(StringDecoder.decode(1415365700, 1526280853, new byte[]{31}, -1030014829) + m_JongmokCode, String.valueOf(4));
			m_TextView2.setText(ItemArray[0]);
			m_TextView2.setFont(FontFactory.createFont(12));

			m_TextView3.setText(StringDecoder.decode(-1735092944, new byte[]{}, 1629396303));
			m_TextView3.setFont(FontFactory.createFont(12));

			ItemArray = MTSService.GetExElwInfo(StringDecoder.decode(1415365700, 1526280853, new byte[]{31}, -1030014829) + m_JongmokCode, String.valueOf(5));
			m_TextView4.setVisibility(View.VISIBLE);

			// Values shorter than six characters go through formatNumber with arguments 2 and 1;
			// longer ones lose their last two characters before formatting. For example, "12345"
			// takes the first path, while "1234500" becomes "12345" and is then formatted.
			if (ItemArray[0].length() < 6)
				m_TextView4.setText(NumberFormatter.formatNumber(ItemArray[0], 2, 1));
			else
				m_TextView4.setText(NumberFormatter.format(ItemArray[0].subSequence(0, ItemArray[0].length() - 2), 1));

			m_TextView4.setFont(FontFactory.createFont(12));

			m_TextView5.setVisibility(View.VISIBLE);
			m_TextView5.setText(StringDecoder.decode(1914915462, 205176297, -900432526, 1222802323, new byte[]{}));
			m_TextView5.setFont(FontFactory.createFont(12));

			// Field 26 comes from GetJongmokInfo, not the ELW service, and is formatted with flag
			// 8192.
			ItemArray = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(26));

			m_TextView6.setVisibility(View.VISIBLE);
			m_TextView6.setText(NumberFormatter.format(ItemArray[0], 8192));
			m_TextView6.setFont(FontFactory.createFont(12));

			m_TextView7.setText(StringDecoder.decode(157520529, -659882729, 1187436239, new byte[]{}));
			m_TextView7.setFont(FontFactory.createFont(12));

			ItemArray = MTSService.GetExElwInfo(StringDecoder.decode(1415365700, 1526280853, new byte[]{31}, -1030014829) + m_JongmokCode, String.valueOf(1));
			m_TextView8.setText(ItemArray[0]);
			m_TextView8.setFont(FontFactory.createFont(12));
		}
		else if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_FO)
		{
			// FO rows show only the caller's title; both info rows are hidden, which matches the
			// shorter HEIGHT_FO background.
			m_Title.setText(m_strTitle);

			m_LayoutText1.setVisibility(View.GONE);
			m_LayoutText2.setVisibility(View.GONE);
		}
		else if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_ETF)
		{
			// Same as the stock branch, except that label 3 shows field 21 after value mapping.
			m_Title.setText(JongmokName + StringDecoder.decode(new byte[]{}, -1735170183, -625419297, 1126220363, -379512144) + m_JongmokCode + StringDecoder.decode(new byte[]{}, 841830221, 460137463, 488184201, 630144752));
			m_TextView1.setText(StringDecoder.decode(new byte[]{}, -365385332, 1324324590, 1277303292, -1953692611));
			m_TextView1.setFont(FontFactory.createFont(13));

			String ItemArray[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(20));
			m_TextView2.setText(NumberFormatter.format(ItemArray[0], 16));
			m_TextView2.setFont(FontFactory.createFont(13));

			String ItemArray2[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(21));

			// Field 21 is replaced when it equals one of four decoded values, each with its own
			// decoded replacement; any other value is shown as returned.
			if (ItemArray2[0].equals(StringDecoder.decode(-914104906, 537700013, new byte[]{-122}, 1196342483)))
				ItemArray2[0] = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			else if (ItemArray2[0].equals(StringDecoder.decode(new byte[]{}, -1406746188, 928152494, -901528572, 816780470)))
				ItemArray2[0] = StringDecoder.decode(new byte[]{}, 336213785, -1315078561, 1613255126, 1021022399);
			else if (ItemArray2[0].equals(StringDecoder.decode(1315576958, new byte[]{}, 1615748025)))
				ItemArray2[0] = StringDecoder.decode(1289250687, new byte[]{}, -1235645676, -85274161);
			else if (ItemArray2[0].equals(StringDecoder.decode(new byte[]{}, -1219217753, -770289307, -353970678, 959963171)))
				ItemArray2[0] = StringDecoder.decode(1940480759, 2099449469, -979189364, new byte[]{}, -1717214037);

			m_TextView3.setText(ItemArray2[0]);
			m_TextView3.setFont(FontFactory.createFont(13));

			m_TextView4.setVisibility(View.GONE);

			String Change = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			String ItemArray3[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(11));

			if (ItemArray3[0].length() <= 0 || ItemArray3[0].equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)) || ItemArray3[0].equals(StringDecoder.decode(692531338, -1531806305, new byte[]{})))
			{
				Change = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			}
			else
			{
				m_TextView5.setFont(FontFactory.createFont(13));
				Change = StringDecoder.decode(-260103719, -162912760, 2010442658, new byte[]{}, 1917262695) +ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
			}

			ItemArray3 = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(13));

			if (ItemArray3[0].length() <= 0 || ItemArray3[0].equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)) || ItemArray3[0].equals(StringDecoder.decode(692531338, -1531806305, new byte[]{})))
			{
				Change += StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			}
			else
			{
				if (m_TextView5.getVisibility() == View.VISIBLE)
					Change += StringDecoder.decode(-1613433575, new byte[]{}, 340652966, -1664644763, 487035675) + ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
				else
					Change += StringDecoder.decode(-142459097, 1176845582, 1369458008, new byte[]{}) + ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
			}

			m_TextView5.setText(Change);
			m_TextView6.setVisibility(View.GONE);
			m_TextView7.setText(StringDecoder.decode(-2118208587, new byte[]{}, 986415043, 1719124507, 1507561821));
			m_TextView7.setFont(FontFactory.createFont(13));

			String ItemArray4[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(17));
			ItemArray4[0] = ItemArray4[0].substring(0, ItemArray4[0].length() - 8);
			String Temp = NumberFormatter.format(ItemArray4[0], 1025);

			m_TextView8.setText(Temp + StringDecoder.decode(-943585633, 44520730, new byte[]{}));

			if (Temp.length() > 8)
				m_TextView8.setFont(FontFactory.createFont(11.5f));
			else
				m_TextView8.setFont(FontFactory.createFont(13));
		}
		else if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_ETN)
		{
			// Same field set and mapping as the ETF branch.
			m_Title.setText(JongmokName + StringDecoder.decode(new byte[]{}, -1735170183, -625419297, 1126220363, -379512144) + m_JongmokCode + StringDecoder.decode(new byte[]{}, 841830221, 460137463, 488184201, 630144752));
			m_TextView1.setText(StringDecoder.decode(new byte[]{}, -365385332, 1324324590, 1277303292, -1953692611));
			m_TextView1.setFont(FontFactory.createFont(13));

			String ItemArray[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(20));
			m_TextView2.setText(NumberFormatter.format(ItemArray[0], 16));
			m_TextView2.setFont(FontFactory.createFont(13));

			String ItemArray2[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(21));

			if (ItemArray2[0].equals(StringDecoder.decode(-914104906, 537700013, new byte[]{-122}, 1196342483)))
				ItemArray2[0] = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			else if (ItemArray2[0].equals(StringDecoder.decode(new byte[]{}, -1406746188, 928152494, -901528572, 816780470)))
				ItemArray2[0] = StringDecoder.decode(new byte[]{}, 336213785, -1315078561, 1613255126, 1021022399);
			else if (ItemArray2[0].equals(StringDecoder.decode(1315576958, new byte[]{}, 1615748025)))
				ItemArray2[0] = StringDecoder.decode(1289250687, new byte[]{}, -1235645676, -85274161);
			else if (ItemArray2[0].equals(StringDecoder.decode(new byte[]{}, -1219217753, -770289307, -353970678, 959963171)))
				ItemArray2[0] = StringDecoder.decode(1940480759, 2099449469, -979189364, new byte[]{}, -1717214037);

			m_TextView3.setText(ItemArray2[0]);
			m_TextView3.setFont(FontFactory.createFont(13));

			m_TextView4.setVisibility(View.GONE);

			String Change = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			String ItemArray3[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(11));

			if (ItemArray3[0].length() <= 0 || ItemArray3[0].equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)) || ItemArray3[0].equals(StringDecoder.decode(692531338, -1531806305, new byte[]{})))
			{
				Change = StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			}
			else
			{
				m_TextView5.setFont(FontFactory.createFont(13));
				Change = StringDecoder.decode(-260103719, -162912760, 2010442658, new byte[]{}, 1917262695) +ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
			}

			ItemArray3 = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(13));

			if (ItemArray3[0].length() <= 0 || ItemArray3[0].equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)) || ItemArray3[0].equals(StringDecoder.decode(692531338, -1531806305, new byte[]{})))
			{
				Change += StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441);
			}
			else
			{
				if (m_TextView5.getVisibility() == View.VISIBLE)
					Change += StringDecoder.decode(-1613433575, new byte[]{}, 340652966, -1664644763, 487035675) + ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
				else
					Change += StringDecoder.decode(-142459097, 1176845582, 1369458008, new byte[]{}) + ItemArray3[0]+ StringDecoder.decode(new byte[]{}, 1651560409, 689884441);
			}

			m_TextView5.setText(Change);
			m_TextView6.setVisibility(View.GONE);
			m_TextView7.setText(StringDecoder.decode(-2118208587, new byte[]{}, 986415043, 1719124507, 1507561821));
			m_TextView7.setFont(FontFactory.createFont(13));

			String ItemArray4[] = MTSService.GetJongmokInfo(m_JongmokCode, String.valueOf(17));
			ItemArray4[0] = ItemArray4[0].substring(0, ItemArray4[0].length() - 8);
			String Temp = NumberFormatter.format(ItemArray4[0], 1025);

			m_TextView8.setText(Temp + StringDecoder.decode(-943585633, 44520730, new byte[]{}));

			if (Temp.length() > 8)
				m_TextView8.setFont(FontFactory.createFont(11.5f));
			else
				m_TextView8.setFont(FontFactory.createFont(13));
		}
	}

	/**
	 * Places the detail panel directly under the row when enough screen space remains below it,
	 * and otherwise above it. Both paths size the row spacer and focus view identically.
	 */
	private void setScreenPosition(int _ItemviewHeight, int _focusTop)
	{
		RelativeLayout.LayoutParams vpViewFocusTop;
		RelativeLayout.LayoutParams vpViewFocus;
		RelativeLayout.LayoutParams vpLayoutBack;
		// 100 scaled pixels are kept in reserve beyond the panel height when deciding whether it
		// fits below the row.
		int yPixel = DisplayScale.scaleYPixel(100);
		int m_ScreenHeight = JongmokUtil.getScreenHeight();
		int Height;
		// STYLE_FO takes precedence over the popup type when choosing the height; otherwise
		// TYPE_POPUP_JONGMOK uses the taller height and any other type uses HEIGHT_GWANSIM.
		if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_FO)
			Height = DisplayScale.scaleYPixel(HEIGHT_FO);
		else if (m_iType == HLUIJongmokSangse.TYPE_POPUP_JONGMOK)
			Height = DisplayScale.scaleYPixel(HEIGHT_JONGMOK);
		else
			Height = DisplayScale.scaleYPixel(HEIGHT_GWANSIM);

		// For example, with screen height 1280, _focusTop 900, Height 279 and yPixel 100 (scale
		// 1), 380 > 379, so the panel goes below; with _focusTop 901 it goes above.
		if (m_ScreenHeight - _focusTop > Height + yPixel)
		{
			vpViewFocusTop = (RelativeLayout.LayoutParams)m_ViewFocusTop.getLayoutParams();
			vpViewFocusTop.height = _focusTop;
			m_ViewFocusTop.setLayoutParams(vpViewFocusTop);

			vpViewFocus = (RelativeLayout.LayoutParams)m_ViewFocus.getLayoutParams();
			vpViewFocus.height = _ItemviewHeight;
			vpViewFocus.topMargin = _focusTop;
			m_ViewFocus.setLayoutParams(vpViewFocus);

			vpLayoutBack = (RelativeLayout.LayoutParams)m_LayoutBack.getLayoutParams();
			vpLayoutBack.height = Height;
			// The panel starts 25 scaled pixels above the row's bottom edge so it overlaps the row
			// slightly.
			vpLayoutBack.topMargin = _focusTop + _ItemviewHeight - DisplayScale.scaleYPixel(25);
			m_LayoutBack.setLayoutParams(vpLayoutBack);

			// The drawables come in down and up variants for ELW, FO and everything else, matched
			// to whether the panel sits below or above the row.
			if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_ELW)
				m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_elw_down);
			else if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_FO)
				m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_down);
			else
				m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_jusik_down);
		}
		else
		{
			vpViewFocusTop = (RelativeLayout.LayoutParams)m_ViewFocusTop.getLayoutParams();
			vpViewFocusTop.height = _focusTop;
			m_ViewFocusTop.setLayoutParams(vpViewFocusTop);

			vpViewFocus = (RelativeLayout.LayoutParams)m_ViewFocus.getLayoutParams();
			vpViewFocus.height = _ItemviewHeight;
			vpViewFocus.topMargin = _focusTop;
			m_ViewFocus.setLayoutParams(vpViewFocus);

			vpLayoutBack = (RelativeLayout.LayoutParams)m_LayoutBack.getLayoutParams();
			// Above the row, the top margin is the row top minus the panel height plus 18 scaled
			// pixels; for example, 900 − 279 + 18 = 639 at scale 1.
			vpLayoutBack.height = Height;
			vpLayoutBack.topMargin = _focusTop + (-vpLayoutBack.height)
					+ DisplayScale.scaleYPixel(18);// 아래쪽 공간이 부족하면 종목 위쪽에 보여준다
			m_LayoutBack.setLayoutParams(vpLayoutBack);

			if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_ELW)
				m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_elw_up);
			else if (m_iJongmokStyle == HLUIJongmokSangse.STYLE_FO)
				m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_up);
			else
				m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_jusik_up);
		}
	}

	/**
	 * Converts the tapped row's position into screen coordinates, clips it to the visible part of
	 * the list, then fills the data and positions the panel, in that order.
	 */
	private void setScreendata(AdapterView<?> _parent, View _view, int _position)
	{
		int[] Location = new int[2];

		// Location[1] receives the list's top edge on screen, which is added to the child's top in
		// the list to get a screen position.
		JongmokUtil.getLocationOnScreen(Location, _parent);

		// 스크린 기준 좌표로 계산한다
		int Y1 = Location[1];
		// getChildAt is indexed by the visible child, so the adapter position is offset by the
		// first visible position.
		View child = _parent.getChildAt(_position - _parent.getFirstVisiblePosition());
		int Y2 = child.getTop();
		int Height = _parent.getHeight();
		int Height2 = _view.getHeight();

		// This is true when the child's top is negative, meaning the row is partly scrolled off
		// the top. For example, Y1=200, Y2=−30, Height2=100 gives temp=30, Height2=70 and Y2=200.
		if (Y1 + Y2 < Y1)
		{
			int temp = Y1 - (Y1 + Y2);
			Height2 -= temp;
			Y2 = Y1;
		}
		else if (Y1 + Height < Y1 + Y2 + Height2)
		{
			// Here the row runs past the list's bottom. For example, Height=500, Y2=450,
			// Height2=100 gives temp=50, Height2=50 and a screen top of Y1+450.
			int temp = (Y1 + Y2 + Height2) - (Y1 + Height);
			Height2 -= temp;
			Y2 += Y1;
		}
		else
		{
			Y2 += Y1;
		}

		// Data is filled before positioning; the style set by the caller drives both steps.
		setData();
		setScreenPosition(Height2, Y2);
	}

	/**
	 * Hides the popup if it exists; the null check matters only if the popup was never created.
	 */
	public void close()
	{
		if (m_PopupWindow != null)
			m_PopupWindow.close();
	}

	/**
	 * Maps the pressed view to a link type, opens the memo view for the memo button, then notifies
	 * the listener and closes the popup.
	 */
	@Override
	public void onClick(View _view)
	{
		// Stays -1 for a view that matches no button, such as the back layout, and that value is
		// still passed to the listener.
		int style = -1;

		if (_view == m_BtnMemo)
		{
			// The memo view is created on first use and kept for later taps.
			if (m_JongmokMemo == null)
			{
				m_JongmokMemo = new HLUIJongmokMemo(getContext());
			}
			m_JongmokMemo.onShow(1, m_JongmokCode);

			style = HLUIJongmokSangse.LINK_TYPE_MEMO;
		}
		else if (_view == m_BtnHoga)
		{
			style = HLUIJongmokSangse.LINK_TYPE_HOGA;
		}
		else if (_view == m_BtnChart)
		{
			style = HLUIJongmokSangse.LINK_TYPE_CHART;
		}
		else if (_view == m_BtnMaesu)
		{
			style = HLUIJongmokSangse.LINK_TYPE_MAESU;
		}
		else if (_view == m_BtnMaedo)
		{
			style = HLUIJongmokSangse.LINK_TYPE_MAEDO;
		}
		else if (_view == m_BtnChartHoga)
		{
			style = HLUIJongmokSangse.LINK_TYPE_HOGA;
		}
		else if (_view == m_BtnChartChart)
		{
			style = HLUIJongmokSangse.LINK_TYPE_CHART;
		}
		else if (_view == m_BtnChartMaesu)
		{
			style = HLUIJongmokSangse.LINK_TYPE_MAESU;
		}
		else if (_view == m_BtnChartMaedo)
		{
			style = HLUIJongmokSangse.LINK_TYPE_MAEDO;
		}

		// Closing happens only inside this check, so without a listener a tap leaves the popup
		// open.
		if (m_Listener != null)
		{
			m_Listener.onClickBtn(style, m_JongmokCode);
			m_PopupWindow.close();
		}
	}

	// 리스트뷰 항목 위치에 보여지도록 하기
	public void onShow(AdapterView<?> _parent, View _view, int _position, String _JongmokCode)
	{
		// Shows the popup for a list row, without a memo, after rejecting a null code or one equal
		// to the default constant. A type outside 0 to 5 leaves m_iJongmokStyle at its previous
		// value.
		m_JongmokCode = _JongmokCode;
		if (m_JongmokCode != null)
		{
			if (!_JongmokCode.equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)))
			{
				// Each listed type maps directly to a style constant; types 4 and 5 share the ETN
				// style.
				int JongmokType = JongmokUtil.getJongmokType(m_JongmokCode);
				switch (JongmokType)
				{
					// 코스피종목
					case 0:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_KOSPI;
						break;
					}
					// 코스닥종목
					case 1:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_KOSDAQ;
						break;
					}
					// ELW 종목
					case 2:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_ELW;
						break;
					}
					// ETF 종목
					case 3:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_ETF;
						break;
					}
					// ETN 종목
					case 4:
					case 5:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_ETN;
						break;
					}
				}

				// The code and style must be set before this call, because setData and
				// setScreenPosition read both.
				setScreendata(_parent, _view, _position);
				m_PopupWindow.show();
			}
		}
	}

	/**
	 * Same flow as the overload above, but also sets the memo text before showing.
	 */
	public void onShow(AdapterView<?> _parent, View _view, int _position, String _JongmokCode, String _Memo)
	{
		m_JongmokCode = _JongmokCode;
		if (m_JongmokCode != null)
		{
			if (!_JongmokCode.equals(StringDecoder.decode(555200531, new byte[]{}, 502813531, 1928596441)))
			{
				int JongmokType = JongmokUtil.getJongmokType(m_JongmokCode);
				switch (JongmokType)
				{
					// 코스피종목
					case 0:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_KOSPI;
						break;
					}
					// 코스닥종목
					case 1:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_KOSDAQ;
						break;
					}
					// ELW 종목
					case 2:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_ELW;
						break;
					}
					// ETF 종목
					case 3:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_ETF;
						break;
					}
					// ETN 종목
					case 4:
					case 5:
					{
						m_iJongmokStyle = HLUIJongmokSangse.STYLE_ETN;
						break;
					}
				}
				
				//setData안에 상세화면에 해당하는 바탕이미지를 위치,사이즈를 계산해서 구성하도록 한다
				setScreendata(_parent, _view, _position);
				// The memo text is set after positioning; the memo row itself is shown only if the
				// popup type or app setting made it visible.
				m_TextViewMemo.setText(_Memo);
				m_PopupWindow.show();
			}
		}
	}

	/**
	 * Shows an FO row. No type lookup or code check is done; the style is forced to STYLE_FO and
	 * the given title is used.
	 */
	public void onShow(AdapterView<?> _parent, View _view, int _position, String _JongmokCode, String _Title,
			String _Memo)
	{
		m_JongmokCode = _JongmokCode;
		m_strTitle = _Title;
		// Must be set before setScreendata so setData takes the FO branch and setScreenPosition
		// uses HEIGHT_FO.
		m_iJongmokStyle = HLUIJongmokSangse.STYLE_FO;

		setScreendata(_parent, _view, _position);
		m_TextViewMemo.setText(_Memo);
		m_PopupWindow.show();
	}

	/**
	 * Convenience overload that treats the cell as not big.
	 */
	public void onShowForChartType(int _top, int _left, int _right, int _bottom, String _jongmokCode, String _title)
	{
		onShowForChartType(_top, _left, _right, _bottom, _jongmokCode, _title, false);
	}

	//차트에서 남은 부분으로 근처에 확대된 셀이 보여지도록 한다
	public void onShowForChartType(int _top, int _left, int _right, int _bottom, String _jongmokCode, String _title,
			boolean _isBig)
	{
		// Switches from the list variant to the chart variant; the chart layout is shown even if
		// setType left it INVISIBLE.
		m_LayoutMain.setVisibility(View.GONE);
		m_LayoutChart.setVisibility(View.VISIBLE);
		m_JongmokCode = _jongmokCode;

		// The top spacer takes the cell's top and the left spacer its left coordinate; the right
		// and bottom spacers absorb the remaining space through weight 1, so the focus view lands
		// exactly on the cell.
		LinearLayout.LayoutParams vpChartTop = (LinearLayout.LayoutParams)m_ViewChartTop.getLayoutParams();
		vpChartTop.height = _top;
		m_ViewChartTop.setLayoutParams(vpChartTop);

		LinearLayout.LayoutParams vpChartLeft = (LinearLayout.LayoutParams)m_ViewChartLeft.getLayoutParams();
		vpChartLeft.width = _left;
		m_ViewChartLeft.setLayoutParams(vpChartLeft);

		LinearLayout.LayoutParams vpChartRight = (LinearLayout.LayoutParams)m_ViewChartRight.getLayoutParams();
		vpChartRight.weight = 1;
		m_ViewChartRight.setLayoutParams(vpChartRight);

		LinearLayout.LayoutParams vpChartBottom = (LinearLayout.LayoutParams)m_ViewChartBottom.getLayoutParams();
		vpChartBottom.weight = 1;
		m_ViewChartBottom.setLayoutParams(vpChartBottom);

		LinearLayout.LayoutParams vpChartFocus = (LinearLayout.LayoutParams)m_ViewChartFocus.getLayoutParams();
		// For example, a cell from (100, 300) to (400, 500) gives a focus of 300 by 200.
		vpChartFocus.width = _right - _left;
		int h = _bottom - _top;
		vpChartFocus.height = h;
		m_ViewChartFocus.setLayoutParams(vpChartFocus);

		//선택한 셀을 확장하여 보여주는 팝업이 들어갈 자리 지정
		RelativeLayout.LayoutParams vpChartPopup = (RelativeLayout.LayoutParams)m_LayoutChartPopup.getLayoutParams();

		// Only the bottom padding is fixed, at 13 scaled pixels; the other sides depend on which
		// placement branch is taken.
		int paddingLeft = 0;
		int paddingRight = 0;
		int paddingTop = 0;
		int paddingBottom = DisplayScale.scaleYPixel(13);

		// Cells taller than 400 pixels get the popup drawn over the cell, starting halfway across
		// from the left edge at _right / 2, with different drawables and padding for big and
		// normal cells.
		if (h > 400)
		{
			// 셀 높이가 큰 경우

			if (_isBig)
			{
				m_LayoutChartPopup.setBackgroundResource(R.drawable.v_gwansim_popup_chart_big);
				vpChartPopup.topMargin = _top + DisplayScale.scaleYPixel(40);
				vpChartPopup.leftMargin = _right / 2;
				paddingLeft = DisplayScale.scaleXPixel(15);
				paddingRight = DisplayScale.scaleXPixel(15);
				paddingTop = DisplayScale.scaleYPixel(18);
			}
			else
			{
				m_LayoutChartPopup.setBackgroundResource(R.drawable.v_gwansim_popup_chart_left);
				vpChartPopup.topMargin = _top + 50;
				vpChartPopup.leftMargin = _right / 2;
				paddingLeft = DisplayScale.scaleXPixel(30);
				paddingRight = DisplayScale.scaleXPixel(15);
				paddingTop = DisplayScale.scaleYPixel(5);
			}
		}
		else if (_left * 3 >= vpChartPopup.width)
		{
			// 팝업을 선택 셀 왼쪽에 보여준다
			m_LayoutChartPopup.setBackgroundResource(R.drawable.v_gwansim_popup_chart_right);
			// When there is room to the left (left × 3 at least the popup width), the popup bottom
			// aligns with the cell bottom and its right edge overlaps the cell by 10 pixels. For
			// example, width 250 and left 300 give leftMargin 60; left 200 gives max(0, −40) = 0.
			vpChartPopup.topMargin = _bottom - vpChartPopup.height;
			vpChartPopup.leftMargin = Math.max(0, _left - vpChartPopup.width + 10);
			m_LayoutChartPopup.setLayoutParams(vpChartPopup);

			paddingLeft = DisplayScale.scaleXPixel(15);
			paddingRight = DisplayScale.scaleXPixel(30);
			paddingTop = DisplayScale.scaleYPixel(5);
		}
		else
		{
			// 팝업을 선택 셀 오른쪽에 보여준다
			m_LayoutChartPopup.setBackgroundResource(R.drawable.v_gwansim_popup_chart_left);
			// Otherwise the popup starts 10 pixels inside the cell's right edge, bottom-aligned
			// with the cell; for example, left 50 and width 250 give 150 < 250, which lands here.
			vpChartPopup.topMargin = _bottom - vpChartPopup.height;
			vpChartPopup.leftMargin = (_right - 10);
			m_LayoutChartPopup.setLayoutParams(vpChartPopup);

			paddingLeft = DisplayScale.scaleXPixel(30);
			paddingRight = DisplayScale.scaleXPixel(15);
			paddingTop = DisplayScale.scaleYPixel(5);
		}

		// Padding and layout params are applied once more after any branch, so the large-cell
		// branch, which does not set them itself, also takes effect.
		m_LayoutChartPopup.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		m_LayoutChartPopup.setLayoutParams(vpChartPopup);

		// A null or empty title falls back to the name from MTSService for the stored code.
		if (_title != null && _title.length() > 0)
		{
			m_ChartTitle.setText(_title);
		}
		else
		{
			App MTSApp = App.getInstance();
			MTSService MTSService = MTSApp.getService();
			String JongmokName = MTSService.GetJongmokName(m_JongmokCode);

			m_ChartTitle.setText(JongmokName);
		}

		// The same popup object is shown for both variants.
		m_PopupWindow.show();
	}

	/**
	 * Replaces any earlier listener.
	 */
	public void setOnJongmokSangseListener(OnJongmokSangseListener _Listener)
	{
		m_Listener = _Listener;
	}

	/**
	 * Stores the type and adjusts visibility. TYPE_POPUP_JONGMOK hides the memo views,
	 * TYPE_POPUP_GWANSIM shows them regardless of the app setting, TYPE_POPUP_CHART hides the main
	 * layout, and any other value only changes m_iType.
	 */
	public void setType(int _type)
	{
		m_iType = _type;

		if (m_iType == HLUIJongmokSangse.TYPE_POPUP_JONGMOK)
		{
			// 메모관련 뷰를 안보여준다.
			m_BtnMemo.setVisibility(View.GONE);
			m_LayoutMemo.setVisibility(View.GONE);
		}
		else if (m_iType == HLUIJongmokSangse.TYPE_POPUP_GWANSIM)
		{
			m_BtnMemo.setVisibility(View.VISIBLE);
			m_LayoutMemo.setVisibility(View.VISIBLE);
		}
		else if (m_iType == HLUIJongmokSangse.TYPE_POPUP_CHART)
		{
			// The chart layout is made INVISIBLE, not GONE, so it still takes up layout space
			// until onShowForChartType makes it visible.
			m_LayoutMain.setVisibility(View.GONE);
			m_LayoutChart.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Shows or hides the memo button and memo row together, following the app-wide memo setting in
	 * the global data.
	 */
	public void showHideMemo()
	{
		boolean bShow;
		int iVisible;

		App MTSApp = App.getInstance();
		bShow = MTSApp.getGlobalData().m_bAppSettingJongmokMemoUnit;

		if (bShow)
		{
			iVisible = View.VISIBLE;
		}
		else
		{
			iVisible = View.GONE;
		}

		m_BtnMemo.setVisibility(iVisible);
		m_LayoutMemo.setVisibility(iVisible);
	}

}
