/*
 * Holds a GeneralizedTime value as a java.util.Date. Both input paths can end in decode: setDate
 * formats the date, builds a short-form tag, length and content array, and decodes it. The header
 * state and the date therefore end up as if those bytes had been received. decode parses the
 * content text, and encodeContent formats the stored date back to text with its own pattern,
 * returning null when no date is held.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Asn1GeneralizedTime extends Asn1Value {

  private Date date;
  
  public Asn1GeneralizedTime(String s) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_GENERALIZED_TIME);    
    setLength(TAG_GENERALIZED_TIME);
  }
  
  public Asn1GeneralizedTime(String s, Object value) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_GENERALIZED_TIME);    
    setLength(TAG_GENERALIZED_TIME);
    // setValue casts without checking, so only this constructor filters out non-Date values;
    // calling setValue directly with another type throws ClassCastException.
    if (value instanceof Date)
      setValue(value);
  }  
  
  @Override
  public void setValue(Object value) {
    this.date = (Date)value;
  }
  
  public void setDate(Date date) {
    SimpleDateFormat df = new SimpleDateFormat(const_.S1(286));
    String ds = df.format(date);
    // Two header bytes precede the text: the tag and a single length byte.
    byte[] b = new byte[ds.length()+2];
    b[0] = TAG_GENERALIZED_TIME;
    // The short form holds only lengths 0 to 127, so the formatted text must stay within that.
    b[1] = (byte)ds.length(); // short form
    System.arraycopy(ds.getBytes(), 0, b, 2, ds.length());
    decode(b);
  }
  
  @Override
  public void decode(byte[] bytes) {

    Asn1Header h = decodeHeader(bytes, 0);
    setTag(h.tag);
    setHeaderOffset(h.tagClass);
    setLength(h.tagNumber);
    setUniversalTag(TAG_GENERALIZED_TIME);

    try {
      String s = new String(bytes, h.contentOffset, h.length);
      log("GeneralizedTime.decode: " + s);
      
      // The X suffix requires a zone designator after the fourteen digits from year to second;
      // text without one fails to parse.
      SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssX");
      date = df.parse(s);
    }
    catch (ParseException e) {
      // A parse failure is only printed: the header fields are already updated while the previous
      // date stays in place.
      e.printStackTrace();
    }
  }
  
  @Override
  public Object getValue() {
    return this.date;
  }  
  
  @Override
  protected byte[] encodeContent() {
    
    if (this.date != null) {
      SimpleDateFormat df = new SimpleDateFormat(const_.S1(287));
      String ds = df.format(date);
      return ds.getBytes();
    }
    else
      return null;
  }
  
  @Override
  public String toString() {
    
    if (date != null)
      return new String(super.toString() + const_.S1(288) 
                        + date.toString());
    else
      return new String(super.toString());
  }
  
}
