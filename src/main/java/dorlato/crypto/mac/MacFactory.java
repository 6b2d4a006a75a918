package dorlato.crypto.mac;

import dorlato.crypto.MacProvider;

import com.stealien.const_;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A public utility class to instantiate MAC engines.
 */
public class MacFactory
        implements MacProvider {

    /**
     * Private default constructor to prevent instantiation
     */
    private MacFactory() {
    }

    /**
     * Returns a MAC based on the Request...
     *
     * @param name the name of the requested MAC engine.
     * @return the instantiated engine; null if the request is unknown
     */
    public static Mac2 getInstance(final String name) {
        // A null name yields null rather than an exception.
        if (name == null) {
            return null;
        }

        Mac2 mac;
        // Trimming and lower-casing make the match insensitive to case and surrounding spaces.
        final String s = name.trim().toLowerCase();

        // Only names with this prefix reach the parser; every other name yields null.
        if (s.startsWith(const_.S1(2880))) {
            mac = MacParser.parseMac(s);
        } else {
            mac = null;
        }
        return mac;
    }

    /**
     * The result is a fresh set wrapped read-only, so callers cannot change it.
     */
    public static final Set getAlgorithmNames() {
        final Set all = new HashSet();
        all.addAll(MacParser.getAlgorithmNames());

        return (Collections.unmodifiableSet(all));
    }
}// MacFactory
