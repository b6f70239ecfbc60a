/*
 * Every field is set in the constructor and read through a getter, and the class has no setter,
 * even for planeHeight, which is not final. equals and hashCode cover all six fields, so two
 * entries built from the same values are equal and can be found or removed by value in
 * collections.
 */
package com.fenredex.paint.ui.paint;

import android.view.View;

import app.paint.floatcontrol.EditMode;

import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of the menu stack.
 *
 * Records the action and menu type, the title, the view shown and the
 * plane height, plus the hideBackIgnoreLevel flag.
 */
public final class MenuStackInfo {

    private final EditMode actionType;

    private final PanelAnchor menuType;

    private final String title;

    private final View view;

    private int planeHeight;

    private final boolean hideBackIgnoreLevel;

    /**
     * actionType, menuType and view must be non-null, while title may be null, which equals and
     * hashCode both allow for.
     */
    public MenuStackInfo(EditMode actionType, PanelAnchor menuType, String title, View view, int planeHeight, boolean hideBackIgnoreLevel) {
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(menuType, "menuType");
        Intrinsics.checkNotNullParameter(view, "view");
        this.actionType = actionType;
        this.menuType = menuType;
        this.title = title;
        this.view = view;
        this.planeHeight = planeHeight;
        this.hideBackIgnoreLevel = hideBackIgnoreLevel;
    }

    public final EditMode getActionType() {
        return this.actionType;
    }

    public final PanelAnchor getMenuType() {
        return this.menuType;
    }

    public final int getPlaneHeight() {
        return this.planeHeight;
    }

    public final String getTitle() {
        return this.title;
    }

    public final View getView() {
        return this.view;
    }

    public final boolean getHideBackIgnoreLevel() {
        return this.hideBackIgnoreLevel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuStackInfo)) {
            return false;
        }
        MenuStackInfo that = (MenuStackInfo) other;
        // The enum fields compare by identity, and title and view go through Intrinsics.areEqual,
        // which treats two nulls as equal.
        if (this.actionType != that.actionType || this.menuType != that.menuType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.view, that.view) && this.planeHeight == that.planeHeight && this.hideBackIgnoreLevel == that.hideBackIgnoreLevel;
    }

    public int hashCode() {
        // Uses the 31-multiplier pattern over the fields in declaration order, and a null title
        // contributes 0, which keeps the hash consistent with equals.
        int result = (this.actionType.hashCode() * 31) + this.menuType.hashCode();
        int titleHash = this.title == null ? 0 : this.title.hashCode();
        return (((((((result * 31) + titleHash) * 31) + this.view.hashCode()) * 31) +
                Integer.hashCode(this.planeHeight)) * 31) +
                Boolean.hashCode(this.hideBackIgnoreLevel);
    }

    public String toString() {
        return "UnityPadMenuStackInfo(actionType=" + this.actionType + ", menuType=" + this.menuType +
                ", title=" + this.title + ", view=" + this.view +
                ", planeHeight=" + this.planeHeight + ", hideBackIgnoreLevel=" + this.hideBackIgnoreLevel + ")";
    }
}
