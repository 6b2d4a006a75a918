/*
 * Builds and runs an on-screen secure keypad: it inflates a layout picked by screen orientation,
 * hosts one or more KeypadView instances, and receives their key callbacks through
 * IKeypadActionListener and button clicks through OnClickListener. Each accepted keystroke is
 * turned into a 16-byte block, encrypted with transKeyCipher and appended to
 * transKeyViewData.cipherData. The screen only gets a random dummy character plus a placeholder
 * text or image view. realDataLength, cipherData and dummyValues in transKeyViewData therefore
 * have to change together, and a view rebuilt through copyFromData redraws from them. On done or
 * cancel, setIntentData packs the hex ciphertext, HMACs, padding blocks, the secure key and the
 * count into an Intent for ITransKeyActionListener. kWindow and listener must be assigned before
 * popups or completion are used.
 */
package com.quarira.transkey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stealien.StringTable;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 보안키보드 View
 * 
 */
public class TransKeyView extends LinearLayout implements View.OnClickListener, IKeypadActionListener {
	/**
	 * Drawable name of the mask image shown in place of an entered character. addImage,
	 * DisplayImage, ReplaceLastCharToAsterisk and addCursorView all resolve it through
	 * getIdentifier.
	 */
	static String KEY_PRE_STRING_INPUT_PASSWORD = "transkey_input_password";

	// 영대소+숫자+특수문자
	static String[] KEY_PRE_STRING_INPUT;

	static {
		// Five prefixes. DisplayImage appends a number to entries 0 to 3 to build drawable names,
		// while entry 4 reuses entry 2, so any lookup through index 4 produces the same names as
		// index 2.
		String[] prefixes = new String[5];
		prefixes[0] = StringTable.S5(12411);
		prefixes[1] = StringTable.S5(12412);
		prefixes[2] = StringTable.S5(12413);
		prefixes[3] = StringTable.S5(12414);
		prefixes[4] = prefixes[2];
		KEY_PRE_STRING_INPUT = prefixes;
	}

	private static final String LOG_TAG = "TransKeyView";
	Resources resources;
	Context context;
	ITransKeyActionListener listener;
	/**
	 * Encrypts each keystroke block and supplies the secure key for the HMACs in setIntentData.
	 * init assigns it before any key can arrive.
	 */
	TransKeyCipher transKeyCipher;
	/**
	 * Holds everything that must survive a rebuild: counts, cipher blocks, the dummy string and
	 * all options. copyFromData builds a new view from a stored instance of it.
	 */
	TransKeyViewData transKeyViewData;

	//입력초기화 버튼
	private ImageButton m_btnClearAll = null;
	//입력완료 버튼
	ImageButton m_buttonDone = null;
	//취소 버튼
	ImageButton m_buttonCancel = null;
	//마지막 입력결과 표시
	private ImageView m_lastInputView;
	/**
	 * Supplies only the hint and a reference text size and height. Entered characters are shown as
	 * child views of imageKeyContainer, never as text in this field.
	 */
	private EditText editText;
	/**
	 * scaledDensity of the display. init multiplies the padding settings by it, so topPadding 10
	 * at scaledDensity 2.0 becomes 20 px, and addText uses it for the 3-unit right margin.
	 */
	private float m_iScale = 0;

	//이미지 좌우 스크롤뷰
	private HorizontalScrollView keyscrollView;
	//이미지 컨테이너
	private LinearLayout imageKeyContainer;
	/**
	 * Stays 0 until loadSound finds the sound resource, and playBtnEffectOnlyResSound plays
	 * nothing while it is 0.
	 */
	private int soundid;
	private SoundPool sound_pool;
	//팝업창 컨테이너
	private RelativeLayout m_containerZoom;
	/**
	 * getPopupRes loads these four popup backgrounds. TouchZoomDown chooses one by keypad type and
	 * key column, then compares object identity against them to choose the placement arithmetic.
	 */
	private Drawable m_dLeftQuertyPopup;
	private Drawable m_dMidQuertyPopup;
	private Drawable m_dNumberPopup;
	private Drawable m_dRightQuertyPopup;
	//상태바 높이 계산에 사용할 윈도우
	Window kWindow = null;

	/**
	 * Subtracted from the key's balloon Y in TouchZoomDown. Computed once by getStatusBarHeight.
	 */
	int m_iStatusBarHeight = 0;
	/**
	 * Set by the first getStatusBarHeight call so the window frame is measured only once per view.
	 */
	boolean m_isGetStatusBar = false;

	//마지막 입력결과 이미지 이름 접두어
	String m_CustomNaviLastInputImage_Prefix = "";
	//영문대문자 고정여부
	public boolean m_isUpperFixMode = false;
	//초기화 버튼 사용여부
	boolean m_useClearButton = true;

	//마지막 입력결과 표시에 사용하는 이미지 문자열
	String m_lastImageStr = null;

	//마지막 입력 문자를 가리기까지의 지연 시간(초)
	int m_hideTimerDelay = 2;

	//같은 키 입력도 매번 다른 암호문이 되도록 난수를 채울지 여부
	boolean m_SameKeyEncryptEnable = true;
	
	//키패드 사용자정의 입력 중단 버튼 사용유무를 결정하는 변수
	boolean m_UseNumpadCancelBtn = false;
	
	//알림 다이얼로그 타이틀
	String popupTitleMsg = "";

	//라벨 패딩(px)
	int m_line3Padding = 0;
	/**
	 * Pixel versions of the view data paddings, computed in init and handed to every KeypadView
	 * built by showKeypad.
	 */
	int m_topPadding = 0;
	int m_highestTopPadding = 0;

	/**
	 * A single toast is reused, so repeated presses at the length limit replace its text instead
	 * of queuing new toasts. The clear button and setIntentData cancel it.
	 */
	Toast m_toast = null;

	/**
	 * Final, so each constructor assigns it before calling init, each from a different StringTable
	 * entry.
	 */
	private final String passwordChar;

	public String GetUniqueID(){
        // Delegates to ITranskeyCommon with this view's context. setIntentData calls it only when
        // useUniqueId is 1.
        return ITranskeyCommon.GetUniqueID(this.context);
	}

	//입력결과를 intent에 담아 완료로 전달합니다.
	private void handleClose(String statusText){
		// Without a listener nothing is sent. The status extras are added only for a non-empty
		// statusText, which error paths in handleBackspace and handleCharacter pass as an
		// exception message.
		if(listener != null){
			Intent intent = new Intent();
			if(statusText != null && statusText.length() > 0){
				intent.putExtra(StringTable.S5(12443), 0);
				intent.putExtra(StringTable.S5(12444), statusText);
			}
			// The input payload is filled in after the status extras, so a done Intent always
			// carries the input fields, even when closing because of an error.
			setIntentData(intent);
			listener.done(intent);
		}
	}

	public void completeTranskey()
	{
		// Enforced only when minLength is positive. With minLength 4 and 2 characters entered, a
		// dialog is shown and nothing is sent. Unlike handleClose, this path calls listener.done
		// without checking listener for null.
		if(transKeyViewData.minLength > 0 && transKeyViewData.realDataLength < transKeyViewData.minLength){
			showMinMessageDialog();
		}else{
			if(m_lastInputView!=null) {
				// Clears the last-character preview so it does not stay on screen after
				// completion.
				m_lastInputView.setImageDrawable(null);
			}

			Intent intent = new Intent();
			setIntentData(intent);
			listener.done(intent);
		}
	}

	//true면 입력완료, false면 취소로 처리합니다.
	public void finishTransKey(boolean shouldDismiss){
		// Both branches apply the same minimum-length check, so even a cancel is refused while too
		// few characters are entered.
		if (shouldDismiss) {
			if(transKeyViewData.minLength > 0 && transKeyViewData.realDataLength < transKeyViewData.minLength){
				showMinMessageDialog();
			}else{
				handleClose(null);
			}
		} else {
			if(transKeyViewData.minLength > 0 && transKeyViewData.realDataLength < transKeyViewData.minLength) {
				showMinMessageDialog();
			} else {
				handleCancel(null);
			}
		}
		// Runs whether or not the dialog was shown, refreshing the hint, clear button and space
		// key.
		FetchComplete();
	}

	//입력결과를 intent에 담아 취소로 전달합니다.
	private void handleCancel(String statusText){
		// Mirror of handleClose, but reports through listener.cancel and uses a different pair of
		// status extra names.
		if(listener != null){
			Intent intent = new Intent();
			if(statusText != null && statusText.length() > 0){
				intent.putExtra(StringTable.S5(12438), 0);
				intent.putExtra(StringTable.S5(12439), statusText);
			}
			setIntentData(intent);
			listener.cancel(intent);
		}
	}

