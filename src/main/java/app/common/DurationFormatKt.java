/*
 * Turns a millisecond duration into a localized string of day, hour and minute parts. Each part is
 * built from its own format resource and appended in that order, with no separator added here.
 * Seconds are dropped because the input is first truncated to whole minutes.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.fenredex.paint.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public abstract class DurationFormatKt {
    public static final String formatDuration(long durationMillis) {
        // Truncates toward zero, so 119,999 ms gives 1 minute.
        long totalMinutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);
        long minutes = totalMinutes % 60;
        long totalHours = totalMinutes / 60;
        // Example: 90,061,000 ms is 1501 minutes, giving minutes 1, totalHours 25, days 1 and
        // hours 1.
        long days = totalHours / 24;
        long hours = totalHours % 24;
        StringBuilder result = new StringBuilder();
        if (days > 0) {
            StringCompanionObject dayCompanion = StringCompanionObject.INSTANCE;
            Object[] dayArgs = {String.valueOf(days)};
            // Each part formats its count as a string into the localized pattern, so the resource
            // decides the wording and spacing.
            String dayText = String.format(PofiUtils.getLocalizedString(R.string.day_of), Arrays.copyOf(dayArgs, dayArgs.length));
            Intrinsics.checkNotNullExpressionValue(dayText, "format(...)");
            String dayPart = dayText;
            result.append(dayPart);
        }

        if (hours > 0) {
            StringCompanionObject hourCompanion = StringCompanionObject.INSTANCE;
            Object[] hourArgs = {String.valueOf(hours)};
            String hourText = String.format(PofiUtils.getLocalizedString(R.string.hour_of), Arrays.copyOf(hourArgs, hourArgs.length));
            Intrinsics.checkNotNullExpressionValue(hourText, "format(...)");
            String hourPart = hourText;
            result.append(hourPart);
        }

        // Zero minutes print only when nothing was appended yet. So 0 ms gives the zero-minute
        // text, while exactly 2 hours gives only the hour part. Negative minutes never print.
        if (minutes >= 0 && (minutes != 0 || result.length() == 0)) {
            StringCompanionObject minuteCompanion = StringCompanionObject.INSTANCE;
            Object[] minuteArgs = {String.valueOf(minutes)};
            String minuteText = String.format(PofiUtils.getLocalizedString(R.string.min_of), Arrays.copyOf(minuteArgs, minuteArgs.length));
            Intrinsics.checkNotNullExpressionValue(minuteText, "format(...)");
            String minutePart = minuteText;
            result.append(minutePart);
        }

        String text = result.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }
}
