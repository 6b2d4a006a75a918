/*
 * Holds the layout and styling settings for a scrolling table. These cover per-column header and
 * row arrays (types, widths, font sizes, gravity, colours, cell rectangles) plus table-wide
 * heights, colour resource IDs, fixed counts and flags. initDefault leaves every per-column array
 * null, so callers fill them through setHeader and setRow or by assigning fields directly.
 * getCellRect turns a width array into matching cell rectangles for those setters. setStyle
 * overwrites the header, row and divider colour IDs, so it must run before setEtc, setHeader or
 * setRow if their colours are to survive.
 */
package privovik.lui;

import android.graphics.Rect;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.FontFactory;

public class LLUIScrollTableParam {
    public final static int LINE_DRAW = 0;
    public final static int LINE_UNDRAW = 1;

    /**
     * HADER_ and ROW_ codes share values 0 to 6 with matching names. At 7 they diverge
     * (HADER_ORDER versus ROW_LABEL_ROW_COLOR), and only ROW_ goes on to 8 and 9.
     */
    public final static int HADER_LABEL = 0;
    public final static int HADER_IMAGE = 1;
    public final static int HADER_ARROW00 = 2;
    public final static int HADER_CHECKBTN = 3;
    public final static int HADER_TOGGLE_ON = 4;
    public final static int HADER_TOGGLE_OFF = 5;
    public final static int HADER_BUTTON = 6;
    public final static int HADER_ORDER = 7;

    public final static int ROW_LABEL = 0;
    public final static int ROW_IMAGE = 1;
    public final static int ROW_ARROW00 = 2;
    public final static int ROW_CHECKBTN = 3;
    public final static int ROW_TOGGLE_ON = 4;
    public final static int ROW_TOGGLE_OFF = 5;
    public final static int ROW_BUTTON = 6;
    public final static int ROW_LABEL_ROW_COLOR = 7;
    public final static int ROW_JMLABEL = 8;
    public final static int ROW_KDJMLABEL = 9;

    /**
     * Codes for setStyle; any other value falls into the base branch there.
     */
    public final static int TABLE_STYLE_BASE = 0;
    public final static int TABLE_STYLE_KWANSIM = 1;
    public final static int TABLE_STYLE_FALLSISE = 2;

    /**
     * These constants are numbered from 1, so 0 matches none of them.
     */
    public final static int UPDATE_BY_KEYCOLUMN_DUP = 1;
    public final static int UPDATE_BY_KEYCOLUMN_NO_DUP = 2;
    public final static int UPDATE_BY_FIXED_ROW = 3;
    public final static int INSERT_BY_FIXED_ROW = 4;

    /**
     * One Rect per column in left-to-right order; getCellRect produces a matching set from a width
     * array.
     */
    public Rect[] m_rtHeaderCell;
    public Rect[] m_rtRowCell;

    public boolean[] m_bLabelAutoFit;

    public boolean m_blCellClick;
    public boolean m_blSelectedView;
    public boolean m_bSetJongmokLabel;
    public boolean m_bSelRowColor;

    public boolean m_bUseHSangsePopup;
    public int[] m_iEachLabelLine;

    public int m_iDividerColorID;
    public int[] m_iColColorID;
    public int m_iFixCount;
    public int m_iFixRowBackColorID;
    public int[] m_iHeaderFontSize;
    public int[] m_iHeaderGravity;
    public int m_iHeaderHeight;
    public int[] m_iHeaderImage;
    public int[] m_iHeaderLine;
    public int m_iHeaderBGColorID;
    public int m_iHeaderTextColorID;
    public int[] m_iHeaderTextColor;
    public int[] m_iHeaderTypes;
    public int[] m_iHeaderWidths;
    public int m_iLineDividerFixColorID;
    public int m_iLineDividerHaederID;
    public int m_iLineDividerSclColorID;

    public int m_iRealMin; // default 1
    public int m_iRowColorEvenID;
    public int m_iRowColorOddID;
    public int[] m_iRowFIDs;
    public int[] m_iRowFontSize;
    public int[] m_iRowFormats;
    public int[] m_iRowGravity;
    public int m_iRowHeight;
    public int[] m_iRowImage;
    public int[] m_iRowLine;
    public int m_iRowTextColorID;
    public int[] m_iRowTextColor;
    public int[] m_iRowTypes;
    public int[] m_iRowWidths;

    public int m_iFixRowCount; // FixRow: 기본 0
    public int m_iRealtimeType;
    public int m_iStyle;
    public int[] m_iRowLabelType;
    public int m_iLabelLine;		// 테이블 라인이 1줄, 2줄 이냐에 따라..

    public Object[] m_obHeaderTitle;
    public FontFactory m_uifHeaderFont;
    public FontFactory m_uifRowFont;

