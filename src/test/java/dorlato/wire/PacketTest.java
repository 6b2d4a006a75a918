package dorlato.wire;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * Packets read one after another from one stream: a byte count of the length, the length, a
 * completion flag and the payload.
 */
public class PacketTest {

	@Test
	public void consecutivePacketsAreReadFromOneStream() throws Exception {
		byte[] wire = { 1, 4, 0, 'a', 'b', 'c', 1, 3, 1, 'd', 'e' };
		ByteArrayInputStream in = new ByteArrayInputStream(wire);
		Packet first = new Packet();
		first.readFrom(in);
		Packet second = new Packet();
		second.readFrom(in);
		assertArrayEquals("abc".getBytes(), first.getPayload());
		assertArrayEquals("de".getBytes(), second.getPayload());
	}
}
