/*
 * Converts colours between packed ARGB ints, hex text and RGB components, and compares them. The
 * static methods on ColorUtils all forward to one shared ColorHelper, which holds no state, so
 * callers can use either form.
 */
package app.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.graphics.Color;
import android.os.Build;

import java.util.Arrays;

public abstract class ColorUtils {
    /**
     * Shared helper that every static wrapper in this class forwards to.
     */
    public static final ColorHelper instance = new ColorHelper(null);

    /** For the callers that use ColorUtils directly: the colour with alpha (0..1) applied. */
    public static int withAlpha(int color, float alpha) {
        return instance.withAlphaFraction(color, alpha);
    }

    /** Static forms of the helper's members, for the colour panel's Kotlin callers. */
    public static int withAlphaFraction(int color, float alpha) {
        return instance.withAlphaFraction(color, alpha);
    }

    public static int parseColor(String colorStr) {
        return instance.parseColor(colorStr);
    }

    /** Hex text with or without '#', 3, 6 or 8 digits. */
    public static int parseHexColor(String colorStr) {
        return instance.parseColor(colorStr);
    }

    public static int rgbFromInts(int red, int green, int blue) {
        return instance.rgbFromInts(red, green, blue);
    }

    public static final class ColorHelper {
        private ColorHelper() {
        }

        /**
         * Scales a 0..1 fraction to 0..255 by truncation, so 0.5 gives 127, then replaces only the
         * alpha byte.
         */
        public final int withAlphaFraction(int color, float alpha) {
            return withAlpha(color, (int) (alpha * 255));
        }

        /**
         * This float overload routes back to the fraction form; the int overload below does the
         * actual work.
         */
        public final int withAlpha(int color, float alpha) {
            return withAlphaFraction(color, alpha);
        }

        public final int withAlpha(int color, int alpha) {
            return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        }

        /**
         * Writes red, green and blue into the first three slots, so rgb needs a length of at least
         * 3; alpha is dropped.
         */
        public final void extractRgb(int color, int[] rgb) {
            Intrinsics.checkNotNullParameter(rgb, "rgb");
            rgb[0] = (color & 0xFF0000) >> 16;
            rgb[1] = (color & 0xFF00) >> 8;
            rgb[2] = color & 0xFF;
        }

        /**
         * With rgbOnly set, alpha is ignored, so 0x80FF0000 and 0xFFFF0000 count as equal;
         * otherwise all 32 bits must match.
         */
        public final boolean colorsEqual(int color1, int color2, boolean rgbOnly) {
            boolean equals;
            if (rgbOnly) {
                int[] rgb1 = new int[3];
                int[] rgb2 = new int[3];
                extractRgb(color1, rgb1);
                extractRgb(color2, rgb2);
                equals = Arrays.equals(rgb1, rgb2);
            } else {
                equals = color1 == color2;
            }
            return equals;
        }

        public final int parseColor(String colorStr) {
            Intrinsics.checkNotNullParameter(colorStr, "colorStr");
            // Blank text is refused up front, so charAt(0) below always has a character to read.
            if (StringsKt.isBlank(colorStr)) {
                throw new IllegalArgumentException("Error Color Value");
            }
            try {
                return Color.parseColor(colorStr);
            } catch (IllegalArgumentException e) {
                // Fallback for text Color.parseColor rejects, such as three-digit or unprefixed
                // hex; a non-hex remainder makes parseLong throw NumberFormatException out of this
                // method.
                String colorStr2 = colorStr;
                if (colorStr2.charAt(0) == '#') {
                    colorStr2 = StringsKt.drop(colorStr2, 1);
                }
                // Parsed as a long so eight digits above 7FFFFFFF still fit; the int cast keeps
                // the low 32 bits.
                Integer valueOf = (int) Long.parseLong(colorStr2, 16);
                int length = colorStr2.length();
                if (length == 3) {
                    // Each digit is doubled, so f0a becomes ff, 00, aa, giving opaque rgb(255, 0,
                    // 170).
                    Number valueOf2 = Integer.valueOf("" + colorStr2.charAt(0) + colorStr2.charAt(0), 16);
                    Intrinsics.checkNotNullExpressionValue(valueOf2, "valueOf(...)");
                    int intValue = valueOf2.intValue();
                    Number valueOf3 = Integer.valueOf("" + colorStr2.charAt(1) + colorStr2.charAt(1), 16);
                    Intrinsics.checkNotNullExpressionValue(valueOf3, "valueOf(...)");
                    int intValue2 = valueOf3.intValue();
                    Number valueOf4 = Integer.valueOf("" + colorStr2.charAt(2) + colorStr2.charAt(2), 16);
                    Intrinsics.checkNotNullExpressionValue(valueOf4, "valueOf(...)");
                    return Color.rgb(intValue, intValue2, valueOf4.intValue());
                } else if (length == 6) {
                    // Six digits carry no alpha, so the top byte is forced to 0xFF, making the
                    // colour opaque.
                    return valueOf.intValue() | -16777216;
                } else {
                    // Any length other than 3, 6 or 8 digits is rejected.
                    if (length != 8) {
                        throw new IllegalArgumentException("Unknown color");
                    }
                    Intrinsics.checkNotNull(valueOf);
                    return valueOf.intValue();
                }
            }
        }

        public final int rgbFromFloats(float red, float green, float blue) {
            // Color.rgb with float channels exists from API 26; older devices round each 0..1
            // channel by hand, so 0.5 gives 127.5 + 0.5 = 128, with alpha fixed at 0xFF.
            if (Build.VERSION.SDK_INT >= 26) {
                return Color.rgb(red, green, blue);
            }
            return (((int) ((red * 255.0f) + 0.5f)) << 16) | -16777216 | (((int) ((green * 255.0f) + 0.5f)) << 8) | ((int) ((blue * 255.0f) + 0.5f));
        }

        public final int rgbFromInts(int red, int green, int blue) {
            return Color.rgb(red, green, blue);
        }

        public /* synthetic */ ColorHelper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
