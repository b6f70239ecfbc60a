/*
 * Gson fills this value type from a JSON object with keys "list" and "num". Both fields have only
 * getters, and equals, hashCode and toString are all built from the pair. Two instances match when
 * their badge lists are equal element by element and their counts are the same.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MyBadgeListData {

    @SerializedName("list")
    private ArrayList<com.fenredex.paint.net.data.BadgeData> list;

    @SerializedName("num")
    private int num;

    public final ArrayList<com.fenredex.paint.net.data.BadgeData> getList() {
        return list;
    }

    public final int getNum() {
        return num;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyBadgeListData)) {
            return false;
        }
        MyBadgeListData other = (MyBadgeListData) obj;
        // Intrinsics.areEqual treats two null lists as equal, so two instances parsed without a
        // "list" key still compare equal when their counts match.
        if (!Intrinsics.areEqual(list, other.list)) {
            return false;
        }
        if (num != other.num) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int listHashCode = list == null ? 0 : list.hashCode();
        int numHashCode = Integer.hashCode(num);
        // Example: a null list with num 5 gives 0 * 31 + 5 = 5.
        int hash1 = listHashCode * 31 + numHashCode;
        return hash1;
    }

    @Override
    public String toString() {
        ArrayList<com.fenredex.paint.net.data.BadgeData> listString = list;
        String numString = Integer.toString(num);
        String str = "MyBadgeListData(list=" + listString + ", num=" + numString + ")";
        return str;
    }
}
