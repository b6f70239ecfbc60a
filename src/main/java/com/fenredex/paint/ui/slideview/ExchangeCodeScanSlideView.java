/*
 * Scans a QR code with the back camera, or decodes one from a picked image, and submits the
 * decoded text as an exchange code. When the panel is shown and camera permission is granted, the
 * view starts observing the activity lifecycle, creates a single-thread executor and posts
 * startCamera. startCamera binds a preview and a QR analyzer to cameraLifecycle, a dispatcher
 * created in onLayoutReady. The first decoded frame sets lock, pauses and stops that dispatcher,
 * and calls submitExchangeCode. The response either opens a link, opens another slide view, or
 * shows an error with a notice button that resumes scanning. resetTranslateY later shuts down the
 * executor, the observer and the dispatcher.
 */
package com.fenredex.paint.ui.slideview;

import com.google.zxing.Result;

import ui.slide.PaintSlideView;
import ui.slide.PermissionCallback;

import app.common.PofiUtils;
import app.common.JumpLinks;
import app.common.LifecycleDispatcher;
import app.common.LogKt;
import app.common.QrCodeAnalyzer;
import app.common.ToastHelper;
import app.common.ViewsKt;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.api.PaintApi;
import app.api.ResponseCallback;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.ExchangeCodeInfoBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.ui.widget.ClipRadiusLayout;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.CameraPreviewBinding;

public final class ExchangeCodeScanSlideView extends PaintSlideView implements androidx.lifecycle.DefaultLifecycleObserver {
    public static final Companion INSTANCE = new Companion();

    private final BaseActivity activity;
    private final CameraSelector cameraSelector;
    /**
     * Created only when camera permission is granted, and it runs the QR analyzer;
     * buildImageAnalyzer requires it to be non-null.
     */
    private ExecutorService executor;
    /**
     * Target resolution shared by the preview and the analyzer; startCamera sets it before either
     * one is built.
     */
    private Size scanSize;
    /**
     * Set on the first accepted scan result so that later frames are not submitted again; only
     * resumeCameraLifecycle clears it.
     */
    private boolean lock;
    /**
     * Lifecycle owner that the camera use cases are bound to. It is created in onLayoutReady, and
     * every lifecycle callback, pause and resume dereferences it, so it must exist before any of
     * them run.
     */
    private LifecycleDispatcher cameraLifecycle;
    private Preview preview;
    private ImageAnalysis imageAnalyzer;
    private Camera camera;
    private androidx.camera.core.CameraControl cameraControl;
    private CameraInfo cameraInfo;

    public ExchangeCodeScanSlideView(BaseActivity activity) {
        super(activity, PaintSlideView.SlideType.NORMAL, PofiUtils.isTablet() ? -1 : -2, true, true);
        this.activity = activity;
        CameraSelector DEFAULT_BACK_CAMERA = CameraSelector.DEFAULT_BACK_CAMERA;
        this.cameraSelector = DEFAULT_BACK_CAMERA;
    }

    /**
     * These static helpers let the anonymous callbacks and ImagePickListener reach this view's
     * private members.
     */
    public static final void access$startCamera(ExchangeCodeScanSlideView view) {
        view.startCamera();
    }

    public static final void access$pauseScanning(ExchangeCodeScanSlideView view) {
        view.pauseScanning();
    }

    public static final void access$submitExchangeCode(ExchangeCodeScanSlideView view, String code, boolean fromScan) {
        view.submitExchangeCode(code, fromScan);
    }

    public static final BaseActivity access$getActivity$p(ExchangeCodeScanSlideView view) {
        return view.activity;
    }

    public static final void access$setExecutor$p(ExchangeCodeScanSlideView view, ExecutorService executor) {
        view.executor = executor;
    }

    /**
     * Touch check for the slide: when the finger's raw Y is below the recorded start, it moves the
     * start down to that point, hooks the scroll and returns true. Otherwise it returns null.
     */
    private static final Boolean onLayoutReady$lambda$1(ExchangeCodeScanSlideView this$0, MotionEvent it) {
        boolean isTouchActionDown = false;
        if (this$0.getInterceptStartY() < it.getRawY()) {
            if (this$0.getInterceptStartY() < it.getRawY()) {
                this$0.setInterceptStartY(it.getRawY());
                this$0.setHookScroll(true);
                isTouchActionDown = true;
            }
            return isTouchActionDown;
        }
        return null;
    }

