/*
 * Holds the parsed "data" object of its response as a MyBadgeListData, returned by getData, which
 * stays null when the key is missing.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class MyBadgeListBean extends GlobalBean {
    @SerializedName("data")
    private MyBadgeListData data;

    public MyBadgeListData getData() {
        return data;
    }
}
