package com.ellazo.kezc.util;

/**
 * Names shared by KICACert and its callers: the keys of the request maps and of the relay's JSON,
 * the authentication types, and the server set the library talks to.
 */
public class KicaDefine {

    /** Which server set the built-in addresses point at. */
    public enum MODE { DEV, STAGE, REAL }

    /**
     * Public and not final, so assigning it changes the server set for every later read. It is
     * REAL unless changed.
     */
    public static MODE LIB_MODE = MODE.REAL;

    /** Authentication types; also the keys of their failure counters. */
    public static final int TYPE_PIN = 1;
    public static final int TYPE_PATTERN = 2;
    public static final int TYPE_BIO = 3;

    /**
     * These strings are the names used in the maps and JSON. Renaming one breaks every reader that
     * matches the literal.
     */
    public static final String KEY_AUTHCODE = "authCode";
    public static final String KEY_AUTHPASS = "authPass";
    public static final String KEY_AUTHTYPE = "authType";
    public static final String KEY_CERTIFICATE = "certificate";
    public static final String KEY_CERTPATH = "certPath";
    public static final String KEY_CERTTXID = "certTxId";
    public static final String KEY_DEVICEID = "deviceId";
    public static final String KEY_IMPORTCODE = "importCode";
    public static final String KEY_REFNUMBER = "refNumber";
}
