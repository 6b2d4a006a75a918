package zenvetia.core.crypto.x509;

import java.io.IOException;
import java.security.AlgorithmParameters;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Null;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.oid.OID;

/**
 * ASN.1 AlgorithmIdentifier: an algorithm OID followed by an optional parameters field, which may
 * be NULL, an IV octet string, a curve OID or an encoded parameter structure.
 */
public class AlgorithmId extends Sequence {
    private String oid;
    private byte[] iv;
    private String ecdsaoid;
    
    private AlgorithmParameters params;
    private byte[] encodedParams;

    public AlgorithmId(Object obj) throws Asn1Exception {
        if (obj instanceof Oid) {
            Oid id = (Oid)obj;
            oid = id.getOid();
            try {
                // Tries the encoded form of the Oid first and falls back to its raw bytes if
                // decoding the encoded form throws.
                doDecode(id.encode());
            } catch (Exception e) {
                doDecode(id.getBytes());
            }
        } else if (obj instanceof Sequence) {
            Sequence seq = (Sequence)obj;
            doDecode(seq.encode());

            // -- initialize oid
            oid = (((((Oid)seq.getComponents().elementAt(0))))).getOid();
            
            // -- initialize iv or curve oid if present
            if (seq.getComponents().size() == 2) {
                // A second component is read as an IV if it is an OCTET STRING, or as a curve OID
                // if it is an OID; any other type sets neither field.
                Object o = seq.getComponents().elementAt(1);
                if (o instanceof OctetString) {
                    iv = (((((OctetString)o))))
                        .getBytes();
                } else if (o instanceof Oid) {
                    ecdsaoid = (((((Oid)o))))
                        .getOid();
                }
            }
        }
    }

    /**
     * Always writes an explicit NULL parameters field after the OID.
     */
    public AlgorithmId(String oid) {
        this.oid = oid;
        addComponent(new Oid(oid));

        // -- NULL parameters
        params = null;
        addComponent(new Null());
    }
    
    /**
     * A null or AlgorithmParameters param gives NULL or encoded JCA parameters; any other param is
     * cast to byte[] as an IV, so other types throw ClassCastException.
     */
    public AlgorithmId(String oid, Object param) throws Asn1Exception {
        if (param == null || param instanceof AlgorithmParameters) {
            // -- null parameters or
            // -- JCA AlgorithmParameters object
            this.oid = oid;
            addComponent(new Oid(oid));

            try {
                // -- initialize parameters field
                if (param == null) {
                    addComponent(new Null());
                } else {
                    params = ((((AlgorithmParameters)param)));
                    // The JCA encoding is decoded back to ASN.1 so that it nests as a component
                    // rather than as opaque bytes.
                    addComponent(decode(params.getEncoded()));
                }
            } catch (IOException e) {
                throw new Asn1Exception(e.toString());
            }
        } else {
            // -- byte[] of iv
            this.oid = oid;
            addComponent(new Oid(oid));
            iv = (byte[])param;
            addComponent(new OctetString(iv));
        }
    }

    /**
     * The boolean is never read; it only selects the overload that writes the OID with no
     * parameters field at all.
     */
    public AlgorithmId(String oid, boolean dummy) {
        this.oid = oid;
        addComponent(new Oid(oid));
    }

    public AlgorithmId(byte[] b) throws Asn1Exception {
        // -- initialize object
        doDecode(b);

        // -- initialize OID
        oid = ((Oid)components.elementAt(0)).getOid();

        // Parameter types are probed by cast order: NULL, then OCTET STRING as IV, then anything
        // else is handed to the JCA provider.
        if (components.size() > 1) {
            // -- initialize parameters if they exist
            try {
                // -- check for Null() parameters field
                Null n = (Null)components.elementAt(1);
                params = null;
            } catch (Exception e) {
                // -- may be explicit iv
                try {
                    iv = ((OctetString)components.elementAt(1))
                        .getContents();
                } catch (Exception e2) {
                    // -- might be a SEQUENCE instead
                    try {
                        // The casts only check shape; the values read here are never stored.
                        Sequence seq = (Sequence)components.elementAt(1);
                        OctetString s = (((((OctetString)seq.getComponents().elementAt(0)))));
                        zenvetia.core.crypto.asn1.Integer iv_size = (((((zenvetia.core.crypto.asn1.Integer)seq.getComponents().elementAt(1)))));
                    } catch(Exception e3) {
                        //gracefully ignore
                    }
                    
                    // -- initialize JCA AlgorithmParameters object
                    try {
                        // The provider parameters are looked up by the algorithm name for this
                        // OID; if lookup or init fails, params stays null and the failure is not
                        // reported.
                        params = AlgorithmParameters.getInstance(
                                                                 OID.getAlgName(oid), ZenveTia.getProviderName());

                        ((((Asn1)components.elementAt(1))))
                            .encode();
                        encodedParams = ((((Asn1)components.elementAt(1))))
                            .encode();
                        params.init(encodedParams);
                    } catch (Exception e3) {
                        params = null;
                    }
                } // -- catch
            } // -- catch
        } // -- if (components

    } // -- public


    
    /**
     * returns the iv (where appropriate) for a symmetric algorithm
     * @return the iv (where appropriate)
     */
    public byte[] getIV() {
        return iv;
    }

    /**
     * returns the OID in dot notated string format
     * @return the oid in dot notated string format
     */
    public String getOid() {
        return oid;
    }

    /**
     * Returns the OID from the second component, and only when the Object constructor saw an OID
     * there; otherwise null.
     */
    public String getOid2() {
        return ecdsaoid;
    }

    
    /**
     * returns the JCA AlgorithmParameters object (where appropriate)
     * @return the jca AlgorithmParameters object 
     */
    public AlgorithmParameters getParams() {
        return params;
    }


    /**
     * returns the encoded parameters (where appropriate)
     * @return the encoded parameters 
     */
    public byte[] getp() {
        // Set only by the byte[] constructor when the provider initialises params; otherwise null.
        return encodedParams;
    }
}
