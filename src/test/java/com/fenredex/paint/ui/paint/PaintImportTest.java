package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import com.fenredex.paint.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Importing a picture from the gallery as an image layer, and the image layer budget of a user without membership. */
@RunWith(RobolectricTestRunner.class)
public class PaintImportTest {
    private static void importFromGallery(PaintActivity paint) throws Exception {
        File picture = new File(paint.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        PaintScreen.tapText(paint, paint.getString(R.string.add_material));
        Program.run(600);
        PaintScreen.tapText(paint, paint.getString(R.string.gallery));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(paint).getNextStartedActivityForResult();
        Shadows.shadowOf(paint).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Program.run(1000);
    }

    @Test
    public void galleryPictureBecomesAnImageLayer() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        importFromGallery(paint);
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("addImageLayer\\(.*/import_cache/[^/]+\\.png, .*")));
        ShadowCocosMessageBridge.Layer layer = ShadowCocosMessageBridge.layers.get(ShadowCocosMessageBridge.layers.size() - 1);
        assertTrue(layer.isImage);
        assertEquals(layer.id, ShadowCocosMessageBridge.currentLayerId);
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
