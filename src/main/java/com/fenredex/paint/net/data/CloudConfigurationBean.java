/*
 * Wraps the cloud configuration record found under the JSON key data in a GlobalBean response.
 * Equality, hashing and the string form consider only data and never call the superclass, so two
 * responses with equal data match whatever their inherited fields hold.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CloudConfigurationBean extends GlobalBean {

    @SerializedName("data")
    private CloudConfigurationData data;

    public final CloudConfigurationData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudConfigurationBean)) {
            return false;
        }
        CloudConfigurationBean bean = (CloudConfigurationBean) other;
        return Intrinsics.areEqual(this.data, bean.data);
    }

    @Override
    public int hashCode() {
        // A null data hashes to 0, and Intrinsics.areEqual treats two nulls as equal, which keeps
        // equals and hashCode consistent.
        return this.data == null ? 0 : this.data.hashCode();
    }

    @Override
    public String toString() {
        return "CloudConfigurationBean(data=" + this.data + ')';
    }
}
