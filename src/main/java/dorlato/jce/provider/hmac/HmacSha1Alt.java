/*
 * Uses the same sizes as HmacSha1, 64-byte blocks and 20-byte MACs, under another string-table
 * digest name.
 */
package dorlato.jce.provider.hmac;

import static com.stealien.StringTable.S2;

public final class HmacSha1Alt extends HmacEngine {
	private static final int DIGEST_SIZE = 20;
	private static final int BLOCK_SIZE = 64;

	public HmacSha1Alt() {
		super(S2(3333), BLOCK_SIZE, DIGEST_SIZE);
	}
}
