/*
 * Shows a popup panel with details for one selected row of an AdapterView list, placed just below
 * or above that row, and reports which of its four link buttons was tapped. The constructor
 * inflates the layout, looks up every child view, wraps this whole view in an SUIPopup and applies
 * screen scaling. A caller registers a listener and then calls onShow with the row, a code and a
 * string array. onShow stores these, fills the labels from the array in setData, measures the row
 * against the list bounds, positions the panel in setScreenPosition and shows the popup. If a
 * listener is set, a tap passes a link type and the stored code to it and closes the popup.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.NumberFormatter;
import unnamed.StringDecoder;
import unnamed.DisplayScale;

/**
 * Serves as both the popup's content view and the click listener for its buttons and its
 * background layout.
 */
public class HLUIKDJongmokSangse extends LinearLayout implements View.OnClickListener {
	public LinearLayout 	m_LayoutTitle, m_LayoutText1, m_LayoutText2, m_LayoutText3, m_LayoutText4, m_LayoutText5, m_LayoutBtn;
	/**
	 * setScreenPosition sizes m_ViewFocusTop to the distance from the window top to the row, and
	 * sizes and offsets m_ViewFocus to cover the visible part of the selected row.
	 */
	public View 		  	m_ViewFocusTop, m_ViewFocus;
	public LinearLayout	m_LayoutBack;
	public SUIButton       m_BtnHoga, m_BtnChart, m_BtnMaesu, m_BtnMaedo;
	public SUILabel 		m_Title, m_TextView1, m_TextView2, m_TextView3, m_TextView4, m_TextView5, m_TextView6, m_TextView7
							, m_TextView8, m_TextView9, m_TextView10, m_TextView11, m_TextView12, m_TextView13, m_TextView14, m_TextView15;
	public String 			m_JongmokCode;
	/**
	 * Row values from onShow. setData reads indices 4 through 9, so the array needs at least ten
	 * entries, and entry 8 needs at least 14 characters for its two substrings.
	 */
	public String[] 		m_TableData;
	
    //////////////////////////////////////////////////////////////////////////////
    //	SUIPopup
    //////////////////////////////////////////////////////////////////////////////
	public SUIPopup 			m_PopupWindow;
	/**
	 * When this is null, onClick neither reports a tap nor closes the popup.
	 */
	public OnKDJongmokSangseListener 	m_Listener;
	
    //////////////////////////////////////////////////////////////////////////////
    //	링크 타입 상수
    //////////////////////////////////////////////////////////////////////////////
	public static final int		LINK_TYPE_MEMO = 0;			// 메모
    /**
     * onClick sends 1 to 4 as the first argument of onClickBtn for the four buttons, and -1 for
     * any other view.
     */
    public static final int		LINK_TYPE_HOGA = 1;			// 호가  
    public static final int 	LINK_TYPE_CHART = 2;		// 차트
    public static final int 	LINK_TYPE_MAESU = 3;		// 매수
    public static final int 	LINK_TYPE_MAEDO = 4;		// 매도
    
    //////////////////////////////////////////////////////////////////////////////
    //	[Constructor]
    //////////////////////////////////////////////////////////////////////////////
	public HLUIKDJongmokSangse(Context context) {
        super(context);
        // The layout is inflated into this view, so its children exist before initControls looks
        // them up by id.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(-2019266376, 579466584, -1978233713, new byte[]{}));
        inflater.inflate(R.layout.c_hluikdjongmoksangse, this);
		initControls();
    }
	
