package dorlato.util2;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Unzipping archives as common tools write them. */
public class ZipUtilTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void nestedFilesWithoutFolderEntriesAreExtracted() throws Exception {
		File zip = dir.newFile("nested.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("docs/2024/memo.txt"));
		out.write("memo".getBytes());
		out.closeEntry();
		out.close();
		File target = dir.newFolder("out");
		ZipUtil.unzip(zip, target);
		assertArrayEquals("memo".getBytes(), Files.readAllBytes(new File(target, "docs/2024/memo.txt").toPath()));
	}
}
