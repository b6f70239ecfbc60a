/*
 * Lets only http and https navigations continue with the default handling; any other scheme is
 * reported as handled, so the page stays where it is and nothing opens the link. Page start and
 * finish events are ignored.
 */
package com.fenredex.paint.ui.slideview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

public final class WebPageViewClient extends WebViewClient {
    WebPageViewClient() {}

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
        String url = request.getUrl().toString();
        boolean isHttpLink = url.startsWith("http://") || url.startsWith("https://");
        // 非 http(s) 链接不交给 WebView 加载
        if (!isHttpLink) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
