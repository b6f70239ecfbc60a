/*
 * Immutable event carrying a non-null source string plus brush size and opacity floats, compared
 * by value. The floats are compared with Float.compare and hashed with Float.hashCode rather than
 * with ==. As a result NaN equals NaN and 0.0f differs from -0.0f, which keeps equals and hashCode
 * consistent.
 */
package app.camera.event;

import kotlin.jvm.internal.Intrinsics;

public final class BrushAdjustEvent {
    private final String modifySource;
    private final float brushSize;
    private final float brushOpacity;

    public BrushAdjustEvent(String modifySource, float brushSize, float brushOpacity) {
        Intrinsics.checkNotNullParameter(modifySource, "modifySource");
        this.modifySource = modifySource;
        this.brushSize = brushSize;
        this.brushOpacity = brushOpacity;
    }

    public final float getBrushOpacity() {
        return this.brushOpacity;
    }

    public final float getBrushSize() {
        return this.brushSize;
    }

    public final String getModifySource() {
        return this.modifySource;
    }

    @Override
    public String toString() {
        String str = this.modifySource;
        float f = this.brushSize;
        float f2 = this.brushOpacity;
        StringBuilder sb = new StringBuilder();
        sb.append("BrushAdjustEvent(modifySource=");
        sb.append(str);
        sb.append(", brushSize=");
        sb.append(f);
        sb.append(", brushOpacity=");
        sb.append(f2);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds the three fields with multiplier 31 in declaration order; e.g. a source hash s,
        // size hash a and opacity hash b give (s*31 + a)*31 + b.
        return (((this.modifySource.hashCode() * 31) + Float.hashCode(this.brushSize)) * 31) + Float.hashCode(this.brushOpacity);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushAdjustEvent)) {
            return false;
        }
        BrushAdjustEvent brushAdjustEvent = (BrushAdjustEvent) obj;
        if (!Intrinsics.areEqual(this.modifySource, brushAdjustEvent.modifySource)) {
            return false;
        }
        // Uses Float.compare rather than != so that two NaN sizes count as equal, matching
        // Float.hashCode.
        if (Float.compare(this.brushSize, brushAdjustEvent.brushSize) != 0) {
            return false;
        }
        if (Float.compare(this.brushOpacity, brushAdjustEvent.brushOpacity) != 0) {
            return false;
        }
        return true;
    }
}
