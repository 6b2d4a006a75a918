/*
 * Base for one request/response exchange: it holds the request and response packets and runs a
 * timeout task on a Timer shared by every agent. Subclasses implement setReceivedData, which
 * receives the response packet and an error code.
 */
package kr.co.braterex.net.socket;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.braterex.data.CommonUtil;

public abstract class FWAbsPacketAgent< T extends FWAbsPacket> implements FWOnNetErrorListener {
	
	/**
	 * One static Timer thread serves all agents, so a slow timeout task delays the others.
	 */
	private static Timer timeoutTimer = new Timer();
	
	protected T requestPacket;
	protected T responsePacket;
	private FWNetError errorCode = FWNetError.NE_NONE;
	
	/**
	 * Delay in milliseconds, as passed to Timer.schedule; resetTimeout reuses the last value.
	 */
	private int timeoutInterval = 30;
	protected TimerTask timeoutInstance = null;
	protected boolean isBeginTimeout = false;
	
	public void beginTimeout(TimerTask task, int timeout)
	{		
		timeoutInstance = task;
		timeoutInterval = timeout;
		timeoutTimer.schedule( task, timeout );
		isBeginTimeout = true;
	}	

	public int getRequestDataLength()
	{
		return requestPacket.getLength();
	}
	
	public T getRequestPacket()
	{
		return requestPacket;
	}
	
	public int getResponseDataLength()
	{
		return responsePacket.getLength();
	}
	
	public T getResponsePacket()
	{
			return responsePacket;
	}
	
	public void printDumpRequestPacket( boolean encoding )
	{
		System.out.print( String.format( "<<=====Sent Bytes:%d\r\n",  requestPacket.getBytes().length ) );
		CommonUtil.writeLog( requestPacket.getBytes(), requestPacket.getBytes().length );			
	}
	
	public void printDumpResponsePacket( boolean encoding )
	{
		System.out.print( String.format( "<<=====Recevied Bytes:%d\r\n",  responsePacket.getBytes().length ) );
		CommonUtil.writeLog( responsePacket.getBytes(), responsePacket.getBytes().length );		
	}
	
	/**
	 * Cancels the running timeout and schedules a new task that runs the cancelled one, since Timer
	 * rejects a task that was scheduled before.
	 */
	public void resetTimeout()
	{			
		stopTimeout();
		final TimerTask task = timeoutInstance;
		beginTimeout(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, timeoutInterval);
	}
	

    public abstract void setReceivedData( T packet, FWNetError errorCode);
	
	/**
	 * Cancels only after beginTimeout has run, so a second call, or a call before any timeout
	 * began, does nothing.
	 */
	public synchronized void stopTimeout()
	{
		if( isBeginTimeout )
			timeoutInstance.cancel();
			
		isBeginTimeout = false;
	}	
}
