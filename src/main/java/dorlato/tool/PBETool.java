/*
 * Encrypts and decrypts data under a password, reading and writing the DER structures that carry
 * the algorithm identifier, salt, iteration count and, in the PBES2-style form, the IV. Decryption
 * runs from a decode method through parseParameters, which fills a PBEContext, to
 * decrypt(PBEContext). That method looks the algorithm up in ALGORITHM_TABLE, derives key and IV
 * with pbkdf2, pbeDerive or pkcs12DeriveKeyAndIv, runs the cipher and checks that the plaintext is
 * one well-formed DER sequence. Encryption runs through engineEncrypt, which draws a random salt,
 * derives key and IV the same ways, encrypts, and passes the result to encodeEncrypted to wrap in
 * the form the output type picks. The RSA key methods wrap the key in a key-info record before
 * encryption, with an optional public key attribute, and unpack it after decryption; the private
 * static fields are only read once class initialization is done.
 */
package dorlato.tool;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.BitString2;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;
import dorlato.ui.AlgorithmOid;
import dorlato.ui.Slider;
import dorlato.ui.Window2;
import dorlato.cert.structs.SignatureBlock;
import dorlato.B.cert.container.Container;
import dorlato.B.cert.container.Header;
import dorlato.B.cert.record.MultiRecord;
import dorlato.B.cert.record.SplitRecord;
import dorlato.B.cert.record.TypedPairRecord;
import dorlato.asn12.AttributeTypeValue;
import dorlato.asn12.ContainerSequence;
import dorlato.asn12.Signature2;
import dorlato.xcrypto.CryptoCipher;

import com.stealien.const_;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Instances hold only the password bytes, and every helper is static and keeps no state between
 * calls, so one instance can run any number of encrypt and decrypt calls.
 */
public class PBETool {
   /**
    * Table key used when encrypt and the two-argument encryptRSAPrivateKey get no algorithm; it
    * must be a key in ALGORITHM_TABLE, or engineEncrypt throws.
    */
   private static String DEFAULT_ALGORITHM = "1.2.410.200004.1.15";
   /**
    * Number of random salt bytes drawn for each encryption; decryption takes whatever salt the
    * parameters carry, except the legacy branch, which always reads 8 bytes.
    */
   private static int SALT_LENGTH = 8;
   /**
    * Fixed count written into every encryption's parameters; decrypt instead uses the count read
    * from its input.
    */
   private static int ITERATION_COUNT = 1024;
   /**
    * Output-type codes for engineEncrypt's switch: 0 returns bare ciphertext, 1 a Header of
    * identifier and ciphertext, 2 the Slider content info, and 3 that Slider inside Window2.
    */
   public static final int ENCRYPTED_CONTENT = 2;
   public static final int ENCRYPTED_INFO = 3;
   public static final int PKCS8_PRIVATE_KEY = 0;
   public static final int PKCS8_PRIVATE_KEY_INFO = 1;
   /**
    * Maps an algorithm OID string to a two-element array: [0] is the digest name passed to key
    * derivation, [1] the cipher transformation, whose text before a separator names the cipher;
    * decrypt and engineEncrypt reject any algorithm that is not a key.
    */
   private static Hashtable ALGORITHM_TABLE = new Hashtable();
   /**
    * Key material shared by every derivation; a constructor sets it once and rejects null, so it
    * is never null afterwards.
    */
   private byte[] password = null;

   static {
      // Each entry gets its own array, so no two keys share one; Hashtable keeps one value per
      // key, so a repeated put replaces the earlier value.
      String[] entry = new String[]{const_.S2(3629), const_.S2(3630)};
      ALGORITHM_TABLE.put(const_.S2(3631), entry);
      entry = new String[]{const_.S2(3629), const_.S2(3630)};
      ALGORITHM_TABLE.put(const_.S2(3632), entry);
      entry = new String[]{const_.S2(3629), const_.S2(3630)};
      ALGORITHM_TABLE.put(const_.S2(3633), entry);
      entry = new String[]{const_.S2(3629), const_.S2(3634)};
      ALGORITHM_TABLE.put(const_.S2(3633), entry);
      entry = new String[]{const_.S2(3629), const_.S2(3635)};
      ALGORITHM_TABLE.put(const_.S2(3636), entry);
      entry = new String[]{const_.S2(3629), const_.S2(3637)};
      ALGORITHM_TABLE.put(const_.S2(3638), entry);
   }

   /**
    * getBytes() uses the platform default charset, so the same password string can give different
    * bytes, and so different keys, on machines with different defaults.
    */
   public PBETool(String password) {
      if(password == null) {
         throw new IllegalArgumentException(const_.S2(3639) + password);
      } else {
         this.password = password.getBytes();
      }
   }

   /**
    * The caller's array is stored as given, so later changes to it change the key material this
    * instance derives.
    */
   public PBETool(byte[] password) {
      if(password == null) {
         throw new IllegalArgumentException(const_.S2(3640));
      } else {
         this.password = password;
      }
   }

   /**
    * Ceiling division for non-negative values: divideRoundUp(70, 64) is (70 + 63) / 64 = 2.
    */
   private static int divideRoundUp(int value, int divisor) {
      return (value + divisor - 1) / divisor;
   }

