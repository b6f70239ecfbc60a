/*
 * IndexViewData groups an image view, a text view and a click target with the two int values icon
 * and iconSelected. Instances are immutable: all five values are fixed in the constructor and read
 * back through getters.
 */
package com.fenredex.paint.net.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IndexViewData {
    private final View clickView;
    private final int icon;
    private final int iconSelected;
    private final ImageView iv;
    private final TextView tv;

    /**
     * The three views are checked for non-null on entry, which lets hashCode call their hashCode
     * without guards; the two ints are stored unchecked, so 0 is accepted.
     */
    public IndexViewData(ImageView iv, TextView tv, View clickView, int icon, int iconSelected) {
        Intrinsics.checkNotNullParameter(iv, "iv");
        Intrinsics.checkNotNullParameter(tv, "tv");
        Intrinsics.checkNotNullParameter(clickView, "clickView");
        this.iv = iv;
        this.tv = tv;
        this.clickView = clickView;
        this.icon = icon;
        this.iconSelected = iconSelected;
    }

    // Default-argument constructor: bit 0x10 of the mask means iconSelected was omitted (defaults to 0)
    public IndexViewData(ImageView imageView, TextView textView, View view, int icon, int iconSelected, int mask, DefaultConstructorMarker marker) {
        // For example, mask 16 with iconSelected 7 stores 0, mask 0 keeps 7, and mask 1 also keeps
        // 7, because only bit 16 is tested; the other four arguments pass through unchanged.
        this(imageView, textView, view, icon, (mask & 16) != 0 ? 0 : iconSelected);
    }

    public final View getClickView() {
        return this.clickView;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getIconSelected() {
        return this.iconSelected;
    }

    public final ImageView getIv() {
        return this.iv;
    }

    public final TextView getTv() {
        return this.tv;
    }

    /**
     * Views are compared with their own equals and the two ints by value; all five must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndexViewData)) {
            return false;
        }
        IndexViewData data = (IndexViewData) o;
        if (!Intrinsics.areEqual(this.iv, data.iv)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tv, data.tv)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clickView, data.clickView)) {
            return false;
        }
        if (this.icon != data.icon) {
            return false;
        }
        return this.iconSelected == data.iconSelected;
    }

    /**
     * Folds in the same field order as equals; with identical views, icon 1 and iconSelected 2 add
     * 1*31+2 = 33, while icon 2 and iconSelected 1 add 2*31+1 = 63, so swapped values hash
     * differently.
     */
    @Override
    public int hashCode() {
        return (((((((this.iv.hashCode() * 31) + this.tv.hashCode()) * 31) + this.clickView.hashCode()) * 31) + Integer.hashCode(this.icon)) * 31) + Integer.hashCode(this.iconSelected);
    }

    @Override
    public String toString() {
        ImageView imageView = this.iv;
        TextView textView = this.tv;
        View view = this.clickView;
        int icon = this.icon;
        int iconSelected = this.iconSelected;
        return "IndexViewData(iv=" + imageView + ", tv=" + textView + ", clickView=" + view + ", icon=" + icon + ", iconSelected=" + iconSelected + ")";
    }
}
