/*
 * Describes one brush group, with every field mapped to a JSON key by Gson: nested lists of brush
 * strings, a name, a selected entry, a uuid, a default flag, a product id, an author and a create
 * time. Three setters change the brushes, the default flag and the selection in place. equals and
 * hashCode read every field, so each such change alters the bean's hash. A group kept in a hash
 * set, or used as a map key, must be taken out before it is changed and put back afterwards.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PaintBrushDescriptionGroupBean {
    /**
     * An outer list of inner string lists. equals compares both levels in order.
     */
    @SerializedName("brushes")
    private  ArrayList<ArrayList<String>> brushes;
    @SerializedName("name")
    private  String name;

    @SerializedName("selected")
    private  String selected;

    @SerializedName("uuid")
    private  String uuid;
    /**
     * Primitive, so a missing isDefault key reads as false rather than null.
     */
    @SerializedName("isDefault")
    private  boolean isDefault;

    @SerializedName("productId")
    private  String productId;
    @SerializedName("author")
    private  String author;
    /**
     * Primitive long, so a missing key reads as 0.
     */
    @SerializedName("createTime")
    private  long createTime;

    /**
     * Returns the live list. setBrushes replaces the list rather than copying into it.
     */
    public final  ArrayList<ArrayList<String>> getBrushes() {
        return this.brushes;
    }

    public final  String getName() {
        return this.name;
    }

    public final  String getSelected() {
        return this.selected;
    }

    public final  String getUuid() {
        return this.uuid;
    }

    /**
     * Gson reads and writes the field directly under its serialized key and does not go through
     * isDefault or setDefault.
     */
    public final boolean isDefault() {
        return this.isDefault;
    }

    public final  String getProductId() {
        return this.productId;
    }

    public final  String getAuthor() {
        return this.author;
    }

    public final  long getCreateTime() {
        return this.createTime;
    }

    /**
     * Stores the given list object itself, so later changes by the caller show up through
     * getBrushes and in the hash.
     */
    public final void setBrushes( ArrayList brushes) {
        this.brushes = brushes;
    }

    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * selected may be null; equals and hashCode treat null as a normal value.
     */
    public final void setSelected( String selected) {
        this.selected = selected;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaintBrushDescriptionGroupBean)) {
            return false;
        } else {
            PaintBrushDescriptionGroupBean that = (PaintBrushDescriptionGroupBean)other;
            // brushes is compared as nested lists, so the same strings in a different inner or
            // outer order make the groups unequal.
            if (!Intrinsics.areEqual(this.brushes, that.brushes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selected, that.selected)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, that.uuid)) {
                return false;
            } else if (this.isDefault != that.isDefault) {
                return false;
            } else if (!Intrinsics.areEqual(this.productId, that.productId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.author, that.author)) {
                return false;
            } else {
                return this.createTime == that.createTime;
            }
        }
    }

    public int hashCode() {
        // Starts from the brushes hash, or 0 if brushes is null, then folds in each later field as
        // result*31 + hash, in the same order equals uses. isDefault adds 1231 or 1237. createTime
        // adds (int)(createTime ^ (createTime >>> 32)), which is 0 when createTime is 0.
        int result = this.brushes == null ? 0 : this.brushes.hashCode();
        return ((((((result * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31 + (this.selected == null ? 0 : this.selected.hashCode())) * 31 + (this.uuid == null ? 0 : this.uuid.hashCode())) * 31 + Boolean.valueOf(this.isDefault).hashCode()) * 31 + (this.productId == null ? 0 : this.productId.hashCode())) * 31 + (this.author == null ? 0 : this.author.hashCode())) * 31 + Long.valueOf(this.createTime).hashCode();
    }

    public String toString() {
        // Every field is printed. The brushes lists print through ArrayList's own toString, for
        // example [[a, b]].
        StringBuilder sb = new StringBuilder("PaintBrushDescriptionGroupBean(brushes=").append(this.brushes)
                .append(", name=")
                .append(this.name)
                .append(", selected=")
                .append(this.selected)
                .append(", uuid=")
                .append(this.uuid)
                .append(", isDefault=")
                .append(this.isDefault)
                .append(", productId=")
                .append(this.productId)
                .append(", author=")
                .append(this.author)
                .append(", createTime=")
                .append(this.createTime)
                .append(')');
        return sb.toString();
    }
}
