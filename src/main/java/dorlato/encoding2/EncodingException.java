/*
 * A separate IOException subtype, built with or without a message.
 */
package dorlato.encoding2;

import java.io.IOException;

class EncodingException extends IOException
{
  public EncodingException()
  {
    super();
  }
  
  public EncodingException(String s)
  {
    super(s);
  }
}
