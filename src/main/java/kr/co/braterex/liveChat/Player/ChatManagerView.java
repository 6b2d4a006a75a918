/*
 * Hosts a live chat panel: a message list, a text field and a send button, all found by resource
 * name, plus the socket session behind them. connect stores the player parent and opens the chat
 * server connection. Connection status flows into onConnectionStatus, which logs in on success,
 * retries on a main-thread timer after a drop, and tears the parent down on failure or after
 * release. Incoming packets arrive in onProcessPacket and update static counters and chat
 * permission flags shared by every instance. Outgoing text passes the permission and ban-word
 * checks in requestSendChat, and each state change is posted to the UI thread as a message
 * supplied by the parent's delegate.
 */
package kr.co.braterex.liveChat.Player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.braterex.data.CommonUtil;
import kr.co.braterex.data.RunnableWithParam;
import kr.co.braterex.liveChat.net.ChatNetMgr;
import kr.co.braterex.liveChat.net.ChatPacketControlCenter;
import kr.co.braterex.liveChat.protocol.PT_RP_AddMember;
import kr.co.braterex.liveChat.protocol.PT_RP_BlockAllClub;
import kr.co.braterex.liveChat.protocol.PT_RP_BlockAllNormal;
import kr.co.braterex.liveChat.protocol.PT_RP_BlockMeClub;
import kr.co.braterex.liveChat.protocol.PT_RP_BlockMeNormal;
import kr.co.braterex.liveChat.protocol.PT_RP_BlockMeNormal_for_ChannelK;
import kr.co.braterex.liveChat.protocol.PT_RP_BroadInfo;
import kr.co.braterex.liveChat.protocol.PT_RP_ExitMember;
import kr.co.braterex.liveChat.protocol.PT_RP_ForceExit;
import kr.co.braterex.liveChat.protocol.PT_RQRP_Chat;
import kr.co.braterex.liveChat.protocol.PT_RQRP_Chat_for_ChannelK;
import kr.co.braterex.liveChat.protocol.PT_RQRP_RoomList;
import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.liveChat.service.Common;
import kr.co.braterex.liveChat.service.LoginModule;
import kr.co.braterex.net.socket.FWAbsPacket;
import kr.co.braterex.net.socket.FWNetState;
import kr.co.braterex.net.socket.NetUtility;
import kr.co.braterex.net.socket.PacketParser;

public class ChatManagerView extends LinearLayout implements ChatNetMgr.OnConnectionStatus, ChatPacketControlCenter.AbsStaticTRProcedure {

    /**
     * Head counts for the joined room, static so that every instance shares them. They change only
     * on member add and exit packets whose room number equals m_RoomNumber. Being short, they wrap
     * on overflow rather than failing.
     */
    public static short m_totalUsers = 0;
    public static short m_svrUsers = 0;
    public static short m_positionUsers = 0;

    /**
     * Holds the room from the latest room list packet with a positive number, and stays 0 until
     * one arrives. Member packets for other rooms are ignored by comparing against it, and an
     * empty room list ends the session only while it is still 0 or less.
     */
    public static int m_RoomNumber = 0;

    private ListView chatList;
    private ArrayAdapter<Spanned> chatAdapter;
    private LinearLayout chatInputLayout;
    private EditText chatInputEdit;
    private Button chatInputSend;

    private LivePlayerParent parent;
    /**
     * Bound to the main looper so reconnect attempts are scheduled on the UI thread. Each schedule
     * first removes reconnectTimerRunnable, which keeps at most one retry pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * requestSendChat checks m_AllCafeChating and m_AllPersonalChating first, refusing with
     * DISABLE_CHAT_ALL, and then m_PersonalChating, refusing with DISABLE_CHAT. Block packets and
     * a successful login flip these flags. Being static, they outlive this view.
     */
    public static boolean m_PersonalChating = true;		// 개인 채팅 가능 여부
    public static boolean m_CafeChating = true;			// 카페 채팅 가능 여부
    public static boolean m_AllCafeChating = true;		// 전체 카페 채팅 가능 여부
    public static boolean m_AllPersonalChating = true;	// 전체 개인 채팅 가능 여부

