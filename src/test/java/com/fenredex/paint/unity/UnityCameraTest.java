/*
 * Drives the 3D editor's camera features through the bottom toolbar and checks the EditCameraNode
 * and SetMiniView commands the Unity player received. Each test starts a fresh UnityActivity and
 * taps through the UnityScene helpers. It takes mark() just before the action under test, then
 * unpacks only later commands with sent(), so nothing sent at start-up is counted. The first two
 * tests share one opening: Camera, the add item, the new camera at position 2 tapped twice, then
 * Settings in the latest popup window.
 */
package com.fenredex.paint.unity;

import static com.fenredex.paint.unity.UnityScene.find;
import static com.fenredex.paint.unity.UnityScene.mark;
import static com.fenredex.paint.unity.UnityScene.sent;
import static com.fenredex.paint.unity.UnityScene.tap;
import static com.fenredex.paint.unity.UnityScene.tapItem;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renlefen.ui.widget.UnitySeekbarValueLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.start.Program;
import dalledor.CommandOuterClass.Command.Method;
import dalledor.OperationOuterClass;

/** The 3D editor's cameras (started directly: nothing in the program opens the editor). */
@RunWith(RobolectricTestRunner.class)
public class UnityCameraTest {
    @Test
    public void lensOfTheSelectedCameraIsSetInTheEngine() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        tap(root, "Camera");
        // Item 0 sends CreateCamera and then GetCameraNodeList (see UnityEditorTest), so the list
        // grows before position 2 is tapped; tapItem waits through up to 50 runs of 100 for the
        // adapter to hold that many items.
        tapItem(activity, 0);
        // the new camera (the engine's third: 0 and 1 are there from the start) is picked, then picked again for its settings
        tapItem(activity, 2);
        tapItem(activity, 2);
        // Robolectric's shadow of the application returns the most recently shown popup window,
        // here the one opened by the second tap; its content view holds the Settings entry.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "Settings");
        // The received-command count is taken here, so sent(before, ...) below sees only what the
        // settings panel sends.
        int before = mark();
        // the settings: tilt, lens, grid lines, clipping
        tapItem(activity, 1);
        // Opening the lens page first asks the engine for the camera's data, so the first
        // EditCameraNode after the mark is GetData on index 2.
        OperationOuterClass.EditCameraNode ask = sent(before, Method.EditCameraNode, OperationOuterClass.EditCameraNode.class).get(0);
        assertEquals(OperationOuterClass.EditCameraNode.OperType.GetData + " 2", ask.getOperType() + " " + ask.getCameraIndex());
        // find walks the current work frame depth first and returns the first
        // UnitySeekbarValueLayout it meets, here the lens slider; it returns null when none is
        // shown.
        UnitySeekbarValueLayout lens = find(activity.getCurrWorkFrameLayout(), UnitySeekbarValueLayout.class);
        lens.getSeekbarValueFrameLayoutBinding().adjustSeekbar.setProgress(60f);
        Program.run(500);
        List<OperationOuterClass.EditCameraNode> edits = sent(before, Method.EditCameraNode, OperationOuterClass.EditCameraNode.class);
        // Only the last EditCameraNode is checked, so the earlier GetData after the mark does not
        // count.
        OperationOuterClass.EditCameraNode set = edits.get(edits.size() - 1);
        // The lens value reaches the engine unscaled: progress 60 gives optValue 60.0, unlike
        // clipping below.
        assertEquals("SetLensFov 2 60.0", set.getOperType() + " " + set.getCameraIndex() + " " + set.getOptValue());
    }

    @Test
    public void clippingSetOnACameraShowsAgainWhenItsPanelReopens() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        tap(root, "Camera");
        tapItem(activity, 0);
        tapItem(activity, 2);
        tapItem(activity, 2);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "Settings");
        int before = mark();
        tapItem(activity, 3);
        // By the scale noted below, progress 40 reaches the engine as 40 / 100 = 0.4.
        find(activity.getCurrWorkFrameLayout(), UnitySeekbarValueLayout.class).getSeekbarValueFrameLayoutBinding().adjustSeekbar.setProgress(40f);
        Program.run(500);
        List<OperationOuterClass.EditCameraNode> edits = sent(before, Method.EditCameraNode, OperationOuterClass.EditCameraNode.class);
        OperationOuterClass.EditCameraNode set = edits.get(edits.size() - 1);
        // the engine takes the slider's 1 to 100 as 0.01 to 1
        assertEquals(0.4f, set.getOptValue(), 0.0001f);
        // back to the bottom bar, then to the same camera's clipping again
        activity.getBinding().toolsBackView.performClick();
        Program.run(1000);
        tap(root, "Camera");
        // Here a single tap on position 2 comes before the latest popup is read, where the new
        // camera above took two taps.
        tapItem(activity, 2);
        popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "Settings");
        tapItem(activity, 3);
        // The reopened clipping slider shows 40 again, within 0.01, so the value set on camera 2
        // survives closing the panel.
        assertEquals(40f, find(activity.getCurrWorkFrameLayout(), UnitySeekbarValueLayout.class).getProgress(), 0.01f);
    }

    @Test
    public void cameraViewOpensOnThePickedCamera() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        tap(root, "Preferences");
        int before = mark();
        // tap stops at a CompoundButton as well as at a view with a click listener, so the Camera
        // view switch itself is toggled.
        tap(root, "Camera view");
        // The colour panel's list button opens the popup that lists cameras by name; "Camera 1"
        // picks engine camera index 1.
        activity.getBinding().colorPanel.listButton.performClick();
        Program.run(1000);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "Camera 1");
        // Toggling the switch again sends the final Close with index -1.
        tap(root, "Camera view");
        List<String> views = new ArrayList<>();
        for (OperationOuterClass.SetMiniView view : sent(before, Method.SetMiniView, OperationOuterClass.SetMiniView.class)) {
            views.add(view.getOper() + " " + view.getCameraIndex());
        }
        // opened on the main camera (closed and opened again while the view settles in its place), then on the one picked
        assertEquals("Open 0", views.get(0));
        // Only the first entry and the last two are checked, so any closes and reopens in between
        // are not counted.
        assertEquals(List.of("Open 1", "Close -1"), views.subList(views.size() - 2, views.size()));
    }

    @Test
    public void cameraViewOpensAgainOnThePickedCamera() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        tap(root, "Preferences");
        tap(root, "Camera view");
        activity.getBinding().colorPanel.listButton.performClick();
        Program.run(1000);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, "Camera 1");
        tap(root, "Camera view");
        // The mark comes after the view was closed, so only the reopen is read.
        int before = mark();
        // Non-Open entries and duplicates are dropped before the check, so the reopen may send
        // Open several times, but every one must be on camera 1 and none on 0.
        tap(root, "Camera view");
        Program.run(1000);
        List<String> views = new ArrayList<>();
        for (OperationOuterClass.SetMiniView view : sent(before, Method.SetMiniView, OperationOuterClass.SetMiniView.class)) {
            views.add(view.getOper() + " " + view.getCameraIndex());
        }
        // shown again, the view opens only on the camera picked before, as its title says
        assertEquals(List.of("Open 1"), views.stream().filter(view -> view.startsWith("Open")).distinct().collect(java.util.stream.Collectors.toList()));
    }
}
