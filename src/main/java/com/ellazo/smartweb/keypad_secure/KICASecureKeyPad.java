/*
 * Runs a full-screen on-screen password keypad as an Activity. onCreate styles the window and its
 * titles from intent extras, builds the key grid through initButtons and obtains the
 * KeyDataManager that stores each entered character. Every key routes into onClick, which appends
 * a button's text or a space up to max_char_length, deletes, clears, switches between the letter,
 * shifted-letter and symbol layouts, or reshuffles the grid. Before each grid build,
 * putRandomButton places disabled dummy buttons at random slots, and changeButtonText and
 * toUpperLower_char find those dummies by reference and skip them, so the labels shift past them.
 * Holding backspace starts a ButtonDownThread that posts to the UI handler, which calls deleteChar
 * again and again. The confirm and cancel keys return bytes from one of three KeyDataManager
 * getters, chosen by securityMode.
 */
package com.ellazo.smartweb.keypad_secure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellazo.smartweb.keypad_secure.main.KeyDataException;
import com.ellazo.smartweb.keypad_secure.main.KeyDataManager;
import com.stealien.const_;

import java.util.HashMap;

public class KICASecureKeyPad extends Activity implements View.OnClickListener, KICASecurePadConst
{
	public static final String SUB_TITLE_TEXT = "sub_title_text";		//$NON-NLS-1$
	
	// 서브모드 :: 기본모드, 영문/특수문자(소문자보안키패드모드)
	private final int ENG_MODE = 0;
	// 서브모드 :: 특수문자모드
	private final int ETC_MODE = 2;
	// 서브모드 :: 영문/특수문자(대문자보안키패드모드)
	private final int ENG_MODE2 = 3;
	// 서브모드 상태 :: 기본 및 영문/특수문자(소문자)
	private int key_mode = ENG_MODE;
	
	/**
	 * A display only: its input type is TYPE_NULL, and every write to its text in this class
	 * copies keyDataManager.getInputText(), so the manager, not this field, holds the entered
	 * value.
	 */
	private EditText cert_passwd;				// 비밀번호 EditText
	// 각 행에 무작위로 넣은 빈(더미) 버튼
	private Button r_btn;
	/**
	 * putRandomButton sets these dummy references, changeButtonText and toUpperLower_char compare
	 * slots against them by identity, and delRandomButton sets them back to null.
	 */
	private Button r_char_btn1;
	private Button r_char_btn2;
	/**
	 * r_char_btn2 and r_char_btn2_1 are two dummies in the same row, looked up with the same
	 * resource prefix.
	 */
	private Button r_char_btn2_1;
	private Button r_char_btn3;
	
	/**
	 * Updated by a tap on the password field and by deleteChar; deleteChar uses it only to return
	 * early when the caret sits at 0.
	 */
	int cursor_position;						// 비밀번호 EditText 내 커서 위치
	
	/** 버튼 id 와 키 문자 매핑 */
	private HashMap keyMap;
	
	/** 입력된 비밀번호를 화면에 노출할 것인지 여부 */
	private boolean isViewChar = false;
	
	// backspace button
	private Button bskey = null;
	
	/**
	 * Shows the entered-character count; each update reads either the manager's count or the
	 * field's text length, followed by a fixed suffix string.
	 */
	private TextView txv_char_count;			// 입력 글자수
	/**
	 * A new thread is made on each backspace press, set to STATE_DONE on release, and the
	 * reference is then dropped.
	 */
	private ButtonDownThread btnThread;
	
	/**
	 * Created with no Looper argument while the Activity is being constructed on the main thread,
	 * so handleMessage runs on the UI thread. Every message, whatever its content, deletes one
	 * character; this lets ButtonDownThread edit the field without touching views itself.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			deleteChar(cert_passwd);
		}
	};
	
	/**
	 * Set in onCreate from an intent extra (default 32, non-positive values also become 32);
	 * onClick refuses to append once the manager's count reaches it.
	 */
	int max_char_length = 0;
	
	/**
	 * Prefix of every getIdentifier lookup in this class, so it must be set first in onCreate,
	 * before any view or resource is resolved.
	 */
	private String packName = null;
	
	/** 입력된 패스워드 암호화 제공 클래스 */
	KeyDataManager keyDataManager = null;
	
	/**
	 * Read from the intent at the end of onCreate; onClick maps 0 to getPlainText, 1 to
	 * getEncryptedData, 2 to getEncryptedE2eData, and any other value to getPlainText.
	 */
	private int securityMode = 0;
	
	/** 생성자 */
	public KICASecureKeyPad() {
		// The capacity of 36 only sizes the map; the map grows past it if more keys are put.
		super();
		// 키배열과 버튼키번호 동기화용
		keyMap = new HashMap(36);
	}
	
