package com.fenredex.paint.ui.slideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.GroupInfoBinding;
import app.common.PofiUtils;
import app.common.ViewsKt;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.slide.PaintSlideView;

/**
 * Asks the user to pick a photo source. textThree reports Boolean.TRUE and textFour reports
 * Boolean.FALSE through onSelectListener.
 */
public final class PhotoSourceDialog extends PaintSlideView<GroupInfoBinding> {
    private final BaseActivity activity;

    private final String title;

    private final String subtitle;


    private final Function1 onSelectListener;

    /**
     * All four arguments must be non-null, or the null checks below throw.
     */
    public PhotoSourceDialog(BaseActivity activity,
                                        String title,
                                        String subtitle,
                                        Function1 onSelectListener) {
        super(activity,
                PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL,
                -2,
                true,
                true,
                null,
                0,
                false,
                null,
                480,
                null);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(onSelectListener, "onSelectListener");

        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.onSelectListener = onSelectListener;
    }

    // Constructor overload for convenience with default title and subtitle
    public PhotoSourceDialog(BaseActivity activity,
                              String title,
                              String subtitle,
                              Function1 onSelectListener,
                              int mask,
                              DefaultConstructorMarker defaultConstructorMarker) {
        // A value replaced by its default may be null. A value that is kept must be non-null, or
        // the primary constructor throws.
        this(
                activity,
                (mask & 2) != 0 ? PofiUtils.getLocalizedString(2131821123) : title,
                (mask & 4) != 0 ? PofiUtils.getLocalizedString(2131821124) : subtitle,
                onSelectListener
        );
    }

    /**
     * Tapping the outer layout dismisses without calling the listener, so no choice is reported.
     */
    private static final Unit onLayoutReady$lambda$1(PhotoSourceDialog instance, View it) {
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        instance.onBackPressed2();
        return Unit.INSTANCE;
    }

    private static final Unit onLayoutReady$lambda$2(PhotoSourceDialog instance, View it) {
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The view is dismissed before the listener runs, so the listener sees it already closing.
        instance.onBackPressed2();
        instance.onSelectListener.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    private static final Unit onLayoutReady$lambda$3(PhotoSourceDialog instance, View it) {
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        instance.onBackPressed2();
        instance.onSelectListener.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        // Set background drawables
        getBinding().getRoot().setBackground(getBgDrawable());
        getBinding().view.setBackground(ViewUtilKt.createRoundedGradient(
                ColorKt.withAlpha(-1, 0.35f),
                ViewUtilsKt.dpToPxFloat(3.0F, getContext())
        ));

        // Set click listeners
        FrameLayout frameLayout = getBinding().frameLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "rodLayout");
        ViewsKt.setOnAvoidShakeClickListener(frameLayout, it -> onLayoutReady$lambda$1(this, it));

        // The title goes to textTwo and the subtitle to textOne.
        getBinding().textTwo.setText(title);
        getBinding().textOne.setText(subtitle);

        TextView textThree = getBinding().textThree;
        Intrinsics.checkNotNullExpressionValue(textThree, "tvAlbum");
        ViewsKt.setOnAvoidShakeClickListener(textThree, it -> onLayoutReady$lambda$2(this, it));

        TextView textFour = getBinding().textFour;
        Intrinsics.checkNotNullExpressionValue(textFour, "tvCamera");
        ViewsKt.setOnAvoidShakeClickListener(textFour, it -> onLayoutReady$lambda$3(this, it));
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    public final Function1 getOnSelectListener() {
        return onSelectListener;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    protected GroupInfoBinding getViewBinding() {
        GroupInfoBinding inflate = GroupInfoBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