    /**
     * Set only by release. It decides whether a dropped connection is retried or ends the session,
     * and it stops a retry that was already queued.
     */
    private boolean released;

    private ChatManagerStateListener listener;

    public interface ChatManagerStateListener {
        void onEnd();
        void onError();
    }

    public ChatManagerView(Context context) {
        super(context);
        init();
    }

    public ChatManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout and looks up every view by resource name through CommonUtil. It then
     * registers this view with ChatPacketControlCenter so incoming packets reach onProcessPacket.
     * parent stays null until connect, and the input listeners read it, so connect must run before
     * the user can type.
     */
    private void init() {
        inflate(getContext(), CommonUtil.getResourceByString(getContext(), "view_chat_manager", "layout"), this);

        chatList = (ListView) findViewById(CommonUtil.getResourceByString(getContext(), "view_chat_manager_list", "id"));
        // Each row is a Spanned built by Html.fromHtml, so all text added to the list is parsed as
        // HTML before display.
        chatAdapter = new ArrayAdapter<Spanned>(getContext(), CommonUtil.getResourceByString(getContext(), "fw_livechat_textview", "layout"));
        chatList.setAdapter(chatAdapter);

        chatInputLayout = (LinearLayout) findViewById(CommonUtil.getResourceByString(getContext(), "view_chat_manager_input_layout", "id"));
        chatInputEdit = (EditText) findViewById(CommonUtil.getResourceByString(getContext(), "view_chat_manager_input_edit", "id"));
        chatInputEdit.setOnTouchListener(chatInputEditOnTouchListener);
        chatInputEdit.setOnKeyListener(chatInputEditKeyListener);
        chatInputSend = (Button) findViewById(CommonUtil.getResourceByString(getContext(), "view_chat_manager_input_send", "id"));
        chatInputSend.setOnClickListener(chatInputSendOnClickListener);

        ChatPacketControlCenter.setStaticProcedure(this);
    }

