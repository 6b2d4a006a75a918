package dorlato.encoding;

import java.security.cert.X509Certificate;

import javax.net.ssl.ManagerFactoryParameters;

/**
 * Initialises the custom trust manager factory with the certificates to trust.
 */
public class CertificateTrustParameters implements ManagerFactoryParameters {
	private final X509Certificate[] certificates;

	/**
	 * The array is kept as given, so later changes by the caller show through getCertificates.
	 */
	public CertificateTrustParameters(X509Certificate[] certificates) {
		this.certificates = certificates;
	}

	public X509Certificate[] getCertificates() {
		return certificates;
	}
}
