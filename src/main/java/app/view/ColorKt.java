/*
 * Colour helpers: alpha scaling by a fraction, delegated to ColorUtils, and RGB inversion that
 * keeps the alpha byte.
 */
package app.view;

public abstract class ColorKt {
    public static final int withAlpha(int color, float alpha) {
        return ColorUtils.instance.withAlphaFraction(color, alpha);
    }

    public static final int invert(int color) {
        return (color & -16777216) | (((255 - ((color >> 16) & 255)) << 16) | ((255 - ((color >> 8) & 255)) << 8)) | (255 - (color & 255));
    }
}
