package com.fenredex.paint.ui.paint;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import com.fenredex.paint.data.PaintIntentType;
import com.fenredex.paint.data.PofiCreateOpenToolsInfo;

import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.util.UUID;

import org.robolectric.Robolectric;

/** Opens the paint screen on a new 2D canvas the way the create tab does (its archive saved, then its extras). */
final class PaintScreen {
    private PaintScreen() {
    }

    static PaintActivity openNew() throws Exception {
        Program.server();
        ShadowCocosMessageBridge.reset();
        // What the start stores from the default config: the built-in brush names' translations (none here).
        app.common.SettingsKt.setPreference(RuntimeEnvironment.getApplication(), "default_name_mapping", "{}");
        PofiCreateOpenToolsInfo info = new PofiCreateOpenToolsInfo();
        info.setWidth(1024f);
        info.setHeight(768f);
        PofiCreateArchive archive = ArchiveFileUtils.createArchive(RuntimeEnvironment.getApplication(),
                UUID.randomUUID().toString(), PofiCreateArchive.ArchiveType.Paint2D,
                Common.Size.newBuilder().setWidth(1024f).setHeight(768f).build());
        String page = UUID.randomUUID().toString();
        archive = archive.toBuilder().setArchiveName(RuntimeEnvironment.getApplication().getString(com.fenredex.paint.R.string.default_project_name))
                .addPaintArchives(page).setLastLoadPaintArchiveUUID(page).build();
        ArchiveFileUtils.saveArchive(archive);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.getTypeInt())
                .putExtra("paintType", 1)
                .putExtra("openToolsInfo", info)
                .putExtra("PCP_path", new File(PaintDirUtilsKt.getArchiveDirectory(archive.getArchiveUUID()), "pcp").getAbsolutePath())
                .putExtra("archiveUUID", archive.getArchiveUUID())
                .putExtra("brush_save_to_tag", 0L)
                .putExtra("brush_save_to_group", -1L);
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class, intent).setup().get();
        Program.run(1000);
        return activity;
    }

    /** Taps the shown view tagged tag (the code's own tags on its tool icons) and lets the screen settle. */
    static void tap(PaintActivity paint, Object tag) throws InterruptedException {
        android.view.View view = paint.getWindow().getDecorView().findViewWithTag(tag);
        if (view == null) throw new AssertionError("no view tagged " + tag);
        view.performClick();
        Program.run(600);
    }

    /** Taps the shown text's nearest clickable holder (a menu row, a panel item) and lets the screen settle. */
    static void tapText(PaintActivity paint, String text) throws InterruptedException {
        android.view.View view = Program.findText(paint.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no shown text " + text);
        while (!view.hasOnClickListeners()) view = (android.view.View) view.getParent();
        view.performClick();
        Program.run(600);
    }

    /** Picks a picture in the gallery from the add-material menu (the picker answers with a small PNG). */
    static void importFromGallery(PaintActivity paint) throws Exception {
        File picture = new File(paint.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        if (app.common.PofiUtils.isTablet()) tap(paint, PaintMode.AddMaterial); // the tablet's bar shows it as an icon
        else PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.add_material));
        Program.run(600);
        PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.gallery));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(paint).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(paint).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        Program.run(1000);
    }
}
