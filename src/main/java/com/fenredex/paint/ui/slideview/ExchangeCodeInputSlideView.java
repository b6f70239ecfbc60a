/*
 * Shows a sheet where the user types, pastes or presets an exchange code, sends it to the server
 * for checking, and then either opens a returned link or shows a result sheet. onLayoutReady
 * styles the views and wires up the input, the buttons and the prefill. On phones, onShowStart
 * installs a window listener that lifts the sheet above the keyboard. onShown registers for
 * event-bus close events, and resetTranslateY detaches the keyboard listener, hides the keyboard
 * and unregisters. The submit button is enabled only while the field holds text, and getCodeInfo
 * sends whatever the field contains at that moment.
 */
package com.fenredex.paint.ui.slideview;

import app.camera.event.CloseAction;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;
import app.camera.event.LinkedRespEvent;

import kotlin.Unit;

import ui.slide.PaintSlideView;

import app.common.ToastHelper;
import app.common.JumpLinks;
import app.common.PofiUtils;
import app.common.UrlLinkSpan;
import app.common.ViewsKt;

import app.api.PaintApi;
import app.api.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.binding.EditorFormBinding;

import drawable.GradientBackgroundDrawable;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.ExchangeCodeInfoBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Objects;
import java.util.regex.Pattern;

import app.view.StringUtils;
import app.view.ViewScaleKt;

import static app.view.ColorKt.withAlpha;
import static app.view.ViewUtilsKt.addKeyboardShiftListener;
import static app.view.ViewUtilsKt.dpToPxFloat;
import static app.view.ViewUtilsKt.getClipboardText;
import static app.view.ViewUtilsKt.getRealScreenSize;
import static app.view.ViewUtilsKt.hideKeyboard;
import static app.view.ViewUtilsKt.hideKeyboardForWindow;
import static app.view.ViewUtilKt.createRoundedGradient;

public final class ExchangeCodeInputSlideView extends PaintSlideView<EditorFormBinding> {
    /**
     * Supplies the window, the focused view and the keyboard helpers, and is passed to the
     * follow-up sheets this view opens.
     */
    private final BaseActivity activity;
    /**
     * Initial field text, which may be null; a matching clipboard code in onLayoutReady is written
     * after it and so replaces it.
     */
    private final String presetCode;

    public ExchangeCodeInputSlideView(@NonNull BaseActivity activity, String presetCode) {
        super(activity, SlideType.NORMAL, PofiUtils.getContentHeight(activity), false, true);
        this.activity = activity;
        this.presetCode = presetCode;
    }

    @Override
    protected EditorFormBinding getViewBinding() {
        return EditorFormBinding.inflate(LayoutInflater.from(getContext()));
    }

