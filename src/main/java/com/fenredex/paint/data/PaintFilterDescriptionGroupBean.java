/*
 * Describes one filter group, mapped from JSON by Gson: nested lists of filter strings, a name, a
 * selected entry, a uuid, a default flag and a product id. Only filters and name have getters.
 * equals and hashCode both cover all six fields in the same order, so equal groups always hash
 * alike.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class PaintFilterDescriptionGroupBean {
    /**
     * An outer list of inner string lists. Equality compares both levels in order.
     */
    @SerializedName("filters")
    private  ArrayList<ArrayList<String>> filters;
    @SerializedName("name")
    private  String name;

    @SerializedName("selected")
    private  String selected;
    @SerializedName("uuid")
    private  String uuid;
    /**
     * Primitive, so an absent key gives false. The hash adds 1231 for true and 1237 for false.
     */
    @SerializedName("isDefault")
    private  boolean isDefault;

    @SerializedName("productId")
    private  String productId;

    /**
     * Returns the raw list this bean holds, so callers see each inner list as Object and must cast
     * it.
     */
    public final  ArrayList getFilters() {
        return this.filters;
    }

    public final  String getName() {
        return this.name;
    }
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaintFilterDescriptionGroupBean)) {
            return false;
        } else {
            PaintFilterDescriptionGroupBean that = (PaintFilterDescriptionGroupBean)other;
            // Each reference field is compared with Intrinsics.areEqual, so null equals null and
            // null never equals a set value.
            if (!Intrinsics.areEqual(this.filters, that.filters)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selected, that.selected)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, that.uuid)) {
                return false;
            } else if (this.isDefault != that.isDefault) {
                return false;
            } else {
                return Intrinsics.areEqual(this.productId, that.productId);
            }
        }
    }

    public int hashCode() {
        int result;
        if (this.filters == null) {
            result = 0;
        } else {
            result = this.filters.hashCode();
        }

        // Objects.hashCode gives 0 for null, like the explicit check on filters above. Example:
        // with every field null and isDefault false, the result is 1237 * 31 = 38347.
        return ((((result * 31 + Objects.hashCode(this.name)) * 31 + Objects.hashCode(this.selected)) * 31 + Objects.hashCode(this.uuid)) * 31 + Boolean.valueOf(this.isDefault).hashCode()) * 31 + Objects.hashCode(this.productId);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PaintFilterDescriptionGroupBean(filters=")
                .append(this.filters)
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
                .append(')');
        return sb.toString();
    }
}