    public LLUIScrollTableParam() {
        initDefault();
    }

    private void initDefault() {
        this.m_iHeaderTypes = null;
        // The header gets a 50 default height while rows get 0, so a row height has to come from
        // setRow or direct assignment.
        this.m_iHeaderHeight = 50;
        this.m_iHeaderWidths = null;
        this.m_obHeaderTitle = null;
        // Fonts get non-null defaults while every per-column array stays null until assigned.
        this.m_uifHeaderFont = new FontFactory();
        this.m_iHeaderFontSize = null;
        this.m_iHeaderBGColorID = 0;
        this.m_iHeaderTextColorID = 0;
        this.m_iHeaderGravity = null;
        this.m_iHeaderLine = null;
        this.m_iHeaderImage = null;
        this.m_iHeaderTextColor = null;
        this.m_rtHeaderCell = null;

        this.m_iRowTypes = null;
        this.m_iRowHeight = 0;
        this.m_iRowWidths = null;
        this.m_uifRowFont = new FontFactory();
        this.m_iRowFontSize = null;
        this.m_iColColorID = null;
        this.m_iRowColorOddID = 0;
        this.m_iRowColorEvenID = 0;
        this.m_iRowTextColorID = 0;
        this.m_iRowGravity = null;
        this.m_iRowFIDs = null;
        this.m_iRowLabelType = null;
        this.m_iRowFormats = null;
        this.m_iRowLine = null;
        this.m_iRowImage = null;
        this.m_iRowTextColor = null;
        this.m_rtRowCell = null;

        // No setter in this class assigns the fixed counts or the fixed-row colour; they are set
        // only by direct field assignment.
        this.m_iFixCount = 0;
        this.m_iFixRowCount = 0;
        this.m_iFixRowBackColorID = 0;

        this.m_iDividerColorID = 0;
        this.m_iLineDividerHaederID = 0;
        this.m_iLineDividerFixColorID = 0;
        this.m_iLineDividerSclColorID = 0;

        this.m_iStyle = TABLE_STYLE_BASE;
        this.m_iRealtimeType = 0;
        this.m_iRealMin = 1;

        this.m_blCellClick = false;
        this.m_bSelRowColor = false;
        this.m_blSelectedView = false;
        this.m_bUseHSangsePopup = false;

        this.m_bLabelAutoFit = null;
        this.m_iLabelLine = 2; 	// default 2줄
        this.m_iEachLabelLine = null;
    }

    /**
     * Lays the columns side by side, each starting where the previous one ended, all from y 0 to
     * _height. For example, widths {100, 50, 80} with height 40 give (0,0,100,40), (100,0,150,40)
     * and (150,0,230,40). An empty array gives an empty result, and a null array throws
     * NullPointerException.
     */
    public Rect[] getCellRect(int[] _width, int _height) {
        Rect rect = null;
        Rect[] rects = new Rect[_width.length];

        int iTotalWidth = 0;
        for (int i = 0; i < _width.length; i++) {
            int iInd = i;
            // iLength is the running total, used as this cell's right edge and the next cell's
            // left edge.
            int iLength = _width[i] + iTotalWidth;

            rect = new Rect(iTotalWidth, 0, iLength, _height);
            iTotalWidth = iLength;
            rects[iInd] = rect;
        }
        return rects;
    }

    /**
     * Leaves the header divider m_iLineDividerHaederID untouched. It writes the same odd and even
     * row colours as setRow, so whichever runs later wins.
     */
    public void setEtc(int _RowColorOddID, int _iRowColorEvenID, int _iDividerColorID, int _iLineDividerFixColorID, int _iLineDividerSclColorID) {
        this.m_iRowColorOddID = _RowColorOddID;
        this.m_iRowColorEvenID = _iRowColorEvenID;
        this.m_iDividerColorID = _iDividerColorID;
        this.m_iLineDividerFixColorID = _iLineDividerFixColorID;
        this.m_iLineDividerSclColorID = _iLineDividerSclColorID;
    }

    /**
     * Arrays are stored by reference, and the String[] title array is held as Object[]. Nothing
     * checks that _rtHeaderCell matches _iHeaderWidths; getCellRect(_iHeaderWidths,
     * _iHeaderHeight) gives a consistent set.
     */
    public void setHeader(int[] _iHeaderTypes, int _iHeaderHeight, int[] _iHeaderWidths, String[] _obHeaderTitle, FontFactory _uifHeaderFont, int[] _iHeaderFontSize, int _iHeaderBGColorID, int _iHeaderTextColorID, int[] _iHeaderGravity, int[] _iHeaderLine, Rect[] _rtHeaderCell) {
        this.m_iHeaderTypes = _iHeaderTypes;
        this.m_iHeaderHeight = _iHeaderHeight;
        this.m_iHeaderWidths = _iHeaderWidths;
        this.m_obHeaderTitle = _obHeaderTitle;
        this.m_uifHeaderFont = _uifHeaderFont;
        this.m_iHeaderFontSize = _iHeaderFontSize;
        this.m_iHeaderBGColorID = _iHeaderBGColorID;
        this.m_iHeaderTextColorID = _iHeaderTextColorID;
        this.m_iHeaderGravity = _iHeaderGravity;
        this.m_iHeaderLine = _iHeaderLine;
        this.m_rtHeaderCell = _rtHeaderCell;
    }

