/*
 * Builds a popup where the user picks which of 16 market indices appear in the ticker. The
 * constructor inflates the layout, then initControls wires the 8 rows (two check buttons and two
 * labels each), then initValue loads the saved selection from GlobalData. mBackUpData holds the
 * last confirmed state. Cancel restores it, and Reset and Confirm overwrite it. Confirm turns the
 * checked rows into server codes and a 0/1 array and hands both to the registered listener.
 * Toggling by check button or by label always keeps at least one index selected.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import privovik.lui.LLUICheckButton;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

public class AppSetting_TickerPopupView extends FrameLayout implements View.OnClickListener, LLUICheckButton.OnCheckButtonListener
{
	public interface OnAppSetting_TickerPopupViewListener
    {
		void onClickJisuTickerConfirm(int nSel, ArrayList<String> _codeList, int[] _checkList);
    }
	
	/**
	 * 컨텍스트
	 */
	public Context mContext = null;	
	
	/**
	 * 전역변수
	 */
	public GlobalData mGlobalData = null;
	
	/** 팝업 창 */
	public SUIPopup mPopupWindow = null;
	
	/**
	 * 메인 레이아웃
	 */
	public LinearLayout mLayoutAll = null;
	
	/**
	 * 타이틀
	 */
	public SUILabel mTitle = null;
	
	/**
	 * 지수 선택 레이아웃 ID
	 */
	public int[] LayoutID =
		{
			R.id.appsetting_jisuticker_layer1,
			R.id.appsetting_jisuticker_layer2,
			R.id.appsetting_jisuticker_layer3,
			R.id.appsetting_jisuticker_layer4,
			R.id.appsetting_jisuticker_layer5,
			R.id.appsetting_jisuticker_layer6,
			R.id.appsetting_jisuticker_layer7,
			R.id.appsetting_jisuticker_layer8
		};
	
	/**
	 * 지수 선택 레이아웃 리스트
	 */
	public LinearLayout[] mLayoutList = new LinearLayout[LayoutID.length];
	
	/**
	 * 체크 버튼 ID : 좌우 체크 버튼 8세트 16개
	 */
	public int[] CheckBtnID = 
		{
			R.id.appsetting_jisuticker_layer1_check1,
			R.id.appsetting_jisuticker_layer1_check2,
			R.id.appsetting_jisuticker_layer2_check1,
			R.id.appsetting_jisuticker_layer2_check2,
			R.id.appsetting_jisuticker_layer3_check1,
			R.id.appsetting_jisuticker_layer3_check2,
			R.id.appsetting_jisuticker_layer4_check1,
			R.id.appsetting_jisuticker_layer4_check2,
			R.id.appsetting_jisuticker_layer5_check1,
			R.id.appsetting_jisuticker_layer5_check2,
			R.id.appsetting_jisuticker_layer6_check1,
			R.id.appsetting_jisuticker_layer6_check2,
			R.id.appsetting_jisuticker_layer7_check1,
			R.id.appsetting_jisuticker_layer7_check2,
			R.id.appsetting_jisuticker_layer8_check1,
			R.id.appsetting_jisuticker_layer8_check2
		};
	
	/**
	 * 체크 버튼 리스트
	 */
	public SUICheckButton[] mCheckBtnList = new SUICheckButton[CheckBtnID.length];
	
	/**
	 * 지수명 라벨
	 */
	public int[] LabelBtnID =
		{
			R.id.appsetting_jisuticker_layer1_label1,
			R.id.appsetting_jisuticker_layer1_label2,
			R.id.appsetting_jisuticker_layer2_label1,
			R.id.appsetting_jisuticker_layer2_label2,
			R.id.appsetting_jisuticker_layer3_label1,
			R.id.appsetting_jisuticker_layer3_label2,
			R.id.appsetting_jisuticker_layer4_label1,
			R.id.appsetting_jisuticker_layer4_label2,
			R.id.appsetting_jisuticker_layer5_label1,
			R.id.appsetting_jisuticker_layer5_label2,
			R.id.appsetting_jisuticker_layer6_label1,
			R.id.appsetting_jisuticker_layer6_label2,
			R.id.appsetting_jisuticker_layer7_label1,
			R.id.appsetting_jisuticker_layer7_label2,
			R.id.appsetting_jisuticker_layer8_label1,
			R.id.appsetting_jisuticker_layer8_label2
		};
	
	/**
	 * 지수명 리스트
	 */
	public String[] JisuNameList =
		{
			"코스피", "코스닥", "코스피200", "선물", 
			"다우존스", "나스닥", "미니NASDAQ", "S&P500", "S&P500선물", 
			"상해종합", "홍콩항생", "홍콩H주",
			"니케이", "대만", "심천종합","인도"	
		};
	
	/**
	 * 서버 지수 코드
	 */
	public String[] mJisuCodeList =
		{ 
			"01001", "03101", "05201", "06", 
			"12_.DJI", "10_COMP", "36_ENXH", "13_SPX", "14_NXH1", 
			"44_SHANG", "32_HK#HS", "32_HK#HIDX",		
			"15_JP#NI225", "17_TW#WT", "16_CH#SZC", "43_IN#BOMBAY"
		};
	
	/**
	 * 기본 값 
	 */
	public boolean[] mDefaultCheck =
	{
		true, true, false, false, 
		false, false, false, false, false, 
		false, false, false, 
		false, false, false, false		
	};
	
	/**
	 * Ticker수
	 */
	public final int TICKER_COUNT = 16;
	
	/**
	 * 버튼 레이아웃
	 */
	public LinearLayout mLayoutButton = null;
	
	/**
	 * 초기화 버튼
	 */
	public SUIButton mBtnReset = null;
	
	/**
	 * 확인 버튼
	 */
	public SUIButton mBtnConfirm = null;
	
	/**
	 * 취소 버튼
	 */
	public SUIButton mBtnCancle = null;
	
	/**
	 * 지수명 라벨 리스트
	 */
	public SUILabel[] mJisuNameList = new SUILabel[LabelBtnID.length];
	
	/**
	 * 체크 값 백업용 변수
	 */
	public boolean[] mBackUpData = new boolean[CheckBtnID.length];
	
	/**
	 * 지수선택(확인 버튼 클릭 시)
	 */
	public final int TICKER_CONFIRM = 0x00; 
	
	/**
	 * 지수선택(취소 버튼 클릭 시)
	 */
	public final int TICKER_CANCLE = 0x01; 
	
	/**
	 * 리스너
	 */
	public OnAppSetting_TickerPopupViewListener mListener = null;
	 
    public AppSetting_TickerPopupView(Context context)
    {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this FrameLayout first, so the findViewById calls in
        // initControls can find its children.
        inflater.inflate(R.layout.v_popup_appsetting_jisuticker, this);
        
        mGlobalData = App.getInstance().getGlobalData();
        this.mContext = context;
        
        initControls();
        // initValue reads mCheckBtnList, so it must run after initControls has filled that array.
        initValue();
    }

    /**
     * Matches by reference against the view found for the id and returns its position in
     * mCheckBtnList, or -1 if no button matches.
     */
    private int getCheckIndex(int _id)
    {
    	for( int i = 0;i<mCheckBtnList.length;i++)
    	{
    		if( mCheckBtnList[i] == findViewById(_id) )
    		{
    			return i;
    		}
    	}
    	
    	return -1;
    }
    
    /**
     * Same reference lookup over the label array, returning -1 when the clicked view is not an
     * index label.
     */
    private int getLabelIndex(int _id)
    {
    	for( int i = 0;i<mJisuNameList.length;i++)
    	{
    		if( mJisuNameList[i] == findViewById(_id) )
    		{
    			return i;
    		}
    	}
    	
    	return -1;
    }
   
    private void initControls()
   	{
		FrameLayout.LayoutParams layoutParam  = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(layoutParam);
		
		mPopupWindow = new SUIPopup(mContext);
		mPopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
		mPopupWindow.setAutoClose(false);
		
		//전체 레이아웃
		mLayoutAll = (LinearLayout) findViewById(R.id.appsetting_jisuticker_popup);
		ViewGroup.LayoutParams layparam = mLayoutAll.getLayoutParams();
		// Both height and width are scaled with scaleYPixel, so the popup keeps its 557 by 384
		// proportion on any screen height.
		layparam.height = DisplayScale.scaleYPixel(557);
		layparam.width = DisplayScale.scaleYPixel(384);
		mLayoutAll.setLayoutParams(layparam);
		
		//타이틀
		mTitle = (SUILabel) findViewById(R.id.appsetting_jisuticker_title);
		mTitle.setText("지수선택");
		mTitle.setTextColor(ColorPalette.white);
		mTitle.setFont(FontFactory.getFont(17.0f));
		ViewGroup.LayoutParams layparamTitle = mTitle.getLayoutParams();
		layparamTitle.height = DisplayScale.scaleYPixel(52);
		mTitle.setLayoutParams(layparamTitle);
		
		//지수 선택 관련 레이아웃 높이 설정
		for( int i = 0;i<mLayoutList.length;i++)
		{
			mLayoutList[i] = (LinearLayout) findViewById(LayoutID[i]);
			ViewGroup.LayoutParams layparamList = mLayoutList[i].getLayoutParams();
			layparamList.height = DisplayScale.scaleYPixel(55);
			mLayoutList[i].setLayoutParams(layparamList);
		}
		
		//지수 선택 체크박스 및 라벨 값
		for( int i = 0;i<TICKER_COUNT;i++)
		{
			mCheckBtnList[i] = (SUICheckButton) findViewById(CheckBtnID[i]);
			mCheckBtnList[i].setListener(this);
			mJisuNameList[i] = (SUILabel) findViewById(LabelBtnID[i]);
			mJisuNameList[i].setOnClickListener(this);	
			mJisuNameList[i].setText(JisuNameList[i]);
			mJisuNameList[i].setFont(FontFactory.getFont(16.0f));
			
		}	
		
		mLayoutButton = (LinearLayout) findViewById(R.id.appsetting_jisuticker_buttonlayer);
		ViewGroup.LayoutParams layparambutton = mLayoutButton.getLayoutParams();
		layparambutton.height = DisplayScale.scaleYPixel(65);
		mLayoutButton.setLayoutParams(layparambutton);
		
		mBtnReset = (SUIButton) findViewById(R.id.appsetting_jisuticker_buttonlayer_reset);
		mBtnReset.setOnClickListener(this);
		ViewGroup.LayoutParams resetParam = mBtnReset.getLayoutParams();
		resetParam.height = DisplayScale.scaleYPixel(42);
		mBtnReset.setLayoutParams(resetParam);
		
		mBtnConfirm = (SUIButton) findViewById(R.id.appsetting_jisuticker_buttonlayer_confirm);
		mBtnConfirm.setOnClickListener(this);
		ViewGroup.LayoutParams confirmParam = mBtnConfirm.getLayoutParams();
		confirmParam.height = DisplayScale.scaleYPixel(42);
		mBtnConfirm.setLayoutParams(confirmParam);
		
		mBtnCancle = (SUIButton) findViewById(R.id.appsetting_jisuticker_buttonlayer_cancle);
		mBtnCancle.setOnClickListener(this);
		ViewGroup.LayoutParams cancleParam = mBtnCancle.getLayoutParams();
		cancleParam.height = DisplayScale.scaleYPixel(42);
		mBtnCancle.setLayoutParams(cancleParam);
		
		// The popup is not auto-closed, so it closes only through the close calls in Confirm,
		// Cancel and onShow(false).
		mPopupWindow.setView(this);
   	}
    
    /**
     * A negative size from GlobalData means nothing has been saved yet, and the defaults apply.
     * Otherwise each saved entry equal to 1 checks its button and any other value clears it. The
     * saved array must hold at least 16 entries. Both paths reset mBackUpData to the loaded state.
     */
    private void initValue()
    {
    	//지수 선택 값 초기 설정
		if (mGlobalData.getJisuTickerCheckSize() < 0) 
		{		
			for (int i = 0; i < TICKER_COUNT; i++) 
			{
				if (mDefaultCheck[i])
				{
					mCheckBtnList[i].setCheck(true);
				} 
				else 
				{
					mCheckBtnList[i].setCheck(false);
				}
				mBackUpData[i] = mCheckBtnList[i].isCheck();				
			}
		} 
		else
		{
			int[] TickerList = mGlobalData.getJisuTickerCheck();
			for (int i = 0; i < TICKER_COUNT; i++) 
			{
				if (TickerList[i] == 1)
				{
					mCheckBtnList[i].setCheck(true);
				}
				else
				{
					mCheckBtnList[i].setCheck(false);
				}
				mBackUpData[i] = mCheckBtnList[i].isCheck();
			}
		}
    }
    
    public void setOnAppSetting_TickerPopupViewListener(OnAppSetting_TickerPopupViewListener linstener)
    {
    	mListener = linstener;
    }
    
    /**
     * Returns true as soon as any of the 16 buttons is checked, and false only when all are clear.
     */
    private boolean getCheckedConfirm()
    {
    	for( int i = 0;i<TICKER_COUNT;i++)
    	{
    		if( mCheckBtnList[i].isCheck() == true )
    		{
    			return true;
    		}
    	}
    	
		return false;
    }
    
	/**
	 * The button's state is flipped here from its stored value; the _check argument is not used.
	 * If that leaves nothing selected, the flip is undone. For example, with only 코스피 checked,
	 * tapping it clears it, the check finds none selected, and it is checked again.
	 */
	@Override
	public void onCheck(LLUICheckButton _checkbox, boolean _check)
	{
		int checkIndex = getCheckIndex(_checkbox.getId()); 
		if(checkIndex < 0) return; 
	   	
		mCheckBtnList[checkIndex].setCheck(!mCheckBtnList[checkIndex].isCheck());
		
		// 하나도 선택되지 않으면 원래 상태로 되돌림
		if(getCheckedConfirm() == false) mCheckBtnList[checkIndex].setCheck(!mCheckBtnList[checkIndex].isCheck());
	}
	
	@Override
	public void onClick(View v)
	{
		// Reset restores the defaults (코스피 and 코스닥 only) and also overwrites the backup, so a
		// later Cancel does not bring back the earlier selection.
		if( v.equals(mBtnReset) )
		{
			for (int i = 0; i < TICKER_COUNT; i++)
			{
				if (mDefaultCheck[i]) 
				{
					mCheckBtnList[i].setCheck(true);
				} 
				else 
				{
					mCheckBtnList[i].setCheck(false);
				}
				mBackUpData[i] = mCheckBtnList[i].isCheck();		
			}
		}
		else if( v.equals(mBtnConfirm) )
		{
			// The codes are collected in index order. With the defaults this gives ["01001",
			// "03101"] and a check array starting 1, 1 followed by fourteen 0s.
			ArrayList<String> jisuCodelist = new ArrayList<String>();
			int[] check = new int[TICKER_COUNT];
			for( int i = 0;i<TICKER_COUNT;i++)
			{
				if( mCheckBtnList[i].isCheck() == true )
				{
					// Index 3 is 선물. Its stored code is only a prefix, and the current futures
					// code from JongmokUtil is appended to it.
					if( i == 3 )
					{
						jisuCodelist.add(mJisuCodeList[i]+JongmokUtil.getFuturesCode());
					}
					else
					{
						jisuCodelist.add(mJisuCodeList[i]);
					}
					
					check[i] = 1;
				} else {
					check[i] = 0;
				}
			}

			for (int i = 0; i < TICKER_COUNT; i++)
			{
				mBackUpData[i] = mCheckBtnList[i].isCheck();		
			}
			// A listener must be registered through setOnAppSetting_TickerPopupViewListener before
			// Confirm is pressed, since it is called without a null check.
			mListener.onClickJisuTickerConfirm(TICKER_CONFIRM, jisuCodelist, check);
			mPopupWindow.close();
		}
		else if( v.equals(mBtnCancle) )
		{
			// Cancel discards unconfirmed toggles by restoring the state saved at the last load,
			// Reset or Confirm.
			for (int i = 0; i < TICKER_COUNT; i++)
			{
				mCheckBtnList[i].setCheck(mBackUpData[i]);				
			}
			mPopupWindow.close();
		}
		else
		{
			// Any other click is taken as a tap on an index label. It toggles the button at the
			// same index, with the same at-least-one rule as onCheck.
			int labelIndex = getLabelIndex(v.getId()); 
			if(labelIndex < 0) return; 
		   	
			mCheckBtnList[labelIndex].setCheck(!mCheckBtnList[labelIndex].isCheck());
			
			if(getCheckedConfirm() == false) mCheckBtnList[labelIndex].setCheck(!mCheckBtnList[labelIndex].isCheck());
		}
	}
	
	public void onShow(boolean on, boolean _status)
	{
		if( on )
		{
			// With _status true, the popup reloads the saved selection from GlobalData before
			// showing. With false, it shows whatever the buttons currently hold.
			if (_status)
			{
				initValue();
			}
			mPopupWindow.show();
		}
		else
		{
			mPopupWindow.close();
		}
	}
}
