package privovik.chart;

import android.content.Context;
import android.view.View;

/**
 * The empty child of MTSChartView's scroller; SetContentSize sizes it to set how far the chart
 * scrolls.
 */
public class MTSChartScrollSizeView extends View {
	/**
	 * The constructor does not set it, so it is null until assigned.
	 */
	public MTSChartView m_pView;

	public MTSChartScrollSizeView(Context context) {
		super(context);
	}
}
