/*
 * Popup view that adds named style codes to the inherited popup and otherwise only forwards its
 * two constructors.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.HLUIPopup;

public class SUIPopup extends HLUIPopup {
	/**
	 * Style codes run from 0 to 13, and nothing in this class reads them, so their effect comes
	 * only from code that receives them. In the NORMAL group, T_C means a title with content, C
	 * means content only, and 1B, 2B and 3B give the bottom button count.
	 */
	public static final int POPUP_STYLE_NONE = 0;
	public static final int POPUP_STYLE_SIMPLE_COMMON = 1;
	public static final int POPUP_STYLE_SIMPLE_ERROR = 2;
	public static final int POPUP_STYLE_SCROLL_COMMON = 3;
	public static final int POPUP_STYLE_SCROLL_ERROR = 4;
	public static final int POPUP_STYLE_NORMAL_T_C = 5;
	public static final int POPUP_STYLE_NORMAL_T_C_1B = 6; // 상단제목  중단내용  하단버튼1개
	public static final int POPUP_STYLE_NORMAL_T_C_2B = 7; // 상단제목  중단내용  하단버튼2개
	public static final int POPUP_STYLE_NORMAL_T_C_3B = 8; // 상단제목  중단내용  하단버튼3개
	public static final int POPUP_STYLE_NORMAL_C_1B = 9; // 중단내용  하단버튼1개
	public static final int POPUP_STYLE_NORMAL_C_2B = 10; // 중단내용  하단버튼2개
	public static final int POPUP_STYLE_NORMAL_C_3B = 11; // 중단내용  하단버튼3개
	public static final int POPUP_STYLE_USER_DEFINE = 12; // 유저 정의
	public static final int POPUP_STYLE_SESSION_KEY_ERROR = 13; // 세션키 만료 Popup
	
	public SUIPopup(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public SUIPopup(Context context) 	
	{
		super(context);
	}
	
	

}
