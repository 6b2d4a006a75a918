/*
 * Runs one background connection thread that drives a staged logon and relays request and response
 * traffic between the service object and a socket manager. Callers queue requests through
 * SendRequest and logon steps through the PostProc methods. On each pass, run checks packet
 * timeouts, executes at most one queued logon step, takes one send item and one received packet,
 * encrypts outgoing transaction packets, and hands incoming ones to the packet manager, which
 * calls back into the OnReceive methods to fill the receive queue. Suspend, Resume and Close
 * coordinate with the thread through m_bThreadStoped, m_bSuspended, m_bClearError and the
 * m_objSync monitor. InitManager must run before Connect, because the thread and the logon steps
 * dereference the packet manager that InitManager creates.
 */
package raltavio.datamanager;

import android.text.TextUtils;

import com.telvolin.datamanager.MTSPacketManager;
import com.stealien.StringTable;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.LogFile;
import unnamed.RemoteLogger;
import unnamed.TextCodec;
import unnamed.V3MobilePlusWrapper;

/////////////////////////////////////////////////////////////////////////////
// MTSDataManager class

// Connection thread and data manager

public class MTSDataManager implements Runnable
{
	// fields
	public MTSService			m_pService;

	/**
	 * Created lazily in InitManager and nulled in ClearManager; nearly every lookup method below
	 * dereferences it without a null check.
	 */
	public MTSPacketManager	m_pPacketManager;	// data manager
	/**
	 * Set from the L4 list in the constructor and setDefServerAddress, and rotated by OnError
	 * while no logon has succeeded.
	 */
	public String				m_strDefServerAddress;	// first server address
	/**
	 * The address StartSocketThread connects to; Connect resets it to the default unless a real
	 * logon is being resumed.
	 */
	public String				m_strCurServerAddress;	// current server address

	/**
	 * Holds both the L4 address list and the real-server list that a successful pre-logon fills
	 * in.
	 */
	public MTSRealServerAddressList	m_pRealServerAddress;

	/**
	 * Set by Connect and cleared by Close only after the thread has finished.
	 */
	public Thread				m_pThread;			// connection thread
	/**
	 * Non-null only between StartSocketThread and StopSocketThread; PutQueueData, SendRequest and
	 * OnSendPacket treat null as "not connected" and drop their data.
	 */
	public MTSSocketManager		m_pSocket;			// socket manager

	/**
	 * Filled by SendRequest from any thread and drained on the connection thread by run, one item
	 * per pass.
	 */
	public MTSDataQueue			m_QueueSend;		// send data queue
	/**
	 * Filled by the OnReceive callbacks and read by callers through GetQueueData.
	 */
	public MTSDataQueue			m_QueueRecv;		// recv data queue
	/**
	 * Holds pending POST_PROC_* step IDs; CheckPostProc takes one per loop pass.
	 */
	public MTSPostProcQueue		m_pProcQueue;			// task queue

	/**
	 * Checked repeatedly inside run so that a stop requested by Close or OnError ends the loop
	 * before the next send or receive step.
	 */
	public boolean				m_bThreadStoped;	// thread stop flag

	/**
	 * Packs the last send target as (nWidXY << 8) | nGIDC in GetIONameByWidXYFromSendList;
	 * OnReceive resets it to 0 before each packet is parsed.
	 */
	public int					m_nLastWidXY;		// saving last event
	/**
	 * Used as the IO name for 'M', 'm' and 'S' replies, which carry no name of their own.
	 */
	public String				m_strLastIOName;	// saving last ioname
	public int					m_nCntRetry;		// retry count for connect
	public boolean				m_bRetry;			// retry counting flag

	public String				m_strFilesDir;		// application data file folder

	public String				m_strUserID, m_strPasswd, m_strCertPasswd;
	public MTSPacketCert		m_pPacketCert;

	/**
	 * Monitor object shared by SuspendedWait and Resume; m_bSuspended is re-read in a loop under
	 * this lock.
	 */
	public Object				m_objSync;
	public boolean				m_bSuspended;
	/**
	 * When Resume(true) wakes a thread blocked in OnError, the pending error is dropped instead of
	 * being reported.
	 */
	public boolean				m_bClearError;		// ignore error flag when resume

	/**
	 * Bit set built from the LOGON_PROC_STATE_* constants; each step ORs in its SND or RCV bit,
	 * and Connect overwrites the whole value.
	 */
	public int					m_nLogonProcState;	// logon process state
	/**
	 * 0 means not logged on, 1 means the pre-logon succeeded, and 2 means the real logon
	 * succeeded; see SetLogonState.
	 */
	public int					m_nLogonState;		// logon state
	public boolean				m_bRealLogon;		// real transaction server mode
	public boolean				m_bReconnect;		// reconnect mode
	/**
	 * Only the low 8 bits of the caller's flag are kept, by Connect and SetLogonParam.
	 */
	public int					m_dwLogonFlag;		// logon flag from user

	public int					m_nLogonIDStatus;	// logon ID status

	public static final int ISROOTINGSTATE						= 9;	// rooting detected

	/**
	 * SND bits are set when a step is sent and RCV bits when its reply arrives, so each stage uses
	 * two separate bits.
	 */
	public static final int LOGON_PROC_STATE_LOGON_SND			= 0x0001;
	public static final int LOGON_PROC_STATE_LOGON_RCV			= 0x0002;

	public static final int LOGON_PROC_STATE_DOWNLOAD_SND		= 0x0010;
	public static final int LOGON_PROC_STATE_DOWNLOAD_RCV		= 0x0020;

	public static final int LOGON_PROC_STATE_KEYEXC_SND		= 0x0100;
	public static final int LOGON_PROC_STATE_KEYEXC_RCV		= 0x0200;

	// quick logon and logon refresh
	public static final int LOGON_PROC_STATE_REALLOGON			= 0x8000;

	/**
	 * Step IDs that CheckPostProc dispatches; 0 is not used, because GetNext returns 0 for an
	 * empty queue.
	 */
	public static final int POST_PROC_BEGIN_DOWNLOAD			= 1;
	public static final int POST_PROC_BEGIN_KEY_EXCHANGE		= 2;
	public static final int POST_PROC_SEND_LOGON_PRE			= 256;
	public static final int POST_PROC_SEND_LOGON_REAL			= 512;
	public static final int POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE = 768;

	public static final int POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT = 1024;
	/**
	 * No case in CheckPostProc handles this ID, so it is taken from the queue and ignored.
	 */
	public static final int POST_PROC_SEND_LOGON_PACKET		= 259;

	public static final String _IONAME_LOGON_MAIN				= "X 0100 00000000";
	public static final String _IONAME_DOWNLOAD				= "X 0100 00000002";
	public static final String _IONAME_KEY_EXCHANGE			= "X 0100 00000001";

	public static final int DEF_SERVER_PORT					= 15311;
	/**
	 * A transaction packet starts with this 12-byte header followed by the 36-byte header below,
	 * 48 bytes in total, and the body comes after them.
	 */
	public static final int GW_HDR_SIZE						= 12;	// GW header size
	public static final int RT_HDR_SIZE						= 6;	// realtime header size
	public static final int TR_HDR_SIZE						= 36;	// transaction header size

