/*
 * Static Android network helpers: looking up the hardware address for an IP in the kernel ARP
 * table, and checking whether Wi-Fi or mobile data is usable. The methods share no state and can
 * be called in any order. Failures are swallowed and reported as null or false.
 */
package kr.co.braterex.net.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetUtility {

    public static void getMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addrs = interfaces.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if(addr.isLoopbackAddress()) {

                    }
                }
            }
        } catch (SocketException ex) { } // eat exceptions
    }

    /**
     * A null IP returns null before any file is opened.
     */
    public static String getMacFromArpCache(String ip) {
        if (ip == null)
            return null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            // Each line is split on runs of spaces; column 0 holds the IP and column 3 the
            // hardware address.
            while ((line = br.readLine()) != null) {
                String[] splitted = line.split(" +");
                // Basic sanity check
                if (splitted != null && splitted.length >= 4 && ip.equals(splitted[0])) {
                    String mac = splitted[3];
                    // The search stops at the first row for the IP. If its address does not match
                    // six colon-separated two-character groups, null is returned even when later
                    // rows exist.
                    if (mac.matches("..:..:..:..:..:..")) {
                        return mac;
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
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
        return null;
    }

    public static boolean isAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Each network type needs both isAvailable and isConnected to count. If getNetworkInfo
        // returns null or throws, the catch leaves that pair false.
        boolean wifiOn = false;
        boolean isWiFiEnable = false;
        try{

            NetworkInfo activeWiFi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiOn = activeWiFi.isAvailable();
            isWiFiEnable = activeWiFi.isConnected();
        }catch(Exception e){}

        boolean isMoEn = false;
        boolean isMoImg = false;
        try{

            NetworkInfo activeWiFi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            isMoImg = activeWiFi.isAvailable();
            isMoEn = activeWiFi.isConnected();
        }catch(Exception e){}

        // For example, Wi-Fi available but not connected, together with mobile available and
        // connected, still returns true, because one complete pair is enough.
        if((wifiOn == true && isWiFiEnable == true)|| (isMoImg==true && isMoEn==true)){
            return true;
        }

        return false;
    }
}
