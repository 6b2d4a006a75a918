/*
 * Builds one outgoing request packet field by field, hands it to ChatPacketControlCenter, then
 * tracks and delivers its reply. After a send, the center files agents that expect a reply and
 * calls beginTimeout, which arms a 30-second task on a Timer shared by all agents. setReceivedData
 * receives a reply, a disconnect or that timeout: it stops the timer, then either calls the
 * response listener directly, or parses the reply into responseArray with a target table and posts
 * the finished listener on the event handler. Typed getters read fields of a received packet
 * through responsePacketTable.
 */
package kr.co.braterex.liveChat.net;

import android.content.Context;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.braterex.data.ByteUtil;
import kr.co.braterex.data.FWData;
import kr.co.braterex.dialog.SingletonProgressDlg;
import kr.co.braterex.net.socket.FWAbsPacketAgent;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWNetError;
import kr.co.braterex.net.socket.FWPacketField;
import kr.co.braterex.net.socket.FWPacketForTable;
import kr.co.braterex.net.socket.PacketParser;

public class ChatPacketAgent extends FWAbsPacketAgent<FWPacketForTable> {
	public static final int TIMEOUT = 30000; // 30Sec

	/**
	 * Static, so every agent's timeout task runs on this one java.util.Timer thread, one after
	 * another.
	 */
	private static Timer timerForTimeout = new Timer();	// 소켓의 타임아웃을 검사하기 위한 타이머

	private FWAbsPacketTable requestPacketTable = null;
	private FWAbsPacketTable responseTargetPacketTable = null;
	private FWAbsPacketTable responsePacketTable = null;
	private ChatOnResponseListener onResponseListener = null;
	private ChatOnFinishedListener onFinishedListener = null;
	private ChatOnFinishedListener resErrorAlertViewOnAppear = null;
	private Context context = null;

	private boolean hasDataHeader = false;
	private boolean hasResponseListener = false;
	private boolean hasSendOKListener = true;
	private boolean isSecure = false; // 송수신 데이터를 보안 처리하는가
	private boolean isIgnoreError = false; // 호출 함수에서 직접 에러처리를 하기 때문에 setReceivedData에서 무시
	private boolean isCustomErrorProcess = false;
	private boolean isBeginTimeout = false;	// 해당 PacketAgent에 대한 Timeout이 진행 중인가를 판별

	private int dtTRCode = -1; // 클라이언트에서 생성하는 Unique Key
	private long trCmd = 0; // request TR code
	private Handler eventHandler = null;
	private SingletonProgressDlg progressDlg = null;
	private boolean useProgressDlg = false;
	private String progressDlgMsg = "";
	private FWNetError errorCode = FWNetError.NE_NONE;

	private ArrayList<?> responseArray = null;

	private TimerTask responseOnTimeout = null;

	private byte[] originalData = null; // 송신할 데이터를 byte array로 저장해둔 데이터
	
	/**
	 * Request-only agent with an empty packet and no header, so hasDataHeader stays false.
	 */
	public ChatPacketAgent() {
		requestPacket = new FWPacketForTable();
	}

	/**
	 * Wraps an already received packet; no request packet is created here.
	 */
	public ChatPacketAgent(Context ct, FWPacketForTable responsePacket) {
		this.context = ct;
		this.responsePacket = responsePacket;
	}

	public ChatPacketAgent(Context ct, byte[] data) {
		this.context = ct;
		originalData = data;
	}

	/**
	 * The header takes dtTRCode as given, and trCmd stays 0.
	 */
	public ChatPacketAgent(Context ct, int socketId, int groupTagId, int dtTRCode, String userId, int dataLength) {
		this.context = ct;
		requestPacket = new FWPacketForTable();
		makeDataHeader(groupTagId, dtTRCode, userId, dataLength);
	}

	/**
	 * cmd serves both as trCmd and as the header's dtTRCode, which therefore becomes this agent's
	 * handle in the response dictionary.
	 */
	public ChatPacketAgent(Context ct, int groupTagId, int cmd, String userId, int dataLength) {
		this.context = ct;
		requestPacket = new FWPacketForTable();
		this.trCmd = cmd;
		makeDataHeader(groupTagId, cmd, userId, dataLength);
	}

	private void applyLengthAndInfoToRequestPacket() {
		System.out.println("hasDataHeader :: " + hasDataHeader);
		System.out.println("hasSendOKListener :: " + hasSendOKListener);
		// A unique handle is assigned only to agents whose header was built with dtTRCode -1; any
		// other code is kept as given.
		if (hasDataHeader && dtTRCode == -1)
			dtTRCode = ChatPacketControlCenter.makeUniqueHandle();
	}

	private void finalizeTimer() {
		stopTimeout();
	}

	public void addBytes(byte[] src, int len) {
		requestPacket.addBytes(src, len);
	}