	public LogFile logFile;

	// errors
	public static final int ERRCODE_LOGON						= 1000;
	public static final int ERRCODE_LOGON_ETC					= 1001;

	public static final int ERRCODE_SOCKET						= 1100;	// socket error
	public static final int ERRCODE_CONNECT						= 1200;	// connect to host error
	public static final int ERRCODE_REACHABILITY				= 1201;	// reachability error

	public static final int ERRCODE_KEYINIT						= 1300;
	public static final int ERRCODE_KEYFINAL					= 1301;
	public static final int ERRCODE_KEYETC						= 1302;

	public static final int ERRCODE_NEED_FULLRECONNECT			= 1405;

	public static final int ERRCODE_DONOT_CONNECTION_FORLONG 	= 1998; // 장시간 미사용으로 인한 종료
	public static final int ERRCODE_MEDIA_STOP 					= 1999; // 매체접속거부
	public static final int ERRCODE_GEORAE_FINISH				= 1997; // 거래 종료

	public static final int ERRCODE_CERT						= 2200;
	public static final int ERRCODE_CERT_FULL					= 2201;
	public static final int ERRCODE_CREATE_FAIL					= 2000;
	public static final int ERRCODE_SEND_FAIL					= 2001;
	public static final int ERRCODE_THREAD_STOP					= 2002;

	public static final int ERRCODE_IOINFOMAP					= 2100;
	public static final int ERRCODE_WIDX						= 2101;
	public static final int ERRCODE_WRONG_PARAM					= 2102;
	public static final int ERRCODE_WHEADER_FAIL				= 2103;
	public static final int ERRCODE_FRAME						= 3100;	// packet data frame error
	public static final int ERRCODE_WS_STOP						= 3101;	// socket stopped from server

	public static final int ERRCODE_RECV_FAIL					= 3000;
	public static final int ERRCODE_UNCOMP_MEM					= 3200;
	public static final int ERRCODE_UNCOMP_BUF					= 3201;
	public static final int ERRCODE_UNCOMP_DATA					= 3202;
	public static final int ERRCODE_UNCOMP_ETC					= 3203;

	public static final int ERRCODE_RT_GIDC						= 4000;
	public static final int ERRCODE_RT_DATA						= 4001;
	public static final int ERRCODE_RT_DKEY						= 4002;

	public static final int ERRCODE_ENC							= 5000;
	public static final int ERRCODE_DEC							= 5001;
	public static final int ERRCODE_PING_TIMEOUT				= 6000;
	public static final int ERRCODE_PACKET_TIMEOUT				= 6001;

	public static final int ERRCODE_WATCHDOG					= 7000;
	public static final int ERRCODE_SLEEP_FAIL					= 7001;

	public static final int ERRCODE_MASTER_UNZIP				= 1400;
	public static final int ERRCODE_MFILE_CUR					= 1401;
	public static final int ERRCODE_MFILE_WRITE				= 1402;
	public static final int ERRCODE_MFILE_LIST					= 1403;
	public static final int ERRCODE_MFILE_LOAD					= 1404;

	public static final int NOTI_MASTER_DOWNLOAD				= 8000;

	// private methods

	private void BeginDownload()
	{
		// The SND bit is set before the request is started, so the state already shows the step as
		// pending when the reply callback arrives.
		m_nLogonProcState |= LOGON_PROC_STATE_DOWNLOAD_SND;
		m_pService.OnSendPacket( 'X', StringTable.S5(13301), 0, null );
		m_pPacketManager.BeginDownload();
	}

	private void BeginKeyExchange()
	{
		// A null result means the key material could not be produced; the SND bit then stays clear
		// and the error stops the thread unless rooting was flagged.
		byte[] pPacket = m_pPacketCert.KeyInit();
		if( pPacket == null )
		{
			OnError( ERRCODE_KEYINIT, null );
		}
		else
		{
			m_nLogonProcState |= LOGON_PROC_STATE_KEYEXC_SND;
			m_pService.OnSendPacket( 'X', StringTable.S5(13302), 0, null );
			m_pPacketManager.BeginKeyExchange( pPacket );
		}
	}

	/**
	 *
	 * @return 0 - No proc, 1 - done
	 */
	private int CheckPostProc()
	{
		// Returns 0 without touching the queue when stopping, so no logon step is sent after a
		// stop request.
		if( m_bThreadStoped )
			return 0;

		int nProcID = m_pProcQueue.GetNext();
		if( nProcID == 0 )
			return 0;

		String strIOName = StringTable.S5(13303);

		switch (nProcID) {
			case POST_PROC_BEGIN_DOWNLOAD:
				BeginDownload();
				break;
			case POST_PROC_BEGIN_KEY_EXCHANGE:
				BeginKeyExchange();
				break;
			case POST_PROC_SEND_LOGON_REAL:
			case POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE:
			case POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT: {
				int nHacking;
				// A rooted device reports 9 to SetAddInfo and 1 otherwise; setting m_CR also makes
				// OnError skip stopping the thread.
				if( V3MobilePlusWrapper.isRooted() )
					nHacking = ISROOTINGSTATE;
				else
					nHacking = 1;
				if( nHacking == ISROOTINGSTATE ) {
					App.getInstance().getConnectionManager().m_CR = true;
				}

				SetAddInfo( nHacking, V3MobilePlusWrapper.checkMode(App.getInstance()) );
				// 로그온
				{
					m_pService.OnSendPacket('X', strIOName, 0, null);

					int dwFlag;
					// Resumed real logons send the user's logon flag; a first logon sends 0x100.
					if ((m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) != 0)
						dwFlag = m_dwLogonFlag;
					else
						dwFlag = 0x100;
					byte[] pPacket = null;
					switch (nProcID) {
					case POST_PROC_SEND_LOGON_REAL:
						// user ID without password
						if (m_strUserID.length() != 0
								&& TextCodec.decodeText(m_strPasswd).length() == 0)
							dwFlag = 0x02;

						pPacket = m_pPacketManager.GetLogonPacket(m_strUserID,
								TextCodec.decodeText(m_strPasswd), dwFlag,
								POST_PROC_SEND_LOGON_REAL);
						break;
					case POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE:
						pPacket = m_pPacketManager.GetLogonPacket(m_strUserID,
								TextCodec.decodeText(m_strPasswd), dwFlag,
								POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE);
						break;
					case POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT:
						pPacket = m_pPacketManager.GetLogonPacket(m_strUserID,
								TextCodec.decodeText(m_strPasswd), dwFlag,
								POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT);
						break;
					}
					// The packet goes straight to the socket instead of the send queue, so it is
					// sent on this pass ahead of any queued requests.
					m_pSocket.SendPacket(GetEncryptPacket(pPacket));
				}
				// Marked only after SendPacket returns; the return value is not checked here.
				m_nLogonProcState |= LOGON_PROC_STATE_LOGON_SND;
				break;
			}
			case POST_PROC_SEND_LOGON_PRE: {
				// 로그온
				{
					m_pService.OnSendPacket('X', strIOName, 0, null);

					int dwFlag;
					if ((m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) != 0)
						dwFlag = m_dwLogonFlag;
					else
						dwFlag = 0x100;
					byte[] pPacket = null;

					// The pre-logon always sends the stored ID and decoded password with
					// POST_PROC_SEND_LOGON_PRE, whatever the ID or password contains.
					pPacket = m_pPacketManager.GetLogonPacket(m_strUserID,
							TextCodec.decodeText(m_strPasswd), dwFlag,
							POST_PROC_SEND_LOGON_PRE);
					m_pSocket.SendPacket(GetEncryptPacket(pPacket));
				}
				m_nLogonProcState |= LOGON_PROC_STATE_LOGON_SND;
				break;
			}
			default:
				return 1;
		}

		return 1;
	}

