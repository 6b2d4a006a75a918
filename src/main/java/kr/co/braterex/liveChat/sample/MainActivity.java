/*
 * Sample screen that runs the chat player module through four buttons and shows each state the
 * module reports. The play and connect buttons build a local or remote video starter and keep it
 * in starter. Destroy, the login prompt and both reconnect methods act on that one field. The
 * activity passes itself to each starter as AbsStarterDelegate, so the module calls back into
 * onState and the getters here. When the video URL changes, the current starter is torn down and a
 * new remote one is built after a short delay.
 */
package kr.co.braterex.liveChat.sample;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import kr.co.braterex.liveChat.Player.AbsStarterDelegate;
import kr.co.braterex.liveChat.Player.AbsVideoStarter;
import kr.co.braterex.liveChat.Player.LiveChattedState;
import kr.co.braterex.liveChat.Player.LivePlayerActivity;
import kr.co.braterex.liveChat.Player.LocalVideoStarter;
import kr.co.braterex.liveChat.Player.RemoteVideoStarter;

public class MainActivity extends Activity implements View.OnClickListener, AbsStarterDelegate {

    private static final String VIDEO_URL = "http://203.0.113.10:1935/live_channelk/vid_m/playlist.m3u8";
    private static final String VIDEO_TITLE = "모바일채팅방송";
    private static final String USER_NICK = "hahaha";
    private static final String MASTER_NICK = "테스01";

    private static final String SERVER_IP = "";// 서버주소
    private static final String SERVER_PORT = ""; // 서버 포트

    /**
     * Milliseconds between destroying the old starter and creating its replacement in both
     * reconnect methods.
     */
    private static final int RECONNECT_INTERVAL = 800;

    LinearLayout layout_2;
    AbsVideoStarter starter;

    int lastNumber;

