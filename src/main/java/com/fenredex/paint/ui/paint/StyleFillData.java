/*
 * Holds a fill style as a type plus start and end colors. No setters exist, so the values stay as
 * constructed. Equality, hash and text form all use the three ints.
 */
package com.fenredex.paint.ui.paint;

public final class StyleFillData {
    private int endColor;
    private int startColor;
    private int type;

    public StyleFillData(int type, int startColor, int endColor) {
        this.type = type;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public final int getEndColor() {
        return this.endColor;
    }

    public final int getStartColor() {
        return this.startColor;
    }

    public final int getType() {
        return this.type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StyleFillData)) {
            return false;
        }
        StyleFillData styleFillData = (StyleFillData) other;
        // The instanceof check makes null return false.
        return this.type == styleFillData.type && this.startColor == styleFillData.startColor && this.endColor == styleFillData.endColor;
    }

    public int hashCode() {
        // For type 1, start 2 and end 3, this gives (1*31+2)*31+3 = 1026.
        return (((Integer.hashCode(this.type) * 31) + Integer.hashCode(this.startColor)) * 31) + Integer.hashCode(this.endColor);
    }

    public String toString() {
        return "StyleFillData(type=" + this.type + ", startColor=" + this.startColor + ", endColor=" + this.endColor + ')';
    }
}
