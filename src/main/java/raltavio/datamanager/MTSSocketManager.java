/*
 * Runs one background thread that owns a TCP connection to the given server. The thread connects,
 * then loops: it writes every packet queued by SendPacket, reads whatever bytes are available into
 * complete frames for RecvPacket to poll, and sends a ping through the manager when the line has
 * been quiet. The owning manager hears about events through OnConnect, OnDisconnect, OnSockError
 * and SendPing. Suspend and Resume pause the loop by waiting and notifying on m_objSync, and Stop
 * sets the stop flag and wakes the thread.
 */
package raltavio.datamanager;

import android.os.Build;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.JongmokUtil;

public class MTSSocketManager implements Runnable
{

	/**
	 * Each frame starts with a 12-byte header, and the header's last five bytes (offset 7) hold
	 * the body length as decimal digits, not counting the header itself.
	 */
	public static final int GW_HDR_SIZE           = 12;

	/**
	 * Shared by all instances; SetConnectionTimeout clamps it to 1..60 seconds, and Connect
	 * multiplies it by 1000 for milliseconds.
	 */
	public static int       g_nConnectTimeoutSec  = 10;


	public MTSDataManager m_pManager;

	public String         m_strServerAddress;
	public int            m_nServerPort;

	public Thread         m_pThread;
	/**
	 * Set by Stop or by the first OnError; it ends the run loop and keeps OnError from reporting
	 * more than once.
	 */
	public boolean        m_bIsThreadStoped;

	public Socket         m_Socket;

	public OutputStream   m_os;
	public InputStream    m_is;

	public MTSPacketQueue m_SendQueue;
	public MTSPacketQueue m_RecvQueue;

	/**
	 * Time of the last received data, connect or resume; the idle ping timing counts from here.
	 */
	public long           m_nRecvTime;
	public boolean        m_bSendPing;

	public Object         m_objSync;
	public boolean        m_bSuspended;
	/**
	 * When Resume is called with true, an error raised while suspended is dropped instead of
	 * reported.
	 */
	public boolean        m_bClearError;

	public MTSSocketManager(MTSDataManager pManager, String strServerAddress, int nServerPort)
	{
		m_pManager = pManager;

		m_strServerAddress = new String(strServerAddress);
		m_nServerPort = nServerPort;

		m_pThread = null;
		m_Socket = null;

		m_SendQueue = new MTSPacketQueue();
		m_RecvQueue = new MTSPacketQueue();

		m_bIsThreadStoped = false;

		m_nRecvTime = 0;
		m_bSendPing = false;

		m_objSync = new Object();
		m_bSuspended = false;
		m_bClearError = false;
	}

	/**
	 * Closes the streams and then the socket, ignoring IO errors, and calls OnDisconnect only when
	 * a socket existed.
	 */
	private int Close()
	{
		if ( m_Socket != null )
		{
			try
			{
				if ( m_os != null )
				{
					m_os.close();
					m_os = null;
				}

				if ( m_is != null )
				{
					m_is.close();
					m_is = null;
				}

				m_Socket.close();
				m_Socket = null;
			}
			catch ( java.io.IOException e )
			{
			}

			m_pManager.OnDisconnect( this );
		}

		return 0;
	}

	/**
	 * Returns -2 when no network path is up, -1 when the connect times out or fails, and 0 once
	 * both streams are set.
	 */
	private int Connect(String strAddress, int nPort)
	{
		// no usable network connection
		if ( !JongmokUtil.is3G()
				&& !JongmokUtil.isWIFI( App.getInstance().getCurrentActivity() )
				&& !JongmokUtil.isEthernet( App.getInstance().getCurrentActivity() )
				&& !JongmokUtil.isUSBTathering( App.getInstance().getCurrentActivity() )
				&& ( Build.VERSION.SDK_INT <= 7
						|| !JongmokUtil.isBluetoothTathering( App.getInstance().getCurrentActivity() ) ) )
		{
			return -2;
		}

		m_Socket = new Socket();

		InetSocketAddress sa = new InetSocketAddress( strAddress, nPort );

		try
		{
			m_Socket.connect( sa, g_nConnectTimeoutSec * 1000 );

			m_is = m_Socket.getInputStream();
			m_os = m_Socket.getOutputStream();

			return 0;
		}
		catch ( java.net.SocketTimeoutException e )
		{
		}
		catch ( java.net.UnknownHostException e )
		{
		}
		catch ( java.io.IOException e )
		{
		}

		return -1;
	}

