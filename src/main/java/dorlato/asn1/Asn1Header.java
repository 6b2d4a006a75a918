/*
 * Plain holder for the fields read from one tag and length header, filled by decodeHeader and read
 * by the decode methods. Every field starts at -1, so a field that is never filled stays negative.
 */
package dorlato.asn1;

import com.stealien.const_;

class Asn1Header {
  protected int start = -1;
  protected int contentOffset = -1;
  protected int length = -1;
  protected byte tag = -1;
  protected int tagNumber = -1;
  protected int tagClass = -1;
  protected int headerLength = -1;
  
  @Override
  public String toString() {
    
    return new String(const_.S1(328) + start + const_.S1(329)
              + const_.S1(330)    + contentOffset 
              + const_.S1(329)
              + const_.S1(331)    + length 
              + const_.S1(329)
              + const_.S1(332)         + tagNumber 
              + const_.S1(329)
              + const_.S1(333)        + headerLength);
    
    
  }
};
