/*
 * Builds HMAC engines from a MAC name and lists the MAC names that can be built. parseMac trims
 * and lowercases the name, requires a fixed prefix, and passes the rest to DigestRegistry for the
 * digest that Hmac wraps; getAlgorithmNames puts a prefix before each registered digest name.
 */
package dorlato.crypto.mac;

import dorlato.crypto.MacProvider;
import dorlato.crypto.digest.DigestRegistry;

import com.stealien.const_;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Creates HMAC instances over a named digest.
 */
public class MacParser
        implements MacProvider {
    /**
     * Private default constructor to prevent instantiation
     */
    private MacParser() {
    }

    public static Mac2 parseMac(final String name) {
        if (name == null) {
            return null;
        }

        Mac2 mac;
        String s;
        final String lowerName = name.trim().toLowerCase();

        if (!lowerName.startsWith(const_.S1(2878))) {
            return null;
        }

        // Drops the first five characters; the trimmed rest is used as the digest name.
        s = lowerName.substring(5).trim();

        mac = new Hmac(DigestRegistry.getInstance(s));

        // An engine that reports itself uninitialised right after construction becomes an
        // InternalError carrying its algorithm name.
        if (!mac.isInitialised()) {
            throw new InternalError(mac.getAlgorithmName());
        }

        return mac;
    }

    public static final Set getAlgorithmNames() {
        final Set digests = DigestRegistry.getAlgorithmNames();
        final Set macs = new HashSet();

        String digest;

        for (Iterator namesIter = digests.iterator(); namesIter.hasNext(); ) {
            digest = (String) namesIter.next();
            macs.add(const_.S1(2879) + digest);
        }

        return (Collections.unmodifiableSet(macs));
    }
}// MacParser
