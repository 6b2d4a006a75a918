package kr.co.braterex.liveChat.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.co.braterex.liveChat.net.ChatNetMgr;
import kr.co.braterex.liveChat.service.LoginModule;
import kr.co.braterex.net.socket.FWNetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Live chat in the player screen against a chat server on 127.0.0.1: log in, get the master's
 * room, join it, send a chat line and show the line the room sends back. Requests carry their
 * numbers low byte first; the server's headers carry them high byte first.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    private static final Charset EUC_KR = Charset.forName("EUC-KR");
    private static final int ROOM = 77;
    private ServerSocket server;
    private final List<Integer> commands = new CopyOnWriteArrayList<>();
    private final List<String> chatLines = new CopyOnWriteArrayList<>();
    private volatile int joinResult = 1;
    private volatile boolean closeAfterJoin;
    private ActivityController<LivePlayerActivity> player;

    private final VideoStarterTest.RecordingDelegate delegate = new VideoStarterTest.RecordingDelegate();
    private final List<LiveChattedState> states = delegate.states;

    @Before
    public void startServer() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread serve = new Thread(() -> {
            try (Socket client = server.accept()) {
                serve(new DataInputStream(client.getInputStream()), client.getOutputStream());
            } catch (Exception e) {
                // closed
            }
        });
        serve.setDaemon(true);
        serve.start();
        delegate.host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        if (player != null) {
            player.pause().stop().destroy();
        }
        server.close();
    }

    private void serve(DataInputStream in, OutputStream out) throws Exception {
        while (true) {
            byte[] header = new byte[38];
            in.readFully(header);
            ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            int command = fields.getInt(1);
            byte[] body = new byte[fields.getInt(26)];
            in.readFully(body);
            commands.add(command);
            switch (command) {
                case 1009: // login: accepted
                    reply(out, command, ByteBuffer.allocate(31).put((byte) 1).array());
                    break;
                case 2016: // room list: the master's room
                    reply(out, command, ByteBuffer.allocate(137).putInt(ROOM).array());
                    break;
                case 2027: // join: result, total, server and position users
                    reply(out, command, ByteBuffer.allocate(11).order(ByteOrder.LITTLE_ENDIAN)
                            .put(new byte[] {0, 0, 0, (byte) ROOM, (byte) joinResult})
                            .putShort((short) 3).putShort((short) 2).putShort((short) 1).array());
                    if (closeAfterJoin)
                        return;
                    break;
                case 2005: // chat: sent back to the room
                    chatLines.add(new String(body, 34, body.length - 35, EUC_KR));
                    reply(out, command, body);
                    break;
                default:
                    break;
            }
        }
    }

    private static void reply(OutputStream out, int command, byte[] body) throws Exception {
        // a network's delay: the client files its request for the reply only after its write returns
        Thread.sleep(200);
        ByteBuffer packet = ByteBuffer.allocate(38 + body.length);
        packet.put((byte) 2).putInt(command).put(new byte[21]).putInt(body.length).putInt(0).putInt(0).put(body);
        out.write(packet.array());
        out.flush();
    }

    private LivePlayerActivity openPlayer() {
        Intent intent = new Intent(delegate.host, LivePlayerActivity.class)
                .putExtra("MEDIA_URI", "http://media.example/live/playlist.m3u8")
                .putExtra("IP", "127.0.0.1")
                .putExtra("PORT", String.valueOf(server.getLocalPort()))
                .putExtra("NICK", "viewer")
                .putExtra("MASNICK", "master")
                .putExtra("BANWORD", new String[] {"spam"});
        LivePlayerActivity.setDelegate(delegate);
        player = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        return player.get();
    }

    private static String chatText(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            text.append(list.getAdapter().getItem(i)).append('\n');
        }
        return text.toString();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void logsInJoinsTheRoomAndChats() throws Exception {
        LivePlayerActivity activity = openPlayer();
        VideoStarterTest.await(() -> states.contains(LiveChattedState.ENTERED_CHATROOM));
        assertEquals(List.of(1009, 2016, 2027), commands);
        assertEquals(ROOM, LoginModule.getRoomNumber());

        EditText input = activity.findViewById(id(activity, "view_chat_manager_input_edit"));
        input.setText("buy at the open");
        activity.findViewById(id(activity, "view_chat_manager_input_send")).performClick();
        ListView list = activity.findViewById(id(activity, "view_chat_manager_list"));
        VideoStarterTest.await(() -> chatText(list).contains("buy at the open"));

        assertEquals(2005, (int) commands.get(3));
        assertTrue(chatLines.get(0), chatLines.get(0).contains("<b>viewer:</b>") && chatLines.get(0).contains("buy at the open"));
        // shown as the room sent it back, HTML turned to text
        assertTrue(chatText(list), chatText(list).matches("(?s).*\\[\\d\\d:\\d\\d\\] ?viewer: ?buy at the open.*"));
    }

    @Test
    public void banWordsStayLocalAndAFullRoomIsReported() throws Exception {
        joinResult = 4;
        LivePlayerActivity activity = openPlayer();
        VideoStarterTest.await(() -> states.contains(LiveChattedState.FULL_MEMBER));
        assertEquals(Arrays.asList(1009, 2016, 2027), commands);

        ChatManagerView chat = activity.findViewById(id(activity, "video_player_chat_manager"));
        chat.requestSendChat("no spam here");
        VideoStarterTest.await(() -> states.contains(LiveChattedState.EXIST_BAN_WORD));
        assertEquals(3, commands.size());
    }

    @Test
    public void aServerThatClosesIsSeenAsDisconnected() throws Exception {
        closeAfterJoin = true;
        openPlayer();
        VideoStarterTest.await(() -> states.contains(LiveChattedState.ENTERED_CHATROOM));
        VideoStarterTest.await(() -> ChatNetMgr.getNetState() == FWNetState.NS_DISCONNECT);
        assertEquals(FWNetState.NS_DISCONNECT, ChatNetMgr.getNetState());
    }
}
