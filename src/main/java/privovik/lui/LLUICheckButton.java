package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import unnamed.DisplayScale;
import unnamed.FontFactory;

public class LLUICheckButton extends LinearLayout implements View.OnClickListener{

	public interface OnCheckButtonListener{
		void onCheck(LLUICheckButton a_uicBtn, boolean a_isCheck);
	}
	
	/** Text */
	public View checkBox;
	public SUILabel checkTextView;

	/** Image */
	public int[] checkBoxResourceID;
	public static final int UNCHECK = 0;
	public static final int CHECK = 1;
	public static final int DISABLE = 2;

    public boolean isHidden;
    public boolean isCheck;

    public OnCheckButtonListener listener;

	public LLUICheckButton(Context context) {
		super(context);

		createControl();
		setDefault();
		setView();
	}

	public LLUICheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		createControl();
		setDefault();
		setView();
	}

	private void createControl() {
		// Indexed by UNCHECK, CHECK and DISABLE, so these constants must stay 0, 1 and 2.
		checkBoxResourceID = new int[3];	// unchecked, checked, disabled
		checkBox = new View(getContext());
		checkTextView = new SUILabel(getContext());
		// Both the box and the whole layout route to onClick, so a tap on the label area toggles
		// too.
		checkBox.setOnClickListener(this);
		setOnClickListener(this);
	}

	private void setDefault() {
        isHidden = false;
		isCheck = false;

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams boxLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Both sides use the X scale so the box stays square, 23 units a side.
		boxLP.width = DisplayScale.scaleXPixel(23);
		boxLP.height = DisplayScale.scaleXPixel(23);
		checkBox.setLayoutParams(boxLP);
		
		LinearLayout.LayoutParams labelLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		labelLP.leftMargin = DisplayScale.scaleXPixel(5);
		
		checkTextView.setLayoutParams(labelLP);
		checkTextView.setTextColor(getResources().getColor(R.color.WHITE));
		checkTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

		setImageResources(
				R.drawable.c_checkbutton_unchecked,
				R.drawable.c_checkbutton_checked,
				R.drawable.c_checkbutton_disable);
		
		addView(checkBox);
		addView(checkTextView);
	}

	/**
	 * The disabled image wins over the checked state; isCheck is kept and shows again once
	 * enabled.
	 */
	private void setView() {
		if (isEnabled()) {
			if (isCheck) {
				checkBox.setBackgroundResource(checkBoxResourceID[CHECK]);
			}
			else {
				checkBox.setBackgroundResource(checkBoxResourceID[UNCHECK]);
			}
		}
		else {
			checkBox.setBackgroundResource(checkBoxResourceID[DISABLE]);
		}
	}

	public boolean isCheck() {
		return isCheck;
	}

	/**
	 * Hidden을 체크한다.
	 * @return true 이면 Hidden, false 이면 Show
	 */
	public boolean isHidden() {
		return this.isHidden;
	}
	
	@Override
	public void onClick(View v) {
		// A disabled control ignores clicks without changing isCheck.
		if (isEnabled()) {
			// The listener fires only for user taps, never for setCheck calls, and gets the new
			// state.
			if (v.equals(checkBox) || v.equals(this)) {
				setCheck(!isCheck);
				if (listener != null) {
					listener.onCheck(this, isCheck);
				}
			}
		}
	}

	public void setCheck(boolean _blCheck) {
		isCheck = _blCheck;
		setView();
	}

	/**
	 * LLUICheckButton 의 enabled 를 설정한다.
	 * @param _blEnable
	 */
	public void setEnable(boolean _blEnable) {
		// setEnabled alone leaves the old image; setView swaps it to match the new state.
		setEnabled(_blEnable);
		setView();
	}
	
	/**
	 * checkbox 의 clickable 를 설정한다.
	 * @param b
	 */
	public void setCheckboxClickable(boolean b) {
		setClickable(b);
		checkBox.setClickable(b);
		checkTextView.setClickable(b);
		// Only the box fades at 0.3 alpha; the label keeps its look while not clickable.
		checkBox.setAlpha(b ? 1.0f : 0.3f);
	}

	/**
	 * LLUICheckButton 의 Font 를 설정한다.
	 * @param _uifFont Font 클래스 설정값
	 */
	public void setFont(FontFactory _uifFont) {
		checkTextView.setTextSize(_uifFont.size);
		checkTextView.setTypeface(_uifFont.typeface);
	}

	/**
	 * Hidden을 설정한다.
	 * @param _blHidden true 이면 Hidden, false 이면 Show
	 */
	public void setHidden(boolean _blHidden) {
		this.isHidden = _blHidden;
		// INVISIBLE keeps the layout space.
		setVisibility(_blHidden ? View.INVISIBLE : View.VISIBLE);
	}
	
	/**
	 * checkBox 이미지를 설정한다.
	 * @param _uncheckID Uncheck Resource Image
	 * @param _checkID Check Resource Image
	 */
	public void setImageResources(int _uncheckID, int _checkID) {
		// With two images the disabled state shows the unchecked image.
		checkBoxResourceID[UNCHECK] = _uncheckID;
		checkBoxResourceID[CHECK] = _checkID;
		checkBoxResourceID[DISABLE] = _uncheckID;
		setView();
	}

	/**
	 * checkBox 이미지를 설정한다.
	 * @param _uncheckID Uncheck Resource Image
	 * @param _checkID Check Resource Image
	 * @param _disableID Disbaled Resource Image
	 */
	public void setImageResources(int _uncheckID, int _checkID, int _disableID) {
		checkBoxResourceID[UNCHECK] = _uncheckID;
		checkBoxResourceID[CHECK] = _checkID;
		checkBoxResourceID[DISABLE] = _disableID;
		setView();
	}

	/**
	 * Listener를 설정한다.
	 * @param _listener Listener 설정값
	 */
	public void setListener(OnCheckButtonListener _listener) {
		this.listener = _listener;
	}

	/**
	 * Text 를 숨기고 체크박스만 표시할지 설정한다.
	 * @param _isOnly 체크박스만 표시 여부
	 */
	public void setOnlyCheck(boolean _isOnly) {
		checkTextView.setVisibility(_isOnly ? View.GONE : View.VISIBLE);
	}

	/** LLUICheckButton 의 Text 자동 맞춤을 설정한다.
	 * @param a_bAutofit
	 */
	public void setTextAutoFit(boolean a_bAutofit) {
		checkTextView.setTextAutoFit(a_bAutofit);
	}

	/** LLUICheckButton 의 Text 색상을 설정한다.
	 * @param _iColor
	 */
	public void setTextColor(int _iColor) {
		this.checkTextView.setTextColor(_iColor);
	}

	/**
	 * LLUICheckButton 의 Text 색상을 설정한다.
	 * @param _iColorID 리소스 ID
	 */
	public void setTextColorID(int _iColorID) {
		this.checkTextView.setTextColor(getResources().getColor(_iColorID));
	}

	/** LLUICheckButton 의 Text Size를 설정한다.
	 * @param a_fSize
	 */
	public void setTextSize(float a_fSize) {
		this.checkTextView.setTextSize(a_fSize);
	}

	/** LLUICheckButton 의 Text 를 설정한다.
	 * @param _strTitle
	 */
	public void setTitleText(String _strTitle) {
		this.checkTextView.setText(_strTitle);
	}

}
