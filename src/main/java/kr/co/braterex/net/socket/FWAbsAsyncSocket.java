/*
 * Base class for a TCP client connection that reports connect and disconnect events to an optional
 * FWOnNetStateListener. connect blocks while it sets keep-alive and a 30-second read timeout, then
 * opens the socket. It then builds a receiver and a sender that call back into this object, and
 * starts the receiver on its own thread. Subclasses supply the receive and send callbacks. Stream
 * errors come back through setConnectionErrorFromStream.
 */
package kr.co.braterex.net.socket;

import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class FWAbsAsyncSocket implements FWAsyncSocketReceiver.FWAyncSocketReceiverInterface,FWAsyncSocketSender.FWOnAsyncSocketSendOKListener {
	
	/**
	 * Milliseconds; it is applied as the socket read timeout, and socket.connect gets no timeout
	 * of its own.
	 */
	private static final int CONNCTION_TIMEOUT = 30000;	
	Socket socket;
	private FWNetState netState;
	private FWOnNetStateListener onConnectionListener;
	private FWAsyncSocketReceiver receiver;
	private FWAsyncSocketSender sender;
    private String address;
    private int port;

    public FWAbsAsyncSocket(String address, int port) {
        this.address = address;
        this.port = port;
        socket = new Socket();
    }
    
    public FWNetState connect() {
        try{
            socket.setKeepAlive(true);
            socket.setSoTimeout(CONNCTION_TIMEOUT);
            socket.connect( new InetSocketAddress(address, port) );
            receiver = new FWAsyncSocketReceiver(this,this);
            sender = new FWAsyncSocketSender(this,this);
        }
        catch(Exception e){
        	e.printStackTrace();
        	if(onConnectionListener != null){
        		onConnectionListener.onNetStateListen(FWNetState.NS_DISCONNECT);
        	}
        	netState = FWNetState.NS_DISCONNECT;
        	return netState;        	
        }
        finally{
        	 // The sender and receiver exist only if everything in the try block finished; this
        	 // finally block also runs after the catch's return.
        	 if(sender != null && receiver != null){
                 netState = FWNetState.NS_CONNECT;
                 Thread t = new Thread(receiver);
                 // Priority 2 is below Thread.NORM_PRIORITY (5).
                 t.setPriority(2);
                 t.start();
                 if(onConnectionListener != null){
             		onConnectionListener.onNetStateListen(FWNetState.NS_CONNECT);
             	}
             }
        	 else{
        		if(onConnectionListener != null){
              		onConnectionListener.onNetStateListen(FWNetState.NS_DISCONNECT);
              	}
              	netState = FWNetState.NS_DISCONNECT;
             }
        }
        return netState;
    }
    

    
    /**
     * The stop order is receiver, then sender, then the socket; netState is not changed and the
     * listener is not notified.
     */
    public void disconnect(){
    	try{
			if(receiver != null)
				receiver.stop();
			if(sender != null)
				sender.stop();
			if(socket != null)
				socket.close();
		}catch(Exception e){
			e.printStackTrace();
		}
    }

    /**
     * Before a successful connect the sender is null and the agent is dropped silently.
     */
    public void send(FWAbsPacketAgent<?> agent){
    	if(sender != null)
    		sender.sendPacketAgent(agent);
    }

    void setConnectionErrorFromStream(FWNetError error) {
        // This early return means the listener hears DISCONNECT once per disconnected state, not
        // once per stream error.
        if(netState == FWNetState.NS_DISCONNECT)
        	return;
        netState = FWNetState.NS_DISCONNECT;
        if(onConnectionListener != null){
      		onConnectionListener.onNetStateListen(FWNetState.NS_DISCONNECT);
      	}
    }
    
    public void setNetStateListener(FWOnNetStateListener listener){
    	onConnectionListener = listener;
    }
    
    public void setTimeout(int timeout){
    	try{
    		// A failure to set the timeout is ignored and the old timeout stays.
    		socket.setSoTimeout(timeout);
    	}
    	catch(Exception e){}
    }
}
