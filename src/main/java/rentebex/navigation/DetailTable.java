/*
 * Builds the four-column menu grid shown in the sitemap popup, with one vertical column of labels
 * per inner list of menu IDs and names. The constructor stores the data, then initDetailTable
 * takes the row count from the longest ID list and calls makeLayout, which fills each column with
 * makeLabel or makeMyMenuLabel. A label that has a name gets text, a tag and a click listener that
 * opens the view through the activity and dismisses the popup. The label for the view now open is
 * shown in white and marks its button as pressed in the popup.
 */
package rentebex.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.stealien.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.sui.SUILabel;

import unnamed.DisplayScale;

public class DetailTable extends LinearLayout {

    /**
     * Column count is fixed at 4, so makeLayout always builds four columns. Columns with no data
     * are blank striped labels, and inner lists past index 3 are never shown.
     */
    public final int m_iColIndex = 4;
    /**
     * Set in initDetailTable to the length of the longest ID list; every column gets this many
     * labels, so shorter columns end in blank cells.
     */
    public int m_iRowIndex;
    public int m_iLayoutRowIndex;
    /**
     * Height in pixels of one row, scaled from 40; the whole table is this times m_iRowIndex.
     */
    public final int m_iTableHeight;

    public MainStartActivity m_Context;
    /**
     * Indexed [column][row] and paired with m_arrTableID: a name at a position needs an ID at the
     * same position, because the label builders read both.
     */
    public ArrayList<ArrayList<String>> m_arrTableName;
    public ArrayList<ArrayList<String>> m_arrTableID;
    /**
     * Indexed [column][row]. makeLayout allocates only the outer array, and each label builder
     * fills in its own column.
     */
    public SUILabel[][] LabelRow;

    public MainframeSitemapPopup m_SiteMap;
    public boolean m_isMyMenu = false;
    public int m_MyMenu2LvlCnt = 0;

    /**
     * The context must be a MainStartActivity or the cast fails. Every field is assigned before
     * initDetailTable, because the layout code reads them all.
     */
    public DetailTable(Context context, MainframeSitemapPopup _siteMap, int _iLayoutRowIndex, ArrayList<ArrayList<String>> _arrTableID, ArrayList<ArrayList<String>> _arrTableName, boolean _isMyMenu) {
        super(context);
        m_Context = (MainStartActivity) context;
        m_SiteMap = _siteMap;
        m_iLayoutRowIndex = _iLayoutRowIndex;
        m_arrTableID = _arrTableID;
        m_arrTableName = _arrTableName;
        m_isMyMenu = _isMyMenu;
        m_iTableHeight = DisplayScale.scaleYPixel(40);
        initDetailTable();
    }

    private void initDetailTable() {
        int count = 0;
        // Finds the longest inner ID list; for sizes 3, 5 and 2 the table gets 5 rows, and an
        // empty outer list gives 0 rows and zero height.
        for (int i = 0; i < m_arrTableID.size(); i++) {
            if (m_arrTableID.get(i).size() > count) {
                count = m_arrTableID.get(i).size();
            }
        }

        m_iRowIndex = count;

        // Full width and a fixed height; for example, 5 rows give five times the scaled 40-pixel
        // row height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, m_iTableHeight * m_iRowIndex);
        setOrientation(HORIZONTAL);
        setLayoutParams(params);

        // Must run after m_iRowIndex is set, since each column is sized from it.
        makeLayout(m_iColIndex);
    }

