/*
 * Sits between the app's screens and the network data manager, holding the login credentials in
 * TextCodec-encoded form and forwarding logon, lookup and master-data queries to an MTSDataManager
 * that Start builds. Outgoing requests go through SendRequest, which registers each packet in the
 * send list and, for kind 'W', attaches a generated transaction key and short id. Incoming packets
 * reach OnReceive, are wrapped in an MTSNoti, queued in m_queMsg and replayed on the packet
 * handler's thread by PacketHandler, which takes the payload from the data manager's queue and
 * routes it by kind. Status events go to the Handler given to Start through SendNoti. The
 * constructor leaves the manager and packet lists null and Stop nulls them again, so methods that
 * use them need a successful Start first.
 */
package raltavio.datamanager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.stealien.const_;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Vector;

import kr.co.prilevio.kiwoomherosd.App;

import raltavio.ttsnet.TTSNetDataController;
import raltavio.ttsnet.TTSNetRealtimeDataController;
import raltavio.ttsnet.TTSNetRealtimeDataList;
import raltavio.ttsnet.TTSNetRealtimePacketList;
import raltavio.ttsnet.TTSNetSendPacketList;

import unnamed.TextCodec;
import unnamed.LoginNotifier;
import unnamed.JongmokUtil;
import unnamed.RemoteLogger;

public class MTSService {
	
	public Context				m_pContext;
	public int 				m_nPlatformID;
	public MTSDataManager		m_pDataManager;
    public TTSNetSendPacketList	m_pPacketList;
    public TTSNetRealtimePacketList	m_pRealtimeRecvList;
    public TTSNetRealtimeDataList		m_pRealtimeDataList;

	public String				m_strServerAddr;
	public String				m_strDataDirName;
	public static final String	S_MACHEGUBUN	= "75";
	
	
	/**
	 * SendNoti puts these codes into Message.what for the Handler given to Start, while
	 * ID_ON_RECEIVE instead tags the MTSNoti that OnReceive queues for PacketHandler.
	 */
	public static final int	ID_ON_RECEIVE			= 0x1001;
	public static final int	ID_ON_MESSAGE			= 0x1002;
	public static final int	ID_ON_LOGON_STATE		= 0x1003;
	public static final int	ID_ON_DOWNLOAD_STATE	= 0x1004;
	public static final int	ID_ON_KEY_EXCHANGE		= 0x1005;
	public static final int	ID_ON_CONNECT			= 0x1081;
	public static final int	ID_ON_RECONNECT			= 0x1082;
	public static final int	ID_ON_ERROR				= 0x1101;
	
     
	public static final int LOGON_PARAM_START		= 0x00;
	public static final int LOGON_PARAM_PRELOGON	= 0x01;
	public static final int LOGON_PARAM_DEVICE		= 0x02;
	public static final int LOGON_PARAM_PASSWD		= 0x03;
	public static final int LOGON_PARAM_CERT		= 0x04;
                                                		
	/**
	 * m_strPasswd and m_strCertPwd hold TextCodec-encoded text and are decoded only when handed to
	 * Connect in Reconnect.
	 */
	public String				m_strUserID = null;
	public String				m_strPasswd = null;
	public String				m_strCertPwd = null;
	
	public Handler				m_pHandler = null;
    public Object              m_obj = null;
    public int                  m_iKind;

	/**
	 * Takes the initial user ID and password from App's current user info. It registers this
	 * instance as the static g_pService of both data controller classes, so a second service built
	 * later replaces this one for them. The network objects stay null until Start.
	 */
	public MTSService( Context pContext, int nPlatformID, String strDataDirName)
	{
		m_pContext = pContext;
		m_nPlatformID = nPlatformID;
		m_strServerAddr = null;
		// Copying the name means a null strDataDirName throws here rather than later.
		m_strDataDirName = new String(strDataDirName);
		m_pDataManager = null;
		m_strUserID = App.getInstance().getUserInfo().userId;
		m_strPasswd = TextCodec.encodeText(App.getInstance().getUserInfo().getPassword());
		String strLogContent = const_.S5(13325) + m_strUserID;
		RemoteLogger.pushToRemote(true, const_.S5(13326), strLogContent);
		m_strCertPwd = new String("");
		m_pHandler = null;
		m_pPacketList = null ;
		m_pRealtimeRecvList = null ;
		m_pRealtimeDataList = null ;

		TTSNetDataController.g_pService = this;
		TTSNetRealtimeDataController.g_pService = this;
	}
	
