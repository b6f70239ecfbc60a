/*
 * Holds a pad panel's position, height, small and landscape flags as an immutable value. Two
 * instances are equal exactly when all five fields match, and the hash mixes the same five fields.
 */
package com.fenredex.paint.ui.paint;

public final class PadPlaneInfo {
   private final int currentMovePointX;
   private final int currentMovePointY;
   private final boolean isSmall;
   private final int height;
   private final boolean isLandSpace;

   /**
    * Accepts any values; nothing is range-checked.
    */
   public PadPlaneInfo(int currentMovePointX, int currentMovePointY, boolean isSmall, int height, boolean isLandSpace) {
      super();
      this.currentMovePointX = currentMovePointX;
      this.currentMovePointY = currentMovePointY;
      this.isSmall = isSmall;
      this.height = height;
      this.isLandSpace = isLandSpace;
   }

   public final int getCurrentMovePointX() {
      return this.currentMovePointX;
   }

   public final int getCurrentMovePointY() {
      return this.currentMovePointY;
   }

   public final int getHeight() {
      return this.height;
   }

   public final boolean isLandSpace() {
      return this.isLandSpace;
   }

   public final boolean isSmall() {
      return this.isSmall;
   }

   public String toString() {
      return "PadPlaneInfo(currentMovePointX=" + this.currentMovePointX + ", currentMovePointY=" + this.currentMovePointY + ", isSmall=" + this.isSmall + ", height=" + this.height + ", isLandSpace=" + this.isLandSpace + ")";
   }

   public int hashCode() {
      int xHash = Integer.hashCode(this.currentMovePointX);
      int yHash = Integer.hashCode(this.currentMovePointY);
      int smallHash = Boolean.hashCode(this.isSmall);
      int heightHash = Integer.hashCode(this.height);
      int landSpaceHash = Boolean.hashCode(this.isLandSpace);
      // Example: all zero fields with both flags false give ((0*31+0)*31+1237)*31+0 = 38347, then
      // 38347*31+1237 = 1189994, because Boolean.hashCode(false) is 1237.
      return (((xHash * 31 + yHash) * 31 + smallHash) * 31 + heightHash) * 31 + landSpaceHash;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PadPlaneInfo)) {
         return false;
      } else {
         PadPlaneInfo that = (PadPlaneInfo)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (this.currentMovePointX != that.currentMovePointX) {
            return false;
         } else if (this.currentMovePointY != that.currentMovePointY) {
            return false;
         } else if (this.isSmall != that.isSmall) {
            return false;
         } else if (this.height != that.height) {
            return false;
         } else {
            return this.isLandSpace == that.isLandSpace;
         }
      }
   }
}
