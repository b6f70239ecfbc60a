/*
 * Holds the pressure response settings for one kind of input, read from JSON by Gson under the
 * keys named on each field. Every field is boxed, so a key missing from the JSON leaves null
 * rather than zero. The getters pass that null through, and equals, hashCode and toString all
 * accept null as a normal value. BrushPressureBean keeps one of these for touch and one for
 * stylus, and the tilt field nests a BrushStylusTilt.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 触笔相关配置
 */
public final class BrushDescriptionTouchStylusJSONBean {
    // 笔尖大小
    @SerializedName("tipSize")
    private Float tipSize;
    // 大小
    @SerializedName("size")
    private Float size;
    // 笔尖透明度
    @SerializedName("tipFlow")
    private Float tipFlow;
    // 透明度
    @SerializedName("flow")
    private Float flow;
    // 开始渐隐
    @SerializedName("taperStart")
    private Float taperStart;
    // 结束渐隐
    @SerializedName("taperEnd")
    private Float taperEnd;
    /**
     * Boxed like the other settings, so null means the key was absent rather than false. No getter
     * is declared for it, so in this class it takes part only in equals, hashCode and toString.
     */
    @SerializedName("taperBySpeed")
    private Boolean taperBySpeed;
    /**
     * Nested tilt response, compared and hashed through BrushStylusTilt's own equals and hashCode.
     */
    @SerializedName("tilt")
    private BrushStylusTilt tilt;

    /**
     * Returns null when the JSON had no flow key, as does every getter here, so callers must
     * handle a missing value.
     */
    public final Float getFlow() {
        return flow;
    }

    public final Float getSize() {
        return size;
    }

    public final Float getTaperEnd() {
        return taperEnd;
    }

    public final Float getTaperStart() {
        return taperStart;
    }

    public final Float getTipFlow() {
        return tipFlow;
    }

    public final Float getTipSize() {
        return tipSize;
    }

    @Override
    public boolean equals(Object other){
        if (this == other) return true;
        if ((other instanceof BrushDescriptionTouchStylusJSONBean) == false) return false;
        BrushDescriptionTouchStylusJSONBean that = (BrushDescriptionTouchStylusJSONBean)other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses Float.equals, which
        // compares bit patterns: NaN equals NaN, but 0.0f and -0.0f differ.
        if (!Intrinsics.areEqual(this.tipSize, that.tipSize)) return false;
        if (!Intrinsics.areEqual(this.size, that.size)) return false;
        if (!Intrinsics.areEqual(this.tipFlow, that.tipFlow)) return false;
        if (!Intrinsics.areEqual(this.flow, that.flow)) return false;
        if (!Intrinsics.areEqual(this.taperStart, that.taperStart)) return false;
        if (!Intrinsics.areEqual(this.taperEnd, that.taperEnd)) return false;
        if (!Intrinsics.areEqual(this.taperBySpeed, that.taperBySpeed)) return false;
        if (!Intrinsics.areEqual(this.tilt, that.tilt)) return false;
        return true;
    }

    @Override
    public int hashCode(){
        int result = 0;
        // Each field folds in as result*31 + hash, with null counted as 0, in the same order
        // equals checks them. An all-null bean therefore hashes to 0, and equal beans always hash
        // alike.
        result = result * 31 + (tipSize == null ? 0 : tipSize.hashCode());
        result = result * 31 + (size == null ? 0 : size.hashCode());
        result = result * 31 + (tipFlow == null ? 0 : tipFlow.hashCode());
        result = result * 31 + (flow == null ? 0 : flow.hashCode());
        result = result * 31 + (taperStart == null ? 0 : taperStart.hashCode());
        result = result * 31 + (taperEnd == null ? 0 : taperEnd.hashCode());
        result = result * 31 + (taperBySpeed == null ? 0 : taperBySpeed.hashCode());
        result = result * 31 + (tilt == null ? 0 : tilt.hashCode());
        return result;
    }

    @Override
    public String toString(){
        return "BrushDescriptionTouchStylusJSONBean(tipSize="
        +tipSize+", "
        +"size="+size+", "
        +"tipFlow="+tipFlow+", "
        +"flow="+flow+", "
        +"taperStart="+taperStart+", "
        +"taperEnd="+taperEnd+", "
        +"taperBySpeed="+taperBySpeed+", "
        +"tilt="+tilt+")";
    }
}
