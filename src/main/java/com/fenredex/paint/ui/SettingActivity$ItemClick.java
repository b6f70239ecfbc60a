/*
 * Adapts a no-argument action to the one-argument click callback that setOnAvoidShakeClickListener
 * expects; the clicked View is only null-checked, then dropped.
 */
package com.fenredex.paint.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingActivity$ItemClick extends Lambda implements Function1 {
    final Function0 val$onClick;

    SettingActivity$ItemClick(Function0 onClick) {
        super(1);
        this.val$onClick = onClick;
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Runs the wrapped action once for each click the listener reports.
        this.val$onClick.invoke();
    }

    @Override
    public Object invoke(Object p1) {
        this.onClick((View) p1);
        return Unit.INSTANCE;
    }
}
