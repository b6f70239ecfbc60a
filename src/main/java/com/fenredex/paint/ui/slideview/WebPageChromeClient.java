/*
 * Chrome client for the web page sheet that ignores loading progress and leaves received titles to
 * the default handling.
 */
package com.fenredex.paint.ui.slideview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class WebPageChromeClient extends WebChromeClient {
    WebPageChromeClient() {}

    @Override
    public void onProgressChanged(WebView webView, int progress) {
    }

    @Override
    public void onReceivedTitle(WebView webView, @NonNull String title) {
        super.onReceivedTitle(webView,title);
    }

}
