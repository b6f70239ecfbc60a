/*
 * Describes the user's brush list: groups of brushes, the uuids of the selected brushes, a version
 * number and a time, all read from JSON by Gson. The getters hand out the lists this bean holds.
 * equals, hashCode and toString go down into every group bean, so the whole tree is compared field
 * by field.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PaintBrushDescriptionBean {
    // 我的笔刷的分组
    @SerializedName("groups")
    private  ArrayList<PaintBrushDescriptionGroupBean> groups;
    // 选中的笔刷uuid列表
    @SerializedName("selected")
    private  ArrayList<String> selected;
    // 版本号
    @SerializedName("version")
    private  int version;

    /**
     * No getter is declared for time; it takes part in equals, hashCode and toString.
     */
    @SerializedName("time")
    private  long time;

    /**
     * Returns the held list itself. Changes made by callers alter this bean and its
     * hash.
     */
    public final  ArrayList<PaintBrushDescriptionGroupBean> getGroups() {
        return this.groups;
    }

    /**
     * Like getGroups, this returns the list the bean holds, not a copy.
     */
    public final  ArrayList<String> getSelected() {
        return this.selected;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaintBrushDescriptionBean)) {
            return false;
        } else {
            PaintBrushDescriptionBean that = (PaintBrushDescriptionBean)other;
            // Lists compare element by element in order, so the same groups in a different order
            // make two beans unequal.
            if (!Intrinsics.areEqual(this.groups, that.groups)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selected, that.selected)) {
                return false;
            } else if (this.version != that.version) {
                return false;
            } else {
                return this.time == that.time;
            }
        }
    }

    public int hashCode() {
        // The groups hash calls hashCode on each PaintBrushDescriptionGroupBean in turn. The time
        // hash is (int)(time ^ (time >>> 32)), so for example a time of 5 adds 5 at the last step.
        return ((this.groups.hashCode() * 31 + this.selected.hashCode()) * 31 + Integer.valueOf(this.version).hashCode()) * 31 + java.lang.Long.valueOf(this.time).hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PaintBrushDescriptionBean(groups=")
                .append(this.groups)
                .append(", selected=")
                .append(this.selected)
                .append(", version=")
                .append(this.version)
                .append(", time=")
                .append(this.time)
                .append(')');
        return sb.toString();
    }
}
