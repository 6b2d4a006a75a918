/*
 * Shows a drop-down of four line-width choices inside a popup window and reports the chosen one to
 * a listener. The caller first hands over the target layout with setPopupValue, which also resizes
 * the list area. It then calls onShow to place the arrowed list beside that target and open the
 * popup. A click on a width row reports that row's index. Any click, including one on the
 * background, closes the popup and clears mIsOpened; dismiss checks that flag, so it only closes a
 * popup that is open.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIPopup;

import unnamed.DisplayScale;

public class JonghapChartSetting_PopupView_LineSettingWidth extends RelativeLayout implements View.OnClickListener{
	/**
	 * These indexes are passed as the position argument of onClickPopupBtn, in the same order as
	 * the four width rows.
	 */
	public static final int LINE_WIDTH_01      = 0;
	public static final int LINE_WIDTH_02      = 1;
	public static final int LINE_WIDTH_03      = 2;
	public static final int LINE_WIDTH_04      = 3;

	public SUIPopup mPopupWindow;
	public View mWidthViewBG;
	public LinearLayout mPopup;
	public LinearLayout mLineWidth01, mLineWidth02, mLineWidth03, mLineWidth04;
	public LinearLayout WidthLayout;
	public Boolean mIsOpened = false;
	public OnLineSettingWidth mListener;


	public interface OnLineSettingWidth {
		void onClickPopupBtn(LinearLayout textView, int position, int button);
	}

	public JonghapChartSetting_PopupView_LineSettingWidth(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.v_chart_jonghapchart_setting_linewidth, this);
		initControls();
		mPopupWindow = new SUIPopup(getContext());
	}

	public JonghapChartSetting_PopupView_LineSettingWidth(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.v_chart_jonghapchart_setting_linewidth, this);

		initControls();
		mPopupWindow = new SUIPopup(getContext());
	}

	private void initControls() {
		mWidthViewBG = findViewById(R.id.popup_fxchart_linesetting_widthlist_bg);
		// The background view also ends up in onClick, but it matches no width row, so it only
		// closes the popup without calling the listener.
		mWidthViewBG.setOnClickListener(this);

		mPopup = (LinearLayout) findViewById(R.id.popup_fxchart_linesetting_width_area);
		mLineWidth01 = (LinearLayout) findViewById(R.id.fxchart_linewidth_01);
		mLineWidth01.setOnClickListener(this);
		mLineWidth02 = (LinearLayout) findViewById(R.id.fxchart_linewidth_02);
		mLineWidth02.setOnClickListener(this);
		mLineWidth03 = (LinearLayout) findViewById(R.id.fxchart_linewidth_03);
		mLineWidth03.setOnClickListener(this);
		mLineWidth04 = (LinearLayout) findViewById(R.id.fxchart_linewidth_04);
		mLineWidth04.setOnClickListener(this);
	}

	public void dismiss() {
		if (mIsOpened) {
			mIsOpened = false;
			mPopupWindow.close();
		}
	}

	@Override
	public void onClick(View v) {
		// mListener must be set through setOnLineSettingWidth before a row is clicked. WidthLayout
		// is whatever setPopupValue last stored, and the third argument is always 0.
		if (v.equals(mLineWidth01)) {
			mListener.onClickPopupBtn(WidthLayout, LINE_WIDTH_01, 0);
		} else if (v.equals(mLineWidth02)) {
			mListener.onClickPopupBtn(WidthLayout, LINE_WIDTH_02, 0);
		} else if (v.equals(mLineWidth03)) {
			mListener.onClickPopupBtn(WidthLayout, LINE_WIDTH_03, 0);
		} else if (v.equals(mLineWidth04)) {
			mListener.onClickPopupBtn(WidthLayout, LINE_WIDTH_04, 0);
		}

		mIsOpened = false;
		mPopupWindow.close();
	}

	public void onShow(int _posy1, int _posy2, int textview_width, int textview_height, int popup_type) {
		mIsOpened = true;
		// 위, 아래 화살표 배경 결정.
		if (popup_type < 3)
			mPopup.setBackgroundResource(R.drawable.c_combo_top);
		else
			mPopup.setBackgroundResource(R.drawable.c_combo_bottom);

		// 화살표 위치 결정.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mPopup.getLayoutParams();
		// The left offset is the target's x position plus its width plus a scaled 6, so the list
		// sits just right of the target. topMargin puts it directly below the target's bottom
		// edge. These margins are written onto the params set by setPopupValue, so that call must
		// come first.
		lp.leftMargin = _posy2 + textview_width + DisplayScale.scaleYPixel( 6 );
		lp.rightMargin = DisplayScale.scaleYPixel(9);
		lp.topMargin = _posy1 +  textview_height;
		mPopup.setLayoutParams(lp);

		// The popup hosts this whole view on a fully transparent background (alpha 0), so only the
		// list area is drawn.
		mPopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
		mPopupWindow.setView(this);
		mPopupWindow.setBackgroundColor(Color.argb(0, 0, 0, 0));
		mPopupWindow.show();
	}

	public void setOnLineSettingWidth( OnLineSettingWidth _listener )
	{
		mListener = _listener;
	}

	public void setPopupValue(LinearLayout _layout)
	{
		WidthLayout = _layout;
		// Replaces mPopup's params with fresh ones that have the target's current width and a
		// scaled height of 200, which drops any earlier margins until onShow sets them. If the
		// target has not been laid out yet, getWidth returns 0.
		mPopup.setLayoutParams(new RelativeLayout.LayoutParams(_layout.getWidth(), DisplayScale.scaleYPixel(200)));
	}

}
