package dorlato.ui;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.RawNode;

import com.stealien.const_;

/**
 *  Toolbar::= SEQUENCE{<br>
 *  	menu AlgorithmOid<br>
 *  	status RawNode<br>
 *  }
 */
public class Toolbar extends Asn1Sequence {

    /**
     * Holds menu
     */
    private AlgorithmOid menu = new AlgorithmOid(const_.S1(446));

    /**
     * Holds status
     */
    private RawNode status = new RawNode(const_.S1(447));

    /**
     *
     * @param s String
     */
    public Toolbar(String s) {
        // Components are registered at construction so decode can fill them.
        super(s);
        initialize();
    }

    public void setMenu(AlgorithmOid menu) {
        this.menu = menu;
    }

    public void setStatus(RawNode status) {
        this.status = status;
    }

    /**
     * the encode routine overrides the default by re-adding the components before
     * encoding them
     * @return byte[]
     */
    @Override
    public byte[] encode() {
        // Re-adds the components so menu or status set through the setters are the ones encoded.
        super.clearComponents();
        initialize();
        return super.encode();
    }

    /**
     * adds the Asn1Objects here...
     */
    protected void initialize() {
        super.addComponent(menu);
        super.addComponent(status);
        // status gets a 0x80 context tag with number 0 and header offset 2; unlike other children
        // here it is not marked optional, so it is expected present.
        status.setHeaderOffset(2);
        status.setTag(CLASS_CONTEXT_B);
        status.setLength(0);
    }

    /**
     *
     * @return RawNode
     */
    public RawNode getStatus() {
        return status;
    }

    /**
     *
     * @return AlgorithmOid
     */
    public AlgorithmOid getMenu() {
        return menu;
    }
}
