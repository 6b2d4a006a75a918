/*
 * Manages one chat socket connection through static state shared by every caller. connect reports
 * progress to an OnConnectionStatus callback, opens the socket on a new thread and, on success,
 * installs a state listener that tears the connection down and reports NS_DISCONNECT when the
 * socket drops. disconnect stops the ping loop, ends the packet center and closes the socket. A
 * ping packet carrying the stored nickname and room number is re-sent every 30 seconds on a
 * Handler created in connect.
 */
package kr.co.braterex.liveChat.net;

import android.content.Context;
import android.os.Handler;

import kr.co.braterex.liveChat.protocol.PT_RQ_Ping;
import kr.co.braterex.liveChat.service.Common;
import kr.co.braterex.net.socket.FWNetState;
import kr.co.braterex.net.socket.FWOnNetStateListener;
import kr.co.braterex.net.socket.NetUtility;

public class ChatNetMgr {
	private static Context context = null;
	private static ChatSocket socket = null;
	public static boolean isConnected = false;
	/**
	 * Also passed by ChatPacketAgent to its progress dialog.
	 */
	public static final int RECONNECT_INTERVAL = 1000; // 1 sec

	private static FWNetState netState;
	private static OnConnectionStatus connectionResult = null;
	
	private static final int PING_TIME = 30000;
	private static int roomNumber = 0;
	private static String nickName = "";
	private static Handler handlerForPing = null;
	
	public static void cancelPingLoop() {
		if (handlerForPing != null) {
			handlerForPing.removeCallbacks(pingLoop);
		}
	}

	public static void connect(Context con, String addr, String port, OnConnectionStatus result) {
		context = con;
		connectionResult = result;
		if(!NetUtility.isAvailable(context)){
			connectionResult.onConnectionStatus(FWNetState.NS_NETWORK_NOT_AVAILABLE);
			return;
		}
		connectionResult.onConnectionStatus(FWNetState.NS_CONNECTING);
		ChatPacketControlCenter.initiate();
		// new Handler() binds to the calling thread's Looper, so connect must run on a thread that
		// has one, and ping posts then run on that thread.
		handlerForPing = new Handler();
		socket = new ChatSocket(addr, Integer.parseInt(port));
		// The connection result is reported from this background thread, not from the caller's
		// thread.
		Thread connectThread = new Thread(new Runnable() {
			public void run() {
				netState = socket.connect();
				if(netState == FWNetState.NS_CONNECT){
					socket.setNetStateListener(onNetStateListener);
					connectionResult.onConnectionStatus(FWNetState.NS_CONNECT);
				} else {
					disconnect();
					connectionResult.onConnectionStatus(FWNetState.NS_CONNECT_FAIL);
				}
			}
		});
		connectThread.start();
	}

	public static void disconnect() {
		// Returns early when already disconnected, so repeated calls from the connect-failure path
		// and the state listener do nothing.
		if(FWNetState.NS_DISCONNECT == netState) {
			return;
		}
		ChatNetMgr.cancelPingLoop();
		ChatPacketControlCenter.terminate();
		
		netState = FWNetState.NS_DISCONNECT;
		if (socket != null) {
			socket.disconnect();
			socket = null;
		}
	}

	public static FWNetState getNetState() {
		return netState;
	}

	public static void initiate() {
		Common.setChatEabled(false);
	}

	public static void requestPingLoop(int i, String str) {
		roomNumber = i;
		nickName = str;
		if (handlerForPing != null) {
			handlerForPing.postDelayed(pingLoop, PING_TIME);
		}
	}
	
	private static Runnable pingLoop = new Runnable() {
		@Override
		public void run() {
			PT_RQ_Ping.makeRQPacket(context, nickName, roomNumber);
			if (handlerForPing != null) {
				handlerForPing.postDelayed(pingLoop, PING_TIME);
			}
		}
	};
	

	public static void send(ChatPacketAgent agent) {
		if (agent != null) {
			socket.send(agent);
		}
	}
	
	public interface OnConnectionStatus {
		public void onConnectionStatus(FWNetState status);
	}
	
	private static FWOnNetStateListener onNetStateListener = new FWOnNetStateListener() {
		@Override
		public void onNetStateListen(FWNetState state) {
			// NS_DISCONNECT is not stored here because disconnect() returns at once when netState
			// already equals it, and the cleanup below would then be skipped.
			if (state != FWNetState.NS_DISCONNECT) {
				netState = state;
			}
			switch (state) {
			case NS_CONNECT:
				System.out.println("Server Conected");
				break;
			case NS_DISCONNECT:
				disconnect();
				connectionResult.onConnectionStatus(FWNetState.NS_DISCONNECT);
				break;
			}
		}
	};

}
