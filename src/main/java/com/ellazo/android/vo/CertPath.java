/*
 * Builds certificate and CRL directory paths: two constants under external storage, and two
 * methods that append a suffix to the parent of the app's private files directory.
 */
package com.ellazo.android.vo;

import android.content.Context;
import android.os.Environment;

import static com.stealien.StringTable.S2;

public class CertPath {
    public static final String certpath = Environment.getExternalStorageDirectory() + S2(4952);
    public static final String crlPath = Environment.getExternalStorageDirectory() + S2(4953);
    /**
     * The parent of getFilesDir() is the app's data directory, so the returned path sits beside
     * files/ rather than inside it.
     */
    public static final String getCertpathInternal(Context aContext) {
        return aContext.getFilesDir().getParent() + S2(4954);
    }
    public static final String getCrlpathInternal(Context aContext) {
        return aContext.getFilesDir().getParent() + S2(4955);
    }
}
