/*
 * A custom LinearLayout that inflates its own layout and shows one of two label rows: an "all" row
 * with maedo, center and maesu labels, or an "up" row with a toggle image. setStyle picks which
 * row is visible and records the style. Only in STYLE_HOGAELW_UP does a click on the up row switch
 * both side labels between TEXT_HOGEELW_JANRYANG and TEXT_HOGAELW_LP. It then tells the optional
 * listener which text is now shown. All views are looked up in the constructor, so every setter
 * relies on that having run.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIImage;
import privovik.sui.SUILabel;

import unnamed.FontFactory;
import unnamed.DisplayScale;

public class HogaELWJanryang extends LinearLayout implements OnClickListener
{
    public static final String TEXT_HOGAELW_LP = "LP";
    /**
     * setUpJanryangText compares the up maedo label's current text with this exact string to
     * decide the next state, so the labels must only ever show these two constants.
     */
    public static final String TEXT_HOGEELW_JANRYANG = "잔량";

    /**
     * 10호가
     */
    public static final int STYLE_HOGAELW_10DAN = 2;

    /**
     * 메인호가
     */
    public static final int STYLE_HOGAELW_MAINHOGA = 0;

    /**
     * 상단
     */
    public static final int STYLE_HOGAELW_UP = 1;

    public SUILabel m_LabAllCenter;
    public SUILabel m_LabAllMaedo;

    public SUILabel m_LabAllMaesu;

    public LinearLayout m_LayoutAll;

    public LinearLayout m_LayoutUp;

    public SUILabel m_LabUpCenter;

    public SUILabel m_LabUpMaedo;

    public SUILabel m_LabUpMaesu;

    public SUIImage m_LabUpToggleImg;

    public OnHogaELWJanryngListener m_listener;

    /**
     * An int field starts at 0, which equals STYLE_HOGAELW_MAINHOGA. Until setStyle is called the
     * view behaves as the main style, so clicks do not toggle.
     */
    public int m_iStyle;

    public View m_ViewLine;

    public HogaELWJanryang(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHogaJanryang();
    }

    /**
     * Sizes the toggle image to 12 scaled pixels square, with 3 scaled pixels of top and left
     * margin. The cast requires the image's parent in the inflated layout to be a RelativeLayout,
     * otherwise it throws ClassCastException.
     */
    private void initConversion()
    {
        int iSizeOfScreenPixel = DisplayScale.scaleYPixel(12);
        int marginValue = DisplayScale.scaleYPixel(3);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.m_LabUpToggleImg.getLayoutParams();
        layoutParams.width = iSizeOfScreenPixel;
        layoutParams.height = iSizeOfScreenPixel;
        layoutParams.topMargin = marginValue;
        layoutParams.leftMargin = marginValue;
        this.m_LabUpToggleImg.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the layout directly into this view, then resolves every label and layout field. It
     * must finish before initConversion, which reads m_LabUpToggleImg, and before any public
     * setter is used.
     */
    private void initHogaJanryang()
    {
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.v_jusikelw_hyeonjaega_hogaelw_janryang, this);
        this.m_LayoutAll = (LinearLayout) this.findViewById(R.id.hogaelw_janryang_all_layout);
        this.m_LabAllMaedo = (SUILabel) this.findViewById(R.id.hogaelw_janryang_all_maedo_label);
        this.m_LabAllMaedo.setFormatter(65);
        this.m_LabAllCenter = (SUILabel) this.findViewById(R.id.hogaelw_janryang_all_center_label);
        this.m_LabAllMaesu = (SUILabel) this.findViewById(R.id.hogaelw_janryang_all_maesu_label);
        this.m_LabAllMaesu.setFormatter(65);
        this.m_LayoutUp = (LinearLayout) this.findViewById(R.id.hogaelw_janryang_up_layout);
        // The click listener is attached whatever the style; onClick does the filtering.
        this.m_LayoutUp.setOnClickListener(this);
        this.m_LabUpToggleImg = (SUIImage) this.findViewById(R.id.hogaelw_janrayng_up_img);
        this.m_LabUpToggleImg.setBackgroundResource(R.drawable.c_toggle_label_yellow);
        this.m_LabUpMaedo = (SUILabel) this.findViewById(R.id.hogaelw_janryang_up_maedo_label);
        this.m_LabUpMaedo.setFont(FontFactory.getFont(14.0f));
        this.m_LabUpMaedo.setTextColor(Color.rgb(255, 255, 255));
        this.m_LabUpCenter = (SUILabel) this.findViewById(R.id.hogaelw_janryang_up_center_label);
        this.m_LabUpMaesu = (SUILabel) this.findViewById(R.id.hogaelw_janryang_up_maesu_label);
        this.m_LabUpMaesu.setFont(FontFactory.getFont(14.0f));
        this.m_LabUpMaesu.setTextColor(Color.rgb(255, 255, 255));
        this.m_ViewLine = this.findViewById(R.id.hogaelw_janryang_rowline);
        this.initConversion();
    }

    /**
     * The toggle state lives only in the label text, with no separate flag. If the maedo label
     * shows TEXT_HOGEELW_JANRYANG, both labels become LP and the listener gets true. Any other
     * text, including the layout's initial text, sets both labels to TEXT_HOGEELW_JANRYANG and
     * sends false. The listener is skipped when null.
     */
    private void setUpJanryangText()
    {
        if (this.m_LabUpMaedo.getText().toString().equals(TEXT_HOGEELW_JANRYANG))
        {
            this.m_LabUpMaedo.setText(TEXT_HOGAELW_LP);
            this.m_LabUpMaedo.setTextColor(Color.rgb(255, 255, 255));
            this.m_LabUpMaesu.setText(TEXT_HOGAELW_LP);
            this.m_LabUpMaesu.setTextColor(Color.rgb(255, 255, 255));
            if (this.m_listener == null)
            {
                return;
            }
            else
            {
                this.m_listener.setLP(true);
                return;
            }
        }
        else
        {
            this.m_LabUpMaedo.setText(TEXT_HOGEELW_JANRYANG);
            this.m_LabUpMaedo.setTextColor(Color.rgb(255, 255, 255));
            this.m_LabUpMaesu.setText(TEXT_HOGEELW_JANRYANG);
            this.m_LabUpMaesu.setTextColor(Color.rgb(255, 255, 255));
            if (this.m_listener == null)
            {
                return;
            }
            else
            {
                this.m_listener.setLP(false);
                return;
            }
        }
    }

    public void onClick(View v)
    {
        // The toggle only works in STYLE_HOGAELW_UP; in the other styles clicks on the up
        // layout are ignored even though the listener stays attached.
        if (this.m_iStyle == STYLE_HOGAELW_UP && v.equals(this.m_LayoutUp))
        {
            setUpJanryangText();
        }
    }

    /**
     * The text is shown through the formatter set on this label during init.
     */
    public void setAllMaedoData(String strData)
    {
        this.m_LabAllMaedo.setText(strData);
    }

    public void setAllMaesuData(String strData)
    {
        this.m_LabAllMaesu.setText(strData);
    }

    public void setBold()
    {
        this.m_LabAllMaedo.setBold();
        this.m_LabAllCenter.setBold();
        this.m_LabAllMaesu.setBold();
        this.m_LabUpMaedo.setBold();
        this.m_LabUpCenter.setBold();
        this.m_LabUpMaesu.setBold();
    }

    /**
     * Only the up row's center label is written; m_LabAllCenter is not touched here.
     */
    public void setCenterLabel(String text)
    {
        this.m_LabUpCenter.setTextColor(Color.WHITE);
        this.m_LabUpCenter.setText(text);
    }

    public void setOnHogaELWJanryngListener(OnHogaELWJanryngListener listener)
    {
        this.m_listener = listener;
    }

    /**
     * The style is stored before the switch, so an unknown value such as 5 still replaces m_iStyle
     * and disables toggling. The default branch then returns, leaving both rows and the row line
     * as they were.
     */
    public void setStyle(int _iStyle)
    {
        this.m_iStyle = _iStyle;
        // Main and 10-level styles look the same here and differ only in m_iStyle, which decides
        // whether clicks toggle.
        switch (_iStyle)
        {
            case STYLE_HOGAELW_MAINHOGA:
                this.m_LayoutAll.setVisibility(View.VISIBLE);
                this.m_LayoutUp.setVisibility(View.GONE);
                break;
            case STYLE_HOGAELW_UP:
                this.m_LayoutAll.setVisibility(View.GONE);
                this.m_LayoutUp.setVisibility(View.VISIBLE);
                break;
            case STYLE_HOGAELW_10DAN:
                this.m_LayoutAll.setVisibility(View.VISIBLE);
                this.m_LayoutUp.setVisibility(View.GONE);
                break;
            default:
                return;
        }
        // The row line is made visible for each of the three known styles.
        this.m_ViewLine.setVisibility(View.VISIBLE);
    }

    public interface OnHogaELWJanryngListener
    {
        /**
         * Receives true when the up labels now show TEXT_HOGAELW_LP, and false when they show
         * TEXT_HOGEELW_JANRYANG.
         */
        void setLP(boolean isLP);
    }
}
