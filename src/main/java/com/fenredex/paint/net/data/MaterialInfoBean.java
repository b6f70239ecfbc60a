/*
 * Gson response wrapper whose data holds a single MaterialInfo, or null when the key is absent.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class MaterialInfoBean extends GlobalBean {
    @SerializedName("data")
    private MaterialInfo data;

    public final MaterialInfo getData() {
        return data;
    }
}
