/*
 * Holds a single image URL read from the JSON key "imageUrl". Two instances are equal when their
 * URLs are equal or both null.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RTAData {

    /**
     * Named url in code while the JSON key stays "imageUrl". Changing the annotation's key leaves
     * it null on decode.
     */
    @SerializedName("imageUrl")
    private String url;

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTAData)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, ((RTAData) obj).url);
    }

    @Override
    public int hashCode() {
        String url = this.url;
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return "RTAData(url=" + this.url + ")";
    }
}