    /**
     * Fills column _iIndex with _iRowIndex labels for the plain menu, where each tag is the bare
     * menu ID string.
     */
    private void makeLabel(LinearLayout _llt, int _iIndex, int _iRowIndex) {
        LabelRow[_iIndex] = new SUILabel[_iRowIndex];

        for (int i = 0; i < LabelRow[_iIndex].length; i++) {
            LabelRow[_iIndex][i] = new SUILabel(getContext());

            // Even rows get the lighter gray (45) and odd rows the darker (25), so rows are
            // striped across all columns.
            if(i%2 ==0) LabelRow[_iIndex][i].setBackgroundColor(Color.rgb(45, 45, 45));
            else LabelRow[_iIndex][i].setBackgroundColor(Color.rgb(25, 25, 25));
            LabelRow[_iIndex][i].setGravity(Gravity.CENTER);

            // Zero height with weight 1 splits the column height equally among its labels.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
            LabelRow[_iIndex][i].setLayoutParams(params);
            LabelRow[_iIndex][i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            // Cells past the end of this column's name list, or in a column with no name list,
            // stay blank with no tag or click handler.
            if (m_arrTableName.size() > _iIndex) {
                if (m_arrTableName.get(_iIndex).size() > i) {
                    LabelRow[_iIndex][i].setText(m_arrTableName.get(_iIndex).get(i));
                    String mTag = m_arrTableID.get(_iIndex).get(i).toString();

                    //현재 View의 id와 labelID가 같으면 글자색 바꾸기.
                    String fullMenuID = App.getInstance().getMainFrameManager().getFullMenuId(mTag, null);
                    if (fullMenuID.equals(App.getInstance().getMainFrameManager().getFullMenuId())) {
                        LabelRow[_iIndex][i].setTextColor(Color.WHITE);
                        m_SiteMap.setPressBtn(m_iLayoutRowIndex, _iIndex, true);
                    } else {
                        // Any other label is colored by the first two characters of its full ID.
                        // If no prefix matches, the SUILabel default color stays. The full ID must
                        // have at least two characters, or substring throws.
                        if(fullMenuID.substring(0, 2).equals(const_.S5( 12884)))
                            LabelRow[_iIndex][i].setTextColorID(R.color.SitemapTujainfoSub);
                        else if(fullMenuID.substring(0, 2).equals(const_.S5( 12885)))
                            LabelRow[_iIndex][i].setTextColorID(R.color.SitemapKDeurimSub);
                        else if(fullMenuID.substring(0, 2).equals(const_.S5( 12886)))
                            LabelRow[_iIndex][i].setTextColorID(R.color.SitemapSiseSub);
                        else if(fullMenuID.substring(0, 2).equals(const_.S5( 12887)))
                            LabelRow[_iIndex][i].setTextColorID(R.color.SitemapJobSub);


                    }
                    // The click handler casts this tag back to String, so it must stay the plain
                    // ID.
                    LabelRow[_iIndex][i].setTag(m_arrTableID.get(_iIndex).get(i));

                    LabelRow[_iIndex][i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigates first and then dismisses the popup, which closes once the
                            // view change has been requested.
                            m_Context.gotoView((String) v.getTag(), true, null, true);
                            m_SiteMap.dismiss();
                        }
                    });
                }
            }

            //Layout
            _llt.addView(LabelRow[_iIndex][i]);
        }
    }

    /**
     * Each column is a vertical layout with width 0 and weight 1, so the columns share the width
     * equally. A 1-pixel gray divider follows every column but the last, so 4 columns give 3
     * dividers.
     */
    private void makeLayout(int _iColIndex) {
        LinearLayout[] llt = new LinearLayout[_iColIndex];
        LabelRow = new SUILabel[_iColIndex][];
        for (int i = 0; i < _iColIndex; i++) {
            llt[i] = new LinearLayout(getContext());

            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            llt[i].setLayoutParams(params);
            llt[i].setOrientation(VERTICAL);

            // The my-menu builder uses list tags and its own highlight rule, so the mode has to
            // match how the data was built.
            if (m_isMyMenu)
                makeMyMenuLabel(llt[i], i, m_iRowIndex);
            else
                makeLabel(llt[i], i, m_iRowIndex);

            //Layout
            addView(llt[i]);

            //Line
            if(i < _iColIndex-1){
                View v = new View(getContext());
                LayoutParams vparam = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                v.setLayoutParams(vparam);
                v.setBackgroundColor(Color.GRAY);
                addView(v);
            }

        }
    }


    /**
     * Works like makeLabel, but each tag is a three-item list of [level-2 name, ID, name], and the
     * current view is found by rebuilding its full ID.
     */
    private void makeMyMenuLabel(LinearLayout _llt, int _iIndex, int _iRowIndex) {
        LabelRow[_iIndex] = new SUILabel[_iRowIndex];
        String _iLvl2Name = null;
        // Every label in this column gets the same level-2 name, taken at the position given by
        // getMyMenuLvl2ListCnt(); nothing here moves that position. The name stays null when the
        // column has no name list.
        if (m_arrTableName.size() > _iIndex) {
            _iLvl2Name = App.getInstance().getMainFrameManager().getMyMenuLvl2List().get( App.getInstance().getMainFrameManager().getMyMenuLvl2ListCnt());
        }

        for (int i = 0; i < LabelRow[_iIndex].length; i++) {
            LabelRow[_iIndex][i] = new SUILabel(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
            LabelRow[_iIndex][i].setLayoutParams(params);
            if(i%2 ==0) LabelRow[_iIndex][i].setBackgroundColor(Color.rgb(45, 45, 45));
            else LabelRow[_iIndex][i].setBackgroundColor(Color.rgb(25, 25, 25));
            LabelRow[_iIndex][i].setGravity(Gravity.CENTER);

            if (m_arrTableName.size() > _iIndex) {
                if (m_arrTableName.get(_iIndex).size() > i) {

                    // The order matters: the click handler passes item 1 as the view ID, item 0 as
                    // the extra argument to gotoView, and checks item 2 against two fixed names.
                    ArrayList<String> mTag = new ArrayList<>();
                    mTag.add(_iLvl2Name);
                    mTag.add(m_arrTableID.get(_iIndex).get(i));
                    mTag.add(m_arrTableName.get(_iIndex).get(i));
                    LabelRow[_iIndex][i].setText(m_arrTableName.get(_iIndex).get(i));
                    String originMyMenuId = m_arrTableID.get(_iIndex).get(i).toString();

                    //현재 View의 id와 labelID가 같으면 글자색 바꾸기.
                    String fullMenu = App.getInstance().getMainFrameManager().getFullMenuId();
                    // Builds the full ID as a constant prefix, then (MYMENU_LV2_ID_INT + column)
                    // as digits, then the stored ID. With a base of 10, column 2 and ID "X" give
                    // prefix + "12" + "X", the same scheme as MyMenu.parseData. The base stays 0
                    // until a MyMenu has been constructed.
                    String realFull = const_.S5(12888) + (MyMenu.MYMENU_LV2_ID_INT + _iIndex) + originMyMenuId;

                    // Only a current full ID longer than 9 characters can be highlighted.
                    if(fullMenu.length() > 9 && realFull.equals(fullMenu)) {
                        LabelRow[_iIndex][i].setTextColor(Color.WHITE);
                        m_SiteMap.setPressBtn(m_iLayoutRowIndex, _iIndex, true);
                    } else
                        LabelRow[_iIndex][i].setTextColorID(R.color.SitemapMyMenuSub);

                    LabelRow[_iIndex][i].setTag(mTag);

                    LabelRow[_iIndex][i].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> mTag = (ArrayList<String>) v.getTag();

                            // When the market type is 2 and the label is one of two fixed names, a
                            // popup message is shown and the sitemap stays open instead of
                            // navigating.
                            if (App.getInstance().getSelectedjongmokManager().getJongmokMarketGubun() == 2 &&
                                    (mTag.get(2).equals(const_.S5(12881)) || mTag.get(2).equals(const_.S5(12882)))) {
                                m_SiteMap.m_PopupMessage.setText(const_.S5(12883));
                                m_SiteMap.m_PopupMessage.show();
                            } else {
                                m_Context.gotoView(mTag.get(1), true, mTag.get(0), true);
                                m_SiteMap.dismiss();
                            }
                        }
                    });

                }
            }

            //Layout
            _llt.addView(LabelRow[_iIndex][i]);
        }
    }

    public void resetMyMenu2LvlCnt() {
        m_MyMenu2LvlCnt = 0;
    }

}
