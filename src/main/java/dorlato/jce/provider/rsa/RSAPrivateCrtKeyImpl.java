/*
 * Holds the eight components of an RSA private key in CRT form and converts them to and from a
 * nine-slot ASN.1 structure of integers. Keys can be built from raw bytes or from a stream, and
 * both of those routes go through decode. Keys can also be built from the components directly.
 * getEncoded builds a fresh encoding from the current fields on each call and writes zero into the
 * first slot, which decode skips, so decoding its output restores the same eight values.
 */
package dorlato.jce.provider.rsa;

import dorlato.cert.names.ExtensionSet;
import dorlato.asn1.Asn1Integer;
import dorlato.util.ByteArrays;

import com.stealien.StringTable;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

public final class RSAPrivateCrtKeyImpl implements RSAPrivateCrtKey
{

  private BigInteger modulus;
  private BigInteger publicExponent;
  private BigInteger privateExponent;
  private BigInteger primeP;
  private BigInteger primeQ;
  private BigInteger primeExponentP;
  private BigInteger primeExponentQ;
  private BigInteger crtCoefficient;
  /**
   * Raw bytes passed to decode; stays null when the key is built from components.
   */
  private byte[] encoded;
  private static final long serialVersionUID = -971137738580565061L;
  
  /**
   * Reads the stream to its end and decodes it; an IOException is rethrown as an unchecked
   * RuntimeException whose message ends with the original exception's text.
   */
  public RSAPrivateCrtKeyImpl(InputStream in)
  {
    try
    {
      decode(ByteArrays.readAll(in));
      return;
    }
    catch (IOException e)
    {
      throw new RuntimeException(new StringBuilder(StringTable.S2(3426)).append(e.toString()).toString());
    }
  }
  
  /**
   * Stores the given references without checking them for null or against each other; encoded is
   * left null.
   */
  public RSAPrivateCrtKeyImpl(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP, BigInteger primeExponentQ, BigInteger crtCoefficient)
  {
    this.modulus = modulus;
    this.publicExponent = publicExponent;
    this.privateExponent = privateExponent;
    this.primeP = primeP;
    this.primeQ = primeQ;
    this.primeExponentP = primeExponentP;
    this.primeExponentQ = primeExponentQ;
    this.crtCoefficient = crtCoefficient;
  }
  
  public RSAPrivateCrtKeyImpl(byte[] data)
  {
    decode(data);
  }
  
  /**
   * Slots 2 to 9 map in order to modulus, public exponent, private exponent, p, q, the two prime
   * exponents and the CRT coefficient; slot 1 is not read. Each cast expects a BigInteger, so a
   * slot decoded to another type throws ClassCastException.
   */
  private void decode(byte[] data)
  {
    ExtensionSet structure = new ExtensionSet(StringTable.S2(3427));
    structure.decode(data);
    this.modulus = ((BigInteger)structure.getValue2().getValue());
    this.publicExponent = ((BigInteger)structure.getValue3().getValue());
    this.privateExponent = ((BigInteger)structure.getValue4().getValue());
    this.primeP = ((BigInteger)structure.getValue5().getValue());
    this.primeQ = ((BigInteger)structure.getValue6().getValue());
    this.primeExponentP = ((BigInteger)structure.getValue7().getValue());
    this.primeExponentQ = ((BigInteger)structure.getValue8().getValue());
    this.crtCoefficient = ((BigInteger)structure.getValue9().getValue());
    this.encoded = data;
  }
  
  public String getAlgorithm()
  {
    return StringTable.S2(3428);
  }
  
  public BigInteger getCrtCoefficient()
  {
    return this.crtCoefficient;
  }
  
  /**
   * Slot order mirrors decode, so encoding and then decoding returns the same eight components;
   * each field is handed to Asn1Integer as it stands, null included.
   */
  public byte[] getEncoded()
  {
    ExtensionSet structure = new ExtensionSet(StringTable.S2(3429));
    BigInteger value = BigInteger.ZERO;
    String name = StringTable.S2(3430);
    structure.setValue1(new Asn1Integer(name, value));
    value = this.modulus;
    name = StringTable.S2(3431);
    structure.setValue2(new Asn1Integer(name, value));
    value = this.publicExponent;
    name = StringTable.S2(3432);
    structure.setValue3(new Asn1Integer(name, value));
    value = this.privateExponent;
    name = StringTable.S2(3433);
    structure.setValue4(new Asn1Integer(name, value));
    value = this.primeP;
    name = StringTable.S2(3434);
    structure.setValue5(new Asn1Integer(name, value));
    value = this.primeQ;
    name = StringTable.S2(3435);
    structure.setValue6(new Asn1Integer(name, value));
    value = this.primeExponentP;
    name = StringTable.S2(3436);
    structure.setValue7(new Asn1Integer(name, value));
    value = this.primeExponentQ;
    name = StringTable.S2(3437);
    structure.setValue8(new Asn1Integer(name, value));
    value = this.crtCoefficient;
    name = StringTable.S2(3438);
    structure.setValue9(new Asn1Integer(name, value));
    return structure.encode();
  }
  
  public String getFormat()
  {
    return StringTable.S2(3439);
  }
  
  public BigInteger getModulus()
  {
    return this.modulus;
  }
  
  public BigInteger getPrimeExponentP()
  {
    return this.primeExponentP;
  }
  
  public BigInteger getPrimeExponentQ()
  {
    return this.primeExponentQ;
  }
  
  public BigInteger getPrimeP()
  {
    return this.primeP;
  }
  
  public BigInteger getPrimeQ()
  {
    return this.primeQ;
  }
  
  public BigInteger getPrivateExponent()
  {
    return this.privateExponent;
  }
  
  public BigInteger getPublicExponent()
  {
    return this.publicExponent;
  }
}
