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

import app.camera.panel.UnityArchiveLoader;
import app.paint.PaintState;
import app.start.Program;
import dalledor.CommandOuterClass.Command;
import dalledor.CommandOuterClass.Command.Method;
import dalledor.OperationOuterClass;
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
        UnityActivity activity = Program.start(UnityActivity.class);
        List<Command> all = UnityPlayer.getReceivedCommands();
        assertTrue(activity.isUnityReady());
        assertTrue(PaintState.INSTANCE.getPipelineRunning());
        // InitComplete (once per player): the pipeline with its blend mask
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
}
