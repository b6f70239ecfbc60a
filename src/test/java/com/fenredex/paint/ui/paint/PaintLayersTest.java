package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The layer panel and the layer tools: the engine's layers listed, a tap makes one current; copy, transform, style. */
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

    /** On a tablet the list opens as a plane inside the window, not in the phone's sheet, and back closes it with the sheet left down. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void onATabletLayersOpensInsideTheWindowAndBackLeavesTheSheetDown() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.Layer);
        View decor = paint.getWindow().getDecorView();
        View row = Program.findText(decor, "Layer 1");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue(at[1] + row.getHeight() <= decor.getHeight());
        PaintScreen.tapText(paint, "Background");
        assertEquals(1L, ShadowCocosMessageBridge.currentLayerId);
        paint.onBackPressed();
        Program.run(600);
        assertEquals(paint.getBinding().expandView.getMaxTranslateY(), paint.getBinding().expandView.getCurrTranslateY());
    }

    /** On a tablet a back from the background's picker leads to the layers, whose Background row opens the picker again. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void onATabletTheBackgroundPickerOpensAgainAfterABack() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.Layer);
        PaintScreen.tapText(paint, "Background");
        paint.onBackPressed();
        Program.run(600);
        PaintScreen.tapText(paint, "Background");
        View board = paint.findViewById(com.fenredex.paint.R.id.color_board);
        assertTrue(board != null && board.isShown());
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
    public void backFromTheBackgroundColourLeavesTheNextPanelInTheWindow() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, PaintMode.Layer);
        PaintScreen.tapText(paint, "Background");
        paint.onBackPressed();
        Program.run(600);
        PaintScreen.importFromGallery(paint); // its transform panel opens
        View flip = Program.findText(paint.getWindow().getDecorView(), paint.getString(2131821283));
        int[] at = new int[2];
        flip.getLocationInWindow(at);
        assertTrue(at[1] + flip.getHeight() <= paint.getWindow().getDecorView().getHeight());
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

    /** Layers grouped in the 3D editor, then the group hidden there: replayed on the engine, the group takes its recorded place and is hidden, and the stored layers name it as the engine does. */
    @Test
    public void groupRecordedIn3DIsReplayedAtItsPlaceAndFoundByLaterEntries() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        String archive = paint.getPaintArchive().getArchiveUUID();
        String page = PaintDirUtilsKt.resolvePageUUID(paint.getPaintArchive(), null, paint.getPageUuid());
        PaintDirUtilsKt.saveLayerData(archive, page, "[{\"mappingId\":\"group-3d\",\"isGroup\":true}]");
        PaintDirUtilsKt.saveLayerOperateData(archive, page, dalledor.ClientLayerOperateOuterClass.ClientLayerOperateSaveData.newBuilder()
                .addOperateList(dalledor.ClientLayerOperateOuterClass.ClientLayerOperate.newBuilder().setOperateType(dalledor.ClientLayerOperateOuterClass.ClientLayerOperate.ClientLayerOperateType.GROUP_LAYERS)
                        .setOperateContent("{\"uuids\":[\"layer-2\"],\"groupUUID\":\"group-3d\",\"index\":0}"))
                .addOperateList(dalledor.ClientLayerOperateOuterClass.ClientLayerOperate.newBuilder().setOperateType(dalledor.ClientLayerOperateOuterClass.ClientLayerOperate.ClientLayerOperateType.VISIBLE)
                        .setOperateContent("{\"uuid\":\"group-3d\",\"visible\":0}")).build());
        LayerOperateHelper.INSTANCE.reSetupLayerOperate(paint);
        Program.run(600);
        ShadowCocosMessageBridge.Layer group = ShadowCocosMessageBridge.layers.get(0);
        assertTrue(group.isGroup && !group.visible);
        assertTrue(PaintDirUtilsKt.loadLayerData(archive, page).contains("\"" + group.mappingId + "\""));
    }

    /** A new canvas with a picture imported from the gallery, its transform confirmed: an image layer is current. */
    private static PaintActivity withImageLayer() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.importFromGallery(paint);
        paint.getBinding().toolbar.getChildAt(1).performClick(); // the transform the import began: confirmed
        Program.run(600);
        return paint;
    }

    @Test
    public void copyIconCopiesTheLayerWhichBecomesCurrent() throws Exception {
        PaintActivity paint = withImageLayer();
        paint.getBinding().toolbar.getChildAt(2).performClick(); // the copy icon
        Program.run(600);
        assertTrue(ShadowCocosMessageBridge.calls.contains("copyCurrentLayer(Import photo " + paint.getString(com.fenredex.paint.R.string.copy_suffix) + ")"));
        assertEquals(ShadowCocosMessageBridge.currentLayerId, paint.getLayerTranslation().getId().longValue());
        assertTrue(ShadowCocosMessageBridge.layers.get(ShadowCocosMessageBridge.layers.size() - 1).isImage);
    }

    @Test
    public void transformFlipsTheLayerAndIsConfirmed() throws Exception {
        PaintActivity paint = withImageLayer();
        ShadowCocosMessageBridge.calls.clear();
        PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.label_target_check)); // the transform feature
        assertEquals(PaintMode.Transform, paint.getBottomActionType());
        PaintScreen.tapText(paint, paint.getString(2131821283)); // flip horizontally
        paint.getBinding().toolbar.getChildAt(paint.getBinding().toolbar.getChildCount() - 1).performClick(); // confirm
        Program.run(600);
        assertEquals(java.util.List.of("layerTransformBegin()", "flipLayerForTransform(true, false)", "layerTransformEnd()"),
                ShadowCocosMessageBridge.calls.subList(0, 3));
    }

    @Test
    public void memberFillsAnImageLayersStyle() throws Exception {
        PaintActivity paint = withImageLayer();
        app.paint.PaintState.INSTANCE.setVip(true); // layer styles are for members; set by the test alone
        try {
            PaintScreen.tapText(paint, paint.getString(com.fenredex.paint.R.string.label_bottom_styles));
            PaintScreen.tapText(paint, "Fill");
            Program.run(600);
            com.renlefen.ui.widget.UnityPropsFrameLayout fill = paint.findViewById(com.fenredex.paint.R.id.unity_props_a_word_space);
            assertTrue(!fill.getPropsFrameLayoutBinding().frameLayout.isShown() && !fill.getPropsFrameLayoutBinding().valueLayout.isShown()); // no 3D key-frame arrows, no value pill
            fill.getPropsFrameLayoutBinding().categoryTabLayout.getTabAt(1).view.performClick(); // on
            Program.run(300);
            assertTrue(ShadowCocosMessageBridge.calls.contains("adjustLayerStyleBegin(0)"));
            assertTrue(ShadowCocosMessageBridge.calls.contains("setLayerStyleFill(true, 0, 0, 0, 0, 255, 0, 0, 0, 255)")); // black, as no style was set
            paint.getBinding().toolbar.getChildAt(paint.getBinding().toolbar.getChildCount() - 1).performClick(); // confirm
            Program.run(600);
            assertEquals(PaintMode.None, paint.getBottomActionType()); // back to the canvas
        } finally {
            app.paint.PaintState.INSTANCE.setVip(false);
        }
    }

    /** On a tablet the Styles icon of the right-hand bar opens the styles as a plane; Fill reaches the engine; back out of them shows the sliders again. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void stylesOpenOnATablet() throws Exception {
        PaintActivity paint = withImageLayer();
        assertEquals(null, Program.findText(paint.getWindow().getDecorView(), paint.getString(2131821283))); // the transform panel closed with its confirm
        app.paint.PaintState.INSTANCE.setVip(true);
        try {
            PaintScreen.tap(paint, PaintMode.Style);
            PaintScreen.tapText(paint, "Fill");
            com.renlefen.ui.widget.UnityPropsFrameLayout fill = paint.findViewById(com.fenredex.paint.R.id.unity_props_a_word_space);
            fill.getPropsFrameLayoutBinding().categoryTabLayout.getTabAt(1).view.performClick(); // on
            Program.run(300);
            assertTrue(ShadowCocosMessageBridge.calls.contains("setLayerStyleFill(true, 0, 0, 0, 0, 255, 0, 0, 0, 255)"));
            for (int i = 0; i < 2; i++) { // to the styles, then out
                paint.onBackPressed();
                Program.run(600);
            }
            assertTrue(paint.getBinding().floatToolbar.isShown()); // the sliders, which the Fill panel's bar hid
        } finally {
            app.paint.PaintState.INSTANCE.setVip(false);
        }
    }
}
