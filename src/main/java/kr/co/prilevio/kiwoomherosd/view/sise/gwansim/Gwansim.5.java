package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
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
import privovik.sui.SUIComboButton;
import privovik.sui.SUIJongmokSangse;
import privovik.sui.SUILabel;
import privovik.sui.SUIMiniChart;
import privovik.sui.SUIToggleButton;

import rentebex.base.BaseActivity;
import raltavio.ttsnet.TTSNetDataController;
import unnamed.DataController;
import unnamed.RealDataTimer;

public class Gwansim extends BaseActivity implements LLUICheckButton.OnCheckButtonListener, View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, HLUIMiniChart.OnLUIMiniChartListener, HLUIComboButton.OnComboListener, HLUIJongmokSangse.OnJongmokSangseListener, LLUIPageMove.OnLUIPageMoveViewListener, GestureOverlayView.OnGesturePerformedListener, RealDataTimer.RealDataListener, AbsListView.OnScrollListener, LLUIPageMove.OnLUIButtonStatusListener {
	public SelectedjongmokManager m_JongmokManager;
	public GwansimManager 	mGwanMngr;
	public JongmokMemoManager mMemoMngr;

	public ArrayList<GwansimFieldInfo> m_GwansimList;
	public GwansimListAdt m_GwansimListAdt;
	public GwansimListSangseAdt m_GwansimListSangseAdt;
	public SUIButton m_BtnGwansimGroup;
	public SUIButton m_BtnJongmokEdit;
	public SUIToggleButton m_ToBtnListChart;
	public ListView m_GwansimListView;
	public ListView m_GwansimListSangseView;

	public ArrayList<String> mChogiList;
	public String mChogiGroupName;

	public GestureLibrary mGesture;
	public GestureOverlayView mListGesture;
	public GestureOverlayView mListSangseGesture;

	public RelativeLayout m_ChartAreaALL;
	public HLUIMiniChart mCurBigChart;
	public SUIMiniChart m_MiniCart_01;
	public SUIMiniChart m_MiniCart_02;
	public SUIMiniChart m_MiniCart_03;
	public SUIMiniChart m_MiniCart_04;
	public SUIComboButton m_CoBtnChartSetting1;
	public SUIComboButton m_CoBtnChartSetting2;
	public SUICheckButton m_ChBtnSangse;
	public SUICheckButton m_ChBtnYesang;
	public SUIButton mArrowLeft;
	public SUIButton mArrowRight;
	public SUILabel m_ChBtnSangseLabel;
	public SUILabel m_ChBtnYesangLabel;
	public LinearLayout m_ChartSetTitle;
	public SUIJongmokSangse m_ListBallon;
	public SUIJongmokSangse m_ChartBallon;
	public RealDataTimer m_RealDataTimer;

	public String mFOHaeng;
	public String mFOBase;
	public String mFOName;

	public int mGroupIndex;
	public ArrayList<GwansimListInfo> mJongmokInfoList;

	public int mCurPageIndex;
	public int mCurItemIndex;

	public boolean bIsExtend;
	public boolean bIsDeungrakDaebi;

	private void setGesture()
	{
		mGesture = GestureLibraries.fromRawResource(this, R.raw.gestures);

		if (!mGesture.load())
		{
			finish();
		}
		GestureOverlayView gestureOverlayView = (GestureOverlayView)findViewById(R.id.gestures_list);
		gestureOverlayView.addOnGesturePerformedListener(this);

		GestureOverlayView gestureOverlayView2 = (GestureOverlayView)findViewById(R.id.gestures_list_sangse);
		gestureOverlayView2.addOnGesturePerformedListener(this);
	}

