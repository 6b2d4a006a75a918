/*
 * Fixes the HMAC engine to a string-table digest name, with 64-byte blocks and 32-byte MACs.
 */
package dorlato.jce.provider.hmac;

import static com.stealien.StringTable.S2;

public final class HmacSha256 extends HmacEngine {
	private static final int DIGEST_SIZE = 32;
	private static final int BLOCK_SIZE = 64;

	public HmacSha256() {
		super(S2(3330), BLOCK_SIZE, DIGEST_SIZE);
	}
}
