package unnamed;

// The hidden-string decoders under the name these callers use: StringDecoder's decodeBytes1..12.
public class StringCipher extends StringDecoder {
}
