/*
 * Creates an instance of the class a security Provider registers for a type and algorithm name.
 * The name is first resolved through the provider's alias entries. The class is then loaded with
 * the provider's own class loader, and the first public constructor that fits the arguments is
 * called. Loading and reflection failures come back as NoSuchAlgorithmException, while an
 * exception thrown inside the constructor comes back as InvocationTargetException.
 */
package dorlato.security;

import com.stealien.StringTable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class ProviderInstantiator {
    private static final int MAX_DEPTH = 5;

    private static final String ALIAS_PREFIX = "Alg.Alias.";
    private static final Object[] EMPTY_ARGS = new Object[0];

    private ProviderInstantiator() {}

    /**
     * Form for classes that are built with a public no-argument constructor.
     */
    public static Object getInstance(String type,
                                     String alg, 
                                     Provider provider)
        throws InvocationTargetException, NoSuchAlgorithmException {
        return getInstance(type, alg, provider, EMPTY_ARGS);
    }

    public static Object getInstance(String type,
                                     String alg, 
                                     Provider provider, Object[] args)
        throws InvocationTargetException, NoSuchAlgorithmException {
        // Any null input is rejected; args may be empty but not null.
        if (type == null || alg == null || provider == null || args == null) {
            throw new IllegalArgumentException();
        }

        String key = type + StringTable.get(1725) + alg;
        String newalgorithm = alg;

        // look up the algorithm directly first, then follow the alias chain
        if (provider.getProperty(key) == null) {
            // Aliases are followed one name at a time until a name has no alias or aliases itself.
            // At most six hops are taken, and finding a seventh alias throws the chain-too-deep
            // exception. Trace: X has no class entry and aliases Y; Y has no alias, so the loop
            // stops at Y.
            int depth = 0;
            do {
                String propertyName = StringTable.get(1726) + type + 
                    StringTable.get(1725) + newalgorithm;
                String alias = provider.getProperty(propertyName);
                if (alias == null || newalgorithm.equals(alias)) {
                    break;
                }
                if (depth > MAX_DEPTH) {
                    // alias chain too deep
                    throw new NoSuchAlgorithmException(StringTable.get(1727));
                }
                newalgorithm = alias;
                depth++;
            } while (true);

            // The resolved name must itself map to a class, so a self-alias or a chain with no
            // class entry fails here, with the name in the message.
            if (provider.getProperty(type + StringTable.get(1725) + newalgorithm) == null) {
                throw new NoSuchAlgorithmException(newalgorithm);
            }
        }

        // A null loader means the provider was loaded by the bootstrap loader, so Class.forName is
        // used instead.
        ClassLoader classLoader =
            provider.getClass().getClassLoader();
        try {
            Class theClass = classLoader != null ?
                classLoader.loadClass(provider.getProperty(type +
                                                           StringTable.get(1725) +
                                                           newalgorithm)) :
                Class.forName(provider.getProperty(type + StringTable.get(1725) +
                                                   newalgorithm));

            Constructor cons = findConstructor(theClass, args);
            return cons.newInstance(args);
        } catch (ClassNotFoundException cnfe) {
            throw new NoSuchAlgorithmException(StringTable.get(1733) + newalgorithm);
        } catch (IllegalAccessException iae) {
            throw new NoSuchAlgorithmException(StringTable.get(1732) + iae.getMessage());
        } catch (InstantiationException ie) {
            throw new NoSuchAlgorithmException(StringTable.get(1731) + ie.getMessage());
        } catch (ExceptionInInitializerError eiie) {
            throw new NoSuchAlgorithmException(StringTable.get(1730) + eiie.getMessage());
        } catch (SecurityException se) {
            throw new NoSuchAlgorithmException(StringTable.get(1729) + se.getMessage());
        } catch (NoSuchMethodException nsme) {
            throw new NoSuchAlgorithmException(StringTable.get(1728));
        }
    }

    /**
     * Returns the first public constructor whose parameter count equals args.length and whose
     * parameter types accept the class of each non-null argument; a null argument matches any
     * parameter type. getConstructors returns constructors in no set order, so when several fit,
     * which one is chosen is not fixed. If none fits, it throws NoSuchMethodException, which
     * getInstance reports as NoSuchAlgorithmException.
     */
    private static Constructor findConstructor(Class c, Object[] args)
        throws NoSuchMethodException {

        Constructor[] cons = c.getConstructors();
        for (int i = 0; i < cons.length; i++) {
            Class[] clArr = cons[i].getParameterTypes();
            if (clArr.length != args.length) {
                continue;
            } else {
                boolean found = true;
                for (int j = 0; j < clArr.length; j++) {
                    if (args[j] != null) {
                        if (!clArr[j].
                            isAssignableFrom(args[j].getClass())) {
                            found = false;
                            break;
                        }
                    }
                }
                if (!found) {
                    continue;
                }
            }
            return cons[i];
        }
        throw new NoSuchMethodException();
    }
}