	/**
	 * Derives mFOBase, mFOHaeng and mFOName from the code and name. The code is read by position:
	 * char 0 selects the kind, char 3 the year and char 4 the month, so a code shorter than five
	 * characters throws.
	 */
	private void setFONameInfo(String _strJCode, String _strJName)
	{
		mFOBase = mGwanMngr.getFOBaseName(_strJCode, _strJName);
		String strYear = mGwanMngr.getFOYear(_strJCode.charAt(3));
		String strMonth = mGwanMngr.getFOMonth(_strJCode.charAt(4));
		// A leading character other than '1' to '4' sets nothing, so mFOHaeng and mFOName keep
		// their values from the previous call.
		switch(_strJCode.charAt(0))
		{
			case '1':
				mFOHaeng = "";
				if(m_ChBtnSangse.isCheck())	
				{
					mFOName = strYear+"년 "+strMonth+"월";
				}
				else
				{
					mFOName = strYear+strMonth;
				}
				break;
			case '2':	//CALL
				if(mGwanMngr.IsFOBaseJisu(_strJCode))
				{
					// A name shorter than nine characters throws here. The appended "0" comes
					// straight after the text from index 9, so for a name whose tail is "25" the
					// value becomes "250".
					mFOHaeng = _strJName.substring(9)+"0";
				}
				else
				{
					// This walks the name in three steps: to the "C " marker, past the token after
					// it, then past one more token. Whatever remains is mFOHaeng, and a missing
					// step leaves it empty.
					int nPos = _strJName.indexOf("C ");
					if(nPos!=-1)
					{
						String strTemp = _strJName.substring(nPos).trim();
						int nPos1 = strTemp.indexOf(' ');
						if(nPos1!=-1)
						{
							strTemp = strTemp.substring(nPos1).trim();
							nPos = strTemp.indexOf(' ');
							if(nPos!=-1)
							{
								mFOHaeng = strTemp.substring(nPos).trim();
							}
							else
								mFOHaeng = "";
						}
						else
							mFOHaeng = "";
					}
					else
						mFOHaeng = "";
				}
				
				if(m_ChBtnSangse.isCheck())
				{
					mFOName = strMonth+"월  "+mFOHaeng;
				}
				else
					mFOName = strYear.substring(2)+strMonth+"  "+mFOHaeng;
				break;
			case '3':	//PUT
				if(mGwanMngr.IsFOBaseJisu(_strJCode))
				{
					mFOHaeng = _strJName.substring(9)+"0";
				}
				else
				{
					// Same walk as the CALL branch, anchored on "P " instead of "C ".
					int nPos = _strJName.indexOf("P ");
					if(nPos!=-1)
					{
						String strTemp = _strJName.substring(nPos).trim();
						int nPos1 = strTemp.indexOf(' ');
						if(nPos1!=-1)
						{
							strTemp = strTemp.substring(nPos1).trim();
							nPos = strTemp.indexOf(' ');
							if(nPos!=-1)
							{
								mFOHaeng = strTemp.substring(nPos).trim();
							}
							else
								mFOHaeng = "";
						}
						else
							mFOHaeng = "";
					}
					else
						mFOHaeng = "";
				}
				if(m_ChBtnSangse.isCheck())
				{
					mFOName = strMonth+"월  "+mFOHaeng;
				}
				else
					mFOName = strYear.substring(2)+strMonth+"  "+mFOHaeng;
				break;
			case '4':
				mFOHaeng = "";
				// When the name has no space, nPos is -1 and substring(-1) throws.
				int nPos = _strJName.indexOf(' ');
				mFOName = _strJName.substring(nPos).trim();
				break;
		}
	}
	
