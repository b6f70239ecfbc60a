/*
 * Static helpers for QR work. One renders text into a square black-and-white QR bitmap; the others
 * read an image from a content Uri and try to decode a barcode from it. Decoding from a Uri
 * retries at sample sizes 4, 2 and 1, so smaller and cheaper bitmaps are tried first and full
 * resolution is used only when those fail. Failures come back as null rather than as exceptions.
 */
package app.common;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

public abstract class QrCodeUtils {
    private static final Pattern CHINESE_CHAR_PATTERN = Pattern.compile("[\u4e00-\u9fa5|\\\uff01|\\\uff0c|\\\u3002|\\\uff08|\\\uff09|\\\u300a|\\\u300b|\\\u201c|\\\u201d|\\\uff1f|\\\uff1a|\\\uff1b|\\\u3010|\\\u3011]");

    public static Bitmap createQrBitmap(String contents) {
        // Output is a fixed 500×500 pixel bitmap.
        return encodeQrBitmap(contents, 500);
    }

    public static Bitmap encodeQrBitmap(String contents, int desiredWidth) {

        try {
            int desiredHeight = desiredWidth;
            int codeWidth = desiredWidth;
            int codeHeight = desiredHeight;
            Hashtable<EncodeHintType, Object> hintMap = new Hashtable<EncodeHintType, Object>();
            hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Uses level H error correction and a zero margin, so the code runs to the bitmap's
            // edges.
            hintMap.put(EncodeHintType.ERROR_CORRECTION,
                    com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H);
            hintMap.put(EncodeHintType.MARGIN, 0);
            // The matrix is requested at the full bitmap size, so each matrix cell maps to exactly
            // one pixel.
            BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    contents, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hintMap);

            int[] pixels = new int[codeWidth * codeHeight];

            for (int y = 0; y < codeHeight; y++) {
                for (int x = 0; x < codeWidth; x++) {
                    // Set cells become opaque black and other cells opaque white, stored row-major
                    // at y*width+x.
                    if (matrix.get(x, y)) {
                        pixels[y * codeWidth + x] = 0xff000000;
                    } else {
                        pixels[y * codeWidth + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException.
        return null;
    }


    /**
     * Reads the image twice. The first pass reads only the bounds, to reject streams it cannot
     * decode. The second pass decodes with the sample size, which divides each dimension; for
     * example, 4 turns 4000×3000 into about 1000×750.
     */
    public static Bitmap decodeSampledBitmap(Activity mActivity, Uri uri, int inSampleSize) {
        InputStream inputStream = null;
        try {
            inputStream = mActivity.getContentResolver().openInputStream(uri);
            //只解析图片边沿，获取宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            // Bounds of -1 mean the header could not be read, so null is returned without a second
            // read.
            if (imageWidth == -1 || imageHeight == -1) {
                return null;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A new stream is needed because the first one was consumed and closed.
            inputStream = mActivity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            Log.e("getBitmapFormUri", "bitmap " + bitmap.getWidth() + " " + bitmap.getHeight());
            inputStream.close();
            return bitmap;

        } catch (Exception e) {

        } finally {
            // Closes whichever stream is still open on any exit path and ignores errors from
            // close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Example: a code found at scale 4 returns at once, without loading the larger bitmaps.
     */
    public static String decodeQrFromUri(Activity mActivity, Uri uri) {
        String result = decodeQrAtScale(mActivity, uri, 4);
        if (result != null) {
            return result;
        }
        result = decodeQrAtScale(mActivity, uri, 2);
        if (result != null) {
            return result;
        }
        result = decodeQrAtScale(mActivity, uri, 1);
        Log.e("scanningImage", "result " + result);
        return result;
    }

    public static String decodeQrAtScale(Activity mActivity, Uri uri, int inSampleSize) {
        Bitmap bitmap = decodeSampledBitmap(mActivity, uri, inSampleSize);
        if (bitmap == null) {
            return null;
        }
        Log.e("scanningImage", "srcBitmap " + bitmap.getWidth() + " " + bitmap.getHeight());
        return decodeQrBitmap(bitmap);
    }

    public static String decodeQrBitmap(Bitmap bitmap) {
        String result = null;

        // Each call builds a fresh reader with the same format and charset hints as the camera
        // analyzer.
        MultiFormatReader reader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        Vector<BarcodeFormat> formats = new Vector<>();
        formats.addAll(BarcodeFormatSets.ONE_D_FORMATS);
        formats.addAll(BarcodeFormatSets.TWO_D_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        // The ARGB pixels are copied row-major, and RGBLuminanceSource converts them to
        // brightness.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result wifiResult;
        try {
            wifiResult = reader.decodeWithState(binaryBitmap);
        } catch (NotFoundException e) {
            wifiResult = null;
            e.printStackTrace();
        }

        if (wifiResult != null) {
            result = wifiResult.getText();
        }
        return result;
    }

}
