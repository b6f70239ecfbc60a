package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import com.fenredex.paint.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Importing a picture from the gallery as an image layer, and the image layer budget of a user without membership. */
@RunWith(RobolectricTestRunner.class)
public class PaintImportTest {
    @Test
    public void galleryPictureBecomesAnImageLayer() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.importFromGallery(paint);
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("addImageLayer\\(.*/import_cache/[^/]+\\.png, .*")));
        ShadowCocosMessageBridge.Layer layer = ShadowCocosMessageBridge.layers.get(ShadowCocosMessageBridge.layers.size() - 1);
        assertTrue(layer.isImage);
        assertEquals(layer.id, ShadowCocosMessageBridge.currentLayerId);
    }

    @Test
    public void choosingAnotherLayerAfterAnImportBringsBackThePaintToolbar() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.importFromGallery(paint);
        paint.getBinding().toolbar.getChildAt(1).performClick(); // the transform the import began: confirmed
        Program.run(600);
        assertNull(paint.getWindow().getDecorView().findViewWithTag("action_undo")); // the image layer's toolbar
        paint.getBinding().linearFour.getChildAt(0).performClick(); // its layers button: the first drawing layer
        Program.run(600);
        assertEquals(2L, ShadowCocosMessageBridge.currentLayerId);
        assertTrue(paint.getWindow().getDecorView().findViewWithTag("action_undo") != null);
        assertTrue(paint.getWindow().getDecorView().findViewWithTag(PaintMode.Layer) != null);
    }

    @Test
    public void withoutMembershipASecondImageLayerIsRefused() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        ShadowCocosMessageBridge.layers.get(1).isImage = true; // the work already holds an imported picture
        PaintScreen.tapText(paint, paint.getString(R.string.add_material));
        Program.run(600);
        PaintScreen.tapText(paint, paint.getString(R.string.gallery));
        assertNull(Shadows.shadowOf(paint).getNextStartedActivityForResult());
        assertTrue(Program.findText(paint.getWindow().getDecorView(), paint.getString(R.string.image_layer_limit)) != null);
    }
}
