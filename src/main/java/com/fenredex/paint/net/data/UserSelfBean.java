/*
 * Turns the signed-in user's own account response into Java objects through Gson's @SerializedName
 * keys. The outer bean's "data" object becomes a UserSelfData, which groups a profile, a
 * certification record with its list of linked OAuth entries, a purse of balances, a loginKey
 * string and a list of VIP records, each in its own nested class. Several fields take Java names
 * that differ from their JSON keys, and a few alias getters return the same fields under second
 * names. Each nested class compares, hashes and prints by value, and each hashCode counts a null
 * field as 0, so partly filled responses still hash.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the data payload to GlobalBean. There is no setter, so data comes from
 * deserialization, and getData returns null when the response has no "data" key.
 */
public final class UserSelfBean extends GlobalBean {
    @SerializedName("data")
    private UserSelfData data;

    public final UserSelfData getData() {
        return data;
    }

    /**
     * Groups the account sections. Each field is an object reference that equals, hashCode and
     * toString all handle when null, so any section may be absent from the response.
     */
    public static final class UserSelfData {
        @SerializedName("user")
        private UserInfoSelf user;

        @SerializedName("certification")
        private CertificationSelf certification;

        /**
         * The JSON key "purse" is stored under the name userPurse. The annotation, not the field
         * name, is what lets Gson fill it, so a rename must keep the annotation.
         */
        @SerializedName("purse")
        private PurseBean userPurse;

        @SerializedName("loginKey")
        private String loginKey;

        /**
         * Declared as the concrete ArrayList type, so both getVips and getVipList hand callers an
         * ArrayList rather than a general List.
         */
        @SerializedName("vips")
        private ArrayList<UserVipData> vips;

        public final CertificationSelf getCertification() {
            return certification;
        }

        public final String getLoginKey() {
            return loginKey;
        }

        public final UserInfoSelf getUser() {
            return user;
        }

        public final PurseBean getUserPurse() {
            return userPurse;
        }

        public final ArrayList<UserVipData> getVips() {
            return vips;
        }

        /** The profile reads user as userInfo and vips as vipList. */
        public final UserInfoSelf getUserInfo() {
            return user;
        }

        /**
         * Reads the same field as getVips, so both getters return the same list instance, or both
         * return null.
         */
        public final ArrayList<UserVipData> getVipList() {
            return vips;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserSelfData)) return false;
            UserSelfData that = (UserSelfData) other;

            // Each section is compared through its own equals, so two UserSelfData objects are
            // equal only when every nested class matches field by field. Two null sections count
            // as equal.
            if (!Intrinsics.areEqual(user, that.user)) return false;
            if (!Intrinsics.areEqual(certification, that.certification)) return false;
            if (!Intrinsics.areEqual(userPurse, that.userPurse)) return false;
            if (!Intrinsics.areEqual(loginKey, that.loginKey)) return false;
            if (!Intrinsics.areEqual(vips, that.vips)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // A null section adds 0. With only loginKey set, the first three terms stay 0,
            // loginKey brings the value to loginKey.hashCode(), and the null vips term then
            // multiplies that by 31.
            int result = user == null ? 0 : user.hashCode();
            result = 31 * result + (certification == null ? 0 : certification.hashCode());
            result = 31 * result + (userPurse == null ? 0 : userPurse.hashCode());
            result = 31 * result + (loginKey == null ? 0 : loginKey.hashCode());
            result = 31 * result + (vips == null ? 0 : vips.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Nested sections print through their own toString methods, so this string carries
            // every field of the profile, certification, purse and VIP records.
            return "UserSelfData(user=" + user + ", certification=" + certification + ", userPurse=" + userPurse
                    + ", loginKey=" + loginKey + ", vips=" + vips + ")";
        }

    }

    /**
     * One VIP record. All three fields are boxed, so a key missing from the JSON stays null
     * instead of reading as 0, and getEndTime and getVipType can both return null.
     */
    public static final class UserVipData {
        @SerializedName("funcType")
        private Integer funcType;

        @SerializedName("vipType")
        private String vipType;

        @SerializedName("endTime")
        private Long endTime;

        public final Long getEndTime() {
            return endTime;
        }

        public final String getVipType() {
            return vipType;
        }

        /** The profile reads vipType as type. */
        public final String getType() {
            return vipType;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserVipData)) return false;
            UserVipData that = (UserVipData) other;

