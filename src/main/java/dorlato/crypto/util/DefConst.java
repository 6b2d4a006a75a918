package dorlato.crypto.util;

/**
 * Fixed lists of the certificate helpers: the markers of the operating system name that choose
 * the base folder (Util.getBaseFolder), and the folders of the licensed certificate authorities
 * under the certificate base folder.
 */
public final class DefConst {
	/**
	 * These entries are used as markers and folder names, so their spelling and case must match
	 * what is found on the system and on disk.
	 */
	public static final String[] osNames = { "WINDOWS", "LINUX", "MAC", "SUNOS" };

	public static final String[] caList = { "yessign", "SignKorea", "CrossCert", "KICA", "NCASign", "TradeSign" };

	private DefConst() {
	}
}
