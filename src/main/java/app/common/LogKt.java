package app.common;

import kotlin.jvm.internal.Intrinsics;

public abstract class LogKt {
    /**
     * The message is only checked for null and is otherwise dropped.
     */
    public static final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "<this>");
    }

    /** The debug-level form of log, with the same handling. */
    public static final void debug(String text) {
        log(text);
    }

}
