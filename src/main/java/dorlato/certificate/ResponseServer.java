package dorlato.certificate;

import dorlato.util.ByteArrays;

import com.stealien.const_;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Gives every connection the same canned reply, built from the two files loaded at startup,
 * whatever the client sends.
 */
public class ResponseServer implements Runnable
{
    private ServerSocket serverSocket = null;
    String clientAddress;
    byte requestData[];
    byte responseData[];

    static final String RESPONSE_PATH = "c:/tmp/HTTP_Response.dat";
    static final String REQUEST_PATH = "c:/tmp/HTTP_Request.dat";

    public ResponseServer(ServerSocket sock)
    {
        serverSocket = sock;
        // The files load before the first handler starts. If loading fails, the arrays stay null
        // and writeResponse throws for every client.
        loadFiles();
        spawnHandler();
    } // construct

    private void spawnHandler()
    {
        new Thread(this).start();
    } // spawnHandler

    public static void main(String args[])
    {
        try
        {
            ServerSocket sock = new ServerSocket(4509);
            new ResponseServer(sock);
        } // try
        catch(Exception e)
        {
            e.printStackTrace();
        }

    } // main

    /**
     * Big-endian order. For example, 0x01020304 becomes bytes 01 02 03 04.
     */
    static byte[] intToBytes(int v)
    {
        byte buffer[] = new byte[4];
        buffer[0] = (byte)((v >> 24) & 0xFF);
        buffer[1] = (byte)((v >> 16) & 0xFF);
        buffer[2] = (byte)((v >> 8) & 0xFF);
        buffer[3] = (byte)(v & 0xFF);
        return buffer;
    } // intToBytes


    public int writeResponse(InputStream in, OutputStream out)
        throws Exception
    {
        // The header is four big-endian ints: request length, 104, response length, 41. The
        // request body and then the response body follow.
        byte vector[] = ByteArrays.concat(intToBytes(requestData.length), intToBytes(104));
        vector = ByteArrays.concat(vector, intToBytes(responseData.length));
        vector = ByteArrays.concat(vector, intToBytes(41));
        vector = ByteArrays.concat(vector, requestData);
        vector = ByteArrays.concat(vector, responseData);
        out.write(vector);
        out.flush();
        return 0;
    } // writeResponse

    /**
     * Polls for the 4-byte prefix every 100 ms and gives up after 600 retries, about a minute. A
     * read returning fewer than four bytes counts as a miss.
     */
    public byte[] readRequest(InputStream in) throws IOException
    {
        byte buffer[] = new byte[4];
        int read = in.read(buffer);
        int counter = 0;
        // wait for the 4-byte length prefix
        while (read != 4)
        {
            counter++;
            try
            {
                Thread.sleep(100);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            read = in.read(buffer);
            if(counter > 600)
                throw new IOException(const_.S1(1527) + read);
        }

        int len = ((buffer[0] & 0xFF) << 24) |
                ((buffer[1] & 0xFF) << 16) |
                ((buffer[2] & 0xFF) << 8) |
                (buffer[3] & 0xFF);

        // A length with the top bit set decodes as negative and is refused before anything is
        // allocated.
        if(len < 0)
            throw new IOException("invalid length: " + len);

        // The initial capacity is capped at 8192, so a large declared length is not allocated up
        // front. Reading goes on until exactly len bytes have arrived, and an early end of stream
        // raises EOFException.
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(len, 8192));
        byte chunk[] = new byte[8192];
        counter = len;
        while(counter > 0)
        {
            read = in.read(chunk, 0, Math.min(chunk.length, counter));
            if(read < 0)
                throw new EOFException();
            data.write(chunk, 0, read);
            counter -= read;
        } //while
        return data.toByteArray();
    } // readRequest

    void loadFiles()
    {
        try
        {
            FileInputStream fi = new FileInputStream(REQUEST_PATH);
            // available() is used as the file size.
            requestData = new byte[fi.available()];
            fi.read(requestData);
            fi.close();

            fi = new FileInputStream(RESPONSE_PATH);
            responseData = new byte[fi.available()];
            fi.read(responseData);
            fi.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    } // loadFiles

    /**
     * Each thread accepts one connection and then hands accepting to a new thread, so one accept
     * is pending at a time.
     */
    public void run()
    {
        Socket sock = null;
        try
        {
            sock = serverSocket.accept();
            clientAddress = sock.getInetAddress().getHostAddress();
        } // try
        catch (IOException e)
        {
            System.out.println(const_.S1(1528) + e.getMessage());
            return;
        }

        // A new handler is spawned only after a successful accept. An accept failure returns
        // without spawning, and no further clients are accepted.
        spawnHandler();
        try
        {
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            try
            {
                writeResponse(new BufferedInputStream(sock.getInputStream()), out);
            } // try
            catch(Exception e)
            {
                System.out.println(e.getMessage());
                // On failure the client gets the bare ASCII text ERROR instead of the framed
                // reply.
                out.write("ERROR".getBytes());
                out.flush();
                out.close();
            }
        } // try
        catch (IOException e)
        {
        }
        finally {
            try
            {
                sock.close();
            } // try
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
} // ResponseServer
