/*
 * Runs a secure on-screen keypad inside an Activity: it builds KeypadView layouts into a
 * container, receives their key events through IKeypadActionListener, and stores each pressed key
 * as an encrypted 16-byte block in the shared TransKeyViewData instead of as text. Each accepted
 * key appends one cipher block, one random dummy character and one display view (an image or a
 * TextView). In the password image modes a delayed Runnable later swaps the newest view for a mask
 * image. The caller must run one of the init overloads first, which find or take the views and
 * then call initSet to read options and the cipher key from the Intent. showKeypad then shows a
 * layout. Enter, close, cancel or an encryption error pack the data into an Intent through
 * setIntentData and hand it to ITransKeyActionListener's done or cancel.
 */
package com.quarira.transkey;

import android.app.Activity;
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
import android.text.Editable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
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

import com.quarira.transkey.pbkdf.PBKDF;
import com.stealien.const_;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Random;

/**
 * Acts as the click listener for the clear-all button and as the action listener of every
 * KeypadView it creates, so both button clicks and keypad events arrive here.
 */
public class TransKeyCtrl implements View.OnClickListener, IKeypadActionListener {
	private static final String LOG_TAG = "TransKeyCtrl";

	/**
	 * new Handler() binds to the Looper of the constructing thread, and threadTask changes views,
	 * so the controller has to be created on the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Posted with a delay of m_hideTimerDelay seconds after each input. Backspace, a new input and
	 * clear-all remove it first, so at most one mask replacement is pending, and it applies to the
	 * newest character.
	 */
	private Runnable threadTask = new Runnable() {
		@Override
		public void run() {
			ReplaceLastCharToAsterisk();
		}
	};

	/**
	 * Context
	 */
	private Context m_context;
	/**
	 * Cached in the constructor and used by getPopupRes, TouchZoomDown and onDrawPopup to look up
	 * drawables by name.
	 */
	Resources m_resources;
	/**
	 * Created in initSet. Every encrypt and decrypt call and the session key go through this
	 * object, so initSet must run before any input.
	 */
	private TransKeyCipher m_transkeyCipher;
	/**
	 * Holds the current KeypadView as its only child; showKeypadEx removes all children before
	 * adding a new keypad.
	 */
	private FrameLayout m_keypadContainer;
	/**
	 * Wraps m_imageKeyContainer. setScroll scrolls it fully right so the newest character stays
	 * visible.
	 */
	private HorizontalScrollView m_keyscrollView;
	private KeypadView m_curKeyPad;
	/**
	 * One child per entered character, plus a CursorView and its hidden companion ImageView when
	 * showCursor is on. Because of that pair, the child count is not the same as realDataLength.
	 */
	private LinearLayout m_imageKeyContainer;
	/**
	 * Used only for the hint, for its text size as the base size of TextView characters, and for
	 * its height as the upper limit on image height.
	 */
	private EditText m_imageeditText;
	/**
	 * Optional view that shows the last key's image. Only the init overloads that take input_id
	 * set it, so every use checks for null.
	 */
	private ImageView m_lastInputView;

	/**
	 * scaledDensity, used to turn padding extras and the 3-unit text margin into pixels.
	 */
	private float m_iScale;
	/**
	 * Raised on each accepted character or clear-all and lowered by BackSpace, but only while
	 * listenerEx is set. showKeypad(keyType, index) resets it, and getCurrentIdx reports it.
	 */
	private int currentIdx = 0;
	/**
	 * The last layout type requested. showKeypad_changeOrientation rebuilds this layout after a
	 * rotation.
	 */
	int m_KeyType;
	/**
	 * Holds all per-session input state, including cipherData, realDataLength, dummyValues and the
	 * options read in initSet.
	 */
	private TransKeyViewData m_transKeyViewData = null;
	/**
	 * Computed lazily on the first popup and then reused; m_isGetStatusBar stops it from being
	 * measured again.
	 */
	int m_iStatusBarHeight = 0;
	boolean m_isGetStatusBar = false;
	/**
	 * Created only when bResBtnSound is set. soundid stays 0 when the sound resource is missing,
	 * and playBtnEffectOnlyResSound checks for that.
	 */
	private SoundPool sound_pool;
	private int soundid;
	/**
	 * Resource name of the mask image that stands in for an already-entered character.
	 */
	static String KEY_PRE_STRING_INPUT_PASSWORD = "transkey_input_password";
	/**
	 * Resource-name prefixes that DisplayImage picks by character class: index 0 for lowercase, 1
	 * for uppercase, 2 for digits and symbol rows 10 to 20, and 3 for the other symbols.
	 */
	static String[] KEY_PRE_STRING_INPUT = new String[] {
			const_.S5(12110),
			const_.S5(12111),
			const_.S5(12112),
			const_.S5(12113), const_.S5(12112) };
	/**
	 * Set through setCustumNaviImagePrefix and put in front of the key's image name when
	 * m_lastInputView is filled.
	 */
	String m_CustomNaviLastInputImage_Prefix = "";
	/**
	 * Image name of the key handled most recently. addImage, DisplayImage and onDrawPopup update
	 * it, and m_lastInputView images are looked up from it.
	 */
	String m_lastKeyName = "";
	String plainTextBuf;
	String cipherTextBuf;
	String dummyTextBuf;
	/**
	 * In seconds; multiplied by 1000 when threadTask is posted. The default of 2 means a 2000 ms
	 * delay.
	 */
	int m_hideTimerDelay = 2;
	/**
	 * Set by the layout-change key and passed to the next KeypadView constructor. showKeypadEx
	 * clears it afterward, but the keypad_index 4 branch returns before reaching that reset.
	 */
	boolean force_change_layout = false;
	/**
	 * These three paddings arrive in the Intent as plain numbers and are scaled by m_iScale in
	 * initSet before being passed to KeypadView.
	 */
	int m_line3Padding = 0;
	int m_topPadding = 0;
	int m_highestTopPadding = 0;
	int m_leftRightMargin = 0; // 사용안함
	boolean m_useTalkBack = false;
	boolean m_supportAccessibilitySpeakPassword = false;
	boolean m_useClearButton = true;
	Window m_kWindow = null;
	/**
	 * A single Toast is kept and reused, so repeated max-length presses update its text instead of
	 * stacking new toasts.
	 */
	Toast m_toast = null;
	/**
	 * Holds up to two reusable Buttons: tag 0 is the balloon background and tag 1 is the enlarged
	 * key image. TouchZoomDown shows them and TouchZoomUp hides them.
	 */
	RelativeLayout m_containerZoom = null;
	ImageButton m_btnClearAll = null;
	/**
	 * Caps-lock state. handleShift toggles it, it is passed to each new KeypadView, and
	 * finishTransKey resets it.
	 */
	boolean isUpperFixMode = false;
	/**
	 * Taken from each newly built KeypadView. It multiplies every size derived from
	 * editCharReduceRate and the popup sizes.
	 */
	float m_keypad_scaleRate = 0.0f;

	/**
	 * getPopupRes reloads these four drawables on every showKeypadEx call.
	 */
	private Drawable m_dNumberPopup; // 숫자 키패드 위쪽에 표시되는 확대 팝업
	private Drawable m_dLeftQuertyPopup; // 쿼티 키패드 왼쪽 열의 확대 팝업
	private Drawable m_dMidQuertyPopup; // 쿼티 키패드 가운데 열의 확대 팝업
	private Drawable m_dRightQuertyPopup; // 쿼티 키패드 오른쪽 열의 확대 팝업

	boolean bPreventCapture = false; // 스크린샷 캡쳐 방지
	boolean bUseAnimation = false; // 애니메이션 사용 여부
	/**
	 * Passed to Utils.setReArrangeKeypad before each keypad is built. finishTransKey sets that
	 * global back to true.
	 */
	boolean bReArrange = true;
	boolean bAtmBankMode = false; // for ATM CASE
	boolean bUseNumpadCancelBtn = false;
	/**
	 * Raw key material from the Intent. When it is present in version 1, initSet derives the
	 * session key from it with generateKey.
	 */
	byte[] pbkdfKey = null;

	/**
	 * When non-empty, dialogs use it as their title and put the message in the body. Otherwise the
	 * message itself becomes the title.
	 */
	String popupTitleMsg = "";

	/**
	 * Receives the result Intent through done or cancel. The clear-all click is handled only while
	 * this is set.
	 */
	ITransKeyActionListener listener;
	/**
	 * Notified with input(0) after a character key, input(1) after a delete and input(2) after
	 * clear-all.
	 */
	ITransKeyActionListenerEx listenerEx;

	/**
	 * When false, bytes 2 to 15 of each plaintext block stay zero, so the block depends only on
	 * the layout and key numbers.
	 */
	boolean m_SameKeyEncryptEnable = true;// 같은키 연속시 입력처리방식(각키마다 랜덤화시킬것인가, 랜덤값없이
											// 키패드특성값으로 암호화할 것인가) 기본값은 true로한다

	private final String passwordChar = const_.S5(12114);

