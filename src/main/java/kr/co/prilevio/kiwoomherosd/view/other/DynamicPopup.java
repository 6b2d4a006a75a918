/*
 * Builds a full-screen promotional popup whose content comes from the main activity's
 * DynamicLoginPopupParser. The values are read once, in the constructor. setDynamicControl then
 * applies the title, the image address, the button labels and visibility, and setWeight applies
 * the spacer weights. The string "0" acts as the off switch for each optional part. The close
 * button and the "0" menu path save "do not show" flags keyed by the notice id when the checkbox
 * is checked. show() creates the PopupWindow, so it must run before any click path calls
 * m_PopupView.dismiss().
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIWebView;

import unnamed.PreferenceStore;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;

public class DynamicPopup extends RelativeLayout implements View.OnClickListener
{
	public PopupWindow m_PopupView;
	public PreferenceStore mSharedPreference;
	public View m_UpEmptyView;
	public View m_DownEmptyView;
	public View m_LeftEmptyView;
	public View m_InfoUpEmpty;
	public View m_RightEmptyView;
   
	public SUILabel m_LabelTitle;
	
	public SUIWebView m_imgWebView;
	
	public LinearLayout m_ChbtnTwoDaysLayout;
	public SUICheckButton m_ChbtnTwoDays;
	public SUIButton m_closeBtn;
	
	public LinearLayout m_DetailBtnLayout;
	public SUIButton m_DetailBtn;
	public String m_DetailURL;
	
	public LinearLayout m_SinchungBtnLayout;
	public SUIButton m_SinchungBtn;
	
	//인자최종 parser
	public String[] key = { "noti-id", "popup_isgenarate", 
			  "popup_height_ios", "popup_widthweigth_android",
			  "popup_heightweigth_android", "popup_title",
			  "img_webvielink", "detailview_isbutton",
			  "detailview_title", "detailview_button_link",
			  "close_button_title", "close_button_menuid",
			  "not_see_ischeck_button", "change_app_menu_id"
	 };
	public String m_NotiID = "";		//팝업 ID
	
	public String m_Title = "";		//팝업 Title
	
	public String m_imgPath = ""; 		//이미지 주소
	
	public String m_isDetailBtn = "";	//자세히 버튼 표시여부
	public String m_isDetailBtnTitle = "";//자세히 버튼 Title
	public String m_isDetailLink = "";	//자세히 버튼 링크
	
	public String m_isCloseBtnTitle = "";//신청 버튼 Title
	public String m_closeBtnMenu = "";	//신청버튼 이동메뉴
	
	public String m_showDate = "";		//팝업 날짜 존재여부
	public String m_changeApp = "";	//해당 어플로 이동.
	
    /**
     * The content is fixed at construction, so the parser should have finished before this view is
     * built. Otherwise every value is "".
     */
    public DynamicPopup(Context context)
	{
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.v_popup_jusikdaeyeo, this);
		initUI();
	}
	
    private void initUI()
    {
    	m_UpEmptyView = findViewById(R.id.JusikDaeYeoPopup_Up_View);
 		m_DownEmptyView = findViewById(R.id.JusikDaeYeoPopup_Down_View);
 		m_LeftEmptyView = findViewById(R.id.JusikDaeYeoPopup_Left_View);
 		m_RightEmptyView = findViewById(R.id.JusikDaeYeoPopup_Right_View);
 		
 		m_NotiID = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[0]);
 		m_Title = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[5]);
 		m_imgPath = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[6]);
 		m_isDetailBtn = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[7]);
 		m_isDetailBtnTitle = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[8]);
 		m_isDetailLink = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[9]);
 		m_isCloseBtnTitle = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[10]);
 		m_closeBtnMenu = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[11]);
 		m_showDate = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[12]);
 		m_changeApp = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[13]);
 		
 		// This preference store holds the "do not show" flags written when the popup closes.
 		mSharedPreference = App.getInstance().getMainActivity().getViewSharedPreference().getViewSharedPreference("CONF_DYANMICPOPUP");
 		
		//타이틀 부분
		m_LabelTitle = (SUILabel)findViewById(R.id.JusikDaeYeoPopup_TitleLabel);
		m_LabelTitle.setTextColor(Color.WHITE);
		m_LabelTitle.setGravity(Gravity.CENTER);
		m_LabelTitle.setTextSize(DisplayScale.scaleFontX(13));
		
		//이미지 js webview부분
		m_imgWebView = (SUIWebView)findViewById(R.id.JusikDaeYeoPopup_service_info_webview);
		m_imgWebView.clearTitleBtnArea();
		WebView webserviceInfoDetailWebView = m_imgWebView.getWebview();
		webserviceInfoDetailWebView.getSettings().setSupportZoom(false);
		webserviceInfoDetailWebView.getSettings().setSaveFormData(false);
		
		//버튼 부분
		// 기간정보
		m_ChbtnTwoDaysLayout = (LinearLayout)findViewById(R.id.JusikDaeYeoPopup_twodays_btn_layout);
		m_ChbtnTwoDays = (SUICheckButton)findViewById(R.id.JusikDaeYeoPopup_twodays_btn);
		m_ChbtnTwoDays.setFont(FontFactory.getFont(11));
		m_ChbtnTwoDays.setTextAutoFit(false);
		m_ChbtnTwoDays.setTextColorID(R.color.GRAY);
		m_ChbtnTwoDays.setCheck(false);        
		m_closeBtn = (SUIButton)findViewById(R.id.JusikDaeYeoPopup_close_btn);
		m_closeBtn.setOnClickListener(this);
		
		//자세히 버튼
		m_DetailBtnLayout = (LinearLayout)findViewById(R.id.JusikDaeYeoPopup_detail_btn_layout);
		m_DetailBtn = (SUIButton)findViewById(R.id.JusikDaeYeoPopup_detail_btn);
		m_DetailBtn.setTextColorID(R.color.CalcuTextColorBlue);
		m_DetailBtn.setTextSize(DisplayScale.scaleFontX(11));
		m_DetailBtn.setOnClickListener(this);
		
		m_DetailURL = m_isDetailLink;
		
		//신청버튼
		m_SinchungBtnLayout = (LinearLayout)findViewById(R.id.JusikDaeYeoPopup_Sinchung_btn_layout);
		m_SinchungBtn = (SUIButton)findViewById(R.id.JusikDaeYeoPopup_SinchungBTN);
		m_SinchungBtn.setTextColor(Color.WHITE);
		m_SinchungBtn.setTextSize(DisplayScale.scaleFontX(13));
		m_SinchungBtn.setOnClickListener(this);
		
		//동적으로 팝업 변경. 
		setDynamicControl();
		// Runs after inflation and the other setup because it adjusts the layout params of the
		// inflated spacer views.
		setWeight();
    }
    
    /**
     * Each check compares with "0", so a missing value ("") counts as on. For example, an absent
     * detailview_isbutton shows the detail layout with an empty label. When the close title is
     * "0", the close button is shown and the action layout is hidden. Otherwise the close button
     * is hidden only when the close menu is "0".
     */
    private void setDynamicControl() {
    	//타이틀 설정
		m_LabelTitle.setText(m_Title); 
		
		//이미지 url설정
		m_imgWebView.setURL(m_imgPath);
		
		//닫기 버튼, 신청 버튼 표시 설정
		if(m_isCloseBtnTitle.equals("0"))
		{
			m_closeBtn.setVisibility(View.VISIBLE);
			m_SinchungBtnLayout.setVisibility(View.GONE);
		}
		else
		{
			if(m_closeBtnMenu.equals("0"))
				m_closeBtn.setVisibility(View.GONE);
			else
				m_closeBtn.setVisibility(View.VISIBLE);
				
		}
		
		//Detail버튼
		if(m_isDetailBtn.equals("0"))
		{
			m_DetailBtnLayout.setVisibility(View.GONE);
		}
		else
		{
			m_DetailBtnLayout.setVisibility(View.VISIBLE);
			m_DetailBtn.setText(m_isDetailBtnTitle);
		}
		
		//신청버튼 Title
		m_SinchungBtn.setText(m_isCloseBtnTitle);
		
		// Any value other than "0" is used as the checkbox label.
		if(m_showDate.equals("0"))
			m_ChbtnTwoDaysLayout.setVisibility(View.GONE);
		else {
			m_ChbtnTwoDaysLayout.setVisibility(View.VISIBLE);
			m_ChbtnTwoDays.setTitleText(m_showDate);
		}
    }

	/**
	 * With menu "0", only the checkbox flags are saved. With "9999", the main activity switches to
	 * the app named by m_changeApp. Any other value opens that menu through gotoView. The checkbox
	 * is ignored on both non-"0" paths. In every case the popup is dismissed afterwards.
	 */
	private void setSinchungMenu()
    {
    	if(m_closeBtnMenu.equals("0"))
		{
    		if(m_ChbtnTwoDays.isCheck()) {
    			// Two flags are written: a general one and one for this notice. For example, id
    			// "17" gives the key "DYNAMICPOPUP_NOTIID_17". commit() then persists both.
    			mSharedPreference.putBoolean("DYNAMIC_POPUP_NAVERCHECK", true);
    			mSharedPreference.putBoolean("DYNAMICPOPUP_NOTIID_" + m_NotiID, true);
    			mSharedPreference.commit();	
    		}
		}
		else
		{
			if(m_closeBtnMenu.equals("9999"))
			{
				App.getInstance().notifyAppChanged(m_changeApp,null, null);
			}
			else
				App.getInstance().getMainActivity().gotoView(m_closeBtnMenu, true, this, true);
		}
		
		m_PopupView.dismiss();
    }
    
    /**
     * The parsed weights go to the spacers around the content. Larger weights give more space to
     * the spacers and leave less for the content. Equal weights on opposite sides keep the content
     * centered.
     */
    private void setWeight()
	{
    	LinearLayout.LayoutParams upParam = (LinearLayout.LayoutParams)m_UpEmptyView.getLayoutParams();
    	LinearLayout.LayoutParams downParam = (LinearLayout.LayoutParams)m_DownEmptyView.getLayoutParams();
    	LinearLayout.LayoutParams leftParam = (LinearLayout.LayoutParams)m_LeftEmptyView.getLayoutParams();
    	LinearLayout.LayoutParams rightParam = (LinearLayout.LayoutParams)m_RightEmptyView.getLayoutParams();
    	
    	String width = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[3]);
    	String height = App.getInstance().getMainActivity().getDynamicLoginPopupParser().getResourceData(key[4]);
    	
    	int sideWeight = JongmokUtil.toInteger(width);
		int verticalWeight = JongmokUtil.toInteger(height).intValue();
		
		upParam.weight = verticalWeight;
    	downParam.weight = verticalWeight;
    	leftParam.weight = sideWeight;
    	rightParam.weight = sideWeight;
		m_UpEmptyView.setLayoutParams(upParam);
		m_DownEmptyView.setLayoutParams(downParam);
		m_LeftEmptyView.setLayoutParams(leftParam);
		m_RightEmptyView.setLayoutParams(rightParam);
	}
    
	@Override
	public void onClick(View v)
	{
		if(v.equals(m_closeBtn))
		{
			// Writes the same flags as the "0" menu path, but only when the box is checked.
			// Closing with the box unchecked saves nothing.
			if(m_ChbtnTwoDays.isCheck()) {
				mSharedPreference.putBoolean("DYNAMIC_POPUP_NAVERCHECK", true);
				mSharedPreference.putBoolean("DYNAMICPOPUP_NOTIID_" + m_NotiID, true);
				mSharedPreference.commit();	
			}
			m_PopupView.dismiss();
		}
		else if(v.equals(m_SinchungBtn))
		{
			setSinchungMenu();
		}
		else if(v.equals(m_DetailBtn))
		{
			// Opens the detail address without dismissing the popup.
			App.getInstance().getMainActivity().openWebUrl(m_DetailURL);
		}
	}
	
	public void show()
	{
		// The window is focusable and matches the parent in both dimensions. It is anchored to the
		// main activity's decor view with zero offsets.
		m_PopupView = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		m_PopupView.setContentView(this);
		m_PopupView.showAtLocation(App.getInstance().getMainActivity().getWindow().getDecorView(), 49, 0, 0);
	}
}
