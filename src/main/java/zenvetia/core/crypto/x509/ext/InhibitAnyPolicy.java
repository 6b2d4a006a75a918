package zenvetia.core.crypto.x509.ext;

import java.math.BigInteger;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Primitive;
import zenvetia.core.crypto.x509.Extension;

public class InhibitAnyPolicy extends Extension {
    private int intInhibitAnyPolicy;

    public InhibitAnyPolicy(Object obj) throws Asn1Exception {
        super(obj);

        // The decoded value (the SkipCerts INTEGER) has its bytes taken as a signed big-endian
        // integer; intValue keeps only the low 32 bits.
        Primitive octet = (Primitive) Asn1.decode(this.value);
        byte[] byteInfo = octet.getBytes();
        BigInteger b = new BigInteger(byteInfo);
        intInhibitAnyPolicy = b.intValue();
    }

    public int getInhibitAnyPolicy() {
        return intInhibitAnyPolicy;
    }

}
