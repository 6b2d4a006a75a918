package dorlato.ui;

import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.ContainerSequence;

import com.stealien.const_;

/**
 * Status ::= SEQUENCE OF ContainerSequence
 */
public class Status extends Asn1SequenceOf {

	/**
	 * @param s
	 *            String
	 */
	public Status(String s) {
		// Elements are decoded as ContainerSequence.
		super(s, new ContainerSequence(const_.S1(513)));
	}
}