	public void SetLogonParam( int nParam )
	{
		m_pDataManager.SetLogonParam(nParam);
	}
	
	/**
	 * A null or empty user ID or password leaves the stored value unchanged, and a new password is
	 * stored encoded, never as plain text.
	 */
	public void SetLogonParam( int nParam, String strUserID, String strPasswd )
	{
		SetLogonParam(nParam);
		
		if(strUserID != null && strUserID.length() > 0)
			m_strUserID = strUserID;
		if(strPasswd != null && strPasswd.length() > 0)
			m_strPasswd = TextCodec.encodeText(strPasswd);
	}
	
	public void SetLoginSeverGubn( int _nLoningSeverGb ) {
		m_pDataManager.SetLoginSeverGubn( _nLoningSeverGb );
	}
	
	/**
	 * Only message code 1 is handled; its obj must be an MTSNoti, because PacketHandler casts it.
	 */
	public class ServicePacketMsgHandler extends Handler 
	{
		private ServicePacketMsgHandler() {}

		@Override
		public void handleMessage(Message msg) 
		{   
			switch(msg.what)   
			{
	            case 1:
	            	PacketHandler(msg.obj);
	    			break;
            }           
		}   
	}
	
	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, so this
	 * service must be created on a thread that has a Looper, and every packet is then handled on
	 * that thread.
	 */
	public Handler m_PacketMsgHandler = new ServicePacketMsgHandler();

	public Message m_curMsg;

    /**
     * FIFO of pending packet notifications, filled by OnReceive and drained by PostMessage; every
     * access locks the list itself, so receive callbacks from other threads can add safely while
     * the handler thread removes.
     */
    public LinkedList<Message> m_queMsg = new LinkedList<Message> ();

	// Handles the oldest queued packet notification
	private void PostMessage() {
		// The message is taken under the lock but handled after the lock is released, so a slow
		// PacketHandler never blocks OnReceive from queuing the next packet.
		Message curMsg = null;
		synchronized(m_queMsg)
		{

			if(m_queMsg.size() > 0)
			{
				curMsg = m_queMsg.getFirst();
				m_queMsg.removeFirst();
			}
		}
		
		if(curMsg != null)
			PacketHandler(curMsg.obj);
		
	}

	/**
	 * OnReceive posts this runnable once per queued packet, so each run drains exactly one message
	 * and packets are handled in arrival order.
	 */
	public Runnable m_runMsg = new Runnable() {
		  @Override
		  public void run() {
			  PostMessage();
		  }
		};

	/**
	 * m_pHandler is set only by Start; a notification sent before Start throws
	 * NullPointerException.
	 */
	private void SendNoti(int what, int nInfo, int param, Object obj)
	{
		Message msg = m_pHandler.obtainMessage();
		msg.what	= what;
		msg.arg1	= nInfo;
		msg.arg2    = param;
		msg.obj		= obj;
		m_pHandler.sendMessage(msg);
	}
	
