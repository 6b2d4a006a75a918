/*
 * Holds a single public static, mutable string with no default value, shared by the whole process.
 */
package com.ellazo.kezc.cert.vo;

public class CertPath {
    public static String  certpath;
}
