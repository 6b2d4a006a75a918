package dorlato.cert.asn1;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** A UTCTime, YYMMDDhhmmssZ. */
public class ASN1UTCTime extends ASN1Element
{
    public ASN1UTCTime(Date time)
    {
        super(0x17, format(time));
    } // construct

    /**
     * Parsed content is kept without checking its format.
     */
    ASN1UTCTime(byte content[])
    {
        super(0x17, content);
    } // construct

    private static byte[] format(Date time)
    {
        // A new formatter each call, since SimpleDateFormat is not thread-safe; yy keeps only the
        // year's last two digits.
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(time).getBytes(StandardCharsets.US_ASCII);
    } // format
} // ASN1UTCTime
