/*
 * Drives the paint screen, opened by PaintScreen.openNew on a fresh 1024 by 768 work, and checks
 * what each action leaves behind: calls recorded by ShadowCocosMessageBridge, files under the
 * app's create and cache folders, rows in the ObjectBox archive table, and names inserted into a
 * minimal MediaStore provider. Each test opens its own screen, taps tool icons or menu text, then
 * runs the program clock for a set number of milliseconds so posted work finishes before the
 * asserts. The bridge's call list is shared, so some tests clear it just before the step they
 * check. Gallery's names list is static and gathers names across exports.
 */
package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import app.database.DatabaseHolder;

import com.fenredex.paint.R;
import com.fenredex.paint.database.PaintArchiveDB;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The paint screen opened on the work the create tab made: its canvas in the engine, saving it, saving a copy, exporting a PNG. */
@RunWith(RobolectricTestRunner.class)
public class PaintScreenTest {
    /** The work's folder in the create folder (where the archive list reads it), found by its uuid. */
    private static File createdWork(PaintActivity paint, String uuid) throws Exception {
        // Walks the whole tree under files/create instead of building a fixed path, so the work is
        // found at whatever depth the save puts it; try-with-resources closes the stream, which
        // Files.walk needs because it holds directory handles open.
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(new File(paint.getFilesDir(), "create").toPath())) {
            // Only a directory named exactly the uuid matches; the first hit is returned, and no
            // hit fails the test with an AssertionError rather than handing back null.
            return paths.map(java.nio.file.Path::toFile).filter(f -> f.isDirectory() && f.getName().equals(uuid))
                    .findFirst().orElseThrow(() -> new AssertionError("work not in the create folder"));
        }
    }

    @Test
    public void opensTheCreatedWorkOnANewCanvas() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // The recorded call string must match the size openNew put in its extras exactly, last
        // argument included.
        assertTrue(ShadowCocosMessageBridge.calls.contains("createSketch(1024, 768, -1)"));
        // The activity must have loaded the archive whose uuid came in the intent, not a new one
        // of its own.
        assertEquals(paint.getIntent().getStringExtra("archiveUUID"), paint.getPaintArchive().getArchiveUUID());
    }

    @Test
    public void aPageAddedWithATemplateIsMadeFromIt() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // The template is built directly, skipping the picker dialog; its second argument, 3, must
        // come out as the last argument of the engine call checked below.
        paint.createPaintArchive(new com.fenredex.paint.ui.slideview.TemplatePickerDialog.ComicTemplate(0, 3)); // what the template picker's confirm calls
        Program.run(1000);
        assertTrue(ShadowCocosMessageBridge.calls.contains("createSketchFromTemplate(1024, 768, 3)"));
    }

    @Test
    public void theSheetStartsAtTheBottomAndPanelsCloseBackToTheFeatureList() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        com.renlefen.ui.widget.BasicToolsBigExpandView sheet = paint.getBinding().expandView;
        // Right after opening, the sheet sits at its maximum translation, which is the minimised
        // position, and its feature list must already be laid out with a non-zero height.
        assertEquals(sheet.getMaxTranslateY(), sheet.getCurrTranslateY()); // minimised, the canvas above it
        assertTrue(sheet.getFeatureRecyclerView().getHeight() > 0);
        PaintScreen.tap(paint, PaintMode.Layer);
        // After the Layer panel opens, back must leave the sheet at its dynamic maximum, the
        // position used while the feature list shows, not the static maximum checked above.
        paint.onBackPressed();
        Program.run(600);
        assertEquals(sheet.getDynamicMaxTranslateY(), sheet.getCurrTranslateY());
    }

    @Test
    public void overlaySaveWritesTheWorkIntoTheCreateFolder() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        String uuid = paint.getIntent().getStringExtra("archiveUUID");
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        // The Overlay label itself has no click listener, so its parent row is clicked to start
        // the save.
        View overlay = Program.findText(paint.getWindow().getDecorView(), paint.getString(R.string.overlay));
        ((View) overlay.getParent()).performClick();
        Program.run(1000);
        File work = createdWork(paint, uuid);
        // The pcp file holds the archive protobuf; parsing it back checks that the save wrote the
        // same uuid that came in the intent.
        PofiCreateArchive saved = PofiCreateArchive.parseFrom(Files.readAllBytes(new File(work, "pcp").toPath()));
        assertEquals(uuid, saved.getArchiveUUID());
        // The page's sketch.doc must exist inside the subfolder named by resolveTargetId, in the
        // same work folder.
        assertTrue(new File(work, paint.resolveTargetId() + "/sketch.doc").exists());
    }

    @Test
    public void homeButtonSavesTheCoverAndLeaves() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        String uuid = paint.getIntent().getStringExtra("archiveUUID");
        // The first child of linearFour is the home button; clicking it must write the cover as
        // uuid.png in the work folder and finish the activity.
        paint.getBinding().linearFour.getChildAt(0).performClick();
        Program.run(1000);
        assertTrue(new File(createdWork(paint, uuid), uuid + ".png").exists());
        assertTrue(paint.isFinishing());
    }

    @Test
    public void saveAsCopiesTheWorkUnderANewUuid() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        String uuid = paint.getIntent().getStringExtra("archiveUUID");
        io.objectbox.Box<PaintArchiveDB> box = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class);
        long now = System.currentTimeMillis();
        // Save as reads the archive table, so the row the create tab would have written goes in
        // first; id 0 lets ObjectBox assign a new id, and the three times are now so the copy can
        // later be told apart by its create time.
        box.put(new PaintArchiveDB(0L, "Work", 1024, 768, 0L, "", "", uuid, now, now, now, 0, 0L, null, null)); // the create tab's row
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        PaintScreen.tapText(paint, paint.getString(R.string.save_as));
        Program.run(1000);
        // The copy is the row created at or after now whose uuid differs from the original; its
        // pcp must carry that new uuid, and its cover path must name an existing file.
        PaintArchiveDB copy = box.getAll().stream()
                .filter(r -> r.getCreateTime() >= now && !r.getArchiveUUID().equals(uuid)).findFirst().get();
        File work = createdWork(paint, copy.getArchiveUUID());
        assertEquals(copy.getArchiveUUID(), PofiCreateArchive.parseFrom(Files.readAllBytes(new File(work, "pcp").toPath())).getArchiveUUID());
        assertTrue(new File(copy.getCover()).exists());
    }

    /** The gallery (MediaStore) as far as the export uses it: it keeps the names of the images put in it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can read the names after the provider instance built by
         * setupContentProvider has handled the inserts.
         */
        static final java.util.List<String> names = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Records the display name the export set and answers with the given uri plus /0; when the
         * export inserts into the external images uri, that is the uri the tests register an
         * output stream for, so the written image bytes land in that stream.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            names.add(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            return Uri.withAppendedPath(uri, "0");
        }
        /**
         * The export only inserts and writes, so queries, types, deletes and updates answer null
         * or 0.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void exportPngPutsTheCanvasInTheGallery() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // Registered under the MediaStore authority so the export's insert reaches Gallery instead
        // of the platform provider.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
        // Bytes opened for writing at the inserted uri are captured here so they can be decoded
        // below.
        Shadows.shadowOf(paint.getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "0"), image);
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        // As with Overlay, the Export PNG text sits inside a clickable parent row, which is the
        // view clicked.
        View item = Program.findText(paint.getWindow().getDecorView(), "Export PNG");
        ((View) item.getParent()).performClick();
        Program.run(1000);
        // The engine must have been asked to save the canvas to a numbered PNG in an output
        // folder, for example saveCanvas(/cache/output/42.png).
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("saveCanvas\\(.*/output/\\d+\\.png\\)")));
        assertTrue(Gallery.names.get(0).endsWith(".png"));
        // The captured bytes must decode as a bitmap, and its width must be 1.
        assertEquals(1, android.graphics.BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).getWidth());
    }

    /** On a tablet the Save icon opens its panel as a plane, back closes it; opened again, Export PNG reaches the gallery and the panel shows again. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the loading dialog's animation ends
    public void saveOpensItsPanelOnATablet() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Shadows.shadowOf(paint.getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "0"), new java.io.ByteArrayOutputStream());
        View window = paint.getWindow().getDecorView();
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        paint.onBackPressed();
        Program.run(600);
        // Back must close the panel, so the Export PNG text is found nowhere in the window.
        assertEquals(null, Program.findText(window, "Export PNG"));
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        PaintScreen.tapText(paint, "Export PNG");
        // Polls at most 50 times at 100 ms, five seconds of clock, while the latest dialog still
        // shows, so the checks below run after the loading dialog has closed.
        for (int i = 0; i < 50 && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(); i++) Program.run(100); // the loading dialog
        // The last name is read because earlier exports may already have added names to the static
        // list.
        assertTrue(Gallery.names.get(Gallery.names.size() - 1).endsWith(".png"));
        // Once the export is over, the panel must show again, so its Export PNG text is found once
        // more.
        assertTrue(Program.findText(window, "Export PNG") != null); // the action over, the panel opens again
    }

    @Test
    public void exportJpgPutsTheCanvasInTheGallery() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Shadows.shadowOf(paint.getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "0"), new java.io.ByteArrayOutputStream());
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        PaintScreen.tapText(paint, "Export JPG");
        Program.run(1000);
        // Same as the PNG export, but the numbered file under output must end in .jpg.
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("saveCanvas\\(.*/output/\\d+\\.jpg\\)")));
        assertTrue(Gallery.names.get(Gallery.names.size() - 1).endsWith(".jpg"));
        // Emptied at the end so later readers of the static list start without this test's name.
        Gallery.names.clear();
    }

    @Test
    public void exportSourceZipsTheSavedWork() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        PaintScreen.tapText(paint, paint.getString(R.string.export_source_file));
        Program.run(1000);
        // The source export writes its zip into cache/output; only files ending in .pofi2d are
        // listed, and the first one is the work's.
        File[] zips = new File(paint.getCacheDir(), "output").listFiles((d, n) -> n.endsWith(".pofi2d"));
        // openNew named the archive after default_project_name, so the zip must carry that name.
        assertEquals(paint.getString(R.string.default_project_name) + ".pofi2d", zips[0].getName()); // named after the work
        java.util.List<String> entries = new java.util.ArrayList<>();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zips[0]))) {
            // Each entry name is collected; the list is also passed as the assert message so a
            // failure shows what the zip held.
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.add(e.getName());
        }
        assertTrue(entries.toString(), entries.stream().anyMatch(n -> n.endsWith("pcp")));
        assertTrue(entries.toString(), entries.stream().anyMatch(n -> n.endsWith(paint.resolveTargetId() + "/sketch.doc")));
        // The loading dialog's window made visible as a device's window manager makes it (Robolectric leaves it GONE, so its
        // Lottie animation never plays): its closing animation ends, then the share chooser opens.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .getViewRootImpl(), "dispatchAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        Program.run(1000);
        // The share must go out as a chooser wrapping an ACTION_SEND whose data path ends with the
        // zip's file name.
        android.content.Intent chooser = Shadows.shadowOf(paint).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertTrue(String.valueOf(send.getData()), send.getData().getPath().endsWith(zips[0].getName()));
    }

    @Test
    public void aChangeInTheEngineAutoSavesTheWork() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // Cleared so only calls made by the import can match the autosave check.
        ShadowCocosMessageBridge.calls.clear();
        // The import adds a new layer, which changes the engine's history.
        PaintScreen.importFromGallery(paint); // a new layer: the engine's history changes
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.startsWith("saveSketchToDocument(")));
        // The bridge's last layer is the imported image; it must be the layer in transform, so the
        // import carried on after the autosave.
        long image = ShadowCocosMessageBridge.layers.get(ShadowCocosMessageBridge.layers.size() - 1).id;
        assertEquals(image, paint.getLayerTranslation().getId().longValue()); // the import went on after the save: the new layer in transform
        // The toolbar's second child confirms the transform and ends that mode.
        paint.getBinding().toolbar.getChildAt(1).performClick(); // transform confirmed
        Program.run(600);
        // With the AUTO_SAVE_ENABLE preference off, locking the layer must still reach the engine
        // yet start no save.
        app.common.SettingsKt.setPreference(paint, "AUTO_SAVE_ENABLE", false);
        ShadowCocosMessageBridge.calls.clear();
        PaintScreen.tap(paint, "layer_lock");
        assertTrue(ShadowCocosMessageBridge.calls.contains("setCurrentLayerLocked(true)"));
        assertTrue(ShadowCocosMessageBridge.calls.stream().noneMatch(c -> c.startsWith("saveSketchToDocument(")));
    }
}
