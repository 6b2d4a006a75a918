/*
 * Builds and opens enveloped content: envelop encrypts data under a fresh random symmetric key and
 * IV, RSA-encrypts that key for each recipient added by addRecipientInfo, and encodes the result
 * as nested ASN.1 nodes, while open reverses this using an opener certificate and private key set
 * beforehand. Per-name settings live in a ToolState that getInstance either creates with defaults
 * or clones from one stored by enroll, with both guarded by a shared lock. The static encrypt4BT
 * and decrypt4BT wrap or unwrap content with a caller-supplied key and IV and no recipients. All
 * symmetric work dispatches on the names DES-EDE, SEED and DES to JCE ciphers or the library's own
 * CryptoCipher.
 */
package dorlato.tool;

import dorlato.ui.AlgorithmOid;
import dorlato.ui.Caption;
import dorlato.ui.Container;
import dorlato.ui.Sidebar;
import dorlato.ui.Slider;
import dorlato.ui.Spinner;
import dorlato.ui.Toolbar;
import dorlato.ui.Window2;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;
import dorlato.asn12.Certificate2;
import dorlato.asn12.Signature2;
import dorlato.jce.provider.rsa.RSAPrivateCrtKeyImpl;
import dorlato.jce.provider.rsa.RSAPublicKeyDorlato;
import dorlato.util.ByteArrays;
import dorlato.util.HexUtil;
import dorlato.xcrypto.CryptoCipher;

