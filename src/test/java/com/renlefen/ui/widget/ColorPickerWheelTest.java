package com.renlefen.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The colour sheet's hue wheel: a touch on the ring picks the hue at its angle; the centre takes no touch. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerWheelTest {
    @Test
    public void touchOnTheRingPicksTheHueAtItsAngle() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ColorPickerWheel wheel = new ColorPickerWheel(RuntimeEnvironment.getApplication(), null);
        parent.addView(wheel, 300, 300);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 300);
        List<Integer> hues = new ArrayList<>();
        wheel.setOnColorChangedListener(hue -> {
            hues.add(Math.round(hue));
            return Unit.INSTANCE;
        });
        // the ring (48 px thick, 5 px margin, 1 px border) spans 96..144 px from the centre
        wheel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 270));
        wheel.onTouchEvent(event(MotionEvent.ACTION_MOVE, 270, 150));
        wheel.onTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 30));
        wheel.onTouchEvent(event(MotionEvent.ACTION_UP, 150, 30));
        assertEquals(List.of(270, 360, 90, 90), hues);
        assertFalse(wheel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150)));
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }
}
