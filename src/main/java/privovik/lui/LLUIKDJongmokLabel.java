/*
 * Shows a two-row label for one item: the top row holds an icon and a bold black name, and the
 * bottom row holds a second icon and a violet code aligned to the bottom-left. setKDJongmokLable
 * splits one delimited string into fields. setData then sends field 0 to the top icon, field 1 to
 * the bottom icon and fields 2 and 3 to the two labels. The constructor ends by calling
 * setJongmokNameStyle, which applies margins and calls setData; no fields exist at that point, so
 * setData returns without change until setKDJongmokLable supplies them.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.StringDecoder;

public class LLUIKDJongmokLabel extends RelativeLayout {
    /**
     * Wrapper for the top-row icon; the name label is a separate child of this layout placed
     * beside it by margin.
     */
    public LinearLayout m_layoutPeriod;
    /**
     * Wrapper for the bottom-row icon, offset down by the same top margin as the code label.
     */
    public LinearLayout m_layoutTend;
    public View m_imgPeriod;
    public View m_imgTend;
    /**
     * Fields from the last setKDJongmokLable call: [0] top icon key, [1] bottom icon key, [2] name
     * text, [3] code text; any further entries are ignored.
     */
    public String[] m_arrKDJongmok;

    public SUILabel m_labJongmokName;

    public SUILabel m_labJongmokCode;


    public LLUIKDJongmokLabel(Context context) {
        super(context);

        initJongmokLabel();
    }

    public LLUIKDJongmokLabel(Context context, AttributeSet attrs) {
        super(context, attrs);

        initJongmokLabel();
    }

    /**
     * Maps a key string to a drawable ID, using table i_top_bottom == 0 for the top icon and any
     * other value for the bottom one. A key with no match returns 0, and setBackgroundResource(0)
     * clears the icon. A null key throws NullPointerException.
     */
    private int getKDPeriodIcon(String _gubun, int i_top_bottom) {
        int iResID = 0;

        if (i_top_bottom == 0) {
            // Each key is compared with equals against a string built by StringDecoder, so a match
            // must be exact, including case and whitespace.
            if (_gubun.equals(StringDecoder.decodeString1(1696313847, new byte[]{}, -1340972722, 703119607, -2061434779))) {
                iResID = R.drawable.c_jongmok_devide_dan;
            } else if (_gubun.equals(StringDecoder.decodeString2(562228387, 405442794, -414451273, new byte[]{}))) {
                iResID = R.drawable.c_jongmok_devide_junggi;
            } else if (_gubun.equals(StringDecoder.decodeString3(1073088155, 585209081, 166855056, -1482525869, new byte[]{}))) {
                iResID = R.drawable.c_jongmok_devide_jang;
            } else if (_gubun.equals(StringDecoder.decodeString4(946148702, -282856996, -476261022, new byte[]{}, 824702236))) {
                iResID = R.drawable.c_jongmok_devide_swing;
            }
        } else {
            // The bottom table has three entries and the top table four; a top key passed with
            // i_top_bottom 1 matches nothing and yields 0.
            if (_gubun.equals(StringDecoder.decodeString3(294776738, -812278544, 2037112203, -2144606738, new byte[]{}))) {
                iResID = R.drawable.c_jongmok_devide_gong;
            } else if (_gubun.equals(StringDecoder.decodeString4(-82472968, 1068137104, -305030703, new byte[]{}, -516084))) {
                iResID = R.drawable.c_jongmok_devide_an;
            } else if (_gubun.equals(StringDecoder.decodeString5(-234364873, -1169940219, new byte[]{}, -536501306))) {
                iResID = R.drawable.c_jongmok_devide_sung;
            }
        }

        return iResID;
    }

    private void initJongmokLabel() {
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // Horizontal spacing is scaled on the X axis, while imgMarginTop uses the Y scale because
        // it is vertical.
        final int layoutMarginLeft = DisplayScale.scaleXPixel(4);

        final int imageMarginRight = DisplayScale.scaleXPixel(4);
        final int textMarginTop = DisplayScale.scaleXPixel(4);

        final int imgMarginTop = DisplayScale.scaleYPixel(3);

        /**
         상단: 기간 아이콘, 종목명
         */
        m_layoutPeriod = new LinearLayout(getContext());

        RelativeLayout.LayoutParams layPr = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
        layPr.leftMargin = layoutMarginLeft;

        m_layoutPeriod.setLayoutParams(layPr);
        m_layoutPeriod.setGravity(Gravity.TOP);

        //up image
        m_imgPeriod = new View(getContext());

        LinearLayout.LayoutParams im1Pr = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        im1Pr.width = DisplayScale.scaleXPixel(19);
        im1Pr.height = DisplayScale.scaleYPixel(21);

        m_imgPeriod.setLayoutParams(im1Pr);

        m_layoutPeriod.addView(m_imgPeriod);

        //JongmokName
        m_labJongmokName = new SUILabel(getContext());

        RelativeLayout.LayoutParams labJongmokName = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
        // The name starts past the icon: left margin + icon width + gap, e.g. 4 + 19 + 4 = 27 when
        // scaling is 1:1. This works because the icon's width is fixed rather than wrap-content.
        labJongmokName.leftMargin = layoutMarginLeft + im1Pr.width + imageMarginRight;

        m_labJongmokName.setLayoutParams(labJongmokName);
        m_labJongmokName.setGravity(Gravity.LEFT | Gravity.TOP);

        m_labJongmokName.setFont(FontFactory.createFont(13));
        m_labJongmokName.setTextColorID(R.color.black);
        m_labJongmokName.setBold();

        /**
         하단: 성향 아이콘, 종목코드
         */


        m_layoutTend = new LinearLayout(getContext());

        RelativeLayout.LayoutParams layTnd = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
        layTnd.leftMargin = layoutMarginLeft;
        layTnd.topMargin = imgMarginTop;
        m_layoutTend.setLayoutParams(layTnd);
        m_layoutTend.setGravity(Gravity.BOTTOM);

        //bottom image
        m_imgTend = new View(getContext());

        LinearLayout.LayoutParams im2Pr = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        im2Pr.width = DisplayScale.scaleXPixel(19);
        im2Pr.height = DisplayScale.scaleYPixel(21);

        m_imgTend.setLayoutParams(im2Pr);

        m_layoutTend.addView(m_imgTend);

        //JongmokCode
        m_labJongmokCode = new SUILabel(getContext());

        RelativeLayout.LayoutParams labJongmokCode = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Reuses the top icon's width; both icons are 19 scaled pixels wide, so the name and code
        // text line up in one column.
        labJongmokCode.leftMargin = layoutMarginLeft + im1Pr.width + imageMarginRight;
        labJongmokCode.topMargin = imgMarginTop;
        // Pinning the code to the parent's bottom edge keeps it on the lower row even though the
        // layout fills the parent's height.
        labJongmokCode.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labJongmokCode.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        m_labJongmokCode.setLayoutParams(labJongmokCode);
        m_labJongmokCode.setFont(FontFactory.createFont(13));
        m_labJongmokCode.setTextColorID(R.color.fo_violet);
        m_labJongmokCode.setBold();

        // Children are added in row order; RelativeLayout draws later children on top where they
        // overlap.
        addView(m_layoutPeriod);
        addView(m_labJongmokName);
        addView(m_layoutTend);
        addView(m_labJongmokCode);

        // Must run after all four children exist, because it reads and changes their layout
        // params.
        setJongmokNameStyle();
    }

    private void setData() {
        int iResID = 0;

        // A null or short array leaves the current icons and text untouched, so an input with
        // fewer than four fields shows stale data rather than blanks.
        if(m_arrKDJongmok == null) return;
        if(m_arrKDJongmok.length < 4 ) return;

        iResID = getKDPeriodIcon(m_arrKDJongmok[0], 0);
        m_imgPeriod.setBackgroundResource(iResID);
        m_labJongmokName.setText(m_arrKDJongmok[2]);

        iResID = getKDPeriodIcon(m_arrKDJongmok[1], 1);
        m_imgTend.setBackgroundResource(iResID);
        m_labJongmokCode.setText(m_arrKDJongmok[3]);
    }

    /**
     * Resets the top row to its normal look: icon 8 px and name 4 px from the top (Y-scaled), name
     * font and colour, and both bottom-row views visible. It then reapplies any stored data.
     */
    public void setJongmokNameStyle(){
        LinearLayout.LayoutParams imgPrTmp = (LinearLayout.LayoutParams)m_imgPeriod.getLayoutParams();
        RelativeLayout.LayoutParams labJongName = (RelativeLayout.LayoutParams)m_labJongmokName.getLayoutParams();

        // The params objects are edited in place and set back below; setLayoutParams is what makes
        // the view request a new layout with the changed margins.
        imgPrTmp.topMargin = DisplayScale.scaleYPixel(8);
        labJongName.topMargin = DisplayScale.scaleYPixel(4);

        m_layoutPeriod.setGravity(Gravity.TOP);
        m_labJongmokName.setGravity(Gravity.LEFT | Gravity.TOP);
        m_labJongmokName.setFont(FontFactory.createFont(13));
        m_labJongmokName.setTextColorID(R.color.black);

        m_layoutTend.setVisibility(VISIBLE);
        m_labJongmokCode.setVisibility(VISIBLE);

        m_imgPeriod.setLayoutParams(imgPrTmp);
        m_labJongmokName.setLayoutParams(labJongName);

        setData();
    }

    public void setKDJongmokLable(String JongmokLable){
        // split with limit -1 keeps trailing empty fields, so an input ending in separators still
        // counts toward the four fields setData needs. The separator is used as a regular
        // expression. A null argument throws NullPointerException.
        m_arrKDJongmok = JongmokLable.split(StringDecoder.decodeString1(1098420871, new byte[]{}, -1897008717, -1636122039, -217082102), -1);

        setData();
    }
}
