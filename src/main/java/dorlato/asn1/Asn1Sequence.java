/*
 * Models a SEQUENCE whose declared components are held in order and matched against the encoded
 * elements during decode. decode walks each element header in the content. It tries the declared
 * components starting after the last match, so elements must arrive in declaration order, and
 * declared entries that match nothing are passed over. SequenceNode components act as choices: the
 * alternative picked by the element's tag number is decoded and recorded on the node.
 * encodeContent concatenates the component encodings, leaving out optional components that hold
 * their default value or produce no encoding.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.util.Vector;

public class Asn1Sequence extends Asn1Value {

  /**
   * Declared components, null until addComponent, clearComponents or setValue supplies a Vector;
   * decode and encodeContent need it to be non-null.
   */
  private Vector components;
  
  private static final boolean VERBOSE = false;
  
  public Asn1Sequence() {
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_SEQUENCE);    
    setLength(TAG_SEQUENCE);
    setConstructed(true);
  }
  
  public Asn1Sequence(String s) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_SEQUENCE);    
    setLength(TAG_SEQUENCE);
    setConstructed(true);
  }
  
  public Asn1Sequence(String s, Object value) {
    super(s);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_SEQUENCE);    
    setLength(TAG_SEQUENCE);
    setConstructed(true);
    setValue(value);
  }  
  
  public static void demo(String[] args) {
    Asn1Sequence s = new Asn1Sequence(const_.S1(289));

    String firstName = const_.S1(290);
    Asn1Integer firstInteger = new Asn1Integer(firstName);
    Asn1Integer secondInteger = new Asn1Integer(const_.S1(291));
    s.addComponent(firstInteger);
    s.addComponent(secondInteger);
    
    byte[] b = new byte[10];
    b[0] = 0x30;
    b[1] = 0x08;
    b[2] = 0x02;
    b[3] = 0x01;
    b[4] = 0x10;
    b[5] = 0x02;
    b[6] = 0x03;
    b[7] = 0x01;
    b[9] = 0x01;
    
    s.decode(b);

    Asn1Type firstComponent = s.findComponent(firstName);
    System.out.println(const_.S1(292) + firstComponent.getValue().toString());    
    
    Asn1Type secondComponent = s.findComponent(const_.S1(293));
    System.out.println(const_.S1(294) + secondComponent.getValue().toString());    
    
    byte[] encoded = s.encode();
    for (int i=0; i<encoded.length; i++)
      System.out.print(Integer.toString(encoded[i]&0xff, 16) + const_.S1(295));
    System.out.println("");    

  }
  
  @Override
  public void setValue(Object value) {
    // Non-Vector values are ignored. The Vector is stored as given, so later additions go into the
    // caller's Vector.
    if (value instanceof Vector)
      this.components = (Vector)value;
  }
  
  @Override
  public void decode(byte[] bytes) {
    
    Asn1Header h = decodeHeader(bytes, 0);
    setTag(h.tag);
    setHeaderOffset(h.tagClass);
    setLength(h.tagNumber);
    
    log(const_.S1(296) + this.getName2() + const_.S1(297) 
        + this.toString());

    log(const_.S1(296) + this.getName2() + const_.S1(298) 
        + h.toString() + const_.S1(299));

    // Example: a header at 0 with contentOffset 2 and length 8 gives end 10, so elements are read
    // from index 2 up to 10.
    int sequenceEndPosition = h.contentOffset + h.length;
    int position = h.contentOffset;
    // Index of the first declared component that is still eligible; it only moves forward, which
    // enforces declaration order.
    int startComponentIndex = 0;
    
     while (position < sequenceEndPosition) {
      // the tag byte is saved here and written back once the components were tried
      byte componentByteTag = bytes[position];
      // The element's start, contentOffset and length are positions within the whole array, not
      // relative to the sequence.
      Asn1Header ch = decodeHeaderStrict(bytes, position);

      log(const_.S1(296) + this.getName2() + const_.S1(297) + const_.S1(300) 
          + ch.toString());

      // Each element is matched to at most one declared component. break stops at the first match;
      // if no component matches, the element is left unassigned.
      for (int i=startComponentIndex; i<components.size(); i++) {
        int componentStartPosition = ch.start;
        int componentEndPosition = -1;
        
        Asn1Type wrappingValue = null;
        boolean replaceComponentWithWrappedOne = false;
        
        Asn1Type component = (Asn1Type)components.elementAt(i);
        Asn1Type declaredComponent = component;

        if (component instanceof SequenceNode) {
          // For a malformed sequence, the choice index comes from the low five bits of the raw tag
          // byte, e.g. 0xA1 gives 1.
          if (this.malformed) {
            ch.tagNumber = componentByteTag&0x1f;
          }

          log(const_.S1(296) + this.getName2() + const_.S1(304) 
              + component.toString() + const_.S1(302) + component.getTagClass() 
              + const_.S1(301) + component.getClass().getName() + const_.S1(303));
            
          log(const_.S1(305) + ch.tagNumber);
          
          // the alternative matching the tag number is decoded instead of the choice
          try {
            // A null result or an ArrayIndexOutOfBoundsException from getChild moves on to the
            // next declared component; otherwise the choice node is kept as wrappingValue so the
            // decoded alternative can be stored on it.
            if ((component = ((SequenceNode)component).getChild(ch.tagNumber)) != null) {
              replaceComponentWithWrappedOne = true;
              wrappingValue = declaredComponent;
              ((SequenceNode)wrappingValue).setIndex(ch.tagNumber);
            }
            else
              continue;
          }
          catch (ArrayIndexOutOfBoundsException e) {
            continue;
          }
        }
        
        log(const_.S1(296) + this.getName2() + const_.S1(306) 
            + component.toString() + const_.S1(302) + component.getTagClass() 
            + const_.S1(301) + component.getClass().getName() + const_.S1(303));
      
        // Universal-class components, and any component of a malformed sequence, take the element
        // without checks. Otherwise both the tag and the tag number must equal the element's.
        if (component.getTagClass() == CLASS_UNIVERSAL_B ||
             malformed) {
          ; // do not check tags for undetermined components
        }
        else { // check tag and number for determined components
          int componentTag = component.getTag();
          log(const_.S1(296) + this.getName2() + const_.S1(307) + componentTag
              + const_.S1(308) + ch.tag 
              + const_.S1(309));
          if (componentTag == ch.tag) {
            int componentTagNumber = component.getTagNumber();
            log(const_.S1(296) + this.getName2() + const_.S1(311) + componentTagNumber
                + const_.S1(308) + ch.tagNumber 
                + const_.S1(309));
            
            if (componentTagNumber == ch.tagNumber) {
              ; // found  
            }
            else {
              log(const_.S1(312));
              continue;
            }
          }
          else {
            log(const_.S1(310));
            continue;
          }
        }
        
        // component found, decode
        
        startComponentIndex = i+1;
        
        log(const_.S1(296) + this.getName2() + const_.S1(313) 
            + component.getName2() + const_.S1(314) + component.getClass().getName() 
            + const_.S1(303) + const_.S1(299));
    
        // End covers header plus content: start 2, contentOffset 4 and length 1 give end 5, a
        // three-byte slice.
        componentEndPosition = componentStartPosition + 
            (ch.contentOffset-ch.start) + ch.length;
        
        // A zero-length element is replaced by a fresh Asn1Null instead of being decoded, and a
        // choice node does not receive it.
        if (ch.length == 0) { 
          // empty content
          component = new Asn1Null(const_.S1(315));
        }
        else {
          // A negative or oversized length, or a content offset before the start, throws
          // ArrayIndexOutOfBoundsException instead of copying past the array.
          if (ch.length < 0 || componentStartPosition < 0 
              || ch.contentOffset < componentStartPosition
              || ch.length > bytes.length - ch.contentOffset)
            throw new ArrayIndexOutOfBoundsException(ch.length);
          
          // The component decodes its own copy with its header included, so its decode reads that
          // header from index 0.
          byte[] componentBytes = new byte[componentEndPosition-componentStartPosition];    
          System.arraycopy(bytes, componentStartPosition, componentBytes, 0, 
                           componentEndPosition-componentStartPosition);

          component.decode(componentBytes);
          
          if (replaceComponentWithWrappedOne)
            ((SequenceNode)wrappingValue).setCurrent(component);
          
        } // if
        
        log(const_.S1(296) + this.getName2() + const_.S1(316) + component.toString());
        break;
      } // for components
      
      bytes[position] = componentByteTag;
      // The next element begins right after this one's content, whether or not it matched a
      // declared component.
      position = ch.contentOffset+ch.length;
    } // while
  } // decode
  
  @Override
  public Object getValue() {
    return this.components;
  }
  
  /**
   * Case-insensitive lookup by getName2. Returns the first match in declaration order, or null
   * when nothing matches or no list exists.
   */
  public Asn1Type findComponent(String name) {
    if (components == null)
      return null;
    
    Asn1Type component;
    for (int i=0; i<components.size(); i++) {
      component = (Asn1Type)components.elementAt(i);
      String elementName = component.getName2();
      if (elementName != null && elementName.equalsIgnoreCase(name))
        return component;
    }
    return null;
  }

  /**
   * Creates the Vector on first use; duplicates are allowed and are kept in insertion order.
   */
  public void addComponent(Asn1Type component) {
    
    if (components == null)
      components = new Vector();
    
    components.addElement(component);
  }
  
  @Override
  protected byte[] encodeContent() {
    
    Vector Encoded = new Vector(components.size());
    Asn1Type c;
    byte[] cBytes; 
    int totalLength = 0;
    for (int i=0; i<components.size(); i++) {
      c = (Asn1Type)components.elementAt(i);

      try {
        boolean optional = c.isOptional();
        if (optional)
          log(const_.S1(318) + getName2() + const_.S1(317) 
              + c.getName2() + "(optional)");
        else
          log(const_.S1(318) + getName2() + const_.S1(317) + c.getName2());
          
        // An optional component that holds its default value is omitted. A NullPointerException
        // thrown by these checks skips the component as well.
        if (c.isOptional() && c.hasDefaultValue()) {
          log(const_.S1(318) + getName2() + const_.S1(319) + c.getName2() 
              + " is optional and has default value, not included in the encoding");
          continue;
        }
      }
      catch (NullPointerException e) {
        continue;
      }
      
      try {  
        // A NullPointerException during encoding is treated as no encoding, the same as a null
        // result.
        cBytes = c.encode();
      }
      catch (NullPointerException e) {
        cBytes = null;
      }
      
      // Optional components without an encoding are left out; every other component must produce
      // bytes.
      if (cBytes == null && c.isOptional()) {
        log(const_.S1(318) + getName2() + const_.S1(319) + c.getName2() + const_.S1(320));
      }
      else {
        Encoded.addElement(cBytes);
        totalLength += cBytes.length;
      }
    }

    // copy the bytes of each component
    byte[] valueBytes = new byte[totalLength];
    byte[] componentBytes;
    int position = 0;
    for (int i=0; i<Encoded.size(); i++) {
      componentBytes = (byte[])Encoded.elementAt(i);
      System.arraycopy(componentBytes, 0, valueBytes, position, componentBytes.length);
      position += componentBytes.length;
    }
    
    return valueBytes; 
  }
  
  /**
   * Empties the list in place, or creates one if none exists. Afterwards an empty sequence encodes
   * to zero content bytes.
   */
  public void clearComponents() {
    if (components != null)
      components.clear();
    else
      components = new Vector();
  }
  
  @Override
  public String toString() {
    return new String(super.toString());
  }  
}
