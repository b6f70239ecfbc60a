/*
 * Glide target that receives the final picture for one rich-text image. When the source is a video
 * it draws a play badge; it then sizes the LevelListDrawable against the TextView width, clips the
 * bitmap to rounded corners and installs it as level 2. Setting level 2 also stops the delayed
 * placeholder from being applied.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import com.fenredex.paint.R;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.view.ColorKt;
import app.view.FileUtilsKt;
import app.view.ViewUtilsKt;

public final class RoundedBitmapTarget extends CustomTarget {
    final String source;
    final TextView textView;
    final LevelListDrawable levelListDrawable;
    final int cornerRadius;

    RoundedBitmapTarget(String source, TextView textView, LevelListDrawable drawable, int cornerRadius) {
        super();
        this.source = source;
        this.textView = textView;
        this.levelListDrawable = drawable;
        this.cornerRadius = cornerRadius;
    }

    public void onResourceReady(Bitmap resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");

        float scaleFactor;
        Intrinsics.checkNotNull(this.source);
        // The badge is drawn straight into the loaded bitmap, so its dp sizes are converted to
        // bitmap pixels by the ratio of bitmap width to view width. For example, a 540 px bitmap
        // in a 1080 px view gives 0.5.
        if (FileUtilsKt.isVideoFile$default(this.source, false, 1, null)) {
            // 计算缩放因子
            scaleFactor = (float) resource.getWidth() / this.textView.getMeasuredWidth();
            // 创建可绘制位图的画布
            Canvas canvas = new Canvas(resource);
            // 计算居中位置
            float centerX = resource.getWidth() / 2f;
            float centerY = resource.getHeight() / 2f;
            // 绘制一个带有 alpha 的灰色圆形作为背景
            float circleRadius = ViewUtilsKt.dpToPxFloat(30f, this.textView.getContext()) * scaleFactor; // 映射 30dp 到可绘制尺寸

            Paint backgroundPaint = new Paint();
            // A translucent circle behind the icon, with alpha 0.2.
            backgroundPaint.setColor(ColorKt.withAlpha(0xD8D8D8, 0.2f));
            canvas.drawCircle(centerX, centerY, circleRadius, backgroundPaint);
            Bitmap qrPlayIcon = BitmapFactory.decodeResource(this.textView.getContext().getResources(),
                    R.drawable.qr_play_icon);
            // 计算图标的大小和位置
            float iconSize = ViewUtilsKt.dpToPxFloat(24f, this.textView.getContext()) * scaleFactor; // 映射 24dp 到可绘制尺寸
            Rect src = new Rect(0, 0, qrPlayIcon.getWidth(), qrPlayIcon.getHeight());
            // The icon is scaled into a square iconSize wide, centred on the bitmap.
            Rect dest = new Rect(
                    (int) (resource.getWidth() / 2 - iconSize / 2),
                    (int) (resource.getHeight() / 2 - iconSize / 2),
                    (int) (resource.getWidth() / 2 + iconSize / 2),
                    (int) (resource.getHeight() / 2 + iconSize / 2)
            );
            // 在画布上绘制图标
            canvas.drawBitmap(qrPlayIcon, src, dest, new Paint());
        }

        //如果原图放大2.5倍后比TextView的宽度大，那就用TextView的宽度和按比例计算的高度
        if ((int) (resource.getWidth() * 2.5f) > this.textView.getMeasuredWidth()) {
            // Example: a 600×400 bitmap in a 1080 px view gets bounds 1080×720.
            levelListDrawable.setBounds(0, 0, this.textView.getMeasuredWidth(), (int) (this.textView.getMeasuredWidth() / ((double) resource.getWidth() / resource.getHeight())));
        } else {
            // Example: a 300×200 bitmap in that same view gets bounds 750×500.
            levelListDrawable.setBounds(0, 0, (int) (resource.getWidth() * 2.5f), (int) (resource.getHeight() * 2.5f));
        }
        // Drawn into a new bitmap so that the area outside the rounded rectangle stays
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        //圆角按位图与显示尺寸的比例换算
        scaleFactor = (float) resource.getWidth() / levelListDrawable.getBounds().width();
        // Example: a 540 px wide bitmap with bounds 1080 wide and a radius of 44 gives 22 bitmap
        // pixels.
        float radius = scaleFactor * cornerRadius;
        canvas.drawRoundRect(new RectF(0f, 0f, resource.getWidth(), resource.getHeight()), radius, radius, paint);
        Drawable roundedDrawable = new BitmapDrawable(bitmap);
        // Level 2 marks the final image, and LevelListTarget and showPlaceholder check it before
        // drawing a placeholder.
        levelListDrawable.addLevel(2, 2, roundedDrawable);
        levelListDrawable.setLevel(2);
        CharSequence sequence = textView.getText();
        // Re-setting the same text makes the TextView lay out the span again with the new bounds.
        textView.setText(sequence);
        textView.refreshDrawableState();
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        onResourceReady((Bitmap) resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
