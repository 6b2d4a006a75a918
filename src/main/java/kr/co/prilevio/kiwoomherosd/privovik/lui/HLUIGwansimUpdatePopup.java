/*
 * Builds a modal wait popup: the constructor inflates the layout into this view, and initControls
 * wraps it in an SUIPopup, sizes the outer area, the wait cover and the message label with
 * DisplayScale, and sets the label's text, color and font. Callers then control visibility only
 * through onShow, passing true to show the popup and false to close it.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import unnamed.ColorPalette;
import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.StringDecoder;

public class HLUIGwansimUpdatePopup extends RelativeLayout {
	public Context mContext;

	public SUIPopup mPopupWindow;

	public LinearLayout mPopupAllArea;
	public LinearLayout mWaitCoverArea;
	public SUILabel mPopupText;

	public ProgressBar mProgressbar;

	public HLUIGwansimUpdatePopup(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decodeTwoKeys(1064038690, 257977985, new byte[] {}));
		inflater.inflate(R.layout.c_popup_gwansim_update, this);

		mContext = context;

		// Must run after mContext is assigned, because initControls builds the SUIPopup from it.
		initControls();
	}

	private void initControls() {
		mPopupWindow = new SUIPopup(mContext);
		mPopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
		// With auto-close off, the popup stays up until onShow(false) closes it.
		mPopupWindow.setAutoClose(false);
		
		mPopupAllArea = (LinearLayout)findViewById(R.id.popup_gwansim_update_layout);
		LinearLayout.LayoutParams tParam = (LinearLayout.LayoutParams)mPopupAllArea.getLayoutParams();
		tParam.height = DisplayScale.scaleYPixel(200);
		// Width also uses scaleYPixel, so both sides scale by the same vertical factor and keep
		// the 300:200 ratio.
		tParam.width = DisplayScale.scaleYPixel(300);
		mPopupAllArea.setLayoutParams(tParam);
		
		mWaitCoverArea = (LinearLayout)findViewById(R.id.popup_gwansim_update_waitcover_layout);
		ViewGroup.LayoutParams tParam2 = mWaitCoverArea.getLayoutParams();
		tParam2.height = DisplayScale.scaleYPixel(140);
		mWaitCoverArea.setLayoutParams(tParam2);
		
		mPopupText = (SUILabel)findViewById(R.id.popup_gwansim_update_content);
		mPopupText.setText(StringDecoder.decodeThreeKeys(-710316712, -1924549405, 2102116338, new byte[] {}));
		mPopupText.setTextColor(ColorPalette.white);
		mPopupText.setFont(FontFactory.createFont(17f));
		ViewGroup.LayoutParams tParam3 = mPopupText.getLayoutParams();
		tParam3.height = DisplayScale.scaleYPixel(60);
		mPopupText.setLayoutParams(tParam3);
		
		// Hands this inflated view to the popup as its content; show and close in onShow act on
		// that popup.
		mPopupWindow.setView(this);
	}

	public void onShow(boolean _on) {
		if (_on) {
			mPopupWindow.show();
		}
		else {
			mPopupWindow.close();
		}
	}
}
