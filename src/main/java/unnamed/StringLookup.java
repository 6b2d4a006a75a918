package unnamed;

// The hidden-string decoders under the names these callers use: StringDecoder's decodeBytes1..12.
public class StringLookup extends StringDecoder {
}
