/*
 * Draws a table widget with a header band and ListView rows, where the first m_iFixCount columns
 * stay in place and the rest slide sideways in step with an LLUIArrowHScrollView header row.
 * setInitValue must run before any data arrives. It stores the LLUIScrollTableParam that every
 * sizing helper reads, builds one header view per header cell into mHeaderViews, and attaches them
 * to the fixed and scrolling header containers. setTableData then splits rows between an optional
 * pinned-row list (mListFix) and the main list (mList), each backed by an inner ListAdapter that
 * inflates a row with a fixed part and a scrolling part and fills their cells by column type.
 * Header scrolling reaches every inflated scrolling part through mListScroll, and check, toggle,
 * click and scroll events are passed on to the registered listener interfaces.
 */
package privovik.lui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.ObjectList;
import unnamed.TableData;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;
import unnamed.MarketRealtimeAdapter;

/**
 * One instance listens to its own header scroller, both lists, the header check box and the header
 * buttons, so arrow visibility, row clicks, end-of-list detection and check-all handling all meet
 * here and share the fields below.
 */
public class LLUIScrollTable extends RelativeLayout implements LLUIArrowHScrollView.OnChangeArrowListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LLUICheckButton.OnCheckButtonListener, View.OnClickListener {
    /**
     * Mode codes that setRealTimeType stores in mRealtimeType.
     */
    public static final int REAL_UPDATE_BY_KEYCOLUMN_DUP = 1;
    public static final int REAL_UPDATE_BY_KEYCOLUMN_NO_DUP = 2;
    public static final int REAL_UPDATE_BY_FIXED_ROW = 3;
    public static final int REAL_INSERT_BY_FIXED_ROW = 4;
    public static final int REAL_INSERT_BY_FIXED_ROW_MIIN = 5;
    /**
     * Marker strings written into the check column of mTableData; onCheck and setTableData compare
     * and fill cells with exactly these values.
     */
    public static final String CHECK = StringDecoder.decodeString(377556356, -1835264042, new byte[]{-118});
    public static final String UNCHECK = StringDecoder.decodeString(-614776391, 612828717, 1129741269, new byte[]{}, -1025049046);
    /**
     * Area codes for the layout helpers: FIX measures a cell from the table's left edge, while
     * SCROLL subtracts the total fixed width so that the first scrolling column starts at x 0
     * inside its own container.
     */
    public static final int FIX = 0;
    public static final int SCROLL = 1;
    public View mLeftArrow;
    public View mRightArrow;
    public RelativeLayout mFixHeaderView;
    public RelativeLayout mScrollHeaderView;
    /**
     * Main list, holding every row after the pinned ones; its onScroll callbacks drive the
     * end-of-data detection.
     */
    public ListView mList;
    public ListAdapter mListAdapter;
    /**
     * List for the first m_iFixCount rows of a load, drawn above mList; it only gets an adapter
     * when m_iFixRowCount is above zero.
     */
    public ListView mListFix;
    public ListAdapter mListAdapterFix;
    /**
     * Pinned rows split off by setTableData; stays null when no rows are pinned.
     */
    public TableData mTableDataFix;
    /**
     * Rows shown by mList and the target of check, toggle and realtime cell edits; null until
     * setTableData runs and again after clearTable.
     */
    public TableData mTableData;
    public OnScrollTableListener mOnLUITableListener;
    public OnTableScrollListener mOnScrollListener;
    public OnTableButtonListener mOnButtonListener;
    public OnScrollStateChangedListener mOnScrollStateChangedListener;
    public boolean isHidden;
    /**
     * Row painted with the highlight color when m_bSelRowColor is set; -1 means none, and refresh,
     * clearTable and every new ListAdapter reset it.
     */
    public int mSelRow;
    public int mRealtimeType = 0;
    /**
     * True while the last item of mList is visible; set and cleared only by onScroll.
     */
    public boolean bIsEndScroll;
    /**
     * -1 lets the header check box mark every row; any other value caps how many rows onCheck will
     * bring to the checked state.
     */
    public int mMaxCheckNumber;
    /**
     * Last row label touched while m_bUseHSangsePopup is on; handed to the click listener so it
     * knows which cell was hit.
     */
    public View mSelTableView;
    /**
     * Row expanded to double height with selectedView inside, used when m_blSelectedView is set;
     * -1 means none, and tapping the same row again clears it.
     */
    public int selectedIndex;
    /**
     * Single overlay view moved between rows by getView; only one row can hold it at a time.
     */
    public LinearLayout selectedView;
    public LLUIScrollTableParam mParam;
    /**
     * Horizontal scroller around the scrolling header; its scroll and arrow callbacks drive the
     * row offsets and the arrow views.
     */
    public LLUIArrowHScrollView mFixHeaderRow;
    /**
     * Header cell views in build order, fixed ones first and then scrolling ones; a toggle header
     * covering two columns adds only one entry.
     */
    public ObjectList<View> mHeaderViews;
    /**
     * Scrolling halves of every inflated row, kept so moveScroll can shift them all to the
     * header's x offset; clearTable empties it.
     */
    public ArrayList<RelativeLayout> mListScroll;
    /**
     * Most recently created header check button; row check handlers uncheck it whenever a row is
     * unchecked.
     */
    public LLUICheckButton mHeaderCheckBox;
    public View m_AniBg;
    /**
     * Last horizontal offset reported by the header scroller; rows inflated later are scrolled to
     * it so they line up with the header.
     */
    public int m_CurX;
    public AlphaAnimation m_AlphaAni;
    public Object[] m_Tag;
    /**
     * Header type to current toggle state; createToggleLabel seeds it with true, and onClick and
     * both row binders read key 4.
     */
    public HashMap<Integer, Boolean> mToggleState;