   /**
    * Reads the identifier's OID and parameters into a new PBEContext for decrypt; only the fields
    * of the branch taken are set, so keyLength is set only when PBES2-style parameters carry one,
    * and prfParams only in that branch.
    */
   private static PBEContext parseParameters(Signature2 algorithmId, byte[] encryptedData) {
      PBEContext context = new PBEContext();
      String oid = (String)algorithmId.getAlgorithmId().getValue();
      context.encryptedData = encryptedData;
      // One OID selects the PBES2-style layout: a KDF identifier and an encryption scheme
      // identifier nested inside the parameters, each with its own parameters.
      if(oid.equals(const_.S2(3641))) {
         context.pbes2 = true;
         SplitRecord pbes2Params = new SplitRecord(const_.S2(3643));
         pbes2Params.decode((byte[])algorithmId.getSignatureBits().getValue());
         Signature2 kdf = pbes2Params.getFirstField();
         context.kdfOid = (String)kdf.getAlgorithmId().getValue();
         // Only one KDF OID is accepted; any other ends parsing with IllegalArgumentException.
         if(!context.kdfOid.equals(const_.S2(3644))) {
            throw new IllegalArgumentException(const_.S2(3649) + context.kdfOid);
         }

         MultiRecord kdfParams = new MultiRecord(const_.S2(3645));
         kdfParams.decode((byte[])kdf.getSignatureBits().getValue());
         context.salt = (byte[])kdfParams.getFirstElement().getValue();
         context.iterations = ((BigInteger)kdfParams.getSecondElement().getValue()).intValue();
         // The key length field is optional; when it is absent, decrypt falls back to a length
         // chosen by cipher name.
         Asn1Integer keyLength = kdfParams.getThirdElement();
         if(keyLength.getValue() != null) {
            context.keyLength = ((BigInteger)keyLength.getValue()).intValue();
         }

         Signature2 prf = kdfParams.getField();
         // A missing PRF identifier is recorded as the one accepted PRF OID, and a different
         // explicit one is rejected, so after this block prfOid always holds that single value.
         if(prf.getAlgorithmId().getValue() == null) {
            context.prfOid = const_.S2(3646);
         } else {
            context.prfOid = (String)prf.getAlgorithmId().getValue();
            if(!context.prfOid.equals(const_.S2(3646))) {
               throw new IllegalArgumentException(const_.S2(3648) + context.prfOid);
            }
         }

         Signature2 scheme = pbes2Params.getSecondField();
         context.algorithm = (String)scheme.getAlgorithmId().getValue();
         // Only for this one scheme OID is the parameter unpacked as an octet string into
         // prfParams; decrypt uses prfParams as the IV and rejects PBES2-style input where it is
         // still null.
         if(context.algorithm.equals(const_.S2(3642))) {
            OctetString2 ivString = new OctetString2(const_.S2(3647));
            ivString.decode((byte[])scheme.getSignatureBits().getValue());
            context.prfParams = (byte[])ivString.getValue();
         }
      } else {
         BigInteger iterations;
         // Legacy layout: the parameter is a single octet string read at fixed offsets instead of
         // by DER fields.
         if(oid.equals(const_.S2(3642))) {
            context.legacy = true;
            context.algorithm = oid;
            OctetString2 params = new OctetString2(const_.S2(3650));
            params.decode((byte[])algorithmId.getSignatureBits().getValue());
            byte[] raw = (byte[])params.getValue();
            // Bytes 2 to 9 are the salt, bytes 10 and 11 are skipped, and every byte from 12 on is
            // the iteration count; for a 14-byte string the count is the 2 bytes at 12 and 13. A
            // string shorter than 12 bytes makes the array size or copy fail.
            context.salt = new byte[8];
            System.arraycopy(raw, 2, context.salt, 0, context.salt.length);
            byte[] count = new byte[raw.length - context.salt.length - 4];
            System.arraycopy(raw, context.salt.length + 4, count, 0, count.length);
            // BigInteger(byte[]) reads two's complement, so a count whose top bit is set comes out
            // negative, and decrypt then rejects it as below 1.
            iterations = new BigInteger(count);
         } else {
            context.algorithm = oid;
            // Default layout: salt and iteration count as a two-field record, the same shape
            // encodeEncrypted writes for non-PBES2 output.
            TypedPairRecord params = new TypedPairRecord(const_.S2(3651));
            params.decode((byte[])algorithmId.getSignatureBits().getValue());
            context.salt = (byte[])params.getFirstElement().getValue();
            iterations = (BigInteger)params.getSecondElement().getValue();
         }

         // intValue keeps only the low 32 bits, so a count above Integer.MAX_VALUE wraps.
         context.iterations = iterations.intValue();
      }

      return context;
   }

   /**
    * Used both to zero buffers before partial copies and to build the constant diversifier blocks.
    */
   private static void fill(byte[] data, byte value) {
      for(int i = 0; i < data.length; ++i) {
         data[i] = value;
      }

   }

