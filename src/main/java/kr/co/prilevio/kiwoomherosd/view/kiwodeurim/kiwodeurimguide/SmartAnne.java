/*
 * Shows a guide screen with a title area, a hideable area and an image inside a scroll view, plus
 * a four-tab bar and a size toggle. setupView first builds the views (initViews, which wires the
 * toggle and then initTabs) and only then hands over to the base class. The shared view fields
 * connect the pieces: onViewMove, onSelected and onCheckedChanged all call updateTabImage,
 * applyScrollSize or both. updateTabImage picks the image for the selected tab, and
 * applyScrollSize sets the layout weights for the enlarged or normal mode.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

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

public class SmartAnne 
	extends BaseActivity
	implements CompoundButton.OnCheckedChangeListener, LLUIRadioButton.OnRadioButtonListener
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Views are inflated and every field is assigned before the base setupView runs, so later
		// callbacks find non-null views.
		initViews();
		initData();
		
		super.setupView();	
	}
	
	
	// 제목부분
	public LinearLayout titleLayout;
	// 가려지는 부분
	public LinearLayout hideLayout;
	// 스크롤뷰
	public SUIScrollView scrollLayout;
	// 이미지 레이아웃
	public LinearLayout imageLayout;
	// 스크롤 사이즈 토글
	public SUIToggleButton scrollSizeToggle;
	
	/**
	 * 화면 구성 요소를 초기화합니다.
	 *
	 */
	private void initViews() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// View 생성
		setContentView(R.layout.v_kiwodeurim_smartanne);

		// 제목부분
		titleLayout = (LinearLayout) findViewById(R.id.kdream_introduce_title);
		// 스크롤뷰
		scrollLayout = (SUIScrollView) findViewById(R.id.kdream_introduce_image_scrlayout);
		// 이미지 레이아웃
		imageLayout = (LinearLayout) findViewById(R.id.kdream_introduce_image_layout);
		// 가려지는 부분
		hideLayout = (LinearLayout) findViewById(R.id.kdream_introduce_hide_layout);
		// 스크롤 사이즈 토글
		scrollSizeToggle = (SUIToggleButton) findViewById(R.id.kdream_introduce_scroll_size_toggle);
		// The first drawable is the "big" image and the second the "small" image of the toggle.
		scrollSizeToggle.setImage(R.drawable.c_btn_toggle_big, R.drawable.c_btn_toggle_small);
		// The listener is attached before the state is forced to unchecked, so the screen starts
		// in the normal (not enlarged) mode.
		scrollSizeToggle.setOnCheckedChangeListener(this);
		scrollSizeToggle.setChecked(false);
		
		initTabs();	
	}

	private void initData()
	{

	}
	
	// 탭바
	public SUIRadioButton tabBar;
	
	/**
	 * 탭부분 생성
	 *
	 */
	private void initTabs() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// 탭 초기화
		tabBar = (SUIRadioButton)findViewById(R.id.kdream_introduce_tabbar);
		// Tab clicks are delivered to onSelected, which decides whether to collapse the hidden
		// area.
		tabBar.setListener(this);
		
		// The parameter object is filled field by field and only takes effect once it is passed to
		// setInitValue.
		LLUIRadioButtonParam pInitParam = new LLUIRadioButtonParam();
		
		// 이미지
		String[] btnID = {};
		String[] btnTitle = {};
		// Each entry is the Integer returned by a static method, found by reflection on a class
		// with a decoded name, called with the normal tab background id; the four entries match
		// m_iShowingBtnCnt.
		Integer[] imgNormal = { 
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg ), 
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg ),
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg ), 
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_nomal_bg )
			};
		// Built the same way as imgNormal, but from the selected-tab background; its length must
		// also match the four shown buttons.
		Integer[] imgSel = { 
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_select_bg ), 
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_select_bg ),
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_select_bg ), 
			(Integer) Class.forName(StringDecoder.decodeText(-1259281485, new byte[]{}, 672095256, 1174427564)).getMethod( StringDecoder.decodeName(new byte[]{}, 1198920583, -421694643, -1982891223), int.class).invoke(null, R.drawable.c_expert_tab_select_bg )
			};
		
		// Four tabs are shown, which matches the four cases handled in updateTabImage.
		pInitParam.m_iShowingBtnCnt = 4;
		pInitParam.m_uifFont = FontFactory.createFont(14.0F);
		pInitParam.m_narrBtnID.setItems( btnID );
	    pInitParam.m_narrBtnTitle.setItems( btnTitle );
	    pInitParam.m_arrBtnNormalImageID.setItems( imgNormal );
	    pInitParam.m_arrBtnSelectedImageID.setItems( imgSel );
		pInitParam.m_iBackgroundImage = 0;
	    	     
		// Tab text colours are resource ids, not ARGB values.
		pInitParam.m_iTextColor = R.color.Titlebar;
		pInitParam.m_iSelectedTextColor = R.color.TitlebarSelect;
		pInitParam.m_iMarginWidth = 2;
		pInitParam.m_continues=true;
		
		tabBar.setInitValue( pInitParam );
		
		// Tab 0 is selected first, so the first image shown is tab0's.
		tabBar.setSelectButtonIndex(0);
	}
	
	/**
	 * 탭 이미지 교체
	 *
	 */
	private void updateTabImage() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Index 0 to 3 picks the matching v_smartexpertintroduce_tab image; any other index leaves
		// imageLayout as it was.
		int idx = tabBar.getSelectButtonIndex();
		
		switch (idx) {
		case 0:
			// Calls an int-taking method of imageLayout, looked up by a decoded name, with the
			// drawable for this tab; cases 1 to 3 repeat this with their own drawable.
			imageLayout.getClass().getMethod( StringDecoder.decodeLabel(1363698455, 1096265216, new byte[]{}, -1093624822, -1596710788), int.class)
			.invoke(imageLayout, R.drawable.v_smartexpertintroduce_tab0);
			
			break;
		case 1:
			imageLayout.getClass().getMethod( StringDecoder.decodeLabel(1363698455, 1096265216, new byte[]{}, -1093624822, -1596710788), int.class)
			.invoke(imageLayout, R.drawable.v_smartexpertintroduce_tab1);
			
			break;
		case 2:
			imageLayout.getClass().getMethod( StringDecoder.decodeLabel(1363698455, 1096265216, new byte[]{}, -1093624822, -1596710788), int.class)
			.invoke(imageLayout, R.drawable.v_smartexpertintroduce_tab2);
			
			break;
		case 3:
			imageLayout.getClass().getMethod( StringDecoder.decodeLabel(1363698455, 1096265216, new byte[]{}, -1093624822, -1596710788), int.class)
			.invoke(imageLayout, R.drawable.v_smartexpertintroduce_tab3);
			
			break;
		}
		
	}
	
	/**
	 * 스크롤뷰 사이즈 변경
	 *
	 */
	private void applyScrollSize() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// 크게 보기
		if (scrollSizeToggle.isChecked()) {
			// 가려진다
			hideLayout.getClass().getMethod( StringDecoder.decodeSymbol(812197415, -516904245, -753026758, -1357674733, new byte[]{}), int.class)
			.invoke(hideLayout, View.GONE);
			
			// 제목부분
			titleLayout.getClass().getMethod( StringDecoder.decodeLabel(1363698455, 1096265216, new byte[]{}, -1093624822, -1596710788), int.class)
			.invoke(titleLayout, R.drawable.v_smartexpertintroduce_small_img);
			// In enlarged mode the title gets weight 40 and the scroll view 258, with height 0, so
			// together they split the space 40:258 while the hidden area is GONE.
			titleLayout.getClass().getMethod( StringDecoder.decodeLabel(-1213877890, -381107655, new byte[]{}, 1218553564, -416623887), ViewGroup.LayoutParams.class)
			.invoke(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 40));
			
			// 스크롤뷰
			scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 258));
		}
		// 이전 크기
		else {
			// 보이게 한다
			hideLayout.getClass().getMethod( StringDecoder.decodeSymbol(812197415, -516904245, -753026758, -1357674733, new byte[]{}), int.class)
			.invoke(hideLayout, View.VISIBLE);
			// 높이가 정해진다
			hideLayout.getClass().getMethod( StringDecoder.decodeLabel(-1213877890, -381107655, new byte[]{}, 1218553564, -416623887), ViewGroup.LayoutParams.class)
			.invoke(hideLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 111));

			// 제목부분
			titleLayout.getClass().getMethod( StringDecoder.decodeLabel(1363698455, 1096265216, new byte[]{}, -1093624822, -1596710788), int.class)
			.invoke(titleLayout, R.drawable.v_smartexpertintroduce_img);
			// In normal mode the weights are title 175, hidden area 111 and scroll view 147, a
			// total of 433.
			titleLayout.getClass().getMethod( StringDecoder.decodeLabel(-1213877890, -381107655, new byte[]{}, 1218553564, -416623887), ViewGroup.LayoutParams.class)
			.invoke(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 175));
			
			// 스크롤뷰
			scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 147));	
		}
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

	/**
	 * Applies both the tab image and the size mode, so a return to this screen shows the state
	 * held by tabBar and the toggle.
	 */
	@Override
	public void onViewMove(int nKind) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// 탭 이미지 설정
		updateTabImage();
		// 스크롤 사이즈 설정
		applyScrollSize();
	}
	
	/**
	 * 토글 버튼 체크 변경 이벤트 
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked reflection exceptions cannot be declared by this listener method, so they are
		// rethrown unchanged through sneakyThrow.
		try {
			// 스크롤 사이즈 토글 버튼
			if ((Boolean) buttonView.getClass().getMethod( StringDecoder.decodeWord(new byte[]{}, 739889341, 917748834, -569238863, 660635655), Object.class)
			.invoke(buttonView, scrollSizeToggle)) {
				// The layout is reapplied only when the reflective check on buttonView with
				// scrollSizeToggle returns true.
				applyScrollSize();
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * 체크가 되는 버튼 클릭시 이벤트
	 */
	@Override
	public void onSelected(LLUIRadioButton _targetButton, LLUIButton _sender) {
		// A tab click first checks whether the hidden area is GONE (an int read by reflection). If
		// it is, only the image changes. Otherwise the area is collapsed and the scroll view gets
		// weight 278.
		try {
			// 가려지는 부분이 숨겨진 상태라면
			if ( ((Integer)hideLayout.getClass().getMethod( StringDecoder.decodeToken(new byte[]{}, -1254061133, -244852157)).invoke(hideLayout)).intValue() == View.GONE ){
				// 탭 이미지 설정
				updateTabImage();
			}
			else
			{
				// 가려짐
				hideLayout.getClass().getMethod( StringDecoder.decodeSymbol(812197415, -516904245, -753026758, -1357674733, new byte[]{}), int.class)
				.invoke(hideLayout, View.GONE);
				
				// 스크롤뷰
				scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 278));
				
				// Marking the toggle checked keeps it in step with the collapsed layout; if this
				// notifies onCheckedChanged, applyScrollSize then replaces the 278 weight with the
				// enlarged-mode weights.
				scrollSizeToggle.setChecked(true);
				
				// 탭 이미지 설정
				updateTabImage();
			}
		} catch (Throwable e) {
			// Same rethrow as in onCheckedChanged, for the reflective calls made on a tab click.
			throw sneakyThrow(e);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

	// 검사 예외를 선언 없이 그대로 다시 던진다
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked Throwable leave without a throws clause; the
		// method never returns normally, and callers write "throw sneakyThrow(e)" only to satisfy
		// the compiler.
		throw (T) thrown;
	}

}
