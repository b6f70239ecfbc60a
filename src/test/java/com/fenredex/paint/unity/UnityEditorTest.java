package com.fenredex.paint.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenredex.paint.database.UnityResourceDB;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.panel.UnityArchiveLoader;
import app.paint.floatcontrol.EditMode;
import app.paint.PaintState;
import app.start.Program;
import dalledor.CommandOuterClass.Command;
import dalledor.CommandOuterClass.Command.Method;
import dalledor.OperationOuterClass;
import dalledor.OperationOuterClass.CreateCamera;
import dalledor.Painting;
import kotlin.Unit;

/**
 * The 3D editor, started directly (nothing in the program opens it) against the Unity player's stand-in and the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityEditorTest {
    @Test
    public void handshakeStartsThePipelineAndTheDisplays() throws Exception {
        int before = UnityPlayer.getReceivedCommands().size();
        Program.start(UnityActivity.class);
        List<Command> all = UnityPlayer.getReceivedCommands();
        assertTrue(PaintState.INSTANCE.getPipelineRunning());
        // InitComplete (once per player, which outlives the editor): the pipeline with its blend mask
        boolean pipeline = false;
        for (Command c : all) {
            if (c.getMain() != Method.PipelineSetData) continue;
            Painting.PipelineSetData data = c.getDetails().unpack(Painting.PipelineSetData.class);
            pipeline |= data.getAutoFinPage() && data.getBlendFinMask() == 0x120F00;
        }
        assertTrue(pipeline);
        // OpenComplete, after the scene this start loaded: every display but 12 and 13
        boolean display = false;
        for (Command c : all.subList(before, all.size())) {
            if (c.getMain() != Method.SwitchDisplay) continue;
            OperationOuterClass.SwitchDisplay data = c.getDetails().unpack(OperationOuterClass.SwitchDisplay.class);
            display |= data.getDisType() == 0x7FFFCFFF && !data.getIsMini();
        }
        assertTrue(display);
    }

    @Test
    public void basicResourcePackIsDownloadedAndRecorded() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        boolean[] done = new boolean[1];
        UnityArchiveLoader.downloadBasicResources(activity, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 50 && !done[0]; i++) Program.run(100);
        assertTrue(done[0]);
        List<UnityResourceDB> rows = activity.getUnityResourceDB().getAll();
        assertEquals(1, rows.size());
        assertEquals("base", rows.get(0).getPrnsId());
        assertTrue(new File(rows.get(0).getPath()).length() > 0);
    }

    @Test
    public void cameraPanelAddsACameraAndAsksForTheList() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        clickText(activity, "Camera");
        assertEquals(EditMode.Camera, activity.getCurrentMode());
        RecyclerView cameras = activity.getWindow().getDecorView().findViewWithTag("CameraInfoRecycler");
        int before = UnityPlayer.getReceivedCommands().size();
        cameras.getChildAt(0).performClick();
        Program.run(500);
        List<Command> sent = UnityPlayer.getReceivedCommands();
        sent = sent.subList(before, sent.size());
        assertEquals(Method.CreateCamera, sent.get(0).getMain());
        assertTrue(!sent.get(0).getDetails().unpack(CreateCamera.class).getIsTargetCamera());
        assertEquals(Method.GetCameraNodeList, sent.get(1).getMain());
    }

    @Test
    public void toolbarGoesALevelUpAndBackDown() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        assertEquals(0, activity.getBackLevel());
        clickText(activity, "Camera");
        assertEquals(1, activity.getBackLevel());
        activity.getBinding().toolsBackView.performClick();
        Program.run(1000);
        assertEquals(0, activity.getBackLevel());
        assertEquals(EditMode.None, activity.getCurrentMode());
    }

    /** Clicks the view that holds the shown text (the bottom toolbar's features). */
    private static void clickText(UnityActivity activity, String text) throws InterruptedException {
        View view = Program.findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Program.run(1000);
    }
}
