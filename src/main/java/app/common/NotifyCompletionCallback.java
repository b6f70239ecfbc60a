/*
 * Response callback that lets ResponseCallback finish first and then calls the supplied
 * no-argument function on every onFinish.
 */
package app.common;

import app.api.ResponseCallback;

import kotlin.jvm.functions.Function0;

public final class NotifyCompletionCallback extends ResponseCallback {
    final /* synthetic */ Function0 $onComplete;

    NotifyCompletionCallback(Function0 supplier, Class cls) {
        super(cls, false, 2, null);
        this.$onComplete = supplier;
    }

    @Override // app.api.ResponseCallback
    public void onFinish() {
        super.onFinish();
        this.$onComplete.invoke();
    }
}
