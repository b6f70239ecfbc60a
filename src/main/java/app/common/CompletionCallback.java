/*
 * Response callback that runs the given no-argument function after ResponseCallback's onFinish,
 * each time onFinish is called.
 */
package app.common;

import app.api.ResponseCallback;

import kotlin.jvm.functions.Function0;

public final class CompletionCallback extends ResponseCallback {
    final /* synthetic */ Function0 $onComplete;

    CompletionCallback(Function0 supplier, Class cls) {
        super(cls, false, 2, null);
        this.$onComplete = supplier;
    }

    @Override // app.api.ResponseCallback
    public void onFinish() {
        super.onFinish();
        this.$onComplete.invoke();
    }
}
