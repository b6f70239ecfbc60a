/*
 * Opens the 3D editor on a one-page archive written to the app's files directory, then checks two
 * layer paths. The blend-mode wheel in the layer panel must record its choice as a saved layer
 * operation. The layer proto built for a 3D layer inside a comic panel must carry the panel's
 * frame and centred polygon as its mask. openArchive writes a1.pcp, passes its path and the 3D
 * UUID u1 in the intent, and builds the activity through Robolectric. click climbs to a clickable
 * ancestor as the other tests' helpers do.
 */
package com.fenredex.paint.unity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import app.paint.floatcontrol.EditMode;
import app.start.Program;
import cocos.ShadowCocosMessageBridge;
import dalledor.ClientLayerOperateOuterClass.ClientLayerOperate;
import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass;
import popup.BlendModePopup;

/** The 3D editor's layer panel (started directly: nothing in the program opens the editor). */
@RunWith(RobolectricTestRunner.class)
public class UnityLayerPanelTest {
    @Test
    public void blendModePickedForALayerIsRecorded() throws Exception {
        ShadowCocosMessageBridge.reset();
        UnityActivity activity = openArchive();
        View root = activity.getWindow().getDecorView();
        // The layer feature is found by its EditMode tag rather than by text.
        root.findViewWithTag(EditMode.Layer).performClick();
        Program.run(1000);
        click(Program.findText(root, "Layer 1"));
        View blend = root.findViewById(2131296442);
        // Tapping the blend field opens a BlendModePopup, read back as the latest popup window.
        blend.performClick();
        Program.run(500);
        BlendModePopup popup = (BlendModePopup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the wheel dragged up two rows: Normal, Darken, Multiply
        LoopView wheel = popup.getBinding().wvBirthYear;
        // One wheel row is taken as 32 scaled pixels: at scaledDensity 2 a row is 64 px, so the
        // drag runs from y 200 to 72.
        float row = 32 * wheel.getResources().getDisplayMetrics().scaledDensity;
        long t = SystemClock.uptimeMillis();
        // Down, a move two rows up, then up, all at the same timestamp.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 - 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 - 2 * row, 0));
        // The choice is checked only after the popup is dismissed.
        popup.dismiss();
        Program.run(500);
        assertEquals("Multiply", ((TextView) blend.getRootView().findViewById(2131296443)).getText().toString());
        // The first saved operation of archive a1 must be BLEND_MODE on layer-2 with blendMode 2,
        // the position Multiply holds on the wheel (Normal 0, Darken 1).
        ClientLayerOperate op = PaintDirUtilsKt.loadLayerOperateData("a1", null).getOperateList(0);
        assertEquals(ClientLayerOperate.ClientLayerOperateType.BLEND_MODE, op.getOperateType());
        assertEquals("{\"uuid\":\"layer-2\",\"blendMode\":2}", op.getOperateContent());
    }

    /**
     * A 3D layer inside a comic panel: the panel's background gets the panel's frame, then the panel's polygon around
     * its centre (corners 100,100 to 300,200 of a 200 by 100 panel; centre 200,150).
     */
    @Test
    public void comicPanelShapeIsSentAroundItsCentre() throws Exception {
        UnityActivity activity = openArchive();
        // Comic group 2 with shape type 2, 200 by 100, corners 100,100 / 300,100 / 300,200 /
        // 100,200, holding the 3D layer u1 and a comic background.
        java.util.ArrayList<com.renlefen.data.LayerModel> layers = new com.google.gson.Gson().fromJson("[{\"id\":2,\"isComicGroup\":true,"
                + "\"shapeType\":2,\"shapeWidth\":200,\"shapeHeight\":100,\"shapeParams\":[100,100,300,100,300,200,100,200],"
                + "\"children\":[{\"id\":3,\"mappingId\":\"u1\"},{\"id\":4,\"isComicBackground\":true}]}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.renlefen.data.LayerModel>>() {}.getType());
        // buildLayerResult returns a pair whose first element is the root PofiLayer2D.
        dalledor.Painting.PofiLayer2D root = (dalledor.Painting.PofiLayer2D) app.paint.layer.LayerProtoBuilder.companion
                .buildLayerResult(activity, "a1", layers, "u1", null).getFirst();
        // The mask is the frame 0,0 to 200,100, then each corner minus the centre 200,150: 100,100
        // gives -100,-50 and 300,200 gives 100,50.
        assertEquals(java.util.List.of(0f, 0f, 200f, 0f, 200f, 100f, 0f, 100f, -100f, -50f, 100f, -50f, 100f, 50f, -100f, 50f),
                root.getNodes(0).getMaskList());
    }

    /** The editor opened on a one-page archive (a1) and its 3D layer u1, as the paint screen would hand it. */
    static UnityActivity openArchive() throws Exception {
        Program.server();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a1");
        dir.mkdirs();
        File pcp = new File(dir, "a1.pcp");
        // The archive is 100 by 100 and names p1 as its last paint archive and u1 as its last 3D
        // archive, the same u1 the intent asks to load.
        Files.write(pcp.toPath(), PofiCreateArchiveOuterClass.PofiCreateArchive.newBuilder().setArchiveUUID("a1")
                .setArchiveSize(Common.Size.newBuilder().setWidth(100).setHeight(100)).setLastLoadPaintArchiveUUID("p1")
                .setLastLoadUnityArchiveUUID("u1").build().toByteArray());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityActivity.class)
                .putExtra("pcp_file", pcp.getAbsolutePath()).putExtra("load3DUUID", "u1");
        // setup() drives the activity through its start-up lifecycle; the Program.run(3000) after
        // it precedes any assertion on the loaded archive.
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class, intent).setup().get();
        Program.run(3000);
        return activity;
    }

    private static void click(View view) throws InterruptedException {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Program.run(500);
    }
}