	private void ClearThread()
	{
		// Stop(false) is called first and StopSocketThread then calls Stop(true) on the same
		// object before dropping the reference.
		if( m_pSocket != null )
			m_pSocket.Stop( false );
		StopSocketThread();

		// Nulling the queues makes PutQueueData, GetQueueData and SendRequest return early once
		// the thread has exited.
		m_QueueSend = null;
		m_QueueRecv = null;
		m_pProcQueue = null;
	}

	private byte[] GetEncryptPacket( byte[] pPacketPlain )
	{
		// Packets of 48 bytes or fewer have no body and are sent unchanged.
		if( pPacketPlain.length <= (TR_HDR_SIZE + GW_HDR_SIZE) )
			return pPacketPlain;

		// 전문이 xxxT가 아니면
		if( pPacketPlain[3] != 'T' )
			return pPacketPlain;

		// 통신제어 비트가 꺼져 있으면
		if( (pPacketPlain[GW_HDR_SIZE+1] & 0x1) == 0 )
			return pPacketPlain;

		// Size 0 makes EncryptPacket take every byte from offset 48 to the end of the packet.
		byte[] pPacketEnc = EncryptPacket( pPacketPlain, TR_HDR_SIZE + GW_HDR_SIZE, 0 );
		if( pPacketEnc == null )
		{
			// A null return leaves the caller passing null to SendPacket.
			OnError( ERRCODE_ENC, null );
			return null;
		}
		else
		{
			// pPacketPlain Header(12+36) + Body(??)
			// pPacketEnc   Body(???)
			int nNewSize = GW_HDR_SIZE + TR_HDR_SIZE + pPacketEnc.length;
			byte[] pPacketNew = new byte[nNewSize];
			System.arraycopy( pPacketPlain, 0, pPacketNew, 0, GW_HDR_SIZE + TR_HDR_SIZE );
			System.arraycopy( pPacketEnc, 0, pPacketNew, GW_HDR_SIZE + TR_HDR_SIZE, pPacketEnc.length );

			// gw heade - Total length
			int nLen = pPacketEnc.length + TR_HDR_SIZE;
			// The GW header's total length counts the transaction header plus the body, 36 + 112 =
			// 148 in the example; the first five formatted bytes overwrite offsets 7 to 11.
			byte[] LenByte = String.format( StringTable.S5(13304), nLen ).getBytes();
			System.arraycopy( LenByte, 0, pPacketNew, 7, 5 );

			// gw heade - body length
			nLen = pPacketEnc.length;
			// The body length, 112 in the example, is written to offsets 43 to 47, which lie
			// inside the transaction header.
			LenByte = String.format( StringTable.S5(13304), nLen ).getBytes();
			System.arraycopy( LenByte, 0, pPacketNew, 31 + GW_HDR_SIZE, 5 );

			return pPacketNew;
		}
	}

	private void InitThread()
	{
		// After the increment below, the counter reads 1 for the first attempt.
		m_nCntRetry = 0;
		m_bRetry = false;

		// New queues are created on every thread start, so entries left from a previous connection
		// are never carried over.
		m_QueueSend = new MTSDataQueue();
		m_QueueRecv = new MTSDataQueue();
		m_pProcQueue = new MTSPostProcQueue();

		m_nCntRetry++;
		StartSocketThread();
	}

	private void OnPacketTimeout( int nConnectionID )
	{
		OnError( ERRCODE_PACKET_TIMEOUT, null );
	}

	private int ProcessError()
	{
		return 0;
	}

	private int PutQueueData( int nKind, Object v )
	{
		// Returns 0 and discards the object once the socket or queue has been torn down.
		if( (m_QueueRecv == null) || (m_pSocket == null) )
			return 0;

		return m_QueueRecv.PutData( nKind, v );
	}

	private void SetDownloadState( int nState, int[] pInfo )
	{
		m_pService.SetDownloadState( nState, pInfo );
	}

	private void SetLogonState( int nState, String strLoginFailMsg )
	{
		m_nLogonState = nState;
		// After a real logon (state 2), the service receives the logon flag instead of 2, plus 100
		// on a reconnect; for example, flag 3 with m_bReconnect gives 103.
		if( m_nLogonState == 2 )
		{
			nState = m_dwLogonFlag;

			if( m_bReconnect )
				nState += 100;
		}

		m_pService.SetLogonState( nState, strLoginFailMsg );
	}

	private void StartSocketThread()
	{
		// Keeps one socket per thread run; a second call is ignored.
		if( m_pSocket != null )
			return;

		// The certificate state is reset before each new socket, so a fresh key exchange is needed
		// on every connection.
		m_pPacketCert.InitCert();
		m_pSocket = new MTSSocketManager( this, m_strCurServerAddress, DEF_SERVER_PORT );
		m_pSocket.Start();
	}

	private void StopSocketThread()
	{
		if( m_pSocket == null )
			return;

		m_pSocket.Stop( true );
		m_pSocket = null;
	}

	private void SuspendedWait()
	{
		synchronized ( m_objSync )
		{
			// The loop re-checks the flag after each wake-up, so spurious or unrelated
			// notifications do not release the thread.
			while( m_bSuspended == true )
			{
				try
				{
					// Blocks until Resume clears m_bSuspended and calls notifyAll; interrupts are
					// ignored and the loop keeps waiting.
					m_objSync.wait();
				}
				catch( InterruptedException e )
				{
					;
				}
				catch( IllegalMonitorStateException e )
				{
					;
				}
			}
		}
	}

	// public methods

	public void ClearManager()
	{
		// Callbacks are released before the reference is dropped; any later call to a delegating
		// getter will dereference null.
		if( m_pPacketManager != null )
		{
			m_pPacketManager.ReleaseCallback();
			m_pPacketManager = null;
		}
		m_pService = null;
	}

	public void Close()
	{
		m_bThreadStoped = true;
		// Resume(true) wakes a thread blocked in SuspendedWait and makes any pending OnError drop
		// its error, so the loop can reach the stop check.
		Resume( true );

		if( m_pThread != null )
		{
			// Polls every 5 ms until run has returned; calling Close from the connection thread
			// itself would never finish, because that thread stays alive.
			while( m_pThread.isAlive() )
			{
				try
				{
					Thread.sleep( 5 );
				}
				catch( InterruptedException e )
				{
					;
				}
			}
			m_pThread = null;
		}
	}

