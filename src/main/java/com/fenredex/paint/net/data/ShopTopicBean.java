/*
 * Decodes a topic page response: "data" holds ShopTopicData, which pairs a list of MaterialInfo
 * entries with one TopicDetail describing the topic. ShopTopicData's equals and hashCode delegate
 * to the list and to the TopicDetail, so hashing a ShopTopicData also hashes its topic. Only some
 * TopicDetail fields have getters. id, lid, state, tid and urlState are read only by equals,
 * hashCode and toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShopTopicBean extends GlobalBean {

    /**
     * Null when the response lacks a "data" object, and getData passes that null on.
     */
    @SerializedName("data")
    private ShopTopicData data;

    public final ShopTopicData getData() {
        return this.data;
    }

    public static final class ShopTopicData {

        /**
         * Null when absent, and getList then returns null too.
         */
        @SerializedName("list")
        private ArrayList<MaterialInfo> list;

        @SerializedName("topic")
        private TopicDetail topic;


        /**
         * Raw-typed view of the list, so callers cast each element to MaterialInfo.
         */
        public final ArrayList getList() {
            return this.list;
        }

        public final TopicDetail getTopic() {
            return this.topic;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShopTopicData)) {
                return false;
            }
            ShopTopicData shopTopicData = (ShopTopicData) obj;
            if (!Intrinsics.areEqual(this.list, shopTopicData.list)) {
                return false;
            }
            return Intrinsics.areEqual(this.topic, shopTopicData.topic);
        }

        /**
         * A null list or topic adds 0. A non-null topic is hashed through TopicDetail.hashCode, so
         * that method's non-null requirements apply here too.
         */
        @Override
        public int hashCode() {
            int hashCode = (this.list == null ? 0 : this.list.hashCode()) * 31;
            TopicDetail topicDetail = this.topic;
            return hashCode + (topicDetail == null ? 0 : topicDetail.hashCode());
        }

        @Override
        public String toString() {
            return "ShopTopicData(list=" + this.list + ", topic=" + this.topic + ")";
        }
    }

    /**
     * The topic header. Its string fields come straight from JSON and are null when their keys are
     * absent.
     */
    public static final class TopicDetail {

        @SerializedName("cover")
        private String cover;

        @SerializedName("desc")
        private String desc;

        @SerializedName("id")
        private int id;

        @SerializedName("lid")
        private int lid;

        @SerializedName("state")
        private int state;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("tid")
        private int tid;

        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        /**
         * Int companion to url, read only by equals, hashCode and toString.
         */
        @SerializedName("urlState")
        private int urlState;

        public final String getCover() {
            return this.cover;
        }

        public final String getDesc() {
            return this.desc;
        }

        public final String getSubTitle() {
            return this.subTitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        /**
         * Checks all ten fields in declaration order and tolerates nulls on either side through
         * Intrinsics.areEqual.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopicDetail)) {
                return false;
            }
            TopicDetail topicDetail = (TopicDetail) obj;
            if (!Intrinsics.areEqual(this.cover, topicDetail.cover)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.desc, topicDetail.desc)) {
                return false;
            }
            if (this.id != topicDetail.id) {
                return false;
            }
            if (this.lid != topicDetail.lid) {
                return false;
            }
            if (this.state != topicDetail.state) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subTitle, topicDetail.subTitle)) {
                return false;
            }
            if (this.tid != topicDetail.tid) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, topicDetail.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, topicDetail.url)) {
                return false;
            }
            return this.urlState == topicDetail.urlState;
        }

        /**
         * Calls hashCode on cover, desc, subTitle and title directly, so those four must be
         * non-null before an instance is hashed. Only url is null-checked. The int fields enter
         * through Integer.hashCode, which is the value itself.
         */
        @Override
        public int hashCode() {
            return (((((((((((((((((this.cover.hashCode() * 31) + this.desc.hashCode()) * 31) + Integer.hashCode(this.id)) * 31) + Integer.hashCode(this.lid)) * 31) + Integer.hashCode(this.state)) * 31) + this.subTitle.hashCode()) * 31) + Integer.hashCode(this.tid)) * 31) + this.title.hashCode()) * 31) + (this.url == null ? 0 : this.url.hashCode())) * 31) + Integer.hashCode(this.urlState);
        }

        @Override
        public String toString() {
            return "TopicDetail(cover=" + this.cover + ", desc=" + this.desc + ", id=" + this.id + ", lid=" + this.lid + ", state=" + this.state + ", subTitle=" + this.subTitle + ", tid=" + this.tid + ", title=" + this.title + ", url=" + this.url + ", urlState=" + this.urlState + ")";
        }
    }
}
