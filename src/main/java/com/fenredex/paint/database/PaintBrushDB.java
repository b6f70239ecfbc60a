/*
 * Holds one brush preset as an ObjectBox entity. It has name and key strings, weight, color-tag
 * and group numbers, seven nested settings objects (basic properties, nib, texture, random and
 * three BrushPressure values), two flags, a tool type, and optional product type, author and
 * creation time. The setters keep the same non-null rules as the primary constructor. The mask
 * constructor substitutes defaults, including fresh nested objects, before calling the primary
 * one. PaintBrushDBCursor reads everything through the getters and turns each nested object into a
 * stored value with a converter.
 */
package com.fenredex.paint.database;

import kotlin.jvm.internal.Intrinsics;

import com.renlefen.data.BrushBasicProperties;
import com.renlefen.data.BrushNib;
import com.renlefen.data.BrushPressure;
import com.renlefen.data.BrushRandom;
import com.renlefen.data.BrushTexture;

import io.objectbox.annotation.Entity;

@Entity
public final class PaintBrushDB {

    /**
     * 0 under mask value 1. PaintBrushDBCursor.put replaces it with the id the store returns.
     */
    private long id;

    /**
     * May be null. The default is "" only when mask value 2 is set, so a null can still arrive
     * through the primary constructor or setIcon.
     */
    private String icon;

    private String brushName;

    /**
     * final and without a setter, so it is fixed at construction. The mask constructor gives it no
     * default, so every caller must supply it.
     */
    private final String brushKey;

    /**
     * An int here, but the cursor writes it into one of its long slots.
     */
    private int weights;

    /**
     * Defaults to 0 under mask value 32.
     */
    private int colorTag;

    /**
     * A long, unlike the String groupId on PaintArchiveDB, and it has no mask default.
     */
    private long groupId;

    /**
     * Stored through BrushBasicPropertiesConvert by the cursor. The mask default is a new
     * BrushBasicProperties() on each call, so defaulted brushes never share one instance.
     */
    private BrushBasicProperties basicProperties;

    private BrushNib brushNib;

    private BrushTexture brushTexture;

    private BrushPressure brushPressure;

    /**
     * May be null, unlike brushPressure. The mask default still builds a new BrushPressure, so
     * only the primary constructor or the setter can leave it null.
     */
    private BrushPressure eraserPressure;

    /**
     * May be null, with the same rules as eraserPressure. The cursor skips it on write when it is
     * null.
     */
    private BrushPressure smudgePressure;

    private BrushRandom brushRandom;

    /**
     * Written by the cursor as 1 or 0 in a long slot. Mask value 16384 forces false.
     */
    private boolean isOfficialBrush;

    /**
     * Written as 1 or 0 like isOfficialBrush. The mask constructor forces it to false through its
     * last bit test.
     */
    private boolean isHidden;

    private int toolType;

    /**
     * A nullable Integer with a getter but no setter. The cursor skips a null value instead of
     * storing 0.
     */
    private Integer productType;

    private String author;

    /**
     * A nullable Long, unlike the primitive createTime on PaintArchiveDB. A null value is skipped
     * on write.
     */
    private Long createTime;

    /**
     * brushName, brushKey, basicProperties, brushNib, brushTexture, brushPressure and brushRandom
     * go through Intrinsics.checkNotNullParameter. icon, eraserPressure, smudgePressure, productType, author and createTime
     * do not.
     */
    public PaintBrushDB(long id, String icon, String brushName, String brushKey, int weights, int colorTag, long groupId, BrushBasicProperties basicProperties, BrushNib brushNib, BrushTexture brushTexture, BrushPressure brushPressure, BrushPressure eraserPressure, BrushPressure smudgePressure, BrushRandom brushRandom, boolean isOfficialBrush, boolean isHidden, int toolType, Integer productType, String author, Long createTime) {
        Intrinsics.checkNotNullParameter(brushName, "brushName");
        Intrinsics.checkNotNullParameter(brushKey, "brushKey");
        Intrinsics.checkNotNullParameter(basicProperties, "basicProperties");
        Intrinsics.checkNotNullParameter(brushNib, "brushNib");
        Intrinsics.checkNotNullParameter(brushTexture, "brushTexture");
        Intrinsics.checkNotNullParameter(brushPressure, "brushPressure");
        Intrinsics.checkNotNullParameter(brushRandom, "brushRandom");
        this.id = id;
        this.icon = icon;
        this.brushName = brushName;
        this.brushKey = brushKey;
        this.weights = weights;
        this.colorTag = colorTag;
        this.groupId = groupId;
        this.basicProperties = basicProperties;
        this.brushNib = brushNib;
        this.brushTexture = brushTexture;
        this.brushPressure = brushPressure;
        this.eraserPressure = eraserPressure;
        this.smudgePressure = smudgePressure;
        this.brushRandom = brushRandom;
        this.isOfficialBrush = isOfficialBrush;
        this.isHidden = isHidden;
        this.toolType = toolType;
        this.productType = productType;
        this.author = author;
        this.createTime = createTime;
    }


    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final BrushBasicProperties getBasicProperties() {
        return this.basicProperties;
    }

