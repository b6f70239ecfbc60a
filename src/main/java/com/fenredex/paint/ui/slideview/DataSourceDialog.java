/*
 * Shows a slide-up panel with two choices, a cloud card and a local card, and hands the chosen one
 * to a callback. onLayoutReady styles the panel and wires the cards so that a tap stores 1 (cloud)
 * or 2 (local) in selectType and animates both card backgrounds. The confirm button reads
 * selectType and, only when it is set, calls confirmCallback with it and then hides the panel. The
 * owner can call showCounts to fill eight labels with numbers, and can preset the choice with
 * setCurrentSelectType.
 */
package com.fenredex.paint.ui.slideview;

import app.functional.Function;

import app.common.PofiUtils;
import app.common.ViewsKt;
import app.view.ColorKt;
import app.view.ViewScaleKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Arrays;

import kotlin.Unit;

import ui.slide.PaintSlideView;

import app.ui.binding.DetailPanelBinding2;

public final class DataSourceDialog extends PaintSlideView {
    private final BaseActivity activity;
    /**
     * Receives the selected type, 1 for cloud or 2 for local, when confirm is pressed after a
     * selection has been made.
     */
    private final Function confirmCallback;
    /**
     * Null until a card is tapped or setCurrentSelectType is called. While it is null,
     * onConfirmClick ignores the tap.
     */
    private Integer selectType;

    public DataSourceDialog(BaseActivity baseActivity, Function function) {
        // Tablets open the panel as DIALOG and other devices as NORMAL. The size and flag
        // arguments are the same for both.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL, -2, false, true);
        this.activity = baseActivity;
        this.confirmCallback = function;

    }

