/*
 * Checks that the paint screen's tool controls change the engine state that
 * ShadowCocosMessageBridge records, and that the controls show state the test writes into the
 * bridge. Each test opens a fresh screen with PaintScreen.openNew, acts through tagged views,
 * bound views or raw touch events, and runs the program clock before asserting. Some tests set
 * bridge fields first, such as the undo count or brush size, to fix what the engine reports. The
 * drag helper builds one four-event touch gesture used by both the slider tests and the
 * floating-panel test.
 */
package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paint screen's tools: undo and redo, the brush, eraser and smudge switch, the size and opacity sliders, the colour picker, selection. */
@RunWith(RobolectricTestRunner.class)
public class PaintToolsTest {
    @Test
    public void undoAndRedoReachTheEngine() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // With one step in the history undo is possible; after undo the bridge must have moved
        // that step to the redo count.
        ShadowCocosMessageBridge.undoCount = 1; // one stroke drawn
        PaintScreen.tap(paint, "action_undo");
        assertEquals(0, ShadowCocosMessageBridge.undoCount);
        assertEquals(1, ShadowCocosMessageBridge.redoCount);
        android.view.View undo = paint.getWindow().getDecorView().findViewWithTag("action_undo");
        android.view.View redo = paint.getWindow().getDecorView().findViewWithTag("action_redo");
        // Each history change must update both icons: with only a redo step left, redo is enabled
        // and undo is not.
        assertTrue(redo.isEnabled() && !undo.isEnabled()); // the icons follow each history change
        PaintScreen.tap(paint, "action_redo");
        assertEquals(1, ShadowCocosMessageBridge.undoCount);
        assertEquals(0, ShadowCocosMessageBridge.redoCount);
        assertTrue(undo.isEnabled() && !redo.isEnabled());
    }

    @Test
    public void eraserSmudgeAndBrushSwitchTheEngineTool() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, "brush_purpose_1");
        // Each brush_purpose_N tag selects purpose N in the engine; the test ends on purpose 0,
        // and the screen's brush mode must follow.
        assertEquals(1, ShadowCocosMessageBridge.brushPurpose);
        PaintScreen.tap(paint, "brush_purpose_2");
        assertEquals(2, ShadowCocosMessageBridge.brushPurpose);
        PaintScreen.tap(paint, "brush_purpose_0");
        assertEquals(0, ShadowCocosMessageBridge.brushPurpose);
        assertEquals(0, paint.getBrushMode());
    }

    /** A finger drag on the view by dy px (past the touch slop first), as the user moves a slider. */
    private static void drag(android.view.View view, float dy) throws InterruptedException {
        // The gesture starts at the view's centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The first move goes 50 px in the sign of dy to pass the touch slop, the next adds dy,
        // and the up repeats that last point; for example y 100 and dy -200 give 100, 50, -150,
        // -150.
        float[] ys = {y, y + Math.signum(dy) * 50, y + Math.signum(dy) * 50 + dy, y + Math.signum(dy) * 50 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // All four events share down time t and are 100 ms apart, so the view sees one gesture.
        for (int i = 0; i < 4; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, actions[i], x, ys[i], 0));
        Program.run(300);
    }

    @Test
    public void sizeAndOpacitySlidersSetTheEngineBrush() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // Dragging up twice the slider's height goes past its top, so the size must stop at 1;
        // dragging the opacity slider down by twice its height must stop it at 0.
        drag(paint.getBinding().sizeSeek, -2 * paint.getBinding().sizeSeek.getHeight());
        assertEquals(1f, ShadowCocosMessageBridge.brushSize, 0f);
        drag(paint.getBinding().opacitySeek, 2 * paint.getBinding().opacitySeek.getHeight());
        assertEquals(0f, ShadowCocosMessageBridge.brushOpacity, 0f);
    }

    @Test
    public void theFloatingPanelMovesWhereItIsDragged() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        android.view.View panel = paint.getBinding().moveLayout;
        int top = panel.getTop();
        // Moves the panel 200 px up after the 50 px slop step.
        drag(panel, -200);
        // The top must fall by more than 150 px, so the panel followed the finger.
        assertTrue(panel.getTop() < top - 150);
    }

    @Test
    public void slidersShowTheEngineBrushWhenTheCanvasOpensAndAfterAToolChange() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // A slider's progress is the bridge value times 100, for example a size of 0.3 shows as
        // 30.
        assertEquals(ShadowCocosMessageBridge.brushSize * 100, paint.getBinding().sizeSeek.getProgress(), 0.01f);
        assertEquals(ShadowCocosMessageBridge.brushOpacity * 100, paint.getBinding().opacitySeek.getProgress(), 0.01f);
        ShadowCocosMessageBridge.brushSize = 0.3f; // the eraser's size and opacity in the engine
        ShadowCocosMessageBridge.brushOpacity = 0.6f;
        // A tool change must make the screen read size and opacity back from the engine, so the
        // sliders show the values set just above.
        PaintScreen.tap(paint, "brush_purpose_1");
        assertEquals(30f, paint.getBinding().sizeSeek.getProgress(), 0.01f);
        assertEquals(60f, paint.getBinding().opacitySeek.getProgress(), 0.01f);
    }

    @Test
    public void colourPickerSetsTheBrushColour() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, "brush_color_view");
        Program.run(1000);
        // The picker's hex field; IME done applies what was typed.
        EditText hex = paint.findViewById(com.fenredex.paint.R.id.web_color_value);
        hex.setText("FF0000");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Program.run(300);
        // FF0000 must reach the engine as red 255, green 0, blue 0, and the screen's current
        // colour must be Color.RED.
        assertTrue(ShadowCocosMessageBridge.calls.contains("setViewProxyBrushColor(255, 0, 0)"));
        assertEquals(Color.RED, paint.getCurrentIndex());
    }

    @Test
    public void selectionPanelAddsInvertsAndClears() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.label_settings)); // the selection feature
        assertEquals(PaintMode.Select, paint.getBottomActionType());
        ShadowCocosMessageBridge.calls.clear();
        PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.selection_add));
        PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.selection_invert));
        PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.selection_clear));
        // The bridge records calls in order: the add is recorded as selection operation 1, then
        // invert, then clear.
        assertEquals("[setSelectionOperation(1), invertSelection(), clearSelection()]", ShadowCocosMessageBridge.calls.toString());
    }

    /** On a tablet the side column's Select icon opens the selection's plane, whose Invert reaches the engine; back closes it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void selectIconOpensTheSelectionOnATablet() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // On a tablet Select is an icon in the side column, so it is tapped by its tag rather than
        // by its label.
        PaintScreen.tap(paint, PaintMode.Select);
        ShadowCocosMessageBridge.calls.clear();
        PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.selection_invert));
        assertEquals("[invertSelection()]", ShadowCocosMessageBridge.calls.toString());
        paint.onBackPressed();
        Program.run(600);
        // Back must clear the bottom action and hide content_layout, where the selection's plane
        // was shown.
        assertEquals(PaintMode.None, paint.getBottomActionType());
        assertTrue(!paint.findViewById(com.fenredex.paint.R.id.content_layout).isShown());
    }

    @Test
    public void colourSwatchLongPressSwapsToTheOtherColour() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // The two sides' colours are stored first so each long press has a known colour to swap
        // to.
        app.common.SettingsKt.setPreference(paint, "last_pick_brush_color_left", Color.BLUE);
        app.common.SettingsKt.setPreference(paint, "last_pick_brush_color_right", Color.GREEN);
        paint.getWindow().getDecorView().findViewWithTag("brush_color_view").performLongClick();
        Program.run(300);
        // The first long press must give blue and send it to the engine as 0, 0, 255; the second
        // must give green, so each press switches sides.
        assertEquals(Color.BLUE, paint.getCurrentIndex());
        assertTrue(ShadowCocosMessageBridge.calls.contains("setViewProxyBrushColor(0, 0, 255)"));
        paint.getWindow().getDecorView().findViewWithTag("brush_color_view").performLongClick();
        Program.run(300);
        assertEquals(Color.GREEN, paint.getCurrentIndex()); // back to the other side's colour
    }

    @Test
    public void oneFingerHeldOnTheCanvasReachesTheEngine() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        long t = android.os.SystemClock.uptimeMillis();
        // A down with no move or up, left alone for 1100 ms of clock, counts as a hold; its
        // coordinates reach the engine as floats.
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
        Program.run(1100); // held a second
        assertTrue(ShadowCocosMessageBridge.calls.contains("handleFingerOneHoldAction(300.0, 400.0)"));
    }
}
