/*
 * Lets the user edit the item list of the currently selected watch group in a popup. On entry
 * (onViewMove state 1) the group's entries are copied from the app-wide GwansimManager into
 * m_CurJongmokList. The adapter renders that list, and drop, delete and add all change it in
 * place. Adding opens view 00037; on return (state 2) the picked code and name are read from
 * globalData, checked for duplicates through a confirm popup, and inserted at the top. The title
 * click passes the edited list to QueryJongmokEdit, and updateScreen folds a 1005 reply back into
 * the manager, while the static mSelectedIndex and mIsOpened record which row shows its delete
 * button.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;

import privovik.lui.LLUIPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import rentebex.base.PopupActivity;

import unnamed.ColorPalette;
import unnamed.DisplayScale;
import unnamed.JongmokUtil;

public class GwanJongEdit_PopupView extends PopupActivity implements View.OnClickListener, LLUIPopup.OnLUIModalListener 
{	 
	
	
	/**
	 * One editable row, built either from a manager entry in getJongmokInfo or from a picked code
	 * in addJongmokList, which uses bookmark '0', an empty color, size 0 and an empty memo.
	 */
	public class GwanJongInfo
	{
		public String mName;
		public String mCode;
		public char   mGubun;	// 시장 구분
		public char	  mBookMark; // 북마크 처리 default:'0'
		public String mBColor; // 배경색
		public int mEmptySize;
		public String mEmptyMemo;
		
		public GwanJongInfo(String name, String code, char gubun, char bookmark, String bgcolor, int emptysize, String emptymemo) 
		{
			mName = name;
			mCode = code;
			mGubun = gubun;
			mBookMark = bookmark;
			mBColor = bgcolor;
			mEmptySize = emptysize;
			mEmptyMemo = emptymemo;
		}
		
		public String  getCode() 		{	return mCode; }
		public String  getBcolor()		{	return mBColor; }
		public char    getBookMark()	{	return mBookMark; }
		
		public int getEmptySize()
		{
			return mEmptySize;
		}
		
		public String getEmptyMemo()
		{
			return mEmptyMemo;
		}
		
		/**
		 * Derives the market from the code type instead of returning the stored value, and
		 * overwrites mGubun with it: types 0 and 3 to 5 give '1', type 1 gives '2', and anything
		 * else, type 2 included, gives '0'. A row built with gubun '5' therefore never reads back
		 * '5' once this runs.
		 */
		public char getMarket() 
		{ 
			int eJSS = JongmokUtil.getCodeType(mCode);
			
			switch( eJSS )
			{
				case 0:	
					mGubun = '1';
					break;
				case 1:	
					mGubun = '2';
					break;
				case 3:
				case 4:
				case 5:
					mGubun = '1';
					break;
				default:
					mGubun = '0';
					break;
			}
			return mGubun;
		} 
	}
	
	/**
	 * Binds m_CurJongmokList rows by position; getItem and getItemId both return the position
	 * itself, not the row object.
	 */
	public class GwansimEditItemAdapter extends BaseAdapter 
	{
		public GwanJongEdit_PopupView mContext;
		public Bitmap mIcon
		; 
		public GwansimEditItemAdapter(Context c) 
		{
			mContext = (GwanJongEdit_PopupView) c;
			// Decoded once per adapter and reused for every row's move handle in getView.
			mIcon = BitmapFactory.decodeResource( c.getResources(), R.drawable.c_setting_button_triplerows ); 
		}
		
		public int getCount() 
		{ 
			return mContext.m_CurJongmokList.size(); 
		} 
		 
		public Object getItem(int position) { return position; }
		public long getItemId(int position) { return position; } 
		/**
		 * Reports that rows may be moved only while no delete button is open.
		 */
		public boolean canMoveItem()		{ return !mIsOpened; }
		
		public View getView(final int position, View convertView, ViewGroup parent) 
		{ 
			// A recycled row may arrive with another row's state, so every visibility, text and
			// listener below is set on each call, not only at inflate time.
			View row = convertView; 
			if (row == null) 
			{ 
				LayoutInflater inflater = (LayoutInflater)(mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)); 
				row = inflater.inflate(R.layout.v_jusikelw_gwansim_jongmokedit_listrow, null); 
			} 

			final SUIImage delbtn= (SUIImage) row.findViewById(R.id.gwansim_edititem_row_delete);
			final SUILabel name 	= (SUILabel) row.findViewById(R.id.gwansim_edititem_row_name); 
			final SUILabel name_empty = (SUILabel) row.findViewById(R.id.gwansim_edititem_row_name_empty);
			final LinearLayout moveitem_layer = (LinearLayout) row.findViewById(R.id.gwansim_edititem_row_moveitem_layer);
			SUIImage moveitem = (SUIImage) row.findViewById(R.id.gwansim_edititem_row_moveitem);
			SUIButton btn_delete= (SUIButton) row.findViewById(R.id.gwansim_edititem_row_btn_delete); 
			btn_delete.setTextColorID(R.color.white);
			
			// Code "" or "BLANK" marks a blank slot shown with the placeholder label;
			// getJongmokInfo produces "" for non-J codes whose name is null.
			if( mContext.m_CurJongmokList.get(position).mCode.equals("") || mContext.m_CurJongmokList.get(position).mCode.equals("BLANK") )
			{
				name.setVisibility(View.GONE);
				name_empty.setVisibility(View.VISIBLE);
				name_empty.setText("[빈칸]");
			}
			else if( mContext.m_CurJongmokList.get(position).mCode.equals("null") || mContext.m_CurJongmokList.get(position).mCode.length() < 3 )
			{
				// Codes "null" or shorter than three characters show no text, but the empty label
				// is INVISIBLE rather than GONE, so its space in the row is kept.
				name.setVisibility(View.GONE);
				name_empty.setVisibility(View.INVISIBLE);
				name_empty.setText("");
			}
			else
			{
				name_empty.setVisibility(View.GONE);
				name.setVisibility(View.VISIBLE); 
				name.setText(mContext.m_CurJongmokList.get(position).mName + "(" + mContext.m_CurJongmokList.get(position).mCode + ")");
			}
			
			// Toggles the single open slot. If any row is already open, the tap closes it instead
			// of moving the slot to this row, so switching rows takes two taps. The add button is
			// hidden while a slot is open.
			delbtn .setOnClickListener(new View.OnClickListener() 
			{ 
				public void onClick(View v) 
				{ 
					notifyDataSetChanged();
					if( mIsOpened )
					{
						mIsOpened = false;
						mSelectedIndex = -1;
						mContext.m_BtnAdd.setVisibility(View.VISIBLE);
					}
					else
					{
						mIsOpened = true;
						mSelectedIndex = position;			
						mContext.m_BtnAdd.setVisibility(View.INVISIBLE);
					}
				} 
			}); 
			// Removes the row at the position captured when this view was bound and closes the
			// slot; the removal stays in m_CurJongmokList until onUserTitleClick passes the list
			// on.
			btn_delete.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					m_CurJongmokList.remove(position);
					notifyDataSetChanged();
					
					mIsOpened = false;
					mSelectedIndex = -1;
					mContext.m_BtnAdd.setVisibility(View.VISIBLE);
					
				}
			});
			moveitem.setImageBitmap( mIcon );

			int visible_id;
			// Only the row matching mSelectedIndex while the slot is open swaps its move handle
			// for the delete button and uses the redcircle0 image.
			if( mSelectedIndex == position && mIsOpened )
			{
				moveitem_layer.setVisibility(View.GONE);
				btn_delete.setVisibility(View.VISIBLE);
				visible_id = R.drawable.c_setting_button_redcircle0;
			}
			else
			{
				moveitem_layer.setVisibility(View.VISIBLE);
				btn_delete.setVisibility(View.GONE);
				visible_id = R.drawable.c_setting_button_redcircle1;			
			}
			delbtn.setImageResource(visible_id);
			
			// Alternates colors by position parity, e.g. rows 0 and 2 get whiteSeven and row 1
			// gets smokeWhiteAlt.
			row.setBackgroundColor( position%2==0? ColorPalette.whiteSeven : ColorPalette.smokeWhiteAlt );
			
			return row; 
		} 
	} 
	
	
	public LinearLayout m_ListLayout;
	public LinearLayout m_GroupNameLayout;
	public RelativeLayout m_JongEditLayout;
	public SUIButton m_BtnAdd;
	
	public String m_CurGroupCode;
	public String m_CurGroupName;
	/**
	 * List handed out by the manager for the current group; it is only read to build
	 * m_CurJongmokList.
	 */
	public ArrayList<GwansimManager.GSJongmok> m_CurJonmokInfoList;
	/**
	 * Working copy that every edit changes and that onUserTitleClick submits.
	 */
	public ArrayList<GwanJongEdit_PopupView.GwanJongInfo> m_CurJongmokList;
	
	public SUILabel m_LabJongText;
	public SUILabel m_LabGroupName;
	public int m_CurJongmokCount;
	public GwansimTouchInterceptor m_GwansimEditItemList;
	public GwansimEditItemAdapter m_GwansimEditItemAdapter;
	
	public GwansimManager mGwanMngr;
	public Context m_ParentContext;
	/**
	 * Both fields are static, so they are shared by every instance of this popup; they are reset
	 * in initGwanJongEdit, on entry, after a delete and after a 'U' reply.
	 */
	public static int    mSelectedIndex	= -1;				// 현재 선택된 아이템 index 이전 선택 기억
	public static boolean mIsOpened		= false;			// 삭제 버튼이 열려있는지 유무	
	public View layout;
	/**
	 * Code and name picked in view 00037, kept here until the duplicate popup is answered in
	 * onBtnClick.
	 */
	public String mRecvCode;
	public String mRecvName;
	/**
	 * Set once getJongmokInfo has run the back action, so a second failure in the same visit does
	 * not run it again; cleared on create and on each onViewMove.
	 */
	public boolean mCloseThisPopup = false;

	public GwanJongEdit_PopupView() 
	{

	}
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException 
	{
		// The edit layout becomes the popup body before initGwanJongEdit looks up its widgets.
		super.setupView(); 
		LayoutInflater factory = (LayoutInflater)App.getInstance().getMainFrame().getSystemService( Context.LAYOUT_INFLATER_SERVICE ); 
		layout = factory.inflate( R.layout.v_jusikelw_gwansim_jongmokedit, null ); 	
		initTitle(2, null, null, "저장", false);
		setPopupContents(layout);
		
		mGwanMngr = App.getInstance().getGwansimManager();	
		initGwanJongEdit();
	}

	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}
	
	@Override
	public void onViewMove(int state)
	{
		mGwanMngr.mGotoJongmokEdit = false;
		
		String last_vid = App.getInstance().getMainFrame().getSendInfo().getOldViewId();
		
		mCloseThisPopup = false;
		
		// State 1 is a fresh entry: widgets and lists are rebuilt and the group reloaded, dropping
		// unsaved edits. startParam must be a Context, since it is cast and handed to the list
		// view.
		if(state == 1)
		{
			initGwanJongEdit();
			m_ParentContext = (Context)startParam;
			m_GwansimEditItemList.setContext( m_ParentContext );
			
			mIsOpened 	 = false;
			mSelectedIndex = -1;
			
			getJongmokInfo();
		}
		else if(state == 2)
		{
			// Only returns from 00037 or 00038 carry a picked item, and both are read under the
			// 00037 keys.
			if( last_vid.compareTo("00037")==0 || last_vid.compareTo("00038")==0)
			{
				mRecvCode = globalData.getInterfaceData("00037","GwansimJongmokCode");
				mRecvName = globalData.getInterfaceData("00037","GwansimJongmokName");
				
				// A duplicate only raises a two-button popup with this view as listener, so the
				// add then happens in onBtnClick.
				if( getDuplicateJongmok(mRecvCode) )
				{
					SUIPopup popup = new SUIPopup(this);
					popup.setListener(this);
					popup.setTitle("알림");
					popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_2B);
					popup.setText("이미 등록되어 있는 종목입니다. 중복해서 등록하시겠습니까?");
					popup.setLocationBelowStatusBarForDefine(false);
					popup.show();
				}
				else
					addJongmokList(mRecvCode,mRecvName);
			}
		}
	}
	@Override
	public void onHandleMessage(Message msg) 
	{
		// 1005 goes to updateScreen; 1017, 1018 and 1020 only close the popup through the back
		// action.
		switch(msg.what)
		{
			case 1005:
				updateScreen((String[])msg.obj);
				break;

			case 1017:
			case 1018:
			case 1020:
				App.getInstance().getMainFrame().runBackkeyAction(0);
				break;
		}
    	
	}
	
	@Override
	public void onUserTitleClick() 
	{
		// The list is passed as displayed, so blank-slot rows and the current order are included.
		mGwanMngr.QueryJongmokEdit(m_CurJongmokList);		
	}
	
		@Override
	public void onBtnClick(int iClassifyID) 
	{
		// 중복 등록 확인
		if (iClassifyID == 2)
		{
			addJongmokList(mRecvCode,mRecvName);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		mCloseThisPopup = false;
	}

	/**
	 * Looks up and sizes the fixed areas through DisplayScale, creates fresh empty lists and binds
	 * a new adapter, so calling it again, as state 1 does, discards whatever the previous visit
	 * held.
	 */
	private void initGwanJongEdit()
	{
		m_JongEditLayout = ( RelativeLayout ) findViewById( R.id.gwansim_jongmok_edit_layout );
		ViewGroup.LayoutParams lay_param = m_JongEditLayout.getLayoutParams();			lay_param.height = DisplayScale.scaleYPixel(60);
		m_JongEditLayout.setLayoutParams( lay_param );

		m_GroupNameLayout = ( LinearLayout ) findViewById( R.id.gwansim_jongmok_edit_groupname_layout );
		lay_param = m_GroupNameLayout.getLayoutParams();									lay_param.height = DisplayScale.scaleYPixel(39);
		m_GroupNameLayout.setLayoutParams( lay_param );
		
		m_ListLayout = ( LinearLayout ) findViewById( R.id.gwansim_jongmok_edititem_list_layout );
		lay_param = m_ListLayout.getLayoutParams();											lay_param.height = DisplayScale.scaleYPixel(608);
		m_ListLayout.setLayoutParams( lay_param );
		
		m_BtnAdd = (SUIButton) findViewById( R.id.gwansim_jongmok_edit_add );
		m_BtnAdd.setOnClickListener(this);
		
		m_BtnAdd.setVisibility(View.VISIBLE);
		
		m_LabJongText = ( SUILabel ) findViewById( R.id.gwansim_jongmok_edit_text );
		m_LabJongText.setTextColor(ColorPalette.white);		
		m_LabJongText.setBold();

		m_LabGroupName = ( SUILabel ) findViewById( R.id.gwansim_jongmok_edit_groupname );
		
		// getJongmokInfo later replaces m_CurJonmokInfoList with the manager's own list.
		m_CurJonmokInfoList = new ArrayList();
		m_CurJongmokList = new ArrayList();

		m_GwansimEditItemList = ( GwansimTouchInterceptor ) findViewById( R.id.gwansim_jongmok_edititem_list );
		m_GwansimEditItemList.setStyle(GwansimTouchInterceptor.STYLE_MOVE_REMOVE);

		m_GwansimEditItemList.setScrollingCacheEnabled( false );
		// Drags start from the move handle image, the same view getView fills with mIcon.
		m_GwansimEditItemList.setDragger( R.id.gwansim_edititem_row_moveitem );

		m_GwansimEditItemAdapter = new GwansimEditItemAdapter(this);

		m_GwansimEditItemList.setAdapter(m_GwansimEditItemAdapter);
		m_GwansimEditItemList.setDropListener(GwansimEditItemDropListener);
		m_GwansimEditItemList.setRemoveListener(GwansimEditItemRemoveListener);
		
		mSelectedIndex = -1;
		mIsOpened		= false;	
	}
	
	/**
	 * Resolves the selected group and closes the popup if none is valid; otherwise copies the
	 * group's entries into m_CurJongmokList and refreshes the header and list.
	 */
	private void getJongmokInfo()
	{
		m_CurJongmokList.clear();
		m_CurJonmokInfoList.clear();
		
		int gInfoIdx = mGwanMngr.getCurrentSelectedIndex();
		
		// Clamps an out-of-range selection to the last group; with zero groups the index passed is
		// -1, which the next check treats as an error.
		if( mGwanMngr.mCurrentSelectedGwansimGroup >= mGwanMngr.getGGroupCount() )
		{
			mGwanMngr.setCurrentSelectedIndex( mGwanMngr.getGGroupCount() -1 );
			gInfoIdx = mGwanMngr.getCurrentSelectedIndex();
		}
		
		if(gInfoIdx < 0)
		{ 
			//에러처리..
			if (!mCloseThisPopup)
				App.getInstance().getMainFrame().runBackkeyAction(0);
			mCloseThisPopup = true;
			return;
		}
		
		int size = mGwanMngr.getGroupTable().size();
		// The table size is checked on its own, since a non-negative index does not prove the
		// table holds that row.
		if( size==0 || size <= gInfoIdx )
		{
			//에러 처리.
			if (!mCloseThisPopup)
				App.getInstance().getMainFrame().runBackkeyAction(0);
			mCloseThisPopup = true;
			return;
		}
		
		m_CurGroupCode = mGwanMngr.getGroupTableInfo(gInfoIdx).getGroupCode();
		m_CurGroupName = mGwanMngr.getGroupTableInfo(gInfoIdx).getGroupName();
		
		m_CurJonmokInfoList = mGwanMngr.getGroupInfo(m_CurGroupCode).getJongmokInfo();		
		for(int i = 0 ; i<  m_CurJonmokInfoList.size() ; i++)
		{
			GwanJongInfo tempJongInfo;
			
			String jcode = m_CurJonmokInfoList.get(i).getCode();
			String jname = m_CurJonmokInfoList.get(i).getName();
			
			// charAt(0) requires every manager code to be non-empty. Codes starting with J keep
			// their code, and others keep it only when a name is present; otherwise the code
			// becomes "" and the adapter shows a blank slot.
			if (jcode.charAt(0) == 'J') {
				tempJongInfo = new GwanJongInfo(m_CurJonmokInfoList.get(i).getName(), m_CurJonmokInfoList.get(i).getCode(), m_CurJonmokInfoList.get(i).getMarket(), m_CurJonmokInfoList.get(i).getBookMark(), m_CurJonmokInfoList.get(i).getBcolor(), m_CurJonmokInfoList.get(i).getEmptySize(), m_CurJonmokInfoList.get(i).getEmptyMemo());				
			} else {
				if(jname == null ){
					tempJongInfo = new GwanJongInfo(m_CurJonmokInfoList.get(i).getName(), "", m_CurJonmokInfoList.get(i).getMarket(), m_CurJonmokInfoList.get(i).getBookMark(), m_CurJonmokInfoList.get(i).getBcolor(), m_CurJonmokInfoList.get(i).getEmptySize(), m_CurJonmokInfoList.get(i).getEmptyMemo());
				}else {
					tempJongInfo = new GwanJongInfo(m_CurJonmokInfoList.get(i).getName(), m_CurJonmokInfoList.get(i).getCode(), m_CurJonmokInfoList.get(i).getMarket(), m_CurJonmokInfoList.get(i).getBookMark(), m_CurJonmokInfoList.get(i).getBcolor(), m_CurJonmokInfoList.get(i).getEmptySize(), m_CurJonmokInfoList.get(i).getEmptyMemo());
				}
			}
			
			m_CurJongmokList.add(tempJongInfo);
		}
		
		m_LabGroupName.setText("["+ m_CurGroupName + "]");
		
		m_GwansimEditItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Looks up the market and inserts a new row at the top. retMarket[0] maps "0" and "8" to '1',
	 * "10" to '2' and "30" to '5', and anything else to '0'; a null lookup keeps the default '1'.
	 */
	private void addJongmokList( String _code, String _name )
	{
		String[] retMarket = App.getInstance().getService().GetJongmokInfo(_code, String.valueOf(6));
		char gubun = '1';

		if( retMarket != null )
		{			
			if(retMarket[0].equals("0"))
			{
				gubun = '1';
			}
			else if(retMarket[0].equals("10"))
			{
				gubun = '2';
			}
			else if(retMarket[0].equals("30"))
			{
				gubun = '5';
			}
			else if(retMarket[0].equals("8"))
			{
				gubun = '1';
			}
			else
			{
				gubun = '0';
			}	
		}
		GwanJongInfo gwansimJongmokInfo = new GwanJongInfo( _name, _code, gubun, '0', "", 0, "");
		
		m_CurJongmokList.add(0, gwansimJongmokInfo);
		m_GwansimEditItemList.setAdapter(m_GwansimEditItemAdapter);
		m_GwansimEditItemAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Exact string match on the code, blank rows included; the first hit returns true.
	 */
	private boolean getDuplicateJongmok(String _Code)
	{
		int i;
		
		for(i = 0 ; i < m_CurJongmokList.size(); i++)
		{
			if(m_CurJongmokList.get(i).mCode.equals(_Code))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Moves the row at from to position to, shifting the rows in between by one. Example:
	 * [A,B,C,D] with from 1 and to 3 gives [A,C,D,B]; from 3 and to 0 gives [D,A,B,C]. Equal
	 * indices leave the list unchanged.
	 */
	public GwansimTouchInterceptor.DropListener GwansimEditItemDropListener = new GwansimTouchInterceptor.DropListener() 
	{
		public void drop(int from, int to) 
		{
			if (from < to) 
			{
				GwanJongInfo temp = m_CurJongmokList.get(from);
				
				for (int i = from; i < to; i++) 
				{
					m_CurJongmokList.set(i, m_CurJongmokList.get(i + 1));
				}
				
				m_CurJongmokList.set(to, temp);
			} 
			else if (from > to) 
			{
				GwanJongInfo temp = m_CurJongmokList.get(from);
				
				for (int i = from; i > to; i--) 
				{
					m_CurJongmokList.set(i, m_CurJongmokList.get(i - 1));
				}
				
				m_CurJongmokList.set(to, temp);
			}
			m_GwansimEditItemAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Rows are removed only through each row's delete button in getView.
	 */
	public GwansimTouchInterceptor.RemoveListener GwansimEditItemRemoveListener =
			
			new GwansimTouchInterceptor.RemoveListener() 
	{	
		public void remove(int which) 
		{
			// 여기서는 동작을 하지 않는다.
		}
	};
	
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
	public void onClick(View _view) {
		// Before opening view 00037 to pick an item, the add is refused once the list holds 100
		// rows, blank slots included.
		if( _view.equals(m_BtnAdd) )
		{
			// 최대 허용 개수 
			if( m_CurJongmokList.size() >= 100 )
			{
				SUIPopup popup = new SUIPopup(App.getInstance().getMainFrame());
				popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);				
				popup.setTitle("알림");
				popup.setText("한 그룹에 최대 100개의 종목을\n등록하실 수 있습니다.\n더이상 등록하실 수 없습니다.");
				popup.setLocationBelowStatusBarForDefine(false);
				popup.show();
				
				return;
			}
			
			App.getInstance().getMainFrame().gotoView("00037", true, 1, true);
		}
	}
	
	/**
	 * Parses the reply into a separate GwansimManager and passes its first group's table row,
	 * group info and update time to the app manager. Only a reply whose first field starts with U
	 * then resets the delete slot, shows the completion popup and closes the view; any other reply
	 * leaves the popup open.
	 */
	private void updateScreen(String[] reval_data)
	{
		GwansimManager gm = new GwansimManager();
		gm.parseKPacket(reval_data);
		
		if( gm.getGroupList().size() == 0 )
		{
			// A reply with no groups closes the popup without changing the app manager.
			App.getInstance().getMainFrame().runBackkeyAction(0);
			return;
		}
		
		mGwanMngr.modifyGwansimGroupAndTable(gm.getGroupTableInfo(0), gm.getGroupInfo(0), gm.getLastUpdateTime());
		
		if( reval_data[0].charAt(0) == 'U' )
		{
			mIsOpened		= false;
			mSelectedIndex = -1;			
			
			//기존 popup를 띄우고
			SUIPopup popup = new SUIPopup(App.getInstance().getMainFrame());
			popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);	
			popup.setTitle("관심그룹 내 종목들의 수정이 완료되었습니다.");
			popup.show();
			
			//그전 화면으로간다. 
			App.getInstance().getMainFrame().runBackkeyAction(0);

		}
	}

}
