package com.sg.welleza.api.pkcs7;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The file layout SGP7FileEncoder writes: the header region, then the processed content. */
public class SGP7FileEncoderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Passes the content through unchanged, with a fixed PKCS#7 structure. */
    private static class Copy implements DataGenerator {
        public byte[] doFinal() { return new byte[0]; }
        public byte[] doFinal(byte[] input) { return input; }
        public byte[] doFinal(byte[] input, int offset, int len) { return update(input, offset, len); }
        public byte[] getEncoded() { return new byte[] {0x30, 0}; }
        public byte[] update(byte[] input) { return input; }
        public byte[] update(byte[] input, int offset, int len) {
            byte[] r = new byte[len];
            System.arraycopy(input, offset, r, 0, len);
            return r;
        }
    }

    @Test
    public void overwritesALongerOutputFile() throws Exception {
        File in = tmp.newFile("in");
        Files.write(in.toPath(), "hello".getBytes());
        File out = tmp.newFile("out");
        Files.write(out.toPath(), new byte[20000]);

        long size = new SGP7FileEncoder(new Copy()).encode(in.getPath(), out.getPath());

        assertEquals(FileCommon.empty.length + 5, size);
        assertEquals(FileCommon.empty.length + 5, out.length());
    }
}
