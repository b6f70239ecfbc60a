/*
 * Holds the list of default avatar entries under the JSON key data in a GlobalBean response, and
 * each entry wraps one url string. getList returns the list field itself, or null when the key was
 * absent.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DefaultAvatarBean extends GlobalBean {

    @SerializedName("data")
    private ArrayList<DefaultAvatar> list;

    public static final class DefaultAvatar {

        /**
         * The field is final, so Java code can set it only through the constructor, while Gson
         * fills it by reflection when parsing. Equality and hashing rest on this value alone, and
         * null hashes to 0.
         */
        @SerializedName("url")
        private final String url;

        public DefaultAvatar(String url) {
            this.url = url;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DefaultAvatar)) {
                return false;
            }
            DefaultAvatar avatar = (DefaultAvatar) other;
            return Intrinsics.areEqual(this.url, avatar.url);
        }

        @Override
        public int hashCode() {
            return this.url == null ? 0 : this.url.hashCode();
        }

        @Override
        public String toString() {
            return "DefaultAvatar(url=" + this.url + ')';
        }
    }

    public final ArrayList getList() {
        return this.list;
    }
}