	/**
	 * Treats nKind as a character code. 'X' only updates the send list and queues nothing. 'U',
	 * 'R' and 'N' queue a notification with no buffer. 'G' updates the send entry with the fixed
	 * name and id 1. Any other kind uses what the send list returns as the buffer.
	 */
	public void OnReceive(int nKind, String strIOName, int nWidXY)
	{
		Object pBuf = null;
		
		switch((char)nKind)
		{
		case 'X':
			m_pPacketList.OnReceivePacket(strIOName, nWidXY);
			return;
            
		case 'U':
        case 'R':
        case 'N':
            break;
            
        case 'G':
            m_pPacketList.OnReceivePacket(const_.S5(13333), 1);
            break;
            
		default:
			pBuf = m_pPacketList.OnReceivePacket(strIOName, nWidXY);
			break;
		}
		
		// PacketHandler reads the packet kind back from this notification's info field and, for
		// ordinary kinds, the target controller from its obj field.
		MTSNoti pNoti = new MTSNoti(ID_ON_RECEIVE, nKind, pBuf);

        Object pObj = null;
        if(pBuf == null)
            pObj = pBuf;
        
        m_iKind = nKind;
        m_obj = pObj;

        // Message.obtain only fills the message; it is queued rather than sent, and the posted
        // m_runMsg later hands it to PacketHandler.
        Message msg = Message.obtain(m_PacketMsgHandler, 1, pNoti);

        synchronized(m_queMsg)
        {
            m_queMsg.add(msg);
        }
        m_PacketMsgHandler.post(m_runMsg);
	}
	
	/**
	 * A negative window id registers nothing and returns 0. Kind 'G' always uses the fixed name
	 * with id 1, matching how OnReceive resolves 'G' replies.
	 */
	public int OnSendPacket( int nKind, String strIOName, int nWidXY, Object pSender)
	{
		if(nWidXY < 0)
			return 0;
		if( nKind == 'G' )
			return m_pPacketList.OnSendPacket(const_.S5(13334), 1, pSender);
		return m_pPacketList.OnSendPacket(strIOName, nWidXY, pSender);
	}
	
	public void OnNewPacketReceived() {
		m_pPacketList.OnNewPacket();
	}
	
	/**
	 * The FID list is created on the first format update; Stop drops it, so the next update after
	 * a restart builds a fresh one.
	 */
	public void OnRealtimeDataFormatUpdate( byte GIDC, int nCount, int[] pFID )
	{
		if(m_pRealtimeDataList == null)
			m_pRealtimeDataList = new TTSNetRealtimeDataList();
		m_pRealtimeDataList.SetFIDList(GIDC, nCount, pFID);
	}
	
	/**
	 * When no user ID is stored or the stored password decodes to null, only the handler and
	 * server address are kept and no manager is built. Otherwise the credentials are reloaded from
	 * App's user info, replacing any set through SetLogonParam, and fresh packet lists and a data
	 * manager are created.
	 */
	public void Start( Handler obj, String strServerAddr )
	{
		m_pHandler = obj;
		m_strServerAddr = new String(strServerAddr);
		if(m_strUserID == null || TextCodec.decodeText(m_strPasswd) == null)
		{
		}
		else
		{
			String strLogContent = const_.S5(13337);
			RemoteLogger.pushToRemote(true, const_.S5(13336), strLogContent);

			m_strUserID = App.getInstance().getUserInfo().userId;
			m_strPasswd = TextCodec.encodeText(App.getInstance().getUserInfo().getPassword());
			m_pPacketList = new TTSNetSendPacketList();
			m_pRealtimeRecvList = new TTSNetRealtimePacketList();
			// The data manager receives this service, which it calls back through the On* and
			// Set*State methods.
			m_pDataManager = new MTSDataManager(this, m_strServerAddr);
			m_pDataManager.InitManager();
			m_pDataManager.SetPlatformInfo(m_nPlatformID);
		}

	}
	
	/**
	 * Closes the connection before clearing the manager, then drops the lists. Afterwards any
	 * method forwarding to m_pDataManager or the packet lists throws until Start runs again.
	 */
	public void Stop()
	{
		if(m_pDataManager != null)
		{
			m_pDataManager.Close();
			m_pDataManager.ClearManager();
			m_pDataManager = null;
		}
		
		if(m_pPacketList != null)
			m_pPacketList.ClearList();
		m_pPacketList = null;
		m_pRealtimeRecvList = null ;
		m_pRealtimeDataList = null ;
	}
	
	public void OnError(int nErrCode, String strError)
	{
		SendNoti(ID_ON_ERROR, nErrCode, 0x00, strError);
	}
	
	public void OnConnect()
	{
		SendNoti(ID_ON_CONNECT, 0x00, 0x00, null);
	}
	