import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EnvelopTool4cms implements Cloneable {
	// ---
	// --- Configuration begins
	// ---
    static final boolean DEBUG = false;
    /**
     * Read by ToolState.setDefaults, and only when getInstance creates a fresh state; a name that
     * already has saved state keeps its saved algorithms.
     */
    public static String DEFAULT_CES = "seedCBC";
    public static String DEFAULT_KES = "rsaEncryption";
	// ---
	// --- Configuration ends
	// ---

    //
    // CES, KES identifier
    public static final String RSA_ENCRYPTION = "rsaEncryption"; 
    public static final String SEED_CBC = "seedCBC";
    //
    public static final String DES_EDE_CBC = "des-ede3-cbc";

    
	// --- Synchronized ---
    private static Object lock = new Object();
    /**
     * Maps a tool name to the ToolState last enrolled under it; it is touched only inside
     * synchronized(lock) blocks in enroll and getInstance.
     */
    private static Hashtable savedStates = new Hashtable();
    // --- Read Only ---
    private static Hashtable algorithmPairs = new Hashtable();
    /**
     * oidAliases maps an algorithm OID read from a parsed envelope to a key of algorithmPairs.
     * Each algorithmPairs value is a two-element array: element 0 is the name given to
     * generateKey, generateIv and the block dispatchers, and element 1 is the transformation, or
     * for key algorithms the name rsaEncrypt and rsaDecrypt check. Both tables are filled once in
     * the static block and only read afterwards.
     */
    private static Hashtable oidAliases = new Hashtable();
    static {
        //
        // Pairs of algorithms
        algorithmPairs.put(const_.S2(3530), new String[] { const_.S2(3528), const_.S2(3529) });
        algorithmPairs.put(const_.S2(3533), new String[] { const_.S2(3531), const_.S2(3532) });
        algorithmPairs.put(const_.S2(3536), new String[] { const_.S2(3534), const_.S2(3535) });
        //
        //
        // Aliases of OIDs
        oidAliases.put(const_.S2(3537), const_.S2(3530));
        oidAliases.put(const_.S2(3538), const_.S2(3533));
        oidAliases.put(const_.S2(3539), const_.S2(3536));
    }
    
	// --- State ---
	// (state is saved when enrolling)
    private String name;
	/**
	 * Only this object is carried between tools by enroll and getInstance; the fields below belong
	 * to this instance and start empty in every new tool.
	 */
	private ToolState state;
	/**
	 * Used in both directions: addRecipientInfo and envelop fill it, while open overwrites it by
	 * decoding its input.
	 */
	private Sidebar contentInfo = new Sidebar(const_.S2(3540));
	/**
	 * Public keys in the order addRecipientInfo adds them; envelop pairs element i with recipient
	 * entry i.
	 */
	private Vector recipientKeys = new Vector();
	/**
	 * Filled by open with the recovered content key and IV and handed out as-is by getCryptoInfo.
	 */
	private Hashtable cryptoInfo = new Hashtable();
	/**
	 * Both this field and encryptionKey are set by envelop and stay null until it runs.
	 */
	private byte[] encryptionIv;
	private byte[] encryptionKey;
   
	
	
	/**
	 * clone is Object's shallow copy, so a cloned state has its own fields but shares the key,
	 * certificate and Signature2 objects they point to; the setters replace fields rather than
	 * mutate those objects.
	 */
	class ToolState implements Cloneable {
		PrivateKey openerKey;
		Certificate2 openerCertInfo;
		X509Certificate openerCert;
		Signature2 keyAlgorithmId;
		String keyAlgorithm;
		String contentType;
		String contentEncAlgorithm;
		/**
		 * Called only for names with no saved state, reading the public defaults as they are at
		 * that moment.
		 */
		void setDefaults() {
			contentType=const_.S2(3525);
			contentEncAlgorithm=DEFAULT_CES;
			keyAlgorithm=DEFAULT_KES;
			String alg=const_.S2(3526);
			String oid=const_.S2(3527);
			keyAlgorithmId=Signature2.create(alg, oid);
		}
		
        @Override
        protected Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }		
	}
	
	
	
	// --- Constructor ---
	private EnvelopTool4cms(String name) {
		this.name = name;
	}
	
	// --- Private ---
	private void parseContentInfo(byte[] bs) {
		// Rejects any outer type other than the expected one, then decodes the inner bytes into
		// contentInfo, replacing whatever addRecipientInfo or an earlier open left there.
		Toolbar info=new Toolbar(const_.S2(3541));
		info.decode(bs);
		String type = (String) info.getMenu().getValue();
		if(!type.equals(const_.S2(3542))) throw new IllegalArgumentException(const_.S2(3543) + type);
		contentInfo.decode((byte[]) info.getStatus().getValue());
	}

    private void buildEnvelope(byte[] iv, byte[] ciphertext) {
    	//
    	// contentInfo
    	Slider content = contentInfo.getPanel();
    	content.setMenu(new AlgorithmOid(const_.S2(3544), state.contentType));
    	//
    	// encryptedContentInfo
    	Signature2 label=null;	
		// contentEncAlgorithm must equal one of the two names compared here; otherwise label stays
		// null and setSignatureBits below throws NullPointerException.
		if (state.contentEncAlgorithm.equals(const_.S2(3545))) {
			label=Signature2.create(const_.S2(3546), const_.S2(3547));
		} else if (state.contentEncAlgorithm.equals(const_.S2(3548))) {
			label=Signature2.create(const_.S2(3546), const_.S2(3549));
		}
		// The IV is encoded as an OCTET STRING and stored as the raw parameters of the algorithm
		// identifier, where open reads it back.
		byte[] saveBytes = new OctetString2(const_.S2(3550), iv).encode();
		label.setSignatureBits(new RawNode(const_.S2(3551), saveBytes));
    	content.setLabel(label);
    	//
		// encryptedContent
		content.setSlot(new OctetString2(const_.S2(3552), ciphertext));
    }

    // --- Private (static) ---

	private static byte[] runDesEdeCipher(int opmode, String algorithm, byte[] key, byte[] iv, byte[] bytes) throws Exception {
        // Raw key bytes are wrapped directly; envelop supplies 24 bytes, while encrypt4BT and
        // decrypt4BT pass the caller's key unchanged.
        SecretKey SKey = new SecretKeySpec(key, const_.S2(3553));
        IvParameterSpec ap=new IvParameterSpec(iv);
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(opmode, SKey, ap);
		return cipher.doFinal(bytes);
	}

	private static byte[] runDesCipher(int opmode, String algorithm, byte[] key, byte[] iv, byte[] bytes) throws Exception {
		// DESKeySpec takes the first 8 bytes of key and throws InvalidKeyException when fewer are
		// given.
		DESKeySpec KSpec = new DESKeySpec(key);
        SecretKey SKey = SecretKeyFactory.getInstance(const_.S2(3565)).generateSecret(KSpec);
        IvParameterSpec ap=new IvParameterSpec(iv);
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(opmode, SKey, ap);
		return cipher.doFinal(bytes);
	}

	private static byte[] runSeedCipher(int opmode, String algorithm, byte[] key, byte[] iv, byte[] bytes) throws Exception {
        SecretKeySpec SKey = new SecretKeySpec(key, const_.S2(3568));
        IvParameterSpec ap=new IvParameterSpec(iv);
		// SEED runs through the library's CryptoCipher, looked up by a fixed name, rather than
		// javax.crypto.Cipher.
		CryptoCipher cipher=CryptoCipher.forName(const_.S2(3569));
		cipher.init(opmode, SKey, ap);
		return cipher.doFinal(bytes);
	}

	private static byte[] generateKey(String algorithm) {
		byte[] buffer=null;
		
		try {
			// Key length follows the name: 24 bytes for DES-EDE (three 8-byte DES keys), 16 for
			// SEED; any other name leaves buffer null, so nextBytes fails and the catch rethrows
			// it as IllegalArgumentException.
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			if (algorithm.equals("DES-EDE")) {
				buffer = new byte[24];
			} else if (algorithm.equals("SEED")) {
				buffer = new byte[16];			
			}
	        sr.nextBytes(buffer);
		} catch(Exception e) {
			System.err.println(const_.S2(3554));
			e.printStackTrace();
			throw new IllegalArgumentException(e.toString());
		}
		
		return buffer;
	}

	private static byte[] generateIv(String algorithm) {
		byte[] buffer=null;
		
		try {
			// IV length equals the cipher block size, 8 bytes for DES-EDE and 16 for SEED; other
			// names end in IllegalArgumentException as in generateKey.
			SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
			if (algorithm.equals("DES-EDE")) {
				buffer = new byte[8];
			} else if (algorithm.equals("SEED")) {
				buffer = new byte[16];
			}
	        sr.nextBytes(buffer);
		} catch(Exception e) {
			System.err.println(const_.S2(3566));
			e.printStackTrace();
			throw new IllegalArgumentException(e.toString());
		}
		
		return buffer;
	}

	private static byte[] encryptBlock(String algorithm, String transform, byte[] key, byte[] iv, byte[] bytes) {
		byte[] ciphertext=null;
		
		try {
			// A name matching none of the three returns null without error; any cipher failure is
			// printed and rethrown as IllegalArgumentException.
			if (algorithm.equals("DES-EDE")) {
				ciphertext=runDesEdeCipher(Cipher.ENCRYPT_MODE, transform, key, iv, bytes);
			} else if (algorithm.equals("SEED")) {
				ciphertext=runSeedCipher(Cipher.ENCRYPT_MODE, transform, key, iv, bytes);
			} else if (algorithm.equals("DES")) {
				ciphertext=runDesCipher(Cipher.ENCRYPT_MODE, transform, key, iv, bytes);
			}
		} catch(Exception e) {
			System.err.println(const_.S2(3567));
			e.printStackTrace();
			throw new IllegalArgumentException(e.toString());
		}
		
		return ciphertext;
	}

	private static byte[] decryptBlock(String algorithm, String transform, byte[] key, byte[] iv, byte[] bytes) {
		byte[] result=null;
		
		try {
			// Mirrors encryptBlock in decrypt mode, with the same null result for unknown names
			// and the same exception wrapping.
			if (algorithm.equals("DES-EDE")) {
				result=runDesEdeCipher(Cipher.DECRYPT_MODE, transform, key, iv, bytes);
			} else if (algorithm.equals("SEED")) {
				result=runSeedCipher(Cipher.DECRYPT_MODE, transform, key, iv, bytes);
			} else if (algorithm.equals("DES")) {
				result=runDesCipher(Cipher.DECRYPT_MODE, transform, key, iv, bytes);
			}
		} catch(Exception e) {
			System.err.println(const_.S2(3555));
			e.printStackTrace();
			throw new IllegalArgumentException(e.toString());
		}
		
		return result;
	}

	private static X509Certificate parseCertificate(byte[] bs) {
		X509Certificate result=null;
		
		try {
			// Gives the platform's X509Certificate view of the same bytes that setOpenerCert also
			// parses with Certificate2.
			CertificateFactory factory=CertificateFactory.getInstance("X.509");
			InputStream istream=new ByteArrayInputStream(bs);
			result=(X509Certificate)factory.generateCertificate(istream);
		} catch(Exception e) {
			System.err.println(const_.S2(3564));
			e.printStackTrace();
			throw new IllegalArgumentException(e.toString());
		}
		
		return result;
	}
	
    private static byte[] rsaDecrypt(String algorithm, PrivateKey PrivateKey, byte[] bytes) {
		byte[] result=null;
		EME_PKCS1_V1_5 eme;
		
		// Only one key-transport algorithm name and only RSA private keys are accepted; anything
		// else raises UnsupportedOperationException before any decryption.
		if(!algorithm.equals(const_.S2(3556))) throw new UnsupportedOperationException(const_.S2(3559) + algorithm);
		if(!(PrivateKey instanceof RSAPrivateKey)) throw new UnsupportedOperationException(const_.S2(3558) + PrivateKey.getAlgorithm());
		
		try {
			BigInteger m;
			BigInteger c = new BigInteger(1, bytes);
			m = RSA.decrypt((RSAPrivateKey) PrivateKey, c);
			byte[] DecryptedM = m.toByteArray();
			eme = EME_PKCS1_V1_5.getInstance((RSAKey) PrivateKey);
			// toByteArray drops leading zero bytes of a positive value, so one zero byte is put
			// back before eme.decode; for a 2048-bit key the 256-byte block comes out as 255 bytes
			// and is 256 again after the concat.
			byte[] M = new byte[1];
			M = ByteArrays.concat(M, DecryptedM);
			result = eme.decode(M);
		} catch (Exception e) {
			System.err.println(const_.S2(3557));
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		
		return result;
	}		
	
    private static byte[] rsaEncrypt(String algorithm, PublicKey PublicKey, byte[] bytes) {
		byte[] result=null;
		EME_PKCS1_V1_5 eme;
		
		if(!algorithm.equals(const_.S2(3560))) throw new UnsupportedOperationException(const_.S2(3563) + algorithm);
		if(!(PublicKey instanceof RSAPublicKey)) throw new UnsupportedOperationException(const_.S2(3562) + HexUtil.toColonHex(PublicKey.getEncoded()));
		
		try {
			eme=EME_PKCS1_V1_5.getInstance((RSAKey) PublicKey);
			
			// The content key is padded with fresh randomness, so encrypting the same key twice
			// yields different ciphertexts.
			byte[] m=eme.encode(bytes, new SecureRandom());
			BigInteger m2=new BigInteger(1, m);
			BigInteger c=RSA.encrypt((RSAPublicKey) PublicKey, m2);
			
			// Without the sign byte, left-padded with zeros to the modulus length
			int k=(((RSAPublicKey) PublicKey).getModulus().bitLength() + 7) / 8;
			// For example a 2048-bit modulus gives k = (2048 + 7) / 8 = 256 bytes.
			result = ByteArrays.toFixedLengthBytes(c, k);
		} catch (Exception e) {
			System.err.println(const_.S2(3561));
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
		
		return result;
	}		

    // ---
	// --- Public (static)
    // ---
    public static byte[] decrypt4BT(String algId, byte[] key, byte[] iv, byte[] cms) {
    	byte[] bs=null;
    	
    	try {
			// Only the ciphertext is taken from cms; key and IV come from the caller, and the
			// algorithm identifier inside cms is not consulted.
			Toolbar cInfo=new Toolbar("contentInfo");
			cInfo.decode(cms);
			Window2 enc = new Window2("encData");
			enc.decode((byte[]) cInfo.getStatus().getValue());
			Slider encContentInfo = enc.getPanel();
			OctetString2 encContent=encContentInfo.getSlot();

			byte[] ciphertext=(byte[])encContent.getValue();
			
			String algorithm=null;
			String transform=null;
			
			// algId is matched case-sensitively against three literal names; any other value
			// returns null, and any exception is printed and also yields null.
			if(algId.equals("DES-EDE3-CBC")) {
				algorithm="DES-EDE";
				transform="DES-EDE/CBC/PKCS5Padding";
			} else if(algId.equals("SEED-CBC")) {
				algorithm="SEED";
				transform="SEED/CBC/PKCS#7";				
			} else if(algId.equals("DES-CBC")) {
				algorithm="DES";
				transform="DES/CBC/PKCS5Padding";				
			} else {
				return bs;
			}
			
			bs = decryptBlock(algorithm, transform, key, iv, ciphertext);
    	} catch(Exception e) {
			System.err.println(const_.S2(3570));
			e.printStackTrace();
    	}

    	return bs;
    }

    public static byte[] encrypt4BT(String algId, byte[] key, byte[] iv, byte[] content) {
    	byte[] enc=null;
    	
    	AlgorithmOid ver;
    	
    	try {
			String algorithm=null;
			String transform=null;
			
			// An unmatched algId leaves enc and label null; the exception this causes further down
			// is caught and null is returned.
			if(algId.equals(const_.S2(3573))) {
				algorithm="DES-EDE";
				transform="DES-EDE/CBC/PKCS5Padding";
				enc=encryptBlock(algorithm, transform, key, iv, content);
			} else if(algId.equals(const_.S2(3575))) {
				algorithm="SEED";
				transform="SEED/CBC/PKCS#7";
				enc=encryptBlock(algorithm, transform, key, iv, content);				
			} else if(algId.equals(const_.S2(3574))) {
				algorithm="DES";
				transform="DES/CBC/PKCS5Padding";
				enc=encryptBlock(algorithm, transform, key, iv, content);
			}
			// Inner node: content type, then an algorithm identifier carrying the IV as
			// parameters, then the ciphertext; Window2 puts version 0 ahead of it.
			Slider encInfo=new Slider("encInfo");
			encInfo.setMenu(new AlgorithmOid(const_.S2(3572), "1.2.840.113549.1.7.1"));
			Signature2 label=null;
			if(algId.equals(const_.S2(3573))) {
				label=Signature2.create(const_.S2(3576), "1.2.840.113549.3.7");
			} else if(algId.equals(const_.S2(3575))) {
				label=Signature2.create(const_.S2(3576), "1.2.410.200004.1.4");
			} else if(algId.equals(const_.S2(3574))) {
				label=Signature2.create(const_.S2(3576), "1.3.14.3.2.7");
			}
			byte[] ivBytes=new OctetString2("cbc_params", iv).encode();
			label.setSignatureBits(new RawNode("params", ivBytes));
			encInfo.setLabel(label);
			OctetString2 encrypted = new OctetString2("enc", enc);
			encInfo.setSlot(encrypted);

			Window2 encData=new Window2("encData");
			encData.setText(new Asn1Integer("ver",BigInteger.ZERO));

			encData.setPanel(encInfo);

			Toolbar envelope=new Toolbar(const_.S2(3571));
			ver=new AlgorithmOid(const_.S2(3572), "1.2.840.113549.1.7.6");
			envelope.setMenu(ver);
			RawNode envelopeContent=new RawNode(const_.S2(3571));
			enc=encData.encode();
			// Wrap as [0] with a long-form length
			byte[] size=BigInteger.valueOf(enc.length).toByteArray();
			// The header is 0xA0, then 0x80 plus the count of length bytes, then those bytes; for
			// 300 bytes toByteArray gives 01 2C, so the header is A0 82 01 2C.
			byte[] temp=ByteArrays.concat(new byte[]{(byte)0xa0, (byte)(128 + size.length)}, size);
			envelopeContent.setValue(ByteArrays.concat(temp, enc));
			envelope.setStatus(envelopeContent);
			enc=envelope.encode();
    	} catch(Exception e) {
			System.err.println(const_.S2(3577));
			e.printStackTrace();
			return null;
    	}

    	return enc;
    }

	// ---
	// --- Public
	// ---
	public static void enroll(EnvelopTool4cms tool) {
		// Stores the tool's own ToolState object, not a copy, so setters called on this tool later
		// also change what future getInstance calls clone.
		synchronized (lock) {
			String key = tool.name;
			ToolState state=tool.state;
			
			savedStates.put(key, state);
		}		
	}
	
	public static EnvelopTool4cms getInstance(String name) {
		synchronized(lock) {
			EnvelopTool4cms tool=new EnvelopTool4cms(name);
			ToolState state;
			
			// A known name gets a shallow clone of the saved state, so a new tool can change its
			// settings without touching the stored one; an unknown name gets defaults and is saved
			// only once enroll is called.
			if(savedStates.containsKey(name)) {
				try {
					ToolState oldState=(ToolState)savedStates.get(name);
					state=(ToolState)oldState.clone();
				} catch(Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e.toString());
				}
			} else {
				// ToolState is an inner class, so it must be created through an enclosing
				// instance.
				state=tool.new ToolState();
				state.setDefaults();
			}
			
			tool.state=state;
			
			return tool;
		}
	}	

    public static void main(String[] args) throws Exception {
    	String pin=null;
    	File finput;
    	byte[] bytes;
    	FileInputStream istream;
    	FileOutputStream ostream;
    	File foutput;
    	
    	// Expected arguments are mode, input file, output file and certificate file, optionally
    	// followed by a key file and its PIN; with none, help lines are printed and the process
    	// exits.
    	if(args.length==0) {
    		System.out.println(const_.S2(3578));
    		System.out.println(const_.S2(3579));
    		System.out.println();
    		System.out.println(const_.S2(3580));
    		System.out.println(const_.S2(3581));
    		System.out.println(const_.S2(3580));
    		System.out.println(const_.S2(3582));
    		System.exit(0);
    	}
    	
    	// Any first argument other than the one compared here, ignoring case, selects enveloping.
    	boolean decrypt=args[0].equalsIgnoreCase(const_.S2(3583));
    	finput=new File(args[1]);
    	istream=new FileInputStream(finput);
    	bytes=new byte[(int)finput.length()];
    	istream.read(bytes);
    	istream.close();
    	foutput=new File(args[2]);

    	// Certificate
    	File fcert=new File(args[3]);
    	istream=new FileInputStream(fcert);
    	byte[] cert=new byte[(int)fcert.length()];
    	istream.read(cert);
    	istream.close();

    	// Key
    	byte[] key=null;
    	if(args.length>4) {
    		File fkey=new File(args[4]);
    		istream=new FileInputStream(fkey);
    		key=new byte[(int)fkey.length()];
    		istream.read(key);
    		istream.close();

    		pin=args[5];
    	}
    	
    	// Settings are applied before enroll, so the state stored under this name includes the
    	// content type, algorithm and, when opening, the opener certificate and key.
    	EnvelopTool4cms tool=EnvelopTool4cms.getInstance(const_.S2(3584));
    	tool.setContentType(const_.S2(3585));
    	
    	tool.setContentEncryptionAlgorithm(const_.S2(3586));
		
    	if(decrypt) {
			tool.setOpenerCert(cert);
			tool.setOpenerKey(key, pin);
		}

    	EnvelopTool4cms.enroll(tool);
		if(!decrypt) {
			// When enveloping, the certificate file names the single recipient.
			tool.addRecipientInfo(cert);

			bytes=tool.envelop(bytes);
			
			// --- Output
			ostream=new FileOutputStream(foutput);
			ostream.write(bytes);
		} else {
			// --- Process
			bytes=tool.open(bytes);
			
			// --- Output
			ostream=new FileOutputStream(foutput);
			ostream.write(bytes);
		}
		ostream.close();
    }
    
    // ---
    // --- Public
    // ---
	public void addRecipientInfo(byte[] cert_) {
		// Each call sets contentInfo's recipient list to a new one-element container for this
		// certificate, while the public key is appended to recipientKeys.
		String tag=const_.S2(3587);
		
		Certificate2 cert=new Certificate2(tag);
		cert.decode(cert_);
		//
		// set issuer and serial number
		Caption caption=new Caption(const_.S2(3588));
		
		// The recipient is identified by issuer name and serial number, which open later compares
		// with the opener certificate.
		caption.setShade(cert.getTbsCertificate().getIssuer());
		caption.setColor(cert.getTbsCertificate().getSerial());

		Spinner issuerAndSerialNumber=new Spinner(const_.S2(3589));
		issuerAndSerialNumber.setText(new Asn1Integer(const_.S2(3590), BigInteger.ZERO));
		issuerAndSerialNumber.setCaption(caption);
		
		Container rsinfos = new Container(const_.S2(3591));
		Vector sequence = new Vector(1);
		sequence.addElement(issuerAndSerialNumber);
		rsinfos.setValue(sequence);
		
		contentInfo.setSidebarNode(rsinfos);
		//
		// grab key info
		byte[] keyBytes=(byte[])cert.getTbsCertificate().getPublicKey().getSignatureValue().getValue();
		RSAPublicKeyDorlato key = new RSAPublicKeyDorlato(keyBytes);
		recipientKeys.add(key);
	}
    
    public byte[] envelop(byte[] bytes) {
		// Both names must be keys of algorithmPairs: content pair element 0 picks the cipher
		// family and element 1 the transformation, and key pair element 1 is the name rsaEncrypt
		// checks.
		String[] pair = (String[]) algorithmPairs.get(state.contentEncAlgorithm);
		String[] keyPair = (String[]) algorithmPairs.get(state.keyAlgorithm);
		
		// --- Info
		Sidebar envInfo=contentInfo;
		envInfo.setText(new Asn1Integer(const_.S2(3592), BigInteger.ZERO));		
		
		// A new key and IV are drawn on every call and kept in fields so getEncryptionKey and
		// getEncryptionIv can return them afterwards.
		byte[] encryptionKey = generateKey(pair[0]);
		this.encryptionKey = encryptionKey;
		byte[] encryptionIv = generateIv(pair[0]);
		this.encryptionIv = encryptionIv;
		byte[] enc=EnvelopTool4cms.encryptBlock(pair[0], pair[1], encryptionKey, encryptionIv, bytes);
		
		buildEnvelope(encryptionIv, enc);
		
		//
		// Encrypt the content encryption key with the RSA public keys of the recipients
		Vector sequence=(Vector)envInfo.getSidebarNode().getValue();
		// Recipient entry i is paired with recipientKeys element i, so both lists must stay in the
		// same order.
		for(int i=0;i<sequence.size();i++) {
			// Get recipient element
			Spinner recipient=(Spinner)sequence.elementAt(i);
			
			// Get the key
			PublicKey key=(PublicKey)recipientKeys.elementAt(i);
				
			// Encrypt it
			byte[] encKey = rsaEncrypt(keyPair[1], key, encryptionKey);
			
			// Set it
			recipient.setLabel(state.keyAlgorithmId);
			// Every recipient gets the same keyAlgorithmId object from state plus its own
			// RSA-encrypted copy of the content key.
			recipient.setSlot(new OctetString2(const_.S2(3597), encKey));
		}
		
		Toolbar envelopedData=new Toolbar(const_.S2(3593));
		AlgorithmOid cms = new AlgorithmOid(const_.S2(3594), const_.S2(3595));
		envelopedData.setMenu(cms);
		RawNode contentInfo=new RawNode(const_.S2(3596));
		byte[] envInfoBytes=envInfo.encode();
		// Wrap as [0] with a long-form length
		byte[] size=BigInteger.valueOf(envInfoBytes.length).toByteArray();
		// Same long-form [0] header as in encrypt4BT; for 100 bytes it is A0 81 64.
		byte[] temp=ByteArrays.concat(new byte[]{(byte)0xa0, (byte)(128 + size.length)}, size);
		contentInfo.setValue(ByteArrays.concat(temp, envInfoBytes));
		envelopedData.setStatus(contentInfo);
		
		return envelopedData.encode();
	}

	public Hashtable getCryptoInfo() {
		// Returns the live table; open fills it, and it stays empty on a tool that has only
		// enveloped.
		return cryptoInfo;
	}

    public byte[] getEncryptionIv() {
		// Set only by envelop; open keeps its key and IV in locals and cryptoInfo instead.
		return encryptionIv;
	}

	public byte[] getEncryptionKey() {
		return encryptionKey;
	}

    public byte[] open(byte[] bytes) {
       	// setOpenerCert and an opener key must be set first; the input is parsed into contentInfo,
       	// the matching recipient found, the content key RSA-decrypted, and then the content
       	// decrypted.
       	byte[] bs=null;
    	
		// --- Process
		parseContentInfo(bytes);

		// --- Info
		Spinner recipient=null;
		Vector s = (Vector) contentInfo.getSidebarNode().getValue();
		// Looks for the first entry whose issuer and serial both equal the opener certificate's;
		// recipient is reset to null on each miss, so it is null after the loop when nothing
		// matches.
		for(int i = 0; i < s.size(); i++) {
			recipient = (Spinner) s.elementAt(i);
			
			// See if we have this key
			Caption info =recipient.getCaption();
			
			boolean found = state.openerCertInfo.getTbsCertificate().getIssuer().matches(info.getShade()) && state.openerCertInfo.getTbsCertificate().getSerial().sameValueAs(info.getColor());

			if(found){
				break;
			} else {
				recipient = null;
			}
		}
		
		if(recipient == null)	throw new IllegalArgumentException(const_.S2(3604));
		
		Signature2 sid=recipient.getLabel();
		String oid=(String)sid.getAlgorithmId().getValue();
		// Only one key-transport OID is accepted; it is then mapped through oidAliases to its
		// algorithmPairs entry.
		if(!oid.equals(const_.S2(3598))) throw new IllegalArgumentException(const_.S2(3603) + oid);
		String algorithmOid = (String) oidAliases.get(oid);
		String[] keyAlgorithmPair = (String[]) algorithmPairs.get(algorithmOid);
		
		byte[] encKey=(byte[])recipient.getSlot().getValue();
		byte[] encryptionKey=rsaDecrypt(keyAlgorithmPair[1], state.openerKey, encKey);
		
		// --- Algorithms
		Slider encData=contentInfo.getPanel();
		Signature2 contentEncAlg=encData.getLabel();
		String contentEncAlgOid=(String)contentEncAlg.getAlgorithmId().getValue();
		String contentAlgorithmOid;
		// The content-encryption OID must be a known alias; any other raises RuntimeException.
		if(oidAliases.containsKey(contentEncAlgOid)) {
			contentAlgorithmOid = (String) oidAliases.get(contentEncAlgOid);
		} else {
			throw new RuntimeException(const_.S2(3602) + contentEncAlgOid);
		}
		String contentAlgorithmPair[] = (String[]) algorithmPairs.get(contentAlgorithmOid);
		
		// --- Parameters
		OctetString2 paramsAsn1 = new OctetString2(const_.S2(3599));
		// The IV is recovered from the parameters stored with the content-encryption algorithm
		// identifier.
		paramsAsn1.setValue((byte[])contentEncAlg.getSignatureBits().getValue());
		byte[] encryptionIv=(byte[])paramsAsn1.getValue();
		// Key and IV are stored before decryption, so the table holds them even if decryptBlock
		// then throws.
		cryptoInfo.put(const_.S2(3600), encryptionKey);
		cryptoInfo.put(const_.S2(3601), encryptionIv);
		
		// ---
		OctetString2 encContent=encData.getSlot();
		byte[] ciphertext=(byte[])encContent.getValue();
		byte[] plaintext=EnvelopTool4cms.decryptBlock(contentAlgorithmPair[0], contentAlgorithmPair[1], encryptionKey, encryptionIv, ciphertext);
		
		bs=plaintext;
		
		return bs;
	}
    
    public void resetRecipientInfo() {
    	// Only the recipient list node in contentInfo is cleared; recipientKeys keeps its entries.
    	Container recipientInfos = null;
    	contentInfo.setSidebarNode(recipientInfos);
    }
    
    public void setContentEncryptionAlgorithm(String alg) {
		// Only keys of algorithmPairs are accepted, so envelop's lookup of this name finds a pair.
		if(!algorithmPairs.containsKey(alg))	throw new IllegalArgumentException(const_.S2(3605) + alg);
		
    	state.contentEncAlgorithm=alg;
    }
    
    public void setContentType(String type) {
    	// Stored without checks; buildEnvelope writes it as the inner content type.
    	state.contentType=type;
    }
    
    public void setOpenerCert(byte[] cert) {
    	// Parsed twice: Certificate2 supplies the issuer and serial that open matches recipients
    	// against, and parseCertificate supplies the platform X509Certificate.
    	Certificate2 openerCertInfo = new Certificate2(const_.S2(3606)); 
    	openerCertInfo.decode(cert);
    	state.openerCertInfo=openerCertInfo;
    	state.openerCert=parseCertificate(cert);
    }
    
    public void setOpenerKey(byte[] encryptedKey, String pin_) {
    	String pin=pin_;
		// The key file is PBE-decrypted with the PIN, then decoded as a container whose second
		// field names the key algorithm and whose third holds the key bytes; only one algorithm is
		// accepted.
		PBETool tool=new PBETool(pin);
    	byte[] key_=tool.decrypt(encryptedKey);
    	dorlato.B.cert.container.Container container = new dorlato.B.cert.container.Container(const_.S2(3607));
    	
    	container.decode(key_);
    	
    	String algorithm = (String) container.getSecondField().getAlgorithmId().getValue();
    	byte[] key=(byte[])container.getThirdElement().getValue();
		
		if(algorithm.equals(const_.S2(3608))) {
			setOpenerKey_rsa(key);
		} else {
			throw new IllegalArgumentException(const_.S2(3609) + algorithm);
		}
    }
    
    public void setOpenerKey_rsa(PrivateKey key) {
    	// Sets an already-built key directly, with no PIN decryption.
    	state.openerKey=key;
    }
    
    public void setOpenerKey_rsa(byte[] key) {
    	// The bytes are read as an encoded RSA CRT private key.
    	ByteArrayInputStream istream=new ByteArrayInputStream(key);
    	RSAPrivateCrtKeyImpl privateKey=new RSAPrivateCrtKeyImpl(istream);    	
    	state.openerKey=privateKey;
    }
}