    private static final kotlin.Unit onLayoutReady$lambda$4(ExchangeCodeScanSlideView this$0, View it) {
        this$0.onBackPressed();
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onLayoutReady$lambda$5(ExchangeCodeScanSlideView this$0, View it) {
        this$0.activity.pickImage(new ImagePickListener(this$0));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The notice button has two roles, chosen by its current text: asking for the camera
     * permission, or retrying after a failed scan.
     */
    private static final kotlin.Unit onLayoutReady$lambda$7(ExchangeCodeScanSlideView this$0, View it) {
        if (((CameraPreviewBinding) this$0.getBinding()).tvNoticeBtn.getText().toString().equals(PofiUtils.getLocalizedString(R.string.str_check_permission))) {
            this$0.requestCameraPermission();
            return kotlin.Unit.INSTANCE;
        }
        // The retry path restarts the dispatcher that pauseScanning stopped and clears lock, so
        // the analyzer accepts results again.
        this$0.resumeCameraLifecycle();
        Group groupNotice = ((CameraPreviewBinding) this$0.getBinding()).groupNotice;
        ViewUtilsKt.animateGone(groupNotice, 0L, false, null);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Only the grant path does anything. It relabels the notice button so that later taps take the
     * retry path, hides the notice and starts the camera.
     */
    private final void requestCameraPermission() {
        this.activity.requestPermissions(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                TextView textView = ((CameraPreviewBinding) ExchangeCodeScanSlideView.this.getContentBinding()).tvNoticeBtn;
                textView.setText(PofiUtils.getLocalizedString(R.string.str_scan_qr_hint));
                Group groupNotice = ((CameraPreviewBinding) ExchangeCodeScanSlideView.this.getBinding()).groupNotice;
                ViewUtilsKt.animateGone(groupNotice, 0L, false, null);
                // The observer is added only here, so activity lifecycle events reach
                // cameraLifecycle only once the camera is in use.
                ExchangeCodeScanSlideView.access$getActivity$p(ExchangeCodeScanSlideView.this).getLifecycle().addObserver(ExchangeCodeScanSlideView.this);
                // The executor is assigned before startCamera is posted, because
                // buildImageAnalyzer requires it.
                ExchangeCodeScanSlideView.access$setExecutor$p(ExchangeCodeScanSlideView.this, Executors.newSingleThreadExecutor());
                View previewView = ((CameraPreviewBinding) ExchangeCodeScanSlideView.this.getBinding()).previewView;
                final ExchangeCodeScanSlideView exchangeCodeScanSlideView = ExchangeCodeScanSlideView.this;
                // Posting to the preview view defers startCamera until queued UI work has run, so
                // that it can read the view's display and its measured width.
                previewView.post(() -> onGranted$lambda$0(exchangeCodeScanSlideView));
            }

            @Override
            public void onPermissionDenied() {
            }
        }, "android.permission.CAMERA");
    }

    private static final void onGranted$lambda$0(ExchangeCodeScanSlideView this$0) {
        ExchangeCodeScanSlideView.access$startCamera(this$0);
    }

    /**
     * Sizes the scan area from the screen shape and the preview width, then binds the camera once
     * the provider future completes on the main thread.
     */
    private final void startCamera() {
        final CameraPreviewBinding cameraPreviewBinding = (CameraPreviewBinding) getContentBinding();
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = cameraPreviewBinding.previewView.getDisplay();
        display.getRealMetrics(metrics);
        // Halving both sides leaves the ratio unchanged; a 1080x2400 screen gives 540x1200, a
        // ratio of about 2.22, which is nearer 16:9, so the result is 1.
        int aspectRatio = chooseAspectRatio(metrics.widthPixels / 2, metrics.heightPixels / 2);
        int measuredWidth = cameraPreviewBinding.previewView.getMeasuredWidth();
        double d = measuredWidth;
        // A preview measured at 1080 wide with ratio 1 gives a 1080x1920 target, and with ratio 0
        // a 1080x1440 target.
        this.scanSize = new Size(measuredWidth, (int) (d * (aspectRatio == 1 ? 1.7777777777777777d : 1.3333333333333333d)));
        Display display2 = cameraPreviewBinding.previewView.getDisplay();
        // The rotation is read here on the UI thread and is passed to both use cases.
        final int rotation = display2.getRotation();
        final com.google.common.util.concurrent.ListenableFuture cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this.activity);
        cameraProviderFuture.addListener(() -> startCamera$lambda$0(cameraProviderFuture, this, rotation, cameraPreviewBinding),
                androidx.core.content.ContextCompat.getMainExecutor(this.activity));
    }

