/*
 * Holds eight optional float settings for the stylus tilt response, filled by Gson from the JSON
 * key on each field. BrushDescriptionTouchStylusJSONBean nests it as its tilt. No getters or
 * setters are declared, so within this class the values are reached only by Gson, equals, hashCode
 * and toString. Each field is boxed, so a missing key leaves null, which all three methods accept.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 触笔倾斜响应相关
 */
public final class BrushStylusTilt {
    /**
     * Stored as read; no range is enforced on the angle or on any factor.
     */
    @SerializedName("minAngle")
    private Float minAngle;

    @SerializedName("flowFactor")
    private Float flowFactor;

    @SerializedName("sizeFactor")
    private Float sizeFactor;

    @SerializedName("gradFactor")
    private Float gradFactor;

    @SerializedName("hueFactor")
    private Float hueFactor;

    @SerializedName("satFactor")
    private Float satFactor;

    @SerializedName("valFactor")
    private Float valFactor;

    @SerializedName("subColorFactor")
    private Float subColorFactor;

    /**
     * Two tilts are equal only when all eight fields match, with null matching only null.
     */
    @Override
    public boolean equals(Object other){
        if (this == other) return true;
        if ((other instanceof BrushStylusTilt) == false) return false;
        BrushStylusTilt that = (BrushStylusTilt)other;
        if (!Intrinsics.areEqual(this.minAngle, that.minAngle)) return false;
        if (!Intrinsics.areEqual(this.flowFactor, that.flowFactor)) return false;
        if (!Intrinsics.areEqual(this.sizeFactor, that.sizeFactor)) return false;
        if (!Intrinsics.areEqual(this.gradFactor, that.gradFactor)) return false;
        if (!Intrinsics.areEqual(this.hueFactor, that.hueFactor)) return false;
        if (!Intrinsics.areEqual(this.satFactor, that.satFactor)) return false;
        if (!Intrinsics.areEqual(this.valFactor, that.valFactor)) return false;
        if (!Intrinsics.areEqual(this.subColorFactor, that.subColorFactor)) return false;
        return true;
    }

    @Override
    public int hashCode(){
        int result = 0;
        // Example: if only minAngle is set and the rest are null, the result is
        // minAngle.hashCode() multiplied by 31 seven times, because each later null adds 0.
        result = result * 31 + (minAngle == null ? 0 : minAngle.hashCode());
        result = result * 31 + (flowFactor == null ? 0 : flowFactor.hashCode());
        result = result * 31 + (sizeFactor == null ? 0 : sizeFactor.hashCode());
        result = result * 31 + (gradFactor == null ? 0 : gradFactor.hashCode());
        result = result * 31 + (hueFactor == null ? 0 : hueFactor.hashCode());
        result = result * 31 + (satFactor == null ? 0 : satFactor.hashCode());
        result = result * 31 + (valFactor == null ? 0 : valFactor.hashCode());
        result = result * 31 + (subColorFactor == null ? 0 : subColorFactor.hashCode());
        return result;
    }

    @Override
    public String toString(){
        // Null fields print as the text null.
        return "BrushStylusTilt(minAngle="
        +minAngle+", "
        +"flowFactor="+flowFactor+", "
        +"sizeFactor="+sizeFactor+", "
        +"gradFactor="+gradFactor+", "
        +"hueFactor="+hueFactor+", "
        +"satFactor="+satFactor+", "
        +"valFactor="+valFactor+", "
        +"subColorFactor="+subColorFactor+")";
    }
}
