package dorlato.certificate;

import dorlato.util.ByteArrays;
import dorlato.util.HexUtil;

import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SignatureClient
{
    private static final String HOST = "responder.example";
    private static final int PORT = 4509;

    public static void requestTimestamp(String pathname)
        throws Exception
    {

        // open the file
        FileInputStream fi = new FileInputStream(pathname);
        byte buf[] = new byte[fi.available()];
        fi.read(buf);
        fi.close();

        // connect to the server
        System.out.println(const_.S1(1533));
        Socket sock = new Socket(const_.S1(1534), PORT);
        InputStream in = sock.getInputStream();
        OutputStream out = sock.getOutputStream();

        // send the file
        out.write(withLengthPrefix(buf));
        out.flush();

        System.out.println(const_.S1(1535));
        byte firstBlockLength[] = new byte[4];
        byte firstTrimmedLength[]  = new byte[4];
        byte secondBlockLength[]  = new byte[4];
        byte secondTrimmedLength[]  = new byte[4];

        DataInputStream din = new DataInputStream(in);
        din.readFully(firstBlockLength);
        din.readFully(firstTrimmedLength);
        din.readFully(secondBlockLength);
        din.readFully(secondTrimmedLength);

        byte firstBlock[] = readLengthPrefixed(firstBlockLength, in);
        byte secondBlock[] = readLengthPrefixed(secondBlockLength, in);

        byte textBlockLength[] = new byte[4];
        din.readFully(textBlockLength);
        byte textBlock[] = readLengthPrefixed(textBlockLength, in);

        byte finalBlockLength[] = new byte[4];
        din.readFully(finalBlockLength);
        byte finalBlock[] = readLengthPrefixed(finalBlockLength, in);

        byte firstTrimmed[] = ByteArrays.copyPrefix(firstBlock, decodeLength(firstTrimmedLength));
        byte secondTrimmed[] = ByteArrays.copyPrefix(secondBlock, decodeLength(secondTrimmedLength));
        int index = ByteArrays.indexOf(secondTrimmed, HexUtil.fromHex(const_.S1(1536)));
        byte extracted[] = ByteArrays.copyRange(secondTrimmed, index + 13, index + 21);
        System.out.println(const_.S1(1537));
        System.out.println(const_.S1(1538) + new String(textBlock));
        System.out.println(const_.S1(1539) + HexUtil.toHex(extracted));
        sock.close();

        writeFile(firstBlock, const_.S1(1540));
        writeFile(secondBlock, const_.S1(1541));
        writeFile(firstTrimmed, const_.S1(1542));
        writeFile(secondTrimmed, const_.S1(1543));
        writeFile(finalBlock, const_.S1(1544));
        System.out.println(const_.S1(1545));

    } // requestTimestamp

    static void writeFile(byte data[], String name) throws Exception
    {
        FileOutputStream fo = new FileOutputStream(name);
        fo.write(data);
        fo.close();
    } // writeFile

    public static void main(String args[])
    {
        if(args.length < 1)
        {
            System.out.println(const_.S1(1546));
            System.exit(0);
        } // if
        String pathname = args[0];
        try
        {
            requestTimestamp(pathname);
        } // try
        catch(Exception e)
        {
            e.printStackTrace();
        } // catch
    } // main

    static byte[] withLengthPrefix(byte buf[])
    {
        int len = buf.length;
        byte vector[] = new byte[buf.length + 4];
        vector[0] = (byte)((len >> 24) & 0xFF);
        vector[1] = (byte)((len >> 16) & 0xFF);
        vector[2] = (byte)((len >> 8) & 0xFF);
        vector[3] = (byte)(len & 0xFF);
        System.arraycopy(buf, 0, vector, 4, buf.length);
        return vector;
    } // withLengthPrefix

    static byte[] readLengthPrefixed(byte lenbytes[], InputStream in)
        throws IOException
    {
        int len = ((lenbytes[0] & 0xFF) << 24) |
            ((lenbytes[1] & 0xFF) << 16) |
            ((lenbytes[2] & 0xFF) << 8) |
            (lenbytes[3] & 0xFF);

        if(len < 0)
            throw new IOException("invalid length: " + len);

        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(len, 8192));
        byte chunk[] = new byte[8192];
        int remaining = len;
        while(remaining > 0)
        {
            int delta = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if(delta < 0)
                throw new EOFException();
            data.write(chunk, 0, delta);
            remaining -= delta;
        } // while
        return data.toByteArray();
    } // readLengthPrefixed

    static int decodeLength(byte lenbytes[])
    {
        return ((lenbytes[0] & 0xFF) << 24) |
            ((lenbytes[1] & 0xFF) << 16) |
            ((lenbytes[2] & 0xFF) << 8) |
            (lenbytes[3] & 0xFF);
    } // decodeLength

} // SignatureClient
