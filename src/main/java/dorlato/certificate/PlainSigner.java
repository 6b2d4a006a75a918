package dorlato.certificate;

/** The unknown status. */
public class PlainSigner implements ValidityPeriod
{
} // PlainSigner
