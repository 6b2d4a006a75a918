/*
 * Parses each incoming packet, which must be a String, by reflectively calling a static two-String
 * method whose class and name come from StringDecoder, with sessionKey as the second argument. The
 * resulting array is kept in lastResult until clearResult empties it, is handed to
 * OnMessagePacket, and reaches the superclass only when that returns false, nKind is 71 and the
 * array is non-null.
 */
package unnamed;

import java.lang.reflect.Method;

import raltavio.ttsnet.TTSNetDataController;
import raltavio.ttsnet.TTSPacketReceiver;

public class GwansimController extends TTSNetDataController{

    public String sessionKey = StringDecoder.decodeBytes3(1594602807, -1119975804, new byte[] {-106});
    public String[] lastResult;

    public GwansimController(TTSPacketReceiver pReceiver, int nViewID, int nTriD) {
        super(pReceiver, nViewID, nTriD);
    }

    public GwansimController(TTSPacketReceiver pReceiver, String _strIOName) {
        super(pReceiver, _strIOName);
    }

    @Override
    public void OnReceivePacket(int nKind, Object pPacket) {
        try {
            String message = (String) pPacket;
            String key = sessionKey;
            Class<?> clazz = Class.forName(StringDecoder.decodeBytes1(new byte[] {}, -2118518311, 515898926));

            Method parseMethod = clazz.getMethod(StringDecoder.decodeBytes4(new byte[] {}, -1986337189, -897595389, -1106948585),
                    String.class, String.class);
            // Passing null as the target works only for a static method; a result that is not a
            // String[] fails the cast and, like any lookup failure, leaves through rethrow.
            String[] parsedParams = (String[]) parseMethod.invoke(null, message, key);
            lastResult = parsedParams;
            if (!OnMessagePacket(nKind, parsedParams) && nKind == 71 && parsedParams != null){
                super.OnReceivePacket(nKind, lastResult);
            }
        } catch (Throwable e) { throw rethrow(e); }
    }

    public void sendRequest(String sendParam) {
        SendRequestGwansim(m_ioName, sendParam);
    }

    public void clearResult() {
        lastResult = null;
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
