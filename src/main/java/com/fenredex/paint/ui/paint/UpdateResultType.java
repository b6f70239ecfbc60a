package com.fenredex.paint.ui.paint;

import D4.a_2;

import java.util.ArrayList;

/**
 * Used by applyBrushUpdate to read the engine's update reply as a list of strings.
 */
public final class UpdateResultType extends a_2<ArrayList<String>> {
    UpdateResultType() {
    }
}
