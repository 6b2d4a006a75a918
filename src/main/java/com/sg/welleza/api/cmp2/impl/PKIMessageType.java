package com.sg.welleza.api.cmp2.impl;

/**
 * Marks the CMP commands; each names its request and response by the PKIBody tag numbers of
 * RFC 4210 (ir 0, ip 1, kur 7, kup 8, krr 9, krp 10, rr 11, rp 12, pkiconf 19, genm 21, genp 22).
 */
public interface PKIMessageType {
}
