/*
 * Reads files or streams into strings or byte arrays, and writes bytes or text to a path. Each
 * method opens and closes its own stream, except readFile(InputStream), which leaves closing to
 * the caller. The text methods decode with an explicit charset in one case and with the platform
 * default in readStringFromFileName and writeFile.
 */
package com.sg.welleza.common.util;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;

public class FileUtils {

    public static String readFile(final String path, final String charset) throws IOException {

        final File f = new File(path);

        boolean exists = false;

        exists = f.exists();

        // A missing path or a directory yields null instead of an exception.
        if (exists) {
            if (!f.isDirectory()) {

                // The file's byte length is only an initial capacity hint for the char buffer; the
                // buffer grows if the decoded text is longer.
                final StringWriter sw = new StringWriter((int) f.length());
                final char[] buf = new char[1024];

                Reader input = null;

                try {
                    // An unknown charset name makes this constructor throw
                    // UnsupportedEncodingException.
                    input = new InputStreamReader(new FileInputStream(f), charset);

                    int n = 0;

                    while ((n = input.read(buf)) > 0) {
                        sw.write(buf, 0, n);
                    }

                    sw.flush();
                    return sw.toString();
                } finally {
                    if (input != null)
                        input.close();
                }
            }
        }
        return null;
    }

    /**
     * Reads until end of stream in 10 KB chunks but never closes the stream; an empty stream
     * yields an empty array.
     */
    public static byte[] readFile(final InputStream input) throws IOException {

        final ByteArrayOutputStream output = new ByteArrayOutputStream(10240);
        final byte[] buffer = new byte[10240];

        while (true) {
            final int numRead = input.read(buffer);

            if (numRead == -1) {
                return output.toByteArray();
            }

            output.write(buffer, 0, numRead);
        }
    }

    public static byte[] readFile(final String fileName) throws IOException {

        FileInputStream fileinputstream = null;

        try {
            fileinputstream = new FileInputStream(fileName);
            return readFile(fileinputstream);
        } finally {
            if (fileinputstream != null)
                fileinputstream.close();
        }
    }

    /**
     * readLine strips line terminators and the lines are appended back to back, so the result
     * contains no line breaks.
     */
    public static String readStringFromFileName(final String fileName) throws FileNotFoundException, IOException {
        BufferedReader fileReader = null;

        try {
            fileReader = new BufferedReader(new FileReader(fileName));
            final StringBuffer sb = new StringBuffer();
            String strLine = null;

            while (true) {
                strLine = fileReader.readLine();

                if (strLine == null) {
                    break;
                } else {
                    sb.append(strLine);
                }
            }

            return sb.toString();
        } catch (final FileNotFoundException fe) {
            throw new FileNotFoundException("Designated file do not exist.");
        } catch (final IOException ie) {
            throw new IOException("While read a file, input/output error occurred.");
        } finally {
            if (fileReader != null) {
                fileReader.close();
            }
        }
    }

    /**
     * Overwrites any existing file, and any write failure surfaces as an IOException with no
     * message.
     */
    public static void writeBytesToFile(final byte[] bytedata, final String fileName) throws IOException {

        FileOutputStream fileoutputstream = null;

        try {
            try {
                fileoutputstream = new FileOutputStream(fileName);
                fileoutputstream.write(bytedata);
                fileoutputstream.close();
            } catch (final IOException _ex) {
                throw new IOException();
            }
        } finally {
            // The second close after the one in the try block has no further effect on an already
            // closed FileOutputStream.
            if (fileoutputstream != null)
                fileoutputstream.close();
        }

    }

    public static void writeFile(final String data, final String path, final boolean append) throws IOException {
        BufferedWriter output = null;

        try {
            try {
                // The append flag decides between extending and truncating the file, and the text
                // is encoded with the platform default charset.
                output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, append)));

                output.write(data);
                output.flush();
            } catch (final IOException ex) {
                throw ex;
            }
        } finally {
            if (output != null) {
                // Buffered data has already been flushed above, so a failure while closing is
                // only logged.
                try {
                    output.close();
                } catch (final IOException ex) {
                    System.err.println(const_.S4(11152) + ex.toString());
                }
            }
        }
    }

}
