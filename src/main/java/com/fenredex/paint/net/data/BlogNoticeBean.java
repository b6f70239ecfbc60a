/*
 * Binds the JSON key data to one BlogNoticeData on top of GlobalBean.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class BlogNoticeBean extends GlobalBean {


    @SerializedName("data")
    private BlogNoticeData data;

    public final BlogNoticeData getData() {
        return data;
    }
}
