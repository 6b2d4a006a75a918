/*
 * Shows a screen that hosts a SUIWebView and connects page script to the app through the
 * ExpertJsBridge object. setupView inflates the layout, adds the web view to a container and sizes
 * it to fill, then loadWebContent registers the bridge with a decoded name and loads a decoded
 * URL. When the page reports a consultation number through onClickItem(String), the value is
 * stored in selectedItem. The UI thread then copies it to ExpertIntroduce_PopupView.consultNo and
 * asks the current activity to move to another view.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.view.other.JavascriptCallback;

import privovik.sui.SUIWebView;

import rentebex.base.BaseActivity;

import unnamed.StringDecoder;

public class SmartExpertIntroduce 
	extends BaseActivity
{
	// 핸들러
	public final Handler handler = new Handler();

	/**
	 * Instances are created only inside this activity (private constructor) and are given to the
	 * WebView in loadWebContent.
	 */
	public class ExpertJsBridge 
		implements JavascriptCallback
	{
		private ExpertJsBridge()
		{
		}

		@Override
		@JavascriptInterface
		public void onClickImg(String imgType) 
		{
			
		}
		
		@JavascriptInterface
		public void postOnHandler(final String value) 
				throws IllegalAccessException, NoSuchMethodException, InvocationTargetException 
		{
			// Passes a Runnable to a method of the shared handler, looked up by a decoded name.
			handler.getClass().getMethod( StringDecoder.decodeSymbol(-1825306907, 1297200866, 1568975462, -1877054205, new byte[]{}), Runnable.class)
			.invoke(handler, new Runnable(){
				public void run()
				{
				
				
				}
			});
		}
		
		@Override
		@JavascriptInterface
		public void onClickItem(String typeName, String dateStartStr, String dateEndStr) 
		{
			
		}
		
		@Override
		@JavascriptInterface
		public void onClickItem(String typeName, String title, String expTypeName, String expType) 
		{
			
		}
		
		@Override
		@JavascriptInterface
		public void onClickItem(String consultNo) 
				throws IllegalAccessException, NoSuchMethodException, InvocationTargetException 
		{
			// The value is stored on the activity, not captured, so the UI-thread Runnable reads
			// whatever selectedItem holds when it runs.
			selectedItem = consultNo;

			// The worker thread does nothing itself except post the navigation to the UI thread
			// with runOnUiThread.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					runOnUiThread(new Runnable() {
						public void run() {
							// The number is handed over through a static field of
							// ExpertIntroduce_PopupView before gotoView runs.
							ExpertIntroduce_PopupView.consultNo = getSelectedItem();
							
							App.getInstance().getCurrentActivity().gotoView(StringDecoder.decodeKey(-1149613978, 141958153, new byte[]{}), true, ExpertIntroduce_PopupView.consultNo, true);
						}
					});
				}
			});
			// Invokes a no-argument method of the Thread object, looked up by a decoded name.
			thread.getClass().getMethod( StringDecoder.decodeLabel(-1053826597, -1064970225, new byte[]{}, 160226878, -683031645)).invoke(thread);
		}
		
		@Override
		@JavascriptInterface
		public void onClickItem(String typeName, String value) 
		{
			
		}
		
		@Override
		@JavascriptInterface
		public void loadData() {
			
		}
	}
	
	// 값을 반환
	private String getSelectedItem()
	{
		return selectedItem;
	}
	
	
	// 웹뷰
	public SUIWebView webView;
	
	// 선택된 값
	public String selectedItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		setContentView(R.layout.v_kiwodeurim_smartexpertintroduce);

		// 웹뷰를 붙인다
		LinearLayout vBeginnerIntroduceLayout = (LinearLayout)findViewById(R.id.WebKiwoDeurim_expertIntroduce_layout);
		// The web view is built with the activity that App reports as current, not with this
		// instance.
		webView = new SUIWebView(App.getInstance().getCurrentActivity(), false);
		vBeginnerIntroduceLayout.getClass().getMethod( StringDecoder.decodeEntry(2103500672, new byte[]{}, -124377574), View.class)
		.invoke(vBeginnerIntroduceLayout ,webView);

		// The cast works because the container is a LinearLayout. The returned params object is
		// edited in place to fill both dimensions.
		LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams)webView.getLayoutParams();
		linearParam.width = LayoutParams.MATCH_PARENT;
		linearParam.height = LayoutParams.MATCH_PARENT;		
		
		webView.setBackgroundColor(Color.WHITE);
		
		// Content loading is started before the base setupView runs.
		loadWebContent();

		initData();
		
		super.setupView();	
	}
	
	private void initData()
	{

	}

	/**
	 * 웹뷰에 내용을 로딩합니다
	 *
	 */
	private void loadWebContent()
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// The bridge is registered on the inner WebView that SUIWebView wraps.
		WebView webview = webView.getWebview();
		
		webview.getClass().getMethod( StringDecoder.decodeText(-1371952549, new byte[]{}, 1485057303, 2121185812), Object.class, String.class)
		.invoke(webview ,new ExpertJsBridge(), 
				StringDecoder.decodeName(
						new byte[]{},
						360523091, -808160052, 588024366));

		// The URL choice depends on globalData.getChangeTestAndReal().
		if(globalData.getChangeTestAndReal() == true)
			webView.setURL(StringDecoder.decodeText(
					-409852081,
					new byte[]{}, 1046241236, 214357842));
		else
			webView.setURL(StringDecoder.decodeText(
					-409852081,
					new byte[]{}, 1046241236, 214357842));
	}
	
	/**
	 * 통신 처리
	 */
	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		// No packet handling of its own; everything is passed to the base class.
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

	/**
	 * 핸들러를 정의합니다
	 */
	@Override
	public void onHandleMessage(Message _msg) {
	}

	@Override
	public void onViewMove(int nKind) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

}
