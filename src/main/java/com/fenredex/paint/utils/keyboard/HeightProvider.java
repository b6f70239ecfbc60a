/*
 * Measures the soft keyboard's height for an activity by attaching a zero-width popup to the decor
 * view and listening to the popup's layouts. Below API 30, each global layout subtracts the
 * navigation bar inset and the visible frame's bottom from the stored window height, then passes
 * the gap to the KeyboardHeightListener. From API 30, the first layout instead installs a window
 * insets listener on the decor view, and later layouts do nothing. As a lifecycle observer it
 * rereads the window height on create and resume and dismisses itself on destroy. setCallbacks
 * should run before the first layout.
 */
package com.fenredex.paint.utils.keyboard;

import app.insets.DisplayUtilsKt;
import app.insets.ImeInsetsListener;
import app.insets.InsetsAnimationCallback;
import app.insets.InsetsListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fenredex.paint.ui.base.KeyboardHeightListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener, DefaultLifecycleObserver {
    @Nullable
    private KeyboardHeightListener heightListener;
    private int keyboardHeight;
    /**
     * Zero until onCreate or onResume has run, so earlier layouts measure against a height of 0.
     */
    private int fullHeight;
    private View contentView;
    private final Activity activity;
    /**
     * Set after the first API 30 layout so the listeners are installed only once.
     */
    private boolean insetsApplied;
    private InsetsListener insetsListener;

    /**
     * Computed on first use, then reused by the constructor and by every layout.
     */
    private final Lazy sdkSupportsInsets$delegate = LazyKt.lazy(() -> {
        return isApi30OrAbove();
    });

    private final boolean isInsetsSupported() {
        return ((Boolean)this.sdkSupportsInsets$delegate.getValue()).booleanValue();
    }

    private static boolean isApi30OrAbove() {
        return Build.VERSION.SDK_INT >= 30;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Refreshed here and in onResume so later layouts measure against the current window
        // height.
        this.fullHeight = DisplayUtilsKt.getWindowHeight(activity);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        this.fullHeight = DisplayUtilsKt.getWindowHeight(activity);
    }

    @CheckResult
    public final HeightProvider setCallbacks(@Nullable KeyboardHeightListener heightListener, InsetsListener insetsListener) {
        this.heightListener = heightListener;
        this.insetsListener = insetsListener;
        return this;
    }

    public final void show(){
        this.showAtLocation(this.activity.getWindow().getDecorView(), 0, 0, 0);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Dismissing on destroy keeps the popup window from outliving the activity.
        this.dismiss();
    }

    public HeightProvider(@NonNull Activity mActivity) {
        super(mActivity);
        activity = mActivity;

        contentView = new View(mActivity);

        this.setContentView(this.contentView);
        // Every layout in this empty view's tree triggers onGlobalLayout, which is how keyboard
        // changes are noticed below API 30.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        this.setBackgroundDrawable(new ColorDrawable(0));

        this.setWidth(0);
        this.setHeight(-1);
        // The popup gets a soft input mode only below API 30, where its visible frame is what gets
        // measured.
        if (!this.isInsetsSupported()) {
            this.setSoftInputMode(16);
        }

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);

        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        Insets bottomInsets;
        if (rootInsets != null) {
            bottomInsets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        } else {
            bottomInsets = null;
        }
        // The field holds the navigation bar's bottom inset, or 0 when the decor view has no root
        // insets yet.
        keyboardHeight = bottomInsets != null ? bottomInsets.bottom : 0;
        // Example: fullHeight 2400, bottomInsets.bottom 0 and a visible bottom of 1500 give 900 px. The
        // local keyboardHeight shadows the field, which keeps bottomInsets.bottom.
        int coveredHeight = fullHeight - keyboardHeight;
        int keyboardHeight = coveredHeight - visibleFrame.bottom;

        // From API 30 the visible-frame result computed above goes unused.
        if(this.isInsetsSupported()){
            if (this.insetsApplied){
                return;
            } else {
                // With an InsetsListener, one callback serves as both the apply listener and the
                // animation callback on the decor view. Otherwise an ImeInsetsListener reports
                // heights through heightListener.
                if (this.insetsListener != null) {
                    View decorView = activity.getWindow().getDecorView();
                    // 16 masks the fifth argument so its default value is used
                    InsetsAnimationCallback animationCallback = new InsetsAnimationCallback(decorView, WindowInsetsCompat.Type.systemBars(), WindowInsetsCompat.Type.ime(), this.insetsListener, false, 1, 16, null);

                    ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), animationCallback);
                    ViewCompat.setWindowInsetsAnimationCallback(activity.getWindow().getDecorView(), animationCallback);
                } else {
                    // The wrapper reads heightListener at each call, so a listener set later
                    // through setCallbacks still gets heights.
                    KeyboardHeightListener callback = new KeyboardHeightListener() {
                        @Override
                        public void onHeightChanged(int height) {
                            KeyboardHeightListener heightListener = HeightProvider.this.heightListener;
                            if (heightListener != null) {
                                heightListener.onHeightChanged(height);
                            }
                        }
                    };
                    ImeInsetsListener imeInsetsListener = new ImeInsetsListener(callback);
                    ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), imeInsetsListener);

                }

                this.insetsApplied = true;

            }

        } else {
            // Gaps below dpToPx(50, activity), including negatives, become 0. If that call returns
            // 150, a gap of 120 reports 0 and a gap of 900 reports 900. This runs on every layout,
            // so repeats of the same height are possible.
            int finalKeyboardHeight = keyboardHeight < DisplayUtilsKt.dpToPx(50, activity) ? 0 : keyboardHeight;
            KeyboardHeightListener listener = this.heightListener;
            if (listener != null) {
                listener.onHeightChanged(finalKeyboardHeight);
            }
        }

    }


}
