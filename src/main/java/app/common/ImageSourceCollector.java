/*
 * Records the size and video details of each img element while HTML is parsed. It stores them by
 * src in a map that the rich-text image code reads later to size placeholders and pick video
 * covers. The callback only records data and returns false for every tag.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.text.Editable;

import java.util.HashMap;
import java.util.Locale;

import org.xml.sax.Attributes;

import app.view.FileUtilsKt;

public final class ImageSourceCollector implements ImageTagHandler.ElementCallback {
    /**
     * Keyed by the raw src string, so a repeated src overwrites the earlier entry and the last tag
     * wins.
     */
    final HashMap imageInfoMap;

    ImageSourceCollector(HashMap map) {
        this.imageInfoMap = map;
    }

    @Override
    public boolean onElement(boolean isOpening, String tag, Editable output, Attributes attributes) {
        String node;
        if (tag != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            // Lower-cased with the default locale so that IMG and img both match.
            node = tag.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(node, "toLowerCase(...)");
        } else {
            node = null;
        }

        if (Intrinsics.areEqual(node, "img")) {
            String srcInLowerCase = null;
            if (attributes != null) {
                srcInLowerCase = attributes.getValue("src");
            }

            String src = srcInLowerCase;
            // Tags without a src are ignored entirely.
            if (srcInLowerCase != null) {
                srcInLowerCase = attributes.getValue("width");
                String value = srcInLowerCase;
                if (srcInLowerCase == null) {
                    value = "0";
                }

                // A missing or non-numeric width or height falls back to 0, which the placeholder
                // code treats as an unknown size.
                Integer parsed = StringsKt.toIntOrNull(value);
                int width = parsed != null ? parsed : 0;
                value = attributes.getValue("height");
                parsed = StringsKt.toIntOrNull(value != null ? value : "0");
                int height = parsed != null ? parsed : 0;
                srcInLowerCase = attributes.getValue("poster");
                String poster = srcInLowerCase != null ? srcInLowerCase : "";
                if (FileUtilsKt.isVideoFile$default(src, false, 1, null)) {
                    // For videos, a blank or missing poster makes the video src itself the cover
                    // URL.
                    this.imageInfoMap.put(src, new ImageTagInfo(width, height, true, StringsKt.isBlank(poster) ? src : poster));
                } else {
                    // Mask 12 leaves isVideo and videoCoverUrl at their defaults, false and an
                    // empty string.
                    this.imageInfoMap.put(src, new ImageTagInfo(width, height, false, null, 12, null));
                }
            }
        }

        return false;
    }
}
