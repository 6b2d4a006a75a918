/*
 * Runs an external command once, at construction, and keeps all of its standard output; it then
 * rates one number found in that output against a fixed limit. The constructor builds output line
 * by line, adding a decoded separator after each line. parseStatus finds delimiter in that text
 * and takes the part after it. It then reads the integer in front of a decoded marker and returns
 * one of three status codes. Every String and Integer operation in parseStatus is called by
 * reflection, using method names from StringDecoder, and any failure is rethrown unchecked.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CommandStatusChecker{

    public final String[] command = new String[]{};
    public Runtime runtime;
    public Process process;

    /**
     * Status codes returned by parseStatus; STATUS_UNKNOWN covers every case where the number
     * cannot be located.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_HIGH   = 2;
    public static final int STATUS_UNKNOWN= 3;
    /**
     * Starts from a decoded prefix and only grows, inside the constructor, so later calls see the
     * complete captured output.
     */
    public String output = StringDecoder.decodeThirdOfFour(-1343223713, 378523115, new byte[0], 1464127426);
    public BufferedReader reader;
    public String line;
    public final String delimiter = StringDecoder.decodeSecondOfThree(50001668, new byte[]{}, 1839726863);
    /**
     * Inclusive threshold: a parsed value of 600 gives STATUS_NORMAL and 601 gives STATUS_HIGH.
     */
    public final int limit = 600;

    public CommandStatusChecker() throws IOException{
        runtime = Runtime.getRuntime();
        // The process starts as soon as the object is built, so constructing the object is what
        // runs the command.
        process = runtime.exec(command);
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // readLine blocks until the process writes a line or closes its output, so the constructor
        // returns only after end of stream.
        while( (line = reader.readLine()) != null ){
            output += line;
            output += StringDecoder.decodeTrailingTwoKeys(2027227012, 1910743962, new byte[]{});
        }
    }

    public int parseStatus(){
        try {
            // Looks up a String method by decoded name that takes one String and returns an
            // Integer; a result of -1 means delimiter was not found.
            int index = (Integer) output.getClass().getMethod(StringDecoder.decodeLeadingFourKeys(new byte[]{},
                    1584537953, 1666884142, 2114007292, -1867147635), String.class).invoke(output, delimiter);
            if( index == -1 ){
                return STATUS_UNKNOWN;
            }
            // The start offset is the found index plus the Integer from a no-argument method of
            // delimiter, plus a fixed 3.
            int start = index + (Integer) delimiter.getClass().getMethod(StringDecoder.decodeSecondOfFour(711265952,
                    new byte[]{}, 1900856042, 1043247941)).invoke(delimiter) + 3;
            int end = (Integer) output.getClass().getMethod(StringDecoder.decodeSecondOfFour(711265952,
                    new byte[]{}, 1900856042, 1043247941)).invoke(output);
            String string = (String) output.getClass().getMethod(StringDecoder.decodeTrailingTwoKeys(-1474668395,
                    -989123162, new byte[]{}), int.class, int.class).invoke(output, start, end);

            // The remainder must not contain delimiter a second time; if it does, the result is
            // unknown, so only one occurrence is accepted.
            if( (Integer) string.getClass().getMethod(StringDecoder.decodeLeadingFourKeys(new byte[]{},
                    1584537953, 1666884142, 2114007292, -1867147635), String.class).invoke(string, delimiter) != -1 ){
                return STATUS_UNKNOWN;
            }
            int percentage;
            // percentage holds the Integer result of searching for a decoded marker, and the text
            // before that position becomes the number to parse.
            if( (percentage = (Integer) string.getClass().getMethod(StringDecoder.decodeLeadingFourKeys(new byte[]{},
                    1584537953, 1666884142, 2114007292, -1867147635), String.class).invoke(string,
                    StringDecoder.decodeLeadingTwoKeys(new byte[]{-80}, 568195408, 1800656073))) != -1 ){
                String temp = (String) string.getClass().getMethod(StringDecoder.decodeTrailingTwoKeys(-1474668395,
                        -989123162, new byte[]{}), int.class, int.class).invoke(string, 0, percentage);
                // The number is parsed by a static one-String method on a class loaded by decoded
                // name; text that does not parse throws, and the catch below rethrows it.
                Integer value = (Integer) Class.forName(StringDecoder.decodeFourthOfFive(-997310752, 878181030,
                        -189478722, new byte[]{}, 1464331784))
                        .getMethod(StringDecoder.decodeFourthOfFive(1243574777, 522013372, 312476232,
                        new byte[]{}, -1224203311), String.class).invoke(null, temp );

                // The int taken from the parsed Integer is compared with limit.
                if( (Integer) value.getClass().getMethod(StringDecoder.decodeSecondOfFour(219979288, new byte[]{},
                        -1321089231, 423631830)).invoke(value) <= limit ){
                    return STATUS_NORMAL;
                }else{
                    return STATUS_HIGH;
                }
            }
            return STATUS_UNKNOWN;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getOutput(){
        return output;
    }

    // rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
