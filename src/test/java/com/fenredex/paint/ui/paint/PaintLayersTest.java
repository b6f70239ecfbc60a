package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layer panel: the engine's layers listed, a tap makes one current. */
@RunWith(RobolectricTestRunner.class)
public class PaintLayersTest {
    @Test
    public void layerPanelListsTheEngineLayersAndSelectsOne() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.Layer);
        Program.run(1000);
        View background = Program.findText(paint.getWindow().getDecorView(), "Background");
        assertTrue(Program.findText(paint.getWindow().getDecorView(), "Layer 1") != null);
        while (!(background.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) background = (View) background.getParent();
        background.performClick();
        Program.run(300);
        assertEquals(1L, ShadowCocosMessageBridge.currentLayerId);
        assertEquals(1, paint.getLayerTranslation().getId().intValue());
    }

    @Test
    public void backgroundRowOpensItsColourPickerWhichColoursTheEngineBackground() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.Layer);
        PaintScreen.tapText(paint, "Background");
        Program.run(1000);
        assertEquals(PaintMode.LayerBackgroundPicker, paint.getBottomActionType());
        android.widget.EditText hex = paint.findViewById(com.fenredex.paint.R.id.web_color_value);
        hex.setText("FF8000");
        hex.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Program.run(300);
        assertTrue(ShadowCocosMessageBridge.calls.contains("setBackgroundLayerColor(255, 128, 0, false)"));
    }

    @Test
    public void imageLayerToolbarLocksHidesAndDeletesTheLayer() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.importFromGallery(paint);
        paint.getBinding().toolbar.getChildAt(1).performClick(); // the transform the import began: confirmed
        Program.run(600);
        ShadowCocosMessageBridge.Layer image = ShadowCocosMessageBridge.layers.get(ShadowCocosMessageBridge.layers.size() - 1);
        PaintScreen.tap(paint, "layer_lock");
        assertTrue(image.locked);
        PaintScreen.tap(paint, "layer_lock");
        PaintScreen.tap(paint, "layer_visible");
        assertTrue(!image.visible);
        PaintScreen.tap(paint, "layer_visible");
        paint.getBinding().toolbar.getChildAt(5).performClick(); // the delete icon
        Program.run(600);
        assertTrue(ShadowCocosMessageBridge.calls.contains("removeLayer(" + image.id + ")"));
        assertTrue(!ShadowCocosMessageBridge.layers.contains(image));
    }
}
