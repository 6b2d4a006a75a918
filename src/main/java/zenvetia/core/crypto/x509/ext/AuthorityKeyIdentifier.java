/*
 * Represents an authority key identifier extension as a SEQUENCE of context-tagged fields: [0]
 * holds the key id bytes, [1] an explicitly tagged GeneralNames issuer, and [2] the issuer serial
 * number. Two constructors build the extension: each adds an Oid for the identifier string from
 * const_.S5, then an OCTET STRING wrapping the encoded sequence. The other two constructors decode
 * the inherited value and fill keyId, issuer and serialNumber, which can stay null when absent.
 * The getters return those fields directly.
 */
package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import java.math.BigInteger;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Primitive;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.Extension;
import zenvetia.core.crypto.x509.GeneralNames;

public class AuthorityKeyIdentifier extends Extension {
   private byte keyId[];
   private GeneralNames issuer;
   private BigInteger serialNumber;

   /**
    * Tag class byte -128 is 0x80, the context-specific class, so the key id is encoded as [0]
    * inside the SEQUENCE.
    */
   public AuthorityKeyIdentifier(boolean critical, byte keyID[]){
      super();
      extnID = const_.S5(13622);
      addComponent(new Oid(extnID));
      
      keyId = keyID;
      Sequence seq = new Sequence();
      OctetString os = new OctetString(keyID);
      os.setTagClass((byte) -128);
      os.setTagNumber(0);

      seq.addComponent(os);

      // extnValue keeps the bare sequence encoding, while the component added next wraps that same
      // encoding in an OCTET STRING.
      extnValue = seq.encode();
      addComponent(new OctetString(extnValue));
   }

   public AuthorityKeyIdentifier(Object obj) throws Asn1Exception{
      super(obj);
      Sequence seq = (Sequence)Asn1.decode(value);
      Vector v = seq.getComponents();
      // Components are dispatched on tag number alone. Any number other than 0, 1 or 2 raises
      // Asn1Exception, and a repeated tag overwrites the earlier field.
      for (int i = 0; i < v.size(); i++) {
         Asn1 comp = (Asn1)v.get(i);
         if (comp.getTagNumber() == 0)
            keyId = ((Primitive)v.elementAt(i)).getBytes();
         else if (comp.getTagNumber() == 1) {
            Explicit exp = (Explicit)v.elementAt(i);
            // The issuer is the first element inside the explicit [1] wrapper; it is re-encoded so
            // that GeneralNames can parse it from bytes.
            issuer = new GeneralNames(((Asn1)exp.getComponents().elementAt(0)).encode());
         }
         else if (comp.getTagNumber() == 2)
            serialNumber = new BigInteger(((Primitive)(v.elementAt(i))).getBytes());
         else
            throw new Asn1Exception(const_.S5(13620));
         if (keyId == null)
            throw new Asn1Exception(const_.S5(13619));         
      }
   }

   /**
    * Uses the same tag dispatch as the Object form. Tag 0 is required once all components are
    * read, so an empty sequence or one with only issuer and serial throws Asn1Exception.
    */
   public AuthorityKeyIdentifier(byte content[]) throws Asn1Exception{
      super(content);
      Sequence seq = (Sequence)Asn1.decode(value);
      Vector v = seq.getComponents();
      for (int i = 0; i < v.size(); i++) {
         Asn1 comp = (Asn1)v.get(i);
         if (comp.getTagNumber() == 0)
            keyId = ((Primitive)v.elementAt(i)).getBytes();
         else if (comp.getTagNumber() == 1) {
            Explicit exp = (Explicit)v.elementAt(i);
            issuer = new GeneralNames(((Asn1)exp.getComponents().elementAt(0)).encode());
         }
         else if (comp.getTagNumber() == 2)
            serialNumber = new BigInteger(((Primitive)(v.elementAt(i))).getBytes());
         else
            throw new Asn1Exception(const_.S5(13624));
      }
      if (keyId == null)
         throw new Asn1Exception(const_.S5(13623));
   }
   
   /**
    * Retags the issuer as [1] and the serial INTEGER as [2]. The setTagClass and setTagNumber
    * calls change the GeneralNames object the caller passed in. keyId stays null in this form.
    */
   public AuthorityKeyIdentifier(GeneralNames issuer, BigInteger serialNumber){
      super();
      extnID = const_.S5(13621);
      addComponent(new Oid(extnID));
      
      this.issuer = issuer;
      this.serialNumber = serialNumber;
      
      Sequence seq = new Sequence();
      issuer.setTagClass((byte) -128);
      issuer.setTagNumber(1);
      seq.addComponent(issuer);
      
      zenvetia.core.crypto.asn1.Integer integer = new zenvetia.core.crypto.asn1.Integer(serialNumber);
      integer.setTagClass((byte) -128);
      integer.setTagNumber(2);
      seq.addComponent(integer);
      
      extnValue = seq.encode();
      addComponent(new OctetString(extnValue));
   }
   
   public GeneralNames getIssuer(){
      return issuer;
   }
   
   public BigInteger getIssuerSerialNumber(){
      return serialNumber;
   }
   
   public byte[] getKeyID(){
      return keyId;
   }

   /**
    * Prints only the key identifier in hex; the issuer and serial are not shown.
    */
   public String toString(){
      StringBuffer buf = new StringBuffer();
      buf.append(const_.S5(13625));
      buf.append(const_.S5(13626) + printHex(keyId));
      return buf.toString();
   }
}
