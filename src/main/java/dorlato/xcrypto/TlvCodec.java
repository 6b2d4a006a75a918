/*
 * Packs an id string and a byte array into a Toolbar structure and unpacks it again. encode puts
 * the id in the menu as an AlgorithmOid and the content in the status node, prefixed with the tag
 * 0xa0 and a length in short or long form; decode reads the id back from the menu, parses that
 * length from the status bytes and copies the content out.
 */
package dorlato.xcrypto;

import dorlato.asn1.RawNode;
import dorlato.ui.AlgorithmOid;
import dorlato.ui.Toolbar;

import com.stealien.const_;

/**
 * Encodes an id and a content into a structure whose content is
 * prefixed with 0xa0 followed by a variable length count, and decodes it back.
 */
public abstract class TlvCodec
{
    public byte[] encode( final String id, final byte[] content )
    {
        Toolbar ret = new Toolbar( const_.S2(3974) );
        ret.setMenu( new AlgorithmOid( const_.S2(3975), id ));
        
        // Prefix content with "a0" followed by variable length count
        byte[] value = null;
        // Lengths under 128 take one byte; larger ones take 0x80 plus the count of length bytes,
        // then that many big-endian bytes. Example: 300 bytes gives a0 82 01 2c and a 304-byte
        // array.
        int valueLength = content.length;
        
        if ( valueLength < 128 )
        {
            value = new byte[valueLength+2];
            value[0] = (byte)0xa0;
            value[1] = (byte)(valueLength);
        }
        else if ( valueLength < 256 )
        {
            value = new byte[valueLength+3];
            value[0] = (byte)0xa0;
            value[1] = (byte)0x81;
            value[2] = (byte)(valueLength);
        }
        else if ( valueLength < 65536 )
        {
            value = new byte[valueLength+4];
            value[0] = (byte)0xa0;
            value[1] = (byte)0x82;
            value[2] = (byte)(valueLength >>> 8);
            value[3] = (byte)(valueLength);
        }
        else if ( valueLength < 16777216 )
        {
            value = new byte[valueLength+5];
            value[0] = (byte)0xa0;
            value[1] = (byte)0x83;
            value[2] = (byte)(valueLength >>> 16);
            value[3] = (byte)(valueLength >>> 8);
            value[4] = (byte)(valueLength);
        }
        else
        {
            value = new byte[valueLength+6];
            value[0] = (byte)0xa0;
            value[1] = (byte)0x84;
            value[2] = (byte)(valueLength >>> 24);
            value[3] = (byte)(valueLength >>> 16);
            value[4] = (byte)(valueLength >>> 8);
            value[5] = (byte)(valueLength);
        }

        // Content goes at the tail, after a header of 2 to 6 bytes, so value.length minus
        // valueLength is exactly the header size.
        System.arraycopy( content, 0, value, value.length-valueLength, valueLength);
        
        RawNode status = new RawNode( const_.S2(3976) );
        status.setValue( value );
        ret.setStatus( status );
        
        return ret.encode();
    }
    
    public Object[] decode( final byte[] data )
    {
        Toolbar infile = new Toolbar( const_.S2(3977) );
        infile.decode( data );
        
        // If the menu or status value holds another type than these casts expect, decode fails
        // with ClassCastException.
        String id = (String)(infile.getMenu().getValue());
        byte[] value = (byte[])(infile.getStatus().getValue());
        
        int valueLength = 0;
        
        // Get content length
        switch ( value[1] & 0xff )
        {
            case 0x81:
                valueLength = 0;
                valueLength <<= 8;
                valueLength |= (value[2] & 0xff);
                break;
            case 0x82:
                valueLength = 0;
                valueLength <<= 8;
                valueLength |= (value[2] & 0xff);
                valueLength <<= 8;
                valueLength |= (value[3] & 0xff);
                break;
            case 0x83:
                valueLength = 0;
                valueLength <<= 8;
                valueLength |= (value[2] & 0xff);
                valueLength <<= 8;
                valueLength |= (value[3] & 0xff);
                valueLength <<= 8;
                valueLength |= (value[4] & 0xff);
                break;
            case 0x84:
                valueLength = 0;
                valueLength <<= 8;
                valueLength |= (value[2] & 0xff);
                valueLength <<= 8;
                valueLength |= (value[3] & 0xff);
                valueLength <<= 8;
                valueLength |= (value[4] & 0xff);
                valueLength <<= 8;
                valueLength |= (value[5] & 0xff);
                break;
            default:
                if ( (value[1] & 0xff) > 0x84 )
                    throw new UnsupportedOperationException( const_.S2(3978) );
                else
                    valueLength = (value[1] & 0xff);
                break;
        }
        
        // Extract content
        byte[] content = new byte[valueLength];
        // Content is copied from the end of value, mirroring encode, so the header size need not
        // be computed here.
        System.arraycopy( value, value.length-valueLength, content, 0, valueLength );
        
        // Returns the id at index 0 and the content at index 1; callers cast each element.
        return new Object[]{ id, content };
    }
}
