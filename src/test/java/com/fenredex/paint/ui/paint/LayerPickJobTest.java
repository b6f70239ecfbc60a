package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.start.Program;
import app.ui.binding.RecyclerCardBinding2;

import com.fenredex.paint.ui.dialog.AccentConfirmDialog;
import com.fenredex.paint.ui.slideview.LayerSelectSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 3D layer pick from the paint screen's toolbar: the panel lists the canvas's flat 3D layers. A new 2D canvas has
 * none (3D layers come from the 3D editor, which nothing in the program opens), so the list is empty. The panel is one
 * card at the window's bottom: the list above Cancel and Clear; Clear asks an unpaid user to join, Cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LayerPickJobTest {
    @Test
    public void opensTheLayerPickWithTheCanvassThreeDLayers() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        ViewGroup bar = paint.getBinding().toolbar;
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Program.run(1500);
        LayerSelectSlideView panel = (LayerSelectSlideView) paint.getSlideViewStack().peek();
        RecyclerCardBinding2 card = (RecyclerCardBinding2) panel.getBinding();
        assertEquals(0, card.unityLayerList.getAdapter().getItemCount());
        assertEquals(paint.getString(com.fenredex.paint.R.string.cancel), card.cancel.getText().toString());
        Rect window = inWindow(paint.getWindow().getDecorView()), list = inWindow(card.unityLayerList);
        Rect cancel = inWindow(card.cancel), clear = inWindow(card.goUnityLayer), inCard = inWindow(card.rootContent);
        assertTrue(window.contains(inCard) && inCard.contains(list) && inCard.contains(cancel) && inCard.contains(clear));
        assertTrue(list.height() > 0 && list.bottom <= cancel.top && cancel.top == clear.top && cancel.right <= clear.left);
        card.goUnityLayer.performClick();
        Program.run(600);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AccentConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        card.cancel.performClick();
        Program.run(1000);
        assertTrue(paint.getSlideViewStack().isEmpty());
    }

    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** On a tablet the same icon opens the picker as a page; back closes it, and the icon opens it again. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void opensTheLayerPickAgainAfterBackOnATablet() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        ViewGroup bar = paint.getBinding().toolbar;
        for (int i = 0; i < 2; i++) {
            bar.getChildAt(bar.getChildCount() - 1).performClick();
            Program.run(1500);
            assertEquals(LayerSelectSlideView.class, paint.getSlideViewStack().isEmpty() ? null : paint.getSlideViewStack().peek().getClass());
            paint.onBackPressed();
            Program.run(1000);
            assertEquals(PaintMode.None, paint.getBottomActionType());
        }
        assertFalse(paint.isFinishing());
    }
}
