/*
 * Receives the folder path of the certificate chosen in CertList.
 */
package com.ellazo.kezc;

public interface KICACertCallback {
    public void onResult(String certFolderPath);
}
