/*
 * Runs a blocking read loop on its own thread and buffers incoming bytes until the header says a
 * whole packet has arrived. Each complete packet goes to onReceivedPacket, and destData and
 * destDataLength carry a partial packet across reads. End of stream, an IOException or a broken
 * pipe reports NE_DISCONNECT to the parent socket and ends the loop.
 */
package kr.co.braterex.net.socket;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import kr.co.braterex.data.CommonUtil;
import kr.co.braterex.data.FWMutableData;

public class FWAsyncSocketReceiver implements Runnable {
	
	private static final int BUFFERSIZE = 20480;
	
	private boolean suspended = false;
	private boolean stopped = false;
	private int totalReceivedBytes = 0;
	private int packetHeaderLength = 0;
	private FWAbsAsyncSocket parentSocket;
	private Socket socket;
	private FWAyncSocketReceiverInterface receiveInfo;
	
	private DataInputStream stream;
	private byte[] buffer;
	
	private FWMutableData destData = null;
	/**
	 * Full length of the packet in destData, as parsed from its header; 0 means the header has not
	 * been parsed yet.
	 */
	private int destDataLength = 0;
	
	public FWAsyncSocketReceiver(FWAbsAsyncSocket abstractSocket, FWAyncSocketReceiverInterface receiveInfo) throws Exception {
		super();
		
		parentSocket = abstractSocket;
		socket = abstractSocket.socket;
		this.receiveInfo = receiveInfo;
		stream = new DataInputStream(socket.getInputStream());
		buffer = new byte[BUFFERSIZE];
		packetHeaderLength = this.receiveInfo.getHeaderLength();
		
	}
	
	public void initDestInfo() {
		destData = null;
		destDataLength = 0;
	}
	
	public boolean isStopped() {
		return stopped;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void resume() {
		suspended = false;
	}

	@Override
	public void run() {
		while (!stopped) {
			if (suspended) {
				continue;
			}

			try {

				int readLen = stream.read(buffer);
				// End of stream means the peer closed the connection, so it is treated as a
				// disconnect.
				if (readLen < 0) {					
					parentSocket.setConnectionErrorFromStream(FWNetError.NE_DISCONNECT);
					stopped = true;
					continue;
				} else if (readLen == 0 ) {
					continue;
				}

				totalReceivedBytes += readLen;

				// Example with packets of 10 bytes and a 25-byte read: the first pass delivers 10
				// bytes and the second delivers another 10. The third pass holds 5 bytes, fewer
				// than the 10 it needs, so it waits for the next read.
				do {
					if (destData == null) {
						destData = new FWMutableData(buffer, 0, readLen);
					} else {
						destData.appendBytes(buffer, readLen);
					}

					if (destData.length() < packetHeaderLength) {
						break;
					}

					if (destDataLength == 0) {
						// The result is compared with the whole buffered length, so it must
						// include the header bytes.
						destDataLength = receiveInfo.parseHeader(destData);
					}

					int mod = destData.length() - destDataLength;
					// Zeroed so that later passes over the leftover bytes do not append this read
					// a second time.
					readLen = 0;

					if (mod < 0) {
						break;
					} else if (mod > 0) {
						// The next pass relies on destData then holding only the bytes that follow
						// this packet.
						FWMutableData smallData = destData
								.popNCreateMutableDataByLength(destDataLength);

						try {
							receiveInfo.onReceivedPacket(smallData);
						} catch (Exception ex) {
							System.out.println("Exception else if ::" +ex);

							if (smallData != null) {

								byte[] data = smallData.bytes();
								if (data != null) {
									CommonUtil.writeLog(smallData.bytes(),
											smallData.length());
								} else {
									CommonUtil.writeLog(smallData.bytes(),
											smallData.length());
								}
							}
						}
						destDataLength = 0;

					} else { // mod == 0
						try {
							receiveInfo.onReceivedPacket(destData);
						} catch (Exception ex) {
							System.out.println("Exception else ::" +ex);
						}
						destData = null;
						destDataLength = 0;
						break;
					}

				} while (true);

			} catch (SocketTimeoutException e) {				
				// A read timeout only retries the read.
				continue;
			} catch (IOException e) {				
				parentSocket.setConnectionErrorFromStream(FWNetError.NE_DISCONNECT);
				stopped = true;
			} catch (Exception e) {
				
				// An exception with no message leaves the loop without setting stopped. Any
				// message other than a broken pipe is ignored, and reading goes on.
				String errorMessage = e.getMessage();
				if(errorMessage == null ) {
					break;
				}
				else if (errorMessage.equals("Broken pipe")) {
					parentSocket.setConnectionErrorFromStream(FWNetError.NE_DISCONNECT);
					stopped = true;
				}
			}
		}
	}
	
	public void stop() {
		stopped = true;
		
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void suspend() {
		suspended = true;
	}
	
	public interface FWAyncSocketReceiverInterface {
		public int parseHeader(FWMutableData headers);
		public boolean onReceivedPacket(FWMutableData packet);	
		public int getHeaderLength();
		}
	

}
