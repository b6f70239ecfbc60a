/*
 * Shows a confirmation panel with a caption containing a link-styled phrase, a numbered list of
 * five localized detail lines, and cancel and confirm buttons. The close icon and cancel both go
 * through onBackPressed2. Confirm sends PaintApi's logout request with a DeleteCallback. On error
 * the callback shows the message as a toast. On success it clears the stored login info, posts a
 * LogoutEvent on the default EventBus and shows a tips popup whose button closes both the popup
 * and this panel.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.ui.binding.InfoPanelBinding;
import app.ui.binding.SlideTipsBinding;
import app.common.PofiUtils;
import app.common.ToastHelper;
import app.common.UrlLinkSpan;
import app.camera.event.LogoutEvent;
import app.view.ColorKt;
import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

import com.fenredex.paint.ui.dialog.PopupSlideView;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import ui.slide.PaintSlideView;

import java.util.Arrays;

public final class DeleteConfirmDialog extends PaintSlideView {
    private final BaseActivity activity;

    public DeleteConfirmDialog(BaseActivity baseActivity) {
        // Tablets open the panel as FLOAT and other devices as ACTIVITY.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        this.activity = baseActivity;
    }

    @Override
    public void onLayoutReady() {
        applyTypeStyle();
        ((InfoPanelBinding) getBinding()).iconImage.setOnClickListener((View view) -> {
            onCloseClick(this, view);
        });
        TextView cancel = ((InfoPanelBinding) getBinding()).cancel;
        ViewUtilKt.setRoundedRippleBackground(cancel, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1F), ViewUtilsKt.dpToPxFloat(12.0F, getContext()));
        TextView confirmDelete = ((InfoPanelBinding) getBinding()).confirmDelete;
        ViewUtilKt.setRoundedRippleBackground(confirmDelete, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -65536, ViewUtilsKt.dpToPxFloat(12.0F, getContext()));
        TextView captionView = ((InfoPanelBinding) getBinding()).captionText;
        // The localized phrase is wrapped in a SpannableString that carries a UrlLinkSpan from
        // start to end. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
        // edge is not covered by the span. The SpannableString itself is passed to
        // formatSpannable; String.format would flatten it to plain text.
        SpannableString captionContent = new SpannableString(PofiUtils.getLocalizedString(2131821801));
        Object[] formatArgs = new Object[]{captionContent};
        Context context = this.getContext();
        UrlLinkSpan urlLinkSpan = new UrlLinkSpan(context, -53200, null, 4, null);
        captionContent.setSpan(urlLinkSpan, 0, captionContent.length(), 33);
        captionView.setText(StringUtils.formatSpannable(PofiUtils.getLocalizedString(2131821074), formatArgs));
        ((InfoPanelBinding) getBinding()).cancel.setOnClickListener((View view) -> {
            onCancelClick(this, view);
        });
        // Builds one TextView per detail string at 14 sp (unit 2 is TypedValue.COMPLEX_UNIT_SP) at
        // 0.8 alpha and appends each to infoLayout in array order, numbered from 1. For example,
        // the first string becomes "1.<text>" and the fifth "5.<text>". Views are added on every
        // call, and earlier ones are not removed.
        int count = 0;
        String[] details = new String[]{PofiUtils.getLocalizedString(2131821075), PofiUtils.getLocalizedString(2131821076), PofiUtils.getLocalizedString(2131821077), PofiUtils.getLocalizedString(2131821078), PofiUtils.getLocalizedString(2131821079)};

        for (int size = details.length; count < size; ++count) {
            String detailText = details[count];
            int number = count + 1;
            ViewGroup container = ((InfoPanelBinding) getBinding()).infoLayout;
            Context itemContext = this.getContext();
            TextView textView = new TextView(itemContext);
            textView.setTextSize(2, 14.0F);
            textView.setTextColor(ColorKt.withAlpha(-1, 0.8F));
            // The last detail line is highlighted
            if (count == 4) {
                // The index 4 is fixed, so adding or removing detail strings moves the highlight
                // away from the last line. The colour is the same value given to the caption's
                // link span.
                textView.setTextColor(-53200);
            }

            String text = String.format("%d.%s", Arrays.copyOf(new Object[]{number, detailText}, 2));
            textView.setText(text);
            container.addView(textView);
        }

        ((InfoPanelBinding) this.getBinding()).confirmDelete.setOnClickListener((View view) -> {
            onConfirmDeleteClick(this, view);
        });
    }

    /**
     * Close and cancel share one path: the onBackPressed2 inherited from PaintSlideView, which
     * this class does not override.
     */
    private static void onCloseClick(DeleteConfirmDialog activityComponent, View view) {
        activityComponent.onBackPressed2();
    }

    private static void onCancelClick(DeleteConfirmDialog activityComponent, View view) {
        activityComponent.onBackPressed2();
    }

    private static void onConfirmDeleteClick(DeleteConfirmDialog activityComponent, View view) {
        // The panel stays open while the request runs. Only DeleteCallback's success path leads to
        // it being closed.
        PaintApi.Companion.getInstance().logout(new DeleteCallback(activityComponent, GlobalBean.class));
    }

    @Override
    protected InfoPanelBinding getViewBinding() {
        InfoPanelBinding binding = InfoPanelBinding.inflate(LayoutInflater.from(this.getContext()));
        return binding;
    }

    /**
     * Keeps the panel so the response handlers can reach its activity and close it. Each handler
     * calls its super implementation first.
     */
    private static final class DeleteCallback extends ResponseCallback<GlobalBean> {
        private final DeleteConfirmDialog dialog;

        DeleteCallback(DeleteConfirmDialog deleteConfirmDialog, Class<GlobalBean> responseType) {
            super(responseType, false, 2, null);
            this.dialog = deleteConfirmDialog;
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
            // Only the message is shown. The panel stays open, so the user can confirm again or
            // cancel.
            ToastHelper.Companion.getInstance().showText(msg);
        }

        @Override
        public void onSuccess(GlobalBean response) {
            super.onSuccess(response);
            // Login info is cleared before LogoutEvent is posted.
            PofiUtils.clearLoginInfo(dialog.activity);
            EventBus.getDefault().post(new LogoutEvent());
            // The lambda configures the popup's SlideTipsBinding: the title, the content and the
            // left button. The button is made visible with a duration of 0 and gets the same
            // ripple styling as this panel's cancel button.
            new PopupSlideView(dialog.activity, (binding, slideView) -> {
                SlideTipsBinding tipsSlideViewBinding = (SlideTipsBinding) binding;
                TextView toShare = tipsSlideViewBinding.title;
                toShare.setText(PofiUtils.getLocalizedString(2131820582));
                tipsSlideViewBinding.content.setText(PofiUtils.getLocalizedString(2131820585));
                TextView leftButton = tipsSlideViewBinding.leftButton;
                ViewUtilsKt.animateVisible(leftButton, 0L, null, false, null);
                tipsSlideViewBinding.leftButton.setText(PofiUtils.getLocalizedString(2131821290));
                TextView styledButton = tipsSlideViewBinding.leftButton;
                ViewUtilKt.setRoundedRippleBackground(styledButton, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12f, dialog.getContext()));
                tipsSlideViewBinding.leftButton.setOnClickListener((view) -> {
                    onLeftButtonClick((PopupSlideView) slideView, dialog, view);
                });
                // The listener is registered on this delete panel, not on the popup, and is added
                // again each time the lambda runs. When the panel's dismiss listeners fire, it
                // calls onBackPressed2 on the panel.
                dialog.addDismissListener(() -> {
                    return onDismissed(dialog);

                });
                return Unit.INSTANCE;
            }).show();
        }

        private static Unit onDismissed(DeleteConfirmDialog deleteConfirmDialog) {
            deleteConfirmDialog.onBackPressed2();
            return Unit.INSTANCE;
        }

        /**
         * Dismisses the popup first, then closes the delete panel through onBackPressed2.
         */
        private static void onLeftButtonClick(PopupSlideView slideview, DeleteConfirmDialog deleteConfirmDialog, View view) {
            slideview.dismiss();
            deleteConfirmDialog.onBackPressed2();
        }
    }
}
