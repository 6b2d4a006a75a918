package com.selvetra.ks;

import android.os.Environment;

/**
 * The shared storage root that certificate folders live under when external storage is used.
 */
public interface AppStorage {
	/**
	 * Resolved once, when the interface is initialized, not on each use.
	 */
	String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	String rootDir = externalRoot;
}
