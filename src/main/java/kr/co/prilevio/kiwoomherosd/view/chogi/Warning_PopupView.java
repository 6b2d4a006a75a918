/*
 * Shows a warning popup whose content is a scrolling image, with a two-button radio bar that swaps
 * between two drawables. setupView builds it in order. setDC inflates the layout and installs it
 * as popup content, initScrollView finds the image view and loads the first image, and
 * initRadioButton wires the bar. The image view must be found before the bar's listener can swap
 * images. Images are decoded at full size and scaled to the display width, with a fixed or natural
 * height depending on how wide the screen is.
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.sui.SUIRadioButton;

import rentebex.base.PopupActivity;

import unnamed.FontFactory;
import unnamed.JongmokUtil;

public class Warning_PopupView extends PopupActivity {	
	
	public View layout;
	public ScrollView m_scrollWarning;
	public SUIRadioButton m_MenuBar;
	public ImageView m_scrollImg1;
	
	public int m_currentViewState = 0;

	
	public Warning_PopupView() {
	}

	private void InitWaringScrollView(){		
		int dhWidth			= JongmokUtil.getDisplayWidth();
		int dhHeight		= JongmokUtil.getDisplayHeight();		
	}
	/**
	 * Reads only the image bounds: with inJustDecodeBounds set, decodeResource fills outHeight
	 * without allocating pixels. The result is 0 only when an exception is thrown.
	 */
	public static int getBitmapOfHeight(Resources resources, int source) {
		  int height  = 0;
		  try {
		   BitmapFactory.Options options = new BitmapFactory.Options();
		   options.inJustDecodeBounds = true;
		   BitmapFactory.decodeResource(resources, source, options);
		   height  = options.outHeight;
		  } catch (Exception e) {
		  }
		 
		  return  height;
		 }
		 /**
		  * Width counterpart of getBitmapOfHeight, using the same bounds-only decode.
		  */
		 public static  int getBitmapOfWidth(Resources resources, int source) {
		  int width  = 0;
		  try {
		   BitmapFactory.Options options  = new BitmapFactory.Options();
		   options.inJustDecodeBounds  = true;
		   BitmapFactory.decodeResource(resources, source, options);
		   width = options.outWidth;
		  } catch (Exception e) {
		  }
		 
		  return  width;
		 }
	private void initRadioButton(){
		m_MenuBar = (SUIRadioButton)findViewById(R.id.popup_warning_menubar);
		m_MenuBar.setListener(new LLUIRadioButton.OnRadioButtonListener(){

			@Override
			public void onSelected(LLUIRadioButton radioButton, LLUIButton button) {
				// Index 0 shows the background image, and any other index shows the second image.
				// The name of the image being replaced is passed to freeImage before the new one
				// is loaded.
				if( m_MenuBar.getSelectButtonIndex() == 0){
					if (m_scrollImg1 != null){
						freeImage(m_scrollImg1, "c_waring_10");
					}
					
					setImage(m_scrollImg1, "c_warning_bg");
				}else{
					if (m_scrollImg1 != null){
						freeImage(m_scrollImg1, "c_warning_bg");
					}
					
					setImage(m_scrollImg1, "c_waring_10");
				}
			}});
		
		LLUIRadioButtonParam params = new LLUIRadioButtonParam();

		// Two visible buttons with empty titles; both share the same selected drawable and have 0
		// as their normal drawable.
		params.m_iShowingBtnCnt = 2;
		params.m_uifFont		= FontFactory.getFont(1);

		params.m_narrBtnID.addItems(new String[0]);
		params.m_narrBtnTitle.addItems(new String[] {"", ""});
		params.m_arrBtnNormalImageID.addItems(new Integer[] {0, 0});
		params.m_arrBtnSelectedImageID.addItems(new Integer[] {R.drawable.c_customer_tab, R.drawable.c_customer_tab});

		params.m_iTextColor			= R.color.JoomoonTextGray;
		params.m_iSelectedTextColor	= R.color.BLACK;
		params.m_iMarginWidth		= 0;

		m_MenuBar.setInitValue(params);
		m_MenuBar.setSelectButtonIndex(0);

	}
	
	private void initScrollView(){
		
		m_scrollWarning = (ScrollView)findViewById(R.id.VScroll_waring);
		
		m_scrollImg1 = (ImageView)findViewById(R.id.image_waring_bg1);
		
	
		setImage(m_scrollImg1, "c_warning_bg");
	}
	
	private void setDC() {

		// Inflated with the main activity's inflater and no parent; setPopupContents then takes
		// the resulting view as the popup body.
		LayoutInflater vi = (LayoutInflater)App.getInstance().getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = vi.inflate(R.layout.v_chogi_warning, null);

		
		initTitle(1, null, "", null, false);
		setPopupContents(layout);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super.setupView();
		
		setDC();
		
		// 초기 설정
		initScrollView();
		initRadioButton();
		
	}
	
	/**
	 * Decodes a new bitmap for the named drawable, clears the view's image and recycles that newly
	 * decoded bitmap. Nothing happens when the view is null.
	 */
	public void freeImage(ImageView _imageView, String _resoureName) {
		if (_imageView == null) {
			return;
		}

		Resources res = getResources();
		Bitmap bSrc  = BitmapFactory.decodeResource(res, res.getIdentifier(_resoureName,"drawable", getPackageName()));
		_imageView.setImageBitmap(null);
		bSrc.recycle();
	}
	
	@Override
	public int OnReceivePacket(int _key, Object _obj1, Object _obj2) {
		return super.OnReceivePacket(_key, _obj1, _obj2);
	}
	
	@Override
	public void onViewMove(int _viewIndex){
	}

	@Override
	public void onHandleMessage(Message _msg) {

	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
	}
	
	public void setImage(ImageView _imageView, String _resoureName) {
		if (_imageView == null) {
			return;
		}

		Resources resource = getResources();
		int imageID = 0;
		imageID = resource.getIdentifier(_resoureName,"drawable", getPackageName());
		
		int scale_x = JongmokUtil.getDisplayWidth();
		int scale_y = JongmokUtil.getDisplayHeight();
		int convertY = 0;
		
		
		// On displays wider than 480 pixels the height is fixed per image: 2900 for c_warning_bg
		// and 4370 for any other name. On narrower displays the height is the drawable's own, from
		// a bounds-only decode. With a 720-wide display, c_warning_bg becomes 720 by 2900.
		if( scale_x > 480 ){
			if(_resoureName.equals("c_warning_bg")){
				convertY = 2900;
			}else{
				convertY = 4370;
			}
			
		}else{
			convertY = getBitmapOfHeight(resource,imageID); 
			 
		}
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;
	
		Bitmap bSrc  = BitmapFactory.decodeResource(resource, imageID);
		// Width and height are set independently, to the display width and convertY, so the aspect
		// ratio is not kept.
		Bitmap weightimg = Bitmap.createScaledBitmap(bSrc, scale_x, convertY, true);
		_imageView.setImageBitmap(weightimg);
	}
	

}
