/*
 * Provides a TextView for market values: every non-null text is recoloured by its sign through
 * setType and reformatted by NumberFormatter with pointNum and formatter. setText marks the label
 * as needing a fit. The next onDraw then narrows the text's horizontal scale to the width recorded
 * in onSizeChanged, once per new text. As a RealtimeAdapterReceiver it shows the realtime field
 * selected by fid. Disabling swaps the text to light grey and tints the background, and textColor
 * remembers the colour to restore.
 */
package privovik.lui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import raltavio.datacontroller.RealtimeAdapterReceiver;

import unnamed.FontFactory;
import unnamed.MarketRealtimeAdapter;
import unnamed.NumberFormatter;
import unnamed.StringDecoder;

public class LLUILabel extends TextView implements RealtimeAdapterReceiver {
    /**
     * CUSTOM skips all sign-based colouring in setType, leaving whatever colour was set directly.
     */
    public final static int CUSTOM						= -1;
    public final static int LUILABEL_TYPE_DEFAULT 		= 0;
    public final static int LUILABEL_TYPE_COLOR_CN		= 1;
    public final static int LUILABEL_TYPE_COLOR_NC		= 2;
    public final static int LUILABEL_TYPE_COLOR_CC		= 3;
    public final static int LUILABEL_TYPE_COLOR_CC2		= 4;
    public final static int LUILABEL_TYPE_COLOR_MM		= 5;
    public final static int LUILABEL_TYPE_COLOR_CC2_LIGHT = 6;

    public int type;
    public int formatter;
    public int pointNum;
    public int fid;
    public int textColor;

    public float standardFont;
    /**
     * Usable width from onSizeChanged, or -2 when the layout width is wrap-content, which turns
     * shrinking off.
     */
    public float width;

    public boolean autoFit;
    public boolean expand;
    public boolean fit;
    public boolean isHidden;

    /**
     * textpaint and rect are created lazily in the first non-null setText. They are only read
     * after fit is set there, so they always exist when _shrinkToFit runs.
     */
    public TextPaint textpaint;
    public Rect rect;

    /**
     * The value goes through this class's setText, so realtime updates are recoloured, formatted
     * and refitted like any other text.
     */
    private void autoReceiveRtNormal(MarketRealtimeAdapter rtAdt) {
        setText(rtAdt.getFieldValue(fid));
    }

    private void setDefault() {
        isHidden = false;
        autoFit = true;
        fid = 0;
        pointNum = 0;
        formatter = 0;
        // Starts as CUSTOM, so no value-based colouring happens until setColorType picks a scheme.
        type = CUSTOM;
        fit = false;
        expand = false;

        // setFont runs before setBold; on older APIs setFont skips the typeface once the fake-bold
        // flag is set, so this order matters.
        setFont(FontFactory.createFont(14));
        standardFont = FontFactory.getStandardFont();
        setBold();
    }

