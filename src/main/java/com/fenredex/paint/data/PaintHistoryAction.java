/*
 * Holds one entry of the paint editor's undo and redo history: a target object tag, a tips key, a
 * uuid string, a numeric id, a payload of any type and a name. Only object, tips, uuid and name
 * have getters; id and value show up only in equals, hashCode and toString, which compare, hash
 * and print all six fields. The HISTORY_ constants are the exact literal keys that localizeTip in
 * PaintHistoryActionKt switches on, so a key added or changed here needs the matching case there.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaintHistoryAction {
    /**
     * Stateless holder built through the marker constructor, which ignores its argument, so
     * passing null is enough.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Tags naming the canvas or a layer as a target. As compile-time String constants they are
     * inlined into the code that uses them, so changing a value only reaches callers that are
     * recompiled.
     */
    public static final String OBJECT_CANVAS = "canvas";
    public static final String OBJECT_LAYER = "layer";
    /**
     * Every redo and undo constant below has a case label in localizeTip with this same text,
     * matched exactly, case and spaces included. If a value changes here alone, that key falls to
     * the default branch and the raw key text is shown instead of a localized one.
     */
    public static final String HISTORY_REDO_LAYER_CLEAR = "redo layer clear";
    public static final String HISTORY_REDO_LAYER_OPACITY = "redo layer opacity";
    public static final String HISTORY_REDO_LAYER_BLEND = "redo layer blend mode";
    public static final String HISTORY_REDO_LAYER_RASTER = "redo layer raster";
    public static final String HISTORY_REDO_LAYER_VISIBLE = "redo layer visible";
    public static final String HISTORY_REDO_LAYER_RENAME = "redo layer rename";
    public static final String HISTORY_REDO_LAYER_REFERENCE = "redo layer reference";
    public static final String HISTORY_REDO_LAYER_LOCK = "redo layer lock";
    public static final String HISTORY_REDO_LAYER_UNLOCK = "redo layer unlock";
    public static final String HISTORY_REDO_LAYER_ADD = "redo layer add";
    public static final String HISTORY_REDO_LAYER_REMOVE = "redo layer remove";
    public static final String HISTORY_REDO_LAYER_COPY = "redo layer copy";
    public static final String HISTORY_REDO_LAYER_FLIP = "redo layer flip";
    public static final String HISTORY_REDO_LAYER_INVERT = "redo layer invert";
    public static final String HISTORY_REDO_LAYER_COLOR = "redo layer color";
    public static final String HISTORY_REDO_LAYER_MOVE = "redo layer move";
    /**
     * The constant names don't always repeat their text: ALPHA_LOCK holds "alpha locked" and
     * UNPACK_GROUP holds "unmake group", so search by value when tracing a key into localizeTip.
     */
    public static final String HISTORY_REDO_ALPHA_LOCK = "redo layer alpha locked";
    public static final String HISTORY_REDO_ADJUST_LAYER = "redo adjust layer";
    public static final String HISTORY_REDO_FILL_LAYER = "redo layer fill";
    public static final String HISTORY_REDO_LAYER_COLOR_TAG = "redo color tag selected layer";
    public static final String HISTORY_REDO_LAYER_COLOR_FILL = "redo layer color fill";
    public static final String HISTORY_REDO_MERGE_LAYER = "redo merge selected layer";
    public static final String HISTORY_REDO_MAKE_GROUP = "redo make group selected layer";
    public static final String HISTORY_REDO_UNPACK_GROUP = "redo unmake group selected layer";
    public static final String HISTORY_REDO_GROUP_TRANSFORM = "redo group transform";
    public static final String HISTORY_REDO_REMOVE_LAYER = "redo remove selected layer";
    public static final String HISTORY_REDO_CLEAR_LAYER_COLOR = "redo clear color selected layer";
    /**
     * localizeTip gives an empty string for both 3D update keys instead of a localized text.
     */
    public static final String HISTORY_REDO_LAYER_3D_UPDATE = "redo layer 3d update";

    /**
     * "redo selection ended" is shown with the same localized text as "redo selection".
     */
    public static final String HISTORY_REDO_SELECTION = "redo selection";
    public static final String HISTORY_REDO_SELECTION_ENDED = "redo selection ended";
    public static final String HISTORY_REDO_CANVAS_FLIP_X = "redo canvas flip x";
    public static final String HISTORY_REDO_CANVAS_FLIP_Y = "redo canvas flip y";
    public static final String HISTORY_REDO_COLOR_ADJUST = "redo color adjust";
    public static final String HISTORY_REDO_FILTER = "redo filter";
    public static final String HISTORY_REDO_COLOR_BALANCE = "redo color balance";
    public static final String HISTORY_REDO_BLOOM = "redo bloom";
    public static final String HISTORY_REDO_COLOR_CURVE = "redo color curve";
    public static final String HISTORY_REDO_COLOR_EFFECT = "redo color effect";
    public static final String HISTORY_REDO_CHROMATIC_ABERRATION = "redo chromatic aberration";
    public static final String HISTORY_REDO_GAUSSIAN_BLUR = "redo gaussian blur";
    public static final String HISTORY_REDO_FILE_GRAIN = "redo file grain";
    public static final String HISTORY_REDO_HSL = "redo hsl";
    public static final String HISTORY_REDO_HALFTONE = "redo halftone";
    public static final String HISTORY_REDO_IMAGE_TRANSFORM = "redo image transform";
    public static final String HISTORY_REDO_MOTION_BLUR = "redo motion blur";
    public static final String HISTORY_REDO_NOISE = "redo noise";
    public static final String HISTORY_REDO_OUTLINE = "redo outline";
    public static final String HISTORY_REDO_PERSPECTIVE_BLUR = "redo perspective blur";
    /**
     * localizeTip shows plain transform with the group transform text, so the two keys look the
     * same in the history tips.
     */
    public static final String HISTORY_REDO_TRANSFORM = "redo transform";
    public static final String HISTORY_REDO_STROKE = "redo stroke";
    public static final String HISTORY_REDO_VIGNETTE = "redo vignette";
    /**
     * The undo keys mirror the redo set one for one with the prefix "undo": 51 constants each, 102
     * in all, matching the 102 case labels in localizeTip.
     */
    public static final String HISTORY_UNDO_LAYER_CLEAR = "undo layer clear";
    public static final String HISTORY_UNDO_LAYER_OPACITY = "undo layer opacity";
    public static final String HISTORY_UNDO_LAYER_BLEND = "undo layer blend mode";
    public static final String HISTORY_UNDO_LAYER_RASTER = "undo layer raster";
    public static final String HISTORY_UNDO_LAYER_VISIBLE = "undo layer visible";
    public static final String HISTORY_UNDO_LAYER_RENAME = "undo layer rename";
    public static final String HISTORY_UNDO_LAYER_REFERENCE = "undo layer reference";
    public static final String HISTORY_UNDO_LAYER_LOCK = "undo layer lock";
    public static final String HISTORY_UNDO_LAYER_UNLOCK = "undo layer unlock";
    public static final String HISTORY_UNDO_LAYER_ADD = "undo layer add";
    public static final String HISTORY_UNDO_LAYER_REMOVE = "undo layer remove";
    public static final String HISTORY_UNDO_LAYER_COPY = "undo layer copy";
    public static final String HISTORY_UNDO_LAYER_FLIP = "undo layer flip";
    public static final String HISTORY_UNDO_LAYER_INVERT = "undo layer invert";
    public static final String HISTORY_UNDO_LAYER_COLOR = "undo layer color";
    public static final String HISTORY_UNDO_LAYER_MOVE = "undo layer move";
    public static final String HISTORY_UNDO_ALPHA_LOCK = "undo layer alpha locked";
    public static final String HISTORY_UNDO_ADJUST_LAYER = "undo adjust layer";
    public static final String HISTORY_UNDO_FILL_LAYER = "undo layer fill";
    public static final String HISTORY_UNDO_LAYER_COLOR_TAG = "undo color tag selected layer";
    public static final String HISTORY_UNDO_LAYER_COLOR_FILL = "undo layer color fill";
    public static final String HISTORY_UNDO_MERGE_LAYER = "undo merge selected layer";
    public static final String HISTORY_UNDO_MAKE_GROUP = "undo make group selected layer";
    public static final String HISTORY_UNDO_UNPACK_GROUP = "undo unmake group selected layer";
    public static final String HISTORY_UNDO_GROUP_TRANSFORM = "undo group transform";
    public static final String HISTORY_UNDO_REMOVE_LAYER = "undo remove selected layer";
    public static final String HISTORY_UNDO_CLEAR_LAYER_COLOR = "undo clear color selected layer";
    public static final String HISTORY_UNDO_LAYER_3D_UPDATE = "undo layer 3d update";

    /**
     * As on the redo side, the "ended" variant shares the plain selection text.
     */
    public static final String HISTORY_UNDO_SELECTION = "undo selection";
    public static final String HISTORY_UNDO_SELECTION_ENDED = "undo selection ended";

    public static final String HISTORY_UNDO_CANVAS_FLIP_X = "undo canvas flip x";
    public static final String HISTORY_UNDO_CANVAS_FLIP_Y = "undo canvas flip y";
    public static final String HISTORY_UNDO_COLOR_ADJUST = "undo color adjust";
    public static final String HISTORY_UNDO_FILTER = "undo filter";
    public static final String HISTORY_UNDO_COLOR_BALANCE = "undo color balance";
    public static final String HISTORY_UNDO_BLOOM = "undo bloom";
    public static final String HISTORY_UNDO_COLOR_CURVE = "undo color curve";
    public static final String HISTORY_UNDO_COLOR_EFFECT = "undo color effect";
    public static final String HISTORY_UNDO_CHROMATIC_ABERRATION = "undo chromatic aberration";
    public static final String HISTORY_UNDO_GAUSSIAN_BLUR = "undo gaussian blur";
    public static final String HISTORY_UNDO_FILE_GRAIN = "undo file grain";
    public static final String HISTORY_UNDO_HSL = "undo hsl";
    public static final String HISTORY_UNDO_HALFTONE = "undo halftone";
    public static final String HISTORY_UNDO_IMAGE_TRANSFORM = "undo image transform";
    public static final String HISTORY_UNDO_MOTION_BLUR = "undo motion blur";
    public static final String HISTORY_UNDO_NOISE = "undo noise";
    public static final String HISTORY_UNDO_OUTLINE = "undo outline";
    public static final String HISTORY_UNDO_PERSPECTIVE_BLUR = "undo perspective blur";
    public static final String HISTORY_UNDO_TRANSFORM = "undo transform";
    public static final String HISTORY_UNDO_STROKE = "undo stroke";
    public static final String HISTORY_UNDO_VIGNETTE = "undo vignette";
    
    /**
     * The annotation fixes the JSON key to "object" even if the field is renamed; the other fields
     * are serialized by Gson under their Java field names, so renaming one of them changes the
     * JSON it reads and writes.
     */
    @SerializedName("object")
    private String object;
    private String tips;
    private String uuid;
    /**
     * Starts at 0 until something assigns it; equals compares it with ==, and hashCode folds its
     * high and low 32 bits through Long.hashCode, so id 5 contributes 5.
     */
    private long id = 0L;
    /**
     * Declared as Object, so equality and hashing defer to the payload's own equals and hashCode;
     * a payload class that keeps identity equality makes two otherwise identical actions unequal.
     */
    private Object value;
    private String name;

    public final String getName() {
        return this.name;
    }

    public final String getObject() {
        return this.object;
    }

    public final String getTips() {
        return this.tips;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaintHistoryAction)) return false;
        PaintHistoryAction that = (PaintHistoryAction) other;
        if (!Intrinsics.areEqual(this.object, that.object)) return false;
        if (!Intrinsics.areEqual(this.tips, that.tips)) return false;
        if (!Intrinsics.areEqual(this.uuid, that.uuid)) return false;
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = object.hashCode();
        result = 31 * result + tips.hashCode();
        result = 31 * result + uuid.hashCode();
        result = 31 * result + Long.hashCode(id);
        result = 31 * result + (value == null ? 0 : value.hashCode());
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PaintHistoryAction(object=" + object + ", tips=" + tips + ", uuid=" + uuid + ", id=" + id + ", value=" + value + ", name=" + name + ")";
    }

    /**
     * Empty holder; the single instance lives in the static Companion field and carries no data.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter is never read; it only gives the static field a non-private
         * constructor to call.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
