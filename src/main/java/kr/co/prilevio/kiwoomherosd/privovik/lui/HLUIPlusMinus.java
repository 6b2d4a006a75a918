/*
 * A numeric input view made of a minus button, a tappable label and a plus button, all editing the
 * value held in mNumber. A tap on a button steps the value, by mPointValue or, for stock order
 * prices, by a fixed 5 or a tick size bounded by the max and min prices. Holding a button starts a
 * scheduler thread that posts messages to mHandler, which replays onClick on the handler's thread.
 * A tap on the label configures the app's two shared keypads and shows one, and the result comes
 * back through onKeypadComplete. setLUIPlusMinus must run before use, since it picks the keypad
 * type and the display format.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUILabel;
import privovik.sui.SUINumberKeypad;

import unnamed.DisplayScale;
import unnamed.JongmokUtil;
import unnamed.NumberFormatter;
import unnamed.StringDecoder;

/**
 * The view is its own click, touch and keypad listener, so all input paths end in the same
 * onClick, onKeypadComplete and setText methods.
 */
public class HLUIPlusMinus extends LinearLayout implements View.OnClickListener, View.OnTouchListener, HLUINumberKeypad.OnLUINormalKeypadListener
{
    public static final int JUMUN_BASE     = 0;    //기본(시장가/지정가)
    public static final int JUMUN_RESERVE  = 1;    //예약
    public static final int JUMUN_OVERTIME = 2;    //시간외

    public static final int STOCK_JUMUN_PRICE  = 10;   //주문가격
    public static final int STOCK_JUMUN_VOLUME = 11;   //주문수량
    /**
     * Message codes that UpdateCounterTask posts and mHandler turns back into plus or minus
     * clicks.
     */
    public static final int MSG_INC            = 0;
    public static final int MSG_DEC            = 1;

    /**
     * Indexes passed to OnButtonPMListener.onClickPM after a button step has changed mNumber.
     */
    public static final int PM_BTN_MINUS    = 0;
    public static final int PM_BTN_PLUS     = 1;
    
    /**
     * These select the formatting branch in setText; any kind without its own case leaves the
     * label text unchanged.
     */
    public static final int INPUTFIELDKIND_NORMAL = 0;
    public static final int INPUTFIELDKIND_JONGMOK  = 1;
    public static final int INPUTFIELDKIND_PIP  = 3;
    public static final int INPUTFIELDKIND_COMMA  = 4;
    
    public static final int INPUTFILEDTYPE_NORMAL = 0;
    public static final int INPUTFILEDTYPE_COLOR = 1;
    /**
     * Values for mPMType, passed as the type argument of setLUIPlusMinus. PIP_MAESU and PIP_MAEDO
     * share the value 8, so every check against PIP_MAESU also matches PIP_MAEDO.
     */
    public static final int NONE = 0;
    public static final int VOLUME = 1;
    public static final int VOLUME_NOSP = 2;
    public static final int PRICE_MAEDO = 3;
    public static final int PRICE_MAEDO_N = 4;
    public static final int PRICE_MAESU = 5;
    public static final int PRICE_MAESU_N = 6;
    public static final int PIP_MAESU = 8;
    public static final int PIP_MAEDO = 8;
    /**
     * Marker for a max, min or base price that is not set; onClick uses a fixed step of 5 only
     * while both max and min still hold it.
     */
    public static final int INIT_NUM_MAXMIN = -10000000;
    public static final int MARKET_BASE_VOL1 = 1;
    public static final int MARKET_BASE_VOL10 = 0;
    
    /**
     * Chooses the stepping rule in onClick, the clamping in checkMinNumber and the keypad mapping
     * in setLUIPlusMinus.
     */
    public int mPMType;
    public int mKeypadType;
    /**
     * Lowest volume allowed by checkMinNumber; -1 turns the check off. It is also handed to both
     * keypads when the label is tapped.
     */
    public int mMinVolume;
    public int mInputFieldKind;
    public int mInputFieldType;
    public LLUIButton mMinus;
    public LLUILabel mText;
    public LLUIButton mPlus;
    /**
     * Current value as a boxed Double; setText may replace it with a clamped or reset value.
     */
    public Double mNumber;
    