	public void addChar(char src) {
		// The cast keeps only the low 8 bits of the char, so 'A' becomes 0x41 and a character
		// above 0xFF loses its high byte.
		byte[] b = { (byte) src };
		requestPacket.addBuffer(b, 1);
	}

	public void addDouble(double src) {
		byte[] temp = ByteUtil.double2byte(src);
		requestPacket.addBuffer(temp, 8);
	}

	public void addDoubleString(double src, int len) {
		// Zero-padded text of the value: with len 10, 3.5 formats as "003.500000" and is written
		// as 10 euc-kr bytes. An encoding failure is printed and appends nothing.
		String padStr = "%0" + Integer.toString(len) + "f";
		String value = String.format(padStr, src);
		try {
			byte[] temp = value.getBytes("euc-kr");
			requestPacket.addBuffer(temp, len);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void addInteger(int src) {
		byte[] temp = ByteUtil.int2byte(src);
		requestPacket.addBuffer(temp, 4);
	}

	public void addIntegerString(int src, int len) {
		// With len 5, 42 becomes "00042" and -42 becomes "-0042".
		String padStr = "%0" + Integer.toString(len) + "d";
		String value = String.format(padStr, src);
		try {
			byte[] temp = value.getBytes("euc-kr");
			requestPacket.addBuffer(temp, len);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 적어놓은 사이즈만큼 null바이트를 채운다.
	 */
	public void addNull(int len) {
		byte[] nul = new byte[len];
		Arrays.fill(nul, (byte) 0);// NULL채움
		requestPacket.addBuffer(nul, len);
	}

	/**
	 * 적어놓은 사이즈만큼 특정 바이트를 채운다.
	 */
	public void addPadding(byte b, int len) {
		byte[] nul = new byte[len];
		Arrays.fill(nul, b);
		requestPacket.addBuffer(nul, len);
	}

	public void addShort(short src) {
		byte[] temp = ByteUtil.short2byte(src);
		requestPacket.addBuffer(temp, 2);
	}

	public void addString(String src, int len) {
		requestPacket.addString(src, len);
	}

	public void addStringOnNull(String src, int len) {
		byte[] tmp = new byte[len];
		// Bytes use the platform default charset and are cut or zero-padded to exactly len bytes:
		// "abc" with len 5 gives 61 62 63 00 00.
		byte[] srcBytes = src.getBytes();
		System.arraycopy(srcBytes, 0, tmp, 0, Math.min(srcBytes.length, len));
		requestPacket.addBuffer(tmp, len);
	}

	public void beginTimeout() {
		// The task delivers a timeout only if the wait was not stopped in the meantime;
		// setReceivedData then cancels this same task and clears the flag.
		responseOnTimeout = new TimerTask() {
			@Override
			public void run() {
				if (isBeginTimeout) {
					setReceivedData(null, FWNetError.NE_TIMEOUT);
					isBeginTimeout = false;
				}
			}
		};
		timerForTimeout.schedule(responseOnTimeout, ChatPacketAgent.TIMEOUT);
		// Set after scheduling; the task cannot run before TIMEOUT has elapsed, so it still sees
		// true.
		isBeginTimeout = true;
		if (useProgressDlg) {
			// Posted at the front of the handler queue; the dialog appears only if no reply or
			// stop has arrived by the time this runnable runs. eventHandler must be set whenever
			// useProgressDlg is true.
			eventHandler.postAtFrontOfQueue(new Runnable() {
				@Override
				public void run() {
					if (isBeginTimeout) {
						progressDlg = new SingletonProgressDlg(context, null, progressDlgMsg, 0,
								ChatNetMgr.RECONNECT_INTERVAL, null, null);
						progressDlg.show();
					}
				}
			});
		}
	}

	public char getChar(int fieldIndex) {
		FWPacketField field = responsePacketTable.getField(fieldIndex);
		return responsePacket.getCharByField(field);
	}

	public Context getContext() {
		return context;
	}

	public FWData getData(int fieldIndex) {
		FWPacketField field = responsePacketTable.getField(fieldIndex);
		return responsePacket.getDataByField(field);
	}

	public double getDouble(int fieldIndex) {
		FWPacketField field = responsePacketTable.getField(fieldIndex);
		// FT_DOUBLE fields hold a binary double; a field of any other type is read from its text
		// form.
		if (field.type == FWPacketField.FT_DOUBLE)
			return responsePacket.getDoubleByField(field);
		else
			return responsePacket.getDoubleStringByField(field);
	}

	public int getDtTRCode() {
		return dtTRCode;
	}

	public Object getErrorCode() {
		return null;
	}

	/**
	 * The handle is dtTRCode, the key under which ChatPacketControlCenter files this agent for
	 * reply lookup.
	 */
	public int getHandle() {
		return dtTRCode;
	}

	public boolean getHasSendOKListener() {
		return hasSendOKListener;
	}

	public int getInteger(int fieldIndex) {
		FWPacketField field = responsePacketTable.getField(fieldIndex);

		// FT_INTEGER fields hold a binary int; a field of any other type is read from its text
		// form.
		if (field.type == FWPacketField.FT_INTEGER)
			return responsePacket.getIntegerByField(field);
		else
			return responsePacket.getIntegerStringByField(field);

	}

	public boolean getIsOnlySendPacket() {
		// True when neither listener is set, as after requestNotResponse; setSendResult starts no
		// timeout for such agents.
		return (onResponseListener == null && onFinishedListener == null);
	}

	public byte[] getOriginalRequestData() {
		return originalData;
	}

	public ArrayList<?> getResponseArray() {
		return responseArray;
	}

	public boolean getResponseListener() {
		return hasResponseListener;
	}

	public String getString(int fieldIndex) {
		FWPacketField field = responsePacketTable.getField(fieldIndex);
		return responsePacket.getStringByField(field);
	}

	public String getStringWithSize(int fieldIndex, int size) {
		FWPacketField field = responsePacketTable.getField(fieldIndex);
		return responsePacket.getStringByFieldWithSize(field, size);
	}

	public boolean isSecurePacket() {
		return isSecure;
	}

	/**
	 * <pre>
	 *  서버와 통신 가능한 요청패킷을 만들기 위해 필요한 헤더부분을 생성합니다.
	 * </pre>
	 * 
	 * @param serviceGroupId
	 *            속할 단말ID
	 * @param dtTRCode
	 *            클라이언트에서 생성하는 Unique Key
	 * @param userId
	 *            유저 아이디
	 * @param dataLength
	 *            데이터 길이
	 */
	public void makeDataHeader(int serviceGroupId, int dtTRCode, String userId, int dataLength) {
		// Header layout, 38 bytes in total: the first byte of the int2byte result as group id, 4
		// bytes dtTRCode, 21 bytes userId, 4 bytes dataLength, 4 zero bytes and 4 bytes of 0x20.
		// dataLength thus starts at offset 1+4+21 = 26, where ChatSocket.parseHeader reads it, and
		// 38 matches ChatSocket.getHeaderLength.
		requestPacket.addBytes(ByteUtil.int2byte(serviceGroupId), 1);
		requestPacket.addInteager(dtTRCode, 4);
		requestPacket.addString(userId, 21);
		requestPacket.addInteager(dataLength, 4);
		requestPacket.addInteager(0, 4);
		requestPacket.addPadding((byte) 0x20, 4);

		hasDataHeader = true;
		this.dtTRCode = dtTRCode;
	}

	public void mappingTableToRequest(FWAbsPacketTable pt) {
		requestPacketTable = pt;
		// Later request writes continue from the offset that the table defines.
		requestPacket.setOffset(pt.getOffset());
	}

	@Override
	public void onErrorListen(FWNetError code) {
	}

	/**
	 * <pre>
	 *  Response Packet에 담겨있는 데이터들을 분석합니다.
	 * </pre>
	 * 
	 * @param responsePacketTable
	 *            Response Packet을 parsing하기 위한 Packet Table
	 * @return Parsing된 데이터가 저장된 Array 객체를 리턴
	 */
	public ArrayList<Object> parseResponsePacket(FWAbsPacketTable responsePacketTable) {
		return PacketParser.newParser(responsePacket).parse(responsePacketTable);
	}

	/**
	 * <pre>
	 *  Response Packet에 담겨있는 데이터들을 현재의 Offset에서 부터 분석합니다.
	 * </pre>
	 * 
	 * @param responsePacketTable
	 *            Response Packet을 parsing하기 위한 Packet Table
	 * @return Parsing된 데이터가 저장된 Array 객체를 리턴
	 */
	public ArrayList<Object> parseResponsePacketFromCurrentOffset(FWAbsPacketTable responsePacketTable) {
		return PacketParser.newParser(responsePacket).parseAtCurrentOffset(responsePacketTable);
	}

	@Override
	public void printDumpRequestPacket(boolean showPacketHexa) {
	}

	@Override
	public void printDumpResponsePacket(boolean showPacketHexa) {
	}

	/**
	 * <pre>
	 *  응답을 request하지 않을때 사용합니다.
	 * </pre>
	 * 
	 * @return 
	 */
	public boolean requestNotResponse() {
		// With no listener and hasResponseListener false, setSendResult neither files this agent
		// nor starts a timeout after sending.
		responseTargetPacketTable = null;
		responsePacketTable = null;
		eventHandler = null;
		onResponseListener = null;
		onFinishedListener = null;
		hasResponseListener = false;
		return ChatPacketControlCenter.addPacketAgentForRequest(this);
	}

	/**
	 * <pre>
	 *  요청을 보내고, 응답을 tg 테이블로 파싱한 뒤 finished 리스너를 호출합니다.
	 * </pre>
	 * 
	 * @param eventHandler
	 * @param finished
	 * @param tg
	 * @return
	 */
	public boolean requestWithOnFinished(Handler eventHandler, ChatOnFinishedListener finished, FWAbsPacketTable tg) {
		// Returns false without queueing anything when no finished listener is given.
		if (finished == null)
			return false;

		// A non-null tg selects the parse-and-post path in setReceivedData.
		responseTargetPacketTable = tg;
		responsePacketTable = null;
		this.eventHandler = eventHandler;
		onFinishedListener = finished;
		onResponseListener = null;
		hasResponseListener = true;

		return ChatPacketControlCenter.addPacketAgentForRequest(this);
	}

	public boolean requestWithOnResponse(Handler eventHandler, ChatOnResponseListener responseListener) {
		// A null target table makes setReceivedData call onResponse directly on the thread that
		// delivers the reply or timeout, not through eventHandler.
		responseTargetPacketTable = null;
		responsePacketTable = null;
		this.eventHandler = eventHandler;
		onResponseListener = responseListener;
		onFinishedListener = null;
		hasResponseListener = true;
		applyLengthAndInfoToRequestPacket();
		return ChatPacketControlCenter.addPacketAgentForRequest(this);
	}

	@Override
	public void resetTimeout() {
		// Cancels the pending task and arms a fresh 30-second one.
		stopTimeout();
		beginTimeout();
	}

	public void setCustomErrorProcess(boolean process) {
		isCustomErrorProcess = process;
	}

	public void setDtTRCode(int code) {
		dtTRCode = code;
	}

	void setOriginalRequestData() {
		// Snapshot of the built request bytes, taken by ChatPacketControlCenter just before
		// sending.
		originalData = requestPacket.getBytes();
	}

	/**
	 * 수신된 데이터가 시스템에서 관리하는 로컬 버퍼를 사용한다는 것을 가정
	 * 
	 * @param code
	 */
	public void setReceivedByteData(byte[] data, DataInputStream input, FWNetError code) {
		finalizeTimer();

		errorCode = code;

		input = new DataInputStream(input);
		try {
			originalData = data;
			input.read(data, 0, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setReceivedData(FWPacketForTable packet, FWNetError error) {
		// The timer is stopped first so that a pending timeout task does not deliver a second
		// result for the same agent.
		finalizeTimer();

		errorCode = error;

		// Callers that handle errors themselves get nothing here: no listener runs and no alert is
		// posted.
		if (errorCode != FWNetError.NE_NONE && isIgnoreError) {
			return;
		}

		if (errorCode == FWNetError.NE_NONE) {
			responsePacket = packet;
		} else if (!isCustomErrorProcess) {
			if (resErrorAlertViewOnAppear != null) {
				resErrorAlertViewOnAppear.setPacketAgent(this);
				eventHandler.post(resErrorAlertViewOnAppear);
			}
			return;
		}

		if (responseTargetPacketTable == null) {
			onResponseListener.onResponse(this);
		} else {
			// Parsing runs only on success; a parse failure is printed and responseArray keeps its
			// previous value, which is null unless an earlier parse succeeded.
			if (errorCode == FWNetError.NE_NONE) {
				try {
					responseArray = (ArrayList<?>) parseResponsePacket(responseTargetPacketTable);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("****************************************");
					System.out.println("parse Error");
					System.out.println("****************************************");
				}
			}
			// The agent is attached before posting because the listener's run() passes it to
			// onFinished.
			onFinishedListener.setPacketAgent(this);
			eventHandler.post(onFinishedListener);
		}
	}

	public void setResErrorAlertViewOnAppear(Handler eventHandler, ChatOnFinishedListener finished) {
		// Also replaces the handler used for every later post by this agent, including the
		// finished listener.
		this.eventHandler = eventHandler;
		resErrorAlertViewOnAppear = finished;
	}

	/**
	 * synchronized를 사용함으로 타임아웃과 정상패킷수신시 동일한 패킷 에이전트에 대해서는 동기화 처리해 중복 에러메세지의 메모리
	 * 참조를 방지한다.
	 */
	@Override
	public synchronized void stopTimeout() {
		// Only an armed timeout is cancelled, and the shared progress dialog is dismissed only
		// when this agent created one.
		if (isBeginTimeout) {
			responseOnTimeout.cancel();
			if (useProgressDlg) {
				if (progressDlg != null)
					SingletonProgressDlg.forceDismiss();
			}
		}
		isBeginTimeout = false;
	}

	public interface ChatOnResponseListener {
		public void onResponse(ChatPacketAgent agent);
	}
}
