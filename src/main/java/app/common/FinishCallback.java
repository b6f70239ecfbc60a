/*
 * Response callback whose onFinish calls the supplied function first and only afterwards the base
 * ResponseCallback finish handling, the reverse order of the other completion callbacks here.
 */
package app.common;

import app.api.ResponseCallback;

import kotlin.jvm.functions.Function0;

public final class FinishCallback extends ResponseCallback {
    final /* synthetic */ Function0 $onComplete;

    FinishCallback(Function0 supplier, Class cls) {
        super(cls, false, 2, null);
        this.$onComplete = supplier;
    }

    @Override // app.api.ResponseCallback
    public void onFinish() {
        this.$onComplete.invoke();
        super.onFinish();
    }
}
