/*
 * Hosts a WebView page with back, forward, refresh and close buttons inside the app's view
 * framework. setupView builds the layout, configures the WebView and its callbacks, and sizes the
 * title bar and buttons to the screen. onViewMove loads the start address taken from the main
 * activity, unless the URL-view flag is set, and asks for that page's history to be cleared once
 * it finishes loading. Page-finish callbacks keep the arrow buttons in step with the history.
 * onPause wipes cookies, cache and history unless the same flag is set. The close button clears
 * that flag before leaving.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;

import rentebex.base.BaseActivity;

import unnamed.DisplayScale;

public class CommonWebview_PopupView extends BaseActivity implements View.OnClickListener {
	
	public SUIButton mBtnBackward;
	public SUIButton mBtnForward;
	public SUIButton mBtnRefresh;
	public SUIButton mBtnClose;
	public WebView mWebView;
	public ProgressDialog progressDialog;
	/**
	 * Set by onViewMove and consumed by the next onPageFinished, so the newly loaded page becomes
	 * the first history entry. It is reset to false there so that later navigations keep their
	 * history.
	 */
	public boolean isClearHistory = false;
	public LinearLayout mLayoutTitle;
	
	private void setDC() {
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		
		super.setupView();

		this.setContentView(R.layout.v_popup_common_webview);
				
		mLayoutTitle = (LinearLayout) findViewById(R.id.popup_commonwebview_title_layout);
		mLayoutTitle.getLayoutParams().height =DisplayScale.scaleYPixel(55);
		mWebView = (WebView)findViewById(R.id.popup_commonwebview_webview);
		mWebView.setWebViewClient(new WebViewClient()); 
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.getSettings().setSaveFormData(false);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// History is cleared after the load finishes so the page just loaded is kept as
				// the current entry. Because of this, canGoBack below is false for that page and
				// the back arrow is disabled.
				if(isClearHistory) {
					mWebView.clearHistory();
					isClearHistory = false;
				}

				// Each arrow's enabled state and drawable are changed together, and the "_on"
				// drawable marks an enabled arrow. These callbacks only fire after setupView has
				// assigned the buttons further down.
				if(mWebView.canGoBack()) {
					mBtnBackward.setEnabled(true);
					mBtnBackward.setBackgroundResource(R.drawable.c_webview_left_arrow_on);
				} else {
					mBtnBackward.setEnabled(false);
					mBtnBackward.setBackgroundResource(R.drawable.c_webview_left_arrow);
				}

				if(mWebView.canGoForward()) {
					mBtnForward.setEnabled(true);
					mBtnForward.setBackgroundResource(R.drawable.c_webview_right_arrow_on);
				} else {
					mBtnForward.setEnabled(false);
					mBtnForward.setBackgroundResource(R.drawable.c_webview_right_arrow);
				}
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				(new AlertDialog.Builder(App.getInstance().getMainActivity()))
						.setTitle("알림").setMessage(message)
						.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setCancelable(false).create().show();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				(new AlertDialog.Builder(App.getInstance().getMainActivity()))
						.setTitle("알림").setMessage(message)
						.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
							}
						}).setCancelable(false).create().show();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The dialog is created lazily on the first progress event of a load. At 100 it is
				// dismissed and nulled so the next load creates a fresh one. If the first event
				// already reports 100, the dialog is shown and dismissed in the same call.
				if(progressDialog == null){
					progressDialog = new ProgressDialog(App.getInstance().getMainActivity());
					progressDialog.setMessage("Loading...");
					progressDialog.show();
				}
				if(newProgress == 100){
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});		
		
		mBtnBackward = (SUIButton) findViewById(R.id.popup_commonwebview_btn_backward);
		mBtnForward = (SUIButton) findViewById(R.id.popup_commonwebview_btn_forward);
		mBtnRefresh = (SUIButton) findViewById(R.id.popup_commonwebview_btn_refresh);
		mBtnClose = (SUIButton) findViewById(R.id.popup_commonwebview_btn_close);
		mBtnBackward.setOnClickListener(this);
		mBtnForward.setOnClickListener(this);
		mBtnRefresh.setOnClickListener(this);
		mBtnClose.setOnClickListener(this);		

		// Both sizes are scaled by screen width, so each button keeps its 27:30 proportion on
		// every screen.
		int iBtnWidth =DisplayScale.scaleXPixel(27);
		int iBtnHeight =DisplayScale.scaleXPixel(30);
		
		mBtnBackward.getLayoutParams().width = iBtnWidth;
		mBtnBackward.getLayoutParams().height = iBtnHeight;

		mBtnForward.getLayoutParams().width =iBtnWidth;
		mBtnForward.getLayoutParams().height =iBtnHeight;

		mBtnRefresh.getLayoutParams().width =iBtnWidth;
		mBtnRefresh.getLayoutParams().height =iBtnHeight;

		mBtnClose.getLayoutParams().width = iBtnWidth;
		mBtnClose.getLayoutParams().height = iBtnHeight;

		mWebView.requestFocus();
	}

	
	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		deleteObj(mBtnBackward);
		deleteObj(mBtnForward);
		deleteObj(mBtnRefresh);
		deleteObj(mBtnClose);

		super.releaseView();
	}
	
	@Override
	public void onViewMove(int responseCode) {
		// The start parameter is cast to String and is later dereferenced with equals, so it must
		// be a non-null String.
		String url = (String) App.getInstance().getMainActivity().getSendInfo().getStartParam();
		// When the URL-view flag is set, the page already shown is kept rather than reloaded.
		// onPause also skips its wipe in that case.
		if(!App.getInstance().getMainActivity().getURLViewFlag()) {
			mWebView.loadUrl(url);
		}
		// One fixed address gets a fixed-height WebView. Every other address fills the remaining
		// space.
		if(url.equals("http://203.0.113.60/nkm.fundmNews_hero.do"))
			setWepViewSizeForASan(true);
		else
			setWepViewSizeForASan(false);

		// Set after loadUrl is issued, so the finish callback of this load clears the history
		// behind the page.
		isClearHistory = true;
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(mBtnBackward)) {
			mWebView.goBack();
		} else if(v.equals(mBtnForward)) {
			mWebView.goForward();
		} else if(v.equals(mBtnRefresh)) {
			mWebView.reload();
		} else if(v.equals(mBtnClose)) {
			// Clearing the flag first means a later onPause on this view runs its cookie, cache
			// and history wipe.
			App.getInstance().getMainActivity().setURLViewFlag(false);
			App.getInstance().getMainActivity().runBackkeyAction(0);
		}
	}
	
	@Override
	public void onPause() {
		// The wipe is skipped while the URL-view flag is set, so the session survives in that
		// case. Both the session cookies and all other cookies are removed. clearCache(true) also
		// deletes cached files on disk.
		if(!App.getInstance().getMainActivity().getURLViewFlag()) {
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeSessionCookie();
			cookieManager.removeAllCookie();
			mWebView.clearView();
			mWebView.clearHistory();
			mWebView.clearFormData();
			mWebView.clearCache(true);
			mWebView.freeMemory();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void deleteObj(Object obj) {
		
	}
	
	/**
	 * The fixed height applies only when SDK_INT is above 10 and the flag is true. For example,
	 * SDK 9 with the flag true still takes the other branch. That branch uses height 0 with weight
	 * 1, so the WebView fills the space left in its LinearLayout parent.
	 */
	private void setWepViewSizeForASan(boolean _isFinNews){
		LinearLayout.LayoutParams params;        
	    if(Build.VERSION.SDK_INT>10 && _isFinNews){
	    	params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayScale.scaleYPixel(430));
	    }else{
	       params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
	       params.weight = 1;
	    }
	    
	    mWebView.setLayoutParams(params);
		
	}

	@Override
	public int OnReceivePacket(int responseCode, Object outDataArr, Object objData) {
		return super.OnReceivePacket(responseCode, outDataArr, objData);
	}

	@Override
	public void onHandleMessage(Message _msg) {

	}
}