	/**
	 * Only the popups of the visible mode are closed: the chart balloon and both chart combos in
	 * chart mode, or the list balloon in list mode.
	 */
	private void setHideControl()
	{
		if(m_ToBtnListChart.isChecked())
		{
			if(m_ChartBallon!=null) 
				m_ChartBallon.close();
			
			if (m_CoBtnChartSetting1 != null)
			{
				m_CoBtnChartSetting1.setComboListClose();
			}

			if (m_CoBtnChartSetting2 != null)
			{
				m_CoBtnChartSetting2.setComboListClose();
			}
		}
		else
		{
			if(m_ListBallon!=null) 
				m_ListBallon.close();
		}
	}
	

	
	/**
	 * 수신된 패킷, 데이터 처리 
	 * 
	 * @param 	nKind		: 수신된 패킷의 종류
	 * 			pPaket		: 수신된 패킷
	 * 			pDataController : 패킷에서 파싱된 데이터
	 */
	@Override
	public int OnReceivePacket(int nKind , Object pPaket, Object pDataController)
	{
		// While paused the packet is not applied to any view, but the base class still receives
		// it.
		if(lifecycleState == statePaused)
			return super.OnReceivePacket(nKind, pPaket, pDataController);
		switch(nKind)
		{

            // Kind 84 and kind 67 carry different controller types, so the cast must match nKind.
            // The io name then picks the target view. An io name with no match is dropped here.
            case 84:
                {
                    DataController pController = (DataController)pDataController;
                    if(pController.m_ioName.equals("M 0042 10100000")) // 관심그룹
                    {
                        UpdateScreen(pController);
                    }
                    else if(pController.m_ioName.equals("M 0051 10100000")) // 큰차트
                    {
                        mCurBigChart.OnReceivePacket(nKind, pPaket);	
                    }
                }
                break;
            case 67:
                {
                    TTSNetDataController pController = (TTSNetDataController)pDataController;
                    if(pController.m_ioName.equals("C 0050 00100000")) // 큰차트
                    {
                        mCurBigChart.OnReceivePacket(nKind, pPaket);	
                    }
                    else if(pController.m_ioName.equals("C 0046 00100000")) // 미니차트 1
                    {
                        m_MiniCart_01.OnReceivePacket(nKind, pPaket);
                    }
                    else if(pController.m_ioName.equals("C 0047 00100000")) // 미니차트 2
                    {
                        m_MiniCart_02.OnReceivePacket(nKind, pPaket);
                    }
                    else if(pController.m_ioName.equals("C 0048 00100000")) // 미니차트 3
                    {
                        m_MiniCart_03.OnReceivePacket(nKind, pPaket);
                    }
                    else if(pController.m_ioName.equals("C 0049 00100000")) // 미니차트 4
                    {
                        m_MiniCart_04.OnReceivePacket(nKind, pPaket);
                    }
                }
                break;
            case 82:
                {
                    // Real-time data goes only to what is on screen. In list mode the list is
                    // redrawn. In chart mode it goes to the big chart when extended, or to all
                    // four mini charts otherwise.
                    if (!m_ToBtnListChart.isChecked()) // 리스트 상태
                    {
                        // Restarts the timer on every real-time packet of list mode, before the
                        // list update.
                        m_RealDataTimer.restart(0);	

                        UpdateScreenRealtimeList(pPaket);
                    }
                    else  // 차트 상태 
                    {
                        if (bIsExtend) // HLUIMiniChart
                        {
                            mCurBigChart.OnReceivePacket(nKind, pPaket);
                        }
                        else  // 미니 차트  x 4 개를 리스트에 표시되는 순서대로 넘겨 줌
                        {
                            m_MiniCart_01.OnReceivePacket(nKind, pPaket);
                            m_MiniCart_02.OnReceivePacket(nKind, pPaket);
                            m_MiniCart_03.OnReceivePacket(nKind, pPaket);
                            m_MiniCart_04.OnReceivePacket(nKind, pPaket);
                        }
                    }
                }
                break;
            default:
                break;
		}
		
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

	@Override
	public void notifyListAdapters()
	{
		// Nothing is refreshed in chart mode. In list mode only the adapter matching the detail
		// check state is notified.
		if (!m_ToBtnListChart.isChecked())
		{
			if (m_ChBtnSangse.isCheck())
			{
				m_GwansimListSangseAdt.notifyDataSetChanged();
			}
			else
			{
				m_GwansimListAdt.notifyDataSetChanged();
			}
		}
	}


	@Override
	public void onViewMove(int _tr)
	{
		// Every entry into this view clears the pending jump to the edit view and resets the
		// manager type to 0. Memos are cleared unless the app setting keeps them.
		mGwanMngr.mGotoJongmokEdit = false;
		m_JongmokManager.setType(0);
		if (!App.getInstance().getGlobalData().m_bAppSettingJongmokMemoUnit)
		{
			mMemoMngr.clearAll();
		}

		m_ListBallon.showHideMemo();
		bIsDeungrakDaebi = App.getInstance().getGlobalData().getLookAtGwansimDaebiFluctuation();

		// A receive error, a pending load, or zero groups blanks the screen and returns early, so
		// no query is sent. Only the error/load case also hides the detail and expected-price
		// toggles and disables the group button.
		if (!App.flagY)
		{
			if (getHasReceivedError() || App.getInstance().getViewController().getGwansimLoadState())
			{
				m_BtnGwansimGroup.setText("");
				m_ToBtnListChart.setEnable(false);
				m_BtnJongmokEdit.setEnable(false);
				m_GwansimList.clear();
				m_GwansimListAdt.notifyDataSetChanged();
				m_GwansimListSangseAdt.notifyDataSetChanged();
				mListGesture.setVisibility(View.VISIBLE);
				mListSangseGesture.setVisibility(View.GONE);
				m_ChartSetTitle.setVisibility(View.GONE);
				m_ChartAreaALL.setVisibility(View.GONE);
				mArrowLeft.setVisibility(View.GONE);
				mArrowRight.setVisibility(View.GONE);
				m_ChBtnSangse.setVisibility(View.GONE);
				m_ChBtnSangseLabel.setVisibility(View.GONE);
				m_ChBtnYesang.setVisibility(View.GONE);
				m_ChBtnYesangLabel.setVisibility(View.GONE);
				m_BtnGwansimGroup.setEnable(false);
				return;
			}
			else
			{
				if (getCurrentGroupCount() <= 0)
				{
					m_BtnGwansimGroup.setText("");
					m_ToBtnListChart.setEnable(false);
					m_BtnJongmokEdit.setEnable(false);
					m_GwansimList.clear();
					m_GwansimListAdt.notifyDataSetChanged();
					m_GwansimListSangseAdt.notifyDataSetChanged();
					mListGesture.setVisibility(View.VISIBLE);
					mListSangseGesture.setVisibility(View.GONE);
					m_ChartSetTitle.setVisibility(View.GONE);
					m_ChartAreaALL.setVisibility(View.GONE);
					mArrowLeft.setVisibility(View.GONE);
					mArrowRight.setVisibility(View.GONE);
					return;
				}
				else
				{
					m_ToBtnListChart.setEnable(true);
					m_BtnJongmokEdit.setEnable(true);
				}
			}
		}

		String strOldViewIndex = App.getInstance().getViewController().getSendInfo().getOldViewId();

		// With App.flagY set, this screen shows the initial list: it queries only when mChogiList
		// is non-empty, and otherwise shows the same blanked state as the error case.
		if (App.flagY)
		{
			onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
			m_BtnGwansimGroup.setText(mChogiGroupName);
			if (mChogiList.size() > 0)
			{
				Query();
			}
			else
			{
				m_BtnGwansimGroup.setText("");
				m_ToBtnListChart.setEnable(false);
				m_BtnJongmokEdit.setEnable(false);
				m_GwansimList.clear();
				m_GwansimListAdt.notifyDataSetChanged();
				m_GwansimListSangseAdt.notifyDataSetChanged();
				m_ChartSetTitle.setVisibility(View.GONE);
				m_ChartAreaALL.setVisibility(View.GONE);
				mArrowLeft.setVisibility(View.GONE);
				mArrowRight.setVisibility(View.GONE);
				m_ChBtnSangse.setVisibility(View.GONE);
				m_ChBtnSangseLabel.setVisibility(View.GONE);
				m_ChBtnYesang.setVisibility(View.GONE);
				m_ChBtnYesangLabel.setVisibility(View.GONE);
				m_BtnGwansimGroup.setEnable(false);
			}
		}
		else
		{
			// Group state is re-read only when coming back from view "00001". When the saved
			// selection is past the last group, it is clamped to count - 1. For example, with a
			// selection of 5 and 3 groups it becomes 2.
			if (strOldViewIndex.compareTo("00001") == 0)
			{
				mGroupIndex = getCurrentGroupIndex();
				if (mGwanMngr.mCurrentSelectedGwansimGroup >= mGwanMngr.getGGroupCount())
				{
					mGwanMngr.setCurrentSelectedIndex(mGwanMngr.getGGroupCount() - 1);
					mGroupIndex = getCurrentGroupIndex();
				}
				m_BtnGwansimGroup.setText(getCurrentGroupName());
			}
			mJongmokInfoList = getCurrentJongmokInfoList();

			saveCurrentGroupData();

			// _tr picks how paging is restored. 0 keeps the page and item when either is non-zero
			// and resets them otherwise. 1 keeps everything. 2 resets to page 0 and scrolls both
			// lists to the top.
			switch (_tr)
			{
			case 0:
				{
					if (strOldViewIndex.compareTo("00001") == 0)
					{
						if ((mCurItemIndex == 0) && (mCurPageIndex == 0))
						{
							setPageIndex();
						}
						else
						{
							onChangeArrow();
						}
						setPageMoveType(bIsExtend);
					}
				}
				break;
			case 1:
				break;
			case 2:
				{
					if ((strOldViewIndex.compareTo("00001") == 0) || (strOldViewIndex.compareTo("00002") == 0))
					{
						setPageIndex();
						setPageMoveType(bIsExtend);
						m_GwansimListView.setSelection(0);
						m_GwansimListSangseView.setSelection(0);
					}
				}
				break;
			}

			// Runs for every _tr, after the paging is settled, so the layout and the verify query
			// use the restored indexes.
			onChangeLayoutListOrChart(m_ToBtnListChart.isChecked());
			mGwanMngr.QueryGwansimVerify();
		}
	}

	@Override
	public void onHandleMessage(Message _msg)
	{
		switch(_msg.what)
		{

            // 1016 and 1017 only reconnect the mini charts and refresh the visible adapter. They
            // return before the flag reset at the bottom, so mGotoJongmokEdit survives them.
            case 1016:
            {
                m_MiniCart_01.setOnReconnect();
                m_MiniCart_02.setOnReconnect();
                m_MiniCart_03.setOnReconnect();
                m_MiniCart_04.setOnReconnect();

                if (m_ChBtnSangse.isCheck())
                {
                    m_GwansimListSangseAdt.notifyDataSetChanged();
                }
                else
                {
                    m_GwansimListAdt.notifyDataSetChanged();
                }
            }
            return;

            case 1017:
            {
                m_MiniCart_01.setOnReconnect();
                m_MiniCart_02.setOnReconnect();
                m_MiniCart_03.setOnReconnect();
                m_MiniCart_04.setOnReconnect();

                if (m_ChBtnSangse.isCheck())
                {
                    m_GwansimListSangseAdt.notifyDataSetChanged();
                }
                else
                {
                    m_GwansimListAdt.notifyDataSetChanged();
                }
            }
            return;

            case 1018:
                mGroupIndex = getCurrentGroupIndex();
                m_BtnGwansimGroup.setText(getCurrentGroupName());
                mJongmokInfoList = getCurrentJongmokInfoList();
                Query();
                // Reaches the shared reset of mGotoJongmokEdit below.
                break;

            case 1022:
                m_MiniCart_01.setOnReconnect();
                m_MiniCart_02.setOnReconnect();
                m_MiniCart_03.setOnReconnect();
                m_MiniCart_04.setOnReconnect();
                Query();
                // Re-queries without reloading the group, and leaves mGotoJongmokEdit untouched.
                return;

            // The group is reloaded and queried before switching to the edit view "00002", and the
            // flag is reset only after the check.
            case 1028:
                mGroupIndex = getCurrentGroupIndex();
                m_BtnGwansimGroup.setText(getCurrentGroupName());
                mJongmokInfoList = getCurrentJongmokInfoList();
                Query();

                if (mGwanMngr.mGotoJongmokEdit)
                {
                    App.getInstance().getViewController().gotoView("00002", true, this, true);
                }
                break;

            default:
                // Unknown messages must not clear mGotoJongmokEdit, so they return early.
                return;
		}

		// Reached only by 1018 and 1028.
		mGwanMngr.mGotoJongmokEdit = false;

	}

    @Override
    public void setupView()
        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        super.setupView();
        // The layout depends on App.flagY, and the init steps that follow look up views from
        // whichever layout was loaded.
        setContentView(App.flagY ? R.layout.v_jusikelw_gwansim_chogi : R.layout.v_jusikelw_gwansim_gwansim);
        
        // The order matters: managers first, then data controllers, values, list and chart
        // controls, and data last, which uses all of them.
        initManager();
        initDC();
        initValue();
        initListControls();
        initChartControls();
        initData();
    }

