package com.telsarix.v3mobileplus.interfaces.installer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * Finds out whether V3 Mobile Plus is installed and usable, and starts its installation from a
 * market or from a local APK file.
 */
public class ProductInstaller {
	private static final int ERR_SUCCESS = 0;
	private static final int ERR_FAILURE = -1;
	private static final String PRODUCT_MARKET_URI = "market://details?id=com.telsarix.v3mobileplus";

	/**
	 * Counts installed whether or not the package is enabled.
	 */
	public static boolean isInstallationProduct(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Installed and enabled.
	 */
	public static boolean isUsableProduct(Context context, String packageName) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			return info.enabled;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the product's page at the given market or web address. Throws when no app can open
	 * it, so that the caller can try another address.
	 */
	public static int startOpenMarketInstaller(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Needed to start an activity from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return ERR_SUCCESS;
	}

	/**
	 * This and the next two market methods all open the same address.
	 */
	public static int installLGUPlus(Context context) {
		return startOpenMarketInstaller(context, PRODUCT_MARKET_URI);
	}

	public static int installOllehMarket(Context context) {
		return startOpenMarketInstaller(context, PRODUCT_MARKET_URI);
	}

	public static int installTStore(Context context) {
		return startOpenMarketInstaller(context, PRODUCT_MARKET_URI);
	}

	/**
	 * Starts the package installer on an APK file; fails when the file isn't there.
	 */
	public static int startLocalAPKInstaller(Context context, String path) {
		File apk = new File(path);
		// A missing path, or one that names a directory, fails before any intent is built.
		if (!apk.isFile()) {
			return ERR_FAILURE;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return ERR_SUCCESS;
		} catch (Exception e) {
			// Any exception from startActivity, such as no app handling the APK type, becomes
			// ERR_FAILURE.
			return ERR_FAILURE;
		}
	}
}
