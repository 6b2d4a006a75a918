/*
 * Binds the PSS engine to one digest named by a looked-up string.
 */
package dorlato.jce.provider.rsa;

import com.stealien.const_;

public class PssSignature extends AbstractPssSignature{

	public PssSignature(){
		super(const_.S2(3385));
	}
}
