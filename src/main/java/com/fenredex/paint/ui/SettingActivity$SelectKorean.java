/*
 * Click handler for the Korean entry of the language dialog: it writes the Korean code under the
 * pofi_lang preference and then starts the delayed app restart.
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
 * Option for LanguageCode.KOREAN in the language dialog.
 */
final class SettingActivity$SelectKorean extends Lambda implements Function1 {
    final OptionListDialog val$dialog;
    final SettingActivity val$activity;

    SettingActivity$SelectKorean(OptionListDialog dialog, SettingActivity activity) {
        super(1);
        this.val$dialog = dialog;
        this.val$activity = activity;
    }

    /**
     * The preference is set first since restartForLanguage shows a toast, then after 1000 ms
     * starts MainActivity as a new task and kills the running process.
     */
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = this.val$dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        SettingsKt.setPreference(context, "pofi_lang", LanguageCode.KOREAN.getCode());
        SettingActivity.restartForLanguage(this.val$activity);
    }

    @Override
    public Object invoke(Object p1) {
        this.onClick((View) p1);
        return Unit.INSTANCE;
    }
}
