/*
 * Wraps a native library, loaded when the class initialises, that builds and parses packets, runs
 * key exchange and download, and answers lookups of master data, with one instance tied to an
 * MTSDataManager. The native methods are called from Java. The Callback-named methods and the
 * other non-native public methods forward each call to m_DataManager and return its result
 * unchanged. ExtractZipFile is the only method with logic of its own: it unpacks the first file
 * entry of a zip to a target path.
 */
package com.telvolin.datamanager;

import com.stealien.const_;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import raltavio.datamanager.MTSDataManager;

public class MTSPacketManager {
    /**
     * Every forwarded call goes to this object; if it is null, those forwarding methods throw
     * NullPointerException.
     */
    public MTSDataManager m_DataManager;

    public MTSPacketManager(MTSDataManager pDataManager) {
        this.m_DataManager = pDataManager;
    }

    /**
     * Every method declared native from here to functionA is implemented in the library loaded by
     * the static block. If that load fails the class does not initialise, so none of them can be
     * called.
     */
    public native void InitCallback(String strClassName);

    public native void ReleaseCallback();

    public native void SetAppInfo(String strAppName, byte[] pAppData, String strAppVersion, String strDataPath);

    public native int BeginKeyExchange(byte[] pPublicKey);

    public native void SetAddInfo(int nInfo, int nValue);

    public native void SetDebugInfo(int nDebugLevel);

    public native void SetAppStartParam(int nParam, int nValue);

    public native int BeginDownload();

    public native int ParseRecvPacket(byte[] pRecvPacket);

    public native byte[] SearchJusikJongmokByteArray(String strKeyword);

    public native byte[] SearchUpjongByteArray(String strKeyword);

    public native byte[] SearchETFJongmokByteArray(String strKeyword);

    public native byte[] SearchETNJongmokByteArray(String strKeyword);

    public native byte[] SearchELWJongmokByteArray(String strKeyword);

    public native String[] GetETNJongmokInfo(String strCode, String strGubun);

    public native byte[] GetElwMastListByteArray(int nType);

    public native byte[] GetEtfChujukListByteArray();

    public native byte[] GetTraderListByteArray();

    public native byte[] SearchETFJogeon(String strKeyword, String strCode, char cOption1, char cOption2, char cOption3, char cOption4);

    public native String[] SearchETNJogeon(String strKeyword, String strCode);

    public native String[] GetMarketGubun(String strCode);

    public native String[] GetThemeCode(String strCode);

    public native String[] GetOptionHeaderList();

    public native String[] GetOptionHaensagaList();

    public native String[] GetOptionHaensagaInfo(String strHaensaga);

    public native String[] GetThemeInfo();

    public native String[] GetSeonmulCodeList();

    public native String[] GetSeonmulName(String strCode);

    public native String[] GetNewsPublisherList();

    public native void SetPlatformInfo(int nPlatform);

    public native void SetLoginSeverGubn(int nServerGubun);

    public native void SetPhoneInfo(String strDeviceId, String strModel, String strOsVersion, String strPhoneNumber);

    public native void SetSelectedAccount(int nIndex);

    public native String[] GetAccountInfo();

    public native String[] GetLogonInfo();

    public native void SetManagementJongmok(String strCode, String strName, int nFlag);

    public native int GetFOState(String strCode);

    public native byte[] GetGIDC(String strIOName);

    public native String GetGUIDWidXY(String strIOName);

    public native int GetFixedWidXY(String strIOName);

    public native byte[] GetLogonPacket(String strUserId, String strPassword, int nType, int nFlag);

    public native byte[] CreateSendPacket(int nKind, String strIOName, String strData, int[] pInfo, String strKey, String strExtra);

    public native String[] GetJongmokInfo(String strCode, String strGubun);

    public native String[] GetExElwInfo(String strCode, String strGubun);

    public native String[] GetElwBaseAssetCodeName(String strCode);

    public native String GetJongmokName(String strCode);

    public native String GetCommunitionGubun(int nIndex);

    public native int functionA(String strValue);

    /**
     * The return value comes straight from m_DataManager.OnSendPacket, with no checks or
     * conversion added here.
     */
    public int CallbackOnSendPacket(byte[] pSendPacket) {
        return this.m_DataManager.OnSendPacket(pSendPacket);
    }

