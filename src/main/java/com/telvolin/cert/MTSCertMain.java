/*
 * Builds a certificate screen with a title bar, a copy button and a manager button, and uses
 * App.certTitleMode to choose the layout, title visibility and bottom padding. Button clicks are
 * dispatched by an id read through reflection and lead to navigation methods on the main start
 * activity. The back button and the key path clear certTitleMode when certTitleModeTemporary is
 * set, so a temporary title mode lasts one visit. Each reflective call sits in a try block whose
 * Throwable goes to rethrow. onResume relies on mgrButton, which initViews assigns during
 * onCreate.
 */
package com.telvolin.cert;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;

import unnamed.StringDecoder;
import unnamed.FontFactory;
import unnamed.DisplayScale;

public class MTSCertMain extends Activity implements View.OnClickListener
{
	public SUIButton copyButton;
	public SUIButton mgrButton;
	public SUIButton titleBackButton;
	public LinearLayout titleLayout;

	// View methods are looked up reflectively by their encoded names
	private void initViews()
	{
		try
		{
			// The same flag later picks title visibility and bottom padding, so the layout choice
			// and those settings stay consistent.
			this.setContentView(App.certTitleMode ? R.layout.v_cert_main : R.layout.v_cert_main_s);

			this.titleLayout = (LinearLayout) this.findViewById(R.id.cert_main_title_layout);
			LinearLayout title = this.titleLayout;
			if (App.certTitleMode)
				title.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, -816911343, 1614941895, -1257254925, -1721923242), int.class).invoke(title, View.VISIBLE);
			else
				title.getClass().getMethod(StringDecoder.decodeBytes8(new byte[]{}, -816911343, 1614941895, -1257254925, -1721923242), int.class).invoke(title, View.GONE);
			this.titleBackButton = (SUIButton) this.findViewById(R.id.cert_main_title_back_btn);
			this.titleBackButton.setTextColorID(R.color.white);
			this.titleBackButton.setFont(FontFactory.fontOfSize(12));
			{
				// The returned LayoutParams object is changed in place, so the margins from
				// DisplayScale apply to the button directly.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.titleBackButton.getLayoutParams();
				lp.topMargin = DisplayScale.scaleYPixel(6);
				lp.bottomMargin = DisplayScale.scaleYPixel(6);
				lp.leftMargin = DisplayScale.scaleXPixel(3);
				int pi = DisplayScale.scaleXPixel(6);
				this.titleBackButton.setPadding(0, 0, pi, 0);
			}
			this.titleBackButton.setOnClickListener(this);

			SUILabel textLabel = (SUILabel) this.findViewById(R.id.cert_main_title_text_label);
			textLabel.setText(StringDecoder.decodeBytes1(new byte[]{}, 1912651153, 165413870));
			textLabel.setTextColorID(R.color.white);
			textLabel.setFont(FontFactory.fontOfSize(16));

			{
				View v = this.findViewById(R.id.cert_main_title_marginview);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getClass().getMethod(StringDecoder.decodeBytes4(new byte[]{}, -1712089598, -1516624792, -2139298771)).invoke(v);
				lp.topMargin = DisplayScale.scaleYPixel(6);
				lp.bottomMargin = DisplayScale.scaleYPixel(6);
				lp.rightMargin = DisplayScale.scaleXPixel(5);
			}

