/*
 * Decodes the extension value once as an ASN.1 INTEGER and caches it as an int for getCRLNumber; a
 * value that is not an INTEGER fails the cast.
 */
package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

public class CRLNumber extends Extension {
   private int iCRLNumber;

   public CRLNumber(byte value[]) throws Asn1Exception {
      super(value);
      iCRLNumber = ((zenvetia.core.crypto.asn1.Integer)Asn1.decode(this.value)).getInt();
   }

   public int getCRLNumber(){
      return iCRLNumber;
   }
}
