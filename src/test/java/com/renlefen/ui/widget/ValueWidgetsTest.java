package com.renlefen.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenredex.paint.ui.widget.CategoryTabView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom views that compute a value give the one the user's touch sets (the hue wheel: ColorPickerWheelTest). */
@RunWith(RobolectricTestRunner.class)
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
        view.dispatchTouchEvent(event);
        event.recycle();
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

    @Test
    public void hueRibbonMapsHeightToHueAndHarmonyDotsKeepTheirOffsets() {
        ColorRibbon ribbon = new ColorRibbon(context, null);
        layout(ribbon, 52, 400);
        List<Float> hues = new ArrayList<>();
        ribbon.setOnColorHueChangeListener((hue, last) -> { hues.add((Float) hue); return kotlin.Unit.INSTANCE; });
        // Half way down the track less the 4 px bar: (202 - 2) / (400 - 4) * 360.
        touch(ribbon, MotionEvent.ACTION_DOWN, 26, 202);
        assertEquals(200f / 396f * 360f, hues.get(0), 0.01f);
        touch(ribbon, MotionEvent.ACTION_MOVE, 26, 900);   // below the view: the bottom of the track
        touch(ribbon, MotionEvent.ACTION_UP, 26, 900);
        assertEquals(360f, ribbon.getCurrentPickerColorAngle(), 0.01f);
        List<Object> lasts = new ArrayList<>();
        ribbon.setOnColorHueChangeListener((hue, last) -> { lasts.add(last); return kotlin.Unit.INSTANCE; });
        touch(ribbon, MotionEvent.ACTION_DOWN, 26, 202);
        touch(ribbon, MotionEvent.ACTION_CANCEL, 26, 202);   // a parent took the drag: the hue still ends final
        assertEquals(List.of(false, true), lasts);

        ColorHarmonyView harmony = new ColorHarmonyView(context, null);
        layout(harmony, 400, 400);
        harmony.setDisplayColor(Color.RED);   // hue 0, saturation 1: the main dot on the rim
        harmony.setCurrentHarmonyMode(ColorHarmonyView.HarmonyMode.COMPLEMENTARY);
        List<Integer> selected = new ArrayList<>();
        List<Integer> changed = new ArrayList<>();
        harmony.setListener(new ColorHarmonyView.HarmonyListener() {
            public void onHarmonyModeChanged(ColorHarmonyView.HarmonyMode mode) { }
            public void onColorSelected(int color) { selected.add(color); }
            public void onColorChanged(int color) { changed.add(color); }
        });
        // The complementary dot (hue 180) sits on the rim left of the centre: radius 200 - 22 / 2.
        touch(harmony, MotionEvent.ACTION_DOWN, 11, 200);
        assertEquals(Color.CYAN, (int) selected.get(0));
        touch(harmony, MotionEvent.ACTION_MOVE, 30, 200);   // past the touch slop: the drag starts
        touch(harmony, MotionEvent.ACTION_MOVE, 200, 11);   // the dot dragged to hue 90 moves the main hue to 270
        touch(harmony, MotionEvent.ACTION_UP, 200, 11);
        assertEquals(270f, harmony.getHue(), 0.01f);
        assertEquals(Color.HSVToColor(new float[] {90f, 1f, 1f}), (int) changed.get(changed.size() - 1));
    }

    @Test
    public void harmonyModeChangedWhileAReleasedDotShrinksDrawsTheNewDots() {
        ColorHarmonyView harmony = new ColorHarmonyView(context, null);
        layout(harmony, 400, 400);
        harmony.setDisplayColor(Color.RED);
        harmony.setCurrentHarmonyMode(ColorHarmonyView.HarmonyMode.TETRADIC);   // four dots; the fourth at hue 180
        touch(harmony, MotionEvent.ACTION_DOWN, 11, 200);
        touch(harmony, MotionEvent.ACTION_UP, 11, 200);   // released: the fourth dot shrinks back
        harmony.setCurrentHarmonyMode(ColorHarmonyView.HarmonyMode.COMPLEMENTARY);   // two dots
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        harmony.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** A 100 x 200 drag panel laid out at the top left of a screen's root. */
    private static TouchMoveConstrainLayout placedPanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchVelocityLayout root = new TouchVelocityLayout(activity);
        TouchMoveConstrainLayout panel = new TouchMoveConstrainLayout(activity);
        root.addView(panel, new FrameLayout.LayoutParams(100, 200));
        activity.setContentView(root);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void aDragPanelStillMovesAfterATapOnAPartLeftToItsChildren() {
        TouchMoveConstrainLayout panel = placedPanel();
        TouchVelocityLayout root = (TouchVelocityLayout) panel.getParent();
        panel.getSkipTouchMoveRect().add(new android.graphics.RectF(0, 0, 100, 50));
        touch(root, MotionEvent.ACTION_DOWN, 50, 20);   // a tap on the skipped part, which no child takes
        touch(root, MotionEvent.ACTION_UP, 50, 20);
        int y = panel.getCurrentMovePointY();
        touch(root, MotionEvent.ACTION_DOWN, 50, 150);
        touch(root, MotionEvent.ACTION_MOVE, 50, 200);   // past the touch slop: the drag starts
        touch(root, MotionEvent.ACTION_MOVE, 50, 250);
        assertEquals(y + 50, panel.getCurrentMovePointY());
    }

    @Test
    public void aTapOnADragPanelReachesItsClickListener() {
        TouchMoveConstrainLayout panel = placedPanel();
        TouchVelocityLayout root = (TouchVelocityLayout) panel.getParent();
        int[] clicks = {0};
        panel.setOnClickListener(v -> clicks[0]++);
        touch(root, MotionEvent.ACTION_DOWN, 50, 100);
        touch(root, MotionEvent.ACTION_UP, 50, 100);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void startingADragLeavesOtherViewsPostedWorkInPlace() {
        TouchMoveConstrainLayout panel = placedPanel();
        TouchVelocityLayout root = (TouchVelocityLayout) panel.getParent();
        boolean[] ran = {false};
        root.post(() -> ran[0] = true);
        touch(root, MotionEvent.ACTION_DOWN, 50, 100);
        touch(root, MotionEvent.ACTION_MOVE, 50, 150);   // past the touch slop: the drag starts
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void aPanelPlacedAtAnEdgeShrinksFromItsOwnHeightWhenItSnaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchVelocityLayout root = new TouchVelocityLayout(activity);
        TouchMoveConstrainLayout panel = new TouchMoveConstrainLayout(activity);
        panel.setAdsorptionSize(new android.util.Size(40, 88));   // set before the first layout, as the paint screen does
        root.addView(panel, new FrameLayout.LayoutParams(100, 200));   // at x 0: on the left edge
        List<Integer> heights = new ArrayList<>();
        panel.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> heights.add(b - t));
        activity.setContentView(root);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(88, panel.getHeight());
        assertTrue(heights.toString(), java.util.Collections.min(heights) >= 88);   // 200 down to 88, never from 0
    }

    @Test
    public void valueEditTextFollowsADragAcrossTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PofiValueEditText edit = new PofiValueEditText(activity, null);
        FrameLayout root = new FrameLayout(activity);
        root.addView(edit, new FrameLayout.LayoutParams(200, 60));
        activity.setContentView(root);
        SwipeControlEditText swipe = edit.getSwipeEdt();
        swipe.setText("10");
        List<Float> values = new ArrayList<>();
        edit.addValueChangeListener(new SwipeControlEditText.SwipeListener() {
            public void onProgressChanged(float value, boolean fromUser) { values.add(value); }
            public void onStatusChanged(SwipeControlEditText.SwipeState state) { }
        });
        float across = Resources.getSystem().getDisplayMetrics().widthPixels * 0.7f;
        touch(swipe, MotionEvent.ACTION_DOWN, 20, 30);
        touch(swipe, MotionEvent.ACTION_MOVE, 40, 30);             // past the slop: the swipe starts here
        touch(swipe, MotionEvent.ACTION_MOVE, 40 + across / 4, 30); // turns the drag to the right
        touch(swipe, MotionEvent.ACTION_MOVE, 40 + across / 4, 30); // a quarter of 70% of the screen: + 25
        assertEquals(35f, swipe.getDisplayValue().floatValue(), 0.01f);
        assertEquals(35f, values.get(values.size() - 1), 0.01f);
        touch(swipe, MotionEvent.ACTION_MOVE, 40 + across * 2, 30); // past the end of the range
        touch(swipe, MotionEvent.ACTION_UP, 40 + across * 2, 30);
        assertEquals(100f, swipe.getDisplayValue().floatValue(), 0.01f);
    }

    @Test
    public void valueEditTextKeepsATypedWholeNumberAndASwipeEndsWithoutATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeControlEditText swipe = new SwipeControlEditText(activity, null);
        activity.setContentView(swipe);
        swipe.setText("");
        swipe.append("5");
        swipe.append("0");   // typed after the 5, so the field holds fifty
        assertEquals("50", swipe.getText().toString());
        touch(swipe, MotionEvent.ACTION_DOWN, 20, 30);
        touch(swipe, MotionEvent.ACTION_MOVE, 60, 30);   // past the slop: the swipe starts
        touch(swipe, MotionEvent.ACTION_UP, 60, 30);
        assertFalse(swipe.hasFocus());   // the lift ends the swipe; it is no tap that starts typing
    }

    @Test
    public void categoryTabsFollowTheTappedTabAndHideTheDividersBesideIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryTabView tabs = new CategoryTabView(activity, null);
        activity.setContentView(tabs);
        int[] selections = {0};
        tabs.setOnTabSelectedListener(() -> { selections[0]++; return kotlin.Unit.INSTANCE; });
        tabs.addTabs(new String[] {"All", "Brush", "Paper", "Font"}, true, null);
        tabs.getTabLayout().getTabAt(2).view.performClick();
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, selections[0]);   // the first tab, selected when added, then the tapped one
        // A divider shows after each tab but the selected one, the one before it and the last.
        int[] shown = new int[4];
        for (int i = 0; i < 4; i++) {
            shown[i] = tabs.getTabLayout().getTabAt(i).getCustomView().findViewById(2131297977).getVisibility();
        }
        assertEquals("[0, 4, 4, 4]", java.util.Arrays.toString(shown));
    }
}
