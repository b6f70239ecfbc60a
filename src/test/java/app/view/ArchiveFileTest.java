/*
 * Tests the .pofi2d archive life cycle with ArchiveFileUtils, TempArchive and the zip helpers
 * under Robolectric. The helper create builds a 1080x1920 Paint2D archive, names it, adds the
 * paint archive "p1" and saves it. The first test writes a cover and extracts the temp archive
 * into the user's create directory. It then zips and unzips that directory and compares the parsed
 * pcp protobuf with the saved archive. The second test checks that a taken UUID is replaced, and
 * that loadTempArchive returns an archive only when the temp folder holds one archive whose paint
 * archive is complete.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.common.PofiUtils;

import com.fenredex.paint.ui.paint.ArchiveFileUtils;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.fenredex.paint.ui.paint.TempArchive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;
import kotlin.io.FilesKt;

/** A .pofi2d archive (pcp protobuf and cover) is created and saved by the app, zipped, read back and listed. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFileTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static PofiCreateArchive create(Context context, String uuid) {
        PofiCreateArchive archive = ArchiveFileUtils.createArchive(context, uuid, PofiCreateArchive.ArchiveType.Paint2D,
                Common.Size.newBuilder().setWidth(1080).setHeight(1920).build());
        // p1 is both listed and set as last loaded, so the archive refers to a paint archive that
        // the second test later completes with a description.bin.
        archive = archive.toBuilder().setArchiveName("Sketch").addPaintArchives("p1").setLastLoadPaintArchiveUUID("p1").build();
        ArchiveFileUtils.saveArchive(archive);
        return archive;
    }

    @Test
    public void createdSavedZippedReadBackAndListed() throws Exception {
        String uuid = UUID.randomUUID().toString();
        PofiCreateArchive archive = create(context, uuid);
        File temp = new File(PaintDirUtilsKt.getArchiveDirectory(uuid));
        // Four PNG signature bytes are enough for the cover, because only the file's presence is
        // checked after unzipping.
        FilesKt.writeBytes(new File(temp, uuid + ".png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // After extraction the create directory is expected to hold this uuid and the temp
        // directory to be gone, as the last two asserts check.
        TempArchive.TempArchiveHelper.extractArchive(context, uuid, true);
        String created = PaintDirUtilsKt.getArchiveCreateDirectory(context, uuid, PofiUtils.getCurrentUid(context));

        File zip = new File(context.getCacheDir(), uuid + ".pofi2d");
        FileUtilsKt.zipFolder(created, zip.getAbsolutePath(), null);
        File out = new File(context.getCacheDir(), "import_archive/" + uuid);
        FileUtilsKt.unzipToFolder(zip, out);

        PofiCreateArchive read = PofiCreateArchive.parseFrom(FilesKt.readBytes(new File(out, "pcp")));
        // Protobuf equality compares every field, so the name, the size, p1 and the last-loaded id
        // all have to survive the zip round trip.
        assertEquals(archive, read);
        // The height 1920 comes from the Size built in create. getHeight returns a float, compared
        // here with a delta of 0.
        assertEquals(1920f, read.getArchiveSize().getHeight(), 0f);
        assertTrue(new File(out, uuid + ".png").isFile());
        assertEquals(Arrays.asList(uuid), Arrays.asList(new File(PaintDirUtilsKt.getCreateDirectory(context, PofiUtils.getCurrentUid(context))).list()));
        assertTrue(!temp.exists());
    }

    @Test
    public void takenUuidGetsANewOneAndTheTempArchiveListsOnlyWhenWhole() {
        String taken = create(context, UUID.randomUUID().toString()).getArchiveUUID();
        PofiCreateArchive second = ArchiveFileUtils.createArchive(context, taken, PofiCreateArchive.ArchiveType.Paint2D,
                Common.Size.newBuilder().setWidth(10).setHeight(10).build());
        // createArchive given a UUID that is already in use hands back a different one.
        assertNotEquals(taken, second.getArchiveUUID());
        // Two archives in the temp folder: the state is unclear, the folder is cleared.
        assertNull(TempArchive.TempArchiveHelper.loadTempArchive());
        assertEquals(0, new File(TempArchive.TempArchiveHelper.getTempArchiveDir()).list().length);

        PofiCreateArchive archive = create(context, "b2");
        // Its paint archive p1 has no description.bin yet.
        assertNull(TempArchive.TempArchiveHelper.loadTempArchive());
        create(context, "b2");
        // Writing p1/description.bin under b2's archive directory completes its paint archive, so
        // loadTempArchive now returns b2.
        new File(PaintDirUtilsKt.getArchiveDirectory("b2"), "p1").mkdirs();
        FilesKt.writeBytes(new File(PaintDirUtilsKt.getArchiveDirectory("b2"), "p1/description.bin"), new byte[] {1});
        assertEquals(archive.getArchiveUUID(), TempArchive.TempArchiveHelper.loadTempArchive().getArchiveUUID());
    }
}
