/*
 * Parameter holder for the scroll table that inherits every setting unchanged.
 */
package privovik.sui;

import privovik.lui.LLUIScrollTableParam;

public class SUIScrollTableParam extends LLUIScrollTableParam {

	public SUIScrollTableParam()
	{
		super();
	}
}
