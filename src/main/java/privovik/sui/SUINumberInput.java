/*
 * Number input that keeps its parent's behavior but sets the enabled-input drawable as its
 * background after either constructor has run the inherited setup.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUINumberInput;

public class SUINumberInput extends HLUINumberInput {

	public SUINumberInput(Context context) 
	{
		super(context);
		
		initBackground();
	}
	
	public SUINumberInput(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		initBackground();
	}
	
	private void initBackground()
	{
		// Runs after the parent constructor, so this drawable replaces any background the parent
		// or the XML set.
		super.setBackgroundResource(R.drawable.c_input_enable);
	}
}
