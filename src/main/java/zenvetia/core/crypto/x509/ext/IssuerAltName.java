/*
 * Keeps one name from an issuer alternative name extension as a String. The parsing constructors
 * decode the inherited value as GeneralNames and take the first name returned by its set's
 * iterator; an empty set makes next throw. The String constructor builds a critical extension from
 * the OID, a TRUE Boolean, and an OCTET STRING holding a GeneralNames set with a single
 * GeneralName of type 1.
 */
package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import java.util.HashSet;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.x509.Extension;
import zenvetia.core.crypto.x509.GeneralName;
import zenvetia.core.crypto.x509.GeneralNames;


public class IssuerAltName extends Extension {
   private String val;

   public IssuerAltName(Object obj) throws Asn1Exception {
      super(obj);
      GeneralNames generalNames = new GeneralNames(value);
      // With several names, which one comes first depends on the iteration order of the returned
      // set.
      val = ((GeneralName)generalNames.getNames().iterator().next()).getName();
   }

   public IssuerAltName(String val) {
      super();
      
      extnID = const_.S5(13645);
      addComponent(new Oid(extnID));
      
      super.critical = true;
      addComponent(new zenvetia.core.crypto.asn1.Boolean(super.critical));     

      this.val = val;
      Set names = new HashSet();
      names.add(new GeneralName(1, val));
      OctetString os = new OctetString(new GeneralNames(names).encode());
      // Here extnValue holds the whole OCTET STRING encoding, wrapper included.
      extnValue = os.encode();

      addComponent(os);
   }

   public IssuerAltName(byte value[]) throws Asn1Exception {
      super(value);
      GeneralNames generalNames = new GeneralNames(this.value);
      val = ((GeneralName)generalNames.getNames().iterator().next()).getName();
   }

   public String getName() {
      return val;
   }
   
   public String toString(){
      StringBuffer buf = new StringBuffer();
      buf.append(const_.S5(13646));
      buf.append(const_.S5(13647) + val);
      return buf.toString();
   }
}
