package dorlato.encoding;

import javax.net.ssl.ManagerFactoryParameters;

/**
 * Initialises the custom trust manager factory with no trusted certificate.
 */
public class EmptyTrustParameters implements ManagerFactoryParameters {
}
