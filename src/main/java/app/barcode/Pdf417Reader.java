/*
 * Decodes PDF417 symbols from a binary image using ZXing's detector and scanning decoder, and
 * wraps each decoded symbol in a Result. decodeAll runs detection once. For each set of eight
 * points the detector returns, it decodes the symbol bounded by points 4 to 7, within minimum and
 * maximum widths derived from horizontal point distances. Each Result carries the error-correction
 * level, the symbology identifier and, when present, Pdf417Metadata. The public decode methods
 * request a single symbol and return the first result.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Map;

public final class Pdf417Reader implements Reader {
   private static final Result[] EMPTY_RESULTS = new Result[0];

   /**
    * Returns one Result per point set, in the detector's order, and an empty array when there are
    * none. A checksum or format failure on any symbol propagates, and results gathered so far are
    * dropped.
    */
   private static Result[] decodeAll(BinaryBitmap image, Map hints, boolean multiple) throws ChecksumException, FormatException, NotFoundException {
      ArrayList results = new ArrayList();
      PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);

      for(ResultPoint[] points : detectorResult.getPoints()) {
         DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], minSymbolWidth(points), maxSymbolWidth(points));
         Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
         result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
         // The decoder's extra object is cast to Pdf417Metadata and attached only when non-null,
         // so the key is absent for symbols that have none.
         Pdf417Metadata metadata = (Pdf417Metadata)decoderResult.getOther();
         if(metadata != null) {
            result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, metadata);
         }

         // ZXing symbology identifier "]L" plus the decoder's modifier; for example, modifier 2
         // gives "]L2".
         result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]L" + decoderResult.getSymbologyModifier());
         results.add(result);
      }

      // Passing the empty array lets toArray allocate a Result[] of the right size.
      return (Result[])results.toArray(EMPTY_RESULTS);
   }

   /**
    * Upper width bound: the largest horizontal distance among the pairs (0,4), (1,5), (6,2) and
    * (7,3). The last two are scaled by 17/18 with integer division, so 180 becomes 170 and 100
    * becomes 94. A pair missing a point counts as 0 and cannot raise the maximum.
    */
   private static int maxSymbolWidth(ResultPoint[] array) {
      return Math.max(Math.max(distanceOrZero(array[0], array[4]), distanceOrZero(array[6], array[2]) * 17 / 18), Math.max(distanceOrZero(array[1], array[5]), distanceOrZero(array[7], array[3]) * 17 / 18));
   }

   private static int distanceOrZero(ResultPoint first, ResultPoint second) {
      // Only x coordinates are used; the absolute difference is truncated to int, so 10.7 becomes
      // 10.
      return first != null && second != null?(int)Math.abs(first.getX() - second.getX()):0;
   }

   /**
    * Lower width bound over the same pairs and scaling. A missing point yields Integer.MAX_VALUE,
    * so a missing (0,4) or (1,5) pair cannot lower the minimum.
    */
   private static int minSymbolWidth(ResultPoint[] array) {
      return Math.min(Math.min(distanceOrMax(array[0], array[4]), distanceOrMax(array[6], array[2]) * 17 / 18), Math.min(distanceOrMax(array[1], array[5]), distanceOrMax(array[7], array[3]) * 17 / 18));
   }

   private static int distanceOrMax(ResultPoint first, ResultPoint second) {
      return first != null && second != null?(int)Math.abs(first.getX() - second.getX()):2147483647;
   }

   @Override
   public Result decode(BinaryBitmap image, Map hints) throws ChecksumException, FormatException, NotFoundException {
      // Runs detection with multiple set to false. An empty array or a null first entry ends in
      // NotFoundException, never a null return.
      Result[] array = decodeAll(image, hints, false);
      if(array.length != 0 && array[0] != null) {
         return array[0];
      }
      throw NotFoundException.getNotFoundInstance();
   }

   @Override
   public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
      return decode(image, null);
   }

   @Override
   public void reset() {
      // This reader keeps no state between calls.
   }
}
