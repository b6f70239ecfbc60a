/*
 * Runs an action numRepeats times on the calling thread; zero or less runs nothing.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

public abstract class RepeatKt {
    public static final void repeat(final Runnable action, int numRepeats) {
        Intrinsics.checkNotNullParameter(action, "<this>");
        for (int repeat = 0; repeat < numRepeats; ++ repeat) {
            action.run();
        }
    }
}
