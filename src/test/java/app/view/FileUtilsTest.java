/*
 * Plain JUnit test of the FileUtilsKt helpers on a TemporaryFolder. One folder with a file and a
 * subfolder is zipped, unzipped, compared by MD5, copied and then cleared with both deleteFolder
 * modes.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An archive folder zipped, unzipped, copied and cleared with the app's file helpers. */
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsUnzipsCopiesAndClears() throws IOException {
        File archive = tmp.newFolder("archive");
        Files.write(new File(archive, "pcp").toPath(), "layers".getBytes(StandardCharsets.UTF_8));
        new File(archive, "layers").mkdirs();
        Files.write(new File(archive, "layers/1.png").toPath(), new byte[]{1, 2, 3});

        File zip = new File(tmp.getRoot(), "a.pofi2d");
        FileUtilsKt.zipFolder(archive.getPath(), zip.getPath(), null);
        File unpacked = new File(tmp.getRoot(), "unpacked");
        FileUtilsKt.unzipToFolder(zip, unpacked);
        assertEquals("layers", FileUtilsKt.readFileText(new File(unpacked, "pcp")));
        assertEquals(3, new File(unpacked, "layers/1.png").length());
        // Matching MD5 hex on both sides shows that pcp's bytes, not just its length, survived the
        // round trip.
        assertEquals(FileUtilsKt.computeMd5Hex(new File(archive, "pcp")), FileUtilsKt.computeMd5Hex(new File(unpacked, "pcp")));

        File copy = new File(tmp.getRoot(), "copy");
        // copyFolder returns true on success. The nested layers/1.png shows that subfolders are
        // copied too.
        assertTrue(FileUtilsKt.copyFolder(unpacked, copy, false));
        assertTrue(new File(copy, "layers/1.png").exists());

        // With false, deleteFolder empties the folder and keeps it. With true, it also removes the
        // folder itself.
        FileUtilsKt.deleteFolder(copy, false);
        assertTrue(copy.exists());
        assertTrue(FileUtilsKt.isFolderEmpty(copy));
        FileUtilsKt.deleteFolder(unpacked, true);
        assertFalse(unpacked.exists());
    }
}