	/**
	 * Labels the four key rows for the given mode, one column per loop pass. Each row keeps its
	 * own slot counter, and whenever the resolved slot is one of the dummies from putRandomButton
	 * the counter moves past it, so only that row's labels shift by one. For each labelled slot it
	 * sets the text, the accessibility description, a background image, visibility and enabled
	 * state from the text, and the click and touch listeners. Call putRandomButton first, because
	 * the dummy references are compared here.
	 */
	private void changeButtonText(int mode) {
		int button_num = 0;
		int first_row = 0;
		int middle_row = 0;
		int last_row = 0;
		int keyText = 0;
		int keyBg = 0;
		int kind = 0;
		
		// Ten passes fill ten labelled slots per row; a row whose dummy is skipped reaches one
		// slot further, for example slot 10 in the top row.
		int max_col = 10;
		
		for (int i = 0; i < max_col; i++) {
			int d_id1, d_id2, d_id3, d_id4;
			int rowText;
			
			// Slot ids come from packName, a row prefix and that row's counter; getIdentifier
			// returns 0 when no such resource exists.
			d_id1 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8539)+button_num, null, null);
			d_id2 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8540)+first_row, null, null);
			d_id3 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8541)+middle_row, null, null);
			d_id4 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8542)+last_row, null, null);
			
			// Both letter modes take their top-row text and background from the same resources,
			// with kind 0; the symbol mode takes mode-specific resources, with kind 1, which also
			// selects a separate description resource below.
			if (mode == ENG_MODE || mode == ENG_MODE2) {
				keyText = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8548)+i, const_.S3(8545), null);
				keyBg = getResources().getIdentifier(packName+const_.S3(8549)+"0"+const_.S3(8544)+i, const_.S3(8543), null);
				kind = 0;
			} else if (mode == ETC_MODE) {
				keyText = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8546)+mode+const_.S3(8544)+i, const_.S3(8545), null);
				keyBg = getResources().getIdentifier(packName+const_.S3(8547)+mode+const_.S3(8544)+i, const_.S3(8543), null);
				kind = 1;
			} else {
				kind = 0;
			}
			
			Button keyBtn = (Button) findViewById(d_id1);
			// The top-row dummy is skipped in one of two ways. If it sits at slot 0, column 0 uses
			// slot 10 instead, and the counter then goes on 1..9. If it sits at slot k>0, the
			// counter steps over it: with the dummy at 3, columns 0..9 use slots 0,1,2,4,...,10.
			if (keyBtn == r_btn) {
				if (button_num == 0) {
					d_id1 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8539)+"10", null, null);
					keyBtn = (Button) findViewById(d_id1);
				} else {
					button_num++;
					d_id1 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8539)+button_num, null, null);
					keyBtn = (Button) findViewById(d_id1);
				}
			}
			
			// A lookup result of 0 means this mode has no label for the column; the slot is then
			// left as it was, but the counter still advances.
			if (keyText > 0) {
				keyBtn.setText(keyText);
				if (kind == 0)
					keyBtn.setContentDescription(getString(keyText));
				else if (kind == 1)
					keyBtn.setContentDescription(getString(getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8546)+mode+const_.S3(8550)+i, const_.S3(8545), null)));
				// Colour 0 is fully transparent, so the background image shows the label while the
				// hidden text still supplies the value that onClick appends and the accessibility
				// description.
				keyBtn.setTextColor(0);
				keyBtn.setBackgroundResource(keyBg);
				
				// disable the key buttons whose key texts are empty
				if (keyBtn.getText().equals("")) {
					keyBtn.setVisibility(View.INVISIBLE);
					keyBtn.setEnabled(false);
				} else {
					keyBtn.setVisibility(View.VISIBLE);
					keyBtn.setEnabled(true);
				}
				
				keyBtn.setOnClickListener(this);
				final int b_btnRes = keyBg;
				// Pressing draws the key's background at alpha 80 of 255 as feedback, and
				// releasing restores the normal resource.
				keyBtn.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
							Drawable d = getResources().getDrawable(b_btnRes);
							d.setAlpha(80);
							((Button) v).setBackgroundDrawable(d);
						}
						if(event.getAction() == MotionEvent.ACTION_UP) {
							((Button) v).setBackgroundResource(b_btnRes);
						}
						// Returning false leaves the event unconsumed, so the click listener still
						// fires and the key is entered.
						return false;
					}
				});
				
				// keyMap is filled only while building the base letter layout, keyed by slot id
				// with the label as value.
				if (mode == ENG_MODE) {
					keyMap.put(d_id1, keyBtn.getText());
				}
			}
			
			// Advances even when no label was set, which keeps the top-row counter in step with
			// the column index plus any skipped dummy.
			button_num++;
			
			keyBtn = (Button) findViewById(d_id2);
			// The second row holds one dummy, so one step past it is enough.
			if (keyBtn == r_char_btn1) {
				first_row++;
				d_id2 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8540)+first_row, null, null);
				keyBtn = (Button) findViewById(d_id2);
			}
			rowText = getResources().getIdentifier(packName+const_.S3(8551)+mode+const_.S3(8544)+i, const_.S3(8545), null);
			if (rowText > 0) {
				keyBtn.setText(rowText);
				if (mode == ENG_MODE) {
					keyBtn.setContentDescription(const_.S3(8553)+getString(rowText));
				} else if (mode == ETC_MODE) {
					keyBtn.setContentDescription(getString(getResources().getIdentifier(packName+const_.S3(8551)+mode+const_.S3(8550)+i, const_.S3(8545), null)));
				} else if (mode == ENG_MODE2) {
					keyBtn.setContentDescription(const_.S3(8552)+getString(rowText));
				}
				keyBtn.setTextColor(0);
				keyBg = getResources().getIdentifier(packName+const_.S3(8554)+mode+const_.S3(8544)+i, const_.S3(8543), null);
				keyBtn.setBackgroundResource(keyBg);
				
				if (keyBtn.getText().equals("")) {
					keyBtn.setVisibility(View.INVISIBLE);
					keyBtn.setEnabled(false);
				} else {
					keyBtn.setVisibility(View.VISIBLE);
					keyBtn.setEnabled(true);
				}
				
				keyBtn.setOnClickListener(this);
				final int b_btnRes = keyBg;
				keyBtn.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
							Drawable d = getResources().getDrawable(b_btnRes);
							d.setAlpha(80);
							((Button) v).setBackgroundDrawable(d);
						}
						if(event.getAction() == MotionEvent.ACTION_UP) {
							((Button) v).setBackgroundResource(b_btnRes);
						}
						return false;
					}
				});
				
				if (mode == ENG_MODE) {
					keyMap.put(d_id2, keyBtn.getText());
				}
			}
			
			first_row++;
			keyBtn = (Button) findViewById(d_id3);
			// The middle row holds two dummies, which may be in adjacent slots (for example 4 and
			// 5), so the check repeats once after the first skip.
			if (keyBtn == r_char_btn2 || keyBtn == r_char_btn2_1) {
				middle_row++;
				d_id3 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8541)+middle_row, null, null);
				keyBtn = (Button) findViewById(d_id3);
				
				if (keyBtn == r_char_btn2 || keyBtn == r_char_btn2_1) {
					middle_row++;
					d_id3 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8541)+middle_row, null, null);
					keyBtn = (Button) findViewById(d_id3);
				}
			}
			rowText = getResources().getIdentifier(packName+const_.S3(8555)+mode+const_.S3(8544)+i, const_.S3(8545), null);
			if (rowText > 0) {
				keyBtn.setText(rowText);
				if (mode == ENG_MODE) {
					keyBtn.setContentDescription(const_.S3(8553)+getString(rowText));
				} else if (mode == ETC_MODE) {
					keyBtn.setContentDescription(getString(getResources().getIdentifier(packName+const_.S3(8555)+mode+const_.S3(8550)+i, const_.S3(8545), null)));
				} else if (mode == ENG_MODE2) {
					keyBtn.setContentDescription(const_.S3(8552)+getString(rowText));
				}
				keyBtn.setTextColor(0);
				keyBg = getResources().getIdentifier(packName+const_.S3(8556)+mode+const_.S3(8544)+i, const_.S3(8543), null);
				keyBtn.setBackgroundResource(keyBg);

				if (keyBtn.getText().equals("")) {
					keyBtn.setVisibility(View.INVISIBLE);
					keyBtn.setEnabled(false);
				} else {
					keyBtn.setVisibility(View.VISIBLE);
					keyBtn.setEnabled(true);
				}
				
				keyBtn.setOnClickListener(this);
				final int b_btnRes = keyBg;
				keyBtn.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
							Drawable d = getResources().getDrawable(b_btnRes);
							d.setAlpha(80);
							((Button) v).setBackgroundDrawable(d);
						}
						if(event.getAction() == MotionEvent.ACTION_UP) {
							((Button) v).setBackgroundResource(b_btnRes);
						}
						return false;
					}
				});
				
				if (mode == ENG_MODE) {
					keyMap.put(d_id3, keyBtn.getText());
				}
			}
			
			middle_row++;
			keyBtn = (Button) findViewById(d_id4);
			// The last row has one dummy, chosen from slots 0..7 in putRandomButton.
			if (keyBtn == r_char_btn3) {
				last_row++;
				d_id4 = getResources().getIdentifier(packName+const_.S3(8538)+const_.S3(8542)+last_row, null, null);
				keyBtn = (Button) findViewById(d_id4);
			}
			keyText = getResources().getIdentifier(packName+const_.S3(8557)+mode+const_.S3(8544)+i, const_.S3(8545), null);
			if (keyText > 0) {
				keyBtn.setText(keyText);
				if (mode == ENG_MODE) {
					keyBtn.setContentDescription(const_.S3(8553)+getString(keyText));
				} else if (mode == ETC_MODE) {
					keyBtn.setContentDescription(getString(getResources().getIdentifier(packName+const_.S3(8557)+mode+const_.S3(8550)+i, const_.S3(8545), null)));
				} else if (mode == ENG_MODE2) {
					keyBtn.setContentDescription(const_.S3(8552)+getString(keyText));
				}
				keyBtn.setTextColor(0);
				final int b_btnRes = getResources().getIdentifier(packName+const_.S3(8558)+mode+const_.S3(8544)+i, const_.S3(8543), null);
				keyBtn.setBackgroundResource(b_btnRes);

				if (keyBtn.getText().equals("")) {
					keyBtn.setVisibility(View.INVISIBLE);
					keyBtn.setEnabled(false);
				} else {
					keyBtn.setVisibility(View.VISIBLE);
					keyBtn.setEnabled(true);
				}
				
				keyBtn.setOnClickListener(this);
				keyBtn.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
							Drawable d = getResources().getDrawable(b_btnRes);
							d.setAlpha(80);
							((Button) v).setBackgroundDrawable(d);
						}
						if(event.getAction() == MotionEvent.ACTION_UP) {
							((Button) v).setBackgroundResource(b_btnRes);
						}
						return false;
					}
				});
				
				if (mode == ENG_MODE) {
					keyMap.put(d_id4, keyBtn.getText());
				}
				keyBg = b_btnRes;
			}
			
			last_row++;
		}
	}
	
	/*
	 * delete a single character before the cursor
	 */
	private void deleteChar(EditText v) {
		// Deletes the last entered character from the manager, as a tap on the key does, and keeps
		// the caret at the end so that a held key goes on deleting.
		cursor_position = v.getSelectionEnd();
		// A caret at 0 returns early and leaves the counter text unchanged.
		if (cursor_position == 0) return;
		// Removal happens only when the manager holds input, so a caret that is not at 0 on an
		// empty manager changes nothing but the counter.
		if (keyDataManager.getInputCount() > 0) {
			keyDataManager.removeKeyData();
			v.setText(keyDataManager.getInputText());
			v.setSelection(v.getText().length());
		}
		int len = v.getText().length();
		// This count comes from the field's text length, while onClick shows the manager's count;
		// both come from the same manager state after the setText above.
		txv_char_count.setText(String.valueOf(len)+const_.S3(8569));
	}
	
	/**
	 * Applies a strength rule to a candidate string. Fewer than 10 characters fails, as does a
	 * string that the first pattern removes completely. The second and third patterns are
	 * alternatives: the check fails only when each of them alone would remove every character. It
	 * then passes only if removing all three patterns in turn leaves nothing at all.
	 */
	private boolean checkChar(String val) {
		Log.d(const_.S3(8560), const_.S3(8559)+val.length());

		// A 9-character value returns false before any pattern is applied.
		if (val.length() < 10) {
			return false;
		}
		
		String rest = val.replaceAll(const_.S3(8561), const_.S3(8562));
		Log.d(const_.S3(8560), const_.S3(8563)+rest.length());
		if (rest.length() == 0) {
			return false;
		}
		
		rest = val.replaceAll(const_.S3(8564), const_.S3(8562));
		Log.d(const_.S3(8560), const_.S3(8565)+rest.length());
		if (rest.length() == 0) {
			rest = val.replaceAll(const_.S3(8566), const_.S3(8562));
			Log.d(const_.S3(8560), const_.S3(8567)+rest.length());
			if (rest.length() == 0) {
				return false;
			}
		}
		
		// The patterns are applied in a chain, so each one works on what the previous one left;
		// any character matched by none of them makes the result false.
		rest = val.replaceAll(const_.S3(8561), const_.S3(8562));
		rest = rest.replaceAll(const_.S3(8564), const_.S3(8562));
		rest = rest.replaceAll(const_.S3(8566), const_.S3(8562));
		Log.d(const_.S3(8560), const_.S3(8568)+rest.length());
		if (rest.length() <= 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * The dummies must be placed before changeButtonText runs, since it skips them by reference;
	 * afterwards the nine function keys are routed to onClick.
	 */
	private void initButtons() {
		putRandomButton();
		changeButtonText(ENG_MODE);
		
		Button btn = null;
		
		int d_id = getResources().getIdentifier(packName+const_.S3(8570), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8571), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8572), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8573), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8574), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8575), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8576), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8577), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);

		d_id = getResources().getIdentifier(packName+const_.S3(8578), null, null);
		btn = (Button) findViewById(d_id);
		btn.setOnClickListener(this);
	}
	
	/**
	 * A disabled dummy never delivers a click, so onClick cannot append its text; the transparent
	 * text colour matches the other keys, so only the background image shows.
	 */
	private void insertDummyButton(Button btn) {
		btn.setEnabled(false);
		int d_id = getResources().getIdentifier(packName+const_.S3(8579), const_.S3(8580), null);
		btn.setBackgroundResource(d_id);
		btn.setText(const_.S3(8581));
		btn.setTextColor(0);
	}
	
	/**
	 * Clears the old dummy references, then picks a fresh random slot in each row and turns that
	 * button into a dummy. The middle row gets two dummies that never share a slot, and the picked
	 * slots are what changeButtonText and toUpperLower_char later skip.
	 */
	private void putRandomButton() {
		int r_button_num = 0;
		int r_first_row = 0;
		int r_middle_row = 0;
		int r_last_row = 0;
		
		r_btn = null;
		r_char_btn1 = null;
		r_char_btn2 = null;
		r_char_btn2_1 = null;
		r_char_btn3 = null;
		
		// 각 행의 무작위 위치에 빈 버튼을 넣는다
		r_button_num = (int) (Math.random() * 11);
		// (int)(Math.random() * 11) gives a slot from 0 to 10.
		int d_id = getResources().getIdentifier(packName+const_.S3(8582)+const_.S3(8583)+r_button_num, null, null);
		r_btn = (Button) findViewById(d_id);
		insertDummyButton(r_btn);
		
		r_first_row = (int) (Math.random() * 11);
		d_id = getResources().getIdentifier(packName+const_.S3(8582)+const_.S3(8584)+r_first_row, null, null);
		r_char_btn1 = (Button) findViewById(d_id);
		insertDummyButton(r_char_btn1);
		
		// r_first_row is reused here as the middle row's first dummy slot, which the collision
		// check below compares against.
		r_first_row = (int) (Math.random() * 11);
		d_id = getResources().getIdentifier(packName+const_.S3(8582)+const_.S3(8585)+r_first_row, null, null);
		r_char_btn2 = (Button) findViewById(d_id);
		insertDummyButton(r_char_btn2);
		
		// 같은 행의 두 번째 빈 버튼은 첫 번째와 겹치지 않게 한다
		r_middle_row = (int) (Math.random() * 11);
		// On a clash the second dummy moves one slot right and wraps past 10: both at 4 gives 5,
		// and both at 10 gives 11, then 1.
		if (r_first_row == r_middle_row) {
			r_middle_row++;
			if (r_middle_row > 10) {
				r_middle_row = r_middle_row - 10;
			}
		}
		d_id = getResources().getIdentifier(packName+const_.S3(8582)+const_.S3(8585)+r_middle_row, null, null);
		r_char_btn2_1 = (Button) findViewById(d_id);
		insertDummyButton(r_char_btn2_1);
		
		// Math.random() * 8 limits the last row's dummy to slots 0..7.
		r_last_row = (int) (Math.random() * 8);
		d_id = getResources().getIdentifier(packName+const_.S3(8582)+const_.S3(8586)+r_last_row, null, null);
		r_char_btn3 = (Button) findViewById(d_id);
		insertDummyButton(r_char_btn3);
	}
	
	/**
	 * Finishes without calling setResult, so the caller receives the Activity default of
	 * RESULT_CANCELED with no password data.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Dispatches every key. Confirm and cancel return data and finish, exit finishes with no data,
	 * and the remaining branches edit the manager's contents or rebuild the layout. Each edit
	 * refreshes both the counter and the password field from the manager.
	 */
	@Override
	public void onClick(View v) {
		// The ids are resolved on every click, because they are only known by resource name at run
		// time.
		int id_return = getResources().getIdentifier(packName+const_.S3(8616), null, null);
		int id_cancel = getResources().getIdentifier(packName+const_.S3(8617), null, null);
		int id_exit = getResources().getIdentifier(packName+const_.S3(8618), null, null);
		int id_ef = getResources().getIdentifier(packName+const_.S3(8619), null, null);
		int id_del = getResources().getIdentifier(packName+const_.S3(8620), null, null);
		int id_last = getResources().getIdentifier(packName+const_.S3(8621), null, null);
		int id_restart = getResources().getIdentifier(packName+const_.S3(8622), null, null);
		int id_qwert = getResources().getIdentifier(packName+const_.S3(8623), null, null);
		int id_space = getResources().getIdentifier(packName+const_.S3(8624), null, null);
		
		// Confirm and cancel share one path: both put the selected bytes and the mode into the
		// result with RESULT_OK.
		if (((Button) v).getId() == id_return || ((Button) v).getId() == id_cancel) {
			try {
				byte[] plainText;
				// The selector decides which KeyDataManager getter supplies the result bytes; an
				// unlisted mode falls back to getPlainText.
				switch (securityMode) {
					case 0:
						plainText = keyDataManager.getPlainText();
						break;
					case 1:
						plainText = keyDataManager.getEncryptedData();
						break;
					case 2:
						plainText = keyDataManager.getEncryptedE2eData();
						break;
					default:
						plainText = keyDataManager.getPlainText();
						break;
				}
				Intent intent = new Intent();
				intent.putExtra("PASSWORD_RESULT", plainText);
				intent.putExtra("SECURITY_MODE", securityMode);
				setResult(RESULT_OK, intent);
			} catch (KeyDataException e) {
				// When reading the data throws, no result is set, so the caller sees a cancel;
				// finish below still runs.
				super.onBackPressed();
			}
			finish();
			return;
		} else if (((Button) v).getId() == id_exit) {
			super.onBackPressed();
			finish();
			return;
		}
		
		if (((Button) v).getId() == id_ef) {
			// Shift키
			if (key_mode == ENG_MODE) {
				// Shift switches only between the two letter modes; in ETC_MODE neither branch
				// matches and the key does nothing.
				key_mode = ENG_MODE2;
				
				toUpperLower_char(ENG_MODE2);
				int keyBg = getResources().getIdentifier(packName+const_.S3(8627), const_.S3(8626), null);
				((Button) v).setBackgroundResource(keyBg);
			} else if (key_mode == ENG_MODE2) {
				key_mode = ENG_MODE;
				
				toUpperLower_char(ENG_MODE);
				int keyBg = getResources().getIdentifier(packName+const_.S3(8625), const_.S3(8626), null);
				((Button) v).setBackgroundResource(keyBg);
			}
		} else if (((Button) v).getId() == id_del) {
			// 백스페이스
			keyDataManager.removeKeyData();
			// Backspace asks the manager to remove one entry and then redisplays the manager's
			// count and text.
			txv_char_count.setText(keyDataManager.getInputCount()+const_.S3(8628));
			cert_passwd.setText(keyDataManager.getInputText());
		} else if (((Button) v).getId() == id_last) {
			// 초기화
			keyDataManager.removeAllKeyData();
			// After clearing, the counter is set to a fixed string rather than read from the
			// manager.
			txv_char_count.setText(const_.S3(8629));
			cert_passwd.setText(keyDataManager.getInputText());
		} else if (((Button) v).getId() == id_restart) {
			// 빈 버튼 재배치
			delRandomButton();
			// New dummies are placed, then the current mode's labels are rebuilt around them;
			// changeButtonText resets text, background, visibility and enabled state for each slot
			// it labels, including one that held an old dummy.
			putRandomButton();
			changeButtonText(key_mode);
		} else if (((Button) v).getId() == id_qwert) {
			// Toggles between the symbol layout and the base letter layout; leaving the symbol
			// layout always returns to lowercase letters.
			if (key_mode == ENG_MODE || key_mode == ENG_MODE2) {
				key_mode = ETC_MODE;
			} else if (key_mode == ETC_MODE) {
				// keyMap is cleared here because changeButtonText(ENG_MODE) refills it with the
				// new slot-to-label pairs.
				key_mode = ENG_MODE;
				keyMap.clear();
			}
			changeButtonText(key_mode);
			
			// Since this switch never lands in ENG_MODE2, the shift key is reset to the same
			// unshifted image that the shift-off branch uses.
			int keyBg = getResources().getIdentifier(packName+const_.S3(8625), const_.S3(8626), null);
			Button tempKey = (Button) findViewById(getResources().getIdentifier(packName+const_.S3(8619), null, null));
			tempKey.setBackgroundResource(keyBg);
		} else if (((Button) v).getId() == id_space) {
			// 스페이스바
			String space_chr = " ";
			// At the limit the tap is ignored: with max 32 and 32 entries, nothing is appended.
			if (keyDataManager.getInputCount() < max_char_length) {
				try {
					// String.getBytes() uses the platform default charset.
					keyDataManager.appendKeyData(space_chr.getBytes());
					txv_char_count.setText(keyDataManager.getInputCount()+const_.S3(8628));
					cert_passwd.setText(keyDataManager.getInputText());
				} catch (KeyDataException e) {
					super.onBackPressed();
					finish();
				}
			}
			return;
		} else {
			// Any other button is a character key, and its hidden text is appended up to the same
			// limit.
			if (keyDataManager.getInputCount() < max_char_length) {
				try {
					keyDataManager.appendKeyData(((Button) v).getText().toString().getBytes());
					txv_char_count.setText(keyDataManager.getInputCount()+const_.S3(8628));
					cert_passwd.setText(keyDataManager.getInputText());
				} catch (KeyDataException e) {
					super.onBackPressed();
					finish();
				}
			}
		}
	}
	
	/**
	 * Order matters: packName before any lookup, and requestWindowFeature before setContentView,
	 * as Android requires. Views are then found and styled, and the keypad is built before the
	 * KeyDataManager is obtained; that is fine because touch and click events arrive only after
	 * onCreate returns.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.packName = getPackageName();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		// The window under the keypad is dimmed to 45 percent.
		params.dimAmount = (float) 0.45;
		getWindow().setAttributes(params);
		
		int contentLayout = getResources().getIdentifier(packName+const_.S3(8630), null, null);
		setContentView(contentLayout);
		
		setActivityBackground();
		setTopTitle();
		setSubTitle();
		setButtonFinish();
		
		// 최대 입력 글자수
		max_char_length = getIntent().getIntExtra(const_.S3(8631), 32);
		// A missing extra gives 32, and 0 or a negative value is also replaced with 32.
		if( max_char_length <= 0 ) {
			max_char_length = 32;
		}
		
		// 입력된 비밀번호 표시 여부
		isViewChar = getIntent().getBooleanExtra(const_.S3(8632), false);
		int inputPasswdID = getResources().getIdentifier(packName+const_.S3(8633), null, null);
		cert_passwd = (EditText) findViewById(getResources().getIdentifier(packName+const_.S3(8633), null, null));
		// TYPE_NULL keeps the system soft keyboard from opening, so input comes only from this
		// keypad.
		cert_passwd.setInputType(InputType.TYPE_NULL);
		// Unless the caller asks for visible text, the field masks each character; otherwise
		// HideReturnsTransformationMethod shows the text as is.
		if (!isViewChar) {
			PasswordTransformationMethod m = new PasswordTransformationMethod();
			cert_passwd.setTransformationMethod(m);
		} else {
			HideReturnsTransformationMethod p = new HideReturnsTransformationMethod();
			cert_passwd.setTransformationMethod(p);
		}
		// Tapping the field only records the caret; it does not change the text.
		cert_passwd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == inputPasswdID) {
					cursor_position = cert_passwd.getSelectionEnd();	// 커서 위치
				}
			}
		});
		
		getIntent().getBooleanExtra(const_.S3(8634), false);
		
		// 입력문자수 표시
		int d_id = getResources().getIdentifier(packName+const_.S3(8635), null, null);
		txv_char_count = (TextView) findViewById(d_id);
		int len = cert_passwd.getText().length();
		// The field is still empty at this point, so the counter starts at 0 plus the suffix.
		txv_char_count.setText(String.valueOf(len)+const_.S3(8636));
		
		// Must run after cert_passwd and txv_char_count are found, because key handling updates
		// both.
		initButtons();
		
		// backspace button
		bskey = (Button) findViewById(getResources().getIdentifier(packName+const_.S3(8637), null, null));
		// Holding backspace starts a thread that, after 300 ms, deletes one character every 50 ms
		// until release. Like a tap on the key, deleteChar removes it from the manager.
		bskey.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					btnThread = new ButtonDownThread(handler);
					btnThread.setState(ButtonDownThread.STATE_RUNNING);
					btnThread.start();
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					// On release the thread leaves its loop at the next state check; a release
					// within the 300 ms wait sends no messages at all.
					btnThread.setState(ButtonDownThread.STATE_DONE);
					btnThread = null;
				}
				return false;
			}
		});
		
		// Exceptions from initialize or setSymmetricKey are only printed, and the keypad stays
		// open; the symmetric key is applied only when the caller supplied one.
		keyDataManager = KeyDataManager.getInstance(getApplicationContext());
		try {
			keyDataManager.initialize();
			byte[] sharedKey = getIntent().getByteArrayExtra("symmetricKey");
			if (sharedKey != null) {
				keyDataManager.setSymmetricKey(sharedKey);
			}
		} catch (KeyDataException e1) {
			e1.printStackTrace();
		}
		securityMode = getIntent().getIntExtra(const_.S3(8638), 0);
	}
	
	/**
	 * Posts one empty message to the handler about every 50 ms after a 300 ms delay, for as long
	 * as its state stays STATE_RUNNING. The UI thread turns each message into one deleteChar call.
	 */
	public class ButtonDownThread extends Thread {
		static final int STATE_DONE = 0;
		static final int STATE_RUNNING = 1;
		
		Handler mHandler;
		int mState;
		
		ButtonDownThread(Handler h) {
			mHandler = h;
		}
		
		public void run() {
			try {
				// The delay separates a held key from a tap: a release within 300 ms sets
				// STATE_DONE before the loop is first checked.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				stop();
			}
			while(mState == STATE_RUNNING) {
				Message msg = mHandler.obtainMessage();
				mHandler.sendMessage(msg);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					stop();
				}
			}
		}
		
		/**
		 * Called from the UI thread's touch listener while run reads mState on this thread.
		 */
		public void setState(int state) {
			mState = state;
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// System.gc only asks the runtime for a collection; it does not force one.
		System.gc();
	}
	
	private void setActivityBackground() {
		// 전체 화면 백그라운드(background) 설정
		int layoutId = getIntent().getIntExtra(const_.S3(8587), -1);
		// -1 means the caller passed no background; otherwise the extra is used directly as a
		// drawable resource id.
		if (layoutId != -1) {
			LinearLayout mLayout = (LinearLayout) findViewById(getResources().getIdentifier(packName+const_.S3(8588), null, null));
			mLayout.setBackgroundResource(layoutId);
		}
	}
	
	private void setTopTitle() {
		// 상단 배경(background) 설정
		int layoutId = getIntent().getIntExtra(const_.S3(8594), -1);
		if (layoutId != -1) {
			LinearLayout mTop = (LinearLayout) findViewById(getResources().getIdentifier(packName+const_.S3(8595), null, null));
			mTop.setBackgroundResource(layoutId);
		}
		
		// 상단 타이틀(title) 수정
		String title = getIntent().getStringExtra(const_.S3(8596));
		// The title text is replaced only when the extra is present, and the top background only
		// when its id extra is not -1.
		if (title != null) {
			TextView mTitle = (TextView) findViewById(getResources().getIdentifier(packName+const_.S3(8597), null, null));
			mTitle.setText(title);
		}
	}
	
	private void setSubTitle() {
		// 서브타이틀(subtitle) 수정
		String subTitle = getIntent().getStringExtra(const_.S3(8592));
		// A missing subtitle extra leaves the layout's own text in place.
		if (subTitle != null) {
			TextView mSubTitle = (TextView) findViewById(getResources().getIdentifier(packName+const_.S3(8593), null, null));
			mSubTitle.setText(subTitle);
		}
	}
	
	private void setButtonFinish() {
		// 버튼 이미지(Finish) 설정
		int buttonId = getIntent().getIntExtra(const_.S3(8589), -1);
		int mButton = getResources().getIdentifier(packName+const_.S3(8590), null, null);
		// Background and text of the finish button are set independently, each only when its extra
		// was supplied.
		if (buttonId != -1) {
			((Button) findViewById(mButton)).setBackgroundResource(buttonId);
		}
		
		// 버튼 문자열(Finish) 설정
		String buttonString = getIntent().getStringExtra(const_.S3(8591));
		if (buttonString != null) {
			((Button) findViewById(mButton)).setText(buttonString);
		}
	}
	
	// isTablet(context); 테블릿확인(true)
	public boolean isTablet(Context cont) {
        // The size bits are ANDed with XLARGE (4): large (3, binary 0011) shares no bit with 4 and
        // gives false, while xlarge (4) gives true.
        return (cont.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE ;
    }
	
	/** 삭제된 랜덤버튼을 처리 */
	private void delRandomButton() {
		// Drops each dummy's drawing cache and reference; the buttons stay disabled until
		// changeButtonText labels their slots again.
		if (r_btn != null) {
			r_btn.destroyDrawingCache();
			r_btn = null;
		}
		if (r_char_btn1 != null) {
			r_char_btn1.destroyDrawingCache();
			r_char_btn1 = null;
		}
		if (r_char_btn2 != null) {
			r_char_btn2.destroyDrawingCache();
			r_char_btn2 = null;
		}
		if (r_char_btn2_1 != null) {
			r_char_btn2_1.destroyDrawingCache();
			r_char_btn2_1 = null;
		}
		if (r_char_btn3 != null) {
			r_char_btn3.destroyDrawingCache();
			r_char_btn3 = null;
		}
	}
	
	/**
	 * Relabels keys for shift. It rewrites the top row, and the middle and bottom rows only while
	 * key_mode is a letter mode.
	 */
	private void toUpperLower_char(int mode) {
		int button_num = 0;
		int center_index = 0;
		int last_index = 0;
		int first_row = 0;
		int middle_row = 0;
		
		int max_col = 10;
		
		// Ten passes relabel the top row for the new letter case, skipping r_char_btn1's slot
		// once. Text colour, visibility and enabled state set earlier by changeButtonText are left
		// as they are.
		for (int i = 0; i < max_col; i++) {
			int d_id1, d_id2;
			
			d_id1 = getResources().getIdentifier(packName+const_.S3(8598)+button_num, null, null);
			Button keyBtn = (Button) findViewById(d_id1);
			// Slots under this prefix are compared against r_char_btn1 and stepped over once, the
			// same way changeButtonText steps over a single dummy.
			if (keyBtn == r_char_btn1) {
				button_num++;
				d_id1 = getResources().getIdentifier(packName+const_.S3(8598)+button_num, null, null);
				keyBtn = (Button) findViewById(d_id1);
			}
			first_row = getResources().getIdentifier(packName+const_.S3(8599)+mode+const_.S3(8600)+i, const_.S3(8601), null);
			if (first_row > 0) {
				keyBtn.setText(first_row);
				if (mode == ENG_MODE) {
					keyBtn.setContentDescription(const_.S3(8605)+getString(first_row));
				} else if (mode == ETC_MODE) {
					keyBtn.setContentDescription(getString(getResources().getIdentifier(packName+const_.S3(8599)+mode+const_.S3(8604)+i, const_.S3(8601), null)));
				} else if (mode == ENG_MODE2) {
					keyBtn.setContentDescription(const_.S3(8602)+getString(first_row));
				}
				
				final int b_btnRes = getResources().getIdentifier(packName+const_.S3(8606)+mode+const_.S3(8600)+i, const_.S3(8603), null);
				keyBtn.setBackgroundResource(b_btnRes);
				keyBtn.setOnClickListener(this);
				keyBtn.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN) {
							Drawable d = getResources().getDrawable(b_btnRes);
							d.setAlpha(80);
							((Button) v).setBackgroundDrawable(d);
						}
						if(event.getAction() == MotionEvent.ACTION_UP) {
							((Button) v).setBackgroundResource(b_btnRes);
						}
						return false;
					}
				});
			}
			
			button_num++;
			// Its one caller, the shift branch of onClick, assigns key_mode to a letter mode
			// before the call, so these rows are rewritten on every shift.
			if (key_mode == ENG_MODE || key_mode == ENG_MODE2) {
				d_id1 = getResources().getIdentifier(packName+const_.S3(8607)+center_index, null, null);
				d_id2 = getResources().getIdentifier(packName+const_.S3(8608)+last_index, null, null);
				keyBtn = (Button) findViewById(d_id1);
				// The middle row holds two dummies, which may sit in adjacent slots.
				for (int skip = 0; skip < 2 && (keyBtn == r_char_btn2 || keyBtn == r_char_btn2_1); skip++) {
					center_index++;
					d_id1 = getResources().getIdentifier(packName+const_.S3(8609)+const_.S3(8610)+center_index, null, null);
					keyBtn = (Button) findViewById(d_id1);
				}
				first_row = getResources().getIdentifier(packName+const_.S3(8611)+mode+const_.S3(8600)+i, const_.S3(8601), null);
				if (first_row > 0) {
					keyBtn.setText(first_row);
					keyBtn.setText(first_row);
					if (mode == ENG_MODE) {
						keyBtn.setContentDescription(const_.S3(8605)+getString(first_row));
					} else if (mode == ETC_MODE) {
						keyBtn.setContentDescription(getString(getResources().getIdentifier(packName+const_.S3(8611)+mode+const_.S3(8604)+i, const_.S3(8601), null)));
					} else if (mode == ENG_MODE2) {
						keyBtn.setContentDescription(const_.S3(8602)+getString(first_row));
					}
					final int b_btnRes = getResources().getIdentifier(packName+const_.S3(8612)+mode+const_.S3(8600)+i, const_.S3(8603), null);
					keyBtn.setBackgroundResource(b_btnRes);
					keyBtn.setOnClickListener(this);
					keyBtn.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == MotionEvent.ACTION_DOWN) {
								Drawable d = getResources().getDrawable(b_btnRes);
								d.setAlpha(80);
								((Button) v).setBackgroundDrawable(d);
							}
							if(event.getAction() == MotionEvent.ACTION_UP) {
								((Button) v).setBackgroundResource(b_btnRes);
							}
							return false;
						}
					});
				}
				
				// The middle-row counter advances even when no label resource exists for this
				// column, keeping the slots aligned with later columns.
				center_index++;
				keyBtn = (Button) findViewById(d_id2);
				// The last row's single dummy is skipped once, as in changeButtonText.
				if (keyBtn == r_char_btn3) {
					last_index++;
					d_id2 = getResources().getIdentifier(packName+const_.S3(8609)+const_.S3(8613)+last_index, null, null);
					keyBtn = (Button) findViewById(d_id2);
				}
				
				middle_row = getResources().getIdentifier(packName+const_.S3(8614)+mode+const_.S3(8600)+i, const_.S3(8601), null);
				if (middle_row > 0) {
					keyBtn.setText(middle_row);
					if (mode == ENG_MODE) {
						keyBtn.setContentDescription(const_.S3(8605)+getString(middle_row));
					} else if (mode == ETC_MODE) {
						keyBtn.setContentDescription(getString(getResources().getIdentifier(packName+const_.S3(8614)+mode+const_.S3(8604)+i, const_.S3(8601), null)));
					} else if (mode == ENG_MODE2) {
						keyBtn.setContentDescription(const_.S3(8602)+getString(middle_row));
					}
					final int b_btnRes = getResources().getIdentifier(packName+const_.S3(8615)+mode+const_.S3(8600)+i, const_.S3(8603), null);
					keyBtn.setBackgroundResource(b_btnRes);
					keyBtn.setOnClickListener(this);
					keyBtn.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == MotionEvent.ACTION_DOWN) {
								Drawable d = getResources().getDrawable(b_btnRes);
								d.setAlpha(80);
								((Button) v).setBackgroundDrawable(d);
							}
							if(event.getAction() == MotionEvent.ACTION_UP) {
								((Button) v).setBackgroundResource(b_btnRes);
							}
							return false;
						}
					});
				}
				
				last_index++;
			}
		}
	}
}
