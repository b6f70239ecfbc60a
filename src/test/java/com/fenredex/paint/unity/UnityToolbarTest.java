/*
 * Tests the 3D editor's top toolbar over a touched figure and the show-box preference for an added
 * prop. figureTouched adds the first figure from the Figure list and returns to the bottom bar. It
 * then has the player touch the figure's node, the first key of the index-to-id map. The tests
 * click top-bar children or send SetSublineOptMode from the engine, and read the commands sent
 * after a mark with sent().
 */
package com.fenredex.paint.unity;

import static com.fenredex.paint.unity.UnityScene.fromEngine;
import static com.fenredex.paint.unity.UnityScene.mark;
import static com.fenredex.paint.unity.UnityScene.sent;
import static com.fenredex.paint.unity.UnityScene.tap;
import static com.fenredex.paint.unity.UnityScene.tapItem;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.paint.PaintState;
import app.paint.model.ObjectCategory;
import app.start.Program;
import dalledor.CommandOuterClass.Command.Method;
import dalledor.OperationOuterClass;

/** The 3D editor's toolbars over an object the user touched (started directly: nothing opens the editor). */
@RunWith(RobolectricTestRunner.class)
public class UnityToolbarTest {
    /** The editor with one figure added from its list, the figure touched in the 3D view. */
    private static UnityActivity figureTouched() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        tap(activity.getWindow().getDecorView(), "Figure");
        tapItem(activity, 0);
        activity.getBinding().toolsBackView.performClick();
        Program.run(1000);
        // Only the added figure is in the index-to-id map at this point, so its first key is the
        // figure's node index.
        PaintState.INSTANCE.getUnityPlayer().touch(activity.getIndexToIdMap().keySet().iterator().next());
        Program.run(1000);
        return activity;
    }

    @Test
    public void undoCopyAndDeleteOfTheTouchedFigure() throws Exception {
        UnityActivity activity = figureTouched();
        assertEquals(ObjectCategory.Actor, activity.getUnityState());
        // The selected node's index is kept for the DelObject check at the end.
        int figure = activity.getArchiveNode().getIndex();
        LinearLayout top = activity.getBinding().linearTop;
        int before = mark();
        // Undo is found by its tag and must send OperHistory with type Last.
        top.findViewWithTag("action_undo").performClick();
        Program.run(500);
        assertEquals(OperationOuterClass.OperHistory.OperType.Last, sent(before, Method.OperHistory, OperationOuterClass.OperHistory.class).get(0).getOperType());
        // the top bar: tools, undo, redo, copy, delete, then the move/rotate/scale handles
        top.getChildAt(3).performClick();
        Program.run(1000);
        // Exactly one CopyObject since the mark.
        assertEquals(1, sent(before, Method.CopyObject, OperationOuterClass.CopyObject.class).size());
        // the copy the engine made is known as the same figure
        assertEquals(List.of("figure", "figure"), List.copyOf(activity.getIndexToIdMap().values()));
        top.getChildAt(4).performClick();
        Program.run(1000);
        // Delete sends DelObject for the touched figure's index and clears the selection to None.
        assertEquals(figure, sent(before, Method.DelObject, OperationOuterClass.DelObject.class).get(0).getObject());
        assertEquals(ObjectCategory.None, activity.getUnityState());
    }

    @Test
    public void handleModeChosenInTheEngineIsHighlighted() throws Exception {
        UnityActivity activity = figureTouched();
        LinearLayout top = activity.getBinding().linearTop;
        fromEngine(Method.SetSublineOptMode, OperationOuterClass.SetSublineOptMode.newBuilder().setMode(OperationOuterClass.SetSublineOptMode.OptMode.Rotate).build());
        Program.run(500);
        // Rotate chosen in the engine leaves the rotate handle at scale 1.0 and shrinks move and
        // scale to 0.75.
        assertEquals("0.75 1.0 0.75", top.findViewWithTag("move").getScaleX() + " " + top.findViewWithTag("rotate").getScaleX() + " " + top.findViewWithTag("scale").getScaleX());
    }

    @Test
    public void withShowBoxOnAnAddedPropIsFramed() throws Exception {
        UnityActivity activity = Program.start(UnityActivity.class);
        View root = activity.getWindow().getDecorView();
        tap(root, "Preferences");
        // tap stops at the CompoundButton, so the Show box switch itself is toggled.
        tap(root, "Show box");
        activity.getBinding().toolsBackView.performClick();
        Program.run(1000);
        int before = mark();
        // The mark comes after the preference is set, so only the prop's commands are read.
        tap(root, "Props");
        tapItem(activity, 0);
        OperationOuterClass.UpdateBoxShow box = sent(before, Method.UpdateBoxShow, OperationOuterClass.UpdateBoxShow.class).get(0);
        assertEquals(OperationOuterClass.UpdateBoxShow.ShowType.SceneObject, box.getSType());
        // The boxed index must map to cube, the first prop in the Props list.
        assertEquals("cube", activity.getIndexToIdMap().get(box.getIndex()));
    }
}
