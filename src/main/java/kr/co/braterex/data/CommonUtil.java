/*
 * Static helpers for number and date text, byte order, a hex dump and device identity. The number
 * parsers strip commas before parsing, and the formatters use the default-locale NumberFormat or a
 * fixed DecimalFormat pattern. The date helpers either slice fixed positions out of digit strings
 * or build yyyyMMdd strings from Calendar.getInstance(), adding 1 to the zero-based
 * Calendar.MONTH. The methods share no state: writeLog alone is synchronized so concurrent dumps
 * don't interleave on System.out, and getDeviceIP and getDeviceId return null or an empty string
 * instead of throwing.
 */
package kr.co.braterex.data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Enumeration;

public final class CommonUtil {
	/**
	 * Opaque ARGB colors, one for each of plus, same and minus values.
	 */
	public static final ColorStateList 	PLUS_COLOR 		= ColorStateList.valueOf(0xffd14444);
	public static final ColorStateList 	SAME_COLOR 		= ColorStateList.valueOf(0xff333333);
	public static final ColorStateList 	MINUS_COLOR 	= ColorStateList.valueOf(0xff4e89a7);
	public static final long			EUC_KRENCODING	= 0x80000940;
	


	
	/**
	 * Rounds to two decimals first, then pads to exactly two fraction digits, so 1234.567 becomes
	 * "1,234.57" and 5.5 becomes "5.50"; percent appends a trailing "%".
	 */
	public static String ChangeToFloatFormat(float value,boolean percent)
	{
		DecimalFormat myFormatter = null;
		
		float rounded = Float.parseFloat(String.format("%.2f", value));
		
		// the formatter is chosen by the unrounded value
		if(value>=1000)
		{
			// Grouping pattern with a three-digit minimum integer part, only reached for values of
			// 1000 or more.
			myFormatter = new DecimalFormat("#,000.00");
		}
		else
		{
			myFormatter = new DecimalFormat("#0.00");
		}
		
		String formattedValue = myFormatter.format(rounded);
	
		if(percent)
			formattedValue += "%";
		
		return formattedValue;
	}
	
	public static String ChangeToNumberFormat(double value)
	{
		return NumberFormat.getNumberInstance().format(value);  
	}

	public static String ChangeToNumberFormat(int value) 
	{
		// Goes through a Double so the same grouping instance formats it, e.g. 1234567 gives
		// "1,234,567" in a comma-grouping locale.
		return NumberFormat.getNumberInstance().format(Double.valueOf(String.valueOf(value)));		
	}

	/**
	 * Removes every comma before parsing, so "1,234.5" gives 1234.5; an empty string yields 0,
	 * while any other non-numeric text throws NumberFormatException.
	 */
	public static double NumberFormatToDouble(String value)
	{
		String numberString = "";
 		
		if(value.length()==0){
			return 0;
		}
 		
		for(int i = 0; i < value.length(); i++){			
 	 		if(!value.subSequence(i, i+1).equals(",")){
 	 			numberString += value.subSequence(i, i+1);
 	 		}	
 	 	}
 	 	
		return Double.parseDouble(numberString);
	}
	
	public static float NumberFormatToFloat(String value)
	{
		String numberString = "";
 		
		if(value.length()==0){
			return 0;
		}
 		
		for(int i = 0; i < value.length(); i++){			
 	 		if(!value.subSequence(i, i+1).equals(",")){
 	 			numberString += value.subSequence(i, i+1);
 	 		}	
 	 	}
 	 	
		return Float.parseFloat(numberString);
	}	
	
	/**
	 * Same comma stripping as NumberFormatToDouble, but a fraction part such as "1,234.5" makes
	 * Integer.parseInt throw.
	 */
	public static int NumberFormatToInt(String value)
	{
		String numberString = "";
 		
		if(value.length()==0){
			return 0;
		}
 		
		for(int i = 0; i < value.length(); i++){			
 	 		if(!value.subSequence(i, i+1).equals(",")){
 	 			numberString += value.subSequence(i, i+1);
 	 		}	
 	 	}
 	 	
		return Integer.parseInt(numberString);
	}

