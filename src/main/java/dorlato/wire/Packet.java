package dorlato.wire;

import dorlato.util.ByteArrays;

import com.stealien.const_;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

public class Packet
{
    int sequence;
    boolean complete;
    byte payload[];
    int version;

    private static final boolean DEBUG = false;
    private static final boolean TRACE = false;
    private static final boolean VERBOSE = false;

    Vector chunks;
    int kind;

    public Packet()
    {
    }

    public Packet(int type)
    {
        chunks = new Vector(5);
        kind = type;
    }

    // Prepends the byte count of the length, then the length itself (big-endian, no sign byte).
    private static byte[] prefixLength(byte chunk[])
    {
        byte len[] = BigInteger.valueOf(chunk.length).toByteArray();
        if(len[0] == 0)
        {
            byte trimmed[] = new byte[len.length - 1];
            System.arraycopy(len, 1, trimmed, 0, trimmed.length);
            len = trimmed;
        } // if
        byte out[] = new byte[len.length + chunk.length + 1];
        out[0] = (byte) len.length;
        System.arraycopy(len, 0, out, 1, len.length);
        System.arraycopy(chunk, 0, out, len.length + 1, chunk.length);
        return out;
    } // prefixLength

    public void setSequence(int i)
    {
        sequence = i;
    } // setSequence

    public void readFrom(InputStream in) throws IOException
    {
        in = new BufferedInputStream(in, 1);
        int plen = in.read();
        if(plen == -1)
            throw new IOException(const_.S1(1488) + plen);
        byte buffer[] = new byte[plen];
        in.read(buffer);
        int len = new BigInteger(1, buffer).intValue();
        int n = in.read();
        if(n == 0)
            complete = true;
        else
            complete = false;

        payload = new byte[len - 1];
        int count = payload.length;
        int total = 0;
        while(total != payload.length)
        {
            n = in.read(payload, total, count);
            if(n < 0)
                throw new EOFException();
            total += n;
            count -= n;
        } // while
    } // readFrom

    public byte[] getPayload()
    {
        return payload;
    } // getPayload

    public void setVersion(int v)
    {
        version = v;
    } // setVersion

    public void addChunk(byte chunk[])
    {
        chunks.add(chunk);
    } // addChunk

    public boolean isComplete()
    {
        return complete;
    } // isComplete

    public byte[] encode()
    {
        byte output[] = null;
        byte value[] = null;
        Enumeration e = chunks.elements();
        while(e.hasMoreElements())
        {
            byte chunk[] = (byte[])e.nextElement();
            chunk = prefixLength(chunk);
            value = ByteArrays.concat(value, chunk);
        } // while
        // the header size depends on the packet kind
        switch(kind)
        {
        case 1:
        case 2:
        case 6:
                output = new byte[value.length + 2];
                output[0] = (byte) kind;
                output[1] = (byte) version;
                System.arraycopy(value, 0, output, 2, value.length);
                break;

        case 3:
        case 4:
        case 5:
                output = new byte[value.length + 1];
                output[0] = (byte) kind;
                System.arraycopy(value, 0, output, 1, value.length);
                break;

        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
                output = new byte[value.length + 3];
                output[0] = (byte) kind;
                output[1] = (byte) version;
                output[2] = (byte) sequence;
                System.arraycopy(value, 0, output, 3, value.length);
                return prefixLength(output);
        } // switch
        return prefixLength(output);
    } // encode
} // Packet
