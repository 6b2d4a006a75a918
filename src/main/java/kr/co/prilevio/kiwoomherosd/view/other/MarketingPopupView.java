/*
 * Builds one popup card: a background frame holding a WebView that loads the popup page, a
 * transparent button over that page, and a close button at the top-right corner. Both buttons
 * report this view's index to the listeners given at construction. JavaScript alert and confirm
 * calls from the page appear as non-cancelable dialogs on the main activity.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;

import unnamed.JongmokUtil;
import unnamed.DisplayScale;

public class MarketingPopupView extends FrameLayout
{
	public interface OnCloseButtonClickListener
	{
		void onCloseButtonClick(int nIndex);
	}
	
	public interface OnLinkButtonClickListener
	{
		void onLinkButtonClick(int nIndex);
	}
	
	/**
	 * Position of this popup's entry in the owner's list; both buttons pass it back unchanged.
	 */
	public int								 m_nIndex;
	public OnCloseButtonClickListener 		 m_closeButtonClickListener;
	public OnLinkButtonClickListener 		 m_linkButtonClickListener;
	
	public MarketingPopupView(Context context, int nIndex, OnCloseButtonClickListener l, OnLinkButtonClickListener link, int nWidth, int nHeight, String strURL)
	{
		super(context);
		m_nIndex = nIndex;
		m_closeButtonClickListener = l;
		m_linkButtonClickListener = link;
		init(context, nWidth, nHeight, strURL);
	}

	/**
	 * nWidth and nHeight are design units that DisplayScale converts to pixels. The card is 5
	 * units larger in each direction to leave room for the close button, which sticks out past the
	 * frame's top and right edges.
	 */
	private void init(Context context, int nWidth, int nHeight, String strURL)
	{
		int width   = DisplayScale.scaleXPixel(nWidth);
		int width_5 = DisplayScale.scaleXPixel(5);
		int height  = DisplayScale.scaleYPixel(nHeight);
		int height_5= DisplayScale.scaleYPixel(5);
		
		LayoutParams params = new LayoutParams(width + width_5, height + height_5);
		params.gravity = Gravity.CENTER;
		
		this.setLayoutParams(params);
		
		FrameLayout FMLayout = new FrameLayout(context);
		this.addView(FMLayout);
		// The inner frame starts 5 units down, which leaves the top strip for the close button.
		JongmokUtil.setViewBounds(FMLayout, 0, 5, nWidth, nHeight);
		FMLayout.setBackgroundResource(R.drawable.marketing_popup_bg);
		
		WebView webView = new WebView(context);
		FMLayout.addView(webView);
		
		webView.getSettings().setSaveFormData(false);
		// With JavaScript on, the page's alert and confirm calls are routed to the chrome client
		// below.
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
			{
				new AlertDialog.Builder(App.getInstance().getMainActivity())
					.setTitle("알림")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							result.confirm();
						}
					}
					)
					.setCancelable(false)
					.create()
					.show();

				return true;
			}
			
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
			{
				new AlertDialog.Builder(App.getInstance().getMainActivity())
						.setTitle("알림")
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int which)
									{
										result.confirm();
									}
								}
						)
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int which)
									{
										result.cancel();
									}
								}
						)
						.setCancelable(false)
						.create()
						.show();

				return true;
			}

		});
		
		// Added after the frame, so it sits on top of the web page at the same 5-unit offset; taps
		// on the page go to the link listener.
		SUIButton webView_btn = new SUIButton(context);
		this.addView(webView_btn);
		LayoutParams webView_btn_param = (LayoutParams)webView_btn.getLayoutParams();
		webView_btn_param.leftMargin = DisplayScale.scaleXPixel(0);
		webView_btn_param.topMargin = DisplayScale.scaleYPixel(5);	// 팝업 이미지 상단 여백
		// Non-positive sizes pass through unscaled, so special values such as MATCH_PARENT (-1)
		// keep their meaning.
		webView_btn_param.width = nWidth > 0 ? DisplayScale.scaleXPixel(nWidth) : nWidth;
		webView_btn_param.height = nHeight > 0 ? DisplayScale.scaleYPixel(nHeight) : nHeight;
		webView_btn.setLayoutParams(webView_btn_param);
		webView_btn.setBackgroundColor(Color.argb(0, 0, 0, 0));
		webView_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (m_linkButtonClickListener != null)
					m_linkButtonClickListener.onLinkButtonClick(m_nIndex);
			}
		});
		
		SUIButton close_btn = new SUIButton(context);
		this.addView(close_btn);
		// With nWidth 300, x is 274 and the width is 31, so the button ends at 305, the card's
		// right edge, and starts 5 units above the frame.
		JongmokUtil.setViewBounds(close_btn, nWidth+5-31, 0, 31, 30);
		close_btn.setBackgroundResource(R.drawable.marketing_btn_close);
		close_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (m_closeButtonClickListener != null)
					m_closeButtonClickListener.onCloseButtonClick(m_nIndex);
			}
		});
		
		// 웹뷰에 로드 하자
		webView.loadUrl(strURL);
	}
}
