package com.fenredex.paint.ui.slideview;

import D4.a_2;

import java.util.ArrayList;

/**
 * Carries the ArrayList<String> type. Only its raw type is used, when the color list is parsed.
 */
public final class StringListTypeToken extends a_2<ArrayList<String>> {
    StringListTypeToken() {}
}
