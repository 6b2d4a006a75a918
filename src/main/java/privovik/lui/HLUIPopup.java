package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;

public class HLUIPopup extends LLUIPopup {
	public static final int POPUP_STYLE_NONE		 		 = 0x00;
	public static final int POPUP_STYLE_SIMPLE_COMMON 		 = 0x01;
	public static final int POPUP_STYLE_SIMPLE_ERROR		 = 0x02;
	public static final int POPUP_STYLE_SCROLL_COMMON 		 = 0x03;
	public static final int POPUP_STYLE_SCROLL_ERROR  		 = 0x04;
	public static final int POPUP_STYLE_NORMAL_T_C    		 = 0x05;	// 제목있고 아무런 버튼이 없는 경우
	public static final int POPUP_STYLE_NORMAL_T_C_1B 		 = 0x06;	// 제목있고 버튼이 1개
	public static final int POPUP_STYLE_NORMAL_T_C_2B 		 = 0x07;	// 제목있고 버튼이 2개
	public static final int POPUP_STYLE_NORMAL_T_C_3B 		 = 0x08; 	// 제목있고 버튼이 3개
	public static final int POPUP_STYLE_NORMAL_C_1B   		 = 0x09; 	// 제목없고 버튼이 1개
	public static final int POPUP_STYLE_NORMAL_C_2B   		 = 0x0A; 	// 제목없고 버튼이 2개
	public static final int POPUP_STYLE_NORMAL_C_3B   		 = 0x0B; 	// 제목없고 버튼이 3개
	public static final int POPUP_STYLE_USER_DEFINE   		 = 0x0C;	// 사용자가 원하는 컨텐츠를 설정하는 경우

	public HLUIPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HLUIPopup(Context context) {
		super(context);
	}
}
