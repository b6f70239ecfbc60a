/*
 * Process-wide Application that holds shared app state and runs startup. onCreate stores the
 * singleton, then sets up crash log backup, the database, screen auto-sizing, SDKs, the UI
 * language, the WeChat API, billing and startup work. It also registers lifecycle callbacks that
 * keep a list of live activities and track the current one. The Companion and the static delegates
 * give other code the singleton, session id, app type and language. Location takes two steps:
 * initLocationClient builds a one-shot AMap client, then requestLocation starts it and passes the
 * callback either a coordinate pair or null.
 */
package com.fenredex.paint.app;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.api.PaintApi;
import app.common.BillingManager;
import app.common.LogKt;
import app.common.SettingsKt;
import app.database.DatabaseHolder;
import app.functional.Function;
import app.refresh.footer.AppRefreshFooter;
import app.refresh.header.AppRefreshHeader;
import app.sdk.SdkInitializer;
import app.startup.StartupManager;
import app.types.AppType;
import app.types.LanguageCode;
import app.view.ViewUtilsKt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rn.pofi.drawing.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

import me.jessyan.autosize.AutoSizeConfig;

public final class PofiApplication extends Application {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Raw static map shared across the process. It is public and is also returned by
     * Companion.getRegistry, so both routes reach the same object.
     */
    public static final HashMap registry = new HashMap();
    /**
     * Assigned in onCreate; Companion.getInstance throws until then.
     */
    public static PofiApplication instance;
    private static String sessionId = "";
    /**
     * Stays APPLICATION until setAppType is called.
     */
    private static AppType appType = AppType.APPLICATION;
    /**
     * detectLanguage writes one LanguageCode code here.
     */
    private static String languageCode = "";
    private static String regionCode = "";
    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed, in creation order.
     * getActivities returns this live list, not a copy.
     */
    private final ArrayList activities = new ArrayList();
    /**
     * Last successful fix from requestLocation: index 0 is longitude, index 1 is latitude. Both
     * stay 0.0 until the first successful fix.
     */
    private final double[] location = new double[2];
    /**
     * Null until initLocationClient runs; while null, requestLocation answers null at once.
     */
    private AMapLocationClient locationClient;
    /**
     * The activity most recently created, started or resumed, other than WXPayEntryActivity. It is
     * cleared when that activity is destroyed.
     */
    private Activity currentActivity;
    /**
     * Set by initWxApi during onCreate; getWxApi throws while it is null.
     */
    private IWXAPI wxApi;

