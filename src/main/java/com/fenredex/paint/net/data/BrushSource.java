/*
 * Describes one brush source entry parsed by Gson: numeric id, type and forcedUpdate values plus
 * the strings size, nickId, sourceMd5 and sourceUrl. It implements Serializable, so instances can
 * also travel through Java object serialization. Only id, sourceMd5 and sourceUrl are readable
 * through getters; equality, hashing and toString cover all seven fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BrushSource implements Serializable {


    /**
     * Int fields such as this keep 0 when the key is absent, so an explicit 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("forcedUpdate")
    private int forcedUpdate;

    @SerializedName("id")
    private int id;

    @SerializedName("nickId")
    private String nickId;

    @SerializedName("size")
    private String size;

    public final int getId() {
        return id;
    }

    public final String getSourceMd5() {
        return sourceMd5;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    @SerializedName("sourceMd5")
    private String sourceMd5;

    @SerializedName("sourceUrl")
    private String sourceUrl;

    @SerializedName("type")
    private int type;

    /**
     * Compares all seven fields, the ints with != and the strings through Intrinsics.areEqual, so
     * two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BrushSource)) return false;
        BrushSource that = (BrushSource) other;

        if (forcedUpdate != that.forcedUpdate) return false;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(nickId, that.nickId)) return false;
        if (!Intrinsics.areEqual(size, that.size)) return false;
        if (!Intrinsics.areEqual(sourceMd5, that.sourceMd5)) return false;
        if (!Intrinsics.areEqual(sourceUrl, that.sourceUrl)) return false;
        if (type != that.type) return false;

        return true;
    }

    /**
     * Example: forcedUpdate 0, id 5, every string null and type 1 give 0, then 5, 155, 4805,
     * 148955, 4617605, and finally 4617605 * 31 + 1 = 143145756.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(forcedUpdate);
        result = 31 * result + Integer.hashCode(id);
        result = 31 * result + (nickId == null ? 0 : nickId.hashCode());
        result = 31 * result + (size == null ? 0 : size.hashCode());
        result = 31 * result + (sourceMd5 == null ? 0 : sourceMd5.hashCode());
        result = 31 * result + (sourceUrl == null ? 0 : sourceUrl.hashCode());
        result = 31 * result + Integer.hashCode(type);

        return result;
    }

    @Override
    public String toString() {
        return "BrushSource(forcedUpdate=" + forcedUpdate + ", id=" + id + ", nickId=" + nickId + ", size=" + size
                + ", sourceMd5=" + sourceMd5 + ", sourceUrl=" + sourceUrl + ", type=" + type + ")";
    }

}