	public static String FloatToNumberFormat(float value)
	{
		// Rounds to two decimals before grouping, so 1234.567 formats as "1,234.57".
		value = Float.parseFloat(String.format("%.2f", value));
		
		return NumberFormat.getNumberInstance().format(value);
	}		
	/**
	 * Expects at least eight characters in year-month-day digit order and joins positions 0–3, 4–5
	 * and 6–7 with '/'; shorter input throws StringIndexOutOfBoundsException.
	 */
	public static String StrToDateFormat(String value) {
		String date = value.substring(0, 4)+"/"+value.substring(4, 6)+"/"+value.substring(6, 8);
		return date;
	}
	
	public static String StrToDateFormat2(String value){
		String date = value.substring(0, 4)+"."+value.substring(4, 6)+"."+value.substring(6, 8);
		return date;
	}

	
	/**
	 * Reverse of the separated form: takes a ten-character date with one-character separators at
	 * indices 4 and 7 and returns the eight digits.
	 */
	public static String StrToDateFormat3(String value){
		String date = value.substring(0, 4)+value.substring(5, 7)+value.substring(8, 10);		
		return date;
	}
	
	public static String TRIM_WHITESPACE(String value){
		return value.trim();
	}
	
	public static int getResourceByString(Context context, String name, String resource){
		Resources resources = context.getResources();
		// Looks up a resource id by name and type in this app's package; getIdentifier returns 0
		// when no such resource exists.
		return resources.getIdentifier(name, resource, context.getPackageName());
	}

	public static int swap32(int value)
    {
        // Splits the int into bytes lowest first, then rebuilds it with buf[0] on top, reversing
        // byte order: 0x11223344 becomes 0x44332211.
        byte[] buf = new byte[4];

        buf[3] = (byte) ((value >> 24) & 0xFF);
        buf[2] = (byte) ((value >> 16) & 0xFF);
        buf[1] = (byte) ((value >> 8) & 0xFF);
        buf[0] = (byte) ((value >> 0) & 0xFF);
        
        // Each mask is needed because a byte is sign-extended when shifted, which would otherwise
        // smear 1-bits into the higher bytes.
        value =
			(buf[0]<<24)&0xFF000000|
			(buf[1]<<16)&0x00FF0000|
			(buf[2]<< 8)&0x0000FF00|
			(buf[3]<< 0)&0x000000FF;

        return value;
    }
	
	public static double swap64(double value64)
	{
	    long[] buf = new long[8];

	    // doubleToLongBits folds every NaN to one canonical pattern before the eight bytes are
	    // reversed, unlike Endian.swap(double), which uses raw bits.
	    long value = Double.doubleToLongBits(value64);
	    buf[0] = (value >> 0) & 0xFF;
	    buf[1] = (value >> 8) & 0xFF;
	    buf[2] = (value >> 16) & 0xFF;
	    buf[3] = (value >> 24) & 0xFF;
	    buf[4] = (value >> 32) & 0xFF;
	    buf[5] = (value >> 40) & 0xFF;	    
	    buf[6] = (value >> 48) & 0xFF;
	    buf[7] = (value >> 56) & 0xFF;

	    value = 
            (buf[0]<<56)&0xFF00000000000000L|
            (buf[1]<<48)&0x00FF000000000000L|
            (buf[2]<<40)&0x0000FF0000000000L|
            (buf[3]<<32)&0x000000FF00000000L|
            (buf[4]<<24)&0x00000000FF000000L|
            (buf[5]<<16)&0x0000000000FF0000L|
            (buf[6]<<8)&0x000000000000FF00L|
            (buf[7]<<0)&0x00000000000000FFL;
	    return Double.longBitsToDouble(value);
	}

