package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

public class DeviceInfo {

    public String phoneNumber;         //전화번호
    public String macAddress;          //WIFI MAC
    public String deviceId;            //IMEI 시리얼번호
    public String ipAddress;           //아이피 주소
    public String deviceModel;         // 단말기 모델명
    public String advertId;            // 구글 광고 식별자
    public byte[] versionBytes;        // OS 버전
    public String appHash;             // APP HASH
    public String uniqueId = StringDecoder.decode(new byte[] {}, -281231865, 1317110269); // 고유 ID

    public Context context;

    public GlobalData globalStorage;


    // 생성자
    public DeviceInfo() {

        this.context = App.getInstance().getApplicationContext();
        this.loadDeviceInfo();
    }

    // 초기화 진행
    private void loadDeviceInfo() {

        // 글로벌 스토리지 가져옴
        this.globalStorage = App.getInstance().getGlobalData();

        // 저장되어 있는 광고 식별자 미리 할당
        this.advertId = this.globalStorage.getGlobalDataString(StringDecoder.decode(1024050728, 2064308799, -114495055, new byte[] {}), StringDecoder.decode(new byte[] {}, -281231865, 1317110269));

        // 먼저 광고 식별자 가져오기
        fetchAdvertId();

        this.phoneNumber = this.readPhoneNumber();
        this.macAddress = this.readMacAddress();
        this.deviceId = this.readDeviceId();
        this.ipAddress = this.readIpAddress();
        this.deviceModel = this.readDeviceModel();
        this.versionBytes = this.readVersionBytes();
        this.appHash = this.readAppHash();
        this.uniqueId = this.computeUniqueId(true);
    }


    //단말기 고유번호 리턴
    public String getShortDeviceId( boolean _isProcException ) {

        if (this.phoneNumber != null && this.phoneNumber.length() >= 10) {
            return this.phoneNumber;
        }

        String resultDeviceId;
        if (!this.deviceId.equals(StringDecoder.decode(new byte[] {}, -281231865, 1317110269)) && this.deviceId.length() != 0) {
            resultDeviceId = this.deviceId;
            if (resultDeviceId.length() > 15) {
                return resultDeviceId.substring(0, 15);
            }
            return resultDeviceId;
        }

        resultDeviceId = this.ipAddress;
        if (resultDeviceId != null && resultDeviceId.length() > 0) {
            if (resultDeviceId.length() > 15) {
                return resultDeviceId.substring(0, 15);
            }
            return resultDeviceId;
        }

        return StringDecoder.decode(462726945, 1823898194, new byte[] {}, -1203368893);
    }

    public String getMacAddress2() {
        return this.macAddress;
    }

