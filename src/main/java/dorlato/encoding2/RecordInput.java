/*
 * Reads records from a stream one at a time and serves their plaintext in pieces to callers that
 * ask for a given content type. readRecord reads the header, decrypts the fragment through the
 * connection state's recordState, and resets index. read and available serve bytes from the
 * current fragment and fetch a new record only when none is present or it is used up. A first
 * header byte with either of its top two bits set is treated as a V2-format message and rebuilt
 * into a FLAG_22 fragment. A FLAG_21 record is stored in the state's pendingAlert and thrown as
 * AlertException.
 */
package dorlato.encoding2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLProtocolException;

/**
 * This encapsulates the incoming SSL records and fragments.  As higher
 * level code reads bytes, successive records are read when needed.
 */
class RecordInput {

    private static final boolean debugEnabled = Config.DEBUG;
    static final boolean traceEnabled = Config.TRACE;

    /*
     * Inbound data is the easy case:  read a record at a
     * time, and then parcel out the bytes.
     */
    private final DataInputStream input;
    /**
     * Plaintext of the current record; null until the first record is read.
     */
    private      byte[]            fragment;
    private      Flag              contentType;
    /**
     * The next unread position in fragment; the record is used up when index reaches
     * fragmentLength.
     */
    private      int               index;
    private      int               fragmentLength;
    /**
     * Supplies decryption and holds the pending alert; after setState, the next record is
     * decrypted with the new state.
     */
    private      ConnectionState   state;

    RecordInput(InputStream in, ConnectionState state)
    {
        input = new DataInputStream(in);
        this.state = state;
    }

