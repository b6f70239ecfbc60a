package com.fenredex.paint.net.data;

import A4.c_2;

/**
 * The payload is a bare string under "data", and the class declares no equals or hashCode of its
 * own.
 */
public final class StringDataBean extends GlobalBean {

    @c_2("data")
    private String data;

    public final String getData() {
        return this.data;
    }
}
