/*
 * Plus/minus control that adds nothing to its parent and only forwards the XML-inflation
 * constructor.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIPlusMinus;

public class SUIPlusMinus extends HLUIPlusMinus {
	public SUIPlusMinus(Context context, AttributeSet attrs) 
	{
		super(context, attrs);		
	}
}
