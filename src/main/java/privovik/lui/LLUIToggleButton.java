package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import unnamed.FontFactory;

/**
 * Toggle button showing one image when off and another when on.
 */
public class LLUIToggleButton extends ToggleButton {
	public int offImageID;
	public int onImageID;

	public LLUIToggleButton(Context context) {
		super(context);
	}

	public LLUIToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 0 for either keeps the current background in that state. */
	public void setImage(int _iOffImgID, int _iOnImgID) {
		offImageID = _iOffImgID;
		onImageID = _iOnImgID;
		showStateImage();
	}

	@Override
	public void setChecked(boolean checked) {
		// ToggleButton's constructor can reach setChecked before the image IDs are set. They are 0
		// then, so the background is left alone.
		super.setChecked(checked);
		showStateImage();
	}

	public void showStateImage() {
		int id = isChecked() ? onImageID : offImageID;
		if (id != 0)
			setBackgroundResource(id);
	}

	public void setTextColorID(int _iColorID) {
		setTextColor(getResources().getColor(_iColorID));
	}

	public void setFont(FontFactory _uifFont) {
		// setTextSize(float) takes the size in scaled pixels.
		setTextSize(_uifFont.size);
		setTypeface(_uifFont.typeface);
	}

	public void setEnable(boolean _blEnable) {
		setEnabled(_blEnable);
	}
}
