/*
 * Builds Filament textures from Android bitmaps and assets. createTextNormalMap draws a name and a
 * subtitle into a square bitmap and turns the brightness slopes into a normal-map bitmap.
 * createTexture uploads a bitmap to a new texture, takes its format from toTextureFormat and
 * generates mipmaps. loadAssetBuffer reads an asset into a ByteBuffer and passes failures on
 * unchecked through rethrow.
 */
package render.texture;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.filament.utils.TextureType;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Size;

import com.google.android.filament.Engine;
import com.google.android.filament.Texture;
import com.google.android.filament.android.TextureHelper;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.NoWhenBranchMatchedException;

import app.view.ViewUtilsKt;

public abstract class TextureUtils {
    /**
     * normalStrength scales the slopes, so higher values tilt the normals further. useDarkNormals
     * swaps the text and background colours, which inverts the sign of every slope.
     */
    public static final Bitmap createTextNormalMap(float normalStrength, boolean useDarkNormals, String userName, String subtitle, float zoomOut) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        // Side length scales with zoomOut, so 1.5 gives 768 pixels; any fraction is truncated.
        int size = (int) (512 * zoomOut);
        Bitmap textBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(textBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(textBitmap);
        Paint paint = new Paint(1);
        paint.setColor(useDarkNormals ? -1 : -16777216);
        paint.setTextSize(20.0f * zoomOut);
        canvas.drawColor(!useDarkNormals ? -1 : -16777216);
        canvas.translate(ViewUtilsKt.halfInt(canvas.getWidth()), ViewUtilsKt.halfInt(canvas.getHeight()));
        Size rect = new Size(ViewUtilsKt.halfInt(canvas.getWidth()), ViewUtilsKt.halfInt(canvas.getHeight()));
        float nameWidth = paint.measureText(userName);
        canvas.drawText(userName, ViewUtilsKt.halfInt(rect.getWidth()) - ViewUtilsKt.halfFloat(nameWidth), ViewUtilsKt.halfInt(rect.getHeight()), paint);
        paint.setTextSize(10.0f * zoomOut);
        float subtitleWidth = paint.measureText(subtitle);
        canvas.drawText(subtitle, ViewUtilsKt.halfInt(rect.getWidth()) - ViewUtilsKt.halfFloat(subtitleWidth), 0.6f * rect.getHeight(), paint);
        Bitmap normalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(normalBitmap, "createBitmap(...)");
        int height = textBitmap.getHeight() - 1;
        // The loops skip the one-pixel border so that every neighbour read stays inside the
        // bitmap. Border pixels keep the initial value from createBitmap.
        for (int y = 1; y < height; y++) {
            int width = textBitmap.getWidth() - 1;
            for (int x = 1; x < width; x++) {
                // Only the bottom-right quarter, where the translated text lies, gets normals from the red channel; the rest stays flat
                if (x <= ViewUtilsKt.halfInt(textBitmap.getWidth()) || y <= ViewUtilsKt.halfInt(textBitmap.getHeight())) {
                    normalBitmap.setPixel(x, y, -8421377);
                } else {
                    int leftPixel = textBitmap.getPixel(x - 1, y);
                    int rightPixel = textBitmap.getPixel(x + 1, y);
                    int upPixel = textBitmap.getPixel(x, y - 1);
                    int downPixel = textBitmap.getPixel(x, y + 1);
                    // Only the red channel, bits 16 to 23 of the ARGB int, serves as height,
                    // scaled to 0..1.
                    float left = ((leftPixel >> 16) & 255) / 255.0f;
                    float up = ((upPixel >> 16) & 255) / 255.0f;
                    float right = ((rightPixel >> 16) & 255) / 255.0f;
                    float dy = up - (((downPixel >> 16) & 255) / 255.0f);
                    float nx = (left - right) * normalStrength;
                    float ny = dy * normalStrength;
                    // Normalizes (nx, ny, 1) and maps each component from -1..1 to 0..255. With
                    // strength 2, left 1, right 0 and equal up and down, length is about 2.236 and
                    // the pixel becomes red 241, green 127, blue 184.
                    float length = (float) Math.sqrt((nx * nx) + (ny * ny) + 1.0f);
                    float nz = 1.0f / length;
                    int red = (int) (255.0f * (((nx / length) + 1.0f) * 0.5f));
                    int green = (int) (255.0f * (((ny / length) + 1.0f) * 0.5f));
                    normalBitmap.setPixel(x, y, Color.argb(255, red, green, (int) (255.0f * ((nz + 1.0f) * 0.5f))));
                }
            }
        }
        return normalBitmap;
    }

    public static final ByteBuffer loadAssetBuffer(Context context, String assetName) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(assetName, "assetName");
            try (InputStream stream = context.getAssets().open(assetName)) {
                Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                // The array is sized from available() and filled by one read call, and
                // try-with-resources closes the stream afterward.
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                Intrinsics.checkNotNullExpressionValue(buffer, "wrap(...)");
                return buffer;
            }
        } catch (Throwable thrown) {
            // rethrow throws the original throwable itself, IOException included, without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    public static final Texture createTexture(Bitmap bitmap, Engine engine, TextureType type) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(type, "type");
        new BitmapFactory.Options().inPremultiplied = type == TextureType.COLOR;
        // Width and height match the bitmap, so the upload below fills level 0 exactly.
        Texture texture = new Texture.Builder().width(bitmap.getWidth()).height(bitmap.getHeight()).sampler(Texture.Sampler.SAMPLER_2D)
                .format(toTextureFormat(type)).levels(255).build(engine);
        Intrinsics.checkNotNullExpressionValue(texture, "build(...)");
        // Level 0 must be uploaded before generateMipmaps, because the smaller levels are derived
        // from it.
        TextureHelper.setBitmap(engine, texture, 0, bitmap);
        texture.generateMipmaps(engine);
        return texture;
    }

    /**
     * COLOR maps to an sRGB format, which is decoded to linear values when sampled. NORMAL and
     * DATA use plain RGBA8, so their values are read unchanged. Any other value throws
     * NoWhenBranchMatchedException.
     */
    private static final Texture.InternalFormat toTextureFormat(TextureType imageSourceDialog) {
        switch (imageSourceDialog) {
            case COLOR:
                return Texture.InternalFormat.SRGB8_A8;
            case NORMAL:
                return Texture.InternalFormat.RGBA8;
            case DATA:
                return Texture.InternalFormat.RGBA8;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Rethrows any throwable unchecked, so the asset IOException needs no throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // original object is thrown as it is. The RuntimeException return type lets callers write
        // throw rethrow(...) to end the path.
        throw (T) thrown;
    }
}
