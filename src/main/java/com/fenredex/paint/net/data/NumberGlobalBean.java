/*
 * Carries a GlobalBean response whose "data" key holds a single numeric value, exposed read-only
 * as a Number.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class NumberGlobalBean extends com.fenredex.paint.net.data.GlobalBean {

    @SerializedName("data")
    private java.lang.Number data;

    public final java.lang.Number getData() {
        return data;
    }
}
