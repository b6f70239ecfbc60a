/*
 * Holds one entry of a pad menu stack: the paint mode, panel anchor, optional title, view, panel
 * height and a back-handling flag. The fields are set once in the constructor and only read
 * afterwards, since no setter is shown. equals and hashCode use all six fields, so two entries
 * with equal contents count as the same entry.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class PadMenuStackInfo {
   private final PaintMode actionType;
   private final PanelAnchor menuType;
   private final String title;
   private final View view;
   private int planeHeight;
   private final boolean hideBackIgnoreLevel;

   /**
    * Title is the only reference that may be null; a null mode, anchor or view throws at
    * construction.
    */
   public PadMenuStackInfo(PaintMode actionType, PanelAnchor menuType, String title, View view, int planeHeight, boolean hideBackIgnoreLevel) {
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

   public final PaintMode getActionType() {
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

   public String toString() {
      return "PadMenuStackInfo(actionType=" + this.actionType + ", menuType=" + this.menuType + ", title=" + this.title + ", view=" + this.view + ", planeHeight=" + this.planeHeight + ", hideBackIgnoreLevel=" + this.hideBackIgnoreLevel + ")";
   }

   public int hashCode() {
      // A polynomial with multiplier 31 over the fields in declaration order; a null title adds 0,
      // and overflow simply wraps.
      int result = ((this.actionType.hashCode() * 31 + this.menuType.hashCode()) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31 + this.view.hashCode();
      result = (result * 31 + Integer.hashCode(this.planeHeight)) * 31 + Boolean.hashCode(this.hideBackIgnoreLevel);
      return result;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PadMenuStackInfo)) {
         return false;
      } else {
         PadMenuStackInfo that = (PadMenuStackInfo)other;
         // Mode and anchor are compared by reference, while title and view use equals with null
         // handling; the first mismatch ends the check.
         if (this.actionType != that.actionType) {
            return false;
         } else if (this.menuType != that.menuType) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.view, that.view)) {
            return false;
         } else if (this.planeHeight != that.planeHeight) {
            return false;
         } else {
            return this.hideBackIgnoreLevel == that.hideBackIgnoreLevel;
         }
      }
   }
}