	/**
	 * The context is cast to Activity here and in init, so passing any other Context fails with
	 * ClassCastException.
	 */
	public TransKeyCtrl(Context context) throws Exception {
		m_context = context;
		m_resources = context.getResources();
		m_kWindow = ((Activity) m_context).getWindow();
		m_iScale = context.getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * Returns a random printable ASCII character: nextInt(0x5D) gives 0 to 92, and adding 0x21
	 * maps that to 33 to 125. For example, 0 gives '!'. If SHA1PRNG is unavailable it returns char
	 * 0. The result does not depend on i.
	 */
	private char createDummy(int i) {
		char secChr = 0;
		try {
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			secChr = (char) (random.nextInt(0x5D) + 0x21);
		} catch (NoSuchAlgorithmException e) {
			if (Global.debug) {
				String logStr = e.getStackTrace().toString();
				Log.d(const_.S5(12126), logStr);
			}
		}
		return secChr;
	}

	/**
	 * Displays one entered key as an image in the input row, masking the previous character first
	 * and scheduling a mask for this one.
	 */
	private void addImage(Key key) {
		// Masks the character entered before this one, so that in the password image modes only
		// the newest character can show its real image.
		ReplaceLastCharToAsterisk();
		int keyCode = key.keyCode;
		// The image name is derived from the current layout type and the key code, and it is kept
		// for m_lastInputView and DisplayImage.
		String str = ITranskeyCommon.getImageName(m_curKeyPad.keyPadType, keyCode);
		m_lastKeyName = str;
		int blank_resID = m_context
				.getResources()
				.getIdentifier(str, const_.S5(12122),
						m_context.getPackageName());
		Drawable image = m_context.getResources().getDrawable(blank_resID);

		// In PASSWORD_IMAGE mode even the newest character is shown as the mask image from the
		// start.
		if (m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE) {
			blank_resID = m_context
					.getResources()
					.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD,
							const_.S5(12122),
							m_context.getPackageName());
			image = m_context.getResources().getDrawable(blank_resID);
		}

		// The cursor pair is taken off so the new character lands before it, and it is added back
		// at the end so the cursor stays last.
		if (m_transKeyViewData.showCursor)
			removeCursorView(m_imageKeyContainer);

		// Scrolls once the new view has a size, because before layout fullScroll would not yet see
		// the added width.
		ImageView iv = new ImageView(m_context) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				setScroll();
			}
		};
		// Applies only on very old API levels. When editCharReduceRate is above 0, the layout
		// params set below replace this margin.
		if (Build.VERSION.SDK_INT <= 3) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = 7;
			iv.setLayoutParams(lp);
		}
		// Worked example: for a 40x60 image, a rate of 40 and a scale of 1.0, the size is 24x36.
		// If the EditText is 30 px high, ratio = 30*0.75/36 = 0.625, which gives 15x22.
		if (m_transKeyViewData.editCharReduceRate > 0) {
			int w = (int) (image.getIntrinsicWidth()
					* (100 - m_transKeyViewData.editCharReduceRate) / 100.0f * m_keypad_scaleRate);
			int h = (int) (image.getIntrinsicHeight()
					* (100 - m_transKeyViewData.editCharReduceRate) / 100.0f * m_keypad_scaleRate);
			float edittext_reste = m_imageeditText.getHeight();
			if (h > edittext_reste) {
				float ratio = (float) (edittext_reste * 0.75 / (double) h);
				w = (int) (w * ratio);
				h = (int) (ratio * h);
			}
			iv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		}
		iv.setImageDrawable(image);
		m_imageKeyContainer.addView(iv);

		// Shows the key's image in the optional last-input view, looked up under the custom prefix
		// plus the key's image name.
		if (m_lastInputView != null) {
			blank_resID = m_context
					.getResources()
					.getIdentifier(
							m_CustomNaviLastInputImage_Prefix + str,
							const_.S5(12122),
							m_context.getPackageName());
			Drawable last_Image = m_context.getResources().getDrawable(
					blank_resID);
			m_lastInputView.setImageDrawable(last_Image);
			m_lastInputView.setFocusable(false);
		}

		// With bInputImageDefaultAsterisk the mask is applied immediately. Otherwise it is
		// delayed, and in LAST_IMAGE mode it is not scheduled at all, so the newest character
		// keeps its image until the next key.
		if (m_transKeyViewData.bInputImageDefaultAsterisk) {
			ReplaceLastCharToAsterisk();
		} else {
			handler.removeCallbacks(threadTask);
			if (m_transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE)
				handler.postDelayed(threadTask, m_hideTimerDelay * 1000); // 지정한 시간 후에
																			// asterisk
																			// 로
																			// 변경
		}
		if (m_transKeyViewData.showCursor)
			addCursorView(m_imageKeyContainer, m_context);
	}

	/**
	 * Used for input types that are not image types. Each character appears as a TextView with a
	 * fixed string, never as the pressed character, and it gets the same cursor and mask-timer
	 * handling as addImage.
	 */
	private void addText(Key key) {
		if (m_transKeyViewData.showCursor)
			removeCursorView(m_imageKeyContainer);

		TextView tv = new TextView(m_context) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				setScroll();
			}
		};
		tv.setText(const_.S5(12123));
		tv.setTextColor(Color.BLACK);
		// getTextSize returns pixels, so both branches set the size in COMPLEX_UNIT_PX to keep the
		// unit consistent.
		float textSize = m_imageeditText.getTextSize();
		if (m_transKeyViewData.editCharReduceRate > 0) {
			textSize = textSize * (100 - m_transKeyViewData.editCharReduceRate) / 100.0f
					* m_keypad_scaleRate;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		} else
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 3 scaled units, for example 3 * 2.0 = 6 px at scaledDensity 2.0.
		lp.rightMargin = (int) (3 * m_iScale);
		tv.setLayoutParams(lp);
		m_imageKeyContainer.addView(tv);

		int blank_resID = m_context.getResources().getIdentifier(
				const_.S5(12124), const_.S5(12125),
				m_context.getPackageName());
		Drawable last_Image = m_context.getResources().getDrawable(blank_resID);
		if (m_lastInputView != null) {
			m_lastInputView.setImageDrawable(last_Image);
			m_lastInputView.setFocusable(false);
		}
		if (m_transKeyViewData.showCursor)
			addCursorView(m_imageKeyContainer, m_context);
		// Hides the zoom popup after the character has been added.
		TouchZoomUp();
		if (!m_transKeyViewData.bInputImageDefaultAsterisk) {
			handler.removeCallbacks(threadTask);
			if (m_transKeyViewData.inputType != KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE)
				handler.postDelayed(threadTask, m_hideTimerDelay * 1000); // 지정한 시간 후에
																			// asterisk
																			// 로
																			// 변경
		}
	}

	/**
	 * Appends a 2-px-wide CursorView followed by an invisible mask-sized ImageView.
	 * removeCursorView deletes the cursor together with the view right after it, so these two must
	 * stay adjacent.
	 */
	private void addCursorView(LinearLayout _ll, Context _context) {
		CursorView cv = new CursorView(_context);
		cv.setLayoutParams(new LinearLayout.LayoutParams(
				2, LinearLayout.LayoutParams.MATCH_PARENT));// 커서 폭은 2로
															// 지정
		_ll.addView(cv);

		int blank_resID = m_context
				.getResources()
				.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD,
						const_.S5(12121),
						m_context.getPackageName());
		Drawable image = m_context.getResources().getDrawable(blank_resID);
		ImageView cursor_image = new ImageView(_context);
		cursor_image.setImageDrawable(image);
		// Same sizing rule as addImage, so the hidden companion has the height of a masked
		// character.
		if (m_transKeyViewData.editCharReduceRate > 0) {
			int w = (int) (image.getIntrinsicWidth()
					* (100 - m_transKeyViewData.editCharReduceRate)
					/ 100.0f * m_keypad_scaleRate);
			int h = (int) (image.getIntrinsicHeight()
					* (100 - m_transKeyViewData.editCharReduceRate)
					/ 100.0f * m_keypad_scaleRate);
			float edittext_reste = m_imageeditText.getHeight();
			if (h > edittext_reste) {
				float ratio = (float) (edittext_reste * 0.75 / (double) h);
				w = (int) (w * ratio);
				h = (int) (ratio * h);
			}
			cursor_image.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		}

		// INVISIBLE keeps the view's space in the layout, unlike GONE, so the row keeps the height
		// of a masked character.
		cursor_image.setVisibility(View.INVISIBLE);
		_ll.addView(cursor_image);
	}

	/**
	 * Reports whether any child is a CursorView. It scans all children and stops at the first
	 * match.
	 */
	private boolean existCursorView(LinearLayout _ll) {
		boolean visual = false;
		int c = _ll.getChildCount();
		for (int i = 0; i < c; i++) {
			View v = _ll.getChildAt(i);
			if (v instanceof CursorView) {
				visual = true;
				break;
			}
		}
		return visual;
	}

	/**
	 * In the three password image modes, replaces the last character view with the mask image. The
	 * cursor pair is taken off first and restored only if it was present. The zoom popup is hidden
	 * in every mode.
	 */
	private void ReplaceLastCharToAsterisk() {
		if (m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX
				|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE
				|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) {
			boolean blink = false;
			// blink records whether a cursor was removed, so that one is re-added only in that
			// case.
			if (m_transKeyViewData.showCursor)
				blink = removeCursorView(m_imageKeyContainer);

			int c = m_imageKeyContainer.getChildCount();

			// An empty row means there is nothing to mask, and only the popup is hidden.
			if (c > 0) {
				// 이미지는 하나에 한개
				if (m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) {
					if (c >= 1) {
						m_imageKeyContainer.removeViewAt(c - 1);
					}
				} else
					m_imageKeyContainer.removeViewAt(c - 1);

				int blank_resID = m_context
						.getResources()
						.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD,
								const_.S5(12120),
								m_context.getPackageName());
				Drawable image = m_context.getResources().getDrawable(
						blank_resID);
				ImageView iv = new ImageView(m_context) {
					@Override
					protected void onSizeChanged(int w, int h, int oldw,
							int oldh) {
						super.onSizeChanged(w, h, oldw, oldh);
						setScroll();
					}
				};
				// Sized like the character images, with the mask capped at 75% of the EditText
				// height when it would be taller.
				if (m_transKeyViewData.editCharReduceRate > 0) {
					int w = (int) (image.getIntrinsicWidth()
							* (100 - m_transKeyViewData.editCharReduceRate)
							/ 100.0f * m_keypad_scaleRate);
					int h = (int) (image.getIntrinsicHeight()
							* (100 - m_transKeyViewData.editCharReduceRate)
							/ 100.0f * m_keypad_scaleRate);
					float edittext_reste = m_imageeditText.getHeight();
					if (h > edittext_reste) {
						float ratio = (float) (edittext_reste * 0.75 / (double) h);
						w = (int) (w * ratio);
						h = (int) (ratio * h);
					}
					iv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
				}
				if (Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.topMargin = 7;
					iv.setLayoutParams(lp);
				}
				iv.setImageDrawable(image);
				if (m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) {
					if (c >= 1) {
						m_imageKeyContainer.addView(iv, c - 1);
					}
				} else
					m_imageKeyContainer.addView(iv);

				if (m_transKeyViewData.showCursor && blink)
					addCursorView(m_imageKeyContainer, m_context);
			}
		}
		TouchZoomUp();
	}

	/**
	 * Builds a new KeypadView for layout indices 4 to 9, puts it into the container and recycles
	 * the old one. For any other index the current keypad is only made visible again. Index 4 uses
	 * a different constructor and returns early.
	 */
	private void showKeypadEx(int keypad_index) {
		m_KeyType = keypad_index;
		// Popup drawables are reloaded before each build, so TouchZoomDown uses the current
		// resources.
		getPopupRes();
		if (m_curKeyPad != null) {
			// The old keypad is hidden first; memoryGC recycles it only after the new one has
			// replaced it in the container.
			m_curKeyPad.setVisibility(View.INVISIBLE);
		}
		// The global rearrange flag has to be set before the KeypadView constructor runs.
		Utils.setReArrangeKeypad(m_context, bReArrange);
		if (keypad_index == 5) {
			KeypadView cur = m_curKeyPad;
			m_curKeyPad = new KeypadView(m_context, 5, 5,
					m_transKeyViewData.realDataLength,
					m_transKeyViewData.bSequential, m_line3Padding,
					m_topPadding, m_highestTopPadding,
					m_transKeyViewData.bDisableSymbol,
					m_transKeyViewData.bResBtnSound,
					m_transKeyViewData.listenerType,
					m_transKeyViewData.leftRightMargin,
					m_transKeyViewData.useTalkBack,
					m_transKeyViewData.supportAccessibilitySpeakPassword,
					isUpperFixMode,
					m_transKeyViewData.language, force_change_layout,
					bAtmBankMode, bUseNumpadCancelBtn);
			// The scale rate has to be refreshed for each new keypad because every input size and
			// popup size is multiplied by it.
			m_keypad_scaleRate = m_curKeyPad.getScaleRate();
			m_curKeyPad.setKeypadActionListener(this);
			// Only layout 5 stores its string table into slot 0 of the view data.
			m_transKeyViewData.transStringTable[0] = m_curKeyPad.transStringTable;
			m_keypadContainer.removeAllViews();
			m_keypadContainer.addView(m_curKeyPad);
			memoryGC(cur);
		} else if (keypad_index == 6) {
			KeypadView cur = m_curKeyPad;
			m_curKeyPad = new KeypadView(m_context, 6, 5,
					m_transKeyViewData.realDataLength,
					m_transKeyViewData.bSequential, m_line3Padding,
					m_topPadding, m_highestTopPadding,
					m_transKeyViewData.bDisableSymbol,
					m_transKeyViewData.bResBtnSound,
					m_transKeyViewData.listenerType,
					m_transKeyViewData.leftRightMargin,
					m_transKeyViewData.useTalkBack,
					m_transKeyViewData.supportAccessibilitySpeakPassword,
					isUpperFixMode,
					m_transKeyViewData.language, force_change_layout,
					bAtmBankMode, bUseNumpadCancelBtn);
			m_keypad_scaleRate = m_curKeyPad.getScaleRate();
			m_curKeyPad.setKeypadActionListener(this);
			m_keypadContainer.removeAllViews();
			m_keypadContainer.addView(m_curKeyPad);
			memoryGC(cur);
		} else if (keypad_index == 7) {
			KeypadView cur = m_curKeyPad;
			m_curKeyPad = new KeypadView(m_context, 7, 5,
					m_transKeyViewData.realDataLength,
					m_transKeyViewData.bSequential, m_line3Padding,
					m_topPadding, m_highestTopPadding,
					m_transKeyViewData.bDisableSymbol,
					m_transKeyViewData.bResBtnSound,
					m_transKeyViewData.listenerType,
					m_transKeyViewData.leftRightMargin,
					m_transKeyViewData.useTalkBack,
					m_transKeyViewData.supportAccessibilitySpeakPassword,
					isUpperFixMode,
					m_transKeyViewData.language, force_change_layout,
					bAtmBankMode, bUseNumpadCancelBtn);
			m_keypad_scaleRate = m_curKeyPad.getScaleRate();
			m_curKeyPad.setKeypadActionListener(this);
			m_keypadContainer.removeAllViews();
			m_keypadContainer.addView(m_curKeyPad);
			memoryGC(cur);
		} else if (keypad_index == 8) {
			KeypadView cur = m_curKeyPad;
			m_curKeyPad = new KeypadView(m_context, 8, 5,
					m_transKeyViewData.realDataLength,
					m_transKeyViewData.bSequential, m_line3Padding,
					m_topPadding, m_highestTopPadding,
					m_transKeyViewData.bDisableSymbol,
					m_transKeyViewData.bResBtnSound,
					m_transKeyViewData.listenerType,
					m_transKeyViewData.leftRightMargin,
					m_transKeyViewData.useTalkBack,
					m_transKeyViewData.supportAccessibilitySpeakPassword,
					isUpperFixMode,
					m_transKeyViewData.language, force_change_layout,
					bAtmBankMode, bUseNumpadCancelBtn);
			m_keypad_scaleRate = m_curKeyPad.getScaleRate();
			m_curKeyPad.setKeypadActionListener(this);
			m_keypadContainer.removeAllViews();
			m_keypadContainer.addView(m_curKeyPad);
			memoryGC(cur);
		} else if (keypad_index == 9) {
			KeypadView cur = m_curKeyPad;
			m_curKeyPad = new KeypadView(m_context, 9, 5,
					m_transKeyViewData.realDataLength,
					m_transKeyViewData.bSequential, m_line3Padding,
					m_topPadding, m_highestTopPadding,
					m_transKeyViewData.bDisableSymbol,
					m_transKeyViewData.bResBtnSound,
					m_transKeyViewData.listenerType,
					m_transKeyViewData.leftRightMargin,
					m_transKeyViewData.useTalkBack,
					m_transKeyViewData.supportAccessibilitySpeakPassword,
					isUpperFixMode,
					m_transKeyViewData.language, force_change_layout,
					bAtmBankMode, bUseNumpadCancelBtn);
			m_keypad_scaleRate = m_curKeyPad.getScaleRate();
			m_curKeyPad.setKeypadActionListener(this);
			m_keypadContainer.removeAllViews();
			m_keypadContainer.addView(m_curKeyPad);
			memoryGC(cur);
		} else if (keypad_index == 4) {
			KeypadView cur = m_curKeyPad;
			m_curKeyPad = new KeypadView(m_context, 4, 2,
					m_transKeyViewData.realDataLength,
					m_transKeyViewData.bSequential,
					m_transKeyViewData.bResBtnSound,
					m_transKeyViewData.listenerType, m_topPadding,
					m_highestTopPadding, m_transKeyViewData.useTalkBack,
					m_transKeyViewData.supportAccessibilitySpeakPassword,
					m_transKeyViewData.language, isUpperFixMode,
					force_change_layout, bAtmBankMode, bUseNumpadCancelBtn);
			m_keypad_scaleRate = m_curKeyPad.getScaleRate();
			m_curKeyPad.getScaleRate();
			m_curKeyPad.setKeypadActionListener(this);
			m_keypadContainer.removeAllViews();
			m_keypadContainer.addView(m_curKeyPad);
			memoryGC(cur);
			// Returning here skips the reset of force_change_layout and the update of
			// curKeypadIndex that the other indices get.
			return;
		}
		// Reached by indices 5 to 9 and by unknown indices. For an unknown index, m_curKeyPad must
		// already exist or this line throws.
		force_change_layout = false;
		m_curKeyPad.setVisibility(View.VISIBLE);
		// Records the layout actually shown, which can differ from m_KeyType when the index was
		// not one of those handled above.
		m_transKeyViewData.curKeypadIndex = m_curKeyPad.keyPadType;
	}

	/**
	 * Device identifier that setIntentData adds, together with its MAC, when useUniqueId is 1.
	 */
	private String GetUniqueID() {

		return ITranskeyCommon.GetUniqueID(m_context);

	}

	/**
	 * Rebuilds the image row from cipherData. Each character's 16-byte block is decrypted to
	 * recover its layout and key numbers. In PASSWORD_EX and PASSWORD_IMAGE modes every character
	 * except the last is drawn as the mask.
	 */
	private void DisplayImage() {
		if (m_transKeyViewData.realDataLength > 0) {
			int blank_resID = 0;
			byte[] indexData = null;
			byte[] tmp = null;
			for (int i = 0; i < m_transKeyViewData.realDataLength; i++) {
				if ((m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX
						|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE)
						&& i != m_transKeyViewData.realDataLength - 1) {
					// 마지막 글자를 제외한 나머지는 비밀번호 이미지로 표시
					int image_id2 = m_context.getResources()
							.getIdentifier(
									KEY_PRE_STRING_INPUT_PASSWORD,
									const_.S5(12115),
									m_context.getPackageName());
					blank_resID = image_id2;
				} else {
					// Block i sits at byte offset i*16. Decrypting it gives the layout+1 and key+1
					// bytes that handleCharacter wrote, so both are reduced by 1.
					tmp = new byte[16];

					System.arraycopy(m_transKeyViewData.cipherData,
							i * 16, tmp, 0, 16);
					indexData = m_transkeyCipher.decryptData(tmp, 16);
					// Worked example: decrypted bytes 6 and 4 give col 5 and row 3, so the key
					// code comes from STRING_TABLE5[3].
					int col = indexData[0] - 1;
					int row = indexData[1] - 1;

					String keyString = null;
					int keyCode = 0;
					// Only columns 4 to 9 have a table. Any other value leaves keyCode at 0.
					switch (col) {
					case 4:
						keyCode = KeypadView.STRING_TABLE4[row];
						break;
					case 5:
						keyCode = KeypadView.STRING_TABLE5[row];
						break;
					case 6:
						keyCode = KeypadView.STRING_TABLE6[row];
						break;
					case 7:
						keyCode = KeypadView.STRING_TABLE7[row];
						break;
					case 8:
						keyCode = KeypadView.STRING_TABLE8[row];
						break;
					case 9:
						keyCode = KeypadView.STRING_TABLE9[row];
						break;
					}

					keyCode = TransKeyCipher.DEC_WORD(keyCode);
					char ch = (char) keyCode;
					// Lowercase uses the offset from 'a', so 'c' gives prefix[0]+2. Uppercase uses
					// the offset from 'A'. Digits use the row number, not the digit's value.
					if (Character.isLowerCase(ch))
						keyString = KEY_PRE_STRING_INPUT[0] + (ch - 97);
					else if (Character.isUpperCase(ch)) {
						keyString = KEY_PRE_STRING_INPUT[1] + (ch - 65);
					} else if (Character.isDigit(ch)) {
						keyString = KEY_PRE_STRING_INPUT[2] + row;
					} else if (Character.isWhitespace(ch)) {
						keyString = const_.S5(12116);
					} else {
						// Symbols in rows 10 to 20 share prefix[2]. Rows of 21 and above move down
						// by 11, so row 23 becomes prefix[3]+12. Rows below 10 use prefix[3] with
						// the row unchanged.
						if (row >= 10 && row < 21) {
							keyString = KEY_PRE_STRING_INPUT[2] + row;
						} else {
							if (row >= 21)
								row -= 11;
							keyString = KEY_PRE_STRING_INPUT[3] + row;
						}
					}

					// Updated only for characters that are decoded, so in the masked modes it ends
					// as the last character's name.
					m_lastKeyName = keyString;

					int image_id1 = m_context
							.getResources()
							.getIdentifier(
									keyString,
									const_.S5(12115),
									m_context.getPackageName());
					blank_resID = image_id1;
				}
				Drawable image = m_context.getResources().getDrawable(
						blank_resID);
				ImageView iv = new ImageView(m_context) {
					@Override
					protected void onSizeChanged(int w, int h, int oldw,
							int oldh) {
						super.onSizeChanged(w, h, oldw, oldh);
						setScroll();
					}
				};

				if (Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.topMargin = 7;
					iv.setLayoutParams(lp);
				}
				// Unlike addImage, there is no cap at the EditText height here.
				if (m_transKeyViewData.editCharReduceRate > 0) {
					int w = (int) (image.getIntrinsicWidth()
							* (100 - m_transKeyViewData.editCharReduceRate)
							/ 100.0f * m_keypad_scaleRate);
					int h = (int) (image.getIntrinsicHeight()
							* (100 - m_transKeyViewData.editCharReduceRate)
							/ 100.0f * m_keypad_scaleRate);
					iv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
				}
				iv.setImageDrawable(image);
				m_imageKeyContainer.addView(iv); // 이미지 추가
				// The last-input image is refreshed for every character drawn, so in the end it
				// shows the image for m_lastKeyName.
				if (m_lastInputView != null) {
					String debugString = const_.S5(12117) +
							m_CustomNaviLastInputImage_Prefix + 
							const_.S5(12117) + const_.S5(12115) + const_.S5(12118) + m_context.getPackageName();
					if (Global.debug)
						Log.d(const_.S5(12119), debugString);
					blank_resID = m_context
							.getResources()
							.getIdentifier(
									m_CustomNaviLastInputImage_Prefix + m_lastKeyName,
									const_.S5(12115),
									m_context.getPackageName());
					Drawable last_Image = m_context.getResources().getDrawable(
							blank_resID);
					m_lastInputView.setImageDrawable(last_Image);
					m_lastInputView.setFocusable(false);
				}
			}
		}
	}

	/**
	 * Rebuilds the text input row with one fixed-string TextView per dummy character, then appends
	 * a single cursor pair at the end.
	 */
	private void displayText() {
		if (m_transKeyViewData.dummyValues.length() > 0) {
			for (int i = 0; i < m_transKeyViewData.dummyValues.length(); i++) {
				TextView tv = new TextView(m_context) {
					@Override
					protected void onSizeChanged(int w, int h, int oldw,
							int oldh) {
						super.onSizeChanged(w, h, oldw, oldh);
						setScroll();
					}
				};
				tv.setText(const_.S5(12127));
				tv.setTextColor(Color.BLACK);
				float textSize = m_imageeditText.getTextSize();
				if (m_transKeyViewData.editCharReduceRate > 0) {
					textSize = textSize * (100 - m_transKeyViewData.editCharReduceRate)
							/ 100.0f * m_keypad_scaleRate;
					tv.setTextSize(textSize);
				} else
					tv.setTextSize(textSize);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.rightMargin = (int) (3 * m_iScale);
				tv.setLayoutParams(lp);
				m_imageKeyContainer.addView(tv); // text 추가

				int blank_resID = m_context
						.getResources()
						.getIdentifier(const_.S5(12128),
								const_.S5(12129),
								m_context.getPackageName());
				Drawable last_Image = m_context.getResources().getDrawable(
						blank_resID);
				if (m_lastInputView != null) {
					m_lastInputView.setImageDrawable(last_Image);
					m_lastInputView.setFocusable(false);
				}
			}

			if (m_transKeyViewData.showCursor)
				addCursorView(m_imageKeyContainer, m_context); // 커서
																// 추가

		}
	}

	/**
	 * Syncs the hint and the clear-all button with whether any character has been entered. The
	 * hint is shown only when the input is empty, and the content description always carries the
	 * hint. It then refreshes the space key while there is still room.
	 */
	private void FetchComplete() {

		if (m_transKeyViewData.realDataLength == 0) {
			if (m_imageeditText != null) {
				m_imageeditText.setHint(m_transKeyViewData.strHint);
				m_imageeditText
						.setContentDescription(m_transKeyViewData.strHint);
			}
			if (m_btnClearAll != null && m_useClearButton) {
				m_btnClearAll.setVisibility(View.INVISIBLE);
			}
		} else {
			if (m_imageeditText != null) {
				m_imageeditText.setHint("");
				m_imageeditText
						.setContentDescription(m_transKeyViewData.strHint);
			}
			if (m_btnClearAll != null && m_useClearButton) {
				m_btnClearAll.setVisibility(View.VISIBLE);
			}
		}

		// Called only when there is room left, so setSpaceKeyClickable sees realDataLength below
		// maxLength here.
		if (m_transKeyViewData.maxLength > m_transKeyViewData.realDataLength) {
			setSpaceKeyClickable();
		}
	}

	/**
	 * Toggles letter case. With useShiftOption, a shift press on uppercase locks caps the first
	 * time and returns to lowercase the second time, so lowercase goes to temporary upper, then
	 * locked upper, then lowercase. Without the option, upper and lower simply alternate.
	 */
	private void handleShift() {

		switch (m_curKeyPad.keyPadType) {
		case KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER:
			showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER);
			break;
		case KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER:
			if (m_transKeyViewData.useShiftOption) { // true 일때: 고정키 표시
				if (!isUpperFixMode) { // 대문자에서 고정
					isUpperFixMode = true;
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER);
				} else {
					isUpperFixMode = false;
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
				}
				break;
			} else {
				showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
			}

			break;
		case KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER:
			showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER);
			break;
		case KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER:
			if (m_transKeyViewData.useShiftOption) { // true 일때: 고정키 표시
				if (!isUpperFixMode) {
					isUpperFixMode = true;
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER);
				} else {
					isUpperFixMode = false;
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
				}
				break;
			} else {
				showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
			}
			break;
		}
	}

	/**
	 * Returns true when the key was stored or is a negative control code that is ignored. Returns
	 * false when the input is full or encryption fails. onKey notifies listenerEx only on true.
	 */
	private boolean handleCharacter(Key key) throws NullPointerException {
		// Negative codes other than space are not stored, yet they return true.
		if (key.keyCode < 0 && key.keyCode != KeypadView.KEY_CODE_SPACE)
			return true;
		// When full, nothing is stored. A toast is shown only if a non-empty max-length message
		// was configured.
		if (m_transKeyViewData.maxLength <= m_transKeyViewData.realDataLength) {

			if (m_transKeyViewData.strMaxLengthMessage == null)
				return false;
			if (m_transKeyViewData.strMaxLengthMessage.length() == 0)
				return false;

			if (m_toast != null)
				m_toast.setText(m_transKeyViewData.strMaxLengthMessage);
			else
				m_toast = Toast.makeText(m_context,
						m_transKeyViewData.strMaxLengthMessage,
						Toast.LENGTH_LONG);

			// Places the toast one tenth of the keypad height above centre, for example -60 for a
			// keypad 600 px high.
			int yAxis = 0 - m_curKeyPad.m_kProp.m_height / 10;
			m_toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, yAxis);
			m_toast.show();

			TouchZoomUp();
			return false;
		} else {

			// Plaintext block layout: byte 0 is the layout type + 1, byte 1 is the key code + 1,
			// and bytes 2 to 15 are random when m_SameKeyEncryptEnable is set, otherwise zero.
			byte[] indexData = new byte[16];
			indexData[0] = (byte) (m_curKeyPad.keyPadType + 1);
			indexData[1] = (byte) (key.keyCode + 1);
			if (m_SameKeyEncryptEnable) {
				try {
					SecureRandom random;
					random = SecureRandom.getInstance("SHA1PRNG");
					byte[] bytes = new byte[14];
					random.nextBytes(bytes);
					System.arraycopy(bytes, 0, indexData, 2, 14);
				} catch (NoSuchAlgorithmException e) {
					Random rd = new Random();
					byte[] bytes = new byte[14];
					rd.nextBytes(bytes);
					System.arraycopy(bytes, 0, indexData, 2, 14);
					// SecureRandom을 쓸 수 없으면 Random으로 대신 채운다
					e.printStackTrace();
				}
			}
			// 스페이스 키는 고정된 값으로 암호화
			if (key.keyCode == KeypadView.KEY_CODE_SPACE) {
				// Set after the random fill, so a space keeps its random tail but always carries
				// these two fixed index bytes.
				indexData[0] = 6;
				indexData[1] = 37;
			}
			try {
				// The new block is appended to the existing buffer. For example, with 2 characters
				// stored (32 bytes) a 48-byte array is built and the new block is copied at offset
				// 32.
				byte[] enc = m_transkeyCipher.encryptData(indexData, 16);
				if (m_transKeyViewData.realDataLength > 0) {
					byte[] temp = new byte[(m_transKeyViewData.realDataLength + 1) * 16];
					System.arraycopy(m_transKeyViewData.cipherData, 0, temp, 0,
							m_transKeyViewData.cipherData.length);
					System.arraycopy(enc, 0, temp,
							m_transKeyViewData.cipherData.length, enc.length);
					m_transKeyViewData.cipherData = temp;
				} else {
					m_transKeyViewData.cipherData = enc;
				}
				// The count is raised only after the cipher buffer has grown, so the two stay in
				// step if encryption throws.
				m_transKeyViewData.realDataLength += 1;
			} catch (Exception e) {
				// An encryption failure ends the session through handleClose, which passes the
				// exception message to listener.done.
				handleClose(e.getMessage());
				if (Global.debug) {
					String logStr = e.getStackTrace().toString();
					Log.d(const_.S5(12138), logStr);
				}
				return false;
			}
			playBtnEffectOnlyInternalSound(key);
			// The dummy string grows by one character per stored key. Other methods test its
			// length to decide whether any input exists.
			char dc = createDummy(key.keyCode);
			String dummyValue = m_transKeyViewData.dummyValues;
			m_transKeyViewData.dummyValues = dummyValue + dc;
			if (m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_IMAGE
					|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX
					|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE
					|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE)
				addImage(key);
			else
				addText(key);

			// 대문자 고정이 아니면 입력 후 소문자 키패드로 돌아간다
			if (m_transKeyViewData.useShiftOption && !isUpperFixMode) {

				switch (m_curKeyPad.keyPadType) {
				case KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER:
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
					break;
				case KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER:
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
					break;
				}
			}

			return true;
		}
	}

	/**
	 * Removes the last display view, then drops the last 16-byte block and the last dummy
	 * character. The two branches do the same thing. For example, with 3 characters the 48-byte
	 * buffer becomes 32 bytes and realDataLength becomes 2.
	 */
	private void handleBackspace()
	{
		if (m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_IMAGE
				|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX
				|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE) {
			// A pending mask task is cancelled because it would otherwise act on whatever view is
			// last after the deletion.
			handler.removeCallbacks(threadTask);
			if (m_transKeyViewData.showCursor)
				removeCursorView(m_imageKeyContainer);

			int c = m_imageKeyContainer.getChildCount();
			// The cursor pair is restored in both cases, so an empty row still shows the cursor.
			if (c > 0) {
				m_imageKeyContainer.removeViewAt(c - 1);
				if (m_transKeyViewData.showCursor)
					addCursorView(m_imageKeyContainer, m_context);
				setScroll();
			} else if (c == 0) {
				if (m_transKeyViewData.showCursor)
					addCursorView(m_imageKeyContainer, m_context);
			}
		} else {
			handler.removeCallbacks(threadTask);
			if (m_transKeyViewData.showCursor)
				removeCursorView(m_imageKeyContainer);

			int c = m_imageKeyContainer.getChildCount();
			if (c > 0) {
				m_imageKeyContainer.removeViewAt(c - 1);
				if (m_transKeyViewData.showCursor)
					addCursorView(m_imageKeyContainer, m_context);
				setScroll();
			} else if (c == 0) {
				if (m_transKeyViewData.showCursor)
					addCursorView(m_imageKeyContainer, m_context);
			}
		}

		// With an empty dummy string there is no block to drop, so a backspace on an empty input
		// changes only the views.
		if (m_transKeyViewData.dummyValues.length() > 0) {
			try {
				// With a single character left, the buffer becomes null rather than a zero-length
				// array, which matches the state after ClearAllData.
				if (m_transKeyViewData.realDataLength > 1) {
					byte[] temp = new byte[(m_transKeyViewData.realDataLength - 1) * 16]; // 마지막
																							// 글자만
																							// 제거
					System.arraycopy(m_transKeyViewData.cipherData, 0, temp, 0,
							(m_transKeyViewData.realDataLength - 1) * 16);
					m_transKeyViewData.cipherData = temp;
					m_transKeyViewData.realDataLength -= 1;
				} else {
					m_transKeyViewData.cipherData = null;
					m_transKeyViewData.realDataLength = 0;
				}
			} catch (Exception e) {
				handleClose(e.getMessage());
				if (Global.debug) {
					String logStr = e.getStackTrace().toString();
					Log.d(const_.S5(12135), logStr);
				}
				return;
			}
			// 마지막 더미 문자 제거
			m_transKeyViewData.dummyValues = m_transKeyViewData.dummyValues
					.substring(
							0,
							m_transKeyViewData.dummyValues.length() - 1);

		}
		if (m_lastInputView != null)
			m_lastInputView.setImageDrawable(null);
	}

	/**
	 * Reads every option from the Intent into a fresh TransKeyViewData, sets up the cipher key,
	 * corrects out-of-range values, clears existing input and hides the keypad. It uses
	 * m_keyscrollView and m_imageeditText, so the init overloads call it only after setting those
	 * fields.
	 */
	private void initSet(final Intent intent) {
		// 초기설정
		m_transKeyViewData = new TransKeyViewData();

		// Version 0 generates a fresh key. Version 1 takes the key from the Intent: it is derived
		// from pbkdfKey when that is present and the derivation succeeds, otherwise the raw key
		// extra is used.
		int version = intent.getIntExtra(const_.S5(12142), 0);
		if (version != 0 && version != 1) // 0, 1 이외의 값은 0으로 처리한다
		{
			version = 0;
		}
		String cipher_seed = intent.getStringExtra(const_.S5(12143));
		// Without a seed extra, the cipher is created with a fixed default seed.
		if (cipher_seed == null)
			cipher_seed = const_.S5(12144);
		m_transkeyCipher = new TransKeyCipher(cipher_seed);

		pbkdfKey = intent.getByteArrayExtra(const_.S5(12145));
		if (version == 0) {
			m_transkeyCipher.generateSecureKey();
		} else {
			if (pbkdfKey == null) {
				byte[] secureKey = intent
						.getByteArrayExtra(const_.S5(12146));
				m_transkeyCipher.setSecureKey(secureKey);
			} else {
				byte[] key = null;
				try {
					// Any failure in generateKey is only logged in debug builds. key stays null
					// and the raw key extra is used instead.
					key = generateKey(pbkdfKey);
				} catch (NoSuchAlgorithmException e1) {
					if (Global.debug) {
						String logStr = e1.getStackTrace().toString();
						Log.d(const_.S5(12141), logStr);
					}
				} catch (InvalidKeySpecException e) {
					if (Global.debug) {
						String logStr = e.getStackTrace().toString();
						Log.d(const_.S5(12141), logStr);
					}
				} catch (UnsupportedEncodingException e) {
					if (Global.debug) {
						String logStr = e.getStackTrace().toString();
						Log.d(const_.S5(12141), logStr);
					}
				} catch (Exception e) {
					if (Global.debug) {
						String logStr = e.getStackTrace().toString();
						Log.d(const_.S5(12141), logStr);
					}
				}

				if (key != null) {
					m_transkeyCipher.setSecureKey(key);
				} else {
					byte[] secureKey = intent
							.getByteArrayExtra(const_.S5(12146));
					m_transkeyCipher.setSecureKey(secureKey);
				}
			}
		}

		int keypadIndex = intent.getIntExtra(const_.S5(12147), 5);
		int inputType = intent.getIntExtra(const_.S5(12148), 0);
		int maxLength = intent.getIntExtra(const_.S5(12149), 16);
		int minLength = intent.getIntExtra(const_.S5(12150), 0);
		String label = intent.getStringExtra(const_.S5(12151));
		boolean bDisableSymbol = intent.getBooleanExtra(const_.S5(12152), false);
		String bDisableSymbolMessage = intent.getStringExtra(const_.S5(12153));
		boolean bDisableSpace = intent.getBooleanExtra(const_.S5(12154), false);
		boolean bSequential = intent.getBooleanExtra(const_.S5(12155), false);
		boolean showCursor = intent.getBooleanExtra(const_.S5(12156), false);

		m_hideTimerDelay = intent.getIntExtra(const_.S5(12157), 2);
		// Corrects values: a maxLength of 0 or less becomes 16, a negative minLength becomes 0,
		// and an input type outside the five known ones becomes 0.
		maxLength = (maxLength <= 0) ? 16 : maxLength;
		minLength = (minLength < 0) ? 0 : minLength;
		inputType = (inputType == KeypadView.mTK_TYPE_TEXT_IMAGE || inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD || inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX
				|| inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE || inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE) ? inputType : 0;

		label = (label == null) ? const_.S5(12158) : label;
		int useUniqueId = intent.getIntExtra(const_.S5(12159), 0);
		// Any value other than 1 turns the unique-ID output off.
		useUniqueId = (useUniqueId == 1) ? useUniqueId : 0;

		String hint = intent.getStringExtra(const_.S5(12160));
		int hint_size = intent.getIntExtra(const_.S5(12161), 0);

		String strMaxLengthMessage = intent.getStringExtra(const_.S5(12162));
		String strMinLengthMessage = intent.getStringExtra(const_.S5(12163));

		hint = (hint == null) ? const_.S5(12164) : hint;

		m_line3Padding = intent.getIntExtra(
				const_.S5(12165), 0);
		m_topPadding = intent.getIntExtra(const_.S5(12166),
				0);
		m_highestTopPadding = intent.getIntExtra(
				const_.S5(12167), 0);
		// Compound assignment multiplies by the float scale and truncates back to int, for example
		// 10 * 2.75 gives 27.
		m_line3Padding *= m_iScale;
		m_topPadding *= m_iScale;
		m_highestTopPadding *= m_iScale;

		int charReduceRate = intent.getIntExtra(const_.S5(12168),
				40);
		// Values outside 30 to 100 become 30, so an extra of 10 gives 30. The default of 40 is
		// already in range.
		charReduceRate = (charReduceRate < 30 || charReduceRate > 100) ? 30
				: charReduceRate; // 30~100
		float density = m_context.getResources().getDisplayMetrics()
				.density;

		boolean bResBtnSound = intent.getBooleanExtra(const_.S5(12169),
				false);
		int listenerType = intent.getIntExtra(
				const_.S5(12170), 0);
		int leftRightMargin = intent.getIntExtra(
				const_.S5(12171), 0);
		boolean useTalkBack = intent.getBooleanExtra(
				const_.S5(12172), false);
		boolean supportAccessibilitySpeakPassword = intent.getBooleanExtra(
				const_.S5(12173), false);

		// Shift 관련 부분
		boolean useShiftOption = intent.getBooleanExtra(
				const_.S5(12174), false);
		/*
		 * ATM SECURITY MODULE
		 */
		bAtmBankMode = intent.getBooleanExtra(
				const_.S5(12175), false);
		int language = intent.getIntExtra(const_.S5(12176),
				0);

		boolean useClearButton = intent.getBooleanExtra(
				const_.S5(12177), true);
		bPreventCapture = intent.getBooleanExtra(const_.S5(12178),
				false); // 스크린 캡쳐 방지
		bUseAnimation = intent.getBooleanExtra(const_.S5(12179),
				false); // 애니메이션 기본은 false
		m_SameKeyEncryptEnable = intent.getBooleanExtra(
				const_.S5(12180), true); // 같은 키 처리
		bUseNumpadCancelBtn = intent.getBooleanExtra(
				const_.S5(12181), false);
		popupTitleMsg = intent.getStringExtra(const_.S5(12182));

		m_transKeyViewData.ckKeypadType = keypadIndex; // 초기값설정
		m_transKeyViewData.inputType = inputType;
		m_transKeyViewData.label = label;
		m_transKeyViewData.curKeypadIndex = keypadIndex;
		m_transKeyViewData.maxLength = maxLength;
		m_transKeyViewData.minLength = minLength;
		m_transKeyViewData.useUniqueId = useUniqueId;
		m_transKeyViewData.bDisableSymbol = bDisableSymbol;
		m_transKeyViewData.bDisableSpace = bDisableSpace;
		m_transKeyViewData.bSequential = bSequential;

		m_transKeyViewData.strHint = hint;
		m_transKeyViewData.hintSize = hint_size;
		m_transKeyViewData.strMaxLengthMessage = strMaxLengthMessage;
		m_transKeyViewData.strMinLengthMessage = strMinLengthMessage;
		m_transKeyViewData.line3Padding = m_line3Padding;
		m_transKeyViewData.topPadding = m_topPadding;
		m_transKeyViewData.highestTopPadding = m_highestTopPadding;

		m_transKeyViewData.editCharReduceRate = charReduceRate;
		m_transKeyViewData.showCursor = showCursor;

		m_transKeyViewData.bDisableSymbolMessage = bDisableSymbolMessage;
		m_transKeyViewData.bResBtnSound = bResBtnSound;
		m_transKeyViewData.listenerType = listenerType;
		m_transKeyViewData.leftRightMargin = leftRightMargin;
		m_transKeyViewData.useTalkBack = useTalkBack;
		m_transKeyViewData.supportAccessibilitySpeakPassword = supportAccessibilitySpeakPassword;
		m_transKeyViewData.useShiftOption = useShiftOption;

		m_transKeyViewData.language = language;
		m_transKeyViewData.useClearButton = useClearButton;
		m_transKeyViewData.popupTitle = popupTitleMsg;

		m_line3Padding = m_transKeyViewData.line3Padding;
		m_topPadding = m_transKeyViewData.topPadding;
		m_highestTopPadding = m_transKeyViewData.highestTopPadding;

		m_useTalkBack = m_transKeyViewData.useTalkBack;
		m_useClearButton = m_transKeyViewData.useClearButton;

		m_supportAccessibilitySpeakPassword = m_transKeyViewData.supportAccessibilitySpeakPassword;
		// The clear-all button reports to onClick, which reacts only when listener is set.
		if (m_btnClearAll != null)
			m_btnClearAll.setOnClickListener(this);
		// Without a clear button, the button is removed from the layout and the scroll view gets 8
		// dp margins on both sides.
		if (!m_useClearButton) {
			if (m_btnClearAll != null)
				m_btnClearAll.setVisibility(View.GONE);

			ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) m_keyscrollView
					.getLayoutParams();

			int pixel = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 8,
					m_context.getResources().getDisplayMetrics());

			margin.setMargins(pixel, 0, pixel, 0);
		}

		// Resets the buffers before anything is displayed, so a reused controller never shows
		// input from an earlier session.
		ClearAllData();
		if (m_transKeyViewData.hintSize > 0) {
			m_imageeditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					m_transKeyViewData.hintSize);
		}
		// Empties any text in the EditText so that only its hint and the image row are visible.
		Editable stringBuilder = m_imageeditText.getText();
		int len = stringBuilder.length();
		if (len > 0) {
			stringBuilder.delete(0, len);
		} // 기존 EditText 값 모두 제거

		if (m_transKeyViewData.dummyValues.length() > 0) {
			if (m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_IMAGE
					|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_EX
					|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_LAST_IMAGE
					|| m_transKeyViewData.inputType == KeypadView.mTK_TYPE_TEXT_PASSWORD_IMAGE)
				DisplayImage();
			else
				displayText();
		}

		// The keypad stays hidden until showKeypad makes the container visible.
		if (m_curKeyPad != null) {
			m_curKeyPad.setVisibility(View.INVISIBLE);
		}

		if (m_keypadContainer != null) {
			m_keypadContainer.setVisibility(View.INVISIBLE);
		}

		if (m_transKeyViewData.bResBtnSound)
			loadSound(m_context);
	}

	/**
	 * Hides the keypad, clears the last-input image and the clear button, and sends the result to
	 * listener.cancel. A non-empty msg adds a status extra of 0 and the message.
	 */
	private void handleCancel(String msg) {
		setLayoutAnim_slidedownfromtop(m_keypadContainer);
		// In ATM mode the keypad container stays visible.
		if (!bAtmBankMode)
			m_keypadContainer.setVisibility(View.GONE);
		if (m_lastInputView != null)
			m_lastInputView.setImageDrawable(null);
		if (m_btnClearAll != null && m_useClearButton) {
			m_btnClearAll.setVisibility(View.INVISIBLE);
		}
		if (listener != null) {
			Intent intent = new Intent();
			if (msg != null) {
				if (msg.length() > 0) {
					intent.putExtra(const_.S5(12136), 0);
					intent.putExtra(const_.S5(12137), msg);
				}
			}
			setIntentData(intent);
			listener.cancel(intent);
		}
	}

	/**
	 * Same steps as handleCancel, but the result goes to listener.done. Encryption failures also
	 * end here with their message.
	 */
	private void handleClose(String msg) {
		setLayoutAnim_slidedownfromtop(m_keypadContainer);
		if (!bAtmBankMode)
			m_keypadContainer.setVisibility(View.GONE);
		if (m_lastInputView != null)
			m_lastInputView.setImageDrawable(null);
		if (m_btnClearAll != null && m_useClearButton) {
			m_btnClearAll.setVisibility(View.INVISIBLE);
		}
		if (listener != null) {
			Intent intent = new Intent();

			if (msg != null) {
				if (msg.length() > 0) {
					intent.putExtra(const_.S5(12139), 0);
					intent.putExtra(const_.S5(12140), msg);
				}
			}
			setIntentData(intent);
			listener.done(intent);
		}
	}

	private void setScroll() {
		m_keyscrollView.fullScroll(View.FOCUS_RIGHT);
	}

	/**
	 * Disables the space key only on non-number layouts when the input is exactly full; otherwise
	 * it enables it. Nothing happens before a keypad and view data exist.
	 */
	private void setSpaceKeyClickable() {
		if (m_curKeyPad != null && m_transKeyViewData != null) {
			if (m_curKeyPad.keyPadType != KeypadView.mTK_TYPE_KEYPAD_NUMBER
					&& m_transKeyViewData.maxLength == m_transKeyViewData.realDataLength) {
				Key k = m_curKeyPad.getSpaceKey();
				if (k != null)
					k.setClickable(false);
			} else {
				Key k = m_curKeyPad.getSpaceKey();
				if (k != null)
					k.setClickable(true);
			}
		}
	}

	/**
	 * Five simultaneous streams on the music stream. soundid stays 0 when the sound resource is
	 * not found.
	 */
	private void loadSound(Context _context) {
		sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int resid = m_context.getResources().getIdentifier(
				const_.S5(12183), const_.S5(12184),
				_context.getPackageName());
		if (resid != 0)
			soundid = sound_pool.load(_context, resid, 1);
	}

	private void getPopupRes() {
		String packageName = m_context.getPackageName();
		int resid = m_resources.getIdentifier(const_.S5(12130),
				const_.S5(12131), packageName);
		m_dNumberPopup = m_resources.getDrawable(resid);

		resid = m_resources.getIdentifier(const_.S5(12132),
				const_.S5(12131), packageName);
		m_dLeftQuertyPopup = m_resources.getDrawable(resid);

		resid = m_resources.getIdentifier(const_.S5(12133),
				const_.S5(12131), packageName);
		m_dMidQuertyPopup = m_resources.getDrawable(resid);

		resid = m_resources.getIdentifier(const_.S5(12134),
				const_.S5(12131), packageName);
		m_dRightQuertyPopup = m_resources.getDrawable(resid);
	}

	/**
	 * The system click plays only when the resource sound is off, so a key gets at most one of the
	 * two kinds of sound.
	 */
	private void playBtnEffectOnlyInternalSound(Key key) {
		if (!m_transKeyViewData.bResBtnSound) {
			if (Global.debug)
				Log.d(const_.S5(12185),
						const_.S5(12186));
			key.playSoundEffect(SoundEffectConstants.CLICK);
		}
	}

	private void playBtnEffectOnlyResSound(Key key) {
		if (m_transKeyViewData.bResBtnSound) {
			if (Global.debug)
				Log.d(const_.S5(12187),
						const_.S5(12188));
			if (soundid != 0) {
				sound_pool.play(soundid, 1.0f, 1.0f,
						0, 0, 1.0f);
			}
		}
	}

	/**
	 * A null or empty value removes the prefix; anything else gets a fixed suffix appended before
	 * it is stored.
	 */
	public void setCustumNaviImagePrefix(String ss) {
		if (ss == null || ss.length() == 0)
			m_CustomNaviLastInputImage_Prefix = "";
		else
			m_CustomNaviLastInputImage_Prefix = (ss + const_.S5(12213));
	}

	/**
	 * Measured once, from the top of the window's visible frame. When the frame is shifted
	 * sideways and its top is over 50 px, the height is taken as 0. For example, left 0 and top 24
	 * gives 24, while left 40 and top 60 gives 0.
	 */
	private void getStatusBarHeight() {
		if (m_isGetStatusBar)
			return;
		m_isGetStatusBar = true;

		Rect rect = new Rect();
		View cView = m_kWindow.getDecorView();
		cView.getWindowVisibleDisplayFrame(rect);
		int height = rect.top;
		int x = rect.left;

		if (x != 0) {
			if (height > 50)
				m_iStatusBarHeight = 0;
			else
				m_iStatusBarHeight = height;
		} else {
			m_iStatusBarHeight = height;
		}

	}

	/**
	 * Shows the key popup in m_containerZoom. A tag-0 button carries the balloon background, and,
	 * except on the number layout, a tag-1 button shows the key image at 1.5 times size. Existing
	 * buttons are reused instead of being recreated.
	 */
	private void TouchZoomDown(int resid, Key k) {
		int vx = k.iBallonX;
		int vy = k.iBallonY;
		int col = k.iColumIndex;

		Drawable overlay = null;

		if (m_curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_NUMBER) {
			overlay = m_dNumberPopup;
		} else {
			// Columns 0 and 10 get edge-shaped balloons so the popup does not run past the
			// keypad's sides.
			if (col == 0)
				overlay = m_dLeftQuertyPopup;
			else if (col == 10)
				overlay = m_dRightQuertyPopup;
			else
				overlay = m_dMidQuertyPopup;
		}

		int c = m_containerZoom.getChildCount();
		Button cb = null;
		if (c > 0) {
			for (int i = 0; i < c; i++) {
				View child = m_containerZoom.getChildAt(i);
				Object o = child.getTag();
				if (o != null && (Integer) o == 0) {
					cb = (Button) child;
					cb.setVisibility(View.VISIBLE);
				}
			}
		}
		if (cb == null) {
			cb = new Button(m_context);
			cb.setTag(0);
		}

		// Without an overlay drawable there is nothing to position, and the method returns.
		if (overlay == null)
			return;

		cb.setBackgroundDrawable(overlay);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int d_w = overlay.getIntrinsicWidth();
		int d_h = overlay.getIntrinsicHeight();
		// Compound assignment truncates the scaled size to int.
		d_w *= m_keypad_scaleRate;
		d_h *= m_keypad_scaleRate;
		// Worked example: with the key centre at vx = 200, a 120x150 balloon and a 24 px status
		// bar, xx = 140 and yy = vy - 120 - 24.
		int xx = vx - d_w / 2;
		int yy = vy - (int) (d_h * 0.8) - m_iStatusBarHeight;
		// Edge columns align the balloon with the key's outer edge instead of centring it.
		if (col == 0)
			xx = k.iLeft;
		else if (col == 10)
			xx = k.iRight - d_w;

		// The number layout anchors the balloon at the key's left edge and at vy, and shows no
		// enlarged image.
		if (m_curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_NUMBER) {
			xx = k.iLeft;
			yy = vy - m_iStatusBarHeight;
			lp.width = d_w;
			lp.height = d_h;
			lp.setMargins(xx, yy, 0, 0);
			if (c == 0)
				m_containerZoom.addView(cb, lp);
			else
				cb.setLayoutParams(lp);
			return;
		}

		lp.width = d_w;
		lp.height = d_h;
		lp.setMargins(xx, yy, 0, 0);
		if (c == 0) {
			m_containerZoom.addView(cb, lp);
		} else {
			cb.setLayoutParams(lp);
		}

		int childCount = m_containerZoom.getChildCount();
		cb = null;
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View child = m_containerZoom.getChildAt(i);
				Object o = child.getTag();
				if (o != null && (Integer) o == 1) {
					cb = (Button) child;
					cb.setVisibility(View.VISIBLE);
				}
			}
		}
		if (cb == null) {
			cb = new Button(m_context);
			cb.setTag(1);
		}
		RelativeLayout.LayoutParams zoomLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		Drawable m_img_ResID = m_resources.getDrawable(resid);
		cb.setBackgroundDrawable(m_img_ResID);

		// Enlarged to 1.5 times and then scaled, so a 40x40 image at scale 1.0 becomes 60x60.
		int s_w = m_img_ResID.getIntrinsicWidth();
		int s_h = m_img_ResID.getIntrinsicHeight();
		s_w *= 1.5;
		s_h *= 1.5;
		s_w *= m_keypad_scaleRate;
		s_h *= m_keypad_scaleRate;
		zoomLp.width = s_w;
		zoomLp.height = s_h;

		int base_x = 0;
		int y = yy;
		int base_y = 0;
		double begin;
		double end;
		double y_rate;
		// Orientation picks how far edge balloons shift the image and how far down it sits.
		if (m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			begin = 0.7;
			end = 0.3;
			y_rate = 1.1;// 가로:1.1 세로:1.5
		} else {
			begin = 0.65;
			end = 0.38;
			y_rate = 1.5;// 세로:1.5
		}

		// Edge balloons centre the image within the begin fraction of their width. In portrait
		// with d_w 120 and s_w 60, a left balloon gives (78-60)/2 = 9, while a middle balloon
		// gives (120-60)/2 = 30.
		if (overlay == m_dLeftQuertyPopup || overlay == m_dRightQuertyPopup) {
			base_x = ((int) (d_w * begin - s_w)) / 2;
		} else {
			base_x = (d_w - s_w) / 2;
		}

		// The vertical offset comes from the width difference. In the middle example, 30 * 1.5 =
		// 45 px is added to y in portrait.
		base_y = (d_w - s_w) / 2;
		// A right balloon shifts by base_x and then by end * d_w. In portrait with the numbers
		// above, that is 9 + 45 = 54 px.
		if (overlay == m_dRightQuertyPopup) {
			xx += base_x;
			base_x = (int) (d_w * end);
		}

		xx = xx + base_x;
		y += (int) (y_rate * base_y);

		zoomLp.setMargins(xx, y, 0, 0);

		// A child count of 1 means only the balloon exists, so the image button is added now;
		// otherwise the existing one is moved.
		if (childCount == 1)
			m_containerZoom.addView(cb, zoomLp);
		else
			cb.setLayoutParams(zoomLp);
	}

	/**
	 * Hides the popup buttons without removing them, so TouchZoomDown can reuse them.
	 */
	private void TouchZoomUp() {
		int c = m_containerZoom.getChildCount();
		for (int i = 0; i < c; i++) {
			View child = m_containerZoom.getChildAt(i);
			child.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Removes the first CursorView and the child right after it, which is the hidden companion
	 * added with it, and returns whether a cursor was found. getChildAt returns null past the end,
	 * so a trailing cursor is removed alone.
	 */
	private boolean removeCursorView(LinearLayout _ll) {
		boolean rem = false;
		int c = _ll.getChildCount();
		for (int i = 0; i < c; i++) {
			View v = _ll.getChildAt(i);
			View nextChild = _ll.getChildAt(i + 1);
			if (v instanceof CursorView) {
				rem = true;
				_ll.removeView(v);
				if (nextChild != null)
					_ll.removeView(nextChild);
				break;
			}
		}
		return rem;
	}

	/**
	 * Fills the result Intent. With input, it adds the plain cipher hex, a MAC-prefixed copy, a
	 * copy padded to maxLength blocks with its own MAC, the dummy string, the key, the length, and
	 * a combined string of a fixed prefix, the key hex and the cipher hex. Without input, the same
	 * extras are empty strings or 0, but the key is still sent.
	 */
	private void setIntentData(Intent intent) {
		if (m_transKeyViewData.dummyValues.length() > 0) {
			String CipherTxt = TransKeyCipher.asHexString(m_transKeyViewData.cipherData);
			intent.putExtra(const_.S5(12196),
					CipherTxt);
			byte[] loadedkey = m_transkeyCipher.getSecureKey();

			// The MAC is computed over the lowercase hex text, so whoever checks it must hash the
			// lowercase form.
			byte[] dejaHash = SSCrypto_HMACSHA1.getHmacSHA1(
					CipherTxt.toLowerCase(), loadedkey, 16);

			intent.putExtra(
					const_.S5(12191), TransKeyCipher.asHexString(dejaHash) + CipherTxt);

			// Pads up to maxLength blocks. For example, maxLength 16 with 5 characters adds 11
			// blocks, each with two zero bytes in place of the layout and key bytes plus random
			// bytes.
			if (m_transKeyViewData.realDataLength > 0
					&& m_transKeyViewData.realDataLength < m_transKeyViewData.maxLength) {
				int padCount = m_transKeyViewData.maxLength
						- m_transKeyViewData.realDataLength;
				for (int i = 0; i < padCount; i++) {
					byte[] id = { 0, 0 };
					byte[] pidData = null;
					try {
						SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
						byte[] bytes = new byte[14];
						random.nextBytes(bytes);
						pidData = new byte[bytes.length + 2];
						System.arraycopy(id, 0, pidData, 0, id.length);
						System.arraycopy(bytes, 0, pidData, id.length, bytes.length);
					} catch (NoSuchAlgorithmException e) {
						Random rd = new Random();
						byte[] bytes = new byte[14];
						rd.nextBytes(bytes);
						pidData = new byte[bytes.length + 2];
						System.arraycopy(id, 0, pidData, 0, id.length);
						System.arraycopy(bytes, 0, pidData, id.length, bytes.length);
						// SecureRandom을 쓸 수 없으면 Random으로 대신 채운다
						e.printStackTrace();
					}

					byte[] encData = m_transkeyCipher.encryptData(pidData, 16);
					String encHex = Utils.byteArrayToHex(encData);
					CipherTxt += encHex;
				}
			}
			// This MAC covers the padded text, so it differs from the MAC computed earlier over
			// the unpadded cipher.
			byte[] hash = SSCrypto_HMACSHA1.getHmacSHA1(CipherTxt.toLowerCase(),
					loadedkey, 16);
			String hashHex = TransKeyCipher.asHexString(hash);
			CipherTxt = hashHex + CipherTxt;
			intent.putExtra(const_.S5(12197), CipherTxt);
			intent.putExtra(const_.S5(12194), m_transKeyViewData.dummyValues);
			intent.putExtra(const_.S5(12195), m_transkeyCipher.getSecureKey());
			intent.putExtra(const_.S5(12193), m_transKeyViewData.realDataLength);
			CipherTxt = const_.S5(12198) +
					TransKeyCipher.asHexString(m_transkeyCipher.getSecureKey())
					+ TransKeyCipher.asHexString(m_transKeyViewData.cipherData);
			intent.putExtra(const_.S5(12192), CipherTxt);

			// The unique ID is sent together with a MAC over its lowercase form under the same
			// session key.
			if (m_transKeyViewData.useUniqueId == 1) {
				String inputdata = GetUniqueID();
				String sIn = TransKeyCipher.asHexString(SSCrypto_HMACSHA1.getHmacSHA1(
						inputdata.toLowerCase(), loadedkey, 16))
						+ inputdata;
				intent.putExtra(const_.S5(12190), inputdata);
				intent.putExtra(const_.S5(12189), sIn);
			}
		} else {

			intent.putExtra(const_.S5(12196), "");
			intent.putExtra(const_.S5(12195), m_transkeyCipher.getSecureKey());
			intent.putExtra(const_.S5(12194), "");
			intent.putExtra(const_.S5(12193), 0);
			intent.putExtra(const_.S5(12192), "");
			intent.putExtra(const_.S5(12191), "");

			if (m_transKeyViewData.useUniqueId == 1) { // 입력값이 없어도 uniqueId는 전달
				byte[] loadedkey = m_transkeyCipher.getSecureKey();
				String inputdata = GetUniqueID();
				String sIn = TransKeyCipher.asHexString(SSCrypto_HMACSHA1.getHmacSHA1(
						inputdata.toLowerCase(), loadedkey, 16))
						+ inputdata;
				intent.putExtra(const_.S5(12190), inputdata);
				intent.putExtra(const_.S5(12189), sIn);
			}

		}
	}

	public void setTransKeyListener(ITransKeyActionListener eventLister) {
		listener = eventLister;
	}

	public void setTransKeyListenerEx(ITransKeyActionListenerEx eventLister) {
		listenerEx = eventLister;
	}

	/**
	 * Returns the cipher buffer as hex, or null when nothing has been entered.
	 */
	public String getCipherData() {
		String secureCipherTxt = null;
		if (m_transKeyViewData.dummyValues.length() > 0) {
			secureCipherTxt = TransKeyCipher.asHexString(m_transKeyViewData.cipherData);
		}

		return secureCipherTxt;
	}

	/**
	 * Returns the hex MAC followed by the cipher hex, or null when nothing has been entered.
	 */
	public String getCipherDataEx() {
		StringBuffer buffer = null;
		String ciphertxtEx = null;
		if (m_transKeyViewData.dummyValues.length() > 0) {
			String orgCipher = TransKeyCipher.asHexString(m_transKeyViewData.cipherData);
			byte[] loadedkey = m_transkeyCipher.getSecureKey();
			byte[] dejaHash_original = SSCrypto_HMACSHA1.getHmacSHA1(
					orgCipher.toLowerCase(), loadedkey, 16);
			String macstr = TransKeyCipher.asHexString(dejaHash_original);
			buffer = new StringBuffer();
			buffer.append(macstr);
			buffer.append(orgCipher);
		}
		if (buffer != null)
			ciphertxtEx = buffer.toString();
		return ciphertxtEx;
	}

	/**
	 * Same padding and MAC as the padded extra in setIntentData. It returns an empty string rather
	 * than null for empty input, and the pad blocks are random, so each call returns different
	 * text.
	 */
	public String getCipherDataExWithPadding() {
		StringBuffer buffer = new StringBuffer();
		String ciphertxt = null;
		String key = null;
		if (m_transKeyViewData.dummyValues.length() > 0) {
			StringBuffer sb =  new StringBuffer();
			key = TransKeyCipher.asHexString(m_transKeyViewData.cipherData);
			sb.append(key);
			byte[] loadedkey = m_transkeyCipher.getSecureKey();
			if (m_transKeyViewData.realDataLength > 0
					&& m_transKeyViewData.realDataLength < m_transKeyViewData.maxLength) {
				int padCount = m_transKeyViewData.maxLength
						- m_transKeyViewData.realDataLength;
				for (int i = 0; i < padCount; i++) {
					byte[] id = { 0, 0 };
					byte[] pidData = null;
					try {
						SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
						byte[] bytes = new byte[14];
						random.nextBytes(bytes);
						pidData = new byte[bytes.length + 2];
						System.arraycopy(id, 0, pidData, 0, id.length);
						System.arraycopy(bytes, 0, pidData, id.length, bytes.length);
					} catch (NoSuchAlgorithmException e) {
						Random rd = new Random();
						byte[] bytes = new byte[14];
						rd.nextBytes(bytes);
						pidData = new byte[bytes.length + 2];
						System.arraycopy(id, 0, pidData, 0, id.length);
						System.arraycopy(bytes, 0, pidData, id.length, bytes.length);
						// SecureRandom을 쓸 수 없으면 Random으로 대신 채운다
						e.printStackTrace();
					}

					byte[] encData = m_transkeyCipher.encryptData(pidData, 16);
					String encHex = Utils.byteArrayToHex(encData);
					sb.append(encHex);
				}
			}
			ciphertxt = sb.toString();
			byte[] dejaHash_original = SSCrypto_HMACSHA1.getHmacSHA1(
					ciphertxt.toLowerCase(), loadedkey, 16);
			String hmac = TransKeyCipher.asHexString(dejaHash_original);
			buffer.append(hmac);
			buffer.append(sb);
		}
		return buffer.toString();
	}

	/**
	 * Turns each pair of hex digits into one byte, for example "0aff" becomes {0x0a, (byte) 0xff}.
	 * A string of odd length makes charAt(i + 1) throw.
	 */
	public byte[] toByteArray(String hex) {
		int length = hex.length();
		byte[] buf = new byte[length / 2];

		for (int i = 0; i < length; i += 2) {
			buf[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
					+ Character.digit(hex.charAt(i + 1), 16));
		}
		return buf;
	}

	/**
	 * 키패드의 확대 팝업을 표시한다.
	 * 
	 * @param key
	 *            KeypadView로부터 전달받은 Key 객체.
	 */
	@Override
	public void onDrawPopup(Key key) {
		// The status bar height is measured first because the popup position subtracts it. The
		// previous popup is hidden even when the method returns early for a null key or full
		// input.
		getStatusBarHeight();
		TouchZoomUp();
		if (key == null)
			return;
		if (m_transKeyViewData.maxLength <= m_transKeyViewData.realDataLength)
			return;
		int keyCode = key.keyCode;
		String str = m_lastKeyName = ITranskeyCommon.getImageName(m_curKeyPad.keyPadType, keyCode);
		String packageName = m_context.getPackageName();
		TouchZoomDown(m_resources.getIdentifier(str, const_.S5(12210), packageName), key);
	}

	/**
	 * KeyPad에서 오는 Key 이벤트를 전부 다룬다. 완료 키이면 입력 결과가 Callback으로 전달되고,
	 * 취소 키이면 취소 Callback이 호출된다. 문자 키이면 키패드 번호와 키 번호를 암호화해 버퍼에
	 * 추가하고 입력창에 표시한다.
	 * 
	 * @param key
	 *            KeypadView로부터 전달받은 Key 객체.
	 */
	@Override
	public void onKey(Key key) {
		// Enter and close return before the trailing sound and FetchComplete. Every other key
		// plays the resource sound and then refreshes the hint, the clear button and the space
		// key.
		if (key.keyCode == KeypadView.KEY_CODE_DELETE) {
			handleBackspace();
			if (listenerEx != null) {
				listenerEx.input(1);
			}
		} else if (key.keyCode == KeypadView.KEY_CODE_SHIFT) {
			handleShift();
		} else if (key.keyCode == KeypadView.KEY_CODE_ENTER) {
			// Below minLength the session stays open and a dialog explains the minimum.
			if (m_transKeyViewData.minLength > 0
					&& m_transKeyViewData.realDataLength < m_transKeyViewData.minLength) {
				showMinMessageDialog();
			} else {
				setLayoutAnim_slidedownfromtop(m_keypadContainer);
				if (m_transKeyViewData.showCursor) {
					removeCursorView(m_imageKeyContainer);
				}
				handleClose(null);
			}
			playBtnEffectOnlyResSound(key);
			return;
		} else if (key.keyCode == KeypadView.KEY_CODE_CLOSE_2COLUM) {
			if (m_transKeyViewData.showCursor) {
				removeCursorView(m_imageKeyContainer);
			}
			handleCancel(null);
			return;
		} else if (key.keyCode == KeypadView.KEY_CODE_LAYOUT_CHANGE) {
			// Without bSequential the same layout type is rebuilt. With it, QWERTY and ABCD
			// switch, always arriving at the lowercase variant.
			force_change_layout = true;
			if (!m_transKeyViewData.bSequential)
				showKeypadEx(m_curKeyPad.keyPadType);
			else {
				if (m_curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER ||
						m_curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER) {
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER);
				} else if (m_curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER
						|| m_curKeyPad.keyPadType == KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER)
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER);
			}
		} else if (key.keyCode == KeypadView.KEY_CODE_SYMBOL_CHANGE) {
			if (!m_transKeyViewData.bDisableSymbol)
			{
				// The current layout is remembered so the symbol layout's return key can go back
				// to it.
				if (m_curKeyPad.keyPadType != KeypadView.mTK_TYPE_KEYPAD_SYMBOL) {
					m_transKeyViewData.ckPrevKeypadType = m_curKeyPad.keyPadType;
					showKeypadEx(KeypadView.mTK_TYPE_KEYPAD_SYMBOL);
				}
			} else {
				String str = const_.S5(12211);
				if (m_transKeyViewData.bDisableSymbolMessage != null) {
					if (m_transKeyViewData.bDisableSymbolMessage.length() > 0)
						str = m_transKeyViewData.bDisableSymbolMessage;
				}
				if (popupTitleMsg != null && popupTitleMsg.length() > 0){
				new AlertDialog.Builder(m_context)
						.setTitle(popupTitleMsg)
						.setMessage(str)
						.setPositiveButton(const_.S5(12212),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
						}
				else{
					new AlertDialog.Builder(m_context)
					.setTitle(str)
					.setPositiveButton(const_.S5(12212),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
					}
			}
		} else if (key.keyCode == KeypadView.KEY_CODE_SYMBOL_CHANGE_ALPHA) {
			// If no previous layout was recorded, it returns to layout 5.
			if (m_transKeyViewData.ckPrevKeypadType == 0)
				m_transKeyViewData.ckPrevKeypadType = 5;
			showKeypadEx(m_transKeyViewData.ckPrevKeypadType);
		} else {
			// A disabled space key returns here without sound and without FetchComplete.
			if (m_transKeyViewData.bDisableSpace && key.keyCode == KeypadView.KEY_CODE_SPACE) {
				return;
			} else {
				if (handleCharacter(key)) {
					if (listenerEx != null) {
						currentIdx = currentIdx + 1;
						listenerEx.input(0);
					}
				}
			}
		}
		playBtnEffectOnlyResSound(key);
		FetchComplete();
	}

	private void showMinMessageDialog() {

		String message = "";

		// The default message is the minimum length followed by a fixed suffix; a non-empty custom
		// message replaces it.
		message = m_transKeyViewData.minLength + const_.S5(12199);

		if (m_transKeyViewData.strMinLengthMessage != null) {
			if (m_transKeyViewData.strMinLengthMessage.length() > 0) {
				message = m_transKeyViewData.strMinLengthMessage;
			}
		}

		String popupTitle = "";
		popupTitle = popupTitleMsg;
		if (popupTitle != null && popupTitle.length() > 0) {

			new AlertDialog.Builder(m_context)
					.setTitle(popupTitle)
					.setMessage(message)
					.setPositiveButton(const_.S5(12200),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();

		} else {

			new AlertDialog.Builder(m_context)
					.setTitle(message)
					.setPositiveButton(const_.S5(12200),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).show();
		}
	}

	/**
	 * Stores the flag and applies it to the global setting at once; showKeypadEx applies it again
	 * before each build.
	 */
	public void setReArrangeKeapad(boolean _bReArrange) {
		bReArrange = _bReArrange;
		Utils.setReArrangeKeypad(m_context, _bReArrange);
	}

	/**
	 * Activity의 onCreate에서 호출한다. 리소스 id로 필요한 뷰들을 찾아 키패드를 초기화한다.
	 */
	public void init(Intent intent, int k_id, int EditImage_id,
			int keyscroll_id, int imageKey_id, int allClear_id,
			int containerZoom_id) {
		// Finds the views by id in the Activity; a view of the wrong type fails the cast. initSet
		// runs after the fields are set because it uses them. FLAG_SECURE is applied on API 14 and
		// above when capture prevention was requested.
		m_keypadContainer = (FrameLayout) ((Activity) m_context)
				.findViewById(k_id);
		m_imageeditText = (EditText) ((Activity) m_context)
				.findViewById(EditImage_id);
		m_imageKeyContainer = (LinearLayout) ((Activity) m_context)
				.findViewById(imageKey_id);
		m_imageKeyContainer.setContentDescription(const_.S5(12202));
		m_keyscrollView = (HorizontalScrollView) ((Activity) m_context)
				.findViewById(keyscroll_id);
		m_keyscrollView.setContentDescription(const_.S5(12203));
		m_containerZoom = (RelativeLayout) ((Activity) m_context)
				.findViewById(containerZoom_id);
		m_btnClearAll = (ImageButton) ((Activity) m_context)
				.findViewById(allClear_id);
		initSet(intent);
		if (bPreventCapture && Build.VERSION.SDK_INT >= 14) {
			((Activity) m_context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Same as the previous overload, and it also finds the optional last-input image view.
	 */
	public void init(Intent intent, int k_id, int EditImage_id,
			int keyscroll_id, int imageKey_id, int allClear_id,
			int containerZoom_id, int input_id) {
		m_keypadContainer = (FrameLayout) ((Activity) m_context)
				.findViewById(k_id);
		m_imageeditText = (EditText) ((Activity) m_context)
				.findViewById(EditImage_id);
		m_imageKeyContainer = (LinearLayout) ((Activity) m_context)
				.findViewById(imageKey_id);
		m_imageKeyContainer.setContentDescription(const_.S5(12204));

		m_keyscrollView = (HorizontalScrollView) ((Activity) m_context)
				.findViewById(keyscroll_id);
		m_keyscrollView.setContentDescription(const_.S5(12205));
		m_containerZoom = (RelativeLayout) ((Activity) m_context)
				.findViewById(containerZoom_id);
		m_btnClearAll = (ImageButton) ((Activity) m_context)
				.findViewById(allClear_id);
		m_lastInputView = (ImageView) ((Activity) m_context)
				.findViewById(input_id);
		initSet(intent);
		if (bPreventCapture && Build.VERSION.SDK_INT >= 14) {
			((Activity) m_context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Takes the views directly instead of looking them up by id; no last-input view is set.
	 */
	public void init(Intent intent, FrameLayout k_id, EditText EditImage_id,
			HorizontalScrollView keyscroll_id, LinearLayout imageKey_id,
			ImageButton allClear_id, RelativeLayout containerZoom_id) {
		m_keypadContainer = k_id;
		m_imageeditText = EditImage_id;
		m_imageKeyContainer = imageKey_id;
		m_imageKeyContainer.setContentDescription(const_.S5(12206));
		m_keyscrollView = keyscroll_id;
		m_keyscrollView.setContentDescription(const_.S5(12207));
		m_containerZoom = containerZoom_id;
		m_btnClearAll = allClear_id;

		initSet(intent);
		if (bPreventCapture && Build.VERSION.SDK_INT >= 14) {
			((Activity) m_context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Takes the views directly, including the last-input image view.
	 */
	public void init(Intent intent, FrameLayout k_id, EditText EditImage_id,
			HorizontalScrollView keyscroll_id, LinearLayout imageKey_id,
			ImageButton allClear_id, RelativeLayout containerZoom_id,
			ImageView input_id) {
		m_keypadContainer = k_id;
		m_imageeditText = EditImage_id;
		m_imageKeyContainer = imageKey_id;
		m_imageKeyContainer.setContentDescription(const_.S5(12208));
		m_keyscrollView = keyscroll_id;
		m_keyscrollView.setContentDescription(const_.S5(12209));
		m_containerZoom = containerZoom_id;
		m_btnClearAll = allClear_id;
		m_lastInputView = input_id;
		initSet(intent);

		if (bPreventCapture && Build.VERSION.SDK_INT >= 14)
			((Activity) m_context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	}

	/**
	 * Depends on the keypad view's own visibility, so it is false before the first showKeypad.
	 */
	public boolean isShown() {
		if (m_curKeyPad != null) {
			return m_curKeyPad.isShown();
		} else
			return false;
	}

	/**
	 * Rebuilds the last requested layout only while the keypad is shown. The entered data is kept,
	 * and a key is generated only if none is loaded.
	 */
	public void showKeypad_changeOrientation() {
		if (isShown()) {
			byte[] loadedData = m_transkeyCipher.getSecureKey();
			if (loadedData == null || loadedData.length == 0)
				m_transkeyCipher.generateSecureKey();
			if (m_keypadContainer != null) {
				m_keypadContainer.setVisibility(View.VISIBLE);
			}
			showKeypadEx(m_KeyType);
			FetchComplete();
		}
	}

	/**
	 * Starts a fresh input session: it makes sure a key exists, slides the container up, clears
	 * earlier input, builds the layout, adds the cursor and refreshes the hint and buttons.
	 */
	public void showKeypad(int keyType) {
		m_KeyType = keyType;
		byte[] loadedkey = m_transkeyCipher.getSecureKey();
		if (loadedkey == null || loadedkey.length == 0)
			m_transkeyCipher.generateSecureKey();
		setLayoutAnim_slideupfrombottom(m_keypadContainer);
		if (m_keypadContainer != null) {
			m_keypadContainer.setVisibility(View.VISIBLE);
		}
		if (m_curKeyPad != null) {
			m_curKeyPad.setVisibility(View.VISIBLE);
		}
		ClearAllData();
		showKeypadEx(keyType);
		resumeCursor();
		FetchComplete();
	}

	/**
	 * Same as showKeypad(int), but also sets the index that getCurrentIdx reports.
	 */
	public void showKeypad(int keyType, int index) {
		m_KeyType = keyType;
		currentIdx = index;
		byte[] loadedkey = m_transkeyCipher.getSecureKey();
		if (loadedkey == null || loadedkey.length == 0)
			m_transkeyCipher.generateSecureKey();
		setLayoutAnim_slideupfrombottom(m_keypadContainer);
		if (m_keypadContainer != null) {
			m_keypadContainer.setVisibility(View.VISIBLE);
		}
		if (m_curKeyPad != null) {
			m_curKeyPad.setVisibility(View.VISIBLE);
		}
		ClearAllData();
		showKeypadEx(keyType);
		resumeCursor();
		FetchComplete();
	}

	/**
	 * Slides the panel in from one full height below its position over 300 ms. It runs only when
	 * animation is on and ATM mode is off.
	 */
	private void setLayoutAnim_slideupfrombottom(ViewGroup panel) {
		if (bUseAnimation && !bAtmBankMode) {// ATM이 아닐때만 애니메이션이 가능해야한다
			AnimationSet set = new AnimationSet(true);
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(300);
			set.addAnimation(animation);
			panel.startAnimation(set);
		}
	}

	/**
	 * The reverse slide, ending one full height below. It runs before the container is hidden by
	 * GONE in the close paths.
	 */
	private void setLayoutAnim_slidedownfromtop(ViewGroup panel) {
		if (bUseAnimation && !bAtmBankMode) {
			AnimationSet set = new AnimationSet(true);
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f);
			animation.setDuration(300);
			set.addAnimation(animation);
			panel.startAnimation(set);
		}
	}

	/**
	 * Resets caps lock and the cursor, refreshes the state and ends through done or cancel. It
	 * then sets the global rearrange flag back to true for the next session.
	 */
	public void finishTransKey(boolean closeEffect) {
		isUpperFixMode = false;
		if (m_transKeyViewData.showCursor) {
			removeCursorView(m_imageKeyContainer);
		}
		FetchComplete();
		if (closeEffect)
			handleClose(null);
		else
			handleCancel(null);
		Utils.setReArrangeKeypad(m_context, true);

	}

	public void clearKeypad() {
		memoryGC(m_curKeyPad);
	}

	/**
	 * Removes the cursor pair; resumeCursor adds a new pair on each call.
	 */
	public void pauseCursor() {
		// cursor 기능 중단
		if (m_transKeyViewData.showCursor) {
			removeCursorView(m_imageKeyContainer);
		}
	}

	public void resumeCursor() {
		// cursor 다시 시작
		if (m_transKeyViewData.showCursor) {
			addCursorView(m_imageKeyContainer, m_context);
		}
	}

	public void done() {
		handleClose(null);
	}

	public void cancel() {
		if (m_transKeyViewData.showCursor) {
			removeCursorView(m_imageKeyContainer);
		}
		handleCancel(null);
	}

	/**
	 * Unlike the delete key in onKey, this also lowers currentIdx when listenerEx is set.
	 */
	public void BackSpace() {
		handleBackspace();
		if (listenerEx != null) {
			currentIdx = currentIdx - 1;
			listenerEx.input(1);
		}
	}

	/**
	 * Removes every view in the row, including the cursor pair, and resets the cipher buffer, the
	 * count and the dummy string together.
	 */
	public void ClearAllData() {
		if (m_imageKeyContainer.getChildCount() > 0) {
			m_imageKeyContainer.removeAllViews();
		}
		m_transKeyViewData.cipherData = null;
		m_transKeyViewData.realDataLength = 0;
		m_transKeyViewData.dummyValues = "";
		FetchComplete();
	}

	public int getInputLength() {
		return m_transKeyViewData.realDataLength;
	}

	/**
	 * Reacts only to the clear-all button while listener is set. It stops the toast and the
	 * pending mask, clears the input and restores the cursor.
	 */
	@Override
	public void onClick(View view) {
		if (listener != null && m_btnClearAll != null
				&& view.getId() == m_btnClearAll.getId()) {
			if (m_lastInputView != null)
				m_lastInputView.setImageDrawable(null);
			if (m_toast != null)
				m_toast.cancel();
			handler.removeCallbacks(threadTask);

			ClearAllData();
			resumeCursor();
			FetchComplete();

			if (listenerEx != null) {
				currentIdx = currentIdx + 1;
				listenerEx.input(2);
			}
		}
	}

	public byte[] getSecureKey() {
		return m_transkeyCipher.getSecureKey();
	}

	/**
	 * 암호화된 키패드값을 담기위한 암호키를 리턴한다.
	 * 
	 * @param in
	 *            원시 키 값.
	 * @return PBKDF2를 사용하여 키 강화가 진행된 키 값.
	 */
	public byte[] generateKey(byte[] in) throws Exception {
		// Calls PBKDF.pbkdf2 with a fixed string, the caller's bytes, a fresh 20-byte array and
		// the constants shown. Exceptions propagate to the caller, and initSet falls back to the
		// raw key when it catches one.
		byte[] salt = null;
		String passwd = const_.S5(12201);
		salt = new byte[20]; // SALT_PLACEHOLDER

		byte[] result = PBKDF.pbkdf2(passwd, in, salt, 0x0400, 16);
		return result;

	}

	public void setSecureKey(byte[] sKey) {
		m_transkeyCipher.setSecureKey(sKey);
	}

	/**
	 * Throws before any keypad has been built, because m_curKeyPad is still null.
	 */
	public int getCurrentKeypadHeight() {
		return m_curKeyPad.transkeyPadLayout.getHeight();
	}

	/**
	 * Replaces the hint and the max-length message, then calls FetchComplete so a changed hint
	 * appears at once.
	 */
	public void setOption(String strHint, String strMaxLengthMessage) {

		m_transKeyViewData.strHint = strHint;
		m_transKeyViewData.strMaxLengthMessage = strMaxLengthMessage;

		FetchComplete();
	}

	/**
	 * Recycles the view tree and requests a collection. clearKeypad passes the current keypad,
	 * which should not be used after that.
	 */
	private void memoryGC(View kv) {
		RecycleUtils.recursiveRecycle(kv);
		System.gc();
	}
	
	public int getCurrentIdx() {
		return currentIdx;
	}
}
