/*
 * Holds a list of PenSpeedRecordView.SpeedRecordData entries that Gson reads from the JSON key
 * "data" and that the Java code exposes under the name ext. Equality, hashing and the text form
 * all delegate to that one list.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintRecordExt {

    @SerializedName("data")
    private java.util.List<com.fenredex.paint.ui.widget.PenSpeedRecordView.SpeedRecordData> ext;

    public final java.util.List<com.fenredex.paint.ui.widget.PenSpeedRecordView.SpeedRecordData> getExt() {
        return ext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaintRecordExt)) {
            return false;
        }
        PaintRecordExt other = (PaintRecordExt) obj;
        // The comparison is element-wise over the list, so the result depends on how
        // SpeedRecordData defines its own equality.
        if (!Intrinsics.areEqual(ext, other.ext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0.
        return ext == null ? 0 : ext.hashCode();
    }

    @Override
    public String toString() {
        java.util.List<com.fenredex.paint.ui.widget.PenSpeedRecordView.SpeedRecordData> extString = ext;
        String str = "PaintRecordExt(ext=" + extString + ")";
        return str;
    }
}
