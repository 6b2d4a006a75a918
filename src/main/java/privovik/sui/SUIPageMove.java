/*
 * Page-move control that turns one style code into a button type and a display type on the
 * inherited control.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIPageMove;

public class SUIPageMove extends LLUIPageMove {
	public static final int STYLE_PAGEMOVE_NONE = 0;
	public static final int STYLE_PAGEMOVE_NORMAL_DOT = 1;
	public static final int STYLE_PAGEMOVE_NORMAL_NUM = 2;
	public static final int STYLE_PAGEMOVE_GWANSIM_DOT = 3;
	public static final int STYLE_PAGEMOVE_GWANSIM_NUM = 4;
	
	public int m_iStyle = 0;
	
	public SUIPageMove(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	/**
	 * Stores the style, then maps it. NORMAL styles use button type 0 and GWANSIM styles use type
	 * 1, while DOT styles use display type 0 and NUM styles use type 1. STYLE_PAGEMOVE_NONE or any
	 * unknown value only updates m_iStyle and leaves both types unchanged.
	 */
	public void setStyle(int _iStyle)
	{
		m_iStyle = _iStyle;
		
		switch(m_iStyle)
		{
		case STYLE_PAGEMOVE_NORMAL_DOT:
			setBtnType(0);
			setDisplayType(0);
			break;
		case STYLE_PAGEMOVE_NORMAL_NUM:
			setBtnType(0);
			setDisplayType(1);
			break;
		case STYLE_PAGEMOVE_GWANSIM_DOT:
			setBtnType(1);
			setDisplayType(0);
			break;
		case STYLE_PAGEMOVE_GWANSIM_NUM:
			setBtnType(1);
			setDisplayType(1);
			break;
		default:
			break;
		}
	}
}
