/*
 * Wraps a response whose "data" key is a single string, which is null when absent.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class StringDataBean extends GlobalBean {

    @SerializedName("data")
    private String data;

    public final String getData() {
        return this.data;
    }
}
