/*
 * Reads and writes a two-byte header: a version byte followed by a message-type byte, in that
 * order in read, write and toBytes alike. Both parts are small code classes that return shared
 * constants for known codes and new instances for others. fromName picks a message type from a
 * fixed set of names and always pairs it with version 2. toString joins the fields with fixed
 * strings and the value of a system property.
 */
package dorlato.encoding2;

import com.stealien.const_;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class Header implements Writable
{
  /**
   * Holds the version, which is read and written first.
   */
  private final Version algorithm;
  private final MessageType type;
  
  /**
   * Neither argument is checked; a null part makes write, toBytes and toString's code lookups fail
   * with NullPointerException.
   */
  Header(Version algo, MessageType type)
  {
    this.algorithm = algo;
    this.type = type;
  }
  
  static Header read(InputStream input) throws IOException
  {
    // The version byte must be read before the type byte, mirroring write.
    final Version algo = Version.read(input);
    final MessageType type = MessageType.read(input);
    return new Header(algo, type);
  }
  
  static Header fromName(final String name)
  {
    // A null name gives version 2 with type 80, the same as an unmatched name.
    if (name == null)
      return new Header(Version.VERSION_2, 
                        MessageType.TYPE_80);
    else
    {
      // Starts at type 80, so any name matching none of the strings below keeps this default.
      MessageType mt = MessageType.TYPE_80;
      // Matching uses equals, so it is exact and case-sensitive.
      if (name.equals(const_.S1(2259)))
        mt = MessageType.TYPE_0;
      else if (name.equals(const_.S1(2260)))
        mt = MessageType.TYPE_10;
      else if (name.equals(const_.S1(2261)))
        mt = MessageType.TYPE_20;
      else if (name.equals(const_.S1(2262)))
        mt = MessageType.TYPE_21;
      else if (name.equals(const_.S1(2263)))
        mt = MessageType.TYPE_22;
      else if (name.equals(const_.S1(2264)))
        mt = MessageType.TYPE_30;
      else if (name.equals(const_.S1(2265)))
        mt = MessageType.TYPE_40;
      else if (name.equals(const_.S1(2266)))
        mt = MessageType.TYPE_41;
      else if (name.equals(const_.S1(2267)))
        mt = MessageType.TYPE_42;
      else if (name.equals(const_.S1(2268)))
        mt = MessageType.TYPE_43;
      else if (name.equals(const_.S1(2269)))
        mt = MessageType.TYPE_44;
      else if (name.equals(const_.S1(2270)))
        mt = MessageType.TYPE_45;
      else if (name.equals(const_.S1(2271)))
        mt = MessageType.TYPE_46;
      else if (name.equals(const_.S1(2272)))
        mt = MessageType.TYPE_47;
      else if (name.equals(const_.S1(2273)))
        mt = MessageType.TYPE_48;
      else if (name.equals(const_.S1(2274)))
        mt = MessageType.TYPE_49;
      else if (name.equals(const_.S1(2275)))
        mt = MessageType.TYPE_50;
      else if (name.equals(const_.S1(2276)))
        mt = MessageType.TYPE_51;
      else if (name.equals(const_.S1(2277)))
        mt = MessageType.TYPE_60;
      else if (name.equals(const_.S1(2278)))
        mt = MessageType.TYPE_70;
      else if (name.equals(const_.S1(2279)))
        mt = MessageType.TYPE_71;
      else if (name.equals(const_.S1(2280)))
        mt = MessageType.TYPE_80;
      else if (name.equals(const_.S1(2281)))
        mt = MessageType.TYPE_90;
      else if (name.equals(const_.S1(2282)))
        mt = MessageType.TYPE_100;
      else if (name.equals(const_.S1(2283)))
        mt = MessageType.TYPE_110;
      else if (name.equals(const_.S1(2284)))
        mt = MessageType.TYPE_111;
      else if (name.equals(const_.S1(2285)))
        mt = MessageType.TYPE_112;
      else if (name.equals(const_.S1(2286)))
        mt = MessageType.TYPE_113;
      else if (name.equals(const_.S1(2287)))
        mt = MessageType.TYPE_114;
      else if (name.equals(const_.S1(2288)))
        mt = MessageType.TYPE_120;
      else if (name.equals(const_.S1(2289)))
        mt = MessageType.TYPE_121;
      // The version is always 2 here, whatever the name.
      return new Header(Version.VERSION_2, mt);
    }
  }

  public void write(OutputStream output) throws IOException
  {
    // OutputStream.write sends only the low eight bits, so each code goes out as one byte.
    output.write((byte)algorithm.getCode());
    output.write((byte)type.getCode());
  }
  
  byte[] toBytes()
  {
    // Same bytes as write produces, for callers that need an array.
    return new byte[]{(byte)algorithm.getCode(), 
                      (byte)type.getCode()};
  }
  
  Version getAlgorithm()
  {
    return this.algorithm;
  }
  
  MessageType getType()
  {
    return this.type;
  }
  
  public String toString()
  {
    // Read on every call; if the property is unset, StringBuilder appends the text null in its
    // place.
    final String property = System.getProperty(const_.S1(2290));
    // Inserts the property value four times between fixed strings, the version and the type, and
    // ends with it.
    return
      new StringBuilder(const_.S1(2291))
          .append(property)
          .append(const_.S1(2292))
          .append(algorithm)
          .append(const_.S1(2293))
          .append(property)
          .append(const_.S1(2294))
          .append(type)
          .append(const_.S1(2293))
          .append(property)
          .append(const_.S1(2295))
          .append(property).toString();
  }

  /**
   * Version does not override equals, so two instances created for the same unknown code are not
   * equal; known codes come back as the shared constants, where identity matches.
   */
  final static class Version implements Codable
  {
    private final int code;
    
    /**
     * Private, so instances come only from the constants and read.
     */
    private Version(int code)
    {
      this.code = code;
    }
    
    /**
     * Shared instances that read returns for codes 1 and 2.
     */
    final static Version VERSION_1 = new Version(1);
    final static Version VERSION_2 = new Version(2);

    static Version read(InputStream input) throws IOException
    {
      int b = input.read();
      // An empty stream throws EOFException rather than producing a version.
      if (b == -1)
        throw new EOFException(const_.S1(2221));
      b &= 0xff;
      switch (b)
      {
        case 1 : return VERSION_1;
        case 2 : return VERSION_2;
        // Any other byte, 0 or 3 to 255, gets a new instance carrying that code.
        default : return new Version(b);
      }
    }
    
    public int getCode()
    {
      return this.code;
    }
    
    public byte[] toBytes()
    {
      return new byte[]{(byte)code};
    }
    
    public String toString()
    {
      // Known codes map to fixed strings; other codes print the number between two fixed strings.
      switch (code)
      {
        case 1 : return const_.S1(2225);
        case 2 : return const_.S1(2224);
        default : 
          return new StringBuilder
             (const_.S1(2222)).append(this.code)
             .append(const_.S1(2223)).toString();
      }
    }
  }
  
  /**
   * One-byte message type; like Version it keeps equals from Object, so comparison by identity
   * holds only for the shared constants.
   */
  final static class MessageType implements Codable
  {
    private final int code;
    
    /**
     * Private constructor: instances come from the constants below or from read.
     */
    private MessageType(int code)
    {
      this.code = code;
    }
    
    /**
     * Shared instances for each known code; read and fromName both hand these out.
     */
    final static MessageType TYPE_0        = new MessageType(0);
    final static MessageType TYPE_10       = new MessageType(10);
    final static MessageType TYPE_20       = new MessageType(20);
    final static MessageType TYPE_21       = new MessageType(21);
    final static MessageType TYPE_22       = new MessageType(22);
    final static MessageType TYPE_30       = new MessageType(30);
    final static MessageType TYPE_40       = new MessageType(40);
    final static MessageType TYPE_41       = new MessageType(41);
    final static MessageType TYPE_42       = new MessageType(42);
    final static MessageType TYPE_43       = new MessageType(43);
    final static MessageType TYPE_44       = new MessageType(44);
    final static MessageType TYPE_45       = new MessageType(45);
    final static MessageType TYPE_46       = new MessageType(46);
    final static MessageType TYPE_47       = new MessageType(47);
    final static MessageType TYPE_48       = new MessageType(48);
    final static MessageType TYPE_49       = new MessageType(49);
    final static MessageType TYPE_50       = new MessageType(50);
    final static MessageType TYPE_51       = new MessageType(51);
    final static MessageType TYPE_60       = new MessageType(60);
    final static MessageType TYPE_70       = new MessageType(70);
    final static MessageType TYPE_71       = new MessageType(71);
    final static MessageType TYPE_80       = new MessageType(80);
    final static MessageType TYPE_90       = new MessageType(90);
    final static MessageType TYPE_100      = new MessageType(100);
    final static MessageType TYPE_110      = new MessageType(110);
    final static MessageType TYPE_111      = new MessageType(111);
    final static MessageType TYPE_112      = new MessageType(112);
    final static MessageType TYPE_113      = new MessageType(113);
    final static MessageType TYPE_114      = new MessageType(114);
    final static MessageType TYPE_120      = new MessageType(120);
    final static MessageType TYPE_121      = new MessageType(121);
    
    static MessageType read(InputStream input) throws IOException
    {
      // InputStream.read returns 0 to 255 or -1, so b needs no masking here.
      int b = input.read();
      if (b == -1)
        throw new EOFException(const_.S1(2226));
      // Known codes yield the shared constants, the same ones that fromName can return.
      switch (b)
      {
        case  0 : return TYPE_0;
        case 10 : return TYPE_10;
        case 20 : return TYPE_20;
        case 21 : return TYPE_21;
        case 22 : return TYPE_22;
        case 30 : return TYPE_30;
        case 40 : return TYPE_40;
        case 41 : return TYPE_41;
        case 42 : return TYPE_42;
        case 43 : return TYPE_43;
        case 44 : return TYPE_44;
        case 45 : return TYPE_45;
        case 46 : return TYPE_46;
        case 47 : return TYPE_47;
        case 48 : return TYPE_48;
        case 49 : return TYPE_49;
        case 50 : return TYPE_50;
        case 51 : return TYPE_51;
        case 60 : return TYPE_60;
        case 70 : return TYPE_70;
        case 71 : return TYPE_71;
        case 80 : return TYPE_80;
        case 90 : return TYPE_90;
        case 100 : return TYPE_100;
        case 110 : return TYPE_110;
        case 111 : return TYPE_111;
        case 112 : return TYPE_112;
        case 113 : return TYPE_113;
        case 114 : return TYPE_114;
        case 120 : return TYPE_120;
        case 121 : return TYPE_121;
        // Unknown codes, such as 5, get a new instance each time.
        default  : return new MessageType(b);
      }
    }
    
    public int getCode()
    {
      return this.code;
    }
    
    public byte[] toBytes()
    {
      return new byte[]{(byte)this.code};
    }
    
    public String toString()
    {
      // Most codes map to fixed strings; any code without a case prints the number between two
      // fixed strings.
      switch (this.code)
      {
        case   0 : return const_.S1(2258);
        case  10 : return const_.S1(2257);
        case  20 : return const_.S1(2246);
        case  21 : return const_.S1(2245);
        case  22 : return const_.S1(2244);
        case  30 : return const_.S1(2256);
        case  40 : return const_.S1(2255);
        case  42 : return const_.S1(2243);
        case  43 : return const_.S1(2242);
        case  44 : return const_.S1(2241);
        case  45 : return const_.S1(2240);
        case  46 : return const_.S1(2239);
        case  47 : return const_.S1(2238);
        case  48 : return const_.S1(2237);
        case  49 : return const_.S1(2236);
        case  50 : return const_.S1(2235);
        case  51 : return const_.S1(2234);
        case  60 : return const_.S1(2254);
        case  70 : return const_.S1(2250);
        case  71 : return const_.S1(2249);
        case  80 : return const_.S1(2253);
        case  90 : return const_.S1(2252);
        case 100 : return const_.S1(2251);
        case 110 : return const_.S1(2233);
        case 111 : return const_.S1(2232);
        case 112 : return const_.S1(2231);
        case 113 : return const_.S1(2230);
        case 114 : return const_.S1(2229);
        case 120 : return const_.S1(2248);
        case 121 : return const_.S1(2247);
        default :
          return new StringBuilder
             (const_.S1(2227)).append(this.code)
             .append(const_.S1(2228)).toString();
      }
    }
  }
}
