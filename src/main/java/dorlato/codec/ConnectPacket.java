/*
 * Sequence of an EntryRecord, a Tally and an IntegerValue, the last two optional. Setters replace
 * the fields, and encode rebuilds the component list from them, so a replacement takes effect on
 * the next encode.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.IntegerValue;
import com.stealien.const_;

public class ConnectPacket extends Asn1Sequence {
    private EntryRecord address;
    private Tally port;
    private IntegerValue mode;

    /**
     * The no-argument form names the sequence itself through const_.S1(1034) and its children with
     * arguments 1035 to 1037, apart from the 1038 to 1040 of the named constructor.
     */
    public ConnectPacket() {
        super(const_.S1(1034));
        address = new EntryRecord(const_.S1(1035));
        port = new Tally(const_.S1(1036));
        mode = new IntegerValue(const_.S1(1037));
        initDefaults();
    }

    public ConnectPacket(String name) {
        super(name);
        address = new EntryRecord(const_.S1(1038));
        port = new Tally(const_.S1(1039));
        mode = new IntegerValue(const_.S1(1040));
        initDefaults();
    }

    public void setMode(IntegerValue mode) {
        this.mode = mode;
    }

    public void setAddress(EntryRecord address) {
        this.address = address;
    }

    public void setPort(Tally port) {
        this.port = port;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public IntegerValue getMode() {
        return mode;
    }

    public Tally getPort() {
        return port;
    }

    public EntryRecord getAddress() {
        return address;
    }

    protected void initDefaults() {
        super.addComponent(address);
        super.addComponent(port);
        // setOptional runs on each rebuild, so a Tally or IntegerValue passed to a setter is
        // marked optional too.
        port.setOptional(true);
        super.addComponent(mode);
        mode.setOptional(true);
    }
}
