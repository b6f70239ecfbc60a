/*
 * Models a response whose "data" object holds two lists of MessageData, which Gson parses into
 * MessageListData. getNotices returns the "sns" list and getMessages returns the "unms" list.
 * data, and either list, stays null when the JSON leaves out its key.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Description:消息列表
 */
public final class MessageListBean extends GlobalBean {

    @SerializedName("data")
    private MessageListData data;

    public MessageListData getData() {
        return data;
    }


    public static final class MessageListData {
        @SerializedName("sns")
        private ArrayList<MessageData> sns;
        @SerializedName("unms")
        private ArrayList<MessageData> unms;

        /**
         * Returns a raw ArrayList, so callers get no element type and must cast each item to
         * MessageData.
         */
        public ArrayList getNotices() {
            return this.sns;
        }

        public ArrayList getMessages() {
            return this.unms;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MessageListData)) {
                return false;
            } else {
                MessageListData data = (MessageListData) other;
                if (!Intrinsics.areEqual(this.sns, data.sns)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.unms, data.unms);
                }
            }
        }

        @Override
        public int hashCode() {
            ArrayList sns = this.sns;
            int unmsHash = 0;
            int result = (sns == null ? 0 : sns.hashCode()) * 31;
            ArrayList unms = this.unms;
            if (unms != null) {
                unmsHash = unms.hashCode();
            }

            return result + unmsHash;
        }

        @Override
        public String toString() {
            return "MessageListData(sns=" + this.sns + ", unms=" + this.unms + ")";
        }
    }
}
