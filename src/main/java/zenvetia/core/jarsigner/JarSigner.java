/*
 * Signs a JAR file with a key taken from a key store. doSign runs the whole process. First
 * startSigning copies the source manifest and resets the signature-file state. Then updateEntry
 * adds each entry's content digest to the manifest and adds the digest of that manifest section to
 * sfEntries, and the serialized manifest's digest goes into sfMainAttributes. A new archive is
 * then written with the manifest, the copied entries, a signature-file entry from writeSFManifest,
 * and a PKCS#7 SignedData over those signature-file bytes built by signedData. All of this state
 * is held in static fields, so the calls must follow this order and each run replaces the state of
 * the one before.
 */
package zenvetia.core.jarsigner;

import com.stealien.StringTable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.UTCTime;
import zenvetia.core.crypto.pkcs7.ContentInfo;
import zenvetia.core.crypto.pkcs7.ContentType;
import zenvetia.core.crypto.pkcs7.IssuerAndSerialNumber;
import zenvetia.core.crypto.pkcs7.SignedAttributes;
import zenvetia.core.crypto.pkcs7.SignedData;
import zenvetia.core.crypto.pkcs7.SignerInfo;
import zenvetia.core.crypto.util.Base64;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.crypto.x509.X509CertImpl;
import zenvetia.core.crypto.x509.X509CertificateFactory;
import zenvetia.core.javax.crypto.Signature;
import zenvetia.core.provider.ZenveTia;

public class JarSigner {
		

	/**
	 * Holds the exact signature-file bytes written into the archive; doSign stores them here so
	 * that signedData signs the same bytes.
	 */
	static byte[] sfBytes;
	
	private  static final Attributes.Name CREATED_BY = new Attributes.Name(StringTable.S5(13677));


	static {

		// Registers the provider once, when the class loads, before any getInstance call passes
		// its provider name.
		ZenveTia.addProvider();
	}

	
	/**
	 * Set by startSigning and filled by updateEntry; null until startSigning runs.
	 */
	static Manifest manifest = null;
	static Attributes sfMainAttributes = null;
	/**
	 * Maps each entry name to an Attributes holding the digest of that entry's manifest section;
	 * writeSFManifest writes one section per key.
	 */
	static Map sfEntries = null;
	static String hashAlgorithm = StringTable.S5(13678);
	static String signAlgorithm = StringTable.S5(13679);
	/**
	 * Ends every header line; written twice, it also ends each section in the manifest-style
	 * output.
	 */
	public static final byte[] CRLF = {(byte)'\r', (byte)'\n' };
	  	
	/**
	 * Copies until end of stream without closing either stream, so jos stays open for the next
	 * entry; a zero-length read writes nothing.
	 */
	static private void copyFromTo(InputStream in, JarOutputStream jos) throws IOException {
		byte buf[] = new byte[8192];
		int n;

		while ((n = in.read(buf)) != -1) {
			if (n > 0) { 
				jos.write(buf, 0, n);
			}
		}
	}
	
	/**
	 * Returns the Base64 SHA-256 digest of the whole array. If the digest engine cannot be
	 * obtained, it prints the stack trace and returns null instead of throwing.
	 */
	public static String hashByteArray(byte[] sfData) throws IOException {
		zenvetia.core.javax.crypto.MessageDigest md = null;
		try {
			md = zenvetia.core.javax.crypto.MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			md = null;
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			md = null;
		}

		if (md != null) {
			md.update(sfData);
			byte[] hashBytes = md.digest();
			return Base64.encode(hashBytes);
		}

		return null;
	}
	
