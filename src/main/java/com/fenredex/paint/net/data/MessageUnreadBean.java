/*
 * Holds the parsed "data" object of a response that carries one count under "num", read through
 * getUnreadNum. The count is a boxed Integer that stays null when the key is missing, so callers
 * need a null check before unboxing it.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description:获取未读的信息数量
 */
public final class MessageUnreadBean extends GlobalBean {
    @SerializedName("data")
    private UnreadBean data;

    public UnreadBean getData() {
        return this.data;
    }

    public static final class UnreadBean {
        @SerializedName("num")
        private Integer unreadNum;

        public Integer getUnreadNum() {
            return this.unreadNum;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UnreadBean)) {
                return false;
            } else {
                UnreadBean bean = (UnreadBean) other;
                return Intrinsics.areEqual(this.unreadNum, bean.unreadNum);
            }
        }

        @Override
        public int hashCode() {
            Integer unreadNum = this.unreadNum;
            return unreadNum == null ? 0 : unreadNum.hashCode();
        }

        @Override
        public String toString() {
            return "UnreadBean(unreadNum=" + this.unreadNum + ")";
        }
    }
}
