/*
 * Package-private ProgressDialog base that adds a setIcon taking a DialogIcons value, converted
 * through DialogIcons.valueOf.
 */
package kr.co.braterex.dialog;

import android.app.ProgressDialog;
import android.content.Context;

class AbstractProgressDlg extends ProgressDialog {

	protected AbstractProgressDlg(Context context) {
		super(context);
	}

	public void setIcon(DialogIcons icons) {
		setIcon(DialogIcons.valueOf(icons));
	}

}
