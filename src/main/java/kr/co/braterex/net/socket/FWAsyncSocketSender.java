/*
 * Writes each agent's request bytes to the socket's output stream, using one AsyncTask per send. A
 * write timeout or other failure is reported to that agent as NE_SENDFAIL. A broken pipe is
 * reported to the parent socket as NE_DISCONNECT and marks the sender stopped. stop and setStopped
 * both close the stream.
 */
package kr.co.braterex.net.socket;

import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import kr.co.braterex.data.FWData;

public class FWAsyncSocketSender implements Runnable  {
	
	private class FWAsyncTask extends AsyncTask<FWAbsPacketAgent< ? extends FWAbsPacket> , Void, Boolean>{

		@SuppressWarnings("unchecked")
		@Override
		protected Boolean doInBackground(
				FWAbsPacketAgent<? extends FWAbsPacket>... agent) {
			
			if( agent == null )
				return false;
			
			// Only the first agent passed in is sent.
			FWData packet = ((FWAbsPacketAgent<FWAbsPacket>)agent[0])
					.getRequestPacket().getData(); 

			try {
				stream.write(packet.bytes());
			} catch (SocketTimeoutException e) {
				agent[0].onErrorListen( FWNetError.NE_SENDFAIL );
				return false;
			} catch (Exception ex) {
				ex.printStackTrace();
				String msg = ex.getMessage();
				if ("Broken pipe".equals(msg)) {
					parentSocket
							.setConnectionErrorFromStream(FWNetError.NE_DISCONNECT);
					// stopped is read back only through isStopped; later sends still try to write.
					stopped = true;
					return false;
				} else {
					agent[0].onErrorListen(FWNetError.NE_SENDFAIL);
					return false;
				}
			} finally {
				// Because this is in a finally block, onSendOK runs after a failed write as well
				// as after a successful one, and before the result is returned.
				if (sendOKListener != null) {
					sendOKListener
							.onSendOK(agent[0]);
				}
			}
			
			return true;
		}
		
	}

	private Socket socket;
	private boolean suspended = false;	
	private boolean stopped = false;
	
	private FWAbsAsyncSocket parentSocket;
	private DataOutputStream stream;
	private ArrayList<FWAbsPacketAgent<?>> agentArray;
	
	private FWOnAsyncSocketSendOKListener sendOKListener;

	public FWAsyncSocketSender(FWAbsAsyncSocket abstractSocket, FWOnAsyncSocketSendOKListener listener) throws Exception {
		this.parentSocket = abstractSocket;
		this.sendOKListener = null;
		
		agentArray = new ArrayList<FWAbsPacketAgent<?>>();
		stream = new DataOutputStream(abstractSocket.socket.getOutputStream());
		sendOKListener = listener;
	}

	public boolean isStopped() {
		return stopped;
	}
	
	public boolean isSuspended() {
		return suspended;
	}
	
	@Override
	public void run() {
		
	}
	
	/**
	 * Returns at once and the write happens in the background, so callers learn the outcome only
	 * through the listeners.
	 */
	public void sendPacketAgent(FWAbsPacketAgent<? extends FWAbsPacket> agent) {
		new FWAsyncTask().execute(agent);
	}
	
	public void setStopped(boolean stopped) {
		this.stopped = stopped;
		
		if( stream != null) {
			try {
				stream.close();
			} catch (Exception ex) {
				
			}
		}

	}
	
	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}
	
	public void stop() {
		stopped = true;
		if( stream != null) {
			try {
				stream.close();
			} catch (Exception ex) {
				
			}
		}
	}
	
public interface FWOnAsyncSocketSendOKListener {
		public abstract void onSendOK( FWAbsPacketAgent<?> agent );
	}
}
