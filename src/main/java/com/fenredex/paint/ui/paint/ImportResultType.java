package com.fenredex.paint.ui.paint;

import D4.a_2;

import java.util.ArrayList;

/**
 * Used by importUnzippedBrush to read the engine's import reply as a list of strings.
 */
public final class ImportResultType extends a_2<ArrayList<String>> {
    ImportResultType() {
    }
}
