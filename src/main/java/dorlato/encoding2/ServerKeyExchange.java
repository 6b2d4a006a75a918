package dorlato.encoding2;

import dorlato.jce.provider.rsa.RSAPublicKeyDorlato;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import javax.crypto.spec.DHPublicKeySpec;

import javax.crypto.interfaces.DHPublicKey;
import javax.net.ssl.SSLProtocolException;

/**
 * server_key_exchange: a temporary RSA key (modulus, exponent) or Diffie-Hellman values (p, g,
 * Ys), each with a two-byte length, then the server's signature with a two-byte length.
 */
final class ServerKeyExchange implements Handshake.Body
{
  private final PublicKey key;
  private final SignatureBlob signature;

  ServerKeyExchange(PublicKey key, SignatureBlob signature)
  {
    this.key = key;
    this.signature = signature;
  }

  static ServerKeyExchange read(InputStream in, CipherSuite suite) throws IOException
  {
    PublicKey key;
    // Without a suite the values are read as RSA.
    if (suite != null && suite.getKeyExchange() == "DHE")
      {
        // Each value is an unsigned big-endian integer, so a leading 1 bit does not make it
        // negative.
        BigInteger p = new BigInteger(1, Handshake.readVector(in, 2));
        BigInteger g = new BigInteger(1, Handshake.readVector(in, 2));
        BigInteger y = new BigInteger(1, Handshake.readVector(in, 2));
        try
          {
            // DHPublicKeySpec takes y first, then p and g.
            key = KeyFactory.getInstance("DH").generatePublic(new DHPublicKeySpec(y, p, g));
          }
        catch (GeneralSecurityException e)
          {
            throw new SSLProtocolException("bad Diffie-Hellman values: " + e.getMessage());
          }
      }
    else
      {
        BigInteger n = new BigInteger(1, Handshake.readVector(in, 2));
        BigInteger e = new BigInteger(1, Handshake.readVector(in, 2));
        key = new RSAPublicKeyDorlato(n, e);
      }
    SignatureBlob sig = null;
    // With no suite a signature is always read, with a null algorithm.
    if (suite == null || suite.getSignatureAlgorithm() != "null")
      sig = new SignatureBlob(Handshake.readVector(in, 2), suite == null ? null : suite.getSignatureAlgorithm());
    return new ServerKeyExchange(key, sig);
  }

  public void write(OutputStream out, ProtocolVersion v) throws IOException
  {
    // The encoding follows the key's type: RSA gives modulus and exponent, and any other key is
    // written as Diffie-Hellman.
    if (key instanceof RSAPublicKey)
      {
        Handshake.writeVector(out, DerEncoding.toUnsignedBytes(((RSAPublicKey) key).getModulus()), 2);
        Handshake.writeVector(out, DerEncoding.toUnsignedBytes(((RSAPublicKey) key).getPublicExponent()), 2);
      }
    else
      {
        DHPublicKey dh = (DHPublicKey) key;
        Handshake.writeVector(out, DerEncoding.toUnsignedBytes(dh.getParams().getP()), 2);
        Handshake.writeVector(out, DerEncoding.toUnsignedBytes(dh.getParams().getG()), 2);
        Handshake.writeVector(out, DerEncoding.toUnsignedBytes(dh.getY()), 2);
      }
    // A missing signature writes no bytes, not an empty vector.
    if (signature != null) Handshake.writeVector(out, signature.getBytes(), 2);
  }

  PublicKey getPublicKey()
  {
    return key;
  }

  SignatureBlob getSignature()
  {
    return signature;
  }
}