	/**
	 * Hashes the byte form of one manifest section, not the entry content. The bytes are a
	 * prefixed name line, CRLF, a prefixed digest line, then two CRLFs, the second being the blank
	 * line that closes a section. A null filename or hash drops that line, but the CRLFs are still
	 * hashed; CRLF is a non-null constant, so both CRLF checks always pass.
	 */
	public static String hashManifestEntry(String filename, String hash)
			throws UnsupportedEncodingException {

		zenvetia.core.javax.crypto.MessageDigest md = null;
		try {
			md = zenvetia.core.javax.crypto.MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			md = null;
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			md = null;
		}
		if (md != null) {

			String encoding = StringTable.S5(13680);

			if (filename != null)
				md.update((StringTable.S5(13681) + filename).getBytes(encoding));
			if (CRLF != null)
				md.update(CRLF);
			if (hash != null)
				md.update((StringTable.S5(13682) + hash).getBytes(encoding));
			if (CRLF != null) {
				md.update(CRLF);
				md.update(CRLF);
			}

			byte[] hashBytes = md.digest();
			return Base64.encode(hashBytes);
		} else {
			return null;
		}
	}
	
	/**
	 * Reads in 4096-byte chunks to end of stream and returns the Base64 digest. The stream is not
	 * closed here, and when no digest engine is available the method returns null without reading.
	 */
	public static String hashStream(InputStream is) throws IOException {

		zenvetia.core.javax.crypto.MessageDigest md = null;
		try {
			md = zenvetia.core.javax.crypto.MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			md = null;
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			md = null;
		}

		BufferedInputStream bis = new BufferedInputStream(is, 4096);
		byte[] buffer = new byte[4096];
		int numRead = 0;

		if (md != null) {
			while (true) {
				numRead = bis.read(buffer);
				if (numRead == -1)
					break;
				if (numRead > 0) {
					md.update(buffer, 0, numRead);
				}
			}

			byte[] hashBytes = md.digest();
			return Base64.encode(hashBytes);
		} else {
			return null;
		}
	}
	
	/**
	 * Builds a PKCS#7 SignedData wrapped in a ContentInfo. plainData is embedded as the
	 * encapsulated content, and each chain certificate is re-parsed into the certificate set. The
	 * signature is computed over the encoded signed attributes (content type, digest of plainData,
	 * signing time), not over plainData directly.
	 */
	public static ContentInfo signedData(PrivateKey privateKey,
			Certificate[] certChain, byte[] plainData) throws Exception {
		Set digestAlgoId = new HashSet();
		AlgorithmId digestAlgorithmId = new AlgorithmId(
				StringTable.S5(13683));
		digestAlgoId.add(digestAlgorithmId);

		OctetString octetString = new OctetString(plainData);
		// 1. encapContentInfo
		ContentInfo encapContentInfo = new ContentInfo(
				StringTable.S5(13684), octetString);
		HashSet certSet = null;
		// 2. certificates
		X509CertImpl x509Certificate = null;
		// Any failure while encoding or parsing the chain, including a null chain, makes the
		// method return null instead of throwing.
		try {

			certSet = new HashSet();
			for (int i = 0; i < certChain.length; i++) {
				byte[] rawCert = certChain[i].getEncoded();

				ByteArrayInputStream is = new ByteArrayInputStream(rawCert);
				X509CertificateFactory cf = new X509CertificateFactory();

				try {
					x509Certificate = (X509CertImpl) cf
							.engineGenerateCertificate(is);

				} catch (CertificateException e) {
					// Passed on to the outer catch, which turns it into a null result.
					throw e;
				}
				certSet.add(x509Certificate);
			}
		} catch (Exception e) {

			return null;
		}
		// 3. authenticatedAttributes
		Set signerInfoSet = new HashSet();
		// 3.1 issuer & serialNO
		IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber(
				x509Certificate);

		// 3.2 SignedAttributes
		Set attributes = new HashSet();
		// contentType
		ContentType contentType = new ContentType(
				StringTable.S5(13684));
		// Signing Time
		UTCTime utcTime = new UTCTime(0);
		SigningTime signingTime = new SigningTime(utcTime);

		// messageDigest
		zenvetia.core.javax.crypto.MessageDigest messageDigest = zenvetia.core.javax.crypto.MessageDigest
				.getInstance(hashAlgorithm, ZenveTia.getProviderName());
		messageDigest.update(plainData);
		byte[] digest = messageDigest.digest();
		// No import names MessageDigest or SigningTime, so the unqualified names resolve to types
		// in this package. Here MessageDigest wraps the finished digest as an attribute, unlike
		// the digest engine above.
		MessageDigest md = new MessageDigest(digest);

		attributes.add(contentType);
		attributes.add(md);
		attributes.add(signingTime);
		SignedAttributes signedAttributes = new SignedAttributes(attributes);
		// signerInfo

		// Get the Signature object.
		String providerName = ZenveTia.getProviderName();
		Signature signature = Signature.getInstance(StringTable.S5(13685),
				providerName);

		signature.initSign(privateKey);

		// Update and sign the message
		byte[] message = signedAttributes.encode();
		// The signature input is this encoded attribute set, so the attributes handed to
		// SignerInfo must be the same set that was encoded.
		signature.update(message);
		byte[] signedMessage = signature.sign();
		SignerInfo signerInfo = new SignerInfo(issuerAndSerialNumber,
				digestAlgorithmId, attributes, signAlgorithm, signedMessage);
		signerInfoSet.add(signerInfo);

		SignedData signedData = new SignedData(digestAlgoId,
				encapContentInfo, certSet, null, signerInfoSet);

		ContentInfo contentInfo = new ContentInfo(
				StringTable.S5(13686), signedData);
		
		return contentInfo;
	}

