// Stand-in for the GPKI toolkit (another vendor's product): its start-up call, members called only.
package com.gpki.gpkiapi;

import com.gpki.gpkiapi.exception.GpkiApiException;

import java.io.File;

public class GpkiApi {
    private GpkiApi() {}

    /** Starts the toolkit on a working folder, which must exist. */
    public static synchronized void init(String dir) throws GpkiApiException {
        if (dir == null || !new File(dir).isDirectory()) {
            throw new GpkiApiException("no working folder: " + dir);
        }
    }
}
