package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.gesture.GestureOverlayView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;

import privovik.lui.HLUIComboButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIJongmokSangse;
import privovik.sui.SUILabel;
import privovik.sui.SUIToggleButton;

import rentebex.base.BaseActivity;

import unnamed.ObjectList;
import unnamed.PreferenceStore;
import unnamed.RealDataTimer;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

public class Gwansim extends BaseActivity 
implements LLUICheckButton.OnCheckButtonListener, View.OnClickListener,
							 AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, HLUIMiniChart.OnLUIMiniChartListener, HLUIComboButton.OnComboListener, 
							 HLUIJongmokSangse.OnJongmokSangseListener, LLUIPageMove.OnLUIPageMoveViewListener, GestureOverlayView.OnGesturePerformedListener, 
							 RealDataTimer.RealDataListener, AbsListView.OnScrollListener, LLUIPageMove.OnLUIButtonStatusListener
{
	public ArrayList<GwansimListInfo> mJongmokInfoList;
	public ArrayList<String> mChogiList;
	public ArrayList<String> mChogiMarkgetGBList;
	public int  mChogiJongmokCnt;
	public String mChogiGroupName;

	public SUIToggleButton m_ToBtnListChart;
	public SUIButton   m_BtnGwansimGroup;
	public SUIButton   m_BtnJongmokEdit;
	public SUILabel m_LblTitlePrice;
	public SUILabel m_LblTitleAmount;

	public ArrayList<GwansimFieldInfo> m_GwansimList;
	public GwansimListAdt m_GwansimListAdt;
	public GwansimListSangseAdt m_GwansimListSangseAdt;
	public ListView m_GwansimListView;
	public ListView m_GwansimListSangseView;
	
	public SUICheckButton m_ChBtnSangse;
	public SUICheckButton m_ChBtnYesang;
	public SUILabel m_ChBtnSangseLabel;
	public SUILabel m_ChBtnYesangLabel;
	
	public RelativeLayout m_TitleDaebi;
	public RelativeLayout m_TitleDeungrak;
	public SUILabel mListTitleName;
	public SUILabel mListTitleHyeon;
	public SUILabel mListTitleDaebi;
	public GwansimManager mGwanMngr;
	public JongmokMemoManager mMemoMngr;
	public SelectedjongmokManager m_JongmokManager;
	
	public RealDataTimer m_RealDataTimer;
	public PreferenceStore mSharedPreference;
	
	public SUILabel mListTitleDeung;
	public SUILabel mListTitleGeorae;
	public SUILabel mListTitleBong;
	
	public int mGroupIndex;
	
	public SUIButton mArrowLeft;
	public SUIButton mArrowRight;
	
	public boolean bIsExtend;
	public boolean bIsDeungrak;
	
	public int mMaxItemIndex;
	public int mCurItemIndex;
	public int mMaxPageIndex;
	public int mCurPageIndex;
	
	/**
	 * Runs before any view is built, so every branch here may read only preferences and the
	 * managers. mSharedPreference is set in initManager, which must therefore run first.
	 */
	private void initValue()
	{
		 
			// In initial-data mode the three snapshot lists are created. In the other mode they
			// stay null, and code that reads mChogiList must be guarded by App.useChogiData, as in
			// onChangeLayoutListOrChart.
			if(App.useChogiData){
				// --------------------------------------------------
				// 타이머
				// --------------------------------------------------
				m_RealDataTimer = new RealDataTimer();
				m_RealDataTimer.setTimerListener(this);
				m_RealDataTimer.startTimer(0);
				
				mJongmokInfoList  = new ArrayList<GwansimListInfo>();
				mChogiList = new ArrayList<String>();
				mChogiMarkgetGBList = new ObjectList<String>();
				
				// The snapshot is read back as a count plus one code and one market entry per
				// index 0..count-1, the layout saveCurrentGroupData writes. With a stored count of
				// 3, the keys GWANSIM_CHOGI_JONGMOK_0 to _2 are read.
				mChogiJongmokCnt		 = mSharedPreference.getIntOrDefault("GWANSIM_CHOGI_COUNT" , 0);
				
				mChogiGroupName =  mSharedPreference.getStringOrDefault("GWANSIM_CHOGI_GROUPNAME" , "");
				
				
				// A missing key reads as "", so mChogiList always ends up exactly mChogiJongmokCnt
				// entries long, even when some keys are absent.
				for(int i = 0 ; i < mChogiJongmokCnt; i++){
					mChogiList.add(mSharedPreference.getStringOrDefault("GWANSIM_CHOGI_JONGMOK_"+i , ""));
					mChogiMarkgetGBList.add(mSharedPreference.getStringOrDefault("GWANSIM_CHOGI_JONGMOKGB_"+i , ""));
				}
			}
			else{
				// --------------------------------------------------
				// 타이머
				// --------------------------------------------------
				m_RealDataTimer = new RealDataTimer();
				m_RealDataTimer.setTimerListener(this);
				m_RealDataTimer.startTimer(0);
				
				mJongmokInfoList  = new ArrayList<GwansimListInfo>();	
			}
		
		m_GwansimList = new ArrayList<GwansimFieldInfo>();
		
		// 확장상태 정의
		bIsExtend = false;
		
		// 테이블 칼럼 정의
		bIsDeungrak = mSharedPreference.getBooleanOrDefault("GWANSIM_DEUNGRAK", false);
		
		readChartDateTimeToFile();
		
		// Both the item and page indexes start at zero, so onChangeArrow hides the left arrow
		// until a group is paged.
		mMaxItemIndex 	= 0;
		mCurItemIndex 	= 0;
		mMaxPageIndex		= 0; 
		mCurPageIndex 	= 0;

	}	

	public SUIJongmokSangse 		m_ListBallon;
	
	/**
	 * The managers come from the App singleton, so this screen shares group and selection state
	 * with the rest of the app.
	 */
	private void initManager(){
		m_JongmokManager= App.getInstance().getSelectedjongmokManager();
		mGwanMngr 		= App.getInstance().getGwansimManager();
		mMemoMngr 		= App.getInstance().getJongmokMemoManager();
		globalData		= App.getInstance().getGlobalData();
		mSharedPreference	= viewPreferenceProvider.getViewSharedPreference("CONF_GWANSIM_CHOGI");
	}
	
	private void initListControls()
	{		
		// 타이틀					
		mListTitle = (LinearLayout)findViewById(R.id.gwansim_list_title);
		mListTitleName = (SUILabel)findViewById(R.id.gwansim_list_title_jongmok);
		mListTitleName.setTextColor(ColorPalette.white);
		
		mListTitleHyeon = (SUILabel)findViewById(R.id.gwansim_list_title_price);
		mListTitleHyeon.setTextColor(ColorPalette.white);
		mListTitleDaebi = (SUILabel)findViewById(R.id.gwansim_list_title_daebi);
		mListTitleDaebi.setTextColor(ColorPalette.white);
		
		// 등락
		mListTitleDeung   = (SUILabel)findViewById(R.id.gwansim_list_title_deungrak);
		mListTitleDeung.setTextColor(ColorPalette.white);
		// 거래량
		mListTitleGeorae = (SUILabel)findViewById(R.id.gwansim_list_title_amount);
		mListTitleGeorae.setTextColor(ColorPalette.white);
		// 일봉
		mListTitleBong  = (SUILabel)findViewById(R.id.gwansim_list_title_ilbong);
		mListTitleBong.setTextColor(ColorPalette.white);
		
		// The gesture overlays are looked up only outside initial-data mode. In initial-data mode
		// they stay null, and every use of them sits in the matching else branch.
		if(!App.useChogiData){
			mListGesture = (GestureOverlayView) findViewById(R.id.gestures_list);
			mListSangseGesture = (GestureOverlayView) findViewById(R.id.gestures_list_sangse);
		}
		// 토글버튼
		m_ToBtnListChart = (SUIToggleButton)findViewById(R.id.gwansim_title_btn_togle);
		m_ToBtnListChart.setImage(R.drawable.c_toggle_chart, R.drawable.c_toggle_hoga);
		m_ToBtnListChart.setChecked(false);
		m_ToBtnListChart.setOnCheckedChangeListener(this);			
		// The toggle width is given in design pixels and scaled to the screen.
		m_ToBtnListChart.getLayoutParams().width = DisplayScale.scaleXPixel(60);
		
		// 상세버튼
		m_ChBtnSangse = (SUICheckButton)findViewById(R.id.gwansim_title_checkbutton_sangse);
		m_ChBtnSangse.setCheck(false);
		m_ChBtnSangse.setListener(this);
			
		m_ChBtnSangseLabel = (SUILabel) findViewById(R.id.gwansim_title_checkbutton_sangse_label);
		m_ChBtnSangseLabel.setOnClickListener(this);
		m_ChBtnSangseLabel.setTextColor(ColorPalette.charcoalDeep);
		m_ChBtnSangseLabel.setText("상세");
		m_ChBtnSangseLabel.setBold();
		m_ChBtnSangseLabel.setFont(FontFactory.createFont(12.0F));
		
		// 관심그룹 버튼
		m_BtnGwansimGroup = (SUIButton)findViewById(R.id.gwansim_title_btn_gogroupedit);
		m_BtnGwansimGroup.setSingleLine();
		m_BtnGwansimGroup.setEllipsize(TextUtils.TruncateAt.END);
		m_BtnGwansimGroup.setOnClickListener(this);
		
		
		// 예상버튼
		m_ChBtnYesang = (SUICheckButton)findViewById(R.id.gwansim_title_checkbutton_yesang);
		m_ChBtnYesang.setCheck(false);
		m_ChBtnYesang.setListener(this);
		m_ChBtnYesangLabel = (SUILabel) findViewById(R.id.gwansim_title_checkbutton_yesang_label);
		m_ChBtnYesangLabel.setOnClickListener(this);
		
		m_ChBtnYesangLabel.setTextColor(ColorPalette.charcoalDeep);
		m_ChBtnYesangLabel.setText("예상");
		m_ChBtnYesangLabel.setBold();
		m_ChBtnYesangLabel.setFont(FontFactory.createFont(12.0F));
		
		// 종목편집버튼
		m_BtnJongmokEdit = (SUIButton)findViewById(R.id.gwansim_title_btn_gojongmokedit);
		m_BtnJongmokEdit.setText("종목\n편집");
		m_BtnJongmokEdit.setFont(FontFactory.createFont(10.0F));
		m_BtnJongmokEdit.setTextColor(ColorPalette.white);
		m_BtnJongmokEdit.setOnClickListener(this);
		
		// 가격
		m_LblTitlePrice  = (SUILabel)findViewById(R.id.gwansim_list_title_price);
		// 거래대금
		m_LblTitleAmount = (SUILabel)findViewById(R.id.gwansim_list_title_amount);
		// 대비 / 등락
		m_TitleDaebi 	= (RelativeLayout)findViewById(R.id.gwansim_list_title_daebi_layer);
		m_TitleDaebi.setOnClickListener(this);
		
		m_TitleDeungrak = (RelativeLayout)findViewById(R.id.gwansim_list_title_deungrak_layer);
		m_TitleDeungrak.setOnClickListener(this);
				
		// Exactly one of the two header layers is visible at a time, chosen by the stored
		// bIsDeungrak.
		if ( bIsDeungrak ) {
			m_TitleDaebi.setVisibility(View.GONE);
			m_TitleDeungrak.setVisibility(View.VISIBLE);
		} else {
			m_TitleDaebi.setVisibility(View.VISIBLE);
			m_TitleDeungrak.setVisibility(View.GONE);
		}
		
		// 종목
		m_GwansimListView = (ListView)findViewById(R.id.gwansim_list_listview);
		m_GwansimListView.setSelector(R.color.translate);
		m_GwansimListView.setScrollingCacheEnabled(false);
		m_GwansimListView.setDividerHeight(0);
		// Both adapters share the same m_GwansimList. A change to that list has to be followed by
		// a refresh of whichever adapter is shown.
		m_GwansimListAdt = new GwansimListAdt(this, R.layout.v_jusikelw_gwansim_listrow, m_GwansimList);
		m_GwansimListView.setAdapter(m_GwansimListAdt);
		m_GwansimListView.setOnItemClickListener(this);
		m_GwansimListView.setOnScrollListener(this);
		
		// 종목 (상세)
		m_GwansimListSangseView = (ListView)findViewById(R.id.gwansim_list_sangse_listview);
		m_GwansimListSangseView.setSelector(R.color.translate);
		m_GwansimListSangseView.setScrollingCacheEnabled(false);
		m_GwansimListSangseView.setDividerHeight(0);
		m_GwansimListSangseAdt = new GwansimListSangseAdt(this, R.layout.v_jusikelw_gwansim_listrow_sangse, m_GwansimList);
		m_GwansimListSangseView.setAdapter(m_GwansimListSangseAdt);
		m_GwansimListSangseView.setOnItemClickListener(this);
		m_GwansimListSangseView.setOnScrollListener(this);
		
		// 종목말풍선
		m_ListBallon = new SUIJongmokSangse(this, true);
		m_ListBallon.setOnJongmokSangseListener(this);
	}
	
	/**
	 * Shows the left arrow when there is an earlier item or page, and the right arrow when there
	 * is a later one. Extend mode counts items and page mode counts pages. For example, with 3
	 * pages and current page 1 both arrows show; on page 2 only the left arrow shows.
	 */
	private void onChangeArrow()
	{
		// extend mode
		if (bIsExtend)  {
			// A count of 0 or 1 means there is nothing to scroll to, so control falls through and
			// the right arrow is hidden as well.
			if (mMaxItemIndex == 0 || mMaxItemIndex == 1) {
				mArrowLeft.setVisibility(View.GONE);
			} else {
				if (mCurItemIndex == 0) {
					mArrowLeft.setVisibility(View.GONE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				// Below the last index both arrows stay. Otherwise only the left one remains, and
				// the fall-through hides the right arrow.
				if (mCurItemIndex < mMaxItemIndex - 1) {
					mArrowLeft.setVisibility(View.VISIBLE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				mArrowLeft.setVisibility(View.VISIBLE);
			}
		}
		// page mode
		else  {
			if (mMaxPageIndex == 0 || mMaxPageIndex == 1) {
				mArrowLeft.setVisibility(View.GONE);
			} else {
				if (mCurPageIndex == 0) {
					mArrowLeft.setVisibility(View.GONE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				if (mCurPageIndex < mMaxPageIndex - 1) {
					mArrowLeft.setVisibility(View.VISIBLE);
					mArrowRight.setVisibility(View.VISIBLE);
					return;
				}
				mArrowLeft.setVisibility(View.VISIBLE);
			}
		}
		
		// no next item or page
		mArrowRight.setVisibility(View.GONE);
	}
	
	
	/**
	 * 토글에 따라 UI 보여줌
	 */
	private void onChangeLayoutListOrChart(boolean bIsChart)
	{
		if(bIsChart){
			m_ChBtnSangse.setVisibility(View.GONE);
			m_ChBtnSangseLabel.setVisibility(View.GONE);
			m_ChBtnYesang.setVisibility(View.GONE);
			m_ChBtnYesangLabel.setVisibility(View.GONE);
			mListTitle.setVisibility(View.GONE);
			// In initial-data mode the chart area is judged by the stored snapshot. In the other
			// mode it is judged by the live group count. INVISIBLE keeps the layout space when the
			// chart area is empty.
			if(App.useChogiData){
				if(mChogiList.size() > 0){
					m_ChartSetTitle.setVisibility(View.VISIBLE);
					m_ChartAreaALL.setVisibility(View.VISIBLE);
				}
				else{
					m_ChartSetTitle.setVisibility(View.INVISIBLE);
					m_ChartAreaALL.setVisibility(View.INVISIBLE);
				}
				m_GwansimListView.setVisibility(View.GONE); 
				m_GwansimListSangseView.setVisibility(View.GONE); 
			}
			else{
				if(getCurrentJongmokCount() >0){
					m_ChartSetTitle.setVisibility(View.VISIBLE);
					m_ChartAreaALL.setVisibility(View.VISIBLE);
				}
				else{
					m_ChartSetTitle.setVisibility(View.INVISIBLE);
					m_ChartAreaALL.setVisibility(View.INVISIBLE);
				}
					mListGesture.setVisibility(View.GONE); 
					mListSangseGesture.setVisibility(View.GONE); 
			}
		}
		else{
			m_ChBtnSangse.setVisibility(View.VISIBLE);
			m_ChBtnSangseLabel.setVisibility(View.VISIBLE);
			m_ChBtnYesang.setVisibility(View.VISIBLE);
			m_ChBtnYesangLabel.setVisibility(View.VISIBLE);
			mListTitle.setVisibility(View.VISIBLE);
			m_ChartSetTitle.setVisibility(View.GONE);
			m_ChartAreaALL.setVisibility(View.GONE);
			
			// Arrows belong only to chart mode, so they are hidden whenever the list is shown.
			mArrowLeft.setVisibility(View.GONE);
			mArrowRight.setVisibility(View.GONE);
			
			// Restores whichever list variant the detail checkbox currently selects.
			onChangeListNormalOrSangse(m_ChBtnSangse.isCheck());
		}
	}
	
	/**
	 * 상세 유무에 따라서 일반 리스트 또는 상세 리스트 보여줌 
	 */
	private void onChangeListNormalOrSangse(boolean bIsSangse){
		// In initial-data mode the ListViews themselves are toggled. In the other mode their
		// gesture overlay containers are toggled instead.
		if(bIsSangse){
			mListTitle.setVisibility(View.GONE);
			if(App.useChogiData){
				m_GwansimListView.setVisibility(View.GONE); 
				m_GwansimListSangseView.setVisibility(View.VISIBLE);
				
			}
			else{
				mListGesture.setVisibility(View.GONE); 
				mListSangseGesture.setVisibility(View.VISIBLE);
			}
		}
		//보통 보여지게
		else{
			mListTitle.setVisibility(View.VISIBLE);
			if(App.useChogiData){
				m_GwansimListView.setVisibility(View.VISIBLE);
				m_GwansimListSangseView.setVisibility(View.GONE);
			}
			else{
				mListGesture.setVisibility(View.VISIBLE); 
				mListSangseGesture.setVisibility(View.GONE);
			}
		}
			
	}

	
	
	/**
	 * -------------------------------------------------------
	 * 값 초기화
	 * -------------------------------------------------------
	 */
	private void initData()
	{
		if(App.useChogiData){
				// An empty snapshot leaves nothing to chart or expand, so those controls are
				// disabled.
				if(mChogiJongmokCnt == 0){
					m_ToBtnListChart.setEnable(false);
					m_ChBtnSangse.setEnable(false);
					m_ChBtnYesang.setEnable(false);
				}
		}
		else{
			
				// 관심그룹 에러 확인
				if (getHasReceivedError()) {
		
					mGroupIndex = 0;
					
					// 토글버튼
					m_ToBtnListChart.setEnable(false);
					
					// 관심그룹 버튼
					m_BtnGwansimGroup.setText("");
					m_BtnGwansimGroup.setEnable(false);
					
					// 관심그룹 편집버튼
					m_BtnJongmokEdit.setEnable(false);
		
					m_ChBtnSangse.setVisibility(View.GONE);
					m_ChBtnSangseLabel.setVisibility(View.GONE);
					m_ChBtnYesang.setVisibility(View.GONE);
					m_ChBtnYesangLabel.setVisibility(View.GONE);
					
					return;
				}
				// 관심그룹 값 검색
			
				else{
					// 그룹 인덱스 결정
					mGroupIndex = getCurrentGroupIndex();
					// Clamps a stored index that is past the group count, for example after groups
					// were removed, back to the first group. The result is written back to the
					// manager.
					if (mGroupIndex >= getCurrentGroupCount()) {
						mGroupIndex = 0;
					}
					setCurrentGroupIndex(mGroupIndex);
					boolean bIsUsed = false;
					
					m_BtnGwansimGroup.setVisibility(View.VISIBLE);
					
					// With zero groups, no paging is set up and the toggle and edit buttons stay
					// disabled.
					if (getCurrentGroupCount() > 0) {
						m_BtnGwansimGroup.setText(getCurrentGroupName());
						setPageIndex();
						setPageMoveType(false);
						bIsUsed = true;
					} else
						m_BtnGwansimGroup.setText("");
		
					// 토글버튼
					m_ToBtnListChart.setEnable(bIsUsed);
					// 관심그룹 편집버튼
					m_BtnJongmokEdit.setEnable(bIsUsed);
				}
		}
	}
	
	public LinearLayout m_ChartSetTitle;
	public LinearLayout mListTitle;
	public GestureOverlayView mListGesture;
	public GestureOverlayView mListSangseGesture;

	public RelativeLayout m_ChartAreaALL;
	
	/**
	 * 현재 관심그룹의 종목을 초기 데이터로 저장
	 */
	private void saveCurrentGroupData()
	{
		if (getCurrentGroupCount() > 0) {
			// The count is written from mJongmokInfoList. Entries at higher indexes from an
			// earlier, larger save are not removed, but the reader never goes past the count.
			// commit is called only after all keys are put.
			mSharedPreference.putInt("GWANSIM_CHOGI_COUNT", mJongmokInfoList.size());
			mSharedPreference.putString("GWANSIM_CHOGI_GROUPNAME", mGwanMngr.getGGroupName());
			for (int i = 0; i < mJongmokInfoList.size(); i++) {
				mSharedPreference.putString("GWANSIM_CHOGI_JONGMOK_" + i, mJongmokInfoList.get(i).JongmokCode);
				// The market field is saved as its string form, and initValue reads it back as a
				// String.
				mSharedPreference.putString("GWANSIM_CHOGI_JONGMOKGB_" + i, String.valueOf(mJongmokInfoList.get(i).MarketGB));
			}
			mSharedPreference.commit();
		}
	}
	
	private void setCurrentGroupIndex(int index)
	{
		mGwanMngr.setCurrentSelectedIndex(index);
	}
}
