/*
 * Robolectric tests that drive the paint screen the way a user would, with taps, scrolls, real
 * touch events and direct slider callbacks. Each test checks the result in one or more places: the
 * engine bridge shadow's recorded calls, stored preferences, the palette box, the activity's
 * getters or the window's layout. tapListed is the shared way to reach a row: it searches the view
 * tree and scrolls lists until the text appears, and preferenceRow and paletteMenu build on it.
 * State shared across tests includes PaintState's membership flag, which unpaid resets after every
 * test, Picked's static file and the bridge shadow's static lists.
 */
package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.DownloadManager;
import app.common.SettingsKt;
import app.paint.PaintState;
import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import com.fenredex.paint.R;
import com.fenredex.paint.database.ToolsColorPlaneDB;
import com.fenredex.paint.ui.dialog.ColorImportDialog;
import com.fenredex.paint.ui.slideview.MemberCenterSlideView;
import com.google.android.material.tabs.TabLayout;
import com.renlefen.ui.widget.UnityPropsFrameLayout;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The paint screen's menus and side features: preferences, paper, filters, palettes, comic objects, timelapse, timeline. */
@RunWith(RobolectricTestRunner.class)
public class PaintMenusTest {
    @After
    public void unpaid() {
        // Membership is held on a shared singleton, so a test that turns it on would otherwise
        // leave it on for the tests that follow.
        PaintState.INSTANCE.setVip(false);
    }

    /** Taps the shown text, scrolling the shown lists (menus longer than the screen) until it shows. */
    /** A new work's paint screen with the Preferences menu's row of that text opened. */
    private static PaintActivity preferenceRow(int text) throws Exception {
        // The order matters: the row only exists once the Preferences menu is open.
        PaintActivity paint = PaintScreen.openNew();
        tapListed(paint, paint.getString(R.string.label_preference));
        tapListed(paint, paint.getString(text));
        return paint;
    }

    /**
     * Searches breadth-first through the shown views and stops as soon as the text is anywhere
     * under the decor view. For each list with an adapter, it steps once per item and waits 100 ms
     * after each step so newly bound rows can be found. If the queue empties without a match, the
     * tap is still attempted.
     */
    private static void tapListed(PaintActivity paint, String text) throws InterruptedException {
        View root = paint.getWindow().getDecorView();
        // ArrayDeque used as a FIFO: pop takes from the head and add appends to the tail, which
        // gives breadth-first order starting from the decor view.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
        // The whole tree is searched again on every pass, so rows bound by an earlier scroll are
        // seen even when they belong to a list that is no longer being stepped.
        while (Program.findText(root, text) == null && !views.isEmpty()) {
            View view = views.pop();
            // A hidden view's children are never queued, because queuing happens below this check,
            // so whole hidden subtrees are skipped.
            if (!view.isShown()) continue;
            // Children are queued before the list check, so views nested inside list rows are
            // searched as well.
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            if (!(view instanceof RecyclerView) || ((RecyclerView) view).getAdapter() == null) continue;
            // Bounded by the item count, so a list of 12 items gets at most 12 scroll steps before
            // the search moves on.
            for (int i = 0; i < ((RecyclerView) view).getAdapter().getItemCount() && Program.findText(root, text) == null; i++) {
                RecyclerView list = (RecyclerView) view;
                if (list.getLayoutManager().canScrollHorizontally()) list.scrollBy(view.getWidth() / 2, 0); // a finger swipes a strip along
                else list.scrollToPosition(i);
                // Lets the scroll and layout settle so the next findText sees the newly bound
                // rows.
                Program.run(100);
            }
        }
        PaintScreen.tapText(paint, text);
        // Leaves time for the panel or menu opened by the tap to appear before the caller looks
        // for its views.
        Program.run(600);
    }

    /** Picks the tab of a switch row (0 closed, 1 open) as a tap on it does. */
    private static void pickTab(TabLayout tabs, int index) throws InterruptedException {
        // Clicking the tab's own view goes through the same click path as a finger. The wait lets
        // the resulting engine messages and preference writes land.
        tabs.getTabAt(index).view.performClick();
        Program.run(300);
    }

