/*
 * Routes packets between agents and the socket through static state. addPacketAgentForRequest
 * sends an agent at once when connected, fails it with NE_DISCONNECT when disconnected, and in any
 * other state returns true without sending. After a send, setSendResult files agents that expect a
 * reply under their handle and starts their timeout. processReceive reads the reply header's
 * command code, offers the packet to the static procedure first, and only if that declines hands
 * it to the agent filed under that code.
 */
package kr.co.braterex.liveChat.net;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacket;
import kr.co.braterex.net.socket.FWNetError;
import kr.co.braterex.net.socket.FWPacketForTable;

public class ChatPacketControlCenter {
	private static HashMap<Integer, ChatPacketAgent> dynamicTRDictionary = new HashMap<Integer, ChatPacketAgent>();
	private static ArrayList<ChatPacketAgent> requestQueue = new ArrayList<ChatPacketAgent>();
	private static AbsStaticTRProcedure staticTRProcedure;
	private static int sendPacketKey = 0;

	public static boolean addPacketAgentForRequest(ChatPacketAgent agent) {
		switch (ChatNetMgr.getNetState()) {
		case NS_CONNECT:
			agent.setOriginalRequestData();
			ChatNetMgr.send(agent);
			return false;
		case NS_DISCONNECT:
			agent.setReceivedData(null, FWNetError.NE_DISCONNECT);
			return false;
		default:
			return true;
		}
	}

	public static void clear() {
		for (ChatPacketAgent a : dynamicTRDictionary.values()) {
			a.stopTimeout();
		}
		dynamicTRDictionary.clear();
	}

	// 응답패킷의 dtTRCode에 해당하는 에이전트 조회
	public static ChatPacketAgent getAgentFromResponseAgentList(int dtTRCode) {
		return dynamicTRDictionary.get(dtTRCode);
	}

	public static ChatPacketAgent getFirstPacketAgentForRequest() {
		ChatPacketAgent packetAgent = null;
		synchronized (requestQueue) {
			// The queue must be non-empty; on an empty queue ArrayList.get(0) throws
			// IndexOutOfBoundsException.
			packetAgent = requestQueue.get(0);
		}
		return packetAgent;
	}

	private static int getPacketUniqueKey() {
		// Keys cycle from 0 to 9999: once 9999 has been returned the counter holds 10000, so the
		// next call resets it and returns 0.
		if (sendPacketKey > 9999)
			sendPacketKey = 0;
		return sendPacketKey++;
	}

	public static int getRequestCount() {
		return dynamicTRDictionary.size();
	}

	public static void initiate() {
		
	}

	public static int makeUniqueHandle() {
		return getPacketUniqueKey();
	}

	public static void processReceive(FWPacketForTable responsePacket) {
		responsePacket.getBytesOfTable(PT_Header.instance);
		responsePacket.getCharByField(PT_Header.instance.getField(PT_Header.FD_TYPE));
		// The command field is read with byte swapping and serves as the dtTRCode lookup key.
		int dtTRCode = responsePacket.getIntegerSwapByField(PT_Header.instance.getField(PT_Header.FD_CMD));
		
		if(!staticTRProcedure.onProcessPacket(dtTRCode, responsePacket)) {
			ChatPacketAgent agent = ChatPacketControlCenter.getAgentFromResponseAgentList(dtTRCode);
			if(agent != null){
				agent.stopTimeout();
				agent.setReceivedData(responsePacket, FWNetError.NE_NONE);
			}
		}
	}

	public static void removeFirstPacketAgentForRequest() {
		synchronized (requestQueue) {
			requestQueue.remove(0);
		}
	}

	public static void removePacketAgent(ChatPacketAgent a) {
		synchronized (dynamicTRDictionary) {
			dynamicTRDictionary.remove(a.getHandle());
		}
	}

	public static boolean setSendResult(ChatPacketAgent agent, boolean success) {
		// Returns true only for agents without a response listener, which are not filed; any other
		// agent is filed, replacing one under the same handle, and false is returned.
		if (agent.getResponseListener()) {
			synchronized (dynamicTRDictionary) {
				dynamicTRDictionary.put(agent.getHandle(), agent);
			}
			if (!agent.getIsOnlySendPacket()) {
				agent.beginTimeout();
			}
		} else {
			return true;
		}

		return false;
	}
	
	public interface ChatNetPacketObserver {
		public boolean processResponsePacketOnObserver(ChatPacketAgent agent);
	}

	public static void setStaticProcedure(AbsStaticTRProcedure proc) {
		staticTRProcedure = proc;
	}

	public static void terminate() {

	}
	
	public interface AbsStaticTRProcedure {
		boolean onProcessPacket(int dtTRCode, FWAbsPacket packet);
	}
}
