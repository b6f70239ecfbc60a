package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renlefen.data.ToolsArchiveKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;
import kotlin.io.FilesKt;

/** A .pofi2d archive (pcp protobuf and cover, zipped from its temp folder) is written, read back and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArchiveFileTest {
    @Test
    public void pofi2dRoundTrip() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(context, "a1"));
        folder.mkdirs();
        PofiCreateArchive archive = PofiCreateArchive.newBuilder()
                .setArchiveType(PofiCreateArchive.ArchiveType.Paint2D)
                .setArchiveUUID("a1")
                .setArchiveSize(Common.Size.newBuilder().setWidth(1080).setHeight(1920))
                .addPaintArchives("p1")
                .build();
        FilesKt.writeBytes(new File(folder, "pcp"), archive.toByteArray());
        FilesKt.writeBytes(new File(folder, "a1.png"), new byte[] {(byte) 0x89, 'P', 'N', 'G'});

        File zip = new File(context.getCacheDir(), "a1.pofi2d");
        FileUtilsKt.zipFolder(folder.getAbsolutePath(), zip.getAbsolutePath(), null);
        File out = new File(context.getFilesDir(), "import_archive/a1");
        FileUtilsKt.unzipToFolder(zip, out);

        assertEquals(2, FileUtilsKt.countFiles(out, false));
        assertTrue(new File(out, "a1.png").isFile());
        assertEquals(archive, PofiCreateArchive.parseFrom(FilesKt.readBytes(new File(out, "pcp"))));
    }
}
