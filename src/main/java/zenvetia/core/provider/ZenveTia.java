/*
 * Registers a JCE security provider whose service table is filled in its constructor from
 * string-keyed entries, filtered by a static mode chosen before construction. Callers normally go
 * through addProvider, which stores the mode in the shared static field and then builds an
 * instance and appends it to the installed provider list, so the constructor reads the mode at
 * that moment. Class initialization first appends to the info text passed to the Provider
 * superclass. When the integrity flag is false, the constructor instead empties the table and
 * records a status code; the static status, detail message and mode are readable through the
 * getters.
 */
package zenvetia.core.provider;

import com.stealien.const_;

import java.security.Provider;
import java.security.Security;

import zenvetia.core.crypto.util.SelfTest;
import zenvetia.core.crypto.util.StatusConstants;

public final class ZenveTia extends java.security.Provider {
	private static final String providerName = "ZenveTia_advance";

	/**
	 * ver - ZenveTia JCE Provider의 버전 정보를 나타냅니다.
	 */
	private final static double ver = 1.2;
	
	/**
	 * releaseDate - ZenveTia JCE Provider의 릴리즈 날짜를 나타냅니다.
	 */
	private final static String releaseDate = "2014/05/07";
	
	/**
	 * Description text handed to the Provider superclass; the static block appends a further piece
	 * to it, and class initialization finishes before any constructor runs, so every instance sees
	 * the combined text.
	 */
	private static String info = const_.S5(13894);
	/**
	 * Checked by the constructor: true lets it register services, false makes it clear the table
	 * and set a failure status. Within this class only the static block can set it to false.
	 */
	private static boolean integrity = true;

	// mode 2 registers every service; 0 and 1 each register only their own subset
	private static int mode = 2;
	/**
	 * Status code kept for the whole class, not per instance; getStatusMessage maps it to text
	 * through StatusConstants.
	 */
	private static String status = "Status_0000";
	/**
	 * Starts empty; setStatusDetailMessage accepts a value only while it is still empty, so the
	 * first message written sticks.
	 */
	private static String statusDetailMessage = "";

	static {
		// self test is disabled in this build
		if(2 == 1) {
			if(!zenvetia.core.crypto.util.SelfTest.testAll()) {
				integrity = false;
				java.security.Security.removeProvider(const_.S5(13892));
				setStatus(const_.S5(13893));
			}
		}

		// Runs on every class load whatever the integrity check decided, so the info string passed
		// to super always carries this suffix.
		info += const_.S5(13895);
	}

