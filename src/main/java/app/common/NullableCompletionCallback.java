/*
 * Response callback that, after the base onFinish, runs an optional no-argument function.
 */
package app.common;

import app.api.ResponseCallback;

import kotlin.jvm.functions.Function0;

public final class NullableCompletionCallback extends ResponseCallback {
    final /* synthetic */ Function0 $onComplete;

    NullableCompletionCallback(Function0 supplier, Class cls) {
        super(cls, false, 2, null);
        this.$onComplete = supplier;
    }

    @Override // app.api.ResponseCallback
    public void onFinish() {
        super.onFinish();
        Function0 onComplete = this.$onComplete;
        // A null function is tolerated and simply skipped.
        if (onComplete != null) {
            onComplete.invoke();
        }
    }
}
