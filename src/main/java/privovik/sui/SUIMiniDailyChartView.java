/*
 * Mini daily chart view that adds nothing to its parent chart and only forwards the three standard
 * View constructors, so it can be built in code or inflated from XML, with or without a default
 * style.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.chart.MTSMiniDailyChartView;

public class SUIMiniDailyChartView extends MTSMiniDailyChartView {

	public SUIMiniDailyChartView(Context context) 
	{
		super(context);
	}

	public SUIMiniDailyChartView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public SUIMiniDailyChartView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

}
