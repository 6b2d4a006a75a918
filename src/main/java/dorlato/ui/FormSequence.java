package dorlato.ui;

import dorlato.asn1.Asn1SequenceOf;

import com.stealien.const_;

/**
 *  FormSequence ::= SEQUENCE OF Form
 */
public class FormSequence extends Asn1SequenceOf {

    /**
     *
     * @param s String
     */
    public FormSequence(String s) {
        // Every element is decoded as a Form, so each carries Form's optional tagged record and
        // counter.
        super(s, new Form(const_.S1(503)));
    }
}
