/*
 * Base for AlertDialog builders that adds a setIcon taking a DialogIcons value, converted through
 * DialogIcons.valueOf.
 */
package kr.co.braterex.dialog;

import android.app.AlertDialog;
import android.content.Context;

public abstract class AbsDlg extends AlertDialog.Builder {

	protected AbsDlg(Context context) {
		super(context);
	}

	public void setIcon(DialogIcons icons) {
		setIcon(DialogIcons.valueOf(icons));
	}

}
