package com.fenredex.paint.unity;

import static com.fenredex.paint.unity.UnityScene.fromEngine;
import static com.fenredex.paint.unity.UnityScene.mark;
import static com.fenredex.paint.unity.UnityScene.sent;
import static com.fenredex.paint.unity.UnityScene.tap;
import static com.fenredex.paint.unity.UnityScene.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.start.Program;
import dalledor.CommandOuterClass.Command.Method;
import dalledor.Common;
import dalledor.OperationOuterClass;
import dalledor.Resources;

/**
 * The 3D editor's lists of figures, props, scenes and poses, read from the replacement server's 3D resources and
 * downloaded before they reach the Unity player's stand-in (the editor is started directly: nothing opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityResourcesTest {
    @Test
    public void figureAndSceneFromTheListsAreDownloadedAndAdded() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        int before = mark();
        tap(root, "Figure");
        tapItem(activity, 0);
        Resources.AddActor actor = sent(before, Method.AddActor, Resources.AddActor.class).get(0);
        assertEquals("figure", actor.getId());
        assertTrue(new File(actor.getPath()).length() > 0);
        // the engine's new scene: the figure's node is known by its resource from now on
        assertEquals(List.of("figure"), new ArrayList<>(activity.getIndexToIdMap().values()));
        activity.getBinding().toolsBackView.performClick();
        Program.run(1000);
        tap(root, "Scene");
        tapItem(activity, 0);
        // the scene's own resources (the figure and the cube) are loaded before the scene
        List<String> assets = new ArrayList<>();
        for (Resources.LoadAsset load : sent(before, Method.LoadAsset, Resources.LoadAsset.class)) {
            for (Resources.AssetItem item : load.getListList()) assets.add(item.getId() + " " + item.getType());
        }
        assertTrue(assets.toString(), assets.contains("figure Actor") && assets.contains("cube Prop"));
        OperationOuterClass.SceneOperation scene = sent(before, Method.SceneOperation, OperationOuterClass.SceneOperation.class).get(0);
        assertEquals(OperationOuterClass.SceneOperation.OperType.LoadScene, scene.getOperType());
        assertEquals("scene1", scene.getSId());
    }

    @Test
    public void randomPoseGestureAndFacePlayOnTheSelectedFigure() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        int index = addSelectedFigure(activity, root);
        int before = mark();
        for (String feature : new String[]{"Pose", "Hand", "Face"}) {
            tap(root, feature);
            tapItem(activity, 0);
            activity.getBinding().toolsBackView.performClick();
            Program.run(1000);
        }
        List<String> played = new ArrayList<>();
        for (Resources.PlayPose pose : sent(before, Method.PlayPose, Resources.PlayPose.class)) {
            played.add(pose.getType() + " " + pose.getId() + " " + pose.getPose());
        }
        assertEquals(List.of("Body body wave", "BothHands hands fist", "PoseFace faces smile"), played);
    }

    @Test
    public void poseFromAGroupIsTriedThenKeptAndTheCameraGoesBack() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        int index = addSelectedFigure(activity, root);
        int before = mark();
        tap(root, "Pose");
        tapItem(activity, 1);
        // the figure's body pose groups; one is picked: the engine first keeps the current pose and the camera
        tapItem(activity, 0);
        String saved = sent(before, Method.SavePofiPose, Resources.SavePofiPose.class).get(0).getPath();
        OperationOuterClass.CameraCachePosOpt keep = sent(before, Method.CameraCachePosOpt, OperationOuterClass.CameraCachePosOpt.class).get(0);
        assertEquals(OperationOuterClass.CameraCachePosOpt.OperType.SavePos, keep.getOperType());
        // the group's poses: one is tried on the figure, then kept
        tapItem(activity, 0);
        Resources.PlayPose pose = sent(before, Method.PlayPose, Resources.PlayPose.class).get(0);
        assertEquals("Body body wave", pose.getType() + " " + pose.getId() + " " + pose.getPose());
        tap(root, "Confirm");
        Resources.LoadPofiPose load = sent(before, Method.LoadPofiPose, Resources.LoadPofiPose.class).get(0);
        assertEquals(saved + " " + index, load.getPath() + " " + load.getOptIndex());
        List<OperationOuterClass.CameraCachePosOpt> camera = sent(before, Method.CameraCachePosOpt, OperationOuterClass.CameraCachePosOpt.class);
        assertEquals(OperationOuterClass.CameraCachePosOpt.OperType.ReadPos, camera.get(1).getOperType());
        // under the key the engine kept the camera position by
        assertTrue(camera.get(1).getOperStr().startsWith("pos"));
    }

    /** The figure added from its list and selected in the engine; its node index. */
    private static int addSelectedFigure(UnityActivity activity, View root) throws Exception {
        tap(root, "Figure");
        tapItem(activity, 0);
        activity.getBinding().toolsBackView.performClick();
        Program.run(1000);
        int index = activity.getIndexToIdMap().keySet().iterator().next();
        fromEngine(Method.SelectObject, OperationOuterClass.SelectObject.newBuilder().setObject(index).setNType(Common.NodeType.Actor).build());
        return index;
    }
}