    public final void setBasicProperties(BrushBasicProperties basicProperties) {
        // The check runs before the assignment, so a null throws and leaves the previous
        // basicProperties in place.
        Intrinsics.checkNotNullParameter(basicProperties, "<set-?>");
        this.basicProperties = basicProperties;
    }

    public final String getBrushKey() {
        return this.brushKey;
    }

    public final String getBrushName() {
        return this.brushName;
    }

    public final void setBrushName(String brushName) {
        Intrinsics.checkNotNullParameter(brushName, "<set-?>");
        this.brushName = brushName;
    }

    public final BrushNib getBrushNib() {
        return this.brushNib;
    }

    public final void setBrushNib(BrushNib brushNib) {
        Intrinsics.checkNotNullParameter(brushNib, "<set-?>");
        this.brushNib = brushNib;
    }

    public final BrushPressure getBrushPressure() {
        return this.brushPressure;
    }

    public final void setBrushPressure(BrushPressure brushPressure) {
        Intrinsics.checkNotNullParameter(brushPressure, "<set-?>");
        this.brushPressure = brushPressure;
    }

    public final BrushRandom getBrushRandom() {
        return this.brushRandom;
    }

    public final void setBrushRandom(BrushRandom brushRandom) {
        Intrinsics.checkNotNullParameter(brushRandom, "<set-?>");
        this.brushRandom = brushRandom;
    }

    public final BrushTexture getBrushTexture() {
        return this.brushTexture;
    }

    public final void setBrushTexture(BrushTexture brushTexture) {
        Intrinsics.checkNotNullParameter(brushTexture, "<set-?>");
        this.brushTexture = brushTexture;
    }

    public final int getColorTag() {
        return this.colorTag;
    }

    public final void setColorTag(int colorTag) {
        this.colorTag = colorTag;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final BrushPressure getEraserPressure() {
        return this.eraserPressure;
    }

    public final void setEraserPressure(BrushPressure eraserPressure) {
        // No null check here, so this setter can clear eraserPressure. The cursor then leaves that
        // property out of the write.
        this.eraserPressure = eraserPressure;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final boolean isHidden() {
        return this.isHidden;
    }

    public final void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final boolean isOfficialBrush() {
        return this.isOfficialBrush;
    }

    public final void setOfficialBrush(boolean isOfficialBrush) {
        this.isOfficialBrush = isOfficialBrush;
    }

    public final Integer getProductType() {
        return this.productType;
    }

    public final BrushPressure getSmudgePressure() {
        return this.smudgePressure;
    }

    public final void setSmudgePressure(BrushPressure smudgePressure) {
        this.smudgePressure = smudgePressure;
    }

    public final int getToolType() {
        return this.toolType;
    }

    public final void setToolType(int toolType) {
        this.toolType = toolType;
    }

    public final int getWeights() {
        return this.weights;
    }

    public final void setWeights(int weights) {
        this.weights = weights;
    }

    /**
     * Each mask value picks the parameter at the same position, counting from 0. Value 1 gives id
     * 0L, 2 gives icon "", and 32 gives colorTag 0. Values 128 through 8192 replace the seven
     * nested objects with new default instances. 16384 sets isOfficialBrush false, and the
     * char-literal test sets isHidden false. Example: mask 2050 = 2 + 2048 gives icon "" and a
     * fresh eraserPressure, with everything else as passed. brushName and brushKey have no
     * default, so null still throws in the primary constructor.
     */
    public PaintBrushDB(long id, String icon, String brushName, String brushKey, int weights, int colorTag, long groupId, BrushBasicProperties basicProperties, BrushNib brushNib, BrushTexture brushTexture, BrushPressure brushPressure, BrushPressure eraserPressure, BrushPressure smudgePressure, BrushRandom brushRandom, boolean isOfficialBrush, boolean isHidden, int toolType, Integer productType, String author, Long createTime, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
    {
        this(
                (mask & 1) != 0 ? 0L : id,
                (mask & 2) != 0 ? "" : icon,
                brushName,
                brushKey,
                weights,
                (mask & 32) != 0 ? 0 : colorTag,
                groupId,
                (mask & 128) != 0 ? new BrushBasicProperties() : basicProperties,
                (mask & 256) != 0 ? new BrushNib() : brushNib,
                (mask & 512) != 0 ? new BrushTexture() : brushTexture,
                (mask & 1024) != 0 ? new BrushPressure() : brushPressure,
                (mask & 2048) != 0 ? new BrushPressure() : eraserPressure,
                (mask & 4096) != 0 ? new BrushPressure() : smudgePressure,
                (mask & 8192) != 0 ? new BrushRandom() : brushRandom,
                (mask & 16384) != 0 ? false : isOfficialBrush,
                (mask & '耀') != 0 ? false : isHidden,
                toolType,
                productType,
                author,
                createTime
        );
    }
}
