/*
 * Reports device network details through Android system services: the MAC address, the mobile
 * operator code and name, and whether Wi-Fi, mobile or WiMAX links are up. getMacAddress takes the
 * hardware address of the first non-loopback interface address and falls back to
 * getMacFromArpCache, which scans /proc/net/arp for that IP. The connectivity checks query
 * ConnectivityManager one network type at a time, and isWIFIActivated, isMobileActivated and
 * isMobileWIFIActivated all go through isNetworkActivated. All methods are static and share no
 * state.
 */
package wings.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetUtil
{
	// 从arp缓存中查找Mac
	public static String getMacFromArpCache(String ip)
	{
	    if (ip == null)
	    {
	        return null;
	    }
	    BufferedReader br;
	    try
	    {
	    	br = new BufferedReader(new FileReader("/proc/net/arp"));
	        String logInfoStr;
	        try
	        {
	            while ((logInfoStr = br.readLine()) != null)
	            {
	                String[] temp = logInfoStr.split(" +");
	                if (temp != null && temp.length > 0)
	                {
	                    if (temp.length >= 4 && ip.equals(temp[0]))
	                    {
	                        String mac = temp[3];
	                        // Each dot matches any character, so any value of six colon-separated
	                        // pairs passes; the first line whose address matches decides the
	                        // result, and a malformed MAC there returns null without reading
	                        // further lines.
	                        if (mac.matches("..:..:..:..:..:.."))
	                        {
	                            return mac;
	                        }
	                        else
	                        {
	                        	return null;
	                        }
	                    }
	                }
	            }
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        } finally {
	        	if (br != null) {
	        		try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
	        	}
	        }
	    }
	    catch (Exception e)
	    {
	        // Reached when the file cannot be opened, for example when it is absent or unreadable;
	        // the method then returns null.
	        e.printStackTrace();
	    }
	    return null;
	}
	
	public static String getNetworkOperator(Context context)
	{
		if (context==null)
		{
			return null;
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(const_.S5(14699));
		return telephonyManager.getNetworkOperator();
	}
	
	public static String getNetworkOperatorName(Context context)
	{
		if (context==null)
		{
			return null;
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(const_.S5(14700));
		return telephonyManager.getNetworkOperatorName();
	}
	
	/**
	 * Only the first non-loopback address of any interface is looked up; the hardware address of
	 * its interface is returned, or its ARP cache entry when the interface reports none.
	 */
	public static String getMacAddress()
	{
	    try
	    {
	    	final Enumeration<NetworkInterface> enumNetworkInterface = NetworkInterface.getNetworkInterfaces();
	        while (enumNetworkInterface.hasMoreElements())
	        {
	            final NetworkInterface networkInterface = enumNetworkInterface.nextElement();
	            final Enumeration<InetAddress> enumInetAddress = networkInterface.getInetAddresses();
	            while (enumInetAddress.hasMoreElements())
	            {
	            	final InetAddress inetAddress = enumInetAddress.nextElement();
	                // Only the first non-loopback address seen decides the result: both branches
	                // below return, so later addresses and interfaces are never examined.
	                if (!inetAddress.isLoopbackAddress())
	                {
	                	final String ipString = inetAddress.getHostAddress();
	                	final byte[] mac = networkInterface.getHardwareAddress();
	                	if (mac != null && mac.length > 0)
	                	{
	                		final StringBuilder sb = new StringBuilder();
	                		for (int i = 0; i < mac.length; i++)
	                		{
	                			if (i > 0)
	                			{
	                				sb.append(':');
	                			}
	                			// Masking with 0xff turns the signed byte into 0..255, e.g. byte
	                			// -86 becomes 170 and prints "aa", and %02x pads 10 to "0a".
	                			sb.append(String.format("%02x", mac[i] & 0xff));
	                		}
	                		return sb.toString();
	                	}
	                    // An interface that reports no hardware address is looked up in the ARP
	                    // cache by its IP string instead.
	                    return getMacFromArpCache(ipString);
	                }
	            }
	        }
	    }
	    catch (SocketException e)
	    {

	    }
	    // Reached when no non-loopback address exists or a SocketException was thrown.
	    return null;
	}

	public static boolean isAvailable(Context context)
	{
		final ConnectivityManager connectivitymanager;
		connectivitymanager = (ConnectivityManager) context.getSystemService(const_.S5(14701));
		boolean flag1 = false;
		boolean flag2 = false;
		// Each network type is queried in its own try, so a type whose lookup throws, such as when
		// getNetworkInfo gives null for an unsupported type, only leaves that type's two flags
		// false.
		try
		{
			final NetworkInfo networkinfo;
			networkinfo = connectivitymanager.getNetworkInfo(1);// wifi
			flag1 = networkinfo.isAvailable();
			flag2 = networkinfo.isConnected();
		}
		catch (Exception e)
		{
		}
		boolean flag3 = false;
		boolean flag4 = false;
		try
		{// mobile
			final NetworkInfo networkinfo1 = connectivitymanager.getNetworkInfo(0);
			flag3 = networkinfo1.isAvailable();
			flag4 = networkinfo1.isConnected();
		}
		catch (Exception e)
		{
		}
		boolean flag5 = false;
		boolean flag6 = false;
		try
		{// WiMAX
			final NetworkInfo networkinfo2 = connectivitymanager.getNetworkInfo(6);
			flag5 = networkinfo2.isAvailable();
			flag6 = networkinfo2.isConnected();
		}
		catch (Exception e)
		{
		}
		// True when any one type is both available and connected, e.g. Wi-Fi available but not
		// connected, with mobile available and connected, still gives true.
		if (flag1 && flag2 || flag3 && flag4 || flag5 && flag6)
			return true;
		else
			return false;
	}

	public static boolean isMobileActivated(Context context)
	{
		return isNetworkActivated(context, 0);
	}

	public static boolean isMobileWIFIActivated(Context context)
	{
		// Mobile is only queried when Wi-Fi is not connected.
		return isWIFIActivated(context) ? true : isMobileActivated(context);
	}

	public static boolean isNetworkActivated(Context context, int param)
	{
		if (context == null)
		{
			return false;
		}
		final ConnectivityManager connectivitymanager;
		connectivitymanager = (ConnectivityManager) context.getSystemService(const_.S5(14702));
		if (connectivitymanager == null)
		{
			return false;
		}
		NetworkInfo networkInfo = null;
		try
		{
			// Only 1 (Wi-Fi) and 0 (mobile) are handled; any other value leaves networkInfo null,
			// so the method returns false.
			if (param == 1)
			{
				networkInfo = connectivitymanager.getNetworkInfo(1);
			}
			else if (param == 0)
			{
				networkInfo = connectivitymanager.getNetworkInfo(0);
			}
			if (networkInfo != null)
			{
				return networkInfo.isConnected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isWIFIActivated(Context context)
	{
		return isNetworkActivated(context, 1);
	}
}
