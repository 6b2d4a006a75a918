/*
 * Lets the user edit named menu groups: a combo picks one of four categories, a strip of
 * second-level buttons picks a sub-category, and its items fill a ten-cell grid from which an item
 * is long-pressed and dragged into the selected group's ten slots, or onto a target that makes a
 * new group of it. Groups sit in a lower strip whose edit mode renames, reorders, deletes and adds
 * them. State is three parallel lists loaded from MyMenu and written back only on save.
 * initMyMenuEditPopup must run once first; setMyMenuEditVisible reloads each session and posts
 * measuring steps that need completed layout.
 */
package rentebex.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.stealien.const_;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;
import kr.co.prilevio.kiwoomherosd.rentebex.navigation.AUTO_MenuTable;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIArrowHScrollView;
import privovik.lui.LLUIButton;
import privovik.lui.LLUIPopup;
import privovik.sui.SUIArrowHScrollView;
import privovik.sui.SUIButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIInput;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.ObjectList;

public class MyMenuEditPopup extends LinearLayout implements View.OnClickListener, View.OnTouchListener, HLUIComboButton.OnComboListener {

	/**
	 * Id bases for views made at runtime; each listener subtracts its base from the clicked view's
	 * id to get a slot index back, so the close button of item slot 3 gets id 12003 and its click
	 * handler deletes slot 3.
	 */
	public final int MYMENU_2LEVEL_VIEW_ID = 10000;
	public final int MYMENU_GROUP_VIEW_ID = 11000;
	public final int MYMENU_EDIT_CLOSEBTN_ID = 12000;
	public final int MYMENU_GROUP_CLOSEBTN_ID = 13000;

	
	public final String STR_GROUP_BTN0;
	public final String STR_GROUP_BTN1;
	
	/**
	 * Set by initMyMenuEditPopup by casting the context passed to it; read only by
	 * getStatusBarHeight.
	 */
	public MainStartActivity m_Context;
	
	/**
	 * Source of the group names and item id lists read by initMyMenuData, and the store that
	 * onBtnSave writes to.
	 */
	public MyMenu m_MyMenu;
	public MainframeSitemapPopup m_Sitemap;
	//popup
	public View m_ViewPopup;
	public RelativeLayout m_LayoutTitle;
	public LinearLayout m_LayoutLevel1;
	public LinearLayout m_LayoutLevel2;
	public LinearLayout m_LayoutLevel3;
	public LinearLayout m_LayoutMyView;
	public LinearLayout m_LayoutGroupEdit;
	public LinearLayout m_LayoutNameGroup;
	public FrameLayout m_LayoutGroupBtn;
	public RelativeLayout m_LayoutCenter;
	public RelativeLayout m_LayoutMyMenuTitle;
	
	public RelativeLayout m_PopupNameGroup;
	public LinearLayout m_PopupInsertGroup;
		
	public SUIArrowHScrollView m_ScorllLevel2;
	public SUIArrowHScrollView m_ScrollMyMenuTitle;
	
	//average tool btn
	public SUIButton m_BtnClose;
	public SUILabel m_LabTitle;	
	public SUIButton m_BtnSave;
	
	//1level combo
	public SUIComboButton m_ComboLevel1;

	//2level button
	public ArrayList<SUILabel> m_arr2LevelBtn;
	/**
	 * Drawable ids picked per first-level category by changeImgTo1LV: the background of the
	 * selected second-level button and of each filled third-level cell.
	 */
	public int m_Img2LvSelectBtn;
	public int m_Img3LvViewBtn;
	//scroll darg cover
	public View m_ViewScrollCover;
	
	//coverview
	public View m_ViewRalativeCover;
	
	//arrow hscrollview arrow
	public ImageView m_ImgArrow;
	public ImageView m_ImgLeftUpArrow;
	public ImageView m_ImgRightUPArrow;
	
	//bottom view
	public View m_ViewBottomMargin;
	
	
	//groupbtn edit and insert
	public SUILabel m_LabEditView[];
	public View m_LabGroupSep[];
	public SUILabel m_LabGroupDummyView[];
	public SUILabel m_TextEditGroup;
	public SUIButton m_BtnEditGroup;
	/**
	 * Placement data for the item slots: m_RectEditView keeps left and top margins in left/top but
	 * the slot width and height in right/bottom, while m_RectRawEditView keeps true screen bounds
	 * for hit tests against raw touch points.
	 */
	public Rect[] m_RectEditView;
	public Rect[] m_RectRawEditView;
	/**
	 * Close buttons paired by index with the item and group floating labels; they are created and
	 * removed together with their labels.
	 */
	public Button[] m_BtnEditViewClose;
	public Button[] m_BtnGroupViewClose;

	
	//group insert popup
	public SUIInput m_InputInsertGroup;
	public SUILabel m_LabInsertGroupTitle;
	public SUIButton m_BtnOKInsertGroup;
	public SUIButton m_BtnCancelInsertGroup;
	//group edit name popup
	public SUIInput m_InputNameGroup;
	public SUILabel m_LabNameGroupTitle;
	public SUIButton m_BtnOKNameGroup;
	public SUIButton m_BtnCancelNameGroup;

	/**
	 * The add-group button and the view swapped in for it whenever the button is hidden.
	 */
	public SUIButton m_BtnEditInsertGroup;
	public View m_BtnEditInsertGroupDisable;
	/**
	 * Number of item slots in use for the selected group, counted from slot 0; while a drag is
	 * rearranging the grid it can include the null hole.
	 */
	public int m_iEditViewIndex;
	/**
	 * Group index whose close button was pressed, kept until the confirmation popup reports OK.
	 */
	public int m_iDeleteIndex;

	/**
	 * Dummy strip labels in use, one per group in list order, styled by setGroupBtnParams.
	 */
	public ArrayList<SUILabel> m_arrGrouplBtn;
	
	//drag view move
	public int m_iDragPosX;
	public int m_iDragPosY;
	public int m_iDragTop;
	public int m_iDragLeft;
	public int m_iDragGroupTop;
	public int m_iDragGroupPosY;
	public int m_iMaxLeftMargin;
	public int m_iMaxTopMargin;
	
	//drag group move
	public int m_iGroupMinLeftMargin;
	public int m_iGroupMinTopMargin;
	public int m_iGroupMaxTopMargin;
	public int m_iGroupMaxLeftMargin;
	
	public ImageView m_ImgLeftDWArrow;
	public ImageView m_ImgRightDWArrow;
	//long touch 3level to 1level
	public boolean m_bIs3LevelLongTouch;
	//group long touch
	public boolean m_bIsGroupLongTouch;
	
	//myview(edit) long touch
	public boolean m_bIsEditLongTouch;
	//1level,2level retuen Array
	public String[] m_arr1LevelTitle;
	/**
	 * Per first-level category, the three-character second-level codes in table order, and their
	 * names from the sitemap in the same nested shape.
	 */
	public ArrayList<ArrayList<String>> m_arrLevel2ID;
	public ArrayList<ArrayList<String>> m_arrLevel2Name;
	
	
	/**
	 * Index of the group whose items the grid shows. The three lists below must stay the same
	 * length with matching positions, so every add, remove or reorder touches all three.
	 */
	public int m_iCurSelMyMenuIndex;
	public ArrayList<String> m_arrLevel2MyMenuName;
	public ArrayList<ArrayList<String>> m_arrLevel3MyMenuID;
	public ArrayList<ArrayList<String>> m_arrLevel3MyMenuName;
	
	/**
	 * Floating copies that follow the finger during a group drag and an item drag; set back to
	 * null when the drag ends.
	 */
	public SUILabel m_LabDragGroupView;
	public SUILabel m_LabDragView;
	
	/**
	 * Floating group labels shown in m_LayoutMyMenuTitle during group edit mode; each tag holds
	 * the group's list position from before reordering, which saveGroupList uses to carry the item
	 * lists along.
	 */
	public SUILabel[] m_LabGroupView;
	
	/**
	 * Raw screen point of the last third-level press; moveDragView adds the drag offset to it for
	 * the auto-group target test.
	 */
	public int m_iRawX;
	public int m_iRawY;
	/**
	 * Drop target that turns a dragged third-level item into a new group of its own.
	 */
	public View m_ViewAutoGroupInsert;
	
	/**
	 * Ten placeholder ids per grid laid out as two rows of five, so an index below 5 is in the
	 * upper row; the nine separator ids sit between the ten group labels.
	 */
	public final int[] LEVEL3_View_ID = new int[] {
			R.id.mymenu_edit_3level_view0,
			R.id.mymenu_edit_3level_view1,
			R.id.mymenu_edit_3level_view2,
			R.id.mymenu_edit_3level_view3,
			R.id.mymenu_edit_3level_view4,
			R.id.mymenu_edit_3level_view5,
			R.id.mymenu_edit_3level_view6,
			R.id.mymenu_edit_3level_view7,
			R.id.mymenu_edit_3level_view8,
			R.id.mymenu_edit_3level_view9,
	};
	public final int[] MYVIEW_View_ID = new int[] {
			R.id.mymenu_edit_myview_view0,
			R.id.mymenu_edit_myview_view1,
			R.id.mymenu_edit_myview_view2,
			R.id.mymenu_edit_myview_view3,
			R.id.mymenu_edit_myview_view4,
			R.id.mymenu_edit_myview_view5,
			R.id.mymenu_edit_myview_view6,
			R.id.mymenu_edit_myview_view7,
			R.id.mymenu_edit_myview_view8,
			R.id.mymenu_edit_myview_view9,
	};
	public final int[] GROUP_View_ID = new int[] {
			R.id.mymenu_edit_group_view0,
			R.id.mymenu_edit_group_view1,
			R.id.mymenu_edit_group_view2,
			R.id.mymenu_edit_group_view3,
			R.id.mymenu_edit_group_view4,
			R.id.mymenu_edit_group_view5,
			R.id.mymenu_edit_group_view6,
			R.id.mymenu_edit_group_view7,
			R.id.mymenu_edit_group_view8,
			R.id.mymenu_edit_group_view9,
	};
	public final int[] GROUP_Sep_ID = new int[] {
			R.id.mymenu_edit_group_sep0,
			R.id.mymenu_edit_group_sep1,
			R.id.mymenu_edit_group_sep2,
			R.id.mymenu_edit_group_sep3,
			R.id.mymenu_edit_group_sep4,
			R.id.mymenu_edit_group_sep5,
			R.id.mymenu_edit_group_sep6,
			R.id.mymenu_edit_group_sep7,
			R.id.mymenu_edit_group_sep8,
	};
	/**
	 * Per-category colours and drawables, each indexed by the first-level combo index 0 to 3.
	 */
	public final int[] COLOR_1LV_TEXT_ID = new int[]{
			Color.rgb(251,191,191),
			Color.rgb(239,167,129),
			Color.rgb(219,189,101),
			Color.rgb(176,202,141),
	};
	public final int[] COLOR_1LV_TITLE_BACK_ID = new int[]{
			Color.rgb(58,0,14),
			Color.rgb(55,18,2),
			Color.rgb(45,37,1),
			Color.rgb(46,54,7),
	};
	public final int[] IMG_2LV_TITLE_BACK_ID = new int[]{
			R.drawable.m_menu_bg2_1_1,
			R.drawable.m_menu_bg2_2_1,
			R.drawable.m_menu_bg2_3_1,
			R.drawable.m_menu_bg2_4_1,
	};
	public final int[] IMG_2LV_NOMAL_BTN_ID = new int[]{
			R.drawable.m_menu_edit_btn3,
			R.drawable.m_menu_edit_btn4,
			R.drawable.m_menu_edit_btn5,
			R.drawable.m_menu_edit_btn6,
	};
	public final int[] IMG_2LV_TITLE_BTN_ID = new int[]{
			R.drawable.m_menu_bg3_1,
			R.drawable.m_menu_bg3_2,
			R.drawable.m_menu_bg3_3,
			R.drawable.m_menu_bg3_4,
	};

	public final int[] COLOR_3LV_VIEW_BACK_ID = new int[]{
			Color.rgb(255,236,240),
			Color.rgb(255,236,219),
			Color.rgb(255,246,215),
			Color.rgb(247,255,214),
	};

	/**
	 * Ten placeholder cells of the item grid; long presses and touches land on these, and their
	 * measured positions seed m_RectEditView.
	 */
	public SUILabel m_ViewEditDummy[];
	/**
	 * One entry per group: the dummy label's left and top inside the strip, with width and height
	 * kept in right and bottom.
	 */
	public Rect[] m_RectGroupView;

	public PopupWindow m_PopupMyMenuEdit;

	public boolean m_IsGroupEditMode;
	
	public ArrayList<String> m_arrSel3LvIDArray;
	public ArrayList<String> m_arrSel3LvNameArray;

	/**
	 * Set while the dragged item lies right of and below the auto-group target's top-left corner;
	 * on release it picks makeAutoGroup over insertEditVeiw.
	 */
	public boolean m_IsAutoGroupInsert;
	
	public boolean m_bIsFirstMove;
	
	/**
	 * True between setMyMenuEditVisible and onBtnClose; returned by isShowMyMenuEditPopup.
	 */
	public boolean m_eshow;
	/**
	 * Only strings are set here; views are inflated later by initMyMenuEditPopup, which must run
	 * before any other public method.
	 */
	public MyMenuEditPopup(Context _context) {
		super(_context);
		STR_GROUP_BTN0 = const_.S5(12992);
		STR_GROUP_BTN1 = const_.S5(12993);
		m_arr1LevelTitle = new String[]{const_.S5(12994),const_.S5(12995),const_.S5(12996),const_.S5(12997)};
	}
	public MyMenuEditPopup(Context _context,AttributeSet attrs) {
		super(_context,attrs);
		STR_GROUP_BTN0 = const_.S5(12998);
		STR_GROUP_BTN1 = const_.S5(12999);
		m_arr1LevelTitle = new String[]{const_.S5(13000),const_.S5(13001),const_.S5(13002),const_.S5(13003)};
	}
	
