/*
 * Holds one brush description decoded from JSON. Each field is a boxed type or nested object bound
 * to a JSON key through Gson's @SerializedName, so a key missing from the input leaves its field
 * null rather than zero or false. The nested objects for shape, grain, touch, stylus and the erase
 * and smudge pressure settings are their own bean types and are decoded the same way. Callers read
 * values through getters that return the stored references unchanged. The class defines value
 * equality, hashing and a readable string over the fields that equals names, so beans decoded from
 * matching JSON compare equal.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BrushDescriptionJSONBean {

    @SerializedName("alignWithGrid")
    private Boolean alignWithGrid;

    @SerializedName("author")
    private String author;

    /**
     * Decoded as a list of Integer. A missing key gives null, while an empty JSON array gives an
     * empty list, and equals treats those two cases as different.
     */
    @SerializedName("colorTag")
    private ArrayList<Integer> colorTag;

    @SerializedName("createTime")
    private Long createTime;

    @SerializedName("default")
    private Boolean default_;

    @SerializedName("enableOrientationRand")
    private Boolean enableOrientationRand;

    @SerializedName("eraseOpacity")
    private Float eraseOpacity;

    /**
     * Bound to the JSON key "erase", not "erasePressure". Renaming the field leaves decoding
     * unchanged, but changing the annotation changes which key is read.
     */
    @SerializedName("erase")
    private BrushPressureBean erasePressure;

    @SerializedName("flowRand")
    private Float flowRand;

    @SerializedName("grain")
    private BrushDescriptionGrainJSONBean grain;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("hardness")
    private Float hardness;

    @SerializedName("hueRand")
    private Float hueRand;

    @SerializedName("icon")
    private String icon;

    @SerializedName("isHidden")
    private Boolean isHidden;

    @SerializedName("jitterRand")
    private Float jitterRand;

    @SerializedName("maxSize")
    private Float maxSize;

    @SerializedName("minSize")
    private Float minSize;

    @SerializedName("name")
    private String name;

    @SerializedName("num")
    private Integer num;

    @SerializedName("numRand")
    private Float numRand;

    @SerializedName("opacity")
    private Float opacity;

    @SerializedName("pressureBySpeed")
    private Boolean pressureBySpeed;

    @SerializedName("productType")
    private Integer productType;

    @SerializedName("rotation")
    private Float rotation;

    @SerializedName("rotationDynamic")
    private Float rotationDynamic;

    @SerializedName("rotationRand")
    private Float rotationRand;

    @SerializedName("roundness")
    private Float roundness;

    @SerializedName("satRand")
    private Float satRand;

    @SerializedName("scatter")
    private Float scatter;

    /**
     * Decoded into BrushDescriptionShapeJSONBean, whose own equals and hashCode are used when this
     * bean is compared or hashed.
     */
    @SerializedName("shape")
    private BrushDescriptionShapeJSONBean shape;

    @SerializedName("sizeRand")
    private Float sizeRand;

    @SerializedName("smoothing")
    private Float smoothing;

    @SerializedName("smudgeOpacity")
    private Float smudgeOpacity;

    /**
     * Bound to the JSON key "smudge". It uses the same BrushPressureBean type as the erase
     * settings, so both nested objects decode into the same structure.
     */
    @SerializedName("smudge")
    private BrushPressureBean smudgePressure;

    @SerializedName("smudgeStrength")
    private Float smudgeStrength;

    @SerializedName("sound")
    private String sound;

    @SerializedName("spacing")
    private Float spacing;

    @SerializedName("spacingRand")
    private Float spacingRand;

    @SerializedName("stylus")
    private BrushDescriptionTouchStylusJSONBean stylus;

    @SerializedName("syntheticPaint")
    private Boolean syntheticPaint;

    @SerializedName("toolType")
    private Integer toolType;

    /**
     * Touch and stylus settings each get a separate BrushDescriptionTouchStylusJSONBean from their
     * own JSON key, so one can be null while the other is present.
     */
    @SerializedName("touch")
    private BrushDescriptionTouchStylusJSONBean touch;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("valRand")
    private Float valRand;

    @SerializedName("version")
    private Integer version;

    public final Float getSmoothing() {
        return this.smoothing;
    }

    public final BrushPressureBean getSmudgePressure() {
        return this.smudgePressure;
    }

    public final Float getSmudgeStrength() {
        return this.smudgeStrength;
    }

    public final Float getSpacing() {
        return this.spacing;
    }

    public final Float getSpacingRand() {
        return this.spacingRand;
    }

    /**
     * Returns null when the JSON had no "stylus" object, so callers must check it before reading
     * the nested settings.
     */
    public final BrushDescriptionTouchStylusJSONBean getStylus() {
        return this.stylus;
    }

    public final Integer getToolType() {
        return this.toolType;
    }

    public final BrushDescriptionTouchStylusJSONBean getTouch() {
        return this.touch;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final Float getValRand() {
        return this.valRand;
    }

    public final Integer getVersion() {
        return this.version;
    }

    /**
     * Like every Boolean getter here, this returns null when the key was absent. Assigning the
     * result straight to a boolean unboxes it and throws NullPointerException in that case.
     */
    public final Boolean getAlignWithGrid() {
        return this.alignWithGrid;
    }

    public final String getAuthor() {
        return this.author;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it or removing from it changes this
     * bean, including the results of its equals and hashCode.
     */
    public final ArrayList<Integer> getColorTag() {
        return this.colorTag;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    /**
     * Reads the field decoded from the "default" key. A null result means the key was absent, not
     * false.
     */
    public final Boolean getDefault() {
        return this.default_;
    }

    public final BrushPressureBean getErasePressure() {
        return this.erasePressure;
    }

    public final Float getFlowRand() {
        return this.flowRand;
    }

    public final BrushDescriptionGrainJSONBean getGrain() {
        return this.grain;
    }

    public final Float getHardness() {
        return this.hardness;
    }

    public final Float getHueRand() {
        return this.hueRand;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final Float getJitterRand() {
        return this.jitterRand;
    }

    public final Float getMaxSize() {
        return this.maxSize;
    }

    public final Float getMinSize() {
        return this.minSize;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getNum() {
        return this.num;
    }

    public final Float getNumRand() {
        return this.numRand;
    }

    public final Float getOpacity() {
        return this.opacity;
    }

    public final Integer getProductType() {
        return this.productType;
    }

    public final Float getRotation() {
        return this.rotation;
    }

    public final Float getRotationDynamic() {
        return this.rotationDynamic;
    }

    public final Float getRotationRand() {
        return this.rotationRand;
    }

    public final Float getRoundness() {
        return this.roundness;
    }

    public final Float getSatRand() {
        return this.satRand;
    }

    public final Float getScatter() {
        return this.scatter;
    }

    /**
     * Null when the JSON had no "shape" object; otherwise the nested bean with its own nullable
     * fields.
     */
    public final BrushDescriptionShapeJSONBean getShape() {
        return this.shape;
    }

    public final Float getSizeRand() {
        return this.sizeRand;
    }

    /**
     * Folds each field's hash into an int with multiplier 31, in the same field order that equals
     * checks them, and uses 0 for a null field. Int overflow wraps silently, which does not matter
     * for hashing. Because a null field still shifts the accumulator, position matters: a bean
     * with only uuid "a" hashes to 97 times 31^43, while one with only name "a" hashes to 97 times
     * 31^42, both wrapped to int.
     */
    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so version 2 seeds the accumulator with 2 before
        // the other fields are folded in.
        int result = this.version == null ? 0 : this.version.hashCode();
        result = result * 31 + (this.uuid == null ? 0 : this.uuid.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.icon == null ? 0 : this.icon.hashCode());
        result = result * 31 + (this.default_ == null ? 0 : this.default_.hashCode());
        result = result * 31 + (this.colorTag == null ? 0 : this.colorTag.hashCode());
        result = result * 31 + (this.toolType == null ? 0 : this.toolType.hashCode());
        result = result * 31 + (this.author == null ? 0 : this.author.hashCode());
        result = result * 31 + (this.createTime == null ? 0 : this.createTime.hashCode());
        result = result * 31 + (this.sound == null ? 0 : this.sound.hashCode());
        result = result * 31 + (this.productType == null ? 0 : this.productType.hashCode());
        result = result * 31 + (this.pressureBySpeed == null ? 0 : this.pressureBySpeed.hashCode());
        result = result * 31 + (this.minSize == null ? 0 : this.minSize.hashCode());
        result = result * 31 + (this.maxSize == null ? 0 : this.maxSize.hashCode());
        result = result * 31 + (this.spacing == null ? 0 : this.spacing.hashCode());
        result = result * 31 + (this.smoothing == null ? 0 : this.smoothing.hashCode());
        result = result * 31 + (this.opacity == null ? 0 : this.opacity.hashCode());
        result = result * 31 + (this.eraseOpacity == null ? 0 : this.eraseOpacity.hashCode());
        result = result * 31 + (this.smudgeOpacity == null ? 0 : this.smudgeOpacity.hashCode());
        result = result * 31 + (this.hardness == null ? 0 : this.hardness.hashCode());
        result = result * 31 + (this.roundness == null ? 0 : this.roundness.hashCode());
        result = result * 31 + (this.rotation == null ? 0 : this.rotation.hashCode());
        result = result * 31 + (this.rotationDynamic == null ? 0 : this.rotationDynamic.hashCode());
        result = result * 31 + (this.num == null ? 0 : this.num.hashCode());
        result = result * 31 + (this.numRand == null ? 0 : this.numRand.hashCode());
        result = result * 31 + (this.sizeRand == null ? 0 : this.sizeRand.hashCode());
        result = result * 31 + (this.spacingRand == null ? 0 : this.spacingRand.hashCode());
        result = result * 31 + (this.rotationRand == null ? 0 : this.rotationRand.hashCode());
        result = result * 31 + (this.flowRand == null ? 0 : this.flowRand.hashCode());
        result = result * 31 + (this.jitterRand == null ? 0 : this.jitterRand.hashCode());
        result = result * 31 + (this.hueRand == null ? 0 : this.hueRand.hashCode());
        result = result * 31 + (this.satRand == null ? 0 : this.satRand.hashCode());
        result = result * 31 + (this.valRand == null ? 0 : this.valRand.hashCode());
        result = result * 31 + (this.alignWithGrid == null ? 0 : this.alignWithGrid.hashCode());
        result = result * 31 + (this.smudgeStrength == null ? 0 : this.smudgeStrength.hashCode());
        result = result * 31 + (this.isHidden == null ? 0 : this.isHidden.hashCode());
        result = result * 31 + (this.syntheticPaint == null ? 0 : this.syntheticPaint.hashCode());
        result = result * 31 + (this.enableOrientationRand == null ? 0 : this.enableOrientationRand.hashCode());
        result = result * 31 + (this.touch == null ? 0 : this.touch.hashCode());
        result = result * 31 + (this.stylus == null ? 0 : this.stylus.hashCode());
        result = result * 31 + (this.shape == null ? 0 : this.shape.hashCode());
        result = result * 31 + (this.grain == null ? 0 : this.grain.hashCode());
        result = result * 31 + (this.erasePressure == null ? 0 : this.erasePressure.hashCode());
        // Folds in smudgePressure and multiplies by 31 once more in the same expression, which
        // makes room for groupId, added last in the return.
        result = (result * 31 + (this.smudgePressure == null ? 0 : this.smudgePressure.hashCode())) * 31;
        String str = this.groupId;
        // A null groupId adds 0, so a bean whose fields are all null hashes to 0.
        return result + (str != null ? str.hashCode() : 0);
    }

    /**
     * Compares field by field with Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise delegates to equals. It returns false at the first mismatch. The fields match
     * those hashed in hashCode, so beans that are equal here always hash equally.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null. Because the class is final, only another BrushDescriptionJSONBean
        // passes this check, which keeps equals symmetric.
        if (!(other instanceof BrushDescriptionJSONBean)) {
            return false;
        }
        BrushDescriptionJSONBean brushDescriptionJSONBean = (BrushDescriptionJSONBean) other;
        if (!Intrinsics.areEqual(this.version, brushDescriptionJSONBean.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uuid, brushDescriptionJSONBean.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, brushDescriptionJSONBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, brushDescriptionJSONBean.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.default_, brushDescriptionJSONBean.default_)) {
            return false;
        }
        // ArrayList equality compares elements one by one in order, so tags [1, 2] and [2, 1] make
        // the beans unequal.
        if (!Intrinsics.areEqual(this.colorTag, brushDescriptionJSONBean.colorTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toolType, brushDescriptionJSONBean.toolType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.author, brushDescriptionJSONBean.author)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, brushDescriptionJSONBean.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sound, brushDescriptionJSONBean.sound)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productType, brushDescriptionJSONBean.productType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pressureBySpeed, brushDescriptionJSONBean.pressureBySpeed)) {
            return false;
        }
        // For this and the other Float fields, equality follows Float.equals, which compares bit
        // patterns: 0.0f and -0.0f are unequal, while two NaN values are equal. The hash agrees
        // with this in both cases.
        if (!Intrinsics.areEqual(this.minSize, brushDescriptionJSONBean.minSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxSize, brushDescriptionJSONBean.maxSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spacing, brushDescriptionJSONBean.spacing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smoothing, brushDescriptionJSONBean.smoothing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.opacity, brushDescriptionJSONBean.opacity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eraseOpacity, brushDescriptionJSONBean.eraseOpacity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smudgeOpacity, brushDescriptionJSONBean.smudgeOpacity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hardness, brushDescriptionJSONBean.hardness)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roundness, brushDescriptionJSONBean.roundness)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotation, brushDescriptionJSONBean.rotation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotationDynamic, brushDescriptionJSONBean.rotationDynamic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.num, brushDescriptionJSONBean.num)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numRand, brushDescriptionJSONBean.numRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizeRand, brushDescriptionJSONBean.sizeRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spacingRand, brushDescriptionJSONBean.spacingRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotationRand, brushDescriptionJSONBean.rotationRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flowRand, brushDescriptionJSONBean.flowRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jitterRand, brushDescriptionJSONBean.jitterRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hueRand, brushDescriptionJSONBean.hueRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.satRand, brushDescriptionJSONBean.satRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valRand, brushDescriptionJSONBean.valRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alignWithGrid, brushDescriptionJSONBean.alignWithGrid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smudgeStrength, brushDescriptionJSONBean.smudgeStrength)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isHidden, brushDescriptionJSONBean.isHidden)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syntheticPaint, brushDescriptionJSONBean.syntheticPaint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enableOrientationRand, brushDescriptionJSONBean.enableOrientationRand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.touch, brushDescriptionJSONBean.touch)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stylus, brushDescriptionJSONBean.stylus)) {
            return false;
        }
        // Nested beans are compared through their own equals methods. For shape, that is the
        // null-safe five-field check in BrushDescriptionShapeJSONBean.
        if (!Intrinsics.areEqual(this.shape, brushDescriptionJSONBean.shape)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.grain, brushDescriptionJSONBean.grain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.erasePressure, brushDescriptionJSONBean.erasePressure)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smudgePressure, brushDescriptionJSONBean.smudgePressure)) {
            return false;
        }
        // groupId is checked last and its result is returned directly, since no other field
        // follows it.
        return Intrinsics.areEqual(this.groupId, brushDescriptionJSONBean.groupId);
    }

    /**
     * Lists the fields as name=value pairs in the same order as equals. Absent values print as
     * null, and default_ appears under the name default.
     */
    @Override
    public String toString() {
        Integer toolType = this.toolType;
        // The Object cast on groupId does not change the output, because a null String
        // concatenates as "null" either way.
        return "BrushDescriptionJSONBean(version=" + this.version + ", uuid=" + this.uuid + ", name=" + this.name + ", icon=" + this.icon + ", default=" + this.default_ + ", colorTag=" + this.colorTag + ", toolType=" + toolType + ", author=" + this.author + ", createTime=" + this.createTime + ", sound=" + this.sound + ", productType=" + this.productType + ", pressureBySpeed=" + this.pressureBySpeed + ", minSize=" + this.minSize + ", maxSize=" + this.maxSize + ", spacing=" + this.spacing + ", smoothing=" + this.smoothing + ", opacity=" + this.opacity + ", eraseOpacity=" + this.eraseOpacity + ", smudgeOpacity=" + this.smudgeOpacity + ", hardness=" + this.hardness + ", roundness=" + this.roundness + ", rotation=" + this.rotation + ", rotationDynamic=" + this.rotationDynamic + ", num=" + this.num + ", numRand=" + this.numRand + ", sizeRand=" + this.sizeRand + ", spacingRand=" + this.spacingRand + ", rotationRand=" + this.rotationRand + ", flowRand=" + this.flowRand + ", jitterRand=" + this.jitterRand + ", hueRand=" + this.hueRand + ", satRand=" + this.satRand + ", valRand=" + this.valRand + ", alignWithGrid=" + this.alignWithGrid + ", smudgeStrength=" + this.smudgeStrength + ", isHidden=" + this.isHidden + ", syntheticPaint=" + this.syntheticPaint + ", enableOrientationRand=" + this.enableOrientationRand + ", touch=" + this.touch + ", stylus=" + this.stylus + ", shape=" + this.shape + ", grain=" + this.grain + ", erasePressure=" + this.erasePressure + ", smudgePressure=" + this.smudgePressure + ", groupId=" + ((Object) this.groupId) + ")";
    }
}
