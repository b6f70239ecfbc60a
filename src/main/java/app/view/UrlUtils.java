package app.view;

import android.webkit.URLUtil;

/**
 * URL checks.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** An http or https URL. */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
