/*
 * Reshapes a text value through a fixed sequence of optional steps, each switched on or off by a
 * bit in formatOption. The steps place a separator a count from the end, rebuild the value from
 * its leading characters, prefix a mark by sign, remove signs, cut after the separator, handle
 * zero and invalid values, group in threes, lay out six- or eight-character values and add a
 * suffix. format and formatNumber are the entry points, and hasDecimalPoint, hasExponent and
 * isNumeric gate individual steps. Every string operation is a reflective call on a method whose
 * name StringDecoder.decode returns, and no state survives between calls.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Holds no fields, so every static method works only on its arguments; extractDigits is the one
 * instance method and needs an object to be called on.
 */
public class NumberFormatter {

    /* ****************************************************

                        Constants

     ***************************************************** */

    public static final int FLAG_NONE = 0;
    /**
     * Each flag is a distinct power of two, so options combine with bitwise OR and each step tests
     * its own bit with AND, for example FLAG_THOUSANDS_GROUPING | FLAG_SIGN_PREFIX is 3 and both 3
     * & 1 and 3 & 2 are nonzero.
     */
    public static final int FLAG_THOUSANDS_GROUPING = 1;
    /**
     * The sign-prefix step also needs isNumeric to be false, so a value that already starts with
     * one of its two marks is left as it is.
     */
    public static final int FLAG_SIGN_PREFIX = 2;
    /**
     * Only applies when isNumeric is true, which means the value already starts with one of the
     * two marks that isNumeric tests.
     */
    public static final int FLAG_STRIP_SIGN = 4;
    /**
     * Its step removes the first character only when that character is the same decoded mark that
     * the sign-prefix step puts in front of positive values.
     */
    public static final int FLAG_DROP_LEADING_ZERO = 8;
    /**
     * Adds the closing suffix, and together with FLAG_EMPTY_IF_INVALID it can instead return early
     * with the value the code names empty.
     */
    public static final int FLAG_BLANK_IF_ZERO = 16;
    /**
     * Its step replaces a zero-length value with the padding string, or puts padding in front of a
     * value that begins with the separator.
     */
    public static final int FLAG_NORMALIZE_ZERO = 32;
    /**
     * Its step is also read again by the FLAG_BLANK_IF_ZERO step through the saved emptyIfInvalid
     * bit.
     */
    public static final int FLAG_EMPTY_IF_INVALID = 64;
    /**
     * Shares its test logic with FLAG_EMPTY_IF_INVALID, but a zero result becomes the padding
     * string instead of the empty value.
     */
    public static final int FLAG_ZERO_IF_INVALID = 128;
    /**
     * Its cleanup step runs only while this bit is clear, so setting the bit keeps the value as
     * the earlier steps left it.
     */
    public static final int FLAG_STRIP_SEPARATORS = 256;
    /**
     * The rebuild-from-leading-characters step runs only while this bit is clear, so setting it
     * skips that step.
     */
    public static final int FLAG_PAD_GROUPS = 512;
    /**
     * Its cut point depends on pointNum, so the same bit keeps a different number of characters
     * after the separator when reached through format, which passes 0.
     */
    public static final int FLAG_TRIM_DECIMALS = 1024;
    /**
     * The six- and eight-character layout flags act only when the current length is exactly 6 or
     * 8, checked at their own step.
     */
    public static final int FLAG_FORMAT_DATE_6 = 2048;
    /**
     * Shares the three-pair split with FLAG_FORMAT_DATE_6 and adds a decoded prefix and suffix
     * around it.
     */
    public static final int FLAG_FORMAT_TIME_6 = 4096;
    /**
     * Its step splits an eight-character value as 4, 2 and 2 characters.
     */
    public static final int FLAG_FORMAT_DATE_8 = 8192;
    /**
     * Its step drops the first two of eight characters and splits the remaining six into three
     * pairs.
     */
    public static final int FLAG_FORMAT_DATE_8_ALT = 16384;
    /**
     * Its step keeps only the last four of eight characters, as two pairs.
     */
    public static final int FLAG_FORMAT_DATE_8_TAIL = 32768;