   /**
    * Produces outputLength bytes from blockCount rounds. Each round hashes the diversifier
    * followed by the working copy of input, iterations times, then adds that hash, repeated out to
    * blockLength bytes, plus one to every blockLength-byte chunk of the working copy, so the next
    * round hashes changed input. The result is the round hashes joined and cut at outputLength;
    * for outputLength 24 and hashLength 20 that is all of round 1 and the first 4 bytes of round
    * 2.
    */
   private static byte[] pkcs12Block(String digest, int iterations, byte[] diversifier, byte[] input, int blockCount, int inputBlocks, int outputLength, int hashLength, int blockLength) {
      int diversifierLength = diversifier.length;
      int inputLength = input.length;
      // Works on a copy so the caller's input is unchanged; pkcs12DeriveKeyAndIv passes the same
      // input array to the key call and then to the IV call.
      byte[] buffer = new byte[inputLength];

      int i;
      for(i = 0; i < inputLength; ++i) {
         buffer[i] = input[i];
      }

      // Index 0 is left unused so hashes[i] matches round i, from 1 to blockCount.
      byte[][] hashes = new byte[blockCount + 1][];

      for(i = 1; i <= blockCount; ++i) {
         hashes[i] = new byte[diversifierLength + inputLength];
         System.arraycopy(diversifier, 0, hashes[i], 0, diversifierLength);
         System.arraycopy(buffer, 0, hashes[i], diversifierLength, inputLength);
         // hashIterated always returns a 20-byte SHA-1 digest, so when hashLength is 16 only the
         // first 16 bytes of each round are used below.
         hashes[i] = hashIterated(digest, hashes[i], iterations);
         byte[] expanded = new byte[blockLength];

         int j;
         // Repeats the hash across the block: for blockLength 64 and hashLength 20 the loop copies
         // at offsets 0, 20 and 40, and the copy after it fills the last 4 bytes at 60.
         for(j = 0; j < (blockLength - 1) / hashLength; ++j) {
            System.arraycopy(hashes[i], 0, expanded, j * hashLength, hashLength);
         }

         System.arraycopy(hashes[i], 0, expanded, j * hashLength, blockLength - j * hashLength);
         byte[][] blocks = new byte[inputBlocks][blockLength];

         for(int k = 0; k < inputBlocks; ++k) {
            System.arraycopy(buffer, k * blockLength, blocks[k], 0, blockLength);
            // Adds chunk, expanded hash and one as unsigned numbers; the sum can be a byte longer
            // than the block, from a carry or a sign byte added by toByteArray, or shorter when
            // its leading bytes are zero.
            byte[] sum = (new BigInteger(1, blocks[k])).add(new BigInteger(1, expanded)).add(BigInteger.ONE).toByteArray();
            int sumLength = sum.length;
            // Zeroing first lets a short sum be right-aligned with zero padding, while a long sum
            // keeps only its low blockLength bytes, which makes this addition modulo 2 to the
            // power 8·blockLength; for a 65-byte sum the copy starts at offset 1.
            fill(blocks[k], (byte)0);
            if(sumLength > blockLength) {
               System.arraycopy(sum, sumLength - blockLength, blocks[k], 0, blockLength);
            } else {
               System.arraycopy(sum, 0, blocks[k], blockLength - sumLength, sumLength);
            }

            System.arraycopy(blocks[k], 0, buffer, k * blockLength, blockLength);
         }
      }

      byte[] result = new byte[outputLength];

      // Copies whole hashes for every round but the last, then only the remaining outputLength −
      // (blockCount − 1)·hashLength bytes of the last one.
      for(i = 1; i < blockCount; ++i) {
         System.arraycopy(hashes[i], 0, result, (i - 1) * hashLength, hashLength);
      }

      System.arraycopy(hashes[blockCount], 0, result, (blockCount - 1) * hashLength, outputLength - (blockCount - 1) * hashLength);
      return result;
   }

   /**
    * A single SHA-1 pass, used by pbeDerive to turn the leftover hash bytes into an IV.
    */
   private static byte[] hash(String algorithm, byte[] data) {
      return hashIterated(algorithm, data, 1);
   }

