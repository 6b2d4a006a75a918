/*
 * Converts between digit-string dates, formatted date text, epoch milliseconds and calendar
 * arithmetic. Each static method builds its own formatter or calendar, so no state is shared
 * between calls. getDateFromDb and the two getMillisFromDate methods turn a parse failure into
 * null or 0L instead of throwing, while addMonth and addDay print the stack trace and return null.
 * The shift methods work through GregorianCalendar, so carries into the next month, the next year
 * and leap days come from the calendar rather than from this code.
 */
package com.sg.welleza.common.util;

import com.stealien.const_;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
	public static String getSystemDate(){
		SimpleDateFormat f = new SimpleDateFormat(const_.S4(11146));
		Date d = new Date();
		return f.format(d);
	}
	/**
	 * Parses with one pattern and re-emits the same instant with a second pattern; any parse
	 * failure, including a null argument, yields null.
	 */
	public static String getDateFromDb(String dbDate){
		SimpleDateFormat inputFormat = new SimpleDateFormat(const_.S4(11136));
		SimpleDateFormat outputFormat = new SimpleDateFormat(const_.S4(11137));
		
		Date d;
		try {
			// DateFormat.parse reads from the start of the string and ignores trailing text, so
			// extra characters after a valid date still parse.
			d = inputFormat.parse(dbDate);
		} catch (Exception e) {
			return null;
		}
		
		return outputFormat.format(d);
	}

    /**
     * A failed or null parse returns 0L, which callers cannot tell apart from the epoch itself.
     */
    public static long getMillisFromDate(final String strDate) {
        final SimpleDateFormat simpledateformat = new SimpleDateFormat(const_.S4(11144));
        Date date = null;

        try {
            date = simpledateformat.parse(strDate);
        } catch (final Exception e) {
            return 0L;
        }

        // The calendar round trip returns the same millisecond value as date.getTime().
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTime().getTime();
    }

    /**
     * Identical to getMillisFromDate except for the pattern it parses with.
     */
    public static long getMillisFromDate2(final String strDate) {
        final SimpleDateFormat simpledateformat = new SimpleDateFormat(const_.S4(11145));
        Date date = null;

        try {
            date = simpledateformat.parse(strDate);
        } catch (final Exception e) {
            return 0L;
        }

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTime().getTime();
    }

    /**
     * Adds the given number of minutes to the current time and renders year, month, day, hour,
     * minute and second as one concatenated string; a non-numeric argument throws
     * NumberFormatException.
     */
    public static String getExpiredTime(String expiredTime) {
    	
    	Calendar calendar = Calendar.getInstance();
    	int iExpiredTime = 0;
    	if(expiredTime == null || expiredTime.equals(""))
    		iExpiredTime = Integer.parseInt(const_.S4(11140));
    	else 
    		iExpiredTime = Integer.parseInt(expiredTime);
    	
    	// Calendar.add carries into higher fields, so adding 30 minutes at 23:45 on the last day
    	// of a year yields 00:15 on January 1 of the next year.
    	calendar.add(Calendar.MINUTE, iExpiredTime);
    	int year = calendar.get(Calendar.YEAR);
    	// Calendar months are zero-based, hence the +1.
    	int month = calendar.get(Calendar.MONTH)+1;
    	int date =calendar.get(Calendar.DATE); 
    	// HOUR_OF_DAY is the 24-hour field (0 to 23), so 09:00 and 21:00 give different digits
    	// without an AM/PM marker.
    	int hour = calendar.get(Calendar.HOUR_OF_DAY);
    	int min = calendar.get(Calendar.MINUTE);
    	int sec = calendar.get(Calendar.SECOND);
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(year);
    	sb.append(StringUtils.d00(month));
    	sb.append(StringUtils.d00(date));
    	sb.append(StringUtils.d00(hour));
    	sb.append(StringUtils.d00(min));
    	sb.append(StringUtils.d00(sec));
    	return sb.toString();
    }
    
    /**
     * Takes a six-character year-month string and shifts it by count months, which may be
     * negative: "202311" with 3 gives "202402", and "202401" with -1 gives "202312".
     */
    public static String addMonth(String date, int count) {
	     try {
	     	int length = date.length();
	         if(length!=6)
	         	return "";
	         StringBuffer sb = new StringBuffer();
	    
	         int year = Integer.parseInt(date.substring(0,4));
	         int month = Integer.parseInt(date.substring(4,6));
	         
	         // Pinning the day to 1 means no month shift can be clipped by a shorter month.
	         GregorianCalendar gregorian = new GregorianCalendar(year,month-1, 1 );
	         
	         gregorian.add(Calendar.MONTH, count);
	         
	         year = gregorian.get(Calendar.YEAR);
	         month = gregorian.get(Calendar.MONTH)+1;
	         
	         sb.append(year);
	         // Only months 1 to 9 need a leading zero to keep the month two digits wide.
	         if(month<=9){
	         	sb.append('0');
	         }
	         sb.append(month);
	         
	         return sb.toString();
	     } catch (Exception e) {
	         e.printStackTrace(System.err);
	     }
	     return null;
	}

    /**
     * Copies characters 0-3, 5-6, 8-9, 11-12, 14-15 and 17-18, dropping whatever sits at positions
     * 4, 7, 10, 13 and 16; for example "2024-03-05 14:07:09" becomes "20240305140709".
     */
    public static String strDataFormat(String str) {
    	String dt = "";
    	if (str == null || str.length() <= 13) {
    		return dt;
    	}
    	dt = str.substring(0,4);
    	dt += str.substring(5,7);
    	dt += str.substring(8,10);
    	dt += str.substring(11,13);
    	dt += str.substring(14,16);
    	dt += str.substring(17,19);
    	
    	return dt;
    }
    
    /**
     * Splits a compact 14-digit string into the widths 4, 2, 2, 2, 2 and 2, appending a separator
     * after each piece; "20240305140709" yields 2024, 03, 05, 14, 07 and 09 in order.
     */
    public static String stringToXmlDate(String str) {
    	String dt = "";
    	if (str == null || str.length() <= 13) {
    		return dt;
    	}
    	dt = str.substring(0,4)+const_.S4(11147);
    	dt += str.substring(4,6)+const_.S4(11147);
    	dt += str.substring(6,8)+const_.S4(11148);
    	dt += str.substring(8,10)+const_.S4(11149);
    	dt += str.substring(10,12)+const_.S4(11149);
    	dt += str.substring(12,14)+const_.S4(11150);
    		
    	return dt;
    }
    
    public static String xmlDateFormat() {
    	SimpleDateFormat f = new SimpleDateFormat(const_.S4(11151));
	     Date d = new Date();
	     return f.format(d);
    }
    
    /**
     * Shifts an eight-character year-month-day string by a signed number of days; "20240228" with
     * 2 gives "20240301", because 2024 has a February 29.
     */
    public static String addDay(String date, int day) {
	     try {
	     	int length = date.length();
	         if(length!=8)
	         	return "";
	         StringBuffer sb = new StringBuffer();
	    
	         int year = Integer.parseInt(date.substring(0,4));
	         // The month is made zero-based for the GregorianCalendar constructor and converted
	         // back after the add.
	         int month = Integer.parseInt(date.substring(4,6))-1;
	         int dayOfMonth = Integer.parseInt(date.substring(6,8));
	         
	         // The calendar is lenient by default, so an out-of-range input such as "20240230" is
	         // normalized into March instead of being rejected.
	         Calendar cal = new GregorianCalendar( year,month,dayOfMonth );
	         
	         cal.add(Calendar.DATE,day);
	         
             year = cal.get(Calendar.YEAR);
             month = cal.get(Calendar.MONTH)+1;
             dayOfMonth = cal.get(Calendar.DATE);
	         
	         sb.append(year);
	         if(month<=9){
	         	sb.append('0');
	         }
	         sb.append(month);
	         if(dayOfMonth<=9){
	         	sb.append('0');
	         }
	         sb.append(dayOfMonth);
	         
	         return sb.toString();
	     } catch (Exception e) {
	         e.printStackTrace(System.err);
	     }
	     return null;
	}

    /**
     * Builds the current timestamp field by field from a single calendar snapshot, so all fields
     * come from the same instant.
     */
    public static String getDateTimeSec() {
    	
    	GregorianCalendar cal = new GregorianCalendar();
    	StringBuffer sb = new StringBuffer();
    	
        sb.append(cal.get(Calendar.YEAR));
        String pad = const_.S4(11139);
        // The MONTH field is zero-based, so a value below 9 means a displayed month below 10 that
        // needs the pad.
        if(cal.get(Calendar.MONTH)<9) sb.append(pad);
        sb.append( cal.get(Calendar.MONTH)+1);
        if(cal.get(Calendar.DATE)<10) sb.append(pad);
        sb.append( cal.get(Calendar.DATE));
        if(cal.get(Calendar.HOUR_OF_DAY)<10) sb.append(pad);
        sb.append(cal.get(Calendar.HOUR_OF_DAY));
        if(cal.get(Calendar.MINUTE)<10) sb.append(pad);
        sb.append(cal.get(Calendar.MINUTE));
        if(cal.get(Calendar.SECOND)<10) sb.append(pad);
        sb.append(cal.get(Calendar.SECOND));
        
        return sb.toString();
    }

	public static String getNowSessionKey()
	{
		long l = System.currentTimeMillis();
		System.out.println(String.valueOf(l));
		Date date = new Date(System.currentTimeMillis());
		System.out.println(date);
		return "";
	}
	
	
	/**
	 * "20240305" with "-" gives "2024-03-05", "202403" gives "2024-03", and a seven-character
	 * "2024031" only receives the divider at index 4, giving "2024-031"; anything shorter than six
	 * characters comes back unchanged.
	 */
	public static String getFormattedDate(String strDate, String divider)
	{
		String result = "";
		if (strDate == null || strDate.equals("") )
			return result;
			
		if (strDate.length() < 6)
			return strDate;

		if ( 8 < strDate.length() )
			strDate = strDate.substring(0,8);
			
		StringBuffer tmp = new StringBuffer(strDate);
		
		// The divider goes in at index 6 first, so index 4 still points at the original boundary
		// for the second insert.
		if ( 8 == tmp.length() )
			tmp.insert(6, divider);
			
		tmp.insert(4, divider);
		
		result = tmp.toString();
		
		return result;
	}
	
	public static String getDateFromMillis(long millis){
		SimpleDateFormat sdf = new SimpleDateFormat(const_.S4(11138));
		return sdf.format(new Date(millis));
	}

	/**
	 * Month values outside 1 to 12 fall through to the default of 30.
	 */
	public static int lastDay(int year, int month) throws ParseException {
		
		int s=30;
		
		switch(month)
		{
		case 1:
			s= 31;
			break;

		case 2:
			// Gregorian leap rule: 2024 and 2000 give 29, while 1900 gives 28.
			if ((year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0)))
				s= 29;
			else
				s= 28;
			break;
		case 3:
			s= 31;
			break;
			
		case 5:
			s= 31;
			break;
			
		case 10:
			s= 31;
			break;
			
		case 12:
			s= 31;
			break;
		case 7:
			s= 31;
			break;
			
		case 8:
			s= 31;
			break;
			
		case 4:
			s= 30;
			break;
			
		case 6:
			s= 30;
			break;
			
		case 9:
			s= 30;
			break;
			
		case 11:
			s= 30;
			break;
			
		}
		
		

		 return s;

	}

	/**
	 * Inputs shorter than 14 characters are returned as is; longer ones keep every character after
	 * the eighth in the time part.
	 */
	public static String getFormattedDateTime(String strDate, String divider) {

		String result = "";
		if (strDate == null || strDate.equals("") )
			return result;
			
		if (strDate.length() < 14)
			return strDate;
		
		StringBuffer dateBuffer = new StringBuffer(strDate.substring(0, 8));
		dateBuffer.insert(6, divider);
		dateBuffer.insert(4, divider);
		
		String date = dateBuffer.toString();
		
		// As with the date, the later index is filled first, so "140709" gets separators after
		// "14" and "07".
		StringBuffer timeBuffer = new StringBuffer(strDate.substring(8));
		timeBuffer.insert(4,const_.S4(11141));
		timeBuffer.insert(2,const_.S4(11141));
		
		String time = timeBuffer.toString();
		
		result = date+const_.S4(11142)+time;
		return result;
		
	}
	
	public static String getFormattedDateTime(Date d){
		SimpleDateFormat format = new SimpleDateFormat(const_.S4(11143));
		return format.format(d);
	}
}
