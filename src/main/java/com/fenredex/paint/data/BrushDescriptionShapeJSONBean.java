/*
 * Holds the shape settings nested inside a brush description. The boxed fields are bound to JSON
 * keys through @SerializedName, so absent keys leave them null. The class supplies value equality,
 * hashing and a string form over all five fields.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BrushDescriptionShapeJSONBean {

    @SerializedName("enable")
    private Boolean enable;

    @SerializedName("ignoreEdge")
    private Boolean ignoreEdge;

    @SerializedName("image")
    private String image;

    @SerializedName("shadeImage")
    private String shadeImage;

    @SerializedName("withColor")
    private Boolean withColor;

    public final Boolean getEnable() {
        return this.enable;
    }

    public final Boolean getIgnoreEdge() {
        return this.ignoreEdge;
    }

    public final String getImage() {
        return this.image;
    }

    public final Boolean getWithColor() {
        return this.withColor;
    }

    /**
     * Folds the five fields in equals order with multiplier 31, using 0 for null. For example, all
     * fields null except enable true gives 1231 times 31^4, wrapped to int.
     */
    @Override
    public int hashCode() {
        int result = this.enable == null ? 0 : this.enable.hashCode();
        result = result * 31 + (this.image == null ? 0 : this.image.hashCode());
        result = result * 31 + (this.shadeImage == null ? 0 : this.shadeImage.hashCode());
        result = (result * 31 + (this.withColor == null ? 0 : this.withColor.hashCode())) * 31;
        Boolean bool = this.ignoreEdge;
        return result + (bool != null ? bool.hashCode() : 0);
    }

    /**
     * Compares field by field with the null-safe Intrinsics.areEqual, so an image missing from
     * both beans counts as a match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrushDescriptionShapeJSONBean)) {
            return false;
        }
        BrushDescriptionShapeJSONBean brushDescriptionShapeJSONBean = (BrushDescriptionShapeJSONBean) other;
        if (!Intrinsics.areEqual(this.enable, brushDescriptionShapeJSONBean.enable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, brushDescriptionShapeJSONBean.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shadeImage, brushDescriptionShapeJSONBean.shadeImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.withColor, brushDescriptionShapeJSONBean.withColor)) {
            return false;
        }
        return Intrinsics.areEqual(this.ignoreEdge, brushDescriptionShapeJSONBean.ignoreEdge);
    }

    @Override
    public String toString() {
        // The Object casts on the two image strings leave the output unchanged, and null values
        // print as null.
        return "BrushDescriptionShapeJSONBean(enable=" + this.enable + ", image=" + ((Object) this.image) + ", shadeImage=" + ((Object) this.shadeImage) + ", withColor=" + this.withColor + ", ignoreEdge=" + this.ignoreEdge + ")";
    }
}