   // The digest is always SHA-1; the algorithm name is not used.
   private static byte[] hashIterated(String algorithm, byte[] data, int iterations) {
      try {
         // A negative count returns null, and zero returns the input array itself rather than a
         // hash or a copy.
         if(iterations < 0) {
            return null;
         } else if(iterations == 0) {
            return data;
         } else {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] result = digest.digest(data);

            // digest(data) resets the MessageDigest, so each pass hashes only the previous result:
            // 3 iterations give SHA-1(SHA-1(SHA-1(data))).
            for(int i = 1; i < iterations; ++i) {
               digest.update(result);
               result = digest.digest();
            }

            return result;
         }
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalArgumentException(const_.S2(3652) + e);
      }
   }

   /**
    * Gets and keys a new Mac on every call; pbkdf2 calls it once per iteration per block, so 1024
    * iterations over 2 blocks make 2048 instances. Any lookup or key failure, including the
    * exception SecretKeySpec throws for an empty key, is rethrown as IllegalArgumentException.
    */
   private static byte[] hmac(String algorithm, byte[] key, byte[] data) {
      Mac mac;
      try {
         mac = Mac.getInstance(algorithm);
         mac.init(new SecretKeySpec(key, algorithm));
      } catch (Exception e) {
         throw new IllegalArgumentException(const_.S2(3653) + e);
      }
      return mac.doFinal(data);
   }

   /**
    * Builds the algorithm identifier and, by output type, wraps it with the ciphertext. The iv
    * argument is written only in the PBES2-style form; the other form stores just salt and count,
    * because decryption derives that IV again from password and salt.
    */
   private static byte[] encodeEncrypted(boolean pbes2, String algorithm, byte[] salt, int iterations, byte[] iv, byte[] content, int outputType) {
      Signature2 algorithmId;
      if(pbes2) {
         // Outer identifier with KDF and scheme nested inside; no key length is written, so
         // decrypt picks the length by cipher name.
         algorithmId = Signature2.create(const_.S2(3657), const_.S2(3658));
         SplitRecord pbes2Params = new SplitRecord(const_.S2(3659));
         Signature2 kdf = Signature2.create(const_.S2(3657), const_.S2(3660));
         MultiRecord kdfParams = new MultiRecord(const_.S2(3661));
         kdfParams.setFirstElement(new OctetString2(const_.S2(3655), salt));
         kdfParams.setSecondElement(new Asn1Integer(const_.S2(3654), BigInteger.valueOf((long)iterations)));
         // RawNode carries the already-encoded parameter bytes, so each level is encoded from the
         // inside out before its parent takes it.
         RawNode node = new RawNode(const_.S2(3656));
         node.setValue(kdfParams.encode());
         kdf.setSignatureBits(node);
         Signature2 scheme = Signature2.create(const_.S2(3657), algorithm);
         OctetString2 ivString = new OctetString2(const_.S2(3662), iv);
         node = new RawNode(const_.S2(3656));
         node.setValue(ivString.encode());
         scheme.setSignatureBits(node);
         pbes2Params.setFirstField(kdf);
         pbes2Params.setSecondField(scheme);
         node = new RawNode(const_.S2(3656));
         node.setValue(pbes2Params.encode());
         algorithmId.setSignatureBits(node);
      } else {
         algorithmId = Signature2.create(const_.S2(3657), algorithm);
         TypedPairRecord params = new TypedPairRecord(const_.S2(3663));
         params.setFirstElement(new OctetString2(const_.S2(3655), salt));
         params.setSecondElement(new Asn1Integer(const_.S2(3654), BigInteger.valueOf((long)iterations)));
         RawNode node = new RawNode(const_.S2(3656));
         node.setValue(params.encode());
         algorithmId.setSignatureBits(node);
      }

      // Type 0 returns the bare ciphertext with no parameters, type 1 a Header of identifier and
      // ciphertext, types 2 and 3 the Slider content info, and any other value null.
      switch(outputType) {
      case 0:
         break;
      case 1:
         Header info = new Header(const_.S2(3670));
         info.setHeaderField(algorithmId);
         info.setHeaderElement(new OctetString2(const_.S2(3664), content));
         content = info.encode();
         break;
      case 2:
      case 3:
         Slider contentInfo = new Slider(const_.S2(3665));
         contentInfo.setMenu(new AlgorithmOid(const_.S2(3666), const_.S2(3667)));
         contentInfo.setLabel(algorithmId);
         contentInfo.setSlot(new OctetString2(const_.S2(3664), content));
         // Type 2 returns here; only type 3 goes on to add the outer Window2 layer that
         // decodeEncryptedData reads.
         if(outputType == 2) {
            return contentInfo.encode();
         }

         Window2 encryptedData = new Window2(const_.S2(3664));
         encryptedData.setText(new Asn1Integer(const_.S2(3668), const_.S2(3669)));
         encryptedData.setPanel(contentInfo);
         content = encryptedData.encode();
         break;
      default:
         content = null;
      }

      return content;
   }

   /**
    * Builds a key-info record of version 0, a fixed algorithm identifier and the private key
    * octets, plus an attribute set holding the public key bits when one is given;
    * decryptRSAPrivateKey reads this same layout.
    */
   private static byte[] wrapRsaPrivateKey(byte[] privateKey, byte[] publicKey) {
      Container keyInfo = new Container(const_.S2(3671));
      keyInfo.setFirstRecord(new Asn1Integer(const_.S2(3672), BigInteger.ZERO));
      keyInfo.setSecondField(Signature2.create(const_.S2(3673), const_.S2(3674)));
      keyInfo.setThirdElement(new OctetString2(const_.S2(3675), privateKey));
      if(publicKey != null) {
         SignatureBlock attributes = new SignatureBlock(const_.S2(3676));
         ContainerSequence attribute = new ContainerSequence(const_.S2(3677));
         attribute.setHeader(new AttributeTypeValue(const_.S2(3678), const_.S2(3679)));
         ((Vector)attribute.getBody().getValue()).addElement(new BitString2(const_.S2(3680), publicKey));
         attributes.addComponent(attribute);
         byte[] encoded = attributes.encode();
         // Retag the encoded set as the context-specific [0] field
         encoded[0] = -96;
         // Decoding the retagged bytes into the flag element puts them in keyInfo's encoding;
         // decryptRSAPrivateKey rewrites this first byte again before parsing.
         keyInfo.getFlagElement().decode(encoded);
      }

      return keyInfo.encode();
   }

   /**
    * Returns length bytes from a new SecureRandom; password and data are not read, so each
    * encryption gets a fresh salt unrelated to its input.
    */
   private static byte[] deriveRandomSalt(byte[] password, byte[] data, int length) {
      byte[] salt = new byte[length];
      (new SecureRandom()).nextBytes(salt);
      return salt;
   }

   /**
    * Derives keyLength bytes in 20-byte blocks, each starting from the salt plus a 4-byte
    * big-endian block index and run through HMAC iterations times, with each round's output XOR-ed
    * into the block's accumulator and fed to the next round. For keyLength 24 there are 2 blocks:
    * bytes 0–19 from block 1 and the first 4 bytes of block 2 at offset 20.
    */
   private static byte[] pbkdf2(byte[] password, byte[] salt, int iterations, int keyLength) {
      int blockCount = (keyLength - 1) / 20 + 1;
      int lastOffset = (blockCount - 1) * 20;
      int lastLength = keyLength - lastOffset;
      byte[] derived = new byte[keyLength];
      byte[] block = new byte[salt.length + 4];
      byte[] accumulator = new byte[20];

      for(int index = 1; index <= blockCount; ++index) {
         // A new block is built for each index because the inner loop replaces it with HMAC
         // output.
         block = new byte[salt.length + 4];
         System.arraycopy(salt, 0, block, 0, salt.length);
         block[block.length - 4] = (byte)(index >> 24 & 255);
         block[block.length - 3] = (byte)(index >> 16 & 255);
         block[block.length - 2] = (byte)(index >> 8 & 255);
         block[block.length - 1] = (byte)(index & 255);

         // The accumulator is shared across indices, so it is cleared before each block.
         for(int i = 0; i < 20; ++i) {
            accumulator[i] = 0;
         }

         for(int i = 0; i < iterations; ++i) {
            block = hmac(const_.S2(3682), password, block);

            // Only the first 20 bytes of each HMAC output are used, so the MAC has to give at
            // least 20 bytes.
            for(int j = 0; j < 20; ++j) {
               accumulator[j] ^= block[j];
            }
         }

         if(index < blockCount) {
            System.arraycopy(accumulator, 0, derived, (index - 1) * 20, 20);
         } else {
            System.arraycopy(accumulator, 0, derived, lastOffset, lastLength);
         }
      }

      return derived;
   }

   /**
    * Hashes password followed by salt iterations times and takes the key from the front of the
    * 20-byte result, so keyLength above 20 makes the copy fail. For keyLength 8 and ivLength 8 the
    * key is bytes 0–7 and, in the last branch, the IV is the final 8 bytes, 12–19.
    */
   private static byte[][] pbeDerive(String digest, String cipher, byte[] password, byte[] salt, int iterations, int keyLength, int ivLength, boolean legacy) {
      byte[] input = new byte[password.length + salt.length];
      System.arraycopy(password, 0, input, 0, password.length);
      System.arraycopy(salt, 0, input, password.length, salt.length);
      byte[] hashed = hashIterated(digest, input, iterations);
      byte[] key = new byte[keyLength];
      System.arraycopy(hashed, 0, key, 0, keyLength);
      byte[] iv;
      // For this one cipher the IV is not cut from the tail: with the legacy flag it is the bytes
      // of a constant string, and otherwise the bytes after the key are hashed once more and the
      // IV taken from the front of that hash; for keyLength 16 that hashes the 4 leftover bytes.
      if(cipher.equals(const_.S2(3683))) {
         if(legacy) {
            iv = const_.S2(3684).getBytes();
         } else {
            byte[] rest = new byte[hashed.length - keyLength];
            System.arraycopy(hashed, keyLength, rest, 0, rest.length);
            byte[] restHash = hash(digest, rest);
            iv = new byte[ivLength];
            System.arraycopy(restHash, 0, iv, 0, ivLength);
         }
      } else {
         iv = new byte[ivLength];
         System.arraycopy(hashed, hashed.length - ivLength, iv, 0, ivLength);
      }

      return new byte[][]{key, iv};
   }

   /**
    * Runs pkcs12Block twice over the same salt-then-password input, with diversifier bytes 1 for
    * the key and 2 for the IV, so the two outputs differ though the input is shared.
    */
   private static byte[][] pkcs12DeriveKeyAndIv(String digest, byte[] password, byte[] salt, int iterations, int keyLength, int ivLength) {
      // Widens each password byte to two bytes with a zero high byte and adds a two-byte zero end:
      // "ab" becomes 00 61 00 62 00 00, length 2·2 + 2 = 6, so this is never empty.
      int passwordLength = password.length * 2 + 2;
      byte[] passwordBytes = new byte[passwordLength];
      fill(passwordBytes, (byte)0);

      for(int i = 0; i < password.length; ++i) {
         passwordBytes[i * 2 + 1] = password[i];
      }

      int saltLength = salt.length;
      int hashLength;
      // Only two digest names are accepted, the first giving a 20-byte and the second a 16-byte
      // hash length; any other throws.
      if(digest.equalsIgnoreCase(const_.S2(3685))) {
         hashLength = 20;
      } else {
         if(!digest.equalsIgnoreCase(const_.S2(3686))) {
            throw new IllegalArgumentException(const_.S2(3687) + digest);
         }

         hashLength = 16;
      }

      byte[] keyDiversifier = new byte[64];
      fill(keyDiversifier, (byte)1);
      byte[] ivDiversifier = new byte[64];
      fill(ivDiversifier, (byte)2);
      // The salt is repeated to fill a multiple of 64 bytes: an 8-byte salt gives 64 bytes from 7
      // loop copies and one final 8-byte copy. An empty salt makes the loop's division by
      // saltLength throw ArithmeticException.
      int saltBlockLength = divideRoundUp(saltLength, 64) * 64;
      byte[] saltBlock = new byte[saltBlockLength];

      int i;
      for(i = 0; i < (saltBlockLength - 1) / saltLength; ++i) {
         System.arraycopy(salt, 0, saltBlock, i * saltLength, saltLength);
      }

      System.arraycopy(salt, 0, saltBlock, i * saltLength, saltBlockLength - i * saltLength);
      // The password is repeated the same way: 6 bytes fill 64 with 10 loop copies, 60 bytes, and
      // a final 4-byte copy.
      int passwordBlockLength = divideRoundUp(passwordLength, 64) * 64;
      byte[] passwordBlock = new byte[passwordBlockLength];

      for(i = 0; i < (passwordBlockLength - 1) / passwordLength; ++i) {
         System.arraycopy(passwordBytes, 0, passwordBlock, i * passwordLength, passwordLength);
      }

      System.arraycopy(passwordBytes, 0, passwordBlock, i * passwordLength, passwordBlockLength - i * passwordLength);
      byte[] input = new byte[saltBlockLength + passwordBlockLength];
      System.arraycopy(saltBlock, 0, input, 0, saltBlockLength);
      System.arraycopy(passwordBlock, 0, input, saltBlockLength, passwordBlockLength);
      // Counts use ceiling division: keyLength 24 with hashLength 20 needs 2 rounds, and an 8-byte
      // salt with a 6-byte password gives 1 + 1 = 2 input chunks of 64 bytes.
      int keyBlocks = divideRoundUp(keyLength, hashLength);
      int ivBlocks = divideRoundUp(ivLength, hashLength);
      int inputBlocks = divideRoundUp(saltLength, 64) + divideRoundUp(passwordLength, 64);
      return new byte[][]{pkcs12Block(digest, iterations, keyDiversifier, input, keyBlocks, inputBlocks, keyLength, hashLength, 64), pkcs12Block(digest, iterations, ivDiversifier, input, ivBlocks, inputBlocks, ivLength, hashLength, 64)};
   }

   /**
    * Reads the layout encodeEncrypted writes for output type 3, a Window2 around a Slider, taking
    * the identifier from its label and the ciphertext from its slot.
    */
   public static PBEContext decodeEncryptedData(byte[] data) {
      Window2 encryptedData = new Window2(const_.S2(3688));
      encryptedData.decode(data);
      Slider contentInfo = encryptedData.getPanel();
      return parseParameters(contentInfo.getLabel(), (byte[])contentInfo.getSlot().getValue());
   }

   /**
    * Reads the output type 1 layout, identifier and ciphertext in a Header; decrypt(byte[]) relies
    * on this form.
    */
   public static PBEContext decodeEncryptedPrivKeyInfo(byte[] data) {
      Header info = new Header(const_.S2(3689));
      info.decode(data);
      return parseParameters(info.getHeaderField(), (byte[])info.getHeaderElement().getValue());
   }

   /**
    * Command-line entry: args[0] picks the command, args[1] is the input file and args[2] the
    * password, so every command needs three arguments, and one reads a public key file from
    * args[3]. Results go to fixed file names, and an unknown command writes nothing but still
    * prints the closing message.
    */
   public static void main(String[] args) throws Exception {
      if(args.length == 0) {
         System.out.println();
         System.out.println(const_.S2(3690));
         System.out.println();
         System.out.println();
         System.exit(0);
      }

      FileInputStream input = new FileInputStream(args[1]);
      // The buffer is sized by available() and filled by a single read call.
      byte[] data = new byte[input.available()];
      input.read(data);
      input.close();
      PBETool tool = new PBETool(args[2]);
      FileOutputStream output;
      // Decrypts the Header-wrapped form through decrypt(byte[]).
      if(args[0].equals(const_.S2(3691))) {
         data = tool.decrypt(data);
         System.out.println(const_.S2(3692));
         output = new FileOutputStream(const_.S2(3693));
         output.write(data);
         output.close();
      } else if(args[0].equals(const_.S2(3694))) {
         Object[] keys = tool.decryptRSAPrivateKey(data);
         byte[] privateKey = (byte[])keys[0];
         byte[] publicKey = (byte[])keys[1];
         System.out.println(const_.S2(3695));
         FileOutputStream privateOutput = new FileOutputStream(const_.S2(3696));
         privateOutput.write(privateKey);
         privateOutput.close();
         System.out.println(const_.S2(3697));
         output = new FileOutputStream(const_.S2(3698));
         output.write(publicKey);
         output.close();
      } else if(args[0].equals(const_.S2(3699))) {
         // Expects the Window2-wrapped form and decrypts through its parsed context.
         PBEContext context = decodeEncryptedData(data);
         data = tool.decrypt(context);
         System.out.println(const_.S2(3700));
         output = new FileOutputStream(const_.S2(3701));
         output.write(data);
         output.close();
      } else if(args[0].equals(const_.S2(3702))) {
         // Encrypts with DEFAULT_ALGORITHM into the Header form; both encryption commands write to
         // the same output name.
         data = tool.encrypt(data);
         System.out.println(const_.S2(3704));
         output = new FileOutputStream(const_.S2(3703));
         output.write(data);
         output.close();
      } else if(args[0].equals(const_.S2(3705))) {
         // The public key file is read the same way and stored as an attribute next to the private
         // key.
         FileInputStream publicInput = new FileInputStream(args[3]);
         byte[] publicKey = new byte[publicInput.available()];
         publicInput.read(publicKey);
         publicInput.close();
         data = tool.encryptRSAPrivateKey(data, publicKey);
         System.out.println(const_.S2(3706));
         output = new FileOutputStream(const_.S2(3703));
         output.write(data);
         output.close();
      }

      System.out.println(const_.S2(3707));
      System.out.println();
   }

   /**
    * Decrypts with key and IV derived from the password and the context's salt and count, then
    * accepts the plaintext only if it is one DER SEQUENCE whose length bytes match the array
    * length. Derivation follows the context: pbkdf2 with the stored IV for PBES2-style input,
    * pkcs12DeriveKeyAndIv for three algorithm OIDs, and pbeDerive for every other table entry.
    */
   public byte[] decrypt(PBEContext context) {
      if(!ALGORITHM_TABLE.containsKey(context.algorithm)) {
         throw new IllegalArgumentException(const_.S2(3726) + context.algorithm);
      } else {
         String digest = ((String[])ALGORITHM_TABLE.get(context.algorithm))[0];
         String transformation = ((String[])ALGORITHM_TABLE.get(context.algorithm))[1];
         String cipher = transformation.substring(0, transformation.indexOf(const_.S2(3708)));
         byte[] password = this.password;
         byte[] salt = context.salt;
         int iterations = context.iterations;
         byte[] data = context.encryptedData;
         // All checks run before any derivation, so a bad context fails with
         // IllegalArgumentException before any cipher work.
         if(salt == null) {
            throw new IllegalArgumentException(const_.S2(3725) + salt);
         } else if(iterations < 1) {
            throw new IllegalArgumentException(const_.S2(3724) + iterations);
         } else if(context.pbes2 && context.prfParams == null) {
            throw new IllegalArgumentException(const_.S2(3709));
         } else if(data == null) {
            throw new IllegalArgumentException(const_.S2(3723));
         } else {
            int keyLength;
            // A key length read from the parameters wins; otherwise it follows the cipher name as
            // 16, 24, 8 or 5 bytes, and an unmatched name gives 0.
            if(context.keyLength > 0) {
               keyLength = context.keyLength;
            } else if(cipher.equals(const_.S2(3712))) {
               keyLength = 16;
            } else if(cipher.equals(const_.S2(3711))) {
               keyLength = 24;
            } else if(cipher.equals(const_.S2(3713))) {
               keyLength = 8;
            } else if(cipher.equals(const_.S2(3710))) {
               keyLength = 5;
            } else {
               keyLength = 0;
            }

            int blockSize;
            // The block size is 16 for one cipher and 8 for the rest; it also serves as the
            // derived IV length, and ciphertext that is not a whole number of blocks is rejected
            // before decryption.
            if(cipher.equals(const_.S2(3712))) {
               blockSize = 16;
            } else {
               blockSize = 8;
            }

            if(data.length % blockSize > 0) {
               throw new IllegalArgumentException(const_.S2(3722) + data.length);
            } else {
               byte[] plain = null;
               byte[] key;
               byte[] iv;
               if(context.pbes2) {
                  key = pbkdf2(password, salt, iterations, keyLength);
                  iv = context.prfParams;
               } else {
                  byte[][] keyAndIv;
                  if(!context.algorithm.equals(const_.S2(3714)) && !context.algorithm.equals(const_.S2(3715)) && !context.algorithm.equals(const_.S2(3716))) {
                     keyAndIv = pbeDerive(digest, cipher, password, salt, iterations, keyLength, blockSize, context.legacy);
                  } else {
                     keyAndIv = pkcs12DeriveKeyAndIv(digest, password, salt, iterations, keyLength, blockSize);
                  }

                  key = keyAndIv[0];
                  iv = keyAndIv[1];
               }

               try {
                  CryptoCipher decryptor;
                  if(cipher.equals(const_.S2(3712))) {
                     decryptor = CryptoCipher.forName(transformation);
                     // Mode argument 2 equals the value of javax.crypto Cipher.DECRYPT_MODE, and
                     // engineEncrypt passes 1, the value of ENCRYPT_MODE.
                     decryptor.init(2, new SecretKeySpec(key, const_.S2(3712)), new IvParameterSpec(iv));
                     plain = decryptor.doFinal(data);
                  } else if(cipher.equals(const_.S2(3711))) {
                     SecretKeySpec keySpec = new SecretKeySpec(key, const_.S2(3711));
                     IvParameterSpec ivSpec = new IvParameterSpec(iv);
                     decryptor = CryptoCipher.forName(transformation);
                     decryptor.init(2, keySpec, ivSpec);
                     plain = decryptor.doFinal(data);
                  } else if(cipher.equals(const_.S2(3710))) {
                     SecretKeySpec keySpec = new SecretKeySpec(key, const_.S2(3710));
                     // Effective key bits follow the key length: a 5-byte key gives 40 bits.
                     RC2ParameterSpec rc2Spec = new RC2ParameterSpec(key.length * 8, iv);
                     decryptor = CryptoCipher.forName(transformation);
                     decryptor.init(2, keySpec, rc2Spec);
                     plain = decryptor.doFinal(data);
                  }
               } catch (Exception e) {
                  // Any cipher failure is rethrown as IllegalArgumentException carrying the
                  // original message.
                  throw new IllegalArgumentException(const_.S2(3721) + e.getMessage());
               }

               // The plaintext must start with 48, the DER SEQUENCE tag, and its length must
               // account for every byte, so output from a wrong key passes only if it happens to
               // meet both checks.
               if(plain[0] != 48) {
                  throw new IllegalArgumentException(const_.S2(3720));
               } else {
                  // Check that the decrypted DER sequence length matches the data
                  int lengthByte = plain[1] & 255;
                  // Short form: a length byte below 128 is the content length itself, so 0x30 0x10
                  // needs 18 bytes in all.
                  if(lengthByte < 128) {
                     if(plain.length != lengthByte + 2) {
                        throw new IllegalArgumentException(const_.S2(3717));
                     }
                  } else if(lengthByte == 129) {
                     if(plain.length != (plain[2] & 255) + 3) {
                        throw new IllegalArgumentException(const_.S2(3717));
                     }
                  } else if(lengthByte == 130) {
                     int expected = ((plain[2] & 255) << 8 | plain[3] & 255) + 4;
                     if(plain.length != expected) {
                        int padding = plain[plain.length - 1] & 255;
                        byte[] unpadded = new byte[plain.length - padding];
                        System.arraycopy(plain, 0, unpadded, 0, unpadded.length);
                        if(unpadded.length != expected) {
                           throw new IllegalArgumentException(const_.S2(3718));
                        }

                        plain = unpadded;
                     }
                  } else if(lengthByte == 131) {
                     if(plain.length != ((plain[2] & 255) << 16 | (plain[3] & 255) << 8 | plain[4] & 255) + 5) {
                        throw new IllegalArgumentException(const_.S2(3717));
                     }
                  } else {
                     if(lengthByte != 132) {
                        throw new IllegalArgumentException(const_.S2(3719));
                     }

                     int expected = ((plain[2] & 255) << 24 | (plain[3] & 255) << 16 | (plain[4] & 255) << 8 | plain[5] & 255) + 6;
                     if(plain.length != expected) {
                        throw new IllegalArgumentException(const_.S2(3717));
                     }
                  }

                  return plain;
               }
            }
         }
      }
   }

   /**
    * Parses the Header form written by output type 1 and decrypts it; null input is rejected
    * before parsing.
    */
   public byte[] decrypt(byte[] data) {
      if(data == null) {
         throw new IllegalArgumentException(const_.S2(3727));
      } else {
         PBEContext context = decodeEncryptedPrivKeyInfo(data);
         return this.decrypt(context);
      }
   }

   /**
    * Returns {private key octets, public key bits or null, full decrypted key info}; the public
    * key comes from the first attribute whose type matches one OID.
    */
   public Object[] decryptRSAPrivateKey(byte[] data) {
      byte[] decrypted = this.decrypt(data);
      Container keyInfo = new Container(const_.S2(3728));
      keyInfo.decode(decrypted);
      byte[] privateKey = (byte[])keyInfo.getThirdElement().getValue();
      byte[] publicKey = null;
      byte[] attributesData = (byte[])keyInfo.getFlagElement().getValue();
      if(privateKey != null && attributesData != null) {
         // The attribute bytes are copied before the tag byte is rewritten, so the value held by
         // keyInfo is left as decoded.
         byte[] encoded = new byte[attributesData.length];
         System.arraycopy(attributesData, 0, encoded, 0, attributesData.length);
         // Retag the [0] field as a plain set before decoding
         encoded[0] = 48;
         SignatureBlock attributes = new SignatureBlock(const_.S2(3729));
         attributes.decode(encoded);
         Vector list = (Vector)attributes.getValue();

         for(int i = 0; i < list.size(); ++i) {
            ContainerSequence attribute = (ContainerSequence)list.elementAt(i);
            String type = (String)attribute.getHeader().getValue();
            // Only the first value of each attribute is read, and it is decoded again from its raw
            // bytes as a bit string.
            Object value = ((Vector)attribute.getBody().getValue()).elementAt(0);
            if(type.equals(const_.S2(3730))) {
               BitString2 bits = new BitString2(const_.S2(3731));
               bits.decode((byte[])((RawNode)value).getValue());
               publicKey = (byte[])bits.getValue();
               break;
            }
         }
      }

      return new Object[]{privateKey, publicKey, decrypted};
   }

   /**
    * Uses DEFAULT_ALGORITHM and output type 1, the Header form that decrypt(byte[]) reads back.
    */
   public byte[] encrypt(byte[] data) {
      return this.engineEncrypt(false, DEFAULT_ALGORITHM, data, 1);
   }

   public byte[] encrypt(byte[] data, String algorithm) {
      return this.engineEncrypt(false, algorithm, data, 1);
   }

   /**
    * Wraps the key with wrapRsaPrivateKey before encrypting into the Header form; a null private
    * key is rejected, while a null public key only leaves out the attribute.
    */
   public byte[] encryptRSAPrivateKey(boolean pbes2, String algorithm, byte[] privateKey, byte[] publicKey) {
      if(privateKey == null) {
         throw new IllegalArgumentException(const_.S2(3732));
      } else {
         privateKey = wrapRsaPrivateKey(privateKey, publicKey);
         return this.engineEncrypt(pbes2, algorithm, privateKey, 1);
      }
   }

   public byte[] encryptRSAPrivateKey(byte[] privateKey, byte[] publicKey) {
      return this.encryptRSAPrivateKey(false, DEFAULT_ALGORITHM, privateKey, publicKey);
   }

   /**
    * Encrypts data under a fresh random salt and ITERATION_COUNT, then encodes it in the form
    * outputType picks. PBES2-style output is allowed for one algorithm only. Key length is picked
    * by cipher name, and the IV length is 16 for the cipher given 16-byte keys and 8 for the
    * others.
    */
   public byte[] engineEncrypt(boolean pbes2, String algorithm, byte[] data, int outputType) {
      if(pbes2 && !algorithm.equals(const_.S2(3733))) {
         throw new IllegalArgumentException(const_.S2(3734) + algorithm);
      } else if(!ALGORITHM_TABLE.containsKey(algorithm)) {
         throw new IllegalArgumentException(const_.S2(3745) + algorithm);
      } else {
         String digest = ((String[])ALGORITHM_TABLE.get(algorithm))[0];
         String transformation = ((String[])ALGORITHM_TABLE.get(algorithm))[1];
         String cipher = transformation.substring(0, transformation.indexOf(const_.S2(3735)));
         int keyLength;
         if(cipher.equals(const_.S2(3736))) {
            keyLength = 16;
         } else if(cipher.equals(const_.S2(3737))) {
            keyLength = 24;
         } else if(cipher.equals(const_.S2(3739))) {
            keyLength = 8;
         } else if(cipher.equals(const_.S2(3738))) {
            keyLength = 5;
         } else {
            keyLength = 0;
         }

         int ivLength;
         if(cipher.equals(const_.S2(3736))) {
            ivLength = 16;
         } else {
            ivLength = 8;
         }

         byte[] password = this.password;
         byte[] salt = deriveRandomSalt(password, data, SALT_LENGTH);
         int iterations = ITERATION_COUNT;
         byte[] encrypted = null;
         byte[] key;
         byte[] iv;
         if(pbes2) {
            // One pbkdf2 run supplies both: a 16-byte key and 16-byte IV take 32 bytes in 2 HMAC
            // blocks, key from bytes 0–15 and IV from 16–31. The IV goes into the parameters
            // because decrypt does not derive it in this mode.
            byte[] derived = pbkdf2(password, salt, iterations, keyLength + ivLength);
            key = new byte[keyLength];
            iv = new byte[ivLength];
            System.arraycopy(derived, 0, key, 0, keyLength);
            System.arraycopy(derived, keyLength, iv, 0, ivLength);
         } else {
            byte[][] keyAndIv;
            // Three algorithm OIDs use pkcs12DeriveKeyAndIv and the rest pbeDerive, here always
            // without the legacy flag.
            if(!algorithm.equals(const_.S2(3740)) && !algorithm.equals(const_.S2(3741)) && !algorithm.equals(const_.S2(3742))) {
               keyAndIv = pbeDerive(digest, cipher, password, salt, iterations, keyLength, ivLength, false);
            } else {
               keyAndIv = pkcs12DeriveKeyAndIv(digest, password, salt, iterations, keyLength, ivLength);
            }

            key = keyAndIv[0];
            iv = keyAndIv[1];
         }

         try {
            if(cipher.equals(const_.S2(3736))) {
               CryptoCipher encryptor = CryptoCipher.forName(transformation);
               encryptor.init(1, new SecretKeySpec(key, const_.S2(3736)), new IvParameterSpec(iv));
               encrypted = encryptor.doFinal(data);
            } else if(cipher.equals(const_.S2(3737))) {
               SecretKeySpec keySpec = new SecretKeySpec(key, "DES-EDE");
               IvParameterSpec ivSpec = new IvParameterSpec(iv);
               CryptoCipher encryptor = CryptoCipher.forName(transformation);
               encryptor.init(1, keySpec, ivSpec);
               encrypted = encryptor.doFinal(data);
            } else if(cipher.equals(const_.S2(3738))) {
               SecretKeySpec keySpec = new SecretKeySpec(key, const_.S2(3738));
               RC2ParameterSpec rc2Spec = new RC2ParameterSpec(key.length * 8, iv);
               // This branch uses a fixed RC2 CBC transformation with PKCS5 padding instead of the
               // table's string, with effective key bits of key length times 8.
               CryptoCipher encryptor = CryptoCipher.forName("RC2/CBC/PKCS5Padding");
               encryptor.init(1, keySpec, rc2Spec);
               encrypted = encryptor.doFinal(data);
            }
         } catch (Exception e) {
            throw new IllegalArgumentException(const_.S2(3744) + e);
         }

         // encrypted stays null when the cipher name matches no branch, and that is reported as
         // IllegalArgumentException instead of encoding an empty result.
         if(encrypted == null) {
            throw new IllegalArgumentException(const_.S2(3743));
         } else {
            return encodeEncrypted(pbes2, algorithm, salt, iterations, iv, encrypted, outputType);
         }
      }
   }

   /**
    * Output type 2: identifier and ciphertext in the Slider content info, without the Window2
    * layer.
    */
   public byte[] makeEncryptedContent(byte[] data, String algorithm) {
      return this.engineEncrypt(false, algorithm, data, 2);
   }

   /**
    * Output type 3: the Window2 layer around the content info, the form decodeEncryptedData reads.
    */
   public byte[] makeEncryptedInfo(byte[] data, String algorithm) {
      return this.engineEncrypt(false, algorithm, data, 3);
   }

   /**
    * Output type 0: ciphertext only; the salt and iteration count are not returned with it.
    */
   public byte[] makeEncryptedPrivateKey(byte[] data, String algorithm) {
      return this.engineEncrypt(false, algorithm, data, 0);
   }
}
