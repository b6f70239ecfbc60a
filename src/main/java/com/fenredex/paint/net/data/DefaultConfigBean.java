/*
 * Wraps one configuration entry under the JSON key data in a GlobalBean response. Callers reach it
 * through getData and then read content, title or value from ConfigDataBean. If the data object is
 * missing, getData returns null.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultConfigBean extends GlobalBean {

    @SerializedName("data")
    private ConfigDataBean data;

    /**
     * Seven string fields, any of which may be null. Only content, title and value have getters,
     * but every field counts toward equality.
     */
    public static final class ConfigDataBean {

        @SerializedName("content")
        private String content;

        @SerializedName("group")
        private String group;

        @SerializedName("name")
        private String name;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("title")
        private String title;

        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;

        public final String getContent() {
            return this.content;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConfigDataBean)) {
                return false;
            }
            ConfigDataBean bean = (ConfigDataBean) other;
            // Fields compare in the order name, group, title, subTitle, type, value, content, not
            // in declaration order. Through Intrinsics.areEqual, any pair of nulls counts as
            // equal.
            return Intrinsics.areEqual(this.name, bean.name) && Intrinsics.areEqual(this.group, bean.group) && Intrinsics.areEqual(this.title, bean.title) && Intrinsics.areEqual(this.subTitle, bean.subTitle) && Intrinsics.areEqual(this.type, bean.type) && Intrinsics.areEqual(this.value, bean.value) && Intrinsics.areEqual(this.content, bean.content);
        }

        @Override
        public int hashCode() {
            // Uses the same order as equals and adds 0 for each null, so an entry whose seven
            // fields are all null hashes to 0.
            return ((((((((((((this.name == null ? 0 : this.name.hashCode()) * 31) + (this.group == null ? 0 : this.group.hashCode())) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.subTitle == null ? 0 : this.subTitle.hashCode())) * 31) + (this.type == null ? 0 : this.type.hashCode())) * 31) + (this.value == null ? 0 : this.value.hashCode())) * 31) + (this.content == null ? 0 : this.content.hashCode());
        }

        @Override
        public String toString() {
            // Prints the fields in the equals order, so the output does not follow the declaration
            // order above.
            return "ConfigDataBean(name=" + this.name + ", group=" + this.group + ", title=" + this.title + ", subTitle=" + this.subTitle + ", type=" + this.type + ", value=" + this.value + ", content=" + this.content + ')';
        }
    }

    public final ConfigDataBean getData() {
        return this.data;
    }
}
