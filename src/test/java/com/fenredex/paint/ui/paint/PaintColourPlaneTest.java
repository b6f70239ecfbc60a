/*
 * Robolectric tests drive the paint screen's colour sheet and check the result on the activity, on
 * the calls that ShadowCocosMessageBridge records and on the palette adapter's data. Each test
 * opens a new canvas, taps the brush colour view, and lets Program.run pass time so the panels
 * open. It then touches or clicks views and reads back the brush colour, the engine calls or the
 * stored palettes. The palette test reopens the palette list and looks up the history palette
 * again with historyIndex, because the list is built again from the database.
 */
package com.fenredex.paint.ui.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.start.Program;
import cocos.ShadowCocosMessageBridge;

/** The paint screen's colour sheet: the colour board (saturation and brightness of the hue) sets the brush colour. */
@RunWith(RobolectricTestRunner.class)
public class PaintColourPlaneTest {
    /**
     * The top right corner has full saturation and brightness for any hue, so the test asserts
     * only that both exceed 0.9. It also asserts that the same RGB reached the engine.
     */
    @Test
    public void colourBoardCornerGivesAFullColour() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, "brush_color_view");
        Program.run(1000);
        paint.findViewById(com.fenredex.paint.R.id.ivColorBoard).performClick();
        Program.run(300);
        View board = paint.findViewById(com.fenredex.paint.R.id.color_board);
        // Under Robolectric the board may not have been laid out, and its width of 0 would put the
        // touch at x = -1. Measuring and laying it out at 400 by 400 px puts the touch at (399,
        // 1).
        if (board.getWidth() == 0) {
            board.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            board.layout(0, 0, 400, 400);
        }
        // a finger on the board's top right corner: full saturation and brightness
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, board.getWidth() - 1, 1, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, board.getWidth() - 1, 1, 0));
        Program.run(300);
        // getCurrentIndex is read here as a colour int. colorToHSV fills hsv with hue, saturation
        // and value, and the last two lie in 0..1.
        int picked = paint.getCurrentIndex();
        float[] hsv = new float[3];
        Color.colorToHSV(picked, hsv);
        assertTrue(hsv[1] > 0.9f && hsv[2] > 0.9f);
        // The expected string is built from the picked colour's channels, so a picked pure red
        // would have to appear as setViewProxyBrushColor(255, 0, 0).
        assertTrue(ShadowCocosMessageBridge.calls.contains("setViewProxyBrushColor(" + Color.red(picked) + ", " + Color.green(picked) + ", " + Color.blue(picked) + ")"));
    }

    /** On a tablet the colour panel is a plane inside the window, and a finger on its board there colours the brush. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void onATabletTheColourBoardLiesInsideTheWindow() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, "brush_color_view");
        View window = paint.getWindow().getDecorView();
        View board = paint.findViewById(com.fenredex.paint.R.id.color_board);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        // The board's bottom edge must lie within the decor view's height, so the whole plane is
        // on screen.
        assertTrue(at[1] + board.getHeight() <= window.getHeight());
        // a finger, through the window, on the board's top right corner (7 dp in, the selector's margin): full red
        float dp = paint.getResources().getDisplayMetrics().density, x = at[0] + board.getWidth() - 7 * dp, y = at[1] + 7 * dp;
        long t = SystemClock.uptimeMillis();
        // The events go to the decor view, not to the board, so they must reach the board through
        // the window's hierarchy in window coordinates. At density 2 the point lies 14 px in from
        // the board's right and top edges.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Program.run(300);
        assertTrue(ShadowCocosMessageBridge.calls.contains("setViewProxyBrushColor(255, 0, 0)"));
    }

    @Test
    public void emptyPaletteSlotTakesTheCurrentColourAndKeepsIt() throws Exception {
        PaintActivity paint = PaintScreen.openNew();
        PaintScreen.tap(paint, "brush_color_view");
        Program.run(1000);
        android.widget.EditText hex = paint.findViewById(com.fenredex.paint.R.id.web_color_value);
        hex.setText("FF0000"); // the current colour
        // Calling onEditorAction with IME_ACTION_DONE commits the typed hex, as pressing Done on a
        // keyboard would.
        hex.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        paint.findViewById(com.fenredex.paint.R.id.ivColorPiece).performClick();
        Program.run(300);
        androidx.recyclerview.widget.RecyclerView palettes = paint.getWindow().getDecorView().findViewWithTag("color_board_recycler");
        int history = historyIndex(palettes); // the history palette starts with empty slots
        // Until that position is scrolled into view, findViewHolderForAdapterPosition may return
        // null for the history palette.
        palettes.scrollToPosition(history);
        Program.run(300);
        androidx.recyclerview.widget.RecyclerView slots = ((app.layers.ColorBoardAdapter.PieceViewHolder) palettes.findViewHolderForAdapterPosition(history)).getBinding().colorList;
        ((app.layers.ColorAdapter.ColorViewHolder) slots.findViewHolderForAdapterPosition(0)).getBinding().colorView.performClick();
        Program.run(300);
        paint.findViewById(com.fenredex.paint.R.id.ivColorPiece).performClick(); // the palettes again, read from the database
        Program.run(300);
        // The decor view is searched again because the reopened list may be a new RecyclerView.
        palettes = paint.getWindow().getDecorView().findViewWithTag("color_board_recycler");
        // Color.RED is the typed FF0000 with full alpha. The history index is looked up again
        // against the rebuilt adapter's pieces.
        assertEquals(Color.RED, ((app.layers.ColorBoardAdapter) palettes.getAdapter()).getPieces().get(historyIndex(palettes)).getColors().get(0).intValue());
    }

    /**
     * Returns the first position whose piece has isHistoryColor set. If there is none, it fails
     * the test with an AssertionError rather than returning a sentinel.
     */
    private static int historyIndex(androidx.recyclerview.widget.RecyclerView palettes) {
        java.util.List<com.renlefen.data.ColorPieceData> pieces = ((app.layers.ColorBoardAdapter) palettes.getAdapter()).getPieces();
        for (int i = 0; i < pieces.size(); i++) if (pieces.get(i).isHistoryColor()) return i;
        throw new AssertionError("no history palette");
    }
}
