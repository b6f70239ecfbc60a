package com.fenredex.paint.net.data;

import A4.c_2;

public final class NumberGlobalBean extends com.fenredex.paint.net.data.GlobalBean {

    @c_2("data")
    private java.lang.Number data;

    public final java.lang.Number getData() {
        return data;
    }
}
