package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;

import privovik.lui.HLUIComboButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIJongmokSangse;
import privovik.sui.SUILabel;
import privovik.sui.SUIMiniChart;
import privovik.sui.SUIPageMove;
import privovik.sui.SUIPopup;
import privovik.sui.SUIToggleButton;

import rentebex.base.BaseActivity;
import unnamed.PreferenceStore;
import unnamed.RealDataTimer;
import unnamed.JongmokUtil;
import unnamed.DataController;

public class Gwansim extends BaseActivity implements
		LLUICheckButton.OnCheckButtonListener,
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener,
		HLUIMiniChart.OnLUIMiniChartListener,
		HLUIComboButton.OnComboListener,
		HLUIJongmokSangse.OnJongmokSangseListener,
		LLUIPageMove.OnLUIPageMoveViewListener,
		GestureOverlayView.OnGesturePerformedListener,
		RealDataTimer.RealDataListener,
		AbsListView.OnScrollListener,
		LLUIPageMove.OnLUIButtonStatusListener
 {

	// adt
	public GwansimListAdt m_GwansimListAdt;
	public GwansimListSangseAdt m_GwansimListSangseAdt;

	// data
	public GwansimManager mGwanMngr;
	public ArrayList<GwansimFieldInfo> m_GwansimList;
	public ArrayList<GwansimListInfo> mJongmokInfoList;

	// common
	public DataController mJongDC;
	public RealDataTimer m_RealDataTimer;

	// view Popwindow
	public SUIJongmokSangse m_ListBallon;

	// view
	public JongmokMemoManager mMemoMngr;
	public SUICheckButton m_ChBtnSangse; // 상세보기 버튼
	public SUICheckButton m_ChBtnYesang; // 예상체결가 버튼
	public SUIButton m_BtnGwansimGroup; // 그룹버튼
	public SUILabel m_ChBtnSangseLabel; // 상세보기 라벨
	public SUILabel m_ChBtnYesangLabel; // 예상체결가 라벨
	public ListView m_GwansimListView; // 관심종목 리스트
	public ListView m_GwansimListSangseView; // 관심종목 상세리스트
	public LinearLayout mListTitle;

	// view page move
	public SUIPageMove m_PageMove;
	public int mCurPageIndex;
	public int mCurItemIndex;

	public int mGroupIndex; // 관심 그룹 index

	public RelativeLayout m_TitleDaebi;
	public RelativeLayout m_TitleDeungrak;

	public SUILabel m_LblTitlePrice;
	public SUILabel m_LblTitleAmount;

	public boolean bIsDeungrak;
	public PreferenceStore mSharedPreference;

	public SUIButton mArrowLeft;
	public SUIButton mArrowRight;


	// 관심 썸네일 
	public SUIMiniChart m_MiniCart_01;
	public SUIMiniChart m_MiniCart_02;
	public SUIMiniChart m_MiniCart_03;
	public SUIMiniChart m_MiniCart_04;

	public boolean bIsExtend;
	public HLUIMiniChart mCurBigChart; // 확대
	public SUIButton m_BtnJongmokEdit; // 종목 편집
	public SUIToggleButton m_ToBtnListChart;

	public SUIJongmokSangse m_ChartBallon;
	public GestureLibrary mGesture;

	public GestureOverlayView mListGesture;
	public GestureOverlayView mListSangseGesture;

	@Override
	public void onCheck(LLUICheckButton _checkbutton, boolean _flag)
	{
		if(_checkbutton.equals(m_ChBtnSangse))
		{
			if(m_ChBtnSangse.isCheck())
			{
				mListTitle.setVisibility(View.GONE);
				// App.flagY picks which views are swapped: either the list views themselves or the
				// gesture overlays that contain them.
				if (App.flagY) {
					m_GwansimListView.setVisibility(View.GONE);
					m_GwansimListSangseView.setVisibility(View.VISIBLE);
				}
				else {
					mListGesture.setVisibility(View.GONE);
					mListSangseGesture.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				mListTitle.setVisibility(View.VISIBLE);
				if (App.flagY) {
					m_GwansimListView.setVisibility(View.VISIBLE);
					m_GwansimListSangseView.setVisibility(View.GONE);
				}
				else {
					mListGesture.setVisibility(View.VISIBLE);
					mListSangseGesture.setVisibility(View.GONE);
				}
			}
		}
		else if(_checkbutton.equals(m_ChBtnYesang))
		{
			if(m_ChBtnYesang.isCheck())
			{
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					// Only the simple list's headers change with the expected-price toggle. The
					// detail list is just redrawn.
					m_LblTitlePrice.setText("체결가");
					m_LblTitleAmount.setText("체결수량");
					m_GwansimListAdt.notifyDataSetChanged();
				}
			}
			else
			{
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					m_LblTitlePrice.setText("현재가");
					m_LblTitleAmount.setText("거래량");
					m_GwansimListAdt.notifyDataSetChanged();
				}
			}
		
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton _compoundbutton, boolean _flag)
	{
		if(_compoundbutton.equals(m_ToBtnListChart))
		{
			// The verify query is issued before the layout changes, in both directions.
			mGwanMngr.QueryGwansimVerify();
			if (m_ToBtnListChart.isChecked()){				
				m_RealDataTimer.setRealDataType(1);
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				// When nothing has been paged or enlarged yet, both indexes are zero and the page
				// index is recomputed. Otherwise only the arrows are updated.
				if(mCurItemIndex == 0 && mCurPageIndex == 0){
					setPageIndex();					
				}else{
					onChangeArrow();
				}
				m_PageMove.setVisibility(View.VISIBLE);
				// The refresh is posted so it runs after the page control has been laid out and
				// made visible.
				m_PageMove.post(new Runnable() { 
					@Override
					public void run() { 
						m_PageMove.setRefresh();
					}
				});					

				// mJongDC is released in chart mode before the page type is set and the query is
				// reissued.
				mJongDC.release();
				setPageMoveType(bIsExtend);

			} else{
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				m_PageMove.setVisibility(View.GONE);

			}

						
			// The current mode is queried again in both directions.
			Query();
		}
	}
	
	@Override
	public void onClick(View _view)
	{
		if(_view.equals(m_BtnGwansimGroup))
		{
			if(!App.flagY)
			{
				mJongDC.release();
				mGwanMngr.QueryGwansimVerify();
				App.getInstance().getViewManager().gotoView("00001", true,this, true);
				
			}
		}		
		else if(_view.equals(m_BtnJongmokEdit))
		{
			String GG_JongmokName ="";

			// Names are joined with tabs in list order, for example "A\tB\tC". An empty list
			// yields "", and blank entries are included as they stand.
			for (int i=0 ; i< m_GwansimList.size() ; i++)
			{
					if(i==0)
						GG_JongmokName +=m_GwansimList.get(i).JongmokName;
					else
						GG_JongmokName = GG_JongmokName +'\t'+m_GwansimList.get(i).JongmokName;					
			}

			globalData.setInterfaceData("0129", "GwansimJongmokNames", GG_JongmokName);
			mJongDC.release();
			mGwanMngr.QueryGwansimVerify();
			// This flag is set after the verify query, presumably so the manager knows to move to
			// the edit screen when that query finishes.
			mGwanMngr.mGotoJongmokEdit=true;

		}
		else if(_view.equals(m_TitleDaebi) || _view.equals(m_TitleDeungrak))
		{
			// The toggle is saved immediately so the next visit shows the same header column.
			bIsDeungrak = !bIsDeungrak;
			mSharedPreference.putBoolean("GWANSIM_DEUNGRAK", bIsDeungrak);
			mSharedPreference.commit();
			if(bIsDeungrak)
			{
				m_TitleDaebi.setVisibility(View.GONE);
				m_TitleDeungrak.setVisibility(View.VISIBLE);
			}
			else
			{
				m_TitleDaebi.setVisibility(View.VISIBLE);
				m_TitleDeungrak.setVisibility(View.GONE);
			}
			// Only the simple list adapter is refreshed here, because the change-versus-rate
			// header appears only in the simple list.
			m_GwansimListAdt.notifyDataSetChanged();
		}
		else if(_view.equals(m_ChBtnSangseLabel))
		{
			// Tapping the label toggles the check state and then re-applies the layout. The
			// adapter that is refreshed is the one for the list that becomes visible.
			if(!m_ChBtnSangse.isCheck())
			{
				m_ChBtnSangse.setCheck(true);
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				m_GwansimListSangseAdt.notifyDataSetChanged();
			}
			else
			{
				m_ChBtnSangse.setCheck(false);
				onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
				m_GwansimListAdt.notifyDataSetChanged();
			}
		}
		else if(_view.equals(m_ChBtnYesangLabel))
		{
			if(m_ChBtnYesang.isCheck())
			{
				m_ChBtnYesang.setCheck(false);
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					m_LblTitlePrice.setText("현재가");
					m_LblTitleAmount.setText("거래량");
					m_GwansimListAdt.notifyDataSetChanged();
				}

			}
			else
			{
				m_ChBtnYesang.setCheck(true);
				if(m_ChBtnSangse.isCheck())
				{
					m_GwansimListSangseAdt.notifyDataSetChanged();
				}
				else
				{
					m_LblTitlePrice.setText("체결가");
					m_LblTitleAmount.setText("체결수량");
					m_GwansimListAdt.notifyDataSetChanged();
				}
			}
		}
		else if(_view.equals(mArrowLeft))
		{
			m_PageMove.onClickArrow(0);
		}
		else if(_view.equals(mArrowRight))
		{
			m_PageMove.onClickArrow(1);
		}
	}
	
	@Override
	public void onClickBallon(HLUIMiniChart _minichart, String _code,
			boolean _is2Line)
	{
		SUIPopup alertDialog ;
		
		// Codes longer than seven characters that do not start with '_' use the generic popup
		// unless they are a base index. Those base-index codes fall through to the name lookup
		// below.
		if(_code.length() > 7 && _code.charAt(0) != '_' && !mGwanMngr.IsFOBaseJisu(_minichart.getJongmokCode()))
		{
			alertDialog = new SUIPopup(this);
		}
		else if(App.getInstance()
				.getService()
				.GetJongmokName(_code) != null)
		{
			m_ChartBallon.setType(2);
			int loc[] = new int[2];
			// Every balloon is placed relative to the first chart's screen position. The third and
			// fourth charts add one chart height to get their lower row.
			JongmokUtil.getViewLocation(loc, m_MiniCart_01);
			if(_is2Line)
			{
				// For the two-line layout, the balloon spans the tapped chart's full width from
				// the left edge.
				m_ChartBallon.onShowForChartType(loc[1], 0, _minichart.getWidth(), loc[1] + _minichart.getHeight(), 
						_minichart.getJongmokCode(), _minichart.getJongmokName(), true);
			}
			else
			{
				if(_minichart.equals(m_MiniCart_01))
				{	
					m_ChartBallon.onShowForChartType(loc[1], 0, m_MiniCart_01.getWidth(), loc[1] + m_MiniCart_01.getHeight(),
							m_MiniCart_01.getJongmokCode(),m_MiniCart_01.getJongmokName());
				}
				else if(_minichart.equals(m_MiniCart_02))
				{
					m_ChartBallon.onShowForChartType(loc[1], m_MiniCart_01.getWidth(), m_MiniCart_02.getWidth() + m_MiniCart_01.getWidth(),
							loc[1] + m_MiniCart_02.getHeight(), m_MiniCart_02.getJongmokCode(), m_MiniCart_02.getJongmokName());
				}
				else if(_minichart.equals(m_MiniCart_03))
				{
					m_ChartBallon.onShowForChartType(loc[1] + m_MiniCart_03.getHeight(), 0, m_MiniCart_03.getWidth(), loc[1] + m_MiniCart_01.getHeight() + m_MiniCart_03.getHeight(),
							m_MiniCart_03.getJongmokCode(),m_MiniCart_03.getJongmokName());
				}
				else if(_minichart.equals(m_MiniCart_04))
				{
					m_ChartBallon.onShowForChartType(loc[1] + m_MiniCart_04.getHeight(), m_MiniCart_03.getWidth(), m_MiniCart_03.getWidth() + m_MiniCart_04.getWidth(),
							loc[1] + m_MiniCart_02.getHeight() +m_MiniCart_04.getHeight(), m_MiniCart_04.getJongmokCode(), m_MiniCart_04.getJongmokName());
				}
				else
				{
					// A chart that is not one of the four thumbnails gets neither a balloon nor
					// the "unsupported" popup.
					return;
				}
			}
			return;
		}
		else
		{
			alertDialog = new SUIPopup(this);
		}
		// Every path that reaches here has created alertDialog, because each branch above either
		// assigns it or returns.
		alertDialog.setFrame(336, 200);				
		
		alertDialog.setTitle("알림");
		alertDialog.setStyle(6);
		alertDialog.setText("미지원 종목입니다.");
		alertDialog.setLocationBelowStatusBarForDefine(false);
		alertDialog.show();
	}
	
	@Override
	public void onClickBtn(int _statBtn, String _code)
	{
		switch(_statBtn)
		{
		case 1:
			mJongDC.release();
			// Codes of this form go through an app-level change notification, and the
			// selected-item manager is not updated. Other codes select the item first or navigate
			// to the screen.
			if(_code.length() > 7 && _code.charAt(0) != '_')
			{
				App.getInstance().notifyAppChanged("S0130", _code, null);
				break;
			}
			App.getInstance().getViewManager().checkDoGoingToMyMenuAndGotoView("0130", App.getInstance().getViewManager().getMenu2lvId());
			App.getInstance().getSelectedjongmokManager().setSelectedJongmok(_code);
			break;
		case 2:
			mJongDC.release();
			if(_code.length() > 7 && _code.charAt(0) != '_')
			{
				App.getInstance().notifyAppChanged("S0082", _code, null);
				break;
			}
			App.getInstance().getSelectedjongmokManager().setSelectedJongmok(_code);
			App.getInstance().getViewManager().checkDoGoingToMyMenuAndGotoView("0142", App.getInstance().getViewManager().getMenu2lvId());
			break;
		case 3:
			// Cases 3 and 4 open the same order screen and differ only in the final argument "0"
			// or "1". They do not release mJongDC first, while cases 1 and 2 do.
			App.getInstance().notifyAppChanged("JID_Menu3_ObvatroJumun", _code, "0");
			break;
		case 4:
			App.getInstance().notifyAppChanged("JID_Menu3_ObvatroJumun", _code, "1");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClickExpandButton(HLUIMiniChart _minichart) {
		mCurBigChart = _minichart;
		_minichart.setEnableChartTextSize(true);
		if(!mCurBigChart.equals(m_MiniCart_01))
			m_MiniCart_01.setVisibility(View.GONE);
		if(!mCurBigChart.equals(m_MiniCart_02))
			m_MiniCart_02.setVisibility(View.GONE);
		if(!mCurBigChart.equals(m_MiniCart_03))
			m_MiniCart_03.setVisibility(View.GONE);
		if(!mCurBigChart.equals(m_MiniCart_04))
			m_MiniCart_04.setVisibility(View.GONE);
		
		mCurBigChart.setZoom(true);
		mCurBigChart.SetCrossLine(true);
		if(_minichart.equals(m_MiniCart_01)){
			// Each page holds four mini charts, so the enlarged chart's position in the whole list
			// is page * 4 plus its slot. For example, page 2 with the third chart gives item 10.
			mCurItemIndex=mCurPageIndex*4;
		}else if(_minichart.equals(m_MiniCart_02)){
			mCurItemIndex=mCurPageIndex*4+1;
		}else if(_minichart.equals(m_MiniCart_03)){
			mCurItemIndex=mCurPageIndex*4+2;
		}else if(_minichart.equals(m_MiniCart_04)){
			mCurItemIndex=mCurPageIndex*4+3;
		}
		bIsExtend=true;
		setPageMoveType(true);
		if(App.flagY)
			QueryBigChartChogi(mCurItemIndex);
		else
			QueryBigChart(mCurItemIndex);
		onChangeArrow();
	}
	
	@Override
	public void onClickReduceButton(HLUIMiniChart _minichart) {

		m_MiniCart_01.setVisibility(View.VISIBLE);
		m_MiniCart_02.setVisibility(View.VISIBLE);
		m_MiniCart_03.setVisibility(View.VISIBLE);
		m_MiniCart_04.setVisibility(View.VISIBLE);
		m_MiniCart_01.setEnableChartTextSize(false);
		m_MiniCart_02.setEnableChartTextSize(false);
		m_MiniCart_03.setEnableChartTextSize(false);
		m_MiniCart_04.setEnableChartTextSize(false);
		mCurBigChart=_minichart;
		
		mCurBigChart.setZoom(false);
		mCurBigChart.SetCrossLine(false);
		bIsExtend=false;
		
		// page that holds the enlarged item (4 charts per page)
		mCurPageIndex=(mCurItemIndex-mCurItemIndex%4)/4;
		setPageMoveType(false);
		if(App.flagY)
			QueryMiniChartChogi(mCurPageIndex);
		else
			QueryMiniChart(mCurPageIndex);
		onChangeArrow();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Setting up the screen is left entirely to the base class; nothing is created here.
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroy()
	{
		// The timer is reset to type 1, the same value used in chart mode, and mJongDC is released
		// before the controls are hidden and the base class tears down.
		m_RealDataTimer.setRealDataType(1);
		mJongDC.release();
		
		setHideControl();
		
		super.onDestroy();
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay,
	        Gesture gesture) {
	    // With no groups there is nothing to switch to. The wrap-around below would also produce
	    // index -1.
	    if (getCurrentGroupCount() <= 0) return;

	    ArrayList<Prediction> predictions = mGesture.recognize(gesture);
	    if (predictions.size() > 0) {
	        Prediction prediction = predictions.get(0);
	        // Only the top prediction is used, and it is ignored unless its score exceeds 1.0, so
	        // weak or unclear strokes leave the group unchanged.
	        if (prediction.score > 1.0) {
	            // swipes cycle through the interest groups
	            if ("Right".equals(prediction.name)) {
	            	// "Right" moves back one group and wraps from the first group to the last. The
	            	// guard above ensures there is at least one group when this wraps.
	            	mGroupIndex = (mGroupIndex == 0) ? mGwanMngr.getGGroupCount() - 1 : mGroupIndex - 1;
	            } else if ("Left".equals(prediction.name)) {
	                // "Left" moves forward one group and wraps from the last group back to the
	                // first.
	                if (mGroupIndex == mGwanMngr.getGGroupCount() - 1) mGroupIndex = 0;
	                else mGroupIndex++;
	            }
	            
	            // The new index must be stored before the list, button text and saved data are
	            // refreshed, because those all read the current group.
	            setCurrentGroupIndex(mGroupIndex);
	            mJongmokInfoList = getCurrentJongmokInfoList();
				m_BtnGwansimGroup.setText(getCurrentGroupName());
				saveCurrentGroupData();
				QueryList();
				if (App.getInstance().
						getGlobalData().
						m_bAppSettingJongmokMemoUnit)
					QueryMemoList();
	        }
	    }
	}
	
	@Override
	public void onItemClick(AdapterView<?> _adapterview, View _view,
			int _position, long _id)
	{
		// When App.flagY is set, list taps are ignored completely.
		if(App.flagY)return;
		// Blank padding rows carry no item and do nothing when tapped.
		if(m_GwansimList.get(_position).IsBlank)
			return;
		String memo ="";
		JongmokMemoManager.MemoDataInfo dataInfo = mMemoMngr.getGwansimMemoInfo(m_GwansimList.get(_position).JongmokCode);
		if(dataInfo!=null && dataInfo.getMemoSize()>0)
			memo = dataInfo.getMemo();
		
		
		BaseActivity activity = this;
		SUIPopup alertDialog ;
	
		// Codes starting with "J" are rejected here, so the "J" test in the next condition can
		// never match. substring(0, 1) requires a non-empty code.
		if(m_GwansimList.get(_position).JongmokCode.substring(0, 1).equals("J")) {
			alertDialog = new SUIPopup(activity);
			alertDialog.setFrame(336, 200);
			alertDialog.setTitle("알림");
			alertDialog.setStyle(6);
			alertDialog.setText("미지원 종목입니다.");
			alertDialog.setLocationBelowStatusBarForDefine(false);
			alertDialog.show();
			return;
		}
		
		if(m_GwansimList.get(_position).JongmokCode.length() > 7 && m_GwansimList.get(_position).JongmokCode.charAt(0) != '_' ||
				m_GwansimList.get(_position).JongmokCode.substring(0, 1).equals("J"))
		{			
	        m_ListBallon.onShow(_adapterview, _view, _position, m_GwansimList.get(_position).JongmokCode, m_GwansimList.get(_position).JongmokName, memo);
	        return;
		}
		
		// Codes that the service cannot name are reported as unsupported and get no balloon.
		if(App.getInstance()
				.getService()
				.GetJongmokName(m_GwansimList.get(_position).JongmokCode) == null)
		{
			alertDialog = new SUIPopup(activity);
			alertDialog.setFrame(336, 200);
			alertDialog.setTitle("알림");
			alertDialog.setStyle(6);
			alertDialog.setText("미지원 종목입니다.");
			alertDialog.setLocationBelowStatusBarForDefine(false);
			alertDialog.show();
			return;
		}
		
		// This is the ordinary path; unlike the long-code branch above, it passes no name.
		m_ListBallon.onShow(_adapterview, _view, _position, m_GwansimList.get(_position).JongmokCode, memo);


	}
	
}
