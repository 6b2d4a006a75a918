package rentebex.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;
import kr.co.prilevio.kiwoomherosd.view.sise.gwansim.Gwansim;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio.RecommandPortfolio;

// The screens MainStartActivity registers and the navigation rules over them. MainStartActivity's
// own onCreate stops in App (hidden names) and its menu information table is hidden, so the activity
// is built without onCreate and only the rules that need neither are run.
@RunWith(RobolectricTestRunner.class)
public class NavigationControllerTest {

    MainStartActivity registered() {
        // get() without setup builds the activity without running onCreate.
        MainStartActivity main = Robolectric.buildActivity(MainStartActivity.class).get();
        main.AddAllActivities();
        return main;
    }

    @Test
    public void registeredIdsResolveToTheirScreens() {
        MainStartActivity main = registered();
        Intent gwansim = main.getActivityIntent("0129");
        assertEquals(Gwansim.class.getName(), gwansim.getComponent().getClassName());
        assertEquals("0129", main.getActivityId(gwansim));
        // two IDs of one screen class stay apart
        assertEquals(RecommandPortfolio.class.getName(), main.getActivityIntent("0180").getComponent().getClassName());
        // The reverse lookup goes by the intent, not the class, so each of the two ids comes back.
        assertEquals("0180", main.getActivityId(main.getActivityIntent("0180")));
        assertEquals("0116", main.getActivityId(main.getActivityIntent("0116")));
    }

    @Test
    public void unknownIdIsRefused() {
        MainStartActivity main = registered();
        main.setCurrentActivityId("0129");
        // Refused ids leave the current id and the start parameter as they were.
        assertFalse(main.gotoView("9999", true, "param", false));
        assertFalse(main.gotoViewJustShow("9999", false));
        assertNull(main.getActivityIntent("9999"));
        assertEquals("0129", main.getCurrentActivityId());
        assertNull(main.getSendInfo().getStartParam());
    }

    @Test
    public void fullMenuIdsFollowTheMenuTable() {
        MainStartActivity main = registered();
        assertEquals("110640130", main.getFullMenuId("0130", "064"));
        // An unknown id gives null.
        assertNull(main.getFullMenuId("9999", null));
    }
}
