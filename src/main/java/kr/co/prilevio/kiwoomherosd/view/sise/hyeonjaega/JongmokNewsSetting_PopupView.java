/*
 * Popup screen where the user picks which news publishers to follow. setupView inflates the layout
 * and then calls initJonmoknewsPopup. That method loads publishers from the app service into
 * NewsMdiaList items shown through NewsMdiaListAdapter, wires the select-all label and button, and
 * opens the "CONF_JONGMOKNEWS" preference store. onViewMove rebuilds that state and, for view
 * number 1, restores check marks from the stored comma-joined code,name string. The title-button
 * handler writes the current checks back to that string and then runs the back-key action. The
 * item list, the select-all button and the adapter are shared by every handler.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUICheckButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUILabel;

import rentebex.base.PopupActivity;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.PreferenceStore;

public class JongmokNewsSetting_PopupView extends PopupActivity
{
	/**
	 * Opened at the end of initJonmoknewsPopup; setCheckFromGlobalData and setGlobalData read and
	 * write the media list key through it, so both need init to have run first.
	 */
	public PreferenceStore m_SharedPreference;
	
	public ListView m_JongmoknewsSettingListTable;
	/**
	 * Publisher rows in service order, excluding code 0; rebuilt with fresh, unchecked items on
	 * every initJonmoknewsPopup call.
	 */
	public ArrayList<NewsMdiaList> m_NewsMdiaList;
	public NewsMdiaListAdapter adapter;
	public HashMap<String, String> m_mapNewsMedia;

	public SUICheckButton m_jongmoknews_setting_listrow_checkBtn_all;
	public SUILabel m_jongmoknews_setting_listrow_label_all;
	
	public LinearLayout m_jongmoknews_setting_linearlayout_all;
	public LinearLayout m_jongmoknews_setting_linearlayout_list_table;
	
	/**
	 * Set by initWeight from a scaled row height; the list area's weight is the screen height
	 * minus this value.
	 */
	public int listviewLowHeight;	//모두선택 리스트영역 weight

	public View layout;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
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
	public void onHandleMessage( Message _msg )
	{
	}
	
	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		if( lifecycleState != statePaused )
        {
			
        }
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}

	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		super.setupView();
		
		setDC();
		
		LayoutInflater vi = (LayoutInflater)App.getInstance().getUIBox().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		layout = vi.inflate( R.layout.v_jusikelw_hyeonjaega_jongmoknewssetting_popupview, null );
		
		initTitle( 2, "종목뉴스설정", "닫기", "저장", true );
		
		setPopupContents( layout );
		
		// Runs after setPopupContents; its findViewById lookups expect the inflated layout's ids,
		// such as the list table, to be reachable.
		initJonmoknewsPopup();
	}

	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		layout = null;
		
		m_JongmoknewsSettingListTable = null;
			
		if( m_NewsMdiaList != null )
			m_NewsMdiaList.clear();
		m_NewsMdiaList = null;
		
		adapter = null;
		
		if( m_mapNewsMedia != null )
			m_mapNewsMedia.clear();
		m_mapNewsMedia = null;
		
		m_jongmoknews_setting_listrow_checkBtn_all = null;
		
		m_jongmoknews_setting_listrow_label_all = null;
		
		if( m_jongmoknews_setting_linearlayout_all != null )
			m_jongmoknews_setting_linearlayout_all.removeAllViews();
		m_jongmoknews_setting_linearlayout_all = null;
		
		if( m_jongmoknews_setting_linearlayout_list_table != null )
			m_jongmoknews_setting_linearlayout_list_table.removeAllViews();
		m_jongmoknews_setting_linearlayout_list_table = null;
		
		
		super.releaseView();
	}
	
	@Override
	public void onViewMove(int nChangeViewNo)
	{
		// Rebuilding first resets every item row to unchecked and reopens the preference store
		// that setCheckFromGlobalData reads, so views other than 1 show all item rows unchecked.
		initJonmoknewsPopup();
		if(nChangeViewNo == 1)
			setCheckFromGlobalData();
	}
	
	@Override
	public void onUserTitleClick()
	{
		// Save before leaving so the stored selection matches the popup's checks when the back-key
		// action runs.
		setGlobalData();
		App.getInstance().getUIBox().runBackkeyAction(1);
	}
		
	
	private void setDC()
	{
		
	}
	
	/**
	 * Looks up the list and select-all views, builds the items and adapter via setNewsMediaList,
	 * installs the select-all handlers, and ends by opening the preference store.
	 */
	private void initJonmoknewsPopup()
	{
		m_JongmoknewsSettingListTable = (ListView)findViewById(R.id.jongmoknewssetting_list_table);
		m_JongmoknewsSettingListTable.setDivider( null );
		
		m_JongmoknewsSettingListTable.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		m_mapNewsMedia = new HashMap<String, String>();
		
		setNewsMediaList();

		m_jongmoknews_setting_listrow_checkBtn_all = (SUICheckButton)findViewById(R.id.jongmoknew_setting_listrow_checkBtn_all);
		
		m_jongmoknews_setting_listrow_label_all = (SUILabel)findViewById(R.id.jongmoknew_setting_listrow_label_all);
		
		m_jongmoknews_setting_listrow_label_all.setText("전체선택");
		m_jongmoknews_setting_listrow_label_all.setFont(FontFactory.getFont(1));
		m_jongmoknews_setting_listrow_label_all.setTextColorID(R.color.BLACK);
		m_jongmoknews_setting_listrow_label_all.setBold();
		// Tapping the label toggles the select-all button and copies the new state to every item;
		// if it was checked, all items become unchecked and the rows redraw.
		m_jongmoknews_setting_listrow_label_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(m_jongmoknews_setting_listrow_checkBtn_all.isCheck() == true)
				{
					m_jongmoknews_setting_listrow_checkBtn_all.setCheck(false);
					for(int n = 0; n < m_NewsMdiaList.size(); n++)
						m_NewsMdiaList.get(n).setCheck(false);
				}
				else
				{
					m_jongmoknews_setting_listrow_checkBtn_all.setCheck(true);
					for(int n = 0; n < m_NewsMdiaList.size(); n++)
						m_NewsMdiaList.get(n).setCheck(true);
				}
				adapter.notifyDataSetChanged();
			}
		});
		
		// When the button itself is toggled, its new state is applied to itself and to every item
		// before the rows redraw.
		m_jongmoknews_setting_listrow_checkBtn_all.setListener(new LLUICheckButton.OnCheckButtonListener()
		{
			@Override
			public void onCheck(LLUICheckButton strCheck, boolean isCheck) {
				strCheck.setCheck(isCheck);
				for(int n = 0; n < m_NewsMdiaList.size(); n++)
					m_NewsMdiaList.get(n).setCheck(isCheck);
				
				adapter.notifyDataSetChanged();
			}
		});
		
		m_SharedPreference = viewPrefs.getViewSharedPreference( "CONF_JONGMOKNEWS" );

	}
	
	/**
	 * Splits the popup between the select-all strip and the list by weight. On a screen 800 high
	 * the row height is used as is; otherwise it is scaled by 100/150 with integer division, so 60
	 * becomes 40, and on a 1280-high screen the list weight is 1280 - 40 = 1240. Called from
	 * getView for each non-null row, so the weights follow the latest row drawn.
	 */
	private void initWeight(int lowheight)
	{
		int allheight = JongmokUtil.getScreenHeight();
		int listviewhighheight = 0;
		
		if(allheight == 800)
		{
			listviewLowHeight = lowheight;
		}else
		{
			listviewLowHeight = lowheight*100/150;
		}
		listviewhighheight = allheight - listviewLowHeight;
		
		m_jongmoknews_setting_linearlayout_all = (LinearLayout)findViewById(R.id.jongmoknew_setting_linearlayout_all);
		m_jongmoknews_setting_linearlayout_list_table = (LinearLayout)findViewById(R.id.jongmoknew_setting_linearlayout_list_table);
		
		LinearLayout.LayoutParams par_all = (LinearLayout.LayoutParams)m_jongmoknews_setting_linearlayout_all.getLayoutParams();
		LinearLayout.LayoutParams par_list = (LinearLayout.LayoutParams)m_jongmoknews_setting_linearlayout_list_table.getLayoutParams();
		par_all.weight = (float)listviewLowHeight;
		par_list.weight = (float)listviewhighheight;
		
		m_jongmoknews_setting_linearlayout_all.setLayoutParams(par_all);
		m_jongmoknews_setting_linearlayout_list_table.setLayoutParams(par_list);
	}
	
	/**
	 * Expects the service array as alternating code and name; the loop reads length/2 pairs, so an
	 * odd trailing entry is ignored and a non-numeric code throws NumberFormatException. Code 0 is
	 * skipped; in the saved string that code stands for the all-news entry written by
	 * setGlobalData.
	 */
	private void setNewsMediaList()
	{
		m_NewsMdiaList = new ArrayList<NewsMdiaList>();
		
		int nSearchCode = 0;
		String sSearchTitle = new String();
		
		int nPos = 0;
		
		// code/name pairs
		String[] saPubList = App.getInstance().getService().GetNewsPublisherList();
		
		for(int i = 0; i < saPubList.length/2; i++)
		{
			sSearchTitle = new String();
			nSearchCode = Integer.parseInt(saPubList[nPos++]);
			sSearchTitle = saPubList[nPos++];
			
			if(nSearchCode == 0)
				continue;
			
			final NewsMdiaList obj = new NewsMdiaList(Integer.valueOf(nSearchCode), sSearchTitle);
			m_NewsMdiaList.add(obj);
		}
		
		// The adapter holds this same list object, so later setCheck calls on m_NewsMdiaList show
		// up after notifyDataSetChanged.
		adapter = new NewsMdiaListAdapter(getApplicationContext(), m_NewsMdiaList);
		m_JongmoknewsSettingListTable.setAdapter( adapter );
	}
	
	/**
	 * Restores checks from the stored string. setGlobalData never leaves it empty, so an empty
	 * value is treated as all selected. "NONE" returns at once, keeping the fresh unchecked items
	 * and skipping the refresh. Otherwise the value is read as code,name pairs: "0,All,12,A"
	 * checks the select-all button and the item tagged 12, and unchecks every other item.
	 */
	private void setCheckFromGlobalData()
	{
		String sNewsMediaList = new String();
		sNewsMediaList = m_SharedPreference.getString(JongmokNews.GLOBAL_NEWS_MEDIA_LIST);
		
		if(sNewsMediaList.equals(""))
		{
			m_jongmoknews_setting_listrow_checkBtn_all.setCheck(true);
			for(int n = 0; n < m_NewsMdiaList.size(); n++)
			{
				m_NewsMdiaList.get(n).setCheck(true);
			}	
		}
		else
		{
			if(sNewsMediaList.equals("NONE"))
			{
				return;
			}
			int nPos = 0;
			String[] saCheckList = sNewsMediaList.split(",");
			// Only ever turns the select-all button on; when no 0 code is present, the button
			// keeps its prior state, and the return value is not used here.
			setCheckTotalMedia(saCheckList);
			
			for(int n = 0; n < m_NewsMdiaList.size(); n++)
			{
				NewsMdiaList obj = m_NewsMdiaList.get(n);
				obj.setCheck(false);
				
				nPos = 0;
				for( int i = 0; i < saCheckList.length / 2; i++ )
				{
					String sNewsCode = saCheckList[nPos++];
					String sNewsTitle = saCheckList[nPos++];
					
					// The name half of each pair is ignored; matching is by numeric code, so a
					// non-numeric code in the stored string throws.
					if(obj.getTag() == Integer.parseInt(sNewsCode))
					{
						obj.setCheck(true);
						break;
					}
				}
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Scans only the even (code) positions for "0" and reports whether one was found.
	 */
	private boolean setCheckTotalMedia(String[] sCheckList)
	{
		boolean rtn = false;
		
		int nPos = 0;
		for(int i = 0; i < sCheckList.length/2; i++)
		{
			String sCode = sCheckList[nPos++];
			if(sCode.equals("0"))
			{
				m_jongmoknews_setting_listrow_checkBtn_all.setCheck(true);
				rtn = true;
				break;
			}
		}
		return rtn;
	}
	
	/**
	 * Checks select-all exactly when every item is checked, so an empty list leaves it checked;
	 * rows redraw either way.
	 */
	private void setCheckAllButton()
	{
		
		int selectedItemCount = 0;
		for(int n = 0; n < m_NewsMdiaList.size(); n++)
		{
			NewsMdiaList obj =  m_NewsMdiaList.get(n);
			if (obj.getCheck() == true)
				selectedItemCount++;
		}
		if (m_NewsMdiaList.size() == selectedItemCount)
		{
			m_jongmoknews_setting_listrow_checkBtn_all.setCheck(true);
		}else
		{
			m_jongmoknews_setting_listrow_checkBtn_all.setCheck(false);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Serializes checks as comma-joined code,name pairs. The "0,전체뉴스" pair is prepended only when
	 * select-all is checked and every item is checked. Names come from
	 * JongmokNews.m_mapDefaultNewsMedia by code, not from the row titles. With items 5 and 7
	 * checked out of more, the result is "5,<name5>,7,<name7>" once the trailing comma is cut.
	 * With nothing checked, "NONE" is stored, which setCheckFromGlobalData leaves unchecked.
	 */
	private void setGlobalData()
	{
		String sNewsMediaList = new String();
		
		String sNewsMedia = new String();
		String sNewsName = new String();
		
		int nSize = m_NewsMdiaList.size();
		int check_cnt = 0;
		
		if(m_jongmoknews_setting_listrow_checkBtn_all.isCheck() == true)
		{
			for(int n = 0; n < nSize; n++)
			{
				if(m_NewsMdiaList.get(n).getCheck() == true)
				{
					check_cnt++;	
				}
			}
			if(nSize == check_cnt)
			{
				sNewsMediaList += "0";
				sNewsMediaList += ",";
				sNewsMediaList += "전체뉴스";
				sNewsMediaList += ",";
			}
		}
		
		for(int n = 0; n < nSize; n++)
		{
			
			NewsMdiaList obj = m_NewsMdiaList.get(n);
			
			if(obj.getCheck() == true)
			{
				sNewsMedia = obj.getTag().toString();
				sNewsName = JongmokNews.m_mapDefaultNewsMedia.get(obj.getTag());
				
				sNewsMediaList += sNewsMedia;
				sNewsMediaList += ",";
				sNewsMediaList += sNewsName;
				sNewsMediaList += ",";
			}
		}
		
		if(sNewsMediaList.length() > 0)
		{
			sNewsMediaList = sNewsMediaList.substring(0, sNewsMediaList.length()-1);
			m_SharedPreference.putString(JongmokNews.GLOBAL_NEWS_MEDIA_LIST, "");
			m_SharedPreference.putString(JongmokNews.GLOBAL_NEWS_MEDIA_LIST, sNewsMediaList);
		}
		else
		{
			m_SharedPreference.putString(JongmokNews.GLOBAL_NEWS_MEDIA_LIST, "");
			m_SharedPreference.putString(JongmokNews.GLOBAL_NEWS_MEDIA_LIST, "NONE");
		}
			
		// Persists the value set above.
		m_SharedPreference.commit();
	}
	
	
	
	/**
	 * Draws one row per item, each with its own check button and label; getCount reads the outer
	 * list, which is the same object setNewsMediaList passes in.
	 */
	public class NewsMdiaListAdapter extends ArrayAdapter<NewsMdiaList>
	{
		public boolean m_bFirstLoading;
		public LayoutInflater vi;
		public ArrayList<NewsMdiaList> objects;
		public Context mContext;
		
		public NewsMdiaListAdapter(Context context, ArrayList<NewsMdiaList> objects )
		{
	    	super( context, 0, objects );
	    	m_bFirstLoading = true;
	    	this.mContext = context;
	    	this.objects = objects;
		}
		
		@Override
		public NewsMdiaList getItem(int position) {
			return super.getItem(position);
		}
		
		private void refreshList()
		{
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return m_NewsMdiaList.size();
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Only new rows are inflated; every bound row, recycled or new, gets fresh text and
			// listeners, so handlers from an earlier position are replaced.
			if( convertView == null )
			{	
				vi = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
				convertView = vi.inflate( R.layout.v_jusikelw_hyeonjaega_jongmoknewssetting_popupview_listrow, null);
			}
			
			// Row height from the last measure pass, scaled by DisplayScale and passed to
			// initWeight below.
			int result = DisplayScale.scaleYPixel(convertView.getMeasuredHeight());
			
			final NewsMdiaList obj = objects.get(position);
			
			
			if( obj != null )
			{
				initWeight(result);
				
				SUICheckButton jongmoknews_setting_listrow_checkBtn = (SUICheckButton)convertView.findViewById(R.id.jongmoknews_setting_listrow_checkBtn);
				SUILabel jongmoknews_setting_listrow_label = (SUILabel)convertView.findViewById(R.id.jongmoknews_setting_listrow_label);
			
				jongmoknews_setting_listrow_label.setText(obj.getList());
				jongmoknews_setting_listrow_label.setFont(FontFactory.getFont(1));
				jongmoknews_setting_listrow_label.setTextColorID(R.color.BLACK);
				
				// A label tap toggles the item. Unchecking also clears select-all, but checking
				// does not turn it back on even when the last item becomes checked, unlike the
				// button path below.
				jongmoknews_setting_listrow_label.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						NewsMdiaList member = objects.get(position);
						
						
						if(member.getCheck() == true)
						{
							if(m_jongmoknews_setting_listrow_checkBtn_all.isCheck() == true)
							{
								m_jongmoknews_setting_listrow_checkBtn_all.setCheck(false);
							}
							member.setCheck(false);
						}
						else
						{
							member.setCheck(true);
						}
						refreshList();
					}
				});
				
				jongmoknews_setting_listrow_checkBtn.setCheck(obj.getCheck());
				jongmoknews_setting_listrow_checkBtn.setTag(obj.getTag());
				
				// Clears select-all first; setCheckAllButton then recounts and turns it back on if
				// every item is now checked.
				jongmoknews_setting_listrow_checkBtn.setListener(new LLUICheckButton.OnCheckButtonListener() {
					
					@Override
					public void onCheck(LLUICheckButton strCheck, boolean isCheck) {
						NewsMdiaList member = objects.get(position);
						
						if(m_jongmoknews_setting_listrow_checkBtn_all.isCheck() == true)
						{
							m_jongmoknews_setting_listrow_checkBtn_all.setCheck(false);
						}
						member.setCheck(isCheck);
						setCheckAllButton();
					}
				});
			}
			
			int colorPos = 0;
			// Alternating background: odd positions get gray 245, even positions white 255.
			if(position % 2 == 1)
				colorPos = 245;
			else
				colorPos = 255;
			convertView.setBackgroundColor(Color.rgb(colorPos, colorPos, colorPos));
			
			return convertView;
		}
	}
	
	/**
	 * Row model holding the publisher code as tag, the display name, and the check flag that the
	 * adapter and the save logic read.
	 */
	public class NewsMdiaList
	{
		public SUICheckButton m_checkButton;
		public String newsList;
		public boolean m_bCheck;
		
		public Integer m_iTag;
		
		public NewsMdiaList()
		{
			m_bCheck = false;
		}
		
		public NewsMdiaList( Integer _iTag, String _newsList)
		{
			m_iTag = _iTag;
			newsList = _newsList;
			
			m_bCheck = false;
		}
		
		public String getList()
		{
			return newsList;
		}
		
		public void setCheck(boolean _bCheck)
		{
			m_bCheck = _bCheck;
		}
		
		public boolean getCheck()
		{
			return m_bCheck;
		}
		
		public Integer getTag()
		{
			return m_iTag;
		}
		
		public void setCheckButton(SUICheckButton _checkButton)
		{
			m_checkButton = _checkButton;
		}
	}
	
	
}
