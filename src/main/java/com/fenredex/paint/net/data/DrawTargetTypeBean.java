/*
 * Describes one daily drawing target option read from JSON by Gson: an int type, a text desc, an
 * icon string and an int display. It is a plain element rather than a GlobalBean response. Getters
 * expose every field except icon.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DrawTargetTypeBean {

    @SerializedName("desc")
    private String desc;

    @SerializedName("display")
    private int display;

    /**
     * icon has no getter, yet it counts in equals and hashCode, so two options that differ only in
     * icon are unequal.
     */
    @SerializedName("icon")
    private String icon;

    @SerializedName("type")
    private int type;

    public final String getDesc() {
        return this.desc;
    }

    public final int getDisplay() {
        return this.display;
    }

    public final int getType() {
        return this.type;
    }

    /** The daily target options read type as typeId and desc as name. */
    public final int getTypeId() {
        return this.type;
    }

    public final String getName() {
        return this.desc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawTargetTypeBean)) {
            return false;
        }
        DrawTargetTypeBean bean = (DrawTargetTypeBean) other;
        return this.type == bean.type && Intrinsics.areEqual(this.desc, bean.desc) && Intrinsics.areEqual(this.icon, bean.icon) && this.display == bean.display;
    }

    @Override
    public int hashCode() {
        // With type 2, desc and icon null, and display 0, the hash is ((2*31+0)*31+0)*31+0 =
        // 59582.
        return (((((Integer.hashCode(this.type) * 31) + (this.desc == null ? 0 : this.desc.hashCode())) * 31) + (this.icon == null ? 0 : this.icon.hashCode())) * 31) + Integer.hashCode(this.display);
    }

    @Override
    public String toString() {
        return "DrawTargetTypeBean(type=" + this.type + ", desc=" + this.desc + ", icon=" + this.icon + ", display=" + this.display + ')';
    }
}
