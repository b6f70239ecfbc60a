/*
 * Builds one property row of an editor panel from an inflated layout. The row has a name with an
 * optional tag image, three toggle buttons for keyframe marks, a category tab strip with a
 * single-label fallback, and a value area holding either a swipe-driven number field or an image.
 * XML attributes set the value type, name, tag, hidden parts and guideline fraction, and then
 * initViews builds the views. setupProps turns the row into a two-tab close/open switch whose tabs
 * and value field follow each other and report the open state to a callback. While disabled, the
 * row consumes every touch.
 */
package com.renlefen.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.tools.common.R;

import app.databinding.UnityPropsFrameLayoutBinding;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import app.view.ColorUtils;
import app.view.VibratorUtilKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class UnityPropsFrameLayout extends FrameLayout {
    private UnityPropsFrameLayoutBinding binding;
    /**
     * Each of these three flags is flipped by its button's click handler, and true tints the
     * matching icon.
     */
    private boolean iFrame;
    private boolean prevFrame;
    private boolean nextFrame;

    /**
     * Payload held for callers; this class only stores and returns it.
     */
    private Object bringData;
    /**
     * Both hidden flags are applied once by initViews in the constructor.
     */
    private boolean hiddenKeyFrame;
    private boolean hiddenValue;

    private String propsName = "";
    /**
     * The list grows with each addTab, and its size decides whether the tab strip or the single
     * action label is shown.
     */
    private final ArrayList tabNames = new ArrayList();

    private Drawable propsTagDrawable;

    private PropsType propsType = PropsType.VALUE;

    /**
     * Called with the selected tab position on every tab selection, if set.
     */
    private Function1 tabSelectedCallback;

    public static final Companion companion = new Companion(null);

    /**
     * The propsType attribute's integer is used as an index into values(), so declaration order
     * matters: 0 gives VALUE and 1 gives IMAGE. The constructor argument is not stored.
     */
    public enum PropsType {
        VALUE(1),
        IMAGE(2);

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        PropsType(int i) {
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public UnityPropsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    public UnityPropsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");

        UnityPropsFrameLayoutBinding inflate = UnityPropsFrameLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        binding = inflate;

        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.UnityPropsFrameLayoutAttrs);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");

        // The attribute must be 0 or 1; when it is absent it reads as 0, giving VALUE.
        this.propsType = PropsType.values()[obtainStyledAttributes.getInt(R.styleable.UnityPropsFrameLayout_propsType, 0)];
        setPropsTagDrawable(obtainStyledAttributes.getDrawable(R.styleable.UnityPropsFrameLayout_propsTagDrawable));
        String string = obtainStyledAttributes.getString(R.styleable.UnityPropsFrameLayout_propsName);
        if (string == null) {
            string = "";
        }
        setPropsName(string);
        // Both flags must be read before initViews, which applies them to the keyframe and value
        // areas.
        this.hiddenValue = obtainStyledAttributes.getBoolean(R.styleable.UnityPropsFrameLayout_hiddenValue, false);
        this.hiddenKeyFrame = obtainStyledAttributes.getBoolean(R.styleable.UnityPropsFrameLayout_hiddenKeyFrame, false);

        float guideFraction = obtainStyledAttributes.getFloat(R.styleable.UnityPropsFrameLayout_guide_fraction, 0.5F);
        this.binding.guideline.setGuidelinePercent(guideFraction);
        // Every attribute is read before the array is recycled, because it can't be read
        // afterwards.
        obtainStyledAttributes.recycle();

        // Needs propsType and the hidden flags already set, since it picks the value view and
        // visibilities from them.
        initViews();

        binding.iFramePrev.setOnClickListener(v -> {
            onPrevClick(this, context, v);
        });

        binding.iFrameNext.setOnClickListener(v -> {
            onNextClick(this, context, v);
        });

        binding.markIFrame.setOnClickListener(v -> {
            onIFrameClick(this, context, v);
        });

        // A null ripple colour removes the touch ripple from the tabs.
        binding.categoryTabLayout.setTabRippleColor(null);

        addView(binding.getRoot());


    }

    private static final void onPrevClick(UnityPropsFrameLayout this$0, Context context, View v) {
        Intrinsics.checkNotNullParameter(this$0,"this$0");
        Intrinsics.checkNotNullParameter(context,"$context");

        // Each click flips its flag through the setter, which retints the icon, and then plays a
        // click vibration.
        this$0.setPrevFrame(!this$0.prevFrame);

        VibratorUtilKt.vibrateClick(context);
    }

    private static final void onNextClick(UnityPropsFrameLayout this$0, Context context, View v) {
        Intrinsics.checkNotNullParameter(this$0,"this$0");
        Intrinsics.checkNotNullParameter(context,"$context");

        this$0.setNextFrame(!this$0.nextFrame);
        VibratorUtilKt.vibrateClick(context);
    }

    private static final void onIFrameClick(UnityPropsFrameLayout this$0, Context context, View v) {
        Intrinsics.checkNotNullParameter(this$0,"this$0");
        Intrinsics.checkNotNullParameter(context,"$context");

        this$0.setIFrame(!this$0.iFrame);
        VibratorUtilKt.vibrateClick(context);
    }

    private final void initViews() {
        binding.frameLayout.setBackground(ViewUtilKt.createRoundedGradient(-15724528, ViewUtilsKt.dpToPxFloat(16.5f, getContext())));

        LinearLayout linearLayout = binding.frameLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "frameLayout");
        // The keyframe buttons show unless hiddenKeyFrame is set; the value area below is handled
        // the same way with hiddenValue.
        ViewUtilsKt.toggleVisibilityGone(linearLayout, !this.hiddenKeyFrame, 0L);

        ClipRadiusLayout clipRadiusLayout = binding.valueLayout;
        Intrinsics.checkNotNullExpressionValue(clipRadiusLayout, "valueLayout");
        ViewUtilsKt.toggleVisibilityGone(clipRadiusLayout, !this.hiddenValue, 0L);

        TextView textView = binding.propsAction;
        Intrinsics.checkNotNullExpressionValue(textView, "propsAction");
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16777216, ViewUtilsKt.dpToPxFloat(16.5F, getContext()));

        binding.categoryTabLayout.setBackground(ViewUtilKt.createRoundedGradient(-16777216, ViewUtilsKt.dpToPxFloat(16.5F, getContext())));

        // Every selection change, including those made by setupProps and setTabSelectedIndex,
        // reports the new position to tabSelectedCallback when one is set.
        binding.categoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Function1 tabSelected = UnityPropsFrameLayout.this.getTabSelected();
                if (tabSelected != null) {
                    tabSelected.invoke(UnityPropsFrameLayout.this.getPropsFrameLayoutBinding().categoryTabLayout.getSelectedTabPosition());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        binding.valueLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorUtils.instance.withAlphaFraction(1052688, 0.8f), ViewUtilsKt.dpToPxFloat(16.5F, getContext())));

        // The value view gets id 26199 so getPropsValueView() can find it.
        PropsType type = this.propsType;
        if (Intrinsics.areEqual(type, PropsType.VALUE)) {
            ViewGroup valueLayout = binding.valueLayout;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            SwipeControlEditText swipeControlEditText = new SwipeControlEditText(context, null, 0);
            // initViews runs once from the constructor, so the value area holds a single view with
            // this id.
            swipeControlEditText.setId(26199);
            swipeControlEditText.setBackground(ViewUtilKt.createRoundedGradient(-16777216, ViewUtilsKt.dpToPxFloat(16.5F, swipeControlEditText.getContext())));
            swipeControlEditText.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            swipeControlEditText.setTextSize(2, 12.0f);
            swipeControlEditText.setTextColor(-1);
            swipeControlEditText.setGravity(17);

            valueLayout.addView(swipeControlEditText);
        } else if (Intrinsics.areEqual(type, PropsType.IMAGE)) {
            final ViewGroup viewGroup = binding.valueLayout;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            // For IMAGE, the ImageView sits inside a ClipRadiusLayout with the same 16.5 dp radius
            // as the value background.
            final ClipRadiusLayout imageLayout = new ClipRadiusLayout(context);
            imageLayout.setRadius(ViewUtilsKt.dpToPxFloat(16.5f, imageLayout.getContext()));
            Context imageContext = imageLayout.getContext();

            ImageView imageView = new ImageView(imageContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setId(26199);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            imageLayout.addView(imageView);
            viewGroup.addView(imageLayout);
        } else {
            // Only reachable if PropsType gains a value that this chain does not handle.
            throw new NoWhenBranchMatchedException();
        }
    }

    private final void setIFrame(boolean iFrame) {
        // Setting the same state does nothing. Otherwise the tint -47764 marks the on state and
        // null removes it.
        if (this.iFrame != iFrame) {
            this.iFrame = iFrame;
            if (iFrame) {
                this.binding.markIFrame.setImageTintList(ColorStateList.valueOf(-47764));
            } else {
                this.binding.markIFrame.setImageTintList(null);
            }
        }
    }

    private final void setNextFrame(boolean nextFrame) {
        if (this.nextFrame != nextFrame) {
            this.nextFrame = nextFrame;
            if (nextFrame) {
                this.binding.iFrameNext.setImageTintList(ColorStateList.valueOf(-47764));
            } else {
                this.binding.iFrameNext.setImageTintList(null);
            }
        }
    }

    private final void setPrevFrame(boolean prevFrame) {
        if (this.prevFrame != prevFrame) {
            this.prevFrame = prevFrame;
            if (prevFrame) {
                this.binding.iFramePrev.setImageTintList(ColorStateList.valueOf(-47764));
            } else {
                this.binding.iFramePrev.setImageTintList(null);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled row reports every event as handled without passing it on, so none of its
        // buttons, tabs or value field react.
        if (!isEnabled()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    // A single tab is shown as the action text; from two tabs on the tab layout is shown instead.
    public final void addTab(String name) {
        Intrinsics.checkNotNullParameter(name, "name");

        this.tabNames.add(name);

        TabLayout tabLayout = this.binding.categoryTabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "categoryTabLayout");

        // For example, after setupProps adds its first tab, only the action label shows it; adding
        // the second tab hides the label and shows the strip with both tabs.
        ViewUtilsKt.toggleVisibilityGone(tabLayout, this.tabNames.size() > 1, 0L);

        TextView textView = this.binding.propsAction;
        Intrinsics.checkNotNullExpressionValue(textView, "propsAction");

        ViewUtilsKt.toggleVisibilityGone(textView, this.tabNames.size() == 1, 0L);

        // The label text is always the latest name, even while the label is hidden.
        this.binding.propsAction.setText(name);

        // Tabs are appended in call order, so tab positions equal the order in which names were
        // added.
        binding.categoryTabLayout.addTab(binding.categoryTabLayout.newTab().setText(name));
    }

    public final Object getBringData() {
        return this.bringData;
    }

    public final boolean getHiddenKeyFrame() {
        return this.hiddenKeyFrame;
    }

    public final boolean getHiddenValue() {
        return this.hiddenValue;
    }

    public final TextView getPropsActionView() {
        TextView textView = this.binding.propsAction;
        Intrinsics.checkNotNullExpressionValue(textView, "propsAction");
        return textView;
    }

    public final UnityPropsFrameLayoutBinding getPropsFrameLayoutBinding() {
        return this.binding;
    }

    public final String getPropsName() {
        return this.propsName;
    }

    public final Drawable getPropsTagDrawable() {
        return this.propsTagDrawable;
    }

    public final View getPropsValueView() {
        return this.binding.valueLayout.findViewById(26199);
    }

    public final Function1 getTabSelected() {
        return this.tabSelectedCallback;
    }


    /**
     * Bit 1 sets selectOpen to false and bit 2 drops the callback, so mask 3 sets up a closed
     * switch with no callback.
     */
    public static void setupProps$default(UnityPropsFrameLayout unityPropsFrameLayout, boolean selectOpen, Function1 function, int mask, Object marker) {
        if ((mask & 1) != 0) {
            selectOpen = false;
        }
        if ((mask & 2) != 0) {
            function = null;
        }
        unityPropsFrameLayout.setupProps(selectOpen, function);
    }


    public final void bindSwitch(boolean selectOpen, Function1<? super Boolean, kotlin.Unit> function) {
        setupProps(selectOpen, function);
    }

    /**
     * Turns the row into a switch with Close at tab 0 and Open at tab 1. The value field and tabs
     * follow each other, and the callback learns the open state.
     */
    public final void setupProps(boolean selectOpen, Function1<? super Boolean, ?> function) {
        if (function != null) {
            // The callback learns the initial state before any tab exists.
            function.invoke(selectOpen);
        }

        String closeText = getContext().getString(com.renlefen.tools.common.R.string.co_close);
        Intrinsics.checkNotNullExpressionValue(closeText, "getString(...)");
        addTab(closeText);

        String openText = getContext().getString(com.renlefen.tools.common.R.string.co_open);
        Intrinsics.checkNotNullExpressionValue(openText, "getString(...)");
        addTab(openText);

        View propsValueView = getPropsValueView();
        if (propsValueView != null && (propsValueView instanceof SwipeControlEditText)) {
            SwipeControlEditText swipeControlEditText = (SwipeControlEditText) propsValueView;
            swipeControlEditText.setScaleRound(0);
            // With both ends of the range set to 0 and 1, the field spans exactly the two tab
            // indices.
            swipeControlEditText.setLimitRange(RangesKt.rangeTo(new BigDecimal(String.valueOf(0F)), new BigDecimal(String.valueOf(1F))));
            swipeControlEditText.addSwipeListener(new SwipeControlEditText.SwipeListener() {
                @Override
                public void onProgressChanged(float value, boolean fromUser) {
                    if (fromUser) {
                        // Only user swipes move the tab. The value is cast to int, which
                        // truncates, so 0.9 selects tab 0.
                        UnityPropsFrameLayout.this.getPropsFrameLayoutBinding().categoryTabLayout.selectTab(UnityPropsFrameLayout.this.getPropsFrameLayoutBinding().categoryTabLayout.getTabAt((int) value));
                    }
                }

                @Override
                public void onStatusChanged(SwipeControlEditText.SwipeState status) {
                    Intrinsics.checkNotNullParameter(status,"status");
                }
            });
        }
        // Receives the value view and the same callback, so each later selection sets the field to
        // the tab index and passes the callback true for Open.
        binding.categoryTabLayout.addOnTabSelectedListener(new PropsTabListener(propsValueView, function));
        // Selecting Open here fires both tab listeners, so the callback runs a second time with
        // true and tabSelectedCallback gets 1.
        if (selectOpen) {
            TabLayout tabLayout = binding.categoryTabLayout;
            tabLayout.selectTab(tabLayout.getTabAt(1));
        }
    }

    /**
     * Moves the tab strip to be the first child of controlPropsLayout, then posts a selection of
     * its current tab so that it runs after the move.
     */
    public final void moveTabLayoutToTop() {
        final TabLayout tabLayout = binding.categoryTabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "categoryTabLayout");

        binding.controlPropsLayout.removeView(tabLayout);
        binding.controlPropsLayout.addView(tabLayout, 0);
        tabLayout.post(() -> selectCurrentTab(tabLayout));
    }

    private static final void selectCurrentTab(TabLayout tabLayout) {
        Intrinsics.checkNotNullParameter(tabLayout,"$tabLayout");

        // Selecting the tab that is already selected reaches only reselect listeners, so neither
        // callback fires again.
        tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    /**
     * Only stores the flag; the visibility that initViews set is unchanged.
     */
    public final void setHiddenValue(boolean hiddenValue) {
        this.hiddenValue = hiddenValue;
    }

    /**
     * Only stores the flag; the keyframe area's visibility is unchanged.
     */
    public final void setHiddenKeyFrame(boolean hiddenKeyFrame) {
        this.hiddenKeyFrame = hiddenKeyFrame;
    }

    public final void setBringData(Object bringData) {
        this.bringData = bringData;
    }

    public final void setPropsFrameLayoutBinding(UnityPropsFrameLayoutBinding unityPropsFrameLayoutBinding) {
        Intrinsics.checkNotNullParameter(unityPropsFrameLayoutBinding,"<set-?>");
        this.binding = unityPropsFrameLayoutBinding;
    }

    public final void setPropsName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.propsName = value;
        this.binding.attrName.setText(value);
    }

    public final void setPropsTagDrawable(Drawable drawable) {
        // Passing the drawable already shown does nothing; null hides the tag image.
        if (!Intrinsics.areEqual(this.propsTagDrawable, drawable)) {
            this.propsTagDrawable = drawable;

            ImageView imageView = this.binding.propsTagImg;
            Intrinsics.checkNotNullExpressionValue(imageView, "propsTagImg");

            ViewUtilsKt.toggleVisibilityGone(imageView, this.propsTagDrawable != null, 0L);

            this.binding.propsTagImg.setImageDrawable(this.propsTagDrawable);
        }
    }

    public final void setTabSelected(Function1 function) {
        this.tabSelectedCallback = function;
    }

    public final void setTabSelectedIndex(int index) {
        TabLayout tabLayout = this.binding.categoryTabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "categoryTabLayout");
        // Ignored while the strip is hidden, such as with one tab, or when the index is past the
        // last tab. In those cases neither callback fires.
        if (tabLayout.getVisibility() == View.VISIBLE && this.binding.categoryTabLayout.getTabCount() > index) {
            this.binding.categoryTabLayout.selectTab(this.binding.categoryTabLayout.getTabAt(index));
        }
    }
}
