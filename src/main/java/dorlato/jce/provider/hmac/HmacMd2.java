/*
 * Fixes the HMAC engine to a string-table digest name, with 16-byte blocks and 16-byte MACs.
 */
package dorlato.jce.provider.hmac;

import static com.stealien.StringTable.S2;

public final class HmacMd2 extends HmacEngine {
	private static final int DIGEST_SIZE = 16;
	private static final int BLOCK_SIZE = 16;

	public HmacMd2() {
		super(S2(3325), BLOCK_SIZE, DIGEST_SIZE);
	}
}
