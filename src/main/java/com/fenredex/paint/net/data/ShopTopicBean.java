package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

import java.util.ArrayList;

public final class ShopTopicBean extends GlobalBean {

    @c_2("data")
    private ShopTopicData data;

    public final ShopTopicData getData() {
        return this.data;
    }

    /**
     * A topic page: the item list and its TopicDetail header.
     */
    public static final class ShopTopicData {

        @c_2("list")
        private ArrayList<MaterialInfo> list;

        @c_2("topic")
        private TopicDetail topic;


        /**
         * Returns the held list as a raw ArrayList; callers share the same instance.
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
            if (!l_2.c(this.list, shopTopicData.list)) {
                return false;
            }
            return l_2.c(this.topic, shopTopicData.topic);
        }

        /**
         * topic counts as 0 when null. The list hash is multiplied by 31 before topic is added, so
         * list changes shift the result more than topic changes.
         */
        @Override
        public int hashCode() {
            int hashCode = this.list.hashCode() * 31;
            TopicDetail topicDetail = this.topic;
            return hashCode + (topicDetail == null ? 0 : topicDetail.hashCode());
        }

        @Override
        public String toString() {
            return "ShopTopicData(list=" + this.list + ", topic=" + this.topic + ")";
        }
    }

    /**
     * Topic header. id, lid, state, tid and urlState have no getters but are compared in equals
     * and mixed into the hash.
     */
    public static final class TopicDetail {

        @c_2("cover")
        private String cover;

        @c_2("desc")
        private String desc;

        @c_2("id")
        private int id;

        @c_2("lid")
        private int lid;

        @c_2("state")
        private int state;

        @c_2("subTitle")
        private String subTitle;

        @c_2("tid")
        private int tid;

        @c_2("title")
        private String title;

        @c_2("url")
        private String url;

        @c_2("urlState")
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

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopicDetail)) {
                return false;
            }
            TopicDetail topicDetail = (TopicDetail) obj;
            if (!l_2.c(this.cover, topicDetail.cover)) {
                return false;
            }
            if (!l_2.c(this.desc, topicDetail.desc)) {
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
            if (!l_2.c(this.subTitle, topicDetail.subTitle)) {
                return false;
            }
            if (this.tid != topicDetail.tid) {
                return false;
            }
            if (!l_2.c(this.title, topicDetail.title)) {
                return false;
            }
            if (!l_2.c(this.url, topicDetail.url)) {
                return false;
            }
            return this.urlState == topicDetail.urlState;
        }

        /**
         * Uses the ten fields in the same order as equals. url counts as 0 when null.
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
