/*
 * Gson-mapped response whose "data" array becomes an ArrayList of MaterialInfo.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class WishlistBean  extends GlobalBean{
    @SerializedName("data")
    private ArrayList<MaterialInfo> data;

    /**
     * Returns the stored list itself, not a copy, or null when the key is absent.
     */
    public final ArrayList<MaterialInfo> getData() {
        return data;
    }

}
