/*
 * Holds a size and opacity pair as primitive floats, with equality and hashing based on both
 * values.
 */
package com.fenredex.paint.data;

public final class BrushPurposeData {
    private float size;

    private float opacity;

    @Override
    public boolean equals(Object other){
        if (this == other) return true;
        if ((other instanceof BrushPurposeData) == false) return false;
        BrushPurposeData that = (BrushPurposeData)other;
        // Float.compare works on bit patterns, so NaN equals NaN here and 0.0f is unequal to
        // -0.0f. This matches Float.hashCode below.
        if (Float.compare(this.size, that.size) != 0) return false;
        if (Float.compare(this.opacity, that.opacity) != 0) return false;
        return true;
    }

    @Override
    public int hashCode(){
        int result = 0;
        // Example: size 1.0f hashes to its bit pattern 1065353216, which is then multiplied by 31
        // and added to the opacity hash. Overflow wraps silently.
        result = result * 31 + Float.valueOf(size).hashCode();
        result = result * 31 + Float.valueOf(opacity).hashCode();
        return result;
    }

    @Override
    public String toString(){
        return "BrushPurposeData(size="
        +size+", "
        +"opacity="+opacity+")";
    }
}
