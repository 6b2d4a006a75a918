/*
 * Each entry point builds a tag string by joining a decoded prefix with the caller's identifier,
 * or a decoded fallback when the identifier is null, and then passes that tag and the message to a
 * static two-String method on a class loaded by a decoded name. The isError flag chooses which of
 * two such methods is called. Every step is done through reflection, with method names decoded at
 * call time. All four entry points need enabled to be true, and three of them also need their own
 * channel flag. Failures are either rethrown unchanged without being declared, or declared as
 * checked reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public class RemoteLogger {

    /**
     * Global switch, false by default, so nothing is emitted until a caller sets it. log checks
     * only this flag.
     */
    public static boolean enabled = false;
    /**
     * Second gate for printToConsole; both it and enabled must be true before anything runs.
     */
    public static boolean sendToConsole = false;
    public static boolean sendToFile = false;
    public static boolean sendToRemote = false;
    /**
     * Decoded with the same arguments each method uses for its tag prefix, so it holds the same
     * text as that prefix.
     */
    public static final String TAG = StringDecoder.decodeB(-1162717444,595571973,new byte[]{},-1772684487,60413101);

    /**
     * Builds the tag from prefix plus identifier and makes one reflective static call with the tag
     * and the message. The call's result is cast to Integer and unboxed but not used, so a null
     * result raises NullPointerException and a non-Integer result raises ClassCastException.
     */
    public static void printToConsole(boolean isError, String identifier, String message) {
        try {
            if (enabled && sendToConsole) {
                StringBuilder builder = new StringBuilder();
                String prefix = StringDecoder.decodeB(-1162717444, 595571973, new byte[]{}, -1772684487, 60413101);
                // The one-String-argument builder method is found by its decoded name, and its
                // returned builder is used for the next step.
                StringBuilder withPrefix = (StringBuilder) builder.getClass()
                        .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                        449593693), String.class).invoke(builder, prefix);
                // A null identifier is replaced by a decoded fallback, so the tag always has a
                // second part. An empty identifier is kept as it is.
                String name = identifier == null ? StringDecoder.decodeY(1144332802, 88716354, 734061945, new byte[]{}) : identifier;
                StringBuilder withName = (StringBuilder) withPrefix.getClass()
                        .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                        449593693), String.class).invoke(withPrefix, name);
                // A no-argument method found by decoded name turns the builder into the String tag
                // that becomes the first argument of the final call.
                String filter = (String) withName.getClass()
                        .getMethod(StringDecoder.decodeResultMethodName(-1633895485, 1635764686, new byte[]{}))
                        .invoke(withName);
                // The logging class and its methods are looked up through encoded names
                ((Integer) (!isError
                        ? Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                        .getMethod(StringDecoder.decodeLogMethodName(new byte[]{-102}, -406985315, -675999213, -313861063, -1569239320),
                        String.class, String.class).invoke(null, filter, message)
                        : Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                        .getMethod(StringDecoder.decodeW(598096925, new byte[]{-105}, -1355031441, 1502279503),
                        String.class, String.class).invoke(null, filter, message))).intValue();
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, including checked reflection exceptions and
            // InvocationTargetException, without wrapping it or declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the same steps as printToConsole, gated on sendToFile. It has no catch block, so
     * lookup and access failures reach the caller as the declared checked exceptions. Any
     * exception thrown by the target method arrives wrapped in InvocationTargetException.
     */
    public static void writeToFile(boolean isError, String identifier, String message) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (enabled && sendToFile) {
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decodeB(-1162717444, 595571973, new byte[]{}, -1772684487, 60413101);
            StringBuilder withPrefix = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                    449593693), String.class).invoke(builder, prefix);
            String name = identifier == null ? StringDecoder.decodeY(1144332802, 88716354, 734061945, new byte[]{}) : identifier;
            StringBuilder withName = (StringBuilder) withPrefix.getClass()
                    .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                    449593693), String.class).invoke(withPrefix, name);
            String filter = (String) withName.getClass()
                    .getMethod(StringDecoder.decodeResultMethodName(-1633895485, 1635764686, new byte[]{}))
                    .invoke(withName);
            ((Integer) (!isError
                    ? Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                    .getMethod(StringDecoder.decodeLogMethodName(new byte[]{-102}, -406985315, -675999213, -313861063, -1569239320),
                    String.class, String.class).invoke(null, filter, message)
                    : Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                    .getMethod(StringDecoder.decodeW(598096925, new byte[]{-105}, -1355031441, 1502279503),
                    String.class, String.class).invoke(null, filter, message))).intValue();
        }
    }

    /**
     * Does the same reflective call on the same class and methods as the other entry points. Only
     * the sendToRemote gate differs, and errors are rethrown unchecked as in printToConsole.
     */
    public static void pushToRemote(boolean isError, String identifier, String message) {
        try {
            if (enabled && sendToRemote) {
                StringBuilder builder = new StringBuilder();
                String prefix = StringDecoder.decodeB(-1162717444, 595571973, new byte[]{}, -1772684487, 60413101);
                StringBuilder withPrefix = (StringBuilder) builder.getClass()
                        .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                        449593693), String.class).invoke(builder, prefix);
                String name = identifier == null ? StringDecoder.decodeY(1144332802, 88716354, 734061945, new byte[]{}) : identifier;
                StringBuilder withName = (StringBuilder) withPrefix.getClass()
                        .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                        449593693), String.class).invoke(withPrefix, name);
                String filter = (String) withName.getClass()
                        .getMethod(StringDecoder.decodeResultMethodName(-1633895485, 1635764686, new byte[]{}))
                        .invoke(withName);
                ((Integer) (!isError
                        ? Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                        .getMethod(StringDecoder.decodeLogMethodName(new byte[]{-102}, -406985315, -675999213, -313861063, -1569239320),
                        String.class, String.class).invoke(null, filter, message)
                        : Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                        .getMethod(StringDecoder.decodeW(598096925, new byte[]{-105}, -1355031441, 1502279503),
                        String.class, String.class).invoke(null, filter, message))).intValue();
            }
        } catch (Throwable thrown) {
            // Same unchecked rethrow as in printToConsole, so callers need no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ignores all three channel flags, so it emits whenever enabled is true. Reflection failures
     * propagate as declared checked exceptions.
     */
    public static void log(boolean isError, String identifier, String message) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Exits before any decoding or reflection, so a disabled logger does no work.
        if (!enabled) return;
        StringBuilder builder = new StringBuilder();
        String prefix = StringDecoder.decodeB(-1162717444, 595571973, new byte[]{}, -1772684487, 60413101);
        StringBuilder withPrefix = (StringBuilder) builder.getClass()
                .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                449593693), String.class).invoke(builder, prefix);
        String name = identifier==null ? StringDecoder.decodeY(1144332802,88716354,734061945,new byte[]{}) : identifier;
        StringBuilder withName = (StringBuilder) withPrefix.getClass()
                .getMethod(StringDecoder.decodeConcatMethodName(-1885772904, -167858167, -675287611, new byte[]{},
                449593693), String.class).invoke(withPrefix, name);
        String filter = (String) withName.getClass()
                .getMethod(StringDecoder.decodeResultMethodName(-1633895485, 1635764686, new byte[]{}))
                .invoke(withName);
        ((Integer) (!isError
                ? Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                .getMethod(StringDecoder.decodeLogMethodName(new byte[]{-102}, -406985315, -675999213, -313861063, -1569239320),
                String.class, String.class).invoke(null, filter, message)
                : Class.forName(StringDecoder.decodeY(392505155, -1891921038, -599840506, new byte[]{}))
                .getMethod(StringDecoder.decodeW(598096925, new byte[]{-105}, -1355031441, 1502279503),
                String.class, String.class).invoke(null, filter, message))).intValue();
    }

    /**
     * The cast to a type variable is erased, so it never fails. At the catch-site calls, T is
     * inferred as RuntimeException, which lets the compiler accept an undeclared checked
     * exception. The return type exists only so callers can write throw, and no value is ever
     * returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
