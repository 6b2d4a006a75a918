/*
 * Handles a basic constraints extension whose value is a SEQUENCE of an optional cA BOOLEAN and an
 * optional path-length INTEGER, held in the inner IBasicConstraints sequence. The building
 * constructor adds the OID, a Boolean only when critical is true, and an OCTET STRING of the inner
 * encoding. The parsing constructors pass the inherited value bytes to IBasicConstraints to
 * decode. The accessors read isCA and len, where len -1 means no path length.
 */
package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.Extension;

public class BasicConstraints extends Extension{
   /**
    * Either built from arguments or decoded from value; every accessor and toString reads it.
    */
   private IBasicConstraints constr;

   public BasicConstraints(Object obj) throws Asn1Exception {
      super(obj);
      constr = new IBasicConstraints(value);
   }

   /**
    * critical false leaves out the Boolean, since FALSE is the DER default for that field.
    */
   public BasicConstraints(boolean critical, boolean isCA, int len){
      super();
      extnID = const_.S5(13627);
      addComponent(new Oid(extnID));

      if (critical) {
         this.critical = critical;
         addComponent(new zenvetia.core.crypto.asn1.Boolean(critical));
      }

      this.constr = new IBasicConstraints(isCA, len);
      addComponent(new OctetString(constr.encode()));
   }
   
   public BasicConstraints(byte value[]) throws Asn1Exception {
      super(value);
      constr = new IBasicConstraints(this.value);
   }

   /**
    * Returns -1 when no path length was given or decoded.
    */
   public int getPathLenConstraint() {
      return constr.len;
   }

   /**
    * Checks non-CA first, then a CA with length 0; any other CA length, including -1, falls
    * through to the third const_ string.
    */
   public String getSubjectType() {
      if (!constr.isCA)
         return const_.S5(13628);
      if (constr.len == 0)
         return const_.S5(13629);
      return const_.S5(13630);
   }
   
   public boolean isCaCert(){
      if (constr.isCA)
         return true;
      return false;
   }
   
   public String toString(){
      StringBuffer buf = new StringBuffer();
      buf.append(const_.S5(13631));
      if (constr.isCA)
         buf.append(const_.S5(13632));    
      buf.append(const_.S5(13633));
      // A path length of 0 is printed as 0; only an absent one (-1) is printed differently.
      if (constr.len >= 0)
         buf.append(String.valueOf(constr.len) + const_.S5(13634));
      else
         buf.append(const_.S5(13635));
      return buf.toString();
   }

   
   /**
    * The fields start at the values that stand for an absent component: not a CA and len -1.
    */
   protected class IBasicConstraints extends Sequence{
      protected int len = -1;
      protected boolean isCA = false;

      protected IBasicConstraints(boolean isCA, int len){
         super();

         // DER default values are left out: cA only when true, pathLen only when 0 or above, so a
         // requested path length of 0 is encoded.
         if (isCA) {
            this.isCA = isCA;
            addComponent(new zenvetia.core.crypto.asn1.Boolean(isCA));
         }

         if (len >= 0) {
            this.len = len;
            addComponent(new zenvetia.core.crypto.asn1.Integer(len));
         }
      }

      /**
       * doDecode fills components. An empty sequence returns early with the defaults kept.
       */
      protected IBasicConstraints(byte data[]) throws Asn1Exception {
         super();
         doDecode(data);

         if (components.size() <= 0)
            return;

         // A two-element sequence sets cA and pathLen; a sequence holding just cA sets isCA and
         // leaves len -1.
         if (components.size() == 2){
            // Assumes the order BOOLEAN then INTEGER; other types in two elements fail the casts
            // with ClassCastException.
            isCA = ((zenvetia.core.crypto.asn1.Boolean)(components.elementAt(0))).getTruth();
            len = ((zenvetia.core.crypto.asn1.Integer)(components.elementAt(1))).getInt();
         } else if (components.elementAt(0) instanceof zenvetia.core.crypto.asn1.Boolean) {
            isCA = ((zenvetia.core.crypto.asn1.Boolean)(components.elementAt(0))).getTruth();
         }
      }
   }
}
