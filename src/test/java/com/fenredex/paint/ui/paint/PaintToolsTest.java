package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;

import cocos.ShadowCocosMessageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The paint screen's tools: undo and redo, and the brush, eraser and smudge switch. */
@RunWith(RobolectricTestRunner.class)
public class PaintToolsTest {
    @Test
    public void undoAndRedoReachTheEngine() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        ShadowCocosMessageBridge.undoCount = 1; // one stroke drawn
        PaintScreen.tap(paint, "action_undo");
        assertEquals(0, ShadowCocosMessageBridge.undoCount);
        assertEquals(1, ShadowCocosMessageBridge.redoCount);
        PaintScreen.tap(paint, "action_redo");
        assertEquals(1, ShadowCocosMessageBridge.undoCount);
        assertEquals(0, ShadowCocosMessageBridge.redoCount);
    }

    @Test
    public void eraserSmudgeAndBrushSwitchTheEngineTool() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, "brush_purpose_1");
        assertEquals(1, ShadowCocosMessageBridge.brushPurpose);
        PaintScreen.tap(paint, "brush_purpose_2");
        assertEquals(2, ShadowCocosMessageBridge.brushPurpose);
        PaintScreen.tap(paint, "brush_purpose_0");
        assertEquals(0, ShadowCocosMessageBridge.brushPurpose);
        assertEquals(0, paint.getBrushMode());
    }
}