    /**
     * Reads the next SSL record, discarding the previous one.
     */
    private synchronized void readRecord() throws IOException
    {
        if (traceEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "INIT_COUNT");
        }
        if (traceEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        Thread.currentThread().getName() + "@"
                        + Integer.toHexString(hashCode()));
        }
        if (traceEnabled) {
                Log2.debug("recInRecordInput()", "" +
                        "\n >>>>>>>>>>>>> readRecord start..");
        }
        // The first header byte gives the content type.
        contentType = Flag.read(input);

        if (traceEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "read 1st Byte : " + contentType);
        }
        // The remaining V2 header bytes are discarded: one more byte, or two when 0x40 is set. The
        // next byte must be FLAG_1.
        if((contentType.getCode() & 0x80) != 0
            || (contentType.getCode() & 0x40) != 0){
            input.read();
            if ((contentType.getCode() & 0x40) != 0) {
                // skip the third header byte
                input.read();
            }
            contentType = Flag.read(input);
            if (contentType != Flag.FLAG_1) {
                throw new SSLProtocolException("unsupported V2 message");
            }
            // we want this to be a V3 message.
            contentType = Flag.FLAG_22;
            // The rebuilt fragment starts with byte 1, followed by what the tee copies from the
            // stream as the version, lengths and skipped data are read.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
            baos.write(1);
            TeeInputStream tee = new TeeInputStream(input, baos);

            ProtocolVersion suggested = ProtocolVersion.read(tee);
            // A client version below ProtocolVersion.MINIMUM is rejected.
            if (suggested.compareTo(ProtocolVersion.MINIMUM) < 0) {
                throw new SSLProtocolException(
                    "unsupported client version");
            }

            // Three big-endian 16-bit lengths follow; their sum is the number of bytes to pass
            // over.
            int cslen = (tee.read() & 0xff) << 8;
            cslen |= tee.read() & 0xff;

            int sidlen = (tee.read() & 0xff) << 8;
            sidlen |= tee.read() & 0xff;

            int challen = (tee.read() & 0xff) << 8;
            challen |= tee.read() & 0xff;

            // ignore ciphersuites, session ID, challenge info

            for (int i = 0; i < cslen + sidlen + challen; ) {
                // skip may return 0 before the end of the stream, so a single read then tells end
                // of stream (EOFException) from one byte of progress.
                int chunk = (int) tee.skip(cslen + sidlen + challen + 0 - i);

                if (chunk > 0) {
                    i += chunk;
                } else if (tee.read() < 0) {
                    throw new EOFException("unexpected end of stream");
                } else {
                    i++;
                }
            }

            // This fragment is served as FLAG_22 without going through decryption.
            fragment = baos.toByteArray();
            fragmentLength = fragment.length;
            index = 0;
            return;
        }

        ProtocolVersion protocolVersion = ProtocolVersion.read(input);
        // Unsigned, so the fragment length is 0 to 65535; readFully throws EOFException on a short
        // record.
        int len = input.readUnsignedShort();
        // read the ciphertext fragment

        fragment = new byte[len];
        input.readFully(fragment);
        if (traceEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "read fragment.. ok : " + len);
        }

        if (debugEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        ">> READ RECORD <<");
        }
        if (debugEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "  type = " + contentType + ";");
        }
        if (debugEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "  version = " + protocolVersion + ";");
        }
        if (debugEnabled) {
        Log2.debug(
        "RecordInput.readRecord()", "" +
        "  length = " + len + ";");
        }
        if (debugEnabled) {
        Log2.debug("RecordInput.readRecord()", "" +
        DerEncoding.format(fragment, "  "));
        }
        if (debugEnabled) {
        Log2.debug("RecordInput.readRecord()", "" +
                ") TLSCiphertext;");
        }

        // decrypt the fragment
        fragment = state.recordState.decrypt(fragment, protocolVersion, contentType);

        // Taken from the decrypted array, whose length can differ from len.
        fragmentLength = fragment.length;
        if (traceEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "fragLen: " + fragmentLength);
        }
        index = 0;

        if (traceEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "type " + contentType);
        }
        if (traceEnabled) {
                Log2.debug("RecordInput.readRecord()", "" +
                        "fragment2\n" + DerEncoding.toHexString(fragment));
        }
        if (contentType == Flag.FLAG_21) {
            // Record is an Alert, so read it in and throw it
            ByteArrayInputStream bais = new ByteArrayInputStream(fragment);

            // Header.read parses the alert from the decrypted fragment.
            state.pendingAlert = Header.read(bais);
        }
        // Checked on every record, so once pendingAlert is set, each later readRecord throws it
        // again.
        if (state.pendingAlert != null) {
            if (traceEnabled) {
                        Log2.debug("RecordInput.readRecord()", "" +
                "throw alert !!");
                }
            throw new AlertException(state.pendingAlert, false);
        }
    }

    /**
     * @return the number of unread bytes of the current record if it has
     * the given type, else 0
     */
    synchronized int available(Flag type) throws IOException
    {
        if (traceEnabled) {
                Log2.debug(
                        "RecordInput.available()", "" +
                                "(" + type + ") fragLen: " + fragmentLength
                                + " index: " + index);
        }
        // Only the first record is read here; a used-up record is not replaced, so this returns 0
        // until read moves on.
        if (fragment == null) {
            readRecord();
        }
        return type != contentType ? 0 : fragmentLength - index;
    }

    /**
     * Copies up to len bytes of the current record into buf, reading the
     * next record first if the current one is used up. Returns the number
     * of bytes copied, or 0 if the record has another type.
     */
    synchronized int read(byte[] buf, int off, int len, Flag type)
        throws IOException
    {
        if (traceEnabled) {
                Log2.debug("RecordInput.read()", "" +
        "INIT_COUNT");
        }
        if (traceEnabled) {
                Log2.debug("RecordInput.read()", "" +
        Thread.currentThread().getName() + "@" + Integer.toHexString(hashCode()));
        }

        if (traceEnabled) {
                Log2.debug("RecordInput.read()", "" +
        "read (" + type + ") start...[off:" + off + "][len:" + len + "]");
        }

        if (off < 0 || len < 0 || off + len > buf.length) {
            throw new ArrayIndexOutOfBoundsException("size=" + buf.length
                +" off=" + off + " len=" + len);
        }

        if(traceEnabled) {
        Log2.debug("RecordInput.read()", "[1st fragLen:" + fragmentLength + "][len:" + len + "][index:" + index + "]");
        }
        // A new record is read only when none exists or the current one is used up. Bytes left in
        // a record of another type stay until a read of that type consumes them.
        if (fragment == null || index >= fragmentLength)
        {
            readRecord();
        if(traceEnabled) {
        Log2.debug("RecordInput.read()", "" +
         "1st readRecord ok [1st fragLen:" + fragmentLength + "][len:" + len + "][index:" + index + "]");
                }
        }

        if (type != contentType)
        {
            if (traceEnabled) {
                        Log2.debug("RecordInput.read()", "" +
                "this.type["+contentType+"] read.type["+type+"]");
                }
            return 0;
        }
        if (traceEnabled) {
                        Log2.debug("RecordInput.read()", "" +
        "[2nd fragLen:" + fragmentLength + "][len:" + len + "][index:" + index + "]");
                }

        // For example, len 100 with 30 bytes left copies 30; a single read never spans two
        // records.
        int len2 = Math.min(len, fragmentLength - index);
        if (traceEnabled) {
                Log2.debug("RecordInput.read()", "" +
        "len2: " + len2);
        }
        System.arraycopy(fragment, index, buf, off, len2);
        index += len2;
        if (traceEnabled) {
                Log2.debug("RecordInput.read()", "" +
        "requested read len:" + len + "  final read len:" + len2);
        }
        return len2;
    }

    void setState(ConnectionState state)
    {
        this.state = state;
    }

    /**
     * Reads only when the current record is used up. Returns true if that read throws an
     * AlertException of header type TYPE_0 and rethrows any other alert. Returns false when unread
     * bytes remain or a record without an alert arrives.
     */
    boolean consumeCloseNotify()
        throws IOException
    {
        if (fragment == null || index >= fragmentLength)
        {
            try
            {
                readRecord();
            }
            catch (AlertException alert)
            {
                if (alert.getHeader().getType() == Header.MessageType.TYPE_0)
                {
                    return true;
                }
                throw alert;
            }
        }

        return false;
    }
}
