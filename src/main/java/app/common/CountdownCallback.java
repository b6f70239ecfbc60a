/*
 * Response callback that bumps a counter held in an IntRef, which several callbacks can share, on
 * each finish, and runs the completion function once the count reaches the total.
 */
package app.common;

import app.api.ResponseCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class CountdownCallback extends ResponseCallback {
    final /* synthetic */ Ref.IntRef $counter;
    final /* synthetic */ Function0 $onAllDone;
    final /* synthetic */ Ref.IntRef $total;

    CountdownCallback(Ref.IntRef intHolder, Ref.IntRef intHolder2, Function0 supplier, Class cls) {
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
        // Example: total 3 and counter 0; the third finish brings the counter to 3, meeting the
        // total, and runs it.
        if (intHolder.element >= this.$total.element) {
            this.$onAllDone.invoke();
        }
    }
}