    /**
     * Like setHeader, this keeps references to the caller's arrays and does not check that
     * _rtRowCell agrees with the widths.
     */
    public void setRow(int[] _iRowTypes, int _iRowHeight, int[] _uifRowWidths, FontFactory _uifRowFont, int[] _iRowFontSize, int _iRowColorOddID, int _iRowColorEvenID, int _iRowTextColorID, int[] _iRowGravity, int[] _iRowFIDs, int[] _iRowLabelType, int[] _iRowFormats, int[] _iRowLine, Rect[] _rtRowCell) {
        this.m_iRowTypes = _iRowTypes;
        this.m_iRowHeight = _iRowHeight;
        this.m_iRowWidths = _uifRowWidths;
        this.m_uifRowFont = _uifRowFont;
        this.m_iRowFontSize = _iRowFontSize;
        this.m_iRowColorOddID = _iRowColorOddID;
        this.m_iRowColorEvenID = _iRowColorEvenID;
        this.m_iRowTextColorID = _iRowTextColorID;
        this.m_iRowGravity = _iRowGravity;
        this.m_iRowFIDs = _iRowFIDs;
        this.m_iRowLabelType = _iRowLabelType;
        this.m_iRowFormats = _iRowFormats;
        this.m_iRowLine = _iRowLine;
        this.m_rtRowCell = _rtRowCell;
    }

    /**
     * The raw value is stored even when it matches no style, so m_iStyle can hold a code the
     * switch treats as base.
     */
    public void setStyle(int _iStyle) {
        this.m_iStyle = _iStyle;

        switch (_iStyle) {
            case TABLE_STYLE_BASE:
            // An unknown value such as 9 gets the base colours while m_iStyle still reads 9.
            default:
                this.m_iHeaderBGColorID = R.drawable.c_tableheader_bg1;
                this.m_iHeaderTextColorID = R.color.ScrollTableRow1;
                this.m_iRowColorOddID = R.color.ScrollTableRow1;
                this.m_iRowColorEvenID = R.color.ScrollTableRow2;

                this.m_iRowTextColorID = R.color.ScrollTableText;
                this.m_iDividerColorID = R.color.ScrollTableRowLine;

                this.m_iLineDividerHaederID = R.drawable.c_tableheader_colsbar1;
                this.m_iLineDividerFixColorID = R.color.ScrollTableFColLine;
                this.m_iLineDividerSclColorID = R.color.ScrollTableSColLine;
                break;

            case TABLE_STYLE_KWANSIM:
                // Here the header background is a colour resource, while the other branches use a
                // drawable, so m_iHeaderBGColorID can hold either kind depending on style.
                this.m_iHeaderBGColorID = R.color.WHITE;
                this.m_iHeaderTextColorID = R.color.BLACK;
                this.m_iRowColorOddID = R.color.BLACK;
                this.m_iRowColorEvenID = R.color.GRAY;

                this.m_iRowTextColorID = R.color.WHITE;
                this.m_iDividerColorID = R.color.WHITE;

                this.m_iLineDividerHaederID = R.drawable.c_tableheader_colsbar1;
                this.m_iLineDividerFixColorID = R.color.DARKGRAY;
                this.m_iLineDividerSclColorID = R.color.DARKGRAY;
                break;

            // Same as the base style except that even rows use ScrollTableRowF.
            case TABLE_STYLE_FALLSISE:
                this.m_iHeaderBGColorID = R.drawable.c_tableheader_bg1;
                this.m_iHeaderTextColorID = R.color.ScrollTableRow1;
                this.m_iRowColorOddID = R.color.ScrollTableRow1;
                this.m_iRowColorEvenID = R.color.ScrollTableRowF;

                this.m_iRowTextColorID = R.color.ScrollTableText;
                this.m_iDividerColorID = R.color.ScrollTableRowLine;


                this.m_iLineDividerHaederID = R.drawable.c_tableheader_colsbar1;
                this.m_iLineDividerFixColorID = R.color.ScrollTableFColLine;
                this.m_iLineDividerSclColorID = R.color.ScrollTableSColLine;
                break;
        }
    }
}
