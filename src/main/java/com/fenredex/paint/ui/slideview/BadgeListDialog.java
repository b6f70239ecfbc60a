/*
 * Shows the badges of one badge category in a three-column grid inside a slide-in panel. The
 * constructor stores the category number. When the layout is ready, the panel wires the close
 * button, sets the subtitle for that category and a fixed title, then asks PaintApi for the badge
 * list of the same category. The grid gets an adapter only when the response carries a non-empty
 * list, so an empty or failed fetch leaves it blank. On tablets the panel floats; on other devices
 * it uses the activity style.
 */
package com.fenredex.paint.ui.slideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BadgeAdapter;
import app.ui.adapter.BaseAdapter;
import app.api.PaintApi;
import app.api.ResponseCallback;
import app.ui.binding.ImageRecyclerBinding;
import app.common.PofiUtils;
import app.common.ViewsKt;

import com.fenredex.paint.net.data.BadgeData;
import com.fenredex.paint.net.data.BadgeListBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import ui.slide.PaintSlideView;

public final class BadgeListDialog extends PaintSlideView<ImageRecyclerBinding> {
    private final BaseActivity activity;

    private final int type;

    public BadgeListDialog(BaseActivity activity, int type) {
        // The device check runs once, here, so the slide type stays fixed for the life of this
        // panel.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.type= type;
    }

    /**
     * The close-button handler returns Unit so it fits the Kotlin click-listener type, and it
     * dismisses the panel through onBackPressed2 as a back press would.
     */
    private static final Unit onLayoutReady$lambda$1(BadgeListDialog instance,View it) {
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        instance.onBackPressed2();
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        applyTypeStyle();
        // 关闭按钮
        ImageView imageView = getBinding().imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
        ViewsKt.setOnAvoidShakeClickListener(imageView, view -> onLayoutReady$lambda$1(this, view));

        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        TextView subtitleText = getBinding().subtitleText;

        // 根据类型设置标题
        String string = "";
        // Only types 1 to 5 map to a localized subtitle. Any other value leaves the subtitle as
        // the empty string, while the fetch below still runs with that same type.
        switch (this.type){
            case 1:
                string = PofiUtils.getLocalizedString(2131821529);
                break;
            case 2:
                string = PofiUtils.getLocalizedString(2131821115);
                break;
            case 3:
                string = PofiUtils.getLocalizedString(2131820592);

                break;
            case 4:
                string = PofiUtils.getLocalizedString(2131821060);

                break;
            case 5:
                string = PofiUtils.getLocalizedString(2131821793);

                break;
            default:
                break;
        }
        subtitleText.setText(string);

        // 标题
        getBinding().titleText.setText("完成为你设定的每月挑战时获得的奖章");

        // The same type value chooses which badge list the server returns, so the subtitle and the
        // grid always describe one category.
        PaintApi.holder.getInstance().getBadgeList(this.type, new ResponseCallback<BadgeListBean>(BadgeListBean.class, false, 2, null) {

            @Override
            public void onSuccess(BadgeListBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);

                // A null or empty list returns without touching the RecyclerView, so no empty
                // adapter is ever attached.
                Collection collection = response.getData();
                if (collection != null && !collection.isEmpty()){
                    RecyclerView recyclerView = getBinding().recyclerView;
                    BaseAdapter adapter = new BadgeAdapter(getContext(), false);
                    // setItems takes an array, so the collection is copied into a BadgeData array,
                    // and each successful response creates a fresh adapter.
                    adapter.setItems(response.getData().toArray(new BadgeData[0]));
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Errors only reach the base callback; this panel shows no message of its own.
                super.onError(msg);
            }
        });
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    public final int getType() {
        return type;
    }

    @Override
    public void onShown() {

    }

    @Override
    protected ImageRecyclerBinding getViewBinding() {
        // The binding is inflated with no parent, and the base class keeps what is returned here
        // as getBinding().
        ImageRecyclerBinding inflate = ImageRecyclerBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
