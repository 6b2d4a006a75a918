/*
 * Shows a memo editor popup for one stock code in one of two memo types, whose values 0 and 1 are
 * also the type numbers passed to JongmokMemoManager. onShow loads any cached memo through
 * initData, registers this view as the manager's listener and requests a version check; the popup
 * is shown only in OnVerCheck, which reloads the memo when the versions differ. Confirm sends an
 * add or change query and delete sends a delete query; after either, or after cancel, the popup
 * closes and the orientation listener stops. Orientation changes, taps on the edit box or
 * background, and hidden key events move the popup's top margin between 120 and 25 scaled pixels.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.hardware.SensorManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;

import privovik.lui.LLUIInput;
import privovik.sui.SUIButton;
import privovik.sui.SUIInput;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import unnamed.ColorPalette;
import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.StringDecoder;

/**
 * @desc    메모 관리 팝업 뷰
 */

public class HLUIJongmokMemo extends RelativeLayout implements View.OnClickListener, LLUIInput.OnHiddenKeyEventListener, TextWatcher, TextView.OnEditorActionListener, JongmokMemoManager.OnJongmokMemoManagerListener{
	public String mTempText, mCurJongmokCode;
	public LinearLayout mAllArea, mJongmokArea, mEditArea, mButtonkArea, mPopupAllArea;
	public SUILabel mJongmokText, mJongmokName, mPopupTitle;
	public SUIInput mEditText;		// 입력창
	public SUIButton mBtnDelete, mBtnConfirm, mBtnCancle;
	public SUIPopup mPopupWindow;
	public Context mContext;
	/**
	 * initData sets bIsAdd to true when the manager has no memo for the code, and onClick then
	 * sends QueryAdd instead of QueryChange.
	 */
	public boolean bIsAdd=false, bIsTextFull=false;
	public JongmokMemoManager mMemoMngr;					// 종목 메모 매니저 객체
	/**
	 * Created and enabled in the constructor, enabled again in OnVerCheck, and disabled whenever
	 * the popup is closed.
	 */
	public OrientationEventListener m_Oel;
	
	public InputMethodManager imm;							// 입력창에 데이터 입력하기 위한 도구
//	메모 타입
	public final int MEMO_TYPE_SELECTED_JONGMOK = 0;
	/**
	 * Each query to the manager passes 0 or 1 to match these values.
	 */
	public final int MEMO_TYPE_GWANSIM_JONGMOK = 1;
	
	public HLUIJongmokMemo(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decodeFourKeys(-83626712, 1016625617, -367789030, 19912463, new byte[] {}));
		inflater.inflate(R.layout.c_popup_jongmok_memo, this);
		mContext = context;
		mMemoMngr = App.getInstance().getJongmokMemoManager();
		
