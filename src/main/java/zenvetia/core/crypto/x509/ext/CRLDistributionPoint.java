/*
 * Extracts one distribution point name and stores its bytes in the inherited value, replacing the
 * raw extension content. getCRLDistributionPoint and toString turn those bytes into a String using
 * the platform charset. The Object constructor walks the DistributionPoint sequence, the [0]
 * distributionPoint, the [0] fullName and the first primitive. It does this for the only point, or
 * for the second when there are two, and rejects any other count. The byte constructor reads the
 * first point and may then replace it with the second, catching failures on the way.
 */
package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.Primitive;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.Extension;

public class CRLDistributionPoint extends Extension {

   public CRLDistributionPoint(){
      super();
   }

   public CRLDistributionPoint(Object obj) throws Asn1Exception {
      super(obj);

      Vector v = ((Sequence)Asn1.decode(value)).getComponents();

      if (v.size() == 1){
         // A chain of casts; a point with any other nesting throws ClassCastException or an index
         // error instead of Asn1Exception.
         value = ((Primitive)((Explicit)((Explicit)((Sequence)v.elementAt(0)).getComponents().elementAt(0)).getComponents().elementAt(0)).getComponents().elementAt(0)).getBytes();   
      }else if (v.size() == 2){
         value = ((Primitive)((Explicit)((Explicit)((Sequence)v.elementAt(1)).getComponents().elementAt(0)).getComponents().elementAt(0)).getComponents().elementAt(0)).getBytes();  
      }else
         throw new Asn1Exception(const_.S5(13636));   
   }

   public CRLDistributionPoint(byte data[]) throws Asn1Exception {
      super(data);

      Vector v = null;
      
      try{
         v = ((Sequence)Asn1.decode(value)).getComponents();
      
         // Each explicit wrapper's inner component is re-encoded and decoded again, and value
         // changes only when both tags are 0.
         Explicit exp = (Explicit)((Sequence)v.elementAt(0)).getComponents().elementAt(0);
         if (exp.getTagNumber() == 0){
            exp = (Explicit)Asn1.decode(exp.getComponent().encode());
            if (exp.getTagNumber() == 0)
              value = ((Primitive)Primitive.decode(exp.getComponent().encode())).getBytes();
         }
         
         // only when the first point names this host is the second distribution point read
         if(new String(value).indexOf("http://mca.pki.example:4700") <= -1 )
            return;
         
      } catch(Exception e){
         // If the outer sequence did not decode, there is nothing to walk, so value keeps the raw
         // extension content.
         if(v == null)
            return;
         
         // After a failure on the first point, the second is tried; any error there is caught, and
         // value keeps what it last held.
         try{          
            Explicit exp = (Explicit)((Sequence)v.elementAt(1)).getComponents().elementAt(0);
            if (exp.getTagNumber() == 0){
               exp = (Explicit)Asn1.decode(exp.getComponent().encode());
               if (exp.getTagNumber() == 0)
                 value = ((Primitive)Primitive.decode(exp.getComponent().encode())).getBytes();
            }
            
         }catch(Exception ex){}
         return;
      }
      
      // Reached only when the check above passed. The second point overwrites value, and if that
      // point is missing or shaped differently, the first point's bytes remain.
      try{       
         Explicit exp = (Explicit)((Sequence)v.elementAt(1)).getComponents().elementAt(0);
         if (exp.getTagNumber() == 0){
            exp = (Explicit)Asn1.decode(exp.getComponent().encode());
            if (exp.getTagNumber() == 0)
              value = ((Primitive)Primitive.decode(exp.getComponent().encode())).getBytes();
         }
         
      }catch(Exception ex){}
   }

   public String getCRLDistributionPoint(){
      return new String(value);
   }

   public String toString(){
      StringBuffer buf = new StringBuffer();
      buf.append(const_.S5(13637));
      buf.append(const_.S5(13638) + new String(value) + const_.S5(13639));
      return buf.toString();
   }
}
