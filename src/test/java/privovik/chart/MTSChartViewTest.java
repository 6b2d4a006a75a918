package privovik.chart;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSNetRealtimeDataList;

@RunWith(RobolectricTestRunner.class)
public class MTSChartViewTest {

    // SendRequest looks the row count up by period kind; the seconds kind (6) needs its entry too.
    @Test
    public void secondsPeriodHasRequestRowCount() {
        assertEquals(144, MTSChartView.s_nRows[MTSChartView.PERIOD_SEC]);
    }

    // A futures tick with an empty open interest field still updates the last bar, as an empty
    // volume does. MTSService's constructor needs App, so the service is made without it.
    @Test
    public void futuresTickWithEmptyOpenInterestUpdatesLastBar() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        MTSService service = (MTSService) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, MTSService.class);
        service.m_pRealtimeDataList = new TTSNetRealtimeDataList();
        service.m_pRealtimeDataList.SetFIDList((byte) 75, 4, new int[] { 10, 20, 15, 195 });

        MTSChartView view = new MTSChartView(RuntimeEnvironment.getApplication());
        view.m_pService = service;
        view.SetFOChart(true);
        view.m_bIntPrice = true;
        view.m_nPeriodKind = MTSChartView.PERIOD_WEEK;
        ChartData last = new ChartData();
        last.nDate = 20240105;
        last.nClosingPrice = 100;
        last.nHighestPrice = 100;
        last.nLowestPrice = 100;
        last.fOpenInterest = 7f;
        view.m_pChartData = new ChartData[] { last };

        view.OnRealtimePacket(new MTSRealtimePacket((byte) 75, "K", 4,
                new String[] { "+105", "93015", "3", "" }));

        assertEquals(105, last.nClosingPrice);
        assertEquals(0f, last.fOpenInterest, 0f);
    }
}
