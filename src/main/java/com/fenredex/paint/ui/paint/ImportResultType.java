/*
 * Gson type token for a list of strings, read by importUnzippedBrush.
 */
package com.fenredex.paint.ui.paint;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ImportResultType extends TypeToken<ArrayList<String>> {
    ImportResultType() {
    }
}