	/**
	 * If the loop is suspended, the report waits for Resume, and Resume(true) cancels it; either
	 * way the stop flag stays set, so the loop ends.
	 */
	private void OnError(int nErrCode)
	{
		if ( !m_bIsThreadStoped )
		{
			m_bIsThreadStoped = true;

			if ( m_bSuspended )
			{
				SuspendedWait();

				if ( m_bClearError )
				{
					return;
				}
			}

			m_pManager.OnSockError( nErrCode, this );
		}
	}

	/**
	 * Blocking write plus flush on the run thread; any IOException becomes -1.
	 */
	private int Send(byte[] PacketData, int nLength)
	{
		try
		{
			m_os.write( PacketData, 0, nLength );
			m_os.flush();

			return 0;
		}
		catch ( java.io.IOException e )
		{
		}

		return -1;
	}

	public static void SetConnectionTimeout(int nSec)
	{
		if ( nSec < 1 )
		{
			nSec = 1;
		}
		else if ( nSec > 60 )
		{
			nSec = 60;
		}

		g_nConnectTimeoutSec = nSec;
	}

	private void SuspendedWait()
	{
		synchronized ( m_objSync )
		{
			// The loop re-checks the flag so that a wakeup before Resume clears it keeps waiting.
			while ( m_bSuspended )
			{
				try
				{
					m_objSync.wait();
				}
				catch ( java.lang.InterruptedException e )
				{
				}
				catch ( java.lang.IllegalMonitorStateException e )
				{
				}
			}
		}
	}

	public byte[] RecvPacket()
	{
		if ( m_RecvQueue.IsEmpty() )
		{
			return null;
		}

		return m_RecvQueue.GetData();
	}

	public void Resume(boolean bClearError)
	{
		m_bClearError = bClearError;
		// The flags are set before notifyAll so that the woken thread sees the cleared suspend
		// flag.
		m_bSuspended = false;

		synchronized ( m_objSync )
		{
			try
			{
				m_objSync.notifyAll();
			}
			catch ( java.lang.IllegalMonitorStateException e )
			{
			}
		}
	}

	public int SendPacket(byte[] PacketData)
	{
		if ( PacketData == null )
		{
			// A null packet is treated as success and queues nothing.
			return 0;
		}

		return m_SendQueue.PutData( PacketData );
	}

	public void Start()
	{
		m_bSuspended = false;
		m_bClearError = false;

		m_pThread = new Thread( this );
		m_pThread.start();
	}

	public void Stop(boolean bWait)
	{
		m_bIsThreadStoped = true;

		// Wakes a suspended thread and drops any error it was holding, so shutdown does not report
		// it.
		Resume( true );

		if ( m_pThread != null )
		{
			if ( bWait )
			{
				// Polls every 5 ms until the thread exits, then drops the manager reference so no
				// further callbacks reach it.
				while ( m_pThread.isAlive() )
				{
					try
					{
						Thread.sleep( 5 );
					}
					catch ( java.lang.InterruptedException e )
					{
					}
				}

				m_pThread = null;
				m_pManager = null;
			}
		}
	}

	public void Suspend()
	{
		m_bClearError = false;
		// Does not block; the run thread notices the flag at its next check.
		m_bSuspended = true;
	}

