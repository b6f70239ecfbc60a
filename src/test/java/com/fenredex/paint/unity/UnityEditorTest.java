/*
 * Exercises UnityActivity against the Unity player's received-command log: the start-up handshake,
 * entering the editor, selections reported by the engine, the basic resource download, the camera
 * panel and the toolbar's back levels. Commands sent to the engine come from
 * UnityPlayer.getReceivedCommands(), usually sliced from a size taken before the action, and their
 * Any details are unpacked into the proto type of their Method. Engine-to-app messages are built
 * as Command bytes and pushed through UnityMessageBridge.u3d2m by fromEngine. clickText climbs
 * from a text view to its nearest ancestor with a click listener.
 */
package com.fenredex.paint.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.database.UnityResourceDB;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.selratec.tools.bridge.UnityMessageBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.camera.panel.UnityArchiveLoader;
import app.paint.PaintState;
import app.paint.floatcontrol.EditMode;
import app.paint.model.ObjectCategory;
import app.start.Program;
import dalledor.CommandOuterClass.Command;
import dalledor.CommandOuterClass.Command.Method;
import dalledor.Common;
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
        // Starting the activity does not clear the player's log, so this size marks where this
        // start's commands begin.
        int before = UnityPlayer.getReceivedCommands().size();
        Program.start(UnityActivity.class);
        List<Command> all = UnityPlayer.getReceivedCommands();
        assertTrue(PaintState.INSTANCE.getPipelineRunning());
        // InitComplete (once per player, which outlives the editor): the pipeline with its blend mask
        boolean pipeline = false;
        // The pipeline check scans the whole log rather than the slice from before, since the
        // command may predate this start.
        for (Command c : all) {
            if (c.getMain() != Method.PipelineSetData) continue;
            Painting.PipelineSetData data = c.getDetails().unpack(Painting.PipelineSetData.class);
            // The |= keeps the flag true once any PipelineSetData matches; autoFinPage and the
            // exact mask value must both hold.
            pipeline |= data.getAutoFinPage() && data.getBlendFinMask() == 0x120F00;
        }
        assertTrue(pipeline);
        // OpenComplete, after the scene this start loaded: every display but 12 and 13
        boolean display = false;
        // The display switch is only looked for after before, so it must come from this start.
        for (Command c : all.subList(before, all.size())) {
            if (c.getMain() != Method.SwitchDisplay) continue;
            OperationOuterClass.SwitchDisplay data = c.getDetails().unpack(OperationOuterClass.SwitchDisplay.class);
            // isMini must be false, which sets this SwitchDisplay apart from one sent for the mini
            // view.
            display |= data.getDisType() == 0x7FFFCFFF && !data.getIsMini();
        }
        assertTrue(display);
    }

    @Test
    public void enteringTheEditorHidesTheLoadingLayerThenShowsTheGridAndFinishesThePage() throws Exception {
        int before = UnityPlayer.getReceivedCommands().size();
        UnityActivity activity = Program.start(UnityActivity.class);
        // The loading animation's container is already GONE when start returns.
        assertEquals(View.GONE, activity.getBinding().frameLottieContainer.getVisibility());
        List<String> sent = new ArrayList<>();
        List<Command> all = UnityPlayer.getReceivedCommands();
        for (Command c : all.subList(before, all.size())) {
            if (c.getMain() == Method.EditCameraNode) {
                OperationOuterClass.EditCameraNode edit = c.getDetails().unpack(OperationOuterClass.EditCameraNode.class);
                sent.add("EditCameraNode " + edit.getOperType() + " " + edit.getCameraIndex());
            } else if (c.getMain() == Method.PipelineSetData) {
                Painting.PipelineSetData data = c.getDetails().unpack(Painting.PipelineSetData.class);
                // Only PipelineSetData with doFinPage set and autoFinPage unset is kept, which
                // leaves out the handshake's pipeline setup.
                if (data.getDoFinPage() && !data.getAutoFinPage()) sent.add("PipelineSetData doFinPage");
            } else if (c.getMain() == Method.LoadPofiScene) {
                sent.add("LoadPofiScene");
            }
        }
        // Exact order is required: the scene load, then SetGridState on camera index 1, then the
        // page finish.
        assertEquals(List.of("LoadPofiScene", "EditCameraNode SetGridState 1", "PipelineSetData doFinPage"), sent);
    }

    @Test
    public void selectionMadeInTheEngineSwitchesTheToolbarCategory() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        // The mark is taken after start, so all.get(before) is the first command sent in answer to
        // the selection.
        int before = UnityPlayer.getReceivedCommands().size();
        // The category follows the node type: an Actor node selects ObjectCategory.Actor.
        fromEngine(Method.SelectObject, OperationOuterClass.SelectObject.newBuilder().setObject(3).setNType(Common.NodeType.Actor).build());
        assertEquals(ObjectCategory.Actor, activity.getUnityState());
        List<Command> all = UnityPlayer.getReceivedCommands();
        // The first command sent after the selection must be SceneSnapshot; get(before) throws if
        // nothing was sent.
        assertEquals(Method.SceneSnapshot, all.get(before).getMain());
        // Two indexes in one OnSelectChangeBy3D switch the category to Multi.
        fromEngine(Method.OnSelectChangeBy3D, OperationOuterClass.OnSelectChangeBy3D.newBuilder().addOptIndexs(1).addOptIndexs(2).build());
        assertEquals(ObjectCategory.Multi, activity.getUnityState());
        // UnSelectObject carries no details, so fromEngine leaves the Any unset.
        fromEngine(Method.UnSelectObject, null);
        assertEquals(ObjectCategory.None, activity.getUnityState());
    }

    /** A message the engine sends on its own (the user touched the 3D view). */
    private static void fromEngine(Method method, Message details) throws InterruptedException {
        Command.Builder command = Command.newBuilder().setMain(method);
        // Details are packed into an Any only when given; the serialized command then enters the
        // bridge's engine-to-app entry.
        if (details != null) command.setDetails(Any.pack(details));
        UnityMessageBridge.getInstance().u3d2m(command.build().toByteArray());
        Program.run(1000);
    }

    @Test
    public void basicResourcePackIsDownloadedAndRecorded() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        // A one-element array lets the lambda set the flag; the Kotlin callback must return
        // Unit.INSTANCE.
        boolean[] done = new boolean[1];
        UnityArchiveLoader.downloadBasicResources(activity, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        // Polls at most 50 times in steps of 100 and stops as soon as the callback has run.
        for (int i = 0; i < 50 && !done[0]; i++) Program.run(100);
        assertTrue(done[0]);
        List<UnityResourceDB> rows = activity.getUnityResourceDB().getAll();
        // Exactly one row is recorded: the base pack, whose path must point to a non-empty file.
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
        // Child 0 is the add entry; its first two commands must be CreateCamera, not a target
        // camera, then GetCameraNodeList, in that order.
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
        // The Camera feature raises the back level from 0 to 1.
        assertEquals(1, activity.getBackLevel());
        activity.getBinding().toolsBackView.performClick();
        Program.run(1000);
        // One press of the back view returns to level 0 and clears the edit mode to None.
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
