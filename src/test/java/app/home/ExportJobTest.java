package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.common.PofiUtils;
import app.start.Program;
import app.ui.binding.PropsPanelBinding2;

import app.database.DatabaseHolder;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.fenredex.paint.ui.slideview.ShareArchiveDialog;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Export from the create tab's select mode: a work's share panel hands its project file to the system's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ExportJobTest {
    @Test
    public void sharesAWorkAsAProjectFile() throws Exception {
        MainActivity first = Program.start(MainActivity.class);
        File dir = new File(PaintDirUtilsKt.getCreateDirectory(first, PofiUtils.getCurrentUid(first)), "f1e2");
        dir.mkdirs();
        Files.write(new File(dir, "pcp").toPath(), PofiCreateArchive.newBuilder().setArchiveUUID("f1e2").setArchiveName("Dunes")
                .setArchiveType(PofiCreateArchive.ArchiveType.Paint2D).build().toByteArray());
        File cover = new File(dir, "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long tag = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).getAll().get(0).getId();
        DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).put(new PaintArchiveDB(0L, "Dunes", 800, 600, tag, "",
                cover.getPath(), "f1e2", 1L, 1L, 1L, 0, null, null, null));

        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().tvSelect.performClick();
        Program.run(500);
        click(Program.findText(home.getView(), "Dunes"));
        click(Program.findText(home.getView(), "Share"));
        PropsPanelBinding2 panel = (PropsPanelBinding2) ((ShareArchiveDialog) main.getSlideViewStack().peek()).getBinding();
        click(Program.findText(panel.getRoot(), "Share as archive"));
        Program.run(500);

        Intent send = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri project = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(project.getLastPathSegment().endsWith(".pofi2d"));
        try (ZipFile zip = new ZipFile(new File(main.getCacheDir(), project.getLastPathSegment()))) {
            assertTrue(zip.stream().anyMatch(e -> e.getName().endsWith("pcp")));
        }
    }

    /** Clicks the view or the nearest parent that takes clicks. */
    private static void click(View view) throws Exception {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Program.run(500);
    }
}
