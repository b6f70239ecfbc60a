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

    /** A colour set on the board while its screen is still being built keeps its saturation and value. */
    @Test
    public void boardColourSetBeforeLayoutSurvivesTheLayout() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ColorPickerBoardFullView board = new ColorPickerBoardFullView(RuntimeEnvironment.getApplication(), null);
        parent.addView(board, 300, 300);
        board.setPickerColor(new float[]{0f, 0.5f, 0.5f});
        layout(parent);
        List<float[]> picked = new ArrayList<>();
        board.setOnColorChangeListener((hsv, commit) -> picked.add(((float[]) hsv).clone()));
        board.onColorPicked(120f, true, true);
        assertEquals(0.5f, picked.get(0)[1], 0.02f);
        assertEquals(0.5f, picked.get(0)[2], 0.02f);
    }

    /** Releasing at the selector of a set colour reports that colour back, not a more saturated one. */
    @Test
    public void triangleReleaseAtTheSelectorKeepsTheSetColour() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ColorPickerTriangleView triangle = new ColorPickerTriangleView(RuntimeEnvironment.getApplication(), null);
        parent.addView(triangle, 300, 300);
        layout(parent);
        triangle.setSelectedColor(new float[]{0f, 0.5f, 0.5f});
        triangle.onTouchEvent(event(MotionEvent.ACTION_UP, 0, 0));
        assertEquals(0.5f, triangle.getHsv()[1], 0.01f);
        assertEquals(0.5f, triangle.getHsv()[2], 0.01f);
    }

    /** A gesture that starts off the board is ignored; its release reports no colour of another hue. */
    @Test
    public void boardGestureStartedOffItKeepsTheHue() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ColorPickerBoardFullView board = new ColorPickerBoardFullView(RuntimeEnvironment.getApplication(), null);
        parent.addView(board, 300, 300);
        layout(parent);
        board.onColorPicked(120f, true, false);
        List<Float> hues = new ArrayList<>();
        board.setOnColorChangeListener((hsv, commit) -> hues.add(((float[]) hsv)[0]));
        board.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 150));
        board.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 150, 150));
        for (float hue : hues) assertEquals(120f, hue, 0.01f);
    }

    /** A colour set on the picker keeps its hue when the marker is then dragged. */
    @Test
    public void pickerDraggedAfterASetColourKeepsItsHue() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication(), null, 0) {
            @Override
            public void onColorPicked(float hue, boolean finish, boolean fromUser) {
            }
        };
        parent.addView(picker, 300, 300);
        layout(parent);
        picker.setPickerColor(new float[]{240f, 1f, 1f});
        List<Float> hues = new ArrayList<>();
        picker.setOnColorChangeListener((hsv, commit) -> hues.add(((float[]) hsv)[0]));
        picker.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150));
        picker.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 140));
        assertEquals(List.of(240f, 240f), hues);
    }

    private static void layout(FrameLayout parent) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 300);
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }
}
