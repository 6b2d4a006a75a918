/*
 * Models a SEQUENCE OF elements that all belong to one component class. The class comes from the
 * two-argument constructor, and addComponent accepts only instances of exactly that class. decode
 * creates one instance per encoded element by reflection, names it after the sequence with a
 * running number, adds it and lets it decode its own slice. encodeContent concatenates the
 * encodings of all held components.
 */
package dorlato.asn1;

import com.stealien.const_;

import java.util.Vector;

public class Asn1SequenceOf extends Asn1Value {

  /**
   * Starts empty; decode appends to it without clearing it first.
   */
  protected Vector components = new Vector();
  /**
   * Stays null with the one-argument constructor, in which case addComponent adds nothing.
   */
  private Class componentClass;
  
  public Asn1SequenceOf(String name) {
    super(name);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_SEQUENCE);    
    setLength(TAG_SEQUENCE);
    setConstructed(true);
  }
  
  public Asn1SequenceOf(String name, Object componentType) {
    super(name);
    setTag(CLASS_UNIVERSAL_B);
    setHeaderOffset(0);
    setUniversalTag(TAG_SEQUENCE);    
    setLength(TAG_SEQUENCE);
    setConstructed(true);
    // A Class argument is used as is; any other object supplies its runtime class, and a null
    // argument throws NullPointerException.
    if (componentType instanceof Class)
      componentClass = (Class)componentType;
    else
      componentClass = componentType.getClass();
  }  

  public static void demo(String[] args) {
    
    try {
      log("SequenceOf.main: creating a new SequenceOf");
      Asn1SequenceOf sequenceOf = new Asn1SequenceOf("sequenceOf", Class.forName("dorlato.asn1.Asn1Integer"));

      log("SequenceOf.main: adding integers");
      sequenceOf.addComponent(new Asn1Integer("", "9"));
      sequenceOf.addComponent(new Asn1Integer("", "4"));

      log("SequenceOf.main: decoding");
      byte[] b = sequenceOf.encode();
      for (int i=0; i<b.length; i++)
        System.out.print(Integer.toString(b[i]&0xff, 16) + " ");
      System.out.println("");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public void setValue(Object value) {
    if (value instanceof Vector)
      this.components = (Vector)value;
  }
  
  @Override
  public void decode(byte[] bytes) {
    
    Asn1Header h = decodeHeader(bytes, 0);
    setTag(h.tag);
    setHeaderOffset(h.tagClass);
    setLength(h.tagNumber);
    
    log(const_.S1(323) + getName2() + const_.S1(324) + toString());
    log(const_.S1(323) + getName2() + const_.S1(325) + h.toString() + const_.S1(326));

    int sequenceEndPosition;
    int position;
    // Numbering starts at 1, so children are named after the sequence with .1, .2 and so on.
    int componentNumber = 1;
    
    sequenceEndPosition = h.contentOffset + h.length;
    position = h.contentOffset;
    
    while (position < sequenceEndPosition) {
      // h is reused for each element header; the outer header is no longer needed once the end
      // position is known.
      h = decodeHeader(bytes, position);

      int componentStartPosition = h.start;
      int componentEndPosition;
      
      log(const_.S1(323) + getName2() + const_.S1(327) + h.toString());
      
      Asn1Type component;
      try {
        // newInstance needs an accessible no-argument constructor on the component class; a
        // failure is printed and rethrown below.
        component = (Asn1Type)componentClass.newInstance();
        
        component.setStringValue(getName2() + "." + componentNumber++);
            
        log(const_.S1(323) + getName2() + ".decode: added component " + component.getName2());

        // The component is added before its bounds are checked and before it is decoded, so it
        // stays in the list if either step throws.
        addComponent(component);
        
        if (h.length < 0 || componentStartPosition < 0 
            || h.contentOffset < componentStartPosition
            || h.length > bytes.length - h.contentOffset)
          throw new ArrayIndexOutOfBoundsException(h.length);
        
        // Example: start 2, contentOffset 4 and length 3 give end 7, a five-byte slice covering
        // header and content.
        componentEndPosition = componentStartPosition + 
            (h.contentOffset-h.start) + h.length; 
                
        byte[] componentBytes = new byte[componentEndPosition-componentStartPosition];    
        System.arraycopy(bytes, componentStartPosition, componentBytes, 0, 
                         componentEndPosition-componentStartPosition);

        component.decode(componentBytes);
        
        log(const_.S1(323) + getName2() + ".decode: done: " + component.toString());
        
      }
      catch (Exception e) {
        e.printStackTrace();
        // Runtime exceptions pass through unchanged; checked ones from reflection are wrapped in
        // IllegalStateException.
        throw e instanceof RuntimeException ? (RuntimeException)e : new IllegalStateException(e);
      }
      
      position = h.contentOffset+h.length;

    }
    
  }
  
  @Override
  public Object getValue() {
    return this.components;
  }
  
  public void addComponent(Asn1Type component) {
    // Requires an exact class match: instances of subclasses are dropped without notice.
    if (component.getClass().equals(this.componentClass))
      components.addElement(component);
  }
  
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
  
  @Override
  protected byte[] encodeContent() {
    
    Vector Encoded = new Vector(components.size());
    byte[] cBytes; 
    Asn1Type c;
    
    int totalLength = 0;
    
    // An empty list encodes to null content rather than an empty array.
    if (components.size() == 0)
      return null;
    
    for (int i=0; i<components.size(); i++) {
      c = (Asn1Type)components.elementAt(i);
      // Each component must encode to non-null bytes, since their lengths are summed.
      cBytes = c.encode();
  
      Encoded.addElement(cBytes);
      totalLength += cBytes.length;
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

  protected void onReset() {
  }
  
  @Override
  public String toString() {
    return new String(super.toString());
  }
  
}
