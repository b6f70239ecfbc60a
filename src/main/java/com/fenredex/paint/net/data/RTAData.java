package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

public final class RTAData {

    /**
     * Named url but annotated "imageUrl"; getUrl returns this value.
     */
    @c_2("imageUrl")
    private String url;

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTAData)) {
            return false;
        }
        return l_2.c(this.url, ((RTAData) obj).url);
    }

    /**
     * A null url hashes to 0, so two RTAData objects with null url are equal and share a hash.
     */
    @Override
    public int hashCode() {
        String url = this.url;
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return "RTAData(url=" + this.url + ")";
    }
}
