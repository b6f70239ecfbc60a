/*
 * Exercises the brush picker of a new canvas against ShadowCocosMessageBridge, which records
 * engine calls as strings in calls and exposes the current brush id and the brush folder, while
 * the brush and group rows are read back from DatabaseHolder's store. openPicker opens the canvas
 * and the picker. Tapping an already picked brush, or a group name, opens that item's popup menu,
 * and click taps a row of it by text. importPackage writes a zip into the cache folder and feeds
 * it through the add dialog's import as a picked file. sharedPackage reads back the zip handed to
 * the share chooser. The engine's starting brushes include pencil and ink in one group; the Basic
 * group holds two brushes.
 */
package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.DatabaseHolder;
import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import com.fenredex.paint.R;
import com.fenredex.paint.database.PaintBrushDB;
import com.fenredex.paint.database.PaintBrushGroupDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The brush picker: the engine's brushes in the user's config folder, listed by group; picking, copying, new brushes and groups. */
@RunWith(RobolectricTestRunner.class)
public class PaintBrushesTest {
    /** Opens a new canvas, waits for the brush database to follow the engine's description, and opens the brush picker. */
    static PaintActivity openPicker() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        Program.run(500);
        PaintScreen.tap(paint, PaintMode.BrushPicker);
        Program.run(1000);
        return paint;
    }

    /**
     * Linear search over all brush rows by key; a missing key fails the test with an
     * AssertionError naming it, instead of an empty Optional.
     */
    private static PaintBrushDB brush(String key) {
        return DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushDB.class).getAll().stream()
                .filter(b -> b.getBrushKey().equals(key)).findFirst().orElseThrow(() -> new AssertionError("no brush " + key));
    }

    /** Clicks the clickable holder of the text under root (a popup's row). */
    private static boolean click(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. On a match
        // the climb reaches the nearest ancestor with a click listener, and the tap's result is
        // returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order; the search stops at the first subtree that clicks
            // something.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        // No view under root shows the text.
        return false;
    }

    @Test
    public void brushPickerListsTheEngineBrushesAndPicksOne() throws Exception {
        PaintActivity paint = openPicker();
        // The brush folder is the opt folder of the current user id, so each user has its own
        // brushes.
        assertTrue(ShadowCocosMessageBridge.brushDir.endsWith("/opt/" + app.common.PofiUtils.getCurrentUid(paint) + "/"));
        assertTrue(Program.findText(paint.getWindow().getDecorView(), "Pencil") != null);
        PaintScreen.tapText(paint, "Ink");
        // The picker shows display names, while the engine gets the brush key: "Ink" is picked as
        // "ink".
        assertEquals("ink", ShadowCocosMessageBridge.currentBrushId);
    }

    /** A brush picked in the brush mode is shown usable: its preview has no disabled cover. */
    @Test
    public void pickedBrushIsNotShownDisabled() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Ink");
        Program.run(600);
        // The disabled cover over the brush preview stays INVISIBLE.
        assertEquals(View.INVISIBLE, paint.findViewById(R.id.brush_disable).getVisibility());
    }

    /** A tablet shows the picker as a plane beside the sliders: a brush picked there is the engine's brush too. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void brushPickedOnATablet() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Ink");
        // Same engine result as on a phone, though the picker sits in the tablet layout.
        assertEquals("ink", ShadowCocosMessageBridge.currentBrushId);
    }

    @Test
    public void brushMenuCopiesTheBrush() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Ink");
        PaintScreen.tapText(paint, "Ink"); // the picked brush again: its menu
        // The popup's row with the copy_suffix text is the copy action.
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.copy_suffix)));
        Program.run(600);
        String copy = ShadowCocosMessageBridge.currentBrushId;
        // The engine is asked to copy under the name Ink_Copy for the current user id; the copy's
        // new id becomes the current brush.
        assertTrue(ShadowCocosMessageBridge.calls.contains("copyCurrentBrush(Ink_Copy, " + app.common.PofiUtils.getCurrentUid(paint) + ")"));
        assertEquals("Ink_Copy", brush(copy).getBrushName());
        // The copy keeps the source brush's group.
        assertEquals(brush("ink").getGroupId(), brush(copy).getGroupId());
    }

    @Test
    public void brushMenuDeletesTheUsersBrush() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Ink");
        PaintScreen.tapText(paint, "Ink");
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.copy_suffix)));
        Program.run(1000);
        String copy = ShadowCocosMessageBridge.currentBrushId;
        PaintScreen.tapText(paint, "Ink_Copy"); // the picked copy again: its menu
        // A copy is the user's own brush, so its menu offers delete.
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.brush_delete)));
        Program.run(300);
        ((com.fenredex.paint.ui.dialog.AccentConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().textFour.performClick(); // confirm
        Program.run(600);
        // Deleting removes the brush in three places: the engine call, the database row and the
        // description.json in the brush folder.
        assertTrue(ShadowCocosMessageBridge.calls.contains("removeCurrentBrush()"));
        assertTrue(DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushDB.class).getAll().stream().noneMatch(b -> b.getBrushKey().equals(copy)));
        assertTrue(!new String(java.nio.file.Files.readAllBytes(new java.io.File(ShadowCocosMessageBridge.brushDir, "description.json").toPath())).contains(copy));
    }

    @Test
    public void addButtonMakesANewBrushAndANewGroup() throws Exception {
        PaintActivity paint = openPicker();
        paint.findViewById(R.id.add).performClick();
        Program.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_brush).performClick();
        Program.run(600);
        String created = ShadowCocosMessageBridge.currentBrushId;
        // The new brush is created in basic_brush, given as the call's first argument.
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.startsWith("createBrush(basic_brush, ")));
        assertEquals(brush("pencil").getGroupId(), brush(created).getGroupId());
        // Lets the first dialog and brush creation finish before the add button is tapped again.
        Program.run(1000);
        paint.findViewById(R.id.add).performClick();
        Program.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_group).performClick();
        Program.run(600);
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.startsWith("createBrushGroup(")));
        // The new group brings the stored groups to three.
        assertEquals(3, DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushGroupDB.class).count());
    }

    /** Picks a package file of the given zip entries from the picker's add button: import. */
    private static void importPackage(PaintActivity paint, String name, String... entries) throws Exception {
        // entries alternate name and content: "brush.json", "{...}" makes one entry, and an odd
        // count makes entries[i + 1] throw.
        java.io.File file = new java.io.File(paint.getCacheDir(), name);
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new java.util.zip.ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes());
            }
        }
        paint.findViewById(R.id.add).performClick();
        Program.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.import_brush).performClick();
        // The import tap starts an activity for a result; the test answers it with RESULT_OK and
        // the file's URI, as a file picker would.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(paint).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(paint).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        Program.run(1000);
    }

    @Test
    public void importedBrushJoinsThePickedBrushGroupAndAnImportedGroupIsAdded() throws Exception {
        app.paint.PaintState.INSTANCE.setVip(true); // importing brushes is for members; billing answers unpaid outside tests
        try {
            PaintActivity paint = openPicker();
            importPackage(paint, "chalk.pb", "brush.json", "{\"name\":\"Chalk\",\"opacity\":0.5}");
            // The engine imports from the importBrush/import_brush/ folder, with an empty second
            // argument and -1 as the third.
            assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("importPofiBrush\\(.*/importBrush/import_brush/, , -1, .*")));
            PaintBrushDB imported = brush(ShadowCocosMessageBridge.currentBrushId);
            assertEquals("Chalk", imported.getBrushName());
            // The single imported brush goes to the same group as pencil.
            assertEquals(brush("pencil").getGroupId(), imported.getGroupId());
            Program.run(1000);
            // A group package: description.json names group Inks with brushes a (Nib) and b
            // (Wash), each with its own brush.json under brushes/.
            importPackage(paint, "inks.pbg",
                    "description.json", "{\"groups\":[{\"uuid\":\"g\",\"name\":\"Inks\",\"brushes\":[[\"a\",\"Nib\"],[\"b\",\"Wash\"]]}]}",
                    "brushes/a/brush.json", "{\"name\":\"Nib\"}", "brushes/b/brush.json", "{\"name\":\"Wash\"}");
            PaintBrushGroupDB group = DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushGroupDB.class).getAll().stream()
                    .filter(g -> g.getBrushGroupName().equals("Inks")).findFirst().get();
            // Both brushes of the package are stored under the new Inks group.
            assertEquals(2, DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushDB.class).getAll().stream().filter(b -> b.getGroupId() == group.getId()).count());
        } finally {
            // Set back in finally so later tests run as unpaid.
            app.paint.PaintState.INSTANCE.setVip(false);
        }
    }

    @Test
    public void brushEditorSavesAChangedValueIntoTheBrush() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Ink");
        PaintScreen.tapText(paint, "Ink");
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.brush_edit)));
        Program.run(600);
        paint.findViewById(com.renlefen.tools.common.R.id.ivBrushBasic).performClick(); // the basic tab (the editor reopens on the last tab)
        Program.run(300);
        com.renlefen.ui.widget.UnitySeekbarValueLayout opacity = paint.findViewById(R.id.opacity);
        opacity.getSeekbarValueFrameLayoutBinding().adjustSeekbar.setProgress(40f); // the user sets the opacity to 40
        Program.run(300);
        // The seekbar's 40 reaches the engine as 0.4.
        assertTrue(ShadowCocosMessageBridge.calls.contains("setBrushFloatValue(opacity, 0.4)"));
        paint.findViewById(R.id.confirm).performClick();
        Program.run(600);
        assertTrue(ShadowCocosMessageBridge.calls.contains("saveCurrentBrush()"));
        // Confirming saves the brush, and the stored opacity is 0.4 within 0.001.
        assertEquals(0.4f, brush("ink").getBasicProperties().getOpacity(), 0.001f);
    }

    @Test
    public void taperDraggedInTheBrushEditorsPressureTabReachesTheBrush() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Ink");
        PaintScreen.tapText(paint, "Ink");
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.brush_edit)));
        Program.run(600);
        paint.findViewById(com.renlefen.tools.common.R.id.ivBrushPressure).performClick(); // the pressure tab
        Program.run(300);
        com.renlefen.ui.widget.BrushTaperView taper = paint.findViewById(com.renlefen.tools.common.R.id.taper);
        // Each handle's zone is half of the width left after the protection width: a 1000-wide
        // view with 100 of protection gives side 450. An unmeasured view gives 0 and fails the
        // next check.
        float side = taper.getMeasuredWidth() > 0 ? (taper.getMeasuredWidth() - taper.getProtectionWidth()) / 2 : 0;
        assertTrue("the taper is laid out", side > 0);
        // a finger on the finger-taper's left handle drags it past the end of its zone: full taper at the start
        long t = android.os.SystemClock.uptimeMillis();
        // Down on the left handle at side × leftProgress, then move and up at 2 × side, past the
        // zone's end: side 450 and progress 0.2 give 90, then 900, 900.
        float[] xs = {side * taper.getLeftProgress(), side * 2, side * 2};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        // Three events 50 ms apart at the view's vertical middle.
        for (int i = 0; i < 3; i++) taper.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, actions[i], xs[i], taper.getHeight() / 2f, 0));
        Program.run(300);
        // On failure the message lists every recorded engine call.
        assertTrue(ShadowCocosMessageBridge.calls.toString(), ShadowCocosMessageBridge.calls.contains("setBrushGroupFloatValue(touch, taperStart, 1.0)"));
        paint.findViewById(R.id.cancel).performClick(); // the editor closed again
        Program.run(600);
    }

    @Test
    public void groupMenuCopiesTheGroupWithItsBrushes() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Basic"); // the group's name: its menu
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.co_copy)));
        Program.run(600);
        // The engine copies basic_brush as Basic_Copy in the user's groups.
        assertTrue(ShadowCocosMessageBridge.calls.contains("copyBrushGroup(basic_brush, Basic_Copy, user)"));
        PaintBrushGroupDB copy = DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushGroupDB.class).getAll().stream()
                .filter(g -> g.getBrushGroupName().equals("Basic_Copy")).findFirst().get();
        assertEquals(1, copy.getWeights()); // right after the group it copies
        // Both brushes of Basic are copied into the new group.
        assertEquals(2, DatabaseHolder.INSTANCE.getStore().boxFor(PaintBrushDB.class).getAll().stream().filter(b -> b.getGroupId() == copy.getId()).count());
    }

    /** The package the share chooser hands on (a file of the export folder), as zip entry names. */
    private static java.util.List<String> sharedPackage(PaintActivity paint, String folder, String suffix) throws Exception {
        // Sharing starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(paint).getNextStartedActivity();
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        android.net.Uri stream = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        // The shared file's name must carry the package suffix, .pb for a brush or .pbg for a
        // group.
        assertTrue(stream.getPath(), stream.getPath().endsWith(suffix));
        java.util.List<String> entries = new java.util.ArrayList<>();
        // The zip is opened from files/export/<folder> by the URI's last segment, so the file the
        // app wrote is the one read.
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(
                new java.io.File(new java.io.File(paint.getFilesDir(), "export/" + folder), stream.getLastPathSegment())))) {
            // Entry names in zip order until getNextEntry returns null.
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.add(e.getName());
        }
        return entries;
    }

    @Test
    public void shareSendsTheBrushAndTheGroupAsPackages() throws Exception {
        PaintActivity paint = openPicker();
        PaintScreen.tapText(paint, "Ink");
        PaintScreen.tapText(paint, "Ink");
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.brush_share)));
        Program.run(600);
        // A brush package holds its brush.json.
        assertTrue(sharedPackage(paint, "brush", ".pb").stream().anyMatch(n -> n.endsWith("brush.json")));
        PaintScreen.tapText(paint, "Basic");
        assertTrue(click(org.robolectric.Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(R.string.co_share)));
        Program.run(600);
        java.util.List<String> group = sharedPackage(paint, "brush_group", ".pbg");
        assertTrue(group.toString(), group.stream().anyMatch(n -> n.endsWith("description.json")));
        // The Basic group package holds its description.json and one brush.json for each of its
        // two brushes.
        assertEquals(group.toString(), 2, group.stream().filter(n -> n.endsWith("brush.json")).count());
    }
}
