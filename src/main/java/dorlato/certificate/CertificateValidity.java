package dorlato.certificate;

import java.util.Date;

/** The revoked status: when, and a reason code if one is given. */
public class CertificateValidity implements ValidityPeriod
{
    private final Date notAfter;
    /**
     * Null means no duration was given. Call hasDuration before getDurationDays, which unboxes
     * this value.
     */
    private final Integer durationDays;

    public CertificateValidity(Date notAfter, Integer durationDays)
    {
        this.notAfter = notAfter;
        this.durationDays = durationDays;
    } // construct

    public Date getNotAfter()
    {
        return notAfter;
    } // getNotAfter

    public boolean hasDuration()
    {
        return durationDays != null;
    } // hasDuration

    public int getDurationDays()
    {
        return durationDays.intValue();
    } // getDurationDays
} // CertificateValidity