    @Override
    public void onLayoutReady() {
        // Touches that reach the panel itself are reported as handled. Interception returns false,
        // so child views such as the cards and the confirm button still receive their events
        // first.
        this.setInjectOnTouchEvent(it -> {
            return consumeTouch((MotionEvent) it);
        });
        this.setInjectOnInterceptTouchEvent(it -> {
            return passTouch((MotionEvent) it);
        });
        ((DetailPanelBinding2) this.getBinding()).getRoot().setBackground(getBgDrawable());
        ((DetailPanelBinding2) this.getBinding()).detailDivider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35F), ViewUtilsKt.dpToPxFloat(3.0F, this.getContext())));

        // Both cards start with a ripple base at 0.05 alpha. That is the value onCloudSelected and
        // onLocalSelected animate an unselected card back to, so the first tap only brightens the
        // chosen card.
        ConstraintLayout cloudData = ((DetailPanelBinding2) this.getBinding()).cloudData;
        ViewUtilKt.setRoundedRippleBackground(cloudData, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.05F), ViewUtilsKt.dpToPxFloat(16.0F, this.getContext()));
        ConstraintLayout localData = ((DetailPanelBinding2) this.getBinding()).localData;
        ViewUtilKt.setRoundedRippleBackground(localData, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.05F), ViewUtilsKt.dpToPxFloat(16.0F, this.getContext()));
        TextView confirm = ((DetailPanelBinding2) this.getBinding()).confirm;
        ViewUtilKt.setRoundedRippleBackground(confirm, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -184272, ViewUtilsKt.dpToPxFloat(12.0F, this.getContext()));
        ConstraintLayout cloudLayout = ((DetailPanelBinding2) this.getBinding()).cloudData;
        ViewScaleKt.setElasticTouch(cloudLayout, 0.98F, 1.02F);
        ConstraintLayout localLayout = ((DetailPanelBinding2) this.getBinding()).localData;
        ViewScaleKt.setElasticTouch(localLayout, 0.98F, 1.02F);
        ((DetailPanelBinding2) this.getBinding()).cloudData.setOnClickListener((View ctx) -> {
            onCloudSelected(this, ctx);
        });
        ((DetailPanelBinding2) this.getBinding()).localData.setOnClickListener((View ctx) -> {
            onLocalSelected(this, ctx);
        });
        TextView confirmClickText = ((DetailPanelBinding2) this.getBinding()).confirm;
        // onConfirmClick returns Unit because this listener takes a function that returns a value
        // rather than a void callback.
        ViewsKt.setOnAvoidShakeClickListener(confirmClickText, it2 -> {
            return onConfirmClick(this, (View) it2);
        });
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final Function getConfirmCallback() {
        return this.confirmCallback;
    }

    public final Integer getCurrentSelectType() {
        return this.selectType;
    }

    /**
     * Only stores the value and does not animate the card backgrounds. A preset type is therefore
     * not shown as highlighted until a card is tapped.
     */
    public final void setCurrentSelectType(Integer selectType) {
        this.selectType = selectType;
    }

    @Override
    public boolean onBackPressed2() {
        return true;
    }

    /**
     * 设置筛选项数据(数量)
     */
    public final void showCounts(int cloudCount1, int cloudCount2, int cloudCount3, int localCount1, int localCount2,
                           int localCount3, int localCount4, int localCount5) {
        // Each label uses a localized format string with the count as its single argument. The
        // first four labels show cloudCount1 to cloudCount3 and then localCount1. The seventh to
        // tenth labels show localCount2 to localCount5 using the same four format strings in the
        // same order, so editing one of those strings changes two labels.
        TextView selectItemTitle1 = ((DetailPanelBinding2) this.getBinding()).firstText;
        String selectItemTitle1Format = PofiUtils.getLocalizedString(2131820729);
        // Arrays.copyOf with length 1 only copies the one-element argument array. String.format
        // uses the default locale, and it throws an IllegalFormatException if the localized
        // string's placeholder does not accept an Integer.
        selectItemTitle1Format = String.format(selectItemTitle1Format, Arrays.copyOf(new Object[]{Integer.valueOf(cloudCount1)}, 1));
        selectItemTitle1.setText(selectItemTitle1Format);

        TextView selectItemTitle2 = ((DetailPanelBinding2) this.getBinding()).secondText;
        String selectItemTitle2Format = PofiUtils.getLocalizedString(2131820727);
        selectItemTitle2Format = String.format(selectItemTitle2Format, Arrays.copyOf(new Object[]{Integer.valueOf(cloudCount2)}, 1));
        selectItemTitle2.setText(selectItemTitle2Format);

        TextView selectItemTitle3 = ((DetailPanelBinding2) this.getBinding()).thirdText;
        String selectItemTitle3Format = PofiUtils.getLocalizedString(2131820960);
        selectItemTitle3Format = String.format(selectItemTitle3Format, Arrays.copyOf(new Object[]{Integer.valueOf(cloudCount3)}, 1));
        selectItemTitle3.setText(selectItemTitle3Format);

        TextView selectItemTitle4 = ((DetailPanelBinding2) this.getBinding()).fourthText;
        String selectItemTitle4Format = PofiUtils.getLocalizedString(2131820956);
        selectItemTitle4Format = String.format(selectItemTitle4Format, Arrays.copyOf(new Object[]{Integer.valueOf(localCount1)}, 1));
        selectItemTitle4.setText(selectItemTitle4Format);

        TextView seventhTextView = ((DetailPanelBinding2) this.getBinding()).seventhText;
        String text = PofiUtils.getLocalizedString(2131820729);
        text = String.format(text, Arrays.copyOf(new Object[]{Integer.valueOf(localCount2)}, 1));
        seventhTextView.setText(text);

        TextView eighthTextView = ((DetailPanelBinding2) this.getBinding()).eighthText;
        text = PofiUtils.getLocalizedString(2131820727);
        text = String.format(text, Arrays.copyOf(new Object[]{Integer.valueOf(localCount3)}, 1));
        eighthTextView.setText(text);

        TextView ninthTextView = ((DetailPanelBinding2) this.getBinding()).ninthText;
        text = PofiUtils.getLocalizedString(2131820960);
        text = String.format(text, Arrays.copyOf(new Object[]{Integer.valueOf(localCount4)}, 1));
        ninthTextView.setText(text);

        TextView tenthTextView = ((DetailPanelBinding2) this.getBinding()).tenthText;
        text = PofiUtils.getLocalizedString(2131820956);
        text = String.format(text, Arrays.copyOf(new Object[]{Integer.valueOf(localCount5)}, 1));
        tenthTextView.setText(text);

    }

    /**
     * Installed as the injected onTouchEvent, so every touch that reaches the panel is reported as
     * handled.
     */
    private static boolean consumeTouch(MotionEvent it) {
        return true;
    }

    /**
     * Installed as the injected onInterceptTouchEvent. Returning false never takes events away
     * from child views.
     */
    private static boolean passTouch(MotionEvent it) {
        return false;
    }

    /**
     * Stores 1 and animates both cards over 200 ms: cloud to 0.35 alpha and local to 0.05, so only
     * one card looks selected.
     */
    private static void onCloudSelected(DataSourceDialog activityComponent, View view) {
        activityComponent.selectType = 1;
        ConstraintLayout cloudData = ((DetailPanelBinding2) activityComponent.getBinding()).cloudData;
        ViewUtilKt.animateBackgroundColor(cloudData, ColorKt.withAlpha(-1, 0.35F), 200L);
        ConstraintLayout localData = ((DetailPanelBinding2) activityComponent.getBinding()).localData;
        ViewUtilKt.animateBackgroundColor(localData, ColorKt.withAlpha(-1, 0.05F), 200L);
    }

    /**
     * Mirrors onCloudSelected: it stores 2 and swaps which card goes to 0.35 and which goes to
     * 0.05.
     */
    private static void onLocalSelected(DataSourceDialog activityComponent, View view) {
        activityComponent.selectType = 2;
        ConstraintLayout cloudData = ((DetailPanelBinding2) activityComponent.getBinding()).cloudData;
        ViewUtilKt.animateBackgroundColor(cloudData, ColorKt.withAlpha(-1, 0.05F), 200L);
        ConstraintLayout localData = ((DetailPanelBinding2) activityComponent.getBinding()).localData;
        ViewUtilKt.animateBackgroundColor(localData, ColorKt.withAlpha(-1, 0.35F), 200L);
    }

    // Only confirms once a data source has been selected
    private static Unit onConfirmClick(DataSourceDialog activityComponent, View it) {
        // Without a selection the tap does nothing and the panel stays open. With local chosen,
        // the callback receives 2, and it runs before hide() is called.
        Number selected = activityComponent.selectType;
        if (selected != null) {
            int type = selected.intValue();
            activityComponent.confirmCallback.apply(type);
            activityComponent.hide();
        }

        return Unit.INSTANCE;
    }

    @Override
    protected DetailPanelBinding2 getViewBinding() {
        // Creates the binding from the panel's context using inflate(LayoutInflater), with no
        // parent view.
        DetailPanelBinding2 binding = DetailPanelBinding2.inflate(LayoutInflater.from(this.getContext()));
        return binding;
    }

}
