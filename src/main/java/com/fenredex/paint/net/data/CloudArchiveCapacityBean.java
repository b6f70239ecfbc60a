/*
 * Binds the JSON key data to one CloudArchiveCapacityData on top of GlobalBean; it stays null when
 * the key is absent.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class CloudArchiveCapacityBean extends GlobalBean {


    @SerializedName("data")
    private CloudArchiveCapacityData data;

    public final CloudArchiveCapacityData getData() {
        return data;
    }
}
