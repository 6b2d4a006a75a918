/*
 * Fixes the HMAC engine to a string-table digest name, with 64-byte blocks and 20-byte MACs.
 */
package dorlato.jce.provider.hmac;

import static com.stealien.StringTable.S2;

public final class HmacRipemd160 extends HmacEngine {
	private static final int DIGEST_SIZE = 20;
	private static final int BLOCK_SIZE = 64;

	public HmacRipemd160() {
		super(S2(3324), BLOCK_SIZE, DIGEST_SIZE);
	}
}
