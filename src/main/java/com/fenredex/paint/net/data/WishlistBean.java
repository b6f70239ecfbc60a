package com.fenredex.paint.net.data;

import json.JsonName;

import java.util.ArrayList;

public final class WishlistBean  extends GlobalBean{
    @JsonName("data")
    private ArrayList<MaterialInfo> data;

    /**
     * Returns a raw ArrayList, so callers must cast elements to MaterialInfo.
     */
    public final ArrayList getData() {
        return data;
    }

}
