/*
 * Fixes the HMAC engine to a string-table digest name, with 64-byte blocks and 16-byte MACs.
 */
package dorlato.jce.provider.hmac;

import static com.stealien.StringTable.S2;

public final class HmacMd5 extends HmacEngine {
	private static final int DIGEST_SIZE = 16;
	private static final int BLOCK_SIZE = 64;

	public HmacMd5() {
		super(S2(3323), BLOCK_SIZE, DIGEST_SIZE);
	}
}
