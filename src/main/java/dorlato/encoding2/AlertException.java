package dorlato.encoding2;

import javax.net.ssl.SSLException;

/**
 * A TLS alert, sent by this side (sent is true) or received from the peer.
 */
class AlertException extends SSLException
{
  private static final long serialVersionUID = 1L;

  private final Header alert;
  private final boolean sent;

  AlertException(Header alert, boolean sent)
  {
    // The message gives the direction and the two codes of the alert, for example "sent alert
    // 2/40".
    super((sent ? "sent alert " : "received alert ") + alert.getAlgorithm().getCode() + "/" + alert.getType().getCode());
    this.alert = alert;
    this.sent = sent;
  }

  Header getHeader()
  {
    return alert;
  }

  boolean isSent()
  {
    return sent;
  }
}
