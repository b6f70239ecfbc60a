/*
 * Holds one brush group row for ObjectBox storage: a name, a fixed key, an official flag, an
 * optional product id, author and creation time, and an integer weight. PaintBrushGroupDBCursor
 * reads these through the getters when it writes the row, then stores the assigned id back through
 * setId. The key, author and creation time have no setters, so they stay as constructed.
 */
package com.fenredex.paint.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

@Entity
public final class PaintBrushGroupDB {
    /**
     * Nullable, like productId and createTime, since the constructor checks only the name and key.
     */
    private String author;
    private final String brushGroupKey;
    private String brushGroupName;
    private Long createTime;
    /**
     * Zero until the entity is first stored; the cursor's put replaces it with the id the store
     * returns.
     */
    private long id;
    private boolean isOfficialBrushGroup;
    private String productId;
    private int weights;

    /**
     * Rejects a null name or key; every other argument, including null productId, author or
     * createTime, is kept as given.
     */
    public PaintBrushGroupDB(long id, String brushGroupName, String brushGroupKey, boolean isOfficialBrushGroup, String productId, int weights, String author, Long createTime) {
        Intrinsics.checkNotNullParameter(brushGroupName, "brushGroupName");
        Intrinsics.checkNotNullParameter(brushGroupKey, "brushGroupKey");
        this.id = id;
        this.brushGroupName = brushGroupName;
        this.brushGroupKey = brushGroupKey;
        this.isOfficialBrushGroup = isOfficialBrushGroup;
        this.productId = productId;
        this.weights = weights;
        this.author = author;
        this.createTime = createTime;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getBrushGroupKey() {
        return this.brushGroupKey;
    }

    public final String getBrushGroupName() {
        return this.brushGroupName;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final long getId() {
        return this.id;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final int getWeights() {
        return this.weights;
    }

    public final boolean isOfficialBrushGroup() {
        return this.isOfficialBrushGroup;
    }

    public final void setBrushGroupName(String brushGroupName) {
        Intrinsics.checkNotNullParameter(brushGroupName, "<set-?>");
        this.brushGroupName = brushGroupName;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setOfficialBrushGroup(boolean isOfficialBrushGroup) {
        this.isOfficialBrushGroup = isOfficialBrushGroup;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setWeights(int weights) {
        this.weights = weights;
    }

    // Default-argument constructor: bit 0 of mask defaults id to 0
    public PaintBrushGroupDB(long id, String brushGroupName, String brushGroupKey, boolean isOfficialBrushGroup, String productId, int weights, String author, Long createTime, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask replaces id with 0, so mask 1 with id 42 builds an unsaved entity; other
        // bits are ignored and every other argument passes straight through.
        this((mask & 1) != 0 ? 0L : id, brushGroupName, brushGroupKey, isOfficialBrushGroup, productId, weights, author, createTime);
    }
}
