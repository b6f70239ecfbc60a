/*
 * Second step of the signed-in feedback path: FeedbackCheck requests an SSO token and passes this
 * callback, which receives the token and shows a WebPageSlideView whose URL carries it as the
 * ssoToken query parameter.
 */
package com.fenredex.paint.ui;

import com.fenredex.paint.ui.slideview.WebPageSlideView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SettingActivity$FeedbackToken extends Lambda implements Function1 {
    final SettingActivity val$activity;

    SettingActivity$FeedbackToken(SettingActivity activity) {
        super(1);
        this.val$activity = activity;
    }

    public final void onToken(String token) {
        (new WebPageSlideView(this.val$activity, "https://webview.canny.io?boardToken=YOUR_BOARD_TOKEN&ssoToken=" + token)).show();
    }

    @Override
    public Object invoke(Object p1) {
        // The token arrives through the untyped Function1 signature and is cast back to String
        // here.
        this.onToken((String) p1);
        return Unit.INSTANCE;
    }
}