	//Shift 키 입력 시 대소문자 키패드를 전환합니다.
	private void handleShift() {
		// Lower case always moves to upper. From upper, with useShiftOption off, shift returns to
		// lower. With it on, the first press from upper locks upper case and a second press
		// unlocks it and returns to lower.
		switch(curKeyPad.keyPadType) {
			case KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER:
				showKeypad(KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER);
				break;
			case KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER:
				if (transKeyViewData.useShiftOption) {
					if (m_isUpperFixMode == false) {
						m_isUpperFixMode = true;
						// The lock is mirrored into transKeyViewData so a view rebuilt by init(c,
						// data, from) restores it. The ABCD branch below changes only
						// m_isUpperFixMode.
						transKeyViewData.isUpperFixMode = true;
						showKeypad(KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER);
					} else {
						m_isUpperFixMode = false;
						transKeyViewData.isUpperFixMode = false;
						showKeypad(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
					}
				} else {
					showKeypad(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
				}
				break;
			case KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER:
				showKeypad(KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER);
				break;
			case KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER:
				if (transKeyViewData.useShiftOption) {
					if (m_isUpperFixMode == false) {
						m_isUpperFixMode = true;
						showKeypad(KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER);
					} else {
						m_isUpperFixMode = false;
						showKeypad(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
					}
				} else {
					showKeypad(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
				}
				break;
		}
	}

	//마지막 입력 문자를 삭제합니다.
	private void handleBackspace(){
		// Text-style input types go through the first branch and image-style types through the
		// second. They differ only in how the cursor is put back after deleting.
		if(transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_IMAGE && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_EX && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE){
			// Cancels any pending masking task so it cannot act on a view that is about to be
			// removed.
			handler.removeCallbacks(threadTask);

			if(transKeyViewData.showCursor){
				// The cursor is two trailing child views. It has to come out first, or
				// removeViewAt(count - 1) would delete the cursor's invisible placeholder instead
				// of the last character.
				removeCursorView(imageKeyContainer);
			}
			int count = imageKeyContainer.getChildCount();
			if(count > 0){
				imageKeyContainer.removeViewAt(count - 1);
				if(transKeyViewData.showCursor){
					addCursorView(imageKeyContainer);
				}
				//스크롤 이동을 위해서 추가한 코드..
				setScroll();
			}else if(count==0){
				// With nothing to delete, the cursor that was just removed is added back.
				resumeCursor();
			}
		}else{
			handler.removeCallbacks(threadTask);

			if(transKeyViewData.showCursor){
				removeCursorView(imageKeyContainer);
			}
			int count = imageKeyContainer.getChildCount();
			if(count > 0){
				imageKeyContainer.removeViewAt(count - 1);
				resumeCursor();
				//스크롤 이동을 위해서 추가한 코드..
				setScroll();
			}else if(count==0){
				resumeCursor();
			}
		}

		// Ciphertext is trimmed only while dummyValues is non-empty, because dummyValues carries
		// one character per stored block.
		if(transKeyViewData.dummyValues.length() > 0){
			try{
				if (transKeyViewData.realDataLength > 1) {
					// Each character owns exactly 16 bytes. With realDataLength 3, the 48-byte
					// array is cut to its first 32 bytes and the count becomes 2. With a count of
					// 1 the array becomes null instead of a zero-length copy.
					byte[] bCipherdata = new byte[(transKeyViewData.realDataLength - 1 ) *16];
					System.arraycopy(transKeyViewData.cipherData, 0, bCipherdata, 0, (transKeyViewData.realDataLength - 1 ) *16);
					transKeyViewData.cipherData = bCipherdata;
					transKeyViewData.realDataLength = transKeyViewData.realDataLength - 1;
				} else {
					transKeyViewData.cipherData = null;
					transKeyViewData.realDataLength = 0;
				}
			}catch(Exception e){
				// On failure the keypad closes with the exception message. The return skips the
				// dummyValues trim, so the count and dummy string stay unchanged.
				handleClose(e.getMessage());
				if (Global.debug) {
					Log.d(StringTable.S5(12437), e.getStackTrace().toString());
				}
				return;
			}
			transKeyViewData.dummyValues = transKeyViewData.dummyValues.substring(0, transKeyViewData.dummyValues.length()-1);
		}

		if(m_lastInputView!=null)
		m_lastInputView.setImageDrawable(null);
	}

	//사용자가 보안키패드를 조작할때 처리할 수 있게 합니다.
	private void handleCharacter(Key key){
		// Only keys with a non-negative code, or space, produce input. Other negative codes skip
		// straight to the one-shot shift reset at the end.
		if(key.keyCode >= 0 || key.keyCode == KeypadView.KEY_CODE_SPACE){
			// At the limit the key is dropped. A toast appears only when strMaxLengthMessage is
			// non-empty, and on the null or empty path the zoom popup is left showing.
			if(transKeyViewData.maxLength <= transKeyViewData.realDataLength){
				if(transKeyViewData.strMaxLengthMessage == null) return;
				if(transKeyViewData.strMaxLengthMessage.length() == 0) return;
				if(m_toast != null){
					m_toast.setText(transKeyViewData.strMaxLengthMessage);
				}else{
					m_toast = Toast.makeText(context, transKeyViewData.strMaxLengthMessage, Toast.LENGTH_LONG);
				}
				// A negative y offset of one tenth of the keypad height. With m_height 600, the
				// toast's y offset is -60.
				int iCalcTmp = 0 - curKeyPad.m_kProp.m_height/10;
				m_toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, iCalcTmp);
				m_toast.show();
				TouchZoomUp();
				return;
			}

			//이곳에서 키패드 뷰의 타입을 설정한다.
			byte[] plain = new byte[16];
			// Block layout: byte 0 is keypad type + 1 and byte 1 is key code + 1. The +1 keeps
			// real entries away from the 0, 0 header that setIntentData gives padding blocks.
			// DisplayImage subtracts 1 from each to decode.
			plain[0] = (byte)(curKeyPad.keyPadType + 1);

			plain[1] = (byte)(key.keyCode + 1);
			// Bytes 2 to 15 get fresh random bytes, so pressing the same key twice produces
			// different ciphertext. With the option off they stay zero.
			if(m_SameKeyEncryptEnable) {
				try {
					SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");
					byte[] bEnc = new byte[14];
					rand.nextBytes(bEnc);
					System.arraycopy(bEnc, 0, plain, 2, 14);

				} catch (NoSuchAlgorithmException e) {
					// Fallback when the SHA1PRNG algorithm is unavailable. The block is still
					// filled with random bytes from the default SecureRandom.
					SecureRandom rand = new SecureRandom();
					byte[] bEnc = new byte[14];
					rand.nextBytes(bEnc);
					System.arraycopy(bEnc, 0, plain, 2, 14);
					e.printStackTrace();
				}
			}

			//스페이스는 고정된 값으로 기록한다.
			if(key.keyCode == KeypadView.KEY_CODE_SPACE){
				// Space is stored with a fixed header, 6 and 37, whatever keypad produced it.
				// DisplayImage decodes this as table 5, index 36.
				plain[0] = 6;
				plain[1] = 37;
			}
			try {
				byte[] bCipherdata = transKeyCipher.encryptData(plain, plain.length);
				if(transKeyViewData.realDataLength>0) {
					// Grows the buffer by one block. With realDataLength 2, a 48-byte array
					// receives the old 32 bytes and then the new ciphertext at offset 32.
					byte[] cipherData = new byte[((transKeyViewData.realDataLength+1) * 16)];

					System.arraycopy(transKeyViewData.cipherData, 0, cipherData, 0,
							transKeyViewData.cipherData.length);

					System.arraycopy(bCipherdata, 0, cipherData, transKeyViewData.cipherData.length, bCipherdata.length);

					transKeyViewData.cipherData=cipherData;
				}else {
					transKeyViewData.cipherData = bCipherdata;
				}
				// The count is incremented only after the encrypted block is stored, so the count
				// and cipherData agree even if encryption throws.
				transKeyViewData.realDataLength++;
			}catch(Exception e){
				// Encryption failure ends input through handleClose, carrying the exception
				// message.
				handleClose(e.getMessage());
				if (Global.debug) {
					Log.d(StringTable.S5(12442), e.getStackTrace().toString());
				}
				return;
			}

			if(Global.debug){
				Log.d(StringTable.S5(12440), StringTable.S5(12441));
			}

			// Space gets no click here. onKey still calls playBtnEffectOnlyResSound for every key,
			// space included.
			if(key.keyCode!=KeypadView.KEY_CODE_SPACE)
				playBtnEffectOnlyInternalSound(key);

			//문자값 처리
			char outCopy = createDummy(key.keyCode);
			String szTemp =transKeyViewData.dummyValues;
			transKeyViewData.dummyValues = szTemp+outCopy;

			//화면상에 보여줄
			if(transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_IMAGE && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_EX && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE)
				addText(key);
			else
				addImage(key);
		}

		//대문자 고정이 아니면 한 글자 입력 후 소문자 키패드로 되돌린다.
		if(transKeyViewData.useShiftOption && (m_isUpperFixMode == false)){
			//1회만 작동되도록 처리한다.
			if(curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER) {
				// One-shot shift: unless upper case is locked, the keypad returns to lower case
				// after any key reaching this method. That includes keys dropped at the length
				// limit.
				showKeypad(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
			}else if(curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER) {
				showKeypad(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
			}
		}
	}

	//키를 누를 때 확대 팝업을 표시합니다.
	@Override
	public void onDrawPopup(Key key){
		// Requires kWindow to have been assigned before the first key press, since the status bar
		// height is read from its decor view.
		getStatusBarHeight();

		// The previous popup is hidden before the null and limit checks, so a null key or a full
		// input still clears it.
		TouchZoomUp();
		if(key == null) {
			return;
		}

		if(transKeyViewData.maxLength <= transKeyViewData.realDataLength){
			return;
		}

		int keycode = key.keyCode;
		// The drawable name for the pressed key comes from the current keypad type and key code.
		// The resolved id is handed to TouchZoomDown as the enlarged glyph.
		String strImgValue = ITranskeyCommon.getImageName(curKeyPad.keyPadType, keycode);
		Resources res = this.resources;
		int resId = res.getIdentifier(strImgValue, StringTable.S5(12506), getContext().getPackageName());
		TouchZoomDown(resId, key);
	}

	//초기화, 입력완료, 취소 버튼 클릭 처리
	@Override
	public void onClick(View view) {

		// With no listener, all three buttons are inert, including clear.
		if(listener == null){
			return;
		}

		// m_btnClearAll is null-checked because init leaves it null when the layout has no clear
		// button. The done and cancel buttons are not checked this way.
		if(m_btnClearAll != null && view.getId() == m_btnClearAll.getId()){
			if(m_lastInputView!=null)
			m_lastInputView.setImageDrawable(null);

			// Removes every character view and the cursor in one call. resumeCursor below then
			// adds a fresh cursor.
			imageKeyContainer.removeAllViews();

			// Reset together so the count, ciphertext and dummy string stay consistent.
			transKeyViewData.cipherData = null;
			transKeyViewData.realDataLength = 0;
			transKeyViewData.dummyValues = "";

			//초기화 버튼을 누를 경우 토스트 메시지를 취소시킨다.
			if(m_toast!=null) m_toast.cancel();

			handler.removeCallbacks(threadTask);
			resumeCursor();
			// With the count at 0, FetchComplete restores the hint and hides the clear button.
			FetchComplete();
		}else if(view.getId() == m_buttonDone.getId()){
			// Done applies the minimum-length rule. Cancel below does not, unlike
			// finishTransKey(false).
			if(transKeyViewData.minLength > 0 && transKeyViewData.realDataLength < transKeyViewData.minLength){
				showMinMessageDialog();
			}else{
				if(m_lastInputView!=null)
				m_lastInputView.setImageDrawable(null);

				Intent intent = new Intent();
				setIntentData(intent);
				listener.done(intent);
			}
		}else if(view.getId() == m_buttonCancel.getId()){
			if(m_lastInputView!=null)
			m_lastInputView.setImageDrawable(null);

			Intent intent = new Intent();
			setIntentData(intent);
			listener.cancel(intent);
		}
	}

	//마지막 입력 문자를 *로 바꾸는 작업
	private Runnable threadTask = new Runnable() {
        @Override
        public void run() {
            // Posted through handler after m_hideTimerDelay seconds by addImage and addText, so
            // the most recent character is masked after a short delay.
            ReplaceLastCharToAsterisk();
        }
    };

    /**
     * Created while the view is constructed, so it posts to the looper of the thread that built
     * the view.
     */
    private Handler handler = new Handler();

	//키패드의 사용자가 어떤 키를 조작하였는지에 대한 콜백정보가 입력됩니다.
	@Override
	public void onKey(Key key) {
		// Dummy keys return before any sound or FetchComplete call.
		if(key.keyCode == KeypadView.KEY_CODE_DUMMY){
			//더미 키는 무시한다.
			return;
		}
		if(key.keyCode == KeypadView.KEY_CODE_DELETE){
			handleBackspace();
		}else if(key.keyCode == KeypadView.KEY_CODE_SHIFT) {
			handleShift();
		}else if(key.keyCode == KeypadView.KEY_CODE_ENTER){
			// Enter applies the minimum-length rule, plays the resource sound and returns early,
			// so FetchComplete is not called on this path.
			if(transKeyViewData.minLength > 0 && transKeyViewData.realDataLength < transKeyViewData.minLength){
				showMinMessageDialog();
			}else{
				handleClose(null);
			}
			if (Global.debug) {
				Log.d(StringTable.S5(12507), StringTable.S5(12508));
			}
			playBtnEffectOnlyResSound(key);
			return;
		}else if(key.keyCode == KeypadView.KEY_CODE_CLOSE_2COLUM){
			// The close key cancels with no minimum-length check and no sound.
			handleCancel(null);
			return;
		}else if(key.keyCode == KeypadView.KEY_CODE_LAYOUT_CHANGE){
			// When not sequential, the same keypad type is rebuilt through showKeypad. When
			// sequential, it toggles between the QWERTY and ABCD layouts and always lands on lower
			// case.
			if (!transKeyViewData.bSequential) {
				showKeypad(curKeyPad.keyPadType);
			} else {
				if(curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER || curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER){
					showKeypad(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
				}else if(curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER || curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER){
					showKeypad(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
				}
			}
		}else if(key.keyCode == KeypadView.KEY_CODE_SYMBOL_CHANGE){
			if (!transKeyViewData.bDisableSymbol) {
				if (curKeyPad.keyPadType != KeypadView.mTK_TYPE_KEYPAD_SYMBOL) {
					// The current type is remembered so KEY_CODE_SYMBOL_CHANGE_ALPHA can return to
					// it. Pressing symbol while already on the symbol keypad does nothing.
					transKeyViewData.ckPrevKeypadType = curKeyPad.keyPadType;
					showKeypad(KeypadView.mTK_TYPE_KEYPAD_SYMBOL);
				}
			} else {
				String bDisableSymbolMessage;

				// A custom message wins when non-empty. Otherwise a StringTable default is used.
				if ( (transKeyViewData.bDisableSymbolMessage != null) && (transKeyViewData.bDisableSymbolMessage.length() > 0) ) {
					bDisableSymbolMessage = transKeyViewData.bDisableSymbolMessage;
				} else {
					bDisableSymbolMessage = StringTable.S5(12509);
				}

				// With a title configured, the message goes in the dialog body. Without one, the
				// message itself becomes the dialog title.
				if(popupTitleMsg != null && popupTitleMsg.length() > 0){
					new AlertDialog.Builder(context)
					.setTitle(popupTitleMsg)
					.setMessage(bDisableSymbolMessage)
					.setPositiveButton(StringTable.S5(12510),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				}
				else{
					new AlertDialog.Builder(context)
					.setTitle(bDisableSymbolMessage)
					.setPositiveButton(StringTable.S5(12510),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				}
			}
		}else if(key.keyCode == KeypadView.KEY_CODE_SYMBOL_CHANGE_ALPHA){
			if (!transKeyViewData.bDisableSymbol) {
				// 0 means no keypad was remembered, so the type 5 keypad is used as the default.
				if (transKeyViewData.ckPrevKeypadType == 0) {
					transKeyViewData.ckPrevKeypadType = 5;
				}
				showKeypad(transKeyViewData.ckPrevKeypadType);
			}
		}else{
			//Space key 사용 금지 처리
			if (transKeyViewData.bDisableSpace && (key.keyCode == KeypadView.KEY_CODE_SPACE)) {
				return;
			}
			handleCharacter(key);
		}

		if(Global.debug){
			Log.d(StringTable.S5(12507), StringTable.S5(12511));
		}

		// Every key that reaches here gets the resource sound when one is configured. Character
		// keys also got the internal click inside handleCharacter when it is not.
		playBtnEffectOnlyResSound(key);

		// Refreshes the hint, the clear button and the space key's clickable state after any
		// change to the count.
		FetchComplete();
	}

	//전달받은 설정값으로 TransKeyViewData를 만들어 초기화합니다.
	private void init(TransKeyCipher c, int ckKeypadType, int inputType, String label, int maxLength, int minLength, int useUniqueId, boolean bDisableSymbol, boolean bDisableSpace, boolean bSequential, String strHint, String strMaxLengthMessage, String strMinLengthMessage,
	int line3Padding , int topPadding, int highestTopPadding, int editCharReduceRate, boolean showCursor,
	String bDisableSymbolMessage, int hintSize, boolean bResBtnSound, int listenerType, int leftRightMargin, boolean useTalkBack, boolean supportAccessibilitySpeakPassword, boolean useShiftOption, int language, boolean useClearButton, boolean useNumpadCancelButton, boolean samekey_encrypt_enable , String popupTitle) throws Exception {

		// Copies every constructor option into a fresh TransKeyViewData. isUpperFixMode comes from
		// the field, which is still false during construction.
		TransKeyViewData ckTransKeyViewData = new TransKeyViewData();
		ckTransKeyViewData.ckKeypadType = ckKeypadType;
		ckTransKeyViewData.inputType = inputType;
		ckTransKeyViewData.label = label;
		ckTransKeyViewData.curKeypadIndex = ckKeypadType;
		ckTransKeyViewData.maxLength = maxLength;
		ckTransKeyViewData.minLength = minLength;
		ckTransKeyViewData.useUniqueId = useUniqueId;
		ckTransKeyViewData.bDisableSymbol = bDisableSymbol;
		ckTransKeyViewData.bDisableSpace = bDisableSpace;
		ckTransKeyViewData.bSequential = bSequential;
		ckTransKeyViewData.strHint = strHint;
		ckTransKeyViewData.strMaxLengthMessage = strMaxLengthMessage;
		ckTransKeyViewData.strMinLengthMessage = strMinLengthMessage;
		ckTransKeyViewData.line3Padding = line3Padding;
		ckTransKeyViewData.topPadding = topPadding;
		ckTransKeyViewData.highestTopPadding = highestTopPadding;
		ckTransKeyViewData.editCharReduceRate = editCharReduceRate;
		ckTransKeyViewData.showCursor = showCursor;
		ckTransKeyViewData.bDisableSymbolMessage = bDisableSymbolMessage;
		ckTransKeyViewData.hintSize = hintSize;
		ckTransKeyViewData.bResBtnSound = bResBtnSound;
		ckTransKeyViewData.listenerType = listenerType;
		ckTransKeyViewData.leftRightMargin = leftRightMargin;
		ckTransKeyViewData.useTalkBack = useTalkBack;
		ckTransKeyViewData.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;

		ckTransKeyViewData.useShiftOption = useShiftOption;
		ckTransKeyViewData.language = language;
		ckTransKeyViewData.useClearButton = useClearButton;
		ckTransKeyViewData.isUpperFixMode = m_isUpperFixMode;
		ckTransKeyViewData.useNumpadCancelButton = useNumpadCancelButton;
		ckTransKeyViewData.samekey_encrypt_enable = samekey_encrypt_enable;
		ckTransKeyViewData.popupTitle = popupTitle;

		init(c, ckTransKeyViewData);
	}

	//기본 설정값만으로 TransKeyViewData를 만들어 초기화합니다.
	private void init(TransKeyCipher c, int ckKeypadType, int inputType, String label, int maxLength, int minLength, int useUniqueId, boolean bDisableSymbol, boolean bDisableSpace, boolean bSequential, String strHint, String strMaxLengthMessage, String strMinLengthMessage, boolean samekey_encrypt_enable, String popupTitle) throws Exception {

		// Shorter form. Options not set here, such as showCursor, paddings, language and
		// useClearButton, keep TransKeyViewData's own defaults.
		TransKeyViewData ckTransKeyViewData = new TransKeyViewData();
		ckTransKeyViewData.ckKeypadType = ckKeypadType;
		ckTransKeyViewData.inputType = inputType;
		ckTransKeyViewData.label = label;
		ckTransKeyViewData.curKeypadIndex = ckKeypadType;
		ckTransKeyViewData.maxLength = maxLength;
		ckTransKeyViewData.minLength = minLength;
		ckTransKeyViewData.useUniqueId = useUniqueId;
		ckTransKeyViewData.bDisableSymbol = bDisableSymbol;
		ckTransKeyViewData.bDisableSpace = bDisableSpace;
		ckTransKeyViewData.bSequential = bSequential;
		ckTransKeyViewData.strHint = strHint;
		ckTransKeyViewData.strMaxLengthMessage = strMaxLengthMessage;
		ckTransKeyViewData.strMinLengthMessage = strMinLengthMessage;
		ckTransKeyViewData.isUpperFixMode = m_isUpperFixMode;
		ckTransKeyViewData.samekey_encrypt_enable = samekey_encrypt_enable;
		ckTransKeyViewData.popupTitle = popupTitle;

		init(c, ckTransKeyViewData);
	}

	private void init(TransKeyCipher c, TransKeyViewData ckTransKeyViewData) throws Exception {
		// Must be assigned first, because showKeypad, FetchComplete and the redisplay helpers all
		// read transKeyViewData and transKeyCipher.
		transKeyViewData = ckTransKeyViewData;
		transKeyCipher = c;

		context = getContext();
		resources = getResources();
		String pkgName = context.getPackageName();

		String drawableType = StringTable.S5(12446);
		int resId = resources.getIdentifier(StringTable.S5(12445), drawableType, pkgName);
		if(resId > 0){
			// The background is applied only when the resource exists, since getIdentifier returns
			// 0 for a missing name.
			this.setBackgroundResource(resId);
		}

		LayoutInflater inflateAccess = (LayoutInflater)context.getSystemService(StringTable.S5(12447));
		//해상도를 구한다!
		DeviceProperty deviceProperty = new DeviceProperty();
		deviceProperty.DetectResolution(context);
		// Portrait and landscape inflate different layouts. All later findViewById lookups run
		// against whichever one was added.
		boolean isPortrait = deviceProperty.IsPortrait();
		String layoutType = StringTable.S5(12448);
		if(isPortrait){
			resId = resources.getIdentifier(StringTable.S5(12449), layoutType, pkgName);
			addView(inflateAccess.inflate(resId, null));
		}else{
			resId = resources.getIdentifier(StringTable.S5(12450), layoutType, pkgName);
			addView(inflateAccess.inflate(resId, null));
		}

		m_useClearButton = transKeyViewData.useClearButton;
		m_iScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		// Settings are multiplied by scaledDensity and truncated. For example, line3Padding 5 at
		// 1.5 gives 7 px.
		m_line3Padding = (int) (transKeyViewData.line3Padding * m_iScale);
		m_topPadding = (int) (transKeyViewData.topPadding * m_iScale);
		m_highestTopPadding = (int) (transKeyViewData.highestTopPadding * m_iScale);
		m_UseNumpadCancelBtn  = transKeyViewData.useNumpadCancelButton;
		m_SameKeyEncryptEnable = transKeyViewData.samekey_encrypt_enable;
		String idType = StringTable.S5(12452);
		keypadContainer = (FrameLayout)findViewById(resources.getIdentifier(StringTable.S5(12451), idType, pkgName));
		// Five slots, one for each keypad type 5 to 9. showKeypad stores type t in slot t - 5.
		normalKeypad = new KeypadView[5];
		popupTitleMsg = transKeyViewData.popupTitle;

		// Type 4 is built directly as a single keypad and never goes through showKeypad or
		// normalKeypad. A stored transStringTable[0] is passed in when present, and the keypad's
		// table is written back either way.
		if (transKeyViewData.ckKeypadType == 4) {
			getPopupRes();
			if( transKeyViewData.transStringTable[0] == null) {
				curKeyPad = new KeypadView(context, 4, 2, transKeyViewData.realDataLength,
					transKeyViewData.bSequential, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
					transKeyViewData.topPadding, transKeyViewData.highestTopPadding,
					transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, transKeyViewData.language, m_isUpperFixMode, false, false, m_UseNumpadCancelBtn);
			} else {
				curKeyPad = new KeypadView(context, 4, 2, transKeyViewData.transStringTable[0],
					transKeyViewData.realDataLength, transKeyViewData.bSequential, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
					transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, transKeyViewData.language, m_isUpperFixMode, false, false, m_UseNumpadCancelBtn);
			}
			curKeyPad.setKeypadActionListener(this);
			transKeyViewData.transStringTable[0] = curKeyPad.transStringTable;
			keypadContainer.addView(curKeyPad);
		}else{
			showKeypad(transKeyViewData.curKeypadIndex);
		}

		TextView textLabel = (TextView)findViewById(resources.getIdentifier(StringTable.S5(12453), idType, pkgName));
		textLabel.setText(transKeyViewData.label);

		int controlResId = resources.getIdentifier(StringTable.S5(12454), idType, pkgName);

		if(controlResId != 0){
			m_buttonDone = (ImageButton)findViewById(controlResId);
			String resButton = StringTable.S5(12461);
			// The done and cancel drawable names take a suffix for languages 1 to 7. Any other
			// value keeps the base name.
			switch(transKeyViewData.language) {
				case 1:
					resButton += StringTable.S5(12460);
					break;
				case 2:
					resButton += StringTable.S5(12462);
					break;
				case 3:
					resButton += StringTable.S5(12459);
					break;
				case 4:
					resButton += StringTable.S5(12458);
					break;
				case 5:
					resButton += StringTable.S5(12457);
					break;
				case 6:
					resButton += StringTable.S5(12456);
					break;
				case 7:
					resButton += StringTable.S5(12455);
					break;
			}
			int resBtnId = resources.getIdentifier(resButton, drawableType, pkgName);
			// The button is configured only if the layout really contains it. If the drawable name
			// is missing, resBtnId is 0.
			if(m_buttonDone != null){
				m_buttonDone.setBackgroundResource(resBtnId);
				m_buttonDone.setOnClickListener(this);
			}
		}

		controlResId = resources.getIdentifier(StringTable.S5(12463), idType, pkgName);

		if(controlResId != 0){
			m_buttonCancel = (ImageButton)findViewById(controlResId);
			String resButton = StringTable.S5(12464);
			switch(transKeyViewData.language) {
				case 1:
					resButton += StringTable.S5(12460);
					break;
				case 2:
					resButton += StringTable.S5(12465);
					break;
				case 3:
					resButton += StringTable.S5(12459);
					break;
				case 4:
					resButton += StringTable.S5(12458);
					break;
				case 5:
					resButton += StringTable.S5(12457);
					break;
				case 6:
					resButton += StringTable.S5(12456);
					break;
				case 7:
					resButton += StringTable.S5(12455);
					break;
			}
			int resBtnId = resources.getIdentifier(resButton, drawableType, pkgName);
			if(m_buttonCancel != null){
				m_buttonCancel.setBackgroundResource(resBtnId);
				m_buttonCancel.setOnClickListener(this);
			}
		}

		controlResId = resources.getIdentifier(StringTable.S5(12466), idType, pkgName);
		m_btnClearAll = (ImageButton)findViewById(controlResId);

		//입력초기화 버튼을 표시해야할 경우
		if(controlResId != 0){
			// When the clear button is disabled it is removed from layout with GONE. FetchComplete
			// then leaves its visibility alone because m_useClearButton is false.
			if(m_useClearButton){
				m_btnClearAll.setOnClickListener(this);
			}else{
				m_btnClearAll.setVisibility(View.GONE);
			}
		}

		editText = (EditText)findViewById(resources.getIdentifier(StringTable.S5(12467), idType, pkgName));

		if(transKeyViewData.hintSize > 0) {
			editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, transKeyViewData.hintSize);
		}
		m_lastInputView = (ImageView)findViewById(resources.getIdentifier(StringTable.S5(12468), idType, pkgName));
		imageKeyContainer = (LinearLayout)findViewById(resources.getIdentifier(StringTable.S5(12469), idType, pkgName));
		keyscrollView = (android.widget.HorizontalScrollView)findViewById(resources.getIdentifier(StringTable.S5(12470), idType, pkgName));

		// Without a clear button, the scroll view gets 8 dp side margins. At density 2.0 that is
		// 16 px on each side.
		if(!m_useClearButton){
			ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) keyscrollView.getLayoutParams());
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
			mlp.setMargins(px, 0, px, 0);
		}

		//기존 입력 정보가 있으면 화면에 다시 표시한다.
		if(transKeyViewData.dummyValues.length()>0) {
			if(transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE)
				displayText();
			else
				DisplayImage();
		}

		// Removes any cursor pair left by the redisplay helpers before adding one, so at most one
		// cursor pair exists.
		removeCursorView(imageKeyContainer);
		resumeCursor();
		FetchComplete();
		if(transKeyViewData.bResBtnSound) {
			loadSound(context);
		}
	}

	//저장된 TransKeyViewData로 화면을 다시 구성합니다.
	private void init(TransKeyCipher c, TransKeyViewData oldTransKeyViewData, boolean from) throws Exception {
		// Rebuild path: the stored data object is reused, not copied, so this view keeps changing
		// the same instance.
		transKeyViewData = oldTransKeyViewData;
		transKeyCipher = c;

		context = getContext();
		resources = getResources();
		String pkgName = context.getPackageName();

		String drawableType = StringTable.S5(12472);
		int resId = resources.getIdentifier(StringTable.S5(12471), drawableType, pkgName);
		if(resId > 0){
			this.setBackgroundResource(resId);
		}

		LayoutInflater inflateAccess = (LayoutInflater)context.getSystemService(StringTable.S5(12473));
		//해상도를 구한다!
		DeviceProperty deviceProperty = new DeviceProperty();
		deviceProperty.DetectResolution(context);
		boolean isPortrait = deviceProperty.IsPortrait();
		String layoutType = StringTable.S5(12474);
		if(isPortrait){
			resId = resources.getIdentifier(StringTable.S5(12475), layoutType, pkgName);
			addView(inflateAccess.inflate(resId, null));
		}else{
			resId = resources.getIdentifier(StringTable.S5(12476), layoutType, pkgName);
			addView(inflateAccess.inflate(resId, null));
		}
		m_iScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		m_line3Padding = (int) (transKeyViewData.line3Padding * m_iScale);
		m_topPadding = (int) (transKeyViewData.topPadding * m_iScale);
		m_highestTopPadding = (int) (transKeyViewData.highestTopPadding * m_iScale);
		m_useClearButton = transKeyViewData.useClearButton;
		m_SameKeyEncryptEnable = transKeyViewData.samekey_encrypt_enable;
		String idType = StringTable.S5(12478);
		keypadContainer = (FrameLayout)findViewById(resources.getIdentifier(StringTable.S5(12477), idType, pkgName));
		normalKeypad = new KeypadView[5];
		// The upper-case lock is restored from the data, so shift resumes in the state it was
		// saved in.
		m_isUpperFixMode = transKeyViewData.isUpperFixMode;
		popupTitleMsg = transKeyViewData.popupTitle;

		if (transKeyViewData.ckKeypadType == 4) {
			getPopupRes();
			// The only caller, the package-private constructor, passes true, which builds the type
			// 4 keypad without the stored string table.
			if( from ) {
				curKeyPad = new KeypadView(context, 4, 2, transKeyViewData.realDataLength,
						transKeyViewData.bSequential, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
						transKeyViewData.topPadding, transKeyViewData.highestTopPadding,
						transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, transKeyViewData.language, transKeyViewData.isUpperFixMode, false, false, transKeyViewData.useNumpadCancelButton);
			} else {
				curKeyPad = new KeypadView(context, 4, 2, transKeyViewData.transStringTable[0],
						transKeyViewData.realDataLength, transKeyViewData.bSequential, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
						transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, transKeyViewData.language, transKeyViewData.isUpperFixMode, false, false, transKeyViewData.useNumpadCancelButton);
			}
			curKeyPad.setKeypadActionListener(this);
			transKeyViewData.transStringTable[0] = curKeyPad.transStringTable;
			keypadContainer.addView(curKeyPad);
		}else{
			showKeypad(transKeyViewData.curKeypadIndex);
		}

		TextView textLabel = (TextView)findViewById(resources.getIdentifier(StringTable.S5(12479), idType, pkgName));
		textLabel.setText(transKeyViewData.label);

		int controlResId = resources.getIdentifier(StringTable.S5(12480), idType, pkgName);

		if(controlResId != 0){
			m_buttonDone = (ImageButton)findViewById(controlResId);
			String resButton = StringTable.S5(12487);
			switch(transKeyViewData.language) {
				case 1:
					resButton += StringTable.S5(12486);
					break;
				case 2:
					resButton += StringTable.S5(12488);
					break;
				case 3:
					resButton += StringTable.S5(12485);
					break;
				case 4:
					resButton += StringTable.S5(12484);
					break;
				case 5:
					resButton += StringTable.S5(12483);
					break;
				case 6:
					resButton += StringTable.S5(12482);
					break;
				case 7:
					resButton += StringTable.S5(12481);
					break;
			}

			// controlResId is reused here to hold a drawable id. The findViewById call below is
			// given that value.
			controlResId = resources.getIdentifier(resButton, drawableType, pkgName);
			m_buttonDone.setBackgroundResource(controlResId);

		}

		// Runs unconditionally. In the first init it was inside the null check.
		m_buttonDone.setOnClickListener(this);

		String resButton = StringTable.S5(12489);
		switch(transKeyViewData.language) {
			case 1:
				resButton += StringTable.S5(12486);
				break;
		}
		int resBtnId = resources.getIdentifier(resButton, drawableType, pkgName);
		ImageView picButton = (ImageView) findViewById(controlResId);

		if (picButton != null) {
			picButton.setBackgroundResource(resBtnId);
		}

		controlResId = resources.getIdentifier(StringTable.S5(12490), idType, pkgName);

		if(controlResId != 0){
			m_buttonCancel = (ImageButton)findViewById(controlResId);
			String resCancelButton = StringTable.S5(12491);
			switch(transKeyViewData.language) {
				case 1:
					resCancelButton += StringTable.S5(12486);
					break;
				case 2:
					resCancelButton += StringTable.S5(12492);
					break;
				case 3:
					resCancelButton += StringTable.S5(12485);
					break;
				case 4:
					resCancelButton += StringTable.S5(12484);
					break;
				case 5:
					resCancelButton += StringTable.S5(12483);
					break;
				case 6:
					resCancelButton += StringTable.S5(12482);
					break;
				case 7:
					resCancelButton += StringTable.S5(12481);
					break;
			}
			int resCancelBtnId = resources.getIdentifier(resCancelButton, drawableType, pkgName);
			m_buttonCancel.setBackgroundResource(resCancelBtnId);
			m_buttonCancel.setOnClickListener(this);
		}

		controlResId = resources.getIdentifier(StringTable.S5(12493), idType, pkgName);
		m_btnClearAll = (ImageButton)findViewById(controlResId);

		//입력초기화 버튼을 표시해야할 경우
		if(controlResId != 0){
			if(m_useClearButton){
				m_btnClearAll.setOnClickListener(this);
			}else{
				m_btnClearAll.setVisibility(View.GONE);
			}
		}

		editText = (EditText)findViewById(resources.getIdentifier(StringTable.S5(12494), idType, pkgName));

		if(transKeyViewData.hintSize > 0) {
			editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, transKeyViewData.hintSize);
		}
		m_lastInputView = (ImageView)findViewById(resources.getIdentifier(StringTable.S5(12495), idType, pkgName));
		imageKeyContainer = (LinearLayout)findViewById(resources.getIdentifier(StringTable.S5(12496), idType, pkgName));
		keyscrollView = (android.widget.HorizontalScrollView)findViewById(resources.getIdentifier(StringTable.S5(12497), idType, pkgName));
		if(!m_useClearButton){
			ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) keyscrollView.getLayoutParams());
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
			mlp.setMargins(px, 0, px, 0);
		}

		//기존 입력 정보가 있으면 화면에 다시 표시한다.
		if(transKeyViewData.dummyValues.length()>0) {
			if(transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_IMAGE && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_EX && transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE)
				displayText();
			else
				DisplayImage();
		}

		removeCursorView(imageKeyContainer);
		resumeCursor();
		FetchComplete();
		if(transKeyViewData.bResBtnSound) {
			loadSound(context);
		}
		//마지막으로 입력한 키 표시를 지운다.
		if(m_lastInputView != null) {
			m_lastInputView.setImageDrawable(null);
		}
	}

	public static TransKeyView copyFromData(Context context, TransKeyCipher c, Serializable data) throws Exception {
		// Throws ClassCastException if data is not a TransKeyViewData.
		return new TransKeyView(context, c, (TransKeyViewData)data);
	}

	public TransKeyView(Context context, TransKeyCipher transKeyCipher, int ckKeypadType, int inputType, String label, int maxLength, int minLength, int useUniqueId, boolean bDisableSymbol, boolean bDisableSpace, boolean bSequential, String strHint, String strMaxLengthMessage, String strMinLengthMessage, boolean samekey_encrypt_enable , String popupTitle) throws Exception {
		super(context);
		// passwordChar is final, so it has to be assigned before init. Each constructor uses its
		// own StringTable entry.
		passwordChar = StringTable.S5(12416);
		init(transKeyCipher, ckKeypadType, inputType, label, maxLength, minLength, useUniqueId, bDisableSymbol, bDisableSpace, bSequential, strHint, strMaxLengthMessage, strMinLengthMessage, samekey_encrypt_enable, popupTitle);
	}

	//저장된 데이터로 화면을 다시 만듭니다.
	TransKeyView(Context context, TransKeyCipher transKeyCipher, TransKeyViewData ckTransKeyViewData)throws Exception {
		super(context);
		passwordChar = StringTable.S5(12417);
		init(transKeyCipher, ckTransKeyViewData, true);
	}

	public TransKeyView(Context context, TransKeyCipher transKeyCipher, int ckKeypadType, int inputType, String label, int maxLength, int minLength, int useUniqueId, boolean bDisableSymbol, boolean bDisableSpace, boolean bSequential, String strHint, String strMaxLengthMessage, String strMinLengthMessage,
		int line3Padding, int topPadding, int highestTopPadding, int editCharReduceRate, boolean showCursor,
		String bDisableSymbolMessage, int hintSize, boolean bResBtnSound, int listenerType, int leftRightMargin, boolean useTalkBack, boolean supportAccessibilitySpeakPassword, boolean useShiftOption, int language, boolean useClearButton, boolean useNumpadCancelButton, boolean samekey_encrypt_enable, String popupTitle) throws Exception {
		super(context);
		passwordChar = StringTable.S5(12415);
		init(transKeyCipher, ckKeypadType, inputType, label, maxLength, minLength, useUniqueId, bDisableSymbol, bDisableSpace, bSequential, strHint, strMaxLengthMessage, strMinLengthMessage,
		line3Padding, topPadding, highestTopPadding, editCharReduceRate, showCursor,
		bDisableSymbolMessage, hintSize, bResBtnSound, listenerType, leftRightMargin, useTalkBack, supportAccessibilitySpeakPassword, useShiftOption, language, useClearButton, useNumpadCancelButton, samekey_encrypt_enable, popupTitle);
	}

	//확대 팝업 숨기기
	public void TouchZoomUp() {
		// Children are only hidden, not removed, so TouchZoomDown can find and reuse them by tag.
		if (m_containerZoom == null)
			return;

		int nChild = m_containerZoom.getChildCount();
		for (int ni = 0; ni < nChild; ni++) {
			View v = m_containerZoom.getChildAt(ni);
			v.setVisibility(View.INVISIBLE);
		}
	}

	//확대 팝업 표시
	public void TouchZoomDown(int resourceID, Key key){
		int iBallonX = key.iBallonX;
		int iBallonY = key.iBallonY;
		int iColumIndex = key.iColumIndex;

		Drawable dRound;
		// The number keypad always uses its own shape. Otherwise column 0 uses the left shape,
		// column 10 the right shape, and any other column the middle one.
		if (curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_NUMBER){
			dRound = m_dNumberPopup;
		}else{
			if (iColumIndex == 0){
				dRound = m_dLeftQuertyPopup;
			}else if (iColumIndex == 10){
				dRound = m_dRightQuertyPopup;
			}else{
				dRound = m_dMidQuertyPopup;
			}
		}

		// With no zoom container, which is the case when getPopupRes found none, no popup is
		// drawn.
		if (m_containerZoom == null)
			return;

		//키패드 실제 눌러진 키에 나타나는 팝업 키
		//기존에 추가된 View가 있다면 재활용한다.
		Button btnZoomKey = null;
		int nChild = m_containerZoom.getChildCount();
		if (nChild > 0){
			for (int ni = 0; ni < nChild; ni++) {
				View v = m_containerZoom.getChildAt(ni);
				Object tag = v.getTag();
				// Tag 0 marks the enlarged key frame and tag 1 the glyph inside it. Reusing them
				// keeps at most one of each in the container.
				if (tag != null && (Integer) tag == 0) {
					btnZoomKey = (Button) v;
					btnZoomKey.setVisibility(View.VISIBLE);
				}
			}
		}
		if (btnZoomKey == null){
			btnZoomKey = new Button(context);
			btnZoomKey.setTag(0);
		}

		if (dRound == null){
			return;
		}

		btnZoomKey.setBackgroundDrawable(dRound);
		RelativeLayout.LayoutParams ivZoomLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		int iImgWidth = dRound.getIntrinsicWidth();
		int iImgHeight = dRound.getIntrinsicHeight();
		//레이아웃별로 zoom 이미지 크기를 계산한다.
		iImgWidth = (int)(iImgWidth  * curKeyPad.getScaleRate());
		iImgHeight = (int)(iImgHeight * curKeyPad.getScaleRate());

		// The popup rises 80% of its height above the balloon point. With balloonY 500, height 100
		// and status bar 50, the top is 370.
		int iZoomTop = iBallonY - (int)(iImgHeight *0.8) - m_iStatusBarHeight;
		if (iColumIndex == 0){
			iBallonX = key.iLeft;
		}else{
			if (iColumIndex == 10){
				// Edge keys align the popup with the key's outer edge so it stays on screen.
				// Middle keys centre it, so with balloonX 300 and width 120 the left edge is 240.
				iBallonX = key.iRight - iImgWidth;
			}else{
				iBallonX = iBallonX - iImgWidth/2;
			}
		}

		if(curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_NUMBER){
			//숫자패드는 키의 왼쪽 위치에 팝업을 표시하고 누른 키 그래픽은 표시하지 않는다.
			ivZoomLP.width = iImgWidth;
			ivZoomLP.height = iImgHeight;

			// On the number keypad the frame sits at the key's left and at balloon height, and no
			// glyph is drawn, so the method returns here.
			ivZoomLP.setMargins(key.iLeft, iBallonY - m_iStatusBarHeight, 0, 0);

			// The first popup adds its frame. Later ones only move the reused frame. nChild was
			// counted before the frame could be added.
			if (nChild == 0)
			{
				m_containerZoom.addView(btnZoomKey, ivZoomLP);
			}
			else{
				btnZoomKey.setLayoutParams(ivZoomLP);
			}

			return;
		}else{
			ivZoomLP.width = iImgWidth;
			ivZoomLP.height = iImgHeight;

			ivZoomLP.setMargins(iBallonX, iZoomTop, 0, 0);
		}

		if (nChild == 0)
		{
			m_containerZoom.addView(btnZoomKey, ivZoomLP);
		}
		else{
			btnZoomKey.setLayoutParams(ivZoomLP);
		}

		//키가 눌러진 위치에 나오는 그래픽 처리
		Button btnZoomBase = null;
		// Recounted after the frame may have been added. A count of 1 means only the frame exists,
		// so the glyph must be added.
		nChild = m_containerZoom.getChildCount();
		if (nChild > 0){
			for (int ni = 0; ni < nChild; ni++) {
				View v = m_containerZoom.getChildAt(ni);
				Object tag = v.getTag();
				if (tag != null && (Integer) tag == 1) {
					btnZoomBase = (Button) v;
					btnZoomBase.setVisibility(View.VISIBLE);
				}
			}
		}
		if (btnZoomBase == null){
			btnZoomBase = new Button(context);
			btnZoomBase.setTag(1);
		}

		RelativeLayout.LayoutParams ivBaseLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		Drawable dBase = resources.getDrawable(resourceID);
		btnZoomBase.setBackgroundDrawable(dBase);

		// The glyph is drawn at 1.5 times its intrinsic size, then by the keypad scale. A 40 px
		// glyph at scale 1.0 becomes 60 px.
		int iBaseWidth = (int)(dBase.getIntrinsicWidth() * 1.5);
		int iBaseHeight = (int)(dBase.getIntrinsicHeight() * 1.5);

		//레이아웃별로 zoom Layout 크기를 계산한다.
		iBaseWidth = (int)(iBaseWidth * curKeyPad.getScaleRate());
		iBaseHeight = (int)(iBaseHeight * curKeyPad.getScaleRate());

		ivBaseLP.width = iBaseWidth;
		ivBaseLP.height = iBaseHeight;

		//화면 방향에 따른 위치 보정 비율
		double dFactor;
		double dRightRate;
		double dTopRate;
		// Landscape and portrait use different fractions to place the glyph inside the asymmetric
		// edge shapes.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			dFactor = 0.7;
			dRightRate = 0.3;
			dTopRate = 1.1;
		} else {
			dFactor = 0.65;
			dRightRate = 0.38;
			dTopRate = 1.5;
		}

		//키의 위치에 따른 확대 위치 재설정
		int px;
		if (dRound != m_dLeftQuertyPopup && dRound != m_dRightQuertyPopup) {
			// The middle popup centres the glyph: frame 120 and glyph 60 gives px 30. Edge shapes
			// centre it within dFactor of the frame's width, so portrait gives (78 - 60) / 2 = 9.
			px = (iImgWidth - iBaseWidth)/2;
		} else {
			px = (int)(iImgWidth*dFactor - iBaseWidth)/2;
		}
		int iOffset = (iImgWidth - iBaseWidth)/2;
		if (dRound == m_dRightQuertyPopup) {
			iBallonX = iBallonX + px;
			px = (int)(iImgWidth*dRightRate);
		}

		// The vertical offset is the centring gap times dTopRate. A gap of 30 in portrait pushes
		// the glyph 45 px below the frame top.
		ivBaseLP.setMargins(iBallonX + px, iZoomTop + (int)(iOffset * dTopRate), 0 , 0);

		if (nChild == 1)
		{
			m_containerZoom.addView(btnZoomBase, ivBaseLP);
		}
		else{
			btnZoomBase.setLayoutParams(ivBaseLP);
		}
	}

	private void showMinMessageDialog(){
		// Default text is the minimum length followed by a StringTable suffix. strMinLengthMessage
		// replaces it when non-empty.
		String minMessage = transKeyViewData.minLength + StringTable.S5(12504);
		if(transKeyViewData.strMinLengthMessage != null && transKeyViewData.strMinLengthMessage.length() > 0){
			minMessage = transKeyViewData.strMinLengthMessage;
		}

		// Same title rule as the symbol dialog in onKey: the message goes in the body when a title
		// is set, otherwise it becomes the title.
		if(popupTitleMsg != null && popupTitleMsg.length() > 0){
			new AlertDialog.Builder(context)
				.setTitle(popupTitleMsg)
				.setMessage(minMessage)
				.setPositiveButton(StringTable.S5(12505),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
				}).show();				
		}
		else{
			new AlertDialog.Builder(context)
				.setTitle(minMessage)
				.setPositiveButton(StringTable.S5(12505),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
			}).show();
		}
	}

