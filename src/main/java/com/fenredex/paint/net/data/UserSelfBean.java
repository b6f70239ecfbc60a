package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose only own field is data. getData can return null if data was never
 * assigned.
 */
public final class UserSelfBean extends GlobalBean {
    @c_2("data")
    private UserSelfData data;

    public final UserSelfData getData() {
        return data;
    }

    /**
     * Everything returned about the signed-in user in one object. Every field here may be null.
     * hashCode maps a null field to 0, so it never throws for a null field.
     */
    public static final class UserSelfData {
        @c_2("user")
        private UserInfoSelf user;

        @c_2("certification")
        private CertificationSelf certification;

        @c_2("purse")
        private PurseBean userPurse;

        @c_2("loginKey")
        private String loginKey;

        /**
         * Declared as ArrayList rather than List, so any value assigned here must be an ArrayList.
         */
        @c_2("vips")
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

        /**
         * Returns the stored list itself, not a copy. Changes made by the caller alter this
         * object's equals and hashCode.
         */
        public final ArrayList<UserVipData> getVips() {
            return vips;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserSelfData)) return false;
            UserSelfData that = (UserSelfData) other;

            if (!l_2.c(user, that.user)) return false;
            if (!l_2.c(certification, that.certification)) return false;
            if (!l_2.c(userPurse, that.userPurse)) return false;
            if (!l_2.c(loginKey, that.loginKey)) return false;
            if (!l_2.c(vips, that.vips)) return false;

