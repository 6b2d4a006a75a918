package com.sg.welleza.api.crypto;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Reading PEM text with SGPEMReader. */
public class SGPEMReaderTest {

    @Test
    public void linesBeforeAnyBeginMarkerAreSkipped() throws Exception {
        assertNull(SGPEMReader.decode("Comment: a b\nnot a PEM block\n"));
    }
}
