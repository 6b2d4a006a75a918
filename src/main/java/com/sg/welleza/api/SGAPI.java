package com.sg.welleza.api;

import com.ellazo.security.KICAProvider;

import java.security.Security;

import zenvetia.core.provider.ZenveTia;

/**
 * Starts the toolkit: registers the ZenveTia crypto provider and the KICA certificate provider
 * that its classes look up by name. Calling it again does nothing more.
 */
public class SGAPI {
	private static final String VERSION = "1.0";
	private static final String UPDATE_DATE = "2026-12-14";

	public static String getUpdateDate() {
		return UPDATE_DATE;
	}

	public static String getVersion() {
		return VERSION;
	}

	/**
	 * synchronized, with the name lookup, so that concurrent or repeated calls add KICAProvider at
	 * most once.
	 */
	public static synchronized void init() {
		ZenveTia.addProvider();
		if (Security.getProvider(KICAProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new KICAProvider());
		}
	}
}
