package privovik.lui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Modal cover with a spinner over the screen while requests run. Shows nest: the cover stays
 * until every show has been matched by a hide, or until it is cleared.
 */
public class LLUIWaitCover extends Dialog {
	public int showCount;

	public LLUIWaitCover(Context context) {
		super(context);
		setCancelable(false);
		setContentView(new ProgressBar(context));
		if (getWindow() != null)
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void showWaitCover() {
		// Post-increment: only the first of nested shows opens the dialog.
		if (showCount++ == 0)
			show();
	}

	public void hideWaitCover() {
		// Extra hides are ignored, so the count never goes below zero.
		if (showCount > 0 && --showCount == 0)
			dismiss();
	}

	public void clearWaitCover() {
		showCount = 0;
		dismiss();
	}
}
