package com.dalleria.ksdevice;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.stealien.StringTable;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 *
 * @file KSDevice.java
 *
 * 디바이스 정보를 수집하고 Hashing 하기 위한 클래스
 *
 */
public class KSDevice
{
    private Context context;

    private TelephonyManager tm;

    public static final String version = "1.0.6";

    public static final int KSD_ID_IS_NULL = -901;
    public static final int KSD_SERIALNO_IS_NULL = -902;
    public static final int KSD_ANDROIDID_IS_NULL = -903;
    public static final int KSD_IMEI_IS_NULL = -904;
    public static final int KSD_IMSI_IS_NULL = -905;
    public static final int KSD_SIMSERIALNO_IS_NULL = -906;
    public static final int KSD_PHONENO_IS_NULL = -907;
    public static final int KSD_WIFIMAC_IS_NULL = -908;

    private KSDSha1 sha1;

    /**
     * Constructor
     *
     * @param context : Application context
     */
    public KSDevice(Context context, String packageName)
    {
        this.context = context;
        tm = (TelephonyManager) context.getSystemService( StringTable.S4(9574));

        sha1 = new KSDSha1();
    }

    // Turns Wi-Fi on when it is disabled and waits until a MAC address is reported
    private void toggleWiFi()
    {
        WifiManager wifiManager = (WifiManager) context.getSystemService( StringTable.S4(9575) );

        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED)
        {
            wifiManager.setWifiEnabled(true);

            while(true)
            {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if(connectionInfo.getMacAddress() != null) break;
            }
        }
    }
    /**
     * return Hex Android ID
     *
     * @param useHash : hash flag
     */
    public String getAndroidId(boolean useHash) throws KSDException
    {
        String androidId = Settings.Secure.getString(context.getContentResolver(), StringTable.S4(9576) );
        if ( androidId == null || androidId.equals( "" ) )
            throw new KSDException( KSD_ANDROIDID_IS_NULL );

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(androidId.getBytes()));
        else
            return androidId;
    }

    /**
     * return Hex IMEI String
     *
     * @param useHash : hash flag
     */
    public String getIMEI(boolean useHash) throws KSDException
    {
        String imei = tm.getDeviceId();
        if ( imei == null || imei.equals( "" ) )
            throw new KSDException( KSD_IMEI_IS_NULL );

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(imei.getBytes()));
        else
            return imei;
    }

    /**
     * return Hex IMSI String
     *
     * @param useHash : hash flag
     */
    public String getIMSI(boolean useHash) throws KSDException
    {
        String imsi = tm.getSubscriberId();
        if ( imsi == null || imsi.equals( "" ) )
            throw new KSDException( KSD_IMSI_IS_NULL );

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(imsi.getBytes()));
        else
            return imsi;
    }

    public String getId(String deviceDupInfo, byte[] pkid) throws KSDException
    {
        try
        {
            KSDHmacSha hmacSha = new KSDHmacSha( pkid );
            hmacSha.update( deviceDupInfo.getBytes() );

            byte[] pmid = hmacSha.doFinal();

            String pmidHex = KSDHex.encodeUpper( pmid );
            if ( pmidHex.equals( "" ) )
                throw new KSDException( KSD_ID_IS_NULL );

            return pmidHex;
        }
        catch( Exception e )
        {
            throw new KSDException( KSD_ID_IS_NULL );
        }
    }

    /**
     * return Hex line1Number String
     *
     * @param useHash : hash flag
     */
    public String getPhoneNo(boolean useHash) throws KSDException
    {
        String phoneNo = tm.getLine1Number();
        if ( phoneNo == null || phoneNo.equals( "" ) )
            throw new KSDException( KSD_PHONENO_IS_NULL );

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(phoneNo.getBytes()));
        else
            return phoneNo;
    }

    /**
     * return Hex SerialNo String
     *
     * @param useHash : hash flag
     */
    public String getSerialNo(boolean useHash) throws KSDException
    {
        String serialNo = "";

        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.O )
        {
            try
            {
                Class<?> c = Class.forName( "android.os.SystemProperties" );
                Method get = c.getMethod( "get", String.class );
                serialNo = (String) get.invoke( c, "ro.serialno" );
            }
            catch ( Exception ignored ) { }

            if ( serialNo == null || serialNo.equals( "" ) )
                throw new KSDException( KSD_SERIALNO_IS_NULL );
        }
        else
        {
            serialNo = Build.getSerial();
            if ( serialNo == null || serialNo.equals( "" ) || serialNo.equals( StringTable.S4(9577) ) )
                throw new KSDException( KSD_SERIALNO_IS_NULL );
        }

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(serialNo.getBytes()));
        else
            return serialNo;
    }

    /**
     * return Hex simSerialNumber String
     *
     * @param useHash : hash flag
     */
    public String getSimSerialNo(boolean useHash) throws KSDException
    {
        String simSerialNo = tm.getSimSerialNumber();
        if ( simSerialNo == null || simSerialNo.equals( "" ) )
            throw new KSDException( KSD_SIMSERIALNO_IS_NULL );

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(simSerialNo.getBytes()));
        else
            return simSerialNo;
    }

    /**
     * return Hex WiFi Mac Address String
     *
     * @param useHash : hash flag
     */
    public String getWifiMac(boolean useHash) throws KSDException
    {
        String wifiService = StringTable.S4(9578);
        WifiManager wifiManager = (WifiManager) context.getSystemService( wifiService );

        String wifiMac = wifiManager.getConnectionInfo().getMacAddress();
        if ( wifiMac == null || wifiMac.equals( "" ) )
        {
            toggleWiFi();

            wifiMac = ((WifiManager) context.getSystemService( wifiService )).getConnectionInfo().getMacAddress();
            wifiManager.setWifiEnabled( false );

            if ( wifiMac == null || wifiMac.equals( "" ) )
                throw new KSDException( KSD_WIFIMAC_IS_NULL );
        }

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(wifiMac.getBytes()));
        else
            return wifiMac;
    }

    /**
     * return Hex WiFi new Mac Address String
     *
     * @param useHash : hash flag
     */
    public String getWifiMacNew(boolean useHash) throws KSDException
    {
        String mac = StringTable.S4(9579);
        try
        {
            List<NetworkInterface> all = Collections.list( NetworkInterface.getNetworkInterfaces() );
            for ( NetworkInterface nif : all )
            {
                if ( !nif.getName().equalsIgnoreCase( "wlan0" ) )
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if ( macBytes == null )
                    throw new KSDException( KSD_WIFIMAC_IS_NULL );

                StringBuilder res1 = new StringBuilder();
                for ( byte b : macBytes )
                    res1.append( String.format( "", b ) );

                if ( res1.length() > 0 )
                    res1.deleteCharAt( res1.length() - 1 );

                mac = res1.toString();
            }
        }
        catch ( Exception ex )
        {
            throw new KSDException( KSD_WIFIMAC_IS_NULL );
        }

        if ( useHash )
            return KSDHex.encodeUpper(sha1.digest(mac.getBytes()));
        else
            return mac;
    }
 }