    /**
     * Acts only on ACTION_DOWN. When login is required and the user is not logged in, returning
     * true consumes the touch, so the field does not get it, and a REQUIRE_LOGIN message is posted
     * instead. Every other case returns false and the field handles the touch normally.
     */
    private OnTouchListener chatInputEditOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // option bit 2: login required to chat
                if ((parent.getDelegate().getOption() & AbsStarterDelegate.OPTION_CHAT_REQUIRE_LOGIN_FOR_CHAT) == AbsStarterDelegate.OPTION_CHAT_REQUIRE_LOGIN_FOR_CHAT) {
                    if (parent.getDelegate().isLogin() == false) {
                        notifyState(LiveChattedState.REQUIRE_LOGIN);
                        return true;
                    }
                }
            }

            return false;
        }
    };

    /**
     * Sends on release of the Enter key only. Empty text returns false, so the key event passes
     * through to the field. Non-empty text is cleared after requestSendChat even when that method
     * declines to send, for example because of a ban word.
     */
    private OnKeyListener chatInputEditKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String message = chatInputEdit.getText().toString();
                    if (message.length() > 0) {
                        requestSendChat(message);
                        chatInputEdit.setText("");
                        return true;
                    }
                }
            }

            return false;
        }
    };

    /**
     * Same send-and-clear path as the Enter key. An empty field does nothing.
     */
    private OnClickListener chatInputSendOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String message = chatInputEdit.getText().toString();
            if (message.length() > 0) {
                requestSendChat(message);
                chatInputEdit.setText("");
            }
        }
    };

    /**
     * parent must be stored before connecting, because the status callback and the packet handlers
     * read it. Connection outcomes come back through onConnectionStatus, since this view is passed
     * as the listener.
     */
    public void connect(LivePlayerParent parent) {
        this.parent = parent;
        ChatNetMgr.connect(getContext(), parent.getChattingServerIP(), parent.getChattingServerPort(), this);
    }

    /**
     * Sets the flag before disconnecting, so any later NS_DISCONNECT takes the teardown branch
     * instead of scheduling a retry. Removing the callback cancels a retry that is already
     * pending.
     */
    public void release(){
        released = true;
        mainHandler.removeCallbacks(reconnectTimerRunnable);
        ChatNetMgr.disconnect();
    }

    public void setListener(ChatManagerStateListener listener) {
        this.listener = listener;
    }

    /**
     * A null message is ignored, which lets the delegate return null from onState to show nothing.
     * The add runs on the UI thread through the parent's context, which must therefore be an
     * Activity.
     */
    public void addWarningMsg(final String msg) {
        if (msg != null) {
            ((Activity)parent.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.add(Html.fromHtml(msg));
                }
            });
        }
    }

    private Runnable reconnectTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // A retry queued before release still fires, and this check makes it do nothing.
            if (released)
                return;
            // Without a network no attempt starts, so the retry stays scheduled until one can.
            if (!NetUtility.isAvailable(getContext())) {
                mainHandler.postDelayed(reconnectTimerRunnable, ChatNetMgr.RECONNECT_INTERVAL);
                return;
            }
            // The outcome returns through onConnectionStatus, which either cancels further retries
            // (connect or fail) or schedules the next one (disconnect).
            ChatNetMgr.connect(getContext(), parent.getChattingServerIP(), parent.getChattingServerPort(), ChatManagerView.this);
        }
    };

    /**
     * On success, it restores personal chat permission, clears all earlier lines and shows the
     * entry notice, drawn in black for the Channel K media type. A failed login changes nothing
     * here.
     */
    private LoginModule.OnLoginResult onLoginResult = new LoginModule.OnLoginResult() {
        @Override
        public void onResult(boolean result) {

            if (result) // 로그인 성공
            {
                m_PersonalChating = true;									// 개인 채팅 사용 가능
                m_AllPersonalChating = true;								// 전체 개인 채팅 사용 가능

                String strContents = "대화방에 입장 하셨습니다.";
                if(Common.MEDIA_TYPE == Common.MediaTypeList.MEDIA_CHANNEL_K)
                    strContents = "<font color=#000000>대화방에 입장 하셨습니다.</font>";
                chatAdapter.clear();
                chatAdapter.add(Html.fromHtml(strContents));
            }
        }
    };

    /**
     * States not listed in the switch are only logged.
     */
    @Override
    public void onConnectionStatus(FWNetState result) {
        Log.i("CHAT", "LivePlayerController | onConnectionStatus | result : " + result);

        switch (result) {
            case NS_CONNECTING:
                notifyState(LiveChattedState.CONNECT);
                break;
            case NS_CONNECT:
                // The session is up, so any pending retry is cancelled before login starts. The
                // login result arrives in onLoginResult.
                mainHandler.removeCallbacks(reconnectTimerRunnable);
                LoginModule.login(parent, 1, parent.getUserNickName(), parent.getMasterNickName(), parent.getUserID(), onLoginResult);
                break;
            case NS_CONNECT_FAIL:
                mainHandler.removeCallbacks(reconnectTimerRunnable);
                // The failure message is added first and parent.destroy then runs in the same
                // UI-thread task, so the notice is queued before teardown.
                notifyStateWithRunnable(LiveChattedState.CONNECT_FAIL, new Runnable() {
                    @Override
                    public void run() {
                        parent.destroy();
                    }
                });
                break;
            case NS_DISCONNECT:
                // While not released, a drop schedules a reconnect after RECONNECT_INTERVAL and
                // returns without notifying. Only after release is DISCONNECT shown and the parent
                // destroyed.
                if (!released) {
                    Log.i("CHAT", "LivePlayerController | onConnectionStatus | DISCONNECT! Reconnecting...");
                    if (mainHandler == null)
                        return;
                    // Removing before posting means repeated disconnect reports still leave a
                    // single pending retry.
                    mainHandler.removeCallbacks(reconnectTimerRunnable);
                    mainHandler.postDelayed(reconnectTimerRunnable, ChatNetMgr.RECONNECT_INTERVAL);
                    return;
                }
                notifyStateWithRunnable(LiveChattedState.DISCONNECT, new Runnable() {
                    @Override
                    public void run() {
                        parent.destroy();
                    }
                });
                break;
        }
    }

    /**
     * Returns true for every packet type handled below and false for any other, which tells the
     * caller the packet was not consumed here.
     */
    @Override
    public boolean onProcessPacket(int dwPacketType, FWAbsPacket packet) {
        switch (dwPacketType) {
            case PT_RP_BroadInfo.TRCODE:    //	방송, 텍스트 정보
            {
                final String strInfo = (String) PacketParser.newParser(packet).parse(PT_RP_BroadInfo.getInstance()).get(PT_RP_BroadInfo.FD_B_ONAIR);
                // The first character is compared with code point 1, not the digit '1'. Either
                // outcome posts CHANGE_VIDEO_URL with an empty string.
                if (strInfo.charAt(0) == 1)	//방송 시작
                {
                    notifyState(LiveChattedState.CHANGE_VIDEO_URL, "");
                } else	//방송 종료
                {
                    notifyState(LiveChattedState.CHANGE_VIDEO_URL, "");
                }

                break;
            }
            case PT_RQRP_Chat.TRCODE:			//	대화 요청
            {
                PT_RQRP_Chat tempPacket = PT_RQRP_Chat.getInstance();
                PacketParser.newParser(packet).parse(tempPacket);
                // The chat text is whatever follows the header and the fixed PT_RQRP_Chat fields.
                // For example, a 120-byte packet with a 40-byte header and 30 fixed bytes leaves
                // 50 bytes for getString.
                final int nChatSize = packet.getLength() - PT_Header.instance.getSize() - PT_RQRP_Chat.LENGTH;
                packet.getBytesAfterTable(tempPacket);
                final String strContent = packet.getString(nChatSize);

                // Empty text adds no row. Non-empty text is HTML-parsed on the UI thread.
                if (!strContent.equals("")) {
                    ((Activity)parent.getContext()).runOnUiThread(new RunnableWithParam<String>(strContent, null) {
                        @Override
                        public void run() {
                            chatAdapter.add(Html.fromHtml(getParam()));
                        }
                    });
                }
            }
            break;

            case PT_RQRP_RoomList.TRCODE:			//	방 목록
            {
                // A positive room number is stored and joined. Zero or less ends the session only
                // when no room was joined before, so a later empty list does not remove a user who
                // is already in a room.
                int roomNum = (Integer) PacketParser.newParser(packet).parse(PT_RQRP_RoomList.getInstance()).get(PT_RQRP_RoomList.FD_ROOMNO);
                if (roomNum > 0) // 방이 있을 경우
                {
                    m_RoomNumber = roomNum; // 저장하고 방 입장 요청
                    LoginModule.requestJoinRoom(roomNum);
                } else // 방이 없을경우
                {
                    if (m_RoomNumber <= 0) // 이미 입장한 방이 없을 경우
                    {
                        notifyState(LiveChattedState.HAS_NOT_CHATROOM);
                        // The notice is posted to the UI thread, while disconnect and destroy run
                        // right away on the current thread.
                        ChatNetMgr.disconnect();
                        parent.destroy();
                    }
                }
            }
            break;

            // Counts a member only for the current room. A flag of 10 also raises m_positionUsers.
            case PT_RP_AddMember.TRCODE:		//	입장
            {
                PT_RP_AddMember tempPacket = PT_RP_AddMember.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                int in_roomnum = (Integer) obj.get(PT_RP_AddMember.FD_ROOMNO);
                int in_pos = (Integer) obj.get(PT_RP_AddMember.FD_DW_FLAG);
                if (in_roomnum == m_RoomNumber) {
                    m_totalUsers++;
                    m_svrUsers++;
                    if (in_pos == 10)		//	Human
                        m_positionUsers++;
                }
            }
            break;

            // Mirrors the add case by decrementing the same counters for the current room. A fresh
            // parser then reads the header of the same packet to get the sender nickname.
            case PT_RP_ExitMember.TRCODE:		//	퇴장
            {
                PT_RP_ExitMember tempPacket = PT_RP_ExitMember.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                int out_roomnum = (Integer) obj.get(PT_RP_ExitMember.FD_ROOMNO);
                int out_pos = (Integer) obj.get(PT_RP_ExitMember.FD_DW_FLAG);

                if (out_roomnum == m_RoomNumber) {
                    m_totalUsers--;
                    m_svrUsers--;
                    if (out_pos == 10)		//	Human
                        m_positionUsers--;
                }

                PT_Header header = PT_Header.instance;
                parser = PacketParser.newParser(packet);
                obj = parser.parse(header);
                String strHostName = ((String)obj.get(PT_Header.FD_NICKNAME)).toString().trim();

                // The match is trimmed and case-insensitive against both the user's and the
                // master's nickname, and either match ends the session.
                if (strHostName.equalsIgnoreCase(parent.getUserNickName()) || strHostName.equalsIgnoreCase(parent.getMasterNickName())) {
                    notifyState(LiveChattedState.FORCE_EXIT);
                    ChatNetMgr.disconnect();
                    parent.destroy();
                }
            }
            break;

            // Applies only when the trimmed target nickname exactly equals the user's nickname. A
            // value of 1 blocks personal chat and 0 lifts the block; any other value changes
            // nothing.
            case PT_RP_BlockMeNormal.TRCODE:	//	일반 방 개인 채팅 금지
            {
                PT_RP_BlockMeNormal tempPacket = PT_RP_BlockMeNormal.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                int nBlocked = (Integer) obj.get(PT_RP_BlockMeNormal.FD_B_DUMB);
                final String strBlockNick = ((String) obj.get(PT_RP_BlockMeNormal.FD_NICKNAME)).toString().trim();

                if (strBlockNick.equals(parent.getUserNickName())) {
                    if (nBlocked == 1) {
                        notifyState(LiveChattedState.DISABLE_CHAT);
                        m_PersonalChating = false;
                    } else if (nBlocked == 0) {
                        notifyState(LiveChattedState.ENABLE_CHAT);
                        m_PersonalChating = true;
                    }
                }
            }
            break;

            // The flag is the first character of the position field: code 2 blocks, code 0
            // unblocks, and other codes are ignored. The ID field is compared with the user's
            // nickname.
            case PT_RP_BlockMeNormal_for_ChannelK.TRCODE:	//	일반 방 개인 채팅 금지 (채널K)
            {
                PT_RP_BlockMeNormal_for_ChannelK tempPacket = PT_RP_BlockMeNormal_for_ChannelK.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                char cBlocked = ((String) obj.get(PT_RP_BlockMeNormal_for_ChannelK.FD_BT_POS)).charAt(0);
                final String strBlockNick = ((String) obj.get(PT_RP_BlockMeNormal_for_ChannelK.FD_C_ID)).toString().trim();

                if (strBlockNick.equals(parent.getUserNickName())) {
                    if (cBlocked == 2) {
                        notifyState(LiveChattedState.DISABLE_CHAT);
                        m_PersonalChating = false;
                    } else if (cBlocked == 0) {
                        notifyState(LiveChattedState.ENABLE_CHAT);
                        m_PersonalChating = true;
                    }
                }
            }
            break;

            // No nickname check is made here. Any value other than 1 re-enables chat, and the
            // result is stored in m_PersonalChating.
            case PT_RP_BlockMeClub.TRCODE:		//	카페 방 개인 채팅 금지
            {
                PT_RP_BlockMeClub tempPacket = PT_RP_BlockMeClub.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                int nBlocked = (Integer) obj.get(PT_RP_BlockMeClub.FD_B_DUMB);

                if (nBlocked == 1) {
                    notifyState(LiveChattedState.DISABLE_CHAT_ON_CAFE);
                    m_PersonalChating = false;
                } else {
                    notifyState(LiveChattedState.ENABLE_CHAT_ON_CAFE);
                    m_PersonalChating = true;
                }
            }
            break;

            // Any nonzero value blocks. On unblock, m_AllPersonalChating is always restored, and
            // m_PersonalChating is also restored when option bit 1 is set.
            case PT_RP_BlockAllNormal.TRCODE:		//	일반 방 전체 채팅 금지
            {
                PT_RP_BlockAllNormal tempPacket = PT_RP_BlockAllNormal.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                int nBlocked = (Integer) obj.get(PT_RP_BlockAllNormal.FD_B_DUMB);

                if (nBlocked != 0) {
                    notifyState(LiveChattedState.DISABLE_CHAT_ALL);
                    m_AllPersonalChating = false;
                } else {
                    notifyState(LiveChattedState.ENABLE_CHAT_ALL);
                    if ((parent.getDelegate().getOption() & 1) == 1) {
                        m_AllPersonalChating = true;
                        m_PersonalChating = true;
                    } else {
                        m_AllPersonalChating = true;
                    }
                }

            }
            break;

            // Only 1 blocks here, unlike the nonzero test of the normal-room case. On unblock,
            // option bit 1 also restores m_PersonalChating.
            case PT_RP_BlockAllClub.TRCODE:	//	카페 방 전체 채팅 금지
            {
                PT_RP_BlockAllClub tempPacket = PT_RP_BlockAllClub.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                int nBlocked = (Integer) obj.get(PT_RP_BlockAllClub.FD_B_DUMB);

                if (nBlocked == 1) {
                    notifyState(LiveChattedState.DISABLE_CHAT_ON_ALL_CAFE);
                    m_AllCafeChating = false;
                } else {
                    notifyState(LiveChattedState.ENABLE_CHAT_ON_ALL_CAFE);
                    if ((parent.getDelegate().getOption() & 1) == 1) {
                        m_AllCafeChating = true;
                        m_PersonalChating = true;
                    } else {
                        m_AllCafeChating = true;
                    }
                }
            }
            break;

            // The target is compared exactly with the nickname held by LoginModule rather than the
            // parent's nickname.
            case PT_RP_ForceExit.TRCODE:			//	방장의 강제 퇴장 메시지
            {
                PT_RP_ForceExit tempPacket = PT_RP_ForceExit.getInstance();
                PacketParser parser = PacketParser.newParser(packet);
                ArrayList<Object> obj = parser.parse(tempPacket);
                String strUserNick = ((String) obj.get(PT_RP_ForceExit.FD_NICKNAME)).toString().trim();

                if (strUserNick.equals(LoginModule.getNickName())) {
                    notifyState(LiveChattedState.FORCE_EXIT);
                    ChatNetMgr.disconnect();
                    parent.destroy();
                }
            }
            break;

            // No fields are read. The session ends the same way as a forced exit.
            case 1013:	//	아이디 중복 접속 보고
                notifyState(LiveChattedState.DUPLICATE_USER_NAME);
                ChatNetMgr.disconnect();
                parent.destroy();
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Checks run in a fixed order: login requirement, empty text, room-wide blocks, personal
     * block, then ban words. The first failing check posts its state message and returns without
     * sending, so a user who is both blocked and logged out only sees REQUIRE_LOGIN.
     */
    public void requestSendChat(String strContent) {
        // option bit 2: login required to chat
        if ((parent.getDelegate().getOption() & AbsStarterDelegate.OPTION_CHAT_REQUIRE_LOGIN_FOR_CHAT) == AbsStarterDelegate.OPTION_CHAT_REQUIRE_LOGIN_FOR_CHAT) {
            if (parent.getDelegate().isLogin() == false) {
                notifyState(LiveChattedState.REQUIRE_LOGIN);
                return;
            }
        }

        if (strContent.length() <= 0)
            return;

        // 채팅 가능 여부 확인
        if (!m_AllCafeChating || !m_AllPersonalChating) {
            notifyState(LiveChattedState.DISABLE_CHAT_ALL);
            return;
        }

        if (!m_PersonalChating) {
            notifyState(LiveChattedState.DISABLE_CHAT);
            return;
        }

        // 금지어 검사
        String[] banWord = parent.getBanWord();
        // A ban word matches as a case-sensitive substring, so "ab" rejects "xaby". Empty entries
        // are skipped, since they would match every message.
        if(banWord != null && banWord.length > 0) {
            for (String chat : banWord) {
                if (chat.length() < 1)
                    continue;

                if (strContent.indexOf(chat) != -1) {
                    notifyState(LiveChattedState.EXIST_BAN_WORD);
                    return;
                }
            }
        }

        // Channel K shows the message locally at once, with a timestamp and the sender's nickname.
        // Other media types add no local line here and only build the PT_RQRP_Chat request.
        if (Common.MEDIA_TYPE == Common.MediaTypeList.MEDIA_CHANNEL_K) {
            Calendar cal = Calendar.getInstance();

            // HOUR_OF_DAY gives a 24-hour clock, and both parts are zero-padded, so 9:05 renders
            // as [09:05].
            String strHour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
            if (strHour.length() == 1)        //	15:2 --> 15:02
                strHour = "0" + strHour;

            String strMinute = Integer.toString(cal.get(Calendar.MINUTE));
            if (strMinute.length() == 1)    //	15:2 --> 15:02
                strMinute = "0" + strMinute;

            // formatted text is only shown locally; the raw message is sent
            final String strContentFinal = String.format("<table><font color=#000000>[%s:%s] <B>%s:</B></font> <font color=#000000 size=2>%s</font></table>",
                    strHour, strMinute, LoginModule.getNickName(), strContent);

            if (!strContentFinal.equals("")) {
                ((Activity)parent.getContext()).runOnUiThread(new RunnableWithParam<String>(strContentFinal, null) {
                    @Override
                    public void run() {
                        chatAdapter.add(Html.fromHtml(getParam()));
                    }
                });
            }

            PT_RQRP_Chat_for_ChannelK.makeRQPacket((Activity)parent.getContext(),
                    LoginModule.getNickName(), LoginModule.getRoomNumber(),
                    strContent, LoginModule.getMasterNickName());
        } else
            PT_RQRP_Chat.makeRQPacket((Activity)parent.getContext(), LoginModule.getNickName(), LoginModule.getRoomNumber(), strContent);
    }

    /**
     * Posting is skipped silently when the delegate has no context. Otherwise the delegate turns
     * the state into text on the UI thread, and addWarningMsg shows it unless the text is null.
     */
    public void notifyState(LiveChattedState state) {
        final Context context = parent.getDelegate().getContext();
        if (context == null)
            return;

        ((Activity)context).runOnUiThread(new RunnableWithParam<Context>(context, null) {
            @Override
            public void run() {
                addWarningMsg(parent.getDelegate().onState(state, null));
            }
        });


    }

    /**
     * Same as the single-argument form, but forwards object to the delegate. CHANGE_VIDEO_URL uses
     * it to pass a string.
     */
    public void notifyState(LiveChattedState state, Object object) {
        final Context context = parent.getDelegate().getContext();
        if (context == null)
            return;

        ((Activity)context).runOnUiThread(new RunnableWithParam<Context>(context, null) {
            @Override
            public void run() {
                addWarningMsg(parent.getDelegate().onState(state, object));
            }
        });
    }

    /**
     * The runnable runs after the message is added, in the same UI-thread task, and is used here
     * for parent.destroy. With no delegate context, neither the message nor the runnable runs, so
     * the parent is not destroyed.
     */
    public void notifyStateWithRunnable(LiveChattedState state, Runnable runnable) {
        final Context context = parent.getDelegate().getContext();
        if (context == null)
            return;

        ((Activity)context).runOnUiThread(new RunnableWithParam<Context>(context, runnable) {
            @Override
            public void run() {
                addWarningMsg(parent.getDelegate().onState(state, null));
                this.runable.run();
            }
        });
    }
}
