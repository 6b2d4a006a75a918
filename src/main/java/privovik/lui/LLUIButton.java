package privovik.lui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import unnamed.FontFactory;
import unnamed.StringDecoder;

public class LLUIButton extends Button {
	public String buttonID;
	public int textColor;

	public boolean isAutoOverlay;
	public boolean isEnableOverlay;
	public boolean isEnableTextColor;
	public boolean isHidden;

	public LLUIButton(Context context) {
		super(context);

		ViewGroup.LayoutParams LL = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(LL);

		createControl();
		setDefault();
		setView();
	}

	public LLUIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		createControl();
		setDefault();
		setView();
	}

	private void createControl() {

	}

	private void setDefault() {
		isEnableTextColor = true;
		isAutoOverlay = true;
		isEnableOverlay = false;
		isHidden = false;
		// buttonID starts from this decoded value, so getID() is not null before any setId(String)
		// call.
		setId(StringDecoder.decode(new byte[0],1676852238,1603260711));

		setFont(FontFactory.createFont(14.0F));
		setTextColor(getResources().getColor(R.color.black));
		// Saved so setEnabled(true) can restore the colour after LTGRAY.
		textColor = getCurrentTextColor();
		
		setBold();
	}

	private void setView() {

	}
	
	/** True 일경우 자동으로 눌림이펙트 */
	public void setAutoOverlay(boolean _isAutoOverlay) {
		isAutoOverlay = _isAutoOverlay;
	}

	/**
	 * True 일경우 setEnabled(false) 시 배경에 반투명 overlay 를 적용한다.
	 */
	public void setEnableOverlay(boolean _isEnableOverlay) {
		isEnableOverlay = _isEnableOverlay;
	}

	/** setEnabled() 호출시 textcolor 변경 여부 */
	public void setChangeEnableTextColor(boolean _isEnable) {
		isEnableTextColor = _isEnable;
	}
	
	/**
	 * 버튼의 Overlay 이펙트 변경
	 */
	@Override
	public void drawableStateChanged() {
		if (isAutoOverlay && getBackground() != null){
			Drawable d = getBackground();
			// Disabled buttons share the pressed tint, so with auto overlay on, a disabled button
			// looks held down.
			if (isPressed() || !isEnabled()) {
				d.setColorFilter(getResources().getColor(R.color.DISABLE), PorterDuff.Mode.SRC_ATOP);
			} else {
				d.clearColorFilter();
			}
			invalidateDrawable(d);
		}
		// The filter is applied before super so the state change redraws with the new tint.
		super.drawableStateChanged();
	}
	
	public String getID() {
		return buttonID;
	}

	/**
	 * Hidden을 체크한다.
	 * @return true 이면 Hidden, false 이면 Show
	 */
	public boolean isHidden() {
		return this.isHidden;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Redraws on every touch so the pressed overlay shows at once.
		invalidate();
		return super.onTouchEvent(event);
	}

	/**
	 * 설정된 ID 를 LLUIButton 객체에 저장한다.
	 * @param _id
	 */
	public void setId(String _id) {
		this.buttonID = _id;
	}

	/**
	 * LLUIButton 의 배경을 설정한다.
	 * @param _iImgID 리소스 ID
	 */
	public void setImage(int _iImgID) {
		this.setBackgroundResource(_iImgID);
	}
	
	/**
	 * Hidden을 설정한다.
	 * @param _blHidden true 이면 Hidden, false 이면 Show
	 */
	public void setHidden(boolean _blHidden) {
		this.isHidden = _blHidden;
		// INVISIBLE keeps the layout space; GONE is never used here.
		setVisibility(_blHidden ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * LLUIButton 의 Text 를 설정한다.
	 * @param _strTitle
	 */
	public void setTitleText(String _strTitle) {
		setText(_strTitle);
	}

	/**
	 * LLUIButton 의 Text 좌표를 설정한다.
	 * @param _iX
	 * @param _iY
	 */
	public void setTextPoint(int _iX, int _iY) {
		this.setPadding(_iX, _iY, 0, 0);
	}

	/**
	 * LLUIButton 의 Text 색상을 설정한다.
	 * @param _iColorID 리소스 ID
	 */
	public void setTextColorID(int _iColorID) {
		setTextColor(getResources().getColor(_iColorID));
		textColor = getCurrentTextColor();
	}

	/**
	 * LLUIButton 의 enabled 를 설정한다.
	 * @param _blEnable
	 */
	public void setEnable(boolean _blEnable) {
		setEnabled(_blEnable);
		setView();
	}

	/**
	 * enabled 상태에 따라 Text 색상과 배경 overlay 를 변경한다.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// The pre-change colour is read first so the stored textColor is never overwritten with
		// LTGRAY, even when disabled twice in a row.
		int currentTextColor = getCurrentTextColor();
		if (isEnableTextColor) {
			if (enabled) {
				// 비활성 색상일 때만 저장해 둔 색상으로 복원
				if (currentTextColor == Color.LTGRAY) {
					setTextColor(textColor);
				}
			} else {
				if (currentTextColor != Color.LTGRAY) {
					textColor = getCurrentTextColor();
				}
				setTextColor(Color.LTGRAY);
			}
		}
		Drawable d = getBackground();
		if (d != null && isEnableOverlay) {
			if (enabled) {
				d.clearColorFilter();
			} else {
				// Alpha 100 of 255 white over the background, kept separate from the pressed
				// filter in drawableStateChanged.
				d.setColorFilter(Color.argb(100, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
			}
			invalidateDrawable(d);
		}
		super.setEnabled(enabled);
	}

	/**
	 * LLUIButton 의 Font 를 설정한다.
	 * @param _uifFont Font 클래스 설정값
	 */
	public void setFont(FontFactory _uifFont) {
		setTextSize(_uifFont.size);
		// When fake bold was set on older platforms, the typeface is left alone so the bold flag
		// is not paired with a replaced face.
		if (!this.getPaint().isFakeBoldText()) {
			setTypeface(_uifFont.typeface);
		}
	}
	
	/**
	 * Font 설정에서 매매때 썼던 굵은 글씨 
	 */
	public void setBoldText() {
		// From API 28 a bold typeface is derived; before that the paint flag draws synthetic bold.
		if (Build.VERSION.SDK_INT >= 28) {
			setTypeface(Typeface.create(this.getTypeface(), Typeface.BOLD));
		} else {
			this.setPaintFlags(this.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		}
	}
	
	/** 전역 굵은 글씨 사용여부 세팅 */
	public void setBold() {
		// 설정을 가져왔다면
		if (App.getInstance().getAppSettings() != null) {
			// 이전 값이 있거나 현재 bold가 아닌경우 리턴
			if (!TextUtils.isEmpty(App.getInstance().getGlobalData().m_AppSettingTextBoldPrevious)
				|| !App.getInstance().getGlobalData().m_bAppSettingTextBold) {
				return;
			}
		}
		
		setBoldText();
	}
}
