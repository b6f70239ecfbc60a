/*
 * Two constant groups of ZXing barcode formats, built once when the class loads: linear
 * one-dimensional symbologies and two-dimensional matrix or stacked ones.
 */
package app.common;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * Abstract with only static members, so it serves as a holder and is never instantiated directly.
 */
public abstract class BarcodeFormatSets {
    public static final Set<BarcodeFormat> ONE_D_FORMATS = buildOneDFormats();
    public static final Set<BarcodeFormat> TWO_D_FORMATS = buildTwoDFormats();

    private static Set<BarcodeFormat> buildOneDFormats() {
        // EnumSet.of(first, rest...) takes CODABAR plus the array of 11 more, giving 12 formats.
        Set<BarcodeFormat> oneDFormats = EnumSet.of(BarcodeFormat.CODABAR,
                new BarcodeFormat[]{BarcodeFormat.CODE_39,
                        BarcodeFormat.CODE_93,
                        BarcodeFormat.CODE_128,
                        BarcodeFormat.EAN_8,
                        BarcodeFormat.EAN_13,
                        BarcodeFormat.ITF,
                        BarcodeFormat.RSS_14,
                        BarcodeFormat.RSS_EXPANDED,
                        BarcodeFormat.UPC_A,
                        BarcodeFormat.UPC_E,
                        BarcodeFormat.UPC_EAN_EXTENSION});
        return oneDFormats;
    }

    private static Set<BarcodeFormat> buildTwoDFormats() {
        // Five formats, passed through EnumSet.of's varargs overload.
        Set<BarcodeFormat> twoDFormats =
                EnumSet.of(BarcodeFormat.QR_CODE,
                        BarcodeFormat.MAXICODE,
                        BarcodeFormat.DATA_MATRIX,
                        BarcodeFormat.PDF_417,
                        BarcodeFormat.AZTEC);
        return twoDFormats;
    }
}
