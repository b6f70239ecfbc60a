package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of cloud folders (groups) of a tag, as listGroups answers it.
 */
public final class PaintArchiveFolderBean extends GlobalBean {
    @SerializedName("data")
    private List<PaintArchiveFolderData> data = new ArrayList<>();

    public final List<PaintArchiveFolderData> getData() {
        return data;
    }
}