		initControls();
		// Runs after initControls, because the orientation callback calls onChangeLayout, which
		// reads mPopupAllArea.
		setSensorDedigator();
	}
	
	// 컨트롤 객체 생성
	private void initControls() {
		mPopupWindow = new SUIPopup(mContext);
		mPopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
		mPopupWindow.setAutoClose(false);

		mAllArea = (LinearLayout)findViewById(R.id.popup_memo_layout);
		mAllArea.setOnClickListener(this);
		mPopupAllArea = (LinearLayout)findViewById(R.id.popup_memo_all_layout);
		LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
		// Field initializers run before the constructor body, so m_bIsPortrait is still true here
		// and the first top margin is 120 scaled pixels.
		tParam.topMargin = DisplayScale.scaleYPixel(m_bIsPortrait ? 120: 25);
		tParam.height = DisplayScale.scaleYPixel(419);
		tParam.width = DisplayScale.scaleYPixel(350);
		mPopupAllArea.setLayoutParams(tParam);

		mPopupTitle = (SUILabel)findViewById(R.id.popup_memo_title);
		mPopupTitle.setText(StringDecoder.decodeKeysAroundData(-1892973289, new byte[] {}, 73896405));
		mPopupTitle.setTextColor(ColorPalette.white);
		mPopupTitle.setFont(FontFactory.createFont(17f));
		ViewGroup.LayoutParams tParam3 = mPopupTitle.getLayoutParams();
		tParam3.height = DisplayScale.scaleYPixel(60);
		mPopupTitle.setLayoutParams(tParam3);

		mJongmokArea = (LinearLayout)findViewById(R.id.popup_memo_jongmok_area);
		ViewGroup.LayoutParams tParam4 = mJongmokArea.getLayoutParams();
		tParam4.height = DisplayScale.scaleYPixel(58);
		mJongmokArea.setLayoutParams(tParam4);

		mJongmokText = (SUILabel)findViewById(R.id.popup_memo_jongmok_text);
		mJongmokText.setTextColor(ColorPalette.mediumGray);

		mJongmokName = (SUILabel)findViewById(R.id.popup_memo_jongmok_name);
		mJongmokName.setFont(FontFactory.createFont(15f));
		mJongmokName.setTextColor(ColorPalette.charcoalDeep);

		mEditArea = (LinearLayout)findViewById(R.id.popup_memo_content_area);
		ViewGroup.LayoutParams tParam5 = mEditArea.getLayoutParams();
		tParam5.height = DisplayScale.scaleYPixel(235);
		mEditArea.setLayoutParams(tParam5);

		mEditText = (SUIInput)findViewById(R.id.popup_memo_content);
		mEditText.setOnEditorActionListener(this);
		mEditText.addTextChangedListener(this);
		mEditText.setOnClickListener(this);
		mEditText.setOnHiddenKeyEventListener(this);
		// The cursor stays hidden until the edit box itself is tapped; onClick turns it on only in
		// that case.
		mEditText.setCursorVisible(false);
		mEditText.setTextColor(ColorPalette.charcoalDeep);

		mButtonkArea = (LinearLayout)findViewById(R.id.popup_memo_buttonlayer);
		ViewGroup.LayoutParams tParam6 = mButtonkArea.getLayoutParams();
		tParam6.height = DisplayScale.scaleYPixel(65);
		mButtonkArea.setLayoutParams(tParam6);

		mBtnDelete = (SUIButton)findViewById(R.id.popup_memo_buttonlayer_delete);
		mBtnDelete.setOnClickListener(this);
		ViewGroup.LayoutParams tParam7 = mBtnDelete.getLayoutParams();
		tParam7.height = DisplayScale.scaleYPixel(42);
		mBtnDelete.setLayoutParams(tParam7);
		
		mBtnConfirm = (SUIButton)findViewById(R.id.popup_memo_buttonlayer_confirm);
		mBtnConfirm.setOnClickListener(this);
		ViewGroup.LayoutParams tParam8 = mBtnConfirm.getLayoutParams();
		tParam8.height = DisplayScale.scaleYPixel(42);
		mBtnConfirm.setLayoutParams(tParam8);
		
		mBtnCancle = (SUIButton)findViewById(R.id.popup_memo_buttonlayer_cancle);
		mBtnCancle.setOnClickListener(this);
		ViewGroup.LayoutParams tParam9 = mBtnCancle.getLayoutParams();
		tParam9.height = DisplayScale.scaleYPixel(42);
		mBtnCancle.setLayoutParams(tParam9);
		
		mPopupWindow.setView(this);
		
		imm = (InputMethodManager)App.getInstance().getContext().getSystemService(StringDecoder.decodeKeysWithTrailingKey(745009335, -589299806, 1355701317, new byte[] {}, -1101535073));
		// A second popup, separate from mPopupWindow, shown by afterTextChanged when the memo
		// exceeds the byte limit.
		popup = new SUIPopup(mContext);
		popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
		popup.setTitle(StringDecoder.decodeKeysAroundData(-677907151, new byte[] {}, 2081274602));
		popup.setText(StringDecoder.decodeDataFirst(new byte[] {}, 1268867515, -1594326233, -1702570762));
		popup.setButtonTitle(StringDecoder.decodeKeysWithTrailingKey(172994970, -1314454586, 2113451640, new byte[] {}, 855334939));
	}
	
	// 데이터 초기 셋팅
	private void initData(int _Type, String _Code) {
		// The type and code are stored first because onClick and OnVerCheck reuse them to build
		// queries and to reload.
		mMemoType = _Type;
		mCurJongmokCode = _Code;
		
		if (_Type == MEMO_TYPE_SELECTED_JONGMOK) {			// 검색 종목 메모
			mJongmokName.setText(App.getInstance().getService().GetJongmokName(_Code));
			
			mJongmokMemoInfo = mMemoMngr.getJongmokMemoInfo(mCurJongmokCode);
			// No cached memo means add mode: the box gets its initial text and control falls
			// through to disable the delete button.
			if(mJongmokMemoInfo == null) {
				bIsAdd = true;
				mEditText.setText(StringDecoder.decodeFourKeys(-2142160740, -450716739, 1418765700, 170283042, new byte[0]));
			}
			else {
				bIsAdd = false;
				mEditText.setText(mJongmokMemoInfo.getMemo());
				// Delete is enabled only for a stored memo with a size above zero; the early
				// return skips the disabling line below.
				if(mJongmokMemoInfo.getMemoSize() > 0) {
					mBtnDelete.setEnable(true);
					return;
				}
			}
			// Reached when there is no memo or its size is 0, so there is nothing to delete.
			mBtnDelete.setEnable(false);
		}
		else if (_Type == MEMO_TYPE_GWANSIM_JONGMOK) {		// 관심 종목 메모
			mJongmokName.setText(App.getInstance().getService().GetJongmokName(_Code));
			
			// Same flow as the selected-stock branch, but it reads the memo from the manager's
			// gwansim store.
			mGwansimMemoInfo = mMemoMngr.getGwansimMemoInfo(mCurJongmokCode);
			if(mGwansimMemoInfo == null) {
				bIsAdd = true;
				mEditText.setText(StringDecoder.decodeFourKeys(-2142160740, -450716739, 1418765700, 170283042, new byte[0]));
			}
			else {
				bIsAdd = false;
				mEditText.setText(mGwansimMemoInfo.getMemo());
				if(mGwansimMemoInfo.getMemoSize() > 0) {
					mBtnDelete.setEnable(true);
					return;
				}
			}
			mBtnDelete.setEnable(false);
		}
	}
	
	private void onChangeLayout() {
		// Only the selected-stock memo moves with orientation; the gwansim memo keeps whatever
		// margin it already has.
		if(mMemoType == MEMO_TYPE_SELECTED_JONGMOK) {
			LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
			tParam.topMargin = m_bIsPortrait ? DisplayScale.scaleYPixel(120) : DisplayScale.scaleYPixel(25);
			mPopupAllArea.setLayoutParams(tParam);
		}
	}

	/**
	 * @desc    선택종목 및 관심종목에 따른 메모 데이터 초기 셋팅 및 버전 체크 요청
	 * @param  [_Type] - MEMO_TYPE_SELECTED_JONGMOK, MEMO_TYPE_GWANSIM_JONGMOK
	 */
	public int mMemoType;						// 어떤 타입의 메모 객체인가?
	public void onShow(int _Type, String _Code) {
		initData(_Type, _Code);
		
		// The listener is set before the version query so the OnVerCheck reply reaches this view.
		mMemoMngr.setOnJongmokMemoManagerListener(this);					// 서버 리스너 설정
		if (_Type == MEMO_TYPE_SELECTED_JONGMOK) {					// 검색 종목 메모 버전 체크
			mMemoMngr.QueryVerCheck(0, _Code);
		}
		else if (_Type == MEMO_TYPE_GWANSIM_JONGMOK) {				// 관심 종목 메모 버전 체크
			mMemoMngr.QueryVerCheck(1, _Code);
		}
	}
	
	public void onClose() {
		// The listener is disabled first so that no orientation callback relays out the popup
		// after it closes.
		m_Oel.disable();
		mPopupWindow.close();
	}

	public JongmokMemoManager.MemoDataInfo mJongmokMemoInfo;		// 주식 메모 정보 객체
	public JongmokMemoManager.MemoDataInfo mGwansimMemoInfo;		// 관심 메모 정보 객체
	public SUIPopup popup;						// 팝업창
	@Override
	public void afterTextChanged(Editable s) {
		try {
			// Counts the text's bytes in the decoded charset. Above 4000 bytes, the last character
			// is removed, and that edit calls this method again, so removal repeats one character
			// at a time; for example, 4003 single-byte characters shrink to 4000.
			if(s.toString().getBytes(
					StringDecoder.decodeThreeKeys(-481489165, -933517528, -2074159729, new byte[] {})).length > 4000) {
				s.delete(s.length() - 1, s.length());
				popup.show();
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);									// 키보드 감추기
			}
		} catch (UnsupportedEncodingException e) {
			// If the charset is not supported, the text is left unchanged.
			return;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onClick(View v) {
		// Every click first hides the cursor; only the edit-box branch turns it back on.
		mEditText.setCursorVisible(false);
		if (v.equals(mBtnConfirm)) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			if(mMemoType == MEMO_TYPE_SELECTED_JONGMOK) {
				if(bIsAdd) {
					mMemoMngr.QueryAdd(0, mCurJongmokCode, mEditText.getText().toString());
				} else {
					// A change query needs the loaded memo's getLtim value along with the code and
					// the new text.
					mMemoMngr.QueryChange(0, mCurJongmokCode, mJongmokMemoInfo.getLtim(), mEditText.getText().toString());
				}
			}
			else if(mMemoType == MEMO_TYPE_GWANSIM_JONGMOK) {
				if(bIsAdd) {
					mMemoMngr.QueryAdd(1, mCurJongmokCode, mEditText.getText().toString());
				} else {
					mMemoMngr.QueryChange(1, mCurJongmokCode, mGwansimMemoInfo.getLtim(), mEditText.getText().toString());
				}
			}
		} else if (v.equals(mBtnDelete)) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			if(mMemoType == MEMO_TYPE_SELECTED_JONGMOK) {
				mMemoMngr.QueryDelete(0, mCurJongmokCode, mJongmokMemoInfo.getLtim(), mEditText.getText().toString());
			}
			else if(mMemoType == MEMO_TYPE_GWANSIM_JONGMOK) {
				mMemoMngr.QueryDelete(1, mCurJongmokCode, mGwansimMemoInfo.getLtim(), mEditText.getText().toString());
			}
		} else if (v.equals(mBtnCancle)) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		} else if (v.equals(mEditText)) {
			LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
			// Both branches give 25, so tapping the edit box raises the popup to the same small
			// margin in either orientation.
			tParam.topMargin = m_bIsPortrait ? DisplayScale.scaleYPixel(25) : DisplayScale.scaleYPixel(25);
			mPopupAllArea.setLayoutParams(tParam);
			mEditText.setCursorVisible(true);
			// Returning here keeps the popup open; only the confirm, delete and cancel branches
			// reach the close steps at the end.
			return;
		} else if (v.equals(mAllArea)) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
			LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
			tParam.topMargin = m_bIsPortrait ? DisplayScale.scaleYPixel(120) : DisplayScale.scaleYPixel(25);
			mPopupAllArea.setLayoutParams(tParam);
			return;
		} else {
			return;
		}
		// Reached only after confirm, delete or cancel; each closes the popup the same way onClose
		// does.
		m_Oel.disable();
		mPopupWindow.close();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// Confirm is enabled only when the text has at least one byte, so emptying the box
			// disables it.
			if(s.toString().getBytes(StringDecoder.decodeThreeKeys(-481489165, -933517528, -2074159729, new byte[] {})).length > 0) {
				mBtnConfirm.setEnable(true);
			}
			else {
				mBtnConfirm.setEnable(false);
			}
		} catch (UnsupportedEncodingException e) {
			return;
		}
	}

	// 버전이 다르면 메모 데이터를 다시 셋팅한 뒤 팝업 표시
	@Override
	public void OnVerCheck(boolean isMatch) {
		// A version mismatch reloads the memo from the manager; after that, the layout is
		// refreshed for the current orientation, the listener is re-enabled and the popup is
		// shown.
		if(!isMatch) initData(mMemoType, mCurJongmokCode);
		onChangeLayout();
		m_Oel.enable();
		mPopupWindow.show();
	}

	@Override
	public void onHiddenKeyEvent(KeyEvent event) {
		// Only key-down events count, and they restore the orientation-based margin just as a tap
		// on the background does.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
			tParam.topMargin = m_bIsPortrait ? DisplayScale.scaleYPixel(120) : DisplayScale.scaleYPixel(25);
			mPopupAllArea.setLayoutParams(tParam);
		}
	}
	
	public boolean m_bIsPortrait = true;
	private void setSensorDedigator() {
		m_Oel = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
			@Override
			public void onOrientationChanged(int orientation) { 
                // OrientationEventListener reports -1 when the device lies flat and no angle is
                // known, so the current mode is kept.
                if(orientation == -1){ 
                        return;
                }
                // Angles from 181 to 299 count as landscape and all others as portrait; for
                // example, 270 gives landscape and 90 gives portrait. The early returns skip a
                // relayout when the mode has not changed.
                if(orientation < 300 && orientation > 180) {
                	if(!m_bIsPortrait) return;
                	m_bIsPortrait = false;
                }
                else {
                	if(m_bIsPortrait) return;
                	m_bIsPortrait = true;
                }
                onChangeLayout();
			}
		};
		// Enabled at construction, before any onShow call; OnVerCheck enables it again after a
		// close has disabled it.
		m_Oel.enable();
	}
}
