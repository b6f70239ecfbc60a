/*
 * Immutable snapshot of the paint screen's user preferences, read from and written to JSON by Gson
 * through the @SerializedName keys on each field. It groups a toast flag with five nested config
 * objects and compares by value. The constructor rejects null for every nested object, which is
 * what lets hashCode call hashCode on each of them directly.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintPreferenceBean {
    /**
     * Gson reads and writes each field under the snake_case key in its annotation, not under the
     * Java field name, so renaming a field keeps old JSON readable but changing a key does not.
     */
    @SerializedName("toast_tips")
    private final boolean toastTips;
    @SerializedName("gesture_config")
    private final PaintGestureConfig gestureConfig;
    @SerializedName("pinch_gesture")
    private final PaintPinchGesture pinchGesture;
    @SerializedName("fast_action")
    private final FastAction fastAction;
    @SerializedName("stylus_config")
    private final StylusConfig stylusConfig;
    @SerializedName("auto_save_config")
    private final AutoSaveConfig autoSaveConfig;

    /**
     * The five object arguments must be non-null: Intrinsics.checkNotNullParameter throws
     * NullPointerException naming the parameter before any field is assigned. The boolean has no
     * check because it cannot be null. Gson can fill these fields without calling this
     * constructor, so the checks cover direct construction only.
     */
    public PaintPreferenceBean(boolean toastTips, PaintGestureConfig gestureConfig, PaintPinchGesture pinchGesture, FastAction fastAction, StylusConfig stylusConfig, AutoSaveConfig autoSaveConfig) {
        Intrinsics.checkNotNullParameter(gestureConfig, "gestureConfig");
        Intrinsics.checkNotNullParameter(pinchGesture, "pinchGesture");
        Intrinsics.checkNotNullParameter(fastAction, "fastAction");
        Intrinsics.checkNotNullParameter(stylusConfig, "stylusConfig");
        Intrinsics.checkNotNullParameter(autoSaveConfig, "autoSaveConfig");
        this.toastTips = toastTips;
        this.gestureConfig = gestureConfig;
        this.pinchGesture = pinchGesture;
        this.fastAction = fastAction;
        this.stylusConfig = stylusConfig;
        this.autoSaveConfig = autoSaveConfig;
    }

    public final AutoSaveConfig getAutoSaveConfig() {
        return this.autoSaveConfig;
    }

    public final FastAction getFastAction() {
        return this.fastAction;
    }

    public final PaintGestureConfig getGestureConfig() {
        return this.gestureConfig;
    }

    public final PaintPinchGesture getPinchGesture() {
        return this.pinchGesture;
    }

    public final StylusConfig getStylusConfig() {
        return this.stylusConfig;
    }

    public final boolean getToastTips() {
        return this.toastTips;
    }

    /**
     * Two beans are equal only when all six fields match: the boolean with == and each nested
     * object through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
     * equals. The fields are compared in declaration order and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaintPreferenceBean)) {
            return false;
        }
        PaintPreferenceBean other = (PaintPreferenceBean) obj;
        if (this.toastTips != other.toastTips) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gestureConfig, other.gestureConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pinchGesture, other.pinchGesture)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fastAction, other.fastAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stylusConfig, other.stylusConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.autoSaveConfig, other.autoSaveConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six fields with the usual multiply-by-31 scheme in the same order equals
        // checks them, so equal beans hash alike. The seed is Boolean.hashCode, 1231 for true and
        // 1237 for false; for true the first step gives 1231 * 31 = 38161 plus the gesture
        // config's hash, and int overflow simply wraps.
        return ((((Boolean.hashCode(this.toastTips) * 31 + this.gestureConfig.hashCode()) * 31
                + this.pinchGesture.hashCode()) * 31 + this.fastAction.hashCode()) * 31
                + this.stylusConfig.hashCode()) * 31 + this.autoSaveConfig.hashCode();
    }

    @Override
    public String toString() {
        // Copies each field into a local and then concatenates them, so every nested object prints
        // through its own toString.
        boolean toastTips = this.toastTips;
        PaintGestureConfig paintGestureConfig = this.gestureConfig;
        PaintPinchGesture paintPinchGesture = this.pinchGesture;
        FastAction fastAction = this.fastAction;
        StylusConfig stylusConfig = this.stylusConfig;
        AutoSaveConfig autoSaveConfig = this.autoSaveConfig;
        return "PaintPreferenceBean(toastTips=" + toastTips + ", gestureConfig=" + paintGestureConfig + ", pinchGesture=" + paintPinchGesture + ", fastAction=" + fastAction + ", stylusConfig=" + stylusConfig + ", autoSaveConfig=" + autoSaveConfig + ")";
    }
}
