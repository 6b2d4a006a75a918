/*
 * Builds a message dialog with a title, a message and either an OK button or OK and Cancel
 * buttons, each wired to the caller's click listener. Both constructors attach a key listener that
 * consumes the back key, so back does not cancel the dialog.
 */
package kr.co.braterex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 메시지 표시용 다이얼로그<BR><BR>
 * 
 */
public class MessageDlg extends AbsDlg {

	/** 확인 버튼 전용 생성자 */
	public MessageDlg(Context context, String title, String message, DialogInterface.OnClickListener positiveListener) {
		super(context);

		setTitle(title);
		setMessage(message);
		setPositiveButton("확인", positiveListener);
		// Field initializers run right after super(), so onKeyListener is already set here even
		// though it is declared below.
		setOnKeyListener(onKeyListener);
	}

	/** 확인/취소 버튼 겸용 생성자 */
	public MessageDlg(Context context, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		super(context);

		setTitle(title);
		setMessage(message);
		setPositiveButton("확인", positiveListener);
		setNegativeButton("취소", negativeListener);
		setOnKeyListener(onKeyListener);
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// do something on back.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}

			return false;
		};
	};

}
