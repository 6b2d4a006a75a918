/*
 * Progress dialog set up in one constructor call: optional title and message, a spinner or
 * horizontal style, and a maximum value, with a second form that also adds two labelled buttons.
 */
package kr.co.braterex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 진행 상태 표시용 다이얼로그<BR><BR>
 * 
 */
public class ProgressDlg extends AbstractProgressDlg {

	/**
	 * Equal to ProgressDialog's own spinner and horizontal style values, so either can be passed
	 * as style.
	 */
	public final static int STYLE_SPINNER = 0;

	public final static int STYLE_HORIZONTAL = 1;

	public ProgressDlg(Context context, String title, String message, int style, int max, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		super(context);

		// A null title or message is skipped, leaving the dialog's default.
		if (title != null) setTitle(title);
		if (message != null) setMessage(message);

		setProgressStyle(style);
		setMax(max);
	}

	public ProgressDlg(Context context, String title, String message, int style, int max, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText,
			DialogInterface.OnClickListener negativeListener) {
		super(context);

		if (title != null) setTitle(title);
		if (message != null) setMessage(message);

		setProgressStyle(style);
		setMax(max);

		// setButton and setButton2 fill the first and second buttons, used here for positive and
		// negative.
		setButton(positiveText, positiveListener);
		setButton2(negativeText, negativeListener);
	}

	private OnKeyListener onKeyListener = new OnKeyListener() {
		
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// do something on back.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}

			return false;
		};
	};

}
