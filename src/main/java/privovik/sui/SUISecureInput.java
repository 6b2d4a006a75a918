/*
 * Secure input that adds nothing to its parent and can only be created from XML attributes.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.HLUISecureInput;

public class SUISecureInput extends HLUISecureInput {

	public SUISecureInput(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
