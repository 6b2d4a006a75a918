/*
 * Selects which cache directory the controller measures for usage.
 */
package com.pelbedex.android.amlib;

public class AMLibCacheDomain {
	static public final int CACHE_DOMAIN_INTERNAL = 0;
	static public final int CACHE_DOMAIN_EXTERNAL = 1;
}