            return true;
        }

        /**
         * With every field null the hash is 0. If only loginKey is set, with hash h, the result is
         * 31 * h, because vips adds one more multiply by 31 with a 0 term. The arithmetic wraps on
         * int overflow.
         */
        @Override
        public int hashCode() {
            int result = user == null ? 0 : user.hashCode();
            result = 31 * result + (certification == null ? 0 : certification.hashCode());
            result = 31 * result + (userPurse == null ? 0 : userPurse.hashCode());
            result = 31 * result + (loginKey == null ? 0 : loginKey.hashCode());
            result = 31 * result + (vips == null ? 0 : vips.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "UserSelfData(user=" + user + ", certification=" + certification + ", userPurse=" + userPurse
                    + ", loginKey=" + loginKey + ", vips=" + vips + ")";
        }

    }

    /**
     * All three fields are boxed, so each can be null, and null is distinct from 0. Unboxing a
     * null from getEndTime into a long throws NullPointerException, so check it for null first.
     */
    public static final class UserVipData {
        @c_2("funcType")
        private Integer funcType;

        @c_2("vipType")
        private String vipType;

        @c_2("endTime")
        private Long endTime;

        public final Long getEndTime() {
            return endTime;
        }

        public final String getVipType() {
            return vipType;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserVipData)) return false;
            UserVipData that = (UserVipData) other;

            if (!l_2.c(funcType, that.funcType)) return false;
            if (!l_2.c(vipType, that.vipType)) return false;
            return l_2.c(endTime, that.endTime);
        }

        /**
         * With funcType 1 and the other two fields null: 1, then 31 * 1 + 0 = 31, then 31 * 31 + 0
         * = 961.
         */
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
     * All fields are boxed and may be null. getPCoin can return null, and unboxing that into a
     * long throws NullPointerException.
     */
    public static final class PurseBean {
        /**
         * The annotation string "pb" differs from the field name pCoin. Searching by one will not
         * find the other.
         */
        @c_2("pb")
        private Long pCoin;

        @c_2("draw")
        private Integer drawTicket;

        @c_2("fast")
        private Integer isFastMode;

        @c_2("fastTimes")
        private Integer fastTimes;

        @c_2("lora")
        private Integer lora;

        public final Long getPCoin() {
            return pCoin;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PurseBean)) return false;
            PurseBean that = (PurseBean) other;

            if (!l_2.c(pCoin, that.pCoin)) return false;
            if (!l_2.c(drawTicket, that.drawTicket)) return false;
            if (!l_2.c(isFastMode, that.isFastMode)) return false;
            if (!l_2.c(fastTimes, that.fastTimes)) return false;
            return l_2.c(lora, that.lora);
        }

        @Override
        public int hashCode() {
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
     * phoneCanBind and emailCanBind are returned as Integer. Comparing two Integer values with ==
     * compares references, and that matches reliably only inside the boxed cache range of -128 to
     * 127. Use equals or intValue instead.
     */
    public static final class CertificationSelf {
        @c_2("email")
        private String email;

        @c_2("havePwd")
        private Integer havePwd;

        @c_2("phone")
        private String phone;

        @c_2("oauthList")
        private List<UserOauth> oauthList;

        @c_2("phoneCanBind")
        private Integer phoneCanBind;

        @c_2("emailCanBind")
        private Integer emailCanBind;

        /**
         * The annotation string "area" differs from the field name areaCode.
         */
        @c_2("area")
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

            if (!l_2.c(email, that.email)) return false;
            if (!l_2.c(havePwd, that.havePwd)) return false;
            if (!l_2.c(phone, that.phone)) return false;
            if (!l_2.c(oauthList, that.oauthList)) return false;
            if (!l_2.c(phoneCanBind, that.phoneCanBind)) return false;
            if (!l_2.c(emailCanBind, that.emailCanBind)) return false;
            return l_2.c(areaCode, that.areaCode);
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
     * This class has no accessors. Apart from equals, hashCode and toString, its private fields
     * can be reached only through reflection.
     */
    public static final class UserOauth {
        @c_2("openId")
        private String openId;

        @c_2("unionId")
        private String unionId;

        @c_2("type")
        private Integer type;

        @c_2("oauthName")
        private String oauthName;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserOauth)) return false;
            UserOauth that = (UserOauth) other;

            if (!l_2.c(openId, that.openId)) return false;
            if (!l_2.c(unionId, that.unionId)) return false;
            if (!l_2.c(type, that.type)) return false;
            return l_2.c(oauthName, that.oauthName);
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
     * setAbout, setHead and setNickName change fields that equals and hashCode read. An instance
     * held in a HashSet or used as a HashMap key becomes unreachable there after one of those
     * calls changes its hash.
     */
    public static final class UserInfoSelf {
        @c_2("gender")
        private int gender;

        @c_2("head")
        private String head;

        @c_2("nickName")
        private String nickName;

        @c_2("uid")
        private long uid;

        @c_2("nickId")
        private String nickId;

        @c_2("about")
        private String about;

        @c_2("birthday")
        private String birthday;

        @c_2("region")
        private String region;

        @c_2("province")
        private String province;

        @c_2("city")
        private String city;

        /**
         * The annotation strings "interest", "writingLevel" and "cShareNum" differ from the field
         * names favoritePaintStyle, paintLevel and shareNum. Keep both names in mind when tracing
         * a value.
         */
        @c_2("interest")
        private String favoritePaintStyle;

        @c_2("job")
        private String job;

        @c_2("writingLevel")
        private String paintLevel;

        @c_2("regTime")
        private long regTime;

        @c_2("srcType")
        private int srcType;

        @c_2("status")
        private int status;

        @c_2("fansNum")
        private int fansNum;

        @c_2("followNum")
        private int followNum;

        @c_2("cShareNum")
        private int shareNum;

        @c_2("bgImg")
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

            if (gender != that.gender) return false;
            if (!l_2.c(head, that.head)) return false;
            if (!l_2.c(nickName, that.nickName)) return false;
            if (uid != that.uid) return false;
            if (!l_2.c(nickId, that.nickId)) return false;
            if (!l_2.c(about, that.about)) return false;
            if (!l_2.c(birthday, that.birthday)) return false;
            if (!l_2.c(region, that.region)) return false;
            if (!l_2.c(province, that.province)) return false;
            if (!l_2.c(city, that.city)) return false;
            if (!l_2.c(favoritePaintStyle, that.favoritePaintStyle)) return false;
            if (!l_2.c(job, that.job)) return false;
            if (!l_2.c(paintLevel, that.paintLevel)) return false;
            if (regTime != that.regTime) return false;
            if (srcType != that.srcType) return false;
            if (status != that.status) return false;
            if (fansNum != that.fansNum) return false;
            if (followNum != that.followNum) return false;
            if (shareNum != that.shareNum) return false;
            return l_2.c(bgImg, that.bgImg);
        }

        /**
         * nickId is the one object field hashed without a null guard. A null nickId makes this
         * throw NullPointerException, while every other object field contributes 0 when null.
         */
        @Override
        public int hashCode() {
            int result = Integer.hashCode(gender);
            result = 31 * result + (head == null ? 0 : head.hashCode());
            result = 31 * result + (nickName == null ? 0 : nickName.hashCode());
            // A uid below 2^32 hashes to itself. For example, uid 42 adds 42 at this step.
            result = 31 * result + Long.hashCode(uid);
            result = 31 * result + nickId.hashCode();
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
            return "UserInfoSelf(gender=" + gender + ", head=" + head + ", nickName=" + nickName + ", uid=" + uid
                    + ", nickId=" + nickId + ", about=" + about + ", birthday=" + birthday + ", region=" + region
                    + ", province=" + province + ", city=" + city + ", favoritePaintStyle=" + favoritePaintStyle
                    + ", job=" + job + ", paintLevel=" + paintLevel + ", regTime=" + regTime + ", srcType=" + srcType
                    + ", status=" + status + ", fansNum=" + fansNum + ", followNum=" + followNum + ", shareNum="
                    + shareNum + ", bgImg=" + bgImg + ")";
        }
    }
}
