/*
 * Text input that starts with a 14-point font from FontFactory and lets one listener see each key
 * event before the input method handles it.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.FontFactory;

public class LLUIInput extends EditText {

	public OnHiddenKeyEventListener mHiddenKeyEventLinstener;
	
	public LLUIInput(Context context) {
		super(context);
		initInput();
	}
	
	public LLUIInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInput();
	}

	private void initInput() {
		setFont(FontFactory.createFont(14.0F));
	}
	

	public void setOnHiddenKeyEventListener(OnHiddenKeyEventListener mHiddenKeyEventLinstener) {
		this.mHiddenKeyEventLinstener = mHiddenKeyEventLinstener;
	}


	public void setFont(FontFactory _font) {
		this.setTextSize(_font.size);
		this.setTypeface(_font.typeface);
	}
	
	/**
	 * The listener only observes: nothing it does is checked, and the event always goes on to
	 * super, so it cannot consume keys. With no listener set, the view behaves as a plain
	 * EditText.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (mHiddenKeyEventLinstener != null) {
			mHiddenKeyEventLinstener.onHiddenKeyEvent(event);
		}
		return super.dispatchKeyEventPreIme(event);
	}
	
	public interface OnHiddenKeyEventListener {
		public void onHiddenKeyEvent(KeyEvent event);
	}
	
	/**
	 * 기본 스타일
	 */
	public static final int BASE_STYLE = 0;
	
}
