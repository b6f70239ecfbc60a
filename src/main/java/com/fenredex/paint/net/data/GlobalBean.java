/*
 * Base of every response bean shown, holding code, msg and state. With no @SerializedName, Gson
 * matches these by field name.
 */
package com.fenredex.paint.net.data;

public class GlobalBean {
    private int code;
    private String msg;
    private boolean state;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final boolean getState() {
        return this.state;
    }
}
