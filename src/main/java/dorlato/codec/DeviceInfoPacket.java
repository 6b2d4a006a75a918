/*
 * Sequence of five components: an EntryRecord, a Meter, two UtcTime values and an optional
 * NameAttribute. Each field has a getter and a setter. encode clears the registered components and
 * adds the current fields again, so a setter called after construction changes what gets encoded.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.UtcTime;
import dorlato.asn12.NameAttribute;
import com.stealien.const_;

public class DeviceInfoPacket extends Asn1Sequence {
    private EntryRecord version;
    private Meter model;
    private UtcTime checksum;
    private UtcTime serial;
    private NameAttribute flags;

    public DeviceInfoPacket(String name) {
        super(name);
        version = new EntryRecord(const_.S1(1029));
        model = new Meter(const_.S1(1030));
        // checksum and serial are both UtcTime and differ only by position: checksum comes third
        // and serial fourth in initDefaults.
        checksum = new UtcTime(const_.S1(1031));
        serial = new UtcTime(const_.S1(1032));
        flags = new NameAttribute(const_.S1(1033));
        initDefaults();;
    }

    public void setVersion(EntryRecord version) {
        this.version = version;
    }

    public void setModel(Meter model) {
        this.model = model;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setFlags(NameAttribute flags) {
        this.flags = flags;
    }

    public void setSerial(UtcTime serial) {
        this.serial = serial;
    }

    public void setChecksum(UtcTime checksum) {
        this.checksum = checksum;
    }

    public NameAttribute getFlags() {
        return flags;
    }

    public Meter getModel() {
        return model;
    }

    public EntryRecord getVersion() {
        return version;
    }

    public UtcTime getSerial() {
        return serial;
    }

    protected void initDefaults() {
        super.addComponent(version);
        super.addComponent(model);
        super.addComponent(checksum);
        super.addComponent(serial);
        super.addComponent(flags);
        // Only flags is optional, and a NameAttribute given to setFlags is marked on the next
        // encode, since this call runs again there.
        flags.setOptional(true);
    }

    public UtcTime getChecksum() {
        return checksum;
    }
}
