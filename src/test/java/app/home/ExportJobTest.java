package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.common.PofiUtils;
import app.start.Program;
import app.ui.adapter.ArchiveListAdapter;
import app.ui.binding.SaveAndShareArchiveBinding;

import app.database.DatabaseHolder;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.fenredex.paint.ui.paint.PaintScreenTest;
import com.fenredex.paint.ui.slideview.ShareArchiveDialog;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** Export from the create tab's select mode: a work's share panel hands its project file to the system's share sheet, or saves its cover as a JPG in the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ExportJobTest {
    /** FileProvider keeps the roots it read (the data dir of the test that shared first) in a static map; each test has a data dir of its own. */
    @Before
    public void forgetFileRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void sharesAWorkAsAProjectFile() throws Exception {
        shareAsProjectFile(openSharePanel());
    }

    /** The sample work added from the create tab's settings ("Add sample works") has its cover, so its project file can be shared too. */
    @Test
    public void sharesTheSampleWorkAsAProjectFile() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().ivSetting.performClick();
        Program.run(1000);
        click(Program.findText(main.getSlideViewStack().peek(), "Add sample works"));
        main.getSlideViewStack().peek().onBackPressed2();
        shareAsProjectFile(openSharePanel(main, "Hi!"));
    }

    private static void shareAsProjectFile(MainActivity main) throws Exception {
        SaveAndShareArchiveBinding panel = (SaveAndShareArchiveBinding) ((ShareArchiveDialog) main.getSlideViewStack().peek()).getBinding();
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ClosingIoBridge.class)
    public void savesAWorkAsJpgOverWhite() throws Exception {
        MainActivity main = openSharePanel();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Robolectric.setupContentProvider(PaintScreenTest.Gallery.class, MediaStore.AUTHORITY);
        Shadows.shadowOf(main.getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"), image);
        SaveAndShareArchiveBinding panel = (SaveAndShareArchiveBinding) ((ShareArchiveDialog) main.getSlideViewStack().peek()).getBinding();
        click(Program.findText(panel.getRoot(), "Share as JPG"));

        String name = Shadows.shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.matches("Dunes_\\d+\\.jpg"));
        BitmapFactory.Options format = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size(), format);
        assertEquals("image/jpeg", format.outMimeType);
        int blank = saved.getPixel(0, 0), red = saved.getPixel(7, 5); // the cover's transparent left, red right
        assertTrue(Integer.toHexString(blank), Color.red(blank) > 240 && Color.green(blank) > 240 && Color.blue(blank) > 240);
        assertTrue(Integer.toHexString(red), Color.red(red) > 240 && Color.green(red) < 16);
    }

    /** The work's cover file is gone: Share as JPG saves nothing instead of crashing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ClosingIoBridge.class)
    public void savesNoJpgOfAWorkWhoseCoverIsGone() throws Exception {
        MainActivity main = openSharePanel();
        ShareArchiveDialog share = (ShareArchiveDialog) main.getSlideViewStack().peek();
        ArchiveListAdapter.IndexArchiveData work = ReflectionHelpers.getField(share, "archiveInfo");
        assertTrue(new File(work.getArchiveData().getCover()).delete());
        click(Program.findText(share.getBinding().getRoot(), "Share as JPG"));
        assertTrue(Shadows.shadowOf(main.getContentResolver()).getInsertStatements().isEmpty());
    }

    /**
     * BitmapFactory.decodeFile closes its descriptor through IoBridge, which Robolectric's FileDescriptor interceptor
     * can only do with java.io opened to it (the surefire argLine does not): closed here through the JDK instead.
     */
    @Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
    public static class ClosingIoBridge {
        @Implementation
        protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws Exception {
            if (fd != null && fd.valid()) new FileInputStream(fd).close();
        }
    }

    /** Opens the create tab's select mode, picks the work "Dunes" (its cover transparent on the left, red on the right) and taps Share. */
    private static MainActivity openSharePanel() throws Exception {
        MainActivity first = Program.start(MainActivity.class);
        File dir = new File(PaintDirUtilsKt.getCreateDirectory(first, PofiUtils.getCurrentUid(first)), "f1e2");
        dir.mkdirs();
        Files.write(new File(dir, "pcp").toPath(), PofiCreateArchive.newBuilder().setArchiveUUID("f1e2").setArchiveName("Dunes")
                .setArchiveType(PofiCreateArchive.ArchiveType.Paint2D).build().toByteArray());
        File cover = new File(dir, "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
            for (int x = 4; x < 8; x++) for (int y = 0; y < 6; y++) bitmap.setPixel(x, y, Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long tag = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).getAll().get(0).getId();
        DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).put(new PaintArchiveDB(0L, "Dunes", 800, 600, tag, "",
                cover.getPath(), "f1e2", 1L, 1L, 1L, 0, null, null, null));

        return openSharePanel(Program.start(MainActivity.class), "Dunes");
    }

    /** In the create tab: Select, the work named name, Share. */
    private static MainActivity openSharePanel(MainActivity main, String name) throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().tvSelect.performClick();
        Program.run(500);
        click(Program.findText(home.getView(), name));
        click(Program.findText(home.getView(), "Share"));
        return main;
    }

    /** Clicks the view or the nearest parent that takes clicks. */
    private static void click(View view) throws Exception {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Program.run(500);
    }
}
