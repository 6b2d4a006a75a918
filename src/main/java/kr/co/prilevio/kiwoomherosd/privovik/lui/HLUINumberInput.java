/*
 * A numeric input label that opens the app's shared number keypad when touched while enabled, set
 * up for its current type, and takes back the value entered. The raw value lives in mValue.
 * setText shows a per-type formatted or masked form of it, and getText returns a separately
 * formatted view, so shown and returned text can differ. The type, lengths, point value, market
 * type, price and non-zero flag must be set before the keypad opens, because showKeyPad reads them
 * only at that moment. A successful keypad result is stored, redisplayed and passed to the
 * optional listener.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import unnamed.NumberFormatter;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.DisplayScale;

public class HLUINumberInput extends SUILabel implements HLUINumberKeypad.OnLUINormalKeypadListener {
	public static final int MARKET_BASE_VOL10 = 0;
	public static final int MARKET_BASE_VOL1 = 1;
	public static final int MARKET_YEYAK_VOL10 = 2;
	public static final int MARKET_YEYAK_VOL1 = 3;
	/**
	 * These type codes choose the formatting in setText and getText and the keypad arguments in
	 * showKeyPad. Types 6 and 8 match no named case, so they show and return the default decoded
	 * text and open no keypad.
	 */
	public static final int KEYPAD_NORMAL_NONE = 0;
	public static final int KEYPAD_NORMAL_ACCOUNT = 1;
	public static final int KEYPAD_NORMAL_PASSWORD = 2;
	public static final int KEYPAD_JUMUN_VOLUME = 3;
	public static final int KEYPAD_JUMUN_VOLUME_NOSP = 4;
	public static final int KEYPAD_JUMUN_PRICE_MEASU = 5;
	public static final int KEYPAD_JUMUN_PRICE_MEASU_P = 6;
	public static final int KEYPAD_JUMUN_PRICE_MEADO = 7;
	public static final int KEYPAD_JUMUN_PRICE_MEADO_M = 8;	
	public static final int KEYPAD_HWANJEON_NONE = 9;	
	public static final int KEYPAD_NORMAL_WITH_LENGTH = 10;
	public static final int KEYPAD_STOCK_JUMUN_VOLUME = 11;
	public static final int KEYPAD_STOCK_JUMUN_PRICE = 12;
	public static final int KEYPAD_NORMAL_POINT = 13;
	public static final int KEYPAD_NORMAL_PLUSMINUS = 14;
	public static final int KEYPAD_NORMAL_CHART = 15;
	public static final int KEYPAD_IPCHULKUM = 16;


	/**
	 * Read on every setText, getText and keypad opening. Changing it leaves the current display as
	 * it is until the next setText.
	 */
	public int mType;
	/**
	 * The raw value as last set or entered. It is null after setText(null).
	 */
	public String mValue = StringDecoder.decodeText(-80439942, new byte[0], -728639856, 810237158, -1727894016);
	/**
	 * Passed to the keypad only for types 1, 2, 10 and 14.
	 */
	public int mLength;
	public OnLUINumberInputListener mListener;

	/**
	 * Forwarded to the keypad only for type 11. init sets it to 1.0.
	 */
	public double mPointValue;

	public int m_iMarketType;
	/**
	 * Forwarded to the keypad only for type 11, before the keypad is shown.
	 */
	public String mPrice = StringDecoder.decodeValue(-670147895, -1336169047, new byte[]{-46}, -1352095146);
	
	/**
	 * len1 and len2 are set only by the three-argument setLUINumberInput and are used only by type
	 * 13.
	 */
	public int len1=0;
	public int len2=0;

	/**
	 * onTouchEvent checks this flag, so a disabled input never opens the keypad.
	 */
	public boolean m_bEnable = true;

	public HLUINumberInput(Context _context) {
		super(_context);
		// mType is still 0 here, so the default text is stored and shown with type 0 formatting.
		setText(StringDecoder.decodeText(-80439942, new byte[0], -728639856, 810237158, -1727894016));
		m_bEnable = true;
		m_bNonZero = false;
		init();
	}

	public HLUINumberInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(StringDecoder.decodeText(-80439942, new byte[0], -728639856, 810237158, -1727894016));
		m_bEnable = true;
		init();

	}

	private void init() {
		int padding = DisplayScale.scaleXPixel(8);
		setPadding(padding, 0, padding, 0);
		setGravity(Gravity.CENTER_VERTICAL);

		mPointValue = 1.0;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The clickable state, the background and m_bEnable all follow the same flag.
		setClickable(enabled);
		
		if(enabled) {
			setBackgroundResource(R.drawable.c_input_enable);
			m_bEnable=true;
		} else {
			setBackgroundResource(R.drawable.c_input_disable);
			m_bEnable=false;
		}

		super.setEnabled(enabled);

	}

	@Override
	public CharSequence getText() {
		// Types that reach the default case return this decoded text unchanged.
		String text =StringDecoder.decodeText(-80439942, new byte[0], -728639856, 810237158, -1727894016);
		switch(mType) {
		// Empty case blocks fall through, so types 0 and 10 share one formatting call. Every case
		// from 1 through 12 below returns mValue unformatted, the password type included.
		case KEYPAD_NORMAL_NONE : { // 0
		} case KEYPAD_NORMAL_WITH_LENGTH : {
			text = NumberFormatter.formatNumber(mValue, 0, 64);
			break;
		}
		case KEYPAD_NORMAL_ACCOUNT : {
		} case KEYPAD_NORMAL_PASSWORD : {
		} case KEYPAD_JUMUN_VOLUME : {
		} case KEYPAD_JUMUN_VOLUME_NOSP : {
		} case KEYPAD_JUMUN_PRICE_MEASU : {
		} case KEYPAD_JUMUN_PRICE_MEADO : {
		} case KEYPAD_STOCK_JUMUN_VOLUME : {
		} case KEYPAD_NORMAL_POINT : {
		} case KEYPAD_NORMAL_PLUSMINUS : {
		} case KEYPAD_STOCK_JUMUN_PRICE : {
			text = mValue;
			break;
		}
		case KEYPAD_NORMAL_CHART :
		case KEYPAD_IPCHULKUM :
		{
			text = NumberFormatter.formatNumber(mValue, 0, 64);

			break;
		}
		// Uses a different format flag from types 0, 10, 15 and 16.
		case KEYPAD_HWANJEON_NONE : {
			text = NumberFormatter.formatNumber(mValue, 0, 32);
			break;
		}
		default : {
			break;
		}
		}
		return text;
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// A null text is passed to the superclass as is and clears mValue, without formatting.
		if(text==null) {
			super.setText(text, type);
			// Later getText calls pass this null mValue to the formatter or return it directly.
			mValue = null;
			return;
		}
		// Callers must pass a String, since any other CharSequence makes this cast throw
		// ClassCastException.
		mValue =(String)text;		
		// types not handled below show the raw value
		String format = mValue;
		switch(mType) {
		case KEYPAD_NORMAL_NONE : { // 0
		} case KEYPAD_IPCHULKUM : { // 16
		} case KEYPAD_NORMAL_WITH_LENGTH : { // 10
		} case KEYPAD_NORMAL_CHART : { //15
			format = NumberFormatter.formatNumber(text, 0, 65);			
			break;
		}
		case KEYPAD_NORMAL_ACCOUNT : // 1
		case KEYPAD_NORMAL_PLUSMINUS: // 14
		{
			break;
		}
		case KEYPAD_NORMAL_PASSWORD: // 2
		{ 
			// Builds the display from one decoded piece per input character, so a 4-character
			// value shows four pieces in place of its characters.
			format = StringDecoder.decodeText(-80439942, new byte[0], -728639856, 810237158, -1727894016);
			for(int i = 0; i < text.length(); i++) {
				format += StringDecoder.decodeSuffix(204570134, -1155898634, -515652520, new byte[]{32, 43, -19});
			}
			break;
		}
		case KEYPAD_JUMUN_VOLUME : // 3
		case KEYPAD_JUMUN_VOLUME_NOSP: // 4
		case KEYPAD_JUMUN_PRICE_MEASU : // 5
		case KEYPAD_JUMUN_PRICE_MEADO : // 7
		case KEYPAD_NORMAL_POINT : // 13
		{ 
			break;
		}
		case KEYPAD_HWANJEON_NONE : // 9
			format = NumberFormatter.formatNumber(text, 0, 33);
			break;
		case KEYPAD_STOCK_JUMUN_VOLUME : // 11
		case KEYPAD_STOCK_JUMUN_PRICE :  // 12			
			format = NumberFormatter.formatNumber(text, 0, 1);
			break;
		default : {
			// mValue still keeps the text passed in. Only the display falls back to the decoded
			// default.
			format = StringDecoder.decodeText(-80439942, new byte[0], -728639856, 810237158, -1727894016);
			break;
		}
		}
		super.setText(format, type);
	}

	public boolean m_bNonZero;
	public void setNonZero(boolean _bZero) {
		m_bNonZero = _bZero;
	}

	public void setType(int type) {
		this.mType = type;
	}
	public void setPointValue(double _pip) {
		mPointValue = _pip;		
	}

	public void setMarketTime(int _marketType) {
		m_iMarketType = _marketType;
	}

	public void setKeypadClose(){
		if (App.getInstance().getHeroSViewManager().getNumberKeypad()!=null) {
			App.getInstance().getHeroSViewManager().getNumberKeypad().closeView();
		}
	}

	private void showKeyPad() {		
		// The keypad is one shared instance, so each opening takes it over and points its results
		// at this input.
		App.getInstance().getHeroSViewManager().getNumberKeypad().setOnNormalKeypadListener(this);
		App.getInstance().getHeroSViewManager().getNumberKeypad().setMinVolume(0);
		
		App.getInstance().getHeroSViewManager().getNumberKeypad().setOnNormalKeypadListener(this);
		App.getInstance().getHeroSViewManager().getNumberKeypad().setNonZero(m_bNonZero);
		
		// The third showKeypad argument is a fixed number per type. Types 1, 2, 10 and 14 pass
		// mLength instead, and type 13 passes len1 and len2.
		switch(mType) {
		case KEYPAD_NORMAL_NONE : // 0
		{ 
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 30);
			break;				
		}
		case KEYPAD_JUMUN_VOLUME : // 3
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 30);
			break;		
		}
		case KEYPAD_JUMUN_VOLUME_NOSP : // 4	
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 30);
			break;		
		}				
		case KEYPAD_STOCK_JUMUN_VOLUME : // 11
		{
			// These settings must reach the keypad before showKeypad, and refreshKeypad then
			// redraws it with them.
			App.getInstance().getHeroSViewManager().getNumberKeypad().setPointValue(mPointValue);
			App.getInstance().getHeroSViewManager().getNumberKeypad().setMarketType(m_iMarketType);
			App.getInstance().getHeroSViewManager().getNumberKeypad().setInputPriceForStockVolumeStyle(mPrice);
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 8);
			App.getInstance().getHeroSViewManager().refreshKeypad();
			break;
		}
		case KEYPAD_STOCK_JUMUN_PRICE : // 12
		{
			// Type 12 also resets the separate jumun keypad to type 0 before showing the number
			// keypad.
			App.getInstance().getHeroSViewManager().getJumunKeypad().setJumunType(0);
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 7);
			break;
		}				
		case KEYPAD_NORMAL_ACCOUNT : // 1
		case KEYPAD_NORMAL_PASSWORD: // 2
		case KEYPAD_NORMAL_WITH_LENGTH : // 10
		case KEYPAD_NORMAL_PLUSMINUS: // 14
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, mLength);
			break;
		}
		case KEYPAD_NORMAL_CHART : // 15
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 3);
			break;	
		}
		case KEYPAD_HWANJEON_NONE : // 9
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 30);
			break;
		}
		case KEYPAD_JUMUN_PRICE_MEASU : // 5
		case KEYPAD_JUMUN_PRICE_MEADO : // 7
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 11);
			break;
		}
		case KEYPAD_NORMAL_POINT : // 13
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, len1, len2);
			break;
		}
		case KEYPAD_IPCHULKUM : // 16
		{
			App.getInstance().getHeroSViewManager().getNumberKeypad().showKeypad(mValue, mType, 13);
			break;
		}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if( m_bEnable==true )
		{
			// Opens the keypad on the press alone, not on release, so one tap opens it once.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				showKeyPad();
			}
		}
		// Still passes the event to the superclass, so normal click and press handling goes on.
		return( super.onTouchEvent(event) );
	}

	public void setLUINumberInput(int type) {
		mType = type;
	}

	public void setLUINumberInput(int type, int length) {
		mType = type;
		mLength = length;
	}
	public void setLUINumberInput(int type, int length, int len22) {
		mType = type;
		len1 = length;
		len2 = len22;
	}
	public void setInputPriceForStockVolumeStyle(String _price) {
		mPrice=_price;
	}

	public boolean getEnable(){
		return m_bEnable;
	}
	
	public void OnShowKeyPad()
	{
		showKeyPad();
	}

	public void setOnLUINumberInputListener(OnLUINumberInputListener listener) {
		mListener = listener;
	}

	@Override
	public void onKeypadComplete(HLUINumberKeypad keypad, boolean success, String value) {
		// A failed or cancelled result changes nothing and does not reach the listener.
		if(success) {

			// For types 11 and 12, a value parsing to zero or less, such as "0", resets mValue to
			// the decoded default.
			double dTmp = JongmokUtil.parseValue(value);
			if(  (mType==KEYPAD_STOCK_JUMUN_PRICE || mType==KEYPAD_STOCK_JUMUN_VOLUME) && dTmp<=0)
			{
				mValue = StringDecoder.decodeText(-80439942, new byte[0], -728639856, 810237158, -1727894016);
			}else
			{
				mValue = value;
			}
			// Goes through the overridden setText, so the display gets the formatting for the
			// current type.
			setText(mValue);
			if(mListener != null) {
				// The listener gets the keypad's value, not the reset one. For "0" on type 11 it
				// still receives "0".
				mListener.onNumberInputComplete(this, success, value);
			}
		}
	}

	public interface OnLUINumberInputListener {
		void onNumberInputComplete(HLUINumberInput input, boolean success, String value);		
	}

	/**
	 * Special-key events from the keypad are ignored.
	 */
	@Override
	public void onKeypadSpacial(HLUINumberKeypad keypad, boolean isCheck) {
	}


}
