/*
 * Parses the account check response, whose data holds an AccountRegInfo with a registration value,
 * a value read from the isLogout key and a nested Captcha object carrying a large set of fields
 * named like nickName, head, fansNum and loginKey. Gson populates everything by reflection through
 * @SerializedName, so the JSON keys are the contract and the Java names may differ from them.
 * Callers reach the nested object through getCaptcha or its alias getUser, and the registration
 * value through getIsReg or getRegStatus, which read the same field. Both nested classes define
 * value equality, hashing and toString over every field they hold.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CheckAccountBean extends GlobalBean {


    /**
     * Null when the response has no data key; callers must check it before calling getIsReg or
     * getCaptcha on it.
     */
    @SerializedName("data")
    private AccountRegInfo data;

    public final AccountRegInfo getData() {
        return data;
    }


    /**
     * A static nested class, so Gson can create it without an outer CheckAccountBean instance.
     * Every field is boxed or an object, so any key missing from the JSON stays null.
     */
    public static final class AccountRegInfo {

        /**
         * Boxed Integer: null means the key was missing, which is not the same as 0.
         */
        @SerializedName("isReg")
        private Integer isReg;
        /**
         * The JSON key isLogout is stored in a field named isDeleteList, so renaming the Java
         * field keeps the binding while changing the annotation string breaks it; toString prints
         * the value under the Java name.
         */
        @SerializedName("isLogout")
        private Integer isDeleteList;

        public final Captcha getCaptcha() {
            return captcha;
        }

        public final Integer getIsDeleteList() {
            return isDeleteList;
        }

        public final Integer getIsReg() {
            return isReg;
        }

        /** isReg and captcha (the registered user) under the names the account page reads. */
        public final Integer getRegStatus() {
            return isReg;
        }

        /**
         * Returns the same reference as getCaptcha, not a copy, so a change made to the Captcha is
         * seen through both methods.
         */
        public final Captcha getUser() {
            return captcha;
        }

        /**
         * The only setter in this class; replacing captcha changes equals and hashCode, so an
         * AccountRegInfo held as a hash key must be removed and re-inserted around the call.
         */
        public final void setCaptcha(Captcha captcha) {
            this.captcha = captcha;
        }

        /**
         * Declared after its accessors, which Java allows; Gson matches by the annotation, so
         * field order affects neither binding nor equality.
         */
        @SerializedName("captcha")
        private Captcha captcha;


        /**
         * Checks isReg, isDeleteList and then captcha, each through Intrinsics.areEqual; the
         * captcha step calls Captcha.equals, which walks fifty fields, so it is the costly
         * comparison.
         */
        @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof AccountRegInfo)) return false;
                AccountRegInfo that = (AccountRegInfo) other;

                if (!Intrinsics.areEqual(isReg, that.isReg)) return false;
                if (!Intrinsics.areEqual(isDeleteList, that.isDeleteList)) return false;
                if (!Intrinsics.areEqual(captcha, that.captcha)) return false;

                return true;
            }

            /**
             * Example: isReg 1, isDeleteList 0 and captcha null give 1, then 31 * 1 + 0 = 31, then
             * 31 * 31 + 0 = 961.
             */
            @Override
            public int hashCode() {
                int result = isReg != null ? isReg.hashCode() : 0;
                result = 31 * result + (isDeleteList != null ? isDeleteList.hashCode() : 0);
                result = 31 * result + (captcha != null ? captcha.hashCode() : 0);

                return result;
            }

            /**
             * Embeds the nested Captcha's toString, so the output also contains every Captcha
             * field, loginKey and sessionKey among them.
             */
            @Override
            public String toString() {
                return "AccountRegInfo(isReg=" + isReg + ", isDeleteList=" + isDeleteList + ", captcha=" + captcha + ")";
            }
    }

    /**
     * A static nested class whose fifty fields Gson fills from matching JSON keys; strings stay
     * null and numeric primitives stay 0 when a key is absent. Only head and nickName can be read
     * from outside, through getHead and getNickName; the other fields are read here only by
     * equals, hashCode and toString.
     */
    public static final class Captcha {
            @SerializedName("about")
            private String about;
            /**
             * Primitive int: a missing key or a JSON null leaves 0, so absence and an explicit 0
             * look the same.
             */
            @SerializedName("abroad")
            private int abroad;
            @SerializedName("age")
            private int age;
            @SerializedName("app")
            private int app;
            @SerializedName("appType")
            private int appType;
            @SerializedName("authenticate")
            private int authenticate;
            @SerializedName("bgImg")
            private String bgImg;
            /**
             * Kept as the raw JSON string; nothing here parses it into a date.
             */
            @SerializedName("birthday")
            private String birthday;
            @SerializedName("channel")
            private String channel;
            @SerializedName("city")
            private String city;
            @SerializedName("collect")
            private int collect;
            @SerializedName("community")
            private int community;
            @SerializedName("communityMark")
            private int communityMark;
            @SerializedName("cshareNum")
            private int cshareNum;
            @SerializedName("deviceCount")
            private int deviceCount;
            @SerializedName("fansNum")
            private int fansNum;
            @SerializedName("followNum")
            private int followNum;
            @SerializedName("gender")
            private int gender;
            @SerializedName("head")
            private String head;


            /**
             * Returns the raw string, null when the head key was absent.
             */
            public final String getHead() {
                return head;
            }

            /**
             * Reads a field declared further down; null when nickName was missing from the JSON.
             */
            public final String getNickName() {
                return nickName;
            }

            /**
             * A primitive int, unlike the Integer fields of AccountRegInfo, so it is 0 rather than
             * null when absent.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("imei")
            private String imei;
            @SerializedName("interest")
            private String interest;
            @SerializedName("job")
            private String job;
            @SerializedName("loginKey")
            private String loginKey;
            @SerializedName("mark")
            private int mark;
            @SerializedName("markDec")
            private String markDec;
            @SerializedName("name")
            private String name;
            @SerializedName("nickId")
            private String nickId;

            @SerializedName("nickName")
            private String nickName;

            @SerializedName("oldUid")
            private String oldUid;
            /**
             * A long, so equals compares it with != and hashCode folds it through Long.hashCode;
             * regTime and uid are handled the same way.
             */
            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("openId")
            private String openId;
            @SerializedName("osType")
            private int osType;
            @SerializedName("priceMinutes")
            private int priceMinutes;
            @SerializedName("province")
            private String province;
            @SerializedName("regTime")
            private long regTime;
            @SerializedName("region")
            private String region;
            @SerializedName("sessionKey")
            private String sessionKey;
            @SerializedName("srcDec")
            private String srcDec;
            @SerializedName("srcType")
            private int srcType;
            @SerializedName("starSign")
            private String starSign;
            @SerializedName("status")
            private int status;
            /**
             * Long.hashCode XORs the value with its upper 32 bits and keeps the low 32, so uid
             * 4294967296 gives 4294967296 ^ 1, truncated to 1, the same hash as uid 1.
             */
            @SerializedName("uid")
            private long uid;
            @SerializedName("unionId")
            private String unionId;
            /**
             * A string, while regTime and onlineTime are longs, so the three are compared and
             * hashed by different rules.
             */
            @SerializedName("updateTime")
            private String updateTime;
            @SerializedName("valid")
            private int valid;
            @SerializedName("version")
            private int version;
            @SerializedName("videoPrice")
            private int videoPrice;
            @SerializedName("vip")
            private int vip;
            @SerializedName("writingLevel")
            private String writingLevel;

            /**
             * Checks the fifty fields in declaration order and returns false at the first
             * mismatch: ints and longs by value, strings through Intrinsics.areEqual, where two
             * nulls match. A field added to the class must also be added here, in hashCode and in
             * toString, or two objects differing only in it will compare equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Captcha)) return false;
                Captcha that = (Captcha) other;

                if (!Intrinsics.areEqual(about, that.about)) return false;
                if (abroad != that.abroad) return false;
                if (age != that.age) return false;
                if (app != that.app) return false;
                if (appType != that.appType) return false;
                if (authenticate != that.authenticate) return false;
                if (!Intrinsics.areEqual(bgImg, that.bgImg)) return false;
                if (!Intrinsics.areEqual(birthday, that.birthday)) return false;
                if (!Intrinsics.areEqual(channel, that.channel)) return false;
                if (!Intrinsics.areEqual(city, that.city)) return false;
                if (collect != that.collect) return false;
                if (community != that.community) return false;
                if (communityMark != that.communityMark) return false;
                if (cshareNum != that.cshareNum) return false;
                if (deviceCount != that.deviceCount) return false;
                if (fansNum != that.fansNum) return false;
                if (followNum != that.followNum) return false;
                if (gender != that.gender) return false;
                if (!Intrinsics.areEqual(head, that.head)) return false;
                if (id != that.id) return false;
                if (!Intrinsics.areEqual(imei, that.imei)) return false;
                if (!Intrinsics.areEqual(interest, that.interest)) return false;
                if (!Intrinsics.areEqual(job, that.job)) return false;
                if (!Intrinsics.areEqual(loginKey, that.loginKey)) return false;
                if (mark != that.mark) return false;
                if (!Intrinsics.areEqual(markDec, that.markDec)) return false;
                if (!Intrinsics.areEqual(name, that.name)) return false;
                if (!Intrinsics.areEqual(nickId, that.nickId)) return false;
                if (!Intrinsics.areEqual(nickName, that.nickName)) return false;
                if (!Intrinsics.areEqual(oldUid, that.oldUid)) return false;
                if (onlineTime != that.onlineTime) return false;
                if (!Intrinsics.areEqual(openId, that.openId)) return false;
                if (osType != that.osType) return false;
                if (priceMinutes != that.priceMinutes) return false;
                if (!Intrinsics.areEqual(province, that.province)) return false;
                if (regTime != that.regTime) return false;
                if (!Intrinsics.areEqual(region, that.region)) return false;
                if (!Intrinsics.areEqual(sessionKey, that.sessionKey)) return false;
                if (!Intrinsics.areEqual(srcDec, that.srcDec)) return false;
                if (srcType != that.srcType) return false;
                if (!Intrinsics.areEqual(starSign, that.starSign)) return false;
                if (status != that.status) return false;
                if (uid != that.uid) return false;
                if (!Intrinsics.areEqual(unionId, that.unionId)) return false;
                if (!Intrinsics.areEqual(updateTime, that.updateTime)) return false;
                if (valid != that.valid) return false;
                if (version != that.version) return false;
                if (videoPrice != that.videoPrice) return false;
                if (vip != that.vip) return false;
                if (!Intrinsics.areEqual(writingLevel, that.writingLevel)) return false;

                return true;
            }

            /**
             * Starts from about's hash, or 0 when it is null, then for each further field
             * multiplies by 31 and adds that field's hash, letting int overflow wrap. Example:
             * about null, abroad 1 and age 2 give 0, then 1, then 31 * 1 + 2 = 33 before the
             * remaining fields are folded in.
             */
            @Override
            public int hashCode() {
                int result = about != null ? about.hashCode() : 0;
                result = 31 * result + Integer.hashCode(abroad);
                result = 31 * result + Integer.hashCode(age);
                result = 31 * result + Integer.hashCode(app);
                result = 31 * result + Integer.hashCode(appType);
                result = 31 * result + Integer.hashCode(authenticate);
                result = 31 * result + (bgImg != null ? bgImg.hashCode() : 0);
                result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
                result = 31 * result + (channel != null ? channel.hashCode() : 0);
                result = 31 * result + (city != null ? city.hashCode() : 0);
                result = 31 * result + Integer.hashCode(collect);
                result = 31 * result + Integer.hashCode(community);
                result = 31 * result + Integer.hashCode(communityMark);
                result = 31 * result + Integer.hashCode(cshareNum);
                result = 31 * result + Integer.hashCode(deviceCount);
                result = 31 * result + Integer.hashCode(fansNum);
                result = 31 * result + Integer.hashCode(followNum);
                result = 31 * result + Integer.hashCode(gender);
                result = 31 * result + (head != null ? head.hashCode() : 0);
                result = 31 * result + Integer.hashCode(id);
                result = 31 * result + (imei != null ? imei.hashCode() : 0);
                result = 31 * result + (interest != null ? interest.hashCode() : 0);
                result = 31 * result + (job != null ? job.hashCode() : 0);
                result = 31 * result + (loginKey != null ? loginKey.hashCode() : 0);
                result = 31 * result + Integer.hashCode(mark);
                result = 31 * result + (markDec != null ? markDec.hashCode() : 0);
                result = 31 * result + (name != null ? name.hashCode() : 0);
                result = 31 * result + (nickId != null ? nickId.hashCode() : 0);
                result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
                result = 31 * result + (oldUid != null ? oldUid.hashCode() : 0);
                result = 31 * result + Long.hashCode(onlineTime);
                result = 31 * result + (openId != null ? openId.hashCode() : 0);
                result = 31 * result + Integer.hashCode(osType);
                result = 31 * result + Integer.hashCode(priceMinutes);
                result = 31 * result + (province != null ? province.hashCode() : 0);
                result = 31 * result + Long.hashCode(regTime);
                result = 31 * result + (region != null ? region.hashCode() : 0);
                result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
                result = 31 * result + (srcDec != null ? srcDec.hashCode() : 0);
                result = 31 * result + Integer.hashCode(srcType);
                result = 31 * result + (starSign != null ? starSign.hashCode() : 0);
                result = 31 * result + Integer.hashCode(status);
                result = 31 * result + Long.hashCode(uid);
                result = 31 * result + (unionId != null ? unionId.hashCode() : 0);
                result = 31 * result + (updateTime != null ? updateTime.hashCode() : 0);
                result = 31 * result + Integer.hashCode(valid);
                result = 31 * result + Integer.hashCode(version);
                result = 31 * result + Integer.hashCode(videoPrice);
                result = 31 * result + Integer.hashCode(vip);
                result = 31 * result + (writingLevel != null ? writingLevel.hashCode() : 0);

                return result;
            }

            /**
             * Builds one string with every field as name=value, null strings shown as null, in the
             * order equals checks them.
             */
            @Override
            public String toString() {
                return "Captcha(about=" + about + ", abroad=" + abroad + ", age=" + age + ", app=" + app + ", appType="
                        + appType + ", authenticate=" + authenticate + ", bgImg=" + bgImg + ", birthday=" + birthday
                        + ", channel=" + channel + ", city=" + city + ", collect=" + collect + ", community=" + community
                        + ", communityMark=" + communityMark + ", cshareNum=" + cshareNum + ", deviceCount=" + deviceCount
                        + ", fansNum=" + fansNum + ", followNum=" + followNum + ", gender=" + gender + ", head=" + head
                        + ", id=" + id + ", imei=" + imei + ", interest=" + interest + ", job=" + job + ", loginKey="
                        + loginKey + ", mark=" + mark + ", markDec=" + markDec + ", name=" + name + ", nickId=" + nickId
                        + ", nickName=" + nickName + ", oldUid=" + oldUid + ", onlineTime=" + onlineTime + ", openId="
                        + openId + ", osType=" + osType + ", priceMinutes=" + priceMinutes + ", province=" + province
                        + ", regTime=" + regTime + ", region=" + region + ", sessionKey=" + sessionKey + ", srcDec="
                        + srcDec + ", srcType=" + srcType + ", starSign=" + starSign + ", status=" + status + ", uid=" + uid
                        + ", unionId=" + unionId + ", updateTime=" + updateTime + ", valid=" + valid + ", version="
                        + version + ", videoPrice=" + videoPrice + ", vip=" + vip + ", writingLevel=" + writingLevel + ")";
            }
        }
}
