/*
 * Draws a two-position slide switch: a RelativeLayout with a background track holding one Button
 * that acts as the thumb. The thumb's own touch events drive it: ACTION_DOWN records the start
 * point and the drag limit, ACTION_MOVE shifts the thumb by changing a margin on the shared layout
 * params, and ACTION_UP flips the state and notifies the listener. setSwitch snaps the thumb to
 * the right (true) or left (false) edge through gravity and clears both margins, so any dragged
 * offset is dropped on release.
 */
package kr.co.prilevio.kiwoomherosd.sampleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.DisplayScale;

public class LoginSwitch extends RelativeLayout implements View.OnTouchListener {

	public interface SwitchListener {
		boolean onSwitchChanged(LoginSwitch _switch, boolean _state);
	}

	public Button m_imgBtn; // 스위치 버튼	
	/**
	 * Scaled from 85 design pixels; it is set before makeImage so the thumb is created with this
	 * width.
	 */
	public int m_iWidthBtn = 0;
	public boolean m_bState;		// True: Right Set , False: Left Set

	public int m_iTouchX = 0;
	/**
	 * The same params object the thumb is laid out with, so the margins written in setSwitch and
	 * trackTouchEvent move the thumb.
	 */
	public RelativeLayout.LayoutParams m_param;
	/**
	 * Furthest margin a drag may apply; it is recomputed on each ACTION_DOWN because getWidth is
	 * only known after layout.
	 */
	public int m_maxMargin;
	public SwitchListener listener;

	public LoginSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLoginSwitch();
	}

	private void initLoginSwitch() {
		this.setBackgroundResource(R.drawable.c_switch_login_bg);
		this.setPadding(1,1,1,1);

		m_iWidthBtn = DisplayScale.scaleXPixel(85);
		makeImage();
	}

	private void makeImage() {
		m_imgBtn = new Button(getContext());
		m_imgBtn.setBackgroundResource(R.drawable.c_switch_login_btn);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(m_iWidthBtn, LayoutParams.FILL_PARENT);
		m_imgBtn.setLayoutParams(param);
		m_imgBtn.setOnTouchListener(this);
		LoginSwitch.this.addView(m_imgBtn);
		
		m_param = (RelativeLayout.LayoutParams) m_imgBtn.getLayoutParams();
		// This must follow the assignment of m_param, since setSwitch writes its margins; the
		// switch starts in the right-hand position.
		setSwitch(true);
	}
	
	public boolean isSwitch() {
		return m_bState;
	}

	public void setSwitch(boolean _switch) {
		m_bState = _switch;

		if (_switch == true) { // True
			setGravity(Gravity.RIGHT);
			m_param.leftMargin = 0;
			m_param.rightMargin = 0;
		} else { // False
			setGravity(Gravity.LEFT);
			m_param.rightMargin = 0;
			m_param.leftMargin = 0;
		}
	}

	/**
	 * Always flips the current state, however far or in which direction the thumb was dragged.
	 */
	private void checkSwitch() {
		boolean bLeftState = false;
		
		if(m_bState == true) {
			bLeftState = false;
		} else {
			bLeftState = true;
		}
		
		setSwitch(bLeftState);
	}

	//스위치의 시작.
	private void initTouch(MotionEvent event) {
		m_iTouchX = (int) event.getRawX();
		// For example, a 200-pixel track with an 85-pixel thumb gives a limit of 115.
		m_maxMargin = (this.getWidth() - m_iWidthBtn);
	}

	//스위치의 이동 트랙킹...
	private void trackTouchEvent(MotionEvent event) {

		int curX = (int) event.getRawX();

		// The thumb sits on the right, so dragging left grows rightMargin: a touch at 300 moved to
		// 250 gives 50, and a move to 100 gives 200, which is clamped to 115.
		if (m_bState == true) {
			int distanceX = m_iTouchX - curX;
			if (distanceX < 0) {
				distanceX = 0;
			} else if (distanceX > m_maxMargin) {
				distanceX = m_maxMargin;
			}
			m_param.rightMargin = distanceX;
		} else {
			int distanceX = curX - m_iTouchX;
			if (distanceX < 0) {
				distanceX = 0;
			} else if (distanceX > m_maxMargin) {
				distanceX = m_maxMargin;
			}
			m_param.leftMargin = distanceX;
		}

		// The params are set again so the thumb is laid out at its new margin while the finger is
		// still down.
		m_imgBtn.setLayoutParams(m_param);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initTouch(event);
			break;

		case MotionEvent.ACTION_MOVE:
			trackTouchEvent(event);
			break;

		// On release the state is toggled first, so the listener receives the new state.
		case MotionEvent.ACTION_UP:
			// Action Up trigger
			checkSwitch();
			
			if(listener != null) {
				listener.onSwitchChanged(this, m_bState);
			}
			break;
		}

		// Returning false lets every event also reach the Button's own touch handling.
		return false;
	}

	public void setOnLoginSwitchtListener(SwitchListener _listener) {
		listener = _listener;
	}
}
