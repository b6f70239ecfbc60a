/*
 * Two static helpers for color swatches: one scans a folder and reports how many swatch files
 * parse and how many usable colors they hold, the other packs a list of channel integers into an
 * ARGB int.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;

import app.paint.layer.SwatchImporter;

import com.renlefen.data.PofiColorSwatches;
import com.renlefen.data.PofiColorSwatchesTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public abstract class SwatchUtils {
    public static final Pair loadSwatchFolder(Context context, File folder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(folder, "folder");
        // A missing path or a plain file yields (0, 0), the same result as an empty folder.
        if (!folder.exists() || !folder.isDirectory()) {
            return new Pair(0, 0);
        }
        File[] listedFiles = folder.listFiles();
        // listFiles returns null on an I/O error, which is treated here as an empty folder.
        File[] files = listedFiles == null ? new File[0] : listedFiles;
        int length = files.length;
        int templateCount = 0;
        int colorCount = 0;
        // Only the folder's direct entries are scanned; subfolders are skipped, not searched.
        for (int index = 0; index < length; index++) {
            File file = files[index];
            if (file.isFile()) {
                SwatchImporter swatchImporter = SwatchImporter.INSTANCE;
                Intrinsics.checkNotNull(file);
                PofiColorSwatchesTemplate template = swatchImporter.parseSwatchFile(context, file);
                // Files that do not parse to a template add nothing to either count.
                if (template != null) {
                    templateCount++;
                    Iterable swatches = template.getSwatches();
                    if ((swatches instanceof Collection) && ((Collection) swatches).isEmpty()) {
                        colorCount += 0;
                    } else {
                        int validCount = 0;
                        Iterator it = swatches.iterator();
                        while (it.hasNext()) {
                            PofiColorSwatches pofiColorSwatches = (PofiColorSwatches) it.next();
                            // A swatch counts only when red, green and blue are all not -1; alpha
                            // is not checked. Swatches (10,20,30), (-1,0,0) and (5,5,5) add 2. A
                            // count wrapping below zero throws.
                            if (pofiColorSwatches.getRed() != -1 && pofiColorSwatches.getGreen() != -1 && pofiColorSwatches.getBlue() != -1 && (validCount = validCount + 1) < 0) {
                                CollectionsKt.throwCountOverflow();
                            }
                        }
                        colorCount += validCount;
                    }
                }
            }
        }
        // First is the template count, second the summed color count, both as boxed Integers.
        return new Pair(Integer.valueOf(templateCount), Integer.valueOf(colorCount));
    }

    public static final int toArgb(ArrayList arrayList) {
        // Null or empty input returns 0, the same int as transparent black.
        if (arrayList == null || arrayList.isEmpty()) {
            return 0;
        }
        // Entries are read as red, green, blue, alpha at indexes 0 to 3 and any missing one
        // becomes 0, so [255, 0, 0] gives alpha 0, a fully transparent red; a non-Integer entry
        // throws ClassCastException.
        Object first = CollectionsKt.getOrNull(arrayList, 0);
        Integer redValue = (Integer) first;
        int alpha = 0;
        int red = redValue != null ? redValue.intValue() : 0;
        Object second = CollectionsKt.getOrNull(arrayList, 1);
        Integer greenValue = (Integer) second;
        int green = greenValue != null ? greenValue.intValue() : 0;
        Object third = CollectionsKt.getOrNull(arrayList, 2);
        Integer blueValue = (Integer) third;
        int blue = blueValue != null ? blueValue.intValue() : 0;
        Object fourth = CollectionsKt.getOrNull(arrayList, 3);
        Integer alphaValue = (Integer) fourth;
        if (alphaValue != null) {
            alpha = alphaValue.intValue();
        }
        return Color.argb(alpha, red, green, blue);
    }
}
