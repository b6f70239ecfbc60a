package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import app.start.Program;
import app.ui.binding.RecyclerCardBinding2;

import com.fenredex.paint.ui.slideview.LayerSelectSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 3D layer pick from the paint screen's toolbar: the panel lists the canvas's flat 3D layers. A new 2D canvas has
 * none (3D layers come from the 3D editor, which nothing in the program opens), so the list is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class LayerPickJobTest {
    @Test
    public void opensTheLayerPickWithTheCanvassThreeDLayers() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        ViewGroup bar = paint.getBinding().toolbar;
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Program.run(1500);
        LayerSelectSlideView panel = (LayerSelectSlideView) paint.getSlideViewStack().peek();
        assertEquals(0, ((RecyclerCardBinding2) panel.getBinding()).unityLayerList.getAdapter().getItemCount());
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