	@Override
	public void onChangedButton(int _type, boolean _bChecked)
	{
		// _type 0 is the left arrow and any other value the right. A checked state shows the arrow
		// and an unchecked one hides it.
		if (_type == 0)		//left
		{
			if (_bChecked)
			{
				mArrowLeft.setVisibility(View.VISIBLE);
			}
			else
			{
				mArrowLeft.setVisibility(View.GONE);
			}
		}
		else
		{
			if (_bChecked)
			{
				mArrowRight.setVisibility(View.VISIBLE);
			}
			else
			{
				mArrowRight.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onChangedPage(int _type, int _index)
	{
		// _type 0 is a mini-chart page change and 1 a big-chart item change. Each stores its
		// index, then queries for the matching flagY mode. Other types only refresh the arrows.
		if (_type == 0)
		{
			mCurPageIndex = _index;

			if (App.flagY)
			{
				QueryMiniChartChogi(mCurPageIndex);
			}
			else
			{
				QueryMiniChart(mCurPageIndex);
			}
		}
		else if (_type == 1)
		{
			mCurItemIndex = _index;

			if (App.flagY)
			{
				QueryBigChartChogi(mCurItemIndex);
			}
			else
			{
				QueryBigChart(mCurItemIndex);
			}
		}

		onChangeArrow();
	}
}