    @Test
    public void quickMenuTurnsOnQuickShape() throws Exception {
        PaintActivity paint = preferenceRow(R.string.com_quick_menu);
        UnityPropsFrameLayout quickShape = paint.findViewById(R.id.third_props_frame_2);
        pickTab(quickShape.getPropsFrameLayoutBinding().categoryTabLayout, 1);
        // Checks the last recorded call only, so the tab pick must be the final message sent to
        // the engine.
        assertEquals("enableQuickShape(true)", ShadowCocosMessageBridge.calls.get(ShadowCocosMessageBridge.calls.size() - 1));
        // The default is false, so this passes only if true was actually stored.
        assertTrue(SettingsKt.getPreference(paint, "FAST_SHAPE", false));
    }

    @Test
    public void gestureSettingTurnsOffTheOneFingerHold() throws Exception {
        PaintActivity paint = preferenceRow(R.string.com_preference_setting_gestures);
        UnityPropsFrameLayout oneFinger = paint.findViewById(R.id.props_frame);
        pickTab(oneFinger.getPropsFrameLayoutBinding().categoryTabLayout, 0);
        // contains rather than the last call, because other messages may follow this one.
        assertTrue(ShadowCocosMessageBridge.calls.contains("setFingerOneHoldAction(false, 0)"));
        // The default is true, so false proves the closed state was written.
        assertFalse(SettingsKt.getPreference(paint, "ONE_FINGER", true));
    }

    @Test
    public void strokeSettingsSetTheTouchModeAndTheStylusDoubleTap() throws Exception {
        PaintActivity paint = preferenceRow(R.string.com_brushstrokes_settings);
        // Clears the calls recorded while the menu opened, so the exact list check below sees only
        // what the tab pick sent.
        ShadowCocosMessageBridge.calls.clear();
        TabLayout modes = ((com.renlefen.ui.widget.UnitySingleSelectorView) paint.findViewById(R.id.selector)).getTabLayout();
        pickTab(modes, 0);
        // Exactly one message, with mode 0 from tab 0.
        assertEquals("[setTouchMode(0)]", ShadowCocosMessageBridge.calls.toString());
        assertEquals(0, paint.getCanvasScale());
        // The default is 1, so reading 0 proves the mode was stored.
        assertEquals(0, (int) SettingsKt.getPreference(paint, "DRAW_TOUCH_MODE", 1));
        // The stylus double tap: its action picked from the row's menu.
        paint.findViewById(R.id.frame).performClick();
        Program.run(300);
        // The row's menu opens as a popup window, found through the application shadow.
        View menu = Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView();
        View flip = Program.findText(menu, paint.getString(R.string.horizontal_flip_title));
        while (!flip.hasOnClickListeners()) flip = (View) flip.getParent();
        flip.performClick();
        Program.run(300);
        assertEquals(PaintToolType.HORIZONTAL_FLIP_CANVAS, paint.getCurrentBrushTool());
    }

    @Test
    public void saveSettingsStoreTheAutoSaveStepAndInterval() throws Exception {
        PaintActivity paint = preferenceRow(R.string.project_save_setting);
        ((com.renlefen.ui.widget.UnitySeekbarValueLayout) paint.findViewById(2131296411)).getOnValueChangeCallback().invoke(120f); // the step slider
        ((com.renlefen.ui.widget.UnitySeekbarValueLayout) paint.findViewById(2131296412)).getOnValueChangeCallback().invoke(5.4f); // the interval slider, in minutes
        // Lets both slider callbacks apply before the getters are read.
        Program.run(300);
        assertEquals(120, paint.getAutoSaveStep());
        // For example, 5.4 minutes becomes 5 whole minutes, and 5 × 60 = 300 seconds.
        assertEquals(300, paint.getAutoSaveIntervalSeconds()); // whole minutes, kept in seconds
    }

