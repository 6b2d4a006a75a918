package zenvetia.core.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;

/**
 * Finds an implementation as the JCA does: the provider's "Type.algorithm" entry (or its
 * "Alg.Alias.Type.algorithm"), instantiated when it is a class of this package's kind.
 */
final class Engines {
	private Engines() {
	}

	static Provider provider(String name) throws NoSuchProviderException {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("missing provider");
		}
		// Security.getProvider gives null when no provider of that name is installed.
		Provider p = Security.getProvider(name);
		if (p == null) {
			throw new NoSuchProviderException("provider " + name + " not found");
		}
		return p;
	}

	/** The class name the provider gives for the type and algorithm, or null. */
	static String className(Provider p, String type, String algorithm) {
		String cls = p.getProperty(type + "." + algorithm);
		if (cls == null) {
			// An alias is followed one step only; an alias of an alias is not resolved.
			String alias = p.getProperty("Alg.Alias." + type + "." + algorithm);
			if (alias != null) {
				cls = p.getProperty(type + "." + alias);
			}
		}
		return cls;
	}

	/** An instance of the provider's class for type and algorithm if it is a kind, else null. */
	static Object newInstance(Provider p, String type, String algorithm, Class kind) throws NoSuchAlgorithmException {
		String cls = className(p, type, algorithm);
		if (cls == null) {
			throw new NoSuchAlgorithmException(type + " " + algorithm + " not available from " + p.getName());
		}
		try {
			// The class is loaded and initialized through this package's class loader, so it must
			// be visible there.
			Class c = Class.forName(cls, true, Engines.class.getClassLoader());
			// A class of another kind gives null, which callers take as the cue to fall back to
			// the platform or to fail.
			return kind.isAssignableFrom(c) ? c.getDeclaredConstructor().newInstance() : null;
		} catch (ClassNotFoundException e) {
			// A name that cannot be loaded also gives null, the same as a foreign kind.
			return null;
		} catch (Exception e) {
			// Any failure to construct the class, such as a missing accessible no-argument
			// constructor, becomes NoSuchAlgorithmException.
			throw new NoSuchAlgorithmException("cannot make " + cls + ": " + e);
		}
	}
}
