/*
 * Reads a certificate policies extension, keeping one policy OID in the inherited value as the
 * bytes of its dotted string. It also keeps a user notice and a CPS URI when qualifiers are
 * decoded. The Object constructor takes the only PolicyInformation, or the second of two, and
 * calls decodeCPSAndUserNotice when that entry has qualifiers. The byte constructor starts from
 * the first entry and may switch to the second depending on its OID and qualifier shape.
 * getCertificatePolicyOid turns value back into a String.
 */
package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BMPString;
import zenvetia.core.crypto.asn1.IA5String;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.Extension;

public class CertificatePolicy extends Extension {
   /**
    * Set only by decodeCPSAndUserNotice, so both stay null after the byte constructor.
    */
   private String userNotice;
   private String cpsUri;

   public CertificatePolicy(){
      super();
   }

   public CertificatePolicy(Object obj) throws Asn1Exception {
      super(obj);

      Vector v = ((Sequence)(Asn1.decode(value))).getComponents();

      // Only one or two entries are accepted; other counts throw Asn1Exception.
      if (v.size() == 1) {
         Sequence seq = ((Sequence)v.elementAt(0));
         value = ((Oid)(seq.getComponents().elementAt(0))).getOid().getBytes();
         if (seq.getComponents().size() > 1)
            decodeCPSAndUserNotice(seq);
      }else if (v.size() == 2) {
         Sequence seq = ((Sequence)v.elementAt(1));
         value = ((Oid)(seq.getComponents().elementAt(0))).getOid().getBytes();
         if (seq.getComponents().size() > 1)
            decodeCPSAndUserNotice(seq);
      }else 
         throw new Asn1Exception(const_.S5(13640));
   }
   
   public CertificatePolicy(byte data[]) throws Asn1Exception {
      super(data);

      Sequence seq = ((Sequence)(Sequence.decode(value)));
      Vector v = seq.getComponents();

      
      // Casting the first qualifier to Oid and IA5String checks its shape. If any step fails,
      // control goes to the catch, which reads the second entry instead.
      try{
         Vector policyInfo = ((Sequence)v.elementAt(0)).getComponents();
      
         value = ((Oid)policyInfo.elementAt(0)).getOid().getBytes();
    
         String poliOid = new String(value);

         Vector qualifierInfo = ((Sequence)((Sequence)policyInfo.elementAt(1)).getComponents().elementAt(0)).getComponents();

         Oid oid = (Oid)qualifierInfo.elementAt(0); 
         IA5String ia5 = (IA5String)qualifierInfo.elementAt(1);
      
         // for this policy OID the second policy entry is taken instead
         if(!poliOid.equals("1.2.410.200004.2.1"))
            return;
      }catch(Exception e){
         // value ends as the second entry's OID if that entry exists. If the failure came after
         // value was set and there is no second entry, the first OID stays.
         try{
            Vector policyInfo = ((Sequence)v.elementAt(1)).getComponents();
         
            value = ((Oid)policyInfo.elementAt(0)).getOid().getBytes();
         
            Vector qualifierInfo = ((Sequence)((Sequence)policyInfo.elementAt(1)).getComponents().elementAt(0)).getComponents();
         
            Oid oid = (Oid)qualifierInfo.elementAt(0); 
            IA5String ia5 = (IA5String)qualifierInfo.elementAt(1);
         }catch(Exception ex){}
         return;
      }
      
      // A missing or malformed second entry leaves value as whichever OID was assigned last.
      try{
         Vector policyInfo = ((Sequence)v.elementAt(1)).getComponents();
         
         value = ((Oid)policyInfo.elementAt(0)).getOid().getBytes();
         
         Vector qualifierInfo = ((Sequence)((Sequence)policyInfo.elementAt(1)).getComponents().elementAt(0)).getComponents();
         
         Oid oid = (Oid)qualifierInfo.elementAt(0); 
         IA5String ia5 = (IA5String)qualifierInfo.elementAt(1);
      }catch(Exception e){}
      
   }

   /**
    * Expects a user notice and a CPS URI, in either order, or a single one of them.
    */
   public void decodeCPSAndUserNotice(Sequence seq) throws Asn1Exception {
      // v lists the qualifiers in seq's second element. noticeInfo and cpsInfo start as the first
      // and last qualifier, which are the same sequence when there is only one.
      Vector v = ((Sequence)seq.getComponents().elementAt(1)).getComponents();
      Sequence noticeInfo = (Sequence)v.elementAt(0);
      Sequence cpsInfo = (Sequence)v.elementAt(v.size() - 1);
      Oid noticeOid = (Oid)noticeInfo.getComponents().elementAt(0);
      Oid cpsOid = (Oid)cpsInfo.getComponents().elementAt(0);

      // qualifiers may come in either order; put the user notice first
      boolean swapped = !const_.S5(13641).equals(noticeOid.getOid());
      if (swapped) {
         Sequence tmp = noticeInfo;
         noticeInfo = cpsInfo;
         cpsInfo = tmp;
      }
      // Example: one qualifier whose OID differs from the notice OID gives swapped true, so only
      // cpsUri is set. One matching qualifier sets only userNotice, and two qualifiers set both.
      noticeOid = (Oid)noticeInfo.getComponents().elementAt(0);
      // a single qualifier is the user notice unless the check above found it is not
      if (v.size() > 1 || !swapped) {
         // The notice text is taken from the first element of the qualifier's second component and
         // must be a BMPString; other string types fail the cast.
         BMPString bmp = (BMPString)((Sequence)noticeInfo.getComponents().elementAt(1)).getComponents().elementAt(0);
         userNotice = bmp.getName();
      }
      cpsOid = (Oid)cpsInfo.getComponents().elementAt(0);
      if (v.size() > 1 || swapped)
         cpsUri = ((IA5String)cpsInfo.getComponents().elementAt(1)).getName();
   }

   public String getCPSUri(){
      return cpsUri;
   }

   public String getCertificatePolicyOid(){
      return new String(value);
   }

   public String getUserNotice(){
      return userNotice;
   }
   
   /**
    * Prints only the policy OID, not the notice or URI.
    */
   public String toString(){
      StringBuffer buf = new StringBuffer();
      buf.append(const_.S5(13642));
      buf.append(const_.S5(13643) + new String(value) + const_.S5(13644));
      return buf.toString();
   }
}
