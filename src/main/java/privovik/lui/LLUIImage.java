/*
 * Image view that picks its picture from a string value. setType chooses a mode, and setText maps
 * the value to a drawable through JongmokUtil in the two arrow modes. It also stores an integer
 * mFID that is only set and returned, and a hidden flag kept in step with visibility.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.JongmokUtil;

public class LLUIImage extends ImageView {
	public boolean isHidden;
	public int	mFID;
	public int mType;
	
	public LLUIImage(Context context) {
		super(context);

		createControl();
		setDefault();
		setView();
	}

	public LLUIImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		createControl();
		setDefault();
		setView();
	}

	private void createControl() {
	}

	private void setDefault() {
		isHidden = false;
		mType = TYPE_NONE;
	}

	private void setView() {
	}

	public int getFID() {
		return mFID;
	}

	public void setEnable(boolean _blEnable) {
		setEnabled(_blEnable);
		setView();
	}

	public void setFID(int _iFid) {
		this.mFID = _iFid;
	}

	/**
	 * Hidden을 설정한다.
	 * @param _blHidden true 이면 Hidden, false 이면 Show
	 */
	public void setHidden(boolean _blHidden) {
		this.isHidden = _blHidden;
		setVisibility(_blHidden ? View.INVISIBLE : View.VISIBLE);
	}
	
	/**
	 * With TYPE_NONE or any unknown type the method returns before setImageResource, so the
	 * current image stays unchanged. Call setType before setText for the arrow mapping to apply.
	 */
	public void setText(String value){
		int resid;
		switch(mType){
		case TYPE_UPDOWN_ARROW:
			resid = JongmokUtil.getUpDownArrowResId(value);
			break;
		case TYPE_UPDOWN_ARROW_LIGHT:
			resid = JongmokUtil.getUpDownArrowLightResId(value);
			break;
		default:
			return;
		}
		setImageResource(resid);
	}
	
	public void setType(int _type){
		mType = _type;
	}
	
	public static final int TYPE_NONE = 0;
	public static final int TYPE_UPDOWN_ARROW = 1;
	public static final int TYPE_UPDOWN_ARROW_LIGHT = 2;
}
