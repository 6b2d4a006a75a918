/*
 * Shows a screen whose image area changes with the selected tab, and whose image-area size is
 * switched by a toggle button. setupView calls initViews, which binds the layout views and the
 * toggle and then builds the tab bar. Tab selection, toggle changes and onViewMove all go through
 * updateTabImage, which picks the background, and updateScrollLayout, which sizes the image area.
 * The visibility of hideLayout records which size mode is active. Several view methods are called
 * by reflection, and each checked exception is rethrown unchanged through sneakyThrow.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.sui.SUIRadioButton;
import privovik.sui.SUIScrollView;
import privovik.sui.SUIToggleButton;

import rentebex.base.BaseActivity;

import unnamed.StringDecoder;
import unnamed.FontFactory;

public class KiwodeurimIS extends BaseActivity implements CompoundButton.OnCheckedChangeListener, LLUIRadioButton.OnRadioButtonListener
{
	//레이아웃
	public SUIScrollView		imageScrollView;
	public LinearLayout		imageLayout;
	public SUIRadioButton	    tabBar;
	/**
	 * When this view is GONE the image area is in its large mode, and onSelected reads its
	 * visibility to decide whether to enlarge.
	 */
	public LinearLayout		hideLayout;
	
	//버튼
	public SUIToggleButton 	scrollSizeToggle;

	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController)
	{
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		// Only a change on scrollSizeToggle resizes anything; changes from other buttons pass the
		// reflective test as false and are ignored.
		try
		{
			// 리플렉션으로 눌린 버튼과 토글 버튼을 비교
			if((Boolean) buttonView.getClass()
					.getMethod(StringDecoder.decodeCompareMethodName(new byte[]{}, -813990450, -1227807317), Object.class)
					.invoke(buttonView, scrollSizeToggle))
			{
				//크기변경
				updateScrollLayout();
			}
		}
		catch(Throwable thrown)
		{
			// Any reflection failure, including an InvocationTargetException wrapper, leaves this
			// method as the same object and is not unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onHandleMessage(Message _msg) 
	{		
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
	}

	@Override
	public void onSelected(LLUIRadioButton _radioButton, LLUIButton _button) 
	{
		try
		{
			// The visibility value comes back boxed from the reflective call and is compared with
			// GONE, so once the large mode is active a tab change only swaps the background.
			if(((Integer) hideLayout.getClass()
					.getMethod(StringDecoder.decodeIntGetterName(1894011372, -444551292, -246619221, 1169744360, new byte[]{}))
					.invoke(hideLayout)).intValue() == LinearLayout.GONE)
			{
				updateTabImage();
				return;
			}
			
			// 숨김 영역을 감추고 이미지 영역을 키움
			hideLayout.getClass()
					.getMethod(StringDecoder.decodeVisibilitySetterName(new byte[]{}, 1435878776, 452044269, 1515990130, 1131923845), int.class)
					.invoke(hideLayout, LinearLayout.GONE);
			// The height is 0 with a weight of 278, so the height comes from the weight share and
			// not from a fixed size.
			imageScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0, (float)278));
			// If setChecked notifies the listener set in initViews, a change from unchecked runs
			// updateScrollLayout, which replaces the weight of 278 with 258.
			scrollSizeToggle.setChecked(true);
			updateTabImage();
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}
	
	@Override
	public void onViewMove(int state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Both steps read current state (tab index and toggle), so calling this again gives the
		// same layout.
		updateTabImage();
		updateScrollLayout();
	}
	
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException
	{
		// The views must be bound and listeners set before the base setupView runs.
		initViews();
		initExtras();
		
		super.setupView();
	}
	
	private void initExtras()
	{
			
	}

	private void initViews() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException
	{	
		// The content view is set first because every findViewById below depends on it.
		setContentView(R.layout.v_kiwodeurim_kiwodeurimis);
		
		imageScrollView = (SUIScrollView) findViewById(R.id.kdream_introduce_image_scrlayout);
		imageLayout = (LinearLayout) findViewById(R.id.kdream_introduce_image_layout);
		hideLayout = (LinearLayout) findViewById(R.id.kdream_introduce_hide_layout);
		
		scrollSizeToggle = (SUIToggleButton) findViewById(R.id.kdream_introduce_scroll_size_toggle);
		scrollSizeToggle.setImage(R.drawable.c_btn_toggle_big, R.drawable.c_btn_toggle_small);
		scrollSizeToggle.setOnCheckedChangeListener(this);
		
		// The listener is attached before this call, so any notification it sends reaches
		// onCheckedChanged with scrollSizeToggle already assigned.
		scrollSizeToggle.setChecked(false);
		
		setupTabBar();
	}
	
	private void setupTabBar() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException
	{
		tabBar = (SUIRadioButton) findViewById(R.id.kdream_introduce_tabbar);
		tabBar.setListener(this);
		
		LLUIRadioButtonParam param = new LLUIRadioButtonParam();
		
		// Both arrays are empty, so the tab bar gets no IDs or titles and shows only its
		// background images.
		String[] btnImageName = {};
		String[] btnTitle = {};
		
		// 리플렉션으로 찾은 정적 메서드로 리소스 ID의 Integer 값을 얻음
		Method integerMethod = Class.forName(StringDecoder.decodeClassName(810261803, new byte[]{}, -991709186, -1164497209, 1679287443))
				.getMethod(StringDecoder.decodeStaticMethodName(910178700, 204974612, -868666144, new byte[]{}, -71557120), int.class);
		// The method is invoked with a null receiver, so it must be static; each array holds four
		// entries, matching m_iShowingBtnCnt.
		Integer[] btnNomalImage = {(Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_nomal_bg),
								   (Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_nomal_bg),
								   (Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_nomal_bg),
								   (Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_nomal_bg)};
		Integer[] btnSelectImage = {(Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_select_bg),
									(Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_select_bg),
									(Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_select_bg),
									(Integer) integerMethod.invoke(null, R.drawable.c_expert_tab_select_bg)};
		
		param.m_iShowingBtnCnt = 4;
		
		param.m_uifFont = FontFactory.getFont(14.0F);
		param.m_narrBtnID.addItems(btnImageName);
		param.m_narrBtnTitle.addItems(btnTitle);
		param.m_arrBtnNormalImageID.addItems(btnNomalImage);
		param.m_arrBtnSelectedImageID.addItems(btnSelectImage);
		
		param.m_iBackgroundImage = 0;
		param.m_iTextColor = R.color.Titlebar;
		param.m_iSelectedTextColor = R.color.TitlebarSelect;
		
		param.m_iMarginWidth = 2;
		// The tab bar gets a font of size 14, text colors from the Titlebar resources, no
		// background image and a margin of 2.
		param.m_continues = true;
		
		tabBar.setInitValue(param);
	
		// Index 0 is what updateTabImage later reads as the first tab, giving the tab0 background.
		tabBar.setSelectButtonIndex(0);
	}
	
	private void updateTabImage() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Indices 0 to 3 map to the tab0 through tab3 images; any other index leaves the current
		// background unchanged.
		switch(tabBar.getSelectButtonIndex())
		{
		case 0:
		{
			imageLayout.getClass()
					.getMethod(StringDecoder.decodeBackgroundSetterName(922626791, -1874194113, -719904600, new byte[]{}), int.class)
					.invoke(imageLayout, R.drawable.v_expertintroduce_tab0);
		}
		break;
		case 1:
		{
			imageLayout.getClass()
					.getMethod(StringDecoder.decodeBackgroundSetterName(922626791, -1874194113, -719904600, new byte[]{}), int.class)
					.invoke(imageLayout, R.drawable.v_expertintroduce_tab1);
		}
		break;
		case 2:
		{
			imageLayout.getClass()
					.getMethod(StringDecoder.decodeBackgroundSetterName(922626791, -1874194113, -719904600, new byte[]{}), int.class)
					.invoke(imageLayout, R.drawable.v_expertintroduce_tab2);
		}
		break;
		case 3:
		{
			imageLayout.getClass()
					.getMethod(StringDecoder.decodeBackgroundSetterName(922626791, -1874194113, -719904600, new byte[]{}), int.class)
					.invoke(imageLayout, R.drawable.v_expertintroduce_tab3);
		}
		break;
		}
	}
	
	private void updateScrollLayout() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Checked gives the image area weight 258; unchecked splits that same total between
		// hideLayout at 111 and the image area at 147 (111 + 147 = 258).
		if(scrollSizeToggle.isChecked())
		{
			//크기키움
			hideLayout.getClass()
					.getMethod(StringDecoder.decodeVisibilitySetterName(new byte[]{}, 1435878776, 452044269, 1515990130, 1131923845), int.class)
					.invoke(hideLayout, LinearLayout.GONE);
			imageScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0, (float)258));
		}
		else
		{
			//크기줄임
			hideLayout.getClass()
					.getMethod(StringDecoder.decodeVisibilitySetterName(new byte[]{}, 1435878776, 452044269, 1515990130, 1131923845), int.class)
					.invoke(hideLayout, LinearLayout.VISIBLE);
			hideLayout.getClass()
					.getMethod(StringDecoder.decodeLayoutParamsSetterName(1712114466, new byte[]{}, -1554855815, 1942454334), ViewGroup.LayoutParams.class)
					.invoke(hideLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0, (float)111));
			imageScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0, (float)147));
		}
	}
	
	// 검사 예외를 선언 없이 그대로 다시 던짐
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Because of erasure the cast does nothing at runtime, so the original throwable is thrown
		// as is. Callers write throw in front of the call so the compiler sees the method end.
		throw (T) thrown;
	}
}
