/*
 * Wraps a GlobalBean response whose "data" object Gson maps to PassportDetailData, the account
 * details. That object nests an Account of counters, a CloudVipData, two Vip records under the
 * keys "vip" and "plus", and a Stats block. Every nested type is a holder filled by Gson, and Vip
 * alone adds a method beyond getters and value methods: isVip, which decides membership from type
 * and endTime. Most counters are primitive ints or longs, so an absent key reads as 0, while
 * nested objects read as null and must be checked.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PassportDetailBean extends com.fenredex.paint.net.data.GlobalBean {

    /**
     * Null when the response has no "data" key; getData passes it through unchanged.
     */
    @SerializedName("data")
    private com.fenredex.paint.net.data.PassportDetailBean.PassportDetailData data;

    public final com.fenredex.paint.net.data.PassportDetailBean.PassportDetailData getData() {
        return data;
    }

    /**
     * Counters for one account, all primitive: eleven fields read from JSON keys of the same
     * names, uid as a long and the rest as ints. Only draw, fastTimes and lora have getters, and
     * the other eight fields surface only through equals, hashCode and toString.
     */
    public static final class Account {

        @SerializedName("chip")
        private int chip;

        @SerializedName("draw")
        private int draw;

        @SerializedName("exp")
        private int exp;

        @SerializedName("fast")
        private int fast;

        @SerializedName("fastTimes")
        private int fastTimes;

        @SerializedName("id")
        private int id;

        @SerializedName("lora")
        private int lora;

        @SerializedName("lv")
        private int lv;

        @SerializedName("pb")
        private int pb;

        @SerializedName("point")
        private int point;

        /**
         * uid is the only long in Account. It is hashed with Long.hashCode, which XORs its upper
         * and lower 32 bits.
         */
        @SerializedName("uid")
        private long uid;

        public final int getDraw() {
            return draw;
        }

        public final int getFastTimes() {
            return fastTimes;
        }

        public final int getLora() {
            return lora;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof com.fenredex.paint.net.data.PassportDetailBean.Account)) {
                return false;
            }
            com.fenredex.paint.net.data.PassportDetailBean.Account other = (com.fenredex.paint.net.data.PassportDetailBean.Account) obj;
            // Fields compare in declaration order, the same order hashCode folds them in and
            // toString prints them. A new field therefore belongs at the matching position in all
            // three methods.
            if (!(chip == other.chip)) {
                return false;
            }
            if (!(draw == other.draw)) {
                return false;
            }
            if (!(exp == other.exp)) {
                return false;
            }
            if (!(fast == other.fast)) {
                return false;
            }
            if (!(fastTimes == other.fastTimes)) {
                return false;
            }
            if (!(id == other.id)) {
                return false;
            }
            if (!(lora == other.lora)) {
                return false;
            }
            if (!(lv == other.lv)) {
                return false;
            }
            if (!(pb == other.pb)) {
                return false;
            }
            if (!(point == other.point)) {
                return false;
            }
            if (!(uid == other.uid)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int chipHashCode = Integer.hashCode(chip);
            int drawHashCode = Integer.hashCode(draw);
            int expHashCode = Integer.hashCode(exp);
            int fastHashCode = Integer.hashCode(fast);
            int fastTimesHashCode = Integer.hashCode(fastTimes);
            int idHashCode = Integer.hashCode(id);
            int loraHashCode = Integer.hashCode(lora);
            int lvHashCode = Integer.hashCode(lv);
            int pbHashCode = Integer.hashCode(pb);
            int pointHashCode = Integer.hashCode(point);
            int uidHashCode = Long.hashCode(uid);
            // Example: chip = 1 with every other field 0 gives 31 after this step, and nine more
            // multiplications by 31 end at 31 to the tenth power wrapped to int. Because every
            // input is primitive, no null check is needed.
            int hash1 = chipHashCode * 31 + drawHashCode;
            int hash2 = hash1 * 31 + expHashCode;
            int hash3 = hash2 * 31 + fastHashCode;
            int hash4 = hash3 * 31 + fastTimesHashCode;
            int hash5 = hash4 * 31 + idHashCode;
            int hash6 = hash5 * 31 + loraHashCode;
            int hash7 = hash6 * 31 + lvHashCode;
            int hash8 = hash7 * 31 + pbHashCode;
            int hash9 = hash8 * 31 + pointHashCode;
            int hash10 = hash9 * 31 + uidHashCode;
            return hash10;
        }

        @Override
        public String toString() {
            String chipString = Integer.toString(chip);
            String drawString = Integer.toString(draw);
            String expString = Integer.toString(exp);
            String fastString = Integer.toString(fast);
            String fastTimesString = Integer.toString(fastTimes);
            String idString = Integer.toString(id);
            String loraString = Integer.toString(lora);
            String lvString = Integer.toString(lv);
            String pbString = Integer.toString(pb);
            String pointString = Integer.toString(point);
            String uidString = Long.toString(uid);
            // Eleven name=value pairs in declaration order.
            String str = "Account(chip=" + chipString + ", " +
                    "draw=" + drawString + ", " +
                    "exp=" + expString + ", " +
                    "fast=" + fastString + ", " +
                    "fastTimes=" + fastTimesString + ", " +
                    "id=" + idString + ", " +
                    "lora=" + loraString + ", " +
                    "lv=" + lvString + ", " +
                    "pb=" + pbString + ", " +
                    "point=" + pointString + ", " +
                    "uid=" + uidString + ")";
            return str;
        }
    }

    /**
     * The account details carried as data. The int and long counters default to 0 when their keys
     * are missing, while account, cloudVip, plus, vip and stats are objects that stay null in that
     * case.
     */
    public static final class PassportDetailData {

        @SerializedName("account")
        private com.fenredex.paint.net.data.PassportDetailBean.Account account;

        @SerializedName("chip")
        private int chip;

        @SerializedName("cloud")
        private int cloud;

        /**
         * The type comes from CloudVipBean, so this key is parsed with that class's nested shape.
         */
        @SerializedName("cloudVip")
        private com.fenredex.paint.net.data.CloudVipBean.CloudVipData cloudVip;

        @SerializedName("lastLoginTime")
        private long lastLoginTime;

        @SerializedName("pb")
        private int pb;

        /**
         * plus and vip are both Vip records parsed from separate keys. Only vip has a getter, so
         * plus is read only by equals, hashCode and toString.
         */
        @SerializedName("plus")
        private com.fenredex.paint.net.data.PassportDetailBean.Vip plus;

        @SerializedName("vip")
        private com.fenredex.paint.net.data.PassportDetailBean.Vip vip;

        // Read by PassportDialog's rows: popularity for this app, stats for the AI app, income for
        // the creator app.
        @SerializedName("popularity")
        private int popularity;

        /**
         * Null whenever the response omits "stats", so callers of getStats must check it before
         * using its getters.
         */
        @SerializedName("stats")
        private com.fenredex.paint.net.data.PassportDetailBean.Stats stats;

        /**
         * A long, unlike the int counters around it; an absent key leaves 0.
         */
        @SerializedName("income")
        private long income;

        public final int getPopularity() {
            return popularity;
        }

        public final com.fenredex.paint.net.data.PassportDetailBean.Stats getStats() {
            return stats;
        }

        public final long getIncome() {
            return income;
        }

        public final com.fenredex.paint.net.data.PassportDetailBean.Account getAccount() {
            return account;
        }

        public final int getCloud() {
            return cloud;
        }

        public final com.fenredex.paint.net.data.CloudVipBean.CloudVipData getCloudVip() {
            return cloudVip;
        }

        public final long getLastLoginTime() {
            return lastLoginTime;
        }

        public final int getPb() {
            return pb;
        }

        public final com.fenredex.paint.net.data.PassportDetailBean.Vip getVip() {
            return vip;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof com.fenredex.paint.net.data.PassportDetailBean.PassportDetailData)) {
                return false;
            }
            com.fenredex.paint.net.data.PassportDetailBean.PassportDetailData other = (com.fenredex.paint.net.data.PassportDetailBean.PassportDetailData) obj;
            // Equality covers account, chip, lastLoginTime, pb, cloud, cloudVip, vip and plus, in
            // that order. Fields not listed here, including popularity, stats and income, do not
            // change the outcome.
            if (!Intrinsics.areEqual(account, other.account)) {
                return false;
            }
            if (!(chip == other.chip)) {
                return false;
            }
            if (!(lastLoginTime == other.lastLoginTime)) {
                return false;
            }
            if (!(pb == other.pb)) {
                return false;
            }
            if (!(cloud == other.cloud)) {
                return false;
            }
            if (!Intrinsics.areEqual(cloudVip, other.cloudVip)) {
                return false;
            }
            if (!Intrinsics.areEqual(vip, other.vip)) {
                return false;
            }
            if (!Intrinsics.areEqual(plus, other.plus)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same eight fields as equals, so instances that differ only in fields
            // outside equals also share a hash, which keeps the two methods consistent.
            int accountHashCode = account == null ? 0 : account.hashCode();
            int chipHashCode = Integer.hashCode(chip);
            int lastLoginTimeHashCode = Long.hashCode(lastLoginTime);
            int pbHashCode = Integer.hashCode(pb);
            int cloudHashCode = Integer.hashCode(cloud);
            int cloudVipHashCode = cloudVip == null ? 0 : cloudVip.hashCode();
            int vipHashCode = vip == null ? 0 : vip.hashCode();
            int plusHashCode = plus == null ? 0 : plus.hashCode();
            // Null objects contribute 0 and primitives hash by value; the fold multiplies by 31 at
            // each of its seven steps.
            int hash1 = accountHashCode * 31 + chipHashCode;
            int hash2 = hash1 * 31 + lastLoginTimeHashCode;
            int hash3 = hash2 * 31 + pbHashCode;
            int hash4 = hash3 * 31 + cloudHashCode;
            int hash5 = hash4 * 31 + cloudVipHashCode;
            int hash6 = hash5 * 31 + vipHashCode;
            int hash7 = hash6 * 31 + plusHashCode;
            return hash7;
        }

        @Override
        public String toString() {
            com.fenredex.paint.net.data.PassportDetailBean.Account accountString = account;
            String chipString = Integer.toString(chip);
            String lastLoginTimeString = Long.toString(lastLoginTime);
            String pbString = Integer.toString(pb);
            String cloudString = Integer.toString(cloud);
            com.fenredex.paint.net.data.CloudVipBean.CloudVipData cloudVipString = cloudVip;
            com.fenredex.paint.net.data.PassportDetailBean.Vip vipString = vip;
            com.fenredex.paint.net.data.PassportDetailBean.Vip plusString = plus;
            // Lists the same eight fields as equals. Nested objects print through their own
            // toString, so account and both Vip records expand inline.
            String str = "PassportDetailData(account=" + accountString + ", " +
                    "chip=" + chipString + ", " +
                    "lastLoginTime=" + lastLoginTimeString + ", " +
                    "pb=" + pbString + ", " +
                    "cloud=" + cloudString + ", " +
                    "cloudVip=" + cloudVipString + ", " +
                    "vip=" + vipString + ", " +
                    "plus=" + plusString + ")";
            return str;
        }
    }

    /**
     * An account's totals in the AI app: level, drawing time in minutes and works made.
     */
    public static final class Stats {

        /**
         * Stats overrides neither equals nor hashCode, so its instances compare by identity. Each
         * field is a primitive that reads 0 when its key is missing.
         */
        @SerializedName("level")
        private int level;

        /**
         * A long, unlike level and productNum.
         */
        @SerializedName("drawTime")
        private long drawTime;

        @SerializedName("productNum")
        private int productNum;

        public final int getLevel() {
            return level;
        }

        public final long getDrawTime() {
            return drawTime;
        }

        public final int getProductNum() {
            return productNum;
        }
    }

    /**
     * Membership record holding beginTime, createTime, endTime and saveTime as longs, a type code,
     * state and other int codes, an effective flag and a vipType string. The only reads it offers
     * are getEndTime and isVip, while equals, hashCode and toString cover all twelve fields.
     */
    public static final class Vip {

        @SerializedName("beginTime")
        private long beginTime;

        @SerializedName("createTime")
        private long createTime;

        /**
         * Parsed and compared in equals, but isVip does not consult it; membership follows from
         * type and endTime only.
         */
        @SerializedName("effective")
        private boolean effective;

        @SerializedName("endTime")
        private long endTime;

        @SerializedName("funcType")
        private int funcType;

        @SerializedName("remainingDay")
        private int remainingDay;

        @SerializedName("saveTime")
        private long saveTime;

        @SerializedName("state")
        private int state;

        @SerializedName("sub")
        private int sub;

        @SerializedName("type")
        private int type;

        @SerializedName("uid")
        private long uid;

        @SerializedName("vipType")
        private String vipType;

        public final long getEndTime() {
            return endTime;
        }

        /**
         * Type 1 yields true whatever endTime holds. Type 0 yields true only while the current
         * epoch-millisecond clock is below endTime: with endTime = 5000 the result is true at 4999
         * and false from 5000 on. Any other type yields false. A type-0 record parsed without
         * endTime has 0 there and is never active, and because the method reads the clock, two
         * calls on the same object can disagree.
         */
        public final boolean isVip() {
            return type == 1 || (type == 0 && System.currentTimeMillis() < endTime);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof com.fenredex.paint.net.data.PassportDetailBean.Vip)) {
                return false;
            }
            com.fenredex.paint.net.data.PassportDetailBean.Vip other = (com.fenredex.paint.net.data.PassportDetailBean.Vip) obj;
            // Fields compare in declaration order except type, which is checked last. hashCode
            // folds them in the same order, so type enters the hash at the final step.
            if (!(beginTime == other.beginTime)) {
                return false;
            }
            if (!(createTime == other.createTime)) {
                return false;
            }
            if (!(effective == other.effective)) {
                return false;
            }
            if (!(endTime == other.endTime)) {
                return false;
            }
            if (!(funcType == other.funcType)) {
                return false;
            }
            if (!(remainingDay == other.remainingDay)) {
                return false;
            }
            if (!(saveTime == other.saveTime)) {
                return false;
            }
            if (!(state == other.state)) {
                return false;
            }
            if (!(sub == other.sub)) {
                return false;
            }
            if (!(uid == other.uid)) {
                return false;
            }
            if (!Intrinsics.areEqual(vipType, other.vipType)) {
                return false;
            }
            if (!(type == other.type)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so effective always
            // contributes a non-zero value.
            int beginTimeHashCode = Long.hashCode(beginTime);
            int createTimeHashCode = Long.hashCode(createTime);
            int effectiveHashCode = Boolean.hashCode(effective);
            int endTimeHashCode = Long.hashCode(endTime);
            int funcTypeHashCode = Integer.hashCode(funcType);
            int remainingDayHashCode = Integer.hashCode(remainingDay);
            int saveTimeHashCode = Long.hashCode(saveTime);
            int stateHashCode = Integer.hashCode(state);
            int subHashCode = Integer.hashCode(sub);
            int uidHashCode = Long.hashCode(uid);
            int vipTypeHashCode = vipType == null ? 0 : vipType.hashCode();
            int typeHashCode = Integer.hashCode(type);
            // The fold multiplies by 31 across eleven steps, and a null vipType contributes 0.
            int hash1 = beginTimeHashCode * 31 + createTimeHashCode;
            int hash2 = hash1 * 31 + effectiveHashCode;
            int hash3 = hash2 * 31 + endTimeHashCode;
            int hash4 = hash3 * 31 + funcTypeHashCode;
            int hash5 = hash4 * 31 + remainingDayHashCode;
            int hash6 = hash5 * 31 + saveTimeHashCode;
            int hash7 = hash6 * 31 + stateHashCode;
            int hash8 = hash7 * 31 + subHashCode;
            int hash9 = hash8 * 31 + uidHashCode;
            int hash10 = hash9 * 31 + vipTypeHashCode;
            int hash11 = hash10 * 31 + typeHashCode;
            return hash11;
        }

        @Override
        public String toString() {
            String beginTimeString = Long.toString(beginTime);
            String createTimeString = Long.toString(createTime);
            String effectiveString = Boolean.toString(effective);
            String endTimeString = Long.toString(endTime);
            String funcTypeString = Integer.toString(funcType);
            String remainingDayString = Integer.toString(remainingDay);
            String saveTimeString = Long.toString(saveTime);
            String stateString = Integer.toString(state);
            String subString = Integer.toString(sub);
            String uidString = Long.toString(uid);
            String vipTypeString = vipType;
            String typeString = Integer.toString(type);
            // Twelve name=value pairs in the order equals uses, with type last.
            String str = "Vip(beginTime=" + beginTimeString + ", " +
                    "createTime=" + createTimeString + ", " +
                    "effective=" + effectiveString + ", " +
                    "endTime=" + endTimeString + ", " +
                    "funcType=" + funcTypeString + ", " +
                    "remainingDay=" + remainingDayString + ", " +
                    "saveTime=" + saveTimeString + ", " +
                    "state=" + stateString + ", " +
                    "sub=" + subString + ", " +
                    "uid=" + uidString + ", " +
                    "vipType=" + vipTypeString + ", " +
                    "type=" + typeString + ")";
            return str;
        }
    }
}
