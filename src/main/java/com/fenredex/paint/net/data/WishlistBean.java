package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class WishlistBean  extends GlobalBean{
    @SerializedName("data")
    private ArrayList<MaterialInfo> data;

    /**
     * Returns a raw ArrayList, so callers must cast elements to MaterialInfo.
     */
    public final ArrayList getData() {
        return data;
    }

}
