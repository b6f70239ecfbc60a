/*
 * Empty callback for the success dialog that follows an overwrite; invoke calls the empty handle
 * and returns Unit, and the single INSTANCE is reused each time.
 */
package com.fenredex.paint.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingActivity$OverwriteDoneNoOp extends Lambda implements Function0 {
    public static final SettingActivity$OverwriteDoneNoOp INSTANCE = new SettingActivity$OverwriteDoneNoOp();

    public final void handle() {
    }

    @Override
    public Object invoke() {
        this.handle();
        return Unit.INSTANCE;
    }

    SettingActivity$OverwriteDoneNoOp() {
        super(0);
    }
}