    public void CallbackOnError(int nErr) {
        // Only the error code is passed on; from here the second argument of OnError is always
        // null.
        this.m_DataManager.OnError(nErr, null);
    }

    public int CallbackOnReceiveLogonPacket(byte nSign, String strIPAddress, String strMessage, byte nNeedFullReconnect) {
        return this.m_DataManager.OnReceiveLogonPacket(nSign, strIPAddress, strMessage, nNeedFullReconnect);
    }

    public int CallbackOnReceiveRealTimePacket(byte nKind, String strRecvPkt) {
        return this.m_DataManager.OnReceiveRealTimePacket(nKind, strRecvPkt);
    }

    public int CallbackOnDownload(int nState, int[] pInfo) {
        return this.m_DataManager.OnDownload(nState, pInfo);
    }

    public int CallbackOnReceiveTransPacketString(byte nKind, String strRecvPkt) {
        return this.m_DataManager.OnReceiveTransPacketString(nKind, strRecvPkt);
    }

    public int CallbackOnReceiveTransPacket(byte nKind, String[] pRecvPkt) {
        return this.m_DataManager.OnReceiveTransPacket(nKind, pRecvPkt);
    }

    public int CallbackOnReceiveWingsPacket(byte nKind, Object[] pRecvPkt) {
        return this.m_DataManager.OnReceiveWingsPacket(nKind, pRecvPkt);
    }

    public int CallbackOnReceiveKeyExchangePacket(byte[] pFinalKey) {
        return this.m_DataManager.OnReceiveKeyExchangePacket(pFinalKey);
    }

    public String GetIONameByWidXYFromSendList(int nWidX, int nWidY) {
        return this.m_DataManager.GetIONameByWidXYFromSendList(nWidX, nWidY);
    }

    public void OnRealtimeDataFormatUpdate(byte GIDC, int nCount, int[] pFID) {
        this.m_DataManager.OnRealtimeDataFormatUpdate(GIDC, nCount, pFID);
    }

    public byte[] DecryptPacket(byte[] pData) {
        return this.m_DataManager.DecryptPacket(pData);
    }

    public byte[] GetCertSign(byte[] pData, boolean bFull) {
        return this.m_DataManager.GetCertSign(pData, bFull);
    }

    public byte[] GetCertPublicKey() {
        return this.m_DataManager.GetCertPublicKey();
    }

    /**
     * Returns 0 on success, and also when the zip holds no file entries, in which case no target
     * file is written. Returns -1 when opening, reading or writing throws an IOException, which
     * includes a malformed zip or a target that cannot be written. Other exceptions propagate.
     */
    public int ExtractZipFile(String strZipFilePath, String strTargetFilePath) {
        int _returnVal = 0;
        // The 4096-byte buffer matches the read length used below.
        byte[] buffer = new byte[4096];
        ZipFile zipFile = null;
        FileOutputStream out = null;
        InputStream is = null;
        try {
            zipFile = new ZipFile(strZipFilePath);
            Enumeration<? extends ZipEntry> en = zipFile.entries();
            while (en.hasMoreElements()) {
                ZipEntry entry = en.nextElement();
                // Directory entries hold no data, so they are skipped and do not count as the
                // first file.
                if (entry.isDirectory()) continue;
                is = zipFile.getInputStream(entry);
                // The target path names a file, not a directory: the entry's data is written there
                // under that name, replacing any existing file.
                out = new FileOutputStream(strTargetFilePath);
                int count = 0;
                // read returns -1 at end of stream and blocks until at least one byte arrives for
                // a nonzero length, so the > 0 test ends the loop only at the end of the entry.
                while ((count = is.read(buffer, 0, 4096)) > 0) {
                    out.write(buffer, 0, count);
                    out.flush();
                }
                is.close();
                out.close();
                // Only the first file entry is extracted.
                break;
            }
        }
        catch (IOException e) {
            // Any partly written target file is left on disk; only the return code reports the
            // failure.
            _returnVal = -1;
        }
        finally {
            // These closes also run after the closes inside the loop. Closing an already closed
            // stream has no effect, and errors here are ignored so the return code does not
            // change.
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {}
            }
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException e) {}
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                }
                catch (IOException e) {}
            }
        }
        return _returnVal;
    }

    static {
        // The library name comes from const_.S4 and is resolved when the class loads; if loading
        // fails, UnsatisfiedLinkError stops class initialisation.
        System.loadLibrary(const_.S4(9572));
    }
}
