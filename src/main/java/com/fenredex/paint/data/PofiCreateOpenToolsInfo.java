/*
 * Mutable, Serializable bag of settings for creating or opening a drawing: an archive type, two
 * draw-target ints and a float width and height. It has plain getters and setters and no checks,
 * so any value, including zero or negative sizes, is stored as given.
 */
package com.fenredex.paint.data;

import java.io.Serializable;

public final class PofiCreateOpenToolsInfo implements Serializable {
    /**
     * Starts at 1 rather than 0, so an instance that is never set reports archive type 1.
     */
    private int createArchiveType = 1;
    /**
     * drawTargetMin and drawTargetType start at 0 when not set.
     */
    private int drawTargetMin;
    private int drawTargetType;
    /**
     * Height and width are floats that default to 0.0 until set.
     */
    private float height;
    private float width;

    public final int getCreateArchiveType() {
        return this.createArchiveType;
    }

    public final int getDrawTargetMin() {
        return this.drawTargetMin;
    }

    public final int getDrawTargetType() {
        return this.drawTargetType;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    public final void setCreateArchiveType(int createArchiveType) {
        this.createArchiveType = createArchiveType;
    }

    public final void setDrawTargetMin(int drawTargetMin) {
        this.drawTargetMin = drawTargetMin;
    }

    public final void setDrawTargetType(int drawTargetType) {
        this.drawTargetType = drawTargetType;
    }

    public final void setHeight(float height) {
        this.height = height;
    }

    public final void setWidth(float width) {
        this.width = width;
    }
}