    /**
     * Stays null on tablets because onShowStart only sets it on phones; resetTranslateY needs the
     * stored reference to detach it from the decor view's tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardChangedListener;

    public final ViewTreeObserver.OnGlobalLayoutListener getKeyboardChangedListener() {
        return keyboardChangedListener;
    }

    public final void setKeyboardChangedListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        this.keyboardChangedListener = onGlobalLayoutListener;
    }

    @Override
    public void onShowStart() {
        if(!isTablet()){
            Window window = activity.getWindow();
            // The callback receives the keyboard height as a Number and only moves the sheet when
            // the focused view is an EditText.
            keyboardChangedListener = addKeyboardShiftListener(window, 0f, (args)->{
                int keyHeight = ((Number) args).intValue();

                // 键盘遮挡当前输入框时上移视图，键盘收起时复位
                View v = activity.getCurrentFocus();
                if(v == null) return Unit.INSTANCE;

                if(v instanceof EditText){
                    int[] location = new int[2];
                    EditText focusEdit = (EditText) v;
                    focusEdit.getLocationOnScreen(location);
                    int[] windowSize = getRealScreenSize(activity);
                    // Distance from the bottom of the focused field to the bottom of the screen;
                    // e.g. screen 2400, field top 1900, height 100 gives 400, so a 900 px keyboard
                    // shifts the root up by 500 px plus 20 dp.
                    final int hideLine = windowSize[1] - location[1] - focusEdit.getMeasuredHeight();
                    if (hideLine < keyHeight) {
                        float translateY = keyHeight - hideLine + dpToPxFloat(20.0f,activity);
                        getBinding().getRoot().setTranslationY(-translateY);
                    }
                    // A negative height resets the shift; a positive height that leaves the field
                    // visible keeps whatever translation is already applied.
                    if (keyHeight < 0){
                        getBinding().getRoot().setTranslationY(0f);
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void resetTranslateY() {
        // Null on tablets, where no listener was added, so the check avoids removing a missing
        // listener.
        if (keyboardChangedListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardChangedListener);
        }
        hideKeyboardForWindow(this.activity, this.activity.getWindow());
        // Pairs with the register call in onShown, so close events are received only between
        // showing and reset.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShown() {
        super.onShown();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLayoutReady() {
        // 向下拖动时由本视图接管滑动
        setInnerViewTouchCheckSlideFunction(it -> {
            // When the pointer's raw Y is below the stored start, the start moves to the pointer,
            // hook scroll is turned on and true is returned; otherwise null is returned and no
            // decision is made here.
            if (getInterceptStartY() < it.getRawY()) {
                boolean result = getInterceptStartY() < it.getRawY();
                if (result) {
                    setInterceptStartY(it.getRawY());
                    setHookScroll(true);
                }
                return result;
            } else {
                return null;
            }
        });

        //内容背景
        getBinding().getRoot().setBackground(getBgDrawable());

        // contentLayout can be null in some layout variants, but the tablet branch below requires
        // it through requireNonNull.
        if(getBinding().contentLayout != null){
            getBinding().contentLayout.setBackground(createRoundedGradient(withAlpha(Color.WHITE, 0.1f),
                    dpToPxFloat(20f,getContext())));
        }

        getBinding().dividerBottom.setBackground(createRoundedGradient(withAlpha(Color.WHITE, 0.5f),
                dpToPxFloat(3f,getContext())));

        getBinding().scan.setBackground(new GradientBackgroundDrawable(0xFF333333, dpToPxFloat(20f,getContext()),
                new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(withAlpha(Color.WHITE, 0.22f),1f)}));

        getBinding().inputDivider.setBackground(createRoundedGradient(withAlpha(Color.WHITE, 0.1f),
                dpToPxFloat(12f,getContext())));

        getBinding().tvNextStep.setBackground(createRoundedGradient(0xFF252525,dpToPxFloat(12f,getContext())));

        // The transparent highlight keeps a tapped link span from drawing a colored background.
        getBinding().hintText.setHighlightColor(Color.TRANSPARENT);
        // The tips text is a format string whose two slots receive the two agreement spans; each
        // span covers its whole text, and the movement method set below is what makes the spans
        // clickable.
        String tips = PofiUtils.getLocalizedString(R.string.client_modify_exchange_code_and_not_get_tips);
        SpannableString userAgreement = new SpannableString(PofiUtils.getLocalizedString(R.string.exchange_code_user_agreement));
        userAgreement.setSpan(new UrlLinkSpan(getContext(), Color.WHITE, "pofibrush://richContent?config=app-user-agreement"),
                0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString vipAgreement = new SpannableString(PofiUtils.getLocalizedString(R.string.vip_user_agreement));
        vipAgreement.setSpan(new UrlLinkSpan(getContext(), Color.WHITE, "pofibrush://richContent?config=app-vip-agreement"),
                0, vipAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().hintText.setText(
                StringUtils.format(
                        tips,
                        new Object[]{userAgreement, vipAgreement}
                ));
        getBinding().hintText.setMovementMethod(LinkMovementMethod.getInstance());

        // The button starts disabled, and the watcher below is the only place in this code that
        // enables it.
        getBinding().tvNextStep.setEnabled(false);
        getBinding().inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the state from before this change, so colors and background are rebuilt
                // only when enablement flips, e.g. on typing the first character (blue) or
                // deleting the last one (grey).
                boolean shouldEnable = getBinding().tvNextStep.isEnabled();
                getBinding().tvNextStep.setEnabled(getBinding().inputField.getText().length() > 0);
                //可用状态有变化
                if (shouldEnable != getBinding().tvNextStep.isEnabled()) {
                    if (getBinding().tvNextStep.isEnabled()) {
                        getBinding().tvNextStep.setTextColor(Color.WHITE);
                        getBinding().tvNextStep.setBackground(createRoundedGradient(0xFF0878B8, dpToPxFloat(12f, getContext())));
                    } else {
                        getBinding().tvNextStep.setTextColor(withAlpha(Color.WHITE, 0.55f));
                        getBinding().tvNextStep.setBackground(createRoundedGradient(0xFF252525, dpToPxFloat(12f, getContext())));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ViewScaleKt.setElasticTouch(getBinding().tvNextStep, 0.9F, 1.1F);

        // Tapping this layout closes the sheet the same way the back action does.
        ViewsKt.setOnAvoidShakeClickListener(getBinding().rodLayout,(it)-> {
            onBackPressed2();
            return Unit.INSTANCE;
        });
        ViewsKt.setOnAvoidShakeClickListener(getBinding().scan,(it)-> {
            // Opens the scanner sheet on top of this one.
            new ExchangeCodeScanSlideView(activity).show2();
            return Unit.INSTANCE;
        });

        if(isTablet()){
            // Tablets use a layout-based keyboard listener built from the content layout and the
            // submit button instead of the translation used on phones.
            setKeyboardListener(PofiUtils.createKeyboardLayoutListener(activity, Objects.requireNonNull(getBinding().contentLayout), getBinding().tvNextStep, new View[0], null));
        }


        ViewsKt.setOnAvoidShakeClickListener(getBinding().tvNextStep,(it)->{
            getCodeInfo();
            return Unit.INSTANCE;
        });

        ViewsKt.setOnAvoidShakeClickListener(getBinding().tvHowToGet,(it)->{
            new ContactDialog(activity,false,2,null).show2();
            return Unit.INSTANCE;
        });
        if(presetCode != null) getBinding().inputField.setText(presetCode);

        //获取剪切板文本
        String clipboard = getClipboardText(getContext());
        // Only clipboard text of exactly 13 ASCII letters or digits is pasted; e.g. a 13-character
        // code fills the field and fires the watcher, while 12 characters or a space leaves the
        // field unchanged.
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]{13}$");
        if(pattern.matcher(clipboard).matches())
            getBinding().inputField.setText(clipboard);
    }

    @Subscribe
    public final void linkedResponseEvent(LinkedRespEvent event) {
        // Any close action posted on the bus dismisses this sheet, for example after a linked flow
        // reports that it is done.
        if (event.getAction() == CloseAction.CLOSE) {
            onBackPressed2();
        }
    }

    private void getCodeInfo() {
        // Sends the field text as it stands; the button is only enabled when that text is
        // non-empty.
        PaintApi.holder.getInstance().checkCdKey(getBinding().inputField.getText().toString(), new ResponseCallback<ExchangeCodeInfoBean>(ExchangeCodeInfoBean.class, false, 2, null) {
            @Override
            public void onSuccess(ExchangeCodeInfoBean response) {
                super.onSuccess(response);
                if(response.getData() != null){
                    // Prize type 3 means the response carries a jump link, which is opened if it
                    // is present; any other type, including a null type, shows the code details
                    // sheet.
                    if (response.getData().getPrizeType() != null && response.getData().getPrizeType() == 3) {
                        String url = response.getData().getJump();
                        if(url != null) JumpLinks.openLink(url, getContext(), null);
                    } else {
                        new ExchangeCodeSlideView(activity, response.getData()).show2();
                    }
                    // The keyboard is hidden after either success branch, but not when the data is
                    // missing or the request fails.
                    hideKeyboard(getContext(), getWindowToken());
                }else {
                    // A success reply without data is treated as an invalid code and shown as a
                    // centered icon toast.
                    ToastHelper.Companion.getInstance().showIcon(0, PofiUtils.getLocalizedString(R.string.exchange_code_error_2020201003), Gravity.CENTER);
                }
            }

            @Override
            public void onFailure(@NonNull String msg) {
                super.onFailure(msg);
                // The failure message from the callback is shown to the user unchanged.
                ToastHelper.Companion.getInstance().showText(msg);
            }
        });
    }
}
