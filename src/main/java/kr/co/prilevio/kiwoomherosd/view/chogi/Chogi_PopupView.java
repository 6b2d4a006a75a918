/*
 * Shows a popup that embeds one of two child activities, ids "0129" and "0038", in its content
 * area through the main frame's LocalActivityManager, with a two-tab bar choosing which one is
 * shown. onViewMove reads the navigation start parameter into mLoginMode and relabels the next
 * button to match. Pressing that button destroys both child activities and then either starts
 * connection process 3 (mode 2) or moves to view "00010".
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIRadioButton;

import rentebex.base.BaseActivity;
import rentebex.navigation.NavigationSendinfo;

import unnamed.FontFactory;
import unnamed.DisplayScale;

public class Chogi_PopupView extends BaseActivity {

	/**
	 * These constants index mIdList and mIntentList; they are not tab positions, because tab 0
	 * maps to ACTIVITY_JISOO.
	 */
	public static final int ACTIVITY_GWANSIM = 0;
	public static final int ACTIVITY_JISOO = 1;

	/**
	 * Comes from the navigation start parameter; 2 selects the "next" path, and any other value
	 * selects the login path.
	 */
	public int mLoginMode;

	public SUILabel mLabTitle;
	public SUIRadioButton mMenuBar;
	public LinearLayout mContentLayout;

	public SUIButton mBtnNext;
	public LinearLayout mLayoutNext;

	/**
	 * Filled in parallel with mIntentList, so the id and the intent at one index belong to the
	 * same child activity.
	 */
	public ArrayList<String> mIdList;
	public ArrayList<Intent> mIntentList;

	private void initChogi() {
		initRadioButton();

		mContentLayout = (LinearLayout)this.findViewById(R.id.popup_chogi_contentview);

		int iOffset = DisplayScale.scaleYPixel(8);
		mLayoutNext = (LinearLayout)this.findViewById(R.id.popup_chogi_layout_next);
		mLayoutNext.setPadding(iOffset, iOffset, iOffset, iOffset);

		mBtnNext = (SUIButton)this.findViewById(R.id.popup_chogi_btn_next);
		mBtnNext.setFont(FontFactory.getSizedFont(16.0F));
		mBtnNext.setTextColorID(R.color.HeroSDTitle);
		mBtnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both children are destroyed by id before the popup leaves, so neither keeps
				// running under the local activity manager.
				for (int iIndex = 0; iIndex < mIdList.size(); iIndex++) {
					App.getInstance().getMainFrame().getLocalActivityManager().destroyActivity(mIdList.get(iIndex), true);
				}
				if (mLoginMode == 2) {
					App.getInstance().getConnectionManager().BeginProcess(3);
				} else {
					App.getInstance().getMainFrame().gotoView("00010", false, null, true);
					
				}
			}
		});

		mLabTitle = (SUILabel)this.findViewById(R.id.popup_chogi_title_label);
		mLabTitle.setFont(FontFactory.getSizedFont(10.5F));
		mLabTitle.setTextColorID(R.color.HeroSDTitle);
		mLabTitle.setBold();

		mIdList = new ArrayList<String>();
		mIntentList = new ArrayList<Intent>();

		// Index 0 (ACTIVITY_GWANSIM) is "0129" and index 1 (ACTIVITY_JISOO) is "0038"; adding
		// entries in a different order would change what each tab shows.
		mIntentList.add(App.getInstance().getMainFrame().getActivityIntent("0129"));
		mIdList.add("0129");

		mIntentList.add(App.getInstance().getMainFrame().getActivityIntent("0038"));
		mIdList.add("0038");

		// The first tab, selected in initRadioButton, maps to ACTIVITY_JISOO, so the same child is
		// shown first here.
		startActivity(ACTIVITY_JISOO);
	}

	private void initRadioButton(){
		mMenuBar = (SUIRadioButton)this.findViewById(R.id.popup_chogi_menubar);
		mMenuBar.setListener(new LLUIRadioButton.OnRadioButtonListener(){
			@Override
			public void onSelected(LLUIRadioButton radioButton, LLUIButton button) {
				// Tab 0 ("지수종합") opens ACTIVITY_JISOO and tab 1 ("관심종목") opens ACTIVITY_GWANSIM.
				startActivity(mMenuBar.getSelectButtonIndex() == 0 ? ACTIVITY_JISOO : ACTIVITY_GWANSIM);
			}
		});
		
		String[] narrBtnID = {};
		// Each per-button array holds two entries, one for each of the m_iShowingBtnCnt buttons.
		Integer[] narrBtnDefault = {0, 0};
		Integer[] narrBtnSelect = {R.drawable.c_login_tabbtn, R.drawable.c_login_tabbtn};
		String[] narrBtnTitle = {"지수종합", "관심종목"};
	
		LLUIRadioButtonParam initValue = new LLUIRadioButtonParam();
		initValue.m_iShowingBtnCnt = 2;
		initValue.m_uifFont = FontFactory.getFont(1);
		initValue.m_narrBtnID.setItems(narrBtnID);
		initValue.m_narrBtnTitle.setItems(narrBtnTitle);
		initValue.m_arrBtnNormalImageID.setItems(narrBtnDefault);
		initValue.m_arrBtnSelectedImageID.setItems(narrBtnSelect);
	
		initValue.m_iTextColor = R.color.HeroSDTitleEnable;
		initValue.m_iSelectedTextColor = R.color.WHITE;
		initValue.m_iMarginWidth = 3;
	
		mMenuBar.setInitValue(initValue);
		mMenuBar.setSelectButtonIndex(0);
	}

	/**
	 * Takes ACTIVITY_GWANSIM or ACTIVITY_JISOO; any other index is outside both lists.
	 */
	public void startActivity(int iIndex) {
		String strId = mIdList.get(iIndex);
		Intent intent = mIntentList.get(iIndex);

		// The old child view is removed first, so the content area only ever holds the activity
		// just started.
		mContentLayout.removeAllViews();
		// The child is started under its string id, and its decor view is placed in the content
		// area so that it fills it.
		Window window = App.getInstance().getMainFrame().getLocalActivityManager().startActivity(strId, intent);
		View decorView = window.getDecorView();
		mContentLayout.addView(decorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

	@Override
	public void onViewMove(int iID) {
		NavigationSendinfo info = App.getInstance().getMainFrame().getSendInfo();
		// Without a start parameter, both mLoginMode and the button label keep their earlier
		// values.
		if (info.getStartParam() != null) {
			mLoginMode = (Integer)info.getStartParam();
			if (mLoginMode == 2) {
				mBtnNext.setText("다 음");
			} else {				
				mBtnNext.setText("로그인");
			}
		}
	}

	@Override
	public void onHandleMessage(Message _msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.c_popup_chogi);

		initChogi();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
