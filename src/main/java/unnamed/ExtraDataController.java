package unnamed;

import raltavio.ttsnet.TTSPacketReceiver;

// The "etc" data controller the connection jobs use: TextListController's sends under their names.
public class ExtraDataController extends TextListController {

    public ExtraDataController(TTSPacketReceiver pReceiver, String _strIOName) {
        super(pReceiver, _strIOName);
    }

    public void sendRequest(String sendParam) { sendMessage(sendParam); }

    public void sendCrcLog(String... fields) { sendFormatted((Object[]) fields); }
}
