/*
 * Static helpers for task diagnostics: log writes one FINE-level line per task event, and
 * formatDuration renders a nanosecond count as a short rounded string.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.logging.Logger;

public abstract class TaskLogger {

    private final static void writeLog(Logger logger, Task task, OssTaskRegistry queue, String msg) {
        String queueName = queue.getName();
        StringCompanionObject sh = StringCompanionObject.INSTANCE;
        int width = 22;
        // Left-justifies msg in 22 characters so the task names after it line up; longer messages
        // are not cut.
        String format = "%-" + width + 's';
        Object[] args = new Object[]{msg};
        String formatted = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        String paddedMsg = formatted;
        logger.fine(queueName + ' ' + paddedMsg + ": " + task.getName());
    }

    public static final void log(Logger logger, Task task, OssTaskRegistry queue, String  msg) {
        writeLog(logger, task, queue, msg);
    }

    public static final String formatDuration(long v) {
        String v_str;
        // Each branch adds half a unit for positive values, or subtracts it for negative ones, so
        // truncating division rounds to nearest. For example, 999499 gives 999 µs, and 999500
        // gives (999500+500000)/1000000 = 1 ms.
        if (v <= -999500000L) v_str = (v-500000000)/1000000000 + " s ";
        else if (v <= -999500L) v_str = (v-500000)/1000000 + " ms";
        else if (v <= 0L) v_str = (v-500)/1000 +" \u00b5s";
        else if (v <  999500L) v_str = (v+500)/1000 +" \u00b5s";
        else if (v <  999500000L) v_str = (v+500000)/1000000 + " ms";
        else v_str = (v+500000000)/1000000000 + " s ";

        StringCompanionObject sh = StringCompanionObject.INSTANCE;
        int width = 6;
        // Right-aligns to at least 6 characters, and "s " carries a trailing space to match "ms":
        // 1234567 becomes "  1 ms".
        String format = "%" + width + 's';
        Object[] args = new Object[]{v_str};
        format = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

}
