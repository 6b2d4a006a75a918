package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.DisplayScale;

/***********************************************************
 *LLUISwitchButton.java
 * 
 * 스위치 버튼
 ***********************************************************/
public class LLUISwitchButton extends RelativeLayout implements View.OnTouchListener {
	/**
	 * Phase constants for m_ActionState. It is STOP when idle, then DOWM, MOVE and UP as the
	 * knob's own touch events arrive. Only setUPEvent sets it back to STOP.
	 */
	public final static int S_ACTION_STOP = 0;
	public final static int S_ACTION_DOWM = 1;
	public final static int S_ACTION_MOVE = 2;
	public final static int S_ACTION_UP = 3;

	/**
	 * Called after every release, with the state already flipped.
	 */
	public interface OnSwitchListener {
		boolean onSwitchChanged(LLUISwitchButton switchView,
				boolean curretState);
	}

	/**
	 * Same object the knob holds as its layout params, so margin edits here take effect once the
	 * knob's params are set again.
	 */
	public LayoutParams m_param;
	public OnSwitchListener listener;
	public Button m_imgBtn;

	public boolean m_bState;
	public boolean m_bEnable;
	/**
	 * Raw screen X at touch-down, the origin for drag offsets.
	 */
	public int m_iTouchX;
	/**
	 * Largest drag offset: the container width less the knob width, taken at touch-down.
	 */
	public int m_maxMargin;

	public int m_iWidthBtn;

	public int m_ActionState;

	public LLUISwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLoginSwitch();
	}

	public LLUISwitchButton(Context context) {
		super(context);
		initLoginSwitch();
	}

	private void initLoginSwitch() {
		setBackgroundResource(R.drawable.c_switch_login_bg);
		setPadding(1, 1, 1, 1);
		// Knob width, scaled from 85 design pixels.
		m_iWidthBtn = DisplayScale.scaleXPixel(85);
		m_bEnable = true;
		m_ActionState = S_ACTION_STOP;
		makeImage();
	}

	// //////////////////////////////////////////////////
	// 스위치 값 설정
	// //////////////////////////////////////////////////
	public void setSwitch(boolean _switch) {
		// Both branches clear the margins, which drops any drag offset so the knob rests flush at
		// the chosen side: right for on, left for off.
		m_bState = _switch;
		if (m_bState) {
			setGravity(Gravity.RIGHT);
			m_param.leftMargin = 0;
			m_param.rightMargin = 0;

		} else {
			setGravity(Gravity.LEFT);
			m_param.rightMargin = 0;
			m_param.leftMargin = 0;
		}
	}

	public boolean isSwitch() {
		return m_bState;
	}

	public void setListener(OnSwitchListener _listener) {
		listener = _listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A disabled switch ignores touches. Returning false in every case leaves the event to
		// other handlers.
		if (m_bEnable == true) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				m_ActionState = S_ACTION_DOWM;
				initTouch(event);
				break;
			case MotionEvent.ACTION_MOVE:
				m_ActionState = S_ACTION_MOVE;
				trackTouchEvent(event);
				break;
			case MotionEvent.ACTION_UP:
				m_ActionState = S_ACTION_UP;				
				// Release always toggles the state, however far the knob was dragged, then reports
				// the new state.
				checkSwitch();
				
				if (listener != null)
					listener.onSwitchChanged(this, m_bState);
				break;
			}
		}
		return false;
	}

	private void initTouch(MotionEvent event) {
		m_iTouchX = (int) event.getRawX();
		// For a 200 px wide switch with an 85 px knob this gives 115.
		m_maxMargin = getWidth() - m_iWidthBtn;
	}

	/**
	 * Lets a caller feed moves from elsewhere. It relies on m_iTouchX and m_maxMargin from an
	 * earlier touch-down on the knob and leaves m_ActionState unchanged.
	 */
	public void setMoveEvent(MotionEvent event) {
		trackTouchEvent(event);
	}

	/**
	 * Finishes a drag fed from outside: toggles, notifies, and marks the switch idle.
	 */
	public void setUPEvent() {
		checkSwitch();
		if (listener != null)
			listener.onSwitchChanged(this, m_bState);
		
		m_ActionState = S_ACTION_STOP;
	}

	public int getActionState() {
		return m_ActionState;
	}

	private void trackTouchEvent(MotionEvent event) {
		int touchX = (int) event.getRawX();

		// When on, the knob sits at the right, so dragging left grows rightMargin. Example: down
		// at 300 and move to 260 gives 40, moving right past 300 clamps to 0, and more than 115 px
		// left clamps to 115.
		if (m_bState) {
			int diffX = m_iTouchX - touchX;
			if (diffX < 0) {
				diffX = 0;
			} else if (diffX > m_maxMargin) {
				diffX = m_maxMargin;
			}

			m_param.rightMargin = diffX;
		} else {
			// When off, a rightward drag grows leftMargin, with the same clamping.
			int diffX = touchX - m_iTouchX;
			if (diffX < 0) {
				diffX = 0;
			} else if (diffX > m_maxMargin) {
				diffX = m_maxMargin;
			}
			m_param.leftMargin = diffX;
		}
		// Reapplying the params requests a new layout, so the knob moves.
		m_imgBtn.setLayoutParams(m_param);
	}

	private void checkSwitch() {
		setSwitch(!m_bState);
	}

	// //////////////////////////////////////////////////
	// 스위치 버튼 생성
	// //////////////////////////////////////////////////
	private void makeImage() {
		m_imgBtn = new Button(getContext());
		m_imgBtn.setBackgroundResource(R.drawable.c_switch_login_btn);

		// The knob fills the height and has the fixed scaled width.
		LayoutParams params = new LayoutParams(m_iWidthBtn, LayoutParams.FILL_PARENT);
		m_imgBtn.setLayoutParams(params);
		m_imgBtn.setOnTouchListener(this);
		addView(m_imgBtn);

		// Reads back the params stored on the knob after addView, so later margin edits apply to
		// it.
		m_param = (LayoutParams) m_imgBtn.getLayoutParams();
		// A new switch starts in the on state.
		setSwitch(true);
	}

	// //////////////////////////////////////////////////
	// 스위치 버튼 Disable
	// //////////////////////////////////////////////////
	public void setEnable(boolean _blEnable) {
		// Besides blocking touches, this swaps both drawables to their disabled or normal forms.
		m_bEnable = _blEnable;
		if (_blEnable == true) {
			setBackgroundResource(R.drawable.c_switch_login_bg);
			m_imgBtn.setBackgroundResource(R.drawable.c_switch_login_btn);
		} else {
			setBackgroundResource(R.drawable.c_switch_login_bg_disable);
			m_imgBtn.setBackgroundResource(R.drawable.c_switch_login_btn_disable);
		}
	}
	
	/**
	 * Replaces both images without changing the enabled flag, so a later setEnable brings back the
	 * default drawables.
	 */
	public void setImageResources(int _backgroundID, int _buttonID)
	{
		setBackgroundResource(_backgroundID);
		m_imgBtn.setBackgroundResource(_buttonID);
	}
}
