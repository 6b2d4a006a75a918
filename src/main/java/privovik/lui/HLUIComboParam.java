package privovik.lui;

import android.view.Gravity;
import android.view.ViewGroup;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.JongmokUtil;

/**
 * Size and style settings for HLUIComboButton. Sizes are in base-layout pixels until
 * initConversion scales them.
 */
public class HLUIComboParam {
	/******************************************************************************
	 * Member Variables (Conversion Image)..
	 *****************************************************************************/
	public int m_iImageComboTitle;
	/**콤보 비활성화시 이미지*/
	public int m_iImageComboTitleDisable;	// 배경 이미지(타이틀부분)
	public int m_iComboTitleAlign;			// 타이틀부분 정렬
	
	public int m_iListWidth;				// 펼쳐지는 리스트 너비
	public int m_iListHeight;				// 펼쳐지는 리스트 높이
	public int m_iCellHeight;				// 각각 리스트 항목의 높이
	/**
	 * Stored only; the combo shown does not read it.
	 */
	public int m_iMaxList;					// 콤보박스 최대로 가질 수 있는 요소 개수
	
	public FontFactory m_uifFntTitle;		// 타이틀 폰트
	public FontFactory m_uifFntList;		// 펼쳐지는 리스트 부분 폰트
	public int m_iTextColor;
	public int m_iTextDisableColor;
	
	/**
	 * Stored and scaled only; the combo shown does not read it.
	 */
	public int m_iBottomBlankHeight;		// 리스트 하단 빈공간 높이
	public LLUIButton m_luibBlankButton;	// 리스트 하단 버튼
	public ViewGroup m_coverView;
	
	public int m_iPaddingLeft;				// 콤보 내부 왼쪽 여백
	public int m_iPaddingRight;				// 콤보 내부 오른쪽 여백
	public int m_iPaddingTop;				// 콤보 내부 위쪽 여백
	public int m_iPaddingBottom;			// 콤보 내부 아래쪽 여백
	
	
	
	
	
	
	/******************************************************************************
	 * Constructor.
	 *****************************************************************************/
	/* 기본 */
	public HLUIComboParam() {
		initDefault();
	}
	
	/**
	 * m_iTextDisableColor, m_iImageComboTitleDisable and the paddings keep their initDefault
	 * values unless the fields are set directly.
	 */
	public HLUIComboParam(int _iImageComboTitle, int _iComboTitleAlign, 
			int _iListWidth, int _iListHeight, int _iCellHeight, int _iMaxList, 
			FontFactory _uifFntTitle, FontFactory _uifFntList, int _iTextColor, 
			int _iBottomBlankHeight, LLUIButton _luibBlankButton, ViewGroup _coverView) {
		initDefault();
		
		m_iImageComboTitle = _iImageComboTitle;
		m_iComboTitleAlign = _iComboTitleAlign;
		
		m_iListWidth = _iListWidth;
		m_iListHeight = _iListHeight;
		m_iCellHeight = _iCellHeight;
		m_iMaxList = _iMaxList;
		
		m_uifFntTitle = _uifFntTitle;
		m_uifFntList = _uifFntList;
		m_iTextColor = _iTextColor;
		
		m_iBottomBlankHeight = _iBottomBlankHeight;
		
		m_luibBlankButton = _luibBlankButton;
		m_coverView = _coverView;
	}
	
	/**
	 * 클래스 초기화
	 */
	private void initDefault() {
		m_iImageComboTitle = 0;				// 배경 이미지(타이틀부분)
		m_iImageComboTitleDisable = 0;		// 배경 이미지(타이틀부분)
		
		m_iComboTitleAlign = Gravity.CENTER;
		
		m_iListWidth = 0;
		m_iListHeight = 0;
		m_iCellHeight = 0;
		m_iMaxList = 0;
		
		m_uifFntTitle = new FontFactory();
		m_uifFntList = new FontFactory();
		// A text colour of 0 makes createControl skip setting label colours, so this opaque black
		// is what applies by default.
		m_iTextColor = 0xff000000;
		m_iTextDisableColor = 0xffcccccc;
		
		m_iBottomBlankHeight = 0;
		
		m_luibBlankButton = null;
		m_coverView = null;
		
		m_iPaddingLeft = 7;
		m_iPaddingRight = 2;
		m_iPaddingTop = 2;
		m_iPaddingBottom = 2;
	}
	
	/**
	 * Scales the sizes to the current screen, in place. It is skipped when either dimension
	 * matches the base layout of 480 width or 800 height.
	 */
	public void initConversion() {
		int iWidth = JongmokUtil.getScreenWidth();
		int iHeight = JongmokUtil.getScreenHeight();
		
		if(iWidth == 480 || iHeight == 800) return;
		
		m_iListWidth = DisplayScale.scaleXPixel(m_iListWidth);
		m_iListHeight = DisplayScale.scaleYPixel(m_iListHeight);
		m_iCellHeight = DisplayScale.scaleYPixel(m_iCellHeight);
		m_iBottomBlankHeight = DisplayScale.scaleYPixel(m_iBottomBlankHeight);
		
		m_iPaddingLeft = DisplayScale.scaleXPixel(m_iPaddingLeft);
		m_iPaddingRight = DisplayScale.scaleXPixel(m_iPaddingRight);
		m_iPaddingTop = DisplayScale.scaleYPixel(m_iPaddingTop);
		m_iPaddingBottom = DisplayScale.scaleYPixel(m_iPaddingBottom);
	}
}