    public LLUILabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefault();
    }

    public LLUILabel(Context context) {
        super(context);
        setDefault();
    }

    @Override
    public void OnReceiveRtADT(MarketRealtimeAdapter rtAdt) {
        autoReceiveRtNormal(rtAdt);
    }

    public void _shrinkToFit() {
        // Measures the displayed text, which is already formatted, not the raw value that was
        // passed in.
        String valueStr = getText().toString();

        // For text matching this pattern, only the longer part on either side of the first '\n' is
        // measured, because only one line at a time has to fit.
        if (valueStr.matches(StringDecoder.decodeString6(1589987629, new byte[]{}, -349499067))) {
            for(int i = 0; i < valueStr.length(); i++) {
                if(valueStr.charAt(i) == '\n') {
                    String s1 = valueStr.substring(0, i);
                    String s2 = valueStr.substring(i+1);

                    valueStr = s1.length() > s2.length() ? s1 : s2;

                    break;
                }
            }
        }

        // The bounds come from textpaint, which copies only the text size, so measurement uses
        // that paint's default typeface and scale of 1.
        textpaint.getTextBounds(valueStr, 0, valueStr.length(), rect);
        // Adds one text size as slack to the glyph bounds.
        float textWidth = rect.right - rect.left + this.getTextSize();
        int pdr = this.getPaddingLeft() + this.getPaddingRight();
        // Subtracts 1.3 times the total horizontal padding. For example, width 200 with 10 px
        // padding on each side gives 200 - 26 = 174.
        float newWidth = (float) (width - 1.3 * pdr);

        // For a wrap-content label, width is -2, so newWidth is at most -2 and no shrinking
        // happens.
        if((newWidth >= -1) && (textWidth >= newWidth)) {
            // Half the slack is removed before dividing. Example: bounds 180 and text size 20 give
            // textWidth 200, so scale = 174 / (200 - 10) ≈ 0.916. Only values below 1 are applied,
            // so text is never widened.
            float newScale = newWidth / (textWidth - getTextSize() / (float) 2);

            if(newScale < 1.0f)
                setTextScaleX(newScale);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        final ViewGroup.LayoutParams vl = getLayoutParams();
        // MATCH_PARENT (-1) and fixed sizes count as dynamic; WRAP_CONTENT (-2) does not.
        boolean isDynamic = (vl.width >= -1);

        width = isDynamic ? (float) w : (float) -2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Light grey serves as the disabled marker, so the current colour decides whether a
        // restore or a save is needed.
        int currColor = getCurrentTextColor();

        if(enabled) {
            if (currColor == Color.LTGRAY)
                setTextColor(textColor);
        }
        else {
            // Saves the real colour only once, so disabling twice doesn't overwrite it with grey.
            if (currColor != Color.LTGRAY)
                textColor = getCurrentTextColor();

            setTextColor(Color.LTGRAY);
        }
        super.setEnabled(enabled);
    }

    public void setBold() {
        // Applies bold when no main activity is available yet, or when the previous-bold setting
        // is empty and the bold setting is on.
        if(App.getInstance().getMainActivity() == null ||
                (TextUtils.isEmpty(App.getInstance().getGlobalData().m_AppSettingTextBoldPrevious) &&
                App.getInstance().getGlobalData().m_bAppSettingTextBold))
            setBoldText();
    }
    /**
     * SDK 28 이상은 typeface로, 그 미만은 paint flag로 굵게 처리.
     */
    public void setBoldText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTypeface(Typeface.create(getTypeface(), Typeface.BOLD));
        } else {
            setPaintFlags(getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The background tint is re-evaluated on every draw, so it follows the enabled state
        // without any extra call.
        if (getBackground() != null) {
            Drawable background = getBackground();

            if (isEnabled())
                background.clearColorFilter();
            else
                background.setColorFilter(getResources().getColor(R.color.DISABLE), PorterDuff.Mode.SRC_ATOP);
        }

        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (autoFit && fit)
            _shrinkToFit();

        // Cleared after each draw, so the fit runs once per setText and not on every redraw.
        fit = false;
        super.onDraw(canvas);
    }

    public int getColorType() {
        return type;
    }

    public int getFID() {
        return this.fid;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    public void setColorType(int _iType) {
        type = _iType;
    }

    public void setEnable(boolean _blEnable) {
        this.setEnabled(_blEnable);
    }

    public void setExpandRect(boolean _expand) {
        expand = _expand;
    }

    public void setFID(int _iFid) {
        fid = _iFid;
    }

    public void setFont(FontFactory _uifFont) {
        setTextSize(_uifFont.size);

        // The typeface is left alone when the paint already uses fake bold, so the font change
        // does not drop the flag-based bold applied earlier.
        if(!getPaint().isFakeBoldText())
            setTypeface(_uifFont.typeface);
    }

    public void setFormatter(int _iFormatter) {
        formatter = _iFormatter;
    }

    public void setFormatter(int _iPointNum, int _iFormatter) {
        pointNum = _iPointNum;
        formatter = _iFormatter;
    }

    public void setHidden(boolean _blHidden) {
        isHidden = _blHidden;

        // INVISIBLE keeps the label's space in the layout, unlike GONE.
        if(_blHidden)
            setVisibility(INVISIBLE);
        else
            setVisibility(VISIBLE);
    }

    public void setImage(int resID) {
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text skips formatting and colouring and goes straight to TextView.
        if(text != null) {
            String valueStr = text.toString();
            StringDecoder.decodeString2(-1243054759, 1116923435, -1887562779, new byte[]{});

            // Colour is chosen from the raw value before formatting, so sign characters are
            // checked on the unformatted input.
            setType(valueStr);

            text = NumberFormatter.formatNumber(valueStr, pointNum, formatter);

            // Resets any earlier shrink so the new text is measured at full scale.
            setTextScaleX(1.0f);
            fit = true;

            if(rect == null)
                rect = new Rect();

            if(textpaint == null)
                textpaint = new TextPaint();


            textpaint.setTextSize(getTextSize());
        }

        super.setText(text, type);
    }

    public void setType(String valueStr) {
        int color;

        // For any scheme other than CUSTOM or MM, a value that fails the first pattern (or equals
        // the given string) is shown in the base colour, unless it matches the multi-line pattern.
        // Such values never reach the sign checks below.
        if (type != CUSTOM && type != LUILABEL_TYPE_COLOR_MM
                && (!valueStr.matches(StringDecoder.decodeString7(new byte[]{}, -650791317, -1699023039))
                    || valueStr.equals(StringDecoder.decodeString2(-1243054759, 1116923435, -1887562779, new byte[]{})))
                && !valueStr.matches(StringDecoder.decodeString6(1589987629, new byte[]{}, -349499067))) {
            color = getResources().getColor(R.color.LABEL_BASE);
            setTextColor(color);

            textColor = getCurrentTextColor();

            return;
        }

        // Each case reads charAt(0), so a value reaching the switch must be non-empty or it throws
        // StringIndexOutOfBoundsException.
        switch (type) {
            case LUILABEL_TYPE_DEFAULT:
                color = getResources().getColor(R.color.LABEL_BASE);
                break;

            // A leading '-' or '0' gives LABEL_BASE and anything else LABEL_PLUS, so unsigned
            // positives count as gains.
            case LUILABEL_TYPE_COLOR_CN:
                if (valueStr.charAt(0) == '-' || valueStr.charAt(0) == '0')
                    color = valueStr.charAt(0) == '0' ? getResources().getColor(R.color.LABEL_BASE) : getResources().getColor(R.color.LABEL_BASE);
                else
                    color = getResources().getColor(R.color.LABEL_PLUS);
                break;

            // Only a leading '-' changes the colour, to LABEL_MINUS; every other value stays
            // LABEL_BASE.
            case LUILABEL_TYPE_COLOR_NC:
                if (valueStr.charAt(0) == '-' || valueStr.charAt(0) == '0')
                    color = valueStr.charAt(0) == '-' ? getResources().getColor(R.color.LABEL_MINUS) : getResources().getColor(R.color.LABEL_BASE);
                else
                    color = getResources().getColor(R.color.LABEL_BASE);
                break;

            // A lone "0" and four exact decoded forms count as neutral; every other value is
            // coloured by whether it starts with '-'.
            case LUILABEL_TYPE_COLOR_CC:
                if (((valueStr.length() == 1) && (valueStr.charAt(0) == '0')) ||
                        ((valueStr.length() == 3) && valueStr.substring(0, 3).equals(StringDecoder.decodeString4(-550912231, 628979339, -652629459, new byte[]{}, 137663774))) ||
                        ((valueStr.length() == 4) && valueStr.substring(0, 4).equals(StringDecoder.decodeString8(new byte[]{}, -197141019, 1986925210, -1232138345))) ||
                        (valueStr.equals(StringDecoder.decodeString9(new byte[]{10, 103}, 583237432, 2021885049, 1689625687, 1638752656))) ||
                        (valueStr.equals(StringDecoder.decodeString10(1379538468, 1232727057, new byte[]{-29, -16}, 1633005946, -1437100844)))) {
                    color = getResources().getColor(R.color.LABEL_BASE);
                } else {
                    // Unlike CC2, a value with no leading sign is shown as a gain here.
                    color = valueStr.charAt(0) == '-' ? getResources().getColor(R.color.LABEL_MINUS) : getResources().getColor(R.color.LABEL_PLUS);
                }
                break;

            // Requires an explicit '+' for the gain colour; for example "5" stays base and "+5"
            // turns plus.
            case LUILABEL_TYPE_COLOR_CC2:
                color = valueStr.charAt(0) == '+' ? getResources().getColor(R.color.LABEL_PLUS) : valueStr.charAt(0) == '-' ? getResources().getColor(R.color.LABEL_MINUS) : getResources().getColor(R.color.LABEL_BASE);
                break;

            case LUILABEL_TYPE_COLOR_CC2_LIGHT:
                if (valueStr.charAt(0) == '+')
                    color = getResources().getColor(R.color.LABEL_PLUS_LIGHT);
                else if (valueStr.charAt(0) == '-')
                    color = getResources().getColor(R.color.LABEL_MINUS_LIGHT);
                else
                    color = getResources().getColor(R.color.LABEL_BASE);
                break;
            // Picks the colour by matching the whole value against decoded patterns rather than by
            // its first character.
            case LUILABEL_TYPE_COLOR_MM:
                if (valueStr.matches(StringDecoder.decodeString5(1626846471, -1853424909, new byte[]{}, -1205874503))
                        || valueStr.matches(StringDecoder.decodeString5(1598760364, -610487662, new byte[]{}, -261848042))) {
                    color = getResources().getColor(R.color.LABEL_PLUS);
                } else if (valueStr.matches(StringDecoder.decodeString4(-1783372406, -2096283421, 1792166243, new byte[]{}, 1018296519))
                        || valueStr.matches(StringDecoder.decodeString8(new byte[]{}, 1396293826, -1762914951, -1446948088))
                        || valueStr.matches(StringDecoder.decodeString1(-2075472148, new byte[]{}, -989959779, -1967035175, -961579552))) {
                    color = getResources().getColor(R.color.LABEL_MINUS);
                } else {
                    color = getResources().getColor(R.color.LABEL_BASE);
                }
                break;
            // CUSTOM and unknown types return before setTextColor, keeping the current colour and
            // textColor.
            default:
                return;
        }

        setTextColor(color);

        // Keeps textColor in step so that setEnabled(true) restores this colour after a disable.
        textColor = getCurrentTextColor();

    }

    public void setTextAutoFit(boolean _b) {
        autoFit = _b;
    }

    public void setTextColorID(int _iColorID) {
        setTextColor(getResources().getColor(_iColorID));

        // Updates textColor too, so a later disable and enable cycle restores this colour.
        textColor = getCurrentTextColor();
    }

    public void setTrucate(boolean _b) {
        // Stores the flag in autoFit, so the same call also turns on or off the shrink-to-fit
        // step, while ellipsizing always applies.
        autoFit = _b;

        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTrucateMiddle(boolean _b) {
        autoFit = _b;

        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }
}
