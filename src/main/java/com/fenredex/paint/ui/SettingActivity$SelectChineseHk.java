/*
 * Click handler for the Traditional Chinese (HK) entry of the language dialog: it stores that code
 * under the pofi_lang preference and then requests the app restart.
 */
package com.fenredex.paint.ui;

import android.content.Context;
import android.view.View;

import com.fenredex.paint.ui.slideview.OptionListDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.types.LanguageCode;

import app.common.SettingsKt;

/**
 * Option for LanguageCode.CHINESE_HK in the language dialog.
 */
final class SettingActivity$SelectChineseHk extends Lambda implements Function1 {
    final OptionListDialog val$dialog;
    final SettingActivity val$activity;

    SettingActivity$SelectChineseHk(OptionListDialog dialog, SettingActivity activity) {
        super(1);
        this.val$dialog = dialog;
        this.val$activity = activity;
    }

    /**
     * The write comes first because the restart that follows kills the process: restartForLanguage
     * toasts, waits 1000 ms, starts MainActivity in a new task, then ends the process.
     */
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = this.val$dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SettingsKt.setPreference(context, "pofi_lang", LanguageCode.CHINESE_HK.getCode());
        SettingActivity.restartForLanguage(this.val$activity);
    }

    @Override
    public Object invoke(Object p1) {
        this.onClick((View) p1);
        return Unit.INSTANCE;
    }
}
