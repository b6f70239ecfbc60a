package barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.ResultPointCallback;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

    /**
     * Locates and decodes a barcode in some format within an image. This method also accepts
     * hints, each possibly associated to some data, which may help the implementation decode.
     *
     * @param image image of barcode to decode
     * @param hints passed as a {@link Map} from {@link DecodeHintType}
     *              to arbitrary data. The
     *              meaning of the data depends upon the hint type. The implementation may or may not do
     *              anything with these hints.
     * @return {@link Result} encapsulating results of decoding a barcode in the image
     * @throws NotFoundException if no Aztec code can be found
     * @throws FormatException  if decoding fails during decoding
     */
    @Override
    public Result decode(BinaryBitmap image, Map hints)
            throws ReaderException {
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        DecoderResult decoderResult = null;
        ResultPoint[] points = null;
        // One detector is shared by the normal and the mirrored attempt
        Detector detector = new Detector(image.getBlackMatrix());
        // The unmirrored attempt runs first. Its failure is recorded rather than thrown, so the
        // mirrored attempt can still run.
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }

        // The mirrored attempt runs only if the first one produced no result, and it reuses the
        // same detector.
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                // If both attempts fail, the first attempt's exception is rethrown,
                // NotFoundException before FormatException. The second attempt's exception is
                // thrown only when the first recorded none.
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }

        // A null hint map skips the callback lookup.
        if (hints != null) {
            ResultPointCallback rpcb = ResultPointCallback.class.cast(hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK));
            if (rpcb != null) {
                for (ResultPoint point : points) {
                    rpcb.foundPossibleResultPoint(point);
                }
            }

        }

        // The points belong to whichever attempt succeeded, so after a mirrored read they come
        // from the mirrored detection.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points,
                BarcodeFormat.AZTEC, System.currentTimeMillis());

        // Byte segments and error correction level are attached only when present. The symbology
        // identifier is always attached, as "]z" followed by the modifier.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER,"]z" + decoderResult.getSymbologyModifier());
        return result;


    }

}
