package com.fenredex.paint.database;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList&lt;Integer&gt; so Gson reads the list elements as Integers.
 */
public final class ColorArrayTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Integer>> {
    /**
     * Package-private, so only this package creates the token.
     */
    ColorArrayTypeToken() {
    }
}
