/*
 * Declares a class with only an empty no-argument constructor.
 */
package com.ellazo.kezc.cert.util;

public class PKCS12Util
{
	public PKCS12Util()
	{
	}
}
