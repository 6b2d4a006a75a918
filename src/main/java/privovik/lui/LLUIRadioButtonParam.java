/*
 * Carries the settings an LLUIRadioButton reads: button IDs, titles, normal and selected image
 * resource lists, fonts, colour resource IDs, background, spacer width and two behaviour flags.
 * Both constructors start from initDefault. The full constructor then overwrites every field
 * except m_uiSelFont and m_bEnableOverlay, which keep their defaults unless assigned directly.
 */
package privovik.lui;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.FontFactory;
import unnamed.ObjectList;

public class LLUIRadioButtonParam {
    public boolean m_bEnableOverlay;
    /**
     * Null means use m_uifFont; LLUIRadioButton.setInitValue fills it in.
     */
    public FontFactory m_uiSelFont;
    /**
     * Drawable resource for the container background; 0 leaves none.
     */
    public int m_iBackgroundImage;
    public int m_iMarginWidth;
    public int m_iSelectedTextColor;
    public int m_iShowingBtnCnt;
    public int m_iTextColor;
    /**
     * For both image lists, length 1 applies one image to every button, length equal to the button
     * count applies one image per button, and any other length is ignored.
     */
    public ObjectList<Integer> m_arrBtnNormalImageID;
    public ObjectList<Integer> m_arrBtnSelectedImageID;
    /**
     * True keeps the selected button enabled so it can be clicked again.
     */
    public boolean m_continues;
    public ObjectList<String> m_narrBtnID;
    public ObjectList<String> m_narrBtnTitle;
    public FontFactory m_uifFont;

    public LLUIRadioButtonParam() {
        initDefault();
    }

    public LLUIRadioButtonParam(int _iShowingBtnCount, FontFactory _fFont, ObjectList<String> _narrBtnID, ObjectList<String> _narrBtnTitle, ObjectList<Integer> _arrBtnNormalImageID, ObjectList<Integer> _arrBtnSelectedImageID, int _iBackgroundImage, int _iTextColor, int _iSelectedTextColor, int _marginWidth, boolean _continues) {
        initDefault();
        this.m_iShowingBtnCnt = _iShowingBtnCount;
        this.m_uifFont = _fFont;
        // Lists are stored by reference, so later edits to the caller's lists affect the next
        // LLUIRadioButton rebuild.
        this.m_narrBtnID = _narrBtnID;
        this.m_narrBtnTitle = _narrBtnTitle;
        this.m_arrBtnNormalImageID = _arrBtnNormalImageID;
        this.m_arrBtnSelectedImageID = _arrBtnSelectedImageID;
        this.m_iBackgroundImage = _iBackgroundImage;
        this.m_iTextColor = _iTextColor;
        this.m_iSelectedTextColor = _iSelectedTextColor;
        this.m_iMarginWidth = _marginWidth;
        this.m_continues = _continues;
    }

    private void initDefault() {
        this.m_iShowingBtnCnt = 0;
        this.m_uifFont = new FontFactory();
        this.m_narrBtnID = new ObjectList<>();
        this.m_narrBtnTitle = new ObjectList<>();
        this.m_arrBtnNormalImageID = new ObjectList<>();
        this.m_arrBtnSelectedImageID = new ObjectList<>();
        this.m_iBackgroundImage = 0;
        // Colour resource IDs, not ARGB values; LLUIRadioButton passes them to
        // LLUIButton.setTextColorID.
        this.m_iTextColor = R.color.BLACK;
        this.m_iSelectedTextColor = R.color.WHITE;
        this.m_uiSelFont = null;
        this.m_iMarginWidth = 0;
        this.m_bEnableOverlay = false;
        this.m_continues = false;
    }
}
