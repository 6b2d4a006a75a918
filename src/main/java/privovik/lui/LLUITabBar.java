/*
 * Builds a horizontally scrolling tab bar: a row of buttons with optional spacers and optional
 * per-tab marker views, inside a scroll view, with left and right arrow views laid over the edges.
 * The parameter constructor builds everything through setInitValue, and a posted runnable repeats
 * sizing and selection after onSizeChanged has stored the bar's size. A tap goes from onClick to
 * setSelectButtonIndex, which restyles every button through setView, and then to the
 * OnTabBarListener. When m_bAutoMove is set, the scroll view's touch and scroll callbacks snap the
 * content one view width at a time, using a Timer that posts 20-pixel steps to a Handler.
 */
package privovik.lui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.StringDecoder;
import unnamed.DisplayScale;

/**
 *	TabBar
 */
public class LLUITabBar extends RelativeLayout
implements LLUIArrowHScrollView.OnChangeArrowListener, 
	View.OnClickListener, LLUIArrowHScrollView.OnChangeScrollListener,
	View.OnTouchListener {
	
	/**
	 * Called after the selection has already changed, so getSelectButtonIndex inside the callback
	 * returns the tapped index.
	 */
	public interface OnTabBarListener {
		void onSelected(LLUITabBar _uitabBar, LLUIButton button, int btnItemIdx);
	}

	/**
	 * With the AttributeSet constructor this stays null, buttons stays null and totalButtonCount
	 * stays 0, so setView and buttonSizeChange only pass their checks and do nothing.
	 */
	public LLUITabBarParam param;

	public LinearLayout tabButton;
	public ArrayList<LLUIButton> buttons;
	/**
	 * The larger of the title count and the normal image count; the loops in setView, onClick and
	 * setSelectButtonID use it rather than buttons.size().
	 */
	public int totalButtonCount;
	public int selectedButtonNumber;
	
	public boolean isHidden;
	
	public OnTabBarListener listener;
	
	public LLUIArrowHScrollView mHScrollView;
	public View mIvLeftArrow;
	public View mIvRightArrow;
	public RelativeLayout mLayoutImg;
	/**
	 * One marker per button, built only when param.m_arrImg is non-null; each tag holds
	 * Object[]{origin x, current x, button width, text width}, written by buttonSizeChange.
	 */
	public View[] mImg;
	
	/**
	 * Scroll position taken at the first ACTION_MOVE of a drag; moveScoll compares it with
	 * mCurScrollX to find the drag direction.
	 */
	public int mFirstScrollX;
	public int mCurScrollX;
	/**
	 * Target of the snap animation; mMaxScrollX is the button count times the button width, with
	 * spacers not counted.
	 */
	public int mMoveScrollX;
	public int mMaxScrollX;
	public boolean mFirstTouch;		// 처음에 touch가 이벤트가 발생하였는가 체크용
	/**
	 * Set false by ACTION_DOWN and true by ACTION_MOVE and ACTION_UP; moveScoll only pages while
	 * it is true.
	 */
	public boolean mDown;

	public Timer mTimer;
	public TimerTask mSendTimer;
	public Handler mHandler;
	public boolean mIsRight;
	
	/**
	 * Last size reported to onSizeChanged; both are 0 until the first layout.
	 */
	public int mViewWidth, mViewHeight;

	public LLUITabBar(Context context, LLUITabBarParam _luitbpParam) {
		super(context);
		
		setInitValue(_luitbpParam);
	}
	
	public LLUITabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		createControl();
		setDefault();
		setView(false);
	}
	
	/**
	 * The marker that setView most recently made visible.
	 */
	public View mTempView;

	/**
	 * The marker layer mLayoutImg sits inside the scroll view and holds both the button row and
	 * the markers, so the markers scroll with the buttons; the arrows are added after the scroll
	 * view so they are drawn above it.
	 */
	private void createControl() {
		// Clears earlier children, so a repeated setInitValue rebuilds from an empty bar.
		removeAllViewsInLayout();
		
		mIvLeftArrow = new View(getContext());
		mIvRightArrow = new View(getContext());
		mHScrollView = new LLUIArrowHScrollView(getContext());
		
		int width = DisplayScale.scaleXPixel(13);
		int height = DisplayScale.scaleXPixel(15);
		LayoutParams params = new LayoutParams(width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		mIvLeftArrow.setLayoutParams(params);
		
		mIvLeftArrow.setVisibility(View.INVISIBLE);
		
		params = new LayoutParams(width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		mIvRightArrow.setLayoutParams(params);
		
		mIvRightArrow.setVisibility(View.INVISIBLE);
		
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mHScrollView.setLayoutParams(params);
			
		mHScrollView.setHorizontalFadingEdgeEnabled(false);
		mHScrollView.setHorizontalScrollBarEnabled(false);
		mHScrollView.setOnChangeArrowListener(this);
		
		addView(mHScrollView);
		addView(mIvLeftArrow);
		addView(mIvRightArrow);

		mLayoutImg = new RelativeLayout(getContext());
		mLayoutImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		mHScrollView.addView(mLayoutImg);
		
		tabButton = new LinearLayout(getContext());
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabButton.setLayoutParams(params);
		tabButton.setOrientation(LinearLayout.HORIZONTAL);
		tabButton.setGravity(Gravity.CENTER_VERTICAL);
		
		mLayoutImg.addView(tabButton);
		
		// Sizing is deferred with post so it runs on a later pass of the UI thread, when
		// mViewWidth and mViewHeight may hold a measured size instead of 0.
		post(new Runnable() {
		
		@Override
		public void run() {
			buttonSizeChange(mViewWidth, mViewHeight);
			setView(true);
		}
		});
	}
	
	/**
	 * Example: 3 titles and 1 normal image give 3 buttons that all show image 0.
	 */
	private void createButton() {
		setBackgroundResource(param.m_iBackgroundImage);
		buttons = new ArrayList<LLUIButton>();
		
		int itemCount = Math.max(param.m_narrBtnTitle.size(), param.m_arrBtnNormalImageID.size());
		this.totalButtonCount = itemCount;
		
		for (int index = 0; index < itemCount; index++) {
			LLUIButton uiButton = new LLUIButton(getContext());
			uiButton.setAutoOverlay(false);
			// m_arrBtnSelectedImageID is read by index, so it needs at least itemCount entries; a
			// 0 entry leaves that button without a click listener, so a tap can't select it.
			int id = param.m_arrBtnSelectedImageID.get(index);
			if (id != 0) {
				uiButton.setOnClickListener(this);
			}
			
			uiButton.setTextColorID(param.m_iTextColor);
			// IDs come from m_narrBtnID only when its size equals the button count; otherwise
			// every button gets the result of the same StringDecoder call.
			uiButton.setId(param.m_narrBtnID.size() == itemCount ? param.m_narrBtnID.get(index)
					: StringDecoder.decode(-1097649314, 937796162, 1321459679, new byte[0], 56346052));
			
			String btnText;
			
			// One title is shared by all buttons; a list as long as the button count is used by
			// index; any other count falls back to the decoded string. Example: titles ["A"] with
			// 4 images gives four buttons titled "A".
			if (param.m_narrBtnTitle.size() == 1) {
				btnText = param.m_narrBtnTitle.get(0);
			} else if (param.m_narrBtnTitle.size() > 1 && param.m_narrBtnTitle.size() == itemCount) {
				btnText = param.m_narrBtnTitle.get(index);
			} else {
				btnText = StringDecoder.decode(-1097649314, 937796162, 1321459679, new byte[0], 56346052);
			}
			
			uiButton.setTitleText(btnText);

			uiButton.setPadding(param.m_iPaddingL, param.m_iPaddingT, param.m_iPaddingR, param.m_iPaddingB);
			uiButton.setGravity(param.m_gravity);
			// Same rule for images, except that a count that doesn't match sets no image at all.
			if (param.m_arrBtnNormalImageID.size() == 1) {
				uiButton.setImage(param.m_arrBtnNormalImageID.get(0));
			} else if (param.m_arrBtnNormalImageID.size() > 1 && param.m_arrBtnNormalImageID.size() == itemCount) {
				uiButton.setImage(param.m_arrBtnNormalImageID.get(index));
			}
			
			buttons.add(uiButton);
		}
		
		for (int index = 0; index < itemCount; index++) {
			tabButton.addView(buttons.get(index));

			// A spacer is added only between buttons, so 3 buttons get 2 spacers of
			// m_iMarginWidth.
			if (param.m_iMarginWidth > 0) {
				ImageView img = new ImageView(getContext());
				LayoutParams layoutParam = new LayoutParams(param.m_iMarginWidth, LayoutParams.WRAP_CONTENT);
				img.setLayoutParams(layoutParam);
				
				if (index < itemCount - 1) {
					tabButton.addView(img);
				}
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Stored for the posted runnable, for the marker's half-screen test and for paging in
		// moveScoll.
		mViewWidth = w;
		mViewHeight = h;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public boolean isHidden() {
		return isHidden;
	}
	
	/**
	 * Resets selection to index 0. Needs the arrow views from createControl to exist already.
	 */
	private void setDefault() {
		isHidden = false;
		setArrowImage(R.drawable.c_tabbar_left_arrow, R.drawable.c_tabbar_right_arrow);
		
		this.isHidden = false;
		this.selectedButtonNumber = 0;
	}

	/**
	 * The selected button is disabled, so tapping it again fires no click, and it gets the
	 * selected color, image and font; the others follow the bar's own enabled state. With
	 * bMoveTemp it also moves the marker.
	 */
	private void setView(boolean bMoveTemp) {
		for (int index = 0; index < totalButtonCount; index++) {
			if (index == selectedButtonNumber) {
				buttons.get(index).setEnabled(false);
				buttons.get(index).setTextColorID(param.m_iSelectedTextColor);
				if (param.m_arrBtnSelectedImageID.size() == 1) {
					buttons.get(index).setImage(param.m_arrBtnSelectedImageID.get(0));
				} else if (param.m_arrBtnSelectedImageID.size() > 1
						&& param.m_arrBtnSelectedImageID.size() == totalButtonCount) {
					buttons.get(index).setImage(param.m_arrBtnSelectedImageID.get(index));
				}
				
				buttons.get(index).setFont(param.m_uiSelFont);
			} else {
				buttons.get(index).setEnabled(isEnabled());
				buttons.get(index).setTextColorID(param.m_iTextColor);
				if (param.m_arrBtnNormalImageID.size() == 1) {
					buttons.get(index).setImage(param.m_arrBtnNormalImageID.get(0));
				} else if (param.m_arrBtnNormalImageID.size() > 1
						&& param.m_arrBtnNormalImageID.size() == totalButtonCount) {
					buttons.get(index).setImage(param.m_arrBtnNormalImageID.get(index));
				}
				
				buttons.get(index).setFont(param.m_uifFont);
			}
		}

		buttonSizeChange(getWidth(), getHeight());
		
		// Only setSelectButtonIndex and the posted runnable pass true, so only they move the
		// marker.
		if (bMoveTemp && param != null && param.m_arrImg != null && mImg != null) {
			for (int idx = 0; idx < mImg.length; idx++) {
				if (idx == selectedButtonNumber) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImg[idx].getLayoutParams();
					int left = 0;
					Object[] objImgv = (Object[]) mImg[idx].getTag();
					
					if (objImgv != null) {
						int origin = (Integer) objImgv[0];
						int curX = (Integer) objImgv[1];
						int btnW = (Integer) objImgv[2];
						int txtW = (Integer) objImgv[3];
						
						// Chooses a side by where the button's origin falls in the visible area.
						// Example: scroll 0, view 720, origin 200, btnW 240, txtW 100, marker
						// width 20: 200 < 360, so left = 200+120+50-8 = 362.
						if (origin - mCurScrollX < mViewWidth / 2) {
							if (btnW >= txtW) {
								left = origin + (btnW / 2);
								left += (txtW / 2);
								left -= (int) (0.4 * (double) params.width);
							} else {
								// When the text is wider than the button, the marker is centred on
								// the button's right edge.
								left = origin + btnW;
								left -= (params.width / 2);
							}
						} else {
							// Right-half example: origin 480 with the same sizes gives
							// 480+120-50-12 = 538.
							if (btnW >= txtW) {
								left = origin + (btnW / 2);
								left -= (txtW / 2);
								left -= (int) (0.6 * (double) params.width);
							} else {
								left = origin - (params.width / 2);
							}
						}
						
						params.leftMargin = left;
						// Only the current x in slot 1 is updated; the origin in slot 0 stays the
						// same, so repeated calls don't drift.
						objImgv[1] = left;
						mImg[idx].setTag(objImgv);
						mImg[idx].setLayoutParams(params);
						
						// m_arrImg needs an entry for every button index.
						mImg[idx].setBackgroundResource(param.m_arrImg.get(idx));
						
						mTempView = mImg[idx];
						mTempView.setVisibility(View.VISIBLE);
					}
				} else {
					// Every other marker is hidden, so at most one marker shows.
					mImg[idx].setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public boolean onChangeArrow(int _arrow) {
		setArrow(_arrow);

		return false;
	}

	@Override
	public void onClick(View v) {
		for (int idx = 0; idx < totalButtonCount; idx++) {
			LLUIButton uiButton = buttons.get(idx);
			// The button is matched with equals, and the loop stops at the first match.
			if (uiButton.equals(v)) {
				setSelectButtonIndex(idx);
				
				if (listener != null) {
					listener.onSelected(this, buttons.get(idx), idx);
				}
				
				break;
			}
		}
	}

	public void setListener(OnTabBarListener _listener) {
		listener = _listener;
	}

	/**
	 * Writes the font fallback into the caller's param object. The order matters: createButton
	 * needs tabButton from createControl, createImage needs mLayoutImg and totalButtonCount, and
	 * setDefault needs the arrow views.
	 */
	public void setInitValue(LLUITabBarParam _luitbpParam) {
		this.param = _luitbpParam;

		// 선택 폰트가 없으면 일반 폰트를 사용
		if (this.param.m_uiSelFont == null) {
			this.param.m_uiSelFont = this.param.m_uifFont;
		}
		
		// Reset so that, when m_arrImg is null, no markers from an earlier call stay referenced.
		mImg = null;

		createControl();
		createButton();
		createImage();

        setDefault();
        setInitView();
        setView(false);
    }

	/**
	 * Each marker is sized m_iLeft wide and m_iRight high after scaling, and starts hidden at x 0
	 * until buttonSizeChange tags it and setView places it.
	 */
	private void createImage() {
		if (param.m_arrImg == null) {
			return;
		}

		this.mImg = new View[this.totalButtonCount];

		// width & height 설정
		int left = DisplayScale.scaleXPixel(param.m_iLeft);
		int top = DisplayScale.scaleXPixel(param.m_iRight);
		
		for (int i = 0; i < mImg.length; i++) {
			mImg[i] = new View(this.getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(left, top);
			mImg[i].setLayoutParams(params);
			mImg[i].setBackgroundResource(R.drawable.c_menu_garo);
			mLayoutImg.addView(mImg[i]);
			mImg[i].setVisibility(View.GONE);
		}
	}

	private void setInitView() {
		
		// Auto-move clears all scroll state and routes the scroll view's touch and scroll
		// callbacks to this bar.
		if (param.m_bAutoMove) {			
			mFirstScrollX = 0;
			mCurScrollX = 0;
			mMoveScrollX = 0;
			mMaxScrollX = 0;
			mFirstTouch = false;
			mDown = true;
			mHScrollView.setOnChangeScrollListener(this);
			mHScrollView.setOnTouchListener(this);
			mHScrollView.setSmoothScrollingEnabled(true);
		}
		
		// Styles every button as selected; setInitValue calls setView right after, which restyles
		// each one by the actual selection.
		for (int idx = 0; idx < totalButtonCount; idx++) {
			buttons.get(idx).setFont(param.m_uifFont);
			buttons.get(idx).setEnabled(true);
			buttons.get(idx).setTextColorID(param.m_iSelectedTextColor);
			if (param.m_arrBtnSelectedImageID.size() == 1) {
				buttons.get(idx).setImage(param.m_arrBtnSelectedImageID.get(0));
			} else if (param.m_arrBtnSelectedImageID.size() > 1
					&& param.m_arrBtnSelectedImageID.size() == totalButtonCount) {
				buttons.get(idx).setImage(param.m_arrBtnSelectedImageID.get(idx));
			}
		}
		
		buttonSizeChange(getWidth(), getHeight());
	}
	
	/**
	 * Button width is (width − margin × (shown − 1)) / m_iShowingBtnCnt, so m_iShowingBtnCnt must
	 * not be 0. Example: 720 wide, margin 10, 4 shown: (720−30)/4 = 172.
	 */
	private void buttonSizeChange(int width, int heigth) {
		if (param == null) {
			return;
		}
		
		// 텍스트 폭을 재지 않았을 때의 기본값
		int defaultTxtWidth = 800;
		
		int[] txtWidth = new int[buttons.size()];
		
		int margin = 0;
		if (param.m_iMarginWidth > 0) {
			margin = param.m_iMarginWidth * (param.m_iShowingBtnCnt - 1);
			width -= margin;
		}
	
		int btnW = width / param.m_iShowingBtnCnt;
		mMaxScrollX = buttons.size() * btnW;

		for (int idx = 0; idx < buttons.size(); idx++) {
			LLUIButton btn = buttons.get(idx);
			ViewGroup.LayoutParams layParam = btn.getLayoutParams();
			layParam.width = btnW;
			
			// Button height follows the bar only when the bar does not wrap its content; before the
			// bar has layout params (built by code, not yet added) the height is left alone.
			if (getLayoutParams() != null && getLayoutParams().height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
				// Button height follows the bar only when the bar does not wrap its content;
				// before the bar has layout params (built by code, not yet added) the height is
				// left alone.
				layParam.height = heigth;
			}
			
			btn.setLayoutParams(layParam);
			txtWidth[idx] = defaultTxtWidth;
			
			// The measured width adds one text size as padding. Example: bounds 180, text size 30,
			// btnW 172: width_px 210, scale = 172/(210−15) × 0.85 ≈ 0.75, applied because it lies
			// in (0, 1).
			if (param.m_bFit) {
				Paint textPaint = btn.getPaint();
				Rect bounds = new Rect();
				
				String text = btn.getText().toString();				 
				textPaint.getTextBounds(text, 0, text.length(), bounds);
				
				float width_px = bounds.right - bounds.left + btn.getTextSize();
				txtWidth[idx] = (int) width_px;
				
				if (btnW >= -1 && width_px >= btnW) {
					float scale = btnW / (width_px - btn.getTextSize() / 2);										
					scale = (float) (scale * 0.85);						
		            if (scale < 1 && scale > 0) {		
		            	btn.setTextScaleX(scale);							            						     
		            } 			            		            	
				}
			}
		}
		
		// btnW > 1 skips the pass made before layout, when the width is 0; a tag is created only
		// once, so each marker's origin keeps the button width of the first measured pass.
		if (btnW > 1 && mImg != null) {
			for (int idx = 0; idx < mImg.length; idx++) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImg[idx].getLayoutParams();
				
				int left = btnW * idx;
				int text = txtWidth[idx];
				
				Object[] objImgv = (Object[]) mImg[idx].getTag();
				
				if (objImgv == null) {
					// 원래 위치, 현재 위치, 버튼 폭, 텍스트 폭
					objImgv = new Object[] {left, left, btnW, text};
					mImg[idx].setTag(objImgv);
					mImg[idx].setLayoutParams(params);
				}
			}
		}
	}

	public LLUIButton getButtonToIdx(int _iIdx) {
		// Returns null for an index past the end.
		if (buttons != null && buttons.size() > _iIdx) {
			return buttons.get(_iIdx);
		}

		return null;
	}

	public String getSelectButtonID() {
		return buttons.get(selectedButtonNumber).getID();
	}

	/**
	 *	현재 선택된 idx를 반환합니다.
	 *	@return number
	 */
	public int getSelectButtonIndex() {
		return selectedButtonNumber;
	}

	/**
	 * 	탭바의 숨김상태 설정
	 */
	public void setHidden(boolean _blHidden) {
		this.isHidden = _blHidden;
		// INVISIBLE keeps the bar's space in the layout.
		int visible = _blHidden ? View.INVISIBLE : View.VISIBLE;
		setVisibility(visible);
	}

	/**
	 * 	탭바의 활성화 상태 설정
	 */
	public void setEnable(boolean _blEnable) {
		setEnabled(_blEnable);
		
		// Buttons are enabled or disabled first, and setView then disables the selected one again.
		for (LLUIButton button : buttons) {
			button.setEnable(_blEnable);
		}

		setView(false);
	}

	public void setSelectButtonIndex(int _iIdx) {
		this.selectedButtonNumber = _iIdx;
		setView(true);
	}
	
	public void setSelectButtonID(String _idText) {
		for (int index = 0; index < totalButtonCount; index++) {
			// Selects the first button whose ID matches; if none matches, nothing changes.
			if (buttons.get(index).getID().equals(_idText)) {
				setSelectButtonIndex(index);

				moveSeletedButton();
				break;
			}
		}
	}
	
	private void moveSeletedButton() {
		// Jumps only to one end. Example: with 4 shown, index 5 scrolls fully right and index 4
		// scrolls fully left.
		if (selectedButtonNumber > this.param.m_iShowingBtnCnt) {
			mHScrollView.fullScroll(View.FOCUS_RIGHT);
		} else {
			mHScrollView.fullScroll(View.FOCUS_LEFT);
		}
	}

	private void setArrow(int _iArrow) {
		switch (_iArrow) {
			// Cases that break fall through to hiding the right arrow, and cases that return keep
			// it visible; an unknown value changes nothing.
			case LLUIArrowHScrollView.ARROW_L_OFF_R_OFF:	// 화살표 없음
				mIvLeftArrow.setVisibility(View.INVISIBLE);
				break;
			case LLUIArrowHScrollView.ARROW_L_OFF_R_ON:	// 오른쪽 화살표만
				mIvLeftArrow.setVisibility(View.INVISIBLE);
				mIvRightArrow.setVisibility(View.VISIBLE);
				return;
			case LLUIArrowHScrollView.ARROW_L_ON_R_OFF:	// 왼쪽 화살표만
				mIvLeftArrow.setVisibility(View.VISIBLE);
				break;
			case LLUIArrowHScrollView.ARROW_L_ON_R_ON:	// 양쪽 화살표
				mIvLeftArrow.setVisibility(View.VISIBLE);
				mIvRightArrow.setVisibility(View.VISIBLE);
				return;
			default:
				return;
		}
		mIvRightArrow.setVisibility(View.INVISIBLE);
	}

	public void setArrowImage(int _iLeftImage, int _iRightImage) {
		mIvLeftArrow.setBackgroundResource(_iLeftImage);
		mIvRightArrow.setBackgroundResource(_iRightImage);
		
		// Keeps the arrows drawn above the scroll view.
		mIvLeftArrow.bringToFront();
		mIvRightArrow.bringToFront();
	}

	public void setLeftMargin(int _margin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvLeftArrow.getLayoutParams();
		params.leftMargin = _margin;
		mIvLeftArrow.setLayoutParams(params);
	}
	
	@Override
	public void onChangeX(int _x) {
		if (param.m_bAutoMove) {
			// During a drag the bar follows and records the position; otherwise it pins the view
			// to mCurScrollX, so only the timer moves it.
			if (mFirstTouch) {
				mCurScrollX = _x;
				mHScrollView.scrollTo(_x, 0);
			} else {
				mHScrollView.scrollTo(mCurScrollX, 0);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (param.m_bAutoMove) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mDown = false;
					break;
				case MotionEvent.ACTION_UP:
					// On release the bar snaps to a page and then sends a synthetic ACTION_DOWN at
					// the same point through its own dispatchTouchEvent.
					mFirstTouch = false;
					moveScoll();
					mDown = true;
					
					MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(),
						MotionEvent.ACTION_DOWN,
						event.getX(), event.getY(), 0);
					dispatchTouchEvent(e);
					break;
				case MotionEvent.ACTION_MOVE:
					if (!mFirstTouch) {
						mFirstTouch = true;
						mFirstScrollX = mHScrollView.getScrollX();
					}
					
					mDown = true;
					break;
				default:
					break;
			}
		}

		// Returning false lets the scroll view go on handling the touch itself.
		return false;
	}

	private void moveScoll() {
		// Pages one view width in the drag direction, limited to 0..mMaxScrollX − mViewWidth.
		// Example: view 720, max 1720, target 720 + 720 = 1440 is limited to 1000.
		if (mFirstScrollX != mCurScrollX && mDown) {
			if (mFirstScrollX < mCurScrollX) {
				mIsRight = true;
				mMoveScrollX += mViewWidth;
			} else {
				mIsRight = false;
				mMoveScrollX -= mViewWidth;
			}

			if (mMoveScrollX < 0) {
				mMoveScrollX = 0;
			} else if (mMaxScrollX - mViewWidth < mMoveScrollX) {
				mMoveScrollX = mMaxScrollX - mViewWidth;
			}

			// A new animation starts only when mHandler is null, that is, when stopTimer has run
			// or no animation has run yet.
			if (mHandler == null) {
				mHandler = new Handler();
				final Handler handler = mHandler;
				mSendTimer = new TimerTask() {
					@Override
					public void run() {
						Runnable task = new Runnable() {
							@Override
							public void run() {
								// Each tick moves 20 pixels every 10 ms, so a 720-pixel page takes
								// 36 ticks; it stops exactly on the target.
								if (mIsRight) {
									mCurScrollX += 20;
									if (mCurScrollX > mMoveScrollX) {
										mCurScrollX = mMoveScrollX;
										stopTimer();
									}
								} else {
									mCurScrollX -= 20;
									if (mCurScrollX < mMoveScrollX) {
										mCurScrollX = mMoveScrollX;
										stopTimer();
									}
								}

								mHScrollView.scrollTo(mCurScrollX, 0);
							}
						};
						handler.post(task);
					}
				};

				if (mTimer == null) {
					mTimer = new Timer();
					try {
						mTimer.schedule(mSendTimer, 0, 10);
					} catch (Exception e) {
						// 예약 실패는 무시
					}
				}
			}
		}
	}

	/**
	 * Clears all three fields, so the next moveScoll builds a fresh Handler, task and Timer; it is
	 * called from the posted step, on the Handler's thread.
	 */
	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = null;
		if (mSendTimer != null) {
			mSendTimer.cancel();
		}
		mSendTimer = null;
		mHandler = null;
	}

	public void moveScrollMenu2Bar() {
		// Pages by index: 0–4 go to page 0, 5–9 to page 1 and 10 or more to page 2; setting
		// mCurScrollX also keeps onChangeX pinned there.
		if (this.selectedButtonNumber > 9) {
			mCurScrollX = mViewWidth * 2;
			mMoveScrollX = mViewWidth * 2;
		} else if (this.selectedButtonNumber > 4 && this.selectedButtonNumber < 10) {
			mCurScrollX = mViewWidth;
			mMoveScrollX = mViewWidth;
		} else {
			mCurScrollX = 0;
			mMoveScrollX = 0;
		}

		mHScrollView.scrollTo(mCurScrollX, 0);
	}
	
	public void moveScrollMenu3Bar() {
		// Uses the button's laid-out width, which is 0 before layout. Indices 0–3 scroll to 0, 4–7
		// scroll by 4 widths and 8 or more by 8 widths.
		int btnW = buttons.get(this.selectedButtonNumber).getWidth();
		if (this.selectedButtonNumber > 7) {
			mHScrollView.scrollTo(btnW * 8, 0);
		} else if (this.selectedButtonNumber > 3 && this.selectedButtonNumber < 8) {
			mHScrollView.scrollTo(btnW * 4, 0);
		} else {
			mHScrollView.scrollTo(0, 0);
		}
	}
	
	public void moveScroll() {
		int btnW = buttons.get(this.selectedButtonNumber).getWidth();
		
		// Puts the selected button at the left edge. Example: index 6 with width 172 scrolls to
		// 1032.
		if (this.selectedButtonNumber > 3) {
			mHScrollView.scrollTo(btnW * this.selectedButtonNumber, 0);
		} else {
			mHScrollView.scrollTo(0, 0);
		}
	}
	
}
