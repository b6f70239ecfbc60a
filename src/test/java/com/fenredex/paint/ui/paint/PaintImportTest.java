/*
 * Robolectric tests cover getting pictures into a painting in two ways: through the paint screen's
 * gallery import, and through the home screen's new-canvas flow, whose picked picture starts
 * PaintActivity. The gallery tests call PaintScreen.importFromGallery and then read
 * ShadowCocosMessageBridge's recorded calls, its layer list and its current layer id. The canvas
 * tests start MainActivity and open the draw target view. They answer its picker request with a
 * file Uri through Robolectric's activity shadow and run Program for the asynchronous work. They
 * then inspect the started intent, the copied file or the toast. The membership test marks an
 * existing layer as an image and expects the gallery picker not to start.
 */
package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import app.common.SettingsKt;
import app.home.HomeFragment;
import app.start.Program;

import cocos.ShadowCocosMessageBridge;

import com.fenredex.paint.R;
import com.fenredex.paint.data.PofiCreateOpenToolsInfo;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.DrawTargetView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Importing a picture from the gallery as an image layer, a canvas made from a picked picture, and the image layer budget of a user without membership. */
@RunWith(RobolectricTestRunner.class)
public class PaintImportTest {
    @Test
    public void galleryPictureBecomesAnImageLayer() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.importFromGallery(paint);
        // The pattern requires a .png under an import_cache directory as the first argument,
        // followed by more arguments.
        assertTrue(ShadowCocosMessageBridge.calls.stream().anyMatch(c -> c.matches("addImageLayer\\(.*/import_cache/[^/]+\\.png, .*")));
        // The newest entry in the shadow's layer list is the imported one, and it must be an image
        // layer that has also become current.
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
        // Id 2 is expected for the first drawing layer, with the background as 1. The undo action
        // and the Layer mode view returning show that the paint toolbar is back.
        assertEquals(2L, ShadowCocosMessageBridge.currentLayerId);
        assertTrue(paint.getWindow().getDecorView().findViewWithTag("action_undo") != null);
        assertTrue(paint.getWindow().getDecorView().findViewWithTag(PaintMode.Layer) != null);
    }

    @Test
    public void aCanvasFromAPickedPictureOpensThePaintScreenWithThePicture() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        File picture = new File(main.getCacheDir(), "harbour.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 300 by 200 PNG is enough. Its size is what the open tools info must carry
            // later.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().ivNewPaint.performClick();
        Program.run(1000);
        ((DrawTargetView) main.getSlideViewStack().peek()).getBinding().importImage.performClick();
        // The picker started for result is captured so that receiveResult can deliver RESULT_OK
        // with the file Uri as data, as a gallery app would.
        Intent picker = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Program.run(2000);

        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
        String copy = intent.getStringExtra("create_with_image_file_path");
        // The path extra names a copy of the picture, not the picked file itself, and its bytes
        // must equal the original's.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(copy).toPath()));
        PofiCreateOpenToolsInfo info = (PofiCreateOpenToolsInfo) intent.getSerializableExtra("openToolsInfo");
        // The canvas size is carried as floats, so 300 by 200 px is compared as 300f and 200f.
        assertEquals(List.of(300f, 200f), List.of(info.getWidth(), info.getHeight()));
        // The shadow is cleared so that the layers checked next come only from the new
        // PaintActivity.
        ShadowCocosMessageBridge.reset();
        SettingsKt.setPreference(main, "default_name_mapping", "{}"); // what the start stores from the default config (no brush names)
        // setup drives the activity through create, start and resume with the captured intent.
        Robolectric.buildActivity(PaintActivity.class, intent).setup();
        Program.run(1000);
        assertTrue(ShadowCocosMessageBridge.layers.stream().anyMatch(l -> l.isImage && l.imgPath.equals(copy)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded for real, so a file that is none gives no bitmap
    public void aPickedFileThatIsNoPictureMakesNoCanvas() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        File notes = new File(main.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "no picture".getBytes());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().ivNewPaint.performClick();
        Program.run(1000);
        ((DrawTargetView) main.getSlideViewStack().peek()).getBinding().importImage.performClick();
        Intent picker = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        Program.run(2000);

        // The last started activity is still the ACTION_PICK picker, so no paint screen followed.
        assertEquals(Intent.ACTION_PICK, Shadows.shadowOf(main).getNextStartedActivity().getAction()); // the last screen started: no paint screen
        // The toast uses a custom view, so its message is read from the view's R.id.txt text.
        assertEquals(main.getString(R.string.import_image_fail), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void withoutMembershipASecondImageLayerIsRefused() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        // Flagging layer 1 as an image in the shadow makes the screen count one image layer
        // already present.
        ShadowCocosMessageBridge.layers.get(1).isImage = true; // the work already holds an imported picture
        PaintScreen.tapText(paint, paint.getString(R.string.add_material));
        Program.run(600);
        PaintScreen.tapText(paint, paint.getString(R.string.gallery));
        // A null result means no picker was launched, and the limit message shown instead is
        // checked next.
        assertNull(Shadows.shadowOf(paint).getNextStartedActivityForResult());
        assertTrue(Program.findText(paint.getWindow().getDecorView(), paint.getString(R.string.image_layer_limit)) != null);
    }
}
