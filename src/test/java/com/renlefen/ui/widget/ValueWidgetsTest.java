package com.renlefen.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The custom views that compute a value give the one the user's touch sets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValueWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void layout(View view, int width, int height) {
        FrameLayout parent = new FrameLayout(view.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(width, height));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void hueWheelReportsTheHueUnderTheFinger() {
        ColorPickerWheel wheel = new ColorPickerWheel(context, null);
        layout(wheel, 600, 600);
        List<Float> hues = new ArrayList<>();
        wheel.setOnColorChangedListener(hue -> { hues.add(hue); return kotlin.Unit.INSTANCE; });
        // Straight below the centre, on the ring: 90 degrees clockwise, hue 360 - 90.
        touch(wheel, MotionEvent.ACTION_DOWN, 300, 570);
        assertEquals(270f, hues.get(hues.size() - 1), 0.01f);
        // Outside the ring the touch is not taken.
        int before = hues.size();
        touch(wheel, MotionEvent.ACTION_DOWN, 300, 300);
        assertEquals(before, hues.size());
    }

    @Test
    public void seekBarFollowsADragAndATap() {
        HorizontalSeekBar bar = new HorizontalSeekBar(context, null);
        layout(bar, 400, 40);
        List<Float> values = new ArrayList<>();
        bar.setOnSeekbarValueChangeCallback(v -> { values.add(v); return kotlin.Unit.INSTANCE; });
        touch(bar, MotionEvent.ACTION_DOWN, 0, 20);
        touch(bar, MotionEvent.ACTION_MOVE, 100, 20);   // starts the drag from here
        touch(bar, MotionEvent.ACTION_MOVE, 180, 20);   // 80 px of 400 -> 20
        assertEquals(20f, bar.getProgress(), 0.01f);
        assertEquals(20f, values.get(values.size() - 1), 0.01f);
        bar.setEnableClickChange(true);
        touch(bar, MotionEvent.ACTION_DOWN, 300, 20);
        touch(bar, MotionEvent.ACTION_UP, 300, 20);     // a tap sets the value under the finger
        assertEquals(75f, bar.getProgress(), 0.01f);
    }
}
