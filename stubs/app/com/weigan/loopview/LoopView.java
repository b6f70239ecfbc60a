/* Stand-in for the LoopView wheel picker library (com.weigan:loopview, not served here): a plain
 * list that shows the items around the current one; dragging moves the current item by one row per
 * row height and reports it to the scroll listener. */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private float downY;
    private int downSelected;
    private OnItemScrollListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        invalidate();
    }

    public void setInitPosition(int position) {
        selected = Math.max(0, Math.min(position, items.size() - 1));
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downSelected = selected;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !items.isEmpty()) {
            int now = Math.max(0, Math.min(items.size() - 1, downSelected - Math.round((event.getY() - downY) / rowHeight())));
            if (now != selected) {
                selected = now;
                invalidate();
                // The scroll state is always 1 and the total scroll is always 0 here, and
                // onItemScrollStateChanged is never called, whereas the library reports its real
                // scroll state and offset.
                if (listener != null) listener.onItemScrolling(this, selected, 1, 0);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selected) * rowHeight();
            if (y < -rowHeight() || y > getHeight() + rowHeight()) continue;
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }
}
