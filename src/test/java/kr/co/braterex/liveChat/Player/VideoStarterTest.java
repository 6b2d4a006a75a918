package kr.co.braterex.liveChat.Player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kr.co.braterex.LocalHostProxy;
import kr.co.prilevio.kiwoomherosd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starting a live stream (its settings fetched as XML) and a VOD (its address fetched as text)
 * from the fixed backstage addresses, which the proxy setting points at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStarterTest {
    static final String LIVE_INFO = "live.example/Service/G4/Data/liveInfo_xml_mobile.asp?pType=1&a_nick=";
    private LocalHostProxy proxy;
    private final RecordingDelegate delegate = new RecordingDelegate();
    private final List<LiveChattedState> states = delegate.states;

    /** A delegate over a plain host activity that records every state it is told. */
    static class RecordingDelegate implements AbsStarterDelegate {
        final List<LiveChattedState> states = new CopyOnWriteArrayList<>();
        Activity host;

        @Override
        public String onState(LiveChattedState state, Object arg) {
            states.add(state);
            return null;
        }

        @Override
        public ViewGroup getViewGroup() {
            return null;
        }

        @Override
        public Context getContext() {
            return host;
        }

        @Override
        public boolean isLogin() {
            return true;
        }

        @Override
        public int getOption() {
            return OPTION_NONE;
        }
    }

    @Before
    public void setUp() throws Exception {
        proxy = new LocalHostProxy();
        delegate.host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        proxy.close();
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Intent awaitPlayer() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(delegate.host).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void liveStreamStartsThePlayerWithTheFetchedSettings() throws Exception {
        proxy.pages.put(LIVE_INFO + "master+1", "<?xml version=\"1.0\"?><info><url>http://media.example/live/playlist.m3u8</url>"
                + "<ServerIP>127.0.0.1</ServerIP><ServerPort>9100</ServerPort><nickName>master 1</nickName>"
                + "<banWord>spam*scam</banWord></info>");
        new RemoteVideoStarter(delegate, "master 1", "Market open", "viewer").playVideo();

        Intent player = awaitPlayer();
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://media.example/live/playlist.m3u8", player.getStringExtra("MEDIA_URI"));
        assertEquals("127.0.0.1", player.getStringExtra("IP"));
        assertEquals("9100", player.getStringExtra("PORT"));
        assertEquals("master 1", player.getStringExtra("MASNICK"));
        assertArrayEquals(new String[] {"spam", "scam"}, player.getStringArrayExtra("BANWORD"));
    }

    @Test
    public void livePlayerShowsTheVideoTheControlsAndTheChat() throws Exception {
        try (ServerSocket chat = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            proxy.pages.put(LIVE_INFO + "master+2", "<info><url>http://media.example/live/playlist.m3u8</url><ServerIP>127.0.0.1</ServerIP>"
                    + "<ServerPort>" + chat.getLocalPort() + "</ServerPort><nickName>master 2</nickName></info>");
            new RemoteVideoStarter(delegate, "master 2", "Market open", "viewer").playVideo();
            ActivityController<LivePlayerActivity> player = Robolectric.buildActivity(LivePlayerActivity.class, awaitPlayer()).setup();
            View content = player.get().findViewById(android.R.id.content);
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            for (int id : new int[] {R.id.video_player_player_view, R.id.video_player_controller_view, R.id.video_player_chat_manager}) {
                View view = content.findViewById(id);
                assertTrue(view.toString(), view.getHeight() > 0 && view.isShown());
            }
            assertNotNull(((ImageView) content.findViewById(R.id.view_video_controller_play_and_pause)).getDrawable());
            assertNotNull(((ImageView) content.findViewById(R.id.view_video_controller_full_screen)).getDrawable());
            player.pause().stop().destroy();
        }
    }

    @Test
    public void liveStreamWithoutAUsableUrlOrPageFails() throws Exception {
        proxy.pages.put(LIVE_INFO + "empty", "<info><url></url></info>");
        new RemoteVideoStarter(delegate, "empty", null, "viewer").playVideo();
        await(() -> states.size() == 2);
        assertEquals(List.of(LiveChattedState.GET_CONNECT_INFO_FAIL, LiveChattedState.CHATTING_CLOSE), states);

        states.clear();
        new RemoteVideoStarter(delegate, "nobody", null, "viewer").playVideo();
        await(() -> states.size() == 1);
        assertEquals(List.of(LiveChattedState.WRONG_URL), states);
    }

    @Test
    public void vodStartsThePlayerWithTheFetchedAddress() throws Exception {
        proxy.pages.put("vod.example/DataService/getHowtoStock_mobile.asp?seq=12",
                "SUCCESS||http://media.example/vod/12.m3u8||http://media.example/vod/12.mp4");
        new VodStarter(delegate, "Lesson 12", 12).playVideo();

        Intent player = awaitPlayer();
        assertEquals("http://media.example/vod/12.m3u8", player.getStringExtra("MEDIA_URI"));
        assertEquals(null, player.getStringExtra("IP"));
    }

    @Test
    public void vodRefusedByTheServerCloses() throws Exception {
        proxy.pages.put("vod.example/DataService/getRecFile_mobile.asp?fName=rec+1.mp4", "fail||");
        new VodStarter(delegate, null, "rec 1.mp4").playVideo();
        await(() -> states.size() == 2);
        assertEquals(List.of(LiveChattedState.VOD_INFO_ERROR, LiveChattedState.CHATTING_CLOSE), states);
    }

    @Test
    public void vodAnswerWithoutAnAddressCloses() throws Exception {
        proxy.pages.put("vod.example/DataService/getHowtoStock_mobile.asp?seq=13", "SUCCESS");
        new VodStarter(delegate, "Lesson 13", 13).playVideo();
        await(() -> states.size() == 2);
        assertEquals(List.of(LiveChattedState.VOD_INFO_ERROR, LiveChattedState.CHATTING_CLOSE), states);
    }

    @Test
    public void playerOpensOnADeviceWithoutWifi() throws Exception {
        shadowOf(delegate.host.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        LivePlayerActivity.setDelegate(delegate);
        Intent intent = new Intent(delegate.host, LivePlayerActivity.class).putExtra("MEDIA_URI", "http://media.example/vod/12.m3u8");
        ActivityController<LivePlayerActivity> player = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        assertFalse(player.get().isFinishing());
        player.pause().stop().destroy();
    }
}