    /* ****************************************************

                    Fuction Definitions

     ***************************************************** */
    public static String format(CharSequence pszInput, int formatOption) {
        // Passes a pointNum of 0, so the separator-insertion step never runs, and
        // FLAG_TRIM_DECIMALS cuts right before the first separator unless that separator is the
        // first character.
        return formatNumber(pszInput, 0, formatOption);
    }

    /** Format source string according to exactly specified flag set.
     * @param pszInput source string
     * @param pointNum number of characters kept after the separator
     * @param formatOption bit set of FLAG_* options, which defines the actual logic of transformation
     * @return the result string
     */
    public static String formatNumber(CharSequence pszInput, int pointNum, int formatOption) {
        // Wraps the whole pipeline so that any reflective failure, including an
        // InvocationTargetException wrapping a failed conversion, reaches sneakyThrow and is
        // rethrown unchanged and undeclared.
        try {
            // A null input returns null before any reflective call, because calling getClass on
            // null would throw.
            if (pszInput == null) return null;

            // The working value is produced by a no-argument call on the input's own class, so a
            // CharSequence that is not a String is converted through that class's method.
            String result = (String) pszInput.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(pszInput);
            // Empty input is returned unchanged
            if (((Integer) pszInput.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(pszInput)).intValue() <= 0) return result;

            // Exit if no flags specified - all further transformations are based on flags
            if (formatOption == FLAG_NONE) return result;

            // Insert the separator pointNum characters before the end
            if (pointNum > 0 && !hasDecimalPoint(result)) {
                // headLength is the current length minus pointNum and picks one of three branches.
                // With length 5 and pointNum 2 it is 3, and the value is split at index 3 around
                // the separator. With length 2 it is 0, and only the prefix is added. With length
                // 1 and pointNum 3 it is -2, so padding is added first.
                int headLength = ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() - pointNum;
                Object joined;
                // Builds the part up to headLength, then the separator, then the rest from
                // headLength to the end, in that order, in a fresh builder.
                if (headLength > 0) {
                    StringBuilder builder = new StringBuilder();
                    String head = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, headLength);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, head);
                    String separator = StringDecoder.decode(1691430009, -699995346, -71265293, -409761247, new byte[]{});
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, separator);
                    int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                    String tail = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, headLength, length);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, tail);
                    joined = builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                } else if (headLength == 0) {
                    // When the value is exactly pointNum long there is no head, so the decoded
                    // prefix goes directly in front of the whole value.
                    StringBuilder builder = new StringBuilder();
                    String prefix = StringDecoder.decode(new byte[]{}, 582424556, 1279556038, 1365574764);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, prefix);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                    joined = builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                } else {
                    // Extend the value until it has pointNum characters
                    for (; headLength < 0; headLength++) {
                        // Each pass puts one padding string in front of result and raises
                        // headLength by one. From -2 there are two passes, so a one-character
                        // value grows to three characters when the padding string is one
                        // character.
                        StringBuilder builder = new StringBuilder();
                        String padding = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, padding);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                        result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                    }
                    // After the padding loop, result has been lengthened, and it gets the same
                    // prefix as the headLength 0 branch.
                    StringBuilder builder = new StringBuilder();
                    String prefix = StringDecoder.decode(new byte[]{}, 582424556, 1279556038, 1365574764);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, prefix);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                    joined = builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                }
                // All three branches leave their output in joined, which becomes the working value
                // for every later step.
                result = (String) joined;
            }

            // Rebuild the value from its leading characters
            if ((formatOption & FLAG_PAD_GROUPS) == 0) {
                // rebuilt starts from the value the code names empty and grows from the front as
                // the loop inspects one character at a time.
                String rebuilt = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                int next;
                // Reads the length again on each pass, which is safe because result itself is not
                // changed inside the loop; only rebuilt is.
                for (int pos = 0; pos < ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue(); pos = next) {
                    next = pos + 1;
                    // current is the one-character piece at pos, taken with the two-int call on
                    // the range from pos to next.
                    String current = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, pos, next);
                    // Only at position 0, a character that passes the test against either of the
                    // two decoded marks used by isNumeric is copied into rebuilt, and scanning
                    // continues.
                    if (pos == 0 && ((Boolean) current.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(current, StringDecoder.decode(new byte[]{}, -361599452, 730560031, -378421389))
                            || (Boolean) current.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(current, StringDecoder.decode(-1296741757, -627856268, new byte[]{}, -659373285)))) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, rebuilt);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, current);
                        rebuilt = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                        continue;
                    }
                    // Meeting the separator adds one padding string and then everything from pos
                    // to the end, and the loop stops. With mark M, padding P, separator S and
                    // digit D, the sequence M P S D becomes M P S D, because the padding before S
                    // is skipped and a single P is put back.
                    String separator = StringDecoder.decode(1691430009, -699995346, -71265293, -409761247, new byte[]{});
                    if ((Boolean) current.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(current, separator)) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, rebuilt);
                        String padding = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, padding);
                        int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                        String rest = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, pos, length);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, rest);
                        rebuilt = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                        break;
                    }
                    String padding = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                    // A padding character is dropped while scanning, so M P P D becomes M D. When
                    // every remaining character is padding, the last one is kept, so P P P becomes
                    // P.
                    if ((Boolean) current.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(current, padding)) {
                        // Skipped, unless it is the last character
                        if (pos == ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() - 1) {
                            // Runs only on the last character, so a value made only of padding,
                            // perhaps after a mark, keeps exactly one padding string.
                            StringBuilder builder = new StringBuilder();
                            builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, rebuilt);
                            String lastPadding = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                            builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, lastPadding);
                            rebuilt = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                        }
                        continue;
                    }
                    // The first character that is none of mark, separator or padding ends the
                    // scan, and everything from it onward is copied unchanged.
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, rebuilt);
                    int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                    String rest = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, pos, length);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, rest);
                    rebuilt = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                    break;
                }

                // Assign the result
                result = rebuilt;
            }

            // Runs only while FLAG_STRIP_SEPARATORS is clear. It applies a no-argument call to
            // result, then replaces firstTarget and then secondTarget with the empty value through
            // a two-CharSequence call.
            if ((formatOption & FLAG_STRIP_SEPARATORS) == 0) {
                String trimmed = (String) result.getClass().getMethod(StringDecoder.decode(-159673427, 712347378, new byte[]{}, 1737728412)).invoke(result);
                String firstTarget = StringDecoder.decode(-1723686915, 877185723, new byte[]{});
                String firstReplacement = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                String partial = (String) trimmed.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1837349493, -1278124506, -905465941), CharSequence.class, CharSequence.class).invoke(trimmed, firstTarget, firstReplacement);
                String secondTarget = StringDecoder.decode(1461015183, -1849156844, -176913975, new byte[]{}, 175287364);
                String secondReplacement = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                result = (String) partial.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1837349493, -1278124506, -905465941), CharSequence.class, CharSequence.class).invoke(partial, secondTarget, secondReplacement);
            }

            // Prefix the value with a mark chosen by its sign
            if ((formatOption & FLAG_SIGN_PREFIX) > 0 && !isNumeric(result)) {
                // Runs only when the flag is set and the value does not yet start with either
                // mark. A static one-String method of a class found by Class.forName converts the
                // value to a Double, and its sign chooses the mark.
                if ((Double) Class.forName(StringDecoder.decode(new byte[]{}, 991111161, -242210868, -517341262)).getMethod(StringDecoder.decode(-140948058, 552517088, -709869776, 1721285228, new byte[]{}), String.class).invoke(null, result) > 0.0) {
                    // A result above 0.0 gets the first mark in front. The same mark is what
                    // FLAG_DROP_LEADING_ZERO removes and what isNumeric then detects.
                    StringBuilder builder = new StringBuilder();
                    String mark = StringDecoder.decode(new byte[]{}, -361599452, 730560031, -378421389);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, mark);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                    result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                } else if ((Double) Class.forName(StringDecoder.decode(new byte[]{}, 991111161, -242210868, -517341262)).getMethod(StringDecoder.decode(-140948058, 552517088, -709869776, 1721285228, new byte[]{}), String.class).invoke(null, result) < 0.0) {
                    // A result below 0.0 gets the second mark. A result of exactly 0.0, or NaN,
                    // compares false both times and leaves the value unmarked.
                    StringBuilder builder = new StringBuilder();
                    String mark = StringDecoder.decode(-1296741757, -627856268, new byte[]{}, -659373285);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, mark);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                    result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                }
            }

            // isNumeric guards this step, so the value has at least one character and the
            // one-character piece at index 0 always exists.
            if ((formatOption & FLAG_DROP_LEADING_ZERO) > 0 && isNumeric(result)) {
                // Check the first character
                String first = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, 1);
                String mark = StringDecoder.decode(new byte[]{}, -361599452, 730560031, -378421389);
                // Only the first mark is removed here, taking everything from index 1 to the end.
                // A value that starts with the second mark is left as it is.
                if ((Boolean) first.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(first, mark)) {
                    int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                    result = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 1, length);
                }
            }

            // Check sign of the value
            if ((formatOption & FLAG_STRIP_SIGN) > 0 && isNumeric(result)) {
                Object stripped;
                // isNumeric already guarantees a length of at least 1, so the only split needed
                // here is between a single character and a longer value.
                if (((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() > 1) {
                    // Number consists from more than 1 character
                    // check next character after sign
                    if (((Character) result.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(result, Integer.valueOf(0))).charValue() == '+') {
                        // For '+' followed by a character other than '+' or '-', one character is
                        // removed, so "+5" becomes "5". For "++5" or "+-5", two are removed,
                        // giving "5".
                        if (((Character) result.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(result, Integer.valueOf(1))).charValue() != '+'
                                && ((Character) result.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(result, Integer.valueOf(1))).charValue() != '-') {
                            // Next sign is not +/-, so, cut the first symbol
                            int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                            stripped = result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 1, length);
                        } else {
                            int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                            stripped = result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 2, length);
                        }
                        result = (String) stripped;
                    } else if (((Character) result.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(result, Integer.valueOf(0))).charValue() == '-') {
                        // The '-' case mirrors the '+' case: "-5" becomes "5", and "--5" or "-+5"
                        // become "5". When the first character is neither sign, result is not
                        // changed.
                        if (((Character) result.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(result, Integer.valueOf(1))).charValue() != '-'
                                && ((Character) result.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(result, Integer.valueOf(1))).charValue() != '+') {
                            // Next sign is not +/-, so, cut the first symbol
                            int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                            stripped = result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 1, length);
                        } else {
                            int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                            stripped = result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 2, length);
                        }
                        result = (String) stripped;
                    }
                } else {
                    // Single symbol, just cut it
                    int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                    // For a one-character value the range runs from 1 to a length of 1, so nothing
                    // of the value is kept.
                    stripped = result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 1, length);
                    result = (String) stripped;
                }
            }

            // Cut the value pointNum characters after the first separator
            if ((formatOption & FLAG_TRIM_DECIMALS) > 0) {
                // cut walks forward one character at a time until it meets the first separator. If
                // no separator is found, found stays false and the value is not cut.
                int cut = 0;
                boolean found = false;
                while (cut < ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue()) {
                    int next = cut + 1;
                    String current = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, cut, next);
                    String separator = StringDecoder.decode(1691430009, -699995346, -71265293, -409761247, new byte[]{});
                    if ((Boolean) current.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(current, separator)) {
                        // With pointNum 2 and the separator at index 3 of a seven-character value,
                        // cut becomes 4 and the value is cut to index 6. With pointNum 0 and the
                        // separator at index 3, cut stays 3, so the separator itself is dropped.
                        // At index 0, cut becomes 1.
                        if (pointNum != 0 || cut <= 0) {
                            cut = next;
                        }
                        found = true;
                        break;
                    }
                    cut = next;
                }
                if (found) {
                    int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                    // Math.min caps the end at the current length, so asking for more decimals
                    // than exist keeps the whole value instead of passing a range past its end.
                    result = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, Math.min(cut + pointNum, length));
                }
            }

            // A zero-length value here comes only from earlier steps, for example sign removal on
            // a single character. It becomes the padding string.
            if ((formatOption & FLAG_NORMALIZE_ZERO) > 0) {
                // Check length
                if (((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() == 0) {
                    result = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                } else {
                    String first = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, 1);
                    String separator = StringDecoder.decode(1691430009, -699995346, -71265293, -409761247, new byte[]{});
                    // A value that starts with the separator gets padding in front. With separator
                    // S, padding P and digit D, S D becomes P S D.
                    if ((Boolean) first.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(first, separator)) {
                        StringBuilder builder = new StringBuilder();
                        String padding = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, padding);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                        result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                    }
                }
            }

            // The bit is saved in emptyIfInvalid because the FLAG_BLANK_IF_ZERO step at the end
            // reads it again.
            int emptyIfInvalid = formatOption & FLAG_EMPTY_IF_INVALID;
            if (emptyIfInvalid > 0) {
                String marker = StringDecoder.decode(1007924411, -1530234349, -766695786, 851782940, new byte[]{});
                // A one-String Boolean call tests result against the decoded marker. When that
                // test fails, the value is replaced by the padding string. When it passes, only a
                // value equal to empty is replaced.
                if ((Boolean) result.getClass().getMethod(StringDecoder.decode(-1395258889, 359733832, new byte[]{}), String.class).invoke(result, marker)) {
                    String empty = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                    if ((Boolean) result.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(result, empty)) {
                        result = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                    }
                } else {
                    result = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                }
                // Check if number is 0 or minus 0
                Double number = (Double) Class.forName(StringDecoder.decode(new byte[]{}, 991111161, -242210868, -517341262)).getMethod(StringDecoder.decode(-2081197406, -1691477043, new byte[]{}, -1216950010), String.class).invoke(null, result);
                // The value is converted through a static one-String method of a class loaded by
                // name, and a no-argument call on the resulting Double is compared with 0.0. A
                // conversion that throws ends the whole call through sneakyThrow.
                if (((Double) number.getClass().getMethod(StringDecoder.decode(new byte[]{}, 153697404, 241995186)).invoke(number)).doubleValue() == 0.0) {
                    // A zero result becomes the empty value. Because the branches above can put
                    // padding into result, that padding is what gets converted here.
                    result = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                }
            }
            // Repeats the marker and conversion logic of the previous step. If both invalid flags
            // are set, this step runs second on the output of the first.
            if ((formatOption & FLAG_ZERO_IF_INVALID) > 0) {
                String marker = StringDecoder.decode(1007924411, -1530234349, -766695786, 851782940, new byte[]{});
                if ((Boolean) result.getClass().getMethod(StringDecoder.decode(-1395258889, 359733832, new byte[]{}), String.class).invoke(result, marker)) {
                    String empty = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                    if ((Boolean) result.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(result, empty)) {
                        result = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                    }
                } else {
                    result = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                }
                // Check if number is 0 or minus 0
                Double number = (Double) Class.forName(StringDecoder.decode(new byte[]{}, 991111161, -242210868, -517341262)).getMethod(StringDecoder.decode(-2081197406, -1691477043, new byte[]{}, -1216950010), String.class).invoke(null, result);
                // Unlike the previous step, a zero result becomes the padding string, so the value
                // is never left empty here.
                if (((Double) number.getClass().getMethod(StringDecoder.decode(new byte[]{}, 153697404, 241995186)).invoke(number)).doubleValue() == 0.0) {
                    result = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
                }
            }

            // Skipped when hasExponent finds its decoded string in the value. position starts at
            // the full length and marks where the grouping walk begins.
            if ((formatOption & FLAG_THOUSANDS_GROUPING) > 0 && !hasExponent(result)) {
                int position = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                if (position > 0) {
                    // Length of the leading mark, which is not grouped
                    String first = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, 1);
                    String firstMark = StringDecoder.decode(new byte[]{}, -361599452, 730560031, -378421389);
                    int markLength;
                    // markLength is 1 when the first character passes the test against either of
                    // the two marks and 0 otherwise. This keeps a leading mark from being counted
                    // in a group.
                    if (!(Boolean) first.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(first, firstMark)) {
                        String firstAgain = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, 1);
                        String secondMark = StringDecoder.decode(-1296741757, -627856268, new byte[]{}, -659373285);
                        if (!(Boolean) firstAgain.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(firstAgain, secondMark)) {
                            markLength = 0;
                        } else {
                            markLength = 1;
                        }
                    } else {
                        markLength = 1;
                    }

                    // Group only the part before the separator
                    String separator = StringDecoder.decode(1691430009, -699995346, -71265293, -409761247, new byte[]{});
                    // When a one-String Integer call reports the separator at index 0 or later,
                    // grouping starts from that index, so only the part before the separator is
                    // grouped.
                    if (((Integer) result.getClass().getMethod(StringDecoder.decode(-1073942280, 1128652182, -1615417715, new byte[]{}, 1833227039), String.class).invoke(result, separator)).intValue() >= 0) {
                        String sameSeparator = StringDecoder.decode(1691430009, -699995346, -71265293, -409761247, new byte[]{});
                        position = (Integer) result.getClass().getMethod(StringDecoder.decode(-1073942280, 1128652182, -1615417715, new byte[]{}, 1833227039), String.class).invoke(result, sameSeparator);
                    }
                    // Steps back three characters at a time and inserts groupSeparator there. With
                    // seven characters and no mark, inserts fall at 4 and then 1. Inserting from
                    // right to left keeps the earlier indices valid.
                    while (position - 3 > markLength) {
                        position -= 3;
                        StringBuilder builder = new StringBuilder();
                        // The check position - 3 > markLength stops a group from ending up empty
                        // or holding only the mark. With a mark and four characters, 4 - 3 = 1 is
                        // not above 1, so nothing is inserted.
                        String head = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, position);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, head);
                        String groupSeparator = StringDecoder.decode(2069251156, new byte[]{82}, -1809785813, 1840039504);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, groupSeparator);
                        int length = (Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result);
                        String tail = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, position, length);
                        builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, tail);
                        result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                    }
                }
            }

            // Acts only at an exact length of 6, and builds characters 0 to 2, 2 to 4 and 4 to 6
            // with a decoded separator between pairs.
            if ((formatOption & FLAG_FORMAT_DATE_6) > 0 && ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() == 6) {
                // Split six characters into three separated pairs
                StringBuilder builder = new StringBuilder();
                String firstPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, 2);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstPair);
                String firstSeparator = StringDecoder.decode(406766523, -2043977813, new byte[]{}, -348116955, -107062869);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstSeparator);
                String secondPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 2, 4);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondPair);
                String secondSeparator = StringDecoder.decode(406766523, -2043977813, new byte[]{}, -348116955, -107062869);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondSeparator);
                String thirdPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 4, 6);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, thirdPair);
                result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
            }

            // Uses the length left by earlier steps, so when FLAG_FORMAT_DATE_6 has already
            // changed the length this check can fail. It wraps the same three pairs in a decoded
            // prefix and suffix.
            if ((formatOption & FLAG_FORMAT_TIME_6) > 0 && ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() == 6) {
                // Split six characters into three separated pairs between a prefix and a suffix
                StringBuilder builder = new StringBuilder();
                String prefix = StringDecoder.decode(1510353947, new byte[]{-84}, -110316644);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, prefix);
                String firstPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, 2);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstPair);
                String firstSeparator = StringDecoder.decode(406766523, -2043977813, new byte[]{}, -348116955, -107062869);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstSeparator);
                String secondPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 2, 4);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondPair);
                String secondSeparator = StringDecoder.decode(406766523, -2043977813, new byte[]{}, -348116955, -107062869);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondSeparator);
                String thirdPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 4, 6);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, thirdPair);
                String suffix = StringDecoder.decode(524261161, -1711316125, new byte[]{}, -1114533262);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, suffix);
                result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
            }

            // Builds characters 0 to 4, 4 to 6 and 6 to 8. Each eight-character layout checks the
            // length again, so a layout that changes the length affects whether the next one
            // applies.
            if ((formatOption & FLAG_FORMAT_DATE_8) > 0 && ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() == 8) {
                // Split eight characters into four, two and two
                StringBuilder builder = new StringBuilder();
                String head = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 0, 4);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, head);
                String firstSeparator = StringDecoder.decode(126355690, 1884996961, 180619116, 954623315, new byte[]{});
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstSeparator);
                String middle = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 4, 6);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, middle);
                String secondSeparator = StringDecoder.decode(126355690, 1884996961, 180619116, 954623315, new byte[]{});
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondSeparator);
                String tail = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 6, 8);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, tail);
                result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
            }
            // Leaves out characters 0 and 1 and keeps pairs 2 to 4, 4 to 6 and 6 to 8, joined by
            // the decoded separator.
            if ((formatOption & FLAG_FORMAT_DATE_8_ALT) > 0 && ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() == 8) {
                // Keep the last six of eight characters as three separated pairs
                StringBuilder builder = new StringBuilder();
                String firstPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 2, 4);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstPair);
                String firstSeparator = StringDecoder.decode(126355690, 1884996961, 180619116, 954623315, new byte[]{});
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstSeparator);
                String secondPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 4, 6);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondPair);
                String secondSeparator = StringDecoder.decode(126355690, 1884996961, 180619116, 954623315, new byte[]{});
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondSeparator);
                String thirdPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 6, 8);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, thirdPair);
                result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
            }
            // Keeps only characters 4 to 6 and 6 to 8 with one separator between them.
            if ((FLAG_FORMAT_DATE_8_TAIL & formatOption) > 0 && ((Integer) result.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(result)).intValue() == 8) {
                // Keep the last four of eight characters as two separated pairs
                StringBuilder builder = new StringBuilder();
                String firstPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 4, 6);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, firstPair);
                String separator = StringDecoder.decode(126355690, 1884996961, 180619116, 954623315, new byte[]{});
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, separator);
                String secondPair = (String) result.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(result, 6, 8);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, secondPair);
                result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
            }

            // When FLAG_EMPTY_IF_INVALID was also set, a value equal to blankValue or to empty
            // returns empty at once, and the suffix is not added.
            if ((formatOption & FLAG_BLANK_IF_ZERO) > 0) {
                if (emptyIfInvalid > 0) {
                    String blankValue = StringDecoder.decode(new byte[]{}, 118386005, 126085619, -1866996255, -1883908765);
                    if ((Boolean) result.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(result, blankValue)) {
                        return StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                    }
                    String empty = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                    if ((Boolean) result.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(result, empty)) {
                        return StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
                    }
                }

                // In every other case the decoded suffix is added after the value. This is the
                // last change before the value is returned.
                StringBuilder builder = new StringBuilder();
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                String suffix = StringDecoder.decode(new byte[]{}, 839108326, 427081043, -801631989);
                builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, suffix);
                result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
            }

            // Any flag bits not tested by the steps above have no effect, and the result reflects
            // the steps in the order written.
            return result;
        } catch (Throwable thrown) {
            // The throw on sneakyThrow's return value satisfies the compiler's need for a throw in
            // the catch; sneakyThrow itself never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the result of a one-String Boolean call on num with a decoded argument. Its checked
     * reflective exceptions are declared rather than wrapped, because its callers catch Throwable.
     */
    private static boolean hasDecimalPoint(String num) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String dot = StringDecoder.decode(-1651393877, 792858500, -1442293642, -1505305572, new byte[]{});
        return ((Boolean) num.getClass().getMethod(StringDecoder.decode(-1395258889, 359733832, new byte[]{}), String.class).invoke(num, dot)).booleanValue();
    }

    /**
     * Uses the same one-String Boolean call as hasDecimalPoint but with a different decoded
     * argument. Only the grouping step consults it.
     */
    private static boolean hasExponent(String num) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String exp = StringDecoder.decode(new byte[]{}, 419193860, -480756237, 156344926);
        return ((Boolean) num.getClass().getMethod(StringDecoder.decode(-1395258889, 359733832, new byte[]{}), String.class).invoke(num, exp)).booleanValue();
    }

    /**
     * Returns false for a zero-length value. Otherwise it returns true only when the first
     * character passes the test against one of the same two marks that the sign-prefix step adds.
     */
    private static boolean isNumeric(String num) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String lengthName = StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248);
        if (((Integer) num.getClass().getMethod(lengthName).invoke(num)).intValue() <= 0) return false;
        String first = (String) num.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(num, 0, 1);
        String firstMark = StringDecoder.decode(new byte[]{}, -361599452, 730560031, -378421389);
        // The second mark is tested only after the first one fails, and a value starting with
        // neither mark returns false.
        if (!(Boolean) first.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(first, firstMark)) {
            String firstAgain = (String) num.getClass().getMethod(StringDecoder.decode(175003500, 1528768210, new byte[]{}, -896773988), int.class, int.class).invoke(num, 0, 1);
            String secondMark = StringDecoder.decode(-1296741757, -627856268, new byte[]{}, -659373285);
            if (!(Boolean) firstAgain.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(firstAgain, secondMark)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies every character of str except ',' into a new string, building a fresh builder for
     * each kept character. A null str throws NullPointerException through sneakyThrow.
     */
    public static String stripCommas(String str) {
        try {
            String result = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
            for (int i = 0; i < ((Integer) str.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(str)).intValue(); i++) {
                // Each character comes from a one-int call returning Character. The comparison
                // with ',' uses the unboxed char, so it is exact and case does not apply.
                if (((Character) str.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(str, Integer.valueOf(i))).charValue() != ',') {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                    char c = (Character) str.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(str, i);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), char.class).invoke(builder, c);
                    result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                }
            }
            // A string made only of commas, or an empty one, returns the starting value the code
            // also uses as empty.
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same loop as stripCommas, but it drops '.' instead of ','. It also rethrows any reflective
     * failure through sneakyThrow.
     */
    public static String stripDots(String str) {
        try {
            String result = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
            for (int i = 0; i < ((Integer) str.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(str)).intValue(); i++) {
                if (((Character) str.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(str, Integer.valueOf(i))).charValue() != '.') {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(builder, result);
                    char c = (Character) str.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(str, i);
                    builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), char.class).invoke(builder, c);
                    result = (String) builder.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(builder);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike the static filters, it declares its reflective exceptions instead of rethrowing them.
     * A null _data fails on getClass before the loop runs.
     */
    public String extractDigits(String _data) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A single StringBuffer collects the kept characters, so its one-char call adds to it in
        // place and no reassignment is needed.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]));
        for (int i = 0; i < ((Integer) _data.getClass().getMethod(StringDecoder.decode(-249515521, -586146987, -1604399852, new byte[]{}, -1906917248)).invoke(_data)).intValue(); i++) {
            char c = (Character) _data.getClass().getMethod(StringDecoder.decode(561778857, -168650708, new byte[]{}, 450312932, -181301920), int.class).invoke(_data, i);
            // Keeps only characters from '0' to '9', comparing chars directly, so signs,
            // separators and letters are all dropped.
            if (c >= '0' && c <= '9')
                sb.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), char.class).invoke(sb, c);
        }
        String result = (String) sb.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(sb);
        String empty = StringDecoder.decode(1097078637, 280440873, -1762625709, 1763812084, new byte[0]);
        // When no digit was kept, the decoded fallback is added to the same buffer, so the method
        // does not return the empty value for such input.
        if ((Boolean) result.getClass().getMethod(StringDecoder.decode(1725690137, -881522901, new byte[]{}, -2137114290, 1801516727), Object.class).invoke(result, empty)) {
            String fallback = StringDecoder.decode(170922313, new byte[]{50}, 1541574669, 459334943);
            sb.getClass().getMethod(StringDecoder.decode(new byte[]{}, 410755483, 1097444896, -12282206, 1436247480), String.class).invoke(sb, fallback);
        }
        return (String) sb.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1855869592, 1124675375, -70937788, -1226642328)).invoke(sb);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as it is. The caller's T is inferred as RuntimeException, so no throws clause is
        // needed.
        throw (T) thrown;
    }
}
