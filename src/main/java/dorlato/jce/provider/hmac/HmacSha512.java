/*
 * Fixes the HMAC engine to a string-table digest name, with 128-byte blocks and 64-byte MACs.
 */
package dorlato.jce.provider.hmac;

import static com.stealien.StringTable.S2;

public final class HmacSha512 extends HmacEngine {
	private static final int DIGEST_SIZE = 64;
	private static final int BLOCK_SIZE = 128;

	public HmacSha512() {
		super(S2(3331), BLOCK_SIZE, DIGEST_SIZE);
	}
}
