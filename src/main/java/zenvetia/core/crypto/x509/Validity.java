/*
 * Holds a certificate validity period as two UTCTime strings, notBefore and notAfter, encoded in
 * that order. One constructor stamps notBefore with the current time in a fixed time zone and sets
 * notAfter a given number of days later. The others take two strings or parse a decoded Sequence
 * or DER bytes. getDate turns a stored string back into a Date for getNotBefore and getNotAfter,
 * and is also used for CRL entry revocation dates.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.UTCTime;

public class Validity extends Sequence
{

    private String notBefore;
    private String notAfter;

    public Validity(int i)
    {
        // Calendar fields by number are 1 year, 2 zero-based month (hence + 1), 5 day of month, 11
        // hour of day, 12 minute and 13 second; the year keeps only its last two digits, as
        // UTCTime requires.
        java.util.Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(const_.S5(13588)));
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(String.valueOf(calendar.get(1)).substring(2, 4));
        append(stringbuffer, calendar.get(2) + 1);
        append(stringbuffer, calendar.get(5));
        append(stringbuffer, calendar.get(11));
        append(stringbuffer, calendar.get(12));
        append(stringbuffer, calendar.get(13));
        stringbuffer.append(const_.S5(13589));
        notBefore = stringbuffer.toString();
        addComponent(new UTCTime(notBefore));
        // Field 5 is DAY_OF_MONTH, so this adds i whole days to the same calendar, rolling months
        // and years over as needed.
        calendar.add(5, i);
        StringBuffer notAfterBuffer = new StringBuffer();
        notAfterBuffer.append(String.valueOf(calendar.get(1)).substring(2, 4));
        append(notAfterBuffer, calendar.get(2) + 1);
        append(notAfterBuffer, calendar.get(5));
        append(notAfterBuffer, calendar.get(11));
        append(notAfterBuffer, calendar.get(12));
        append(notAfterBuffer, calendar.get(13));
        notAfterBuffer.append(const_.S5(13589));
        notAfter = notAfterBuffer.toString();
        addComponent(new UTCTime(notAfter));
    }

    Validity(Object obj)
        throws Asn1Exception
    {
        if(!(obj instanceof Sequence))
            throw new Asn1Exception(const_.S5(13590));
        Sequence sequence = (Sequence)obj;
        doDecode(sequence.encode());
        Vector vector = sequence.getComponents();
        // Only the first two elements are read, and each must be a UTCTime; any other element type
        // makes the cast throw ClassCastException.
        notBefore = ((UTCTime)vector.elementAt(0)).getTime();
        notAfter = ((UTCTime)vector.elementAt(1)).getTime();
    }

    Validity(String s, String s1)
    {
        notBefore = s;
        addComponent(new UTCTime(notBefore));
        notAfter = s1;
        addComponent(new UTCTime(notAfter));
    }

    Validity(byte encoded[])
        throws Asn1Exception
    {
        doDecode(encoded);
        notBefore = ((UTCTime)components.elementAt(0)).getTime();
        notAfter = ((UTCTime)components.elementAt(1)).getTime();
    }

    // appends the value as at least two digits
    private void append(StringBuffer stringbuffer, int i)
    {
        if(i < 10)
            stringbuffer.append((new StringBuffer(const_.S5(13591))).append(i).toString());
        else
            stringbuffer.append(i);
    }

    static final Date getDate(String s)
    {
        Object obj = null;
        // Strings without the expected suffix give null. Length 11 is YYMMDDhhmm plus the suffix
        // character, and length 13 adds seconds.
        if(s.endsWith(const_.S5(13592)))
        {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(const_.S5(13593)));
            int i = s.length();
            switch(i)
            {
            default:
                break;

            case 11: // '\013'
                int l = Integer.parseInt(s.substring(0, 2));
                // Two-digit years of 50 and above become 19xx and the rest 20xx; for example "49"
                // gives 2049 and "50" gives 1950.
                if(l >= 50)
                    l += 1900;
                else
                    l += 2000;
                // Month text is 1-based, so 1 is subtracted for Calendar; for example, month
                // digits 07 become Calendar month 6.
                calendar.set(l, Integer.parseInt(s.substring(2, 4)) - 1, Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6, 8)), Integer.parseInt(s.substring(8, 10)));
                break;

            case 13: // '\r'
                int j = Integer.parseInt(s.substring(0, 2));
                if(j >= 50)
                    j += 1900;
                else
                    j += 2000;
                calendar.set(j, Integer.parseInt(s.substring(2, 4)) - 1, Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6, 8)), Integer.parseInt(s.substring(8, 10)), Integer.parseInt(s.substring(10, 12)));
                break;
            }
            obj = calendar.getTime();
        }
        return ((Date) (obj));
    }

    Date getNotAfter()
    {
        return getDate(notAfter);
    }

    Date getNotBefore()
    {
        return getDate(notBefore);
    }

    public String toString()
    {
        return (new StringBuffer((new StringBuffer(const_.S5(13594))).append(notBefore).append(const_.S5(13595)).append(const_.S5(13596)).append(notAfter).toString())).toString();
    }
}
