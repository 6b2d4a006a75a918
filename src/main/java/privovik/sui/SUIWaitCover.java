/*
 * Wait cover that adds nothing to its parent and is only created in code.
 */
package privovik.sui;

import android.content.Context;

import privovik.lui.LLUIWaitCover;

public class SUIWaitCover extends LLUIWaitCover {

	public SUIWaitCover(Context context) 
	{
		super(context);
	}
}
