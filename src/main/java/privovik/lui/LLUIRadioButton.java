/*
 * Builds a horizontal row of equally weighted LLUIButton children from an LLUIRadioButtonParam and
 * tracks one selected index among them. setInitValue runs the setup in order. First createControl
 * builds the buttons and spacers, then setDefault resets the selection to 0, and setInitView and
 * setView apply enabled state, fonts, text colours and images. A click reaches onClick, which
 * moves the selection through setSelectButtonIndex, restyles every button in setView, and only
 * then notifies the OnRadioButtonListener.
 */
package privovik.lui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.StringDecoder;

public class LLUIRadioButton extends LinearLayout implements View.OnClickListener {
    public ArrayList<LLUIButton> buttons;
    public boolean isHidden;
    public OnRadioButtonListener listener;
    public LLUIRadioButtonParam param;
    /**
     * Index into buttons; nothing clamps it, so a value outside 0 to totalButtonCount-1 leaves no
     * button styled as selected.
     */
    public int selectedButtonNumber;
    /**
     * Stays 0 until createControl runs, so every loop over the buttons does nothing before
     * setInitValue.
     */
    public int totalButtonCount;

    public LLUIRadioButton(Context context, LLUIRadioButtonParam param) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(16);
        setInitValue(param);
    }

    /**
     * This constructor never assigns param, so totalButtonCount is 0, setView touches nothing and
     * buttons stays null until setInitValue is called.
     */
    public LLUIRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(16);
        setDefault();
        setView();
    }

    private void createControl() {
        setBackgroundResource(this.param.m_iBackgroundImage);
        this.buttons = new ArrayList<>();
        // The count is the larger of the title and normal-image list sizes; for example 3 titles
        // and 1 image give 3 buttons. The ID list size plays no part.
        this.totalButtonCount = this.param.m_narrBtnTitle.size() > this.param.m_arrBtnNormalImageID.size() ? this.param.m_narrBtnTitle.size() : this.param.m_arrBtnNormalImageID.size();
        // Clearing the children lets a second setInitValue replace the old buttons instead of
        // appending to them.
        removeAllViews();
        for (int i = 0; i < this.totalButtonCount; i++) {
            LLUIButton button = new LLUIButton(getContext());
            button.setAutoOverlay(false);
            // Zero width with weight 1 splits the row width left after spacers equally among the
            // buttons.
            LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            buttonLayout.weight = 1.0f;
            button.setLayoutParams(buttonLayout);
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(this);
            button.setTextColorID(this.param.m_iTextColor);
            button.setEnableOverlay(this.param.m_bEnableOverlay);
            // IDs are taken per index only when the ID list length equals the button count;
            // otherwise every button gets the same StringDecoder value, and setSelectButtonID then
            // matches only the first button.
            button.setId(this.param.m_narrBtnID.size() == this.totalButtonCount ? this.param.m_narrBtnID.get(i) : StringDecoder.decode(new byte[0], 1852359964, 606438850));
            String title;
            // A single title is shared by all buttons, and a list as long as the count gives one
            // title per button. Any other length, such as 2 titles for 3 buttons, gives every
            // button the StringDecoder fallback.
            if (this.param.m_narrBtnTitle.size() == 1) {
                title = this.param.m_narrBtnTitle.get(0);
            } else if (this.param.m_narrBtnTitle.size() > 1 && this.param.m_narrBtnTitle.size() == this.totalButtonCount) {
                title = this.param.m_narrBtnTitle.get(i);
            } else {
                title = StringDecoder.decode(new byte[0], 1852359964, 606438850);
            }
            button.setTitleText(title);
            // Images follow the same 1-or-count rule, but a list of another length sets no image
            // here at all.
            if (this.param.m_arrBtnNormalImageID.size() == 1) {
                button.setImage(this.param.m_arrBtnNormalImageID.get(0).intValue());
            } else if (this.param.m_arrBtnNormalImageID.size() > 1 && this.param.m_arrBtnNormalImageID.size() == this.totalButtonCount) {
                button.setImage(this.param.m_arrBtnNormalImageID.get(i).intValue());
            }
            this.buttons.add(button);
        }

        for (int i = 0; i < this.totalButtonCount; i++) {
            addView(this.buttons.get(i));

            // Spacers go only between buttons, so 3 buttons with a margin of 8 get two 8-wide
            // spacers and none after the last.
            if (this.param.m_iMarginWidth > 0) {
                ImageView margin = new ImageView(getContext());
                margin.setLayoutParams(new LinearLayout.LayoutParams(this.param.m_iMarginWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                if (i < this.totalButtonCount - 1) {
                    addView(margin);
                }
            }
        }
    }

    private void setDefault() {
        this.isHidden = false;
        this.selectedButtonNumber = 0;
    }

    /**
     * setView runs right after this and overwrites these settings for every button, except that an
     * image setView leaves unset keeps the selected image applied here.
     */
    private void setInitView() {
        for (int i = 0; i < this.totalButtonCount; i++) {
            this.buttons.get(i).setEnabled(true);
            this.buttons.get(i).setTextColorID(this.param.m_iSelectedTextColor);
            this.buttons.get(i).setFont(this.param.m_uifFont);

            if (this.param.m_arrBtnSelectedImageID.size() == 1) {
                this.buttons.get(i).setImage(this.param.m_arrBtnSelectedImageID.get(0).intValue());
            } else if (this.param.m_arrBtnSelectedImageID.size() > 1 && this.param.m_arrBtnSelectedImageID.size() == this.totalButtonCount) {
                this.buttons.get(i).setImage(this.param.m_arrBtnSelectedImageID.get(i).intValue());
            }
        }
    }

    private void setView() {
        for (int i = 0; i < this.totalButtonCount; i++) {
            if (i == this.selectedButtonNumber) {
                // Disabling the selected button means a second tap on it fires no click; with
                // m_continues true it stays enabled, and each tap reruns onClick and the listener.
                if (this.param.m_continues) {
                    this.buttons.get(i).setEnabled(true);
                } else {
                    this.buttons.get(i).setEnabled(false);
                }

                this.buttons.get(i).setTextColorID(this.param.m_iSelectedTextColor);

                if (this.param.m_arrBtnSelectedImageID.size() == 1) {
                    this.buttons.get(i).setImage(this.param.m_arrBtnSelectedImageID.get(0).intValue());
                } else if (this.param.m_arrBtnSelectedImageID.size() > 1 && this.param.m_arrBtnSelectedImageID.size() == this.totalButtonCount) {
                    this.buttons.get(i).setImage(this.param.m_arrBtnSelectedImageID.get(i).intValue());
                }

                this.buttons.get(i).setFont(this.param.m_uiSelFont);
            } else {
                this.buttons.get(i).setEnabled(true);

                this.buttons.get(i).setTextColorID(this.param.m_iTextColor);

                if (this.param.m_arrBtnNormalImageID.size() == 1) {
                    this.buttons.get(i).setImage(this.param.m_arrBtnNormalImageID.get(0).intValue());
                } else if (this.param.m_arrBtnNormalImageID.size() > 1 && this.param.m_arrBtnNormalImageID.size() == this.totalButtonCount) {
                    this.buttons.get(i).setImage(this.param.m_arrBtnNormalImageID.get(i).intValue());
                }

                this.buttons.get(i).setFont(this.param.m_uifFont);
            }
        }
    }

    public String getSelectButtonID() {
        // ArrayList.get throws if the index is out of range, and the call fails on null buttons
        // before setInitValue.
        return this.buttons.get(this.selectedButtonNumber).getID();
    }

    public int getSelectButtonIndex() {
        return this.selectedButtonNumber;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < this.totalButtonCount; i++) {
            // Linear search over the buttons; clicks from any view not in the list fall through
            // and are ignored.
            if (this.buttons.get(i).equals(v)) {
                setSelectButtonIndex(i);

                // The listener runs after setView, so it already sees the new index and the
                // restyled buttons.
                if (this.listener != null) {
                    this.listener.onSelected(this, this.buttons.get(i));
                }

                return;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setEnable(boolean _blEnable) {
        setEnabled(_blEnable);

        // Iterating buttons throws if setInitValue has not yet built the list.
        for (LLUIButton but : this.buttons) {
            but.setEnable(_blEnable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        Drawable draw = getBackground();

        // no background is set when the background image id is 0
        if (draw != null) {
            if (enabled) {
                draw.clearColorFilter();
            } else {
                // White at alpha 100 of 255 is painted only over the drawable's own opaque pixels
                // (SRC_ATOP), giving a washed-out look while disabled.
                draw.setColorFilter(Color.argb(100, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
            }

            invalidateDrawable(draw);
        }
        super.setEnabled(enabled);
    }

    public void setHidden(boolean _blHidden) {
        this.isHidden = _blHidden;

        if (_blHidden) {
            // INVISIBLE keeps the row's layout space, unlike GONE.
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void setInitValue(LLUIRadioButtonParam _luitbpParam) {
        this.param = _luitbpParam;

        if (this.param.m_uiSelFont == null) {
            // The fallback is written into the caller's param object, so it persists if that
            // object is reused.
            this.param.m_uiSelFont = this.param.m_uifFont;
        }

        createControl();
        // setDefault comes after createControl, so every reinitialisation selects the first button
        // again.
        setDefault();
        setInitView();
        setView();
    }

    public void setListener(OnRadioButtonListener _listener) {
        this.listener = _listener;
    }

    public void setRefresh() {
        setView();
    }

    public void setSelectButtonID(String _strIdText) {
        // An unknown ID leaves the selection unchanged. With duplicate IDs the first match wins,
        // and the listener is not called.
        for (int i = 0; i < this.totalButtonCount; i++) {
            if (this.buttons.get(i).getID().equals(_strIdText)) {
                setSelectButtonIndex(i);

                return;
            }
        }
    }

    /**
     * Selecting programmatically does not notify the listener; only onClick does. No range check
     * is made.
     */
    public void setSelectButtonIndex(int _iIdx) {
        this.selectedButtonNumber = _iIdx;
        setView();
    }

    public interface OnRadioButtonListener {
        void onSelected(LLUIRadioButton radioButton, LLUIButton button);
    }
}