    //////////////////////////////////////////////////////////////////////////////
    //	private
    //////////////////////////////////////////////////////////////////////////////
    private void initControls() {
		//////////////////////////////////////////////////////////////////////////////
		//	[컨트롤 초기화] 
		//////////////////////////////////////////////////////////////////////////////
		m_ViewFocusTop = this.findViewById(R.id.kdjongmoksangse_focustop);
		m_ViewFocus = this.findViewById(R.id.kdjongmoksangse_focus);
		m_LayoutBack = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_back_layout);
		m_LayoutTitle = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_title_layout);
		m_LayoutText1 = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_text_layout1);
		m_LayoutText2 = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_text_layout2);
		m_LayoutText3 = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_text_layout3);
		m_LayoutText4 = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_text_layout4);
		m_LayoutText5 = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_text_layout5);
		m_LayoutBtn = (LinearLayout)this.findViewById(R.id.kdjongmoksangse_btn_layout);
		
		// Taps on the background layout also reach onClick, which maps them to type -1.
		m_LayoutBack.setOnClickListener(this);
		m_LayoutText1.setBackgroundColor(Color.rgb(237, 241, 242));
		m_LayoutText2.setBackgroundColor(Color.rgb(237, 241, 242));
		m_LayoutText3.setBackgroundColor(Color.rgb(237, 241, 242));
		m_LayoutText4.setBackgroundColor(Color.rgb(237, 241, 242));
		m_LayoutText5.setBackgroundColor(Color.rgb(237, 241, 242));
        
		m_Title = (SUILabel)this.findViewById(R.id.kdjongmoksangse_title);
	    m_Title.setTextColorID(R.color.white);
	     
        m_TextView1 =(SUILabel)this.findViewById(R.id.kdjongmoksangse_text1);
        m_TextView2 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text2);
        
        m_TextView3 =(SUILabel)this.findViewById(R.id.kdjongmoksangse_text3);
        m_TextView4 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text4);
        
        m_TextView5 =(SUILabel)this.findViewById(R.id.kdjongmoksangse_text5);
        m_TextView6 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text6);
        
        m_TextView7 =(SUILabel)this.findViewById(R.id.kdjongmoksangse_text7);
        m_TextView8 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text8);
        
	    m_TextView9 =(SUILabel)this.findViewById(R.id.kdjongmoksangse_text9);
	    m_TextView10 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text10);
	     
	    m_TextView11 =(SUILabel)this.findViewById(R.id.kdjongmoksangse_text11);
	    m_TextView12 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text12);
	    
	    m_TextView13 =(SUILabel)this.findViewById(R.id.kdjongmoksangse_text13);
        m_TextView14 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text14);
	     
	    m_TextView15 = (SUILabel)this.findViewById(R.id.kdjongmoksangse_text15);

		m_BtnHoga =(SUIButton)this.findViewById(R.id.kdjongmoksangse_hoga_btn);
		m_BtnHoga.setOnClickListener(this);
		m_BtnChart =(SUIButton)this.findViewById(R.id.kdjongmoksangse_chart_btn);
		m_BtnChart.setOnClickListener(this);
		// 매수,매도
		m_BtnMaesu =(SUIButton)this.findViewById(R.id.kdjongmoksangse_maesu_btn);
		m_BtnMaesu.setOnClickListener(this);
		m_BtnMaedo =(SUIButton)this.findViewById(R.id.kdjongmoksangse_maedo_btn);
		m_BtnMaedo.setOnClickListener(this);
		
		// Starts as the same decoded constant that onShow rejects, so nothing is shown until a
		// real code is passed in.
		m_JongmokCode = StringDecoder.decode(-932795810, 1906839724, 1344328780, 1924455374, new byte[0]);

		//////////////////////////////////////////////////////////////////////////////
		//	[SUIPopup 초기화]
		//////////////////////////////////////////////////////////////////////////////
		m_PopupWindow = new SUIPopup(this.getContext());
		m_PopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
		// This whole view is the popup content and the popup background is fully transparent
		// (alpha 0), so only the panel drawn by the inner layouts is visible; setScreenPosition
		// places it with margins.
		m_PopupWindow.setView(this);
		m_PopupWindow.setBackgroundColor(Color.argb(0, 0, 0, 0));
        m_PopupWindow.setLocationBelowStatusBarForDefine(false);
       
		//////////////////////////////////////////////////////////////////////////////
		//	[화면 비율 적용] 
		//////////////////////////////////////////////////////////////////////////////
        initConversion();
    }
    
	private void initConversion(){
		int nWidth  = JongmokUtil.getScreenWidth();
		int nHeight = JongmokUtil.getScreenHeight();

		// Both conditions must hold for the fixed size and padding to apply. For example, 720x1280
		// gets 366x279 scaled, but 480x854 and 540x800 keep the sizes from the layout file.
		if(nWidth != 480 && nHeight != 800){
			int nPadLeft = DisplayScale.scaleXPixel(24);
			int nPadRight= DisplayScale.scaleXPixel(15);

			m_LayoutBack.getLayoutParams().width = DisplayScale.scaleXPixel(366);
			m_LayoutBack.getLayoutParams().height= DisplayScale.scaleYPixel(279);
			m_LayoutBack.setPadding(nPadLeft, 0, nPadRight, 0);
		}
		
		// Unlike the block above, these paddings apply on every screen size.
		int titlePadding = DisplayScale.scaleYPixel(5);
		int buttonPadding= DisplayScale.scaleYPixel(7);
		
		m_LayoutTitle.setPadding(0,0,0,titlePadding);
		m_LayoutBtn.setPadding(0,buttonPadding,0,buttonPadding);
	}
	
    private void setData(){
        // setData uses the code stored by onShow. The title is built as name, a decoded piece, the
        // code, then another decoded piece.
        String szJanMokName = App.getInstance().getService().GetJongmokName(m_JongmokCode);
        
        m_LayoutText1.setVisibility(View.VISIBLE);
        m_LayoutText2.setVisibility(View.VISIBLE);
       
        m_Title.setText(szJanMokName + StringDecoder.decode(new byte[]{55}, -683442864, -983827442, -1124224060, 61918338) + m_JongmokCode + StringDecoder.decode(new byte[]{-105}, 533470811, -1620266157));
        m_TextView1.setText(StringDecoder.decode(2098433576, 615010769, -2048122021, new byte[]{}, -1093641161));
        m_TextView1.setFont(FontFactory.createFont(13));
        // Each value goes through NumberFormatter.format with its own second argument (5, 20, 5,
        // 0), and each label gets a 13-size font.
        m_TextView2.setText(NumberFormatter.format(m_TableData[5], 5));
        m_TextView2.setFont(FontFactory.createFont(13));
        m_TextView3.setText(StringDecoder.decode(1627548265, new byte[]{}, 1261751939, -2089717569));
        m_TextView3.setFont(FontFactory.createFont(13));
        m_TextView4.setText(NumberFormatter.format(m_TableData[4], 20));
        m_TextView4.setFont(FontFactory.createFont(13));
        m_TextView5.setText(StringDecoder.decode(22219519, 1960709741, new byte[]{}, -478721379));
        m_TextView5.setFont(FontFactory.createFont(13));
        m_TextView6.setText(NumberFormatter.format(m_TableData[6], 5));
        m_TextView6.setFont(FontFactory.createFont(13));
        m_TextView7.setText(StringDecoder.decode(2062994193, -1773864916, 287342710, new byte[]{}, -1050549647));
        m_TextView7.setFont(FontFactory.createFont(13));
        m_TextView8.setText(NumberFormatter.format(m_TableData[7], 0));
        m_TextView8.setFont(FontFactory.createFont(13));
        m_TextView9.setText(StringDecoder.decode(new byte[]{}, 995449842, -1517157772, -447560434));
        m_TextView9.setFont(FontFactory.createFont(13));
        // Characters 0 to 7 of entry 8 go here and characters 9 to 13 go to m_TextView12;
        // character 8 is skipped. A string shorter than 14 characters throws
        // StringIndexOutOfBoundsException.
        m_TextView10.setText(NumberFormatter.format(m_TableData[8].substring(0, 8), 0));
        m_TextView10.setFont(FontFactory.createFont(13));
        m_TextView11.setText(StringDecoder.decode(-1246327795, 949422117, new byte[]{}, 1336048209));
        m_TextView11.setFont(FontFactory.createFont(13));
        m_TextView12.setText(NumberFormatter.format(m_TableData[8].substring(9, 14), 0));
        m_TextView12.setFont(FontFactory.createFont(13));
        m_TextView13.setText(StringDecoder.decode(-125231340, new byte[]{}, -1932035933, 1205087816, -607168912));
        m_TextView13.setFont(FontFactory.createFont(13));
        String szName = m_TableData[9];
        String szNameFormat = NumberFormatter.format(szName, 0);
        
        // The formatted name is split over two labels. Up to 30 characters it fills m_TextView14,
        // and m_TextView15 gets the decoded constant. For 40 characters, m_TextView14 gets
        // characters 0 to 27 and m_TextView15 gets 28 to 39. Above 51 characters, only the first
        // 48 are kept before the split.
        int DefLength = 30;
        int nEmFontLen = 31;
        
        if( szNameFormat.length() < (DefLength+1) ) {
            m_TextView14.setText(szNameFormat);
        	m_TextView15.setText(StringDecoder.decode(-932795810, 1906839724, 1344328780, 1924455374, new byte[0]));
        }else {
            // 긴 텍스트는 잘라서 말줄임 표시 후 두 줄로 나눔
            if( szNameFormat.length() > (nEmFontLen+20) ) {
                // Keeps characters 0 to 47 and adds a decoded suffix. m_TextView15 then shows
                // character 28 onward, including that suffix.
                szNameFormat = szNameFormat.substring(0, nEmFontLen+17)+StringDecoder.decode(1380593909, -1541353232, 943299049, new byte[]{}, 637757873);
            }
            m_TextView14.setText(szNameFormat.substring(0, DefLength-2));
               
            m_TextView15.setText(szNameFormat.substring(DefLength-2, szNameFormat.length()));
        }
        // The two name lines use 11.5, smaller than the 13 used for the other labels.
        m_TextView14.setFont(FontFactory.createFont(11.5f));
        m_TextView15.setFont(FontFactory.createFont(11.5f));
       
	}

	/**
	 * Puts the panel below the row when more than scaled 100 plus scaled 279 pixels remain under
	 * the row top; otherwise it goes above. With a scale of 1 and a screen 800 high, focusTop 300
	 * leaves 500, which is more than 379, so the panel goes below. With a row height of 60, its
	 * topMargin is 300 + 60 - 25 = 335. focusTop 500 leaves only 300, so the panel goes above with
	 * topMargin 500 - 279 + 18 = 239.
	 */
	private void setScreenPosition(int _ItemviewHeight, int _focusTop){
	
		//////////////////////////////////////////////////////////////////////////////
    	//	[화면정보] 
    	//////////////////////////////////////////////////////////////////////////////
    	int scrBottom = DisplayScale.scaleYPixel(100);
    	int nHeight = JongmokUtil.getScreenHeight();
    	int nLayHeight = DisplayScale.scaleYPixel(279);//고정크기
    	int nMarginTop =0;

    	// Both branches size the two focus views the same way. They differ only in the panel's top
    	// margin and in the background drawable, which is chosen to match the side the panel is
    	// on.
    	if((nHeight - _focusTop) > scrBottom + nLayHeight){//위에 있는칸은 화살표 아래에 달기
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) m_ViewFocusTop.getLayoutParams();
        	params.height = _focusTop;
        	m_ViewFocusTop.setLayoutParams(params);

    		params = (RelativeLayout.LayoutParams) m_ViewFocus.getLayoutParams();
        	params.height = _ItemviewHeight;
        	params.topMargin = _focusTop;
        	m_ViewFocus.setLayoutParams(params);

        	params = (RelativeLayout.LayoutParams)m_LayoutBack.getLayoutParams();
        	params.height = nLayHeight;
        	nMarginTop = DisplayScale.scaleYPixel(25);	
        	// Raises the panel by a scaled 25 so it overlaps the row's bottom edge instead of
        	// starting below it.
        	params.topMargin = _focusTop + _ItemviewHeight -nMarginTop ;
        
        	m_LayoutBack.setLayoutParams(params);
        	m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_elw_down);
    	}else{
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) m_ViewFocusTop.getLayoutParams();
        	params.height = _focusTop;
        	m_ViewFocusTop.setLayoutParams(params);

    		params = (RelativeLayout.LayoutParams) m_ViewFocus.getLayoutParams();
        	params.height = _ItemviewHeight;
        	params.topMargin = _focusTop;
        	m_ViewFocus.setLayoutParams(params);

        	params = (RelativeLayout.LayoutParams) m_LayoutBack.getLayoutParams();
        	params.height = nLayHeight;
        	nMarginTop = DisplayScale.scaleYPixel(18);
        	// Places the panel's bottom a scaled 18 below the row top, so it overlaps the row from
        	// above.
        	params.topMargin = _focusTop + (-params.height) + nMarginTop;
 
        	m_LayoutBack.setLayoutParams(params);
        	m_LayoutBack.setBackgroundResource(R.drawable.v_gwansim_popup_elw_up);
    	}

	}
	
	/**
	 * Finds the row's top in window coordinates and clips the row height to the list's visible
	 * bounds, so the panel anchors only to the part of the row that can be seen.
	 */
	private void setScreendata(AdapterView<?> parent, View v,int _Position){
    	//////////////////////////////////////////////////////////////////////////////
    	//	[아이템 뷰 정보] 
    	//////////////////////////////////////////////////////////////////////////////

		int[] locOnWindow = new int[2];
        
        parent.getLocationInWindow(locOnWindow);

        int firstLoc = parent.getFirstVisiblePosition();
        
        // Children are indexed from the first visible position, so the selected row must be on
        // screen; otherwise getChildAt returns null and getTop throws.
        int locTop = parent.getChildAt(_Position-firstLoc).getTop();//선택한 row의 parent 내 top 좌표
        
        int parentWindowTop = locOnWindow[1];//parent window top
        int parentWindowBottom = parent.getHeight() + locOnWindow[1];//parent window top + parent height

        int focusTop =0; 
    	int refLineHeight =v.getHeight();

		int realPosTop = locTop + parentWindowTop; 

    	// The row is partly scrolled above the list. With a list top at 200, a child top of -20
    	// and a height of 80, realPosTop is 180, so focusTop becomes 200 and the height becomes
    	// 60.
    	if(realPosTop < parentWindowTop){
    		focusTop =parentWindowTop;
    		refLineHeight = refLineHeight - (parentWindowTop - realPosTop);//over된 높이만큼 빼줌.
    	}else if(parentWindowBottom < realPosTop + refLineHeight){
    		focusTop =realPosTop;
    		refLineHeight = refLineHeight - ((realPosTop + refLineHeight) - parentWindowBottom);
    	}else{
    		focusTop=realPosTop;
    	}
    	
    	//////////////////////////////////////////////////////////////////////////////
    	//	[데이터설정] 
    	//////////////////////////////////////////////////////////////////////////////
    	setData();
    	setScreenPosition(refLineHeight, focusTop);
	}
	    
    //////////////////////////////////////////////////////////////////////////////
    //	public
    //////////////////////////////////////////////////////////////////////////////
	public void close() {
		if(m_PopupWindow != null) {
			m_PopupWindow.close();
		}
	}
	
    //////////////////////////////////////////////////////////////////////////////
    //	Event
    //////////////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v) {
		// Any view other than the four buttons, such as the background layout, yields -1. That
		// value is still sent to the listener.
		int _Type = 0;
		// 상세정보칸 연동기능 호가,차트,매수,매도
	    if(v == m_BtnHoga)
	    { _Type = LINK_TYPE_HOGA; }
	    else if(v == m_BtnChart)
	    { _Type = LINK_TYPE_CHART; }
	    else if(v == m_BtnMaesu)
	    { _Type = LINK_TYPE_MAESU; }
	    else if(v == m_BtnMaedo)
	    { _Type = LINK_TYPE_MAEDO; }
	    else
	    { _Type = -1; }
		
		// Closing happens only inside this check, so without a listener the popup stays open after
		// any tap.
		if(m_Listener != null) {
			m_Listener.onClickBtn(_Type, m_JongmokCode);
			m_PopupWindow.close();
		}
	}
	
    //////////////////////////////////////////////////////////////////////////////
    //	Interface
    //////////////////////////////////////////////////////////////////////////////
	public interface OnKDJongmokSangseListener {
		public void onClickBtn(int selected,String jongmokCode);
	}
	
	public void setOnKDJongmokSangseListener(OnKDJongmokSangseListener listener){
		m_Listener = listener;
	}

	/**
	 * Stores the code and data first, because setData reads both fields.
	 */
	public void onShow(AdapterView<?> parent, View v,int _Position, String _JongmokCode,String[] _data) {
		m_JongmokCode = _JongmokCode;
		m_TableData = _data;
		
		// A null code, or one equal to the decoded constant used at initialization, leaves the
		// popup unchanged. The new code and data are still stored.
		if(m_JongmokCode == null)
			return;
		
		if(m_JongmokCode.equals(StringDecoder.decode(-932795810, 1906839724, 1344328780, 1924455374, new byte[0])))
			return;
		
		setScreendata(parent, v, _Position);
		// Shown only after setScreendata has filled and positioned the panel.
		m_PopupWindow.show();
	}
}
