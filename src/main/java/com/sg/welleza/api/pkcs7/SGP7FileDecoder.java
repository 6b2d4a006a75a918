/*
 * Decrypts a file that begins with a 4-byte length field followed by a detached PKCS#7 message of
 * that length, and writes the plaintext to an output file. decode reads and checks the length,
 * loads the message with readFully and passes it to the DataParser through setDetachedData. It
 * then repositions the input and streams the remaining bytes through the parser's update and
 * doFinal, using the read and write buffers inherited from FileCommon. The parser must already be
 * set up for detached data with recipient key material, as main does with an
 * SGSignedAndEnvelopedData.
 */
package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.common.util.ByteUtils;
import com.stealien.StringTable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * <pre>
 * SGP7FileDecoder 
 * (P7 파일 복호화기)
 * [파일구조]
 *_____________________________________________________
 *pkcs#7 데이터 길이 값     (4Byte)
 *_____________________________________________________
 *detached 된 pkcs#7데이터 (가변길이)
 *_____________________________________________________
 *본문 데이터                 (가변길이)
 *_____________________________________________________
 *</pre>
 */
public class SGP7FileDecoder extends FileCommon
{
    private DataParser parser;

    public SGP7FileDecoder(DataParser parser)
    {
        this.parser = parser;
    }
    
    /**
     * Demo entry point: loads signing and key-management certificates and private keys from paths
     * in the string table, and sets up an SGSignedAndEnvelopedData for detached decryption with
     * the key-management pair. It then decodes one file into another and prints the resulting
     * size.
     */
    public static void main(String[] args) throws Exception
    {
        SGAPI.init();
        
        //서명용 키
        SGCertificateSet certSet = new SGCertificateSet();
        certSet.setSignCertificate(SGCertificateFactory.getInstance().generateCertificate(new File(StringTable.S4(10788))));
        SGKeyFactory keyFactory = SGKeyFactory.getInstance();
        byte[] signKeyBytes = SGFile.readBytes(StringTable.S4(10789));
        String password = StringTable.S4(10790);
        certSet.setSignPrivateKey(keyFactory.generatePrivate(signKeyBytes, password));
        
        //암호용 키
        certSet.setKmCertificate(SGCertificateFactory.getInstance().generateCertificate(new File(StringTable.S4(10791))));
        certSet.setKmPrivateKey(SGKeyFactory.getInstance().generatePrivate(SGFile.readBytes(StringTable.S4(10792)), password));
        
        String outputFile = StringTable.S4(10793);
        // Any earlier output file is deleted first; decode also truncates it.
        new File(outputFile).delete();
        SGSignedAndEnvelopedData ed = new SGSignedAndEnvelopedData();
        ed.init(SGEnvelopedDataGenerator.DETACHED, 
                certSet.getKmCertificate(), 
                certSet.getKmPrivateKey());

        long decryptedSize = new SGP7FileDecoder(ed).decode(StringTable.S4(10794), outputFile);
        
        System.out.println(StringTable.S4(10795) + decryptedSize);
    }

    /**
     * Fills bytes by repeated channel reads through readBuffer, capping the buffer limit at the
     * bytes still needed. The count to read is len minus offset, and each chunk is copied in at
     * totalReadSize. For example, with a 4096-byte buffer, len 5000 and offset 0 take one read of
     * 4096 bytes and one of 904.
     */
    private int readFully(FileChannel in, byte[] bytes, int offset, int len) throws IOException
    {
        int totalReadSize = 0;
        int dif = len - offset;
        while (dif > 0)
        {
            readBuffer.clear();
            if (readBuffer.capacity() > dif)
            {
                readBuffer.limit(dif);
            }

            int currentReadSize = in.read(readBuffer);
            // Each read must fill the buffer up to its limit; a shorter read ends the method with
            // IOException instead of reading again.
            if (currentReadSize < readBuffer.limit())
            {
                System.out.println(StringTable.S4(10796) + currentReadSize);
                System.out.println(StringTable.S4(10797) + readBuffer.limit());
                throw new IOException(StringTable.S4(10798));
            }
            dif = dif - currentReadSize;
            totalReadSize += readValue(readBuffer, bytes, totalReadSize, currentReadSize);
        }
        // Cleared so the caller gets the whole buffer back.
        readBuffer.clear();
        
        return totalReadSize;
    }
    
    public long decode(final String inputFile, final String outputFile) throws IOException, SGException
    {
        // Runs the file work as a privileged action. Every exception inside is caught, printed and
        // reported as -1, so callers see failure through the return value, not through IOException
        // or SGException.
        return ((Long) AccessController.doPrivileged(new PrivilegedAction()
        {
            public Object run()
            {
                FileChannel out = null;
                FileChannel in = null;

                try
                {
                    RandomAccessFile outFile = new RandomAccessFile(outputFile, "rw");
                    out = outFile.getChannel();
                    // Truncation discards any earlier content of the output file.
                    out.truncate(0);
                    in = new RandomAccessFile(inputFile, "r").getChannel();

                    // Only the 4-byte length field is read at first.
                    readBuffer.limit(4);
                    int sizeFieldBytes = in.read(readBuffer);
                    if (sizeFieldBytes < readBuffer.limit())
                    {
                        throw new IOException("Failed to read the size field!");
                    }
                    byte[] pd = new byte[4];
                    readValue(readBuffer, pd);
                    int p7dSize = ByteUtils.bytesToInt(pd);
                    // The length must be non-negative and fit in what remains of the file; for
                    // example, a 1000-byte file leaves 996 bytes after the field, so a length of
                    // 1200 is rejected before any allocation.
                    if (p7dSize < 0 || p7dSize > in.size() - in.position())
                    {
                        throw new IOException("Invalid size field!");
                    }
                    byte[] p7d = new byte[p7dSize];

                    readFully(in, p7d, 0, p7dSize);
                    System.out.println("pkcs7Data.length = " + p7dSize);
                    
                    // The parser decodes the message and prepares its cipher here, so update can
                    // decrypt straight away.
                    parser.setDetachedData(p7d);
                    // The body is read from the offset equal to the length of the inherited empty
                    // array, not from the current position.
                    in.position(SGP7FileDecoder.empty.length);

                    byte[] bytes = new byte[10000];
                    int readSize = 0;
                    int writeSize = 0;
                    int currentReadSize = 0;
                    // Each chunk is copied from readBuffer into the scratch array, decrypted by
                    // update and written out. Both buffers are cleared so the next round starts
                    // empty, and the loop ends when read returns 0 or -1.
                    while ((currentReadSize = in.read(readBuffer)) > 0)
                    {
                        readSize += currentReadSize;
                        
                        readValue(readBuffer, bytes, 0, currentReadSize);
                        byte[] data = parser.update(bytes, 0, currentReadSize);
                        
                        writeSize += data.length;
                        copyValue(data, writeBuffer);
                        
                        out.write(writeBuffer);
                        
                        readBuffer.clear();
                        writeBuffer.clear();
                    }
                    System.out.println("readSize = " + readSize);
                    
                    // doFinal releases the plaintext the cipher still holds, which is written
                    // last.
                    byte[] data = parser.doFinal();
                    copyValue(data, writeBuffer);
                    out.write(writeBuffer);
                    writeSize += data.length;

                    System.out.println("writeSize = " + writeSize);
                    System.out.println("decrypted.length = " + outFile.length());
                    
                    // The result is the size of the output file.
                    return new Long(out.size());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return new Long(-1);
                }
                finally
                {
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (IOException e)
                        {
                        }
                    }
                    
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch (IOException e)
                        {
                        }
                    }
                }
            }
        })).longValue();
    }
}
