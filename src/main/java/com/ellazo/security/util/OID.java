package com.ellazo.security.util;

/** Algorithm and attribute names to object identifiers and back: zenvetia's table. */
public class OID extends zenvetia.core.provider.oid.OID {
}