	/**
	 * The Provider(String, double, String) constructor is deprecated in newer Java releases, hence
	 * the suppression.
	 */
	@SuppressWarnings("deprecation")
	public ZenveTia() {
		// Name, numeric version 1.2 and the combined info text become the provider's identity as
		// seen through the standard Provider getters.
		super(const_.S5(13896), ver, info);

		// Each put below maps a property key to a value in the provider's table, and the guard on
		// each block decides which modes include it. For example with mode 1, the block guarded by
		// mode 0 or 2 is skipped while the next one, guarded by mode 1 or 2, is registered. A mode
		// outside 0 to 2 matches no guard, leaving only the entries the superclass itself adds.
		if(integrity) {
			if(mode == 2) {
				put(const_.S5(13897), const_.S5(13898));
			}
			
			if(mode == 2) {
				put(const_.S5(13899), const_.S5(13900));
			}
			
			if(mode == 2) {
				put(const_.S5(13901), const_.S5(13902));
			}
			
			if(mode == 2) {
				// Several consecutive keys here map to the same value, so one implementation entry
				// answers to several keys; changing that shared value moves all of them together.
				put(const_.S5(13904), const_.S5(13903));
			}
			
			if(mode == 2) {
				put(const_.S5(13905), const_.S5(13903));
			}
			
			if(mode == 2) {
				put(const_.S5(13906), const_.S5(13903));
			}
			
			if(mode == 2) {
				put(const_.S5(13907), const_.S5(13908));
			}
			
			if(mode == 2) {
				put(const_.S5(13910), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13911), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13912), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13913), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13914), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13915), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13916), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13917), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13918), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13919), const_.S5(13909));
			}
			
			if(mode == 2) {
				put(const_.S5(13920), const_.S5(13921));
			}
			
			if(mode == 2) {
				put(const_.S5(13923), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13924), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13925), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13926), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13927), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13928), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13929), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13930), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13931), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13932), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13933), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13934), const_.S5(13922));
			}
			
			if(mode == 2) {
				put(const_.S5(13935), const_.S5(13936));
			}
			
			if(mode == 2) {
				put(const_.S5(13938), const_.S5(13937));
			}
			
			if(mode == 2) {
				put(const_.S5(13939), const_.S5(13937));
			}
			
			if(mode == 2) {
				put(const_.S5(13940), const_.S5(13937));
			}
			
			if(mode == 2) {
				put(const_.S5(13941), const_.S5(13937));
			}
			
			if(mode == 2) {
				put(const_.S5(13942), const_.S5(13937));
			}
			
			if(mode == 2) {
				put(const_.S5(13943), const_.S5(13944));
			}
			
			if(mode == 2) {
				put(const_.S5(13946), const_.S5(13945));
			}
			
			if(mode == 2) {
				put(const_.S5(13947), const_.S5(13945));
			}
			
			if(mode == 2) {
				put(const_.S5(13948), const_.S5(13945));
			}
			
			if(mode == 2) {
				put(const_.S5(13949), const_.S5(13945));
			}
			
			// Up to here every block was full-mode only; from here on entries are also shared with
			// mode 0 or mode 1.
			if(mode == 0 || mode == 2) {
				put(const_.S5(13950), const_.S5(13951));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13952), const_.S5(13953));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13954), const_.S5(13955));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13956), const_.S5(13957));
			}
			
			if(mode == 2) {
				put(const_.S5(13959), const_.S5(13958));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13960), const_.S5(13961));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13962), const_.S5(13963));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13965), const_.S5(13964));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13966), const_.S5(13964));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13967), const_.S5(13968));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13970), const_.S5(13969));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13971), const_.S5(13969));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13972), const_.S5(13973));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13975), const_.S5(13974));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13976), const_.S5(13974));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13977), const_.S5(13978));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13980), const_.S5(13979));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13981), const_.S5(13979));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13982), const_.S5(13983));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13985), const_.S5(13984));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13986), const_.S5(13984));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13987), const_.S5(13988));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13990), const_.S5(13989));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13991), const_.S5(13989));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(13992), const_.S5(13993));
			}
			
			if(mode == 2) {
				put(const_.S5(13994), const_.S5(13995));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13996), const_.S5(13997));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(13998), const_.S5(13999));
			}
			
			if(mode == 2) {
				put(const_.S5(14000), const_.S5(14001));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14002), const_.S5(14003));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14004), const_.S5(14005));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14006), const_.S5(14007));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14008), const_.S5(14009));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14010), const_.S5(14011));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14012), const_.S5(14013));
			}
			
			if(mode == 2) {
				put(const_.S5(14014), const_.S5(14015));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14016), const_.S5(14017));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14018), const_.S5(14019));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14020), const_.S5(14021));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14022), const_.S5(14023));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14024), const_.S5(14025));
			}
			
			if(mode == 2) {
				put(const_.S5(14026), const_.S5(14027));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14028), const_.S5(14029));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14030), const_.S5(14031));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14032), const_.S5(14033));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14034), const_.S5(14035));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14036), const_.S5(14037));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14038), const_.S5(14039));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14040), const_.S5(14041));
			}
			
			if(mode == 2) {
				put(const_.S5(14042), const_.S5(13958));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14043), const_.S5(14044));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14046), const_.S5(14045));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14048), const_.S5(14047));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14049), const_.S5(14047));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14050), const_.S5(14045));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14051), const_.S5(14047));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14053), const_.S5(14052));
			}
			
			if(mode == 2) {
				put(const_.S5(14055), const_.S5(14054));
			}
			
			if(mode == 1 || mode == 2) {
				// Same key and value as the entry two blocks above; put replaces the earlier mapping, so
				// the repeat does not change the provider's contents.
				put(const_.S5(14053), const_.S5(14052));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14056), const_.S5(14047));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14057), const_.S5(14058));
			}
			
			if(mode == 2) {
				put(const_.S5(14059), const_.S5(14047));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14060), const_.S5(14061));
			}
			
			if(mode == 2) {
				put(const_.S5(14062), const_.S5(14063));
			}
			
			if(mode == 0 || mode == 1 || mode == 2) {
				// Registered in modes 0 and 1 as well as in the full mode.
				put(const_.S5(14064), const_.S5(14047));
			}
			
			if(mode == 2) {
				put(const_.S5(14065), const_.S5(14054));
			}
			
			if(mode == 2) {
				put(const_.S5(14066), const_.S5(14067));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14068), const_.S5(14069));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14070), const_.S5(14071));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14072), const_.S5(14073));
			}
			
			if(mode == 0 || mode == 2) {
				put(const_.S5(14074), const_.S5(14075));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14076), const_.S5(14077));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14078), const_.S5(14079));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14080), const_.S5(14081));
			}
			
			if(mode == 1 || mode == 2) {
				put(const_.S5(14082), const_.S5(14083));
			}
		}
		else {
			// Reached only when integrity is false: clear removes the lookup entries and the
			// status records the failure code, so the instance can still be constructed but offers
			// no services.
			clear();
			setStatus(const_.S5(14084));
		}
	}

	public static void addProvider() {
		// Defaults to mode 2, the full set.
		addProvider(2);
	}

	public static void addProvider(int mode) {
		try{
			// Must be set before the constructor runs, since the constructor reads this static
			// field; the value also stays for later getMode calls and later instances.
			ZenveTia.mode = mode;
			// Position length+1 is one past the last 1-based slot, so the provider is appended
			// with the lowest preference; e.g. with 9 installed it goes to position 10. If a
			// provider with the same name is already installed, insertProviderAt returns -1 and
			// ignores the new instance, which is still built, and mode has still been updated.
			java.security.Security.insertProviderAt(
					new ZenveTia(), java.security.Security.getProviders().length+1);
		}
		catch(SecurityException e){
			// A SecurityException, raised when a security manager denies the insertion, is printed
			// and swallowed, so callers get no signal and the status is left unchanged.
			e.printStackTrace();
		}
	}
	
	public static int getMode() {
		// Returns the last mode stored, which may differ from the mode an already installed
		// instance was built with.
		return mode;
	}
	
	public static String getProviderName() {
		// Looked up from the string table on each call, independent of the providerName field.
		return const_.S5(14085);
	}
	
	public static String getStatus() {
		return status;
	}
	
	public static String getStatusDetailMessage() {
		return statusDetailMessage;
	}
	
	public static String getStatusMessage() {
		// Translates the current status code; with no status change it is the initial Status_0000
		// code.
		return StatusConstants.getStatusMessage(status);
	}
	
	public static String getUpdateDate() {
		return const_.S5(14086);
	}
	
	public static String getversion() {
		return const_.S5(14087);
	}
	
	public static boolean modeCheck(String algorithm) {
		// Returns false for any argument, including null, without consulting mode.
		return false;
	}
	
	public static void setStatus(String status) {
		// Overwrites unconditionally, unlike setStatusDetailMessage.
		ZenveTia.status = status;
	}
	
	public static void setStatusDetailMessage(String statusDetailMessage) {
		// Accepts the argument only while the stored message is empty; e.g. after setting "a", a
		// later call with "b" leaves "a". A null argument is stored too, and after that no call
		// can replace it because the null check fails.
		if(ZenveTia.statusDetailMessage != null && ZenveTia.statusDetailMessage.equals(""))
			ZenveTia.statusDetailMessage = statusDetailMessage;
	}
}
