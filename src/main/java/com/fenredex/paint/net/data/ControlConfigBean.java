/*
 * Carries a list of key and state pairs under the JSON key data in a GlobalBean response, plus
 * string constants for OAuth and invite keys. This class has no getter for the list field. The
 * bean overrides neither equals nor hashCode, so both come from its superclass.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ControlConfigBean extends GlobalBean {

    @SerializedName("data")
    private ArrayList<ControlFunctionData> controlList;

    /**
     * These are compile-time constant strings, so uses in other classes are inlined, and changing
     * one means recompiling those callers.
     */
    public static final String OAUTH_FACEBOOK = "oauthFacebook";

    public static final String OAUTH_TWITTER = "oauthTwitter";

    public static final String OAUTH_GOOGLE = "oauthGoogle";

    public static final String OAUTH_WC = "oauthWC";

    public static final String OAUTH_QQ = "oauthQQ";

    public static final String OAUTH_APPLE = "oauthApple";

    public static final String OAUTH_LOGIN = "oauthLogin";

    public static final String INVITE_REGISTER = "invite";

    /**
     * The Companion has no fields or methods. Its public constructor takes a
     * DefaultConstructorMarker only to reach the private one, and this field creates the instance
     * by passing null.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Both fields are Strings filled from the keys state and key. Either may be null, and equals
     * and hashCode accept null as a value.
     */
    public static final class ControlFunctionData {

        @SerializedName("state")
        private String state;

        @SerializedName("key")
        private String key;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ControlFunctionData)) {
                return false;
            }
            ControlFunctionData data = (ControlFunctionData) other;
            return Intrinsics.areEqual(this.state, data.state) && Intrinsics.areEqual(this.key, data.key);
        }

        @Override
        public int hashCode() {
            // With state null and key "a", the hash is 0 * 31 + "a".hashCode() = 97.
            return (this.state == null ? 0 : this.state.hashCode()) * 31 + (this.key == null ? 0 : this.key.hashCode());
        }

        @Override
        public String toString() {
            return "ControlFunctionData(state=" + this.state + ", key=" + this.key + ')';
        }
    }
}