	public int getInputLength() {
		// The count of encrypted characters, which is what the min and max checks compare against.
		return transKeyViewData.realDataLength;
	}

	//StatusBar 높이를 구한다. 팝업창 위치계산에 사용됨
	public void getStatusBarHeight(){
		//한번만 받아온다.
		if (m_isGetStatusBar)
			return;
		m_isGetStatusBar = true;

		Rect rect = new Rect();
		Window window = kWindow;
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		// The top of the visible frame is taken as the status bar height.
		int statusBarHeight = rect.top;

		// When the frame starts at x 0 the top is used as is. When it is shifted sideways, a top
		// above 50 is discarded as 0. So left 40 with top 72 gives 0, and left 40 with top 24
		// gives 24.
		if(rect.left==0)
			m_iStatusBarHeight = statusBarHeight;
		else{
			if (statusBarHeight > 50)
				m_iStatusBarHeight = 0;
			else
				m_iStatusBarHeight = statusBarHeight;
		}
	}

	private void addImage(Key key){
		// Masks the previously shown character before this one is added, for the types
		// ReplaceLastCharToAsterisk handles. LAST_IMAGE relies on this to show only the newest
		// glyph.
		ReplaceLastCharToAsterisk();

		int keycode = key.keyCode;
		String strImgValue = ITranskeyCommon.getImageName(curKeyPad.keyPadType, keycode);

		Resources res = this.resources;
		String drawableType = StringTable.S5(12422);
		int resId = res.getIdentifier(strImgValue, drawableType, getContext().getPackageName());
		Drawable d = res.getDrawable(resId);
		// PASSWORD_IMAGE never shows the real glyph, not even briefly. The mask drawable replaces
		// it at once.
		if(transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE) {
			resId = res.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, drawableType, getContext().getPackageName());
			d = res.getDrawable(resId);
		}

