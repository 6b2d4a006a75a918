package privovik.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MTSChartViewTest {

    // SendRequest looks the row count up by period kind; the seconds kind (6) needs its entry too.
    @Test
    public void secondsPeriodHasRequestRowCount() {
        assertEquals(144, MTSChartView.s_nRows[MTSChartView.PERIOD_SEC]);
    }
}