    @Test
    public void paperDepthReachesTheEngine() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        tapListed(paint, paint.getString(R.string.label_canvas));
        com.renlefen.ui.widget.UnitySeekbarValueLayout depth = paint.findViewById(2131296697) /* the paper panel's depth slider */;
        depth.getOnValueChangeCallback().invoke(40f); // the user slides the depth to 40
        Program.run(300);
        // The slider's 40 reaches the engine as a fraction: 40 / 100 = 0.4.
        assertTrue(ShadowCocosMessageBridge.calls.contains("setCanvasPaperDepth(0.4)"));
        // The activity keeps the slider's own scale, not the fraction.
        assertEquals(40, paint.getPaperDepth());
    }

    @Test
    public void paperTexturePickedReachesTheEngine() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        tapListed(paint, paint.getString(R.string.label_canvas));
        paint.findViewById(R.id.clip_image_view).performClick(); // the paper panel's texture opens the texture list
        // Gives the texture list time to load and bind its tiles.
        Program.run(600);
        RecyclerView papers = paint.findViewById(R.id.rcyColor); // the default papers' tiles
        // The null check turns a missing list into a failed count of 0 instead of a
        // NullPointerException at the next line.
        assertEquals(3, papers == null ? 0 : papers.getChildCount());
        // The second tile, index 1, is expected to send the path ending in paper_2.png.
        papers.getChildAt(1).performClick();
        Program.run(300);
        // Only the ends of the argument are matched, because the path's prefix depends on where
        // the files sit.
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(call -> call.startsWith("setCanvasPaperPath(") && call.endsWith("images/paper_2.png)")));
    }

    /** Scrolling down the paper texture list asks the server for the next page of the user's materials (20 a page). */
    @Test
    public void paperTextureListScrolledAsksForTheNextPage() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // Keeps the usual test server's URL so the finally block can restore it.
        String server = Program.server().baseUrl();
        // The handler runs on the HTTP server's thread while the test thread reads the list, hence
        // a thread-safe list.
        java.util.List<Integer> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port on loopback. A backlog of 0 means the default.
        com.sun.net.httpserver.HttpServer shop = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        // A single handler covers every path; any path other than the storage listing gets an
        // empty data array.
        shop.createContext("/", ex -> {
            StringBuilder data = new StringBuilder();
            if (ex.getRequestURI().getPath().equals("/api/material/storage")) {
                // The requested page number comes from the JSON request body.
                int page = com.google.gson.JsonParser.parseString(new String(ex.getRequestBody().readAllBytes())).getAsJsonObject().get("page").getAsInt();
                pages.add(page);
                // Each page has 20 items with ids page × 100 + i, so page 2 gives ids 201 to 220
                // and never repeats page 1's ids.
                for (int i = 1; i <= 20; i++) data.append(i > 1 ? "," : "").append("{\"id\":").append(page * 100 + i).append(",\"name\":\"Paper\"}");
            }
            byte[] answer = ("{\"state\":true,\"code\":0,\"msg\":\"\",\"data\":[" + data + "]}").getBytes();
            // The exact byte length is sent as the content length before the body is written.
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        shop.start();
        try {
            // The API is pointed at the local server before the list opens, so the first page load
            // comes from it.
            app.api.PaintApi.setBaseUrl("http://127.0.0.1:" + shop.getAddress().getPort());
            tapListed(paint, paint.getString(R.string.label_canvas));
            paint.findViewById(R.id.clip_image_view).performClick();
            Program.run(1000);
            ((RecyclerView) paint.findViewById(2131297305) /* the texture list */).scrollToPosition(20);
            Program.run(1000);
        } finally {
            // Restored in finally so later tests reach the usual server even if this one fails.
            app.api.PaintApi.setBaseUrl(server);
            shop.stop(0);
        }
        // Exactly the first load and one further page, in that order, with no repeated request.
        assertEquals(java.util.List.of(1, 2), pages);
    }

    @Test
    public void backFromThePaperPanelBringsBackTheToolbar() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        tapListed(paint, paint.getString(R.string.label_canvas));
        paint.onBackPressed();
        Program.run(600);
        // The tags mix strings and PaintMode values. The tag's toString names the missing one in
        // the failure message.
        for (Object tag : new Object[]{"action_undo", PaintMode.Layer, PaintMode.BrushPicker, "brush_color_view", PaintMode.SaveAndShare}) {
            assertTrue(tag.toString(), paint.getBinding().toolbar.findViewWithTag(tag) != null);
        }
    }

    @Test
    public void filterChosenAndConfirmedReachesTheEngine() throws Exception {
        // The filter is laid out in the download cache before the screen opens, so the filter list
        // includes it.
        File filter = new File(DownloadManager.INSTANCE.getCacheDir(), "filter/filter_0/filters/warm");
        filter.mkdirs();
        // Its strength, 0.5, is the value expected in the engine call below.
        Files.write(new File(filter, "filter.json").toPath(), "{\"uuid\":\"warm\",\"strength\":0.5}".getBytes());
        PaintActivity paint = PaintScreen.openNew();
        tapListed(paint, paint.getString(R.string.label_color_adjust));
        tapListed(paint, "warm");
        // The engine receives the absolute path of the filter's JSON file together with its
        // strength.
        assertTrue(ShadowCocosMessageBridge.calls.contains("setImageFilterPath(" + new File(filter, "filter.json").getAbsolutePath() + ", 0.5)"));
        // The confirm button is taken to be the last child of the toolbar.
        paint.getBinding().toolbar.getChildAt(paint.getBinding().toolbar.getChildCount() - 1).performClick(); // confirm
        Program.run(600);
        assertTrue(ShadowCocosMessageBridge.calls.contains("adjustmentEnd()"));
    }

    /** The document picker's provider: it hands out the picked file under its name, as a picker's URI does. */
    public static class Picked extends android.content.ContentProvider {
        /**
         * Set by pick and read by query, which reports this file's name for whatever URI is asked
         * about.
         */
        static File file;

        static Uri pick(File picked) throws java.io.IOException {
            file = picked;
            org.robolectric.Robolectric.setupContentProvider(Picked.class, "picked");
            Uri uri = Uri.parse("content://picked/" + picked.getName());
            Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(uri, new java.io.ByteArrayInputStream(Files.readAllBytes(picked.toPath())));
            return uri;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores all arguments and returns one row with a single display-name column, which is
         * how the screen learns the picked file's name.
         */
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{file.getName()});
            return cursor;
        }
        /**
         * The remaining operations are not needed by these tests and return empty results.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the brush colour picker's palettes and the add-palette dialog. */
    private static ColorImportDialog paletteDialog(PaintActivity paint) throws Exception {
        // The steps run in order: open the colour picker, open its palettes, then the add button
        // that opens the dialog.
        PaintScreen.tap(paint, "brush_color_view");
        paint.findViewById(R.id.ivColorPiece).performClick();
        Program.run(300);
        paint.findViewById(R.id.add_piece).performClick();
        Program.run(300);
        // The dialog is taken as the most recently shown one.
        return (ColorImportDialog) ShadowDialog.getLatestDialog();
    }

    private static io.objectbox.Box<ToolsColorPlaneDB> palettes() {
        return ColorPaletteUtils.INSTANCE.getColorBoxFor();
    }

    @Test
    public void newPaletteIsStoredFirst() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        ColorImportDialog dialog = paletteDialog(paint);
        // Default palettes already exist, so the new one is found by comparing ids against this
        // list.
        java.util.List<Long> before = palettes().getAll().stream().map(ToolsColorPlaneDB::getId).collect(java.util.stream.Collectors.toList());
        dialog.getBinding().createGroup.performClick();
        Program.run(300);
        java.util.List<ToolsColorPlaneDB> added = palettes().getAll().stream().filter(p -> !before.contains(p.getId())).collect(java.util.stream.Collectors.toList());
        assertEquals(1, added.size());
        // A new palette is named with the "unknow" string.
        assertEquals(paint.getString(R.string.unknow), added.get(0).getColorPieceName());
        assertEquals(0, added.get(0).getWeights()); // first; the others moved one down
        // Every other palette now has a non-zero weight, so weight 0 belongs to the new one alone.
        assertTrue(palettes().getAll().stream().filter(p -> p.getId() != added.get(0).getId()).allMatch(p -> p.getWeights() != 0));
    }

    @Test
    public void withoutMembershipPaletteImportOpensTheMemberCentre() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        paletteDialog(paint).getBinding().importBrush.performClick();
        Program.run(600);
        // No document picker was started for a non-member.
        assertNull(Shadows.shadowOf(paint).getNextStartedActivityForResult());
        // The member centre is pushed on top of the slide view stack instead.
        assertTrue(paint.getSlideViewStack().peek() instanceof MemberCenterSlideView);
    }

    @Test
    public void memberImportsAPaletteFile() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintState.INSTANCE.setVip(true); // a member: set by the test alone
        File aco = new File(paint.getCacheDir(), "Warm.aco");
        // The header holds two words, both 1. Then comes one colour entry: a 0 word, three channel
        // words and a trailing 0 word, for 2 + 2 + 10 = 14 bytes.
        ByteBuffer colours = ByteBuffer.allocate(14).putShort((short) 1).putShort((short) 1);
        colours.putShort((short) 0).putShort((short) 0xFFFF).putShort((short) 0x8080).putShort((short) 0).putShort((short) 0);
        // The file's base name, Warm, is expected as the palette's name.
        Files.write(aco.toPath(), colours.array());
        paletteDialog(paint).getBinding().importBrush.performClick();
        Program.run(300);
        // The import started a picker; its intent is answered as if the user had picked the .aco
        // file.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(paint).getNextStartedActivityForResult();
        Shadows.shadowOf(paint).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(Picked.pick(aco)));
        // Gives the import time to read the file and store the palette.
        Program.run(1000);
        ToolsColorPlaneDB warm = palettes().getAll().stream().filter(p -> p.getColorPieceName().equals("Warm")).findFirst().get();
        // The channel words 0xFFFF, 0x8080 and 0 come out as the bytes FF, 80 and 00 under opaque
        // alpha, giving 0xFFFF8000, compared as an int.
        assertEquals(0xFFFF8000, (int) warm.getColors().get(0));
    }

    @Test
    public void memberMakesAPaletteFromAPhoto() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintState.INSTANCE.setVip(true); // a member: set by the test alone
        File photo = new File(paint.getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        // An 8 × 8 bitmap of a single colour, saved as a PNG for the picker to hand back.
        bitmap.eraseColor(0xFF2040C0);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        long before = palettes().count();
        paletteDialog(paint).getBinding().importFromImage.performClick();
        Program.run(300);
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(paint).getNextStartedActivityForResult();
        Shadows.shadowOf(paint).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(Picked.pick(photo)));
        Program.run(1000);
        // Exactly one palette was added from the photo.
        assertEquals(before + 1, palettes().count());
    }

    /** Taps a palette's name in the list and the entry of the menu it opens. */
    private static void paletteMenu(PaintActivity paint, String palette, int entry) throws Exception {
        tapListed(paint, palette);
        // The palette's menu opens as a popup. The entry is found there by its label text.
        View row = Program.findText(Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView(), paint.getString(entry));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Program.run(600);
    }

    @Test
    public void paletteMenuSharesAPaletteFileAndDeletesAPalette() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintState.INSTANCE.setVip(true); // a member: set by the test alone
        // Creates an "unknow" palette, so the delete step below has one to remove.
        paletteDialog(paint).getBinding().createGroup.performClick();
        Program.run(300);
        // Dismisses the dialog so the palette list underneath can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        paletteMenu(paint, "rgb", R.string.co_share);
        // The started activity wraps the send intent in EXTRA_INTENT, so the shared file is read
        // from there.
        android.content.Intent send = Shadows.shadowOf(paint).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The export is expected at files/export/color_group/<palette name>.pcs.
        File pcs = new File(paint.getFilesDir(), "export/color_group/rgb.pcs");
        assertEquals(pcs.getName(), ((Uri) send.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getLastPathSegment());
        // The .pcs file is a zip archive whose first entry must be swatches.json.
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(pcs))) {
            assertEquals("swatches.json", zip.getNextEntry().getName());
            String json = new String(zip.readAllBytes());
            assertTrue(json, json.contains("\"name\":\"rgb\"") && json.contains("\"red\":255,\"green\":0,\"blue\":0")); // its first slot, pure red
        }
        // Re-evaluated on each call, so it counts the "unknow" palettes before and after the
        // delete.
        java.util.function.Supplier<Long> mine = () -> palettes().getAll().stream().filter(p -> p.getColorPieceName().equals(paint.getString(R.string.unknow))).count();
        long before = mine.get();
        paletteMenu(paint, paint.getString(R.string.unknow), R.string.co_delete);
        // Exactly one fewer, so only the palette whose menu was used is deleted.
        assertEquals(before - 1, (long) mine.get());
    }

    @Test
    public void comicPanelObjectBecomesALayer() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        tapListed(paint, paint.getString(R.string.label_add_object));
        tapListed(paint, "Comic panels");
        tapListed(paint, "矩形格子"); // the first panel shape (the code's own item name): selected
        tapListed(paint, "矩形格子"); // tapped again: its menu
        View menu = Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView();
        View add = Program.findText(menu, paint.getString(2131820602));
        while (!add.hasOnClickListeners()) add = (View) add.getParent();
        add.performClick();
        Program.run(600);
        // The engine receives index 0, the item's name and an empty third argument.
        assertTrue(ShadowCocosMessageBridge.calls.contains("addComicGroupLayer(0, 矩形格子, )"));
        // The bridge shadow's newest layer is the one added for the panel.
        assertEquals("Comic panel", ShadowCocosMessageBridge.layers.get(ShadowCocosMessageBridge.layers.size() - 1).name);
    }

    @Test
    public void timelapseIsRecordedAndExportedToTheGallery() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        // Finds the "open" label in the save panel and climbs to its TabView, which is the view
        // that takes the click.
        View open = Program.findText(paint.getWindow().getDecorView(), paint.getString(com.renlefen.tools.common.R.string.co_open));
        while (!(open instanceof TabLayout.TabView)) open = (View) open.getParent();
        open.performClick();
        Program.run(600);
        // Turning recording on both tells the engine and marks the work's archive data with 1.
        assertTrue(ShadowCocosMessageBridge.calls.contains("enableSketchVideo(true)"));
        assertEquals(1, paint.parseArchiveExt().getData().getSketchVideo());
        // Registers the PaintScreenTest gallery provider under the media store authority, so the
        // export's insert is recorded by name.
        org.robolectric.Robolectric.setupContentProvider(PaintScreenTest.Gallery.class, android.provider.MediaStore.AUTHORITY);
        // An in-memory stream for video entry 0 in the primary external volume, the URI the export
        // writes to.
        Shadows.shadowOf(paint.getContentResolver()).registerOutputStream(Uri.withAppendedPath(android.provider.MediaStore.Video.Media
                .getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY), "0"), new java.io.ByteArrayOutputStream());
        PaintScreen.tap(paint, PaintMode.SaveAndShare); // closed
        PaintScreen.tap(paint, PaintMode.SaveAndShare); // opened again, the recording now exportable
        PaintScreen.tapText(paint, paint.getString(R.string.export_video));
        // Gives the export time to finish and reach the gallery.
        Program.run(1000);
        // The engine is asked to write an exp_vid_<digits>.mp4 file.
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("exportSketchToVideo\\(.*/exp_vid_\\d+\\.mp4\\)")));
        // The newest gallery entry has the same file name pattern.
        assertTrue(PaintScreenTest.Gallery.names.get(PaintScreenTest.Gallery.names.size() - 1).matches("exp_vid_\\d+\\.mp4"));
    }

    /** The recorded timelapse previewed from the save panel: a horizontal drag on the player scrubs it (the seek measured from the drag's start). */
    @Test
    public void timelapsePreviewIsScrubbedByADrag() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        View open = Program.findText(paint.getWindow().getDecorView(), paint.getString(com.renlefen.tools.common.R.string.co_open));
        while (!(open instanceof TabLayout.TabView)) open = (View) open.getParent();
        open.performClick(); // recording on
        Program.run(600);
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        // The panel is closed and opened again so it shows the recording's rows.
        PaintScreen.tap(paint, PaintMode.SaveAndShare);
        PaintScreen.tapText(paint, paint.getString(R.string.how_to_use_export)); // the preview row
        app.home.VideoPlayerFragment preview = (app.home.VideoPlayerFragment) paint.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.home.VideoPlayerFragment).findFirst().orElseThrow();
        androidx.media3.exoplayer.ExoPlayer player = preview.getPlayer(); // ready: the engine's timelapse opened
        // A 4000 ms video, so a quarter of it is 1000 ms.
        assertEquals(4000, player.getDuration());
        View video = preview.getBinding().textureView;
        // One pixel past the touch slop, so the first move counts as the start of a drag.
        float x = 10, slop = android.view.ViewConfiguration.get(paint).getScaledTouchSlop() + 1;
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, x + slop, 10, 0)); // the drag starts
        // Read after the drag starts, because the seek is measured from this position.
        long start = player.getCurrentPosition();
        assertFalse(player.getPlayWhenReady()); // paused while scrubbing
        // Moving a quarter of the view's width further should seek by 4000 / 4 = 1000 ms.
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, x + slop + video.getWidth() / 4f, 10, 0));
        // A tolerance of 20 ms allows for rounding in the position.
        assertEquals(start + 1000, player.getCurrentPosition(), 20); // a quarter of the width: a quarter of the video
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 30, android.view.MotionEvent.ACTION_UP, x + slop + video.getWidth() / 4f, 10, 0));
        // Lifting the finger resumes playback.
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void timelinePlayStartsAndPausesTheAnimation() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // Starts from paused, so the first tap is expected to play and the second to pause.
        ShadowCocosMessageBridge.aniPaused = true;
        paint.getBinding().timelineHeader.getTimelineBinding().timelinePlay.performClick();
        Program.run(300);
        assertFalse(ShadowCocosMessageBridge.aniPaused);
        paint.getBinding().timelineHeader.getTimelineBinding().timelinePlay.performClick();
        Program.run(300);
        // Both messages were sent, one for each tap.
        assertTrue(ShadowCocosMessageBridge.calls.containsAll(java.util.List.of("aniPlay()", "aniPause()")));
    }

    @Test
    public void bundledHeadModelBecomesAnImageLayer() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        tapListed(paint, paint.getString(R.string.label_add_material));
        tapListed(paint, paint.getString(R.string.purchased_material_package));
        Program.run(1000); // the categories from the server
        // The brush category is chosen among the categories the server returned.
        tapListed(paint, paint.getString(R.string.brush));
        tapListed(paint, paint.getString(R.string.male_head)); // selected
        tapListed(paint, paint.getString(R.string.male_head)); // tapped again: its menu
        View menu = Shadows.shadowOf(paint.getApplication()).getLatestPopupWindow().getContentView();
        View add = Program.findText(menu, paint.getString(R.string.add));
        while (!add.hasOnClickListeners()) add = (View) add.getParent();
        add.performClick();
        // Gives time for the image to be added as a layer.
        Program.run(1000);
        // The image comes from the bundled default_material folder.
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("addImageLayer\\(.*/default_material/male_head_model.png, .*")));
    }

    /**
     * The guide-line panel is a tablet's (its icon is on the tablet's feature bar): turning the grid on reaches the engine;
     * on the Radial tab the snap switch still takes a tap.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void guideLineTurnedOnOnATablet() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // On the tablet layout the Assist mode opens the guide-line panel.
        PaintScreen.tap(paint, PaintMode.Assist);
        Program.run(600);
        // Opening the panel makes the engine show the guide-line control.
        assertTrue(ShadowCocosMessageBridge.calls.contains("setGuideLineCtrlVisible(true)"));
        UnityPropsFrameLayout open = paint.findViewById(2131296766); // the guide line's switch row
        // Tab 1 is the open state.
        pickTab(open.getPropsFrameLayoutBinding().categoryTabLayout, 1);
        Program.run(300);
        assertTrue(ShadowCocosMessageBridge.calls.contains("enableGuideLine(0, true)"));
        // Radial's sub-type buttons take the density slider's place: the snap switch above them still takes a finger.
        View window = paint.getWindow().getDecorView();
        touch(window, Program.findText(window, paint.getString(R.string.guide_line_radial)));
        // The snap switch row, found inside the Radial tab's layout.
        UnityPropsFrameLayout snap = paint.findViewById(R.id.props_layout);
        touch(window, Program.findText(snap, paint.getString(com.renlefen.tools.common.R.string.co_open)));
        // The tap landed on the switch, which now shows tab 1, open.
        assertEquals(1, snap.getPropsFrameLayoutBinding().categoryTabLayout.getSelectedTabPosition());
    }

    /** A tablet's plane opens whole beside the float toolbar's sliders, inside the window, and its rows take a finger's tap; closed, the sliders stay in place. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void planesOpenBesideTheSlidersOnATablet() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        View window = paint.getWindow().getDecorView();
        // The sliders' position before any plane opens, for comparison below.
        Rect sliders = shownAt(paint.getBinding().floatToolbar);
        PaintScreen.tap(paint, PaintMode.Assist);
        Rect guides = shownAt(paint.findViewById(2131296766)); // the guide line's switch row
        // The plane starts at or right of the sliders, is more than four slider widths wide, and
        // ends inside the window.
        assertTrue(guides + " beside " + sliders, guides.left >= sliders.right && guides.width() > 4 * sliders.width() && guides.right <= window.getWidth());
        PaintScreen.tap(paint, PaintMode.Assist); // closes it
        // Closing the plane leaves the sliders exactly where they were.
        assertEquals(sliders, shownAt(paint.getBinding().floatToolbar));
        PaintScreen.tap(paint, PaintMode.PreferenceSetting);
        View interfaceRow = Program.findText(window, paint.getString(R.string.com_preference_interface_set));
        Rect row = shownAt(interfaceRow);
        // The Preferences rows also lie right of the sliders and end inside the window's height.
        assertTrue(row + " beside " + sliders, row.left >= sliders.right && row.bottom <= window.getHeight());
        touch(window, interfaceRow);
        // A real tap on the Interface row opened its panel, which contains the tips switch.
        assertNotNull(Program.findText(window, paint.getString(R.string.show_tips)));
    }

    /**
     * On a tablet, the plane's back button from Preferences > Interface shows the Preferences list again, whose rows
     * take a tap; once back has closed the planes, one more back leaves the paint screen, as on a phone.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void backStepsThroughThePreferencesThenLeavesOnATablet() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.PreferenceSetting);
        PaintScreen.tapText(paint, paint.getString(R.string.com_preference_interface_set));
        // The back button is looked up inside the plane's content layout.
        View back = paint.findViewById(R.id.content_layout).findViewById(R.id.expand_back); // the plane's back button
        Rect at = shownAt(back);
        View window = paint.getWindow().getDecorView();
        // The button has height and lies entirely inside the window.
        assertTrue(at + " in the window", at.height() > 0 && at.left >= 0 && at.top >= 0 && at.right <= window.getWidth() && at.bottom <= window.getHeight());
        back.performClick();
        Program.run(600);
        assertFalse(back.isShown()); // Preferences, the first level, has none
        PaintScreen.tapText(paint, paint.getString(R.string.com_quick_menu));
        // The Preferences rows still take a tap after going back.
        assertTrue(paint.findViewById(R.id.third_props_frame_2).isShown()); // the quick menu's Quick shape row
        for (int i = 0; i < 3; i++) { // to Preferences, planes closed, out
            // Checked before each back, so leaving the screen too early fails the test.
            assertFalse(paint.isFinishing());
            paint.onBackPressed();
            Program.run(600);
        }
        // After the third back, the activity is finishing.
        assertTrue(paint.isFinishing());
    }

    /** A finger's tap on the middle of a shown view, through the window. */
    private static void touch(View window, View view) throws InterruptedException {
        // Position is taken in window coordinates so the events can be sent to the decor view.
        Rect at = shownAt(view);
        long t = SystemClock.uptimeMillis();
        // Down and up share the same down time and point, 50 ms apart, so the window's hit testing
        // picks the view that receives them.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        Program.run(600);
    }

    /** Where a shown view lies in the window. */
    private static Rect shownAt(View view) {
        // A hidden view fails here instead of yielding a position it is not shown at.
        assertTrue(view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The window location gives the left and top edges; right and bottom add the view's width
        // and height.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
