/*
 * Draws the text itself when it needs more lines than the maximum. The result is cut to the last
 * allowed line and ends in "...", with extra room reserved by endPadding. The full text stays set
 * on the view.
 */
package com.fenredex.paint.ui.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class CustomEllipsisTextView extends AppCompatTextView {
    private boolean ellipsized;
    private int endPadding;

    private boolean ellipsisEnabled = true;

    public final boolean isEllipsized() {
        return this.ellipsized;
    }

    public final int getEndPadding() {
        return this.endPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.ellipsisEnabled) {
            super.onDraw(canvas);
            return;
        }

        // A fresh layout at the content width shows how many lines the whole text needs.
        int availableWidth = (getWidth() - getPaddingLeft()) - getPaddingRight();
        TextPaint paint = getPaint();
        StaticLayout staticLayout = new StaticLayout(getText(), paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // With TextView's default unlimited max lines, this always falls through to normal
        // drawing.
        if (staticLayout.getLineCount() <= getMaxLines()) {
            super.onDraw(canvas);
            return;
        }
        // Only the last allowed line is shortened: TextUtils.ellipsize fits it into the width
        // minus endPadding, and the length of that result, added to the line start, gives the cut
        // point.
        int lineStart = staticLayout.getLineStart(getMaxLines() - 1);
        int lineEnd = staticLayout.getLineEnd(getMaxLines() - 1);
        int length = lineStart + TextUtils.ellipsize(getText().subSequence(lineStart, lineEnd), paint, availableWidth - this.endPadding, TextUtils.TruncateAt.END).length();
        StringBuilder sb = new StringBuilder();
        sb.append((Object) getText().subSequence(0, length));
        sb.append("...");
        // The cut text is drawn in place of the text, which itself stays whole. ellipsized stays true
        // after this.
        paint.setColor(getCurrentTextColor());
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Drawn at the padding offset in place of super.onDraw, so TextView's own text drawing is
        // skipped.
        new StaticLayout(sb, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).draw(canvas);
        canvas.restore();
        this.ellipsized = true;
    }

    public final void setEndPadding(int endPadding) {
        this.endPadding = endPadding;
    }

    /**
     * Turning it off later draws the whole text again.
     */
    public final void setCustomEllipsisEnabled(boolean enabled) {
        this.ellipsisEnabled = enabled;
        requestLayout();
        invalidate();
    }

    /**
     * Default-argument constructor: mask bit 2 replaces attrs with null, and bit 4 sets
     * defStyleAttr to 0.
     */
    public CustomEllipsisTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CustomEllipsisTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public CustomEllipsisTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }
}
