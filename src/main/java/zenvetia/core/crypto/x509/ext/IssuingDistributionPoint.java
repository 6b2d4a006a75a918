/*
 * Reads the first component of the extension value's sequence, takes its inner explicit element
 * and keeps that element's first primitive as raw bytes. getIssuingDistributionPoint returns those
 * bytes as a String in the platform charset. Any other shape fails a cast or an index during
 * construction.
 */
package zenvetia.core.crypto.x509.ext;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.Primitive;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.Extension;

public class IssuingDistributionPoint extends Extension {
   private byte issuingDistributionPoint[];

   public IssuingDistributionPoint(byte data[]) throws Asn1Exception{
      super(data);
      Sequence seq = (Sequence)Asn1.decode(value);
      Vector v = seq.getComponents();
      Explicit exp = (Explicit)((Explicit)v.elementAt(0)).getComponents().elementAt(0);
      issuingDistributionPoint = ((Primitive)exp.getComponents().elementAt(0)).getBytes();
   }

   public String getIssuingDistributionPoint(){
      return new String(issuingDistributionPoint);
   }

}
