/*
 * Holds a Date tagged with TAG_UTC_TIME. decode reads the content characters as a two-digit-year
 * time, with or without seconds, followed by either a Z or a signed hour-and-minute offset.
 * encodeContent formats the stored Date with a fixed pattern and zone. setValue, and a Date
 * default given to the two-argument constructor, store the Date directly.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UtcTime extends Asn1Value {
  private Date d;

  public UtcTime(String name) {
    super(name);
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag( TAG_UTC_TIME);
    setLength( TAG_UTC_TIME);
  }

  public UtcTime(String name, Object defaultValue){
    super( name );
    setTag(CLASS_UNIVERSAL_B);

    setHeaderOffset( 0);
    setUniversalTag( TAG_UTC_TIME);
    setLength( TAG_UTC_TIME);
    if (defaultValue instanceof Date)
	setValue( defaultValue);
  }

  public static void main(String args[]) {
    String timeString = new String( const_.S1(260));
    byte bytes[] = new byte[timeString.length() +2];
    // Builds an encoding by hand: tag byte 23, a one-byte length, then the characters.
    bytes[0] = 23;
    bytes[1] = (byte) timeString.length();
    System.arraycopy(timeString.getBytes(),0,bytes,2,timeString.length());
    UtcTime value = new UtcTime( timeString );
    value.decode(bytes);
    System.out.println(value.toString());
    bytes = value.encode();
    for (int i =0; i < bytes.length; i++)
      System.out.print(Integer.toString( bytes[i] & 255, 16) + const_.S1(261));
    System.out.println("");
  }

  @Override
  public void setValue( Object val){
    d = (Date) val;
  }

  @Override
  public void decode(byte bytes[]){
    Asn1Header header = decodeHeader( bytes, 0);
    setTag(header.tag);
    setHeaderOffset( header.tagClass);
    setLength( header.tagNumber);
    setUniversalTag( TAG_UTC_TIME);

    try {
      String s = new String(bytes,header.contentOffset,header.length);
      log("UTCTime.decode: " + s);

      // get the date
      SimpleDateFormat sdf;
      String shortString;
      // Character 10 decides the layout. In 991231235959Z it is a digit, so the first 12
      // characters are parsed with seconds; in 9912312359Z it is Z, so only the first 10 are.
      // Content shorter than 11 characters throws StringIndexOutOfBoundsException.
      if ((s.charAt(10) >= '0') && (s.charAt(10) <= '9')) { // we have seconds
          log("UTCTime.decode: seconds are included");
          shortString = s.substring(0,12);
          sdf = new SimpleDateFormat("yyMMddHHmmss");
      }
      else {
          log("UTCTime.decode: seconds are not included");
          shortString = s.substring(0,10);
          sdf = new SimpleDateFormat("yyMMddHHmm");
      }

      // check for UTC
      TimeZone utc;
      // A Z anywhere in the content selects the fixed zone and takes precedence over any sign.
      if (s.indexOf('Z') != -1) { // TZ is UTC
        log("UTCTime.decode: using UTC");
        utc = TimeZone.getTimeZone(const_.S1(262));
      }
      else { // get the TZ set up
        int signPos;
        signPos = s.indexOf('+');
        if (signPos == -1) {
          signPos = s.indexOf('-');
          if (signPos == -1) {
                    log("UTCTime.decode: no time zone specified in " + s);
	            // With no Z, plus or minus present, decode returns here and the Date stored
	            // earlier is kept.
	            return;
          }
        }
        // For 9912312359+0130 the sign is at 10, so the zone id is the fixed prefix, then +01, a
        // colon and 30.
        String timeZone = new String(const_.S1(262) + s.substring(signPos,signPos+3));
        timeZone = timeZone.concat(":" + s.substring(signPos +3, signPos +5));
        log("UTCTime.decode: creating a time zone of " + timeZone);
        utc = TimeZone.getTimeZone(timeZone);
      }
      sdf.setTimeZone(utc);
      log("UTCTime.decode: short string is " + shortString);
      // SimpleDateFormat places a yy year within 80 years before and 20 years after the current
      // date. A ParseException is printed, and the stored Date stays as it was.
      d = sdf.parse(shortString);
    }
    catch (ParseException e) {
        e.printStackTrace();
    }
  }

  @Override
  public Object getValue() {
    return d;
  }

  @Override
  protected byte[] encodeContent() {
    byte b[] = null;
    if (d != null) {
      TimeZone utc = TimeZone.getTimeZone(const_.S1(263));
      SimpleDateFormat sdf = new SimpleDateFormat(const_.S1(264));
      sdf.setTimeZone(utc);
      b = sdf.format(d).getBytes();
    }
    return b;
  }

  @Override
  public String toString() {
    if (d != null)
      return new String(super.toString() + const_.S1(265) + d.toString());
    else
      return new String( super.toString());
  }
}