	/**
	 * Top of the activity window's visible display frame, i.e. the height taken above it such as a
	 * status bar; needs m_Context.
	 */
	private int getStatusBarHeight(){
	    Rect r = new Rect();
	    Window w = m_Context.getWindow();
	    w.getDecorView().getWindowVisibleDisplayFrame(r);
	    return r.top;
	}
	/**
	 * Inflates the layout with this view as root, so its children are attached here and
	 * m_ViewPopup refers to this view; then finds the children, sets colours and fonts and
	 * registers listeners. The auto-insert, arrow and conversion steps come last because they use
	 * views found above.
	 */
	private void initMyMenuEdit(Context _context){
		m_ViewPopup = ((LayoutInflater)getContext()
				.getSystemService(const_.S5(13014)))
				.inflate(R.layout.m_mainframe_mymenu_edit, MyMenuEditPopup.this);
		m_arrSel3LvIDArray = new ArrayList<String>();
		m_arrSel3LvNameArray = new ArrayList<String>();
		
		//title
		m_ViewPopup.findViewById(R.id.mymenu_edit_title_view).setBackgroundResource(R.drawable.m_mymenu_edit_bg);
		m_LayoutTitle = (RelativeLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_title_layout);
		m_BtnClose = (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_close_btn);
		m_BtnClose.setTextColorID(R.color.white);
		m_BtnClose.setOnClickListener(this);
		m_LabTitle= (SUILabel)m_ViewPopup.findViewById(R.id.mymenu_edit_title_label);
		m_LabTitle.setTextColorID(R.color.white);
		m_LabTitle.setFont(FontFactory.createFont(16.0f));
		//save button
		m_BtnSave = (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_save_btn);
		m_BtnSave.setTextColorID(R.color.white);
		m_BtnSave.setOnClickListener(this);

		
		//content layout
		//1 level
		m_LayoutLevel1 = (LinearLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_1level_combo_layout);
		m_ComboLevel1 = (SUIComboButton)m_ViewPopup.findViewById(R.id.mymenu_edit_1level_combo);
		// The combo reports selections to onSelected, which rebuilds the second-level strip.
		m_ComboLevel1.setListener(this);
		initCombo();
		
		//2 level
		m_LayoutLevel2 = (LinearLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_2level_layout);
		m_LayoutLevel2.setBackgroundResource(R.color.translate);
		m_ScorllLevel2 = (SUIArrowHScrollView)m_ViewPopup.findViewById(R.id.mymenu_edit_2level_scroll);

		
		m_LayoutCenter = (RelativeLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_center_layout);

		m_arr2LevelBtn = new ArrayList<SUILabel>();

		m_ImgArrow = (ImageView)m_ViewPopup.findViewById(R.id.mymenu_edit_downarrow);
		// The arrow keeps its space but stays hidden until initAfterSetting
		// has measured the 3rd level layout and placed it.
		m_ImgArrow.setVisibility(View.INVISIBLE);
		
		m_ViewBottomMargin = m_ViewPopup.findViewById(R.id.mymenu_edit_myview_bottomView);
		
		// onTouch returns true for this cover, so while it is visible in group edit mode the
		// second-level strip underneath gets no touches.
		m_ViewScrollCover = m_ViewPopup.findViewById(R.id.mymenu_edit_2level_scroll_coverview);
		m_ViewScrollCover.setOnTouchListener(this);
		
		// Taps on this cover reach the end of onClick and leave group edit mode.
		m_ViewRalativeCover = m_ViewPopup.findViewById(R.id.mymenu_edit_myview_coverview);
		m_ViewRalativeCover.setOnClickListener(this);
		
		//3 level
		m_LayoutLevel3 = (LinearLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_3level_layout);

		//my view 5x2
		m_LayoutMyView = (LinearLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_myview_layout);

		
		m_arrGrouplBtn = new ArrayList<SUILabel>();
		
		m_LayoutGroupEdit = (LinearLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_group_layout);
		
		m_LayoutGroupBtn = (FrameLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_group_btn_layout);	
		m_BtnEditGroup = (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_group_btn);
		m_BtnEditGroup.setOnClickListener(this);
		m_TextEditGroup = (SUILabel)m_ViewPopup.findViewById(R.id.mymenu_edit_group_btn_text);
		m_TextEditGroup.setText(const_.S5(13015));
		m_TextEditGroup.setTextAutoFit(false);
		m_TextEditGroup.setTextColorID(R.color.white);
		m_TextEditGroup.setFont(FontFactory.createFont(14.0f));
		
		m_BtnEditInsertGroup = (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_group_insert_btn);
		m_BtnEditInsertGroup.setTextColorID(R.color.white);
		m_BtnEditInsertGroup.setFont(FontFactory.createFont(14.0f));
		m_BtnEditInsertGroup.setOnClickListener(this);
		m_BtnEditInsertGroupDisable = m_ViewPopup.findViewById(R.id.mymenu_edit_group_insert_btn_disable);
		
		m_ScrollMyMenuTitle = (SUIArrowHScrollView)m_ViewPopup.findViewById(R.id.mymenu_edit_mymenu_title_scroll);
		// Starts with this class's onTouch, which returns false for it; a group drag replaces it
		// with a listener that carries the drag on.
		m_ScrollMyMenuTitle.setOnTouchListener(this);
		
		//group insert popup
		m_PopupInsertGroup =(LinearLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_group_insertpopup);
		m_PopupInsertGroup.setVisibility(View.GONE);
		// A click listener on the popup background makes onClick return early for it, so taps
		// inside the popup are consumed and never reach the cover behind.
		m_PopupInsertGroup.setOnClickListener(this);
		
		
		m_LabInsertGroupTitle = (SUILabel)m_ViewPopup.findViewById(R.id.mymenu_edit_group_insertpopup_title);
		m_LabInsertGroupTitle.setTextColorID(R.color.white);
		m_InputInsertGroup = (SUIInput)m_ViewPopup.findViewById(R.id.mymenu_edit_group_insertpopup_input);
		m_InputInsertGroup.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Keeps the name within 16 bytes in EUC-KR by dropping the last character; the
					// deletion fires afterTextChanged again, so it repeats until the text fits.
					// Hangul syllables take two bytes there, so the limit is 8 syllables or 16
					// ASCII characters.
					if(s.toString().getBytes("EUC-KR").length > 16) {
						s.delete(s.length()-1, s.length());
					} 
				} catch (UnsupportedEncodingException e) {
					// charset not available: leave the text as is
				} 
			} 
		});
		m_InputInsertGroup.setOnKeyListener(new OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Enter ends editing: focus is dropped and the soft keyboard hidden, and returning
                // true consumes the key so no other enter handling runs.
                if( (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) ){
                	m_InputInsertGroup.clearFocus();
                	InputMethodManager imm = (InputMethodManager)(getContext().
                    		getSystemService(const_.S5(12989)));
                	imm.hideSoftInputFromWindow(m_InputInsertGroup.getWindowToken(), 0);
                	return true;
                } 
                return false;
            }
        });
		m_BtnOKInsertGroup= (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_group_insertpopup_ok_btn);
		m_BtnOKInsertGroup.setOnClickListener(this);
		m_BtnCancelInsertGroup = (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_group_insertpopup_cancel_btn);
		m_BtnCancelInsertGroup.setOnClickListener(this);
		
		
		m_PopupNameGroup =(RelativeLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_group_namepopup);
		m_PopupNameGroup.setVisibility(View.INVISIBLE);
		m_PopupNameGroup.setOnClickListener(this);

		m_LabNameGroupTitle = (SUILabel)m_ViewPopup.findViewById(R.id.mymenu_edit_group_namepopup_title);
		m_LabNameGroupTitle.setTextColorID(R.color.white);
		m_LayoutNameGroup= (LinearLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_group_namepopup_layout);
		
		m_InputNameGroup = (SUIInput)m_ViewPopup.findViewById(R.id.mymenu_edit_group_namepopup_input);	
		m_InputNameGroup.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				try {
					if(s.toString().getBytes("EUC-KR").length > 16) {
						s.delete(s.length()-1, s.length());
					} 
				} catch (UnsupportedEncodingException e) {
					// charset not available: leave the text as is
				} 
				
			} 
		});
		m_InputNameGroup.setOnKeyListener(new OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) ){
                	m_InputNameGroup.clearFocus();
                	InputMethodManager imm = (InputMethodManager)(getContext().
                    		getSystemService(const_.S5(12990)));
                	imm.hideSoftInputFromWindow(m_InputNameGroup.getWindowToken(), 0);
                	return true;
                } 
                return false;
            }
        });
		m_BtnOKNameGroup= (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_group_namepopup_ok_btn);
		m_BtnOKNameGroup.setOnClickListener(this);
		m_BtnCancelNameGroup = (SUIButton)m_ViewPopup.findViewById(R.id.mymenu_edit_group_namepopup_cancel_btn);
		m_BtnCancelNameGroup.setOnClickListener(this);
		
		
		// MyMenu is taken from the application's main frame rather than passed in.
		m_MyMenu =App.getInstance().getMainFrame().getMyMenu();
		
		m_ImgLeftUpArrow = (ImageView)m_ViewPopup.findViewById(R.id.mymenu_edit_2level_LeftArrow);
		m_ImgRightUPArrow = (ImageView)m_ViewPopup.findViewById(R.id.mymenu_edit_2level_RightArrow);
		m_ImgLeftDWArrow = (ImageView)m_ViewPopup.findViewById(R.id.mymenu_edit_group_LeftArrow);
		m_ImgRightDWArrow = (ImageView)m_ViewPopup.findViewById(R.id.mymenu_edit_group_RightArrow);

		m_ViewAutoGroupInsert = m_ViewPopup.findViewById(R.id.mymenu_edit_auto_insert);
		changeAutoInsertGroupImg(false);
		
		initArrowImg();
		initConversion();		
	}
	/**
	 * Keeps each strip's arrow pair in step with its scroll state: m_ImgLeftDWArrow and
	 * m_ImgRightDWArrow follow the group strip, m_ImgLeftUpArrow and m_ImgRightUPArrow the
	 * second-level strip, each state constant turning the left and right arrow on or off as its
	 * name says.
	 */
	private void initArrowImg(){
		m_ScrollMyMenuTitle.setListener(new LLUIArrowHScrollView.OnChangeArrowListener(){

			@Override
			public boolean onChangeArrow(int _sele) {
				switch (_sele){
				case LLUIArrowHScrollView.ARROW_L_OFF_R_OFF:
					m_ImgLeftDWArrow.setVisibility(View.INVISIBLE); // 왼쪽화살표
					m_ImgRightDWArrow.setVisibility(View.INVISIBLE);
					break;
				case LLUIArrowHScrollView.ARROW_L_OFF_R_ON:
					m_ImgLeftDWArrow.setVisibility(View.INVISIBLE);
					m_ImgRightDWArrow.setVisibility(View.VISIBLE);
					break;
				case LLUIArrowHScrollView.ARROW_L_ON_R_OFF:
					m_ImgLeftDWArrow.setVisibility(View.VISIBLE);
					m_ImgRightDWArrow.setVisibility(View.INVISIBLE);
					break;
				case LLUIArrowHScrollView.ARROW_L_ON_R_ON:
					m_ImgLeftDWArrow.setVisibility(View.VISIBLE);
					m_ImgRightDWArrow.setVisibility(View.VISIBLE);
					break;
				}
				return true;
			}});
		
		
		m_ScorllLevel2.setListener(new LLUIArrowHScrollView.OnChangeArrowListener(){

			@Override
			public boolean onChangeArrow(int _sele) {
				switch (_sele){
				case LLUIArrowHScrollView.ARROW_L_OFF_R_OFF:
					m_ImgLeftUpArrow.setVisibility(View.INVISIBLE); // 왼쪽화살표
					m_ImgRightUPArrow.setVisibility(View.INVISIBLE);
					break;
				case LLUIArrowHScrollView.ARROW_L_OFF_R_ON:
					m_ImgLeftUpArrow.setVisibility(View.INVISIBLE);
					m_ImgRightUPArrow.setVisibility(View.VISIBLE);
					break;
				case LLUIArrowHScrollView.ARROW_L_ON_R_OFF:
					m_ImgLeftUpArrow.setVisibility(View.VISIBLE);
					m_ImgRightUPArrow.setVisibility(View.INVISIBLE);
					break;
				case LLUIArrowHScrollView.ARROW_L_ON_R_ON:
					m_ImgLeftUpArrow.setVisibility(View.VISIBLE);
					m_ImgRightUPArrow.setVisibility(View.VISIBLE);
					break;
				}
				return true;
			}});
	}
	//기종별 화면 변경
	private void initConversion(){
		int iScreenX = JongmokUtil.getScreenWidth();
		int iScreenY = JongmokUtil.getScreenHeight();
		if(iScreenX != 480 && iScreenY != 800){
			m_ImgArrow.getLayoutParams().width = DisplayScale.scaleXPixel(95);
			m_ImgArrow.getLayoutParams().height = DisplayScale.scaleYPixel(35);

			m_LayoutGroupEdit.getLayoutParams().height = DisplayScale.scaleYPixel(81);
			
			m_LayoutGroupBtn.getLayoutParams().width = DisplayScale.scaleXPixel(62);            
			m_BtnEditInsertGroup.getLayoutParams().width = DisplayScale.scaleXPixel(62);
			
			LinearLayout.LayoutParams bLayoutParams= (LinearLayout.LayoutParams) m_BtnEditInsertGroupDisable.getLayoutParams();
			bLayoutParams.width = DisplayScale.scaleXPixel(60);
			bLayoutParams.topMargin = DisplayScale.scaleYPixel(11);

			m_BtnEditInsertGroupDisable.setLayoutParams(bLayoutParams);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)m_ScrollMyMenuTitle.getLayoutParams();
			layoutParams.topMargin = DisplayScale.scaleYPixel(11);
			m_ScrollMyMenuTitle.setLayoutParams(layoutParams);
			
			int rightMargin = DisplayScale.scaleXPixel(3);
			m_ScrollMyMenuTitle.setPadding(0, 0, rightMargin , 0);
			layoutParams = (RelativeLayout.LayoutParams)m_ImgLeftDWArrow.getLayoutParams();
			layoutParams.topMargin = DisplayScale.scaleYPixel(42);
			m_ImgLeftDWArrow.setLayoutParams(layoutParams);
			
			layoutParams = (RelativeLayout.LayoutParams)m_ImgRightDWArrow.getLayoutParams();
			layoutParams.topMargin = DisplayScale.scaleYPixel(42);
			m_ImgRightDWArrow.setLayoutParams(layoutParams);
			
		}
	}
	/**
	 * Shows the enlarged, highlighted target (201x137 before scaling) while the drag is over it
	 * and the normal 186x122 one otherwise.
	 */
	private void changeAutoInsertGroupImg(boolean _b){
		if(_b){
			m_ViewAutoGroupInsert.getLayoutParams().width =  DisplayScale.scaleXPixel(201);
			m_ViewAutoGroupInsert.getLayoutParams().height =  DisplayScale.scaleYPixel(137);
			m_ViewAutoGroupInsert.setBackgroundResource(R.drawable.m_menu_group_drag2);
		}else{
			m_ViewAutoGroupInsert.getLayoutParams().width =  DisplayScale.scaleXPixel(186);
			m_ViewAutoGroupInsert.getLayoutParams().height =  DisplayScale.scaleYPixel(122);
			m_ViewAutoGroupInsert.setBackgroundResource(R.drawable.m_menu_group_drag1);
		}
	}
	/**
	 * Dispatches clicks by identity. Close and save run first and then fall through the later
	 * checks without matching; the group-edit toggle flips the mode and, on leaving, reselects the
	 * current group; popup buttons return at once; a tap on the visible cover leaves edit mode the
	 * same way as the toggle.
	 */
	@Override
	public void onClick(View v) {

		if(v.equals(m_BtnClose)){
			onBtnClose();
		}else if(v.equals(m_BtnSave)){
			onBtnSave();
		}
		if(v.equals(m_BtnEditGroup)){
			if(!m_IsGroupEditMode){
				m_IsGroupEditMode = true;
			}else{
				m_IsGroupEditMode = false;
			}
			setLayoutEditGroup(m_IsGroupEditMode);
			// Entering edit mode needs nothing more, as setLayoutEditGroup already built the
			// draggable floating labels.
			if(m_IsGroupEditMode){
				return ;
			}
			// Deleting groups can leave the selection past the end, e.g. selection 4 after the
			// list shrank to three groups, so it falls back to the first group.
			if(m_arrLevel2MyMenuName.size() <= m_iCurSelMyMenuIndex){
				m_iCurSelMyMenuIndex = 0;
			}
			setGroupBtnParams(m_iCurSelMyMenuIndex);
			setEditView(m_iCurSelMyMenuIndex);
			// Selections 0 to 3 keep the current scroll; for later ones the strip scrolls so the
			// selected label's left edge, recorded in m_RectGroupView, meets its left side.
			if(m_iCurSelMyMenuIndex<=3){
				return ;
			}
			Rect r = m_RectGroupView[m_iCurSelMyMenuIndex]; 
			int scrollX= r.left;
			m_ScrollMyMenuTitle.scrollTo(scrollX, 0);
		}else if(v.equals(m_BtnEditInsertGroup)){
			showGroupPopup();
			return ;
		}else if(v.equals(m_BtnOKInsertGroup)){
			closeGroupPopup(true);
			return ;
		}else if(v.equals(m_BtnCancelInsertGroup)){
			closeGroupPopup(false);
			return ;
		}else if(v.equals(m_BtnOKNameGroup)){
			closeNamePopup(true);
			return ;
		}else if(v.equals(m_BtnCancelNameGroup)){
			closeNamePopup(false);
			
			return ;
		}
		
		if(v.equals(m_PopupInsertGroup)||
				v.equals(m_PopupNameGroup)){
			return ;
		}
		if(!v.equals(m_ViewRalativeCover)){
			return ;
		}
		if(m_ViewRalativeCover.getVisibility()!= View.VISIBLE){
			return ;
		}
		// The cover is visible only in group edit mode, so a tap on it always means leaving that
		// mode.
		m_IsGroupEditMode = false;
		setLayoutEditGroup(m_IsGroupEditMode);
		if(m_IsGroupEditMode){
			return ;
		}
		if(m_arrLevel2MyMenuName.size() <= m_iCurSelMyMenuIndex){
			m_iCurSelMyMenuIndex = 0;
		}
		setGroupBtnParams(m_iCurSelMyMenuIndex);
		setEditView(m_iCurSelMyMenuIndex);
		if(m_iCurSelMyMenuIndex<=3){
			return ;
		}
		Rect r = m_RectGroupView[m_iCurSelMyMenuIndex]; 
		int scrollX= r.left;
		m_ScrollMyMenuTitle.scrollTo(scrollX, 0);
	}
	
	/**
	 * Prefills the name with a fixed prefix followed by the current group count, so with three
	 * groups the suggestion ends in 3, and raises the popup above its siblings before showing it.
	 */
	private void showGroupPopup(){
		m_LayoutCenter.bringChildToFront(m_PopupInsertGroup);
		m_InputInsertGroup.setText(const_.S5(13018)+m_arrLevel2MyMenuName.size());
		m_PopupInsertGroup.setVisibility(View.VISIBLE);
		
	}
	/**
	 * An empty name on OK shows an alert and leaves the popup open. A saved name adds a group with
	 * empty item lists while fewer than ten exist, leaves edit mode so the dummy labels are
	 * rebuilt and saveGroupList commits the order, then waits for layout before measuring and
	 * re-entering edit mode.
	 */
	private void closeGroupPopup(Boolean _save){

		String txt = m_InputInsertGroup.getText().toString();
		if(_save && txt.length()<=0){
			SUIPopup popup = new SUIPopup(getContext());
			popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
			popup.setFrame(330, 220);
			popup.setTitle(const_.S5(13004));
			popup.setText(const_.S5(13005));
			popup.show();
			return ;
		}
		if(_save){
			m_InputInsertGroup.clearFocus();
			m_InputInsertGroup.setText("");
			InputMethodManager imm = (InputMethodManager)(getContext().
            		getSystemService(const_.S5(13006)));
			imm.hideSoftInputFromWindow(m_InputInsertGroup.getWindowToken(), 0);
			if(m_arrLevel2MyMenuName.size()<10){
				m_arrLevel2MyMenuName.add(txt);
				ArrayList<String> arrName= new ArrayList<String>();
				ArrayList<String> arrID= new ArrayList<String>();
				m_arrLevel3MyMenuName.add(arrName);
				m_arrLevel3MyMenuID.add(arrID);
				setLayoutEditGroup(false);
				// Posting on the new dummy label runs after the next layout pass, when its getLeft
				// and size are valid for initDummyGroupViewRect and the scroll to it.
				m_LabGroupDummyView[m_arrLevel2MyMenuName.size()-1].post(new Runnable() {
				    public void run() {
				    	initDummyGroupViewRect();
						setLayoutEditGroup(true);
						m_ScrollMyMenuTitle.scrollTo(m_LabGroupDummyView[m_arrLevel2MyMenuName.size()-1].getLeft(), 0);
				    }
				});
			}
			if(m_arrLevel2MyMenuName.size()>=9){
				m_BtnEditInsertGroup.setVisibility(View.GONE);
				m_BtnEditInsertGroupDisable.setVisibility(View.VISIBLE);
			}
		}
		m_PopupInsertGroup.setVisibility(View.GONE);
	}
	/**
	 * Centres the rename popup over the tapped group label and clamps it inside the centre layout.
	 * Example: label at screen x 300 and 80 wide, popup 200 wide, layout 400 wide: 300 + 40 - 100
	 * = 240, over the limit 400 - 200 = 200, so the popup sits at 200.
	 */
	private void showNamePopup(int _viewIndex){
		int xPos[]={0,0};
		
		m_LabGroupView[_viewIndex].getLocationOnScreen(xPos);
		int iLabWidth = m_LabGroupView[_viewIndex].getWidth();
		int iPopWidth = m_LayoutNameGroup.getWidth();
		iLabWidth = iLabWidth/2 ;
		iPopWidth = iPopWidth/2;
		xPos[0] = xPos[0]+iLabWidth-iPopWidth;
		iLabWidth = m_LayoutCenter.getWidth()-iPopWidth*2;
		if(xPos[0] > iLabWidth){
			xPos[0] = iLabWidth;
		}else{
			if(xPos[0]<0){
				xPos[0] = 0;
			}
		}
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)m_LayoutNameGroup.getLayoutParams();
		layoutParams.leftMargin = xPos[0];
		// The bottom margin lifts the popup 5 pixels above the group strip.
		layoutParams.bottomMargin = m_LayoutGroupEdit.getHeight()+5;
		m_LayoutNameGroup.setLayoutParams(layoutParams);
		String txt = m_LabGroupView[_viewIndex].getText().toString();
		m_InputNameGroup.setText(txt);
		// The group index rides on the input's tag until closeNamePopup reads it back.
		m_InputNameGroup.setTag(_viewIndex);
		m_InputNameGroup.setSelection(txt.length());
		m_LayoutCenter.bringChildToFront(m_PopupNameGroup);
		m_PopupNameGroup.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty text on OK shows an alert and keeps the popup open. Otherwise a save writes the name
	 * into both the floating label and the name list at the tagged index; OK and cancel both hide
	 * the keyboard and the popup.
	 */
	private void closeNamePopup(final Boolean _save){
		String txt = m_InputNameGroup.getText().toString();
		if(_save && txt.length()<=0){
			SUIPopup popup = new SUIPopup(getContext());
			popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
			popup.setFrame(330, 220);
			popup.setTitle(const_.S5(13007));
			popup.setText(const_.S5(13008));
			popup.show();
			return ;
		}
		if(_save){
			int index = (Integer)m_InputNameGroup.getTag();
			m_LabGroupView[index].setText(txt);
			
			// Removing then inserting at the same index replaces the entry and keeps the list
			// length, so the parallel item lists stay aligned.
			m_arrLevel2MyMenuName.remove(index);
			m_arrLevel2MyMenuName.add(index, txt);
		}
		InputMethodManager imm = (InputMethodManager)(getContext().
        		getSystemService(const_.S5(13009)));
		imm.hideSoftInputFromWindow(m_InputNameGroup.getWindowToken(), 0);
		m_InputNameGroup.clearFocus();
		m_PopupNameGroup.setVisibility(View.GONE);
	}
		
	/**
	 * Writes the group names, then each group's id list turned into a String[] in the same order,
	 * so the two saved lists line up by index; then closes the editor and calls the sitemap's
	 * update.
	 */
	private void onBtnSave(){
		ArrayList<String[]> arrLevel3MyMenuID;
		arrLevel3MyMenuID = new ArrayList<String[]>();
		m_MyMenu.saveMyMenuNameList(m_arrLevel2MyMenuName);
		for(int i=0; i<m_arrLevel3MyMenuID.size();i++){
			int arrLength = m_arrLevel3MyMenuID.get(i).size();
			String[] my = new String[arrLength];
			for(int j =0;j<arrLength ;j++){
				my[j] = m_arrLevel3MyMenuID.get(i).get(j);
			}
			arrLevel3MyMenuID.add(my);
		}
		m_MyMenu.saveMyMenuIDList(arrLevel3MyMenuID);
		onBtnClose();
		App.getInstance().getMainFrame().getSitemap().updateSitemapPopup();
	}	
	/**
	 * Hides the editor and clears all floating labels. Group labels go before
	 * setLayoutEditGroup(false), so the saveGroupList it runs has no floating order to apply; both
	 * popups are hidden so the next session starts with neither showing.
	 */
	public void onBtnClose() {
		setVisibility(View.GONE);
		removeEditView(-1);
		removeGroupView(-1);
		m_IsGroupEditMode = false;
		setLayoutEditGroup(m_IsGroupEditMode);
		m_PopupInsertGroup.setVisibility(View.GONE);
		m_PopupNameGroup.setVisibility(View.GONE);
		m_eshow = false;
	}

	/**
	 * Turns group edit mode on or off. On: covers block the upper area, the combo is disabled, the
	 * add button shows only below ten groups, and the strip gets draggable floating labels. Off:
	 * saveGroupList must run before the floating labels are removed, since it reads their order
	 * and tags; initGroupView then redraws the dummy labels in that order.
	 */
	private void setLayoutEditGroup(boolean _star){
		if(_star){
			m_ViewRalativeCover.setVisibility(View.VISIBLE);
			m_ViewScrollCover.setVisibility(View.VISIBLE);
			m_ComboLevel1.setEnable(false);
			if(m_arrLevel2MyMenuName.size()>=10){
				m_BtnEditInsertGroup.setVisibility(View.GONE);
				m_BtnEditInsertGroupDisable.setVisibility(View.VISIBLE);
			}else{
				m_BtnEditInsertGroup.setVisibility(View.VISIBLE);
				m_BtnEditInsertGroupDisable.setVisibility(View.GONE);
			}
			// Bringing the cover and then the strip to the front keeps the strip above the cover,
			// so it stays touchable while everything else is blocked.
			m_LayoutCenter.bringChildToFront(m_ViewRalativeCover);			
			m_LayoutCenter.bringChildToFront(m_LayoutGroupEdit);
			m_TextEditGroup.setText(const_.S5(13016));

			initGroupView();
			setGroupView();
		}else{
			
			m_ViewRalativeCover.setVisibility(View.GONE);
			m_ViewScrollCover.setVisibility(View.GONE);
			m_ComboLevel1.setEnable(true);
			m_BtnEditInsertGroup.setVisibility(View.GONE);
			m_BtnEditInsertGroupDisable.setVisibility(View.VISIBLE);
			
			m_TextEditGroup.setText(const_.S5(13017));
			saveGroupList();
			initGroupView();
			removeGroupView(-1);

		}
		
	}
	/**
	 * Binds the ten grid placeholders. A long press lifts the slot's item into a floating copy and
	 * leaves a null hole; the touch listener then moves the copy and lets checkEditViewUpper shift
	 * the other items, and the release commits through insertEditVeiw.
	 */
	private void initEditView(){
		m_ViewEditDummy = new SUILabel[MYVIEW_View_ID.length];
		for (int i = 0; i < MYVIEW_View_ID.length; i++) {
			m_ViewEditDummy[i] = (SUILabel) m_ViewPopup.findViewById(MYVIEW_View_ID[i]);
			m_ViewEditDummy[i].setBackgroundResource(R.drawable.m_menu_edit_btn2);
			m_ViewEditDummy[i].setOnLongClickListener(new View.OnLongClickListener() {

				
				@Override
				public boolean onLongClick(View v) {
					if(m_IsGroupEditMode){
						return false;
					}
					SUILabel lab =(SUILabel)v;
					m_bIsEditLongTouch = true;
					m_bIsFirstMove = true;
					int index = makeDragView(lab,R.drawable.m_menu_edit_btn7);
					// A long press on an empty slot aborts: the floating copy made by makeDragView
					// is hidden and dropped, and both drag flags are cleared.
					if(m_LabEditView[index] == null){
						m_bIsEditLongTouch = false;
						m_bIsFirstMove = false;
						m_LabDragView.setVisibility(View.GONE);
						m_LabDragView = null;
						return false;
					}
					m_LabDragView.setText(m_LabEditView[index].getText().toString());
					m_LabDragView.setTag(m_LabEditView[index].getTag());
					for(index = 0;index< MYVIEW_View_ID.length;index++){
						if(v.getId() == MYVIEW_View_ID[index]){
							break;
						}
					}
					m_IsAutoGroupInsert = false;
					
					// Removing the slot's label leaves the null hole that the rearranging and
					// insert steps look for.
					removeEditView(index);
					return false;
				}
			});
			m_ViewEditDummy[i].setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					// Records the drag start: the slot's screen x and a top in m_LayoutCenter
					// coordinates built from layout heights, where the lower row (index 5 to 9)
					// adds half the grid height; the max margins keep the copy inside the centre
					// layout above the group strip.
					case MotionEvent.ACTION_DOWN:
						int index = 0;
						for(index = 0;index< MYVIEW_View_ID.length;index++){
							if(view.getId()== MYVIEW_View_ID[index]){
								break;
							}
						}
						int myview_Location[]={0,0};
						view.getLocationOnScreen(myview_Location);
						m_iDragLeft = myview_Location[0];
						if(index<5){
							m_iDragTop = view.getTop()+m_LayoutLevel3.getHeight();
						}else{
							m_iDragTop = view.getTop()+m_LayoutLevel3.getHeight()+m_LayoutMyView.getHeight()/2;
						}
						m_iDragPosX = (int)event.getX();
						m_iDragPosY = (int)event.getY();
						
						m_iMaxTopMargin = m_LayoutCenter.getHeight()-view.getHeight()-m_LayoutMyMenuTitle.getHeight();
						m_iMaxLeftMargin = m_LayoutCenter.getWidth()-view.getWidth();
						break;
					case MotionEvent.ACTION_MOVE:
						if(m_bIsEditLongTouch){
							if(m_bIsFirstMove){
								m_bIsFirstMove = false;
							}
							moveDragView((int)event.getX(),(int)event.getY());
							checkEditViewUpper((int)event.getRawX(),(int)event.getRawY());
						}
						break;
					case MotionEvent.ACTION_UP:
						if(m_bIsEditLongTouch){
							insertEditVeiw(m_LabDragView,(int)event.getRawX(),(int)event.getRawY());
							m_LabDragView.setVisibility(View.GONE);
							m_LabDragView=null;
							m_bIsEditLongTouch = false;
						}
						break;
					}
					// Returning false leaves the event to the view itself, so its long-press
					// detection still sees the gesture.
					return false;
				}
			});
			m_bIsFirstMove = false;
			m_bIsEditLongTouch = false;
		}
	}
	/**
	 * Creates the floating copy of a pressed cell in m_LayoutCenter with the cell's size and the
	 * given background, and returns the cell's index in the array matching the active drag flag,
	 * or -1 when neither flag is set. The screen x is used directly as left margin, which lines up
	 * only while m_LayoutCenter starts at the left screen edge.
	 */
	private int makeDragView(SUILabel lab ,int _nImgID){
		int left = 0;
		int top = 0;
		int index = -1;
		if(m_bIs3LevelLongTouch){
			for(index = 0;index< LEVEL3_View_ID.length;index++){
				if(lab.getId()== LEVEL3_View_ID[index]){
					break;
				}
			}
			top = lab.getTop();
			// Third-level indexes 5 to 9 are the lower row, so half the third-level layout height
			// is added; a 200-pixel layout moves them down 100.
			if(index>=LEVEL3_View_ID.length-5){
				top +=m_LayoutLevel3.getHeight()/2;
			}
		}
		if(m_bIsEditLongTouch){
			for(index = 0;index< MYVIEW_View_ID.length;index++){
				if(lab.getId()== MYVIEW_View_ID[index]){
					break;
				}
			}
			if(index<5){
				top = lab.getTop() + m_LayoutLevel3.getHeight();
			}else{
				top = lab.getTop() + m_LayoutLevel3.getHeight()+m_LayoutMyView.getHeight()/2;
			}
		}
		int iWidth = lab.getWidth();
		int iHeight = lab.getHeight();	
		int iLocation[]={0,0};
		lab.getLocationOnScreen(iLocation);
		left = iLocation[0];
		m_LabDragView = new SUILabel(m_ViewPopup.getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iWidth,iHeight);
	    layoutParams.leftMargin = left;
	    layoutParams.topMargin = top;
	    m_LabDragView.setLayoutParams(layoutParams);
	    m_LabDragView.setTextColorID(R.color.white);
	    m_LabDragView.setGravity(Gravity.CENTER);
	    m_LabDragView.setBackgroundResource(_nImgID);
	    m_LayoutCenter.addView(m_LabDragView);
	    m_LayoutCenter.bringChildToFront(m_LabDragView);
		return index;
	}
	
	
	
	/**
	 * Moves the floating item by the finger's offset from the press point and clamps both margins
	 * to the centre layout. Example: starting left 100 and a move of -150 gives -50, clamped to 0;
	 * a starting top of 300 with +50 gives 350 unless that passes m_iMaxTopMargin.
	 */
	private void moveDragView(int _x,int _y){
		int x = _x - m_iDragPosX;
		int y = _y - m_iDragPosY;
		if(m_LabDragView== null){
			return ;
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)m_LabDragView.getLayoutParams();
		
		if(m_iDragLeft+ x <= 0){
			layoutParams.leftMargin = 0;
		}else if(m_iDragLeft + x >m_iMaxLeftMargin ){
			layoutParams.leftMargin = m_iMaxLeftMargin;
		}else{
			layoutParams.leftMargin = m_iDragLeft + x;
		}
		if(m_iDragTop+ y <= 0){
			layoutParams.topMargin = 0;
		}else if(m_iDragTop + y >m_iMaxTopMargin ){
			layoutParams.topMargin = m_iMaxTopMargin;
		}else{
			layoutParams.topMargin = m_iDragTop + y;
		}
		int pos[]={0,0};
		m_ViewAutoGroupInsert.getLocationOnScreen(pos);
		// While the auto-group target is shown, the raw press point plus the same offset gives the
		// finger's screen position; past the target's top-left corner in both axes the drop will
		// make a new group, and the target switches to its highlighted size.
		if(m_ViewAutoGroupInsert.getVisibility()==View.VISIBLE){
			if(pos[0] < m_iRawX +x && pos[1] < m_iRawY+y){
				m_IsAutoGroupInsert = true;
				changeAutoInsertGroupImg(true);
			}else{
				m_IsAutoGroupInsert = false;
				changeAutoInsertGroupImg(false);
			}
		}
		m_LabDragView.setLayoutParams(layoutParams);
		m_LayoutCenter.bringChildToFront(m_LabDragView);
		
	}
	/**
	 * Live reordering while an item hovers over the grid. Over a filled slot, the items between
	 * the hole and that slot shift one step so the hole moves under the finger; over the hole
	 * nothing changes; over a slot past the last used one, or above the grid, moveEditView closes
	 * the hole.
	 */
	private void checkEditViewUpper(int _x , int _y){
		int i = 0;
		
		for(i=0;i<m_RectRawEditView.length;i++){
			if(m_RectRawEditView[i].left < _x &&	
				m_RectRawEditView[i].right > _x &&
				m_RectRawEditView[i].top < _y &&
				m_RectRawEditView[i].bottom > _y){
				break;
			}
		}
		if(i == m_RectRawEditView.length){
			i = -1;
		}
		if(i >-1 ){
			if(m_LabEditView[i] != null){

				int j;
				boolean insert= false;
				// With no hole below m_iEditViewIndex, as in a drag from the third level, a copy
				// of the hovered item is appended to make room. Example: A B C hovered at B
				// becomes A B C B, the shift below gives A B B C, and removing slot 1 leaves A _ B
				// C.
				for(j=0;j< m_iEditViewIndex;j++){
					if(m_LabEditView[j] != null){
						if(j == m_iEditViewIndex-1){
							creatEditView(m_iEditViewIndex);
							m_LabEditView[m_iEditViewIndex].setText(m_LabEditView[i].getText().toString());
							m_LabEditView[m_iEditViewIndex].setTag(m_LabEditView[i].getTag());
							m_iEditViewIndex++;
							insert = true;
							break;
						}
					}else{
						break;
					}
				}
				if(!insert){
					// first empty slot, and whether it lies before the hovered view
					int k=-1;
					boolean forward = false;
					for(int n=0;n<m_iEditViewIndex;n++){
						if(m_LabEditView[n] == null){
							forward = i>n;
							k = n;
							break;
						}
					}
					// Hole before the hovered slot: items move down one slot toward it. Example: _
					// B C D hovered at slot 2 becomes B C _ D.
					if(forward){
						for(j=k;j<i;j++){
							if(j == k){
								creatEditView(j);
							}
							m_LabEditView[j].setText(m_LabEditView[j+1].getText().toString());
							m_LabEditView[j].setTag(m_LabEditView[j+1].getTag());
							if(j+1 == i){
								removeEditView(i);
							}
						}
						
					}else{
						// Hole after the hovered slot: items move up one slot toward it. Example:
						// A B _ D hovered at slot 0 becomes _ A B D.
						for(j=k;j>i;j--){
							if(j ==k){
								creatEditView(j);
							}
							m_LabEditView[j].setText(m_LabEditView[j-1].getText().toString());
							m_LabEditView[j].setTag(m_LabEditView[j-1].getTag());
							if(j-1 ==i){
								removeEditView(i);
							}
						}
					}
				}else{
					// After the append, items from the end down to the hovered slot move up one
					// and the hovered slot becomes the hole.
					for(j=m_iEditViewIndex-1;j>i;j--){
						m_LabEditView[j].setText(m_LabEditView[j-1].getText().toString());
						m_LabEditView[j].setTag(m_LabEditView[j-1].getTag());
						if(j-1 ==i){
							removeEditView(i);
						}
					}
				}
				// Slot labels created during the shift were added on top, so the floating copy is
				// raised again to stay visible.
				m_LayoutCenter.bringChildToFront(m_LabDragView);
				
			}else{
				// An empty slot below m_iEditViewIndex is the hole itself, so hovering over it
				// changes nothing.
				if(m_iEditViewIndex > i){
					return ;
				}
				moveEditView();
			}
		}else{
			int location[]={0,0};
			m_LayoutMyView.getLocationOnScreen(location);
			// Outside every slot the hole closes only when the finger is above the grid's top;
			// below it the grid is left as it is.
			if(location[1]> _y){
				;
			}else{
				return ;
			}
			moveEditView();
			
		}
	
	}
	/**
	 * Returns true only when all ten slots hold a label; the third-level drag then skips
	 * rearranging and dropping.
	 */
	private boolean checkFullEditView(){
		boolean b = true;
		for(int i=0;i<m_LabEditView.length;i++){
			if(m_LabEditView[i]== null){
				b=false;
				break;
			}

		}
		return b;
	}
	//edit view 최종 확정
	private void insertEditVeiw(SUILabel _lab,int _x, int _y){
		Rect rect = new Rect();
		int location[] = {0,0};
		m_LayoutMyView.getLocationOnScreen(location);
		rect.left = location[0];
		rect.top = location[1];
		rect.right = location[0] + m_LayoutMyView.getWidth();
		rect.bottom = location[1] + m_LayoutMyView.getHeight();
		boolean insert = false;
		if(rect.left < _x &&	
				rect.right > _x &&
				rect.top < _y &&
				rect.bottom > _y){
			insert = true;
		}

		// full is set when a null slot is found below m_iEditViewIndex, with i as its index;
		// otherwise i stops at the last used slot, or stays 0 when none is used.
		boolean full = false;
		int i = 0;
		for(i=0;i<m_iEditViewIndex;i++){
			if(m_LabEditView[i] == null){
				full = true;
				break;
			}
			if(i==m_iEditViewIndex -1){
				break;
			}
		}
		if(insert){//add

			if(full){
				creatEditView(i);
				m_LabEditView[i].setText(_lab.getText().toString());
				m_LabEditView[i].setTag(_lab.getTag());
			}else{
				creatEditView(m_iEditViewIndex);
				m_LabEditView[m_iEditViewIndex].setText(_lab.getText().toString());
				m_LabEditView[m_iEditViewIndex].setTag(_lab.getTag());
				m_iEditViewIndex++;
			}
		}else{//delete
			// Example: A _ C D dropped outside becomes A C D and m_iEditViewIndex goes from 4 to
			// 3. With no hole, as for a third-level item dropped outside, nothing changes.
			if(full){
				for(int j=i;j<m_iEditViewIndex;j++){
					if(j== m_iEditViewIndex -1){
						removeEditView(j);
						m_iEditViewIndex--;
					}else{
						if(j == i){
							creatEditView(j);
						}
						m_LabEditView[j].setText(m_LabEditView[j+1].getText().toString());
						m_LabEditView[j].setTag(m_LabEditView[j+1].getTag());
					}
				}
			}
		}
		// Rebuilds names and ids from the non-null slots in slot order and replaces the selected
		// group's entries with them.
		ArrayList<String> strs = new ArrayList<String>();
		ArrayList<String> tags = new ArrayList<String>();
		for(i=0;i<m_LabEditView.length;i++){
			if(m_LabEditView[i] != null){
				strs.add(m_LabEditView[i].getText().toString());
				tags.add((String) m_LabEditView[i].getTag());
			}
		}
		m_arrLevel3MyMenuName.set(m_iCurSelMyMenuIndex, strs);
		m_arrLevel3MyMenuID.set(m_iCurSelMyMenuIndex, tags);
		checkDuplicateView();	
	}

	/**
	 * Recolours the third-level cells: a filled cell whose id appears in any slot of the selected
	 * group turns black, every other filled cell white, so items already in the group stand out.
	 */
	private void checkDuplicateView(){

		for(int i =0;i< m_Lab3LevelView.length;i++){

			if(m_Lab3LevelView[i].getText().toString().length()> 0){
				String id1 = (String) m_Lab3LevelView[i].getTag();
				
				m_Lab3LevelView[i].setTextColorID(R.color.white);
				// This loop uses the count of third-level cells, which is also the ten item slots,
				// to walk m_LabEditView.
				for(int j=0;j< m_Lab3LevelView.length;j++){
					if(m_LabEditView[j]!= null){
						String id2 = (String) m_LabEditView[j].getTag();
						
						if(id1.equals(id2)){
							int pos[] = {0,0};
							int top = m_Lab3LevelView[i].getTop();
							if(i < 5){								
								top = 0;
							}else{
								top = m_Lab3LevelView[i].getTop() - m_LayoutLevel3.getHeight()/2;
							}
							int width = m_Lab3LevelView[i].getWidth();
							int height = m_Lab3LevelView[i].getHeight();
							
							m_Lab3LevelView[i].getLocationOnScreen(pos);
							
							m_Lab3LevelView[i].setTextColorID(R.color.black);
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Creates the floating label for item slot _index at its recorded margins and size, plus a
	 * close button sized width/2.5 set up and left of the slot's corner. Example: a 100-pixel slot
	 * gets a 40x40 button offset 8 left and 13 up.
	 */
	private void creatEditView(int _index){
		m_LabEditView[_index] = new SUILabel(m_ViewPopup.getContext());
		RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(m_RectEditView[_index].right,
				m_RectEditView[_index].bottom);
		layoutParams.leftMargin = m_RectEditView[_index].left;
		layoutParams.topMargin = m_RectEditView[_index].top;
		m_LabEditView[_index].setLayoutParams(layoutParams);
	    m_LabEditView[_index].setBackgroundResource(R.drawable.m_menu_edit_btn7);
	    m_LabEditView[_index].setTextAutoFit(false);
	    m_LabEditView[_index].setGravity(Gravity.CENTER);
	    m_LabEditView[_index].setSingleLine();
	    m_LabEditView[_index].setTextColorID(R.color.white);
	    m_LabEditView[_index].setFont(FontFactory.createFont(13.0f));
	    m_LayoutCenter.addView(m_LabEditView[_index]);

	    int closeXY = (int) (m_RectEditView[_index].right/2.5);
	    
	    m_BtnEditViewClose[_index] = new Button(m_ViewPopup.getContext());
        layoutParams= new RelativeLayout.LayoutParams(closeXY,closeXY);
        layoutParams.leftMargin = m_RectEditView[_index].left-closeXY/5;
	    layoutParams.topMargin = m_RectEditView[_index].top-closeXY/3;
	    m_BtnEditViewClose[_index].setLayoutParams(layoutParams);
	    m_BtnEditViewClose[_index].setBackgroundResource(R.drawable.m_menu_edit_btn_cancle1);
	    m_BtnEditViewClose[_index].setId(MYMENU_EDIT_CLOSEBTN_ID+_index);
	    m_BtnEditViewClose[_index].setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button ignores clicks in group edit mode; otherwise its id minus
				// MYMENU_EDIT_CLOSEBTN_ID gives the slot to delete.
				if(m_IsGroupEditMode){
					return ;
				}
				int index = v.getId() -MYMENU_EDIT_CLOSEBTN_ID;
				deleteEditView(index);
			}
		});	
	    m_LayoutCenter.addView(m_BtnEditViewClose[_index]);
		
	}
	/**
	 * Shifts the items after _index down one slot, removes the last label and decrements the
	 * count, then rebuilds the group's lists. Example: A B C with slot 0 deleted gives B C and
	 * m_iEditViewIndex 2.
	 */
	private void deleteEditView(int _index){
		for(int i=_index;i<m_iEditViewIndex;i++){
			if(i+1 ==m_iEditViewIndex){
				removeEditView(i);
				m_iEditViewIndex--;
			}else{
				m_LabEditView[i].setText(m_LabEditView[i+1].getText());
				m_LabEditView[i].setTag(m_LabEditView[i+1].getTag());
			}
		}
		ArrayList<String> strs = new ArrayList<String>();
		ArrayList<String> tags = new ArrayList<String>();
		for(int i=0;i<m_LabEditView.length;i++){
			if(m_LabEditView[i] != null){
				strs.add(m_LabEditView[i].getText().toString());
				tags.add((String) m_LabEditView[i].getTag());
			}
		}
		m_arrLevel3MyMenuName.set(m_iCurSelMyMenuIndex, strs);
		m_arrLevel3MyMenuID.set(m_iCurSelMyMenuIndex, tags);
		checkDuplicateView();	
	}

	
	/**
	 * Closes the first hole below m_iEditViewIndex by shifting later items down and removing the
	 * last used slot. When the hole is the last used slot the loop has nothing to shift and the
	 * hole stays counted.
	 */
	private void moveEditView(){
		boolean insert = false;
		int i = 0;
		for(i=0;i<m_iEditViewIndex;i++){
			if(m_LabEditView[i] == null){
				insert = true;
				break;
			}
		}
		if(insert){
			for(int j=i;j<m_iEditViewIndex-1;j++){
				if(j== i){
					creatEditView(j);
				}
				m_LabEditView[j].setText(m_LabEditView[j+1].getText().toString());
				m_LabEditView[j].setTag(m_LabEditView[j+1].getTag());
				if(j+2 ==m_iEditViewIndex){
					removeEditView(j+1);
					m_iEditViewIndex--;
				}
			}
		}
	}

	/**
	 * Copies the stored group names, then builds each group's item lists: only the first four
	 * characters of each stored entry are kept as the item id, with its name from getNameToID. An
	 * empty group still adds empty lists, keeping one entry per stored group.
	 */
	private void initMyMenuData(){
		m_arrLevel2MyMenuName = new ArrayList<String>();		
		m_arrLevel3MyMenuID = new ArrayList<ArrayList<String>>();
		m_arrLevel3MyMenuName = new ArrayList<ArrayList<String>>();
		
		ArrayList<String> mymenuName = m_MyMenu.getMyMenuNameList();
			
		for(int i=0;i<mymenuName.size();i++){
			m_arrLevel2MyMenuName.add(mymenuName.get(i));
		}
		//mymenu 2/3level
		ArrayList<String[]> mymenuID = m_MyMenu.getMyMenuIDList();
		int workerGroupCount = mymenuID.size();
				
		for(int i=0;i<workerGroupCount;i++){
			
			ArrayList<String> id = new ArrayList<String>();
			ArrayList<String> name = new ArrayList<String>();
            String[] sub = mymenuID.get(i);
            
            //공백 check
            if(sub.length>0){
	            for(int l=0;l<sub.length ;l++){
	            	String mid = sub[l].substring(0, 4);	            	
	            	id.add(mid);
	            	name.add(getNameToID(mid));
	            	if(l== sub.length-1){
	            		m_arrLevel3MyMenuID.add(id);
	            		m_arrLevel3MyMenuName.add(name);
	            	}
	            	
	            }
            }else{
            	m_arrLevel3MyMenuID.add(id);
        		m_arrLevel3MyMenuName.add(name);
            }
		} 	
	}
	//2level button setting
	private void set2LevelBtnParams(int _select){
		int iBtnWidth = DisplayScale.scaleXPixel(89);
    	int iBtnHeight = DisplayScale.scaleYPixel(50);
    	int iBtnSep = DisplayScale.scaleXPixel(3);
    	int iVSep = DisplayScale.scaleYPixel(5);
    	for(int i=0;i< m_arr2LevelBtn.size();i++){
			LinearLayout.LayoutParams layoutParams=null;
			SUILabel btn = m_arr2LevelBtn.get(i);
			if(i == _select){
				layoutParams = new LinearLayout.LayoutParams(iBtnWidth,LinearLayout.LayoutParams.MATCH_PARENT);
		        layoutParams.leftMargin = 1;
		        layoutParams.rightMargin = 1;
		        layoutParams.topMargin = 0;
		        layoutParams.bottomMargin = 0;
		        layoutParams.gravity = Gravity.CENTER;
		        m_arr2LevelBtn.get(i).setBackgroundResource(m_Img2LvSelectBtn);
			}else{
				layoutParams = new LinearLayout.LayoutParams(iBtnWidth,iBtnHeight);
		        layoutParams.leftMargin = iBtnSep;
		        layoutParams.rightMargin = iBtnSep;
		        layoutParams.topMargin = iVSep;
		        layoutParams.bottomMargin = iVSep;
		        btn.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
	        m_arr2LevelBtn.get(i).setLayoutParams(layoutParams);
		}
	}
	/**
	 * Rebuilds the second-level strip for a first-level category: recolours for it, makes one
	 * clickable label per second-level code followed by a separator, then selects the first code
	 * and shows its items. The category must have at least one code.
	 */
	private void make2LevelBtn(int _1levelPos){
		ArrayList<String> id = m_arrLevel2ID.get(_1levelPos);
		ArrayList<String> name = m_arrLevel2Name.get(_1levelPos);
		
		changeImgTo1LV(_1levelPos);
		m_LayoutLevel2.removeAllViews();
		m_arr2LevelBtn.clear();
		
		for(int i=0;i<id.size();i++){
			SUILabel view =new SUILabel(m_ViewPopup.getContext());
			view.setSingleLine();
			view.setTextColor(Color.WHITE);
			view.setGravity(Gravity.CENTER);
			view.setText(name.get(i));
			
			view.setTag(id.get(i));
			view.setId(i<=10?i+MYMENU_2LEVEL_VIEW_ID:i+MYMENU_2LEVEL_VIEW_ID-1);
			// A click selects this button, loads the third-level items for the code in its tag and
			// redraws the grid and its duplicate colouring.
			view.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					int index = v.getId() - MYMENU_2LEVEL_VIEW_ID;
					set2LevelBtnParams(index);
					get3LevelIDName((String)v.getTag());
					set3LevelView();
					checkDuplicateView();
				}
			});
			m_arr2LevelBtn.add(view);
			m_LayoutLevel2.addView(view);
			// The condition holds for every i in the loop, so a separator follows each button
			// including the last.
			if(i<id.size()){
				View space = new View(m_ViewPopup.getContext());
				space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				space.setBackgroundResource(R.drawable.m_menu_btn_upper1);
				m_LayoutLevel2.addView(space);
			}
		}
		set2LevelBtnParams(0);		
		get3LevelIDName(id.get(0));
		set3LevelView();
	}

	//2level view end
	
	//1level combo init
	private void initCombo() {

		HLUIComboParam param = new HLUIComboParam();
		
		param.m_iImageComboTitle = R.drawable.m_menu_edit_combo;		
		param.m_iComboTitleAlign = Gravity.LEFT|Gravity.CENTER_VERTICAL; // left, center | top, bottom
		param.m_iListWidth = 0;       // 리스트 폭, 0 : width때문에 정하는수밖에 눈에 안보임
		param.m_iListHeight = 250;	   // 리스트 세로. null이면 button세로
		param.m_iCellHeight = 50;      // 리스트의 각 셀 높이. null이면 button세로
		param.m_iMaxList = 0;		   // 1~n, 리스트에 최대 표시 lv1갯수. 0이면 나머진 스크롤.
		
		param.m_uifFntTitle = FontFactory.createFont(15.0f);
		param.m_uifFntList = FontFactory.createListFont(3);
		param.m_iTextColor = Color.WHITE;
		
		param.m_iBottomBlankHeight = 0;       // 리스트 최하단의 여백 (스크롤시 다른 컨트롤에 가려짐 방지용)
		param.m_luibBlankButton = null;       // 리스트 최하단의 여백 영역을 대체할 버튼 (버튼영역에 닫기표시 가려짐 방지용)
		param.m_coverView = null;                 // 화면 터치시 모달 방식을 구현하기 위해 리스트와 함께 화면을 덮을 뷰
		m_ComboLevel1.setInitValue(param);
    	
        ObjectList<String> list = new ObjectList<String>();
        list.addItems(m_arr1LevelTitle);
        m_ComboLevel1.setArrList(list);

	}
	/**
	 * Must run once before setMyMenuEditVisible; the context must be a MainStartActivity, or the
	 * cast throws ClassCastException.
	 */
	public void initMyMenuEditPopup(Context _context, MainframeSitemapPopup _sitemap){
		m_Context = (MainStartActivity)_context;
		m_Sitemap = _sitemap;
		initMyMenuEdit(_context);
		m_eshow = false;		
	}
	public boolean isShowMyMenuEditPopup(){
		return m_eshow;
	}
	/**
	 * Groups the menu table into second-level code lists per category. Each entry holds the
	 * first-level code in characters 0-2 and the second-level code in 2-5; consecutive equal
	 * second-level codes collapse, and a list closes when the next entry has another first-level
	 * code. Example: X/p, X/p, X/q, Y/r give [p, q], then a new list starting with r. Lists are
	 * appended in table order.
	 */
	private void initMenuData(){
		m_arrLevel2ID = new ArrayList<ArrayList<String>>();
		m_arrLevel2Name = new ArrayList<ArrayList<String>>();
		ArrayList<String> subList = new ArrayList<String>();
		String[] list =AUTO_MenuTable.MENU_LIST;
		for(int i=0;i< list.length;i++){
			String lv1 = list[i].substring(0, 2);
			String lv2 = list[i].substring(2,5);
			
			// Each of the four branches handles one first-level code; entries with any other code
			// are skipped. The fourth branch also closes its list at the end of the table.
			if (lv1.equals(const_.S5(13010))){
				if(subList.size()>0 ){
					if(subList.get(subList.size()-1).equals(lv2)){
						;
					}else{
						subList.add(lv2);
					}
				}else{
					subList.add(lv2);
				} 
				if(lv1.equals(list[i+1].substring(0, 2))){
					;
				}else{
					m_arrLevel2ID.add(subList);
					subList = new ArrayList<String>();
				}
			}
			if (lv1.equals(const_.S5(13011))){
				if(subList.size()>0 ){
					if(subList.get(subList.size()-1).equals(lv2)){
						;
					}else{
						subList.add(lv2);
					}
				}else{
					subList.add(lv2);
				} 
				if(lv1.equals(list[i+1].substring(0, 2))){
					;
				}else{
					m_arrLevel2ID.add(subList);
					subList = new ArrayList<String>();
				}
			}
			if (lv1.equals(const_.S5(13012))){
				if(subList.size()>0 ){
					if(subList.get(subList.size()-1).equals(lv2)){
						;
					}else{
						subList.add(lv2);
					}
				}else{
					subList.add(lv2);
				} 
				if(lv1.equals(list[i+1].substring(0, 2))){
					;
				}else{
					m_arrLevel2ID.add(subList);
					subList = new ArrayList<String>();
				} 

			}
			if (lv1.equals(const_.S5(13013))){
				if(subList.size()>0 ){
					if(subList.get(subList.size()-1).equals(lv2)){
						;
					}else{
						subList.add(lv2);
					}
				}else{
					subList.add(lv2);
				} 
				if(i==list.length-1){
					m_arrLevel2ID.add(subList);
				}else{
					if(lv1.equals(list[i+1].substring(0, 2))){
						;
					}else{
						m_arrLevel2ID.add(subList);
						subList = new ArrayList<String>();
					}
				}

			}
		}
		// Names come back from the sitemap in the same nested shape, so code and name lists pair
		// by index.
		m_arrLevel2Name = m_Sitemap.getNameToID(m_arrLevel2ID,false);

	}
	/**
	 * Looks up an item name: scans MENUINFOS for the row whose column 1 equals the id and returns
	 * its column 4.
	 */
	private String getNameToID(String _id){
		int i=0;
		String [][]infoList= AUTO_MenuInfoTable.MENUINFOS ;
		while(!_id.equals(infoList[i][1])){
			i++;
		}
		return infoList[i][4];
		
	}
	/**
	 * Collects, in table order, the item ids (characters 5-9) of every entry whose second-level
	 * code equals _id, then their names from MENUINFOS; the results replace the selection lists
	 * that set3LevelView reads.
	 */
	private void get3LevelIDName(String _id){
		ArrayList<String> level3 = new ArrayList<String>();
		ArrayList<String> level3Name = new ArrayList<String>();
		String[] list =AUTO_MenuTable.MENU_LIST;
		for(int i=0;i< list.length;i++){
			String subID = list[i].substring(2, 5);
			if (subID.equals(_id)){
				String id = list[i].substring(5,9);
				level3.add(id);
			}
		}
		String[][] nameList = AUTO_MenuInfoTable.MENUINFOS;
		// index of the next 3level id to look up; advances only when a name was found
		int found=0;
		for(int i=0;i<level3.size();i++){
			for(int j=0;j< nameList.length;j++){
				String id = nameList[j][1];
				if(id.equals(level3.get(found))){
					String name = nameList[j][4];
					level3Name.add(name);
					found++;
					break;
				}
			}
		}
		
		m_arrSel3LvIDArray = level3;
		m_arrSel3LvNameArray = level3Name;
	}

	/**
	 * The combo index is the first-level category index.
	 */
	@Override
	public void onSelected(HLUIComboButton _combo, LLUIButton _button, int _iSelectIndex) {
		make2LevelBtn(_iSelectIndex);
	}
	/**
	 * Applies the category's colours and images; _select must be 0 to 3, the length of each table.
	 */
	private void changeImgTo1LV(int _select){
		m_LayoutLevel1.setBackgroundColor(COLOR_1LV_TITLE_BACK_ID[_select]);
		m_ComboLevel1.setComboTitleColor(COLOR_1LV_TEXT_ID[_select]);
		m_ScorllLevel2.setBackgroundResource(IMG_2LV_TITLE_BACK_ID[_select]);
		m_Img2LvSelectBtn = IMG_2LV_TITLE_BTN_ID[_select];
		m_Img3LvViewBtn = IMG_2LV_NOMAL_BTN_ID[_select];	
		m_LayoutLevel3.setBackgroundColor(COLOR_3LV_VIEW_BACK_ID[_select]);
	}

	//3level view
	public SUILabel[] m_Lab3LevelView;
	/**
	 * Rebinds the ten third-level cells to the selected items: filled cells get text, id tag,
	 * style and drag listeners; the rest are blanked with the empty background.
	 */
	private void set3LevelView(){
		//clear
		if(m_Lab3LevelView != null){
			for(int i=0;i< m_Lab3LevelView.length;i++){
				m_Lab3LevelView[i] = null;				
			}
			m_Lab3LevelView = null;
		}
		m_Lab3LevelView = new SUILabel[LEVEL3_View_ID.length];
		for(int i=0;i< LEVEL3_View_ID.length;i++){
			m_Lab3LevelView[i] = (SUILabel) m_ViewPopup.findViewById(LEVEL3_View_ID[i]);
	        if(i<m_arrSel3LvNameArray.size()){
	        	m_Lab3LevelView[i].setText(m_arrSel3LvNameArray.get(i));
	        	m_Lab3LevelView[i].setTag(m_arrSel3LvIDArray.get(i));
	        	m_Lab3LevelView[i].setGravity(Gravity.CENTER);
	        	m_Lab3LevelView[i].setBackgroundResource(m_Img3LvViewBtn);
	        	m_Lab3LevelView[i].setTextAutoFit(false);
	        	m_Lab3LevelView[i].setSingleLine();
	        	m_Lab3LevelView[i].setTextColorID(R.color.white); 
	        	m_Lab3LevelView[i].setFont(FontFactory.createFont(13.0f));
	        	m_Lab3LevelView[i].setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Long press on a filled cell starts the drag copy; the auto-group target
						// is shown only while fewer than ten groups exist.
						SUILabel lab =(SUILabel)v;
						if(m_IsGroupEditMode){
							return false;
						}
						if(lab.getText().toString().length()>0){
							m_bIs3LevelLongTouch = true;
							makeDragView(lab,R.drawable.m_menu_edit_btn1);
							//seting drag Title
							m_LabDragView.setText(lab.getText().toString());
							m_LabDragView.setTag(lab.getTag());

							if(m_arrLevel2MyMenuName.size()<10){
								m_ViewAutoGroupInsert.setVisibility(View.VISIBLE);
								
								m_LayoutCenter.bringChildToFront(m_ViewAutoGroupInsert);
							}
							m_IsAutoGroupInsert = false;
						}
						return false;
						
					}
				});
	        	m_Lab3LevelView[i].setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();
						switch (action) {
						// Same start data as the grid drag, with the upper row at the cell's own
						// top; the raw point is kept for the auto-group test in moveDragView.
						case MotionEvent.ACTION_DOWN:
							int index = 0;
							for(index = 0;index< LEVEL3_View_ID.length;index++){
								if(view.getId()== LEVEL3_View_ID[index]){
									break;
								}
							}
							int level3_view_Location[]={0,0};
							view.getLocationOnScreen(level3_view_Location);
							m_iDragLeft = level3_view_Location[0];
							if(index<5){
								m_iDragTop = view.getTop();
							}else{
								m_iDragTop = view.getTop()+m_LayoutLevel3.getHeight()/2;
							}
							m_iDragPosX = (int)event.getX();
							m_iDragPosY = (int)event.getY();
							
							m_iMaxTopMargin = m_LayoutCenter.getHeight()-view.getHeight();
							m_iMaxLeftMargin = m_LayoutCenter.getWidth()-view.getWidth();
							
							m_iRawX = (int)event.getRawX();
							m_iRawY = (int)event.getRawY();
							break;
						case MotionEvent.ACTION_MOVE:		
							if(m_bIs3LevelLongTouch)
							{
								moveDragView((int)event.getX(),(int)event.getY());
								// With all ten slots used the item has nowhere to go, so the grid
								// is not rearranged.
								if(checkFullEditView()){
									;
								}else{
									checkEditViewUpper((int)event.getRawX(),(int)event.getRawY());
								}
							}				
							break;
						case MotionEvent.ACTION_UP:
							// The release either makes a new group over the auto-group target or
							// goes to insertEditVeiw unless the grid is full; the target is hidden
							// in both cases.
							if(m_bIs3LevelLongTouch){
								if(m_IsAutoGroupInsert){
									makeAutoGroup(m_LabDragView);
									if(m_LabDragView!=null){
										m_LabDragView.setVisibility(View.GONE);
										m_LabDragView=null;	
									}
								}else{
									if(checkFullEditView()){
									}else{
										insertEditVeiw(m_LabDragView,(int)event.getRawX(),(int)event.getRawY());
									}
									m_LabDragView.setVisibility(View.GONE);
									m_LabDragView=null;	
									m_bIs3LevelLongTouch = false;	
								}
								m_ViewAutoGroupInsert.setVisibility(View.GONE);
							}
							break;
						}
						return false;
					}
   	        		
   	        	});
	        	// Each bound cell resets the third-level drag flag, so a rebind never starts in
	        	// drag state.
	        	m_bIs3LevelLongTouch = false;

				
	        }else{
	        	m_Lab3LevelView[i].setText("");
	        	m_Lab3LevelView[i].setBackgroundResource(R.drawable.m_menu_edit_btn2);
	        }   
		}
	}
	//grouplist setting
	private void initGroupView(){
		if(m_LabGroupDummyView!=null){
			//destroy
			for(int i=0;i<m_LabGroupDummyView.length;i++){
				if(m_LabGroupDummyView[i]!= null){
					m_LabGroupDummyView[i]= null;
				}
			}
			m_LabGroupDummyView = null;
		}
		m_LabGroupDummyView = new SUILabel[GROUP_View_ID.length];
		m_LabGroupSep = null;
		m_LabGroupSep = new View[GROUP_Sep_ID.length];
		m_arrGrouplBtn.clear();
		for(int i=0;i<GROUP_View_ID.length;i++){
	        m_LabGroupDummyView[i] = (SUILabel)m_ViewPopup.findViewById(GROUP_View_ID[i]);
	        if(i<GROUP_Sep_ID.length){
	        	m_LabGroupSep[i] = m_ViewPopup.findViewById(GROUP_Sep_ID[i]);
	        	m_LabGroupSep[i].setVisibility(View.VISIBLE);
	        }
	        
	        if(i<m_arrLevel2MyMenuName.size()){
	        	m_arrGrouplBtn.add(m_LabGroupDummyView[i]);
	        	m_LabGroupDummyView[i].setGravity(Gravity.CENTER);
	        	m_LabGroupDummyView[i].setText(m_arrLevel2MyMenuName.get(i));
				m_LabGroupDummyView[i].getLayoutParams().width = DisplayScale.scaleXPixel(83);
				m_LabGroupDummyView[i].getLayoutParams().height = LayoutParams.MATCH_PARENT;
	        	m_LabGroupDummyView[i].setTextColorID(R.color.white);
	        	m_LabGroupDummyView[i].setFont(FontFactory.createFont(10.0f));
	        	m_LabGroupDummyView[i].setTag(i);
	        	m_LabGroupDummyView[i].setVisibility(View.VISIBLE);
	        	m_LabGroupDummyView[i].setTextAutoFit(false);
				m_LabGroupDummyView[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = 0;
						for(index = 0;index< GROUP_View_ID.length;index++){
							if(v.getId()== GROUP_View_ID[index]){
								break;
							}
						}
						// In edit mode a click renames, unless a group long press is in progress,
						// in which case it selects as outside edit mode.
						if(m_IsGroupEditMode && !m_bIsGroupLongTouch){
							showNamePopup(index);
						}else{
							setGroupBtnParams(index);
							setEditView(index);
							checkDuplicateView();
						}		
					}
				});
	        	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) m_LabGroupDummyView[i].getLayoutParams();
	        	m_LabGroupDummyView[i].setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(!m_IsGroupEditMode){
							return false;
						}
						m_bIsGroupLongTouch = true;
						int index = 0;
						for(index = 0;index< GROUP_View_ID.length;index++){
							if(v.getId()== GROUP_View_ID[index]){
								break;
							}
						}

						makeDragGroupView(index);
						m_LabDragGroupView.setText(m_LabGroupView[index].getText().toString());
						m_LabDragGroupView.setTag(m_LabGroupView[index].getTag());
						
						// Removing the dragged group's floating label leaves the null slot that
						// checkGroupViewUpper and insertGroupVeiw fill.
						removeGroupView(index);
						return false;
					}
				});
	        	m_LabGroupDummyView[i].setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent event) {
						int action = event.getAction();  
						switch (action) {
						// Records the label's top relative to m_LayoutCenter and the drag bounds:
						// vertically from the strip's top plus the scroll view's top margin to its
						// bottom minus the label height, horizontally between the edit toggle and
						// the add button.
						case MotionEvent.ACTION_DOWN:	
							int location[] = {0,0};
							int center[] = {0,0};
							int edit[] = {0,0};
							int scrollTopMargin = 0;
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)m_ScrollMyMenuTitle.getLayoutParams();
							scrollTopMargin =  layoutParams.topMargin;
							
							view.getLocationOnScreen(location);
							m_LayoutCenter.getLocationOnScreen(center);
							m_LayoutGroupEdit.getLocationOnScreen(edit);
							m_iDragGroupTop=location[1]-center[1];
							m_iDragGroupPosY = (int)event.getY();
							m_iMaxTopMargin = m_LayoutCenter.getHeight()-view.getHeight()-m_LayoutMyMenuTitle.getHeight();

							m_iGroupMinTopMargin = edit[1]-center[1] + scrollTopMargin;
							m_iGroupMaxTopMargin = edit[1]+m_LayoutGroupEdit.getHeight()-center[1]-view.getHeight();
							
							m_iGroupMinLeftMargin = m_BtnEditGroup.getWidth();
							m_iGroupMaxLeftMargin = m_LayoutCenter.getWidth() - m_BtnEditInsertGroup.getWidth() - view.getWidth();
							break;
						case MotionEvent.ACTION_MOVE:
							if(m_bIsGroupLongTouch){
								// the title scroll view takes over the drag from here
								m_ScrollMyMenuTitle.setOnTouchListener(new OnTouchListener(){
									@Override
									public boolean onTouch(View v, MotionEvent event) {
										int action = event.getAction();
										switch (action) {
										case MotionEvent.ACTION_MOVE:
											if(m_bIsGroupLongTouch){
												// Moving the copy also lets checkGroupViewUpper move
												// the hole under the finger as it passes other
												// labels.
												moveDragGroupView((int)event.getX(),(int)event.getY());
												checkGroupViewUpper((int)event.getX());
												return true;
											}
											break;
										case MotionEvent.ACTION_UP:
											// A release inside the scroll view ends the drag and
											// drops the label into the hole.
											m_bIsGroupLongTouch = false;
											if(m_LabDragGroupView != null){
												insertGroupVeiw();
												m_LabDragGroupView.setVisibility(View.GONE);
												m_LabDragGroupView = null;
											}
											break;
										}
										return false;
									}
								});
							}
							break;
						// A release still seen by the dummy label drops the group here.
						case MotionEvent.ACTION_UP:
							if(m_bIsGroupLongTouch){
								m_bIsGroupLongTouch = false;
								insertGroupVeiw();
								m_LabDragGroupView.setVisibility(View.GONE);
								m_LabDragGroupView = null;
							}
							break;
						}
						return false;
					}
	        		
	        	});
	        }else{
	        	m_LabGroupDummyView[i].setVisibility(View.GONE);
	        	m_LabGroupDummyView[i].setText("");
	        	m_LabGroupDummyView[i].setTag("");
	        	if(i<GROUP_Sep_ID.length){
	        		m_LabGroupSep[i].setVisibility(View.GONE);
	        	}   	
	        }
	        m_bIsFirstMove = false;
	        m_bIsGroupLongTouch = false;
			
		}
		setGroupBtnParams(10);
	}

	/**
	 * Styles the group dummy labels: the one at _index gets the selected background, small margins
	 * and 6 scaled pixels of top padding; the rest get the normal background and margins. An index
	 * with no label leaves all unselected.
	 */
	private void setGroupBtnParams(int _index){

		int rightSpace = DisplayScale.scaleXPixel(3);
		int rightSep = DisplayScale.scaleXPixel(4);
		int topSpace = DisplayScale.scaleYPixel(8);
		
		for(int i=0;i<m_arrGrouplBtn.size();i++){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) m_LabGroupDummyView[i].getLayoutParams();
			SUILabel lab = m_arrGrouplBtn.get(i);
			if(i== _index){
				layoutParams.leftMargin = 1;
				layoutParams.rightMargin = 1;
				layoutParams.topMargin = 0;
				layoutParams.bottomMargin = 0;
				m_arrGrouplBtn.get(i).setBackgroundResource(R.drawable.m_menu_edit_label2);
				int addHeight = DisplayScale.scaleYPixel(6);
				m_arrGrouplBtn.get(i).setPadding(0, addHeight, 0, 0);
			}else{
				layoutParams.leftMargin = rightSep;
				layoutParams.rightMargin = rightSpace;
				layoutParams.topMargin = topSpace;
				layoutParams.bottomMargin = topSpace;
				lab.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
				m_arrGrouplBtn.get(i).setPadding(0, 0, 0, 0);
			}
			m_arrGrouplBtn.get(i).setLayoutParams(layoutParams);
		}
	}
	/**
	 * Lays a floating label over each group's dummy label, copying its name and tag, and blanks
	 * the dummy so only the floating one shows. m_RectGroupView must already hold a rectangle per
	 * group, set by initDummyGroupViewRect after layout.
	 */
	private void setGroupView(){
		
		if(m_LabGroupView == null){
			m_LabGroupView = new SUILabel[GROUP_View_ID.length];
			m_BtnGroupViewClose = new Button[GROUP_View_ID.length];
		}
		removeGroupView(-1);	
		for(int i=0;i<m_arrLevel2MyMenuName.size();i++){
			creatGroupView(i);
			m_LabGroupView[i].setText(m_arrLevel2MyMenuName.get(i));
			int index = i;
			// The tag comes from the dummy label, which initGroupView set to the group's list
			// position.
			index =(Integer) m_LabGroupDummyView[i].getTag();
			m_LabGroupView[i].setTag(index);
			
			m_LabGroupView[i].setId(MYMENU_GROUP_VIEW_ID + i);
			m_LabGroupDummyView[i].setText("");
			m_LabGroupDummyView[i].setBackgroundColor(Color.TRANSPARENT);			
		}
	}
	/**
	 * Creates a group's floating label and close button in m_LayoutMyMenuTitle; the button is
	 * width/2.4 square, e.g. 34 for an 83-pixel label, shifted left by an eighth of its size but
	 * not below 0.
	 */
	private void creatGroupView(int _index){
		m_LabGroupView[_index] = new SUILabel(m_ViewPopup.getContext());
		RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(m_RectGroupView[_index].right,
				m_RectGroupView[_index].bottom);
		layoutParams.leftMargin = m_RectGroupView[_index].left;
		layoutParams.topMargin = m_RectGroupView[_index].top;
		m_LabGroupView[_index].setLayoutParams(layoutParams);
		m_LabGroupView[_index].setBackgroundResource(R.drawable.m_menu_edit_label1);
		m_LabGroupView[_index].setTextColorID(R.color.white);
		
	    m_LabGroupView[_index].setGravity(Gravity.CENTER);
	    m_LabGroupView[_index].setFont(FontFactory.createFont(10.0f));
	    m_LabGroupView[_index].setTextAutoFit(false);
	    m_LayoutMyMenuTitle.addView(m_LabGroupView[_index]);	      

	    int closeXY = (int) (m_RectGroupView[_index].right/2.4);
	    m_BtnGroupViewClose[_index] = new Button(m_ViewPopup.getContext());
        layoutParams= new RelativeLayout.LayoutParams(closeXY,closeXY);
        int leftMargin = m_RectGroupView[_index].left-closeXY/8;
        if(leftMargin <0){
        	leftMargin = 0;
        }
        layoutParams.leftMargin = leftMargin;
	    layoutParams.topMargin = 0;
	    m_BtnGroupViewClose[_index].setLayoutParams(layoutParams);
	    m_BtnGroupViewClose[_index].setBackgroundResource(R.drawable.m_menu_edit_btn_cancle1);
	    m_BtnGroupViewClose[_index].setId(MYMENU_GROUP_CLOSEBTN_ID+_index);
	    m_BtnGroupViewClose[_index].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		
				// The only remaining group can't be deleted, so just an alert is shown; otherwise
				// a two-button confirmation deletes the group on OK, with the index kept in
				// m_iDeleteIndex.
				if(m_arrLevel2MyMenuName.size()==1){
					SUIPopup popup = new SUIPopup(getContext());
					popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
					popup.setFrame(330, 220);
					popup.setTitle(const_.S5(12985));
					popup.setText(const_.S5(12986));
					popup.show();
				}else{
					SUIPopup popup = new SUIPopup(getContext());
					popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_2B);
					popup.setFrame(300, 220);
					popup.setTitle(const_.S5(12987));
					popup.setText(const_.S5(12988));
					popup.show();
					m_iDeleteIndex = v.getId() - MYMENU_GROUP_CLOSEBTN_ID;
					popup.setListener(new LLUIPopup.OnLUIModalListener() {
						@Override
						public void onBtnClick(int _iBtnType) {
							if(LLUIPopup.MODAL_BTN_OK == _iBtnType) {
								deleteGroupView(m_iDeleteIndex);
							}
						}
					});
				}
			}
		});	
	    m_LayoutMyMenuTitle.addView(m_BtnGroupViewClose[_index]);
	    
	}
	/**
	 * Drops the dragged group into the first null slot, the hole left by the drag, keeping its
	 * name and its earlier-position tag.
	 */
	private void insertGroupVeiw(){
		int i =0;
		for(i=0;i<m_LabGroupView.length;i++){
			if(m_LabGroupView[i] == null){
				break;
			}
		}
		creatGroupView(i);
		m_LabGroupView[i].setText(m_LabDragGroupView.getText().toString());
		m_LabGroupView[i].setTag(m_LabDragGroupView.getTag());
	}
	/**
	 * Makes a new group named after the dropped item and holding only it, rebuilds the strip, and
	 * after the next layout measures it, selects it, shows its item and scrolls to it. The
	 * ten-group cap relies on the target being shown only below ten groups.
	 */
	private void makeAutoGroup(SUILabel _lab){		
		if(_lab == null){
			return ;
		}
		m_arrLevel2MyMenuName.add(_lab.getText().toString());
		
		ArrayList<String> level3Name = new ArrayList<String>();
		ArrayList<String> level3Id = new ArrayList<String>();
		
		String name = _lab.getText().toString();
		String id = (String)_lab.getTag();
		level3Name.add(name);
		level3Id.add(id);
		
		m_arrLevel3MyMenuName.add(level3Name);
		m_arrLevel3MyMenuID.add(level3Id);
			
		initGroupView();
		m_LabGroupDummyView[m_arrLevel2MyMenuName.size()-1].post(new Runnable() {
		    public void run() {
		    	initDummyGroupViewRect();
				setGroupBtnParams(m_arrLevel2MyMenuName.size()-1);
				setEditView(m_arrLevel2MyMenuName.size()-1);
				checkDuplicateView();
				m_ScrollMyMenuTitle.scrollTo(m_LabGroupDummyView[m_arrLevel2MyMenuName.size()-1].getLeft(), 0);
		    }
		});
	}
	//group dragview setting
	private void makeDragGroupView(int _index){
		
		int left = 0;
		int top = 0;
		int loc[] ={0,0};
		int cen[] = {0,0};
		int width= m_LabGroupView[_index].getWidth();
		int height = m_LabGroupView[_index].getHeight();
		
		m_LabGroupView[_index].getLocationOnScreen(loc);
		m_LayoutCenter.getLocationOnScreen(cen);		
		
		left = loc[0];
		top = loc[1]-cen[1];
		
	
		m_LabDragGroupView = new SUILabel(m_ViewPopup.getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,height);
	    layoutParams.leftMargin = left;
	    layoutParams.topMargin = top;
	    m_LabDragGroupView.setLayoutParams(layoutParams);
	    m_LabDragGroupView.setTextColorID(R.color.white);
	    m_LabDragGroupView.setGravity(Gravity.CENTER);
	    m_LabDragGroupView.setBackgroundResource(R.drawable.m_menu_edit_label1);
	    m_LabDragGroupView.setFont(FontFactory.createFont(10.0f));
	    m_LabDragGroupView.setTextAutoFit(false);
	    m_LayoutCenter.addView(m_LabDragGroupView);
	    m_LayoutCenter.bringChildToFront(m_LabDragGroupView);
	}
	/**
	 * The horizontal position follows the finger's x in the scroll view directly, the vertical one
	 * the offset from the press point; both are clamped to the strip, and the strip scrolls when
	 * the finger nears an edge.
	 */
	private void moveDragGroupView(int _x,int _y){
		int y = _y - m_iDragGroupPosY;
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)m_LabDragGroupView.getLayoutParams();
		if(_x<= m_iGroupMinLeftMargin){
			layoutParams.leftMargin = m_iGroupMinLeftMargin;
		}else if(_x>=m_iGroupMaxLeftMargin){
			layoutParams.leftMargin = m_iGroupMaxLeftMargin;
		}else{
			layoutParams.leftMargin = _x;
		}
		
		if(m_iDragGroupTop+y <= m_iGroupMinTopMargin){
			layoutParams.topMargin = m_iGroupMinTopMargin;
		}else if(m_iDragGroupTop + y >=m_iGroupMaxTopMargin){
			layoutParams.topMargin = m_iGroupMaxTopMargin;
		}else{
			layoutParams.topMargin = m_iDragGroupTop+y;
		}		
		m_LabDragGroupView.setLayoutParams(layoutParams);
		moveGroupScroll(_x);
	} 
	// moves the group label under the drag point into the empty slot
	private void checkGroupViewUpper(int _x){
		// The finger's x plus the scroll offset gives a position in the strip content, compared
		// with each label's left and left plus width.
		int pos = _x + m_ScrollMyMenuTitle.getScrollX();
		int i;
		for(i=0;i<m_LabGroupView.length;i++){
			if(m_LabGroupView[i] != null &&
					m_RectGroupView[i].left < pos &&
					m_RectGroupView[i].left + m_RectGroupView[i].right > pos){
				break;
			}
		}
		if(i == m_LabGroupView.length){
			return ;
		}
		// find the empty slot and shift the labels between it and i one step toward it
		int target;
		for(target=0;target<m_RectGroupView.length && m_LabGroupView[target] != null;target++){
		}
		if(target == m_RectGroupView.length){
			return ;
		}
		// Example: hole at 1 and finger over 3: step 1 moves label 2 into slot 1 and label 3 into
		// slot 2, leaving the hole at 3.
		int step = target<i?1:-1;
		for(int j=target;j!=i;j+=step){
			creatGroupView(j);
			m_LabGroupView[j].setText(m_LabGroupView[j+step].getText().toString());
			m_LabGroupView[j].setTag(m_LabGroupView[j+step].getTag());
			removeGroupView(j+step);
		}
	}
	/**
	 * Scrolls the group strip by 8 pixels while the finger is within 30 pixels of the left edge,
	 * or past the add button's left minus one label width minus 30 on the right. Example: an add
	 * button at 600 and 83-pixel labels start right scrolling past x 487.
	 */
	private void moveGroupScroll(int _x){
		int scrollx = m_ScrollMyMenuTitle.getScrollX();
		if(_x<30 && scrollx>=8){	
			m_ScrollMyMenuTitle.scrollTo(scrollx-8, 0);
		}
		else if(m_BtnEditInsertGroup.getLeft()-m_LabGroupDummyView[0].getWidth()-30<_x){
			m_ScrollMyMenuTitle.scrollTo(scrollx+8, 0);
		}else{
			;
		}
	}
	/**
	 * saveGroupList first commits any reordering so _deleteIndex refers to the current order; the
	 * group then leaves all three parallel lists, the floating labels are rebuilt from the lists,
	 * and after layout the strip is re-measured and edit mode rebuilt. Needs at least two groups,
	 * which the close button checks.
	 */
	private void deleteGroupView(int _deleteIndex){
		saveGroupList();
		for(int i= _deleteIndex;i< m_arrLevel2MyMenuName.size()-1;i++){
			if(i+1 ==m_arrLevel2MyMenuName.size()){
				removeGroupView(i);
				
			}else{
				m_LabGroupView[i].setText(m_LabGroupView[i+1].getText().toString());
				m_LabGroupView[i].setTag(m_LabGroupView[i+1].getTag());
			}
		}
		// The same index is removed from all three lists to keep them aligned.
		m_arrLevel2MyMenuName.remove(_deleteIndex);
		
		m_arrLevel3MyMenuID.remove(_deleteIndex);
		m_arrLevel3MyMenuName.remove(_deleteIndex);
		
		setGroupView();
		// Posting on the last dummy label waits for the next layout so the re-measured positions
		// are valid.
		m_LabGroupDummyView[m_arrLevel2MyMenuName.size()-1].post(new Runnable() {
		    public void run() {
		    	initDummyGroupViewRect();
				setLayoutEditGroup(true);
		    }
		});
	}
	/**
	 * Reorders the three lists to match the floating labels: each label's tag is its group's
	 * earlier position, so the item lists move with it and the selection follows its group.
	 * Example: [A, B, C] shown as C, A, B with tags 2, 0, 1 and A selected gives [C, A, B] with
	 * selection 1. A position without a floating label keeps the entry already there.
	 */
	private void saveGroupList(){
		ArrayList<String> group = new ArrayList<String>();
		ArrayList<ArrayList<String>> id = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> name = new ArrayList<ArrayList<String>>();
		int curpos = m_iCurSelMyMenuIndex;
		int tag;
		if(m_LabGroupView!= null){
			for(int i =0;i<m_arrLevel2MyMenuName.size();i++){
				if(m_LabGroupView[i]!=null){
					group.add(m_LabGroupView[i].getText().toString());
					tag = (Integer)m_LabGroupView[i].getTag();
					
					name.add(m_arrLevel3MyMenuName.get(tag));
					id.add(m_arrLevel3MyMenuID.get(tag));
					if(curpos==tag){
						m_iCurSelMyMenuIndex = i;
					}
				}else{
					group.add(m_arrLevel2MyMenuName.get(i));
					name.add(m_arrLevel3MyMenuName.get(i));
					id.add(m_arrLevel3MyMenuID.get(i));
				}
			}
		}
		m_arrLevel3MyMenuName = name;
		m_arrLevel3MyMenuID = id;
		m_arrLevel2MyMenuName = group;
		
	}
	
	/**
	 * Selects a group and redraws its items as floating labels from slot 0 on; needs
	 * m_RectEditView from initDummyViewRect and at most ten items.
	 */
	private void setEditView(int _index){
		m_iCurSelMyMenuIndex = _index;
		if(m_LabEditView == null){
			m_LabEditView = new SUILabel[MYVIEW_View_ID.length];
			m_BtnEditViewClose = new Button[MYVIEW_View_ID.length];
		}
		removeEditView(-1);
		ArrayList<String >nameGroup = new ArrayList<String>();
		ArrayList<String >idGroup = new ArrayList<String>();
		nameGroup = m_arrLevel3MyMenuName.get(_index);
		idGroup = m_arrLevel3MyMenuID.get(_index);
		m_iEditViewIndex = nameGroup.size();
		for(int i=0;i<m_iEditViewIndex;i++){
			creatEditView(i);
			m_LabEditView[i].setText(nameGroup.get(i));
			m_LabEditView[i].setTag(idGroup.get(i));
		}
	}
	/**
	 * Measures the ten grid placeholders: screen x and a top built from the placeholder's top plus
	 * layout heights for the floating labels, true screen bounds for hit tests. All slots take the
	 * first placeholder's size.
	 */
	private void initDummyViewRect(){
		m_RectEditView = new Rect[MYVIEW_View_ID.length];
		m_RectRawEditView = new Rect[MYVIEW_View_ID.length];
		int width = m_ViewEditDummy[0].getWidth();
		int height = m_ViewEditDummy[0].getHeight();
		for(int i =0;i<MYVIEW_View_ID.length;i++){
			m_RectEditView[i] = new Rect();
			int pos[] = {0,0};
			m_ViewEditDummy[i].getLocationOnScreen(pos);
			
			m_RectEditView[i].left = pos[0];
			
			if(i<MYVIEW_View_ID.length-5){
				m_RectEditView[i].top = m_ViewEditDummy[i].getTop()+m_LayoutMyView.getHeight();
			}else{
				m_RectEditView[i].top = m_ViewEditDummy[i].getTop()+m_LayoutMyView.getHeight()+m_LayoutMyView.getHeight()/2;
			}
			
			m_RectEditView[i].right = width;
			m_RectEditView[i].bottom = height;
			
			m_RectRawEditView[i] = new Rect();
			m_RectRawEditView[i].left = pos[0];
			m_RectRawEditView[i].top = pos[1];
			m_RectRawEditView[i].right = pos[0]+width;
			m_RectRawEditView[i].bottom = pos[1]+height;
		}
	
	}
	/**
	 * Per group, the dummy label's position in the strip and the first dummy's size; must run
	 * after layout, since getLeft and getTop read 0 before it.
	 */
	private void initDummyGroupViewRect(){
		m_RectGroupView = null;
		m_RectGroupView = new Rect[m_arrLevel2MyMenuName.size()];
		int width = m_LabGroupDummyView[0].getWidth();
		int height = m_LabGroupDummyView[0].getHeight();
		for(int i =0;i<m_arrLevel2MyMenuName.size();i++){
			m_RectGroupView[i] = new Rect();
			
			m_RectGroupView[i].left = m_LabGroupDummyView[i].getLeft();
			m_RectGroupView[i].top = m_LabGroupDummyView[i].getTop();	
			m_RectGroupView[i].right = width;
			m_RectGroupView[i].bottom = height;
		}		
	}
	/**
	 * -1 clears all ten slots; an index clears only that slot, leaving a null hole.
	 */
	private void removeEditView(int _index){
		if(_index >=0){
			m_LayoutCenter.removeView(m_LabEditView[_index]);
			m_LayoutCenter.removeView(m_BtnEditViewClose[_index]);
			m_LabEditView[_index] = null;
			m_BtnEditViewClose[_index] = null;
		}else{
			for(int i=0;i<MYVIEW_View_ID.length;i++){
				m_LayoutCenter.removeView(m_LabEditView[i]);
				m_LayoutCenter.removeView(m_BtnEditViewClose[i]);
				m_LabEditView[i] = null;
				m_BtnEditViewClose[i] = null;
			}
		}
	}
	private void removeGroupView(int _index){
		if(m_LabGroupView == null){
			return ;
		}	
		if(_index>=0){
			m_LayoutMyMenuTitle.removeView(m_LabGroupView[_index]);
			m_LayoutMyMenuTitle.removeView(m_BtnGroupViewClose[_index]);
			m_LabGroupView[_index] = null;
			m_BtnGroupViewClose[_index] = null;
			
			// Removing one label frees room, so the add button comes back while fewer than ten
			// groups exist.
			if(m_arrLevel2MyMenuName.size()<10){
				m_BtnEditInsertGroup.setVisibility(View.VISIBLE);
				m_BtnEditInsertGroupDisable.setVisibility(View.GONE);
			}
		}else{
			for(int i=0;i<GROUP_View_ID.length;i++){
				m_LayoutMyMenuTitle.removeView(m_LabGroupView[i]);
				m_LayoutMyMenuTitle.removeView(m_BtnGroupViewClose[i]);
				m_LabGroupView[i] = null;
				m_BtnGroupViewClose[i] = null;
			}
		}
		
	}
	
	
	/**
	 * Consumes every touch on the second-level cover and passes all others on.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(view.equals(m_ViewScrollCover)){
			return true;
		}
		return false;
	}
	/**
	 * Starts an editing session: the view is invisible but still laid out while the data loads and
	 * views bind below, and the posted initAfterSetting runs later on the UI thread to measure
	 * them before the editor is shown.
	 */
	public void setMyMenuEditVisible(){
		setVisibility(View.INVISIBLE);
		m_LayoutMyMenuTitle = (RelativeLayout)m_ViewPopup.findViewById(R.id.mymenu_edit_mymenu_title_layout);
		m_LayoutMyMenuTitle.post(new Runnable() {
		    public void run() {
		    	initAfterSetting();
		    	m_ScrollMyMenuTitle.scrollTo(0, 0);
				setVisibility(View.VISIBLE);
				
		    }
		});
		initMenuData();
		initMyMenuData();
        // Selecting index 0 and building its strip puts the editor on the first category each time
        // it opens.
        m_ComboLevel1.setComboListSelect(0);
        make2LevelBtn(0);
        initEditView();
        initGroupView();
  
        m_ScrollMyMenuTitle.scrollTo(0, 0);
        m_IsGroupEditMode = false;
        m_eshow = true;
	}
	/**
	 * The bottom spacer takes the group strip's height so the grid isn't hidden under it; the
	 * second post waits for that size to apply before the slots are measured and the grid and
	 * group 0 are shown. At least one group must exist for setEditView(0).
	 */
	private void initAfterSetting(){
		m_BtnEditInsertGroup.setVisibility(View.GONE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
		        (ViewGroup.LayoutParams.MATCH_PARENT,
		        		m_LayoutMyMenuTitle.getHeight());
		
		//bottom view setting
		m_ViewBottomMargin.setLayoutParams(params);
			
		m_ViewBottomMargin.post(new Runnable() {
		    public void run() {
	    		int layoutHeight = m_LayoutLevel3.getHeight();
	    		//arrow
	    		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)m_ImgArrow.getLayoutParams();
	    		// The arrow straddles the third-level layout's lower edge: a 400-pixel layout and
	    		// 35-pixel arrow give a top margin of 400 - 17 = 383.
	    		layoutParams.topMargin = layoutHeight-m_ImgArrow.getHeight()/2;
	    		m_ImgArrow.setVisibility(View.VISIBLE);
    			// Loads the items for a fixed second-level code, replacing those loaded by
    			// make2LevelBtn.
    			get3LevelIDName(const_.S5(12991));
    			initDummyViewRect();
    			initDummyGroupViewRect();
    			set3LevelView();
    			setEditView(0);
    			setGroupBtnParams(0);
    			checkDuplicateView();
		    }
		});
	}
}