		if(transKeyViewData.showCursor){
			removeCursorView(imageKeyContainer);
		}

		// The scroll happens once the new view has a size, because the container's width is not
		// known before layout.
		ImageView imgView = new ImageView(getContext())
		{
			 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		       	super.onSizeChanged(w, h, oldw, oldh);

		        setScroll();
		    }
		};

		//Android 1.5: setLayoutParams() can not accept only LayoutParams
		if(Build.VERSION.SDK_INT<=3){
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.topMargin = 7;
			imgView.setLayoutParams(lp);

		}

		if(transKeyViewData.editCharReduceRate > 0){
			int iImgWidth = d.getIntrinsicWidth();
			int iImgHeight = d.getIntrinsicHeight();
			//입력 이미지 크기를 축소 비율에 맞춰 계산한다.
			iImgWidth = (int)(((iImgWidth*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());
			iImgHeight = (int)(((iImgHeight*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iImgWidth, iImgHeight);
			imgView.setLayoutParams(lp);
		}

		imgView.setImageDrawable(d);
		imageKeyContainer.addView(imgView);

		m_lastImageStr = strImgValue;

		//마지막 입력 키 이미지 표시
		if(m_lastInputView!=null){
			Drawable lastInputImage = null;
			// The preview drawable is the custom prefix plus the image name. It is set only when
			// such a resource exists.
			resId = res.getIdentifier(m_CustomNaviLastInputImage_Prefix+strImgValue, drawableType, getContext().getPackageName());
			if(resId!=0) {
				lastInputImage = res.getDrawable(resId);
			}
			if(lastInputImage!=null)
			m_lastInputView.setImageDrawable(lastInputImage);
		}

		// With bInputImageDefaultAsterisk the new glyph is masked at once. Otherwise masking is
		// scheduled after m_hideTimerDelay seconds, so 2 gives 2000 ms. LAST_IMAGE keeps its glyph
		// until the next key.
		if(transKeyViewData.bInputImageDefaultAsterisk){
			ReplaceLastCharToAsterisk();
		}else{
			handler.removeCallbacks(threadTask);
			if(transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) {
				handler.postDelayed(threadTask, m_hideTimerDelay * 1000);
			}
		}
		resumeCursor();
	}

	private char createDummy(int keyCode) {
		char dummy = Character.MIN_VALUE;
		try {
			//출력 가능한 ASCII 문자 중 임의의 값
			SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");
			// nextInt(93) + 33 gives 33 to 125, the printable ASCII range. If SHA1PRNG is
			// unavailable, the null character is returned instead, which still counts as one
			// character.
			int v = rand.nextInt(93)+33;
			dummy = (char)v;
		} catch (NoSuchAlgorithmException e) {
			if (Global.debug) {
				Log.d(StringTable.S5(12426), e.getStackTrace().toString());
			}
		}
		return dummy;
	}

	private void addText(Key key){
		//커서 보이기
		if(transKeyViewData.showCursor){
			removeCursorView(imageKeyContainer);
		}

		TextView textView = new TextView(getContext())
		{
			 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		       	super.onSizeChanged(w, h, oldw, oldh);

		        // 스크롤 이동을 위해서 추가한 코드..
		        setScroll();
		    }
		};
		// Every entered character is shown as the same StringTable text, never the real value.
		String charVisible =StringTable.S5(12423);

		textView.setText(charVisible);
		textView.setTextColor(Color.BLACK);

		// getTextSize is in pixels, so both paths set pixels. With 40 px, reduce rate 20 and scale
		// 1.0, the result is 32 px.
		float fTextSize = editText.getTextSize();
		if(transKeyViewData.editCharReduceRate > 0){
			// The reduce rate and keypad scale are applied to a size in pixels, and the result is
			// passed to setTextSize as pixels.
			fTextSize = fTextSize * (100-transKeyViewData.editCharReduceRate)/100.0f;
			fTextSize = fTextSize * curKeyPad.getScaleRate();
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
		}else{
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
		}

		//각각의 글자 사이에 공간 적용 화면 표시
		LinearLayout.LayoutParams linearLayoutParams= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		float scale = m_iScale;
		//3의 margin을 줌
		int puddingInPx = (int) (3 * scale);
		linearLayoutParams.rightMargin =  puddingInPx;
		textView.setLayoutParams(linearLayoutParams);

		imageKeyContainer.addView(textView);

		Resources res = context.getResources();
		int resId = res.getIdentifier(StringTable.S5(12424), StringTable.S5(12425), getContext().getPackageName());
		Drawable d = res.getDrawable(resId);

		if(m_lastInputView!=null) m_lastInputView.setImageDrawable(d);
		resumeCursor();

		TouchZoomUp();

		// For text types, ReplaceLastCharToAsterisk only hides the zoom popup, so this timer just
		// clears the popup after the delay.
		if(!transKeyViewData.bInputImageDefaultAsterisk){
			handler.removeCallbacks(threadTask);
			if(transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) {
				handler.postDelayed(threadTask, m_hideTimerDelay * 1000);
			}
		}
	}

	private void displayText() {
		// Rebuilds one masked TextView for each character of dummyValues, with no decryption. The
		// preview is set to the fixed drawable each time.
		if (transKeyViewData.dummyValues.length()>0) {
			for(int i = 0; i < transKeyViewData.dummyValues.length(); i++){
				TextView textView = new TextView(getContext())
				{
					 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				       	super.onSizeChanged(w, h, oldw, oldh);

				        // 스크롤 이동을 위해서 추가한 코드..
				        setScroll();
				    }
				};
				textView.setText(StringTable.S5(12427));
				textView.setTextColor(Color.BLACK);

				float fTextSize = editText.getTextSize();
				if(transKeyViewData.editCharReduceRate > 0){
					fTextSize = fTextSize * (100-transKeyViewData.editCharReduceRate)/100.0f;
					fTextSize = fTextSize * curKeyPad.getScaleRate();
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
				}else{
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
				}

				//각각의 글자 사이에 공간 적용 화면 표시
				LinearLayout.LayoutParams linearLayoutParams= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				float scale = m_iScale;
				//3의 margin을 줌
				int puddingInPx = (int) (3 * scale);
				linearLayoutParams.rightMargin =  puddingInPx;
				textView.setLayoutParams(linearLayoutParams);

				imageKeyContainer.addView(textView);

				Resources res = context.getResources();
				int resId = res.getIdentifier(StringTable.S5(12428), StringTable.S5(12429), getContext().getPackageName());
				Drawable d = res.getDrawable(resId);

				if(m_lastInputView!=null) m_lastInputView.setImageDrawable(d);

			}
			resumeCursor();
		}
	}

	private void DisplayImage() throws Exception{

		byte[] cipher = new byte[16];
		String strImgValue = null;
		// Walks one 16-byte block per stored character. The password types skip decryption and
		// show the mask image for each.
		if(transKeyViewData.realDataLength > 0){
			for(int i= 0; i < transKeyViewData.realDataLength; i++){
				String drawableType = StringTable.S5(12418);
				Drawable d = null;
				int resId;
				int ch=(char)0x0000;

				if(transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX||transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE) {
					resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, drawableType, getContext().getPackageName());
					d = resources.getDrawable(resId);
				} else {
					System.arraycopy(transKeyViewData.cipherData, i*16, cipher, 0, 16);
					byte[] dec = transKeyCipher.decryptData(cipher, 16);
					// Reverses the +1 header from handleCharacter. A stored 6, 4 means keypad
					// table 5, index 3.
					int value = (dec[0] - 1);
					int index = (dec[1] - 1);

					switch (value) {
						case 4:
							ch= KeypadView.STRING_TABLE4[index];
							break;
						case 5:
							ch= KeypadView.STRING_TABLE5[index];
							break;
						case 6:
							ch= KeypadView.STRING_TABLE6[index];
							break;
						case 7:
							ch= KeypadView.STRING_TABLE7[index];
							break;
						case 8:
							ch= KeypadView.STRING_TABLE8[index];
							break;
						case 9:
							ch= KeypadView.STRING_TABLE9[index];
							break;
					}

					// The table entry is passed through DEC_WORD before its character class is
					// tested.
					ch= (char)TransKeyCipher.DEC_WORD(ch);
					//영문소문자인 경우
					if(Character.isLowerCase((char)ch)){
						// Letters become an offset from 'a' or 'A', so 'c' gives prefix 0 plus
						// "2".
						ch = ch - 'a';
						strImgValue = KEY_PRE_STRING_INPUT[0]+ch;
					//영문대문자인 경우
					}else if(Character.isUpperCase((char)ch)){
						ch = ch - 'A';
						strImgValue = KEY_PRE_STRING_INPUT[1]+ch;
					//숫자인 경우
					}else if(Character.isDigit((char)ch)){
						// Digits are named by their key index, not their numeric value.
						strImgValue = KEY_PRE_STRING_INPUT[2]+index;
					//공백에 대한 처리
					}else if(Character.isWhitespace((char)ch)){
						strImgValue = StringTable.S5(12419);
					//특수문자
					}else{
						// Symbols at indices 10 to 20 use prefix 2. Indices from 21 shift down by
						// 11 under prefix 3, so 25 becomes prefix 3 plus "14". Indices below 10
						// use prefix 3 unchanged.
						if(index >= 10 && index < 21){
							strImgValue = KEY_PRE_STRING_INPUT[2]+index;
						}
						else{
							if (index >= 21){
								index = (index - 11);
							}
							strImgValue = KEY_PRE_STRING_INPUT[3]+index;
						}
					}
					resId = resources.getIdentifier(strImgValue, drawableType, context.getPackageName());
					d = resources.getDrawable(resId);
				}

				// Remains null for the password types, since no image name is built for them.
				m_lastImageStr = strImgValue;
				ImageView imgView = new ImageView(getContext())
				{
					 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				       	super.onSizeChanged(w, h, oldw, oldh);

				        // 스크롤 이동을 위해서 추가한 코드...
				        setScroll();
				    }
				};
				//Android 1.5: setLayoutParams() can not accept only LayoutParams
				if(Build.VERSION.SDK_INT<=3){
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lp.topMargin = 7;
					imgView.setLayoutParams(lp);

				}

				if(transKeyViewData.editCharReduceRate > 0){
					int iImgWidth = d.getIntrinsicWidth();
					int iImgHeight = d.getIntrinsicHeight();
					//입력 이미지 크기를 축소 비율에 맞춰 계산한다.
					iImgWidth = (int)(((iImgWidth*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());
					iImgHeight = (int)(((iImgHeight*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iImgWidth, iImgHeight);
					imgView.setLayoutParams(lp);
				}

				imgView.setImageDrawable(d);
				imageKeyContainer.addView(imgView);
				if(m_lastInputView!=null){
					resId = resources.getIdentifier(m_CustomNaviLastInputImage_Prefix+strImgValue, drawableType, context.getPackageName());
					// The preview is updated only when a real image name was built, so the
					// password types leave it alone.
					if(strImgValue!=null) {
						d = resources.getDrawable(resId);
						m_lastInputView.setImageDrawable(d);
					}
				}
			}
			resumeCursor();
		}
	}

	private void ReplaceLastCharToAsterisk() {
		// Only the three password types are masked. All other types fall through to just hiding
		// the popup.
		if(transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX || transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE || transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) {
			if(transKeyViewData.showCursor){
				removeCursorView(imageKeyContainer);
			}
			// Counted after the cursor pair is removed, so count - 1 is the newest character.
			int count = imageKeyContainer.getChildCount();
			if(count > 0){
				if(transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) {
					if(count >= 1){
						imageKeyContainer.removeViewAt(count - 1);
					}
				}else {
					imageKeyContainer.removeViewAt(count - 1);
				}
				Resources res = resources;
				int resId = res.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, StringTable.S5(12420), getContext().getPackageName());
				Drawable d = res.getDrawable(resId);

				ImageView imgView = new ImageView(getContext())
				{
					 protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				       	super.onSizeChanged(w, h, oldw, oldh);

				        // 스크롤 이동을 위해서 추가한 코드...
				        setScroll();
				    }
				};
				//Android 1.5: setLayoutParams() can not accept only LayoutParams
				if(Build.VERSION.SDK_INT<=3){
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lp.topMargin = 7;
					imgView.setLayoutParams(lp);

				}
				if(transKeyViewData.editCharReduceRate > 0){
					int iImgWidth = d.getIntrinsicWidth();
					int iImgHeight = d.getIntrinsicHeight();
					//입력 이미지 크기를 축소 비율에 맞춰 계산한다.
					iImgWidth = (int)(((iImgWidth*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());
					iImgHeight = (int)(((iImgHeight*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iImgWidth, iImgHeight);
					imgView.setLayoutParams(lp);
				}
				imgView.setImageDrawable(d);
				if(transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE)
				{
					if(count >= 1){
						// After the removal the container holds count - 1 children, so this index
						// appends the mask at the end.
						imageKeyContainer.addView(imgView,count - 1);
					}
				}else {
					imageKeyContainer.addView(imgView);
				}

				resumeCursor();
			}
		}

		TouchZoomUp();
	}

	public void setInfoMessage(String infoMessage){
		// Finds the info TextView by resource name and does nothing when the layout lacks it.
		int resId = resources.getIdentifier(StringTable.S5(12514), StringTable.S5(12515), context.getPackageName());
		TextView infoMessageTextView = (TextView)findViewById(resId);
		if(infoMessageTextView != null){
			infoMessageTextView.setText(infoMessage);
		}
	}

	public void setNoticeMessage(String infoMessage){
		// Same lookup pattern as setInfoMessage, for a separate notice TextView.
		int resId = resources.getIdentifier(StringTable.S5(12527), StringTable.S5(12528), context.getPackageName());
		TextView setNoticeMessageTextView = (TextView)findViewById(resId);
		if(setNoticeMessageTextView != null){
			setNoticeMessageTextView.setText(infoMessage);
		}
	}

	private void playBtnEffectOnlyInternalSound(Key key) {
		// The internal click and the resource sound are exclusive: a configured resource sound
		// suppresses the system click.
		if(transKeyViewData.bResBtnSound){
			//res sound 있으면 내부 사운드 재생을 하지않는다.
		}else{
			if (Global.debug) {
				Log.d(StringTable.S5(12500), StringTable.S5(12501));
			}
			key.playSoundEffect(SoundEffectConstants.CLICK);
		}
	}

	private void playBtnEffectOnlyResSound(Key key) {
		if(transKeyViewData.bResBtnSound){
			if (Global.debug) {
				Log.d(StringTable.S5(12502), StringTable.S5(12503));
			}
			// Plays at full volume on both channels, once, at normal rate. Nothing plays if the
			// sound resource was missing.
			if (soundid != 0)
				sound_pool.play(soundid, 1,1,0,0,1);
		}else{
			//res sound가 없으면 내부 효과음만 사용한다.
		}
	}

	private void loadSound(Context context) {
		// Created only when bResBtnSound is set, so sound_pool exists exactly when
		// playBtnEffectOnlyResSound can reach it.
		sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC,0);
		Resources res = resources;
		int resId = res.getIdentifier(StringTable.S5(12498), StringTable.S5(12499), context.getPackageName());
		if(resId != 0){
			soundid = sound_pool.load(context, resId, 1);
		}
	}

	public void setCustumNaviImagePrefix(String preFix){
		
		// An empty or null prefix means preview images use the plain image name. Otherwise a
		// StringTable separator is appended.
		if(preFix  == null || preFix.length() == 0 ){
			m_CustomNaviLastInputImage_Prefix = "";
		}
		else{
			m_CustomNaviLastInputImage_Prefix = preFix + StringTable.S5(12513);
		}
	}
	
	public void reloadLastInput(String imageString){
		// Unlike addImage, this does not check that the resource exists or that m_lastInputView is
		// present.
		if (imageString == null) {
			return;
		}
		m_lastImageStr = imageString;
		Resources res = resources;
		int resId = res.getIdentifier(m_CustomNaviLastInputImage_Prefix+m_lastImageStr, StringTable.S5(12512), context.getPackageName());
		if (m_lastImageStr != null) {
			Drawable d = res.getDrawable(resId);
			m_lastInputView.setImageDrawable(d);
		}
	}

	public void setIntentData(Intent intent) {

		// Cancels the length-limit toast so it does not outlive the keypad.
		if(m_toast!=null)
		m_toast.cancel();

		// The branch is chosen by dummyValues. It holds one character per cipher block, so it is
		// empty exactly when no input is stored.
		if(transKeyViewData.dummyValues.length() > 0){
			String output = TransKeyCipher.asHexString(transKeyViewData.cipherData);
			intent.putExtra(StringTable.S5(12523), output);
			byte[] secureKey = transKeyCipher.getSecureKey();
			// HMAC-SHA1 keyed with the secure key over the lower-case hex of the real ciphertext.
			// This extra holds the MAC followed by the hex, for the unpadded form.
			String hmac = TransKeyCipher.asHexString(SSCrypto_HMACSHA1.getHmacSHA1(output.toLowerCase(), secureKey, 16));
			intent.putExtra(StringTable.S5(12518), hmac+output);
			// Pads with encrypted filler blocks up to maxLength. With maxLength 8 and 3 entered, 5
			// blocks are added. A full input, or one longer than maxLength, is not padded.
			if(transKeyViewData.realDataLength > 0 && transKeyViewData.realDataLength < transKeyViewData.maxLength){
				//최대 길이까지 더미 암호문을 붙여준다.
				int dummy = transKeyViewData.maxLength - transKeyViewData.realDataLength;
				for(int i=0;i<dummy;i++){
					String dummyEnc="";
					byte[] dummyPlain = new byte[16];
					// A zero header marks a filler block, because real blocks always start at
					// keypad type + 1. The random tail keeps fillers distinct from one another.
					dummyPlain[0] = 0;
					dummyPlain[1] = 0;
					try {
						SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");
						byte[] bEnc = new byte[14];
						rand.nextBytes(bEnc);
						System.arraycopy(bEnc, 0, dummyPlain, 2, 14);

					} catch (NoSuchAlgorithmException e) {
						SecureRandom rand = new SecureRandom();
						byte[] bEnc = new byte[14];
						rand.nextBytes(bEnc);
						System.arraycopy(bEnc, 0, dummyPlain, 2, 14);
						e.printStackTrace();
					}
					byte[] dummyEncen = transKeyCipher.encryptData(dummyPlain, dummyPlain.length);
					dummyEnc = Utils.byteArrayToHex(dummyEncen);
					output = output + dummyEnc;
				}
			}

			// A second MAC over the padded hex. The padded payload carries its own MAC rather than
			// reusing the first.
			String hmac2 = TransKeyCipher.asHexString(SSCrypto_HMACSHA1.getHmacSHA1(output.toLowerCase(), secureKey, 16));
			String fullOut = hmac2+output;

			intent.putExtra(StringTable.S5(12524), fullOut);

			//입력 길이만큼의 표시 문자열
			StringBuffer dummies = new StringBuffer();
			// One StringTable character per entered character, so the receiver gets the length
			// without the content.
			for(int i = 0; i < transKeyViewData.dummyValues.length(); i++){
				dummies.append(StringTable.S5(12526));
			}
			
			intent.putExtra(StringTable.S5(12521), dummies.length()!=0?dummies.toString():"");
			intent.putExtra(StringTable.S5(12522), transKeyCipher.getSecureKey());

			//입력한 글자 수를 넘겨주도록 한다.
			intent.putExtra(StringTable.S5(12520), transKeyViewData.realDataLength);

			// Secure key hex and ciphertext hex joined behind a StringTable prefix. The ciphertext
			// here is the unpadded form.
			intent.putExtra(StringTable.S5(12519), StringTable.S5(12525)+ TransKeyCipher.asHexString(transKeyCipher.getSecureKey())+ TransKeyCipher.asHexString(transKeyViewData.cipherData) );

			if(transKeyViewData.useUniqueId==1)
			{
				// The device ID travels both plainly and with an HMAC prefix under the same key.
				String unique_id = GetUniqueID();
				String uiniqueHmac = TransKeyCipher.asHexString(SSCrypto_HMACSHA1.getHmacSHA1(unique_id.toLowerCase(), secureKey, 16));
				String fulluniqueId = uiniqueHmac+unique_id;

				intent.putExtra(StringTable.S5(12517), unique_id);
				intent.putExtra(StringTable.S5(12516), fulluniqueId);
			}
		}else{
			//입력한 값이 없음을 넘겨준다.
			intent.putExtra(StringTable.S5(12523), "");
			intent.putExtra(StringTable.S5(12522), transKeyCipher.getSecureKey());
			intent.putExtra(StringTable.S5(12521), "");
			intent.putExtra(StringTable.S5(12520), 0);
			intent.putExtra(StringTable.S5(12519), "");
			intent.putExtra(StringTable.S5(12518), "");//hmac을 비워둔다
			if(transKeyViewData.useUniqueId==1)
			{
				byte[] secureKey = transKeyCipher.getSecureKey();

				String unique_id = GetUniqueID();
				String uiniqueHmac = TransKeyCipher.asHexString(SSCrypto_HMACSHA1.getHmacSHA1(unique_id.toLowerCase(), secureKey, 16));
				String fulluniqueId = uiniqueHmac+unique_id;

				intent.putExtra(StringTable.S5(12517), unique_id);
				intent.putExtra(StringTable.S5(12516), fulluniqueId);
			}
		}
	}

//KeyPad Code Start
	private FrameLayout keypadContainer;
	/**
	 * The keypad currently shown and receiving input. Every type-dependent decision in this class
	 * reads its keyPadType.
	 */
	private KeypadView curKeyPad;
	/**
	 * Indexed by keypad type minus 5. Entries are replaced, not reused, each time showKeypad
	 * builds one.
	 */
	private KeypadView[] normalKeypad;

	private void addCursorView(LinearLayout parent) {
		// The cursor is a pair: a 2 px CursorView followed by an invisible mask ImageView that
		// takes the same space as a masked character. removeCursorView removes both.
		CursorView ev= new CursorView(context);
		ev.setLayoutParams(new LayoutParams(2, LayoutParams.FILL_PARENT));
		parent.addView(ev);

		Resources res = context.getResources();
		int resId = res.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, StringTable.S5(12421), context.getPackageName());
		Drawable d = context.getResources().getDrawable(resId);
		ImageView im = new ImageView(context);
		im.setImageDrawable(d);

		if(transKeyViewData.editCharReduceRate > 0){
			int iImgWidth = d.getIntrinsicWidth();
			int iImgHeight = d.getIntrinsicHeight();
			//입력 이미지 크기를 축소 비율에 맞춰 계산한다.
			iImgWidth = (int)(((iImgWidth*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());
			iImgHeight = (int)(((iImgHeight*(100-transKeyViewData.editCharReduceRate))/100.0f) * curKeyPad.getScaleRate());

			//커서 이미지를 입력창보다 적절히 작게 표시하기 위해서 추가
			float fEditHeight = editText.getHeight();
			// Keeps the cursor placeholder within 75% of the input height. Edit height 60 and
			// image 100 × 100 gives a coefficient of 0.45 and 45 × 45. Before layout the height is
			// 0, which shrinks the placeholder to 0.
			if (iImgHeight > fEditHeight){
				//입력창 75%선에서 커서 이미지보이기
				float coefficient = (float) (fEditHeight * 0.75 / iImgHeight);
				iImgWidth = (int) (iImgWidth * coefficient);
				iImgHeight = (int) (coefficient * iImgHeight);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iImgWidth, iImgHeight);
			im.setLayoutParams(lp);
		}

		im.setVisibility(ImageView.INVISIBLE);
		parent.addView(im);
	}

	private boolean removeCursorView(LinearLayout parent) {
		int count = parent.getChildCount();
		boolean bisRemoved = false;
		View childView, childView2;
		// Finds the first CursorView and removes it together with the view after it. getChildAt
		// returns null past the end, so a trailing CursorView is removed alone.
		for (int i=0; i<count; ++i) {
			childView = parent.getChildAt(i); // cursor
			childView2 = parent.getChildAt(i+1); //imgview
			if (childView instanceof CursorView) {
				parent.removeView(childView);
				if (childView2 != null) {
					parent.removeView(childView2);
				}
				bisRemoved = true;
				break;
			}
		}
		return bisRemoved;
	}

	public void resumeCursor() {
		// Adds a cursor pair without checking for an existing one, so callers remove first.
		if(transKeyViewData.showCursor){
			addCursorView(imageKeyContainer);
		}
	}

	public void FetchComplete(){
		//라벨 보이기
		if(transKeyViewData.realDataLength == 0){
			if(editText != null) {
				editText.setHint(transKeyViewData.strHint);
			}
			if(m_btnClearAll != null){
				if(m_useClearButton){
					m_btnClearAll.setVisibility(View.INVISIBLE);
				}
			}
		}else{
			if(editText != null) {
				editText.setHint("");
			}
			if(m_btnClearAll != null){
				if(m_useClearButton){
					m_btnClearAll.setVisibility(View.VISIBLE);
				}
			}
		}
		// The space key's clickable state is refreshed only while the input is below maxLength.
		if(transKeyViewData.maxLength <= transKeyViewData.realDataLength){
			return;
		}
		setSpaceKeyClickable();
	}

	private void getPopupRes() {
		//Zoom Popup ControllerID
		String pkgName = context.getPackageName();
		RelativeLayout temp = (RelativeLayout)findViewById(resources.getIdentifier(StringTable.S5(12430), StringTable.S5(12431), pkgName));
		m_containerZoom = temp;

		String drawableType = StringTable.S5(12433);
		m_dNumberPopup = resources.getDrawable(resources.getIdentifier(StringTable.S5(12432), drawableType, pkgName));
		m_dLeftQuertyPopup = resources.getDrawable(resources.getIdentifier(StringTable.S5(12434), drawableType, pkgName));
		m_dMidQuertyPopup = resources.getDrawable(resources.getIdentifier(StringTable.S5(12435), drawableType, pkgName));
		m_dRightQuertyPopup = resources.getDrawable(resources.getIdentifier(StringTable.S5(12436), drawableType, pkgName));
	}

	private void showKeypad(int index){
		getPopupRes();
		// Types 5 to 9 each build a new KeypadView and add it to the container. Earlier keypads
		// stay there, only hidden. Any other index returns without switching.
		if(index == 5){
			normalKeypad[0] = new KeypadView(context, 5, 5, transKeyViewData.realDataLength,
				transKeyViewData.bSequential, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.bDisableSymbol, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
				transKeyViewData.leftRightMargin, transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, m_isUpperFixMode, transKeyViewData.language, false, false, m_UseNumpadCancelBtn);
			normalKeypad[0].setKeypadActionListener(this);
			// Only the type 5 keypad writes its string table into the view data.
			transKeyViewData.transStringTable[0] = normalKeypad[0].transStringTable;
			keypadContainer.addView(normalKeypad[0]);
		}else if(index == 6){
			normalKeypad[1] = new KeypadView(context, 6, 5, transKeyViewData.realDataLength,
				transKeyViewData.bSequential, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.bDisableSymbol, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
				transKeyViewData.leftRightMargin, transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, m_isUpperFixMode,transKeyViewData.language, false, false, m_UseNumpadCancelBtn);
			normalKeypad[1].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[1]);
		}else if(index == 7){
			normalKeypad[2] = new KeypadView(context, 7, 5, transKeyViewData.realDataLength,
				transKeyViewData.bSequential, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.bDisableSymbol, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
				transKeyViewData.leftRightMargin, transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, m_isUpperFixMode, transKeyViewData.language, false, false, m_UseNumpadCancelBtn);
			normalKeypad[2].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[2]);
			
		}else if(index == 8){
			normalKeypad[3] = new KeypadView(context, 8, 5, transKeyViewData.realDataLength,
				transKeyViewData.bSequential, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.bDisableSymbol, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
				transKeyViewData.leftRightMargin, transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, m_isUpperFixMode, transKeyViewData.language, false, false, m_UseNumpadCancelBtn);
			normalKeypad[3].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[3]);		
		}else if(index == 9){
			normalKeypad[4] = new KeypadView(context, 9, 5, transKeyViewData.realDataLength,
				transKeyViewData.bSequential, m_line3Padding, m_topPadding, m_highestTopPadding, transKeyViewData.bDisableSymbol, transKeyViewData.bResBtnSound, transKeyViewData.listenerType,
				transKeyViewData.leftRightMargin, transKeyViewData.useTalkBack, transKeyViewData.supportAccessibilitySpeakPassword, m_isUpperFixMode, transKeyViewData.language, false, false, m_UseNumpadCancelBtn);
			normalKeypad[4].setKeypadActionListener(this);
			keypadContainer.addView(normalKeypad[4]);
		}else{
			return;
		}

		if(curKeyPad != null) curKeyPad.setVisibility(View.INVISIBLE);
		// showKeypad(7) makes normalKeypad[2] current. The previous keypad is hidden first so only
		// one is visible.
		curKeyPad = normalKeypad[index-5];
		curKeyPad.setVisibility(View.VISIBLE);
		// Recorded so a rebuilt view reopens on the same keypad.
		transKeyViewData.curKeypadIndex = curKeyPad.keyPadType;
		FetchComplete();
	}
	
	// 최대 길이에 도달하면 space 키를 누를 수 없게 한다.
	private void setSpaceKeyClickable(){
		if((curKeyPad != null)&&(transKeyViewData != null)){
			// Space is disabled only when the input exactly equals maxLength on a non-number
			// keypad. Every other case re-enables it.
			if((curKeyPad.keyPadType != KeypadView.mTK_TYPE_KEYPAD_NUMBER) && transKeyViewData.maxLength == transKeyViewData.realDataLength){
				Key spaceKey = curKeyPad.getSpaceKey();
				if(spaceKey != null)
					spaceKey.setClickable(false);
			}else{
				Key spaceKey = curKeyPad.getSpaceKey();
				if(spaceKey != null)
					spaceKey.setClickable(true);
			}
				
		}
	}
	
	private void setScroll(){
		// Scrolls to the right end so the newest character stays visible as the row grows.
		keyscrollView.fullScroll(View.FOCUS_RIGHT);
	}
}
