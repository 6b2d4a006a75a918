package dorlato.crypto.prf;

import java.util.Map;

/**
 * A pseudo-random function keyed by a map of named byte arrays, read out as a byte stream.
 */
public interface Prf {
    void init(Map attributes);

    /**
     * Continues the stream from where the last call stopped. It throws when no more bytes can be
     * given.
     */
    void nextBytes(byte[] out, int offset, int length) throws PrfException;
}
