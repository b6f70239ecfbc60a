/*
 * ViewGroup that outlines a polygon and can host one extra child placed against the polygon's
 * points. Points arrive through setDrawBoardData as a flat x,y array. onDraw turns them into a
 * closed path stroked with boardPaint, while onMeasure derives bounds from the same array and
 * positions needTakeBottomView there. onLayout places nothing, so that child is sized and
 * positioned only while measuring, and only when both the child and at least one point exist.
 */
package com.fenredex.paint.ui.widget;

import app.view.ViewUtilsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class UnityCanvasBoardView extends ViewGroup {
    private Paint boardPaint;
    private BoardType boardType;
    /**
     * Flat coordinates x0, y0, x1, y1 and so on; starts empty, which draws nothing.
     */
    private float[] drawBoardData;
    private final Path boardPath;
    private View needTakeBottomView;
    private float minX;
    private float minY;
    private float maxX;

    public final boolean getDrawBoard() {
        return this.drawBoard;
    }

    public final void setDrawBoard(boolean value) {
        this.drawBoard = value;
    }

    /**
     * When false, onDraw skips the outline and only the default drawing runs.
     */
    private boolean drawBoard;

    public UnityCanvasBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityCanvasBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boardType = BoardType.BOARD_POLYGON;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the stroke width is 2 dp converted to pixels for the
        // current screen.
        this.setBoardPaint(new Paint(1));
        this.getBoardPaint().setStrokeWidth(ViewUtilsKt.dpToPxFloat(2.0F, this.getContext()));
        this.getBoardPaint().setColor(-4079167);
        this.getBoardPaint().setStyle(Paint.Style.STROKE);
        this.drawBoardData = new float[0];
        this.setDrawBoard(true);
        this.boardPath = new Path();
        // ViewGroup skips onDraw by default, so this flag must be cleared for the outline to
        // appear.
        this.setWillNotDraw(false);
    }

    public final Paint getBoardPaint() {
        return this.boardPaint;
    }

    public final BoardType getBoardType() {
        return this.boardType;
    }

    public final float[] getDrawBoardData() {
        return this.drawBoardData;
    }

    public final View getNeedTakeBottomView() {
        return this.needTakeBottomView;
    }

    /**
     * Left empty: the only child is laid out from onMeasure instead.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int pointCount;
        if (!this.getDrawBoard()) {
            super.onDraw(canvas);
        } else {
            // Only BOARD_POLYGON has drawing code; BOARD_ROUND falls to the default and gets only
            // the default drawing.
            switch (this.boardType) {
                case BOARD_POLYGON:
                    if (this.drawBoardData.length >= 2) {
                        // Integer division drops an odd trailing value: 7 values give 3 points.
                        pointCount = this.drawBoardData.length / 2;
                        // Cleared before rebuilding so points from an earlier draw are not joined
                        // onto the new outline.
                        this.boardPath.reset();

                        for (int index = 0; index < pointCount; ++index) {
                            int offset = index * 2;
                            if (index == 0) {
                                this.boardPath.moveTo(this.drawBoardData[0], this.drawBoardData[1]);
                            } else if (this.drawBoardData.length > offset + 1) {
                                this.boardPath.lineTo(this.drawBoardData[offset], this.drawBoardData[offset + 1]);
                            }
                        }

                        // close joins the last point back to the first, so three points draw a
                        // triangle with all three edges.
                        this.boardPath.close();
                        canvas.drawPath(this.boardPath, this.boardPaint);
                    }
                    break;
                default:
                    break;
            }

            // Default drawing runs after the outline.
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (needTakeBottomView != null && this.drawBoardData.length >= 2) {

            // The child is measured first because its measured height is used in the layout call
            // below.
            this.measureChild(needTakeBottomView, widthMeasureSpec, heightMeasureSpec);

            if (this.drawBoardData.length >= 2) {
                int pointCount = this.drawBoardData.length / 2;

                for (int index = 0; index < pointCount; ++index) {
                    int index2 = index * 2;
                    if (index == 0) {
                        // The first point seeds the running bounds so later points are compared
                        // with real values rather than the field defaults of 0.
                        this.minX = this.drawBoardData[0];
                        this.maxX = this.minX;
                        this.minY = this.drawBoardData[1];
                    } else if (this.drawBoardData.length > index2 + 1) {
                        // For x values 10, 110 and 60, minX ends at 10.
                        this.minX = Math.min(this.drawBoardData[index2], this.minX);
                        this.maxX = ViewUtilsKt.maxFloat(this.drawBoardData[index2], this.maxX);
                        this.minY = ViewUtilsKt.maxFloat(this.drawBoardData[index2 + 1], this.minY);
                    }
                }

                if (needTakeBottomView != null) {
                    // Places the child from (minX, minY) to (maxX, minY plus its measured height);
                    // the int casts truncate fractions toward zero.
                    needTakeBottomView.layout((int) this.minX, (int) this.minY, (int) this.maxX, (int) (this.minY + needTakeBottomView.getMeasuredHeight()));
                }

                Objects.requireNonNull(needTakeBottomView);
                ViewGroup.LayoutParams layoutParams = needTakeBottomView.getLayoutParams();
                // The layout params width is also set to the point span, for example 110 - 10 =
                // 100, and setLayoutParams then asks for a new layout.
                layoutParams.width = (int) (this.maxX - this.minX);
                needTakeBottomView.setLayoutParams(layoutParams);
            } else if (needTakeBottomView != null) {
                needTakeBottomView.layout(0, 0, 0, 0);
            }
        }
    }

    public final void setBoardPaint(Paint boardPaint) {
        this.boardPaint = boardPaint;
    }

    public final void setBoardType(BoardType boardType) {
        this.boardType = boardType;
    }

    public final void setDrawBoardData(float[] value) {
        // boardPath is also cleared by onDraw before it rebuilds the outline.
        this.boardPath.reset();
        // The caller's array is kept as given, so later changes to it affect later draws and
        // measures.
        this.drawBoardData = value;
        this.invalidate();
    }

    public final void setNeedTakeBottomView(View view) {
        // Removing the previous child first keeps this setter from stacking several such children.
        if (this.needTakeBottomView != null) {
            this.removeView(this.needTakeBottomView);
        }

        this.needTakeBottomView = view;
        this.addView(this.needTakeBottomView);
    }

    public enum BoardType {
        BOARD_POLYGON,
        BOARD_ROUND
    }
}
