package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The brush picker: the engine's brushes in the user's config folder, listed by group, a tap makes one current. */
@RunWith(RobolectricTestRunner.class)
public class PaintBrushesTest {
    /** Opens a new canvas once the brush database follows the engine's description. */
    static PaintActivity open() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        Program.run(500);
        return paint;
    }

    @Test
    public void brushPickerListsTheEngineBrushesAndPicksOne() throws Exception {
        PaintActivity paint = open();
        assertTrue(ShadowCocosMessageBridge.brushDir.endsWith("/opt/" + app.common.PofiUtils.getCurrentUid(paint) + "/"));
        PaintScreen.tap(paint, PaintMode.BrushPicker);
        Program.run(1000);
        assertTrue(Program.findText(paint.getWindow().getDecorView(), "Pencil") != null);
        PaintScreen.tapText(paint, "Ink");
        assertEquals("ink", ShadowCocosMessageBridge.currentBrushId);
    }
}
