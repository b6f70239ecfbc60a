/*
 * Singleton client for the app's HTTP API. Each public method names an endpoint path, packs its
 * arguments through Params.builder into a RequestBody, and hands the body with a callback to post
 * or enqueue. enqueue prefixes the path with the shared static baseUrl, adds an x-language header
 * and queues the POST asynchronously on OkHttp, so server results arrive later through the
 * callback. Requests use a lazily built client with 60-second timeouts; getSingleConfig alone uses
 * a 3-second client. Fire-and-forget calls supply their own ResponseCallback subclasses, and the
 * static Default methods fill masked-out arguments before forwarding.
 */
package app.api;

import kotlin.text.StringsKt;

import app.common.PofiUtils;
import app.common.GsonHolder;
import app.common.SettingsKt;

import app.upload.AltAuthInterceptor;
import app.upload.AuthInterceptor;
import app.upload.OssUploader;

import android.content.Context;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.DefaultAvatarBean;
import com.fenredex.paint.net.data.GeoBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.StringDataBean;
import com.fenredex.paint.ui.paint.PaintStatsCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PaintApi {
    /**
     * Shared accessor object. Companion refers to the very same instance, so both names reach one
     * getInstance and one baseUrl.
     */
    public static final ApiHolder holder = new ApiHolder(null);
    public static final ApiHolder Companion = holder;

    /**
     * Each client is built on first use and then reused by every request of this instance.
     * Kotlin's lazy synchronizes its first initialization by default, so concurrent first calls
     * still produce one client.
     */
    private final Lazy client = LazyKt.lazy(PaintApi::buildClient);
    private final Lazy shortClient = LazyKt.lazy(PaintApi::buildShortClient);
    /**
     * Built like client but with AltAuthInterceptor. Like the other two, it is created only when
     * its value is first read.
     */
    private final Lazy altClient = LazyKt.lazy(PaintApi::buildAltClient);

    /**
     * Prefix for every request URL. It is read each time a request is built, so a new value set
     * through the holder applies only to requests built afterwards. The system property
     * paint.api.baseUrl points the app at another server (the replacement one on this machine).
     */
    private static String baseUrl = System.getProperty("paint.api.baseUrl", "https://api.example");
    /**
     * Backs getInstance: the single shared PaintApi, created on first access rather than when the
     * class loads.
     */
    private static final Lazy<PaintApi> instanceLazy = LazyKt.lazy(PaintApi::createInstance);

    private static final PaintApi createInstance() {
        return new PaintApi();
    }

    /**
     * Client behind post. It attaches AuthInterceptor to every request, retries on connection
     * failure, and allows 60 seconds each for connect, read and write.
     */
    private static final OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Same interceptor and retry setting with 3-second limits, so a slow or unreachable server
     * makes the call fail quickly instead of stalling for up to a minute.
     */
    private static final OkHttpClient buildShortClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Same 60-second limits and retry setting as buildClient, but with AltAuthInterceptor in place
     * of AuthInterceptor.
     */
    private static final OkHttpClient buildAltClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new AltAuthInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Reading the lazy value builds the 60-second client on the first call and returns the same
     * object afterwards.
     */
    private OkHttpClient getClient() {
        return (OkHttpClient) this.client.getValue();
    }

    /**
     * Builds the 3-second client on first use; getSingleConfig is its only caller.
     */
    private OkHttpClient getShortClient() {
        return (OkHttpClient) this.shortClient.getValue();
    }

    /**
     * Every request is formed here. The URL is the base URL current at this moment plus apiPath,
     * the method is always POST, and the x-language header takes the app's language code at call
     * time, so a later language change affects only later requests. OkHttp's enqueue returns at
     * once and runs the callback on a dispatcher thread, so no result is available when this
     * method returns.
     */
    private final void enqueue(OkHttpClient client, String apiPath, RequestBody requestBody, Callback callback) {
        Request request = new Request.Builder()
        .url(new ApiPath(apiPath).toString()).post(requestBody)
        .addHeader("x-language", PofiApplication.Companion.getLanguageCode())
        .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Routes a request through the 60-second client; every endpoint method except getSingleConfig
     * goes this way.
     */
    private final void post(String apiPath, RequestBody requestBody, Callback callback) {
        enqueue(getClient(), apiPath, requestBody, callback);
    }

    /**
     * Reached through PaintApi.holder or Companion. Its base URL getter and setter forward to
     * PaintApi's static field, so there is only one base URL per process.
     */
    public static final class ApiHolder {
        public final PaintApi getInstance() {
            return (PaintApi) getInstanceLazy().getValue();
        }

        public final String getBaseUrl() {
            return PaintApi.getBaseUrl();
        }

        /**
         * No check is made on value. A null would be concatenated into every later URL as the text
         * null.
         */
        public final void setBaseUrl(String value) {
            PaintApi.setBaseUrl(value);
        }

        private ApiHolder() {
        }

        /**
         * Public constructor whose marker is ignored; it only delegates to the private one, and
         * holder is created through it with null.
         */
        public ApiHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds an endpoint path and resolves it against the base URL only when toString is called, so
     * it follows base URL changes made after it was created.
     */
    public static final class ApiPath {
        private final String path;

        public ApiPath(String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
        }

        @Override
        public String toString() {
            // Plain concatenation with no separator handling. A base without a trailing slash
            // joined to a path that starts with one gives a single slash, while a base ending in a
            // slash would give two.
            return holder.getBaseUrl() + path;
        }
    }

    /**
     * Answers whether the device counts as mainland China. For the huawei channel, matched
     * ignoring case, the function is called right away on the caller's thread with true. Otherwise
     * it is called later, off the caller's thread, from GeoCallback, which passes false on any
     * error.
     */
    public final void checkChinaMainland(Function1<? super Boolean, Unit> isChinaMainland) {
        Intrinsics.checkNotNullParameter(isChinaMainland, "isChinaMainland");
        Context ctx = PofiApplication.Companion.getInstance().getApplicationContext();
        // checkNotNull throws if getApplicationContext returned null, before any channel check or
        // request happens.
        Intrinsics.checkNotNull(ctx);
        String res = PofiUtils.getChannelName(ctx);
        // Huawei builds are always treated as mainland China without a lookup
        if (StringsKt.equals(res, "huawei", true)) {
            isChinaMainland.invoke(true);
            return;
        }
        String apiPath = "/api/support/ip2geo";
        // buildEmptyDefault with mask 1 leaves the builder's flag at its default instead of
        // passing one, following the same mask convention as the Default methods in this class.
        RequestBody requestBody = Params.Builder.buildEmptyDefault(Params.builder, false, 1, null);
        Callback callback = new GeoCallback(isChinaMainland, GeoBean.class);
        post(apiPath, requestBody, callback);
    }

    /**
     * Records a stat for idStr only when a user is logged in. Otherwise it returns without sending
     * or reporting anything, and even when it sends, the reply goes only to CreateStatCallback,
     * never back to the caller.
     */
    public final void createStat(String idStr) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        if (!PofiUtils.isLoggedIn(PofiApplication.Companion.getInstance())) return;
        String apiPath = "/api/stat/create";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        Callback callback = new CreateStatCallback(GlobalBean.class);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same login gate as createStat, so calls made while logged out are dropped silently. The
     * reply reaches only DeleteStatCallback.
     */
    public final void deleteStatPainting(String idStr) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        if (!PofiUtils.isLoggedIn(PofiApplication.Companion.getInstance())) return;
        String apiPath = "/api/stat/del/painting";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        Callback callback = new DeleteStatCallback(GlobalBean.class);
        post(apiPath, requestBody, callback);
    }

    /**
     * Calls made while logged out are not reported here. reportAppOpen, by contrast, sends
     * regardless of login.
     */
    public final void openAppStat() {
        if (!PofiUtils.isLoggedIn(PofiApplication.Companion.getInstance())) return;
        String apiPath = "/api/stat/open/app";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        Callback callback = new OpenAppStatCallback(GlobalBean.class);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sent whether or not a user is logged in. The reply reaches only AppOpenCallback, so the
     * caller learns nothing of the outcome.
     */
    public final void reportAppOpen() {
        String apiPath = "/api/support/appOpen";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        Callback callback = new AppOpenCallback(GlobalBean.class);
        post(apiPath, requestBody, callback);
    }

    /**
     * Uploads each entry of the apm_backup_files folder under the app's data directory. A missing
     * or unreadable folder makes listFiles return null, which becomes an empty array, so nothing
     * is sent. The uploads run independently, and each one reports back through reportCrash.
     */
    public final void uploadCrashLogs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File crashPath = new File(context.getDataDir(), "apm_backup_files");
        File[] listResult = crashPath.listFiles();
        if (listResult == null) {
            listResult = new File[0];
        }
        List<File> dirs = (List<File>) ArraysKt.toList(listResult);
        Context ctx = context;
        for (File dir : dirs) {
            Intrinsics.checkNotNull(dir);
            // Uploads using the entry's extension, which Kotlin's getExtension gives as empty when
            // the name has no dot, and the quitsUnexLog/ prefix. The lambda captures this entry
            // and this API, so reportCrash knows which file to delete.
            OssUploader.INSTANCE.uploadFile(ctx, dir, FilesKt.getExtension(dir), 5, "quitsUnexLog/", null, (url, success) -> reportCrash(dir, this, (String) url, (Boolean) success));
        }
    }

    /**
     * Runs when one upload finishes. On failure nothing happens, so the local file stays for a
     * later call. On success the file is deleted first, and the crash is then reported only if the
     * returned URL is non-empty, so an empty URL removes the file without any report. Returns Unit
     * to satisfy the Kotlin function type.
     */
    private static final Unit reportCrash(File dir, PaintApi api, String url, boolean success) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (success) {
            dir.delete();
            if (url.length() > 0) {
                String apiPath = "/api/support/appCrash";
                RequestBody requestBody = Params.builder.build(true, "url", url);
                Callback callback = new CrashReportCallback(GlobalBean.class);
                api.post(apiPath, requestBody, callback);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Queries stored config for the given configFrom source. The caller's OkHttp callback receives
     * the raw response and any failure directly, with no wrapper in between.
     */
    public final void getConfigQuery(int configFrom, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/query/config";
        RequestBody requestBody = Params.builder.build(true, "configFrom", configFrom);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends archives, fileId and fileUrl exactly as given, together with configFrom, in one body.
     * Nothing here checks that fileId and fileUrl belong together.
     */
    public final void uploadConfig(int configFrom, String archives, String fileId, String fileUrl, Callback callback) {
        Intrinsics.checkNotNullParameter(archives, "archives");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/config/upload";
        RequestBody requestBody = Params.builder.build(true, "configFrom", configFrom, "archives", archives, "fileId", fileId, "fileUrl", fileUrl);
        post(apiPath, requestBody, callback);
    }

    /**
     * Fetches one named setting over the 3-second client, so a slow server fails quickly rather
     * than after a minute. The body is built with buildPlain, with the name under the key name.
     */
    public final void getSingleConfig(String targetConfig, Callback callback) {
        Intrinsics.checkNotNullParameter(targetConfig, "targetConfig");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/singleConfig";
        RequestBody requestBody = Params.builder.buildPlain("name", targetConfig);
        enqueue(getShortClient(), apiPath, requestBody, callback);
    }

    /**
     * Requests an SSO string and passes it to the function through StringCallback: the data string
     * on success, null on error. The callers therefore must handle null.
     */
    public final void getCannySso(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/canny/sso";
        RequestBody requestBody = Params.builder.buildEmpty(false);
        Callback callback2 = new StringCallback(callback, StringDataBean.class);
        post(apiPath, requestBody, callback2);
    }

    /**
     * Posts a body the caller built, unchanged, so everything the server receives is decided by
     * the caller.
     */
    public final void getImei(RequestBody requestBody, Callback callback) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/getImei";
        post(apiPath, requestBody, callback);
    }

    /**
     * Creates a charge order for productId. way is sent as given, and its range is not checked
     * here.
     */
    public final void createOrder(String productId, int way, Callback callback) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/charge/order";
        RequestBody requestBody = Params.builder.build(true, "productId", productId, "way", way);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes the same two fields as createOrder and builds the same body, but posts to the
     * subscription check path instead.
     */
    public final void checkSubscribe(String productId, int way, Callback callback) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/charge/checkSubscribe";
        RequestBody requestBody = Params.builder.build(true, "productId", productId, "way", way);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends pofiOrderId under onId, with a fixed appid string and the caller's from value.
     */
    public final void orderWechat(String pofiOrderId, int from, Callback callback) {
        Intrinsics.checkNotNullParameter(pofiOrderId, "pofiOrderId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/charge/orderWechat";
        RequestBody requestBody = Params.builder.build(true, "appid", "WECHAT_APP_ID", "onId", pofiOrderId, "from", from);
        post(apiPath, requestBody, callback);
    }

    /**
     * Like orderWechat, except that from is always 1 and no appid field is sent.
     */
    public final void orderAlipay(String pofiOrderId, Callback callback) {
        Intrinsics.checkNotNullParameter(pofiOrderId, "pofiOrderId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/charge/orderAlipay";
        RequestBody requestBody = Params.builder.build(true, "onId", pofiOrderId, "from", 1);
        post(apiPath, requestBody, callback);
    }

    /**
     * pofiOrderId goes under onId and googleOrderId under orderId. Both are Strings, so swapping
     * the two arguments compiles but mislabels both values.
     */
    public final void googlePay(String pofiOrderId, String googleOrderId, String productId, String purchaseToken, Callback callback) {
        Intrinsics.checkNotNullParameter(pofiOrderId, "pofiOrderId");
        Intrinsics.checkNotNullParameter(googleOrderId, "googleOrderId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/charge/googlePay";
        RequestBody requestBody = Params.builder.build(true, "onId", pofiOrderId, "orderId", googleOrderId, "productId", productId, "purchaseToken", purchaseToken);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the same goodsType-only body as queryVipCatalogs; only the path differs.
     */
    public final void queryChargeCatalogs(int goodsType, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/charge/queryCatalogs";
        RequestBody requestBody = Params.builder.build(true, "goodsType", goodsType);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same body as queryChargeCatalogs, posted to the vip path.
     */
    public final void queryVipCatalogs(int goodsType, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/vip/queryGoodsCatalogs";
        RequestBody requestBody = Params.builder.build(true, "goodsType", goodsType);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends an empty body built with the true flag, the same as getReplyTypes, getUnreadNum and
     * getMessages.
     */
    public final void getCloseFeedbackTypes(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/query/closeFeedbackType";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    public final void getReplyTypes(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/query/replyType";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Pages through the user's feedback. page is sent as given, with no lower bound checked and no
     * page size passed.
     */
    public final void getFeedbacks(int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/getFeedBacks";
        RequestBody requestBody = Params.builder.build(true, "page", page);
        post(apiPath, requestBody, callback);
    }

    /**
     * feedbackId is a long here, while addReply and closeFeedback take it as an int. Page
     * numbering is left to the caller.
     */
    public final void getFeedbackReplies(long feedbackId, int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/getFeedbackReplies";
        RequestBody requestBody = Params.builder.build(true, "feedbackId", feedbackId, "page", page);
        post(apiPath, requestBody, callback);
    }

    /**
     * remark is the only text argument that is not null-checked, so it may be null. The content
     * goes under the key content and the file name under filename.
     */
    public final void addFeedback(int type, String feedbackContent, String fileName, String remark, String contact, Callback callback) {
        Intrinsics.checkNotNullParameter(feedbackContent, "feedbackContent");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/add";
        RequestBody requestBody = Params.builder.build(true, "type", type, "content", feedbackContent, "filename", fileName, "contact", contact, "remark", remark);
        post(apiPath, requestBody, callback);
    }

    /**
     * Uses different keys from addFeedback: the text goes under replyContent and fileName under
     * replyImgurl.
     */
    public final void addReply(int feedbackId, String feedbackContent, String fileName, Callback callback) {
        Intrinsics.checkNotNullParameter(feedbackContent, "feedbackContent");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/addReply";
        RequestBody requestBody = Params.builder.build(true, "feedbackId", feedbackId, "replyContent", feedbackContent, "replyImgurl", fileName);
        post(apiPath, requestBody, callback);
    }

    public final void getUnreadNum(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/queryUnreadNum";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * The feedback id goes under fid, the close reason id under closeId, and the reason text under
     * closeTitle.
     */
    public final void closeFeedback(int feedbackId, int closeId, String closeTypeContent, Callback callback) {
        Intrinsics.checkNotNullParameter(closeTypeContent, "closeTypeContent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/feedback/closeFeedback";
        RequestBody requestBody = Params.builder.build(true, "fid", feedbackId, "closeId", closeId, "closeTitle", closeTypeContent);
        post(apiPath, requestBody, callback);
    }

    public final void getMessages(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/msg/getMsg";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Unlike its siblings, which call buildEmpty, this passes a single empty string after the true
     * flag.
     */
    public final void getGuideList(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/guide/index/list";
        RequestBody requestBody = Params.builder.build(true, "");
        post(apiPath, requestBody, callback);
    }

    /**
     * The guide info, topic and group requests pass false as the builder's first argument, whereas
     * most calls in this class pass true.
     */
    public final void getGuideInfo(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/guide/info";
        RequestBody requestBody = Params.builder.build(false, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same false-flag idStr body as getGuideInfo, posted to the topic path.
     */
    public final void getGuideTopicInfo(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/guide/topic/info";
        RequestBody requestBody = Params.builder.build(false, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same false-flag idStr body as getGuideInfo, posted to the group path.
     */
    public final void getGuideGroupInfo(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/guide/group/info";
        RequestBody requestBody = Params.builder.build(false, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * Asks for up to 100 records per page of category cid. getPoses sends the identical body to
     * another path.
     */
    public final void getAddiblePoses(long cid, int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/mold/addible";
        RequestBody requestBody = Params.builder.build(true, "cid", cid, "page", page, "pageRecordNum", 100);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same cid, page and 100-record body as getAddiblePoses.
     */
    public final void getPoses(long cid, int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/mold/poses";
        RequestBody requestBody = Params.builder.build(true, "cid", cid, "page", page, "pageRecordNum", 100);
        post(apiPath, requestBody, callback);
    }

    /**
     * The prns string is sent under the idStr key, together with type.
     */
    public final void getPoseCategories(String prns, int type, Callback callback) {
        Intrinsics.checkNotNullParameter(prns, "prns");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/mold/poses/categorys";
        RequestBody requestBody = Params.builder.build(true, "idStr", prns, "type", type);
        post(apiPath, requestBody, callback);
    }

    /**
     * prnsId travels under idStr, the same key that getMoldOne uses for the same argument.
     */
    public final void getPrep(String prnsId, Callback callback) {
        Intrinsics.checkNotNullParameter(prnsId, "prnsId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/mold/prep";
        RequestBody requestBody = Params.builder.build(true, "idStr", prnsId);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments; the body is buildEmpty with the true flag.
     */
    public final void getMoldPackage(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/mold/base/package";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    public final void getMoldOne(String prnsId, Callback callback) {
        Intrinsics.checkNotNullParameter(prnsId, "prnsId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/mold/one";
        RequestBody requestBody = Params.builder.build(true, "idStr", prnsId);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the material id under idStr; the response handling is left to the caller's callback.
     */
    public final void getMaterialInfo(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/material/info";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * state and tid are sent as given. This code puts no meaning or range on state.
     */
    public final void collectMaterial(int state, String tid, Callback callback) {
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/material/collect";
        RequestBody requestBody = Params.builder.build(true, "state", state, "tid", tid);
        post(apiPath, requestBody, callback);
    }

    /**
     * cid is a String here, unlike the numeric cid of getPoses. The page size is fixed at 100 and
     * no page number is sent.
     */
    public final void getMaterialDetails(String cid, Callback callback) {
        Intrinsics.checkNotNullParameter(cid, "cid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/material/details";
        RequestBody requestBody = Params.builder.build(true, "cid", cid, "pageRecordNum", 100);
        post(apiPath, requestBody, callback);
    }

    // Fills in the default arguments selected by the bit mask
    public static void getMaterialStorageDefault(PaintApi api, Long cid, long cid2, int page, int type, int open, int way, Callback callback, int mask, Object marker) {
        // Bit 1 resets cid to null, bit 2 resets cid2 to 0 and bit 8 resets type to 0. page, open
        // and way have no default bit, so they always pass through. Example: mask 9 sends a null
        // cid and type 0, leaving the other values unchanged.
        if ((mask & 1) != 0) {
            cid = (Long)null;
        }

        if ((mask & 2) != 0) {
            cid2 = 0L;
        }

        if ((mask & 8) != 0) {
            type = 0;
        }

        api.getMaterialStorage(cid, cid2, page, type, open, way, callback);
    }

    /**
     * cid is boxed and may be null. The remaining five numbers are primitives, so they always
     * carry a value.
     */
    public final void getMaterialStorage(Long cid, long cid2, int page, int type, int open, int way, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/material/storage";
        RequestBody requestBody = Params.builder.build(true, "cid", cid, "cid2", cid2, "page", page, "type", type, "open", open, "way", way);
        post(apiPath, requestBody, callback);
    }

    public final void getMaterialTopic(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/material/topic";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * library is an int here but a long in getIndexList.
     */
    public final void getIndexCategories(int library, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/index/categories";
        RequestBody requestBody = Params.builder.build(true, "library", library);
        post(apiPath, requestBody, callback);
    }

    /**
     * Asks for 20 records per page of category cid in the given library.
     */
    public final void getIndexList(long library, long cid, int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/index/list";
        RequestBody requestBody = Params.builder.build(true, "library", library, "cid", cid, "page", page, "pageRecordNum", 20);
        post(apiPath, requestBody, callback);
    }

    /**
     * Built with buildPlain, with the image URL under imageUrl and the prompt under prompts.
     */
    public final void createLcm(String url, String prompt, Callback callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/lcm/create";
        RequestBody requestBody = Params.builder.buildPlain("imageUrl", url, "prompts", prompt);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the image URL under imgUrl.
     */
    public final void scanImage(String url, Callback callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/misc/img/scan";
        RequestBody requestBody = Params.builder.build(true, "imgUrl", url);
        post(apiPath, requestBody, callback);
    }

    /**
     * startTime and endTime go out as raw longs. Their unit is not converted here, so callers must
     * match what the server expects.
     */
    public final void getGoalDrawQuery(long startTime, long endTime, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/draw/query";
        RequestBody requestBody = Params.builder.build(true, "startTime", startTime, "endTime", endTime);
        post(apiPath, requestBody, callback);
    }

    /**
     * Pages the query2 path 20 records at a time, filtered by type.
     */
    public final void queryGoalDraws(int type, int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/draw/query2";
        RequestBody requestBody = Params.builder.build(true, "type", type, "page", page, "pageRecordNum", 20);
        post(apiPath, requestBody, callback);
    }

    /**
     * Reports one drawing session from reportData's stats. location, when present, is joined into
     * a comma string, for example [31.2, 121.5] becomes 31.2,121.5, and null stays null. type may
     * be null, since it is boxed and not checked.
     */
    public final void reportGoalDraw(int targetMin, double[] location, String archiveCover, String archiveUUID, Integer type, PaintStatsCollector.ReportData reportData, Callback callback) {
        Intrinsics.checkNotNullParameter(archiveCover, "archiveCover");
        Intrinsics.checkNotNullParameter(archiveUUID, "archiveUUID");
        Intrinsics.checkNotNullParameter(reportData, "reportData");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Map ext = new HashMap();
        ArrayList data = new ArrayList();
        // addAll copies the element references into a new list, so later changes to reportData's
        // list do not alter what is serialized.
        data.addAll((Collection) reportData.getData());
        // The ext field ends up as a JSON string of a one-key map, for example {"data":[...]}.
        ext.put("data", data);
        // A limit of -1 means no truncation, so every coordinate is kept and the ... marker never
        // appears.
        String locationText = location != null ? ArraysKt.joinToString(location, ",", "", "", -1, "...", null) : null;
        String apiPath = "/api/goal/draw";
        RequestBody requestBody = Params.builder.build(true, "brush", reportData.getBrush(), "color", reportData.getColor(), "endTime", reportData.getEndTime(), "flowTime", reportData.getFlowTime(), "layer", reportData.getLayer(), "location", locationText, "startTime", reportData.getStartTime(), "strokes", reportData.getStrokes(), "targetMin", targetMin, "tcover", archiveCover, "tid", archiveUUID, "type", type, "utc", reportData.getUtc(), "ext", GsonHolder.Companion.getGson().toJson(ext));
        post(apiPath, requestBody, callback);
    }

    /**
     * color is serialized by Gson to one JSON string. The numeric fields and the utc string are
     * sent as given.
     */
    public final void addGoal(List color, int strokes, int targetMin, int typeMin, int type, long createTime, String utc, Callback callback) {
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(utc, "utc");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/add";
        RequestBody requestBody = Params.builder.build(true, "color", GsonHolder.Companion.getGson().toJson(color), "strokes", strokes, "targetMin", targetMin, "typeMin", typeMin, "type", type, "createTime", createTime, "utc", utc);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getGoalNow(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/now";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the same start and end body as getGoalDrawQuery, to the day query path.
     */
    public final void queryGoalDay(long startTime, long endTime, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/query/day";
        RequestBody requestBody = Params.builder.build(true, "startTime", startTime, "endTime", endTime);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the badge id under idStr, the same body that showBadge uses.
     */
    public final void getGoalBadge(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/badge";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getBadgeIndex(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/badge/index";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * getBadgeList and getBadge send the same type-only body to different paths.
     */
    public final void getBadgeList(int type, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/badge/list";
        RequestBody requestBody = Params.builder.build(true, "type", type);
        post(apiPath, requestBody, callback);
    }

    public final void getBadge(int type, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/my/badge";
        RequestBody requestBody = Params.builder.build(true, "type", type);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getBadgeOver(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/badge/over";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same idStr body as getGoalBadge, posted to the show path.
     */
    public final void showBadge(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/goal/badge/show";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the blog id under idStr.
     */
    public final void alertBlog(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/blog/alert";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends state as 1 for true and 0 for false. tuid is the uid stored in preferences, read as a
     * Number and converted to a decimal string, so with no stored uid it sends "0".
     */
    public final void likeBlog(boolean state, String blogId, Callback callback) {
        Intrinsics.checkNotNullParameter(blogId, "blogId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/blog/like";
        Params.Builder builder = Params.builder;
        int likeState = state ? 1 : 0;
        PofiApplication app = PofiApplication.Companion.getInstance();
        String uidKey = "uid";
        Number defaultUid = 0L;
        RequestBody requestBody = builder.build(true, "state", likeState, "tid", blogId, "tuid", String.valueOf(((Number)SettingsKt.getPreference(app, uidKey, defaultUid)).longValue()));
        post(apiPath, requestBody, callback);
    }

    /**
     * Pages blogs 20 records at a time.
     */
    public final void listBlogs(int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/blog/list";
        RequestBody requestBody = Params.builder.build(true, "page", page, "pageRecordNum", 20);
        post(apiPath, requestBody, callback);
    }

    /**
     * Each element must be a Kotlin Pair of parent first and id second. It becomes an object with
     * id taken from second and parent from first, so Pair(5, 42) yields {id: 42, parent: 5}. The
     * whole list goes as one JSON string next to targetGId, and a non-Pair element throws
     * ClassCastException.
     */
    public final void moveArchives(List remoteArchiveIds, long targetGId, Callback callback) {
        Intrinsics.checkNotNullParameter(remoteArchiveIds, "remoteArchiveIds");
        Intrinsics.checkNotNullParameter(callback, "callback");
        List filesJson = new ArrayList();
        Iterator iterator = remoteArchiveIds.iterator();
        while (iterator.hasNext()) {
            Pair archiveId = (Pair)iterator.next();
            Pair idEntry = new Pair("id", archiveId.getSecond());
            Pair parentEntry = new Pair("parent", archiveId.getFirst());
            filesJson.add(MapsKt.mapOf(new Pair[]{idEntry, parentEntry}));
        }
        String apiPath = "/api/user/create2d/move";
        RequestBody requestBody = Params.builder.build(true, "filesJson", GsonHolder.Companion.getGson().toJson(filesJson), "targetGId", targetGId);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same Pair-to-object conversion as moveArchives, posted to the moveTag path.
     */
    public final void moveTags(List remoteArchiveIds, long targetGId, Callback callback) {
        Intrinsics.checkNotNullParameter(remoteArchiveIds, "remoteArchiveIds");
        Intrinsics.checkNotNullParameter(callback, "callback");
        List filesJson = new ArrayList();
        Iterator iterator = remoteArchiveIds.iterator();
        while(iterator.hasNext()) {
            Pair archiveId = (Pair)iterator.next();
            Pair idEntry = new Pair("id", archiveId.getSecond());
            Pair parentEntry = new Pair("parent", archiveId.getFirst());
            filesJson.add(MapsKt.mapOf(new Pair[]{idEntry, parentEntry}));
        }
        String apiPath = "/api/user/create2d/moveTag";
        RequestBody requestBody = Params.builder.build(true, "filesJson", GsonHolder.Companion.getGson().toJson(filesJson), "targetGId", targetGId);
        post(apiPath, requestBody, callback);
    }

    /**
     * The category name travels under the idStr key, together with rank.
     */
    public final void addCategory(String name, int rank, Callback callback) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/add/categories";
        RequestBody requestBody = Params.builder.build(true, "idStr", name, "rank", rank);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getCreate2dCategories(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/categories";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getVipCloud(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/vip/cloud";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends tagId and the group name, which goes under the key name.
     */
    public final void createDir(long tagId, String groupName, Callback callback) {
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/createDir";
        RequestBody requestBody = Params.builder.build(true, "tagId", tagId, "name", groupName);
        post(apiPath, requestBody, callback);
    }

    /**
     * Asks for an upload token for a file with the given suffix and numeric contentType.
     */
    public final void getUploadToken(String suffix, int contentType, Callback callback) {
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/misc/file/getToken";
        RequestBody requestBody = Params.builder.build(true, "contentType", contentType, "suffix", suffix);
        post(apiPath, requestBody, callback);
    }

    /**
     * Converts the long id to its decimal string before sending, whereas removeDir and
     * deleteArchive pass the long itself under idStr.
     */
    public final void getArchiveOne(long id, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/one";
        RequestBody requestBody = Params.builder.build(true, "idStr", String.valueOf(id));
        post(apiPath, requestBody, callback);
    }

    /**
     * mark is not null-checked, so it may be null. orderBy, parentId and tagId are sent as given.
     */
    public final void listArchives(int orderBy, long parentId, long tagId, String mark, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/list";
        RequestBody requestBody = Params.builder.build(true, "orderBy", orderBy, "parentId", parentId, "tagId", tagId, "mark", mark);
        post(apiPath, requestBody, callback);
    }

    /**
     * Pages groups under a parent and a tag, with no page size sent.
     */
    public final void listGroups(int page, long parent, long tagId, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/group/list";
        RequestBody requestBody = Params.builder.build(true, "page", page, "parent", parent, "tagId", tagId);
        post(apiPath, requestBody, callback);
    }

    /**
     * A null tid is sent as 0, so the server sees 0 whenever no tag id is given.
     */
    public final void deleteTag(long id, Long tid, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/tag/del";
        Params.Builder builder = Params.builder;
        long tagId;
        if (tid != null) {
            tagId = tid;
        } else {
            tagId = 0L;
        }

        RequestBody requestBody = builder.build(true, "id", id, "tid", tagId);
        post(apiPath, requestBody, callback);
    }

    /**
     * Passes the long id under idStr without converting it to a string.
     */
    public final void removeDir(long id, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/removeDir";
        RequestBody requestBody = Params.builder.build(true, "idStr", id);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same long-under-idStr body as removeDir, posted to the delete path.
     */
    public final void deleteArchive(long id, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/del";
        RequestBody requestBody = Params.builder.build(true, "idStr", id);
        post(apiPath, requestBody, callback);
    }

    /**
     * Pages trade records 20 at a time.
     */
    public final void getTradeRecords(int page, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/trade/records";
        RequestBody requestBody = Params.builder.build(true, "page", page, "pageRecordNum", 20);
        post(apiPath, requestBody, callback);
    }

    /**
     * Uses buildEmptyDefault like checkChinaMainland, leaving the builder flag at its default
     * rather than passing true.
     */
    public final void checkVersion(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/support/version/check";
        RequestBody requestBody = Params.Builder.buildEmptyDefault(Params.builder, false, 1, null);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getTradeCloud(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/trade/cloud";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * checkCdKey and exchangeCdKey send the same idStr body; only the path differs.
     */
    public final void checkCdKey(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/cdkey/check";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    public final void exchangeCdKey(String idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/cdkey/exchange";
        RequestBody requestBody = Params.builder.build(true, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * The whole cart list is serialized by Gson into one JSON string under cart.
     */
    public final void purchase(List cart, Callback callback) {
        Intrinsics.checkNotNullParameter(cart, "cart");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/trade/purchase";
        RequestBody requestBody = Params.builder.build(true, "cart", GsonHolder.Companion.getGson().toJson(cart));
        post(apiPath, requestBody, callback);
    }

    /**
     * Saves new archive metadata with parent always 0 and tag from the caller. updateArchive sends
     * the same fields plus id.
     */
    public final void saveArchive(String cover, String name, String url, String uuid, int height, int width, long openTimeMs, long tag, Callback callback) {
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/save";
        RequestBody requestBody = Params.builder.build(true, "fileCover", cover, "fileName", name, "fileUrl", url, "fileId", uuid, "parent", 0, "height", height, "width", width, "openTimeMs", openTimeMs, "tag", tag);
        post(apiPath, requestBody, callback);
    }

    /**
     * The content key always carries the literal text content, and type is always 1. cover, title
     * and prep come from the caller.
     */
    public final void addFeel(String cover, int height, int width, String title, String prep, Callback callback) {
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(prep, "prep");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/feels/add";
        RequestBody requestBody = Params.builder.build(true, "content", "content", "height", height, "width", width, "cover", cover, "title", title, "prep", prep, "type", 1);
        post(apiPath, requestBody, callback);
    }

    /**
     * tuid comes from the caller here, whereas likeBlog reads it from preferences. state is an
     * int, not a boolean.
     */
    public final void likeFeel(int state, String tid, String tuid, Callback callback) {
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(tuid, "tuid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/feels/like";
        RequestBody requestBody = Params.builder.build(true, "state", state, "tid", tid, "tuid", tuid);
        post(apiPath, requestBody, callback);
    }

    /**
     * idStr travels under tid, with 20 records per page and type fixed at 1, the same type that
     * addFeel sends.
     */
    public final void listFeels(String idStr, int page, Callback callback) {
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/feels/list";
        RequestBody requestBody = Params.builder.build(true, "tid", idStr, "page", page, "pageRecordNum", 20, "type", 1);
        post(apiPath, requestBody, callback);
    }

    /**
     * Ids are joined with commas into idList in the order given. For example, [3, 1, 2] becomes
     * 3,1,2, and an empty list becomes an empty string.
     */
    public final void sortArchives(List sort, Callback callback) {
        Intrinsics.checkNotNullParameter(sort, "sort");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/sort";
        RequestBody requestBody = Params.builder.build(true, "idList", CollectionsKt.joinToString((Iterable)sort, ",", "", "", -1, "...", null));
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the same fields as saveArchive plus id, with parent again fixed at 0.
     */
    public final void updateArchive(long id, String cover, String name, String url, String uuid, int height, int width, long openTimeMs, long tag, Callback callback) {
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/update";
        RequestBody requestBody = Params.builder.build(true, "id", id, "fileCover", cover, "fileName", name, "fileUrl", url, "fileId", uuid, "parent", 0, "height", height, "width", width, "openTimeMs", openTimeMs, "tag", tag);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the archive id and the new text under name.
     */
    public final void renameArchive(long id, String newName, Callback callback) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/rename";
        RequestBody requestBody = Params.builder.build(true, "id", id, "name", newName);
        post(apiPath, requestBody, callback);
    }

    /**
     * Same id and name body as renameArchive, posted to the tag rename path.
     */
    public final void renameTag(long id, String newName, Callback callback) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/tag/rename";
        RequestBody requestBody = Params.builder.build(true, "id", id, "name", newName);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getCapacity(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/create2d/capacity";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Registers the device token. The reply reaches only PushTokenCallback, so the caller is never
     * told whether registration succeeded.
     */
    public final void updatePushToken(String deviceToken) {
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        String apiPath = "/api/support/push/updateToken";
        RequestBody requestBody = Params.builder.build(true, "token", deviceToken);
        Callback callback = new PushTokenCallback(GlobalBean.class);
        post(apiPath, requestBody, callback);
    }

    public static void getOfficialContactsDefault(PaintApi api, int idStr, Callback callback, int mask, Object marker) {
        // Bit 1 of mask replaces idStr with 2; no other bit is checked.
        if ((mask & 1) != 0) {
            idStr = 2;
        }

        api.getOfficialContacts(idStr, callback);
    }

    /**
     * Passes false as the builder flag; idStr is an int here.
     */
    public final void getOfficialContacts(int idStr, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/help/officialContacts";
        RequestBody requestBody = Params.builder.build(false, "idStr", idStr);
        post(apiPath, requestBody, callback);
    }

    /**
     * Always asks with idStr 2 and the false flag, the same body that getOfficialContacts sends by
     * default.
     */
    public final void getApps(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/help/apps";
        RequestBody requestBody = Params.builder.build(false, "idStr", 2);
        post(apiPath, requestBody, callback);
    }

    /**
     * Posts to the info logout path with the caller's callback. logoutLogin, by contrast, uses the
     * login logout path and its own LogoutCallback.
     */
    public final void logout(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/info/logout";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Builds the body from token, the token value, type, then 3 for a third-party bind or 2
     * otherwise, followed by the caller's params in order. For example, useThirdParty true with
     * params a and b sends token, t, type, 3, a, b. token itself is not null-checked.
     */
    public final void bindAccount(String token, boolean useThirdParty, Callback callback, String... params) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(params, "params");
        Params.Builder builder = Params.builder;
        // The 5 is the number of slots filled: four single values and one spread.
        SpreadBuilder spread = new SpreadBuilder(5);
        spread.add("token");
        spread.add(token);
        spread.add("type");
        spread.add(useThirdParty ? 3 : 2);
        spread.addSpread(params);
        RequestBody requestBody = builder.build(true,
            (Object[])spread.toArray(new Object[spread.size()]));
        String apiPath = "/api/user/certification/bindAcc";
        post(apiPath, requestBody, callback);
    }

    public static void updateUserInfoDefault(PaintApi api, String nickName, String head, Integer gender, Integer age, String about, String birthday, String starSign, String region, String province, String city, String job, String interest, String writingLevel, String bgImg, int sync, Callback callback, int mask, Object marker) {
        // Each mask bit maps to one argument in order, from 1 for nickName through 16384 for sync.
        // A set bit resets that argument to null, or sync to 0. For example, mask 3 clears
        // nickName and head.
        if ((mask & 1) != 0) {
            nickName = (String)null;
        }

        if ((mask & 2) != 0) {
            head = (String)null;
        }

        if ((mask & 4) != 0) {
            gender = (Integer)null;
        }

        if ((mask & 8) != 0) {
            age = (Integer)null;
        }

        if ((mask & 16) != 0) {
            about = (String)null;
        }

        if ((mask & 32) != 0) {
            birthday = (String)null;
        }

        if ((mask & 64) != 0) {
            starSign = (String)null;
        }

        if ((mask & 128) != 0) {
            region = (String)null;
        }

        if ((mask & 256) != 0) {
            province = (String)null;
        }

        if ((mask & 512) != 0) {
            city = (String)null;
        }

        if ((mask & 1024) != 0) {
            job = (String)null;
        }

        if ((mask & 2048) != 0) {
            interest = (String)null;
        }

        if ((mask & 4096) != 0) {
            writingLevel = (String)null;
        }

        if ((mask & 8192) != 0) {
            bgImg = (String)null;
        }

        if ((mask & 16384) != 0) {
            sync = 0;
        }

        api.updateUserInfo(nickName, head, gender, age, about, birthday, starSign, region, province, city, job, interest, writingLevel, bgImg, sync, callback);
    }

    public final void updateUserInfo(String nickName, String head, Integer gender, Integer age, String about, String birthday, String starSign, String region, String province, String city, String job, String interest, String writingLevel, String bgImg, int sync, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/info/update";
        // All fifteen pairs are passed every time, null values included; what buildPairs does with
        // the nulls is up to it.
        RequestBody requestBody = Params.builder.buildPairs(true, new Pair[]{new Pair("nickName", nickName), new Pair("head", head), new Pair("gender", gender), new Pair("age", age), new Pair("about", about), new Pair("birthday", birthday), new Pair("starSign", starSign), new Pair("region", region), new Pair("province", province), new Pair("city", city), new Pair("job", job), new Pair("interest", interest), new Pair("writingLevel", writingLevel), new Pair("bgImg", bgImg), new Pair("sync", sync)});

        post(apiPath, requestBody, callback);
    }

    public static void verifyCheckCodeDefault(PaintApi api, String account, String areaCode, String checkCode, Callback callback, int mask, Object marker) {
        // Bit 2 clears areaCode. account and checkCode have no default bit.
        if ((mask & 2) != 0) {
            areaCode = (String)null;
        }

        api.verifyCheckCode(account, areaCode, checkCode, callback);
    }

    /**
     * areaCode may be null and is passed along with account and checkCode.
     */
    public final void verifyCheckCode(String account, String areaCode, String checkCode, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(checkCode, "checkCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/certification/verifyCheckCode";
        RequestBody requestBody = Params.builder.build(true, "account", account, "areaCode", areaCode, "checkCode", checkCode);
        post(apiPath, requestBody, callback);
    }

    /**
     * Built with buildPlain, like the other login-path lookups that send only an account.
     */
    public final void getLoginDevices(String account, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/devices";
        RequestBody requestBody = Params.builder.buildPlain("account", account);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the account alone through buildPlain to the info mixCheckCode path.
     */
    public final void getMixCheckCode(String account, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/info/mixCheckCode";
        RequestBody requestBody = Params.builder.buildPlain("account", account);
        post(apiPath, requestBody, callback);
    }

    public static void sendCheckCodeDefault(PaintApi api, String account, String areaCode, int type, Callback callback, int mask, Object marker) {
        // Bit 2 clears areaCode, which in turn makes sendCheckCode send sendType 2.
        if ((mask & 2) != 0) {
            areaCode = (String)null;
        }

        api.sendCheckCode(account, areaCode, type, callback);
    }

    /**
     * sendType is derived from areaCode: 1 when an area code is given, 2 when it is null. For
     * example, a call with areaCode set sends 1, and a call through sendCheckCodeDefault with mask
     * 2 sends 2.
     */
    public final void sendCheckCode(String account, String areaCode, int type, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/certification/mixCheckCode";
        RequestBody requestBody = Params.builder.build(true, "account", account, "areaCode", areaCode, "sendType", areaCode != null ? 1 : 2, "type", type);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the new password together with the token under token.
     */
    public final void setPassword(String newPwd, String token, Callback callback) {
        Intrinsics.checkNotNullParameter(newPwd, "newPwd");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/certification/setPwd";
        RequestBody requestBody = Params.builder.build(true, "newPwd", newPwd, "token", token);
        post(apiPath, requestBody, callback);
    }

    /**
     * inviteCode must be non-null but may be empty. The body is built with buildPlain.
     */
    public final void loginEmail(String email, String token, String inviteCode, Callback callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/v2/email";
        RequestBody requestBody = Params.builder.buildPlain("email", email, "token", token, "inviteCode", inviteCode);
        post(apiPath, requestBody, callback);
    }

    /**
     * areaCode is always the fixed string 86, so callers cannot choose another one.
     */
    public final void loginPhone(String phone, String token, String inviteCode, Callback callback) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/v2/phone";
        RequestBody requestBody = Params.builder.buildPlain("areaCode", "86", "phone", phone, "token", token, "inviteCode", inviteCode);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends account and token through buildPlain.
     */
    public final void loginMain(String account, String token, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/v2/main";
        RequestBody requestBody = Params.builder.buildPlain("account", account, "token", token);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the uid string with the true flag.
     */
    public final void getUserOpen(String uid, Callback callback) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/info/open";
        RequestBody requestBody = Params.builder.build(true, "uid", uid);
        post(apiPath, requestBody, callback);
    }

    /**
     * The reset token goes under resetToken, unlike setPassword's token key.
     */
    public final void resetPassword(String newPwd, String resetToken, Callback callback) {
        Intrinsics.checkNotNullParameter(newPwd, "newPwd");
        Intrinsics.checkNotNullParameter(resetToken, "resetToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/info/resetPwd";
        RequestBody requestBody = Params.builder.build(true, "newPwd", newPwd, "resetToken", resetToken);
        post(apiPath, requestBody, callback);
    }

    /**
     * params are copied into a fresh array and become the builder's whole argument list, so with
     * no params only the flag reaches build.
     */
    public final void getUserSelf(Callback callback, String... params) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(params, "params");
        String apiPath = "/api/user/info/self";
        RequestBody requestBody = Params.builder.build(true, (Object[])Arrays.copyOf(params, params.length));
        post(apiPath, requestBody, callback);
    }

    /**
     * Posts to the info verifyCheckCode path, which is distinct from verifyCheckCode's
     * certification path, and sends no areaCode.
     */
    public final void verifyAccountCode(String account, String checkCode, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(checkCode, "checkCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/info/verifyCheckCode";
        RequestBody requestBody = Params.builder.buildPlain("account", account, "checkCode", checkCode);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the account alone through buildPlain.
     */
    public final void checkAccount(String account, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/checkAcc";
        RequestBody requestBody = Params.builder.buildPlain("account", account);
        post(apiPath, requestBody, callback);
    }

    /**
     * The password travels in the buildPlain body under pwd.
     */
    public final void checkLoginV2(String account, String pwd, Callback callback) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/v2/main/check";
        RequestBody requestBody = Params.builder.buildPlain("account", account, "pwd", pwd);
        post(apiPath, requestBody, callback);
    }

    /**
     * Uses the same fixed areaCode 86 as loginPhone, with the code under checkCode.
     */
    public final void checkPhoneCode(String phone, String code, Callback callback) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/v2/phonecheck";
        RequestBody requestBody = Params.builder.buildPlain("areaCode", "86", "phone", phone, "checkCode", code);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends the email with the code under checkCode, and no area code.
     */
    public final void checkEmailCode(String email, String code, Callback callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/v2/emailcheck";
        RequestBody requestBody = Params.builder.buildPlain("email", email, "checkCode", code);
        post(apiPath, requestBody, callback);
    }

    /**
     * Fire-and-forget: the caller gets no callback, and the reply reaches only LogoutCallback.
     */
    public final void logoutLogin() {
        String apiPath = "/api/user/login/logout";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        Callback callback = new LogoutCallback(GlobalBean.class);
        post(apiPath, requestBody, callback);
    }

    /**
     * Takes no arguments and sends an empty body with the true flag.
     */
    public final void getCaptchas(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/captchas";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        post(apiPath, requestBody, callback);
    }

    /**
     * Sends appId with the true flag.
     */
    public final void getCaptcha(String appId, Callback callback) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String apiPath = "/api/user/login/captcha";
        RequestBody requestBody = Params.builder.build(true, "appId", appId);
        post(apiPath, requestBody, callback);
    }

    /**
     * A new list is made for each call and held by its own AvatarCallback, so separate calls never
     * share results. The function receives that list from AvatarCallback.onFinish.
     */
    public final void fetchDefaultAvatars(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ArrayList list = new ArrayList();
        String apiPath = "/api/user/info/defaultHeads";
        RequestBody requestBody = Params.builder.buildEmpty(true);
        Callback callback2 = new AvatarCallback(list, callback, DefaultAvatarBean.class);
        post(apiPath, requestBody, callback2);
    }

    public static final String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Replaces the base used by ApiPath.toString for every instance, since the field is static.
     */
    public static final void setBaseUrl(String value) {
        baseUrl = value;
    }

    /**
     * Static shortcut to holder.getInstance(); both return the same lazily created object.
     */
    public static PaintApi getInstance() {
        return holder.getInstance();
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * Named server error codes. Each constant's number comes from getCode, and the declaration
     * order does not follow the numbers, so compare against getCode, not ordinal.
     */
    public enum ErrorCode {
        ACCOUNT_NOT_EXISTS(22),
        LOGIN_TIMEOUT(2),
        INSUFFICIENT_ACCOUNT_BALANCE(73),
        REGION_NOT_SUPPORT(86),
        DISABLE_APPLICATION(89),
        DISABLE_FUNCTION(88),
        BANNED(12),
        BANNED_2(13),
        CANCEL_ACCOUNT(154),
        LOST_LOGIN_STATUS(155),
        OVER_LIMIT_DEVICE(156),
        INVITE_DIGITAL_EXPIRED(168),
        INVITE_DIGITAL_SHARE_LIMIT(170),
        INVITE_DIGITAL_ACCEPTED_LIMIT(171),
        INVITE_DIGITAL_ACCEPTED_DUPLICATED(172),
        CLOUD_OVER_LIMIT(189),
        NEED_VIP(190);

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final int code;

        private ErrorCode(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }
}