	public void OnErrReconnect()
	{
		SendNoti(ID_ON_RECONNECT, 0x00, 0x00, null);
	}
	
	public void OnDestroyDC( Object pDC )
	{
		m_pPacketList.OnDestroyDC(pDC);
	}

	/**
	 * Counts the user certificates left after FilterByExpiredTime removes the expired ones. A
	 * KSException from the loader is logged remotely and yields -1 instead of a count.
	 */
	public int getCertificateCount() {
		Vector certificateList;
		try {
			certificateList = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(App.getInstance().getMainController()));
		} catch (KSException e) {
			String strMsg = const_.S5(13341);
			RemoteLogger.pushToRemote(true, const_.S5(13340), strMsg);
			return -1;
		}
		String strMsg = const_.S5(13338) + certificateList.size();
		RemoteLogger.printToConsole(false, const_.S5(13339), strMsg);
		return certificateList.size();
	}

	/**
	 * Builds a transaction key by joining a fixed prefix, the user ID padded to 8 through
	 * fixLength, a packet id (fixed text plus the activity id padded to 7), the IO name's GUID
	 * window id padded to 8, a formatted time stamp and a fixed suffix. Returns the full key and a
	 * short id cut from the time stamp.
	 */
	public Object[] MakeGlobalUniqueID( String strIOName )
    {
        String strActivityId = App.getInstance().getMainController().getCurrentActivityId();
        String shortActivityId = strActivityId;
        // Only IDs longer than 5 characters are cut, and then to 4: "ABCDEF" becomes "ABCD", while
        // "ABCDE" keeps all 5 characters.
        if(strActivityId.length() > 5)
            shortActivityId = strActivityId.substring(0, 4);
        String strPacketId = const_.S5(13329);
        strPacketId = strPacketId + JongmokUtil.fixLength(shortActivityId, 7);

		String strDataId = JongmokUtil.fixLength(GetGUIDWidXY(strIOName), 8);
        Calendar calendar = new GregorianCalendar();
        // Day of month, hour, minute, second and millisecond of the current local time feed the
        // format pattern in this order.
        Object[] args = { calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND)};
        String strTime = String.format(const_.S5(13330), args);

        String strGlobalGuid = const_.S5(13331) +
                JongmokUtil.fixLength(App.getInstance().getUserInfo().userId, 8)
                + strPacketId
                + strDataId
                + strTime
                + const_.S5(13332);
        // The short id is characters 2 through 10 of the formatted time, so the pattern must
        // produce at least 11 characters or substring throws.
        String strShortGlobalGUID = strTime.substring(2, 11);
        return new Object[]{strGlobalGuid, strShortGlobalGUID};

    }
	
	public void SetDebugInfo( int nType )
	{
		m_pDataManager.SetDebugInfo(nType);
	}
	
	public int functionA(String uuId) {
		return m_pDataManager.functionA(uuId);
	}
	
	public void SetAddInfo(int nHacking, int nV3type)
	{
		m_pDataManager.SetAddInfo(nHacking, nV3type);
	}
	
	public void ClearRealtimeRecvList()
	{
		m_pRealtimeRecvList.ClearList( );
	}
	/**
	 * Realtime receivers are keyed by GIDC and window id; PacketHandler looks them up by GIDC and
	 * the high byte of the received window id.
	 */
	public int RegisterRealtimeReceiver( byte GIDC, int nWidX, Object pDC )
	{
		return m_pRealtimeRecvList.Register(GIDC, nWidX, pDC) ;
	}
	public int CancelRealtimeReceiver( byte GIDC, int nWidX, Object pDC )
	{
		return m_pRealtimeRecvList.Cancel(GIDC, nWidX, pDC);
	}
	
	public void SetManagementJongmok(String strCode, String strJrat, int GoDuri )
	{
		m_pDataManager.SetManagementJongmok(strCode, strJrat, GoDuri ) ;
	}
	
	public void SetPhoneInfo ( String strIPAddress, String strPhoneNumber, String strMacAddress, String strDeviceID )
	{
		m_pDataManager.SetPhoneInfo(strIPAddress, strPhoneNumber, strMacAddress, strDeviceID ) ;
	}
	
	public void SetAppInfo ( String strDeviceName, byte[] strOSVersion, String strAppVersion, String strAppcrc )
	{
		m_pDataManager.SetAppInfo(strDeviceName, strOSVersion, strAppVersion, strAppcrc ) ;
	}
	
	public void SetAppStartParam( int nStartFlag, int nELWMatFlag )
	{
		m_pDataManager.SetAppStartParam( nStartFlag, nELWMatFlag ) ;
	}
	
	public void SendString( String strMessage )
	{
		SendNoti(ID_ON_MESSAGE, 0x00, 0x00, strMessage);
	}
	
	public void SetLogonState( int nState, String strMessage )
	{
		SendNoti(ID_ON_LOGON_STATE, nState, 0x00, strMessage);
	}
	
	public void SetDownloadState( int nState, int[] pInfo )
	{
		SendNoti(ID_ON_DOWNLOAD_STATE, nState, 0x00, pInfo);
	}
	
	public void OnKeyExchange()
	{
		SendNoti(ID_ON_KEY_EXCHANGE, 0x00, 0x00, null);
	}
	
	/**
	 * Reconnects with the stored credentials, decoded here, and different Connect flags from
	 * ConnectRealLogon. It does nothing when the credentials are missing or the manager was never
	 * built. Pending sends are cleared first.
	 */
	public void Reconnect()
	{
        if(m_strUserID == null || TextCodec.decodeText(m_strPasswd) == null)
		{
			
		}
		else
		{
			if(m_pDataManager == null)
				return;
			
			m_pPacketList.ClearList();
			m_pDataManager.Connect(m_strUserID, TextCodec.decodeText(m_strPasswd), TextCodec.decodeText(m_strCertPwd), false, true, 0);
		}
	}

    /**
     * The credentials are stored, encoded, even when no manager exists and the method returns
     * without connecting. Connect itself gets the plain arguments.
     */
    public void ConnectRealLogon(String strUserID, String strPasswd, String strCertPwd, int nLocalLogon)
    {
        m_strUserID   = strUserID;
		m_strPasswd   = TextCodec.encodeText(strPasswd);
		// A null certificate password becomes "", so encodeText and Connect never receive null.
		if(strCertPwd == null)
			strCertPwd = new String("");
		m_strCertPwd  = TextCodec.encodeText(strCertPwd);
        if(m_pDataManager == null)
            return;

        m_pPacketList.ClearList();
        m_pDataManager.Connect(m_strUserID, strPasswd, strCertPwd, true, false, nLocalLogon);
    }
    
    /**
     * Connects with App's current user info and an empty certificate password. Unlike the other
     * connect paths it does not check for a missing manager.
     */
    public void ConnectPreLogon()
    {
        m_pPacketList.ClearList();
		String strMsg = const_.S5(13328);
        RemoteLogger.pushToRemote(true, const_.S5(13327), strMsg);
        m_pDataManager.Connect(App.getInstance().getUserInfo().userId, App.getInstance().getUserInfo().getPassword(), "", false, false, 0);
    }
	
	/**
	 * Unlike Stop, this keeps the manager and lists, so Reconnect can use them later.
	 */
	public void Disconnect()
	{
		if(m_pDataManager != null)
			m_pDataManager.Close();
		if(m_pPacketList != null)
			m_pPacketList.ClearList();
	}


	public void PostProcSendLogonPacket() {
		m_pDataManager.PostProcSendLogonPacket();
	}
	
	public void PostProcSendLogonPacket(int _type) {
		m_pDataManager.PostProcSendLogonPacket(_type);
	}
	
	public void PostProcBeginDownload(){
		m_pDataManager.PostProcBeginDownload();
	}
	
	public void PostProcBeginKeyExchange() {
		m_pDataManager.PostProcBeginKeyExchange();
	}
	
	public void Suspend() {
		m_pDataManager.Suspend();
	}
	
	public void Resume()
	{
		m_pDataManager.Resume(false);
	}
	
	/**
	 * Depth-first delete: each file is removed, each subdirectory is handled recursively, and then
	 * the target itself is removed. The result is true only if the target no longer exists
	 * afterwards.
	 */
	public boolean deleteFolder(File targetFolder)
	{
	    File[] removeFolderList = targetFolder.listFiles();
	     
	    int iNum = removeFolderList.length;
	     
	    if (iNum > 0)
	    {
	        for(int i = 0; i < iNum; i++)
	        {
	            //만일 파일만 && 삭제가 아니면, 서브디렉토리까지 뒤진다.
	            if (removeFolderList[i].isFile())  removeFolderList[i].delete();
	            else deleteFolder(removeFolderList[i]);
	        }
	    }
	     
	    //부모디렉토리도 삭제
	    targetFolder.delete();
	     
	    if (!targetFolder.exists()) return true;
	     
	    return false;
	}
	
	public void setDefServerAddress()
	{
		m_pDataManager.setDefServerAddress();
	}

	/**
	 * Records the app files directory as the data directory and then deletes that whole directory,
	 * itself included.
	 */
	public void deleteMasterFile()
	{
		File pFilesDir = App.getInstance().getFilesDir();
		m_strDataDirName = pFilesDir.getAbsolutePath();
        
		deleteFolder(pFilesDir);
	}
	
	/**
	 * Reads the context's files directory on every call rather than returning m_strDataDirName.
	 */
	public String GetDataDir()
	{
		File pFilesDir = m_pContext.getFilesDir();
		return pFilesDir.getAbsolutePath();
	}
	
	public int GetLogonParam()
	{
		return m_pDataManager.GetLogonParam();
	}

	public int GetLogonIDStatusParam()
	{
		return m_pDataManager.GetLogonIDStatusParam();
	}
	
	public String[] GetLogonInfo()
	{
		return m_pDataManager.GetLogonInfo();
	}
	
	public String[] GetAccountInfo()
	{
		return m_pDataManager.GetAccountInfo();
	}
	
	public String GetCertDN()
	{
		return m_pDataManager.GetCertDN();
	}
	
	public String GetCertPasswd()
	{
		return m_pDataManager.GetCertPasswd();
	}
	
	public int GetCertIndex()
	{
		return m_pDataManager.GetCertIndex();
	}
	
	public int GetFixedWidXY(String strIOName) {
		return m_pDataManager.GetFixedWidXY(strIOName);
	}
	
	public String GetGUIDWidXY(String strIOName) {
		return m_pDataManager.GetGUIDWidXY(strIOName);
	}
	
	/**
	 * Packs X into the high byte and Y into the low byte: X 3 and Y 5 give 0x0305, which is 773. A
	 * Y above 255 would overlap the X bits.
	 */
	public String GetIONameByWidXYFromSendList(int nWidX, int nWidY) {
		return m_pPacketList.GetIOName(nWidX << 8 | nWidY);
	}
	
	public byte[] GetGIDC(String strIONames)
	{
		return m_pDataManager.GetGIDC(strIONames) ;
	}
	
	public int GetRtDataIndex( int FID, byte GIDC )
	{
		return m_pRealtimeDataList.GetFIDIndex( GIDC, FID );
	}
	
	/**
	 * Returns 0 when no manager exists. Kind 'S' skips send-list registration and the view-manager
	 * notice. Only 'W' gets a transaction key and short id; every other kind passes null for both.
	 */
	public int SendRequest( int nKind, String strIOName, String strData, TTSNetDataController pDC )
	{		
		if(m_pDataManager == null)
			return 0;
        String strTrKey = null;
        String strGUID  = null;
		int nWidXY = GetFixedWidXY(strIOName);
		int nWidX = nWidXY;

		// A fixed window id of zero or less falls back to the controller's own, so pDC must be
		// non-null in that case.
		if(nWidX <= 0)
			nWidX = pDC.GetWidXY();
        

        if(nKind != 'S')
            OnSendPacket(nKind, strIOName, nWidX, pDC);

        if(nKind != 'S')
        {
            // This compares string contents, so the view manager is not notified on the
            // excluded screen.
            if(!const_.S5(13335).equals(App.getInstance().getMainController().getCurrentId()))
                App.getInstance().getMainController().getHeroSViewManager().onRequestSent();
        }
        if(nKind == 'W')
        {
        	Object[] args = MakeGlobalUniqueID(strIOName);
            strTrKey = (String) args[0];
            strGUID = (String) args[1];
        }
		int nRet = m_pDataManager.SendRequest( nKind, strIOName, strData, strTrKey, strGUID, nWidX, pDC );
		return nRet;
	}
	
	public String GetCommunicationGubun( int nKind )
	{
		String strDataName = m_pDataManager.GetCommunicationGubun( nKind );
		return strDataName;
	}
	
	/**
	 * Returns -1 when no send list exists, either before Start or after Stop.
	 */
	public int CheckPacketTimeout()
	{
		if(m_pPacketList == null)
			return -1;
		return m_pPacketList.CheckTimeout();
	}
	
	/**
	 * The payload comes from the data manager's queue, indexed by the packet kind, not from the
	 * notification; when that queue yields null nothing is dispatched. 'R' fans out to realtime
	 * receivers, 'U' is ignored, 'N' goes to the notice controller if one exists, and other kinds
	 * go to a data controller.
	 */
	public void PacketHandler(Object pInfo)
	{
		MTSNoti pNoti = (MTSNoti)pInfo;
		
		int nKind = pNoti.info;
		
        MTSDataQueObj pDataObj = (MTSDataQueObj)GetQueueData(nKind);

		if(pDataObj == null)
			return;

		Object pBuf = pDataObj.pObj;
		int nWidXY  = pDataObj.nWidXY;
        
		if(nKind == 'R')
		{
			MTSRealtimePacket pPacket = (MTSRealtimePacket) pBuf ;
			Object obj[];
			obj = new Object[1024] ;
			// GetDC fills this array with the receivers for the GIDC and the high byte of the
			// window id; its 1024 slots are all the room it is given.
			int nDCCount = m_pRealtimeRecvList.GetDC( pPacket.GIDC, nWidXY>>8, obj ) ;
			 if(nDCCount > 0)
			 {
				 for(int nIndex = 0 ; nIndex < nDCCount ; ++nIndex)
				 {
					 ((TTSNetRealtimeDataController)obj[nIndex]).OnReceivePacket(nKind, pBuf);
				 }
			 }
		}
		else if(nKind == 'U')
		{
		
		}
		else if(nKind == 'N')
		{
			LoginNotifier pController = App.getInstance().getMainController().getNoticeDC();
	        if(pController != null)
	        {
	        	pController.handlePacket(nKind, pBuf);
	        }
		}
		else
		{
            TTSNetDataController pController = null;
            		
            		// For 'G' the controller comes from mGwansimDC of getGwansimManager(); for
            		// other kinds it is the object the send list returned in OnReceive, cast to
            		// TTSNetDataController.
            		if(nKind == 'G')
            		{
            			pController = App.getInstance().getMainController().getGwansimManager().mGwansimDC;
            		}
            		else
            			pController = (TTSNetDataController)pNoti.obj;
            		
			if(nKind=='m' || nKind !='M')
			{
                App.getInstance().getMainController().getHeroSViewManager().refreshView();
			}

			if(pController != null)
					pController.OnReceivePacketCheckReceiver(nKind, pBuf);
        }
	}

	public Object GetQueueData(int nDataIndex)
	{
		return m_pDataManager.GetQueueData(nDataIndex);
	}
	
	public String[] GetSeonmulCodeList()
	{
		String[] strArray = m_pDataManager.GetSeonmulCodeList();
		
		return strArray;
	}
	
	public String[] GetSeonmulName( String strSeonmulCode )
	{
		String[] strArray = m_pDataManager.GetSeonmulName(strSeonmulCode);
		
		return strArray;
	}
	
	public String[] GetOptionHeaderList()
	{
		return m_pDataManager.GetOptionHeaderList();
	}
	
	public String[] GetOptionHaensagaList()
	{
		return m_pDataManager.GetOptionHaensagaList();
	}
	
	public String[] GetOptionHaensagaInfo( String strHaensaga )
	{
		return m_pDataManager.GetOptionHaensagaInfo(strHaensaga);
	}
	
	public String SearchELWJongmokString( String strSearchKey )
	{
		return m_pDataManager.SearchELWJongmokString(strSearchKey);
	}
	
	public String[] SearchELWJongmok( String strSearchKey)
	{
		return m_pDataManager.SearchELWJongmok(strSearchKey);
	}
	
	/**
	 * These three getters pass list index 0, 1 or 2 to GetElwMastList.
	 */
	public String GetElwMastListOffice( )
	{
		return m_pDataManager.GetElwMastList(0)  ;
	}
	public String GetElwMastListBaseAsset(  )
	{
		return m_pDataManager.GetElwMastList(1) ;
	}
	public String GetElwMastListLP(  )
	{
		return m_pDataManager.GetElwMastList(2) ;
	}
	public String[] GetElwBaseAssetCodeName( String strCode  )
	{
		return m_pDataManager.GetElwBaseAssetCodeName( strCode ) ;
	}
	
	public String GetEtfChujukList()
	{
		return m_pDataManager.GetEtfChujukList() ;
	}
	
	public String SearchETFJongmokString( String strSearchKey)
	{
		return m_pDataManager.SearchETFJongmokString(strSearchKey);
	}
	
	public String[] SearchETFJogeon(String strChoiChoiChujuk, String strUnyoung, char JunAL, char InTax, char lundongMap, char OutTax )
	{
		return m_pDataManager.SearchETFJogeon( strChoiChoiChujuk,  strUnyoung,  JunAL,  InTax,  lundongMap,  OutTax  ) ;
	}
	
	public String SearchETNJongmok( String  strKey)
	{
		return m_pDataManager.SearchETNJongmok(strKey) ;
	}
	
	public String[] SearchETNJogeon(String strType, String OutTax)
	{
		return m_pDataManager.SearchETNJogeon(strType, OutTax);
	}
	
	public String[] GetExElwInfo(String ShortCode, String Gubun)
	{
		return m_pDataManager.GetExElwInfo( ShortCode, Gubun  ) ;
	}
	public String[] GetETNJongmokInfo(String ShortCode, String Gubun)
	{
		return m_pDataManager.GetETNJongmokInfo(ShortCode, Gubun);
	}
	
	public String[] GetMarketGubun(String strCode)
	{
		return m_pDataManager.GetMarketGubun(strCode);
	}
	
	public String[] SearchUpjong( String strKey )
	{
		return m_pDataManager.SearchUpjong(strKey);
	}
	
	public String SearchJusikJongmokString(String strSearchKey)
	{
		return m_pDataManager.SearchJusikJongmokString(strSearchKey);
	}
	
	public String SearchJongmokString(String strSearchKey)
	{
		return m_pDataManager.SearchJongmokString(strSearchKey);
	}
	
	public String GetJongmokName( String strCode )
	{
		return m_pDataManager.GetJongmokName(strCode)	;
	}
	
	public String GetTraderList()
	{
		return m_pDataManager.GetTraderList()	;
	}
	
	public String[] GetJongmokInfo( String strCode, String strSymbolList )
	{
		return m_pDataManager.GetJongmokInfo(strCode, strSymbolList);
	}
	
	public String[] GetThemeCode( String strThemeName )
	{
		return m_pDataManager.GetThemeCode(strThemeName);
	}
	
	public String[] GetThemeInfo()
	{
		return m_pDataManager.GetThemeInfo();
	}
	
	public void SetSelectedAccount(int nAccIndex)
	{
		m_pDataManager.SetSelectedAccount(nAccIndex);
	}
	
	public int GetFOState(String strCode)
	{
		return m_pDataManager.GetFOState(strCode);
	}

    public String[] GetNewsPublisherList()
    {
        return m_pDataManager.GetNewsPublisherList();
    }
}
