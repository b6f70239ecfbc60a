/*
 * Wraps one guide item under the JSON key "data"; it is the same UserGuideBean.UserGuideData type
 * that UserGuideBean holds in a list.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class UserGuideInnerBean extends com.fenredex.paint.net.data.GlobalBean {
    @SerializedName("data")
    private com.fenredex.paint.net.data.UserGuideBean.UserGuideData data;

    public final com.fenredex.paint.net.data.UserGuideBean.UserGuideData getData() {
        return this.data;
    }
}
