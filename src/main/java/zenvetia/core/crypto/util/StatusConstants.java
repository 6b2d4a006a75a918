package zenvetia.core.crypto.util;

/** The provider's status codes and their messages. */
public class StatusConstants {

	public static String getStatusMessage(String status) {
		// Only Status_0000 is known. Any other status, null included, gets the unknown message.
		if ("Status_0000".equals(status)) {
			return "The provider is working.";
		}
		return "Unknown status: " + status;
	}
}
