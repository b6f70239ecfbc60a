/*
 * Decodes a social-media response: "data" holds SocialMediaData, a list of SocialMediaOfficial
 * accounts plus three recommendation strings. Some getters are aliases: getList for contacts, and
 * getName and getLink for platform and jump. They return the same objects as the plain getters.
 * Value-based equals and hashCode cover every field, including the recd strings that no getter
 * exposes.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SocialMediaBean extends GlobalBean {

    @SerializedName("data")
    private SocialMediaData data;

    public final SocialMediaData getData() {
        return this.data;
    }

    public static final class SocialMediaData {

        /**
         * getContacts and getList both return this same list object, so a change made through one
         * shows through the other.
         */
        @SerializedName("contacts")
        private ArrayList<SocialMediaOfficial> contacts;

        /**
         * recdIcon, recdJump and recdName have no getters. Only equals, hashCode and toString read
         * them.
         */
        @SerializedName("recdIcon")
        private String recdIcon;

        @SerializedName("recdJump")
        private String recdJump;

        @SerializedName("recdName")
        private String recdName;


        public final ArrayList<SocialMediaOfficial> getContacts() {
            return this.contacts;
        }

        /** The profile's icon row reads the contacts as list. */
        public final ArrayList<SocialMediaOfficial> getList() {
            return this.contacts;
        }

        /**
         * Checks contacts, recdJump, recdIcon and recdName in that order, not the declaration
         * order. List equality compares the SocialMediaOfficial entries one by one.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SocialMediaData)) {
                return false;
            }
            SocialMediaData socialMediaData = (SocialMediaData) obj;
            if (!Intrinsics.areEqual(this.contacts, socialMediaData.contacts)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.recdJump, socialMediaData.recdJump)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.recdIcon, socialMediaData.recdIcon)) {
                return false;
            }
            return Intrinsics.areEqual(this.recdName, socialMediaData.recdName);
        }

        /**
         * Uses the same order as equals, each null adding 0. With all four fields null the result
         * is 0. With only recdName set, the result is recdName's String hash unchanged, since
         * iconHash is 0.
         */
        @Override
        public int hashCode() {
            ArrayList<SocialMediaOfficial> contacts = this.contacts;
            int hashCode = ((contacts == null ? 0 : contacts.hashCode()) * 31) + (this.recdJump == null ? 0 : this.recdJump.hashCode());
            String recdIcon = this.recdIcon;
            int iconHash = (hashCode * 31) + (recdIcon == null ? 0 : recdIcon.hashCode());
            String recdName = this.recdName;
            return (iconHash * 31) + (recdName != null ? recdName.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SocialMediaData(contacts=" + this.contacts + ", recdJump=" + this.recdJump + ", recdIcon=" + this.recdIcon + ", recdName=" + this.recdName + ")";
        }
    }

    /**
     * One account entry, where every field is a nullable string from JSON.
     */
    public static final class SocialMediaOfficial {

        @SerializedName("icon")
        private String icon;

        @SerializedName("jump")
        private String jump;

        @SerializedName("platform")
        private String platform;

        public final String getIcon() {
            return this.icon;
        }

        public final String getJump() {
            return this.jump;
        }

        public final String getPlatform() {
            return this.platform;
        }

        /** The profile's icon row reads platform as name and jump as link. */
        public final String getName() {
            return this.platform;
        }

        public final String getLink() {
            return this.jump;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SocialMediaOfficial)) {
                return false;
            }
            SocialMediaOfficial socialMediaOfficial = (SocialMediaOfficial) obj;
            if (!Intrinsics.areEqual(this.icon, socialMediaOfficial.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jump, socialMediaOfficial.jump)) {
                return false;
            }
            return Intrinsics.areEqual(this.platform, socialMediaOfficial.platform);
        }

        /**
         * Computes ((icon*31) + jump)*31 + platform, with nulls as 0. With icon and jump null,
         * only the platform's hash remains.
         */
        @Override
        public int hashCode() {
            String icon = this.icon;
            int hashCode = ((icon == null ? 0 : icon.hashCode()) * 31) + (this.jump == null ? 0 : this.jump.hashCode());
            String platform = this.platform;
            return (hashCode * 31) + (platform != null ? platform.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SocialMediaOfficial(icon=" + this.icon + ", jump=" + this.jump + ", platform=" + this.platform + ")";
        }
    }
}
