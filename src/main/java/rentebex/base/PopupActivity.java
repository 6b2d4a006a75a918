/*
 * Gives popup screens a fixed frame with a scaled title bar and a contents area, on top of the
 * base activity lifecycle. setupView inflates the frame before the base class looks up the content
 * view, and initTitle then fills or hides the title. Back clicks from the title bar go to goBack,
 * which asks the main manager to run its back action. Messages, view transitions and plain clicks
 * are ignored unless a subclass overrides them.
 */
package rentebex.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIPopupTitle;
import privovik.sui.SUIPopupTitle;

import unnamed.DisplayScale;
import unnamed.StringDecoder;

public class PopupActivity extends BaseActivity implements View.OnClickListener, LLUIPopupTitle.OnBackClickListener{
	public SUIPopupTitle titleBar;
	@Override
	public void onHandleMessage(Message _msg) {
	}

	@Override
	public void onViewMove(int moveType) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	}

	@Override
	public void OnBackClick() {
		goBack();
	}
	
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// The frame must be set first, because super.setupView reads the content view and may
		// attach it.
		setContentView( R.layout.c_popup_mainframe_fullwnd);/* 전체 메인 프레임 ( fullwnd  ) */
		
		titleBar = (SUIPopupTitle)findViewById( R.id.kiwoomheros2_fullwnd_popup_title);/* 메인프레임 상단 영역  */
		// The title bar height is the display-scaled value of 56.
		titleBar.getLayoutParams().height = DisplayScale.scaleYPixel(56);
		titleBar.changeBackBtnListener(this);

		super.setupView();
	}
	
	public static final int STYLE_HIDDEN = 0;
	public static final int STYLE_SIMPLE = 1;
	public static final int STYLE_FULL = 2;
	
	/**
	 * Style values other than the three constants change nothing; title and option are ignored in
	 * the hidden style, and title is used only when useCustomTitle is true, otherwise the menu
	 * table's full title for this screen is shown.
	 */
	public void initTitle(int style, String title, String close, String option, boolean useCustomTitle){
		switch(style){
		case STYLE_HIDDEN:
			hideTitle();
			break;
		case STYLE_SIMPLE:
			if(useCustomTitle)
				titleBar.initPopupTitle(title, close);
			else
				titleBar.initPopupTitle(getCurrentFullTitle(), close);
			
			titleBar.changeBackBtnListener(this);
			break;
		case STYLE_FULL:
			// Only the full style adds an option whose clicks call onUserTitleClick, which does
			// nothing unless overridden.
			if(useCustomTitle)
				titleBar.initPopupTitle(title, close, option, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onUserTitleClick();
					}
				});
			else
				titleBar.initPopupTitle(getCurrentFullTitle(), close, option, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onUserTitleClick();
					}
				});
			
			titleBar.changeBackBtnListener(this);
			break;
		}
	}
	
	public void resetTitle(){
		titleBar.clearPopupTitle();
	}
	
	
	public void hideTitle(){
		titleBar.setVisibility(View.GONE);
	}
	
	public void showTitle(){
		titleBar.setVisibility(View.VISIBLE);
	}
	
	public void onUserTitleClick(){
		
	}

	public void goBack(){
		// Title bar back clicks arrive here through OnBackClick.
		App.getInstance().getMainManager().runBackkeyAction(1);
	}
	@Override
	public void onClick(View v) {		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Adds the given view to the contents area through a reflected one-View call; it relies on
	 * setupView having set the frame, and reflection errors are rethrown unchanged.
	 */
	public void setPopupContents(View view){
		try {
			LinearLayout linearLayout = (LinearLayout)findViewById( R.id.kiwoomheros2_fullwnd_popup_contents);		
			linearLayout.getClass().getMethod(StringDecoder.decodeL(-1048611149, 1587243293, -2002950496, 1454554121, new byte[] { }), View.class).invoke(linearLayout, view);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	// passes checked exceptions on without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
