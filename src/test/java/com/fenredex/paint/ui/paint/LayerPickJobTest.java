package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import app.start.Program;
import app.ui.binding.RecyclerCardBinding2;

import com.fenredex.paint.ui.slideview.LayerSelectSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
