/*
 * Shares one visible progress dialog among overlapping tasks through a static show count. Each
 * show adds one and only the first actually displays; each dismiss removes one and the dialog
 * closes once the count reaches zero. The count and instance are static, shared by every object of
 * this class.
 */
package kr.co.braterex.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 프로그래스 다이얼로그를 Singleton 으로 이용한다.<BR><BR>
 * 
 */
public class SingletonProgressDlg extends ProgressDlg {

	private static SingletonProgressDlg instance = null;

	private static int instanceCount = 0;

	public SingletonProgressDlg(Context context, String title, String message, int style, int max, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		super(context, title, message, style, max, positiveListener, negativeListener);
	}

	public SingletonProgressDlg(Context context, String title, String message, int style, int max, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText,
			DialogInterface.OnClickListener negativeListener) {
		super(context, title, message, style, max, positiveText, positiveListener, negativeText, negativeListener);
	}

	public static void forceDismiss() {
		if (instance != null) {
			try {
				// 카운트를 비워서 dismiss() 가 실제로 닫도록 한다.
				instanceCount = 0;
				instance.dismiss();
				instance = null;
			}
			catch (Exception e) {
			}
		}

		instanceCount = 0;
	}

	@Override
	public void dismiss() {
		// Example: two shows leave the count at 2; the first dismiss drops it to 1 and keeps the
		// dialog, the second reaches 0 and closes it.
		if (--instanceCount <= 0) {
			try {
				super.dismiss();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			instanceCount = 0;
			instance = null;
		}
	}

	@Override
	public void show() {
		if (instanceCount == 0) {
			try {
				super.show();

				instance = this;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		instanceCount++;
	}

}
