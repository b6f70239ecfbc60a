/*
 * Mutable pair of brush extension ints that Gson maps to JSON under "targetType" and
 * "sketch_video". Equality and hashing cover both fields. A second constructor fills in defaults
 * chosen by a bit mask.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PofiBrushExt {
    /**
     * The JSON keys are mixed in style: this one is snake_case while targetType keeps its
     * camelCase name.
     */
    @SerializedName("sketch_video")
    private int sketchVideo;
    @SerializedName("targetType")
    private int targetType;

    /**
     * The argument order is targetType first, sketchVideo second, which is the reverse of the
     * field declaration order; callers must follow the parameters, not the fields.
     */
    public PofiBrushExt(int targetType, int sketchVideo) {
        this.targetType = targetType;
        this.sketchVideo = sketchVideo;
    }

    public final int getSketchVideo() {
        return this.sketchVideo;
    }

    public final int getTargetType() {
        return this.targetType;
    }

    public final void setSketchVideo(int sketchVideo) {
        this.sketchVideo = sketchVideo;
    }

    public final void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    // Bits in defaultsMask select default values for the omitted arguments
    public PofiBrushExt(int targetType, int sketchVideo, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 replaces targetType with -1 and bit 2 replaces sketchVideo with 0. For example, a
        // mask of 3 yields (-1, 0), and a mask of 2 keeps the given targetType while forcing
        // sketchVideo to 0.
        this((defaultsMask & 1) != 0 ? -1 : targetType, (defaultsMask & 2) != 0 ? 0 : sketchVideo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PofiBrushExt)) {
            return false;
        }
        PofiBrushExt other = (PofiBrushExt) obj;
        if (this.targetType != other.targetType) {
            return false;
        }
        if (this.sketchVideo != other.sketchVideo) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies targetType by 31 and adds sketchVideo; with the defaults (-1, 0) this gives
        // -31.
        return (Integer.hashCode(this.targetType) * 31) + Integer.hashCode(this.sketchVideo);
    }

    @Override
    public String toString() {
        return "PofiBrushExt(targetType=" + this.targetType + ", sketchVideo=" + this.sketchVideo + ")";
    }
}
