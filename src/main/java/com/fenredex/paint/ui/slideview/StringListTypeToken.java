/*
 * Gson type token for ArrayList<String>; TargetPagerDialog parses colour JSON with its raw type.
 */
package com.fenredex.paint.ui.slideview;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
    StringListTypeToken() {}
}
