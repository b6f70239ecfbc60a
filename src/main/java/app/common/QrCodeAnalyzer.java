/*
 * CameraX analyzer that looks for 1D and 2D barcodes in each camera frame. It copies the luminance
 * plane, rotates it a quarter turn and crops a centred band matching the on-screen scan box. Any
 * ZXing result goes to the callback together with a view-to-image scale. Frames that fail to
 * decode are closed; a frame in another format is closed and raises an error.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import android.app.Activity;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class QrCodeAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Built once with hints and reused for every frame through decodeWithState, which keeps those
     * hints.
     */
    private final MultiFormatReader reader;
    private final ResultCallback resultListener;
    /**
     * Reused across frames and set again on every call to analyze.
     */
    private Rect cropRect;
    /**
     * Preview width in view pixels; together with cropSize it maps the scan box into image
     * coordinates.
     */
    private final int viewWidth;
    private final int cropSize;


    public QrCodeAnalyzer(Activity mActivity, ResultCallback listener, int viewWidth, int cropSize) {
        super();
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(listener, "onScancodeListener");
        this.resultListener = listener;
        this.viewWidth = viewWidth;
        this.cropSize = cropSize;
        this.reader = this.createReader();
        this.cropRect = new Rect();
    }

    private MultiFormatReader createReader() {
        MultiFormatReader reader = new MultiFormatReader();
        Map hints = (Map) (new Hashtable());
        Vector formats = new Vector();
        formats.addAll(BarcodeFormatSets.ONE_D_FORMATS);
        formats.addAll(BarcodeFormatSets.TWO_D_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        return reader;
    }

    /**
     * Walks the source row by row and writes each pixel to a transposed, mirrored position: a
     * clockwise quarter turn of a width×height plane into height×width. Example: with width 4 and
     * height 2, source row 0 lands in destination column 1, from top to bottom.
     */
    private byte[] rotateYuv90(byte[] yuv, int width, int height) {
        byte[] rotated = new byte[yuv.length];
        int flowIndex = 0;

        for (int column = 0; column < height; ++column) {
            for (int row = 0; row < width; ++row) {
                rotated[row * height + height - column - 1] = yuv[flowIndex++];
            }
        }

        return rotated;
    }

    @Override
    public void analyze(ImageProxy image) {
        try {
            Intrinsics.checkNotNullParameter(image, "image");
            // 35 is the format that the error message names; any other frame is closed before the
            // throw.
            boolean isYuv = 35 == image.getFormat();
            if (!isYuv) {
                image.close();
                throw new Throwable("expect YUV_420_888, now = " + image.getFormat());
            }
            // Only plane 0, the luminance plane, is read, since the luminance source below needs
            // only brightness.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            Intrinsics.checkNotNullExpressionValue(buffer, "getBuffer(...)");
            byte[] yuvData = bufferToBytes(buffer);

            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();

            byte[] rotatedData = rotateYuv90(yuvData, imageWidth, imageHeight);
            // After rotation the image is imageHeight wide and imageWidth tall. Example: a
            // 1280×720 frame with viewWidth 1080 and cropSize 720 gives scale ≈0.667, a band 480
            // high and top (1280−480)/2 = 400, so rows 400 to 880 across the full width.
            if (imageWidth > imageHeight) {
                float scale = (float) imageHeight / this.viewWidth;
                float cropWidth = (float) this.cropSize * scale;
                Rect rect = this.cropRect;
                float top = ((float) imageWidth - cropWidth) / (float) 2;
                rect.set(0, (int) top, imageHeight, (int) (top + cropWidth));
            } else {
                // Portrait frames use the whole rotated image without cropping.
                this.cropRect.set(0, 0, imageHeight, imageWidth);
            }
            // The dimensions are swapped to match the rotated buffer, and the final false turns
            // off horizontal mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, imageHeight, imageWidth, this.cropRect.left,
                    this.cropRect.top, this.cropRect.width(), this.cropRect.height(), false);
            BinaryBitmap binarizer = new BinaryBitmap(new HybridBinarizer(source));
            try {
                Result result = this.reader.decodeWithState(binarizer);
                ResultCallback listener = this.resultListener;
                Intrinsics.checkNotNull(result);
                // The second argument converts image pixels back to view pixels, for example 1080
                // / 720 = 1.5.
                listener.onResult(result, (float) this.viewWidth / (float) imageHeight);
            } catch (Exception e) {
                image.close();
            } finally {
                image.close();
            }
        } catch (Throwable throwable) {
            // Rethrows the error unchecked, because analyze cannot declare checked throwables.
            throw sneakyThrow(throwable);
        }
    }

    public final byte[] bufferToBytes(ByteBuffer byteBuffer) {
        Intrinsics.checkNotNullParameter(byteBuffer, "<this>");
        // Rewinds first so the copy starts at the beginning of the buffer, whatever its current
        // position.
        byteBuffer.rewind();
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes);
        return bytes;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ResultCallback {
        void onResult(Result result, float multiple);
    }
}