    public int mFID;
    /**
     * Price limits in whole units, set through setMaxMinPrice; clamping in onClick applies only
     * when both are above INIT_NUM_MAXMIN.
     */
    public int m_iMaxPrice;
    public int m_iMinPrice;
    public int m_iBasePrice;
    
    public OnLUIPlusMinusListener mListener;
    public OnButtonPMListener mButtonistener;
    public OnShowKeypadListener mShowListener;
    
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the view, and repeated steps run there rather than on the scheduler thread.
     */
    public Handler mHandler;
    
    /**
     * Non-null only while a button is held down; startUpdating and stopUpdating keep it to at most
     * one scheduler.
     */
    public ScheduledExecutorService mUpdater;
    
    /**
     * Checked at the top of onClick; only setEnableImg changes it, and the setEnabled overrides do
     * not.
     */
    public boolean m_bEnable = true;
    public int m_iMarketType;
    public int m_iJumunType;
    /**
     * Digit count built in setText for the JONGMOK kind from the text of mPointValue.
     */
    public int pip;
    /**
     * Step size for types other than stock order prices; setInputFieldKind resets it to 1 for the
     * NORMAL and PIP kinds.
     */
    public double mPointValue;
    /**
     * Price text handed to the stock keypad before it is shown for a stock volume entry.
     */
    public String mPrice = StringDecoder.decode(new byte[]{82}, 1920533080, -1286283177, -1419918892);
    
