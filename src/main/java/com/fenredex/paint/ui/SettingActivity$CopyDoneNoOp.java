/*
 * Stateless do-nothing callback handed to the ConfirmDialog shown after an archive is imported as
 * a copy; invoke runs the empty handle and returns Unit, and the single INSTANCE is reused.
 */
package com.fenredex.paint.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingActivity$CopyDoneNoOp extends Lambda implements Function0 {
    public static final SettingActivity$CopyDoneNoOp INSTANCE = new SettingActivity$CopyDoneNoOp();

    public final void handle() {
    }

    @Override
    public Object invoke() {
        this.handle();
        return Unit.INSTANCE;
    }

    SettingActivity$CopyDoneNoOp() {
        super(0);
    }
}
