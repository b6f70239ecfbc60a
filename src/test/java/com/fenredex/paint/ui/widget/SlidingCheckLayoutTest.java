/*
 * Builds the refresh-list layout by hand with a four-column grid of eight items, each 100 px tall,
 * and lays it out at 400 by 800 so that each cell is 100 by 100. It then feeds the sliding layout
 * a scripted horizontal drag along the first row. The listener records each callback as a string,
 * so the order and ranges of all callbacks are compared in one assertion.
 */
package com.fenredex.paint.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RefreshListBinding;

/** The archive grid's drag-to-select: a sideways drag over a row selects the items it passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingCheckLayoutTest {
    @Test
    public void aDragAcrossARowReportsTheItemsItPasses() {
        Context context = RuntimeEnvironment.getApplication();
        RefreshListBinding binding = RefreshListBinding.inflate(LayoutInflater.from(context));
        // Four columns across 400 px give 100 px cells: x from 0 to 99 is item 0, and x from 300
        // to 399 is item 3.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // The fixed 100 px height keeps each row 100 tall, so y 50 lies in the first row.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 8;
            }
        });
        List<String> calls = new ArrayList<>();
        binding.slidingLayout.setOnSlidingPositionListener(new SlidingCheckLayout.SlidingPositionListener() {
            @Override
            public void onSliding(int start, int end) {
                calls.add("sliding " + start + "-" + end);
            }

            @Override
            public void onPosition(int position) {
                calls.add("position " + position);
            }

            @Override
            public void onEnd() {
                calls.add("end");
            }
        });
        binding.slidingLayout.setSlidingEnable(true);
        View root = binding.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The binding is never attached to a window, so measure and layout are called by hand;
        // without them the grid would have no child views under the touches.
        root.layout(0, 0, 400, 800);

        // Items are 100 x 100 in rows of four: a drag from the first item to the fourth, then back to the third.
        touch(binding.slidingLayout, MotionEvent.ACTION_DOWN, 50);
        touch(binding.slidingLayout, MotionEvent.ACTION_MOVE, 90);
        touch(binding.slidingLayout, MotionEvent.ACTION_MOVE, 350);
        touch(binding.slidingLayout, MotionEvent.ACTION_MOVE, 250);
        touch(binding.slidingLayout, MotionEvent.ACTION_UP, 250);

        // The down at x 50 is item 0 and is reported by position; the move to 90 stays in item 0
        // and adds nothing; the move to 350 reports 1-3; the move back to 250 reports 3-3; the up
        // reports end.
        assertEquals(List.of("position 0", "sliding 1-3", "sliding 3-3", "end"), calls);
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Every event uses y 50, the middle of the first row; the event is recycled after
        // dispatch, since obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