    public HLUIPlusMinus(Context context, AttributeSet attrs)
    {
        // The layout must be inflated into this view before initLUIPlusMinus, because that method
        // looks up the child buttons and label by id.
        super(context, attrs);
        
        LayoutInflater inflater = (LayoutInflater)context.
                getSystemService(StringDecoder.decodeAlt(new byte[]{}, 661358812, 98711530, -740625981, -123144107));
        
        inflater.inflate(R.layout.c_hluiplusminus, this);
        
        // Each message calls onClick with the matching button, so a held button takes exactly the
        // same path as a tap, including clamping, the label refresh and listener calls.
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                case MSG_INC:
                {
                    onClick(mPlus);
                    break;
                }
                case MSG_DEC:
                {
                    onClick(mMinus);
                    break;
                }
                default:
                    super.handleMessage(msg);
                    break;
                }
            }
        };
        
        initLUIPlusMinus();
    }
    
    /**
     * Returns its argument unchanged, so no upper bound is applied on this path.
     */
    private Double checkMaxNumber(Double number)
    {
        return number;
    }
    
    /**
     * Volume types are raised to mMinVolume unless it is -1, and price types are raised to 0. For
     * example, with VOLUME and mMinVolume 10, an input of 3 becomes 10, while PRICE_MAESU turns -5
     * into 0. Any other type passes through unchanged.
     */
    private Double checkMinNumber(Double number)
    {
        Double result = number;
        
        switch (mPMType)
        {
        case VOLUME:
        case VOLUME_NOSP:
        {
            if(mMinVolume == -1)
            {
                break;
            }
            if(result < mMinVolume)
            {
                result = (double) mMinVolume;
            }
            break;
        }
        case PRICE_MAEDO:
        case PRICE_MAEDO_N:
        case PRICE_MAESU:
        case PRICE_MAESU_N:
        {
            if(result < 0)
            {
                result = 0.0;
            }
            break;
        }
        default:
            break;
        }
        
        return result;
    }
    
    private void initLUIPlusMinus()
    {
        // Both buttons get the same scaled width and register for click and touch events: click
        // for a single step, touch for the repeat while held.
        int width =  DisplayScale.scaleYPixel(48);
        mMinus = (LLUIButton) findViewById(R.id.btnMinus);
        mMinus.setOnClickListener(this);
        mMinus.setAutoOverlay(false);
        mMinus.setOnTouchListener(this);
        mMinus.getLayoutParams().width = width;
        
        mText = (LLUILabel) findViewById(R.id.btnText);
        mText.setTextColorID(R.color.black);
        mText.setOnClickListener(this);
        
        mPlus = (LLUIButton) findViewById(R.id.btnPlus);
        mPlus.setOnClickListener(this);
        mPlus.setAutoOverlay(false);
        mPlus.setOnTouchListener(this);
        mPlus.getLayoutParams().width = width;
        
        mInputFieldKind = INPUTFIELDKIND_NORMAL;
        mInputFieldType = INPUTFILEDTYPE_NORMAL;
        mPointValue = 1;
        // The starting value is parsed from the same decoded text that setText's zero branch uses
        // for mNumber.
        mNumber = Double.valueOf(StringDecoder.decode(new byte[]{82}, 1920533080, -1286283177, -1419918892));
        pip = 0;
        
        // Limits start as "not set", so stepping and keypad input are unbounded until setMinNumber
        // or setMaxMinPrice is called.
        mMinVolume = -1;
        m_iMaxPrice = INIT_NUM_MAXMIN;
        m_iMinPrice = INIT_NUM_MAXMIN;
        m_iBasePrice = INIT_NUM_MAXMIN;
        
    }
    
    private void setColorType(Double number)
    {
        switch(mInputFieldType)
        {
        case INPUTFILEDTYPE_NORMAL:
        {
            break;
        }
        case INPUTFILEDTYPE_COLOR:
        {
            break;
        }
        default:
        {
            break;
        }
        }
    }
    
    /**
     * A second press while a scheduler exists is ignored. The first repeat comes after 500 ms and
     * then every 250 ms; for example, a 1.5 s hold fires at 500, 750, 1000, 1250 and 1500 ms,
     * which gives five repeated steps.
     */
    private void startUpdating(boolean inc)
    {
        if(mUpdater != null)
        {
             return;
        }
        
        mUpdater = Executors.newSingleThreadScheduledExecutor();
        mUpdater.scheduleAtFixedRate(new UpdateCounterTask(inc), 500, 250,TimeUnit.MILLISECONDS);
    }
    
    private void stopUpdating()
    {
        if(mUpdater == null)
        {
             return;
        }
        
        // shutdownNow stops further runs, and clearing the field lets the next press start a fresh
        // scheduler.
        mUpdater.shutdownNow();
        mUpdater = null;
    }
    
    /**
     * Runs on the scheduler thread and only posts a message, so all view and value changes happen
     * on mHandler's thread.
     */
    public class UpdateCounterTask implements Runnable
    {
        public boolean mInc;
        
        public UpdateCounterTask(boolean inc)
        {
            mInc = inc;
        }
        
        @Override
        public void run()
        {
            if(mInc)
            {
                mHandler.sendEmptyMessage(MSG_INC);
            }
            else
            {
                mHandler.sendEmptyMessage(MSG_DEC);
            }
        }
    }
    
    public boolean getEnable()
    {
        return this.m_bEnable;
    }
    
    public Double getNumber()
    {
        return mNumber;
    }
    
    public String getText()
    {
        return mText.getText().toString();
    }
    
    @Override
    public void onClick(View view)
    {
        if(!m_bEnable)
        {
            return;
        }
        if (view.equals(mMinus))
        {
            if(mPMType != STOCK_JUMUN_PRICE)
            {
                // Non-price types step by mPointValue. For volume types a result below 0 is set to
                // 0 and the method returns at once, so neither the label nor any listener is
                // updated; for example, 0 minus 1 leaves mNumber at 0 silently.
                mNumber -= mPointValue;
            
                if(mPMType == VOLUME || mPMType == VOLUME_NOSP ||
                        mPMType == STOCK_JUMUN_VOLUME)
                {
                    if(mNumber < 0)
                    {
                        mNumber = 0.0;
                        return;
                    }
                }
            }
            else
            {
                int value = Math.round(mNumber.floatValue());
                
                // With no price limits set, the price drops by a flat 5 and never below 0; for
                // example, 3 becomes -2 and then 0.
                if(m_iMaxPrice ==  INIT_NUM_MAXMIN && m_iMinPrice ==  INIT_NUM_MAXMIN)
                {
                    value = Integer.parseInt(String.valueOf(Math.round(mNumber))) - 5;
                    if(value < 0)
                    {
                        value = 0;
                    }
                }
                else
                {
                    // With limits set, the step is the tick size that
                    // SUINumberKeypad.getTickPriceDown gives for the rounded current price.
                    value = Integer.parseInt(String.valueOf(Math.round(mNumber))) - SUINumberKeypad.getTickPriceDown(Integer.parseInt(String.valueOf(Math.round(mNumber))));
                    
                    // The result is clamped only when both limits are set; a value equal to or
                    // past either bound is replaced by that bound.
                    if(m_iMaxPrice > INIT_NUM_MAXMIN && m_iMinPrice > INIT_NUM_MAXMIN)
                    {
                        if(value <= m_iMinPrice)
                        {
                            value = m_iMinPrice;
                        }
                        else if (value >= m_iMaxPrice)
                        {
                            value = m_iMaxPrice;
                        }
                    }
                }
                mNumber = (double) value;
                if(mNumber < 0)
                {
                    mNumber = 0.0;
                }
            }
            // The button listener is called before the label is refreshed and before mListener
            // gets the new value.
            if(mButtonistener != null)
            {
                mButtonistener.onClickPM(PM_BTN_MINUS);
            }
        }
        else if (view.equals(mPlus))
        {
            if(mPMType != STOCK_JUMUN_PRICE)
            {
                mNumber += mPointValue;
            }
            else
            {
                int value = Math.round(mNumber.floatValue());
                
                if(m_iMaxPrice ==  INIT_NUM_MAXMIN && m_iMinPrice ==  INIT_NUM_MAXMIN)
                {
                    value = Integer.parseInt(String.valueOf(Math.round(mNumber))) + 5;
                    if(value < 0)
                    {
                        value = 0;
                    }
                }
                else
                {
                    // Mirrors the minus path: the tick from getTickPriceUp is added, then the
                    // result is capped at m_iMaxPrice when both limits are set. For example, 1000
                    // with tick t gives 1000 + t, or m_iMaxPrice if that is lower.
                    value = Integer.parseInt(String.valueOf(Math.round(mNumber))) + SUINumberKeypad.getTickPriceUp(Integer.parseInt(String.valueOf(Math.round(mNumber))));
                
                    if(m_iMaxPrice > INIT_NUM_MAXMIN && m_iMinPrice > INIT_NUM_MAXMIN)
                    {
                        if(value <= m_iMinPrice)
                        {
                            value = m_iMinPrice;
                        }
                        else if (value >= m_iMaxPrice)
                        {
                            value = m_iMaxPrice;
                        }
                    }
                }
                mNumber = (double) value;
            }
            if(mButtonistener != null)
            {
                mButtonistener.onClickPM(PM_BTN_PLUS);
            }
        }
        else if (view.equals(mText))
        {
            // A label tap on a PIP type returns before any keypad work and before the refresh
            // below.
            if(mPMType == PIP_MAESU)
            {
                return;
            }

            if(mShowListener != null)
            {
                mShowListener.onShowKeypad();
            }
            
            // Both shared keypads receive the same step, minimum, market and order settings
            // whichever one is shown, so each holds this view's values.
            App.getInstance().getHeroSViewManager().getKeypad().setMinVolume(mMinVolume);
            App.getInstance().getHeroSViewManager().getKeypad().setPointValue(mPointValue);
            App.getInstance().getHeroSViewManager().getKeypad().setMarketType(m_iMarketType);
            App.getInstance().getHeroSViewManager().getKeypad().setJumunType(m_iJumunType);
            
            App.getInstance().getHeroSViewManager().getStockKeypad().setMinVolume(mMinVolume);
            App.getInstance().getHeroSViewManager().getStockKeypad().setPointValue(mPointValue);
            App.getInstance().getHeroSViewManager().getStockKeypad().setMarketType(m_iMarketType);
            App.getInstance().getHeroSViewManager().getStockKeypad().setJumunType(m_iJumunType);
            
            // Reserve orders also pass the base price; other order types pass only max and min.
            if(m_iJumunType == JUMUN_RESERVE)
            {
                App.getInstance().getHeroSViewManager().getKeypad().setMaxMinPrice(m_iMaxPrice, m_iMinPrice, m_iBasePrice);
                App.getInstance().getHeroSViewManager().getStockKeypad().setMaxMinPrice(m_iMaxPrice, m_iMinPrice, m_iBasePrice);
            }
            else
            {
                App.getInstance().getHeroSViewManager().getKeypad().setMaxMinPrice(m_iMaxPrice, m_iMinPrice);
                App.getInstance().getHeroSViewManager().getStockKeypad().setMaxMinPrice(m_iMaxPrice, m_iMinPrice);
            }
            
            
            // Stock order price and volume entry open with the label text stripped of commas; the
            // volume keypad also gets mPrice first.
            if(mKeypadType == HLUINumberKeypad.KEYPAD_STOCK_JUMUN_PRICE)
            {
                App.getInstance().getHeroSViewManager().getKeypad().showKeypad(NumberFormatter.stripCommas(getText()), mKeypadType,
                        7);
            }
            else if(mKeypadType == HLUINumberKeypad.KEYPAD_STOCK_JUMUN_VOLUME)
            {
                App.getInstance().getHeroSViewManager().getStockKeypad().setInputPriceForStockVolumeStyle(mPrice);
                App.getInstance().getHeroSViewManager().getStockKeypad().showKeypad(NumberFormatter.stripCommas(getText()), mKeypadType,
                        8);
            }
            else
            {
                App.getInstance().getHeroSViewManager().getKeypad().showKeypad(getText(), mKeypadType,30);
            }
            
            
            // This view becomes the listener of both keypads, so whichever keypad completes
            // reports back to onKeypadComplete here.
            App.getInstance().getHeroSViewManager().getKeypad().setOnNormalKeypadListener(this);
            App.getInstance().getHeroSViewManager().getStockKeypad().setOnNormalKeypadListener(this);
           
        }
        // For stock order types a zero value is passed to setText as the same decoded text that
        // setText's first branch matches, so that branch runs instead of formatting a zero.
        if(mPMType == STOCK_JUMUN_PRICE || mPMType == STOCK_JUMUN_VOLUME)
        {
            if(mNumber == 0)
            {
                setText(StringDecoder.decodeInts(-1931803876, 1065301192, 557022668, new byte[0]));
            }
            else
            {
                setText(mNumber.toString());
            }
        }
        else
        {
            setText(mNumber.toString());
        }
        // The listener gets mNumber after setText, which may have clamped or reset it.
        if(mListener != null)
        {
            mListener.onChangeValue(this,mNumber);
        }
    }
    
    @Override
    public void onKeypadComplete(HLUINumberKeypad keypad, boolean ok, String number)
    {
		if(ok)
		{
			mNumber = checkMaxNumber(Double.valueOf(number));
			mNumber = checkMinNumber(Double.valueOf(number));
			
			if(mPMType == STOCK_JUMUN_PRICE || mPMType == STOCK_JUMUN_VOLUME)
			{
				// For stock order types a zero or negative entry is shown through setText's
				// empty-text branch; other values go through setText, which clamps and formats
				// them again.
				if(mNumber <= 0)
				{
					setText(StringDecoder.decodeInts(-1931803876, 1065301192, 557022668, new byte[0]));
				}
				else
				{
					setText(String.valueOf(mNumber));
				}
			}
			else
			{
				setText(String.valueOf(mNumber));
			}

			if(mListener != null)
			{
				mListener.onChangeValue(this,mNumber);
			}
		}
    }
    
    @Override
    public void onKeypadSpacial(HLUINumberKeypad keypad, boolean bOk)
    {
        if(bOk)
        {
            if(mListener != null)
            {
                mListener.onSpacialKey(this);
            }
        }
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean bInc = false;
        boolean bStop = false;
        boolean bStart = false;
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            bStop = true;
        }
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            bStart = true;
        }
        
        if(bStop)
        {
            stopUpdating();
        }
        else if(bStart)
        {
            // Any view other than mPlus counts as a decrement.
            if(view == mPlus)
            {
                bInc = true;
            }
            
            startUpdating(bInc);
        }
        
        return false;
    }
    
    /**
     * Swaps the button and label drawables and sets m_bEnable, the flag onClick checks.
     */
    public void setEnableImg(boolean bEnable)
    {
        if(bEnable)
        {
            mMinus.setBackgroundResource(R.drawable.c_joomoon_pm_minus_enable);
            mText.setBackgroundResource(R.drawable.c_joomoon_pm_text_enable);
            mPlus.setBackgroundResource(R.drawable.c_joomoon_pm_plus_enable);
            mText.setTextColorID(R.color.black);
            m_bEnable = true;
        }
        else
        {
            mMinus.setBackgroundResource(R.drawable.c_joomoon_pm_minus_disable);
            mText.setBackgroundResource(R.drawable.c_joomoon_pm_text_disable);
            mPlus.setBackgroundResource(R.drawable.c_joomoon_pm_plus_disable);
            mText.setTextColorID(R.color.gray);
            m_bEnable = false;
        }
    }

    @Override
    public void setEnabled(boolean enable)
    {
        super.setEnabled(enable);
    }
    
    /**
     * Hides both buttons, turns type into a left margin in dp and replaces the layout params with
     * LinearLayout params copied from the current margins.
     */
    public void setEnabled(boolean enable, int type)
    {
        setEnabled(enable);
        mMinus.setVisibility(GONE);
        mPlus.setVisibility(GONE);
        MarginLayoutParams margins = new MarginLayoutParams(getLayoutParams());

        margins.leftMargin = DisplayScale.dpToPixel(type);
        setLayoutParams(new LinearLayout.LayoutParams(margins));
        
    }
    
    public void setFid(int fid)
    {
        mFID = fid;
        mText.setFID(fid);
    }
    
    /**
     * NORMAL and PIP kinds reset the step to 1. The PIP label check reads mPMType, so the type
     * must already be set, as setLUIPlusMinus does.
     */
    public void setInputFieldKind(int kind)
    {
        mInputFieldKind = kind;
        
        if(mInputFieldKind == INPUTFIELDKIND_NORMAL || mInputFieldKind == INPUTFIELDKIND_PIP)
        {
            setPointValue(1);
        }
        
        if(mPMType == PIP_MAESU)
        {
            mText.setClickable(false);
        }
    }
    
    public void setInputFieldType(int type)
    {
        mInputFieldType = type;
    }
    
    public void setInputPriceForStockVolumeStyle(String price)
    {
        mPrice = price;
    }
    
    public void setKeypadClose()
    {
        if(App.getInstance().getHeroSViewManager().getKeypad() != null)
        {
            App.getInstance().getHeroSViewManager().getKeypad().closeView();
        }
        if(App.getInstance().getHeroSViewManager().getStockKeypad() != null)
        {
            App.getInstance().getHeroSViewManager().getStockKeypad().closeView();
        }
        
    }
    
    public void setKeypadText(CharSequence text)
    {
    }
    
    /**
     * Maps the type to a keypad type, input kind and field type; an unknown type keeps the
     * previous values. Because setInputFieldKind may reset mPointValue to 1, setPointValue has to
     * be called after this method.
     */
    public void setLUIPlusMinus(int fid, int type, String jongmokCode)
    {
        mPMType = type;
        
        switch (mPMType)
        {
        case PIP_MAESU:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_NORMAL_NONE;
            mInputFieldKind = INPUTFIELDKIND_PIP;
            mInputFieldType = INPUTFILEDTYPE_COLOR;
            break;
        }
        case PRICE_MAEDO:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_JUMUN_PRICE_MEADO;
            mInputFieldKind = INPUTFIELDKIND_JONGMOK;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case PRICE_MAEDO_N:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_JUMUN_PRICE_MEADO_M;
            mInputFieldKind = INPUTFIELDKIND_JONGMOK;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case PRICE_MAESU:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_JUMUN_PRICE_MEASU;
            mInputFieldKind = INPUTFIELDKIND_JONGMOK;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case PRICE_MAESU_N:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_JUMUN_PRICE_MEASU_P;
            mInputFieldKind = INPUTFIELDKIND_JONGMOK;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case NONE:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_NORMAL_NONE;
            mInputFieldKind = INPUTFIELDKIND_NORMAL;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case VOLUME:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_JUMUN_VOLUME;
            mInputFieldKind = INPUTFIELDKIND_NORMAL;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case VOLUME_NOSP:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_JUMUN_VOLUME_NOSP;
            mInputFieldKind = INPUTFIELDKIND_NORMAL;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case STOCK_JUMUN_PRICE:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_STOCK_JUMUN_PRICE;
            mInputFieldKind = INPUTFIELDKIND_COMMA;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        case STOCK_JUMUN_VOLUME:
        {
            mKeypadType = HLUINumberKeypad.KEYPAD_STOCK_JUMUN_VOLUME;
            mInputFieldKind = INPUTFIELDKIND_COMMA;
            mInputFieldType = INPUTFILEDTYPE_NORMAL;
            break;
        }
        default:
        {
            break;
        }
        }
        
        setFid(fid);
        setInputFieldKind(mInputFieldKind);
        setInputFieldType(mInputFieldType);
        setPip(jongmokCode);
    }
    
    public void setLUIPlusMinus(int fid, int type, String jongmokCode, int jumunType)
    {
        // The order type is stored first so that later label taps pass it to the keypads.
        m_iJumunType = jumunType;
        
        setLUIPlusMinus(fid, type, jongmokCode);
    }
    
    public void setLabelGravity(int gravity)
    {
        mText.setGravity(gravity);
    }
    
    public void setMarketType(int iMarketType)
    {
        m_iMarketType = iMarketType;
    
    }
    
    /**
     * When both parsed prices differ from INIT_NUM_MAXMIN, their absolute values are stored; for
     * example, parsed -12000 and 8000 become 12000 and 8000. Otherwise both are stored as parsed,
     * and a limit left at the marker turns off clamping in onClick.
     */
    public void setMaxMinPrice(String sMaxPrice, String sMinPrice)
    {
        int iMaxPrice = 0;
        int iMinPrice = 0;
    
        iMaxPrice = JongmokUtil.parsePrice(sMaxPrice);
        iMinPrice = JongmokUtil.parsePrice(sMinPrice);
        
        if(iMaxPrice != INIT_NUM_MAXMIN && iMinPrice != INIT_NUM_MAXMIN)
        {
            m_iMaxPrice = Math.abs(iMaxPrice);
            m_iMinPrice = Math.abs(iMinPrice);
        }
        else
        {
            m_iMaxPrice = iMaxPrice;
            m_iMinPrice = iMinPrice;
        }
    }
    
    public void setMaxMinPrice(String sMaxPrice, String sMinPrice, String sBase)
    {
        int iBase = 0;
        int iMaxPrice = 0;
        int iMinPrice = 0;
        
        iMaxPrice = JongmokUtil.parsePrice(sMaxPrice);
        iMinPrice = JongmokUtil.parsePrice(sMinPrice);
        
        if(iMaxPrice != INIT_NUM_MAXMIN && iMinPrice != INIT_NUM_MAXMIN)
        {
            m_iMaxPrice = Math.abs(iMaxPrice);
            m_iMinPrice = Math.abs(iMinPrice);
        }
        else
        {
            m_iMaxPrice = iMaxPrice;
            m_iMinPrice = iMinPrice;
        }
            
        
        // The base price is always stored as an absolute value, whatever the limits were.
        iBase  = JongmokUtil.parsePrice(sBase);
        m_iBasePrice = Math.abs(iBase);
    }
    
    /**
     * A value of -1 turns the volume minimum in checkMinNumber off.
     */
    public void setMinNumber(int number)
    {
        mMinVolume = number;
    }
    
    public void setOnButtoPMListener(OnButtonPMListener listener)
    {
        mButtonistener = listener;
    }
    
    public void setOnLUIPlusMinusListener(OnLUIPlusMinusListener listener)
    {
        mListener = listener;
    }
    
    public void setOnShowKeypadListener(OnShowKeypadListener listener)
    {
        mShowListener = listener;
    }
    
    public void setPip(String jongmokCode)
    {
        if (jongmokCode != null && jongmokCode.equals(StringDecoder.decodeInts(-1931803876, 1065301192, 557022668, new byte[0])))
        {
        }
    }
    
    public void setPointValue(double value)
    {
        mPointValue = value;
    }
    
    /**
     * Empty or null text clears the label and resets mNumber. Zero takes a fixed text for both.
     * Any other text is parsed, raised by checkMinNumber and then formatted by mInputFieldKind.
     * Non-numeric text makes Double.valueOf throw.
     */
    public void setText(String number)
    {
        if (number == null || number.equals(StringDecoder.decodeInts(-1931803876, 1065301192, 557022668, new byte[0])))
        {
            mText.setText(StringDecoder.decodeInts(-1931803876, 1065301192, 557022668, new byte[0]));
            mNumber = Double.valueOf(StringDecoder.decode(new byte[]{82}, 1920533080, -1286283177, -1419918892));
            return;
        }
        if(Double.valueOf(number) ==  0)
        {
            mText.setText(StringDecoder.decode(new byte[]{82}, 1920533080, -1286283177, -1419918892));
            mNumber = Double.valueOf(StringDecoder.decode(new byte[]{82}, 1920533080, -1286283177, -1419918892));
            return;
        	
        }
    
        mNumber = checkMaxNumber(Double.valueOf(number));
        mNumber = checkMinNumber(Double.valueOf(number));
        setColorType(mNumber);
        
        if(mInputFieldKind != INPUTFIELDKIND_NORMAL)
        {
            switch (mInputFieldKind)
            {
            case INPUTFIELDKIND_JONGMOK:
            {
                // The digit count is the length of the second piece of mPointValue's text, split
                // by a decoded pattern, plus one; for example, a second piece of two characters
                // gives pip 3. A split with no second piece makes the index throw.
                pip = String.valueOf(mPointValue).split(StringDecoder.decodeRegex(775111996, new byte[]{}, -578544947, 164478302, -1461522769))[1]
                        .length() + 1;
                String strFormat = StringDecoder.decode(new byte[]{}, 855860557, -1436144530, -39694986) + pip + StringDecoder.decodeFormat(-1553021622, new byte[]{}, 29278326, -929620158);
                mText.setText(String.format(strFormat, mNumber));
                return;
            }
            case INPUTFIELDKIND_PIP:
            {
                String strFormat = StringDecoder.decodeFormat(136056295, new byte[]{}, -1826894115, -1531427590);
                String ret = String.format(strFormat, mNumber);
                // If the formatted text starts with either decoded character and parses as zero,
                // it is replaced by a fixed text; text starting with any other character is
                // wrapped by a second format.
                if(ret.substring(0, 1).equals(StringDecoder.decodeAlt(new byte[]{}, -326465212, 300842020, -1319684491, -1052644242)) || ret.substring(0, 1).equals(StringDecoder.decode(new byte[]{82}, 1920533080, -1286283177, -1419918892)))
                {
                    if(Double.valueOf(ret) ==  0)
                    {
                        ret = StringDecoder.decodeShort(new byte[]{}, 2106962584, 72510880);
                    }
                }
                else
                {
                    ret = String.format(StringDecoder.decodeIntsPair(-2095197768, 956668154, new byte[]{}), ret);
                }
                mText.setText(ret);
                return;
            }
            case INPUTFIELDKIND_COMMA:
            {
	            // The value is formatted first, then passed through NumberFormatter.formatNumber
	            // before display.
	            String strFormat = StringDecoder.decodeFormat(-1041169276, new byte[]{}, 448803370, -166522593);
	            String ret = String.format(strFormat, mNumber);
	            ret = NumberFormatter.formatNumber(ret, 0, 1);
	            mText.setText(ret);
                return;
            }
            default:
            {
                return;
            }
            }
        }
        // The NORMAL kind uses the same format as the COMMA kind but skips the NumberFormatter
        // step.
        mText.setText(String.format(StringDecoder.decodeFormat(-1041169276, new byte[]{}, 448803370, -166522593), mNumber));
    }
    
    /**
     * Receives PM_BTN_MINUS or PM_BTN_PLUS after a button step, before the label refresh.
     */
    public interface OnButtonPMListener
    {
        void onClickPM(int index);
    }
    
    /**
     * Called on a label tap, before the keypads are configured and shown.
     */
    public interface OnShowKeypadListener
    {
        void onShowKeypad();
    }
    
    /**
     * onChangeValue receives the value after setText has clamped it; onSpacialKey fires when a
     * keypad's special key is confirmed.
     */
    public interface OnLUIPlusMinusListener
    {
        void onChangeValue(HLUIPlusMinus view, Double value);
        void onSpacialKey(HLUIPlusMinus view);
    }
    
}
