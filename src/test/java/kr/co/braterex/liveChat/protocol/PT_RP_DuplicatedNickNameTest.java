package kr.co.braterex.liveChat.protocol;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWPacketForTable;
import kr.co.braterex.net.socket.PacketParser;

import org.junit.Test;

public class PT_RP_DuplicatedNickNameTest {

    @Test
    public void sharedTableParsesTheSingleFourByteField() {
        byte[] data = new byte[PT_Header.LENGTH + PT_RP_DuplicatedNickName.LENGTH];
        data[data.length - 1] = 1; // Exit, high byte first
        ArrayList<Object> fields = PacketParser.newParser(new FWPacketForTable(data))
                .parse(PT_RP_DuplicatedNickName.getInstance());
        assertEquals(Arrays.<Object>asList(1), fields);
    }
}