	/**
	 * Must be called before updateEntry. Copying the old manifest keeps edits off the caller's
	 * object, and a null manifest starts an empty one. Both signature-file collections are
	 * replaced, discarding any earlier run.
	 */
	public static void startSigning(Manifest oldManifest) throws IOException {
		// copy the Manifest
		if (oldManifest == null) {
			manifest = new Manifest();
		} else {
			manifest = new Manifest(oldManifest);
		}
		sfMainAttributes = new Attributes();
		sfEntries = new HashMap();
	}
	
	/**
	 * Both maps are keyed by entry name, so repeating a name overwrites its digests instead of
	 * adding new ones. A manifest section is created when the source manifest has none for this
	 * entry.
	 */
	public static void updateEntry(JarFile oldJarFile, JarEntry oldEntry)
			throws IOException {
		String entryName = oldEntry.getName();
		String entryHash = JarSigner.hashStream(oldJarFile
				.getInputStream(oldEntry));
		Attributes attrP = manifest.getAttributes(entryName);
		if (attrP == null) {
			attrP = new Attributes();
			manifest.getEntries().put(entryName, attrP);
		}

		// set the Digest in the Manifest
		attrP.putValue(StringTable.S5(13687), entryHash);

		// Get the hash of the manifest entry
		String sfattrValue = JarSigner.hashManifestEntry(entryName, entryHash);

		Attributes sfAttr = (Attributes) sfEntries.get(entryName);

		if (sfAttr == null) {
			sfAttr = new Attributes();
			sfEntries.put(entryName, sfAttr);
		}
		// set the Digest in the sfAttr
		sfAttr.putValue(StringTable.S5(13687), sfattrValue);
	}
	