    /**
     * Used when the widget is declared in a layout file; no param is stored here, so setInitValue
     * must be called before headers or data can appear.
     */
    public LLUIScrollTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService(StringDecoder.decodeString(-541580086, -1328715568, -1559008157, new byte[]{}, -1525970203))).inflate(R.layout.c_hluitable, this);
        createControl();
        setDefault();
    }

    /**
     * Programmatic constructor; runs the same setup as the layout constructor and then applies the
     * param right away.
     */
    public LLUIScrollTable(Context context, LLUIScrollTableParam param) {
        super(context);
        ((LayoutInflater) context.getSystemService(StringDecoder.decodeString(-541580086, -1328715568, -1559008157, new byte[]{}, -1525970203))).inflate(R.layout.c_hluitable, this);
        createControl();
        setDefault();
        setInitValue(param);
    }

    /**
     * Takes the array of row 0, overwrites every column whose FID has a value in the realtime
     * update, and inserts the result as a new row at position 0.
     */
    private void InsertByFiexedRow(MarketRealtimeAdapter rtAdt) {
        String[] s = mTableData.get(0);
        String val;

        // Columns are counted by m_iRowTypes and each column's FID comes from m_iRowFIDs at the
        // same index; a null value leaves the existing cell text in place.
        for (int n = 0; n < mParam.m_iRowTypes.length; n++) {
            val = rtAdt.getValue(mParam.m_iRowFIDs[n]);
            if (val != null)
                s[n] = val;
        }
        insertRow(0, s);
    }

    /**
     * Same merge as the insert helper, but writes the merged values back over row 0 instead of
     * adding a row.
     */
    private void UpdateByFixedRow(MarketRealtimeAdapter rtAdt) {
        String[] s = mTableData.get(0);
        String val;

        for (int n = 0; n < mParam.m_iRowTypes.length; n++) {
            val = rtAdt.getValue(mParam.m_iRowFIDs[n]);
            if (val != null)
                s[n] = val;
        }
        updateRow(0, s);
    }

    private void UpdateByKeycolumnDup(MarketRealtimeAdapter rtAdt) {

    }

    /**
     * Finds the row whose key column equals the update's key value, merges in the fields that are
     * present, and redraws. For example, with key cells A, B, C and an update keyed B, row 1 is
     * updated.
     */
    private void UpdateByKeycolumnNoDup(MarketRealtimeAdapter rtAdt) {
        // FID 9001 carries the key that identifies the row to update
        int row = findDKEY(rtAdt.getValue(9001));

        // An update with no matching row, or a table with no key column, is dropped instead of
        // being appended.
        if (row < 0)
            return;

        String[] s = mTableData.get(row);
        String val;

        for (int n = 0; n < mParam.m_iRowTypes.length; n++) {
            val = rtAdt.getValue(mParam.m_iRowFIDs[n]);
            if (val != null)
                s[n] = val;
        }
        updateRow(row, s);
    }

    /**
     * Adds a divider after each fixed header column; addHeaderView calls it last so the dividers
     * are drawn above the header cells.
     */
    private void addFixHeaderLine() {
        for (int nIdx = 0; nIdx < mParam.m_iFixCount; nIdx++)
            mFixHeaderView.addView(createLine(nIdx, FIX));
    }

    /**
     * With no fixed columns the fixed header is removed from the layout; otherwise the first
     * m_iFixCount header views are attached and the band gets the scaled header height.
     */
    private void addFixHeaderView() {
        if (mParam.m_iFixCount <= 0)
            mFixHeaderView.setVisibility(View.GONE);
        else {
            for (int nIdx = 0; nIdx < mParam.m_iFixCount; nIdx++)
                mFixHeaderView.addView(mHeaderViews.get(nIdx));

            mFixHeaderView.getLayoutParams().height = getChangeRateHeight(mParam.m_iHeaderHeight);
        }
    }

    /**
     * Attaches the views that makeHeaderView created, so it must run after makeHeaderView; the
     * fixed views come first, then the scrolling ones with their dividers, then the fixed
     * dividers.
     */
    private void addHeaderView() {
        addFixHeaderView();
        addScrollHeaderView();
        addFixHeaderLine();
    }

    /**
     * Adds one SCROLL divider per header view index after the fixed ones, positioned relative to
     * the scrolling container.
     */
    private void addScrollHeaderLine() {
        for (int nIdx = this.mParam.m_iFixCount; nIdx < this.mHeaderViews.size(); nIdx++)
            this.mScrollHeaderView.addView(createLine(nIdx, SCROLL));
    }

    /**
     * Attaches every header view after the fixed ones, each followed by its divider, then gives
     * the scrolling header band the scaled header height.
     */
    private void addScrollHeaderView() {
        for (int nIdx = this.mParam.m_iFixCount; nIdx < this.mHeaderViews.size(); nIdx++) {
            this.mScrollHeaderView.addView(this.mHeaderViews.get(nIdx));
            this.mScrollHeaderView.addView(createLine(nIdx, SCROLL));
        }

        this.mScrollHeaderView.getLayoutParams().height = getChangeRateHeight(this.mParam.m_iHeaderHeight);
    }

    /**
     * Appends a further page of rows to the current data; mTableData must already exist, which
     * means setTableData has run.
     */
    private void addTable(TableData _tableData) {
        this.mTableData.appendTable(_tableData);
        this.mListAdapter.notifyDataSetChanged();
    }

    /**
     * Header arrow cell, placed by the shared cell params and centered inside them.
     */
    private LLUIImage createArrow(int _col, int _area, int type) {
        LLUIImage image = new LLUIImage(getContext());

        image.setLayoutParams(setLayoutParams(_col, _area));
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setType(type);
        return image;
    }

    /**
     * Header button whose id is the column's header type and whose tag is the column index; clicks
     * come back to onClick, which reports type 6 with the tagged column.
     */
    private LLUIButton createButton(int col, int _area) {
        LLUIButton button = new LLUIButton(getContext());

        button.setLayoutParams(setLayoutParams(col, _area));

        button.setGravity(mParam.m_iHeaderGravity[col]);
        button.setText((String) mParam.m_obHeaderTitle[col]);
        // Uses the per-column text color when that array is set, otherwise the one shared header
        // color.
        button.setTextColorID(mParam.m_iHeaderTextColor != null ? mParam.m_iHeaderTextColor[col] : mParam.m_iHeaderTextColorID);
        button.setBackgroundResource(R.color.TRANSPARENT);
        button.setFont(FontFactory.createFont(mParam.m_iHeaderFontSize[col]));
        button.setTypeface(mParam.m_uifHeaderFont.typeface);
        button.setId(mParam.m_iHeaderTypes[col]);
        button.setOnClickListener(this);
        button.setTag(col);

        // An optional per-column background image replaces the transparent background set above.
        if (mParam.m_iHeaderImage != null)
            button.setBackgroundResource(mParam.m_iHeaderImage[col]);
        return button;
    }

    /**
     * Header check box; it overwrites mHeaderCheckBox, so only the last check header built is
     * kept, and its taps arrive in onCheck.
     */
    private LLUICheckButton createCheck(int _col, int _area) {
        LLUICheckButton button = new LLUICheckButton(getContext());
        button.setLayoutParams(setLayoutParams(_col, _area));
        button.setOnlyCheck(true);
        button.setListener(this);
        this.mHeaderCheckBox = button;
        return button;
    }

    /**
     * Looks up the inflated children by id and wires the listeners; it runs in both constructors
     * before any param exists, so nothing here reads mParam.
     */
    private void createControl() {
        this.mTableData = null;
        this.m_AniBg = findViewById(R.id.luiTable_AniView);
        this.m_AniBg.setBackgroundColor(ColorPalette.periwinkleMist);
        this.m_AniBg.setVisibility(View.GONE);

        this.mFixHeaderView = ((RelativeLayout) findViewById(R.id.luiTable_FixHeaderView));
        this.mScrollHeaderView = ((RelativeLayout) findViewById(R.id.luiTable_FixHeaderRowView));
        this.mFixHeaderRow = ((LLUIArrowHScrollView) findViewById(R.id.luiTable_FixHeaderRow));
        this.mFixHeaderRow.setOnChangeArrowListener(this);
        // Each header scroll stores the new offset and shifts every recorded row's scrolling half
        // to the same x, keeping body columns under their headers.
        this.mFixHeaderRow.setOnChangeScrollListener(new LLUIArrowHScrollView.OnChangeScrollListener() {
            public void onChangeX(int _x) {
                LLUIScrollTable.this.m_CurX = _x;
                LLUIScrollTable.this.moveScroll(_x);
            }
        });
        this.mList = ((ListView) findViewById(R.id.luiTable_FixList));
        this.mList.setOnScrollListener(this);
        this.mList.setOnItemClickListener(this);
        this.mList.setScrollingCacheEnabled(false);

        // Both lists allow multiple choice but use a transparent selector, so a touch does not
        // paint the platform highlight; row colors come from getView instead.
        this.mList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        this.mList.setSelector(R.color.TRANSPARENT);

        // The pinned-row list shares the same scroll and click handlers; onItemClick and onScroll
        // tell the two lists apart by comparing the source view.
        this.mListFix = ((ListView) findViewById(R.id.luiTable_FixList_FixRow));
        this.mListFix.setOnScrollListener(this);
        this.mListFix.setOnItemClickListener(this);
        this.mListFix.setScrollingCacheEnabled(false);

        this.mListFix.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        this.mListFix.setSelector(R.color.TRANSPARENT);

        this.mLeftArrow = findViewById(R.id.luiTable_LeftArrow);
        // Arrow views are sized in scaled horizontal units for both width and height, so they keep
        // their proportions across screens.
        this.mLeftArrow.getLayoutParams().width = DisplayScale.scaleXPixelCapped(11);
        this.mLeftArrow.getLayoutParams().height = DisplayScale.scaleXPixelCapped(13);

        this.mRightArrow = findViewById(R.id.luiTable_RightArrow);
        this.mRightArrow.getLayoutParams().width = DisplayScale.scaleXPixelCapped(11);
        this.mRightArrow.getLayoutParams().height = DisplayScale.scaleXPixelCapped(13);
        this.mHeaderViews = new ObjectList<View>();
        this.selectedView = new LinearLayout(getContext());

        this.mListScroll = new ArrayList<RelativeLayout>();
        this.mToggleState = new HashMap<Integer, Boolean>();
        // Starts with no highlighted row.
        this.mSelRow = -1;
    }

    /**
     * Header image cell; for image columns the header title entry must be an Integer resource id,
     * because it is cast rather than converted.
     */
    private LLUIImage createImage(int col, int _area) {
        LLUIImage image = new LLUIImage(getContext());

        image.setLayoutParams(setLayoutParams(col, _area));
        image.setImageResource(((Integer) this.mParam.m_obHeaderTitle[col]).intValue());
        image.setScaleType(ImageView.ScaleType.CENTER);
        return image;
    }

    /**
     * Wraps the label in a LinearLayout sized to the cell, so the column's gravity places the
     * wrap-content label inside the cell.
     */
    private LinearLayout createLabel(int col, int _area) {
        LinearLayout ll = new LinearLayout(getContext());

        ll.setLayoutParams(setLayoutParams(col, _area));

        ll.setGravity(this.mParam.m_iHeaderGravity[col]);
        ll.setPadding(0, 0, 0, 0);

        LLUILabel label = new LLUILabel(getContext());

        label.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label.setText((String) this.mParam.m_obHeaderTitle[col]);
        // Header labels always use the shared header text color, unlike header buttons, which can
        // use a per-column color.
        label.setTextColorID(this.mParam.m_iHeaderTextColorID);
        label.setBackgroundResource(R.color.TRANSPARENT);
        label.setFont(FontFactory.createFont(this.mParam.m_iHeaderFontSize[col]));
        label.setTypeface(this.mParam.m_uifHeaderFont.typeface);
        label.setExpandRect(true);

        ll.addView(label);

        return ll;
    }

    /**
     * Builds a header column divider. With header cell rects (m_rtHeaderCell) positions come from
     * each rect, otherwise from the running sum of m_iHeaderWidths. The last fixed column gets a
     * full-height 1-unit line in the fixed divider color at its right edge. Every other column
     * gets a 2-unit line, three quarters of the header height tall and starting one eighth down,
     * in the header divider color.
     */
    private ImageView createLine(int col, int _area) {
        ImageView image = new ImageView(getContext());
        RelativeLayout.LayoutParams rlp;

        if (this.mParam.m_rtHeaderCell != null)
            switch (_area) {
                case FIX:
                    // Full-height params for the last fixed column; the other branch replaces them
                    // with the short line.
                    rlp = new RelativeLayout.LayoutParams(1, getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height()));

                    if (col == this.mParam.m_iFixCount - 1) {
                        rlp.leftMargin = getChangeRateWidth(this.mParam.m_rtHeaderCell[col].left + this.mParam.m_rtHeaderCell[col].width());

                        rlp.topMargin = getChangeRateHeight(this.mParam.m_rtHeaderCell[col].top);
                        image.setBackgroundResource(this.mParam.m_iLineDividerFixColorID);
                    } else {
                        // With a header height of 40 the line is 40/4*3 = 30 tall and starts 40/8
                        // = 5 down, leaving 5 free at each end so the line is centered.
                        rlp = new RelativeLayout.LayoutParams(2, getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height() / 4 * 3));
                        rlp.leftMargin = getChangeRateWidth(this.mParam.m_rtHeaderCell[col].left + this.mParam.m_rtHeaderCell[col].width() - 1);

                        rlp.topMargin = getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height() / 8);
                        image.setBackgroundResource(this.mParam.m_iLineDividerHaederID);
                    }
                    break;
                case SCROLL:
                    rlp = new RelativeLayout.LayoutParams(2, getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height() / 4 * 3));
                    // Subtracts the total fixed width because the line lives in the scrolling
                    // header container, whose x origin is the first scrolling column. For example,
                    // fixed cells 80 and 60 wide (140 in total) and a scroll cell at left 140,
                    // width 70 put the line at 140 + 70 - 140 = 70 before scaling.
                    rlp.leftMargin = getChangeRateWidth(this.mParam.m_rtHeaderCell[col].left + this.mParam.m_rtHeaderCell[col].width() - getFixHeaderWidth());

                    rlp.topMargin = getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height() / 8);
                    image.setBackgroundResource(this.mParam.m_iLineDividerHaederID);
                    break;
                default:
                    rlp = new RelativeLayout.LayoutParams(2, getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height() / 4 * 3));
                    rlp.leftMargin = getChangeRateWidth(this.mParam.m_rtHeaderCell[col].left + this.mParam.m_rtHeaderCell[col].width());

                    rlp.topMargin = getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height() / 8);
                    image.setBackgroundResource(this.mParam.m_iLineDividerHaederID);
                    break;
            }
        else
            switch (_area) {
                case FIX:
                    // Without rects the height is the whole header height; both branches below
                    // replace these first params.
                    rlp = new RelativeLayout.LayoutParams(1, getChangeRateHeight(this.mParam.m_iHeaderHeight));
                    rlp.leftMargin = getLeftMargin(col) + this.mParam.m_iHeaderWidths[col];
                    if (col == this.mParam.m_iFixCount - 1) {
                        rlp = new RelativeLayout.LayoutParams(1, getChangeRateHeight(this.mParam.m_iHeaderHeight));
                        rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) + this.mParam.m_iHeaderWidths[col]);

                        image.setBackgroundResource(this.mParam.m_iLineDividerFixColorID);
                    } else {
                        rlp = new RelativeLayout.LayoutParams(2, getChangeRateHeight(this.mParam.m_iHeaderHeight / 4 * 3));
                        rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) + this.mParam.m_iHeaderWidths[col] - 1);

                        rlp.topMargin = getChangeRateHeight(this.mParam.m_iHeaderHeight / 8);
                        image.setBackgroundResource(this.mParam.m_iLineDividerHaederID);
                    }
                    break;
                case SCROLL:
                    rlp = new RelativeLayout.LayoutParams(2, getChangeRateHeight(this.mParam.m_iHeaderHeight / 4 * 3));
                    // Example with widths 80, 60, 70 and two fixed columns: column 2 gives
                    // getLeftMargin 140 + 70 - 140 = 70 before scaling, the right edge of its cell
                    // inside the scrolling container.
                    rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) + this.mParam.m_iHeaderWidths[col] - getFixHeaderWidth());

                    rlp.topMargin = getChangeRateHeight(this.mParam.m_iHeaderHeight / 8);
                    image.setBackgroundResource(this.mParam.m_iLineDividerHaederID);
                    break;
                default:
                    rlp = new RelativeLayout.LayoutParams(2, getChangeRateHeight(this.mParam.m_iHeaderHeight / 4 * 3));
                    rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) + this.mParam.m_iHeaderWidths[col]);

                    rlp.topMargin = getChangeRateHeight(this.mParam.m_iHeaderHeight / 8);
                    image.setBackgroundResource(this.mParam.m_iLineDividerHaederID);
            }
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // A column whose configured width is zero or negative keeps its divider view but collapses
        // it to width 0.
        if (this.mParam.m_iHeaderWidths[col] <= 0)
            rlp.width = 0;

        image.setLayoutParams(rlp);
        image.setScaleType(ImageView.ScaleType.CENTER);
        return image;
    }

    /**
     * Header for a type-4 column. The label's id is the header type, and its mToggleState entry
     * starts as true, so the first click flips it to false and shows the title of the type-5
     * column instead.
     */
    private LinearLayout createToggleLabel(int col, int _area) {
        LinearLayout ll = new LinearLayout(getContext());

        ll.setLayoutParams(setLayoutParams(col, _area));

        ll.setGravity(this.mParam.m_iHeaderGravity[col]);
        ll.setBackgroundResource(R.drawable.c_toggle_list_table);
        ll.setPadding(0, 0, 0, 0);

        LLUILabel label = new LLUILabel(getContext());

        label.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        label.setText((String) this.mParam.m_obHeaderTitle[col]);
        label.setTextColorID(this.mParam.m_iHeaderTextColorID);
        label.setBackgroundResource(R.color.TRANSPARENT);
        label.setFont(FontFactory.createFont(this.mParam.m_iHeaderFontSize[col]));
        label.setTypeface(this.mParam.m_uifHeaderFont.typeface);
        label.setId(this.mParam.m_iHeaderTypes[col]);
        this.mToggleState.put(Integer.valueOf(this.mParam.m_iHeaderTypes[col]), Boolean.valueOf(true));
        label.setOnClickListener(this);

        ll.addView(label);

        return ll;
    }

    /**
     * Returns the first column whose header type is 3 (a check column), or -1; all check handling
     * indexes rows with this value.
     */
    private int findCheckBtnIdx() {
        int idx = -1;

        for (int i = 0; i < this.mParam.m_iHeaderTypes.length; i++) {
            if (this.mParam.m_iHeaderTypes[i] != 3) {
                continue;
            }
            idx = i;

            break;
        }
        return idx;
    }

    /**
     * Linear search of mTableData for the first row whose key cell equals _dkey. It returns -1
     * when no column has FID 9001 or no row matches. Each scanned cell has equals called on it, so
     * the key column must hold non-null strings.
     */
    private int findDKEY(String _dkey) {
        int col = findIdxDKEY();
        if (col == -1)
            return -1;

        int idx = -1;

        for (int i = 0; i < this.mTableData.size(); i++)
            if (this.mTableData.get(i)[col].equals(_dkey)) {
                idx = i;
                break;
            }
        return idx;
    }

    /**
     * Index of the first row column whose FID is 9001, or -1 when none has it.
     */
    private int findIdxDKEY() {
        int idx = -1;

        for (int i = 0; i < this.mParam.m_iRowFIDs.length; i++) {
            if (this.mParam.m_iRowFIDs[i] != 9001) {
                continue;
            }
            idx = i;

            break;
        }
        return idx;
    }

    /**
     * First header column carrying the given type, or -1; the toggle code uses it to find the
     * type-4 and type-5 columns whose text it swaps.
     */
    private int findTypeIdx(int _toggleType) {
        int idx = -1;

        for (int i = 0; i < this.mParam.m_iHeaderTypes.length; i++) {
            if (this.mParam.m_iHeaderTypes[i] != _toggleType) {
                continue;
            }
            idx = i;

            break;
        }
        return idx;
    }

    /**
     * Converts vertical design units to screen pixels through DisplayScale.
     */
    private int getChangeRateHeight(int _height) {
        return DisplayScale.scaleYPixel(_height);
    }

    private int getChangeRateWidth(int _width) {
        return DisplayScale.scaleXPixelCapped(_width);
    }

    /**
     * Sums the unscaled widths of the fixed columns, from header rects when present and otherwise
     * from m_iHeaderWidths. Example: widths 80, 60, 70 with two fixed columns give 140.
     */
    private int getFixHeaderWidth() {
        int fixwidth = 0;
        int i;
        if (this.mParam.m_rtHeaderCell != null) {
            for (i = 0; i < this.mParam.m_iFixCount; i++)
                fixwidth += this.mParam.m_rtHeaderCell[i].width();
        } else {
            for (i = 0; i < this.mParam.m_iFixCount; i++) {
                fixwidth += this.mParam.m_iHeaderWidths[i];
            }
        }
        return fixwidth;
    }

    /**
     * Unscaled x of a column as the sum of the header widths before it; with widths 80, 60, 70,
     * columns 0, 1 and 2 start at 0, 80 and 140.
     */
    private int getLeftMargin(int _col) {
        int width = 0;
        for (int i = 0; i < _col; i++) {
            width += this.mParam.m_iHeaderWidths[i];
        }
        return width;
    }

    /**
     * Rebuilds the fixed header views. It first centers both arrows vertically in the header: a
     * scaled header height of 40 and an arrow height of 13 give topMargin 20 - 6 = 14. It then
     * clears the fixed container and mHeaderViews, so makeScrollHeaderView must follow to append
     * the scrolling headers after these.
     */
    private void makeFixHeaderView() {
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) this.mLeftArrow.getLayoutParams();
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) this.mRightArrow.getLayoutParams();

        llp.topMargin = DisplayScale.scaleYPixel(this.mParam.m_iHeaderHeight) / 2 - llp.height / 2;
        this.mLeftArrow.setLayoutParams(llp);

        rlp.topMargin = llp.topMargin;
        this.mRightArrow.setLayoutParams(rlp);

        this.mFixHeaderView.removeAllViews();
        this.mHeaderViews.clear();

        for (int col = 0; col < this.mParam.m_iFixCount; ++col) {
            int type = this.mParam.m_iHeaderTypes[col];
            // Header types 0 and 7 become labels, 1 an image, 2 an arrow, 3 a check box, 4 a
            // toggle label and 6 a button; any other type, 5 included, adds no view.
            switch (type) {
                case 0:
                    this.mHeaderViews.add(createLabel(col, FIX));
                    break;
                case 1:
                    this.mHeaderViews.add(createImage(col, FIX));
                    break;
                case 2:
                    this.mHeaderViews.add(createArrow(col, FIX, 1));
                    break;
                case 3:
                    this.mHeaderViews.add(createCheck(col, FIX));
                    break;
                case 4:
                    // a toggle header covers this column and the next one
                    this.mHeaderViews.add(createToggleLabel(col, FIX));
                    col++;

                    break;
                case 6:
                    this.mHeaderViews.add(createButton(col, FIX));
                    break;
                case 7:
                    this.mHeaderViews.add(createLabel(col, FIX));
            }
        }
    }

    /**
     * Fixed headers must come first because makeFixHeaderView clears mHeaderViews and
     * makeScrollHeaderView only appends to it.
     */
    private void makeHeaderView() {
        makeFixHeaderView();

        makeScrollHeaderView();
    }

    /**
     * Appends the scrolling header views to mHeaderViews without clearing it, so calling it on its
     * own would add duplicate entries.
     */
    private void makeScrollHeaderView() {
        this.mScrollHeaderView.removeAllViews();

        for (int col = this.mParam.m_iFixCount; col < this.mParam.m_iHeaderTypes.length; ++col) {
            int type = this.mParam.m_iHeaderTypes[col];
            switch (type) {
                case 0:
                    this.mHeaderViews.add(createLabel(col, SCROLL));
                    break;
                case 1:
                    this.mHeaderViews.add(createImage(col, SCROLL));
                    break;
                case 2:
                    this.mHeaderViews.add(createArrow(col, SCROLL, 1));
                    break;
                case 3:
                    this.mHeaderViews.add(createCheck(col, SCROLL));
                    break;
                case 4:
                    this.mHeaderViews.add(createToggleLabel(col, SCROLL));
                    // As in the fixed pass, the column after a toggle header gets no header view;
                    // its title only appears on the toggle label once the toggle is flipped.
                    col++;

                    break;
                case 6:
                    this.mHeaderViews.add(createButton(col, FIX));
                    break;
                case 7:
                    this.mHeaderViews.add(createLabel(col, SCROLL));
            }
        }
    }

    /**
     * Only the x scroll changes and each row keeps its own y; rows inflated later pick up the
     * offset in getView through m_CurX.
     */
    private void moveScroll(int _x) {
        for (RelativeLayout la : this.mListScroll) {
            la.scrollTo(_x, la.getScrollY());
        }
    }

    /**
     * Maps the scroller's four arrow states to the two arrow views; INVISIBLE rather than GONE
     * keeps the arrows' space so the header does not shift.
     */
    private void setArrow(int _type) {
        switch (_type) {
            case LLUIArrowHScrollView.ARROW_L_OFF_R_OFF:
                this.mLeftArrow.setVisibility(View.INVISIBLE);
                this.mRightArrow.setVisibility(View.INVISIBLE);
                break;
            case LLUIArrowHScrollView.ARROW_L_OFF_R_ON:
                this.mLeftArrow.setVisibility(View.INVISIBLE);
                this.mRightArrow.setVisibility(View.VISIBLE);
                break;
            case LLUIArrowHScrollView.ARROW_L_ON_R_OFF:
                this.mLeftArrow.setVisibility(View.VISIBLE);
                this.mRightArrow.setVisibility(View.INVISIBLE);
                break;
            case LLUIArrowHScrollView.ARROW_L_ON_R_ON:
                this.mLeftArrow.setVisibility(View.VISIBLE);
                this.mRightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets selection, hiding, paging and scroll state; the constructors call it once after
     * createControl.
     */
    private void setDefault() {
        this.isHidden = false;
        this.bIsEndScroll = false;
        this.mMaxCheckNumber = -1;
        this.selectedIndex = -1;
        this.m_CurX = 0;
    }

    private void setFixHeaderView() {
        this.mFixHeaderView.setBackgroundResource(this.mParam.m_iHeaderBGColorID);
    }

    /**
     * Both header bands get the same background color id from the param.
     */
    private void setHeaderView() {
        setFixHeaderView();
        setScrollHeaderView();
    }

    /**
     * Header cell params. Size comes from the rect, or from the column width and header height,
     * always scaled. x comes from the rect's left or the running width, minus the fixed width for
     * SCROLL. Example with widths 80, 60, 70 and two fixed columns: column 2 in SCROLL gets
     * leftMargin scale(140 - 140) = 0, and column 1 in FIX gets scale(80).
     */
    private RelativeLayout.LayoutParams setLayoutParams(int col, int _area) {
        RelativeLayout.LayoutParams rlp;

        if (this.mParam.m_rtHeaderCell != null) {
            rlp = new RelativeLayout.LayoutParams(getChangeRateWidth(this.mParam.m_rtHeaderCell[col].width()), getChangeRateHeight(this.mParam.m_rtHeaderCell[col].height()));

            switch (_area) {
                case FIX:
                default:
                    rlp.leftMargin = getChangeRateWidth(this.mParam.m_rtHeaderCell[col].left);
                    break;
                case SCROLL:
                    rlp.leftMargin = getChangeRateWidth(this.mParam.m_rtHeaderCell[col].left - getFixHeaderWidth());
            }

            rlp.topMargin = this.mParam.m_rtHeaderCell[col].top;
        } else {
            rlp = new RelativeLayout.LayoutParams(getChangeRateWidth(this.mParam.m_iHeaderWidths[col]), getChangeRateHeight(this.mParam.m_iHeaderHeight));

            switch (_area) {
                case FIX:
                default:
                    rlp.leftMargin = getChangeRateWidth(getLeftMargin(col));
                    break;
                case SCROLL:
                    rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) - getFixHeaderWidth());
            }
        }

        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        return rlp;
    }

    private void setScrollHeaderView() {
        this.mScrollHeaderView.setBackgroundResource(this.mParam.m_iHeaderBGColorID);
    }

    /**
     * Sizes the overlay to the table's current width, which is 0 before the first layout pass;
     * getView replaces these params whenever it attaches the overlay. Id 100000 lets getView find
     * the overlay inside a row with findViewById.
     */
    private void setSelectedView() {
        this.selectedView.setLayoutParams(new RelativeLayout.LayoutParams(getWidth(), this.mParam.m_iRowHeight));

        this.selectedView.setId(100000);
        // Semi-transparent red: alpha 150 of 255.
        this.selectedView.setBackgroundColor(Color.argb(150, 255, 0, 0));
    }

    /**
     * Drops the adapter and data so that the next setTableData takes its first-load path and
     * rebuilds the adapters and list sizes. It also unchecks the header box, scrolls the header
     * back to x 0 and forgets the recorded row halves.
     */
    public void clearTable() {
        if (this.mListAdapter != null) {
            this.mListAdapter.clear();
            this.mListAdapter.notifyDataSetChanged();
            this.mListAdapter = null;
        }

        if (this.mTableData != null) {
            this.mTableData.clear();
            this.mTableData = null;
        }

        if (this.mHeaderCheckBox != null)
            this.mHeaderCheckBox.setCheck(false);

        if (this.mFixHeaderRow != null)
            this.mFixHeaderRow.scrollTo(0, 0);

        if (this.mListScroll != null)
            this.mListScroll.clear();
        this.mSelRow = -1;
    }

    /**
     * Returns null before any data is loaded; otherwise the adapter builds a fresh list of flags
     * from the check column.
     */
    public ArrayList<Boolean> getCheckArray() {
        if ((this.mListAdapter != null) && (this.mListAdapter.getCheckArray() != null)) {
            return this.mListAdapter.getCheckArray();
        }
        return null;
    }

    /**
     * Position within mList only, so pinned rows are not counted.
     */
    public int getFirstVisiblePos() {
        return this.mList.getFirstVisiblePosition();
    }

    public LinearLayout getSelectedView() {
        return this.selectedView;
    }

    public TableData getTableData() {
        return this.mTableData;
    }

    /**
     * Builds a row sized to the column count and copies the given values into it, so cols must not
     * be longer than m_iRowTypes, and shorter arrays leave the trailing cells null. When rownum
     * exceeds the adapter's count, nothing is copied and the inserted row is all null.
     */
    public void insertRow(int rownum, String[] cols) {
        String[] row_data = new String[this.mParam.m_iRowTypes.length];

        if (this.mListAdapter.getCount() >= rownum) {
            System.arraycopy(cols, 0, row_data, 0, cols.length);
        }
        this.mTableData.insertRow(rownum, row_data);

        this.mListAdapter.notifyDataSetChanged();
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    /**
     * Redraws the main list only; the pinned-row adapter is not notified here.
     */
    public void notifyDataSetChanged() {
        if (this.mListAdapter != null)
            this.mListAdapter.notifyDataSetChanged();
    }

    /**
     * Reports the event as handled after updating the arrow views.
     */
    public boolean onChangeArrow(int _type) {
        setArrow(_type);
        return true;
    }

    /**
     * Handles the header check box. Checking with no limit fills the whole check column with
     * CHECK. With a limit, it counts rows already checked, then marks unchecked rows from the top
     * until the count reaches mMaxCheckNumber. Example: limit 3 and rows CHECK, UNCHECK, UNCHECK,
     * UNCHECK give a count of 1, so rows 1 and 2 become CHECK and row 3 stays. Unchecking clears
     * the whole column.
     */
    public void onCheck(LLUICheckButton _checkButton, boolean _blCheck) {
        if (this.mListAdapter != null) {

            if (_blCheck == true) {
                if (this.mMaxCheckNumber == -1) {
                    this.mTableData.fillColumn(findCheckBtnIdx(), CHECK);
                } else {
                    int checknum = 0;

                    for (int i = 0; i < this.mTableData.size(); i++) {
                        if (this.mTableData.get(i)[findCheckBtnIdx()].equals(CHECK)) {
                            checknum++;
                        }
                    }

                    for (int i = 0; i < this.mTableData.size(); i++) {
                        if (checknum >= this.mMaxCheckNumber) {
                            break;
                        }

                        // Cells holding anything other than UNCHECK are neither counted nor
                        // changed here.
                        if (this.mTableData.get(i)[findCheckBtnIdx()].equals(UNCHECK)) {
                            this.mTableData.setCell(i, findCheckBtnIdx(), CHECK);
                            checknum++;
                        }
                    }
                }
            } else {
                this.mTableData.fillColumn(findCheckBtnIdx(), UNCHECK);
            }
        }

        // Row -1 tells the listener that the change came from the header box and not from a single
        // row.
        if (this.mOnLUITableListener != null)
            this.mOnLUITableListener.onHeaderCheckedChanged(_checkButton, _checkButton.isCheck(), -1);

        // notifyDataSetInvalidated makes the list rebind every visible row, so the check boxes
        // reread the cells just written.
        if (this.mListAdapter != null)
            this.mListAdapter.notifyDataSetInvalidated();
    }

    /**
     * Id 4 is the toggle header label: its state flips, its text switches between the type-4 and
     * type-5 column titles, and the list rebinds so the row binders show the other column. Id 6 is
     * a header button, reported with row -1 and the column taken from its tag.
     */
    public void onClick(View v) {
        if (v.getId() == 4) {
            // Needs an existing mToggleState entry for key 4, which only createToggleLabel puts
            // there for a type-4 header; unboxing a missing entry would throw.
            this.mToggleState.put(Integer.valueOf(4), Boolean.valueOf(!this.mToggleState.get(Integer.valueOf(4)).booleanValue()));

            boolean toggle = this.mToggleState.get(Integer.valueOf(4)).booleanValue();

            ((LLUILabel) v).setText((String) (toggle ? this.mParam.m_obHeaderTitle[findTypeIdx(4)] : this.mParam.m_obHeaderTitle[findTypeIdx(5)]));

            if (this.mListAdapter != null)
                this.mListAdapter.notifyDataSetInvalidated();
        } else if ((v.getId() == 6) && (this.mOnButtonListener != null)) {
            int row = ((Integer) v.getTag());

            this.mOnButtonListener.onButtonClick(v, -1, row);
        }
    }

    /**
     * With m_blSelectedView, tapping a row selects it and tapping the selected row again clears
     * the selection. Positions from mList are shifted by m_iFixRowCount before reaching the
     * listener, so listener positions index the full data set; with 2 pinned rows, position 2 in
     * mList is reported as 4.
     */
    public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
        if (this.mParam.m_blSelectedView) {
            if (this.selectedIndex == _position)
                this.selectedIndex = -1;
            else {
                this.selectedIndex = _position;
            }
            if (this.mListAdapter != null) {
                this.mListAdapter.notifyDataSetInvalidated();
            }
        }
        if ((this.mOnLUITableListener != null) && ((_parent.equals(this.mList)) || (_parent.equals(this.mListFix))))
            if (_parent.equals(this.mList))
                this.mOnLUITableListener.onItemClick(_parent, _view, _position + this.mParam.m_iFixRowCount, _id, this.mSelTableView);
            else if (_parent.equals(this.mListFix)) {
                this.mOnLUITableListener.onItemClick(_parent, _view, _position, _id, this.mSelTableView);
            }
    }

    /**
     * Only mList is checked. When first + visible == total (first 10, visible 5, total 15, for
     * example) the last row is showing, so onScrollEnd fires if data exists and the raw values go
     * to mOnScrollListener. These callbacks repeat on every onScroll call while the bottom stays
     * visible, and an empty list (0 + 0 == 0) counts as being at the end.
     */
    public void onScroll(AbsListView _view, int _firstVisibleItem, int _visibleItemCount, int _totalItemCount) {
        if ((_view.equals(this.mList)) && (_firstVisibleItem + _visibleItemCount == _totalItemCount)) {
            this.bIsEndScroll = true;

            if (this.bIsEndScroll == true) {
                if ((this.mOnLUITableListener != null) && (this.mTableData != null)) {
                    this.mOnLUITableListener.onScrollEnd();
                }
                if (this.mOnScrollListener != null)
                    this.mOnScrollListener.onScroll(_view, _firstVisibleItem, _visibleItemCount, _totalItemCount);
            }
        } else if ((_view.equals(this.mList)) && (_firstVisibleItem + _visibleItemCount < _totalItemCount))
            this.bIsEndScroll = false;
    }

    /**
     * Scroll state changes from either list are passed through unchanged.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.mOnScrollStateChangedListener != null)
            this.mOnScrollStateChangedListener.onScrollStateChanged(view, scrollState);
    }

    /**
     * Clears the highlighted row and rebinds the main list, doing nothing before data exists.
     */
    public void refresh() {
        if (this.mListAdapter != null) {
            this.mSelRow = -1;
            this.mListAdapter.notifyDataSetChanged();
        }
    }

    public void setFirstVisiblePos(int pos) {
        this.mList.setSelection(pos);
    }

    /**
     * 4 and 0 are View.INVISIBLE and View.VISIBLE, so a hidden table keeps its place in the
     * layout.
     */
    public void setHidden(boolean _blHidden) {
        this.isHidden = _blHidden;
        setVisibility(_blHidden ? 4 : 0);
    }

    /**
     * Must run before setTableData. It stores the param read by every sizing helper, applies its
     * style, then builds the header views, attaches them, sets the header backgrounds and prepares
     * the selection overlay, in that order, since each step uses the previous step's results.
     */
    public void setInitValue(LLUIScrollTableParam _luitbpParam) {
        this.mParam = _luitbpParam;
        _luitbpParam.setStyle(_luitbpParam.m_iStyle);

        makeHeaderView();

        addHeaderView();

        setHeaderView();

        setSelectedView();
    }

    /**
     * Takes effect on the next header check; -1 removes the limit.
     */
    public void setMaxCheckNumber(int _number)

    {
        this.mMaxCheckNumber = _number;
    }

    /**
     * Appends a further page of rows to the loaded data, so setTableData must have been called
     * first.
     */
    public void setNextRequestData(TableData _tableData)

    {
        addTable(_tableData);
    }

    public void setOnButtonListener(OnTableButtonListener OnButtonListener) {
        this.mOnButtonListener = OnButtonListener;
    }

    /**
     * The overload is chosen by listener type: this one receives check changes, row clicks and
     * end-of-list events.
     */
    public void setOnLUITableListener(OnScrollTableListener OnLUITableListener) {
        this.mOnLUITableListener = OnLUITableListener;
    }

    /**
     * This overload receives the raw onScroll values, and only while mList is at its last row.
     */
    public void setOnLUITableListener(OnTableScrollListener OnScrollListener) {
        this.mOnScrollListener = OnScrollListener;
    }

    public void setOnScrollStateChangedListene(OnScrollStateChangedListener OnScrollListener) {
        this.mOnScrollStateChangedListener = OnScrollListener;
    }

    public void setRealTimeType(int _type) {
        this.mRealtimeType = _type;
    }

    /**
     * A null argument clears the table. If rows are already shown, the new data replaces them:
     * with no pinned rows a new adapter wraps the new list, and with pinned rows the existing
     * lists are emptied and refilled. Otherwise (first load, or current data empty) the rows are
     * split the same way and both lists get new adapters, widths, margins and dividers. Every load
     * ends by resetting the check column.
     */
    public void setTableData(TableData tableData) {
        if (tableData == null) {
            clearTable();
            return;
        }

        if ((this.mTableData != null) && (this.mTableData.size() > 0))
            if (this.mParam.m_iFixRowCount == 0) {
                this.mTableData = tableData;
                this.mListAdapter = new ListAdapter(getContext(), R.layout.c_hluitablerow, this.mTableData, SCROLL);
                this.mList.setAdapter(this.mListAdapter);
            } else {
                // With pinned rows the existing TableData objects are refilled in place, so the
                // adapters built on first load keep showing them; the passed list itself is not
                // kept. Example: m_iFixRowCount 2 and five rows put rows 0-1 in the pinned list
                // and rows 2-4 in mTableData.
                this.mTableData.clear();
                this.mTableDataFix.clear();

                for (int i = 0; i < tableData.size(); i++)
                    if (this.mParam.m_iFixRowCount > i) {
                        this.mTableDataFix.add(tableData.get(i));
                    } else
                        this.mTableData.add(tableData.get(i));
            }
        else {
            // First-load path: without pinned rows the passed list becomes mTableData directly,
            // otherwise two new lists are filled by the same split.
            if (this.mParam.m_iFixRowCount == 0) {
                this.mTableData = tableData;
            } else {
                this.mTableData = new TableData();
                this.mTableDataFix = new TableData();

                for (int i = 0; i < tableData.size(); i++)
                    if (this.mParam.m_iFixRowCount > i) {
                        this.mTableDataFix.add(tableData.get(i));
                    } else {
                        this.mTableData.add(tableData.get(i));
                    }
            }

            // Pinned rows are configured, so both lists get adapters and mList is pushed below the
            // pinned rows.
            if (this.mParam.m_iFixRowCount > 0) {
                this.mListAdapterFix = new ListAdapter(getContext(), R.layout.c_hluitablerow, this.mTableDataFix, FIX);
                this.mListFix.setAdapter(this.mListAdapterFix);

                // Total unscaled width of all columns; m_iFixCount is added before scaling, one
                // extra unit per fixed column. Example: widths 80, 60, 70 with two fixed columns
                // give scale(212).
                int wsum = 0;

                for (int i = 0; i < this.mParam.m_iHeaderWidths.length; ++i) {
                    wsum += this.mParam.m_iHeaderWidths[i];
                }
                ViewGroup.LayoutParams lays = this.mListFix.getLayoutParams();

                // Only when there are no fixed columns does the pinned list get a top margin equal
                // to the scaled header height; otherwise its vertical position comes from the
                // layout file.
                if (this.mParam.m_iFixCount <= 0) {
                    lays.width = getChangeRateWidth(wsum + this.mParam.m_iFixCount);

                    ViewGroup.MarginLayoutParams mlays = (ViewGroup.MarginLayoutParams) lays;

                    mlays.topMargin = getChangeRateHeight(this.mParam.m_iHeaderHeight);
                    lays = mlays;
                } else {
                    lays.width = getChangeRateWidth(wsum + this.mParam.m_iFixCount);
                }
                this.mListFix.setLayoutParams(lays);
                this.mListFix.setDividerHeight(0);
                this.mListAdapterFix.notifyDataSetChanged();
                // The pinned list shows no row dividers and hides its separate line view; the
                // shadow view below takes that place when there are fixed columns.
                findViewById(R.id.luiTable_FixList_FixRowLine).setVisibility(View.GONE);

                View divFix = findViewById(R.id.luiTable_FixList_shadow);

                this.mListAdapter = new ListAdapter(getContext(), R.layout.c_hluitablerow, this.mTableData, SCROLL);
                this.mList.setAdapter(this.mListAdapter);

                wsum = 0;

                for (int i = 0; i < this.mParam.m_iHeaderWidths.length; ++i) {
                    wsum += this.mParam.m_iHeaderWidths[i];
                }

                lays = this.mList.getLayoutParams();
                ViewGroup.LayoutParams divlays = divFix.getLayoutParams();

                // Without fixed columns, mList sits below the header and all pinned rows: header
                // 40, row height 30 and two pinned rows give a margin of scale(40 + 60) =
                // scale(100).
                if (this.mParam.m_iFixCount <= 0) {
                    lays.width = getChangeRateWidth(wsum + this.mParam.m_iFixCount);

                    ViewGroup.MarginLayoutParams mlays = (ViewGroup.MarginLayoutParams) lays;

                    mlays.topMargin = getChangeRateHeight(this.mParam.m_iHeaderHeight + this.mParam.m_iRowHeight * this.mParam.m_iFixRowCount);
                    this.mList.setLayoutParams(mlays);
                } else {
                    // With fixed columns only the pinned rows' height is used as the top margin,
                    // and the shadow view is placed at that same margin with a scaled height of 10
                    // and made visible.
                    lays.width = getChangeRateWidth(wsum + this.mParam.m_iFixCount);

                    ViewGroup.MarginLayoutParams mlays = (ViewGroup.MarginLayoutParams) lays;

                    mlays.topMargin = getChangeRateHeight(this.mParam.m_iRowHeight * this.mParam.m_iFixRowCount);

                    ViewGroup.MarginLayoutParams divmlays = (ViewGroup.MarginLayoutParams) divlays;
                    divmlays.topMargin = mlays.topMargin;
                    divmlays.height = DisplayScale.scaleYPixel(10);
                    divFix.setVisibility(View.VISIBLE);
                    this.mList.setLayoutParams(lays);
                    divFix.setLayoutParams(divlays);
                }

                // The main list gets a 1-pixel divider in the param's divider color.
                ColorDrawable div = new ColorDrawable(getResources().getColor(this.mParam.m_iDividerColorID));

                this.mList.setDivider(div);
                this.mList.setDividerHeight(1);
            } else {
                // No pinned rows: only mList gets an adapter and a size, with the header-height
                // top margin used when there are no fixed columns.
                this.mListAdapter = new ListAdapter(getContext(), R.layout.c_hluitablerow, this.mTableData, SCROLL);
                this.mList.setAdapter(this.mListAdapter);

                int wsum = 0;

                for (int i = 0; i < this.mParam.m_iHeaderWidths.length; ++i) {
                    wsum += this.mParam.m_iHeaderWidths[i];
                }
                ViewGroup.LayoutParams lays = this.mList.getLayoutParams();

                if (this.mParam.m_iFixCount <= 0) {
                    lays.width = getChangeRateWidth(wsum + this.mParam.m_iFixCount);

                    ViewGroup.MarginLayoutParams mlays = (ViewGroup.MarginLayoutParams) lays;

                    mlays.topMargin = getChangeRateHeight(this.mParam.m_iHeaderHeight);
                    lays = mlays;
                } else {
                    lays.width = getChangeRateWidth(wsum + this.mParam.m_iFixCount);
                }
                this.mList.setLayoutParams(lays);

                ColorDrawable div = new ColorDrawable(getResources().getColor(this.mParam.m_iDividerColorID));

                this.mList.setDivider(div);
                this.mList.setDividerHeight(1);
            }
        }
        this.mListAdapter.notifyDataSetChanged();

        // Resets the check column of mTableData after every load, so no check state carries over
        // from earlier data; pinned rows keep their cell values.
        if (findCheckBtnIdx() != -1)
            this.mTableData.fillColumn(findCheckBtnIdx(), UNCHECK);
    }

    /**
     * Replaces the row's values and rebinds; rownum must be an existing index of mTableData.
     */
    public void updateRow(int rownum, String[] cols) {
        this.mTableData.setRow(rownum, cols);

        this.mListAdapter.notifyDataSetChanged();
    }

    /**
     * Header buttons report row -1 and the column index. Row buttons report the row position,
     * stored as the view id by the binders, and the column held in the view's tag.
     */
    public static abstract interface OnTableButtonListener {
        public abstract void onButtonClick(View view, int row, int col);
    }

    /**
     * onHeaderCheckedChanged gets row -1 from the header box and the row index from a row check
     * box; onItemClick positions count pinned rows.
     */
    public static abstract interface OnScrollTableListener {
        public abstract void onHeaderCheckedChanged(LLUICheckButton checkButton, boolean checked, int row);

        public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, View selectedView);

        public abstract void onScrollEnd();
    }

    public static abstract interface OnTableScrollListener {
        public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public static abstract interface OnScrollStateChangedListener {
        public abstract void onScrollStateChanged(AbsListView view, int scrollState);
    }

    /**
     * ArrayAdapter over String[] rows. Each row view is inflated once with a fixed part and a
     * scrolling part; the create methods build cell views from m_iRowTypes, and setFixRowView and
     * setScrollRowView write the current row's strings into them on every getView. iType TYPE_FIX
     * marks the pinned-row adapter, which the table creates by passing FIX (also 0).
     */
    public class ListAdapter extends ArrayAdapter<String[]> {
        public static final int TYPE_FIX = 0;
        public static final int TYPE_NORMAL = 1;
        public LayoutInflater vi;
        public int rowlayout;
        /**
         * One flag per row, kept sized to the count by the constructor and notifyDataSetChanged;
         * getCheckArray only tests it for null and reads the table instead.
         */
        public ArrayList<Boolean> arrayChecks;
        public int iType;
        /**
         * Left margin of the last arrow cell created; the arrow binder recenters every arrow from
         * this single value, shared across rows and columns.
         */
        public int ArrowLeftMargin = 0;

        /**
         * Starts with one false check flag per row and clears mSelRow, so every new adapter drops
         * the highlighted row.
         */
        public ListAdapter(Context context, int id, List<String[]> objects, int type) {
            super(context, id, objects);

            int rownum = objects.size();

            this.rowlayout = id;

            this.vi = LayoutInflater.from(context);
            this.arrayChecks = new ArrayList<Boolean>();

            // The post-decrement runs the body exactly rownum times: three rows add three false
            // flags, zero rows add none.
            while (rownum-- > 0) {
                this.arrayChecks.add(Boolean.valueOf(false));
            }
            this.iType = type;

            LLUIScrollTable.this.mSelRow = -1;
        }

        /**
         * Scans the columns left to right and checks every type-7 cell with String.matches, a full
         * regex match. The first cell matching either of the first two patterns returns
         * ScrollTableRowMaesu, and one matching any of the other three returns
         * ScrollTableRowMaedo. With no match the given color id comes back unchanged.
         */
        private int checkRowColor(int color, int pos) {
            int colindex = 0;

            for (int item : LLUIScrollTable.this.mParam.m_iRowTypes) {

                if (item == 7) {
                    String[] item_str = getItem(pos);

                    if ((item_str[colindex].matches(StringDecoder.decodeString(1252275127, new byte[]{}, 119677820))) || (item_str[colindex].matches(StringDecoder.decodeString(1550316318, -1508092697, 1136933490, new byte[]{}))))
                        return R.color.ScrollTableRowMaesu;

                    if ((item_str[colindex].matches(StringDecoder.decodeString(-2129342245, 776378453, 236544030, new byte[]{}))) || (item_str[colindex].matches(StringDecoder.decodeString(-1867106591, new byte[]{}, -1211439900))) || (item_str[colindex].matches(StringDecoder.decodeString(-994182333, 1938932223, 1951203200, 1216556769, new byte[]{})))) {
                        return R.color.ScrollTableRowMaedo;
                    }
                }
                colindex++;
            }

            return color;
        }

        /**
         * Shrinks the arrow cell to a scaled 12 by 10 box centered in its column. With a cell 60
         * wide and a scaled width of 12, leftMargin grows by 30 - 6 = 24 and rightMargin becomes
         * 24. The original left margin is saved in ArrowLeftMargin for the binder.
         */
        private LLUILabel createArrow(int col, int _area, int type) {
            LLUILabel label = new LLUILabel(getContext());

            RelativeLayout.LayoutParams lay = setLayoutParams(col, _area);
            this.ArrowLeftMargin = lay.leftMargin;
            int wdtTemp = lay.width;
            int hgtTemp = lay.height;

            lay.width = DisplayScale.scaleXPixelCapped(12);
            lay.height = DisplayScale.scaleXPixelCapped(10);
            lay.leftMargin += (wdtTemp / 2 - lay.width / 2);
            lay.rightMargin = (wdtTemp / 2 - lay.width / 2);
            // Vertical centering keeps the small arrow in the middle of the row whatever the row
            // height.
            lay.addRule(RelativeLayout.CENTER_VERTICAL);

            label.setLayoutParams(lay);
            label.setFocusable(false);

            label.setFID(LLUIScrollTable.this.mParam.m_iRowFIDs[col]);

            return label;
        }

        /**
         * Row button: the tag holds the column, and the binder overwrites the id with the row
         * position, so the click handler can report both.
         */
        private LLUIButton createButton(int col, int _area) {
            LLUIButton button = new LLUIButton(getContext());

            button.setLayoutParams(setLayoutParams(col, _area));

            button.setGravity(LLUIScrollTable.this.mParam.m_iRowGravity[col]);
            button.setTextColorID(LLUIScrollTable.this.mParam.m_iRowTextColor != null ? LLUIScrollTable.this.mParam.m_iRowTextColor[col] : LLUIScrollTable.this.mParam.m_iRowTextColorID);

            button.setBackgroundResource(R.color.TRANSPARENT);
            button.setFont(FontFactory.createFont(LLUIScrollTable.this.mParam.m_iRowFontSize[col]));
            button.setTypeface(LLUIScrollTable.this.mParam.m_uifRowFont.typeface);
            button.setTag(Integer.valueOf(col));
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (LLUIScrollTable.this.mOnButtonListener != null) {
                        int row_id = view.getId();
                        int pos = ((Integer) view.getTag());

                        LLUIScrollTable.this.mOnButtonListener.onButtonClick(view, row_id, pos);
                    }
                }
            });
            // An optional per-column row image replaces the transparent background.
            if (LLUIScrollTable.this.mParam.m_iRowImage != null)
                button.setBackgroundResource(LLUIScrollTable.this.mParam.m_iRowImage[col]);
            return button;
        }

        /**
         * Row check box. Its id is the column at creation, but the binder replaces it with the row
         * position, which the handler uses as the row to write. Unchecking any row also unchecks
         * mHeaderCheckBox, so a header column of type 3 must exist. The cell written is in the
         * check column of mTableData, and the listener gets the row index.
         */
        private LLUICheckButton createCheck(int _col, int _area) {
            LLUICheckButton button = new LLUICheckButton(getContext());
            button.setLayoutParams(setLayoutParams(_col, _area));
            button.setOnlyCheck(true);
            button.setListener(new LLUICheckButton.OnCheckButtonListener() {
                public void onCheck(LLUICheckButton _checkButton, boolean _blCheck) {
                    if (!_checkButton.isCheck())
                        LLUIScrollTable.this.mHeaderCheckBox.setCheck(false);
                    int pos = _checkButton.getId();

                    if (LLUIScrollTable.this.mTableData != null) {
                        if (_checkButton.isCheck()) {
                            // Writes a marker string into this row's check cell and reports the
                            // row as checked.
                            LLUIScrollTable.this.mTableData.setCell(pos, LLUIScrollTable.this.findCheckBtnIdx(), StringDecoder.decodeString(new byte[]{-68}, -1997150767, -1225599083, 1027600559, 1373645443));

                            if (LLUIScrollTable.this.mOnLUITableListener != null)
                                LLUIScrollTable.this.mOnLUITableListener.onHeaderCheckedChanged(_checkButton, true, pos);
                        } else {
                            // Writes the other marker string and reports the row as unchecked.
                            LLUIScrollTable.this.mTableData.setCell(pos, LLUIScrollTable.this.findCheckBtnIdx(), StringDecoder.decodeString(-1433004226, -2073628963, new byte[]{4}));

                            if (LLUIScrollTable.this.mOnLUITableListener != null)
                                LLUIScrollTable.this.mOnLUITableListener.onHeaderCheckedChanged(_checkButton, false, pos);
                        }
                    }
                }
            });
            button.setFocusable(false);
            button.setId(_col);
            return button;
        }

        /**
         * Sizes the fixed part to the row height and the fixed width plus one unit per fixed
         * column, then fills it with cells; fixed widths 80 and 60 with two fixed columns give
         * scale(142).
         */
        private void createFixRow(RelativeLayout rows) {

            ViewGroup.LayoutParams lays = rows.getLayoutParams();

            if (lays != null) {
                lays.height = LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight);
                lays.width = getChangeRateWidth(getFixHeaderWidth() + LLUIScrollTable.this.mParam.m_iFixCount);
                rows.setLayoutParams(lays);
            }

            setFixRow(rows);
        }

        /**
         * Starts with no image; the binder sets the picture from the row value.
         */
        private LLUIImage createImage(int col, int _area) {
            LLUIImage image = new LLUIImage(getContext());

            image.setLayoutParams(setLayoutParams(col, _area));
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(0);
            image.setFocusable(false);
            return image;
        }

        /**
         * The stock-code label types get their text from the binder and no background of their
         * own.
         */
        private LLUIJongmokLabel createJMLabel(int col, int _area) {
            LLUIJongmokLabel label = new LLUIJongmokLabel(getContext());

            label.setLayoutParams(setLayoutParams(col, _area));
            label.setBackgroundResource(0);
            return label;
        }

        private LLUIKDJongmokLabel createKDJMLabel(int col, int _area) {
            LLUIKDJongmokLabel label = new LLUIKDJongmokLabel(getContext());

            label.setLayoutParams(setLayoutParams(col, _area));
            label.setBackgroundResource(0);
            return label;
        }

        private LLUIKDJongmokLabel createKDLabel(int col, int _area) {
            LLUIKDJongmokLabel label = new LLUIKDJongmokLabel(getContext());
            label.setLayoutParams(setLayoutParams(col, _area));
            label.setBackgroundResource(0);
            return label;
        }

        /**
         * Row text label configured from the per-column row settings: gravity, font size, color
         * type, formatter and FID, with 5 scaled units of padding on each side. A per-column
         * background color applies only in the normal adapter, never to pinned rows.
         */
        private LLUILabel createLabel(int col, int _area) {
            LLUILabel label = new LLUILabel(getContext());

            label.setLayoutParams(setLayoutParams(col, _area));
            label.setGravity(LLUIScrollTable.this.mParam.m_iRowGravity[col]);
            label.setTextColorID(LLUIScrollTable.this.mParam.m_iRowTextColorID);
            label.setBackgroundResource(R.color.TRANSPARENT);
            label.setFont(FontFactory.createFont(LLUIScrollTable.this.mParam.m_iRowFontSize[col]));
            label.setColorType(LLUIScrollTable.this.mParam.m_iRowLabelType[col]);
            label.setTypeface(LLUIScrollTable.this.mParam.m_uifRowFont.typeface);
            label.setFormatter(LLUIScrollTable.this.mParam.m_iRowFormats[col]);
            label.setFID(LLUIScrollTable.this.mParam.m_iRowFIDs[col]);

            int margin = DisplayScale.scaleXPixelCapped(5);
            label.setPadding(margin, 0, margin, 0);
            label.setExpandRect(true);

            if ((LLUIScrollTable.this.mParam.m_iColColorID != null) && (this.iType == TYPE_NORMAL))
                label.setBackgroundColor(LLUIScrollTable.this.mParam.m_iColColorID[col]);
            // Auto-fit and the line count apply only when the auto-fit array exists; a per-column
            // line count wins over the shared one.
            if (LLUIScrollTable.this.mParam.m_bLabelAutoFit != null) {
                label.setTextAutoFit(LLUIScrollTable.this.mParam.m_bLabelAutoFit[col]);
                label.setLines(LLUIScrollTable.this.mParam.m_iEachLabelLine != null ? LLUIScrollTable.this.mParam.m_iEachLabelLine[col] : LLUIScrollTable.this.mParam.m_iLabelLine);
            }
            // When popup use is on, the tag carries the column and the total fixed width, for
            // example {col, 140} for fixed widths 80 and 60. A touch records the label in
            // mSelTableView before the list handles the click, and returning false lets the touch
            // carry on to the list.
            if (LLUIScrollTable.this.mParam.m_bUseHSangsePopup) {
                int[] tag = {col, 0};

                for (int i = 0; i < LLUIScrollTable.this.mParam.m_iFixCount; i++) {
                    tag[1] += LLUIScrollTable.this.mParam.m_iHeaderWidths[i];
                }
                label.setTag(tag);
                label.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        LLUIScrollTable.this.mSelTableView = v;
                        return false;
                    }
                });
            }
            return label;
        }

        /**
         * Row cell divider, 1 unit wide and as tall as the cell. SCROLL and default positions add
         * one unit, after subtracting the fixed width for SCROLL. A column with a nonzero
         * m_iRowLine entry gets a transparent line. Rect mode is chosen by m_rtHeaderCell but
         * reads m_rtRowCell, so both arrays must be set together.
         */
        private ImageView createLine(int col, int _area) {
            ImageView image = new ImageView(getContext());
            RelativeLayout.LayoutParams rlp;

            if (LLUIScrollTable.this.mParam.m_rtHeaderCell != null)
                switch (_area) {
                    case FIX:
                        rlp = new RelativeLayout.LayoutParams(1, LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_rtRowCell[col].height()));
                        rlp.leftMargin = getChangeRateWidth(LLUIScrollTable.this.mParam.m_rtRowCell[col].left + LLUIScrollTable.this.mParam.m_rtRowCell[col].width());

                        if ((LLUIScrollTable.this.mParam.m_iRowLine == null) || (LLUIScrollTable.this.mParam.m_iRowLine[col] == 0)) {
                            image.setBackgroundResource(LLUIScrollTable.this.mParam.m_iLineDividerFixColorID);
                        } else
                            image.setBackgroundResource(R.color.TRANSPARENT);
                        rlp.topMargin = LLUIScrollTable.this.mParam.m_rtRowCell[col].top;
                        break;
                    case SCROLL:
                        rlp = new RelativeLayout.LayoutParams(1, LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_rtRowCell[col].height()));
                        // Example: a row cell at left 140, width 70, with a fixed width of 140
                        // puts the line at 140 + 70 - 140 + 1 = 71 before scaling.
                        rlp.leftMargin = getChangeRateWidth(LLUIScrollTable.this.mParam.m_rtRowCell[col].left + LLUIScrollTable.this.mParam.m_rtRowCell[col].width() - getFixHeaderWidth() + 1);

                        if ((LLUIScrollTable.this.mParam.m_iRowLine == null) || (LLUIScrollTable.this.mParam.m_iRowLine[col] == 0)) {
                            image.setBackgroundResource(LLUIScrollTable.this.mParam.m_iLineDividerSclColorID);
                        } else
                            image.setBackgroundResource(R.color.TRANSPARENT);
                        rlp.topMargin = LLUIScrollTable.this.mParam.m_rtRowCell[col].top;
                        break;
                    default:
                        rlp = new RelativeLayout.LayoutParams(1, LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_rtRowCell[col].height()));

                        rlp.leftMargin = getChangeRateWidth(LLUIScrollTable.this.mParam.m_rtRowCell[col].left + LLUIScrollTable.this.mParam.m_rtRowCell[col].width() + 1);

                        if ((LLUIScrollTable.this.mParam.m_iRowLine == null) || (LLUIScrollTable.this.mParam.m_iRowLine[col] == 0)) {
                            image.setBackgroundResource(LLUIScrollTable.this.mParam.m_iLineDividerSclColorID);
                        } else
                            image.setBackgroundResource(R.color.TRANSPARENT);
                        rlp.topMargin = LLUIScrollTable.this.mParam.m_rtRowCell[col].top;
                }
            else
                switch (_area) {
                    case FIX:
                        rlp = new RelativeLayout.LayoutParams(1, LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight));
                        rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) + LLUIScrollTable.this.mParam.m_iRowWidths[col]);

                        if ((LLUIScrollTable.this.mParam.m_iRowLine == null) || (LLUIScrollTable.this.mParam.m_iRowLine[col] == 0)) {
                            image.setBackgroundResource(LLUIScrollTable.this.mParam.m_iLineDividerFixColorID);
                        } else
                            image.setBackgroundResource(R.color.TRANSPARENT);
                        break;
                    case SCROLL:
                        rlp = new RelativeLayout.LayoutParams(1, LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight));

                        rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) + LLUIScrollTable.this.mParam.m_iRowWidths[col] - getFixHeaderWidth() + 1);

                        if ((LLUIScrollTable.this.mParam.m_iRowLine == null) || (LLUIScrollTable.this.mParam.m_iRowLine[col] == 0)) {
                            image.setBackgroundResource(LLUIScrollTable.this.mParam.m_iLineDividerSclColorID);
                        } else
                            image.setBackgroundResource(R.color.TRANSPARENT);
                        break;
                    default:
                        rlp = new RelativeLayout.LayoutParams(1, LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight));

                        rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) + LLUIScrollTable.this.mParam.m_iRowWidths[col] + 1);

                        if ((LLUIScrollTable.this.mParam.m_iRowLine == null) || (LLUIScrollTable.this.mParam.m_iRowLine[col] == 0)) {
                            image.setBackgroundResource(LLUIScrollTable.this.mParam.m_iLineDividerSclColorID);
                        } else
                            image.setBackgroundResource(R.color.TRANSPARENT);
                }
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            image.setLayoutParams(rlp);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            return image;
        }

        /**
         * Sizes the scrolling part to the row height and the total width of the scrolling columns,
         * then fills it with cells.
         */
        private void createScrollRow(RelativeLayout rows) {

            ViewGroup.LayoutParams lays = rows.getLayoutParams();

            if (lays != null) {
                lays.height = LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight);
                lays.width = getChangeRateWidth(getScrollHeaderWidth());
                rows.setLayoutParams(lays);
            }

            setScrollRow(rows);
        }

        private int getChangeRateWidth(int _width) {
            return DisplayScale.scaleXPixelCapped(_width);
        }

        /**
         * Unlike the table's own version, this sums row cell rects or m_iRowWidths, so row
         * positions follow the row widths and not the header widths.
         */
        private int getFixHeaderWidth() {
            int fixwidth = 0;
            int i;

            if (LLUIScrollTable.this.mParam.m_rtHeaderCell != null) {
                for (i = 0; i < LLUIScrollTable.this.mParam.m_iFixCount; i++)
                    fixwidth += LLUIScrollTable.this.mParam.m_rtRowCell[i].width();
            } else {
                for (i = 0; i < LLUIScrollTable.this.mParam.m_iFixCount; i++)
                    fixwidth += LLUIScrollTable.this.mParam.m_iRowWidths[i];
            }
            return fixwidth;
        }

        /**
         * Running x of a row column from m_iRowWidths; widths 80, 60, 70 give 0, 80 and 140.
         */
        private int getLeftMargin(int _col) {
            int width = 0;
            for (int i = 0; i < _col; i++) {
                width += LLUIScrollTable.this.mParam.m_iRowWidths[i];
            }
            return width;
        }

        /**
         * Sums the row widths after the fixed columns: widths 80, 60, 70, 50 with two fixed
         * columns give 120.
         */
        private int getScrollHeaderWidth() {
            int scrollwidth = 0;
            int i;
            for (i = LLUIScrollTable.this.mParam.m_iFixCount; i < LLUIScrollTable.this.mParam.m_iRowWidths.length; i++) {
                scrollwidth += LLUIScrollTable.this.mParam.m_iRowWidths[i];
            }
            return scrollwidth;
        }

        /**
         * Adds one view per fixed column in column order and then all fixed dividers after them.
         * The binders fetch child c for column c, so this only lines up when every fixed column
         * has a type handled here.
         */
        private void setFixRow(RelativeLayout rows) {
            for (int col = 0; col < LLUIScrollTable.this.mParam.m_iFixCount; col++) {
                View view;

                switch (LLUIScrollTable.this.mParam.m_iRowTypes[col]) {
                    case 0:
                    case 4:
                    case 7:
                        view = createLabel(col, FIX);
                        break;
                    // A plain View keeps a slot for the partner column of a toggle, so child
                    // indices still match column indices.
                    case 5:
                        view = new View(getContext());
                        break;
                    case 6:
                        view = createButton(col, FIX);
                        break;
                    case 2:
                        view = createArrow(col, FIX, 1);
                        break;
                    case 1:
                        view = createImage(col, FIX);
                        break;
                    case 3:
                        view = createCheck(col, FIX);
                        break;
                    case 8:
                        view = createJMLabel(col, FIX);
                        break;
                    case 9:
                        view = createKDJMLabel(col, FIX);
                        break;
                    default:
                        continue;
                }

                rows.addView(view);
            }

            for (int col = 0; col < LLUIScrollTable.this.mParam.m_iFixCount; col++) {
                rows.addView(createLine(col, FIX));
            }
        }

        /**
         * Binds row pos to the fixed part by fetching child c for column c; each branch casts to
         * the view class that setFixRow built for that column type.
         */
        private void setFixRowView(final RelativeLayout rows, final int pos) {
            String[] row = getItem(pos);

            for (int c = 0; c < LLUIScrollTable.this.mParam.m_iFixCount; c++) {
                if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 6) {
                    LLUIButton label = (LLUIButton) rows.getChildAt(c);

                    if (label != null) {
                        label.setText(row[c]);
                    }
                    // The button id becomes the row position, which the button's click handler
                    // reports as the row.
                    label.setId(pos);
                } else if ((LLUIScrollTable.this.mParam.m_iRowTypes[c] == 0) || (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 7)) {
                    LLUILabel label = (LLUILabel) rows.getChildAt(c);

                    if (label != null) {
                        label.setText(row[c]);
                    }
                    // Type-7 text turns red or blue by pattern; a value matching neither keeps
                    // whatever color the recycled label had before.
                    if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 7) {
                        if ((row[c].matches(StringDecoder.decodeString(1252275127, new byte[]{}, 119677820))) || (row[c].matches(StringDecoder.decodeString(1550316318, -1508092697, 1136933490, new byte[]{})))) {
                            label.setTextColor(LLUIScrollTable.this.getResources().getColor(R.color.RED));
                        } else if ((row[c].matches(StringDecoder.decodeString(-2129342245, 776378453, 236544030, new byte[]{}))) || (row[c].matches(StringDecoder.decodeString(-1867106591, new byte[]{}, -1211439900))) || (row[c].matches(StringDecoder.decodeString(-994182333, 1938932223, 1951203200, 1216556769, new byte[]{})))) {
                            label.setTextColor(LLUIScrollTable.this.getResources().getColor(R.color.BLUE));
                        }
                    }
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 4) {
                    // toggle column: shows this column or the next one depending on the header state
                    LLUILabel label = (LLUILabel) rows.getChildAt(c);

                    if (label != null) {
                        // The text index comes from findTypeIdx, meaning the first type-4 or
                        // type-5 column in the header, while the formatter is this column's or the
                        // next one's.
                        int fidx;

                        if (LLUIScrollTable.this.mToggleState.get(Integer.valueOf(4)).booleanValue()) {
                            label.setFormatter(LLUIScrollTable.this.mParam.m_iRowFormats[c]);
                            fidx = LLUIScrollTable.this.findTypeIdx(4);
                        } else {
                            label.setFormatter(LLUIScrollTable.this.mParam.m_iRowFormats[(c + 1)]);
                            fidx = LLUIScrollTable.this.findTypeIdx(5);
                        }
                        label.setText(row[fidx]);
                    }
                    // Skips the partner column, whose placeholder child holds nothing to bind.
                    c++;
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 2) {
                    LLUILabel label = (LLUILabel) rows.getChildAt(c);
                    // The arrow's background drawable is chosen by JongmokUtil from the cell
                    // value.
                    label.setBackgroundResource(JongmokUtil.getBackgroundResId(row[c]));
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 1) {
                    LLUIImage view = (LLUIImage) rows.getChildAt(c);
                    // One marker value clears the image; any other value is looked up through
                    // JongmokUtil, and a result of 0 leaves the previous image in place.
                    if (row[c].equals(StringDecoder.decodeString(new byte[]{90}, 359654958, -731490592, -1863028458, 1235105044))) {
                        view.setImageResource(0);
                    } else {
                        int imgId = JongmokUtil.getImageResId(row[c]);

                        if (imgId != 0) {
                            view.setImageResource(imgId);
                        }
                    }
                } else {
                    // One marker value checks the box and another unchecks it, while other values
                    // leave it as it was; the id becomes the row position, which the check handler
                    // writes to.
                    if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 3) {
                        LLUICheckButton label = (LLUICheckButton) rows.getChildAt(c);
                        if (row[c].equals(StringDecoder.decodeString(new byte[]{90}, 359654958, -731490592, -1863028458, 1235105044))) {
                            label.setCheck(true);
                        } else if (row[c].equals(StringDecoder.decodeString(1491956805, 1448587457, new byte[]{-21}))) {
                            label.setCheck(false);
                        }
                        label.setId(pos);
                    } else if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 8) {
                        LLUIJongmokLabel view = (LLUIJongmokLabel) rows.getChildAt(c);
                        view.setJongmokCode(row[c]);
                        view.setJongmokNameStyle(LLUIScrollTable.this.mParam.m_bSetJongmokLabel);
                    } else if (LLUIScrollTable.this.mParam.m_iRowTypes[c] == 9) {
                        LLUIKDJongmokLabel view = (LLUIKDJongmokLabel) rows.getChildAt(c);
                        view.setKDJongmokLable(row[c]);
                        view.setJongmokNameStyle();
                    }
                }
            }
        }

        /**
         * Row cell params. In rect mode size and offsets come from m_rtRowCell. Otherwise width
         * comes from m_iHeaderWidths and height from m_iHeaderHeight, while x comes from the
         * running m_iRowWidths. Button columns (type 6) get 4 scaled units added to each margin,
         * so the button sits inside its cell.
         */
        private RelativeLayout.LayoutParams setLayoutParams(int col, int _area) {
            RelativeLayout.LayoutParams rlp;

            if (LLUIScrollTable.this.mParam.m_rtHeaderCell != null) {
                rlp = new RelativeLayout.LayoutParams(getChangeRateWidth(LLUIScrollTable.this.mParam.m_rtRowCell[col].width()), LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_rtRowCell[col].height()));

                switch (_area) {
                    case FIX:
                    default:
                        rlp.leftMargin = getChangeRateWidth(LLUIScrollTable.this.mParam.m_rtRowCell[col].left);
                        break;
                    case SCROLL:
                        rlp.leftMargin = getChangeRateWidth(LLUIScrollTable.this.mParam.m_rtRowCell[col].left - getFixHeaderWidth());
                }

                rlp.topMargin = LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_rtRowCell[col].top);

                if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 6) {
                    rlp.topMargin += DisplayScale.scaleYPixel(4);
                    rlp.bottomMargin += DisplayScale.scaleYPixel(4);
                    rlp.leftMargin += DisplayScale.scaleXPixelCapped(4);
                    rlp.rightMargin += DisplayScale.scaleXPixelCapped(4);
                }

            } else {
                rlp = new RelativeLayout.LayoutParams(getChangeRateWidth(LLUIScrollTable.this.mParam.m_iHeaderWidths[col]), LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iHeaderHeight));

                switch (_area) {
                    case FIX:
                    default:
                        rlp.leftMargin = getChangeRateWidth(getLeftMargin(col));
                        break;
                    case SCROLL:
                        rlp.leftMargin = getChangeRateWidth(getLeftMargin(col) - getFixHeaderWidth());
                }

                if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 6) {
                    rlp.topMargin += DisplayScale.scaleYPixel(4);
                    rlp.bottomMargin += DisplayScale.scaleYPixel(4);
                    rlp.leftMargin += DisplayScale.scaleXPixelCapped(4);
                    rlp.rightMargin += DisplayScale.scaleXPixelCapped(4);
                }
            }
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            return rlp;
        }

        /**
         * Builds the scrolling cells and then their dividers. Check columns (type 3) and unknown
         * types add no view here, so the binder's index col - m_iFixCount only lines up when no
         * scrolling column has such a type.
         */
        private void setScrollRow(RelativeLayout rows) {
            for (int col = LLUIScrollTable.this.mParam.m_iFixCount; col < LLUIScrollTable.this.mParam.m_iRowTypes.length; col++) {
                View view;

                switch (LLUIScrollTable.this.mParam.m_iRowTypes[col]) {
                    case 0:
                    case 4:
                    case 7:
                        view = createLabel(col, SCROLL);
                        break;
                    case 5:
                        view = new View(getContext());
                        break;
                    case 6:
                        view = createButton(col, SCROLL);
                        break;
                    case 2:
                        view = createArrow(col, SCROLL, 1);
                        break;
                    case 1:
                        view = createImage(col, SCROLL);
                        break;
                    case 8:
                        view = createJMLabel(col, SCROLL);
                        break;
                    case 9:
                        view = createKDJMLabel(col, SCROLL);
                        break;
                    case 3:
                    default:
                        continue;
                }

                rows.addView(view);
            }

            for (int col = LLUIScrollTable.this.mParam.m_iFixCount; col < LLUIScrollTable.this.mParam.m_iRowTypes.length; col++) {
                rows.addView(createLine(col, SCROLL));
            }
        }

        /**
         * Binds row pos to the scrolling part; column col lives at child col - m_iFixCount, since
         * this part holds only the scrolling columns.
         */
        private void setScrollRowView(RelativeLayout rows, int pos) {
            int col = 0;
            String[] row = getItem(pos);

            for (col = LLUIScrollTable.this.mParam.m_iFixCount; col < LLUIScrollTable.this.mParam.m_iRowTypes.length; col++) {
                if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 6) {
                    LLUIButton label = (LLUIButton) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);

                    if (label != null) {
                        label.setText(row[col]);
                    }
                    label.setId(pos);
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 0) {
                    LLUILabel label = (LLUILabel) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);

                    // Plain labels are only written when the row has a value at this index;
                    // shorter rows keep the label's previous text.
                    if ((label != null) && (row.length > col)) {
                        label.setText(row[col]);
                    }
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 7) {
                    LLUILabel label = (LLUILabel) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);

                    if (label != null) {
                        label.setText(row[col]);
                    }
                    if ((row[col].matches(StringDecoder.decodeString(1252275127, new byte[]{}, 119677820))) || (row[col].matches(StringDecoder.decodeString(1550316318, -1508092697, 1136933490, new byte[]{})))) {
                        label.setTextColor(LLUIScrollTable.this.getResources().getColor(R.color.RED));
                    } else if ((row[col].matches(StringDecoder.decodeString(-2129342245, 776378453, 236544030, new byte[]{}))) || (row[col].matches(StringDecoder.decodeString(-1867106591, new byte[]{}, -1211439900))) || (row[col].matches(StringDecoder.decodeString(-994182333, 1938932223, 1951203200, 1216556769, new byte[]{})))) {
                        label.setTextColor(LLUIScrollTable.this.getResources().getColor(R.color.BLUE));
                    }
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 4) {
                    LLUILabel label = (LLUILabel) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);

                    if (label != null) {
                        int fidx;

                        if (LLUIScrollTable.this.mToggleState.get(Integer.valueOf(4)).booleanValue()) {
                            label.setFormatter(LLUIScrollTable.this.mParam.m_iRowFormats[col]);
                            fidx = LLUIScrollTable.this.findTypeIdx(4);
                        } else {
                            label.setFormatter(LLUIScrollTable.this.mParam.m_iRowFormats[(col + 1)]);
                            fidx = LLUIScrollTable.this.findTypeIdx(5);
                        }
                        label.setText(row[fidx]);
                    }
                    col++;
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 2) {
                    LLUILabel label = (LLUILabel) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);
                    // Resizes and recenters the arrow by drawable: the first pair gets 12 by 10,
                    // the second pair 15 by 15, and any other drawable keeps the previous params.
                    // Example: ArrowLeftMargin 100, column width 60 and width 12 give leftMargin
                    // 100 + 30 - 6 = 124 and rightMargin 24.
                    int resid = JongmokUtil.getBackgroundResId(row[col]);
                    label.setBackgroundResource(JongmokUtil.getBackgroundResId(row[col]));

                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) label.getLayoutParams();

                    switch (resid) {
                        case R.drawable.c_upper_arrow:
                        case R.drawable.c_lower_arrow:
                            llp.width = DisplayScale.scaleXPixelCapped(12);
                            llp.height = DisplayScale.scaleXPixelCapped(10);
                            llp.leftMargin = (ArrowLeftMargin + LLUIScrollTable.this.mParam.m_iRowWidths[col] / 2 - llp.width / 2);
                            llp.rightMargin = (LLUIScrollTable.this.mParam.m_iRowWidths[col] / 2 - llp.width / 2);
                            break;
                        case R.drawable.c_arrow_top:
                        case R.drawable.c_arrow_bottom:
                            llp.width = DisplayScale.scaleXPixelCapped(15);
                            llp.height = DisplayScale.scaleXPixelCapped(15);
                            llp.leftMargin = (ArrowLeftMargin + LLUIScrollTable.this.mParam.m_iRowWidths[col] / 2 - llp.width / 2);
                            llp.rightMargin = (LLUIScrollTable.this.mParam.m_iRowWidths[col] / 2 - llp.width / 2);
                    }

                    label.setLayoutParams(llp);
                } else if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 1) {
                    LLUIImage view = (LLUIImage) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);
                    if (row[col].equals(StringDecoder.decodeString(new byte[]{90}, 359654958, -731490592, -1863028458, 1235105044))) {
                        view.setImageResource(0);
                    } else {
                        int imgId = JongmokUtil.getImageResId(row[col]);

                        if (imgId != 0) {
                            view.setImageResource(imgId);
                        }
                    }
                } else {
                    if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 8) {
                        LLUIJongmokLabel view = (LLUIJongmokLabel) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);

                        view.setJongmokCode(row[col]);
                        view.setJongmokNameStyle(LLUIScrollTable.this.mParam.m_bSetJongmokLabel);
                    } else if (LLUIScrollTable.this.mParam.m_iRowTypes[col] == 9) {
                        LLUIKDJongmokLabel view = (LLUIKDJongmokLabel) rows.getChildAt(col - LLUIScrollTable.this.mParam.m_iFixCount);

                        view.setKDJongmokLable(row[col]);
                        view.setJongmokNameStyle();
                    }
                }
            }
        }

        /**
         * Resets the check flags before ArrayAdapter empties its list, so both stay at zero rows.
         */
        public void clear() {
            this.arrayChecks = new ArrayList<Boolean>();
            super.clear();
        }

        /**
         * Builds one flag per mTableData row, true when the check cell equals a marker string. It
         * reads mTableData rather than this adapter's own list, so the pinned-row adapter also
         * reports the main rows.
         */
        public ArrayList<Boolean> getCheckArray() {
            if (this.arrayChecks == null) {
                return null;
            }
            ArrayList<Boolean> ret = new ArrayList<Boolean>();

            for (int i = 0; i < LLUIScrollTable.this.mTableData.size(); i++) {
                int idx = LLUIScrollTable.this.findCheckBtnIdx();

                ret.add(StringDecoder.decodeString(new byte[]{90}, 359654958, -731490592, -1863028458, 1235105044).equals(LLUIScrollTable.this.mTableData.get(i)[idx]) ? Boolean.valueOf(true) : Boolean.valueOf(false));
            }

            return ret;
        }

        /**
         * Reuses convertView when it is given. A new row is inflated, its scrolling part is
         * registered in mListScroll and scrolled to m_CurX, the row is sized to the full column
         * width, and its cell views are created once. Every call then sets the background and
         * binds the row's strings.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            RelativeLayout rowsFix = null;
            RelativeLayout rowsScroll = null;
            RelativeLayout rows = (RelativeLayout) convertView;
            if (rows == null) {
                rows = (RelativeLayout) this.vi.inflate(this.rowlayout, parent, false);

                rowsFix = (RelativeLayout) rows.findViewById(R.id.luiTableRowFix);
                rowsScroll = (RelativeLayout) rows.findViewById(R.id.luiTableRow);
                rows.setFocusable(false);
                rowsFix.setFocusable(false);
                rowsScroll.setFocusable(false);

                // With cell click enabled both parts get a selector drawable, so a pressed row
                // shows feedback.
                if (LLUIScrollTable.this.mParam.m_blCellClick) {
                    rowsFix.setBackgroundResource(R.drawable.v_selector_cellclick_focus);
                    rowsScroll.setBackgroundResource(R.drawable.v_selector_cellclick_focus);
                }
                LLUIScrollTable.this.mListScroll.add(rowsScroll);
                LLUIScrollTable.this.moveScroll(LLUIScrollTable.this.m_CurX);

                ViewGroup.LayoutParams lays = rows.getLayoutParams();

                if (lays != null) {
                    lays.height = LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight);
                    lays.width = getChangeRateWidth(getFixHeaderWidth() + getScrollHeaderWidth());
                    rows.setLayoutParams(lays);
                }

                createFixRow(rowsFix);
                createScrollRow(rowsScroll);
            } else {
                rowsFix = (RelativeLayout) rows.findViewById(R.id.luiTableRowFix);
                rowsScroll = (RelativeLayout) rows.findViewById(R.id.luiTableRow);
            }
            // Row ids are offset by 1000, so they never equal the overlay's id of 100000 for the
            // first 99000 positions.
            rows.setId(position + 1000);

            // Pinned rows use the fixed color run through checkRowColor. In highlight mode mSelRow
            // gets the highlight and other rows alternate two colors. Otherwise even positions (0,
            // 2, …) use m_iRowColorOddID and odd ones m_iRowColorEvenID, each also run through
            // checkRowColor, which replaces the first background set.
            if (this.iType == TYPE_FIX) {
                rows.setBackgroundResource(LLUIScrollTable.this.mParam.m_iFixRowBackColorID);
                rows.setBackgroundResource(checkRowColor(LLUIScrollTable.this.mParam.m_iFixRowBackColorID, position));
            } else if (LLUIScrollTable.this.mParam.m_bSelRowColor) {
                rows.setBackgroundColor(position == LLUIScrollTable.this.mSelRow ? ColorPalette.periwinkleMist : position % 2 == 0 ? ColorPalette.whiteEight : ColorPalette.frostGrayAlt);
            } else if ((position % 2) == 0) {
                rows.setBackgroundResource(LLUIScrollTable.this.mParam.m_iRowColorOddID);
                rows.setBackgroundResource(checkRowColor(LLUIScrollTable.this.mParam.m_iRowColorOddID, position));
            } else {
                rows.setBackgroundResource(LLUIScrollTable.this.mParam.m_iRowColorEvenID);
                rows.setBackgroundResource(checkRowColor(LLUIScrollTable.this.mParam.m_iRowColorEvenID, position));
            }

            String[] rowData = null;

            // Binding is skipped when the position is past the adapter's count or the row array is
            // empty.
            if (getCount() > position) {
                rowData = getItem(position);
            }

            if ((rowData != null) && (rowData.length > 0)) {
                setFixRowView(rowsFix, position);
                setScrollRowView(rowsScroll, position);

                // The selected row doubles its height and hosts selectedView in its lower half,
                // one row height from the top; the overlay is first detached from its previous row
                // because a view can have only one parent. Any other row returns to normal height
                // and drops the overlay if a recycled view still holds it.
                if (LLUIScrollTable.this.mParam.m_blSelectedView) {
                    if (position == LLUIScrollTable.this.selectedIndex) {
                        ViewGroup.LayoutParams lays = rows.getLayoutParams();
                        lays.height = LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight * 2);

                        rows.setLayoutParams(lays);

                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LLUIScrollTable.this.getWidth(), LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight));
                        rlp.topMargin = LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight);
                        LLUIScrollTable.this.selectedView.setLayoutParams(rlp);

                        if (LLUIScrollTable.this.selectedView.getParent() != null) {
                            ((ViewGroup) LLUIScrollTable.this.selectedView.getParent()).removeView(LLUIScrollTable.this.selectedView);
                        }
                        if (rows.findViewById(LLUIScrollTable.this.selectedView.getId()) == null)
                            rows.addView(LLUIScrollTable.this.selectedView);
                    } else {
                        ViewGroup.LayoutParams lays = rows.getLayoutParams();
                        lays.height = LLUIScrollTable.this.getChangeRateHeight(LLUIScrollTable.this.mParam.m_iRowHeight);

                        rows.setLayoutParams(lays);

                        if (rows.findViewById(LLUIScrollTable.this.selectedView.getId()) != null)
                            rows.removeView(LLUIScrollTable.this.selectedView);
                    }
                }
            }
            return rows;
        }

        /**
         * Resizes arrayChecks to the current count, keeping existing flags by index and adding
         * false for new rows. For example, old flags true, false, true become true, false, true,
         * false, false for five rows, or true, false for two.
         */
        public void notifyDataSetChanged() {
            int rownum = getCount();
            ArrayList<Boolean> orgChecks = this.arrayChecks;

            this.arrayChecks = new ArrayList<Boolean>();

            for (int i = 0; i < rownum; i++) {
                if (i < orgChecks.size())
                    this.arrayChecks.add(orgChecks.get(i));
                else {
                    this.arrayChecks.add(Boolean.valueOf(false));
                }
            }

            super.notifyDataSetChanged();
        }

        /**
         * Only stores the row to highlight; it shows on the next getView when m_bSelRowColor is
         * on, since nothing is redrawn here.
         */
        public void setRowColorChangeIndes(int _index) {
            LLUIScrollTable.this.mSelRow = _index;
        }
    }
}
