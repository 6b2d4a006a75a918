/*
 * Parameter holder for the tab bar that inherits every setting unchanged.
 */
package privovik.sui;

import privovik.lui.LLUITabBarParam;

public class SUITabBarParam extends LLUITabBarParam {

	public SUITabBarParam()
	{
		super();
	}	
}
