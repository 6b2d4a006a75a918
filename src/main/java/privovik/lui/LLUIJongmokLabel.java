/*
 * Label for a code string that shows a category image and a name, plus two bottom-aligned texts in
 * the full style. initJongmokLabel builds the child views once and then applies the compact style.
 * setJongmokCode stores the code and setJongmokNameStyle switches style; both end in setData,
 * which looks the code up through JongmokUtil and fills the views. The style flag decides which
 * fields of the looked-up array are shown, so changing style re-reads the data for the stored
 * code.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.JongmokUtil;

/***
 * 선물에서 사용하는 종목명 컨트롤
 *
 */
public class LLUIJongmokLabel extends RelativeLayout {

	public LLUIJongmokLabel(Context context) {
		super(context);
		initJongmokLabel();
	}
	
	public LLUIJongmokLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initJongmokLabel();
	}
	
	/***
	 * Initialize Members
	 */
	private void initJongmokLabel() {
		LayoutParams lpParent = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(lpParent);
		
		int marginName = DisplayScale.scaleXPixel(4);		//종목명 좌우측 마진
		int marginImage = DisplayScale.scaleXPixel(7);		//종목구분 이미지 마진
		int marginType = DisplayScale.scaleXPixel(4);		//종목 가격및 만기일 좌우측 마진
		int marginTop =  DisplayScale.scaleYPixel(3);		//세로 간격 마진 (가격)
		
		// The image sits in its own LinearLayout so that the style can switch its vertical gravity
		// between TOP and CENTER_VERTICAL.
		m_LayoutGubun = new LinearLayout(getContext());
		LayoutParams layoutGubunParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutGubunParam.leftMargin = marginName;
		m_LayoutGubun.setLayoutParams(layoutGubunParam);
		m_LayoutGubun.setGravity(Gravity.TOP);
		
		m_ImgJongmokGubun = new View(getContext());
		LinearLayout.LayoutParams gubunLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		gubunLP.width = DisplayScale.scaleXPixel(19);
		gubunLP.height = DisplayScale.scaleYPixel(21);
		m_ImgJongmokGubun.setLayoutParams(gubunLP);
		
		m_LayoutGubun.addView(m_ImgJongmokGubun);
		
		m_LabJongmokName = new SUILabel(getContext());
		LayoutParams JngmokNameParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The name starts right of the image: its left margin is the sum of the scaled 4, 19 and 7
		// (container margin, image width, gap). It must track gubunLP.width if the image size
		// changes.
		JngmokNameParam.leftMargin = marginName + gubunLP.width + marginImage;
		m_LabJongmokName.setLayoutParams(JngmokNameParam);
		m_LabJongmokName.setGravity( Gravity.LEFT | Gravity.TOP );
		m_LabJongmokName.setFont(FontFactory.createFont(11.0F));
		m_LabJongmokName.setTextColorID(R.color.gray);
		m_LabJongmokName.setBold();
		
		
		//종목 만기일
		m_LabJongmokDate = new SUILabel(getContext());
		LayoutParams lpJongmokDate = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpJongmokDate.leftMargin = marginType;
		lpJongmokDate.topMargin = marginTop;
		lpJongmokDate.addRule(ALIGN_PARENT_LEFT);
		lpJongmokDate.addRule(ALIGN_PARENT_BOTTOM);
		m_LabJongmokDate.setLayoutParams(lpJongmokDate);
		m_LabJongmokDate.setFont(FontFactory.createFont(12.0F));
		m_LabJongmokDate.setTextColorID(R.color.black);
		m_LabJongmokDate.setBold();
		
		//종목 항사
		m_LabJongmokHangsa = new SUILabel(getContext());
		LayoutParams lpJongmokHangsa = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpJongmokHangsa.rightMargin = marginType;
		lpJongmokHangsa.topMargin = marginTop;
		lpJongmokHangsa.addRule(ALIGN_PARENT_RIGHT);
		lpJongmokHangsa.addRule(ALIGN_PARENT_BOTTOM);
		m_LabJongmokHangsa.setLayoutParams(lpJongmokHangsa);
		m_LabJongmokHangsa.setFont(FontFactory.createFont(12.0F));
		m_LabJongmokHangsa.setTextColorID(R.color.fo_violet);
		m_LabJongmokHangsa.setBold();
		
		this.addView(m_LayoutGubun);
		this.addView(m_LabJongmokName);
		this.addView(m_LabJongmokDate);
		this.addView(m_LabJongmokHangsa);
		
		// Starts in the compact style, which hides the date and right-hand labels. setData returns
		// at once here because no code is set yet.
		setJongmokNameStyle(false);
	}
	
	/***
	 * 데이터 조회
	 */
	private void setData() {
		// A null or empty code leaves the image and all texts as they were, so clearing the code
		// does not blank the label.
		if(m_JongmokCode == null) 
			return;
		if(m_JongmokCode.length() <= 0) 
			return;
		
		// The array is read directly at indexes 0 to 4: 0 for the image, 1, 3 and 4 in the full
		// style, and 2 in the compact style. The lookup must therefore return at least five
		// entries.
		m_arrFOData = JongmokUtil.getFOData(m_JongmokCode);
		
		int GubunResId = JongmokUtil.getGubunResId(m_arrFOData[0]);
		m_ImgJongmokGubun.setBackgroundResource(GubunResId);
		
		if(m_bJongmokName) {
			m_LabJongmokName.setText(m_arrFOData[1]);		//종목명
			m_LabJongmokDate.setText(m_arrFOData[3]);		//만기일
			m_LabJongmokHangsa.setText(m_arrFOData[4]);		//항사
		} else {
			m_LabJongmokName.setText(m_arrFOData[2]);		//종목명
		}
	}
	
	/***
	 * 종목코드 설정
	 * @param a_JongmokCode
	 */
	public void setJongmokCode(String a_JongmokCode) {
		m_JongmokCode = a_JongmokCode;
		setData();
	}
	
	/***
	 * 종목명 컨트롤 스타일 설정
	 * @param a_bJongmokName
	 */
	public void setJongmokNameStyle(boolean a_bJongmokName) {
		// The current layout params are cast and edited in place. This relies on the image living
		// in a LinearLayout and the name in this RelativeLayout, as initJongmokLabel sets up.
		LinearLayout.LayoutParams imageLP = (LinearLayout.LayoutParams) m_ImgJongmokGubun.getLayoutParams();
		LayoutParams NameLP = (LayoutParams)m_LabJongmokName.getLayoutParams();
		
		int viewType = View.VISIBLE;
		
		m_bJongmokName = a_bJongmokName;
		if(a_bJongmokName) {
			imageLP.topMargin = DisplayScale.scaleYPixel(5);
			NameLP.topMargin = DisplayScale.scaleYPixel(4);
			
			//Font
			m_LayoutGubun.setGravity(Gravity.TOP);
			m_LabJongmokName.setGravity( Gravity.LEFT | Gravity.TOP );
			m_LabJongmokName.setFont(FontFactory.createFont(11.0F));
			m_LabJongmokName.setTextColorID(R.color.gray);
			
		} else {
			imageLP.topMargin = 0;
			NameLP.topMargin = 0;
			
			//Font
			m_LayoutGubun.setGravity(Gravity.CENTER_VERTICAL);
			m_LabJongmokName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			m_LabJongmokName.setFont(FontFactory.createFont(14.0F));
			m_LabJongmokName.setTextColorID(R.color.black);
			
			viewType = View.GONE;
		}
		
		//항사
		m_LabJongmokDate.setVisibility(viewType);
		m_LabJongmokHangsa.setVisibility(viewType);
		
		m_ImgJongmokGubun.setLayoutParams(imageLP);
		m_LabJongmokName.setLayoutParams(NameLP);
		
		// Refilling is needed because each style reads different array fields. In the compact
		// style the date and right-hand texts keep their old values but are GONE.
		setData();
	}
	
	public LinearLayout m_LayoutGubun;					//종목구분 
	public View m_ImgJongmokGubun;						//종목구분 이미지
	public SUILabel m_LabJongmokName;					//종목명
	public SUILabel m_LabJongmokDate;					//만기일
	public SUILabel m_LabJongmokHangsa;					//항사
	
	public String m_JongmokCode;
	public boolean m_bJongmokName;
	/**
	 * Last lookup result from setData; it stays null until a non-empty code is set.
	 */
	public String[] m_arrFOData;
}
