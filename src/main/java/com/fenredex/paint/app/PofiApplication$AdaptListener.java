/*
 * Runs the auto-size library's adapt callbacks. Before each activity is adapted, it logs and
 * re-applies the app's auto-size settings through PofiUtils. The after-adapt callback does
 * nothing.
 */
package com.fenredex.paint.app;

import kotlin.jvm.internal.Intrinsics;

import app.common.PofiUtils;
import app.common.LogKt;

import android.app.Activity;

import me.jessyan.autosize.onAdaptListener;

public final class PofiApplication$AdaptListener implements onAdaptListener {
    @Override // me.jessyan.autosize.onAdaptListener
    public void onAdaptAfter(Object target, Activity activity) {
    }

    PofiApplication$AdaptListener() {
    }

    @Override // me.jessyan.autosize.onAdaptListener
    public void onAdaptBefore(Object target, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogKt.log("adapt before");
        PofiUtils.configureAutoSize(activity);
    }
}
