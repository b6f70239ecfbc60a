/*
 * Forwards a stylus button double-press broadcast to a listener. onReceive compares the intent
 * action with the double-press action and calls onStylusButton only on a match. A null intent or
 * any other action is ignored.
 */
package com.fenredex.paint.broadcast;

import kotlin.jvm.internal.Intrinsics;

import app.paint.stylus.StylusReceiverRegistry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PenClickBroadcastReceiver extends BroadcastReceiver {
    private final StylusReceiverRegistry.StylusActionListener listener;

    public PenClickBroadcastReceiver(StylusReceiverRegistry.StylusActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual("com.huawei.stylus.action.BUTTON_DOUBLE_PRESSED", intent != null ? intent.getAction() : null)) {
            this.listener.onStylusButton();
        }
    }
}
