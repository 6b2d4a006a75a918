package dorlato.certificate;

/**
 * The status a response gives a certificate; SignatureBuilder takes null for a good one, a
 * PlainSigner for an unknown one and a CertificateValidity for a revoked one.
 */
public interface ValidityPeriod
{
} // ValidityPeriod