	public void Connect( String strUserID, String strPasswd, String strCertPasswd, boolean bRealServer, boolean bReconnect, int dwFlag )
	{
		// Any running connection thread is stopped first, so only one thread ever uses the queues
		// and socket.
		Close();

		m_strUserID = strUserID;
		// Passwords are kept only in encoded form and decoded when a logon packet is built.
		m_strPasswd = TextCodec.encodeText(strPasswd);
		m_strCertPasswd = TextCodec.encodeText( strCertPasswd );
		m_bReconnect = bReconnect;
		// A reconnect keeps the previous real-server mode and logon flag, so only a fresh connect
		// can change them.
		if( m_bReconnect == false )
		{
			m_bRealLogon = bRealServer;
			// Example: dwFlag 0x1203 is stored as 0x03.
			m_dwLogonFlag = (dwFlag & 0xff);
		}

		// A real-server connect after an earlier logon skips the pre-logon, keeps the current real
		// address and marks the state as REALLOGON; otherwise the default address is used and
		// state 0 is reported.
		if (m_bRealLogon && m_nLogonState > 0)
		{
			m_nLogonProcState = LOGON_PROC_STATE_REALLOGON;
			m_nLogonState = 1;
		}
		else
		{
			m_strCurServerAddress = m_strDefServerAddress;
			m_nLogonProcState = m_nLogonState = 0;
			SetLogonState( m_nLogonState, null );
		}

		m_nLastWidXY = 0;
		m_strLastIOName = "";

		m_bThreadStoped = false;

		m_bSuspended = false;
		m_bClearError = false;
		m_pThread = new Thread( this );
		// Priority is MIN_PRIORITY + 2, which is 3.
		m_pThread.setPriority( Thread.MIN_PRIORITY + 2 );
		m_pThread.start();
	}

	public byte[] DecryptPacket( byte[] pPacket )
	{
		return m_pPacketCert.DecryptPacket( pPacket );
	}

	public byte[] EncryptPacket( byte[] pPacket )
	{
		return m_pPacketCert.EncryptPacket( pPacket );
	}

	public byte[] EncryptPacket(byte[] pData, int nOffset, int nSize) {
		// A size of 0 or less means "to the end of pData"; for example, length 160 at offset 48
		// gives 112 bytes.
		if (nSize <= 0)
			nSize = pData.length - nOffset;
		byte[] pBody = new byte[nSize]; // data for encryption
		System.arraycopy(pData, nOffset, pBody, 0, nSize);
		return m_pPacketCert.EncryptPacket(pBody);
	}

	public String[] GetAccountInfo()
	{
		return m_pPacketManager.GetAccountInfo();
	}

	public String GetCertDN()
	{
		String text = null;
		text = m_pPacketCert.GetCertDN();

		return text;
	}

	public int GetCertIndex()
	{
		return m_pPacketCert.GetCertIndex();
	}

	public String GetCertPasswd()
	{
		return m_pPacketCert.GetCertPasswd();
	}

	public byte[] GetCertPublicKey()
	{
		return m_pPacketCert.GetCertPublicKey();
	}

	public byte[] GetCertSign( byte[] pData, boolean bAdv )
	{
		return m_pPacketCert.GetCertSign( pData, bAdv );
	}

	public String GetCommunicationGubun(int nArrayIndex) {
		return m_pPacketManager.GetCommunitionGubun( nArrayIndex );
	}

	public String[] GetETNJongmokInfo(String strCode, String strFlags) {
		return m_pPacketManager.GetETNJongmokInfo(strCode, strFlags);
	}

	public String[] GetElwBaseAssetCodeName(String strElwShortCode) {
		return m_pPacketManager.GetElwBaseAssetCodeName(strElwShortCode);
	}