	@Override
	public void run()
	{
		int nRet = Connect( m_strServerAddress, m_nServerPort );
		if ( nRet == -1 )
		{
			OnError( MTSDataManager.ERRCODE_CONNECT );
			return;
		}
		else if ( nRet == -2 )
		{
			OnError( MTSDataManager.ERRCODE_REACHABILITY );
			return;
		}

		m_pManager.OnConnect( this );

		m_nRecvTime = System.currentTimeMillis();
		m_bSendPing = false;

		boolean bReadingData = false;

		byte[] RecvData;
		// nPacketSize is the current target length (header alone, or header plus body),
		// nReadedSize is the bytes gathered so far, and bReadingData marks that the header has
		// been parsed.
		byte[] HeaderBuf = new byte[GW_HDR_SIZE];
		byte[] BodyBuf = null;

		int nPacketSize = GW_HDR_SIZE;
		int nReadedSize = 0;

		while ( !m_bIsThreadStoped )
		{
			if ( m_bSuspended )
			{
				SuspendedWait();

				m_nRecvTime = System.currentTimeMillis();
				continue;
			}

			boolean bIsBusy = false;

			while ( !m_bIsThreadStoped && !m_bSuspended && !m_SendQueue.IsEmpty() )
			{
				RecvData = m_SendQueue.GetData();
				if ( RecvData == null )
				{
					break;
				}

				int num = Send( RecvData, RecvData.length );
				if ( num != 0 )
				{
					OnError( MTSDataManager.ERRCODE_SOCKET );

					bIsBusy = true;
					break;
				}

				bIsBusy = true;
			}

			boolean bIsRecved = false;
			int nAvailable = 0;

			// Reads only while available() is positive, so reads do not block and the loop can
			// return to sending and to the flag checks.
			while ( !m_bIsThreadStoped && !m_bSuspended )
			{
				try
				{
					nAvailable = m_is.available();
				}
				catch ( java.io.IOException e )
				{
					nAvailable = -1;
					OnError( MTSDataManager.ERRCODE_SOCKET );
				}

				if ( nAvailable <= 0 )
				{
					break;
				}

				// Asks for no more than the rest of the current frame, so bytes of the next frame
				// stay in the stream.
				nAvailable = nPacketSize - nReadedSize;
				if ( bReadingData )
				{
					try
					{
						nAvailable = m_is.read( BodyBuf, nReadedSize, nAvailable );
					}
					catch ( java.io.IOException e )
					{
						nAvailable = -1;
						OnError( MTSDataManager.ERRCODE_SOCKET );
						continue;
					}
				}
				else
				{
					try
					{
						nAvailable = m_is.read( HeaderBuf, nReadedSize, nAvailable );
					}
					catch ( java.io.IOException e )
					{
						nAvailable = -1;
						OnError( MTSDataManager.ERRCODE_SOCKET );
						continue;
					}
				}

				if ( nAvailable > 0 )
				{
					nReadedSize += nAvailable;

					if ( nReadedSize >= nPacketSize )
					{
						if ( !bReadingData )
						{
							bReadingData = true;

							// body length is the 5 digit decimal at header offset 7
							String strSize = new String( HeaderBuf, 7, 5 );
							// Example: a header ending in "00100" gives 112, so BodyBuf holds 113
							// bytes with a trailing zero, gets the 12 header bytes copied in, and
							// keeps filling from offset 12.
							nPacketSize = Integer.parseInt( strSize ) + GW_HDR_SIZE;

							BodyBuf = new byte[nPacketSize + 1];

							BodyBuf[nPacketSize] = 0x00;

							System.arraycopy( HeaderBuf, 0, BodyBuf, 0, GW_HDR_SIZE );
						}

						// Also true right away for a "00000" body. The queued frame includes its
						// header.
						if ( nReadedSize >= nPacketSize )
						{
							m_RecvQueue.PutData( BodyBuf );

							bReadingData = false;

							BodyBuf = null;

							nPacketSize = GW_HDR_SIZE;
							nReadedSize = 0;
						}
					}

					bIsRecved = true;
				}
			}

			if ( m_bIsThreadStoped )
			{
				break;
			}

			if ( m_bSuspended )
			{
				continue;
			}

			// After sending or receiving, the loop runs again without the 50 ms sleep.
			if ( bIsBusy || bIsRecved )
			{
				if ( bIsRecved )
				{
					m_nRecvTime = System.currentTimeMillis();
					m_bSendPing = false;
				}

				continue;
			}

			// idle: ping after 20s of silence, fail after 30s
			long nNow = System.currentTimeMillis();
			// Example: after 20 s with no data, one ping is sent. If nothing arrives by 30 s, the
			// ping-timeout error is raised. m_bSendPing stops repeat pings.
			if ( nNow >= m_nRecvTime + 20000 )
			{
				if ( !m_bSendPing )
				{
					m_pManager.SendPing();
					m_bSendPing = true;
				}
				else if ( nNow >= m_nRecvTime + 30000 )
				{
					OnError( MTSDataManager.ERRCODE_PING_TIMEOUT );
				}
			}

			if ( m_bIsThreadStoped )
			{
				break;
			}

			if ( m_bSuspended )
			{
				continue;
			}

			try
			{
				Thread.sleep( 50 );
			}
			catch ( java.lang.InterruptedException e )
			{
			}
		}

		// Runs once the loop ends, so OnDisconnect follows both Stop and errors.
		Close();
	}
}