	/**
	 * Prints the first Size bytes as a hex dump, 16 per row with a two-space gap after the eighth
	 * byte, then '|' and a character column where zero bytes show as '.'.
	 */
	public static synchronized void writeLog(byte[] buffer,int Size){               
        int c=0;
        int i;        
        System.out.print("----------------------------------------------------------------------------------\n\r");
        
        // With Size 0 only the opening rule is printed and the closing rule is skipped.
        if(Size==0)
        	return;
        
        System.out.print(String.format("%4d: ", 1));
        
        for(i=0;i<Size;i++)
        {
            System.out.print(String.format("%02x ", buffer[i]));            
            // c counts position within the current row, 0–15.
            if(c==7)
            	System.out.print("  ");
                                                
            if(c==15)
            {                
            	System.out.print("|");
                
            	for(int j=i-15;j<i+1;j++)
            	{
            		if(buffer[j]>128){
            			if(buffer[j+1]>127){
            				char tmp[] = new char[2];
            								
            				tmp[0] = (char)buffer[j];
            				tmp[1] = (char)buffer[j+1];
            			
            				String temp = new String(tmp);
            			        			
            				System.out.print(temp);
            			            			
            				j+=2;
            			}
            			else
            				System.out.print(".");
            		}
            		else if(buffer[j]==0){
            			System.out.print(".");//빈칸 채움
            		}
            		else
            			System.out.print((char)buffer[j]);
            	}
                System.out.print("\r\n");
                // Row labels count bytes from 1, so after byte index 15 the next row is labelled
                // 17.
                System.out.print(String.format("%4d: ", i+2));
               	c=0;
            }
            else
            	c++;
        }
        if(c<16)
        {
            // Pads each missing hex cell with three spaces, plus two for the mid-row gap if the
            // row ended before it, so the character column lines up with full rows.
            int cnt=(16-c)*3;

            if(c<8)
            	cnt+=2;                        
            for(int j=0;j<cnt;j++)
                {
                	System.out.print(" ");
                }
                        
            System.out.print("|");
                
            // Character column for the final partial row, covering only its c bytes.
            for(int j=i-c;j<i;j++)
            	System.out.print((buffer[j]>127||buffer[j]==0)? '.' : (char)buffer[j]);
        }
    
        System.out.print("\r\n");
        System.out.print("----------------------------------------------------------------------------------\n\r");
    }
	

    /**
     * Returns the host address of the first non-loopback address found across all interfaces in
     * enumeration order, which may be IPv6; null if none is found or the enumeration throws.
     */
    public static String getDeviceIP() {
		String ret  = null;
		
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
				en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration mac = intf.getInetAddresses(); mac.hasMoreElements();) {
					InetAddress inetAddress = (InetAddress)mac.nextElement();
					
					if (inetAddress.isLoopbackAddress()==false) {
						return inetAddress.getHostAddress().toString();
					}			
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	public static String getStartDate() {
		Calendar now = Calendar.getInstance();
		
		// first day of the month five months back
		if(now.get(Calendar.MONTH)+1<6){
			// Months January–May wrap into the previous year: March (3) gives 3+7 = 10.
			return String.format("%d%02d%02d",now.get(Calendar.YEAR)-1,now.get(Calendar.MONTH)+1+7,1);			
		}
		else {
			// From June on, the same year is kept: July (7) gives month 2.
			return String.format("%d%02d%02d",now.get(Calendar.YEAR),now.get(Calendar.MONTH)+1-5,1);			
						
		}						
	}
	
	/**
	 * Today as yyyyMMdd, with month and day zero-padded.
	 */
	public static String getEndDate() {
		Calendar now = Calendar.getInstance();

		return String.format("%d%02d%02d",now.get(Calendar.YEAR),now.get(Calendar.MONTH)+1,now.get(Calendar.DAY_OF_MONTH));					
	}
	
	public static String getDeviceId(Context context) {
		String ret;
		TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
		try {
			// Any exception, including a null manager or null id reaching trim(), yields an empty
			// string.
			ret = telMgr.getDeviceId().trim();
		}
		catch (Exception ex) {
			ret = "";
		}

		 return ret;
	}

	public static String ChangeToString(double value) {
		return Double.toString(value);
	}
	
	public static String ChangeToString(long value) {
		return Long.toString(value);
	}
	
	public static String ChangeToString(int value) {
		return Integer.toString(value);
	}
}
