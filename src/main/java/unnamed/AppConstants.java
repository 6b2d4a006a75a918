/*
 * Shared constants: a debug flag fixed at false, three strings computed by StringDecoder when the
 * class loads, and the packet kind number 0x59 (89).
 */
package unnamed;

/**
 * 앱에서 자주 참조되는 변수, 상수 등을 저장.
 */
public final class AppConstants {
	public static final boolean DEBUG_MODE = false;

	public static final String PREF_NAME = StringDecoder.decode(-135909689, 696576106, new byte[]{});

	public static final String SERVER_PATH = StringDecoder.decode(new byte[]{}, 1472126288, -82994480, -2111325914, 949340925);

	public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, 110094033, -870687425, 1003364786);

	public static final int PACKET_KIND_RESULT = 0x59;
}