            // Boxed Integer and Long values are compared with equals through Intrinsics.areEqual,
            // so equal numbers match even when they are distinct boxes.
            if (!Intrinsics.areEqual(funcType, that.funcType)) return false;
            if (!Intrinsics.areEqual(vipType, that.vipType)) return false;
            return Intrinsics.areEqual(endTime, that.endTime);
        }

        @Override
        public int hashCode() {
            int result = funcType == null ? 0 : funcType.hashCode();
            result = 31 * result + (vipType == null ? 0 : vipType.hashCode());
            result = 31 * result + (endTime == null ? 0 : endTime.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "UserVipData(funcType=" + funcType + ", vipType=" + vipType + ", endTime=" + endTime + ")";
        }

    }

    /**
     * Balances read from short JSON keys into longer field names, such as "pb" into pCoin and
     * "draw" into drawTicket. Only pCoin has a getter, so the other counts are seen only through
     * equals, hashCode and toString.
     */
    public static final class PurseBean {
        @SerializedName("pb")
        private Long pCoin;

        @SerializedName("draw")
        private Integer drawTicket;

        /**
         * isFastMode is an Integer read from "fast", not a boolean, so the JSON value must be
         * numeric for Gson to read it, and null means the key was absent.
         */
        @SerializedName("fast")
        private Integer isFastMode;

        @SerializedName("fastTimes")
        private Integer fastTimes;

        @SerializedName("lora")
        private Integer lora;

        /**
         * Returns null, not 0, when the response has no "pb" key, so callers must check before
         * unboxing to a long.
         */
        public final Long getPCoin() {
            return pCoin;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PurseBean)) return false;
            PurseBean that = (PurseBean) other;

            if (!Intrinsics.areEqual(pCoin, that.pCoin)) return false;
            if (!Intrinsics.areEqual(drawTicket, that.drawTicket)) return false;
            if (!Intrinsics.areEqual(isFastMode, that.isFastMode)) return false;
            if (!Intrinsics.areEqual(fastTimes, that.fastTimes)) return false;
            return Intrinsics.areEqual(lora, that.lora);
        }

        @Override
        public int hashCode() {
            // Worked case: with only pCoin set to 1, Long.hashCode gives 1, and the four null
            // terms after it multiply that by 31 four times, giving 923521.
            int result = pCoin == null ? 0 : pCoin.hashCode();
            result = 31 * result + (drawTicket == null ? 0 : drawTicket.hashCode());
            result = 31 * result + (isFastMode == null ? 0 : isFastMode.hashCode());
            result = 31 * result + (fastTimes == null ? 0 : fastTimes.hashCode());
            result = 31 * result + (lora == null ? 0 : lora.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "PurseBean(pCoin=" + pCoin + ", drawTicket=" + drawTicket + ", isFastMode=" + isFastMode
                    + ", fastTimes=" + fastTimes + ", lora=" + lora + ")";
        }
    }

    /**
     * Contact and binding details. Getters expose email, phone and the two can-bind values.
     * havePwd, oauthList and areaCode are read only by equals, hashCode and toString.
     */
    public static final class CertificationSelf {
        @SerializedName("email")
        private String email;

        @SerializedName("havePwd")
        private Integer havePwd;

        @SerializedName("phone")
        private String phone;

        /**
         * List equality and hashing use UserOauth's own equals and hashCode, element by element,
         * so the same entries in another order compare unequal.
         */
        @SerializedName("oauthList")
        private List<UserOauth> oauthList;

        @SerializedName("phoneCanBind")
        private Integer phoneCanBind;

        @SerializedName("emailCanBind")
        private Integer emailCanBind;

        /**
         * The JSON key "area" is stored as areaCode, and toString prints it under the field name.
         */
        @SerializedName("area")
        private String areaCode;

        public final String getEmail() {
            return email;
        }

        public final Integer getEmailCanBind() {
            return emailCanBind;
        }

        public final String getPhone() {
            return phone;
        }

        public final Integer getPhoneCanBind() {
            return phoneCanBind;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CertificationSelf)) return false;
            CertificationSelf that = (CertificationSelf) other;

            if (!Intrinsics.areEqual(email, that.email)) return false;
            if (!Intrinsics.areEqual(havePwd, that.havePwd)) return false;
            if (!Intrinsics.areEqual(phone, that.phone)) return false;
            if (!Intrinsics.areEqual(oauthList, that.oauthList)) return false;
            if (!Intrinsics.areEqual(phoneCanBind, that.phoneCanBind)) return false;
            if (!Intrinsics.areEqual(emailCanBind, that.emailCanBind)) return false;
            return Intrinsics.areEqual(areaCode, that.areaCode);
        }

        @Override
        public int hashCode() {
            int result = email == null ? 0 : email.hashCode();
            result = 31 * result + (havePwd == null ? 0 : havePwd.hashCode());
            result = 31 * result + (phone == null ? 0 : phone.hashCode());
            result = 31 * result + (oauthList == null ? 0 : oauthList.hashCode());
            result = 31 * result + (phoneCanBind == null ? 0 : phoneCanBind.hashCode());
            result = 31 * result + (emailCanBind == null ? 0 : emailCanBind.hashCode());
            result = 31 * result + (areaCode == null ? 0 : areaCode.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "CertificationSelf(email=" + email + ", havePwd=" + havePwd + ", phone=" + phone + ", oauthList="
                    + oauthList + ", phoneCanBind=" + phoneCanBind + ", emailCanBind=" + emailCanBind + ", areaCode="
                    + areaCode + ")";
        }

    }

    /**
     * Has no getters or setters, so its four fields are set only by deserialization and read only
     * by its own equals, hashCode and toString. Here it serves as the element type of oauthList.
     */
    public static final class UserOauth {
        @SerializedName("openId")
        private String openId;

        @SerializedName("unionId")
        private String unionId;

        @SerializedName("type")
        private Integer type;

        @SerializedName("oauthName")
        private String oauthName;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserOauth)) return false;
            UserOauth that = (UserOauth) other;

            if (!Intrinsics.areEqual(openId, that.openId)) return false;
            if (!Intrinsics.areEqual(unionId, that.unionId)) return false;
            if (!Intrinsics.areEqual(type, that.type)) return false;
            return Intrinsics.areEqual(oauthName, that.oauthName);
        }

        @Override
        public int hashCode() {
            int result = openId == null ? 0 : openId.hashCode();
            result = 31 * result + (unionId == null ? 0 : unionId.hashCode());
            result = 31 * result + (type == null ? 0 : type.hashCode());
            result = 31 * result + (oauthName == null ? 0 : oauthName.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "UserOauth(openId=" + openId + ", unionId=" + unionId + ", type=" + type + ", oauthName="
                    + oauthName + ")";
        }

    }

    /**
     * The user's profile. Unlike the other nested classes in this bean, it has setters for about,
     * head and nickName, so a profile can be edited in place after deserialization.
     */
    public static final class UserInfoSelf {
        @SerializedName("gender")
        private int gender;

        @SerializedName("head")
        private String head;

        @SerializedName("nickName")
        private String nickName;

        /**
         * uid is a primitive long, so a response without "uid" yields 0 rather than null, and
         * getUid and getId then both return 0.
         */
        @SerializedName("uid")
        private long uid;

        @SerializedName("nickId")
        private String nickId;

        @SerializedName("about")
        private String about;

        @SerializedName("birthday")
        private String birthday;

        @SerializedName("region")
        private String region;

        @SerializedName("province")
        private String province;

        @SerializedName("city")
        private String city;

        /**
         * Three fields differ from their JSON keys: "interest" fills favoritePaintStyle,
         * "writingLevel" fills paintLevel and "cShareNum" fills shareNum.
         */
        @SerializedName("interest")
        private String favoritePaintStyle;

        @SerializedName("job")
        private String job;

        @SerializedName("writingLevel")
        private String paintLevel;

        @SerializedName("regTime")
        private long regTime;

        @SerializedName("srcType")
        private int srcType;

        @SerializedName("status")
        private int status;

        @SerializedName("fansNum")
        private int fansNum;

        @SerializedName("followNum")
        private int followNum;

        @SerializedName("cShareNum")
        private int shareNum;

        @SerializedName("bgImg")
        private String bgImg;

        public final String getAbout() {
            return about;
        }

        public final String getHead() {
            return head;
        }

        public final String getNickId() {
            return nickId;
        }

        public final String getNickName() {
            return nickName;
        }

        public final long getUid() {
            return uid;
        }

        /** The profile reads head, nickName and uid as avatar, nickname and id. */
        public final String getAvatar() {
            return head;
        }

        public final String getNickname() {
            return nickName;
        }

        public final long getId() {
            return uid;
        }

        /**
         * The setters change fields that equals and hashCode read. A profile stored as a HashMap
         * key or in a HashSet must not be edited while it is there, or later lookups will miss it.
         */
        public final void setAbout(String about) {
            this.about = about;
        }

        public final void setHead(String head) {
            this.head = head;
        }

        public final void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserInfoSelf)) return false;
            UserInfoSelf that = (UserInfoSelf) other;

            // All twenty fields are compared in declaration order, primitives with != and strings
            // with Intrinsics.areEqual, and the method returns false at the first difference.
            if (gender != that.gender) return false;
            if (!Intrinsics.areEqual(head, that.head)) return false;
            if (!Intrinsics.areEqual(nickName, that.nickName)) return false;
            if (uid != that.uid) return false;
            if (!Intrinsics.areEqual(nickId, that.nickId)) return false;
            if (!Intrinsics.areEqual(about, that.about)) return false;
            if (!Intrinsics.areEqual(birthday, that.birthday)) return false;
            if (!Intrinsics.areEqual(region, that.region)) return false;
            if (!Intrinsics.areEqual(province, that.province)) return false;
            if (!Intrinsics.areEqual(city, that.city)) return false;
            if (!Intrinsics.areEqual(favoritePaintStyle, that.favoritePaintStyle)) return false;
            if (!Intrinsics.areEqual(job, that.job)) return false;
            if (!Intrinsics.areEqual(paintLevel, that.paintLevel)) return false;
            if (regTime != that.regTime) return false;
            if (srcType != that.srcType) return false;
            if (status != that.status) return false;
            if (fansNum != that.fansNum) return false;
            if (followNum != that.followNum) return false;
            if (shareNum != that.shareNum) return false;
            return Intrinsics.areEqual(bgImg, that.bgImg);
        }

        /**
         * Every object field, nickId included, contributes 0 when null, so a null field never
         * makes this throw.
         */
        @Override
        public int hashCode() {
            // Integer.hashCode(gender) is gender itself, so gender 1 seeds 1. With head null, the
            // next step gives 31 * 1 + 0 = 31, and each further field repeats that fold.
            int result = Integer.hashCode(gender);
            result = 31 * result + (head == null ? 0 : head.hashCode());
            result = 31 * result + (nickName == null ? 0 : nickName.hashCode());
            result = 31 * result + Long.hashCode(uid);
            result = 31 * result + (nickId == null ? 0 : nickId.hashCode());
            result = 31 * result + (about == null ? 0 : about.hashCode());
            result = 31 * result + (birthday == null ? 0 : birthday.hashCode());
            result = 31 * result + (region == null ? 0 : region.hashCode());
            result = 31 * result + (province == null ? 0 : province.hashCode());
            result = 31 * result + (city == null ? 0 : city.hashCode());
            result = 31 * result + (favoritePaintStyle == null ? 0 : favoritePaintStyle.hashCode());
            result = 31 * result + (job == null ? 0 : job.hashCode());
            result = 31 * result + (paintLevel == null ? 0 : paintLevel.hashCode());
            result = 31 * result + Long.hashCode(regTime);
            result = 31 * result + Integer.hashCode(srcType);
            result = 31 * result + Integer.hashCode(status);
            result = 31 * result + Integer.hashCode(fansNum);
            result = 31 * result + Integer.hashCode(followNum);
            result = 31 * result + Integer.hashCode(shareNum);
            result = 31 * result + (bgImg == null ? 0 : bgImg.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Fields print under their Java names, so favoritePaintStyle, paintLevel and shareNum
            // appear under those names rather than their JSON keys.
            return "UserInfoSelf(gender=" + gender + ", head=" + head + ", nickName=" + nickName + ", uid=" + uid
                    + ", nickId=" + nickId + ", about=" + about + ", birthday=" + birthday + ", region=" + region
                    + ", province=" + province + ", city=" + city + ", favoritePaintStyle=" + favoritePaintStyle
                    + ", job=" + job + ", paintLevel=" + paintLevel + ", regTime=" + regTime + ", srcType=" + srcType
                    + ", status=" + status + ", fansNum=" + fansNum + ", followNum=" + followNum + ", shareNum="
                    + shareNum + ", bgImg=" + bgImg + ")";
        }
    }
}
