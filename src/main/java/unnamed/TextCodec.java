/*
 * A reversible text codec. encodeText turns each character, shifted by a key entry that cycles
 * over five positions, into a two-character pair. decodeText reads those pairs back, one character
 * per pair, applying the same five-step key cycle, so character n of the text and pair n both use
 * key[n % 5]. Every String and StringBuilder call goes through reflection on names from
 * StringDecoder, and anything thrown is passed up unchanged by rethrow.
 */
package unnamed;

public class TextCodec
{
	// Each character becomes a pair: '=' gives "}}", codes of 128 and above give 0x7f and the rest
	// shifted by 50, all others give the character followed by 0x7f.
	static public String encodeText(String source) {
		char[] key = new char[] {};

		try {
			// length comes from a reflectively called no-argument method on source and sets how
			// many characters are encoded.
			int length = ((Integer)source.getClass().getMethod(StringDecoder.decodeBytesSecondOfThree(-823455803, new byte[]{}, 1433091657)).invoke(source)).intValue();
			StringBuilder builder = new StringBuilder();
			// The builder is given source twice through a one-String method. Its result starts the
			// output, whose positions 2*index and 2*index + 1 are then overwritten pair by pair.
			StringBuilder once = (StringBuilder)builder.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{},
				-385405689), new Class[]{String.class}).invoke(builder, source);
			StringBuilder twice = (StringBuilder)once.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{},
				-385405689), new Class[]{String.class}).invoke(once, source);
			String doubled = (String)twice.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(-1719469640, new byte[]{}, -129167250,
				862558267)).invoke(twice);
			StringBuilder result = new StringBuilder(doubled);
			int keyIndex = 0;
			int index = 0;

			while(index < length) {
				char current = ((Character)source.getClass().getMethod(StringDecoder.decodeBytesLastOfThree(-1693905224, 1509615692, new byte[]{}),
					new Class[]{Integer.TYPE}).invoke(source, new Object[] {Integer.valueOf(index)})).charValue();
				// usedKey takes the current key position before keyIndex advances, so character n
				// uses key entry n % 5.
				int usedKey = keyIndex++;
				int code = current + key[usedKey];
				int position = index * 2;
				// Each pair is written through a reflective two-argument (int, char) method on
				// result, once per position.
				if(code == 61) {
					Integer first = Integer.valueOf(position);
					result.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(45806747, new byte[]{}, -1866756447, 1390019989), new Class[]{
						Integer.TYPE, Character.TYPE}).invoke(result, new Object[] {first, Character.valueOf('}')});
					Integer second = Integer.valueOf(position + 1);
					result.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(45806747, new byte[]{}, -1866756447, 1390019989), new Class[]{
						Integer.TYPE, Character.TYPE}).invoke(result, new Object[] {second, Character.valueOf('}')});
				} else if(code >= 128) {
					Integer first = Integer.valueOf(position);
					result.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(45806747, new byte[]{}, -1866756447, 1390019989), new Class[]{
						Integer.TYPE, Character.TYPE}).invoke(result, new Object[] {first, Character.valueOf('\u007f')});
					// Example: a code of 200 gives 200 - 127 + 50 = 123, so the pair is 0x7f then
					// 123; decodeText adds 127 + 123 - 50 to get 200 back.
					code = code - 127 + 50;
					Integer second = Integer.valueOf(position + 1);
					result.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(45806747, new byte[]{}, -1866756447, 1390019989), new Class[]{
						Integer.TYPE, Character.TYPE}).invoke(result, new Object[] {second, Character.valueOf((char)code)});
				} else {
					// Example: a code of 65 is written as 65 followed by 0x7f.
					result.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(45806747, new byte[]{}, -1866756447, 1390019989), new Class[]{
						Integer.TYPE, Character.TYPE}).invoke(result, new Object[] {
						Integer.valueOf(position), Character.valueOf((char)code)
					});
					Integer second = Integer.valueOf(position + 1);
					result.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(45806747, new byte[]{}, -1866756447, 1390019989), new Class[]{
						Integer.TYPE, Character.TYPE}).invoke(result, new Object[] {second, Character.valueOf('\u007f')});
				}

				++index;
				// Wraps the key position after five characters, giving the cycle 0 to 4.
				if(keyIndex == 5) {
					keyIndex = 0;
				}
			}

			return (String)result.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(-1719469640, new byte[]{}, -129167250,
				862558267)).invoke(result);
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Reverses encodeText. A pair of two '}' characters decodes to 61 minus the key entry. A pair
	 * whose second character is not 0x7f decodes to first + second - 50 minus the key entry. Any
	 * other pair decodes to its first character minus the key entry. Each pair adds one character
	 * to result.
	 */
	static public String decodeText(String source) {
		char[] key = new char[] {};
		
		try {
			// result starts from a StringDecoder value, and each pair's decoded character is
			// appended after it.
			String result = StringDecoder.decodeBytesLastOfFive(-1757174970, 1171518200, -77610710, 1257532004, new byte[0]);
			int length = ((Integer)source.getClass().getMethod(StringDecoder.decodeBytesSecondOfThree(-823455803, new byte[]{}, 1433091657)).invoke(source)).intValue();
			// Integer division drops a trailing odd character, so it is never decoded.
			int pairCount = length / 2;
			int keyIndex = 0;
	
			for(int pair = 0; pair < pairCount; ++pair) {
				int position = pair * 2;
				// This check must come first: "}}" has 125 rather than 0x7f as its second
				// character, so the next branch would otherwise read it as 125 + 125 - 50 = 200.
				if(((Character)source.getClass().getMethod(StringDecoder.decodeBytesLastOfThree(-1693905224, 1509615692, new byte[]{}), new Class[]{
					Integer.TYPE
				}).invoke(source, new Object[]{Integer.valueOf(position)})).charValue() == 125
					&& ((Character)source.getClass().getMethod(StringDecoder.decodeBytesLastOfThree(-1693905224, 1509615692, new byte[]{}),
					new Class[]{Integer.TYPE}).invoke(source, position + 1)).charValue() == 125) {
					StringBuilder builder = new StringBuilder();
					StringBuilder withPrefix = (StringBuilder)builder.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{},
						-385405689), new Class[]{String.class}).invoke(builder, result);
					StringBuilder withChar = (StringBuilder)withPrefix.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{}, -385405689),
						new Class[]{Character.TYPE}).invoke(withPrefix, new Object[]{
						Character.valueOf((char)(61 - key[keyIndex]))
					});
					result = (String)withChar.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(-1719469640, new byte[]{}, -129167250, 862558267)).invoke(withChar);
				} else if(((Character)source.getClass().getMethod(StringDecoder.decodeBytesLastOfThree(-1693905224, 1509615692, new byte[]{}),
					new Class[]{Integer.TYPE}).invoke(source, new Object[] {Integer.valueOf(position + 1)})).charValue() != 127) {
					// Each step builds a new builder from the current result plus one character
					// and stores its String, so result grows by exactly one character per pair.
					StringBuilder builder = new StringBuilder();
					StringBuilder withPrefix = (StringBuilder)builder.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{},
						-385405689), new Class[]{String.class}).invoke(builder, result);
					StringBuilder withChar = (StringBuilder)withPrefix.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{}, -385405689),
						new Class[]{Character.TYPE}).invoke(withPrefix, new Object[]{
						Character.valueOf((char)(((Character)source.getClass().getMethod(StringDecoder.decodeBytesLastOfThree(-1693905224, 1509615692, new byte[]{}),
							new Class[]{Integer.TYPE}).invoke(source, new Object[]{Integer
							.valueOf(position)})).charValue() + ((Character)source.getClass().getMethod(StringDecoder
							.decodeBytesLastOfThree(-1693905224, 1509615692, new byte[]{}), new Class[]{Integer.TYPE}).invoke(source,
							new Object[] {Integer.valueOf(position + 1)})).charValue() - 50 - key[keyIndex]))
					});
					result = (String)withChar.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(-1719469640, new byte[]{}, -129167250,
						862558267)).invoke(withChar);
				} else {
					// Example: the pair 65, 0x7f gives 65 minus the key entry, which reverses the
					// encoder's code = character + key.
					StringBuilder builder = new StringBuilder();
					StringBuilder withPrefix = (StringBuilder)builder.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{},
						-385405689), new Class[]{String.class}).invoke(builder, result);
					StringBuilder withChar = (StringBuilder)withPrefix.getClass().getMethod(StringDecoder.decodeBytesThirdOfFour(-2114408317, -137455147, new byte[]{}, -385405689),
						new Class[]{Character.TYPE}).invoke(withPrefix, new Object[]{
						Character.valueOf((char)(((Character)source.getClass().getMethod(StringDecoder.decodeBytesLastOfThree(-1693905224, 1509615692, new byte[]{}),
							new Class[]{Integer.TYPE}).invoke(source, new Object[] {Integer.valueOf(position)}))
							.charValue() - key[keyIndex]))
					});
					result = (String)withChar.getClass().getMethod(StringDecoder.decodeBytesSecondOfFour(-1719469640, new byte[]{}, -129167250, 862558267)).invoke(withChar);
				}
	
				// Moves through the key in the same five-step cycle as encodeText, so pair n is
				// decoded with the entry used to encode character n.
				++keyIndex;
				if(keyIndex == 5) {
					keyIndex = 0;
				}
			}
	
			return result;
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}
	
	/**
	 * Rethrows the original Throwable unchanged through an unchecked generic cast; the return type
	 * lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
		throw (T)exception;
	}
}