			// The main layout's top padding is always pTopCopy. Only the bottom value changes:
			// pTopMgr (55 scaled) in title mode and pTopNone (3 scaled) otherwise.
			int pTopCopy = DisplayScale.scaleYPixel(17);
			int pTopMgr = DisplayScale.scaleYPixel(55);
			int pTopNone = DisplayScale.scaleYPixel(3);
			int pLeftRight = DisplayScale.scaleXPixel(11);
			{

				LinearLayout ln = (LinearLayout) this.findViewById(R.id.cert_main_view_layout);
				if (App.certTitleMode)
					ln.getClass().getMethod(StringDecoder.decodeSplitKeys(1311483687, 1102768801, new byte[]{}, -1719450047, -385999997), int.class, int.class, int.class, int.class).invoke(ln, pLeftRight, pTopCopy, pLeftRight, pTopMgr);
				else
					ln.getClass().getMethod(StringDecoder.decodeSplitKeys(1311483687, 1102768801, new byte[]{}, -1719450047, -385999997), int.class, int.class, int.class, int.class).invoke(ln, pLeftRight, pTopCopy, pLeftRight, pTopNone);
			}
			{
				LinearLayout ln = (LinearLayout) this.findViewById(R.id.cert_main_view_sublayout);
				int pi = DisplayScale.scaleXPixel(24);
				ln.getClass().getMethod(StringDecoder.decodeSplitKeys(1311483687, 1102768801, new byte[]{}, -1719450047, -385999997), int.class, int.class, int.class, int.class).invoke(ln, pi, 0, pi, 0);
			}
			this.copyButton = (SUIButton) this.findViewById(R.id.cert_main_view_copy_btn);
			this.copyButton.setOnClickListener(this);
			this.mgrButton = (SUIButton) this.findViewById(R.id.cert_main_view_mgr_btn);
			this.mgrButton.setOnClickListener(this);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override public void onClick(View v)
	{
		try
		{
			// The Integer from the reflective call is unboxed and compared with the three view
			// ids; any other id falls through with no action.
			int id = (Integer) v.getClass().getMethod(StringDecoder.decodeSplitKeys(-1399366625, 1302905917, new byte[]{}, -144946475, 1768063373)).invoke(v);
			switch (id)
			{
				case R.id.cert_main_title_back_btn:
				{
					// Both flags are reset before the back action runs, so a temporary title mode
					// does not carry into the next screen.
					if (App.certTitleModeTemporary) {
						App.certTitleMode = false;
						App.certTitleModeTemporary = false;
					}
					App.getInstance().getMainStartActivity().runBackkeyAction(0x00);
					break;
				}
				case R.id.cert_main_view_copy_btn:
				{
					// In title mode the target view is only shown; otherwise gotoView receives
					// this activity as its caller.
					if (App.certTitleMode)
						App.getInstance().getMainStartActivity().gotoViewJustShow(StringDecoder.decodeBytes9(-424026543, new byte[]{}, -396859642, 1361817243, -834520902), true);
					else
						App.getInstance().getMainStartActivity().gotoView(StringDecoder.decodeBytes5(1015315241, new byte[]{}, -173067213, 581511680), true, this, false);
					break;
				}
				case R.id.cert_main_view_mgr_btn:
				{
					if (App.certTitleMode)
						App.getInstance().getMainStartActivity().gotoViewJustShow(StringDecoder.decodeBytes7(-487978550, 357759079, 1232751232, new byte[]{}), true);
					else
						App.getInstance().getMainStartActivity().gotoView(StringDecoder.decodeBytes8(new byte[]{}, -132120693, -563770848, 1371693944, -600091869), true, this, false);
					break;
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		this.initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		try
		{
			// The temporary title flags are reset only when the reflected int from the event is 0.
			// The key is always passed on to super.
			if (((Integer) event.getClass().getMethod(StringDecoder.decodeBytes1(new byte[]{}, -419195249, -1447771935)).invoke(event)).intValue() == 0)
			{
				if (App.certTitleModeTemporary) {
					App.certTitleMode = false;
					App.certTitleModeTemporary = false;
				}
			}
			return super.onKeyDown(keyCode, event);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	public void onResume()
	{
		App.getInstance().getMainStartActivity().getViewSharedPreference().getViewSharedPreference(StringDecoder.decodeBytes4(new byte[]{}, -1891897756, -1929975383, 465611188)).putBoolean(StringDecoder.decodeBytes7(185105883, -1490622830, 2091697597, new byte[]{}), false);
		// Re-enables the manager button and restores its background on every resume, before
		// super.onResume runs.
		this.mgrButton.setEnable(true);
		this.mgrButton.setBackgroundResource(R.drawable.v_cert_btn_mgr);
		super.onResume();
	}

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the throwable is thrown unchanged. Callers write
		// throw rethrow(t) so the compiler sees a terminating statement, even though the method
		// never returns.
		throw (T) thrown;
	}
}
