/*
 * Maps the product list response: GlobalBean's status fields, then "data" holding "goods", a list
 * of Goods. Each Goods carries store ids, display strings, prices, a rate, a payment channel and a
 * nested GoodsContentData with four numeric amounts under short keys. Alias getters return some of
 * these fields under a second name, so two getters can serve one field. As in the other beans,
 * equality and hashing cover every field with nulls handled. Hashing follows the field order one
 * step at a time.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GoodsBean extends GlobalBean {
    /**
     * Null when "data" is absent.
     */
    @SerializedName(value = "data")
    private GoodsDataBean data;

    public final GoodsDataBean getData() {
        return this.data;
    }

    public static final class GoodsDataBean {
        /**
         * Declared as an ArrayList, so Gson builds that concrete type. It is null when "goods" is
         * missing.
         */
        @SerializedName(value = "goods")
        private ArrayList<Goods> goodsList;

        public final ArrayList<Goods> getGoodsList() {
            return this.goodsList;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof GoodsDataBean)) {
                return false;
            }
            // Delegates to ArrayList equality, which needs the same Goods in the same order.
            return Intrinsics.areEqual(goodsList, ((GoodsDataBean) object).goodsList);
        }

        @Override
        public int hashCode() {
            return goodsList == null ? 0 : goodsList.hashCode();
        }

        @Override
        public String toString() {
            ArrayList<Goods> goodsList = this.goodsList;
            return "GoodsDataBean(goodsList=" + goodsList + ")";
        }
    }

    /**
     * Some JSON keys differ from the field names: "googleSnid" fills googleSnId and "channel"
     * fills payChannel. The annotations, not the field names, decide what Gson reads.
     */
    public static final class Goods {
        @SerializedName(value = "snId")
        private String snId;
        @SerializedName(value = "googleSnid")
        private String googleSnId;
        @SerializedName(value = "type")
        private Integer type;
        @SerializedName(value = "name")
        private String name;
        @SerializedName(value = "info")
        private String info;
        @SerializedName(value = "label")
        private String label;
        /**
         * sale and original are boxed and may be null, and unboxing a null one for arithmetic
         * throws NullPointerException.
         */
        @SerializedName(value = "sale")
        private Long sale;
        @SerializedName(value = "original")
        private Long original;
        /**
         * A boxed Double, so equality uses Double.equals, under which 0.0 and -0.0 differ and NaN
         * equals NaN.
         */
        @SerializedName(value = "rate")
        private Double rate;
        @SerializedName(value = "channel")
        private String payChannel;
        @SerializedName(value = "content")
        private GoodsContentData content;

        public final GoodsContentData getContent() {
            return this.content;
        }

        public final String getGoogleSnId() {
            return this.googleSnId;
        }

        public final String getInfo() {
            return this.info;
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getName() {
            return this.name;
        }

        public final Long getOriginal() {
            return this.original;
        }

        public final String getPayChannel() {
            return this.payChannel;
        }

        public final Double getRate() {
            return this.rate;
        }

        public final Long getSale() {
            return this.sale;
        }

        public final String getSnId() {
            return this.snId;
        }

        // The names the goods lists read these fields by.
        public final String getTitle() {
            return this.name;
        }

        /**
         * Returns label, the same value getLabel gives.
         */
        public final String getTag() {
            return this.label;
        }

        /**
         * Returns info, so getDiscount and getInfo always agree.
         */
        public final String getDiscount() {
            return this.info;
        }

        /** Sale price in hundredths. */
        public final Long getPrice() {
            return this.sale;
        }

        /** The Google Play id the subscription offers are matched by. */
        public final String getPlanId() {
            return this.googleSnId;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Goods)) {
                return false;
            }
            Goods goods = (Goods) object;
            // The eleven fields are compared in declaration order, stopping at the first mismatch.
            // hashCode folds them in that same order.
            if (!Intrinsics.areEqual(snId, goods.snId)) {
                return false;
            }
            if (!Intrinsics.areEqual(googleSnId, goods.googleSnId)) {
                return false;
            }
            if (!Intrinsics.areEqual(type, goods.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, goods.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(info, goods.info)) {
                return false;
            }
            if (!Intrinsics.areEqual(label, goods.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(sale, goods.sale)) {
                return false;
            }
            if (!Intrinsics.areEqual(original, goods.original)) {
                return false;
            }
            if (!Intrinsics.areEqual(rate, goods.rate)) {
                return false;
            }
            if (!Intrinsics.areEqual(payChannel, goods.payChannel)) {
                return false;
            }
            return Intrinsics.areEqual(content, goods.content);
        }

        @Override
        public int hashCode() {
            // snId is reused as the running total, and fieldHash holds each field's hash, 0 when
            // null. i stays 0 and serves as the null hash for content.
            int snId;
            int i = 0;
            if (this.snId == null) {
                snId = 0;
            } else {
                snId = this.snId.hashCode();
            }
            // Each later step adds the field's hash and multiplies by 31. This gives the same
            // result as the one-line form in the other beans, with int overflow wrapping silently.
            snId *= 31;

            int fieldHash;
            if (googleSnId == null) {
                fieldHash = 0;
            } else {
                fieldHash = googleSnId.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            Integer type = this.type;
            if (type == null) {
                fieldHash = 0;
            } else {
                fieldHash = type.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            String name = this.name;
            if (name == null) {
                fieldHash = 0;
            } else {
                fieldHash = name.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            String info = this.info;
            if (info == null) {
                fieldHash = 0;
            } else {
                fieldHash = info.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            String label = this.label;
            if (label == null) {
                fieldHash = 0;
            } else {
                fieldHash = label.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            Long sale = this.sale;
            if (sale == null) {
                fieldHash = 0;
            } else {
                fieldHash = sale.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            Long original = this.original;
            if (original == null) {
                fieldHash = 0;
            } else {
                fieldHash = original.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            Double rate = this.rate;
            if (rate == null) {
                fieldHash = 0;
            } else {
                fieldHash = rate.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            String payChannel = this.payChannel;
            if (payChannel == null) {
                fieldHash = 0;
            } else {
                fieldHash = payChannel.hashCode();
            }
            snId = (fieldHash + snId) * 31;

            GoodsContentData contentData = content;
            // content is the last field, so its hash is added without a further multiply.
            fieldHash = i;
            if (contentData != null) {
                fieldHash = contentData.hashCode();
            }

            // With every field null the result is 0, and with only content set it is content's own
            // hash.
            return fieldHash + snId;
        }

        @Override
        public String toString() {
            return "Goods(snId=" + this.snId + ", googleSnId=" + this.googleSnId + ", type=" + this.type + ", name=" + this.name + ", info=" + this.info + ", label=" + this.label + ", sale=" + this.sale + ", original=" + this.original + ", rate=" + this.rate + ", payChannel=" + this.payChannel + ", content=" + this.content + ")";
        }
    }

    /**
     * rcg and cloud have getters. funcGive and baseGive are parsed and count in equals and
     * hashCode but have no accessor.
     */
    public static final class GoodsContentData {
        @SerializedName(value = "rcg")
        private Long rcg;
        @SerializedName(value = "cloud")
        private Long cloud;
        @SerializedName(value = "funcGive")
        private Long funcGive;
        @SerializedName(value = "baseGive")
        private Long baseGive;

        public final Long getCloud() {
            return this.cloud;
        }

        public final Long getRcg() {
            return this.rcg;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof GoodsContentData)) {
                return false;
            }
            GoodsContentData contentData = (GoodsContentData) object;
            if (!Intrinsics.areEqual(rcg, contentData.rcg)) {
                return false;
            }
            if (!Intrinsics.areEqual(cloud, contentData.cloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(funcGive, contentData.funcGive)) {
                return false;
            }
            return Intrinsics.areEqual(baseGive, contentData.baseGive);
        }

        @Override
        public int hashCode() {
            // With only rcg = 5 set the result is 5 * 31^3 = 148955.
            return (((((rcg == null ? 0 : rcg.hashCode()) * 31 + (cloud == null ? 0 : cloud.hashCode())) * 31) + (funcGive == null ? 0 : funcGive.hashCode())) * 31) + (baseGive == null ? 0 : baseGive.hashCode());
        }

        @Override
        public String toString() {
            Long rcg = this.rcg;
            Long cloud = this.cloud;
            Long funcGive = this.funcGive;
            Long baseGive = this.baseGive;
            return "GoodsContentData(rcg=" + rcg + ", cloud=" + cloud + ", funcGive=" + funcGive + ", baseGive=" + baseGive + ")";
        }
    }
}
