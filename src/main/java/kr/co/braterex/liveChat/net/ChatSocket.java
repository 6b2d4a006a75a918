/*
 * Adapts the generic async socket to the chat protocol: fixed 38-byte headers, total length taken
 * from the header's data-length field, received packets routed to ChatPacketControlCenter and send
 * completions reported to it.
 */
package kr.co.braterex.liveChat.net;

import kr.co.braterex.data.ByteUtil;
import kr.co.braterex.data.FWMutableData;
import kr.co.braterex.net.socket.FWAbsAsyncSocket;
import kr.co.braterex.net.socket.FWAbsPacketAgent;
import kr.co.braterex.net.socket.FWPacketForTable;

public class ChatSocket extends FWAbsAsyncSocket {

	public ChatSocket(String ip, int port) {
		super(ip, port);
	}

	@Override
	public int getHeaderLength() {
		return 38;
	}

	@Override
	public boolean onReceivedPacket(FWMutableData data) {
		FWPacketForTable packet = new FWPacketForTable(data);
		ChatPacketControlCenter.processReceive(packet);
		return false;
	}

	@Override
	public void onSendOK(FWAbsPacketAgent<?> agent) {
		ChatPacketControlCenter.setSendResult((ChatPacketAgent) agent, true);
	}

	@Override
	public int parseHeader(FWMutableData hdr) {
		int bodySize = 0;
		if (hdr != null) {
			try {
				// dataLength occupies header bytes 26 to 29, and the returned size includes the
				// header, so 100 gives 138. A negative value, one whose sum would overflow int, or
				// a read failure leaves the result at 0.
				int dataLength = ByteUtil.getintSwap(hdr.bytes(26, 4), 0);
				if (dataLength >= 0 && dataLength <= Integer.MAX_VALUE - getHeaderLength()) {
					bodySize = dataLength + getHeaderLength();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bodySize;
	}
}
