/*
 * Shows a slide-up panel (a dialog on tablets) that asks why the user is closing, fills it with
 * reasons fetched from the server, and submits the chosen reason. onLayoutReady styles the card,
 * wires the cancel and submit buttons, then starts loadCloseTypes, which parses the reason list
 * and adds one row per entry through addItemView. Tapping a row restyles all rows, enables the
 * submit text and stores that reason in feedbackCloseType. Submit reads feedbackCloseType together
 * with pageType, shows the shared loading dialog during the request, and on success posts
 * FeedbackUpdateEvent and backs out of the activity.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import com.google.gson.reflect.TypeToken;

import drawable.GradientBackgroundDrawable;

import app.common.PofiUtils;
import app.common.GsonHolder;
import app.common.ToastHelper;
import app.common.ViewsKt;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.camera.event.FeedbackUpdateEvent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.fenredex.paint.R;
import com.fenredex.paint.net.data.CloseFeedbackMainBean;
import com.fenredex.paint.net.data.DefaultConfigBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.LoadingDialog;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorKt;

import app.ui.binding.ConstraintTextImageBinding;
import app.ui.binding.TitleCardBinding;

public final class CloseFeedbackDialog extends PaintSlideView {
    private final BaseActivity activity;
    /**
     * The reason picked by the user; null until a row is tapped or the setter is called, and read
     * by the submit handler.
     */
    private CloseFeedbackMainBean feedbackCloseType;
    /**
     * Holds a LoadingDialog that is built on the first getLoad call, so the dialog is only created
     * once a submit happens.
     */
    private final Lazy loadDialog;
    /**
     * Forwarded unchanged as the first argument of closeFeedback; it is not read anywhere else.
     */
    private final int pageType;

    public CloseFeedbackDialog(BaseActivity activity, int i) {
        // The panel height is 463 dp converted to pixels for this activity, and tablets get the
        // DIALOG slide type instead of NORMAL.
        super(activity, PofiUtils.isTablet() ? SlideType.DIALOG : SlideType.NORMAL, ViewUtilsKt.dpToPxInt(463.0f, activity), true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.pageType = i;
        final CloseFeedbackDialog dialog = this;
        this.loadDialog = LazyKt.lazy(() -> CloseFeedbackDialog.createLoadDialog$lambda$0(dialog));
    }

    private final void addItemView(final CloseFeedbackMainBean closeFeedbackMainBean) {
        // Inflated with attachToParent false so the row is configured first and then appended
        // explicitly as the last child.
        final ConstraintTextImageBinding constraintTextImageBinding = ConstraintTextImageBinding.inflate(LayoutInflater.from(this.activity), ((TitleCardBinding) getBinding()).closeQuestionLayout, false);
        Intrinsics.checkNotNullExpressionValue(constraintTextImageBinding, "inflate(...)");
        constraintTextImageBinding.labelText.setText(closeFeedbackMainBean.getTitle());
        // Initial icon background, identical to the one the click handler uses to reset the rows
        // that are not selected.
        constraintTextImageBinding.iconImage.setBackground(new GradientBackgroundDrawable(0, ViewUtilsKt.dpToPxFloat(8.0f, getBaseActivity()), new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(-1, ViewUtilsKt.dpToPxFloat(2.0f, getBaseActivity()))}));
        // -1 is opaque white, so each row gets a white fill at 10% alpha.
        constraintTextImageBinding.getRoot().setBackgroundColor(ColorKt.withAlpha(-1, 0.1f));
        ConstraintLayout root = constraintTextImageBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The row root is the tap target, and the listener is set through the avoid-shake helper
        // instead of a plain click listener.
        ViewsKt.setOnAvoidShakeClickListener(root, obj -> CloseFeedbackDialog.addItemView$lambda$1(this, constraintTextImageBinding, closeFeedbackMainBean, (View) obj));
        ((TitleCardBinding) getBinding()).closeQuestionLayout.addView(constraintTextImageBinding.getRoot());
    }

    /**
     * Click handler for one reason row; it receives the row's binding and bean, and it returns
     * Unit because it is passed as a Kotlin function.
     */
    private static final Unit addItemView$lambda$1(CloseFeedbackDialog closeFeedbackDialog, ConstraintTextImageBinding constraintTextImageBinding, CloseFeedbackMainBean closeFeedbackMainBean, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ViewGroup closeQuestionLayout = ((TitleCardBinding) closeFeedbackDialog.getBinding()).closeQuestionLayout;
        Intrinsics.checkNotNullExpressionValue(closeQuestionLayout, "closeQuestionLayout");
        int childCount = closeQuestionLayout.getChildCount();
        // Reset every item to the unselected look before marking the clicked one
        for (int i = 0; i < childCount; i++) {
            View childAt = closeQuestionLayout.getChildAt(i);
            // Only ViewGroup children are reset: each row's image, read through the row's binding.
            if (childAt instanceof ViewGroup) {
                // Each row is rebound from its root view, so the reset works on any row in the
                // container without keeping a list of the bindings.
                ConstraintTextImageBinding.bind(childAt).iconImage.setBackground(new GradientBackgroundDrawable(0, ViewUtilsKt.dpToPxFloat(8.0f, closeFeedbackDialog.getBaseActivity()), new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(-1, ViewUtilsKt.dpToPxFloat(2.0f, closeFeedbackDialog.getBaseActivity()))}));
            }
        }
        // Selected look: this drawable takes -1 as its first argument and two gradient stops,
        // while the reset one takes 0 and a single stop.
        constraintTextImageBinding.iconImage.setBackground(new GradientBackgroundDrawable(-1, ViewUtilsKt.dpToPxFloat(8.0f, closeFeedbackDialog.getBaseActivity()), new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(0, ViewUtilsKt.dpToPxFloat(2.0f, closeFeedbackDialog.getBaseActivity())), new GradientBackgroundDrawable.GradientStop(-1, ViewUtilsKt.dpToPxFloat(2.0f, closeFeedbackDialog.getBaseActivity()))}));
        ((TitleCardBinding) closeFeedbackDialog.getBinding()).firstText.setAlpha(1.0f);
        ((TitleCardBinding) closeFeedbackDialog.getBinding()).firstText.setEnabled(true);
        // Marking the row as selected is what makes submitting possible, because the submit
        // handler needs this field to be non-null.
        closeFeedbackDialog.feedbackCloseType = closeFeedbackMainBean;
        View root = constraintTextImageBinding.getRoot();
        CloseFeedbackMainBean closeFeedbackMainBean2 = closeFeedbackDialog.feedbackCloseType;
        // The selected row's view also carries the bean as its tag.
        root.setTag(closeFeedbackMainBean2);
        return Unit.INSTANCE;
    }

    private static final void onCancelClicked$lambda$3(CloseFeedbackDialog closeFeedbackDialog, View view) {
        // Cancel goes through the base slide view's back handling rather than the activity's.
        closeFeedbackDialog.onBackPressed2();
    }

    private static final void onSubmitClicked$lambda$4(final CloseFeedbackDialog closeFeedbackDialog, View view) {
        // The loader is shown before the request starts; onFinish dismisses it, so it is hidden
        // after either success or failure.
        closeFeedbackDialog.getLoad().show();
        PaintApi apiClient = PaintApi.holder.getInstance();
        int i = closeFeedbackDialog.pageType;
        CloseFeedbackMainBean closeFeedbackMainBean = closeFeedbackDialog.feedbackCloseType;
        Integer id = closeFeedbackMainBean != null ? closeFeedbackMainBean.getId() : null;
        // Requires a selected reason with an id; if feedbackCloseType is null or has no id,
        // checkNotNull throws before any request is sent.
        Intrinsics.checkNotNull(id);
        int typeId = id.intValue();
        CloseFeedbackMainBean closeFeedbackMainBean2 = closeFeedbackDialog.feedbackCloseType;
        String title = closeFeedbackMainBean2 != null ? closeFeedbackMainBean2.getTitle() : null;
        // The title is sent along with the id, and it must also be non-null.
        Intrinsics.checkNotNull(title);
        apiClient.closeFeedback(i, typeId, title, new ResponseCallback(GlobalBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onFailure(msg);
                ToastHelper.Companion.getInstance().showMessage(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeFeedbackDialog.getLoad().dismissDialog();
            }

            @Override
            public void onSuccess(GlobalBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.feedback_sub_success));
                EventBus.getDefault().post(new FeedbackUpdateEvent());
                // On success the activity's back press is triggered, after the toast and the
                // FeedbackUpdateEvent broadcast.
                closeFeedbackDialog.activity.onBackPressed();
            }
        });
    }

    private final void loadCloseTypes() {
        // Fetches the list of reasons as a config entry whose data value holds the list as a JSON
        // string.
        PaintApi.holder.getInstance().getCloseFeedbackTypes(new ResponseCallback(DefaultConfigBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onFailure(msg);
                ToastHelper.Companion.getInstance().showText(msg);
            }

            @Override
            public void onSuccess(GlobalBean response) {
                // Narrows the base GlobalBean to the DefaultConfigBean type that was given to the
                // callback constructor.
                onConfigLoaded((DefaultConfigBean) response);
            }

            public void onConfigLoaded(DefaultConfigBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                Gson gson = GsonHolder.Companion.getGson();
                DefaultConfigBean.ConfigDataBean data = response.getData();
                Intrinsics.checkNotNull(data);
                // The TypeToken keeps the generic element type, so Gson builds
                // CloseFeedbackMainBean objects instead of untyped maps.
                Object json = gson.fromJson(data.getValue(), new TypeToken<List<? extends CloseFeedbackMainBean>>() {
                }.getType());
                Intrinsics.checkNotNullExpressionValue(json, "fromJson(...)");
                List list = (List) json;
                ((TitleCardBinding) CloseFeedbackDialog.this.getBinding()).closeQuestionLayout.removeAllViews();
                CloseFeedbackDialog closeFeedbackDialog = CloseFeedbackDialog.this;
                int i = 0;
                for (Object obj : list) {
                    int i2 = i + 1;
                    // The counter only guards against int overflow of the index; rows are added in
                    // the order of the list.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    closeFeedbackDialog.addItemView((CloseFeedbackMainBean) obj);
                    i = i2;
                }
            }
        });
    }

    private static final LoadingDialog createLoadDialog$lambda$0(CloseFeedbackDialog closeFeedbackDialog) {
        return new LoadingDialog(closeFeedbackDialog.activity);
    }

    @Override
    public void onLayoutReady() {
        ((TitleCardBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        ((TitleCardBinding) getBinding()).dividerView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        final CloseFeedbackDialog closeFeedbackDialog = this;
        ((TitleCardBinding) getBinding()).frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CloseFeedbackDialog.onCancelClicked$lambda$3(closeFeedbackDialog, view);
            }
        });
        ((TitleCardBinding) getBinding()).firstText.setBackground(ViewUtilKt.createRoundedGradient(-16025416, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        ((TitleCardBinding) getBinding()).firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CloseFeedbackDialog.onSubmitClicked$lambda$4(closeFeedbackDialog, view);
            }
        });
        // Loading starts only after both listeners are attached, so rows that arrive already have
        // a working submit button to enable.
        loadCloseTypes();
    }

    /**
     * May return null when nothing has been chosen yet.
     */
    public final CloseFeedbackMainBean getFeedbackCloseTypeBean() {
        return this.feedbackCloseType;
    }

    public final LoadingDialog getLoad() {
        return (LoadingDialog) this.loadDialog.getValue();
    }

    @Override
    protected TitleCardBinding getViewBinding() {
        // Inflated without a parent view; the base slide view decides where the root is attached.
        TitleCardBinding titleCardBinding = TitleCardBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(titleCardBinding, "inflate(...)");
        return titleCardBinding;
    }

    /**
     * Changes only the stored selection; no row is restyled and the submit text stays as it was.
     */
    public final void setFeedbackCloseTypeBean(CloseFeedbackMainBean closeFeedbackMainBean) {
        this.feedbackCloseType = closeFeedbackMainBean;
    }
}
