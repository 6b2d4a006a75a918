/*
 * Extends the network data controller to keep the most recent packet as a String array and pass
 * only kind-69 packets on to the superclass. Outgoing requests are built by joining any number of
 * values with a separator onto a decoded initial string. Each request is sent as a single string
 * to the controller's m_ioName channel.
 */
package unnamed;

import raltavio.ttsnet.TTSNetDataController;
import raltavio.ttsnet.TTSPacketReceiver;

public class TextListController extends TTSNetDataController {

    /**
     * Overwritten on every received packet, even one that OnMessagePacket handles, and set to null
     * when the packet is null.
     */
    public String[] packetStrings;

    /**
     * An instance field read again on every pass of sendFormatted, so a change takes effect on the
     * next send.
     */
    public String separator = StringDecoder.decodeW(-170214886,new byte[]{92},-803494016, -458299201);

    public TextListController(TTSPacketReceiver pReceiver, int nViewID, int nTriD) {
        super(pReceiver, nViewID, nTriD);
    }

    public TextListController(TTSPacketReceiver pReceiver, String _strIOName) {
        super(pReceiver, _strIOName);
    }

    @Override
    public void OnReceivePacket(int nKind, Object pPacket) {

        // The cast runs before any check, so a packet that is not a String array throws
        // ClassCastException here.
        packetStrings = (String[]) pPacket;
        // A true result means the packet was handled as a message, and it is not forwarded.
        if (OnMessagePacket(nKind, pPacket)) {
            return;
        }

        switch (nKind) {
            // Any other kind is stored but not forwarded.
            case 69:
                if (pPacket != null) {
                    super.OnReceivePacket(nKind, packetStrings);
                }
                break;
        }

    }

    public void sendMessage(String sendParam) {
        SendRequestEtc(m_ioName, sendParam);
    }

    public void clearPackets() {
        packetStrings = null;
    }

    /**
     * Returns the field itself, so callers share the array with later receives.
     */
    public String[] getPackets() {
        return packetStrings;
    }

    // sendFormatted under the names its callers use.
    public void RequestData(String[] param) { sendFormatted((Object[]) param); }
    public void send(Object... param) { sendFormatted(param); }

    /**
     * Each pass seeds a new builder with the string built so far. The first value is added
     * directly, and each later value is added after the separator. With values a, b, c the result
     * is start+a, then start+a+sep+b, then start+a+sep+b+sep+c. An empty array sends the decoded
     * start alone, and a null array fails on length.
     */
    public void sendFormatted(Object... param) {
        try {
            String sendString = StringDecoder.decodeD(1287506468,-1621686366,-1288090664,-1559744953,new byte[]{});

            // The StringBuilder methods are looked up through encoded names
            for (int i = 0; i < param.length; i++) {
                Object result;
                if (i == 0) {
                    StringBuilder builder = new StringBuilder();
                    StringBuilder withPrefix = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decodeBuilderMethodName(new byte[]{}, -1342891326, -223414417,
                            184322199), String.class).invoke(builder, sendString);
                    // The Object-parameter overload is looked up, so values of any type can be
                    // added.
                    Object value = param[i];
                    StringBuilder withValue = (StringBuilder) withPrefix.getClass()
                            .getMethod(StringDecoder.decodeBuilderMethodName(new byte[]{}, -1342891326, -223414417,
                            184322199), Object.class).invoke(withPrefix, value);
                    result = withValue.getClass()
                            .getMethod(StringDecoder.decodeBuilderResultMethodName(-2011714332, new byte[]{}, 190064225))
                            .invoke(withValue);
                } else {
                    StringBuilder builder = new StringBuilder();
                    StringBuilder withPrefix = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decodeBuilderMethodName(new byte[]{}, -1342891326, -223414417,
                            184322199), String.class).invoke(builder, sendString);
                    String separator = this.separator;
                    StringBuilder withSeparator = (StringBuilder) withPrefix.getClass()
                            .getMethod(StringDecoder.decodeBuilderMethodName(new byte[]{}, -1342891326, -223414417,
                            184322199), String.class).invoke(withPrefix, separator);
                    Object value = param[i];
                    StringBuilder withValue = (StringBuilder) withSeparator.getClass()
                            .getMethod(StringDecoder.decodeBuilderMethodName(new byte[]{}, -1342891326, -223414417,
                            184322199), Object.class).invoke(withSeparator, value);
                    result = withValue.getClass()
                            .getMethod(StringDecoder.decodeBuilderResultMethodName(-2011714332, new byte[]{}, 190064225))
                            .invoke(withValue);
                }
                // The joined result becomes the seed for the next pass.
                sendString = (String) result;
            }

            // Sends the string once, after every value has been joined.
            SendRequestEtc(m_ioName, sendString);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
