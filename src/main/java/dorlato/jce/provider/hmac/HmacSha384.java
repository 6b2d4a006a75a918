/*
 * Fixes the HMAC engine to a string-table digest name, with 128-byte blocks and 48-byte MACs.
 */
package dorlato.jce.provider.hmac;

import static com.stealien.StringTable.S2;

public final class HmacSha384 extends HmacEngine {
	private static final int DIGEST_SIZE = 48;
	private static final int BLOCK_SIZE = 128;

	public HmacSha384() {
		super(S2(3332), BLOCK_SIZE, DIGEST_SIZE);
	}
}
