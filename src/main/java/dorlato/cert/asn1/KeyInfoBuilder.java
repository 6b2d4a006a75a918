package dorlato.cert.asn1;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads DER (and BER: indefinite lengths, constructed OCTET STRINGs) into this package's
 * elements, one element a call.
 */
public class KeyInfoBuilder
{
    private final InputStream in;

    public KeyInfoBuilder(InputStream in)
    {
        this.in = in;
    } // construct

    public KeyInfoBuilder(byte data[])
    {
        this(new ByteArrayInputStream(data));
    } // construct

    /** The next element, or null at the end of the input. */
    public ASN1Element readObject() throws IOException
    {
        // End of input is only clean here, between elements; anywhere else a short read throws
        // EOFException.
        int tag = in.read();
        if(tag < 0)
            return null;
        return readBody(tag);
    } // readObject

    public ASN1Element build() throws IOException
    {
        return readObject();
    } // build

    private ASN1Element readBody(int tag) throws IOException
    {
        // Low five bits all set mean the tag number continues in further octets, which this reader
        // does not parse.
        if((tag & 0x1f) == 0x1f)
            throw new IOException("high tag numbers are not supported");
        int length = readLength();
        // Bit 0x20 clear means primitive: the content is taken as raw octets.
        if((tag & 0x20) == 0)
        {
            if(length < 0)
                throw new IOException("indefinite length on a primitive element");
            return ASN1Element.create(tag, readFully(length));
        } // if

        // a definite length bounds the inner elements; an indefinite one runs to the end-of-contents octets
        KeyInfoBuilder inner = length < 0 ? this
            : new KeyInfoBuilder(new ByteArrayInputStream(readFully(length)));
        List<ASN1Element> items = new ArrayList<ASN1Element>();
        while(true)
        {
            // Reads from the bounded copy for a definite length, or from this stream when the
            // length is indefinite.
            int next = inner.in.read();
            if(next < 0)
            {
                if(length < 0)
                    throw new EOFException("no end-of-contents octets");
                break;
            } // if
            // In indefinite mode a zero tag starts the end-of-contents pair 00 00; here inner is
            // this, so in is the same stream.
            if(next == 0 && length < 0)
            {
                if(in.read() != 0)
                    throw new IOException("bad end-of-contents octets");
                break;
            } // if
            items.add(inner.readBody(next));
        } // while
        return ASN1Element.constructed(tag, items);
    } // readBody

    private int readLength() throws IOException
    {
        int first = in.read();
        if(first < 0)
            throw new EOFException("no length");
        // Short form: one octet holds lengths 0 to 127, and 0x80 alone marks the indefinite form.
        if(first < 0x80)
            return first;
        if(first == 0x80)
            return -1;
        int count = first & 0x7f;
        // More than four length octets cannot fit an int.
        if(count > 4)
            throw new IOException("length of " + count + " octets");
        int length = 0;
        for(int i = 0; i < count; i++)
        {
            int b = in.read();
            if(b < 0)
                throw new EOFException("length cut short");
            length = (length << 8) | b;
        } // for
        // Four octets with the top bit set, such as 80 00 00 00, overflow to a negative int.
        if(length < 0)
            throw new IOException("length out of range");
        return length;
    } // readLength

    private byte[] readFully(int length) throws IOException
    {
        // readNBytes returns fewer octets only when the stream ends first.
        byte data[] = in.readNBytes(length);
        if(data.length != length)
            throw new EOFException("content cut short: " + data.length + " of " + length);
        return data;
    } // readFully
} // KeyInfoBuilder
