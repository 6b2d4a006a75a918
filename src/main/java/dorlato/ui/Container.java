package dorlato.ui;

import dorlato.asn1.SetOf2;

import com.stealien.const_;

/**
 *  Container ::= SET OF Spinner
 */
public class Container extends SetOf2 {

    public Container() {
        // The element prototype is a Spinner; every decoded element takes that type.
        super(const_.S1(472), new Spinner(const_.S1(471)));
    }

    /**
     *
     * @param name String
     */
    public Container(String name) {
        // Only the set name differs from the no-argument constructor.
        super(name, new Spinner(const_.S1(473)));
    }
}
