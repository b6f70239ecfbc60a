/*
 * Gson-mapped description of a brush grain texture: an image name plus enable, invert and
 * random-offset flags, and scale, brightness, contrast and depth values. Every field is a nullable
 * wrapper, so a key missing from the JSON stays null instead of taking a primitive default, and
 * each getter can return null. equals, hashCode and toString all cover the same eight fields.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BrushDescriptionGrainJSONBean {

    @SerializedName("brightness")
    private Float brightness;

    @SerializedName("contrast")
    private Float contrast;

    @SerializedName("depth")
    private Float depth;

    @SerializedName("enable")
    private Boolean enable;

    @SerializedName("image")
    private String image;

    @SerializedName("invert")
    private Boolean invert;

    @SerializedName("offsetRand")
    private Boolean offsetRand;

    @SerializedName("scale")
    private Float scale;

    public final Boolean getEnable() {
        return this.enable;
    }

    public final String getImage() {
        return this.image;
    }

    public final Boolean getInvert() {
        return this.invert;
    }

    public final Float getScale() {
        return this.scale;
    }

    public final Float getBrightness() {
        return this.brightness;
    }

    public final Float getContrast() {
        return this.contrast;
    }

    public final Boolean getOffsetRand() {
        return this.offsetRand;
    }

    public final Float getDepth() {
        return this.depth;
    }

    /**
     * Compares all eight fields with null-safe equality, so two nulls match. Float fields use
     * Float.equals, so NaN equals NaN and 0.0f differs from -0.0f.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushDescriptionGrainJSONBean)) {
            return false;
        }
        BrushDescriptionGrainJSONBean brushDescriptionGrainJSONBean = (BrushDescriptionGrainJSONBean) obj;
        if (!Intrinsics.areEqual(this.enable, brushDescriptionGrainJSONBean.enable) || !Intrinsics.areEqual(this.image, brushDescriptionGrainJSONBean.image) || !Intrinsics.areEqual(this.invert, brushDescriptionGrainJSONBean.invert) || !Intrinsics.areEqual(this.scale, brushDescriptionGrainJSONBean.scale) || !Intrinsics.areEqual(this.brightness, brushDescriptionGrainJSONBean.brightness) || !Intrinsics.areEqual(this.contrast, brushDescriptionGrainJSONBean.contrast) || !Intrinsics.areEqual(this.offsetRand, brushDescriptionGrainJSONBean.offsetRand) || !Intrinsics.areEqual(this.depth, brushDescriptionGrainJSONBean.depth)) {
            return false;
        }
        return true;
    }

    /**
     * Lists the fields in the same order that equals compares them.
     */
    public String toString() {
        Boolean enable = this.enable;
        String image = this.image;
        Boolean invert = this.invert;
        Float scale = this.scale;
        Float brightness = this.brightness;
        Float contrast = this.contrast;
        Boolean offsetRand = this.offsetRand;
        Float depth = this.depth;
        return "BrushDescriptionGrainJSONBean(enable=" + enable + ", image=" + image + ", invert=" + invert + ", scale=" + scale + ", brightness=" + brightness + ", contrast=" + contrast + ", offsetRand=" + offsetRand + ", depth=" + depth + ")";
    }

    /**
     * Folds the eight fields in the order enable, image, invert, scale, brightness, contrast,
     * offsetRand, depth, multiplying by 31 between steps; a null field adds 0. This keeps it
     * consistent with equals. An all-null bean hashes to 0. If only depth is 1.0f, the result is
     * Float.hashCode(1.0f) = 1065353216.
     */
    public int hashCode() {
        Boolean enable = this.enable;
        int hashCode = (enable == null ? 0 : enable.hashCode()) * 31;
        String image = this.image;
        int hashCode2 = (hashCode + (image == null ? 0 : image.hashCode())) * 31;
        Boolean invert = this.invert;
        int hashCode3 = (hashCode2 + (invert == null ? 0 : invert.hashCode())) * 31;
        Float scale = this.scale;
        int hashCode4 = (hashCode3 + (scale == null ? 0 : scale.hashCode())) * 31;
        Float brightness = this.brightness;
        int hashCode5 = (hashCode4 + (brightness == null ? 0 : brightness.hashCode())) * 31;
        Float contrast = this.contrast;
        int hashCode6 = (hashCode5 + (contrast == null ? 0 : contrast.hashCode())) * 31;
        Boolean offsetRand = this.offsetRand;
        int hashCode7 = (hashCode6 + (offsetRand == null ? 0 : offsetRand.hashCode())) * 31;
        Float depth = this.depth;
        return hashCode7 + (depth != null ? depth.hashCode() : 0);
    }
}
