/*
 * Paint screen modes; the add-object menus pass AddObject to PaintPlaneManager.showPlane, and
 * $ENTRIES holds the values in declaration order.
 */
package com.fenredex.paint.ui.paint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaintMode {
    None,
    Layer,
    Overview,
    BrushColorPicker,
    LayerBackgroundPicker,
    BrushPicker,
    AddObject,
    BrushEditor,
    Canvas,
    Select,
    Transform,
    BrushSearch,
    BrushIconSearch,
    BrushInfo,
    Assist,
    CanvasColorFilter,
    SaveAndShare,
    CanvasPaper,
    CanvasPaperList,
    PreferenceSetting,
    AddMaterial,
    Style,
    SelectUnityLayer;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
