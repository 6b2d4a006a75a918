package com.quarira.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The secure keypad screen that the app starts for a result: a TransKeyCtrl over its own input
 * row and keypad container, configured by the starting intent. Done returns RESULT_OK and cancel
 * RESULT_CANCELED, each with the extras TransKeyCtrl puts in (the encrypted input, its key and
 * its length).
 */
public class TransKeyActivity extends Activity implements ITransKeyActionListener {
	private TransKeyCtrl transKeyCtrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout screen = new FrameLayout(this);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		LinearLayout inputRow = new LinearLayout(this);
		EditText inputText = new EditText(this);
		// Not focusable, so the field does not call up the system keyboard; text arrives only
		// through the keypad.
		inputText.setFocusable(false);
		HorizontalScrollView inputScroll = new HorizontalScrollView(this);
		LinearLayout inputKeys = new LinearLayout(this);
		inputScroll.addView(inputKeys);
		ImageButton clearAll = new ImageButton(this);
		// Zero widths with weights 1 and 2 give the text field a third of the row and the key
		// strip two thirds. The clear button keeps its own size.
		inputRow.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		inputRow.addView(inputScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
		inputRow.addView(clearAll);
		FrameLayout keypad = new FrameLayout(this);
		column.addView(inputRow);
		column.addView(keypad);
		RelativeLayout zoom = new RelativeLayout(this);
		screen.addView(column);
		// Added last so the zoom popup layer draws above the keypad.
		screen.addView(zoom);
		setContentView(screen);

		Intent intent = getIntent();
		try {
			transKeyCtrl = new TransKeyCtrl(this);
		} catch (Exception e) {
			// A controller that fails to set up ends the activity with an unchecked exception, and
			// no keypad is shown.
			throw new IllegalStateException(e);
		}
		transKeyCtrl.init(intent, keypad, inputText, inputScroll, inputKeys, clearAll, zoom);
		transKeyCtrl.setTransKeyListener(this);
		// Without a keypad-type extra, the lowercase QWERTY keypad is shown.
		transKeyCtrl.showKeypad(intent.getIntExtra(KeypadView.mTK_PARAM_KEYPAD_TYPE, KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER));
	}

	@Override
	public void done(Intent result) {
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void cancel(Intent result) {
		// The caller still gets the extras, though the result is RESULT_CANCELED.
		setResult(RESULT_CANCELED, result);
		finish();
	}
}