	/**
	 * Writes one header of key, separator and value, wrapping so no line exceeds 72 bytes;
	 * continuation lines start with the leading string. A key over 72 bytes is rejected. A key of
	 * exactly 72 bytes goes alone on its own line, and the value starts on a continuation line.
	 */
	private static void writeHeader(String keyName, String value, OutputStream os)
			throws IOException {
		String key = keyName + StringTable.S5(13688);
		
		byte[] bytesKey = key.getBytes(StringTable.S5(13689));
		if (bytesKey.length > 72) {
			throw new IOException(
					StringTable.S5(13692));
		}

		String leading = StringTable.S5(13690);
		String token;
		if (bytesKey.length == 72) {
			os.write(bytesKey);
			os.write(CRLF);
			token = leading + value;
		} else
			token = key + value;

		// Each pass keeps the longest prefix of at most 72 characters whose encoding is under 73
		// bytes, shrinking one character at a time, and writes it with CRLF. The rest continues
		// with leading in front. Example: an all-ASCII 100-byte token writes 72 bytes, then
		// leading plus the last 28 characters. If not even one character fits, an IOException is
		// thrown.
		byte[] valueBytes;
		// split over-long lines into continuation lines
		while ((valueBytes = token.getBytes(StringTable.S5(13689))).length >= 73) {
			int bytesKept = 72;
			do {
				String keep = token.substring(0, bytesKept--);
				byte[] keepBytes = keep.getBytes(StringTable.S5(13689));
				if (keepBytes.length < 73) {
					// keeper must be strictly < 73 even if strings are not
					// encoded as ASCII!
					os.write(keepBytes);
					os.write(CRLF);
					// bytesKept was already decremented after the substring, so bytesKept + 1 is
					// the number of characters just written.
					token = leading + token.substring(bytesKept + 1);
					break;
				}
				if (bytesKept < 1)
					throw new IOException(
							StringTable.S5(13691));
			} while (true);
		}
		// valueBytes holds the encoding from the last loop test, which is under 73 bytes.
		os.write(valueBytes);
		os.write(CRLF);
	}
	
