/*
 * Do-nothing callback given to the success dialog after a first-time import; invoke calls the
 * empty handle and returns Unit, and INSTANCE is shared by every use.
 */
package com.fenredex.paint.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingActivity$ImportDoneNoOp extends Lambda implements Function0 {
    public static final SettingActivity$ImportDoneNoOp INSTANCE = new SettingActivity$ImportDoneNoOp();

    public final void handle() {
    }

    @Override
    public Object invoke() {
        this.handle();
        return Unit.INSTANCE;
    }

    SettingActivity$ImportDoneNoOp() {
        super(0);
    }
}
