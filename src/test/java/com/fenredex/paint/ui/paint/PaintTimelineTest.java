package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.renlefen.ui.timeline.PofiTimeline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Program;
import cocos.ShadowCocosMessageBridge;

/** The paint screen's animation timeline: play and pause, and the frame the ruler is dragged to, reach the engine. */
@RunWith(RobolectricTestRunner.class)
public class PaintTimelineTest {
    @Test
    public void playThenDragTheRulerToAFrame() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        paint.getBinding().timelineHeader.getTimelineBinding().timelinePlay.performClick();
        Program.run(300);
        assertTrue(ShadowCocosMessageBridge.calls.contains("aniPlay()"));
        PofiTimeline ruler = paint.getBinding().timelineHeader.getTimelineBinding().timeline;
        // a finger drags the ruler to the left, towards later frames
        long t = SystemClock.uptimeMillis();
        float[] xs = {600, 560, 400, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < xs.length; i++) ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], xs[i], 20, 0));
        Program.run(300);
        assertTrue(ruler.getCurrentFrame() > 0);
        assertEquals(ruler.getCurrentFrame(), ShadowCocosMessageBridge.aniFrame);
    }
}