	/**
	 * Writes the signature file. The main section starts with the signature-version and created-by
	 * headers, then the other main attributes, skipping those two so each appears once, then a
	 * blank line. Each entry follows as a name header, its attributes and a blank line, in the
	 * map's iteration order. The stream is flushed but not closed.
	 */
	public static void writeSFManifest(Attributes mainAttributes, Map entries,
			OutputStream os) throws IOException {
		BufferedOutputStream bos;
		if (os instanceof BufferedOutputStream)
			bos = (BufferedOutputStream) os;
		else
			bos = new BufferedOutputStream(os, 4096);

		writeHeader(Attributes.Name.SIGNATURE_VERSION.toString(),
				StringTable.S5(13693), bos);

		writeHeader(CREATED_BY.toString(), System.getProperty(StringTable.S5(13694)), bos);

		for (Iterator it = mainAttributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry es = (Map.Entry) it.next();
			if (es.getKey().equals(Attributes.Name.SIGNATURE_VERSION)
					|| es.getKey().equals(CREATED_BY)) {
				continue;
			}
			Attributes.Name key = (Attributes.Name) es.getKey();
			writeHeader(key.toString(), (String) es.getValue(), bos);

		}

		bos.write(CRLF);

		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Map.Entry es = (Map.Entry) it.next();
			String key = es.getKey().toString();

			writeHeader(StringTable.S5(13695), key, bos);

			for (Iterator eit = ((Attributes) es.getValue()).entrySet()
					.iterator(); eit.hasNext();) {

				Map.Entry ees = (Map.Entry) eit.next();
				writeHeader(ees.getKey().toString(), (String) ees.getValue(),
						bos);
			}

			bos.write(CRLF);
		}
		bos.flush();
	}

	/**
	 * Attribute name under which doSign stores the digest of the whole serialized manifest in the
	 * signature file's main section.
	 */
	static final String DIGEST_MANIFEST = "SHA-256-Digest-Manifest";
	static final String DIGEST = "SHA-256-Digest";

	public static final String NAME = "Name";
	public static final String META_INF = "META-INF/";
	public static final String SF_SUFFIX = ".SF";
	
	/**
	 * Reads oldJarName in two passes, first to compute digests and then to copy entries, writes
	 * the result to a temporary file and renames it to newJarName. alias selects the key-store
	 * entry and, upper-cased, the base name of both signature entries; passwd opens both the key
	 * store and the key.
	 */
	public  void doSign(String oldJarName, String alias, String keypath,
			String passwd, String newJarName) throws Exception {
		
		FileOutputStream output = null;
		JarFile oldJarFile = null;
		JarOutputStream jos = null;
		String JARENTRY_METAINF = StringTable.S5(13696);
		try
		{
			File oldJarFile_file = new File(oldJarName);
			try
			{
				oldJarFile = new JarFile(oldJarFile_file);
			}catch(IOException e){e.printStackTrace(); oldJarFile = null;}
			
			String skippedEntryName = StringTable.S5(13697);
			
			if (oldJarFile != null) {
				JarSigner.startSigning(oldJarFile.getManifest());

				final Enumeration enumeration = oldJarFile.entries();

				while (enumeration.hasMoreElements()) {
					final JarEntry je = (JarEntry) enumeration.nextElement();
					String entryName = je.getName();
					// Both passes use the same filter, so every copied entry has a manifest
					// section and every section names a copied entry.
					if (entryName.equals(skippedEntryName) || entryName.endsWith(File.separator))
						continue;
					JarSigner.updateEntry(oldJarFile, je);
				} // end of while
			} // end of if

			ByteArrayOutputStream sfOut = new ByteArrayOutputStream();
			// serialize the manifest to hash it
			JarSigner.manifest.write(sfOut);
			sfOut.flush();

			String manifestHash = JarSigner.hashByteArray(sfOut.toByteArray());
			sfMainAttributes.putValue(DIGEST_MANIFEST, manifestHash);
			
			// Writing to a temporary file leaves newJarName untouched until the archive is
			// complete.
			File newJarFile = File.createTempFile("gcp-", ".jar");
			
			output = new FileOutputStream(newJarFile);
			// This constructor writes the manifest as the archive's first entry, so the manifest
			// must already be final here.
			jos = new JarOutputStream(output, manifest);
			
			if (oldJarFile != null) {
				final Enumeration enumeration = oldJarFile.entries();
				while (enumeration.hasMoreElements()) {
					final JarEntry je = (JarEntry) enumeration.nextElement();
					String entryName = je.getName();
					if (entryName.equals(skippedEntryName) || entryName.endsWith(File.separator))
						continue;
					JarEntry newJarEntry = new JarEntry(entryName);
					newJarEntry.setTime(je.getTime());
					jos.putNextEntry(newJarEntry);
					JarSigner.copyFromTo(oldJarFile.getInputStream(je), jos);
				}
			}
			
			
			// write .sf File
			String signFileType = JarSigner.SF_SUFFIX;
			String sfFileName = JARENTRY_METAINF + alias.toUpperCase() + signFileType;
			JarEntry je = new JarEntry(sfFileName);
			je.setTime(System.currentTimeMillis());
			jos.putNextEntry(je);
			ByteArrayOutputStream fos = new ByteArrayOutputStream();
			JarSigner.writeSFManifest(sfMainAttributes, sfEntries, fos);
			JarSigner.sfBytes = fos.toByteArray();
			jos.write(sfBytes);
			jos.flush();

			// write .rsa File
			String rsaFileName = JARENTRY_METAINF + alias.toUpperCase() + ".RSA";
			je = new JarEntry(rsaFileName);
			je.setTime(System.currentTimeMillis());
			jos.putNextEntry(je);

			KeyStore gpkiKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());

			URL url = new URL(new StringBuffer("file:").append(keypath).toString());
			// The key store is read from a file URL built from keypath.
			gpkiKeyStore.load(url.openStream(), passwd.toCharArray());

			PrivateKey privateKey = (PrivateKey) gpkiKeyStore.getKey(alias, passwd.toCharArray());
			Certificate[] certChain = gpkiKeyStore.getCertificateChain(alias);

			// The signature block signs sfBytes, the exact signature-file bytes just written to
			// the archive.
			ContentInfo signedCMS = JarSigner.signedData(privateKey, certChain, sfBytes);

			jos.write(signedCMS.encode());

			// done file write

			jos.close();
			// Setting the field to null after close keeps the finally block from closing the
			// stream a second time.
			jos = null;

			output.close();
			output = null;

			newJarFile.renameTo( new File(newJarName));			
			
			System.out.println("signed JAR file Success");
		}finally
		{
			// Closes only what is still open when an exception has left the try block.
			if (output != null)
				output.close();

			if (oldJarFile != null)
				oldJarFile.close();

			if (jos != null)
				jos.close();
		}
	}
	
}
