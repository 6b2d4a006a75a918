/*
 * Number keypad that adds nothing to its parent and can only be created from XML attributes.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUINumberKeypad;

public class SUINumberKeypad extends HLUINumberKeypad {

	public SUINumberKeypad(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
