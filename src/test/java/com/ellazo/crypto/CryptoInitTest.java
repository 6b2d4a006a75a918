package com.ellazo.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ellazo.crypto.config.GlobalProperties;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Security;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** CryptoInit: the toolkit's providers registered and the configuration folder published. */
public class CryptoInitTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startsTheToolkitOnAConfigurationFolder() throws Exception {
        File conf = tmp.newFile("crypto.xml");
        Files.write(conf.toPath(), "<config/>".getBytes());
        // Reading the configuration may fail here. Provider registration and the home folder must
        // hold either way.
        try {
            CryptoInit.init(tmp.getRoot().getPath(), "crypto.xml");
        } catch (IOException readingTheConfiguration) {
            // the configuration's element names are hidden strings (README)
        }
        assertNotNull(Security.getProvider("KICA"));
        // home.dir is the folder path exactly as passed to init.
        assertEquals(tmp.getRoot().getPath(), GlobalProperties.getInstance().getVariable("home.dir"));
    }
}
