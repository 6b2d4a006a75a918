/*
 * Radio button that forwards to its parent either the XML attributes when inflated or an
 * LLUIRadioButtonParam when built in code.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;

public class SUIRadioButton extends LLUIRadioButton {
	
	public SUIRadioButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public SUIRadioButton(Context context, LLUIRadioButtonParam rbInitParam)
	{
		super(context, rbInitParam);
	}
}