    /**
     * Answers the callback once per request. It passes null when no client exists or the fix
     * fails, otherwise a double[2] of longitude and latitude. Every successful fix also updates
     * the shared location array.
     */
    public final void requestLocation(final Function result) {
        Intrinsics.checkNotNullParameter(result, "callback");
        final AMapLocationClient locationClient = this.locationClient;
        // True only while a request is waiting for its answer. It is cleared before the callback
        // runs, so a later listener event cannot answer the same request twice.
        final Ref.BooleanRef waitingResult = new Ref.BooleanRef();
        if (locationClient == null) {
            result.apply((Object) null);
            return;
        }
        // Numbers parsed from comma-separated text; any part that is not a number is skipped.
        final List region = new ArrayList();
        for (String part : StringsKt.split("", new String[]{","}, false, 0)) {
            Double value = StringsKt.toDoubleOrNull(part);
            if (value != null) {
                region.add(value);
            }
        }
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location or any non-zero error code counts as failure. The callback gets
                // null if a request is pending, and the one-shot client is stopped either way.
                if (location == null || location.getErrorCode() != 0) {
                    LogKt.log("高德获取坐标失败=" + location);
                    if (waitingResult.element) {
                        waitingResult.element = false;
                        result.apply((Object) null);
                    }
                    locationClient.stopLocation();
                    return;
                }
                // Stored before the pending check, so the shared array keeps the fix even when no
                // request is waiting.
                PofiApplication.this.location[0] = location.getLongitude();
                PofiApplication.this.location[1] = location.getLatitude();
                locationClient.stopLocation();
                if (waitingResult.element) {
                    waitingResult.element = false;
                    // If exactly two numbers were parsed, they are delivered in parsed order
                    // instead of the fix.
                    if (region.size() == 2) {
                        Function function = result;
                        double[] dArr = new double[2];
                        dArr[0] = ((Number) region.get(0)).doubleValue();
                        dArr[1] = ((Number) region.get(1)).doubleValue();
                        function.apply(dArr);
                        return;
                    }
                    Function function2 = result;
                    double[] location2 = PofiApplication.this.location;
                    // Passes a copy, so the callback cannot change the instance's stored location.
                    double[] copyOf = Arrays.copyOf(location2, location2.length);
                    Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                    function2.apply(copyOf);
                }
            }
        });
        // Set before startLocation, so any fix reported after the start finds the request pending.
        waitingResult.element = true;
        locationClient.startLocation();
    }

    public final Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public final ArrayList getActivities() {
        return this.activities;
    }

    /**
     * Throws Kotlin's uninitialized-property exception if called before initWxApi; the trailing
     * return is never reached.
     */
    public final IWXAPI getWxApi() {
        IWXAPI iwxapi = this.wxApi;
        if (iwxapi != null) {
            return iwxapi;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mWxApi");
        return null;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final String getLanguageCode() {
            return PofiApplication.languageCode;
        }

        public final Context getContext() {
            return getInstance();
        }

        /**
         * Throws Kotlin's uninitialized-property exception until onCreate has assigned instance.
         * getContext and the static delegates all go through here.
         */
        public final PofiApplication getInstance() {
            PofiApplication application = PofiApplication.instance;
            if (application != null) {
                return application;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final AppType getAppType() {
            return PofiApplication.appType;
        }

        public final void setAppType(AppType appType) {
            Intrinsics.checkNotNullParameter(appType, "value");
            PofiApplication.appType = appType;
        }

        public final HashMap getRegistry() {
            return PofiApplication.registry;
        }

        public final String getSessionId() {
            return PofiApplication.sessionId;
        }

        public final void setSessionId(String sessionId) {
            Intrinsics.checkNotNullParameter(sessionId, "<set-?>");
            PofiApplication.sessionId = sessionId;
        }

        public final void setRegionCode(String regionCode) {
            Intrinsics.checkNotNullParameter(regionCode, "<set-?>");
            PofiApplication.regionCode = regionCode;
        }
    }

    // The same members as static ones, the form Kotlin callers reach (they do not see Companion).
    public static PofiApplication getInstance() { return Companion.getInstance(); }
    public static PofiApplication instance() { return Companion.getInstance(); }
    public static Context getContext() { return Companion.getInstance(); }
    public static String getLanguageCode() { return languageCode; }
    public static String currentLanguage() { return languageCode; }
    public static void setAppType(AppType type) { Companion.setAppType(type); }
    public static String getSessionId() { return sessionId; }
    public static void setSessionId(String id) { Companion.setSessionId(id); }

    @Override
    public void onCreate() {
        super.onCreate();
        UMCrash.enableLogBackup(true);
        DatabaseHolder.INSTANCE.init(this);
        // Must come before detectLanguage, which reads preferences and resources through
        // Companion.getInstance and would throw otherwise.
        instance = this;
        configureAutoSize();
        initSdk();
        detectLanguage();
        initWxApi();
        BillingManager.companion.getInstance();
        StartupManager.INSTANCE.init();
        // Every activity is added on create and removed on destroy. WXPayEntryActivity is never
        // made current, so the activity beneath it stays current while it is shown.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                PofiApplication.this.getActivities().add(activity);
                if (!(activity instanceof WXPayEntryActivity)) {
                    PofiApplication.this.setCurrentActivity(activity);
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                PofiApplication.this.getActivities().remove(activity);
                // Cleared only when the destroyed activity is the current one; destroying a
                // background activity leaves the reference in place.
                if (Intrinsics.areEqual(activity, PofiApplication.this.getCurrentActivity())) {
                    PofiApplication.this.setCurrentActivity(null);
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                if (!(activity instanceof WXPayEntryActivity)) {
                    PofiApplication.this.setCurrentActivity(activity);
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(outState, "outState");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                if (!(activity instanceof WXPayEntryActivity)) {
                    PofiApplication.this.setCurrentActivity(activity);
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }
        });
        // Any SmartRefreshLayout that does not set its own header or footer gets the app's
        // AppRefreshHeader and AppRefreshFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createDefaultHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createDefaultFooter(context, layout));
    }

    private static final RefreshHeader createDefaultHeader(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layout, "layout");
        return new AppRefreshHeader(context);
    }

    private static final RefreshFooter createDefaultFooter(Context context, RefreshLayout layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layout, "<unused var>");
        AppRefreshFooter result = new AppRefreshFooter(context);
        result.setStyle(0);
        // emptyText is static, so each new footer resets the empty text shared by every
        // AppRefreshFooter.
        AppRefreshFooter.emptyText = "";
        return result;
    }

    /**
     * Ignores the system font scale and sizes layouts against the real screen size: index 0 of
     * getRealScreenSize is the width, index 1 the height. It then installs the listener that
     * reconfigures before each activity adapts.
     */
    private final void configureAutoSize() {
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        int[] realScreenSize = ViewUtilsKt.getRealScreenSize(this);
        int realWidth = realScreenSize[0];
        int realHeight = realScreenSize[1];
        AutoSizeConfig.getInstance().setScreenWidth(realWidth);
        AutoSizeConfig.getInstance().setScreenHeight(realHeight);
        AutoSizeConfig.getInstance().setOnAdaptListener(new PofiApplication$AdaptListener());
    }

    private final void initWxApi() {
        // Creates the API and then registers it with the same app id. registerApp goes through
        // getWxApi, so it must follow this assignment.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        getWxApi().registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * A saved pofi_lang preference takes priority; if it is empty, the first system locale tag is
     * used. Tags match by case-insensitive prefix, and zh tags also by substring anywhere in the
     * tag. So zh-Hant-TW and zh-HK both give CHINESE_HK, zh-Hans-CN gives CHINESE, and an
     * unmatched tag such as fr-FR falls back to ENGLISH.
     */
    public final void detectLanguage() {
        String code;
        String languageTag = (String) SettingsKt.getPreference(Companion.getInstance(), "pofi_lang", "");
        if (languageTag.length() == 0) {
            languageTag = Companion.getInstance().getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        }
        String language = languageTag;
        if (StringsKt.startsWith(language, "zh", true)) {
            if (StringsKt.contains(language, "hk", true)) {
                code = LanguageCode.CHINESE_HK.getCode();
            } else if (StringsKt.contains(language, "tw", true)) {
                code = LanguageCode.CHINESE_HK.getCode();
            } else {
                code = LanguageCode.CHINESE.getCode();
            }
        } else if (StringsKt.startsWith(language, "en", true)) {
            code = LanguageCode.ENGLISH.getCode();
        } else if (StringsKt.startsWith(language, "ja", true)) {
            code = LanguageCode.JAPANESE.getCode();
        } else if (StringsKt.startsWith(language, "ko", true)) {
            code = LanguageCode.KOREAN.getCode();
        } else if (StringsKt.startsWith(language, "es", true)) {
            code = LanguageCode.SPANISH.getCode();
        } else {
            code = LanguageCode.ENGLISH.getCode();
        }
        languageCode = code;
    }

    public final void initSdk() {
        SdkInitializer.INSTANCE.init(this);
    }

    public final void releaseResources() {
        // Uploads crash logs through PaintApi before the SDKs are released.
        PaintApi.Companion.getInstance().uploadCrashLogs(this);
        SdkInitializer.INSTANCE.release(this);
    }

    public final void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * Builds the AMap client at most once; later calls keep the existing client. The options ask
     * for a single high-accuracy fix, using the latest one, with no address lookup. This must run
     * before requestLocation, which otherwise answers null.
     */
    public final void initLocationClient() {
        try {
            if (this.locationClient == null) {
                // The AMap privacy consent calls are made before the client is constructed.
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setOnceLocation(true);
                locationOption.setOnceLocationLatest(true);
                locationOption.setNeedAddress(false);
                AMapLocationClient client = new AMapLocationClient(this);
                client.setLocationOption(locationOption);
                this.locationClient = client;
            }
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked ones included, unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape with its own type. The
        // RuntimeException return type exists only so callers can write throw at the call site.
        throw (T) thrown;
    }
}
