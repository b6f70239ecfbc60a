/*
 * Turns color palette files into PofiColorSwatchesTemplate objects. parseSwatchFile picks a reader
 * by the lowercase file extension: .aco files are decoded from binary records, .pcs archives go to
 * importSwatchTemplate, and .swatches archives are unzipped and read as JSON with HSV colors. Both
 * archive readers unzip into the same importColors/import folder under the cache directory.
 * readSwatchColors turns a template from importSwatchTemplate into opaque ARGB integers. Unknown
 * extensions, unreadable archives and .aco files of four bytes or fewer give null.
 */
package app.paint.layer;

import android.content.Context;
import android.graphics.Color;

import com.renlefen.data.PofiColorSwatches;
import com.renlefen.data.PofiColorSwatchesTemplate;
import com.renlefen.data.ProcreateSwatches;
import com.renlefen.data.ProcreateSwatchesJSONBean;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.common.GsonHolder;
import app.view.FileUtilsKt;

public final class SwatchImporter {
    public static final SwatchImporter INSTANCE = new SwatchImporter();

    private SwatchImporter() {
    }

    /**
     * Expects the zip to hold swatches.json and brush_product_id. The id file's text becomes the
     * product id when it parses as an int, e.g. "42" gives 42, while blank or non-numeric text
     * gives -1. The same raw text is also stored as the import temp UUID. Any exception while
     * reading or parsing gives null.
     */
    public final PofiColorSwatchesTemplate importSwatchTemplate(Context context, File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "");
        File file2 = new File(context.getCacheDir(), "importColors");
        File file3 = new File(file2, "import");
        FileUtilsKt.unzipToFolder(file, file3);
        File file4 = new File(file3, "swatches.json");
        File file5 = new File(file3, "brush_product_id");
        if (!file.exists()) {
            return null;
        }
        try {
            PofiColorSwatchesTemplate pofiColorSwatchesTemplate = (PofiColorSwatchesTemplate) GsonHolder.Companion.getGson().fromJson(FileUtilsKt.readFileText(file4), PofiColorSwatchesTemplate.class);
            String readFileText = FileUtilsKt.readFileText(file5);
            Integer productId = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.isBlank(readFileText) ? "-1" : readFileText);
            pofiColorSwatchesTemplate.setBrushProductId(productId != null ? productId.intValue() : -1);
            pofiColorSwatchesTemplate.setBrushImportTempUUID(FileUtilsKt.readFileText(file5));
            return pofiColorSwatchesTemplate;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each swatch becomes an opaque color, e.g. red 255, green 0, blue 0 gives 0xFFFF0000. A null
     * template or a null swatch list gives an empty list.
     */
    public final List<Integer> readSwatchColors(Context context, File file) {
        List<Integer> colors;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        PofiColorSwatchesTemplate importSwatchTemplate = importSwatchTemplate(context, file);
        if (importSwatchTemplate != null) {
            List<PofiColorSwatches> swatches = importSwatchTemplate.getSwatches();
            if (swatches != null) {
                colors = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(swatches, 10));
                for (PofiColorSwatches pofiColorSwatches : swatches) {
                    colors.add(Color.argb(255, pofiColorSwatches.getRed(), pofiColorSwatches.getGreen(), pofiColorSwatches.getBlue()));
                }
                return colors;
            }
        }
        colors = kotlin.collections.CollectionsKt.emptyList();
        return colors;
    }

    public final PofiColorSwatchesTemplate parseSwatchFile(Context context, File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "");
        File file2 = new File(context.getCacheDir(), "importColors");
        String lowerCase = kotlin.io.FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Each case matches the hash of the lowercase extension and then confirms it with equals.
        // A different extension with the same hash still returns null.
        switch (lowerCase.hashCode()) {
            case 96397:
                if (!lowerCase.equals("aco")) {
                    return null;
                }
                byte[] bytes = kotlin.io.FilesKt.readBytes(file);
                // Needs the four header bytes plus at least one more. ByteBuffer reads big-endian,
                // so each byte pair is read high byte first.
                if (bytes.length <= 4) {
                    return null;
                }
                // header: format version, then the number of colors
                int version = unsignedShort(ByteBuffer.wrap(bytes, 0, 2).getShort());
                int colorCount = unsignedShort(ByteBuffer.wrap(bytes, 2, 2).getShort());
                ArrayList arrayList = new ArrayList();
                // Only version 1 records are decoded. Any other version yields a template with no
                // colors, named after the file without its extension.
                if (version != 1) {
                    return new PofiColorSwatchesTemplate(kotlin.io.FilesKt.getNameWithoutExtension(file), 1, arrayList, -1, "");
                }
                for (int index = 0; index < colorCount; index++) {
                    // Records are 10 bytes each after the 4-byte header: a color space code at
                    // offset+4, then four 16-bit values from offset+6 to offset+13. The check
                    // stops before a record that would run past the end; e.g. the second record
                    // (offset 10) needs at least 24 bytes.
                    int offset = index * 10;
                    if (offset + 14 > bytes.length) {
                        break;
                    }
                    short colorSpace = ByteBuffer.wrap(bytes, offset + 4, 2).getShort();
                    // Only codes 0, 1, 2, 7 and 8 are decoded. Any other code adds no swatch, so
                    // the list can be shorter than colorCount.
                    if (colorSpace != 0) {
                        if (colorSpace == 1) {
                            // Hue is scaled to 0..360, and saturation and value to 0..1, before
                            // HSVToColor. The masks then pull red, green and blue out of the
                            // packed color.
                            double hue = normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 6, 2).getShort()), 360.0d);
                            double saturation = normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 8, 2).getShort()), 1.0d);
                            int color = Color.HSVToColor(new float[]{(float) hue, (float) saturation, (float) normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 10, 2).getShort()), 1.0d)});
                            arrayList.add(new PofiColorSwatches((16711680 & color) >> 16, (color & 65280) >> 8, color & 255, 1));
                        } else if (colorSpace != 2) {
                            if (colorSpace == 7) {
                                // Each raw value is divided by 100 before labToXyz. Its three
                                // results are truncated to red, green and blue.
                                double lightness = unsignedShort(ByteBuffer.wrap(bytes, offset + 6, 2).getShort()) / 100.0d;
                                double greenRed = unsignedShort(ByteBuffer.wrap(bytes, offset + 8, 2).getShort()) / 100.0d;
                                double blueYellow = unsignedShort(ByteBuffer.wrap(bytes, offset + 10, 2).getShort()) / 100.0d;
                                double[] rgb = labToXyz(new double[]{lightness, greenRed, blueYellow});
                                arrayList.add(new PofiColorSwatches((int) rgb[0], (int) rgb[1], (int) rgb[2], 1));
                            } else if (colorSpace == 8) {
                                // Divides the raw value by 100 and truncates it before
                                // percentToByte, e.g. 5000 gives 50 and then 127.
                                int percentToByte = percentToByte((int) (unsignedShort(ByteBuffer.wrap(bytes, offset + 6, 2).getShort()) / 100.0d));
                                arrayList.add(new PofiColorSwatches(percentToByte, percentToByte, percentToByte, 1));
                            }
                        } else {
                            // Each value is scaled to 0..100, divided by 100 and subtracted from
                            // 1, and the channel formula subtracts it from 1 again. So a raw 65535
                            // with black at 65535 gives channel 255, and a raw 0 gives 0.
                            double cyan = 1.0d - (normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 6, 2).getShort()), 100.0d) / 100.0d);
                            double magenta = 1.0d - (normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 8, 2).getShort()), 100.0d) / 100.0d);
                            double yellow = 1.0d - (normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 10, 2).getShort()), 100.0d) / 100.0d);
                            double black = 1.0d - (normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 12, 2).getShort()), 100.0d) / 100.0d);
                            double keyFactor = 1.0d - black;
                            arrayList.add(new PofiColorSwatches((int) ((1.0d - cyan) * keyFactor * 255), (int) ((1.0d - magenta) * keyFactor * 255), (int) ((1.0d - yellow) * keyFactor * 255), 1));
                        }
                    } else {
                        // Each 16-bit channel is scaled to 0..255 and truncated, e.g. 65535 gives
                        // 255 and 32768 gives 127.
                        int red = (int) normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 6, 2).getShort()), 255.0d);
                        int green = (int) normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 8, 2).getShort()), 255.0d);
                        int blue = (int) normalizeChannel(unsignedShort(ByteBuffer.wrap(bytes, offset + 10, 2).getShort()), 255.0d);
                        arrayList.add(new PofiColorSwatches(red, green, blue, 1));
                    }
                }
                return new PofiColorSwatchesTemplate(kotlin.io.FilesKt.getNameWithoutExtension(file), 1, arrayList, -1, "");
            case 110816:
                if (lowerCase.equals("pcs")) {
                    return importSwatchTemplate(context, file);
                }
                return null;
            case -314310166:
                if (lowerCase.equals("swatches")) {
                    // Uses the same shared folder as importSwatchTemplate; the JSON file here is
                    // Swatches.json with a capital S.
                    File file3 = new File(file2, "import");
                    FileUtilsKt.unzipToFolder(file, file3);
                    File file4 = new File(file3, "Swatches.json");
                    if (!file.exists()) {
                        return null;
                    }
                    try {
                        ProcreateSwatchesJSONBean procreateSwatchesJSONBean = (ProcreateSwatchesJSONBean) GsonHolder.Companion.getGson().fromJson(FileUtilsKt.readFileText(file4), ProcreateSwatchesJSONBean.class);
                        String name = procreateSwatchesJSONBean.getName();
                        List<ProcreateSwatches> swatches = procreateSwatchesJSONBean.getSwatches();
                        // An empty swatch list falls through to null, as does any exception while
                        // reading or parsing.
                        if (!swatches.isEmpty()) {
                            int size = swatches.size();
                            ArrayList arrayList2 = new ArrayList(size);
                            for (int index = 0; index < size; index++) {
                                ProcreateSwatches procreateSwatches = swatches.get(index);
                                PofiColorSwatches pofiColorSwatches;
                                // Null entries keep their slot as (-1, -1, -1), so positions match
                                // the source list.
                                if (procreateSwatches == null) {
                                    pofiColorSwatches = new PofiColorSwatches(-1, -1, -1, 1);
                                } else {
                                    // Hue is stored as a fraction of a full turn and multiplied by
                                    // 360, e.g. 0.5 becomes 180 degrees.
                                    int color = Color.HSVToColor(new float[]{(float) (procreateSwatches.getHue() * 360.0d), (float) procreateSwatches.getSaturation(), (float) procreateSwatches.getBrightness()});
                                    pofiColorSwatches = new PofiColorSwatches((16711680 & color) >> 16, (color & 65280) >> 8, color & 255, 1);
                                }
                                arrayList2.add(pofiColorSwatches);
                            }
                            return new PofiColorSwatchesTemplate(name, 1, arrayList2, -1, "");
                        }
                    } catch (Exception e) {
                        // an unreadable palette yields no template
                    }
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * getShort yields a signed value, so negatives are masked back into 0..65535, e.g. -1 becomes
     * 65535.
     */
    private final int unsignedShort(int value) {
        return value < 0 ? value & 65535 : value;
    }

    /**
     * Maps 0..100 onto 0..255 with truncation, e.g. 50 gives 127.
     */
    private final int percentToByte(int percent) {
        return (int) ((percent / 100.0d) * 255);
    }

    /**
     * Scales a 16-bit value linearly from 0..65535 onto 0..scale, so 65535 gives exactly scale.
     */
    private final double normalizeChannel(int value, double scale) {
        return (value * scale) / 65535.0d;
    }

    /**
     * Builds three intermediates from the three components, then cubes three linear mixes of them.
     * Each cube is multiplied by 11 or by 903.3, chosen by the 0.008856 threshold. The results are
     * mixed with a 3-by-3 matrix, and the caller uses the three outputs as red, green and blue.
     */
    private final double[] labToXyz(double[] lab) {
        double lightness = lab[0];
        double greenRed = lab[1];
        double blueYellow = lab[2];
        double fy = (16.0d + lightness) / 116.0d;
        double scaledA = (greenRed + 1.0d) * fy;
        double scaledL = lightness / 116.0d;
        double scaledB = fy * (blueYellow - 1.0d);
        double cubeX = Math.pow((95.047d * scaledA) + ((-5.045d) * scaledL) + (0.091d * scaledB), 3.0d);
        double cubeY = Math.pow((0.009d * scaledA) + (100.0d * scaledL) + ((-0.002d) * scaledB), 3.0d);
        double cubeZ = Math.pow((scaledA * 0.003d) + (scaledL * (-0.001d)) + (scaledB * 1.009d), 3.0d);
        double x = cubeX > 0.008856d ? cubeX * 11.0d : cubeX * 903.3d;
        double y = cubeY > 0.008856d ? cubeY * 11.0d : cubeY * 903.3d;
        double z = cubeZ > 0.008856d ? cubeZ * 11.0d : cubeZ * 903.3d;
        return new double[]{(3.2406d * x) + ((-1.5372d) * y) + ((-0.4986d) * z), ((-0.9689d) * x) + (1.8758d * y) + (0.0415d * z), (x * 0.0557d) + (y * (-0.204d)) + (z * 1.057d)};
    }
}
