/*
 * Shows a full-screen sitemap overlay that is added to the activity's content view when the
 * sitemap button is clicked. The first click, or a click after the market-change flag has been
 * set, inflates the layout and rebuilds everything. That rebuild splits the flat full menu table
 * into level-2 and level-3 ID groups, turns them into display names through AUTO_MenuInfoTable,
 * and builds one DetailTable per section row. Later clicks reuse the existing views and only
 * recolour the entry for the current screen through updateDetailView before showing again. Three
 * tabs switch between the hero scroll view, the family layout and the etc layout. Section
 * open/closed state is held in the isVisible flags, and the highlighted button is held in
 * m_iPreBtnRow/m_iPreBtnCol, which setPressBtn reads and writes.
 */
package rentebex.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stealien.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.lui.LLUIScrollView;
import privovik.popup.LUINotiPopup;
import privovik.popup.LUISystemPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;
import privovik.sui.SUIRadioButton;
import privovik.sui.SUIScrollView;

import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;

public class MainframeSitemapPopup implements
        View.OnClickListener, LLUIRadioButton.OnRadioButtonListener, LLUIScrollView.onSUIScrollListener,
        LUINotiPopup.OnPressButtonListener {
	/**
	 * The constructor casts the given Context to MainStartActivity, so any other kind of context
	 * fails with a ClassCastException right away.
	 */
	public MainStartActivity m_Context;
	public SUIButton m_BtnSitemap;
	public MyMenuEditPopup m_PopupMyMenuEdit;
	public SUIPopup m_PopupMessage;

	/**
	 * Root of the inflated sitemap layout. It is null until the first full build, which is why
	 * dismiss checks it before doing anything.
	 */
	public View m_ViewPopup;

	public SUIRadioButton m_Tabbar;

	public LinearLayout m_LayoutTitle1;
	public LinearLayout m_LayoutTitle2;
	public LinearLayout m_LayoutTitle3;
	public LinearLayout m_LayoutTitle4;
	public LinearLayout m_LayoutTitle5;

	public LinearLayout m_LayoutBtn1;
	public LinearLayout m_LayoutBtn1_2;
	public LinearLayout m_LayoutBtn1_3;
	public LinearLayout m_LayoutBtn3;
	public LinearLayout m_LayoutBtn3_2;
	public LinearLayout m_LayoutBtn4;
	public LinearLayout m_LayoutBtn5;

	public SUIButton m_BtnLevel1TujaInfo;
	public SUIButton m_BtnLevel1Sise;
	public SUIButton m_BtnLevel1Job;
	public SUIButton m_BtnLevel1KDeurim;
	public SUIButton m_BtnLevel1MyMenu;

	/**
	 * Index-aligned with LEVEL2_BTN_ID. Each button carries an int[]{row, col} tag that indexes
	 * m_Context.mS2Menu and then its mArrChild list.
	 */
	public SUIButton[] m_BtnLevel2;

	public LinearLayout m_LayoutDetailTujaInfo1;
	public LinearLayout m_LayoutDetailTujaInfo2;
	public LinearLayout m_LayoutDetailTujaInfo3;
	public LinearLayout m_LayoutDetailKDeurim1;
	public LinearLayout m_LayoutDetailKDeurim2;
	public LinearLayout m_LayoutDetailSise;
	public LinearLayout m_LayoutDetailJob;
	public LinearLayout m_LayoutDetailMyMenu1;
	public LinearLayout m_LayoutDetailMyMenu2;

	public View m_BottomDetailTujaInfo;
	public View m_BottomDetailSise;
	public View m_BottomDetailJob;
	public View m_BottomDetailKDeurim;
	public View m_BottomDetailMyMenu;

	public View m_NewMark;
	public RelativeLayout m_NewMarkLayout;

	public LinearLayout m_LayoutMyMenu1;
	public LinearLayout m_LayoutMyMenu2;
	public LinearLayout m_LayoutMymenu1;
	public LinearLayout m_LayoutMymenu2;

	public SUILabel m_labFamily_S_Title;
	public SUILabel m_labFamily_S_Title_1;
	public SUILabel m_labFamily_S_Sub_Title;
	public SUILabel m_labFamily_SF_Title;
	public SUILabel m_labFamily_SF_Title_1;
	public SUILabel m_labFamily_SF_Sub_Title;
	public SUILabel m_labFamily_SF_Sub_Title_1;
	public SUILabel m_labFamily_SN_Sub_Title;
	public SUILabel m_labFamily_SN_Sub_Title_1;
	public SUILabel m_labFamily_SN_Title;
	public SUILabel m_labFamily_SN_Title_1;
	public SUILabel m_labFamily_SW_Sub_Title;
	public SUILabel m_labFamily_SW_Sub_Title_1;
	public SUILabel m_labFamily_SW_Title;
	public SUILabel m_labFamily_SW_Title_1;
	public SUILabel m_labFamily_Fund_Sub_Title;
	public SUILabel m_labFamily_Fund_Title;

    public View m_ImgScrollUp;
    public View m_ImgScrollDown;

    public MoreSeePopup m_popupMoreSee;

	public SUIButton m_BtnClose;
	public SUIButton m_BtnNoticeBoard;
	public SUIButton m_BtnSetting;
	public SUIButton m_BtnLogout;
	public SUIButton m_BtnMyMenuEdit;

	public SUIButton m_BtnNotice;
	public LinearLayout m_HerosLayout;
	public LinearLayout m_FamilyLayout;
	public LinearLayout m_EtcLayout;
	public LinearLayout m_LayoutBottom;

	public SUIButton m_BtnEtcK;
	public SUIButton m_BtnEtcHow;
	public SUIButton m_BtnEtcWeb;

	public SUIScrollView m_HerosScrollview;

	public final String TEXT_TAB_KDREAM = const_.S5( 12898 );
	public final String TEXT_TAB_SERIES = const_.S5( 12899 );
	public final String TEXT_TAB_ETC = const_.S5( 12900 );

	/**
	 * Eleven level-2 button ids. initBtn maps index 0..5 to row 0, 6..9 to row 1 and 10 to row 2,
	 * and reads each label from get2LvMenuName at the same index.
	 */
	public final int[] LEVEL2_BTN_ID = { R.id.sitemap_2level_btn0,
			R.id.sitemap_2level_btn1, R.id.sitemap_2level_btn2,
			R.id.sitemap_2level_btn3, R.id.sitemap_2level_btn4,
			R.id.sitemap_2level_btn5, R.id.sitemap_2level_btn16,
			R.id.sitemap_2level_btn17, R.id.sitemap_2level_btn18,
			R.id.sitemap_2level_btn19, R.id.sitemap_2level_btn20 };

	/**
	 * Ten my-menu slots laid out as two rows of five. This array, MYMENU_LAY_ID and MYMENU_SEP_ID
	 * are all indexed from the same loop counter.
	 */
	public final int[] MYMENU_BTN_ID = { R.id.sitemap_mymenu_btn1,
			R.id.sitemap_mymenu_btn2, R.id.sitemap_mymenu_btn3,
			R.id.sitemap_mymenu_btn4, R.id.sitemap_mymenu_btn5,
			R.id.sitemap_mymenu_btn6, R.id.sitemap_mymenu_btn7,
			R.id.sitemap_mymenu_btn8, R.id.sitemap_mymenu_btn9,
			R.id.sitemap_mymenu_btn10 };

	public final int[] MYMENU_LAY_ID = { R.id.sitemap_mymenu_layout1,
			R.id.sitemap_mymenu_layout2, R.id.sitemap_mymenu_layout3,
			R.id.sitemap_mymenu_layout4, R.id.sitemap_mymenu_layout5,
			R.id.sitemap_mymenu_layout6, R.id.sitemap_mymenu_layout7,
			R.id.sitemap_mymenu_layout8, R.id.sitemap_mymenu_layout9,
			R.id.sitemap_mymenu_layout10 };

	/**
	 * Eight separators, one after each button except the last in each row of five. Buttons 0..3
	 * use separators 0..3, buttons 5..8 use separators 4..7, and buttons 4 and 9 have none.
	 */
	public final int[] MYMENU_SEP_ID = { R.id.sitemap_mymenu_sep1,
			R.id.sitemap_mymenu_sep2, R.id.sitemap_mymenu_sep3,
			R.id.sitemap_mymenu_sep4, R.id.sitemap_mymenu_sep5,
			R.id.sitemap_mymenu_sep6, R.id.sitemap_mymenu_sep7,
			R.id.sitemap_mymenu_sep8 };

	public SUIButton[] m_BtnMyMenu;
	public LinearLayout[] m_LayoutMyMenu;
	public View[] m_SepMyMenu;

	/**
	 * Thirty-two family button ids in groups of 4, 8, 8, 8 and 4, paired by index with
	 * FAMILY_MENU_ID.
	 */
	public final int[] FAMILY_BTN_ID = { R.id.sitemap_family_s_btn1,
			R.id.sitemap_family_s_btn2, R.id.sitemap_family_s_btn3,
			R.id.sitemap_family_s_btn4, R.id.sitemap_family_sf_btn1,
			R.id.sitemap_family_sf_btn2, R.id.sitemap_family_sf_btn3,
			R.id.sitemap_family_sf_btn4, R.id.sitemap_family_sf_btn5,
			R.id.sitemap_family_sf_btn6, R.id.sitemap_family_sf_btn7,
			R.id.sitemap_family_sf_btn8, R.id.sitemap_family_sn_btn1,
			R.id.sitemap_family_sn_btn2, R.id.sitemap_family_sn_btn3,
			R.id.sitemap_family_sn_btn4, R.id.sitemap_family_sn_btn5,
			R.id.sitemap_family_sn_btn6, R.id.sitemap_family_sn_btn7,
			R.id.sitemap_family_sn_btn8, R.id.sitemap_family_sw_btn1,
			R.id.sitemap_family_sw_btn2, R.id.sitemap_family_sw_btn3,
			R.id.sitemap_family_sw_btn4, R.id.sitemap_family_sw_btn5,
			R.id.sitemap_family_sw_btn6, R.id.sitemap_family_sw_btn7,
			R.id.sitemap_family_sw_btn8, R.id.sitemap_family_fund_btn1,
			R.id.sitemap_family_fund_btn2, R.id.sitemap_family_fund_btn3,
			R.id.sitemap_family_fund_btn4 };

	public SUIButton[] m_BtnFamily;
	/**
	 * Menu codes used as family button tags at the same index. An empty code makes the click show
	 * a notice popup instead of switching apps.
	 */
	public String[] FAMILY_MENU_ID = {
			const_.S5( 12901 ), const_.S5( 12902 ),
			const_.S5( 12903 ), const_.S5( 12904 ),
			const_.S5( 12905 ), const_.S5( 12906 ),
			const_.S5( 12907 ), const_.S5( 12908 ),
			const_.S5( 12909 ), const_.S5( 12910 ),
			const_.S5( 12911 ), const_.S5( 12912 ),
			const_.S5( 12913 ), const_.S5( 12914 ),
			const_.S5( 12915 ), const_.S5( 12916 ),
			const_.S5( 12917 ), const_.S5( 12918 ),
			const_.S5( 12919 ), const_.S5( 12920 ),
			const_.S5( 12921 ), const_.S5( 12922 ),
			const_.S5( 12923 ), const_.S5( 12924 ),
			const_.S5( 12925 ), const_.S5( 12926 ),
			const_.S5( 12927 ), const_.S5( 12928 ),
			const_.S5( 12929 ), const_.S5( 12930 ),
			const_.S5( 12931 ), const_.S5( 12932 ) };

	/**
	 * Row and column of the currently highlighted button. initMainframeSitemapPopup sets both to
	 * -1, meaning nothing is highlighted, and setPressBtn skips an un-press while the row is still
	 * -1.
	 */
	public int m_iPreBtnRow;
	public int m_iPreBtnCol;
	public LUISystemPopup popup = new LUISystemPopup();
	/**
	 * Built once when this object is created, using the main activity. It is shown when the second
	 * tab is picked while App.flagK is false, and this class handles its button press.
	 */
	public LUINotiPopup m_NoLink_Popup = new LUINotiPopup(App.getInstance().getMainActivity(),
			const_.S5( 12933 ),
			const_.S5( 12934 ),
			const_.S5( 12935 ));
	/**
	 * Holds one inner list per level-1 group, containing that group's distinct level-2 codes in
	 * table order. initParseMyMenuID appends the my-menu group last.
	 */
	public ArrayList<ArrayList<String>> m_arrLevel2ID;

	/**
	 * Each inner list holds the level-3 codes under one level-2 item. The TujaInfo and KDeurim
	 * groups are spread over several fields so that each field feeds one on-screen row of at most
	 * four items.
	 */
	public ArrayList<ArrayList<String>> m_arrLevel3IDTujaInfo1;
	public ArrayList<ArrayList<String>> m_arrLevel3IDTujaInfo2;
	public ArrayList<ArrayList<String>> m_arrLevel3IDTujaInfo3;
	public ArrayList<ArrayList<String>> m_arrLevel3IDKDeurim1;
	public ArrayList<ArrayList<String>> m_arrLevel3IDKDeurim2;
	public ArrayList<ArrayList<String>> m_arrLevel3IDSise;
	public ArrayList<ArrayList<String>> m_arrLevel3IDJob;
	public ArrayList<ArrayList<String>> m_arrLevel3IDMyMenu1;
	public ArrayList<ArrayList<String>> m_arrLevel3IDMyMenu2;
	/**
	 * Same shape as m_arrLevel2ID, with each code replaced by its display name from getNameToID.
	 */
	public ArrayList<ArrayList<String>> m_arrLevel2Name;

	public ArrayList< ArrayList < String > > m_arrLevel3NameTujaInfo1;
	public ArrayList<ArrayList<String>> m_arrLevel3NameTujaInfo2;
	public ArrayList<ArrayList<String>> m_arrLevel3NameTujaInfo3;
	public ArrayList<ArrayList<String>> m_arrLevel3NameKDeurim1;
	public ArrayList<ArrayList<String>> m_arrLevel3NameKDeurim2;
	public ArrayList<ArrayList<String>> m_arrLevel3NameSise;
	public ArrayList<ArrayList<String>> m_arrLevel3NameJob;
	public ArrayList<ArrayList<String>> m_arrLevel3NameMyMenu1;
	public ArrayList<ArrayList<String>> m_arrLevel3NameMyMenu2;

	/**
	 * One table per section row. The int passed to each constructor matches the row index that
	 * updateDetailView later passes to updateLayout for the same table.
	 */
	public DetailTable mChildDetailTujaInfo1;
	public DetailTable mChildDetailTujaInfo2;
	public DetailTable mChildDetailTujaInfo3;
	public DetailTable mChildDetailKDeurim1;
	public DetailTable mChildDetailKDeurim2;
	public DetailTable mChildDetailSise;
	public DetailTable mChildDetailJob;
	public DetailTable mChildDetailMyMenu1;
	public DetailTable mChildDetailMyMenu2;

	/**
	 * Expanded state of each section. dismiss never clears these flags, so a full rebuild reopens
	 * each section the way the user left it.
	 */
	public boolean isVisibleTujaInfo;
	public boolean isVisibleSise;
	public boolean isVisibleJob;
	public boolean isVisibleKDeurim;
	public boolean isVisibleMyMenu;

	/**
	 * First level-3 ID of each my-menu entry, or an empty string when the entry has no screens.
	 */
	public ArrayList<String> m_arrMyMenuFirstLv3ID;

	public ArrayList<String> m_arrLv2FirstLv3ID; // 첫번째 메뉴의 ID를 가져오기 위해
	/**
	 * True from show until dismiss actually detaches the view. While it is set, the sitemap button
	 * ignores clicks.
	 */
	public boolean m_bShow;
	public boolean m_initSitemap;
	/**
	 * Set to false only in dismiss, after the view was really attached. So the reuse path in the
	 * button listener only runs once a full build has happened.
	 */
	public boolean isFirstShow;

	/**
	 * Only wires the sitemap button here; the layout is inflated lazily on the first click.
	 */
	public MainframeSitemapPopup(Context _context, SUIButton _btnSitemap) {
		m_Context = (MainStartActivity) _context;
		m_BtnSitemap = _btnSitemap;
		isFirstShow = true;
		m_bShow = false;

		m_BtnSitemap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (m_bShow)
					return;

				// Full rebuild path: initMainframeSitemapPopup shows the popup itself, and the
				// market-change flag is then cleared so the next click takes the cheaper path. The
				// cheaper path recolours the existing tables to match the current screen, then
				// re-attaches the same view.
				if (isFirstShow
						|| App.getInstance().getMainActivity().getHyunjongmokManager()
								.isMarketChangeforSitemap()) {
					setInitSitemap(true);
					initMainframeSitemapPopup();
					App.getInstance().getMainActivity().getHyunjongmokManager()
							.resetMarketChangeforSitemap();
				} else {
					setInitSitemap(false);
					updateDetailView();
					show();
				}
			}
		});
	}

	/**
	 * With true, recomputes both arrows from the hero scroll view's current offset; with false,
	 * hides both arrows, for tabs that do not scroll.
	 */
	private void changeArrowImg(boolean _isVisible) {
		if (_isVisible) {
			int iY = m_HerosScrollview.getScrollY();
			checkArrowImg(iY);
		} else {
			m_ImgScrollUp.setVisibility(View.GONE);
			m_ImgScrollDown.setVisibility(View.GONE);
		}
	}

	/**
	 * Three bands, with a one-pixel tolerance at each end. At y <= 1 the up arrow is hidden and
	 * the down arrow is shown. At the bottom the up arrow is shown and the down arrow hidden. In
	 * between, both are shown. Example: content 1000 px high in a 600 px viewport gives iMax 400,
	 * so y = 399 counts as the bottom and y = 200 shows both arrows.
	 */
	private void checkArrowImg(int _y) {

		if (1 >= _y) {
			// 가장 위
			m_ImgScrollUp.setVisibility(View.GONE);
		} else {

			int iMax = m_HerosLayout.getHeight() - m_HerosScrollview.getHeight();
			if (_y >= iMax -1) {
				// 가장 아래
				m_ImgScrollUp.setVisibility(View.VISIBLE);
				m_ImgScrollDown.setVisibility(View.GONE);
				return;
			}
			// 중간
			m_ImgScrollUp.setVisibility(View.VISIBLE);
		}
		m_ImgScrollDown.setVisibility(View.VISIBLE);
	}

	private void initBtn() {

		ArrayList<String> arr2LvMenuName = App.getInstance().getMainActivity()
				.get2LvMenuName();

		// Scaled left padding shared by every level-1 section button so their labels line up.
		int iDP15AndAvatar = DisplayScale.scaleXPixel( 42 );
		
		// 투자정보
		m_BtnLevel1TujaInfo = (SUIButton) m_ViewPopup
				.findViewById(R.id.sitemap_tujainfo_1level_btn);
		m_BtnLevel1TujaInfo.setOnClickListener(this);
		m_BtnLevel1TujaInfo.setFont(FontFactory.getFont(16));
		m_BtnLevel1TujaInfo.setPadding(iDP15AndAvatar, 0, 0, 0);
		m_BtnLevel1TujaInfo.setTextColorID(R.color.TujaInfo);
		
		// 시세
		m_BtnLevel1Sise = (SUIButton) m_ViewPopup
				.findViewById( R.id.sitemap_sise_1level_btn );
		m_BtnLevel1Sise.setOnClickListener( this );
		m_BtnLevel1Sise.setFont( FontFactory.getFont( 16 ) );
		m_BtnLevel1Sise.setTextColorID(R.color.SitemapJusik);
		m_BtnLevel1Sise.setPadding(iDP15AndAvatar, 0, 0, 0);
		
		// 업무
		m_BtnLevel1Job = (SUIButton) m_ViewPopup
				.findViewById(R.id.sitemap_job_1level_btn);
		m_BtnLevel1Job.setOnClickListener(this);
		m_BtnLevel1Job.setFont(FontFactory.getFont(16));
		m_BtnLevel1Job.setTextColorID(R.color.SitemapJob);
		m_BtnLevel1Job.setPadding(iDP15AndAvatar, 0, 0, 0);
		
		// 마이메뉴
		m_BtnLevel1MyMenu = (SUIButton) m_ViewPopup
				.findViewById(R.id.sitemap_mymenu_title_btn);
		m_BtnLevel1MyMenu.setOnClickListener(this);
		m_BtnLevel1MyMenu.setFont(FontFactory.getFont(16));
		m_BtnLevel1MyMenu.setTextColorID(R.color.SitemapMyMenu);
		m_BtnLevel1MyMenu.setPadding(iDP15AndAvatar, 0, 0, 0);
		
		// 2레벨 메뉴 버튼
		m_BtnLevel2 = new SUIButton[LEVEL2_BTN_ID.length];
		for (int i = 0; i < LEVEL2_BTN_ID.length; i++) {
			m_BtnLevel2[i] = (SUIButton) m_ViewPopup
					.findViewById(LEVEL2_BTN_ID[i]);
			m_BtnLevel2[i].setText(arr2LvMenuName.get(i));

			int iRow = 0;
			int iCol = 0;
			int tag[] = new int[2];
			
			// Turns the flat index into the {row, col} used by mS2Menu. For example, i = 7 gives
			// row 1, col 1, and i = 10 gives row 2, col 0.
			if ( i < 6 ) {
				iRow = 0;
				iCol = i;
			} else if ( i < 10 ) {
				iRow = 1;
				iCol = i - 6;
			} else if ( i < 11 ) {
				iRow = 2;
				iCol = i - 10;
			}
			
			tag[0] = iRow;
			tag[1] = iCol;

			m_BtnLevel2[i].setTag(tag);
			m_BtnLevel2[i].setTextColorID(R.color.white);
			m_BtnLevel2[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			m_BtnLevel2[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Looks up the level-2 entry from the tag and opens whichever child its
					// mCurChildIdx points to. So the same button can open different level-3
					// screens over time, and the sitemap closes after navigating.
					int tag[] = (int[]) v.getTag();

					S2MenuInfo s2MenuInfo = m_Context.mS2Menu.get(tag[0]).mArrChild
							.get(tag[1]);

					String strMoveMenu = s2MenuInfo.mArrChild.get(s2MenuInfo.mCurChildIdx).mId;
					m_Context.gotoView(strMoveMenu, true, null, true);

					dismiss();
				}
			});
		}

		m_BtnFamily = new SUIButton[FAMILY_BTN_ID.length];
		for (int i = 0; i < FAMILY_BTN_ID.length; i++) {
			m_BtnFamily[i] = (SUIButton) m_ViewPopup
					.findViewById(FAMILY_BTN_ID[i]);
			m_BtnFamily[i].setTextColorID(R.color.white);

			// Each button's tag is FAMILY_MENU_ID[i], taken from a fresh copy of the array.
			String[] strName = FAMILY_MENU_ID.clone();
			m_BtnFamily[i].setTag(strName[i]);
			m_BtnFamily[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			m_BtnFamily[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String strMenuCode = (String) v.getTag();
					// An empty code shows an information popup and leaves the sitemap open. Any
					// other code is passed to notifyAppChanged, and the sitemap closes unless the
					// user's keepSitemapOpen setting is on.
					if (strMenuCode.equals("")) {
						SUIPopup popup = new SUIPopup(App.getInstance().getMainActivity());
						popup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
						popup.setTitle( const_.S5( 12889 ) );
						popup.setText( const_.S5( 12890 ) );
						popup.setButtonTitle( const_.S5( 12891 ) );
						popup.show();
						
					} else if (strMenuCode.length() > 0) {
						App.getInstance().notifyAppChanged(
								(String) v.getTag(), null, null);
						if( !App.getInstance().getUserInfo().keepSitemapOpen) {
							dismiss();
						}
					}
				}
			});
		}

		// The my-menu buttons are built last, from the current my-menu name list.
		initMyMenuBtn();
	}

	/**
	 * Resizes views for the current screen scale. It must run after every init method has looked
	 * up its views, because it dereferences those fields.
	 */
	private void initConversion(){
		int iDefaultWidth = JongmokUtil.getScreenWidth();
		int iDefaultHeight = JongmokUtil.getScreenHeight();
		// The condition uses &&, so title rows are resized only when the width differs from 480
		// and the height also differs from 800. For example, 720x1280 is resized, but 480x854 is
		// not because its width matches.
		if( iDefaultWidth != 480 && iDefaultHeight != 800) {
			
			int iView = DisplayScale.scaleYPixel( 59 );
			int iPadding = DisplayScale.scaleYPixel( 5 );
			m_LayoutTitle1.getLayoutParams().height = iView;
			m_LayoutTitle1.setPadding( iPadding, iPadding, iPadding, iPadding);
			m_LayoutTitle3.getLayoutParams().height = iView;
			m_LayoutTitle3.setPadding( iPadding, iPadding, iPadding, iPadding);
			m_LayoutTitle4.getLayoutParams().height = iView;
			m_LayoutTitle4.setPadding( iPadding, iPadding, iPadding, iPadding);
			m_LayoutTitle5.getLayoutParams().height = iView;
			m_LayoutTitle5.setPadding( iPadding, iPadding, iPadding, iPadding);
			
		}
		
		m_ImgScrollUp.getLayoutParams().width = DisplayScale.scaleXPixel(76);
		m_ImgScrollUp.getLayoutParams().height = DisplayScale.scaleYPixel(16);
		
		m_ImgScrollDown.getLayoutParams().width = DisplayScale.scaleXPixel(76);
		m_ImgScrollDown.getLayoutParams().height = DisplayScale.scaleYPixel(16);
		
		// Every level-2 button row and my-menu row gets the same scaled height of 61, so
		// setPressBtn's margin changes stay within rows of equal size.
		int iHeight = DisplayScale.scaleYPixel( 61 );
		m_LayoutBtn1.getLayoutParams().height = iHeight;
		m_LayoutBtn1_2.getLayoutParams().height = iHeight;
		m_LayoutBtn4.getLayoutParams().height = iHeight;
		m_LayoutBtn5.getLayoutParams().height = iHeight;
		m_LayoutMymenu1.getLayoutParams().height = iHeight;
		m_LayoutMymenu2.getLayoutParams().height = iHeight;
		m_NewMarkLayout.getLayoutParams().height = DisplayScale.scaleYPixel( 120 );
		
		int iPadding = DisplayScale.scaleYPixel( 8 );
		m_BottomDetailTujaInfo.getLayoutParams().height = iPadding;
		m_BottomDetailSise.getLayoutParams().height = iPadding;
		m_BottomDetailJob.getLayoutParams().height = iPadding;
		m_BottomDetailMyMenu.getLayoutParams().height = iPadding;
	}
	
	/**
	 * Builds the section tables from the lists made by initParseMenuID, so that parse must run
	 * first; initHeroView enforces this order.
	 */
	private void initDetailView() {
		/* 투자정보 */
		m_LayoutDetailTujaInfo1 = (LinearLayout) m_ViewPopup
				.findViewById( R.id.sitemap_jusik_detailtable1 );
		m_LayoutDetailTujaInfo2 = (LinearLayout) m_ViewPopup
				.findViewById( R.id.sitemap_jusik_detailtable2 );
		m_LayoutDetailTujaInfo3 = (LinearLayout) m_ViewPopup
				.findViewById( R.id.sitemap_jusik_detailtable3 );

		mChildDetailTujaInfo1 = new DetailTable(m_Context, this, 0,
				m_arrLevel3IDTujaInfo1, m_arrLevel3NameTujaInfo1, false);

		mChildDetailTujaInfo2 = new DetailTable(m_Context, this, 1,
				m_arrLevel3IDTujaInfo2, m_arrLevel3NameTujaInfo2, false);

		mChildDetailTujaInfo3 = new DetailTable(m_Context, this, 2,
				m_arrLevel3IDTujaInfo3, m_arrLevel3NameTujaInfo3, false);

		m_LayoutDetailTujaInfo1.addView(mChildDetailTujaInfo1);
		m_LayoutDetailTujaInfo2.addView(mChildDetailTujaInfo2);
		m_LayoutDetailTujaInfo3.addView(mChildDetailTujaInfo3);

		// Restores the remembered state. The close7 background marks an expanded section and open7
		// a collapsed one, and all three TujaInfo rows are shown or hidden together.
		if (isVisibleTujaInfo) {
			m_BtnLevel1TujaInfo
					.setBackgroundResource(R.drawable.m_menu_combo_close7);
			m_LayoutDetailTujaInfo1.setVisibility(View.VISIBLE);
			m_LayoutDetailTujaInfo2.setVisibility(View.VISIBLE);
			m_LayoutDetailTujaInfo3.setVisibility(View.VISIBLE);
		} else {
			m_BtnLevel1TujaInfo
					.setBackgroundResource(R.drawable.m_menu_combo_open7);
			m_LayoutDetailTujaInfo1.setVisibility(View.GONE);
			m_LayoutDetailTujaInfo2.setVisibility(View.GONE);
			m_LayoutDetailTujaInfo3.setVisibility(View.GONE);
		}

		mChildDetailKDeurim1 = new DetailTable(m_Context, this, 3,
				m_arrLevel3IDKDeurim1, m_arrLevel3NameKDeurim1, false);

		mChildDetailKDeurim2 = new DetailTable(m_Context, this, 4,
				m_arrLevel3IDKDeurim2, m_arrLevel3NameKDeurim2, false);


		/* 시세 */
		m_LayoutDetailSise = (LinearLayout) m_ViewPopup
				.findViewById( R.id.sitemap_fin_detailtable );

		mChildDetailSise = new DetailTable( m_Context, this, 5,
				m_arrLevel3IDSise, m_arrLevel3NameSise, false );

		m_LayoutDetailSise.addView( mChildDetailSise );

		// Same restore for the single-row Sise section, using the combo 1 backgrounds.
		if ( isVisibleSise ) {
			m_BtnLevel1Sise
					.setBackgroundResource( R.drawable.m_menu_combo_close1 );
			m_LayoutDetailSise.setVisibility( View.VISIBLE );
		} else {
			m_BtnLevel1Sise
					.setBackgroundResource( R.drawable.m_menu_combo_open1 );
			m_LayoutDetailSise.setVisibility( View.GONE );
		}

		/* 업무 */
		m_LayoutDetailJob = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_job_detailtable);

		mChildDetailJob = new DetailTable(m_Context, this, 6,
				m_arrLevel3IDJob, m_arrLevel3NameJob, false);

		m_LayoutDetailJob.addView(mChildDetailJob);

		if (isVisibleJob) {
			m_BtnLevel1Job.setBackgroundResource(R.drawable.m_menu_combo_close4);
			m_LayoutDetailJob.setVisibility(View.VISIBLE);
		} else {
			m_BtnLevel1Job.setBackgroundResource(R.drawable.m_menu_combo_open4);
			m_LayoutDetailJob.setVisibility(View.GONE);
		}

		// Without App.flagF, no my-menu tables are built and the my-menu detail fields stay null.
		if ( App.flagF ) {
			initMymenuDetailView();
		}
	
		// Bottom spacers are looked up here, and initConversion later gives them a scaled height
		// of 8.
		m_BottomDetailTujaInfo = m_ViewPopup.findViewById(R.id.sitemap_jusik_detailtable_bottom);
		m_BottomDetailSise = m_ViewPopup.findViewById(R.id.sitemap_fin_detailtable_bottom);
		m_BottomDetailJob = m_ViewPopup.findViewById(R.id.sitemap_job_detailtable_bottom);
		m_BottomDetailMyMenu = m_ViewPopup.findViewById(R.id.sitemap_mymenu_detailtable_bottom);
	}

	private void initEtcView() {
		m_EtcLayout = (LinearLayout) m_ViewPopup
				.findViewById( R.id.sitemap_etc_layout );
		// Hidden until the third tab is selected in onSelected.
		m_EtcLayout.setVisibility( View.GONE );
	}

	private void initFamilyView() {

		m_FamilyLayout = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_family_layout);
		// Hidden until the second tab is selected and App.flagK allows it.
		m_FamilyLayout.setVisibility( View.GONE );

		m_labFamily_S_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_s_title);
		m_labFamily_S_Title.setTextColorID(R.color.white);
		m_labFamily_S_Title.setFont(FontFactory.getFont(13));

		m_labFamily_S_Title_1 = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_s_title_1);
		m_labFamily_S_Title_1.setTextColor(Color.rgb(245, 46, 165));
		m_labFamily_S_Title_1.setFont(FontFactory.getFont(13));

		m_labFamily_S_Sub_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_s_sub_title);
		m_labFamily_S_Sub_Title.setTextColorID(R.color.SitemapFamily1Sub);
		m_labFamily_S_Sub_Title.setFont(FontFactory.getFont(11));

		m_labFamily_SF_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sf_title);
		m_labFamily_SF_Title.setTextColorID(R.color.white);
		m_labFamily_SF_Title.setFont(FontFactory.getFont(13));

		m_labFamily_SF_Title_1 = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sf_title_1);
		m_labFamily_SF_Title_1.setTextColor(Color.rgb(245, 46, 165));
		m_labFamily_SF_Title_1.setFont(FontFactory.getFont(13));

		m_labFamily_SF_Sub_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sf_sub_title);
		m_labFamily_SF_Sub_Title.setTextColor(Color.rgb(170, 161, 240));
		m_labFamily_SF_Sub_Title.setFont(FontFactory.getFont(11));

		m_labFamily_SF_Sub_Title_1 = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sf_sub_title_1);
		m_labFamily_SF_Sub_Title_1.setTextColor(Color.rgb(104, 188, 201));
		m_labFamily_SF_Sub_Title_1.setFont(FontFactory.getFont(11));

		m_labFamily_SN_Sub_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sn_sub_title);
		m_labFamily_SN_Sub_Title.setTextColorID(R.color.SitemapFamily4Sub);
		m_labFamily_SN_Sub_Title.setFont(FontFactory.getFont(10));

		m_labFamily_SN_Sub_Title_1 = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sn_sub_title_1);
		m_labFamily_SN_Sub_Title_1.setTextColorID(R.color.SitemapFamily2Sub);
		m_labFamily_SN_Sub_Title_1.setFont(FontFactory.getFont(11));

		m_labFamily_SW_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sw_title);
		m_labFamily_SW_Title.setTextColorID(R.color.white);
		m_labFamily_SW_Title.setFont(FontFactory.getFont(13));

		m_labFamily_SW_Title_1 = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sw_title_1);
		m_labFamily_SW_Title_1.setTextColor(Color.rgb(245, 46, 165));
		m_labFamily_SW_Title_1.setFont(FontFactory.getFont(13));

		m_labFamily_SW_Sub_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sw_sub_title);
		m_labFamily_SW_Sub_Title.setTextColorID(R.color.SitemapFamily3Sub);
		m_labFamily_SW_Sub_Title.setFont(FontFactory.getFont(11));

		m_labFamily_SW_Sub_Title_1 = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_sw_sub_title_1);
		m_labFamily_SW_Sub_Title_1.setTextColor(Color.rgb(104, 188, 201));
		m_labFamily_SW_Sub_Title_1.setFont(FontFactory.getFont(10));

		m_labFamily_Fund_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_fund_title);
		m_labFamily_Fund_Title.setTextColorID(R.color.white);
		m_labFamily_Fund_Title.setFont(FontFactory.getFont(13));

		m_labFamily_Fund_Sub_Title = (SUILabel) m_ViewPopup
				.findViewById(R.id.sitemap_family_fund_sub_title);
		m_labFamily_Fund_Sub_Title.setTextColor(Color.rgb(230, 118, 117));
		m_labFamily_Fund_Sub_Title.setFont(FontFactory.getFont(11));

		
		// Each etc button carries a menu code as its tag. On click the tag is passed to
		// notifyAppNameChanged and the sitemap closes.
		m_BtnEtcK = (SUIButton)m_ViewPopup.findViewById(R.id.sitemap_family_etc_k_btn);
		m_BtnEtcK.setTag( const_.S5( 12936 ) );
		m_BtnEtcK.setOnClickListener(this);
	
		m_BtnEtcK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strMenuCode = (String)v.getTag();
				App.getInstance().notifyAppNameChanged(strMenuCode);
				dismiss();
			}
		});

		
		m_BtnEtcHow = (SUIButton)m_ViewPopup.findViewById(R.id.sitemap_family_etc_how_btn);
		m_BtnEtcHow.setTag( const_.S5( 12937 ) );
		m_BtnEtcHow.setOnClickListener(this);
		m_BtnEtcHow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strMenuCode = (String)v.getTag();
				App.getInstance().notifyAppNameChanged(strMenuCode);
				dismiss();
			}
		});

		
		m_BtnEtcWeb = (SUIButton)m_ViewPopup.findViewById(R.id.sitemap_family_etc_wep_btn);
		m_BtnEtcWeb.setTag( const_.S5( 12938 ) );
		m_BtnEtcWeb.setOnClickListener(this);
		m_BtnEtcWeb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strMenuCode = (String)v.getTag();
				App.getInstance().notifyAppNameChanged(strMenuCode);
				dismiss();
			}
		});

		// INVISIBLE, unlike GONE, keeps the button's space in the layout, so the other etc buttons
		// do not shift.
		m_BtnEtcWeb.setVisibility( View.INVISIBLE );
	}

	private void initHeroView() {
		m_HerosScrollview = (SUIScrollView) m_ViewPopup
				.findViewById(R.id.sitemap_hero_scrollview);
		// Scroll events from the hero view drive the up and down arrow images through onSUIScroll.
		m_HerosScrollview.setonSUIScrollListener(this);
		
		m_HerosLayout = (LinearLayout) m_ViewPopup.findViewById(R.id.sitemap_hero_layout);

		// set parse data of menu
		initParseMenuID();

		initBtn();
		initDetailView();
	}

	// main
	private void initMainframeSitemapPopup() {
		// Inflated with no parent; show attaches it to the activity content later.
		m_ViewPopup = View.inflate(m_Context, R.layout.m_mainframe_sitemap_popup,
				null);
		// An empty click listener makes the root view consume taps, so they do not reach the
		// screen underneath.
		m_ViewPopup.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 뒤 버튼 터치 안되게 막기

			}
		});
	
		// Called before any field lookups. show runs dismiss first, and dismiss skips its work
		// because the freshly inflated view has no parent yet, so it never touches the still-null
		// tab bar or layouts.
		show();
		m_iPreBtnRow = -1;
		m_iPreBtnCol = -1;
		m_Tabbar = (SUIRadioButton) m_ViewPopup
				.findViewById(R.id.sitemap_tabbar);
		m_Tabbar.setListener(this);

		initTabBar();

		m_LayoutTitle1 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_title_layout1);
		m_LayoutTitle3 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_title_layout3);
		m_LayoutTitle4 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_title_layout4);
		m_LayoutTitle5 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_title_layout5);
		
		// With App.flagF off, the my-menu title row and both my-menu button rows stay hidden.
		if( !App.flagF ) {
			m_LayoutTitle5.setVisibility( View.GONE );
		}
		
		m_LayoutBtn1 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_btn_layout1);
		m_LayoutBtn1_2 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_btn_layout5);
		m_LayoutBtn4 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_btn_layout3);
		m_LayoutBtn5 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_btn_layout4);

		m_NewMarkLayout = (RelativeLayout) m_ViewPopup
				.findViewById(R.id.sitemap_title_newmarklayout);

		m_LayoutMymenu1 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_mymenu1);
		m_LayoutMymenu2 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_mymenu2);
		
		if( !App.flagF ) {
			m_LayoutMymenu1.setVisibility( View.GONE );
			m_LayoutMymenu2.setVisibility( View.GONE );
		}
		
		m_BtnClose = (SUIButton) m_ViewPopup.findViewById(R.id.sitemap_close_btn);
		m_BtnClose.setOnClickListener(this);

		m_LayoutBottom = (LinearLayout) m_ViewPopup.findViewById(R.id.sitemap_bottom_layout);
		
		
		m_BtnNoticeBoard = (SUIButton) m_ViewPopup.findViewById(R.id.sitemap_board_btn);
		m_BtnNoticeBoard.setText( const_.S5( 12939 ) );
		m_BtnNoticeBoard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_BtnNoticeBoard.setOnClickListener(this);

		m_BtnSetting = (SUIButton) m_ViewPopup.findViewById(R.id.sitemap_setting_btn);
		m_BtnSetting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_BtnSetting.setOnClickListener(this);

		m_BtnLogout = (SUIButton) m_ViewPopup.findViewById(R.id.sitemap_logout_btn);
		m_BtnLogout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_BtnLogout.setOnClickListener(this);

        m_ImgScrollUp = m_ViewPopup.findViewById(R.id.sitemap_mymenu_scroll_img_up);
        m_ImgScrollUp.setVisibility(View.GONE);
        m_ImgScrollDown = m_ViewPopup.findViewById(R.id.sitemap_mymenu_scroll_img_down);
        m_ImgScrollDown.setVisibility(View.GONE);
		m_BtnNotice = (SUIButton)m_ViewPopup.findViewById(R.id.sitemap_notice_btn);
		m_BtnNotice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		m_BtnNotice.setOnClickListener(this);

		initHeroView();
		initFamilyView();
		initEtcView();

		// initMyMenuEdit
		if (App.flagF) {
			initMyMenuEdit();
		}
		
		// The edit popup lives inside the sitemap layout. It is initialised with this object and
		// stays hidden until the edit button is pressed.
		m_PopupMyMenuEdit = (MyMenuEditPopup) m_ViewPopup.findViewById(R.id.sitemap_mymenu_popup);
		m_PopupMyMenuEdit.initMyMenuEditPopup(m_Context, this);
		m_PopupMyMenuEdit.setVisibility(View.GONE);
		// Reused message popup. Only the my-menu click handler sets its text, when it blocks a
		// screen for the current market.
		m_PopupMessage = new SUIPopup(m_Context);
		m_PopupMessage.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
		m_PopupMessage.setTitle( const_.S5( 12940 ) );
		m_PopupMessage.setFrame(360, 220);
		
		// Runs last because it resizes views found by initHeroView, initDetailView and the lookups
		// above.
		initConversion();
	}

	/**
	 * Rebuilds the my-menu buttons from the current name list. It is also called again from
	 * updateSitemapPopup after the list changes.
	 */
	private void initMyMenuBtn() {
		ArrayList<String> arrMyMenuNameList = App.getInstance().getMainActivity().getMyMenu().getMyMenuNameList();

		m_BtnMyMenu = new SUIButton[MYMENU_BTN_ID.length];
		m_LayoutMyMenu = new LinearLayout[MYMENU_LAY_ID.length];
		m_SepMyMenu = new View[MYMENU_SEP_ID.length];
		
		// Clears every slot first, so a slot whose entry was removed does not keep an old label.
		for (int i = 0; i < MYMENU_BTN_ID.length; i++) {
			m_BtnMyMenu[i] = (SUIButton) m_ViewPopup.findViewById(MYMENU_BTN_ID[i]);
			if (m_BtnMyMenu[i] != null)	m_BtnMyMenu[i].setText("");
			m_LayoutMyMenu[i] = (LinearLayout) m_ViewPopup.findViewById(MYMENU_LAY_ID[i]);
			if (i < MYMENU_SEP_ID.length)	m_SepMyMenu[i] = m_ViewPopup.findViewById(MYMENU_SEP_ID[i]);
		}
		
		for (int i = 0; i < MYMENU_BTN_ID.length; i++) {
			if (i < arrMyMenuNameList.size()) {
				String strName = arrMyMenuNameList.get(i);
				
				// 메뉴명이 길 때는 글자크기 줄이기.
				if (strName.length() > 4) {
					m_BtnMyMenu[i].setFont(FontFactory.getFont(11.5f));
				} else {
					m_BtnMyMenu[i].setFont(FontFactory.getFont(13));
				}
				
				m_BtnMyMenu[i].setText(strName);
				m_BtnMyMenu[i].setTextColorID(R.color.white);
				
				// Row 4 of mS2Menu holds the my-menu entries, so the tag {4, i} points at the i-th
				// my-menu item.
				int tag[] = new int[2];
				tag[0] = 4;
				tag[1] = i;
				
				m_BtnMyMenu[i].setTag(tag);
				m_BtnMyMenu[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int tag[] = (int[]) v.getTag();
	
						S2MenuInfo s2MenuInfo = m_Context.mS2Menu.get(tag[0]).mArrChild
								.get(tag[1]);
	
						// An entry with no child screens shows a notice and does not navigate or
						// close.
						if (s2MenuInfo.mArrChild.size() <= 0) {
							LUINotiPopup noti = new LUINotiPopup(App.getInstance().getMainActivity(),
									const_.S5( 12892 ),
									const_.S5( 12893 ),
									const_.S5( 12894 ));
							noti.showDialog();
							return;
						}
	
						// Unlike level-2 buttons, this navigation target joins the child's mId
						// with its mIdIdx and passes the entry's own ID as the title-top argument.
						String strMoveTiteTop = s2MenuInfo.mId;
						String strMoveMenu = s2MenuInfo.mArrChild
								.get(s2MenuInfo.mCurChildIdx).mId
								+ s2MenuInfo.mArrChild
										.get(s2MenuInfo.mCurChildIdx).mIdIdx;
						String strMyMenuName = s2MenuInfo.mArrChild
								.get(s2MenuInfo.mCurChildIdx).mTitle;

						// When the selected jongmok market gubun is 2, two screens matched by
						// title are blocked. The message popup is shown and the sitemap stays
						// open.
						final int JONGMOKMARKET_KOSDAK = 2;
						int JongmokMarketGubun = App
								.getInstance()
								.getSelectedjongmokManager()
								.getJongmokMarketGubun();
						if ( JongmokMarketGubun == JONGMOKMARKET_KOSDAK
								&& ( strMyMenuName
										.equals( const_.S5( 12895 ) ) ||
										strMyMenuName.equals( const_.S5( 12896 ) ) ) ) {
							m_PopupMessage
									.setText( const_.S5( 12897 ) );
							m_PopupMessage.show();
							return;
						}
	
						m_Context.gotoView(strMoveMenu, true, strMoveTiteTop, true);
						dismiss();
					}
				});
				
				// Filled slots drop their background and use the upper1 separator. Empty slots use
				// upper3 with an upper0 separator. For example, with three entries, separators
				// 0..2 become upper1, separator 3 becomes upper0, and separators 4..7 (after empty
				// slots 5..8) also become upper0.
				m_LayoutMyMenu[i].setBackgroundResource(0);
				if ( i < 4 ) {
					m_SepMyMenu[i].setBackgroundResource( R.drawable.m_menu_btn_upper1 );
				} else if ( i >= 5 && i < 9) {
					m_SepMyMenu[i-1].setBackgroundResource( R.drawable.m_menu_btn_upper1 );
				}
				
			} else {
				
				m_LayoutMyMenu[i].setBackgroundResource(R.drawable.m_menu_btn_upper3);
				if ( i < 4 ) {
					m_SepMyMenu[i].setBackgroundResource( R.drawable.m_menu_btn_upper0 );
				} else if ( i >= 5 && i < 9 ) {
					m_SepMyMenu[i-1].setBackgroundResource( R.drawable.m_menu_btn_upper0 );
				} 
			}
		}

		for ( int i = 0; i < MYMENU_SEP_ID.length; i++ ) {
			arrMyMenuNameList.size();
		}
		
		// Five or fewer entries fit in the first row, so the second row is hidden.
		if (arrMyMenuNameList.size() <= 5) {
			m_LayoutMyMenu2 = (LinearLayout) m_ViewPopup.findViewById(R.id.sitemap_mymenu2);
			m_LayoutMyMenu2.setVisibility(View.GONE);
		}
	}

	private void initMyMenuEdit() {
		m_BtnMyMenuEdit = (SUIButton) m_ViewPopup.findViewById(R.id.sitemap_mymenu_edit_btn);
		m_BtnMyMenuEdit.setOnClickListener(this);
	}

	/**
	 * Can run more than once. removeAllViewsInLayout drops the previous table first so rebuilt
	 * tables do not stack.
	 */
	private void initMymenuDetailView() {
		/* 마이메뉴 */
		m_LayoutDetailMyMenu1 = (LinearLayout) m_ViewPopup
				.findViewById(R.id.sitemap_mymenu_detailtable1);
		m_LayoutDetailMyMenu1.removeAllViewsInLayout();

		mChildDetailMyMenu1 = new DetailTable(m_Context, this, 6,
				m_arrLevel3IDMyMenu1, m_arrLevel3NameMyMenu1, true);
		
		m_LayoutDetailMyMenu1.addView(mChildDetailMyMenu1);

		if (isVisibleMyMenu) {
			m_BtnLevel1MyMenu
					.setBackgroundResource(R.drawable.m_menu_combo_close5);
			m_LayoutDetailMyMenu1.setVisibility(View.VISIBLE);
		} else {
			m_BtnLevel1MyMenu
					.setBackgroundResource(R.drawable.m_menu_combo_open5);
			m_LayoutDetailMyMenu1.setVisibility(View.GONE);
		}

		ArrayList<String> arrMyMenuNameList = App.getInstance().getMainActivity().getMyMenu().getMyMenuNameList();
		// The second table exists only when there are more than five entries. onClick and
		// updateDetailView check the same count before touching it.
		if (arrMyMenuNameList.size() > 5) {
			m_LayoutDetailMyMenu2 = (LinearLayout) m_ViewPopup
					.findViewById(R.id.sitemap_mymenu_detailtable2);
			m_LayoutDetailMyMenu2.removeAllViewsInLayout();

			mChildDetailMyMenu2 = new DetailTable(m_Context, this, 7,
					m_arrLevel3IDMyMenu2, m_arrLevel3NameMyMenu2, true);
			m_LayoutDetailMyMenu2.addView(mChildDetailMyMenu2);

			if (isVisibleMyMenu) {
				m_LayoutDetailMyMenu2.setVisibility(View.VISIBLE);
			} else {
				m_LayoutDetailMyMenu2.setVisibility(View.GONE);
			}
		}
		
		App.getInstance().getMainActivity().resetMyMenuLvl2ListCnt();
	}

	// set parse's menu configuration
	private void initParseMenuID() {

		m_arrLv2FirstLv3ID = new ArrayList<String>();
		m_arrLevel2ID = new ArrayList<ArrayList<String>>();

		m_arrLevel3IDTujaInfo1 = new ArrayList<ArrayList<String>>();
		m_arrLevel3IDTujaInfo2 = new ArrayList<ArrayList<String>>();
		m_arrLevel3IDTujaInfo3 = new ArrayList<ArrayList<String>>();
		m_arrLevel3IDKDeurim1 = new ArrayList<ArrayList<String>>();

		m_arrLevel3IDKDeurim2 = new ArrayList<ArrayList<String>>();
		m_arrLevel3IDSise = new ArrayList<ArrayList<String>>();
		
		m_arrLevel3IDJob = new ArrayList<ArrayList<String>>();

		m_arrLevel2Name = new ArrayList<ArrayList<String>>();

		m_arrLevel3NameTujaInfo1 = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameTujaInfo2 = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameTujaInfo3 = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameKDeurim1 = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameKDeurim2 = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameSise = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameJob = new ArrayList<ArrayList<String>>();

		ArrayList<String> Level2 = new ArrayList<String>();
		ArrayList<String> level3 = new ArrayList<String>();

		String[] FullMenuTable;

		FullMenuTable = App.getInstance().getMainActivity().getFullMenuTable();

		for (int i = 0; i < FullMenuTable.length; i++) {
			String strLv1 = FullMenuTable[i].substring(0, 2);
			String strLv2 = FullMenuTable[i].substring(2, 5);

			if (strLv1.equals( const_.S5( 12941 ) )) {
				// Adds the level-2 code only when it differs from the last one added, so runs of
				// entries under one level-2 item add it once.
				if (!(Level2.size() > 0 && Level2.get(Level2.size() - 1)
						.equals(strLv2))) {
					Level2.add(strLv2);
				}

				// The next entry starts another level-1 group, so this group's level-2 list is
				// complete and a new list is started.
				if (!strLv1.equals(FullMenuTable[i + 1].substring(0, 2))) {
					m_arrLevel2ID.add(Level2);
					Level2 = new ArrayList<String>();
				}

				level3.add(FullMenuTable[i].substring(5, 9));
				// The next entry has a different level-2 code, so the collected level-3 codes form
				// one finished item. For example, level-2 codes 001, 001, 002 close the first item
				// after the second entry with two level-3 codes.
				if (!strLv2.equals(FullMenuTable[i + 1].substring(2, 5))) {
					// Fills rows of four: with ten level-2 items, TujaInfo1 gets 4, TujaInfo2 gets
					// 4 and TujaInfo3 gets 2.
					if (m_arrLevel3IDTujaInfo1.size() < 4) {
						m_arrLevel3IDTujaInfo1.add(level3);
					} else if (m_arrLevel3IDTujaInfo2.size() < 4) {
						m_arrLevel3IDTujaInfo2.add(level3);
					} else {
						m_arrLevel3IDTujaInfo3.add(level3);
					}

					// Records the item's first screen for updateSitemapPopup.
					m_arrLv2FirstLv3ID.add(level3.get(0));

					level3 = new ArrayList<String>();
				}
			}

			if (strLv1.equals( const_.S5( 12942 ) )) {
				if (!(Level2.size() > 0 && Level2.get(Level2.size() - 1)
						.equals(strLv2))) {
					Level2.add(strLv2);
				}

				if (!strLv1.equals(FullMenuTable[i + 1].substring(0, 2))) {
					m_arrLevel2ID.add(Level2);
					Level2 = new ArrayList<String>();
				}

				level3.add(FullMenuTable[i].substring(5, 9));
				if (!strLv2.equals(FullMenuTable[i + 1].substring(2, 5))) {
					// KDeurim uses two rows: the first four items, then all the rest.
					if (m_arrLevel3IDKDeurim1.size() < 4) {
						m_arrLevel3IDKDeurim1.add(level3);
					} else {
						m_arrLevel3IDKDeurim2.add(level3);
					}

					m_arrLv2FirstLv3ID.add(level3.get(0));

					level3 = new ArrayList<String>();
				}
			}

			if (strLv1.equals( const_.S5( 12943 ) )) {
				if (!(Level2.size() > 0 && Level2.get(Level2.size() - 1)
						.equals(strLv2))) {
					Level2.add(strLv2);
				}

				if (!strLv1.equals(FullMenuTable[i + 1].substring(0, 2))) {
					m_arrLevel2ID.add(Level2);
					Level2 = new ArrayList<String>();
				}

				level3.add(FullMenuTable[i].substring(5, 9));
				if (!strLv2.equals(FullMenuTable[i + 1].substring(2, 5))) {
					m_arrLevel3IDSise.add(level3);
					m_arrLv2FirstLv3ID.add(level3.get(0));
					level3 = new ArrayList<String>();
				}
			}
			
			if (strLv1.equals( const_.S5( 12944 ) )) {
				if (!(Level2.size() > 0 && Level2.get(Level2.size() - 1)
						.equals(strLv2))) {
					Level2.add(strLv2);
				}

				// This group explicitly handles reaching the last table entry, where there is no
				// next entry to compare with. It closes both the level-2 group and the last
				// level-3 item at that point.
				if (i == FullMenuTable.length - 1) {
					m_arrLevel2ID.add(Level2);
				} else if (!strLv1.equals(FullMenuTable[i + 1].substring(0, 2))) {
					m_arrLevel2ID.add(Level2);
					Level2 = new ArrayList<String>();
				}

				level3.add(FullMenuTable[i].substring(5, 9));

				if (i == FullMenuTable.length - 1) {
					m_arrLevel3IDJob.add(level3);
					m_arrLv2FirstLv3ID.add(level3.get(0));
					level3 = new ArrayList<String>();
				} else if (!strLv2.equals(FullMenuTable[i + 1].substring(2, 5))) {
					m_arrLevel3IDJob.add(level3);
					m_arrLv2FirstLv3ID.add(level3.get(0));
					level3 = new ArrayList<String>();
				}
			}
		}

		// My-menu parsing appends its group after the table groups, so it comes last in
		// m_arrLevel2ID before names are resolved.
		if ( App.flagF ) {
			// 마이 메뉴
			initParseMyMenuID();
		}
		
		// Names are resolved only after every ID list is complete, using plain IDs rather than the
		// trimmed full-ID mode.
		m_arrLevel2Name = getNameToID(m_arrLevel2ID, false);

		m_arrLevel3NameTujaInfo1 = getNameToID(m_arrLevel3IDTujaInfo1, false);
		m_arrLevel3NameTujaInfo2 = getNameToID(m_arrLevel3IDTujaInfo2, false);
		m_arrLevel3NameTujaInfo3 = getNameToID(m_arrLevel3IDTujaInfo3, false);
		m_arrLevel3NameKDeurim1 = getNameToID(m_arrLevel3IDKDeurim1, false);
		m_arrLevel3NameKDeurim2 = getNameToID(m_arrLevel3IDKDeurim2, false);
		m_arrLevel3NameSise = getNameToID(m_arrLevel3IDSise, false);
		m_arrLevel3NameJob = getNameToID(m_arrLevel3IDJob, false);
	}

	/**
	 * Sets up three tabs using the same strings as button ids and titles, all with the same normal
	 * and selected images, and selects the first tab.
	 */
	private void initTabBar() {
		LLUIRadioButtonParam param = new LLUIRadioButtonParam();
		String strSeries = const_.S5( 12945 );
		String[] btnID = { strSeries, const_.S5( 12946 ), 
				const_.S5( 12947 ) };

		String[] btnTitle = { strSeries, btnID[1], btnID[2] };
		Integer[] btnNormalImage = { R.drawable.m_menu_tab2, R.drawable.m_menu_tab2,
				R.drawable.m_menu_tab2 };
		Integer[] btnSelectedImage = { R.drawable.m_menu_tab1, R.drawable.m_menu_tab1,
				R.drawable.m_menu_tab1 };

		param.m_iShowingBtnCnt = 3;
		param.m_uifFont = FontFactory.getFont(16);
		param.m_narrBtnID.setValues(btnID);
		param.m_narrBtnTitle.setValues(btnTitle);
		param.m_arrBtnNormalImageID.setValues(btnNormalImage);
		param.m_arrBtnSelectedImageID.setValues(btnSelectedImage);
		
		param.m_iBackgroundImage = 0;
		param.m_iTextColor = R.color.gray;
		param.m_iSelectedTextColor = R.color.white;
		param.m_iMarginWidth = 5;

		m_Tabbar.setInitValue(param);
		m_Tabbar.setSelectButtonID(strSeries);
	}

	private void setInitSitemap(boolean _flag) {
		m_initSitemap = _flag;
	}

	/**
	 * Acts only when the view is attached, and the cast requires the parent to be a FrameLayout.
	 * It resets the tab to the first one, the hero scroll view, and the bottom bar, so the next
	 * show starts from the same state.
	 */
	public void dismiss() {
		if (m_ViewPopup != null && m_ViewPopup.getParent() != null) {
			((FrameLayout) m_ViewPopup.getParent())
					.removeView(m_ViewPopup);
			m_ViewPopup.setFocusable(false);
			m_PopupMyMenuEdit.setVisibility(View.GONE);
			
			isFirstShow = false;
			m_bShow = false;
			m_Tabbar.setSelectButtonIndex(0);
			m_HerosScrollview.setVisibility(View.VISIBLE);
			m_FamilyLayout.setVisibility(View.GONE);
			m_EtcLayout.setVisibility(View.GONE);
			
			m_LayoutBottom.setVisibility(View.VISIBLE);
		}	
	}

	public ArrayList<ArrayList<String>> get2LVIDArray() {
		return m_arrLevel2ID;
	}

	public ArrayList<ArrayList<String>> get2LVNameArray() {
		return m_arrLevel2Name;
	}

	public boolean getInitSitemap()
	{
		return m_initSitemap;
	}
	
	public MyMenuEditPopup getMyMenuEditPopup() {
		return m_PopupMyMenuEdit;
	}
	
	/**
	 * Converts each ID to the name in column 4 of the MENUINFOS row whose column 1 matches.
	 * infoIdx moves forward one row on every pass and wraps to 0, so IDs listed in table order are
	 * found in a single sweep. Every ID must appear in column 1 for the loop to end. Example: row
	 * ["A","B"] with A at info 3 and B at info 5 matches A at pass 3, skips 4, matches B at pass
	 * 5, then closes the row.
	 */
	public ArrayList<ArrayList<String>> getNameToID(ArrayList<ArrayList<String>> resource, boolean useFullIdTable) {
		ArrayList<ArrayList<String>> arrName = new ArrayList<ArrayList<String>>();
		ArrayList<String> nameList = new ArrayList<String>();
		int row = 0;
		int col = 0;
		int infoIdx = 0;

		String curId = null;

		while (resource.size() != row) {
			// In full-ID mode only the first four characters are compared, and an empty row
			// becomes an empty ID, which adds an empty name list.
			if (useFullIdTable) {
				if (resource.get(row).size() > 0 )
				{
					curId = resource.get(row).get(col).substring(0, 4);
				}
				else
				{
					curId = "";
				}
			} else {
				curId = resource.get(row).get(col);
			}

			// When this ID is met at info row 68, the partial list is added and conversion stops,
			// so later rows get no names.
			if (curId.equals(const_.S5( 12948 ))
					&& infoIdx == 68) {
				arrName.add(nameList);
				return arrName;
			}

			if (curId.equals(AUTO_MenuInfoTable.MENUINFOS[infoIdx][1])) {

				nameList.add(AUTO_MenuInfoTable.MENUINFOS[infoIdx][4]);
				if (resource.get(row).size() == ++col) {
					arrName.add(nameList);
					nameList = new ArrayList<String>();
					col = 0;
					row++;
				}
			}
			else if(curId.equals("")){
				arrName.add(nameList);
				nameList = new ArrayList<String>();
				
				row++;
			}

			// 메뉴 정보 표 끝에 닿으면 처음부터 다시 찾음
			infoIdx++;
			if (AUTO_MenuInfoTable.MENUINFOS.length == infoIdx) {
				infoIdx = 0;
			}
		}
		
		return arrName;
	}
	
	/**
	 * Builds my-menu data from the current my-menu lists. m_arrLevel2ID must already exist,
	 * because the my-menu group is appended to it.
	 */
	public void initParseMyMenuID() {
		m_arrLevel3IDMyMenu1 = new ArrayList<ArrayList<String>>();
		m_arrLevel3IDMyMenu2 = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameMyMenu1 = new ArrayList<ArrayList<String>>();
		m_arrLevel3NameMyMenu2 = new ArrayList<ArrayList<String>>();
		m_arrMyMenuFirstLv3ID = new ArrayList<String>();
		
		ArrayList<String> arrMyMenuName = App.getInstance().getMainActivity()
				.getMyMenu().getMyMenuNameList();
		ArrayList arrMyMenuIDs = App.getInstance().getMainActivity().getMyMenu().getMyMenuIDList();
		
		ArrayList<String> Level2 = new ArrayList<String>();
		ArrayList<String> level3 = new ArrayList<String>();
		
		for (int i = 0; i < arrMyMenuName.size(); i++) {
			int nLv2Id = MyMenu.MYMENU_LV2_ID_INT;
			// Level-2 codes count up from MyMenu.MYMENU_LV2_ID_INT with a leading zero. For
			// example, if the base were 500, the entries would be "0500", "0501" and so on.
			Level2.add("0" + Integer.toString(nLv2Id + i));
			
			// 마이메뉴에 있는 항목수만큼 채워주기 위해서. 하위에 보여지 화면 ID를 가져오기 위해서.
			String[] strMyMenuID = (String[]) arrMyMenuIDs.get(i);
			for (int j = 0; j < strMyMenuID.length; j++) {
				level3.add(strMyMenuID[j]);
			}
			
			// 5개까지는 첫째 줄, 나머지는 둘째 줄
			if (i < 5) {
				m_arrLevel3IDMyMenu1.add(level3);
			} else {
				m_arrLevel3IDMyMenu2.add(level3);
			}
			
			if (!level3.isEmpty()) {
				m_arrMyMenuFirstLv3ID.add(level3.get(0));
			} else {
				m_arrMyMenuFirstLv3ID.add("");
			}
			
			level3 = new ArrayList<String>();
			
		}

		m_arrLevel2ID.add(Level2);

		// Full-ID mode trims IDs to four characters and allows entries with no screens. The second
		// row is converted only when it has entries.
		m_arrLevel3NameMyMenu1 = getNameToID(m_arrLevel3IDMyMenu1, true);
		if (arrMyMenuName.size() > 5) { // 아래 라인
			m_arrLevel3NameMyMenu2 = getNameToID(m_arrLevel3IDMyMenu2, true);
		}
	}

	public boolean isShowSitemapPopup() {
		return m_bShow;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		final int height15 = DisplayScale.scaleYPixel( 59 );
		final int height = DisplayScale.scaleYPixel( 68 );
		final int height1px = DisplayScale.scaleYPixel( 2 );
		final int height05px = DisplayScale.scaleYPixel( 8 );

		switch (v.getId()) {
		
		// The first row's visibility decides the direction, and the flag is kept in step so a
		// later rebuild restores the same state.
		case R.id.sitemap_tujainfo_1level_btn: {
			if (m_LayoutDetailTujaInfo1.getVisibility() == View.GONE) {
				isVisibleTujaInfo = true;
				m_BtnLevel1TujaInfo
						.setBackgroundResource(R.drawable.m_menu_combo_close7);
				m_LayoutDetailTujaInfo1.setVisibility(View.VISIBLE);
				m_LayoutDetailTujaInfo2.setVisibility(View.VISIBLE);
				m_LayoutDetailTujaInfo3.setVisibility(View.VISIBLE);
			} else {
				isVisibleTujaInfo = false;
				m_BtnLevel1TujaInfo
						.setBackgroundResource(R.drawable.m_menu_combo_open7);
				m_LayoutDetailTujaInfo1.setVisibility(View.GONE);
				m_LayoutDetailTujaInfo2.setVisibility(View.GONE);
				m_LayoutDetailTujaInfo3.setVisibility(View.GONE);
			}
		}
			break;

		case R.id.sitemap_sise_1level_btn: {
			if ( m_LayoutDetailSise.getVisibility() == View.GONE ) {
				isVisibleSise = true;
				m_BtnLevel1Sise
						.setBackgroundResource( R.drawable.m_menu_combo_close1 );
				m_LayoutDetailSise.setVisibility( View.VISIBLE );
			} else {
				isVisibleSise = false;
				m_BtnLevel1Sise
						.setBackgroundResource( R.drawable.m_menu_combo_open1 );
				m_LayoutDetailSise.setVisibility( View.GONE );
			}
		}
			break;

		case R.id.sitemap_job_1level_btn: {
			if (m_LayoutDetailJob.getVisibility() == View.GONE) {
				isVisibleJob = true;
				m_BtnLevel1Job
						.setBackgroundResource(R.drawable.m_menu_combo_close4);
				m_LayoutDetailJob.setVisibility(View.VISIBLE);
			} else {
				isVisibleJob = false;
				m_BtnLevel1Job
						.setBackgroundResource(R.drawable.m_menu_combo_open4);
				m_LayoutDetailJob.setVisibility(View.GONE);
			}
		}

			break;

		// Only touches the second my-menu table when there are more than five entries, which is
		// the only case where initMymenuDetailView created it.
		case R.id.sitemap_mymenu_title_btn: {
			if (m_LayoutDetailMyMenu1.getVisibility() == View.GONE) {
				isVisibleMyMenu = true;
				m_BtnLevel1MyMenu
						.setBackgroundResource(R.drawable.m_menu_combo_close5);
				m_LayoutDetailMyMenu1.setVisibility(View.VISIBLE);

				if (App.getInstance().getMainActivity().getMyMenu().getMyMenuNameList().size() > 5) {
					m_LayoutDetailMyMenu2.setVisibility(View.VISIBLE);
				}

			} else {
				isVisibleMyMenu = false;
				m_BtnLevel1MyMenu
						.setBackgroundResource(R.drawable.m_menu_combo_open5);
				m_LayoutDetailMyMenu1.setVisibility(View.GONE);

				if (App.getInstance().getMainActivity().getMyMenu().getMyMenuNameList().size() > 5) {
					m_LayoutDetailMyMenu2.setVisibility(View.GONE);
				}
			}
		} 
			break;
			
		case R.id.sitemap_close_btn: {
			dismiss();
		}
			break;
			
		case R.id.sitemap_notice_btn: {
			// Closes first, then navigates. The URL view flag is set only after gotoView has been
			// called.
			dismiss();
			m_Context.gotoView( const_.S5( 12949 ), true, const_.S5( 12951 ), true);
			App.getInstance().getMainActivity().setURLViewFlag( true );
		}
			break;
			
		case R.id.sitemap_setting_btn: {
			dismiss();
			m_Context.gotoView( const_.S5( 12950 ), true, null, true );
		}
			break;

		case R.id.sitemap_board_btn: {
			dismiss();
			m_Context.gotoView( const_.S5( 12949 ), true, const_.S5( 12956 ), true );
		}
			break;
			
		case R.id.sitemap_logout_btn: {
			// The sitemap closes before the confirmation appears. Key 0 re-applies the current
			// login server mode, logs out, and calls resetMarketChangeforSitemap(true) on the
			// current-jongmok manager.
			dismiss();
			LUINotiPopup noti = new LUINotiPopup( App.getInstance().getMainActivity(),
					const_.S5( 12952 ), 
					const_.S5( 12953 ), 
					const_.S5( 12954 ), 
					const_.S5( 12955 ) );
			noti.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {

				@Override
				public boolean onPressButton(int _key) {
					if (_key == 0) {
						App.getInstance().getConnectionManager().setLoginServerMode(App.getInstance().getConnectionManager().getLoginServerMode());
						App.getInstance().getConnectionManager().doLogout();
						App.getInstance().getMainActivity().getHyunjongmokManager().resetMarketChangeforSitemap( true );
					}
					
					return true;
				}
			} );
			noti.showDialog();
		}
			break;
		
		case R.id.sitemap_mymenu_edit_btn: {
			// The edit popup is a child of the sitemap view, so it opens over the sitemap without
			// closing it.
			m_PopupMyMenuEdit.setMyMenuEditVisible();
		}
			break;
		}
	}

	/**
	 * Handles the press on m_NoLink_Popup: closes it and moves the tab selection back to the first
	 * tab, since the chosen tab was not switched to.
	 */
	@Override
	public boolean onPressButton(int _key) {
		m_NoLink_Popup.dismissDialog();
		m_Tabbar.setSelectButtonIndex(0);
		return false;
	}

	@Override
	public void onSUIScroll(int t, int oldt) {
		// t is the new vertical scroll offset and is used directly for the arrow state.
		checkArrowImg(t);
	}

	@Override
	public void onSelected(LLUIRadioButton _radioButton, LLUIButton _button) {
		if (_button.getID().equals(const_.S5( 12957 ) )) {
			m_HerosScrollview.setVisibility(View.VISIBLE);
			m_FamilyLayout.setVisibility(View.GONE);
			m_EtcLayout.setVisibility(View.GONE);
			
			m_LayoutBottom.setVisibility(View.VISIBLE);
			
			// The first tab is the only one with the scroll view and bottom bar, so only it
			// recomputes the arrows.
			changeArrowImg(true);
		} else if (_button.getID().equals(const_.S5( 12958 ) )) {
			// Without App.flagK the notice is shown and the method returns before changing any
			// panels, so the current tab's content stays visible.
			if ( !App.flagK ) {
				m_NoLink_Popup.setOnPressButtonListener(this);
				m_NoLink_Popup.showDialog();
				return;
			}
			
			m_HerosScrollview.setVisibility(View.GONE);
			m_FamilyLayout.setVisibility(View.VISIBLE);
			m_EtcLayout.setVisibility(View.GONE);
			
			m_LayoutBottom.setVisibility(View.GONE);
			
			changeArrowImg(false);
			
		} else if (_button.getID().equals(const_.S5( 12959 ) )) {
			m_HerosScrollview.setVisibility(View.GONE);
			m_FamilyLayout.setVisibility(View.GONE);
			m_EtcLayout.setVisibility(View.VISIBLE);
			
			m_LayoutBottom.setVisibility(View.GONE);
			
			changeArrowImg(false);
		}
	}

	/**
	 * With _press true, stores the position and enlarges that button. With false, restores the
	 * button's normal look, but does nothing if no position was ever stored. Rows 0..8 map to the
	 * two level-2 rows, three optional layouts, rows 4 and 5, and the two my-menu rows.
	 */
	public void setPressBtn(int _row, int _col, boolean _press) {
		if (_press) {
			m_iPreBtnRow = _row;
			m_iPreBtnCol = _col;
		} else if (m_iPreBtnRow == -1) {
			return;
		}

		SUIButton button = null;
		switch (_row) {
		case 0: {
			// The row's children alternate between button holders and separators, so column c sits
			// at child index c*2. For example, column 2 is child 4, and the button is that
			// holder's first child.
			button = (SUIButton) ((LinearLayout) m_LayoutBtn1
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_1);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;

		case 1: {
			button = (SUIButton) ((LinearLayout) m_LayoutBtn1_2
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_1);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;

		case 2: {
			// Rows 2, 3 and 4 are skipped when their layout field is null, leaving button null so
			// the margin step below is skipped too.
			if (m_LayoutBtn1_3 == null)
				break;
			button = (SUIButton) ((LinearLayout) m_LayoutBtn1_3
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_1);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;

		case 3: {
			if (m_LayoutBtn3 == null)
				break;
			button = (SUIButton) ((LinearLayout) m_LayoutBtn3
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_2);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;

		case 4: {
			if (m_LayoutBtn3_2 == null)
				break;
			button = (SUIButton) ((LinearLayout) m_LayoutBtn3_2
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_2);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;

		case 5: {
			button = (SUIButton) ((LinearLayout) m_LayoutBtn4
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_3);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;

		case 6: {
			button = (SUIButton) ((LinearLayout) m_LayoutBtn5
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_4);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;

		case 7: {
			button = (SUIButton) ((LinearLayout) m_LayoutMymenu1
					.getChildAt(_col * 2)).getChildAt(0);

			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_5);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}

		}
			break;

		case 8: {
			button = (SUIButton) ((LinearLayout) m_LayoutMymenu2
					.getChildAt(_col * 2)).getChildAt(0);
			if (_press) {
				button.setBackgroundResource(R.drawable.m_menu_bg3_5);
			} else {
				button.setBackgroundResource(R.drawable.m_menu_btn_upper2_2);
			}
		}
			break;
		}
		
		// A pressed button loses its margins and gets weight 1.06, so it grows over its
		// neighbours. Un-pressing restores 4dp top and bottom margins, 2dp side margins and weight
		// 1.
		if( button != null ) {
			LinearLayout.LayoutParams btnParams =
	                (LinearLayout.LayoutParams)button.getLayoutParams();
			if (_press) {
				btnParams.topMargin = 0;
				btnParams.bottomMargin = 0;
				btnParams.leftMargin = 0;
				btnParams.rightMargin = 0;
				btnParams.weight = 1.06f;
			} else {
				btnParams.topMargin = DisplayScale.dpToPixel(4);
				btnParams.bottomMargin = DisplayScale.dpToPixel(4);
				btnParams.leftMargin = DisplayScale.dpToPixel(2);
				btnParams.rightMargin = DisplayScale.dpToPixel(2);
				btnParams.weight = 1;
			}
		}
	}

	/**
	 * Calls dismiss first so the view is never added to a parent twice, then attaches it to fill
	 * the activity content.
	 */
	public void show() {
		dismiss();
		m_bShow = true;
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		m_Context.addContentView( m_ViewPopup, params );
		
		// The new-notice mark is updated only when App.flagOd is set and a connection service
		// exists; otherwise it keeps its previous visibility.
		if( App.flagOd ) {
			m_NewMark = m_ViewPopup.findViewById( R.id.sitemap_new_mark );
			if( App.getInstance().getMainActivity().getConnectionService() != null ) {
				if( App.getInstance().getMainActivity().getConnectionService().hasNewNotice() ) {
					m_NewMark.setVisibility( View.VISIBLE );
				} else {
					m_NewMark.setVisibility( View.GONE );
				}
			}
		}
	}
	
	/**
	 * Recolours every built table against the current screen. The row indices must match the ones
	 * given to each DetailTable when it was built.
	 */
	public void updateDetailView() {
		
		updateLayout( mChildDetailTujaInfo1, false, 0 );
		updateLayout( mChildDetailTujaInfo2, false, 1 );
		updateLayout( mChildDetailTujaInfo3, false, 2 );

		updateLayout( mChildDetailKDeurim1, false, 3 );
		updateLayout( mChildDetailKDeurim2, false, 4 );
		updateLayout( mChildDetailSise, false, 5 );
		updateLayout( mChildDetailJob, false, 6 );
		
		if( App.flagF ) {
			updateLayout( mChildDetailMyMenu1, true, 6 );

			if( App.getInstance().getMainActivity().getMyMenu().getMyMenuNameList().size() > 5 ) {
				updateLayout( mChildDetailMyMenu2, true, 7 );
			}
		}
	}
	
	/**
	 * Walks the table's label grid, skipping cells with no name. A match turns the label white and
	 * moves the highlight to (_layoutRowIndex, i), where the table row i is used as the button
	 * column. Other labels get the sub-colour of their section.
	 */
	public void updateLayout( DetailTable _detailTable, boolean _isMymenu, int _layoutRowIndex ) {

		String strTableID = "";
		
		for ( int i = 0; i < _detailTable.LabelRow.length; i++ ) {

			for ( int j = 0; j < _detailTable.LabelRow[i].length; j++ ) {
				
				if (_detailTable.m_arrTableName.size() <= i )
					continue;
				
				if (_detailTable.m_arrTableName.get(i).size() <= j )
					continue;
				
				// ID 가져옴
				strTableID = _detailTable.m_arrTableID.get( i ).get( j ).toString();
				
				// App 에 저장되어 있는 현재 ID 가공
				MainStartActivity mainStartActivity = App.getInstance().getMainActivity();
				String strCurrentID = "";
				if( _isMymenu ){
					strCurrentID = mainStartActivity.getFullMenuId();
					// My-menu IDs are compared after adding the prefix and that entry's level-2
					// number, and only when the current full ID is longer than nine characters.
					strTableID = const_.S5( 12960 ) + String.valueOf(MyMenu.MYMENU_LV2_ID_INT + i) + strTableID;
					
					if ( strCurrentID.length() > 9 && strTableID.equals( strCurrentID ) ) {
						_detailTable.LabelRow[i][j].setTextColor(Color.WHITE);
						
						// 보이는 화면 위치 하이라이팅
						setPressBtn( m_iPreBtnRow, m_iPreBtnCol, false );
						setPressBtn( _layoutRowIndex, i, true );
					} else {
						_detailTable.LabelRow[i][j].setTextColorID(R.color.SitemapMyMenuSub);
					}
				} else {
					// For normal menus, the table's short ID is expanded to a full ID by the main
					// activity, then compared with the ID of the screen currently shown.
					strCurrentID = mainStartActivity.getFullMenuId( strTableID, null );
				
					if (strCurrentID.equals(App.getInstance().getMainActivity().getFullMenuId())) {
						_detailTable.LabelRow[i][j].setTextColor(Color.WHITE);
						
						// 보이는 화면 위치 하이라이팅
						setPressBtn( m_iPreBtnRow, m_iPreBtnCol, false );
						setPressBtn( _layoutRowIndex, i, true );
					} else {
						// The sub-colour comes from the first two characters of the expanded ID.
						// Labels whose prefix matches none of the four keep their current colour.
						if ( strCurrentID.length() > 2 ) {
							if ( strCurrentID.substring(0, 2).equals( const_.S5( 12961 ) )) {
								_detailTable.LabelRow[i][j].setTextColorID(R.color.SitemapTujainfoSub);
							} else if ( strCurrentID.substring(0, 2).equals( const_.S5( 12962 ) )) {
								_detailTable.LabelRow[i][j].setTextColorID(R.color.SitemapKDeurimSub);
							} else if ( strCurrentID.substring(0, 2).equals( const_.S5( 12963 ) )) {
								_detailTable.LabelRow[i][j].setTextColorID(R.color.SitemapSiseSub);
							} else if ( strCurrentID.substring(0, 2).equals( const_.S5( 12964 ) )) {
								_detailTable.LabelRow[i][j].setTextColorID(R.color.SitemapJobSub);
							}
						}
					}
				}

			}
		}
	}

	/*
	 * 모두 닫고 제 1레벨 또는 즐겨찾기 첫번째 화면으로
	 */
	public void updateSitemapPopup() {
		
		m_Context.gotoView(m_arrLv2FirstLv3ID.get( 0 ), true, null, true);
		setPressBtn( m_iPreBtnRow, m_iPreBtnCol, false );
		setPressBtn( 0, 0, true );
		
		m_arrLevel3IDMyMenu1.removeAll(m_arrLevel3IDMyMenu1);
		m_arrLevel3NameMyMenu1.removeAll(m_arrLevel3NameMyMenu1);
		
		m_LayoutMyMenu2 = (LinearLayout) m_ViewPopup.findViewById(R.id.sitemap_mymenu2);
		// The second my-menu row is shown only when there are more than five entries, matching the
		// rule in initMyMenuBtn.
		if (App.getInstance().getMainActivity().getMyMenu().getMyMenuNameList().size() > 5) {
			m_arrLevel3IDMyMenu2.removeAll(m_arrLevel3IDMyMenu2);
			m_arrLevel3NameMyMenu2.removeAll(m_arrLevel3NameMyMenu2);
			
			m_LayoutMyMenu2.setVisibility(View.VISIBLE);
		} else {
			m_LayoutMyMenu2.setVisibility(View.GONE);
		}

		// 사이트맵의 분석(마이메뉴 있는 경우)
		App.getInstance().getMainActivity().parseMenuTable();
		
		// Rebuilds the my-menu IDs, buttons and tables in that order, since the buttons and tables
		// read the freshly parsed lists.
		if ( App.flagF ) {
			initParseMyMenuID();
			// 마이메뉴 탭바 및 데이터 - update
			initMyMenuBtn();
			initMymenuDetailView();
		}
	}
	
}
