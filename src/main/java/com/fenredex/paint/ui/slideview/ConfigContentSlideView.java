/*
 * Shows a rich-text document fetched from the backend config service inside a slide-up panel.
 * onLayoutReady lowercases the config key passed to the constructor. On a Huawei channel with
 * Chinese or Hong Kong Chinese as the language, it also appends "-huawei" to the three agreement
 * and about keys, then calls getSingleConfig. setContent renders the response value as a truncated
 * preview first and the full text half a second later. onShowStart chooses between the close icon
 * and the drag rod depending on whether the slide type is FLOAT, and both of them dismiss the
 * panel.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;
import app.common.RichTextKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.ui.binding.ConfigContentBinding;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.DefaultConfigBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

import app.view.StringUtils;

import kotlin.collections.ArraysKt;

import app.types.LanguageCode;

import java.util.Locale;

/**
 * 协议及关于我们的内容显示页
 */
public final class ConfigContentSlideView extends PaintSlideView<ConfigContentBinding> {
    /**
     * Raw key as the caller gave it; onLayoutReady derives the request key from it and never
     * changes this field.
     */
    private final String config;

    /**
     * 协议及关于我们的内容显示页
     * @param config 后台配置的key值
     * @param slideType 弹窗类型
     */
    public ConfigContentSlideView(BaseActivity activity, String config, PaintSlideView.SlideType slideType, boolean statusBarTransparent) {
        super((BaseActivity) activity, slideType, PofiUtils.getContentHeight(activity), PofiUtils.isTablet(), statusBarTransparent);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(slideType, "slideType");
        this.config = config;
    }

    public /* synthetic */ ConfigContentSlideView(BaseActivity activity, String config, PaintSlideView.SlideType slideType, boolean z10, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        // Kotlin default-argument bridge: bit 4 of the mask means slideType was omitted and
        // becomes NORMAL, and bit 8 means the last flag was omitted and becomes false. For
        // example, mask 12 yields NORMAL and false whatever was passed in those slots.
        this(activity, config, (i10 & 4) != 0 ? SlideType.NORMAL : slideType, (i10 & 8) != 0 ? false : z10);
    }

    public final String getConfig() {
        return this.config;
    }

    @Override
    protected ConfigContentBinding getViewBinding() {
        ConfigContentBinding inflate = ConfigContentBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // The drag handle gets 50% white (-1 is opaque white in ARGB) with 3dp corners.
        getBinding().rod.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        getBinding().rodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfigContentSlideView.this.onBackPressed2();
            }
        });
        // closeIcon is nullable in the binding, so its click listener is only attached when the
        // view exists.
        ImageView imageView = getBinding().closeIcon;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ConfigContentSlideView.this.onBackPressed2();
                }
            });
        }
        getBinding().container.setBackground(getBgDrawable());
        getBinding().scrollView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(16.0f, getContext())));
        // 内容滚动到顶部且向下拖动时，交给弹窗处理滑动
        setInnerViewTouchCheckSlideFunction(motionEvent -> {
            Intrinsics.checkNotNullParameter(motionEvent, "it");
            Boolean bool = null;
            // The lambda only decides for downward moves, where the current raw Y is below the
            // recorded start; for any other move it returns null.
            if (ConfigContentSlideView.this.getInterceptStartY() < motionEvent.getRawY() && ConfigContentSlideView.this.getInterceptStartY() < motionEvent.getRawY()) {
                boolean z10 = false;
                // This returns true only when the scroll view is at its top. In that case the
                // start Y is reset to this point and hookScroll is set, so the slide is measured
                // from where the content stopped scrolling. While the content is scrolled down,
                // false leaves the gesture with the scroll view.
                if (ConfigContentSlideView.this.getBinding().scrollView.getScrollY() == 0) {
                    z10 = true;
                    ConfigContentSlideView.this.setInterceptStartY(motionEvent.getRawY());
                    ConfigContentSlideView.this.setHookScroll(true);
                }
                bool = Boolean.valueOf(z10);
            }
            return bool;
        });
        getBinding().getRoot().setBackground(getBgDrawable());
        // With an empty key no request is made and the text view keeps its layout content.
        if (!StringUtils.isEmpty(this.config)) {
            // Locale.ROOT keeps the lowercasing independent of the device locale, so the key
            // compares reliably against strArr.
            String lowerCase = this.config.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            String[] strArr = {"app-user-agreement", "app-privacy-policy", "app-about-us"};
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // 华为渠道的中文协议使用单独的配置
            if (StringUtils.contains(PofiUtils.getChannelName(context), "huawei", true) && ArraysKt.contains(strArr, lowerCase)) {
                PofiApplication.Companion companion = PofiApplication.Companion;
                // Example: "App-Privacy-Policy" on a channel name containing "Huawei" in any case,
                // with Chinese as the language, becomes "app-privacy-policy-huawei"; any other key
                // or language is sent unchanged.
                if (Intrinsics.areEqual(companion.getLanguageCode(), LanguageCode.CHINESE.getCode()) || Intrinsics.areEqual(companion.getLanguageCode(), LanguageCode.CHINESE_HK.getCode())) {
                    lowerCase = lowerCase + "-huawei";
                }
            }
            PaintApi.Companion.getInstance().getSingleConfig(lowerCase, new ResponseCallback<DefaultConfigBean>(DefaultConfigBean.class, false, 2, null) {
                @Override
                public void onSuccess(DefaultConfigBean response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    super.onSuccess(response);
                    ConfigContentSlideView configContentSlideView = ConfigContentSlideView.this;
                    DefaultConfigBean.ConfigDataBean data = response.getData();
                    // A successful response with null data throws here; a null value is shown as
                    // an empty string.
                    Intrinsics.checkNotNull(data);
                    String value = data.getValue();
                    if (value == null) {
                        value = "";
                    }
                    configContentSlideView.setContent(value);
                }

                @Override
                public void onError(String msg) {
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    super.onError(msg);
                }
            });
        }
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // 先显示截断的内容，稍后再显示完整内容
        String truncate = StringUtils.truncate(content, 2048);
        TextView content2 = getBinding().content;
        Intrinsics.checkNotNullExpressionValue(content2, "content");
        RichTextKt.setRichText(content2, truncate, 0, false, null, null, 30, null);
        // Each call posts its own runnable and none is cancelled. After two quick calls, the first
        // document's full text can therefore appear briefly before the second replaces it.
        getBinding().content.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ConfigContentSlideView configContentSlideView = ConfigContentSlideView.this;
                TextView content3 = configContentSlideView.getBinding().content;
                Intrinsics.checkNotNullExpressionValue(content3, "content");
                RichTextKt.setRichText(content3, content, 0, false, null, null, 30, null);
            }
        }, 500L);
    }

    /**
     * Sets plain text immediately without truncation; a runnable still pending from setContent
     * will later replace it with rich text.
     */
    public final void setContentNotRich(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        getBinding().content.setText(content);
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        ImageView imageView = getBinding().closeIcon;
        if (imageView != null) {
            // FLOAT shows the close icon and hides the rod; every other slide type does the
            // opposite.
            ViewUtilsKt.toggleVisibilityGone(imageView, getSlideType() == SlideType.FLOAT, 0L);
        }
        FrameLayout frameLayout = getBinding().rodLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "rodLayout");
        ViewUtilsKt.toggleVisibilityGone(frameLayout, getSlideType() != SlideType.FLOAT, 0L);
    }
}
