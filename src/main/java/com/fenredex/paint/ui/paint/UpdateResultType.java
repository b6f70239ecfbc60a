/*
 * Gson type token for a list of strings, read by applyBrushUpdate.
 */
package com.fenredex.paint.ui.paint;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class UpdateResultType extends TypeToken<ArrayList<String>> {
    UpdateResultType() {
    }
}