    public String getDeviceId2() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return this.getUniqueId();
        }
        else {
            return deviceId;
        }
    }

    // The device and session identifiers under the names the login steps use.
    public String getDeviceId() { return getDeviceId2(); }
    public String getSessionId() { return getUniqueId(); }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public byte[] getVersionBytes() {
        return this.versionBytes;
    }

    public String getAppHash() {
        return this.appHash;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }


    /* Private Methods */

    //전화번호
    private String readPhoneNumber() {
        try {

            TelephonyManager tMgr = (TelephonyManager ) this.context.getSystemService(StringDecoder.decode(1883832181, 273589654, new byte[] {}, -328508449, 1366176583));
            String phoneNum = (tMgr != null ? tMgr.getLine1Number() : StringDecoder.decode(new byte[] {}, -281231865, 1317110269));

            if (phoneNum.substring(0, 2).equals(StringDecoder.decode(1560403327, -1546492096, new byte[] {}, -31289938, -1872578152))) {
                String tmp = phoneNum.substring(2);
                phoneNum = StringDecoder.decode(-210242722, 1562499340, new byte[] {}, -1439969469) + tmp;
            }

            if (phoneNum.substring(0, 3).equals(StringDecoder.decode(new byte[] {}, -893942080, 1421160273))) {
                String tmp = phoneNum.substring(3);
                phoneNum = StringDecoder.decode(-210242722, 1562499340, new byte[] {}, -1439969469) + tmp;
            }

            phoneNum = this.extractDigits(phoneNum);

            if (this.hasNonZeroDigit(phoneNum)) {
                return  StringDecoder.decode(-924859141, 389576370, -1663741386, -1611837559, new byte[] {}) + phoneNum;
            } else {
                return StringDecoder.decode(new byte[] {}, -281231865, 1317110269);
            }

        } catch (Exception e) {
            return StringDecoder.decode(new byte[] {}, -281231865, 1317110269);
        }
    }

    //숫자만 추출
    private String extractDigits( String _data ) {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[] {}, -281231865, 1317110269));

        for (int i = 0; i < _data.length(); i += 1) {
            char ch = _data.charAt(i);

            if (ch >= '0' && ch <= '9') {
                buffer.append(ch);
            }
        }

        String bufferString = buffer.toString();

        if (bufferString.equals(StringDecoder.decode(new byte[] {}, -281231865, 1317110269))) {
            bufferString = StringDecoder.decode(-210242722, 1562499340, new byte[] {}, -1439969469);
            buffer.append(bufferString);
        }

        return buffer.toString();
    }

    //MAC주소
    private String readMacAddress() {

        String ma = null;

        try {
            WifiManager wifiMan = (WifiManager) this.context.getSystemService(StringDecoder.decode(-1620733887, 1961663249, new byte[] {}));
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            ma = wifiInfo.getMacAddress();

            StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[] {}, -281231865, 1317110269));

            for (int i = 0; i < ma.length(); i += 1) {
                if (ma.charAt(i) != ':') {
                    sb.append(ma.charAt(i));
                }
            }

            ma = sb.toString();
        } catch (Exception e) {
            ma = StringDecoder.decode(new byte[] {}, -281231865, 1317110269);
        }

        return ma;
    }

    // WIFI가 꺼져 있으면 켜고 MAC 주소를 읽을 수 있을 때까지 대기
    private void enableWifiAndWait() {
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(StringDecoder.decode(-1620733887, 1961663249, new byte[] {}));

        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
            wifiManager.setWifiEnabled(true);

            String wifiMac = null;
            WifiInfo wifiInfo = null;

            while (wifiMac == null) {
                wifiInfo = wifiManager.getConnectionInfo();
                wifiMac = wifiInfo.getMacAddress();
            }
        }
    }

    //단말기 고유번호 (IMEI)
    private String readDeviceId() {

        String deviceId = null;

        try {
            TelephonyManager tMgr = (TelephonyManager) this.context.getSystemService(StringDecoder.decode(1883832181, 273589654, new byte[] {}, -328508449, 1366176583));

            deviceId = tMgr.getDeviceId();

            if (this.hasNonZeroDigit(deviceId)) {
                return deviceId;
            } else {
                return StringDecoder.decode(new byte[] {}, -281231865, 1317110269);
            }

        } catch (Exception e) {
            return StringDecoder.decode(new byte[] {}, -281231865, 1317110269);
        }
    }

    // 빌드 정보로 단말 지문 문자열 생성
    private String buildDeviceFingerprint() {

        StringBuilder sb = new StringBuilder();

        sb.append(StringDecoder.decode(new byte[] {}, -281231865, 1317110269));
        sb.append(Build.BOARD.length() % 10);
        sb.append(Build.BRAND.length() % 10);
        sb.append(Build.CPU_ABI.length() % 10);
        sb.append(Build.DEVICE.length() % 10);
        sb.append(Build.MANUFACTURER.length() % 10);
        sb.append(Build.PRODUCT.length() % 10);
        sb.append(Build.TAGS.length() % 10);
        sb.append(Build.TYPE.length() % 10);
        sb.append(Build.USER.length() % 10);
        sb.append(Build.MODEL);
        sb.append(Build.ID);
        sb.append(Build.DISPLAY);
        sb.append(Build.HOST);

        return sb.toString();
    }

    // ip주소
    private String readIpAddress() {
        String localIp = StringDecoder.decode(new byte[] {}, 1723840524, -486734248);

        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();

                for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddresses.nextElement();

                    if (!(inetAddress instanceof Inet6Address) && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }

        } catch (SocketException e) {

            RemoteLogger.pushToRemote(true, StringDecoder.decode(-846815479, -1786872644, new byte[] {}), e.toString());
        }

        WifiManager wifiManager = (WifiManager) this.context.getSystemService(StringDecoder.decode(-1620733887, 1961663249, new byte[] {}));
        WifiInfo wifiManagerInfo = wifiManager.getConnectionInfo();
        int intIpAddress = wifiManagerInfo.getIpAddress();

        if (intIpAddress > 0) {
            localIp = String.format(StringDecoder.decode(-160568824, -1635749336, -1543076408, new byte[] {}), (intIpAddress & 0xff), (intIpAddress >> 8 & 0xff), (intIpAddress >> 16 & 0xff), (intIpAddress >> 24 & 0xff));
        }

        return localIp;
    }

    private String readDeviceModel(){

        String deviceModel = Build.MODEL;

        if(deviceModel.length() > 10) {
            deviceModel = deviceModel.substring(0,10);
        }

        return deviceModel;

    }

    // OS 버전
    private byte[] readVersionBytes() {

        String versionName = Build.VERSION.RELEASE; //4.4.2

        String[] versionParts = versionName.split(StringDecoder.decode(-900624218, new byte[] {}, -2139874786));

        int matrix[] = new int[3];
        int idx = 0;

        for (String result : versionParts) {

            if( !result.equals(StringDecoder.decode(new byte[] {}, -281231865, 1317110269)) ) {
                Integer number = JongmokUtil.toInteger(result);
                matrix[idx] = number.intValue();
                idx = idx + 1;
                if( idx >= 3) {
                    break;
                }
            }
        }

        matrix[0] = ( matrix[0] & 0x1F ) << 11 ;
        matrix[1] = ( matrix[1] & 0x1F ) << 6 ;
        matrix[2] = ( matrix[2] & 0x3F ) << 0 ;

        int forPreMsg = matrix[0] | matrix[1] | matrix[2] ;

        Integer intObj = new Integer(forPreMsg);
        Integer msb = Integer.valueOf(intObj.intValue() >>> 8);
        byte[] packedVersion = new byte[] { msb.byteValue(), intObj.byteValue() };
        StringBuffer sb = new StringBuffer();

        for( int j = 0 ; j  < versionParts.length ; j++) {
            String temp = String.format(StringDecoder.decode(1611099963, -854149024, 2004338531, new byte[] {}), new Object[] { versionParts[j] } );
            temp += StringDecoder.decode(546713359, 990106602, 868396418, new byte[] {});
            sb.append(temp);
        }

        if (sb.length() > 0) {
            return packedVersion;
        } else {
            packedVersion[0] = 0;
            packedVersion[1] = 0;
            return packedVersion;
        }
    }

    // APP HASH
    private String readAppHash() {

        String hashString = StringDecoder.decode(new byte[] {}, -281231865, 1317110269);
        String apkpath = null;

        try {
            MessageDigest dis = MessageDigest.getInstance(StringDecoder.decode(-808766284, new byte[] {}, 720896828, 1075555724, 2126668535));

            apkpath = App.getInstance().getPackageCodePath();
            File realfile = new File(apkpath);
            int fileLength = (int)realfile.length();

            InputStream is = new BufferedInputStream((new FileInputStream(realfile)));
            byte[] databuffer = new byte[fileLength];
            is.read(databuffer);

            is.close();
            dis.update(databuffer);
            byte[] digestByte = dis.digest();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < digestByte.length; i++) {
                sb.append(String.format(StringDecoder.decode(-896249331, new byte[] {}, -1985071424, -1631557354), digestByte[i]));
            }

            hashString = sb.toString();

        } catch (Exception e) {
            hashString = StringDecoder.decode(new byte[] {}, -281231865, 1317110269);
        }

        return hashString;
    }

    // '0' 이외의 문자가 있는지 확인
    private boolean hasNonZeroDigit(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }

        boolean flag = true;
        for (int i = 0; i < str.length(); i += 1) {
            if (str.charAt(i) != '0') {
                flag = false;
                break;
            }
        }

        return !flag;
    }


    /**
     * 식별자 MD5 해시
     */
    private String toMd5Hex(String strMacAddress) {

        String strMd5 = StringDecoder.decode(new byte[] {}, -281231865, 1317110269);

        try {
            MessageDigest dis = MessageDigest.getInstance(StringDecoder.decode(-808766284, new byte[] {}, 720896828, 1075555724, 2126668535));
            dis.update(strMacAddress.getBytes());
            byte[] digestByte = dis.digest();

            encodeHex(digestByte, 0, 1);
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < digestByte.length ; i++) {
                sb.append(String.format(StringDecoder.decode(-896249331, new byte[] {}, -1985071424, -1631557354), digestByte[i]));
            }

            strMd5 = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            System.out.println(StringDecoder.decode(-689118592, -1648949738, 27210678, -1666965225, new byte[] {}) + e.toString());
        } catch (Exception e) {
            System.out.println(StringDecoder.decode(-1463427754, new byte[] {}, -1599978629, 1266344702) + e.toString());
        }

        return strMd5;
    }

    public static String encodeHex(byte[] input, int dir, int space) {
        int len = input.length;
        int count = len / 16;
        StringBuffer result = new StringBuffer(256);

        for (int block = 0; block <= count; block++) {
            StringBuffer line = new StringBuffer(83);

            int base = block * 16;
            int remain = Math.min(16, len - base);

            for (int offset = 0; offset < remain; offset++) {
                int where = base + offset;
                int high = (input[where] >> 4) & 0x0F;
                int low = input[where] & 0x0F;

                if (dir == 0) {
                    line.append(Character.toUpperCase(toHexDigit(high, 16)));
                    line.append(Character.toUpperCase(toHexDigit(low, 16)));
                } else {
                    line.append(Character.toLowerCase(toHexDigit(high, 16)));
                    line.append(Character.toLowerCase(toHexDigit(low, 16)));
                }

                if (space == 1 && (block != count || offset != remain - 1)) {
                    line.append(StringDecoder.decode(1386175372, 1987494592, 1552837068, new byte[] {}, 2118651470));
                }
            }

            result.append(line);
        }

        return result.toString();
    }

    public static char toHexDigit(int h, int radix) {
        char value;

        if ((h < radix) && (h >= 0) && (radix >= 2) && (radix <= 36)) {

            if (h < 10) {
                value = (char) (h + '0');
            } else {
                value = (char) (h + 'a' - 10);
            }

        } else {
            value = 0;
        }

        return value;
    }


    // 광고 식별자를 비동기로 가져와 저장
    private void fetchAdvertId() {

        class AdvertIntentTask extends AsyncTask<Void, Void, String> {
            @Override
            public String doInBackground(Void... params) {
                AdvertisingIdClient.Info idInfo = null;

                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                } catch (GooglePlayServicesNotAvailableException e) {
                    e.getMessage();

                } catch (GooglePlayServicesRepairableException e) {
                    e.getMessage();

                } catch (Exception e) {
                    e.getMessage();
                }

                String advertId = StringDecoder.decode(new byte[] {}, -1246685758, -1739579248);

                try {
                    advertId = idInfo.getId();
                } catch (Exception e) {
                    e.getMessage();
                }

                return advertId;
            }

            @Override
            public void onPostExecute(String advertId) {

                if (advertId != null && advertId.length() > 0) {

                    String prevAdvertId = DeviceInfo.this.advertId;

                    if (!prevAdvertId.equals(advertId)) {
                        // 광고 식별자 변경
                        DeviceInfo.this.advertId = advertId;
                        // uniqueId 갱신
                        uniqueId = computeUniqueId(true);
                        // 광고 식별자 저장
                        globalStorage.setGlobalData(StringDecoder.decode(new byte[] {}, 1923681748, -1091507763, -1680744691), DeviceInfo.this.advertId);
                        globalStorage.commitGlobalData();
                    }
                }
            }
        }

        new AdvertIntentTask().execute();
    }

    /** 고유 식별자 획득 */
    public String computeUniqueId( boolean isHex ) {

        String idValue = StringDecoder.decode(new byte[] {}, -281231865, 1317110269);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            WifiManager wifiManager = (WifiManager) this.context.getSystemService(StringDecoder.decode(-1620733887, 1961663249, new byte[] {}));
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String macAddress = wifiInfo.getMacAddress();

            if (macAddress != null && !macAddress.equals(StringDecoder.decode(new byte[] {}, -281231865, 1317110269))) {

                if (isHex) {
                    macAddress = toMd5Hex(macAddress);
                }

                return macAddress;

            } else {

                enableWifiAndWait();

                wifiManager = (WifiManager) this.context.getSystemService(StringDecoder.decode(-1620733887, 1961663249, new byte[] {}));
                wifiInfo = wifiManager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
                wifiManager.setWifiEnabled(false);

                if (macAddress != null && !macAddress.equals(StringDecoder.decode(new byte[] {}, -281231865, 1317110269))) {
                    idValue = macAddress;
                } else {
                    idValue = readDeviceId();
                }
            }

        } else if (advertId != null && this.advertId.length() > 0) {

            idValue = this.advertId;

        } else {

            idValue = buildDeviceFingerprint();
        }

        return isHex ? toMd5Hex(idValue) : idValue;
    }
}
