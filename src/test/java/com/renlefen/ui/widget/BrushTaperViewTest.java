package com.renlefen.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The brush editor's taper: dragging a side handle sets that end's taper, which goes to the brush. */
@RunWith(RobolectricTestRunner.class)
public class BrushTaperViewTest {
    @Test
    public void draggingASideZoneMovesOnlyThatTaper() {
        BrushTaperView taper = new BrushTaperView(RuntimeEnvironment.getApplication(), null);
        // 1080 wide, 180 protected in the middle: 450 px a side, tapers 0.3 (left) and 0.1 (right)
        taper.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        taper.layout(0, 0, 1080, 100);
        List<String> changes = new ArrayList<>();
        taper.setOnTaperChangeListener((start, end) -> changes.add(Math.round(start * 100) + "/" + Math.round(end * 100)));

        touch(taper, MotionEvent.ACTION_DOWN, 135);
        touch(taper, MotionEvent.ACTION_MOVE, 180);
        touch(taper, MotionEvent.ACTION_MOVE, 1080);
        touch(taper, MotionEvent.ACTION_UP, 1080);
        touch(taper, MotionEvent.ACTION_DOWN, 1000);
        touch(taper, MotionEvent.ACTION_MOVE, 955);
        touch(taper, MotionEvent.ACTION_UP, 955);
        assertEquals(List.of("40/10", "100/10", "100/20"), changes);
        // the protected middle takes no drag
        assertFalse(taper.onTouchEvent(event(MotionEvent.ACTION_DOWN, 540)));

        // narrower than the protected width: the protection becomes half the width
        taper.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(75f, taper.getProtectionWidth(), 0f);
    }

    private static void touch(View view, int action, float x) {
        view.onTouchEvent(event(action, x));
    }

    private static MotionEvent event(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 50, 0);
    }
}
