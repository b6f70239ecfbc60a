/*
 * Shows a URL in a WebView inside a sheet that floats on tablets and is a normal sheet on phones.
 * The constructor stores the URL and creates the view and chrome clients. onLayoutReady styles the
 * views, configures the WebView and loads the URL if it is non-empty. postPage writes cookies
 * taken from preferences and then posts data to a URL, and back presses walk the page history
 * before closing the sheet.
 */
package com.fenredex.paint.ui.slideview;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import app.ui.binding.WebPageBinding;

import com.fenredex.paint.ui.base.BaseActivity;

import static app.common.SettingsKt.getPreference;
import static app.view.ColorKt.withAlpha;
import static app.view.ViewUtilsKt.dpToPxFloat;
import static app.view.ViewUtilKt.createRoundedGradient;

/**
 * 指向网页的 WebView
 * */
public final class WebPageSlideView extends PaintSlideView<WebPageBinding> {

    public WebPageSlideView(@NonNull BaseActivity baseActivity, @NonNull String url) {
        // Tablets get the floating sheet type; both types use the activity's content height.
        super(baseActivity, PofiUtils.isTablet() ? SlideType.FLOAT : SlideType.NORMAL, PofiUtils.getContentHeight(baseActivity), true, true);
        this.pageUrl = url;
        viewClient = new WebPageViewClient();
        chromeClient = new WebPageChromeClient();
    }

    private final String pageUrl;

    private final WebViewClient viewClient;
    private final WebChromeClient chromeClient;


    @Override
    public boolean onBackPressed2() {
        if(getBinding().webView.canGoBack()){
            getBinding().webView.goBack();
            return true;
        }else {
            return super.onBackPressed2();
        }
    }


    @Override
    public void onLayoutReady() {
        // The base layout setup runs only on phones.
        if(!isTablet()){
            super.onLayoutReady();
        }
        if(getBinding().topDivider != null){
            getBinding().topDivider.setBackground(createRoundedGradient(withAlpha(Color.WHITE, 0.5f),
                    dpToPxFloat(3f,getContext())));
        }
        if(getBinding().contentFrame != null){
            // Tapping the frame around the content hides the sheet.
            getBinding().contentFrame.setOnClickListener(v -> hide());
        }
        if(getBinding().backImage != null){
            getBinding().backImage.setOnClickListener(v -> onBackPressed2());
        }
        getBinding().container.setBackground(getBgDrawable());
        // Inner touches never hand a drag to the sheet, so scrolling stays with the web page.
        setInnerViewTouchCheckSlideFunction(it -> false);

        //内容背景
        getBinding().getRoot().setBackground(getBgDrawable());


        WebSettings webSettings = getBinding().webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置缩放
        webSettings.setBuiltInZoomControls(false);
        //让 webview 自适应屏幕分辨率
        webSettings.setUseWideViewPort(true);
        //自适应屏幕显示
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Multiple windows and automatic window opening are enabled together; handling any new
        // window is left to the chrome client.
        webSettings.setSupportMultipleWindows(true);

        getBinding().webView.setWebViewClient(viewClient);

        getBinding().webView.setWebChromeClient(chromeClient);

        // Compatibility mode lets a secure page load some insecure subresources.
        getBinding().webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // An empty URL leaves the WebView blank until postPage is called.
        if(pageUrl.length() > 0) {
            getBinding().webView.loadUrl(pageUrl);
        }

    }

    /**
     * Cookies are written before posting so that the request to that URL carries them; an empty
     * URL does nothing.
     */
    public final void postPage(String url, byte[] postData){
        if(url.length() > 0) {
            setCookies(url);
            getBinding().webView.postUrl(url, postData);
        }
    }



    /**
     * Clears all existing cookies, then sets login key, uid and device id cookies for the URL from
     * preferences; missing values become empty strings, or "-1" for the uid.
     */
    private void setCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.removeSessionCookies(value -> {
        });
        cookieManager.removeAllCookies(value -> {
        });

        String brsLoginKey = getPreference(getContext(),"loginKey","");
        String sessKey = "pofi_loginKey=" + brsLoginKey;
        cookieManager.setCookie(url, sessKey);

        String brsUid = String.valueOf(getPreference(getContext(),"uid",-1L));
        sessKey = "pofi_uid=" + brsUid;
        cookieManager.setCookie(url, sessKey);

        String brsIp = getPreference(getContext(),"pofi_brs_imei","");
        sessKey = "pofi_imei=" + brsIp;
        cookieManager.setCookie(url, sessKey);

        // Flush writes the cookie store to persistent storage.
        cookieManager.flush();
    }

    @NonNull
    public final String getUrl() {
        return pageUrl;
    }

    @Override
    protected WebPageBinding getViewBinding() {
        return WebPageBinding.inflate(LayoutInflater.from(getContext()));
    }
}
