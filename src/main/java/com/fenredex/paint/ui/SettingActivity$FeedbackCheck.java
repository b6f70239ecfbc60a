package com.fenredex.paint.ui;

import com.fenredex.paint.ui.slideview.WebPageSlideView;

import account.AccountManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

final class SettingActivity$FeedbackCheck extends Lambda implements Function1 {
    final SettingActivity val$activity;

    SettingActivity$FeedbackCheck(SettingActivity activity) {
        super(1);
        this.val$activity = activity;
    }

    /**
     * Receives checkLogin's result. When true, the page is opened by posting a fixed guest form
     * body. When false, an SSO token is fetched first and FeedbackToken opens the page.
     */
    public final void onLoggedIn(boolean isLoggedIn) {
        if (isLoggedIn) {
            WebPageSlideView slideView = new WebPageSlideView(this.val$activity, "");
            // Encoded as UTF-8 because postUrl takes the form body as raw bytes.
            byte[] postData = "nickname=Guest&avatar=https://cdn.example/images/logo.png&openid=-1".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(postData, "getBytes(...)");
            slideView.postUrl("https://txc.qq.com/product/YOUR_PRODUCT_ID", postData);
            slideView.show();
        } else {
            AccountManager.Companion.getInstance().fetchSsoToken(new SettingActivity$FeedbackToken(this.val$activity));
        }

    }

    @Override
    public Object invoke(Object p1) {
        this.onLoggedIn((Boolean) p1);
        return Unit.INSTANCE;
    }
}