    private static final void startCamera$lambda$0(com.google.common.util.concurrent.ListenableFuture cameraProviderFuture, ExchangeCodeScanSlideView this$0, int rotation, CameraPreviewBinding this_run) {
        try {
            androidx.camera.lifecycle.ProcessCameraProvider cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) cameraProviderFuture.get();
            this$0.preview = this$0.buildPreview(rotation);
            this$0.imageAnalyzer = this$0.buildImageAnalyzer(rotation);
            // Any earlier bindings are cleared first, so a second startCamera does not bind the
            // use cases twice.
            cameraProvider.unbindAll();
            try {
                // Binding to cameraLifecycle rather than the activity lets pauseScanning stop the
                // camera while the activity stays resumed.
                this$0.camera = cameraProvider.bindToLifecycle(this$0.cameraLifecycle, this$0.cameraSelector, this$0.preview, this$0.imageAnalyzer);
                this$0.preview.setSurfaceProvider(this_run.previewView.getSurfaceProvider());
                this$0.cameraInfo = this$0.camera.getCameraInfo();
                this$0.cameraControl = this$0.camera.getCameraControl();
            } catch (Exception e) {
                // A binding failure is only logged, and camera, cameraInfo and cameraControl keep
                // their previous values.
                LogKt.log("Use case binding failed " + e);
            }
        } catch (Throwable th) {
            // A failure from the provider future is rethrown unchecked on the main thread.
            throw rethrow(th);
        }
    }

    // Returns 0 when the ratio is closer to 4:3, 1 when it is closer to 16:9.
    private final int chooseAspectRatio(int width, int height) {
        // The ratio is long side over short side, so orientation does not matter; a tie, such as
        // exactly halfway, picks 0.
        double max = (double) Math.max(width, height) / Math.min(width, height);
        return Math.abs(max - 1.3333333333333333d) <= Math.abs(max - 1.7777777777777777d) ? 0 : 1;
    }

    /**
     * Checks the code with the server. fromScan chooses where errors appear: scan errors go in the
     * panel's label with the notice shown, while errors from a picked image go in a toast.
     */
    final void submitExchangeCode(String code, final boolean fromScan) {
        PaintApi.Companion.getInstance().checkCdKey(code, new ResponseCallback(ExchangeCodeInfoBean.class, false, 2, null) {
            @Override
            public void onSuccess(GlobalBean globalBean) {
                handleResponse((ExchangeCodeInfoBean) globalBean);
            }

            public void handleResponse(ExchangeCodeInfoBean response) {
                Integer type;
                super.onSuccess(response);
                if (response.getData() == null) {
                    // The camera is already paused at this point, so showing the notice leaves its
                    // retry button as the only way to scan again.
                    if (fromScan) {
                        ((CameraPreviewBinding) ExchangeCodeScanSlideView.this.getBinding()).labelText.setText(PofiUtils.getLocalizedString(R.string.str_failure_to_scan));
                        Group groupNotice = ((CameraPreviewBinding) ExchangeCodeScanSlideView.this.getBinding()).groupNotice;
                        ViewUtilsKt.animateVisible(groupNotice, 0L, null, false, null);
                        return;
                    }
                    ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.str_failure_to_scan));
                    return;
                }
                boolean isLink = false;
                // A prize type of 3 is handled as a jump link; any other type, a null type
                // included, opens the exchange details slide view.
                if (response.getData() != null && (type = response.getData().getPrizeType()) != null && type.intValue() == 3) {
                    isLink = true;
                }
                if (isLink) {
                    String url = response.getData().getJump();
                    // With a null jump URL nothing opens, but the panel still closes below.
                    if (url != null) {
                        Context context = ExchangeCodeScanSlideView.this.getContext();
                        JumpLinks.openLink(url, context, null);
                    }
                } else {
                    new ExchangeCodeSlideView(ExchangeCodeScanSlideView.access$getActivity$p(ExchangeCodeScanSlideView.this), response.getData()).show();
                }
                // The panel closes after every response that carries data.
                ExchangeCodeScanSlideView.this.onBackPressed();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                if (fromScan) {
                    ((CameraPreviewBinding) ExchangeCodeScanSlideView.this.getBinding()).labelText.setText(msg);
                    Group groupNotice = ((CameraPreviewBinding) ExchangeCodeScanSlideView.this.getBinding()).groupNotice;
                    ViewUtilsKt.animateVisible(groupNotice, 0L, null, false, null);
                    return;
                }
                ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.str_failure_to_scan));
            }
        });
    }

    // Bit 2 of the mask means fromScan was left out and defaults to false.
    static void submitExchangeCode$default(ExchangeCodeScanSlideView view, String code, boolean fromScan, int mask, Object marker) {
        view.submitExchangeCode(code, (mask & 2) != 0 ? false : fromScan);
    }

    /**
     * The analyzer runs on the executor thread and reports through the callback below, using the
     * preview view's current width and height.
     */
    private final ImageAnalysis buildImageAnalyzer(int rotation) {
        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        Size size = this.scanSize;
        ImageAnalysis analysis = builder.setTargetResolution(size).setTargetRotation(rotation).build();
        ExecutorService executorService = this.executor;
        Objects.requireNonNull(executorService);
        analysis.setAnalyzer(executorService, new QrCodeAnalyzer(this.activity, new QrCodeAnalyzer.ResultCallback() {
            @Override
            public void onResult(Result result, float f) {
                // Frames can keep arriving before the pause reaches the UI thread; lock makes sure
                // only the first result is submitted.
                if (!ExchangeCodeScanSlideView.this.getLock()) {
                    ExchangeCodeScanSlideView.this.setLock(true);
                    ExchangeCodeScanSlideView.access$pauseScanning(ExchangeCodeScanSlideView.this);
                    ExchangeCodeScanSlideView view = ExchangeCodeScanSlideView.this;
                    String text = result.getText();
                    ExchangeCodeScanSlideView.access$submitExchangeCode(view, text, true);
                }
                // Every result is logged, including those that lock ignores.
                LogKt.log("scan1 结果：" + result.getText());
            }
        }, ((CameraPreviewBinding) getContentBinding()).previewView.getWidth(), ((CameraPreviewBinding) getContentBinding()).previewView.getHeight()));
        return analysis;
    }

    private final Preview buildPreview(int rotation) {
        Preview.Builder builder = new Preview.Builder();
        Size size = this.scanSize;
        Preview build = builder.setTargetResolution(size).setTargetRotation(rotation).build();
        return build;
    }

    /**
     * Posts to the UI thread because the analyzer callback runs on the executor thread.
     */
    private final void pauseScanning() {
        this.activity.runOnUiThread(() -> pauseScanning$lambda$0(this));
    }

    private static final void pauseScanning$lambda$0(ExchangeCodeScanSlideView this$0) {
        this$0.lock = true;
        LifecycleDispatcher lifecycleDispatcher = this$0.cameraLifecycle;
        // Pause then stop, in lifecycle order, which stops the camera bound to this dispatcher.
        lifecycleDispatcher.onPause();
        lifecycleDispatcher.onStop();
    }

    private final void resumeCameraLifecycle() {
        LifecycleDispatcher lifecycleDispatcher = this.cameraLifecycle;
        // Start then resume, mirroring pauseScanning.
        lifecycleDispatcher.onStart();
        lifecycleDispatcher.onResume();
        this.lock = false;
    }

    /**
     * These four callbacks forward the activity's lifecycle to cameraLifecycle, so the camera
     * follows the activity once permission is granted.
     */
    @Override
    public void onResume(androidx.lifecycle.LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onResume(owner);
        LifecycleDispatcher lifecycleDispatcher = this.cameraLifecycle;
        lifecycleDispatcher.onResume();
    }

    @Override
    public void onPause(androidx.lifecycle.LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onPause(owner);
        LifecycleDispatcher lifecycleDispatcher = this.cameraLifecycle;
        lifecycleDispatcher.onPause();
    }

    @Override
    public void onStart(androidx.lifecycle.LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onStart(owner);
        LifecycleDispatcher lifecycleDispatcher = this.cameraLifecycle;
        lifecycleDispatcher.onStart();
    }

    @Override
    public void onStop(androidx.lifecycle.LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onStop(owner);
        LifecycleDispatcher lifecycleDispatcher = this.cameraLifecycle;
        lifecycleDispatcher.onStop();
    }

    /**
     * Read and written from the analyzer thread as well as the UI thread.
     */
    public final boolean getLock() {
        return this.lock;
    }

    public final void setLock(boolean z) {
        this.lock = z;
    }

    @Override
    public void onLayoutReady() {
        // Installs the touch check described at onLayoutReady$lambda$1.
        setInnerViewTouchCheckSlideFunction(event -> onLayoutReady$lambda$1(this, (MotionEvent) event));
        // Tablets use the base class background; other devices get a background with only the top
        // two corners rounded to 32dp.
        if (isTablet()) {
            ((CameraPreviewBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        } else {
            ((CameraPreviewBinding) getBinding()).getRoot().setBackground(ViewUtilKt.createGradientDrawableWithRadii(-14935010, new float[]{ViewUtilsKt.dpToPxFloat(32.0f, getContext()), ViewUtilsKt.dpToPxFloat(32.0f, getContext()), ViewUtilsKt.dpToPxFloat(32.0f, getContext()), ViewUtilsKt.dpToPxFloat(32.0f, getContext()), 0.0f, 0.0f, 0.0f, 0.0f}));
        }
        ((CameraPreviewBinding) getBinding()).scrimView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        View gradientBackground = ((CameraPreviewBinding) getBinding()).cvGradientBackground;
        // The gradient background is styled only when the binding holds that view.
        if (gradientBackground != null) {
            gradientBackground.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, getContext())));
        }
        FrameLayout rodLayout = ((CameraPreviewBinding) getBinding()).rodLayout;
        ViewsKt.setOnAvoidShakeClickListener(rodLayout, view -> onLayoutReady$lambda$4(this, (View) view));
        ((CameraPreviewBinding) getBinding()).bottomDivider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-16777216, 0.5f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        ((CameraPreviewBinding) getBinding()).tvNoticeBtn.setBackground(ViewUtilKt.createRoundedGradient(-16222024, ViewUtilsKt.dpToPxFloat(6.0f, getContext())));
        androidx.lifecycle.Lifecycle lifecycle = this.activity.getLifecycle();
        // The dispatcher is built and moved to resumed here, before onShown can bind the camera to
        // it.
        this.cameraLifecycle = new LifecycleDispatcher(lifecycle);
        LifecycleDispatcher lifecycleDispatcher = this.cameraLifecycle;
        lifecycleDispatcher.onCreate();
        lifecycleDispatcher.onStart();
        lifecycleDispatcher.onResume();
        ClipRadiusLayout albumCard = ((CameraPreviewBinding) getBinding()).albumCard;
        ViewsKt.setOnAvoidShakeClickListener(albumCard, view -> onLayoutReady$lambda$5(this, (View) view));
        TextView tvNoticeBtn = ((CameraPreviewBinding) getBinding()).tvNoticeBtn;
        ViewsKt.setOnAvoidShakeClickListener(tvNoticeBtn, view -> onLayoutReady$lambda$7(this, (View) view));
    }

    /**
     * Tears down what the permission grant set up: the executor, the lifecycle observer and the
     * dispatcher.
     */
    @Override
    public void resetTranslateY() {
        super.resetTranslateY();
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            // Stops the analyzer thread; the executor is null if permission was never granted.
            executorService.shutdownNow();
        }
        this.activity.getLifecycle().removeObserver(this);
        LifecycleDispatcher lifecycleDispatcher = this.cameraLifecycle;
        // Destroying the dispatcher ends the camera binding that depends on it.
        lifecycleDispatcher.onDestroy();
    }

    @Override
    public void onShown() {
        super.onShown();
        // A value of -1 is PERMISSION_DENIED; in that case the notice is shown and its button asks
        // for the permission.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == -1) {
            Group groupNotice = ((CameraPreviewBinding) getContentBinding()).groupNotice;
            ViewUtilsKt.animateVisible(groupNotice, 0L, null, false, null);
            return;
        }
        // When permission is already held, the request still runs so that onPermissionGranted
        // starts the camera.
        requestCameraPermission();
    }

    @Override
    protected CameraPreviewBinding getViewBinding() {
        CameraPreviewBinding inflate = CameraPreviewBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
