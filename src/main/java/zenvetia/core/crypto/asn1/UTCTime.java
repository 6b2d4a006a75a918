package zenvetia.core.crypto.asn1;

import com.stealien.StringTable;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UTCTime
	extends Primitive
{

	public UTCTime() {
		super();
		tagNum = 23;
	}

/**
Create an UTC time dated in hours relative to current time. If hours is a
positive value then the time is in the future. If hours is a negative value
then the time is in the past.
@param hours offset from the current time in hours.
*/
	public UTCTime(int hours) {
		super();
		tagNum = 23;
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(StringTable.get(13388)));
		calendar.add(Calendar.HOUR_OF_DAY,hours);
		StringBuffer timeStr = new StringBuffer();
		// Keeps the last two digits of the year, for example 2031 gives "31".
		timeStr.append(String.valueOf(calendar.get(Calendar.YEAR)).substring(2,4));
		int digit = calendar.get(Calendar.MONTH);
		// Calendar months are zero-based, so 1 is added to get January as "01".
		append(timeStr,digit+1);
		append(timeStr,calendar.get(Calendar.DAY_OF_MONTH));
		append(timeStr,calendar.get(Calendar.HOUR_OF_DAY));
		append(timeStr,calendar.get(Calendar.MINUTE));
		append(timeStr,calendar.get(Calendar.SECOND));
		timeStr.append(StringTable.get(13389));
		contents = timeStr.toString().getBytes();
	}

	public UTCTime(String utcTime) {
		super();
		tagNum = 23;
		contents = utcTime.getBytes();
	}

	/**
	 * Pads values below 10 with the table prefix, presumably giving two digits.
	 */
	private void append(StringBuffer buffer, int aNumber) {
		if(aNumber < 10) {
			buffer.append(StringTable.get(13390)+aNumber);
		} else {
			buffer.append(aNumber);
		}
	}

/**
<p>
Creates an Asn1 instance from encoded data.
</p>
@param encoded encoded data to be decoded.
@param bookmark offset to be decoded: this should point to the first tag
octet of the data to process.
@return the decoded data Asn1 instance.
@throws Asn1Exception DER decoding error.
@see Asn1
*/
	public static Asn1 decode(byte[] encoded,int[] bookmark)
		throws Asn1Exception
	{
		UTCTime data = new UTCTime();
		data.doDecode(encoded,bookmark);
		return data;
	}

	public Date getDate() {
		String stamp = new String(contents);
		Date ndate = null;
		// Only stamps with the terminating suffix are parsed. Any other stamp returns null.
		if(stamp.endsWith(StringTable.get(13391))) {
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(StringTable.get(13392)));
			// Length 11 is YYMMDDhhmm plus the suffix, and 13 adds seconds. For other lengths, or
			// for length 11, fields that are not set (seconds, milliseconds) keep the current
			// time's values.
			switch(stamp.length()) {
			case 11:
				// The two-digit year is placed in 1950 to 2049, for example "99" becomes
				// 1999 and "31" becomes 2031.
				calendar.set(
					fullYear(stamp.substring(0,2)),
					java.lang.Integer.parseInt(stamp.substring(2,4))-1,
					java.lang.Integer.parseInt(stamp.substring(4,6)),
					java.lang.Integer.parseInt(stamp.substring(6,8)),
					java.lang.Integer.parseInt(stamp.substring(8,10))
				);
				break;
			case 13:
				calendar.set(
					fullYear(stamp.substring(0,2)),
					java.lang.Integer.parseInt(stamp.substring(2,4))-1,
					java.lang.Integer.parseInt(stamp.substring(4,6)),
					java.lang.Integer.parseInt(stamp.substring(6,8)),
					java.lang.Integer.parseInt(stamp.substring(8,10)),
					java.lang.Integer.parseInt(stamp.substring(10,12))
				);
			}
			ndate = calendar.getTime();
		}
		return ndate;
	}

	private static int fullYear(String yy) {
		int year = java.lang.Integer.parseInt(yy);
		return year < 50 ? year + 2000 : year + 1900;
	}

	public String getTime() {
		return new String(contents);
	}

	/**
	@param indent indentation level.
	*/
	@Override
	public void info(int indent) {
		depth = indent + 1;
		spit();
		System.out.print(StringTable.get(13393));
		System.out.println(new String(contents));
	}
}
