package dorlato.crypto.digest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Creates digests by name (case ignored): md2, md5, sha-1 (sha1, sha), sha-256, sha-384, sha-512.
 */
public final class DigestRegistry {
    private DigestRegistry() {
    }

    /** A new digest of that name, or null if the name is unknown. */
    public static Digest getInstance(String name) {
        if (name == null) {
            return null;
        }
        // Surrounding blanks and case are ignored, so " SHA256 " gives sha-256.
        String s = name.trim().toLowerCase();
        // The third value is the block size later used by HMAC: 16 for md2, 64 up to sha-256, and
        // 128 for sha-384 and sha-512.
        if (s.equals("md2")) return create("md2", "MD2", 16);
        if (s.equals("md5")) return create("md5", "MD5", 64);
        if (s.equals("sha-1") || s.equals("sha1") || s.equals("sha")) return create("sha-1", "SHA-1", 64);
        if (s.equals("sha-256") || s.equals("sha256")) return create("sha-256", "SHA-256", 64);
        if (s.equals("sha-384") || s.equals("sha384")) return create("sha-384", "SHA-384", 128);
        if (s.equals("sha-512") || s.equals("sha512")) return create("sha-512", "SHA-512", 128);
        return null;
    }

    private static Digest create(String name, String platformName, int blockSize) {
        // An empty anonymous subclass, because AbstractDigest is abstract.
        return new AbstractDigest(name, platformName, blockSize) {
        };
    }

    /**
     * Only the canonical names are listed, not aliases such as sha1 or sha.
     */
    public static Set getAlgorithmNames() {
        Set names = new HashSet();
        names.add("md2");
        names.add("md5");
        names.add("sha-1");
        names.add("sha-256");
        names.add("sha-384");
        names.add("sha-512");
        return Collections.unmodifiableSet(names);
    }
}
