package app.view;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

/**
 * String checks, splitting and formatting shared by the screens. Times are in milliseconds.
 */
public final class StringUtils {
    private static final Pattern FORMAT_ARG = Pattern.compile("%(\\d+\\$)?[sd]");

    private StringUtils() {
    }

    /** The parts one after another; a first part with format slots (%1$s) takes the others in them. */
    public static CharSequence concat(CharSequence... parts) {
        if (parts.length > 1 && FORMAT_ARG.matcher(parts[0]).find())
            return formatSpannable(parts[0].toString(), Arrays.copyOfRange(parts, 1, parts.length, Object[].class));
        return TextUtils.concat(parts);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String firstChars(String text, int count) {
        return StringsKt.take(text, count);
    }

    public static String truncate(String text, int maxLength) {
        return StringsKt.take(text, maxLength);
    }

    /** String.format for %s/%d, keeping the spans (links) of CharSequence arguments. */
    public static CharSequence format(String format, Object... args) {
        return formatSpannable(format, args);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis, String pattern) {
        return formatDate(timeMillis, pattern);
    }

    /** Like String.format for %s/%d (also %1$s), keeping the spans of CharSequence arguments. */
    public static CharSequence formatSpannable(String format, Object[] args) {
        SpannableStringBuilder out = new SpannableStringBuilder(format);
        Matcher matcher = FORMAT_ARG.matcher(format);
        List<int[]> found = new ArrayList<>();
        int next = 0;
        while (matcher.find()) {
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1).replace("$", "")) - 1 : next++;
            found.add(new int[]{matcher.start(), matcher.end(), index});
        }
        for (int i = found.size() - 1; i >= 0; i--) {
            int[] f = found.get(i);
            Object arg = f[2] < args.length ? args[f[2]] : "";
            out.replace(f[0], f[1], arg instanceof CharSequence ? (CharSequence) arg : String.valueOf(arg));
        }
        return out;
    }

    public static CharSequence formatWithSpans(String format, Object[] args) {
        return formatSpannable(format, args);
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Digits only, starting with 1 (mainland mobile numbers; callers check the length). */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d*");
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return text != null && !StringsKt.isBlank(text);
    }

    /** An http or https address (as opposed to a local path). */
    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    public static boolean isValidUrl(String text) {
        return UrlUtils.isValidUrl(text);
    }

    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Double parseDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }

    /** The parts of text between delimiters; a missing text (a group without product id) has none. */
    public static List<String> split(String text, String delimiter) {
        if (text == null) return java.util.Collections.emptyList();
        return StringsKt.split(text, new String[]{delimiter}, false, 0);
    }

    public static List<String> splitToList(String text, String delimiter) {
        return split(text, delimiter);
    }
}
