package kr.co.braterex.net.socket;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PacketParserTest {

    @Test
    public void stringDoubleFieldIsReadAndTheNextFieldFollowsIt() {
        FWAbsPacketTable table = new FWAbsPacketTable() {
            @Override
            protected void initResponseTableSchema() {
                addFieldWithType(FWPacketField.FT_STR_DOUBLE, 4);
                addFieldWithType(FWPacketField.FT_STRING, 2);
            }
        };
        ArrayList<Object> fields = PacketParser.newParser(new FWPacketForTable("12.5AB".getBytes()))
                .parse(table);
        assertEquals(Arrays.<Object>asList(12.5, "AB"), fields);
    }
}
