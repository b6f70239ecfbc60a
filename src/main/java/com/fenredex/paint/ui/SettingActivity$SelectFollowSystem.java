/*
 * Click handler for the follow-system entry of the language dialog: instead of a language code it
 * writes an empty string under pofi_lang, then restarts the app.
 */
package com.fenredex.paint.ui;

import android.content.Context;
import android.view.View;

import com.fenredex.paint.ui.slideview.OptionListDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.common.SettingsKt;

final class SettingActivity$SelectFollowSystem extends Lambda implements Function1 {
    final OptionListDialog val$dialog;
    final SettingActivity val$activity;

    SettingActivity$SelectFollowSystem(OptionListDialog dialog, SettingActivity activity) {
        super(1);
        this.val$dialog = dialog;
        this.val$activity = activity;
    }

    /**
     * The same save-then-restart order as the other options: restartForLanguage toasts, waits 1000
     * ms, relaunches MainActivity in a new task and kills the process.
     */
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = this.val$dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SettingsKt.setPreference(context, "pofi_lang", "");
        SettingActivity.restartForLanguage(this.val$activity);
    }

    @Override
    public Object invoke(Object p1) {
        this.onClick((View) p1);
        return Unit.INSTANCE;
    }
}