	public String GetElwMastList(int mastType) {
		byte[] byteElwMastList = m_pPacketManager.GetElwMastListByteArray(mastType);
		String stringELWMastList = null;
		if (byteElwMastList == null)
			return null;
		else {
			try {
				// If the charset is not supported, the exception is swallowed and null is
				// returned.
				stringELWMastList = new String(byteElwMastList, "euc-kr");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return stringELWMastList;
	}

	public String GetEtfChujukList() {
		byte[] byteEtfChujukList = m_pPacketManager.GetEtfChujukListByteArray();
		String stringEtfChujukList = null;
		if (byteEtfChujukList == null)
			return null;
		else {
			try {
				stringEtfChujukList = new String(byteEtfChujukList, "euc-kr");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return stringEtfChujukList;
	}

	public String[] GetExElwInfo(String strCode, String strFlags) {
		return m_pPacketManager.GetExElwInfo(strCode, strFlags);
	}

	public int GetFOState(String strCode)
	{
		return m_pPacketManager.GetFOState( strCode );
	}

	public int GetFixedWidXY( String strIOName )
	{
		return m_pPacketManager.GetFixedWidXY( strIOName );
	}

	public byte[] GetGIDC( String strKey )
	{
		return m_pPacketManager.GetGIDC( strKey );
	}

	public String GetGUIDWidXY( String strPacket )
	{
		return m_pPacketManager.GetGUIDWidXY( strPacket );
	}

	public String GetIONameByWidXYFromSendList( int nWidXY, int nGIDC )
	{
		String strIOName = m_pService.GetIONameByWidXYFromSendList( nWidXY, nGIDC );
		// Example: nWidXY 3 and nGIDC 5 give 0x305 (773); nGIDC above 0xFF would overlap the
		// nWidXY bits.
		m_nLastWidXY = (nWidXY << 8) | nGIDC;

		// A null IO name is stored as "" so later replies always get a non-null name.
		m_strLastIOName = (strIOName != null) ? new String( strIOName ) : "";
		return strIOName;
	}

	public String[] GetJongmokInfo(String strCode, String strFlags)
	{
		return m_pPacketManager.GetJongmokInfo( strCode, strFlags);
	}

	public String GetJongmokName( String strCode )
	{
		return m_pPacketManager.GetJongmokName( strCode );
	}

	public int GetLogonIDStatusParam()
	{
		return m_nLogonIDStatus;
	}

	public String[] GetLogonInfo()
	{
		return m_pPacketManager.GetLogonInfo();
	}

	public int GetLogonParam()
	{
		return m_dwLogonFlag;
	}

	public String[] GetMarketGubun(String strCode) {
		return m_pPacketManager.GetMarketGubun(strCode);
	}

	public String[] GetNewsPublisherList()
	{
		return m_pPacketManager.GetNewsPublisherList();
	}

	public String[] GetOptionHaensagaInfo(String strCode) {
		return m_pPacketManager.GetOptionHaensagaInfo(strCode);
	}


	public String[] GetOptionHaensagaList() {
		return m_pPacketManager.GetOptionHaensagaList();
	}

	public String[] GetOptionHeaderList() {
		return m_pPacketManager.GetOptionHeaderList();
	}

	public Object GetQueueData( int nKind )
	{
		if( m_QueueRecv == null )
			return null;

		return m_QueueRecv.GetData( nKind );
	}

	public String[] GetSeonmulCodeList() {
		return m_pPacketManager.GetSeonmulCodeList();
	}

	public String[] GetSeonmulName(String strNiceCode) {
		return m_pPacketManager.GetSeonmulName(strNiceCode);
	}

	public String[] GetThemeCode( String strThemeName ) {
		return m_pPacketManager.GetThemeCode( strThemeName );
	}

	public String[] GetThemeInfo() {
		return m_pPacketManager.GetThemeInfo();
	}

	public String GetTraderList() {
		byte[] btTrader = m_pPacketManager.GetTraderListByteArray();
		String stringTraderList = null;
		if (btTrader == null)
			return null;
		else {
			try {
				stringTraderList = new String(btTrader, "euc-kr");
			} catch (UnsupportedEncodingException e) {
			}
		}


		return stringTraderList;
	}

	public void InitManager()
	{
		m_strFilesDir = m_pService.GetDataDir();

		if( m_pPacketManager == null )
		{
			// Created only once per manager; a second InitManager keeps the existing packet
			// manager but still re-reads the data directory.
			m_pPacketManager = new MTSPacketManager( this );
			m_pPacketManager.InitCallback( m_strFilesDir );
		}
	}

	public void OnConnect( MTSSocketManager pSocket )
	{
		m_pService.OnConnect();
	}

	public void OnDisconnect( MTSSocketManager pSocket )
	{
		;
	}

	public int OnDownload( int nState, int[] pInfo )
	{
		SetDownloadState( nState, pInfo );

		m_pService.OnReceive( 'X', StringTable.S5(13305), 0 );

		// State 2 marks the download as received; any other state is reported to the service as a
		// new send.
		if( nState == 2 )
			m_nLogonProcState |= LOGON_PROC_STATE_DOWNLOAD_RCV;
		else
			m_pService.OnSendPacket( 'X', StringTable.S5(13305), 0, null );

		return 0;
	}

	public void OnError( int nErrCode, String strLoginFailMsg )
	{
		// Address rotation applies only when serverFlagD is false; connect or socket-stop errors
		// before any logon advance the L4 default, and connect errors after a real logon advance
		// the real address.
		if(App.serverFlagD == false) {
			if ((nErrCode == ERRCODE_CONNECT) || (nErrCode == ERRCODE_WS_STOP)) {
				if ((m_bRealLogon == false) && (m_nLogonState == 0)) {
					m_strDefServerAddress = m_pRealServerAddress.GetL4NextAddress();
				}
			}
			if ((nErrCode == ERRCODE_CONNECT) && m_bRealLogon && (m_nLogonState > 0)) {
				m_strCurServerAddress = m_pRealServerAddress.GetNextAddress();
			}
		}

		// The thread keeps running after an error only when rooting was flagged; otherwise every
		// error stops the loop at its next check.
		if (!App.getInstance().getConnectionManager().m_CR)
			m_bThreadStoped = true;
		// When suspended, the calling thread blocks here until Resume; if Resume passed true, the
		// error is not reported.
		if( m_bSuspended == true )
		{
			SuspendedWait();
			if( m_bClearError == true )
				return;
		}
		m_pService.OnError( nErrCode, strLoginFailMsg );
	}

	public void OnRealtimeDataFormatUpdate(byte gidc, int nCount, int[] pFID) {
		m_pService.OnRealtimeDataFormatUpdate(gidc, nCount, pFID);
	}

	public int OnReceive(byte[] pPacket) {
		// Reset before parsing because the packet manager may call the realtime and trans
		// callbacks during ParseRecvPacket, and those read these fields.
		m_nLastWidXY = 0;
		m_strLastIOName = "";
		this.m_pService.OnNewPacketReceived();
		return m_pPacketManager.ParseRecvPacket(pPacket);
	}

	public int OnReceiveKeyExchangePacket(byte[] pPacket) {
		m_pService.OnReceive('X', StringTable.S5(13306), 0);

		int nErrCode = m_pPacketCert.KeyFinal(pPacket);
		// -100 from KeyFinal restarts the exchange with a new KeyInit; other negative results are
		// errors, and 0 or above completes the exchange.
		if (nErrCode == -100) {
			BeginKeyExchange();
		} else if (nErrCode < 0) {
			OnError(ERRCODE_KEYFINAL, null);
		} else {
			m_nLogonProcState |= LOGON_PROC_STATE_KEYEXC_RCV;
			m_pService.OnKeyExchange();
		}
		return 0;
	}

	public int OnReceiveLogonPacket(byte cSign, String strIPAddress, String strLoginFailMsg, byte nNeedFullReconnect) {
		m_pService.OnReceive('X', StringTable.S5(13307), 0);


		// Signs 5, 6 and 7 each map to their own error code with the server message, and all
		// return -1 before the generic check.
		if(cSign == 0x05) {
			OnError( ERRCODE_MEDIA_STOP, strLoginFailMsg );
			return -1;
		}

		if(cSign == 0x06) {
			OnError( ERRCODE_DONOT_CONNECTION_FORLONG, strLoginFailMsg );
			return -1;
		}

		if(cSign == 0x07) {
			OnError( ERRCODE_GEORAE_FINISH, strLoginFailMsg );
			return -1;
		}

		// Sign 3 with nNeedFullReconnect equal to 89 asks for a full reconnect instead of a plain
		// logon failure.
		if (nNeedFullReconnect == 89 && cSign == 0x03) {
			OnError( ERRCODE_NEED_FULLRECONNECT, "" );
			return -1;
		}

		// Only sign 1 is a success; sign 3 reports the server message and any other value reports
		// ERRCODE_LOGON_ETC without a message.
		if( cSign != 0x01 )
		{
			if( cSign == 0x03 )
				OnError( ERRCODE_LOGON, strLoginFailMsg );
			else
				OnError( ERRCODE_LOGON_ETC, null );
			return -1;
		}
		else
		{
			m_nLogonProcState |= LOGON_PROC_STATE_LOGON_RCV;

			// A pre-logon success switches to the server list from the reply, or to the current
			// address when the reply's list is empty, and reports state 1.
			if ((m_nLogonProcState & LOGON_PROC_STATE_REALLOGON) == 0) {
				if( strIPAddress.length() > 0 ) {
					// With serverFlagD set, a non-empty address list from the server is ignored
					// and the current address is kept.
					if(App.serverFlagD == false) {
						m_pRealServerAddress.InitAddress( strIPAddress );
						m_strCurServerAddress = m_pRealServerAddress.GetCurAddress();
					}
				}
				else {
					m_pRealServerAddress.InitAddress( m_strCurServerAddress );
					m_strCurServerAddress = m_pRealServerAddress.GetCurAddress();
				}

				SetLogonState( 1, strLoginFailMsg );

				m_nCntRetry = 0;
			} else {
				m_nCntRetry = 0;

				String[] lis = GetLogonInfo();
				// The first character of the first logon info field is mapped as follows: '0' to
				// 0, '1' to 1, '2' or '3' to 2, and anything else to 3.
				switch (lis[0].charAt(0)) {
					case '0':
						m_nLogonIDStatus = 0;
						break;
					case '1':
						m_nLogonIDStatus = 1;
						break;
					case '2':
					case '3':
						m_nLogonIDStatus = 2;
						break;
					default:
						m_nLogonIDStatus = 3;
						break;
				}
				SetLogonState(2, strLoginFailMsg);
			}

			return 0;
		}
	}

	public int OnReceiveRealTimePacket(byte cBlock, String strRecvData) {
		Object obj;

		// 'U' blocks are queued as raw text; every other block is split into GIDC, symbol, field
		// count and field values.
		if (cBlock == 'U') {
			obj = new MTSDataQueObj((int) cBlock, strRecvData, "", m_nLastWidXY, null);
		} else {
			String[] tokens = TextUtils.split(strRecvData, StringTable.S5(13308));
			// Fewer than four tokens is treated as malformed and dropped without notifying the
			// service.
			if (tokens.length < 4) return 0;

			byte _GIDC = (byte) tokens[0].charAt(0);
			String _Symbol = tokens[1];//Symbol
			// The count must not exceed the tokens after index 2; for example, tokens K, SYM, 2,
			// 10, 20 give the values 10 and 20.
			int _FidCount = Integer.parseInt(tokens[2]);
			String[] _FidValues = new String[_FidCount];

			for (int i = 0; i < _FidCount; i++)
				_FidValues[i] = tokens[i + 3];

			MTSRealtimePacket packet = new MTSRealtimePacket(_GIDC, _Symbol, _FidCount, _FidValues);

			obj = new MTSDataQueObj((int) cBlock, packet, "", m_nLastWidXY, null);
		}

		PutQueueData((int) cBlock, obj);

		m_pService.OnReceive((int) cBlock, "", m_nLastWidXY);

		return 0;
	}

	public int OnReceiveTransPacket( byte cBlock, String[] strRecvData )
	{
		// 'P' replies are ignored, so ping answers never reach the queue or the service.
		if( cBlock != 'P' )
		{
			String strIOName = null;

			if( (cBlock == 'M') || (cBlock == 'm') )
			{
				strIOName = new String( m_strLastIOName );
			}
			else if( cBlock == 'S' )
			{
				strIOName = new String( m_strLastIOName );
			}
			else
			{
				// 'T' replies carry their IO name in token 1, and other blocks carry it in token
				// 0.
				int nTokenIndex = ((cBlock == 'T') ? 1 : 0);
				strIOName = new String( strRecvData[nTokenIndex] );
			}

			PutQueueData( (int) cBlock, new MTSDataQueObj( (int) cBlock, strRecvData, strIOName, m_nLastWidXY, null ) );

			m_pService.OnReceive( (int) cBlock, strIOName, m_nLastWidXY );
		}

		return 0;
	}

	public int OnReceiveTransPacketString( byte cBlock, String strRecvData )
	{
		if( cBlock != 'P' )
		{
			int nTokenIndex = 0;
			String strIOName = null;

			if( (cBlock == 'M') || (cBlock == 'm') )
			{
				strIOName = new String( m_strLastIOName );
			}
			else
			{
				// 'T' and 'E' skip one token before the IO name, and other blocks take the first
				// token.
				if( (cBlock == 'T') || (cBlock == 'E') )
				{
					nTokenIndex = 1;
				}

				StringTokenizer st = new StringTokenizer( strRecvData, StringTable.S5(13309) );

				if( nTokenIndex > 0 )
				{
					for( int i = 0; i < nTokenIndex; i++ )
						st.nextToken();
				}
				strIOName = st.nextToken();
			}

			PutQueueData( (int) cBlock, new MTSDataQueObj( (int) cBlock, strRecvData, strIOName, m_nLastWidXY, null ) );

			m_pService.OnReceive( (int) cBlock, strIOName, m_nLastWidXY );
		}

		return 0;
	}

	public int OnReceiveWingsPacket( byte cBlock, Object[] pData )
	{
		// The first element of pData must be the IO name String.
		String strIOName = new String( (String) pData[0] );
		PutQueueData( (int) cBlock, (new MTSDataQueObj( (int) cBlock, pData, strIOName, m_nLastWidXY, null )) );

		m_pService.OnReceive( (int) cBlock, strIOName, m_nLastWidXY );
		return 0;
	}

	public int OnSendPacket( byte[] pPacket )
	{
		if( m_pSocket == null )
			return -1;

		// Sends directly on the calling thread, bypassing m_QueueSend, after the same conditional
		// encryption used by run.
		return m_pSocket.SendPacket( GetEncryptPacket( pPacket ) );
	}

	public void OnSockError( int nErrCode, MTSSocketManager pSocket )
	{
		OnError( nErrCode, null );
	}

	public void PostProcBeginDownload()
	{
		// The step runs later on the connection thread; calling this before Connect has created
		// the queue dereferences null.
		m_pProcQueue.Add( POST_PROC_BEGIN_DOWNLOAD );
	}

	public void PostProcBeginKeyExchange()
	{
		m_pProcQueue.Add( POST_PROC_BEGIN_KEY_EXCHANGE );
	}

	public void PostProcSendLogonPacket()
	{
		m_pProcQueue.Add( POST_PROC_SEND_LOGON_PACKET );
	}

	/**
	 * Unknown types are ignored without queueing anything.
	 */
	public void PostProcSendLogonPacket(int _type) {
		// 0 PRE
		// 1 REAL
		// 2 SIMPLE_SISE
		// 3 SIMPLE_CERT
		switch(_type) {
			case 0 :
				m_pProcQueue.Add(POST_PROC_SEND_LOGON_PRE);
				break;
			case 1 :
				m_pProcQueue.Add(POST_PROC_SEND_LOGON_REAL);
				break;
			case 2 :
				m_pProcQueue.Add(POST_PROC_SEND_LOGON_REAL_SIMPLE_SISE);
				break;
			case 3 :
				m_pProcQueue.Add(POST_PROC_SEND_LOGON_REAL_SIMPLE_CERT);
				break;
			default:
				break;
		}
	}

	public void Resume( boolean bClearError )
	{
		// The flags are set before notifyAll so the woken thread sees the new values when it
		// re-checks m_bSuspended.
		m_bClearError = bClearError;
		m_bSuspended = false;
		synchronized ( m_objSync )
		{
			try
			{
				m_objSync.notifyAll();
			}
			catch( IllegalMonitorStateException e )
			{
				;
			}
		}

		// The socket is resumed after the data thread has been woken.
		if( m_pSocket != null )
			m_pSocket.Resume( bClearError );
	}

	public String[] SearchELWJongmok( String strName )
	{
		byte[] elwByte = m_pPacketManager.SearchELWJongmokByteArray(strName);
		String elwString = null;
		if (elwByte == null) return null;

		try {
			elwString = new String(elwByte, "euc-kr");
		} catch (UnsupportedEncodingException e) {
		}

		// The decoded result is split on the table separator into one array entry per token.
		StringTokenizer elwST = new StringTokenizer(elwString, StringTable.S5(13310));
		int HTSResult = elwST.countTokens();
		String[] stk = new String[HTSResult];
		for(int i=0; i<HTSResult; i++)
		{
			stk[i] = elwST.nextToken();
		}//for

		return stk;
	}

	public String SearchELWJongmokString( String strName )
	{
		byte[] elwByte = m_pPacketManager.SearchELWJongmokByteArray(strName);
		String elwString = null;
		if (elwByte == null) return null;

		try {
			elwString = new String(elwByte, "euc-kr");
		} catch (UnsupportedEncodingException e){
		}
		return elwString;
	}

	public String[] SearchETFJogeon(String chmok, String jr, char infoGB, char boysan, char Trans, char cOrR) {
		byte[] etfByte = m_pPacketManager.SearchETFJogeon(chmok, jr, infoGB, boysan, Trans, cOrR);
		String etfString = null;

		if (etfByte == null) return null;

		try {
			etfString = new String(etfByte, "euc-kr");
		} catch (UnsupportedEncodingException e) {
		}

		StringTokenizer etfST = new StringTokenizer(etfString, StringTable.S5(13311));

		int result = etfST.countTokens();
		String[] stk = new String[result];
		for (int i = 0; i < result; i++) {
			stk[i] = etfST.nextToken();
		}//for
		return stk;
	}

	public String SearchETFJongmokString(String str) {
		byte[] etfByte = m_pPacketManager.SearchETFJongmokByteArray(str);
		String etfString = null;
		if (etfByte == null) return null;

		try {
			etfString = new String(etfByte, "euc-kr");
		} catch (UnsupportedEncodingException e) {
		}

		return etfString;
	}

	public String[] SearchETNJogeon( String baseAsset, String bbMinusGubun )
	{
		m_pPacketManager.SearchETNJogeon( baseAsset, bbMinusGubun );
		if(baseAsset==null)
			return null;

		return 	m_pPacketManager.SearchETNJogeon( baseAsset, bbMinusGubun );
	}

	public String SearchETNJongmok(String strName) {
		byte[] etfByte = m_pPacketManager.SearchETNJongmokByteArray(strName);
		String etfString = null;
		if (etfByte == null) return null;

		try {
			etfString = new String(etfByte, "euc-kr");
		} catch (UnsupportedEncodingException e) {
		}

		return etfString;
	}

	public String SearchJongmokString( String strName )
	{
		byte[] JongmokByte = m_pPacketManager.SearchJusikJongmokByteArray(strName);
		String JongmokString = null;
		if (JongmokByte == null) return null;

		try {
			JongmokString = new String(JongmokByte, "euc-kr");
		} catch (UnsupportedEncodingException e){
		}

		return JongmokString;
	}

	public String SearchJusikJongmokString( String strName ) {
		byte[] JongmokByte = m_pPacketManager.SearchJusikJongmokByteArray(strName);
		String JongmokString = null;
		if (JongmokByte == null) return null;

		try {
			JongmokString = new String(JongmokByte, "euc-kr");
		} catch (UnsupportedEncodingException e) {
		}

		return JongmokString;
	}

	public String[] SearchUpjong(String upjongstr) {
		byte[] upjongByte1 = m_pPacketManager.SearchUpjongByteArray(upjongstr);
		String upjongString;
		if (upjongByte1 == null)
			return null;
		try {
			upjongString = new String(upjongByte1, "euc-kr");
		} catch (UnsupportedEncodingException e) {
			upjongString = null;
		}
		StringTokenizer upjongST = new StringTokenizer(upjongString, StringTable.S5(13312));
		int HTSResult = upjongST.countTokens();
		String[] stk = new String[HTSResult];
		for (int i = 0; i < HTSResult; i++) {
			String strTemp = upjongST.nextToken();
			// Tokens whose first character is NUL become null entries, so the array keeps its
			// length and positions.
			if (strTemp.charAt(0) == '\0') {
				stk[i] = null;
			} else {
				stk[i] = strTemp;
			}
		}//for
		return stk;
	}

	public int SendPing()
	{
		// A ping is queued like any request, with an empty IO name and input and a WidXY of -1.
		return SendRequest( 'P', "", "", null, null, -1, null );
	}

	public int SendRequest( int nKind, String strIOName, String strInput, int nWidXY, Object pDC )
	{
		// A stopped thread is reported as ERRCODE_THREAD_STOP unless the app is finishing, and the
		// request is discarded.
		if( App.getInstance().getConnectionManager().m_doingAppFinish == false
				&&m_bThreadStoped )
		{
			RemoteLogger.pushToRemote(true, StringTable.S5(13313), StringTable.S5(13314));

			App.getInstance().getMainActivity().getHeroSViewManager().resetViews();

			OnError( ERRCODE_THREAD_STOP, null );
			return 0;
		}

		if( (m_QueueSend == null) || (m_pSocket == null) )
			return 0;

		// Element 0 holds the kind as one character; run reads elements 3 and 4 only for kind 'W',
		// which this three-element form lacks.
		String[] strData = new String[3];
		strData[0] = Character.toString( (char) nKind );

		strData[1] = strIOName;
		strData[2] = strInput;

		MTSDataQueObj obj = new MTSDataQueObj( 0, strData, strIOName, nWidXY, pDC );
		m_QueueSend.PutData( 0, obj );
		return 0;
	}

	public int SendRequest( int nKind, String strIOName, String strInput, String strWCondition, String strIOSkip, int nWidXY, Object pDC )
	{
		if( App.getInstance().getConnectionManager().m_doingAppFinish == false
				&& m_bThreadStoped )
		{
			RemoteLogger.pushToRemote(true, StringTable.S5(13315), StringTable.S5(13316));
			App.getInstance().getMainActivity().getHeroSViewManager().resetViews();

			OnError( ERRCODE_THREAD_STOP, null );
			return 0;
		}

		if( (m_QueueSend == null) || (m_pSocket == null) )
			return 0;

		// The five-element form carries the condition and skip values that run passes on as GUID
		// and receive time for kind 'W' requests.
		String[] strData = new String[5];
		strData[0] = Character.toString( (char) nKind );

		strData[1] = strIOName;
		strData[2] = strInput;
		strData[3] = strWCondition;
		strData[4] = strIOSkip;

		MTSDataQueObj obj = new MTSDataQueObj( 0, strData, strIOName, strWCondition, strIOSkip, nWidXY, pDC );
		m_QueueSend.PutData( 0, obj );
		return 0;
	}

	public void SetAddInfo(int nEAI, int nSafeOS) {
		m_pPacketManager.SetAddInfo(nEAI, nSafeOS);
	}

	public void SetAppInfo(String strDevID, byte[] strMDN, String strOS,
			String strDevType) {
		m_pPacketManager.SetAppInfo(strDevID, strMDN, strOS, strDevType);
	}

	public void SetAppStartParam(int nPkt, int nFlag) {
		m_pPacketManager.SetAppStartParam(nPkt, nFlag);
	}

	public void SetDebugInfo(int nPpp) {
		m_pPacketManager.SetDebugInfo(nPpp);
	}
	
	public void SetLoginSeverGubn(int _nLoningSeverGb) {
		m_pPacketManager.SetLoginSeverGubn(_nLoningSeverGb);
	}

	public void SetLogonParam( int nDemo )
	{
		m_dwLogonFlag = (nDemo & 0xff);
	}

	public void SetManagementJongmok( String codeList, String marketGubn, int nOnOff ) {
		m_pPacketManager.SetManagementJongmok(codeList, marketGubn, nOnOff);
	}

	public void SetPhoneInfo( String strIP, String strPhoneNum, String strEth0, String strSimNum ) {
		m_pPacketManager.SetPhoneInfo(strIP, strPhoneNum, strEth0, strSimNum);
	}

	public void SetPlatformInfo(int nPlatform) {
		m_pPacketManager.SetPlatformInfo(nPlatform);
	}

	public void SetSelectedAccount(int index) {
		m_pPacketManager.SetSelectedAccount(index);
	}


	public void Suspend()
	{
		m_bClearError = false;
		// Only the flag is set; the thread parks at its next check in run or SuspendedWait, not
		// immediately.
		m_bSuspended = true;
		if( m_pSocket != null )
			m_pSocket.Suspend();
	}

	public int functionA( String sha1 )
	{
		return m_pPacketManager.functionA( sha1 );
	}


	/**
	 * get Global ip
     */
	public String getGLBIPAddress() {
		return m_pRealServerAddress.GetCurAddress(); // get GLB ip
	}

	/**
	 * get l4 ip
     */
	public String getL4IPAddress() {
		return m_pRealServerAddress.GetL4CurAddress(); // get l4 ip
	}

	// constructor
	public MTSDataManager( MTSService pDC, String strFirstServerAddress )
	{
		m_pService = pDC;

		m_pRealServerAddress = new MTSRealServerAddressList();

		// The default and current addresses both start at the first L4 entry built from the given
		// address.
		m_pRealServerAddress.InitL4Address( strFirstServerAddress );
		m_strDefServerAddress = m_pRealServerAddress.GetL4CurAddress();

		m_pSocket = null;

		m_QueueSend = null;
		m_QueueRecv = null;
		m_pProcQueue = null;

		m_pPacketManager = null;

		m_strCurServerAddress = m_strDefServerAddress;

		m_nLogonProcState = 0;
		m_nLogonState = 0;
		m_bRealLogon = false;
		m_bReconnect = false;
		m_dwLogonFlag = 0;

		m_nLogonIDStatus = 0;

		m_pThread = null;
		m_pPacketCert = new MTSPacketCert();

		m_objSync = new Object();
		m_bSuspended = false;

		m_bClearError = false;

		// 로그파일
		if (App.flagK) {
			// The log file exists only when App.flagK is set; otherwise logFile stays null.
			logFile = new LogFile();
			App.getInstance().setLoginInfo(logFile);
		}

	}

	// Thread interface
	@Override
	public void run()
	{
		InitThread();

		while( true )
		{
			// Stop and suspend flags are re-checked between every step because Close, Suspend and
			// OnError may change them from other threads at any time.
			if( m_bThreadStoped == true )
				break;

			if( m_bSuspended == true )
			{
				SuspendedWait();
				continue;
			}

			// A non-negative result is a timed-out connection ID and raises
			// ERRCODE_PACKET_TIMEOUT.
			int nErrCode = m_pService.CheckPacketTimeout();
			if( nErrCode >= 0 )
				OnPacketTimeout( nErrCode );

			if( m_bThreadStoped == true )
				break;
			if( m_bSuspended == true )
				continue;

			// At most one logon step runs per pass, before any queued request is sent.
			CheckPostProc();

			if( m_bThreadStoped == true )
				break;
			if( m_bSuspended == true )
				continue;

			// send packet
			Object o = m_QueueSend.GetData( 0 );

			// recv packet
			byte[] pRecvPacket = m_pSocket.RecvPacket();

			if( m_bSuspended == true )
				SuspendedWait();

			if( m_bThreadStoped == true )
				break;
			if( ProcessError() != 0 )
				continue;

			// nothing to send or receive
			if( (o == null) && (pRecvPacket == null) )
			{
				try
				{
					Thread.sleep( 50 );
				}
				catch( InterruptedException e )
				{
					;
				}

				continue;
			}

			if( o != null )
			{
				MTSDataQueObj obj = (MTSDataQueObj) o;
				String[] strData = (String[]) obj.pObj;
				int nWidXY = obj.nWidXY;

				String strGUID = null, strRecvTime = null;
				// The GUID and receive time must be read before lowercase kinds are uppercased
				// below.
				int nKind = (int) strData[0].charAt( 0 );
				if( nKind == 'W' )
				{
					strGUID = strData[3];
					strRecvTime = strData[4];
				}
				String strIOName = strData[1];
				String strInput = strData[2];

				if( (nKind >= 'a') && (nKind <= 'z') )
				{
					// Example: kind 'q' becomes 'Q' before the packet is built.
					nKind = nKind - 'a' + 'A';
				}

				// A one-element array lets CreateSendPacket return an updated WidXY.
				int[] pWidXY = new int[1];
				pWidXY[0] = nWidXY;

				byte[] pSendPacket = null;

				if( nKind == 'W' )
					pSendPacket = m_pPacketManager.CreateSendPacket( nKind, strIOName, strInput, pWidXY, strGUID, strRecvTime );
				else
					pSendPacket = m_pPacketManager.CreateSendPacket( nKind, strIOName, strInput, pWidXY, null, null );

				nWidXY = pWidXY[0];

				if( pSendPacket != null )
				{
					// A failed socket send reports the error and leaves the loop, which then tears
					// down the socket and queues.
					if( m_pSocket.SendPacket( GetEncryptPacket( pSendPacket ) ) < 0 )
					{
						// 데이터 전송 실패.
						OnError( ERRCODE_SEND_FAIL, null );
						break;
					}
				}
				else
				{
					// A packet that cannot be built only raises an error; the loop carries on
					// unless OnError has stopped it.
					OnError( ERRCODE_CREATE_FAIL, null );
				}
			}

			if( m_bSuspended == true )
				SuspendedWait();

			if( m_bThreadStoped == true )
				break;
			if( ProcessError() != 0 )
				continue;

			if( pRecvPacket != null )
			{
				// Parsing runs on this thread, and its callbacks fill the receive queue and notify
				// the service.
				OnReceive( pRecvPacket );
			}

			if( m_bThreadStoped == true )
				break;
			ProcessError();
		}

		// Runs on every exit path, so the socket is stopped and the queues are released once the
		// loop ends.
		ClearThread();
	}

	public void setDefServerAddress() {
		// Resets the default back to the current L4 entry, undoing any rotation OnError has made.
		m_strDefServerAddress = m_pRealServerAddress.GetL4CurAddress(); // call getL4CurAddress
	}
}
