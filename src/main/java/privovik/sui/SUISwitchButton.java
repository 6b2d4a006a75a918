/*
 * Switch button that picks its background and knob drawables from a style code.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUISwitchButton;

/**
 * 스타일에 따라 배경/버튼 이미지를 지정하는 스위치 버튼
 * 로그인 --> 로그인용 이미지 (기본값)
 * 기타 --> 기타용 이미지
 */
public class SUISwitchButton extends LLUISwitchButton {

	public static final int STYLE_LOGIN = 0;
	public static final int STYLE_OTHER = 1;
	
	public SUISwitchButton(Context context) 
	{
		super(context);
	}
	
	public SUISwitchButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * Passes a background and button drawable pair to setImageResources, and an unknown code gets
	 * the same login pair as STYLE_LOGIN. The constructors never call this, so the images are
	 * applied only when a caller does.
	 */
	public void setStyle(int _iStyle)
	{
		switch(_iStyle)
		{
		case STYLE_LOGIN:
			setImageResources(R.drawable.c_switch_login_bg, R.drawable.c_switch_login_btn);
			break;
		case STYLE_OTHER:
			setImageResources(R.drawable.c_switch_other_bg, R.drawable.c_switch_other_btn);
			break;
		default:
			setImageResources(R.drawable.c_switch_login_bg, R.drawable.c_switch_login_btn);
			break;
		}
	}
}