    /**
     * Each play branch overwrites starter, so the destroy button can only reach the most recently
     * created starter.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.playVideoButton){
            // The local starter takes its URL, title, port and nicknames through setters before
            // playVideo; the chat server IP is passed as null here.
            LocalVideoStarter localStarter = new LocalVideoStarter(this);
                     localStarter.setVideoURL(VIDEO_URL);
                     localStarter.setVideoTitle(VIDEO_TITLE);
                     localStarter.setChattServerIP(null);
                     localStarter.setChattServerPort(SERVER_PORT);
                     localStarter.setMasterNickName(MASTER_NICK);
                     localStarter.setUserNickName(USER_NICK);
                     localStarter.playVideo();
            starter = localStarter;

        }else if(v.getId() == R.id.connectChatButton){
            // Only this branch catches exceptions from building or starting the remote starter;
            // the both button runs the same steps without a try block.
            try {
                lastNumber = 1;
                // The remote starter gets only the master nickname, title and user nickname, with
                // no URL or server address.
                RemoteVideoStarter remoteVideoStarter = new RemoteVideoStarter(this,MASTER_NICK,VIDEO_TITLE,USER_NICK);
                remoteVideoStarter.playVideo();
                starter = remoteVideoStarter;

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(v.getId() == R.id.bothButton){
            lastNumber = 2;
            RemoteVideoStarter remoteVideoStarter = new RemoteVideoStarter(this,MASTER_NICK,VIDEO_TITLE,USER_NICK);
            remoteVideoStarter.playVideo();
            starter = remoteVideoStarter;

        }else if(v.getId() == R.id.desButton){
            // Destroy can be pressed before any starter exists, so a null starter is skipped.
            if (starter != null) {
                starter.destroyVideo();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        setTitle("모바일 채팅 모듈");

        layout_2 = (LinearLayout) findViewById(R.id.baselayout);

        Button playVideoButton = (Button)findViewById(R.id.playVideoButton);
               playVideoButton.setOnClickListener(this);

        Button connect_chat_button = (Button)findViewById(R.id.connectChatButton);
               connect_chat_button.setOnClickListener(this);

        Button both_button = (Button)findViewById(R.id.bothButton);
               both_button.setOnClickListener(this);

        Button des_button = (Button)findViewById(R.id.desButton);
               des_button.setOnClickListener(this);

    }

    @Override
    public String onState(LiveChattedState state, Object msg) {
        Log.i("CHAT", "onState : " + state);

        switch (state) {
            case CONNECT:
            {
                Toast.makeText(this, "접속중 입니다.", Toast.LENGTH_SHORT).show();

                break;
            }
            case CONSULT_REQUEST:
                Toast.makeText(this, "종목 상담 요청 되었습니다.", Toast.LENGTH_LONG).show();
                break;

            case CONSULT_RESPONSE:
                Toast.makeText(this, "종목 상담이 도착 하였습니다.", Toast.LENGTH_LONG).show();
                break;
            case FORCE_EXIT:
            {
                Toast.makeText(this, "강퇴 되셨습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case DISCONNECT:
            {
                Toast.makeText(this, "접속 종료 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case LOGINED:
            {
                Toast.makeText(this, "로그인 성공", Toast.LENGTH_LONG).show();

                break;
            }


            case DISABLE_CHAT_ON_CAFE:
            {
                Toast.makeText(this, "카페 채팅 금지 되었습니다.", Toast.LENGTH_LONG).show();

              break;
            }
            case ENABLE_CHAT_ON_CAFE:
            {
                Toast.makeText(this, "카페 채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case DISABLE_CHAT_ON_ALL_CAFE:
            {
                Toast.makeText(this, "전체 카페의 채팅이 금지 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case ENABLE_CHAT_ON_ALL_CAFE:
            {
                Toast.makeText(this, "전체 카페의 채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case DISABLE_CHAT:
            {
                Toast.makeText(this, "채팅 금지 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case ENABLE_CHAT:
            {
                Toast.makeText(this, "채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case DISABLE_CHAT_ALL:
            {
                Toast.makeText(this, "전체 채팅이 금지 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case ENABLE_CHAT_ALL:
            {
                Toast.makeText(this, "전체 채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }

            case DUPLICATE_USER_NAME:
            {
                Toast.makeText(this, "필명이 중복 되었습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case CONNECT_FAIL:
            {
                Toast.makeText(this, "서버 접속에 실패 하였습니다.", Toast.LENGTH_SHORT).show();

                break;
            }
            case GET_CONNECT_INFO_FAIL:
            {
                Toast.makeText(this, "접속 정보를 갖고 오는데 실패 했습니다.", Toast.LENGTH_SHORT).show();

                break;
            }
            case NOT_AVAILABLE_NETWORK:
            {
                Toast.makeText(this, "네트워크 사용이 불가능합니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case WRONG_URL:
            {
                Toast.makeText(this, "동영상 주소가 없습니다.", Toast.LENGTH_LONG).show();

                break;
            }
            case HAS_NOT_CHATROOM :
            {
                Toast.makeText(this, "채팅방이 개설되어 있지 않습니다.", Toast.LENGTH_LONG).show();

                break;
            }

            case ENTERED_CHATROOM :
            {
                // msg is cast to String, so this state must arrive with the entering user's name
                // as a String.
                Toast.makeText(this, (String)msg + "님 채팅방에 입장 하셨습니다.", Toast.LENGTH_SHORT).show();

                break;
            }

            case REQUIRE_LOGIN :
            {
                // The dialog uses the activity from LivePlayerActivity.getInstance() as its
                // context instead of this activity, so that instance must be non-null when this
                // state arrives.
                new AlertDialog.Builder(LivePlayerActivity.getInstance()).setTitle("안내")
                        .setMessage("로그인이 필요합니다.")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Confirming ends playback through the current starter; cancelling
                                // only closes the dialog.
                                starter.destroyVideo();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                break;

            }
            case CHANGE_VIDEO_URL :
            {
                Toast.makeText(this, "송출 URL이 변경되어 채팅방에 다시 접속합니다.", Toast.LENGTH_SHORT).show();

                // msg is taken as the new URL, but reConnectForRemote builds its starter only from
                // the fixed nicknames and title.
                reConnectForRemote(this,(String)msg);

                break;
            }
        }

        return null;
    }

    /**
     * Destroys the old starter on the UI thread, then rebuilds a local starter with the given URL
     * RECONNECT_INTERVAL (800 ms) later. Unlike onClick, this passes SERVER_IP as the chat server
     * address.
     */
    public void reConnectForLocal(final AbsStarterDelegate delegate, final String url){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requires starter to be set; a null starter here throws NullPointerException.
                starter.destroyVideo();

                // new Handler() binds to the current thread's looper, which is the main thread
                // inside runOnUiThread, so the delayed rebuild also runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LocalVideoStarter localStarter = new LocalVideoStarter(delegate);
                        localStarter.setVideoURL(url);
                        localStarter.setVideoTitle(VIDEO_TITLE);
                        localStarter.setChattServerIP(SERVER_IP);
                        localStarter.setChattServerPort(SERVER_PORT);
                        localStarter.setMasterNickName(MASTER_NICK);
                        localStarter.setUserNickName(USER_NICK);
                        localStarter.playVideo();
                        starter = localStarter;
                    }
                }, RECONNECT_INTERVAL);

            }
        });

    }

    /**
     * Same teardown, delay and rebuild as reConnectForLocal, but with a RemoteVideoStarter; the
     * url argument is not passed on.
     */
    public void reConnectForRemote(final AbsStarterDelegate delegate, final String url){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                starter.destroyVideo();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RemoteVideoStarter remoteStarter = new RemoteVideoStarter(delegate, MASTER_NICK, VIDEO_TITLE, USER_NICK);
                        remoteStarter.playVideo();
                        // starter is replaced only after the delay, so for those 800 ms it still
                        // refers to the destroyed starter.
                        starter = remoteStarter;
                    }
                }, RECONNECT_INTERVAL);

            }
        });

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns null, so this delegate gives the module no view group.
     */
    @Override
    public ViewGroup getViewGroup() {
        return null;
    }

    @Override
    public int getOption() {
        return 2;
    }

    /**
     * Always reports a logged-in user to the module.
     */
    @Override
    public boolean isLogin() {
        return true;
    }

}
