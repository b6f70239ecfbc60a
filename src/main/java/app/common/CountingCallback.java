/*
 * Shared-counter response callback: each onFinish adds one to the IntRef counter and calls the
 * completion function when the counter is at or above the total.
 */
package app.common;

import app.api.ResponseCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class CountingCallback extends ResponseCallback {
    final /* synthetic */ Ref.IntRef $counter;
    final /* synthetic */ Function0 $onAllDone;
    final /* synthetic */ Ref.IntRef $total;

    CountingCallback(Ref.IntRef intHolder, Ref.IntRef intHolder2, Function0 supplier, Class cls) {
        super(cls, false, 2, null);
        this.$counter = intHolder;
        this.$total = intHolder2;
        this.$onAllDone = supplier;
    }

    @Override // app.api.ResponseCallback
    public void onFinish() {
        super.onFinish();
        Ref.IntRef intHolder = this.$counter;
        intHolder.element++;
        // With a total of 2, the first finish leaves the counter at 1 and does nothing; the second
        // reaches 2 and triggers the function.
        if (intHolder.element >= this.$total.element) {
            this.$onAllDone.invoke();
        }
    }
}
