/*
 * Opens a full-screen panel, floating on tablets, that shows the signed-in user's avatar and
 * nickname, a badge count label, a button that opens BadgeDialog, and three tabs kept in step with
 * a ViewPager2. Setup happens in onLayoutReady, which starts two asynchronous loads.
 * PofiUtils.fetchUserInfo feeds bindUserInfo, and PaintApi.getBadge(1, …) fills the count label
 * when it succeeds. A tab tap moves the pager through syncTabToPager, and a page swipe selects the
 * matching tab through the OnPageChangeCallback. The pages come from TabPagerAdapter, whose three
 * positions line up with the three tabs added here.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.ui.binding.CategoryPagerBinding;
import app.common.ImageLoader;
import app.common.PofiUtils;
import app.common.ViewsKt;
import ui.slide.PaintSlideView;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MyBadgeListBean;
import com.fenredex.paint.net.data.MyBadgeListData;
import com.fenredex.paint.net.data.UserSelfBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.CategoryTabView;

import java.util.Arrays;

public final class CourseDialog extends PaintSlideView {

    private final BaseActivity activity;

    public CourseDialog(BaseActivity baseActivity) {
        // FLOAT is used on tablets and ACTIVITY elsewhere. The third argument is -1 here, while
        // the action-sheet panels pass -2.
        super(baseActivity, PofiUtils.isTablet() ? SlideType.FLOAT : SlideType.ACTIVITY, -1, true, true);
        this.activity = baseActivity;
    }

    /**
     * Returns Unit because setOnAvoidShakeClickListener takes a Kotlin function rather than a
     * View.OnClickListener.
     */
    private static final kotlin.Unit onBackClicked(final CourseDialog courseDialog, final View it) {
        Intrinsics.checkNotNullParameter(courseDialog, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        courseDialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * A new BadgeDialog is built on every tap, using getBaseActivity() rather than the activity
     * field.
     */
    private static final kotlin.Unit openBadgeDialog(final CourseDialog courseDialog, final View it) {
        Intrinsics.checkNotNullParameter(courseDialog, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        new BadgeDialog(courseDialog.getBaseActivity()).show();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Tolerates a null bean at any depth. If the bean, its data or its user info is null, both the
     * avatar URL and the nickname stay null. ImageLoader is still called with the null URL, and
     * TextView.setText(null) shows empty text.
     */
    private static final kotlin.Unit bindUserInfo(final CourseDialog courseDialog, final UserSelfBean userSelfBean) {
        Intrinsics.checkNotNullParameter(courseDialog, "this$0");
        final ImageView imageView = ((CategoryPagerBinding) courseDialog.getBinding()).iconSecond;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivHead");
        String name = null;
        UserSelfBean.UserSelfData data;
        UserSelfBean.UserInfoSelf self;
        String avatarUrl = (userSelfBean == null || (data = userSelfBean.getData()) == null || (self = data.getUserInfo()) == null) ? null : self.getAvatar();
        ImageLoader.loadImage(imageView, avatarUrl, 18, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, imageView.getContext()));
        final TextView textView = ((CategoryPagerBinding) courseDialog.getBinding()).titleThird;
        if (userSelfBean != null) {
            UserSelfBean.UserSelfData userData = userSelfBean.getData();
            if (userData != null) {
                UserSelfBean.UserInfoSelf userInfo = userData.getUserInfo();
                if (userInfo != null) {
                    name = userInfo.getNickname();
                }
            }
        }
        textView.setText(name);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Reads the tab strip's selected index and moves the pager to it. Together with onPageSelected
     * below, this keeps the two in step in both directions.
     */
    private static final kotlin.Unit syncTabToPager(final CourseDialog courseDialog) {
        Intrinsics.checkNotNullParameter(courseDialog, "this$0");
        ((CategoryPagerBinding) courseDialog.getBinding()).pager.setCurrentItem(((CategoryPagerBinding) courseDialog.getBinding()).tabs.getSelectedTabPosition());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        applyTypeStyle();
        final ImageView imageView = ((CategoryPagerBinding) getBinding()).iconFirst;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
        // The back icon dismisses the panel.
        ViewsKt.setOnAvoidShakeClickListener(imageView, view -> onBackClicked(this, (View) view));

        final TextView textView = ((CategoryPagerBinding) getBinding()).titleSecond;
        Intrinsics.checkNotNullExpressionValue(textView, "tvCourse");
        // Every dp value in this method is converted to pixels for this context before it is used.
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16222024, ViewUtilsKt.dpToPxFloat(6.0f, getContext()));

        TextView textView2 = ((CategoryPagerBinding) getBinding()).titleSecond;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvCourse");
        ViewsKt.setOnAvoidShakeClickListener(textView2, view -> openBadgeDialog(this, (View) view));

        ImageView imageView2 = ((CategoryPagerBinding) getBinding()).iconThird;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivShare");
        // The share icon's image is cleared, so the slot shows nothing.
        ViewsKt.clearImage(imageView2);
        ((CategoryPagerBinding) getBinding()).titleFirst.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(4.0f, getContext())));

        // The result arrives asynchronously through bindUserInfo, which handles a null bean.
        PofiUtils.fetchUserInfo(obj -> bindUserInfo(this, (UserSelfBean) obj));

        ((CategoryPagerBinding) getBinding()).tabs.setBackground(ViewUtilKt.createRoundedGradient(-13421773, ViewUtilsKt.dpToPxFloat(17.0f, getContext())));
        // The category icon is hidden at once (duration 0).
        ViewUtilsKt.animateGone(((CategoryPagerBinding) getBinding()).tabs.getCategoryIcon(), 0, false, null);
        ((CategoryPagerBinding) getBinding()).tabs.getTabLayout().setTabMode(1);
        ((CategoryPagerBinding) getBinding()).tabs.setOnTabSelectedListener(() -> syncTabToPager(this));
        ((CategoryPagerBinding) getBinding()).pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int i) {
                super.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // In the selectTab$default call, mask 2 sets the bit for the second parameter, so
                // the passed false is ignored and the default is used.
                CategoryTabView.selectTab$default(((CategoryPagerBinding) CourseDialog.this.getBinding()).tabs, i, false, 2, null);
            }
        });
        // In the addTabs$default call, mask 6 sets bits 1 and 2, so only the title array is
        // explicit. Adding the tabs in this order gives positions 0, 1 and 2, which
        // TabPagerAdapter turns into types 1, 2 and 3.
        CategoryTabView.addTabs$default(((CategoryPagerBinding) getBinding()).tabs, new String[]{getContext().getString(R.string.recent_used)}, false, null, 6, null);
        CategoryTabView.addTabs$default(((CategoryPagerBinding) getBinding()).tabs, new String[]{getContext().getString(R.string.txt_my_course_ing)}, false, null, 6, null);
        CategoryTabView.addTabs$default(((CategoryPagerBinding) getBinding()).tabs, new String[]{getContext().getString(R.string.txt_my_course_finish)}, false, null, 6, null);

        ((CategoryPagerBinding) getBinding()).pager.setAdapter(new TabPagerAdapter(getBaseActivity()));

        // On error, only the base handling runs, and the count label keeps its earlier text.
        PaintApi.Companion.getInstance().getBadge(1, new ResponseCallback(MyBadgeListBean.class, false, 2, null) {
            @Override
            public void onError(String str) {
                Intrinsics.checkNotNullParameter(str, "msg");
                super.onError(str);
            }

            @Override
            public void onSuccess(GlobalBean bean) {
                // The bean is cast to MyBadgeListBean; any other type throws ClassCastException.
                onBadgeListLoaded((MyBadgeListBean) bean);
            }

            public void onBadgeListLoaded(MyBadgeListBean myBadgeListBean) {
                Intrinsics.checkNotNullParameter(myBadgeListBean, "response");
                // The base success handling runs before the label is updated.
                super.onSuccess(myBadgeListBean);
                TextView textView = ((CategoryPagerBinding) CourseDialog.this.getBinding()).titleFirst;
                kotlin.jvm.internal.StringCompanionObject singletonHolder = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
                String string = CourseDialog.this.getContext().getString(R.string.text_get_ribbon_format);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                MyBadgeListData data = myBadgeListBean.getData();
                // The count is turned into a string to fill text_get_ribbon_format. For example, a
                // num of 5 fills in "5", and null data fills in "0".
                String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(data != null ? data.getNum() : 0)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                textView.setText(format);
            }
        });
    }

    /**
     * The empty body means no base onShown work runs.
     */
    @Override
    public void onShown() {
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    @Override
    protected CategoryPagerBinding getViewBinding() {
        CategoryPagerBinding binding = CategoryPagerBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
