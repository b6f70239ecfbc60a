/*
 * Shows a slide-up sheet with a three-column grid of default avatars fetched from PaintApi and
 * hands the chosen image URL to the caller's callback. The constructor stores the activity and
 * callback and defers creating the adapter. onLayoutReady styles the views, wires the clicks,
 * installs the touch check that splits vertical drags between the list and the sheet, and starts
 * the fetch. The fetch result fills the shared adapter, and the confirm button reads the selection
 * back from that same adapter before calling the callback and closing.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function1;

import app.api.PaintApi;

import app.common.PofiUtils;
import app.common.ViewsKt;

import app.ui.adapter.AvatarSelectAdapter;
import app.ui.binding.SelectDefaultAvatarSlideViewBinding;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import ui.slide.PaintSlideView;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenredex.paint.net.data.DefaultAvatarBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class AvatarSelectSheet extends PaintSlideView<SelectDefaultAvatarSlideViewBinding> {
    private final BaseActivity activity;
    /**
     * Created on the first getAdapter call, which is onLayoutReady attaching it to the list.
     * updateAvatars and onConfirmClicked reuse the same instance, so the selection shown in the
     * grid is the one confirm reads.
     */
    private final Lazy<AvatarSelectAdapter> adapterHolder;
    private final Function1<String, Unit> onSelectListener;

    public AvatarSelectSheet(BaseActivity baseActivity, Function1<String, Unit> function1) {
        // Tablets get the floating style and other devices the normal style; the height comes from
        // PofiUtils for this activity.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.NORMAL, PofiUtils.getSheetHeight(baseActivity), true, true);
        this.activity = baseActivity;
        this.onSelectListener = function1;
        this.adapterHolder = LazyKt.lazy(() -> AvatarSelectSheet.createAdapter(this));
    }

    public final Function1<String, Unit> getOnSelectListener() {
        return this.onSelectListener;
    }

    @Override
    protected SelectDefaultAvatarSlideViewBinding getViewBinding() {
        return SelectDefaultAvatarSlideViewBinding.inflate(LayoutInflater.from(getContext()));
    }

    private final boolean getCanScrollVerticalUp() {
        return getBinding().rcy.canScrollVertically(-1);
    }

    private final boolean getCanScrollVerticalDown() {
        return getBinding().rcy.canScrollVertically(1);
    }

    private final AvatarSelectAdapter getAdapter() {
        return this.adapterHolder.getValue();
    }

    private static final AvatarSelectAdapter createAdapter(AvatarSelectSheet avatarSelectSheet) {
        return new AvatarSelectAdapter(avatarSelectSheet.activity);
    }

    @Override
    public void onLayoutReady() {
        View separator = getBinding().separator;
        // The separator, cancel container and avatar image can be null in the binding, so each is
        // styled or wired only when present.
        if (separator != null) {
            separator.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View actionContainer = getBinding().actionContainer;
        if (actionContainer != null) {
            actionContainer.setOnClickListener(view -> AvatarSelectSheet.onCancelClicked(this, view));
        }
        View avatarImage = getBinding().avatarImage;
        if (avatarImage != null) {
            avatarImage.setOnClickListener(view -> AvatarSelectSheet.onBackClicked(this, view));
        }
        setInnerViewTouchCheckSlideFunction(motionEvent -> AvatarSelectSheet.shouldInterceptTouch(this, motionEvent));
        getBinding().getRoot().setBackground(getBgDrawable());
        getBinding().nextStep.setBackground(ViewUtilKt.createRoundedGradient(-16222024, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        TextView nextStep = getBinding().nextStep;
        ViewsKt.setOnAvoidShakeClickListener(nextStep, view -> AvatarSelectSheet.onConfirmClicked(this, view));
        getBinding().rcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        getBinding().rcy.setAdapter(getAdapter());
        // Starts the fetch only after the adapter is attached, so updateAvatars can fill the grid
        // whenever the response arrives.
        PaintApi.holder.getInstance().fetchDefaultAvatars(list -> AvatarSelectSheet.updateAvatars(this, (List<DefaultAvatarBean.DefaultAvatar>) list));
    }

    private static final void onCancelClicked(AvatarSelectSheet avatarSelectSheet, View view) {
        avatarSelectSheet.onBackPressed();
    }

    private static final void onBackClicked(AvatarSelectSheet avatarSelectSheet, View view) {
        avatarSelectSheet.onBackPressed();
    }

    // Leaves the drag to the avatar list while it can still scroll that way; otherwise the sheet takes it over.
    private static final boolean shouldInterceptTouch(AvatarSelectSheet avatarSelectSheet, MotionEvent motionEvent) {
        // Hit-tests the current point against the avatar list; the list can keep the drag only
        // while the finger is inside it.
        boolean isPointInView = ViewsKt.isPointInView(motionEvent.getX(), motionEvent.getY(), avatarSelectSheet.getBinding().rcy);
        boolean intercept = false;
        // Moves shorter than the touch slop are never intercepted. For example, with a slop of 8
        // px and a start Y of 100, a raw Y of 105 returns false, while 110 goes on to the
        // direction checks.
        if (Math.abs(avatarSelectSheet.getInterceptStartY() - motionEvent.getRawY()) >= avatarSelectSheet.getTouchSlop()) {
            // A start Y above the current point means the finger moved down; the list keeps the
            // drag while it can still scroll toward its top.
            if (avatarSelectSheet.getInterceptStartY() < motionEvent.getRawY()) {
                if (avatarSelectSheet.getCanScrollVerticalUp() && isPointInView) {
                    return false;
                } else {
                    // Moves the start Y to the current point, so the next slop check measures from
                    // here rather than from the first touch.
                    avatarSelectSheet.setInterceptStartY(motionEvent.getRawY());
                    avatarSelectSheet.setHookScroll(true);
                }
            } else if (avatarSelectSheet.getCanScrollVerticalDown() && isPointInView) {
                return false;
            } else {
                avatarSelectSheet.setInterceptStartY(motionEvent.getRawY());
                avatarSelectSheet.setHookScroll(true);
            }
            intercept = true;
        }
        return intercept;
    }

    private static final Unit onConfirmClicked(AvatarSelectSheet avatarSelectSheet, View view) {
        // -1 means no avatar is selected, so the tap does nothing and the sheet stays open.
        if (avatarSelectSheet.getAdapter().getSelectedPosition() != -1) {
            String url = ((DefaultAvatarBean.DefaultAvatar) avatarSelectSheet.getAdapter().getAvatars().get(avatarSelectSheet.getAdapter().getSelectedPosition())).getUrl();
            // A null or empty URL is ignored too. Only a usable URL reaches the listener, and the
            // listener runs before the sheet closes.
            if (url != null && url.length() != 0) {
                avatarSelectSheet.onSelectListener.invoke(((DefaultAvatarBean.DefaultAvatar) avatarSelectSheet.getAdapter().getAvatars().get(avatarSelectSheet.getAdapter().getSelectedPosition())).getUrl());
                avatarSelectSheet.onBackPressed();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit updateAvatars(AvatarSelectSheet avatarSelectSheet, List<DefaultAvatarBean.DefaultAvatar> list) {
        // Copies the result into a new ArrayList, so the adapter holds its own list rather than
        // the caller's instance.
        avatarSelectSheet.getAdapter().setAvatars(new ArrayList<>(list));
        return Unit.INSTANCE;
    }
}
