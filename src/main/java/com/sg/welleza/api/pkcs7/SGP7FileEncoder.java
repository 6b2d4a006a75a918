/*
 * Streams a source file through a signed-and-enveloped data generator and appends each encrypted
 * chunk to an output file. It then seeks back to the start of that file and writes a 4-byte length
 * followed by the generator's encoded PKCS #7 structure. The main method shows the setup order
 * before encoding: build a certificate set with sign and key-management certificates and keys,
 * create and init the generator, add recipient and signer, then pass the generator to the encoder.
 * encode relies on buffers and copy helpers inherited from FileCommon.
 */
package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.common.util.ByteUtils;
import com.stealien.StringTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.channels.FileChannel;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;

public class SGP7FileEncoder extends FileCommon {
	/**
	 * encode drives this generator with update for each chunk, then doFinal, then getEncoded, in
	 * that order.
	 */
	private DataGenerator generator;

	public SGP7FileEncoder(DataGenerator generator) {
		this.generator = generator;
	}


	public static void main(String[] args) throws Exception {
		// The library is initialised before any certificate or key factory is used.
		SGAPI.init();

		SGCertificateSet certificateSet = new SGCertificateSet();

		certificateSet.setSignCertificate(SGCertificateFactory.getInstance().generateCertificate(
				new File(StringTable.S4(10799))));
		SGKeyFactory keyFactory = SGKeyFactory.getInstance();
		byte[] signKeyBytes = SGFile.readBytes(StringTable.S4(10800));
		// the same password protects both private keys
		String password = StringTable.S4(10801);
		certificateSet.setSignPrivateKey(keyFactory.generatePrivate(signKeyBytes, password));
		certificateSet.setKmCertificate(SGCertificateFactory.getInstance().generateCertificate(
				new File(StringTable.S4(10802))));
		certificateSet.setKmPrivateKey(SGKeyFactory.getInstance().generatePrivate(
				SGFile.readBytes(StringTable.S4(10803)), password));

		SGSignedAndEnvelopedDataGenerator generator = new SGSignedAndEnvelopedDataGenerator
			(StringTable.S4(10804), StringTable.S4(10805));
		generator.init(1);
		
		// The recipient is the set's own key-management certificate and the signer is the same
		// set, so the demo encrypts to and signs with one identity.
		generator.addRecipient(certificateSet.getKmCertificate());
		generator.addSignerCertificate(certificateSet);
		String destFile = StringTable.S4(10806);
		
		// encode truncates the output itself, so this delete only removes a leftover file
		// beforehand.
		new File(destFile).delete();

		String srcFile = StringTable.S4(10807);
		SGP7FileEncoder encoder = new SGP7FileEncoder(generator);
		// The returned value is the final size of the output file, or 0 if any step inside encode
		// threw.
		long size = encoder.encode(srcFile, destFile);
		
		System.out.println(new StringBuilder(StringTable.S4(10808)).append(size).toString());
	}

	/**
	 * Runs the file work inside doPrivileged; output is opened "rw" and truncated before
	 * writing, so no old bytes remain past the new end.
	 */
	public long encode(final String inputFile, final String outputFile) throws PrivilegedActionException {
		return ((Long) AccessController.doPrivileged(new PrivilegedAction() {
			// The resources are fields of the anonymous action so the finally block can close
			// whichever ones were opened before a failure.
			RandomAccessFile file = null;
			FileChannel outFileChannel = null;
			FileInputStream fis = null;
			FileChannel inFileChannel = null;

			@Override
			public Object run() {
				try {
					file = new RandomAccessFile(outputFile, "rw");
					outFileChannel = file.getChannel();
					outFileChannel.truncate(0);

					fis = new FileInputStream(inputFile);
					inFileChannel = fis.getChannel();
					// This reserves the head of the file, which is rewritten later with the length
					// and PKCS #7 data; the ciphertext chunks follow it.
					outFileChannel.write(copyValue(empty, writeBuffer));

					int readSize = 0;
					int writeSize = 0;

					byte[] temp = new byte[10000];
					int rlen = 0;

					long start = System.currentTimeMillis();
					// read returns -1 at end of input, which ends the loop; each pass passes only
					// the rlen bytes just read to the generator.
					while ((rlen = inFileChannel.read(readBuffer)) > 0) {
						readValue(readBuffer, temp, 0, rlen);
					
						byte[] cipher = generator.update(temp, 0, rlen);
						outFileChannel.write(copyValue(cipher, writeBuffer));

						writeSize += cipher.length;
						readSize += rlen;
						((Buffer) readBuffer).clear();
					}

					// doFinal emits whatever the generator still holds, and that output is
					// appended after the last update chunk.
					byte[] cipher = generator.doFinal();

					outFileChannel.write(copyValue(cipher, writeBuffer));

					writeSize += cipher.length;

					long time = System.currentTimeMillis() - start;

					System.out.println("time: " + time + " ms");

					System.out.println("readSize = " + readSize);
					System.out.println("writeSize = " + writeSize);

					byte[] pkcs7Data = generator.getEncoded();
					byte[] buffer = new byte[4];
					System.out.println("pkcs7Data.length = " + pkcs7Data.length);
					// The 4-byte buffer holds pkcs7Data.length in the layout ByteUtils.intToBytes
					// produces; it is written just ahead of the structure so a reader can tell how
					// many bytes to take.
					ByteUtils.intToBytes(pkcs7Data.length, buffer);
					// overwrite the placeholder at the start with the length and the PKCS #7 data
					outFileChannel.position(0);
					outFileChannel.write(copyValue(buffer, writeBuffer));
					outFileChannel.write(copyValue(pkcs7Data, writeBuffer));
					// The channel size counts the rewritten head plus all the ciphertext.
					return new Long(outFileChannel.size());
				} catch (Exception e) {
					// Any failure is printed and reported to the caller as a size of 0 instead of
					// an exception.
					e.printStackTrace();
					return new Long(0);
				} finally {
					// Each close swallows its own IOException so the remaining closes still run.
					if (inFileChannel != null) {
						try {
							inFileChannel.close();
						} catch (IOException e) {}
					}

					if (outFileChannel != null) {
						try {
							outFileChannel.close();
						} catch (IOException e) {}
					}

					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {}
					}

					if (file != null) {
						try {
							file.close();
						} catch (IOException e) {}
					}
				}
			}
		}));
	}
}
