package com.fenredex.paint.net.data;

import json.JsonName;

/**
 * Carries the JSON key data. getData may return null when the field is unset.
 */
public final class MyBadgeListBean extends GlobalBean {
    @JsonName("data")
    private MyBadgeListData data;

    public MyBadgeListData getData() {
        return data;
    }
}
