/*
 * Wraps a GlobalBean response whose "data" object Gson maps into the nested Credential. Credential
 * holds upload credentials: key id and secret, bucket name, endpoint, host, callback address, file
 * name and security token. @SerializedName ties the short Java field names to their longer JSON
 * keys. Callers read each value through a getter, and only the file name can be replaced
 * afterwards, through setFn.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OSSCredentialsBean extends com.fenredex.paint.net.data.GlobalBean {

    /**
     * Null when the response has no "data" key; getData passes that null through unchanged.
     */
    @SerializedName("data")
    private com.fenredex.paint.net.data.OSSCredentialsBean.Credential data;

    public final com.fenredex.paint.net.data.OSSCredentialsBean.Credential getData() {
        return data;
    }

    /**
     * Value type whose equals, hashCode and toString all cover the same eight String fields, any
     * of which may be null.
     */
    public static final class Credential {

        @SerializedName("accessKeyId")
        private String ackId;

        @SerializedName("accessKeySecret")
        private String ackSecret;

        @SerializedName("bucketName")
        private String bkName;

        @SerializedName("callbackUrl")
        private String callback;

        @SerializedName("endpoint")
        private String ep;

        @SerializedName("fileName")
        private String fn;

        @SerializedName("host")
        private String host;

        @SerializedName("securityToken")
        private String sTk;

        public final String getAckId() {
            return ackId;
        }

        public final String getAckSecret() {
            return ackSecret;
        }

        public final String getBkName() {
            return bkName;
        }

        public final String getCallback() {
            return callback;
        }

        public final String getEp() {
            return ep;
        }

        public final String getFn() {
            return fn;
        }

        public final String getHost() {
            return host;
        }

        public final String getSTk() {
            return sTk;
        }

        /**
         * The only setter in the class. Because fn takes part in equals and hashCode, changing it
         * on an instance already stored in a HashSet or used as a HashMap key leaves that instance
         * filed under its old hash.
         */
        public final void setFn(String str) {
            fn = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof com.fenredex.paint.net.data.OSSCredentialsBean.Credential)) {
                return false;
            }
            com.fenredex.paint.net.data.OSSCredentialsBean.Credential other = (com.fenredex.paint.net.data.OSSCredentialsBean.Credential) obj;
            // Each comparison goes through the null-tolerant Intrinsics.areEqual. The order ackId,
            // ackSecret, bkName, ep, host, fn, sTk, callback matches the order in which hashCode
            // folds the fields, so a new field belongs at the same position in both methods.
            if (!Intrinsics.areEqual(ackId, other.ackId)) {
                return false;
            }
            if (!Intrinsics.areEqual(ackSecret, other.ackSecret)) {
                return false;
            }
            if (!Intrinsics.areEqual(bkName, other.bkName)) {
                return false;
            }
            if (!Intrinsics.areEqual(ep, other.ep)) {
                return false;
            }
            if (!Intrinsics.areEqual(host, other.host)) {
                return false;
            }
            if (!Intrinsics.areEqual(fn, other.fn)) {
                return false;
            }
            if (!Intrinsics.areEqual(sTk, other.sTk)) {
                return false;
            }
            if (!Intrinsics.areEqual(callback, other.callback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int ackIdHashCode = ackId == null ? 0 : ackId.hashCode();
            int ackSecretHashCode = ackSecret == null ? 0 : ackSecret.hashCode();
            int bkNameHashCode = bkName == null ? 0 : bkName.hashCode();
            int epHashCode = ep == null ? 0 : ep.hashCode();
            int hostHashCode = host == null ? 0 : host.hashCode();
            int fnHashCode = fn == null ? 0 : fn.hashCode();
            int sTkHashCode = sTk == null ? 0 : sTk.hashCode();
            int callbackHashCode = callback == null ? 0 : callback.hashCode();
            // Each step multiplies the running value by 31 and adds the next field's hash, with
            // int overflow wrapping silently. A null field contributes 0, so a Credential with
            // every field null hashes to 0.
            int hash1 = ackIdHashCode * 31 + ackSecretHashCode;
            int hash2 = hash1 * 31 + bkNameHashCode;
            int hash3 = hash2 * 31 + epHashCode;
            int hash4 = hash3 * 31 + hostHashCode;
            int hash5 = hash4 * 31 + fnHashCode;
            int hash6 = hash5 * 31 + sTkHashCode;
            int hash7 = hash6 * 31 + callbackHashCode;
            return hash7;
        }

        @Override
        public String toString() {
            String ackIdString = ackId;
            String ackSecretString = ackSecret;
            String bkNameString = bkName;
            String epString = ep;
            String hostString = host;
            String fnString = fn;
            String sTkString = sTk;
            String callbackString = callback;
            // The text spells out all eight values in full, secret and token included, and prints
            // null fields as "null".
            String str = "Credential(ackId=" + ackIdString + ", " +
                    "ackSecret=" + ackSecretString + ", " +
                    "bkName=" + bkNameString + ", " +
                    "ep=" + epString + ", " +
                    "host=" + hostString + ", " +
                    "fn=" + fnString + ", " +
                    "sTk=" + sTkString + ", " +
                    "callback=" + callbackString + ")";
            return str;
        }
    }
}
