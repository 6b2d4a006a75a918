package com.telsarix.v3mobileplus.interfaces;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * Gives the key by which V3 Mobile Plus tells which app calls it: the SHA-256 of the calling
 * app's signing certificate, in hex. V3 Mobile Plus checks it against the app's profile.
 */
public class AuthManager {
	private static AuthManager instance;
	private final Context mCtx;

	private AuthManager(Context ctx) {
		mCtx = ctx;
	}

	public static synchronized AuthManager getInstance(Context ctx) {
		// A different context replaces the cached instance, so the key is read for the latest
		// caller.
		if (instance == null || instance.mCtx != ctx) {
			instance = new AuthManager(ctx);
		}
		return instance;
	}

	/**
	 * Returns an empty key when the app's certificate can't be read.
	 */
	public String getAuthKey() {
		try {
			PackageInfo info = mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (info.signatures == null || info.signatures.length == 0) {
				return "";
			}
			// Only the first signer counts when several are listed.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
			StringBuilder key = new StringBuilder();
			for (byte b : digest) {
				// Upper-case hex, 64 characters for the 32-byte digest.
				key.append(String.format("%02X", b & 0xff));
			}
			return key.toString();
		} catch (Exception e) {
			// Any failure, a missing package or no SHA-256, also gives the empty key.
			return "";
		}
	}
}
